/*
 * Drives a ride-booking screen: it keeps a draft order (orderInfo) and the chosen passenger,
 * payer, car group and coupon, and turns them into fare estimates and finally an order. The flow
 * starts in onInit, which parses arguments, sets up the passenger, car groups and promotion text,
 * then loads payer accounts; onAccountsLoaded then calls requestEstimate. requestEstimate asks
 * DrivingRouteHelper for a route, onRouteResult fills distance and time (or a straight-line
 * fallback), requestEstimateFee sends the request, and handleEstimateResponse stores preFee and
 * renders it through updateEstimateView. Subclasses supply the arguments parsing, view setup,
 * route endpoints and the actual order placement, which is reached through onBookClick,
 * checkOutCity, company options or driver selection.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.lorvalix.businesscomponent.promotion.dto.PromotionContentDto;
import com.lorvalix.businesscomponent.promotion.dto.PromotionDto;
import com.lorvalix.utcar.data.commonmode.InvitationEntry;
import com.lorvalix.utcar.ucar.book.activity.ChangePassengerActivity;
import com.lorvalix.utcar.ucar.book.activity.EstimateFeeDetailActivity;
import com.lorvalix.utcar.ucar.book.activity.ManualChooseCouponActivity;
import com.lorvalix.utcar.ucar.book.companyoptions.mapi.companyConfig.CompanyConfigRequest;
import com.lorvalix.utcar.ucar.book.companyoptions.mapi.companyConfig.CompanyConfigResponse;
import com.lorvalix.utcar.ucar.book.companyoptions.mode.CompanyConfig;
import com.lorvalix.utcar.ucar.book.enumeration.CouponType;
import com.lorvalix.utcar.ucar.book.fragment.AccountListFragment;
import com.lorvalix.utcar.ucar.book.fragment.CompanyOptionsFragment;
import com.lorvalix.utcar.ucar.book.fragment.UCarConfirmFragment;
import com.lorvalix.utcar.ucar.book.mapi.estimate.EstimateRequest;
import com.lorvalix.utcar.ucar.book.mapi.estimate.EstimateResponse;
import com.lorvalix.utcar.ucar.book.mode.CarTypeEntry;
import com.lorvalix.utcar.ucar.book.mode.OrderUserEntry;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.ucar.book.request.QueryCouponRequest;
import com.lorvalix.utcar.ucar.drivergroup.fragment.DriverGroupFragment;
import com.lorvalix.utcar.ucar.drivergroup.mapi.DriverGroupRequest;
import com.lorvalix.utcar.ucar.drivergroup.mapi.DriverGroupResponse;
import com.lorvalix.utcar.ucar.drivergroup.mode.DriverGroup;
import com.lorvalix.utcar.usercenter.more.mapi.getaccount.CompanyAccount;
import com.lorvalix.utcar.usercenter.more.mapi.getaccount.GetAccountListRequest;
import com.lorvalix.utcar.usercenter.more.mapi.getaccount.GetAccountListResponse;
import com.lorvalix.utcar.usercenter.wallet.mode.CouponsEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BookNextUCarBasePresenter<V extends BookingView> extends BasePresenter<V> {

    /**
     * Runs first in onInit, before any other setup step, so anything that later reads orderInfo
     * depends on what this method sets up.
     */
    abstract void parseArguments(Bundle arguments);

    /**
     * Called from the constructor after this class's field initializers have run but before any
     * subclass field initializers or constructor body, so subclass fields are still at their
     * defaults inside it.
     */
    public abstract void initView();

    /**
     * 下单
     */
    public abstract void placeOrder();

    /**
     * Holds the analytics map from the most recent estimate; updateEstimateView replaces it,
     * onCarTypeSelected passes it back in, and reportEstimateParams adds order fields to it before
     * tracking submission.
     */
    public Map<String, String> analyticsParams;
    /**
     * Stays true until a passenger comes back from the change-passenger screen; while true,
     * openChangePassenger sends only the country code and notify flag instead of the full current
     * passenger.
     */
    private boolean isFirst = true;
    /**
     * When false, selectDefaultUser resets the payer to the default user and fetches company
     * config; when true, both steps are skipped. This class only reads it.
     */
    boolean userInitialized;
    /**
     * Set back to true when a personal payer (mode 1 or 4) is picked in onPayerSelected; exposed
     * through getIndicatorFlag.
     */
    private boolean indicatorFlag = true;
    /**
     * 是否首次展示 估价
     */
    public boolean isFirstEstimateShow = true;

    /**
     * Never assigned in this class; nearly every method dereferences it, so a subclass must set it
     * before onInit or any click handler runs.
     */
    protected UCarOrderInfo orderInfo;
    /**
     * Replaced wholesale by setPassenger and onPassengerResult, so code holding an older reference
     * will not see later changes.
     */
    public PassengerEntry selectPassenger =new PassengerEntry();
    public OrderUserEntry orderUser =new OrderUserEntry();
    public ArrayList<CarTypeEntry> carTypes =new ArrayList<>();
    public CarTypeEntry selectedCarType =new CarTypeEntry();

    /**
     * Stays null until company config is fetched or returned by the company options screen; a null
     * value means cooperation is never blocked by company settings.
     */
    CompanyConfig companyConfig;

    /**
     * 询价内容
     */
    public PreFeeEntry preFee =new PreFeeEntry();
    /**
     * Its coupon id and recommend type feed each estimate request, and updateEstimateView
     * overwrites its id, amount, title and kind from the server's chosen coupon.
     */
    public CouponsEntry selectCoupon = new CouponsEntry();
    /**
     * Only checked for null: when it is non-null, onAccountsLoaded skips choosing among multiple
     * payers.
     */
    public InvitationEntry invitation = null;
    protected OrderSubmitter bookState = new OrderSubmitter();
    /**
     * 多住户列表数据
     */
    private ArrayList<CompanyAccount> companyAccounts;

    /**
     * Created lazily on the first refreshCarTypeAdapter call and reused afterwards.
     */
    CarTypeAdapter2 carTypeAdapter;

    /**
     * Not assigned here; the bind methods hand whatever a subclass stored to the view, and a null
     * value removes any existing listener.
     */
    protected BaseBookClickListener clickListener;

    /**
     * The base presenter is initialized first, then initView runs, so initView can use the context
     * and view stored by the superclass.
     */
    public BookNextUCarBasePresenter(Context context, V view) {
        super(context, view);
        initView();
    }

    /**
     * Both bind methods attach the same shared listener, so click and item-click handling live in
     * one object.
     */
    public void bindClickListener(View view) {
        view.setOnClickListener(clickListener);
    }

    public void bindItemClickListener(AdapterView view) {
        view.setOnItemClickListener(clickListener);
    }

    public BaseCityInfo getUpCityInfo() {
        // Each of these four getters casts the view to OrderView and its navigator to
        // OrderBasePresenter, throwing ClassCastException for any other view or navigator type.
        return ((OrderBasePresenter) ((OrderView) getView()).getNavigator()).upCityInfo;
    }

    public BaseCityInfo getDownCityInfo() {
        return ((OrderBasePresenter) ((OrderView) getView()).getNavigator()).downCityInfo;
    }

    public NormalLocation getUpLocation() {
        return ((OrderBasePresenter) ((OrderView) getView()).getNavigator()).upLocation;
    }

    public NormalLocation getDownLocation() {
        return ((OrderBasePresenter) ((OrderView) getView()).getNavigator()).downLocation;
    }

    /**
     * Copies route endpoints, passenger, payer, car group, estimate and coupon into orderInfo just
     * before an order is built. Needs both cities and locations set on the navigator and a loaded
     * estimate, since getPreFeeContent() is dereferenced for schemeId.
     */
    public void fillOrderInfo() {
        orderInfo.startCityId = getUpCityInfo().cityId;
        orderInfo.startpoint = getUpLocation().name;
        orderInfo.startPositionDetail = getUpLocation().address;
        orderInfo.startlatitude = getUpLocation().lat;
        orderInfo.startlongitude = getUpLocation().lng;
        orderInfo.endCityId = getDownCityInfo().cityId;
        orderInfo.endPoint = getDownLocation().name;
        orderInfo.endPositionDetail = getDownLocation().address;
        orderInfo.endlatitude = getDownLocation().lat;
        orderInfo.endlongitude = getDownLocation().lng;
        orderInfo.riding = selectPassenger.name;
        orderInfo.ridingTel = selectPassenger.phone;
        orderInfo.countryCode = selectPassenger.countryCode;
        orderInfo.isRidingSMS = selectPassenger.isMessageNotify;
        orderInfo.payerId = orderUser.selectedUser.memberId;
        orderInfo.payMode = orderUser.selectedUser.payMode;
        orderInfo.carTypeIds = selectedCarType.groupId;
        // Two reads of the same estimate entry: with true the discounted estimateValue, with false
        // estimateOriginValue, each stripped of a leading currency symbol.
        orderInfo.estimateFee = getEstimateValue(true);
        orderInfo.estimateOriginValue = getEstimateValue(false);
        orderInfo.cashCouponId = selectCoupon.getCashCouponId();
        orderInfo.isRecommendCoupon = selectCoupon.getIsRecommendCoupon();
        orderInfo.channelId = DeviceUtils.getChannelId(mContext);
        orderInfo.schemeId = getPreFeeContent().schemeId;
        // TextUtils.equals is null-safe. acceptCooperation is forced to false only when
        // speedyOrderId is exactly "9000"; a null or any other id keeps the current choice.
        if (TextUtils.equals("9000", orderInfo.speedyOrderId)) {
            orderInfo.acceptCooperation = false;
        }

        // Runs last so the tracked analytics see the fully filled orderInfo.
        reportEstimateParams();
    }

    /**
     * Does nothing until an estimate has produced an analytics map; once one exists it adds
     * location, POI and map-engine details and fires the order-submit tracking event with it.
     */
    private void reportEstimateParams() {
        if (analyticsParams != null) {
            // The map engine type is converted to a numeric code and stored as its decimal string.
            analyticsParams.put("isLBS", String.valueOf(EngineTypeConverter.toEngineCode(SZZCMapLBSService.getEngineType(mContext))));
            if (!TextUtils.isEmpty(orderInfo.adChannel)) {
                analyticsParams.put("adChannel", orderInfo.adChannel);
            }
            if (!TextUtils.isEmpty(orderInfo.startlatitude)) {
                analyticsParams.put("Locationlat", orderInfo.startlatitude);
            }
            if (!TextUtils.isEmpty(orderInfo.startlongitude)) {
                analyticsParams.put("Locationlon", orderInfo.startlongitude);
            }

            // Concatenating with an empty string turns the sub-POI count into text, for example 3
            // becomes "3".
            analyticsParams.put("LocationCount", getUpLocation().subPoiSize + "");
            analyticsParams.put("uptype", getUpLocation().typeDes);
            analyticsParams.put("downtype", getDownLocation().typeDes);
            analyticsParams.put("upCityCode", getUpLocation().poiCityCode);
            analyticsParams.put("downCityCode", getDownLocation().poiCityCode);

            OrderTracker.trackOrderSubmit(mContext, orderInfo, analyticsParams, null);
        }
    }

    /**
     * Returns "" when no estimate is loaded. Otherwise reads the entry at preFee.position and, if
     * its first character equals the whole rmb_fuhao string resource, drops that character; a
     * value made of that symbol followed by 35 comes back as "35".
     */
    public String getEstimateValue(boolean includetAmount) {
        String value = "";
        if (preFee.listContent.size() > 0) {
            if (includetAmount) {
                value = preFee.listContent.get(preFee.position).estimateValue;
            } else {
                value = preFee.listContent.get(preFee.position).estimateOriginValue;
            }
            if (!TextUtils.isEmpty(value)) {
                // The first character is compared with the complete resource string, so a match is
                // possible only when that resource is exactly one character long.
                String tag = String.valueOf(value.charAt(0));
                String tagStr = mContext.getString(com.ixratia.ucar.pilot.R.string.rmb_fuhao);
                if (tag.equals(tagStr)) {
                    value = value.substring(1, value.length());
                }
            }
        }
        return value;
    }

    /**
     * Skips empty city ids. Otherwise loads the car groups for the city and service type, keeps
     * the current selection when its group id is still offered, and otherwise falls back to the
     * default group.
     */
    public void loadCarTypes(String startCityId) {
        if (StringUtils2.isEmpty(startCityId))
            return;

        carTypes = CarGroupUtils.getCarTypes(startCityId, orderInfo.serviceType);
        boolean contains = false;
        for (CarTypeEntry car : carTypes) {
            if (car.groupId.equals(selectedCarType.groupId)) {
                contains = true;
                break;
            }
        }
        // With an empty list the previous selection stays, so the adapter may show no items while
        // a stale group id remains selected.
        if (!contains && carTypes.size() > 0) {
            selectedCarType = CarGroupUtils.getDefaultCarType(carTypes);
        }
        refreshCarTypeAdapter();
    }

    public void onCityChanged(BaseCityInfo upCityInfo) {
        if (upCityInfo == null) {
            return;
        }
        loadCarTypes(upCityInfo.cityId);
    }

    /**
     * Unlike loadCarTypes, this matches against orderInfo.carTypeIds and adopts the matching list
     * entry itself, so selectedCarType becomes the fresh object from the new list.
     */
    public void refreshCarTypes() {
        if (getUpCityInfo() == null)
            return;
        carTypes = CarGroupUtils.getCarTypesForCity(getUpCityInfo(), orderInfo.serviceType);
        boolean contains = false;
        for (CarTypeEntry car : carTypes) {
            // For example, if orderInfo.carTypeIds is "2" and the list holds groups "1" and "2",
            // the entry for "2" becomes the selection; if no entry matches, the default group is
            // chosen.
            if (car.groupId.equals(orderInfo.carTypeIds)) {
                contains = true;
                selectedCarType = car;
                break;
            }
        }
        if (!contains && carTypes.size() > 0) {
            selectedCarType = CarGroupUtils.getDefaultCarType(carTypes);
        }
        refreshCarTypeAdapter();
    }

    /**
     * Only the first call creates the adapter and gives it to the view; later calls refill the
     * existing adapter in place and notify it.
     */
    void refreshCarTypeAdapter() {
        if (carTypeAdapter == null) {
            carTypeAdapter = new CarTypeAdapter2(mContext);
            carTypeAdapter.setItems(carTypes);
            carTypeAdapter.setGroupId(selectedCarType.groupId);
            // If the view is detached at creation time the adapter exists but is not handed to the
            // view here; later calls only refill it.
            if (isViewAttached()) {
                ((BookingView) getView()).setCarTypeAdapter(carTypeAdapter);
            }
        } else {
            carTypeAdapter.clear();
            carTypeAdapter.setItems(carTypes);
            carTypeAdapter.setGroupId(selectedCarType.groupId);
            carTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null bundle stops initialization entirely, leaving passenger, car groups and accounts
     * unset.
     */
    public void onInit(Bundle arguments) {
        if (arguments == null) {
            return;
        }
        // Clears the estimate text, which updateEstimateView later fills with the estimate value.
        if (isViewAttached()) {
            ((BookingView) getView()).setStartCity("");
        }
        // Must come before the other steps, which read orderInfo and its service type, passenger
        // and car group fields.
        parseArguments(arguments);
        initPassenger();
        refreshCarTypes();
        loadPromotion();
        loadAccounts(arguments);
    }

    /**
     * Starts from the passenger stored in orderInfo; when no phone is stored, the logged-in
     * account's name and phone are used instead.
     */
    public void initPassenger() {
        Account account = PilotApp.getInstance().getAccount();
        selectPassenger.name = orderInfo.riding;
        selectPassenger.phone = orderInfo.ridingTel;
        selectPassenger.countryCode = orderInfo.countryCode;
        selectPassenger.isMessageNotify = orderInfo.isRidingSMS;
        PassengerEntry passengerEntry = selectPassenger;
        // An empty or null phone means no passenger was carried in, so the account holder becomes
        // the passenger.
        if (TextUtils.isEmpty(passengerEntry.phone)) {
            applyAccountPassenger(account);
        } else {
            applyPassenger(passengerEntry);
        }
    }

    /**
     * A null account leaves selectPassenger with the values copied from orderInfo and no view
     * update.
     */
    private void applyAccountPassenger(Account account) {
        if (account == null) {
            return;
        }
        selectPassenger.name = account.name;
        selectPassenger.phone = account.tel;
        // A missing country code falls back to "86" both here and in applyPassenger.
        if (TextUtils.isEmpty(account.countryCode)) {
            selectPassenger.countryCode = "86";
        } else {
            selectPassenger.countryCode = account.countryCode;
        }
        setPassenger(false, selectPassenger);
    }

    /**
     * Called with selectPassenger itself, so name and phone are copied onto the same object and
     * the visible effect is defaulting an empty country code to "86".
     */
    private void applyPassenger(PassengerEntry passengerEntry) {

        selectPassenger.name = passengerEntry.name;
        if (TextUtils.isEmpty(passengerEntry.countryCode)) {
            selectPassenger.countryCode = "86";
        } else {
            selectPassenger.countryCode = passengerEntry.countryCode;
        }
        selectPassenger.phone = passengerEntry.phone;
        // If the phone and country code belong to the logged-in account, the view only hides its
        // progress; otherwise it shows the passenger details.
        setPassenger(!OrderUtils.isSameAccount(selectPassenger.phone, selectPassenger.countryCode), selectPassenger);
    }

    /**
     * Throws away the current estimate, then either returns early or starts a route lookup whose
     * callback builds and sends the fare request. Returns without a request when there is no car
     * group id or order time, or when an attached view reports no car type selected.
     */
    public void requestEstimate() {

        // Reset first so getPreFeeContent and getEstimateValue see no stale estimate, even when
        // this method returns early.
        preFee =new PreFeeEntry();
        if (TextUtils.isEmpty(selectedCarType.groupId) || StringUtils2.isEmpty(orderInfo.orderTime)) {
            return;
        }

        if (isViewAttached()) {
            // When the view is detached this check is skipped and the request proceeds.
            if (!((BookingView) getView()).isCarTypeSelected()) {
                return;
            }
            ((BookingView) getView()).setAddressVisible(true);
        }

        updateEstimateView(null);

        final EstimateRequest estimateRequest = new EstimateRequest();
        // A system-recommended coupon carries no id, leaving the server to choose one.
        if (selectCoupon.getIsRecommendCoupon().intValue() == CouponType.SYSTEM_RECOMMEND.getType()) {
            selectCoupon.setCashCouponId("");
        }
        estimateRequest.setCashCouponId(selectCoupon.getCashCouponId());
        estimateRequest.setIsRecommendCoupon(selectCoupon.getIsRecommendCoupon());
        estimateRequest.setCarTypeIds(selectedCarType.groupId);
        estimateRequest.setType(orderInfo.serviceType);
        estimateRequest.setCityId(getUpCityInfo().cityId);
        estimateRequest.setEndCityId(getDownCityInfo().cityId);
        estimateRequest.setCompanyId(orderInfo.companyId);
        estimateRequest.setPassengerMobile(selectPassenger.phone);
        estimateRequest.setOrderTime(orderInfo.orderTime);
        // Company orders (companyId set) use coupon type 2 and others type 1; the hook below may
        // replace this value, and by default returns it unchanged.
        if (!TextUtils.isEmpty(orderInfo.companyId)) {
            estimateRequest.setCashCouponType(2);
        } else {
            estimateRequest.setCashCouponType(1);
        }
        // Overriding getCashCouponType lets a subclass change the coupon type after the default
        // has been set on the request.
        estimateRequest.setCashCouponType(getCashCouponType(estimateRequest));
        final RouteRequestInfo requestInfo = getRouteRequestInfo();
        estimateRequest.setRequestChannel(requestInfo.requestChannel);
        estimateRequest.setAcceptCooperation(requestInfo.acceptCooperation);

        // Each non-empty value from the subclass's route info overrides the city ids taken from
        // the navigator above.
        if (!TextUtils.isEmpty(requestInfo.airCode)) {
            estimateRequest.setAirCode(requestInfo.airCode);
        }
        if (!TextUtils.isEmpty(requestInfo.startCityId)) {
            estimateRequest.setCityId(requestInfo.startCityId);
        }
        if (!TextUtils.isEmpty(requestInfo.endCityId)) {
            estimateRequest.setEndCityId(requestInfo.endCityId);
        }
        estimateRequest.setPayerId(orderUser.selectedUser.memberId);
        estimateRequest.setPayMode(orderUser.selectedUser.payMode);

        // The speedy order id is sent as the marketing id only when speedyOrderType is "4".
        if ("4".equals(orderInfo.speedyOrderType))
            estimateRequest.setMarketingId(orderInfo.speedyOrderId);

        // Analytics for this estimate; it travels with the request and becomes analyticsParams
        // once a response is rendered.
        final Map<String, String> params = new HashMap<String, String>(16);
        params.put("upLat", requestInfo.startLat);
        params.put("upLon", requestInfo.startLon);
        params.put("upName", requestInfo.startName);
        params.put("upDistrict", requestInfo.startDistrict);
        params.put("upDetail", requestInfo.startDetail);

        params.put("downLat", requestInfo.endLat);
        params.put("downLon", requestInfo.endLon);
        params.put("downName", requestInfo.endName);
        params.put("downDistrict", requestInfo.endDistrict);
        params.put("downDetail", requestInfo.endDetail);
        params.put("upCityId", estimateRequest.getCityId());
        params.put("downCityId", estimateRequest.getEndCityId());
        params.put("startPOIId", requestInfo.startPoiId);
        params.put("endPOIId", requestInfo.endPoiId);
        params.put("startRecIndex", String.valueOf(requestInfo.startRecIndex));
        estimateRequest.setStartCityCode(requestInfo.startCityCode);
        estimateRequest.setEndCityCode(requestInfo.endCityCode);
        estimateRequest.setIsPickUpVip(requestInfo.isPickupVip);
        estimateRequest.setEstimateType(2);

        // Route figures are cleared before the lookup so none from an earlier route survive if
        // this one fails.
        orderInfo.estimateDistance = "";
        orderInfo.planTime = "";
        orderInfo.estimateSecond = 0L;
        // Double.parseDouble throws on a null or non-numeric coordinate; that lands in the catch
        // and resets the loading views without any estimate request.
        try {
            DrivingRouteHelper.drivingRoute(Double.parseDouble(requestInfo.startLat), Double.parseDouble(requestInfo.startLon),
                    Double.parseDouble(requestInfo.endLat), Double.parseDouble(requestInfo.endLon), new DrivingRouteHelper.RouteCallback() {
                        @Override
                        public void onRouteResult(RouteInfo routeInfo) {
                            BookNextUCarBasePresenter.this.onRouteResult(routeInfo, estimateRequest, requestInfo, params);
                        }
                    });
        } catch (Exception e) {
            // Only errors thrown before the route callback runs reach this catch.
            showEstimateError();
            e.printStackTrace();
        }
    }

    /**
     * Fills distance and time into orderInfo and the request, formats the coordinates, then sends
     * the fee request. A non-null route gives measured values with degrade false; a null route
     * falls back to straight-line distance with degrade true.
     */
    private void onRouteResult(RouteInfo routeInfo, EstimateRequest estimateRequest, RouteRequestInfo requestInfo, Map<String, String> params) {
        //经过预估的距离 和时间
        if (routeInfo != null) {
            orderInfo.planTime = String.valueOf(routeInfo.time);
            orderInfo.estimateDistance = String.valueOf(routeInfo.trace);
            orderInfo.estimateSecond = (long) routeInfo.originalTime;
            orderInfo.steps = routeInfo.pathSegments;
            orderInfo.degrade = false;
            estimateRequest.setEstimateKilometer(orderInfo.estimateDistance);
            estimateRequest.setEstimateTime(orderInfo.planTime);
            estimateRequest.setEstimateSecond(orderInfo.estimateSecond);
            estimateRequest.setDegrade(false);
            estimateRequest.setSteps(routeInfo.pathSegments);
        } else {
            // Straight-line distance in meters between the two endpoints, computed by the map
            // calculator; the coordinates are parsed again here.
            final double meter = MapFactoryFacade.getInstance().getCalculator(0).calculateDistance(
                    new GeoPoint(Double.parseDouble(requestInfo.startLat), Double.parseDouble(requestInfo.startLon)),
                    new GeoPoint(Double.parseDouble(requestInfo.endLat), Double.parseDouble(requestInfo.endLon)));
            long distance = Math.round(meter);
            // Divides meters by 330 (1000 * 19.8 / 60) to get minutes: 3300 m gives time 10,
            // planTime "10", estimateDistance "3300" and estimateSecond 600.
            double time = distance / (1000 * 19.8 / 60.0);
            orderInfo.planTime = String.valueOf(Math.round(time));
            orderInfo.estimateDistance = String.valueOf(distance);
            orderInfo.estimateSecond = (long) (time * 60.0);
            orderInfo.degrade = true;
            estimateRequest.setEstimateKilometer(orderInfo.estimateDistance);
            estimateRequest.setEstimateTime(orderInfo.planTime);
            estimateRequest.setEstimateSecond(orderInfo.estimateSecond);
            estimateRequest.setDegrade(true);
        }

        // Coordinates are formatted only after the distance work, which still uses the raw
        // strings.
        estimateRequest.setStartLat(StringUtils2.formatCoordinate(requestInfo.startLat));
        estimateRequest.setStartLon(StringUtils2.formatCoordinate(requestInfo.startLon));
        estimateRequest.setEndLat(StringUtils2.formatCoordinate(requestInfo.endLat));
        estimateRequest.setEndLon(StringUtils2.formatCoordinate(requestInfo.endLon));
        if (isViewAttached()) {
            ((BookingView) getView()).setNightFeeVisible(false);
        }
        // Passes true for isLoading, which handleEstimateResponse stores as preFee.isRealFee.
        requestEstimateFee(estimateRequest, true, params);
    }

    /**
     * Logs a click event chosen by service type, then either flips the cooperation choice directly
     * or explains it in a dialog. Nothing changes when checkCooperationBlocked reports a block.
     */
    public void trackCooperationClick() {
        if (orderInfo.serviceType.equals("7")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jj_jsyj_click", "接机-接收优驾， 点击埋点");
        } else if (orderInfo.serviceType.equals("8")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sj_jsyj_click", "送机-接收优驾，点击埋点");
        } else if (orderInfo.serviceType.equals("5")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jz_jsyj_click", "接站-接收优驾， 点击埋点");
        } else if (orderInfo.serviceType.equals("6")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sz_jsyj_click", "送站-接收优驾，点击埋点");
        } else if (orderInfo.serviceType.equals("12") || orderInfo.serviceType.equals("11")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_jsyj_click", "包车-接收优驾， 点击埋点");
        }

        // Blocked clicks have already shown a toast explaining why.
        if (checkCooperationBlocked()) {
            return;
        }
        // Only a stored false skips the dialog; an unset key counts as true here, so the dialog is
        // shown.
        if (!PrefsStore.getBoolean("cooperation_indicator_first", true)) {
            toggleCooperation();
        } else {
            showCooperationDialog();
        }

    }

    /**
     * Returns false when detached, so a detached view never blocks. Blocks with a toast when a
     * company payer (mode 2 or 3) has config that disallows cooperation, or when the current
     * estimate entry marks cooperation as not editable.
     */
    private boolean checkCooperationBlocked() {
        if (!isViewAttached()) {
            return false;
        }
        // A null companyConfig never blocks here, so company payers are allowed until their config
        // arrives.
        boolean shouldBlock = (orderUser.selectedUser.payMode == 2
                || orderUser.selectedUser.payMode == 3)
                && companyConfig != null && !companyConfig.isAcceptCooperation();
        if (shouldBlock) {
            ((BaseActivity) getView()).showToast(mContext.getString(com.ixratia.ucar.pilot.R.string.company_not_accept_u_plus));
            return true;
        }

        // Uses the estimate's own message as the toast text.
        if (getPreFeeContent() != null && !getPreFeeContent().cooperationEdit) {
            ((BaseActivity) getView()).showToast(getPreFeeContent().cooperationEditMsg);
            return true;
        }

        return false;
    }

    /**
     * Flips orderInfo.acceptCooperation and the car-type view together; when detached neither
     * changes.
     */
    private void toggleCooperation() {
        if (orderInfo.acceptCooperation) {
            if (isViewAttached()) {
                ((BookingView) getView()).setCarTypeVisible(false);
                orderInfo.acceptCooperation = false;
            }
            return;
        }

        if (isViewAttached()) {
            ((BookingView) getView()).setCarTypeVisible(true);
            orderInfo.acceptCooperation = true;
        }
    }

    /**
     * Shows a custom dialog describing cooperation; accept and reject set the flag and the view,
     * and the remind area toggles whether later clicks skip the dialog.
     */
    public void showCooperationDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        // The custom layout is set after show() because the dialog installs its own content when
        // it is first shown, which would replace a layout set earlier.
        dlg.getWindow().setContentView(R.Layout.u_plus_tips_fragment);

        TextView tip_tv = (TextView) dlg.getWindow().findViewById(R.ViewIds.u_plus_tip);
        tip_tv.setMovementMethod(ScrollingMovementMethod.getInstance());
        tip_tv.setText("       " + BaseDataConfig.getInstance().getCooperationVehicleDesc());
        View select_back = dlg.getWindow().findViewById(R.ViewIds.u_plus_tip_select);

        final ImageView remind_iv = (ImageView) dlg.getWindow().findViewById(R.ViewIds.u_plus_remind_iv);
        TextView regect_tv = (TextView) dlg.getWindow().findViewById(R.ViewIds.u_plus_no_accept);
        TextView accept_tv = (TextView) dlg.getWindow().findViewById(R.ViewIds.u_plus_accept);

        select_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored preference and the icon together, so the icon always shows the
                // setting that trackCooperationClick will read.
                if (PrefsStore.getBoolean("cooperation_indicator_first", true)) {
                    remind_iv.setImageResource(com.ixratia.ucar.pilot.R.drawable.u_plus_not_remind);
                    PrefsStore.putBoolean("cooperation_indicator_first", false);
                } else {
                    remind_iv.setImageResource(com.ixratia.ucar.pilot.R.drawable.u_plus_remind);
                    PrefsStore.putBoolean("cooperation_indicator_first", true);
                }
            }
        });
        // Reject and accept only change state while the view is attached; the dialog is dismissed
        // in either case.
        regect_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isViewAttached()) {
                    ((BookingView) getView()).setCarTypeVisible(false);
                    orderInfo.acceptCooperation = false;
                }
                dlg.dismiss();
            }
        });
        accept_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isViewAttached()) {
                    ((BookingView) getView()).setCarTypeVisible(true);
                    orderInfo.acceptCooperation = true;
                }
                dlg.dismiss();
            }
        });
    }

    /**
     * Logs a click event by service type, then toggles permission for the driver to call; until
     * the user has ticked the dialog's checkbox, a dialog asks instead.
     */
    public void onCallDriverClick() {
        if (orderInfo.serviceType.equals("14")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_lj_yxsjld_click", "立即-允许司机来电， 点击埋点");
        } else if (orderInfo.serviceType.equals("13")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_yxsjld_click", "预约-允许司机来电， 点击埋点");
        } else if (orderInfo.serviceType.equals("7")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jj_yxsjld_click", "接机-允许司机来电， 点击埋点");
        } else if (orderInfo.serviceType.equals("8")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sj_yxsjld_click", "送机-允许司机来电，点击埋点");
        } else if (orderInfo.serviceType.equals("5")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jz_yxsjld_click", "接站-允许司机来电， 点击埋点");
        } else if (orderInfo.serviceType.equals("6")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sz_yxsjld_click", "送站-允许司机来电，点击埋点");
        } else if (orderInfo.serviceType.equals("12") || orderInfo.serviceType.equals("11")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_yxsjld_click", "包车-允许司机来电，点击埋点");
        }

        // "key_is_call" is written by the dialog's checkbox; true means toggle directly without
        // asking.
        if (PrefsStore.getBoolean("key_is_call", false)) {
            if (isViewAttached()) {
                ((BookingView) getView()).isValid(!orderInfo.allowDriverCall, true);
                orderInfo.allowDriverCall = !orderInfo.allowDriverCall;
            }
        } else {
            showCallDriverDialog();
        }
    }

    /**
     * The checkbox writes "key_is_call" immediately on each change, whichever button is pressed
     * afterwards.
     */
    private void showCallDriverDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.Layout.dialog_iscall_tips_layout);
        // Width and height are applied after setContentView so the dialog spans the screen width
        // and wraps its content height.
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(layoutParams);
        TextView contentView = (TextView) alertDialog.getWindow().findViewById(R.ViewIds.tv_content);
        contentView.setText(BaseDataConfig.getInstance().getCheckAllowDriverCall());
        TextView leftBtn = (TextView) alertDialog.getWindow().findViewById(R.ViewIds.tv_left);

        TextView rightBtn = (TextView) alertDialog.getWindow().findViewById(R.ViewIds.tv_right);
        CheckBox isCheckBox = (CheckBox) alertDialog.getWindow().findViewById(com.ixratia.ucar.pilot.R.id.cb_is_tips);
        // Unticking the box after ticking it stores false again, so the dialog appears on the next
        // click.
        isCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsStore.putBoolean("key_is_call", isChecked);
            }
        });

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isViewAttached()) {
                    ((BookingView) getView()).isValid(false, true);
                    orderInfo.allowDriverCall = false;
                }
                alertDialog.dismiss();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isViewAttached()) {
                    ((BookingView) getView()).isValid(true, true);
                    orderInfo.allowDriverCall = true;
                }
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Hook returning the coupon type already set on the request; subclasses override it to change
     * the coupon type sent.
     */
    public int getCashCouponType(EstimateRequest estimateRequest) {
        return estimateRequest.getCashCouponType();
    }

    /**
     * Sends the estimate with no loading indicator; success is handed to handleEstimateResponse,
     * and failure only resets the loading views.
     */
    public void requestEstimateFee(final EstimateRequest estimateRequest, final boolean isLoading, final Map<String, String> params) {

        MapiClient.send(this, estimateRequest, new MapiCallback<HttpMapiResponse<EstimateResponse>>() {
            @Override
            public boolean isShowLoading() {
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<EstimateResponse> estimateResponse) {
                // The callback's result is whatever handleEstimateResponse returns: true only when
                // a non-empty estimate was stored.
                return handleEstimateResponse(estimateResponse, isLoading, params);
            }

            @Override
            public boolean onFailure(boolean isConnectSuccess, Object failResponse) {
                showEstimateError();
                return false;
            }
        });
    }

    /**
     * Logs a one-time impression event, resets loading views, then stores and renders the
     * estimate. Returns false without touching preFee when an attached view has no car type
     * selected, and resets to an empty estimate when the response has no entries.
     */
    private boolean handleEstimateResponse(HttpMapiResponse<EstimateResponse> estimateResponse, boolean isLoading, Map<String, String> params) {
        // Service types "12", "11" and "-1" share one event name; other unlisted types log
        // nothing.
        if (isFirstEstimateShow) {
            if (orderInfo.serviceType.equals("14")) {
                MonitorManager.getInstance().recordEventValue(mContext, "XQ_lj_dqygj_show", "立即-调起预估价, 展示埋点");
            } else if (orderInfo.serviceType.equals("13")) {
                MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_dqygj_show", "预约-调起预估价， 展示埋点");
            } else if (orderInfo.serviceType.equals("7")) {
                MonitorManager.getInstance().recordEventValue(mContext, "XQ_jj_dqygj_show", "接机-调起预估价， 展示埋点");
            } else if (orderInfo.serviceType.equals("8")) {
                MonitorManager.getInstance().recordEventValue(mContext, "XQ_sj_dqygj_show", "送机-调起预估价， 展示埋点");
            } else if (orderInfo.serviceType.equals("5")) {
                MonitorManager.getInstance().recordEventValue(mContext, "XQ_jz_dqygj_show", "接站-调起预估价， 展示埋点");
            } else if (orderInfo.serviceType.equals("6")) {
                MonitorManager.getInstance().recordEventValue(mContext, "XQ_sz_dqygj_show", "送站-调起预估价， 展示埋点");
            } else if (orderInfo.serviceType.equals("12") || orderInfo.serviceType.equals("11") || orderInfo.serviceType.equals("-1")) {
                MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_dqygj_show", "包车-调起预估价， 展示埋点");
            }
        }
        // Cleared after the first response of any kind, so the impression event fires at most once
        // per presenter.
        isFirstEstimateShow = false;

        if (isViewAttached()) {
            ((BookingView) getView()).setAddressVisible(false);
            ((BookingView) getView()).setNightFeeVisible(true);
            // preFee stays empty from requestEstimate here, so the discarded response leaves no
            // estimate in place.
            if (!((BookingView) getView()).isCarTypeSelected()) return false;
        }

        PreFeeEntry preFeeEntry = PreFeeMapper.toPreFeeEntry(estimateResponse);
        // A null mapping, a null list or an empty list all count as no estimate.
        if (preFeeEntry == null || preFeeEntry.listContent == null || preFeeEntry.listContent.size() == 0) {
            if (isViewAttached()) ((BookingView) getView()).hideEmptyView();
            preFee = new PreFeeEntry();
            updateEstimateView(null);
            return false;
        }
        preFee = preFeeEntry;
        // Marks whether the figures came through the route-based request; onRouteResult always
        // passes true.
        preFee.isRealFee = isLoading;
        updateEstimateView(params);
        return true;
    }

    /**
     * Resets the loading state on the view; does nothing when detached.
     */
    private void showEstimateError() {
        if (isViewAttached()) {
            ((BookingView) getView()).setAddressVisible(false);
            ((BookingView) getView()).hideEmptyView();
            ((BookingView) getView()).setNightFeeVisible(true);
        }
    }

    /**
     * Opens the fee detail screen only when an estimate is loaded; orderTime must parse as a long
     * or Long.valueOf throws.
     */
    public void openEstimateDetail() {
        if (orderInfo.serviceType.equals("12") || orderInfo.serviceType.equals("11")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_ckygjmx_click", "包车-查看预估价明细， 点击埋点");
        }
        if (preFee.listContent.size() > 0) {
            Bundle intentInfo = new Bundle();
            intentInfo.putSerializable("detail_fee", preFee);
            intentInfo.putString("up_cityid", getUpCityInfo().cityId);
            intentInfo.putString("service_type", orderInfo.serviceType);
            // use_time is read from orderInfo.orderTime as a number, so that field holds a numeric
            // string.
            intentInfo.putLong("use_time", Long.valueOf(orderInfo.orderTime));
            intentInfo.putLong("estimate_time", orderInfo.estimateSecond);
            Intent intent = new Intent(mContext, EstimateFeeDetailActivity.class);
            intent.putExtras(intentInfo);
            mContext.startActivity(intent);
        }
    }

    /**
     * Shows the first item of the promotion at position 23, or clears the text when there is none.
     */
    public void loadPromotion() {
        PromotionDto promotion = PromotionManager.getInstance().getPromotionByPosition(23);
        if (promotion == null || promotion.getItemReList() == null || promotion.getItemReList().size() <= 0) {
            showPromotionText("");
        } else {
            applyPromotion(promotion);
        }
    }

    /**
     * Only the first item is used; a null item leaves the current text unchanged, while empty
     * content clears it.
     */
    private void applyPromotion(PromotionDto promotion) {
        PromotionContentDto dto = (PromotionContentDto) promotion.getItemReList().get(0);
        if (dto == null) {
            return;
        }

        if (!TextUtils.isEmpty(dto.getContent())) {
            showPromotionText(dto.getContent());
        } else {
            showPromotionText("");
        }
    }

    /**
     * Promotion and discount text share the view's end-city slot.
     */
    private void showPromotionText(String text) {
        if (isViewAttached()) {
            ((BookingView) getView()).setEndCity(text);
        }
    }

    /**
     * 10145 matches the request started by openChangePassenger and 30000 the one from
     * openCouponList; other results and null data are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 10145 && data != null) {
            onPassengerResult(data);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 30000 && data != null) {
            onCouponResult(data);
        }
    }

    /**
     * Applies the coupon choice returned by the coupon screen, then fetches a new estimate with
     * it.
     */
    public void onCouponResult(Intent data) {
        // A result without the extra is treated as type 1.
        int isRecommendCoupon = data.getIntExtra("isRecommendCoupon", 1);
        if (isRecommendCoupon == CouponType.SYSTEM_RECOMMEND.getType() || isRecommendCoupon == CouponType.NO_USE.getType()) {
            selectCoupon.setCashCouponId(null);
        } else if (isRecommendCoupon == CouponType.MANUAL_CHOOSE.getType()) {
            String couponId = data.getStringExtra("couponId");
            // For a manual choice the id is replaced only when it differs, so an identical id is
            // kept as is.
            if (!TextUtils.equals(selectCoupon.getCashCouponId(), couponId)) {
                selectCoupon.setCashCouponId(couponId);
            }
        }
        selectCoupon.setIsRecommendCoupon(isRecommendCoupon);

        // requestEstimate clears the id again for a system-recommended choice before sending.
        requestEstimate();
    }

    /**
     * Adopts the passenger returned by the change-passenger screen and shows it. A new estimate is
     * requested only when the passenger differs and the payer mode is 1 or 4.
     */
    private void onPassengerResult(Intent data) {
        PassengerEntry passengerEntry = (PassengerEntry) data.getSerializableExtra("select_passenger");
        if (passengerEntry != null) {
            int selectUserPayMode = orderUser.selectedUser.payMode;
            // For example, same phone and country with payer mode 1 gives false, so no new
            // estimate; a different phone with payer mode 2 also gives false.
            boolean needEstimate = !isSamePassenger(passengerEntry, selectPassenger)
                    && (selectUserPayMode == 1 || selectUserPayMode == 4);
            if (needEstimate) {
                selectPassenger = passengerEntry;
                requestEstimate();
            }

            // From now on openChangePassenger sends the full passenger.
            isFirst = false;
            setPassenger(true, passengerEntry);
        }
    }

    /**
     * Opens the company options screen with the current company id and config; a non-null result
     * goes to onCompanyOptionsChanged.
     */
    public void openCompanyOptions() {
        Bundle bundle = new Bundle();
        bundle.putString("companyId", orderInfo.companyId);
        bundle.putSerializable("companyConfig", companyConfig);
        CompanyOptionsFragment opts = (CompanyOptionsFragment) BaseFragment.create2(mContext, CompanyOptionsFragment.class, bundle, new ResultCallback() {
            @Override
            public void onResult(Object data0) {
                // A null result, such as when the screen closes without a choice, leaves config
                // and order untouched.
                if (data0 != null) {
                    onCompanyOptionsChanged((CompanyConfig) data0);
                }
            }
        });
        opts.setAnimationType(4);
        ((BaseActivity) mContext).pushFragment(opts);
    }

    /**
     * Stores the chosen config, copies the selected options into orderInfo, then continues the
     * booking. Options 1 to 5 fill car purpose, settlement center, cost center, project number and
     * remark; an absent option leaves its field as it was.
     */
    private void onCompanyOptionsChanged(CompanyConfig data) {
        companyConfig = data;
        if (companyConfig == null) return;
        // Options 2, 3 and 4 contribute their code; option 1 contributes description and id;
        // option 5 contributes its description.
        if (companyConfig.getOptionInfo(2) != null)
            orderInfo.settleCenterCode = companyConfig.getOptionInfo(2).getOptionCode();
        if (companyConfig.getOptionInfo(1) != null) {
            orderInfo.carPurposeName = companyConfig.getOptionInfo(1).getOptionDesc();
            orderInfo.carPurposeId = companyConfig.getOptionInfo(1).getOptionId();
        }
        if (companyConfig.getOptionInfo(3) != null)
            orderInfo.costCenter = companyConfig.getOptionInfo(3).getOptionCode();
        if (companyConfig.getOptionInfo(4) != null)
            orderInfo.projectNum = companyConfig.getOptionInfo(4).getOptionCode();
        if (companyConfig.getOptionInfo(5) != null)
            orderInfo.carUseRemark = companyConfig.getOptionInfo(5).getOptionDesc();

        // Places the order directly unless checkOutCity shows its dialog, in which case that
        // dialog's confirm button places it.
        if (!checkOutCity())
            placeOrder();
    }

    /**
     * Returns true when it has shown an out-of-city warning, leaving placeOrder to the dialog's
     * right button; returns false when there is no estimate entry or nothing to warn about, so the
     * caller places the order itself.
     */
    public boolean checkOutCity() {
        PreFeeEntry.Content content = getPreFeeContent();
        if (content == null) {
            return false;
        }
        if (TextUtils.isEmpty(content.outCityDesc) && !content.isShowMaybeOutCity) {
            return false;
        }

        String outCityMessage = "";
        // A definite out-of-city description takes priority over the maybe-out-of-city one.
        if (!TextUtils.isEmpty(content.outCityDesc)) {
            outCityMessage = content.outCityDesc;
        } else if (content.isShowMaybeOutCity) {
            outCityMessage = content.maybeOutCityDesc;
        }
        DialogParams params = DialogParams.oneTitleTwoBtn(StringUtils2.toDisplayText(outCityMessage),
                mContext.getString(com.ixratia.ucar.pilot.R.string.think_it_longer), mContext.getString(com.ixratia.ucar.pilot.R.string.continue_commit));
        // The left button only closes the dialog; the right one places the order.
        new CommonAlertDialog().show(mContext, params, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int id) {

            }

            @Override
            public void onRightButtonClick(int id) {
                placeOrder();
            }
        });
        return true;
    }

    /**
     * 获取多住户列表数据
     */
    public void loadAccounts(final Bundle arguments) {
        // Fetches the payer accounts without a loading indicator. Success rebuilds orderUser.users
        // and continues with onAccountsLoaded; failure selects the default car group and requests
        // an estimate directly.
        MapiClient.send(this, new GetAccountListRequest(), new MapiCallback<HttpMapiResponse<GetAccountListResponse>>() {
            @Override
            public boolean isShowLoading() {
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<GetAccountListResponse> companyAccountListResponse) {
                if (companyAccountListResponse != null && companyAccountListResponse.getContent() != null) {
                    // A null response or content leaves orderUser.users as it was, but
                    // onAccountsLoaded still runs.
                    companyAccounts = companyAccountListResponse.getContent().getList();
                    OrderUserEntry companyUser = new OrderUserEntry();
                    if (companyAccounts != null) {
                        for (CompanyAccount account : companyAccounts) {
                            OrderUserEntry.User user = new OrderUserEntry.User();
                            user.memberId = account.getMemberId();
                            user.accountName = account.getAccountName();
                            user.isDefault = account.getIsDefaultDisplay();
                            user.payMode = account.getPayMode();
                            user.useCarAudit = account.getUseCarAudit();
                            // When several accounts are flagged default, the last one in the list
                            // wins.
                            if (user.isDefault) {
                                orderUser.defaultUser = user;
                            }
                            companyUser.users.add(user);
                        }
                    }
                    // A null account list makes the user list empty.
                    orderUser.users = companyUser.users;
                }
                onAccountsLoaded(arguments);
                return false;
            }

            @Override
            public boolean onFailure(boolean isConnectSuccess, Object failResponse) {
                // On failure onAccountsLoaded is skipped, so no payer selection or company config
                // happens on this path.
                ArrayList<CarTypeEntry> carTypes = CarGroupUtils.getCarTypesForCity(getUpCityInfo(), orderInfo.serviceType);
                if (carTypes != null && carTypes.size() > 0) {
                    selectedCarType = CarGroupUtils.getDefaultCarType(carTypes);
                }
                requestEstimate();
                return false;
            }
        });
    }

    /**
     * isChanged false only hides progress; true shows the passenger on the view.
     */
    private void setPassenger(boolean isChanged, PassengerEntry passengerEntry) {
        selectPassenger = passengerEntry;
        if (isViewAttached()) {
            if (!isChanged) {
                ((BookingView) getView()).hideProgress();
            } else {
                ((BookingView) getView()).showPassenger(passengerEntry);
            }
        }
    }

    /**
     * Reads "one_key_back" and "payerId" from the arguments, picks a payer when there is a choice,
     * then always requests an estimate.
     */
    public void onAccountsLoaded(Bundle arguments) {
        String payerId = null;
        boolean fromBooking = false;
        if (arguments != null) {
            fromBooking = arguments.getBoolean("one_key_back");
            payerId = arguments.getString("payerId");
        }
        // Payer selection happens only with more than one account and no invitation; otherwise the
        // price area is hidden.
        if (orderUser.users.size() > 1 && invitation == null) {
            selectDefaultUser(payerId, fromBooking, payerId);
        } else {
            hideUserLoading();
        }
        requestEstimate();
    }

    /**
     * Chooses the payer: the default account unless userInitialized is set, then, when coming back
     * from a booking, the account matching the passed id. Company payers (mode 2 or 3) also set
     * companyId and turn off the default coupon.
     */
    private void selectDefaultUser(String payerId, boolean fromBooking, String orderPayerId) {
        // orderUser.defaultUser stays as before when no account in the list is flagged default.
        if (!userInitialized) {
            orderUser.selectedUser = orderUser.defaultUser;
        }
        // Both id parameters carry the same payerId from onAccountsLoaded.
        if (fromBooking) {
            selectUser(payerId, orderPayerId);
        }

        // Coupon type 3 with an empty id sends no coupon for company payers.
        if (2 == orderUser.selectedUser.payMode
                || 3 == orderUser.selectedUser.payMode) {
            orderInfo.companyId = orderUser.selectedUser.memberId;
            selectCoupon.setCashCouponId("");
            selectCoupon.setIsRecommendCoupon(3);//不默认给优惠券
        }
        if (isViewAttached()) {
            ((BookingView) getView()).setPriceVisible(true);
            ((BookingView) getView()).setEndAddress(orderUser.selectedUser.accountName);
        }
        // Company config is fetched here only on the first, uninitialized pass.
        if (!userInitialized){
            refreshCompanyConfig();
        }
    }

    /**
     * With a company already set, matches payerId directly; otherwise looks up userId or falls
     * back to the first mode-1 account.
     */
    private void selectUser(String payerId, String userId) {
        if (!TextUtils.isEmpty(orderInfo.companyId)) {
            selectUserById(payerId);
        } else {
            selectDefaultPayer(userId);
        }
    }

    /**
     * No match leaves the current selection unchanged.
     */
    private void selectUserById(String payerId) {
        for (OrderUserEntry.User user : orderUser.users) {
            if (user.memberId.equals(payerId)) {
                orderUser.selectedUser = user;
                break;
            }
        }
    }

    /**
     * An empty id selects the first account with payMode 1; if none exists, the selection stays.
     */
    private void selectDefaultPayer(String memberId) {
        if (TextUtils.isEmpty(memberId)) {
            for (OrderUserEntry.User user : orderUser.users) {
                if (user.payMode == 1) {
                    orderUser.selectedUser = user;
                    break;
                }
            }
        } else {
            selectUserById(memberId);
        }
    }

    private void hideUserLoading() {
        if (isViewAttached()) {
            ((BookingView) getView()).setPriceVisible(false);
        }
    }

    /**
     * Company payers fetch their config; for other payers with more than one account, the view is
     * told there is no company config.
     */
    public void refreshCompanyConfig() {
        if (orderUser.selectedUser.payMode == 2
                || orderUser.selectedUser.payMode == 3) {
            loadSelectedCompanyConfig();
        } else if (orderUser.users.size() > 1 && isViewAttached()) {
            ((BookingView) getView()).showCompanyConfig((CompanyConfig) null);
        }
    }

    /**
     * Fetches company config with a cancelable loading indicator; failure shows no config on the
     * view.
     */
    private void loadSelectedCompanyConfig() {
        CompanyConfigRequest request = new CompanyConfigRequest();
        request.setCompanyId(orderUser.selectedUser.memberId);
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<CompanyConfigResponse>>() {
            @Override
            public boolean isShowLoading() {
                return true;
            }

            @Override
            public boolean isLoadingCancelable() {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<CompanyConfigResponse> companyConfigResponse) {
                if (companyConfigResponse != null) {
                    applyCompanyConfig(companyConfigResponse);
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isConnectSuccess, Object failResponse) {
                if (isViewAttached()) {
                    ((BookingView) getView()).showCompanyConfig((CompanyConfig) null);
                }
                return false;
            }
        });
    }

    /**
     * Builds config from the response, shows it, and updates the cooperation controls while the
     * view is attached.
     */
    private void applyCompanyConfig(HttpMapiResponse<CompanyConfigResponse> companyConfigResponse) {
        companyConfig = new CompanyConfig();
        companyConfig.initContent(companyConfigResponse.getContent());
        if (isViewAttached()) {
            ((BookingView) getView()).showCompanyConfig(companyConfig);
            updateCooperationView();
        }
    }

    /**
     * Accepting cooperation makes the car-type area visible; refusing disables the button instead
     * of hiding the area.
     */
    private void updateCooperationView() {
        if (companyConfig.isAcceptCooperation()) {
            ((BookingView) getView()).setCarTypeVisible(companyConfig.isAcceptCooperation());
        } else {
            ((BookingView) getView()).setButtonEnabled(false);
        }
    }

    /**
     * 判断两名乘客信息是否一致
     *
     * @return true 一致，false 不一致
     */
    public boolean isSamePassenger(PassengerEntry oldPassenger, PassengerEntry newPassenger) {
        // The old passenger's phone and country must both be non-null, while the new one may hold
        // nulls, which simply compare unequal. Two passengers with phone "139" and country "86"
        // match; a null old phone never matches.
        return oldPassenger != null && newPassenger != null
                && oldPassenger.phone != null && oldPassenger.countryCode != null
                && oldPassenger.phone.equals(newPassenger.phone)
                && oldPassenger.countryCode.equals(newPassenger.countryCode);
    }

    /**
     * Renders the current estimate entry: analytics, cooperation and driver-call flags, price
     * text, coupon, float price and discount text by payer mode. Does nothing when no estimate is
     * loaded.
     */
    public void updateEstimateView(Map<String, String> params) {
        // The reset estimate that requestEstimate passes through here normally has no entries, so
        // that call returns at this point.
        if (preFee.listContent.isEmpty()) {
            return;
        }

        PreFeeEntry.Content content = getPreFeeContent();
        putEstimateParams(params, content);
        updateCooperationUi(content);

        // Each rendered estimate overwrites the user's cooperation choice with the server's value.
        orderInfo.acceptCooperation = content.acceptCooperation;

        // A null params replaces analyticsParams with null, which also disables
        // reportEstimateParams.
        analyticsParams = params;
        if (analyticsParams != null) {
            MonitorManager.getInstance().recordEventParams(mContext, "Estimatefee", analyticsParams);
        }
        if (isViewAttached()) {
            ((BookingView) getView()).setStartCity(content.estimateValue);
            ((BookingView) getView()).setStartAddress(content.estimateTitle);
            ((BookingView) getView()).showPriceTip(content.showFloatLimit, content.isEntEstimateDiscount, content.estimateAmountBeforeValue);
        }

        // The server's chosen coupon replaces the local selection, so a later request sends the id
        // the server picked.
        selectCoupon.setAmount(content.estimateCouponAmount);
        selectCoupon.setCashCouponId(content.estimateCouponId);
        selectCoupon.setCouponDesc(content.estimateCouponTitle);
        selectCoupon.setCouponkind(content.estimateCouponkind);

        String couponAmount = content.estimateCouponAmount;
        // Same leading-symbol stripping as getEstimateValue, applied to the coupon amount shown on
        // the view.
        if (!TextUtils.isEmpty(couponAmount) && String.valueOf(couponAmount.charAt(0)).equals(mContext.getString(com.ixratia.ucar.pilot.R.string.rmb_fuhao))) {
            couponAmount = couponAmount.substring(1, couponAmount.length());
        }

        updateCouponUi(content, couponAmount);

        updateFloatPriceUi(content);

        // Mode 3 shows enterprise discount text, modes 1 and 4 show personal discounts or
        // promotion, mode 2 clears the discount area; other modes leave it as it was.
        int payMode = orderUser.selectedUser.payMode;
        if (payMode == 3) {
            updateEntDiscountUi(content);
        } else if (payMode == 1 || payMode == 4) {
            updateDiscountUi(content);
        } else if (payMode == 2) {
            if (isViewAttached()) {
                ((BookingView) getView()).setLoadingVisible(false);
                ((BookingView) getView()).setEndCity("");
                ((BookingView) getView()).showCityInfo(null, null, CouponType.SYSTEM_RECOMMEND.getType());
            }
        }

        if (isViewAttached()) ((BookingView) getView()).showEmptyView();
    }

    /**
     * A non-float price always records factor "1"; for a float price the server's factor is copied
     * to both orderInfo and analytics.
     */
    private void putEstimateParams(Map<String, String> params, PreFeeEntry.Content content) {
        if (params == null) return;

        params.put("estimateValue", content.estimateValue);
        if (content.isFloatPrice) {
            orderInfo.floatFactor = content.floatFactor;
            params.put("floatFactor", content.floatFactor);
        } else {
            orderInfo.floatFactor = "1";
            params.put("floatFactor", "1");
        }
    }

    /**
     * Does nothing when detached. The view's isValid check decides whether the estimate's
     * driver-call default is adopted.
     */
    private void updateCooperationUi(PreFeeEntry.Content content) {
        if (!isViewAttached()) return;

        // Passing false as the second argument lets the view validate without changing anything a
        // user toggled, judging by the calls from the click paths, which pass true.
        if (((BookingView) getView()).isValid(preFee.allowDriverCall, false)) {
            orderInfo.allowDriverCall = preFee.allowDriverCall;
        }

        ((BookingView) getView()).setCarTypeVisible(content.acceptCooperation);

        // Same condition checkCooperationBlocked uses: a company payer whose config disallows
        // cooperation.
        boolean isCloseCoupon = (orderUser.selectedUser.payMode == 2
                || orderUser.selectedUser.payMode == 3)
                && companyConfig != null && !companyConfig.isAcceptCooperation();
        if (isCloseCoupon) {
            ((BookingView) getView()).setButtonEnabled(false);
        }
    }

    /**
     * A coupon id counts as present unless it is empty, "0" or the text "null"; then title and
     * stripped amount are shown. Without a coupon, the recommend type is shown, defaulting to
     * system recommend when unset.
     */
    private void updateCouponUi(PreFeeEntry.Content content, String couponAmount) {
        if (!TextUtils.isEmpty(selectCoupon.getCashCouponId())
                && !"0".equals(selectCoupon.getCashCouponId()) && !"null".equals(selectCoupon.getCashCouponId())) {
            if (isViewAttached()) {
                ((BookingView) getView()).showCityInfo(content.estimateCouponTitle, couponAmount, selectCoupon.getIsRecommendCoupon());
            }
        } else {
            if (selectCoupon.getIsRecommendCoupon() == null) {
                if (isViewAttached()) {
                    ((BookingView) getView()).showCityInfo(null, null, CouponType.SYSTEM_RECOMMEND.getType());
                }
            } else {
                if (isViewAttached()) {
                    ((BookingView) getView()).showCityInfo(null, null, selectCoupon.getIsRecommendCoupon());
                }
            }
        }
    }

    /**
     * A float price with strategy 1 shows the low-peak discount text; other float strategies show
     * the factor and limit; a fixed price clears the tip.
     */
    private void updateFloatPriceUi(PreFeeEntry.Content content) {
        if (!isViewAttached()) {
            return;
        }
        if (content.isFloatPrice) {
            if (content.priceStrategy == 1) {
                ((BookingView) getView()).setCarType(content.lowPeakDiscountDesc);
            } else {
                ((BookingView) getView()).showCouponTip(content.floatFactor, content.showFloatLimit, content.floatLimit);
            }
        } else {
            ((BookingView) getView()).showCouponTip("", false, "");
        }
    }

    /**
     * Shows the enterprise discount text when present and hides the loading area otherwise; the
     * coupon area always shows system recommend.
     */
    private void updateEntDiscountUi(PreFeeEntry.Content content) {
        if (!isViewAttached()) {
            return;
        }
        if (TextUtils.isEmpty(content.entDiscountDesc)) {
            ((BookingView) getView()).setLoadingVisible(false);
            ((BookingView) getView()).setEndCity("");
        } else {
            ((BookingView) getView()).setLoadingVisible(true);
            ((BookingView) getView()).setEndCity(content.entDiscountDesc);
        }
        ((BookingView) getView()).showCityInfo(null, null, CouponType.SYSTEM_RECOMMEND.getType());
    }

    /**
     * With neither discount text, promotion text is loaded in its place.
     */
    private void updateDiscountUi(PreFeeEntry.Content content) {
        if (!isViewAttached()) {
            return;
        }
        if (TextUtils.isEmpty(content.promotionDiscountDesc) && TextUtils.isEmpty(content.creditDiscountDesc)) {
            loadPromotion();
        } else {
            showDiscountDesc(content);
        }
    }

    /**
     * Credit discount text wins over promotion discount text when both are present.
     */
    private void showDiscountDesc(PreFeeEntry.Content content) {
        ((BookingView) getView()).setLoadingVisible(true);
        String desc = "";
        if (!TextUtils.isEmpty(content.creditDiscountDesc)) {
            desc = content.creditDiscountDesc;
        } else if (!TextUtils.isEmpty(content.promotionDiscountDesc)) {
            desc = content.promotionDiscountDesc;
        }
        ((BookingView) getView()).setEndCity(desc);
    }

    /**
     * Picks the estimate entry whose carTypeId equals the selected group id, falling back to the
     * first entry; returns null only when no estimate is loaded.
     */
    public PreFeeEntry.Content getPreFeeContent() {
        PreFeeEntry.Content content = null;
        if (!preFee.listContent.isEmpty()) {
            for (PreFeeEntry.Content temp : preFee.listContent) {
                if (selectedCarType.groupId.equals(temp.carTypeId)) {
                    content = temp;
                    break;
                }
            }
            // Falling back keeps callers working when the selected group is missing from the
            // response, at the cost of showing another group's figures.
            if (content == null) {
                content = preFee.listContent.get(0);
            }
        }
        return content;
    }

    /**
     * 获取上下车信息
     */
    abstract RouteRequestInfo getRouteRequestInfo();

    /**
     * Logs a click event by service type, then switches the selection and re-renders from the
     * already loaded estimate without a new request. position must be valid for carTypes or get
     * throws.
     */
    public void onCarTypeSelected(int position) {
        if (orderInfo.serviceType.equals("14")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_lj_ghcz_click", "立即-更换车组， 点击埋点");
        } else if (orderInfo.serviceType.equals("13")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_ghcz_click", "预约-更换车组， 点击埋点");
        } else if (orderInfo.serviceType.equals("7")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jj_ghcz_click", "接机-更换车组， 点击埋点");
        } else if (orderInfo.serviceType.equals("8")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sj_ghcz_click", "送机-更换车组， 点击埋点");
        } else if (orderInfo.serviceType.equals("5")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jz_ghcz_click", "接站-更换车组， 点击埋点");
        } else if (orderInfo.serviceType.equals("6")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sz_ghcz_click", "送站-更换车组， 点击埋点");
        } else if (orderInfo.serviceType.equals("12") || orderInfo.serviceType.equals("11")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_ghcz_click", "包车-更换车组， 点击埋点");
        }
        String groupId = carTypes.get(position).groupId;
        // Tapping the already selected group changes nothing after the event is logged.
        if (selectedCarType.groupId.equals(groupId)) {
            return;
        }
        // Re-rendering below works because the estimate holds one entry per car group and
        // getPreFeeContent picks the new one.
        preFee.carTypeId = groupId;
        selectedCarType = carTypes.get(position);
        if (carTypeAdapter != null) {
            carTypeAdapter.setGroupId(selectedCarType.groupId);
        }
        if (isViewAttached()) ((BookingView) getView()).showStep(position);
        OrderTracker.trackServiceEntry(mContext, orderInfo, position);
        // Reuses the last analytics map so the re-render records the same Estimatefee parameters.
        updateEstimateView(analyticsParams);

        if (carTypeAdapter != null) carTypeAdapter.notifyDataSetChanged();
    }

    public boolean getIndicatorFlag() {
        return indicatorFlag;
    }

    void setIndicatorFlag(boolean indicatorFlag) {
        this.indicatorFlag = indicatorFlag;
    }

    /**
     * Runs after a payer switch; only company payers (mode 2 or 3) fetch config, and a failure
     * leaves the previous companyConfig in place.
     */
    void loadCompanyConfig() {
        if (orderUser.selectedUser.payMode == 2
                || orderUser.selectedUser.payMode == 3) {
            CompanyConfigRequest request = new CompanyConfigRequest();
            request.setCompanyId(orderUser.selectedUser.memberId);
            MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<CompanyConfigResponse>>() {
                @Override
                public boolean isShowLoading() {
                    return true;
                }

                @Override
                public boolean isLoadingCancelable() {
                    return true;
                }

                @Override
                public boolean onSuccess(HttpMapiResponse<CompanyConfigResponse> companyConfigResponse) {
                    handleCompanyConfig(companyConfigResponse);
                    return false;
                }

                @Override
                public boolean onFailure(boolean isConnectSuccess, Object failResponse) {
                    return false;
                }
            });
        }

    }

    /**
     * Unlike applyCompanyConfig, this path ties both car-type visibility and the button to the
     * cooperation setting and may show the company tip.
     */
    private void handleCompanyConfig(HttpMapiResponse<CompanyConfigResponse> companyConfigResponse) {
        if (companyConfigResponse == null) {
            return;
        }
        companyConfig = new CompanyConfig();
        companyConfig.initContent(companyConfigResponse.getContent());
        if (isViewAttached()) {
            ((BookingView) getView()).setCarTypeVisible(companyConfig.isAcceptCooperation());
            ((BookingView) getView()).setButtonEnabled(companyConfig.isAcceptCooperation());
            showCompanyTip(companyConfig);
        }
    }

    /**
     * Logs a click event by service type, then opens the payer list with orderUser; the chosen
     * index comes back to onPayerSelected.
     */
    public void openPayerList() {
        if (orderInfo.serviceType.equals("7")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jj_ghzfr_click", "接机-更换支付人， 点击埋点");
        } else if (orderInfo.serviceType.equals("8")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sj_ghzfr_click", "送机-更换支付人， 点击埋点");
        } else if (orderInfo.serviceType.equals("5")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jz_ghzfr_click", "接站-更换支付人， 点击埋点");
        } else if (orderInfo.serviceType.equals("6")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sz_ghzfr_click", "送站-更换支付人， 点击埋点");
        } else if (orderInfo.serviceType.equals("12") || orderInfo.serviceType.equals("11")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_ghzfr_click", "包车-更换支付人， 点击埋点");
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("company_list", orderUser);

        AccountListFragment fragment = (AccountListFragment) BaseFragment.create2(mContext, AccountListFragment.class, bundle, new ResultCallback() {
            @Override
            public void onResult(Object data0) {
                onPayerSelected(data0);
            }
        });
        ((BaseActivity) mContext).pushFragment(fragment);
    }

    /**
     * Switches payer by list index and resets coupon and company fields to match the new payer,
     * then clears promotion text, requests a new estimate and loads company config.
     */
    private void onPayerSelected(Object data0) {
        if (data0 == null) {
            return;
        }
        // The callback result is the selected row index into orderUser.users.
        int postion = ((Integer) data0);
        OrderUserEntry.User selectUser = orderUser.users.get(postion);
        // Choosing the current payer again changes nothing.
        if (selectUser.memberId.equals(orderUser.selectedUser.memberId)) {
            return;
        }

        if (isViewAttached()) ((BookingView) getView()).setEndAddress(selectUser.accountName);

        orderUser.selectedUser = selectUser;

        // Personal payers (mode 1 or 4) go back to a system-recommended coupon and clear
        // companyId.
        if (selectUser.payMode == 4 || selectUser.payMode == 1) {
            selectCoupon.setIsRecommendCoupon(CouponType.SYSTEM_RECOMMEND.getType());
            orderInfo.companyId = "";
            setIndicatorFlag(true);
        } else if (selectUser.payMode == 2 || selectUser.payMode == 3) {
            // Moving to a different company clears the options chosen for the old one; reselecting
            // the same company keeps them.
            if (!orderInfo.companyId.equals(selectUser.memberId)) {
                orderInfo.settleCenterCode = "";
                orderInfo.carPurposeName = "";
                orderInfo.costCenter = "";
                orderInfo.projectNum = "";
                orderInfo.carUseRemark = "";
            }
            orderInfo.companyId = selectUser.memberId;
            selectCoupon.setCashCouponId("");
            selectCoupon.setIsRecommendCoupon(3);//不默认给优惠券
        }
        // Promotion text is cleared here; a later estimate response fills it again.
        showPromotionText("");  //清空提示
        requestEstimate();//请求预估价
        // The estimate above already uses the new companyId; the config fetched here only updates
        // cooperation controls and the tip.
        loadCompanyConfig();
    }

    /**
     * Shows the tip dialog only when the config is non-null, marks the tip as shown and has
     * non-empty text.
     */
    public void showCompanyTip(CompanyConfig companyConfig) {
        boolean isCanShow = companyConfig != null && companyConfig.isTipShow() && !TextUtils.isEmpty(companyConfig.getTipContent());
        if (isCanShow) {
            AnnouncementsDialog dlg = new AnnouncementsDialog();
            dlg.showAnnouncements(mContext, companyConfig.getTipContent());
        }
    }

    /**
     * Requests drivers near the order's start point for its car group and time; a non-empty list
     * opens a picker whose choice places the order.
     */
    public void loadDriverGroup(UCarOrderInfo currentOrder) {

        DriverGroupRequest driverGroup = new DriverGroupRequest();
        driverGroup.setStartlatitude(currentOrder.startlatitude);
        driverGroup.setStartlongitude(currentOrder.startlongitude);
        driverGroup.setCarTypeIds(currentOrder.carTypeIds);
        driverGroup.setOrderTime(currentOrder.orderTime + "");
        driverGroup.setStartCityId(currentOrder.startCityId);
        //发送请求
        MapiClient.send(this, driverGroup, new MapiCallback<HttpMapiResponse<DriverGroupResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<DriverGroupResponse> mapiResponse) {
                if (mapiResponse != null && mapiResponse.getContent() != null) {
                    showDriverGroup(mapiResponse);
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isConnectSuccess, Object failResponse) {
                return false;
            }
        });
    }

    /**
     * An empty driver list opens nothing, and the booking stops there.
     */
    private void showDriverGroup(HttpMapiResponse<DriverGroupResponse> mapiResponse) {
        ArrayList<DriverGroup> driverGroups = mapiResponse.getContent().getDriverList();
        if (!driverGroups.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("driver_group", driverGroups);
            ResultCallback callback = new ResultCallback() {
                @Override
                public void onResult(Object data0) {
                    onDriverSelected(data0);
                }
            };

            DriverGroupFragment currentFragment = (DriverGroupFragment) BaseFragment.create2(mContext, DriverGroupFragment.class, bundle, callback);
            currentFragment.setAnimationType(4);
            ((BaseActivity) mContext).pushFragment(currentFragment);
        }
    }

    /**
     * A selected driver id is written into orderInfo, exclusivity is turned off and the order is
     * placed, all only while the view is attached.
     */
    private void onDriverSelected(Object data0) {
        if (data0 == null) {
            return;
        }
        String driverId = ((String) data0);
        if (isViewAttached()) {
            orderInfo.driverId = driverId;
            orderInfo.setCheckExclusive(false);
            placeOrder();
        }
    }

    /**
     * Logs a click event by service type, adjusts the coupon type, then routes to company options,
     * the out-of-city warning or placeOrder.
     */
    public void onBookClick() {

        if (orderInfo.serviceType.equals("7")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jj_djyyan_click", "接机-点击预约按钮，点击埋点");
        } else if (orderInfo.serviceType.equals("8")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sj_djyyan_click", "送机-点击预约按钮， 点击埋点");
        } else if (orderInfo.serviceType.equals("5")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jz_djyyan_click", "接站-点击预约按钮，点击埋点");
        } else if (orderInfo.serviceType.equals("6")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sz_djyyan_click", "送站-点击预约按钮， 点击埋点");
        } else if (orderInfo.serviceType.equals("12") || orderInfo.serviceType.equals("11")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_djyyan_click", "包车-点击预约按钮");
        }

        // Coupon type 3 is switched to system recommend when the estimate reports no coupon
        // available.
        if (null != selectCoupon.getIsRecommendCoupon()
                && null != getPreFeeContent() && selectCoupon.getIsRecommendCoupon().intValue() == 3
                && getPreFeeContent().haveNoCoupon) {
            selectCoupon.setIsRecommendCoupon(CouponType.SYSTEM_RECOMMEND.getType());
        }
        // Company options open only for a company order whose config marks options as shown;
        // otherwise the out-of-city check comes next.
        if (TextUtils.isEmpty(orderInfo.companyId) || companyConfig == null
                || !companyConfig.isCompanyOptionShown()) {
            if (!checkOutCity())
                placeOrder();
        } else {
            openCompanyOptions();
        }
    }

    /**
     * The three event chains are separate ifs, but each service type matches at most one branch,
     * so one event at most is logged per click.
     */
    public void openChangePassenger() {
        if (orderInfo.serviceType.equals("14")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_lj_ghccr_click", "立即-更换乘车人， 点击埋点");
        } else if (orderInfo.serviceType.equals("13")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_ghccr_click", "预约-更换乘车人， 点击埋点");
        }
        if (orderInfo.serviceType.equals("7")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jj_ghccr_click", "接机-更换乘车人， 点击埋点");
        } else if (orderInfo.serviceType.equals("8")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sj_ghccr_click", "送机-更换乘车人， 点击埋点");
        }

        if (orderInfo.serviceType.equals("5")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jz_ghccr_click", "接站-更换乘车人， 点击埋点");
        } else if (orderInfo.serviceType.equals("6")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sz_ghccr_click", "送站-更换乘车人， 点击埋点");
        } else if (orderInfo.serviceType.equals("12") || orderInfo.serviceType.equals("11")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_ghccr_click", "包车-更换乘车人， 点击埋点");
        }

        Intent intent = new Intent(mContext, ChangePassengerActivity.class);
        Bundle bundles = new Bundle();

        // Until a passenger has been chosen, only country code and notify flag are prefilled, so
        // name and phone start empty.
        if (isFirst) {
            PassengerEntry oldPassenger = new PassengerEntry();
            oldPassenger.countryCode = selectPassenger.countryCode;
            oldPassenger.isMessageNotify = selectPassenger.isMessageNotify;
            bundles.putSerializable("passenger_info", oldPassenger);
        } else {
            bundles.putSerializable("passenger_info", selectPassenger);
        }
        intent.putExtras(bundles);
        //Activity添加fragment时，响应onActivityResult返回
        if (getView() instanceof BaseFragment) {
            ((BaseFragment) getView()).startActivityForResult(intent, 10145);
        } else {
            ((Activity) mContext).startActivityForResult(intent, 10145);
        }
    }

    /**
     * Builds a coupon query from the current order, car group, city and payer, then opens the
     * coupon chooser; the result arrives at onCouponResult through request code 30000.
     */
    public void openCouponList() {
        if (orderInfo.serviceType.equals("14")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_lj_ghdjq_click", "立即-更换代金券， 点击埋点");
        } else if (orderInfo.serviceType.equals("13")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_ghdjq_click", "预约-更换代金券， 点击埋点");
        } else if (orderInfo.serviceType.equals("12") || orderInfo.serviceType.equals("11")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_ghdjq_click", "包车-更换代金券， 点击埋点");
        }

        Bundle bundles = new Bundle();
        QueryCouponRequest request = new QueryCouponRequest();
        // Integer.valueOf throws if serviceType is not numeric.
        request.setServiceId(Integer.valueOf(orderInfo.serviceType));
        request.setCarGroupId(selectedCarType.groupId);
        request.setCityId(getUpCityInfo().cityId);
        request.setSlat(getUpCityInfo().cityLat);
        request.setSlng(getUpCityInfo().cityLng);
        request.setPayerId(orderUser.selectedUser.memberId);


        if (!StringUtils2.isEmpty(orderInfo.orderTime))
            request.setDepartureTime(Long.parseLong(orderInfo.orderTime));
        if ("4".equals(orderInfo.speedyOrderType)) {
            request.setMarketingId(orderInfo.speedyOrderId);
        }
        if (null != getPreFeeContent()) {
            request.setEstimateFee(getPreFeeContent().estimateOriginValue);
        }
        // The plus sign is removed, so "+86139" is sent as "86139"; a null phone would throw here.
        request.setPassengerMobile(selectPassenger.phone.replace("+", ""));

        bundles.putSerializable("queryCouponRequest", request);
        bundles.putString("couponId", selectCoupon.getCashCouponId());
        // Recommend type 0 is sent to the chooser as system recommend.
        if (selectCoupon.getIsRecommendCoupon().intValue() == 0) {
            bundles.putInt("couponType", CouponType.SYSTEM_RECOMMEND.getType());
        } else {
            bundles.putInt("couponType", selectCoupon.getIsRecommendCoupon());
        }
        Intent intent = new Intent(mContext, ManualChooseCouponActivity.class);
        intent.putExtra("bundleContent", bundles);
        //Activity添加fragment时，响应onActivityResult返回
        if (getView() instanceof UCarConfirmFragment) {
            ((UCarConfirmFragment) getView()).startActivityForResult(intent, 30000);
        } else {
            ((Activity) mContext).startActivityForResult(intent, 30000);
        }
    }

    /**
     * Resets loading views before the superclass detaches, while isViewAttached still returns
     * true.
     */
    @Override
    public void detachView() {
        showEstimateError();
        super.detachView();
    }

    /**
     * Route endpoints supplied by subclasses through getRouteRequestInfo. Latitudes and longitudes
     * are decimal strings that requestEstimate parses with Double.parseDouble; empty city ids
     * leave the navigator's cities in place.
     */
    public static class RouteRequestInfo {
        public String startLat;
        public String startLon;
        public String startName;
        public String startDistrict;
        public String startDetail;
        public String endLat;
        public String endLon;
        public String endName;
        public String endDistrict;
        public String endDetail;
        public String startCityId;
        public String endCityId;

        public String startCityCode = "";
        public String endCityCode = "";

        public String startPoiId = "";
        public String endPoiId = "";
        /**
         * Sent to analytics as "startRecIndex", for example 0 becomes "0".
         */
        public int startRecIndex = 0;
        public String airCode;
        /**
         * Defaults to request channel 1 with cooperation accepted unless a subclass sets
         * otherwise.
         */
        public int requestChannel = 1;
        public boolean acceptCooperation = true;
        public boolean isPickupVip;
    }
}
