/*
 * Lets the user change the bound phone number, email or password, with the mode taken from the
 * launching intent's "intent_type" extra (1 phone, 2 email, 3 password). initView sets up the
 * presenter, the 60-second resend timer and the form watcher, then judgeTelEmailPassword shows
 * only the fields for that mode. For phone and email the user first requests a code, whose
 * callback stores a verified token that the confirm click later sends with the new value and code.
 * Presenter callbacks either finish the screen after posting a RefreshBindInfoEvent, or re-enable
 * the confirm button so the user can retry.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.calrorio.shenlxy.ui.mine.entity.RefreshBindInfoEvent;
import com.calrorio.shenlxy.ui.mine.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.mine.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.HideInputUtil;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChangeBindInfoActivity extends BaseActivity implements IContract.IView, EditTextChangeListener {

    @BindView(R.id.ll_tel_verify)
    LinearLayout llTelVerify;
    @BindView(R.id.ll_email_verify)
    LinearLayout llEmailVerify;
    @BindView(R.id.rl_verify_code)
    RelativeLayout rlVerifyCode;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_password_visible)
    ImageView ivPasswordVisible;
    @BindView(R.id.et_verificationCode)
    EditText etVerificationCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.tv_sure_alert)
    TextView tvSureAlert;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Shared by the get-code click, both code callbacks and onDestroy; created once in initView,
     * so it must exist before any click arrives.
     */
    private MyCountDownTimer myCountDownTimer;
    private CheckEditForButton checkEditForButton;
    private IContract.IPresenter iPresenter;
    private AuthenticationBean authenticationBean;
    /**
     * Tracks whether the password is currently shown in plain text; passwordShow flips it on each
     * eye click.
     */
    private boolean mIsOpenEye = false;
    /**
     * Area code sent with phone code and phone bind requests; set in judgeTelEmailPassword for
     * mode 1 and replaced by a selection returned from SelectAreaCodeActivity.
     */
    private String mAreaCode;
    /**
     * Filled only by a successful getEmailVerifyCode callback; stays null if the user confirms
     * without ever fetching a code.
     */
    private String mEmailVerifiedToken;
    private String mTelVerifiedToken;
    /**
     * Mode 1 phone, 2 email, 3 password; any other value shows no section in judgeTelEmailPassword
     * but still takes the password branch when confirming.
     */
    private int type;

    @Override
    protected void initView() {
        iPresenter = new PresenterImpl(this);
        Intent intent = getIntent();
        authenticationBean = (AuthenticationBean) intent.getSerializableExtra("intent_authentication_bean");
        // Defaults to 1, so a launch without the extra opens the phone form, which then needs the
        // authentication bean to read the current area code.
        type = intent.getIntExtra("intent_type", 1);
        //倒计时
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
        //改变确定按钮的颜色
        checkEditForButton = new CheckEditForButton(tvSureAlert);
        checkEditForButton.setListener(this);
        // Confirm starts disabled; allHasContent enables it once every field registered with
        // checkEditForButton has text.
        tvSureAlert.setEnabled(false);
        judgeTelEmailPassword(type);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating btnGetCode after the activity is gone.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_change_bind_info;
    }

    @OnClick({R.id.tv_area_code, R.id.iv_password_visible, R.id.btn_get_code, R.id.iv_turn, R.id.tv_sure_alert})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                // The timer starts before the request, so the button is locked at once; a failed
                // code callback cancels it and restores the button.
                if (type == 1) {
                    if (!TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                        myCountDownTimer.start();
                        // "sms_bind" is passed both here and with the later bind request, tying
                        // the code to the phone-bind action.
                        iPresenter.getTelVerifyCode(LoginUtil.getToken(ChangeBindInfoActivity.this), "sms_bind",
                                etPhone.getText().toString().trim(), mAreaCode);
                    } else {
                        ToastsUtils.centerToast(this, "请输入手机号");
                    }
                } else if (type == 2) {
                    if (!TextUtils.isEmpty(etEmail.getText().toString().trim())) {
                        myCountDownTimer.start();
                        iPresenter.getEmailVerifyCode(LoginUtil.getToken(ChangeBindInfoActivity.this), "email_verify_code_email",
                                etEmail.getText().toString().trim());
                    } else {
                        ToastsUtils.centerToast(this, "请输入邮箱");
                    }
                }
                break;
            case R.id.iv_password_visible:
                passwordShow();
                break;
            case R.id.iv_turn:
                finish();
                break;
            case R.id.tv_area_code:
                Intent intent = new Intent(this, SelectAreaCodeActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_sure_alert:
                // Returns early on a rapid repeat tap so the same change is not submitted twice.
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }
                String phone = etPhone.getText().toString().trim();
                String email = etEmail.getText().toString().trim();
                String code = etVerificationCode.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                // Values for all modes are read, but each branch sends only its own; the phone and
                // email branches also send the token stored from the matching code callback.
                if (type == 1) {
                    iPresenter.alertTelBindInfo(LoginUtil.getToken(this), "mobile", phone, code, "sms_bind", mTelVerifiedToken, mAreaCode);
                } else if (type == 2) {
                    iPresenter.alertEmailBindInfo(LoginUtil.getToken(this), "email", email, code, "email_verify_code_email", mEmailVerifiedToken);
                } else {
                    iPresenter.alertPasswordBindInfo(LoginUtil.getToken(this), "password", password);
                }
                // Disabled until a failure callback or getError re-enables it; success finishes
                // the screen instead.
                tvSureAlert.setEnabled(false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to the share SDK so its own activity results are handled as well.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the area-code launch, and only result code 2 carries
        // "intent_area_code"; e.g. "852" shows as "+852" and is used for the next request.
        if (requestCode == 1 && resultCode == 2) {
            mAreaCode = data.getStringExtra("intent_area_code");
            tvAreaCode.setText("+" + mAreaCode);
        }
    }

    @Override
    public void allHasContent(boolean allHasContent) {
        if (allHasContent) {
            tvSureAlert.setEnabled(true);
        } else {
            tvSureAlert.setEnabled(false);
        }
    }

    /**
     * This and the other callbacks with empty bodies belong to the shared view contract; any such
     * result delivered here is ignored, and only the code, bind-change and error callbacks act.
     */
    @Override
    public void alertAvatar(int code, String msg, String avatar) {

    }

    @Override
    public void alertUserInfo(int code, String msg) {

    }

    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authenticationBean) {

    }

    @Override
    public void cancelAccount(int code, String msg, String applyCode) {

    }

    @Override
    public void cancelAccountVerify(int code, String msg, String isWx, String isStudent) {

    }


    @Override
    public void goTelAuthentication(int code, String msg) {

    }

    @Override
    public void goEmailAuthentication(int code, String msg) {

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
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList, ConfigBean configBean) {

    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void nonPayOrderDetail(int code, String msg, NoPayOrderDetailInfoBean.DataBean noPayOrderDetailBean,  List<AddTeacherInfoBean> addTeacherInfoBeanList) {

    }

    @Override
    public void nonPayOrderRenewDetail(int code, String msg, NoPayRenewOrderDetailInfoBean noPayRenewOrderDetailInfoBean) {

    }

    @Override
    public void cancelWeChatBind(int code, String msg) {

    }

    @Override
    public void billApplyList(int code, String msg, List<ApplyBillBean.DataBean.ListBean> listBeans, String explain, String tips) {

    }

    @Override
    public void getInterestLabelList(int code, String msg, String isOpen, List<InterestLabelBean.DataBean.ListBean> listBeans, ArrayList<Integer> selectIds, int maxNumber) {

    }

    @Override
    public void saveInterestLabel(int code, String msg, int dataLength) {

    }

    @Override
    public void submitBillApply(int code, String msg, String payment, String invoiceType, String alipayOrder, WeChatBean weChatBean) {

    }

    @Override
    public void getBuyLessons(int code, String msg, List<MyExpireLessonBean.DataBean.CourseBean> courseBeans, int total) {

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
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.ListBean> listBeans, int total) {

    }

    @Override
    public void billHistoryList(int code, String msg, List<BillHistoryBean.DataBean.ListBean> listBeans, int total, List<InvoiceTextBean> invoiceTextBeans, String tips) {

    }

    @Override
    public void versionUpdate(int code, String msg, String version, String url, String note, int type, String cartCount, String newNotificationNum) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String url) {

    }

    @Override
    public void getCollectLessons(int code, String msg, List<BigCourseGeneralBean> lessonBeans, List<OpenCourseGeneralBean> openCourseList, int total) {
    }

    @Override
    public void getCommonLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type, boolean isMergeCourse, String lessonId) {

    }

    @Override
    public void getDIYLessonDetail(int code, String msg, List<LessonListBean> lessonListBeanList, List<OutLineBean> outLineBeanList, int type) {

    }

    @Override
    public void getTelVerifyCode(int code, String message, String phone, String telVerifiedToken) {
        if (code == 0) {
            ToastsUtils.centerToast(this, "获取成功");
            mTelVerifiedToken = telVerifiedToken;
        } else {
            // On failure the countdown stops and the button is unlocked at once so the user can
            // retry without waiting 60 seconds.
            myCountDownTimer.cancel();
            setButton(true, "获取验证码");
            ToastsUtils.centerToast(this, message);
        }
    }

    @Override
    public void getEmailVerifyCode(int code, String message, String email, String emailVerifiedToken) {
        // Same flow as the phone code: keep the token on success, otherwise stop the timer and
        // unlock the button.
        if (code == 0) {
            ToastsUtils.centerToast(this, "获取成功");
            mEmailVerifiedToken = emailVerifiedToken;
        } else {
            myCountDownTimer.cancel();
            setButton(true, "获取验证码");
            ToastsUtils.centerToast(this, message);
        }
    }

    @Override
    public void alertTelBindInfo(int code, String message) {
        if (code == 0) {
            ToastsUtils.centerToast(this, "修改成功");
            // Posting the event before finish lets subscribers refresh the bound-info display; all
            // three change callbacks post the same event.
            EventBus.getDefault().post(new RefreshBindInfoEvent("刷新安全中心并关闭身份验证页面"));
            finish();
        } else {
            ToastsUtils.centerToast(this, message);
            tvSureAlert.setEnabled(true);
        }
    }

    @Override
    public void alertEmailBindInfo(int code, String message) {
        if (code == 0) {
            ToastsUtils.centerToast(this, "修改成功");
            EventBus.getDefault().post(new RefreshBindInfoEvent("刷新安全中心并关闭身份验证页面"));
            finish();
        } else {
            ToastsUtils.centerToast(this, message);
            tvSureAlert.setEnabled(true);
        }
    }

    @Override
    public void alertPasswordBindInfo(int code, String message) {
        if (code == 0) {
            ToastsUtils.centerToast(this, "修改成功");
            EventBus.getDefault().post(new RefreshBindInfoEvent("刷新安全中心并关闭身份验证页面"));
            finish();
        } else {
            ToastsUtils.centerToast(this, message);
            tvSureAlert.setEnabled(true);
        }
    }

    @Override
    public void getMessageCenter(int code, String msg, List<MessageCenterBean.DataBean.ListBean> listBeans, int total) {

    }


    @Override
    public void getError(String error) {
        LogcatUtil.d("请求失败", error);
        ToastsUtils.centerToast(this, "网络错误");
        tvSureAlert.setEnabled(true);
    }

    //定义倒计时类，用来让用户的发送按钮在倒计时显示时不可用状态，且显示不同时间
    private class MyCountDownTimer extends CountDownTimer {

        /**
         * 第一个参数是从开始调用start()到倒计时完成并onFinish()方法的毫秒数，
         * 第二个参数是获取 onTick 回调的间隔时间  millisUntilFinished是剩余的时间
         *
         * @param millisInFuture    //倒计时总时间
         * @param countDownInterval //间隔时间 默认1000为1秒
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time, e.g. 42750 ms shows "42秒重新获取", with the
            // button disabled.
            setButton(false, millisUntilFinished / 1000 + "秒重新获取");
        }

        /**
         * 倒计时完成后回调
         */
        @Override
        public void onFinish() {
            // After the full 60 seconds the button is enabled again with "重新获取".
            setButton(true, "重新获取");
        }
    }

    /**
     * true enables the button with white text, false disables it with grey text; the label is set
     * in both cases.
     */
    private void setButton(boolean status, String tag) {
        if (status) {
            btnGetCode.setText(tag);
            btnGetCode.setEnabled(true);
            btnGetCode.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            btnGetCode.setText(tag);
            btnGetCode.setEnabled(false);
            btnGetCode.setTextColor(Color.parseColor("#B2C3CB"));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down is checked; the event is always passed on to super, so taps still reach
        // their views after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // HideInputUtil decides from the focused view and touch position whether to hide the
            // keyboard.
            if (HideInputUtil.isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideSoftInput(IBinder token) {
        // A null token means there is no window to hide the keyboard from, so the call is skipped.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //判断绑定信息修改的是手机号还是邮箱还是密码
    private void judgeTelEmailPassword(int type) {
        // Each mode shows its section, hides the others and registers only its own inputs with
        // checkEditForButton, which decides when confirm enables.
        if (type == 1) {
            tvTitle.setText("更换手机号");
            llTelVerify.setVisibility(View.VISIBLE);
            rlVerifyCode.setVisibility(View.VISIBLE);
            llPassword.setVisibility(View.GONE);
            llEmailVerify.setVisibility(View.GONE);
            tvVerify.setVisibility(View.VISIBLE);
            tvVerify.setText("请输入新的手机号并验证");
            // A stored extension of "0" falls back to "86"; any other value is used as the area
            // code as is.
            if (authenticationBean.getTelExt().equals("0")) {
                mAreaCode = "86";
            } else {
                mAreaCode = authenticationBean.getTelExt();
            }
            checkEditForButton.addEditText(etPhone, etVerificationCode);
        } else if (type == 2) {
            tvTitle.setText("更换邮箱");
            llEmailVerify.setVisibility(View.VISIBLE);
            rlVerifyCode.setVisibility(View.VISIBLE);
            llTelVerify.setVisibility(View.GONE);
            llPassword.setVisibility(View.GONE);
            tvVerify.setVisibility(View.VISIBLE);
            tvVerify.setText("请输入新的邮箱并验证");
            // The email form registers no area code; mAreaCode stays null in this mode.
            checkEditForButton.addEditText(etEmail, etVerificationCode);
        } else if (type == 3) {
            tvTitle.setText("修改密码");
            llPassword.setVisibility(View.VISIBLE);
            llEmailVerify.setVisibility(View.GONE);
            rlVerifyCode.setVisibility(View.GONE);
            llTelVerify.setVisibility(View.GONE);
            tvVerify.setVisibility(View.GONE);
            // The password mode has no code row, so only the password field gates confirm.
            checkEditForButton.addEditText(etPassword);
        }
    }

    /**
     * Switches between plain and masked text; ivPasswordVisible's selected state mirrors
     * mIsOpenEye for the icon.
     */
    private void passwordShow() {
        if (!mIsOpenEye) {
            ivPasswordVisible.setSelected(true);
            mIsOpenEye = true;
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Moves the cursor to the end of the text after the display mode changes.
            etPassword.setSelection(etPassword.getText().toString().length());
        } else {
            ivPasswordVisible.setSelected(false);
            mIsOpenEye = false;
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etPassword.setSelection(etPassword.getText().toString().length());
        }
    }
}
