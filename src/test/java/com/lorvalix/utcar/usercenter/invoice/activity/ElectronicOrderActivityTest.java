package com.lorvalix.utcar.usercenter.invoice.activity;

import static com.lorvalix.utcar.usercenter.invoice.Screens.accountId;
import static com.lorvalix.utcar.usercenter.invoice.Screens.paidTrip;
import static com.lorvalix.utcar.usercenter.invoice.Screens.pause;
import static com.lorvalix.utcar.usercenter.invoice.Screens.rows;
import static com.lorvalix.utcar.usercenter.invoice.Screens.tapRow;
import static com.lorvalix.utcar.usercenter.invoice.Screens.tipped;
import static com.lorvalix.utcar.usercenter.invoice.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;
import start.LogIn;
import start.StandIn;

/**
 * J58: the member picks paid trips on the electronic trip sheet screen and has them sent to an
 * e-mail address; a malformed address is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ElectronicOrderActivityTest {
    private static final String MOBILE = "13800138058";

    @Rule
    public StandIn server = new StandIn();

    @Test
    public void sendsTheChosenTripsToTheAddressAndRefusesAMalformedOne() throws Exception {
        LogIn.member(MOBILE);
        State state = server.server().state();
        String member = accountId(state, MOBILE);
        paidTrip(state, member, "首都机场T3", "国贸大厦", "2026-12-01 09:00:00", "88.00", null);
        paidTrip(state, member, "国贸大厦", "西二旗", "2026-12-02 18:30:00", "56.50", null);

        ElectronicOrderActivity activity = Robolectric.buildActivity(ElectronicOrderActivity.class).setup().get();
        ListView list = rows(activity.findViewById(R.id.elec_order_list), 2);
        pause();
        tapRow(list, 0);
        tapRow(list, 1);
        EditText email = activity.findViewById(R.id.edit_email_address);
        email.setText("zhang@");
        pause();
        activity.findViewById(R.id.next_button).performClick();
        assertTrue(tipped(activity, activity.getString(R.string.electronic_order_email_send_failure)));

        email.setText("zhang@example.com");
        pause();
        activity.findViewById(R.id.next_button).performClick();
        JSONObject sheet = waitFor(() -> state.table("tripSheets").values().stream()
                .filter(row -> member.equals(row.getString("accountId"))).findFirst().orElse(null));
        assertEquals("zhang@example.com", sheet.getString("email"));
        assertEquals(2, sheet.getJSONArray("orderIds").size());
        assertTrue(state.table("tripSheets").values().stream().noneMatch(row -> "zhang@".equals(row.getString("email"))));
    }
}
