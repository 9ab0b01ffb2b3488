package com.calrorio.shenlxy.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.calrorio.shenlxy.utils.net.LoginUtil;

/**
 * The application class named in the manifest. It keeps the application context for code that has
 * no Context of its own, and the screen most recently created (BaseActivity sets mActivity in its
 * onCreate), which RetrofitUtil and LoginUtil read for the cache directory, the package info and
 * the shared preferences.
 */
public class App extends Application {

    /**
     * The last BaseActivity created; null until the first one (the splash screen is not one).
     */
    public static Activity mActivity;

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        // LoginUtil's static presenter must exist before any screen asks for a login
        // (goActivityLogin / goFragmentLogin run the key exchange through it).
        new LoginUtil(this);
    }

    /**
     * The application context. Before onCreate has run (for example when the manifest does not
     * name this class) it falls back to the context of mActivity, and is null if neither exists.
     */
    public static Context getContext() {
        if (sContext != null) {
            return sContext;
        }
        Activity activity = mActivity;
        return activity != null ? activity.getApplicationContext() : null;
    }
}
