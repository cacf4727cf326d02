package com.lorvalix.businesscomponent.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.usercenter.setting.activity.MyUserMoreAboutActivity;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import start.StandIn;
import unnamed.PrefsStore;
import unnamed.YearDayStamp;

/**
 * Updating the app (J69): the about screen, given the server's answer of a newer version, shows
 * the upgrade dialog of UpgradeManager; putting it off keeps today's date, so the home screen
 * doesn't ask again today.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeDialogTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void aNewerVersionIsOfferedAndPuttingItOffIsKeptForToday() throws Exception {
        // What the settings screen's version check hands the about screen.
        UpdateInfo info = new UpdateInfo();
        info.upgrade = true;
        info.focus = false;
        info.newVersion = "6.8.0";
        info.msg = "1. 优化叫车体验";
        info.address = server.server().url() + "/download/ucar-6.8.0.apk";
        MyUserMoreAboutActivity about = Robolectric.buildActivity(MyUserMoreAboutActivity.class,
                new Intent().putExtra("updateInfo", info)).setup().get();
        Thread.sleep(850);
        about.findViewById(R.id.version_update).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.getWindow().findViewById(R.id.update_version)).getText().toString().contains("6.8.0"));
        dialog.getWindow().findViewById(R.id.update_dialog_leftbutton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(YearDayStamp.yearAndDay(), PrefsStore.getString("key_update_cancel_date", null));
    }
}
