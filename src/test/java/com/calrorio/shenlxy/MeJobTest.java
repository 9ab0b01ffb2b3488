/*
 * Covers the Me tab, settings, the profile editors and the message centre, checking each job on
 * screen and in the backend store. Some tests prepare the store directly before a screen starts,
 * such as a cart item or extra messages, so the counts the screen fetches include them. Results of
 * child screens are handed back by hand with receiveResult, using the intent the parent sent,
 * because only one screen is driven at a time. The private helpers take any root view, so they
 * also work on fragment views and dialogs. find ignores visibility, unlike withText in the base.
 */
package com.calrorio.shenlxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.ui.enter.activity.MainActivity;
import com.calrorio.shenlxy.ui.enter.activity.VerifyCodeLoginActivity;
import com.calrorio.shenlxy.ui.enter.fragment.MyCenter_Fragment;
import com.calrorio.shenlxy.ui.enter.fragment.MyCourse_Fragment;
import com.calrorio.shenlxy.ui.home.activity.HomeLessonPhoneDetailActivity;
import com.calrorio.shenlxy.ui.home.view.SwitchButton;
import com.calrorio.shenlxy.ui.mine.activity.AboutActivity;
import com.calrorio.shenlxy.ui.mine.activity.AlertUserInfoActivity;
import com.calrorio.shenlxy.ui.mine.activity.CacheActivity;
import com.calrorio.shenlxy.ui.mine.activity.DiscountActivity;
import com.calrorio.shenlxy.ui.mine.activity.MessageCenterActivity;
import com.calrorio.shenlxy.ui.mine.activity.MyCollectLessonActivity;
import com.calrorio.shenlxy.ui.mine.activity.MyOrderActivity;
import com.calrorio.shenlxy.ui.mine.activity.SetActivity;
import com.calrorio.shenlxy.ui.mine.activity.ShoppingCarActivity;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.google.gson.JsonObject;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import backend.Store;

/** The Me tab, settings, the profile and the message centre. */
public class MeJobTest extends JobTestBase {

    /** Guests are sent to log in; once logged in the tab shows the account and its counts, and every entry opens its screen. */
    @Test
    public void meTabSendsGuestsToLoginAndOpensEachEntryOnceLoggedIn() {
        MainActivity guest = start(MainActivity.class);
        // As a guest the tab shows its logged-out texts, and every entry is expected to lead to
        // login.
        MyCenter_Fragment me = meTab(guest);
        assertTrue(texts(me.getView()).containsAll(Arrays.asList("未登录", "请点击登录或注册")));
        click(me.getView().findViewById(R.id.ll_my_order));
        await("login screen", () -> shadowOf(guest).peekNextStartedActivity() != null);
        // Guests go to the verification-code login screen, not the password one used by
        // loginWithPassword.
        assertEquals(VerifyCodeLoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        // The cart item is added to the seed account before MainActivity starts, so the cart count
        // the tab fetches is 1.
        Store.CartItem item = new Store.CartItem();
        item.id = "77";
        item.courseId = "2";
        server.store().account(SEED_MOBILE).cart.add(item);
        MainActivity main = start(MainActivity.class);
        MyCenter_Fragment tab = meTab(main);
        // The counts become visible only once the account's data has arrived, so this wait is what
        // guards the assertions below.
        await("counts", () -> visible(tab.getView(), R.id.tv_shopping_count));
        assertEquals("1", text(tab.getView(), R.id.tv_shopping_count));
        // The two unread messages come from the seed account.
        assertEquals("2", text(tab.getView(), R.id.tv_message_count));
        assertEquals("林老师", text(tab.getView(), R.id.tv_nickname));
        assertEquals("做温暖的幼儿教师", text(tab.getView(), R.id.tv_sign));
        assertFalse("no membership, no period", visible(tab.getView(), R.id.tv_member_period));

        Object[][] entries = {{R.id.ll_head, AlertUserInfoActivity.class}, {R.id.ll_my_order, MyOrderActivity.class},
                {R.id.ll_my_collect, MyCollectLessonActivity.class}, {R.id.ll_my_discount, DiscountActivity.class},
                {R.id.rl_messageCenter, MessageCenterActivity.class}, {R.id.rl_shoppingCar, ShoppingCarActivity.class},
                {R.id.rl_cache, CacheActivity.class}, {R.id.rl_setting, SetActivity.class}};
        // getNextStartedActivity consumes each intent, so every round checks only the screen its
        // own entry asked for. None of these screens is actually started.
        for (Object[] entry : entries) {
            click(tab.getView().findViewById((Integer) entry[0]));
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), opened.getComponent().getClassName());
        }
        click(tab.getView().findViewById(R.id.rl_link_service));
        Activity chat = next(main);
        assertTrue(chat instanceof MQConversationActivity);
        // The texts are joined, so the customer line is matched even if it is spread over several
        // views.
        assertTrue(String.join("", texts(chat)).contains("客户：1"));

        click(tab.getView().findViewById(R.id.ll_my_course));
        // My courses is a fragment of the same MainActivity, not a new screen.
        assertTrue(fragment(main, MyCourse_Fragment.class).isVisible());
    }

    /** Clear cache, the mobile-data switch kept, about, and logging out back to a logged-out Me tab. */
    @Test
    public void settingsClearCacheKeepSwitchesAndLogOut() throws Exception {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        // The controller is kept so that MainActivity can be paused and resumed around the
        // settings screen, as when it is covered and uncovered.
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = host.get();
        MyCenter_Fragment me = meTab(main);
        click(me.getView().findViewById(R.id.rl_setting));
        // peek keeps the intent for next(). The same intent is needed later to deliver the
        // settings screen's result back to MainActivity.
        Intent opened = shadowOf(main).peekNextStartedActivity();
        host.pause();
        SetActivity set = next(main);
        assertTrue(texts(set).containsAll(Arrays.asList("设置", "清除缓存", "退出登录")));

        // External storage must be mounted, or the external cache directory and its file cannot be
        // created.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File junk = new File(set.getCacheDir(), "images/a.bin");
        File extJunk = new File(set.getExternalCacheDir(), "b.bin");
        junk.getParentFile().mkdirs();
        // About 300 KB in a subfolder of the internal cache plus 4 KB in the external cache;
        // clearing must remove both files and the subfolder.
        Files.write(junk.toPath(), new byte[300_000]);
        Files.write(extJunk.toPath(), new byte[4096]);
        click(set, R.id.rl_empty);
        confirm("确定");
        assertFalse(junk.exists() || extJunk.exists() || junk.getParentFile().exists());
        // After clearing, the size label reads 0.00k.
        assertEquals("0.00k", text(set, R.id.tv_size));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());

        SwitchButton mobileData = set.findViewById(R.id.btn_switch);
        // The mobile-data switch starts off; one tap turns it on.
        assertFalse(mobileData.isChecked());
        click(mobileData);
        click(set, R.id.rl_about);
        Activity about = next(set);
        assertTrue(about instanceof AboutActivity);
        assertTrue(texts(about).get(0).startsWith("当前版本：V"));
        // A second settings screen reads the switch back as on, so the choice is stored outside
        // the first screen instance.
        SetActivity again = start(SetActivity.class);
        assertTrue("mobile-data caching kept", ((SwitchButton) again.findViewById(R.id.btn_switch)).isChecked());

        // Logout is tapped on the first settings screen, which then finishes with a result for
        // MainActivity.
        click(set, R.id.bt_logout);
        confirm("确定");
        assertTrue(set.isFinishing());
        assertFalse(LoginUtil.isLogin(set));
        // The result is delivered by hand with the earlier intent, then MainActivity is resumed so
        // the Me tab can redraw itself as logged out.
        shadowOf(main).receiveResult(opened, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        host.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未登录", text(me.getView(), R.id.tv_nickname));
        assertEquals("请点击登录或注册", text(me.getView(), R.id.tv_sign));
    }

    /** The version check answers both ways: an update offers the new version, the newest one says so. */
    @Test
    public void versionCheckOffersAnUpdateOrSaysItIsTheNewest() {
        // Screens started after this read 0.9.0 as the installed version. The backend's answer
        // treats it as older and 1.0.0 as current.
        installedVersion("0.9.0");
        SetActivity set = start(SetActivity.class);
        // The status icon appears once the version reply has arrived, so tapping earlier would
        // test the state from before the check.
        await("version answer", () -> visible(set.getWindow().getDecorView(), R.id.iv_status));
        click(set, R.id.rl_version_update);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertTrue(texts(offer.getWindow().getDecorView()).contains("1. 优化课程播放体验\n2. 修复已知问题"));

        installedVersion("1.0.0");
        SetActivity newest = start(SetActivity.class);
        // There is no visible signal here, so settle() lets the version reply arrive before the
        // tap.
        settle();
        click(newest, R.id.rl_version_update);
        assertEquals("已经是最新版本啦~", ShadowToast.getTextOfLatestToast());
        assertEquals("V1.0.0", text(newest, R.id.tv_version));
    }

    /**
     * The push switch follows the system's notification setting: a tap opens that setting, and
     * coming back without changing it neither flips the switch nor opens the setting again;
     * turning notifications off there turns push off.
     */
    @Test
    public void pushSwitchFollowsTheSystemNotificationSetting() {
        ActivityController<SetActivity> screen = Robolectric.buildActivity(SetActivity.class).setup();
        SetActivity set = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        SwitchButton push = set.findViewById(R.id.btn_push_switch);
        // Robolectric reports notifications as enabled by default, so the push switch starts on.
        assertTrue(push.isChecked());
        click(push);
        // A tap does not flip the switch itself; it opens the app's notification settings.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(set).getNextStartedActivity().getAction());
        // Pausing and resuming stands for coming back from the settings; with nothing changed, the
        // switch stays on and no second settings screen is started.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(push.isChecked());
        assertNull("settings not opened again", shadowOf(set).getNextStartedActivity());

        click(push);
        // Consumes the settings intent of the second tap so the final null check sees only what
        // happens after returning.
        shadowOf(set).getNextStartedActivity();
        NotificationManager nm = (NotificationManager) set.getSystemService(Context.NOTIFICATION_SERVICE);
        // Turning notifications off while away makes the screen turn push off on resume, both on
        // the switch and in LoginUtil's stored flag.
        shadowOf(nm).setNotificationsEnabled(false);
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(push.isChecked());
        assertFalse(LoginUtil.getCanPush(set));
        assertNull(shadowOf(set).getNextStartedActivity());
    }

    /** Nickname, school and signature are saved at the backend and shown on the profile and the Me tab. */
    @Test
    public void profileEditsAreSavedAndShownAgain() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        MainActivity main = start(MainActivity.class);
        MyCenter_Fragment me = meTab(main);
        click(me.getView().findViewById(R.id.ll_head));
        AlertUserInfoActivity info = next(main);
        // The label count is shown once the profile has loaded, so the edits start from loaded
        // data.
        await("label count", () -> texts(info).contains("2个"));

        edit(info, R.id.rl_name, R.id.et_name, "小林老师2024");
        edit(info, R.id.rl_school, R.id.et_school, "北方幼儿师范学院");
        edit(info, R.id.rl_sign, R.id.et_sign, "每天进步一点点");
        // The store is read after all three edits have been saved, so each field must hold its new
        // value.
        Store.Account account = server.store().account(SEED_MOBILE);
        assertEquals(Arrays.asList("小林老师2024", "北方幼儿师范学院", "每天进步一点点"),
                Arrays.asList(account.nickname, account.university, account.signature));
        assertTrue(texts(info).containsAll(Arrays.asList("小林老师2024", "北方幼儿师范学院", "每天进步一点点")));
        // The Me tab fragment, which was not opened again, already shows the new nickname and
        // signature.
        assertEquals("小林老师2024", text(me.getView(), R.id.tv_nickname));
        assertEquals("每天进步一点点", text(me.getView(), R.id.tv_sign));
    }

    /** The nickname rules: empty, too short and other characters are refused before sending; a taken name by the backend. */
    @Test
    public void badNicknamesAreRefusedWithTheirMessage() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        // other holds the seed account's store record, which the assertions read after each
        // attempt.
        Store.Account other = server.store().account(SEED_MOBILE);
        AlertUserInfoActivity info = start(AlertUserInfoActivity.class);
        click(info, R.id.rl_name);
        Activity name = next(info);
        // Each pair is an input and the toast it must cause: empty or blank, too short, a
        // character outside Chinese, Latin letters and digits, and a ten-character Chinese name
        // that is too long.
        String[][] cases = {{"", "请输入昵称"}, {"  ", "请输入昵称"}, {"abc", "用户名不能少于4个字符"}, {"林a", "用户名不能少于4个字符"},
                {"abc_d", "用户名仅支持中英文数字，18个字符以内"}, {"一二三四五六七八九十", "用户名仅支持中英文数字，18个字符以内"}};
        for (String[] c : cases) {
            type(name, R.id.et_name, c[0]);
            click(name, R.id.tv_top_right);
            // The input is the assertion message, so a failure names the case that broke.
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        settle();
        // None of the refused names may reach the profile endpoint, and the stored nickname and
        // open editor must be unchanged.
        assertFalse(server.store().log().stream().anyMatch(l -> l.contains("/api/me/profile")));
        assertEquals("林老师", other.nickname);
        assertFalse(name.isFinishing());

        // A two-character Chinese name passes where abc and 林a were refused as too short, and the
        // editor then closes.
        type(name, R.id.et_name, "林老");
        click(name, R.id.tv_top_right);
        await("saved", name::isFinishing);
        assertEquals("林老", other.nickname);
    }

    /** The interest labels (at most three) and a new avatar are saved at the backend and shown. */
    @Test
    public void interestLabelsAndAvatarAreSaved() throws Exception {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        AlertUserInfoActivity info = start(AlertUserInfoActivity.class);
        await("label count", () -> texts(info).contains("2个"));
        click(info, R.id.rl_interest_label);
        Activity labels = next(info);
        // Two labels come preselected from the seed, so the button counts 2 of 3.
        await("labels", () -> texts(labels).contains("确定 （2/3）"));
        assertTrue(texts(labels).containsAll(Arrays.asList("班级管理", "绘本阅读", "环境创设", "儿童心理")));
        click(find(labels.getWindow().getDecorView(), "环境创设"));
        // The third tap, on 环境创设, is accepted. The fourth is refused with the limit toast, and the
        // count stays 3/3.
        click(find(labels.getWindow().getDecorView(), "语文教学"));
        assertEquals("最多仅能选择3个兴趣标签哦~", ShadowToast.getTextOfLatestToast());
        assertEquals("确定 （3/3）", text(labels, R.id.tv_true));
        click(labels, R.id.tv_true);
        await("labels saved", labels::isFinishing);
        // The store keeps the chosen label ids in this order.
        assertEquals(Arrays.asList("1", "2", "3"), server.store().account(SEED_MOBILE).interestLabels);
        // Handing the label screen's result back makes the profile redraw its count as 3.
        shadowOf(info).receiveResult(labels.getIntent(), shadowOf(labels).getResultCode(), shadowOf(labels).getResultIntent());
        assertTrue(texts(info).contains("3个"));

        click(info, R.id.rl_head);
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        File photo = new File(info.getCacheDir(), "photo.png");
        // A 1200×900 image is written to the cache and returned as the picker's result, as if
        // chosen from the chooser.
        Bitmap bitmap = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        await("avatar saved", () -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = server.store().account(SEED_MOBILE).avatar;
        // The stored avatar is a server path of the form /files/avatar-1-<digits>.jpg; the app
        // keeps it as the server URL plus that path.
        assertTrue(avatar, avatar.matches("/files/avatar-1-\\d+\\.jpg"));
        assertEquals(server.url() + avatar, LoginUtil.getHead(info));
    }

    /** The message centre shows ten messages, loads the rest when scrolled to the end, then stops. */
    @Test
    public void messagesArePagedWithLoadMore() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        Store.Account account = server.store().account(SEED_MOBILE);
        long now = System.currentTimeMillis() / 1000;
        for (int i = 1; i <= 12; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("id", "m" + i);
            m.addProperty("title", "系统通知");
            m.addProperty("content", "第" + i + "条通知");
            m.addProperty("courseId", i == 1 ? "2" : "");
            m.addProperty("courseTitle", i == 1 ? "幼儿园班级管理实战" : "");
            m.addProperty("courseType", i == 1 ? "course" : "");
            // Message i is i minutes old, so message 1 is the newest and the only one linked to
            // course 2.
            m.addProperty("createdTime", String.valueOf(now - i * 60));
            account.messages.add(m);
        }
        MainActivity main = start(MainActivity.class);
        MyCenter_Fragment me = meTab(main);
        // 2 seeded unread messages plus the 12 added make 14.
        await("unread count", () -> "14".equals(text(me.getView(), R.id.tv_message_count)));
        click(me.getView().findViewById(R.id.rl_messageCenter));
        MessageCenterActivity center = next(main);
        RecyclerView list = center.findViewById(R.id.rv_lesson_list);
        await("first page", () -> texts(center).contains("第1条通知"));
        // Only the first page has been asked for when the first message shows.
        assertEquals(1, pagesAsked());
        click(find(center.getWindow().getDecorView(), "去看看 ›"));
        assertEquals(HomeLessonPhoneDetailActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
        // The link stores course 2 in LoginUtil before the phone detail screen starts.
        assertEquals("2", LoginUtil.getCourseId(center));

        scrollToEnd(list);
        await("second page", () -> pagesAsked() == 2);
        settle();
        // The second page holds the last four of the 14. Scrolling to the end again must not ask
        // for a third page, and the list shows its end footer.
        scrollToEnd(list);
        settle();
        assertTrue(texts(center).containsAll(Arrays.asList("第12条通知", "没有更多了")));
        assertEquals("no page past the end", 2, pagesAsked());
        // All 14 messages are marked read in the store once both pages were shown.
        assertEquals(14, account.readMessages.size());
    }

    // ------------------------------------------------------------------ helpers

    private MyCenter_Fragment meTab(MainActivity main) {
        // Finds the bottom tab by its title and climbs to the parent that handles the tap.
        View tab = find(main.getWindow().getDecorView(), "个人中心");
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        click(tab);
        MyCenter_Fragment me = fragment(main, MyCenter_Fragment.class);
        // Fails at once if the tap did not bring the Me fragment to front.
        assertTrue(me.isVisible());
        return me;
    }

    /** Opens an editor from the profile, replaces its text, saves, and hands its answer back to the profile. */
    private void edit(AlertUserInfoActivity info, int row, int field, String value) {
        click(info, row);
        Activity editor = next(info);
        type(editor, field, value);
        click(editor, R.id.tv_top_right);
        // Each editor closes once the backend has saved the value, then shows the success toast.
        await("saved " + value, editor::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The editor's result goes back through the intent that started it, then the looper runs
        // so the profile can redraw before the next edit.
        shadowOf(info).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void installedVersion(String name) {
        Context app = RuntimeEnvironment.getApplication();
        // Changes the version name Robolectric reports for this package; only screens started
        // afterwards see it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = name;
    }

    /** Taps the named button of the dialog on screen. */
    private void confirm(String button) {
        // Buttons are found by their exact text in the latest dialog's window.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button));
    }

    private int pagesAsked() {
        // Counts every logged request to the messages endpoint, so each page asked for adds one.
        return (int) server.store().log().stream().filter(l -> l.contains("/api/me/messages")).count();
    }

    /** Flings the list to its last row, as a user does to see more. */
    private void scrollToEnd(RecyclerView list) {
        // The smooth scroll runs on the frozen clock; moving it 3 s lets the scroll finish and the
        // list react to reaching its end.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        passTime(3000);
    }

    private static boolean visible(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for the first view whose text equals this one. Unlike withText, it also
     * matches views that are not visible.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
