package com.calrorio.shenlxy.ui.enter.view;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps track of the screens that are open, in the order they were created. Only weak references
 * are held, so a finished screen is dropped from the list once it is collected.
 */
public class ActivityCollectorUtil {

    private static final List<WeakReference<Activity>> ACTIVITIES = new ArrayList<>();

    private ActivityCollectorUtil() {
    }

    /**
     * Records a screen; BaseActivity calls this from onCreate. Screens already gone are pruned on
     * the way.
     */
    public static synchronized void addActivity(Activity activity) {
        Iterator<WeakReference<Activity>> iterator = ACTIVITIES.iterator();
        while (iterator.hasNext()) {
            Activity tracked = iterator.next().get();
            if (tracked == null || tracked.isFinishing() || tracked == activity) {
                iterator.remove();
            }
        }
        if (activity != null) {
            ACTIVITIES.add(new WeakReference<>(activity));
        }
    }
}
