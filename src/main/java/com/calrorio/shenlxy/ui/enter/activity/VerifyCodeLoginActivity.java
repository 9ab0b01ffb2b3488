/*
 * Runs the sign-in screen that logs in with a phone number and an SMS code, and also offers WeChat
 * authorization, one-tap login, password login and area-code selection. Clicks go to the IContract
 * presenter, and its replies come back through the IView callbacks below. On either login path a
 * 477 reply asks for an AES key, and getAesKey then repeats the same request from the stored
 * fields. A successful login saves the session through LoginUtil and then fetches Polyv
 * credentials. Only when those arrive are the video SDK clients set up, refresh events posted on
 * EventBus, result 1 set and the screen finished; new users are instead sent on with an
 * EncodeCompleteUserInfoBean.
 */
package com.calrorio.shenlxy.ui.enter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.polyv.PolyvUserClient;
import com.calrorio.shenlxy.ui.course.entity.RefreshEvent;
import com.calrorio.shenlxy.ui.enter.entity.EncodeCompleteUserInfoBean;
import com.calrorio.shenlxy.ui.enter.entity.QuestionList4Bean;
import com.calrorio.shenlxy.ui.enter.entity.QuestionListBean;
import com.calrorio.shenlxy.ui.enter.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.enter.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.ui.enter.view.CheckEditForButton;
import com.calrorio.shenlxy.ui.enter.view.EditTextChangeListener;
import com.calrorio.shenlxy.ui.home.view.CommonLoadingDialog;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.HideInputUtil;
import com.calrorio.shenlxy.utils.tool.NetworkStateUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.ScreenUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 手机验证码页面
 */

public class VerifyCodeLoginActivity extends BaseActivity implements IContract.IView, EditTextChangeListener {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_login_or_register)
    TextView tvLoginOrRegister;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_account_password_login)
    TextView tvAccountPasswordLogin;
    @BindView(R.id.tv_weChat_login)
    TextView tvWeChatLogin;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_quick_login)
    TextView tvQuickLogin;
    @BindView(R.id.avi_loading)
    AVLoadingIndicatorView aviLoading;
    @BindView(R.id.btn_secrete_protocol)
    TextView btnSecreteProtocol;
    @BindView(R.id.btn_service_protocol)
    TextView btnServiceProtocol;

    /**
     * Sixty-second resend countdown for the get-code button; it is started on each code request
     * and cancelled on a failed request and in onDestroy.
     */
    private MyCountDownTimer myCountDownTimer;
    private CheckEditForButton checkEditForButton;
    private IContract.IPresenter iPresenter;
    private CommonLoadingDialog loadingDialog;
    /**
     * One instance serves both hand-off paths, filled with phone fields for profile completion or
     * WeChat fields for phone binding before being put into the intent.
     */
    private EncodeCompleteUserInfoBean encodeCompleteUserInfoBean;
    //区号
    private String mAreaCode;
    //微信登录
    private String mOpenid;
    /**
     * The WeChat values are kept from onComplete so that getAesKey can resend weChatIsBindPhone
     * after a 477 reply.
     */
    private String mAccess_token;
    private String mUnionId;
    private String mIconUrl;
    //获取验证码时返回的令牌, 在调用登陆接口时也要相同传过来
    private String mVerified_token;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_verify_code_login;
    }

    @Override
    protected void initView() {
        MobclickAgent.onEvent(this, "denglu_ceng_enter");
        // Not cancelable, so the user can't dismiss it while the WeChat bind check runs;
        // closeDialog hides it when a reply or error arrives.
        loadingDialog = new CommonLoadingDialog(this).builder().setCancelable(false);
        iPresenter = new PresenterImpl(this);
        encodeCompleteUserInfoBean = new EncodeCompleteUserInfoBean();
        // 60 * 1000 ms total with a tick every 1000 ms, which gives the "N秒后重新获取" label about
        // sixty updates.
        myCountDownTimer = new MyCountDownTimer(60 * 1000, 1000);
        // The watcher tracks both input fields and reports through allHasContent, which enables or
        // disables the login button.
        checkEditForButton = new CheckEditForButton(tvLoginOrRegister);
        checkEditForButton.addEditText(etPhone, etVerificationCode);
        checkEditForButton.setListener(this);
    }

    @Override
    protected void initData() {
        // The button starts disabled and is enabled only once allHasContent reports that both
        // fields have text.
        tvLoginOrRegister.setEnabled(false);
        //默认贴中国的86
        mAreaCode = "86";

    }

    @OnClick({R.id.tv_get_code, R.id.tv_login_or_register, R.id.tv_weChat_login, R.id.tv_account_password_login, R.id.iv_cancel, R.id.tv_quick_login, R.id.tv_area_code, R.id.btn_service_protocol, R.id.btn_secrete_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                //关闭
                setResult(1, getIntent());
                finish();
                break;
            case R.id.tv_account_password_login:
                MobclickAgent.onEvent(this, "denglu_ceng_zhanghaomimdengl_onclick");
                //账号密码登录
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(this, AccountPasswordLoginActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_weChat_login:
                if (!cbAgree.isChecked()) {
                    //请先阅读并同意协议
                    ToastsUtils.centerToast(this, "请先阅读并同意服务协议和隐私政策");
                    return;
                }
                //微信登录
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.tv_quick_login:
                //  一键登录
                if (!cbAgree.isChecked()) {
                    //请先阅读并同意协议
                    ToastsUtils.centerToast(this, "请先阅读并同意服务协议和隐私政策");
                    return;
                }
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }
                if (!NetworkStateUtil.isNetWorkConnected(this)) {
                    ToastsUtils.centerToast(this, "已进入无网络次元，请检查网络设置！");
                    return;
                }
                // The caller's "intent_login_from" extra is passed through, and "activity" is used
                // when it is missing or empty.
                String furtherLogin = getIntent().getStringExtra("intent_login_from");
                LoginUtil.startQuickLogin(this, this, TextUtils.isEmpty(furtherLogin) ? "activity" : furtherLogin);

                break;
            case R.id.tv_area_code:
                //区号选择
                MobclickAgent.onEvent(this, "denglu_ceng_qeihuanquhao_onclick");
                Intent intent2 = new Intent(this, SelectAreaCodeActivity.class);
                startActivityForResult(intent2, 1);
                break;
            case R.id.tv_get_code:
                MobclickAgent.onEvent(this, "denglu_ceng_huoquyanzhengma_onclick");
                //获取验证码
                //先判断手机号是否为空
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastsUtils.centerToast(this, "手机号为空");
                    return;
                }
                // The countdown starts before the request so the button locks at once;
                // getLoginVerifyCode cancels it and restores the label if the request fails.
                myCountDownTimer.start();
                iPresenter.getLoginVerifyCode("sms_login", etPhone.getText().toString().trim(), mAreaCode);
                break;
            case R.id.tv_login_or_register:
                MobclickAgent.onEvent(this, "denglu_ceng_lijidenglu/zhuce_onclick");
                //登录/注册
                if (!cbAgree.isChecked()) {
                    ToastsUtils.centerToast(this, "请先阅读并同意服务协议和隐私政策");
                    return;
                }
                if (!NetworkStateUtil.isNetWorkConnected(this)) {
                    ToastsUtils.centerToast(this, "已进入无网络次元，请检查网络设置！");
                    return;
                }
                // An empty label means a request is already in flight, and "正在进入..." means login
                // has finished, so both states ignore further taps.
                if (tvLoginOrRegister.getText().toString().trim().equals("") || tvLoginOrRegister.getText().toString().trim().equals("正在进入...")) {
                    return;
                }
                // Clearing the label and showing the spinner mark the request as in flight;
                // getError and the non-zero reply branches restore "登录/注册".
                tvLoginOrRegister.setText("");
                aviLoading.setVisibility(View.VISIBLE);
                iPresenter.phoneVerifyCodeLogin(etPhone.getText().toString().trim(), etVerificationCode.getText().toString().trim(), mVerified_token, mAreaCode);

                break;
            case R.id.btn_service_protocol:
                Intent i = new Intent(this, ProtocolActivity.class);
                i.putExtra("intent_protocol_title", "服务协议");
                startActivity(i);
                break;
            case R.id.btn_secrete_protocol:
                Intent ii = new Intent(this, ProtocolActivity.class);
                ii.putExtra("intent_protocol_title", "隐私政策");
                startActivity(ii);
                break;
        }
    }

    /**
     * Receives the WeChat authorization result started from the tv_weChat_login click.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        /**
         * @desc 授权成功的回调
         */
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> data) {
            String iconurl = data.get("iconurl");
            String openid = data.get("openid");
            String unionid = data.get("unionid");
            String accessToken = data.get("accessToken");

            // These are stored before the presenter call so that a 477 reply can be retried
            // through getAesKey with the same values.
            mOpenid = openid;
            mAccess_token = accessToken;
            mUnionId = unionid;
            mIconUrl = iconurl;
            iPresenter.weChatIsBindPhone(openid, accessToken, unionid, iconurl);
            // The dialog stays up until weChatIsBindPhone or getError calls closeDialog.
            loadingDialog.show();

        }

        /**
         * @desc 授权失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toast.makeText(VerifyCodeLoginActivity.this, "登录失败：" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @desc 授权取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(VerifyCodeLoginActivity.this, "登录取消", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * @desc 监听控制登录注册按钮状态的回调
     */
    @Override
    public void allHasContent(boolean allHasContent) {
        // This is called by CheckEditForButton; true only when both the phone and code fields have
        // content.
        if (allHasContent) {
            tvLoginOrRegister.setEnabled(true);
        } else {
            tvLoginOrRegister.setEnabled(false);
        }
    }

    /**
     * Required by IContract.IView; this screen does nothing with it.
     */
    @Override
    public void getQuestionList(QuestionListBean.DataBean.Question1Bean question1, QuestionListBean.DataBean.Question2Bean question2, QuestionListBean.DataBean.Question3Bean question3, List<QuestionList4Bean> question4, boolean isOpenLabel) {

    }

    @Override
    public void questionnaire(int code, String message) {

    }


    @Override
    public void nextTimeQuestionnaire(int code, String message, long closeTime) {

    }

    @Override
    public void quickLogin(int code, String message, String token, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university, String type, String phoneNumber) {

    }

    /**
     * Any failed request puts the login button and spinner back in their idle state and closes the
     * WeChat dialog.
     */
    @Override
    public void getError(String errorMsg) {
        Log.d("请求失败", errorMsg);
        tvLoginOrRegister.setText("登录/注册");
        aviLoading.setVisibility(View.GONE);
        closeDialog();
    }

    /**
     * The key and IV are stored first, and then the "from" tag picks which request to repeat. For
     * example, "第三方登录" resends the WeChat check with the saved fields, and "手机验证码登录" resends the
     * phone login with the current field text.
     */
    @Override
    public void getAesKey(String from, String success_aes_key, String success_aes_iv) {
        LoginUtil.setAES_KEY(success_aes_key);
        LoginUtil.setAES_IV(success_aes_iv);
        if (from.equals("第三方登录")) {
            iPresenter.weChatIsBindPhone(mOpenid, mAccess_token, mUnionId, mIconUrl);
        } else if (from.equals("手机验证码登录")) {
            iPresenter.phoneVerifyCodeLogin(etPhone.getText().toString().trim(), etVerificationCode.getText().toString().trim(), mVerified_token, mAreaCode);
        }
    }

    @Override
    public void resetPassword(int code, String message, String userId) {

    }

    @Override
    public void accountPasswordLogin(int code, String message, String token, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {

    }

    @Override
    public void phoneVerifyCodeLogin(int code, String msg, String token, boolean needCompleteUserInfo, String phoneNumber, String ext, String smsCode, String verified_token, String userId, String username, String avatar, String signature, String vipLevel, String memberDueDate, String school) {
        // 477 means an AES key is needed; the spinner stays visible while getAesKey fetches it and
        // repeats this login.
        if (code == 477) {
            //手机验证码登录
            iPresenter.getAesKey("手机验证码登录");
            return;
        }

        if (code == 0) {
            // A new phone user is handed to CompleteUserInformationActivity with is_bind "0" and
            // the returned phone, ext, SMS code and token, and this screen closes without a
            // session being stored.
            if (needCompleteUserInfo) {
                encodeCompleteUserInfoBean.setIs_bind("0");
                encodeCompleteUserInfoBean.setMobile(phoneNumber);
                encodeCompleteUserInfoBean.setExt(ext);
                encodeCompleteUserInfoBean.setSms_code(smsCode);
                encodeCompleteUserInfoBean.setVerified_token(verified_token);
                Intent intent = new Intent(this, CompleteUserInformationActivity.class);
                intent.putExtra("intent_complete_user_info_bean", encodeCompleteUserInfoBean);
                startActivity(intent);
                finish();
            } else {
                /**
                 * 登入成功回调
                 */
                LoginUtil.setUserId(this, userId);
                LoginUtil.setNickName(this, username);
                LoginUtil.setHead(this, avatar);
                LoginUtil.setToken(this, token);
                LoginUtil.setSign(this, signature);
                LoginUtil.setSchool(this, school);
                LoginUtil.setLevelId(this, vipLevel);
                LoginUtil.setMemberDeadLine(this, memberDueDate);
                // All session fields are written before getPolyvSecret is requested, so
                // LoginUtil.getUserId already returns the new id when initPolyvCilent sets up the
                // download directory.
                LoginUtil.setCanBackPlay(this, false);
                //获取保利威密钥
                iPresenter.getPolyvSecret(token);
            }
        } else {
            // For a non-zero, non-477 code the button is restored and the server message is shown.
            tvLoginOrRegister.setText("登录/注册");
            aviLoading.setVisibility(View.GONE);
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void completeUserInfo(int code, String message, String token, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {


    }

    @Override
    public void getLoginVerifyCode(int code, String msg, String mobileNew, String verifiedToken) {
        if (code == 0) {
            ToastsUtils.centerToast(this, "获取成功");
            // The token is kept for phoneVerifyCodeLogin, which must send the same token back.
            mVerified_token = verifiedToken;
        } else {
            // When the request fails the countdown is stopped and the button is reset to its
            // initial blue "获取验证码" state, so the user can retry at once.
            myCountDownTimer.cancel();
            tvGetCode.setClickable(true);
            tvGetCode.setText("获取验证码");
            tvGetCode.setTextColor(Color.parseColor("#4A90E2"));
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void getVerifyCode(int code, String message, String verifiedToken) {

    }

    @Override
    public void weChatBindPhone(int code, String message, String token, boolean isNew, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {

    }

    @Override
    public void weChatIsBindPhone(int code, String msg, String token, boolean isNew, String openId, String accessToken, String unionId, String iconUrl, String userId, String username, String avatar, String signature, String vipLevel, String memberDueDate, String school) {
        // This closes the dialog opened in authListener.onComplete before any branch runs,
        // including the 477 retry.
        closeDialog();
        if (code == 477) {
            iPresenter.getAesKey("第三方登录");
            return;
        }

        if (code == 0) {
            // When isNew is true, the flow moves to BindPhoneActivity with is_bind "1" and
            // bind_type "weixinmob". This screen then closes instead of storing a session.
            if (isNew) {
                encodeCompleteUserInfoBean.setIs_bind("1");
                encodeCompleteUserInfoBean.setOpenid(openId);
                encodeCompleteUserInfoBean.setAccess_token(accessToken);
                encodeCompleteUserInfoBean.setUnionid(unionId);
                encodeCompleteUserInfoBean.setAvatar(iconUrl);
                encodeCompleteUserInfoBean.setBind_type("weixinmob");
                Intent intent = new Intent(this, BindPhoneActivity.class);
                intent.putExtra("intent_complete_user_info_bean", encodeCompleteUserInfoBean);
                startActivity(intent);
                finish();
            } else {
                LoginUtil.setUserId(this, userId);
                LoginUtil.setNickName(this, username);
                LoginUtil.setHead(this, avatar);
                LoginUtil.setToken(this, token);
                LoginUtil.setSign(this, signature);
                LoginUtil.setSchool(this, school);
                LoginUtil.setLevelId(this, vipLevel);
                LoginUtil.setMemberDeadLine(this, memberDueDate);
                // This mirrors the phone-login success path, so both paths store the same session
                // fields before the Polyv request.
                LoginUtil.setCanBackPlay(this, false);
                //获取保利威密钥
                iPresenter.getPolyvSecret(token);
            }
        } else {
            // These reset the phone-login controls even though this reply comes from the WeChat
            // path.
            tvLoginOrRegister.setText("登录/注册");
            aviLoading.setVisibility(View.GONE);
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void getPolyvSecret(int code, String msg, String json, String userId, String appId, String appSecret) {
        // The dialog and spinner are cleared whatever the code, because this is the last reply of
        // both login paths.
        closeDialog();
        aviLoading.setVisibility(View.GONE);
        if (code == 0) {
            // This label also makes the login-button guard ignore further taps while the screen
            // closes.
            tvLoginOrRegister.setText("正在进入...");

            LoginUtil.setPolyvSecrete(this, json);
            LoginUtil.setPolyvUserId(this, userId);
            LoginUtil.setPolyvAppId(this, appId);
            LoginUtil.setPolyvAppSecrete(this, appSecret);
            // The json string from this reply is passed to initPolyvCilent as its appSecret
            // argument.
            initPolyvCilent(json);
            //刷新我的课程列表
            EventBus.getDefault().post(new RefreshEvent("刷新我的课程列表"));
            //刷新课程详情
            EventBus.getDefault().post(new RefreshEvent("刷新课程详情"));
            //刷新个人中心
            EventBus.getDefault().post(new RefreshEvent("刷新个人中心"));
            //刷新公开课详情
            EventBus.getDefault().post(new RefreshEvent("刷新公开课详情"));
            //刷新所有证书列表
            EventBus.getDefault().post(new RefreshEvent("刷新所有证书列表"));
            //如果是平板  刷新购物车列表
            if (ScreenUtils.isPad(this)) {
                // The cart-refresh event is posted only on tablets; the other five refresh events
                // are always posted.
                EventBus.getDefault().post(new RefreshEvent("刷新购物车列表"));
            }
            // Result 1 tells the launching screen that login completed.
            setResult(1, getIntent());
            finish();
        } else {
            // The spinner was already hidden above, so only the label needs restoring.
            tvLoginOrRegister.setText("登录/注册");
        }
    }

    @Override
    public void finish() {
        // Every exit path, including cancel, a successful login and a child screen returning 1,
        // goes through here, so each one logs the exit event and plays the slide-out animation.
        super.finish();
        MobclickAgent.onEvent(this, "denglu_ceng_back");
        overridePendingTransition(R.anim.sl_bottom_silent, R.anim.sl_login_out_anim);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Umeng SDK needs this activity result to complete the WeChat authorization it
        // started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request code 1 is shared by the password-login and area-code screens, so the result code
        // tells them apart.
        if (requestCode == 1) {
            if (resultCode == 1) {
                //直接退出
                setResult(1, getIntent());
                finish();
            } else if (resultCode == 2) {
                // For example, if the selector returns "852", mAreaCode becomes "852" for later
                // requests and the label shows "+852".
                mAreaCode = data.getStringExtra("intent_area_code");
                tvAreaCode.setText("+" + mAreaCode);
            }
        }
    }

    /**
     * Locks the get-code button while counting down and unlocks it with a "重新获取" label when the
     * countdown ends.
     */
    private class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // The label shows whole seconds by integer division; for example, 42500 ms left gives
            // "42秒后重新获取".
            tvGetCode.setTextColor(Color.parseColor("#BEC1C5"));
            tvGetCode.setClickable(false);
            tvGetCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }

        @Override
        public void onFinish() {
            // This restores the blue, clickable state; getLoginVerifyCode does the same on failure
            // but with the "获取验证码" label.
            tvGetCode.setTextColor(Color.parseColor("#4A90E2"));
            tvGetCode.setClickable(true);
            tvGetCode.setText("重新获取");

        }
    }

    private void initPolyvCilent(String appSecret) {
        //注意第二个参数 appId和第三个参数 appSecret
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        // The given string goes in as the first config argument, and the next two arguments are
        // fixed literals.
        client.setConfig(appSecret, "POLYV_APP_ID_PLACEHOLDER", "POLYV_APP_SECRET_PLACEHOLDER", getApplicationContext());
        client.initSetting(getApplicationContext());
        client.initCrashReport(getApplicationContext());
        client.enableHttpDns(false);

        // The download directory is keyed by the user id that was stored just before the Polyv
        // request.
        PolyvUserClient.getInstance().initDownloadDir(this, LoginUtil.getUserId(this));
        //下载队列的数量（意思是同时下载的数量 这里设置最大为1）
        PolyvDownloaderManager.setDownloadQueueCount(1);
        // The VOD client gets the same three values as PolyvSDKClient above.
        PolyvVodSDKClient.getInstance().setConfig(appSecret, "POLYV_APP_ID_PLACEHOLDER", "POLYV_APP_SECRET_PLACEHOLDER");
    }

    /**
     * 1.获取Touch事件
     * 2.判断View是否需要隐藏
     * 3.需要:隐藏View
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so each tap is tested once, and the event is always passed
        // on to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideInputUtil.isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 点击隐藏软键盘
     */
    private void hideSoftInput(IBinder token) {
        // A null window token is skipped, so nothing is hidden when no window token is available.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    private void closeDialog() {
        // The null check covers calls that could come before initView has created the dialog.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from updating tvGetCode after the
        // activity has been destroyed.
        super.onDestroy();
        closeDialog();
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
    }
}
