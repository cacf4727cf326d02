package com.lorvalix.businesscomponent.upgrade;

import static com.lorvalix.businesscomponent.pay.recharge.ui.RechargeActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixratia.home.activity.MainActivity;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.usercenter.setting.activity.MyUserMoreAboutActivity;
import com.lorvalix.utcar.usercenter.invoice.Screens;
import com.lorvalix.utcar.usercenter.setting.activity.MyUserSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import start.StandIn;
import unnamed.PrefsStore;
import unnamed.YearDayStamp;

/**
 * The update offer: the settings screen asks the server for the newest version; when it is
 * newer than the app's, the settings screen shows the badge and its about entry hands the offer on,
 * and the about screen names the new version (its update dialog and the download: UpgradeDownloadTest);
 * the home offers it at start.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeOfferTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void theSettingsVersionCheckOffersTheServersNewerVersion() throws Exception {
        newerVersion(server);
        MyUserSettingActivity settings = Robolectric.buildActivity(MyUserSettingActivity.class).setup().get();
        waitFor(() -> settings.findViewById(R.id.update_new).getVisibility() == View.VISIBLE ? Boolean.TRUE : null);

        Thread.sleep(850);
        settings.findViewById(R.id.morehelp_aboutus).performClick();
        Intent about = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(MyUserMoreAboutActivity.class.getName(), about.getComponent().getClassName());
        UpdateInfo offered = (UpdateInfo) about.getSerializableExtra("updateInfo");
        assertTrue(offered.upgrade);
        assertTrue(offered.address.endsWith("/download/ucar.apk"));
        MyUserMoreAboutActivity screen = Robolectric.buildActivity(MyUserMoreAboutActivity.class, about).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.update_new).getVisibility());
        assertEquals(screen.getString(R.string.update_title_param, "6.8.0"),
                ((TextView) screen.findViewById(R.id.update_new_text)).getText().toString());
    }

    /**
     * At start the home offers the newer version too (its popups, as the check answers); a finger
     * on 以后再说 puts it off for the day.
     */
    @Test
    public void theHomeOffersTheNewerVersionAtStart() throws Exception {
        newerVersion(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog offer = waitFor(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing() && shown.findViewById(R.id.update_version) != null ? shown : null;
        });
        assertEquals("6.8.0", ((TextView) offer.findViewById(R.id.update_version)).getText().toString());
        TextView later = offer.findViewById(R.id.update_dialog_leftbutton);
        assertEquals("以后再说", later.getText().toString());
        Screens.tap(later);
        assertFalse(offer.isShowing());
        assertEquals(YearDayStamp.yearAndDay(), PrefsStore.getString("key_update_cancel_date", null));
    }

    /** The server's newest version: 6.8.0, newer than the app's 6.0.7. */
    static void newerVersion(StandIn server) {
        server.server().state().config("upgrade").put("versionCode", 600800);
        server.server().state().config("upgrade").put("newVersion", "6.8.0");
        server.server().state().config("upgrade").put("msg", "1. 优化叫车体验\n2. 修复已知问题");
    }
}
