/*
 * Callers construct the dialog and call builder() before anything else, because builder creates
 * the presenter, the container and the Dialog that setCancelable and show use; show comes last.
 * Each panel is built lazily, cached, and placed alone into fl_container by showPanel. Panel
 * callbacks check input and network, keep the request's values in fields, and call the presenter,
 * whose replies arrive at the IView methods below. Those replies switch panels, show a toast, or
 * call saveUser, which asks for the video secret so that getPolyvSecret can finish the login. The
 * area code, both SMS tokens, the profile bean and the single countdown timer are shared by all
 * panels.
 */
package com.calrorio.shenlxy.ui.enter.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.polyv.PolyvUserClient;
import com.calrorio.shenlxy.ui.course.entity.RefreshEvent;
import com.calrorio.shenlxy.ui.enter.activity.ProtocolActivity;
import com.calrorio.shenlxy.ui.enter.entity.EncodeCompleteUserInfoBean;
import com.calrorio.shenlxy.ui.enter.entity.QuestionList4Bean;
import com.calrorio.shenlxy.ui.enter.entity.QuestionListBean;
import com.calrorio.shenlxy.ui.enter.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.enter.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.NetworkStateUtil;
import com.calrorio.shenlxy.utils.tool.ScreenUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;
import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;

/**
 * The tablet's login: one dialog that hosts the Pad*View panels and swaps between them, doing what
 * the phone's login screens do. It opens on code login (PadVerifyLoginView); from there the user
 * can go to password login, reset a password, choose an area code, or sign in with WeChat. A new
 * account goes on to complete its profile (PadCompleteInfoView), a WeChat account without a phone
 * to bind one (PadBindPhoneView). Every request goes through the login presenter; a 477 reply
 * fetches a fresh AES key and repeats the request. A successful login stores the user, sets up the
 * video client, tells the other screens to reload and closes the dialog.
 */
public class PadLoginDialog implements IContract.IView {

    /**
     * Tags passed to getAesKey after a 477 reply; when the key arrives, getAesKey(from, ...)
     * compares from against them to choose which request to send again.
     */
    private static final String FROM_VERIFY_LOGIN = "手机验证码登录";
    private static final String FROM_PASSWORD_LOGIN = "账号密码登录";
    private static final String FROM_WECHAT = "第三方登录";
    private static final String FROM_BIND_PHONE = "绑定手机号";
    private static final String FROM_COMPLETE_INFO = "完善资料";

    /**
     * The activity hosts the dialog and the panels, and it starts the protocol screen and the
     * WeChat authorisation; context is used for toasts, stored login data and the network check.
     */
    private Activity activity;
    private Context context;
    private Dialog dialog;
    private FrameLayout fl_container;
    /**
     * Created in builder with this dialog as its view; every request goes through it, and each
     * reply comes back to one of the overridden IView methods.
     */
    private IContract.IPresenter iPresenter;

    /**
     * Null until first needed; each getter builds its panel once and attaches its callbacks, then
     * returns that same instance every time after.
     */
    private PadVerifyLoginView verifyLoginView;
    private PadPasswordLoginView passwordLoginView;
    private PadResetPasswordView resetPasswordView;
    private PadSelectAreaView selectAreaView;
    private PadBindPhoneView bindPhoneView;
    private PadCompleteInfoView completeInfoView;

    /** The panel that was showing when the area code list opened; it comes back after a pick. */
    private View beforeAreaView;
    /** The area code field of that panel, which shows the picked code. */
    private TextView areaCodeTarget;
    /**
     * One area code serves every code request, login and binding, whichever panel picked it; it is
     * sent without a plus sign and stays 86 until the area list returns another.
     */
    private String mAreaCode = "86";

    /** Token of the last SMS code sent for a login or a binding; sent back with it. */
    private String mVerified_token;
    /** Token of the last SMS code sent for a password reset. */
    private String mResetVerified_token;
    /**
     * At most one countdown runs at a time: starting a new one cancels the old one, and closing
     * the dialog cancels it as well.
     */
    private GetCodeTimer getCodeTimer;

    /** The values of the request in flight, kept so a 477 reply can send it again. */
    private String mTel;
    private String mCode;
    private String mPassword;
    private String mOpenid;
    private String mAccess_token;
    private String mUnionId;
    private String mIconUrl;
    /**
     * Collects the data for a WeChat binding or a profile completion across several panels;
     * phoneVerifyCodeLogin and weChatIsBindPhone replace it with a fresh bean, and the bind and
     * complete-info panels then add to it.
     */
    private EncodeCompleteUserInfoBean encodeCompleteUserInfoBean;

    /**
     * Nothing is built here; builder must run before setCancelable or show, because both of them
     * use the dialog that builder creates.
     */
    public PadLoginDialog(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Wraps an empty FrameLayout in the dialog, sizes the window to fit the panel, and opens on
     * code login; returning this allows new PadLoginDialog(a,
     * c).builder().setCancelable(false).show().
     */
    public PadLoginDialog builder() {
        iPresenter = new PresenterImpl(this);
        encodeCompleteUserInfoBean = new EncodeCompleteUserInfoBean();
        fl_container = new FrameLayout(activity);
        dialog = new Dialog(activity, R.style.AlertDialogStyle);
        dialog.setContentView(fl_container);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        // However the dialog closes, a running countdown is cancelled so that its ticks stop
        // changing a button that is no longer shown.
        dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface dialogInterface) {
                if (getCodeTimer != null) {
                    getCodeTimer.cancel();
                }
            }
        });
        // The code-login panel is the first one shown, and it is also where the bind and
        // complete-info panels lead back to.
        showPanel(getVerifyLoginView());
        return this;
    }

    public PadLoginDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Skipped when the activity is null or finishing, so no window is shown for a screen that is
     * going away.
     */
    public void show() {
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Reached from the cancel buttons and from a finished login; it does nothing if the dialog is
     * not showing.
     */
    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /********************************************面板切换********************************************/

    private void showPanel(View panel) {
        // A View can have only one parent, so a cached panel still attached to some other parent
        // is detached first; otherwise addView would throw.
        ViewParent parent = panel.getParent();
        if (parent instanceof ViewGroup && parent != fl_container) {
            ((ViewGroup) parent).removeView(panel);
        }
        // The container only ever holds one panel; the previous panel is removed from it but stays
        // cached in its field.
        fl_container.removeAllViews();
        fl_container.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Returns the panel now showing, or null before the first showPanel; openAreaCodeList keeps it
     * so it can return to it after a pick.
     */
    private View currentPanel() {
        return fl_container.getChildCount() > 0 ? fl_container.getChildAt(0) : null;
    }

    private PadVerifyLoginView getVerifyLoginView() {
        if (verifyLoginView == null) {
            verifyLoginView = new PadVerifyLoginView(activity);
            verifyLoginView.setOnItemClick(new PadVerifyLoginView.onItem() {
                @Override
                public void setOnCancel() {
                    dismiss();
                }

                @Override
                public void openServiceProtocol() {
                    openProtocol("服务协议");
                }

                @Override
                public void openSecreteProtocol() {
                    openProtocol("隐私政策");
                }

                @Override
                public void setWeChatLogin() {
                    weChatLogin();
                }

                @Override
                public void goPasswordLogin() {
                    showPanel(getPasswordLoginView());
                }

                // The code is sent with the token from the last successful getLoginVerifyCode
                // reply; tel and code are kept so that a 477 reply can send the same login again.
                @Override
                public void clickVerfyCodeLogin(String tel, String verificationCode) {
                    if (!isNetworkReady()) {
                        return;
                    }
                    mTel = tel;
                    mCode = verificationCode;
                    iPresenter.phoneVerifyCodeLogin(tel, verificationCode, mVerified_token, mAreaCode);
                }

                @Override
                public void getVerifyCode(TextView textView, String sceneCode, String phoneNumber) {
                    requestLoginCode(textView, sceneCode, phoneNumber);
                }

                @Override
                public void selectAreaCode(TextView textView) {
                    openAreaCodeList(textView);
                }
            });
        }
        return verifyLoginView;
    }

    private PadPasswordLoginView getPasswordLoginView() {
        if (passwordLoginView == null) {
            passwordLoginView = new PadPasswordLoginView(activity);
            passwordLoginView.setOnItemClick(new PadPasswordLoginView.onItem() {
                @Override
                public void setOnCancel() {
                    dismiss();
                }

                @Override
                public void openServiceProtocol() {
                    openProtocol("服务协议");
                }

                @Override
                public void openSecreteProtocol() {
                    openProtocol("隐私政策");
                }

                @Override
                public void setWeChatLogin() {
                    weChatLogin();
                }

                @Override
                public void goResetPassword() {
                    showPanel(getResetPasswordView());
                }

                @Override
                public void goVerfyCodeLogin() {
                    showPanel(getVerifyLoginView());
                }

                @Override
                public void clickPasswordLogin(String tel, String password) {
                    // Empty fields are rejected before the network check, so the user sees that
                    // message first; the values are kept for a resend after a 477 reply.
                    if (TextUtils.isEmpty(tel) || TextUtils.isEmpty(password)) {
                        ToastsUtils.centerToast(context, "用户名密码不能为空");
                        return;
                    }
                    if (!isNetworkReady()) {
                        return;
                    }
                    mTel = tel;
                    mPassword = password;
                    iPresenter.accountPasswordLogin(tel, password);
                }
            });
        }
        return passwordLoginView;
    }

    private PadResetPasswordView getResetPasswordView() {
        if (resetPasswordView == null) {
            resetPasswordView = new PadResetPasswordView(activity);
            resetPasswordView.setOnItemClick(new PadResetPasswordView.onItem() {
                @Override
                public void setOnResetTurn() {
                    showPanel(getPasswordLoginView());
                }

                @Override
                public void getVerifyCode(TextView textView, String sceneCode, String phoneNumber) {
                    // This asks for a reset code instead of a login code; its token arrives
                    // through getVerifyCode and is kept in mResetVerified_token, separate from the
                    // login token.
                    if (TextUtils.isEmpty(phoneNumber)) {
                        ToastsUtils.centerToast(context, "手机号为空");
                        return;
                    }
                    startGetCodeTimer(textView);
                    iPresenter.getVerifyCode(sceneCode, phoneNumber, mAreaCode);
                }

                @Override
                public void clickResetPassword(String resetPasswordType, String tel, String verificationCodeNum, String password) {
                    // Length is counted in chars, and 5 to 20 inclusive passes: "abcd" (4) is
                    // refused, a 20-char password goes on; the network is checked only after the
                    // length is accepted.
                    if (TextUtils.isEmpty(password)) {
                        ToastsUtils.centerToast(context, "请输入密码");
                    } else if (password.length() < 5) {
                        ToastsUtils.centerToast(context, "密码不能少于5个字符");
                    } else if (password.length() > 20) {
                        ToastsUtils.centerToast(context, "密码最多只能输入20个字符");
                    } else if (isNetworkReady()) {
                        // Sent with the token from the last reset-code request; on success,
                        // resetPassword switches back to password login.
                        iPresenter.resetPassword(resetPasswordType, tel, mResetVerified_token, verificationCodeNum, password);
                    }
                }

                @Override
                public void selectAreaCode(TextView textView) {
                    openAreaCodeList(textView);
                }
            });
        }
        return resetPasswordView;
    }

    private PadBindPhoneView getBindPhoneView() {
        if (bindPhoneView == null) {
            bindPhoneView = new PadBindPhoneView(activity);
            bindPhoneView.setOnItemClick(new PadBindPhoneView.onItem() {
                @Override
                public void setOnBindPhoneTurn() {
                    showPanel(getVerifyLoginView());
                }

                @Override
                public void selectAreaCode(TextView tv_area_code) {
                    openAreaCodeList(tv_area_code);
                }

                @Override
                public void getVerifyCode(TextView tv_get_code, String sence, String telText) {
                    requestLoginCode(tv_get_code, sence, telText);
                }

                @Override
                public void clickBindPhone(String telText, String codeText) {
                    if (!isNetworkReady()) {
                        return;
                    }
                    // The bean already holds the WeChat identity from weChatIsBindPhone; here the
                    // phone, area code, SMS code and login-code token are added before the bind
                    // request is sent.
                    encodeCompleteUserInfoBean.setMobile(telText);
                    encodeCompleteUserInfoBean.setExt(mAreaCode);
                    encodeCompleteUserInfoBean.setSms_code(codeText);
                    encodeCompleteUserInfoBean.setVerified_token(mVerified_token);
                    iPresenter.weChatBindPhone(encodeCompleteUserInfoBean);
                }
            });
        }
        return bindPhoneView;
    }

    private PadCompleteInfoView getCompleteInfoView() {
        if (completeInfoView == null) {
            completeInfoView = new PadCompleteInfoView(activity);
            completeInfoView.setOnItemClick(new PadCompleteInfoView.onItem() {
                @Override
                public void setOnCompleteTurn() {
                    // Both ways out of the profile panel go back to code login without sending
                    // anything; the bean stays as it is until the next flow replaces it.
                    showPanel(getVerifyLoginView());
                }

                @Override
                public void goVerfyCodeLogin() {
                    showPanel(getVerifyLoginView());
                }

                @Override
                public void clickSureCompleteInfo(String name, String school) {
                    // Name and school are added to the bean that already holds the phone or WeChat
                    // data, and fillDefaults is called on it before it is sent.
                    encodeCompleteUserInfoBean.setNickname(name);
                    encodeCompleteUserInfoBean.setSchool(school);
                    encodeCompleteUserInfoBean.fillDefaults();
                    iPresenter.completeUserInfo(encodeCompleteUserInfoBean);
                }
            });
        }
        return completeInfoView;
    }

    private PadSelectAreaView getSelectAreaView() {
        if (selectAreaView == null) {
            selectAreaView = new PadSelectAreaView(activity);
            selectAreaView.setOnItemClick(new PadSelectAreaView.onItem() {
                @Override
                public void hideSelectAreaView(String areaCode) {
                    // An empty code leaves mAreaCode and the field unchanged; either way, the
                    // panel that opened the list comes back, or code login if none was recorded.
                    if (!TextUtils.isEmpty(areaCode)) {
                        mAreaCode = areaCode;
                        if (areaCodeTarget != null) {
                            // Shown with a leading "+", sent without it.
                            areaCodeTarget.setText("+" + areaCode);
                        }
                    }
                    showPanel(beforeAreaView != null ? beforeAreaView : getVerifyLoginView());
                }
            });
        }
        return selectAreaView;
    }

    /********************************************动作********************************************/

    private void openAreaCodeList(TextView target) {
        // Records the panel and field to return to; because mAreaCode is shared, a pick made here
        // also applies to requests sent from the other panels.
        beforeAreaView = currentPanel();
        areaCodeTarget = target;
        showPanel(getSelectAreaView());
    }

    /**
     * The title extra tells ProtocolActivity which text to show; the activity starts it and the
     * dialog is not closed.
     */
    private void openProtocol(String title) {
        Intent intent = new Intent(activity, ProtocolActivity.class);
        intent.putExtra("intent_protocol_title", title);
        activity.startActivity(intent);
    }

    /**
     * When there is no connection it shows the offline toast and returns false, and every caller
     * then returns without sending.
     */
    private boolean isNetworkReady() {
        if (!NetworkStateUtil.isNetWorkConnected(context)) {
            ToastsUtils.centerToast(context, "已进入无网络次元，请检查网络设置！");
            return false;
        }
        return true;
    }

    /**
     * Locks the get-code button for 60 s and asks for a login code; a rejected request unlocks it
     * at once.
     */
    private void requestLoginCode(TextView button, String sceneCode, String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastsUtils.centerToast(context, "手机号为空");
            return;
        }
        // The timer starts before the reply arrives, which locks the button against a second tap;
        // getLoginVerifyCode stops it again if the server refuses.
        startGetCodeTimer(button);
        iPresenter.getLoginVerifyCode(sceneCode, phoneNumber, mAreaCode);
    }

    /**
     * Any earlier countdown is cancelled first, so two timers never write to buttons at the same
     * time.
     */
    private void startGetCodeTimer(TextView button) {
        if (getCodeTimer != null) {
            getCodeTimer.cancel();
        }
        getCodeTimer = new GetCodeTimer(button);
        getCodeTimer.start();
    }

    /**
     * Cancels the countdown and unlocks its button with the first label; calling it again does
     * nothing, because the field has been cleared.
     */
    private void stopGetCodeTimer() {
        if (getCodeTimer != null) {
            getCodeTimer.cancel();
            getCodeTimer.restore("获取验证码");
            getCodeTimer = null;
        }
    }

    private void weChatLogin() {
        // Runs the WeChat authorisation through the Umeng SDK; on success the four values are kept
        // for a possible resend, and the server is asked how this account continues.
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> data) {
                // Values are read from the SDK's user-info map; a key missing from the map gives
                // null here.
                mOpenid = data.get("openid");
                mAccess_token = data.get("accessToken");
                mUnionId = data.get("unionid");
                mIconUrl = data.get("iconurl");
                iPresenter.weChatIsBindPhone(mOpenid, mAccess_token, mUnionId, mIconUrl);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastsUtils.centerToast(context, "登录失败：" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastsUtils.centerToast(context, "登录取消");
            }
        });
    }

    /**
     * Stores the signed-in user; the login is finished once getPolyvSecret answers.
     */
    private void saveUser(String token, String userId, String nickName, String head, String sign, String levelId, String memberDeadLine, String school) {
        // The user is stored before the video secret arrives, so initPolyvClient can read the user
        // id back when it sets up the download directory.
        LoginUtil.setUserId(context, userId);
        LoginUtil.setNickName(context, nickName);
        LoginUtil.setHead(context, head);
        LoginUtil.setToken(context, token);
        LoginUtil.setSign(context, sign);
        LoginUtil.setSchool(context, school);
        LoginUtil.setLevelId(context, levelId);
        LoginUtil.setMemberDeadLine(context, memberDeadLine);
        LoginUtil.setCanBackPlay(context, false);
        // This request is made with the token just stored; its reply goes to getPolyvSecret, which
        // either finishes the login or shows a failure, while the stored user data stays in place.
        iPresenter.getPolyvSecret(token);
    }

    /**
     * Configures both video clients with the per-user secret; it is called only from a successful
     * getPolyvSecret, after saveUser has stored the user.
     */
    private void initPolyvClient(String secret) {
        Context appContext = context.getApplicationContext();
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        client.setConfig(secret, "YOUR_POLYV_AES_KEY", "YOUR_POLYV_AES_IV", appContext);
        client.initSetting(appContext);
        client.initCrashReport(appContext);
        client.enableHttpDns(false);
        // The download directory is keyed by the user id stored just before.
        PolyvUserClient.getInstance().initDownloadDir(context, LoginUtil.getUserId(context));
        // Downloads are queued so that one runs at a time.
        PolyvDownloaderManager.setDownloadQueueCount(1);
        PolyvVodSDKClient.getInstance().setConfig(secret, "YOUR_POLYV_AES_KEY", "YOUR_POLYV_AES_IV");
    }

    /********************************************接口回调********************************************/

    @Override
    public void getAesKey(String from, String aesKey, String aesIv) {
        // The new key and IV are stored first so the resent request uses them; a tag that matches
        // none of the constants only stores the key.
        LoginUtil.setAES_KEY(aesKey);
        LoginUtil.setAES_IV(aesIv);
        // The tag names the request that asked for the key; it is sent again with its values.
        if (FROM_VERIFY_LOGIN.equals(from)) {
            iPresenter.phoneVerifyCodeLogin(mTel, mCode, mVerified_token, mAreaCode);
        } else if (FROM_PASSWORD_LOGIN.equals(from)) {
            iPresenter.accountPasswordLogin(mTel, mPassword);
        } else if (FROM_WECHAT.equals(from)) {
            iPresenter.weChatIsBindPhone(mOpenid, mAccess_token, mUnionId, mIconUrl);
        } else if (FROM_BIND_PHONE.equals(from)) {
            iPresenter.weChatBindPhone(encodeCompleteUserInfoBean);
        } else if (FROM_COMPLETE_INFO.equals(from)) {
            iPresenter.completeUserInfo(encodeCompleteUserInfoBean);
        }
    }

    @Override
    public void getLoginVerifyCode(int code, String message, String mobile, String verifiedToken) {
        // Code 0 means the SMS was sent; the token it carries has to go back with the code, so
        // each new request replaces the earlier token.
        if (code == 0) {
            ToastsUtils.centerToast(context, "获取成功");
            mVerified_token = verifiedToken;
        } else {
            stopGetCodeTimer();
            ToastsUtils.centerToast(context, message);
        }
    }

    @Override
    public void getVerifyCode(int code, String message, String verifiedToken) {
        if (code == 0) {
            ToastsUtils.centerToast(context, "获取成功");
            mResetVerified_token = verifiedToken;
        } else {
            stopGetCodeTimer();
            ToastsUtils.centerToast(context, message);
        }
    }

    @Override
    public void phoneVerifyCodeLogin(int code, String message, String token, boolean needCompleteUserInfo, String phoneNumber, String ext, String smsCode, String verifiedToken, String userId, String nickName, String avatar, String sign, String levelId, String memberDeadLine, String school) {
        // 477 asks for a fresh key; the values of the failed request are still in the fields, and
        // getAesKey sends it again, so the user sees nothing here.
        if (code == 477) {
            iPresenter.getAesKey(FROM_VERIFY_LOGIN);
            return;
        }
        if (code == 0) {
            if (needCompleteUserInfo) {
                // A new account completes its profile before it is signed in.
                encodeCompleteUserInfoBean = new EncodeCompleteUserInfoBean();
                // The phone, area code, SMS code and token are taken from the reply, not from the
                // fields; is_bind is 0 on this phone path and 1 on the WeChat path.
                encodeCompleteUserInfoBean.setIs_bind("0");
                encodeCompleteUserInfoBean.setMobile(phoneNumber);
                encodeCompleteUserInfoBean.setExt(ext);
                encodeCompleteUserInfoBean.setSms_code(smsCode);
                encodeCompleteUserInfoBean.setVerified_token(verifiedToken);
                showPanel(getCompleteInfoView());
            } else {
                saveUser(token, userId, nickName, avatar, sign, levelId, memberDeadLine, school);
            }
        } else {
            ToastsUtils.centerToast(context, message);
        }
    }

    @Override
    public void accountPasswordLogin(int code, String message, String token, String userId, String nickName, String head, String sign, String levelId, String memberDeadLine, String school) {
        // Same 477 handling as code login, with the password-login tag.
        if (code == 477) {
            iPresenter.getAesKey(FROM_PASSWORD_LOGIN);
            return;
        }
        if (code == 0) {
            saveUser(token, userId, nickName, head, sign, levelId, memberDeadLine, school);
        } else {
            ToastsUtils.centerToast(context, message);
        }
    }

    @Override
    public void resetPassword(int code, String message, String data) {
        // After a reset the user has to log in again; the countdown is stopped so the reset
        // panel's button is usable on its next visit.
        if (code == 0) {
            ToastsUtils.centerToast(context, "密码重置成功，请重新登录");
            stopGetCodeTimer();
            showPanel(getPasswordLoginView());
        } else {
            ToastsUtils.centerToast(context, message);
        }
    }

    @Override
    public void weChatIsBindPhone(int code, String message, String token, boolean isBindMobile, String openId, String accessToken, String unionId, String iconUrl, String userId, String nickName, String avatar, String sign, String levelId, String memberDeadLine, String school) {
        if (code == 477) {
            iPresenter.getAesKey(FROM_WECHAT);
            return;
        }
        if (code == 0) {
            if (isBindMobile) {
                // The WeChat account has no phone yet: bind one first.
                encodeCompleteUserInfoBean = new EncodeCompleteUserInfoBean();
                // is_bind 1 and bind_type mark the bean as a WeChat binding; the bind panel adds
                // the phone details before weChatBindPhone is sent.
                encodeCompleteUserInfoBean.setIs_bind("1");
                encodeCompleteUserInfoBean.setOpenid(openId);
                encodeCompleteUserInfoBean.setAccess_token(accessToken);
                encodeCompleteUserInfoBean.setUnionid(unionId);
                encodeCompleteUserInfoBean.setAvatar(iconUrl);
                encodeCompleteUserInfoBean.setBind_type("weixinmob");
                showPanel(getBindPhoneView());
            } else {
                saveUser(token, userId, nickName, avatar, sign, levelId, memberDeadLine, school);
            }
        } else {
            ToastsUtils.centerToast(context, message);
        }
    }

    @Override
    public void weChatBindPhone(int code, String message, String token, boolean needComplete, String userId, String nickName, String head, String sign, String levelId, String memberDeadLine, String school) {
        if (code == 477) {
            iPresenter.getAesKey(FROM_BIND_PHONE);
            return;
        }
        if (code == 0) {
            // A bound account may still need a profile; the same bean, now holding both WeChat and
            // phone data, is carried on to the complete-info panel.
            if (needComplete) {
                showPanel(getCompleteInfoView());
            } else {
                saveUser(token, userId, nickName, head, sign, levelId, memberDeadLine, school);
            }
        } else {
            ToastsUtils.centerToast(context, message);
        }
    }

    @Override
    public void completeUserInfo(int code, String message, String token, String userId, String nickName, String avatar, String sign, String levelId, String memberDeadLine, String school) {
        if (code == 477) {
            iPresenter.getAesKey(FROM_COMPLETE_INFO);
            return;
        }
        if (code == 0) {
            saveUser(token, userId, nickName, avatar, sign, levelId, memberDeadLine, school);
        } else {
            ToastsUtils.centerToast(context, message);
        }
    }

    @Override
    public void getPolyvSecret(int code, String message, String polyvSecret, String polyvUserId, String polyvAppId, String polyvAppSecret) {
        // Only a successful reply finishes the login; on failure the dialog stays open, and the
        // user data stored by saveUser is kept.
        if (code == 0) {
            LoginUtil.setPolyvSecrete(context, polyvSecret);
            LoginUtil.setPolyvUserId(context, polyvUserId);
            LoginUtil.setPolyvAppId(context, polyvAppId);
            LoginUtil.setPolyvAppSecrete(context, polyvAppSecret);
            initPolyvClient(polyvSecret);
            // The screens that show user data reload for the new user.
            EventBus.getDefault().post(new RefreshEvent("刷新我的课程列表"));
            EventBus.getDefault().post(new RefreshEvent("刷新课程详情"));
            EventBus.getDefault().post(new RefreshEvent("刷新个人中心"));
            EventBus.getDefault().post(new RefreshEvent("刷新公开课详情"));
            EventBus.getDefault().post(new RefreshEvent("刷新所有证书列表"));
            // The cart list is reloaded only on tablets.
            if (ScreenUtils.isPad(context)) {
                EventBus.getDefault().post(new RefreshEvent("刷新购物车列表"));
            }
            // Closing the dialog last also cancels any running countdown through the dismiss
            // listener.
            dismiss();
        } else {
            ToastsUtils.centerToast(context, "登录失败");
        }
    }

    /**
     * Any failed request ends here with a timeout message; a running countdown is left alone, so
     * its button stays locked until the count ends.
     */
    @Override
    public void getError(String errorMsg) {
        Log.d("请求失败", String.valueOf(errorMsg));
        ToastsUtils.centerToast(context, "网络请求超时");
    }

    /**
     * The dialog sends no quick-login or questionnaire request, so these replies never come.
     */
    @Override
    public void quickLogin(int code, String message, String token, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university, String type, String phoneNumber) {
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
     * 60 s lock of a get-code button, one tick a second.
     */
    private class GetCodeTimer extends CountDownTimer {
        private final TextView button;

        GetCodeTimer(TextView button) {
            // Runs for 60 000 ms with 1 000 ms ticks; the label shows whole seconds because the
            // division truncates, e.g. 42 500 ms left shows 42.
            super(60 * 1000, 1000);
            this.button = button;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Every tick locks the button again, so it cannot be tapped at any point during the
            // count.
            button.setSelected(false);
            button.setClickable(false);
            button.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }

        @Override
        public void onFinish() {
            restore("重新获取");
        }

        /**
         * Unlocks the button and sets the given text; used when the count ends and, with the first
         * label, when stopGetCodeTimer ends it early.
         */
        void restore(String text) {
            button.setSelected(true);
            button.setClickable(true);
            button.setText(text);
        }
    }
}
