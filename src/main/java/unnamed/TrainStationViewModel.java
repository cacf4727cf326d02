/*
 * Holds the start-point state for a pickup screen: the chosen train station, the nearest
 * recommended station, the start city, the current location, and a second city used outside
 * service type "5". setStartInfo seeds this state. syncLatLng must run before
 * requestRecommendedStation, because that request reads the coordinates syncLatLng stores. Results
 * from the station selector or from the recommendation response go to the inherited
 * applyCityLocation and then to the OnCityChangedListener. refreshDisplay and onStartAddressClick
 * branch on whether the service type is "5": that branch uses startCityInfo and the station, and
 * the other uses upCityInfo and currentLocation. When PatchProxy reports a call as supported, each
 * guarded method returns before its body runs.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.utcar.ucar.book.fragment.SelectTrainStationFragment;
import com.lorvalix.utcar.ucar.book.mode.TrainStationInfo;
import com.lorvalix.utcar.ucar.mvvmtest.mapi.recommendTrainStation.RecommendTrainStationRequest;

public class TrainStationViewModel extends UpAddressViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bundle keys for the station selector; trainStationInfoKey is also used to read the chosen
     * station back out of the result bundle.
     */
    private final String cityListTypeKey = "cityListType";
    private final String titleKey = "title";
    private final String serviceTypeKey = "serviceType";
    private final String trainStationInfoKey = "trainstationInfo";

    /**
     * Station shown as the start point. The selector result replaces it, and the recommendation
     * response fills it in place.
     */
    private TrainStationInfo trainStation = new TrainStationInfo();
    /**
     * Nearest recommended station; while its code is empty, no "nearest" tip is shown. After a
     * recommendation it is the same object as trainStation until the selector assigns a new
     * station.
     */
    private TrainStationInfo nearbyTrainStation = new TrainStationInfo();
    private BaseCityInfo startCityInfo = new BaseCityInfo();
    private NormalLocation currentLocation = new NormalLocation();
    /**
     * City used outside type "5": setStartInfo assigns the result of ObjectUtils.clone(cityInfo)
     * instead of the same reference, and updateLocation assigns the given object directly.
     */
    private BaseCityInfo upCityInfo = new BaseCityInfo();
    private OnCityChangedListener listener;
    /**
     * Set only by syncLatLng; requestRecommendedStation returns early while either value is empty.
     */
    private String lat;
    private String lng;
    /**
     * Set by updateLocation and never cleared here; once it is true, refreshDisplay drops the
     * inaccuracy tip whatever the GPS accuracy is.
     */
    private boolean locationConfirmed;


    public TrainStationViewModel(Context context) {
        super(context);
    }

    public void setListener(OnCityChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Seeds the start city and location. startCityInfo keeps the caller's reference, while
     * upCityInfo gets a separate clone.
     */
    public void setStartInfo(BaseCityInfo cityInfo, NormalLocation location) {
        if (PatchProxy.proxy(new Object[]{cityInfo, location}, this, changeQuickRedirect, false, 13617, new Class[]{BaseCityInfo.class, NormalLocation.class}, Void.TYPE).isSupported) {
            return;
        }
        startCityInfo = cityInfo;
        currentLocation = location;
        upCityInfo = (BaseCityInfo) ObjectUtils.clone(cityInfo);
    }

    /**
     * Copies the current coordinates for the next recommendation request, then calls the inherited
     * reset(). Later updateLocation calls don't change lat and lng until this runs again.
     */
    public void syncLatLng() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13618, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        lat = currentLocation.lat;
        lng = currentLocation.lng;
        reset();
    }

    /**
     * Marks the location as user-confirmed, which suppresses the inaccuracy tip in refreshDisplay,
     * and pushes the city and location to the inherited display state.
     */
    public void updateLocation(BaseCityInfo cityInfo, NormalLocation location) {
        if (PatchProxy.proxy(new Object[]{cityInfo, location}, this, changeQuickRedirect, false, 13619, new Class[]{BaseCityInfo.class, NormalLocation.class}, Void.TYPE).isSupported) {
            return;
        }
        locationConfirmed = true;
        upCityInfo = cityInfo;
        currentLocation = location;
        setCityAndLocation(cityInfo, location);
    }

    public void refreshDisplay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13620, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // In type "5" the tip marks the station as nearest only when a recommendation exists and
        // its code equals the current station's code.
        if (StringUtils2.isEqual("5", ServiceTypeManager.getInstance().getServiceType())) {
            String tip = "";
            boolean isNearest = false;
            if (!StringUtils2.isEmpty(nearbyTrainStation.code) && StringUtils2.isEqual(trainStation.code, nearbyTrainStation.code)) {
                tip = mContext.getResources().getString(R.string.nearest_train_station);
                isNearest = true;
            }
            applyCityLocation(startCityInfo, TripLocationUtils.trainStationToLocation(trainStation), tip, isNearest);
            return;
        }
        boolean accurate = false;
        // Example: accuracy 45.0 sets accurate, so the tip is empty; at 60.0 or above, with no
        // confirmed location, the location_inaccuracy string is shown.
        if (MapServiceHolder.getInstance().getLocationService().getAccuracy() < 60.0f) {
            accurate = true;
        }
        setCityLocationAddress(upCityInfo, currentLocation, (locationConfirmed || accurate) ? "" : mContext.getString(R.string.location_inaccuracy));
    }

    @Override
    public void onStartAddressClick(View view) {
        // Also stops when ensureLoggedIn returns false.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13621, new Class[]{View.class}, Void.TYPE).isSupported || !ensureLoggedIn()) {
            return;
        }
        String serviceType = ServiceTypeManager.getInstance().getServiceType();
        // Type "5" checks startCityInfo and other types check upCityInfo. If CityLookup says the
        // city isn't in the type's category, the city picker opens instead of the station or
        // address picker.
        if (StringUtils2.isEqual(serviceType, "5")) {
            trackSelectStartClick();
            if (!CityLookup.isCityInCategory(startCityInfo.cityId, serviceType)) {
                openSelectCity();
                return;
            } else {
                openTrainStationSelector(startCityInfo);
                return;
            }
        }
        if (!CityLookup.isCityInCategory(upCityInfo.cityId, serviceType)) {
            openSelectCity();
        } else {
            openUpAddress(upCityInfo);
        }
    }

    /**
     * Opens the station picker, passing the current and nearest stations so it can mark them. Its
     * callback replaces trainStation, refreshes the display and reports whether the city changed.
     */
    public void openTrainStationSelector(BaseCityInfo cityInfo) {
        if (PatchProxy.proxy(new Object[]{cityInfo}, this, changeQuickRedirect, false, 13622, new Class[]{BaseCityInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("cityInfo", cityInfo);
        bundle.putString(this.titleKey, mContext.getString(R.string.select_start_title_cn));
        bundle.putSerializable(this.trainStationInfoKey, trainStation);
        bundle.putSerializable("nearbyTrainStationInfo", nearbyTrainStation);
        bundle.putInt(this.cityListTypeKey, 5);
        bundle.putString(this.serviceTypeKey, ServiceTypeManager.getInstance().getServiceType());
        bundle.putBoolean("isFromUpAddress", true);
        ((BaseActivity) mContext).showFragment(0, SelectTrainStationFragment.class, bundle, new ResultCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13624, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                trainStation = (TrainStationInfo) ((Bundle) obj).getSerializable(trainStationInfoKey);
                BaseCityInfo baseCityInfo = (BaseCityInfo) ((Bundle) obj).getSerializable("city");
                String tip = "";
                boolean isNearest = false;
                if (!StringUtils2.isEmpty(nearbyTrainStation.code) && StringUtils2.isEqual(trainStation.code, nearbyTrainStation.code)) {
                    tip = mContext.getResources().getString(R.string.nearest_train_station);
                    isNearest = true;
                }
                applyCityLocation(baseCityInfo, TripLocationUtils.trainStationToLocation(trainStation), tip, isNearest);
                if (listener != null) {
                    // cityChanged compares against the old startCityInfo, which is why
                    // startCityInfo is overwritten only after the listener runs.
                    listener.onCityChanged(true ^ StringUtils2.isEqual(baseCityInfo.cityId, startCityInfo.cityId), baseCityInfo);
                }
                startCityInfo = baseCityInfo;
            }
        }, 4);
    }

    /**
     * Asks the server for a recommended station near the coordinates from syncLatLng within
     * startCityInfo's city. On a positive answer it makes that station both the shown and the
     * nearest station.
     */
    public void requestRecommendedStation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13623, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (StringUtils2.isEmpty(lat) || StringUtils2.isEmpty(lng)) {
            return;
        }
        RecommendTrainStationRequest recommendTrainStationRequest = new RecommendTrainStationRequest((AndroidContextProvider) mContext);
        // Double.valueOf throws NumberFormatException if lat or lng isn't numeric text.
        recommendTrainStationRequest.setLat(Double.valueOf(this.lat));
        recommendTrainStationRequest.setLon(Double.valueOf(this.lng));
        recommendTrainStationRequest.setCityId(startCityInfo.cityId);
        HttpRequester.send(recommendTrainStationRequest, new MapiCallback<HttpMapiResponse<JSONObject>>() {

            public static ChangeQuickRedirect changeQuickRedirect;


            @Override
            public boolean onFailure(boolean status, Object data) {
                return false;
            }


            @Override
            public boolean onSuccess(HttpMapiResponse<JSONObject> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13625, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                JSONObject content = response.getContent();
                if (content == null) {
                    return false;
                }
                // A zero flag means there is no recommendation, and the shown station stays
                // unchanged.
                if (content.getInteger("showRecommendedTrainStation").intValue() == 0) {
                    return false;
                }
                // The fields are written into the existing trainStation object. nearbyTrainStation
                // then points at that same object, so a later refreshDisplay finds equal codes and
                // marks the station nearest.
                trainStation.name = content.getString("name");
                trainStation.lng = content.getString("lon");
                trainStation.lat = content.getString("lat");
                trainStation.code = content.getString("code");
                trainStation.cityId = startCityInfo.cityId;
                nearbyTrainStation = trainStation;
                String string = mContext.getResources().getString(R.string.nearest_train_station);
                applyCityLocation(startCityInfo, TripLocationUtils.trainStationToLocation(trainStation), string, true);
                if (listener != null) {
                    OnCityChangedListener onCityChangedListener = listener;
                    BaseCityInfo baseCityInfo = startCityInfo;
                    // cityChanged is passed as true here even though startCityInfo itself is
                    // unchanged.
                    onCityChangedListener.onCityChanged(true, baseCityInfo);
                }
                return false;
            }
        });
    }

    public BaseCityInfo getUpCityInfo() {
        return this.upCityInfo;
    }

    public BaseCityInfo getStartCityInfo() {
        return this.startCityInfo;
    }

    public String getTrainStationName() {
        return this.trainStation.name;
    }

    /**
     * Receives the resulting city and a flag; the selector path sets the flag from a cityId
     * comparison, and the recommendation path always sets it to true.
     */
    public interface OnCityChangedListener {
        void onCityChanged(boolean cityChanged, BaseCityInfo cityInfo);
    }
}
