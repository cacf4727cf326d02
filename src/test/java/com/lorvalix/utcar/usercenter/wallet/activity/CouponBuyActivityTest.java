/*
 * Drives the wallet's coupon-package and gift-card pay flows end to end under Robolectric, against
 * the server that the StandIn rule runs. Each test logs a member in and opens the pay screen. It
 * then plays the page's script through pageCalls, which invokes the web view's registered bridge
 * object by reflection. Outcomes are read from the last JavaScript the app evaluated in that web
 * view and from the server's state tables. pay taps the first method row and the confirm button,
 * waiting past the screens' click guard first.
 */
package com.lorvalix.utcar.usercenter.wallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

import static com.lorvalix.utcar.usercenter.Screens.idle;
import static com.lorvalix.utcar.usercenter.Screens.logIn;

import standin.Billing;
import standin.server.AccPayHandlers;
import start.StandIn;

/**
 * The web pages of the wallet sell coupon packages and gift cards; the app takes the page's
 * pay call, lets the member choose how to pay, pays, and tells the page how it went; a paid
 * package's coupons become the member's.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponBuyActivityTest {
    /**
     * JUnit runs the StandIn rule's setup before each test, so the app's settings point at its
     * server before any screen is built; server() also gives the tests that server's state tables.
     */
    @Rule
    public StandIn server = new StandIn();

    @After
    public void unpaid() {
        // Billing's paid flag outlives a test, so it is put back to false after each one; the
        // gift-card test needs it false to get the unpaid status.
        Billing.setPaid(false);
    }

    @Test
    public void aPaidPackageIsReportedToThePage() throws Exception {
        logIn("13900040531");
        ActivityController<WalletActivity> wallet = Robolectric.buildActivity(WalletActivity.class).setup();
        // The condition is never true, so this only lets 1000 ms of work pass and gives the
        // wallet's first requests time to settle before the tap.
        idle(() -> false, 1000);
        wallet.get().findViewById(R.id.purchase_plan_item).performClick();
        // Under Robolectric a click does not open the next screen; the started intent is taken
        // from the shadow and the activity is built from it, extras included.
        Intent page = shadowOf(wallet.get()).getNextStartedActivity();
        assertEquals(CouponBuyActivity.class.getName(), page.getComponent().getClassName());
        ActivityController<CouponBuyActivity> buy = Robolectric.buildActivity(CouponBuyActivity.class, page).setup();
        WebView web = buy.get().findViewById(R.id.webcontent);

        pageCalls(web, "{\"name\":\"couponPay\",\"comboCode\":\"C100\"}");
        ListView methods = buy.get().findViewById(R.id.method_list);
        idle(() -> methods != null && methods.getChildCount() > 0, 3000);
        assertEquals("99", ((TextView) buy.get().findViewById(R.id.money_text)).getText().toString());
        // The bridge answers by evaluating UCARBridgeJs.onResponse with the callback id "page"
        // that pageCalls passed, plus a JSON string, which is escaped once for JSON and again for
        // the Java literal.
        assertEquals("window.UCARBridgeJs && UCARBridgeJs.onResponse(\"page\",\"{\\\"success\\\":true}\")",
                shadowOf(web).getLastEvaluatedJavascript());

        // Set just before confirming, so that the checkout started next is reported as paid.
        Billing.setPaid(true);
        pay(buy.get().findViewById(R.id.method_list), buy.get().findViewById(R.id.confirm_recharge_button));
        // The pay result reaches the page asynchronously, so the test waits up to 8000 ms for a
        // postPayResult call before checking for status "1".
        idle(() -> shadowOf(web).getLastEvaluatedJavascript().contains("postPayResult"), 8000);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript(),
                shadowOf(web).getLastEvaluatedJavascript().contains("postPayResult\\\",\\\"parameters\\\":{\\\"status\\\":\\\"1\\\"}"));
        // The package's five coupons are the member's.
        String accountId = AccPayHandlers.account(server.server().state(), "86", "13900040531").getString("id");
        // Counts the rows in the server's coupons table that belong to this member's account; one
        // purchase of C100 must leave exactly five.
        assertEquals(5, server.server().state().table("coupons").values().stream()
                .filter(coupon -> accountId.equals(coupon.getString("accountId"))).count());
    }

    @Test
    public void aGiftCardOrderWithoutCodeIsRefusedAndAnUnpaidOneReportedSo() throws Exception {
        logIn("13900040532");
        // The gift card screen loads the URL in the forwardurl extra, and pointing it at the
        // test's server keeps the page's requests there.
        Intent intent = new Intent().putExtra("forwardurl", server.server().url() + "/html5/giftcard/index.html?from=");
        ActivityController<GiftcardActivity> card = Robolectric.buildActivity(GiftcardActivity.class, intent).setup();
        WebView web = card.get().findViewById(R.id.webcontent);

        // no such order yet
        pageCalls(web, "{\"name\":\"pay\",\"type\":\"GIFT_CARD\",\"code\":\"G2001\"}");
        // No giftcardOrders row has code G2001 yet, so the page is answered with success false.
        assertEquals("window.UCARBridgeJs && UCARBridgeJs.onResponse(\"page\",\"{\\\"success\\\":false}\")",
                shadowOf(web).getLastEvaluatedJavascript());
        // An empty code is refused in the same way.
        pageCalls(web, "{\"name\":\"pay\",\"type\":\"GIFT_CARD\",\"code\":\"\"}");
        assertEquals("window.UCARBridgeJs && UCARBridgeJs.onResponse(\"page\",\"{\\\"success\\\":false}\")",
                shadowOf(web).getLastEvaluatedJavascript());

        // the order the gift card page made: a 200 yuan card for 190
        com.alibaba.fastjson.JSONObject order = new com.alibaba.fastjson.JSONObject();
        order.put("giftCardOrderId", "G2001");
        order.put("accountId", AccPayHandlers.account(server.server().state(), "86", "13900040532").getString("id"));
        order.put("faceValue", 200);
        order.put("payAmount", 190.0);
        order.put("orderStatus", 1);
        // The order goes straight into the giftcardOrders table under the member's account id, so
        // the next pay call for G2001 finds it.
        server.server().state().insert("giftcardOrders", order);
        pageCalls(web, "{\"name\":\"pay\",\"type\":\"GIFT_CARD\",\"code\":\"G2001\"}");
        idle(() -> card.get().findViewById(R.id.method_list) != null, 3000);
        // The amount comes from payAmount and shows as the double's string form, so it reads
        // "190.0", not "190" as in the package test's "99".
        assertEquals("190.0", ((TextView) card.get().findViewById(R.id.money_text)).getText().toString());
        pay(card.get().findViewById(R.id.method_list), card.get().findViewById(R.id.confirm_recharge_button));
        // Gift card results go through newPostPayResult; with Billing left unpaid, the status sent
        // is "2".
        idle(() -> shadowOf(web).getLastEvaluatedJavascript().contains("newPostPayResult"), 8000);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript(),
                shadowOf(web).getLastEvaluatedJavascript().contains("\\\"status\\\":\\\"2\\\""));
    }

    /** The page's script calls the app through the bridge object the web view gives it. */
    private static void pageCalls(WebView web, String data) throws Exception {
        // The web view's shadow keeps each object registered with addJavascriptInterface, and the
        // one under UCARBridge is the app's side of the bridge.
        Object bridge = shadowOf(web).getJavascriptInterface("UCARBridge");
        // The method is looked up on the runtime class and made accessible; its arguments are the
        // action name, the JSON request and the callback id that the answer names.
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, "UCARJSCallNative", data, "page");
        // Gives the app 1000 ms to handle the call, so the last evaluated script checked straight
        // after is its answer.
        idle(() -> false, 1000);
    }

    /** Chooses the first pay type (Alipay) and confirms, as a person taps. */
    private static void pay(ListView methods, View confirm) throws Exception {
        idle(() -> methods.getChildCount() > 0, 3000);
        methods.performItemClick(methods.getChildAt(0), 0, 0);
        // Waits past the 800 ms window within which the screens drop a second tap, counted on the
        // wall clock, so the confirm press is not ignored as a repeat of the row tap.
        Thread.sleep(850);
        confirm.performClick();
        // Runs the work the confirm posted to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
