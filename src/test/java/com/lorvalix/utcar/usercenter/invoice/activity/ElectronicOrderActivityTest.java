package com.lorvalix.utcar.usercenter.invoice.activity;

import static com.lorvalix.utcar.usercenter.invoice.Screens.accountId;
import static com.lorvalix.utcar.usercenter.invoice.Screens.next;
import static com.lorvalix.utcar.usercenter.invoice.Screens.paidTrip;
import static com.lorvalix.utcar.usercenter.invoice.Screens.pause;
import static com.lorvalix.utcar.usercenter.invoice.Screens.rows;
import static com.lorvalix.utcar.usercenter.invoice.Screens.tap;
import static com.lorvalix.utcar.usercenter.invoice.Screens.tapRow;
import static com.lorvalix.utcar.usercenter.invoice.Screens.tipped;
import static com.lorvalix.utcar.usercenter.invoice.Screens.waitFor;
import static com.lorvalix.utcar.usercenter.invoice.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.usercenter.invoice.mode.ElectronicOrderItemInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import standin.server.State;
import start.LogIn;
import start.StandIn;

/**
 * The member picks paid trips on the electronic trip sheet screen and has them sent to an
 * e-mail address; a malformed address is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ElectronicOrderActivityTest {
    private static final String MOBILE = "13800138058";

    @Rule
    public StandIn server = new StandIn();

    @Test
    public void sendsTheChosenTripsToTheAddressAndRefusesAMalformedOne() throws Exception {
        // The log-in must come first: accountId finds the member by number in the accounts table
        // and fails otherwise.
        LogIn.member(MOBILE);
        State state = server.server().state();
        String member = accountId(state, MOBILE);
        // No company id is given, so both trips are the member's own, finished with status 5100.
        paidTrip(state, member, "首都机场T3", "国贸大厦", "2026-12-01 09:00:00", "88.00", null);
        paidTrip(state, member, "国贸大厦", "西二旗", "2026-12-02 18:30:00", "56.50", null);

        ElectronicOrderActivity activity = Robolectric.buildActivity(ElectronicOrderActivity.class).setup().get();
        // Waits until the list holds both trips beyond its headers and footers. The wait is at
        // most 100 rounds of 50 ms of looper time plus a 50 ms sleep, about ten seconds.
        ListView list = rows(activity.findViewById(R.id.elec_order_list), 2);
        pause();
        // Row indexes count from the first trip, with tapRow adding the header count; both trips
        // end up picked.
        tapRow(list, 0);
        tapRow(list, 1);
        EditText email = activity.findViewById(R.id.edit_email_address);
        email.setText("zhang@");
        pause();
        activity.findViewById(R.id.next_button).performClick();
        // The refusal may show on the screen, as a toast or in a dialog, and tipped checks each of
        // these.
        assertTrue(tipped(activity, activity.getString(R.string.electronic_order_email_send_failure)));

        email.setText("zhang@example.com");
        pause();
        activity.findViewById(R.id.next_button).performClick();
        JSONObject sheet = waitFor(() -> state.table("tripSheets").values().stream()
                .filter(row -> member.equals(row.getString("accountId"))).findFirst().orElse(null));
        assertEquals("zhang@example.com", sheet.getString("email"));
        assertEquals(2, sheet.getJSONArray("orderIds").size());
        // No row carries the malformed address, so the first send tap sent nothing.
        assertTrue(state.table("tripSheets").values().stream().noneMatch(row -> "zhang@".equals(row.getString("email"))));
    }

    /** The time filter (this month, as it opens), from its entry, lists only this month's trips. */
    @Test
    public void theTimeFilterListsTheMonthsTrips() throws Exception {
        // a member of its own: the stand-in keeps the other tests' trips for the run
        LogIn.member("13800138158");
        State state = server.server().state();
        String member = accountId(state, "13800138158");
        // The trip is dated at midnight on the first of the current month, so on whatever day the
        // test runs it falls in the month the filter opens on. The 2014 trip never does.
        String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
        JSONObject thisMonth = paidTrip(state, member, "首都机场T3", "国贸大厦", month + "-01 00:00:00", "88.00", null);
        paidTrip(state, member, "国贸大厦", "西二旗", "2014-01-02 18:30:00", "56.50", null);

        ElectronicOrderActivity activity = Robolectric.buildActivity(ElectronicOrderActivity.class).setup().get();
        ListView list = rows(activity.findViewById(R.id.elec_order_list), 2);
        pause();
        // the entry that says so, tapped by a finger
        tap(withText(activity.getWindow().getDecorView(), activity.getString(R.string.elec_order_time_filter_title)));
        View complete = waitFor(() -> activity.findViewById(R.id.complete));
        pause();
        // The filter opens on this month, so completing it without a change applies that choice.
        complete.performClick();
        assertEquals(thisMonth.getString("id"), onlyTrip(list));
    }

    /**
     * The address filter, from its entry, lists the pick-up places, and its toggle the drop-off
     * places; the one tapped leaves only its trips.
     */
    @Test
    public void theAddressFilterListsThePlacesTrips() throws Exception {
        LogIn.member("13800138258");
        State state = server.server().state();
        String member = accountId(state, "13800138258");
        JSONObject toGuomao = paidTrip(state, member, "首都机场T3", "国贸大厦", "2026-12-01 09:00:00", "88.00", null);
        paidTrip(state, member, "国贸大厦", "西二旗", "2026-12-02 18:30:00", "56.50", null);

        ElectronicOrderActivity activity = Robolectric.buildActivity(ElectronicOrderActivity.class).setup().get();
        ListView list = rows(activity.findViewById(R.id.elec_order_list), 2);
        pause();
        tap(withText(activity.getWindow().getDecorView(), activity.getString(R.string.electronic_orders_address_filter)));
        ElectronicOrderAddressFilterActivity filter = next(ElectronicOrderAddressFilterActivity.class);
        View screen = filter.getWindow().getDecorView();
        waitFor(() -> withText(screen, "首都机场T3"));
        pause();
        tap(withText(screen, "上车"));
        // 国贸大厦 is the drop-off of one trip and the pick-up of the other, so it shows in both
        // lists. Seeing 西二旗 and no 首都机场T3 proves the toggle switched to drop-offs before the place
        // is taken.
        View place = waitFor(() -> withText(screen, "西二旗") != null && withText(screen, "首都机场T3") == null ? withText(screen, "国贸大厦") : null);
        pause();
        place.performClick();
        // waitFor treats Boolean.FALSE as not yet, so this polls until the picked place closes the
        // filter.
        waitFor(filter::isFinishing);
        // Screens built by Robolectric are separate, so the filter's result is handed to the list
        // screen by hand.
        shadowOf(activity).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        assertEquals(toGuomao.getString("id"), onlyTrip(list));
    }

    /** The id of the one trip the list comes to show. */
    private static String onlyTrip(ListView list) throws InterruptedException {
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        return ((ElectronicOrderItemInfo) list.getAdapter().getItem(list.getHeaderViewsCount())).orderId;
    }
}
