/*
 * Runs one identity check (phone code, email code or password, chosen by the intent's child type)
 * and, when it passes, opens ChangeBindInfoActivity with the same AuthenticationBean and type
 * before closing itself. initView reads the intent extras, builds the presenter and calls
 * judgeTelEmailPassword, which shows the matching section and registers the one EditText whose
 * content enables the verify button. Tapping get-code starts a 60-second countdown and then asks
 * the presenter for a code. The presenter answers through the IView callbacks, which either store
 * the returned token for the later verify request or cancel the countdown. Callbacks unrelated to
 * this check are left empty.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.content.Intent;
import android.graphics.Color;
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

public class IDAuthenticationActivity extends BaseActivity implements IContract.IView, EditTextChangeListener {

    @BindView(R.id.ll_tel_verify)
    LinearLayout llTelVerify;
    @BindView(R.id.ll_email_verify)
    LinearLayout llEmailVerify;
    @BindView(R.id.rl_verify_code)
    RelativeLayout rlVerifyCode;
    @BindView(R.id.ll_password) LinearLayout llPassword;
    @BindView(R.id.tv_area_code) TextView tvAreaCode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_verificationCode) EditText etVerificationCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.tv_go_verify) TextView tvGoVerify;
    @BindView(R.id.ll_service) LinearLayout llService;
    @BindView(R.id.tv_id_verify) TextView tvIDVerify;
    @BindView(R.id.tv_link_service) TextView tvLinkService;

    /**
     * Read from the "intent_authentication_bean" extra. It supplies the mobile, email and telExt
     * used here and is forwarded unchanged to ChangeBindInfoActivity, so judgeTelEmailPassword and
     * the click handler assume it is present.
     */
    private AuthenticationBean authenticationBean;
    /**
     * Holds the user id as "name" and the head image as "avatar". LinkServiceUtil uses it to build
     * the customer-service link text.
     */
    private HashMap<String, String> clientInfo;
    /**
     * Set only by a successful getTelVerifyCode callback and sent back with goTelAuthentication.
     * It stays null if verify is tapped before a code request succeeded.
     */
    private String mTelVerifiedToken;
    /**
     * The email counterpart of mTelVerifiedToken: it is set by getEmailVerifyCode and sent with
     * goEmailAuthentication.
     */
    private String mEmailVerifiedToken;
    /**
     * Watches the EditText that judgeTelEmailPassword adds and reports through allHasContent,
     * which toggles tvGoVerify.
     */
    private CheckEditForButton checkEditForButton;
    /**
     * Starts from the bean's telExt in judgeTelEmailPassword and is replaced by the picker result
     * in onActivityResult. It is sent only with the phone code request.
     */
    private String mAreaCode;
    private MyCountDownTimer myCountDownTimer;
    private IContract.IPresenter iPresenter;
    /**
     * Taken from "intent_type" (default 1). This class does not read it except to pass it on to
     * ChangeBindInfoActivity.
     */
    private int type;
    /**
     * 手机1 邮箱2 密码3
     */
    private int childType;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_id_authentication;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        clientInfo = new HashMap<>();
        clientInfo.put("name", LoginUtil.getUserId(this));
        clientInfo.put("avatar", LoginUtil.getHead(this));

        iPresenter = new PresenterImpl(this);
        tvLinkService.setMovementMethod(LinkMovementMethod.getInstance());
        tvLinkService.setHighlightColor(Color.TRANSPARENT);
        tvLinkService.setText(LinkServiceUtil.setLinkService(this, clientInfo));
        tvIDVerify.setText("· 修改密码前请完成身份验证");

        Intent intent = getIntent();
        authenticationBean = (AuthenticationBean) intent.getSerializableExtra("intent_authentication_bean");
        type = intent.getIntExtra("intent_type", 1);
        childType = intent.getIntExtra("intent_child_type", 1);
        // Sixty seconds in one-second ticks. The get-code button stays locked for that span after
        // each tap.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);

        checkEditForButton = new CheckEditForButton(tvGoVerify);
        checkEditForButton.setListener(this);
        // Starts disabled so verify cannot be sent until the watched field has content and
        // allHasContent turns it on.
        tvGoVerify.setEnabled(false);
        judgeTelEmailPassword(childType);
    }

    /**
     * Drives btnGetCode's label and enabled state while a code request is cooling down. It is
     * started in onViewClicked and cancelled on request failure or in onDestroy.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction. For example, 59400 ms left gives 59, so the
            // label reads "59秒重新获取".
            btnGetCode.setText(millisUntilFinished / 1000 + "秒重新获取");
            // Re-applied on every tick, so the button stays disabled even if a failure callback
            // enabled it while the timer was still running.
            setButton(false);
        }

        @Override
        public void onFinish() {
            // Once the full minute passes, the button is unlocked for another request.
            btnGetCode.setText("重新获取");
            setButton(true);
        }
    }

    /**
     * Receives every tap bound by the ViewBinding and branches on the view id.
     */
    @OnClick({R.id.tv_area_code, R.id.btn_get_code, R.id.tv_go_verify, R.id.iv_turn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_area_code:
                Intent intent = new Intent(this, SelectAreaCodeActivity.class);
                // Request code 1 is the value onActivityResult checks to take the chosen area
                // code.
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_get_code:
                // The countdown starts before the request, so the button locks at once. The
                // failure branches of getTelVerifyCode and getEmailVerifyCode cancel it and
                // restore the button. In password mode the code row is hidden, so this branch is
                // not reached from there.
                myCountDownTimer.start();
                if (childType == 1) {
                    // "sms_verify" is the same scene string later sent in goTelAuthentication,
                    // which pairs the code with mTelVerifiedToken.
                    iPresenter.getTelVerifyCode(LoginUtil.getToken(this), "sms_verify", authenticationBean.getMobile(), mAreaCode);
                } else if (childType == 2) {
                    iPresenter.getEmailVerifyCode(LoginUtil.getToken(this), "email_verify_email", authenticationBean.getEmail());
                }
                break;
            case R.id.tv_go_verify:
                // Repeated taps that NoFastClickUtils reports as too fast are ignored.
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }
                String verificationCode = etVerificationCode.getText().toString().trim();
                // Both fields are read, but each branch uses only one of them: the code for phone
                // and email, the password otherwise.
                String password = etPassword.getText().toString().trim();
                if (childType == 1) {
                    iPresenter.goTelAuthentication(LoginUtil.getToken(this), "mobile", authenticationBean.getMobile(), verificationCode, "sms_verify", mTelVerifiedToken);
                } else if (childType == 2) {
                    iPresenter.goEmailAuthentication(LoginUtil.getToken(this), "email", authenticationBean.getEmail(), verificationCode, "email_verify_email", mEmailVerifiedToken);
                } else {
                    iPresenter.goPasswordAuthentication(LoginUtil.getToken(this), "password", password);
                }
                // Disabled until a result arrives. Failure callbacks and getError turn it back on;
                // on success the activity finishes instead.
                tvGoVerify.setEnabled(false);
                break;
            case R.id.iv_turn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is handed to the share SDK first, then checked for the area-code picker.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Result code 2 from request 1 means a code was chosen. It replaces the default from
        // judgeTelEmailPassword and is shown with a leading "+".
        if (requestCode == 1 && resultCode == 2) {
            mAreaCode = data.getStringExtra("intent_area_code");
            tvAreaCode.setText("+" + mAreaCode);
        }
    }

    @Override
    public void alertTelBindInfo(int code, String msg) {

    }

    @Override
    public void getTelVerifyCode(int code, String message, String phone, String token) {
        if (code == 0) {
            ToastsUtils.centerToast(this, "获取成功");
            mTelVerifiedToken = token;
        } else {
            myCountDownTimer.cancel();
            setButton(true);
            btnGetCode.setText("获取验证码");
            ToastsUtils.centerToast(this, message);
        }
    }

    @Override
    public void goTelAuthentication(int code, String message) {
        if (code == 0) {
            Intent intent = new Intent(this, ChangeBindInfoActivity.class);
            intent.putExtra("intent_authentication_bean", authenticationBean);
            intent.putExtra("intent_type", type);
            startActivity(intent);
            finish();
        } else {
            ToastsUtils.centerToast(this, message);
            tvGoVerify.setEnabled(true);
        }
    }

    @Override
    public void alertEmailBindInfo(int code, String msg) {

    }

    @Override
    public void getEmailVerifyCode(int code, String message, String email, String token) {
        if (code == 0) {
            ToastsUtils.centerToast(this, "获取成功");
            mEmailVerifiedToken = token;
        } else {
            myCountDownTimer.cancel();
            setButton(true);
            btnGetCode.setText("获取验证码");
            ToastsUtils.centerToast(this, message);
        }
    }

    @Override
    public void goEmailAuthentication(int code, String message) {
        if (code == 0) {
            Intent intent = new Intent(this, ChangeBindInfoActivity.class);
            intent.putExtra("intent_authentication_bean", authenticationBean);
            intent.putExtra("intent_type", type);
            startActivity(intent);
            finish();
        } else {
            ToastsUtils.centerToast(this, message);
            tvGoVerify.setEnabled(true);
        }
    }

    @Override
    public void alertPasswordBindInfo(int code, String msg) {

    }

    @Override
    public void goPasswordAuthentication(int code, String message) {
        if (code == 0) {
            Intent intent = new Intent(this, ChangeBindInfoActivity.class);
            intent.putExtra("intent_authentication_bean", authenticationBean);
            intent.putExtra("intent_type", type);
            startActivity(intent);
            finish();
        } else {
            ToastsUtils.centerToast(this, message);
            tvGoVerify.setEnabled(true);
        }
    }

    @Override
    public void allHasContent(boolean isContent) {
        if (isContent) {
            tvGoVerify.setEnabled(true);
        } else {
            tvGoVerify.setEnabled(false);
        }
    }

    @Override
    public void getError(String whichError) {
        LogcatUtil.d("请求失败", whichError);
        ToastsUtils.centerToast(this, "网络错误");
        tvGoVerify.setEnabled(true);
    }

    @Override
    public void alertUserInfo(int code, String msg) {

    }

    @Override
    public void alertAvatar(int code, String msg, String avatar) {

    }

    @Override
    public void getCommonLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type, boolean isMergeCourse, String lessonId) {

    }

    @Override
    public void getDIYLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type) {

    }

    @Override
    public void submitBillApply(int code, String msg, String payment, String invoiceType, String alipayOrder, WeChatBean weChatBean) {

    }

    @Override
    public void billApplyList(int code, String msg, List<ApplyBillBean.DataBean.ListBean> listBeans, String explain, String tips) {

    }

    @Override
    public void versionUpdate(int code, String msg, String version, String url, String note, int type, String cartCount, String newNotificationNum) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String alipayOrder) {

    }

    @Override
    public void billHistoryList(int code, String msg, List<BillHistoryBean.DataBean.ListBean> listBeans, int total, List<InvoiceTextBean> invoiceTextBeans, String tips) {

    }

    @Override
    public void getCollectLessons(int code, String msg, List<BigCourseGeneralBean> lessonBeans, List<OpenCourseGeneralBean> openCourseList, int total) {

    }

    @Override
    public void getBuyLessons(int code, String msg, List<MyExpireLessonBean.DataBean.CourseBean> courseBeans, int total) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String url) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.ListBean> listBeans, int total) {
    }

    @Override
    public void saveAddress(int code, String msg) {

    }

    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authenticationBean) {

    }

    @Override
    public void nonPayOrderDetail(int code, String msg, NoPayOrderDetailInfoBean.DataBean noPayOrderDetailBean, List<AddTeacherInfoBean> addTeacherInfoBeanList) {

    }

    @Override
    public void nonPayOrderRenewDetail(int code, String msg, NoPayRenewOrderDetailInfoBean noPayRenewOrderDetailInfoBean) {

    }

    @Override
    public void getMessageCenter(int code, String msg, List<MessageCenterBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void getLastBillInfo(int code, String msg, LastBillInfoBean.DataBean billInfoBean, AddressBean addressBean, boolean haveAddress) {

    }

    @Override
    public void saveAlter(int code, String msg) {

    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> listBeans, ArrayList<Integer> selectIds, int maxNumber) {

    }

    @Override
    public void saveInterestLabel(int code, String msg, int dataLength) {

    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean weChatBean) {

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

    /**
     * Shows only the section for the chosen mode, hides the rest, and registers exactly one field
     * with checkEditForButton. Verify then depends on that field alone.
     */
    private void judgeTelEmailPassword(int childType) {
        if (childType == 1) {
            llTelVerify.setVisibility(View.VISIBLE);
            rlVerifyCode.setVisibility(View.VISIBLE);
            llService.setVisibility(View.VISIBLE);
            llPassword.setVisibility(View.GONE);
            llEmailVerify.setVisibility(View.GONE);
            // A stored extension of "0" is treated as unset and replaced with "86". Any other
            // value is used as-is.
            if (authenticationBean.getTelExt().equals("0")) {
                mAreaCode = "86";
            } else {
                mAreaCode = authenticationBean.getTelExt();
            }
            // The mobile is shown through TimeStampUtils.forMatTel rather than as stored. The raw
            // number is what gets sent in requests.
            tvPhone.setText(TimeStampUtils.forMatTel(authenticationBean.getMobile()
            ));
            checkEditForButton.addEditText(etVerificationCode);
        } else if (childType == 2) {
            llEmailVerify.setVisibility(View.VISIBLE);
            rlVerifyCode.setVisibility(View.VISIBLE);
            llService.setVisibility(View.VISIBLE);
            llTelVerify.setVisibility(View.GONE);
            llPassword.setVisibility(View.GONE);
            tvEmail.setText(TimeStampUtils.forMatEmail(authenticationBean.getEmail()));
            checkEditForButton.addEditText(etVerificationCode);
        } else if (childType == 3) {
            // Password mode also hides the service link and the code row, so get-code cannot be
            // tapped in this mode.
            llPassword.setVisibility(View.VISIBLE);
            llService.setVisibility(View.GONE);
            llEmailVerify.setVisibility(View.GONE);
            rlVerifyCode.setVisibility(View.GONE);
            llTelVerify.setVisibility(View.GONE);
            checkEditForButton.addEditText(etPassword);
        }
    }

    /**
     * Enabled state and text colour always change together, so the countdown and failure paths
     * only need to pass a flag.
     */
    private void setButton(boolean canTouch) {
        if (canTouch) {
            btnGetCode.setEnabled(true);
            btnGetCode.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            btnGetCode.setEnabled(false);
            btnGetCode.setTextColor(Color.parseColor("#B2C3CB"));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending onTick and onFinish calls from touching the button after the
        // activity is gone.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideInputUtil.isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideSoftInput(IBinder token) {
        // With no focused view there is no window token, and nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
