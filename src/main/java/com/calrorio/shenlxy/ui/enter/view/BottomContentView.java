/*
 * Footer view that shows a feedback prompt with a tappable, blue phrase. A tap sends a logged-out
 * user to the login flow; otherwise it opens a FeedbackDialog whose input is turned into JSON and
 * submitted through the presenter. The view implements the presenter's view contract, so the
 * submit result comes back through feedbackSubmit while the other callbacks are left empty. One of
 * the setBottomContent overloads must be called before the phrase is tapped, since it stores the
 * activity or fragment and the type flag that picks the login route.
 */
package com.calrorio.shenlxy.ui.enter.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.ConfigBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
import com.calrorio.shenlxy.ui.home.entity.ExpectBean;
import com.calrorio.shenlxy.ui.home.entity.FeedbackBean;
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
import com.calrorio.shenlxy.ui.home.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.home.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.ui.home.view.FeedbackDialog;
import com.calrorio.shenlxy.ui.mine.entity.ShoppingCarBean;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomContentView extends LinearLayout implements IContract.IView {
    private Context context;
    private Activity activity;
    private Fragment fragment;
    private View view;
    private TextView tv_bottom_content;
    /**
     * Value 1 picks the activity login route and anything else the fragment route; it stays 0, and
     * so takes the fragment path, until setBottomContent is called.
     */
    private int type;//1-activity,2-fragment
    /**
     * Created in initView with this view as its callback target, so results arrive in the
     * overridden methods below.
     */
    private IContract.IPresenter iPresenter;


    public BottomContentView(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public BottomContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    private void initView(){
        view= LayoutInflater.from(context).inflate(R.layout.sl_feedback_bottom_layout,this);
        tv_bottom_content=view.findViewById(R.id.tv_bottom_content);
        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // keeps a pressed span from being painted with the selection colour.
        tv_bottom_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_bottom_content.setHighlightColor(Color.TRANSPARENT);
        iPresenter=new PresenterImpl(this);
    }

    public void setBottomContent(Activity activity){
        this.activity=activity;
        // Activity-only variant: the login route uses goActivityLogin with the stored activity.
        type=1;
        tv_bottom_content.setText(lessonCenterEmptyContent());
    }

    public void setBottomContent(Activity activity, Fragment fragment){
        this.activity=activity;
        this.fragment=fragment;
        // Fragment variant: the login route uses goFragmentLogin with the stored fragment.
        type=2;
        tv_bottom_content.setText(lessonCenterEmptyContent());
    }

    /**
     * 课程列表为空
     * @return
     */
    private SpannableStringBuilder lessonCenterEmptyContent() {
        try {
            SpannableStringBuilder spb = new SpannableStringBuilder();
            // The span offsets below index into this exact text, so changing the wording means
            // moving them too.
            spb.append("没找到想要的课程？反馈给我们您的需求吧~");

            ClickableSpan cs2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    //判断登录
                    if (!LoginUtil.isLogin(context)){
                        if (type==1){
                            LoginUtil.goActivityLogin(activity,context);
                        }else {
                            LoginUtil.goFragmentLogin(fragment,context);
                        }
                        return;
                    }
                    // The dialog cannot be cancelled by back or an outside touch; its callback
                    // builds the JSON and submits it with the current login token.
                    FeedbackDialog feedbackDialog=new FeedbackDialog(context).builder()
                            .setCancelable(false);
                    feedbackDialog.setOnItemClick(new FeedbackDialog.OnItem() {
                        @Override
                        public void setOnItem(String field,String course_content,String telphone ) {
                            String json = initFeedback(field,course_content,telphone);
                            iPresenter.feedbackSubmit(json,LoginUtil.getToken(context));
                        }
                    }) ;
                    feedbackDialog.show();
                }
            };
            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#0091FF"));
            // Offsets 9 to 14, end exclusive, cover the five characters "反馈给我们" (characters 0 to 8
            // are "没找到想要的课程？"); the click and colour spans share that range.
            spb.setSpan(cs2, 9, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spb.setSpan(fcs, 9, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spb;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 组装反馈数据json
     */
    private String initFeedback(String field,String course_content,String telphone) {
            FeedbackBean feedbackDto = new FeedbackBean();
            feedbackDto.setFields(field);
            feedbackDto.setCourseContent(course_content);
            feedbackDto.setTelphone(telphone);
            // The device field is set to "1" on every request.
            feedbackDto.setDevice("1");
            Gson gson = new Gson();
            // Gson serializes the bean's fields; the JSON is logged and returned as the body that
            // feedbackSubmit sends.
            String url = gson.toJson(feedbackDto);
            Log.d("传给后台的json",url);
            return url;
    }

    /********************************************接口回调********************************************/
    @Override
    public void getHomeData(int code, String msg, List<HomeBean.DataBean.TopbannerBean> topbanner, List<HomeBean.DataBean.FieldsInfoBean> fieldsInfo, List<HomeBean.DataBean.HotcoursesBean> hotcourses, List<HomeBean.DataBean.OpenCoursesBean> openCourses, List<RecommendedCoursesBean> recommendedCourses, List<HomeGuessLikeBean> guessLikeList) {

    }

    @Override
    public void getDIYLessonDetail(int code, String msg, LessonDetailInfoBean lessonDetailInfoBean, LessonIntroduceBean lessonIntroduceBean, List<LessonListBean> lessonListBeans, List<OutLineBean> taskList, OutLineBean selectPositionBean, ShoppingCarDetailInfoBean shoppingCarDetailInfoBean, List<OutLineBean> lessonBeans) {

    }

    @Override
    public void getCommonLessonDetail(int code, String msg, LessonDetailInfoBean lessonDetailInfoBean, LessonIntroduceBean lessonIntroduceBean, List<LessonListBean> lessonListBeans, List<ExpectBean> courses, List<OutLineBean> taskList, OutLineBean selectPositionBean, List<String> subtitlePathList,ShoppingCarDetailInfoBean shoppingCarDetailInfoBean) {

    }

    @Override
    public void getOpenLessonDetail(int code, String msg, List<OpenLessonDetailBean.DataBean.OpenCourseBean.TeachersBean> teachers, OpenLessonDetailInfoBean openLessonDetailInfoBean, List<RecommendedCoursesBean> recommendedCoursesBeans) {

    }

    @Override
    public void lessonProgress(int code, String msg, String learnProgress, String type, String taskStatus, int chapterProgress, boolean isFinish) {

    }

    @Override
    public void getInterestLabelList(int code, String msg,String isOpen,List<InterestLabelBean.DataBean.ListBean> interestLabelList, ArrayList<Integer> selectionList, int maxSelect) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String downUrl) {

    }

    @Override
    public void getError(String message) {

    }

    @Override
    public void goodAdd(int code, String msg) {

    }

    @Override
    public void goodDelete(int code, String msg) {

    }

    @Override
    public void upgrade(int code, String msg, String note, String url, int status) {

    }

    @Override
    public void getVerifyCode(int code, String msg, String verifiedToken, String mobile) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

    }

    @Override
    public void buyLessons(int code, String msg) {

    }

    @Override
    public void fourteenNoShow(int code, String msg) {

    }

    @Override
    public void feedbackSubmit(int code, String message) {
        // Code 502 shows the message, clears the login state through exitApp and opens login; code
        // 0 only shows the message; any other code is ignored.
        if (code == 502){
            ToastsUtils.centerToast(context,message);
            LoginUtil.exitApp(context);
            LoginUtil.goLogin(context);
            return;
        }
        if (code == 0){
            ToastsUtils.centerToast(context,message);
        }
    }

    @Override
    public void lessonReplayUrl(int code, String msg, String url, String watchTime, String taskId, String activityId, String playType, OutLineBean outLineBean) {

    }

    @Override
    public void getLiveUrl(int code, String msg, String url, String watchTime, String taskId, String activityId, String playType, OutLineBean outLineBean) {

    }

    @Override
    public void getSearchLesson(int code, String msg, String searchContent, int courseTotal, int openCourseTotal, List<SearchBean.DataBean.CoursesBean> courses, List<SearchBean.DataBean.OpenCoursesBean> openCourses) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void getShoppingCart(int code, String msg, List<ShoppingCarBean> shoppingCarLessonList) {

    }

    @Override
    public void getHotLabel(int code, String msg, List<LabelBean> labelList) {

    }

    @Override
    public void saveInterestLabel(int code, String msg) {

    }

    @Override
    public void getLiveOpenLesson(int code, String msg, String playUrl) {

    }

    @Override
    public void getReplayOpenLesson(int code, String msg, String playUrl) {

    }

    @Override
    public void orderLesson(int code, String msg, int type) {

    }

    @Override
    public void getRenewPrice(int code, String msg, int day, String price, String expireTime, String buyType) {

    }

    @Override
    public void orderOpenLesson(int code, String msg, String notifyNum, String status) {

    }

    @Override
    public void createOrder(int code, String msg, String payNumber) {

    }

    @Override
    public void createShopCarOrder(int code, String msg, String payNumber) {

    }

    @Override
    public void createRenewOrder(int code, String msg, String payNumber) {

    }

    @Override
    public void openLessonFreeOrder(int code, String msg, String miniprogramUrl,boolean userBind) {

    }

    @Override
    public void goCollect(int code, String msg, String status) {

    }

    @Override
    public void closeAddTeacher(int code, String msg) {

    }
}
