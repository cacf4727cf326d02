package com.lorvalix.utcar.ucar.trip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.ucar.rollorder.activity.DispatchActivity;
import com.lorvalix.utcar.ucar.trip.activity.TripListActivity;
import com.lorvalix.utcar.ucar.trip.activity.TripDetailActivity;
import com.lorvalix.utcar.usercenter.invoice.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.State;
import start.LogIn;
import start.Orders;
import start.StandIn;

/**
 * A trip booked with the pickup (concierge) service, opened from the trip list's concierge
 * strip, shows the concierge panel (opened from its row, the detail's concierge button does);
 * rating the concierge keeps the score and the panel then shows the service as rated; a ride in
 * progress shows it waiting for the member.
 */
@RunWith(RobolectricTestRunner.class)
public class ConciergeServiceFragmentTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void ratesTheConciergeOfTheTrip() throws Exception {
        State state = server.server().state();
        LogIn.member("13900030381");
        JSONObject order = Orders.place(state, "9381", "ucar", "13900030381", "isPickupVip=true",
                "allotResult:int=7", "tripStatus:int=5100", "fee=58.00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripDetailActivity.class)
                .putExtra("orderId", "9381").putExtra("concierge", true);
        ActivityController<TripDetailActivity> detail = Robolectric.buildActivity(TripDetailActivity.class, intent).setup();
        waitFor(() -> shown(detail, R.id.concierge_service_appraise_rating_bar));
        assertEquals("接机专员服务", ((TextView) detail.get().findViewById(R.id.concierge_title)).getText().toString());

        // a finger on the fourth star, through the window as the screen takes a touch: the first
        // touch gives the whole bar (five) and opens the per-star rating, the second picks four
        View star = detail.get().findViewById(R.id.concierge_service_appraise_rating_bar).findViewById(R.id.rating_four);
        Screens.tap(star);
        Screens.tap(star);
        detail.get().findViewById(R.id.concierge_service_appraise_confirm).performClick();
        waitFor(() -> shown(detail, R.id.concierge_service_appraised_rating_bar));
        assertEquals(4, order.getIntValue("conciergeScore"));
        assertEquals(View.GONE, detail.get().findViewById(R.id.concierge_service_appraise_confirm).getVisibility());
    }

    @Test
    public void theDetailsConciergeButtonOpensTheRating() throws Exception {
        State state = server.server().state();
        LogIn.member("13900030382");
        Orders.place(state, "9382", "ucar", "13900030382", "isPickupVip=true",
                "allotResult:int=7", "tripStatus:int=5100", "fee=58.00");
        // as the trip list's row opens it (not its concierge strip)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripDetailActivity.class)
                .putExtra("orderId", "9382").putExtra("concierge", false);
        ActivityController<TripDetailActivity> detail = Robolectric.buildActivity(TripDetailActivity.class, intent).setup();
        waitFor(() -> shown(detail, R.id.pickup_vip_concierge));
        assertTrue(!shown(detail, R.id.concierge_service_appraise_rating_bar));

        Thread.sleep(850);
        detail.get().findViewById(R.id.pickup_vip_concierge).performClick();
        waitFor(() -> shown(detail, R.id.concierge_service_appraise_rating_bar));
    }

    /** A ride in progress opened from the trip list's concierge strip: the panel waits for the member, its cancel asks first. */
    @Test
    public void theRideInProgressShowsTheConciergeWaiting() throws Exception {
        State state = server.server().state();
        state.config("trip").put("pace", 0);
        LogIn.member("13900030383");
        Orders.place(state, "9383", "ucar", "13900030383", "isPickupVip=true");
        Orders.advance(state, "9383", 2);
        ActivityController<TripListActivity> list = Robolectric.buildActivity(TripListActivity.class).setup();
        View strip = Screens.waitFor(() -> {
            View shown = list.get().findViewById(R.id.concierge_item);
            return shown != null && shown.isShown() && shown.getHeight() > 0 ? shown : null;
        });
        Screens.tap(strip);
        DispatchActivity dispatch = Screens.next(DispatchActivity.class);
        View cancel = Screens.waitFor(() -> {
            View shown = dispatch.findViewById(R.id.concierge_wait_service_cancel);
            return shown != null && shown.isShown() && shown.getHeight() > 0 ? shown : null;
        });
        assertEquals("待服务", ((TextView) dispatch.findViewById(R.id.concierge_state)).getText().toString());
        assertTrue(Screens.withText(cancel, "取消接机服务") != null);
        // closed, the panel opens again from the concierge icon under a finger
        Thread.sleep(850);
        Screens.tap(dispatch.findViewById(R.id.close_bg));
        Screens.waitFor(() -> !cancel.isShown());
        View icon = dispatch.findViewById(R.id.pickup_vip_concierge);
        Screens.waitFor(() -> icon.isShown() && icon.getHeight() > 0);
        Thread.sleep(850);
        Screens.tap(icon);
        Screens.waitFor(() -> cancel.isShown());
        Thread.sleep(850);
        Screens.tap(cancel);
        Screens.waitFor(() -> Screens.tipped(dispatch, "取消后接机专员将不再为您服务"));
    }

    private static boolean shown(ActivityController<TripDetailActivity> detail, int id) {
        View view = detail.get().findViewById(id);
        return view != null && view.isShown();
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int step = 0; step < 300 && !condition.getAsBoolean(); step++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }
}
