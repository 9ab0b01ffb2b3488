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
     * Offset of the next search request. Refresh and retry reset it to 0, so the response replaces
     * the list instead of appending.
     */
    private int start = 0;
    private int limit = 10;
    /**
     * Set from allpage on each successful response and compared with the adapter's item count to
     * stop load-more. It is 0 before any response, so a load-more then marks the list as having no
     * more data.
     */
    private int total;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_search_common;
    }

    @Override
    protected void initView() {

        tvTopTitle.setText("课程");
        // If the extra is absent this is null, and it is passed to the presenter as is.
        searchContent = getIntent().getStringExtra("intent_search_content");
        iPresenter = new PresenterImpl(this);

        // Inflated with no parent, so it is not attached to any layout; the two views below are
        // looked up inside it.
        emptyLayout = LayoutInflater.from(this).inflate(R.layout.sl_empty_visible_layout, null);
        iv_emptyImage = emptyLayout.findViewById(R.id.iv_emptyImage);
        tv_emptyContent = emptyLayout.findViewById(R.id.tv_emptyContent);

        // Tablets show results in two columns, phones in a single list.
        if (ScreenUtils.isPad(this)) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
            rvCommonList.setLayoutManager(gridLayoutManager);
        }else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            rvCommonList.setLayoutManager(linearLayoutManager);
        }
        searchCommonAdapter = new SearchCommonAdapter(this);
        rvCommonList.setAdapter(searchCommonAdapter);
        rvCommonList.setPullRefreshEnabled(true);
        rvCommonList.setLoadMoreEnabled(true);
        rvCommonList.setRefreshAndLoadMoreListener(this);
    }

    /**
     * The first request always uses offset 0, so its response goes through setNewData.
     */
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
            // Retry restarts from the first page so the response replaces whatever the list held.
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
        // Pull-to-refresh restarts from offset 0; the response handler sees start == 0 and
        // replaces the list.
        start = 0;
        iPresenter.getSearchLesson(start, limit, searchContent);
    }

    @Override
    public void onRecyclerViewLoadMore() {
        // Stops paging once the loaded item count reaches total. With total 25, offsets 0, 10 and
        // 20 load 25 items, and the next pull sets no-more-data.
        if (searchCommonAdapter.getListSize() >= total) {
            rvCommonList.setNoMoreDate(true);
        } else {
            // Advances by 10, the same as limit: offsets 0, 10, 20, and so on.
            start = start + 10;
            iPresenter.getSearchLesson(start, limit, searchContent);
        }
    }

    /**
     * Ends whichever indicator is running, load-more or refresh. rvCommonList is cleared in
     * onDestroy, so a response arriving after that is ignored here.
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

    /**
     * Any failed request hides the loading view and shows the error view; tapping tv_error there
     * retries from offset 0.
     */
    @Override
    public void getError(String errorMessage) {
        Log.d("请求失败", errorMessage);
        isLoadingViewVisible(View.GONE);
        isErrorViewVisible(View.VISIBLE);
        refreshUI();
    }

    /**
     * The remaining IView callbacks have no use on this page and are left empty.
     */
    @Override
    public void getHomeData(int type, String message, List<HomeBean.DataBean.TopbannerBean> topbannerBeaList, List<HomeBean.DataBean.FieldsInfoBean> fieldsInfoBeanList, List<HomeBean.DataBean.HotcoursesBean> hotcoursesBeanList, List<HomeBean.DataBean.OpenCoursesBean> openCoursesBeanList, List<RecommendedCoursesBean> recommendedCourseList, List<HomeGuessLikeBean> guessLikeList) {

    }

    @Override
    public void getHotLabel(int type, String message, List<LabelBean> labelList) {

    }

    @Override
    public void getSearchLesson(int type, String message, String searchContent, int allpage, int page, List<SearchBean.DataBean.CoursesBean> coursesBeanList, List<SearchBean.DataBean.OpenCoursesBean> openCoursesBeanList) {
        // The loading view is hidden for every response, whatever its type.
        isLoadingViewVisible(View.GONE);
        // type 0 is the only case that updates the list; other types show the error view and a
        // toast.
        if (type == 0) {
            isErrorViewVisible(View.GONE);
        }
        if (type == 0) {
            // allpage is what onRecyclerViewLoadMore compares against the adapter's item
            // count.
            total = allpage;
            // start still holds this request's offset, so 0 replaces the data and any other
            // value appends a page.
            if (start == 0) {
                searchCommonAdapter.setNewData(coursesBeanList);
            }else {
                searchCommonAdapter.loadMore(coursesBeanList);
            }
            refreshUI();
        } else {
            isErrorViewVisible(View.VISIBLE);
            ToastsUtils.centerToast(this,message);
            refreshUI();
        }
    }

    @Override
    public void getShoppingCart(int type, String message, List<ShoppingCarBean> list) {

    }

    @Override
    public void getCommonLessonDetail(int type, String message, LessonDetailInfoBean lessonDetailInfoBean, LessonIntroduceBean lessonIntroduceBean, List<LessonListBean> list, List<ExpectBean> list1, List<OutLineBean> list2, OutLineBean parentOutLineBean, List<String> teacherList, ShoppingCarDetailInfoBean shoppingCarDetailInfoBean) {

    }

    @Override
    public void getDIYLessonDetail(int type, String message, LessonDetailInfoBean lessonDetailInfoBean, LessonIntroduceBean lessonIntroduceBean, List<LessonListBean> list, List<OutLineBean> list2, OutLineBean outLineBean, ShoppingCarDetailInfoBean shoppingCarDetailInfoBean, List<OutLineBean> lessonList) {

    }

    @Override
    public void getOpenLessonDetail(int type, String message, List<OpenLessonDetailBean.DataBean.OpenCourseBean.TeachersBean> teachersBean, OpenLessonDetailInfoBean openLessonDetailInfoBean, List<RecommendedCoursesBean> recommendedCoursesBeanList) {

    }

    @Override
    public void getVerifyCode(int type, String message, String phoneNumber, String countdownTime) {

    }

    @Override
    public void createOrder(int type, String message, String orderCode) {

    }

    @Override
    public void createRenewOrder(int type, String message, String orderCode) {

    }

    @Override
    public void createShopCarOrder(int type, String message, String orderCode) {

    }

    @Override
    public void weChatOrder(int type, String message, WeChatBean wxBean) {

    }

    @Override
    public void aliPayOrder(int type, String message, String aliPayDetail) {

    }

    @Override
    public void orderOpenLesson(int type, String message, String orderMessage, String orderNumber) {

    }

    @Override
    public void getReplayOpenLesson(int type, String message, String courseOpenId) {

    }

    @Override
    public void getLiveOpenLesson(int type, String message, String courseOpenId) {

    }

    @Override
    public void getLiveUrl(int type, String message, String url, String courseOpenId, String courseTitle, String teachers, String courseStartTime, OutLineBean allCategoryBean) {

    }

    @Override
    public void lessonReplayUrl(int type, String message, String courseListId, String courseId, String courseTitle, String courseTeacher, String courseReplayUrl, OutLineBean allCategoryBean) {

    }

    @Override
    public void lessonProgress(int type, String message, String courseId, String courseListId, String courseName, int time, boolean isFinish) {

    }

    @Override
    public void buyLessons(int type, String orderId) {

    }

    @Override
    public void goCollect(int type, String message, String courseId) {

    }

    @Override
    public void orderLesson(int type, String message, int monthBuy) {

    }

    @Override
    public void upgrade(int type, String message, String downloadUrl, String content, int versionNum) {

    }

    @Override
    public void feedbackSubmit(int type, String message) {

    }

    @Override
    public void getInterestLabelList(int type, String message, String first, List<InterestLabelBean.DataBean.ListBean> dataListBean, ArrayList<Integer> selectList, int position) {

    }

    @Override
    public void saveInterestLabel(int type, String message) {

    }

    @Override
    public void discountCouponList(int type, String message, List<CouponCodeBean> counponCodeList, ConfigBean configBean) {

    }

    @Override
    public void getRenewPrice(int type, String message, int discountPrice, String effectDate, String discountCounponId, String discountMonth) {

    }

    @Override
    public void discountConversion(int type, String message) {

    }

    @Override
    public void goodAdd(int type, String message) {

    }

    @Override
    public void closeAddTeacher(int type, String message) {

    }

    @Override
    public void getDownloadUr(int type, String message, String courseListId) {

    }

    @Override
    public void goodDelete(int type, String message) {

    }

    @Override
    public void openLessonFreeOrder(int type, String message, String courseOpenId, boolean openLive) {

    }

    @Override
    public void fourteenNoShow(int type, String message) {

    }

    /**
     * The null check covers calls made after the views have been unbound.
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
        // Destroys the list and clears the field; refreshUI checks for null, so late responses do
        // nothing.
        if (rvCommonList != null) {
            rvCommonList.destroy();
            rvCommonList = null;
        }
    }
}
