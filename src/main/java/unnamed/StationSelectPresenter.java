/*
 * Drives a booking screen with two train station tabs, switching the service type kept by
 * ServiceTypeManager between "5" for tab 0 and "6" for tab 1, and coordinating a start station
 * model and an end station picker model held in the inherited start and end point fields. The
 * constructor builds the tab titles and both helpers; loadArguments then reads the order from a
 * Bundle, resets the managers and seeds both helpers through onDestroyHook. Tab switches, results
 * from the city and location pickers, helper callbacks and date picks lead to reloading car
 * groups, resetting coupons or requesting a new estimate, and unbind clears the context and
 * releases the managers.
 */
package unnamed;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.databinding.BindingAdapter;
import android.os.Bundle;

import com.flyco.tablayout.CommonTabLayout;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.utcar.ucar.book.activity.ManualChooseCouponActivity;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.ucar.book.request.QueryCouponRequest;

import java.util.ArrayList;
import java.util.Date;

public class StationSelectPresenter
        extends CarBookController
        implements TabSelectListener,
        TrainStationPickerViewModel.TrainStationListener,
        TrainStationViewModel.OnCityChangedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Same object as endPointManager, kept under its concrete type so picker-specific methods can
     * be called without a cast; startStationHelper mirrors startPointManager the same way.
     */
    public TrainStationPickerViewModel endStationHelper;
    public TrainStationViewModel startStationHelper;
    /**
     * 30 × 60 × 1000 = 1,800,000 ms, the window onDateSelected uses to decide whether to ask for a
     * recommended station.
     */
    private final int refreshIntervalMs = 30 * 60 * 1000;
    /**
     * Tab items in the ArrayList form that setTabTitles accepts for the title binding attribute.
     */
    public MutableLiveData<ArrayList<PlainTabItemAlt>> tabList = new MutableLiveData<>();

    public StationSelectPresenter(Context context) {
        super(context);
        // onTabSelect reads the tab index, so this order must match it: arrive first (index 0),
        // then sent (index 1).
        ArrayList<PlainTabItemAlt> tabs = new ArrayList<>();
        PlainTabItemAlt tab1 = new PlainTabItemAlt(this.mContext.getString(R.string.arrive_train_station_server));
        PlainTabItemAlt tab2 = new PlainTabItemAlt(this.mContext.getString(R.string.sent_train_station_server));
        tabs.add(tab1);
        tabs.add(tab2);
        this.tabList.setValue(tabs);
        // Each helper is created once and stored under both the inherited manager field and the
        // typed field, and the presenter registers itself as their listener so their callbacks
        // reach this class.
        this.startPointManager = new TrainStationViewModel(this.mContext);
        this.startStationHelper = (TrainStationViewModel) this.startPointManager;
        this.startStationHelper.setListener(this);
        this.endPointManager = new TrainStationPickerViewModel(this.mContext);
        this.endStationHelper = (TrainStationPickerViewModel) this.endPointManager;
        this.endStationHelper.setListener(this);
    }

    /**
     * Data binding calls this for the title attribute; a null list, as before tabList has a value,
     * is ignored and the layout keeps its tabs.
     */
    @BindingAdapter(value = {"title"})
    public static void setTabTitles(CommonTabLayout commonTabLayout, ArrayList<PlainTabItemAlt> arrayList) {
        if (PatchProxy.proxy(new Object[]{commonTabLayout, arrayList}, null, changeQuickRedirect, true, 13756, new Class[]{CommonTabLayout.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        if (arrayList != null) {
            commonTabLayout.b((ArrayList) arrayList);
        }
    }

    /**
     * Hands the presenter, which implements TabSelectListener, to the tab layout for the tabSelect
     * attribute.
     */
    @BindingAdapter(value = {"tabSelect"})
    public static void setTabSelect(CommonTabLayout commonTabLayout, StationSelectPresenter stationSelectPresenter) {
        if (PatchProxy.proxy(new Object[]{commonTabLayout, stationSelectPresenter}, null, changeQuickRedirect, true, 13757, new Class[]{CommonTabLayout.class, StationSelectPresenter.class}, Void.TYPE).isSupported) {
            return;
        }
        commonTabLayout.a(stationSelectPresenter);
    }

    @Override
    public void initLocationInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13755, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Syncs the start helper's coordinates and then points the end picker at its own pickup
        // city, which onDestroyHook sets during loadArguments before this is called.
        this.startStationHelper.syncLatLng();
        this.endStationHelper.setCity(this.endStationHelper.getPickupCity());
        this.endStationHelper.setExtraFlag(true);
    }

    public void loadArguments(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 13753, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null bundle or a context already cleared by unbind makes the load a no-op.
        if (bundle == null || this.mContext == null) {
            return;
        }
        // Every load starts on service type "5", matching tab 0.
        ServiceTypeManager.getInstance().setServiceType("5");
        // The order read under city_info feeds onDestroyHook and checkServiceType below, both of
        // which read its fields, so it is assigned first.
        this.orderInfo = (UCarOrderInfo) bundle.getSerializable("city_info");
        this.orderTimeManager.init();
        this.endStationHelper.resetState();
        // Called here to copy orderInfo's start city, end city and start point into both helpers;
        // it must follow the orderInfo assignment above.
        this.onDestroyHook();
        this.payManager.loadAccounts(bundle);
        this.submitButton.setEnable(false);
        this.submitButton.setTip(this.mContext.getString(R.string.book_car));
        this.fillPassengerFromAccount();
        // Location setup and car group loading run only if checkServiceType accepts the start
        // city; otherwise the screen stays with submit disabled.
        if (this.checkServiceType(this.orderInfo.startCityId)) {
            this.initLocationInfo();
            this.carGroupManager.loadCarGroups(this.orderInfo.startCityId);
        }
    }

    @Override
    public void onActivityResult(int n, int n2, Intent intent) {
        if (PatchProxy.proxy(new Object[]{n, n2, intent}, this, changeQuickRedirect, false, 13762, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only results with code -1, Activity.RESULT_OK, for the four request codes checked here
        // are handled; anything else goes to the superclass. For this code, under service "6" the
        // chosen city is stored on the start helper, otherwise the station selector opens for it.
        if (n2 == -1 && n == 10171) {
            BaseCityInfo baseCityInfo = (BaseCityInfo) intent.getSerializableExtra("select_city");
            if (baseCityInfo == null) {
                return;
            }
            if (StringUtils2.isEqual("6", ServiceTypeManager.getInstance().getServiceType())) {
                this.startStationHelper.setCityInfo(baseCityInfo);
                return;
            }
            this.startStationHelper.openTrainStationSelector(baseCityInfo);
            return;
        }
        if (n2 == -1 && n == 10160) {
            BaseCityInfo baseCityInfo = (BaseCityInfo) intent.getSerializableExtra("city_info");
            NormalLocation normalLocation = (NormalLocation) intent.getSerializableExtra("location_select");
            // When the returned city differs from the start helper's up city, the end picker, car
            // groups and coupons follow the new city; in either case the location is applied and
            // an estimate requested.
            if (!StringUtils2.isEqual(this.startStationHelper.getUpCityInfo().cityId, baseCityInfo.cityId)) {
                this.endStationHelper.setCity(baseCityInfo);
                this.carGroupManager.loadCarGroups(baseCityInfo.cityId);
                this.couponManager.init();
            }
            this.startStationHelper.updateLocation(baseCityInfo, normalLocation);
            this.endStationHelper.updateTip();
            this.requestEstimate();
            return;
        }
        if (n2 == -1 && n == 10176) {
            BaseCityInfo baseCityInfo = (BaseCityInfo) intent.getSerializableExtra("select_city");
            if (baseCityInfo == null) {
                return;
            }
            // Under service "6" a city the end picker reports as not serviceable only shows the
            // down tip and is not stored; a serviceable city clears the tip and becomes the pickup
            // city. Other service types set the city directly.
            if (StringUtils2.isEqual("6", ServiceTypeManager.getInstance().getServiceType())) {
                if (!this.endStationHelper.isCityServiceable(baseCityInfo.cityId)) {
                    this.endStationHelper.setTip(this.mContext.getResources().getString(R.string.train_station_down_tip));
                    return;
                }
                this.endStationHelper.setTip("");
                this.endStationHelper.setPickupCity(baseCityInfo);
                return;
            }
            this.endStationHelper.setCity(baseCityInfo);
            return;
        }
        if (n2 == -1 && n == 10161) {
            BaseCityInfo baseCityInfo = (BaseCityInfo) intent.getSerializableExtra("city_info");
            NormalLocation normalLocation = (NormalLocation) intent.getSerializableExtra("location_select");
            // The end picker takes both city and location in one call before the estimate is
            // requested.
            this.endStationHelper.updateCityAndLocation(baseCityInfo, normalLocation);
            this.requestEstimate();
            return;
        }
        super.onActivityResult(n, n2, intent);
    }

    @Override
    public void onCityChanged(boolean bl, BaseCityInfo baseCityInfo) {
        if (PatchProxy.proxy(new Object[]{new Byte(bl ? (byte) 1 : (byte) 0), baseCityInfo}, this, changeQuickRedirect, false, 13760, new Class[]{Boolean.TYPE, BaseCityInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // When bl is true the end picker, car groups and coupons follow the new city and no
        // estimate is requested; when false only an estimate is requested.
        if (bl) {
            this.endStationHelper.setCity(baseCityInfo);
            this.carGroupManager.loadCarGroups(baseCityInfo.cityId);
            this.couponManager.init();
            return;
        }
        this.requestEstimate();
    }

    @Override
    public void onDateSelected(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 13759, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (StringUtils2.isEqual(ServiceTypeManager.getInstance().getServiceType(), "5")) {
            if (object instanceof Date) {
                Date date = (Date) object;
                Date date2 = new Date();
                // Under "5" a recommended station is requested instead of an estimate when the
                // picked time is at most 30 minutes ahead, or already past since the difference is
                // then negative, no station name is set yet and the start city is in the category
                // for the current service. E.g. now plus 20 minutes gives 1,200,000, which is not
                // above 1,800,000. A non-Date object under "5" does nothing.
                if (date.getTime() - date2.getTime() <= (long) this.refreshIntervalMs && StringUtils2.isEmpty(this.startStationHelper.getTrainStationName()) && CityLookup.isCityInCategory(this.startStationHelper.getStartCityInfo().cityId, ServiceTypeManager.getInstance().getServiceType())) {
                    this.startStationHelper.requestRecommendedStation();
                    return;
                }
                this.requestEstimate();
            }
            return;
        }
        this.requestEstimate();
    }

    @Override
    public void onDestroyHook() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13754, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BaseCityInfo baseCityInfo = new BaseCityInfo(CityLookup.getCityEntry(this.orderInfo.startCityId));
        // An empty endCityId makes the end city an ObjectUtils.clone of the start city instead of
        // a lookup.
        BaseCityInfo baseCityInfo2 = StringUtils2.isEmpty(this.orderInfo.endCityId) ? (BaseCityInfo) ObjectUtils.clone(baseCityInfo) : new BaseCityInfo(CityLookup.getCityEntry(this.orderInfo.endCityId));
        // The start point is built from orderInfo's start name, address, latitude and longitude.
        NormalLocation normalLocation = new NormalLocation();
        normalLocation.name = this.orderInfo.startpoint;
        normalLocation.address = this.orderInfo.startPositionDetail;
        normalLocation.lat = this.orderInfo.startlatitude;
        normalLocation.lng = this.orderInfo.startlongitude;
        this.startStationHelper.setStartInfo(baseCityInfo, normalLocation);
        this.endStationHelper.setPickupCity(baseCityInfo2);
    }

    @Override
    public void onEstimateReady() {
    }

    @Override
    public void onOrderInfoReady() {
    }

    @Override
    public void onTabReselect(int n) {
    }

    @Override
    public void onTabSelect(int n) {
        if (PatchProxy.proxy(new Object[]{n}, this, changeQuickRedirect, false, 13758, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The order time is reset on every tab select before the service type changes.
        this.orderTimeManager.init();
        // tab 0 is the station pick-up service ("5"), tab 1 the station drop-off service ("6")
        if (n == 0) {
            ServiceTypeManager.getInstance().setServiceType("5");
            // The end picker's extra flag is true for service "5" and false for "6".
            this.endPointManager.setExtraFlag(true);
            // Tab 0 checks the start city and tab 1 the up city; if checkServiceType rejects it,
            // the method returns before the helpers, coupons and submit button are refreshed.
            if (this.checkServiceType(this.startStationHelper.getStartCityInfo().cityId)) {
                this.carGroupManager.loadCarGroups(this.startStationHelper.getStartCityInfo().cityId);
            } else {
                return;
            }
        } else {
            ServiceTypeManager.getInstance().setServiceType("6");
            this.endPointManager.setExtraFlag(false);
            if (this.checkServiceType(this.startStationHelper.getUpCityInfo().cityId)) {
                this.carGroupManager.loadCarGroups(this.startStationHelper.getUpCityInfo().cityId);
            } else {
                return;
            }
        }
        // After a successful switch both helpers refresh their display, coupons reset and submit
        // is disabled again.
        this.startStationHelper.refreshDisplay();
        this.endStationHelper.refreshCityTip();
        this.endStationHelper.updateTip();
        this.couponManager.init();
        this.submitButton.setEnable(false);
    }

    @Override
    public void onTrainStationSelected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13761, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.requestEstimate();
    }

    @Override
    public void openCouponPage(QueryCouponRequest queryCouponRequest, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{queryCouponRequest, bundle}, this, changeQuickRedirect, false, 13763, new Class[]{QueryCouponRequest.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // City and coordinates come from the start city under "5" and the up city under "6", each
        // with its own event record; for any other type they stay as the caller set them and no
        // event is recorded.
        if (ServiceTypeManager.getInstance().getServiceType().equals("5")) {
            queryCouponRequest.setCityId(this.startStationHelper.getStartCityInfo().cityId);
            queryCouponRequest.setSlat(this.startStationHelper.getStartCityInfo().cityLat);
            queryCouponRequest.setSlng(this.startStationHelper.getStartCityInfo().cityLng);
            MonitorManager.getInstance().recordEventValue(this.mContext, "XQ_jz_ghdjq_click", "\u63a5\u7ad9-\u66f4\u6362\u4ee3\u91d1\u5238\uff0c\u70b9\u51fb\u57cb\u70b9");
        } else if (ServiceTypeManager.getInstance().getServiceType().equals("6")) {
            queryCouponRequest.setCityId(this.startStationHelper.getUpCityInfo().cityId);
            queryCouponRequest.setSlat(this.startStationHelper.getUpCityInfo().cityLat);
            queryCouponRequest.setSlng(this.startStationHelper.getUpCityInfo().cityLng);
            MonitorManager.getInstance().recordEventValue(this.mContext, "XQ_sz_ghdjq_click", "\u9001\u7ad9-\u66f4\u6362\u4ee3\u91d1\u5238\uff0c\u70b9\u51fb\u57cb\u70b9");
        }
        // The service type string is parsed as an integer, so "5" becomes 5; a non-numeric type
        // would throw NumberFormatException.
        queryCouponRequest.setServiceId(Integer.valueOf(ServiceTypeManager.getInstance().getServiceType()));
        queryCouponRequest.setCarGroupId(this.carGroupManager.selectedCarType.groupId);
        if (!StringUtils2.isEmpty(this.orderTimeManager.orderTime)) {
            // Set only when orderTime is non-empty, and it must then be a decimal long string or
            // parseLong throws.
            queryCouponRequest.setDepartureTime(Long.parseLong(this.orderTimeManager.orderTime));
        }
        if (this.passengerManager.passengerLive.getValue() != null) {
            // Every "+" is stripped from the phone, so "+123" is sent as "123".
            queryCouponRequest.setPassengerMobile(this.passengerManager.passengerLive.getValue().phone.replace("+", ""));
        }
        queryCouponRequest.setPayerId(this.payManager.orderUserEntry.selectedUser.memberId);
        bundle.putSerializable("queryCouponRequest", queryCouponRequest);
        // The coupon page is launched from mContext cast to Activity with request code 30000, none
        // of the four codes that onActivityResult here handles itself.
        Intent intent = new Intent(this.mContext, ManualChooseCouponActivity.class);
        intent.putExtra("bundleContent", bundle);
        ((Activity) this.mContext).startActivityForResult(intent, 30000);
    }

    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13764, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The context is cleared first; loadArguments returns early once it is null.
        this.mContext = null;
        this.orderTimeManager.unbind();
        this.startStationHelper.unbind();
        this.endStationHelper.unbind();
        this.passengerManager.unbind();
        this.payManager.unbind();
        this.acceptCooperationManager.unbind();
        this.carGroupManager.unbind();
        this.couponManager.unbind();
        this.driverCallManager.unbind();
        this.submitButton.unbind();
    }
}
