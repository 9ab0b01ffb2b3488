package com.calrorio.shenlxy.ui.home.mvp.model;

import com.calrorio.shenlxy.utils.net.NetCallBack;

/**
 * Every call here reports its result through the given NetCallBack. The callback's type T is
 * chosen by each caller, not fixed here. Most calls take the user token first; getSearchLesson and
 * getHotLabel take none. Some parameters hold more than one id in a single String, such as
 * createOrder's lessonIds and createShopCarOrder's cartIds. Their list format is agreed between
 * caller and server and is not checked here. Paging is not uniform: getSearchLesson takes curPage
 * as an int, while discountCouponList takes it as a String. getRenewPrice takes the renewal length
 * as an int of months, and aliPayOrder takes the price as an int. goCollect also takes a status
 * and closeAddTeacher a fileId beyond what their docs list; both are forwarded unchanged.
 * fourteenNoShow takes only the token.
 */
public interface IModel {
    <T> void fourteenNoShow(String userToken, NetCallBack<T> callBack);
    /**保存个人兴趣标签
     *
     * @param userToken userToken
     * @param labelId   标签id
     */
    <T> void saveInterestLabel(String userToken, String labelId, NetCallBack<T> callBack);
    /**
     * 获取兴趣标签列表
     *
     * @param userToken userToken
     */
    <T> void getInterestLabelList(String userToken, NetCallBack<T> callBack);
    /**
     * 我的--->反馈中心
     *
     * @param userToken userToken
     * @param content   留言内容
     */
    <T> void feedbackSubmit(String userToken, String content, NetCallBack<T> callBack);

    /**
     * 购物车--获取购物车列表
     *
     * @param userToken 用户令牌
     */
    <T> void getShoppingCart(String userToken, NetCallBack<T> callBack);

    /**
     * 购物车--商品删除
     *
     * @param userToken 用户令牌
     * @param goodsId   商品id
     */
    <T> void goodDelete(String userToken, String goodsId, NetCallBack<T> callBack);

    /**
     * 商品--商品收藏
     *
     * @param userToken 用户令牌
     * @param goodsId   商品id
     */
    <T> void goodAdd(String userToken, String goodsId, NetCallBack<T> callBack);

    /**
     * 直播--免费订直播课
     *
     * @param userToken userToken
     * @param lessonId  直播预告大课id openId
     */
    <T> void openLessonFreeOrder(String userToken, String lessonId, NetCallBack<T> callBack);

    /**
     * 搜索--搜索直播课
     *
     * @param curPage
     * @param size
     * @param keyWords
     */
    <T> void getSearchLesson(int curPage, int size, String keyWords, NetCallBack<T> callBack);

    /**
     * 搜索--热门标签
     *
     */
    <T> void getHotLabel(NetCallBack<T> callBack);

    /**
     * 首页--获取首页数据
     *
     * @param userToken
     * @param type
     */
    <T> void getHomeData(String userToken, String type, NetCallBack<T> callBack);

    /**
     * 课程详情--DIY大课详情
     *
     * @param userToken userToken
     * @param lessonId  bigBaseId
     */
    <T> void getDIYLessonDetail(String userToken, String lessonId, NetCallBack<T> callBack);

    /**
     * 课程详情--大课详情
     *
     * @param userToken  userToken
     * @param lessonId   bigBaseId
     */
    <T> void getCommonLessonDetail(String userToken, String lessonId, NetCallBack<T> callBack);

    /**
     * 课程详情页---关闭添加老师
     *
     * @param userToken   userToken
     */
    <T> void closeAddTeacher(String userToken, String fileId, NetCallBack<T> callBack);

    /**
     * 公开课程详情页
     *
     * @param userToken userToken
     * @param lessonId  直播预告大课id openId
     */
    <T> void getOpenLessonDetail(String userToken, String lessonId, NetCallBack<T> callBack);

    /**
     * 直播放回公开课公用--数据收藏
     *
     * @param userToken userToken
     * @param id        type =1 --->bigLessonId   type =2 --->openBaseId
     * @param type      1:收藏大课 2:公开课
     */
    <T> void goCollect(String userToken, String id, String type, String status, NetCallBack<T> callBack);

    /**
     * 直播课详情页
     *
     * @param userToken userToken
     * @param lessonId  直播预告大课id openId
     * @param onlineId  公开课liveId
     */
    <T> void getLiveOpenLesson(String userToken, String lessonId, String onlineId, NetCallBack<T> callBack);

    /**
     * 录播课详情页
     *
     * @param userToken  userToken
     * @param class_id   直播预告大课id openId
     * @param onlineId   公开课liveId
     */
    <T> void getReplayOpenLesson(String userToken, String class_id, String onlineId, NetCallBack<T> callBack);

    /**
     * 课程详情--购买大课
     *
     * @param userToken userToken
     * @param lessonId  bigBaseId
     */
    <T> void buyLessons(String userToken, String lessonId, NetCallBack<T> callBack);

    /**
     * 课程详情--大课详情--立即报名
     *
     * @param userToken  userToken
     * @param lessonIds  bigBaseId
     */
    <T> void createOrder(String userToken, String lessonIds, NetCallBack<T> callBack);

    /**
     * 购物车合并下单
     *
     * @param userToken userToken
     * @param cartIds   购物车ids
     */
    <T> void createShopCarOrder(String userToken, String cartIds, NetCallBack<T> callBack);

    /**
     * 我的--大课--大课续费--续费折扣查询
     *
     * @param userToken userToken
     * @param time      month
     * @param lessonId  bigBaseId
     */
    <T> void getRenewPrice(String userToken, int time, String lessonId, NetCallBack<T> callBack);

    /**
     * 我的--大课--大课续费
     *
     * @param userToken userToken
     * @param lessonId  bigBaseId
     */
    <T> void createRenewOrder(String userToken, String lessonId, NetCallBack<T> callBack);

    /**
     * 支付--支付宝支付
     *
     * @param userToken userToken
     * @param price     商品的价格
     * @param goodNo    订单号
     */
    <T> void aliPayOrder(String userToken, int price, String goodNo, NetCallBack<T> callBack);

    /**
     * 支付--微信支付
     *
     * @param userToken userToken
     * @param goodNo    订单ID
     */
    <T> void weChatOrder(String userToken, String goodNo, NetCallBack<T> callBack);

    /**
     * 我的--优惠券--优惠券兑换
     *
     * @param userToken  userToken
     * @param couponCode 优惠券编码
     */
    <T> void discountConversion(String userToken, String couponCode, NetCallBack<T> callBack);

        /**
     * 我的--我的优惠券分页列表
     *
     * @param userToken userToken
     * @param type      券类型
     * @param curPage   当前页
     */
    <T> void discountCouponList(String userToken, String type, String curPage, NetCallBack<T> callBack);

    /**
     * 我的--课程回放--大课内单节
     *
     * @param userToken userToken
     * @param lessonId  轮次ID
     */
    <T> void lessonReplayUrl(String userToken, String lessonId, NetCallBack<T> callBack);

    /**
     * 我的--进入直播
     *
     * @param userToken userToken
     * @param lessonId  轮次ID
     */
    <T> void getLiveUrl(String userToken, String lessonId, NetCallBack<T> callBack);

    /**
     * 文件下载地址
     *
     * @param userToken userToken
     * @param fileId    fileUUID
     */
    <T> void getDownloadUrl(String userToken, String fileId, NetCallBack<T> callBack);

    /**
     * 版本更新
     *
     * @param userToken userToken
     * @param version   版本
     */
    <T> void upgrade(String userToken, String version, NetCallBack<T> callBack);

    /**
     * 获取验证码
     *
     * @param userToken userToken
     * @param phone     手机号
     * @param type      验证码类型
     */
    <T> void getVerifyCode(String userToken, String phone, String type, NetCallBack<T> callBack);

    /**
     * 课程详情页
     *
     * @param userToken userToken
     * @param lessonId openId
     */
    <T> void orderLesson(String userToken, String lessonId, NetCallBack<T> callBack);

    /**
     * 公开课-立即报名
     *
     * @param userToken  userToken
     * @param lesson_id  直播预告大课id openId
     */
    <T> void orderOpenLesson(String userToken, String lesson_id, NetCallBack<T> callBack);

    /**
     * 我的--进度汇总
     *
     * @param userToken userToken
     * @param bigBaseId openId----0 全部-或单个课程-id
     */
    <T> void lessonProgress(String userToken, String bigBaseId, NetCallBack<T> callBack);


}
