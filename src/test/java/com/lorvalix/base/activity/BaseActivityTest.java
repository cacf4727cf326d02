package com.lorvalix.base.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.usercenter.setting.activity.CommonSettingActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.StandIn;
import unnamed.PrefsStore;

/**
 * A screen built on BaseActivity starts with the shared title bar its layout includes, showing
 * the title the screen sets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PilotApp.class)
public class BaseActivityTest {

    @Rule
    public StandIn server = new StandIn();

    /** UCarNewApp.onCreate's first steps, which the app's base leaves to it. */
    @Before
    public void setUp() {
        PrefsStore.init(RuntimeEnvironment.getApplication());
        Sdk.ServiceHolder.setApplication(PilotApp.getInstance());
    }

    @Test
    public void startShowsTheTitle() {
        CommonSettingActivity screen = Robolectric.buildActivity(CommonSettingActivity.class).setup().get();
        assertEquals(screen.getString(R.string.myuser_common_setting),
                ((TextView) screen.findViewById(R.id.base_title)).getText().toString());
    }
}
