/*
 * Robolectric tests that drive the home tab, search, lesson materials, preface questions, the
 * large picture and search feedback through real screens backed by a local test server. The
 * server's store records each request as a log line and keeps what the app saves. Each test starts
 * a screen, polls with await until the expected state appears, then checks both what is shown and
 * what the store logged or saved. The private helpers at the end find views by text or id by
 * walking view trees, fake touches with MotionEvents, and count requests by matching substrings in
 * the log. The class-level qualifier gives a 2400dp-tall screen, which the search test overrides
 * with 640dp so that its result lists must scroll to load more.
 */
package com.calrorio.shenlxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.api.ApiConstants;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.calrorio.shenlxy.ui.enter.activity.MainActivity;
import com.calrorio.shenlxy.ui.home.activity.BannerDetailActivity;
import com.calrorio.shenlxy.ui.home.activity.CoursePrefaceActivity;
import com.calrorio.shenlxy.ui.home.activity.OfficeBrowserActivity;
import com.calrorio.shenlxy.ui.home.activity.PdfPreviewActivity;
import com.calrorio.shenlxy.ui.home.activity.PictureTextActivity;
import com.calrorio.shenlxy.ui.home.activity.SearchActivity;
import com.calrorio.shenlxy.ui.home.activity.SearchCommonActivity;
import com.calrorio.shenlxy.ui.home.activity.SearchOpenActivity;
import com.calrorio.shenlxy.ui.home.adapter.LessonFatherAdapter;
import com.calrorio.shenlxy.ui.mine.activity.LargePictureActivity;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The home tab, search and the lesson extras. */
@Config(qualifiers = "w360dp-h2400dp")
public class HomeJobTest extends JobTestBase {

    /** The home tab from the backend's catalogue; a web banner; interest labels saved; pull to refresh. */
    @Test
    public void homeTabShowsTheCatalogueOpensBannersSavesInterestLabelsAndRefreshes() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        MainActivity main = start(MainActivity.class);
        // The course title shows up only once the home request has returned and the lists have
        // bound it.
        await("home data", () -> texts(main).contains("幼儿园班级管理实战"));
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("学前教育", "小学教育", "猜你喜欢", "热门课程", "公开课", "推荐课程", "教师资格证面试通关")));

        // the third banner is a web page
        click(main.findViewById(R.id.fb_banner).findViewWithTag(2));
        BannerDetailActivity banner = next(main);
        WebView web = banner.findViewById(R.id.wv_WebView);
        // The banner with tag 2 hands its web address to BannerDetailActivity, which loads that
        // page from the test server.
        assertEquals(server.url() + "/files/activity-1.html", shadowOf(web).getLastLoadedUrl());

        // interest labels: the seed account holds 1 and 2; a fourth is refused, 3 is added
        click(main, R.id.tv_select_label);
        // The label dialog appears asynchronously, so it is polled for first and only then
        // fetched.
        await("label dialog", () -> dialogWith("请选择兴趣标签") != null);
        Dialog dialog = dialogWith("请选择兴趣标签");
        click(withText(dialog.getWindow().getDecorView(), "环境创设"));
        click(withText(dialog.getWindow().getDecorView(), "语文教学"));
        assertEquals("最多仅能选择3个兴趣标签哦~", ShadowToast.getTextOfLatestToast());
        // This snapshot is taken before saving, so the waits below expect exactly one more home
        // request after the save and a second one after the pull.
        long loads = homeRequests();
        click(dialog.findViewById(R.id.tv_sure));
        await("labels saved", () -> "您的兴趣领域已更新".equals(ShadowToast.getTextOfLatestToast()));
        // The saved labels come back in ascending order, with the newly picked label 3 after the
        // seed's 1 and 2.
        assertEquals(Arrays.asList("1", "2", "3"), server.store().account(SEED_MOBILE).interestLabels);
        await("reload after saving", () -> homeRequests() == loads + 1);

        // pull to refresh asks the backend again
        pull(main.findViewById(R.id.rv_lesson_list), main.findViewById(R.id.rv_label));
        // The pull starts from the label row near the list's top, so the list is already at its
        // top and the gesture refreshes rather than scrolls.
        await("reload", () -> homeRequests() == loads + 2);
        PullToRefreshRecyclerView list = main.findViewById(R.id.rv_lesson_list);
        await("refresh ends", () -> !list.isRefreshing());
    }

    /** Search keeps its history, shows where the hot labels lead, finds lessons and open lessons, pages them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void searchFindsLessonsKeepsHistoryAndPagesTheResults() throws Exception {
        // Twelve lesson copies and eleven open-lesson copies give 12 + 11 = 23 results for the
        // keyword 专题, which is the count asserted below.
        addCatalogue(12, 11);
        MainActivity main = start(MainActivity.class);
        await("home", () -> texts(main).contains("搜索课程"));
        click(main, R.id.tv_search);
        SearchActivity search = next(main);
        await("hot labels", () -> texts(search).containsAll(Arrays.asList("推荐内容", "公开课", "学前教育", "家庭教育")));

        click(search, R.id.tv_search);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        searchFor(search, "量子力学");
        await("nothing found", () -> search.findViewById(R.id.ev_emptyView).isShown());
        assertTrue(texts(search).contains("暂无相关搜索结果"));
        // Clearing the box takes the screen back from results to its start view, where the history
        // should now list the earlier keyword.
        type(search, R.id.et_searchContent, "");
        assertTrue(texts(search).containsAll(Arrays.asList("搜索历史", "量子力学")));

        searchFor(search, "专题");
        await("results", () -> texts(search).contains("23门相关课程"));
        assertFalse(search.findViewById(R.id.ev_emptyView).isShown());
        // The assertions expect the summary page to list lessons only up to 专题课10, with the rest
        // reached through the see-more screen.
        assertTrue(texts(search).containsAll(Arrays.asList("专题课1", "专题课10")));
        assertFalse(texts(search).contains("专题课11"));

        click(search, R.id.tv_see_lesson_more);
        // The count is taken before the see-more screen starts, so both of its page requests count
        // towards the total checked below.
        long asked = searches();
        SearchCommonActivity common = next(search);
        await("first page", () -> texts(common).contains("专题课1"));
        scrollUntil(common, common.findViewById(R.id.rv_common_list), "专题课12");
        scrollToEnd(common.findViewById(R.id.rv_common_list));
        settle();
        // Two requests are expected: the first page and the one that brings 专题课12. A further
        // scroll to the end must not ask for a third page.
        assertEquals("two pages, no third", asked + 2, searches());

        RecyclerView results = search.findViewById(R.id.rv_result_list);
        // The open lessons come after the lessons in the result list, so scrolling to its last
        // item makes their section lay out.
        results.scrollToPosition(results.getAdapter().getItemCount() - 1);
        await("open lessons", () -> texts(search).contains("专题公开课1"));
        click(search, R.id.tv_see_open_more);
        SearchOpenActivity open = next(search);
        await("first page", () -> texts(open).contains("专题公开课1"));
        scrollUntil(open, open.findViewById(R.id.rv_open_list), "专题公开课11");

        // a hot label leads to the lesson centre filtered by its field
        type(search, R.id.et_searchContent, "");
        // clickable takes the last match on screen, so the tap lands on the lowest view showing
        // this label.
        click(clickable(search, "学前教育"));
        Intent lessonCentre = shadowOf(search).getNextStartedActivity();
        assertEquals("searchBigField", lessonCentre.getStringExtra("intent_source"));
        assertEquals(0, ApiConstants.FILTER_POSITION);
        // The search screen finishes itself once it has started the lesson centre.
        assertTrue(search.isFinishing());
    }

    /** A held lesson's materials open in the document browser, its text task in its page; both record progress. */
    @Test
    public void lessonMaterialsAndTextTasksOpenFromTheLessonAndRecordProgress() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        Activity lesson = lessonDetail("6");                     // held by the seed account
        await("materials of the current task", () -> texts(lesson).contains("查看资料"));
        click(lesson, R.id.tv_top_file_learn);
        PdfPreviewActivity pdf = next(lesson);
        await("materials", () -> texts(pdf).contains("心理发展阶段对照表.pdf"));
        click(pdf, R.id.rl_play);
        // peekNextStartedActivity leaves the intent in place, so next(pdf) can still take it once
        // it is there.
        await("document opened", () -> shadowOf(pdf).peekNextStartedActivity() != null);
        OfficeBrowserActivity office = next(pdf);
        assertEquals(server.url() + "/files/material-6001.pdf", shadowOf((WebView) office.findViewById(R.id.wv_WebView)).getLastLoadedUrl());
        // Opening the material posts progress exactly once.
        assertEquals(1, server.store().log().stream().filter(l -> l.contains("POST /api/me/progress")).count());
        pdf.onBackPressed();
        // Leaving the materials screen returns finish as the task's learn status.
        assertEquals("finish", shadowOf(pdf).getResultIntent().getStringExtra("intent_learn_status"));

        // the text task counts a minute of reading
        openTask(lesson, "第一章 发展规律", "依恋与安全感");
        PictureTextActivity text = next(lesson);
        assertEquals(server.url() + "/files/6002.html", shadowOf((WebView) text.findViewById(R.id.wv_webView)).getLastLoadedUrl());
        // One minute of simulated time passes on the reading page, and the backend is expected to
        // record it as 60 for task 6002.
        passTime(60_000);
        // Calling equals on the constant avoids a null unboxing while no progress has been stored
        // yet.
        await("reading recorded", () -> Integer.valueOf(60).equals(server.store().account(SEED_MOBILE).progress.get("6002")));
        text.onBackPressed();
        assertEquals("finish", shadowOf(text).getResultIntent().getStringExtra("intent_learn_status"));
    }

    /** The preface questions of a lesson that asks for them; "其他" needs its own words; the answers are saved. */
    @Test
    public void prefaceQuestionsAreAnsweredAndSaved() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursePrefaceActivity.class);
        intent.putExtra("intent_courseId", "4");
        intent.putExtra("intent_preface", false);
        CoursePrefaceActivity preface = start(CoursePrefaceActivity.class, intent);
        await("questions", () -> texts(preface).contains("您的教龄？"));
        click(withText(preface.getWindow().getDecorView(), "1-3年"));
        click(withText(preface.getWindow().getDecorView(), "情绪管理"));
        click(withText(preface.getWindow().getDecorView(), "其他"));
        type(preface, R.id.et_work, "多一些带班案例");
        View submit = preface.findViewById(R.id.tv_submit);
        // 其他 was picked in the second question, but that question's own text box is still empty.
        // The words typed so far belong to the third question.
        assertFalse("其他 without words", submit.isEnabled());
        ((TextView) visible(preface.getWindow().getDecorView(), R.id.et_gain)).setText("家长工作");
        assertTrue(submit.isEnabled());
        click(submit);
        await("saved", () -> preface.findViewById(R.id.ll_submitted).isShown());
        JsonArray answers = server.store().account(SEED_MOBILE).prefaceAnswers.get("4");
        // The choices are compared as JSON text. The first question's answer 1-3年 is stored as
        // option 2.
        assertEquals("[\"2\"]", answers.get(0).getAsJsonObject().get("choice").toString());
        // The second question holds two options, 情绪管理 as 2 and 其他 as 4, together with the words
        // given for 其他.
        assertEquals("[\"2\",\"4\"]", answers.get(1).getAsJsonObject().get("choice").toString());
        assertEquals("家长工作", answers.get(1).getAsJsonObject().get("remark").getAsString());
        assertEquals("多一些带班案例", answers.get(2).getAsJsonObject().get("remark").getAsString());
        click(preface, R.id.tv_continue_learn);
        // The intent went in with intent_preface false, and continuing hands back true.
        assertTrue(shadowOf(preface).getResultIntent().getBooleanExtra("intent_preface", false));
    }

    /** The large picture shows the user's avatar and closes on a tap. */
    @Test
    public void largePictureShowsTheAvatarAndClosesOnATap() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        LargePictureActivity picture = start(LargePictureActivity.class);
        // The avatar counts as loaded once its file request appears in the server log.
        await("avatar loaded", () -> server.store().log().stream().anyMatch(l -> l.contains("GET /files/avatar-seed.png")));
        View photo = picture.findViewById(R.id.pv_picture);
        tap(photo, photo.getWidth() / 2f, photo.getHeight() / 2f);
        // The finish is checked only after some simulated time has passed since the tap.
        passTime(400);
        assertTrue(picture.isFinishing());
    }

    /** Feedback from an empty search: both first answers are needed; the backend stores it with the user. */
    @Test
    public void feedbackFromAnEmptySearchIsStoredForTheUser() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        SearchActivity search = start(SearchActivity.class);
        searchFor(search, "量子力学");
        await("nothing found", () -> search.findViewById(R.id.ev_emptyView).isShown());
        TextView link = (TextView) withText(search.findViewById(R.id.ev_emptyView), "没找到想要的课程？反馈给我们您的需求吧~");
        // The feedback link is a span inside the empty view's text, so its first ClickableSpan is
        // invoked directly instead of touching the text.
        ClickableSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.getText().length(), ClickableSpan.class);
        spans[0].onClick(link);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_question1)).setText("班级管理");
        // Submit stays disabled while only the first answer is filled in.
        assertFalse(dialog.findViewById(R.id.tv_submit).isEnabled());
        ((TextView) dialog.findViewById(R.id.et_question2)).setText("想学习新生入园的适应");
        ((TextView) dialog.findViewById(R.id.et_question3)).setText("13900001111");
        click(dialog.findViewById(R.id.tv_submit));
        await("stored", () -> server.store().feedback().size() == 1);
        JsonObject stored = server.store().feedback().get(0);
        assertEquals("班级管理", stored.get("fields").getAsString());
        assertEquals("想学习新生入园的适应", stored.get("courseContent").getAsString());
        assertEquals("13900001111", stored.get("telphone").getAsString());
        // The stored feedback carries the logged-in account's id, not a value typed into the
        // dialog.
        assertEquals(server.store().account(SEED_MOBILE).id, stored.get("userId").getAsString());
        await("thanks", () -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private long homeRequests() {
        // This counts every log line containing /api/home, whatever the method or query.
        return server.store().log().stream().filter(l -> l.contains("/api/home")).count();
    }

    /** A finger drags the list down from its top and lets go. */
    private void pull(View list, View from) {
        // All events share t as their down time, and each event's own time is t plus its offset.
        long t = SystemClock.uptimeMillis();
        int[] at = new int[2];
        from.getLocationOnScreen(at);
        // The touch starts 50 px right of and 10 px below the top-left corner of the given view's
        // screen position.
        float x = at[0] + 50, y = at[1] + 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves of 40 px each, 10 ms apart, drag the finger 800 px down in 200 ms.
        for (int i = 1; i <= 20; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * 40, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + 800, 0));
        // Running the looper's queued work lets the list react to the release before the caller
        // starts waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void searchFor(SearchActivity search, String keyword) {
        type(search, R.id.et_searchContent, keyword);
        click(search, R.id.tv_search);
    }

    private long searches() {
        // The " ->" after the path keeps requests to longer paths that begin with /api/search out
        // of the count.
        return server.store().log().stream().filter(l -> l.contains("GET /api/search ->")).count();
    }

    /** Scrolls to the end until the list shows the item (of the next page, once it came). */
    private void scrollUntil(Activity screen, RecyclerView list, String item) {
        scrollToEnd(list);
        await(item, () -> {
            // Scrolling again on each poll reaches the items appended by the next page, which
            // makes the list longer than it was at the first scroll.
            list.scrollToPosition(list.getLayoutManager().getItemCount() - 1);
            return texts(screen).contains(item);
        });
    }

    /** A finger flings the list to its end; the list asks for more once it stops there. */
    private void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getLayoutManager().getItemCount() - 1);
        // 200 frames of 16 ms give the smooth scroll 3.2 s of simulated time to finish.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** More lessons and open lessons on sale (copies of lesson 8 and open lesson 101), titled 专题课n / 专题公开课n. */
    @SuppressWarnings("unchecked")
    private void addCatalogue(int lessons, int openLessons) throws Exception {
        // Each row holds the store's map field, the id of the entry to copy and the title prefix
        // for the copies.
        for (String[] kind : new String[][]{{"courses", "8", "专题课"}, {"openCourses", "101", "专题公开课"}}) {
            Field f = server.store().getClass().getDeclaredField(kind[0]);
            f.setAccessible(true);
            Map<String, JsonObject> items = (Map<String, JsonObject>) f.get(server.store());
            int n = kind[0].equals("courses") ? lessons : openLessons;
            for (int i = 1; i <= n; i++) {
                JsonObject c = items.get(kind[1]).deepCopy();
                // Copies get ids 901 upward. Lessons and open lessons may share an id because they
                // live in separate maps.
                c.addProperty("id", String.valueOf(900 + i));
                c.addProperty("title", kind[2] + i);
                // The copies carry no chapters or label ids; only id and title are set anew.
                c.remove("chapters");
                c.remove("labelIds");
                items.put(String.valueOf(900 + i), c);
            }
        }
    }

    /** A lesson's detail screen, opened the way the app opens it. */
    private Activity lessonDetail(String courseId) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent intent = LoginUtil.goLessonDetailActivity(app);
        // The course id and source are stored before the screen is started from the intent.
        LoginUtil.setCourseId(app, courseId);
        LoginUtil.setSource(app, "other");
        return start(activityClass(intent), intent);
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(Intent intent) {
        try {
            // The intent must name a component, since its class name is what gets loaded.
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** On the lesson's outline tab, opens the chapter and taps the task. */
    private void openTask(Activity lesson, String chapter, String task) {
        click(clickable(lesson, "课程目录"));
        settle();
        View outline = outline(lesson.getWindow().getDecorView());
        // The chapter is tapped only when the task is not already shown, so a chapter that is
        // already open is not tapped again.
        if (tappable(outline, task) == null) click(tappable(outline, chapter));
        await(task, () -> tappable(outline, task) != null);
        click(tappable(outline, task));
    }

    /** The lesson's outline list. */
    private static View outline(View v) {
        // The search is depth-first, and the first RecyclerView bound to a LessonFatherAdapter
        // wins; it returns null when there is none.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof LessonFatherAdapter) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = outline(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The clickable row (or view) showing this text, the last one on the screen. */
    private static View clickable(Activity screen, String text) {
        View v = tappable(screen.getWindow().getDecorView(), text);
        // The failure message lists every text on the screen to help find the mismatch.
        if (v == null) throw new AssertionError("nothing to tap showing \"" + text + "\" in " + texts(screen));
        return v;
    }

    private static View tappable(View root, String text) {
        List<View> found = new ArrayList<>();
        withText(root, text, found);
        // Matches are tried from last to first. Each one climbs from itself towards the root and
        // takes the first clickable view; the climb stops at the decor view, whose parent is not a
        // View.
        for (int i = found.size() - 1; i >= 0; i--) {
            for (View v = found.get(i); v.getParent() instanceof View; v = (View) v.getParent()) {
                if (v.isClickable()) return v;
            }
        }
        return null;
    }

    private static void withText(View v, String text, List<View> found) {
        // Any view that is not VISIBLE prunes its whole subtree, so text under a hidden parent is
        // never matched.
        if (v.getVisibility() != View.VISIBLE) return;
        // The match is exact on the text's string form, so styled text still matches by its
        // characters alone.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) withText(((ViewGroup) v).getChildAt(i), text, found);
        }
    }

    /** The first visible view with this id. */
    private static View visible(View root, int id) {
        // As in withText, a hidden parent hides every descendant, so this search never returns a
        // view inside a hidden one.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = visible(((ViewGroup) root).getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** A finger taps the view at (x, y). */
    private static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart. The coordinates are relative to v itself,
        // not to the screen.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static Dialog dialogWith(String text) {
        // Only dialogs still showing count, and the first whose texts include the given one is
        // returned; null means none is up yet.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) return d;
        }
        return null;
    }
}
