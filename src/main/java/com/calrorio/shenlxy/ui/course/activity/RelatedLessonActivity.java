/*
 * Shows the lessons related to the current one, fetched through the course presenter with the
 * stored login token. The request is sent from three places: onResume, pull-to-refresh, and the
 * error view's retry. The presenter answers through getMoreRelatedLessons, or through getError.
 * Each answer hides or shows the loading and error overlays, ends any refresh animation through
 * refreshUI, and on code 0 replaces the adapter's list. Code 502 logs the user out and opens the
 * login screen. The empty view's button returns result code 3 to the caller.
 */
package com.calrorio.shenlxy.ui.course.activity;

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
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.calrorio.shenlxy.ui.course.adapter.RelatedLessonAdapter;
import com.calrorio.shenlxy.ui.course.entity.BigCourseGeneralBean;
import com.calrorio.shenlxy.ui.course.entity.CertificateBean;
import com.calrorio.shenlxy.ui.course.entity.MyBigLessonBean;
import com.calrorio.shenlxy.ui.course.entity.MyExpireLessonBean;
import com.calrorio.shenlxy.ui.course.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.course.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.ui.home.entity.CoursePrefaceBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonChildBean;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.NetworkStateUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.ScreenUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.List;

public class RelatedLessonActivity extends BaseActivity implements PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener, IContract.IView, View.OnClickListener {

    /**
     * Created in initView with this activity as its view. onResume, refresh and retry all call
     * through it.
     */
    private IContract.IPresenter iPresenter;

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
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;

    private RelatedLessonAdapter relatedLessonAdapter;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_related_course;
    }

    @Override
    protected void initView() {

        tvTopTitle.setText("相关课程");

        iPresenter = new PresenterImpl(this);

        //空视图
        View view = LayoutInflater.from(this).inflate(R.layout.sl_empty_my_course_layout, null);
        TextView btnCome = view.findViewById(R.id.tv_go_select_lesson);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        tvMessage.setText("暂无相关推荐课程哦，快去看看其他课程吧~");
        btnCome.setText("去查看");
        // Clicks on the empty view's button go to this activity's onClick, which matches them by
        // tv_go_select_lesson.
        btnCome.setOnClickListener(this);

        // Pads get a two-column grid and phones a single vertical list. Both use the same adapter.
        if (ScreenUtils.isPad(this)) {
            //使用表格的管理器
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            rvLessonList.setLayoutManager(gridLayoutManager);
        } else {
            //使用线性显示内容，垂直显示
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            rvLessonList.setLayoutManager(linearLayoutManager);
        }

        relatedLessonAdapter = new RelatedLessonAdapter(this);
        rvLessonList.setAdapter(relatedLessonAdapter);

        // Registers the inflated layout as the list's empty view. Its texts and button are set
        // above.
        rvLessonList.setEmptyView(view);
        rvLessonList.setPullRefreshEnabled(true);
        // Only pull-to-refresh is used, so onRecyclerViewLoadMore is left empty and the list is
        // always reloaded whole.
        rvLessonList.setLoadMoreEnabled(false);
        rvLessonList.setRefreshAndLoadMoreListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Requests again each time the activity comes to the foreground, so the list is rebuilt
        // after the user returns from another screen.
        iPresenter.getMoreRelatedLessons(LoginUtil.getToken(this));

    }

    @Override
    public void onRecyclerViewRefresh() {
        iPresenter.getMoreRelatedLessons(LoginUtil.getToken(this));
    }

    @Override
    public void onRecyclerViewLoadMore() {
    }

    /**
     * Stops whichever indicator is running, either load-more or refresh. The null check matters
     * because onDestroy clears rvLessonList and a presenter callback can still arrive afterwards.
     */
    public void refreshUI() {
        if (null != rvLessonList) {
            if (rvLessonList.isLoading()) {
                rvLessonList.loadMoreComplete();
            } else if (rvLessonList.isRefreshing()) {
                rvLessonList.refreshComplete();
            }
        }
    }

    /**
     * This screen only uses getMoreRelatedLessons and getError, so the other view callbacks are
     * left empty.
     */
    @Override
    public void getBuyLessons(int code, String message, List<BigCourseGeneralBean> recommendBeans, List<MyBigLessonBean.DataBean.CourseBean> courseBeans, List<MyExpireLessonBean.DataBean.CourseBean> expireCourseBeans, List<OpenLessonChildBean> openCourseBeans, List<MyBigLessonBean.DataBean.SortBean> sortBeans, int total) {

    }

    @Override
    public void getMoreRelatedLessons(int code, String message, List<BigCourseGeneralBean> bigCourseGeneralBeanList) {
        // Both overlays are hidden and the refresh is ended first, so each branch below only has
        // to show what it needs.
        isErrorViewVisible(View.GONE);
        isLoadingViewVisible(View.GONE);
        refreshUI();
        // On 502 the server message is shown as a toast, the error view appears and loginOut sends
        // the user to the login screen.
        if (code == 502) {
            ToastsUtils.centerToast(RelatedLessonActivity.this, message);
            isErrorViewVisible(View.VISIBLE);
            loginOut();
        } else if (code == 0) {
            relatedLessonAdapter.setNewData(bigCourseGeneralBeanList);
            refreshUI();
        } else {
            // Any other code, for example 500, shows the error view but leaves the adapter's
            // previous rows in place.
            isErrorViewVisible(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_top_turn, R.id.tv_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn:
                finish();
                break;
            case R.id.tv_error:
                // When getNetWorkState returns -1 the error view stays and no request is sent.
                // Otherwise the loading view replaces it and the request is repeated.
                if (NetworkStateUtil.getNetWorkState(this) == -1) {
                    isErrorViewVisible(View.VISIBLE);
                    isLoadingViewVisible(View.GONE);
                } else {
                    isErrorViewVisible(View.GONE);
                    isLoadingViewVisible(View.VISIBLE);
                    iPresenter.getMoreRelatedLessons(LoginUtil.getToken(this));
                }
                break;
        }
    }

    @Override
    public void getError(String message) {
        // Logs the failure and shows the error view. The adapter keeps whatever rows it already
        // had.
        Log.d("请求失败", message);
        refreshUI();
        isErrorViewVisible(View.VISIBLE);
        isLoadingViewVisible(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_go_select_lesson:
                // Ignores repeated taps that come within NoFastClickUtils' interval.
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }
                // Hands back result code 3 with the intent this activity was started with, so the
                // caller can react to the user choosing to browse other lessons.
                setResult(3, getIntent());
                finish();
                break;
        }
    }

    private void loginOut() {
        // Clears the login through LoginUtil first, then opens the login screen.
        LoginUtil.exitApp(this);
        LoginUtil.goActivityLogin(RelatedLessonActivity.this, this);
    }

    /**
     * Null-guarded so it can be called after the bound views have been cleared.
     */
    private void isLoadingViewVisible(int type) {
        if (null != llLoadingView) {
            llLoadingView.setVisibility(type);
        }
    }

    private void isErrorViewVisible(int type) {
        if (null != llErrorView) {
            llErrorView.setVisibility(type);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the list and drops the reference, so later refreshUI calls become no-ops.
        if (null != rvLessonList) {
            rvLessonList.destroy();
            rvLessonList = null;
        }
    }

    @Override
    public void goSort(int code, String message) {
    }

    @Override
    public void getPrefaceQuestion(int code, String message, List<CoursePrefaceBean.DataBean.QuestionsBean> questionsBeans) {
    }

    @Override
    public void getCertificateList(int code, String message, List<CertificateBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void savePrefaceQuestion(int code, String message) {
    }

    @Override
    public void certificateSearch(int code, String message, String etCode, String certUrl, String courseTitle, String certNum, String nameCN, String nameEN, String enCertUrl, String canEnEdit) {

    }
}
