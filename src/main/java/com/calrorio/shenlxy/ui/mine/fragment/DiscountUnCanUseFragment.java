/*
 * Shows coupons fetched with status "unused" in a pull-to-refresh list, using the course ids and
 * starting list given to the constructor. initView builds the list, its empty view and the
 * presenter, and initData sends the first request. Pull-to-refresh, a tap on the retry text and a
 * matching EventBus RefreshEvent all resend that same request. The presenter answers through
 * discountCouponList or getError; both stop any spinner and hide the loading view, then fill the
 * adapter, show the error view, or log the user out. The EventBus registration made in initView is
 * removed in onDestroy.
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
import com.calrorio.shenlxy.ui.mine.adapter.DiscountUnCanUseAdapter;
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

public class DiscountUnCanUseFragment extends BaseFragment implements PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener, IContract.IView {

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

    private ImageView iv_emptyImage;
    private TextView tv_emptyContent;

    private DiscountUnCanUseAdapter discountUnCanUseAdapter;
    private IContract.IPresenter iPresenter;
    private View emptyLayout;

    /**
     * Sent with every request; it stays null after the no-argument constructor until initData puts
     * an empty list in its place.
     */
    private List<CouponCodeChildBean> discountList;
    /**
     * Stays empty when the fragment is built through the no-argument constructor.
     */
    private String courseIds = "";
    /**
     * Never reassigned, so every request asks for the same coupon status.
     */
    private String status = "unused";

    public DiscountUnCanUseFragment(List<CouponCodeChildBean> discountList, String courseIds) {
        this.discountList = discountList;
        this.courseIds = courseIds;
    }

    /**
     * Android recreates fragments through this constructor, which leaves discountList null and
     * courseIds empty.
     */
    public DiscountUnCanUseFragment() {
    }

    /**
     * Runs on the main thread; only an event whose message equals this exact literal triggers a
     * reload, and all other RefreshEvents are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        if (event.getMessage().equals("刷新优惠券列表")) {
            iPresenter.discountCouponList(status, courseIds, discountList, LoginUtil.getToken(getActivity()));
        }
    }

    @Override
    protected void initView(View view) {
        // Paired with the unregister call in onDestroy; without that call the bus would keep
        // delivering events to a destroyed fragment.
        EventBus.getDefault().register(this);
        // Inflated with no parent, then handed to the list as its empty view further down.
        emptyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.sl_empty_gone_layout, null);
        iv_emptyImage = emptyLayout.findViewById(R.id.iv_emptyImage);
        tv_emptyContent = emptyLayout.findViewById(R.id.tv_emptyContent);
        iv_emptyImage.setImageResource(R.mipmap.discount_image);
        tv_emptyContent.setText(R.string.emptyDiscount);
        // The presenter is given this fragment, so its results come back through the IView
        // callbacks below; every request in this class goes through it.
        iPresenter = new PresenterImpl(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvDiscount.setLayoutManager(linearLayoutManager);
        discountUnCanUseAdapter = new DiscountUnCanUseAdapter(getActivity());
        rvDiscount.setAdapter(discountUnCanUseAdapter);
        rvDiscount.setEmptyView(emptyLayout);
        rvDiscount.setPullRefreshEnabled(true);
        // Load-more is off, which is why onRecyclerViewLoadMore does nothing.
        rvDiscount.setLoadMoreEnabled(false);
        rvDiscount.setRefreshAndLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // Fills in the list left null by the no-argument constructor, so the first request never
        // receives null.
        if (discountList == null) {
            discountList = new ArrayList<>();
        }
        iPresenter.discountCouponList(status, courseIds, discountList, LoginUtil.getToken(getActivity()));
    }

    @OnClick(R.id.tv_error)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_error:
                // A state of -1 is treated as no network, so the error view stays up and no
                // request is sent. Otherwise the error view gives way to the loading view and the
                // request is repeated.
                if (NetworkStateUtil.getNetWorkState(getActivity()) == -1) {
                    isErrorViewVisible(View.VISIBLE);
                } else {
                    isErrorViewVisible(View.GONE);
                    isLoadingViewVisible(View.VISIBLE);
                    iPresenter.discountCouponList(status, courseIds, discountList, LoginUtil.getToken(getActivity()));
                }
                break;
        }
    }

    @Override
    public void onRecyclerViewRefresh() {
        iPresenter.discountCouponList(status, courseIds, discountList, LoginUtil.getToken(getActivity()));
    }

    @Override
    public void onRecyclerViewLoadMore() {

    }

    @Override
    public int getFragmentLayout() {
        return R.layout.activity_discount_can_use;
    }

    @Override
    public void alertUserInfo(int code, String msg) {

    }

    @Override
    public void alertAvatar(int code, String msg, String avatar) {

    }

    @Override
    public void alertEmailBindInfo(int code, String msg) {

    }

    @Override
    public void alertTelBindInfo(int code, String msg) {

    }

    @Override
    public void alertPasswordBindInfo(int code, String msg) {

    }

    /**
     * The spinner and loading view are cleared before the result code is looked at, so every
     * outcome, including logout, stops them. Code 502 shows the message, calls LoginUtil.exitApp
     * and finishes the host activity. Code 0 hides the error view and shows data. Any other code
     * shows the error view and a toast.
     */
    @Override
    public void discountCouponList(int code, String errorMessage, List<CouponCodeBean> data,
                                   ConfigBean config) {
        isLoadingViewVisible(View.GONE);
        refreshUI();
        if (code == 502) {
            ToastsUtils.centerToast(getActivity(), errorMessage);
            LoginUtil.exitApp(getActivity());
            getActivity().finish();
        } else if (code == 0) {
            isErrorViewVisible(View.GONE);
            // data.size() is read here, so a code 0 reply must carry a non-null list.
            for (int i = 0; i < data.size(); i++) {
                CouponCodeBean couponCodeBean = data.get(i);
            }
            // Replaces the adapter's whole list with this reply rather than appending to it.
            discountUnCanUseAdapter.setNewData(data);
        } else {
            isErrorViewVisible(View.VISIBLE);
            ToastsUtils.centerToast(getActivity(), errorMessage);
        }
    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authenticationBean) {

    }

    @Override
    public void goEmailAuthentication(int code, String msg) {

    }

    @Override
    public void goTelAuthentication(int code, String msg) {

    }

    @Override
    public void goPasswordAuthentication(int code, String msg) {

    }

    @Override
    public void getTelVerifyCode(int code, String msg, String phone, String verifiedToken) {

    }

    @Override
    public void cancelWeChatBind(int code, String msg) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    @Override
    public void versionUpdate(int code, String msg, String version, String url,
                              String note, int type, String cartCount,
                              String newNotificationNum) {

    }

    @Override
    public void getCommonLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList,
                                      List<OutLineBean> outLineBeanList, int type,
                                      boolean isMergeCourse, String lessonId) {

    }

    @Override
    public void getEmailVerifyCode(int code, String msg, String email, String emailToken) {

    }

    @Override
    public void cancelAccount(int code, String msg, String applyCode) {

    }

    @Override
    public void cancelAccountVerify(int code, String msg, String isWx, String isStudent) {

    }

    @Override
    public void nonPayOrderDetail(int code, String msg, NoPayOrderDetailInfoBean.DataBean noPayOrderDetailBean,
                                  List<AddTeacherInfoBean> addTeacherInfoBeanList) {

    }

    @Override
    public void nonPayOrderRenewDetail(int code, String msg, NoPayRenewOrderDetailInfoBean noPayRenewOrderDetailInfoBean) {

    }

    @Override
    public void getDIYLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList,
                                   List<OutLineBean> outLineBeanList, int type) {

    }

    @Override
    public void getCollectLessons(int code, String msg, List<BigCourseGeneralBean> lessonBeans,
                                  List<OpenCourseGeneralBean> openCourseList, int total) {

    }

    @Override
    public void getBuyLessons(int code, String msg,
                              List<MyExpireLessonBean.DataBean.CourseBean> courseBeans, int total) {

    }

    @Override
    public void getMessageCenter(int code, String msg,
                                 List<MessageCenterBean.DataBean.ListBean> listBeans,
                                 int total) {

    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> listBeans, ArrayList<Integer> selectIds, int maxNumber) {

    }

    @Override
    public void saveInterestLabel(int code, String msg, int dataLength) {

    }

    @Override
    public void saveAddress(int code, String msg) {

    }

    @Override
    public void saveAlter(int code, String msg) {

    }

    @Override
    public void submitBillApply(int code, String msg, String payment, String invoiceType, String alipayOrder, WeChatBean weChatBean) {

    }

    @Override
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String url) {

    }

    /**
     * Unlike the nonzero-code path in discountCouponList, this path shows the error view without a
     * toast.
     */
    @Override
    public void getError(String errorMessage) {
        Log.d("请求失败", errorMessage);
        isLoadingViewVisible(View.GONE);
        refreshUI();
        isErrorViewVisible(View.VISIBLE);
    }

    /**
     * The bound views become null after unbind, so these checks stop a late presenter reply from
     * crashing once the view is gone.
     */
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

    /**
     * Ends whichever spinner is active, checking load-more before refresh. If neither is active,
     * nothing changes.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void billHistoryList(int code, String msg,
                                List<BillHistoryBean.DataBean.ListBean> listBeans, int total,
                                List<InvoiceTextBean> invoiceTextBeans, String tips) {

    }

    @Override
    public void billApplyList(int code, String msg, List<ApplyBillBean.DataBean.ListBean> listBeans, String explain, String tips) {

    }

    @Override
    public void getLastBillInfo(int code, String msg,
                                LastBillInfoBean.DataBean billInfoBean, AddressBean addressBean,
                                boolean haveAddress) {

    }

}
