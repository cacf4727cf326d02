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

import com.ixratia.home.fragment.RCarFragmentTest;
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

import java.util.Arrays;

import start.StandIn;
import unnamed.BaseConfig;

/**
 * Runtime permissions (J03): with the config center's mainCheckPermissions on (the server's base
 * config), the home screen shows its permission panel, one row for each permission group missing, and asks for them all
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
    public void thePanelShowsWhatIsAskedForAndGoesOnceAnswered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the server's config center has the panel on; the app opened from a push (the transfer
        // screen) loads its base config again and goes on to the home screen
        server.server().state().config("ucarmapi.android.baseConfig").put("mainCheckPermissions", true);
        Robolectric.buildActivity(InvokeTransferActivity.class, new Intent().putExtra("pushJump", "{\"p\":\"coupon\"}")).setup();
        Intent home = RCarFragmentTest.waitFor(() -> RCarFragmentTest.started(MainActivity.class));
        RCarFragmentTest.waitFor(() -> BaseConfig.getInstance().getMainCheckPermissions() ? Boolean.TRUE : null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, home).setup();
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
        // (the location was asked already, on the way from the push)
        assertTrue(Arrays.asList(permissions).containsAll(Arrays.asList(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)));

        PermissionActivity dialog = Robolectric.buildActivity(PermissionActivity.class, asked).setup().get();
        shadowOf(app).grantPermissions(permissions);
        dialog.onRequestPermissionsResult(1, permissions, new int[permissions.length]);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, panel.getVisibility());
    }
}
