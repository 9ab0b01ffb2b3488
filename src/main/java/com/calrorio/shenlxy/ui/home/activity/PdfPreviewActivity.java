/*
 * Lists the course materials passed in through the launching intent and opens a chosen one in
 * OfficeBrowserActivity, but only after a progress-recording request succeeds. initView reads the
 * extras and must run before initData, which builds the list adapter over the same materials list.
 * Tapping a row child saves that item's link and title, sends the progress JSON through the
 * presenter with type "download" and shows a blocking loading dialog. The lessonProgress callback
 * closes the dialog, updates the progress fields and starts the browser. Leaving through back or
 * the turn icon hands the progress values back to the caller with result code 1.
 */
package com.calrorio.shenlxy.ui.home.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.ui.home.adapter.PdfPreviewAdapter;
import com.calrorio.shenlxy.ui.home.entity.ConfigBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
import com.calrorio.shenlxy.ui.home.entity.ExpectBean;
import com.calrorio.shenlxy.ui.home.entity.HomeBean;
import com.calrorio.shenlxy.ui.home.entity.HomeGuessLikeBean;
import com.calrorio.shenlxy.ui.home.entity.InterestLabelBean;
import com.calrorio.shenlxy.ui.home.entity.LabelBean;
import com.calrorio.shenlxy.ui.home.entity.LessonDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.LessonIntroduceBean;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.ui.home.entity.LessonProgress;
import com.calrorio.shenlxy.ui.home.entity.MaterialsBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonDetailBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.entity.PdfDownloadBean;
import com.calrorio.shenlxy.ui.home.entity.RecommendedCoursesBean;
import com.calrorio.shenlxy.ui.home.entity.SearchBean;
import com.calrorio.shenlxy.ui.home.entity.ShoppingCarDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.WeChatBean;
import com.calrorio.shenlxy.ui.home.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.home.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.ui.home.view.CommonLoadingDialog;
import com.calrorio.shenlxy.ui.mine.entity.ShoppingCarBean;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view; the only request this screen sends is lessonProgress, so most
 * callbacks below are left empty.
 */
public class PdfPreviewActivity extends BaseActivity
        implements BaseQuickAdapter.OnItemChildClickListener, IContract.IView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_turn)
    ImageView ivTurn;
    @BindView(R.id.rv_pdf_list)
    RecyclerView rvPdfList;
    /**
     * Comes from the intent's PdfDownloadBean and is also the adapter's data, so a click position
     * indexes it directly.
     */
    private List<MaterialsBean> materialsBean;
    private PdfDownloadBean pdfDownloadBean;
    private PdfPreviewAdapter pdfPreviewAdapter;
    private View emptyLayout;
    private IContract.IPresenter iPresenter;
    /**
     * Holds the link of the most recent tap until the progress response arrives and the browser is
     * started with it.
     */
    private String link;
    /**
     * The launching intent is kept so finishActivity can write updated progress into it and return
     * it as the result.
     */
    private Intent intent;
    private String materialTitle;
    private String name;
    private CommonLoadingDialog loadingDialog;
    private String myLessonStatus; //课程状态
    private int myLessonProgress; //课程进度
    private int myChapterProgress; //章节进度
    private String taskId;
    private String activityId;
    /**
     * One reused object; initLessonProgress overwrites its task and activity ids before each
     * serialisation.
     */
    LessonProgress lessonProgress;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_pdf_preview;
    }

    @Override
    protected void initView() {
        iPresenter = new PresenterImpl(this);
        // Not cancelable, so the user cannot dismiss it while the request is pending; closeDialog
        // hides it from both the success and the error callback.
        loadingDialog = new CommonLoadingDialog(this).builder().setCancelable(false);
        intent = getIntent();
        // This extra must be present, because a null bean would make the getMaterialsBean call
        // below throw.
        pdfDownloadBean = (PdfDownloadBean) intent.getSerializableExtra("intent_pdf_preview");
        materialTitle = intent.getStringExtra("intent_title");
        myLessonStatus = intent.getStringExtra("intent_learn_status");
        taskId = intent.getStringExtra("intent_taskId");
        activityId = intent.getStringExtra("intent_activityId");
        // Both progress values default to 0 when the caller sends none, and they go back unchanged
        // on exit unless a successful response updates them.
        myLessonProgress = intent.getIntExtra("intent_learn_progress", 0);
        myChapterProgress = intent.getIntExtra("intent_chapter_progress", 0);
        materialsBean = pdfDownloadBean.getMaterialsBean();
        lessonProgress = new LessonProgress();
        // Inflated without a parent; the adapter shows it in place of rows when the materials list
        // is empty.
        emptyLayout = LayoutInflater.from(this).inflate(R.layout.sl_empty_visible_layout, null);
        tvTitle.setText(materialTitle);
    }

    @Override
    protected void initData() {

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        rvPdfList.setLayoutManager(linearLayoutManager1);
        pdfPreviewAdapter = new PdfPreviewAdapter(R.layout.item_pdf_detail_list_, materialsBean);

        rvPdfList.setAdapter(pdfPreviewAdapter);
        pdfPreviewAdapter.setEmptyView(emptyLayout);
        // Clicks on child views inside a row are routed to onItemChildClick.
        pdfPreviewAdapter.setOnItemChildClickListener(this);
    }

    @OnClick(R.id.iv_turn)
    public void onViewClicked() {
        // Both exit paths go through finishActivity so the caller gets the progress result.
        finishActivity();
    }

    /**
     * 截返回键
     */
    @Override
    public void onBackPressed() {
        finishActivity();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps that NoFastClickUtils reports as too quick are dropped, so rapid taps do not send
        // duplicate requests.
        if (NoFastClickUtils.isFastClick()) {
            return;
        }
        // Items not marked viewable only show a toast pointing to the PC side; no request is sent
        // and the dialog stays hidden.
        if (!materialsBean.get(position).isLook()) {
            ToastsUtils.centerToast(this, "暂不支持查看此任务，请去PC端查看～");
            return;
        }
        link = materialsBean.get(position).getLink();
        name = materialsBean.get(position).getTitle();
        //调接口记录学习进度
        iPresenter.lessonProgress(initLessonProgress(taskId, activityId), LoginUtil.getToken(this), "download", false);
        // Shown after the request is dispatched; it is closed in lessonProgress or in getError.
        loadingDialog.show();
    }

    @Override
    public void feedbackSubmit(int code, String msg) {

    }

    // Callback of a request this screen never makes.
    @Override
    public void getDownloadUr(int code, String msg, String downUrl) {
    }

    @Override
    public void goCollect(int code, String msg, String status) {

    }

    @Override
    public void getError(String s) {
        // Any request error shows its message and hides the loading dialog so the screen responds
        // again.
        ToastsUtils.centerToast(this, s);
        closeDialog();
    }

    @Override
    public void getHotLabel(int code, String msg, List<LabelBean> labelList) {

    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> interestLabelList, ArrayList<Integer> selectionList, int maxSelect) {

    }

    @Override
    public void saveInterestLabel(int code, String msg) {

    }

    @Override
    public void getHomeData(int code, String msg, List<HomeBean.DataBean.TopbannerBean> topbanner, List<HomeBean.DataBean.FieldsInfoBean> fieldsInfo, List<HomeBean.DataBean.HotcoursesBean> hotcourses, List<HomeBean.DataBean.OpenCoursesBean> openCourses, List<RecommendedCoursesBean> recommendedCourses, List<HomeGuessLikeBean> guessLikeList) {

    }

    @Override
    public void getCommonLessonDetail(int code, String msg, LessonDetailInfoBean lessonDetailInfoBean, LessonIntroduceBean
            lessonIntroduceBean, List<LessonListBean> lessonListBeans, List<ExpectBean> courses, List<OutLineBean> taskList,

                                      OutLineBean selectPositionBean, List<String> subtitlePathList, ShoppingCarDetailInfoBean shoppingCarDetailInfoBean) {


    }

    @Override
    public void getDIYLessonDetail(int code, String msg, LessonDetailInfoBean lessonDetailInfoBean, LessonIntroduceBean
            lessonIntroduceBean, List<LessonListBean> lessonListBeans, List<OutLineBean> taskList,

                                   OutLineBean selectPositionBean, ShoppingCarDetailInfoBean shoppingCarDetailInfoBean, List<OutLineBean> lessonBeans) {

    }

    @Override
    public void getOpenLessonDetail(int code, String msg, List<OpenLessonDetailBean.DataBean.OpenCourseBean
                                            .TeachersBean> teachers,
                                    OpenLessonDetailInfoBean openLessonDetailInfoBean, List<RecommendedCoursesBean> recommendedCoursesBeans) {
    }

    @Override
    public void lessonReplayUrl(int code, String msg, String url, String watchTime, String taskId, String
            activityId, String playType, OutLineBean outLineBean) {

    }

    @Override
    public void getLiveUrl(int code, String msg, String url, String watchTime, String taskId, String activityId, String
            playType, OutLineBean outLineBean) {

    }

    @Override
    public void lessonProgress(int code, String msg, String myLessonProgress, String
            type, String myLessonStatus, int chapterProgress, boolean isFinish) {
        // The dialog is closed first, whatever the result code.
        closeDialog();
        // Code 502 shows the message and then logs out, which finishes the screen without setting
        // a result.
        if (code == 502) {
            ToastsUtils.centerToast(this, msg);
            loginOut();
            return;
        }

        if (code == 0) {
            //记录学习进度
            this.myLessonProgress = Integer.parseInt(myLessonProgress);
            this.myLessonStatus = myLessonStatus;
            //进行跳转
            if (type != "" && type.equals("download")) {
                Intent intent = new Intent(this, OfficeBrowserActivity.class);
                intent.putExtra("intent_office_file_url", link);
                intent.putExtra("intent_office_file_name", name);
                startActivity(intent);
            }


        } else {
            // Any other nonzero code shows the server message, leaves the progress fields
            // unchanged and opens nothing.
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void getLiveOpenLesson(int code, String msg, String playUrl) {

    }

    @Override
    public void getReplayOpenLesson(int code, String msg, String playUrl) {

    }

    @Override
    public void getVerifyCode(int code, String msg, String verifiedToken, String mobile) {

    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    @Override
    public void upgrade(int code, String msg, String note, String url, int status) {

    }

    @Override
    public void goodAdd(int code, String msg) {

    }

    @Override
    public void goodDelete(int code, String msg) {

    }

    @Override
    public void getShoppingCart(int code, String msg, List<ShoppingCarBean> shoppingCarLessonList) {

    }

    @Override
    public void openLessonFreeOrder(int code, String msg, String miniprogramUrl, boolean userBind) {

    }

    @Override
    public void orderLesson(int code, String msg, int type) {

    }

    @Override
    public void orderOpenLesson(int code, String msg, String notifyNum, String status) {

    }

    @Override
    public void closeAddTeacher(int code, String msg) {

    }

    @Override
    public void fourteenNoShow(int code, String msg) {

    }

    @Override
    public void getRenewPrice(int code, String msg, int day, String price, String expireTime, String buyType) {

    }

    @Override
    public void createRenewOrder(int code, String msg, String payNumber) {

    }

    @Override
    public void getSearchLesson(int code, String msg, String searchContent, int courseTotal, int openCourseTotal,
                                List<SearchBean.DataBean.CoursesBean> courses, List<SearchBean.DataBean
                            .OpenCoursesBean> openCourses) {

    }

    @Override
    public void createOrder(int code, String msg, String payNumber) {

    }

    @Override
    public void buyLessons(int code, String msg) {

    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    /**
     * Receives the result of the WeChat deauthorisation in loginOut; only errors and cancellation
     * produce a toast.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(PdfPreviewActivity.this, "登录失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(PdfPreviewActivity.this, "登录取消", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Clears the stored login, removes the WeChat authorisation and closes with finish instead of
     * finishActivity, so no progress result reaches the caller.
     */
    private void loginOut() {
        //清除缓存
        LoginUtil.exitApp(this);
        //清除授权
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, authListener);
        finish();
    }

    @Override
    public void createShopCarOrder(int code, String msg, String payNumber) {

    }

    /**
     * 初始化lesson进度的json
     */
    private String initLessonProgress(String taskId, String activityId) {
        // The ids are written onto the shared LessonProgress before serialising, so the JSON
        // always carries the values read from the intent; it is logged before it is returned.
        lessonProgress.setActivityId(activityId);
        lessonProgress.setTaskId(taskId);

        Gson gson = new Gson();
        String map2 = gson.toJson(lessonProgress);
        LogcatUtil.d("传给后台的json", map2);
        return map2;
    }

    private void finishActivity() {
        //传值
        intent.putExtra("intent_learn_progress", myLessonProgress);
        intent.putExtra("intent_learn_status", myLessonStatus);
        intent.putExtra("intent_chapter_progress", myChapterProgress);
        // Result code 1 is the value the caller receives with these extras.
        setResult(1, intent);
        finish();
    }

    private void closeDialog() {
        // The null check keeps calls that come before initView creates the dialog from throwing.
        if (null != loadingDialog) {
            loadingDialog.cancel();
        }
    }
}
