/*
 * Shows one page at a time of the user's orders with status "created", fetched through the
 * presenter and listed in a pull-to-refresh RecyclerView that pages as the user scrolls. Loads
 * start from offset 0 on resume, on a SmartRefreshLayout pull or on the retry button, and from a
 * growing offset on scroll-to-end. Results come back through myOrder or getError, which switch the
 * loading and error views and end any refresh or load-more spinner via refreshUI. Tapping an order
 * opens a detail screen chosen by the order's target type. The many other IContract.IView
 * callbacks have no body here.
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
import com.calrorio.shenlxy.ui.mine.activity.NoPayOrderActivity;
import com.calrorio.shenlxy.ui.mine.activity.NoPayRenewOrderActivity;
import com.calrorio.shenlxy.ui.mine.adapter.NonPayAdapter;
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

import java.util.ArrayList;
import java.util.List;

public class NonPayFragment extends BaseFragment implements IContract.IView
        ,NonPayAdapter.onItem
        ,PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener
        , OnRefreshListener {
    /**
     * Views below are filled by NonPayFragment_ViewBinding and set back to null by its unbind,
     * which is why the visibility helpers check for null.
     */
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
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
    private IContract.IPresenter iPresenter;

    private View emptyLayout;
    private ImageView iv_emptyImage;
    private TextView tv_emptyContent;
    private NonPayAdapter nonPayAdapter;
    /**
     * Order status filter sent with every myOrder request.
     */
    private String status="created";
    /**
     * Paging offset for the next request; reset to 0 for a full reload and advanced by 10 per
     * load-more page.
     */
    private int start=0;
    private int limit=10;
    /**
     * Server-side order count from the last successful response, used to decide when load-more
     * stops.
     */
    private int total;
    /**
     * Set only by onRefresh, so it stays null until the first SmartRefreshLayout pull and is
     * reused by refreshUI afterwards.
     */
    private RefreshLayout refreshlayout;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // The empty-state view is inflated with no parent because the RecyclerView shows it
        // through setEmptyView when the adapter has no rows.
        emptyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.sl_empty_visible_layout, null);
        iv_emptyImage = (ImageView) emptyLayout.findViewById(R.id.iv_emptyImage);
        tv_emptyContent = (TextView) emptyLayout.findViewById(R.id.tv_emptyContent);
        iv_emptyImage.setImageResource(R.mipmap.empty_order_icon);
        tv_emptyContent.setText(R.string.emptyOrder);
        // The presenter calls back into this fragment through the IContract.IView methods.
        iPresenter=new PresenterImpl(this);

        //订单列表
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        rvOrderList.setLayoutManager(linearLayoutManager);
        nonPayAdapter = new NonPayAdapter(getActivity());
        rvOrderList.setAdapter(nonPayAdapter);
        rvOrderList.setEmptyView(emptyLayout);
        nonPayAdapter.setOnItemClick(this);
        // Pull-to-refresh is handled by the surrounding SmartRefreshLayout, so the list only does
        // load-more.
        rvOrderList.setPullRefreshEnabled(false);
        rvOrderList.setLoadMoreEnabled(true);
        rvOrderList.setRefreshAndLoadMoreListener(this);
        srlRefresh.setOnRefreshListener(this);
    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> listBeans, ArrayList<Integer> selectIds, int maxNumber) {

    }

    @Override
    public void saveInterestLabel(int code, String msg, int dataLength) {

    }

    @Override
    public void alertUserInfo(int code, String msg) {

    }

    @Override
    public void alertAvatar(int code, String msg, String avatar) {

    }

    @Override
    public void getError(String error) {
        // On a failed request the error view replaces the loading view, and refreshUI stops any
        // active spinner so the user can pull again or tap retry.
        LogcatUtil.d("请求失败",error);
        isLoadingViewVisible(View.GONE);
        isErrorViewVisible(View.VISIBLE);
        refreshUI();
    }

    @Override
    public void myOrder(int code, String msg, final List<MyOrderBean.DataBean.ListBean> listBeans, int total) {
        isLoadingViewVisible(View.GONE);
        if (code==502){
            ToastsUtils.centerToast(getActivity(),msg);
            isErrorViewVisible(View.VISIBLE);
            LoginUtil.exitApp(getActivity());
            getActivity().finish();
        }else if (code==0){
            isErrorViewVisible(View.GONE);
            this.total = total;
            if (start == 0) {
                nonPayAdapter.setNewData(listBeans);
            }else {
                nonPayAdapter.loadMore(listBeans);
            }
            refreshUI();
        }else {
            isErrorViewVisible(View.VISIBLE);
            refreshUI();
        }
    }

    @Override
    public void goTelAuthentication(int code, String msg) {

    }

    @Override
    public void getTelVerifyCode(int code, String msg, String phone, String verifiedToken) {

    }

    @Override
    public void alertTelBindInfo(int code, String msg) {

    }

    @Override
    public void goPasswordAuthentication(int code, String msg) {

    }

    @Override
    public void alertPasswordBindInfo(int code, String msg) {

    }

    @Override
    public void goEmailAuthentication(int code, String msg) {

    }

    @Override
    public void getEmailVerifyCode(int code, String msg, String email, String emailToken) {

    }

    @Override
    public void alertEmailBindInfo(int code, String msg) {

    }

    @Override
    public void cancelWeChatBind(int code, String msg) {

    }

    @Override
    public void cancelAccount(int code, String msg, String applyCode) {

    }

    @Override
    public void cancelAccountVerify(int code, String msg, String isWx, String isStudent) {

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
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authenticationBean) {

    }

    @Override
    public void billApplyList(int code, String msg, List<ApplyBillBean.DataBean.ListBean> listBeans, String explain, String tips) {

    }

    @Override
    public void submitBillApply(int code, String msg, String payment, String invoiceType, String alipayOrder, WeChatBean weChatBean) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String url) {

    }

    @Override
    public void versionUpdate(int code, String msg, String version, String url, String note, int type, String cartCount, String newNotificationNum) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void getMessageCenter(int code, String msg, List<MessageCenterBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void getCommonLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type, boolean isMergeCourse, String lessonId) {

    }

    @Override
    public void getDIYLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type) {

    }

    @Override
    public void nonPayOrderDetail(int code, String msg, NoPayOrderDetailInfoBean.DataBean noPayOrderDetailBean, List<AddTeacherInfoBean> addTeacherInfoBeanList) {

    }

    @Override
    public void nonPayOrderRenewDetail(int code, String msg, NoPayRenewOrderDetailInfoBean noPayRenewOrderDetailInfoBean) {

    }

    @Override
    public void getCollectLessons(int code, String msg, List<BigCourseGeneralBean> lessonBeans, List<OpenCourseGeneralBean> openCourseList, int total) {

    }

    @Override
    public void getBuyLessons(int code, String msg, List<MyExpireLessonBean.DataBean.CourseBean> courseBeans, int total) {

    }

    @Override
    public void billHistoryList(int code, String msg, List<BillHistoryBean.DataBean.ListBean> listBeans, int total, List<InvoiceTextBean> invoiceTextBeans, String tips) {

    }

    @Override
    public void setOnItem(MyOrderBean.DataBean.ListBean listBean) {
        LoginUtil.setPaySource(getActivity(), "order");
        if (listBean.getTargetType().equals("course")){//正常
            Intent intent=new Intent(getActivity(), NoPayOrderActivity.class);
            intent.putExtra("intent_orderSn",listBean.getSn());
            startActivity(intent);
        }else if (listBean.getTargetType().equals("course_renew")){//续费
            Intent intent=new Intent(getActivity(), NoPayRenewOrderActivity.class);
            intent.putExtra("intent_orderSn",listBean.getSn());
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_error)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_error:
                // Retry reuses the current start, so a failed load-more asks for the same page
                // again instead of restarting from 0.
                isErrorViewVisible(View.GONE);
                isLoadingViewVisible(View.VISIBLE);
                iPresenter.myOrder(status, start,limit, LoginUtil.getToken(getActivity()));
                break;
        }
    }
    /**
     * 加载页面
     *
     * @param isVisible
     */
    private void isLoadingViewVisible(int isVisible) {
        // Null check skips the change when views are already unbound but a presenter callback
        // still arrives.
        if (llLoadingView != null)
            llLoadingView.setVisibility(isVisible);
    }

    /**
     * 错误页面
     *
     * @param isVisible
     */
    private void isErrorViewVisible(int isVisible) {
        if (llErrorView != null) {
            llErrorView.setVisibility(isVisible);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        start=0;
        iPresenter.myOrder(status, start,limit, LoginUtil.getToken(getActivity()));
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        this.refreshlayout=refreshlayout;
        start=0;
        iPresenter.myOrder(status, start,limit, LoginUtil.getToken(getActivity()));
    }

    @Override
    public void onRecyclerViewRefresh() {

    }

    @Override
    public void onRecyclerViewLoadMore() {
        if (nonPayAdapter.getListSize() >= total) {
            rvOrderList.setNoMoreDate(true);
        } else {
            start+=10;
            iPresenter.myOrder(status, start,limit, LoginUtil.getToken(getActivity()));
        }
    }

    /**
     * Ends whichever spinner is running. It finishes the SmartRefreshLayout refresh if one was
     * ever pulled, then completes the RecyclerView load-more, or else its own refresh.
     */
    public void refreshUI(){
        if (refreshlayout!=null){
            refreshlayout.finishRefresh();
        }
        if (rvOrderList!=null){
            if (rvOrderList.isLoading()) {
                rvOrderList.loadMoreComplete();
            } else if (rvOrderList.isRefreshing()) {
                rvOrderList.refreshComplete();
            }
        }
    }
}
