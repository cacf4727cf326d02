/*
 * Books an airport pickup from a chosen arriving flight: the flight's arrival airport becomes the
 * pickup point, and an offset in minutes added to the arrival time gives the order time. The main
 * path runs from openFlightSearch through onActivityResult into setFlightInfo. setFlightInfo fills
 * the flight, city and airport state, then calls recalculateOrderTime, requestSuggestAddress and
 * tryStartBizOrder. The picker and fragment callbacks later replace parts of that state and rerun
 * the same steps. Every method first calls PatchProxy.proxy; when that result reports isSupported,
 * its value is returned in place of the method body.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.biz.basedata.UCarAirportInfo;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.businesscomponent.biz.szmapserver.MapScaleEntry;
import com.lorvalix.businesscomponent.router.bizconstants.BizType;
import com.lorvalix.utcar.ucar.book.activity.FlightSearchActivity;
import com.lorvalix.utcar.ucar.book.fragment.FlightDelayTime;
import com.lorvalix.utcar.ucar.book.fragment.SelectTerminalFragment;
import com.lorvalix.utcar.ucar.book.fragment.SelectTerminalRecommendFragment;
import com.lorvalix.utcar.ucar.book.mapi.suggestaddress.SuggestAddressRequest;
import com.lorvalix.utcar.ucar.book.mapi.suggestaddress.SuggestAddressResponse;
import com.lorvalix.utcar.ucar.book.mode.AirportInfo;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.ucar.book.response.FlightInfoResponse;

import de.greenrobot.event.EventBus;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

/**
 * Keeps its own selection state: the flight, the chosen airport, the suggested airport and the
 * delay. It shares orderTime, upCityInfo, downCityInfo and downLocation with the base class.
 * tryStartBizOrder reads all of these together.
 */
public class FlightArrivalPickupPresenter<V extends FlightInfoView> extends BookUCarPresent<V> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bundle key for the city list type; these arguments always set it to 7, the same value as
     * serviceType.
     */
    private final String keyCityListType = "cityListType";
    private final String keyTitle = "title";
    /**
     * Key under which the airport is sent to the terminal fragments and read back from their
     * result Bundle.
     */
    private final String keyAirportInfo = "AirportInfo";
    /**
     * Extra argument to showPopup when the user's point matches the suggested airport in both code
     * and terminal code.
     */
    private final String keyRecommendAirport = "recommendAirport";
    private int delayTimeIndex = 0; // FlightDelayTime 中选中项的下标

    private String flightDelayTime; // 提前/晚到时间，是基于航班时间进行订单时间的计算

    private FlightInfoResponse flightInfo = new FlightInfoResponse(); //选择航班
    /**
     * Compared with airportInfo by code and terminalCode in onDestinationSelected and
     * tryStartBizOrder. A match selects the recommended popup and sets
     * flightInfo.isShowArriveAirportTip.
     */
    private AirportInfo recommendAirportInfo = new AirportInfo(); //系统推荐机场点
    private AirportInfo airportInfo = new AirportInfo(); //用户选择机场点

    /**
     * Sets serviceType to "7". prepareIntent turns it into the integer 7 for the cityListType
     * extra.
     */
    public FlightArrivalPickupPresenter(Context context, V view) {
        super(context, view);
        serviceType = "7";
    }

    @Override
    public void onDestinationSelected(BaseCityInfo cityInfo, NormalLocation location) {
        // The patch proxy gets the arguments and their declared classes; when it reports
        // isSupported, the rest of the method is skipped.
        if (PatchProxy.proxy(new Object[]{cityInfo, location}, this, changeQuickRedirect, false, 12340, new Class[]{BaseCityInfo.class, NormalLocation.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onCityLocationSelected(cityInfo, location);
        }
        // The popup is only updated while no flight is marked as checked in the view; otherwise
        // only the callback above runs.
        if (isViewAttached() && !getView().isFlightChecked()) {
            GeoPoint geoPoint = new GeoPoint(NumberUtils.parseDouble(location.lat), NumberUtils.parseDouble(location.lng));
            // Any value other than -1 from getMarkStateAt builds a new airport from the picked
            // location, including its air and terminal codes. It then replaces the selected
            // airport.
            if (orderService.getMarkStateAt(geoPoint) != -1) {
                AirportInfo airportInfo = new AirportInfo();
                airportInfo.recommendName = location.name;
                airportInfo.name = location.mainTitleName;
                airportInfo.lat = location.lat;
                airportInfo.lng = location.lng;
                airportInfo.code = location.airCode;
                airportInfo.terminalCode = location.terminalCode;
                airportInfo.addressDetail = location.address;
                this.airportInfo = airportInfo;
                // The local airportInfo shadows the field here. It has just been stored, so both
                // hold the same object.
                if (airportInfo.code.equals(recommendAirportInfo.code) && airportInfo.terminalCode.equals(recommendAirportInfo.terminalCode)) {
                    getView().showPopup(isFenceSelectionDisabled(), airportInfo.recommendName, flightInfo.getArrCityName(), airportInfo.name, keyRecommendAirport);
                } else {
                    getView().showPopup(isFenceSelectionDisabled(), airportInfo.recommendName, flightInfo.getArrCityName(), airportInfo.name);
                }
            } else {
                // For -1 the picked location is ignored, and the popup shows the airport already
                // stored. That happens only when a flight object exists and the airport has both
                // coordinates.
                if (flightInfo != null && airportInfo != null && !StringUtils.isEmpty(airportInfo.lng) && !StringUtils.isEmpty(airportInfo.lat)) {
                    if (airportInfo.code.equals(recommendAirportInfo.code) && airportInfo.terminalCode.equals(recommendAirportInfo.terminalCode)) {
                        getView().showPopup(isFenceSelectionDisabled(), airportInfo.recommendName, flightInfo.getArrCityName(), airportInfo.name, keyRecommendAirport);
                    } else {
                        getView().showPopup(isFenceSelectionDisabled(), airportInfo.recommendName, flightInfo.getArrCityName(), airportInfo.name);
                    }
                }
            }
            // Submit is enabled after either branch, even when no popup was shown.
            getView().setSubmitEnabled(true);
            requestSuggestAddress();
        }
    }

    /**
     * Opens flight search with the server time and the current pickup city. Request code 10156 is
     * the one onActivityResult sends to setFlightInfo.
     */
    public void openFlightSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12341, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mContext == null) {
            return;
        }

        Intent intent = new Intent(mContext, FlightSearchActivity.class);
        intent.putExtra("use_time", PilotApp.getInstance().getServerCalendar().getTime());
        intent.putExtra("select_city", upCityInfo);

        // The search is started from the activity's top fragment so that fragment receives the
        // result. If there is no top fragment, nothing is launched.
        if (((BaseActivity) mContext).getTopFragment() != null) {
            ((BaseActivity) mContext).getTopFragment()
                    .startActivityForResult(intent, 10156);
        }
    }

    @Override
    public void prepareIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 12342, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        intent.putExtra("serviceType", serviceType);
        // Integer.valueOf requires serviceType to be numeric; the constructor sets "7", so this
        // puts 7.
        intent.putExtra("cityListType", Integer.valueOf(serviceType));
        intent.putExtra("isFromUpAddress", true);
    }

    public void onUpAddressClick2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12343, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onPositionChanged(2, 0);
        }
    }

    @Override
    public void ensureLoginAndSelectUpCity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12344, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When checkLogin returns false, nothing is opened and no click event is recorded.
        if (!checkLogin()) {
            return;
        }
        MapScaleEntry mapScaleEntry = orderService.getMapScale();
        // Fence selection is only considered when the map scale reports being in the fence
        // (isInFence 1) and areaType 1. Within that, relatedType 1 or 3 goes to showFenceSelect
        // and any other value falls back to the airport list.
        boolean isInner = mapScaleEntry != null && mapScaleEntry.isInFence == 1 && mapScaleEntry.areaType == 1;
        if (isInner) {
            if (mapScaleEntry.relatedType != 1 && mapScaleEntry.relatedType != 3) {
                showAirportSelect();
            } else {
                showFenceSelect(mapScaleEntry);
            }
        } else {
            showAirportSelect();
        }
        // 接机【选择上车地点】点击埋点
        MonitorManager.getInstance().recordEventValue(mContext, "XQ_jj_xzscdd_click", "接机-选择上车地点, 点击埋点");
    }

    /**
     * Works out the first argument of showPopup. It returns false in two cases: isInFence is 0 and
     * the pickup city has no selectable airport; or isInFence is 1, relatedType is 2 and the city
     * has no selectable airport. Every other case, including a null map scale, returns true. For
     * example, isInFence 1 with relatedType 1 gives true.
     */
    private boolean isFenceSelectionDisabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12345, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        MapScaleEntry mapScaleEntry = orderService.getMapScale();
        boolean disabled = mapScaleEntry == null || mapScaleEntry.isInFence != 0 || !isUpCityAirportUnavailable();
        if (mapScaleEntry != null && mapScaleEntry.isInFence == 1 && mapScaleEntry.relatedType == 2 && isUpCityAirportUnavailable()) {
            return false;
        }
        return disabled;
    }

    /**
     * 上车地点所在城市，是否无法选择机场
     */
    private boolean isUpCityAirportUnavailable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12346, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // "Unavailable" means the filtered list is empty, or it holds one entry whose terminalCode
        // is empty, so there is no terminal to pick.
        ArrayList<UCarAirportInfo> UCarAirportInfos = getCityAirports(upCityInfo);
        return UCarAirportInfos == null || UCarAirportInfos.size() == 0 || (UCarAirportInfos.size() == 1 && StringUtils.isEmpty(UCarAirportInfos.get(0).terminalCode));
    }

    private void showAirportSelect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12347, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Applies the same test as isUpCityAirportUnavailable. When it holds, the user is shown a
        // toast instead of a chooser.
        ArrayList<UCarAirportInfo> UCarAirportInfos = getCityAirports(upCityInfo);
        boolean onlyMyself = UCarAirportInfos == null || UCarAirportInfos.size() == 0 || (UCarAirportInfos.size() == 1 && StringUtils.isEmpty(UCarAirportInfos.get(0).terminalCode));
        if (!onlyMyself) {
            Bundle arguments = new Bundle();
            arguments.putString(keyTitle, mContext.getString(R.string.select_start_title_cn));
            arguments.putSerializable("cityInfo", upCityInfo);
            arguments.putSerializable(keyAirportInfo, airportInfo);
            arguments.putSerializable("recommendAirportInfo", recommendAirportInfo);
            // cityListType and serviceType are set the same way in showFenceSelect, so both
            // terminal pickers get the same setup.
            arguments.putInt("cityListType", 7);
            arguments.putString("serviceType", serviceType);
            arguments.putBoolean("isFromUpAddress", true);
            arguments.putSerializable("UCarAirportInfos", UCarAirportInfos);

            ((BaseActivity) mContext).showFragment(
                    0,
                    SelectTerminalFragment.class, arguments, new ResultCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResult(final Object result) {
                            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 12364, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The fragment's result is a Bundle holding the chosen AirportInfo
                            // under keyAirportInfo and the city under "city". Both go to
                            // onAirportSelected.
                            onAirportSelected(
                                    (AirportInfo) ((Bundle) result).getSerializable(keyAirportInfo),
                                    (BaseCityInfo) ((Bundle) result).getSerializable("city")
                            );
                        }
                    }, 0);
        } else {
            ((BaseActivity) mContext)
                    .showToast(mContext.getString(R.string.only_up_in_arrive_airport));
        }
    }

    /**
     * Returns a new, possibly empty list of the city's airports, with no duplicate code/terminal
     * pairs. Only entries whose code matches the currently selected airport are kept.
     */
    private ArrayList<UCarAirportInfo> getCityAirports(final BaseCityInfo cityInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cityInfo}, this, changeQuickRedirect, false, 12348, new Class[]{BaseCityInfo.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // A null city or an empty cityId gives an empty list. Otherwise cityId must parse as an
        // int, because Integer.parseInt throws on anything else.
        if (cityInfo == null || TextUtils.isEmpty(cityInfo.cityId)) {
            return new ArrayList();
        }

        CityAirports cityAirports = BaseDataManager.getInstance().getCarModel(Integer.parseInt(cityInfo.cityId));
        if (cityAirports == null) {
            return new ArrayList();
        }
        if (cityAirports.airports.length == 0) {
            return new ArrayList();
        }
        ArrayList<UCarAirportInfo> list = dedupeAirports(cityAirports.airports);

        // Filters in place through the iterator. Null entries are kept. For example, with the
        // current code A, the list [A/T1, B/T1, A/T2] becomes [A/T1, A/T2].
        Iterator<UCarAirportInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            UCarAirportInfo info = iterator.next();
            if (info != null && !StringUtils.isEqual(info.code, airportInfo.code)) {
                iterator.remove();
            }
        }

        return list;
    }

    /**
     * Keeps the first entry for each (code, terminalCode) pair and keeps the original order. For
     * example, [A/T1, A/T2, A/T1] gives [A/T1, A/T2]. The nested scan is quadratic, and both
     * fields must be non-null for the equals calls.
     */
    private ArrayList<UCarAirportInfo> dedupeAirports(final UCarAirportInfo[] originInfos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{originInfos}, this, changeQuickRedirect, false, 12349, new Class[]{UCarAirportInfo[].class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // sameList holds exactly the entries added to copyList; it is only used for the lookup.
        ArrayList<UCarAirportInfo> sameList = new ArrayList<>();
        ArrayList<UCarAirportInfo> copyList = new ArrayList<>();

        for (int i = 0; i < originInfos.length; ++i) {
            boolean has = false;
            for (int j = 0; j < sameList.size(); j++) {
                if (sameList.get(j).code.equals(originInfos[i].code)
                        && sameList.get(j).terminalCode.equals(originInfos[i].terminalCode)) {
                    has = true;
                    break;
                }
            }
            if (!has) {
                sameList.add(originInfos[i]);
                copyList.add(originInfos[i]);
            }
        }

        return copyList;
    }

    private void showFenceSelect(MapScaleEntry mapScaleEntry) {
        if (PatchProxy.proxy(new Object[]{mapScaleEntry}, this, changeQuickRedirect, false, 12350, new Class[]{MapScaleEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putString(keyTitle, mContext.getString(R.string.select_start_title_cn));
        arguments.putSerializable("cityInfo", upCityInfo);
        arguments.putSerializable(keyAirportInfo, airportInfo);
        arguments.putSerializable("recommendAirportInfo", recommendAirportInfo);
        arguments.putInt(keyCityListType, 7);
        arguments.putString("serviceType", serviceType);
        arguments.putBoolean("isFromUpAddress", true);
        arguments.putSerializable("mapScaleEntry", mapScaleEntry);
        // relatedType 1 with at least one fence point opens the terminal list. relatedType 3 with
        // exactly one point opens the recommendation page. Any other combination, for example
        // relatedType 3 with two points, shows nothing.
        if (mapScaleEntry.fencePointInfoList.size() > 0 && mapScaleEntry.relatedType == 1) {
            ((BaseActivity) mContext).showFragment(
                    0,
                    SelectTerminalFragment.class, arguments, new ResultCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResult(final Object result) {
                            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 12365, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            onAirportSelected(
                                    (AirportInfo) ((Bundle) result).getSerializable(keyAirportInfo),
                                    (BaseCityInfo) ((Bundle) result).getSerializable("city"));
                        }
                    }, 0);
        } else if (mapScaleEntry.fencePointInfoList.size() == 1 && mapScaleEntry.relatedType == 3) {
            // Only the recommendation page gets recommendName, so it can show the suggested pickup
            // label.
            arguments.putString("recommendName", airportInfo.recommendName);
            ((BaseActivity) mContext).showFragment(
                    0,
                    SelectTerminalRecommendFragment.class, arguments, new ResultCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResult(final Object result) {
                            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 12366, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            onAirportSelected(
                                    (AirportInfo) ((Bundle) result).getSerializable(keyAirportInfo),
                                    (BaseCityInfo) ((Bundle) result).getSerializable("city"));
                        }
                    }, 0
            );
        }
    }

    @Override
    public void onCityChanged(BaseCityInfo cityInfo, NormalLocation location) {
        if (PatchProxy.proxy(new Object[]{cityInfo, location}, this, changeQuickRedirect, false, 12351, new Class[]{BaseCityInfo.class, NormalLocation.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both airport selections are cleared after the base class handles the city. That way an
        // airport from the old city is not used in selection checks or code comparisons.
        super.onCityChanged(cityInfo, location);
        airportInfo = new AirportInfo();
        recommendAirportInfo = new AirportInfo();
    }

    /**
     * Opens the delay wheel at the last chosen index. The result stores both the wheel index and
     * the minute value, then recomputes orderTime.
     */
    public void showDelayTimePicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12352, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mContext == null) {
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putInt("index", delayTimeIndex);
        ((BaseActivity) mContext).showFragment(
                -1,
                FlightDelayTime.class, arguments, new ResultCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(final Object result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 12367, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        FlightDelayTime.DelayTimeResult delayTimeResult = (FlightDelayTime.DelayTimeResult) result;
                        delayTimeIndex = delayTimeResult.wheelIndex;
                        flightDelayTime = String.valueOf(delayTimeResult.time);
                        if (isViewAttached()) {
                            // The chosen minute value is shown through showError, the same call
                            // setFlightInfo uses for the delay.
                            getView().showError(flightDelayTime);
                        }
                        // Clearing the pending flag lets the next requestSuggestAddress call send
                        // a new request with the new time.
                        setSuggestPending(false);
                        recalculateOrderTime();
                    }
                },
                4
        );
    }

    /**
     * Sets orderTime to the flight's arrival time plus flightDelayTime minutes, as an
     * epoch-millisecond string. For example, an arrival parsed to T with a delay of "-30" gives T
     * - 1,800,000.
     */
    private void recalculateOrderTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12353, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date arrDateTime = new Date();
        try {
            // With no arrival time, orderTime is left unchanged.
            if (TextUtils.isEmpty(flightInfo.getArrDateTime())) {
                return;
            }
            // The arrival string is read as "yyyy-MM-dd HH:mm" in GMT+8, whatever the device's
            // time zone. If parsing fails, the current time from new Date() is used as the base.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            arrDateTime = simpleDateFormat.parse(flightInfo.getArrDateTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 接机，在航班信息有的基础上计算 flightTime + delayTime
        int delta;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(arrDateTime);
        // flightDelayTime, when set, holds an integer number of minutes. It may be negative, which
        // moves the order earlier.
        if (!TextUtils.isEmpty(flightDelayTime)) {
            delta = Integer.parseInt(flightDelayTime);
            calendar.add(Calendar.MINUTE, delta);
        }
        arrDateTime = calendar.getTime();
        orderTime = String.valueOf(arrDateTime.getTime());
    }

    /**
     * Applies an airport picked in a terminal fragment. cityInfo must be non-null, because its
     * cityId is compared directly.
     */
    private void onAirportSelected(final AirportInfo airportInfo, final BaseCityInfo cityInfo) {
        if (PatchProxy.proxy(new Object[]{airportInfo, cityInfo}, this, changeQuickRedirect, false, 12354, new Class[]{AirportInfo.class, BaseCityInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isViewAttached()) {
            return;
        }

        this.airportInfo = airportInfo;

        // Picking an airport in another city moves the pickup city there. The destination is then
        // reset to an empty location in a copy of that city, and the shown destination is cleared.
        if (!cityInfo.cityId.equals(upCityInfo.cityId)) {
            upCityInfo = cityInfo;
            downCityInfo = (BaseCityInfo) ObjectUtils.clone(cityInfo);
            downLocation = new NormalLocation();
            getView().showDownAddress("", "");
        }
        if (callback != null) {
            callback.onCityLocationSelected(upCityInfo, buildAirportLocation());
        }

        // When the order cannot start yet, the service area is shown and checked at the new
        // airport and a suggestion is requested.
        if (!tryStartBizOrder()) {
            getOrderService().setServiceVisible(true);
            getView().showAlert(flightInfo.arrCityName, this.airportInfo.name);
            checkServiceArea(this.airportInfo.lat, this.airportInfo.lng);
            requestSuggestAddress();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 12355, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // 10156 comes from openFlightSearch, 10161 carries a chosen destination, and 10176 carries
        // a city for which the destination picker is then opened. Any result other than RESULT_OK
        // is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 10156) {
            setFlightInfo((FlightInfoResponse) data.getSerializableExtra("flight_city"), false);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10161) {
            BaseCityInfo selectCity = (BaseCityInfo) data.getSerializableExtra("city_info");
            NormalLocation normalLocation = (NormalLocation) data.getSerializableExtra("location_select");
            this.downCityInfo = selectCity;
            this.downLocation = normalLocation;
            // The extras are used without null checks: the destination city and location must both
            // be present for this call.
            if (isViewAttached()) {
                getView().showDownAddress(selectCity.showCityName, normalLocation.name);
            }
            tryStartBizOrder();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10176) {
            BaseCityInfo selectCity = (BaseCityInfo) data.getSerializableExtra("select_city");
            if (selectCity == null) {
                return;
            }
            openDownAddressActivity(selectCity);
        }
    }

    /**
     * Takes a selected flight, or restores one when fromState is true, and rebuilds all pickup
     * state from its arrival fields. The view gets the response before the null check, so a null
     * response still clears the flight display.
     */
    public void setFlightInfo(final FlightInfoResponse response, final boolean fromState) {
        if (PatchProxy.proxy(new Object[]{response, new Byte(fromState ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12356, new Class[]{FlightInfoResponse.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        getView().showFlightInfo(response);

        if (response == null || mContext == null) {
            return;
        }
        this.flightInfo = response;
        BaseCityInfo cityInfo = new BaseCityInfo();
        cityInfo.cityName = response.getArrCityName();
        cityInfo.cityId = response.getArrCityId();
        cityInfo.cityEn = response.getArrCityCode();
        cityInfo.showCityName = response.getArrCityName();
        // getArrLat and getArrLon must be parseable numbers; Double.parseDouble throws on null or
        // bad text.
        cityInfo.cityLat = Double.parseDouble(response.getArrLat());
        cityInfo.cityLng = Double.parseDouble(response.getArrLon());

        // A flight arriving in a different city from the current pickup city clears the
        // destination. It also clears the pending flag, so a suggestion can be requested for the
        // new city.
        if (!upCityInfo.cityId.equals(cityInfo.cityId)) {
            downCityInfo = (BaseCityInfo) ObjectUtils.clone(cityInfo);
            downLocation = new NormalLocation();
            setSuggestPending(false);
            if (isViewAttached()) {
                getView().showDownAddress("", "");
            }
        }

        // update upAddressContainer
        upCityInfo = cityInfo;
        if (isViewAttached()) {
            // The loading text is shown in the address slot and submit is disabled.
            // tryStartBizOrder refuses while the view's getFlightNo text equals this same string.
            getView().showAlert("", mContext.getResources().getString(R.string.zhengzai_huoqu_dizhi));
            getView().setSubmitEnabled(false);
        }

        AirportInfo airportInfo = new AirportInfo();
        // The airport name uses the arrival terminal when there is one, and the airport name
        // otherwise.
        if (!TextUtils.isEmpty(response.getArrTerminal())) {
            airportInfo.name = response.getArrTerminal();
        } else if (!TextUtils.isEmpty(response.getArrAirport())) {
            airportInfo.name = response.getArrAirport();
        }
        airportInfo.code = response.getArrAirCode();
        airportInfo.lat = response.getArrLat();
        airportInfo.lng = response.getArrLon();
        airportInfo.cityId = response.getArrCityId();
        airportInfo.terminalCode = response.getArrTerminalCode();
        // 机场可选列表默认选中项, 机场
        this.airportInfo = airportInfo;
        // A new flight always becomes the suggested airport. A restored one does so only if
        // isShowArriveAirportTip was saved as true, meaning the user had kept the suggestion.
        if (!fromState || response.isShowArriveAirportTip) {
            this.recommendAirportInfo = airportInfo;
        }

        // Restoring reads back the delay values that tryStartBizOrder wrote into the flight
        // object.
        if (fromState) {
            this.flightDelayTime = this.flightInfo.flightDelayTime;
            this.delayTimeIndex = this.flightInfo.delayTimeIndex;
        } else {
            //接机，有个提前到达时间
            StepRange tripDelay = RuleConfig.getInstance().getLandingDelay();
            if (tripDelay != null) {
                // A defaultStep of 0 falls back to the range start. For example, start -30 with
                // defaultStep 0 gives "-30". No landing rule gives an empty delay.
                if (tripDelay.defaultStep == 0) {
                    flightDelayTime = tripDelay.start + "";
                } else {
                    flightDelayTime = tripDelay.defaultStep + "";
                }
            } else {
                flightDelayTime = "";
            }
            ArrayList<Integer> delayTimeList = FlightDelayTime.getList();
            try {
                // The last list index equal to the delay becomes the wheel index. An empty delay
                // makes parseInt throw, which is caught, so the previous index is kept.
                for (int i = 0; i < delayTimeList.size(); i++) {
                    if (delayTimeList.get(i).equals(Integer.parseInt(flightDelayTime))) {
                        delayTimeIndex = i;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (isViewAttached()) {
            getView().showError(flightDelayTime);
        }
        recalculateOrderTime();

        if (callback != null) {
            callback.onCityLocationSelected(upCityInfo, buildAirportLocation());
        }

        if (!tryStartBizOrder()) {
            orderService.setServiceVisible(true);
            // The service tip is keyed by the arrival airport code. That code comes from the
            // flight, not from a user choice.
            orderService.setServiceTip(this.airportInfo.code);
            checkServiceArea(this.airportInfo.lat, this.airportInfo.lng);
            requestSuggestAddress();
        }
    }

    @Override
    public void requestSuggestAddress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12357, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // At most one suggestion request runs at a time. The pending flag is set before sending
        // and is cleared by the delay picker, a city change in setFlightInfo, a failed request,
        // and onResume.
        if (!PilotApp.getInstance().isLogin() || upCityInfo == null
                || TextUtils.isEmpty(upCityInfo.cityId) || getSuggestPending())
            return;

        // Set before the request is built so that calls made while it is in flight return early.
        // Success is handled by handleSuggestResponse.
        setSuggestPending(true);
        SuggestAddressRequest request = new SuggestAddressRequest();
        request.setCityId(upCityInfo.cityId);
        // The suggestion is built around the selected airport, not the map centre. When orderTime
        // is empty, the server timestamp is used in its place.
        request.setLat(airportInfo.lat);
        request.setLon(airportInfo.lng);
        if (!StringUtils.isEmpty(orderTime)) {
            request.setOrderTime(orderTime);
        } else {
            request.setOrderTime(PilotApp.getInstance().getTimestampCalendar().getTime().getTime() + "");
        }

        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<SuggestAddressResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(final HttpMapiResponse<SuggestAddressResponse> response) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12368, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return (boolean) proxy.result;
                }
                handleSuggestResponse(response);
                // Both callbacks return false.
                return false;
            }

            @Override
            public boolean onFailure(final boolean skip, final Object error) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(skip ? (byte) 1 : 0), error}, this, changeQuickRedirect, false, 12369, new Class[]{boolean.class, Object.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return (boolean) proxy.result;
                }
                // A failure clears the state info and the pending flag.
                setSuggestPending(false);
                if (isViewAttached()) {
                    getView().showStateInfo(false, "");
                }
                return false;
            }

            @Override
            public boolean onFinish() {
                return false;
            }
        });
    }

    /**
     * Builds the location given to the city callback. The airport name is used as both the name
     * and the address.
     */
    private NormalLocation buildAirportLocation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12358, new Class[0], NormalLocation.class);
        if (result.isSupported) {
            return (NormalLocation) result.result;
        }
        NormalLocation normalLocation = new NormalLocation();
        normalLocation.address = airportInfo.name;
        normalLocation.name = airportInfo.name;
        normalLocation.lat = airportInfo.lat;
        normalLocation.lng = airportInfo.lng;
        return normalLocation;
    }

    @Override
    public void checkServiceArea(final String lat, final String lng) {
        if (PatchProxy.proxy(new Object[]{lat, lng}, this, changeQuickRedirect, false, 12359, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing happens unless both coordinates are non-empty. onMapMoved receives the two
        // parsed values in the order written here, with -1.0F as the third argument.
        if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {
            double clat = NumberUtils.parseDouble(lng);
            double clng = NumberUtils.parseDouble(lat);
            orderService.onMapMoved(clat, clng, -1.0F);
        }
    }

    /**
     * Clears every selection and hides the service overlay. Because orderTime becomes empty,
     * tryStartBizOrder returns false before it touches the null flightInfo.
     */
    public void resetState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12360, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        orderService.setServiceVisible(false);
        orderService.resetCenterMark();
        this.flightInfo = null;
        this.delayTimeIndex = 0;
        this.flightDelayTime = "";

        this.orderTime = "";
        this.upCityInfo = new BaseCityInfo();
        this.airportInfo = new AirportInfo();
        this.downCityInfo = new BaseCityInfo();
        this.downLocation = new NormalLocation();

        if (isViewAttached()) {
            getView().showFlightInfo((FlightInfoResponse) null);
            getView().showAlert("", "");
            getView().showDownAddress("", "");
        }
    }

    /**
     * Returns false until there is an order time, a named destination and a named airport, and
     * while the loading text is still showing. When all of these hold, it starts the order flow
     * and returns true.
     */
    @Override
    public boolean tryStartBizOrder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12361, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (StringUtils.isEmpty(orderTime)) {
            return false;
        }
        if (TextUtils.isEmpty(downLocation.name)) {
            return false;
        }
        if (TextUtils.isEmpty(airportInfo.name) ||
                StringUtils.isEqual(getView().getFlightNo(), mContext.getResources().getString(R.string.zhengzai_huoqu_dizhi))) {
            return false;
        }
        Bundle arguments = new Bundle();
        arguments.putSerializable("orderInformation", buildOrderInfo());
        // The current delay and airport choice are written back into the flight object. These are
        // the same fields setFlightInfo reads when fromState is true.
        flightInfo.delayTimeIndex = delayTimeIndex;
        flightInfo.flightDelayTime = flightDelayTime;
        flightInfo.setArrAirCode(airportInfo.code);
        flightInfo.setArrLat(airportInfo.lat);
        flightInfo.setArrLon(airportInfo.lng);
        flightInfo.setArrCityId(upCityInfo.cityId);
        flightInfo.setArrTerminalCode(airportInfo.terminalCode);
        flightInfo.setArrAirport(airportInfo.name);
        flightInfo.setArrTerminal(airportInfo.name);
        // code and terminalCode must be non-null here, because equals is called on them directly.
        if (airportInfo.code.equals(recommendAirportInfo.code) && airportInfo.terminalCode.equals(recommendAirportInfo.terminalCode)) {
            flightInfo.isShowArriveAirportTip = true;
        } else {
            flightInfo.isShowArriveAirportTip = false;
        }

        arguments.putSerializable("flightInfo", flightInfo);
        // The business route is opened directly when the router has it. Otherwise a BizJumpParams
        // event with the same arguments is posted on EventBus.
        if (RouterAvailabilityChecker.checkRouterAvailable("/service/app/biz")) {
            ((RouterView) Router.getInstance().build("/service/app/biz").navigation()).openRoute(2, BizType.BIZ_TYPE_UCAR, arguments);
        } else {
            EventBus.getDefault().post(new BizJumpParams(2, BizType.BIZ_TYPE_UCAR, arguments));
        }
        return true;
    }

    @Override
    public UCarOrderInfo buildOrderInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12362, new Class[0], UCarOrderInfo.class);
        if (result.isSupported) {
            return (UCarOrderInfo) result.result;
        }
        UCarOrderInfo orderInfo = super.buildOrderInfo();
        // The start label prefers the recommended name and falls back to the airport name. The
        // detail prefers the address and falls back to that label.
        if (!StringUtils.isEmpty(airportInfo.recommendName)) {
            orderInfo.startpoint = airportInfo.recommendName;
        } else {
            orderInfo.startpoint = airportInfo.name;
        }
        if (!StringUtils.isEmpty(airportInfo.addressDetail)) {
            orderInfo.startPositionDetail = airportInfo.addressDetail;
        } else {
            orderInfo.startPositionDetail = orderInfo.startpoint;
        }

        orderInfo.startlatitude = airportInfo.lat;
        orderInfo.startlongitude = airportInfo.lng;
        orderInfo.airCode = airportInfo.code;
        orderInfo.startTerminalCode = airportInfo.terminalCode;
        // The start city is the flight's arrival city, which tryStartBizOrder sets to
        // upCityInfo.cityId.
        orderInfo.startCityId = flightInfo.getArrCityId();

        orderInfo.flt = flightInfo.getFlightNum();
        orderInfo.flightDate = flightInfo.getArrDateTime();

        orderInfo.startFlightDate = flightInfo.getDepDate();
        orderInfo.startAirCode = flightInfo.getDepAirCode();
        orderInfo.startCityName = flightInfo.getDepCityName();
        return orderInfo;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12363, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both branches clear the pending flag, so a suggestion can be requested again after
        // resuming. The progress indicator is hidden when logged out and shown when logged in.
        if (!PilotApp.getInstance().isLogin()) {
            if (isViewAttached()) {
                setSuggestPending(false);
                getView().showStateInfo(false, "");
                getView().setProgressVisible(false);
            }
        } else {
            setSuggestPending(false);
            getView().setProgressVisible(true);
        }
    }
}
