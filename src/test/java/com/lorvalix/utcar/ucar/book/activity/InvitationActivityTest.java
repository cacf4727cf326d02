package com.lorvalix.utcar.ucar.book.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshSwapeListView;
import com.lorvalix.utcar.ucar.book.BookSteps;
import com.lorvalix.utcar.ucar.book.fragment.UCarConfirmFragmentTest;
import com.lorvalix.utcar.ucar.trip.activity.InvitationLetterActivity;
import com.lorvalix.utcar.usercenter.wallet.activity.InvitationListActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.AccPayHandlers;
import start.StandIn;

/**
 * J18: a meeting's invitation letter books the car to the meeting, its order carrying the
 * invitation's coupon.
 */
@RunWith(RobolectricTestRunner.class)
public class InvitationActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @After
    public void closeTheHomeScreen() {
        unnamed.HomeTabManager.getInstance().clear();
    }

    @Test
    public void theInvitationLetterBooksTheCarToTheMeeting() throws Exception {
        // The home screen has found the member's city.
        BookSteps.home(server, "13900020202");
        String account = AccPayHandlers.account(server.server().state(), "86", "13900020202").getString("id");
        JSONObject invitation = new JSONObject();
        invitation.put("accountId", account);
        invitation.put("meetingId", "601");
        invitation.put("meetingName", "年会");
        invitation.put("name", "年会接送");
        invitation.put("organizerName", "公司行政部");
        invitation.put("type", 1);
        invitation.put("invitationStatus", 0);
        invitation.put("beginTime", System.currentTimeMillis());
        invitation.put("endTime", System.currentTimeMillis() + 86400000L);
        invitation.put("postion", "国家会议中心");
        invitation.put("addr", "朝阳区天辰东路7号");
        invitation.put("addrLat", "39.9996");
        invitation.put("addrLon", "116.3917");
        invitation.put("cityId", 1);
        invitation.put("amount", 100);
        server.server().state().insert("meetingInvitations", invitation);

        ActivityController<InvitationListActivity> list = Robolectric.buildActivity(InvitationListActivity.class).setup();
        ListView rows = ((PullToRefreshSwapeListView) list.get().findViewById(R.id.invitation_meeting_list)).getRefreshableView();
        UCarConfirmFragmentTest.idle(1500);
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        UCarConfirmFragmentTest.idle(500);
        Intent letters = shadowOf(list.get()).getNextStartedActivity();
        ActivityController<InvitationLetterActivity> letter = Robolectric.buildActivity(InvitationLetterActivity.class, letters).setup();
        UCarConfirmFragmentTest.idle(1000);
        letter.get().findViewById(R.id.custom_meeting_car).performClick();
        Intent booking = shadowOf(letter.get()).getNextStartedActivity();
        assertEquals(InvitationActivity.class.getName(), booking.getComponent().getClassName());

        ActivityController<InvitationActivity> screen = Robolectric.buildActivity(InvitationActivity.class, booking).setup();
        UCarConfirmFragmentTest.idle(2000);
        screen.get().findViewById(R.id.order_car_button).performClick();
        JSONObject placed = null;
        for (int wait = 0; wait < 50 && placed == null; wait++) {
            UCarConfirmFragmentTest.idle(100);
            placed = server.server().state().table("orders").values().stream()
                    .filter(each -> account.equals(each.getString("accountId"))).findFirst().orElse(null);
        }
        assertNotNull(placed);
        // From where the member is to the meeting, on the invitation's coupon.
        assertEquals("国贸", placed.getString("startpoint"));
        assertEquals("国家会议中心", placed.getString("endPoint"));
        assertEquals(invitation.getString("id"), placed.getString("meetingCouponId"));
    }
}
