/*
 * Runs a three-step invoice request screen. It first loads the previous invoice details through
 * the presenter. Step one collects the invoice fields, step two the mailing address and payment
 * choice, and step three shows the result. The step views call back through their onItem
 * interfaces, and each callback switches the visible step and the selected state of the step
 * indicators. Submitting sends the SubmitBillApplyBean from the launching intent as Gson JSON; the
 * reply either shows the result at once or starts an Alipay or WeChat payment. Reaching the result
 * sets isSuccess, so leaving the screen returns result code 1 to the caller.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.api.ApiConstants;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.ui.course.entity.BigCourseGeneralBean;
import com.calrorio.shenlxy.ui.course.entity.MyExpireLessonBean;
import com.calrorio.shenlxy.ui.course.entity.OpenCourseGeneralBean;
import com.calrorio.shenlxy.ui.enter.entity.ActivityFinishEvent;
import com.calrorio.shenlxy.ui.enter.view.ApplyBillStep1View;
import com.calrorio.shenlxy.ui.enter.view.ApplyBillStep2View;
import com.calrorio.shenlxy.ui.enter.view.ApplyBillStep3View;
import com.calrorio.shenlxy.ui.home.entity.AddTeacherInfoBean;
import com.calrorio.shenlxy.ui.home.entity.ConfigBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
import com.calrorio.shenlxy.ui.home.entity.InterestLabelBean;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.entity.WeChatBean;
import com.calrorio.shenlxy.ui.home.view.CommonLoadingDialog;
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
import com.calrorio.shenlxy.utils.payutils.PayResult;
import com.calrorio.shenlxy.utils.tool.HideInputUtil;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请发票页面
 */

public class ApplyBillActivity extends BaseActivity implements IContract.IView, ApplyBillStep1View.onItem, ApplyBillStep2View.onItem, ApplyBillStep3View.onItem {

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    /**
     * Holds the step indicator strip; showSuccessResult hides it entirely.
     */
    @BindView(R.id.rl_step)
    RelativeLayout rlStep;
    /**
     * Step labels and connector views; a selected state marks a step as reached, and every step
     * change sets all five together.
     */
    @BindView(R.id.tv_step_one)
    TextView tvStepOne;
    @BindView(R.id.v_step_one)
    View vStepOne;
    @BindView(R.id.tv_step_two)
    TextView tvStepTwo;
    @BindView(R.id.v_step_two)
    View vStepTwo;
    @BindView(R.id.tv_step_three)
    TextView tvStepThree;
    @BindView(R.id.apply_step_one)
    ApplyBillStep1View applyStepOne;
    @BindView(R.id.apply_step_two)
    ApplyBillStep2View applyStepTwo;
    @BindView(R.id.apply_step_three)
    ApplyBillStep3View applyStepThree;

    /**
     * Loading and error panels; the retry button inside the error panel reloads the last invoice
     * info.
     */
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;

    /**
     * Mailing address for a paper invoice. It is set from the last-invoice reply and replaced when
     * the address editor returns. setSubmitApplyBill calls its getters directly, so it must be
     * non-null by then.
     */
    private AddressBean addressBean;
    private IContract.IPresenter iPresenter;
    /**
     * Passed with addressBean to step two and to the address editor. In getLastBillInfo it is read
     * from the data bean, not from the haveAddress argument.
     */
    private boolean isHaveAddress;
    private CommonLoadingDialog loadingDialog;
    /**
     * The launching intent, handed back with setResult(1, ...) after success.
     */
    private Intent intent;
    /**
     * Request body built up across the steps. It arrives as a Serializable extra, setNextStep and
     * setSubmitApplyBill fill it, and its rate is read back for step two.
     */
    private SubmitBillApplyBean submitBillApplyBean;
    /**
     * Set only by showSuccessResult; decides whether leaving reports result code 1.
     */
    private boolean isSuccess = false;

    /**
     * Message what-code that marks an Alipay result posted from the payment thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created with the no-argument constructor while the activity is built, so it uses the main
     * looper and handleMessage runs on the UI thread. aliPay's worker thread posts here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The payV2 result map is wrapped in PayResult, and only its status string
                    // picks the branch.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    // Only "9000" moves to the result step. For example, "6001" falls through to
                    // the cancel toast, and "8000" shows a pending message while leaving the user
                    // on step two.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showSuccessResult();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastsUtils.centerToast(ApplyBillActivity.this, "支付结果确认中");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastsUtils.centerToast(ApplyBillActivity.this, "支付取消");
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        ToastsUtils.centerToast(ApplyBillActivity.this, "网络异常");
                    } else if (TextUtils.equals(resultStatus, "5000")) {
                        ToastsUtils.centerToast(ApplyBillActivity.this, "重复请求");
                    } else {
                        ToastsUtils.centerToast(ApplyBillActivity.this, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * weChatPay gets nothing back in this class. Besides the Alipay handler and an electron
     * invoice, this main-thread subscription is the only route to showSuccessResult, and only for
     * an event string that equals the payment-success text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivityFinishEvent event) {
        if (event.getString().equals("发票支付成功")) {
            showSuccessResult();
        }
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_apply_bill;
    }

    @Override
    protected void initView() {
        // Pan mode keeps the focused input visible by shifting the window instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The check avoids EventBus throwing on a second registration of the same subscriber;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvTopTitle.setText("申请发票");
        intent = getIntent();
        // The bean must be in the intent, because every later step writes into it.
        submitBillApplyBean = (SubmitBillApplyBean) intent.getSerializableExtra("intent_submit_bill_apply_bean");
        // The presenter reports back through the IView methods below, including getError for
        // failed requests.
        iPresenter = new PresenterImpl(this);
        // Not cancelable, so the user cannot dismiss it while a submission is in flight;
        // closeDialog dismisses it on any reply or error.
        loadingDialog = new CommonLoadingDialog(this).builder().setCancelable(false);
        applyStepOne.setOnItemClick(this);
        applyStepTwo.setOnItemClick(this);
        applyStepThree.setOnItemClick(this);
    }

    @Override
    protected void initData() {
        // Starts on step one with only the first label and connector selected. It then requests
        // the previous invoice info, and the loading panel stays until the reply.
        applyStepOne.setVisibility(View.VISIBLE);
        applyStepTwo.setVisibility(View.GONE);
        applyStepThree.setVisibility(View.GONE);
        tvStepOne.setSelected(true);
        tvStepTwo.setSelected(false);
        tvStepThree.setSelected(false);
        vStepOne.setSelected(true);
        vStepTwo.setSelected(false);
        iPresenter.getLastBillInfo(LoginUtil.getToken(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, hides the keyboard when HideInputUtil judges the touch to be outside
        // the focused view. The event is still passed on, so the touched view gets it as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideInputUtil.isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideSoftInput(IBinder token) {
        // Without a window token there is no input window to hide from.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one updateAddress uses, and result code 2 is the only editor
        // result accepted. Any other result, such as backing out, keeps the current address.
        if (requestCode == 1 && resultCode == 2) {
            addressBean = (AddressBean) data.getSerializableExtra("intent_address");
            isHaveAddress = data.getBooleanExtra("intent_is_have_address", false);
            applyStepTwo.setAddress(isHaveAddress, addressBean);
        }
    }

    /**
     * Shared failure path for requests. It dismisses the submit dialog and replaces the loading
     * panel with the error panel, so a failed submission also covers step two until the user
     * retries.
     */
    @Override
    public void getError(String message) {
        ToastsUtils.centerToast(this, message);
        closeDialog();
        isErrorViewVisible(View.VISIBLE);
        isLoadingViewVisible(View.GONE);
        tvErrorMessage.setText(message);
    }

    @Override
    public void getLastBillInfo(int code, String message, LastBillInfoBean.DataBean dataBean, AddressBean addressB, boolean haveAddress) {
        addressBean = addressB;
        isHaveAddress = dataBean.isHaveAddress();
        isLoadingViewVisible(View.GONE);
        if (code == 0) {
            isErrorViewVisible(View.GONE);
            applyStepOne.setContent(dataBean);
        } else {
            tvErrorMessage.setText(message);
            isErrorViewVisible(View.VISIBLE);
            ToastsUtils.centerToast(this, message);
        }
    }

    @Override
    public void submitBillApply(int code, String message, String payment, String invoiceType, String orderString, WeChatBean weChatBean) {
        closeDialog();
        if (code == 0) {
            if (invoiceType.equals("electron")) { //电子发票不需要支付，直接到了第三步
                showSuccessResult();
            } else {
                // Any invoiceType other than electron needs payment first. payment picks the
                // channel, and any other value only closes the dialog.
                if (payment.equals("alipay")) {//支付宝订单
                    aliPay(orderString);
                } else if (payment.equals("wxpay")) {
                    weChatPay(weChatBean);
                }
            }
        } else {
            ToastsUtils.centerToast(this, message);
        }
    }

    /**
     * Repeated calls leave the same state, so an Alipay result and an EventBus event both arriving
     * cause no harm.
     */
    private void showSuccessResult() {//申请发票成功后，到第三步
        rlStep.setVisibility(View.GONE);
        applyStepOne.setVisibility(View.GONE);
        applyStepTwo.setVisibility(View.GONE);
        applyStepThree.setVisibility(View.VISIBLE);
        isSuccess = true;
        tvStepOne.setSelected(true);
        tvStepTwo.setSelected(true);
        tvStepThree.setSelected(true);
        vStepOne.setSelected(true);
        vStepTwo.setSelected(true);
    }


    /**
     * Both views are wired by the binding class. The back arrow follows the same exit rule as
     * onBackPressed and setSuccessTurn.
     */
    @OnClick({R.id.iv_top_turn, R.id.tv_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn:
                if (isSuccess) {
                    setResult(1, intent);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.tv_error:
                // Retry swaps the error panel for the loading panel and repeats the initial
                // request.
                isErrorViewVisible(View.GONE);
                isLoadingViewVisible(View.VISIBLE);
                iPresenter.getLastBillInfo(LoginUtil.getToken(this));
                break;
        }
    }

    @Override
    public void setNextStep(String type, String title, String identityNumber, String content, String content3, String mobile, String bank, String bankNumber, String email, String address) {
        submitBillApplyBean.setInvoice_type(type);
        submitBillApplyBean.setTitle(title);
        submitBillApplyBean.setIdentityNumber(identityNumber);
        submitBillApplyBean.setContent(content);
        submitBillApplyBean.setAddress_tel(mobile);
        submitBillApplyBean.setAccount(bank);
        submitBillApplyBean.setRemark(bankNumber);
        submitBillApplyBean.setEmail(email);
        applyStepOne.setVisibility(View.GONE);
        applyStepTwo.setVisibility(View.VISIBLE);
        applyStepThree.setVisibility(View.GONE);
        tvStepOne.setSelected(true);
        tvStepTwo.setSelected(true);
        tvStepThree.setSelected(false);
        vStepOne.setSelected(true);
        vStepTwo.setSelected(true);
        applyStepTwo.setContent(type, title, identityNumber, content3, mobile, bank, bankNumber, email, submitBillApplyBean.getRate(), address);
        // Step two shows whichever address was stored last, from the last-invoice reply or from
        // the editor.
        applyStepTwo.setAddress(isHaveAddress, addressBean);
    }

    @Override
    public void setLastStep() {
        applyStepOne.setVisibility(View.VISIBLE);
        applyStepTwo.setVisibility(View.GONE);
        applyStepThree.setVisibility(View.GONE);
        tvStepOne.setSelected(true);
        tvStepTwo.setSelected(false);
        tvStepThree.setSelected(false);
        vStepOne.setSelected(true);
        vStepTwo.setSelected(false);
    }

    @Override
    public void setSubmitApplyBill(String payType, String payType2) {
        submitBillApplyBean.setRecipients(addressBean.getRecipients());
        submitBillApplyBean.setMobile(addressBean.getMobile());
        submitBillApplyBean.setAddress(addressBean.getAddress());
        submitBillApplyBean.setDetail_address(addressBean.getDetail_address());
        submitBillApplyBean.setPayment(payType);
        submitBillApplyBean.setIsUpdate("0");
        submitBillApplyBean.setInvoiceId("");
        Gson gson = new Gson();
        String body = gson.toJson(submitBillApplyBean);
        // payType2 goes only to the presenter and is not stored in the bean.
        iPresenter.submitBillApply(payType, payType2, body, LoginUtil.getToken(this));
        loadingDialog.show();
    }

    @Override
    public void updateAddress() {
        Intent intent = new Intent(this, EditPositionActivity.class);
        intent.putExtra("intent_address", addressBean);
        intent.putExtra("intent_is_have_address", isHaveAddress);
        startActivityForResult(intent, 1);
    }

    @Override
    public void setSuccessTurn() {
        if (isSuccess) {
            setResult(1, intent);
            finish();
        } else {
            finish();
        }
    }

    private void weChatPay(WeChatBean weChatBean) {
        ApiConstants.ORDER_SOURCE = 3;
        /**微信支付*/
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(ApplyBillActivity.this, weChatBean.getAppid(), false); // 初始化微信api
        msgApi.registerApp(weChatBean.getAppid()); // 注册appid
        PayReq request = new PayReq(); //调用微信支付api
        request.appId = weChatBean.getAppid();
        request.partnerId = weChatBean.getPartnerid();
        request.prepayId = weChatBean.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = weChatBean.getNoncestr();
        request.timeStamp = weChatBean.getTimestamp();
        request.sign = weChatBean.getSign();
        // sendReq only hands the request to WeChat; the outcome does not come back through this
        // method.
        msgApi.sendReq(request);
    }

    private void aliPay(String orderString) {
        final String orderInfo = orderString;
        // payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread. The true
        // argument lets the SDK show its own loading view.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ApplyBillActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // The result map travels as msg.obj and is cast back to a map in mHandler.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still showing so its window is not left behind, then stops event
        // delivery to this instance.
        closeDialog();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The null check makes a callback that arrives after unbind has cleared the views do nothing.
     */
    private void isLoadingViewVisible(int type) {
        if (llLoadingView != null) {
            llLoadingView.setVisibility(type);
        }
    }

    private void isErrorViewVisible(int type) {
        if (llErrorView != null) {
            llErrorView.setVisibility(type);
        }
    }

    /**
     * Safe to call whether or not the dialog is showing; every reply path calls it.
     */
    private void closeDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        if (isSuccess) {
            setResult(1, intent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * The rest of IContract.IView belongs to other screens sharing the presenter and is left empty
     * here, so replies of those kinds are ignored.
     */
    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authenticationBean) {
    }

    @Override
    public void alertTelBindInfo(int code, String msg) {
    }

    @Override
    public void getTelVerifyCode(int code, String msg, String phone, String verifiedToken) {
    }

    @Override
    public void goTelAuthentication(int code, String msg) {
    }

    @Override
    public void alertPasswordBindInfo(int code, String msg) {
    }

    @Override
    public void goPasswordAuthentication(int code, String msg) {
    }

    @Override
    public void alertEmailBindInfo(int code, String msg) {
    }

    @Override
    public void goEmailAuthentication(int code, String msg) {
    }

    @Override
    public void getEmailVerifyCode(int code, String msg, String email, String emailToken) {
    }

    @Override
    public void getMessageCenter(int code, String msg, List<MessageCenterBean.DataBean.ListBean> listBeans, int total) {
    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> listBeans, ArrayList<Integer> selectIds, int maxNumber) {
    }

    @Override
    public void saveInterestLabel(int code, String msg, int dataLength) {
    }

    @Override
    public void versionUpdate(int code, String msg, String version, String url, String note, int type, String cartCount, String newNotificationNum) {
    }

    @Override
    public void cancelWeChatBind(int code, String msg) {
    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {
    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {
    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {
    }

    @Override
    public void discountConversion(int code, String msg) {
    }

    @Override
    public void saveAlter(int code, String msg) {
    }

    @Override
    public void cancelAccountVerify(int code, String msg, String isWx, String isStudent) {
    }

    @Override
    public void cancelAccount(int code, String msg, String applyCode) {
    }

    @Override
    public void alertUserInfo(int code, String msg) {
    }

    @Override
    public void alertAvatar(int code, String msg, String avatar) {
    }

    @Override
    public void getCollectLessons(int code, String msg, List<BigCourseGeneralBean> lessonBeans, List<OpenCourseGeneralBean> openCourseList, int total) {
    }

    @Override
    public void saveAddress(int code, String msg) {
    }

    @Override
    public void getBuyLessons(int code, String msg, List<MyExpireLessonBean.DataBean.CourseBean> courseBeans, int total) {
    }

    @Override
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.ListBean> listBeans, int total) {
    }

    @Override
    public void nonPayOrderDetail(int code, String msg, NoPayOrderDetailInfoBean.DataBean noPayOrderDetailBean, List<AddTeacherInfoBean> addTeacherInfoBeanList) {
    }

    @Override
    public void nonPayOrderRenewDetail(int code, String msg, NoPayRenewOrderDetailInfoBean noPayRenewOrderDetailInfoBean) {
    }

    @Override
    public void billApplyList(int code, String msg, List<ApplyBillBean.DataBean.ListBean> listBeans, String explain, String tips) {
    }

    @Override
    public void billHistoryList(int code, String msg, List<BillHistoryBean.DataBean.ListBean> listBeans, int total, List<InvoiceTextBean> invoiceTextBeans, String tips) {
    }

    @Override
    public void getDownloadUr(int code, String msg, String url) {
    }

    @Override
    public void getCommonLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type, boolean isMergeCourse, String lessonId) {
    }

    @Override
    public void getDIYLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type) {
    }
}
