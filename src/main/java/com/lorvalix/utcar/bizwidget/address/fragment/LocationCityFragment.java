/*
 * Shows a header with the device's current city and lets the user tap it to choose that city in
 * SelectCityActivity. After the view exists, onViewCreated reads cityListType and serviceType from
 * the arguments. loadLocation then uses the location cached on PilotApp or requests a new one.
 * locateCity maps city and district to a BaseCityInfo, and showLocationCity posts the header
 * update onto the host BaseActivity's handler. A tap picks a check by cityListType: select
 * directly, select after train or flight station checks, select only where CityLookup.isOpenTCar
 * agrees, or select only where the city is in the service's category, otherwise showing a
 * no-service dialog. Each successful path records a monitor event and hands the city to
 * finishWithCity.
 */
package com.lorvalix.utcar.bizwidget.address.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.utcar.bizwidget.address.activity.SelectCityActivity;

import java.lang.invoke.MethodHandles;

import unnamed.BaseDataManager;
import unnamed.CityAirports;
import unnamed.CityLookup;
import unnamed.TrainStationData;
import unnamed.ClickEventTracker;
import unnamed.CommonAlertDialog;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.LocationCallback;
import unnamed.LocationRequester;
import unnamed.LocationResult;
import unnamed.MonitorManager;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils2;

/**
 * Loads its own location and acts on taps directly; the host activity supplies only arguments and
 * receives the chosen city.
 */
public class LocationCityFragment extends BaseFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    private View headerView;
    /**
     * Cached by getContext; later code reads this field directly, so getContext must have filled
     * it before the posted runnable and the tap handlers run.
     */
    private Context context;
    /**
     * Chooses the branch in the tap handler; it stays 0 when there are no arguments.
     */
    private int cityListType;

    /**
     * Compared against string codes such as "6" and "8"; null when there are no arguments.
     */
    private String serviceType;

    public LocationCityFragment() {
        setContext(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 9413, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated without a parent, so the inflater does not apply the root's layout parameters;
        // the view is kept so the posted runnable can find the city label later.
        headerView = inflater.inflate(R.layout.fragment_location_city_header_layout, null);
        return headerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 9414, new Class[]{View.class, Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Without a bundle, cityListType stays 0 and serviceType stays null, so a tap falls into
        // the switch default and selectCityForService skips its category check.
        Bundle bundle = getArguments();
        if (bundle != null) {
            cityListType = bundle.getInt("cityListType");

            serviceType = bundle.getString("serviceType");
        }
        // Runs in onViewCreated so headerView already exists when the location result is shown.
        loadLocation();
    }

    /**
     * Returns the cached context, filling it from getActivity on the first call where it is null,
     * so later calls return that same object.
     */
    @Override
    public Context getContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9415, new Class[0], Context.class);
        if (result.isSupported) {
            return (Context) result.result;
        }
        if (context == null) {
            context = super.getActivity();
        }
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private void loadLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9416, new Class[0], void.class).isSupported) {
            return;
        }
        // A location already held by the application is used at once; otherwise a request is sent
        // and the header fills in when its result arrives.
        if (PilotApp.getInstance().configHolder != null) {
            LocationResult result = PilotApp.getInstance().configHolder;
            locateCity(result);
        } else {
            LocationRequester.requestLocation(new LocationCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLocationResult(LocationResult result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9425, new Class[]{LocationResult.class}, void.class).isSupported) {
                        return;
                    }
                    // A null result is ignored; failures and cancels are empty callbacks, so the
                    // header keeps its inflated state.
                    if (result != null) {
                        LocationCityFragment.this.locateCity(result);
                    }
                }

                @Override
                public void onLocationFailed() {
                }

                @Override
                public void onLocationCanceled() {
                }
            });
        }
    }

    private void locateCity(LocationResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9417, new Class[]{LocationResult.class}, void.class).isSupported) {
            return;
        }
        // The lookup uses both city and district; a null result makes the posted runnable hide the
        // city label.
        final BaseCityInfo cityInfo = CityLookup.findCityInfo(result.getCity(), result.getDistrict());
        showLocationCity(cityInfo);
    }

    private void showLocationCity(final BaseCityInfo cityInfo) {
        if (PatchProxy.proxy(new Object[]{cityInfo}, this, changeQuickRedirect, false, 9418, new Class[]{BaseCityInfo.class}, void.class).isSupported) {
            return;
        }
        // The update is posted to the activity's handler, and nothing is shown when the context is
        // not a BaseActivity.
        if (this.getContext() instanceof BaseActivity) {
            ((BaseActivity) this.getContext()).handler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9426, new Class[0], void.class).isSupported) {
                        return;
                    }
                    TextView cityNameView = (TextView) LocationCityFragment.this.headerView.findViewById(R.id.location_city_name);
                    if (cityInfo == null) {
                        cityNameView.setVisibility(View.GONE);
                    } else {
                        // The label reads as the location flag string followed by showCityName.
                        String cityName = LocationCityFragment.this.context.getString(R.string.location_city_flag) + cityInfo.showCityName;

                        // These values are computed but not used.
                        cityInfo.cityName.length();
                        cityName.length();
                        LocationCityFragment.this.context.getResources().getDimensionPixelSize(R.dimen.dd_dimen_24px);

                        // Sets the text colour here rather than relying on the layout's colour.
                        cityNameView.setTextColor(LocationCityFragment.this.context.getResources().getColor(R.color.color_333333));
                        cityNameView.setText(cityName);
                        cityNameView.setOnClickListener(new View.OnClickListener() {
                            // Static part of the onClick join point used for click tracking.
                            private static JoinPoint.StaticPart onClickJoinPoint = null;
                            public static ChangeQuickRedirect changeQuickRedirect;

                            static {
                                initJoinPoints();
                            }

                            private static void initJoinPoints() {
                                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9428, new Class[0], void.class).isSupported) {
                                    return;
                                }
                                Factory factory = new Factory("LocationCityFragment.java", MethodHandles.lookup().lookupClass());
                                onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.bizwidget.address.fragment.LocationCityFragment$2$1", "android.view.View", "v", "", "void"), 132);
                            }

                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9427, new Class[]{View.class}, void.class).isSupported) {
                                    return;
                                }
                                JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);

                                try {
                                    if (LocationCityFragment.this.getContext() instanceof SelectCityActivity) {
                                        // Each tap reads the current cityListType. 250 selects
                                        // without checks, 251 and 254 select with station checks,
                                        // 253 needs T-car availability, and any other value,
                                        // including the default 0, uses the service-category
                                        // check. Outside SelectCityActivity the tap does nothing.
                                        switch (LocationCityFragment.this.cityListType) {
                                            case 250:
                                                LocationCityFragment.this.selectCity(cityInfo, false);
                                                break;
                                            case 251:
                                            case 254:
                                                LocationCityFragment.this.selectCity(cityInfo, true);
                                                break;
                                            case 253:
                                                LocationCityFragment.this.selectCityIfSupported(cityInfo);
                                                break;
                                            default:
                                                LocationCityFragment.this.selectCityForService(cityInfo);
                                        }
                                    }
                                } finally {
                                    // Click tracking runs in finally, so it happens whichever
                                    // branch ran.
                                    ClickEventTracker.getInstance().trackClick(joinPoint);
                                }
                            }
                        });
                    }
                }
            });
        }

    }

    /**
     * With isCheck set, serviceType "6" needs a train station and "8" needs a flight station. For
     * example, serviceType "6" with a city that has no train stations shows the tip and returns
     * without selecting. Other service types, or isCheck false, go straight to selection.
     */
    private void selectCity(BaseCityInfo cityInfo, boolean isCheck) {
        if (PatchProxy.proxy(new Object[]{cityInfo, new Byte(isCheck ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9419, new Class[]{BaseCityInfo.class, boolean.class}, void.class).isSupported) {
            return;
        }
        if (isCheck) {
            if (StringUtils2.isEqual(serviceType, "6")
                    && cityInfo != null && !hasTrainStation(cityInfo.cityId)) {

                showErrorTip(getString(R.string.train_station_down_tip));
                return;
            }
            if (StringUtils2.isEqual(serviceType, "8")
                    && cityInfo != null && !hasFlightStation(cityInfo.cityId)) {

                showErrorTip(getString(R.string.send_flight_down_tip));
                return;
            }
        }
        // The event name is "XZCS_dqcs_" plus the city name, and it is recorded before the
        // activity finishes with the chosen city.
        MonitorManager.getInstance().recordSimpleEvent(context, "XZCS_dqcs_" + cityInfo.cityName);
        ((SelectCityActivity) getContext()).finishWithCity(cityInfo);
    }

    /**
     * Returns true only when data exists for the parsed id, its cityId matches that id, and it
     * lists at least one station. An empty id returns false before any parsing.
     */
    private boolean hasTrainStation(String sourceCityId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sourceCityId}, this, changeQuickRedirect, false, 9420, new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(sourceCityId)) {
            return false;
        } else {
            TrainStationData cityBrandInfo = BaseDataManager.getInstance().getBrandInfo(Integer.parseInt(sourceCityId));
            if (cityBrandInfo != null
                    && cityBrandInfo.cityId == Integer.parseInt(sourceCityId)
                    && cityBrandInfo.trainStations != null && cityBrandInfo.trainStations.length > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Works like hasTrainStation but reads airports from the record: it needs a matching cityId
     * and at least one airport, and an empty id returns false.
     */
    private boolean hasFlightStation(String sourceCityId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sourceCityId}, this, changeQuickRedirect, false, 9421, new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(sourceCityId)) {
            return false;
        } else {
            CityAirports cityAirports = BaseDataManager.getInstance().getCarModel(Integer.parseInt(sourceCityId));
            if (cityAirports != null
                    && cityAirports.cityId == Integer.parseInt(sourceCityId)
                    && cityAirports.airports != null && cityAirports.airports.length > 0) {
                return true;
            }
        }
        return false;
    }

    private void selectCityIfSupported(BaseCityInfo cityInfo) {
        if (PatchProxy.proxy(new Object[]{cityInfo}, this, changeQuickRedirect, false, 9422, new Class[]{BaseCityInfo.class}, void.class).isSupported) {
            return;
        }
        // A city where CityLookup.isOpenTCar is false gets an error tip and stays unselected.
        if (!CityLookup.isOpenTCar(cityInfo.cityId)) {
            showErrorTip(getString(R.string.city_notsupport_tcar));
        } else {
            MonitorManager.getInstance().recordSimpleEvent(context, "XZCS_dqcs_" + cityInfo.cityName);
            ((SelectCityActivity) getContext()).finishWithCity(cityInfo);
        }
    }

    private void selectCityForService(BaseCityInfo cityInfo) {
        if (PatchProxy.proxy(new Object[]{cityInfo}, this, changeQuickRedirect, false, 9423, new Class[]{BaseCityInfo.class}, void.class).isSupported) {
            return;
        }
        // An empty serviceType skips the category check and selects the city directly; otherwise
        // the city must be in that service's category, or the no-service dialog appears.
        if (!StringUtils2.isEmpty(serviceType) && !CityLookup.isCityInCategory(cityInfo.cityId, serviceType)) {
            showNoServiceDialog();
        } else {
            MonitorManager.getInstance().recordSimpleEvent(context, "XZCS_dqcs_" + cityInfo.cityName);
            ((SelectCityActivity) getContext()).finishWithCity(cityInfo);
        }
    }

    private void showNoServiceDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9424, new Class[0], void.class).isSupported) {
            return;
        }
        DialogParams params = null;
        String message = "";

        // Picks the message by serviceType; a value not listed here leaves the message empty, and
        // the dialog is still shown.
        if ("14".equals(serviceType)) {
            message = getString(R.string.ucar_oncall_noservice);
        } else if ("13".equals(serviceType)) {
            message = getString(R.string.ucar_bookcar_noservice);
        } else if ("15".equals(serviceType)) {
            message = getString(R.string.ucar_bookcar_multi_noservice);
        } else if ("7".equals(serviceType)) {
            message = getString(R.string.ucar_pickup_flight_noservice);
        } else if ("8".equals(serviceType)) {
            message = getString(R.string.ucar_send_flight_noservice);
        } else if ("-1".equals(serviceType)) {
            message = getString(R.string.ucar_hire_car_noservice);
        } else if ("5".equals(serviceType)) {
            message = getString(R.string.ucar_pickup_train_noservice);
        } else if ("6".equals(serviceType)) {
            message = getString(R.string.ucar_send_train_noservice);
        }

        // Uses a single-button dialog, so the user can only acknowledge it.
        params = DialogParams.oneTitleOneBtn(message, getString(R.string.action_iknow));

        CommonAlertDialog dialog = new CommonAlertDialog();
        // Both callbacks are empty: the dialog only informs, and the user stays on the city list.
        dialog.show(getActivity(), params, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int checkedId) {
            }

            @Override
            public void onRightButtonClick(int checkedId) {
            }
        });
    }

}
