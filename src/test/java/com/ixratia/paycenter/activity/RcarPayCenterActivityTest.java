package com.ixratia.paycenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.orderdetail.activity.ActivityZiDrivingOrderDetail;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.businesscomponent.pay.common.mode.PayListEntry;
import com.lorvalix.businesscomponent.pay.common.result.RcarPayResultSuccessActivity;
import com.lorvalix.utcar.usercenter.invoice.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.Supplier;

import start.LogIn;
import start.StandIn;

/**
 * Paying for a rental: the pay center of a saved order takes the wallet's share first and
 * pays the rest through the payment picked (a finger reaches each row); the paid order's detail
 * follows, with no pay button.
 */
@RunWith(RobolectricTestRunner.class)
public class RcarPayCenterActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void theWalletPaysTheOrder() throws Exception {
        JSONObject order = memberWithOrder(1000);
        ActivityController<RcarPayCenterActivity> payCenter = open(order);
        assertTrue(shows(payCenter.get().getWindow().getDecorView(), "可用余额1000元"));
        payCenter.get().findViewById(R.id.pay_btn).performClick();
        Intent result = waitFor(() -> started(RcarPayResultSuccessActivity.class));
        assertNotNull(result);
        assertEquals(3, order.getIntValue("orderStatus"));
        assertEquals(1000 - 378, account().getDoubleValue("balance"), 0.001);

        // the paid order's detail, from the result's 查看订单
        RcarPayResultSuccessActivity paid = Robolectric.buildActivity(RcarPayResultSuccessActivity.class, result).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("查看订单", ((TextView) paid.findViewById(R.id.check_order)).getText().toString());
        paid.findViewById(R.id.check_order).performClick();
        Intent detail = waitFor(() -> started(ActivityZiDrivingOrderDetail.class));
        ActivityZiDrivingOrderDetail screen = Robolectric.buildActivity(ActivityZiDrivingOrderDetail.class, detail).setup().get();
        TextView state = screen.findViewById(R.id.order_state);
        waitFor(() -> state.getText().length() > 0 ? Boolean.TRUE : null);
        assertEquals("已预订", state.getText().toString());
        // on the screen, and the paid order offers no pay button
        assertTrue(onScreen(state));
        assertFalse(screen.findViewById(R.id.goto_pay_order).isShown());
        assertEquals("身份证", ((TextView) screen.findViewById(R.id.order_card)).getText().toString());

        // cancelled from the title's menu: its item and the dialogs say so
        Thread.sleep(850);
        Screens.tap(screen.findViewById(R.id.more));
        View cancel = waitFor(() -> Screens.withText(screen.findViewById(R.id.item_list), "取消订单"));
        Thread.sleep(850);
        Screens.tap(cancel);
        Dialog sure = waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        assertEquals("取消订单", ((TextView) sure.findViewById(R.id.onetitle_onedesc_twobutton_style1_title)).getText().toString());
        sure.findViewById(R.id.onetitle_onedesc_twobutton_style1_rightbutton).performClick();
        Dialog done = waitFor(() -> ShadowDialog.getLatestDialog() != sure && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        assertEquals("提示", ((TextView) done.findViewById(R.id.onetitle_onedesc_onebutton_title)).getText().toString());
        assertEquals("订单已取消", ((TextView) done.findViewById(R.id.onetitle_onebutton_scroll_desc)).getText().toString());
        assertEquals(7, order.getIntValue("orderStatus"));
    }

    /**
     * A bound credit card is offered; it pays once the rental pay password is right (a wrong one
     * is refused in the password dialog, and nothing is paid).
     */
    @Test
    public void aBoundCreditCardPaysWithThePayPassword() throws Exception {
        JSONObject order = memberWithOrder(0);
        account().put("payPassword", "135790");
        JSONObject card = new JSONObject();
        card.put("accountId", account().getString("id"));
        card.put("bankName", "招商银行");
        card.put("bankAbbr", "CMB");
        card.put("cardNo", "6225880112345678");
        card.put("cardType", 1);
        server.server().state().insert("creditCards", card);
        ActivityController<RcarPayCenterActivity> payCenter = open(order);
        ListView payList = payCenter.get().findViewById(R.id.third_lv);
        int row = payList.getAdapter().getCount() - 1;
        assertEquals("creditCard", ((PayListEntry) payList.getAdapter().getItem(row)).type);
        tap(payList.getChildAt(row - payList.getFirstVisiblePosition()));
        // the app drops a tap within 800 ms (by the clock) of the last one
        Thread.sleep(850);
        payCenter.get().findViewById(R.id.pay_btn).performClick();

        Dialog dialog = waitFor(ShadowDialog::getLatestDialog);
        EditText password = dialog.findViewById(R.id.vcet_login_code);
        password.setText("111111");
        TextView error = dialog.findViewById(R.id.pswDes);
        waitFor(() -> "支付密码错误".contentEquals(error.getText()) ? Boolean.TRUE : null);
        assertTrue(onScreen(error));
        assertEquals(2, order.getIntValue("orderStatus"));

        standin.Billing.setPaid(true);
        try {
            password.setText("135790");
            assertNotNull(waitFor(() -> started(RcarPayResultSuccessActivity.class)));
        } finally {
            standin.Billing.setPaid(false);
        }
        assertEquals(3, order.getIntValue("orderStatus"));
    }

    /**
     * Too little balance: the rest goes to 支付宝, which the app hands the pay app's order; the pay
     * app left unpaid, the result page tells the wallet's share and 支付未完成, and the order still
     * waits. Paid through the pay app, the same pay ends the order paid.
     */
    @Test
    public void theRestGoesToThePayApp() throws Exception {
        JSONObject order = memberWithOrder(300);
        ActivityController<RcarPayCenterActivity> payCenter = open(order);
        ListView payList = payCenter.get().findViewById(R.id.third_lv);
        assertEquals("aliSDK", ((PayListEntry) payList.getAdapter().getItem(0)).type);
        tap(payList.getChildAt(0 - payList.getFirstVisiblePosition()));
        Thread.sleep(850);
        tap(payCenter.get().findViewById(R.id.pay_btn));
        Intent result = waitFor(() -> started(RcarPayResultSuccessActivity.class));
        RcarPayResultSuccessActivity unpaid = Robolectric.buildActivity(RcarPayResultSuccessActivity.class, result).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("支付未完成", ((TextView) unpaid.findViewById(R.id.prompt)).getText().toString());
        assertEquals("300元", ((TextView) unpaid.findViewById(R.id.partAmount)).getText().toString());
        assertTrue(shows(unpaid.findViewById(R.id.part_success_layout), "余额已支付"));
        assertEquals(2, order.getIntValue("orderStatus"));

        standin.Billing.setPaid(true);
        try {
            Thread.sleep(850);
            tap(payCenter.get().findViewById(R.id.pay_btn));
            assertNotNull(waitFor(() -> started(RcarPayResultSuccessActivity.class)));
        } finally {
            standin.Billing.setPaid(false);
        }
        assertEquals(3, order.getIntValue("orderStatus"));
    }

    /**
     * A balance of 120.5 yuan: the wallet's share (120) and the rest shown to pay make the order's
     * 378, as loaded and again once the wallet is untapped and tapped.
     */
    @Test
    public void theRestWithAPartYuanBalanceMakesTheTotal() throws Exception {
        JSONObject order = memberWithOrder(0);
        account().put("balance", 120.5);
        ActivityController<RcarPayCenterActivity> payCenter = open(order);
        View screen = payCenter.get().getWindow().getDecorView();
        assertTrue(shows(screen, "258元"));
        ListView wallet = payCenter.get().findViewById(R.id.inner_lv);
        tap(wallet.getChildAt(0));
        Thread.sleep(850);
        tap(wallet.getChildAt(0));
        assertTrue(shows(screen, "258元"));
    }

    /** A member logged in with this balance, and a rental order of 378 yuan waiting for payment. */
    /** An order's detail still open that a new intent reaches shows the order the intent names. */
    @Test
    public void theOpenDetailShowsTheOrderANewIntentNames() throws Exception {
        JSONObject order = memberWithOrder(0);
        JSONObject other = new JSONObject(new java.util.HashMap<>(order));
        other.put("id", "2");
        other.put("orderId", 2);
        other.put("vehicleModeName", "别克英朗");
        server.server().state().table("rentalOrders").put("2", other);
        Intent first = new Intent(RuntimeEnvironment.getApplication(), ActivityZiDrivingOrderDetail.class).putExtra("id", "1");
        ActivityController<ActivityZiDrivingOrderDetail> detail = Robolectric.buildActivity(ActivityZiDrivingOrderDetail.class, first).setup();
        TextView brand = detail.get().findViewById(R.id.car_brand);
        waitFor(() -> "大众朗逸".contentEquals(brand.getText()) ? Boolean.TRUE : null);

        detail.newIntent(new Intent(first).putExtra("id", "2"));
        waitFor(() -> "别克英朗".contentEquals(brand.getText()) ? Boolean.TRUE : null);
    }

    private JSONObject memberWithOrder(int balance) throws Exception {
        LogIn.member("13800138000");
        account().put("balance", balance);
        JSONObject order = new JSONObject();
        order.put("id", "1");
        order.put("orderId", 1);
        order.put("accountId", account().getString("id"));
        order.put("orderStatus", 2);
        order.put("totalAmount", 378);
        order.put("vehicleModeName", "大众朗逸");
        order.put("leaseCityName", "北京");
        order.put("leaseDeptName", "国贸店");
        order.put("returnCityName", "北京");
        order.put("returnDeptName", "国贸店");
        order.put("leaseDate", "2026-12-15 13:00");
        order.put("returnDate", "2026-12-17 13:00");
        order.put("rentDays", 2);
        server.server().state().table("rentalOrders").put("1", order);
        return order;
    }

    private JSONObject account() {
        return server.server().state().table("accounts").values().iterator().next();
    }

    /** The pay center as the order confirmation opens it. */
    private ActivityController<RcarPayCenterActivity> open(JSONObject order) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RcarPayCenterActivity.class)
                .putExtra("order_id", order.getIntValue("orderId"))
                .putExtra("allTotalAmount", 0);
        ActivityController<RcarPayCenterActivity> payCenter = Robolectric.buildActivity(RcarPayCenterActivity.class, intent).setup();
        View screen = payCenter.get().getWindow().getDecorView();
        waitFor(() -> shows(screen, String.valueOf(order.getIntValue("totalAmount"))) ? Boolean.TRUE : null);
        // a second's look (the app drops a tap within 800 ms of the last one)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return payCenter;
    }

    /** A finger's tap on the row, the page scrolled to it first as a finger would. */
    private static void tap(View row) {
        Screens.tap(row);
        assertTrue(onScreen(row));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Whether the view is shown whole on the screen (where a finger reaches it). */
    private static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return view.isShown() && view.getHeight() > 0 && at[1] >= 0
                && at[1] + view.getHeight() <= view.getResources().getDisplayMetrics().heightPixels;
    }

    /** Whether a shown text of the screen holds these words (the server's answer is in). */
    private static boolean shows(View view, String words) {
        if (view instanceof android.widget.TextView && view.isShown()
                && ((android.widget.TextView) view).getText().toString().contains(words)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), words)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The next screen of this type started, if one was. */
    private static Intent started(Class<? extends Activity> type) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    private static <T> T waitFor(Supplier<T> what) throws Exception {
        for (int step = 0; step < 300; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T value = what.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not there in time");
    }
}
