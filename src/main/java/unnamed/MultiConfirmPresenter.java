/*
 * Drives a confirmation screen for booking one ride on each of several chosen dates. It reads the
 * order from a Bundle and fills in the passenger, dates, car types, promotion text and payer
 * accounts. It then plans the route and requests a per-date price estimate, and from that response
 * it shows totals, discounts and option switches. User actions (changing car type, payer,
 * passenger, dates, cooperation or driver-call options, company options) update the shared
 * `orderInfo`, `selectedCarType`, `orderUser`, `estimateResponse` and `companyConfig`, and most of
 * them end in a fresh estimate. Booking copies that state into `orderInfo`, creates the order and
 * then either opens the order detail or reacts to the server's error code. `init` must run first,
 * because nearly every method reads `orderInfo` without a null check.
 */
package unnamed;

import android.app.Activity;
import de.greenrobot.event.EventBus;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.lorvalix.businesscomponent.biz.mode.RouteInfo;
import com.lorvalix.businesscomponent.biz.szmapserver.SZZCMapLBSService;
import com.lorvalix.businesscomponent.bizline.data.BaseShareOrderInfo;
import com.lorvalix.businesscomponent.promotion.dto.PromotionContentDto;
import com.lorvalix.businesscomponent.promotion.dto.PromotionDto;
import com.lorvalix.businesscomponent.router.bizconstants.BizType;
import com.lorvalix.utcar.bizwidget.MultiDateSelecterFragment;
import com.lorvalix.utcar.bizwidget.limitcalendar.DayEntry;
import com.lorvalix.utcar.core.map.MapInfo;
import com.lorvalix.utcar.ucar.book.activity.ChangePassengerActivity;
import com.lorvalix.utcar.ucar.book.companyoptions.mapi.companyConfig.CompanyConfigRequest;
import com.lorvalix.utcar.ucar.book.companyoptions.mapi.companyConfig.CompanyConfigResponse;
import com.lorvalix.utcar.ucar.book.companyoptions.mode.CompanyConfig;
import com.lorvalix.utcar.ucar.book.fragment.AccountListFragment;
import com.lorvalix.utcar.ucar.book.fragment.CompanyOptionsFragment;
import com.lorvalix.utcar.ucar.book.fragment.MultiOrderListFragment;
import com.lorvalix.utcar.ucar.book.fragment.StopServiceDialogFragment;
import com.lorvalix.utcar.ucar.book.mapi.estimate.MultiEstimateRequest;
import com.lorvalix.utcar.ucar.book.mapi.estimate.MultiEstimateResponse;
import com.lorvalix.utcar.ucar.book.mode.CarTypeEntry;
import com.lorvalix.utcar.ucar.book.mode.CreateMultiOrderResponse;
import com.lorvalix.utcar.ucar.book.mode.MultiOrderEntry;
import com.lorvalix.utcar.ucar.book.mode.MultiOrderInfo;
import com.lorvalix.utcar.ucar.book.mode.OrderUserEntry;
import com.lorvalix.utcar.ucar.drivergroup.fragment.DriverGroupFragment;
import com.lorvalix.utcar.ucar.drivergroup.mapi.DriverGroupRequest;
import com.lorvalix.utcar.ucar.drivergroup.mapi.DriverGroupResponse;
import com.lorvalix.utcar.ucar.drivergroup.mode.DriverGroup;
import com.lorvalix.utcar.ucar.rollorder.activity.MultiBookDetailActivity;
import com.lorvalix.utcar.usercenter.more.mapi.getaccount.CompanyAccount;
import com.lorvalix.utcar.usercenter.more.mapi.getaccount.GetAccountListRequest;
import com.lorvalix.utcar.usercenter.more.mapi.getaccount.GetAccountListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Generic over the view type so callers can pass any PassengerListView. The constructor casts the
 * same view to BaseFragment, so in practice the view must also be a BaseFragment.
 */
public class MultiConfirmPresenter<V extends PassengerListView> extends BasePresenter<V> {

    /**
     * Becomes the extras map given to updateCarTypeAndPrice, which stores it whether it is null or
     * not. reportCreateOrderEvent later adds keys to this same map instance, so those keys stay
     * for later reports.
     */
    public Map<String, String> analyticsParams;
    /**
     * Cleared after the first estimate response, so the estimate "show" event is recorded once per
     * presenter.
     */
    public boolean isFirstEstimate = true;
    /**
     * Replaced as a whole by setPassenger. It is read when building estimates, when syncing the
     * order and when building share info, so its phone and country code feed the price request.
     */
    public PassengerEntry selectPassenger = new PassengerEntry();
    /**
     * Its users list is rebuilt from the account response and defaultUser is picked from it.
     * selectedUser is dereferenced directly by the estimate request, order sync, pay-mode checks
     * and display-name code.
     */
    public OrderUserEntry orderUser = new OrderUserEntry();
    /**
     * Starts as the city and service car types, then is narrowed by updateCarTypeAndPrice to the
     * types present in the estimate. selectCarType positions index into this list.
     */
    public ArrayList<CarTypeEntry> carTypeEntries = new ArrayList<>();
    /**
     * Identified by groupId. It is compared by groupId against estimate entries and adapter state,
     * and copied into orderInfo.carTypeIds on sync.
     */
    public CarTypeEntry selectedCarType = new CarTypeEntry();
    /**
     * Filled from a string resource in loadOrderInfo.
     */
    protected String multiServerName;
    /**
     * Deserialized from the init Bundle and changed in place by most user actions. It is the
     * object handed to the order creator and to detail screens.
     */
    protected MultiOrderInfo orderInfo;
    protected MultiOrderCreator orderCreator = new MultiOrderCreator();
    private final PilotApp app;
    /**
     * Built from the view cast to BaseFragment. It draws and clears start/end markers for
     * drawRoute and clearRoute.
     */
    private final RouteMarkerController mapRouteHelper;
    /**
     * While false, applyDefaultPayer resets the payer to the account default and fetches that
     * payer's company config.
     */
    boolean userSelected = false;
    /**
     * Kept after openEstimateDetail so later estimate responses can push updated per-date prices
     * into it while it is still added.
     */
    private MultiOrderListFragment multiOrderListFragment;
    private ArrayList<CompanyAccount> companyAccounts;
    /**
     * Created lazily on the first refreshCarTypeList and bound to the view once. Later refreshes
     * reuse it.
     */
    private CarTypeAdapter2 carTypeAdapter;
    /**
     * True until a passenger comes back from the chooser. Until then openChangePassenger sends
     * only country code and notify flag, not the current name and phone.
     */
    private boolean isFirst = true;

    /**
     * Casts the application context to PilotApp, so this presenter only works inside that
     * application.
     */
    public MultiConfirmPresenter(Context context, V view) {
        super(context, view);
        app = (PilotApp) context.getApplicationContext();
        mapRouteHelper = new RouteMarkerController((BaseFragment) view);
    }

    /**
     * A null Bundle returns before anything is loaded, which leaves orderInfo null. loadOrderInfo
     * must come first because every later step reads orderInfo. loadAccounts finishes
     * asynchronously and triggers the first estimate.
     */
    public void init(Bundle intent) {
        if (intent == null) return;

        // Clears the price text so no value from an earlier screen shows before the estimate
        // arrives.
        if (isViewAttached()) {
            getView().setCompanyName("");
        }
        loadOrderInfo(intent);
        initPassenger();
        showDates();
        setTabByServiceType();
        loadCarTypes();
        loadPromotion();
        loadAccounts(intent);
        if (isViewAttached()) {
            // Shows the no-service hint when the start city is not listed under the order's
            // service type in CityLookup. Otherwise it hides the hint with empty text.
            if (!CityLookup.isCityInCategory(orderInfo.startCityId, orderInfo.serviceType)) {
                getView().showHint(false, mContext.getString(R.string.ucar_bookcar_multi_noservice));//当前城市不支持多日接送服务
            } else {
                getView().showHint(true, "");
            }
        }
    }


    /**
     * Maps the serviceType string to a tab index, e.g. "13" and "15" both give tab 2, and "5" and
     * "6" both give tab 6. Only "14", "13" and "15" also record a show event. Any other value
     * leaves the current tab unchanged.
     */
    private void setTabByServiceType() {
        if (StringUtils2.isEqual("14", orderInfo.serviceType)) {
            getView().setCurrentTab(1);
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_lj_jrddqry_show", "立即-进入订单确定页，展示埋点");
        } else if (StringUtils2.isEqual("13", orderInfo.serviceType)) {
            getView().setCurrentTab(2);
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_jrddqry_show", "预约-进入订单确认页， 展示埋点");
        } else if (StringUtils2.isEqual("15", orderInfo.serviceType)) {
            getView().setCurrentTab(2);
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_dr_jrddqry_show", "多日接送-进入订单确认页， 展示埋点");
        } else if (StringUtils2.isEqual("8", orderInfo.serviceType)) {
            getView().setCurrentTab(3);
        } else if (StringUtils2.isEqual("7", orderInfo.serviceType)) {
            getView().setCurrentTab(3);
        } else if (StringUtils2.isEqual("5", orderInfo.serviceType)) {
            getView().setCurrentTab(6);
        } else if (StringUtils2.isEqual("6", orderInfo.serviceType)) {
            getView().setCurrentTab(6);
        } else if (StringUtils2.isEqual("11", orderInfo.serviceType)) {
            getView().setCurrentTab(4);
        } else if (StringUtils2.isEqual("12", orderInfo.serviceType)) {
            getView().setCurrentTab(4);
        }
    }

    /**
     * The Bundle must carry a MultiOrderInfo under "orderInformation". A missing key yields a null
     * orderInfo, which later steps dereference.
     */
    public void loadOrderInfo(Bundle intent) {
        orderInfo = (MultiOrderInfo) intent.getSerializable("orderInformation");
        multiServerName = mContext.getResources().getString(R.string.bookcar_multi_server);
    }

    /**
     * Fetches the user's payer accounts. On success it turns each account into an
     * OrderUserEntry.User and hands off to onAccountsLoaded. On failure it skips payer setup
     * entirely and only picks a default car type before estimating.
     */
    public void loadAccounts(final Bundle intent) {
        MapiClient.send(this, new GetAccountListRequest(),
                new MapiCallback<HttpMapiResponse<GetAccountListResponse>>() {
                    @Override
                    public boolean onSuccess(HttpMapiResponse<GetAccountListResponse> response) {
                        if (response != null && response.getContent() != null) {
                            companyAccounts = response.getContent().getList();
                            // A throwaway entry used only to collect users. Its list then replaces
                            // orderUser.users wholesale, so accounts from an earlier load are
                            // dropped.
                            OrderUserEntry entry = new OrderUserEntry();
                            if (companyAccounts != null) {
                                for (CompanyAccount account : companyAccounts) {
                                    OrderUserEntry.User user = new OrderUserEntry.User();
                                    user.memberId = account.getMemberId();
                                    user.accountName = account.getAccountName();
                                    user.isDefault = account.getIsDefaultDisplay();
                                    user.payMode = account.getPayMode();
                                    user.payModeName = account.getPayModeName();
                                    user.payModeDesc = account.getPayModeDesc();
                                    user.personalSubPayMode = account
                                            .getPersonalSubPayMode();
                                    user.personalSubPayModeName = account
                                            .getPersonalSubPayModeName();
                                    user.useCarAudit = account.getUseCarAudit();
                                    // When several accounts are flagged default, each one
                                    // overwrites the last, so defaultUser ends up as the last
                                    // flagged account in list order.
                                    if (user.isDefault) {
                                        orderUser.defaultUser = user;
                                    }
                                    entry.users.add(user);
                                }
                            }
                            orderUser.users = entry.users;
                        }
                        // Runs even when the response or its content is null, so the payer step
                        // and the estimate still happen with whatever users list is current.
                        onAccountsLoaded(intent);
                        return false;
                    }

                    @Override
                    public boolean onFailure(boolean cancelled, Object response) {
                        // Fallback without accounts: the car type becomes the default of the
                        // current city and service list, if that list is non-empty, and the
                        // estimate runs with the existing payer selection.
                        ArrayList<CarTypeEntry> list = CarGroupUtils.getCarTypes(orderInfo.startCityId, orderInfo.serviceType);
                        if (list != null && list.size() > 0) {
                            selectedCarType = CarGroupUtils.getDefaultCarType(list);
                        }
                        refreshEstimate();
                        return false;
                    }

                    @Override
                    public boolean isSilent() {
                        return false;
                    }
                });


    }

    /**
     * Copies screen state into orderInfo and records the create event, then hands the order to
     * MultiOrderCreator. Its callback disables the return control in prepare. On success it goes
     * to onOrderCreated, and on failure to handleCreateOrderError, and both of those re-enable the
     * return control.
     */
    public void startCreateOrder() {
        if (mContext == null) return;

        syncOrderInfo();
        Log.i("CreateOrder:Multi", "startCreateOrder acceptCooperation:" + orderInfo.acceptCooperation);
        reportCreateOrderEvent();
        orderCreator.createOrder((BaseActivity) mContext, orderInfo, new MultiOrderCallback() {
            @Override
            public void prepare() {
                if (isViewAttached()) {
                    getView().setReturnEnabled(false);
                }
            }

            @Override
            public void onOrderResult(MultiOrderInfo info, Object response) {
                onOrderCreated(info, response);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                handleCreateOrderError(errorCode, errorMsg);
            }


        });


    }

    /**
     * Must run before an order is created or shown, because the passenger, payer and car type
     * chosen on screen live outside orderInfo until this point. syncSchemeParams then copies the
     * per-date estimate fields into each date entry.
     */
    public void syncOrderInfo() {
        //下单参数赋数据
        orderInfo.riding = selectPassenger.name;
        orderInfo.ridingTel = selectPassenger.phone;
        orderInfo.countryCode = selectPassenger.countryCode;
        orderInfo.isRidingSMS = selectPassenger.isMessageNotify;
        orderInfo.payerId = orderUser.selectedUser.memberId;
        orderInfo.payMode = orderUser.selectedUser.payMode;
        orderInfo.carTypeIds = selectedCarType.groupId;
        orderInfo.channelId = DeviceUtils.getChannelId(mContext);
        syncSchemeParams();
    }

    /**
     * Re-enables the return control first, then reacts per server code. -14, -18 and -10 request a
     * new estimate. -15 loads driver groups so the user can pick one and order again. -16 shows
     * the stop-service dialog with errorMsg as its text. -12 parses errorMsg as JSON for the
     * company-rules dialog. -19 shows a snackbar. Any other code only re-enables the return
     * control.
     */
    private void handleCreateOrderError(int errorCode, String errorMsg) {
        if (mContext == null) return;

        if (isViewAttached()) {
            getView().setReturnEnabled(true);
        }
        if (errorCode == -14 || errorCode == -18) {// 调起到新的预估价
            refreshEstimate();
        } else if (errorCode == -10) {
            refreshEstimate();
        } else if (errorCode == -15) {
            loadDriverGroups(orderInfo);
        } else if (errorCode == -16) {
            // 停运
            Bundle bundle = new Bundle();
            bundle.putString("copyWriting", errorMsg);
            ((BaseActivity) mContext).showFragment(R.id.base_extra_layout,
                    StopServiceDialogFragment.class, bundle, null,
                    4);

        } else if (errorCode == -12) {
            // For -12, errorMsg is itself a JSON object carrying "errorMsg" and "ruleDetails". If
            // parsing fails, only the stack trace is printed and no dialog appears.
            try {
                JSONObject jsonObject = new JSONObject(errorMsg);
                CompanyRulesDialog dialog = new CompanyRulesDialog();
                dialog.showCompanyRulesWithDetails(mContext,
                        jsonObject.optString("errorMsg"),
                        jsonObject.optString("ruleDetails"),
                        orderUser.selectedUser.memberId,
                        orderUser.selectedUser.accountName,
                        orderInfo.carPurposeId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (errorCode == -19) {
            // Uses the server text when present, otherwise a fixed resource message.
            if (!TextUtils.isEmpty(errorMsg)) {
                SnackBarHelper.showText(mContext, errorMsg, true);
            } else {
                SnackBarHelper.showText(mContext,
                        mContext.getResources().getString(
                                R.string.dispatch_car_group_invain), true);
            }
        }
    }


    /**
     * Only records anything once an estimate has stored a non-null analyticsParams. It adds engine
     * type, ad channel, start coordinates and order type to that map. Optional fields are put only
     * when non-empty, so a value already in the map from an earlier report is kept instead.
     */
    public void reportCreateOrderEvent() {
        if (analyticsParams != null) {
            analyticsParams.put("isLBS", String.valueOf(EngineTypeConverter.toEngineCode((SZZCMapLBSService.getEngineType(mContext)))));
            if (!TextUtils.isEmpty(orderInfo.adChannel)) {
                analyticsParams.put("adChannel", orderInfo.adChannel);
            }
            if (!TextUtils.isEmpty(orderInfo.startlatitude)) {
                analyticsParams.put("Locationlat", orderInfo.startlatitude);
            }
            if (!TextUtils.isEmpty(orderInfo.startlongitude)) {
                analyticsParams.put("Locationlon", orderInfo.startlongitude);
            }
            analyticsParams.put("orderType", orderInfo.serviceType);
            MonitorManager.getInstance().recordEventValue(mContext, "CreateOrder", analyticsParams);

        }
    }

    /**
     * 记录下单时，选择的地址的来源
     */
    public void reportAddressSource() {
        // The down source maps values 0 to 6 to one event each, while the up source maps only 1 to
        // 6. Any other value, including the -1 that resetAddressSource writes, records nothing.
        // Both are static fields, so they belong to the class rather than to this order.
        if (MultiOrderInfo.downAddressSource == 0) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_ksrk_sclbxd");
        } else if (MultiOrderInfo.downAddressSource == 1) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xzxcd_hjxd");
        } else if (MultiOrderInfo.downAddressSource == 2) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xzxcd_gsxd");
        } else if (MultiOrderInfo.downAddressSource == 3) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xzxcd_sclbxd");
        } else if (MultiOrderInfo.downAddressSource == 4) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xzxcd_zytjdzxd");
        } else if (MultiOrderInfo.downAddressSource == 5) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xzxcd_gdtjdzxd");
        } else if (MultiOrderInfo.downAddressSource == 6) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xzxcd_ssdzxd");
        }

        if (MultiOrderInfo.upAddressSource == 1) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xzscd_hjxd");
        } else if (MultiOrderInfo.upAddressSource == 2) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xzscd_gsxd");
        } else if (MultiOrderInfo.upAddressSource == 3) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xzscd_sclbxd");
        } else if (MultiOrderInfo.upAddressSource == 4) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xzscd_zytjdzxd");
        } else if (MultiOrderInfo.upAddressSource == 5) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xzscd_gdtjdzxd");
        } else if (MultiOrderInfo.upAddressSource == 6) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_xzscd_ssdzxd");
        }

        // Resetting after reporting means a later order records nothing unless a new address
        // choice sets these fields again.
        resetAddressSource();
    }

    /**
     * -1 matches none of the branches in reportAddressSource, so it works as an "unset" marker.
     */
    private static void resetAddressSource() {
        MultiOrderInfo.downAddressSource = -1;
        MultiOrderInfo.upAddressSource = -1;
    }

    /**
     * Picks the car type whose groupId equals orderInfo.carTypeIds. If none matches and the list
     * is non-empty, it falls back to CarGroupUtils' default. With an empty list, selectedCarType
     * keeps its previous value. Either way it refreshes the adapter.
     */
    private void loadCarTypes() {
        boolean contain = false;
        carTypeEntries = CarGroupUtils.getCarTypes(orderInfo.startCityId, orderInfo.serviceType);
        for (CarTypeEntry entry : carTypeEntries) {
            if (entry.groupId.equals(orderInfo.carTypeIds)) {
                contain = true;
                selectedCarType = entry;
                break;
            }
        }
        if (!contain && carTypeEntries.size() > 0) {
            selectedCarType = CarGroupUtils.getDefaultCarType(carTypeEntries);
        }
        refreshCarTypeList();
    }

    /**
     * Builds marker labels from the point names. When OrderUtils.isOtherCity reports true for a
     * city name, that name is put in front, e.g. city "C" and point "Station" give "C Station".
     * Markers are drawn only when all four coordinates are non-empty strings.
     */
    public void drawRoute() {
        if (mapRouteHelper != null) {
            BaseCityInfo start = new BaseCityInfo(
                    CityLookup.getCityEntry(orderInfo.startCityId));
            BaseCityInfo end = new BaseCityInfo(
                    CityLookup.getCityEntry(orderInfo.endCityId));
            String startPoint = orderInfo.startpoint;
            String endPoint = orderInfo.endPoint;
            if (OrderUtils.isOtherCity(start.showCityName)) {
                startPoint = start.showCityName + " " + startPoint;
            }
            if (OrderUtils.isOtherCity(end.showCityName)) {
                endPoint = end.showCityName + " " + endPoint;
            }
            if (!TextUtils.isEmpty(orderInfo.endlatitude)
                    && !TextUtils.isEmpty(orderInfo.endlongitude)
                    && !TextUtils.isEmpty(orderInfo.startlatitude)
                    && !TextUtils.isEmpty(orderInfo.startlongitude)) {
                mapRouteHelper.showRouteMarkers(startPoint, endPoint,
                        new GeoPoint(
                                NumberUtils.parseDouble(orderInfo.startlatitude),
                                NumberUtils.parseDouble(orderInfo.startlongitude)),
                        new GeoPoint(
                                NumberUtils.parseDouble(orderInfo.endlatitude),
                                NumberUtils.parseDouble(orderInfo.endlongitude)));
            }
        }

    }

    /**
     * Caches the current route as share info with an empty service type, then opens the biz map
     * with serverType 5 and map type 1. If the router path is not available, it posts the same
     * request on the default EventBus for a subscriber to handle.
     */
    public void openMap() {
        Bundle bizParams2 = new Bundle();
        bizParams2.putInt("serverType", 5);
        MapInfo info = new MapInfo();
        info.type = 1;
        bizParams2.putSerializable("mapOperateInfo", info);

        BaseShareOrderInfo bsi = buildShareOrderInfo("");
        ShareOrderCacheProvider.getInstance().setOrderInfo(bsi);
        if (RouterAvailabilityChecker.checkRouterAvailable("/service/app/biz")) {
            RouterView routerView = (RouterView) Router.getInstance().build("/service/app/biz").navigation();
            routerView.openRoute(1, BizType.BIZ_TYPE_UCAR, bizParams2);
        } else {
            BizJumpParams jumpParams = new BizJumpParams(1, BizType.BIZ_TYPE_UCAR, bizParams2);
            EventBus.getDefault().post(jumpParams);
        }
    }

    /**
     * Delegates to the marker controller. The method name says clear while the controller call is
     * named refresh.
     */
    public void clearRoute() {
        if (mapRouteHelper != null) {
            mapRouteHelper.refreshRouteMarkers();
        }
    }

    /**
     * Caches share info for the current service type. For every type except "14" and "13" it then
     * reports error code 1 to the router's biz view.
     */
    public void showBizPage() {
        BaseShareOrderInfo bsi = buildShareOrderInfo(orderInfo.serviceType);
        ShareOrderCacheProvider.getInstance().setOrderInfo(bsi);

        if (!StringUtils2.isEqual(orderInfo.serviceType, "14") &&
                !StringUtils2.isEqual(orderInfo.serviceType, "13")) {
            RouterView routerView = (RouterView) Router.getInstance().build("/service/app/biz").navigation();
            routerView.onErrorCode(1);
        }
    }

    public RouteMarkerController getMapRouteHelper() {
        return mapRouteHelper;
    }

    /**
     * The first call creates and binds the adapter. Later calls clear, refill and notify it. In
     * both cases the adapter is told the selected groupId so it can mark that row.
     */
    void refreshCarTypeList() {
        if (mContext == null) return;

        if (carTypeAdapter == null) {
            carTypeAdapter = new CarTypeAdapter2(mContext);
            carTypeAdapter.setItems(carTypeEntries);
            carTypeAdapter.setGroupId(selectedCarType.groupId);
            if (isViewAttached()) {
                getView().bindModel(carTypeAdapter);
            }
        } else {
            carTypeAdapter.clear();
            carTypeAdapter.setItems(carTypeEntries);
            carTypeAdapter.setGroupId(selectedCarType.groupId);
            carTypeAdapter.notifyDataSetChanged();
        }

        // The Handler is bound to the calling thread's Looper, so this must be called from a
        // thread that has one. The attach check is repeated inside because the view can detach
        // during the 500 ms delay.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isViewAttached()) {
                    // indexOf depends on CarTypeEntry equality. If the selected type is not in the
                    // list, -1 becomes step 0, e.g. selected "B" with list [A, C] shows step 0.
                    int position = carTypeEntries
                            .indexOf(selectedCarType);
                    getView().setStep(
                            position != -1 ? position : 0);
                }
            }
        }, 500);
    }

    /**
     * Starts from the passenger stored in the order. Without a phone it uses the logged-in account
     * instead, otherwise it keeps the stored passenger and only normalizes it.
     */
    public void initPassenger() {
        Account user = PilotApp.getInstance().getAccount();
        //赋默认的手机号，并展示已登录的用户信息
        selectPassenger.name = orderInfo.riding;
        selectPassenger.phone = orderInfo.ridingTel;
        selectPassenger.countryCode = orderInfo.countryCode;
        selectPassenger.isMessageNotify = orderInfo.isRidingSMS;
        // entry is the same object as selectPassenger, so applyPassenger copies fields onto
        // themselves. Its real effect is the country-code default and the choice between resetting
        // the form and showing the passenger.
        PassengerEntry entry = selectPassenger;
        if (TextUtils.isEmpty(entry.phone)) {
            applyAccountPassenger(user);
        } else {
            applyPassenger(entry);
        }
    }

    /**
     * Without a logged-in account the passenger keeps the order's values and the view is not
     * touched. An empty account country code becomes "86", and the form is reset rather than
     * showing a separate passenger.
     */
    private void applyAccountPassenger(Account user) {
        if (user == null) return;

        selectPassenger.name = user.name;
        selectPassenger.phone = user.tel;
        if (TextUtils.isEmpty(user.countryCode)) {
            selectPassenger.countryCode = "86";
        } else {
            selectPassenger.countryCode = user.countryCode;
        }
        setPassenger(false, selectPassenger);
    }

    /**
     * 默认乘车人选择自己，乘车人选择则与下单人一样
     */
    private void applyPassenger(PassengerEntry entry) {
        selectPassenger.name = entry.name;
        if (TextUtils.isEmpty(entry.countryCode)) {
            selectPassenger.countryCode = "86";
        } else {
            selectPassenger.countryCode = entry.countryCode;
        }
        selectPassenger.phone = entry.phone;
        // When OrderUtils.isSameAccount reports true for this phone and country code, the form is
        // reset as for the account holder. Otherwise the passenger is shown as someone else.
        if (OrderUtils.isSameAccount(selectPassenger.phone,
                selectPassenger.countryCode)) {
            setPassenger(false, selectPassenger);
        } else {
            setPassenger(true, selectPassenger);
        }
    }

    /**
     * The non-silent variant, so the network layer may show its usual progress and errors.
     */
    public void refreshEstimate() {
        requestEstimate(false);
    }


    /**
     * Clears the stored estimate first, so getSelectedCarTypePrice sees an empty response until
     * the new one arrives. No request is made without a selected groupId and at least one date
     * entry. The request is completed and sent only after route planning returns.
     */
    public void requestEstimate(final boolean silent) {
        estimateResponse = new MultiEstimateResponse();
        if (!TextUtils.isEmpty(selectedCarType.groupId)
                && orderInfo.multiOrderParamList != null
                && orderInfo.multiOrderParamList.size() > 0) {
            if (isViewAttached()) {
                getView().setInsuranceEnabled(true);
            }
            // Runs against the freshly reset response, before any price is known.
            updateCarTypeAndPrice(null);
            final MultiEstimateRequest estimateRequest = new MultiEstimateRequest();
            estimateRequest.setCarTypeIds(selectedCarType.groupId);
            estimateRequest.setType(orderInfo.serviceType);
            estimateRequest.setCityId(orderInfo.startCityId);
            estimateRequest.setEndCityId(orderInfo.endCityId);
            estimateRequest.setCompanyId(orderInfo.companyId);
            estimateRequest.setPassengerMobile(selectPassenger.phone);
            estimateRequest.setRequestChannel(orderInfo.requestChannel);
            estimateRequest.setAcceptCooperation(orderInfo.acceptCooperation);
            estimateRequest.setPayerId(orderUser.selectedUser.memberId);
            estimateRequest.setPayMode(orderUser.selectedUser.payMode);
            // These address and city extras are not sent with the request. They travel through
            // sendEstimateRequest and handleEstimateResponse into updateCarTypeAndPrice, where
            // they become analyticsParams for the "Estimatefee" and "CreateOrder" events.
            final Map<String, String> param = new HashMap<>(16);
            param.put("upLat", orderInfo.startlatitude);
            param.put("upLon", orderInfo.startlongitude);
            param.put("upName", orderInfo.startpoint);
            param.put("upDetail", orderInfo.startPositionDetail);
            param.put("downLat", orderInfo.endlatitude);
            param.put("downLon", orderInfo.endlongitude);
            param.put("downName", orderInfo.endPoint);
            param.put("downDetail", orderInfo.endPositionDetail);
            param.put("upCityId", estimateRequest.getCityId());
            param.put("downCityId", estimateRequest.getEndCityId());
            estimateRequest.setEstimateType(2);
            // Clears route results from any earlier estimate so they cannot be sent if this route
            // is not computed.
            orderInfo.estimateDistance = "";
            orderInfo.planTime = "";
            orderInfo.estimateSecond = 0;
            // Double.parseDouble throws on empty or malformed coordinates and on null. The catch
            // then clears the estimate state, and no price request is sent.
            try {
                DrivingRouteHelper.drivingRoute(Double
                        .parseDouble(orderInfo.startlatitude), Double
                        .parseDouble(orderInfo.startlongitude), Double
                        .parseDouble(orderInfo.endlatitude), Double
                        .parseDouble(orderInfo.endlongitude), new DrivingRouteHelper.RouteCallback() {
                    @Override
                    public void onRouteResult(RouteInfo routePathPlanResult) {
                        fillEstimateRequest(routePathPlanResult, estimateRequest, param, silent);
                    }
                });
            } catch (Exception e) {
                clearEstimate();
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills distance, time, seconds and path from the route result and marks the request as not
     * degraded. Without a route it falls back to a straight-line estimate marked degraded. Either
     * way it adds parsed coordinates and sends the request.
     */
    private void fillEstimateRequest(RouteInfo routePathPlanResult, MultiEstimateRequest estimateRequest,
                                     Map<String, String> param, boolean silent) {
        if (routePathPlanResult != null) {
            orderInfo.planTime = String.valueOf(routePathPlanResult.time);
            orderInfo.estimateDistance = String
                    .valueOf(routePathPlanResult.trace);
            orderInfo.estimateSecond = (long) routePathPlanResult.originalTime;
            orderInfo.steps = routePathPlanResult.pathSegments;
            orderInfo.degrade = false;
            estimateRequest.setEstimateKilometer(orderInfo.estimateDistance);
            estimateRequest.setEstimateTime(orderInfo.planTime);
            estimateRequest.setEstimateSecond(orderInfo.estimateSecond);
            estimateRequest.setDegrade(false);
            estimateRequest.setSteps(routePathPlanResult.pathSegments);
        } else {
            // 没有路线结果时，按两点间距离估算
            MapFactoryFacade calculator = MapFactoryFacade.getInstance();
            // Straight-line distance from the map calculator, rounded to a whole number. Its unit
            // is whatever calculator 0 returns.
            long distance = Math.round(calculator.getCalculator(0).calculate(
                    new GeoPoint(Double.parseDouble(orderInfo.startlatitude),
                            Double.parseDouble(orderInfo.startlongitude)),
                    new GeoPoint(Double.parseDouble(orderInfo.endlatitude),
                            Double.parseDouble(orderInfo.endlongitude))));
            // Minutes are distance divided by 330. For example, 6600 gives 20.0, so planTime "20"
            // and 1200 seconds. 1000 gives about 3.03, so planTime "3" and estimateSecond 181,
            // because the cast truncates 181.8.
            double mins = distance / 330.0;
            orderInfo.planTime = String.valueOf(Math.round(mins));
            orderInfo.estimateDistance = String.valueOf(distance);
            orderInfo.estimateSecond = (long) (mins * 60.0);
            orderInfo.degrade = true;
            estimateRequest.setEstimateKilometer(orderInfo.estimateDistance);
            estimateRequest.setEstimateTime(orderInfo.planTime);
            estimateRequest.setEstimateSecond(orderInfo.estimateSecond);
            estimateRequest.setDegrade(true);
        }
        // Coordinates are parsed again through StringUtils2.parseCoordinate for the request
        // fields, separately from the doubles used for routing.
        estimateRequest.setStartLat(StringUtils2.parseCoordinate(orderInfo.startlatitude));
        estimateRequest.setStartLon(StringUtils2.parseCoordinate(orderInfo.startlongitude));
        estimateRequest.setEndLat(StringUtils2.parseCoordinate(orderInfo.endlatitude));
        estimateRequest.setEndLon(StringUtils2.parseCoordinate(orderInfo.endlongitude));
        sendEstimateRequest(estimateRequest, true, param, silent);
    }

    public void onCooperationClick() {
        MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_jsyj_click", "预约-接收优驾， 点击埋点");

        // Company rules and the selected price entry can forbid changing cooperation, and then
        // only a toast is shown.
        if (checkCooperationBlocked()) return;

        // A missing key counts as true here, so the dialog is shown until its checkbox has
        // written false ("don't remind"), which skips the dialog from then on.
        if (!PrefsStore.getBoolean("cooperation_indicator_first", true)) {
            //勾选过,直接解析最新值
            toggleCooperation();

        } else {
            //提示
            showCooperationDialog();
        }
    }

    /**
     * Returns true, after showing a toast, when the change is not allowed. It blocks for pay mode
     * 2 or 3 when a loaded company config does not accept cooperation, and also when the selected
     * price entry marks cooperation as not editable. With no view attached it returns false, and
     * toggleCooperation then does nothing either.
     */
    private boolean checkCooperationBlocked() {
        if (!isViewAttached()) return false;

        if ((orderUser.selectedUser.payMode == 2 || orderUser.selectedUser.payMode == 3)
                && companyConfig != null && !companyConfig.isAcceptCooperation()) {
            ((BaseActivity) mContext).showToast(mContext.getString(R.string.company_not_accept_u_plus));
            return true;
        }

        MultiEstimateResponse.CarTypePrice priceItem = getSelectedCarTypePrice();
        if (priceItem != null && !priceItem.cooperationEdit) {
            ((BaseActivity) mContext).showToast(priceItem.cooperationEditMsg);
            return true;
        }

        return false;
    }

    /**
     * Matches the estimate entry by the selected groupId and falls back to the first entry. For
     * example, selected "B" with entries [A, C] returns A. It returns null only when the list is
     * missing or empty.
     */
    public MultiEstimateResponse.CarTypePrice getSelectedCarTypePrice() {
        if (estimateResponse.listContent == null || estimateResponse.listContent.isEmpty()) return null;

        MultiEstimateResponse.CarTypePrice priceItem = null;
        for (MultiEstimateResponse.CarTypePrice item : estimateResponse.listContent) {
            if (selectedCarType.groupId.equals(item.carTypeId)) {
                priceItem = item;
                break;
            }
        }

        if (priceItem == null) {
            priceItem = estimateResponse.listContent.get(0);
        }
        return priceItem;
    }

    /**
     * Flips orderInfo.acceptCooperation and the matching switch together, but only while the view
     * is attached, so the flag and the switch do not drift apart.
     */
    private void toggleCooperation() {
        if (orderInfo.acceptCooperation) {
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
     * Shows a dialog with the configured cooperation description, a "don't remind" toggle and
     * accept/decline buttons. Touches outside do not close it, and both buttons set
     * orderInfo.acceptCooperation together with the switch.
     */
    public void showCooperationDialog() {
        if (mContext == null) return;

        final AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .create();
        //点击空白处
        alertDialog.setCanceledOnTouchOutside(false);
        //弹出框
        alertDialog.show();
        //设置layout
        alertDialog.getWindow().setContentView(R.layout.u_plus_tips_fragment);
        TextView tvUPlusTip = (TextView) alertDialog.getWindow().findViewById(R.id.u_plus_tip);
        tvUPlusTip.setMovementMethod(ScrollingMovementMethod.getInstance());
        //设置提示文字
        tvUPlusTip.setText("       " + BaseDataConfig.getInstance().getCooperationVehicleDesc());
        //设置勾选按钮
        final View tipSelect = (View) alertDialog.getWindow().findViewById(R.id.u_plus_tip_select);
        final ImageView remindIv = (ImageView) alertDialog.getWindow().findViewById(R.id.u_plus_remind_iv);
        //设置不接受优驾按钮
        TextView tvNoAccept = (TextView) alertDialog.getWindow().findViewById(R.id.u_plus_no_accept);
        //设置接受优驾按钮
        TextView tvAccept = (TextView) alertDialog.getWindow().findViewById(R.id.u_plus_accept);
        //设置勾选事件
        tipSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PrefsStore
                        .getBoolean(
                                "cooperation_indicator_first",
                                true)) {
                    remindIv.setImageResource(R.drawable.u_plus_not_remind);
                    PrefsStore.putBoolean(
                            "cooperation_indicator_first",
                            false);
                } else {
                    remindIv.setImageResource(R.drawable.u_plus_remind);
                    PrefsStore.putBoolean(
                            "cooperation_indicator_first",
                            true);
                }
            }
        });
        //设置不接收事件
        tvNoAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isViewAttached()) {
                    getView().setNightFeeEnabled(false);
                    orderInfo.acceptCooperation = false;
                }
                alertDialog.dismiss();
            }
        });
        //设置接收按钮事件
        tvAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isViewAttached()) {
                    getView().setNightFeeEnabled(true);
                    orderInfo.acceptCooperation = true;
                }
                alertDialog.dismiss();
            }
        });
    }

    /**
     * "key_is_call" defaults to false, so the explanation dialog appears until its checkbox has
     * been ticked. After that each click just inverts allowDriverCall and the checkbox.
     */
    public void onCallDriverClick() {
        MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_yxsjld_click", "预约-允许司机来电， 点击埋点");
        boolean isCall = PrefsStore.getBoolean("key_is_call", false);
        if (isCall) {
            //勾选过,直接解析最新值
            if (isViewAttached()) {
                getView().checkOptions(!orderInfo.allowDriverCall, true);
                orderInfo.allowDriverCall = !orderInfo.allowDriverCall;
            }
        } else {
            //提示
            showCallDriverDialog();
        }
    }

    /**
     * Asks whether the driver may call, using the configured text. The dialog fills the screen
     * width.
     */
    private void showCallDriverDialog() {
        if (mContext == null) return;

        final AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_iscall_tips_layout);
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(lp);
        ((TextView) alertDialog.getWindow().findViewById(R.id.tv_content)).setText(
                BaseDataConfig.getInstance().getCheckAllowDriverCall());
        TextView tvLeft = (TextView) alertDialog.getWindow().findViewById(R.id.tv_left);
        TextView tvRight = (TextView) alertDialog.getWindow().findViewById(R.id.tv_right);
        CheckBox mCi = (CheckBox) alertDialog.getWindow().findViewById(R.id.cb_is_tips);
        // Writes the preference on every change, so unticking before pressing a button clears it
        // again and the dialog returns next time.
        mCi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsStore.putBoolean("key_is_call", isChecked);
            }
        });

        // The left button denies calls and the right button allows them. Each updates the view
        // option and orderInfo.allowDriverCall before closing.
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isViewAttached()) {
                    getView().checkOptions(false, true);
                    orderInfo.allowDriverCall = false;
                }
                alertDialog.dismiss();

            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isViewAttached()) {
                    getView().checkOptions(true, true);
                    orderInfo.allowDriverCall = true;
                }
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Sends the per-date order list by reference, not as a copy, with the request. The silent flag
     * passes through to the callback's isSilent, and a failure clears the estimate state.
     */
    public void sendEstimateRequest(final MultiEstimateRequest estimateRequest, final boolean fromBooking,
                                    final Map<String, String> extras, final boolean silent) {
        estimateRequest.multiOrderEstimateParamList = orderInfo.multiOrderParamList;
        MapiClient.send(this, estimateRequest,
                new MapiCallback<HttpMapiResponse<MultiEstimateResponse>>() {
                    @Override
                    public boolean onSuccess(HttpMapiResponse<MultiEstimateResponse> response) {
                        return handleEstimateResponse(response, fromBooking, extras);
                    }

                    @Override
                    public boolean onFailure(boolean cancelled, Object timeout) {
                        clearEstimate();
                        return false;
                    }

                    @Override
                    public boolean isSilent() {
                        return silent;
                    }
                });
    }

    /**
     * Returns true only when the response carries at least one car-type price. It resets the
     * enabled state that requestEstimate switched on. An empty result clears the selection and
     * installs an empty response, so later lookups return null.
     */
    public boolean handleEstimateResponse(HttpMapiResponse<MultiEstimateResponse> response, boolean fromBooking,
                                          Map<String, String> extras) {
        if (isFirstEstimate) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_dr_dqygj_show", "多日接送-调起预估价， 展示埋点");
        }
        isFirstEstimate = false;
        if (isViewAttached()) {
            getView().setInsuranceEnabled(false);
        }
        estimateResponse = response.getContent();
        if (estimateResponse != null
                && estimateResponse.listContent != null
                && estimateResponse.listContent.size() != 0) {
            updateCarTypeAndPrice(extras);
            try {
                // Keeps an open estimate-detail list in step with the new prices. Any exception
                // here is printed and ignored, so the price display above still counts as a
                // success.
                if (multiOrderListFragment != null && multiOrderListFragment.isAdded() && getSelectedCarTypePrice() != null) {
                    multiOrderListFragment.showOrders(getSelectedCarTypePrice().dateList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else {
            if (isViewAttached()) {
                getView().clearSelection();
            }
            estimateResponse = new MultiEstimateResponse();
            updateCarTypeAndPrice(null);
            return false;
        }
    }

    /**
     * Shared cleanup for failed, cancelled or detached estimates. It does nothing to the stored
     * response.
     */
    public void clearEstimate() {
        if (isViewAttached()) {
            getView().setInsuranceEnabled(false);
            getView().clearSelection();
        }
    }


    /**
     * Syncs the order first, so the detail list shows the current passenger, payer and per-date
     * schemes. It needs a selected price entry, because its dateList is read without a null check.
     * A result of 1 from the list triggers a silent re-estimate.
     */
    public void openEstimateDetail() {
        if (mContext == null) return;
        MonitorManager.getInstance().recordEventValue(mContext, "XQ_dr_ckygjmx_click", "多日-查看预估价明细, 点击埋点");
        Bundle bundle = new Bundle();
        syncOrderInfo();
        Log.i("CreateOrder:Multi", "startCreateOrder acceptCooperation:" + orderInfo.acceptCooperation);
        bundle.putSerializable("orderInfo", orderInfo);
        bundle.putSerializable("orders", getSelectedCarTypePrice().dateList);
        bundle.putSerializable("estimateFee", estimateResponse);
        multiOrderListFragment = (MultiOrderListFragment) ((BaseActivity) mContext).createFragment(MultiOrderListFragment.class, bundle, new ResultCallback() {
            @Override
            public void onResult(Object result) {
                // The list returns an Integer. Any value other than 1 leaves the estimate
                // unchanged.
                if (((Integer) result).intValue() == 1) {
                    requestEstimate(true);
                }
            }
        });
        if (multiOrderListFragment != null) {
            ((BaseActivity) mContext).showFragment(multiOrderListFragment.getClass().getName(), -1, multiOrderListFragment, 4);
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_dr_dqygjfc_show", "多日接送-调起预估价浮层");
        }
    }

    /**
     * Shows the first item's text from promotion position 23, or empty text when there is none.
     * setCityCode is the view call that puts the discount or promotion line on screen.
     */
    public void loadPromotion() {
        PromotionDto promotionDto = PromotionManager.getInstance().getPromotionByPosition(23);
        if (promotionDto != null && promotionDto.getItemReList() != null && promotionDto.getItemReList().size() > 0) {
            applyPromotion(promotionDto);
        } else {
            showPromotionText("");
        }
    }

    /**
     * A null first item returns without touching the view, so any earlier text stays.
     */
    private void applyPromotion(PromotionDto promotionDto) {
        PromotionContentDto content = (PromotionContentDto) promotionDto.getItemReList().get(0);
        if (content == null) return;

        if (!TextUtils.isEmpty(content.getContent())) {
            showPromotionText(content.getContent());
        } else {
            showPromotionText("");
        }
    }

    private void showPromotionText(String content) {
        if (isViewAttached()) {
            getView().setCityCode(content);
        }
    }

    /**
     * Records the change event even when the same type is tapped again, then returns early for an
     * unchanged groupId. Otherwise it updates the adapter, step and per-position event, then
     * redraws prices from the existing estimate and syncs per-date schemes without a new request.
     */
    public void selectCarType(int position) {
        MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_ghcz_click", "预约-更换车组， 点击埋点");
        String groupId = carTypeEntries.get(position).groupId;
        if (selectedCarType.groupId.equals(groupId)) return;

        selectedCarType = carTypeEntries.get(position);

        if (carTypeAdapter != null) {
            carTypeAdapter.setGroupId(selectedCarType.groupId);
        }

        if (isViewAttached()) getView().setStep(position);

        // Only the first three positions have their own event. Later positions record none.
        if (position == 0) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "DRYC_gwcx");
        } else if (position == 1) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "DRYC_swcx");
        } else if (position == 2) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "DRYC_hhcx");
        }
        updateCarTypeAndPrice(this.analyticsParams);
        if (carTypeAdapter != null) {
            carTypeAdapter.notifyDataSetChanged();
        }

        syncSchemeParams();
    }


    /**
     * Set back to true when a payer with pay mode 1 or 4 is chosen. It is exposed through the
     * getter.
     */
    private boolean cooperationFlag = true;

    public boolean getCooperationFlag() {
        return cooperationFlag;
    }

    void setCooperationFlag(boolean cooperationFlag) {
        this.cooperationFlag = cooperationFlag;
    }

    /**
     * 加载和展示企业配置。内部使用。
     */
    void loadCompanyConfig() {
        // Only pay modes 2 and 3 look up a company config, keyed by the payer's memberId. The
        // request is silent and ignores errors, and a failure leaves any earlier companyConfig in
        // place.
        if (orderUser.selectedUser.payMode == 2 || orderUser.selectedUser.payMode == 3) {
            //对公项目
            CompanyConfigRequest mCompanyConfReq = new CompanyConfigRequest();
            mCompanyConfReq.setCompanyId(orderUser.selectedUser.memberId);
            MapiClient.send(this, mCompanyConfReq,
                    new MapiCallback<HttpMapiResponse<CompanyConfigResponse>>() {
                        @Override
                        public boolean onSuccess(
                                HttpMapiResponse<CompanyConfigResponse> response) {
                            handleCompanyConfig(response);
                            return false;
                        }

                        @Override
                        public boolean onFailure(boolean cancelled,
                                                 Object timeout) {
                            return false;
                        }

                        @Override
                        public boolean ignoreError() {
                            return true;
                        }

                        @Override
                        public boolean isSilent() {
                            return true;
                        }
                    });
        }
    }

    /**
     * Replaces companyConfig with the new content. The night-fee and coupon switches both follow
     * whether the company accepts cooperation, and an enabled company tip opens the announcement
     * dialog.
     */
    private void handleCompanyConfig(HttpMapiResponse<CompanyConfigResponse> response) {
        if (response == null) return;

        companyConfig = new CompanyConfig();
        companyConfig.initContent(response.getContent());
        if (isViewAttached()) {
            getView().setNightFeeEnabled(companyConfig.isAcceptCooperation());
            getView().setCouponEnabled(companyConfig.isAcceptCooperation());
            showCompanyTip(companyConfig);
        }
    }

    /**
     * Passes the whole orderUser, including all users and the current selection, to the account
     * list. The choice comes back through onPayerSelected.
     */
    public void openPayerSelector() {
        if (mContext == null) return;

        MonitorManager
                .getInstance()
                .recordEventValue(mContext, "XQ_yy_ghzfr_click", "预约-更换支付人， 点击埋点");

        Bundle bundle = new Bundle();
        bundle.putSerializable("company_list", orderUser);
        AccountListFragment fragment = (AccountListFragment) BaseFragment
                .create2(mContext, AccountListFragment.class, bundle,
                        new ResultCallback() {
                            @Override
                            public void onResult(Object result) {
                                onPayerSelected(result);
                            }
                        });
        ((BaseActivity) mContext).pushFragment(fragment);
    }

    /**
     * The result is an OrderUserEntry whose selectedUser becomes the payer. Pay modes 1 and 4
     * clear companyId. Modes 2 and 3 set companyId to the payer's memberId, and switching to a
     * different company first clears the previous company's option fields. Then it clears the
     * promotion text, re-estimates and loads the company config.
     */
    private void onPayerSelected(Object result) {
        if (result == null) return;

        OrderUserEntry.User user = ((OrderUserEntry) result).selectedUser;
        orderUser.selectedUser = user;

        if (isViewAttached()) {
            getView().setCompanyCode(getPayerDisplayName());
        }

        if (user.payMode == 1
                || user.payMode == 4) {
            orderInfo.companyId = "";
            setCooperationFlag(true);
        } else if (user.payMode == 2
                || user.payMode == 3) {
            // Needs a non-null companyId. Example: companyId "A" and new member "B" clears the
            // settle centre, purpose, cost centre, project and remark. Picking "A" again keeps
            // them.
            if (!orderInfo.companyId.equals(user.memberId)) {
                orderInfo.settleCenterCode = "";
                orderInfo.carPurposeName = "";
                orderInfo.costCenter = "";
                orderInfo.projectNum = "";
                orderInfo.carUseRemark = "";
            }
            orderInfo.companyId = user.memberId;
        }

        showPromotionText("");
        refreshEstimate();
        loadCompanyConfig();
    }

    /**
     * 展示企业公告 显示企业公告
     */
    public void showCompanyTip(CompanyConfig companyConfig) {
        // The announcement shows only when the config exists, its tip flag is on, the tip text is
        // non-empty and a context is available.
        boolean show = false;
        if (companyConfig != null
                && companyConfig.isTipShow()
                && !TextUtils.isEmpty(companyConfig.getTipContent())) {
            show = true;
        }
        if (show && mContext != null) {
            new AnnouncementsDialog().showAnnouncements(mContext,
                    companyConfig.getTipContent());
        }
    }

    /**
     * Asks for driver groups near the start point for the chosen car types and service, sending
     * one orderTime per date entry in list order. A failure or empty content shows nothing.
     */
    public void loadDriverGroups(MultiOrderInfo info) {
        DriverGroupRequest request = new DriverGroupRequest();
        request.setStartlatitude(info.startlatitude);
        request.setStartlongitude(info.startlongitude);
        request.setCarTypeIds(info.carTypeIds);
        request.setServiceType(info.serviceType);
        ArrayList<String> timeList = new ArrayList<>();
        for (MultiOrderEntry entry : info.multiOrderParamList) {
            timeList.add(entry.orderTime);
        }
        request.setOrderTimeList(timeList);
        request.setStartCityId(info.startCityId);
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<DriverGroupResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<DriverGroupResponse> response) {
                if (response != null && response.getContent() != null) {
                    showDriverGroups(response);
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean cancelled, Object fail) {
                return false;
            }
        });
    }


    /**
     * An empty driver list or a missing context does nothing. Otherwise the picker is pushed, and
     * its choice comes back to onDriverSelected.
     */
    private void showDriverGroups(HttpMapiResponse<DriverGroupResponse> response) {
        ArrayList<DriverGroup> list = response.getContent().getDriverList();
        if (list.isEmpty() || mContext == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("driver_group", list);

        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(Object result) {
                onDriverSelected(result);
            }
        };
        DriverGroupFragment fragment = (DriverGroupFragment) BaseFragment
                .create2(mContext, DriverGroupFragment.class, bundle, callback);
        fragment.setAnimationType(4);
        ((BaseActivity) mContext).pushFragment(fragment);
    }

    /**
     * The result is a driver id string. It is written to every date entry and to orderInfo,
     * checkExclusive is cleared, and the order is created again. Nothing happens when the view has
     * already detached.
     */
    private void onDriverSelected(Object result) {
        if (result == null) return;

        String driverId = (String) result;
        if (isViewAttached()) {
            for (MultiOrderEntry item : orderInfo.multiOrderParamList) {
                item.driverId = driverId;
            }
            orderInfo.driverId = driverId;
            orderInfo.checkExclusive = false;
            startCreateOrder();
        }
    }

    /**
     * With a company payer whose config asks for company options, booking goes through the options
     * screen first, and applyCompanyOptions resumes it. Otherwise the out-of-city check runs, and
     * the order is created now only when no warning dialog was shown.
     */
    public void onBookClick() {
        MonitorManager.getInstance().recordEventValue(mContext,
                "XQ_dr_djyyan_click", "多日接送-点击预约按钮，点击埋点");
        if (!TextUtils.isEmpty(orderInfo.companyId)
                && companyConfig != null
                && companyConfig.isCompanyOptionShown()) {
            //对公项目
            openCompanyOptions();
            return;
        }
        if (!checkOutCityWarning()) {
            startCreateOrder();
        }
    }

    /**
     * Opens the passenger chooser with request code 10145, which onActivityResult matches. The
     * first time it passes only country code and notify flag, and afterwards the full current
     * passenger. Nothing opens when the view is not a BaseFragment.
     */
    public void openChangePassenger() {
        if (mContext == null) return;

        MonitorManager.getInstance().recordEventValue(mContext,
                "XQ_yy_ghccr_click", "预约-更换乘车人， 点击埋点");
        Intent mi = new Intent(mContext, ChangePassengerActivity.class);
        Bundle bundle = new Bundle();
        if (isFirst) {
            PassengerEntry entry = new PassengerEntry();
            entry.countryCode = selectPassenger.countryCode;
            entry.isMessageNotify = selectPassenger.isMessageNotify;
            bundle.putSerializable("passenger_info", entry);
        } else {
            bundle.putSerializable("passenger_info", selectPassenger);
        }
        mi.putExtras(bundle);
        if (getView() instanceof BaseFragment)
            ((BaseFragment) getView()).startActivityForResult(
                    mi, 10145);
    }

    /**
     * Only successful results with data for the passenger request are handled. Other codes and
     * cancellations are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 10145 && data != null) {
                handlePassengerResult(data);
            }

        }
    }

    /**
     * The returned passenger always becomes current through setPassenger and is shown. The
     * estimate is refreshed only when phone or country code differs and the payer's pay mode is 1
     * or 4, so with a company payer the price is not re-requested for a new passenger.
     */
    private void handlePassengerResult(Intent data) {
        PassengerEntry entry = (PassengerEntry) data.getSerializableExtra("select_passenger");

        if (entry != null) {
            boolean changedOrder = false;
            int payModel = orderUser.selectedUser.payMode;
            if (!isSamePassenger(entry, selectPassenger)
                    && (payModel == 1 || payModel == 4)) {
                selectPassenger = entry;
                changedOrder = true;
            }
            if (changedOrder) {
                refreshEstimate();
            }
            isFirst = false;
            setPassenger(true, entry);
        }
    }

    /**
     * Opens the company options screen with the company id and current config. A non-null result
     * is applied and continues the booking.
     */
    public void openCompanyOptions() {
        if (mContext == null) return;

        Bundle bundle = new Bundle();
        bundle.putString("companyId", orderInfo.companyId);
        bundle.putSerializable("companyConfig",
                companyConfig);
        CompanyOptionsFragment fragment =
                (CompanyOptionsFragment) BaseFragment.create2(
                        mContext,
                        CompanyOptionsFragment.class,
                        bundle,
                        new ResultCallback() {
                            @Override
                            public void onResult(Object result) {
                                if (result != null) {
                                    applyCompanyOptions((CompanyConfig) result);
                                }
                            }
                        });
        fragment.setAnimationType(4);
        ((BaseActivity) mContext).pushFragment(fragment);
    }

    /**
     * Copies each chosen option into the order: option 2 into settleCenterCode, 1 into purpose
     * name and id, 3 into costCenter, 4 into projectNum and 5 into carUseRemark. Options absent
     * from the config leave their fields as they were. Booking then continues through the
     * out-of-city check.
     */
    private void applyCompanyOptions(CompanyConfig companyConfig) {
        this.companyConfig = companyConfig;
        if (this.companyConfig == null) return;

        if (this.companyConfig.getOptionInfo(2) != null) {
            orderInfo.settleCenterCode = this.companyConfig.getOptionInfo(
                    2).getOptionCode();
        }
        if (this.companyConfig.getOptionInfo(1) != null) {
            orderInfo.carPurposeName = this.companyConfig.getOptionInfo(
                    1).getOptionDesc();
            orderInfo.carPurposeId = this.companyConfig.getOptionInfo(
                    1).getOptionId();
        }
        if (this.companyConfig.getOptionInfo(3) != null) {
            orderInfo.costCenter = this.companyConfig.getOptionInfo(
                    3).getOptionCode();
        }
        if (this.companyConfig.getOptionInfo(4) != null) {
            orderInfo.projectNum = this.companyConfig.getOptionInfo(
                    4).getOptionCode();
        }
        if (this.companyConfig.getOptionInfo(5) != null) {
            orderInfo.carUseRemark = this.companyConfig.getOptionInfo(
                    5).getOptionDesc();
        }
        if (!checkOutCityWarning()) {
            startCreateOrder();
        }
    }

    /**
     * Returns true when a warning dialog was shown, in which case the caller must not create the
     * order itself. "Continue" in the dialog does that, and the other button does nothing. A
     * definite out-of-city notice takes precedence over a possible one. Without a price entry or
     * context it returns false, and booking goes ahead unwarned.
     */
    public boolean checkOutCityWarning() {
        MultiEstimateResponse.CarTypePrice priceItem = getSelectedCarTypePrice();
        if (priceItem == null || mContext == null) return false;

        if (priceItem.isShowOutCity || priceItem.isShowMaybeOutCity) {
            String message = "";
            if (priceItem.isShowOutCity) {
                message = priceItem.outCityDesc;
            } else if (priceItem.isShowMaybeOutCity) {
                message = priceItem.maybeOutCityDesc;
            }

            CommonAlertDialog alertDialog = new CommonAlertDialog();
            DialogParams params = DialogParams.oneTitleTwoBtn(
                    StringUtils2.toDisplayText(message),
                    mContext.getString(R.string.think_it_longer),
                    mContext.getString(R.string.continue_commit));
            alertDialog.show(mContext, params, new DialogCallback() {

                @Override
                public void onRightButtonClick(int flag) {
                    startCreateOrder();
                }

                @Override
                public void onLeftButtonClick(int flag) {
                }
            });
            return true;
        }
        return false;
    }


    /**
     * Always replaces selectPassenger. With isNotify false the view resets its form, and with true
     * it shows the given passenger.
     */
    private void setPassenger(boolean isNotify, PassengerEntry entry) {
        selectPassenger = entry;
        if (isViewAttached()) {
            if (!isNotify) {
                getView().resetForm();
            } else {
                getView().showPassenger(entry);
            }
        }
    }

    /**
     * Null until a company config response or the options screen supplies one. Every check that
     * reads it guards against null.
     */
    private CompanyConfig companyConfig;

    /**
     * "one_key_back" and "payerId" come from the init Bundle. More than one payer means a payer is
     * chosen and shown. Otherwise the payer row is disabled. Both paths end in an estimate
     * request.
     */
    public void onAccountsLoaded(Bundle intent) {
        boolean isOneKey = false;
        String memberId = null;
        if (intent != null) {
            isOneKey = intent.getBoolean("one_key_back");
            memberId = intent
                    .getString("payerId");
        }
        if (orderUser.users.size() > 1) {

            // The same payerId value is passed as both the first and last argument, so
            // selectPayerById and selectPayerByIdOrPersonal look up the same id.
            applyDefaultPayer(memberId, isOneKey, memberId);

        } else {

            hidePayerInfo();

        }
        refreshEstimate();
    }

    /**
     * On a one-key return the order's payer is selected: by member id when companyId is already
     * set, else as the default payer.
     */
    private void applyDefaultPayer(String tel, boolean isOneKey, String memberId) {
        // Unless the user has already chosen a payer, the account default becomes the selected
        // payer before any one-key override.
        if (!userSelected) {
            orderUser.selectedUser = orderUser.defaultUser;
        }
        if (isOneKey) {
            selectPayer(tel, memberId);
        }

        // Company payers (pay mode 2 or 3) carry their memberId into orderInfo.companyId, which
        // onBookClick and the estimate use.
        if (2 == orderUser.selectedUser.payMode
                || 3 == orderUser.selectedUser.payMode) {
            orderInfo.companyId = orderUser.selectedUser.memberId;
        }

        if (isViewAttached()) {
            getView().setPickupEnabled(true);
            getView().setCompanyCode(getPayerDisplayName());
        }

        if (!userSelected) {// 没用户切换过支付人才默认通过accounts拉company config
            refreshCompanyConfig();
        }

    }

    /**
     * Pay mode 1 shows the personal-pay format filled with the personal sub-pay-mode name. Every
     * other mode shows the account name.
     */
    private String getPayerDisplayName() {
        return orderUser.selectedUser.payMode == 1
                ? String.format(mContext.getResources().getString(R.string.account_name_person_pay),
                orderUser.selectedUser.personalSubPayModeName) : orderUser.selectedUser.accountName;
    }

    private void selectPayer(String tel, String memberId) {
        if (!TextUtils.isEmpty(orderInfo.companyId)) {
            selectPayerById(tel);
        } else {
            selectPayerByIdOrPersonal(memberId);
        }
    }

    /**
     * The first user with a matching memberId wins. No match leaves the current selection.
     */
    private void selectPayerById(String tel) {
        for (OrderUserEntry.User user : orderUser.users) {
            if (user.memberId.equals(tel)) {
                orderUser.selectedUser = user;
                break;
            }
        }
    }

    /**
     * An empty id selects the first user with pay mode 1, and a non-empty id is matched by
     * memberId.
     */
    private void selectPayerByIdOrPersonal(String memberId) {
        if (TextUtils.isEmpty(memberId)) {
            // 使用个人账号支付
            for (OrderUserEntry.User user : orderUser.users) {
                if (user.payMode == 1) {
                    orderUser.selectedUser = user;
                    break;
                }
            }
        } else {
            selectPayerById(memberId);
        }
    }

    /**
     * Used when there is at most one payer, so there is nothing to choose.
     */
    private void hidePayerInfo() {
        if (isViewAttached()) {
            getView().setPickupEnabled(false);
        }
    }

    /**
     * Company payers fetch their config. For other payers the config view is cleared only when
     * there is a choice of payers.
     */
    public void refreshCompanyConfig() {
        if (orderUser.selectedUser.payMode == 2
                || orderUser.selectedUser.payMode == 3) {
            requestCompanyConfig();
        } else {
            if (orderUser.users.size() > 1) {
                if (isViewAttached()) {
                    getView().showConfig((CompanyConfig) null);
                }
            }
        }

    }

    /**
     * Silent and error-ignoring. On failure the config view is cleared, but the companyConfig
     * field keeps any earlier value.
     */
    private void requestCompanyConfig() {
        CompanyConfigRequest config = new CompanyConfigRequest();
        config.setCompanyId(orderUser.selectedUser.memberId);
        MapiClient.send(
                this,
                config,
                new MapiCallback<HttpMapiResponse<CompanyConfigResponse>>() {
                    @Override
                    public boolean onSuccess(
                            HttpMapiResponse<CompanyConfigResponse> response) {
                        if (response != null) {
                            handleCompanyConfigForPayer(response);
                        }
                        return false;
                    }

                    @Override
                    public boolean onFailure(boolean cancelled, Object timeout) {
                        if (isViewAttached()) {
                            getView().showConfig((CompanyConfig) null);
                        }
                        return false;
                    }

                    @Override
                    public boolean ignoreError() {
                        return true;
                    }

                    @Override
                    public boolean isSilent() {
                        return true;
                    }
                });

    }

    /**
     * Replaces companyConfig, shows it and updates the cooperation switches. Both view calls
     * happen only while attached.
     */
    private void handleCompanyConfigForPayer(HttpMapiResponse<CompanyConfigResponse> response) {
        companyConfig = new CompanyConfig();
        companyConfig.initContent(response.getContent());
        if (isViewAttached()) {
            getView().showConfig(companyConfig);
            updateCooperationView();
        }

    }

    /**
     * Accepting companies enable the night-fee switch. Otherwise only the coupon switch is
     * disabled, and the night-fee switch is left as it is. Callers must check that the view is
     * attached.
     */
    private void updateCooperationView() {
        if (companyConfig.isAcceptCooperation()) {
            getView().setNightFeeEnabled(companyConfig.isAcceptCooperation());

        } else {
            // 企业不支持优驾
            getView().setCouponEnabled(false);
        }

    }

    /**
     * Two passengers match when phone and country code are equal. A null on either side, or a null
     * phone or code on the old entry, gives false. For example ("86", "1") vs ("86", "1") is true,
     * while null phones give false.
     */
    public boolean isSamePassenger(PassengerEntry old, PassengerEntry news) {
        if (old != null && news != null && old.phone != null
                && old.countryCode != null && old.phone.equals(news.phone)
                && old.countryCode.equals(news.countryCode)) {
            return true;
        }
        return false;
    }

    /**
     * Redraws the car-type list and prices from estimateResponse: it keeps only priced car types,
     * repairs the selection, syncs cooperation and driver-call options, stores the analytics
     * extras, shows the total and picks the discount line by pay mode. It does nothing without
     * price entries or a context.
     */
    public void updateCarTypeAndPrice(Map<String, String> parame) {
        if (estimateResponse.listContent == null || estimateResponse.listContent.isEmpty())
            return;

        if (mContext == null) return;

        carTypeEntries = CarGroupUtils.getCarTypes(orderInfo.startCityId,
                orderInfo.serviceType);
        ArrayList<CarTypeEntry> currentList = new ArrayList<CarTypeEntry>();
        // Keeps configured order, not response order. Car types [A, B, C] with prices for [C, A]
        // give [A, C].
        for (int i = 0; i < carTypeEntries.size(); i++) {
            for (MultiEstimateResponse.CarTypePrice eItem : estimateResponse.listContent) {
                if (StringUtils2.isEqual(carTypeEntries.get(i).groupId,
                        eItem.carTypeId)) {
                    currentList.add(carTypeEntries.get(i));
                    break;
                }
            }
        }
        // None of the city's car types has a price. The view shows the tip, disables return and
        // time, and shows a currency label instead of a price.
        if (currentList.size() == 0) {
            // 选择城市没有车组，提示
            getView().setTipVisible(true);
            getView().setReturnEnabled(false);
            getView().setCompanyName("");
            getView().setCityCode("");
            getView().setCompanyCode(mContext.getString(R.string.flight_about_RMB));
            getView().setTimeEnabled(false);
            return;
        }
        carTypeEntries = currentList;
        // The loop breaks on a match. Reaching the last index without one selects the default. For
        // example, [A, C] with B selected reaches index 1 unmatched and picks CarGroupUtils'
        // default from [A, C].
        for (int i = 0; i < carTypeEntries.size(); i++) {
            if (StringUtils2.isEqual(carTypeEntries.get(i).groupId,
                    selectedCarType.groupId))
                break;
            if (i == carTypeEntries.size() - 1) {
                // 当前车组不在列表中时，改选默认车组
                selectedCarType = CarGroupUtils
                        .getDefaultCarType(carTypeEntries);
            }
        }

        if (carTypeEntries.size() == 0) {
            getView().setTipVisible(true);
        } else {
            getView().setTipVisible(false);
            refreshCarTypeList();
        }

        MultiEstimateResponse.CarTypePrice priceItem = getSelectedCarTypePrice();

        if (priceItem == null) return;

        applyPriceCooperation(priceItem);

        // Replaced by the caller's map even when it is null, so a call with null extras also
        // removes the extras reportCreateOrderEvent would add to.
        this.analyticsParams = parame;
        if (this.analyticsParams != null) {
            MonitorManager.getInstance().recordEventValue(mContext, "Estimatefee", this.analyticsParams);
        }

        if (isViewAttached()) {
            getView().setCompanyName(priceItem.totalEstimateValue);
            getView().setCompanyCode(priceItem.totalEstimateTitle);
        }

        // Mode 3 shows the enterprise discount. Modes 1 and 4 show the promotion or credit
        // discount. Mode 2 hides the line. Any other mode leaves the line as it was.
        int payMode = orderUser.selectedUser.payMode;
        if (payMode == 3) {
            showEntDiscount(priceItem);
        } else if (payMode == 1 || payMode == 4) {
            showPromotionDiscount(priceItem);
        } else if (payMode == 2) {
            if (isViewAttached()) {
                getView().setTimeEnabled(false);
                getView().setCityCode("");
            }
        }
    }

    /**
     * checkOptions returning true means the view accepted the server's driver-call default, and
     * only then is it copied into the order. Cooperation always follows the price entry, but
     * company payers whose config rejects cooperation get the coupon switch disabled.
     */
    private void applyPriceCooperation(MultiEstimateResponse.CarTypePrice priceItem) {
        if (!isViewAttached()) return;

        if (getView().checkOptions(estimateResponse.allowDriverCall, false)) {
            orderInfo.allowDriverCall = estimateResponse.allowDriverCall;
        }
        getView().setNightFeeEnabled(priceItem.acceptCooperation);
        orderInfo.acceptCooperation = priceItem.acceptCooperation;

        if ((orderUser.selectedUser.payMode == 2
                || orderUser.selectedUser.payMode == 3)
                && companyConfig != null
                && !companyConfig.isAcceptCooperation()) {
            getView().setCouponEnabled(false);
        }
    }


    /**
     * An empty enterprise discount hides and empties the line. Otherwise the line shows that text.
     */
    private void showEntDiscount(MultiEstimateResponse.CarTypePrice priceItem) {
        if (!isViewAttached()) return;

        if (TextUtils.isEmpty(priceItem.entDiscountDesc)) {
            getView().setTimeEnabled(false);
            getView().setCityCode("");
        } else {
            getView().setTimeEnabled(true);
            getView().setCityCode(priceItem.entDiscountDesc);
        }
    }

    /**
     * Without promotion or credit discount text, it falls back to the position-based promotion
     * text from loadPromotion.
     */
    private void showPromotionDiscount(MultiEstimateResponse.CarTypePrice priceItem) {
        if (!isViewAttached()) return;

        if (TextUtils.isEmpty(priceItem.promotionDiscountDesc)
                && TextUtils.isEmpty(priceItem.creditDiscountDesc)) {
            loadPromotion();
        } else {
            showDiscountText(priceItem);
        }
    }

    /**
     * Credit discount text takes precedence over promotion discount text.
     */
    private void showDiscountText(MultiEstimateResponse.CarTypePrice priceItem) {
        getView().setTimeEnabled(true);
        String discountText;
        if (!TextUtils.isEmpty(priceItem.creditDiscountDesc)) {
            discountText = priceItem.creditDiscountDesc;
        } else if (!TextUtils.isEmpty(priceItem.promotionDiscountDesc)) {
            discountText = priceItem.promotionDiscountDesc;
        } else {
            discountText = "";
        }
        getView().setCityCode(discountText);
    }

    /**
     * Reset to an empty response at each estimate request and on empty results. Price lookups,
     * cooperation checks and the detail screen read it directly.
     */
    public MultiEstimateResponse estimateResponse;

    /**
     * The estimate UI is cleared before the base class detaches, while isViewAttached still holds.
     */
    @Override
    public void detachView() {
        clearEstimate();
        super.detachView();
    }

    /**
     * Same routing as openMap, but the cached share info carries the order's service type and no
     * "serverType" extra is added.
     */
    public void openBizMap() {
        BaseShareOrderInfo bsi = buildShareOrderInfo(orderInfo.serviceType);

        ShareOrderCacheProvider.getInstance().setOrderInfo(bsi);
        Bundle bizParams = new Bundle();
        MapInfo info = new MapInfo();
        info.type = 1;
        bizParams.putSerializable("mapOperateInfo", info);

        if (RouterAvailabilityChecker.checkRouterAvailable("/service/app/biz")) {
            RouterView routerView = (RouterView) Router.getInstance().build("/service/app/biz").navigation();
            routerView.openRoute(1, BizType.BIZ_TYPE_UCAR, bizParams);
        } else {
            BizJumpParams jumpParams = new BizJumpParams(1, BizType.BIZ_TYPE_UCAR, bizParams);
            EventBus.getDefault().post(jumpParams);
        }
    }

    /**
     * Like openBizMap, but the caller chooses the service type stored in the cached share info.
     */
    public void openBizMapForService(String serviceType) {
        BaseShareOrderInfo bsi = buildShareOrderInfo(serviceType);

        ShareOrderCacheProvider.getInstance().setOrderInfo(bsi);
        Bundle bizParams = new Bundle();
        MapInfo info = new MapInfo();
        info.type = 1;
        bizParams.putSerializable("mapOperateInfo", info);
        if (RouterAvailabilityChecker.checkRouterAvailable("/service/app/biz")) {
            RouterView routerView = (RouterView) Router.getInstance().build("/service/app/biz").navigation();
            routerView.openRoute(1, BizType.BIZ_TYPE_UCAR, bizParams);
        } else {
            BizJumpParams jumpParams = new BizJumpParams(1, BizType.BIZ_TYPE_UCAR, bizParams);
            EventBus.getDefault().post(jumpParams);
        }
    }

    /**
     * Snapshots start and end city, names, addresses and coordinates from orderInfo. The passenger
     * is the same PassengerEntry object, not a copy, so later edits to it show up in the snapshot.
     */
    public BaseShareOrderInfo buildShareOrderInfo(String serviceType) {
        BaseShareOrderInfo bsi = new BaseShareOrderInfo();
        NormalLocation upLoc = new NormalLocation();
        NormalLocation downLoc = new NormalLocation();
        BaseCityInfo upCity = new BaseCityInfo(
                CityLookup.getCityEntry(orderInfo.startCityId));
        BaseCityInfo downCity = new BaseCityInfo(
                CityLookup.getCityEntry(orderInfo.endCityId));
        upLoc.name = orderInfo.startpoint;
        upLoc.address = orderInfo.startPositionDetail;
        upLoc.lat = orderInfo.startlatitude;
        upLoc.lng = orderInfo.startlongitude;
        downLoc.name = orderInfo.endPoint;
        downLoc.address = orderInfo.endPositionDetail;
        downLoc.lat = orderInfo.endlatitude;
        downLoc.lng = orderInfo.endlongitude;
        bsi.upCityInfo = upCity;
        bsi.upLocation = upLoc;
        bsi.downCityInfo = downCity;
        bsi.downLocation = downLoc;
        bsi.selectPassenger = selectPassenger;
        bsi.serviceType = serviceType;
        return bsi;
    }

    /**
     * Shows the order's dates as they are, which may be null if the Bundle carried none.
     */
    public void showDates() {
        if (isViewAttached()) {
            ArrayList<DayEntry> dayEntries = orderInfo.dates;
            getView().showDays(dayEntries);
        }
    }

    /**
     * Opens the date picker with the tapped day, all current dates and the start city. The
     * callback rebuilds one order entry per chosen date, then re-estimates or clears prices.
     */
    public void openDateSelector(DayEntry dayEntry) {
        if (mContext == null) return;

        BookingTracker.trackCarTimeClick(orderInfo.serviceType);
        Bundle bundle = new Bundle();
        bundle.putSerializable("SELECTPR_TIME", dayEntry);
        bundle.putSerializable("SELECTPR_TIMES", orderInfo.dates);
        bundle.putSerializable("cityId", orderInfo.startCityId);

        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(Object result) {
                // A null result counts as no dates selected.
                ArrayList<DayEntry> list = (ArrayList<DayEntry>) result;
                if (list == null) {
                    list = new ArrayList<DayEntry>();
                }
                orderInfo.dates = list;
                ArrayList<MultiOrderEntry> multiList = new ArrayList<MultiOrderEntry>();
                if (list.size() > 0) {
                    for (DayEntry entry : list) {
                        MultiOrderEntry multiOrder = new MultiOrderEntry();
                        // Each new entry keeps the scheme, recommended-coupon flag, float factor
                        // and cash coupon of an old entry with the same day. For example, old days
                        // [3, 5] and new days [5, 7] give 5 its old values, while 7 starts fresh.
                        multiOrder.orderTime = String.valueOf(entry.getTime());
                        multiOrder.day = entry.getDay();
                        multiList.add(multiOrder);
                        for (MultiOrderEntry temp : orderInfo.multiOrderParamList) {
                            if (entry.getDay() == temp.day) {
                                multiOrder.schemeId = temp.schemeId;
                                multiOrder.isRecommendCoupon = temp.isRecommendCoupon;
                                multiOrder.floatFactor = temp.floatFactor;
                                multiOrder.cashCouponId = temp.cashCouponId;
                                break;
                            }
                        }
                    }
                }
                // The old list object is emptied before being replaced, so any holder of that
                // list, such as an earlier estimate request, now sees it empty.
                orderInfo.multiOrderParamList.clear();
                orderInfo.multiOrderParamList = multiList;
                if (isViewAttached()) {
                    getView().showDays(list);
                }
                // With no dates left, prices are cleared on screen, and time and return are
                // disabled, since there is nothing to estimate.
                if (orderInfo.multiOrderParamList == null
                        || orderInfo.multiOrderParamList.size() == 0) {
                    estimateResponse = new MultiEstimateResponse();
                    updateCarTypeAndPrice(null);
                    if (isViewAttached()) {
                        getView().setCompanyName("");
                        getView().setCityCode("");
                        getView().setTimeEnabled(false);
                        getView().setReturnEnabled(false);
                    }
                } else {
                    refreshEstimate();
                }
            }
        };
        MultiDateSelecterFragment fragment =
                (MultiDateSelecterFragment) BaseFragment.create2(mContext, MultiDateSelecterFragment.class, bundle, callback);
        ((BaseActivity) mContext).showFragment(-1, fragment.getClass(), bundle, callback, 4);
    }

    /**
     * Copies scheme, coupon, estimated fee, float factor and coupon status from the selected price
     * entry's per-date list into the order entries. Entries are paired by index, so the price list
     * must be in the same order and at least as long as multiOrderParamList. Without a price entry
     * or dateList nothing changes.
     */
    public void syncSchemeParams() {
        if (getSelectedCarTypePrice() != null && getSelectedCarTypePrice().dateList != null) {
            ArrayList<MultiEstimateResponse.CarTypePrice.DatePrice> datePrices = getSelectedCarTypePrice().dateList;
            for (int i = 0; i < orderInfo.multiOrderParamList.size(); i++) {
                MultiOrderEntry orderEntry = orderInfo.multiOrderParamList
                        .get(i);
                MultiEstimateResponse.CarTypePrice.DatePrice datePrice = datePrices.get(i);
                orderEntry.schemeId = datePrice.schemeId;
                orderEntry.cashCouponId = datePrice.estimateCouponId;
                orderEntry.estimateFee = datePrice.estimateValue;
                orderEntry.floatFactor = datePrice.floatFactor;
                orderEntry.isRecommendCoupon = datePrice.estimateCouponStatus;
            }
        }
    }

    /**
     * The orderInfo parameter, not the field, supplies the service type here. A null response only
     * re-enables the return control. Otherwise share info is cached, address sources are reported
     * and reset, the success event is recorded and the detail screen opens for the new
     * multiOrderId.
     */
    public void onOrderCreated(MultiOrderInfo orderInfo, Object response) {
        if (isViewAttached()) {
            getView().setReturnEnabled(true);
        }
        if (response != null) {
            BaseShareOrderInfo bsi = buildShareOrderInfo(orderInfo.serviceType);
            ShareOrderCacheProvider.getInstance().setOrderInfo(bsi);
            //记录下单位置来源
            reportAddressSource();
            CreateMultiOrderResponse orderResponse = (CreateMultiOrderResponse) response;

            // 埋点
            Map<String, String> extras = new HashMap<String, String>();
            extras.put("OrderType", "DRYC");
            extras.put("OrderID", orderResponse.multiOrderId);

            extras.put("isLBS", String.valueOf(EngineTypeConverter.toEngineCode((SZZCMapLBSService
                    .getEngineType(mContext)))));

            MonitorManager.getInstance().recordEvent(mContext, false,
                    "createOrderSuccess", extras,
                    orderResponse.multiOrderId, "", "");
            Intent intent = new Intent(mContext, MultiBookDetailActivity.class);
            intent.putExtra("isFromHomeConfirm", true);
            intent.putExtra("multiOrderId", orderResponse.multiOrderId);
            mContext.startActivity(intent);

        }
    }

}
