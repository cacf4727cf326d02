/*
 * Backs an abstract car-booking screen by holding one view model or controller per input (pickup,
 * drop-off, time, passenger, paying account, car group, price estimate and coupon, cooperation,
 * driver call, submit button) and wiring itself as listener to five of them. Any input change,
 * coupon result or resume calls requestEstimate, which builds an EstimateRequest, calls the
 * onEstimateReady hook, plans a driving route and hands the filled request to
 * couponManager.loadEstimate; estimate content coming back enables the submit button. A book click
 * goes through an audit dialog, company options and an out-of-city confirmation before submitOrder
 * copies every input into the shared orderInfo and sends it. Success opens the dispatch screen,
 * while failure codes lead to a dialog, a driver-group choice or a fresh estimate. Most methods
 * first ask PatchProxy.proxy and return its result instead of running their body when it reports
 * isSupported.
 */
package unnamed;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.Account;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.businesscomponent.biz.mode.PassengerEntry;
import com.lorvalix.businesscomponent.biz.mode.PreFeeEntry;
import com.lorvalix.businesscomponent.biz.mode.RouteInfo;
import com.lorvalix.businesscomponent.biz.szmapserver.SZZCMapLBSService;
import com.lorvalix.utcar.ucar.book.activity.EstimateFeeDetailActivity;
import com.lorvalix.utcar.ucar.book.activity.ManualChooseCouponActivity;
import com.lorvalix.utcar.ucar.book.companyoptions.mode.CompanyConfig;
import com.lorvalix.utcar.ucar.book.enumeration.CouponType;
import com.lorvalix.utcar.ucar.book.fragment.CompanyOptionsFragment;
import com.lorvalix.utcar.ucar.book.fragment.StopServiceDialogFragment;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.ucar.book.request.QueryCouponRequest;
import com.lorvalix.utcar.ucar.drivergroup.fragment.DriverGroupFragment;
import com.lorvalix.utcar.ucar.drivergroup.mapi.DriverGroupResponse;
import com.lorvalix.utcar.ucar.drivergroup.mode.DriverGroup;
import com.lorvalix.utcar.ucar.mvvmtest.model.DriverGroupRequest;
import com.lorvalix.utcar.ucar.mvvmtest.model.EstimateRequest;
import com.lorvalix.utcar.ucar.rollorder.activity.DispatchActivity;
import com.lorvalix.utcar.ucar.rollorder.model.CreateOrderResponseModel;
import com.lorvalix.utcar.usercenter.company.activity.EntUseCarActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Controller of book-car activity.
 */
public abstract class CarBookController implements ChooseBoardingTimeViewModel.DateSelectedListener,
        CarGroupViewModel.GroupSelectedListener,
        EstimatePriceViewModel.EstimateCallback,
        CompanyAccountController.AccountCallback,
        BookButtonViewModel.BookListener {

    /**
     * Passed to every PatchProxy.proxy call made by this class's own methods; when the proxy
     * reports isSupported, the method returns the proxied result and skips its body. Each
     * anonymous class below declares its own field of the same name, which shadows this one inside
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Cast to BaseActivity, Activity and AndroidContextProvider in different paths, so those paths
     * need a context that is all three; several methods return early when it is null.
     */
    public Context mContext;

    /**
     * Its indicatorChecked value goes into both the estimate request and the order, and its
     * enabled state is set from each estimate's content.
     */
    public UPlusViewModel acceptCooperationManager;

    /**
     * Pickup input; its cityInfo and location LiveData feed the estimate, the coupon query, the
     * order and the submit report.
     */
    public UpAddressViewModel startPointManager;

    /**
     * Drop-off input; isInputComplete needs both its city id and location name before any estimate
     * is sent.
     */
    public StartLocationViewModel endPointManager;

    /**
     * selectedCarType.groupId supplies the car type ids for the estimate, the coupon query and the
     * order.
     */
    public CarGroupViewModel carGroupManager;

    /**
     * orderTime is a string; empty means input is incomplete, and openCouponPage parses it as a
     * long.
     */
    public ChooseBoardingTimeViewModel orderTimeManager;

    /**
     * passengerLive may hold null, and every reader here checks for that before using the
     * passenger.
     */
    public PassengerSelectionController passengerManager;

    /**
     * Holds the coupon choice and the last estimate result (feeEntry, currentContent,
     * estimateDistance, planTime, estimateSecond, degrade) that fillOrderInfo copies into the
     * order.
     */
    public EstimatePriceViewModel couponManager;

    /**
     * Disabled whenever an estimate starts, fails or an order is in flight; enabled when estimate
     * content arrives or an order attempt returns.
     */
    public BookButtonViewModel submitButton;

    /**
     * Its callAllowed value goes into the order; onContentChanged sets it from the estimate only
     * while isFirstClick holds.
     */
    public AllowDriverCallViewModel driverCallManager;

    /**
     * Replaced by each requestEstimate that passes the input check; fillOrderInfo reads its steps
     * without a null check, so an estimate must have been built before an order is filled.
     */
    public EstimateRequest estimateRequest;

    /**
     * One mutable order reused by every submission; fillOrderInfo overwrites the input-backed
     * fields each time, while fields it does not touch, such as driverId, checkExclusive,
     * speedyOrderId and adChannel, keep their values across attempts.
     */
    public UCarOrderInfo orderInfo = new UCarOrderInfo();

    public MutableLiveData<String> toastMessage = new MutableLiveData<>();

    /**
     * orderUserEntry.selectedUser provides payMode, memberId and useCarAudit and is read without
     * null checks; companyConfig may be null and is checked where used.
     */
    public CompanyAccountController payManager;

    /**
     * All managers share the same context; only the time, pay, car group, estimate and
     * submit-button objects get this controller as listener. No estimate is requested here, so
     * nothing is fetched until an input event or onResume.
     */
    public CarBookController(Context context) {
        mContext = context;
        orderTimeManager = new ChooseBoardingTimeViewModel(mContext);
        orderTimeManager.setDateSelectedListener(this);
        startPointManager = new UpAddressViewModel(mContext);
        endPointManager = new StartLocationViewModel(mContext);
        passengerManager = new PassengerSelectionController(mContext);
        payManager = new CompanyAccountController(mContext);
        payManager.setListener(this);
        acceptCooperationManager = new UPlusViewModel(mContext);
        carGroupManager = new CarGroupViewModel(mContext);
        carGroupManager.setGroupSelectedListener(this);
        couponManager = new EstimatePriceViewModel(mContext);
        couponManager.setCallback(this);
        driverCallManager = new AllowDriverCallViewModel(mContext);
        submitButton = new BookButtonViewModel(mContext);
        submitButton.setListener(this);
    }

    /**
     * Checks whether the city supports the current service type; if not, resets the address inputs.
     */
    public boolean checkServiceType(String cityId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cityId}, this, changeQuickRedirect, false, 13652, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The city is tested against the service type currently held by ServiceTypeManager; on a
        // mismatch both address inputs are reset and the estimate network state is set to false
        // before returning.
        if (!CityLookup.isCityInCategory(cityId, ServiceTypeManager.getInstance().getServiceType())) {
            startPointManager.reset();
            endPointManager.resetState();
            couponManager.setNetworkState(false);
            // The notice is shown only for a non-empty city id, so an empty id resets the inputs
            // silently but still returns false.
            if (!StringUtils2.isEmpty(cityId)) {
                showKnowDialog();
            }
            return false;
        }
        return true;
    }

    /**
     * Shows a one-button no-service notice; both button callbacks are empty, so closing it changes
     * no state.
     */
    private void showKnowDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13653, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mContext == null) {
            return;
        }
        final DialogParams dialogParams = DialogParams.oneTitleOneBtn(TripLocationUtils.getNoServiceMessage(mContext), mContext.getString(R.string.action_iknow));
        new CommonAlertDialog().show(mContext, dialogParams, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int requestCode) {

            }

            @Override
            public void onRightButtonClick(int requestCode) {

            }
        });
    }

    /**
     * Closes the booking screen by finishing the hosting activity, which must be a BaseActivity.
     */
    public void onCloseClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13654, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mContext == null) {
            return;
        }
        ((BaseActivity) mContext).finish();
    }

    /**
     * Fills orderInfo first so the request reflects the current inputs, and so the
     * onOrderInfoReady hook and the submit report run before any network call.
     */
    public void submitOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13655, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        fillOrderInfo();
        Log.i("CreateOrder:Book", "startOrderRequest acceptCooperation:" + orderInfo.acceptCooperation);
        new OrderSubmitter()
                .submitOrder((BaseActivity) mContext, orderInfo, new UCarOrderCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void prepare() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13688, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // prepare runs before the request is sent and disables the submit button
                        // while the order is in flight.
                        submitButton.setEnable(false);
                    }

                    @Override
                    public void onOrderResult(UCarOrderInfo orderInfo, Object result) {
                        if (PatchProxy.proxy(new Object[]{orderInfo, result}, this, changeQuickRedirect, false, 13689, new Class[]{UCarOrderInfo.class, Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (mContext == null) {
                            return;
                        }
                        // Only a non-null result counts as success; it is cast to
                        // CreateOrderResponseModel and its order id, flag and the whole model go
                        // to the dispatch screen.
                        if (result != null) {
                            CreateOrderResponseModel createOrderModel = (CreateOrderResponseModel) result;
                            submitButton.setEnable(true);
                            // The callback parameter named orderInfo shadows the field, so the
                            // outer order is reached explicitly through CarBookController.this.
                            OrderTracker.trackOrderCreated(mContext, CarBookController.this.orderInfo, createOrderModel);
                            Intent intent = new Intent();
                            intent.setClass(mContext, DispatchActivity.class);
                            intent.putExtra("closeDispatchType", 2);
                            intent.putExtra("order_id", createOrderModel.orderId);
                            intent.putExtra("upLat", CarBookController.this.orderInfo.startlatitude);
                            intent.putExtra("upLng", CarBookController.this.orderInfo.startlongitude);
                            intent.putExtra("cityInfo", CarBookController.this.orderInfo.startCityId);
                            intent.putExtra("data", createOrderModel);
                            intent.putExtra("from", true);
                            intent.putExtra("type", createOrderModel.orderFlag);
                            intent.putExtra("typetitle", CarBookController.this.orderInfo.serviceType);
                            intent.putExtra("createOrderData", CarBookController.this.orderInfo);
                            ((Activity) mContext).startActivityForResult(intent, 10501);
                            OrderTracker.reportOrderToTalkingData(mContext, CarBookController.this.orderInfo, createOrderModel);
                        }
                    }

                    @Override
                    public void onFailure(int code, String alert) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), alert}, this, changeQuickRedirect, false, 13690, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (mContext == null) {
                            return;
                        }
                        // The button is re-enabled before the code is examined, so every failure
                        // branch, including unmatched codes, leaves it usable.
                        submitButton.setEnable(true);
                        // handle the order failure by its error code
                        if (code == -14 || code == -18) {
                            DialogParams dialogParams = DialogParams.oneTitleOneBtn(alert, mContext.getString(R.string.action_know));
                            new CommonAlertDialog().show(mContext, dialogParams, new DialogCallback() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onButtonClick(int requestCode) {
                                    if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 13691, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    requestEstimate();
                                }
                            });
                        } else if (code == -10) {
                            DialogParams dialogParams = DialogParams.oneTitleOneBtn(alert, mContext.getString(R.string.dialog_btn_ok));
                            new CommonAlertDialog().show(mContext, dialogParams, new DialogCallback() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onButtonClick(int requestCode) {
                                    if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 13692, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    requestEstimate();
                                }
                            });
                        } else if (code == -15) {
                            // Code -15 fetches driver groups for the current order; choosing one
                            // resubmits the order through onDriverGroupSelected.
                            requestDriverGroup(orderInfo);
                        } else if (code == -16) {
                            // Code -16 passes the alert text as "copyWriting" to
                            // StopServiceDialogFragment, shown in the base extra layout.
                            Bundle bundle = new Bundle();
                            bundle.putString("copyWriting", alert);
                            ((BaseActivity) mContext).showFragment(R.id.base_extra_layout, StopServiceDialogFragment.class, bundle, null, 4);
                        } else if (code == -12) {
                            // Code -12 treats the alert as JSON with errorMsg and ruleDetails,
                            // which optString returns as "" when absent; alert text that is not
                            // JSON throws, is caught and printed, and no dialog appears.
                            try {
                                JSONObject body = new JSONObject(alert);
                                CompanyRulesDialog crd = new CompanyRulesDialog();
                                crd.showCompanyRulesWithDetails(mContext,
                                        body.optString("errorMsg"),
                                        body.optString("ruleDetails"),
                                        payManager.orderUserEntry.selectedUser.memberId,
                                        payManager.orderUserEntry.selectedUser.accountName,
                                        orderInfo.carPurposeId
                                );
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Builds the driver-group query from the order's start coordinates, car type ids, order time
     * and start city, then runs it through HttpRequester.
     */
    private void requestDriverGroup(UCarOrderInfo order) {
        if (PatchProxy.proxy(new Object[]{order}, this, changeQuickRedirect, false, 13656, new Class[]{UCarOrderInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        DriverGroupRequest request = new DriverGroupRequest((AndroidContextProvider) mContext);
        request.setStartlatitude(order.startlatitude);
        request.setStartlongitude(order.startlongitude);
        request.setCarTypeIds(order.carTypeIds);
        request.setOrderTime(order.orderTime + "");
        request.setStartCityId(order.startCityId);
        HttpRequester.execute(request, new MapiCallback<HttpMapiResponse<DriverGroupResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onError(boolean b, Object o) {
                // Errors return false and change no UI, so the user stays on the booking screen
                // with the button enabled by onFailure.
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<DriverGroupResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13693, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                // The driver page opens only when both the response and its content are non-null;
                // false is returned either way.
                if (response != null && response.getContent() != null) {
                    showDriverGroupPage(response);
                }
                return false;
            }
        });
    }

    /**
     * Opens a driver-group picker when the response lists drivers; an empty list shows nothing.
     */
    private void showDriverGroupPage(HttpMapiResponse<DriverGroupResponse> response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13657, new Class[]{HttpMapiResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mContext == null) {
            return;
        }
        ArrayList<DriverGroup> driverList = response.getContent().getDriverList();
        if (!driverList.isEmpty()) {
            Bundle bundle = new Bundle();
            // The list travels under "driver_group", and the fragment's result comes back through
            // the callback to onDriverGroupSelected.
            bundle.putSerializable("driver_group", driverList);
            ResultCallback callback = new ResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(Object object) {
                    if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 13694, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    onDriverGroupSelected(object);
                }
            };
            DriverGroupFragment fragment = (DriverGroupFragment) BaseFragment.create2(mContext, DriverGroupFragment.class, bundle, callback);
            fragment.setAnimationType(4);
            ((BaseActivity) mContext).pushFragment(fragment);
        }
    }

    /**
     * A null result means no driver was chosen and the order is not resent; otherwise the result
     * is taken as the driver id string.
     */
    private void onDriverGroupSelected(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 13658, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (object == null) {
            return;
        }
        String driverId = (String) object;
        // The driver id and the cleared exclusive check stay on orderInfo because fillOrderInfo
        // does not overwrite them, so the resubmission below carries them.
        orderInfo.driverId = driverId;
        orderInfo.setCheckExclusive(false);
        submitOrder();
    }

    /**
     * Estimate to know the fee by requesting service.
     */
    public void requestEstimate() {
        // Re-reads every input and starts a new price estimate, reporting results through the
        // estimate callbacks.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13659, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mContext == null) {
            return;
        }
        // Disabled before the input check, so incomplete input returns with the button off until a
        // later estimate delivers content.
        submitButton.setEnable(false);
        if (!isInputComplete()) {
            return;
        }
        couponManager.setLoading(true);
        estimateRequest = new EstimateRequest((AndroidContextProvider) mContext);
        // Coupon id and recommend flag come from the current coupon state, which onAccountSelected
        // and onCouponResult reset before calling here.
        estimateRequest.setCashCouponId(couponManager.coupon.getCashCouponId());
        estimateRequest.setIsRecommendCoupon(couponManager.coupon.getIsRecommendCoupon());
        estimateRequest.setCarTypeIds(carGroupManager.selectedCarType.groupId);
        estimateRequest.setCityId(startPointManager.cityInfo.getValue().cityId);
        estimateRequest.setStartCityCode(startPointManager.cityInfo.getValue().poiCityCode);
        estimateRequest.setEndCityId(endPointManager.cityInfo.getValue().cityId);
        estimateRequest.setEndCityCode(endPointManager.cityInfo.getValue().poiCityCode);
        // Pay modes 1 and 4 send an empty company id and cash coupon type 1; modes 2 and 3 send
        // the payer's memberId as company id and type 2. For example mode 3 with memberId m gives
        // company id m and type 2; any other mode sets neither.
        int payerMode = payManager.orderUserEntry.selectedUser.payMode;
        if (payerMode == 4 || payerMode == 1) {
            estimateRequest.setCompanyId("");
            estimateRequest.setCashCouponType(1);
        } else if (payerMode == 2 || payerMode == 3) {
            estimateRequest.setCompanyId(payManager.orderUserEntry.selectedUser.memberId);
            estimateRequest.setCashCouponType(2);
        }
        // The passenger phone is optional and sent only when a passenger is set.
        if (passengerManager.passengerLive.getValue() != null) {
            estimateRequest.setPassengerMobile(passengerManager.passengerLive.getValue().phone);
        }
        estimateRequest.setOrderTime(orderTimeManager.orderTime);
        estimateRequest.setRequestChannel(1);
        estimateRequest.setAcceptCooperation(acceptCooperationManager.indicatorChecked.getValue());
        estimateRequest.setPayerId(payManager.orderUserEntry.selectedUser.memberId);
        estimateRequest.setPayMode(payManager.orderUserEntry.selectedUser.payMode);
        // Estimate type 2 and request channel 1 are fixed for every request from this controller.
        estimateRequest.setEstimateType(2);
        estimateRequest.setType(ServiceTypeManager.getInstance().getServiceType());
        // The hook runs before route planning, so a subclass can adjust estimateRequest before
        // planRouteEstimate captures it.
        onEstimateReady();
        planRouteEstimate();
    }

    /**
     * request the route info
     */
    public void planRouteEstimate() {
        // Finds a driving route between pickup and drop-off, then fills the captured request in
        // the route callback.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13660, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // These parses sit outside the try below, so a null location or non-numeric coordinate
        // throws to the caller instead of reaching the catch.
        double dropOffLat = Double.parseDouble(endPointManager.location.getValue().lat);
        double dropOffLng = Double.parseDouble(endPointManager.location.getValue().lng);
        double pickUpLat = Double.parseDouble(startPointManager.location.getValue().lat);
        double pickUpLng = Double.parseDouble(startPointManager.location.getValue().lng);
        final EstimateRequest request = estimateRequest;
        try {
            DrivingRouteHelper.drivingRoute(pickUpLat, pickUpLng, dropOffLat, dropOffLng, new DrivingRouteHelper.RouteCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRouteResult(RouteInfo routeInfo) {
                    if (PatchProxy.proxy(new Object[]{routeInfo}, this, changeQuickRedirect, false, 13695, new Class[]{RouteInfo.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The estimateRequest field is read when the search starts, not when the
                    // route arrives.
                    fillEstimateRequest(routeInfo, request, pickUpLat, pickUpLng, dropOffLat, dropOffLng);
                }
            });
        } catch (Exception e) {
            // If starting the route search throws, the button stays disabled, the estimate content
            // is hidden and cooperation is made editable with its current checked value.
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
     * To make sure if the whole ui is filled.
     */
    public boolean isInputComplete() {
        // The gate used by requestEstimate; false stops the estimate and leaves the submit button
        // disabled.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13661, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        // Time is checked first, then pickup name, pickup city id, drop-off city id and drop-off
        // name; the first failure returns false.
        if (isOrderTimeEmpty()) {
            return false;
        }
        // A field fails when its value is missing or its name or city id is empty. The order
        // time must also be non-empty.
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
        return endPointManager.location.getValue() != null
                && !StringUtils2.isEmpty(endPointManager.location.getValue().name);
    }

    /**
     * check the boarding time field
     */
    public boolean isOrderTimeEmpty() {
        // True when orderTimeManager has no order time yet.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13662, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return StringUtils2.isEmpty(orderTimeManager.orderTime);
    }

    /**
     * fill the route info and coordinates into the estimate request, then load the estimate
     */
    public void fillEstimateRequest(RouteInfo routeInfo, EstimateRequest request, double pickUpLat, double pickUpLng, double dropOffLat, double dropOffLng) {
        // Completes the request with route or fallback values plus formatted coordinates, then
        // asks couponManager to load the estimate.
        if (PatchProxy.proxy(new Object[]{routeInfo, request, new Double(pickUpLat), new Double(pickUpLng), new Double(dropOffLat), new Double(dropOffLng)}, this, changeQuickRedirect, false, 13663, new Class[]{RouteInfo.class, EstimateRequest.class, Double.TYPE, Double.TYPE, Double.TYPE, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With a route, time, trace, path segments and originalTime (truncated to long) are used
        // and degrade is false.
        if (routeInfo != null) {
            request.setEstimateTime(String.valueOf(routeInfo.time));
            request.setEstimateKilometer(String.valueOf(routeInfo.trace));
            request.setDegrade(false);
            request.setSteps(routeInfo.pathSegments);
            request.setEstimateSecond((long) routeInfo.originalTime);
        } else {
            // no route: estimate from the distance between the two points
            double distance = MapFactoryFacade.getInstance()
                    .getCalculator(0)
                    .calculateDistance(new GeoPoint(pickUpLat, pickUpLng),
                            new GeoPoint(dropOffLat, dropOffLng));
            request.setEstimateKilometer(String.valueOf(Math.round(distance)));
            double fakeEstimateTime = distance / 330.0;
            request.setEstimateTime(String.valueOf(Math.round(fakeEstimateTime)));
            request.setDegrade(true);
        }
        // Both branches send the coordinates after StringUtils2.formatCoordinate on their string
        // form.
        request.setStartLat(StringUtils2.formatCoordinate(String.valueOf(pickUpLat)));
        request.setStartLon(StringUtils2.formatCoordinate(String.valueOf(pickUpLng)));
        request.setEndLat(StringUtils2.formatCoordinate(String.valueOf(dropOffLat)));
        request.setEndLon(StringUtils2.formatCoordinate(String.valueOf(dropOffLng)));
        // The result reaches this controller through the estimate callback registered in the
        // constructor, as onContentChanged or onEstimateFailed.
        couponManager.loadEstimate(request, payManager.orderUserEntry.selectedUser.payMode);
    }

    /**
     * Starts from the passenger stored on orderInfo and falls back to the signed-in account only
     * when the stored phone is empty.
     */
    public void fillPassengerFromAccount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13664, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Account account = PilotApp.getInstance().getAccount();
        PassengerEntry passenger = new PassengerEntry();
        passenger.name = orderInfo.riding;
        passenger.phone = orderInfo.ridingTel;
        passenger.countryCode = orderInfo.countryCode;
        passenger.isMessageNotify = orderInfo.isRidingSMS;
        if (TextUtils.isEmpty(passenger.phone)) {
            // With no stored phone and no account the method returns without touching
            // passengerManager.
            if (account == null) {
                return;
            }
            passenger.name = account.name;
            passenger.phone = account.tel;
            // An account with an empty country code gets the fixed default "86"; the
            // message-notify flag stays as stored on the order.
            if (TextUtils.isEmpty(account.countryCode)) {
                passenger.countryCode = "86";
            } else {
                passenger.countryCode = account.countryCode;
            }
        }
        passengerManager.updatePassenger(passenger, true);
    }

    /**
     * init the start point and end point from order info
     */
    public void initLocationInfo() {
        // Rebuilds the pickup state from orderInfo; when endCityId is empty, the drop-off city is
        // a clone of the start city rather than a lookup.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13665, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BaseCityInfo startCityInfo = new BaseCityInfo(CityLookup.getCityEntry(orderInfo.startCityId));
        BaseCityInfo endCityInfo = StringUtils2.isEmpty(orderInfo.endCityId) ? (BaseCityInfo) ObjectUtils.clone(startCityInfo) : new BaseCityInfo(CityLookup.getCityEntry(orderInfo.endCityId));
        NormalLocation upLocation = new NormalLocation();
        NormalLocation downLocation = new NormalLocation();

        upLocation.name = orderInfo.startpoint;
        upLocation.address = orderInfo.startPositionDetail;
        upLocation.lat = orderInfo.startlatitude;
        upLocation.lng = orderInfo.startlongitude;

        downLocation.name = orderInfo.endPoint;
        downLocation.address = orderInfo.endPositionDetail;
        downLocation.lat = orderInfo.endlatitude;
        downLocation.lng = orderInfo.endlongitude;

        // A location accuracy below 60 gives no tip, so 45 shows nothing while 60 or more shows
        // the inaccuracy string.
        String tips = MapServiceHolder.getInstance().getLocationService().getAccuracy() < 60 ?
                "" : mContext.getString(R.string.location_inaccuracy);
        startPointManager.setCityLocationAddress(startCityInfo, upLocation, tips);
        endPointManager.setCity(endCityInfo);
    }

    @Override
    public void onLoadFailed() {

    }

    /**
     * Any time choice triggers a fresh estimate; the selected value itself is not read here.
     */
    @Override
    public void onDateSelected(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13666, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        requestEstimate();
    }

    /**
     * The account count is ignored; any change just re-estimates.
     */
    @Override
    public void onAccountCount(int size) {
        if (PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 13667, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        requestEstimate();
    }

    /**
     * Changing the paying account resets the coupon: modes 1 and 4 switch to the
     * system-recommended coupon, modes 2 and 3 to no coupon, and other modes keep the flag.
     */
    @Override
    public void onAccountSelected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13668, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        int payMode = payManager.orderUserEntry.selectedUser.payMode;
        if (payMode == 4 || payMode == 1) {
            couponManager.coupon.setIsRecommendCoupon(CouponType.SYSTEM_RECOMMEND.getType());
        } else if (payMode == 2 || payMode == 3) {
            couponManager.coupon.setIsRecommendCoupon(CouponType.NO_USE.getType());
        }

        // The coupon id is cleared in every case so a coupon picked for one payer is not sent for
        // another.
        couponManager.coupon.setCashCouponId("");
        requestEstimate();
    }

    /**
     * The new cooperation value is used both as the enabled state and the checked state.
     */
    @Override
    public void onCooperationChanged(boolean cooperation) {
        if (PatchProxy.proxy(new Object[]{new Byte(cooperation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13669, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        acceptCooperationManager.setStatus(cooperation, cooperation);
    }

    /**
     * Passes the car group to couponManager; no estimate is requested directly from here.
     */
    @Override
    public void onGroupSelected(String groupId) {
        if (PatchProxy.proxy(new Object[]{groupId}, this, changeQuickRedirect, false, 13670, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        couponManager.applyCarType(groupId);
    }

    /**
     * Called back with no request pending; starts a new estimate.
     */
    @Override
    public void onNoRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13671, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        requestEstimate();
    }

    /**
     * Pay modes 2 and 3 under a company config that does not accept cooperation lock the option
     * off-edit with the server's value; otherwise it stays editable with the server's message. A
     * null config counts as accepting, so mode 3 with no config takes the editable branch.
     */
    @Override
    public void onContentChanged(PreFeeEntry.Content content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 13672, new Class[]{PreFeeEntry.Content.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean aPayer = payManager.orderUserEntry.selectedUser.payMode == 2 ||
                payManager.orderUserEntry.selectedUser.payMode == 3;
        boolean rejectCooperation = payManager.companyConfig == null ? false : !payManager.companyConfig.isAcceptCooperation();
        if (aPayer && rejectCooperation) {
            acceptCooperationManager.setStatus(false, content.acceptCooperation);
        } else {
            acceptCooperationManager.setStatusWithMessage(true, content.acceptCooperation, content.cooperationEdit, content.cooperationEditMsg);
        }
        // The driver-call choice follows the estimate only until the user has touched it.
        if (driverCallManager.isFirstClick) {
            driverCallManager.setCallAllowed(couponManager.feeEntry.allowDriverCall);
        }
        // Fresh content is the point where booking becomes possible again.
        submitButton.setEnable(true);
    }

    @Override
    public void onEstimateFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13673, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Booking stays disabled until a later estimate succeeds.
        submitButton.setEnable(false);
    }

    /**
     * Completes the coupon query with the current service, car group, pickup city and coordinates
     * and payer, then opens the manual coupon picker for result.
     */
    @Override
    public void openCouponPage(QueryCouponRequest couponRequest, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{couponRequest, bundle}, this, changeQuickRedirect, false, 13674, new Class[]{QueryCouponRequest.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        couponRequest.setServiceId(Integer.valueOf(ServiceTypeManager.getInstance().getServiceType()));
        couponRequest.setCarGroupId(carGroupManager.selectedCarType.groupId);
        couponRequest.setCityId(startPointManager.cityInfo.getValue().cityId);
        couponRequest.setSlat(startPointManager.cityInfo.getValue().cityLat);
        couponRequest.setSlng(startPointManager.cityInfo.getValue().cityLng);
        couponRequest.setPayerId(payManager.orderUserEntry.selectedUser.memberId);
        // Departure time is set only when an order time exists and is parsed as a long.
        if (!StringUtils2.isEmpty(orderTimeManager.orderTime)) {
            couponRequest.setDepartureTime(Long.parseLong(orderTimeManager.orderTime));
        }
        if (passengerManager.passengerLive.getValue() != null) {
            // Any "+" is removed from the phone, so "+123" is sent as "123".
            couponRequest.setPassengerMobile(
                    passengerManager.passengerLive.getValue().phone.replace("+", ""));
        }
        bundle.putSerializable("queryCouponRequest", couponRequest);
        Intent intent = new Intent(mContext, ManualChooseCouponActivity.class);
        intent.putExtra("bundleContent", bundle);
        ((Activity) mContext).startActivityForResult(intent, 30000);
    }

    /**
     * open the window and display the fee detail list
     */
    @Override
    public void openFeeDetail(Bundle bundle) {
        // Adds the pickup city id under "up_cityid" and opens the fee detail screen without
        // waiting for a result.
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 13675, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        bundle.putString("up_cityid", startPointManager.cityInfo.getValue().cityId);
        Intent intent = new Intent(mContext, EstimateFeeDetailActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public void onBookClicked(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 13676, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (type == 1) {
            String companyId = payManager.orderUserEntry.selectedUser.memberId;
            if (payManager.orderUserEntry.selectedUser.useCarAudit == 1) {
                showEntApplyDialog(companyId);
                return;
            }
        }
        // A payer with a member id whose company config shows options goes to the options page
        // first; otherwise the out-of-city dialog decides, and submitOrder runs directly only when
        // no dialog was shown.
        if (!TextUtils.isEmpty(payManager.orderUserEntry.selectedUser.memberId) &&
                payManager.companyConfig != null &&
                payManager.companyConfig.isCompanyOptionShown()) {
            showCompanyOptions();
        } else if (!showOutCityDialog()) {
            submitOrder();
        }
    }

    /**
     * The left button does nothing; the right one opens the company use-car page for this company
     * and finishes the booking screen when it is a BaseActivity.
     */
    private void showEntApplyDialog(final String companyId) {
        if (PatchProxy.proxy(new Object[]{companyId}, this, changeQuickRedirect, false, 13677, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogParams dialogParams = DialogParams.noTitleOneDescTwoBtn(
                mContext.getString(R.string.ent_apply_before_use_car),
                mContext.getString(R.string.action_iknow),
                mContext.getString(R.string.to_order)
        );

        new CommonAlertDialog().show(mContext, dialogParams, new DialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLeftButtonClick(int requestCode) {
            }

            @Override
            public void onRightButtonClick(int requestCode) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 13696, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                EntUseCarActivity.launchForCompany(mContext, companyId);
                if (mContext instanceof BaseActivity) {
                    ((BaseActivity) mContext).finish();
                }
            }
        });
    }

    /**
     * Shows the out-of-city confirmation when needed; returns true if it was shown.
     */
    private boolean showOutCityDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13678, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        PreFeeEntry.Content content = couponManager.currentContent;
        // No estimate content, or content with neither an out-city description nor the
        // maybe-out-city flag, lets the caller submit at once.
        if (content == null) {
            return false;
        }
        if (TextUtils.isEmpty(content.outCityDesc) && !content.isShowMaybeOutCity) {
            return false;
        }
        String message = "";
        // outCityDesc wins when present; with it empty and isShowMaybeOutCity true,
        // maybeOutCityDesc is shown instead.
        if (!TextUtils.isEmpty(content.outCityDesc)) {
            message = content.outCityDesc;
        } else if (content.isShowMaybeOutCity) {
            message = content.maybeOutCityDesc;
        }
        final DialogParams dialogParams = DialogParams.oneTitleTwoBtn(StringUtils2.toMessageText(message),
                mContext.getString(R.string.think_it_longer),
                mContext.getString(R.string.continue_commit));
        new CommonAlertDialog().show(mContext, dialogParams, new DialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLeftButtonClick(int requestCode) {

            }

            @Override
            public void onRightButtonClick(int requestCode) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 13697, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                submitOrder();
            }
        });
        return true;
    }

    /**
     * Opens the company options page with the payer's member id and current config; a non-null
     * CompanyConfig result continues the booking.
     */
    private void showCompanyOptions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13679, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("companyId", payManager.orderUserEntry.selectedUser.memberId);
        bundle.putSerializable("companyConfig", payManager.companyConfig);
        CompanyOptionsFragment fragment = (CompanyOptionsFragment) BaseFragment.create2(mContext,
                CompanyOptionsFragment.class, bundle, new ResultCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(Object object) {
                        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 13698, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (object != null) {
                            onCompanyConfigSelected((CompanyConfig) object);
                        }
                    }
                });
        fragment.setAnimationType(4);
        ((BaseActivity) mContext).pushFragment(fragment);
    }

    /**
     * The chosen config replaces payManager's, so fillOrderInfo picks up its options, then the
     * usual out-of-city check precedes submission.
     */
    private void onCompanyConfigSelected(CompanyConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 13680, new Class[]{CompanyConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        payManager.companyConfig = config;
        if (payManager.companyConfig == null) {
            return;
        }
        if (!showOutCityDialog()) {
            submitOrder();
        }
    }

    /**
     * A missing "isRecommendCoupon" extra defaults to 1.
     */
    public void onCouponResult(Intent data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 13681, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        int couponType = data.getIntExtra("isRecommendCoupon", 1);
        // System-recommended and no-coupon results clear the coupon id; a manual choice stores the
        // returned id only when it differs, and other types leave the id alone.
        if (couponType == CouponType.SYSTEM_RECOMMEND.getType() || couponType == CouponType.NO_USE.getType()) {
            couponManager.coupon.setCashCouponId(null);
        } else if (couponType == CouponType.MANUAL_CHOOSE.getType()) {
            String couponId = data.getStringExtra("couponId");
            if (!StringUtils2.isEqual(couponManager.coupon.getCashCouponId(), couponId)) {
                couponManager.coupon.setCashCouponId(couponId);
            }
        }
        // The type is stored in every case, then a new estimate prices the chosen coupon.
        couponManager.coupon.setIsRecommendCoupon(couponType);
        requestEstimate();
    }

    /**
     * Two passengers match only when both exist and share phone and country code; for example last
     * with phone p and code c equals current with p and c, while a null phone on last always gives
     * false.
     */
    private boolean isSamePassenger(PassengerEntry last, PassengerEntry current) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{last, current}, this, changeQuickRedirect, false, 13682, new Class[]{PassengerEntry.class, PassengerEntry.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return last != null && current != null && last.phone != null && last.countryCode != null &&
                last.phone.equals(current.phone) &&
                last.countryCode.equals(current.countryCode);
    }

    /**
     * Only RESULT_OK results are handled, each request code by its own branch.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 13683, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 10160) {
            // Result of selecting the city info and location info for up point.
            BaseCityInfo chosenCity =
                    (BaseCityInfo) data.getSerializableExtra("city_info");
            NormalLocation chosenLocation =
                    (NormalLocation) data.getSerializableExtra("location_select");
            // if the city changed, update the end city, reload car groups and reset the coupon.
            if (!StringUtils2.isEqual(startPointManager.cityInfo.getValue().cityId, chosenCity.cityId)) {
                endPointManager.setCity(chosenCity);
                carGroupManager.loadCarGroups(chosenCity.cityId);
                couponManager.init();
            }
            startPointManager.setCityAndLocation(chosenCity, chosenLocation);
            requestEstimate();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10171) {
            // city chosen for the up point
            BaseCityInfo chosenCity = (BaseCityInfo) data.getSerializableExtra("select_city");
            // Picking a pickup city opens the address picker in that city; a missing city is
            // ignored.
            if (chosenCity == null) {
                return;
            }
            startPointManager.openUpAddress(chosenCity);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10161) {
            // A drop-off choice updates city and location and re-estimates without reloading car
            // groups.
            BaseCityInfo chosenCity = (BaseCityInfo) data.getSerializableExtra("city_info");
            NormalLocation chosenLocation =
                    (NormalLocation) data.getSerializableExtra("location_select");
            endPointManager.setCityAndLocation(chosenCity, chosenLocation);
            requestEstimate();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10176) {
            // Picking a drop-off city opens the drop-off address picker in that city; a missing
            // city is ignored.
            BaseCityInfo chosenCity =
                    (BaseCityInfo) data.getSerializableExtra("select_city");
            if (chosenCity == null) {
                return;
            }
            endPointManager.openEndAddressPicker(chosenCity);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10145 && data != null) {
            PassengerEntry passenger = (PassengerEntry) data.getSerializableExtra("select_passenger");
            // Only a changed passenger under pay mode 1 or 4 re-estimates; the same phone and
            // code, or modes 2 and 3, just update the passenger.
            boolean need2Estimate = !isSamePassenger(passenger, passengerManager.passengerLive.getValue()) &&
                    (payManager.orderUserEntry.selectedUser.payMode == 4
                            || payManager.orderUserEntry.selectedUser.payMode == 1);
            passengerManager.updatePassenger(passenger, false);
            passengerManager.setFirst(false);
            if (need2Estimate) {
                requestEstimate();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 30000 && data != null) {
            onCouponResult(data);
        }
    }

    /**
     * fill the data into order info which will be submitted to server later
     */
    public void fillOrderInfo() {
        // Copies every input into orderInfo; pickup, drop-off and passenger fields are written
        // only when their LiveData holds a value, so otherwise earlier values remain.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13684, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        orderInfo.orderTime = orderTimeManager.orderTime;
        if (startPointManager.cityInfo.getValue() != null) {
            orderInfo.startCityId = startPointManager.cityInfo.getValue().cityId;
        }
        if (startPointManager.location.getValue() != null) {
            orderInfo.startpoint = startPointManager.location.getValue().name;
            orderInfo.startPositionDetail = startPointManager.location.getValue().address;
            orderInfo.startlatitude = startPointManager.location.getValue().lat;
            orderInfo.startlongitude = startPointManager.location.getValue().lng;
        }
        if (endPointManager.cityInfo.getValue() != null) {
            orderInfo.endCityId = endPointManager.cityInfo.getValue().cityId;
        }
        if (endPointManager.location.getValue() != null) {
            orderInfo.endPoint = endPointManager.location.getValue().name;
            orderInfo.endPositionDetail = endPointManager.location.getValue().address;
            orderInfo.endlatitude = String.valueOf(endPointManager.location.getValue().lat);
            orderInfo.endlongitude = String.valueOf(endPointManager.location.getValue().lng);
        }
        if (passengerManager.passengerLive.getValue() != null) {
            orderInfo.riding = passengerManager.passengerLive.getValue().name;
            orderInfo.ridingTel = passengerManager.passengerLive.getValue().phone;
            orderInfo.countryCode = passengerManager.passengerLive.getValue().countryCode;
            orderInfo.isRidingSMS = passengerManager.passengerLive.getValue().isMessageNotify;
        }
        // Company options are read by key: 2 gives the settle center code, 1 the car purpose name
        // and id, 3 the cost center, 4 the project number, 5 the remark; missing keys leave those
        // fields unchanged.
        if (payManager.companyConfig != null) {
            orderInfo.companyId = payManager.orderUserEntry.selectedUser.memberId;
            if (payManager.companyConfig.getOptionInfo(2) != null) {
                orderInfo.settleCenterCode = payManager.companyConfig.getOptionInfo(2).getOptionCode();
            }
            if (payManager.companyConfig.getOptionInfo(1) != null) {
                orderInfo.carPurposeName = payManager.companyConfig.getOptionInfo(1).getOptionDesc();
                orderInfo.carPurposeId = payManager.companyConfig.getOptionInfo(1).getOptionId();
            }
            if (payManager.companyConfig.getOptionInfo(3) != null) {
                orderInfo.costCenter = payManager.companyConfig.getOptionInfo(3).getOptionCode();
            }
            if (payManager.companyConfig.getOptionInfo(4) != null) {
                orderInfo.projectNum = payManager.companyConfig.getOptionInfo(4).getOptionCode();
            }
            if (payManager.companyConfig.getOptionInfo(5) != null) {
                orderInfo.carUseRemark = payManager.companyConfig.getOptionInfo(5).getOptionDesc();
            }
        }
        orderInfo.payerId = payManager.orderUserEntry.selectedUser.memberId;
        orderInfo.payMode = payManager.orderUserEntry.selectedUser.payMode;
        orderInfo.carTypeIds = carGroupManager.selectedCarType.groupId;
        orderInfo.estimateDistance = couponManager.estimateDistance;
        orderInfo.planTime = couponManager.planTime;
        orderInfo.estimateSecond = couponManager.estimateSecond;
        // true takes the discounted estimateValue and false the original estimateOriginValue, both
        // without a leading currency symbol.
        orderInfo.estimateFee = getEstimateFee(true);
        orderInfo.estimateOriginValue = getEstimateFee(false);
        orderInfo.cashCouponId = couponManager.coupon.getCashCouponId();
        orderInfo.isRecommendCoupon = couponManager.coupon.getIsRecommendCoupon();
        if (couponManager != null && couponManager.currentContent != null) {
            orderInfo.floatFactor = couponManager.currentContent.floatFactor;
            orderInfo.schemeId = couponManager.currentContent.schemeId;
        }
        // degrade records whether the last estimate used the straight-line fallback path.
        orderInfo.degrade = couponManager.degrade;
        orderInfo.channelId = DeviceUtils.getChannelId(mContext);
        // Cooperation follows the indicator state shown by acceptCooperationManager, and is never
        // accepted for an order whose speedyOrderId is exactly "9000".
        orderInfo.acceptCooperation = Boolean.TRUE.equals(acceptCooperationManager.indicatorChecked.getValue())
                && !TextUtils.equals("9000", orderInfo.speedyOrderId);
        // allowDriverCall comes straight from the callAllowed LiveData.
        orderInfo.allowDriverCall = driverCallManager.callAllowed.getValue();
        orderInfo.steps = estimateRequest.getSteps();
        orderInfo.serviceType = ServiceTypeManager.getInstance().getServiceType();
        // The subclass hook sees the complete order before the submit report and before
        // OrderSubmitter sends it.
        onOrderInfoReady();
        reportOrderEvent();
    }

    /**
     * Builds the submit tracking parameters from orderInfo and the current pickup and drop-off
     * state.
     */
    public void reportOrderEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13685, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> eventParam = new HashMap<>(16);
        eventParam.put("isLBS", String.valueOf(EngineTypeConverter.toEngineCode(SZZCMapLBSService.getEngineType(mContext))));
        // Ad channel and pickup coordinates are added only when non-empty.
        if (!TextUtils.isEmpty(orderInfo.adChannel)) {
            eventParam.put("adChannel", orderInfo.adChannel);
        }
        if (!TextUtils.isEmpty(orderInfo.startlatitude)) {
            eventParam.put("Locationlat", orderInfo.startlatitude);
        }
        if (!TextUtils.isEmpty(orderInfo.startlongitude)) {
            eventParam.put("Locationlon", orderInfo.startlongitude);
        }
        // The pickup location is read without a null check here, so a pickup must be set before
        // reporting.
        eventParam.put("LocationCount", startPointManager.location.getValue().subPoiSize + "");
        eventParam.put("uptype", startPointManager.location.getValue().typeDes);
        eventParam.put("upCityCode", startPointManager.location.getValue().poiCityCode);

        String type = ServiceTypeManager.getInstance().getServiceType();
        // For service types "11" and "12" the drop-off type and city code come from the drop-off
        // city info; any other type uses the drop-off location.
        if ("11".equals(type) || "12".equals(type)) {
            eventParam.put("downtype", endPointManager.cityInfo.getValue().typeDes);
            eventParam.put("downCityCode", endPointManager.cityInfo.getValue().poiCityCode);
        } else {
            eventParam.put("downtype", endPointManager.location.getValue().typeDes);
            eventParam.put("downCityCode", endPointManager.location.getValue().poiCityCode);
        }

        OrderTracker.trackOrderSubmit(mContext, orderInfo, eventParam, null);
    }

    /**
     * Get the estimate fee without the leading currency symbol.
     */
    private String getEstimateFee(boolean isDiscount) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isDiscount ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13686, new Class[]{Boolean.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (mContext == null) {
            return "";
        }
        String estimate = "";
        if (couponManager.feeEntry.listContent.size() > 0) {
            estimate = isDiscount ?
                    couponManager.currentContent.estimateValue :
                    couponManager.currentContent.estimateOriginValue;
            if (!TextUtils.isEmpty(estimate)) {
                if (String.valueOf(estimate.charAt(0)).equals(mContext.getString(R.string.rmb_fuhao))) {
                    estimate = estimate.substring(1, estimate.length());
                }
            }
        }
        return estimate;
    }

    /**
     * Does nothing by default; subclasses may override it.
     */
    public void onDestroyHook(){

    }

    /**
     * Called by requestEstimate after estimateRequest is built and before the route is planned.
     */
    public abstract void onEstimateReady();

    /**
     * Called by fillOrderInfo after all order fields are set and before the submit report and
     * network request.
     */
    public abstract void onOrderInfoReady();

    /**
     * Each resume re-estimates; with incomplete input this only disables the submit button.
     */
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13687, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        requestEstimate();
    }
}
