// Stand-in for com.plv.thirdpart.blankj.utilcode.util.ActivityUtils, the activity starter shipped with the
// Polyv video SDK (not served by any registry): starts an activity from the activity in front, or from the
// application in a new task when no activity is known.
package com.plv.thirdpart.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class ActivityUtils {

    private static WeakReference<Activity> topActivity = new WeakReference<>(null);
    private static Application trackedApplication;

    private ActivityUtils() {
    }

    /** Starts the activity the intent names; true when it could be handed to Android. */
    public static boolean startActivity(Intent intent) {
        if (intent == null) {
            return false;
        }
        Application application = currentApplication();
        track(application);
        Activity activity = topActivity.get();
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(intent);
            return true;
        }
        Context context = application;
        if (context == null) {
            return false;
        }
        Intent newTask = new Intent(intent);
        newTask.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(newTask);
        return true;
    }

    private static Application currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Application) app;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** From the first call on, follows which activity is in front. */
    private static synchronized void track(Application application) {
        if (application == null || application == trackedApplication) {
            return;
        }
        trackedApplication = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity.get() == activity) {
                    topActivity = new WeakReference<>(null);
                }
            }
        });
    }
}
