/*
 * Shows the coupons that can be used in a pull-to-refresh list, whose adapter also tracks which
 * coupons the user selects; getSelectCode reads that selection back. initView wires up the list,
 * an empty-state view, the presenter and an EventBus subscription. initData then asks the
 * presenter for coupons, passing the fixed status, the course ids, the passed-in coupon list and
 * the login token. The same request is sent again on pull-to-refresh, on a tap of the retry text
 * and on a matching RefreshEvent. The presenter answers through discountCouponList or getError,
 * and both settle the loading, error and refresh states.
 */
package com.calrorio.shenlxy.ui.mine.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.calrorio.shenlxy.ui.course.entity.RefreshEvent;
import com.calrorio.shenlxy.ui.home.entity.AddTeacherInfoBean;
import com.calrorio.shenlxy.ui.home.entity.ConfigBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeChildBean;
import com.calrorio.shenlxy.ui.home.entity.InterestLabelBean;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.entity.WeChatBean;
import com.calrorio.shenlxy.ui.mine.adapter.DiscountCanUseAdapter;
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
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscountCanUseFragment extends BaseFragment implements PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener, IContract.IView {
    @BindView(R.id.rv_discount)
    PullToRefreshRecyclerView rvDiscount;
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;
    @BindView(R.id.tv_error)
    TextView tvError;
    /**
     * Built by hand in initView rather than bound, then handed to the list as its empty view;
     * iv_emptyImage and tv_emptyContent are its children.
     */
    private View emptyLayout;
    private ImageView iv_emptyImage;
    private TextView tv_emptyContent;


    private String courseIds = "";
    /**
     * No shown code reassigns this, so every request asks for the same status.
     */
    private String status = "canused";
    private String source = "";
    private IContract.IPresenter iPresenter; //Presenter
    private DiscountCanUseAdapter discountCanUseAdapter;
    /**
     * Passed through to every presenter request; after the no-argument constructor it stays null
     * until initData swaps in an empty list.
     */
    private List<CouponCodeChildBean> discountList;

    /**
     * Used when the caller already holds coupons and course ids; source reaches the adapter only
     * when initView builds it, so it must be set before then.
     */
    public DiscountCanUseFragment(String source, List<CouponCodeChildBean> discountList, String courseIds) {
        this.source = source;
        this.discountList = discountList;
        this.courseIds = courseIds;
    }

    /**
     * Leaves source and courseIds as empty strings and discountList as null.
     */
    public DiscountCanUseFragment() {

    }

    @Override
    public int getFragmentLayout() {
        return R.layout.activity_discount_can_use;
    }

    @Override
    protected void initView(View view) {
        //注册
        EventBus.getDefault().register(this);
        // Inflated with no parent, so it appears only through the setEmptyView call below.
        emptyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.sl_empty_gone_layout, null);
        iv_emptyImage = emptyLayout.findViewById(R.id.iv_emptyImage);
        tv_emptyContent = emptyLayout.findViewById(R.id.tv_emptyContent);
        iv_emptyImage.setImageResource(R.mipmap.discount_image);
        tv_emptyContent.setText(R.string.emptyDiscount);
        // Every request path goes through this presenter, so no request may run before initView
        // has created it.
        iPresenter = new PresenterImpl(this);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvDiscount.setLayoutManager(manager);
        discountCanUseAdapter = new DiscountCanUseAdapter(source, getActivity());

        rvDiscount.setAdapter(discountCanUseAdapter);
        rvDiscount.setEmptyView(emptyLayout);
        rvDiscount.setPullRefreshEnabled(true);
        // Only pull-to-refresh is on, which is why onRecyclerViewLoadMore can stay empty.
        rvDiscount.setLoadMoreEnabled(false);
        rvDiscount.setRefreshAndLoadMoreListener(this);
    }

    /**
     * Valid only after initView has built the adapter.
     */
    public ArrayList<CouponCodeChildBean> getSelectCode() {
        return discountCanUseAdapter.getSelectCode();
    }

    /**
     * Delivered on the main thread; only an event whose message equals the exact string below
     * reloads the list, and any other RefreshEvent is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        if (event.getMessage().equals("刷新优惠券列表")) {
            iPresenter.discountCouponList(status, courseIds, discountList, LoginUtil.getToken(getActivity()));
        }
    }

    @Override
    protected void initData() {
        // Replaces a null list so the presenter always receives a list, for example after the
        // no-argument constructor.
        if (discountList == null) {
            discountList = new ArrayList<>();
        }
        iPresenter.discountCouponList(status, courseIds, discountList, LoginUtil.getToken(getActivity()));
    }

    @OnClick(R.id.tv_error)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_error:
                // A state of -1 is treated as offline: the error view stays up and no request is
                // sent.
                if (NetworkStateUtil.getNetWorkState(getActivity()) == -1) {
                    isErrorViewVisible(View.VISIBLE);
                } else {
                    // Swaps the error view for the loading view before requesting again, so the
                    // next callback has a loading view to hide.
                    isErrorViewVisible(View.GONE);
                    isLoadingViewVisible(View.VISIBLE);
                    iPresenter.discountCouponList(status, courseIds, discountList, LoginUtil.getToken(getActivity()));
                }
                break;
        }
    }

    /**
     * Sends the identical request again; refreshUI in the answering callback ends the
     * pull-to-refresh spinner.
     */
    @Override
    public void onRecyclerViewRefresh() {
        iPresenter.discountCouponList(status, courseIds, discountList, LoginUtil.getToken(getActivity()));
    }

    @Override
    public void onRecyclerViewLoadMore() {

    }

    /**
     * Failure path: hides loading, ends any pending refresh and shows the error view, whose
     * tv_error tap retries.
     */
    @Override
    public void getError(String message) {
        Log.d("请求失败", message);
        isLoadingViewVisible(View.GONE);
        refreshUI();
        isErrorViewVisible(View.VISIBLE);
    }

    @Override
    public void discountCouponList(int code, String message, List<CouponCodeBean> couponCodeBeans, ConfigBean configBean) {
        //刷新均需要状态处理
        isLoadingViewVisible(View.GONE);
        refreshUI();
        // Code 502 logs the user out: after the toast, LoginUtil.exitApp runs and the host
        // activity is finished.
        if (code == 502) {
            ToastsUtils.centerToast(getActivity(),
                    message);
            //退出
            LoginUtil.exitApp(getActivity());
            getActivity().finish();
        } else {
            // Only 0 counts as success and replaces the adapter's data with couponCodeBeans; any
            // other code, for example 1, leaves the old rows untouched but shows the error view
            // and the server message.
            if (code == 0) {
                //正常状态
                isErrorViewVisible(View.GONE);
                discountCanUseAdapter.setNewData(couponCodeBeans);
            } else {
                isErrorViewVisible(View.VISIBLE);
                ToastsUtils.centerToast(getActivity(),
                        message);
            }
        }
    }

    /**
     * The null check skips callbacks that arrive after unbind has cleared the bound views;
     * isErrorViewVisible below does the same.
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

    /**
     * The remaining IView callbacks belong to other screens that share this contract; this
     * fragment leaves all of them empty.
     */
    @Override
    public void alertAvatar(int code, String msg, String avatar) {

    }

    @Override
    public void alertEmailBindInfo(int code, String msg) {

    }

    @Override
    public void alertPasswordBindInfo(int code, String msg) {

    }

    @Override
    public void alertTelBindInfo(int code, String msg) {

    }

    @Override
    public void alertUserInfo(int code, String msg) {

    }

    @Override
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void versionUpdate(int code, String msg, String version, String url, String note, int type, String cartCount, String newNotificationNum) {

    }

    @Override
    public void submitBillApply(int code, String msg, String payment, String invoiceType, String alipayOrder, WeChatBean weChatBean) {

    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> listBeans, ArrayList<Integer> selectIds, int maxNumber) {

    }

    @Override
    public void saveInterestLabel(int code, String msg, int dataLength) {

    }

    @Override
    public void billApplyList(int code, String msg, List<ApplyBillBean.DataBean.ListBean> listBeans, String explain, String tips) {

    }

    @Override
    public void getLastBillInfo(int code, String msg, LastBillInfoBean.DataBean billInfoBean, AddressBean addressBean, boolean haveAddress) {

    }

    @Override
    public void billHistoryList(int code, String msg, List<BillHistoryBean.DataBean.ListBean> listBeans, int total, List<InvoiceTextBean> invoiceTextBeans, String tips) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String url) {

    }

    @Override
    public void cancelWeChatBind(int code, String msg) {


    }

    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authenticationBean) {

    }

    @Override
    public void getTelVerifyCode(int code, String msg, String phone, String verifiedToken) {

    }

    @Override
    public void goTelAuthentication(int code, String msg) {
    }

    @Override
    public void getEmailVerifyCode(int code, String msg, String email, String emailToken) {

    }

    @Override
    public void goEmailAuthentication(int code, String msg) {
    }

    @Override
    public void goPasswordAuthentication(int code, String msg) {
    }

    @Override
    public void saveAddress(int code, String msg) {

    }

    @Override
    public void saveAlter(int code, String msg) {

    }

    @Override
    public void nonPayOrderDetail(int code, String msg, NoPayOrderDetailInfoBean.DataBean noPayOrderDetailBean, List<AddTeacherInfoBean> addTeacherInfoBeanList) {

    }

    @Override
    public void nonPayOrderRenewDetail(int code, String msg, NoPayRenewOrderDetailInfoBean noPayRenewOrderDetailInfoBean) {

    }

    @Override
    public void discountConversion(int code, String msg) {
    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {
    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {
    }

    @Override
    public void getCollectLessons(int code, String msg, List<BigCourseGeneralBean> lessonBeans, List<OpenCourseGeneralBean> openCourseList, int total) {

    }

    @Override
    public void cancelAccountVerify(int code, String msg, String isWx, String isStudent) {
    }

    @Override
    public void cancelAccount(int code, String msg, String applyCode) {
    }

    @Override
    public void getMessageCenter(int code, String msg, List<MessageCenterBean.DataBean.ListBean> listBeans, int total) {
    }

    @Override
    public void getBuyLessons(int code, String msg, List<MyExpireLessonBean.DataBean.CourseBean> courseBeans, int total) {

    }

    @Override
    public void getCommonLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type, boolean isMergeCourse, String lessonId) {
    }

    @Override
    public void getDIYLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type) {

    }

    /**
     * Ends whichever state the list is in, checking load-more before refresh; a list that is
     * neither loading nor refreshing, or already unbound, is left alone.
     */
    public void refreshUI() {
        if (rvDiscount != null) {
            if (rvDiscount.isLoading()) {
                rvDiscount.loadMoreComplete();
            } else if (rvDiscount.isRefreshing()) {
                rvDiscount.refreshComplete();
            }
        }
    }

    /**
     * Matches the register call in initView, so no RefreshEvent reaches the fragment after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //反注册
        EventBus.getDefault().unregister(this);
    }
}
