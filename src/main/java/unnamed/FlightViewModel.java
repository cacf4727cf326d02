/*
 * Runs the two-tab airport car booking form. The first tab uses service type "7", where a flight
 * can be entered and a VIP pickup option applies; the second uses "8". The type is stored in the
 * ServiceTypeManager singleton, and isFlightMode reads it back. The picker, flight and VIP
 * sub-models call back into this class, which then reloads car groups, resets coupons, re-checks
 * VIP eligibility and asks for a new estimate. initFromBundle must run before the callbacks
 * because they read orderInfo. onEstimateReady and onOrderInfoReady add mode-specific fields to
 * the base controller's request and order, and unbind releases everything at the end.
 */
package unnamed;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.databinding.BindingAdapter;
import android.os.Bundle;
import android.text.TextUtils;

import com.flyco.tablayout.CommonTabLayout;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.utcar.ucar.book.activity.ManualChooseCouponActivity;
import com.lorvalix.utcar.ucar.book.mode.AirportInfo;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.ucar.book.request.QueryCouponRequest;
import com.lorvalix.utcar.ucar.book.response.FlightInfoResponse;
import com.lorvalix.utcar.ucar.mvvmtest.mapi.pickupflightvip.CheckPickupVipRequest;
import com.lorvalix.utcar.ucar.mvvmtest.mapi.pickupflightvip.CheckPickupVipResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 接送机视图模型。
 * 管理机场迎送机服务的预约流程，包括航班录入、接机 vip 购买、上下车时间选择、乘车人等功能。
 */
public class FlightViewModel extends CarBookController implements BizTabListener, ChooseBoardingTimeViewModel.TimeChangedListener,
        AirportStartViewModel.AirportSelectListener, FlightInfoViewModel.FlightSearchListener, PickupServiceViewModel.ConfirmListener,
        AirportSelectPresenter.OnCityChangedListener {
    /**
     * Every method first offers its call to PatchProxy with this static field; when the result
     * reports isSupported, that result is used and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Observable tab list that the "title" binding adapter reads; the constructor fills it once
     * with the two service tabs.
     */
    public MutableLiveData<ArrayList<PlainTabItem>> cityItems;
    public FlightInfoViewModel flightHolder;
    public PickupServiceViewModel pickupVipHolder;
    public AirportSelectPresenter startPicker;
    public AirportStartViewModel cityPicker;
    /**
     * Thirty minutes in milliseconds (30 × 60 × 1000 = 1,800,000); onDateSelected compares the gap
     * between the chosen time and now against it.
     */
    private final int timeoutMillis = 30 * 60 * 1000;
    /**
     * Set when the user accepts the dialog asking for a flight number, and cleared by onSearch;
     * handleFlightResult reads it to decide whether the VIP check should include flight time and
     * airport.
     */
    private boolean vipPromptShown;

    /**
     * Data-binding hook for the "title" attribute; a null list is ignored so the tab layout keeps
     * whatever tabs it already has.
     */
    @BindingAdapter(value = {"title"})
    public static void bindTabItems(CommonTabLayout tabLayout, ArrayList<PlainTabItem> sourceList) {
        if (PatchProxy.proxy(new Object[]{tabLayout, sourceList}, null, changeQuickRedirect, true, 13699, new Class[]{CommonTabLayout.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        if (sourceList != null) {
            tabLayout.setTabData(sourceList);
        }
    }

    /**
     * Data-binding hook that makes the view model receive tab events, which is how onTabSelected
     * and onTabReselect get called.
     */
    @BindingAdapter(value = {"tabSelect"})
    public static void bindTabSelection(CommonTabLayout tabLayout, FlightViewModel viewModel) {
        if (PatchProxy.proxy(new Object[]{tabLayout, viewModel}, null, changeQuickRedirect, true, 13700, new Class[]{CommonTabLayout.class, FlightViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        tabLayout.setOnTabSelectListener(viewModel);
    }

    /**
     * Builds the tab list, creates the start and end pickers, the flight holder and the VIP
     * holder, and registers this object as the listener of each one, so all of their events come
     * back here.
     */
    public FlightViewModel(Context context) {
        super(context);
        this.cityItems = new MutableLiveData<>();
        ArrayList<PlainTabItem> cityList = new ArrayList<>();
        // The tab order fixes the positions used in onTabSelected: 0 is the first tab and 1 the
        // second.
        PlainTabItem arrivalTab = new PlainTabItem(this.mContext.getString(R.string.arrive_flight_server));
        PlainTabItem departureTab = new PlainTabItem(this.mContext.getString(R.string.sent_flight_server));
        cityList.add(arrivalTab);
        cityList.add(departureTab);
        this.cityItems.setValue(cityList);
        // The cast picks the time-changed listener interface, so onTimeChanged below receives
        // boarding-time changes.
        this.orderTimeManager.setTimeChangedListener((ChooseBoardingTimeViewModel.TimeChangedListener) this);
        // The same picker object is kept twice: in the base class's generic startPointManager slot
        // and, after a cast, as startPicker for the airport-specific calls; endPointManager and
        // cityPicker follow the same pattern.
        this.startPointManager = new AirportSelectPresenter(this.mContext);
        this.startPicker = (AirportSelectPresenter) this.startPointManager;
        this.startPicker.setCallback(this);
        this.endPointManager = new AirportStartViewModel(this.mContext);
        this.cityPicker = (AirportStartViewModel) this.endPointManager;
        this.cityPicker.setListener(this);
        this.flightHolder = new FlightInfoViewModel(this.mContext);
        this.flightHolder.setListener(this);
        this.pickupVipHolder = new PickupServiceViewModel(this.mContext);
        this.pickupVipHolder.setListener(this);
    }

    /**
     * Entry point after creation; it returns without doing anything if the bundle or the context
     * is null. It reads orderInfo from the "city_info" extra and then restores the pickers from
     * it. The submit button is kept disabled until an estimate arrives. Car groups and the VIP
     * check are loaded only when checkServiceType accepts the start city.
     */
    public void initFromBundle(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 13701, new Class[]{Bundle.class}, Void.TYPE).isSupported || bundle == null || this.mContext == null) {
            return;
        }
        // Always starts on the first tab's service type, so isFlightMode is true right after init.
        ServiceTypeManager.getInstance().setServiceType("7");
        this.orderInfo = (UCarOrderInfo) bundle.getSerializable("city_info");
        this.orderTimeManager.init();
        this.cityPicker.resetColor();
        // Fills the start picker, end picker and flight holder from orderInfo, so it relies on
        // orderInfo having just been read.
        onDestroyHook();
        this.payManager.loadAccounts(bundle);
        this.submitButton.setEnable(false);
        this.submitButton.setTip(this.mContext.getString(R.string.book_car));
        fillPassengerFromAccount();
        // If orderInfo was missing from the bundle, this dereference fails, because the order is
        // dereferenced without a null check.
        if (checkServiceType(this.orderInfo.startCityId)) {
            initLocationInfo();
            this.carGroupManager.loadCarGroups(this.orderInfo.startCityId);
            checkPickupVip(false);
        }
    }

    /**
     * Copies orderInfo's start city and start point into startPicker and the flight holder. The
     * end picker gets the end city, or, when endCityId is empty, a value built from the start city
     * through ObjectUtils.clone.
     */
    @Override
    public void onDestroyHook() {
        BaseCityInfo startCity;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13702, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // CityLookup resolves the stored city id into the entry that BaseCityInfo wraps.
        BaseCityInfo startCity2 = new BaseCityInfo(CityLookup.getCityEntry(this.orderInfo.startCityId));
        if (StringUtils2.isEmpty(this.orderInfo.endCityId)) {
            startCity = (BaseCityInfo) ObjectUtils.clone(startCity2);
        } else {
            startCity = new BaseCityInfo(CityLookup.getCityEntry(this.orderInfo.endCityId));
        }
        NormalLocation startLocation = new NormalLocation();
        startLocation.name = this.orderInfo.startpoint;
        startLocation.address = this.orderInfo.startPositionDetail;
        startLocation.lat = this.orderInfo.startlatitude;
        startLocation.lng = this.orderInfo.startlongitude;
        this.startPicker.setCityAndLocation2(startCity2, startLocation);
        this.cityPicker.setCityInfo(startCity);
        this.flightHolder.setUpCityInfo(startCity2);
    }

    /**
     * Resolves an airport for the start city, then feeds the end picker its own current city again
     * and turns on its extra flag, the flag the first tab uses.
     */
    @Override
    public void initLocationInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13703, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.startPicker.resolveAirportForCity();
        this.cityPicker.setCity(this.cityPicker.getCityInfo());
        this.cityPicker.setExtraFlag(true);
    }

    /**
     * Switches the whole form between the two services. Position 0 sets type "7", lets the flight
     * holder enter its loading state, and re-runs the VIP check, with flight details only if VIP
     * was already agreed. Position 1 sets type "8" and resets the VIP status to 0. If
     * checkServiceType rejects the city, the method stops before clearing coupons and estimating,
     * so the old price data stays.
     */
    @Override
    public void onTabSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13704, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.flightHolder.setLoading(position == 0);
        if (position == 0) {
            ServiceTypeManager.getInstance().setServiceType("7");
            // An empty delay means no flight-based time is set, so the boarding-time chooser is
            // reset; a delay that is present is kept, and the chooser is only put into its loading
            // state.
            if (StringUtils2.isEmpty(this.orderTimeManager.getDelayMinutes())) {
                this.orderTimeManager.setLoading(false);
                this.orderTimeManager.init();
            } else {
                this.orderTimeManager.setLoading(true);
            }
            this.endPointManager.setExtraFlag(true);
            // The first tab takes its city from getCurrentCity and the second from getPickupCity,
            // so each tab checks the city its own picker mode shows.
            if (checkServiceType(this.startPicker.getCurrentCity().cityId)) {
                this.carGroupManager.loadCarGroups(this.startPicker.getCurrentCity().cityId);
                if (this.pickupVipHolder.isAgreed()) {
                    checkPickupVip(true);
                } else {
                    checkPickupVip(false);
                }
            } else {
                return;
            }
        } else {
            ServiceTypeManager.getInstance().setServiceType("8");
            this.orderTimeManager.setLoading(false);
            this.orderTimeManager.init();
            this.endPointManager.setExtraFlag(false);
            // The VIP status is cleared when leaving the first tab so that a VIP choice is not
            // carried into the second service.
            this.pickupVipHolder.setStatus(0);
            if (checkServiceType(this.startPicker.getPickupCity().cityId)) {
                this.carGroupManager.loadCarGroups(this.startPicker.getPickupCity().cityId);
            } else {
                return;
            }
        }
        // These common steps run only when the city check passed: the location is rechecked, the
        // display refreshed, coupons reset, the button disabled, and then a new estimate is
        // requested.
        this.startPicker.checkLocationAccuracy();
        this.cityPicker.refreshDisplay();
        this.couponManager.init();
        this.submitButton.setEnable(false);
        requestEstimate();
    }

    /**
     * Resets the flight-related state: the time is cleared, the start airport is reloaded for its
     * city, and the end picker and car groups are realigned to that city. The VIP check then runs
     * without flight details, and coupons are reset.
     */
    @Override
    public void onClear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13705, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.orderTimeManager.clear();
        this.startPicker.loadAirportForCityId();
        this.cityPicker.setCity(this.startPicker.getStartCity());
        this.carGroupManager.loadCarGroups(this.startPicker.getStartCity().cityId);
        checkPickupVip(false);
        this.couponManager.init();
    }

    /**
     * A new flight search resets the prompt flag, so a later flight result only uses flight
     * details if VIP is already agreed.
     */
    @Override
    public void onSearch() {
        this.vipPromptShown = false;
    }

    /**
     * Dispatches results from picker screens by request code. Only RESULT_OK (-1) results are
     * handled here; every other combination goes to the base class. For the city-picker codes, a
     * null "select_city" extra stops processing, and isFlightMode decides whether an airport list
     * or an address picker opens next.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 13706, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (resultCode == -1 && requestCode == 10 + 10146) {
            handleFlightResult(data);
        } else if (resultCode == -1 && requestCode == 10 + 10161) {
            BaseCityInfo selectedCity = (BaseCityInfo) data.getSerializableExtra("select_city");
            if (selectedCity == null) {
                return;
            }
            // In flight mode the start side is an airport, so a chosen city leads to the airport
            // list; otherwise it leads to an address search in that city.
            if (isFlightMode()) {
                this.startPicker.showAirportSelector(selectedCity);
            } else {
                this.startPicker.openUpAddress(selectedCity);
            }
        } else if (resultCode == -1 && requestCode == 10 + 10150) {
            handleCityResult(data);
        } else if (resultCode == -1 && requestCode == 10 + 10166) {
            BaseCityInfo selectedCity2 = (BaseCityInfo) data.getSerializableExtra("select_city");
            if (selectedCity2 == null) {
                return;
            }
            // This is the mirror of the start-side case: in flight mode the end side is an
            // address, and in the second service it is an airport.
            if (isFlightMode()) {
                this.cityPicker.openEndAddressPicker(selectedCity2);
            } else {
                this.cityPicker.showAirportSelector(selectedCity2);
            }
        } else if (resultCode == -1 && requestCode == 10 + 10151) {
            // An end location came back with its city; it is stored on the end picker and the
            // price is re-estimated right away.
            BaseCityInfo selectedCity3 = (BaseCityInfo) data.getSerializableExtra("city_info");
            NormalLocation selectedLocation = (NormalLocation) data.getSerializableExtra("location_select");
            this.cityPicker.setStartLocation(selectedCity3, selectedLocation);
            requestEstimate();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Applies a chosen flight. The arrival city becomes a BaseCityInfo, parsing latitude and
     * longitude with Double.parseDouble, so a non-numeric value throws. The arrival terminal or
     * airport becomes the start airport. The boarding-time text is refreshed, and the VIP status
     * is checked again.
     */
    private void handleFlightResult(Intent data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 13707, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        FlightInfoResponse flightInfo = (FlightInfoResponse) data.getSerializableExtra("flight_city");
        this.flightHolder.setFlightInfo(flightInfo);
        // Car groups are reloaded whenever the flight lands in a city other than the start
        // picker's current one; the block further down can load them a second time for the same
        // case.
        if (flightInfo != null && !StringUtils2.isEqual(flightInfo.getArrCityId(), this.startPicker.getCurrentCity().cityId)) {
            this.carGroupManager.loadCarGroups(flightInfo.getArrCityId());
        }
        BaseCityInfo cityInfo = new BaseCityInfo();
        cityInfo.cityName = flightInfo.getArrCityName();
        cityInfo.cityId = flightInfo.getArrCityId();
        cityInfo.cityEn = flightInfo.getArrCityCode();
        cityInfo.showCityName = flightInfo.getArrCityName();
        cityInfo.cityLat = Double.parseDouble(flightInfo.getArrLat());
        cityInfo.cityLng = Double.parseDouble(flightInfo.getArrLon());
        // The comparison is made before setAirport runs, so getCurrentCity still returns the
        // previous city here.
        if (!this.startPicker.getCurrentCity().cityId.equals(cityInfo.cityId)) {
            this.cityPicker.setCity(cityInfo);
            this.carGroupManager.loadCarGroups(flightInfo.getArrCityId());
            this.couponManager.init();
        }
        AirportInfo airport = new AirportInfo();
        // The terminal name wins over the airport name; when both are empty, airport.name is left
        // unset, which onDateSelected treats as "no airport chosen".
        if (!TextUtils.isEmpty(flightInfo.getArrTerminal())) {
            airport.name = flightInfo.getArrTerminal();
        } else if (!TextUtils.isEmpty(flightInfo.getArrAirport())) {
            airport.name = flightInfo.getArrAirport();
        }
        airport.code = flightInfo.getArrAirCode();
        airport.lat = flightInfo.getArrLat();
        airport.lng = flightInfo.getArrLon();
        airport.cityId = flightInfo.getArrCityId();
        airport.terminalCode = flightInfo.getArrTerminalCode();
        this.startPicker.setAirport(cityInfo, airport);
        this.orderTimeManager.updateBoardingTimeDesc();
        // Flight details go into the VIP check only if the user came from the flight-number prompt
        // or has already agreed to VIP; otherwise only the city is sent.
        if (!this.vipPromptShown && !this.pickupVipHolder.isAgreed()) {
            checkPickupVip(false);
        } else {
            checkPickupVip(true);
        }
    }

    /**
     * Applies a start address and city from the location picker. If the city differs from the
     * pickup city, the end picker, car groups and coupons follow it. The location is then stored
     * and a new estimate is requested. A missing "city_info" extra would fail at the cityId
     * comparison.
     */
    private void handleCityResult(Intent data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 13708, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseCityInfo city2 = (BaseCityInfo) data.getSerializableExtra("city_info");
        NormalLocation location = (NormalLocation) data.getSerializableExtra("location_select");
        if (!StringUtils2.isEqual(this.startPicker.getPickupCity().cityId, city2.cityId)) {
            this.cityPicker.setCity(city2);
            this.carGroupManager.loadCarGroups(city2.cityId);
            this.couponManager.init();
        }
        this.startPicker.onLocationChanged(city2, location);
        requestEstimate();
    }

    /**
     * After the user agrees to VIP, a time change re-runs the VIP check with flight details, which
     * itself ends in an estimate; otherwise only the estimate is refreshed.
     */
    @Override
    public void onTimeChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13709, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.pickupVipHolder.isAgreed()) {
            checkPickupVip(true);
        } else {
            requestEstimate();
        }
    }

    /**
     * In flight mode a chosen time close to now triggers a nearby-airport lookup instead of an
     * estimate. This happens only when no airport is set and CityLookup lists the city under the
     * current service type. For example, a time 20 minutes ahead gives 1,200,000 ms, which is
     * within the limit, so with no airport the lookup runs. A time 40 minutes ahead gives an
     * estimate. A selection that is not a Date is ignored.
     */
    @Override
    public void onDateSelected(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13710, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFlightMode()) {
            if (obj instanceof Date) {
                Date selectedDate = (Date) obj;
                Date currentDate = new Date();
                if (selectedDate.getTime() - currentDate.getTime() <= this.timeoutMillis && StringUtils2.isEmpty(this.startPicker.getCurrentAirport().name) && CityLookup.isCityInCategory(this.startPicker.getCurrentCity().cityId, ServiceTypeManager.getInstance().getServiceType())) {
                    this.startPicker.requestNearbyAirport();
                } else {
                    requestEstimate();
                }
            }
        } else {
            requestEstimate();
        }
    }

    /**
     * Once a flight is entered, the order time comes from formatDepartureTime (arrival plus
     * delay); without a flight, the time chosen in the boarding-time chooser is used.
     */
    private String getDepartureTime() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13711, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (!StringUtils2.isEmpty(this.flightHolder.getFlightNum())) {
            return formatDepartureTime();
        }
        return this.orderTimeManager.getOrderTime();
    }

    /**
     * Called by the start picker. When the city changed, the end picker, car groups and coupons
     * follow it; when it did not, only an estimate is requested. In both cases the VIP check runs
     * again, with flight details only if VIP is agreed.
     */
    @Override
    public void onCityChanged(boolean isChanged, BaseCityInfo cityInfo) {
        if (PatchProxy.proxy(new Object[]{new Byte(isChanged ? (byte) 1 : (byte) 0), cityInfo}, this, changeQuickRedirect, false, 13712, new Class[]{Boolean.TYPE, BaseCityInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isChanged) {
            this.cityPicker.setCity(cityInfo);
            this.carGroupManager.loadCarGroups(cityInfo.cityId);
            this.couponManager.init();
        } else {
            requestEstimate();
        }
        if (this.pickupVipHolder.isAgreed()) {
            checkPickupVip(true);
        } else {
            checkPickupVip(false);
        }
    }

    @Override
    public void onAirportChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13713, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        requestEstimate();
    }

    /**
     * Always checks VIP eligibility for the start picker's current city; the flag only controls
     * whether the flight time and airport code are added.
     */
    public void checkPickupVip(boolean validateFlight) {
        if (PatchProxy.proxy(new Object[]{new Byte(validateFlight ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13714, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        requestPickupVip(validateFlight, this.startPicker.getCurrentCity().cityId);
    }

    /**
     * Builds and sends the VIP eligibility request. The response updates the VIP holder's status
     * and, on success, triggers an estimate, so callers do not need to request one themselves.
     */
    public void requestPickupVip(boolean validateFlight, String cityId) {
        if (PatchProxy.proxy(new Object[]{new Byte(validateFlight ? (byte) 1 : (byte) 0), cityId}, this, changeQuickRedirect, false, 13715, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        CheckPickupVipRequest request = new CheckPickupVipRequest((AndroidContextProvider) this.mContext);
        request.cityId = cityId;
        // getDepartureTime is evaluated twice here; its result must parse as a long (epoch
        // milliseconds), or Long.parseLong throws.
        if (validateFlight && !StringUtils2.isEmpty(getDepartureTime())) {
            request.orderTime = Long.parseLong(getDepartureTime());
            request.airCode = this.startPicker.getCurrentAirport().code;
        }
        HttpRequester.send(request, new MapiCallback<HttpMapiResponse<CheckPickupVipResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onResponse(HttpMapiResponse<CheckPickupVipResponse> httpMapiResponse) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 13724, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                // A missing response or missing content leaves the VIP status and the estimate
                // untouched.
                CheckPickupVipResponse response = (httpMapiResponse == null || httpMapiResponse.getContent() == null) ? null : httpMapiResponse.getContent();
                if (response == null) {
                    return false;
                }
                // When isChoosePickUpVip is 1 and the server sent a message, it is shown as a
                // toast; the context is cast to BaseActivity for this.
                if (FlightViewModel.this.mContext != null && response.isChoosePickUpVip == 1 && !StringUtils2.isEmpty(response.pickUpVipChooseText)) {
                    ((BaseActivity) FlightViewModel.this.mContext).showToast(response.pickUpVipChooseText);
                }
                // The status goes to the VIP holder as the raw server value; onTabSelected uses 0
                // for the reset state.
                FlightViewModel.this.pickupVipHolder.setStatus(response.isChoosePickUpVip);
                FlightViewModel.this.requestEstimate();
                return false;
            }

            @Override
            public boolean onError(boolean z, Object obj) {
                return false;
            }
        });
    }

    /**
     * Called by the VIP holder. When the VIP option is enabled, only the price is re-estimated.
     * When it is not enabled and no flight number exists, a dialog asks for one. When a flight
     * number exists, the VIP check runs again with flight time and airport.
     */
    @Override
    public void onConfirm(boolean isEnabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(isEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13716, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isEnabled) {
            requestEstimate();
        } else if (StringUtils2.isEmpty(this.flightHolder.getFlightNum())) {
            DialogParams params = DialogParams.oneTitleTwoBtn(this.mContext.getString(R.string.order_pickup_vip_input_flight_num_tip), this.mContext.getString(R.string.cancel), this.mContext.getString(R.string.order_pickup_vip_goto_input));
            new CommonAlertDialog().show(this.mContext, params, new DialogCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLeftButtonClick(int position) {
                    if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13725, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onLeftButtonClick(position);
                }

                @Override
                public void onRightButtonClick(int position) {
                    if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13726, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Accepting the prompt sets the flag before the flight search opens, so the
                    // next handleFlightResult sends flight details to the VIP check.
                    FlightViewModel.this.vipPromptShown = true;
                    FlightViewModel.this.flightHolder.openFlightSearch();
                    super.onRightButtonClick(position);
                }
            });
        } else {
            checkPickupVip(true);
        }
    }

    /**
     * The order time counts as empty only when a boarding time is needed and orderTime is empty.
     * In flight mode with a flight number the time comes from the flight, so this returns false.
     */
    @Override
    public boolean isOrderTimeEmpty() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13717, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if ((isFlightMode() && StringUtils2.isEmpty(this.flightHolder.getFlightNum())) || !isFlightMode()) {
            return StringUtils2.isEmpty(this.orderTimeManager.orderTime);
        } else {
            return false;
        }
    }

    /**
     * Flight mode means the shared service type equals "7", the value the first tab sets.
     */
    private boolean isFlightMode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13718, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return StringUtils2.isEqual("7", ServiceTypeManager.getInstance().getServiceType());
    }

    /**
     * Adds mode-specific fields to the estimate request. Flight mode sets a time from the flight
     * arrival (if there is one), the start airport code and the VIP choice. The other mode sets
     * only the end picker's airport code.
     */
    @Override
    public void onEstimateReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13719, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFlightMode()) {
            if (!StringUtils2.isEmpty(this.flightHolder.getArrivalTime())) {
                this.estimateRequest.setOrderTime(formatDepartureTime());
            }
            this.estimateRequest.setAirCode(this.startPicker.getCurrentAirport().code);
            this.estimateRequest.setIsPickUpVip(this.pickupVipHolder.isAgreed());
            return;
        }
        this.estimateRequest.setAirCode(this.cityPicker.getAirportInfo().code);
    }

    /**
     * Returns the flight arrival time plus the chosen delay, in epoch milliseconds, as a decimal
     * string. The arrival time is parsed as "yyyy-MM-dd HH:mm" in GMT+8. If parsing fails, the
     * current time is used, because arrivalDate starts as new Date(). For example, with a delay of
     * "15", 900,000 ms are added to the parsed time.
     */
    private String formatDepartureTime() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13720, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date arrivalDate = new Date();
        try {
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            arrivalDate = formatter.parse(this.flightHolder.getArrivalTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(arrivalDate);
        String delayMinutes = this.orderTimeManager.getDelayMinutes();
        // Field 12 is Calendar.MINUTE; an empty delay adds 0, and a non-numeric delay makes
        // Integer.parseInt throw.
        cal.add(12, StringUtils2.isEmpty(delayMinutes) ? 0 : Integer.parseInt(delayMinutes));
        return String.valueOf(cal.getTime().getTime());
    }

    /**
     * Fills the coupon query from the current form state and opens the coupon chooser with request
     * code 30000. The flight fields are read through flightInfo.getValue(), so the flight LiveData
     * needs a value even when no flight was entered.
     */
    @Override
    public void openCouponPage(QueryCouponRequest request, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{request, bundle}, this, changeQuickRedirect, false, 13721, new Class[]{QueryCouponRequest.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        request.setCityId(this.startPointManager.cityInfo.getValue().cityId);
        request.setSlat(this.startPointManager.cityInfo.getValue().cityLat);
        request.setSlng(this.startPointManager.cityInfo.getValue().cityLng);
        request.setServiceId(Integer.valueOf(ServiceTypeManager.getInstance().getServiceType()));
        request.setCarGroupId(this.carGroupManager.selectedCarType.groupId);
        // A flight-based time set below replaces this boarding time, so once a flight is present
        // the arrival plus delay wins.
        if (!StringUtils2.isEmpty(this.orderTimeManager.orderTime)) {
            request.setDepartureTime(Long.parseLong(this.orderTimeManager.orderTime));
        }
        if (!StringUtils2.isEmpty(this.flightHolder.getFlightNum())) {
            request.setDepartureTime(Long.parseLong(formatDepartureTime()));
        }
        request.setFlt(this.flightHolder.flightInfo.getValue().getFlightNum());
        request.setAirCode(this.startPicker.getCurrentAirport().code);
        request.setFlightDate(this.flightHolder.flightInfo.getValue().getArrDateTime());
        String delayMinutes = this.orderTimeManager.getDelayMinutes();
        request.setFlightDelayTime(StringUtils2.isEmpty(delayMinutes) ? null : Integer.valueOf(delayMinutes));
        if (this.passengerManager.passengerLive.getValue() != null) {
            // The "+" is removed from the passenger phone number before it is sent.
            request.setPassengerMobile(this.passengerManager.passengerLive.getValue().phone.replace("+", ""));
        }
        request.setPayerId(this.payManager.orderUserEntry.selectedUser.memberId);
        bundle.putSerializable("queryCouponRequest", request);
        Intent intent = new Intent(this.mContext, ManualChooseCouponActivity.class);
        intent.putExtra("bundleContent", bundle);
        ((Activity) this.mContext).startActivityForResult(intent, 30000);
    }

    /**
     * Adds mode-specific fields to the order before it is submitted. Flight mode records the
     * flight time, delay, number and dates, the start airport and terminal, the VIP choice with
     * its price from the coupon manager, and the departure airport and city. The other mode
     * records the end airport and terminal.
     */
    @Override
    public void onOrderInfoReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13722, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFlightMode()) {
            if (!StringUtils2.isEmpty(this.flightHolder.getFlightNum())) {
                this.orderInfo.setOrderTime(formatDepartureTime());
            }
            this.orderInfo.setFlightDelayTime(this.orderTimeManager.getDelayMinutes());
            this.orderInfo.setFlt(this.flightHolder.getFlightNum());
            this.orderInfo.setFlightDate(this.flightHolder.getArrivalTime());
            this.orderInfo.setStartFlightDate(this.flightHolder.getStartFlightDate());
            this.orderInfo.setAirCode(this.startPicker.getCurrentAirport().code);
            this.orderInfo.setStartTerminalCode(this.startPicker.getCurrentAirport().terminalCode);
            this.orderInfo.setIsPickupVip(this.pickupVipHolder.isAgreed());
            this.orderInfo.setPickupVipMoney(this.couponManager.getPickupVipMoney());
            this.orderInfo.setStartAirCode(this.flightHolder.flightInfo.getValue().getDepAirCode());
            this.orderInfo.setStartCityName(this.flightHolder.flightInfo.getValue().getDepCityName());
            return;
        }
        this.orderInfo.setAirCode(this.cityPicker.getAirportInfo().code);
        this.orderInfo.setEndTerminalCode(this.cityPicker.getAirportInfo().terminalCode);
    }

    /**
     * Selecting the already active tab changes nothing.
     */
    @Override
    public void onTabReselect(int position) {
    }

    /**
     * Releases the view model. The context is cleared first, so callbacks that check for a null
     * context skip their UI work afterwards. Every sub-manager is then unbound.
     */
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13723, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mContext = null;
        this.orderTimeManager.unbind();
        this.startPicker.unbind();
        this.cityPicker.unbind();
        this.passengerManager.unbind();
        this.payManager.unbind();
        this.acceptCooperationManager.unbind();
        this.carGroupManager.unbind();
        this.couponManager.unbind();
        this.driverCallManager.unbind();
        this.submitButton.unbind();
    }
}
