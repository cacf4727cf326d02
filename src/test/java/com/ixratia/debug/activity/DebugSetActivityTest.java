package com.ixratia.debug.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.home.activity.MainActivity;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.aspect.AspectjEditActivity;
import com.lorvalix.base.aspect.AspectjTipActivity;
import com.lorvalix.base.config.EnvConfig;
import com.lorvalix.UCARDeviceSDK.application.UCarApplication;
import com.lorvalix.UCARDeviceSDK.push.CPushService;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import start.StandIn;
import unnamed.DeviceInfo;
import unnamed.FeatureKeys;
import unnamed.GatekeeperManager;

/**
 * The debug screens: in a debug build a long press on the home screen's title logo opens
 * the debug settings, whose rows open the environment switch and the other debug screens; a
 * release build's logo opens nothing. The log screens list the crashes the app kept; the click
 * tracking tip shows where a click has no event code; the feature switch screen refreshes a
 * module's flag from the switch server.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugSetActivityTest {
    @Rule
    public StandIn server = new StandIn();

    private final boolean debugBuild = EnvConfig.IS_DEBUG;

    @After
    public void restoreTheBuild() {
        EnvConfig.IS_DEBUG = debugBuild;
    }

    @Test
    public void theLogoOpensTheDebugScreensOnlyInADebugBuild() {
        Application app = RuntimeEnvironment.getApplication();
        // permissions given, so the home screen asks for none (MainActivityPermissionTest tests that)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EnvConfig.IS_DEBUG = false;
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the home screen started itself is not the logo's
        }
        main.findViewById(R.id.title_image).performLongClick();
        assertNull(shadowOf(app).getNextStartedActivity());

        EnvConfig.IS_DEBUG = true;
        main.findViewById(R.id.title_image).performLongClick();
        Intent debug = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugSetActivity.class.getName(), debug.getComponent().getClassName());

        DebugSetActivity screen = Robolectric.buildActivity(DebugSetActivity.class, debug).setup().get();
        screen.findViewById(R.id.goto_choose_service).performClick();
        assertEquals(ChooseServiceActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.log_manager).performClick();
        assertEquals(LogManagerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The crashes the app's handler kept are listed newest first, each with its stack trace. */
    @Test
    public void theCrashLogsShowNewestFirst() throws Exception {
        for (String crash : new String[]{"first crash", "second crash"}) {
            Thread thread = new Thread(() -> {
                throw new IllegalStateException(crash);
            });
            thread.start();
            thread.join();
            Thread.sleep(5);
        }

        LogManagerActivity manager = Robolectric.buildActivity(LogManagerActivity.class).setup().get();
        manager.findViewById(R.id.goto_log).performClick();
        Intent logs = shadowOf(manager).getNextStartedActivity();
        LogActivity screen = Robolectric.buildActivity(LogActivity.class, logs).setup().get();
        ListView list = screen.findViewById(R.id.list);

        assertEquals(2, list.getAdapter().getCount());
        View newest = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) newest.findViewById(R.id.content)).getText().toString().contains("second crash"));
        assertTrue(((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.content)).getText().toString()
                .contains("first crash"));
    }

    /** With the tracking view switched on, a click that has no event code shows the tip, which confirm closes. */
    @Test
    public void anUntrackedClickShowsTheTrackingTip() {
        DebugSetActivity debug = Robolectric.buildActivity(DebugSetActivity.class).setup().get();
        debug.findViewById(R.id.is_buried_point_layout).performClick();
        try {
            ChooseServiceActivity choose = Robolectric.buildActivity(ChooseServiceActivity.class).setup().get();
            choose.findViewById(R.id.custom_commit).performClick();
            Intent tip = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(AspectjTipActivity.class.getName(), tip.getComponent().getClassName());

            AspectjTipActivity window = Robolectric.buildActivity(AspectjTipActivity.class, tip).setup().get();
            window.findViewById(R.id.onetitle_twobutton_rightbutton).performClick();
            assertTrue(window.isFinishing());
        } finally {
            debug.findViewById(R.id.is_buried_point_layout).performClick();
        }
    }

    /** A tip opened to edit (type other than 1) opens the edit window from its right button. */
    @Test
    public void anEditableTipOpensTheEditWindow() {
        Intent tip = new Intent(RuntimeEnvironment.getApplication(), AspectjTipActivity.class)
                .putExtra("title", "未埋点").putExtra("firstButton", "取消").putExtra("secondButton", "编辑")
                .putExtra("key", "k").putExtra("value", "v").putExtra("type", 2);
        AspectjTipActivity window = Robolectric.buildActivity(AspectjTipActivity.class, tip).setup().get();
        window.findViewById(R.id.onetitle_twobutton_rightbutton).performClick();
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AspectjEditActivity.class.getName(), edit == null ? null : edit.getComponent().getClassName());
    }

    /** A module refreshed on the feature switch screen takes the flag the switch server holds. */
    @Test
    public void aRefreshedModuleTakesTheServersFlag() throws Exception {
        server.server().state().config("gatekeeper").put("pick_map", true);
        // the switch server's address, as the app's start sets it for its environment
        GatekeeperManager.configure("600727", "600560", DeviceInfo.getStoredDeviceId(), server.server().url());
        GatekeeperTestActivity screen = Robolectric.buildActivity(GatekeeperTestActivity.class).setup().get();
        LinearLayout rows = screen.findViewById(R.id.current_vale_layout);
        ViewGroup row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup each = (ViewGroup) rows.getChildAt(i);
            if ("pick_map".equals(((TextView) each.getChildAt(0)).getText().toString())) {
                row = each;
            }
        }
        TextView value = (TextView) row.getChildAt(1);
        assertEquals("false", value.getText().toString());

        row.getChildAt(2).performClick();
        for (int i = 0; i < 100 && !"true".equals(value.getText().toString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("true", value.getText().toString());
        assertTrue(GatekeeperManager.isEnabled(FeatureKeys.findEntry("pick_map")));
    }

    /** The push test screen moves the device SDK's push connection, which the app's start opened, to another server. */
    @Test
    public void thePushTestScreenMovesTheDevicePush() {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = shadowOf(app).getNextStartedService();
        while (!CPushService.class.getName().equals(push.getComponent().getClassName())) {
            push = shadowOf(app).getNextStartedService();
        }
        // the system creates the service the start asked for
        ServiceController<CPushService> service = Robolectric.buildService(CPushService.class, push).create();
        try {
            DebugSetActivity debug = Robolectric.buildActivity(DebugSetActivity.class).setup().get();
            debug.findViewById(R.id.push_text).performClick();
            PushTestActivity screen = Robolectric.buildActivity(PushTestActivity.class, shadowOf(debug).getNextStartedActivity()).setup().get();
            String[] target = server.server().hostAndPort().split(":");
            ((EditText) screen.findViewById(R.id.push_ip_et)).setText(target[0]);
            ((EditText) screen.findViewById(R.id.push_prot_et)).setText(target[1]);
            screen.findViewById(R.id.change_push).performClick();

            assertEquals(target[0], UCarApplication.getcPushClient().host);
            assertEquals(Integer.parseInt(target[1]), UCarApplication.getcPushClient().port);
        } finally {
            service.destroy();
        }
    }
}
