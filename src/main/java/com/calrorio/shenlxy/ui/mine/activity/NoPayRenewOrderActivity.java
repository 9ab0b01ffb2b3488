/*
 * Shows an unpaid course-renewal order, counts down its 60-minute payment window, and lets the
 * user pay with Alipay or WeChat. initView reads the order number from the intent and asks the
 * presenter for the order detail. The nonPayOrderRenewDetail callback fills the views and starts
 * the countdown. The pay button asks the presenter to create a payment order, and the aliPayOrder
 * or weChatOrder callback then hands it to the matching SDK. Alipay results come back from a
 * worker thread through mHandler. remainTime, written by the timer, decides whether leaving asks
 * for confirmation.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.api.ApiConstants;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.ui.course.entity.BigCourseGeneralBean;
import com.calrorio.shenlxy.ui.course.entity.MyExpireLessonBean;
import com.calrorio.shenlxy.ui.course.entity.OpenCourseGeneralBean;
import com.calrorio.shenlxy.ui.enter.activity.ProtocolActivity;
import com.calrorio.shenlxy.ui.enter.entity.ActivityFinishEvent;
import com.calrorio.shenlxy.ui.home.adapter.PayWayListAdapter;
import com.calrorio.shenlxy.ui.home.entity.AddTeacherInfoBean;
import com.calrorio.shenlxy.ui.home.entity.ConfigBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
import com.calrorio.shenlxy.ui.home.entity.InterestLabelBean;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.entity.PayWayBean;
import com.calrorio.shenlxy.ui.home.entity.WeChatBean;
import com.calrorio.shenlxy.ui.home.view.CommonDialog;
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
import com.calrorio.shenlxy.ui.mine.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.mine.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.utils.net.GlideUtils;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.payutils.PayResult;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.NetworkStateUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待支付续费订单详情页面
 */
@SuppressLint("SetTextI18n")
public class NoPayRenewOrderActivity extends BaseActivity implements IContract.IView, PayWayListAdapter.onDialogItem {
    @BindView(R.id.iv_coursePic)
    ImageView ivCoursePic;   //课程icon
    @BindView(R.id.tv_title)
    TextView tvTitle;        //标题
    @BindView(R.id.tv_timeout)
    TextView tvTimeout;      //有效期
    @BindView(R.id.tv_price)
    TextView tvPrice;        //商品金额
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;    //实付金额
    @BindView(R.id.tv_time)
    TextView tvTime;         //倒计时
    @BindView(R.id.rv_pay_way)
    RecyclerView rvPayWay;   //选择支付方式
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;        //支付协议checkbox
    @BindView(R.id.ll_safe_deal)
    LinearLayout llSafeDeal; //安全交易
    @BindView(R.id.btn_pay_order)
    Button btnPayOrder;      //支付按钮View
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.tv_error)
    TextView tvError;

    /**
     * Built by initPayWayList before the adapter is created; the row order fixes the meaning of
     * the adapter's selection index.
     */
    private List<PayWayBean> mPayWayList;
    private PayWayListAdapter payWayListAdapter;
    private CommonLoadingDialog loadingDialog;
    /**
     * Replaced whenever the order detail is loaded again, so initTimeDown cancels the old instance
     * first.
     */
    private MyCountDownTimer myCountDownTimer;
    private String orderSn;
    private String price;
    /**
     * Stays null until the first timer tick; finishActivity uses null to mean there is no running
     * payment window to warn about.
     */
    private String remainTime;
    private CommonDialog commonDialog;
    private IContract.IPresenter iPresenter;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created on the main thread as a field initializer, so handleMessage runs on the main thread
     * even though the Alipay result is posted from the pay thread in aliPay.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the Map returned by PayTask.payV2 in aliPay; PayResult reads the
                    // status from it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastsUtils.centerToast(NoPayRenewOrderActivity.this, "支付成功");
                        Intent intent = new Intent(NoPayRenewOrderActivity.this, PayResultActivity.class);
                        // The marker string passed here differs from the "isFailed" marker in the
                        // final else branch, so the two PayResultActivity launches can be told
                        // apart.
                        LoginUtil.setPayResult(NoPayRenewOrderActivity.this, "isSuccessRenewOrder");
                        startActivity(intent);
                        // Only the success branch closes this page. The failure branch keeps it on
                        // the back stack, so the user can return and pay again.
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // These status branches only show a toast and leave the page as it is, so
                        // the countdown and the pay button stay usable.
                        ToastsUtils.centerToast(NoPayRenewOrderActivity.this, "支付结果确认中");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        MobclickAgent.onEvent(NoPayRenewOrderActivity.this, "tijiaodingdan_quxiaozhifu_onclick");
                        ToastsUtils.centerToast(NoPayRenewOrderActivity.this, "支付取消");
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        ToastsUtils.centerToast(NoPayRenewOrderActivity.this, "网络异常");
                    } else if (TextUtils.equals(resultStatus, "5000")) {
                        ToastsUtils.centerToast(NoPayRenewOrderActivity.this, "重复请求");
                    } else {
                        ToastsUtils.centerToast(NoPayRenewOrderActivity.this, "支付失败");
                        Intent intent = new Intent(NoPayRenewOrderActivity.this, PayResultActivity.class);
                        LoginUtil.setPayResult(NoPayRenewOrderActivity.this, "isFailed");
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivityFinishEvent event) {
        // Any other event string is ignored, so only this exact text closes the page.
        if (event.getString().equals("销毁待支付页面")) {
            finish();
        }
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_no_pay_renew_order;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvTopTitle.setText("订单详情");
        // Built before the detail request is sent, because initTimeDown may show this dialog as
        // soon as the response arrives.
        commonDialog = initDialog();
        loadingDialog = new CommonLoadingDialog(this).builder().setCancelable(false);
        // Must run before the adapter is constructed below; otherwise the adapter would receive a
        // null list.
        initPayWayList();
        iPresenter = new PresenterImpl(this);
        MobclickAgent.onEvent(this, "tijiaodingdan_enter");
        orderSn = getIntent().getStringExtra("intent_orderSn");
        // Keeps the order number in a static field of ApiConstants, so code outside this activity
        // can read it.
        ApiConstants.ORDER_SN = orderSn;
        // The response arrives in nonPayOrderRenewDetail, or in getError if the request fails.
        iPresenter.nonPayOrderRenewDetail(LoginUtil.getToken(this), orderSn);//待支付
        //选择支付方式列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //是否可滑动
                return false;
            }
        };
        rvPayWay.setLayoutManager(layoutManager);
        payWayListAdapter = new PayWayListAdapter(mPayWayList);
        // Index 0 is the Alipay row added first in initPayWayList; the pay button branch relies on
        // this mapping.
        payWayListAdapter.setSelection(0);//设置默认支付方式
        rvPayWay.setAdapter(payWayListAdapter);
        payWayListAdapter.setOnItemClick(this);
    }

    @OnClick({R.id.iv_top_turn, R.id.btn_pay_order, R.id.ll_safe_deal, R.id.tv_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_error:
                // Retry path: hides the error view, shows the loading view and repeats the same
                // detail request.
                isErrorViewVisible(View.GONE);
                isLoadingViewVisible(View.VISIBLE);
                iPresenter.nonPayOrderRenewDetail(LoginUtil.getToken(this), orderSn);//待支付
                break;
            case R.id.iv_top_turn:
                finishActivity();
                break;
            case R.id.btn_pay_order:
                // The analytics event is logged before the fast-click check, so taps that are
                // ignored are still counted.
                MobclickAgent.onEvent(NoPayRenewOrderActivity.this, "tijiaodingdan_lijizhifu_onclick");
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }
                if (NetworkStateUtil.getNetWorkState(this) == -1) {
                    ToastsUtils.centerToast(this, "请检查当前网络设置");
                    return;
                }
                if (!cbAgree.isChecked()) {
                    ToastsUtils.centerToast(this, "请先阅读并同意支付协议");
                    return;
                }
                //支付
                if (payWayListAdapter.getSelection() == 0) {
                    iPresenter.aliPayOrder(orderSn, 1, LoginUtil.getToken(this));//支付宝支付
                } else {
                    iPresenter.weChatOrder(orderSn, LoginUtil.getToken(this));//微信支付
                }
                // The dialog is not cancelable. It is closed by closeDialog in aliPayOrder,
                // weChatOrder or getError.
                loadingDialog.show();
                break;
            case R.id.ll_safe_deal:
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }
                Intent payProtocolIntent = new Intent(this, ProtocolActivity.class);
                payProtocolIntent.putExtra("intent_protocol_title", "支付协议");
                startActivity(payProtocolIntent);
                break;
        }
    }

    @Override
    public void getError(String errorMsg) {
        LogcatUtil.d("请求失败", errorMsg);
        closeDialog();
        isErrorViewVisible(View.VISIBLE);
        isLoadingViewVisible(View.GONE);
        tvErrorMessage.setText(errorMsg);
    }

    @Override
    public void alertUserInfo(int code, String msg) {

    }

    @Override
    public void alertAvatar(int code, String msg, String avatar) {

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
    public void alertEmailBindInfo(int code, String msg) {

    }

    @Override
    public void goEmailAuthentication(int code, String msg) {

    }

    @Override
    public void getEmailVerifyCode(int code, String msg, String email, String emailToken) {

    }

    @Override
    public void alertPasswordBindInfo(int code, String msg) {

    }

    @Override
    public void goPasswordAuthentication(int code, String msg) {

    }

    @Override
    public void getBuyLessons(int code, String msg, List<MyExpireLessonBean.DataBean.CourseBean> courseBeans, int total) {

    }

    @Override
    public void getCollectLessons(int code, String msg, List<BigCourseGeneralBean> lessonBeans, List<OpenCourseGeneralBean> openCourseList, int total) {

    }

    @Override
    public void getDIYLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type) {

    }

    @Override
    public void getCommonLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type, boolean isMergeCourse, String lessonId) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void nonPayOrderRenewDetail(int code, String message, NoPayRenewOrderDetailInfoBean data) {
        // The loading view is hidden for every result code. Code 502 leaves the app and closes the
        // page. Code 0 fills the order views. Any other code shows the error view with the message
        // and a toast.
        isLoadingViewVisible(View.GONE);
        if (code == 502) {
            //登录过期
            ToastsUtils.centerToast(this, message);
            LoginUtil.exitApp(this);
            finish();
        } else if (code == 0) {
            isErrorViewVisible(View.GONE);
            // Runs first, so the countdown or the timeout dialog starts before the remaining views
            // are filled.
            initTimeDown(data);
            tvTitle.setSelected(true);
            // The renew title is appended in an orange font tag. Both strings go into HTML
            // unescaped, so any markup in them is rendered.
            tvTitle.setText(Html.fromHtml(data.getCourseTitle() + "<font color=\"#FA6400\"> " + data.getRenewTitle() + "</font>"));
            // An expiry end of "0" is shown as permanent. Any other value is formatted as a date
            // by TimeStampUtils.YearMonDayWord.
            if (data.getExpiryEndDate().equals("0")) {
                tvTimeout.setText(Html.fromHtml("续费后有效期：<font color=\"#FE5400\">永久有效</font>"));
            } else {
                tvTimeout.setText(Html.fromHtml("续费后有效期：<font color=\"#FE5400\">" + TimeStampUtils.YearMonDayWord(data.getExpiryEndDate()) + "到期</font>"));
            }
            // The item amount and the amount to pay show the same value, because this page applies
            // no discount.
            tvPrice.setText("¥" + data.getAmount());
            tvRealPrice.setText("¥" + data.getAmount());
            // Corners are rounded with radius 20. The placeholder image covers loading, a null
            // cover (fallback) and a load error. The thumbnail shows a rounded placeholder until
            // the cover loads.
            Glide.with(this).load(data.getCover())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)).placeholder(R.mipmap.placeholder_img)
                            .fallback(R.mipmap.placeholder_img).error(R.mipmap.placeholder_img))
                    .thumbnail(GlideUtils.getInstance().loadTransform(this, R.mipmap.placeholder_img, 20))
                    .into(ivCoursePic);
        } else {
            tvErrorMessage.setText(message);
            isErrorViewVisible(View.VISIBLE);
            ToastsUtils.centerToast(this, message);
        }
    }

    @Override
    public void nonPayOrderDetail(int code, String msg, NoPayOrderDetailInfoBean.DataBean noPayOrderDetailBean, List<AddTeacherInfoBean> addTeacherInfoBeanList) {

    }

    @Override
    public void saveInterestLabel(int code, String msg, int dataLength) {

    }

    @Override
    public void saveAddress(int code, String msg) {

    }

    @Override
    public void getLastBillInfo(int code, String msg, LastBillInfoBean.DataBean billInfoBean, AddressBean addressBean, boolean haveAddress) {

    }

    @Override
    public void submitBillApply(int code, String msg, String payment, String invoiceType, String alipayOrder, WeChatBean weChatBean) {

    }

    @Override
    public void aliPayOrder(int code, String message, String data) {
        // The loading dialog is closed before the code is checked, so it also goes away when the
        // order request fails.
        closeDialog();
        if (code == 0) {
            // data is the order string passed unchanged to PayTask.payV2.
            aliPay(data);
        } else {
            ToastsUtils.centerToast(this, message);
        }
    }

    @Override
    public void weChatOrder(int code, String message, WeChatBean data) {
        closeDialog();
        if (code == 0) {
            // WeChat's result is not delivered back to this activity by the code here; this only
            // starts the request.
            weChatPay(data);
        } else {
            ToastsUtils.centerToast(this, message);
        }
    }

    @Override
    public void billHistoryList(int code, String msg, List<BillHistoryBean.DataBean.ListBean> listBeans, int total, List<InvoiceTextBean> invoiceTextBeans, String tips) {

    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> listBeans, ArrayList<Integer> selectIds, int maxNumber) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String url) {

    }

    @Override
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void saveAlter(int code, String msg) {

    }

    @Override
    public void getMessageCenter(int code, String msg, List<MessageCenterBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void versionUpdate(int code, String msg, String version, String url, String note, int type, String cartCount, String newNotificationNum) {

    }

    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authenticationBean) {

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
    public void billApplyList(int code, String msg, List<ApplyBillBean.DataBean.ListBean> listBeans, String explain, String tips) {

    }

    @SuppressLint("HandlerLeak")
    private void closeDialog() {
        // The null check covers calls from onDestroy made before initView has built the dialog.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeDialog();
        // Cancelling stops onTick from writing to views, and stops onFinish from showing a dialog,
        // after the activity is destroyed.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    private void initPayWayList() {
        mPayWayList = new ArrayList<>();
        mPayWayList.add(new PayWayBean(R.mipmap.alipay_icon, "支付宝"));
        mPayWayList.add(new PayWayBean(R.mipmap.icon_wechat_three, "微信"));
    }

    @Override
    public void setOnDialogItem(View view, int dialogItem) {
        // Called when the user taps a payment row; the pay button reads this selection at tap
        // time.
        payWayListAdapter.setSelection(dialogItem);
    }

    private void weChatPay(WeChatBean data) {
        // Sets a static value before WeChat is launched, for use outside this class.
        ApiConstants.ORDER_SOURCE = 22;
        // The app id comes from the server response. The API is registered under that same id
        // before the request is sent.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, data.getAppid(), false);
        // 将该app注册到微信
        msgApi.registerApp(data.getAppid());

        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        // packageValue is the fixed value that WeChat's app-pay request expects. Every other field
        // is copied unchanged from the server's WeChatBean.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.sign = data.getSign();
        msgApi.sendReq(request);
    }

    private void aliPay(final String data) {
        // PayTask.payV2 blocks until the user finishes in the Alipay flow, so it runs on a new
        // thread. Its result map is posted to mHandler with SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(NoPayRenewOrderActivity.this);
                // The second argument asks the SDK to show its own loading indicator.
                Map<String, String> result = alipay.payV2(data, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 创建计时器,设置倒计时
     */
    private void initTimeDown(NoPayRenewOrderDetailInfoBean data) {
        // Times are in seconds: elapsed time is compared with 60*60 and the remainder is
        // multiplied by 1000 for the timer. Example: an order created 600 s ago leaves 3600 - 600
        // = 3000 s, so the timer runs for 3,000,000 ms and ticks every 1000 ms. After more than
        // 3600 s the timeout dialog appears at once. At exactly 3600 s the timer runs 0 ms and
        // onFinish shows the same dialog.
        long longCreateTime = Long.parseLong(data.getCreatedTime());
        long longTime = TimeStampUtils.getLongTime() - longCreateTime;
        if (longTime > 60 * 60) {
            //超时
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
            }
            commonDialog.show();
        } else {
            long countTime = 60 * 60 - longTime;//求出剩余时间
            if (myCountDownTimer != null) {
                // Cancelling before replacing keeps a reloaded detail from leaving two timers
                // updating tvTime.
                myCountDownTimer.cancel();
            }
            myCountDownTimer = new MyCountDownTimer(countTime * 1000, 1000);
            myCountDownTimer.start();
        }
    }

    private class MyCountDownTimer extends CountDownTimer {
        /**
         * param millisInFuture    The number of millis in the future from the call {@link #start()}
         * until the countdown is done and {@link #onFinish()} is called.
         * param countDownInterval The interval along the way to receive {@link #onTick(long)}
         * callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks are not exactly on whole seconds, so any value up to 1500 ms is shown as zero.
            // Example: 125,300 ms becomes 125 s and is formatted by TimeStampUtils. remainTime
            // feeds the message of the leave dialog.
            if (millisUntilFinished <= 1500) {
                remainTime = "0";
                tvTime.setText("00分00秒");
            } else {
                long time = millisUntilFinished / 1000;
                remainTime = TimeStampUtils.Minute(time);
                tvTime.setText(TimeStampUtils.MinuteSecond(time));
            }
        }

        @Override
        public void onFinish() {
            // The timeout dialog cannot be cancelled, and its only working button closes the page.
            commonDialog.show();
        }
    }

    private CommonDialog initDialog() {
        // The dialog is built once and reused by both initTimeDown and the timer's onFinish. Its
        // negative button finishes the activity, and its positive button's listener does nothing.
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.builder();
        commonDialog.setTitle("订单已超时，请返回购买页\n重新下单");
        commonDialog.setMessage(null);
        commonDialog.setCancelable(false);
        commonDialog.setNegativeButton("返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonDialog.setPositiveButton(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return commonDialog;
    }

    private void finishActivity() {
        if (NoFastClickUtils.isFastClick()) {
            return;
        }
        // A null remainTime means the timer never ticked, either because the detail has not loaded
        // or because the order had already timed out, so the page closes directly. Otherwise a
        // cancelable dialog shows the remaining time and closes only on confirm.
        if (remainTime == null) {
            finish();
        } else {
            new CommonDialog(this).builder()
                    .setTitle("支付尚未完成，确认离开？")
                    .setMessage("订单将在" + remainTime + "之后取消，请尽快支付")
                    .setCancelable(true).setNegativeButton("确认离开", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }).setPositiveButton("继续支付", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation. super is not called, so the system's default
        // finish does not run.
        finishActivity();
    }

    /**
     * The null checks cover callbacks that arrive when the bound views are not available.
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
}
