package com.ixratia.debug.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.config.EnvConfig;
import com.lorvalix.sdk.Sdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PrefsStore;

/**
 * The debug screens' server switch: the environment picked is the one the app's settings
 * then hold; a custom address that is no http address is refused with a tip, the domain kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PilotApp.class)
public class ChooseServiceActivityTest {

    private PilotApp app;
    private ChooseServiceActivity activity;
    private int startLevel;

    @Before
    public void openTheScreen() {
        Application application = RuntimeEnvironment.getApplication();
        PrefsStore.init(application);
        Sdk.ServiceHolder.setApplication((PilotApp) application);
        app = PilotApp.getInstance();
        startLevel = app.getDevelopLevel();
        activity = Robolectric.buildActivity(ChooseServiceActivity.class).setup().get();
    }

    /** The environment's values are static (EnvConfig, PrefsStore): the tests after get the starting one. */
    @After
    public void backToTheStartingEnvironment() {
        EnvConfig.developLevel = startLevel;
        app.setDevelopLevel(startLevel);
        EnvConfig.reloadEnvConfig();
    }

    @Test
    public void thePickedEnvironmentIsTheAppsLevel() {
        activity.findViewById(R.id.radio3).performClick();
        activity.findViewById(R.id.commit).performClick();

        assertEquals(3, app.getDevelopLevel());
    }

    @Test
    public void aCustomAddressThatIsNoHttpAddressIsRefused() {
        String domain = app.getDomain();
        ((TextView) activity.findViewById(R.id.custom_host_url_editview)).setText("ftp://10.0.0.1");
        activity.findViewById(R.id.custom_commit).performClick();

        assertEquals(domain, app.getDomain());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.onetitle_onebutton_title);
        assertEquals(activity.getString(R.string.custom_url_error), tip.getText().toString());
    }
}
