/*
 * Shows the logged-in user's open-course list in a pull-to-refresh list, pages through it with the
 * presenter's getBuyLessons call, and switches among login, loading and error overlays. initView
 * registers with EventBus and builds the list. initData, pull-to-refresh, the retry button and a
 * matching RefreshEvent all reset the offset to 0 and request the first page, while load-more
 * moves the offset forward. Results come back through the IContract.IView callbacks, where the
 * shared start offset decides whether rows replace or append, and total decides when paging stops.
 * onResume picks the overlay from the login state, and onDestroy unregisters and tears down the
 * list.
 */
package com.calrorio.shenlxy.ui.course.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.api.ApiConstants;
import com.calrorio.shenlxy.base.BaseFragment;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.calrorio.shenlxy.ui.course.entity.BigCourseGeneralBean;
import com.calrorio.shenlxy.ui.course.entity.CertificateBean;
import com.calrorio.shenlxy.ui.course.entity.MyBigLessonBean;
import com.calrorio.shenlxy.ui.course.entity.MyExpireLessonBean;
import com.calrorio.shenlxy.ui.course.entity.RefreshEvent;
import com.calrorio.shenlxy.ui.course.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.course.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.ui.enter.activity.MainActivity;
import com.calrorio.shenlxy.ui.home.adapter.OpenLessonAdapter;
import com.calrorio.shenlxy.ui.home.entity.CoursePrefaceBean;
import com.calrorio.shenlxy.ui.home.entity.LessonCenterEvent;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonChildBean;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.NetworkStateUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCourse_Open_Fragment extends BaseFragment implements OpenLessonAdapter.onItem, PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener, IContract.IView, View.OnClickListener {

    /**
     * These request parameters never change here: relation selects open courses, sort stays empty
     * and limit is the page size.
     */
    private String relation = "open_course";
    private String sort = "";
    /**
     * Offset of the page most recently requested; 0 means the response replaces the list, any
     * other value means it is appended.
     */
    private int start = 0;
    private int limit = 10;
    /**
     * Row count reported by the last successful response, compared with the adapter size to stop
     * paging.
     */
    private int total;
    private IContract.IPresenter iPresenter;
    private OpenLessonAdapter openLessonAdapter;

    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.rv_lesson_list)
    PullToRefreshRecyclerView rvLessonList;
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.tv_error)
    TextView tvError;


    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_my_course_child;
    }

    @Override
    protected void initView(View view) {
        // The guard avoids a second registration when the view is rebuilt, since EventBus throws
        // on a duplicate register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViewRe();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        // Only this exact message reloads; other RefreshEvent messages are ignored. Resetting
        // start first makes the response replace the list.
        if (event.getMessage().equals("刷新我的课程列表")) {
            start = 0;
            iPresenter.getBuyLessons(relation, sort, 0, limit, LoginUtil.getToken(getActivity()));
        }
    }

    private void initViewRe() {
        // Every request in this class goes through iPresenter, so it must be created before any of
        // them runs.
        iPresenter = new PresenterImpl(this);
        // The list shows this layout when it has no rows, and its button is handled by onClick.
        View viewEmptyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.sl_empty_my_course_layout, null);
        TextView tvGoSelectLesson = viewEmptyLayout.findViewById(R.id.tv_go_select_lesson);
        tvGoSelectLesson.setOnClickListener(this);
        // Tablets get a two-column grid and phones a single column.
        if (ScreenUtils.isPad(getActivity())) {
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            rvLessonList.setLayoutManager(layoutManager);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            rvLessonList.setLayoutManager(layoutManager);
        }
        openLessonAdapter = new OpenLessonAdapter(getActivity());
        rvLessonList.setAdapter(openLessonAdapter);
        rvLessonList.setEmptyView(viewEmptyLayout);
        openLessonAdapter.setOnItemClick(this);
        rvLessonList.setPullRefreshEnabled(true);
        rvLessonList.setLoadMoreEnabled(true);
        rvLessonList.setRefreshAndLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // Logged-out users trigger no request, and onResume shows the login overlay instead.
        if (LoginUtil.isLogin(getActivity())) {
            start = 0;
            iPresenter.getBuyLessons(relation, sort, 0, limit, LoginUtil.getToken(getActivity()));
        }
    }


    @Override
    public void onRecyclerViewRefresh() {
        start = 0;
        iPresenter.getBuyLessons(relation, sort, 0, limit, LoginUtil.getToken(getActivity()));
    }

    @Override
    public void onRecyclerViewLoadMore() {
        // Example with total 25: at sizes 10 and 20, start moves to 10 and then 20. At size 25 the
        // list is marked as having no more data and no request is sent.
        if (openLessonAdapter.getListSize() >= total) {
            rvLessonList.setNoMoreDate(true);
        } else {
            start += 10;
            iPresenter.getBuyLessons(relation, sort, start, limit, LoginUtil.getToken(getActivity()));
        }
    }
    /**
     * Ends whichever indicator is active, checking load-more first, so the spinner stops after
     * both success and failure.
     */
    public void refreshUI() {
        if (null != rvLessonList) {
            if (rvLessonList.isLoading())
                rvLessonList.loadMoreComplete();
            else if (rvLessonList.isRefreshing())
                rvLessonList.refreshComplete();
        }

        // When every row fits in the first page (1 to 10 rows), load-more is turned off at once. A
        // total of 0 leaves it unchanged.
        if (null != rvLessonList && total > 0 && total <= 10)
            rvLessonList.setNoMoreDate(true);
    }

    /**
     * Steps the offset back when a load-more request fails, then ends the active indicator.
     */
    private void onRequestFailed() {
        // If a load-more at offset 20 fails, start goes back to 10, so the next load-more asks for
        // offset 20 again instead of skipping it. A failed refresh leaves start at 0.
        if (null != rvLessonList && rvLessonList.isLoading() && start >= 10)
            start -= 10;
        refreshUI();
    }

    @Override
    public void setOnItem(View v, OpenLessonChildBean bean) {
        MobclickAgent.onEvent(getActivity(), "gongkaike_gongkaikeliebiao_onclick");
        // LoginUtil supplies the destination intent, and the clicked lesson's id is passed as the
        // extra intent_id.
        Intent intent = LoginUtil.goOpenLessonDetailActivity(getActivity());
        intent.putExtra("intent_id", bean.getId());
        startActivity(intent);
    }

    @Override
    public void getBuyLessons(int errCode, String errMsg, List<BigCourseGeneralBean> recommendBeans, List<MyBigLessonBean.DataBean.CourseBean> courseList, List<MyExpireLessonBean.DataBean.CourseBean> courseExpiredList, List<OpenLessonChildBean> openList, List<MyBigLessonBean.DataBean.SortBean> sortList, int total) {
        // All overlays are cleared first, so every response removes the loading, error and login
        // views before showing its own outcome.
        isErrorViewVisible(View.GONE);
        isLoadingViewVisible(View.GONE);
        isLoginViewVisible(View.GONE);
        if (errCode == 0) {//请求数据成功
            this.total = total;
            // start still holds the offset of the request this response answers: at 0 the adapter
            // data is replaced, otherwise the page is appended.
            if (start == 0)
                openLessonAdapter.setNewData(openList);
            else
                openLessonAdapter.loadMore(openList);
            refreshUI();
        } else {
            // A nonzero errCode takes the same path as a request failure: the error overlay is
            // shown and the offset is rolled back.
            isErrorViewVisible(View.VISIBLE);
            onRequestFailed();
        }
    }

    @Override
    public void getError(String error) {
        // Failures reported by the presenter arrive here instead of in getBuyLessons and share the
        // same rollback.
        Log.d("请求失败", error);
        isErrorViewVisible(View.VISIBLE);
        isLoginViewVisible(View.GONE);
        isLoadingViewVisible(View.GONE);
        onRequestFailed();
    }

    /**
     * The remaining IView callbacks are not used by this screen and do nothing.
     */
    @Override
    public void getMoreRelatedLessons(int code, String message, List<BigCourseGeneralBean> courseBeans) {

    }

    @Override
    public void goSort(int code, String message) {

    }

    @Override
    public void getPrefaceQuestion(int code, String message, List<CoursePrefaceBean.DataBean.QuestionsBean> questionsBeans) {

    }

    @Override
    public void savePrefaceQuestion(int code, String message) {

    }

    @Override
    public void certificateSearch(int code, String message, String etCode, String certUrl, String courseTitle, String certNum, String nameCN, String nameEN, String enCertUrl, String canEnEdit) {

    }

    @Override
    public void getCertificateList(int code, String message, List<CertificateBean.DataBean.ListBean> listBeans, int total) {

    }


    @OnClick({R.id.tv_error, R.id.tv_go_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_go_login://登录
                LoginUtil.goFragmentLogin(this, getActivity());
                break;
            case R.id.tv_error://点击请求
                // When getNetWorkState returns -1, the error overlay stays and no request is sent.
                // Otherwise the loading overlay replaces it and the first page is requested.
                if (NetworkStateUtil.getNetWorkState(getActivity()) == -1) {
                    isErrorViewVisible(View.VISIBLE);
                    isLoginViewVisible(View.GONE);
                    isLoadingViewVisible(View.GONE);
                } else {
                    isErrorViewVisible(View.GONE);
                    isLoginViewVisible(View.GONE);
                    isLoadingViewVisible(View.VISIBLE);
                    start = 0;
                    iPresenter.getBuyLessons(relation, sort, 0, limit, LoginUtil.getToken(getActivity()));
                }
                break;
        }
    }

    /**
     * 页面跳转点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go_select_lesson:
                // Rapid repeat taps are dropped. The cast assumes the host is MainActivity. After
                // switching tabs, a LessonCenterEvent tagged "open" is posted and
                // ApiConstants.POSITION is set to 1.
                if (NoFastClickUtils.isFastClick()) return;
                ((MainActivity) getActivity()).toSelectLessonCenterFragment(1, 1);
                EventBus.getDefault().post(new LessonCenterEvent("重置公开课领域", "open"));
                ApiConstants.POSITION = 1;
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The overlay follows the login state on each resume. For a logged-in user only the error
        // and login views are hidden, and the loading view stays as it was.
        if (!LoginUtil.isLogin(getActivity())) {
            isErrorViewVisible(View.GONE);
            isLoginViewVisible(View.VISIBLE);
            isLoadingViewVisible(View.GONE);
        } else {
            isErrorViewVisible(View.GONE);
            isLoginViewVisible(View.GONE);
        }
    }

    /**
     * 退出登录
     */
    private void loginOut() {
        LoginUtil.exitApp(getActivity());
        LoginUtil.goFragmentLogin(this, getActivity());
    }

    /**
     * Each visibility helper skips its work when its bound view is null.
     */
    private void isLoadingViewVisible(int bool) {
        if (null != llLoadingView)
            llLoadingView.setVisibility(bool);
    }

    private void isErrorViewVisible(int bool) {
        if (null != llErrorView)
            llErrorView.setVisibility(bool);
    }

    private void isLoginViewVisible(int bool) {
        if (null != llLogin)
            llLogin.setVisibility(bool);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // rvLessonList is destroyed and set to null, so the null checks in refreshUI and
        // onRequestFailed skip it from then on.
        EventBus.getDefault().unregister(this);
        if (rvLessonList != null) {
            rvLessonList.destroy();
            rvLessonList = null;
        }
    }
}
