/*
 * Drives the lesson, DIY-lesson and open-lesson detail screens the way a user would and checks two
 * sides: what the screen shows and what the backend store recorded. Each test reaches a screen
 * either by tapping a card on the home list or by starting the intent that LoginUtil builds from
 * the course id and source it keeps. The test then waits on the main looper for backend replies
 * before asserting. The two home-list helpers scroll the outer list and its nested lists until a
 * card appears. The ids 2, 4, 8, 101 and 104 and all expected texts come from the backend's seed
 * data, which is fresh for every test.
 */
package com.calrorio.shenlxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.calrorio.shenlxy.ui.enter.activity.MainActivity;
import com.calrorio.shenlxy.ui.home.activity.HomeLessonDIYPadDetailActivity;
import com.calrorio.shenlxy.ui.home.activity.HomeLessonPadDetailActivity;
import com.calrorio.shenlxy.ui.home.activity.HomeLessonPhoneDetailActivity;
import com.calrorio.shenlxy.ui.home.activity.OpenLessonPadDetailActivity;
import com.calrorio.shenlxy.ui.home.activity.OpenLessonPhoneDetailActivity;
import com.calrorio.shenlxy.utils.net.LoginUtil;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The lesson, DIY lesson and open-lesson detail screens, phone and pad. */
public class LessonDetailJobTest extends JobTestBase {

    /**
     * Phone: a lesson opened from the home list shows its intro and outline from the
     * backend; its paid parts stay locked, try-watch plays the free one; collect and un-collect
     * reach the backend; share and consult open their dialogs; buy opens the lesson's order.
     */
    @Test
    public void lessonFromTheHomeListShowsItsTabsPlaysItsTrialAndIsCollectedAndBought() {
        // Logging in first makes collect and buy go to the backend as the seed account instead of
        // sending a guest to the login screen.
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        MainActivity main = start(MainActivity.class);
        fromHomeList(main, "幼儿园环境创设");
        // next() starts whatever screen the card's tap asked for; the generic cast fails at this
        // assignment if the tap opened a different screen.
        HomeLessonPhoneDetailActivity detail = next(main);
        // The intro comes from a backend reply delivered through the main looper, so it must be
        // awaited rather than asserted right after start.
        await("intro", () -> has(detail, "用环境支持幼儿学习。"));
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("课程介绍", "课程目录", "幼儿园环境创设")));

        // The tab title is a bare text view; clickable() climbs to the TabView that switches the
        // page.
        click(clickable(withText(detail.getWindow().getDecorView(), "课程目录")));
        await("outline", () -> !views(detail.getWindow().getDecorView(), R.id.rv_top).isEmpty());
        // Tapping the first chapter row expands it, which is what makes its lesson titles appear
        // below.
        click(views(detail.getWindow().getDecorView(), R.id.rv_top).get(0));
        await("chapter open", () -> has(detail, "区角材料投放"));
        // A paid part tapped before purchase only shows a toast; the player stays hidden, and the
        // next assertion checks exactly that.
        click(clickable(withText(detail.getWindow().getDecorView(), "区角材料投放")));
        assertEquals("请先购买课程", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.findViewById(R.id.qcloud_player).isShown());
        click(detail, R.id.tv_try_watch);
        await("trial plays", () -> detail.findViewById(R.id.qcloud_player).isShown() && has(detail, "主题墙的规划"));

        // The collect is expected to be stored under the key course:8, so the lesson reached from
        // the home list must have id 8 in the seed data.
        String id = "8";
        click(detail, R.id.iv_play_collect);
        // The selected state changes only after the backend replies, so by the time it holds, the
        // store already reflects the request.
        await("collected", () -> detail.findViewById(R.id.iv_play_collect).isSelected());
        assertTrue(server.store().account(SEED_MOBILE).favorites.contains("course:" + id));
        click(detail, R.id.iv_play_collect);
        await("un-collected", () -> !detail.findViewById(R.id.iv_play_collect).isSelected());
        assertFalse(server.store().account(SEED_MOBILE).favorites.contains("course:" + id));

        click(detail, R.id.iv_play_share);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("朋友圈"));
        // Dismissed so the share dialog does not stay over the screen when the consult button is
        // tapped.
        ShadowDialog.getLatestDialog().dismiss();
        click(detail, R.id.tv_service);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("咨询课程顾问"));
        ShadowDialog.getLatestDialog().dismiss();

        click(detail, R.id.tv_order);
        // The order screen is started from the intent the buy button sent, and it shows the
        // lesson's title once its data loads.
        Activity order = next(detail);
        await("order screen", () -> has(order, "幼儿园环境创设"));
    }

    /**
     * Pad: LoginUtil picks the pad screen; a guest's collect goes to log in and reaches
     * no backend; the DIY lesson (seed 4) shows its outline with its free trial.
     */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void padLessonAndDiyLessonShowTheirOutlinesAndAGuestIsSentToLogIn() {
        // LoginUtil keeps the course id and source in app storage, and the intent built from them
        // reads that state; both must be set before goLessonDetailActivity.
        LoginUtil.setCourseId(RuntimeEnvironment.getApplication(), "2");
        LoginUtil.setSource(RuntimeEnvironment.getApplication(), "other");
        Intent intent = LoginUtil.goLessonDetailActivity(RuntimeEnvironment.getApplication());
        // Under the xlarge-land qualifiers the helper must pick the pad screen; this asserts that
        // choice before the screen is started.
        assertEquals(HomeLessonPadDetailActivity.class.getName(), intent.getComponent().getClassName());
        HomeLessonPadDetailActivity pad = start(HomeLessonPadDetailActivity.class, intent);
        await("pad lesson", () -> has(pad, "绘本阅读与讲述"));
        // No login happened in this test, so collect must open a login dialog instead of calling
        // the backend.
        click(pad, R.id.iv_play_collect);
        await("pad login dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // settle() lets any reply already in flight arrive, so the absence check on the server log
        // is not made too early.
        settle();
        assertFalse(server.store().log().stream().anyMatch(l -> l.contains("/api/me/favorites")));

        // Only the stored course id changes; the DIY intent reads id 4 from the same state.
        LoginUtil.setCourseId(RuntimeEnvironment.getApplication(), "4");
        Intent diyIntent = LoginUtil.goDIYLessonDetailActivityStandard(RuntimeEnvironment.getApplication());
        assertEquals(HomeLessonDIYPadDetailActivity.class.getName(), diyIntent.getComponent().getClassName());
        HomeLessonDIYPadDetailActivity diy = start(HomeLessonDIYPadDetailActivity.class, diyIntent);
        await("DIY lesson", () -> has(diy, "家庭教育指导师"));
        click(clickable(withText(diy.getWindow().getDecorView(), "课程目录")));
        // The free-trial label proves the DIY outline marks its trial part, not just that it lists
        // titles.
        await("DIY outline", () -> has(diy, "倾听的力量") && has(diy, "非暴力沟通练习") && has(diy, "免费试看"));
    }

    /**
     * Phone: an open lesson from the home list shows its intro, related lessons and
     * document page; a guest's sign-up goes to log in; the free sign-up of 101 makes it the user's.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp")  // a phone tall enough for the tab pages below the header
    public void freeOpenLessonFromTheHomeListShowsItsTabsAndIsSignedUp() {
        MainActivity guest = start(MainActivity.class);
        // As a guest the card is tapped from the home list; the returned screen is already started
        // from the matching intent.
        OpenLessonPhoneDetailActivity asGuest = openLessonFromHomeList(guest, "101");
        await("open lesson", () -> has(asGuest, "免费报名"));
        click(asGuest, R.id.tv_apply);
        // peek leaves the login intent in place; the check only needs to know that some screen was
        // started.
        await("sent to log in", () -> shadowOf(asGuest).peekNextStartedActivity() != null);
        // A guest's sign-up must not reach the free-order endpoint at all.
        assertFalse(server.store().log().stream().anyMatch(l -> l.contains("free-orders")));

        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        Intent intent = LoginUtil.goOpenLessonDetailActivity(RuntimeEnvironment.getApplication());
        // The screen reads the open lesson's id from the intent_id extra, not from LoginUtil's
        // stored course id.
        intent.putExtra("intent_id", "101");
        OpenLessonPhoneDetailActivity detail = start(OpenLessonPhoneDetailActivity.class, intent);
        // The intro sentence is part of a longer text, so a substring match is used instead of
        // has().
        await("intro", () -> texts(detail).stream().anyMatch(t -> t.contains("家长会的准备、流程与复盘。")));
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("课程简介", "相关课程", "课程文档")));
        click(clickable(withText(detail.getWindow().getDecorView(), "相关课程")));
        await("related lessons", () -> has(detail, "幼儿园班级管理实战"));
        click(clickable(withText(detail.getWindow().getDecorView(), "课程文档")));
        WebView page = (WebView) views(detail.getWindow().getDecorView(), R.id.wv_webView).get(0);
        assertTrue(page.isShown());
        // The document tab fills its WebView through loadDataWithBaseURL; the recorded HTML must
        // name the lesson's document file.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("家长会清单.pdf"));
        click(detail, R.id.tv_apply);
        // The backend's record is awaited first, then the screen's label, because the label
        // follows the reply.
        await("signed up", () -> server.store().account(SEED_MOBILE).openCourses.contains("101"));
        await("shown signed up", () -> has(detail, "已报名"));
    }

    /** Phone: an open lesson's screen that the system recreates (process restored) comes back with its tabs. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void openLessonScreenRecreatedByTheSystemShowsItsTabsAgain() {
        Intent intent = LoginUtil.goOpenLessonDetailActivity(RuntimeEnvironment.getApplication());
        intent.putExtra("intent_id", "101");
        // A controller is kept here, unlike with start(), because recreate() needs it.
        ActivityController<OpenLessonPhoneDetailActivity> screen =
                Robolectric.buildActivity(OpenLessonPhoneDetailActivity.class, intent).setup();
        await("tabs", () -> has(screen.get(), "相关课程"));
        // recreate() destroys the activity and builds a new one. The lambdas call screen.get() on
        // each check so they read the new instance, not the destroyed one.
        screen.recreate();
        await("tabs again", () -> has(screen.get(), "相关课程") && has(screen.get(), "课程简介"));
    }

    /** Pad: open lesson 104 has no document tab; its reminder is booked and it is signed up for. */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void openLessonOnAPadIsBookedAndSignedUp() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        Intent intent = LoginUtil.goOpenLessonDetailActivity(RuntimeEnvironment.getApplication());
        assertEquals(OpenLessonPadDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Open lesson 104 is seeded without a document, which is why its document tab must be
        // absent below.
        intent.putExtra("intent_id", "104");
        OpenLessonPadDetailActivity detail = start(OpenLessonPadDetailActivity.class, intent);
        await("open lesson", () -> has(detail, "儿童情绪管理工作坊"));
        assertTrue(has(detail, "相关课程"));
        assertFalse(has(detail, "课程文档"));
        click(detail, R.id.tv_immediately_order);
        // Booking and signing up each need both the backend's list and the screen's label; either
        // alone could pass too early.
        await("booked", () -> server.store().account(SEED_MOBILE).openSubscriptions.contains("104") && has(detail, "已预约"));
        click(detail, R.id.tv_apply);
        await("signed up", () -> server.store().account(SEED_MOBILE).openCourses.contains("104") && has(detail, "已报名"));
    }

    // ------------------------------------------------------------------ helpers

    /** Scrolls the home list until it shows the item, and taps it. */
    private void fromHomeList(MainActivity main, String item) {
        RecyclerView list = main.findViewById(R.id.rv_lesson_list);
        // The condition has side effects. Each round that misses the card scrolls the outer list
        // down 200 px and every nested list right 200 px, and await idles the looper before the
        // next check. The loop ends when the card is visible or fails after 20 s.
        await("home list shows " + item, () -> {
            if (withText(list, item) == null) {
                list.scrollBy(0, 200);
                for (View nested : views(list, View.NO_ID)) {
                    // The outer list is itself in views(list, NO_ID) and is skipped so it scrolls
                    // only downward.
                    if (nested instanceof RecyclerView && nested != list) {
                        nested.scrollBy(200, 0);
                    }
                }
                return false;
            }
            return true;
        });
        click(clickable(withText(list, item)));
    }

    /** Scrolls the home list to its open lessons and taps the card of the one with that id. */
    private OpenLessonPhoneDetailActivity openLessonFromHomeList(MainActivity main, String id) {
        RecyclerView list = main.findViewById(R.id.rv_lesson_list);
        await("open lessons", () -> {
            // Scrolls down one step per round until the nested open-lesson list has been laid out.
            list.scrollBy(0, 200);
            return !views(list, R.id.rv_open_list).isEmpty();
        });
        RecyclerView open = (RecyclerView) views(list, R.id.rv_open_list).get(0);
        // Cards do not show their lesson id, so each card is tapped in turn. Only the intent whose
        // intent_id matches is started; the others are consumed by getNextStartedActivity and
        // dropped.
        for (int i = 0; i < open.getAdapter().getItemCount(); i++) {
            open.scrollToPosition(i);
            // settle() lets the list lay out the card scrolled to, so its view holder exists
            // before it is tapped.
            settle();
            click(open.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ll_list_item));
            Intent intent = shadowOf(main).getNextStartedActivity();
            if (id.equals(intent.getStringExtra("intent_id"))) {
                return start(OpenLessonPhoneDetailActivity.class, intent);
            }
        }
        throw new AssertionError("no card of open lesson " + id);
    }

    /**
     * Exact match against the texts of visible views only, so a hidden view or a longer text
     * containing this one does not count.
     */
    private static boolean has(Activity screen, String text) {
        return texts(screen).contains(text);
    }

    /** The view itself or its nearest parent that takes taps. */
    private static View clickable(View v) {
        // Turns a missing text into a readable assertion failure instead of a NullPointerException
        // in the loop below.
        assertNotNull("no such text shown", v);
        // Climbs parents until one has a click listener. A tab's TabView is accepted as it stands
        // so that tab titles can be tapped.
        while (!v.hasOnClickListeners() && !(v instanceof TabLayout.TabView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
