package com.ixratia.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.home.fragment.RCarFragmentTest;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.utcar.ucar.book.fragment.UCarPickFragment;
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
import unnamed.FeatureKeys;
import unnamed.GatekeeperStore;
import unnamed.PickupMapManager;

/**
 * Runtime permissions: with the config center's mainCheckPermissions on (the server's base
 * config), the home screen shows its permission panel, one row for each permission group missing, and asks for them all
 * through PermissionActivity; once the user has answered, the panel goes. Denied the location, the
 * home has no position.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityPermissionTest {
    @Rule
    public StandIn server = new StandIn();

    @After
    public void theFlagGoesBackOff() {
        BaseConfig.getInstance().setMainCheckPermissions(false);
        GatekeeperStore.cacheFlag(FeatureKeys.GAODE_NEAR_CAR, false);
    }

    /**
     * 拒绝 on the location question at start: the location service answers the home as a phone's
     * does without the permission (its error, 12), and the home finds no pick-up place.
     */
    @Test
    public void deniedTheLocationTheHomeFindsNoPickUpPlace() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent asked = RCarFragmentTest.waitFor(() -> RCarFragmentTest.started(PermissionActivity.class));
        String[] permissions = asked.getStringArrayExtra("permission");
        assertTrue(Arrays.asList(permissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        PermissionActivity dialog = Robolectric.buildActivity(PermissionActivity.class, asked).setup().get();
        int[] denied = new int[permissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        dialog.onRequestPermissionsResult(1, permissions, denied);
        // the home has loaded its businesses, and located for a while
        RCarFragmentTest.waitFor(() -> main.get().findViewById(R.id.main_tab) != null && main.get().findViewById(R.id.main_tab).isShown() ? Boolean.TRUE : null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // no pick-up place, and no location held for the screens that read it (the city picker's)
        assertEquals("", ((TextView) main.get().findViewById(R.id.order_up_address_tv)).getText().toString());
        assertNull(PilotApp.getInstance().configHolder);
    }

    /**
     * The location granted before the home opens (a later start): the home locates as it resumes,
     * with no screen pausing it first, and its pick-up place is where the phone is.
     */
    @Test
    public void grantedBeforeTheHomeOpensItLocatesAsItResumes() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView pickUp = main.get().findViewById(R.id.order_up_address_tv);
        RCarFragmentTest.waitFor(() -> pickUp.getText().length() > 0 ? Boolean.TRUE : null);
        assertEquals("国贸", pickUp.getText().toString());
    }

    /**
     * With the near-car layer on, the home's pick-up map manager released and used again (attached
     * to the home's pick page) draws the cars near a place once more.
     */
    @Test
    public void theNearCarsLoadAgainAfterTheMapManagerIsReleased() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        BaseFragment pick = RCarFragmentTest.waitFor(() -> main.get().getTopFragment() instanceof UCarPickFragment ? main.get().getTopFragment() : null);
        GatekeeperStore.cacheFlag(FeatureKeys.GAODE_NEAR_CAR, true);
        PickupMapManager.getInstance().releaseInstance();
        PickupMapManager manager = PickupMapManager.getInstance();
        manager.attachFragment(pick);
        manager.release();
        manager.attachFragment(pick);
        manager.loadNearCars(116.4615, 39.9087, "1", false);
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
