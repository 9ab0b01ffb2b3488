/*
 * Defines the home module's presenter-view contract. IPresenter methods start requests for home
 * lists, search, course details, the cart, orders and payment, play links, upgrades, collecting
 * and feedback. IView methods receive the outcomes. Every method returns void, so a result reaches
 * the screen only through the IView method with the same name as its request, which carries a
 * status code and a message followed by the payload.
 */
package com.calrorio.shenlxy.ui.home.mvp.contract;

import com.calrorio.shenlxy.ui.home.entity.ConfigBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeChildBean;
import com.calrorio.shenlxy.ui.home.entity.ExpectBean;
import com.calrorio.shenlxy.ui.home.entity.HomeBean;
import com.calrorio.shenlxy.ui.home.entity.HomeGuessLikeBean;
import com.calrorio.shenlxy.ui.home.entity.InterestLabelBean;
import com.calrorio.shenlxy.ui.home.entity.LabelBean;
import com.calrorio.shenlxy.ui.home.entity.LessonDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.LessonIntroduceBean;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonDetailBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.entity.RecommendedCoursesBean;
import com.calrorio.shenlxy.ui.home.entity.SearchBean;
import com.calrorio.shenlxy.ui.home.entity.ShoppingCarDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.WeChatBean;
import com.calrorio.shenlxy.ui.mine.entity.ShoppingCarBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 接口契约类
 */
public interface IContract {
    /**
     * Each method here has an IView callback of the same name. Tokens and ids are passed as
     * strings, except for a few paging, count and flag values.
     */
    interface IPresenter {
        //首页列表
        void getHomeData(String page,String pageSize);
        //热门标签
        void getHotLabel();
        //发送验证码
        void getVerifyCode(String mobile, String businessType, String token);
        //提交偏好
        void saveInterestLabel(final String labelId, final String type);
        //偏好标签列表
        void getInterestLabelList(String type, int selectedCount);
        //搜索
        void getSearchLesson(int page, int rows, String keyword);
        //课程详情
        void getCommonLessonDetail(String lessonId, final String token);
        //课程详情
        void getDIYLessonDetail(String lessonId, final String token);
        //课程详情
        void getOpenLessonDetail(String lessonId, String token);
        //免费领取公开课
        void openLessonFreeOrder(String token, final String courseId);
        //公开课seek
        void lessonProgress(String courseId, String lessonId, String token, boolean isFinished);
        //公开课购买
        void orderOpenLesson(String token, String remark);
        //加入购物车
        void goodAdd(String token, final String courseId);
        //购物车列表
        void getShoppingCart(String token);
        //购物车删除
        void goodDelete(String token, final String goodsIds);
        //支付价格更新
        void getRenewPrice(String token, int isPush, String courseId, final String isSelectUpDown);
        //优惠券列表
        void discountCouponList(String token, String courseId, List<CouponCodeChildBean> couponCodes, final String isSelectUpDown);
        //创建订单
        void createOrder(String token, final String channelId);
        /**
         * The chosen cart entries go in as a single string, orderShopCarIdListStr, rather than as
         * a list.
         */
        void createShopCarOrder(String token, final String orderShopCarIdListStr);
        /**
         * Renews an existing order by its orderId. The callback, like createOrder's, returns only
         * a payNumber string.
         */
        void createRenewOrder(String token, final String orderId);
        /**
         * Takes the user's WeChat open id. Unlike the other order calls, its result comes back as
         * a WeChatBean rather than a string.
         */
        void weChatOrder(String token, final String wxOpenId);
        /**
         * orderSns is the string createShopCarOrder hands back to the view as payNumber.
         */
        void aliPayOrder(String token, int tag, final String orderSns);
        /**
         * The matching view callback gets isPush back, as type, but not orderNo.
         */
        void orderLesson(int isPush, String token, String orderNo);
        /**
         * Redeems couponCode. The matching callback carries only code and msg, so success is
         * judged from the code alone.
         */
        void discountConversion(String token, String couponCode);
        //获取回放直播链接
        void getReplayOpenLesson(String lessonId, String source, String token);
        /**
         * Takes the same three arguments as getReplayOpenLesson, and both answer with a single
         * playUrl string.
         */
        void getLiveOpenLesson(String lessonId, String source, String token);
        /**
         * The outline entry passed here comes back unchanged in type to IView.getLiveUrl, together
         * with the resolved url.
         */
        void getLiveUrl(String URL, String params, String method, String source, String token, final OutLineBean outlineLearnNow);
        //添加老师
        void closeAddTeacher(String token, final String teacherId);
        //14天不显示
        void fourteenNoShow(String token);
        //获取回放链接
        void lessonReplayUrl(String URL, String params, String method, String source, String token, final OutLineBean outlineLearnNow);
        //公开课报名
        void buyLessons(String token, final String courseId);
        //检查更新
        void upgrade(String mVersionCode, String resVersionCode);
        //课程资料下载链接
        void getDownloadUr(String token, final String courseId);
        //收藏/收藏取消
        void goCollect(String courseType, String courseId, String status, String token);
        //添加意见反馈
        void feedbackSubmit(String content, String title);
    }

    /**
     * Callbacks for the presenter requests. Every method except getError starts with the request's
     * status code and message, followed by the parsed result.
     */
    interface IView {
        //首页列表
        void getHomeData(int code, String msg, List<HomeBean.DataBean.TopbannerBean> topbanner, List<HomeBean.DataBean.FieldsInfoBean> fieldsInfo,
                         List<HomeBean.DataBean.HotcoursesBean> hotcourses, List<HomeBean.DataBean.OpenCoursesBean> openCourses,
                         List<RecommendedCoursesBean> recommendedCourses, List<HomeGuessLikeBean> guessLikeList);
        //热门标签
        void getHotLabel(int code, String msg, List<LabelBean> labelList);
        //发送验证码
        void getVerifyCode(int code, String msg, String verifiedToken, String mobile);
        //标签提交
        void saveInterestLabel(int code, String msg);
        //偏好标签列表
        void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> interestLabelList, ArrayList<Integer> selectionList, int maxSelect);
        //搜索
        void getSearchLesson(int code, String msg, String searchContent, int courseTotal, int openCourseTotal, List<SearchBean.DataBean.CoursesBean> courses,
                             List<SearchBean.DataBean.OpenCoursesBean> openCourses);
        //课程详情
        void getCommonLessonDetail(int code, String msg, LessonDetailInfoBean lessonDetailInfoBean, final LessonIntroduceBean lessonIntroduceBean, List<LessonListBean> lessonListBeans,
                                   List<ExpectBean> courses, List<OutLineBean> taskList, OutLineBean selectPositionBean,
                                   List<String> subtitlePathList, ShoppingCarDetailInfoBean shoppingCarDetailInfoBean);
        //课程详情
        void getOpenLessonDetail(int code, String msg, List<OpenLessonDetailBean.DataBean.OpenCourseBean.TeachersBean> teachers,
                                 OpenLessonDetailInfoBean openLessonDetailInfoBean, List<RecommendedCoursesBean> recommendedCoursesBeans);
        //课程详情
        void getDIYLessonDetail(int code, String msg, LessonDetailInfoBean lessonDetailInfoBean, final LessonIntroduceBean lessonIntroduceBean, List<LessonListBean> lessonListBeans,
                                List<OutLineBean> taskList, OutLineBean selectPositionBean, ShoppingCarDetailInfoBean shoppingCarDetailInfoBean, List<OutLineBean> lessonBeans);
        //免费领取公开课
        void openLessonFreeOrder(int code, String msg, String miniprogramUrl, boolean userBind);
        //公开课seek
        void lessonProgress(int code, String msg, String learnProgress, String type, final String taskStatus, int chapterProgress, boolean isFinish);
        //公开课购买
        void orderOpenLesson(int code, String msg, String notifyNum, final String status);
        //加入购物车
        void goodAdd(int code, String msg);
        //购物车列表
        void getShoppingCart(int code, String msg, List<ShoppingCarBean> shoppingCarLessonList);
        //购物车删除
        void goodDelete(int code, String msg);
        //支付价格更新
        void getRenewPrice(int code, String msg, int day, String price, final String expireTime, final String buyType);
        //优惠券列表
        void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean);
        //创建订单
        void createOrder(int code, String msg, String payNumber);
        /**
         * payNumber may cover several courses of a cart order, and this string is what aliPayOrder
         * takes.
         */
        void createShopCarOrder(int code, String msg, String payNumber);
        /**
         * Has the same shape as createOrder's callback: a payNumber string after code and msg.
         */
        void createRenewOrder(int code, String msg, String payNumber);
        /**
         * The WeChat payment details arrive bundled in one WeChatBean.
         */
        void weChatOrder(int code, String msg, WeChatBean weChatBean);
        /**
         * alipayOrder is the single string produced for the Alipay request.
         */
        void aliPayOrder(int code, String msg, final String alipayOrder);
        /**
         * type is an int, unlike the string status fields of the other order callbacks.
         */
        void orderLesson(int code, String msg, int type);
        //兑换码兑换
        void discountConversion(int code, String msg);
        //获取回放直播链接
        void getReplayOpenLesson(int code, String msg, final String playUrl);
        /**
         * Has the same shape as getReplayOpenLesson's callback: one playUrl string.
         */
        void getLiveOpenLesson(int code, String msg, final String playUrl);
        /**
         * url is the resolved play address; watchTime, taskId, activityId, playType and the outline
         * entry are the request's values, handed back alongside it.
         */
        void getLiveUrl(int code, String msg, String url, String watchTime, String taskId, String activityId, String playType, final OutLineBean outLineBean);
        //添加老师
        void closeAddTeacher(int code, String msg);
        //14天不显示
        void fourteenNoShow(int code, String msg);
        //获取回放链接
        void lessonReplayUrl(int code, String msg, String url, String watchTime, String taskId, String activityId, String playType, final OutLineBean outLineBean);
        //公开课报名
        void buyLessons(int code, String msg);
        //检查更新
        void upgrade(int code, String msg, String note, final String url, int status);
        //课程资料下载链接
        void getDownloadUr(int code, String msg, String downUrl);
        //收藏/收藏取消
        void goCollect(int code, String msg, String status);
        //添加意见反馈
        void feedbackSubmit(int code, String msg);
        /**
         * The only callback without a code or a matching request; it carries a bare message.
         */
        void getError(String message);
    }
}
