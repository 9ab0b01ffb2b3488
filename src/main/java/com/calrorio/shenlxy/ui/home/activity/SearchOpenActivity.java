/*
 * Shows paged search results for open courses that match a keyword passed in the launching intent,
 * in a pull-to-refresh list. initView reads the keyword, creates the presenter and sets up the
 * list; initData then requests the first page at offset start. Pull-to-refresh and the retry
 * button reset start to 0, while load-more moves it forward by 10 unless the adapter already holds
 * total items. The presenter answers through getSearchLesson, which replaces the list when start
 * is 0 and appends otherwise; failures arrive through getError or a nonzero code and step start
 * back. The other IContract.IView callbacks have empty bodies here.
 */
package com.calrorio.shenlxy.ui.home.activity;

import android.content.Intent;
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
import com.calrorio.shenlxy.ui.home.adapter.SearchOpenAdapter;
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
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchOpenActivity extends BaseActivity implements IContract.IView, PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener {

    /**
     * Offset sent with every request; getSearchLesson also reads it to choose between replacing
     * and appending, so it must still hold the offset of the pending request when the reply
     * arrives.
     */
    private int start = 0;//起始位置
    private int limit = 10;//数据条数
    //EmptyView
    private ImageView iv_emptyImage;
    private TextView tv_emptyContent;
    private View emptyLayout;

    @BindView(R.id.rv_open_list)
    PullToRefreshRecyclerView rvOpenList;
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

    /**
     * Created in initView; results come back asynchronously through the IView callbacks below,
     * chiefly getSearchLesson and getError.
     */
    private IContract.IPresenter iPresenter;
    private SearchOpenAdapter searchOpenAdapter;

    private String searchContent;
    /**
     * Open-course count from the last successful reply, 0 until then; onRecyclerViewLoadMore
     * compares the adapter's size against it.
     */
    private int total;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_search_open;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("公开课");
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, and that value is passed unchanged
        // to every search request.
        searchContent = intent.getStringExtra("intent_search_content");

        iPresenter = new PresenterImpl(this);

        // Inflated with a null parent, so the layout is not attached to any view hierarchy here.
        emptyLayout = LayoutInflater.from(this).inflate(R.layout.sl_empty_visible_layout, null);
        iv_emptyImage = emptyLayout.findViewById(R.id.iv_emptyImage);
        tv_emptyContent = emptyLayout.findViewById(R.id.tv_emptyContent);


        // On a pad the results are shown two per row in a grid; otherwise they go in a single
        // vertical column.
        if (ScreenUtils.isPad(this)) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            rvOpenList.setLayoutManager(gridLayoutManager);
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            rvOpenList.setLayoutManager(manager);
        }
        searchOpenAdapter = new SearchOpenAdapter(this);
        rvOpenList.setAdapter(searchOpenAdapter);

        // Registering this activity as listener is what routes pull and scroll-to-end gestures
        // into onRecyclerViewRefresh and onRecyclerViewLoadMore.
        rvOpenList.setPullRefreshEnabled(true);
        rvOpenList.setLoadMoreEnabled(true);
        rvOpenList.setRefreshAndLoadMoreListener(this);

    }




    @Override
    protected void initData() {
        // Relies on iPresenter having been created in initView; start is still 0 here, so the
        // reply fills the list with new data.
        iPresenter.getSearchLesson(start, limit, searchContent);
    }

    @OnClick({R.id.iv_top_turn, R.id.tv_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn: //返回
                finish();
                break;
            case R.id.tv_error://重新加载
                // Swaps the error view for the loading view and resets the offset, so the reply
                // replaces the list instead of appending to it.
                isErrorViewVisible(View.GONE);
                isLoadingViewVisible(View.VISIBLE);
                start = 0;
                iPresenter.getSearchLesson(start, limit, searchContent);
                break;

        }
    }

    @Override
    public void onRecyclerViewRefresh() {
        // Resetting to 0 makes getSearchLesson call setNewData rather than loadMore when this page
        // arrives.
        start = 0;
        iPresenter.getSearchLesson(start, limit, searchContent);

    }

    @Override
    public void onRecyclerViewLoadMore() {
        // Example: total is 25 and three pages at offsets 0, 10 and 20 gave the adapter 25 items,
        // so 25 >= 25 marks the list as having no more data and no request is sent.
        if (searchOpenAdapter.getListSize() >= total) {
            rvOpenList.setNoMoreDate(true);
            return;
        } else {
            // Otherwise the offset moves one page ahead, e.g. from 10 to 20, before asking for the
            // next page.
            start += 10;
            iPresenter.getSearchLesson(start, limit, searchContent);
        }
    }

    /**
     * Ends whichever indicator is running, checking load-more before refresh; does nothing once
     * onDestroy has nulled the list.
     */
    public void refreshUI() {
        //刷新UI的方法
        if (rvOpenList != null) {
            if (rvOpenList.isLoading()) {
                rvOpenList.loadMoreComplete();
            } else if (rvOpenList.isRefreshing()) {
                rvOpenList.refreshComplete();
            }
        }

    }

    @Override
    public void getError(String error) {
        // Hides the loading view and shows the error view before rolling back the offset, the same
        // path taken for a nonzero code in getSearchLesson.
        LogcatUtil.d("请求失败", error);
        isLoadingViewVisible(View.GONE);
        isErrorViewVisible(View.VISIBLE);
        onRequestFailed();
    }

    /**
     * Steps the offset back when a load-more request fails, then ends the active indicator.
     */
    private void onRequestFailed() {
        // Example: a load-more at offset 20 fails, start drops to 10, and the next load-more asks
        // for 20 again. A refresh failure leaves start at 0, and the start > 0 check keeps it from
        // going negative.
        if (rvOpenList != null && rvOpenList.isLoading() && start > 0) {
            start -= 10;
        }
        refreshUI();
    }

    /**
     * This callback and the others below with empty bodies are part of IContract.IView; this
     * screen only reacts to getSearchLesson and getError.
     */
    @Override
    public void upgrade(int code, String msg, String note, String url, int status) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String downUrl) {

    }

    @Override
    public void getLiveUrl(int code, String msg, String url, String watchTime, String taskId, String activityId, String playType, OutLineBean outLineBean) {

    }

    @Override
    public void getHomeData(int code, String msg, List<HomeBean.DataBean.TopbannerBean> topbanner, List<HomeBean.DataBean.FieldsInfoBean> fieldsInfo, List<HomeBean.DataBean.HotcoursesBean> hotcourses, List<HomeBean.DataBean.OpenCoursesBean> openCourses, List<RecommendedCoursesBean> recommendedCourses, List<HomeGuessLikeBean> guessLikeList) {

    }

    /**
     * Only opencourses is shown; courses and courseTotal are ignored. openCourseTotal is stored in
     * the field total.
     */
    @Override
    public void getSearchLesson(int code, String message, String keyword, int courseTotal, int openCourseTotal, List<SearchBean.DataBean.CoursesBean> courses, List<SearchBean.DataBean.OpenCoursesBean> opencourses) {
        // The loading view is hidden on every reply, whether it succeeded or not.
        isLoadingViewVisible(View.GONE);
        if (code == 0) {
            isErrorViewVisible(View.GONE);
            if (code == 0) {
                this.total = openCourseTotal;
                // Offset 0 covers the first load, a pull-to-refresh and a retry, all of which
                // replace the list; any larger offset means a load-more page to append.
                if (start == 0) {
                    searchOpenAdapter.setNewData(opencourses);
                } else {
                    searchOpenAdapter.loadMore(opencourses);
                }
                refreshUI();

            } else {
                isErrorViewVisible(View.VISIBLE);
            }
        } else {
            // A nonzero code is handled like getError: the error view is shown and the offset is
            // stepped back.
            isErrorViewVisible(View.VISIBLE);
            onRequestFailed();
        }

    }

    /**
     * 如果进度条的视图需要显示或隐藏
     *
     * @param visibility 显示或隐藏
     */
    private void isLoadingViewVisible(int visibility) {
        // Views may be null if a reply arrives after the bindings are cleared, so every visibility
        // change is guarded.
        if (llLoadingView != null) {
            llLoadingView.setVisibility(visibility);
        }
    }

    /**
     * 如果错误视图需要显示或隐藏
     *
     * @param visibility 显示或隐藏
     */
    private void isErrorViewVisible(int visibility) {
        if (llErrorView != null) {
            llErrorView.setVisibility(visibility);
        }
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
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void discountConversion(int code, String msg) {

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
    public void getShoppingCart(int code, String msg, List<ShoppingCarBean> shoppingCarLessonList) {

    }

    @Override
    public void getRenewPrice(int code, String msg, int day, String price, String expireTime, String buyType) {

    }

    @Override
    public void createShopCarOrder(int code, String msg, String payNumber) {

    }

    @Override
    public void createOrder(int code, String msg, String payNumber) {

    }

    @Override
    public void createRenewOrder(int code, String msg, String payNumber) {

    }

    @Override
    public void lessonReplayUrl(int code, String msg, String url, String watchTime, String taskId, String activityId, String playType, OutLineBean outLineBean) {

    }

    @Override
    public void lessonProgress(int code, String msg, String learnProgress, String type, String taskStatus, int chapterProgress, boolean isFinish) {

    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

    }

    @Override
    public void getReplayOpenLesson(int code, String msg, String playUrl) {

    }

    @Override
    public void goodAdd(int code, String msg) {

    }

    @Override
    public void fourteenNoShow(int code, String msg) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    @Override
    public void orderOpenLesson(int code, String msg, String notifyNum, String status) {

    }

    @Override
    public void openLessonFreeOrder(int code, String msg, String miniprogramUrl, boolean userBind) {

    }

    @Override
    public void getLiveOpenLesson(int code, String msg, String playUrl) {

    }

    @Override
    public void goodDelete(int code, String msg) {

    }

    @Override
    public void closeAddTeacher(int code, String msg) {

    }

    @Override
    public void getVerifyCode(int code, String msg, String verifiedToken, String mobile) {

    }

    @Override
    public void orderLesson(int code, String msg, int type) {

    }

    @Override
    public void goCollect(int code, String msg, String status) {

    }

    @Override
    public void buyLessons(int code, String msg) {

    }

    @Override
    public void feedbackSubmit(int code, String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list is destroyed and then nulled, so a late presenter callback reaching refreshUI
        // or onRequestFailed finds null and skips it.
        if (rvOpenList != null) {
            rvOpenList.destroy();
            rvOpenList = null;
        }
    }
}
