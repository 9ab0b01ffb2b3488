/*
 * Binds a phone number during WeChat sign-in: the user picks an area code, requests an SMS code
 * and submits phone and code. Requests go out through the presenter, and replies come back through
 * IContract.IView callbacks, most of which are empty here. The verify-code reply stores the
 * server-confirmed mobile and token, which the bind click copies with the inputs into the
 * user-info bean from the intent. The bind reply either triggers an AES-key refresh and retry,
 * hands off to profile completion, or stores the user and fetches Polyv credentials; after that
 * the SDK is configured, refresh events are posted and the activity finishes with result 1.
 */
package com.calrorio.shenlxy.ui.enter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.HideInputUtil;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.NetworkStateUtil;
import com.calrorio.shenlxy.utils.tool.ScreenUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 绑定手机号码Activity
 */
public class BindPhoneActivity extends BaseActivity implements IContract.IView, EditTextChangeListener {

    @BindView(R.id.iv_turn)
    ImageView ivTurn;
    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.avi_loading)
    AVLoadingIndicatorView aviLoading;

    private IContract.IPresenter iPresenter;
    /**
     * Counts 60 s in 1 s steps; started by the get-code click and cancelled on a failed code
     * request or in onDestroy.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * Read from the intent extra in initData, filled in by the bind click, and either resent
     * unchanged after an AES-key refresh or passed on to profile completion.
     */
    private EncodeCompleteUserInfoBean encodeCompleteUserInfoBean;

    /**
     * 区号
     **/
    private String mAreaCode;
    //验证服务器返回的手机号码
    private String mVerified_mobile;
    //验证服务器返回的token
    private String mVerified_token;
    //验证编辑框输入是否为空的辅助类
    private CheckEditForButton checkEditForButton;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        iPresenter = new PresenterImpl(this);
        myCountDownTimer = new MyCountDownTimer(1000 * 60, 1000);
        //监听输入框输入
        checkEditForButton = new CheckEditForButton(tvBind);
        // Both inputs are watched together; the result arrives in allHasContent, which enables or
        // disables the bind view.
        checkEditForButton.addEditText(etPhone, etVerificationCode);
        checkEditForButton.setListener(this);
    }

    @Override
    protected void initData() {
        // The bind view starts disabled until allHasContent reports the inputs filled; the area
        // code defaults to 86 until the picker returns another.
        tvBind.setEnabled(false);
        //区号默认为86
        mAreaCode = "86";
        //获取完善用户信息对象
        encodeCompleteUserInfoBean = (EncodeCompleteUserInfoBean) getIntent().getSerializableExtra("intent_complete_user_info_bean");
    }

    @OnClick({R.id.iv_turn, R.id.tv_area_code, R.id.tv_get_code, R.id.tv_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_turn:
                finish();
                break;
            case R.id.tv_area_code:
                // Request code 1 is matched in onActivityResult, which accepts only result code 2
                // from the area-code picker.
                startActivityForResult(new Intent(BindPhoneActivity.this, SelectAreaCodeActivity.class), 1);
                break;
            case R.id.tv_get_code:
                String phoneNumberTemp = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumberTemp)) {
                    ToastsUtils.centerToast(this, "手机号为空");
                } else {
                    // The timer starts before any reply, so the get-code view locks even if the
                    // request then fails; getLoginVerifyCode undoes this on error.
                    myCountDownTimer.start();
                    iPresenter.getLoginVerifyCode("sms_login", etPhone.getText().toString().trim(), mAreaCode);
                }
                break;
            case R.id.tv_bind:
                if (!NetworkStateUtil.isNetWorkConnected(this)) {
                    ToastsUtils.centerToast(this, "已进入无网络次元，请检查网络设置！");
                    return;
                }
                // An empty label means a bind request is in flight, because the text is cleared
                // just before sending. Repeat taps are ignored here until getError, a failed bind
                // reply or the Polyv reply restores the label.
                if (tvBind.getText().toString().trim().equals("")) {
                    return;
                }
                // mVerified_mobile is null until a code request succeeds, and equals(null) is
                // false. Binding before that, or with a number edited since the code was sent,
                // therefore shows the mismatch toast.
                if (!etPhone.getText().toString().trim().equals(mVerified_mobile)) {
                    ToastsUtils.centerToast(this, "您输入的手机号与验证码不匹配，请重新请求");
                } else {
                    encodeCompleteUserInfoBean.setMobile(etPhone.getText().toString().trim());
                    encodeCompleteUserInfoBean.setExt(mAreaCode);
                    encodeCompleteUserInfoBean.setSms_code(etVerificationCode.getText().toString().trim());
                    // The token returned with the SMS code travels with the bind request.
                    encodeCompleteUserInfoBean.setVerified_token(mVerified_token);
                    //显示加载条
                    tvBind.setText("");
                    aviLoading.setVisibility(View.VISIBLE);
                    iPresenter.weChatBindPhone(encodeCompleteUserInfoBean);
                }
                break;
        }
    }

    @Override
    public void getError(String error) {
        // Only restores the bind label and hides the loader; no toast is shown and a running
        // countdown is left alone.
        LogcatUtil.d("请求失败", error);
        tvBind.setText("确认绑定");
        aviLoading.setVisibility(View.GONE);
    }

    @Override
    public void getAesKey(String publicKeyIndex, String AES_Key, String AES_Iv) {
        //缓存密钥
        LoginUtil.setAES_KEY(AES_Key);
        LoginUtil.setAES_IV(AES_Iv);
        // Only a key refresh asked for by the bind flow resends the bind request; other
        // publicKeyIndex values just cache the key.
        if (publicKeyIndex.equals("绑定手机号")) {
            iPresenter.weChatBindPhone(encodeCompleteUserInfoBean);
        }
    }

    @Override
    public void getVerifyCode(int code, String message, String verifiedToken) {

    }

    @Override
    public void getLoginVerifyCode(int errorCode, String errorMsg, String mobile, String token) {
        // On failure the countdown is stopped and the get-code view is reset by hand, since
        // CountDownTimer.cancel() does not run onFinish.
        if (errorCode == 0) {
            ToastsUtils.centerToast(this, "获取成功");
            // Stored for the bind click to compare against and send; a later successful request
            // overwrites both.
            mVerified_mobile = mobile;
            mVerified_token = token;
        } else {
            myCountDownTimer.cancel();
            tvGetCode.setClickable(true);
            tvGetCode.setText("获取验证码");
            tvGetCode.setTextColor(Color.parseColor("#4A90E2"));
            ToastsUtils.centerToast(this, errorMsg);
        }
    }

    @Override
    public void completeUserInfo(int code, String message, String token, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {

    }


    @Override
    public void weChatBindPhone(int errorCode, String errorMsg, String token, boolean needComplete, String userId, String nickname, String head, String sign, String levelId, String memberDeadLine, String school) {
        //需要重新获取AES密钥
        if (errorCode == 477){
            // Error 477 triggers a key refresh and getAesKey resends this bind, so the loader
            // stays visible across the retry.
            iPresenter.getAesKey("绑定手机号");
            return;
        }
        if (errorCode == 0) {
            //绑定成功
            if (needComplete){
                //走完善个人信息
                Intent intent = new Intent(BindPhoneActivity.this, CompleteUserInformationActivity.class);
                intent.putExtra("intent_complete_user_info_bean", encodeCompleteUserInfoBean);
                startActivity(intent);
                finish();
            }else {
                //缓存用户信息并获取保利威密钥
                LoginUtil.setUserId(this,userId);
                LoginUtil.setNickName(this,nickname);
                LoginUtil.setHead(this,head);
                LoginUtil.setToken(this,token);
                LoginUtil.setSign(this,sign);
                LoginUtil.setSchool(this,school);
                LoginUtil.setLevelId(this,levelId);
                LoginUtil.setMemberDeadLine(this,memberDeadLine);
                LoginUtil.setCanBackPlay(this,false);
                // The loader stays up until this reply arrives in getPolyvSecret.
                iPresenter.getPolyvSecret(token);
            }
        } else {
            //失败 隐藏加载条
            tvBind.setText("确认绑定");
            aviLoading.setVisibility(View.GONE);
            ToastsUtils.centerToast(this, errorMsg);
        }
    }

    @Override
    public void getPolyvSecret(int errorCode, String errorMsg, String polyvSecret, String polyvUserId, String polyvAppId, String polyvAppSecret) {
        //隐藏加载条
        aviLoading.setVisibility(View.GONE);
        // The loader is hidden either way, but only success caches the credentials, configures the
        // SDK and closes the screen. On failure the label is restored and the user data stored in
        // weChatBindPhone is kept.
        if (errorCode == 0) {
            tvBind.setText("确认绑定");
            //缓存id等信息
            LoginUtil.setPolyvSecrete(this,polyvSecret);
            LoginUtil.setPolyvUserId(this,polyvUserId);
            LoginUtil.setPolyvAppId(this,polyvAppId);
            LoginUtil.setPolyvAppSecrete(this,polyvAppSecret);
            initPolyvCilent(polyvSecret);
            // Posted on the default bus for any subscriber; the cart-list refresh is sent only
            // when ScreenUtils reports a tablet.
            EventBus.getDefault().post(new RefreshEvent("刷新我的课程列表"));
            EventBus.getDefault().post(new RefreshEvent("刷新课程详情"));
            EventBus.getDefault().post(new RefreshEvent("刷新个人中心"));
            EventBus.getDefault().post(new RefreshEvent("刷新公开课详情"));
            EventBus.getDefault().post(new RefreshEvent("刷新所有证书列表"));
            if(ScreenUtils.isPad(BindPhoneActivity.this)){
                EventBus.getDefault().post(new RefreshEvent("刷新购物车列表"));
            }
            // Result code 1 with the original intent tells the caller that binding and login
            // completed.
            setResult(1,getIntent());
            finish();
        } else {
            tvBind.setText("确认绑定");
        }
    }

    @Override
    public void phoneVerifyCodeLogin(int code, String message, String token, boolean isNew, String phoneNumber, String ext, String smsCode, String verifiedToken, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {

    }

    @Override
    public void weChatIsBindPhone(int code, String message, String token, boolean isNew, String openid, String accessToken, String unionid, String weChatAvatar, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {

    }

    /**
     * Called by the CheckEditForButton listener set in initView; besides the checks in
     * onViewClicked, this is the only gate on the bind view.
     */
    @Override
    public void allHasContent(boolean has) {
        if (has) {
            tvBind.setEnabled(true);
        } else {
            tvBind.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //跳转选择区号回调
        if (requestCode == 1 && resultCode == 2) {
            mAreaCode = data.getStringExtra("intent_area_code");
            tvAreaCode.setText("+" + mAreaCode);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick calls from updating views of a destroyed activity.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 获取验证码的60秒倒计时
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setTextColor(Color.parseColor("#BEC1C5"));
            tvGetCode.setClickable(false);
            // Integer division gives whole seconds, e.g. 42700 ms shows 42; the view is re-locked
            // on every tick.
            tvGetCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }

        @Override
        public void onFinish() {
            // Runs only when the full 60 s elapse, not after cancel().
            tvGetCode.setTextColor(Color.parseColor("#4A90E2"));
            tvGetCode.setClickable(true);
            tvGetCode.setText("重新获取");
        }
    }

    @Override
    public void questionnaire(int code, String message) {

    }

    @Override
    public void getQuestionList(QuestionListBean.DataBean.Question1Bean question1, QuestionListBean.DataBean.Question2Bean question2, QuestionListBean.DataBean.Question3Bean question3, List<QuestionList4Bean> question4, boolean isOpenLabel) {

    }

    @Override
    public void nextTimeQuestionnaire(int code, String message, long closeTime) {

    }

    @Override
    public void resetPassword(int code, String message, String userId) {

    }

    @Override
    public void accountPasswordLogin(int code, String message, String token, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {

    }

    @Override
    public void quickLogin(int code, String message, String token, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university, String type, String phoneNumber) {

    }
    /**
     * 触摸屏幕，系统自动调用该方法
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event always continues to super, so the tap still
        // reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (HideInputUtil.isShouldHideInput(v, ev)) {//判断当前点击的是否输入框，点击输入框不隐藏键盘
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput(IBinder token) {
        // A null token means there is no window to hide the keyboard from, so nothing is done.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 保利威sdk初始化
     */
    private void initPolyvCilent(String secret) {
        // Configures the shared PolyvSDKClient singleton with the secret from getPolyvSecret, sets
        // up downloads under a directory tied to the stored user id, and allows one download at a
        // time.
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        client.setConfig(secret, "YOUR_POLYV_APP_ID", "YOUR_POLYV_APP_SECRET", getApplicationContext());
        client.initSetting(getApplicationContext());
        client.initCrashReport(getApplicationContext());
        client.enableHttpDns(false);
        //初始化下载目录
        PolyvUserClient.getInstance().initDownloadDir(this,LoginUtil.getUserId(this));
        //最大同时下载数量
        PolyvDownloaderManager.setDownloadQueueCount(1);

        // The VOD player client gets the same secret and ids as the SDK client above.
        PolyvVodSDKClient.getInstance().setConfig(secret,"YOUR_POLYV_APP_ID","YOUR_POLYV_APP_SECRET");
    }
}
