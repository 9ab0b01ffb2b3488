// Stand-in for the NetEase Yidun one-tap sign-in SDK (com.netease.nis.quicklogin.QuickLogin), not served by any
// registry here: plain sign-in stand-in. No carrier authentication service is reachable here, so one-tap sign-in
// answers that it is unavailable and the app falls back to its other sign-in screens.
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

/**
 * One-tap sign-in by the SIM's number. Here neither the number prefetch nor the token can be had:
 * {@link #prefetchMobileNumber} answers onGetMobileNumberError and {@link #onePass} answers
 * onGetTokenError, each on the main thread with the reason. No sign-in page is ever opened.
 */
public class QuickLogin {

    private static final String TAG = "QuickLogin";
    /** Why one-tap sign-in cannot be used here. */
    static final String UNAVAILABLE = "一键登录不可用：当前环境无法连接运营商认证服务";

    private static QuickLogin instance;

    private final String businessId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UnifyUiConfig uiConfig;

    private QuickLogin(String businessId) {
        this.businessId = businessId;
    }

    public static synchronized QuickLogin getInstance(Context context, String businessId) {
        if (instance == null || !instance.businessId.equals(businessId)) {
            instance = new QuickLogin(businessId);
        }
        return instance;
    }

    public void setUnifyUiConfig(UnifyUiConfig uiConfig) {
        this.uiConfig = uiConfig;
    }

    public void prefetchMobileNumber(final QuickLoginPreMobileListener listener) {
        Log.i(TAG, "prefetchMobileNumber: " + UNAVAILABLE);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetMobileNumberError("", UNAVAILABLE);
            }
        });
    }

    public void onePass(final QuickLoginTokenListener listener) {
        Log.i(TAG, "onePass with " + uiConfig + ": " + UNAVAILABLE);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetTokenError("", UNAVAILABLE);
            }
        });
    }

    /** Closes the SDK's sign-in page; it is never opened here. */
    public void quitActivity() {
        Log.d(TAG, "quitActivity: no sign-in page open");
    }
}
