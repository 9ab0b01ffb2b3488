package com.calrorio.shenlxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alipay.sdk.app.PayTask;
import com.calrorio.shenlxy.api.ApiConstants;
import com.calrorio.shenlxy.ui.enter.activity.AccountPasswordLoginActivity;
import com.calrorio.shenlxy.ui.home.entity.CreateOrderBean;
import com.calrorio.shenlxy.ui.home.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.home.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * What every job test shares: a fresh backend stand-in on loopback with the app's server setting
 * pointed at it, screens started the way Android starts them, and waits for the replies that
 * RxJava's io thread hands to the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    /** The seed account of stubs/backend/seed.json. */
    protected static final String SEED_MOBILE = "13800138000";
    protected static final String SEED_PASSWORD = "Passw0rd";

    protected BackendServer server;

    @Before
    public void startBackend() {
        server = BackendServer.start(0);
        ApiConstants.SERVER = server.url();
        // The app's one tap window outlives a test while the clock starts again: without this the
        // first tap of a test at the same uptime as the last accepted tap of the previous one is dropped.
        org.robolectric.util.ReflectionHelpers.setStaticField(
                com.calrorio.shenlxy.utils.tool.NoFastClickUtils.class, "lastClickTime", -1L);
    }

    @After
    public void stopBackend() {
        PayTask.paidForTests = false;
        server.stop();
    }

    /**
     * Logs in through the password-login screen as a user does (agree, name, password, login) and
     * waits until the app holds the token.
     */
    protected void loginWithPassword(String mobile, String password) {
        AccountPasswordLoginActivity login = start(AccountPasswordLoginActivity.class);
        ((android.widget.CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        type(login, R.id.et_name, mobile);
        type(login, R.id.et_pwd, password);
        click(login, R.id.tv_login);
        await("login", () -> LoginUtil.isLogin(login));
    }

    /** An order for the course made and paid the way the order screens do it (presenter, Alipay). */
    protected String paidOrder(int courseId) {
        Map<String, Object[]> calls = new HashMap<>();
        IContract.IView view = (IContract.IView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IContract.IView.class}, (p, m, args) -> {
                    calls.put(m.getName(), args);
                    return null;
                });
        PresenterImpl presenter = new PresenterImpl(view);
        String token = LoginUtil.getToken(RuntimeEnvironment.getApplication());
        CreateOrderBean order = new CreateOrderBean();
        order.setTargetType("courses");
        order.setTargetId(courseId);
        presenter.createOrder(new Gson().toJson(order), token);
        await("order made", () -> calls.containsKey("createOrder"));
        String sn = (String) calls.get("createOrder")[2];
        presenter.aliPayOrder(sn, 1, token);
        await("alipay order", () -> calls.containsKey("aliPayOrder"));
        PayTask.paidForTests = true;
        new PayTask(null).payV2((String) calls.get("aliPayOrder")[2], true);
        assertEquals("paid", server.store().order(sn).status);
        return sn;
    }

    /** Runs the main looper (and lets the io thread work) until the condition holds, or fails after 20 s. */
    protected void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the replies of requests already sent arrive (for checks that something did NOT happen). */
    protected void settle() {
        for (int i = 0; i < 25; i++) {
            sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Moves the clock on (Robolectric freezes it): timers, and the app's click debounce. */
    protected void passTime(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected <A extends Activity> A start(Class<A> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    protected <A extends Activity> A start(Class<A> screen, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The next screen the given one started, started in turn. */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail(from.getClass().getSimpleName() + " started no screen");
        }
        try {
            Class<A> screen = (Class<A>) Class.forName(intent.getComponent().getClassName());
            return start(screen, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected void click(View view) {
        passTime(1100);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    protected void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Every text shown in the view tree (visible views only). */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    protected static List<String> texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The first visible view showing exactly this text, or null. */
    protected static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Every view under root, root included, with this id; View.NO_ID: every view. */
    protected static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        if (id == View.NO_ID || root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    protected static <F extends Fragment> F fragment(FragmentActivity host, Class<F> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
