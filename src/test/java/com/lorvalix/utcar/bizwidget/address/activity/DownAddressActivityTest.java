package com.lorvalix.utcar.bizwidget.address.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.home.activity.MainActivity;
import com.ixratia.home.fragment.RCarFragmentTest;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.ucar.book.BookSteps;
import com.lorvalix.utcar.usercenter.invoice.Screens;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import start.StandIn;

/**
 * The booking's address pickers past the pickup screen's own list (UpAddressActivityTest, whose city
 * change stays with the app for a later test of its class): the member's favourites list and the
 * drop-off picker's places nearby.
 */
@RunWith(RobolectricTestRunner.class)
public class DownAddressActivityTest {
    @Rule
    public StandIn server = new StandIn();

    /** The tab manager the home screen keeps in a static lets it go. */
    @After
    public void closeTheHomeScreen() {
        unnamed.HomeTabManager.getInstance().clear();
    }

    /**
     * The member's favourites (收藏的地址): with none the panel says so and its close icon closes it;
     * once there is one, the row a finger takes is the pickup; then the drop-off
     * picker lists the places near the member under the home, company and favourites rows, and a
     * finger takes one.
     */
    @Test
    public void aFavouriteIsThePickupAndTheDropOffPickerListsThePlacesNearby() throws Exception {
        ActivityController<MainActivity> main = BookSteps.home(server, "13900030102");
        TextView pickup = main.get().findViewById(R.id.order_up_address_tv);
        RCarFragmentTest.waitFor(() -> pickup.getText().length() > 0 ? Boolean.TRUE : null);
        ActivityController<UpAddressActivity> up = BookSteps.tapFor(main.get(), R.id.up_location_layout, UpAddressActivity.class);
        // none yet: the panel says so, and a finger's tap on its close icon closes it
        Screens.tap(Screens.waitFor(() -> up.get().findViewById(R.id.collect_address_ll)));
        View empty = Screens.waitFor(() -> up.get().findViewById(R.id.no_data_layout) != null && up.get().findViewById(R.id.no_data_layout).isShown() ? up.get().findViewById(R.id.no_data_layout) : null);
        assertNotNull(Screens.withText(empty, "还没有收藏的地址"));
        RCarFragmentTest.pause();
        Screens.tap(up.get().findViewById(R.id.close_button));
        Screens.waitFor(() -> up.get().findViewById(R.id.no_data_layout) == null);
        JSONObject favorite = new JSONObject();
        favorite.put("accountId", standin.server.AccPayHandlers.account(server.server().state(), "86", "13900030102").getString("id"));
        favorite.put("address", "三里屯太古里");
        favorite.put("addressDetail", "朝阳区三里屯路19号");
        favorite.put("cityId", "1");
        favorite.put("lat", "39.933700");
        favorite.put("lon", "116.454700");
        server.server().state().insert("favorites", favorite);

        RCarFragmentTest.pause();
        Screens.tap(up.get().findViewById(R.id.collect_address_ll));
        ListView collected = up.get().findViewById(R.id.collect_address_list);
        View row = Screens.waitFor(() -> Screens.withText(collected, "三里屯太古里"));
        RCarFragmentTest.pause();
        Screens.tap(row);
        BookSteps.returnTo(main.get(), up);
        assertEquals("三里屯太古里", pickup.getText().toString());

        ActivityController<DownAddressActivity> down = BookSteps.tapFor(main.get(), R.id.down_location_layout, DownAddressActivity.class);
        ListView list = down.get().findViewById(R.id.search_location_address_list);
        View near = Screens.waitFor(() -> shownRow(list, "国贸"));
        assertNotNull(Screens.withText(list, "收藏的地址"));
        RCarFragmentTest.pause();
        Screens.tap(near.findViewById(R.id.select_address_button));
        Screens.waitFor(() -> down.get().isFinishing());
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
}
