/*
 * Robolectric tests that drive the lesson centre, study centre and certificate screens against the
 * backend kept by server.store(), and check both what the screens show and what the store records.
 * Each test starts an activity, waits with await until the expected texts appear, and acts by
 * tapping views by their visible text. The helpers at the end find fragments nested under child
 * fragment managers, find list rows, open filter popups, buy lessons through the order flow, and
 * drag rows with made-up touch events. Store fields are changed directly between steps to set up a
 * case, and a fresh MainActivity is started so that the screens load that state again.
 */
package com.calrorio.shenlxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.calrorio.shenlxy.ui.course.activity.AlterCertificateActivity;
import com.calrorio.shenlxy.ui.course.activity.AlterCertificateDetailActivity;
import com.calrorio.shenlxy.ui.course.activity.MyCertificateActivity;
import com.calrorio.shenlxy.ui.course.activity.RelatedLessonActivity;
import com.calrorio.shenlxy.ui.course.fragment.AllCertificateFragment;
import com.calrorio.shenlxy.ui.course.fragment.MyCourse_Big_Fragment;
import com.calrorio.shenlxy.ui.course.fragment.MyCourse_Open_Fragment;
import com.calrorio.shenlxy.ui.course.fragment.MyCourse_OutLine_Fragment;
import com.calrorio.shenlxy.ui.course.fragment.SearchCertificateFragment;
import com.calrorio.shenlxy.ui.enter.activity.MainActivity;
import com.calrorio.shenlxy.ui.enter.activity.VerifyCodeLoginActivity;
import com.calrorio.shenlxy.ui.home.activity.HomeLessonPhoneDetailActivity;
import com.calrorio.shenlxy.ui.home.activity.OpenLessonPhoneDetailActivity;
import com.calrorio.shenlxy.ui.home.activity.SubmitShopCarOrderActivity;
import com.calrorio.shenlxy.ui.lessoncenter.fragment.LessonCenterBigFragment;
import com.calrorio.shenlxy.ui.lessoncenter.fragment.LessonCenterOpenFragment;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The lesson centre tab, the study centre tab, certificates. */
public class CentreJobTest extends JobTestBase {

    /** A home label opens the lesson centre on its field; the filter narrows by fields and stage. */
    @Test
    public void homeLabelOpensLessonCentreOnItsFieldAndTheFilterNarrowsIt() {
        MainActivity main = start(MainActivity.class);
        await("home", () -> texts(main).contains("幼儿园班级管理实战"));
        // tap finds the view showing the text and climbs to its nearest clickable parent; child
        // then waits until the lesson centre fragment exists and has a view.
        tap(main.getWindow().getDecorView(), "小学教育");
        LessonCenterBigFragment big = child(main, LessonCenterBigFragment.class);
        // Both halves are needed: the field's lesson must appear and the home lesson must be gone,
        // which shows that the list was replaced by the filtered result rather than added to.
        await("field 小学教育", () -> texts(big.getView()).contains("小学语文课堂设计")
                && !texts(big.getView()).contains("幼儿园班级管理实战"));
        assertTrue(texts(big.getView()).containsAll(Arrays.asList("全部阶段", "小学教育")));

        View popup = filter(big);
        tap(popup, "学前教育");
        tap(popup, "教师资格");
        // The home label already chose 小学教育, and 学前教育 and 教师资格 were added, so three fields are
        // held and 家庭教育 would be the fourth.
        tap(popup, "家庭教育");                                  // a fourth field is refused
        assertTrue(ShadowToast.showedToast("最多选择3个领域标签"));
        // Tapping a chosen field again removes it, which leaves 小学教育 and 学前教育 with the stage 入门
        // still to be picked.
        tap(popup, "教师资格");                                  // and a chosen one taken back
        tap(popup, "入门");
        tap(popup, "确定");
        await("fields 学前/小学, stage 入门", () -> texts(big.getView()).contains("幼儿园环境创设")
                && !texts(big.getView()).contains("小学语文课堂设计"));
        // The texts include the header chips as well as the lesson titles, so 教师资格 being absent
        // shows that the removed field never reached the applied filter.
        List<String> shown = texts(big.getView());
        assertTrue(shown.containsAll(Arrays.asList("入门", "学前教育", "小学教育", "幼儿园班级管理实战")));
        assertFalse(shown.contains("绘本阅读与讲述"));
        assertFalse(shown.contains("教师资格"));

        popup = filter(big);
        // 重置 also clears the field that came from the home label, so only 教师资格 with 高阶 is applied,
        // and the test expects no lesson to match it.
        tap(popup, "重置");
        tap(popup, "教师资格");
        tap(popup, "高阶");
        tap(popup, "确定");
        await("nothing matches", () -> big.getView().findViewById(R.id.ll_empty).isShown());
        assertTrue(texts(big.getView()).contains("暂无相关课程"));
    }

    /** A user who never answered the questionnaire is asked it in the lesson centre; its last page needs a label. */
    @Test
    public void lessonCentreQuestionnaireNeedsALabelOnItsLastPage() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        // The answer is cleared after logging in, so the lesson centre sees a user without one
        // when it asks the store.
        server.store().account(SEED_MOBILE).questionnaire = null;     // never answered
        MainActivity main = start(MainActivity.class);
        await("home", () -> texts(main).contains("幼儿园班级管理实战"));
        tap(main.getWindow().getDecorView(), "课程中心");
        await("asked", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View asked = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Each answer is followed by tv_sure to move to the next page; after three pages the
        // counter reads 4/4, the page where a label must be picked.
        for (String answer : new String[]{"小学教师", "1-3年", "班级管理"}) {
            tap(asked, answer);
            click(asked.findViewById(R.id.tv_sure));
        }
        assertEquals("4/4", text(asked, R.id.tv_question_count));
        click(asked.findViewById(R.id.tv_sure));                 // no label picked
        assertEquals("请选择至少一个答案~", ShadowToast.getTextOfLatestToast());
        // settle lets any pending work run first, so a questionnaire still null shows that nothing
        // was submitted when no label was picked.
        settle();
        assertEquals(null, server.store().account(SEED_MOBILE).questionnaire);
    }

    /** The lesson list pages by ten as it is scrolled to its end; the open-lesson tab narrows by field. */
    @Test
    public void lessonCentrePagesAndOpenLessonsNarrowByField() throws Exception {
        addCourses(5);                                           // 12 lessons on sale
        MainActivity main = start(MainActivity.class);
        await("home", () -> texts(main).contains("幼儿园班级管理实战"));
        tap(main.getWindow().getDecorView(), "课程中心");
        LessonCenterBigFragment big = child(main, LessonCenterBigFragment.class);
        // With 7 seed lessons plus 5 copies, a first page of ten holds the seeds and 专题课1 to 专题课3;
        // this assumes the backend lists the copies after the seeds, which leaves 专题课4 and 专题课5
        // for page two.
        await("first page", () -> texts(big.getView()).contains("专题课3"));
        assertFalse(texts(big.getView()).contains("专题课4"));

        RecyclerView list = big.getView().findViewById(R.id.rv_lesson_list);
        // Scrolling to the last loaded row is what asks for the next page; 200 frames of 16 ms
        // move the main looper about 3.2 seconds so the smooth scroll can finish.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        await("second page", () -> texts(big.getView()).contains("专题课5"));
        // The store's log holds one entry per request path, and this checks that the lesson list
        // endpoint was called.
        assertTrue(server.store().log().stream().anyMatch(l -> l.contains("lesson-center/courses")));

        tap(main.getWindow().getDecorView(), "公开课");
        LessonCenterOpenFragment open = child(main, LessonCenterOpenFragment.class);
        await("open lessons", () -> texts(open.getView()).containsAll(Arrays.asList("陈静", "吴敏", "周明")));
        View popup = filter(open);
        tap(popup, "学前教育");
        tap(popup, "确定");
        // The wait ends once 吴敏 is gone, that is, once the filtered list is shown; the checks
        // after it then run on that list and not on the old one.
        await("field 学前教育", () -> !texts(open.getView()).contains("吴敏"));
        assertTrue(texts(open.getView()).contains("陈静"));
        assertFalse(texts(open.getView()).contains("周明"));
    }

    /** Lessons bought through the order flow are listed; the personal order is saved and shown again. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void studyCentreListsBoughtLessonsAndKeepsThePersonalOrder() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        // Each purchase goes through the full detail, order and payment screens; see buy.
        buy("2");
        buy("8");
        MainActivity main = start(MainActivity.class);
        tap(main.getWindow().getDecorView(), "学习中心");
        MyCourse_Big_Fragment big = child(main, MyCourse_Big_Fragment.class);
        await("bought lessons", () -> texts(big.getView()).containsAll(Arrays.asList("幼儿园环境创设", "绘本阅读与讲述", "幼儿心理入门")));

        // fl_filter opens a sort popup; once 自定义排序 is chosen, tv_sort shows and 排序 enters the mode
        // where rows can be moved.
        click(big.getView().findViewById(R.id.fl_filter));
        tap(latestPopup(), "自定义排序");
        await("personal order", () -> big.getView().findViewById(R.id.tv_sort).isShown());
        tap(big.getView(), "排序");
        RecyclerView list = big.getView().findViewById(R.id.rv_lesson_list);
        // row and drag both work on child views that are laid out, so both titles must be on
        // screen under the tall screen qualifier.
        drag(list, row(list, "幼儿园环境创设"), row(list, "幼儿心理入门"));
        tap(big.getView(), "完成");
        // The wait ends once the store holds any saved order; the assert then expects course 8 to
        // come first in it.
        await("order saved", () -> !server.store().account(SEED_MOBILE).sort.isEmpty());
        assertEquals("8", server.store().account(SEED_MOBILE).sort.get(0));

        // A new MainActivity loads the saved order from the backend, so the mode label and the
        // order of the two titles show that the order was kept and read back.
        MainActivity again = start(MainActivity.class);
        tap(again.getWindow().getDecorView(), "学习中心");
        MyCourse_Big_Fragment shown = child(again, MyCourse_Big_Fragment.class);
        await("shown again", () -> texts(shown.getView()).contains("绘本阅读与讲述"));
        List<String> texts = texts(shown.getView());
        assertTrue(texts.contains("自定义排序"));
        assertTrue(texts.indexOf("幼儿园环境创设") < texts.indexOf("幼儿心理入门"));
    }

    /**
     * A guest is asked to log in; signed-up open lessons and expired courses have their tabs;
     * with no course held, the empty view leads to the lesson centre; related lessons open on their own screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void studyCentreTabsForGuestsOpenLessonsExpiredAndRelated() {
        MainActivity guest = start(MainActivity.class);
        tap(guest.getWindow().getDecorView(), "学习中心");
        MyCourse_Big_Fragment none = child(guest, MyCourse_Big_Fragment.class);
        // A guest sees ll_login in place of the list; settle lets pending work run, so no logged
        // request to the courses endpoint shows the guest view did not fetch any.
        assertTrue(none.getView().findViewById(R.id.ll_login).isShown());
        settle();
        assertFalse(server.store().log().stream().anyMatch(l -> l.contains("/api/me/courses")));

        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        // The intent comes from LoginUtil, and the intent_id extra picks open lesson 103.
        Intent intent = LoginUtil.goOpenLessonDetailActivity(RuntimeEnvironment.getApplication());
        intent.putExtra("intent_id", "103");
        OpenLessonPhoneDetailActivity detail = start(OpenLessonPhoneDetailActivity.class, intent);
        await("open lesson", () -> texts(detail).contains("免费报名"));
        tap(detail.getWindow().getDecorView(), "免费报名");
        // Signing up is checked in the store itself, not on the screen.
        await("signed up", () -> server.store().account(SEED_MOBILE).openCourses.contains("103"));

        MainActivity main = start(MainActivity.class);
        tap(main.getWindow().getDecorView(), "学习中心");
        MyCourse_Big_Fragment big = child(main, MyCourse_Big_Fragment.class);
        await("related lessons", () -> texts(big.getView()).containsAll(Arrays.asList("幼儿心理入门", "家庭教育指导师")));
        click(big.getView().findViewById(R.id.tv_related_lesson_enter));
        // next is expected to return the activity that main started, here the related lessons
        // screen.
        RelatedLessonActivity related = next(main);
        await("related screen", () -> texts(related).contains("家庭教育指导师"));

        tap(main.getWindow().getDecorView(), "公开课");
        MyCourse_Open_Fragment open = child(main, MyCourse_Open_Fragment.class);
        await("signed-up open lesson", () -> texts(open.getView()).contains("教资面试常见问题"));
        // The open tab lists only the lesson signed up for, so an open lesson that was not signed
        // up for must be absent.
        assertFalse(texts(open.getView()).contains("如何组织一次成功的家长会"));

        // The expiry is in epoch seconds: currentTimeMillis / 1000 is now, and 86400 seconds is
        // one day, so course 6 expired a day ago; a new MainActivity is started so it loads this
        // state.
        server.store().account(SEED_MOBILE).courses.get("6").expiry = System.currentTimeMillis() / 1000 - 86400;
        MainActivity later = start(MainActivity.class);
        tap(later.getWindow().getDecorView(), "学习中心");
        tap(later.getWindow().getDecorView(), "已过期");
        MyCourse_OutLine_Fragment expired = child(later, MyCourse_OutLine_Fragment.class);
        await("expired course", () -> texts(expired.getView()).contains("幼儿心理入门"));
        assertTrue(texts(expired.getView()).stream().anyMatch(t -> t.contains("过期")));

        tap(later.getWindow().getDecorView(), "大课");
        MyCourse_Big_Fragment empty = child(later, MyCourse_Big_Fragment.class);
        // With course 6 expired the 大课 tab holds nothing, so its empty view with 去选课 shows, and
        // that leads to the lesson centre tab.
        await("nothing held", () -> texts(empty.getView()).contains("去选课"));
        assertFalse(texts(empty.getView()).contains("幼儿心理入门"));
        tap(empty.getView(), "去选课");
        LessonCenterBigFragment centre = child(later, LessonCenterBigFragment.class);
        await("lesson centre", () -> texts(centre.getView()).contains("幼儿园班级管理实战"));
    }

    /** The certificates listed, one renamed, one saved as an image, one found by its number. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp-xxhdpi")   // CertificateView sizes the name from the picture's pixels
    public void certificatesListedRenamedSavedAndFound() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        MyCertificateActivity certs = start(MyCertificateActivity.class);
        AllCertificateFragment all = child(certs, AllCertificateFragment.class);
        await("certificates", () -> texts(all.getView()).containsAll(Arrays.asList("幼儿心理入门", "林老师")));
        TextView name = all.getView().findViewById(R.id.tv_name);
        // getTextSize is in pixels, and dividing by density gives the size in dp units; the name
        // must come out at 8 or more.
        await("the name drawn at a readable size", () -> name.getTextSize() / name.getResources().getDisplayMetrics().density >= 8);

        // iv_top_right opens a popup, and its tv_alter_certificate entry starts the screen that
        // lists the certificates to edit.
        click(certs, R.id.iv_top_right);
        click(latestPopup().findViewById(R.id.tv_alter_certificate));
        AlterCertificateActivity alter = next(certs);
        await("certificates to edit", () -> texts(alter).contains("修改姓名"));
        click(row(alter.getWindow().getDecorView(), "幼儿心理入门"));
        AlterCertificateDetailActivity detail = next(alter);
        type(detail, R.id.et_name, "林老师");                    // the same name cannot be saved
        // Typing the name the certificate already holds keeps tv_save disabled.
        assertFalse(detail.findViewById(R.id.tv_save).isEnabled());
        type(detail, R.id.et_name, "林晓");
        click(detail, R.id.tv_save);
        await("name saved", () -> "林晓".equals(certificate().get("name").getAsString()));
        // After the rename the store marks the certificate with canEdit "0", which is what refuses
        // a second rename below.
        assertEquals("0", certificate().get("canEdit").getAsString());
        await("list shows the new name", () -> texts(all.getView()).contains("林晓"));
        // Robolectric does not hand one activity's result to another by itself, so the detail's
        // result code and intent are given to alter here, and alter is expected to finish on it.
        shadowOf(alter).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertTrue(alter.isFinishing());
        click(certs, R.id.iv_top_right);                         // a name is changed only once
        click(latestPopup().findViewById(R.id.tv_alter_certificate));
        AlterCertificateActivity again = next(certs);
        await("edited certificate", () -> texts(again).contains("林晓"));
        click(row(again.getWindow().getDecorView(), "幼儿心理入门"));
        assertTrue(ShadowToast.showedToast("该证书姓名已修改过，不能再次修改"));
        // No next started activity shows that the refused row opened no detail screen.
        assertTrue(shadowOf(again).peekNextStartedActivity() == null);

        // Tapping the certificate opens a dialog, and its save action writes a jpg into the
        // external Pictures folder with a name ending in the certificate number.
        click(row(all.getView(), "林晓"));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存到相册");
        assertTrue(ShadowToast.showedToast("保存成功"));
        File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        assertTrue(Arrays.stream(pictures.list()).anyMatch(n -> n.endsWith("CERT202401010001.jpg")));

        tap(certs.getWindow().getDecorView(), "证书查询");
        SearchCertificateFragment search = child(certs, SearchCertificateFragment.class);
        ((TextView) search.getView().findViewById(R.id.et_code)).setText("CERT000");
        click(search.getView().findViewById(R.id.tv_search));
        await("not found", () -> search.getView().findViewById(R.id.tv_no_result).isShown());
        assertTrue(text(search.getView(), R.id.tv_no_result).contains("CERT000未查询到证书"));
        ((TextView) search.getView().findViewById(R.id.et_code)).setText(" CERT202401010001 ");
        click(search.getView().findViewById(R.id.tv_search));
        await("found", () -> search.getView().findViewById(R.id.ll_result).isShown());
        assertFalse(search.getView().findViewById(R.id.tv_no_result).isShown());
        assertTrue(texts(search.getView()).containsAll(Arrays.asList("林晓", "证书编号：CERT202401010001")));
    }

    /** A session the backend no longer knows is logged out and asked to log in again. */
    @Test
    public void certificatesOfAStaleSessionAskToLogIn() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        // The token is replaced with one the backend does not know, so the first certificate
        // request fails as a lost session.
        LoginUtil.setToken(RuntimeEnvironment.getApplication(), "expired-token");
        MyCertificateActivity certs = start(MyCertificateActivity.class);
        AllCertificateFragment all = child(certs, AllCertificateFragment.class);
        await("asked to log in", () -> all.getView().findViewById(R.id.ll_login).isShown());
        assertTrue(ShadowToast.showedToast("登录已失效，请重新登录"));
        // The stale session is cleared on the device too, and the login screen is started after
        // that.
        assertFalse(LoginUtil.isLogin(certs));
        await("login screen", () -> shadowOf(certs).peekNextStartedActivity() != null);
        assertEquals(VerifyCodeLoginActivity.class.getName(), shadowOf(certs).peekNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ helpers

    /** Buys a lesson as a user does: its detail, 立即购买, the order page, Alipay (answering paid). */
    private void buy(String courseId) {
        // The course id and the source are put in place first, so they are set when the detail
        // intent is built and the screen starts.
        LoginUtil.setCourseId(RuntimeEnvironment.getApplication(), courseId);
        LoginUtil.setSource(RuntimeEnvironment.getApplication(), "other");
        HomeLessonPhoneDetailActivity detail = start(HomeLessonPhoneDetailActivity.class,
                LoginUtil.goLessonDetailActivity(RuntimeEnvironment.getApplication()));
        await("detail of " + courseId, () -> detail.findViewById(R.id.tv_order).isShown());
        click(detail, R.id.tv_order);
        SubmitShopCarOrderActivity submit = next(detail);
        await("order page", () -> submit.findViewById(R.id.tv_pay).isShown());
        ((CheckBox) submit.findViewById(R.id.cb_agree)).setChecked(true);
        // The flag is static, so payments stay answered as paid after this helper returns.
        PayTask.paidForTests = true;
        click(submit, R.id.tv_pay);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即支付");
        String userId = server.store().account(SEED_MOBILE).id;
        // Ownership is checked by the account's user id, and the wait ends only once the store
        // records the purchase.
        await("paid for " + courseId, () -> server.store().owns(userId, courseId));
    }

    /** The seed account's certificate as the backend holds it. */
    private JsonObject certificate() {
        // findFirst().get() throws NoSuchElementException if the store holds no certificate with
        // that number.
        return server.store().certificates().stream()
                .filter(c -> c.get("certNum").getAsString().equals("CERT202401010001")).findFirst().get();
    }

    /** More lessons on sale (copies of lesson 8), so that the list runs past one page. */
    @SuppressWarnings("unchecked")
    private void addCourses(int n) throws Exception {
        // The store's courses map is reached through reflection on its private field, so the
        // copies go straight into the map the backend serves.
        java.lang.reflect.Field f = server.store().getClass().getDeclaredField("courses");
        f.setAccessible(true);
        Map<String, JsonObject> courses = (Map<String, JsonObject>) f.get(server.store());
        for (int i = 1; i <= n; i++) {
            // deepCopy keeps each copy from sharing nested objects with lesson 8; with n = 5 the
            // ids are 901 to 905 and the titles 专题课1 to 专题课5, and chapters are removed from each
            // copy.
            JsonObject c = courses.get("8").deepCopy();
            c.addProperty("id", String.valueOf(900 + i));
            c.addProperty("title", "专题课" + i);
            c.remove("chapters");
            courses.put(String.valueOf(900 + i), c);
        }
    }

    /** Opens the filter of a lesson-centre list and answers its popup. */
    private View filter(Fragment list) {
        // Each call opens the popup again, so its views come from a new popup every time.
        click(list.getView().findViewById(R.id.tv_filter));
        return latestPopup();
    }

    private static View latestPopup() {
        // This is the popup window shown most recently anywhere in the application, so it must be
        // read straight after the click that opens it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Long-presses a row and drags it onto another one's place, as a finger does, until it is there. */
    private void drag(RecyclerView list, View row, View onto) {
        RecyclerView.ViewHolder dragged = list.getChildViewHolder(row);
        // place is where the dragged row must end up: the adapter position the target row has
        // before the drag.
        int place = list.getChildViewHolder(onto).getAbsoluteAdapterPosition();
        float x = row.getLeft() + row.getWidth() / 2f;
        float from = row.getTop() + row.getHeight() / 2f;
        // The row is grabbed at its centre, and the finger is moved to a quarter of the way down
        // the target.
        float to = onto.getTop() + onto.getHeight() / 4f;      // a little past its top edge
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        // The long press after the down event starts the drag, and the moves that follow carry the
        // row.
        row.performLongClick();
        // The first ten moves go from the start to the end point in steps of a tenth (i = 5 is
        // halfway); after that the finger stays at the end point until the row reaches place, with
        // at most 100 moves in all.
        for (int i = 1; i <= 100 && (i <= 10 || dragged.getAbsoluteAdapterPosition() != place); i++) {
            float y = from + (to - from) * Math.min(i, 10) / 10;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y, 0));
            // The looper is moved on by 16 ms per move, the same as the event times, so the drag
            // handling sees time pass between moves.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // The up event comes well after the last move, and the 500 ms after it lets the row settle
        // before its position is checked.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, to, 0));
        passTime(500);
        assertEquals("dragged into place", place, dragged.getAbsoluteAdapterPosition());
    }

    /** The fragment of that type anywhere under the screen (child fragment managers too), once it has its view. */
    @SuppressWarnings("unchecked")
    private <F extends Fragment> F child(FragmentActivity host, Class<F> type) {
        // The one-slot array holds the result, since the lambda cannot assign a local variable;
        // the await polls until a match exists and has its view.
        Object[] found = new Object[1];
        await(type.getSimpleName(), () -> (found[0] = find(host.getSupportFragmentManager().getFragments(), type)) != null
                && ((F) found[0]).getView() != null);
        return (F) found[0];
    }

    /**
     * A depth-first search that returns the first match in manager order, or null if there is
     * none.
     */
    private static <F extends Fragment> F find(List<Fragment> fragments, Class<F> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            // Only added fragments are searched for children, because getChildFragmentManager
            // throws on a fragment that is not attached.
            if (f.isAdded()) {
                F inner = find(f.getChildFragmentManager().getFragments(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** Taps the view showing the text (or its nearest clickable parent). */
    private void tap(View root, String text) {
        View v = withText(root, text);
        // If no view shows the text, the error lists every text under root to help find the
        // failing step.
        if (v == null) throw new AssertionError("no view shows " + text + " in " + texts(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    /** The list row (ll_item or ll_list_item) holding the text. */
    private static View row(View root, String text) {
        // Climbs from the view showing the text to the first parent with id ll_item or
        // ll_list_item; with no such parent the climb fails when it reaches a parent that is not a
        // View.
        View v = withText(root, text);
        while (v.getId() != R.id.ll_item && v.getId() != R.id.ll_list_item) v = (View) v.getParent();
        return v;
    }

    private static String text(View root, int id) {
        // The view with that id must be a TextView, or the cast fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
