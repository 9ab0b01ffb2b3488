/*
 * Drives a password reset screen: the user enters a phone number, requests an SMS code, types a
 * new password and submits. Clicks go through onViewClicked, which calls the presenter. The
 * presenter answers through the IContract.IView callbacks, and of those only getVerifyCode,
 * resetPassword and getError act here. The token from a successful getVerifyCode is stored and
 * sent with resetPassword, so a code request has to succeed first for a token to exist. The finish
 * button's label doubles as an in-flight flag, and a 60-second countdown locks the get-code button
 * between requests.
 */
package com.calrorio.shenlxy.ui.enter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.ui.enter.entity.QuestionList4Bean;
import com.calrorio.shenlxy.ui.enter.entity.QuestionListBean;
import com.calrorio.shenlxy.ui.enter.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.enter.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.ui.enter.view.CheckEditForButton;
import com.calrorio.shenlxy.ui.enter.view.EditTextChangeListener;
import com.calrorio.shenlxy.utils.tool.HideInputUtil;
import com.calrorio.shenlxy.utils.tool.NetworkStateUtil;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.List;

public class ResetActivity extends BaseActivity implements IContract.IView, EditTextChangeListener {

    @BindView(R.id.iv_turn)
    ImageView ivTurn;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;
    @BindView(R.id.et_verificationCode)
    EditText etVerificationCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_password_visible)
    ImageView ivPasswordVisible;
    @BindView(R.id.btn_finish)
    Button btnFinish;

    /**
     * Counts 60 s down in 1 s steps and drives the get-code button label; it is cancelled when the
     * server rejects a code request and in onDestroy.
     */
    private MyCountDownTimer myCountDownTimer;
    private IContract.IPresenter iPresenter;  //登陆接口
    private CheckEditForButton checkEditForButton;  //判断所有编辑框是否都有内容

    /**
     * Tracks whether the password shows as plain text; passwordShow flips it together with the eye
     * icon's selected state.
     */
    private boolean mIsOpenEye = false;
    /**
     * Calling code sent with the code request; set to 86 in initData and replaced by the
     * selector's result in onActivityResult.
     */
    private String mAreaCode;
    /**
     * Token from the last successful getVerifyCode reply, passed to resetPassword; null until such
     * a reply arrives.
     */
    private String verified_token;

    String mTelString;
    String mCodeString;
    String mPwdString;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_reset;
    }

    @Override
    protected void initView() {
        iPresenter = new PresenterImpl(this);
        // 60000 ms in total with a tick every 1000 ms, so the button counts down in whole seconds.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);

        // Watches the phone, code and password fields and reports through allHasContent, which
        // sets whether btnFinish can be pressed.
        checkEditForButton = new CheckEditForButton(btnFinish);
        checkEditForButton.addEditText(etTel, etVerificationCode, etPassword);
        checkEditForButton.setListener(this);

        // Starts the get-code button enabled with its default label; the same call restores it
        // after a rejected request.
        setButton(true, "获取验证码");
    }


    @Override
    protected void initData() {
        mTelString = etTel.getText().toString();
        mCodeString = etVerificationCode.getText().toString();
        mPwdString = etPassword.getText().toString();
        // Default calling code until the user picks another in SelectAreaCodeActivity.
        mAreaCode = "86";
    }

    @OnClick({R.id.iv_password_visible, R.id.btn_finish, R.id.btn_get_code, R.id.tv_area_code, R.id.iv_turn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_password_visible:
                //密码可见按钮
                passwordShow();
                break;
            case R.id.btn_finish:
                //判断密码和网络
                if (etPassword.getText().toString().trim().equals("")) {
                    ToastsUtils.centerToast(this, "请输入密码");
                } else if (etPassword.getText().length() < 5) {
                    ToastsUtils.centerToast(this, "密码不能少于5个字符");
                } else if (etPassword.getText().length() > 20) {
                    ToastsUtils.centerToast(this, "密码最多只能输入20个字符");

                } else if (!NetworkStateUtil.isNetWorkConnected(this)) {
                    ToastsUtils.centerToast(this, "已进入无网络次元，请检查网络设置！");
                } else if (!btnFinish.getText().toString().trim().equals("正在重置...") && !btnFinish.getText().toString().trim().equals("修改成功")) {
                    // Phone and password are trimmed and the code is sent as typed; verified_token
                    // holds whatever the last successful code request returned, or null if none
                    // has.
                    iPresenter.resetPassword("sms", etTel.getText().toString().trim(), verified_token, etVerificationCode.getText().toString(), etPassword.getText().toString().trim());
                    btnFinish.setText("正在重置...");
                }
                break;
            case R.id.btn_get_code:
                //非空判断
                if (!TextUtils.isEmpty(etTel.getText().toString().trim())) {
                    // The countdown starts together with the request; getVerifyCode cancels it and
                    // restores the button if the server rejects the request.
                    myCountDownTimer.start();
                    iPresenter.getVerifyCode("sms_change_password", etTel.getText().toString().trim(), mAreaCode);
                } else {
                    ToastsUtils.centerToast(this, "手机号为空");
                }
                break;
            case R.id.tv_area_code:
                // Request code 1 is matched in onActivityResult together with the selector's
                // result code 2.
                Intent intent = new Intent(this, SelectAreaCodeActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_turn:
                finish();
                break;
            default:
        }
    }

    /**
     * 是否可以点击
     *
     * @param isEnable
     */
    @Override
    public void allHasContent(boolean isEnable) {
        // Called by CheckEditForButton as the fields change; its verdict goes straight into
        // btnFinish's enabled state.
        if (isEnable) {
            btnFinish.setEnabled(true);
        } else {
            btnFinish.setEnabled(false);
        }
    }

    /**
     * 账号密码登陆
     */
    @Override
    public void accountPasswordLogin(int code, String message, String token, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {

    }

    /**
     * Failed requests land here; restoring the finish label reopens the guard in onViewClicked so
     * the user can submit again.
     */
    @Override
    public void getError(String e) {
        Log.d("请求失败", e);
        btnFinish.setText("完  成");
    }

    /**
     * 手机验证码登陆
     */
    @Override
    public void phoneVerifyCodeLogin(int code, String message, String token, boolean isNew, String phoneNumber, String ext, String smsCode, String verifiedToken, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {

    }

    /**
     * 微信查看是否绑定手机号
     */
    @Override
    public void weChatIsBindPhone(int code, String message, String token, boolean isNew, String openid, String accessToken, String unionid, String weChatAvatar, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {

    }

    /**
     * 微信绑定手机号
     */
    @Override
    public void weChatBindPhone(int code, String message, String token, boolean isNew, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {

    }

    /**
     * 完善用户信息后登录
     */
    @Override
    public void completeUserInfo(int code, String message, String token, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {

    }

    /**
     * 获取登录验证码
     *
     * @param code
     * @param message
     * @param mobileNew
     * @param verifiedToken
     */
    @Override
    public void getLoginVerifyCode(int code, String message, String mobileNew, String verifiedToken) {

    }

    /**
     * 获取验证码
     *
     * @param code
     * @param message
     * @param verifiedToken
     */
    @Override
    public void getVerifyCode(int code, String message, String verifiedToken) {
        // Code 0 means success. The returned verifiedToken is kept as the token that resetPassword
        // needs.
        if (code == 0) {
            ToastsUtils.centerToast(this, "获取成功");
            verified_token = verifiedToken;
        } else {
            // A non-zero code stops the countdown and re-enables the button at once, so the user
            // can retry without waiting out the 60 seconds.
            myCountDownTimer.cancel();
            setButton(true, "获取验证码");
            ToastsUtils.centerToast(this, message);
        }

    }

    /**
     * 获取保利威视秘钥
     *
     * @param code
     * @param message
     * @param encryptStr
     * @param userId
     * @param appId
     * @param appSecret
     */
    @Override
    public void getPolyvSecret(int code, String message, String encryptStr, String userId, String appId, String appSecret) {

    }

    /**
     * 获取秘钥
     *
     * @param publicKeyIndex
     * @param aesKey
     * @param iv
     */
    @Override
    public void getAesKey(String publicKeyIndex, String aesKey, String iv) {

    }

    /**
     * 获取问卷调查内容
     *
     * @param question1
     * @param question2
     * @param question3
     * @param question4
     * @param isOpenLabel
     */
    @Override
    public void getQuestionList(QuestionListBean.DataBean.Question1Bean question1, QuestionListBean.DataBean.Question2Bean question2, QuestionListBean.DataBean.Question3Bean question3, List<QuestionList4Bean> question4, boolean isOpenLabel) {

    }

    /**
     * 提交问卷调查
     *
     * @param code
     * @param message
     */
    @Override
    public void questionnaire(int code, String message) {

    }

    /**
     * 重置密码
     *
     * @param code
     * @param message
     * @param data
     */
    @Override
    public void resetPassword(int code, String message, String data) {
        // On success the screen closes, and the 修改成功 label keeps the guard in onViewClicked shut
        // until finish takes effect. On failure 完  成 is restored so the user can try again.
        if (code == 0) {
            btnFinish.setText("修改成功");
            finish();
        } else {
            btnFinish.setText("完  成");
            ToastsUtils.centerToast(this, message);
        }
    }

    /**
     * 下次显示设置
     *
     * @param code
     * @param message
     * @param closeTime
     */
    @Override
    public void nextTimeQuestionnaire(int code, String message, long closeTime) {

    }

    @Override
    public void quickLogin(int code, String message, String token, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university, String type, String phoneNumber) {

    }

    /**
     * 设置密码是否可见
     */
    private void passwordShow() {
        // HideReturnsTransformationMethod shows the text as typed and PasswordTransformationMethod
        // masks it; the eye icon's selected state mirrors mIsOpenEye.
        if (!mIsOpenEye) {
            ivPasswordVisible.setSelected(true);
            mIsOpenEye = true;   //眼睛为打开状态
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 选择状态 显示明文--设置为可见的密码
            etPassword.setSelection(etPassword.getText().toString().length());   //设置密码时光标一直处于最后位置
        } else {
            ivPasswordVisible.setSelected(false);
            mIsOpenEye = false;
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());// 默认状态 隐藏密码
            etPassword.setSelection(etPassword.getText().toString().length());
        }
    }

    /**
     * 设置获取验证码显示秒数
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 59,400 ms left shows 59秒; the button stays
            // disabled while ticks arrive.
            setButton(false, millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // After the full 60 s the button is enabled again with a retry label.
            setButton(true, "重新获取");
        }
    }

    /**
     * Sets the get-code button's label and enabled state together; the two branches differ only in
     * the enabled flag.
     */
    private void setButton(boolean flag, String str) {
        if (flag) {
            btnGetCode.setText(str);
            btnGetCode.setEnabled(true);
        } else {
            btnGetCode.setText(str);
            btnGetCode.setEnabled(false);
        }
    }

    //设置点击空白处隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press that starts a gesture is checked, and HideInputUtil decides from the
        // focused view and the touch whether the keyboard should close. The event is always passed
        // on, so taps still reach their views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideInputUtil.isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 隐藏键盘的方式
     *
     * @param token
     */
    private void hideSoftInput(IBinder token) {
        // A null token is skipped. HIDE_NOT_ALWAYS hides the keyboard unless it was shown with
        // SHOW_FORCED.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 from request 1 is taken, and backing out of the selector does not set
        // it, so the previous code stays. A returned 852 shows as +852.
        if (requestCode == 1 && resultCode == 2) {
            mAreaCode = data.getStringExtra("intent_area_code");
            tvAreaCode.setText("+" + mAreaCode);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from updating btnGetCode after the screen is gone.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
