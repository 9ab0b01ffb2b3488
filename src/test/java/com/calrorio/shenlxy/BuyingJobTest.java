package com.calrorio.shenlxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.calrorio.shenlxy.ui.enter.activity.MainActivity;
import com.calrorio.shenlxy.ui.enter.fragment.MyCenter_Fragment;
import com.calrorio.shenlxy.ui.home.activity.HomeLessonPhoneDetailActivity;
import com.calrorio.shenlxy.ui.home.activity.SubmitOrderActivity;
import com.calrorio.shenlxy.ui.home.activity.SubmitRenewOrderActivity;
import com.calrorio.shenlxy.ui.home.activity.SubmitShopCarOrderActivity;
import com.calrorio.shenlxy.ui.home.entity.LessonDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.RenewBean;
import com.calrorio.shenlxy.ui.home.entity.RenewDetailInfoBean;
import com.calrorio.shenlxy.ui.home.mvp.model.ModelImpl;
import com.calrorio.shenlxy.ui.mine.activity.CashierDeskActivity;
import com.calrorio.shenlxy.ui.mine.activity.DiscountActivity;
import com.calrorio.shenlxy.ui.mine.activity.MyOrderActivity;
import com.calrorio.shenlxy.ui.mine.activity.NoPayOrderActivity;
import com.calrorio.shenlxy.ui.mine.activity.NoPayRenewOrderActivity;
import com.calrorio.shenlxy.ui.mine.activity.OrderDetailActivity;
import com.calrorio.shenlxy.ui.mine.activity.PayResultActivity;
import com.calrorio.shenlxy.ui.mine.activity.ShoppingCarActivity;
import com.calrorio.shenlxy.ui.mine.fragment.DiscountCanUseFragment;
import com.calrorio.shenlxy.ui.mine.fragment.DiscountUnCanUseFragment;
import com.calrorio.shenlxy.ui.mine.fragment.NonPayFragment;
import com.calrorio.shenlxy.ui.mine.fragment.PayFragment;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.net.NetCallBack;

import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import backend.Store;

/** Cart, check-out, renewal, my orders, coupons, the other-version order screens. */
public class BuyingJobTest extends JobTestBase {

    private static final String CLASSES = "幼儿园班级管理实战";  // course 1, 199.00, renewable
    private static final String BOOKS = "绘本阅读与讲述";        // course 2, 129.00
    private static final String ROOMS = "幼儿园环境创设";        // course 8, 149.00 (was 199.00)

    /** Two lessons listed, one deleted, the other checked out with a coupon into an unpaid order. */
    @Test
    public void cartListsDeletesAndChecksOutAnUnpaidOrder() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        ShoppingCarActivity cart = cartWith("2", "8");
        awaitShows("both lessons listed", cart, BOOKS, ROOMS);

        click(row(cart, BOOKS).findViewById(R.id.tv_select));
        assertTrue(shows(cart, "¥ 129.00", "去结算(1)"));
        row(cart, BOOKS).performLongClick();        // the row's long press asks to delete it
        clickInDialog("删除");
        await("deleted at the backend", () -> cartOf(SEED_MOBILE) == 1);
        assertFalse(shows(cart, BOOKS));
        assertTrue(shows(cart, "¥ 0.00", "去结算(0)"));

        click(cart, R.id.btn_account);              // nothing selected now
        assertEquals("您还没有选择商品哦~", ShadowToast.getTextOfLatestToast());
        click(row(cart, ROOMS).findViewById(R.id.tv_select));
        assertTrue(shows(cart, "¥ 149.00", "去结算(1)"));
        click(cart, R.id.btn_account);
        SubmitShopCarOrderActivity submit = next(cart);
        awaitShows("coupons counted", submit, "1张可用");

        pickCoupons(submit, R.id.rl_two, picker -> click(row(picker, "全部课程")));   // the seed account's 10-yuan one
        awaitShows("coupon applied", submit, "已选1张", "-¥10.00", "¥139.00");

        click(submit, R.id.tv_pay);                 // the payment terms not agreed to yet
        assertEquals("请先阅读并同意支付协议", ShadowToast.getTextOfLatestToast());
        checkOut(submit);
        NoPayOrderActivity unpaid = next(submit);
        Store.Order order = server.store().orders().get(0);
        assertEquals("created", order.status);
        assertEquals("139.00", order.amount);
        assertEquals(0, cartOf(SEED_MOBILE));
        awaitShows("unpaid order shown", unpaid, ROOMS, "-¥10.00", "¥139.00");
        assertHourCountdown(unpaid);

        ((CheckBox) unpaid.findViewById(R.id.cb_agree)).setChecked(true);
        click((View) withText(unpaid, "微信").getParent());
        click(unpaid, R.id.tv_pay_order);
        await("WeChat order asked", () -> server.store().log().stream().anyMatch(l -> l.contains(order.sn + "/wxpay")));
        settle();
        assertEquals("created", server.store().order(order.sn).status);
        assertFalse(unpaid.isFinishing());
    }

    /** In a test only: with the Alipay stand-in set to paid, two lessons bought from the cart are owned. */
    @Test
    public void cartCheckOutPaidInATestShowsSuccessAndOwnsTheLessons() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        ShoppingCarActivity cart = cartWith("2", "8");
        awaitShows("both lessons listed", cart, BOOKS, ROOMS);
        click(cart, R.id.cb_allSelect);
        assertTrue(shows(cart, "¥ 278.00", "去结算(2)"));
        click(cart, R.id.btn_account);
        SubmitShopCarOrderActivity submit = next(cart);
        awaitShows("prices shown", submit, "¥278.00");
        assertEquals(View.GONE, submit.findViewById(R.id.rl_two).getVisibility());   // coupons only for one lesson

        PayTask.paidForTests = true;
        checkOut(submit);
        PayResultActivity result = next(submit);
        awaitShows("success shown", result, "支付成功", ROOMS, "微信号：zhujiao008");   // lesson 8's assistant
        ((RecyclerView) result.findViewById(R.id.rv_order)).scrollToPosition(1);
        awaitShows("the other lesson further down", result, BOOKS);
        String me = server.store().account(SEED_MOBILE).id;
        assertTrue(server.store().owns(me, "2") && server.store().owns(me, "8"));
        assertEquals("paid", server.store().orders().get(0).status);
    }

    /** An owned lesson (paid in a test) renewed for 30 days makes an unpaid renewal order. */
    @Test
    public void renewingAnOwnedLessonMakesAnUnpaidRenewalOrder() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        pay(order("1"));
        // Lesson 1 as its detail gives it: any number of days may be bought, its listed options priced apart.
        RenewDetailInfoBean lesson = new RenewDetailInfoBean("1", CLASSES, "",
                Arrays.asList(new RenewBean(30, "month"), new RenewBean(90, "quarter"), new RenewBean(-1, "any")), 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitRenewOrderActivity.class)
                .putExtra("intent_renew_detail_info", lesson);
        SubmitRenewOrderActivity renew = start(SubmitRenewOrderActivity.class, intent);
        awaitShows("one day priced", renew, CLASSES, "1天", "¥1.50");

        click(renew, R.id.tv_select_day);
        PopupWindow days = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(row(days.getContentView(), "30天"));
        awaitShows("30 days priced", renew, "30天", "¥39.00");

        click(renew, R.id.tv_submitOrder);          // the payment terms not agreed to yet
        assertEquals("请先阅读并同意支付协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) renew.findViewById(R.id.cb_agree)).setChecked(true);
        click(renew, R.id.tv_submitOrder);
        await("Alipay answered", () -> shadowOf(renew).peekNextStartedActivity() != null);
        NoPayRenewOrderActivity unpaid = next(renew);
        Store.Order order = server.store().orders().get(1);
        assertEquals("course_renew", order.orderType);
        assertEquals(30, order.renewDays);
        assertEquals("39.00", order.amount);        // what was quoted
        assertEquals("created", order.status);
        awaitShows("renewal order shown", unpaid, CLASSES, "续费30天", "¥39.00");
        assertHourCountdown(unpaid);
    }

    /** Unpaid orders (a lesson, a renewal) and a paid one (test only) listed with their details. */
    @Test
    public void myOrdersListUnpaidAndPaidOrdersWithTheirDetails() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        String paid = pay(order("8"));
        String unpaid = order("2");
        String renewal = answer(cb -> new ModelImpl().createRenewOrder(
                "{\"targetType\":\"course_renew\",\"targetId\":8,\"couponCode\":[],\"buyType\":\"month\",\"buyDay\":30}",
                LoginUtil.getToken(RuntimeEnvironment.getApplication()), cb)).optJSONObject("data").optString("sn");

        MyCenter_Fragment me = meTab(start(MainActivity.class));
        click(me.getView().findViewById(R.id.ll_my_order));
        MyOrderActivity orders = next(me.getActivity());
        NonPayFragment unpaidTab = fragment(orders, NonPayFragment.class);
        awaitShows("unpaid orders listed", unpaidTab.getView(), "订单编号：" + unpaid, "订单编号：" + renewal, "129.00元", "29.00元");

        click(row(unpaidTab.getView(), "订单编号：" + unpaid));
        NoPayOrderActivity lesson = next(orders);
        awaitShows("lesson order detail", lesson, BOOKS, "¥129.00");
        assertHourCountdown(lesson);
        click(lesson, R.id.iv_top_turn);            // leaving asks first
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付尚未完成，确认离开？", "订单将在", "分钟之后取消"));
        clickInDialog("继续支付");
        assertFalse(lesson.isFinishing());
        passTime(59 * 60 * 1000);                   // still within the 60 minutes
        assertFalse(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "订单已超时"));
        passTime(60 * 1000);                        // the 60-minute countdown runs out
        Dialog timeout = ShadowDialog.getLatestDialog();
        assertTrue(timeout.isShowing() && shows(timeout.getWindow().getDecorView(), "订单已超时"));
        clickInDialog("返回");
        assertTrue(lesson.isFinishing());

        click(row(unpaidTab.getView(), "订单编号：" + renewal));
        NoPayRenewOrderActivity renew = next(orders);
        awaitShows("renewal order detail", renew, ROOMS, "续费30天", "¥29.00");

        click(withText(orders, "已付款"));
        PayFragment paidTab = fragment(orders, PayFragment.class);
        awaitShows("paid order listed", paidTab.getView(), "订单编号：" + paid, ROOMS);
        assertFalse(shows(paidTab.getView(), unpaid));
        click(row(paidTab.getView(), "订单编号：" + paid));
        OrderDetailActivity detail = next(orders);
        assertTrue(shows(detail, "订单编号：" + paid, ROOMS, "¥199.00", "-¥50.00", "¥149.00"));
    }

    /** The coupons by tab; an unknown code refused, WELCOME20 added. */
    @Test
    public void couponsListedByTabAndExchangedByCode() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        MyCenter_Fragment me = meTab(start(MainActivity.class));
        click(me.getView().findViewById(R.id.ll_my_discount));
        DiscountActivity coupons = next(me.getActivity());
        DiscountCanUseFragment canUse = fragment(coupons, DiscountCanUseFragment.class);
        DiscountUnCanUseFragment cannotUse = fragment(coupons, DiscountUnCanUseFragment.class);
        await("both tabs listed", () -> texts(canUse.getView()).contains("10") && texts(cannotUse.getView()).contains("5"));
        assertFalse(texts(canUse.getView()).contains("20"));

        type(coupons, R.id.et_discount, "NOSUCH1");
        click(coupons, R.id.tv_exchange);
        await("unknown code refused", () -> "兑换码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.store().account(SEED_MOBILE).coupons.size());

        type(coupons, R.id.et_discount, "WELCOME20");
        click(coupons, R.id.tv_exchange);
        await("code exchanged", () -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        await("new coupon listed", () -> texts(canUse.getView()).contains("20"));
        assertEquals(3, server.store().account(SEED_MOBILE).coupons.size());
        settle();
        assertTrue("both coupons of the group drawn", drawn(canUse.getView(), "10") && drawn(canUse.getView(), "20"));

        SubmitOrderActivity submit = start(SubmitOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SubmitOrderActivity.class).putExtra("intent_lesson_detail_bean", lesson8()));
        awaitShows("coupons counted", submit, "2张可用");
        pickCoupons(submit, R.id.rl_discount, picker -> click(row(picker, "20")));   // the second of the group
        awaitShows("coupon applied", submit, "已选1张", "¥129.0");
    }

    /** Lesson 8 as its detail screen hands it to the order screen. */
    private static LessonDetailInfoBean lesson8() {
        LessonDetailInfoBean lesson = new LessonDetailInfoBean();
        lesson.setCourseId("8");
        lesson.setTitle(ROOMS);
        lesson.setCover("");
        lesson.setOriginPrice("199.00");
        lesson.setCurrentPrice("149.00");
        lesson.setVipPrice("119.00");
        return lesson;
    }

    /** Whether a view shows exactly this text with a size, inside what is on screen. */
    private static boolean drawn(View root, String text) {
        View v = withText(root, text);
        return v != null && v.getWidth() > 0 && v.getHeight() > 0 && v.getGlobalVisibleRect(new Rect());
    }

    /** The other-version order screens, started directly: an order made, offered to pay, answered unpaid. */
    @Test
    public void otherVersionOrderScreensMakeAnOrderOfferedForPaymentUnpaid() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        SubmitOrderActivity submit = start(SubmitOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SubmitOrderActivity.class).putExtra("intent_lesson_detail_bean", lesson8()));
        awaitShows("coupons counted", submit, "1张可用");
        assertTrue(shows(submit, ROOMS, "-¥50.0", "¥149.0"));

        pickCoupons(submit, R.id.rl_discount, picker -> click(row(picker, "全部课程")));   // the 10-yuan one
        awaitShows("coupon applied", submit, "已选1张", "¥139.0");

        click(submit, R.id.btn_submitOrder);
        await("order made", () -> shadowOf(submit).peekNextStartedActivity() != null);
        Store.Order order = server.store().orders().get(0);
        assertEquals("139.00", order.amount);
        CashierDeskActivity desk = next(submit);
        assertTrue(shows(desk, "¥139.0", "订单编号：" + order.sn));

        click(desk, R.id.btn_pay);                  // the payment terms not agreed to yet
        assertEquals("请先阅读并同意支付协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) desk.findViewById(R.id.cb_agree)).setChecked(true);
        click(desk, R.id.btn_pay);
        await("Alipay answered", () -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("created", server.store().order(order.sn).status);
        assertFalse(desk.isFinishing());
    }

    /** A device writing decimals with a comma opens the other-version order screen with its prices. */
    @Test
    public void otherVersionOrderScreenOpensOnADeviceWritingDecimalCommas() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        Locale device = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            SubmitOrderActivity submit = start(SubmitOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    SubmitOrderActivity.class).putExtra("intent_lesson_detail_bean", lesson8()));
            awaitShows("prices shown", submit, ROOMS, "-¥50.0", "¥149.0");
        } finally {
            Locale.setDefault(device);
        }
    }

    /** With the network gone before the coupons arrive, paying from the cart's check-out does nothing. */
    @Test
    public void cartCheckOutWithoutItsCouponListStaysOpen() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        ShoppingCarActivity cart = checkingOut("8", ROOMS);
        server.stop();
        SubmitShopCarOrderActivity submit = next(cart);
        settle();
        ((CheckBox) submit.findViewById(R.id.cb_agree)).setChecked(true);
        click(submit, R.id.tv_pay);
        click(submit, R.id.tv_discount_way_text);
        assertFalse(submit.isFinishing());
    }

    /** Cart rules: a full lesson is marked and left out of the check-out; edit mode deletes what is selected. */
    @Test
    public void cartLeavesAFullLessonOutAndDeletesTheSelectedInEditMode() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        String token = LoginUtil.getToken(RuntimeEnvironment.getApplication());
        answer(cb -> new ModelImpl().goodAdd("{\"targetType\":\"course\",\"targetId\":\"5\"}", token, cb));  // full by now
        ShoppingCarActivity cart = cartWith("2");
        awaitShows("both listed", cart, BOOKS, "小学语文课堂设计", "已报满");
        click(cart, R.id.cb_allSelect);
        assertTrue(shows(cart, "¥ 129.00", "去结算(1)"));

        click(cart, R.id.tv_edit);
        assertEquals("完成", text(cart, R.id.tv_edit));
        click(cart, R.id.btn_delete);
        clickInDialog("删除");
        await("both deleted at the backend", () -> cartOf(SEED_MOBILE) == 0);
        awaitShows("empty cart", cart, "购物车空空如也");
    }

    /** Coupon rules: a course coupon cannot join the all-lessons one; alone it prices the order as the backend does. */
    @Test
    public void aCourseCouponExcludesTheAllCouponAndPricesTheOrder() {
        loginWithPassword(SEED_MOBILE, SEED_PASSWORD);
        SubmitShopCarOrderActivity submit = next(checkingOut("1", CLASSES));
        awaitShows("coupons counted", submit, "1张可用");

        pickCoupons(submit, R.id.rl_two, picker -> {
            type(picker, R.id.et_discount, "BANJI85");          // this lesson's 8.5折 coupon, exchanged here
            click(picker, R.id.tv_exchange);
            awaitShows("course coupon listed", picker, "8.5", CLASSES);
            click(row(picker, "全部课程"));
            click(row(picker, "8.5"));
            assertEquals("指定课程优惠券不能与全场通用优惠券同时使用~", ShadowToast.getTextOfLatestToast());
            click(row(picker, "全部课程"));                      // drop the all-lessons coupon
            click(row(picker, "8.5"));
        });
        awaitShows("course coupon applied", submit, "已选1张", "-¥29.85", "¥169.15");

        checkOut(submit);
        Store.Order order = server.store().orders().get(0);
        assertEquals("169.15", order.amount);
        assertEquals(Arrays.asList("BANJI85"), order.items.get(0).couponCode);
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Screens of an earlier test are never destroyed, so they stay subscribed to the app's
     * EventBus and would answer this test's events (coupon and cart refreshes): each test gets a
     * fresh default bus.
     */
    @Before
    public void freshEventBus() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** The cart screen after these lessons were added from their detail screens. */
    private ShoppingCarActivity cartWith(String... courseIds) {
        for (String id : courseIds) {
            addToCartFromDetail(id);
        }
        return start(ShoppingCarActivity.class);
    }

    /** The cart holding just this lesson, the lesson selected and its check-out tapped. */
    private ShoppingCarActivity checkingOut(String courseId, String title) {
        ShoppingCarActivity cart = cartWith(courseId);
        awaitShows("listed", cart, title);
        click(row(cart, title).findViewById(R.id.tv_select));
        click(cart, R.id.btn_account);
        return cart;
    }

    /** Opens the coupon picker from an order screen, chooses there, and hands the choice back. */
    private void pickCoupons(Activity submit, int entry, Consumer<DiscountActivity> choose) {
        click(submit, entry);
        Intent pick = shadowOf(submit).peekNextStartedActivityForResult().intent;
        DiscountActivity picker = next(submit);
        awaitShows("coupons listed", picker, "全部课程");
        choose.accept(picker);
        picker.onBackPressed();
        shadowOf(submit).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Agrees to the terms, pays, confirms, and waits for the payment's answer. */
    private void checkOut(SubmitShopCarOrderActivity submit) {
        ((CheckBox) submit.findViewById(R.id.cb_agree)).setChecked(true);
        click(submit, R.id.tv_pay);
        clickInDialog("立即支付");
        await("payment answered", () -> shadowOf(submit).peekNextStartedActivity() != null);
    }

    private void addToCartFromDetail(String courseId) {
        LoginUtil.setCourseId(RuntimeEnvironment.getApplication(), courseId);
        LoginUtil.setSource(RuntimeEnvironment.getApplication(), "other");
        HomeLessonPhoneDetailActivity detail = start(HomeLessonPhoneDetailActivity.class,
                LoginUtil.goLessonDetailActivity(RuntimeEnvironment.getApplication()));
        await("detail of " + courseId, () -> shows(detail, "加入购物车"));
        int before = cartOf(SEED_MOBILE);
        click(detail, R.id.tv_add_shopping);
        await("added " + courseId, () -> cartOf(SEED_MOBILE) == before + 1);
    }

    /** The answer of one request sent through the app's home model (RetrofitUtil, backend stand-in). */
    private JSONObject answer(Consumer<NetCallBack<String>> request) {
        AtomicReference<String> reply = new AtomicReference<>();
        request.accept(new NetCallBack<String>() {
            @Override
            public void onSuccess(String body) {
                reply.set(body);
            }

            @Override
            public void onError(String error) {
                reply.set("{\"code\":-1,\"message\":\"" + error + "\"}");
            }
        });
        await("answer", () -> reply.get() != null);
        try {
            return new JSONObject(reply.get());
        } catch (JSONException e) {
            throw new AssertionError(reply.get(), e);
        }
    }

    /** An unpaid one-lesson order, made the way the check-out screen makes it. */
    private String order(String courseId) {
        String body = "{\"deviceType\":\"android\",\"orderType\":\"courses\",\"excellent\":false,\"couponCode\":[],"
                + "\"orderData\":[{\"targetId\":\"" + courseId + "\",\"targetType\":\"course\",\"couponCode\":[]}]}";
        return answer(cb -> new ModelImpl().createShopCarOrder(body, LoginUtil.getToken(RuntimeEnvironment.getApplication()), cb))
                .optJSONObject("data").optString("sn");
    }

    /** Pays the order through the Alipay stand-in set to paid (tests only). */
    private String pay(String sn) {
        String alipay = answer(cb -> new ModelImpl().aliPayOrder(sn, 1, LoginUtil.getToken(RuntimeEnvironment.getApplication()), cb))
                .optJSONObject("data").optString("alipay_order");
        PayTask.paidForTests = true;
        assertEquals("9000", new PayTask(null).payV2(alipay, true).get("resultStatus"));
        PayTask.paidForTests = false;
        return sn;
    }

    /** An unpaid order's screen counts down from the hour the order has (created moments ago). */
    private void assertHourCountdown(Activity screen) {
        String left = text(screen, R.id.tv_time);
        assertTrue(left, left.matches("59分\\d\\d秒|60分00秒"));
    }

    private int cartOf(String mobile) {
        return server.store().account(mobile).cart.size();
    }

    private MyCenter_Fragment meTab(MainActivity main) {
        View tab = withText(main, "个人中心");
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        click(tab);
        return fragment(main, MyCenter_Fragment.class);
    }

    /** Waits until the visible texts under the view hold each piece; on failure says what was shown. */
    private void awaitShows(String what, View root, String... pieces) {
        try {
            await(what, () -> shows(root, pieces));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + texts(root), e);
        }
    }

    private void awaitShows(String what, Activity screen, String... pieces) {
        awaitShows(what, screen.getWindow().getDecorView(), pieces);
    }

    /** Whether the visible texts under the view hold each of these pieces. */
    private static boolean shows(View root, String... pieces) {
        String all = String.join("\n", texts(root));
        return Arrays.stream(pieces).allMatch(all::contains);
    }

    private static boolean shows(Activity screen, String... pieces) {
        return shows(screen.getWindow().getDecorView(), pieces);
    }

    private static View withText(Activity screen, String text) {
        View v = withText(screen.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, v);
        return v;
    }

    /** The clickable list row holding this text. */
    private static View row(View root, String text) {
        View v = withText(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners() && !v.isLongClickable()) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View row(Activity screen, String text) {
        return row(screen.getWindow().getDecorView(), text);
    }

    private void clickInDialog(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View button = withText(dialog.getWindow().getDecorView(), label);
        assertNotNull("dialog has no " + label, button);
        click(button);
    }
}
