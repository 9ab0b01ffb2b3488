/*
 * Robolectric tests that drive the app's sign-in screens end to end: each test starts activities,
 * types into fields, taps views, waits for the backend's answers, and then checks both the screen
 * and the account records in the server's store. Order matters throughout: next(screen) takes the
 * activity that screen started, so the tap that starts it has to come first. Several helpers do
 * the shared work. smsCode taps the get-code button, checks for the success toast and reads the
 * code from the store. toastAfter clears earlier toasts before a tap. tappable and find locate
 * views by their text, and returnResult hands a finished screen's result back to its caller by
 * hand.
 */
package com.calrorio.shenlxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calrorio.shenlxy.db.GreenDaoUtils;
import com.calrorio.shenlxy.download.entity.M3U8Task;
import com.calrorio.shenlxy.ui.enter.activity.AccountPasswordLoginActivity;
import com.calrorio.shenlxy.ui.enter.activity.BindPhoneActivity;
import com.calrorio.shenlxy.ui.enter.activity.CompleteUserInformationActivity;
import com.calrorio.shenlxy.ui.enter.activity.LoginActivity;
import com.calrorio.shenlxy.ui.enter.activity.MainActivity;
import com.calrorio.shenlxy.ui.enter.activity.ProtocolActivity;
import com.calrorio.shenlxy.ui.enter.activity.RegisterActivity;
import com.calrorio.shenlxy.ui.enter.activity.ResetActivity;
import com.calrorio.shenlxy.ui.enter.activity.SelectAreaCodeActivity;
import com.calrorio.shenlxy.ui.enter.activity.SelectLearnFieldActivity;
import com.calrorio.shenlxy.ui.enter.activity.VerifyCodeLoginActivity;
import com.calrorio.shenlxy.ui.enter.entity.EncodeCompleteUserInfoBean;
import com.calrorio.shenlxy.ui.enter.fragment.MyCenter_Fragment;
import com.calrorio.shenlxy.ui.home.activity.HomeLessonPhoneDetailActivity;
import com.calrorio.shenlxy.ui.home.activity.SubmitShopCarOrderActivity;
import com.calrorio.shenlxy.ui.mine.activity.SetActivity;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.StorageUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import backend.Store;

/** Code login, password login and reset, WeChat / one-tap / phone binding, protocol pages, other-version screens. */
public class AccountJobTest extends JobTestBase {

    /**
     * Reaches the code-login screen by tapping the me tab's head area rather than starting it
     * directly; the "+852" chosen on the area screen must reach the stored account as telExt
     * "852".
     */
    @Test
    public void codeLoginFromTheMeTabPicksAnAreaCodeRefusesAWrongCodeAndCompletesTheProfile() {
        MainActivity main = start(MainActivity.class);
        click(tappable(main.getWindow().getDecorView(), "个人中心"));
        MyCenter_Fragment me = fragment(main, MyCenter_Fragment.class);
        click(me.getView().findViewById(R.id.ll_head));
        // next(main) takes the screen that main started, so the test first waits until such an
        // intent is queued.
        await("login screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        VerifyCodeLoginActivity login = next(main);

        click(login, R.id.tv_area_code);
        SelectAreaCodeActivity areas = next(login);
        click(tappable(areas.getWindow().getDecorView(), "中国香港"));
        assertTrue(areas.isFinishing());
        // Under Robolectric a finishing activity does not deliver its result to its caller, so the
        // area label only changes after the result is handed back here.
        returnResult(areas, login);
        assertEquals("+852", text(login, R.id.tv_area_code));

        String mobile = "91234567";
        type(login, R.id.et_phone, mobile);
        String code = smsCode(login, R.id.tv_get_code, mobile);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        // The wrong code is derived from the real one so it can never match by chance: a sent code
        // of 000000 gives 111111, and any other code gives 000000.
        type(login, R.id.et_verification_code, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", toastAfter(login.findViewById(R.id.tv_login_or_register)));

        type(login, R.id.et_verification_code, code);
        click(login, R.id.tv_login_or_register);
        await("profile screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        CompleteUserInformationActivity profile = next(login);
        type(profile, R.id.et_user_name, "小林老师");
        type(profile, R.id.et_user_school, "阳光幼儿园");
        click(profile, R.id.tv_sure);
        await("logged in", () -> LoginUtil.isLogin(main));

        // The me tab refreshes on its own after the profile is saved, so the test waits until the
        // nickname appears in its texts.
        await("me tab shows the user", () -> texts(me.getView()).contains("小林老师"));
        Store.Account account = server.store().account(mobile);
        assertEquals("852", account.telExt);
        assertEquals("阳光幼儿园", account.university);
    }

    /**
     * The first attempt uses a password the seeded account does not have, so the backend's refusal
     * is shown; the log check only proves that the aes-key endpoint was requested before this
     * point.
     */
    @Test
    public void passwordLoginShowsTheBackendsRefusalAndAResetPasswordReplacesTheOldOne() {
        VerifyCodeLoginActivity codeLogin = start(VerifyCodeLoginActivity.class);
        click(codeLogin, R.id.tv_account_password_login);
        AccountPasswordLoginActivity login = next(codeLogin);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        type(login, R.id.et_name, SEED_MOBILE);
        type(login, R.id.et_pwd, "Passw0rd!");
        assertEquals("账号或密码错误", toastAfter(login.findViewById(R.id.tv_login)));
        assertTrue("the key exchange ran first", server.store().log().stream().anyMatch(l -> l.contains("/api/security/aes-key")));

        click(login, R.id.tv_forget_password);
        ResetActivity reset = next(login);
        type(reset, R.id.et_tel, SEED_MOBILE);
        type(reset, R.id.et_password, "N3wPassword");
        type(reset, R.id.et_verificationCode, smsCode(reset, R.id.btn_get_code, SEED_MOBILE));
        click(reset, R.id.btn_finish);
        await("reset", reset::isFinishing);

        // After the reset the seeded password fails with the same refusal, and only the new one
        // logs in, on the same password screen left open under the finished reset screen.
        type(login, R.id.et_pwd, SEED_PASSWORD);
        assertEquals("账号或密码错误", toastAfter(login.findViewById(R.id.tv_login)));
        type(login, R.id.et_pwd, "N3wPassword");
        click(login, R.id.tv_login);
        await("logged in", () -> LoginUtil.isLogin(login));
        assertEquals("林老师", LoginUtil.getNickName(login));
        assertTrue(login.isFinishing());
        // The code-login screen finishes only when it receives the password screen's result, which
        // is why that result is handed back by hand.
        returnResult(login, codeLogin);
        assertTrue("the code-login screen closes with it", codeLogin.isFinishing());
    }

    @Test
    public void anAccountMadeByCodeLoginHasNoPasswordUntilItResetsOne() {
        String mobile = "13900001111";
        // The helper leaves the new account logged in; exitApp runs on its profile screen so that
        // the password attempts start logged out.
        LoginUtil.exitApp(codeLogin(mobile, "张老师"));

        AccountPasswordLoginActivity login = start(AccountPasswordLoginActivity.class);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        type(login, R.id.et_name, mobile);
        type(login, R.id.et_pwd, "whatever1");
        assertEquals("该账号未设置密码，请使用验证码登录", toastAfter(login.findViewById(R.id.tv_login)));

        ResetActivity reset = start(ResetActivity.class);
        type(reset, R.id.et_tel, mobile);
        type(reset, R.id.et_password, "abc");
        // Three characters are under the five-character minimum, so the reset is refused before
        // any code has even been requested.
        assertEquals("密码不能少于5个字符", toastAfter(reset.findViewById(R.id.btn_finish)));
        type(reset, R.id.et_password, "Zhang2024");
        type(reset, R.id.et_verificationCode, smsCode(reset, R.id.btn_get_code, mobile));
        click(reset, R.id.btn_finish);
        await("reset", reset::isFinishing);

        // The account name passed here is the nickname, not the mobile; the user id check then
        // ties this login to the account made for that mobile.
        loginWithPassword("张老师", "Zhang2024");
        assertEquals(server.store().account(mobile).id, LoginUtil.getUserId(login));
    }

    /**
     * The same WeChat button first answers with the agree-first toast and then, after the terms
     * are agreed, with the sign-in error; neither tap, nor the one-tap button, may close the
     * screen.
     */
    @Test
    public void weChatAndOneTapSignInAnswerUnavailableAndTheCodeLoginStaysUsable() {
        VerifyCodeLoginActivity login = start(VerifyCodeLoginActivity.class);
        assertEquals("请先阅读并同意服务协议和隐私政策", toastAfter(login.findViewById(R.id.tv_weChat_login)));
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        // The test device has no WeChat app installed, so the sign-in fails and its error code and
        // message are shown as the toast.
        assertEquals("登录失败：错误码：2008 错误信息：没有安装应用", toastAfter(login.findViewById(R.id.tv_weChat_login)));
        assertEquals("当前环境暂不支持一键登录，请使用验证码登录", toastAfter(login.findViewById(R.id.tv_quick_login)));
        assertFalse(login.isFinishing());

        type(login, R.id.et_phone, SEED_MOBILE);
        type(login, R.id.et_verification_code, smsCode(login, R.id.tv_get_code, SEED_MOBILE));
        click(login, R.id.tv_login_or_register);
        await("logged in", () -> LoginUtil.isLogin(login));
        assertEquals("林老师", LoginUtil.getNickName(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void bindPhoneBindsTheWeChatIdentityToTheAccountOfTheNumber() {
        BindPhoneActivity bind = start(BindPhoneActivity.class, weChatIdentity("wx-open-7", "wx-union-7"));
        type(bind, R.id.et_phone, SEED_MOBILE);
        // The code is sent to the seeded number and then typed against a different number, so the
        // backend refuses the pair as not matching.
        String code = smsCode(bind, R.id.tv_get_code, SEED_MOBILE);
        type(bind, R.id.et_phone, "13800138001");
        type(bind, R.id.et_verification_code, code);
        assertEquals("您输入的手机号与验证码不匹配，请重新请求", toastAfter(bind.findViewById(R.id.tv_bind)));

        // Going back to the number the code was sent to binds the identity to the existing
        // account; the stored openid proves it.
        type(bind, R.id.et_phone, SEED_MOBILE);
        click(bind, R.id.tv_bind);
        await("logged in", () -> LoginUtil.isLogin(bind));
        assertEquals("林老师", LoginUtil.getNickName(bind));
        assertEquals("wx-open-7", server.store().account(SEED_MOBILE).openid);
        assertTrue(bind.isFinishing());
    }

    /**
     * A number with no account makes the backend create one holding the WeChat identity; the
     * profile screen follows, as it does after a first code login.
     */
    @Test
    public void bindingAFreeNumberCompletesTheProfileOfANewAccountHoldingTheWeChatIdentity() {
        String mobile = "13700002222";
        BindPhoneActivity bind = start(BindPhoneActivity.class, weChatIdentity("wx-open-9", "wx-union-9"));
        type(bind, R.id.et_phone, mobile);
        type(bind, R.id.et_verification_code, smsCode(bind, R.id.tv_get_code, mobile));
        click(bind, R.id.tv_bind);
        await("profile screen", () -> shadowOf(bind).peekNextStartedActivity() != null);
        CompleteUserInformationActivity profile = next(bind);
        type(profile, R.id.et_user_name, "王老师");
        type(profile, R.id.et_user_school, "星星幼儿园");
        click(profile, R.id.tv_sure);
        await("logged in", () -> LoginUtil.isLogin(profile));
        Store.Account account = server.store().account(mobile);
        assertEquals("王老师", account.nickname);
        assertEquals("wx-union-9", account.unionid);
    }

    /** What the login screens hand BindPhoneActivity for a WeChat user with no phone yet. */
    private static Intent weChatIdentity(String openid, String unionid) {
        // The openid and unionid passed in are what the bind tests later find on the stored
        // account; the other fields are fixed for every call.
        EncodeCompleteUserInfoBean bean = new EncodeCompleteUserInfoBean();
        bean.setIs_bind("1");
        bean.setOpenid(openid);
        bean.setAccess_token("wx-access-token");
        bean.setUnionid(unionid);
        bean.setAvatar("");
        bean.setBind_type("weixinmob");
        return new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra("intent_complete_user_info_bean", bean);
    }

    /**
     * Each protocol call returns the screen's title and its loaded page joined by a space; the
     * settings links are reached through the me tab, and the payment link needs a logged-in user
     * on a lesson's order screen.
     */
    @Test
    public void protocolPagesOpenFromTheLoginSettingsAndOrderScreensWithTheirPages() {
        VerifyCodeLoginActivity login = start(VerifyCodeLoginActivity.class);
        assertEquals("服务协议 https://www.sampleacademy.example/page/51", protocol(login, R.id.btn_service_protocol));
        assertEquals("隐私政策 https://www.sampleacademy.example/page/52", protocol(login, R.id.btn_secrete_protocol));

        MainActivity main = start(MainActivity.class);
        click(tappable(main.getWindow().getDecorView(), "个人中心"));
        click(fragment(main, MyCenter_Fragment.class).getView().findViewById(R.id.rl_setting));
        SetActivity settings = next(main);
        assertEquals("隐私政策 https://www.sampleacademy.example/page/52", protocol(settings, R.id.rl_privacy_policy));
        assertEquals("敏感权限说明 https://www.sampleacademy.example/page/50", protocol(settings, R.id.rl_sensitive_permission));
        assertEquals("服务协议 https://www.sampleacademy.example/page/51", protocol(settings, R.id.rl_user_service));

        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        // The course id and source are stored before goLessonDetailActivity builds the detail
        // intent, the same order addToCartFromDetail uses.
        LoginUtil.setCourseId(main, "2");
        LoginUtil.setSource(main, "other");
        HomeLessonPhoneDetailActivity detail = start(HomeLessonPhoneDetailActivity.class, LoginUtil.goLessonDetailActivity(main));
        // The buy button's text shows up only once the lesson has loaded from the backend, so
        // tv_order is tapped after that.
        await("lesson loaded", () -> texts(detail).contains("立即购买"));
        click(detail, R.id.tv_order);
        SubmitShopCarOrderActivity order = next(detail);
        assertEquals("支付协议 https://www.sampleacademy.example/page/53", protocol(order, R.id.ll_safe_deal));
    }

    /** Pad: each link of the login dialog opens its own page, on the code panel and on the password panel. */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void padLoginDialogLinksOpenTheirOwnPages() {
        // In the xlarge-land configuration goActivityLogin shows a dialog instead of a screen, so
        // the links are looked up inside the dialog, and protocol is given main because main
        // starts the page.
        MainActivity main = start(MainActivity.class);
        LoginUtil.goActivityLogin(main, main);
        await("pad login dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog login = ShadowDialog.getLatestDialog();
        assertEquals("服务协议 https://www.sampleacademy.example/page/51", protocol(main, login.findViewById(R.id.btn_service_protocol)));
        assertEquals("隐私政策 https://www.sampleacademy.example/page/52", protocol(main, login.findViewById(R.id.btn_secrete_protocol)));
        click(login.findViewById(R.id.tv_account_password_login));                  // the password panel
        // After switching panels the links are looked up again by the same ids, so the password
        // panel has to reuse them.
        assertEquals("服务协议 https://www.sampleacademy.example/page/51", protocol(main, login.findViewById(R.id.btn_service_protocol)));
        assertEquals("隐私政策 https://www.sampleacademy.example/page/52", protocol(main, login.findViewById(R.id.btn_secrete_protocol)));
    }

    /** Taps a protocol entry: the title and the page the protocol screen it opens loads. */
    private String protocol(Activity from, int entry) {
        // Looks the entry up in the activity's own layout; dialogs use the View overload directly.
        return protocol(from, from.findViewById(entry));
    }

    private String protocol(Activity from, View entry) {
        click(entry);
        ProtocolActivity page = next(from);
        // The WebView shadow records the last URL loaded; a title "T" and URL "U" give "T U".
        return text(page, R.id.tv_top_title) + " " + shadowOf((WebView) page.findViewById(R.id.wv_WebView)).getLastLoadedUrl();
    }

    @Test
    public void registerThenLogInOnTheOtherVersionScreensMovesOldDownloadsIntoTheUsersStore() throws Exception {
        // The download tables and the playlist file must exist before the login screen starts,
        // because the login that follows is what moves them.
        File oldPlaylist = oldDownloads();
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity register = next(login);
        type(register, R.id.et_tel, SEED_MOBILE);
        // A number that already has an account is refused as soon as a code is asked for.
        assertEquals("该手机号已注册", toastAfter(register.findViewById(R.id.btn_get_code)));
        String mobile = "13600003333";
        type(register, R.id.et_tel, mobile);
        passTime(60_000);
        type(register, R.id.et_verificationCode, smsCode(register, R.id.btn_get_code, mobile));
        type(register, R.id.et_password, "Zhao2024");
        type(register, R.id.et_name, "赵老师01");
        click(register, R.id.btn_register);
        await("registered", register::isFinishing);
        assertTrue(LoginUtil.isLogin(register));
        // Logging out here makes the password login on LoginActivity a fresh one, which is what
        // moves the seeded downloads.
        LoginUtil.exitApp(login);

        type(login, R.id.et_name, mobile);
        type(login, R.id.et_pwd, "Zhao2024");
        click(login, R.id.btn_login);
        await("logged in", login::isFinishing);
        String userId = server.store().account(mobile).id;
        assertEquals(userId, LoginUtil.getUserId(login));

        // Each user's downloads live in a GreenDao database named "dbDownloaded" plus the user id,
        // for example "dbDownloaded7" for id "7". Only row 501, status 5, moves; row 502, status
        // 2, does not, and the course and lesson names come from MyBusinessInfLocal.
        List<M3U8Task> moved = GreenDaoUtils.getInstance(login, "dbDownloaded" + userId).loadAll();
        assertEquals("only the finished download moves", 1, moved.size());
        assertEquals("2 501 幼儿园班级管理实战 第1课 开学第一周 5",
                moved.get(0).getCourseId() + " " + moved.get(0).getVideoId() + " " + moved.get(0).getName() + " "
                        + moved.get(0).getTitle() + " " + moved.get(0).getState());
        // The old playlist file must be gone and a file named local.m3u8 must appear anywhere
        // under the user's cache folder; find searches every level.
        File store = new File(StorageUtils.getCacheDirectory(login), userId);
        await("playlist moved", () -> !oldPlaylist.exists() && find(store, "local.m3u8") != null);
        // sqlite_master lists a table by name, so a count of zero means download_info was dropped
        // from download_info.db.
        try (SQLiteDatabase db = login.openOrCreateDatabase("download_info.db", 0, null);
             Cursor old = db.rawQuery("SELECT name FROM sqlite_master WHERE name = ?", new String[]{"download_info"})) {
            assertEquals("the old table is gone", 0, old.getCount());
        }
    }

    /** A password login also moves an old download whose course and lesson the old names table lacks. */
    @Test
    public void passwordLoginMovesAnOldDownloadOfAnUnnamedCourse() throws Exception {
        // Reuses the same seeding, then adds video 903 under folder old/9, for which the names
        // table has no course or lesson row.
        Context app = RuntimeEnvironment.getApplication();
        oldDownloads();
        try (SQLiteDatabase downloads = app.openOrCreateDatabase("download_info.db", 0, null)) {
            // Values fill the columns in table order: _id, supportRanges 1, createAt 0, uri, path,
            // size 1024, progress 100, status 5.
            downloads.execSQL("INSERT INTO download_info VALUES (?, 1, 0, ?, ?, 1024, 100, 5)",
                    new Object[]{903, "http://old.example/903.m3u8", new File(app.getFilesDir(), "old/9/903.m3u8").getPath()});
        }
        AccountPasswordLoginActivity login = start(AccountPasswordLoginActivity.class);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        type(login, R.id.et_name, SEED_MOBILE);
        type(login, R.id.et_pwd, SEED_PASSWORD);
        click(login, R.id.tv_login);
        await("logged in", login::isFinishing);
        String userId = server.store().account(SEED_MOBILE).id;
        // Keeps the last task whose video id is 903; if none moved, unnamed stays null and the
        // assertion below throws.
        M3U8Task unnamed = null;
        for (M3U8Task task : GreenDaoUtils.getInstance(login, "dbDownloaded" + userId).loadAll()) {
            unnamed = "903".equals(task.getVideoId()) ? task : unnamed;
        }
        // Course id 9 appears only in the path's folder, and with no name row the title is empty,
        // so the joined text is "9 " with a trailing space.
        assertEquals("9 ", unnamed.getCourseId() + " " + unnamed.getTitle());
    }

    /** An older version's download records: a finished and an unfinished lesson video of course 2. */
    private File oldDownloads() throws Exception {
        // Only 501's playlist is written, and it holds a single line; 502's path points at a file
        // that is never created.
        Context app = RuntimeEnvironment.getApplication();
        File playlist = new File(app.getFilesDir(), "old/2/501.m3u8");
        playlist.getParentFile().mkdirs();
        Files.write(playlist.toPath(), "#EXTM3U\n".getBytes(StandardCharsets.UTF_8));
        try (SQLiteDatabase names = app.openOrCreateDatabase("download_data.db", 0, null);
             SQLiteDatabase downloads = app.openOrCreateDatabase("download_info.db", 0, null)) {
            // One table holds the names of both the course (id 2) and its lessons (501, 502),
            // keyed by id, all with the same icon.
            names.execSQL("CREATE TABLE MyBusinessInfLocal (icon VARCHAR, id INTEGER, name VARCHAR, url VARCHAR, PRIMARY KEY (id))");
            String[][] rows = {{"2", "幼儿园班级管理实战"}, {"501", "第1课 开学第一周"}, {"502", "第2课 常规培养"}};
            for (String[] row : rows) {
                names.execSQL("INSERT INTO MyBusinessInfLocal (icon, id, name, url) VALUES (?, ?, ?, ?)",
                        new Object[]{"cover-2.png", row[0], row[1], ""});
            }
            downloads.execSQL("CREATE TABLE download_info (_id integer PRIMARY KEY NOT NULL, supportRanges integer NOT NULL,"
                    + " createAt long NOT NULL, uri varchar(255) NOT NULL, path varchar(255) NOT NULL, size long NOT NULL,"
                    + " progress long NOT NULL, status integer NOT NULL)");
            // Status 5 marks the finished download and status 2 the unfinished one, as the
            // register test's "only the finished download moves" expects.
            Object[][] videos = {{501, "http://old.example/501.m3u8", playlist.getPath(), 5},
                    {502, "http://old.example/502.m3u8", playlist.getParent() + "/502.m3u8", 2}};
            for (Object[] v : videos) {
                downloads.execSQL("INSERT INTO download_info VALUES (?, 1, 0, ?, ?, 1024, 100, ?)", new Object[]{v[0], v[1], v[2], v[3]});
            }
        }
        return playlist;
    }

    /**
     * Depth-first search that returns the first file with that name; listFiles gives null for a
     * missing folder, which counts as no match, so the playlist await keeps polling until the
     * folder exists.
     */
    private static File find(File dir, String name) {
        File[] files = dir.listFiles();
        for (File f : files == null ? new File[0] : files) {
            File hit = f.isDirectory() ? find(f, name) : name.equals(f.getName()) ? f : null;
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    @Test
    public void selectLearnFieldAsksFourQuestionsStoresTheAnswersAndRecordsNextTime() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        SelectLearnFieldActivity field = start(SelectLearnFieldActivity.class);
        await("questions", () -> texts(field).contains("1、您目前的身份是？"));
        assertTrue(texts(field).containsAll(Arrays.asList("2、您的教龄是？", "3、您最希望提升哪方面？", "4、您感兴趣的领域/方向？（多选）")));
        // Confirming with nothing chosen is refused with a toast, and the screen stays open.
        assertEquals("每道题请选择至少一个答案~", toastAfter(field.findViewById(R.id.tv_sure)));

        click(tappable(field.findViewById(R.id.sv_step_one), "小学教师"));
        click(tappable(field.findViewById(R.id.sv_step_two), "1-3年"));
        click(tappable(field.findViewById(R.id.sv_step_three), "班级管理"));
        click(tappable(field.findViewById(R.id.sv_step_three), "沟通能力"));
        click(tappable(field.findViewById(R.id.sv_step_four), "家庭教育"));
        click(tappable(field.findViewById(R.id.sv_step_four), "亲子沟通"));
        click(tappable(field.findViewById(R.id.sv_step_four), "儿童心理"));
        click(field, R.id.tv_sure);
        await("answered", field::isFinishing);
        // The first three questions are stored as choices under q1 to q3, while the fourth
        // question's picks are stored only as label ids.
        assertEquals("{\"question\":[{\"id\":\"q1\",\"choice\":[\"小学教师\"]},{\"id\":\"q2\",\"choice\":[\"1-3年\"]},"
                        + "{\"id\":\"q3\",\"choice\":[\"班级管理\",\"沟通能力\"]}],\"label\":[\"4\",\"7\",\"8\"]}",
                server.store().account(SEED_MOBILE).questionnaire.toString());
        assertEquals("the labels picked, not the field", Arrays.asList("7", "8"), server.store().account(SEED_MOBILE).interestLabels);

        SelectLearnFieldActivity later = start(SelectLearnFieldActivity.class);
        click(later, R.id.tv_next_time);
        assertTrue(later.isFinishing());
        // Now in seconds plus six days (518400 s): a close time past this is more than six days
        // out, for example now 1000000 gives 1518400.
        long weekAhead = System.currentTimeMillis() / 1000 + 6 * 86400;
        await("next time recorded", () -> server.store().account(SEED_MOBILE).questionnaireCloseTime > weekAhead);

        server.stop();                              // no network: the questions never come
        // With the server gone the question request fails; the screen must show the failure toast
        // and hide its loading view.
        SelectLearnFieldActivity offline = start(SelectLearnFieldActivity.class);
        await("failure told", () -> "请求失败，请检查网络后重试~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, offline.findViewById(R.id.ll_loading_view).getVisibility());
    }

    /** A first login by SMS code on the code-login screen, completing the profile with the nickname. */
    private Activity codeLogin(String mobile, String nickname) {
        // Used for numbers with no account yet, so the code login always leads on to the profile
        // screen.
        VerifyCodeLoginActivity login = start(VerifyCodeLoginActivity.class);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_verification_code, smsCode(login, R.id.tv_get_code, mobile));
        click(login, R.id.tv_login_or_register);
        await("profile screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        CompleteUserInformationActivity profile = next(login);
        type(profile, R.id.et_user_name, nickname);
        type(profile, R.id.et_user_school, "实验幼儿园");
        click(profile, R.id.tv_sure);
        await("logged in", () -> LoginUtil.isLogin(profile));
        // Returned so that callers have a live screen to log out from.
        return profile;
    }

    /** Taps the screen's get-code button and, once the screen has the answer, reads the code the backend sent. */
    private String smsCode(Activity screen, int getCode, String mobile) {
        // Asserting the success toast first makes a refused request fail here, instead of the test
        // reading a code that was never sent.
        assertEquals("获取成功", toastAfter(screen.findViewById(getCode)));
        return server.store().lastSmsCode(mobile);
    }

    /** Taps the view and answers the toast it leads to. */
    private String toastAfter(View view) {
        // Clears earlier toasts so the await cannot be met by one shown before this tap; if a tap
        // shows several, the last one is returned.
        ShadowToast.reset();
        click(view);
        await("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** What a user taps to choose the item showing the text: the nearest view that takes taps. */
    private static View tappable(View root, String shown) {
        // Preconditions: some view must show exactly this text, and one of its ancestors must take
        // clicks; otherwise this throws.
        View v = find(root, shown);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View find(View root, String shown) {
        // contentEquals compares the whole text, so spans do not matter but a partial match does
        // not count.
        if (root instanceof TextView && shown.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), shown);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    private static void returnResult(Activity finished, Activity caller) {
        // Robolectric matches the finished screen's own start intent to the caller's pending
        // request to find its request code, then delivers the finished screen's result code and
        // data.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        // Runs the work that onActivityResult posted, so the caller's screen is updated before the
        // test reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
