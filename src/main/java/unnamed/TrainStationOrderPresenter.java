/*
 * Drives booking a ride whose destination is a train station. A station chosen in
 * SelectTrainStationFragment is held in trainStationInfo, and tryStartBizOrder launches the order
 * once the city, time, upLocation and station are all set. The station is cleared whenever the
 * city changes or the destination city differs from upCityInfo. onActivityResult routes three
 * request codes: 10171 reopens the up-address screen, 10176 opens the station selector for a
 * picked city, and 10160 applies a new up city and location.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.businesscomponent.router.bizconstants.BizType;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.bizwidget.address.activity.SelectCityActivity;
import com.lorvalix.utcar.ucar.book.fragment.SelectTrainStationFragment;
import com.lorvalix.utcar.ucar.book.mode.TrainStationInfo;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import de.greenrobot.event.EventBus;

public class TrainStationOrderPresenter<V extends PassengerView> extends BookUCarPresent<V> {
    private final String cityListTypeKey = "cityListType";
    private final String titleKey = "title";
    protected final PilotApp app;

    private final String trainStationInfoKey = "trainstationInfo";

    /**
     * Starts with no name, so no order launches until a station is picked.
     */
    private TrainStationInfo trainStationInfo = new TrainStationInfo();

    public TrainStationOrderPresenter(Context context, V view) {
        super(context, view);
        // Must stay numeric, since prepareIntent parses it with Integer.parseInt.
        serviceType = "6";
        // The cast requires the application object to be a PilotApp; any other type throws
        // ClassCastException here.
        app = (PilotApp) Sdk.getApplication();
    }

    @Override
    public void requestSuggestAddress(){
    }

    @Override
    public void prepareIntent(Intent intent) {
        intent.putExtra("serviceType", serviceType);
        intent.putExtra(cityListTypeKey, Integer.parseInt(serviceType));
        intent.putExtra("isFromUpAddress", true);
    }

    @Override
    public void selectDownAddress() {
        if(checkLogin()) {

            // The city picker opens only when the city has no cached stations and a context and
            // top fragment exist; in every other case the station selector opens for downCityInfo.
            if (!hasStations(downCityInfo.cityId) && mContext != null
                    && ((BaseActivity) mContext).getTopFragment() != null) {
                Intent intent = new Intent(Sdk.getApplication(), SelectCityActivity.class);
                intent.putExtra("serviceType", serviceType);
                intent.putExtra(cityListTypeKey, 254);
                ((BaseActivity) mContext).getTopFragment().startActivityForResult(intent, 10176);
            } else {
                showStationSelector(downCityInfo);
            }
            // Recorded on every logged-in tap, whichever picker opened.
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sz_xzxcdd_click", "送站-选择下车地点， 点击埋点");
        }
    }

    @Override
    public void onDestinationSelected(BaseCityInfo downCityInfo, NormalLocation downLocation) {
        if(downCityInfo != null) {
            // A station is kept only while the destination city id equals upCityInfo's.
            if(!upCityInfo.cityId.equals(downCityInfo.cityId)) {
                trainStationInfo = new TrainStationInfo();
            }
        }
        super.onDestinationSelected(downCityInfo, downLocation);
    }

    private void showStationSelector(BaseCityInfo cityInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("cityInfo", cityInfo);
        bundle.putString(titleKey, mContext.getString(R.string.select_train_station));
        // The current station goes to the picker, which must return it under trainStationInfoKey
        // with the city under "city".
        bundle.putSerializable(trainStationInfoKey, trainStationInfo);

        bundle.putInt(cityListTypeKey, 254);
        bundle.putBoolean("isSendTrain", true);
        bundle.putString("hint", mContext.getString(R.string.please_select_train_station_hint));
        ((BaseActivity) mContext).showFragment(0, SelectTrainStationFragment.class, bundle, new ResultCallback() {
            @Override
            public void onResult(Object object) {
                Bundle bundle = (Bundle) object;
                setDownStation(
                        (TrainStationInfo) bundle.getSerializable(trainStationInfoKey),
                        (BaseCityInfo) bundle.getSerializable("city"));
            }
        }, 4);
    }

    private void setDownStation(TrainStationInfo info, BaseCityInfo downCityInfo) {
        this.downCityInfo = downCityInfo;
        this.trainStationInfo = info;
        getView().showDownAddress(this.downCityInfo.showCityName, this.trainStationInfo.name);
        // Trying at once lets the station choice complete the order when the other checks already
        // pass.
        tryStartBizOrder();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK, or that carry any other request code, are not forwarded
        // to the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == 10171) {
            BaseCityInfo cityInfo = (BaseCityInfo) data.getSerializableExtra("select_city");
            if(cityInfo==null){
                return;
            }

            openUpAddressActivity(true, cityInfo);

        } else if(resultCode == Activity.RESULT_OK  && requestCode == 10176) {
            BaseCityInfo cityInfo = (BaseCityInfo) data.getSerializableExtra("select_city");
            if(cityInfo == null) {
                return;
            }
            showStationSelector(cityInfo);

        } else if(resultCode == Activity.RESULT_OK && (requestCode == 10160)) {
            onUpCitySelected(data);
        }
    }

    private void onUpCitySelected(Intent data) {
        BaseCityInfo cityInfo = (BaseCityInfo) data.getSerializableExtra("city_info");

        // upLocation is replaced on every result, while upCityInfo changes only when the city id
        // differs.
        this.upLocation = (NormalLocation) data.getSerializableExtra("location_select");

        // 如果城市发生变化了
        if (!this.upCityInfo.cityId.equals(cityInfo.cityId)) {
            this.upCityInfo = cityInfo;
            this.downCityInfo = cityInfo;
            trainStationInfo = new TrainStationInfo();
            if(isViewAttached()) {
                getView().showDownAddress("", "");
            }
        }

        // The callback hears about every selection, changed city or not.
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

    private boolean hasStations(String cityId) {
        if(TextUtils.isEmpty(cityId))
            return false;
        // Returns true only if cached data exists for exactly this id with at least one station; a
        // non-numeric id makes Integer.parseInt throw NumberFormatException.
        TrainStationData station = BaseDataManager.getInstance().getBrandInfo(Integer.parseInt(cityId));
        if(station != null && station.cityId == Integer.parseInt(cityId) && station.trainStations != null
                && station.trainStations.length > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onCityChanged(BaseCityInfo cityInfo, NormalLocation selectedLocation) {
        super.onCityChanged(cityInfo, selectedLocation);
        // Runs after the superclass updates the city, so a station from the old city is dropped.
        trainStationInfo = new TrainStationInfo();
    }

    @Override
    public boolean tryStartBizOrder() {
        // Checks run in order and any miss returns false with no side effects; onUpCitySelected
        // uses false to fall back to the map.
        if (!CityLookup.isCityInCategory(upCityInfo.cityId, serviceType)) {
            return false;
        }
        if (StringUtils2.isEmpty(orderTime)) {
            return false;
        }
        if (TextUtils.isEmpty(upLocation.name)) {
            return false;
        }
        if (TextUtils.isEmpty(trainStationInfo.name)) {
            return false;
        }

        // 启动业务
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderInformation", buildOrderInfo());
        // Prefers the router service; otherwise the same code 2, biz type and bundle are posted on
        // EventBus.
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
        // Only the station name (as endPoint and endPositionDetail) and its coordinates are added
        // on top of the superclass fields.
        UCarOrderInfo orderInfo = super.buildOrderInfo();
        orderInfo.endPoint = trainStationInfo.name;
        orderInfo.endPositionDetail = trainStationInfo.name;
        orderInfo.endlatitude = trainStationInfo.lat;
        orderInfo.endlongitude = trainStationInfo.lng;
        return orderInfo;
    }
}
