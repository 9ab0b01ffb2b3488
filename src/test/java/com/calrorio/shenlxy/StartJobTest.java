/*
 * Starts the app's first screens under Robolectric against the backend server the base class
 * holds. The first test times the splash hand-off, then waits for the home data and for the
 * backend's log of the version check. The second test lowers the installed version so that the
 * same check answers with an update.
 */
package com.calrorio.shenlxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.calrorio.shenlxy.ui.enter.activity.MainActivity;
import com.calrorio.shenlxy.ui.enter.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

/** The splash waits 2 s, then MainActivity with its four tabs and the home tab loaded; an older version is offered the update. */
public class StartJobTest extends JobTestBase {

    @Test
    public void splashOpensMainWithFourTabsAndTheHomeTabLoaded() {
        SplashActivity splash = start(SplashActivity.class);
        // 1.9 s and then 0.2 s more straddle the 2 s delay: nothing may start at 1.9 s, and
        // MainActivity must have started by 2.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue("nothing opens before 2 s", shadowOf(splash).peekNextStartedActivity() == null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        MainActivity main = next(splash);
        assertTrue(splash.isFinishing());

        await("home data", () -> texts(main).contains("幼儿园班级管理实战"));
        List<String> shown = texts(main);
        assertTrue(shown.containsAll(java.util.Arrays.asList("首页", "课程中心", "学习中心", "个人中心")));
        // The store's log line for /app/version shows the check was answered; settle then lets the
        // app handle that reply before the test checks that no dialog appeared.
        await("version check answered", () -> server.store().log().stream().anyMatch(l -> l.contains("/app/version")));
        settle();
        assertNull("the current version is offered no update", ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void anOlderInstalledVersionIsOfferedTheUpdateAtStart() {
        Application app = RuntimeEnvironment.getApplication();
        // 0.8.1 is below the seed's latest version, so the backend's version answer carries a
        // non-zero type, and the test expects the update dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.8.1";
        MainActivity main = start(MainActivity.class);
        await("update offered", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("发现新版本 v1.0.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
