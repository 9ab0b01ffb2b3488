/*
 * Shows the course results of a search: the query comes from the intent extra
 * "intent_search_content", initData asks the presenter for the first page, and the presenter
 * answers through getSearchLesson, which fills or extends the adapter. Pull-to-refresh and the
 * retry text reset the offset to 0 so the answer replaces the list, while load-more moves the
 * offset forward and appends. The fields start and total are the shared paging state: start
 * decides replace versus append when a response arrives, and total, taken from the response,
 * decides when load-more stops.
 */
package com.calrorio.shenlxy.ui.home.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.calrorio.shenlxy.ui.home.adapter.SearchCommonAdapter;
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
import com.calrorio.shenlxy.ui.home.entity.OpenLessonDetailBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.entity.RecommendedCoursesBean;
import com.calrorio.shenlxy.ui.home.entity.SearchBean;
import com.calrorio.shenlxy.ui.home.entity.ShoppingCarDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.WeChatBean;
import com.calrorio.shenlxy.ui.home.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.home.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.ui.mine.entity.ShoppingCarBean;
import com.calrorio.shenlxy.utils.tool.ScreenUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 搜索数据展示页
 */
public class SearchCommonActivity extends BaseActivity implements IContract.IView,
        PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener {

    @BindView(R.id.rv_common_list)
    PullToRefreshRecyclerView rvCommonList;
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;

    //查询数据适配器
    private SearchCommonAdapter searchCommonAdapter;
    //接口实现
    private IContract.IPresenter iPresenter;
    //搜索内容
    private String searchContent;

    private View emptyLayout;
    private ImageView iv_emptyImage;
    private TextView tv_emptyContent;
    /**
     * Offset of the page last requested. getSearchLesson reads it again when the response arrives,
     * so it still has to describe the request in flight at that moment.
     */
    private int start = 0;
    /**
     * Page size sent with every request.
     */
    private int limit = 10;
    /**
     * Course count from the last successful search. It stays 0 until one arrives, so any
     * non-negative list size makes onRecyclerViewLoadMore report no more data before that.
     */
    private int total;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_search_common;
    }

    @Override
    protected void initView() {

        tvTopTitle.setText("课程");
        searchContent = getIntent().getStringExtra("intent_search_content");
        iPresenter = new PresenterImpl(this);

        // Inflated without a parent, so its root layout params are not resolved against any
        // container.
        emptyLayout = LayoutInflater.from(this).inflate(R.layout.sl_empty_visible_layout, null);
        iv_emptyImage = emptyLayout.findViewById(R.id.iv_emptyImage);
        tv_emptyContent = emptyLayout.findViewById(R.id.tv_emptyContent);

        // Tablets get a two-column grid and phones a single column. The same adapter serves both.
        if (ScreenUtils.isPad(this)) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
            rvCommonList.setLayoutManager(gridLayoutManager);
        }else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            rvCommonList.setLayoutManager(linearLayoutManager);
        }
        searchCommonAdapter = new SearchCommonAdapter(this);
        rvCommonList.setAdapter(searchCommonAdapter);
        // Both gestures are on and are routed to onRecyclerViewRefresh and onRecyclerViewLoadMore
        // on this activity.
        rvCommonList.setPullRefreshEnabled(true);
        rvCommonList.setLoadMoreEnabled(true);
        rvCommonList.setRefreshAndLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        //根据内容搜索，请求数据
        iPresenter.getSearchLesson(start, limit, searchContent);
    }

    @OnClick({R.id.iv_top_turn, R.id.tv_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn:
                finish();
                break;
            case R.id.tv_error:
                isErrorViewVisible(View.GONE);
                isLoadingViewVisible(View.VISIBLE);
                start = 0;
                iPresenter.getSearchLesson(start, limit, searchContent);
                break;
        }
    }

    @Override
    public void onRecyclerViewRefresh() {
        start = 0;
        iPresenter.getSearchLesson(start, limit, searchContent);
    }

    @Override
    public void onRecyclerViewLoadMore() {
        if (searchCommonAdapter.getListSize() >= total) {
            rvCommonList.setNoMoreDate(true);
        } else {
            // The offset moves before the request, so getSearchLesson sees a non-zero start and
            // appends the page.
            start = start + 10;
            iPresenter.getSearchLesson(start, limit, searchContent);
        }
    }

    /**
     * Ends only one spinner per call, load-more first and refresh otherwise, so the pull that
     * started the request is the one stopped. rvCommonList is null once onDestroy has run.
     */
    public void refreshUI(){
        if (rvCommonList != null) {
            if (rvCommonList.isLoading()) {
                rvCommonList.loadMoreComplete();
            } else if (rvCommonList.isRefreshing()) {
                rvCommonList.refreshComplete();
            }
        }
    }

    @Override
    public void getError(String errorMessage) {
        Log.d("请求失败", errorMessage);
        isLoadingViewVisible(View.GONE);
        isErrorViewVisible(View.VISIBLE);
        refreshUI();
    }

    @Override
    public void getHomeData(int code, String msg, List<HomeBean.DataBean.TopbannerBean> topbanner, List<HomeBean.DataBean.FieldsInfoBean> fieldsInfo, List<HomeBean.DataBean.HotcoursesBean> hotcourses, List<HomeBean.DataBean.OpenCoursesBean> openCourses, List<RecommendedCoursesBean> recommendedCourses, List<HomeGuessLikeBean> guessLikeList) {

    }

    @Override
    public void getHotLabel(int code, String msg, List<LabelBean> labelList) {

    }

    @Override
    public void getSearchLesson(int code, String message, String searchContent, int courseTotal, int openCourseTotal, List<SearchBean.DataBean.CoursesBean> coursesBeanList, List<SearchBean.DataBean.OpenCoursesBean> openCoursesBeanList) {
        // The loading view is hidden for every response, whatever its code.
        isLoadingViewVisible(View.GONE);
        // code 0 is the only case that updates the list; other codes show the error view and a
        // toast.
        if (code == 0) {
            isErrorViewVisible(View.GONE);
        }
        if (code == 0) {
            // courseTotal is what onRecyclerViewLoadMore compares against the adapter's item
            // count.
            total = courseTotal;
            // start still holds the latest request's offset. A value of 0 means a first load,
            // refresh or retry, so the page replaces the list. Any other value appends it.
            if (start == 0) {
                searchCommonAdapter.setNewData(coursesBeanList);
            }else {
                searchCommonAdapter.loadMore(coursesBeanList);
            }
            refreshUI();
        } else {
            isErrorViewVisible(View.VISIBLE);
            // The message from the response is shown as a centred toast. The list keeps whatever
            // it already held.
            ToastsUtils.centerToast(this,message);
            refreshUI();
        }
    }

    @Override
    public void getShoppingCart(int code, String msg, List<ShoppingCarBean> shoppingCarLessonList) {

    }

    @Override
    public void getCommonLessonDetail(int code, String msg, LessonDetailInfoBean lessonDetailInfoBean, LessonIntroduceBean lessonIntroduceBean, List<LessonListBean> lessonListBeans, List<ExpectBean> courses, List<OutLineBean> taskList, OutLineBean selectPositionBean, List<String> subtitlePathList, ShoppingCarDetailInfoBean shoppingCarDetailInfoBean) {

    }

    @Override
    public void getDIYLessonDetail(int code, String msg, LessonDetailInfoBean lessonDetailInfoBean, LessonIntroduceBean lessonIntroduceBean, List<LessonListBean> lessonListBeans, List<OutLineBean> taskList, OutLineBean selectPositionBean, ShoppingCarDetailInfoBean shoppingCarDetailInfoBean, List<OutLineBean> lessonBeans) {

    }

    @Override
    public void getOpenLessonDetail(int code, String msg, List<OpenLessonDetailBean.DataBean.OpenCourseBean.TeachersBean> teachers, OpenLessonDetailInfoBean openLessonDetailInfoBean, List<RecommendedCoursesBean> recommendedCoursesBeans) {

    }

    @Override
    public void getVerifyCode(int code, String msg, String verifiedToken, String mobile) {

    }

    @Override
    public void createOrder(int code, String msg, String payNumber) {

    }

    @Override
    public void createRenewOrder(int code, String msg, String payNumber) {

    }

    @Override
    public void createShopCarOrder(int code, String msg, String payNumber) {

    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    @Override
    public void orderOpenLesson(int code, String msg, String notifyNum, String status) {

    }

    @Override
    public void getReplayOpenLesson(int code, String msg, String playUrl) {

    }

    @Override
    public void getLiveOpenLesson(int code, String msg, String playUrl) {

    }

    @Override
    public void getLiveUrl(int code, String msg, String url, String watchTime, String taskId, String activityId, String playType, OutLineBean outLineBean) {

    }

    @Override
    public void lessonReplayUrl(int code, String msg, String url, String watchTime, String taskId, String activityId, String playType, OutLineBean outLineBean) {

    }

    @Override
    public void lessonProgress(int code, String msg, String learnProgress, String type, String taskStatus, int chapterProgress, boolean isFinish) {

    }

    @Override
    public void buyLessons(int code, String msg) {

    }

    @Override
    public void goCollect(int code, String msg, String status) {

    }

    @Override
    public void orderLesson(int code, String msg, int type) {

    }

    @Override
    public void upgrade(int code, String msg, String note, String url, int status) {

    }

    @Override
    public void feedbackSubmit(int code, String msg) {

    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> interestLabelList, ArrayList<Integer> selectionList, int maxSelect) {

    }

    @Override
    public void saveInterestLabel(int code, String msg) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void getRenewPrice(int code, String msg, int day, String price, String expireTime, String buyType) {

    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void goodAdd(int code, String msg) {

    }

    @Override
    public void closeAddTeacher(int code, String msg) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String downUrl) {

    }

    @Override
    public void goodDelete(int code, String msg) {

    }

    @Override
    public void openLessonFreeOrder(int code, String msg, String miniprogramUrl, boolean userBind) {

    }

    @Override
    public void fourteenNoShow(int code, String msg) {

    }

    /**
     * Null-checked because the bound view fields are cleared when the bindings are released.
     */
    private void isLoadingViewVisible(int isVisible) {
        if (llLoadingView != null) {
            llLoadingView.setVisibility(isVisible);
        }
    }

    private void isErrorViewVisible(int isVisible) {
        if (llErrorView != null) {
            llErrorView.setVisibility(isVisible);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rvCommonList != null) {
            rvCommonList.destroy();
            rvCommonList = null;
        }
    }
}
