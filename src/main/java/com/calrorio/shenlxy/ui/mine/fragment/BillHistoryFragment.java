/*
 * Shows the signed-in user's invoice history as a paged, pull-to-refresh list and opens a detail
 * screen when an entry is tapped. Every load calls the presenter's billHistoryList with the shared
 * start offset, limit and login token, and the presenter answers through billHistoryList or
 * getError on this view. The start field decides whether a response replaces the list (start 0,
 * from initData, refresh, resume or a first-page retry) or is appended to it (load more). The
 * total taken from each successful response decides when paging stops, and refreshUI ends
 * whichever spinner is active after every answer while the loading and error panels are toggled
 * around requests.
 */
package com.calrorio.shenlxy.ui.mine.fragment;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseFragment;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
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
import com.calrorio.shenlxy.ui.mine.activity.BillDetailActivity;
import com.calrorio.shenlxy.ui.mine.adapter.BillHistoryAdapter;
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
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's item-click listener, the list's refresh and load-more listener, and the
 * presenter's view, so all three lead back into this fragment.
 */
public class BillHistoryFragment extends BaseFragment implements BillHistoryAdapter.onItem, PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener, IContract.IView {

    @BindView(R.id.rv_order_list)
    PullToRefreshRecyclerView rvOrderList;
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;
    @BindView(R.id.tv_error)
    TextView tvError;

    private BillHistoryAdapter billHistoryAdapter;
    /**
     * Record count reported by the last successful response; it is compared with the adapter's
     * item count to stop paging.
     */
    private int total;

    private IContract.IPresenter iPresenter;
    /**
     * Offset of the most recent request; when a response arrives while this is 0, it replaces the
     * list instead of being appended.
     */
    private int start = 0;
    /**
     * Page size sent with every request; load more advances start by the literal 10, which equals
     * this value.
     */
    private int limit = 10;
    /**
     * Views inside the empty-list layout; they are not bound by ButterKnife, so they are looked up
     * on the inflated view instead.
     */
    private TextView tv_title, tv_bill_explain;


    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_bill_history;
    }

    @Override
    protected void initView(View view) {
        // The presenter has to exist before initData or onResume run, because both call it
        // straight away.
        iPresenter = new PresenterImpl(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvOrderList.setLayoutManager(linearLayoutManager);
        billHistoryAdapter = new BillHistoryAdapter(getActivity());
        rvOrderList.setAdapter(billHistoryAdapter);
        billHistoryAdapter.setOnItemClick(this);
        rvOrderList.setPullRefreshEnabled(true);
        rvOrderList.setLoadMoreEnabled(true);
        rvOrderList.setRefreshAndLoadMoreListener(this);
        // Inflated with no parent and shown by the list when it has no items; its explanation text
        // is refilled from each successful response.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_bill_bottom, null);
        tv_title = emptyView.findViewById(R.id.tv_title);
        tv_bill_explain = emptyView.findViewById(R.id.tv_bill_explain);
        // Html.fromHtml colours only the leading asterisk red, ahead of the reminder title.
        tv_title.setText(Html.fromHtml("<font color=\"#E83D2C\">*</font>温馨提示"));
        rvOrderList.setEmptyView(emptyView);
    }

    @Override
    protected void initData() {
        // Resetting start makes the coming response replace any items already in the list.
        start = 0;
        iPresenter.billHistoryList(start, limit, LoginUtil.getToken(getActivity()));
    }


    @Override
    public void onRecyclerViewRefresh() {
        start = 0;
        iPresenter.billHistoryList(start, limit, LoginUtil.getToken(getActivity()));
    }

    @Override
    public void onRecyclerViewLoadMore() {
        // Example with total 25 and pages of 10: after the first and second pages the sizes 10 and
        // 20 are below 25, so start moves to 10 and then to 20; once 25 items are loaded, the next
        // pull marks no more data and sends no request.
        if (billHistoryAdapter.getListSize() >= total) {
            rvOrderList.setNoMoreDate(true);
            return;
        }
        start += 10;
        iPresenter.billHistoryList(start, limit, LoginUtil.getToken(getActivity()));

    }


    @Override
    public void setOnItem(View view, BillHistoryBean.DataBean.ListBean data, List<InvoiceTextBean> invoice_text) {
        Intent intent = new Intent(getActivity(), BillDetailActivity.class);
        // The tapped bill and the full invoice-text list go out as extras under these keys, which
        // the detail screen has to read by the same names; the list is cast to use the
        // Serializable overload of putExtra.
        intent.putExtra("intent_bill_detail", data);
        intent.putExtra("intent_bill_content", (Serializable) invoice_text);
        startActivity(intent);
    }


    // 请求数据失败
    @Override
    public void getError(String message) {
        LogcatUtil.d("请求失败",message);
        // The loading panel is hidden and the error panel shown whatever page failed, and
        // refreshUI clears a pending spinner so the list can be pulled again.
        isLoadingViewVisible(View.GONE);
        isErrorViewVisible(View.VISIBLE);
        refreshUI();
    }

    //我的订单列表
    @Override
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.ListBean> listBeans, int total) {

    }

    //开票历史列表
    @Override
    public void billHistoryList(int code, String message, List<BillHistoryBean.DataBean.ListBean> data, int total, List<InvoiceTextBean> invoice_text, String billing_explanation) {
        isLoadingViewVisible(View.GONE);
        // Code 502 shows the message, clears the login through exitApp and finishes the host
        // activity, returning before any list update.
        if (code == 502) {
            ToastsUtils.centerToast(getActivity(), message);
            isErrorViewVisible(View.VISIBLE);
            LoginUtil.exitApp(getActivity());
            getActivity().finish();
            return;
        }
        if (code == 0) {
            isErrorViewVisible(View.GONE);
            // The total and the explanation text change only on code 0, so any other code keeps
            // the values from the last success.
            this.total = total;
            tv_bill_explain.setText(billing_explanation);
            // start still holds this request's offset: 0 means a fresh first page, which is stored
            // together with its invoice_text, while later pages only append items and keep the
            // earlier invoice_text.
            if (start == 0) {
                billHistoryAdapter.setNewData(data, invoice_text);
            } else {
                billHistoryAdapter.loadMore(data);
            }
            refreshUI();
        } else {
            // Any other code shows the error panel and leaves the items already in the list in
            // place.
            isErrorViewVisible(View.VISIBLE);
            refreshUI();
        }
    }

    //开票申请内容
    @Override
    public void getLastBillInfo(int code, String msg, LastBillInfoBean.DataBean billInfoBean, AddressBean addressBean, boolean haveAddress) {

    }

    //提交开票申请
    @Override
    public void submitBillApply(int code, String msg, String payment, String invoiceType, String alipayOrder, WeChatBean weChatBean) {

    }

    //开票申请列表
    @Override
    public void billApplyList(int code, String msg, List<ApplyBillBean.DataBean.ListBean> listBeans, String explain, String tips) {

    }


    @OnClick(R.id.tv_error)
    public void onViewClicked(View view) {
        // Retry reuses the current start, so it asks again for the same offset that failed: the
        // first page replaces the list and a later page is appended.
        switch (view.getId()) {
            case R.id.tv_error:
                isErrorViewVisible(View.GONE);
                isLoadingViewVisible(View.VISIBLE);
                iPresenter.billHistoryList(start, limit, LoginUtil.getToken(getActivity()));
                break;
        }
    }

    //设置加载视图可见性
    private void isLoadingViewVisible(int type) {
        // These views are null once the binding has been unbound, so a response that arrives late
        // does not touch a released view.
        if (llLoadingView != null) {
            llLoadingView.setVisibility(type);
        }
    }

    //设置错误视图可见性
    private void isErrorViewVisible(int type) {
        // Same null guard as the loading panel, for responses that arrive after unbind.
        if (llErrorView != null) {
            llErrorView.setVisibility(type);
        }
    }

    /**
     * 刷新UI
     */
    public void refreshUI() {
        // At most one state is ended per call: an active load-more comes first, and
        // refreshComplete runs only when a refresh is in progress.
        if (rvOrderList != null) {
            if (rvOrderList.isLoading()) {
                rvOrderList.loadMoreComplete();
            } else {
                if (rvOrderList.isRefreshing()) {
                    rvOrderList.refreshComplete();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page on every resume, so start is reset to 0 and the list is replaced.
        start = 0;
        iPresenter.billHistoryList(start, limit, LoginUtil.getToken(getActivity()));
    }

    @Override
    public void getDIYLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type) {

    }

    @Override
    public void getCommonLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type, boolean isMergeCourse, String lessonId) {

    }

    //修改头像、手机号、密码
    @Override
    public void alertAvatar(int code, String msg, String avatar) {

    }

    @Override
    public void alertTelBindInfo(int code, String msg) {

    }

    @Override
    public void alertEmailBindInfo(int code, String msg) {

    }

    @Override
    public void alertPasswordBindInfo(int code, String msg) {

    }

    //编辑资料
    @Override
    public void alertUserInfo(int code, String msg) {

    }

    @Override
    public void getTelVerifyCode(int code, String msg, String phone, String verifiedToken) {

    }

    @Override
    public void getEmailVerifyCode(int code, String msg, String email, String emailToken) {

    }

    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authenticationBean) {

    }

    @Override
    public void nonPayOrderDetail(int code, String msg, NoPayOrderDetailInfoBean.DataBean noPayOrderDetailBean, List<AddTeacherInfoBean> addTeacherInfoBeanList) {

    }

    @Override
    public void saveAddress(int code, String msg) {

    }

    @Override
    public void saveAlter(int code, String msg) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String url) {

    }

    @Override
    public void goTelAuthentication(int code, String msg) {

    }

    @Override
    public void goEmailAuthentication(int code, String msg) {

    }

    @Override
    public void goPasswordAuthentication(int code, String msg) {

    }

    //续费跳转
    @Override
    public void nonPayOrderRenewDetail(int code, String msg, NoPayRenewOrderDetailInfoBean noPayRenewOrderDetailInfoBean) {

    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

    }

    @Override
    public void saveInterestLabel(int code, String msg, int dataLength) {

    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> listBeans, ArrayList<Integer> selectIds, int maxNumber) {

    }

    @Override
    public void getBuyLessons(int code, String msg, List<MyExpireLessonBean.DataBean.CourseBean> courseBeans, int total) {

    }

    @Override
    public void getCollectLessons(int code, String msg, List<BigCourseGeneralBean> lessonBeans, List<OpenCourseGeneralBean> openCourseList, int total) {

    }

    //取消微信绑定
    @Override
    public void cancelWeChatBind(int code, String msg) {

    }

    @Override
    public void getMessageCenter(int code, String msg, List<MessageCenterBean.DataBean.ListBean> listBeans, int total) {

    }
    // 取消账号
    @Override
    public void cancelAccount(int code, String msg, String applyCode) {

    }


    //取消账号验证
    @Override
    public void cancelAccountVerify(int code, String msg, String isWx, String isStudent) {

    }

    @Override
    public void versionUpdate(int code, String msg, String version, String url, String note, int type, String cartCount, String newNotificationNum) {

    }
}
