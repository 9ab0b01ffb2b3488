/*
 * Shows the signed-in user's expired courses in a paged pull-to-refresh list, and lets the user
 * open a course or renew it. initView registers for EventBus refresh events and builds the list,
 * and initData then asks the presenter for the first page. The presenter answers through
 * getBuyLessons, which replaces the list when start is 0 and appends to it otherwise. Refresh,
 * retry, the refresh event and result code 3 all reset start to 0 before requesting; load-more
 * adds 10, and a failed load-more steps it back. Taps start other screens with request code 2, and
 * onActivityResult applies their results.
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
import com.calrorio.shenlxy.base.BaseFragment;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.calrorio.shenlxy.ui.course.adapter.MyOutLineCourseAdapter;
import com.calrorio.shenlxy.ui.course.entity.BigCourseGeneralBean;
import com.calrorio.shenlxy.ui.course.entity.CertificateBean;
import com.calrorio.shenlxy.ui.course.entity.MyBigLessonBean;
import com.calrorio.shenlxy.ui.course.entity.MyExpireLessonBean;
import com.calrorio.shenlxy.ui.course.entity.RefreshEvent;
import com.calrorio.shenlxy.ui.course.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.course.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.ui.home.activity.SubmitRenewOrderActivity;
import com.calrorio.shenlxy.ui.home.entity.CoursePrefaceBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonChildBean;
import com.calrorio.shenlxy.ui.home.entity.RenewDetailInfoBean;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.NetworkStateUtil;
import com.calrorio.shenlxy.utils.tool.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已过期课程
 */
public class MyCourse_OutLine_Fragment extends BaseFragment implements MyOutLineCourseAdapter.onItem, PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener, IContract.IView {
    /**
     * Filled in by the view binding class and set back to null when it unbinds, which is why the
     * visibility helpers and refreshUI check for null.
     */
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
    private MyOutLineCourseAdapter myOutLineCourseAdapter;
    private IContract.IPresenter iPresenter;
    /**
     * Course last tapped in the list; onActivityResult writes returned progress into this same
     * object, so the adapter can redraw it without a new request.
     */
    private MyExpireLessonBean.DataBean.CourseBean dataBean;
    private RenewDetailInfoBean renewDetailInfoBean;

    private String relation = "expired";

    private String sort = "";
    /**
     * Offset of the page being requested; 0 marks a first-page load, so getBuyLessons replaces the
     * list rather than appending to it.
     */
    private int start = 0;
    private int limit = 10;
    /**
     * Total count from the last successful response, compared with the adapter's size to decide
     * whether load-more has anything left.
     */
    private int total;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_my_course_child;
    }

    @Override
    protected void initView(View rootView) {
        // EventBus throws if the same subscriber registers twice, so the check lets initView run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            //注册
            EventBus.getDefault().register(this);
        }
        initViewRe();
    }

    /**
     * Runs on the main thread; only the matching message string triggers a reload, and that reload
     * goes back to the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        //刷新不同界面的网络请求，
        if (event.getMessage().equals("刷新我的课程列表")) {
            start = 0;
            iPresenter.getBuyLessons(relation, sort, start, limit, LoginUtil.getToken(getActivity()));
        }
    }

    private void initViewRe() {
        iPresenter = new PresenterImpl(this);

        // Inflated with no parent because the list takes it as its empty view; its message is set
        // and its go-select button is hidden.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.sl_empty_my_course_layout, null);
        TextView goSelectLessonView = emptyView.findViewById(R.id.tv_go_select_lesson);
        TextView messageView = emptyView.findViewById(R.id.tv_message);
        messageView.setText("暂无内容");
        goSelectLessonView.setVisibility(View.GONE);
        if (ScreenUtils.isPad(getActivity())) {// 平板布局
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            rvLessonList.setLayoutManager(layoutManager);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            rvLessonList.setLayoutManager(layoutManager);
        }
        myOutLineCourseAdapter = new MyOutLineCourseAdapter(getActivity());
        rvLessonList.setAdapter(myOutLineCourseAdapter);
        rvLessonList.setEmptyView(emptyView);
        myOutLineCourseAdapter.setOnItemClick(this);
        rvLessonList.setPullRefreshEnabled(true);
        rvLessonList.setLoadMoreEnabled(true);
        rvLessonList.setRefreshAndLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        //初始化续费实体类
        renewDetailInfoBean = new RenewDetailInfoBean();
        // Logged-out users get no request here; onResume shows them the login view instead.
        if (LoginUtil.isLogin(getActivity())) {
            start = 0;
            iPresenter.getBuyLessons(relation, sort, start, limit, LoginUtil.getToken(getActivity()));
        }
    }

    @Override
    public void certificateSearch(int code, String message, String etCode, String certUrl, String courseTitle, String certNum, String nameCN, String nameEN, String enCertUrl, String canEnEdit) {

    }

    @Override
    public void savePrefaceQuestion(int code, String message) {

    }

    @Override
    public void goSort(int code, String message) {

    }

    @Override
    public void onRecyclerViewRefresh() {
        // Pull-to-refresh reloads from the first page, so the reply replaces the adapter contents.
        start = 0;
        iPresenter.getBuyLessons(relation, sort, start, limit, LoginUtil.getToken(getActivity()));
    }

    @Override
    public void onRecyclerViewLoadMore() {
        // Stops once the adapter holds total items. Example with total 23 and pages of 10: start
        // goes 0, 10, 20 while the list grows 10, 20, 23; on the next pull 23 >= 23, so no-more is
        // shown and no request is sent.
        if (myOutLineCourseAdapter.getListSize() >= total) {
            rvLessonList.setNoMoreDate(true);
        } else {
            start = start + 10;
            iPresenter.getBuyLessons(relation, sort, start, limit, LoginUtil.getToken(getActivity()));
        }
    }

    @Override
    public void getMoreRelatedLessons(int code, String message, List<BigCourseGeneralBean> courseBeans) {

    }

    /**
     * Ends whichever indicator is running, load-more or refresh, and returns early once onDestroy
     * has cleared the list.
     */
    public void refreshUI() {
        if (rvLessonList == null) {
            return;
        }
        if (rvLessonList.isLoading()) {
            rvLessonList.loadMoreComplete();
        } else if (rvLessonList.isRefreshing()) {
            rvLessonList.refreshComplete();
        }
        // With total 7 and limit 10, everything fits on one page, so no-more is shown at once; a
        // total of 0 leaves the footer unchanged.
        if (total > 0 && total <= limit) {//只有一页可以显示无更多数据
            rvLessonList.setNoMoreDate(true);
        }
    }

    @Override
    public void setOnItem(View view, MyExpireLessonBean.DataBean.CourseBean data) {
        MobclickAgent.onEvent(getActivity(), "wodekecheng_kechengliebiao_onclick");
        dataBean = data;
        LoginUtil.setSource(getActivity(), "my");
        LoginUtil.setCourseId(getActivity(), data.getId());
        switch (view.getId()) {
            case R.id.ll_item:
                // The intent comes from LoginUtil; the course's current learn progress is passed
                // along as the extra named progress.
                Intent intent = LoginUtil.goLessonDetailActivity(getActivity());
                intent.putExtra("progress", data.getLearnprogress());
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_timeout:
                // The renew screen gets a new RenewDetailInfoBean built from the tapped course,
                // replacing the empty one made in initData.
                renewDetailInfoBean = new RenewDetailInfoBean(data.getId(), data.getTitle(), data.getLargePicture(), data.getRenew(), data.getAnyCourseRenew());
                LoginUtil.setPaySource(getActivity(), "order");
                Intent intentOrder = new Intent(getActivity(), SubmitRenewOrderActivity.class);
                intentOrder.putExtra("intent_renew_detail_info", renewDetailInfoBean);
                startActivityForResult(intentOrder, 2);
                break;
        }
    }

    @Override
    public void getError(String errorMsg) {
        Log.d("请求失败", errorMsg);
        // Only the error view stays visible; onRequestFailed then handles the offset and stops the
        // indicator.
        isErrorViewVisible(View.VISIBLE);
        isLoginViewVisible(View.GONE);
        isLoadingViewVisible(View.GONE);
        onRequestFailed();
    }

    /**
     * Steps the offset back when a load-more request fails, then ends the active indicator.
     */
    private void onRequestFailed() {
        // A refresh already used start 0, so only load-more is rolled back. Example: a load-more
        // at start 20 fails, start returns to 10, and the next load-more asks for 20 again. The
        // start >= 10 check keeps start from going negative.
        if (rvLessonList != null && rvLessonList.isLoading() && start >= 10) {
            start -= 10;
        }
        refreshUI();
    }

    @Override
    public void getPrefaceQuestion(int code, String message, List<CoursePrefaceBean.DataBean.QuestionsBean> questionsBeans) {

    }

    /**
     * Of the shared view callback's lists, only expireCourseBeans is used here; the others and
     * sortBeans are ignored.
     */
    @Override
    public void getBuyLessons(int code, String msg, List<BigCourseGeneralBean> recommendBeans, List<MyBigLessonBean.DataBean.CourseBean> courseBeans, List<MyExpireLessonBean.DataBean.CourseBean> expireCourseBeans, List<OpenLessonChildBean> openLessonChildBeans, List<MyBigLessonBean.DataBean.SortBean> sortBeans, int total) {
        isErrorViewVisible(View.GONE);
        isLoadingViewVisible(View.GONE);
        isLoginViewVisible(View.GONE);
        if (code == 0) {
            this.total = total;
            if (start == 0) {
                myOutLineCourseAdapter.setNewData(expireCourseBeans);
            } else {
                myOutLineCourseAdapter.loadMore(expireCourseBeans);
            }
            refreshUI();
        } else {
            // On a non-zero code the current items remain, the error view shows, and the offset is
            // rolled back as in getError.
            isErrorViewVisible(View.VISIBLE);
            onRequestFailed();
        }
    }

    @OnClick({
            R.id.tv_error, R.id.tv_go_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_error:
                if (NetworkStateUtil.getNetWorkState(getActivity()) == -1) {//没网络,显示错误情况
                    isErrorViewVisible(View.VISIBLE);
                    isLoginViewVisible(View.GONE);
                    isLoadingViewVisible(View.GONE);
                } else {
                    // With a network, the loading view replaces the error view while the first
                    // page is reloaded.
                    isErrorViewVisible(View.GONE);
                    isLoginViewVisible(View.GONE);
                    isLoadingViewVisible(View.VISIBLE);
                    start = 0;
                    iPresenter.getBuyLessons(relation, sort, start, limit, LoginUtil.getToken(getActivity()));
                }

                break;
            case R.id.tv_go_login:
                LoginUtil.goFragmentLogin(this, getActivity());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data, without a tapped course, or from any request code other than 2 are
        // ignored.
        if (data == null || dataBean == null || requestCode != 2) {
            return;
        }
        switch (resultCode) {
            // Result 2 carries new progress, written into the stored course and redrawn without a
            // request; result 3 reloads from the first page.
            case 2:
                int progress = data.getIntExtra("progress", 0);
                dataBean.setLearnprogress(progress);
                myOutLineCourseAdapter.notifyDataSetChanged();
                break;
            case 3:
                start = 0;
                iPresenter.getBuyLessons(relation, sort, start, limit, LoginUtil.getToken(getActivity()));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to the fragment. When logged out, only the login view shows; when
        // logged in, the login and error views are hidden and the loading view is left as it is.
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
     * Logs the user out through LoginUtil, then opens login with this fragment as the caller.
     */
    private void loginOut() {
        LoginUtil.exitApp(getActivity());
        LoginUtil.goFragmentLogin(this, getActivity());
    }

    /**
     * Each visibility helper null-checks its view because the bindings are cleared when they
     * unbind.
     */
    private void isLoadingViewVisible(int visible) {
        if (llLoadingView != null) {
            llLoadingView.setVisibility(visible);
        }
    }

    private void isErrorViewVisible(int visible) {
        if (llErrorView != null) {
            llErrorView.setVisibility(visible);
        }
    }

    private void isLoginViewVisible(int visible) {
        if (llLogin != null) {
            llLogin.setVisibility(visible);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
        if (rvLessonList != null) {
            rvLessonList.destroy();
            // Nulling the list after destroy makes refreshUI return early for replies that arrive
            // later.
            rvLessonList = null;
        }

    }

    @Override
    public void getCertificateList(int code, String message, List<CertificateBean.DataBean.ListBean> listBeans, int total) {

    }

}
