/*
 * Keeps the start point of an airport booking form in one of two modes, chosen by the current
 * service type. For type "7" it tracks a city plus a free address; for any other type it tracks an
 * airport city plus a chosen airport. setCityInfo seeds both sides and loadAirportInfo may
 * preselect an airport. setStartLocation, refreshDisplay and setCity push the current mode's pair
 * into the inherited LiveData. Start clicks route to the parent's address picker, to a city list,
 * or to SelectAirportFragment, whose result writes back airportInfo and airportCity and notifies
 * the listener.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.biz.basedata.UCarAirportInfo;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.bizwidget.address.activity.SelectCityActivity;
import com.lorvalix.utcar.ucar.book.fragment.SelectAirportFragment;
import com.lorvalix.utcar.ucar.book.mode.AirportInfo;

import java.util.ArrayList;

public class AirportStartViewModel extends StartLocationViewModel {

    /**
     * Start city and address shown in the "7" mode; getCityInfo returns this city in either mode.
     */
    private BaseCityInfo startCity = new BaseCityInfo();
    private NormalLocation startLocation = new NormalLocation();
    /**
     * City and airport used in every mode other than "7"; the result of showAirportSelector
     * overwrites both.
     */
    private BaseCityInfo airportCity = new BaseCityInfo();
    private AirportInfo airportInfo = new AirportInfo();

    private final String cityListTypeKey = "cityListType";
    private final String titleKey = "title";
    private final String airportInfoKey = "AirportInfo";

    private AirportSelectListener listener;

    public AirportStartViewModel(Context context) {
        super(context);
    }

    public void setListener(AirportSelectListener listener) {
        this.listener = listener;
    }

    public void setCityInfo(BaseCityInfo cityInfo) {
        startCity = cityInfo;
        // The airport side gets the result of ObjectUtils.clone rather than the same reference, so
        // later assignment to one field does not replace the other.
        airportCity = (BaseCityInfo) ObjectUtils.clone(cityInfo);
        loadAirportInfo();
    }

    @Override
    public void onSelectStartClick(View view) {
        if (!checkLogin()) {
            return;
        }
        trackSelectStartPoint();

        // Outside type "7", a city with no airports, or no city id, first sends the user to the
        // city list with list type 251. A city with airports opens the airport fragment directly.
        if (!StringUtils2.isEqual("7", ServiceTypeManager.getInstance().getServiceType())) {
            if (!isCityWithAirports(airportCity.cityId)) {
                Intent intent = new Intent(Sdk.getApplication(), SelectCityActivity.class);
                intent.putExtra("serviceType", ServiceTypeManager.getInstance().getServiceType());
                intent.putExtra(cityListTypeKey, 251);
                ((BaseActivity) mContext).startActivityForResult(intent, 10176);
            } else {
                showAirportSelector(airportCity);
            }
        } else if (startCity != null && !StringUtils2.isEmpty(startCity.cityId)) {
            openEndAddressPicker(startCity);
        } else {
            Intent intent = new Intent(mContext, SelectCityActivity.class);
            ((BaseActivity) mContext).startActivityForResult(intent, 10176);
        }

    }

    /**
     * Example: cityId "12" looks up entry 12 and returns true only if that entry exists, reports
     * city 12 and has at least one airport. An empty id returns false; a non-numeric one makes
     * parseInt throw NumberFormatException.
     */
    public boolean isCityWithAirports(String cityId) {
        if (TextUtils.isEmpty(cityId)) return false;
        CityAirports cityAirports = BaseDataManager.getInstance()
                .getCarModel(Integer.parseInt(cityId));
        return !(cityAirports == null || cityAirports.cityId != Integer.parseInt(cityId)
                || cityAirports.airports == null
                || cityAirports.airports.length <= 0);
    }

    public void loadAirportInfo() {
        // Preselects only when the city passes the "8" category check and exactly one airport is
        // listed; zero or several airports leave airportInfo as it was.
        if (CityLookup.isCityInCategory(airportCity.cityId, "8")) {
            ArrayList<UCarAirportInfo> list = TripLocationUtils.getAirportsForCity(airportCity);
            if (list != null && list.size() == 1) {
                airportInfo = TripLocationUtils.toAirportInfo(list.get(0), airportCity);
            }
        }
    }

    public void setStartLocation(BaseCityInfo city, NormalLocation location) {
        this.startCity = city;
        this.startLocation = location;
        super.setCityAndLocation(startCity, startLocation);
    }

    /**
     * Re-shows whichever pair the current mode owns, converting the airport to a location for
     * display.
     */
    public void refreshDisplay() {
        if (StringUtils2.isEqual("7", ServiceTypeManager.getInstance().getServiceType())) {
            super.setCityAndLocation(startCity, startLocation);
        } else {
            super.setCityAndLocation(airportCity, TripLocationUtils.airportToLocation(airportInfo));
        }

    }

    public void showAirportSelector(BaseCityInfo cityInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("cityInfo", cityInfo);
        bundle.putString(titleKey, mContext.getString(R.string.select_end_title_cn));
        bundle.putSerializable(airportInfoKey, airportInfo);
        bundle.putInt(cityListTypeKey, 251);
        ((BaseActivity) mContext).showFragment(0, SelectAirportFragment.class, bundle, new ResultCallback() {
            @Override
            public void onResult(Object o) {
                Bundle bundle1 = (Bundle) o;
                airportInfo = (AirportInfo) bundle1.getSerializable(airportInfoKey);
                airportCity = (BaseCityInfo) bundle1.getSerializable("city");
                AirportStartViewModel.super.setCityAndLocation(airportCity, TripLocationUtils.airportToLocation(airportInfo));
                if (listener != null) {
                    listener.onAirportChanged();
                }
            }
        }, 4);
    }

    public BaseCityInfo getCityInfo() {
        return startCity;
    }

    public AirportInfo getAirportInfo() {
        return airportInfo;
    }

    @Override
    public void setCity(BaseCityInfo cityInfo) {
        // Changing the city clears only the current mode's address or airport, so a stale one
        // never sits beside the new city.
        if (StringUtils2.isEqual("7", ServiceTypeManager.getInstance().getServiceType())) {
            this.startCity = cityInfo;
            startLocation = new NormalLocation();
        } else {
            airportCity = cityInfo;
            airportInfo = new AirportInfo();
        }
        super.setCity(cityInfo);
    }

    public interface AirportSelectListener {
        void onAirportChanged();
    }
}
