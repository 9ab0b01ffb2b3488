/*
 * Shows the user's certificates as a paged, pull-to-refresh list and lets them open one whose name
 * can still be changed. initView sets up the list, its hint header and empty row, and initData
 * requests the first page through the presenter. Replies come back in getCertificateList or
 * getError, which replace or append rows depending on the offset in start and move start back when
 * a page fails. The loading and error overlays are switched around each request, and the remaining
 * view callbacks have empty bodies.
 */
package com.calrorio.shenlxy.ui.course.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.calrorio.shenlxy.ui.course.adapter.AlterCertificateAdapter;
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
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.List;

/**
 * Description: 修改证书界面
 * <p>
 * Lists the user's certificates with AlterCertificateAdapter. Tapping an editable version opens
 * AlterCertificateDetailActivity; when that screen answers 2 (name saved), the result is handed on
 * to the caller (MyCertificateActivity started this one for result 2) and this screen closes.
 */
public class AlterCertificateActivity extends BaseActivity implements IContract.IView,
        AlterCertificateAdapter.OnItem, PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener {

    /**
     * onActivityResult checks this code, so only results from the detail screen are passed on.
     */
    private static final int REQUEST_ALTER_DETAIL = 1;

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.rv_lesson_list)
    PullToRefreshRecyclerView rvLessonList;
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;

    private IContract.IPresenter iPresenter;
    private AlterCertificateAdapter mAdapter;
    /** Offset of the next request; 0 replaces the list, anything else appends. */
    private int start = 0;
    /**
     * Page size, and also the step by which start moves forward on load-more and back after a
     * failed page.
     */
    private int limit = 10;
    /**
     * The count from the last successful reply. It is 0 until one arrives, so a load-more before
     * then ends at once with no more data.
     */
    private int total;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_alter_certificate;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("修改证书");
        // The presenter takes this activity as its view, so list replies come back through
        // getCertificateList and getError.
        iPresenter = new PresenterImpl(this);
        rvLessonList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AlterCertificateAdapter(this);
        rvLessonList.setAdapter(mAdapter);
        rvLessonList.addHeaderView(textRow("证书上的姓名只允许修改一次，请点击可修改的证书进行修改。", 13, "#909EAB", 16));
        rvLessonList.setEmptyView(textRow("暂无证书", 14, "#909EAB", 48));
        rvLessonList.setPullRefreshEnabled(true);
        rvLessonList.setLoadMoreEnabled(true);
        rvLessonList.setRefreshAndLoadMoreListener(this);
        mAdapter.setOnItemClick(this);
    }

    @Override
    protected void initData() {
        loadFirstPage();
    }

    private void loadFirstPage() {
        // The error view is hidden first so that a retry from it shows only the loading view.
        isErrorViewVisible(View.GONE);
        isLoadingViewVisible(View.VISIBLE);
        // Resetting the offset makes the reply replace the list instead of appending to it.
        start = 0;
        iPresenter.getCertificateList(start, limit, LoginUtil.getToken(this));
    }

    /**
     * A plain text row for the list header and the empty view.
     */
    private TextView textRow(String text, int sizeSp, String color, int paddingDp) {
        TextView tv = new TextView(this);
        // Converts dp to pixels. For example, 16 dp on a screen of density 2.0 gives 32 px, and
        // the cast drops any fraction.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp, getResources().getDisplayMetrics());
        int side = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setPadding(side, pad, side, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        // parseColor takes the "#RRGGBB" strings passed from initView; a malformed string would
        // throw IllegalArgumentException.
        tv.setTextColor(Color.parseColor(color));
        tv.setText(text);
        return tv;
    }

    @OnClick({R.id.iv_top_turn, R.id.tv_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn:
                finish();
                break;
            case R.id.tv_error:
                // When offline, the retry only shows a toast, and the error view stays up.
                if (!NetworkStateUtil.isNetWorkConnected(this)) {
                    ToastsUtils.centerToast(this, "已进入无网络次元，请检查网络设置！");
                    return;
                }
                loadFirstPage();
                break;
            default:
                break;
        }
    }

    /**
     * The row and its edit button both land here. Only a version whose flag reads "1" can still be
     * edited; the others have used their one change.
     */
    @Override
    public void setOnItem(View view, int tag, CertificateBean.DataBean.ListBean listBean, String type) {
        boolean editable;
        // Only "en" picks the English flag; any other type, null included, is checked against the
        // Chinese flag.
        if ("en".equals(type)) {
            editable = "1".equals(listBean.getCanEnEdit());
        } else {
            editable = "1".equals(listBean.getCanEdit());
        }
        if (!editable) {
            ToastsUtils.centerToast(this, "该证书姓名已修改过，不能再次修改");
            return;
        }
        Intent intent = new Intent(this, AlterCertificateDetailActivity.class);
        intent.putExtra("intent_certUrl", listBean.getBgUrl());
        intent.putExtra("intent_certNum", listBean.getCertNum());
        intent.putExtra("intent_certName", listBean.getName());
        intent.putExtra("intent_certTitle", listBean.getCourseTitle());
        intent.putExtra("intent_enCerUrl", listBean.getEnCertUrl());
        intent.putExtra("intent_certEnName", listBean.getEnName());
        // The version sent on is reduced to exactly "en" or "cn".
        intent.putExtra("intent_typeVersion", "en".equals(type) ? "en" : "cn");
        startActivityForResult(intent, REQUEST_ALTER_DETAIL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 2: the name was saved. It goes back to the caller with the detail's extras.
        if (requestCode == REQUEST_ALTER_DETAIL && resultCode == 2) {
            // If the detail screen returned no Intent, the one that launched this screen is sent
            // back, so the caller still gets an Intent.
            setResult(2, data != null ? data : getIntent());
            finish();
        }
    }

    @Override
    public void onRecyclerViewRefresh() {
        // Pull-to-refresh starts again from offset 0 without the loading overlay; the list's own
        // indicator shows progress, and refreshUI ends it.
        start = 0;
        iPresenter.getCertificateList(start, limit, LoginUtil.getToken(this));
    }

    @Override
    public void onRecyclerViewLoadMore() {
        // With total 23 and limit 10, requests go to offsets 0, 10 and 20. Once the adapter
        // reports at least 23, load-more only marks that there is no more data.
        if (mAdapter.getItemCount() >= total) {
            rvLessonList.setNoMoreDate(true);
        } else {
            start += limit;
            iPresenter.getCertificateList(start, limit, LoginUtil.getToken(this));
        }
    }

    @Override
    public void getCertificateList(int code, String message, List<CertificateBean.DataBean.ListBean> listBeans, int count) {
        isLoadingViewVisible(View.GONE);
        isErrorViewVisible(View.GONE);
        // Code 502 ends the session: it shows the message, logs out and closes the screen without
        // touching the list.
        if (code == 502) {
            ToastsUtils.centerToast(this, message);
            LoginUtil.loginOut(this, this);
            finish();
            return;
        }
        if (code == 0) {
            total = count;
            // An empty adapter also takes the replace path, even when the offset is past 0.
            if (start == 0 || mAdapter.getItemCount() == 0) {
                mAdapter.setNewData(listBeans);
            } else {
                mAdapter.loadMore(listBeans);
            }
            refreshUI();
            // rvLessonList becomes null when the binding's unbind runs, so a reply that arrives
            // after teardown skips this step.
            if (rvLessonList != null && mAdapter.getItemCount() >= total) {
                rvLessonList.setNoMoreDate(true);
            }
        } else {
            refreshUI();
            // Moving back one page means the next load-more asks for the same page again. For
            // example, a failure at offset 20 leaves start at 10, and the next load-more requests
            // 20. At offset 0 it stays 0.
            if (start > 0) {
                start -= limit;
            }
            ToastsUtils.centerToast(this, message);
            isErrorViewVisible(View.VISIBLE);
        }
    }

    @Override
    public void getError(String message) {
        Log.d("请求失败", String.valueOf(message));
        refreshUI();
        // A failed page keeps the offset of the last page that arrived.
        if (start > 0) {
            start -= limit;
        }
        isLoadingViewVisible(View.GONE);
        isErrorViewVisible(View.VISIBLE);
    }

    private void refreshUI() {
        // Only one indicator is ended per call: the load-more indicator if it is running,
        // otherwise the refresh indicator.
        if (rvLessonList != null) {
            if (rvLessonList.isLoading()) {
                rvLessonList.loadMoreComplete();
            } else if (rvLessonList.isRefreshing()) {
                rvLessonList.refreshComplete();
            }
        }
    }

    private void isLoadingViewVisible(int visibility) {
        if (llLoadingView != null) {
            llLoadingView.setVisibility(visibility);
        }
    }

    private void isErrorViewVisible(int visibility) {
        if (llErrorView != null) {
            llErrorView.setVisibility(visibility);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the binding has already cleared the field.
        if (rvLessonList != null) {
            rvLessonList.destroy();
        }
    }

    /**
     * This callback and the ones after it have empty bodies, since this screen requests only the
     * certificate list.
     */
    @Override
    public void savePrefaceQuestion(int code, String message) {

    }

    @Override
    public void getPrefaceQuestion(int code, String message, List<CoursePrefaceBean.DataBean.QuestionsBean> questionsBeans) {

    }

    @Override
    public void goSort(int code, String message) {

    }

    @Override
    public void getBuyLessons(int code, String message, List<BigCourseGeneralBean> recommendBeans, List<MyBigLessonBean.DataBean.CourseBean> courseBeans, List<MyExpireLessonBean.DataBean.CourseBean> expireCourseBeans, List<OpenLessonChildBean> openCourseBeans, List<MyBigLessonBean.DataBean.SortBean> sortBeans, int total) {

    }

    @Override
    public void getMoreRelatedLessons(int code, String message, List<BigCourseGeneralBean> courseBeans) {

    }

    @Override
    public void certificateSearch(int code, String message, String etCode, String certUrl, String courseTitle, String certNum, String nameCN, String nameEN, String enCertUrl, String canEnEdit) {

    }
}
