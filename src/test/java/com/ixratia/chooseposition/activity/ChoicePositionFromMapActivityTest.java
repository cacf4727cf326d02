package com.ixratia.chooseposition.activity;

import static com.ixratia.home.fragment.RCarFragmentTest.pause;
import static com.ixratia.home.fragment.RCarFragmentTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.usercenter.invoice.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import start.StandIn;

/** The map picker of the rental's door-to-door address: its search box finds the city's places. */
@RunWith(RobolectricTestRunner.class)
public class ChoicePositionFromMapActivityTest {
    @Rule
    public StandIn server = new StandIn();

    /** The app searches for the city's name and the keyword together (北京三里屯); the part of a name finds the place. */
    @Test
    public void aSearchFindsTheCitysPlaceByPartOfItsName() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), ChoicePositionFromMapActivity.class);
        pick.putExtra("city_name", "北京");
        pick.putExtra("cityId", 1);
        pick.putExtra("type", 1);
        ChoicePositionFromMapActivity map = Robolectric.buildActivity(ChoicePositionFromMapActivity.class, pick).setup().get();
        // the picker's note is closed, and the map has loaded with the places around
        pause();
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        waitFor(() -> Screens.withText(map.findViewById(R.id.lv_poi_data), "当前：国贸"));
        pause();
        Screens.tap(map.findViewById(R.id.ed_search_car));
        EditText input = map.findViewById(R.id.et_serarch_poi_position);
        input.setText("三里屯");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> {
            View row = Screens.withText(map.findViewById(R.id.lv_search_poi_position), "三里屯太古里");
            return row != null && row.isShown() ? row : null;
        });
    }
}
