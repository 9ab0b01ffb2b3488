/*
 * Drives the invoice and favourites screens end to end under Robolectric: each test signs in with
 * the seed account, starts activities, clicks and types into their views, and waits for
 * asynchronous loads. It then checks both what the screens show and the records in the test
 * server's store. Robolectric does not pass activity results back by itself, so the tests capture
 * each started intent and hand results over with receiveResult. The private helpers find views by
 * their text, pick an area in the city picker dialog, and toggle a favourite by watching the
 * server's request log from an index recorded beforehand.
 */
package com.calrorio.shenlxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrorio.shenlxy.ui.home.activity.HomeLessonPhoneDetailActivity;
import com.calrorio.shenlxy.ui.home.activity.OpenLessonPhoneDetailActivity;
import com.calrorio.shenlxy.ui.mine.activity.AlertApplyBillActivity;
import com.calrorio.shenlxy.ui.mine.activity.ApplyBillActivity;
import com.calrorio.shenlxy.ui.mine.activity.BillDetailActivity;
import com.calrorio.shenlxy.ui.mine.activity.EditPositionActivity;
import com.calrorio.shenlxy.ui.mine.activity.MyBillActivity;
import com.calrorio.shenlxy.ui.mine.activity.MyCollectLessonActivity;
import com.calrorio.shenlxy.ui.mine.fragment.ApplyBillFragment;
import com.calrorio.shenlxy.ui.mine.fragment.CollectBigLessonFragment;
import com.calrorio.shenlxy.ui.mine.fragment.CollectOpenLessonFragment;
import com.calrorio.shenlxy.utils.net.LoginUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.Store;

/** Invoices and favourites. */
public class InvoiceFavouriteJobTest extends JobTestBase {

    /**
     * Empty-state message on both favourites tabs; the last test checks that its 课程中心 part is a
     * clickable link.
     */
    private static final String EMPTY_FAVOURITES = "您还没有收藏任何课程，快去 课程中心 看看吧~";

    /**
     * Two paid orders invoiced together on paper, posted to an address chosen with the city
     * picker, the postage paid; the invoice then listed in the history and shown in its detail.
     */
    @Test
    public void paidOrdersAreInvoicedOnPaperToAPickedAddressThenListedAndShown() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        String sn2 = paidOrder(2);
        String sn8 = paidOrder(8);
        MyBillActivity bills = start(MyBillActivity.class);
        View applyTab = fragment(bills, ApplyBillFragment.class).getView();
        // Waits until both order numbers are shown, which means the list of orders to invoice has
        // loaded.
        await("orders to invoice", () -> texts(applyTab).containsAll(Arrays.asList("订单号：" + sn2, "订单号：" + sn8)));
        click(applyTab.findViewById(R.id.tv_apply_bill));
        // Pressing apply with no order selected must start no activity.
        assertNull("nothing selected, nothing applied for", shadowOf(bills).peekNextStartedActivity());
        click(applyTab.findViewById(R.id.tv_all_select));
        // Selecting all sums both orders to 278.00.
        assertEquals("278.00元", ((TextView) applyTab.findViewById(R.id.tv_price)).getText().toString());
        clickText(bills, "订单号：" + sn8);
        // Deselecting sn8 leaves 129.00, so sn2 costs 129.00 and sn8 costs 278.00 − 129.00 =
        // 149.00.
        assertEquals("129.00元", ((TextView) applyTab.findViewById(R.id.tv_price)).getText().toString());
        // A second click selects sn8 again, bringing the total back to 278.00 before applying.
        clickText(bills, "订单号：" + sn8);
        click(applyTab.findViewById(R.id.tv_apply_bill));
        // The intent is kept so that ApplyBillActivity's result can be delivered to this screen
        // later.
        Intent toApply = shadowOf(bills).peekNextStartedActivity();
        ApplyBillActivity apply = next(bills);
        // The loading view hides once the last invoice's details have been fetched, and only then
        // are the form fields ready for typing.
        await("last invoice details", () -> apply.findViewById(R.id.ll_loading_view).getVisibility() == View.GONE);

        // Chooses the paper type and the service content, which the store later records as "paper"
        // and "service".
        clickText(apply, "纸质发票");
        clickText(apply, "技术服务费");
        type(apply, R.id.et_bill_head, "上海启明教育科技有限公司");
        type(apply, R.id.et_duty_paragraph, "91310000MA1FL0XX1X");
        click(apply, R.id.tv_next_step);
        View step2 = apply.findViewById(R.id.apply_step_two);
        assertTrue(step2.isShown());
        // The second step repeats the title, content and amount, and still asks for the recipient
        // details.
        assertTrue(texts(step2).containsAll(Arrays.asList("上海启明教育科技有限公司", "技术服务费", "¥278.00", "请填写收件信息（必填）")));
        click(apply, R.id.tv_submit);
        // Submitting a paper invoice without a recipient is refused with this toast.
        assertEquals("请填写以上信息哦~", ShadowToast.getTextOfLatestToast());

        click(apply, R.id.iv_edit);
        // Captured before the edit screen runs, so its saved address can be returned to the apply
        // screen.
        Intent toEdit = shadowOf(apply).peekNextStartedActivity();
        EditPositionActivity edit = next(apply);
        type(edit, R.id.et_name, "王小明");
        type(edit, R.id.et_tel, "13912345678");
        type(edit, R.id.et_detailPosition, "天河路100号");
        click(edit, R.id.et_area);
        // Chooses province, city and district in turn from the same picker list, and the field
        // shows them joined.
        pickArea("广东省", "广州市", "天河区");
        assertEquals("广东省广州市天河区", text(edit, R.id.et_area));
        click(edit, R.id.btn_save);
        await("address saved", edit::isFinishing);
        // Hands the address result back by hand, as Robolectric does not deliver it between the
        // two screens.
        shadowOf(apply).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(texts(step2).containsAll(Arrays.asList("王小明", "13912345678", "广东省广州市天河区天河路100号")));

        click(apply, R.id.tv_submit);
        // Step three appears only after the submit, including the postage order, has gone through.
        await("postage paid", () -> apply.findViewById(R.id.apply_step_three).isShown());
        // The only invoice in the store; it keeps the address parts joined with "|", while the
        // screen joins them with nothing between.
        Store.Invoice invoice = server.store().invoices().get(0);
        assertEquals(Arrays.asList("paper", "278.00", "service", "王小明", "广东省|广州市|天河区", "applying"), Arrays.asList(
                invoice.invoice_type, invoice.money, invoice.content, invoice.recipients, invoice.address, invoice.status));
        // The postage order linked to the invoice must now be paid.
        assertEquals("paid", server.store().order(invoice.postageOrderSn).status);

        click(apply, R.id.tv_success_turn);
        // Returning the apply screen's result makes the invoice list reload.
        shadowOf(bills).receiveResult(toApply, shadowOf(apply).getResultCode(), shadowOf(apply).getResultIntent());
        await("history listed", () -> texts(bills).contains("开票类型：纸质发票"));
        // After the result, the pager shows page 1, the history tab.
        assertEquals(1, ((ViewPager) bills.findViewById(R.id.vp_viewPager)).getCurrentItem());
        // Orders already invoiced drop off the apply tab.
        await("invoiced orders leave the apply tab", () -> !texts(applyTab).contains("订单号：" + sn2));
        assertTrue(texts(bills).containsAll(Arrays.asList("开票内容：技术服务费", "申请中")));

        clickText(bills, "开票类型：纸质发票");
        BillDetailActivity detail = next(bills);
        List<String> shown = texts(detail);
        // RecyclerView binds only the rows on screen, so rows 4 and 5 are scrolled into view and
        // their texts added. Duplicates collected along the way do not matter to containsAll.
        for (int row = 4; row <= 5; row++) {
            ((RecyclerView) detail.findViewById(R.id.rv_bill_detail)).scrollToPosition(row);
            settle();
            shown.addAll(texts(detail));
        }
        assertTrue(shown.containsAll(Arrays.asList("纸质发票", "申请中", "上海启明教育科技有限公司", "91310000MA1FL0XX1X",
                "¥278.00", "王小明", "广东省广州市天河区天河路100号", sn2, sn8)));
        // An invoice that is still being applied for offers no change button.
        assertFalse(shown.contains("修改申请"));
    }

    /**
     * A refused electronic invoice is changed from its detail (AlertApplyBillActivity) and sent
     * again, once refused for an empty field; the next application starts from the last invoice's
     * details (getLastBillInfo).
     */
    @Test
    public void refusedInvoiceIsChangedAndSentAgainAndItsDetailsAreOfferedNextTime() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        paidOrder(2);
        MyBillActivity bills = start(MyBillActivity.class);
        View applyTab = fragment(bills, ApplyBillFragment.class).getView();
        // The bottom bar appears once there is an order to select.
        await("order to invoice", () -> applyTab.findViewById(R.id.ll_bottom).isShown());
        click(applyTab.findViewById(R.id.tv_all_select));
        click(applyTab.findViewById(R.id.tv_apply_bill));
        ApplyBillActivity apply = next(bills);
        await("last invoice details", () -> apply.findViewById(R.id.ll_loading_view).getVisibility() == View.GONE);
        type(apply, R.id.et_bill_head, "启明幼儿园");
        type(apply, R.id.et_duty_paragraph, "12310000MB2C");
        // An address with no dot after the domain fails the email check at the first step.
        type(apply, R.id.et_email, "caiwu@example");
        click(apply, R.id.tv_next_step);
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.et_email, "caiwu@example.com");
        click(apply, R.id.tv_next_step);
        // An electronic invoice needs no recipient, so submitting straight away reaches step
        // three.
        click(apply, R.id.tv_submit);
        await("electronic invoice applied for", () -> apply.findViewById(R.id.apply_step_three).isShown());

        Store.Invoice invoice = server.store().invoices().get(0);
        // Changes the stored record directly, so the next listing shows it as refused with a
        // reason.
        invoice.status = "rejected";
        invoice.reason = "税号有误";
        invoice.content = "service";                // 技术服务费, not the first of the contents listed
        MyBillActivity again = start(MyBillActivity.class);
        await("refused invoice listed", () -> texts(again).contains("已驳回"));
        clickText(again, "开票类型：电子发票");
        BillDetailActivity detail = next(again);
        // The refused detail shows the reason, the email and the change button.
        assertTrue(texts(detail).containsAll(Arrays.asList("税号有误", "caiwu@example.com", "修改申请")));
        click(detail, R.id.tv_alert_apply);
        AlertApplyBillActivity alter = next(detail);
        // The change screen starts filled with the invoice's saved tax number.
        assertEquals("12310000MB2C", text(alter, R.id.et_duty_paragraph));
        // A single space counts as empty and is refused with the same toast.
        type(alter, R.id.et_duty_paragraph, " ");
        click(alter, R.id.tv_reset_submit);
        assertEquals("请填写以上信息哦~", ShadowToast.getTextOfLatestToast());
        type(alter, R.id.et_duty_paragraph, "12310000MB2C8X");
        click(alter, R.id.tv_reset_submit);
        await("sent again", () -> alter.findViewById(R.id.apply_step_three).isShown());
        // Resubmitting updates the same invoice in place: new tax number, back to applying, still
        // one invoice, content unchanged.
        assertEquals(Arrays.asList("12310000MB2C8X", "applying", 1, "service"),
                Arrays.asList(invoice.identityNumber, invoice.status, server.store().invoices().size(), invoice.content));

        paidOrder(8);
        MyBillActivity third = start(MyBillActivity.class);
        View tab = fragment(third, ApplyBillFragment.class).getView();
        await("new order to invoice", () -> tab.findViewById(R.id.ll_bottom).isShown());
        click(tab.findViewById(R.id.tv_all_select));
        click(tab.findViewById(R.id.tv_apply_bill));
        ApplyBillActivity next = next(third);
        // Waited for because the last invoice's details arrive asynchronously and fill the form
        // after it opens.
        await("last details offered", () -> "12310000MB2C8X".equals(text(next, R.id.et_duty_paragraph)));
        // Title and email are filled from the resubmitted invoice as well.
        assertEquals(Arrays.asList("启明幼儿园", "caiwu@example.com"),
                Arrays.asList(text(next, R.id.et_bill_head), text(next, R.id.et_email)));
    }

    /**
     * The seed's favourite course is listed; a course and two open lessons collected from
     * their detail screens join their tabs, newest first.
     */
    @Test
    public void lessonsAndOpenLessonsCollectedFromTheirDetailsAreListedInTheirTabs() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        MyCollectLessonActivity before = start(MyCollectLessonActivity.class);
        View bigTab = fragment(before, CollectBigLessonFragment.class).getView();
        View openTab = fragment(before, CollectOpenLessonFragment.class).getView();
        await("seed favourite", () -> texts(bigTab).contains("绘本阅读与讲述"));
        // Before any collecting, the open lesson tab shows the empty message.
        await("no open lesson yet", () -> texts(openTab).contains(EMPTY_FAVOURITES));

        // Each call visits a detail screen and toggles its collect button once.
        collectCourse("8");
        collectOpenLesson("102");
        collectOpenLesson("104");
        // A fresh screen is started so both tabs load the lists again.
        MyCollectLessonActivity after = start(MyCollectLessonActivity.class);
        View bigAfter = fragment(after, CollectBigLessonFragment.class).getView();
        View openAfter = fragment(after, CollectOpenLessonFragment.class).getView();
        await("courses", () -> texts(bigAfter).containsAll(Arrays.asList("幼儿园环境创设", "绘本阅读与讲述")));
        // Both open lessons show a 120-minute duration, so exactly two occurrences mean both rows
        // are listed.
        await("open lessons", () -> Collections.frequency(texts(openAfter), "课程时长120分钟") == 2);
        List<String> shown = texts(bigAfter);
        // Course 8, collected last, must be listed above the seed favourite.
        assertTrue("newest first", shown.indexOf("幼儿园环境创设") < shown.indexOf("绘本阅读与讲述"));
        assertFalse(texts(openAfter).contains(EMPTY_FAVOURITES));
    }

    /**
     * With the one favourite taken back on its detail screen, the course tab shows the empty
     * view, whose 课程中心 link goes back to the centre naming the tab.
     */
    @Test
    public void emptyFavouritesShowTheLinkToTheLessonCentre() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        // Toggling course 2, the seed's one favourite, removes it and leaves the course tab empty.
        collectCourse("2");
        MyCollectLessonActivity favourites = start(MyCollectLessonActivity.class);
        View bigTab = fragment(favourites, CollectBigLessonFragment.class).getView();
        await("empty view", () -> texts(bigTab).contains(EMPTY_FAVOURITES));
        TextView message = (TextView) withText(bigTab, EMPTY_FAVOURITES);
        Spanned text = (Spanned) message.getText();
        // Takes the first clickable span in the message; its covered text must be 课程中心.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("课程中心", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        // Calls the span's handler directly rather than simulating a touch.
        link.onClick(message);
        assertTrue(favourites.isFinishing());
        // The screen finishes with result code 1 and intent_type "big", naming the course tab.
        assertEquals(1, shadowOf(favourites).getResultCode());
        assertEquals("big", shadowOf(favourites).getResultIntent().getStringExtra("intent_type"));
    }

    /** A signed-out user's invoice screen closes, and the favourites screen sends him to log in. */
    @Test
    public void invoicesAndFavouritesNeedALogin() {
        // Without a login, the invoice screen finishes by itself.
        MyBillActivity bills = start(MyBillActivity.class);
        await("invoices closed", bills::isFinishing);
        MyCollectLessonActivity favourites = start(MyCollectLessonActivity.class);
        await("sent to log in", () -> shadowOf(favourites).peekNextStartedActivity() != null);
        // The started activity's class name must contain "Login".
        assertTrue(shadowOf(favourites).getNextStartedActivity().getComponent().getClassName().contains("Login"));
    }

    /** Toggles the course's favourite with the collect button of its detail screen. */
    private void collectCourse(String courseId) {
        // Stores the course id and source first, then builds the detail intent from the
        // application.
        LoginUtil.setCourseId(RuntimeEnvironment.getApplication(), courseId);
        LoginUtil.setSource(RuntimeEnvironment.getApplication(), "other");
        // The log size before starting marks where this visit's requests begin.
        int from = server.store().log().size();
        toggleFavourite(start(HomeLessonPhoneDetailActivity.class, LoginUtil.goLessonDetailActivity(
                RuntimeEnvironment.getApplication())), from, "GET /api/courses/" + courseId);
    }

    /**
     * Opens the open lesson's detail screen with the id in the intent_id extra and toggles its
     * favourite.
     */
    private void collectOpenLesson(String id) {
        Intent intent = LoginUtil.goOpenLessonDetailActivity(RuntimeEnvironment.getApplication());
        intent.putExtra("intent_id", id);
        int from = server.store().log().size();
        // The awaited GET for this lesson shows the detail screen has requested its data.
        toggleFavourite(start(OpenLessonPhoneDetailActivity.class, intent), from, "GET /api/open-courses/" + id);
    }

    /**
     * Waits for the detail request, clicks the collect button and waits for a favourites POST
     * answered with 200 and code 0. Only log entries from index from onward are searched.
     */
    private void toggleFavourite(Activity detail, int from, String loaded) {
        await("detail", () -> logSince(from).stream().anyMatch(l -> l.contains(loaded)));
        // settle lets the loaded data reach the views before the collect button is clicked.
        settle();
        click(detail, R.id.iv_play_collect);
        await("collect answered", () -> logSince(from).stream().anyMatch(l -> l.contains("POST /api/me/favorites -> 200 code 0")));
    }

    /**
     * Returns the log entries added since index from; this is empty when there are none. The size
     * is read again on each call, so every poll of await sees new entries.
     */
    private List<String> logSince(int from) {
        List<String> log = server.store().log();
        return log.subList(from, log.size());
    }

    /** Picks province, city and district in the city picker sheet that is showing. */
    private void pickArea(String... names) {
        // Expects the picker to be the latest dialog and finds its one list in the dialog's view
        // tree.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView list = findList(sheet.getWindow().getDecorView());
        // The same list is used for every level, since choosing a province or city changes the
        // entries it shows.
        for (String name : names) {
            int position = -1;
            // With no break, the last matching row wins; if nothing matches, position stays -1 and
            // the assert fails, naming the missing entry.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (name.equals(list.getAdapter().getItem(i))) {
                    position = i;
                }
            }
            assertTrue(name, position >= 0);
            // The row index also serves as the item id.
            list.performItemClick(null, position, position);
        }
        // Choosing the district must close the sheet.
        assertFalse(sheet.isShowing());
    }

    /**
     * Searches depth first in child order and returns the first ListView found, or null if there
     * is none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the shown text, or the nearest view around it that takes clicks (a list row). */
    private void clickText(Activity screen, String text) {
        // Searches the whole window, so the text can be in any fragment or list row.
        View v = withText(screen.getWindow().getDecorView(), text);
        // On failure, the message lists every text the screen shows.
        assertTrue("no " + text + " in " + texts(screen), v != null);
        // Climbs to the nearest ancestor that has a click listener. It stops at the top view,
        // whose parent is not a View, and clicks that if no ancestor takes clicks.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }
}
