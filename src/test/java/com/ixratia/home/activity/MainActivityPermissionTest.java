package com.ixratia.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.ixratia.ucar.pilot.R;
import com.sz.ucar.common.permission.impl.PermissionActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

import start.StandIn;
import unnamed.BaseConfig;

/**
 * Runtime permissions (J03): with the config center's mainCheckPermissions on, the home screen
 * shows its permission panel, one row for each permission group missing, and asks for them all
 * through PermissionActivity; once the user has answered, the panel goes.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityPermissionTest {
    @Rule
    public StandIn server = new StandIn();

    @After
    public void theFlagGoesBackOff() {
        BaseConfig.getInstance().setMainCheckPermissions(false);
    }

    @Test
    public void thePanelShowsWhatIsAskedForAndGoesOnceAnswered() {
        Application app = RuntimeEnvironment.getApplication();
        // the app's start opens its base config, which then takes the config center's flag
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        BaseConfig.getInstance().setMainCheckPermissions(true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View panel = main.get().findViewById(R.id.permissions_view);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // phone state, location, storage
        assertEquals(3, ((ListView) main.get().findViewById(R.id.permissions_listView)).getAdapter().getCount());

        Intent asked = null;
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            if (PermissionActivity.class.getName().equals(next.getComponent().getClassName())) {
                asked = next;
                break;
            }
        }
        assertNotNull(asked);
        String[] permissions = asked.getStringArrayExtra("permission");
        assertTrue(Arrays.asList(permissions).containsAll(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)));

        PermissionActivity dialog = Robolectric.buildActivity(PermissionActivity.class, asked).setup().get();
        shadowOf(app).grantPermissions(permissions);
        dialog.onRequestPermissionsResult(1, permissions, new int[permissions.length]);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, panel.getVisibility());
    }
}
