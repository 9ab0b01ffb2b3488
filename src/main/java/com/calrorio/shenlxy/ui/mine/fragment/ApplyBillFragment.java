/*
 * Shows the orders a user can request invoices for, lets the user tick them one at a time or all
 * at once, and keeps a running total of the ticked amounts. initData asks the presenter for the
 * list, and the presenter answers through billApplyList or getError. billApplyList resets the
 * selection state, stores the list and hands it to ApplyBillAdapter. Item taps and the all-select
 * button both update the shared isSelectAll and selectCount fields, then call statistics to
 * recompute the total from billLists. Applying sends the selected ids and the total to
 * ApplyBillActivity; a result of 1 for request 1 switches the parent to its second tab and reloads
 * this list and any BillHistoryFragment.
 */
package com.calrorio.shenlxy.ui.mine.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import com.calrorio.shenlxy.ui.home.view.BillExplainDialog;
import com.calrorio.shenlxy.ui.mine.activity.ApplyBillActivity;
import com.calrorio.shenlxy.ui.mine.activity.MyBillActivity;
import com.calrorio.shenlxy.ui.mine.adapter.ApplyBillAdapter;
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
import com.calrorio.shenlxy.ui.mine.entity.SubmitBillApplyBean;
import com.calrorio.shenlxy.ui.mine.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.mine.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 申请发票
 */

public class ApplyBillFragment extends BaseFragment implements ApplyBillAdapter.onItem, PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener, IContract.IView {
    /**
     * The bound view fields are filled by ApplyBillFragment_ViewBinding and set back to null by
     * its unbind, which is why the visibility and refresh helpers check them for null first.
     */
    @BindView(R.id.rv_order_list)
    PullToRefreshRecyclerView rvOrderList;
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_bill_explain)
    TextView tvBillExplain;
    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;

    //承载数据
    private ApplyBillAdapter applyBillAdapter;

    /**
     * Built in initView with this fragment as its view, so list results come back through
     * billApplyList and failures through getError.
     */
    private IContract.IPresenter iPresenter;

    //是否全选
    private boolean isSelectAll = false;
    //选中总数
    private int selectCount = 0;
    //总金额
    private Double totalPrice = 0d;
    //总金额字符串
    private String totalPriceString;
    //开始坐标
    private int start = 0;
    //一页展示多少条
    private int limit = 100;
    //发票说明
    private String explain;
    //开票实体类
    private SubmitBillApplyBean submitBillApplyBean;
    //数据源
    private List<ApplyBillBean.DataBean.ListBean> billLists;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_apply_bill;
    }

    @Override
    protected void initView(View view) {
        // initData calls iPresenter, so the presenter is created here with the rest of the view
        // setup.
        iPresenter = new PresenterImpl(this);
        //设置RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvOrderList.setLayoutManager(linearLayoutManager);
        applyBillAdapter = new ApplyBillAdapter(getActivity());
        rvOrderList.setAdapter(applyBillAdapter);
        applyBillAdapter.setOnItemClick(this);
        // Pull-to-refresh is enabled, but onRecyclerViewLoadMore is empty, so only the single page
        // from start 0 with limit 100 is ever shown.
        rvOrderList.setPullRefreshEnabled(true);
        rvOrderList.setRefreshAndLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // Before any data arrives, the price line shows the starting total of 0, formatted by
        // TimeStampUtils.getTwoDecimal and followed by 元.
        totalPriceString = TimeStampUtils.getTwoDecimal(String.valueOf(totalPrice));
        tvPrice.setText(totalPriceString + "元");

        //初始化提交开票数据实体类
        submitBillApplyBean = new SubmitBillApplyBean();

        //加载数据
        String token = LoginUtil.getToken(getActivity());
        // First load of the list, with start 0 and limit 100.
        iPresenter.billApplyList(start, limit, token);
    }

    @Override
    public void onRecyclerViewRefresh() {
        // A refresh resets start to 0 so the first page is fetched again; the response then clears
        // the selection in billApplyList.
        start = 0;
        String token = LoginUtil.getToken(getActivity());
        iPresenter.billApplyList(start, limit, token);
    }

    @Override
    public void onRecyclerViewLoadMore() {
    }

    /**
     * 点击条目的响应事件
     *
     * @param view
     */
    @Override
    public void setOnItem(View view, ApplyBillBean.DataBean.ListBean listBean) {
        // selectCount tracks how many rows are ticked. When a tick brings it up to the list size,
        // the button switches to its "取消" state so the next press clears everything. For example,
        // with 3 rows the third tick makes selectCount 3, which equals billLists.size(), so
        // isSelectAll becomes true. Any untick leaves the list not fully selected, so it always
        // resets the button to "全选".
        if (!listBean.isSelect()) {
            selectCount++;
            listBean.setSelect(true);
            if (selectCount == billLists.size()) {
                isSelectAll = true;
                tvAllSelect.setText("取消");
                tvAllSelect.setSelected(true);
            }
        } else {
            listBean.setSelect(false);
            selectCount--;
            isSelectAll = false;
            tvAllSelect.setText("全选");
            tvAllSelect.setSelected(false);
        }
        // The whole list is redrawn so the tick state shows, and then the total is recomputed.
        applyBillAdapter.notifyDataSetChanged();
        statistics();
    }

    /**
     * 全选
     */
    private void selectAllMain() {
        // Nothing to select before initView has created the adapter.
        if (applyBillAdapter == null) {
            return;
        }
        if (!isSelectAll) {// 全选
            tvAllSelect.setSelected(true);
            for (int i = 0; i < applyBillAdapter.getMyList().size(); i++) {
                applyBillAdapter.getMyList().get(i).setSelect(true);
            }
            // Setting the count to the full size lets a later single untick in setOnItem count
            // down from the correct number.
            selectCount = applyBillAdapter.getMyList().size();
            tvAllSelect.setText("取消");
            isSelectAll = true;
        } else {
            tvAllSelect.setSelected(false);
            for (int i = 0; i < applyBillAdapter.getMyList().size(); i++) {
                applyBillAdapter.getMyList().get(i).setSelect(false);
            }
            selectCount = 0;
            tvAllSelect.setText("全选");
            isSelectAll = false;
        }
        applyBillAdapter.notifyDataSetChanged();
        statistics();
    }

    /**
     * 统计价格
     */
    public void statistics() {
        // The total is rebuilt from zero on every call rather than adjusted per tap, so it cannot
        // drift from the tick state. For example, ticked amounts "10.5" and "20" give 30.5, which
        // is formatted and shown with 元.
        totalPrice = 0d;
        for (int i = 0; i < billLists.size(); i++) {
            ApplyBillBean.DataBean.ListBean bean = billLists.get(i);
            if (bean.isSelect()) {
                totalPrice += Double.parseDouble(bean.getAmount());
            }
        }
        totalPriceString = TimeStampUtils.getTwoDecimal(String.valueOf(totalPrice));
        tvPrice.setText(totalPriceString + "元");
    }

    @Override
    public void getError(String e) {
        // On a failed request the loading view is hidden, the error view with its retry button is
        // shown, and any running refresh animation is ended.
        LogcatUtil.d("请求失败", e);
        isLoadingViewVisible(View.GONE);
        isErrorViewVisible(View.VISIBLE);
        refreshUI();
    }

    @Override
    public void billApplyList(int code, String message, List<ApplyBillBean.DataBean.ListBean> list, String explain, String tips) {

        // Every response, whether it succeeds or not, clears the selection and the total, because
        // the rows may have changed.
        isSelectAll = false;
        selectCount = 0;
        totalPrice = 0.00;
        tvAllSelect.setText("全选");
        tvAllSelect.setSelected(false);
        totalPriceString = TimeStampUtils.getTwoDecimal(String.valueOf(totalPrice));
        tvPrice.setText(totalPriceString + "元");

        isLoadingViewVisible(View.GONE);
        // For code 502 the message is shown, LoginUtil.exitApp is called and the host activity is
        // finished, returning before the list is touched.
        if (code == 502) {
            ToastsUtils.centerToast(getActivity(), message);
            isErrorViewVisible(View.VISIBLE);
            LoginUtil.exitApp(getActivity());
            getActivity().finish();
            return;
        }
        // On code 0 the list and the explain text used by the explain dialog are stored; the
        // bottom bar with the total and the buttons is hidden when the list is empty.
        if (code == 0) {
            isErrorViewVisible(View.GONE);
            this.billLists = list;
            this.explain = explain;
            if (list.size() == 0) {
                llBottom.setVisibility(View.GONE);
            } else {
                llBottom.setVisibility(View.VISIBLE);
            }
            // The adapter receives the same list that statistics reads, together with the tips
            // text.
            applyBillAdapter.setNewData(list, tips);
            refreshUI();
        } else {
            // Any other code shows the error view and ends the refresh animation.
            isErrorViewVisible(View.VISIBLE);
            refreshUI();
        }
    }

    /**
     * 控件相应事件
     *
     * @param view
     */
    @OnClick({R.id.tv_error, R.id.tv_apply_bill, R.id.tv_bill_explain, R.id.tv_all_select})
    public void onViewClicked(View view) {
        // Every click bound in ApplyBillFragment_ViewBinding lands here and is dispatched by view
        // id.
        switch (view.getId()) {
            case R.id.tv_error:// 加载失败
                // A retry swaps the error view for the loading view and repeats the request with
                // the current start and limit.
                isErrorViewVisible(View.GONE);
                isLoadingViewVisible(View.VISIBLE);
                iPresenter.billApplyList(start, limit, LoginUtil.getToken(getActivity()));
                break;
            case R.id.tv_bill_explain:// 发票说明
                showBillExplainDialog(explain);
                break;
            case R.id.tv_all_select:// 全选
                selectAllMain();
                break;
            case R.id.tv_apply_bill:// 申请发票
                // The selected ids come from the adapter; with none selected, a toast is shown and
                // nothing is sent.
                if (applyBillAdapter.getSelectIdList().size() == 0) {
                    ToastsUtils.centerToast(getActivity(), "请选择发票哦~");
                    return;
                }
                submitBillApplyBean.setOrder_ids(applyBillAdapter.getSelectIdList());
                // The rate field takes the formatted total string from the most recent statistics
                // or reset.
                submitBillApplyBean.setRate("" + totalPriceString);
                submitBillApplyBean.setDeviceType("android");
                Intent applyBillIntent = new Intent(getActivity(), ApplyBillActivity.class);
                // SubmitBillApplyBean must be Serializable or Parcelable for this putExtra;
                // request code 1 is matched in onActivityResult.
                applyBillIntent.putExtra("intent_submit_bill_apply_bean", submitBillApplyBean);
                startActivityForResult(applyBillIntent, 1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 returning result code 1 is handled. The host is cast to MyBillActivity
        // and moved to position 1, and the list here is reloaded from start, which also clears the
        // selection.
        if (requestCode == 1 && resultCode == 1) {
            ((MyBillActivity) getActivity()).toSelectPosition(1);
            iPresenter.billApplyList(start, limit, LoginUtil.getToken(getActivity()));
            // The history tab now shown lists the new application as well.
            for (Fragment fragment : getParentFragmentManager().getFragments()) {
                // Any sibling BillHistoryFragment in the parent fragment manager gets a refresh.
                if (fragment instanceof BillHistoryFragment) {
                    ((BillHistoryFragment) fragment).onRecyclerViewRefresh();
                }
            }
        }
    }

    /**
     * 控制 加载中 的显示，隐藏
     *
     * @param visibility
     */
    private void isLoadingViewVisible(int visibility) {
        // Skipped once unbind has nulled the view, since a network callback can arrive after
        // teardown.
        if (llLoadingView != null) {
            llLoadingView.setVisibility(visibility);
        }
    }

    /**
     * 控制 网络请求失败/什么都没有 的显示，隐藏
     */
    private void isErrorViewVisible(int visibility) {
        if (llErrorView != null) {
            llErrorView.setVisibility(visibility);
        }
    }

    /**
     * 刷新页面
     */
    public void refreshUI() {
        // Whichever animation is running is ended: load-more first, otherwise pull-refresh.
        if (rvOrderList != null) {
            if (rvOrderList.isLoading()) { // 是否在加载更多中的状态
                rvOrderList.loadMoreComplete();
            } else if (rvOrderList.isRefreshing()) {  // 是否下拉刷新状态
                rvOrderList.refreshComplete();
            }
        }
    }

    /**
     * 显示 发票说明 弹框
     *
     * @param explain
     */

    private void showBillExplainDialog(String explain) {
        // explain stays null until a code-0 response has stored it.
        new BillExplainDialog(getActivity())
                .builder()
                .setTitle("发票说明")
                .setContent(explain)
                .setCancelable(true)
                .show();
    }

    /**
     * Only billApplyList and getError do anything here; the remaining IContract.IView callbacks
     * are left empty.
     */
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
    public void goEmailAuthentication(int code, String msg) {

    }

    @Override
    public void getEmailVerifyCode(int code, String msg, String email, String emailToken) {

    }

    @Override
    public void alertEmailBindInfo(int code, String msg) {

    }

    @Override
    public void goPasswordAuthentication(int code, String msg) {

    }

    @Override
    public void alertPasswordBindInfo(int code, String msg) {

    }

    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authenticationBean) {

    }

    @Override
    public void alertUserInfo(int code, String msg) {

    }

    @Override
    public void alertAvatar(int code, String msg, String avatar) {

    }

    @Override
    public void submitBillApply(int code, String msg, String payment, String invoiceType, String alipayOrder, WeChatBean weChatBean) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String url) {

    }

    @Override
    public void versionUpdate(int code, String msg, String version, String url, String note, int type, String cartCount, String newNotificationNum) {

    }

    @Override
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void billHistoryList(int code, String msg, List<BillHistoryBean.DataBean.ListBean> listBeans, int total, List<InvoiceTextBean> invoiceTextBeans, String tips) {

    }

    @Override
    public void saveAddress(int code, String msg) {

    }

    @Override
    public void getLastBillInfo(int code, String msg, LastBillInfoBean.DataBean billInfoBean, AddressBean addressBean, boolean haveAddress) {

    }

    @Override
    public void saveAlter(int code, String msg) {

    }

    @Override
    public void nonPayOrderRenewDetail(int code, String msg, NoPayRenewOrderDetailInfoBean noPayRenewOrderDetailInfoBean) {

    }

    @Override
    public void nonPayOrderDetail(int code, String msg, NoPayOrderDetailInfoBean.DataBean noPayOrderDetailBean, List<AddTeacherInfoBean> addTeacherInfoBeanList) {

    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> listBeans, ArrayList<Integer> selectIds, int maxNumber) {

    }

    @Override
    public void saveInterestLabel(int code, String msg, int dataLength) {

    }

    @Override
    public void getCollectLessons(int code, String msg, List<BigCourseGeneralBean> lessonBeans, List<OpenCourseGeneralBean> openCourseList, int total) {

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

    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void cancelAccount(int code, String msg, String applyCode) {

    }

    @Override
    public void cancelAccountVerify(int code, String msg, String isWx, String isStudent) {

    }

    @Override
    public void cancelWeChatBind(int code, String msg) {

    }

    @Override
    public void getMessageCenter(int code, String msg, List<MessageCenterBean.DataBean.ListBean> listBeans, int total) {

    }
}
