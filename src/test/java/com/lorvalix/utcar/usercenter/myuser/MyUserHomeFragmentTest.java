package com.lorvalix.utcar.usercenter.myuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.home.activity.MainActivity;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.usercenter.wallet.activity.WalletActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static com.lorvalix.utcar.usercenter.Screens.logIn;

import start.StandIn;

/** The title bar's "mine" opens the user drawer, which shows the member and the menu the server gives. */
@RunWith(RobolectricTestRunner.class)
public class MyUserHomeFragmentTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void mineOpensTheDrawerWithTheMember() throws Exception {
        logIn("13800138040");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.mine).performClick();
        TextView name = main.get().findViewById(R.id.username);
        for (int step = 0; step < 60 && name.getText().length() == 0; step++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The drawer slides as it is drawn (DrawerLayout.computeScroll), and reports itself
            // open once the slide ends.
            View screen = main.get().getWindow().getDecorView();
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        assertEquals("138****...", name.getText().toString());
        ListView menu = main.get().findViewById(R.id.user_func_list);
        assertTrue(menu.getAdapter().getCount() > 0);
        // The balance and the menu's rows are on the drawer, and a row taken opens its screen.
        View drawer = main.get().findViewById(R.id.activity_main_left);
        assertTrue(onScreen(main.get().findViewById(R.id.user_info_balance), drawer));
        View wallet = menu.getChildAt(0);
        assertEquals("我的钱包", ((TextView) wallet.findViewById(R.id.func_name)).getText().toString());
        assertTrue(onScreen(wallet, drawer));
        Thread.sleep(850);
        menu.performItemClick(wallet, 0, 0);
        assertEquals(WalletActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        // the membership entry and the invite row say what they are; a row is named as the page it opens
        assertEquals("会员权益", ((TextView) main.get().findViewById(R.id.user_info_benefit)).getText().toString());
        assertTrue(onScreen(main.get().findViewById(R.id.invitely), drawer));
        View service = menu.getChildAt(3);
        Thread.sleep(850);
        menu.performItemClick(service, 3, 3);
        assertEquals(((TextView) service.findViewById(R.id.func_name)).getText().toString(),
                shadowOf(main.get()).getNextStartedActivity().getStringExtra("title"));
    }

    /** Whether the view is laid out with a size, within the drawer's height. */
    private static boolean onScreen(View view, View drawer) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.getHeight() > 0 && at[1] + view.getHeight() <= drawer.getHeight();
    }
}
