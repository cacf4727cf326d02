package com.lorvalix.businesscomponent.upgrade;

import static com.lorvalix.businesscomponent.pay.recharge.ui.RechargeActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.usercenter.setting.activity.MyUserMoreAboutActivity;
import com.lorvalix.utcar.usercenter.setting.activity.MyUserSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.StandIn;

/**
 * The update offer (J69): the settings screen asks the server for the newest version; when it is
 * newer than the app's, the settings screen shows the badge and its about entry hands the offer on,
 * and the about screen names the new version (its update dialog and the download: UpgradeDownloadTest).
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeOfferTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void theSettingsVersionCheckOffersTheServersNewerVersion() throws Exception {
        MyUserSettingActivity settings = Robolectric.buildActivity(MyUserSettingActivity.class).setup().get();
        waitFor(() -> settings.findViewById(R.id.update_new).getVisibility() == View.VISIBLE ? Boolean.TRUE : null);

        Thread.sleep(850);
        settings.findViewById(R.id.morehelp_aboutus).performClick();
        Intent about = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(MyUserMoreAboutActivity.class.getName(), about.getComponent().getClassName());
        UpdateInfo offered = (UpdateInfo) about.getSerializableExtra("updateInfo");
        assertTrue(offered.upgrade);
        assertTrue(offered.address.endsWith("/download/ucar-6.8.0.apk"));
        MyUserMoreAboutActivity screen = Robolectric.buildActivity(MyUserMoreAboutActivity.class, about).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.update_new).getVisibility());
        assertEquals(screen.getString(R.string.update_title_param, "6.8.0"),
                ((TextView) screen.findViewById(R.id.update_new_text)).getText().toString());
    }
}
