package com.lorvalix.utcar.usercenter.setting.activity;

import static com.lorvalix.utcar.usercenter.Screens.idle;
import static com.lorvalix.utcar.usercenter.Screens.logIn;
import static com.lorvalix.utcar.usercenter.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.application.PilotApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import start.StandIn;

/** J64 and J63: an emergency contact is added from the settings, and the member logs out there. */
@RunWith(RobolectricTestRunner.class)
public class MyUserSettingActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void anEmergencyContactIsAddedAndAShortNumberRefused() throws Exception {
        logIn("13800138064");
        ActivityController<MyUserSettingActivity> settings = Robolectric.buildActivity(MyUserSettingActivity.class).setup();
        settings.get().findViewById(R.id.close_contact).performClick();
        Intent contacts = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(CloseContactActivity.class.getName(), contacts.getComponent().getClassName());
        ActivityController<CloseContactActivity> list = Robolectric.buildActivity(CloseContactActivity.class, contacts).setup();
        idle(() -> false, 900);
        list.get().findViewById(R.id.close_contact).performClick();
        Intent add = shadowOf(list.get()).getNextStartedActivity();
        ActivityController<AddCloseContactActivity> form = Robolectric.buildActivity(AddCloseContactActivity.class, add).setup();
        int saved = server.server().state().table("closeContacts").size();

        ((EditText) form.get().findViewById(R.id.close_contact_name_et)).setText("妈妈");
        ((EditText) form.get().findViewById(R.id.phone_number_et)).setText("123");
        idle(() -> false, 900);
        form.get().findViewById(R.id.text_btn).performClick();
        idle(() -> false, 300);
        assertEquals(form.get().getString(R.string.flight_input_phone_error), toast());

        ((EditText) form.get().findViewById(R.id.phone_number_et)).setText("13900000001");
        idle(() -> false, 900);
        form.get().findViewById(R.id.text_btn).performClick();
        idle(form.get()::isFinishing, 3000);
        assertEquals(saved + 1, server.server().state().table("closeContacts").size());

        ActivityController<CloseContactActivity> shown = Robolectric.buildActivity(CloseContactActivity.class, contacts).setup();
        TextView name = shown.get().findViewById(R.id.close_contact_name);
        idle(() -> name.getText().length() > 0, 3000);
        assertEquals("妈妈", name.getText().toString());
    }

    @Test
    public void logOutAfterConfirming() throws Exception {
        logIn("13800138063");
        ActivityController<MyUserSettingActivity> settings = Robolectric.buildActivity(MyUserSettingActivity.class).setup();
        settings.get().findViewById(R.id.exitloginlayout).performClick();
        idle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 2000);
        ShadowDialog.getLatestDialog().findViewById(R.id.onetitle_twobutton_rightbutton).performClick();
        idle(() -> !PilotApp.getInstance().isLogin(), 2000);
        assertFalse(PilotApp.getInstance().isLogin());
    }
}
