// Stand-in for the Umeng share SDK (com.umeng.socialize.UMShareAPI), not served by any registry here: plain
// sign-in stand-in. No platform app (WeChat, QQ, Weibo) is installed here, so sign-in answers the way the SDK
// does when the app is missing; no account is ever made up.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

/**
 * Sign-in through the platforms' apps. Every answer goes to the listener on the main thread:
 * {@link #getPlatformInfo} and {@link #doOauthVerify} answer onStart, then onError with the SDK's
 * "not installed" error (code 2008); {@link #deleteOauth} answers onComplete, as there is no stored
 * authorization to remove.
 */
public class UMShareAPI {

    private static final String TAG = "UMShareAPI";
    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** The error the SDK gives when the platform's app is not on the device. */
    static Throwable notInstalled(SHARE_MEDIA platform) {
        return new Throwable("错误码：2008 错误信息：没有安装应用");
    }

    /** Whether the platform's app is installed: never, here. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    /** Signs in and fetches the user's profile (openid, unionid, accessToken, iconurl...). */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        Log.i(TAG, "getPlatformInfo " + platform + ": app not installed");
        answerNotInstalled(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    /** Authorizes the app with the platform. */
    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        Log.i(TAG, "doOauthVerify " + platform + ": app not installed");
        answerNotInstalled(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    /** Removes the stored authorization; none is ever stored here, so this completes at once. */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        Log.i(TAG, "deleteOauth " + platform);
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    /**
     * Hands a platform app's result back to the SDK. No platform app is ever started here, so no
     * result belongs to it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode + ": no sign-in pending");
    }

    private void answerNotInstalled(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, action, notInstalled(platform));
            }
        });
    }
}
