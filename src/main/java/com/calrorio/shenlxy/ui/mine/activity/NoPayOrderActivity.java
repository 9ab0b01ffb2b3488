/*
 * Shows the details of one unpaid order and lets the user pay it with Alipay or WeChat. initView
 * reads the order number from the intent and asks PresenterImpl for the order detail. The answer
 * comes back through nonPayOrderDetail, which fills the course list, works out the amount to pay
 * and starts a countdown from the order's creation time. The pay button asks the presenter for a
 * signed payment order, and aliPayOrder or weChatOrder hands it to the matching SDK. The Alipay
 * result comes back from a worker thread through mHandler, and leaving the page goes through
 * finishActivity, which asks for confirmation once the countdown has ticked.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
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
import com.calrorio.shenlxy.ui.mine.adapter.NonPayOrderAdapter;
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
 * Implements IContract.IView so PresenterImpl can deliver request results here, and
 * PayWayListAdapter.onDialogItem so a tap on a payment row reaches setOnDialogItem.
 */
public class NoPayOrderActivity extends BaseActivity implements IContract.IView, PayWayListAdapter.onDialogItem {
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;

    @BindView(R.id.rv_order)
    RecyclerView rvOrder;

    @BindView(R.id.tv_one_amount)
    TextView tvOneAmount;

    @BindView(R.id.tv_two_amount)
    TextView tvTwoAmount;

    @BindView(R.id.tv_three_amount)
    TextView tvThreeAmount;

    @BindView(R.id.tv_four_amount)
    TextView tvFourAmount;

    @BindView(R.id.tv_five_amount)
    TextView tvFiveAmount;

    @BindView(R.id.tv_five_title)
    TextView tvFiveTitle;

    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;

    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;

    @BindView(R.id.rl_three)
    RelativeLayout rlThree;

    @BindView(R.id.rl_four)
    RelativeLayout rlFour;

    @BindView(R.id.rl_five)
    RelativeLayout rlFive;

    @BindView(R.id.rl_one)
    RelativeLayout rlOne;

    /**
     * Filled with the order's course list on a successful detail response.
     */
    private NonPayOrderAdapter nonPayOrderAdapter;

    private IContract.IPresenter iPresenter;

    @BindView(R.id.cb_agree)
    CheckBox cbAgree;

    @BindView(R.id.tv_time)
    TextView tvTime;

    private MyCountDownTimer myCountDownTimer; //订单倒计时
    /**
     * Built once in initView and shown from two places: from initTimeDown when the order has
     * already expired, and from the timer's onFinish; its only active button closes this page.
     */
    private CommonDialog commonDialog; //订单超时提示框
    /**
     * The five amounts parsed from the order detail, and the payable total derived from them in
     * nonPayOrderDetail; each stays 0.0 until a successful response arrives.
     */
    private Double originPrice = 0.0;
    private Double limitTimePrice = 0.0;
    private Double discountPrice = 0.0;
    private Double excellentStudentPrice = 0.0;
    private Double threeLessonPrice = 0.0;
    private Double finalPrice = 0.0;
    /**
     * Count shown in the multi-course discount label; it comes from the intent and is 3 when the
     * extra is absent.
     */
    private int matchCourseCount = 0;
    /**
     * Order number from the intent, reused by the first detail request, the retry request and both
     * payment requests.
     */
    private String orderSn;
    /**
     * Shown when a payment request is sent and cancelled through closeDialog by whichever callback
     * answers it.
     */
    private CommonLoadingDialog loadingDialog;

    @BindView(R.id.rv_pay_way)
    RecyclerView rvPayWay;
    /**
     * Its selection index picks the payment channel: 0 is Alipay and 1 is WeChat, following the
     * order in which initPayWayList adds the rows.
     */
    private PayWayListAdapter payWayListAdapter;
    /**
     * Must be filled by initPayWayList before the adapter is built in initView, because the
     * adapter receives this list.
     */
    private List<PayWayBean> mPayWayList; //支付方式集合

    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;

    /**
     * Tag on the message that carries the Alipay result map from the payment thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Stays null until the first countdown tick; finishActivity then leaves without asking, and
     * otherwise places this text in the leave-confirmation message.
     */
    private String remainTime;
    /**
     * Runs on the main thread for every ActivityFinishEvent posted while registered, and closes
     * this page only when the event string matches the one case; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivityFinishEvent event) {
        switch (event.getString()) {
            case "销毁待支付页面":
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected int getActivityLayout() {
        return R.layout.activity_no_pay_order;
    }

    /**
     * Left empty; all setup happens in initView.
     */
    @Override
    protected void initData() {

    }

    /**
     * Order matters here: the dialogs and the payment list are created before the detail request
     * is sent, because the response path uses commonDialog and the adapter needs mPayWayList.
     */
    @Override
    protected void initView() {
        // Registering a subscriber that is already registered makes EventBus throw, so the check
        // guards repeated calls; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvTopTitle.setText("订单详情");
        commonDialog = initDialog();
        loadingDialog = new CommonLoadingDialog(this).builder().setCancelable(false);
        initPayWayList();
        iPresenter = new PresenterImpl(this);
        MobclickAgent.onEvent(this, "tijiaodingdan_enter");
        Intent intent = getIntent();
        orderSn = intent.getStringExtra("intent_orderSn");
        // Also publishes the order number through the shared ApiConstants field.
        ApiConstants.ORDER_SN = orderSn;
        matchCourseCount = intent.getIntExtra("intent_order_course_count", 3);
        // Asynchronous request; the answer arrives in nonPayOrderDetail, or in getError on
        // failure.
        iPresenter.nonPayOrderDetail(LoginUtil.getToken(this), orderSn);

        // canScrollVertically returns false, so this RecyclerView does not scroll by itself.
        LinearLayoutManager orderManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvPayWay.setLayoutManager(orderManager);
        payWayListAdapter = new PayWayListAdapter(mPayWayList);
        // Preselects the first row, Alipay.
        payWayListAdapter.setSelection(0);
        rvPayWay.setAdapter(payWayListAdapter);
        payWayListAdapter.setOnItemClick(this);

        LinearLayoutManager orderManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvOrder.setLayoutManager(orderManager2);
        nonPayOrderAdapter = new NonPayOrderAdapter(this);
        rvOrder.setAdapter(nonPayOrderAdapter);

    }


    @OnClick({R.id.iv_top_turn, R.id.tv_pay_order, R.id.tv_error, R.id.ll_safe_deal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn:
                // The top back arrow takes the same confirm-before-leaving path as the system back
                // key.
                finishActivity();
                break;

            case R.id.tv_pay_order:
                MobclickAgent.onEvent(this, "tijiaodingdan_lijizhifu_onclick");
                // Repeated taps within the throttle window are dropped, so a double tap does not
                // create two payment requests.
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }
                int type = NetworkStateUtil.getNetWorkState(this);
                // A network state of -1 is treated as no connection, and nothing is sent.
                if (type == -1) {
                    ToastsUtils.centerToast(this, "请检查当前网络设置");
                    return;
                }
                if (!cbAgree.isChecked()) {
                    ToastsUtils.centerToast(this, "请先阅读并同意支付协议");
                    return;
                }
                // Selection 0 (Alipay) asks for an Alipay order string; any other selection asks
                // for WeChat payment parameters.
                if (payWayListAdapter.getSelection() == 0) {
                    iPresenter.aliPayOrder(orderSn, 1, LoginUtil.getToken(this));
                } else {
                    iPresenter.weChatOrder(orderSn, LoginUtil.getToken(this));
                }
                // The dialog is shown after the request is issued and is closed by aliPayOrder,
                // weChatOrder or getError.
                loadingDialog.show();
                break;

            case R.id.tv_error: //网络异常点击重试
                // Retry from the error panel: swaps it for the loading panel and repeats the
                // detail request with the same order number.
                isErrorViewVisible(View.GONE);
                isLoadingViewVisible(View.VISIBLE);
                iPresenter.nonPayOrderDetail(LoginUtil.getToken(this), orderSn);
                break;

            case R.id.ll_safe_deal:
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("intent_protocol_title", "支付协议");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Shared failure callback for every request made here; besides cancelling the loading dialog,
     * it replaces the page with the error panel, whose retry button resends the detail request.
     */
    @Override
    public void getError(String error) {
        LogcatUtil.d("请求失败", error);
        closeDialog();
        isErrorViewVisible(View.VISIBLE);
        isLoadingViewVisible(View.GONE);
        tvErrorMessage.setText(error);
    }

    /**
     * Code 0 means the server returned a signed order string, which is passed to the Alipay SDK;
     * any other code only shows the server message.
     */
    @Override
    public void aliPayOrder(int code, String msg, String orderInfo) {
        closeDialog();
        if (code == 0) {
            aliPay(orderInfo);
        } else {
            ToastsUtils.centerToast(this, msg);
        }
    }

    /**
     * Code 0 passes the returned WeChat parameters to weChatPay; any other code only shows the
     * server message.
     */
    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {
        closeDialog();
        if (code == 0) {
            weChatPay(weChatBean);
        } else {
            ToastsUtils.centerToast(this, msg);
        }
    }


    /**
     * Handles the order detail response, and hides the loading panel whatever the code.
     */
    @Override
    public void nonPayOrderDetail(int code, String msg, NoPayOrderDetailInfoBean.DataBean dataBean, List<AddTeacherInfoBean> itemBeans) {
        isLoadingViewVisible(View.GONE);
        switch (code) {
            // Code 502 shows the message, calls LoginUtil.exitApp and closes this page.
            case 502:
                ToastsUtils.centerToast(this, msg);
                LoginUtil.exitApp(this);
                finish();
                break;
            case 0:
                isErrorViewVisible(View.GONE);
                // Teacher info from the response is kept in the shared ApiConstants field for use
                // outside this page.
                ApiConstants.addTeacherInfoBean = itemBeans;
                nonPayOrderAdapter.setNewData(dataBean.getCourseList());
                // The countdown starts before the amounts are parsed, so it runs even if a later
                // parse fails.
                initTimeDown(dataBean);

                // Each amount field must hold a numeric string, because Double.parseDouble throws
                // on anything else, null included.
                originPrice = Double.parseDouble(dataBean.getTotalPrice()); //课程原始金额
                limitTimePrice = Double.parseDouble(dataBean.getStageDiscount()); //限时抢购的金额
                discountPrice = Double.parseDouble(dataBean.getCouponDiscount()); //优惠券抵扣金额
                excellentStudentPrice = Double.parseDouble(dataBean.getExcellentAmount()); //优秀学员抵扣金额
                threeLessonPrice = Double.parseDouble(dataBean.getCartAmount()); //多门正价课优惠金额
                // Example: total 299, stage discount 50, coupon 20, excellent-student 0,
                // multi-course 30 gives 299 - 50 - 20 - 0 - 30 = 199.
                finalPrice = originPrice - limitTimePrice - discountPrice - excellentStudentPrice - threeLessonPrice; //最终支付金额=课程原始金额 - 各项优惠金额之和
                tvOneAmount.setText("¥" + TimeStampUtils.getTwoDecimal(originPrice));
                tvTwoAmount.setText("-¥" + TimeStampUtils.getTwoDecimal(limitTimePrice));
                tvThreeAmount.setText("-¥" + TimeStampUtils.getTwoDecimal(discountPrice));
                tvFourAmount.setText("-¥" + TimeStampUtils.getTwoDecimal(excellentStudentPrice));
                tvFiveAmount.setText("-¥" + TimeStampUtils.getTwoDecimal(threeLessonPrice));
                tvFiveTitle.setText("单次购买" + matchCourseCount + "门正价课优惠：");
                // Each discount row is hidden when its amount is zero or negative; in the example
                // above, only the excellent-student row would be hidden.
                if (limitTimePrice <= 0) {
                    rlTwo.setVisibility(View.GONE);
                } else {
                    rlTwo.setVisibility(View.VISIBLE);
                }
                if (discountPrice <= 0) {
                    rlThree.setVisibility(View.GONE);
                } else {
                    rlThree.setVisibility(View.VISIBLE);
                }
                if (excellentStudentPrice <= 0) {
                    rlFour.setVisibility(View.GONE);
                } else {
                    rlFour.setVisibility(View.VISIBLE);
                }
                if (threeLessonPrice <= 0) {
                    rlFive.setVisibility(View.GONE);
                } else {
                    rlFive.setVisibility(View.VISIBLE);
                }

                // When the discounts reach or exceed the total, the payable amount is shown as
                // ¥0.0 rather than a negative sum.
                if (finalPrice <= 0) {
                    tvRealPrice.setText("¥0.0");
                } else {
                    tvRealPrice.setText("¥" + TimeStampUtils.getTwoDecimal(finalPrice));
                }
                break;
            // Any other code shows the message both in the error panel and as a toast.
            default:
                tvErrorMessage.setText(msg);
                isErrorViewVisible(View.VISIBLE);
                ToastsUtils.centerToast(this, msg);
                break;
        }
    }

    /**
     * Null-checked because loadingDialog is only created in initView.
     */
    private void closeDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }


    /**
     * Cancelling the timer stops onTick and onFinish from touching views after destruction;
     * unregistering matches the registration made in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeDialog();
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * The order of the rows added here defines the selection indices read by the pay button:
     * Alipay at 0 and WeChat at 1.
     */
    private void initPayWayList() {
        mPayWayList = new ArrayList<>();
        mPayWayList.add(new PayWayBean(R.mipmap.alipay_icon, "支付宝"));
        mPayWayList.add(new PayWayBean(R.mipmap.icon_wechat_three, "微信"));
    }

    /**
     * Called by PayWayListAdapter when a row is tapped; the stored selection is read the next time
     * the pay button is pressed.
     */
    @Override
    public void setOnDialogItem(View view, int position) {
        payWayListAdapter.setSelection(position);
    }


    /**
     * 微信支付
     */
    private void weChatPay(WeChatBean weChatBean) {
        // Sets the shared ORDER_SOURCE field before leaving for WeChat; this method only sends the
        // request and does not wait for any result.
        ApiConstants.ORDER_SOURCE = 2;
        // The app id comes from the server response and is registered with WeChat before sendReq
        // is called.
        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, weChatBean.getAppid(), false);
        iwxapi.registerApp(weChatBean.getAppid());   //  将该app注册到微信
        PayReq request = new PayReq();
        request.appId = weChatBean.getAppid();
        request.partnerId = weChatBean.getPartnerid();
        request.prepayId = weChatBean.getPrepayid();
        // The fixed package value that the WeChat SDK expects for app payments; the other fields
        // are copied unchanged from the server's signed data.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = weChatBean.getNoncestr();
        request.timeStamp = weChatBean.getTimestamp();
        request.sign = weChatBean.getSign();
        iwxapi.sendReq(request);
    }

    /**
     * 支付宝支付业务
     */
    private void aliPay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, and its true argument asks the SDK to show its
        // own loading view; the result is posted to mHandler so the UI work runs on the main
        // thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(NoPayOrderActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created by the no-argument constructor while the activity is built, so it is bound to the
     * main thread's Looper and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // The status string picks the branch: 9000 success, 8000 still being
                    // confirmed, 6001 cancelled, 6002 network error, 5000 repeated request, and
                    // anything else is treated as failure.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastsUtils.centerToast(NoPayOrderActivity.this, "支付成功");
                        // On success, the result flag is stored as "isSuccessOrder", the result
                        // page opens and this page closes.
                        Intent intent = new Intent(NoPayOrderActivity.this, PayResultActivity.class);
                        LoginUtil.setPayResult(NoPayOrderActivity.this, "isSuccessOrder");
                        startActivity(intent);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastsUtils.centerToast(NoPayOrderActivity.this, "支付结果确认中");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // Only cancellation is reported to analytics; the 8000, 6001, 6002 and
                        // 5000 branches leave the user on this page to try again.
                        MobclickAgent.onEvent(NoPayOrderActivity.this, "tijiaodingdan_quxiaozhifu_onclick");
                        ToastsUtils.centerToast(NoPayOrderActivity.this, "支付取消");
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        ToastsUtils.centerToast(NoPayOrderActivity.this, "网络异常");
                    } else if (TextUtils.equals(resultStatus, "5000")) {
                        ToastsUtils.centerToast(NoPayOrderActivity.this, "重复请求");
                    } else {
                        // Failure opens the result page with the "isFailed" flag, but does not
                        // finish this page, so going back returns here.
                        ToastsUtils.centerToast(NoPayOrderActivity.this, "支付失败");
                        Intent intent = new Intent(NoPayOrderActivity.this, PayResultActivity.class);
                        LoginUtil.setPayResult(NoPayOrderActivity.this, "isFailed");
                        startActivity(intent);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 待支付订单有效期为60分钟
     * <p>
     * 剩余的有效时长=订单创建的时间戳 + 有效期的时长 - 当前的时间戳
     */
    private void initTimeDown(NoPayOrderDetailInfoBean.DataBean dataBean) {
        // The elapsed time is treated as seconds: it is compared with 60 * 60 and multiplied by
        // 1000 to get milliseconds.
        long orderCreateTime = Long.parseLong(dataBean.getCreatedTime());
        long currentTime = TimeStampUtils.getLongTime() - orderCreateTime;
        if (currentTime <= 60 * 60) {
            // Cancels any earlier timer so that a retry or a repeated response does not leave two
            // countdowns writing to tvTime.
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
            }
            // Example: an order created 1000 s ago gives (3600 - 1000) * 1000 = 2,600,000 ms,
            // which is 43 min 20 s left.
            myCountDownTimer = new MyCountDownTimer((60 * 60 - currentTime) * 1000L, 1000L);  //剩余时长毫秒值
            myCountDownTimer.start();
        } else if (currentTime > 40 * 60) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
            }
            commonDialog.show();
        }
    }

    //订单倒计时
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Fires about once a second; 61,000 ms left passes 61 seconds to both TimeStampUtils
         * formatters, while 1500 ms or less is shown as 00分00秒 and sets remainTime to "0".
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if (millisUntilFinished <= 1500) {
                remainTime = "0";
                tvTime.setText("00分00秒");
            } else {
                remainTime = TimeStampUtils.Minute(millisUntilFinished / 1000);
                tvTime.setText(TimeStampUtils.MinuteSecond(millisUntilFinished / 1000));
            }
        }

        /**
         * Shows the timeout dialog when the countdown runs out; the dialog cannot be cancelled, so
         * its return button, which closes the page, is the way out.
         */
        @Override
        public void onFinish() {
            commonDialog.show();
        }
    }

    /**
     * 自定义dialog
     */
    private CommonDialog initDialog() {
        // setCancelable(false) stops back presses and outside taps from dismissing the dialog; the
        // positive button gets null text and a listener that does nothing.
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



    /**
     * Shared by the top back arrow and the system back key, and throttled like the other buttons.
     */
    private void finishActivity() {
        if (NoFastClickUtils.isFastClick()){
            return;
        }
        // A null remainTime means the countdown has not ticked yet, for example because the detail
        // request has not succeeded, so the page closes without asking.
        if (remainTime == null) {
            finish();
        } else {
            // Asks for confirmation and shows the latest remaining time in the message; "继续支付"
            // only dismisses the dialog, and "确认离开" closes the page.
            CommonDialog commonDialog = new CommonDialog(this).builder()
                    .setTitle("支付尚未完成，确认离开？")
                    .setMessage("订单将在" + remainTime + "之后取消，请尽快支付")
                    .setCancelable(true)
                    .setNegativeButton("确认离开", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                    .setPositiveButton("继续支付", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
            commonDialog.show();
        }
    }

    /**
     * Routes the system back key through the same confirmation as the back arrow, instead of
     * closing immediately.
     */
    @Override
    public void onBackPressed() {
        finishActivity();
    }

    /**
     * Takes a View visibility constant and applies it only when the loading panel is bound;
     * isErrorViewVisible below does the same for the error panel.
     */
    private void isLoadingViewVisible(int i) {
        if (llLoadingView != null) {
            llLoadingView.setVisibility(i);
        }
    }

    private void isErrorViewVisible(int i) {
        if (llErrorView != null) {
            llErrorView.setVisibility(i);
        }
    }

    /**
     * This callback and the rest of the IContract.IView callbacks below have empty bodies here;
     * they exist so that this class satisfies the shared interface.
     */
    @Override
    public void alertEmailBindInfo(int code, String msg) {

    }

    @Override
    public void getTelVerifyCode(int code, String msg, String phone, String verifiedToken) {

    }

    @Override
    public void getEmailVerifyCode(int code, String msg, String email, String emailToken) {

    }

    @Override
    public void goTelAuthentication(int code, String msg) {

    }

    @Override
    public void goEmailAuthentication(int code, String msg) {

    }

    @Override
    public void alertTelBindInfo(int code, String msg) {

    }

    @Override
    public void nonPayOrderRenewDetail(int code, String msg, NoPayRenewOrderDetailInfoBean noPayRenewOrderDetailInfoBean) {

    }

    @Override
    public void alertPasswordBindInfo(int code, String msg) {

    }

    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authenticationBean) {

    }

    @Override
    public void cancelWeChatBind(int code, String msg) {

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
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String url) {

    }

    @Override
    public void getBuyLessons(int code, String msg, List<MyExpireLessonBean.DataBean.CourseBean> courseBeans, int total) {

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
    public void versionUpdate(int code, String msg, String version, String url, String note, int type, String cartCount, String newNotificationNum) {

    }

    @Override
    public void getMessageCenter(int code, String msg, List<MessageCenterBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> listBeans, ArrayList<Integer> selectIds, int maxNumber) {

    }

    @Override
    public void getLastBillInfo(int code, String msg, LastBillInfoBean.DataBean billInfoBean, AddressBean addressBean, boolean haveAddress) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void getDIYLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type) {

    }

    @Override
    public void getCommonLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type, boolean isMergeCourse, String lessonId) {

    }

    @Override
    public void saveAddress(int code, String msg) {

    }

    @Override
    public void saveAlter(int code, String msg) {

    }

    @Override
    public void saveInterestLabel(int code, String msg, int dataLength) {

    }

    @Override
    public void billHistoryList(int code, String msg, List<BillHistoryBean.DataBean.ListBean> listBeans, int total, List<InvoiceTextBean> invoiceTextBeans, String tips) {

    }

    @Override
    public void submitBillApply(int code, String msg, String payment, String invoiceType, String alipayOrder, WeChatBean weChatBean) {

    }

    @Override
    public void billApplyList(int code, String msg, List<ApplyBillBean.DataBean.ListBean> listBeans, String explain, String tips) {

    }

}
