/*
 * Manages the pickup-airport state for a booking screen: a start-city snapshot, the pickup city
 * and location, the chosen airport, and the recommended and nearest airports used to label it.
 * setCityAndLocation2 has to run first, because it fills startCity and location2, which the other
 * flows read. resolveAirportForCity copies the coordinates that requestNearbyAirport later sends.
 * Results go to the base view model through applyCityLocation, setCityAndLocation, setCityInfo or
 * reset, and city changes are reported through OnCityChangedListener. Manual airport choice goes
 * through SelectAirportFragment, and its result comes back into resolveRecommendedAirport for
 * labelling.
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
import com.lorvalix.base.biz.basedata.UCarAirportInfo;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.utcar.ucar.book.fragment.SelectAirportFragment;
import com.lorvalix.utcar.ucar.book.mode.AirportInfo;
import com.lorvalix.utcar.ucar.mvvmtest.mapi.FanceInner.FanceInnerRequest;

import java.util.ArrayList;

/**
 * 机场选择管理器，
 */
public class AirportSelectPresenter extends UpAddressViewModel {

    /**
     * 机场选择回调接口
     */
    public interface OnCityChangedListener {
        /**
         * 机场选择变更
         * @param changedCity 城市信息是否改变
         * @param cityInfo 选定的城市信息
         */
        void onCityChanged(boolean changedCity, BaseCityInfo cityInfo);
    }

    /**
     * Passed to every PatchProxy.proxy call in this class. When the proxy reports isSupported, the
     * method returns at once and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 机场码
     */
    private AirportInfo currentAirport = new AirportInfo();
    /**
     * 推荐机场码
     */
    private AirportInfo recommendAirport = new AirportInfo();
    /**
     * 最近机场码
     */
    private AirportInfo nearestAirport = new AirportInfo();
    /**
     * 初始城市信息
     */
    private BaseCityInfo startCity = new BaseCityInfo();
    /**
     * 上车城市
     */
    private BaseCityInfo pickupCity = new BaseCityInfo();
    /**
     * 当前机场可选城市信息
     */
    private BaseCityInfo currentCity = new BaseCityInfo();
    /**
     * 默认位置信息
     */
    private NormalLocation location2 = new NormalLocation();
    /**
     * 是否手动调整
     */
    private boolean manualLocation2;

    /**
     * Filled only from location2 in resolveAirportForCity. requestNearbyAirport does nothing while
     * either value is empty.
     */
    private String longitude;
    private String latitude;
    /**
     * 城市选定结果回调
     */
    private OnCityChangedListener callback;

    /**
     * Keys shared by the bundle sent to SelectAirportFragment and the bundle read back in
     * onResult. airportInfoKey both sends the current airport and reads the chosen one.
     */
    private final String cityListTypeKey = "cityListType";
    private final String titleKey = "title";
    private final String airportInfoKey = "AirportInfo";
    private final String serviceTypeKey = "serviceType";

    public AirportSelectPresenter(Context context) {
        super(context);
    }

    public void setCallback(OnCityChangedListener callback) {
        this.callback = callback;
    }

    /**
     * 设置城市信息及位置信息
     * @param baseCityInfo 机场可选城市信息
     * @param normalLocation 位置信息
     */
    public void setCityAndLocation2(BaseCityInfo baseCityInfo, NormalLocation normalLocation){
        if (PatchProxy.proxy(new Object[]{baseCityInfo, normalLocation}, this, changeQuickRedirect, false, 13552,
                new Class[]{BaseCityInfo.class, NormalLocation.class}, void.class).isSupported) {
            return;
        }
        // currentCity keeps the caller's object. pickupCity and startCity go through
        // ObjectUtils.clone instead of sharing that reference. startCity is the value
        // loadAirportForCityId later restores currentCity from.
        currentCity = baseCityInfo;
        pickupCity = (BaseCityInfo) ObjectUtils.clone(baseCityInfo);
        location2 = normalLocation;
        startCity = (BaseCityInfo) ObjectUtils.clone(currentCity);
    }

    /**
     * 匹配上车城市机场信息
     */
    public void resolveAirportForCity(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13553, new Class[0], void.class).isSupported) {
            return;
        }
        // These coordinates are what requestNearbyAirport sends, so that request needs this method
        // to have run first.
        latitude = location2.lat;
        longitude = location2.lng;
        ArrayList<UCarAirportInfo> airports = TripLocationUtils.getAirportsForCity(currentCity);
        // A city with exactly one airport selects it automatically. A null list, an empty list or
        // several airports (for example two) fall to reset().
        if (airports != null && airports.size() == 1){
            currentAirport = TripLocationUtils.toAirportInfo(airports.get(0), currentCity);
            // The label is empty and the changed flag is true, because the airport was chosen
            // automatically rather than recommended.
            applyCityLocation(currentCity, TripLocationUtils.airportToLocation(currentAirport), "", true);
        }else {
            reset();
        }
    }

    public void onLocationChanged(BaseCityInfo baseCityInfo, NormalLocation normalLocation) {
        if (PatchProxy.proxy(new Object[]{baseCityInfo, normalLocation}, this, changeQuickRedirect, false, 13554,
                new Class[]{BaseCityInfo.class, NormalLocation.class}, void.class).isSupported) {
            return;
        }
        // Once set, this suppresses the inaccuracy hint in checkLocationAccuracy. Nothing in this
        // class sets it back to false.
        manualLocation2 = true;
        // Unlike setCityAndLocation2, pickupCity here holds the caller's object directly.
        pickupCity = baseCityInfo;
        location2 = normalLocation;

        setCityAndLocation(baseCityInfo, normalLocation);
    }

    public void checkLocationAccuracy(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13555, new Class[0], void.class).isSupported) {
            return;
        }
        // Service type "7" shows the current airport with its label. Every other type shows the
        // pickup city and location, with a possible accuracy hint.
        if (StringUtils2.isEqual("7", ServiceTypeManager.getInstance().getServiceType())){
            resolveRecommendedAirport();
        }else {
            // An accuracy value below 60 counts as accurate. For example, 45 gives no hint, while
            // 80 shows location_inaccuracy unless the user set the location manually.
            boolean isAccuracy = (MapServiceHolder.getInstance().getLocationService().getAccuracy() < 60);
            String addressDesc = manualLocation2 || isAccuracy ? ""
                    : mContext.getString(R.string.location_inaccuracy);
            setCityLocationAddress(pickupCity, location2, addressDesc);
        }
    }

    /**
     * 解析机场信息
     */
    private void resolveRecommendedAirport(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13556, new Class[0], void.class).isSupported) {
            return;
        }
        String airportSign = "";
        // With an airport code, the airport is labelled by matching both code and terminal code,
        // checking recommendAirport first and then nearestAirport. A match on both gives the
        // recommended label. Without a code, only city and location are set, with no label.
        if (!StringUtils2.isEmpty(currentAirport.code)){
            if (StringUtils2.isEqual(currentAirport.code, recommendAirport.code) && StringUtils2.isEqual(currentAirport.terminalCode, recommendAirport.terminalCode)){
                airportSign = mContext.getResources().getString(R.string.recommend_airport);
            }else if (StringUtils2.isEqual(currentAirport.code, nearestAirport.code) && StringUtils2.isEqual(currentAirport.terminalCode, nearestAirport.terminalCode)){
                airportSign = mContext.getResources().getString(R.string.nearest_airport);
            }
            applyCityLocation(currentCity, TripLocationUtils.airportToLocation(currentAirport), airportSign, true);
        }else {
            setCityAndLocation(currentCity, TripLocationUtils.airportToLocation(currentAirport));
        }
    }

    /**
     * 设置机场可选城市信息及机场信息
     * @param baseCityInfo 机场可选城市信息
     * @param airportInfo 机场信息
     */
    public void setAirport(BaseCityInfo baseCityInfo, AirportInfo airportInfo) {
        if (PatchProxy.proxy(new Object[]{baseCityInfo, airportInfo}, this, changeQuickRedirect, false, 13557,
                new Class[]{BaseCityInfo.class, AirportInfo.class}, void.class).isSupported) {
            return;
        }
        // The given airport also becomes the recommended one and the nearest is cleared, so
        // resolveRecommendedAirport labels it "recommended" while it stays selected.
        this.currentCity = baseCityInfo;
        currentAirport = airportInfo;

        //设置成推荐地点
        recommendAirport = airportInfo;
        nearestAirport = new AirportInfo();
        String airportTips = mContext.getResources().getString(R.string.recommend_airport);
        applyCityLocation(this.currentCity, TripLocationUtils.airportToLocation(currentAirport), airportTips, true);
    }

    /**
     * 通过城市ID查找机场
     */
    public void loadAirportForCityId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13558, new Class[0], void.class).isSupported) {
            return;
        }
        // Restores the start-city snapshot and clears all three airport slots before the lookup,
        // so no earlier choice survives.
        currentCity = (BaseCityInfo) ObjectUtils.clone(startCity);
        currentAirport = new AirportInfo();
        recommendAirport = new AirportInfo();
        nearestAirport = new AirportInfo();

        // An empty cityId skips the lookup and falls to setCityInfo. Otherwise the id must parse
        // as an int, or Integer.parseInt throws. Only a result with exactly one airport selects
        // it.
        CityAirports cityAirports = StringUtils2.isEmpty(currentCity.cityId) ? null
                : BaseDataManager.getInstance().getCarModel(Integer.parseInt(currentCity.cityId));
        if (cityAirports != null && cityAirports.airports != null && cityAirports.airports.length == 1) {
            currentAirport = TripLocationUtils.toAirportInfo(cityAirports.airports[0], currentCity);
            setCityAndLocation(currentCity, TripLocationUtils.airportToLocation(currentAirport));
        } else {
            setCityInfo(currentCity);
        }
    }

    @Override
    public void onStartAddressClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13559, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // Nothing happens unless ensureLoggedIn returns true.
        if (ensureLoggedIn()){
            String serviceType = ServiceTypeManager.getInstance().getServiceType();
            // For service type "7" the check uses currentCity and opens the airport selector.
            // Other types check pickupCity and open the address page. In either case, a city
            // outside the service type's category sends the user to city selection instead.
            if (StringUtils2.isEqual(serviceType, "7")){
                trackSelectStartClick();
                if (!CityLookup.isCityInCategory(currentCity.cityId, serviceType)){
                    openSelectCity();
                }else {
                    showAirportSelector(currentCity);
                }
            }else {
                if (!CityLookup.isCityInCategory(pickupCity.cityId, serviceType)) {
                    //没有在选定服务类型匹配列表中
                    openSelectCity();
                } else {
                    openUpAddress(pickupCity);
                }
            }
        }
    }

    /**
     * 打开机场界面
     * @param baseCityInfo 机场可选城市信息
     */
    public void showAirportSelector(final BaseCityInfo baseCityInfo){
        if (PatchProxy.proxy(new Object[]{baseCityInfo}, this, changeQuickRedirect, false, 13560,
                new Class[]{BaseCityInfo.class}, void.class).isSupported) {
            return;
        }
        // Sends the current, recommended and nearest airports so the fragment can show them, along
        // with the service type and the isFromUpAddress flag.
        Bundle bundle = new Bundle();
        bundle.putString(titleKey, mContext.getString(R.string.select_start_title_cn));
        bundle.putSerializable("cityInfo", baseCityInfo);
        bundle.putSerializable(airportInfoKey, currentAirport);
        bundle.putSerializable("recommendAirportInfo", recommendAirport);
        bundle.putSerializable("nearbyAirportInfo", nearestAirport);
        bundle.putInt(cityListTypeKey, 7);
        bundle.putString(serviceTypeKey, ServiceTypeManager.getInstance().getServiceType());
        bundle.putBoolean("isFromUpAddress", true);
        ((BaseActivity)mContext).showFragment(0, SelectAirportFragment.class, bundle, new ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(Object value) {
                if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 13563,
                        new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                // The result bundle has to carry the chosen airport under airportInfoKey and the
                // city under "city".
                Bundle resultBundle = (Bundle)value;
                currentAirport = (AirportInfo) resultBundle.getSerializable(airportInfoKey);
                BaseCityInfo cityInfo = (BaseCityInfo)resultBundle.getSerializable("city");
                // The old city id is captured before it is overwritten. The callback gets true
                // only when the ids differ: "12" to "12" gives false, and "12" to "15" gives true.
                String originCityId = currentCity.cityId;
                currentCity = cityInfo;
                if (null != callback){
                    callback.onCityChanged(!StringUtils2.isEqual(cityInfo.cityId, originCityId), cityInfo);
                }
                // Runs after the new airport and city are stored, so the label is computed against
                // the new selection.
                resolveRecommendedAirport();
            }
        }, 4);
    }

    private void handleRecommendResponse(HttpMapiResponse<JSONObject> data){
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 13562, new Class[]{HttpMapiResponse.class},
                void.class).isSupported) {
            return;
        }
        // An empty response content leaves all state unchanged.
        JSONObject responDate = data.getContent();
        if (responDate == null) {
            return;
        }
        boolean changedCity = false;
        // Only when showRecommendedTerminal is 1 is an airport built from the response, with "lon"
        // mapped to lng. It is tied to startCity's id and becomes the current airport.
        if (responDate.getInteger("showRecommendedTerminal") == 1) {
            AirportInfo infoTmp = new AirportInfo();
            infoTmp.name = responDate.getString("name");
            infoTmp.lng = responDate.getString("lon");
            infoTmp.lat = responDate.getString("lat");
            infoTmp.code = responDate.getString("code");
            infoTmp.terminalCode = responDate.getString("terminalCode");
            infoTmp.cityId = startCity.cityId;
            currentAirport = infoTmp;

            String airportSign = "";
            // A non-zero showRecommendedTag also marks the airport as nearest, labels it, and
            // passes true to applyCityLocation. Otherwise the label stays empty and false is
            // passed. The listener is told true with startCity in both cases.
            if (responDate.getInteger("showRecommendedTag") != 0){
                nearestAirport = infoTmp;
                airportSign = mContext.getResources().getString(R.string.nearest_airport);
                changedCity = true;
            }
            applyCityLocation(startCity, TripLocationUtils.airportToLocation(currentAirport), airportSign, changedCity);
            if (callback != null){
                callback.onCityChanged(true, startCity);
            }
        }
    }

    public void requestNearbyAirport() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13561, new Class[0], void.class).isSupported) {
            return;
        }
        // Needs the coordinates copied in resolveAirportForCity. Both must also be numeric
        // strings, since Double.valueOf throws otherwise.
        if (StringUtils2.isEmpty(latitude) || StringUtils2.isEmpty(longitude)){
            return;
        }

        // mContext has to implement AndroidContextProvider for this cast to succeed.
        FanceInnerRequest request = new FanceInnerRequest((AndroidContextProvider)mContext);
        request.setLat(Double.valueOf(latitude));
        request.setLon(Double.valueOf(longitude));
        request.setCityId(startCity.cityId);

        HttpRequester.send(request, new MapiCallback<HttpMapiResponse<JSONObject>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onResponse(HttpMapiResponse<JSONObject> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false,
                        13564, new Class[]{HttpMapiResponse.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // The response is applied here, and false is returned in both the success path and
                // the error path.
                handleRecommendResponse(response);
                return false;
            }

            @Override
            public boolean onError(boolean isNet, Object error) {
                // Errors are ignored, so the current airport and city stay as they were.
                return false;
            }
        });
    }

    /**
     * 上车城市
     */
    public BaseCityInfo getPickupCity() {
        // Each getter returns the live field, so a later setter call replaces what the caller sees
        // only if it asks again.
        return pickupCity;
    }
    /**
     * 机场可选城市信息
     */
    public BaseCityInfo getCurrentCity() {
        return currentCity;
    }
    /**
     * 获取机场信息
     */
    public AirportInfo getCurrentAirport(){
        return currentAirport;
    }

    /**
     * 开始城市
     */
    public BaseCityInfo getStartCity() {
        return startCity;
    }
}
