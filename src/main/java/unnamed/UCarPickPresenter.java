/*
 * Drives the car-booking pick screen. It rotates city notices, checks for an order already in
 * progress and for the new-user coupon, restores a prefilled booking from a shared cache, and
 * turns a tapped custom icon into a submitted order. Network replies arrive through MapiCallback
 * objects that write into presenter fields (servingOrder, promotion, notices) and update the view
 * only while it is attached. A tapped icon first passes city checks. It then either opens a
 * preview route, or gets a driving route, fills the order and submits it; error -15 goes through a
 * driver group picker that submits the order again. Navigation goes through the router at
 * routePath when that path is available, otherwise a BizJumpParams or OrderCancelTask event is
 * posted on the default EventBus.
 */
package unnamed;

import com.orhanobut.logger.Logger;
import de.greenrobot.event.EventBus;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.businesscomponent.biz.mode.RouteInfo;
import com.lorvalix.businesscomponent.biz.web.CommonCanGoBackWebActivity;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.bizline.data.BaseShareOrderInfo;
import com.lorvalix.businesscomponent.promotion.dto.PromotionContentDto;
import com.lorvalix.businesscomponent.router.bizconstants.BizType;
import com.lorvalix.utcar.core.map.MapInfo;
import com.lorvalix.utcar.ucar.book.fragment.StopServiceDialogFragment;
import com.lorvalix.utcar.ucar.book.fragment.UCarPickFragment;
import com.lorvalix.utcar.ucar.book.mapi.checkRedpacket.CheckRedpacketRequest;
import com.lorvalix.utcar.ucar.book.mapi.checkRedpacket.CheckRedpacketResponse;
import com.lorvalix.utcar.ucar.book.mapi.checkorder.CheckOrderRequest;
import com.lorvalix.utcar.ucar.book.mapi.checkorder.CheckOrderResponse;
import com.lorvalix.utcar.ucar.book.mapi.notice.NoticesRequest;
import com.lorvalix.utcar.ucar.book.mapi.notice.NoticesResponse;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.ucar.book.response.FlightInfoResponse;
import com.lorvalix.utcar.ucar.drivergroup.fragment.DriverGroupFragment;
import com.lorvalix.utcar.ucar.drivergroup.mapi.DriverGroupRequest;
import com.lorvalix.utcar.ucar.drivergroup.mapi.DriverGroupResponse;
import com.lorvalix.utcar.ucar.drivergroup.mode.DriverGroup;
import com.lorvalix.utcar.ucar.rollorder.activity.DispatchActivity;
import com.lorvalix.utcar.ucar.rollorder.fragment.DispatchFragment;
import com.lorvalix.utcar.ucar.rollorder.model.CreateOrderResponseModel;
import com.lorvalix.utcar.ucar.trip.activity.TripDetailActivity;
import com.lorvalix.utcar.ucar.trip.activity.TripListActivity;
import com.lorvalix.utcar.ucar.trip.mapi.customicon.CustomIconRequest;
import com.lorvalix.utcar.ucar.trip.mapi.customicon.CustomIconResponse;
import com.lorvalix.utcar.ucar.trip.mode.CustomIconInfo;

import java.util.ArrayList;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Generic over the view type so getView() exposes the TripView calls used here. Several methods
 * also cast the view to BaseFragment or UCarPickFragment, and cast mContext to BaseActivity or
 * AndroidContextProvider, so the presenter must be built with those concrete types.
 */
public class UCarPickPresenter<V extends TripView> extends BasePresenter<V> {

    /**
     * Set once by initJoinPoints in the static initializer. onItemClick combines it with the
     * receiver and the tapped item into a JoinPoint for click tracking.
     */
    private static JoinPoint.StaticPart onItemClickStaticPart;
    /**
     * Read by PatchProxy.proxy at the top of most methods here. When the proxy result reports
     * isSupported, the method returns early, with the proxy's result if it returns a value, and
     * skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reply of the last checkServingOrder request. It is null while that request is in flight, and
     * resumeServingOrder reads it to choose where to navigate.
     */
    private CheckOrderResponse servingOrder;
    /**
     * First promotion item from the red packet check. openNewUserCoupon needs it, and onPause
     * clears it so a promotion from an earlier visit is not opened.
     */
    private PromotionContentDto promotion;
    /**
     * Last notices reply, which belongs to lastCityId; showNextNotice cycles through its noticeVos
     * list.
     */
    private NoticesResponse notices;
    private NoticesResponse.NoticeEntry currentNotice;//当前显示的公告
    /**
     * Index of the next notice to show. It is reset to 0 for each new notices reply and wraps back
     * to 0 after the last entry.
     */
    private int noticeIndex;
    /**
     * Read through getServiceType, which fills in "14" when this field is null or empty.
     */
    private String serviceType;
    /**
     * Pickup city and location. onRestoreData and setCityLocation replace them, and
     * buildShareOrderInfo copies them into the shared prefill.
     */
    public BaseCityInfo upCityInfo = new BaseCityInfo();
    public NormalLocation upLocation = new NormalLocation();
    /**
     * Starts empty, so a first call with a null city or an empty city id makes no request. It is
     * updated only after a reply with content, so a failed request is retried on the next call for
     * the same city.
     */
    private String lastCityId = "";//上次请求的城市Id
    /**
     * Runs the notice rotation. stopNoticeTimer sets it to null; after that showNextNotice shows
     * nothing and posts nothing, because it checks for null.
     */
    private Handler handler = new Handler();

    /**
     * Router path checked before each router navigation. When it is not available, an EventBus
     * event is posted instead.
     */
    private final String routePath = "/service/app/biz";

    public UCarPickPresenter(Context context, V view) {
        super(context, view);
    }

    /**
     * Drops the promotion so that openNewUserCoupon does nothing until a new red packet reply sets
     * it again.
     */
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12702, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        promotion = null;
    }

    /**
     * Rebuilds the screen from a saved bundle and the one-shot prefill cache. A null bundle
     * returns before the cache is touched. For example, serverType 5 moves the view to position 5,
     * sub 0; any other value applies the cached service type through showBookingEntry.
     * mapOperateInfo type 0 locates on the map, and type 1 recenters on the cached pickup and
     * restores flight or package details.
     */
    public void onRestoreData(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 12703, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bundle == null) return;
        // The cache is read and then cleared at once, so only this restore applies the prefill; a
        // later restore finds null.
        BaseShareOrderInfo shareOrderInfo = ShareOrderCacheProvider.getInstance().getOrderInfo();
        ShareOrderCacheProvider.getInstance().clear();
        // The cached pickup is taken only when both coordinates are non-empty. A prefill without a
        // location keeps the current upLocation and upCityInfo but can still pick the tab below.
        if (getView() != null && null != shareOrderInfo && !TextUtils.isEmpty(shareOrderInfo.upLocation.lng) && !TextUtils.isEmpty(shareOrderInfo.upLocation.lat)) {
            upLocation = shareOrderInfo.upLocation;
            upCityInfo = shareOrderInfo.upCityInfo;
            getView().getHeaderView().saveCityInfo(upCityInfo);
        }
        // Defaults to 1 when the key is missing, which leads to the showBookingEntry branch.
        int tabIndex = bundle.getInt("serverType", 1);
        if (tabIndex == 5) {
            if (getView() != null) {
                getView().onPositionChanged(5, 0);
                getView().refreshHeader();
            }
        } else if (shareOrderInfo != null) {
            showBookingEntry(shareOrderInfo.serviceType);
        }

        MapInfo mapInfo = (MapInfo) bundle.getSerializable("mapOperateInfo");
        if (mapInfo != null) {
            switch (mapInfo.type) {
                case 0:
                    locateOnMap();
                    break;
                case 1:
                    if (shareOrderInfo != null) {
                        // Same non-empty lng/lat check as above, because both strings are parsed
                        // to doubles for the header's map move.
                        if (!TextUtils.isEmpty(shareOrderInfo.upLocation.lng) && !TextUtils.isEmpty(shareOrderInfo.upLocation.lat)) {
                            if (getView() != null) {
                                getView().getHeaderView().onMapMoved(NumberUtils.parseDouble(shareOrderInfo.upLocation.lng), NumberUtils.parseDouble(shareOrderInfo.upLocation.lat), -1.0F);
                            }
                        }

                        // Service type "7" brings a serialized flight reply, which is shown only
                        // while the view is attached.
                        if (StringUtils2.isEqual(shareOrderInfo.serviceType, "7")) {
                            FlightInfoResponse flightInfoResponse = (FlightInfoResponse) bundle.getSerializable("flightInfo");
                            if (flightInfoResponse != null && isViewAttached()) {
                                getView().showFlightDetail(flightInfoResponse);
                            }
                        }

                        // Types "11" and "12" bring a hire package list together with the
                        // package's own serviceType string from the bundle.
                        if (StringUtils2.isEqual(shareOrderInfo.serviceType, "11") || StringUtils2.isEqual(shareOrderInfo.serviceType, "12")) {
                            ArrayList packageList = (ArrayList) bundle.getSerializable("hireCarPackageList");
                            String packageServiceType = bundle.getString("serviceType");
                            if (packageList != null && isViewAttached()) {
                                getView().showPackages(packageList, packageServiceType);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 更新当前城市的公告
     */
    public void updateCityNotices(final BaseCityInfo cityInfo) {
        if (PatchProxy.proxy(new Object[]{cityInfo}, this, changeQuickRedirect, false, 12704, new Class[]{BaseCityInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null city counts as id "". The request is skipped when the id equals lastCityId; for
        // example, two calls in a row for city "10" fetch once, provided the first one succeeded.
        final String cityId = cityInfo == null ? "" : cityInfo.cityId;
        if (StringUtils2.isEqual(cityId, lastCityId)) {
            return;
        }
        // mContext must implement AndroidContextProvider for this cast.
        NoticesRequest request = new NoticesRequest(((AndroidContextProvider) mContext));
        request.cityId = cityId;
        final String requestCityId = cityId;
        HttpRequester.request(request, new MapiCallback<HttpMapiResponse<NoticesResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<NoticesResponse> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12744, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                if (response != null && response.getContent() != null) {
                    // A new reply restarts the rotation at the first entry and cancels any pending
                    // rotation callback, so the old city's timer cannot advance the new list.
                    noticeIndex = 0;
                    notices = response.getContent();
                    lastCityId = requestCityId;
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    if (getView() != null) {
                        // The close control is visible only when there is at least one notice; an
                        // empty list hides it and shows nothing.
                        if (notices.noticeVos != null && notices.noticeVos.size() > 0) {
                            getView().setCloseVisible(true);
                            showNextNotice();
                        } else {
                            getView().setCloseVisible(false);
                        }
                    }
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isError, Object error) {
                return false;
            }

            @Override
            public boolean showLoading() {
                return false;
            }
        });
    }

    /**
     * Posted by showNextNotice to advance the rotation. Each run shows one notice, and
     * showNextNotice posts it again when there is more than one notice.
     */
    private Runnable noticeRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12745, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            showNextNotice();
        }
    };

    /**
     * Shows the notice at noticeIndex, advances the index with wraparound, and schedules the next
     * show after 8000 ms only when the list has more than one entry. With three notices the
     * indexes go 0, 1, 2, 0, one every 8 seconds. With a single notice it is shown once and
     * nothing is posted.
     */
    public void showNextNotice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12705, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (notices != null && notices.noticeVos != null && notices.noticeVos.size() > 0) {

            currentNotice = notices.noticeVos.get(noticeIndex);
            // When the view is detached or stopNoticeTimer has cleared the handler, nothing is
            // shown and nothing is posted again, so the rotation ends here.
            if (getView() != null && handler != null && currentNotice != null) {
                getView().showTitle(StringUtils2.format(currentNotice.title), currentNotice.forwardFlag);
                if (noticeIndex == notices.noticeVos.size() - 1) {
                    noticeIndex = 0;
                } else {
                    noticeIndex++;
                }
                if (notices.noticeVos.size() > 1) {
                    handler.postDelayed(noticeRunnable, 8 * 1000);
                }
            }

        }
    }

    /**
     * Opens the web page of the notice shown last, with url and title taken from currentNotice. It
     * does nothing until showNextNotice has set one.
     */
    public void openNoticeDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12706, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (currentNotice != null) {
            Intent intent = new Intent(mContext, CommonCanGoBackWebActivity.class);
            intent.putExtra("forwardurl", currentNotice.h5Url);
            intent.putExtra("title", currentNotice.urlTitle);
            ((BaseFragment) getView()).startActivity(intent);
        }
    }

    /**
     * Cancels pending callbacks and drops the handler. showNextNotice needs a handler, so after
     * this call notices are neither shown nor rotated, although updateCityNotices can still fetch
     * them.
     */
    public void stopNoticeTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12707, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    // Selects the booking tab and sub tab for the given service type
    private void showBookingEntry(String serviceId) {
        if (PatchProxy.proxy(new Object[]{serviceId}, this, changeQuickRedirect, false, 12708, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Service id to (tab, sub tab): "14" to (1,0), "13" to (2,0), "15" to (2,1), "8" to (3,1),
        // "7" to (3,0), "5" to (6,0), "6" to (6,1), and both "11" and "12" to (4,0). Any other id
        // leaves the tabs as they are. Only "14", "13" and "15" also record a monitor event.
        if (StringUtils2.isEqual("14", serviceId)) {
            getView().onPositionChanged(1, 0);
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_lj_jrddqry_show", "立即-进入订单确定页，展示埋点");
        } else if (StringUtils2.isEqual("13", serviceId)) {
            getView().onPositionChanged(2, 0);
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_jrddqry_show", "预约-进入订单确认页， 展示埋点");
        } else if (StringUtils2.isEqual("15", serviceId)) {
            getView().onPositionChanged(2, 1);
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_jrddqry_show", "预约-进入订单确认页， 展示埋点");
        } else if (StringUtils2.isEqual("8", serviceId)) {
            getView().onPositionChanged(3, 1);
        } else if (StringUtils2.isEqual("7", serviceId)) {
            getView().onPositionChanged(3, 0);
        } else if (StringUtils2.isEqual("5", serviceId)) {
            getView().onPositionChanged(6, 0);
        } else if (StringUtils2.isEqual("6", serviceId)) {
            getView().onPositionChanged(6, 1);
        } else if (StringUtils2.isEqual("11", serviceId)) {
            getView().onPositionChanged(4, 0);
        } else if (StringUtils2.isEqual("12", serviceId)) {
            getView().onPositionChanged(4, 0);
        }
    }

    /**
     * Each resume runs the serving order check and the new-user coupon check again.
     */
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12726, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        checkServingOrder();
        checkNewUserCoupon();
    }

    /**
     * 保存预填单数据
     */
    public void saveShareOrderInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12709, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stores a fresh prefill in the shared cache, which onRestoreData later reads and clears.
        ShareOrderCacheProvider.getInstance().setOrderInfo(buildShareOrderInfo());
    }

    /**
     * Packs the current pickup with a service type reduced to "13" or "14". "13" stays as it is;
     * anything else, such as "15" or the default, becomes "14".
     */
    private BaseShareOrderInfo buildShareOrderInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12710, new Class[0], BaseShareOrderInfo.class);
        if (proxyResult.isSupported) {
            return (BaseShareOrderInfo) proxyResult.result;
        }
        BaseShareOrderInfo baseShareOrderInfo = new BaseShareOrderInfo();
        baseShareOrderInfo.upCityInfo = upCityInfo;
        baseShareOrderInfo.upLocation = upLocation;
        if (TextUtils.equals(getServiceType(), "13")) {
            baseShareOrderInfo.serviceType = "13";
        } else {
            baseShareOrderInfo.serviceType = "14";
        }
        return baseShareOrderInfo;
    }

    /**
     * Replaces both pickup fields with the given references; this method makes no copy.
     */
    public void setCityLocation(BaseCityInfo cityInfo, NormalLocation location) {
        upCityInfo = cityInfo;
        upLocation = location;
    }

    /**
     * Asks the server for an order in progress when the user is logged in, and shows its
     * description on the view. When the user is logged out, or the reply has no usable order, the
     * view's loading flag is set to false instead.
     */
    public void checkServingOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12711, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs before the login check, so the router handling also happens for logged-out users.
        ensureRouterReady();
        if (PilotApp.getInstance().isLogin()) {
            // Cleared before the request, so resumeServingOrder does nothing while the check is in
            // flight. On failure the earlier order is restored.
            final CheckOrderResponse previousOrder = servingOrder;
            servingOrder = null;
            MapiClient.request(this, new CheckOrderRequest(), new MapiCallback<HttpMapiResponse<CheckOrderResponse>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSuccess(HttpMapiResponse<CheckOrderResponse> response) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12746, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (proxyResult.isSupported) {
                        return (boolean) proxyResult.result;
                    }
                    if (response != null && response.getContent() != null) {
                        Logger.d("serving order --- checkServingOrder true ");
                        // Kept even when the order turns out invalid below, so resumeServingOrder
                        // can still act on it.
                        servingOrder = response.getContent();
                        // A missing or unparsable allot result becomes -1 and counts like any
                        // negative value: loading is turned off and no description is shown.
                        int allotResult = NumberUtils.parseInt(servingOrder.getAllotResult(), -1);
                        if (allotResult >= 0) {
                            if (isServingOrderValid(servingOrder) && isViewAttached()) {
                                getView().setLoading(true);
                                // The back control is visible only for icon type 1.
                                getView().setBackVisible(servingOrder.getIconType() == 1);
                                SpannableStringBuilder msg = StringUtils2.toSpannable(servingOrder.getServingOrderContent(), mContext);
                                getView().showDescription(msg);
                            } else if (isViewAttached()) {
                                getView().setLoading(false);
                            }
                        } else {
                            if (isViewAttached()) {
                                getView().setLoading(false);
                            }
                        }
                    } else {// 请求错误
                        if (isViewAttached()) {
                            getView().setLoading(false);
                        }
                    }
                    return false;
                }

                @Override
                public boolean showLoading() {
                    return false;
                }

                @Override
                public boolean onFailure(boolean isError, Object error) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isError ? (byte) 1 : (byte) 0), error}, this, changeQuickRedirect, false, 12747, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                    if (proxyResult.isSupported) {
                        return (boolean) proxyResult.result;
                    }
                    Logger.d("serving order --- checkServingOrder failure ");
                    servingOrder = previousOrder;
                    return false;
                }

                @Override
                public boolean showError() {
                    return false;
                }
            });
        } else {
            Logger.d("serving order --- resumeServingOrder unlogin ");
            if (isViewAttached()) {
                getView().setLoading(false);
            }
        }
    }

    /**
     * Navigates from the last serving order. A multi order opens the trip list only when
     * forwardType is 1. A single order with an id opens trip detail for jumpPageFlag 1 or dispatch
     * for 2. Anything else does nothing, including a null order while a check is in flight.
     */
    public void resumeServingOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12712, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (servingOrder != null) {
            Logger.d("serving order --- resumeServingOrder isMulti " + servingOrder.getIsMulti() + " orderid " + servingOrder.getOrderId());
            // A non-multi order without an id also enters this branch, and it is ignored, because
            // only multi orders act here.
            if (servingOrder.getIsMulti() || TextUtils.isEmpty(servingOrder.getOrderId())) {
                if (servingOrder.getIsMulti() && isViewAttached()) {
                    if (servingOrder.getForwardType() == 1) {
                        openTripList();
                    }
                }
            } else {
                if (isViewAttached()) {
                    if (servingOrder.getJumpPageFlag() == 1) {
                        openTripDetail(servingOrder);
                    } else if (servingOrder.getJumpPageFlag() == 2) {
                        openDispatch(servingOrder);
                    }
                }
            }
        } else {
            Logger.d("serving order --- resumeServingOrder");
        }
    }

    private void openTripList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12713, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, TripListActivity.class);
        mContext.startActivity(intent);
    }

    private void openDispatch(CheckOrderResponse orderResponse) {
        if (PatchProxy.proxy(new Object[]{orderResponse}, this, changeQuickRedirect, false, 12714, new Class[]{CheckOrderResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, DispatchActivity.class);
        // The extras carry the order's id, city and pickup coordinates; closeDispatchType is 2
        // here, while onOrderCreated passes 1.
        intent.putExtra("closeDispatchType", 2);
        intent.putExtra("order_id", orderResponse.getOrderId());
        intent.putExtra("cityInfo", orderResponse.getCityId());
        intent.putExtra("upLat", orderResponse.getLat());
        intent.putExtra("upLng", orderResponse.getLon());
        // Started from the fragment with request code 10173, so the result goes back to that
        // fragment.
        if (isViewAttached()) {
            ((BaseFragment) getView()).startActivityForResult(intent, 10173);
        }
    }

    /**
     * Unlike openDispatch, the order id key is "orderId", and the activity starts from mContext
     * rather than from the fragment, with no result expected.
     */
    private void openTripDetail(CheckOrderResponse orderResponse) {
        if (PatchProxy.proxy(new Object[]{orderResponse}, this, changeQuickRedirect, false, 12715, new Class[]{CheckOrderResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, TripDetailActivity.class);
        intent.putExtra("closeDispatchType", 2);
        intent.putExtra("orderId", orderResponse.getOrderId());
        if (isViewAttached()) {
            mContext.startActivity(intent);
        }
    }


    /**
     * An order is valid when it has description text and is either a multi order or has a
     * non-empty order id. For example, a single order with content but an empty id is invalid.
     */
    private boolean isServingOrderValid(CheckOrderResponse servingOrder) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{servingOrder}, this, changeQuickRedirect, false, 12716, new Class[]{CheckOrderResponse.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (servingOrder == null) return false;
        if (TextUtils.isEmpty(servingOrder.getServingOrderContent())) return false;
        if (servingOrder.getIsMulti()) return true;
        return !TextUtils.isEmpty(servingOrder.getOrderId());
    }

    /**
     * Records the click event on every call, but opens the promotion web page only when a
     * promotion is held, passing its share list, link, title and share flag.
     */
    public void openNewUserCoupon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12717, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MonitorManager.getInstance().recordEventValue(mContext, "XQ_syhb_click", "首页-新人券红包");
        if (promotion != null) {
            Intent intent = new Intent(mContext, CommonWebActivity.class);
            intent.putParcelableArrayListExtra("shareList", promotion.getShareList());
            intent.putExtra("forwardurl", promotion.getLinkUrl());
            intent.putExtra("title", promotion.getTitle());
            intent.putExtra("isShowShare", promotion.getIsShowShare());
            ((BaseFragment) getView()).startActivity(intent);
        }
    }

    /**
     * Turns on the header's auto-locate, then starts the route service and binds it to mContext,
     * which must be a BaseActivity for this cast.
     */
    public void locateOnMap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12718, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MonitorManager.getInstance().recordEventValue(mContext, "XQ_djdtdwan_click", "点击地图定位按钮， 点击埋点");

        if (getView() != null) {
            getView().getHeaderView().setAutoLocate(true);
        }

        MapServiceHolder.getInstance().getRouteService().onStart();
        MapServiceHolder.getInstance().getRouteService().bindActivity((BaseActivity) mContext);
    }

    /**
     * Requires the view to be a UCarPickFragment, and hands the work to that fragment's car list
     * presenter.
     */
    public void refreshCarList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12719, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isViewAttached()) {
            ((UCarPickFragment) getView()).getCarListPresenter().queryInvitations();
        }
    }

    /**
     * When the router path is available, hides the loading of the view it resolves to; otherwise
     * posts an OrderCancelTask on the default EventBus.
     */
    private void ensureRouterReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12720, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (RouterAvailabilityChecker.checkRouterAvailable(routePath)) {
            ((RouterView) Router.getInstance().build(routePath).navigation()).hideLoading();
        } else {
            EventBus.getDefault().post(new OrderCancelTask());
        }
    }

    /**
     * Logged-out users get showIcons(null); logged-in users start the icon request for the
     * selected city.
     */
    public void loadCustomIcons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12721, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!PilotApp.getInstance().isLogin()) {
            if (isViewAttached()) {
                getView().showIcons(null);
            }
        } else {
            requestCustomIcons();
        }
    }

    private void requestCustomIcons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12722, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // No request is made without a selected city that has a non-empty id, so the view keeps
        // the icons it already had.
        BaseCityInfo cityInfo = SelectedCityHolder.getInstance().getCity();
        if (cityInfo == null) return;
        if (StringUtils2.isEmpty(cityInfo.cityId)) return;
        CustomIconRequest request = new CustomIconRequest();
        request.setCityId(cityInfo.cityId);
        MapiClient.request(this, request, new MapiCallback<HttpMapiResponse<CustomIconResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<CustomIconResponse> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12748, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                // A reply without content leaves the view unchanged.
                if (response == null || response.getContent() == null) {
                    return false;
                }
                if (isViewAttached()) {
                    getView().showIcons(filterPromptlyIcons(response.getContent().getCustomizedList()));
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isError, Object error) {
                return false;
            }

            @Override
            public boolean showLoading() {
                return false;
            }
        });
    }

    /**
     * Returns a list in every case, empty for null or empty input, so this path never passes null
     * to showIcons.
     */
    private ArrayList<CustomIconInfo> filterPromptlyIcons(ArrayList<CustomIconInfo> customList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{customList}, this, changeQuickRedirect, false, 12723, new Class[]{ArrayList.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        ArrayList<CustomIconInfo> promptlyIcons = new ArrayList<>();
        if (customList != null && customList.size() > 0) {
            collectPromptlyIcons(customList, promptlyIcons);
        }
        return promptlyIcons;
    }

    private void collectPromptlyIcons(ArrayList<CustomIconInfo> customList, ArrayList<CustomIconInfo> promptlyIcons) {
        if (PatchProxy.proxy(new Object[]{customList, promptlyIcons}, this, changeQuickRedirect, false, 12724, new Class[]{ArrayList.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Keeps only the entries with isDisplayInPromptly set, in their original order.
        for (CustomIconInfo customIconInfo : customList) {
            if (customIconInfo.isDisplayInPromptly) {
                promptlyIcons.add(customIconInfo);
            }
        }
    }

    /**
     * Writes "14" into the field when it is null or empty, so the first read also changes what
     * later reads and buildShareOrderInfo see.
     */
    public String getServiceType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12725, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (TextUtils.isEmpty(serviceType)) {
            serviceType = "14";
        }
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Logged-in users whose stored key_new_user_coupon flag is true get the notice hidden without
     * a request. Everyone else, including logged-out users, starts the red packet check.
     */
    private void checkNewUserCoupon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12727, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (PilotApp.getInstance().isLogin()) {
            if (PrefsStore.getBoolean("key_new_user_coupon", false)) {
                getView().showNotice(false, "");
            } else {
                requestRedpacket();
            }
        } else {
            requestRedpacket();
        }
    }

    private void requestRedpacket() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12728, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // mContext must implement AndroidContextProvider for this request.
        HttpRequester.request(new CheckRedpacketRequest(((AndroidContextProvider) mContext)), new MapiCallback<HttpMapiResponse<CheckRedpacketResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<CheckRedpacketResponse> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12749, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                CheckRedpacketResponse result = response.getContent();
                if (result == null) {
                    return false;
                }
                // Status 1 marks the coupon on PilotApp and hides the notice. Any other status
                // keeps the first promotion item, if there is one, and shows its image.
                if (result.registCouponStatus == 1) {
                    PilotApp.getInstance().setNewUserCoupon(true);
                    getView().showNotice(false, "");
                } else {
                    // A missing promotion or an empty item list returns early, leaving both the
                    // notice and the held promotion as they were.
                    if (result.promotion == null) return false;
                    ArrayList<PromotionContentDto> dtoList = result.promotion.getItemReList();
                    if (dtoList.size() == 0) return false;
                    promotion = dtoList.get(0);
                    if (promotion != null) {
                        if (isViewAttached()) {
                            getView().showNotice(true, promotion.getImgUrl());
                        }
                    } else {
                        if (isViewAttached()) {
                            getView().showNotice(false, "");
                        }
                    }
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isError, Object error) {
                return false;
            }
        });
    }

    /**
     * Ignores fast repeat taps, detached views, null items and contexts that are not a
     * BaseActivity. The finally block passes the join point to ClickEventTracker on every call,
     * including ignored taps and calls that throw.
     */
    public void onItemClick(CustomIconInfo item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 12729, new Class[]{CustomIconInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Built from the static part set up in initJoinPoints, with this presenter as both this
        // and target and the item as the single argument.
        JoinPoint makeJP = Factory.makeJP(onItemClickStaticPart, this, this, item);
        try {
            if (!DeviceUtils.isFastClick() && isViewAttached() && item != null && mContext instanceof BaseActivity) {
                handleItemClick(item);
            }
        } finally {
            ClickEventTracker.getInstance().trackItemClick(makeJP);
        }
    }

    /**
     * The city checks run first and show their own toast on failure. Then isPre "1" opens a
     * preview, and any other value, including null, creates the order directly.
     */
    private void handleItemClick(CustomIconInfo item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 12730, new Class[]{CustomIconInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!checkCityAvailable()) return;
        if ("1".equals(item.isPre)) {
            openPreviewOrder(item);
        } else {
            createOrderWithRoute(item);
        }
    }

    /**
     * Converts the icon into an order and bundles it, together with the icon itself, for the
     * preview page; an empty estimateCarType falls back to "2". Route type 2 with the UCAR biz
     * type is used both through the router and in the fallback event.
     */
    private void openPreviewOrder(CustomIconInfo item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 12731, new Class[]{CustomIconInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        UCarOrderInfo orderInfo = OrderInfoConverter.toUCarOrder(item);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderInformation", orderInfo);
        bundle.putSerializable("customized", item);
        bundle.putString("customCarType", TextUtils.isEmpty(item.estimateCarType) ? "2" : item.estimateCarType);
        bundle.putBoolean("previewOrder", true);
        bundle.putString("custom_title", item.name);
        bundle.putString("isEdit", item.isEdit);
        bundle.putString("custom_title", item.name);
        if (RouterAvailabilityChecker.checkRouterAvailable(routePath)) {
            ((RouterView) Router.getInstance().build(routePath).navigation()).openRoute(2, BizType.BIZ_TYPE_UCAR, bundle);
        } else {
            EventBus.getDefault().post(new BizJumpParams(2, BizType.BIZ_TYPE_UCAR, bundle));
        }
    }

    private void createOrderWithRoute(CustomIconInfo customIcon) {
        if (PatchProxy.proxy(new Object[]{customIcon}, this, changeQuickRedirect, false, 12732, new Class[]{CustomIconInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        final UCarOrderInfo orderInfo = OrderInfoConverter.toUCarOrder(customIcon);
        // Order time is the current millisecond timestamp from the app's timestamp calendar,
        // stored as a string.
        orderInfo.orderTime = String.valueOf(PilotApp.getInstance().getTimestampCalendar().getTime().getTime());
        orderInfo.needCheckFloatFactor = false;
        orderInfo.checkSchemeId = false;
        // Each point is passed latitude first, then longitude. The request is asynchronous, and
        // fillRouteAndCreate continues in the callback with the same order and icon.
        DrivingRouteHelper.drivingRoute(
                NumberUtils.parseDouble(orderInfo.startlatitude),
                NumberUtils.parseDouble(orderInfo.startlongitude),
                NumberUtils.parseDouble(orderInfo.endlatitude),
                NumberUtils.parseDouble(orderInfo.endlongitude),
                new DrivingRouteHelper.RouteCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onRouteResult(RouteInfo routeInfo) {
                        if (PatchProxy.proxy(new Object[]{routeInfo}, this, changeQuickRedirect, false, 12750, new Class[]{RouteInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        fillRouteAndCreate(routeInfo, orderInfo, customIcon);
                    }
                });

    }

    /**
     * Fills the distance and time estimates, taken from the route when one came back and otherwise
     * from the icon's coordinates. Both branches end in submitOrder.
     */
    private void fillRouteAndCreate(RouteInfo routeInfo, UCarOrderInfo orderInfo, CustomIconInfo customIcon) {
        if (PatchProxy.proxy(new Object[]{routeInfo, orderInfo, customIcon}, this, changeQuickRedirect, false, 12733, new Class[]{RouteInfo.class, UCarOrderInfo.class, CustomIconInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (routeInfo != null) {
            // The route values are copied as given: trace becomes the distance, time the plan
            // time, originalTime is truncated into estimateSecond, and the path segments become
            // the steps.
            orderInfo.estimateDistance = String.valueOf(routeInfo.trace);
            orderInfo.planTime = String.valueOf(routeInfo.time);
            orderInfo.estimateSecond = (long) routeInfo.originalTime;
            orderInfo.steps = routeInfo.pathSegments;
            submitOrder(orderInfo);
        } else {
            // No route found: estimate from the straight distance between the icon's points
            double distance = MapFactoryFacade.getInstance().getCalculator(0)
                    .distance(new GeoPoint(NumberUtils.parseDouble(customIcon.estimateBoardLat), NumberUtils.parseDouble(customIcon.estimateBoardLon)),
                            new GeoPoint(NumberUtils.parseDouble(customIcon.estimateOffLat), NumberUtils.parseDouble(customIcon.estimateOffLon)));

            orderInfo.estimateDistance = String.valueOf(Math.round(distance));
            // Time is the distance divided by 330. For a distance of 3300: estimateDistance
            // "3300", time 10, planTime "10", estimateSecond 600. For 1000: time is about 3.03,
            // planTime "3" and estimateSecond 181, because planTime is rounded while
            // estimateSecond is truncated.
            double time = distance / 330d;
            orderInfo.planTime = String.valueOf(Math.round(time));
            orderInfo.estimateSecond = (long) (time * 60);

            submitOrder(orderInfo);
        }
    }

    /**
     * Hands the order to a new OrderSubmitter, with mContext as a BaseActivity. Success goes to
     * onOrderCreated and failure to onOrderFailure, both with the order passed in here rather than
     * the one the callback receives.
     */
    public void submitOrder(UCarOrderInfo orderInfo) {
        if (PatchProxy.proxy(new Object[]{orderInfo}, this, changeQuickRedirect, false, 12734, new Class[]{UCarOrderInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        new OrderSubmitter().submitOrder((BaseActivity) mContext, orderInfo, new UCarOrderCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void prepare() {
            }

            @Override
            public void onOrderResult(UCarOrderInfo order, Object o) {
                if (PatchProxy.proxy(new Object[]{order, o}, this, changeQuickRedirect, false, 12751, new Class[]{UCarOrderInfo.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onOrderCreated(o, orderInfo);
            }


            @Override
            public void onFailure(int errno, String errmsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errno), errmsg}, this, changeQuickRedirect, false, 12752, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                onOrderFailure(errno, errmsg, orderInfo);
            }
        });
    }

    /**
     * A null result is ignored. Otherwise it must be a CreateOrderResponseModel. The order, its
     * id, its pickup coordinates, the presenter's pickup city id and the order flag are bundled
     * for a new DispatchFragment, which opens through the router or the event fallback.
     */
    private void onOrderCreated(Object o, UCarOrderInfo orderInfo) {
        if (PatchProxy.proxy(new Object[]{o, orderInfo}, this, changeQuickRedirect, false, 12735, new Class[]{Object.class, UCarOrderInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (o == null) return;
        MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_sy_dzfwxd");
        CreateOrderResponseModel result = (CreateOrderResponseModel) o;
        OrderTracker.trackOrderCreated(mContext, orderInfo, result);

        Bundle bundle = new Bundle();
        bundle.putSerializable("createOrderData", orderInfo);
        bundle.putString("order_id", result.orderId);
        bundle.putBoolean("fromMainMapFragement", true);
        bundle.putString("upLat", orderInfo.startlatitude);
        bundle.putString("upLng", orderInfo.startlongitude);
        // The city id comes from upCityInfo, not from the order, so it follows the presenter's
        // current pickup.
        bundle.putSerializable("cityInfo", upCityInfo.cityId);
        bundle.putSerializable("data", result);
        bundle.putBoolean("from", true);
        bundle.putInt("type", result.orderFlag);
        bundle.putBoolean("isFromCreateOrder", true);
        bundle.putString("typetitle", orderInfo.serviceType);
        bundle.putInt("closeDispatchType", 1);
        DispatchFragment targetFragment = new DispatchFragment();
        if (RouterAvailabilityChecker.checkRouterAvailable(routePath)) {
            ((RouterView) Router.getInstance().build(routePath).navigation()).openFragment(targetFragment, bundle);
        } else {
            EventBus.getDefault().post(new BizJumpParams(BizType.BIZ_TYPE_UCAR, bundle));
        }

        // Tracking runs after navigation has been requested, whichever of the two ways was taken.
        OrderTracker.reportOrderToTalkingData(mContext, orderInfo, result);
    }

    /**
     * Error -15 looks up a driver group for the same order. Error -16 shows the stop-service
     * dialog, with the server's message passed as copyWriting. Other codes are not handled here.
     */
    private void onOrderFailure(int errno, String errmsg, UCarOrderInfo orderInfo) {
        if (PatchProxy.proxy(new Object[]{new Integer(errno), errmsg, orderInfo}, this, changeQuickRedirect, false, 12736, new Class[]{int.class, String.class, UCarOrderInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (errno == -15) {
            queryDriverGroup(orderInfo);
        } else if (errno == -16) {
            Bundle bundle = new Bundle();
            bundle.putString("copyWriting", errmsg);
            ((BaseActivity) mContext).showFragment(R.id.base_extra_layout, StopServiceDialogFragment.class, bundle, null, 4);
        }
    }

    /**
     * Sends the order's pickup coordinates, car types, order time and start city. A failed request
     * ends the flow with no message.
     */
    private void queryDriverGroup(final UCarOrderInfo orderInfo) {
        if (PatchProxy.proxy(new Object[]{orderInfo}, this, changeQuickRedirect, false, 12737, new Class[]{UCarOrderInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        DriverGroupRequest request = new DriverGroupRequest();
        request.setStartlatitude(orderInfo.startlatitude);
        request.setStartlongitude(orderInfo.startlongitude);
        request.setCarTypeIds(orderInfo.carTypeIds);
        request.setOrderTime(orderInfo.orderTime);
        request.setStartCityId(orderInfo.startCityId);
        MapiClient.request(this, request, new MapiCallback<HttpMapiResponse<DriverGroupResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<DriverGroupResponse> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12753, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                showDriverGroup(response, orderInfo);
                return false;
            }

            @Override
            public boolean onFailure(boolean isError, Object error) {
                return false;
            }
        });
    }

    /**
     * Nothing is shown for an empty reply or an empty driver list. The fragment's result callback
     * passes the choice to onDriverSelected for this same order, and the fragment is pushed on
     * mContext with animation type 4.
     */
    private void showDriverGroup(HttpMapiResponse<DriverGroupResponse> response, final UCarOrderInfo orderInfo) {
        if (PatchProxy.proxy(new Object[]{response, orderInfo}, this, changeQuickRedirect, false, 12738, new Class[]{HttpMapiResponse.class, UCarOrderInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (response == null || response.getContent() == null) return;
        ArrayList<DriverGroup> drivers = response.getContent().getDriverList();
        if (drivers.isEmpty()) return;
        Bundle args = new Bundle();
        args.putSerializable("driver_group", drivers);
        DriverGroupFragment fragment = (DriverGroupFragment) BaseFragment.create2(mContext, DriverGroupFragment.class, args, new ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12754, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onDriverSelected(data, orderInfo);
            }
        });
        fragment.setAnimationType(4);
        ((BaseActivity) mContext).pushFragment(fragment);
    }

    /**
     * The result must be a driver id string. It is stored on the order, the exclusive check is
     * turned off, and the order is submitted again, so another -15 reply opens the picker once
     * more. A null result or a detached view ends the flow.
     */
    private void onDriverSelected(Object data, UCarOrderInfo orderInfo) {
        if (PatchProxy.proxy(new Object[]{data, orderInfo}, this, changeQuickRedirect, false, 12739, new Class[]{Object.class, UCarOrderInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null) return;
        String driverId = (String) data;
        if (isViewAttached()) {
            orderInfo.driverId = driverId;
            orderInfo.setCheckExclusive(false);
            submitOrder(orderInfo);
        }
    }

    /**
     * Checks the app's end city in order. A missing city or an empty id shows the location failure
     * toast. A city without the service shows the not-supported toast. A city lacking type 14 or a
     * "14" route shows the no-service toast. Only a city that passes all three checks returns
     * true.
     */
    private boolean checkCityAvailable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12740, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        BaseCityInfo city = PilotApp.getInstance().getEndCity();
        // cityIdInvalid can be true only when a city is present, so the combined test below covers
        // both a null city and an empty id.
        boolean cityIdInvalid = city != null && TextUtils.isEmpty(city.cityId);
        if (city == null || cityIdInvalid) {
            ((BaseActivity) mContext).showToast(mContext.getResources().getString(R.string.get_location_failure));
            return false;
        }
        if (!CityLookup.isOpenUCar(city.cityId)) {
            ((BaseActivity) mContext).showToast(mContext.getResources().getString(R.string.city_notsupport));
            return false;
        }
        if (!CityLookup.isOpenType14(city.cityId) || !CityLookup.hasUCarRoute(city.cityId, "14")) {//需提示用户暂未支持
            ((BaseActivity) mContext).showToast(mContext.getResources().getString(R.string.ucar_noservice));
            return false;
        }
        return true;
    }

    static {
        // Runs when the class loads, so onItemClickStaticPart is set before any call to
        // onItemClick.
        initJoinPoints();
    }

    /**
     * Static form of the proxy check, with null as the receiver. The factory builds a
     * method-execution static part that describes onItemClick with one CustomIconInfo argument
     * named item, and the strings are stored as given in the join point signature.
     */
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12743, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("UCarPickFragmentPresenter.java", UCarPickPresenter.class);
        onItemClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.lorvalix.utcar.ucar.book.newpresenter.UCarPickFragmentPresenter", "com.lorvalix.utcar.ucar.trip.mode.CustomIconInfo", "item", "", "void"), 707);
    }

    /**
     * Acts only on intents flagged fromEntUseCarApply. A flagged intent without extras is logged
     * as an error and dropped; otherwise its extras go to openEntUseCar.
     */
    public void handleIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 12741, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (intent.getBooleanExtra("fromEntUseCarApply", false)) {
            if (intent.getExtras() == null) {
                Log.e("BookFactory", "Book data cannot be empty!!");
                return;
            } else {
                openEntUseCar(intent.getExtras());
            }
        }
    }

    /**
     * Requires a serialized order with non-empty start and end position details. The order's
     * service type must be in the category list of the presenter's current pickup city id,
     * otherwise the method only logs. Accepted bundles are copied into a new Bundle and opened as
     * route type 2 of the UCAR biz type.
     */
    private void openEntUseCar(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 12742, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        UCarOrderInfo orderInfo = (UCarOrderInfo) bundle.getSerializable("orderInformation");
        if (orderInfo == null || TextUtils.isEmpty(orderInfo.startPositionDetail) || TextUtils.isEmpty(orderInfo.endPositionDetail)) {
            Log.d("BookFactory", "Start or end position cannot be empty");
            return;
        }
        if (!CityLookup.isCityInCategory(upCityInfo.cityId, orderInfo.serviceType)) {
            Log.d("BookFactory", "Your city not support serviceType:" + this.serviceType);
        } else {
            Bundle data = new Bundle(bundle);
            if (RouterAvailabilityChecker.checkRouterAvailable(routePath)) {
                ((RouterView) Router.getInstance().build(routePath).navigation()).openRoute(2, BizType.BIZ_TYPE_UCAR, data);
            } else {
                EventBus.getDefault().post(new BizJumpParams(2, BizType.BIZ_TYPE_UCAR, data));
            }
        }
    }
}
