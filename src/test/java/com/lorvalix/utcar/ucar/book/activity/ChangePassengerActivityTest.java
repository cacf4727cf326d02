/*
 * Books for another passenger from the confirm screen that UCarConfirmFragmentTest.confirmScreen
 * builds. The test taps the passenger row and builds ChangePassengerActivity from the intent
 * started for a result. It checks that the screen will not finish without a name. With a name and
 * phone it finishes, and its result intent is handed back to the home screen under the original
 * request. The order placed afterwards must carry the entered name as riding and the phone as
 * ridingTel. The @After step clears the static tab manager between tests.
 */
package com.lorvalix.utcar.ucar.book.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.home.activity.MainActivity;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.ucar.book.fragment.UCarConfirmFragmentTest;
import com.lorvalix.utcar.usercenter.invoice.Screens;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import start.StandIn;

/** A member books for someone else, whose name and phone the order carries. */
@RunWith(RobolectricTestRunner.class)
public class ChangePassengerActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @After
    public void closeTheHomeScreen() {
        // What MainActivity.onDestroy does for it, so the next test's home screen gets its own.
        unnamed.HomeTabManager.getInstance().clear();
    }

    @Test
    public void bookingForSomeoneElseCarriesTheirNameAndPhone() throws Exception {
        ActivityController<MainActivity> main = UCarConfirmFragmentTest.confirmScreen(server, "13800138011");
        main.get().findViewById(R.id.order_passenger_layout).performClick();
        // This intent is kept so receiveResult below can answer the same request the home screen
        // made.
        ShadowActivity.IntentForResult asked = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(ChangePassengerActivity.class.getName(), asked.intent.getComponent().getClassName());
        ActivityController<ChangePassengerActivity> passenger = Robolectric.buildActivity(ChangePassengerActivity.class, asked.intent).setup();
        UCarConfirmFragmentTest.idle(1000);

        // Without a name the screen stays.
        passenger.get().findViewById(R.id.text_btn).performClick();
        // With no name entered, the confirm tap leaves the screen open.
        assertFalse(passenger.get().isFinishing());

        UCarConfirmFragmentTest.idle(1000);
        ((EditText) passenger.get().findViewById(R.id.passenger_name_et)).setText("李四");
        // the phone field is a finger's to take, beside the calling code and the contacts
        EditText phone = passenger.get().findViewById(R.id.phone_number_et);
        Screens.tap(phone);
        // A finger tap has to give the phone field focus before its text is set.
        assertTrue(phone.hasFocus());
        phone.setText("13912345678");
        Screens.pause();
        Screens.tap(passenger.get().findViewById(R.id.text_btn));
        assertTrue(passenger.get().isFinishing());
        // Hands back RESULT_OK directly, with the passenger screen's own result intent.
        shadowOf(main.get()).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(passenger.get()).getResultIntent());
        UCarConfirmFragmentTest.idle(1000);

        main.get().findViewById(R.id.order_car_button).performClick();
        // Polls the order table for this account's order after the call button is pressed.
        JSONObject placed = UCarConfirmFragmentTest.placedOrder(server, main, "13800138011");
        assertEquals("李四", placed.getString("riding"));
        assertEquals("13912345678", placed.getString("ridingTel"));
    }
}
