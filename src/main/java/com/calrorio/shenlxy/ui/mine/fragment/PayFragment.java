/*
 * Shows the user's paid orders as a paged list, 10 per request, fetched through the presenter's
 * myOrder call with the login token. Replies come back through the myOrder callback, which
 * replaces the adapter's data when start is 0 and appends otherwise, so start is shared state
 * between the request side and the reply side. The SmartRefreshLayout pull resets to the first
 * page, the list's load-more moves the offset forward, and the error view's retry repeats the last
 * request. initView must run before initData, because it creates the presenter and adapter that
 * initData and the callbacks use.
 */
package com.calrorio.shenlxy.ui.mine.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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
import com.calrorio.shenlxy.ui.mine.activity.OrderDetailActivity;
import com.calrorio.shenlxy.ui.mine.adapter.PayAdapter;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Of the many presenter callbacks this class implements, only getError and myOrder act; the rest
 * are left empty.
 */
public class PayFragment extends BaseFragment implements PayAdapter.onItem, PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener, OnRefreshListener, IContract.IView {

    @BindView(R.id.rv_order_list)
    PullToRefreshRecyclerView rvOrderList;

    /**
     * Total order count from the last successful reply; load-more compares the adapter's size
     * against it to decide whether more pages exist.
     */
    private int total;
    /**
     * Order status filter sent with every myOrder request from this screen.
     */
    private String status = "paid";
    /**
     * Offset of the page being requested; the reply handler reads it to choose between replacing
     * and appending, so it must be set before each request.
     */
    private int start = 0;
    /**
     * Page size sent with each request; offsets advance in steps of 10, e.g. 0, 10, 20.
     */
    private int limit = 10;
    private PayAdapter payAdapter;
    /**
     * Inflated once in initView and given to the list as its empty view, with the order-specific
     * icon and text.
     */
    private View emptyLayout;
    private ImageView iv_emptyImage;
    private TextView tv_emptyContent;
    /**
     * Captured from the first SmartRefreshLayout pull; until then it is null and refreshUI skips
     * finishRefresh.
     */
    private RefreshLayout refreshlayout;

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;

    /**
     * Every request goes through the presenter, and its results return to the IView methods below.
     */
    private IContract.IPresenter iPresenter;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;
    @BindView(R.id.tv_error)
    TextView tvError;

    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView(View view) {
        iPresenter = new PresenterImpl(this);
        // Inflated without a parent because the list, not a layout, owns it as the empty view.
        emptyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.sl_empty_visible_layout, null);
        iv_emptyImage = emptyLayout.findViewById(R.id.iv_emptyImage);
        tv_emptyContent = emptyLayout.findViewById(R.id.tv_emptyContent);
        iv_emptyImage.setImageResource(R.mipmap.empty_order_icon);
        tv_emptyContent.setText(R.string.emptyOrder);
        iPresenter = new PresenterImpl(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvOrderList.setLayoutManager(manager);
        payAdapter = new PayAdapter(getActivity());
        rvOrderList.setAdapter(payAdapter);
        rvOrderList.setEmptyView(emptyLayout);

        payAdapter.setOnItemClick(this);

        // The list's own pull-to-refresh is off because refreshing is handled by the
        // SmartRefreshLayout wired below; the list only does load-more.
        rvOrderList.setPullRefreshEnabled(false);
        rvOrderList.setLoadMoreEnabled(true);
        rvOrderList.setRefreshAndLoadMoreListener(this);
        srlRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // Resetting start makes the reply replace any existing adapter data instead of appending
        // to it.
        start = 0;
        iPresenter.myOrder(status, start, limit, LoginUtil.getToken(getActivity()));
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        this.refreshlayout = refreshlayout;
        // Going back to offset 0 makes myOrder call setNewData, so a pull replaces the list with
        // the first page.
        start = 0;
        iPresenter.myOrder(status, start, limit, LoginUtil.getToken(getActivity()));
    }

    @Override
    public void onRecyclerViewRefresh() {

    }

    @Override
    public void onRecyclerViewLoadMore() {
        // Stops paging once the adapter holds the server total, e.g. total 23 with pages at 0, 10
        // and 20 loaded gives 23 items, so the next load-more only marks no more data.
        if (payAdapter.getListSize() >= total) {
            rvOrderList.setNoMoreDate(true);
            return;
        }
        // Advancing before the request makes the reply see a non-zero start and append.
        start += 10;
        iPresenter.myOrder(status, start, limit, LoginUtil.getToken(getActivity()));
    }

    @Override
    public void setOnItem(MyOrderBean.DataBean.ListBean list) {
        MobclickAgent.onEvent(getActivity(), "wodedingdan_dingdanliebiao_onclick");
        LoginUtil.setPaySource(getActivity(), "order");
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        intent.putExtra("intent_orderDetail", list);
        startActivity(intent);
    }

    @Override
    public void getError(String msg) {

        // Hides the loading view and shows the error view, then refreshUI ends whichever spinner
        // is active.
        LogcatUtil.d("请求失败", msg);

        isLoadingViewVisible(View.GONE);
        isErrorViewVisible(View.VISIBLE);
        refreshUI();

    }

    @Override
    public void myOrder(int errorCode, String msg, List<MyOrderBean.DataBean.ListBean> list, int total) {
        isLoadingViewVisible(View.GONE);
        // On 502 the user is logged out and the hosting activity is finished, so no spinner
        // cleanup or list update follows.
        if (errorCode == 502) {
            ToastsUtils.centerToast(getActivity(), msg);
            isErrorViewVisible(View.VISIBLE);
            LoginUtil.exitApp(getActivity());
            getActivity().finish();

            return;
        } else if (errorCode == 0) {
            isErrorViewVisible(View.GONE);
            this.total = total;
            // start is 0 after initData, after a pull, or on a retry of the first page, so the
            // reply replaces the data; otherwise it is a further page and is appended.
            if (start == 0) {
                payAdapter.setNewData(list);
            } else {
                payAdapter.loadMore(list);
            }
            refreshUI();
        } else {
            isErrorViewVisible(View.VISIBLE);
            refreshUI();
        }

    }

    @OnClick(R.id.tv_error)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_error:
                isErrorViewVisible(View.GONE);
                isLoadingViewVisible(View.VISIBLE);
                iPresenter.myOrder(status, start, limit, LoginUtil.getToken(getActivity()));
                break;
        }
    }

    /**
     * 是否显示加载失败view
     *
     * @param isVisible
     */
    private void isErrorViewVisible(int isVisible) {
        // Bound views are nulled when the binding is cleared, so a reply arriving after that must
        // not touch them.
        if (llErrorView != null) {
            llErrorView.setVisibility(isVisible);
        }
    }

    /**
     * 是否显示加载view
     *
     * @param isVisible
     */
    private void isLoadingViewVisible(int isVisible) {
        if (llLoadingView != null) {
            llLoadingView.setVisibility(isVisible);
        }
    }

    /**
     * Ends the SmartRefreshLayout pull if one was ever started, then completes the list's
     * load-more, or its refresh if no load-more is in progress; it is called after every reply so
     * no spinner stays running.
     */
    public void refreshUI() {
        if (refreshlayout != null) {
            refreshlayout.finishRefresh();
        }
        if (rvOrderList != null) {
            // Load-more is checked first, and only one of the two completions runs per call.
            if (rvOrderList.isLoading()) {
                rvOrderList.loadMoreComplete();
            } else if (rvOrderList.isRefreshing()) {
                rvOrderList.refreshComplete();
            }
        }
    }

    /**
     * The remaining callbacks belong to the shared presenter contract and are unused on this
     * screen.
     */
    @Override
    public void saveInterestLabel(int code, String msg, int dataLength) {

    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> listBeans, ArrayList<Integer> selectIds, int maxNumber) {

    }

    @Override
    public void alertUserInfo(int code, String msg) {

    }

    @Override
    public void alertAvatar(int code, String msg, String avatar) {

    }

    @Override
    public void getDIYLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type) {

    }

    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authenticationBean) {

    }

    @Override
    public void alertPasswordBindInfo(int code, String msg) {

    }

    @Override
    public void alertTelBindInfo(int code, String msg) {

    }

    @Override
    public void alertEmailBindInfo(int code, String msg) {

    }

    @Override
    public void getEmailVerifyCode(int code, String msg, String email, String emailToken) {

    }

    @Override
    public void getTelVerifyCode(int code, String msg, String phone, String verifiedToken) {

    }

    @Override
    public void versionUpdate(int code, String msg, String version, String url, String note, int type, String cartCount, String newNotificationNum) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String url) {

    }

    @Override
    public void getMessageCenter(int code, String msg, List<MessageCenterBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void getLastBillInfo(int code, String msg, LastBillInfoBean.DataBean billInfoBean, AddressBean addressBean, boolean haveAddress) {

    }

    @Override
    public void saveAddress(int code, String msg) {

    }

    @Override
    public void saveAlter(int code, String msg) {

    }

    @Override
    public void getCollectLessons(int code, String msg, List<BigCourseGeneralBean> lessonBeans, List<OpenCourseGeneralBean> openCourseList, int total) {

    }

    @Override
    public void getCommonLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type, boolean isMergeCourse, String lessonId) {

    }

    @Override
    public void getBuyLessons(int code, String msg, List<MyExpireLessonBean.DataBean.CourseBean> courseBeans, int total) {

    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void cancelWeChatBind(int code, String msg) {

    }

    @Override
    public void nonPayOrderDetail(int code, String msg, NoPayOrderDetailInfoBean.DataBean noPayOrderDetailBean, List<AddTeacherInfoBean> addTeacherInfoBeanList) {

    }

    @Override
    public void nonPayOrderRenewDetail(int code, String msg, NoPayRenewOrderDetailInfoBean noPayRenewOrderDetailInfoBean) {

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

    @Override
    public void cancelAccountVerify(int code, String msg, String isWx, String isStudent) {

    }

    @Override
    public void cancelAccount(int code, String msg, String applyCode) {

    }

    @Override
    public void billHistoryList(int code, String msg, List<BillHistoryBean.DataBean.ListBean> listBeans, int total, List<InvoiceTextBean> invoiceTextBeans, String tips) {

    }

    @Override
    public void billApplyList(int code, String msg, List<ApplyBillBean.DataBean.ListBean> listBeans, String explain, String tips) {

    }

    @Override
    public void submitBillApply(int code, String msg, String payment, String invoiceType, String alipayOrder, WeChatBean weChatBean) {

    }
}
