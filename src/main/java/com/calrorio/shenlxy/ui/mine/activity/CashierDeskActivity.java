/*
 * Checkout screen for one order. The order number and price arrive as intent extras and are shown.
 * Tapping pay, once the agreement box is checked, asks the presenter for an Alipay order string.
 * The reply goes to aliPayOrder, which starts either Alipay or WeChat Pay depending on the checked
 * button. The Alipay result comes back on a worker thread and is posted to mHandler, which toasts
 * the outcome and, on success or outright failure, records it via LoginUtil and moves to
 * PayResultActivity. The payment agreement is read from a raw resource and shown in
 * ProtocolActivity.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.calrorio.shenlxy.recyclerview.util.DisplayUtils;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.ui.enter.activity.ProtocolActivity;
import com.calrorio.shenlxy.ui.enter.view.FileReadUtils;
import com.calrorio.shenlxy.ui.home.entity.ConfigBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
import com.calrorio.shenlxy.ui.home.entity.DiscountListBean;
import com.calrorio.shenlxy.ui.home.entity.ExpectBean;
import com.calrorio.shenlxy.ui.home.entity.HomeBean;
import com.calrorio.shenlxy.ui.home.entity.HomeGuessLikeBean;
import com.calrorio.shenlxy.ui.home.entity.HomeRecommendBean;
import com.calrorio.shenlxy.ui.home.entity.InterestLabelBean;
import com.calrorio.shenlxy.ui.home.entity.LabelBean;
import com.calrorio.shenlxy.ui.home.entity.LessonDetailBean;
import com.calrorio.shenlxy.ui.home.entity.LessonDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.LessonIntroduceBean;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonDetailBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.entity.RecommendedCoursesBean;
import com.calrorio.shenlxy.ui.home.entity.SearchBean;
import com.calrorio.shenlxy.ui.home.entity.ShoppingCarDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.WeChatBean;
import com.calrorio.shenlxy.ui.home.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.home.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.ui.mine.entity.ShoppingCarBean;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.payutils.PayResult;
import com.calrorio.shenlxy.utils.tool.LoadingDialogUtil;
import com.calrorio.shenlxy.utils.tool.NetworkStateUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @explain 收银台界面
 */
public class CashierDeskActivity extends BaseActivity implements IContract.IView {
    @BindView(R.id.iv_turn)
    ImageView ivTurn;
    @BindView(R.id.tv_orderCode)
    TextView tvOrderCode;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rl_weChat)
    RelativeLayout rlWeChat;
    /**
     * rl_ali and rl_weChat clicks check one of these two buttons and uncheck the other;
     * aliPayOrder reads which one is checked to pick the payment path.
     */
    @BindView(R.id.btn_weChatPay)
    RadioButton btnWeChatPay;
    @BindView(R.id.rl_ali)
    RelativeLayout rlAli;
    @BindView(R.id.btn_aliPay)
    RadioButton btnAliPay;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_deal)
    TextView tvDeal;
    @BindView(R.id.btn_pay)
    Button btnPay;

    /**
     * Read from the "intent_sn" extra; while it is null, pay does nothing beyond the agreement
     * toast.
     */
    private String orderNumber;
    private IContract.IPresenter iPresenter;
    /**
     * Exists only after a pay tap; aliPayOrder closes it without a null check, getError with one.
     */
    private LoadingDialog loadingDialog;
    private String realPrice;
    @BindView(R.id.ll_safeDeal)
    LinearLayout llSafeDeal;

    /**
     * 支付宝
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    //返回支付完成的结果
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();//同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastsUtils.toast(CashierDeskActivity.this, "支付成功");
                        Intent intent = new Intent(CashierDeskActivity.this, PayResultActivity.class);
                        LoginUtil.setPayResult(CashierDeskActivity.this, "isSuccess");
                        startActivity(intent);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastsUtils.toast(CashierDeskActivity.this, "支付结果确认中");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastsUtils.toast(CashierDeskActivity.this, "支付取消");
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        ToastsUtils.toast(CashierDeskActivity.this, "网络异常");
                    } else if (TextUtils.equals(resultStatus, "5000")) {
                        ToastsUtils.toast(CashierDeskActivity.this, "重复请求");
                    } else {
                        // 其他值判断为支付失败
                        ToastsUtils.toast(CashierDeskActivity.this, "支付失败");
                        // The failed outcome is stored through LoginUtil before PayResultActivity
                        // opens, as on success.
                        Intent intent = new Intent(CashierDeskActivity.this, PayResultActivity.class);
                        LoginUtil.setPayResult(CashierDeskActivity.this, "isFailed");
                        startActivity(intent);
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_cashier_desk;
    }

    @Override
    protected void initView() {
        DisplayUtils.setStatusBarFullTranslucent(this);
        iPresenter = new PresenterImpl(this);
        Intent intent = getIntent();
        // A missing extra gives null: the label then reads the prefix followed by "null", and
        // tvPrice gets null text.
        orderNumber = intent.getStringExtra("intent_sn");
        realPrice = intent.getStringExtra("intent_realPrice");
    }

    @Override
    protected void initData() {
        tvOrderCode.setText("订单编号：" + orderNumber);
        tvPrice.setText(realPrice);
    }

    @OnClick({R.id.iv_turn, R.id.btn_pay, R.id.rl_weChat, R.id.rl_ali, R.id.tv_deal, R.id.ll_safeDeal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // This row and tv_deal open the same agreement text.
            case R.id.ll_safeDeal:
                readFromRaw();
                break;
            case R.id.iv_turn:
                finish();
                break;
            case R.id.tv_deal:
                readFromRaw();
                break;
            case R.id.btn_pay:
                // Checks run in order: fast-click guard, network state (-1 gives the network
                // toast), then agreement plus order number.
                if (!NoFastClickUtils.isFastClick(800)) {
                    if (NetworkStateUtil.getNetWorkState(this) != -1) {
                        if (cbAgree.isChecked() && orderNumber != null) {
                            loadingDialog = LoadingDialogUtil.getInstance().showLoadingDialog(this, "加载中...");
                            // The request is the same whichever method is selected; the choice is
                            // applied only when aliPayOrder replies.
                            iPresenter.aliPayOrder(orderNumber, 1, LoginUtil.getToken(this));
                        } else {
                            // Also reached when orderNumber is null with the box checked.
                            ToastsUtils.toast(this, "请先阅读并同意支付协议");
                        }
                    } else {
                        ToastsUtils.toast(this, "请检查当前网络设置");
                    }
                }
                break;
            case R.id.rl_ali:
                btnAliPay.setChecked(true);
                btnWeChatPay.setChecked(false);
                break;
            case R.id.rl_weChat:
                btnAliPay.setChecked(false);
                btnWeChatPay.setChecked(true);
                break;
        }
    }


    /**
     * Required by IContract.IView; this screen's presenter only ever calls aliPayOrder, so only
     * aliPayOrder and getError carry logic.
     */
    @Override
    public void orderLesson(int code, String msg, int type) {

    }


    /**
     * Every PayReq field is set from constants in this method; nothing from the aliPayOrder reply
     * is used. The app is registered before sendReq.
     */
    private void weChatPay() {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(CashierDeskActivity.this, "wx*******", false);
        wxApi.registerApp("wx*******");
        PayReq payReq = new PayReq();
        payReq.appId = "**********";//微信appid信息
        payReq.partnerId = "********";// 微信支付商户号
        payReq.prepayId = "**********"; // 预支付号
        payReq.packageValue = "Sign=WXPay";// 固定值Sign=WXPay
        payReq.nonceStr = "*******";//随机字符串
        payReq.timeStamp = "********";//时间戳
        payReq.sign = "**********";//签名
        wxApi.sendReq(payReq);
    }

    /**
     * 支付宝支付业务
     */
    private void aliPay(String orderInfo) {
        // payV2 blocks until the Alipay flow ends and returns its result map; the map is wrapped
        // in an SDK_PAY_FLAG message so handleMessage deals with it on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(CashierDeskActivity.this);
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

    @Override
    public void getLiveUrl(int code, String msg, String url, String watchTime, String taskId, String activityId, String playType, OutLineBean outLineBean) {

    }

    @Override
    public void getCommonLessonDetail(int code, String msg, LessonDetailInfoBean lessonDetailInfoBean, LessonIntroduceBean lessonIntroduceBean, List<LessonListBean> lessonListBeans, List<ExpectBean> courses, List<OutLineBean> taskList, OutLineBean selectPositionBean, List<String> subtitlePathList, ShoppingCarDetailInfoBean shoppingCarDetailInfoBean) {

    }

    @Override
    public void getOpenLessonDetail(int code, String msg, List<OpenLessonDetailBean.DataBean.OpenCourseBean.TeachersBean> teachers, OpenLessonDetailInfoBean openLessonDetailInfoBean, List<RecommendedCoursesBean> recommendedCoursesBeans) {

    }

    public void getHomeOpenLessons(int state, String message, List<OpenLessonBean.DataBean.CategoriesBean> categoriesList, List<OpenLessonBean.DataBean.OpenCoursesBean> openLessonList) {

    }

    @Override
    public void getLiveOpenLesson(int code, String msg, String playUrl) {

    }

    @Override
    public void getReplayOpenLesson(int code, String msg, String playUrl) {

    }

    @Override
    public void lessonReplayUrl(int code, String msg, String url, String watchTime, String taskId, String activityId, String playType, OutLineBean outLineBean) {

    }

    @Override
    public void getHomeData(int code, String msg, List<HomeBean.DataBean.TopbannerBean> topbanner, List<HomeBean.DataBean.FieldsInfoBean> fieldsInfo, List<HomeBean.DataBean.HotcoursesBean> hotcourses, List<HomeBean.DataBean.OpenCoursesBean> openCourses, List<RecommendedCoursesBean> recommendedCourses, List<HomeGuessLikeBean> guessLikeList) {

    }

    @Override
    public void getSearchLesson(int code, String msg, String searchContent, int courseTotal, int openCourseTotal, List<SearchBean.DataBean.CoursesBean> courses, List<SearchBean.DataBean.OpenCoursesBean> openCourses) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String downUrl) {

    }

    @Override
    public void upgrade(int code, String msg, String note, String url, int status) {

    }

    @Override
    public void getVerifyCode(int code, String msg, String verifiedToken, String mobile) {

    }

    @Override
    public void buyLessons(int code, String msg) {

    }

    @Override
    public void createOrder(int code, String msg, String payNumber) {

    }

    /**
     * Code 0 means the order may be paid, and alipayOrder is passed on as the Alipay order string.
     * If neither method is checked, nothing more happens.
     */
    @Override
    public void aliPayOrder(int code, String message,String alipayOrder) {
        // The dialog opened by the pay tap is closed before any branching.
        loadingDialog.close();
        if (code == 0) {
            if (btnAliPay.isChecked()) {
                aliPay(alipayOrder);
            } else if (btnWeChatPay.isChecked()) {
                weChatPay();
            }
        } else {
            // A non-zero code shows the server message and keeps the screen open for another
            // attempt.
            ToastsUtils.toast(this, message);
        }
    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void getError(String error) {
        // Only logs and closes the dialog; the user sees no message.
        Log.d("请求失败", error);
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    // Callbacks of requests this screen never makes.
    @Override
    public void getHotLabel(int code, String msg, List<LabelBean> labelList) {
    }

    @Override
    public void saveInterestLabel(int code, String msg) {
    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> interestLabelList, ArrayList<Integer> selectionList, int maxSelect) {
    }

    @Override
    public void getDIYLessonDetail(int code, String msg, LessonDetailInfoBean lessonDetailInfoBean, LessonIntroduceBean lessonIntroduceBean, List<LessonListBean> lessonListBeans, List<OutLineBean> taskList, OutLineBean selectPositionBean, ShoppingCarDetailInfoBean shoppingCarDetailInfoBean, List<OutLineBean> lessonBeans) {
    }

    @Override
    public void openLessonFreeOrder(int code, String msg, String miniprogramUrl, boolean userBind) {
    }

    @Override
    public void lessonProgress(int code, String msg, String learnProgress, String type, String taskStatus, int chapterProgress, boolean isFinish) {
    }

    @Override
    public void orderOpenLesson(int code, String msg, String notifyNum, String status) {
    }

    @Override
    public void goodAdd(int code, String msg) {
    }

    @Override
    public void getShoppingCart(int code, String msg, List<ShoppingCarBean> shoppingCarLessonList) {
    }

    @Override
    public void goodDelete(int code, String msg) {
    }

    @Override
    public void getRenewPrice(int code, String msg, int day, String price, String expireTime, String buyType) {
    }

    @Override
    public void createShopCarOrder(int code, String msg, String payNumber) {
    }

    @Override
    public void createRenewOrder(int code, String msg, String payNumber) {
    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {
    }

    @Override
    public void closeAddTeacher(int code, String msg) {
    }

    @Override
    public void fourteenNoShow(int code, String msg) {
    }

    @Override
    public void goCollect(int code, String msg, String status) {
    }

    @Override
    public void feedbackSubmit(int code, String msg) {
    }

    /**
     * Reads the whole payagreement raw resource into a string and passes it with a title to
     * ProtocolActivity; on any exception the trace is printed and nothing opens. The fast-click
     * guard applies to both entry points.
     */
    private void readFromRaw() {
        if (!NoFastClickUtils.isFastClick(800)) {
            try {
                InputStream openRawResource = getResources().openRawResource(R.raw.payagreement);
                String allText = FileReadUtils.getInstance().readTextFromSDcard(openRawResource);
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("intent_protocol_title", "支付协议");
                intent.putExtra("intent_protocol", allText);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
