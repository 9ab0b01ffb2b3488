/*
 * Drives the account-security and account-cancellation screens under Robolectric against the
 * backend server the base class holds, checking both what the screens show and what the backend's
 * store then records. Each test logs in with the seeded mobile and password, then reaches the
 * security screen from the settings screen through openSecurity, or the cancellation conditions
 * through openCancellation. The private helpers share one pattern: a tap, then a wait on something
 * observable (a started activity, a toast count or a text), then a read of the result. Tests that
 * need an unbound e-mail, a WeChat binding or a privileged account change the seeded account in
 * the store before logging in, because the screens load that state from the backend.
 */
package com.calrorio.shenlxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.calrorio.shenlxy.ui.enter.activity.AccountPasswordLoginActivity;
import com.calrorio.shenlxy.ui.mine.activity.AccountSecurityActivity;
import com.calrorio.shenlxy.ui.mine.activity.SetActivity;
import com.calrorio.shenlxy.utils.net.LoginUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import backend.Store;

/** Account security and account cancellation, from the settings screen. */
public class SecurityJobTest extends JobTestBase {

    /**
     * The text of the password-verification row; whether a verification list's texts contain it
     * tells which ways of verifying that list offers.
     */
    private static final String PASSWORD_ROW = "使用示例平台登录密码验证";

    /** The state shown; the phone verified by SMS code (a wrong code refused), then changed. */
    @Test
    public void phoneChangedAfterPhoneCodeCheck() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        AccountSecurityActivity security = openSecurity();
        assertTrue(texts(security).containsAll(Arrays.asList("138****8000", "li****@example.com", "修改密码")));
        Activity auth = open(security, R.id.rl_tel);
        assertFalse(texts(auth).contains(PASSWORD_ROW));
        Activity verify = open(auth, R.id.rl_tel);
        String code = requestCode(verify, () -> server.store().lastSmsCode(SEED_MOBILE));
        // A code sure to differ from the sent one: a sent 000000 gives 111111 and any other code
        // gives 000000, so the backend must answer 验证码错误.
        type(verify, R.id.et_verificationCode, code.equals("000000") ? "111111" : "000000");
        refused(verify, R.id.tv_go_verify, "验证码错误");
        type(verify, R.id.et_verificationCode, code);
        // submit rather than open, because the change screen starts only after the backend accepts
        // the code, not straight from the tap.
        Activity change = submit(verify, R.id.tv_go_verify);

        type(change, R.id.et_phone, "13900139000");
        // The new number needs its own code, since the backend sends bind codes to the new number,
        // so the code is read for 13900139000.
        type(change, R.id.et_verificationCode, requestCode(change, () -> server.store().lastSmsCode("13900139000")));
        click(change, R.id.tv_sure_alert);
        await("phone changed", change::isFinishing);
        assertEquals("13900139000", server.store().accountById("1").mobile);
        assertTrue(auth.isFinishing());
        // The masked form keeps the first three and last four digits: 13900139000 shows as
        // 139****9000.
        await("new state shown", () -> texts(security).contains("139****9000"));
    }

    /** Verified by password (a wrong one refused), the password changed; the new one logs in. */
    @Test
    public void passwordChangedAfterPasswordCheck() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        AccountSecurityActivity security = openSecurity();
        Activity auth = open(security, R.id.rl_password);
        assertTrue(texts(auth).contains(PASSWORD_ROW));
        Activity verify = open(auth, R.id.rl_password);
        // refused expects 密码错误, so this password must differ from SEED_PASSWORD.
        type(verify, R.id.et_password, "Passw0rd!");
        refused(verify, R.id.tv_go_verify, "密码错误");
        type(verify, R.id.et_password, SEED_PASSWORD);
        Activity change = submit(verify, R.id.tv_go_verify);

        type(change, R.id.et_password, "N3wSecret");
        click(change, R.id.tv_sure_alert);
        await("password changed", change::isFinishing);
        // Logging out and logging in again with the new password shows the backend stored it.
        LoginUtil.exitApp(security);
        loginWithPassword(SEED_MOBILE, "N3wSecret");
    }

    /** Verified by an e-mailed code, the e-mail changed (asking a code with no address refused). */
    @Test
    public void emailChangedAfterEmailCodeCheck() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        AccountSecurityActivity security = openSecurity();
        // The e-mail row is tapped twice: on the security screen, then on the verification list to
        // pick the e-mailed code.
        Activity verify = open(open(security, R.id.rl_email), R.id.rl_email);
        type(verify, R.id.et_verificationCode, requestCode(verify, () -> server.store().lastEmailCode("lin@example.com")));
        Activity change = submit(verify, R.id.tv_go_verify);

        // The field is still empty here, and the expected 请输入邮箱 differs from the backend's
        // 请输入正确的邮箱 refusal, so it is the app's own prompt, given before any request; hence no wait
        // on a toast count.
        click(change, R.id.btn_get_code);
        assertEquals("请输入邮箱", String.valueOf(ShadowToast.getTextOfLatestToast()));
        type(change, R.id.et_email, "teacher.lin@example.org");
        type(change, R.id.et_verificationCode, requestCode(change, () -> server.store().lastEmailCode("teacher.lin@example.org")));
        click(change, R.id.tv_sure_alert);
        await("e-mail changed", change::isFinishing);
        assertEquals("teacher.lin@example.org", server.store().accountById("1").email);
        await("new state shown", () -> texts(security).contains("tea****@example.org"));
    }

    /** An unbound e-mail shows as such and offers no e-mail check; a password change offers a password check. */
    @Test
    public void verificationOffersOnlyWhatIsBound() {
        // The seeded account (id 1) loses its e-mail before login, so the backend's security
        // answer reports the e-mail with is_bind 0.
        server.store().accountById("1").email = "";
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        AccountSecurityActivity security = openSecurity();
        assertTrue(texts(security).contains("未绑定"));
        List<String> forPhone = texts(open(security, R.id.rl_tel));
        assertTrue(forPhone.contains("使用手机号 138****8000 验证"));
        assertFalse(forPhone.stream().anyMatch(t -> t.startsWith("使用邮箱")) || forPhone.contains(PASSWORD_ROW));
        assertTrue(texts(open(security, R.id.rl_password)).contains(PASSWORD_ROW));
    }

    /** Conditions checked, identity verified by SMS code, the request submitted and its number shown; no login after. */
    @Test
    public void accountCancelledAndNoLongerLogsIn() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        Activity one = openCancellation();
        assertTrue("what is cleared, and the way on", one.findViewById(R.id.ll_describe).isShown()
                && ((ViewGroup) one.findViewById(R.id.ll_describe)).getChildCount() > 0 && onScreen(one, R.id.tv_start_cancel));
        assertTrue(((ImageView) one.findViewById(R.id.iv_top_turn)).getDrawable() != null && onScreen(one, R.id.iv_top_turn));
        Activity choice = open(one, R.id.tv_start_cancel);
        Activity verify = open(choice, R.id.rl_tel);
        type(verify, R.id.et_verificationCode, requestCode(verify, () -> server.store().lastSmsCode(SEED_MOBILE)));
        Activity cancel = submit(verify, R.id.tv_go_verify);
        assertTrue(texts(cancel).contains("138****8000"));
        Activity result = submit(cancel, R.id.tv_sure_cancel);

        Store.Account account = server.store().accountById("1");
        assertTrue(account.cancelled);
        assertTrue(texts(result).contains(account.cancelCode) && onScreen(result, R.id.tv_turn));
        assertFalse(LoginUtil.isLogin(result));
        AccountPasswordLoginActivity login = start(AccountPasswordLoginActivity.class);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        type(login, R.id.et_name, SEED_MOBILE);
        type(login, R.id.et_pwd, SEED_PASSWORD);
        // The backend's password login skips cancelled accounts when it looks one up, so the
        // answer is 账号不存在 and not a wrong-password refusal.
        refused(login, R.id.tv_login, "账号不存在");
        assertFalse(LoginUtil.isLogin(login));
    }

    /** A WeChat-bound account cancels the binding first, then verifies by e-mail and cancels. */
    @Test
    public void weChatBindingCancelledBeforeCancellation() {
        // A seeded openid makes the backend's cancellation check report is_bind "1", and its
        // cancel call refuses until the binding is removed.
        server.store().accountById("1").openid = "wx-openid-1";
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        Activity two = open(openCancellation(), R.id.tv_start_cancel);
        assertFalse(texts(two).contains("下一步"));
        assertTrue(onScreen(two, R.id.tv_turn));
        click(two, R.id.tv_unbind);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        await("unbound", () -> texts(two).contains("下一步"));
        // The backend's unbind sets openid to null, not to an empty string, hence assertNull.
        assertNull(server.store().accountById("1").openid);

        Activity verify = open(open(two, R.id.tv_next), R.id.rl_email);
        type(verify, R.id.et_verificationCode, requestCode(verify, () -> server.store().lastEmailCode("lin@example.com")));
        Activity cancel = submit(verify, R.id.tv_go_verify);
        submit(cancel, R.id.tv_sure_cancel);
        assertTrue(server.store().accountById("1").cancelled);
    }

    /** A privileged account is told it cannot be cancelled and gets no start button. */
    @Test
    public void privilegedAccountCannotStartCancellation() {
        // With staff set, the backend's check answers is_student "0" and its cancel call refuses
        // the account.
        server.store().accountById("1").staff = true;
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        AccountSecurityActivity security = openSecurity();
        click(security, R.id.rl_cancel_account);
        Activity one = next(security);
        await("conditions", () -> texts(one).contains("对不起，当前为权限账号！"));
        assertFalse(texts(one).contains("申请注销"));
        assertTrue(onScreen(one, R.id.tv_turn));
    }

    private AccountSecurityActivity openSecurity() {
        SetActivity set = start(SetActivity.class);
        AccountSecurityActivity security = open(set, R.id.rl_accountSecurity);
        // The binding text stays empty until the backend's security answer arrives, so callers
        // start from a screen already filled once.
        await("binding state", () -> text(security, R.id.tv_tel_is_bind).length() > 0);
        return security;
    }

    private Activity openCancellation() {
        Activity one = open(openSecurity(), R.id.rl_cancel_account);
        await("conditions", () -> texts(one).contains("将138****8000帐号注销"));
        return one;
    }

    /** Whether the whole view lies on the screen. */
    private static boolean onScreen(Activity screen, int id) {
        View v = screen.findViewById(id);
        Rect shown = new Rect();
        // getGlobalVisibleRect gives the visible part of the view; a visible height equal to the
        // full height, and above zero, means the view is neither cut off at the top or bottom nor
        // empty.
        return v.isShown() && v.getGlobalVisibleRect(shown) && shown.height() == v.getHeight() && v.getHeight() > 0;
    }

    /** Taps the view and starts the screen it opens. */
    private <A extends Activity> A open(Activity from, int id) {
        click(from, id);
        return next(from);
    }

    /** Taps a button whose request, once answered, opens the next screen; starts that screen. */
    private <A extends Activity> A submit(Activity from, int id) {
        click(from, id);
        // peekNextStartedActivity only looks and takes nothing, so next can still take the same
        // activity afterwards.
        await("next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    /** Taps "get code", waits for the app to take the reply, and returns the code the backend sent. */
    private String requestCode(Activity screen, Supplier<String> sent) {
        // The count is taken before the tap, so an earlier toast is not mistaken for this reply.
        int toasts = ShadowToast.shownToastCount();
        click(screen, R.id.btn_get_code);
        await("code reply", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("获取成功", ShadowToast.getTextOfLatestToast());
        return sent.get();
    }

    /** Taps the button and waits for the refusal the backend gives; no screen opens. */
    private void refused(Activity screen, int id, String message) {
        int toasts = ShadowToast.shownToastCount();
        click(screen, id);
        await("refusal", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // With no started activity waiting, the refusal has kept the user on the same screen.
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }
}
