package com.lorvalix.utcar.usercenter.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.lorvalix.utcar.usercenter.Screens.idle;
import static com.lorvalix.utcar.usercenter.Screens.logIn;
import static com.lorvalix.utcar.usercenter.Screens.toast;
import static com.lorvalix.utcar.usercenter.invoice.Screens.tap;

import standin.server.AccPayHandlers;
import start.StandIn;

/**
 * The third-party log-in bound to the account is unbound after the member confirms; an
 * account with none bound only gets the tip.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreLoginListActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void theBoundLogInIsUnboundOnConfirm() throws Exception {
        logIn("13900040441");
        JSONObject account = AccPayHandlers.account(server.server().state(), "86", "13900040441");
        // The identity-authentication log-in that binds it is a sign-in service, not rebuilt.
        account.put("pidBound", true);
        ActivityController<MoreLoginListActivity> screen = Robolectric.buildActivity(MoreLoginListActivity.class).setup();
        TextView status = screen.get().findViewById(R.id.tv_unbind_gj_auth);
        idle(() -> status.getText().length() > 0, 3000);
        assertEquals("已绑定", status.getText().toString());

        click(screen.get().findViewById(R.id.ll_unbind_gj_auth));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.onetitle_onedesc_twobutton_style1_rightbutton));
        idle(() -> "未绑定".equals(status.getText().toString()), 3000);
        assertEquals("未绑定", status.getText().toString());
        assertFalse(account.getBooleanValue("pidBound"));

        click(screen.get().findViewById(R.id.ll_unbind_gj_auth));
        assertEquals("您尚未绑定身份认证,可通过使用身份认证登录进行绑定", toast());
    }

    /** A tap as a person makes it, a finger's on the view: the screens drop a second tap within 800 ms. */
    private static void click(View view) throws Exception {
        Thread.sleep(850);
        tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
