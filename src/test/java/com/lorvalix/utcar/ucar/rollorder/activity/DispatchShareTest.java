package com.lorvalix.utcar.ucar.rollorder.activity;

import static com.lorvalix.utcar.ucar.rollorder.activity.DispatchScreen.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.usercenter.invoice.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.State;
import start.LogIn;
import start.Orders;
import start.StandIn;

/**
 * From the dispatch screen the member shares the trip: the share card shows the driver, and
 * sharing it by text message makes the server keep a share record of the order.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchShareTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void sharesTheTripByTextMessage() throws Exception {
        State state = server.server().state();
        state.config("trip").put("pace", 0);
        LogIn.member("13900030301");
        Orders.place(state, "9301", "ucar", "13900030301");
        Orders.advance(state, "9301", 1);
        ActivityController<DispatchActivity> dispatch = DispatchScreen.open("9301");
        DispatchScreen.choose(dispatch.get(), "分享行程");
        FrameLayout card = dispatch.get().findViewById(R.id.poplayout);
        waitFor(() -> card.getChildCount() > 0);
        assertEquals("王师傅", ((TextView) card.findViewById(R.id.drivername)).getText().toString());

        // a finger's tap on 短信, on the card over the screen
        TextView sms = card.findViewById(R.id.waitresult_sms_icon_layout);
        assertEquals("短信", sms.getText().toString());
        Thread.sleep(900);
        Screens.tap(sms);
        waitFor(() -> !state.table("shareRecords").isEmpty());
        JSONObject record = state.table("shareRecords").values().iterator().next();
        assertEquals("9301", record.getString("orderId"));
        assertEquals(3, record.getIntValue("shareOrigin"));
    }
}
