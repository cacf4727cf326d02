package com.lorvalix.utcar.ucar.trip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.data.commonmode.InvitationEntry;
import com.lorvalix.utcar.usercenter.wallet.activity.InvitationListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import standin.server.AccPayHandlers;
import standin.server.State;
import start.LogIn;
import start.StandIn;

/**
 * The member's meeting invitations: choosing a meeting in the invitation list opens its
 * letters, only those of the invitation's kind that are still to be used.
 */
@RunWith(RobolectricTestRunner.class)
public class InvitationLetterActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void opensTheLettersOfTheChosenMeeting() throws Exception {
        State state = server.server().state();
        LogIn.member("13900030391");
        // The account id ties each seeded row to this member, so the list request finds them.
        String accountId = AccPayHandlers.account(state, "86", "13900030391").getString("id");
        // Three rows: type 1 unused, type 2 unused, and type 1 with status 1; only the first is
        // expected among the letters.
        invitation(state, accountId, "501", "年会接送", 1, 0);
        invitation(state, accountId, "501", "年会返程", 2, 0);
        invitation(state, accountId, "501", "去年年会", 1, 1);
        ActivityController<InvitationListActivity> list = Robolectric.buildActivity(InvitationListActivity.class).setup();
        ListView rows = listIn(list.get().findViewById(R.id.invitation_meeting_list));
        // The adapter is expected to count all three rows, whichever letters the click later
        // carries.
        waitFor(() -> list.get().getAdapter().getCount() == 3);

        // Waits out the screens' 800 ms click guard before the item click.
        Thread.sleep(900);
        // A null view is enough here, as the click goes to the list's listener with position 1
        // alone.
        rows.performItemClick(null, 1, 0);
        Intent letters = null;
        // `getNextStartedActivity` hands each intent over once, so the loop ends on the first one;
        // up to 100 idles bound the wait.
        for (int i = 0; i < 100 && letters == null; i++) {
            idle();
            letters = shadowOf(list.get()).getNextStartedActivity();
        }
        assertEquals(InvitationLetterActivity.class.getName(), letters.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<InvitationEntry> entries = (ArrayList<InvitationEntry>) letters.getSerializableExtra("invitationList");
        assertEquals(1, entries.size());
        assertEquals("年会接送", entries.get(0).name);

        ActivityController<InvitationLetterActivity> letter = Robolectric.buildActivity(InvitationLetterActivity.class, letters).setup();
        // One idle step lets the letter screen finish binding its fields before they are read.
        idle();
        assertEquals("年会接送", ((TextView) letter.get().findViewById(R.id.meet_name)).getText().toString());
    }

    private static void invitation(State state, String accountId, String meetingId, String name, int type, int status) {
        JSONObject row = new JSONObject();
        row.put("accountId", accountId);
        row.put("meetingId", meetingId);
        row.put("meetingName", name);
        row.put("name", name);
        row.put("organizerName", "公司行政部");
        row.put("type", type);
        row.put("invitationStatus", status);
        // The meeting begins now and ends 86400000 ms (24 hours) later.
        row.put("beginTime", System.currentTimeMillis());
        row.put("endTime", System.currentTimeMillis() + 86400000L);
        row.put("addr", "国家会议中心");
        row.put("addrLat", "39.9996");
        row.put("addrLon", "116.3917");
        row.put("cityId", 1);
        row.put("amount", 100);
        state.insert("meetingInvitations", row);
    }

    /** The list a pull-to-refresh view holds. */
    private static ListView listIn(View view) {
        // Depth-first: returns the first `ListView` met, the view itself included, and null when
        // there is none, or when the view is null.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The `instanceof` test in the loop condition ends the search at leaves that are not view
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView inner = listIn(((ViewGroup) view).getChildAt(i));
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static void idle() throws InterruptedException {
        // The real 20 ms sleep lets the server's worker threads answer, then the looper runs 100
        // ms of its clock to deliver the results.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        // At most 300 steps, about 6 s of real time and 30 s of looper time, then the assertion
        // reports a condition that never held.
        for (int step = 0; step < 300 && !condition.getAsBoolean(); step++) {
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
