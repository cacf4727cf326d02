package com.ixratia.paycenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.businesscomponent.pay.common.result.RcarPayResultSuccessActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.Supplier;

import start.LogIn;
import start.StandIn;

/**
 * Paying for a rental (J24): the pay center of a saved order takes the wallet's share first and
 * pays the rest through the payment picked.
 */
@RunWith(RobolectricTestRunner.class)
public class RcarPayCenterActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void theWalletPaysTheOrder() throws Exception {
        JSONObject order = memberWithOrder(1000);
        ActivityController<RcarPayCenterActivity> payCenter = open(order);
        payCenter.get().findViewById(R.id.pay_btn).performClick();
        Intent result = waitFor(() -> started(RcarPayResultSuccessActivity.class));
        assertNotNull(result);
        assertEquals(3, order.getIntValue("orderStatus"));
        assertEquals(1000 - 378, account().getDoubleValue("balance"), 0.001);
    }

    /** A member logged in with this balance, and a rental order of 378 yuan waiting for payment. */
    private JSONObject memberWithOrder(int balance) throws Exception {
        LogIn.member("13800138000");
        account().put("balance", balance);
        JSONObject order = new JSONObject();
        order.put("id", "1");
        order.put("orderId", 1);
        order.put("accountId", account().getString("id"));
        order.put("orderStatus", 2);
        order.put("totalAmount", 378);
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
