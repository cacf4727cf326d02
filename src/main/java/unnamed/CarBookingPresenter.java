/*
 * Runs the car-hire booking screen on top of CarBookController. It reads the order from the launch
 * bundle, checks the start city, asks HirePackageManager for that city's packages, and once they
 * arrive loads car groups and requests a price estimate. The package manager answers through the
 * PackageCallback methods, which either request an estimate or reset the start point and show a
 * no-service dialog. Start and destination picks come back through onActivityResult and either
 * reload packages or request the estimate again. The service type lives in the ServiceTypeManager
 * singleton: "-1" while the city is unusable, "12" once it passes, and blank after unbind.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.businesscomponent.biz.mode.RouteInfo;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.ucar.mvvmtest.model.EstimateRequest;
import com.lorvalix.utcar.ucar.book.response.RentCarPackage;

/**
 * @Description 租车下单
 */
public class CarBookingPresenter extends CarBookController implements HirePackageManager.PackageCallback {

    public HirePackageManager packagePresenter;
    private AlertDialog noServiceDialog;

    public CarBookingPresenter(Context context) {
        super(context);

        // The listener is set here, before initFromBundle calls loadPackages, so package results
        // are reported to this presenter's callbacks.
        packagePresenter = new HirePackageManager(mContext);
        packagePresenter.setListener(this);

        // onActivityResult casts endPointManager to CityPickPresenter for destination picks, so
        // this assignment must keep that type.
        endPointManager = new CityPickPresenter(mContext);
    }

    /**
     * A null bundle does nothing, and so does a call after unbind has cleared the context. The
     * sub-managers are set up and the passenger filled before the city check, so they are ready
     * even when the check fails.
     */
    public void initFromBundle(Bundle extras) {
        if (extras == null || mContext == null) {
            return;
        }

        orderInfo = (UCarOrderInfo) extras.getSerializable("city_info");
        // The type starts at "-1", and validateStartCity moves it to "12" only when the city
        // passes.
        ServiceTypeManager.getInstance().setServiceType("-1");

        orderTimeManager.init();
        toastMessage.setValue(mContext.getString(R.string.hire_car));
        payManager.loadAccounts(extras);
        submitButton.setEnable(false);
        submitButton.setTip(mContext.getString(R.string.book_car));

        fillPassengerFromAccount();

        // A failed check stops the method before initLocationInfo, so no locations are set and no
        // packages are requested.
        if (!validateStartCity()) {
            return;
        }

        initLocationInfo();
        if (startPointManager.cityInfo.getValue() != null) {
            // The answer arrives through onPackagesLoaded or onPackagesEmpty.
            packagePresenter.loadPackages(startPointManager.cityInfo.getValue().cityId);
        }

    }

    private boolean validateStartCity() {
        // 校验城市：只有 11、12 类城市可用，其余城市重置状态并给出提示
        String startCityId = orderInfo.startCityId;
        if (!CityLookup.isCityInCategory(startCityId, "11") && !CityLookup.isCityInCategory(startCityId, "12")) {
            ServiceTypeManager.getInstance().setServiceType("-1");
            // A placeholder package with id -1 is set as the selection whenever the city fails the
            // check.
            RentCarPackage carPackage = new RentCarPackage();
            carPackage.setId(-1);
            packagePresenter.setSelectedPackage(carPackage);
            startPointManager.reset();
            couponManager.setNetworkState(false);
            // A start city id that StringUtils2 treats as empty fails the check silently, with no
            // dialog.
            if (!StringUtils2.isEmpty(startCityId)) {
                showKnowDialog();
            }
            return false;
        } else {
            ServiceTypeManager.getInstance().setServiceType("12");
        }
        return true;
    }

    /**
     * 行车路线耗时测算
     */
    @Override
    public void planRouteEstimate() {
        // 目的地经纬度
        double destinationLat = endPointManager.cityInfo.getValue().cityLat;
        double destinationLng = endPointManager.cityInfo.getValue().cityLng;

        // 出发地经纬度
        final double startLat = Double.parseDouble(startPointManager.location.getValue().lat);
        final double startLng = Double.parseDouble(startPointManager.location.getValue().lng);
        final EstimateRequest request = estimateRequest;

        try {
            DrivingRouteHelper.drivingRoute(startLat, startLng, destinationLat, destinationLng, new DrivingRouteHelper.RouteCallback() {
                @Override
                public void onRouteResult(RouteInfo routeInfo) {
                    // The start coordinates and the request are the ones captured when the search
                    // began, not those at the time the result arrives.
                    fillEstimateRequest(routeInfo, request, startLat, startLng, destinationLat, destinationLng);
                }
            });
        } catch (Exception e) {
            // If starting the route search throws, submit is disabled, the coupon content is
            // hidden and the cooperation status is set with the current checkbox value. After
            // unbind, when the context is null, nothing is touched.
            if (mContext == null) {
                return;
            }
            submitButton.setEnable(false);
            couponManager.contentVisible.setValue(false);
            acceptCooperationManager.setStatus(true, acceptCooperationManager.indicatorChecked.getValue());
            e.printStackTrace();
        }
    }

    /**
     * A missing start location, start city or destination city, or one with an empty name or id,
     * blocks input. No destination location is needed.
     */
    @Override
    public boolean isInputComplete() {
        if (isOrderTimeEmpty()) {
            return false;
        }
        if (startPointManager.location.getValue() == null
                || StringUtils2.isEmpty(startPointManager.location.getValue().name)) {
            return false;
        }
        if (startPointManager.cityInfo.getValue() == null
                || StringUtils2.isEmpty(startPointManager.cityInfo.getValue().cityId)) {
            return false;
        }
        if (endPointManager.cityInfo.getValue() == null
                || StringUtils2.isEmpty(endPointManager.cityInfo.getValue().cityId)) {
            return false;
        }
        return true;
    }

    @Override
    public void onOrderInfoReady() {
        // 记录目的地
        if (endPointManager.cityInfo.getValue() != null) {
            // The destination city id and coordinates are copied into orderInfo only when a
            // destination city is set. Otherwise the previous end fields stay as they were.
            orderInfo.endCityId = endPointManager.cityInfo.getValue().cityId;
        }
        if (endPointManager.cityInfo.getValue() != null) {
            // Coordinates are stored as text, so a latitude of 39.9 becomes "39.9".
            orderInfo.endlatitude = String.valueOf(endPointManager.cityInfo.getValue().cityLat);
            orderInfo.endlongitude = String.valueOf(endPointManager.cityInfo.getValue().cityLng);
        }
    }

    /**
     * No hire-specific field is added to the estimate request.
     */
    @Override
    public void onEstimateReady() {

    }

    // 选择套餐后，查询价格
    @Override
    public void onPackageSelected() {
        requestEstimate();
    }

    private void showKnowDialog() {
        if (mContext == null) {
            return;
        }
        DialogParams params = DialogParams.oneTitleOneBtn(mContext.getString(R.string.ucar_hire_car_noservice), mContext.getString(R.string.action_iknow));
        // The dialog is built once and then reused. Later calls show it again only when it is not
        // already showing, so repeated failures do not stack dialogs. Both button handlers are
        // empty.
        if (noServiceDialog == null) {
            noServiceDialog = new CommonAlertDialog().show(mContext, params, new DialogCallback() {
                @Override
                public void onLeftButtonClick(int requestCode) {

                }

                @Override
                public void onRightButtonClick(int requestCode) {

                }
            });
        } else if (!noServiceDialog.isShowing()) {
            noServiceDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For a start-point pick in a new city, the city and location are set and packages are
        // reloaded, and the estimate then follows from onPackagesLoaded. For the same city,
        // packages are reloaded only if the service type is still "-1" from a failed check, and
        // the estimate is requested at once.
        if (resultCode == Activity.RESULT_OK && requestCode == 10160) {// s1 出发地
            BaseCityInfo selectedCity = (BaseCityInfo) data.getSerializableExtra("city_info");
            NormalLocation location = (NormalLocation) data.getSerializableExtra("location_select");

            // startPointManager.cityInfo must hold a value here, because its cityId is read
            // without a null check.
            if (!StringUtils2.isEqual(startPointManager.cityInfo.getValue().cityId, selectedCity.cityId)) {
                startPointManager.setCityAndLocation(selectedCity, location);
                packagePresenter.loadPackages(selectedCity.cityId);
            } else {
                if ("-1".equals(ServiceTypeManager.getInstance().getServiceType())) {
                    packagePresenter.loadPackages(selectedCity.cityId);
                }
                startPointManager.setCityAndLocation(selectedCity, location);
                requestEstimate();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10172) {// s2 目的地
            BaseCityInfo selectedCity = (BaseCityInfo) data.getSerializableExtra("select_city");
            // Only the city is taken from a destination pick, and the estimate is then requested
            // for it.
            if (selectedCity == null) {
                return;
            }
            ((CityPickPresenter) endPointManager).setSelectedCity(selectedCity);
            requestEstimate();
        } else {
            // Any other request code, or a result that is not RESULT_OK, goes to the base handler.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPackagesLoaded() {
        // Car groups are loaded for the start city whose packages just arrived. Coupons are then
        // allowed onto the network and the estimate is requested.
        carGroupManager.loadCarGroups(startPointManager.cityInfo.getValue().cityId);
        couponManager.setNetworkState(true);
        requestEstimate();
    }

    @Override
    public void onPackagesEmpty() {
        // A city with no packages is handled like an unsupported one: the start point is reset,
        // coupons go offline and the no-service dialog is shown.
        startPointManager.reset();
        couponManager.setNetworkState(false);
        showKnowDialog();
    }

    public void unbind() {
        // The context is cleared first, so later calls to initFromBundle and showKnowDialog, or
        // the route-failure path, return early. The service type is blanked so the singleton does
        // not keep this screen's value.
        mContext = null;
        ServiceTypeManager.getInstance().setServiceType("");
        packagePresenter.unbind();
        orderTimeManager.unbind();
        startPointManager.unbind();
        endPointManager.unbind();
        passengerManager.unbind();
        payManager.unbind();
        acceptCooperationManager.unbind();
        carGroupManager.unbind();
        couponManager.unbind();
        driverCallManager.unbind();
        submitButton.unbind();
    }
}
