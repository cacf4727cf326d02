package com.lorvalix.utcar.ucar.book.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.home.activity.MainActivity;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshSwapeListView;
import com.lorvalix.utcar.ucar.book.BookSteps;
import com.lorvalix.utcar.ucar.book.fragment.UCarConfirmFragmentTest;
import com.lorvalix.utcar.ucar.trip.activity.InvitationLetterActivity;
import com.lorvalix.utcar.usercenter.invoice.Screens;
import com.lorvalix.utcar.usercenter.wallet.activity.InvitationListActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.AccPayHandlers;
import start.LogIn;
import start.StandIn;

/**
 * A meeting's invitation letter books the car to the meeting (立即用车 taking a finger's tap
 * once estimated), its order carrying the invitation's coupon.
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
        JSONObject invitation = invitation("13900020202");
        Intent booking = bookFromTheLetter();
        assertEquals(InvitationActivity.class.getName(), booking.getComponent().getClassName());
        ActivityController<InvitationActivity> screen = Robolectric.buildActivity(InvitationActivity.class, booking).setup();
        // a finger's tap on 立即用车 once the estimate to the meeting has come
        TextView price = screen.get().findViewById(R.id.order_price);
        Screens.waitFor(() -> !"--".contentEquals(price.getText()) && price.length() > 0);
        UCarConfirmFragmentTest.idle(500);
        Screens.tap(screen.get().findViewById(R.id.order_car_button));

        JSONObject placed = BookSteps.placedOrder(server, invitation.getString("accountId"));
        // From where the member is to the meeting, on the invitation's coupon.
        assertEquals("国贸", placed.getString("startpoint"));
        assertEquals("国家会议中心", placed.getString("endPoint"));
        assertEquals(invitation.getString("id"), placed.getString("meetingCouponId"));
        // the invitation's 100 off pays the whole fare, in the estimate and the bill, and it is used
        assertEquals("0.00", price.getText().toString());
        assertEquals("0.00", placed.getString("estimateFee"));
        assertEquals(1, invitation.getIntValue("invitationStatus"));
    }

    /** With the feature gate on (as a start's fetch stored it), the letter opens the MVVM screen, which books the same. */
    @Test
    public void withTheGateOnTheMvvmScreenBooksTheCar() throws Exception {
        unnamed.GatekeeperStore.saveFlag(unnamed.FeatureKeys.MVVM_INVITATION, true);
        JSONObject invitation = invitation("13900020205");
        Intent booking = bookFromTheLetter();
        assertEquals(com.lorvalix.utcar.ucar.mvvmtest.activity.InvitationActivity.class.getName(), booking.getComponent().getClassName());
        android.app.Activity screen = Robolectric.buildActivity(com.lorvalix.utcar.ucar.mvvmtest.activity.InvitationActivity.class, booking).setup().get();
        UCarConfirmFragmentTest.idle(2000);
        // The time row (the data-bound row has no id of its own): now.
        ((android.view.View) screen.findViewById(R.id.order_time_icon).getParent()).performClick();
        UCarConfirmFragmentTest.idle(1000);
        screen.findViewById(R.id.complete).performClick();
        UCarConfirmFragmentTest.idle(1500);
        android.view.View book = BookSteps.button(screen.getWindow().getDecorView());
        assertTrue(book.isEnabled());
        book.performClick();

        JSONObject placed = BookSteps.placedOrder(server, invitation.getString("accountId"));
        assertEquals("国家会议中心", placed.getString("endPoint"));
        assertEquals(invitation.getString("id"), placed.getString("meetingCouponId"));
    }

    /**
     * From the home: with an invitation kept when the member comes to the UCar pick screen, its
     * meeting car icon shows, a finger's tap on it opens the letters, and one on the letter's
     * 预约用车 the booking.
     */
    @Test
    public void theHomesMeetingIconOpensTheLetters() throws Exception {
        LogIn.member("13900020207");
        kept("13900020207");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View icon = main.get().findViewById(R.id.meeting_car_id);
        Screens.waitFor(() -> icon.isShown() && icon.getWidth() > 0 && icon.getHeight() > 0);
        Screens.pause();
        Screens.tap(icon);
        InvitationLetterActivity letter = Screens.next(InvitationLetterActivity.class);
        TextView name = letter.findViewById(R.id.meet_name);
        Screens.waitFor(() -> "年会接送".contentEquals(name.getText()));
        // the letter's 预约用车, a finger's tap, opens the booking to the meeting
        View book = letter.findViewById(R.id.custom_meeting_car);
        Screens.waitFor(() -> book.isShown() && book.getHeight() > 0);
        Screens.pause();
        Screens.tap(book);
        Screens.next(InvitationActivity.class);
    }

    /** The member logged in, the home screen up (it finds the member's city), and a meeting's invitation kept for the member. */
    private JSONObject invitation(String mobile) throws Exception {
        BookSteps.home(server, mobile);
        return kept(mobile);
    }

    /** A meeting's invitation kept for the member. */
    private JSONObject kept(String mobile) {
        JSONObject invitation = new JSONObject();
        invitation.put("accountId", AccPayHandlers.account(server.server().state(), "86", mobile).getString("id"));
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
        return server.server().state().insert("meetingInvitations", invitation);
    }

    /** The wallet's invitation list, the meeting chosen, its letter's car button: the booking screen it opens. */
    private static Intent bookFromTheLetter() throws Exception {
        ActivityController<InvitationListActivity> list = Robolectric.buildActivity(InvitationListActivity.class).setup();
        ListView rows = ((PullToRefreshSwapeListView) list.get().findViewById(R.id.invitation_meeting_list)).getRefreshableView();
        UCarConfirmFragmentTest.idle(1500);
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        UCarConfirmFragmentTest.idle(500);
        Intent letters = shadowOf(list.get()).getNextStartedActivity();
        ActivityController<InvitationLetterActivity> letter = Robolectric.buildActivity(InvitationLetterActivity.class, letters).setup();
        UCarConfirmFragmentTest.idle(1000);
        letter.get().findViewById(R.id.custom_meeting_car).performClick();
        return shadowOf(letter.get()).getNextStartedActivity();
    }
}
