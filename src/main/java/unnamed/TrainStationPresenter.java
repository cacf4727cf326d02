/*
 * Drives pickup booking from a train station: it holds the chosen station, the pickup and drop-off
 * cities and the drop-off location, and pushes them to a CouponView and to the order service's
 * map. City changes, picker results and activity results all feed the same station state. They
 * then send a suggested-address request, and tryStartBizOrder checks that every field is filled
 * before passing an order bundle to the business route or the event bus. The inherited
 * suggest-pending flag gates requests, and request code 10175 is launched here and handled in
 * onActivityResult next to 10176 and 10161.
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
import com.lorvalix.base.biz.basedata.UCarTrainStationInfo;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.businesscomponent.biz.szmapserver.MapScaleEntry;
import com.lorvalix.businesscomponent.router.bizconstants.BizType;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.bizwidget.address.activity.SelectCityActivity;
import com.lorvalix.utcar.ucar.book.fragment.SelectTrainStationFragment;
import com.lorvalix.utcar.ucar.book.mapi.suggestaddress.SuggestAddressRequest;
import com.lorvalix.utcar.ucar.book.mapi.suggestaddress.SuggestAddressResponse;
import com.lorvalix.utcar.ucar.book.mode.TrainStationInfo;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import de.greenrobot.event.EventBus;

/**
 * V is bound to CouponView, yet getView() results are still cast to CouponView wherever its
 * methods are called. serviceType, orderTime, the city and location fields, orderService and
 * callback all come from BookUCarPresent.
 */
public class TrainStationPresenter<V extends CouponView> extends BookUCarPresent<V> {
    /**
     * These keys name both intent extras and picker bundle entries. The value of
     * trainStationInfoKey matches the literal the picker result is read with in
     * showTrainStationPicker.
     */
    private final String cityListTypeKey = "cityListType";
    private final String serviceTypeKey = "serviceType";
    private final String titleKey = "title";
    private final String trainStationInfoKey = "trainstationInfo";
    protected final PilotApp app;
    /**
     * Starts as an empty instance so reads such as trainStation.name or lat work before any
     * station is chosen. Each selection path replaces the whole object rather than editing its
     * fields.
     */
    private TrainStationInfo trainStation = new TrainStationInfo();


    public TrainStationPresenter(Context context, V v) {
       super(context,v);
        // This value is what CityLookup.isCityInCategory checks and what prepareIntent parses with
        // Integer.parseInt, so it must stay a numeric string.
        this.serviceType = "5";
        app = (PilotApp) Sdk.getApplication();
    }


    @Override
    public void onCityChanged(final BaseCityInfo cityInfo, NormalLocation position) {
        // Without a context the resource lookups below would fail, so nothing is reset.
        if(mContext==null) return;
        // Every city change clears the order time, the station and the drop-off side. The drop-off
        // city starts as a clone of the new pickup city.
        this.orderTime = "";
        this.upCityInfo = cityInfo;
        trainStation = new TrainStationInfo();
        this.downCityInfo = (BaseCityInfo) ObjectUtils.clone(this.upCityInfo);
        this.downLocation = new NormalLocation();

        // Three outcomes: with no city, a location-failure alert and resetLocations; with a city
        // but no position yet, a still-locating alert; otherwise the service-category checks
        // below.
        if(cityInfo==null){
            getView().showAlert("",PilotApp.getInstance().getResources().getString(R.string.get_location_failure));
            this.resetLocations();
        }else if(position==null){
            getView().showAlert("",mContext.getResources().getString(R.string.zhengzai_huoqu_dizhi));
        } else {
            if (CityLookup.isCityInCategory(cityInfo.cityId, serviceType)) {
                MapScaleEntry entry = orderService.getMapScale();
                // All four must hold: a map scale exists, isInFence equals 1, the position lies in
                // a marked region (getMarkRegionAt is not -1), and areaType equals 2. Only then is
                // the user's own position taken as the station. GeoPoint takes lat then lng, while
                // onMapMoved takes lng then lat.
                if (entry != null && entry.isInFence == 1 && orderService.getMarkRegionAt(new GeoPoint(Double.valueOf(position.lat), Double.valueOf(position.lng))) != -1 && entry.areaType == 2) {
                    orderService.setServiceVisible(true);
                    trainStation = locationToStation(position);
                    getView().showAlert(this.upCityInfo.showCityName,trainStation.name,trainStation.recommendName);
                    requestSuggestAddress();
                }else{
                    // Integer.parseInt throws NumberFormatException for a non-numeric cityId. A
                    // station is auto-selected only when the city has exactly one; with none or
                    // several, the alert is cleared and the user must pick.
                    TrainStationData info= BaseDataManager.getInstance().getBrandInfo(Integer.parseInt(cityInfo.cityId));
                if (info!=null && info.trainStations!=null && info.trainStations.length==1) {
                    trainStation=fromUCarStation(info.trainStations[0]);
                    if(callback!=null) callback.onCityLocationSelected(cityInfo,toNormalLocation(trainStation));
                        getView().showAlert(this.upCityInfo.showCityName,trainStation.name);

                        requestSuggestAddress();
                        // Centres the map on the auto-selected station, passing longitude before
                        // latitude.
                        orderService.onMapMoved(Double.parseDouble(trainStation.lng), Double.parseDouble(trainStation.lat), -1.0F);
                        orderService.setServiceVisible(true);
                    }else{
                        getView().showAlert("","");
                    }
                }
            } else {
                getView().showAlert("",getNoServiceMessage());
            }
        }
        ((CouponView) getView()).setDate(null);
        ((CouponView) getView()).showDownAddress("","");
    }

    @Override
    public void prepareIntent(Intent intent) {
        // The same serviceType goes out twice: as a string, and parsed to an int for the city list
        // type (for example "5" becomes 5).
        intent.putExtra(serviceTypeKey, serviceType);
        intent.putExtra(cityListTypeKey, Integer.parseInt(serviceType));
        intent.putExtra("isFromUpAddress",true);
    }


    @Override
    public void selectDownAddress() {
        // The base class opens the drop-off selection; the click is recorded only afterwards.
        super.selectDownAddress();
        MonitorManager.getInstance().recordEventValue(mContext, "XQ_jz_xzxcdd_click", "接站-选择下车地点， 点击埋点");
    }

    @Override
    public void ensureLoginAndSelectUpCity() {
        // Stops silently when checkLogin fails, so no click event is recorded either.
        if (!checkLogin())
            return;
        // upCityInfo must be non-null because its cityId is read first. The city chooser opens
        // only when the current city is outside the service category and mContext is a
        // BaseActivity with a top fragment. Its result comes back through that fragment under
        // 10175, and onActivityResult then opens the station picker for the chosen city. Otherwise
        // the picker opens for the current pickup city.
        if (!CityLookup.isCityInCategory(upCityInfo.cityId,serviceType) && mContext!=null && ((BaseActivity)mContext).getTopFragment()!=null) {
            Intent intent = new Intent(Sdk.getApplication(),
                    SelectCityActivity.class);
            prepareIntent(intent);
            ((BaseActivity)mContext).getTopFragment().startActivityForResult(intent,10175);
        } else {
            this.showTrainStationPicker(upCityInfo);
        }
        MonitorManager.getInstance().recordEventValue(mContext, "XQ_jz_xzscdd_click", "接站-选择上车地点, 点击埋点");
    }

    /**
     * mContext must be a BaseActivity. The current station is passed in so the picker can show it
     * as preselected, and the list type is fixed at 5.
     */
    private void showTrainStationPicker(final BaseCityInfo cityInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("cityInfo", cityInfo);
        bundle.putString(titleKey, mContext.getString(R.string.select_up_location));
        bundle.putSerializable(trainStationInfoKey, trainStation);
        bundle.putInt(cityListTypeKey, 5);
        bundle.putString(serviceTypeKey, serviceType);
        bundle.putBoolean("isFromUpAddress",true);
        ((BaseActivity) mContext).showFragment(0,SelectTrainStationFragment.class, bundle, new ResultCallback() {
            @Override
            public void onResult(Object o) {
                // The picker answers with a Bundle holding the chosen station under
                // "trainstationInfo" and its city under "city"; both go to applyTrainStation.
                Bundle resultData = (Bundle) o;
                applyTrainStation((TrainStationInfo) resultData.getSerializable("trainstationInfo"), (BaseCityInfo) resultData.getSerializable("city"));

            }
        }, 0);
    }

    /**
     * Stores the picked station. If the pick moved to another city, it also rebuilds the pickup
     * and drop-off city state, then either starts the order or re-centres the map and asks for
     * suggestions.
     */
    private void applyTrainStation(final TrainStationInfo trainStation, final BaseCityInfo city) {
        this.trainStation = trainStation;
        orderService.setServiceVisible(true);
        if (!city.cityId.equals(this.upCityInfo.cityId)) {
            // reset down city
            this.upCityInfo = city;
            this.downCityInfo = (BaseCityInfo) ObjectUtils.clone(city);
            this.downLocation = new NormalLocation();
            // Clearing the pending flag stops an outstanding request for the old city from
            // blocking the requestSuggestAddress call below.
            setSuggestPending(false);
            if(isViewAttached()){
               ((CouponView) getView()).showDownAddress("","");
            }
        }
        if(callback!=null) callback.onCityLocationSelected(this.upCityInfo,buildLocationFromStation());
        // Once the order page has been opened, the map reset and suggestion request are skipped.
        // They run only while fields such as orderTime or the drop-off name are still empty.
        if (!tryStartBizOrder()) {//如果没有成功打开专车页面
            orderService.setAutoLocate(true);
            orderService.resetCenterMark();
            checkServiceArea(this.trainStation.lat, this.trainStation.lng);
            requestSuggestAddress();
        }
    }


    @Override
    public void checkServiceArea(String lat,String lng){
        // Does nothing unless both coordinates are non-empty. The alert shows only when the point
        // lies outside every marked region (-1), but the map is moved either way.
        if(!TextUtils.isEmpty(lng)&&!TextUtils.isEmpty(lat)){
            double nlng = NumberUtils.parseDouble(lng);
            double nlat = NumberUtils.parseDouble(lat);
            if (orderService.getMarkRegionAt(new GeoPoint(nlat, nlng)) == -1) {
                getView().showAlert(upCityInfo.showCityName, trainStation.name);
            }
            orderService.onMapMoved(nlng, nlat, -1.0F);
        }
    }


    /**
     * Unlike toNormalLocation, this fills address from recommendName and sets no city fields.
     */
    private NormalLocation buildLocationFromStation(){
        NormalLocation location = new NormalLocation();
        location.name = trainStation.name;
        location.address = trainStation.recommendName;
        location.lat = trainStation.lat;
        location.lng = trainStation.lng;
        return location;
    }

    /**
     * When mainTitleName is set, it becomes the name. For example, mainTitleName "East Station"
     * and name "North Exit" give name "East Station" and recommendName "North Exit". In both
     * branches recommendName ends up as location.name.
     */
    private TrainStationInfo locationToStation(NormalLocation location){
        TrainStationInfo trainStationInfo = new TrainStationInfo();
        if(StringUtils2.isEmpty(location.mainTitleName)){
            trainStationInfo.name=location.name;
        }else{
            trainStationInfo.name=location.mainTitleName;
            trainStationInfo.recommendName=location.name;
        }
        trainStationInfo.recommendName=location.name;
        trainStationInfo.cityPy=location.cityPy;
        trainStationInfo.cityName=location.city;
        trainStationInfo.cityId=location.cityId;
        trainStationInfo.lat = location.lat;
        trainStationInfo.lng = location.lng;
        return trainStationInfo;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch needs RESULT_OK. 10175 opens the station picker for the chosen city, 10176
        // opens the drop-off address screen, and 10161 stores the chosen drop-off and tries to
        // start the order. The first two stop if the returned city is null.
        if(resultCode == Activity.RESULT_OK && requestCode == 10175){
            BaseCityInfo cityInfo = (BaseCityInfo) data.getSerializableExtra("select_city");
            if (cityInfo == null){
                return;
            }
            showTrainStationPicker(cityInfo);
        } else if(resultCode == Activity.RESULT_OK && requestCode == 10176){
            BaseCityInfo gotoCity = (BaseCityInfo) data
                    .getSerializableExtra("select_city");
            if (gotoCity == null)
                return;
            openDownAddressActivity(gotoCity);
        } else if(resultCode == Activity.RESULT_OK && requestCode == 10161){
            BaseCityInfo resultCity = (BaseCityInfo) data
                    .getSerializableExtra("city_info");
            NormalLocation droppedPosition = (NormalLocation) data
                    .getSerializableExtra("location_select");
            this.downCityInfo = resultCity;
            this.downLocation = droppedPosition;
            if(isViewAttached()){
                ((CouponView) getView()).showDownAddress(resultCity.showCityName, droppedPosition.name);
            }
            tryStartBizOrder();
        }
    }



    @Override
    public void onPause() {
        // Clears only the pickup location; stations, cities and the drop-off stay as they are.
        this.upLocation = new NormalLocation();
    }

    @Override
    public void onDestinationSelected(BaseCityInfo resultCity, NormalLocation droppedPosition) {
        // Does nothing while the view is detached. upCityInfo must be non-null here because its
        // cityId is compared.
        if(isViewAttached()) {
            if (resultCity!=null && !upCityInfo.cityId.equals(resultCity.cityId)) {
                ((CouponView) getView()).showDownAddress("","");
                setSuggestPending(false);
                downLocation = new NormalLocation();
                downCityInfo = resultCity;
            }
            // Assigned even when resultCity is null; that case ends in the location-failure branch
            // below.
            upCityInfo = resultCity;
            // The callback can fire a second time further down, with the single known station in
            // place of the dropped position.
            if(callback!=null) callback.onCityLocationSelected(resultCity,droppedPosition);

            if(resultCity!=null && !StringUtils2.isEmpty(resultCity.cityId)) {
                if (CityLookup.isCityInCategory(resultCity.cityId, serviceType)) {
                    MapScaleEntry entry = orderService.getMapScale();
                    if (entry != null && entry.isInFence == 1 && orderService.getMarkRegionAt(new GeoPoint(Double.valueOf(droppedPosition.lat), Double.valueOf(droppedPosition.lng))) != -1 && entry.areaType == 2) {
                        orderService.setServiceVisible(true);
                        trainStation = locationToStation(droppedPosition);
                        getView().showAlert(upCityInfo.showCityName, trainStation.name, trainStation.recommendName);
                        requestSuggestAddress();
                    }else{
                        // Mirrors onCityChanged, but when the city has zero or several stations
                        // the alert is left as it is. The map is centred through
                        // MapServiceHolder's location service instead of orderService.onMapMoved.
                        TrainStationData info= BaseDataManager.getInstance().getBrandInfo(Integer.parseInt(resultCity.cityId));
                        if (info!=null && info.trainStations!=null && info.trainStations.length==1) {
                            trainStation = fromUCarStation(info.trainStations[0]);
                            if (callback != null) callback.onCityLocationSelected(resultCity, toNormalLocation(trainStation));
                            getView().showAlert(upCityInfo.showCityName, trainStation.name);

                            requestSuggestAddress();
                            MapServiceHolder.getInstance().getLocationService().setCenter(Double.parseDouble(trainStation.lng), Double.parseDouble(trainStation.lat));
                            orderService.setServiceVisible(true);
                        }
                    }
                } else {
                    getView().showAlert("", getNoServiceMessage());
                }
            }else{
                getView().showAlert("", PilotApp.getInstance().getResources().getString(R.string.get_location_failure));
                this.resetLocations();
            }
        }
    }

    @Override
    public void requestSuggestAddress() {

        // Requires a login and a pickup city id. The pending flag is set before sending, so
        // further calls are dropped while it stays set. The failure callback leaves it set;
        // onResume and the city-change paths clear it.
        if (!PilotApp.getInstance().isLogin()) return;
        if (upCityInfo == null || TextUtils.isEmpty(upCityInfo.cityId))return;
        if (getSuggestPending()) return;
        setSuggestPending(true);
        SuggestAddressRequest req = new SuggestAddressRequest();
        req.setCityId(upCityInfo.cityId);
        req.setLat(trainStation.lat);
        req.setLon(trainStation.lng);
        if(!StringUtils2.isEmpty(orderTime)){
            req.setOrderTime(orderTime);
        }else {
            // Without a chosen order time, the app's timestamp calendar supplies the current time
            // as epoch milliseconds in string form.
            req.setOrderTime(PilotApp.getInstance().getTimestampCalendar().getTime().getTime() + "");
        }
        MapiClient.send(this, req, new MapiCallback<HttpMapiResponse<SuggestAddressResponse>>() {
            @Override
            public boolean shouldShowLoading() {
                // Runs without a loading indicator; both callbacks return false.
                return false;
            }

            @Override
            public boolean onSuggestSuccess(HttpMapiResponse<SuggestAddressResponse> response) {
                handleSuggestResponse(response);
                return false;
            }
            @Override
            public boolean onSuggestFailure(boolean needForegroundProcess, Object o) {
                // On failure the state info is hidden, but only if a view is still attached.
                if (isViewAttached()) {
                    ((CouponView) getView()).showStateInfo(false, "");
                }
                return false;
            }
        });
    }


    /**
     * Copies the coordinates, name and city fields but leaves address empty.
     */
    private NormalLocation toNormalLocation(TrainStationInfo source) {
        NormalLocation location = new NormalLocation();
        location.lat = source.lat;
        location.lng = source.lng;
        location.name = source.name;
        location.cityId = source.cityId;
        location.city = source.cityName;
        location.cityPy = source.cityPy;
        return location;
    }
    /**
     * City id, name and pinyin are taken from upCityInfo, not from the station, so upCityInfo must
     * already point at the station's city. latitude and longitude map onto lat and lng.
     */
    private TrainStationInfo fromUCarStation(UCarTrainStationInfo source) {
        TrainStationInfo info = new TrainStationInfo();
        info.code = source.code;
        info.lat = source.latitude;
        info.lng = source.longitude;
        info.name = source.name;
        info.cityId = this.upCityInfo.cityId;
        info.cityName = this.upCityInfo.cityName;
        info.cityPy=this.upCityInfo.cityEn;
        return info;
    }

    @Override
    public boolean tryStartBizOrder() {

        // 过滤城市
        if(!CityLookup.isCityInCategory(upCityInfo.cityId,serviceType)){
            return false;
        }

        // 过滤时间
        if(StringUtils2.isEmpty(orderTime)){
            return false;
        }
        // Both a station name and a drop-off name are required. For example, a picked station with
        // no drop-off yet returns false and nothing opens.
        if(TextUtils.isEmpty(trainStation.name)) return false;
        if(TextUtils.isEmpty(downLocation.name)) return false;

        Bundle info = new Bundle();
        info.putSerializable("orderInformation", buildOrderInfo());
        // Both dispatch paths return true, so true means the order bundle was sent, not that a
        // page opened.
        if(RouterAvailabilityChecker.checkRouterAvailable("/service/app/biz")){
            RouterView service = (RouterView) Router.getInstance().build("/service/app/biz").navigation();
            service.openRoute(2,BizType.BIZ_TYPE_UCAR,info);
        }else{
            //路由不可用时,通过事件总线跳转
            EventBus.getDefault().post(new BizJumpParams(2,BizType.BIZ_TYPE_UCAR,info));
        }

        return  true;
    }

    @Override
    public UCarOrderInfo buildOrderInfo() {
        UCarOrderInfo info = super.buildOrderInfo();
        // The start point prefers the station's recommendName and falls back to its name when that
        // is empty; the coordinates always come from the station.
        if(StringUtils2.isEmpty(trainStation.recommendName)) {
            info.startpoint = trainStation.name;
            info.startPositionDetail= trainStation.name;
        }else{
            info.startpoint = trainStation.recommendName;
            info.startPositionDetail= trainStation.recommendName;
        }
        info.startlatitude = trainStation.lat;
        info.startlongitude = trainStation.lng;
        return info;
    }
    @Override
    public void onResume() {
        // Both branches clear the pending flag, so a request left pending before a pause cannot
        // block the next one. Logged out, the state info and progress are hidden only while a view
        // is attached; logged in, progress is shown.
        if(!PilotApp.getInstance().isLogin()){
           if(isViewAttached()){
               setSuggestPending(false);
               ((CouponView) getView()).showStateInfo(false, "");
              ((CouponView) getView()).setProgressVisible(false);
           }
        }else{
            setSuggestPending(false);
            ((CouponView) getView()).setProgressVisible(true);
        }

    }
}
