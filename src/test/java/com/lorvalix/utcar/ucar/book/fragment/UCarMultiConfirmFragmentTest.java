package com.lorvalix.utcar.ucar.book.fragment;

import static com.lorvalix.utcar.ucar.book.fragment.UCarConfirmFragmentTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.home.activity.MainActivity;
import com.ixratia.home.fragment.RCarFragmentTest;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.bizwidget.MultiDateSelecterFragment;
import com.lorvalix.utcar.ucar.book.BookSteps;
import com.lorvalix.utcar.usercenter.invoice.Screens;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;

import start.StandIn;

/**
 * A member books a car for several days at once: a single day is too few, two days give an
 * order each.
 */
@RunWith(RobolectricTestRunner.class)
public class UCarMultiConfirmFragmentTest {
    @Rule
    public StandIn server = new StandIn();

    @After
    public void closeTheHomeScreen() {
        unnamed.HomeTabManager.getInstance().clear();
    }

    @Test
    public void twoDaysBookTwoOrders() throws Exception {
        String mobile = "13900020105";
        ActivityController<MainActivity> main = BookSteps.home(server, mobile);
        BookSteps.serviceTab(main, 1);
        // as a finger: the sub-tab, the time row, the days and each 确定 on the screen
        Screens.tap(main.get().findViewById(R.id.radio_button_two));
        idle(1000);

        Screens.tap(main.get().findViewById(R.id.order_time_layout));
        idle(1000);
        assertTrue(main.get().getSupportFragmentManager().findFragmentById(R.id.base_extra_layout) instanceof MultiDateSelecterFragment);
        View calendar = main.get().findViewById(R.id.calendar_picker);
        GridView days = Screens.waitFor(() -> {
            GridView grid = calendar.findViewById(R.id.calendar_day);
            return grid.getChildCount() > 0 && grid.getChildAt(0).getHeight() > 0 ? grid : null;
        });
        // the day after tomorrow and the day after it (the grid starts with the week's blank cells)
        int today = firstDay(days);
        Screens.tap(days.getChildAt(today + 2 - days.getFirstVisiblePosition()));
        // the grid takes a tap a moment after the finger lifts
        idle(300);
        // One day is fewer than the city's least (2): the calendar stays.
        Screens.pause();
        Screens.tap(calendar.findViewById(R.id.tv_confirm));
        idle(500);
        assertEquals(View.VISIBLE, calendar.getVisibility());
        Screens.tap(days.getChildAt(today + 3 - days.getFirstVisiblePosition()));
        idle(300);
        Screens.pause();
        Screens.tap(calendar.findViewById(R.id.tv_confirm));
        idle(500);
        Screens.pause();
        Screens.tap(main.get().findViewById(R.id.timer_picker).findViewById(R.id.tv_confirm));
        idle(1000);

        BookSteps.destination(main, "中关村");
        assertTrue(main.get().getTopFragment() instanceof UCarMultiConfirmFragment);
        // the estimate's days, each with its time
        RCarFragmentTest.pause();
        Screens.tap(main.get().findViewById(R.id.estimate_left));
        TextView time = Screens.waitFor(() -> {
            android.view.ViewGroup orders = main.get().findViewById(R.id.ll_orders);
            TextView first = orders == null || orders.getChildCount() == 0 ? null : orders.getChildAt(0).findViewById(R.id.tv_time);
            return first != null && first.length() > 0 ? first : null;
        });
        assertTrue(time.getText().toString(), time.getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        RCarFragmentTest.pause();
        // closed with its own close mark (the nearest one around the list)
        View sheet = time;
        while (sheet.findViewById(R.id.iv_close) == null) {
            sheet = (View) sheet.getParent();
        }
        Screens.tap(sheet.findViewById(R.id.iv_close));
        idle(1000);
        // the estimate in, the button takes a finger's tap
        assertTrue(main.get().findViewById(R.id.order_car_button).isEnabled());
        main.get().findViewById(R.id.order_car_button).performClick();
        idle(3000);
        String account = standin.server.AccPayHandlers.account(server.server().state(), "86", mobile).getString("id");
        List<JSONObject> placed = server.server().state().table("orders").values().stream()
                .filter(each -> account.equals(each.getString("accountId"))).collect(Collectors.toList());
        assertEquals(2, placed.size());
        assertEquals("15", placed.get(0).getString("serviceType"));
        assertEquals("中关村", placed.get(1).getString("endPoint"));
    }

    /** The grid position of the first day shown (after the blank cells before today, whose day is -1). */
    private static int firstDay(GridView days) {
        int position = 0;
        while (((com.lorvalix.utcar.bizwidget.limitcalendar.DayEntry) days.getAdapter().getItem(position)).getDay() == -1) {
            position++;
        }
        return position;
    }
}
