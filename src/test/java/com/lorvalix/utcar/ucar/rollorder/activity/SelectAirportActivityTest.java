package com.lorvalix.utcar.ucar.rollorder.activity;

import static com.lorvalix.utcar.ucar.rollorder.activity.DispatchScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.businesscomponent.pay.recharge.ui.ModifyDownLoadPayActivity;
import com.lorvalix.utcar.usercenter.invoice.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.Places;
import standin.server.State;
import start.LogIn;
import start.Orders;
import start.StandIn;

/**
 * During an airport ride the member changes the drop-off to another airport from the
 * dispatch screen; the order takes it when the fare it was placed with covers the new estimate
 * (and the dispatch screen says so), else the difference is to be paid first.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectAirportActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void changesTheDropOffToAnotherAirport() throws Exception {
        State state = server.server().state();
        LogIn.member("13900030271");
        JSONObject order = Orders.place(state, "9271", "ucar", "13900030271", "orderType:int=8", "estimateFee=500.00");
        ActivityController<SelectAirportActivity> select = chooseDaxing(state, "9271");
        waitFor(() -> select.get().isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(select.get()).getResultCode());
        assertEquals("39.5099", shadowOf(select.get()).getResultIntent().getStringExtra("downlat"));
        assertEquals("大兴国际机场", order.getString("endPoint"));
        assertEquals("116.4104", order.getString("endlongitude"));
        // back on the dispatch screen, which tells of the new drop-off
        shadowOf(dispatch.get()).receiveResult(airports, Activity.RESULT_OK, shadowOf(select.get()).getResultIntent());
        waitFor(() -> Screens.tipped(dispatch.get(), "目的地修改成功"));
    }

    @Test
    public void asksForTheDifferenceWhenTheNewFareIsHigher() throws Exception {
        State state = server.server().state();
        LogIn.member("13900030272");
        JSONObject order = Orders.place(state, "9272", "ucar", "13900030272", "orderType:int=8");
        ActivityController<SelectAirportActivity> select = chooseDaxing(state, "9272");
        Intent pay = DispatchScreen.next(select.get());

        assertEquals(ModifyDownLoadPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(0, estimate.subtract(new BigDecimal("58.00")).compareTo(new BigDecimal(pay.getStringExtra("recharge_money"))));
        assertEquals("大兴国际机场", pay.getStringExtra("downAddress"));
        assertEquals(Places.all().get(1).name, order.getString("endPoint"));
        // the pay screen offers 去支付, and its 取消 under a finger leaves it
        ModifyDownLoadPayActivity payScreen = Robolectric.buildActivity(ModifyDownLoadPayActivity.class, pay).setup().get();
        assertEquals("去支付", ((TextView) payScreen.findViewById(R.id.pay_button)).getText().toString());
        // the screen's loading view, over it till the pay types come, takes a tap first
        Screens.waitFor(() -> ((ViewGroup) payScreen.findViewById(R.id.base_loading)).getChildCount() == 0);
        Screens.tap(Screens.withText(payScreen.getWindow().getDecorView(), "取消"));
        Screens.waitFor(() -> payScreen.isFinishing());
    }

    @Test
    public void aPaidDifferenceIsToldPaidAndClosesThePayScreen() throws Exception {
        State state = server.server().state();
        LogIn.member("13900030273");
        Orders.place(state, "9273", "ucar", "13900030273", "orderType:int=8");
        Intent pay = DispatchScreen.next(chooseDaxing(state, "9273").get());
        ModifyDownLoadPayActivity payScreen = Robolectric.buildActivity(ModifyDownLoadPayActivity.class, pay).setup().get();
        Screens.waitFor(() -> ((ViewGroup) payScreen.findViewById(R.id.base_loading)).getChildCount() == 0);
        Screens.tap(payScreen.findViewById(R.id.pay_button));
        ListView methods = Screens.waitFor(() -> payScreen.findViewById(R.id.method_list));
        Screens.waitFor(() -> methods.getChildCount() > 0);
        methods.performItemClick(methods.getChildAt(0), 0, 0);
        standin.Billing.setPaid(true);
        try {
            Thread.sleep(850);
            Screens.tap(payScreen.findViewById(R.id.confirm_recharge_button));
            // Alipay paid; the result check asks the server
            Screens.waitFor(() -> payScreen.isFinishing());
            assertTrue(Screens.tipped(payScreen, "充值成功"));
        } finally {
            standin.Billing.setPaid(false);
        }
    }

    /** The estimate the confirm dialog showed. */
    private BigDecimal estimate;

    /** The dispatch screen, and its intent that opened the airport screen. */
    private ActivityController<DispatchActivity> dispatch;
    private Intent airports;

    /**
     * Opens the order's dispatch screen with a driver on the way, takes its "修改目的地" function
     * and, on the airport screen it opens, picks the second airport and confirms the estimate.
     */
    private ActivityController<SelectAirportActivity> chooseDaxing(State state, String orderId) throws Exception {
        state.config("trip").put("pace", 0);
        Orders.advance(state, orderId, 1);
        dispatch = DispatchScreen.open(orderId);
        DispatchScreen.choose(dispatch.get(), "修改目的地");
        airports = DispatchScreen.next(dispatch.get());
        assertEquals(SelectAirportActivity.class.getName(), airports.getComponent().getClassName());

        ActivityController<SelectAirportActivity> select = Robolectric.buildActivity(SelectAirportActivity.class, airports).setup();
        LinearLayout list = select.get().findViewById(R.id.airportlist);
        assertEquals(2, list.getChildCount());
        // a finger's tap on the second airport, as the list shows it (the screens' guard drops a
        // click within 800 ms of the last one)
        Thread.sleep(900);
        Screens.tap(list.getChildAt(1));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        Matcher fee = Pattern.compile("([0-9.]+)元").matcher(((TextView) confirm.findViewById(R.id.onetitle_onedesc_twobutton_style1_desc)).getText());
        assertTrue(fee.find());
        estimate = new BigDecimal(fee.group(1));
        confirm.findViewById(R.id.onetitle_onedesc_twobutton_style1_rightbutton).performClick();
        return select;
    }
}
