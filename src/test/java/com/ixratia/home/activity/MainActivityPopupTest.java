package com.ixratia.home.activity;

import static com.ixratia.home.fragment.RCarFragmentTest.started;
import static com.ixratia.home.fragment.RCarFragmentTest.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.tcar.rollorder.activity.TCarDispatchActivity;
import com.lorvalix.utcar.ucar.rollorder.activity.DispatchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import start.LogIn;
import start.Orders;
import start.StandIn;

/**
 * The open-order popup of the home screen: a member who comes back to the app with an order
 * under way is offered it, and 查看订单 opens the order's dispatch screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityPopupTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void anOpenOrderIsOfferedAndItsViewOpensItsDispatch() throws Exception {
        server.server().state().config("trip").put("pace", 0);
        LogIn.member("13900040101");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // a taxi order being dispatched
        Orders.place(server.server().state(), "T401", "tcar", "13900040101");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        offered().performClick();
        assertNotNull(waitFor(() -> started(TCarDispatchActivity.class)));

        // later a UCar order whose driver is on the way
        server.server().state().row("orders", "T401").put("status", "10");
        Orders.place(server.server().state(), "U402", "ucar", "13900040101");
        Orders.advance(server.server().state(), "U402", 2);
        ShadowDialog.getLatestDialog().dismiss();
        main.pause().stop().destroy();
        Robolectric.buildActivity(MainActivity.class).setup();
        offered().performClick();
        assertNotNull(waitFor(() -> started(DispatchActivity.class)));
    }

    /** The popup's 查看订单, once it is shown. */
    private static View offered() throws Exception {
        return waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() ? dialog.findViewById(R.id.onetitle_twobutton_rightbutton) : null;
        });
    }
}
