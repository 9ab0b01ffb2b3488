/*
 * Runs sign-in for the app and keeps the signed-in user's profile, playback options and first-run
 * flags in SharedPreferences. goActivityLogin and goFragmentLogin return at once when stored
 * credentials are complete; otherwise they fetch an AES key and IV through the presenter, or show
 * a pad dialog or the verify-code screen. startQuickLogin prefetches the phone number and then
 * runs one-tap login, whose token goes to the presenter. The presenter answers through this
 * instance's IContract.IView callbacks: quickLogin stores the profile and asks for Polyv
 * credentials, and getPolyvSecret stores those, configures the Polyv clients and posts refresh
 * events. Static fields carry the last context, activity, fragment and one-tap tokens from the
 * static entry points to these callbacks, so a LoginUtil must be constructed before any path that
 * uses iPresenter.
 */
package com.calrorio.shenlxy.utils.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.calrorio.shenlxy.polyv.ApiPolyvConstants;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.polyv.PolyvUserClient;
import com.calrorio.shenlxy.quicklogin.QuickLoginUiConfig;
import com.calrorio.shenlxy.ui.course.entity.RefreshEvent;
import com.calrorio.shenlxy.ui.enter.activity.CompleteUserInformationActivity;
import com.calrorio.shenlxy.ui.enter.activity.VerifyCodeLoginActivity;
import com.calrorio.shenlxy.ui.enter.entity.EncodeCompleteUserInfoBean;
import com.calrorio.shenlxy.ui.enter.entity.QuestionList4Bean;
import com.calrorio.shenlxy.ui.enter.entity.QuestionListBean;
import com.calrorio.shenlxy.ui.enter.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.enter.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.ui.enter.view.PadLoginDialog;
import com.calrorio.shenlxy.ui.home.activity.HomeLessonDIYPadDetailActivity;
import com.calrorio.shenlxy.ui.home.activity.HomeLessonDIYPhoneDetailActivity;
import com.calrorio.shenlxy.ui.home.activity.HomeLessonPadDetailActivity;
import com.calrorio.shenlxy.ui.home.activity.HomeLessonPhoneDetailActivity;
import com.calrorio.shenlxy.ui.home.activity.OpenLessonPadDetailActivity;
import com.calrorio.shenlxy.ui.home.activity.OpenLessonPhoneDetailActivity;
import com.calrorio.shenlxy.utils.App;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.ScreenUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;
import com.tencent.liteav.demo.play.ApiQcloudConstants;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The instance exists mainly to receive presenter callbacks. Nearly all state is static and shared
 * across instances, so constructing a second LoginUtil redirects every later presenter answer to
 * the newer instance.
 */
public class LoginUtil implements IContract.IView {
    /**
     * Reassigned by every setter in this class, so it only ever holds the editor of the most
     * recent write.
     */
    private static SharedPreferences.Editor editor;
    /**
     * Overwritten on each getToken call with the value just read, or with "" when no token is
     * stored.
     */
    private static String spToken;
    /**
     * Assigned only by the constructor, yet read by static methods such as goActivityLogin and
     * startOnePass. Calling those before any LoginUtil exists reaches a null presenter.
     */
    private static IContract.IPresenter iPresenter;
    /**
     * Updated by the constructor, ensureQuickLogin, isLogin, goActivityLogin and goFragmentLogin.
     * Because of this, the callbacks write preferences and start activities with whichever of
     * these calls ran last.
     */
    private static Context mContext;

    /**
     * Saved before an async request so that getAesKey or the failure branch of quickLogin can
     * still open the login screen for the right activity or fragment once the reply arrives.
     */
    private static Activity mActivity;
    private static Fragment mFragment;
    /**
     * Built only for result code 101 and passed as an intent extra to the profile-completion
     * screen.
     */
    private EncodeCompleteUserInfoBean encodeCompleteUserInfoBean;

    /**
     * Created lazily by ensureQuickLogin and kept for the process. The quickLogin and
     * getPolyvSecret callbacks call quitActivity on it, so they rely on it having been created
     * first.
     */
    public static QuickLogin quickLogin;
    /**
     * These three values are saved by onGetTokenSuccess so that a code-477 reply can resend the
     * same one-tap request once getAesKey has stored a fresh key.
     */
    public static String mAccessCode;
    public static String mYDToken;
    public static String mLoginType;
    /**
     * Set to false before each prefetch and on logout, and to true only when the number prefetch
     * succeeds.
     */
    private static boolean isVerifySuccess;
    /**
     * The page that started one-tap login. finishQuickLoginPage closes it after a successful login
     * or before moving to profile completion.
     */
    private static Activity sQuickLoginPage;

    /**
     * Registers this instance as the view of a new presenter, which replaces the shared static
     * presenter.
     */
    public LoginUtil(Context context) {
        iPresenter = new PresenterImpl(this);
        mContext = context;
    }

    /**
     * Creates the SDK instance only on the first call; later calls keep that instance but still
     * replace mContext.
     */
    private static void ensureQuickLogin(Context context) {
        mContext = context;
        if (quickLogin == null) {
            quickLogin = QuickLogin.getInstance(context, "YOUR_QUICKLOGIN_BUSINESS_ID");
        }
    }

    /**
     * Only from equal to "activity" records mActivity. Any other value keeps the previously stored
     * mActivity, and a token failure then falls back to the stored mFragment.
     */
    public static void startQuickLogin(Activity activity, Context context, String from) {
        sQuickLoginPage = activity;
        if ("activity".equals(from)) {
            mActivity = activity;
        }
        // One-tap login starts only after the number prefetch succeeds. On failure the user sees a
        // toast and nothing else is opened.
        prefetchOnLoginClick(context, new PrefetchLoginCallback() {
            @Override
            public void onPrefetchSuccess() {
                startOnePass(activity, context, from);
            }

            @Override
            public void onPrefetchFail() {
                ToastsUtils.centerToast(context, "当前环境暂不支持一键登录，请使用验证码登录");
            }
        });
    }

    /**
     * Wraps the SDK prefetch so that its result reaches the caller's callback. The flag is cleared
     * before the async call, so a success left over from an earlier attempt does not carry over.
     */
    private static void prefetchOnLoginClick(Context context, PrefetchLoginCallback callback) {
        ensureQuickLogin(context);
        isVerifySuccess = false;
        quickLogin.prefetchMobileNumber(new QuickLoginPreMobileListener() {
            @Override
            public void onGetMobileNumberSuccess(String YDToken, String mobileNumber) {
                LogcatUtil.d("预取号成功", mobileNumber);
                isVerifySuccess = true;
                callback.onPrefetchSuccess();
            }

            @Override
            public void onGetMobileNumberError(String YDToken, String msg) {
                LogcatUtil.d("预取号失败", "msg:" + msg);
                isVerifySuccess = false;
                callback.onPrefetchFail();
            }
        });
    }

    /**
     * Uses request code 1 and tags the launch with "activity". CLEAR_TOP with SINGLE_TOP reuses a
     * login screen already in the task instead of stacking a new one.
     */
    private static void openVerifyCodeLoginActivity(Activity activity) {
        Intent intent = new Intent(activity, VerifyCodeLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("intent_login_from", "activity");
        activity.startActivityForResult(intent, 1);
        activity.overridePendingTransition(R.anim.sl_login_in_anim, R.anim.sl_bottom_silent);
    }

    /**
     * Launching through the fragment delivers the result to the fragment's own onActivityResult.
     * The transition is applied on its host activity because Fragment has no such method.
     */
    private static void openVerifyCodeLoginActivityFromFragment(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), VerifyCodeLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("intent_login_from", "fragment");
        fragment.startActivityForResult(intent, 1);
        fragment.getActivity().overridePendingTransition(R.anim.sl_login_in_anim, R.anim.sl_bottom_silent);
    }

    /**
     * The UI config is rebuilt and applied before every onePass call, so each one-tap page uses
     * the current context.
     */
    private static void startOnePass(Activity activity, Context context, String from) {
        quickLogin.setUnifyUiConfig(QuickLoginUiConfig.getUiConfig(context, quickLogin));
        quickLogin.onePass(new QuickLoginTokenListener() {
            @Override
            public void onGetTokenSuccess(String token, String accessCode) {
                // The SDK page is closed before the token is handed to the presenter. The
                // presenter's reply arrives later in quickLogin, which closes the page again.
                quickLogin.quitActivity();
                LogcatUtil.d("一键登录成功", from);
                // Stored so that a code-477 reply can repeat this exact request after a key fetch;
                // see getAesKey.
                mAccessCode = accessCode;
                mYDToken = token;
                mLoginType = from;
                iPresenter.quickLogin(accessCode, token, from);
            }

            @Override
            public void onGetTokenError(String YDToken, String msg) {
                // When the token fails, the user falls back to SMS login, opened from the activity
                // or from the stored fragment depending on from.
                quickLogin.quitActivity();
                Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
                if ("activity".equals(from)) {
                    openVerifyCodeLoginActivity(activity);
                } else {
                    openVerifyCodeLoginActivityFromFragment(mFragment);
                }
            }
        });
    }

    /**
     * Bridges the async prefetch result back to startQuickLogin. Exactly one of the two methods
     * runs per prefetch.
     */
    private interface PrefetchLoginCallback {
        void onPrefetchSuccess();

        void onPrefetchFail();
    }

    /**
     * Needs a stored token, a user id other than the default "0", and the Polyv user id, app id,
     * app secret and secret. The three Polyv values that default to null are written in this class
     * only by getPolyvSecret on code 0, so a user with a token but no Polyv credentials yet counts
     * as logged out.
     */
    public static boolean isLogin(Context context) {
        mContext = context;
        return null != getToken(context)
                && !getUserId(context).equals("0")
                && null != getPolyvUserId(context)
                && null != getPolyvAppId(context)
                && null != getPolyvAppSecrete(context)
                && null != getPolyvSecrete(context);
    }

    /**
     * 是否允许消息推送
     */
    public static void setCanPush(Context context, boolean canPush) {
        // Defaults to true, so push stays on until it is turned off explicitly.
        editor = context.getSharedPreferences("openStatus", Context.MODE_PRIVATE).edit();
        editor.putBoolean("keyCanPush", canPush);
        editor.apply();
    }

    public static boolean getCanPush(Context context) {
        SharedPreferences pref = context.getSharedPreferences("openStatus", Context.MODE_PRIVATE);
        return pref.getBoolean("keyCanPush", true);
    }

    /**
     * The key is the current user id, so each account keeps its own sort choice; logged-out users
     * share the key "0".
     */
    public static void setSort(Context context, String sort) {
        editor = context.getSharedPreferences("openStatus", Context.MODE_MULTI_PROCESS).edit();
        editor.putString(getUserId(context), sort);
        editor.apply();
    }

    public static String getSort(Context context) {
        SharedPreferences pref = context.getSharedPreferences("openStatus", Context.MODE_MULTI_PROCESS);
        // Falls back to "learnTime" when this user has not chosen a sort.
        return pref.getString(getUserId(context), "learnTime");
    }

    /**
     * 昵称
     */
    public static void setNickName(Context context, String nickName) {
        editor = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS).edit();
        editor.putString("nickname", nickName);
        editor.apply();
    }

    public static String getNickName(Context context) {
        SharedPreferences pref = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS);
        return pref.getString("nickname", "未登录");
    }

    /**
     * 当前登录用户的 token
     */
    public static void setToken(Context context, String token) {
        editor = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS).edit();
        editor.putString("token", token);
        editor.apply();
    }

    public static String getToken(Context context) {
        SharedPreferences pref = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS);
        // Defaults to an empty string, not null, when no token is stored.
        spToken = pref.getString("token", "");
        return spToken;
    }

    /**
     * 签名
     */
    public static void setSign(Context context, String sign) {
        editor = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS).edit();
        editor.putString("sign", sign);
        editor.apply();
    }

    public static String getSign(Context context) {
        SharedPreferences pref = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS);
        return pref.getString("sign", "");
    }

    /**
     * 学校
     */
    public static void setSchool(Context context, String school) {
        editor = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS).edit();
        editor.putString("school", school);
        editor.apply();
    }

    public static String getSchool(Context context) {
        SharedPreferences pref = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS);
        return pref.getString("school", "");
    }

    /**
     * 头像
     */
    public static void setHead(Context context, String head) {
        editor = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS).edit();
        editor.putString("mediumAvatar", head);
        editor.apply();
    }

    public static String getHead(Context context) {
        SharedPreferences pref = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS);
        return pref.getString("mediumAvatar", "");
    }

    /**
     * ID
     */
    public static void setUserId(Context context, String userId) {
        editor = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS).edit();
        editor.putString("id", userId);
        editor.apply();
    }

    public static String getUserId(Context context) {
        SharedPreferences pref = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS);
        // The default "0" is the value that isLogin treats as having no signed-in user.
        return pref.getString("id", "0");
    }

    /**
     * 会员等级
     */
    public static void setLevelId(Context context, String levelId) {
        editor = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS).edit();
        editor.putString("levelId", levelId);
        editor.apply();
    }

    public static String getLevelId(Context context) {
        SharedPreferences pref = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS);
        // Returns null when no level has been stored, and the same holds for the other getters
        // that default to null.
        return pref.getString("levelId", null);
    }

    /**
     * 会员到期时间
     */
    public static void setMemberDeadLine(Context context, String memberDeadLine) {
        editor = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS).edit();
        editor.putString("vipDeadLine", memberDeadLine);
        editor.apply();
    }

    public static String getMemberDeadLine(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getString("vipDeadLine", null);
    }

    /**
     * 是否享受会员升级
     */
    public static void setIsUpGrade(Context context, String isUpGrade) {
        // Kept in its own "gradeStatus" file, so the logout clear of "loginStatus" leaves it in
        // place.
        editor = context.getSharedPreferences("gradeStatus", Context.MODE_MULTI_PROCESS).edit();
        editor.putString("isGrade", isUpGrade);
        editor.apply();
    }

    public static String getIsUpGrade(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("gradeStatus", Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getString("isGrade", null);
    }

    /**
     * polyv secrete
     */
    public static void setPolyvSecrete(Context context, String polyvSecrete) {
        editor = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS).edit();
        editor.putString("encryptStr", polyvSecrete);
        editor.apply();
    }

    public static String getPolyvSecrete(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS);
        // Falls back to a fixed built-in string, not null, when the key is absent.
        return sharedPreferences.getString("encryptStr", "/z7VAlVFrWf4vNAIRPgDp6gqGyZMoqZO0Ws/KsTWROdEbi0SDB1HBWSInajoWoAvORVyfCtZo+LkrJHFKnVa64rv2lbWlyL5w/x7Z1HjoqB3pi07cFVBNFstU37HilbQ");
    }

    /**
     * 4G缓存/下载状态
     */
    public static void setCan4GCache(Context context, boolean can4GCache) {
        editor = context.getSharedPreferences("openStatus", Context.MODE_MULTI_PROCESS).edit();
        editor.putBoolean("can_4g", can4GCache);
        editor.apply();
    }

    public static boolean getCan4GCache(Context context) {
        SharedPreferences pref = context.getSharedPreferences("openStatus", Context.MODE_MULTI_PROCESS);
        // Caching or downloading over mobile data is off unless it has been enabled.
        return pref.getBoolean("can_4g", false);
    }

    /**
     * 是否显示推荐
     */
    public static void setCanRecommend(Context context, boolean canRecommend) {
        editor = context.getSharedPreferences("openStatus", Context.MODE_MULTI_PROCESS).edit();
        editor.putBoolean("can_recommend", canRecommend);
        editor.apply();
    }

    public static boolean getCanRecommend(Context context) {
        SharedPreferences pref = context.getSharedPreferences("openStatus", Context.MODE_MULTI_PROCESS);
        return pref.getBoolean("can_recommend", true);
    }

    /**
     * 是否可以后台播放
     */
    public static void setCanBackPlay(Context context, boolean isCan) {
        // Besides storing the choice, it copies it into the static flags of both player libraries
        // so that running players see the change without reading preferences.
        editor = context.getSharedPreferences("openStatus", Context.MODE_MULTI_PROCESS).edit();
        editor.putBoolean("backgroundPlayStatus", isCan);
        editor.apply();
        ApiPolyvConstants.IS_BACK_PLAY = isCan;
        ApiQcloudConstants.IS_BACK_PLAY = isCan;
    }

    public static boolean getCanBackPlay(Context context) {
        SharedPreferences sp = context.getSharedPreferences("openStatus", Context.MODE_MULTI_PROCESS);
        // Reading also resyncs both player flags. After a process restart they match the stored
        // value once any caller has read it.
        boolean isCan = sp.getBoolean("backgroundPlayStatus", false);
        ApiPolyvConstants.IS_BACK_PLAY = isCan;
        ApiQcloudConstants.IS_BACK_PLAY = isCan;
        return isCan;
    }

    /**
     * 对版本检查是不是第一次
     */
    public static void setIsFirstCheckVersion(Context context, boolean isFirstCheckVersion, String version) {
        // The file name includes the version, so each version has its own flag. For example,
        // version "2.1" uses file "spIsFirst2.1", which starts empty, so the getter returns true
        // again after an upgrade.
        editor = context.getSharedPreferences("spIsFirst" + version, Context.MODE_PRIVATE).edit();
        editor.putBoolean("spCheckVersion", isFirstCheckVersion);
        editor.apply();
    }

    public static boolean getIsFirstCheckVersion(Context context, String version) {
        SharedPreferences pref = context.getSharedPreferences("spIsFirst" + version, Context.MODE_PRIVATE);
        return pref.getBoolean("spCheckVersion", true);
    }

    /**
     * 退出登录：清空登录信息并取消微信授权
     */
    public static void exitApp(Context context) {
        // Only the "loginStatus" file is cleared: profile, token, Polyv values, course, pay and
        // source entries. Files such as "openStatus", "gradeStatus", "isFirst" and the per-version
        // flags survive. commit writes synchronously, unlike the setters' apply.
        editor = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS).edit();
        editor.clear().commit();
        // The context is cast to Activity, so calling this with a non-activity context throws
        // ClassCastException.
        UMShareAPI.get(context).deleteOauth((Activity) context, SHARE_MEDIA.WEIXIN, authListener);
        isVerifySuccess = false;
    }

    /**
     * Receives the result of revoking WeChat authorization on logout. Every callback is empty, so
     * logout goes on whatever that result is.
     */
    static UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };

    /**
     * 课程详情（组合页）
     */
    public static Intent goDIYLessonDetailActivity(Context context) {
        // Picks the pad or phone layout from ScreenUtils.isPad. setFlags replaces all flags with
        // NEW_TASK, which lets a non-activity context start this intent.
        Intent intent;
        if (ScreenUtils.isPad(context)) {
            intent = new Intent(context, HomeLessonDIYPadDetailActivity.class);
        } else {
            intent = new Intent(context, HomeLessonDIYPhoneDetailActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent goDIYLessonDetailActivityStandard(Context context) {
        // Same screen choice with no flags, so launch behavior follows the caller's context and
        // the manifest.
        Intent intent;
        if (ScreenUtils.isPad(context)) {
            intent = new Intent(context, HomeLessonDIYPadDetailActivity.class);
        } else {
            intent = new Intent(context, HomeLessonDIYPhoneDetailActivity.class);
        }
        return intent;
    }

    /**
     * 课程详情（普通页）
     */
    public static Intent goLessonDetailActivity(Context context) {
        Intent intent;
        if (ScreenUtils.isPad(context)) {
            intent = new Intent(context, HomeLessonPadDetailActivity.class);
        } else {
            intent = new Intent(context, HomeLessonPhoneDetailActivity.class);
        }
        // SINGLE_TOP reuses a detail screen already at the top, which then receives the intent
        // through onNewIntent instead of a new instance being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    public static Intent goLessonDetailActivityStandard(Context context) {
        Intent intent;
        if (ScreenUtils.isPad(context)) {
            intent = new Intent(context, HomeLessonPadDetailActivity.class);
        } else {
            intent = new Intent(context, HomeLessonPhoneDetailActivity.class);
        }
        return intent;
    }

    /**
     * 公开课详情
     */
    public static Intent goOpenLessonDetailActivity(Context context) {
        // Chooses between pad and phone layouts only and adds no flags.
        Intent intent;
        if (ScreenUtils.isPad(context)) {
            intent = new Intent(context, OpenLessonPadDetailActivity.class);
        } else {
            intent = new Intent(context, OpenLessonPhoneDetailActivity.class);
        }
        return intent;
    }

    /**
     * 跳出 Activity 前检测登录
     */
    public static void goActivityLogin(Activity activity, Context context) {
        // Records the activity and context before the login check, so the getAesKey callback can
        // resume with them. If the user is already logged in it returns without doing anything.
        mActivity = activity;
        mContext = context;
        if (isLogin(context)) {
            return;
        }
        // The key and IV are read through App.mActivity, not through the passed context. With
        // either missing, the login UI waits for the key fetch and is opened later from getAesKey
        // under the tag "activity登录".
        if (null == getAES_KEY() || null == getAES_IV()) {
            iPresenter.getAesKey("activity登录");
        } else {
            if (ScreenUtils.isPad(context)) {
                // On pads the login is a dialog that cannot be dismissed by cancel; on phones the
                // verify-code screen opens.
                new PadLoginDialog(activity, context).builder().setCancelable(false).show();
            } else {
                goActivityChild(activity, context);
            }
        }
    }

    private static void goActivityChild(Activity activity, Context context) {
        openVerifyCodeLoginActivity(activity);
    }

    /**
     * 跳出 Fragment 前检测登录
     */
    public static void goFragmentLogin(Fragment fragment, Context context) {
        // Same flow as goActivityLogin, but it stores the fragment and resumes under the tag
        // "fragment登录" when a key fetch is needed.
        mFragment = fragment;
        mContext = context;
        if (isLogin(context)) {
            return;
        }
        if (null == getAES_KEY() || null == getAES_IV()) {
            iPresenter.getAesKey("fragment登录");
        } else {
            if (ScreenUtils.isPad(context)) {
                new PadLoginDialog(fragment.getActivity(), context).builder().setCancelable(false).show();
            } else {
                goFragmentChild(fragment, context);
            }
        }
    }

    private static void goFragmentChild(Fragment fragment, Context context) {
        openVerifyCodeLoginActivityFromFragment(fragment);
    }

    /**
     * 注销
     */
    public static void loginOut(Activity activity, Context context) {
        // After the clear, getUserId returns "0", so isLogin fails inside goActivityLogin and the
        // login UI opens. The AES key lives in "isFirst", so it survives and no key fetch is
        // needed.
        exitApp(context);
        goActivityLogin(activity, context);
    }

    /**
     * 快捷入口到登录页面
     */
    public static void goLogin(Context context) {
        // Opens the SMS login screen without a request code or the intent_login_from extra, so no
        // result comes back to the caller.
        Intent intent = new Intent(context, VerifyCodeLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * polyv user id
     */
    public static void setPolyvUserId(Context context, String polyvUserId) {
        editor = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS).edit();
        editor.putString("polyvUserId", polyvUserId);
        editor.apply();
    }

    public static String getPolyvUserId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getString("polyvUserId", null);
    }

    /**
     * polyv App id
     */
    public static void setPolyvAppId(Context context, String polyvAppId) {
        editor = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS).edit();
        editor.putString("polyvAppId", polyvAppId);
        editor.apply();
    }

    public static String getPolyvAppId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getString("polyvAppId", null);
    }

    /**
     * polyv App secrete
     */
    public static void setPolyvAppSecrete(Context context, String polyvAppSecrete) {
        editor = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS).edit();
        editor.putString("polyvAppSecrete", polyvAppSecrete);
        editor.apply();
    }

    public static String getPolyvAppSecrete(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getString("polyvAppSecrete", null);
    }

    /**
     * 虚拟导航栏高度
     */
    public static void setNavigationHeight(Context context, int height) {
        // Stored in "isFirst" with a default of 0, so it survives logout.
        editor = context.getSharedPreferences("isFirst", Context.MODE_MULTI_PROCESS).edit();
        editor.putInt("spNavigationHeight", height);
        editor.apply();
    }

    public static int getNavigationHeight(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("isFirst", Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getInt("spNavigationHeight", 0);
    }

    /**
     * 课程id
     */
    public static void setCourseId(Context context, String courseId) {
        editor = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS).edit();
        editor.putString("spCourseId", courseId);
        editor.apply();
    }

    public static String getCourseId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getString("spCourseId", null);
    }

    /**
     * 支付结果
     */
    public static void setPayResult(Context context, String PayResult) {
        editor = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS).edit();
        editor.putString("spPayResult", PayResult);
        editor.apply();
    }

    public static String getPayResult(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getString("spPayResult", null);
    }

    /**
     * 支付来源
     */
    public static void setPaySource(Context context, String PaySource) {
        editor = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS).edit();
        editor.putString("spPaySource", PaySource);
        editor.apply();
    }

    public static String getPaySource(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getString("spPaySource", null);
    }

    /**
     * 课程来源
     */
    public static void setSource(Context context, String Source) {
        editor = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS).edit();
        editor.putString("spSource", Source);
        editor.apply();
    }

    public static String getSource(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getString("spSource", null);
    }

    /**
     * AES_KEY
     */
    public static void setAES_KEY(String aesKey) {
        // The AES key and IV are kept in "isFirst", outside the file that logout clears, and are
        // reached through App.mActivity. That is why these accessors take no context, and why they
        // need App.mActivity to be set.
        editor = App.mActivity.getSharedPreferences("isFirst", Context.MODE_PRIVATE).edit();
        editor.putString("spKeyAesKey", aesKey);
        editor.apply();
    }

    public static String getAES_KEY() {
        SharedPreferences sharedPreferences = App.mActivity.getSharedPreferences("isFirst", Context.MODE_PRIVATE);
        return sharedPreferences.getString("spKeyAesKey", null);
    }

    /**
     * AES_IV
     */
    public static void setAES_IV(String aesIv) {
        editor = App.mActivity.getSharedPreferences("isFirst", Context.MODE_PRIVATE).edit();
        editor.putString("spKeyAesIv", aesIv);
        editor.apply();
    }

    public static String getAES_IV() {
        SharedPreferences sharedPreferences = App.mActivity.getSharedPreferences("isFirst", Context.MODE_PRIVATE);
        return sharedPreferences.getString("spKeyAesIv", null);
    }

    /**
     * 是否显示引导
     */
    public static void setIsGuide(Context context, boolean isGuide) {
        editor = context.getSharedPreferences("isFirst", Context.MODE_PRIVATE).edit();
        editor.putBoolean("spGuide", isGuide);
        editor.apply();
    }

    public static boolean getIsGuide(Context context) {
        SharedPreferences pref = context.getSharedPreferences("isFirst", Context.MODE_PRIVATE);
        return pref.getBoolean("spGuide", true);
    }

    /**
     * 是不是第一次显示隐私政策
     */
    public static void setIsFirstPrivatePolicy(Context context, boolean isFirstPrivate, String version) {
        editor = context.getSharedPreferences("spIsFirst" + version, Context.MODE_PRIVATE).edit();
        editor.putBoolean("spPrivacyPolicy", isFirstPrivate);
        editor.apply();
    }

    public static boolean getIsFirstPrivatePolicy(Context context, String version) {
        SharedPreferences pref = context.getSharedPreferences("spIsFirst" + version, Context.MODE_PRIVATE);
        return pref.getBoolean("spPrivacyPolicy", true);
    }

    /**
     * 初始化Polyv Cilent
     */
    private static void initPolyvCilent(String encryptStr) {
        // Configures both Polyv SDK clients with the secret received at login and uses mContext
        // for settings and crash reporting. Downloads go to a directory built from the current
        // user id, so getUserId must already hold the new id, which quickLogin stores before
        // requesting the secret. A queue count of 1 runs downloads one at a time.
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        client.setConfig(encryptStr, "YOUR_POLYV_AES_KEY", "YOUR_POLYV_AES_IV", mContext);
        client.initSetting(mContext);
        client.initCrashReport(mContext);
        client.enableHttpDns(false);
        PolyvUserClient.getInstance().initDownloadDir(mContext, getUserId(mContext));
        PolyvDownloaderManager.setDownloadQueueCount(1);
        PolyvVodSDKClient polyvVodSDKClient = PolyvVodSDKClient.getInstance();
        polyvVodSDKClient.setConfig(encryptStr, "YOUR_POLYV_AES_KEY", "YOUR_POLYV_AES_IV");
    }

    /**
     * The publicKeyIndex tag decides what happens after the key and IV are saved. It must match
     * exactly one of the strings passed at the getAesKey calls: "activity登录", "fragment登录" or
     * "一键登录". Any other tag only stores the key and IV.
     */
    @Override
    public void getAesKey(String publicKeyIndex, String key, String iv) {
        // The key and IV are stored before branching, so a later goActivityLogin or
        // goFragmentLogin finds them and skips the fetch. The activity and fragment branches reuse
        // the targets saved before the request. The one-tap branch resends the access code, token
        // and type saved by onGetTokenSuccess.
        setAES_KEY(key);
        setAES_IV(iv);
        if (publicKeyIndex.equals("activity登录")) {
            if (ScreenUtils.isPad(mContext)) {
                new PadLoginDialog(mActivity, mContext).builder().setCancelable(false).show();
            } else {
                goActivityChild(mActivity, mContext);
            }
        } else if (publicKeyIndex.equals("fragment登录")) {
            if (ScreenUtils.isPad(mContext)) {
                new PadLoginDialog(mFragment.getActivity(), mContext).builder().setCancelable(false).show();
            } else {
                goFragmentChild(mFragment, mContext);
            }
        } else if (publicKeyIndex.equals("一键登录")) {
            iPresenter.quickLogin(mAccessCode, mYDToken, mLoginType);
        }
    }

    /**
     * Errors from the presenter are not handled here, so a failed request leaves the current
     * screen as it was.
     */
    @Override
    public void getError(String errorMsg) {
    }

    @Override
    public void getVerifyCode(int code, String message, String verifiedToken) {
    }

    @Override
    public void getLoginVerifyCode(int code, String message, String mobileNew, String verifiedToken) {
    }

    @Override
    public void getPolyvSecret(int code, String message, String polyvSecrete, String polyvUserId, String polyvAppId, String polyvAppSecrete) {
        // Runs only for code 0; any other code stores nothing and leaves the one-tap page open.
        // All four values are saved before the SDK is set up, so isLogin holds true by the time
        // the refresh events reach their listeners.
        if (code == 0) {
            setPolyvSecrete(mContext, polyvSecrete);
            setPolyvUserId(mContext, polyvUserId);
            setPolyvAppId(mContext, polyvAppId);
            setPolyvAppSecrete(mContext, polyvAppSecrete);
            initPolyvCilent(polyvSecrete);

            // 登录成功后通知各页面刷新
            EventBus.getDefault().post(new RefreshEvent("刷新我的课程列表"));
            EventBus.getDefault().post(new RefreshEvent("刷新课程详情"));
            EventBus.getDefault().post(new RefreshEvent("刷新个人中心"));
            EventBus.getDefault().post(new RefreshEvent("刷新公开课详情"));
            EventBus.getDefault().post(new RefreshEvent("刷新所有证书列表"));
            // 平板端刷新购物车列表
            if (ScreenUtils.isPad(mContext)) {
                EventBus.getDefault().post(new RefreshEvent("刷新购物车列表"));
            }
            // Closes the SDK page and then the page that launched one-tap login, ending the flow
            // that began in startQuickLogin.
            quickLogin.quitActivity();
            finishQuickLoginPage();
        }
    }

    /**
     * Reads the field once into a local, skips finish when the page is already finishing, and then
     * clears the reference, so a second call does nothing and no finished activity is held.
     */
    private static void finishQuickLoginPage() {
        Activity page = sQuickLoginPage;
        if (page != null && !page.isFinishing()) {
            sQuickLoginPage.finish();
        }
        sQuickLoginPage = null;
    }

    @Override
    public void quickLogin(int code, String message, String token, String userId, String nickname, String mediumAvatar, String sign, String levelId, String vipDeadLine, String school, String type, String mobile) {
        // The SDK page is closed first, whatever code comes back.
        quickLogin.quitActivity();

        // Code 477 starts a key fetch. Its getAesKey reply under "一键登录" resends the stored access
        // code, token and type, which brings this method back with a new result.
        if (code == 477) {
            iPresenter.getAesKey("一键登录");
            return;
        }
        // On code 0 the profile is stored and background play is switched off. The new token is
        // then sent to fetch Polyv credentials, and the login finishes in getPolyvSecret.
        if (code == 0) {
            setUserId(mContext, userId);
            setNickName(mContext, nickname);
            setHead(mContext, mediumAvatar);
            setToken(mContext, token);
            setSign(mContext, sign);
            setSchool(mContext, school);
            setLevelId(mContext, levelId);
            setMemberDeadLine(mContext, vipDeadLine);
            setCanBackPlay(mContext, false);
            iPresenter.getPolyvSecret(token);
        } else if (code == 101) {
            encodeCompleteUserInfoBean = new EncodeCompleteUserInfoBean();
            encodeCompleteUserInfoBean.setIs_one_click("1");
            encodeCompleteUserInfoBean.setMobile(mobile);
            encodeCompleteUserInfoBean.setExt("86");
            encodeCompleteUserInfoBean.setIs_bind("0");
            encodeCompleteUserInfoBean.setSms_code("");
            encodeCompleteUserInfoBean.setVerified_token("");
            finishQuickLoginPage();
            Intent intent = new Intent(mContext, CompleteUserInformationActivity.class);
            intent.putExtra("intent_complete_user_info_bean", encodeCompleteUserInfoBean);
            mContext.startActivity(intent);
        } else {
            // Any other code shows the server message and reopens SMS login. type "activity" uses
            // the stored mActivity; any other value uses the stored mFragment with request code 1.
            ToastsUtils.centerToast(mContext, message);
            if (type.equals("activity")) {
                Intent intent = new Intent(mActivity, VerifyCodeLoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mActivity.startActivityForResult(intent, 1);
                mActivity.overridePendingTransition(R.anim.sl_login_in_anim, R.anim.sl_bottom_silent);
            } else {
                Intent intent = new Intent(mFragment.getActivity(), VerifyCodeLoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mFragment.startActivityForResult(intent, 1);
                mFragment.getActivity().overridePendingTransition(R.anim.sl_login_in_anim, R.anim.sl_bottom_silent);
            }
        }
    }

    /**
     * The presenter can deliver these results, but this view only acts on the key, quick-login and
     * Polyv replies. These callbacks do nothing here.
     */
    @Override
    public void weChatIsBindPhone(int code, String message, String token, boolean isNew, String openid, String accessToken, String unionid, String weChatAvatar, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {

    }

    @Override
    public void phoneVerifyCodeLogin(int code, String message, String token, boolean isNew, String phoneNumber, String ext, String smsCode, String verifiedToken, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {

    }

    @Override
    public void weChatBindPhone(int code, String message, String token, boolean isNew, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {

    }

    @Override
    public void accountPasswordLogin(int code, String message, String token, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {

    }

    @Override
    public void resetPassword(int code, String message, String userId) {

    }

    @Override
    public void questionnaire(int code, String message) {

    }

    @Override
    public void nextTimeQuestionnaire(int code, String message, long closeTime) {

    }

    @Override
    public void completeUserInfo(int code, String message, String token, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {

    }

    /**
     * Questionnaire data is ignored by this view.
     */
    @Override
    public void getQuestionList(QuestionListBean.DataBean.Question1Bean question1, QuestionListBean.DataBean.Question2Bean question2, QuestionListBean.DataBean.Question3Bean question3, List<QuestionList4Bean> question4, boolean isOpenLabel) {

    }
}
