package com.lorvalix.utcar.usercenter.edrivingservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.ixratia.home.activity.MainActivity;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.businesscomponent.biz.web.H5PluginWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static com.lorvalix.utcar.usercenter.Screens.idle;
import static com.lorvalix.utcar.usercenter.Screens.logIn;
import static com.lorvalix.utcar.usercenter.invoice.Screens.tap;

import standin.server.AccPayHandlers;
import start.StandIn;

/**
 * The drawer's designated-driver entry asks a member who has not authorised the partner to
 * do so; agreeing and authorising opens the partner's page.
 */
@RunWith(RobolectricTestRunner.class)
public class DrivingServiceAuthorActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void theDrawerEntryAsksForTheAuthorisationThenOpensThePartner() throws Exception {
        logIn("13900040661");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the log-in opened
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.mine).performClick();
        ListView menu = main.get().findViewById(R.id.user_func_list);
        for (int step = 0; step < 60 && menu.getAdapter().getCount() == 0; step++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The drawer slides as it is drawn, and loads the member once open.
            View screen = main.get().getWindow().getDecorView();
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        // The stand-in's menu: wallet, trips, then the designated-driver service.
        // the screens' guard drops a tap within 800 ms of the last one (the drawer's)
        Thread.sleep(850);
        menu.performItemClick(null, 2, 0);
        idle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 3000);
        Intent author = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DrivingServiceAuthorActivity.class.getName(), author.getComponent().getClassName());

        ActivityController<DrivingServiceAuthorActivity> screen = Robolectric.buildActivity(DrivingServiceAuthorActivity.class, author).setup();
        View authorise = screen.get().findViewById(R.id.tv_login_account);
        assertTrue(!authorise.isEnabled());
        idle(() -> false, 900);
        tap(screen.get().findViewById(R.id.iv_agreement));
        assertTrue(authorise.isEnabled());
        authorise.performClick();
        idle(() -> shadowOf(screen.get()).peekNextStartedActivity() != null, 3000);
        Intent partner = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(H5PluginWebActivity.class.getName(), partner.getComponent().getClassName());
        // the partner's page opens with its more menu closed: back leaves it
        H5PluginWebActivity page = Robolectric.buildActivity(H5PluginWebActivity.class, partner).setup().get();
        page.onBackPressed();
        assertTrue(page.isFinishing());
        // its title bar's 更多 opens the menu, 取消 closes it, and 关闭 leaves the page, as a finger taps them
        H5PluginWebActivity again = Robolectric.buildActivity(H5PluginWebActivity.class, partner).setup().get();
        tap(again.findViewById(R.id.iv_more));
        assertTrue(again.findViewById(R.id.ll_more).isShown());
        tap(again.findViewById(R.id.tv_cancel));
        assertFalse(again.findViewById(R.id.ll_more).isShown());
        tap(again.findViewById(R.id.iv_close));
        assertTrue(again.isFinishing());
        assertTrue(AccPayHandlers.account(server.server().state(), "86", "13900040661").getBooleanValue("eDaiJiaAuthorised"));
    }
}
