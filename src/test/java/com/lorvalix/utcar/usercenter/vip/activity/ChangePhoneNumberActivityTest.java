package com.lorvalix.utcar.usercenter.vip.activity;

import static com.lorvalix.utcar.usercenter.Screens.idle;
import static com.lorvalix.utcar.usercenter.Screens.logIn;
import static com.lorvalix.utcar.usercenter.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import start.StandIn;

/** J43 and J45: the phone number is changed with the code sent to the new one; the account is deleted. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneNumberActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void theNewNumberNeedsItsCode() throws Exception {
        logIn("13800138043");
        ActivityController<ChangePhoneNumberActivity> change = Robolectric.buildActivity(ChangePhoneNumberActivity.class).setup();
        change.get().findViewById(R.id.change_phone_number_btn).performClick();
        idle(() -> shadowOf(change.get()).peekNextStartedActivity() != null, 3000);
        Intent next = shadowOf(change.get()).getNextStartedActivity();
        assertEquals(SetNewPhoneNumberActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<SetNewPhoneNumberActivity> number = Robolectric.buildActivity(SetNewPhoneNumberActivity.class, next).setup();
        ((EditText) number.get().findViewById(R.id.new_phone_number)).setText("13700137043");
        idle(() -> false, 900);
        number.get().findViewById(R.id.set_new_number_get_verify_code).performClick();
        idle(() -> false, 1000);
        ((EditText) number.get().findViewById(R.id.new_phone_number_verify_code)).setText("000000");
        idle(() -> false, 900);
        number.get().findViewById(R.id.set_new_number_submit_btn).performClick();
        idle(() -> false, 1000);
        assertEquals("13800138043", member("13800138043").getString("tel"));
        assertTrue(toast().contains("验证码"));

        ((EditText) number.get().findViewById(R.id.new_phone_number_verify_code)).setText("137043");
        idle(() -> false, 900);
        number.get().findViewById(R.id.set_new_number_submit_btn).performClick();
        idle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("13700137043", member("13700137043").getString("tel"));
    }

    @Test
    public void anAccountWithNothingLeftIsDeleted() throws Exception {
        logIn("13800138045");
        ActivityController<AccountLogOffActivity> logOff = Robolectric.buildActivity(AccountLogOffActivity.class).setup();
        idle(() -> false, 900);
        logOff.get().findViewById(R.id.log_off_btn).performClick();
        idle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 2000);
        ShadowDialog.getLatestDialog().findViewById(R.id.onetitle_twobutton_leftbutton).performClick();
        idle(() -> shadowOf(logOff.get()).peekNextStartedActivity() != null, 3000);
        assertEquals(AccountLogOffSuccessActivity.class.getName(), shadowOf(logOff.get()).getNextStartedActivity().getComponent().getClassName());
    }

    private JSONObject member(String tel) {
        for (JSONObject account : server.server().state().table("accounts").values()) {
            if (tel.equals(account.getString("tel"))) {
                return account;
            }
        }
        throw new AssertionError("no account with " + tel);
    }
}
