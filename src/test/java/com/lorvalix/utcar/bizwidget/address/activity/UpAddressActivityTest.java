package com.lorvalix.utcar.bizwidget.address.activity;

import static com.lorvalix.utcar.ucar.book.fragment.UCarConfirmFragmentTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.home.activity.MainActivity;
import com.ixratia.home.fragment.RCarFragmentTest;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.ucar.book.BookSteps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import start.StandIn;

/**
 * The pickup address screen from the home pick page: the member's home and company rows
 * and the places near the pickup point; a found place's star collects it and takes it back; a
 * search that finds nothing says so under the search box; the city list picks another city.
 */
@RunWith(RobolectricTestRunner.class)
public class UpAddressActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void nearbyPlacesStarsAFailedSearchAndAnotherCity() throws Exception {
        ActivityController<MainActivity> main = BookSteps.home(server, "13900030101");
        JSONObject home = new JSONObject();
        home.put("accountId", standin.server.AccPayHandlers.account(server.server().state(), "86", "13900030101").getString("id"));
        home.put("type", 1);
        home.put("address", "望京SOHO");
        server.server().state().insert("commonAddresses", home);
        // once the pick page knows where the member is
        TextView pickup = main.get().findViewById(R.id.order_up_address_tv);
        RCarFragmentTest.waitFor(() -> pickup.getText().length() > 0 ? Boolean.TRUE : null);
        ActivityController<UpAddressActivity> up = BookSteps.tapFor(main.get(), R.id.up_location_layout, UpAddressActivity.class);
        idle(1000);

        assertEquals("望京SOHO", ((TextView) up.get().findViewById(R.id.home_address)).getText().toString());
        ListView list = up.get().findViewById(R.id.search_location_address_list);
        assertNotNull(shownRow(list, "国贸"));

        // a place found by search: its star collects it, and a second tap takes it back
        EditText input = up.get().findViewById(R.id.search_location_input);
        input.setText("三里屯");
        idle(1500);
        View star = shownRow(list, "三里屯太古里").findViewById(R.id.type_img);
        star.performClick();
        idle(1500);
        assertNotNull(favorite("三里屯太古里"));
        idle(1000);
        star.performClick();
        idle(1500);
        assertNull(favorite("三里屯太古里"));

        // a search that finds nothing says so under the search box
        input.setText("金鱼胡同xyz");
        idle(1500);
        TextView fail = up.get().findViewById(R.id.search_location_fail);
        assertEquals(View.VISIBLE, fail.getVisibility());
        assertTrue(fail.getText().length() > 0);
        assertTrue(input.getGlobalVisibleRect(new Rect()));

        // another city: the city list shows its rows, and the one tapped is the screen's city
        idle(1000);
        ActivityController<SelectCityActivity> cities = BookSteps.tapFor(up.get(), R.id.city_name, SelectCityActivity.class);
        AdapterView<?> rows = (AdapterView<?>) ((android.view.ViewGroup) cities.get().findViewById(R.id.sticky_list)).getChildAt(0);
        View city = rows.getChildAt(rows.getChildCount() - 1);
        String name = ((TextView) city.findViewById(R.id.city_name)).getText().toString();
        rows.performItemClick(city, rows.getPositionForView(city), 0);
        BookSteps.returnTo(up.get(), cities);
        assertEquals(name, ((TextView) up.get().findViewById(R.id.city_name)).getText().toString());
    }

    /** The list's row on screen that shows that place. */
    private static View shownRow(ListView list, String place) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.favorites_address);
            if (name != null && place.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private JSONObject favorite(String address) {
        return server.server().state().table("favorites").values().stream()
                .filter(each -> address.equals(each.getString("address"))).findFirst().orElse(null);
    }
}
