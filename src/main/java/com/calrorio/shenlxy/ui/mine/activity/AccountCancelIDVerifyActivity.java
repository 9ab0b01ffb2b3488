/*
 * Runs the identity check a user must pass before cancelling the account, by a code sent to the
 * phone or to the email. The intent's childType picks the path: 1 shows the phone panel and uses
 * the phone presenter calls, 2 shows the email panel and uses the email calls. Tapping get-code
 * starts a 60-second countdown and asks the presenter for a code. The success callback stores the
 * verified token, which is sent back with the typed code when the user taps verify. A passed check
 * opens AccountCancelActivity under request code 1. If that screen returns result 1, this screen
 * passes result 1 back to its own caller and finishes.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.ui.course.entity.BigCourseGeneralBean;
import com.calrorio.shenlxy.ui.course.entity.MyExpireLessonBean;
import com.calrorio.shenlxy.ui.course.entity.OpenCourseGeneralBean;
import com.calrorio.shenlxy.ui.enter.activity.SelectAreaCodeActivity;
import com.calrorio.shenlxy.ui.enter.view.CheckEditForButton;
import com.calrorio.shenlxy.ui.enter.view.EditTextChangeListener;
import com.calrorio.shenlxy.ui.home.entity.AddTeacherInfoBean;
import com.calrorio.shenlxy.ui.home.entity.ConfigBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
import com.calrorio.shenlxy.ui.home.entity.InterestLabelBean;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.entity.WeChatBean;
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
import com.calrorio.shenlxy.utils.tool.HideInputUtil;
import com.calrorio.shenlxy.utils.tool.LinkServiceUtil;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * description: 注销账号身份验证. <br>
 */
public class AccountCancelIDVerifyActivity extends BaseActivity implements IContract.IView, EditTextChangeListener {
    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_tel_verify)
    LinearLayout llTelVerify;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.ll_email_verify)
    LinearLayout llEmailVerify;
    @BindView(R.id.et_verificationCode)
    EditText etVerificationCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.rl_verify_code)
    RelativeLayout rlVerifyCode;
    @BindView(R.id.tv_go_verify)
    TextView tvGoVerify;
    @BindView(R.id.tv_id_verify)
    TextView tvIdVerify;
    @BindView(R.id.tv_link_service)
    TextView tvLinkService;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    /**
     * Built in initView. Its answers come back through the IContract.IView callbacks below.
     */
    private IContract.IPresenter iPresenter;
    /**
     * The intent that launched this screen. onActivityResult also returns it with setResult(1,
     * intent) when the cancel flow reports result 1.
     */
    private Intent intent;
    private MyCountDownTimer myCountDownTimer;

    private CheckEditForButton checkEditForButton;
    private AuthenticationBean authenticationBean;

    /**
     * Set by the get-code success callbacks. It is sent as the last argument of the matching
     * authentication call, so it stays null if the user verifies before a code request has
     * succeeded.
     */
    private String mTelVerifiedToken;
    private String mEmailVerifiedToken;
    /**
     * Area code sent with the phone code request. judgeTelEmailPassword fills it from the bean,
     * and the area code picker can replace it.
     */
    private String mAreaCode;

    private int type;
    private int childType;

    private HashMap<String, String> clientInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // CountDownTimer keeps posting ticks after the activity is gone. Cancelling it here stops
        // onTick from writing to the button once the screen is destroyed.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_verify_id_account_cancel;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Name and avatar passed to LinkServiceUtil to build the tappable contact-service text.
        clientInfo = new HashMap<>();
        clientInfo.put("name", LoginUtil.getUserId(this));
        clientInfo.put("avatar", LoginUtil.getHead(this));
        iPresenter = new PresenterImpl(this);
        // LinkMovementMethod lets clickable spans in the text respond to taps. The transparent
        // highlight hides the colour flash when a span is pressed.
        tvLinkService.setMovementMethod(LinkMovementMethod.getInstance());
        tvLinkService.setHighlightColor(Color.TRANSPARENT);
        tvLinkService.setText(LinkServiceUtil.setLinkService(this, clientInfo));
        tvIdVerify.setText("· 注销账号前请完成身份验证");
        intent = getIntent();
        // Callers must supply this bean. judgeTelEmailPassword, the click handlers and the
        // authentication callbacks all read it without a null check.
        authenticationBean = (AuthenticationBean) intent.getSerializableExtra("intent_authentication_bean");
        type = intent.getIntExtra("intent_type", 1);
        childType = intent.getIntExtra("intent_child_type", 1);
        // Runs for 60000 ms and ticks every 1000 ms. onTick shows the whole seconds left and keeps
        // get-code disabled until onFinish.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
        checkEditForButton = new CheckEditForButton(tvGoVerify);
        checkEditForButton.setListener(this);
        // Starts disabled. Only allHasContent(true) or an authentication or error callback enables
        // it.
        tvGoVerify.setEnabled(false);
        // Must run after checkEditForButton exists, because it registers the code field with it.
        judgeTelEmailPassword(childType);
    }

    @OnClick({R.id.iv_turn, R.id.tv_area_code, R.id.btn_get_code, R.id.tv_go_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_turn:
                finish();
                break;
            case R.id.tv_area_code:
                // Uses request code 1, the same code as the cancel screen. onActivityResult tells
                // the two apart by result code.
                Intent intent = new Intent(this, SelectAreaCodeActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_get_code:
                // The countdown starts before the request is sent, so the button locks at once.
                // The failure branches of the get-code callbacks cancel the timer and unlock the
                // button. With any childType other than 1 or 2 the timer runs but no request is
                // made.
                myCountDownTimer.start();
                if (childType == 1) {
                    iPresenter.getTelVerifyCode(LoginUtil.getToken(this), "sms_verify", authenticationBean.getMobile(), mAreaCode);
                } else if (childType == 2) {
                    iPresenter.getEmailVerifyCode(LoginUtil.getToken(this), "email_verify_email", authenticationBean.getEmail());
                }
                break;
            case R.id.tv_go_verify:
                // Returns early when NoFastClickUtils flags the tap as a rapid repeat, so one tap
                // sends only one authentication request.
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }
                // The same trimmed field value serves as the phone code or the email code,
                // depending on childType.
                String telVerifyCode = etVerificationCode.getText().toString().trim();
                if (childType == 1) {
                    iPresenter.goTelAuthentication(LoginUtil.getToken(this), "mobile", authenticationBean.getMobile(), telVerifyCode, "sms_verify", mTelVerifiedToken);
                } else if (childType == 2) {
                    iPresenter.goEmailAuthentication(LoginUtil.getToken(this), "email", authenticationBean.getEmail(), telVerifyCode, "email_verify_email", mEmailVerifiedToken);
                }
                // Stays disabled while the request is pending. The authentication callbacks and
                // getError turn it back on.
                tvGoVerify.setEnabled(false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the Umeng share SDK before this screen handles its own
        // request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Result 1 means the cancel flow finished, so it is passed up to the caller and this
            // screen closes. Result 2 carries a new area code from the picker, shown with a
            // leading plus, for example "852" is shown as "+852".
            switch (resultCode) {
                case 1:
                    setResult(1, intent);
                    finish();
                    break;
                case 2:
                    String areaCode = data.getStringExtra("intent_area_code");
                    mAreaCode = areaCode;
                    tvAreaCode.setText("+" + areaCode);
                    break;
            }
        }
    }

    /**
     * Toggles get-code between enabled with white text and disabled with grey text. Both the timer
     * and the failure callbacks use it.
     */
    private void setButton(boolean boo) {
        if (boo) {
            btnGetCode.setEnabled(true);
            btnGetCode.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            btnGetCode.setEnabled(false);
            btnGetCode.setTextColor(Color.parseColor("#B2C3CB"));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, hides the keyboard when HideInputUtil judges that the touch should
        // dismiss it for the focused view. The event is always passed on to the normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideInputUtil.isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideSoftInput(IBinder token) {
        // With no window token there is nothing to hide. HIDE_NOT_ALWAYS leaves the keyboard up if
        // the user opened it explicitly.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * This screen does not act on the IContract.IView callbacks that have empty bodies.
     */
    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authenticationBean) {

    }

    @Override
    public void getTelVerifyCode(int code, String msg, String tel, String verifiedToken) {
        // Code 0 means a code was sent, and the token is kept for goTelAuthentication. Any other
        // code stops the countdown, restores the button and shows the server message.
        if (code == 0) {
            ToastsUtils.centerToast(this, "获取成功");
            mTelVerifiedToken = verifiedToken;
        } else {
            myCountDownTimer.cancel();
            setButton(true);
            btnGetCode.setText("获取验证码");
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void getEmailVerifyCode(int code, String msg, String email, String verifiedToken) {
        // Same as the phone case, but the token is kept for goEmailAuthentication.
        if (code == 0) {
            ToastsUtils.centerToast(this, "获取成功");
            mEmailVerifiedToken = verifiedToken;
        } else {
            myCountDownTimer.cancel();
            setButton(true);
            btnGetCode.setText("获取验证码");
            ToastsUtils.centerToast(this, msg);
        }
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

    @Override
    public void alertUserInfo(int code, String msg) {

    }

    @Override
    public void alertAvatar(int code, String msg, String avatar) {

    }

    @Override
    public void cancelWeChatBind(int code, String msg) {

    }

    @Override
    public void goTelAuthentication(int code, String msg) {
        // On success, passes "intent_tel" to the cancel screen: the email when is_tel_bind is 0,
        // otherwise the mobile. For example, an account with is_tel_bind 0 sends its email. The
        // verify button is re-enabled on both branches, ending the lock set in onViewClicked.
        if (code == 0) {
            Intent intent = new Intent(this, AccountCancelActivity.class);
            if (authenticationBean.getIs_tel_bind() == 0) {
                intent.putExtra("intent_tel", authenticationBean.getEmail());
            } else {
                intent.putExtra("intent_tel", authenticationBean.getMobile());
            }
            startActivityForResult(intent, 1);
            tvGoVerify.setEnabled(true);
        } else {
            ToastsUtils.centerToast(this, msg);
            tvGoVerify.setEnabled(true);
        }
    }

    @Override
    public void goEmailAuthentication(int code, String msg) {
        // Same outcome as goTelAuthentication. The contact passed on still depends on is_tel_bind,
        // not on the path used to verify.
        if (code == 0) {
            Intent intent = new Intent(this, AccountCancelActivity.class);
            if (authenticationBean.getIs_tel_bind() == 0) {
                intent.putExtra("intent_tel", authenticationBean.getEmail());
            } else {
                intent.putExtra("intent_tel", authenticationBean.getMobile());
            }
            startActivityForResult(intent, 1);
            tvGoVerify.setEnabled(true);
        } else {
            ToastsUtils.centerToast(this, msg);
            tvGoVerify.setEnabled(true);
        }
    }

    @Override
    public void goPasswordAuthentication(int code, String msg) {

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
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void discountConversion(int code, String msg) {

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
    public void getLastBillInfo(int code, String msg, LastBillInfoBean.DataBean billInfoBean, AddressBean addressBean, boolean haveAddress) {

    }

    @Override
    public void saveAddress(int code, String msg) {

    }

    @Override
    public void saveAlter(int code, String msg) {

    }

    @Override
    public void cancelAccount(int code, String msg, String applyCode) {

    }

    @Override
    public void cancelAccountVerify(int code, String msg, String isWx, String isStudent) {

    }

    @Override
    public void submitBillApply(int code, String msg, String payment, String invoiceType, String alipayOrder, WeChatBean weChatBean) {
    }

    @Override
    public void getMessageCenter(int code, String msg, List<MessageCenterBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void getBuyLessons(int code, String msg, List<MyExpireLessonBean.DataBean.CourseBean> courseBeans, int total) {

    }

    @Override
    public void getCollectLessons(int code, String msg, List<BigCourseGeneralBean> lessonBeans, List<OpenCourseGeneralBean> openCourseList, int total) {

    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> listBeans, ArrayList<Integer> selectIds, int maxNumber) {

    }

    @Override
    public void saveInterestLabel(int code, String msg, int dataLength) {

    }

    @Override
    public void getCommonLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type, boolean isMergeCourse, String lessonId) {

    }

    @Override
    public void getDIYLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type) {

    }

    @Override
    public void versionUpdate(int code, String msg, String version, String url, String note, int type, String cartCount, String newNotificationNum) {

    }

    /**
     * Called by checkEditForButton as the code field changes. It keeps verify enabled only while
     * content is reported.
     */
    @Override
    public void allHasContent(boolean content) {
        if (content) {
            tvGoVerify.setEnabled(true);
        } else {
            tvGoVerify.setEnabled(false);
        }
    }

    /**
     * Request failure. It logs the raw message, shows a generic network toast and re-enables
     * verify so the user can retry.
     */
    @Override
    public void getError(String msg) {
        LogcatUtil.d("请求失败", msg);
        ToastsUtils.centerToast(this, "网络错误");
        tvGoVerify.setEnabled(true);
    }

    private void judgeTelEmailPassword(int childType) {
        // Phone path. A telExt of "0" is replaced by "86", so "0" gives "86" and "852" stays
        // "852". The mobile is shown masked by TimeStampUtils.forMatTel.
        if (childType == 1) { //验证手机
            llTelVerify.setVisibility(View.VISIBLE);
            rlVerifyCode.setVisibility(View.VISIBLE);
            llService.setVisibility(View.VISIBLE);
            llEmailVerify.setVisibility(View.GONE);
            if (authenticationBean.getTelExt().equals("0")) {
                mAreaCode = "86";
            } else {
                mAreaCode = authenticationBean.getTelExt();
            }
            tvPhone.setText(TimeStampUtils.forMatTel(authenticationBean.getMobile()));
            checkEditForButton.addEditText(etVerificationCode);
        } else if (childType == 2) { //验证邮箱
            llEmailVerify.setVisibility(View.VISIBLE);
            rlVerifyCode.setVisibility(View.VISIBLE);
            llService.setVisibility(View.VISIBLE);
            llTelVerify.setVisibility(View.GONE);
            tvEmail.setText(TimeStampUtils.forMatEmail(authenticationBean.getEmail()));
            checkEditForButton.addEditText(etVerificationCode);
        }
    }

    /**
     * An inner class, so its callbacks can reach btnGetCode and setButton directly.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Integer division drops the fraction, so 45600 ms left shows as 45 seconds.
            // setButton(false) runs on every tick, which keeps the button locked for the whole
            // countdown.
            btnGetCode.setText(l / 1000 + "秒重新获取");
            setButton(false);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button shows the retry text and is enabled again.
            btnGetCode.setText("重新获取");
            setButton(true);
        }
    }

}
