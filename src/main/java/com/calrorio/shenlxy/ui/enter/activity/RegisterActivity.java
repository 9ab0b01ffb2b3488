/*
 * Sign-up screen: the user fills in phone, SMS code, password and nickname, asks the presenter for
 * a code, and submits a registration bean once the local checks pass. The presenter answers
 * through the IContract.IView callbacks below. A successful completeUserInfo stores the session in
 * LoginUtil, posts RefreshMainEvent and requests the video SDK secret with the new token. A
 * successful getPolyvSecret stores that secret, configures the player SDKs, sets result 1 and
 * finishes. The register button's label doubles as request state, and a 60-second timer locks the
 * code button after each code request.
 */
package com.calrorio.shenlxy.ui.enter.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.calrorio.shenlxy.recyclerview.util.DisplayUtils;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.polyv.PolyvUserClient;
import com.calrorio.shenlxy.ui.enter.entity.EncodeCompleteUserInfoBean;
import com.calrorio.shenlxy.ui.enter.entity.QuestionList4Bean;
import com.calrorio.shenlxy.ui.enter.entity.QuestionListBean;
import com.calrorio.shenlxy.ui.enter.entity.RefreshMainEvent;
import com.calrorio.shenlxy.ui.enter.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.enter.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.ui.enter.view.CheckEditForButton;
import com.calrorio.shenlxy.ui.enter.view.EditTextChangeListener;
import com.calrorio.shenlxy.ui.enter.view.FileReadUtils;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.NetworkStateUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.io.InputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

//注册
public class RegisterActivity extends BaseActivity implements IContract.IView, EditTextChangeListener {

    @BindView(R.id.iv_turn)
    ImageView ivTurn;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_verificationCode)
    EditText etVerificationCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_password_visible)
    ImageView ivPasswordVisible;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.btn_protocol)
    TextView btnProtocol;
    /**
     * Tracks whether the password is shown as plain text; it starts false and only passwordShow
     * changes it.
     */
    private boolean mIsOpenEye = false;
    /**
     * Created in initData and canceled in onDestroy, so no tick can touch the code button after
     * the screen is destroyed.
     */
    private MyCountDownTimer myCountDownTimer;
    private IContract.IPresenter iPresenter;
    private CheckEditForButton checkEditForButton;
    /**
     * verified_token is filled by a successful getVerifyCode callback and read when the bean is
     * built; userId is assigned by every completeUserInfo callback and later chooses the download
     * directory.
     */
    private String verified_token, userId;
    /**
     * Passed, together with the secret from the server, to both SDK configurations in
     * initPolyvCilent.
     */
    private String aeskey="YOUR_POLYV_AES_KEY";
    private String iv="YOUR_POLYV_IV";

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        DisplayUtils.setStatusBarFullTranslucent(this);
        // The presenter holds this view and reports each request outcome through the callbacks
        // below.
        iPresenter = new PresenterImpl(this);
        // The helper watches the four fields and reports back through allHasContent, which is what
        // enables or disables the register button.
        checkEditForButton = new CheckEditForButton(btnRegister);
        checkEditForButton.addEditText(etTel, etVerificationCode, etPassword, etName);
        checkEditForButton.setListener(this);
        // Selected marks the code button as active; the timer clears this while counting and sets
        // it again in onFinish.
        btnGetCode.setSelected(true);
    }

    @Override
    protected void initData() {
        // 60 000 ms in total with 1 000 ms ticks, so the label counts down whole seconds for about
        // a minute before onFinish.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
    }

    @Override
    protected void onDestroy() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }


    @OnClick({R.id.iv_turn, R.id.btn_get_code, R.id.iv_password_visible, R.id.tv_login, R.id.btn_register, R.id.btn_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_turn:
                finish();
                break;
            case R.id.btn_get_code:
                // Only emptiness is checked; no number format check runs before the request.
                if (TextUtils.isEmpty(etTel.getText().toString().trim())) {
                    ToastsUtils.toast(RegisterActivity.this, "手机号为空");
                    return;
                }
                // The timer starts before the request and nothing cancels it on failure, so the
                // code button stays locked for the full minute either way.
                myCountDownTimer.start();
                getVerifyCodes();
                break;
            case R.id.iv_password_visible:
                passwordShow();
                break;
            case R.id.tv_login:
                if (!NoFastClickUtils.isFastClick(800))
                {
                    startActivity(new Intent(this, LoginActivity.class));
                    overridePendingTransition(R.anim.sl_login_in_anim, R.anim.sl_bottom_silent);
                }
                break;
            case R.id.btn_register:
                // Checks run in a fixed order and stop at the first failure with one toast; the
                // name is trimmed for the empty and character checks but not for the 4 to 18
                // length checks, so surrounding spaces count toward the length.
                if (etName.getText().toString().trim().equals("")) {
                    ToastsUtils.toast(RegisterActivity.this, "请输入昵称");
                    return;
                }
                if (etName.getText().length() < 4) {
                    ToastsUtils.toast(RegisterActivity.this, "用户名不能少于4个字符");
                    return;
                }
                if (etName.getText().length() > 18) {
                    ToastsUtils.toast(RegisterActivity.this, "用户名最多只能输入18个字符");
                    return;
                }
                // inputJudge is true when any listed punctuation appears, so "ab#cd" is rejected
                // while "ab_cd" passes.
                if (inputJudge(etName.getText().toString().trim())) {
                    ToastsUtils.toast(RegisterActivity.this, "用户名只支持中文字、英文字母、数字及_ .");
                    return;
                }
                if (etPassword.getText().toString().trim().equals("")) {
                    ToastsUtils.toast(RegisterActivity.this, "请输入密码");
                    return;
                }
                // The 5 to 20 length check also counts the untrimmed text, while the password put
                // in the bean is trimmed.
                if (etPassword.getText().length() < 5) {
                    ToastsUtils.toast(RegisterActivity.this, "密码不能少于5个字符");
                    return;
                }
                if (etPassword.getText().length() > 20) {
                    ToastsUtils.toast(RegisterActivity.this, "密码最多只能输入20个字符");
                    return;
                }
                if (!NetworkStateUtil.isNetWorkConnected(RegisterActivity.this)) {
                    ToastsUtils.toast(RegisterActivity.this, "已进入无网络次元，请检查网络设置！");
                    return;
                }
                if (btnRegister.getText().toString().trim().equals("正在注册...") || btnRegister.getText().toString().trim().equals("注册成功")) {
                    return;
                }
                if (NoFastClickUtils.isFastClick())
                    return;
                // verified_token stays null until getVerifyCode succeeds and is sent as it stands.
                // The label is set after the call, which is what blocks repeat taps.
                // The current sign-up is completeUserInfo (POST register), which also takes the
                // password typed here; its form map may hold no null, so every field is set and a
                // missing token goes as "".
                EncodeCompleteUserInfoBean bean = new EncodeCompleteUserInfoBean();
                bean.setPassword(etPassword.getText().toString().trim());
                bean.setMobile(etTel.getText().toString().trim());
                // Same area code as getVerifyCodes, so the code request and the registration refer
                // to the same number.
                bean.setExt("86");
                bean.setSms_code(etVerificationCode.getText().toString().trim());
                bean.setVerified_token(verified_token == null ? "" : verified_token);
                bean.setNickname(etName.getText().toString().trim());
                bean.setSchool("");
                bean.setFrom("android");
                bean.setIs_bind("0");
                bean.setIs_one_click("0");
                iPresenter.completeUserInfo(bean);
                btnRegister.setText("正在注册...");
                break;
            case R.id.btn_protocol:
                readFromRaw();
                break;
            default:
                break;
        }
    }

    /**
     * Flips mIsOpenEye and the icon's selected state together with the transformation, so all
     * three stay in step.
     */
    private void passwordShow() {
        if (!mIsOpenEye) { // 显示
            ivPasswordVisible.setSelected(true);
            mIsOpenEye = true;
            // 满足显示密码，则设置EditText内容为显示密码模式
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // 切换后将EditText光标置于末尾
            etPassword.setSelection(etPassword.getText().toString().length());
        } else {
            // 切换到不显示密码状态
            ivPasswordVisible.setSelected(false);
            mIsOpenEye = false;
            // 否则设置成隐藏密码显示；
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // 切换后将EditText光标置于末尾
            etPassword.setSelection(etPassword.getText().toString().length());
        }
    }


    /**
     * Drives the code button: each tick disables it and shows whole seconds left, and finish
     * enables it again with a retry label.
     */
    private class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    倒计时总时长
         * @param countDownInterval 倒计时间隔
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnGetCode.setSelected(false);
            btnGetCode.setClickable(false);
            // Integer division floors, so 59 999 ms left displays as 59.
            btnGetCode.setText((millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            btnGetCode.setText("重新获取");
            btnGetCode.setSelected(true);
            btnGetCode.setClickable(true);
        }

    }

    /**
     * Requests a registration-type SMS code for the trimmed number; the reply arrives in
     * getVerifyCode.
     */
    private void getVerifyCodes() {
        iPresenter.getVerifyCode("sms_registration", etTel.getText().toString().trim(), "86");
    }

    @Override
    public void completeUserInfo(int code, String msg, String token, String userId, String name, String avatar, String signature, String levelId, String memberDeadLine, String school) {
        this.userId = userId;
        if (code == 0) {
            LoginUtil.setNickName(RegisterActivity.this, name);
            LoginUtil.setHead(RegisterActivity.this, avatar);
            LoginUtil.setToken(RegisterActivity.this, token);
            LoginUtil.setSign(RegisterActivity.this, signature);
            LoginUtil.setUserId(this, userId);
            // Posted before the SDK secret is fetched, so listeners refresh from the stored
            // session while this screen is still open.
            EventBus.getDefault().post(new RefreshMainEvent());
            // Chains the second request with the fresh token; its reply in getPolyvSecret decides
            // whether the screen closes.
            iPresenter.getPolyvSecret(token);
        } else {
            // Restoring the idle label lets the label guard in onViewClicked accept a new tap.
            btnRegister.setText("注  册");
            ToastsUtils.toast(RegisterActivity.this, msg);
        }
    }

    public void phoneLogin(int code, String msg, String name, String avatar, String signature, String token, String userId, String polyv_secrete, String trueName) {

    }

    @Override
    public void getVerifyCode(int code, String msg, String data) {
        // On code 0, data becomes the token sent with registration; a later successful request
        // replaces it.
        if (code == 0) {
            ToastsUtils.toast(RegisterActivity.this, "获取成功");
            verified_token = data;
        } else
            ToastsUtils.toast(RegisterActivity.this, msg);
    }

    @Override
    public void resetPassword(int code, String message, String userId) {

    }

    @Override
    public void getError(String msg) {
        // Request failures end here; only the register label is reset, and the code timer keeps
        // running.
        Log.d("请求失败", msg);
        btnRegister.setText("注  册");
    }

    // Callbacks of the flows this screen never starts.
    @Override
    public void phoneVerifyCodeLogin(int code, String message, String token, boolean isNew, String phoneNumber, String ext, String smsCode, String verifiedToken, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {
    }

    @Override
    public void quickLogin(int code, String message, String token, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university, String type, String phoneNumber) {
    }

    @Override
    public void accountPasswordLogin(int code, String message, String token, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {
    }

    @Override
    public void weChatIsBindPhone(int code, String message, String token, boolean isNew, String openid, String accessToken, String unionid, String weChatAvatar, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {
    }

    @Override
    public void weChatBindPhone(int code, String message, String token, boolean isNew, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {
    }

    @Override
    public void getAesKey(String publicKeyIndex, String aesKey, String iv) {
    }

    @Override
    public void getLoginVerifyCode(int code, String message, String mobileNew, String verifiedToken) {
    }

    @Override
    public void questionnaire(int code, String message) {
    }

    @Override
    public void nextTimeQuestionnaire(int code, String message, long closeTime) {
    }

    @Override
    public void getQuestionList(QuestionListBean.DataBean.Question1Bean question1, QuestionListBean.DataBean.Question2Bean question2, QuestionListBean.DataBean.Question3Bean question3, List<QuestionList4Bean> question4, boolean isOpenLabel) {
    }

    /**
     * On success, encryptStr carries the secret, not an error text; it is stored and passed to
     * the SDK setup. The result code is 1, and the activity finishes only on this path.
     */
    @Override
    public void getPolyvSecret(int code, String message, String encryptStr, String uid, String polyv_app_id, String polyv_app_secret) {
        if (code == 0) {
            btnRegister.setText("注册成功");
            LoginUtil.setPolyvSecrete(RegisterActivity.this, encryptStr);
            LoginUtil.setPolyvUserId(RegisterActivity.this, uid);
            LoginUtil.setPolyvAppId(RegisterActivity.this, polyv_app_id);
            LoginUtil.setPolyvAppSecrete(RegisterActivity.this, polyv_app_secret);
            initPolyvCilent(encryptStr);
            setResult(1, getIntent());
            finish();
        } else {
            // Session values stored by completeUserInfo stay in place; only the label is reset, so
            // another tap submits registration again.
            btnRegister.setText("注  册");
        }

    }


    @Override
    public void allHasContent(boolean hasContent) {
        if (hasContent)
            btnRegister.setEnabled(true);
        else
            btnRegister.setEnabled(false);
    }

    /**
     * Reads the bundled protocol text and passes it to ProtocolActivity as an extra; if reading
     * throws, the error is only printed and no screen opens.
     */
    private void readFromRaw() {
        try {
            InputStream inputStream = this.getResources().openRawResource(R.raw.protocol);
            String result = FileReadUtils.getInstance().readTextFromSDcard(inputStream);
            Intent intent = new Intent(this, ProtocolActivity.class);
            intent.putExtra("intent_protocol", result);
            intent.putExtra("intent_protocol_title", "服务协议");
            // The resource is read before the fast-click check, so a rejected tap still reads it.
            if (!NoFastClickUtils.isFastClick())
                this.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Configures both player SDK clients with the same secret, key and iv; it runs after
     * completeUserInfo has set userId, which picks the download directory.
     */
    private void initPolyvCilent(String polyv_secrete) {
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        client.setConfig(polyv_secrete, aeskey, iv , getApplicationContext());
        //启动初始化配置
        client.initSetting(getApplicationContext());
        client.initCrashReport(getApplicationContext());
        PolyvUserClient.getInstance().initDownloadDir(this , this.userId);
        PolyvDownloaderManager.setDownloadQueueCount(1); // 同一时间下载数量
        PolyvVodSDKClient.getInstance().setConfig(polyv_secrete, aeskey, iv);
    }


    /**
     * True when the name holds at least one listed ASCII or full-width punctuation mark; find
     * matches anywhere, so one mark is enough, and an empty string gives false.
     */
    public static boolean inputJudge(String name) {
        String regex = "[`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(name);
        if (m.find()) {
            return true;
        }
        return false;
    }
}
