package com.lorvalix.utcar.ucar.rollorder.activity;

import static com.lorvalix.utcar.ucar.rollorder.activity.DispatchScreen.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import standin.server.State;
import start.LogIn;
import start.Orders;
import start.StandIn;

/**
 * From the dispatch screen the member leaves the driver a message (two of the phrases and
 * a line of their own), which the server keeps for the order.
 */
@RunWith(RobolectricTestRunner.class)
public class SendMessageToDriverActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void leavesTheDriverAMessage() throws Exception {
        State state = server.server().state();
        state.config("trip").put("pace", 0);
        LogIn.member("13900030281");
        Orders.place(state, "9281", "ucar", "13900030281");
        // One step on, the order has a driver, and the dispatch screen then offers its functions.
        Orders.advance(state, "9281", 1);
        ActivityController<DispatchActivity> dispatch = DispatchScreen.open("9281");
        DispatchScreen.choose(dispatch.get(), "给司机留言");
        // The function's click is not run by the test; the next started intent is what carries the
        // order on to the message screen.
        Intent next = DispatchScreen.next(dispatch.get());
        assertEquals(SendMessageToDriverActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<SendMessageToDriverActivity> message = Robolectric.buildActivity(SendMessageToDriverActivity.class, next).setup();
        ListView phrases = message.get().findViewById(R.id.message_list);
        // `getChildAt` only reaches rows the list has laid out, so this wait keeps the clicks at
        // rows 0 and 2 from landing on null.
        waitFor(() -> phrases.getChildCount() >= 4);
        ((CheckBox) phrases.getChildAt(0).findViewById(R.id.item_check)).performClick();
        ((CheckBox) phrases.getChildAt(2).findViewById(R.id.item_check)).performClick();
        ((EditText) message.get().findViewById(R.id.other_message_edittext)).setText("穿红色外套");
        // the screens' guard drops a click within 800 ms of the last one
        Thread.sleep(900);
        message.get().findViewById(R.id.send_message_id).performClick();
        // The send goes to the server off the test thread, so the row is polled for rather than
        // read at once.
        waitFor(() -> state.row("driverMessages", "9281") != null);

        JSONObject kept = state.row("driverMessages", "9281");
        assertEquals("穿红色外套", kept.getString("message"));
        // The rows ticked at positions 0 and 2 are expected to reach the server as codes 1 and 3,
        // in that order, next to the typed line.
        assertEquals(Arrays.asList(1, 3), kept.getJSONArray("codes").toJavaList(Integer.class));
    }
}
