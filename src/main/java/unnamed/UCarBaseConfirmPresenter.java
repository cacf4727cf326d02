package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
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
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.bizline.data.BaseShareOrderInfo;
import com.lorvalix.businesscomponent.promotion.dto.PromotionContentDto;
import com.lorvalix.businesscomponent.promotion.dto.PromotionDto;
import com.lorvalix.businesscomponent.router.bizconstants.BizType;
import com.lorvalix.utcar.bizwidget.datewheel.DateWheelWidget;
import com.lorvalix.utcar.core.map.MapInfo;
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
import com.lorvalix.utcar.ucar.book.fragment.FlightDelayTime;
import com.lorvalix.utcar.ucar.book.fragment.StopServiceDialogFragment;
import com.lorvalix.utcar.ucar.book.mapi.estimate.EstimateRequest;
import com.lorvalix.utcar.ucar.book.mapi.estimate.EstimateResponse;
import com.lorvalix.utcar.ucar.book.mapi.pickupflightvip.CheckPickupVipRequest;
import com.lorvalix.utcar.ucar.book.mapi.pickupflightvip.CheckPickupVipResponse;
import com.lorvalix.utcar.ucar.book.mode.CarTypeEntry;
import com.lorvalix.utcar.ucar.book.mode.OrderUserEntry;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.ucar.book.request.QueryCouponRequest;
import com.lorvalix.utcar.ucar.book.response.FlightInfoResponse;
import com.lorvalix.utcar.ucar.book.response.RentCarPackage;
import com.lorvalix.utcar.ucar.drivergroup.fragment.DriverGroupFragment;
import com.lorvalix.utcar.ucar.drivergroup.mapi.DriverGroupRequest;
import com.lorvalix.utcar.ucar.drivergroup.mapi.DriverGroupResponse;
import com.lorvalix.utcar.ucar.drivergroup.mode.DriverGroup;
import com.lorvalix.utcar.ucar.rollorder.fragment.DispatchFragment;
import com.lorvalix.utcar.ucar.rollorder.model.CreateOrderResponseModel;
import com.lorvalix.utcar.usercenter.company.activity.EntUseCarActivity;
import com.lorvalix.utcar.usercenter.more.mapi.getaccount.CompanyAccount;
import com.lorvalix.utcar.usercenter.more.mapi.getaccount.GetAccountListRequest;
import com.lorvalix.utcar.usercenter.more.mapi.getaccount.GetAccountListResponse;
import com.lorvalix.utcar.usercenter.wallet.mode.CouponsEntry;

import de.greenrobot.event.EventBus;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Generic over the view interface so a subclass can bind a richer view. Most view calls are
 * wrapped in isViewAttached() checks because they also run inside request and dialog callbacks.
 * The view's setter names do not always match what they display here: setCompanyName carries the
 * estimate price and setCityCode carries promotion or discount text.
 */
public class UCarBaseConfirmPresenter<V extends CompanyOptionsView> extends BasePresenter<V> {

    /**
     * Stays true until the first estimate response is handled. Only that first response records
     * the per-service-type "estimate shown" analytics event, and any later response, even an empty
     * one, does not.
     */
    public boolean firstEstimate = true;
    /**
     * The application object, cast in the constructor. createOrder, updateOrderTime,
     * refreshOrderTime and switchServiceType use its timestamp calendar to stamp immediate
     * (serviceType "14") orders with the current time.
     */
    private final PilotApp app;
    /**
     * Built from the view, which the constructor casts to BaseFragment. A view that is not a
     * BaseFragment therefore fails with ClassCastException as soon as the presenter is created.
     */
    private final RouteMarkerController routeHelper;

    /**
     * The rider for this order. loadPassenger fills it from orderInfo or from the logged-in
     * account, and the change-passenger result replaces it. fillOrderInfo copies it back into
     * orderInfo, and its phone goes out with estimate and coupon requests.
     */
    public PassengerEntry selectPassenger = new PassengerEntry();

    /**
     * Payer accounts from the account-list request, plus the default and selected payer.
     * selectedUser is read directly by fillOrderInfo, refreshEstimate, getPayModeText and every
     * payMode check, so it must hold a user before those run. payMode 1 and 4 are treated as
     * personal payers, and 2 and 3 as company payers.
     */
    public OrderUserEntry orderUsers = new OrderUserEntry();

    /**
     * The car groups shown in the picker. Each refresh takes them from CarGroupUtils for the start
     * city and service type, and updateEstimateView then narrows the list to the groups the latest
     * estimate priced. onChangeCarType indexes into this list as it is at that moment.
     */
    public ArrayList<CarTypeEntry> carTypeList = new ArrayList<>();
    /**
     * Its groupId chooses which estimate content applies (getSelectedContent) and is sent as
     * carTypeIds. refreshEstimate sends nothing while the groupId is empty.
     */
    public CarTypeEntry selectedCarType = new CarTypeEntry();

    /**
     * The latest estimate result. refreshEstimate replaces it with a fresh entry before each
     * request, and handleEstimateResponse stores the response when it has content. Because of
     * that, getSelectedContent returns null between a refresh and a response with content.
     */
    public PreFeeEntry preFeeEntry = new PreFeeEntry();
    /**
     * The isRecommendCoupon mode decides whether an explicit coupon id is sent. In
     * system-recommend mode refreshEstimate blanks the id, and company payers get mode 3 with no
     * id. After each estimate, updateEstimateView overwrites the id, amount and text with the
     * coupon the server chose.
     */
    public CouponsEntry selectCoupon = new CouponsEntry();//用户选中的优惠券
    {
        // Until the member picks one, the server recommends the coupon (as for a personal payer).
        selectCoupon.setIsRecommendCoupon(CouponType.SYSTEM_RECOMMEND.getType());
    }
    /**
     * When non-null, onAccountsReady skips payer selection and hides the company controls, even
     * when several accounts exist.
     */
    public InvitationEntry invitationEntry = null;

    /**
     * The order being assembled. restoreFromBundle sets it once, user actions and estimate
     * handling then change its fields, and createOrder submits it.
     */
    protected UCarOrderInfo orderInfo;
    /**
     * Loaded only for company payers (payMode 2 or 3), by loadCompanyConfig or
     * requestCompanyConfig, and replaced by the company options page result. While it is null, the
     * company-specific cooperation block and the company options step in startOrder do not apply.
     */
    CompanyConfig companyConfig;
    /**
     * Performs the submit request. createOrder passes it the hosting BaseActivity and a callback
     * that routes to onOrderCreated or onCreateOrderError.
     */
    protected OrderSubmitter orderCreator = new OrderSubmitter();
    /**
     * Created the first time refreshCarTypeList runs, then refilled and reused on every later
     * call.
     */
    CarTypeAdapter2 carTypeAdapter;

    /**
     * The raw account list from the last successful account request. loadAccountList converts it
     * into orderUsers.users.
     */
    private ArrayList<CompanyAccount> companyAccounts;

    /**
     * The analytics map from the last estimate with content. onChangeCarType passes it back to
     * updateEstimateView, so the same map is updated with the new group's estimate and recorded
     * again without a new request.
     */
    public Map<String, String> estimateParams;
    /**
     * Read from the bundle key "custom_from_type" and compared with the SOURCE_ values. It picks
     * the entry analytics event in trackAddressSource and lets startOrder skip the use-car audit
     * dialog when equal to SOURCE_ENT_APPLY.
     */
    private int fromType;

    /**
     * Stays true until a passenger comes back from ChangePassengerActivity. Until then the picker
     * gets a blank passenger that carries only the country code and the message-notify flag.
     */
    private boolean isFirst = true;

    /**
     * Possible fromType values. 1 and 2 choose which entry event trackAddressSource records, and 3
     * exempts startOrder from the use-car audit dialog.
     */
    public static int SOURCE_SY = 1;
    public static int SOURCE_DZ = 2;
    public static int SOURCE_ENT_APPLY = 3;//企业用车申请过来的

    /**
     * Set to true when a personal payer is chosen in onAccountSelected, and exposed through
     * getCooperationEnabled.
     */
    private boolean cooperationEnabled = true;

    /**
     * Read from the bundle key "previewOrder". When true, the view refreshes right away and
     * applyDefaultUser prefers the first personal (payMode 1) account over the default payer.
     */
    private boolean previewOrder = false;

    /**
     * For pickup orders (serviceType "7") it is replaced with the bundle's "flightInfo". It holds
     * the arrival time and the chosen delay, which give the pickup orderTime, and openMapPage
     * passes it back to the order page.
     */
    private FlightInfoResponse flightInfo = new FlightInfoResponse();

    /**
     * Hire-car packages (serviceType "11" or "12") read from the bundle and passed back to the
     * order page by openMapPage.
     */
    private ArrayList<RentCarPackage> hireCarPackages = new ArrayList<>();
    /**
     * True when the order came serialized in the bundle. updateDriverCallAndCooperation consumes
     * it once, so the first estimate keeps an acceptCooperation that is already true instead of
     * taking the server's default.
     */
    private boolean hasOrderFromBundle = false;
    protected String serviceTitle;
    /**
     * When true, applyDefaultUser keeps the current payer instead of the default one and does not
     * load the company configuration.
     */
    boolean userChoseUser = false;

    public UCarBaseConfirmPresenter(Context context, V view) {
        super(context, view);
        // A Context whose application object is not a PilotApp makes this cast throw.
        app = (PilotApp) context.getApplicationContext();
        routeHelper = new RouteMarkerController((BaseFragment) view);
    }

    public UCarOrderInfo getOrderInfo() {
        return orderInfo;
    }

    /**
     * Restores the order and starts every load for the screen, in a fixed order. restoreFromBundle
     * must run first because each later step reads orderInfo. A null bundle returns before
     * anything is set, leaving orderInfo null.
     */
    public void initFromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        // Clears the estimate price slot before the restored order is shown.
        if (isViewAttached()) {
            getView().setCompanyName("");
        }

        restoreFromBundle(bundle);

        // Fills selectPassenger before any estimate request, because refreshEstimate sends the
        // passenger's phone.
        loadPassenger();//加载乘车人信息
        // Needs the restored serviceType. Immediate orders are stamped with the current time, so
        // they have an orderTime before the first estimate.
        updateOrderTime();
        selectTabByServiceType();

        // Runs before the account list arrives, so selectedCarType already has a group id when
        // onAccountsReady triggers the first estimate.
        loadCarTypes();

        //活动码
        loadPromotion();

        //此时加载选择信息（指下单人）
        loadDataThen(bundle, new ClickCallback() {
            @Override
            public void onConfirm() {
                //接机
                if (StringUtils2.isEqual(orderInfo.serviceType, "7")) {
                    //检测是否含有精明接机优惠
                    checkPickupVip(false);
                }
            }
        });

        // A start city that does not offer this service type gets the matching no-service message.
        // Otherwise the hint is called with true and an empty text.
        if (!CityLookup.isCityInCategory(orderInfo.startCityId, orderInfo.serviceType)) {
            showUnavailable(R.string.action_know);
        } else {
            if (isViewAttached()) {
                getView().showHint(true, "");
            }
        }
    }

    /**
     * Kept as a separate step so the account load and its follow-up callback are started together
     * from initFromBundle.
     */
    private void loadDataThen(Bundle bundle, ClickCallback callback) {
        loadAccountList(bundle, callback);
    }

    /**
     * Maps service codes to tab indexes: "14" to 1, "13" to 2, "7" and "8" to 3, "5" and "6" to 6,
     * "11" and "12" to 4. Any other code leaves the tab as it is. Only the first two record an
     * entry analytics event.
     */
    private void selectTabByServiceType() {

        //立即
        if (StringUtils2.isEqual("14", orderInfo.serviceType)) {
            getView().setCurrentTab(1);
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_lj_jrddqry_show",
                    "\u7acb\u5373-\u8fdb\u5165\u8ba2\u5355\u786e\u5b9a\u9875\uff0c\u5c55\u793a\u57cb\u70b9");
        }
        // 预约
        else if (StringUtils2.isEqual("13", orderInfo.serviceType)) {
            getView().setCurrentTab(2);
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_jrddqry_show",
                    "\u9884\u7ea6-\u8fdb\u5165\u8ba2\u5355\u786e\u8ba4\u9875\uff0c \u5c55\u793a\u57cb\u70b9");
        }
        //接机
        else if (StringUtils2.isEqual("7", orderInfo.serviceType)) {
            getView().setCurrentTab(3);
        }
        //送机
        else if (StringUtils2.isEqual("8", orderInfo.serviceType)) {
            getView().setCurrentTab(3);
        }
        //接站
        else if (StringUtils2.isEqual("5", orderInfo.serviceType)) {
            getView().setCurrentTab(6);
        }
        //送站
        else if (StringUtils2.isEqual("6", orderInfo.serviceType)) {
            getView().setCurrentTab(6);
        }
        //包车
        else if (StringUtils2.isEqual("11", orderInfo.serviceType)) {
            getView().setCurrentTab(4);
        }
        //包车
        else if (StringUtils2.isEqual("12", orderInfo.serviceType)) {
            getView().setCurrentTab(4);
        }
    }

    /**
     * The message shown comes from orderInfo.serviceType through getNoServiceMessage.
     */
    private void showUnavailable(int stringIds) {
        if (isViewAttached()) {
            getView().showHint(false, getNoServiceMessage(orderInfo.serviceType));
        }
    }

    /**
     * Returns an empty string when there is no Context or the code is not one of the eight listed.
     * For example, "8" gives the send-to-flight no-service text, and "11" and "12" share the
     * hire-car text.
     */
    private String getNoServiceMessage(String serviceType) {
        String text = "";
        if (mContext == null) {
            return text;
        }

        // 立即
        if (StringUtils2.isEqual("14", serviceType)) {
            text = mContext.getString(R.string.ucar_oncall_noservice);
        }
        // 预约
        else if (StringUtils2.isEqual("13", serviceType)) {
            text = mContext.getString(R.string.ucar_bookcar_noservice);
        }
        // 接机
        else if (StringUtils2.isEqual("7", serviceType)) {
            text = mContext.getString(R.string.ucar_pickup_flight_noservice);
        }
        // 送机
        else if (StringUtils2.isEqual("8", serviceType)) {
            text = mContext.getString(R.string.ucar_send_flight_noservice);
        }

        // 接站
        else if (StringUtils2.isEqual("5", serviceType)) {
            text = mContext.getString(R.string.ucar_pickup_train_noservice);
        }
        // 送站
        else if (StringUtils2.isEqual("6", serviceType)) {
            text = mContext.getString(R.string.ucar_send_train_noservice);
        }
        // 包车
        else if (StringUtils2.isEqual("11", serviceType)) {
            text = mContext.getString(R.string.ucar_hire_car_noservice);
        }

        // 包车
        else if (StringUtils2.isEqual("12", serviceType)) {
            text = mContext.getString(R.string.ucar_hire_car_noservice);
        }
        return text;
    }

    /**
     * Takes the order from one of two sources. A serialized UCarOrderInfo under "orderInformation"
     * wins. Otherwise the order is converted from the shared order cache, which is then cleared.
     * Flight info is read only for serviceType "7" and packages only for "11" or "12", so other
     * types keep the field defaults.
     */
    public void restoreFromBundle(Bundle bundle) {

        if (bundle.getSerializable("orderInformation") instanceof UCarOrderInfo) {
            hasOrderFromBundle = true;
            orderInfo = (UCarOrderInfo) (bundle.getSerializable("orderInformation"));
            // 接机
            if (StringUtils2.isEqual(orderInfo.serviceType, "7")) {
                flightInfo = (FlightInfoResponse) bundle.getSerializable("flightInfo");
            }
            // 包车
            if (StringUtils2.isEqual(orderInfo.serviceType, "11") || StringUtils2.isEqual(
                    orderInfo.serviceType, "12")) {
                hireCarPackages = (ArrayList<RentCarPackage>) bundle.getSerializable("hireCarPackageList");
            }
        } else {
            hasOrderFromBundle = false;
            orderInfo = OrderInfoConverter.toUCarOrderFromShare(ShareOrderCacheProvider.getInstance().getOrderInfo());
            // Emptying the cache after the read means a later entry without a bundled order does
            // not pick up this order again.
            ShareOrderCacheProvider.getInstance().clear();
        }

        previewOrder = bundle.getBoolean("previewOrder", false);
        if (previewOrder && isViewAttached()) {
            getView().refreshPage();
        }
        // Entering from an enterprise use-car application selects tab index 1.
        if (bundle.getBoolean("fromEntUseCarApply")) {
            if (getView() != null) {
                getView().setTabIndex(1);
            }
        }

        // serviceType must be a numeric string, or parseInt throws NumberFormatException here.
        setServiceTitle(Integer.parseInt(orderInfo.serviceType));
        // getInt returns 0 when the key is missing, which matches none of the SOURCE_ values.
        fromType = bundle.getInt("custom_from_type");

        // An end point with coordinates of "0" or empty is only reported to analytics, with text
        // such as "Name(lng,lat)". Nothing stops the order here; refreshEstimate later fails to
        // parse empty coordinates and shows the estimate error.
        if (orderInfo.endlatitude.equals("0") || orderInfo.endlongitude.equals("0") || orderInfo.endlatitude.isEmpty()
                || orderInfo.endlongitude.isEmpty()) {
            String endPointDesc = orderInfo.endPoint + "(" + orderInfo.endlongitude
                    + "," + orderInfo.endlatitude + ")";
            MonitorManager.getInstance().recordEventValue(getMContext(), "XQ_xzjtdxcdd_error", endPointDesc);

        }
    }

    /**
     * Immediate orders ("14") always take the current time. Other types keep the time already in
     * the order and show it, except pickup, which shows the flight delay. setSubmitEnabled gets
     * false for immediate orders and true for the others.
     */
    public void updateOrderTime() {
        if (isViewAttached()) {

            if ("14".equals(orderInfo.serviceType)) {
                Calendar timestamp = app.getTimestampCalendar();
                orderInfo.orderTime = String.valueOf(timestamp.getTime().getTime());
                getView().setSubmitEnabled(false);

            } else {
                //接机，更新航班延误时间
                if (StringUtils2.isEqual(orderInfo.serviceType, "7")) {
                    getView().showError(flightInfo.flightDelayTime);
                }
                else if (!StringUtils2.isEmpty(orderInfo.orderTime)) {
                    // orderTime holds epoch milliseconds as a string. Long.parseLong throws on
                    // anything that is not a number.
                    getView().setReturnDate(new Date(Long.parseLong(orderInfo.orderTime)));
                }
                getView().setSubmitEnabled(true);
            }
        }
    }

    /**
     * The account request runs without a loading indicator. On success each CompanyAccount becomes
     * an OrderUserEntry.User, the default user is chosen, orderUsers.users is replaced, then
     * onAccountsReady and the callback run in that order. On failure the payer list stays as it
     * was.
     */
    public void loadAccountList(Bundle bundle, final ClickCallback callback) {

        MapiClient.request(this, new GetAccountListRequest(), new MapiCallback<HttpMapiResponse<GetAccountListResponse>>() {
            @Override
            public boolean showLoading() {
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<GetAccountListResponse> response) {
                if (response != null && response.getContent() != null) {
                    companyAccounts = response.getContent().getList();
                    OrderUserEntry userEntry = new OrderUserEntry();
                    // With a null account list, users becomes the new entry's list, so no payer is
                    // added.
                    if (companyAccounts != null) {
                        for (CompanyAccount cAccount : companyAccounts) {
                            OrderUserEntry.User user = new OrderUserEntry.User();
                            user.memberId = cAccount.getMemberId();
                            user.accountName = cAccount.getAccountName();
                            user.isDefault = cAccount.getIsDefaultDisplay();
                            user.payMode = cAccount.getPayMode();
                            user.payModeName = cAccount.getPayModeName();
                            user.payModeDesc = cAccount.getPayModeDesc();
                            user.personalSubPayMode = cAccount.getPersonalSubPayMode();
                            user.personalSubPayModeName = cAccount.getPersonalSubPayModeName();
                            user.useCarAudit = cAccount.getUseCarAudit();

                            // When several accounts are flagged as default, the last one in the
                            // list wins.
                            if (user.isDefault) {
                                orderUsers.defaultUser = user;
                            }

                            // When entering from an enterprise application, the account whose
                            // memberId equals the bundle's "companyId" becomes the default. It is
                            // checked after isDefault in the same pass, so it overrides the
                            // flagged default.
                            if (bundle.getBoolean("fromEntUseCarApply")
                                    && user.memberId.equals(bundle.getString("companyId"))) {
                                orderUsers.defaultUser = user;
                            }

                            userEntry.users.add(user);
                        }
                    }
                    orderUsers.users = userEntry.users;
                }
                // Runs even when the response or its content is null, so the estimate is still
                // refreshed from the existing payer state.
                onAccountsReady(bundle);
                if (callback != null) {
                    callback.onConfirm();
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isCache, Object data) {

                // On failure, payer selection is skipped. The default car group for the city and
                // service is chosen (only if the list is non-empty) and an estimate is requested
                // with whatever payer orderUsers already holds.
                ArrayList<CarTypeEntry> types = CarGroupUtils.getCarTypes(orderInfo.startCityId, orderInfo.serviceType);
                if (types != null && types.size() > 0) {
                    selectedCarType = CarGroupUtils.getDefaultCarType(types);
                }
                refreshEstimate();
                if (callback != null) {
                    callback.onConfirm();
                }
                return false;
            }
        });
    }

    /**
     * Nothing is submitted without a Context. Immediate orders are restamped so the submitted time
     * is the submit moment, not the page-entry moment. fillOrderInfo must run before submitOrder
     * so the request carries the current passenger, payer, car group, estimate and coupon.
     */
    public void createOrder() {

        if (mContext == null) {
            return;
        }

        if (orderInfo.serviceType.equals("14")) {
            Calendar timestamp = app.getTimestampCalendar();
            orderInfo.orderTime = String.valueOf(timestamp.getTime().getTime());
        }

        // Also called again on each resubmit (driver chosen, company options set, out-of-city
        // confirmed), so state changed between attempts is picked up.
        fillOrderInfo();

        Log.i("CreateOrder:UcarBase", "StartCreateOrder" + " acceptCooperation:" + orderInfo.acceptCooperation);
        //创建订单
        orderCreator.submitOrder((BaseActivity) mContext, orderInfo, new UCarOrderCallback() {
            @Override
            public void prepare() {
                if (isViewAttached()) {
                    getView().setReturnEnabled(false);
                }
            }

            @Override
            public void onOrderResult(UCarOrderInfo order, Object result) {
                onOrderCreated(order, result);
            }

            @Override
            public void onFailure(int code, String error) {
                onCreateOrderError(code, error);
            }
        });
    }

    /**
     * Copies presenter state into orderInfo just before submission. Pickup orders ("7") also take
     * the flight delay and the VIP checkbox state, but only while a view is attached.
     */
    public void fillOrderInfo() {

        orderInfo.riding = selectPassenger.name;
        orderInfo.ridingTel = selectPassenger.phone;
        if (getView() != null && StringUtils2.isEqual(orderInfo.serviceType, "7")) {
            orderInfo.flightDelayTime = flightInfo.flightDelayTime;
            orderInfo.isPickupVip = getView().isPassengerChecked();
        }
        orderInfo.countryCode = selectPassenger.countryCode;
        orderInfo.isRidingSMS = selectPassenger.isMessageNotify;
        // Reads orderUsers.selectedUser without a check, so a payer must have been selected before
        // submission.
        orderInfo.payerId = orderUsers.selectedUser.memberId;
        orderInfo.payMode = orderUsers.selectedUser.payMode;
        orderInfo.carTypeIds = selectedCarType.groupId;
        // estimateFee is the displayed estimate and estimateOriginValue the undiscounted one. Both
        // come from the entry at preFeeEntry.position with a leading currency symbol removed, and
        // both are empty when there is no estimate.
        orderInfo.estimateFee = getEstimateValue(true);
        orderInfo.estimateOriginValue = getEstimateValue(false);
        orderInfo.cashCouponId = selectCoupon.getCashCouponId();
        orderInfo.isRecommendCoupon = selectCoupon.getIsRecommendCoupon();
        orderInfo.channelId = DeviceUtils.getChannelId(mContext);
        // The toggle's or dialog's choice stays; only an order whose speedyOrderId is exactly
        // "9000" never accepts cooperation.
        if (TextUtils.equals(orderInfo.speedyOrderId, "9000")) {
            orderInfo.acceptCooperation = false;
        }
        // schemeId comes from the estimate content for the selected group, or the first content
        // when that group was not priced. With no estimate, orderInfo keeps its previous schemeId.
        if (getSelectedContent() != null) {
            orderInfo.schemeId = getSelectedContent().schemeId;
        }
    }

    /**
     * A null result only enables the return control again. Otherwise the order is cached for the
     * next order page, address-source analytics are recorded and reset, and a DispatchFragment is
     * opened with the server's order id and response.
     */
    private void onOrderCreated(UCarOrderInfo order, Object result) {

        if (isViewAttached()) {
            getView().setReturnEnabled(true);
        }
        if (result != null) {
            // Writes to the same shared cache that restoreFromBundle reads when a bundle has no
            // serialized order.
            ShareOrderCacheProvider.getInstance().setOrderInfo(buildShareOrderInfo(order.serviceType));
            trackAddressSource();

            // The result must be a CreateOrderResponseModel, or this cast throws
            // ClassCastException.
            CreateOrderResponseModel response = (CreateOrderResponseModel) result;
            OrderTracker.trackOrderCreated(mContext, orderInfo, response);

            Bundle bundle = new Bundle();
            bundle.putString("order_id", response.orderId);
            bundle.putSerializable("createOrderData", orderInfo);
            bundle.putString("upLat", order.startlatitude);
            bundle.putString("upLng", order.startlongitude);
            // "cityInfo" carries the start city id string, not a BaseCityInfo object.
            bundle.putSerializable("cityInfo", orderInfo.startCityId);
            bundle.putSerializable("data", response);
            bundle.putBoolean("from", true);
            bundle.putInt("type", response.orderFlag);
            bundle.putBoolean("isFromCreateOrder", true);
            bundle.putString("typetitle", orderInfo.serviceType);
            bundle.putInt("closeDispatchType", 1);
            DispatchFragment dispatchFragment = new DispatchFragment();

            // When the "/service/app/biz" route is available, the dispatch page opens through the
            // router. Otherwise a BizJumpParams event is posted on the default EventBus for a
            // subscriber to handle.
            if (RouterAvailabilityChecker.checkRouterAvailable("/service/app/biz")) {
                RouterView routeView = (RouterView) Router.getInstance().build("/service/app/biz").navigation();
                routeView.openFragment(dispatchFragment, bundle);
            } else {
                EventBus.getDefault().post(
                        new BizJumpParams(BizType.BIZ_TYPE_UCAR, bundle));
            }
            OrderTracker.reportOrderToTalkingData(mContext, this.orderInfo, response);
        }
    }

    /**
     * Handles submit error codes. -10, -14 and -18 show the error text with one button that
     * re-estimates. -15 offers a driver choice. -16 shows a stop-service page. -12 shows company
     * rules parsed from JSON. -19 shows a snack bar. Any other code only enables the return
     * control again, with no message.
     */
    private void onCreateOrderError(int code, String error) {

        if (mContext == null) {
            return;
        }
        if (isViewAttached()) {
            getView().setReturnEnabled(true);
        }

        if (code == -10) {
            DialogParams params = DialogParams.oneTitleOneBtn(error, mContext.getString(R.string.dialog_btn_ok));
            new CommonAlertDialog().show(mContext, params, new DialogCallback() {
                @Override
                public void onButtonClick(int position) {
                    refreshEstimate();
                }
            });
        } else if (code == -15) {
            // The driver-group picker's result sets driverId and resubmits through
            // onDriverSelected.
            loadDriverGroup(orderInfo);
        } else if (code == -16) {//停止服务
            Bundle bundle = new Bundle();
            // The error text becomes the stop-service page's copy.
            bundle.putString("copyWriting", error);
            ((BaseActivity) mContext).showFragment(R.id.base_extra_layout, StopServiceDialogFragment.class, bundle,
                    null, 4);
        } else if (code == -12) {
            // For -12 the error string must be JSON with "errorMsg" and "ruleDetails". A parse
            // failure is printed and no dialog appears. The rules dialog also gets the payer's id
            // and name and the car-purpose id.
            try {
                JSONObject json = new JSONObject(error);
                String errorMsg = json.optString("errorMsg");
                String ruleDetail = json.optString("ruleDetails");
                new CompanyRulesDialog().showCompanyRulesWithDetails(mContext, errorMsg, ruleDetail, orderUsers.selectedUser.memberId,
                        orderUsers.selectedUser.accountName, orderInfo.carPurposeId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (code == -19) {//车型异常
            // Uses the server's text when it has one, otherwise a local message about the car
            // group.
            if (!TextUtils.isEmpty(error)) {
                SnackBarHelper.showText(mContext, error, true);
            } else {
                SnackBarHelper.showText(mContext, mContext.getResources()
                        .getString(R.string.dispatch_car_group_invain), true);
            }
        }
        else if (code == -14 || code == -18) {
            DialogParams params = DialogParams.oneTitleOneBtn(error, mContext.getString(R.string.action_iknow));
            new CommonAlertDialog().show(mContext, params, new DialogCallback() {
                @Override
                public void onButtonClick(int position) {
                    refreshEstimate();
                }
            });

        }
    }

    /**
     * Records one event for the drop-off address source and one for the pick-up address source
     * (codes 0 to 6; pick-up has no case for 0), then one for the entry page. The sources are
     * static fields shared by all orders, so they are reset afterwards and the next order is not
     * counted with stale values.
     */
    private void trackAddressSource() {

        if (UCarOrderInfo.downAddressSource == 0) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_ksrk_sclbxd");
        } else if (UCarOrderInfo.downAddressSource == 1) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xzxcd_hjxd");
        } else if (UCarOrderInfo.downAddressSource == 2) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xzxcd_gsxd");
        } else if (UCarOrderInfo.downAddressSource == 3) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xzxcd_sclbxd");
        } else if (UCarOrderInfo.downAddressSource == 4) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xzxcd_zytjdzxd");
        } else if (UCarOrderInfo.downAddressSource == 5) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xzxcd_gdtjdzxd");
        } else if (UCarOrderInfo.downAddressSource == 6) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xzxcd_ssdzxd");
        }

        if (UCarOrderInfo.upAddressSource == 1) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xzscd_hjxd");
        } else if (UCarOrderInfo.upAddressSource == 2) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xzscd_gsxd");
        } else if (UCarOrderInfo.upAddressSource == 3) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xzscd_sclbxd");
        } else if (UCarOrderInfo.upAddressSource == 4) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xzscd_zytjdzxd");
        } else if (UCarOrderInfo.upAddressSource == 5) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xzscd_gdtjdzxd");
        } else if (UCarOrderInfo.upAddressSource == 6) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xzscd_ssdzxd");
        }

        if (fromType == SOURCE_SY) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_sy_dzfwxd");
        } else if (fromType == SOURCE_DZ) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_dz_dzfwxd");
        }
        resetAddressSource();

    }

    /**
     * -1 matches none of the branches above, so nothing is counted until a page sets a source
     * again.
     */
    private static void resetAddressSource() {

        UCarOrderInfo.downAddressSource = -1;
        UCarOrderInfo.upAddressSource = -1;
    }

    /**
     * 获取预估价格
     */
    public String getEstimateValue(boolean needRMB) {
        // Reads the content at preFeeEntry.position, not the one matched to selectedCarType.
        // needRMB picks estimateValue, otherwise estimateOriginValue. If the first character
        // equals the currency symbol resource S, "S35" becomes "35". An empty estimate list gives
        // "".
        String estimateValue = "";
        if (preFeeEntry.listContent.size() > 0) {
            estimateValue = needRMB ? preFeeEntry.listContent.get(preFeeEntry.position)
                    .estimateValue : preFeeEntry.listContent.get(preFeeEntry.position).estimateOriginValue;
            if (!TextUtils.isEmpty(estimateValue) && mContext != null) {
                if (String.valueOf(estimateValue.charAt(0)).equals(mContext.getString(R.string.rmb_fuhao))) {
                    estimateValue = estimateValue.substring(1, estimateValue.length());
                }
            }
        }
        return estimateValue;
    }

    /**
     * Reloads the groups for a city and keeps the current selection only if its groupId is still
     * offered; otherwise the default group is chosen. An empty list keeps the old selection. An
     * empty cityId returns with nothing changed.
     */
    public void refreshCarTypes(String cityId) {

        if (StringUtils2.isEmpty(cityId)) {
            return;
        }

        carTypeList = CarGroupUtils.getCarTypes(cityId, orderInfo.serviceType);

        boolean isSameType = false;
        // Linear search for the current groupId. The labelled break only leaves this loop.
        Iterator itType = carTypeList.iterator();
        where:
        while (itType.hasNext()) {
            CarTypeEntry model = (CarTypeEntry) itType.next();
            if (model.groupId.equals(selectedCarType.groupId)) {
                isSameType = true;
                break where;
            }
        }

        if (!isSameType) {
            if (carTypeList.size() > 0) {
                selectedCarType = CarGroupUtils.getDefaultCarType(carTypeList);
            }
        }
        refreshCarTypeList();
    }

    /**
     * Like refreshCarTypes, but it matches the restored orderInfo.carTypeIds and adopts the
     * matching list entry itself. With no match and an empty list, selectedCarType stays the blank
     * initial entry, whose empty groupId stops refreshEstimate.
     */
    private void loadCarTypes() {
        carTypeList = CarGroupUtils.getCarTypes(orderInfo.startCityId, orderInfo.serviceType);

        boolean isSameType = false;
        Iterator itType = carTypeList.iterator();
        where:
        while (itType.hasNext()) {
            CarTypeEntry model = (CarTypeEntry) itType.next();
            if (model.groupId.equals(orderInfo.carTypeIds)) {
                isSameType = true;
                selectedCarType = model;
                break where;
            }
        }

        if (!isSameType) {
            if (carTypeList.size() > 0) {
                selectedCarType = CarGroupUtils.getDefaultCarType(carTypeList);
            }
        }
        refreshCarTypeList();
    }


    /**
     * 显示行车路线
     */
    public void showRoute() {
        // Builds the two labels. A city that OrderUtils reports as another city gets its name
        // prefixed, for example "CityB Station". The markers are drawn only when all four
        // coordinates are non-empty.
        if (routeHelper != null) {
            BaseCityInfo cityInfoStart = new BaseCityInfo(CityLookup.getCityEntry(orderInfo.startCityId));
            BaseCityInfo cityInfoEnd = new BaseCityInfo(CityLookup.getCityEntry(orderInfo.endCityId));
            String upPoint = orderInfo.startpoint;
            String downPoint = orderInfo.endPoint;
            if (OrderUtils.isOtherCity(cityInfoStart.showCityName)) {
                upPoint = cityInfoStart.showCityName + " " + upPoint;
            }
            if (OrderUtils.isOtherCity(cityInfoEnd.showCityName)) {
                downPoint = cityInfoEnd.showCityName + " " + downPoint;
            }

            // 起点终点经纬度不全时不绘制路线
            if (TextUtils.isEmpty(orderInfo.endlatitude) || TextUtils.isEmpty(orderInfo.endlongitude) || TextUtils.isEmpty(orderInfo.startlatitude) || TextUtils.isEmpty(orderInfo.startlongitude)) {
                return;
            }
            routeHelper.showRouteMarkers(upPoint, downPoint, new GeoPoint(NumberUtils.parseDouble(orderInfo.startlatitude),
                            NumberUtils.parseDouble(orderInfo.startlongitude))
                    , new GeoPoint(NumberUtils.parseDouble(orderInfo.endlatitude), NumberUtils.parseDouble(orderInfo.endlongitude)));
        }
    }

    /**
     * 选择地址
     */
    public void openMapPicker() {
        // Caches the current order with an empty service type, then opens the biz route with
        // serverType 5 and map mode 1. The EventBus fallback is used when the router path is
        // unavailable.
        Bundle bundle = new Bundle();
        bundle.putInt("serverType", 5);
        MapInfo mapOperateInfo = new MapInfo();
        mapOperateInfo.type = 1;
        bundle.putSerializable("mapOperateInfo", mapOperateInfo);
        ShareOrderCacheProvider.getInstance().setOrderInfo(buildShareOrderInfo(""));

        if (RouterAvailabilityChecker.checkRouterAvailable("/service/app/biz")) {
            RouterView routeView = (RouterView) Router.getInstance().build("/service/app/biz").navigation();
            routeView.openRoute(1, BizType.BIZ_TYPE_UCAR, bundle);

        } else {
            EventBus.getDefault().post(
                    new BizJumpParams(1, BizType.BIZ_TYPE_UCAR, bundle));
        }
    }


    /**
     * 选择时间
     */
    public void showTimePicker() {
        // Pickup orders ("7") choose a delay after landing instead of a clock time. Every other
        // type uses a date wheel seeded from orderInfo.orderTime. Either way the result feeds
        // refreshEstimate.
        if (mContext == null) {
            return;
        }

        //接机
        if (StringUtils2.isEqual(orderInfo.serviceType, "7")) {
            Bundle bundle = new Bundle();
            // Seeds the picker with the last chosen index so it reopens at the previous choice.
            bundle.putInt("index", flightInfo.delayTimeIndex);
            ((BaseActivity) mContext).showFragment(-1, FlightDelayTime.class, bundle, new ResultCallback() {
                @Override
                public void onResult(Object data) {
                    FlightDelayTime.DelayTimeResult result = (FlightDelayTime.DelayTimeResult) data;
                    flightInfo.delayTimeIndex = result.wheelIndex;
                    flightInfo.flightDelayTime = String.valueOf(result.time);
                    if (isViewAttached()) {
                        getView().showError(flightInfo.flightDelayTime);
                    }

                    // The new delay moves the pickup time, so orderTime is recomputed before any
                    // estimate is requested.
                    computeFlightOrderTime();

                    // With the VIP box checked, the VIP offer is checked again with the new time,
                    // and that response refreshes the estimate itself. Otherwise the estimate is
                    // refreshed directly.
                    if (getView().isPassengerChecked()) {
                        checkPickupVip(true);
                    } else {
                        refreshEstimate();
                    }
                }
            }, 4);
        } else {
            Bundle bundle = new Bundle();
            putDateArgs(bundle);
            ResultCallback resultCallback = new ResultCallback() {
                @Override
                public void onResult(Object data) {
                    // Only a Date result is used. The selected time is stored as epoch
                    // milliseconds and the estimate is redone.
                    if (data instanceof Date) {
                        Date date = (Date) data;
                        if (date == null) {
                            return;
                        }
                        orderInfo.orderTime = String.valueOf(date.getTime());
                        if (isViewAttached()) {
                            getView().setReturnDate(date);
                        }
                        refreshEstimate();
                    }
                }
            };
            DateWheelWidget baseFragment = (DateWheelWidget) BaseFragment.create2(mContext, DateWheelWidget.class, bundle,
                    resultCallback);
            baseFragment.setAnimationType(4);
            ((BaseActivity) mContext).showFragment(-1, baseFragment.getClass(), bundle,
                    resultCallback, 4);
        }
    }

    /**
     * Pickup time is the flight's arrival ("yyyy-MM-dd HH:mm", read in GMT+8) plus the delay in
     * minutes. For example, arrival at 10:30 with delay "30" gives 11:00 GMT+8 in milliseconds. An
     * empty arrival leaves orderTime unchanged. A parse failure leaves date at the current time,
     * so the delay is added to now. A non-numeric delay throws NumberFormatException.
     */
    private void computeFlightOrderTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        try {
            if (TextUtils.isEmpty(flightInfo.getArrDateTime())) {
                return;
            }
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            date = sdf.parse(flightInfo.getArrDateTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, Integer.parseInt(flightInfo.flightDelayTime));
        orderInfo.orderTime = String.valueOf(calendar.getTime().getTime());
    }

    private void putDateArgs(Bundle bundle) {
        // use_time is null when orderTime is empty, so the wheel opens without a preset time.
        bundle.putSerializable("use_time", parseOrderTime(orderInfo.orderTime));
        bundle.putBoolean("has_now_button", false);
    }

    /**
     * Converts the epoch-milliseconds string to a Date, or null for an empty value.
     */
    private Date parseOrderTime(String orderTime) {
        return !StringUtils2.isEmpty(orderTime) ? new Date(Long.parseLong(orderTime)) : null;
    }

    public void clearRoute() {
        if (routeHelper != null) {
            routeHelper.refreshRouteMarkers();
        }
    }

    public void openBizPage() {
        // Caches the order for the next page first. For any type other than immediate ("14") or
        // reservation ("13"), the biz route view is then sent error code 1.
        ShareOrderCacheProvider.getInstance().setOrderInfo(buildShareOrderInfo(orderInfo.serviceType));
        if (!StringUtils2.isEqual(orderInfo.serviceType, "14") && !StringUtils2.isEqual(
                orderInfo.serviceType, "13")) {
            RouterView routeView = (RouterView) Router.getInstance().build("/service/app/biz").navigation();
            routeView.onErrorCode(1);
        }
    }

    public RouteMarkerController getRouteHelper() {
        return routeHelper;
    }

    /**
     * Nothing happens without a Context. The view receives the adapter only when the adapter is
     * first created. After that the adapter is refilled and notified in place.
     */
    void refreshCarTypeList() {
        if (mContext == null) {
            return;
        }
        if (carTypeAdapter == null) {
            carTypeAdapter = new CarTypeAdapter2(mContext);
            carTypeAdapter.setItems(carTypeList);
            carTypeAdapter.setGroupId(selectedCarType.groupId);
            if (isViewAttached()) {
                getView().bindModel(carTypeAdapter);
            }
        } else {
            carTypeAdapter.clear();
            carTypeAdapter.setItems(carTypeList);
            carTypeAdapter.setGroupId(selectedCarType.groupId);
            carTypeAdapter.notifyDataSetChanged();
        }
        // A new Handler posts to the calling thread's looper. After 500 ms it moves the view to
        // the selected group's index, reading carTypeList and selectedCarType as they are at that
        // moment. Nothing moves if the group is absent or the view has detached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isViewAttached()) {
                    for (int j = 0; j < carTypeList.size(); j++) {
                        CarTypeEntry carTypeEntry = carTypeList.get(j);
                        if (StringUtils2.isEqual(carTypeEntry.groupId, selectedCarType.groupId)) {
                            getView().setStep(j);
                            return;
                        }
                    }
                }
            }
        }, 500);
    }

    /**
     * Starts from the rider stored in the order. An empty phone means no rider was set, so the
     * account holder is used. Otherwise the stored rider is applied.
     */
    public void loadPassenger() {
        Account account = PilotApp.getInstance().getAccount();
        selectPassenger.name = orderInfo.riding;
        selectPassenger.phone = orderInfo.ridingTel;
        selectPassenger.countryCode = orderInfo.countryCode;
        selectPassenger.isMessageNotify = orderInfo.isRidingSMS;
        PassengerEntry passenger = selectPassenger;

        if (TextUtils.isEmpty(passenger.phone)) {
            fillPassengerFromAccount(account);
        } else {
            applyPassenger(passenger);
        }

    }

    /**
     * A null account leaves the partly filled passenger as it is and does not notify the view. A
     * missing country code defaults to "86". notified is false, so the view gets resetForm.
     */
    private void fillPassengerFromAccount(Account account) {

        if (account == null) {
            return;
        }
        selectPassenger.name = account.name;
        selectPassenger.phone = account.tel;
        if (TextUtils.isEmpty(account.countryCode)) {
            selectPassenger.countryCode = "86";
        } else {
            selectPassenger.countryCode = account.countryCode;
        }
        setPassengerAndNotify(false, selectPassenger);
    }

    /**
     * Defaults a missing country code to "86". The view shows the rider only when phone and code
     * differ from the logged-in account (per OrderUtils.isSameAccount); otherwise it gets
     * resetForm.
     */
    private void applyPassenger(PassengerEntry passenger) {

        selectPassenger.name = passenger.name;

        if (TextUtils.isEmpty(passenger.countryCode)) {
            selectPassenger.countryCode = "86";
        } else {
            selectPassenger.countryCode = passenger.countryCode;
        }
        selectPassenger.phone = passenger.phone;
        setPassengerAndNotify(!OrderUtils.isSameAccount(selectPassenger.phone, selectPassenger.countryCode),
                selectPassenger);
    }

    public void openWebPage() {
        if (mContext == null) {
            return;
        }
        // The page address is the app's web domain followed by the airport guide path.
        Intent intent = new Intent(mContext, CommonWebActivity.class);
        intent.putExtra("forwardurl",
                PilotApp.getInstance().getHttpWebDomain() + RouteUrls.airportGuidePath);
        intent.putExtra("title", mContext.getString(R.string.pickup_service_web_title));
        mContext.startActivity(intent);
    }


    /**
     * With the pickup VIP box already checked, the view gets setCount(1) and the estimate is
     * refreshed directly. Otherwise the server is asked through checkPickupVip(true), and its
     * isChoosePickUpVip value reaches setCount.
     */
    public void onPickupVipClicked() {

        if (!isViewAttached()) return;

        if (getView().isPassengerChecked()) {
            getView().setCount(1);
            refreshEstimate();
        } else {
            checkPickupVip(true);
        }
    }

    /**
     * The city id is always sent. orderTime and airCode are added only when showDialog is true and
     * an orderTime exists, so the initial check from initFromBundle sends only the city. A failed
     * request changes nothing and does not re-estimate.
     */
    public void checkPickupVip(boolean showDialog) {
        final CheckPickupVipRequest request = new CheckPickupVipRequest();
        request.cityId = orderInfo.startCityId;
        if (showDialog && !StringUtils2.isEmpty(orderInfo.orderTime)) {
            request.orderTime = Long.parseLong(orderInfo.orderTime);
            request.airCode = orderInfo.airCode;
        }
        MapiClient.request(this, request, new MapiCallback<HttpMapiResponse<CheckPickupVipResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<CheckPickupVipResponse> response) {
                onPickupVipResponse(response);
                return false;
            }

            @Override
            public boolean onFailure(boolean isCache, Object data) {
                return false;
            }
        });
    }

    /**
     * Shows the server text as a toast only when isChoosePickUpVip is 1 and the text is non-empty.
     * It then passes the flag to the view and re-estimates, so the VIP surcharge is priced in. A
     * null response or null content stops before any of this.
     */
    private void onPickupVipResponse(HttpMapiResponse<CheckPickupVipResponse> response) {
        if (response == null || response.getContent() == null) {
            return;
        }
        CheckPickupVipResponse content = response.getContent();


        if (isViewAttached() && content.isChoosePickUpVip == 1
                && !StringUtils2.isEmpty(content.pickUpVipChooseText)) {
            ((BaseActivity) mContext).showToast(content.pickUpVipChooseText);
        }

        if (isViewAttached()) {
            getView().setCount(content.isChoosePickUpVip);
        }
        refreshEstimate();
    }

    /**
     * Starts every estimate. preFeeEntry is emptied first, so stale prices are never matched to
     * the new state. Nothing is sent without a car group or an orderTime; a reservation without a
     * chosen time stays unpriced this way.
     */
    public void refreshEstimate() {
        preFeeEntry = new PreFeeEntry();

        if (TextUtils.isEmpty(selectedCarType.groupId) || StringUtils2.isEmpty(orderInfo.orderTime)) {
            return;
        }

        if (isViewAttached()) {
            getView().setInsuranceEnabled(true);
        }
        updateEstimateView(null);

        EstimateRequest request = new EstimateRequest();
        //系统推荐优惠券时不传优惠券id
        if (selectCoupon.getIsRecommendCoupon() == CouponType.SYSTEM_RECOMMEND.getType()) {
            selectCoupon.setCashCouponId("");
        }
        request.setCashCouponId(selectCoupon.getCashCouponId());
        request.setIsRecommendCoupon(selectCoupon.getIsRecommendCoupon());
        request.setCarTypeIds(selectedCarType.groupId);
        request.setType(orderInfo.serviceType);
        request.setCityId(orderInfo.startCityId);
        request.setEndCityId(orderInfo.endCityId);
        request.setCompanyId(orderInfo.companyId);
        request.setPassengerMobile(selectPassenger.phone);
        request.setOrderTime(orderInfo.orderTime);
        // Coupon type 2 applies when the order carries a company id (company payer), 1 otherwise.
        if (!TextUtils.isEmpty(orderInfo.companyId)) {
            request.setCashCouponType(2);
        } else {
            request.setCashCouponType(1);
        }


        request.setRequestChannel(orderInfo.requestChannel);
        request.setAcceptCooperation(orderInfo.acceptCooperation);
        if (!TextUtils.isEmpty(orderInfo.airCode)) {
            request.setAirCode(orderInfo.airCode);
        }
        request.setPayerId(orderUsers.selectedUser.memberId);
        request.setPayMode(orderUsers.selectedUser.payMode);

        // The marketing id is sent only for speedy orders of type "4".
        if ("4".equals(orderInfo.speedyOrderType)) {
            request.setMarketingId(orderInfo.speedyOrderId);
        }

        // Analytics data for this estimate. putEstimateParams later adds estimateValue and
        // floatFactor, and updateEstimateView records the map as the "Estimatefee" event.
        final Map<String, String> params = new HashMap<>(16);
        params.put("upLat", orderInfo.startlatitude);
        params.put("upLon", orderInfo.startlongitude);
        params.put("upName", orderInfo.startpoint);
        params.put("upDetail", orderInfo.startPositionDetail);
        params.put("downLat", orderInfo.endlatitude);
        params.put("downLon", orderInfo.endlongitude);
        params.put("downName", orderInfo.endPoint);
        params.put("downDetail", orderInfo.endPositionDetail);
        params.put("upCityId", request.getCityId());
        params.put("downCityId", request.getEndCityId());

        // The VIP flag is set only for pickup orders with an attached view.
        if (isViewAttached() && StringUtils2.isEqual(orderInfo.serviceType, "7")) {
            request.setIsPickUpVip(getView().isPassengerChecked());
        }

        request.setEstimateType(2);
        // Route results are cleared before the new route arrives, so a failed route never leaves
        // an old distance or time on the order.
        orderInfo.estimateDistance = "";
        orderInfo.planTime = "";
        orderInfo.estimateSecond = 0L;

        // The request goes out only from the route callback, asynchronously. Empty or non-numeric
        // coordinates make Double.parseDouble throw before routing; the catch shows the estimate
        // error and no request is sent.
        try {
            DrivingRouteHelper.drivingRoute(Double.parseDouble(orderInfo.startlatitude),
                    Double.parseDouble(orderInfo.startlongitude), Double.parseDouble(orderInfo.endlatitude),
                    Double.parseDouble(orderInfo.endlongitude), new DrivingRouteHelper.RouteCallback() {
                        @Override
                        public void onRouteResult(RouteInfo routeInfo) {
                            fillEstimateRequest(routeInfo, request, params);
                        }
                    });
        } catch (Exception e) {
            showEstimateError();
            e.printStackTrace();
        }
    }

    /**
     * With a route, distance, time, raw seconds and path segments come from it and degrade is
     * false. With a null route, the straight-line distance from the map calculator is used and
     * degrade is set to true.
     */
    private void fillEstimateRequest(RouteInfo routeInfo, EstimateRequest request, Map<String, String> params) {
        if (routeInfo != null) {
            orderInfo.planTime = String.valueOf(routeInfo.time);
            orderInfo.estimateDistance = String.valueOf(routeInfo.trace);
            orderInfo.estimateSecond = (long) routeInfo.originalTime;
            orderInfo.steps = routeInfo.pathSegments;
            orderInfo.degrade = false;
            request.setEstimateKilometer(orderInfo.estimateDistance);
            request.setEstimateTime(orderInfo.planTime);
            request.setEstimateSecond(orderInfo.estimateSecond);
            request.setDegrade(false);
            request.setSteps(routeInfo.pathSegments);
        } else {
            //降级
            long distance = Math.round(MapFactoryFacade.getInstance().getCalculator(0)
                    .distance(new GeoPoint(Double.parseDouble(orderInfo.startlatitude),
                                    Double.parseDouble(orderInfo.startlongitude)),
                            new GeoPoint(Double.parseDouble(orderInfo.endlatitude),
                                    Double.parseDouble(orderInfo.endlongitude))));
            // 按每分钟 330 米估算用时
            double plan = distance / 330.0;
            orderInfo.planTime = String.valueOf(Math.round(plan));
            orderInfo.estimateDistance = String.valueOf(distance);
            orderInfo.estimateSecond = (long) (plan * 60);
            orderInfo.degrade = true;
            request.setEstimateKilometer(orderInfo.estimateDistance);
            request.setEstimateTime(orderInfo.planTime);
            request.setEstimateSecond(orderInfo.estimateSecond);
            request.setDegrade(true);
        }
        // Both paths end here. Coordinates are normalised by StringUtils2.toCoordinate, and the
        // request is sent with isFee true, so the stored estimate is marked as real.
        request.setStartLat(StringUtils2.toCoordinate(orderInfo.startlatitude));
        request.setStartLon(StringUtils2.toCoordinate(orderInfo.startlongitude));
        request.setEndLat(StringUtils2.toCoordinate(orderInfo.endlatitude));
        request.setEndLon(StringUtils2.toCoordinate(orderInfo.endlongitude));
        requestEstimate(request, true, params);
    }

    /**
     * Records the click for the current service type. The click is then either rejected, applied
     * directly when "cooperation_indicator_first" is false (the dialog's "don't remind"), or
     * answered with the explanation dialog.
     */
    public void onAcceptCooperationClick() {

        // The click is counted for analytics even when the blocked check below rejects it.
        if (orderInfo.serviceType.equals("14")) { //立即
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_lj_jsyj_click",
                    "\u7acb\u5373-\u63a5\u6536\u4f18\u9a7e\uff0c \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("13")) {//预约
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_jsyj_click",
                    "\u9884\u7ea6-\u63a5\u6536\u4f18\u9a7e\uff0c \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("7")) { //接机
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jj_jsyj_click",
                    "\u63a5\u673a-\u63a5\u6536\u4f18\u9a7e\uff0c \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("8")) { //送机
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sj_jsyj_click",
                    "\u9001\u673a-\u63a5\u6536\u4f18\u9a7e\uff0c\u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("5")) { //接站
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jz_jsyj_click",
                    "\u63a5\u7ad9-\u63a5\u6536\u4f18\u9a7e\uff0c \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("6")) { //送站
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sz_jsyj_click",
                    "\u9001\u7ad9-\u63a5\u6536\u4f18\u9a7e\uff0c\u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("12") || orderInfo.serviceType.equals("11")) { //包车
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_jsyj_click",
                    "\u5305\u8f66-\u63a5\u6536\u4f18\u9a7e\uff0c \u70b9\u51fb\u57cb\u70b9");

        }

        // Company rules or the estimate's cooperationEdit flag can forbid the change. A toast
        // explains why and the stored choice is left as it is.
        if (checkCooperationBlocked()) {
            return;
        }

        // The preference defaults to true, so the first click shows the dialog. Once the dialog's
        // "don't remind" toggle writes false, later clicks flip the value directly.
        if (!PrefsStore.getBoolean("cooperation_indicator_first", true)) {
            toggleCooperation();
        } else {
            showCooperationDialog();
        }
    }

    /**
     * Returns true after showing a toast in two cases: a company payer (payMode 2 or 3) whose
     * loaded config rejects cooperation, or selected estimate content that does not allow editing.
     * With no view attached it returns false. With no estimate, only the company rule applies.
     */
    private boolean checkCooperationBlocked() {
        if (!isViewAttached()) return false;

        boolean payModeInvalid =
                (orderUsers.selectedUser.payMode == 2 || orderUsers.selectedUser.payMode == 3)
                        && (companyConfig != null && !companyConfig.isAcceptCooperation());

        if (payModeInvalid) {
            ((BaseActivity) mContext).showToast(mContext.getString(R.string.company_not_accept_u_plus));
            return true;
        }

        if (getSelectedContent() != null && !getSelectedContent().cooperationEdit) {
            ((BaseActivity) mContext).showToast(getSelectedContent().cooperationEditMsg);
            return true;
        }
        return false;
    }

    /**
     * Flips orderInfo.acceptCooperation and the view switch together. With no view attached,
     * neither changes, so they cannot get out of step.
     */
    private void toggleCooperation() {
        if (orderInfo.acceptCooperation) {//精明用车判断当前选择状态
            if (isViewAttached()) {
                getView().setNightFeeEnabled(false);
                orderInfo.acceptCooperation = false;
            }
        } else {
            if (isViewAttached()) {
                getView().setNightFeeEnabled(true);
                orderInfo.acceptCooperation = true;
            }
        }
    }

    /**
     * Shows the explanation dialog with a don't-remind toggle and two answer buttons. Touching
     * outside does not close it. setContentView comes after show() because showing the AlertDialog
     * installs its own content, which would otherwise replace this layout.
     */
    public void showCooperationDialog() {
        if (mContext == null) {
            return;
        }

        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.u_plus_tips_fragment);
        TextView tipsView = (TextView) dialog.getWindow().findViewById(R.id.u_plus_tip);
        tipsView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The leading spaces indent the first line of the configured description.
        tipsView.setText("       " + BaseDataConfig.getInstance().getCooperationVehicleDesc());

        final View selectView = dialog.getWindow().findViewById(R.id.u_plus_tip_select);
        final ImageView remindIv = (ImageView) dialog.getWindow().findViewById(R.id.u_plus_remind_iv);
        TextView noAcceptTv = (TextView) dialog.getWindow().findViewById(R.id.u_plus_no_accept);
        TextView acceptTv = (TextView) dialog.getWindow().findViewById(R.id.u_plus_accept);

        // Each tap flips the stored preference and the icon. The choice is saved right away, even
        // if no answer button is pressed afterwards.
        selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PrefsStore.getBoolean("cooperation_indicator_first", true)) {
                    remindIv.setImageResource(R.drawable.u_plus_not_remind);
                    PrefsStore.putBoolean("cooperation_indicator_first", false);
                } else {
                    remindIv.setImageResource(R.drawable.u_plus_remind);
                    PrefsStore.putBoolean("cooperation_indicator_first", true);
                }
            }
        });

        // Declining sets the switch and the order to false. The dialog closes even when no view is
        // attached.
        noAcceptTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isViewAttached()) {
                    getView().setNightFeeEnabled(false);
                    orderInfo.acceptCooperation = false;
                }
                dialog.dismiss();
            }
        });

        // Accepting sets both the view switch and orderInfo.acceptCooperation to true before
        // closing.
        acceptTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isViewAttached()) {
                    getView().setNightFeeEnabled(true);
                    orderInfo.acceptCooperation = true;
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 允许司机来电
     */
    public void onCallDriverClick() {

        if (orderInfo.serviceType.equals("14")) { //立即
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_lj_yxsjld_click",
                    "\u7acb\u5373-\u5141\u8bb8\u53f8\u673a\u6765\u7535\uff0c \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("13")) {//预约
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_yxsjld_click",
                    "\u9884\u7ea6-\u5141\u8bb8\u53f8\u673a\u6765\u7535\uff0c \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("7")) { //接机
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jj_yxsjld_click",
                    "\u63a5\u673a-\u5141\u8bb8\u53f8\u673a\u6765\u7535\uff0c \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("8")) { //送机
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sj_yxsjld_click",
                    "\u9001\u673a-\u5141\u8bb8\u53f8\u673a\u6765\u7535\uff0c\u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("5")) { //接站
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jz_yxsjld_click",
                    "\u63a5\u7ad9-\u5141\u8bb8\u53f8\u673a\u6765\u7535\uff0c \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("6")) { //送站
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sz_yxsjld_click",
                    "\u9001\u7ad9-\u5141\u8bb8\u53f8\u673a\u6765\u7535\uff0c\u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("12") || orderInfo.serviceType.equals("11")) { //包车
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_yxsjld_click",
                    "\u5305\u8f66-\u5141\u8bb8\u53f8\u673a\u6765\u7535\uff0c\u70b9\u51fb\u57cb\u70b9");
        }
        // The "key_is_call" preference defaults to false, so the confirm dialog appears until its
        // checkbox is ticked. After that each click flips allowDriverCall and the view checkbox
        // together.
        if (PrefsStore.getBoolean("key_is_call", false)) {
            if (isViewAttached()) {
                getView().checkOptions(!orderInfo.allowDriverCall, true);
                orderInfo.allowDriverCall = !orderInfo.allowDriverCall;
            }
        } else {
            showCallDriverDialog();
        }
    }


    /**
     * Same layout pattern as the cooperation dialog: content is set after show(), and the window
     * is widened to full width with wrapped height.
     */
    private void showCallDriverDialog() {

        if (mContext == null) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_iscall_tips_layout);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        TextView contentTv = (TextView) dialog.getWindow().findViewById(R.id.tv_content);
        contentTv.setText(BaseDataConfig.getInstance().getCheckAllowDriverCall());
        TextView cancelTv = (TextView) dialog.getWindow().findViewById(R.id.tv_left);
        TextView confirmTv = (TextView) dialog.getWindow().findViewById(R.id.tv_right);
        CheckBox checkBox = (CheckBox) dialog.getWindow().findViewById(R.id.cb_is_tips);
        // The checkbox writes the preference at every change, whether or not a button is pressed.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsStore.putBoolean("key_is_call", isChecked);
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel turns driver calls off and confirm turns them on. Both close the dialog.
                if (isViewAttached()) {
                    getView().checkOptions(false, true);
                    orderInfo.allowDriverCall = false;
                }
                dialog.dismiss();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isViewAttached()) {
                    getView().checkOptions(true, true);
                    orderInfo.allowDriverCall = true;
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the estimate without a loading indicator. isFee becomes preFeeEntry.isRealFee and
     * params travel on to updateEstimateView. A failure clears the selection and disables
     * insurance through showEstimateError.
     */
    public void requestEstimate(EstimateRequest request, final boolean isFee, final Map<String, String> params) {
        MapiClient.request(this, request, new MapiCallback<HttpMapiResponse<EstimateResponse>>() {
            @Override
            public boolean showLoading() {
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<EstimateResponse> response) {
                return handleEstimateResponse(response, isFee, params);
            }

            @Override
            public boolean onFailure(boolean isCache, Object data) {
                showEstimateError();
                return false;
            }
        });
    }

    private boolean handleEstimateResponse(HttpMapiResponse<EstimateResponse> response, boolean isFee,
                                           Map<String, String> params) {

        // Codes "11", "12" and "-1" share the hire-car event.
        if (firstEstimate) {
            if (orderInfo.serviceType.equals("14")) { //立即
                MonitorManager.getInstance().recordEventValue(mContext, "XQ_lj_dqygj_show",
                        "\u7acb\u5373-\u8c03\u8d77\u9884\u4f30\u4ef7, \u5c55\u793a\u57cb\u70b9");
            } else if (orderInfo.serviceType.equals("13")) {//预约
                MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_dqygj_show",
                        "\u9884\u7ea6-\u8c03\u8d77\u9884\u4f30\u4ef7\uff0c \u5c55\u793a\u57cb\u70b9");
            } else if (orderInfo.serviceType.equals("7")) { //接机
                MonitorManager.getInstance().recordEventValue(mContext, "XQ_jj_dqygj_show",
                        "\u63a5\u673a-\u8c03\u8d77\u9884\u4f30\u4ef7\uff0c \u5c55\u793a\u57cb\u70b9");
            } else if (orderInfo.serviceType.equals("8")) { //送机
                MonitorManager.getInstance().recordEventValue(mContext, "XQ_sj_dqygj_show",
                        "\u9001\u673a-\u8c03\u8d77\u9884\u4f30\u4ef7\uff0c \u5c55\u793a\u57cb\u70b9");
            } else if (orderInfo.serviceType.equals("5")) { //接站
                MonitorManager.getInstance().recordEventValue(mContext, "XQ_jz_dqygj_show",
                        "\u63a5\u7ad9-\u8c03\u8d77\u9884\u4f30\u4ef7\uff0c \u5c55\u793a\u57cb\u70b9");
            } else if (orderInfo.serviceType.equals("6")) { //送站
                MonitorManager.getInstance().recordEventValue(mContext, "XQ_sz_dqygj_show",
                        "\u9001\u7ad9-\u8c03\u8d77\u9884\u4f30\u4ef7\uff0c \u5c55\u793a\u57cb\u70b9");
            } else if (orderInfo.serviceType.equals("12") || orderInfo.serviceType
                    .equals("11") || orderInfo.serviceType.equals("-1")) { //包车
                MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_dqygj_show",
                        "\u5305\u8f66-\u8c03\u8d77\u9884\u4f30\u4ef7\uff0c \u5c55\u793a\u57cb\u70b9");
            }
        }
        // Cleared after any response, including an empty one, so the show event fires once per
        // presenter.
        firstEstimate = false;

        if (isViewAttached()) {
            getView().setInsuranceEnabled(false);
        }
        // An empty or unmappable response clears the selection and leaves preFeeEntry empty, which
        // keeps getSelectedContent null and the price area unchanged. It returns false.
        PreFeeEntry fees = PreFeeMapper.toPreFeeEntry(response);
        if (fees == null || fees.listContent == null || fees.listContent.size() == 0) {
            if (isViewAttached()) {
                getView().clearSelection();
            }
            preFeeEntry = new PreFeeEntry();
            updateEstimateView(null);
            return false;
        }

        // Only a response with content replaces preFeeEntry and redraws the price area with the
        // analytics map.
        preFeeEntry = fees;
        preFeeEntry.isRealFee = isFee;
        updateEstimateView(params);
        return true;
    }

    /**
     * Shared by estimate failures, coordinate parse errors and detachView.
     */
    private void showEstimateError() {
        if (isViewAttached()) {
            getView().setInsuranceEnabled(false);
            getView().clearSelection();
        }
    }

    public void openFeeDetail() {
        if (mContext == null) {
            return;
        }

        if (orderInfo.serviceType.equals("14")) { //立即
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_lj_ckygjmx_click",
                    "\u7acb\u5373-\u67e5\u770b\u9884\u4f30\u4ef7\u660e\u7ec6, \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("13")) {//预约
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_ckygjmx_click",
                    "\u9884\u7ea6-\u67e5\u770b\u9884\u4f30\u4ef7\u660e\u7ec6, \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("7")) { //接机
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jj_ckygjmx_click",
                    "\u63a5\u673a-\u67e5\u770b\u9884\u4f30\u4ef7\u660e\u7ec6\uff0c \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("8")) { //送机
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sj_ckygjmx_click",
                    "\u9001\u673a-\u67e5\u770b\u9884\u4f30\u4ef7\u660e\u7ec6\uff0c \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("5")) { //接站
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jz_ckygjmx_click",
                    "\u63a5\u7ad9-\u67e5\u770b\u9884\u4f30\u4ef7\u660e\u7ec6\uff0c \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("6")) { //送站
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sz_ckygjmx_click",
                    "\u9001\u7ad9-\u67e5\u770b\u9884\u4f30\u4ef7\u660e\u7ec6\uff0c \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("12") || orderInfo.serviceType.equals("11")) { //包车
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_ckygjmx_click",
                    "\u5305\u8f66-\u67e5\u770b\u9884\u4f30\u4ef7\u660e\u7ec6\uff0c \u70b9\u51fb\u57cb\u70b9");
        }
        // Opens the fee detail only when an estimate exists and the click is not a quick repeat.
        // The page gets the whole estimate, start city, service type, orderTime and the route's
        // estimated seconds.
        if (preFeeEntry.listContent.size() > 0) {
            if (!DeviceUtils.isFastClick()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("detail_fee", preFeeEntry);
                bundle.putString("up_cityid", orderInfo.startCityId);
                bundle.putString("service_type", orderInfo.serviceType);
                bundle.putLong("use_time", Long.valueOf(orderInfo.orderTime));
                bundle.putLong("estimate_time", orderInfo.estimateSecond);
                Intent intent = new Intent(mContext, EstimateFeeDetailActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Promotion slot 23 from PromotionManager. No promotion or an empty item list clears the text.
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
     * Only the first item is used, cast to PromotionContentDto. A null item leaves the current
     * text. Empty content clears it.
     */
    private void applyPromotion(PromotionDto dto) {

        PromotionContentDto contentDto = (PromotionContentDto) dto.getItemReList().get(0);
        if (contentDto == null) {
            return;
        }
        if (!TextUtils.isEmpty(contentDto.getContent())) {
            showPromotionText(contentDto.getContent());
        } else {
            showPromotionText("");

        }
    }


    /**
     * The same view slot also shows company and credit discount texts (updateEntDiscount,
     * showDiscountText), so whichever runs last wins.
     */
    private void showPromotionText(String promotion) {
        if (isViewAttached()) {
            getView().setCityCode(promotion);
        }
    }

    /**
     * 切换车型
     */
    public void onChangeCarType(int index) {

        if (orderInfo.serviceType.equals("14")) { //立即
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_lj_ghcz_click",
                    "\u7acb\u5373-\u66f4\u6362\u8f66\u7ec4\uff0c \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("13")) {//预约
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_ghcz_click",
                    "\u9884\u7ea6-\u66f4\u6362\u8f66\u7ec4\uff0c \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("7")) { //接机
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jj_ghcz_click",
                    "\u63a5\u673a-\u66f4\u6362\u8f66\u7ec4\uff0c \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("8")) { //送机
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sj_ghcz_click",
                    "\u9001\u673a-\u66f4\u6362\u8f66\u7ec4\uff0c \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("5")) { //接站
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jz_ghcz_click",
                    "\u63a5\u7ad9-\u66f4\u6362\u8f66\u7ec4\uff0c \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("6")) { //送站
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sz_ghcz_click",
                    "\u9001\u7ad9-\u66f4\u6362\u8f66\u7ec4\uff0c \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("12") || orderInfo.serviceType.equals("11")) { //包车
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_ghcz_click",
                    "\u5305\u8f66-\u66f4\u6362\u8f66\u7ec4\uff0c \u70b9\u51fb\u57cb\u70b9");
        }
        // The index points into carTypeList as updateEstimateView last narrowed it. An
        // out-of-range index throws. Picking the current group returns after analytics.
        String groupId = carTypeList.get(index).groupId;

        if (selectedCarType.groupId.equals(groupId)) {
            return;
        }

        // The choice is also recorded on the estimate entry.
        preFeeEntry.carTypeId = groupId;
        selectedCarType = carTypeList.get(index);
        if (carTypeAdapter != null) {
            carTypeAdapter.setGroupId(selectedCarType.groupId);
        }

        if (isViewAttached()) {
            getView().setStep(index);
        }

        OrderTracker.trackServiceEntry(mContext, orderInfo, index);
        // No new request is made. The current preFeeEntry already prices every offered group, so
        // the view is redrawn from it with the stored analytics map.
        updateEstimateView(estimateParams);
        if (carTypeAdapter != null) {
            carTypeAdapter.notifyDataSetChanged();
        }
    }

    public boolean getCooperationEnabled() {
        return this.cooperationEnabled;
    }

    /**
     * Only onAccountSelected sets this, to true, for personal payers.
     */
    void setCooperationEnabled(boolean enabled) {
        this.cooperationEnabled = enabled;
    }


    /**
     * Returns at once for personal payers. For company payers it loads the company's config with a
     * loading indicator and an error toast. A failed request keeps the previous companyConfig.
     */
    void loadCompanyConfig() {
        // 仅企业支付时请求企业配置
        if (orderUsers.selectedUser.payMode != 2 && orderUsers.selectedUser.payMode != 3) {
            return;
        }

        CompanyConfigRequest request = new CompanyConfigRequest();
        request.setCompanyId(orderUsers.selectedUser.memberId);
        MapiClient.request(this, request, new MapiCallback<HttpMapiResponse<CompanyConfigResponse>>() {
            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean showErrorToast() {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<CompanyConfigResponse> response) {
                onCompanyConfigLoaded(response);
                return false;
            }

            @Override
            public boolean onFailure(boolean isCache, Object data) {
                return false;
            }
        });
    }

    /**
     * A null response keeps the old config. Otherwise the config is rebuilt, its cooperation flag
     * sets both the cooperation switch and the coupon control, and any company tip is shown.
     */
    private void onCompanyConfigLoaded(HttpMapiResponse<CompanyConfigResponse> response) {
        if (response == null) {
            return;
        }

        companyConfig = new CompanyConfig();
        companyConfig.initContent(response.getContent());
        if (isViewAttached()) {
            getView().setNightFeeEnabled(companyConfig.isAcceptCooperation());
            getView().setCouponEnabled(companyConfig.isAcceptCooperation());
            showCompanyTip(companyConfig);
        }
    }

    /**
     * 选择下单人
     */
    public void openPayerSelect() {
        if (mContext == null) {
            return;
        }

        if (orderInfo.serviceType.equals("14")) { //立即
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_lj_ghzfr_click",
                    "\u7acb\u5373-\u66f4\u6362\u652f\u4ed8\u4eba\uff0c \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("13")) {//预约
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_ghzfr_click",
                    "\u9884\u7ea6-\u66f4\u6362\u652f\u4ed8\u4eba\uff0c \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("7")) { //接机
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jj_ghzfr_click",
                    "\u63a5\u673a-\u66f4\u6362\u652f\u4ed8\u4eba\uff0c \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("8")) { //送机
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sj_ghzfr_click",
                    "\u9001\u673a-\u66f4\u6362\u652f\u4ed8\u4eba\uff0c \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("5")) { //接站
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jz_ghzfr_click",
                    "\u63a5\u7ad9-\u66f4\u6362\u652f\u4ed8\u4eba\uff0c \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("6")) { //送站
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sz_ghzfr_click",
                    "\u9001\u7ad9-\u66f4\u6362\u652f\u4ed8\u4eba\uff0c \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("12") || orderInfo.serviceType.equals("11")) { //包车
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_ghzfr_click",
                    "\u5305\u8f66-\u66f4\u6362\u652f\u4ed8\u4eba\uff0c \u70b9\u51fb\u57cb\u70b9");
        }
        // The picker gets the whole payer list and returns an OrderUserEntry whose selectedUser
        // becomes this presenter's payer.
        Bundle bundle = new Bundle();
        bundle.putSerializable("company_list", orderUsers);
        AccountListFragment fragment = (AccountListFragment) BaseFragment.create2(mContext, AccountListFragment.class, bundle,
                new ResultCallback() {
                    @Override
                    public void onResult(Object data) {
                        onAccountSelected(data);
                    }
                });
        ((BaseActivity) mContext).pushFragment(fragment);
    }

    /**
     * Ignores null or foreign results. Personal payers (1 or 4) get system-recommended coupons and
     * no company id. Company payers (2 or 3) get the company id, coupon mode 3 and no coupon id.
     * Every selection then clears the promotion text, re-estimates and, for company payers, loads
     * the config.
     */
    private void onAccountSelected(Object data) {
        if (data == null) {
            return;
        }
        if (!(data instanceof OrderUserEntry)) {
            return;
        }
        OrderUserEntry.User user = ((OrderUserEntry) data).selectedUser;
        orderUsers.selectedUser = user;

        if (isViewAttached()) {
            getView().setCityNameText(getPayModeText());
        }
        if (user.payMode == 4 || user.payMode == 1) {
            selectCoupon.setIsRecommendCoupon(CouponType.SYSTEM_RECOMMEND.getType());
            orderInfo.companyId = "";
            setCooperationEnabled(true);
        } else if (user.payMode == 2 || user.payMode == 3) {//企业
            // Company fields are cleared only when the company changes. For example, moving from
            // company A to B clears the settle centre, purpose, cost centre, project and remark,
            // while choosing A again keeps them. A null companyId makes equals throw here.
            if (!orderInfo.companyId.equals(user.memberId)) {//与上次支付ID不相同，清空企业选项
                orderInfo.settleCenterCode = "";
                orderInfo.carPurposeName = "";
                orderInfo.costCenter = "";
                orderInfo.projectNum = "";
                orderInfo.carUseRemark = "";
            }
            orderInfo.companyId = user.memberId;
            selectCoupon.setCashCouponId("");
            selectCoupon.setIsRecommendCoupon(3);
        }
        showPromotionText("");
        refreshEstimate();
        loadCompanyConfig();
    }

    /**
     * Shown by startOrder when the payer needs use-car approval. The right button starts the
     * enterprise application for that company and reopens the order page; the left button only
     * closes, so nothing is submitted either way.
     */
    private void showEntUseCarDialog(final String companyId) {

        DialogParams params = DialogParams.oneTitleTwoBtn(mContext.getString(R.string.ent_apply_before_use_car), mContext
                .getString(R.string.action_iknow), mContext.getString(R.string.to_order));
        new CommonAlertDialog().show(mContext, params, new DialogCallback() {
            @Override
            public void onRightButtonClick(int position) {
                EntUseCarActivity.launchForCompany(mContext, companyId);
                openMapPage();
            }

            @Override
            public void onLeftButtonClick(int position) {
            }
        });
    }

    /**
     * Shown only with a Context and a config that enables the tip and has non-empty tip text.
     */
    public void showCompanyTip(CompanyConfig companyConfig) {
        boolean showTip =
                companyConfig != null && companyConfig.isTipShow() && !TextUtils.isEmpty(companyConfig.getTipContent());
        if (showTip) {
            if (mContext != null) {
                new AnnouncementsDialog().showAnnouncements(mContext, companyConfig.getTipContent());
            }
        }
    }

    /**
     * Asks which drivers can serve the rejected order. The order time is sent as a string, with an
     * empty list of time slots. A failed or empty response shows nothing.
     */
    public void loadDriverGroup(UCarOrderInfo orderInfos) {
        DriverGroupRequest request = new DriverGroupRequest();
        request.setStartlatitude(orderInfos.startlatitude);
        request.setStartlongitude(orderInfos.startlongitude);
        request.setCarTypeIds(orderInfos.carTypeIds);
        request.setOrderTime(orderInfos.orderTime + "");
        request.setStartCityId(orderInfos.startCityId);
        request.setServiceType(orderInfos.serviceType);
        request.setOrderTimeList(new ArrayList<>());
        MapiClient.request(this, request, new MapiCallback<HttpMapiResponse<DriverGroupResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<DriverGroupResponse> response) {
                if (response != null && response.getContent() != null) {
                    onDriverGroupLoaded(response);
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isCache, Object data) {
                return false;
            }
        });
    }

    /**
     * An empty driver list returns without any message to the user.
     */
    private void onDriverGroupLoaded(HttpMapiResponse<DriverGroupResponse> response) {
        ArrayList<DriverGroup> drivers = response.getContent().getDriverList();
        if (drivers.isEmpty()) {
            return;
        }
        if (mContext != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("driver_group", drivers);
            ResultCallback onResultCallback = new ResultCallback() {

                @Override
                public void onResult(Object data) {
                    onDriverSelected(data);
                }
            };
            DriverGroupFragment fragment = (DriverGroupFragment) BaseFragment.create2(mContext, DriverGroupFragment.class,
                    bundle, onResultCallback);
            fragment.setAnimationType(4);
            ((BaseActivity) mContext).pushFragment(fragment);
        }
    }

    /**
     * The picker returns a driver id string. With a view attached it is set on the order,
     * exclusivity is turned off, and createOrder resubmits, refreshing the order from presenter
     * state.
     */
    private void onDriverSelected(Object data) {
        if (data == null) {
            return;
        }
        String driverId = (String) data;
        if (isViewAttached()) {
            orderInfo.driverId = driverId;
            orderInfo.setCheckExclusive(false);
            createOrder();
        }
    }

    /**
     * 开始下单
     */
    public void startOrder() {
        // Submission gates in order: use-car approval (skipped when arriving from the enterprise
        // application), coupon fallback, company options page, out-of-city warning, then
        // createOrder. A gate that shows UI returns here, and its own callback continues the
        // submission.
        int useCarAudit = orderUsers.selectedUser.useCarAudit;

        if (fromType != SOURCE_ENT_APPLY && useCarAudit == 1) {
            showEntUseCarDialog(orderUsers.selectedUser.memberId);
            return;
        }

        Log.i("Ucar:StartOrderRequest", "startOrderRequest" + " orderInfos.serviceType:" + orderInfo.serviceType
                + ",acceptCooperation:" + orderInfo.acceptCooperation);
        MonitorManager.getInstance().recordEventValue(mContext, "XQ_jiao_che_click", DeviceUtils.getDeviceInfo());
        if (orderInfo.serviceType.equals("14")) { //立即
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_lj_djljjc_click",
                    "\u7acb\u5373-\u70b9\u51fb\u7acb\u5373\u53eb\u8f66, \u70b9\u51fb\u57cb\u70b9");

        } else if (orderInfo.serviceType.equals("13")) {//预约
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_djyyan_click",
                    "\u9884\u7ea6-\u70b9\u51fb\u9884\u7ea6\u6309\u94ae\uff0c\u70b9\u51fb\u57cb\u70b9");

        } else if (orderInfo.serviceType.equals("7")) { //接机
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jj_djyyan_click",
                    "\u63a5\u673a-\u70b9\u51fb\u9884\u7ea6\u6309\u94ae\uff0c\u70b9\u51fb\u57cb\u70b9");

        } else if (orderInfo.serviceType.equals("8")) { //送机
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sj_djyyan_click",
                    "\u9001\u673a-\u70b9\u51fb\u9884\u7ea6\u6309\u94ae\uff0c \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("5")) { //接站
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jz_djyyan_click",
                    "\u63a5\u7ad9-\u70b9\u51fb\u9884\u7ea6\u6309\u94ae\uff0c\u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("6")) { //送站
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sz_djyyan_click",
                    "\u9001\u7ad9-\u70b9\u51fb\u9884\u7ea6\u6309\u94ae\uff0c \u70b9\u51fb\u57cb\u70b9");

        } else if (orderInfo.serviceType.equals("12") || orderInfo.serviceType
                .equals("11")) { //包车
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_djyyan_click",
                    "\u5305\u8f66-\u70b9\u51fb\u9884\u7ea6\u6309\u94ae");

        }
        // Coupon mode 3 (company payer) falls back to system recommend when the selected estimate
        // has no coupon. With no estimate, the mode is left as it is.
        if (selectCoupon.getIsRecommendCoupon() != null && getSelectedContent() != null) {
            if (selectCoupon.getIsRecommendCoupon().intValue() == 3
                    && getSelectedContent().haveNoCoupon) {
                selectCoupon.setIsRecommendCoupon(CouponType.SYSTEM_RECOMMEND.getType());
            }
        }
        // A company order whose config asks for options goes through the options page first. That
        // page's result resubmits through onCompanyOptionsChanged.
        if (!TextUtils.isEmpty(orderInfo.companyId)) {
            if (companyConfig != null && companyConfig.isCompanyOptionShown()) {
                openCompanyOptions();
                return;
            }
        }
        // True means the out-of-city dialog is up and will call createOrder if the user continues.
        if (checkOutCity()) {
            return;
        }
        createOrder();
    }

    public void openChangePassenger() {

        if (mContext == null) {
            return;
        }

        if (orderInfo.serviceType.equals("14")) { //立即
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_lj_ghccr_click",
                    "\u7acb\u5373-\u66f4\u6362\u4e58\u8f66\u4eba\uff0c \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("13")) {//预约
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_ghccr_click",
                    "\u9884\u7ea6-\u66f4\u6362\u4e58\u8f66\u4eba\uff0c \u70b9\u51fb\u57cb\u70b9");
        }

        if (orderInfo.serviceType.equals("7")) { //接机
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jj_ghccr_click",
                    "\u63a5\u673a-\u66f4\u6362\u4e58\u8f66\u4eba\uff0c \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("8")) { //送机
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sj_ghccr_click",
                    "\u9001\u673a-\u66f4\u6362\u4e58\u8f66\u4eba\uff0c \u70b9\u51fb\u57cb\u70b9");
        }

        if (orderInfo.serviceType.equals("5")) { //接站
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jz_ghccr_click",
                    "\u63a5\u7ad9-\u66f4\u6362\u4e58\u8f66\u4eba\uff0c \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("6")) { //送站
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sz_ghccr_click",
                    "\u9001\u7ad9-\u66f4\u6362\u4e58\u8f66\u4eba\uff0c \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("12") || orderInfo.serviceType.equals("11")) { //包车
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_ghccr_click",
                    "\u5305\u8f66-\u66f4\u6362\u4e58\u8f66\u4eba\uff0c \u70b9\u51fb\u57cb\u70b9");
        }

        Intent intent = new Intent(mContext, ChangePassengerActivity.class);
        Bundle bundle = new Bundle();
        // Until the first result, the picker gets a blank passenger carrying only the country code
        // and notify flag. Later it gets the current rider.
        if (isFirst) {
            PassengerEntry passenger = new PassengerEntry();
            passenger.countryCode = selectPassenger.countryCode;
            passenger.isMessageNotify = selectPassenger.isMessageNotify;
            bundle.putSerializable("passenger_info", passenger);
        } else {
            bundle.putSerializable("passenger_info", selectPassenger);
        }
        intent.putExtras(bundle);
        // The screen is launched only when the view is a BaseFragment, under request code 10145,
        // which onActivityResult routes to onPassengerResult.
        if (getView() instanceof BaseFragment) {
            ((BaseFragment) getView()).startActivityForResult(intent, 10145);
        }
    }

    public void openCouponSelect() {
        if (orderInfo.serviceType.equals("14")) { //立即
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_lj_ghdjq_click",
                    "\u7acb\u5373-\u66f4\u6362\u4ee3\u91d1\u5238\uff0c \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("13")) {//预约
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_ghdjq_click",
                    "\u9884\u7ea6-\u66f4\u6362\u4ee3\u91d1\u5238\uff0c \u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("7")) { //接机
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jj_ghdjq_click",
                    "\u63a5\u673a-\u66f4\u6362\u4ee3\u91d1\u5238\uff0c\u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("8")) { //送机
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sj_ghdjq_click",
                    "\u9001\u673a-\u66f4\u6362\u4ee3\u91d1\u5238\uff0c\u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("5")) { //接站
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jz_ghdjq_click",
                    "\u63a5\u7ad9-\u66f4\u6362\u4ee3\u91d1\u5238\uff0c\u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("6")) { //送站
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sz_ghdjq_click",
                    "\u9001\u7ad9-\u66f4\u6362\u4ee3\u91d1\u5238\uff0c\u70b9\u51fb\u57cb\u70b9");
        } else if (orderInfo.serviceType.equals("12") || orderInfo.serviceType.equals("11")) { //包车
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_ghdjq_click",
                    "\u5305\u8f66-\u66f4\u6362\u4ee3\u91d1\u5238\uff0c \u70b9\u51fb\u57cb\u70b9");
        }
        // The coupon query carries the service id (parsed from serviceType), car group, start city
        // and its centre coordinates, payer, departure time when set, marketing id for speedy type
        // "4", the undiscounted estimate, and the rider's phone.
        Bundle bundle = new Bundle();
        QueryCouponRequest request = new QueryCouponRequest();
        request.setServiceId(Integer.valueOf(orderInfo.serviceType));
        request.setCarGroupId(selectedCarType.groupId);
        request.setCityId(orderInfo.startCityId);
        BaseCityInfo baseCityInfo = new BaseCityInfo(CityLookup.getCityEntry(orderInfo.startCityId));
        request.setSlat(baseCityInfo.cityLat);
        request.setSlng(baseCityInfo.cityLng);
        request.setPayerId(orderUsers.selectedUser.memberId);
        if (!StringUtils2.isEmpty(orderInfo.orderTime)) {
            request.setDepartureTime(Long.parseLong(orderInfo.orderTime));
        }
        if ("4".equals(orderInfo.speedyOrderType)) {
            request.setMarketingId(orderInfo.speedyOrderId);
        }
        if (getSelectedContent() != null) {
            request.setEstimateFee(getSelectedContent().estimateOriginValue);
        }
        // A phone stored as "+X" is sent as "X".
        request.setPassengerMobile(selectPassenger.phone.replace("+", ""));//去掉+号
        bundle.putSerializable("queryCouponRequest", request);


        bundle.putString("couponId", selectCoupon.getCashCouponId());
        // Mode 0 is passed to the picker as system recommend. Any other mode is passed as it is,
        // with the current coupon id.
        if (selectCoupon.getIsRecommendCoupon().intValue() == 0) {
            bundle.putInt("couponType", CouponType.SYSTEM_RECOMMEND.getType());
        } else {
            bundle.putInt("couponType", selectCoupon.getIsRecommendCoupon());
        }
        Intent intent = new Intent(mContext, ManualChooseCouponActivity.class);
        intent.putExtra("bundleContent", bundle);
        // Launched only from a BaseFragment view, under request code 30000, which onActivityResult
        // routes to onCouponResult.
        if (getView() instanceof BaseFragment) {
            ((BaseFragment) getView()).startActivityForResult(intent, 30000);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with data is handled. Any other request code or a cancelled result is
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 10145 && data != null) {
            onPassengerResult(data);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 30000 && data != null) {
            onCouponResult(data);
        }
    }

    public void onCouponResult(Intent data) {
        // A missing extra reads as 1. System-recommend and no-use results drop the coupon id. A
        // manual choice takes the returned id. The mode is then stored and the estimate redone.
        int isRecommendCoupon = data.getIntExtra("isRecommendCoupon", 1);

        if (isRecommendCoupon == CouponType.SYSTEM_RECOMMEND.getType() || isRecommendCoupon == CouponType.NO_USE.getType()) {
            selectCoupon.setCashCouponId(null);
        } else if (isRecommendCoupon == CouponType.MANUAL_CHOOSE.getType()) {
            String couponId = data.getStringExtra("couponId");
            if (!TextUtils.equals(selectCoupon.getCashCouponId(), couponId)) {
                selectCoupon.setCashCouponId(couponId);
            }
        }
        selectCoupon.setIsRecommendCoupon(isRecommendCoupon);
        refreshEstimate();
    }

    private void onPassengerResult(Intent data) {

        // A returned passenger always replaces the rider and is shown. The estimate is redone only
        // when the passenger changed (phone or country code) and the payer is personal (payMode 1
        // or 4), whose price depends on the rider. isFirst then turns false, so the next picker
        // gets this rider.
        PassengerEntry passenger = (PassengerEntry) data.getSerializableExtra("select_passenger");
        if (passenger != null) {
            int payMode = orderUsers.selectedUser.payMode;
            boolean refreshAccount = !isSamePassenger(passenger, selectPassenger) && (payMode == 1 || payMode == 4);
            if (refreshAccount) {
                selectPassenger = passenger;
                refreshEstimate();
            }
            isFirst = false;
            setPassengerAndNotify(true, passenger);
        }
    }

    /**
     * 企业配置参数
     */
    public void openCompanyOptions() {
        if (mContext == null) {
            return;
        }
        // The page gets the company id and current config, and returns a CompanyConfig with the
        // user's options.
        Bundle bundle = new Bundle();
        bundle.putString("companyId", orderInfo.companyId);
        bundle.putSerializable("companyConfig", this.companyConfig);
        CompanyOptionsFragment fragment = (CompanyOptionsFragment) BaseFragment.create2(mContext,
                CompanyOptionsFragment.class, bundle,
                new ResultCallback() {

                    @Override
                    public void onResult(Object data) {
                        if (data != null) {
                            onCompanyOptionsChanged((CompanyConfig) data);
                        }
                    }
                });
        fragment.setAnimationType(4);
        ((BaseActivity) mContext).pushFragment(fragment);
    }

    /**
     * A null config stops without submitting. Option 1 gives the car-purpose text and id, 2 the
     * settle-centre code, 3 the cost centre, 4 the project number and 5 the remark. Options that
     * are absent leave the order's value as it is. The submission then continues through
     * checkOutCity and createOrder.
     */
    private void onCompanyOptionsChanged(CompanyConfig config) {

        this.companyConfig = config;
        if (this.companyConfig == null) {
            return;
        }

        if (this.companyConfig.getOptionInfo(2) != null) {
            orderInfo.settleCenterCode = this.companyConfig.getOptionInfo(2).getOptionCode();
        }
        if (this.companyConfig.getOptionInfo(1) != null) {
            orderInfo.carPurposeName = this.companyConfig.getOptionInfo(1).getOptionDesc();
            orderInfo.carPurposeId = this.companyConfig.getOptionInfo(1).getOptionId();
        }
        if (this.companyConfig.getOptionInfo(3) != null) {
            orderInfo.costCenter = this.companyConfig.getOptionInfo(3).getOptionCode();
        }
        if (this.companyConfig.getOptionInfo(4) != null) {
            orderInfo.projectNum = this.companyConfig.getOptionInfo(4).getOptionCode();
        }
        if (this.companyConfig.getOptionInfo(5) != null) {
            orderInfo.carUseRemark = this.companyConfig.getOptionInfo(5).getOptionDesc();
        }
        if (checkOutCity()) {
            return;
        }
        createOrder();
    }

    /**
     * Returns true when it has shown the warning for the selected estimate. The definite
     * out-of-city text takes precedence over the "maybe" text. "Continue" submits and the other
     * button does nothing. With no estimate or no Context it returns false, so the caller submits
     * directly.
     */
    public boolean checkOutCity() {

        PreFeeEntry.Content content = getSelectedContent();
        if (content != null && mContext != null) {
            if (content.isShowOutCity || content.isShowMaybeOutCity) {
                String msg = "";
                if (content.isShowOutCity) {
                    msg = content.outCityDesc;
                } else if (content.isShowMaybeOutCity) {
                    msg = content.maybeOutCityDesc;
                }
                DialogParams params =
                        DialogParams.oneTitleTwoBtn(StringUtils2.formatMessage(msg), mContext.getString(R.string.think_it_longer),
                                mContext.getString(R.string.continue_commit));
                new CommonAlertDialog().show(mContext, params, new DialogCallback() {
                    @Override
                    public void onRightButtonClick(int position) {
                        createOrder();
                    }

                    @Override
                    public void onLeftButtonClick(int position) {

                    }
                });
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Always stores the passenger, even without a view. A notified value of false resets the form
     * and true shows the passenger.
     */
    private void setPassengerAndNotify(boolean notified, PassengerEntry passenger) {
        this.selectPassenger = passenger;

        if (!isViewAttached()) {
            return;
        }

        if (!notified) {
            getView().resetForm();
        } else {
            getView().showPassenger(passenger);
        }
    }
    //------------------------ 企业相关

    public void onAccountsReady(Bundle bundle) {
        String payerId = null;
        boolean isOneKeyBack = false;
        if (bundle != null) {
            isOneKeyBack = bundle.getBoolean("one_key_back");
            payerId = bundle.getString("payerId");
        }
        //如果还有其他下单人，需要将当前返回的默认下单人放为选中状态，并显示UI
        if (orderUsers.users.size() > 1 && invitationEntry == null) {
            // payerId is passed for both ids, so selectUserById looks up the same id by either
            // route.
            applyDefaultUser(payerId, isOneKeyBack, payerId);
        } else {
            hideCompanyView();
        }
        refreshEstimate();
    }

    /**
     * Later steps override earlier ones. The default user comes first, then preview mode picks the
     * first personal account, then one-key-back picks by id. For example, with preview and
     * one-key-back both set, the id lookup wins because it runs last. A company payer then sets
     * companyId and coupon mode 3 before the config is loaded.
     */
    private void applyDefaultUser(String defaultMemberId, boolean isOneKeyBack, String payerId) {

        if (!userChoseUser) {
            orderUsers.selectedUser = orderUsers.defaultUser;
        }

        if (previewOrder) {
            selectPersonalUser();
        }

        if (isOneKeyBack) {
            selectUserById(defaultMemberId, payerId);
        }

        // Matches the company branch of onAccountSelected, so a restored company payer prices
        // without a coupon id.
        if (2 == orderUsers.selectedUser.payMode || 3 == orderUsers.selectedUser.payMode) {
            orderInfo.companyId = orderUsers.selectedUser.memberId;
            selectCoupon.setCashCouponId("");
            selectCoupon.setIsRecommendCoupon(3);
        }

        if (isViewAttached()) {
            getView().setPickupEnabled(true);
            getView().setCityNameText(getPayModeText());
        }

        if (!userChoseUser) {
            loadCompanyIfNeeded();
        }
    }

    /**
     * Personal payers (payMode 1) show a formatted label with the sub-pay-mode name. Every other
     * mode shows the account name.
     */
    private String getPayModeText() {
        if (orderUsers.selectedUser.payMode == 1) {
            return String.format(mContext.getResources().getString(R.string.account_name_person_pay),
                    orderUsers.selectedUser.personalSubPayModeName);
        } else {
            return orderUsers.selectedUser.accountName;
        }
    }

    /**
     * With a company id already on the order, the given member id is matched directly. Otherwise
     * the fallback below is used.
     */
    private void selectUserById(String defaultMemberId, String payerId) {
        if (!TextUtils.isEmpty(orderInfo.companyId)) {
            selectUserByMemberId(defaultMemberId);
        } else {
            selectUserFallback(payerId);
        }
    }

    private void selectPersonalUser() {
        // Takes the first personal account. With none, the selection stays as it was.
        for (OrderUserEntry.User user : orderUsers.users) {
            if (user.payMode == 1) {
                orderUsers.selectedUser = user;
                break;
            }
        }
    }

    private void selectUserByMemberId(String memberId) {
        // First exact memberId match. No match leaves the selection unchanged.
        for (OrderUserEntry.User user : orderUsers.users) {
            if (user.memberId.equals(memberId)) {
                orderUsers.selectedUser = user;
                break;
            }
        }
    }

    private void selectUserFallback(String payerId) {
        // With no payer id, the first personal account is chosen. Otherwise it is matched by id.
        if (TextUtils.isEmpty(payerId)) {
            for (OrderUserEntry.User user : orderUsers.users) {
                if (user.payMode == 1) {
                    orderUsers.selectedUser = user;
                    break;
                }
            }
        } else {
            selectUserByMemberId(payerId);
        }
    }

    private void hideCompanyView() {
        if (isViewAttached()) {
            getView().setPickupEnabled(false);
        }
    }

    /**
     * Company payers request their config. Personal payers with several accounts get a null config
     * so the view shows none. A single personal account leaves the view as it is.
     */
    public void loadCompanyIfNeeded() {
        if (orderUsers.selectedUser.payMode == 2 || orderUsers.selectedUser.payMode == 3) {
            requestCompanyConfig();
        } else if (orderUsers.users.size() > 1 && isViewAttached()) {
            getView().showConfig((CompanyConfig) null);
        }
    }

    private void requestCompanyConfig() {
        CompanyConfigRequest request = new CompanyConfigRequest();
        request.setCompanyId(orderUsers.selectedUser.memberId);
        // A failed config request also hands the view a null config, so the options panel does not
        // show the previous company's data.
        MapiClient.request(this, request, new MapiCallback<HttpMapiResponse<CompanyConfigResponse>>() {
            @Override
            public boolean showErrorToast() {
                return true;
            }

            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<CompanyConfigResponse> response) {
                if (response != null) {
                    onCompanyConfigReceived(response);
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isCache, Object data) {
                if (isViewAttached()) {
                    getView().showConfig((CompanyConfig) null);
                }
                return false;
            }
        });
    }

    /**
     * Builds a fresh config from the response content, shows it, and applies its cooperation rule.
     */
    private void onCompanyConfigReceived(HttpMapiResponse<CompanyConfigResponse> response) {
        companyConfig = new CompanyConfig();
        companyConfig.initContent(response.getContent());
        if (isViewAttached()) {
            getView().showConfig(companyConfig);
            updateCooperationView();
        }
    }

    /**
     * An accepting company turns the cooperation switch on. A refusing one disables the coupon
     * control, and the switch is left untouched.
     */
    private void updateCooperationView() {
        if (companyConfig.isAcceptCooperation()) {
            getView().setNightFeeEnabled(companyConfig.isAcceptCooperation());
        } else {
            getView().setCouponEnabled(false);
        }
    }

    /**
     * Equal only when both phone and country code match. For example, the same phone with "86" and
     * "852" is a different passenger. Any null passenger, or a null phone or code on the first
     * one, counts as different.
     */
    public boolean isSamePassenger(PassengerEntry p, PassengerEntry p2) {
        if (p == null || p2 == null) {
            return false;
        }
        if (p.phone == null || p.countryCode == null) {
            return false;
        }
        if (p.phone.equals(p2.phone) && p.countryCode.equals(p2.countryCode)) {
            return true;
        }
        return false;
    }

    public void updateEstimateView(Map<String, String> params) {

        // Runs only with estimate content and a Context. It narrows the groups to those priced,
        // keeps or replaces the selection, redraws the car list, then updates price, options,
        // coupon and discount text from the selected content.
        if (!preFeeEntry.listContent.isEmpty() && mContext != null) {
            // Starts again from every group offered for the city and service, so groups hidden by
            // an earlier estimate come back when priced again.
            carTypeList = CarGroupUtils.getCarTypes(orderInfo.startCityId, orderInfo.serviceType);//默认全部车型
            ArrayList<CarTypeEntry> carTypes = new ArrayList<>();
            CarTypeEntry carType;
            PreFeeEntry.Content content;
            // Keeps the groups that have estimate content, in carTypeList order. For example,
            // groups [A, B, C] with content for C and A give [A, C].
            for (int i = 0; i < carTypeList.size(); i++) {

                Iterator itPreFee = preFeeEntry.listContent.iterator();
                where:
                while (itPreFee.hasNext()) {
                    content = (PreFeeEntry.Content) itPreFee.next();
                    if (StringUtils2.isEqual(carTypeList.get(i).groupId, content.carTypeId)) {
                        carType = carTypeList.get(i);
                        carTypes.add(carType);
                        break where;
                    }
                }
            }
            // When no offered group was priced, the price area, coupon tip, options and discount
            // text are reset, as switchServiceType does for reservations, and the return control
            // is disabled.
            if (carTypes.size() == 0) {
                getView().setTipVisible(true);
                getView().setReturnEnabled(false);
                getView().setCompanyName(""); //预估价格
                getView().showCityTip("", "", CouponType.SYSTEM_RECOMMEND.getType());
                getView().updateItem("", false, "");
                getView().setCityCode("");
                getView().setCompanyCode(mContext.getString(R.string.flight_about_RMB));
                getView().setOptionState(false, false, "");
                getView().setTimeEnabled(false);
                getView().hideCompanyPanel();
                return;
            } else {
                carTypeList = carTypes;
            }
            // If the selected group was not priced, the default is taken from the narrowed list
            // when the last index is reached. For example, with [A, C] and B selected, the default
            // of A and C is chosen.
            for (int i = 0; i < carTypes.size(); i++) {
                CarTypeEntry currentCarType = carTypes.get(i);
                if (StringUtils2.isEqual(currentCarType.groupId, selectedCarType.groupId)) {
                    break;
                }
                //没有找到已选车型时，选取默认车型
                if (i == carTypes.size() - 1) {
                    selectedCarType = CarGroupUtils.getDefaultCarType(carTypeList);
                }
            }
            if (carTypeList.size() == 0) {
                getView().setTipVisible(true);
            } else {
                getView().setTipVisible(false);
                refreshCarTypeList();
            }

            // The content for the selected group, or the first content when that group has none.
            content = getSelectedContent();
            if (content == null) {
                return;
            }

            //刷新估价的时候赋值
            putEstimateParams(params, content);

            //设置允许司机来电和精明用车的勾选状态
            updateDriverCallAndCooperation(content);

            // Only response-driven calls bring a new map. onChangeCarType passes the stored map
            // back, so putEstimateParams updates it in place before it is recorded again.
            estimateParams = params;
            if (estimateParams != null) {
                MonitorManager.getInstance().recordEventValue(mContext, "Estimatefee", estimateParams);
            }

            if (isViewAttached()) {
                getView().setCompanyName(content.estimateValue);
                getView().setCompanyCode(content.estimateTitle);
                getView().setOptionState(content.showFloatLimit, content.isEntEstimateDiscount,
                        content.estimateAmountBeforeValue);
                //接机获取接机加价
                if (StringUtils2.isEqual(orderInfo.serviceType, "7")) {
                    getView().setPlace(content.pickupVipMoney);
                    orderInfo.pickupVipMoney = content.pickupVipMoney;
                }
            }

            // The coupon the server applied becomes the current selection, so the next estimate
            // and the coupon picker start from it.
            selectCoupon.setAmount(content.estimateCouponAmount);
            selectCoupon.setCashCouponId(content.estimateCouponId);
            selectCoupon.setCouponDesc(content.estimateCouponTitle);
            selectCoupon.setCouponkind(content.estimateCouponkind);
            String amount = content.estimateCouponAmount;
            //计算的时候需要去掉人民币符号
            if (!TextUtils.isEmpty(amount) && mContext != null) {
                if (String.valueOf(amount.charAt(0)).equals(mContext.getString(R.string.rmb_fuhao))) {
                    amount = amount.substring(1, amount.length());
                }
            }
            updateCouponView(content, amount);

            updatePriceView(content);
            // Discount text depends on payer type: company mode 3 shows the company discount,
            // personal modes 1 and 4 show promotion or credit text, and mode 2 repeats the
            // company-discount logic inline. Other modes leave the text as it is.
            int payMode = orderUsers.selectedUser.payMode;
            if (payMode == 3) {
                updateEntDiscount(content);
            }
            else if (payMode == 4 || payMode == 1) {
                updatePromotionView(content);
            }
            else if (payMode == 2) {
                if (isViewAttached()) {
                    //实时显示企业优惠部分
                    if (!TextUtils.isEmpty(content.entDiscountDesc)) {
                        getView().setTimeEnabled(true);
                        getView().setCityCode(content.entDiscountDesc);
                    } else {
                        getView().setTimeEnabled(false);
                        getView().setCityCode("");
                    }
                    getView().showCityTip(null, null, CouponType.SYSTEM_RECOMMEND.getType());
                }
            }
            if (isViewAttached()) {
                getView().hideCompanyPanel();
            }
        }
    }

    /**
     * 计算预估的时候记录埋点参数
     */
    private void putEstimateParams(Map<String, String> params, PreFeeEntry.Content content) {
        // A null map (no analytics for this call) changes neither the map nor
        // orderInfo.floatFactor. A non-floating price is recorded with factor "1", both for
        // analytics and on the order.
        if (params == null) {
            return;
        }
        params.put("estimateValue", content.estimateValue);
        if (content.isFloatPrice) {
            orderInfo.floatFactor = content.floatFactor;
            params.put("floatFactor", content.floatFactor);
        }
        //非浮动价格的埋点
        else {
            orderInfo.floatFactor = "1";
            params.put("floatFactor", "1");
        }
    }

    /**
     * Does nothing without a view. The order's allowDriverCall follows the estimate's value only
     * when the view's checkOptions returns true. Cooperation takes the estimate's default on every
     * estimate, except the first one after a bundled order, which keeps an acceptCooperation that
     * is already true.
     */
    private void updateDriverCallAndCooperation(PreFeeEntry.Content selectedContent) {

        if (!isViewAttached()) return;

        if (getView().checkOptions(preFeeEntry.allowDriverCall, false)) {
            orderInfo.allowDriverCall = preFeeEntry.allowDriverCall;
        }

        if (hasOrderFromBundle) {
            hasOrderFromBundle = false;
            if (orderInfo.acceptCooperation) {
                getView().setNightFeeEnabled(true);
            } else {
                getView().setNightFeeEnabled(selectedContent.acceptCooperation);
                orderInfo.acceptCooperation = selectedContent.acceptCooperation;
            }

        } else {
            getView().setNightFeeEnabled(selectedContent.acceptCooperation);
            orderInfo.acceptCooperation = selectedContent.acceptCooperation;
        }

        //企业不接受精明用车时禁用
        if ((orderUsers.selectedUser.payMode == 2 || orderUsers.selectedUser.payMode == 3) && (companyConfig
                != null && !companyConfig.isAcceptCooperation())) {
            getView().setCouponEnabled(false);
        }
    }


    private void updateCouponView(PreFeeEntry.Content content, String amount) {

        // A coupon id counts only when it is non-empty and is neither "0" nor "null". Then the
        // title and plain amount are shown with the current mode. Otherwise no coupon is shown,
        // with system recommend used when the mode is null.
        if (!TextUtils.isEmpty(selectCoupon.getCashCouponId())
                && !"0".equals(selectCoupon.getCashCouponId()) && !"null".equals(selectCoupon.getCashCouponId())) {
            if (isViewAttached()) {
                getView().showCityTip(content.estimateCouponTitle, amount, selectCoupon.getIsRecommendCoupon());
            }
        } else {
            if (selectCoupon.getIsRecommendCoupon() == null) {
                if (isViewAttached()) {
                    getView().showCityTip(null, null, CouponType.SYSTEM_RECOMMEND.getType());
                }
            } else {
                if (isViewAttached()) {
                    getView().showCityTip(null, null, selectCoupon.getIsRecommendCoupon());
                }
            }
        }
    }

    private void updatePriceView(PreFeeEntry.Content content) {

        if (!isViewAttached()) return;

        // Floating prices with strategy 1 show a time-slot discount text. Other floating prices
        // show the factor and optional limit. A fixed price clears the item.
        if (content.isFloatPrice) {
            //分时段浮动
            if (content.priceStrategy == 1) {
                getView().setPhone(content.lowPeakDiscountDesc);
            } else {
                getView().updateItem(content.floatFactor, content.showFloatLimit, content.floatLimit);
            }
        } else {
            getView().updateItem("", false, "");
        }
    }

    /**
     * Shows the company discount text when present and clears it otherwise. The coupon tip is set
     * to system recommend with no coupon.
     */
    private void updateEntDiscount(PreFeeEntry.Content content) {
        if (!isViewAttached()) return;

        if (TextUtils.isEmpty(content.entDiscountDesc)) {
            getView().setTimeEnabled(false);
            getView().setCityCode("");
        } else {
            getView().setTimeEnabled(true);
            getView().setCityCode(content.entDiscountDesc);
        }
        getView().showCityTip(null, null, CouponType.SYSTEM_RECOMMEND.getType());
    }

    //活动码
    private void updatePromotionView(PreFeeEntry.Content content) {
        // Without promotion or credit discount text, the promotion banner (loadPromotion) fills
        // the slot instead.
        if (!isViewAttached()) return;
        if (TextUtils.isEmpty(content.promotionDiscountDesc) && TextUtils.isEmpty(content.creditDiscountDesc)) {
            loadPromotion();
        } else {
            showDiscountText(content);
        }
    }

    /**
     * Credit discount text takes precedence over promotion text. The time control is enabled
     * either way.
     */
    private void showDiscountText(PreFeeEntry.Content content) {

        getView().setTimeEnabled(true);
        String text = "";
        if (!TextUtils.isEmpty(content.creditDiscountDesc)) {
            text = content.creditDiscountDesc;
        } else if (!TextUtils.isEmpty(content.promotionDiscountDesc)) {
            text = content.promotionDiscountDesc;
        }
        getView().setCityCode(text);
    }

    /**
     * 获取当前车型对应的计价结果，没有匹配时取第一条
     */
    public PreFeeEntry.Content getSelectedContent() {
        // Callers treat null as "no estimate yet": checkOutCity lets the order through,
        // fillOrderInfo leaves schemeId, and startOrder skips the coupon fallback.
        if (!preFeeEntry.listContent.isEmpty()) {
            Iterator itPreFee = preFeeEntry.listContent.iterator();
            while (itPreFee.hasNext()) {
                PreFeeEntry.Content content = (PreFeeEntry.Content) itPreFee.next();
                if (selectedCarType.groupId.equals(content.carTypeId)) {
                    return content;
                }
            }
            return preFeeEntry.listContent.get(0);
        } else {
            return null;
        }
    }

    /**
     * Sets the page title from the numeric service code, with "11" and "12" sharing the hire-car
     * title. Unknown codes or a missing Context leave the previous title.
     */
    public void setServiceTitle(int serviceType) {
        if (mContext == null) {
            return;
        }

        switch (serviceType) {
            case 7://接机
                serviceTitle = mContext.getResources().getString(R.string.arrive_flight_server);
                break;

            case 8://送机
                serviceTitle = mContext.getResources().getString(R.string.sent_flight_server);
                break;

            case 5://接站
                serviceTitle = mContext.getResources().getString(R.string.arrive_train_station_server);
                break;

            case 6://送站
                serviceTitle = mContext.getResources().getString(R.string.sent_train_station_server);
                break;

            case 14://立即
                serviceTitle = mContext.getResources().getString(R.string.now_use_car);
                break;

            case 13://预约
                serviceTitle = mContext.getResources().getString(R.string.waittitle_yuyue);
                break;

            case 12://包车
            case 11://包车
                serviceTitle = mContext.getResources().getString(R.string.hire_car_rules_title);
                break;
            default:
                break;
        }
    }

    @Override
    public void detachView() {
        // Runs before super.detachView while the view is still attached, since showEstimateError
        // only touches an attached view.
        showEstimateError();
        super.detachView();
    }

    public void openMapPage() {

        // Caches the current order and reopens the order page in map mode 1. Pickup orders also
        // pass their flight info, and hire-car orders pass packages and the service type.
        ShareOrderCacheProvider.getInstance().setOrderInfo(buildShareOrderInfo(orderInfo.serviceType));
        Bundle bundle = new Bundle();
        MapInfo mapInfo = new MapInfo();
        mapInfo.type = 1;
        bundle.putSerializable("mapOperateInfo", mapInfo);

        // 接机需要传递航班数据到下单页
        if (StringUtils2.isEqual(orderInfo.serviceType, "7")) {
            bundle.putSerializable("flightInfo", flightInfo);
        }

        // 包车
        if (StringUtils2.isEqual(orderInfo.serviceType, "11") || StringUtils2.isEqual(
                orderInfo.serviceType, "12")) {
            bundle.putSerializable("hireCarPackageList", hireCarPackages);
            bundle.putString("serviceType", orderInfo.serviceType);
        }
        if (RouterAvailabilityChecker.checkRouterAvailable("/service/app/biz")) {
            RouterView routeView = (RouterView) Router.getInstance().build("/service/app/biz").navigation();
            routeView.openRoute(1, BizType.BIZ_TYPE_UCAR, bundle);

        } else {
            EventBus.getDefault().post(
                    new BizJumpParams(1, BizType.BIZ_TYPE_UCAR,
                            bundle));
        }
    }

    /**
     * Switching between immediate ("14") and reservation ("13") happens on this page. Any other
     * target, or a current type outside those two, caches the order under the target type and
     * opens the order page instead.
     */
    public void switchServiceType(String serviceType) {
        //立即
        if (StringUtils2.isEqual("14", orderInfo.serviceType) || StringUtils2.isEqual(
                "13", orderInfo.serviceType)) {//预约

            //立即
            if (StringUtils2.isEqual("14", serviceType)) {
                MonitorManager.getInstance().recordEventValue(mContext, "XQ_lj_jrddqry_show",
                        "\u7acb\u5373-\u8fdb\u5165\u8ba2\u5355\u786e\u5b9a\u9875\uff0c\u5c55\u793a\u57cb\u70b9");

                orderInfo.serviceType = serviceType;
                getView().setSubmitEnabled(false);
                // Clears the shown date first so a later switch back does not show an old choice,
                // then stamps the order with now.
                getView().setReturnDate(null);//先清空，防止还原时显示上次选择的时间
                Calendar timestamp = app.getTimestampCalendar();
                orderInfo.orderTime = String.valueOf(timestamp.getTime().getTime());
                getView().setReturnEnabled(true);
                // An unsupported city shows the no-service hint and skips the estimate. Otherwise
                // car groups are reloaded for the new type before the estimate is requested.
                if (!CityLookup.isCityInCategory(orderInfo.startCityId, orderInfo.serviceType)) {
                    showUnavailable(R.string.action_iknow);
                } else {
                    if (isViewAttached()) {
                        getView().showHint(true, "");
                        getView().setTipVisible(true);
                    }
                    refreshCarTypes(orderInfo.startCityId);
                    getView().setTipVisible(false);
                    refreshEstimate();
                }
            }
            //预约
            else if (StringUtils2.isEqual("13", serviceType)) {
                MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_jrddqry_show",
                        "\u9884\u7ea6-\u8fdb\u5165\u8ba2\u5355\u786e\u8ba4\u9875\uff0c \u5c55\u793a\u57cb\u70b9");

                orderInfo.serviceType = serviceType;
                // A reservation starts with no time. refreshEstimate returns early without an
                // orderTime, so prices stay blank until showTimePicker stores a time and
                // re-estimates.
                orderInfo.orderTime = "";
                getView().setSubmitEnabled(true);
                getView().setReturnEnabled(false);
                // Resets the price area, coupon tip, options and discount text the same way
                // updateEstimateView does when nothing is priced.
                getView().setCompanyName(""); //预估价格
                getView().showCityTip("", "", CouponType.SYSTEM_RECOMMEND.getType());
                getView().updateItem("", false, "");
                getView().setCityCode("");
                getView().setCompanyCode(mContext.getString(R.string.flight_about_RMB));
                getView().setOptionState(false, false, "");
                getView().setTimeEnabled(false);
                getView().hideCompanyPanel();
                if (!CityLookup.isCityInCategory(orderInfo.startCityId, orderInfo.serviceType)) {
                    showUnavailable(R.string.action_iknow);
                    getView().setTipVisible(true);
                } else {
                    if (isViewAttached()) {
                        getView().showHint(true, "");
                    }
                    refreshCarTypes(orderInfo.startCityId);
                    getView().setTipVisible(false);
                    refreshEstimate();
                }
            } else {
                //打开下单页
                ShareOrderCacheProvider.getInstance().setOrderInfo(buildShareOrderInfo(serviceType));
                Bundle bundle = new Bundle();
                MapInfo mapInfo = new MapInfo();
                mapInfo.type = 1;
                bundle.putSerializable("mapOperateInfo", mapInfo);
                if (RouterAvailabilityChecker.checkRouterAvailable("/service/app/biz")) {
                    RouterView routeView = (RouterView) Router.getInstance().build("/service/app/biz").navigation();
                    routeView.openRoute(1, BizType.BIZ_TYPE_UCAR, bundle);
                } else {
                    EventBus.getDefault().post(
                            new BizJumpParams(1, BizType.BIZ_TYPE_UCAR,
                                    bundle));
                }
            }
        } else {
            //打开下单页
            ShareOrderCacheProvider.getInstance().setOrderInfo(buildShareOrderInfo(serviceType));
            Bundle bundle = new Bundle();
            MapInfo mapInfo = new MapInfo();
            mapInfo.type = 1;
            bundle.putSerializable("mapOperateInfo", mapInfo);
            if (RouterAvailabilityChecker.checkRouterAvailable("/service/app/biz")) {
                RouterView routeView = (RouterView) Router.getInstance().build("/service/app/biz").navigation();
                routeView.openRoute(1, BizType.BIZ_TYPE_UCAR, bundle);
            } else {
                EventBus.getDefault().post(
                        new BizJumpParams(1, BizType.BIZ_TYPE_UCAR,
                                bundle));
            }

        }
    }

    /**
     * A snapshot of both endpoints, their cities and the rider, labelled with the given service
     * type, which can differ from orderInfo.serviceType. The other order pages read it back from
     * the shared cache.
     */
    private BaseShareOrderInfo buildShareOrderInfo(String serviceType) {
        BaseShareOrderInfo data = new BaseShareOrderInfo();
        NormalLocation upLocation = new NormalLocation();
        NormalLocation downLocation = new NormalLocation();
        BaseCityInfo upCity = new BaseCityInfo(CityLookup.getCityEntry(orderInfo.startCityId));
        BaseCityInfo downCity = new BaseCityInfo(CityLookup.getCityEntry(orderInfo.endCityId));
        upLocation.name = orderInfo.startpoint;
        upLocation.address = orderInfo.startPositionDetail;
        upLocation.lat = orderInfo.startlatitude;
        upLocation.lng = orderInfo.startlongitude;
        downLocation.name = orderInfo.endPoint;
        downLocation.address = orderInfo.endPositionDetail;
        downLocation.lat = orderInfo.endlatitude;
        downLocation.lng = orderInfo.endlongitude;
        data.upCityInfo = upCity;
        data.upLocation = upLocation;
        data.downCityInfo = downCity;
        data.downLocation = downLocation;
        data.selectPassenger = selectPassenger;
        data.serviceType = serviceType;
        return data;
    }

    /**
     * Immediate orders are restamped with the current time before re-estimating. Other types keep
     * their chosen time.
     */
    public void refreshOrderTime() {
        if (orderInfo.serviceType.equals("14")) {
            Calendar timestamp = app.getTimestampCalendar();
            orderInfo.orderTime = String.valueOf(timestamp.getTime().getTime());
        }
        refreshEstimate();
    }
}
