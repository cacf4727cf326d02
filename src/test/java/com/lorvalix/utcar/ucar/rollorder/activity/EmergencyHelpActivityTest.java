/*
 * Tests the emergency help path that starts from the dispatch screen's card, against the server of
 * the StandIn rule. Each test places an order for a logged-in member, advances it one step, opens
 * the dispatch screen through DispatchScreen, picks 紧急求助, and builds EmergencyHelpActivity from
 * the intent that choice starts. From there one test confirms the call to 110 and finds the
 * server's sosReports entry, and one shares by text message and finds a shareRecords entry. The
 * third sets an emergency contact in the server state first and reads the customer-service
 * confirm. The 900 ms sleeps before clicks keep them past the screens' 800 ms click guard.
 */
package com.lorvalix.utcar.ucar.rollorder.activity;

import static com.lorvalix.utcar.ucar.rollorder.activity.DispatchScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.usercenter.invoice.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.State;
import start.LogIn;
import start.Orders;
import start.StandIn;

/**
 * From the dispatch screen the member asks for emergency help and confirms the call to the
 * police; the server gets the report of the order; the confirm of the call to the service tells
 * what it sends.
 */
@RunWith(RobolectricTestRunner.class)
public class EmergencyHelpActivityTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own rule and server state.
     */
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void callsThePoliceAndReportsTheOrder() throws Exception {
        State state = server.server().state();
        state.config("trip").put("pace", 0);
        LogIn.member("13900030291");
        Orders.place(state, "9291", "ucar", "13900030291");
        // One step gives the order a driver, so the driver card lists 紧急求助.
        Orders.advance(state, "9291", 1);
        ActivityController<DispatchActivity> dispatch = DispatchScreen.open("9291");
        DispatchScreen.choose(dispatch.get(), "紧急求助");
        // next waits for the intent that the chosen function starts.
        Intent help = DispatchScreen.next(dispatch.get());
        assertEquals(EmergencyHelpActivity.class.getName(), help.getComponent().getClassName());

        // Robolectric only records the start, so the help screen is built here from that intent.
        ActivityController<EmergencyHelpActivity> emergency = Robolectric.buildActivity(EmergencyHelpActivity.class, help).setup();
        // the member has set no emergency contact: the screen says so
        assertEquals("您还未设置紧急联系人", ((TextView) emergency.get().findViewById(R.id.emergency_help_close_contacts_tip)).getText().toString());
        // The sleep puts the click more than 800 ms after the last one, in wall time.
        Thread.sleep(900);
        emergency.get().findViewById(R.id.emergency_help_110_help).performClick();
        // The start is read straight after the click without waiting, so the click must start the
        // confirm at once; the number to call travels as the tel extra.
        Intent confirm = shadowOf(emergency.get()).getNextStartedActivity();
        assertEquals(ConfirmCallHelpActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("110", confirm.getStringExtra("tel"));

        ActivityController<ConfirmCallHelpActivity> call = Robolectric.buildActivity(ConfirmCallHelpActivity.class, confirm).setup();
        Thread.sleep(900);
        // Confirming the call makes the app report to the server, and the wait polls the server's
        // sosReports table for it.
        call.get().findViewById(R.id.call_help_to_call).performClick();
        waitFor(() -> !state.table("sosReports").isEmpty());
        JSONObject report = state.table("sosReports").values().iterator().next();
        // The report names the order on the screen, with the type value 1 this call to 110
        // records.
        assertEquals("9291", report.getString("orderId"));
        assertEquals(1, report.getIntValue("type"));
    }

    /** The trip's emergency share card, where a finger taps 短信: the share is recorded. */
    @Test
    public void sharesTheTripFromTheEmergencyCard() throws Exception {
        State state = server.server().state();
        state.config("trip").put("pace", 0);
        LogIn.member("13900030292");
        Orders.place(state, "9292", "ucar", "13900030292");
        Orders.advance(state, "9292", 1);
        ActivityController<DispatchActivity> dispatch = DispatchScreen.open("9292");
        DispatchScreen.choose(dispatch.get(), "紧急求助");
        ActivityController<EmergencyHelpActivity> emergency = Robolectric.buildActivity(EmergencyHelpActivity.class,
                DispatchScreen.next(dispatch.get())).setup();
        Thread.sleep(900);
        // The tap opens the share card inside the help screen.
        Screens.tap(emergency.get().findViewById(R.id.emergency_help_share_and_location_tip));
        // The lambda yields null until findViewById finds the SMS view, so Screens.waitFor returns
        // it only once the card is up.
        TextView sms = Screens.waitFor(() -> (TextView) emergency.get().findViewById(R.id.waitresult_sms_icon_layout));
        assertEquals("短信", sms.getText().toString());
        // A second sleep, because the card's tap may have come less than 800 ms earlier.
        Thread.sleep(900);
        Screens.tap(sms);
        waitFor(() -> !state.table("shareRecords").isEmpty());
        assertEquals("9292", state.table("shareRecords").values().iterator().next().getString("orderId"));
    }

    /** With an emergency contact set, the confirm of 联系客服 tells what it sends, and the service's reminder. */
    @Test
    public void theServiceConfirmTellsWhatItSends() throws Exception {
        State state = server.server().state();
        state.config("trip").put("pace", 0);
        LogIn.member("13900030293");
        // The contact is put into the server's closeContacts table under the member's account id
        // before the dispatch screen opens, so the help screen finds a contact set.
        JSONObject contact = new JSONObject();
        contact.put("name", "李四");
        contact.put("mobile", "13700001111");
        state.table("closeContacts").put(Screens.accountId(state, "13900030293"), contact);
        Orders.place(state, "9293", "ucar", "13900030293");
        Orders.advance(state, "9293", 1);
        ActivityController<DispatchActivity> dispatch = DispatchScreen.open("9293");
        DispatchScreen.choose(dispatch.get(), "紧急求助");
        ActivityController<EmergencyHelpActivity> emergency = Robolectric.buildActivity(EmergencyHelpActivity.class,
                DispatchScreen.next(dispatch.get())).setup();
        Thread.sleep(900);
        Screens.tap(emergency.get().findViewById(R.id.emergency_help_customer_service));
        // The confirm is built from the intent the tap started, read at once as in the 110 test.
        ActivityController<ConfirmCallHelpActivity> call = Robolectric.buildActivity(ConfirmCallHelpActivity.class,
                shadowOf(emergency.get()).getNextStartedActivity()).setup();
        // These three texts are the confirm's wording when a contact is set.
        assertEquals("将同时向紧急联系人发送求助短信", ((TextView) call.get().findViewById(R.id.call_help_send)).getText().toString());
        assertEquals("短信含您的当前位置和行程信息", ((TextView) call.get().findViewById(R.id.call_help_send_current_info)).getText().toString());
        assertEquals("客服将尽快为您处理行程中遇到的问题", ((TextView) call.get().findViewById(R.id.tv_help_tip)).getText().toString());
    }
}
