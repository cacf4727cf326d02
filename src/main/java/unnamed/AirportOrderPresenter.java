/*
 * Drives booking a ride whose destination is an airport. upCityInfo and upLocation arrive through
 * onActivityResult (10160) or onCityChanged, the airport comes from SelectAirportFragment, and
 * tryStartBizOrder launches the order once all four of its checks pass. The chosen airport lives
 * in airportInfo. It is replaced with an empty AirportInfo whenever the city changes, the
 * destination city differs from upCityInfo, or locations are reset, so buildOrderInfo never sees
 * an airport from another city. When the destination city has no cached airports, a city is picked
 * first, and the 10176 result reopens the airport picker for that city.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.businesscomponent.router.bizconstants.BizType;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.bizwidget.address.activity.SelectCityActivity;
import com.lorvalix.utcar.ucar.book.fragment.SelectAirportFragment;
import com.lorvalix.utcar.ucar.book.mode.AirportInfo;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import de.greenrobot.event.EventBus;

public class AirportOrderPresenter<V extends OrderConfirmView> extends BookUCarPresent<V> {

    /**
     * Keys shared with the pickers; onResult reads the airport back under airportInfoKey, so the
     * picker must write it under the same key.
     */
    private final String cityListTypeKey = "cityListType";
    private final String serviceTypeKey = "serviceType";
    private final String titleKey = "title";
    private final String airportInfoKey = "AirportInfo";

    /**
     * Starts with no name, so tryStartBizOrder refuses to launch until an airport has been chosen.
     */
    private AirportInfo airportInfo = new AirportInfo();

    public AirportOrderPresenter(Context context, V view) {
        super(context, view);
        serviceType = "8";
    }

    /**
     * Overridden with no body, so the superclass's suggestion request does not run in this flow.
     */
    @Override
    public void requestSuggestAddress(){
    }

    @Override
    public void onCityChanged(BaseCityInfo cityInfo, NormalLocation selectedLocation) {
        super.onCityChanged(cityInfo, selectedLocation);
        // Runs after the superclass updates the city, because an airport from the previous city no
        // longer matches.
        airportInfo = new AirportInfo();
    }

    @Override
    public void onDestinationSelected(BaseCityInfo downCityInfo, NormalLocation downLocation) {
        if(downCityInfo != null) {
            // The airport is kept only while the destination city id equals upCityInfo's; a null
            // downCityInfo skips this check but is still passed to the superclass.
            if(!upCityInfo.cityId.equals(downCityInfo.cityId)) {
                airportInfo = new AirportInfo();
            }
        }
        super.onDestinationSelected(downCityInfo, downLocation);
    }

    @Override
    public boolean tryStartBizOrder() {
        // Checks run in order: city category for serviceType, orderTime, upLocation name, airport
        // name. Any miss returns false with no side effects, and onUpCitySelected then falls back
        // to showing the map.
        if (!CityLookup.isCityInCategory(upCityInfo.cityId, serviceType)) {
            return false;
        }
        if (StringUtils2.isEmpty(orderTime)) {
            return false;
        }
        if (TextUtils.isEmpty(upLocation.name)) {
            return false;
        }
        if(TextUtils.isEmpty(airportInfo.name)) {
            return false;
        }

        // 启动业务
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderInformation", buildOrderInfo());
        // Prefers the router service; otherwise the same code 2, biz type and bundle are posted on
        // EventBus, so both paths receive identical arguments.
        if (RouterAvailabilityChecker.checkRouterAvailable("/service/app/biz")) {
            ((RouterView) Router.getInstance().build("/service/app/biz").navigation())
                    .openRoute(2, BizType.BIZ_TYPE_UCAR, bundle);
        } else {
            EventBus.getDefault().post(
                    new BizJumpParams(2, BizType.BIZ_TYPE_UCAR, bundle));
        }

        return true;
    }

    @Override
    public UCarOrderInfo buildOrderInfo() {
        // Starts from the superclass fields and sets the end point from the airport: its name
        // fills both endPoint and endPositionDetail, plus its coordinates, code and terminal code.
        UCarOrderInfo orderInfo = super.buildOrderInfo();
        orderInfo.endPoint = airportInfo.name;
        orderInfo.endPositionDetail = airportInfo.name;
        orderInfo.endlatitude = airportInfo.lat;
        orderInfo.endlongitude = airportInfo.lng;
        orderInfo.airCode = airportInfo.code;
        orderInfo.endTerminalCode = airportInfo.terminalCode;
        return orderInfo;
    }

    @Override
    public void resetLocations() {
        // Fresh empty objects replace the old ones, so these fields stay non-null for later field
        // reads.
        upCityInfo = new BaseCityInfo();
        upLocation = new NormalLocation();
        downCityInfo = new BaseCityInfo();
        airportInfo = new AirportInfo();
    }

    @Override
    public void prepareIntent(Intent intent) {
        intent.putExtra(serviceTypeKey, serviceType);
        // Integer.valueOf yields an Integer, so Java picks the Serializable overload of putExtra
        // here.
        intent.putExtra(cityListTypeKey, Integer.valueOf(serviceType));
        intent.putExtra("isFromUpAddress", true);
    }

    @Override
    public void selectDownAddress() {
        // Without a context nothing happens, not even the tracking event.
        if(mContext == null) {
            return;
        }
        if(checkLogin()) {
            // An empty city id or a city without cached airports leads to the city picker, whose
            // result returns as 10176; otherwise the airport picker opens directly.
            if(!hasAirports(downCityInfo.cityId)) {
                Intent intent = new Intent(Sdk.getApplication(), SelectCityActivity.class);
                intent.putExtra(serviceTypeKey, serviceType);
                intent.putExtra(cityListTypeKey, 251);
                // With no top fragment the city picker is simply not started.
                if ((((BaseActivity) mContext).getTopFragment() != null)) {
                    ((BaseActivity) mContext).getTopFragment().startActivityForResult(intent, 10176);
                }
            } else {
                showAirportSelector(downCityInfo);
            }
            // Recorded on every logged-in tap, whichever picker opened.
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sj_xzxcdd_click", "送机-选择下车地点， 点击埋点");
        }
    }

    private void showAirportSelector(BaseCityInfo cityInfo) {
        if (mContext == null) {
            return;
        }
        // The picker receives the target city and the current airportInfo; its result must be a
        // Bundle holding "city" and airportInfoKey entries.
        Bundle bundle = new Bundle();
        bundle.putString(titleKey, mContext.getString(R.string.please_select_airport));
        bundle.putSerializable("cityInfo", cityInfo);
        bundle.putSerializable(airportInfoKey, airportInfo);
        bundle.putInt(cityListTypeKey, 251);
        bundle.putString(serviceTypeKey, "8");
        bundle.putString("hint", mContext.getString(R.string.please_select_airport_hint));
        bundle.putBoolean("isSendPlane", true);
        ((BaseActivity) mContext).showFragment(0, SelectAirportFragment.class, bundle, new ResultCallback() {
            @Override
            public void onResult(Object object) {
                Bundle bundle = (Bundle) object;
                // Both downCityInfo and airportInfo are replaced and shown, then a launch is tried
                // at once, so choosing the airport completes the order when the other checks
                // already pass.
                downCityInfo = (BaseCityInfo) bundle.getSerializable("city");
                airportInfo = (AirportInfo) bundle.getSerializable(airportInfoKey);
                getView().showDownAddress(downCityInfo.showCityName, airportInfo.name);
                tryStartBizOrder();
            }
        }, 4);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10160 carries a new upCityInfo and upLocation, 10176 carries the city picked in
        // selectDownAddress, and anything else goes to the superclass.
        if(resultCode == Activity.RESULT_OK  && requestCode == 10160){
            onUpCitySelected(data);

        }else if(resultCode == Activity.RESULT_OK  && requestCode == 10176) {
            BaseCityInfo cityInfo = (BaseCityInfo) data.getSerializableExtra("select_city");
            // A missing city ends handling without opening the airport picker.
            if(cityInfo == null) {
                return;
            }
            showAirportSelector(cityInfo);

        }else{
            super.onActivityResult(requestCode,resultCode,data);
        }
    }

    private boolean hasAirports(String cityId) {
        if(TextUtils.isEmpty(cityId))
            return false;
        // Returns true only if cached data exists for exactly this id with at least one airport; a
        // non-numeric cityId makes Integer.parseInt throw NumberFormatException.
        CityAirports airports = BaseDataManager.getInstance().getCarModel(Integer.parseInt(cityId));
        if(airports != null && airports.cityId == Integer.parseInt(cityId) && airports.airports != null
                && airports.airports.length > 0) {
            return true;
        }
        return false;
    }

    private void onUpCitySelected(Intent data) {
        BaseCityInfo upCityInfo = (BaseCityInfo) data.getSerializableExtra("city_info");
        NormalLocation upLocation = (NormalLocation) data.getSerializableExtra("location_select");
        // Read before the fields are overwritten so the old and new city can be compared.
        String oldCityId = this.upCityInfo.cityId;

        // On a city change, for example from id "1" to "2", the destination city becomes a copy of
        // the new city and the airport and shown destination are cleared.
        if (!upCityInfo.cityId.equals(oldCityId)) {
            this.downCityInfo = (BaseCityInfo) ObjectUtils.clone(upCityInfo);
            airportInfo = new AirportInfo();
            if(isViewAttached()) {
                getView().showDownAddress("", "");
            }
        }
        this.upCityInfo = upCityInfo;
        this.upLocation = upLocation;
        // The callback hears about every selection, whether or not the city changed.
        if (this.callback != null) {
            callback.onCityLocationSelected(this.upCityInfo, this.upLocation);
        }

        // If the order cannot launch yet, the map is shown and the service area at the new
        // location is checked.
        if (!tryStartBizOrder()) {
            getOrderService().setMapVisible(true);
            checkServiceArea(upLocation.lat, upLocation.lng);
        }
    }
}
