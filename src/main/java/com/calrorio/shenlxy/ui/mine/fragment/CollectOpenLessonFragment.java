/*
 * Shows the user's collected open courses as a paged grid with pull-to-refresh and load-more,
 * acting as the view that a PresenterImpl reports back to. Every request goes through
 * iPresenter.getCollectLessons with the shared offset start, the page size limit, the type
 * "openCourse" and the login token. The results arrive in the callback getCollectLessons, which
 * uses start to decide whether to replace the list or append to it, and stores the server count in
 * total for later load-more checks. Loading and error overlays are switched on and off around each
 * result, and a 502 code sends the host activity to log out.
 */
package com.calrorio.shenlxy.ui.mine.fragment;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseFragment;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.calrorio.shenlxy.ui.course.adapter.CollectOpenAdapter;
import com.calrorio.shenlxy.ui.course.entity.BigCourseGeneralBean;
import com.calrorio.shenlxy.ui.course.entity.MyExpireLessonBean;
import com.calrorio.shenlxy.ui.course.entity.OpenCourseGeneralBean;
import com.calrorio.shenlxy.ui.home.entity.AddTeacherInfoBean;
import com.calrorio.shenlxy.ui.home.entity.ConfigBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
import com.calrorio.shenlxy.ui.home.entity.InterestLabelBean;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.entity.WeChatBean;
import com.calrorio.shenlxy.ui.mine.activity.MyCollectLessonActivity;
import com.calrorio.shenlxy.ui.mine.entity.AddressBean;
import com.calrorio.shenlxy.ui.mine.entity.ApplyBillBean;
import com.calrorio.shenlxy.ui.mine.entity.AuthenticationBean;
import com.calrorio.shenlxy.ui.mine.entity.BillHistoryBean;
import com.calrorio.shenlxy.ui.mine.entity.InvoiceTextBean;
import com.calrorio.shenlxy.ui.mine.entity.LastBillInfoBean;
import com.calrorio.shenlxy.ui.mine.entity.MessageCenterBean;
import com.calrorio.shenlxy.ui.mine.entity.MyOrderBean;
import com.calrorio.shenlxy.ui.mine.entity.NoPayOrderDetailInfoBean;
import com.calrorio.shenlxy.ui.mine.entity.NoPayRenewOrderDetailInfoBean;
import com.calrorio.shenlxy.ui.mine.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.mine.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.NetworkStateUtil;
import com.calrorio.shenlxy.utils.tool.ScreenUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Of the IContract.IView callbacks, only getError and getCollectLessons do any work here; the rest
 * are empty bodies.
 */
public class CollectOpenLessonFragment extends BaseFragment implements PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener, IContract.IView {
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

    /**
     * Holds the open-course items shown so far; its list size is compared with total to stop
     * paging.
     */
    private CollectOpenAdapter mAdapter;
    /**
     * Created in initView with this fragment as its view, so every request path below needs
     * initView to have run first.
     */
    private IContract.IPresenter iPresenter;
    private String type = "openCourse";
    /**
     * start is the server offset of the page being requested, limit is the page size, and total is
     * the full count last reported by the server; with start at 0, then 10, then 20, the pages
     * cover items 0-9, 10-19 and 20-29.
     */
    private int start = 0, limit = 10, total = 0;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_collect_course;
    }

    @Override
    protected void initView(View v) {
        iPresenter = new PresenterImpl(this);
        //空布局
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.sl_empty_my_collect_layout, null);
        TextView tvMessage = emptyView.findViewById(R.id.tv_message);
        // LinkMovementMethod is what lets the ClickableSpan receive taps, and the transparent
        // highlight stops the link from being tinted while pressed.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvMessage.setHighlightColor(Color.TRANSPARENT);
        try {
            SpannableString spannableString = new SpannableString("您还没有收藏任何课程，快去 课程中心 看看吧~");
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    ((MyCollectLessonActivity) getActivity()).backToMyCenter("open");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置文本颜色
                    ds.setColor(Color.parseColor("#0091FF"));
                    ds.setUnderlineText(true);
                }
            };
            // Offsets 14 to 18 (end exclusive) cover the four characters of the link text between
            // the two spaces, so editing the sentence means recounting these offsets.
            spannableString.setSpan(clickableSpan, 14, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvMessage.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tablets get four columns and everything else gets two.
        if (ScreenUtils.isPad(getActivity())) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
            rvLessonList.setLayoutManager(gridLayoutManager);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            rvLessonList.setLayoutManager(gridLayoutManager);
        }
        mAdapter = new CollectOpenAdapter(getActivity());
        rvLessonList.setAdapter(mAdapter);
        // The list is handed the prepared empty view, which carries the link back to the course
        // center.
        rvLessonList.setEmptyView(emptyView);
        rvLessonList.setPullRefreshEnabled(true);
        rvLessonList.setLoadMoreEnabled(true);//true:可加载,false:不可加载
        rvLessonList.setRefreshAndLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // Resetting start to 0 makes the callback treat the response as a fresh list rather than
        // an extra page.
        start = 0;
        //公开课分页 请求
        iPresenter.getCollectLessons(start, limit, type, LoginUtil.getToken(getActivity()));
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRecyclerViewRefresh() {
        // A refresh always asks for the first page again, and the callback then replaces the
        // current items.
        start = 0;
        //公开课分页 请求
        iPresenter.getCollectLessons(start, limit, type, LoginUtil.getToken(getActivity()));
    }

    /**
     * 上拉加载
     */
    @Override
    public void onRecyclerViewLoadMore() {
        // Stops paging once the adapter holds at least total items; with total 23, the pages at
        // offsets 0, 10 and 20 bring 10, 10 and 3 items, and the next load-more finds 23 >= 23.
        if (mAdapter.getListSize() >= total) {
            rvLessonList.setNoMoreDate(true);
            return;
        }
        // The offset moves by a fixed 10, which matches limit, and because start is non-zero the
        // response is appended.
        start += 10;
        //公开课分页 请求
        iPresenter.getCollectLessons(start, limit, type, LoginUtil.getToken(getActivity()));
    }

    /**
     * 重置
     */
    public void refreshUI() {
        // rvLessonList can be null once onDestroy or unbind has run, so a late response must not
        // touch it.
        if (rvLessonList != null) {
            // Only one of the two states is ended per call, with load-more checked before refresh.
            if (rvLessonList.isLoading()) {//是加载，则关闭loadMore状态
                rvLessonList.loadMoreComplete();
            } else if (rvLessonList.isRefreshing()) {//是刷新，则关闭refresh状态
                rvLessonList.refreshComplete();
            }
        }
    }


    @Override
    public void getError(String message) {
        // On failure the error overlay replaces the loading overlay, and any active spinner is
        // stopped.
        Log.d("请求失败", message);
        isErrorViewVisible(View.VISIBLE);
        isLoadingViewVisible(View.GONE);
        refreshUI();
    }

    @Override
    public void getCollectLessons(int newCode, String newMessage, List<BigCourseGeneralBean> bigCourseGeneralBeans, List<OpenCourseGeneralBean> openCourseGeneralBeans, int count) {
        // Both overlays are hidden first, so each branch below shows only what it needs.
        isErrorViewVisible(View.GONE);
        isLoadingViewVisible(View.GONE);
        // Code 502 shows the server message, reveals the error view and asks the host activity to
        // log out, then returns before touching the list.
        if (newCode == 502) {
            ToastsUtils.centerToast(getActivity(), newMessage);
            isErrorViewVisible(View.VISIBLE);
            ((MyCollectLessonActivity) (getActivity())).loginOut();
            return;
        }
        // Code 0 is success: count becomes the new total, and start == 0 decides between replacing
        // the data (first page, refresh or retry) and appending it (load-more).
        if (newCode == 0) {
            total = count;
            if (start == 0) {
                mAdapter.setNewData(openCourseGeneralBeans);
            } else {
                mAdapter.loadMore(openCourseGeneralBeans);
            }
            // Stops whichever spinner is active, load-more or pull-to-refresh.
            refreshUI();
        } else {
            // Any other code keeps the current items, shows the error view and ends the spinner.
            isErrorViewVisible(View.VISIBLE);
            refreshUI();
        }
    }


    @OnClick(R.id.tv_error)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_error://点击重新加载
                // A state of -1 keeps the error view up and sends no request, while any other
                // state shows loading and reloads from offset 0.
                int state = NetworkStateUtil.getNetWorkState(getActivity());
                if (state == -1) {
                    isErrorViewVisible(View.VISIBLE);
                    isLoadingViewVisible(View.GONE);
                } else {
                    isErrorViewVisible(View.GONE);
                    isLoadingViewVisible(View.VISIBLE);
                    start = 0;
                    iPresenter.getCollectLessons(start, limit, type, LoginUtil.getToken(getActivity()));
                }
                break;
        }
    }


    /**
     * 是否加载中视图
     *
     * @param visibility
     */
    private void isLoadingViewVisible(int visibility) {
        // The null check covers calls that arrive after the bindings have been cleared.
        if (llLoadingView != null)
            llLoadingView.setVisibility(visibility);
    }

    /**
     * 是否错误视图
     *
     * @param visibility
     */
    private void isErrorViewVisible(int visibility) {
        if (llErrorView != null)
            llErrorView.setVisibility(visibility);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list is destroyed and then nulled, which is why the other methods check rvLessonList
        // for null.
        if (rvLessonList != null) {
            rvLessonList.destroy();
            rvLessonList = null;
        }
    }

    @Override
    public void alertAvatar(int code, String msg, String avatar) {}

    @Override
    public void alertEmailBindInfo(int code, String msg) {}

    @Override
    public void alertPasswordBindInfo(int code, String msg) {}

    @Override
    public void alertTelBindInfo(int code, String msg) {}

    @Override
    public void alertUserInfo(int code, String msg) {}

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {}

    @Override
    public void billApplyList(int code, String msg, List<ApplyBillBean.DataBean.ListBean> listBeans, String explain, String tips) {}

    @Override
    public void billHistoryList(int code, String msg, List<BillHistoryBean.DataBean.ListBean> listBeans, int total,
            List<InvoiceTextBean> invoiceTextBeans, String tips) {}

    @Override
    public void cancelAccount(int code, String msg, String applyCode) {}

    @Override
    public void cancelAccountVerify(int code, String msg, String isWx, String isStudent) {}

    @Override
    public void cancelWeChatBind(int code, String msg) {}

    @Override
    public void discountConversion(int code, String msg) {}

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {}

    @Override
    public void getBuyLessons(int code, String msg, List<MyExpireLessonBean.DataBean.CourseBean> courseBeans, int total) {}

    @Override
    public void getCommonLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type,
            boolean isMergeCourse, String lessonId) {}

    @Override
    public void getDIYLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type) {}

    @Override
    public void getDownloadUr(int code, String msg, String url) {}

    @Override
    public void getEmailVerifyCode(int code, String msg, String email, String emailToken) {}

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> listBeans,
            ArrayList<Integer> selectIds, int maxNumber) {}

    @Override
    public void getLastBillInfo(int code, String msg, LastBillInfoBean.DataBean billInfoBean, AddressBean addressBean, boolean haveAddress) {}

    @Override
    public void getMessageCenter(int code, String msg, List<MessageCenterBean.DataBean.ListBean> listBeans, int total) {}

    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authenticationBean) {}

    @Override
    public void getTelVerifyCode(int code, String msg, String phone, String verifiedToken) {}

    @Override
    public void goEmailAuthentication(int code, String msg) {}

    @Override
    public void goPasswordAuthentication(int code, String msg) {}

    @Override
    public void goTelAuthentication(int code, String msg) {}

    @Override
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.ListBean> listBeans, int total) {}

    @Override
    public void nonPayOrderDetail(int code, String msg, NoPayOrderDetailInfoBean.DataBean noPayOrderDetailBean,
            List<AddTeacherInfoBean> addTeacherInfoBeanList) {}

    @Override
    public void nonPayOrderRenewDetail(int code, String msg, NoPayRenewOrderDetailInfoBean noPayRenewOrderDetailInfoBean) {}

    @Override
    public void saveAddress(int code, String msg) {}

    @Override
    public void saveAlter(int code, String msg) {}

    @Override
    public void saveInterestLabel(int code, String msg, int dataLength) {}

    @Override
    public void submitBillApply(int code, String msg, String payment, String invoiceType, String alipayOrder, WeChatBean weChatBean) {}

    @Override
    public void versionUpdate(int code, String msg, String version, String url, String note, int type, String cartCount, String newNotificationNum) {}

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {}

}
