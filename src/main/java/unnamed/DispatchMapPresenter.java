/*
 * Draws and keeps in step the map of an order's dispatch screen: pickup and drop-off markers, the
 * driver or car marker with its text bubble, nearby cars, a planned route line and the camera.
 * updateOrder is the entry point. It copies coordinates from a RollOrderModel into fields, checks
 * whether the route manager's stored start or end has moved, then picks one state method from
 * orderModel.allotResult. Each state method shows or hides overlays and calls saveCurrentState, so
 * helpers that compare lastAllotResult or the last start and end points see the previous update.
 * When amapEnabled is true, routeManager draws the route, car and info window; otherwise the
 * presenter's own driver marker and bubble do. Icon loads, route lookups and network replies
 * answer later and write back into the same fields. setMapView must run before any map drawing
 * happens, and onDestroy releases what was built.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mapic.common.IPassengerRouteManager;
import com.lorvalix.base.mode.Account;
import com.lorvalix.businesscomponent.biz.mode.RouteInfo;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.rollorder.fragment.DispatchFragment;
import com.lorvalix.utcar.ucar.rollorder.mapi.addestimatelog.AddEstimateLogRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.nearcar.NearCarRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.nearcar.NearCarResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.position.ModifyDestinationRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.position.ModifyDestinationResponse;
import com.lorvalix.utcar.ucar.rollorder.model.DispatchNearByCarList;
import com.lorvalix.utcar.ucar.rollorder.model.RollOrderModel;
import com.lorvalix.utcar.ucar.rollorder.widget.DriverBubbleView;
import com.lorvalix.utcar.ucar.rollorder.widget.DriverBubbleViewRealTime;

import java.util.ArrayList;
import java.util.List;

/**
 * 派单页地图的Presenter
 *
 * @param <V> 必须继承自DispatchOrderHost
 */
public class DispatchMapPresenter<V extends DispatchOrderHost> extends BasePresenter<V> implements MapController.TouchListener, RoutePlannerListener {
    /**
     * Passed to every PatchProxy.proxy call in this class. Whenever the returned result reports
     * isSupported, the guarded method returns at once, or returns the supplied result, without
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read once, when the class is loaded, from the Sdk application's resources.
     * refreshStartMarker adds it to the icon layout width when it works out the horizontal anchor
     * of the dispatching pickup marker.
     */
    public static final int dispatchOffsetPx = Sdk.getApplication().getResources()
            .getDimensionPixelOffset(R.Dimen.dd_dimen_152px);

    /**
     * Holds the markers that showNearCars adds, one for each car in the response. clearNearCars
     * removes them from the map and empties the list, and the icon callback in showNearCars walks
     * the list to swap in the loaded bitmap.
     */
    private ArrayList<MarkerOverlay> nearCarMarkers = new ArrayList<>();
    /** 路线 */
    private RouteOverlayView routePolyline = null;
    //司机气泡文案
    private CharSequence statusText = null;
    //上次图标显示状态
    private int lastAllotResult = -2;
    /**
     * startPoint and endPoint are set by bindOrderData, and startPoint also by setStartLocation;
     * driverPoint comes from the order's driverInfo. Each one keeps its last value when a new
     * model arrives with an empty coordinate pair.
     */
    private GeoPoint startPoint, driverPoint, endPoint;
    /**
     * The raw coordinate strings are kept next to the points because requestRoute and
     * adjustRoutePoints parse them again with Double.valueOf, and the driving-route lookups parse
     * them with NumberUtils.parseDouble.
     */
    private String startLat, startLon, driverLat, driverLon, endLat, endLon;
    /**
     * When cityId is empty, loadNearCars sends no near-car request on the non-switch path.
     */
    private String cityId;
    /**
     * Only use here is as the order id handed to routeManager.drawOrderRoute.
     */
    private String orderId;
    //限定显示视图的列表
    private List<GeoPoint> fitPoints = new ArrayList<GeoPoint>();
    /**
     * Set through setMapView, which ignores null. Marker creation, fitting and route drawing all
     * check it for null and skip their map work while it is unset.
     */
    private MapController mapView;
    /**
     * Each marker is created on demand through mapView.addResMarker. The code that removes a
     * marker sets the field to null, so the next show creates a fresh marker.
     */
    private MarkerOverlay pickupMarker, endMarker, driverMarker;
    /**
     * One bubble view serves both as the driver marker's content view and as the routeManager info
     * window. hideDriverMarker sets it to null so that a new marker gets a new bubble.
     */
    private DriverBubbleView driverBubble;
    /**
     * Created at most once, by ensureRealTimeBubble or ensureRealTimeInfoWindow. hideDriverMarker
     * does not reset it, so a later driver marker reuses the same view.
     */
    private DriverBubbleViewRealTime realTimeBubble;
    /** 辅助显示类 */
    private LocationMarkerManager locationHelper;
    /**
     * Non-null only while the nearby-route switch path has built it in initRouteSearch.
     * releaseRouteSearch frees it and sets it back to null.
     */
    private TileOverlay routeSearcher;
    /**
     * Built on the first pulse request at the point given then, and resumed on later requests.
     */
    private SingleRingOverlay pulseEffect;
    /**
     * Latest model passed to updateOrder. Most state and marker helpers read it without a null
     * check, so they depend on updateOrder having run at least once.
     */
    private RollOrderModel orderModel;
    /**
     * applyModifiedDestination returns without doing anything while this is null.
     */
    private DispatchFragment dispatchFragment;

    /**
     * Label for the pickup point. bindOrderData fills it from startPlace, then startPoint, then
     * the fixed default text, and requestRoute passes it to drawOrderRoute.
     */
    private String startPlaceText;
    /**
     * Label for the drop-off point, filled the same way as the pickup label. When it comes from
     * the host's order info instead, it gets no default text.
     */
    private String endPlaceText;
    /**
     * Remembers the last show flag so that the delayed start-icon callback rebuilds the marker
     * with the same label visibility.
     */
    private boolean showStartPlace;
    /**
     * Becomes true only when the remote start icon arrives as a non-null bitmap. While it is
     * false, every marker rebuild asks for the icon again.
     */
    private boolean upMarkerLoaded;
    /**
     * Last orderModel.isShowPoint that drawRoute has seen. When the flag flips, drawRoute forgets
     * the saved start point so the route is drawn again.
     */
    private boolean isShowPoint = false;

    /**
     * Starts as the bundled pickup drawable, decoded in the constructor, and is replaced when a
     * remote icon loads.
     */
    private Bitmap upMarkerIcon;
    /**
     * Stays null until the first end marker is built. Hiding the end marker resets it, so the icon
     * is fetched again the next time the marker is shown.
     */
    private Bitmap endMarkerIcon;
    /**
     * Cached after the first load. While it is non-null, showDriverMarker does not ask for the
     * icon again.
     */
    private Bitmap driverIcon;
    /**
     * Once set, whether from a loaded bitmap or the default resource, refreshCarMarker stops
     * asking for the icon.
     */
    private Bitmap carIcon;

    /**
     * Created only in setMapView and only when amapEnabled is true; on the other path it stays
     * null.
     */
    private IPassengerRouteManager routeManager;
    /**
     * Baselines for the start and end positions the route manager is drawing. requestRoute and the
     * route listener's onStarted record them, and adjustRoutePoints measures the model's new
     * coordinates against them.
     */
    private Double startLatValue;
    private Double startLonValue;
    private Double endLatValue;
    private Double endLonValue;
    /**
     * Set only after a reply to the estimate-log request, so sendEstimateLog sends once per
     * presenter. An error reply leaves it false, so the next route result tries again.
     */
    private boolean estimateLogSent;
    /**
     * Read once in the constructor from the gatekeeper switch. It chooses between the routeManager
     * path and the presenter's own driver-marker path for the presenter's whole life.
     */
    private boolean amapEnabled = false;
    /**
     * Created in setMapView together with routeManager, on the thread that calls setMapView.
     * refreshCarMarker posts icon updates to it, and onDestroy clears it.
     */
    private Handler uiHandler;
    /**
     * Latest distance and time from routeManager.onRouteUpdate. refreshInfoWindow divides the time
     * by 60 and casts the distance to int before building the estimate text.
     */
    private float estimateDistance = 0;
    private long estimateTime = 0;
    /**
     * True from the moment a start or end change is sent to routeManager until its listener
     * reports started or stopped. While true, adjustRoutePoints does not report a second change.
     */
    private boolean startAddressChanging = false;
    private boolean endAddressChanging = false;
    private boolean arrivedEventSent = false;
    private boolean infoChangeEventSent = false;
    private boolean nearEventSent = false;
    /**
     * Makes requestRoute draw the order route at most once per presenter.
     */
    private boolean routeRequested = false;
    /**
     * Snapshots of startPoint and endPoint taken by saveCurrentState. Marker rebuilds and
     * drawRoute compare against them to skip work when nothing has moved.
     */
    private GeoPoint lastStartPoint2 = null;
    /**
     * Default wait label shown on the dispatching pickup marker until setWaitTime supplies a
     * value.
     */
    private String waitTime = "90秒";
    private GeoPoint lastEndPoint2 = null;

    /**
     * Reads the feature switch and decodes the default pickup icon right away, so
     * refreshStartMarker has a bitmap even before any remote icon loads.
     */
    public DispatchMapPresenter(Context context) {
        super(context);
        amapEnabled = GatekeeperManager.isEnabled(FeatureKeys.AMAP_SWITCH);
        upMarkerIcon = BitmapFactory.decodeResource(mContext.getResources(), com.ixratia.ucar.pilot.R.drawable.dispatch_up_marker);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setDispatchFragment(DispatchFragment dispatchFragment) {
        this.dispatchFragment = dispatchFragment;
    }

    private void clearStatusText() {
        statusText = null;
    }

    /**
     * 更新订单
     *
     * @param orderModel 当前订单model
     */
    public void updateOrder(RollOrderModel orderModel) {
        if (PatchProxy.proxy(new Object[]{orderModel}, this, changeQuickRedirect, false, 14429, new Class[]{RollOrderModel.class}, Void.TYPE).isSupported) //hack: patch method
            return;

        // When the view is detached, the new model is not even stored, so later async callbacks
        // keep working with the previous model.
        if (!isViewAttached()) {
            return;
        }

        // Order matters here. Coordinates are copied first, adjustRoutePoints then compares the
        // new strings with the route baselines, and only then does the state method draw.
        this.orderModel = orderModel;
        bindOrderData(orderModel);
        adjustRoutePoints();

        // Values not listed below, for example 7, bind coordinates and move route markers but
        // leave every overlay as it was.
        switch (orderModel.allotResult) {
            case -1:
                showNoDriverState();
                break;
            case 0:
                showSearchingState();
                break;
            case 1:
                showDriverAssignedState();
                break;
            case 2:
                showDispatchingState();
                break;
            case 3:
                showDriverArrivedState();
                break;
            case 4:
                showPickUpState();
                break;
            // 5 and 11 share the serving view, and 6 and 10 share the finished view.
            case 5:
            case 11:
                showServingState();
                break;
            case 6:
            case 10:
                showFinishedState();
                break;
            default:
                break;
        }
    }

    private void requestRoute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14430, new Class[0], Void.TYPE).isSupported) //hack: patch method
            return;

        // If routeManager is still null, routeRequested stays false, so a later state update can
        // still draw the route once setMapView has created the manager.
        if (amapEnabled && !routeRequested && routeManager != null) {
            GeoPoint start = null;
            if (!TextUtils.isEmpty(startLat) && !TextUtils.isEmpty(startLon)) {
                // These parsed values become the baselines that adjustRoutePoints compares
                // against. A start or end whose strings are empty is passed to drawOrderRoute as
                // null.
                startLatValue = Double.valueOf(startLat);
                startLonValue = Double.valueOf(startLon);
                start = new GeoPoint(Double.valueOf(startLat), Double.valueOf(startLon));
            }
            GeoPoint end = null;
            if (!TextUtils.isEmpty(endLat) && !TextUtils.isEmpty(endLon)) {
                endLatValue = Double.valueOf(endLat);
                endLonValue = Double.valueOf(endLon);
                end = new GeoPoint(Double.valueOf(endLat), Double.valueOf(endLon));
            }
            routeManager.drawOrderRoute(IPassengerRouteManager.SCTXOrderType.COMMON_ORDER_TYPE, orderId, start, end, startPlaceText, endPlaceText);
            // Each route update replaces the stored distance and time, then refreshCarMarker
            // rebuilds the info-window text from them.
            routeManager.setRouteOptions(new RouteListener() {
                @Override
                public void onRouteUpdate(int trip, float startDistance, long startTime, float distance, long time) {
                    if (PatchProxy.proxy(new Object[]{trip, startDistance, startTime, distance, time}, this, changeQuickRedirect, false, 14518, new Class[]{Integer.TYPE, Float.TYPE, Long.TYPE, Float.TYPE, Long.TYPE}, Void.TYPE).isSupported) //hack: patch method
                        return;
                    estimateDistance = distance;
                    estimateTime = time;
                    refreshCarMarker();
                }
            });
            // Set only after drawOrderRoute and the listener are in place. The first call that
            // finds routeManager present is the only one that draws.
            routeRequested = true;
        }
    }

    private void adjustRoutePoints() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14431, new Class[0], Void.TYPE).isSupported) //hack: patch method
            return;

        // Runs only after requestRoute has recorded baselines. Before that there is nothing to
        // move.
        if (amapEnabled && routeRequested) {
            // A move is reported only when the calculator's distance is greater than 1. For
            // example, if the new strings parse to the baseline itself, the distance is 0 and
            // nothing is sent.
            if (!TextUtils.isEmpty(startLat) && !TextUtils.isEmpty(startLon) && !startAddressChanging) {
                GeoPoint cur = new GeoPoint(startLatValue, startLonValue);
                GeoPoint next = new GeoPoint(Double.valueOf(startLat), Double.valueOf(startLon));
                double distance = MapFactoryFacade.getInstance().getCalculator(0).calculateDistance(cur, next);
                if (distance > 1) {
                    onStartAddressChanged(next);
                }
            }
            if (!TextUtils.isEmpty(endLat) && !TextUtils.isEmpty(endLon) && !endAddressChanging) {
                // With no end baseline yet, the distance is taken as Double.MAX_VALUE, so the
                // first end coordinates that arrive after the route was requested are always
                // reported as a change.
                GeoPoint cur = endLatValue == null || endLonValue == null ? null : new GeoPoint(endLatValue, endLonValue);
                GeoPoint next = new GeoPoint(Double.valueOf(endLat), Double.valueOf(endLon));
                double distance = cur == null ? Double.MAX_VALUE : MapFactoryFacade.getInstance().getCalculator(0).calculateDistance(cur, next);
                if (distance > 1) {
                    onEndAddressChanged(next);
                }
            }
        }
    }

    public void onDestinationModified(final Intent data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14432, new Class[]{Intent.class}, Void.TYPE).isSupported) //hack: patch method
            return;

        // A missing extra counts as success. Only an explicit false sends the saved request again.
        boolean modifyDOwnAddressSuccess = data.getBooleanExtra("isModifyDownAddressSuccess", true);
        if (modifyDOwnAddressSuccess) {
            applyModifiedDestination(data);
        } else {
            requestModifyDestination(data);
        }
    }

    private void requestModifyDestination(Intent data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14433, new Class[]{Intent.class}, Void.TYPE).isSupported) //hack: patch method
            return;

        // 重新提交修改目的地请求，不再校验金额
        final ModifyDestinationRequest request = (ModifyDestinationRequest) data.getSerializableExtra("modifyDestinationRequest");
        if (request != null) {
            // The resend skips the money check, so the server is asked to apply the same
            // destination without that check.
            request.setNeedCheckMoney(false);
            MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<ModifyDestinationResponse>>() {
                @Override
                public boolean onResponse(HttpMapiResponse<ModifyDestinationResponse> value) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 14525, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (proxyResult.isSupported) {
                        return (Boolean) proxyResult.result;
                    }
                    // Replies that arrive after the view detaches, or that have no content, are
                    // dropped.
                    if (!isViewAttached() || value == null || value.getContent() == null) {
                        return false;
                    }

                    if (value.getContent().isSuccess()) {
                        // Builds the same extras that applyModifiedDestination reads (downlng,
                        // downlat, address and dialog_msg), filled from the resent request and the
                        // reply message.
                        Intent intent = new Intent();
                        Bundle mapBundle = new Bundle();
                        mapBundle.putString("downlng", request.getActualOffLon());
                        mapBundle.putString("downlat", request.getActualOffLat());
                        mapBundle.putString("address", request.getActualOffPosition());
                        mapBundle.putString("dialog_msg", value.getMsg());
                        intent.putExtras(mapBundle);
                        applyModifiedDestination(intent);
                    } else if (StringUtils2.equalsText(value.getContent().getErrorType(), "1")) {
                        showPrePayDialog(value.getContent().getPrePayDesc());
                    }
                    return false;
                }

                @Override
                public boolean onError(boolean isRequestSentSuccess, Object data) {
                    return false;
                }

                @Override
                public boolean isSilent() {
                    return true;
                }
            });
        }
    }

    /**
     * One-button dialog that only informs the user; both button callbacks are empty, so tapping
     * the button does nothing else.
     */
    private void showPrePayDialog(String desc) {
        if (PatchProxy.proxy(new Object[]{desc}, this, changeQuickRedirect, false, 14434, new Class[]{String.class}, Void.TYPE).isSupported) //hack: patch method
            return;

        DialogParams dialogParams = DialogParams.oneTitleOneBtn(desc, "确定");
        CommonAlertDialog alertDialog = new CommonAlertDialog();
        alertDialog.show(mContext, dialogParams, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int id) {
            }

            @Override
            public void onRightButtonClick(int id) {
            }
        });
    }

    public void applyModifiedDestination(Intent data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14435, new Class[]{Intent.class}, Void.TYPE).isSupported) //hack: patch method
            return;

        // The fragment's presenter is told about the new location first. Without a fragment the
        // map is not touched either.
        if (dispatchFragment != null) {
            dispatchFragment.getPresenter().onModifyLocationSuccess(data);
        } else {
            return;
        }
        GeoPoint endLatLng;
        if (amapEnabled) {
            // Missing coordinates fall back to "0.0", and Double.valueOf throws
            // NumberFormatException on text that is not a number.
            String offLng = data.getExtras().getString("downlng", "0.0");
            String offLat = data.getExtras().getString("downlat", "0.0");
            endLatLng = new GeoPoint(Double.valueOf(offLat), Double.valueOf(offLng));
            // Moves the route manager's end marker, then fits the camera to driver, start and new
            // end. fitMapDelayed drops whichever of those points are null.
            onEndAddressChanged(endLatLng);
            zoomToPoints(this.driverPoint, this.startPoint, endLatLng);
        } else {
            // On the non-routeManager path, the fragment presenter handles the new drop-off
            // location itself.
            dispatchFragment.getPresenter().onDownLocationResult(data);
        }
    }

    private void bindOrderData(RollOrderModel orderModel) {
        if (PatchProxy.proxy(new Object[]{orderModel}, this, changeQuickRedirect, false, 14436, new Class[]{RollOrderModel.class}, Void.TYPE).isSupported) //hack: patch method
            return;

        // Each coordinate pair is copied only when both halves are non-empty, so a half-filled
        // model keeps the previous point.
        if (!TextUtils.isEmpty(orderModel.startLat) && !TextUtils.isEmpty(orderModel.startLon)) {
            this.startLat = orderModel.startLat;
            this.startLon = orderModel.startLon;
            this.startPoint = new GeoPoint(NumberUtils.parseDouble(startLat),
                    NumberUtils.parseDouble(startLon));
            startPlaceText = orderModel.startPlace;
            // Label fallback order is startPlace, then startPoint, then the fixed default text.
            if (TextUtils.isEmpty(startPlaceText)) {
                startPlaceText = orderModel.startPoint;
            }
            if (TextUtils.isEmpty(startPlaceText)) {
                startPlaceText = "起点";
            }
        }
        if (!TextUtils.isEmpty(orderModel.endLat) && !TextUtils.isEmpty(orderModel.endLon)) {
            this.endLat = orderModel.endLat;
            this.endLon = orderModel.endLon;
            this.endPoint = new GeoPoint(NumberUtils.parseDouble(endLat),
                    NumberUtils.parseDouble(endLon));
            endPlaceText = orderModel.endPlace;
            if (TextUtils.isEmpty(endPlaceText)) {
                endPlaceText = orderModel.endPoint;
            }
            if (TextUtils.isEmpty(endPlaceText)) {
                endPlaceText = "终点";
            }
        } else {
            // When the model has no end coordinates, the host presenter's order info is used. In
            // that case endPlaceText comes only from its endPoint and gets no default.
            if (getView().getPresenter().getOrderInfo() != null) {
                String endLatTemp = getView().getPresenter().getOrderInfo().endlatitude;
                String endLonTemp = getView().getPresenter().getOrderInfo().endlongitude;
                if (!TextUtils.isEmpty(endLatTemp) && !TextUtils.isEmpty(endLonTemp)) {
                    this.endLat = endLatTemp;
                    this.endLon = endLonTemp;
                    this.endPoint = new GeoPoint(NumberUtils.parseDouble(endLat),
                            NumberUtils.parseDouble(endLon));
                    endPlaceText = getView().getPresenter().getOrderInfo().endPoint;
                }
            }
        }
        // driverInfo is read without a null check. An empty driver coordinate pair keeps the
        // previous driverPoint.
        if (!TextUtils.isEmpty(orderModel.driverInfo.lat) && !TextUtils.isEmpty(orderModel.driverInfo.lon)) {
            this.driverLat = orderModel.driverInfo.lat;
            this.driverLon = orderModel.driverInfo.lon;
            this.driverPoint = new GeoPoint(NumberUtils.parseDouble(driverLat),
                    NumberUtils.parseDouble(driverLon));
        }
    }

    /**
     * 派单中
     */
    private void showDispatchingState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14437, new Class[0], Void.TYPE).isSupported) //hack: patch method
            return;

        // Dispatching view: pickup with label, no drop-off, no driver and no route. The pickup
        // marker is raised above other overlays.
        showStartMarker(true);
        showEndMarker(false);
        if (pickupMarker != null) {
            pickupMarker.setToTop();
        }
        hideDriverMarker();
        clearRouteOverlay();
        // The camera moves only when the state has changed since the last update, so repeated
        // updates in the same state leave the user's pan alone.
        fitCameraIfChanged(startPoint);
        initLocationHelper();
        // loadNearCars runs before saveCurrentState, so its state-change check still sees the
        // previous allotResult and the near-car request is sent once per entry into this state.
        loadNearCars();
        saveCurrentState();
    }

    private void initRouteSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14438, new Class[0], Void.TYPE).isSupported) //hack: patch method
            return;

        // Built once. Later calls while the searcher exists do nothing, so the animation and its
        // icon are set up a single time.
        if (routeSearcher == null) {
            // Plain near-car markers are removed before the searcher's own animated paths take
            // over.
            clearNearCars();
            routeSearcher = MapFactoryFacade.getInstance().createRouteSearcher(0, PilotApp.getInstance(), mapView);
            routeSearcher.setCallback(new RouteCallback() {

                @Override
                public void onResult(DriverRouteProvider driverTask, int count, String name) {
                    if (PatchProxy.proxy(new Object[]{driverTask, count, name}, this, changeQuickRedirect, false, 14526, new Class[]{DriverRouteProvider.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) //hack: patch method
                        return;
                    // Each result draws its route points as a path starting from startPoint; a
                    // result with no points is ignored.
                    List<GeoPoint> points = driverTask.getRoute().getRoutePoints();
                    if (points != null && points.size() > 0) {
                        mapView.drawPath(points, startPoint, 10, 2500);
                    }
                }
            });
            // Loads promotion icon kind 1 for the searcher, and keeps the searcher's current
            // bitmap when the load gives null.
            PromotionBinder.bindPromotionType31(1, new PromotionBinder.BitmapCallback() {
                @Override
                public void onImageLoaded(Bitmap bitmap) {
                    if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 14527, new Class[]{Bitmap.class}, Void.TYPE).isSupported) //hack: patch method
                        return;
                    if (bitmap != null) {
                        routeSearcher.setBitmap(bitmap);
                    }
                }

                @Override
                public void onImageFailed() {
                }
            });
            // Seeds the searcher at the current map centre with the fixed arguments shown.
            routeSearcher.addPoint(4, 10, 5000, mapView.getMapStatus().getCenter());
        }
    }

    private void showSearchingState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14439, new Class[0], Void.TYPE).isSupported) //hack: patch method
            return;

        // Searching view is the same as dispatching but without nearby cars, and it also clears
        // the driver status text.
        showStartMarker(true);
        showEndMarker(false);
        hideDriverMarker();
        clearRouteOverlay();
        fitCameraIfChanged(startPoint);

        initLocationHelper();
        hideNearCars();
        saveCurrentState();
        clearStatusText();
    }

    private void showFinishedState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14440, new Class[0], Void.TYPE).isSupported) //hack: patch method
            return;

        // Finished reuses the searching view, then, on the routeManager path, destroys the route
        // manager as well.
        showSearchingState();
        if (amapEnabled) {
            routeManager.destroy();
        }
    }

    private void showNoDriverState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14441, new Class[0], Void.TYPE).isSupported) //hack: patch method
            return;

        // No-driver view shows both labelled markers and a route line between them, with the
        // camera fitted to both.
        showStartMarker(true);
        showEndMarker(true);
        hideDriverMarker();
        drawRoute();
        fitCameraIfChanged(startPoint, endPoint);
        initLocationHelper();
        hideNearCars();
        // Remembered so that a later zoomToPoints() with no arguments returns to start and end.
        setFitPoints(startPoint, endPoint);
        saveCurrentState();
    }

    /**
     * 司机已到达
     */
    private void showDriverArrivedState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14442, new Class[0], Void.TYPE).isSupported) //hack: patch method
            return;

        // routeManager path, used only when the order shows points. Otherwise the assigned view is
        // used, where allotResult 3 always shows the presenter's own driver marker.
        if (amapEnabled && orderModel.isShowPoint) {
            requestRoute();

            hideNearCars();
            clearRouteOverlay();
            hideDriverMarker();
            showStartMarker(true);
            showEndMarker(false);
            // Sets up the car icon and info window on routeManager instead of adding a driver
            // marker.
            refreshCarMarker();
            initLocationHelper();
            addMapListener();
            // A new state restarts touch tracking, so fitPointsIfReady can move the camera again.
            resetTouchTrackerIfChanged();

            fitPointsIfReady(driverPoint, startPoint);
            setFitPoints(driverPoint, startPoint);
            saveCurrentState();
            if (routeManager != null) {
                // Makes the route visible and records a monitor event, but only when the route
                // manager exists.
                routeManager.showRoute();
                MonitorManager.getInstance().recordSimpleEvent(mContext, "sctx_amap_driver_arrived");
            }
        } else {
            showDriverAssignedState();
        }
    }

    private void showDriverAssignedState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14443, new Class[0], Void.TYPE).isSupported) //hack: patch method
            return;

        hideNearCars();
        clearRouteOverlay();

        showStartMarker(true);
        showEndMarker(false);
        // For allotResult 1 the order decides whether the driver's location is shown. Any other
        // caller, such as the arrived fallback, always shows it.
        if (orderModel.allotResult == 1) {
            if (orderModel.driverInfo.showDriverLocation)
                showDriverMarker();
            else
                hideDriverMarker();
        } else {
            showDriverMarker();
        }

        // Fits driver and pickup on a state change and remembers them as the default zoom-back
        // set.
        fitCameraIfChanged(driverPoint, startPoint);
        setFitPoints(driverPoint, startPoint);

        initLocationHelper();
        // Runs only on a state change; the pulse effect is placed at the driver's point when it is
        // first built.
        startPulseAnimation(driverPoint);
        saveCurrentState();
    }

    /**
     * 接到乘客
     */
    private void showPickUpState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14444, new Class[0], Void.TYPE).isSupported) //hack: patch method
            return;

        // Pickup view with the routeManager path. The route manager's route is cleared, and the
        // car marker and info window stand in for the driver marker.
        if (amapEnabled && orderModel.isShowPoint) {
            requestRoute();

            hideDriverMarker();
            clearRouteOverlay();
            showStartMarker(true);
            showEndMarker(false);
            refreshCarMarker();
            initLocationHelper();
            hideNearCars();
            addMapListener();
            resetTouchTrackerIfChanged();

            fitPointsIfReady(driverPoint, startPoint);
            setFitPoints(driverPoint, startPoint);
            if (routeManager != null) {
                routeManager.clearRoute();
                MonitorManager.getInstance().recordSimpleEvent(mContext, "sctx_amap_pick_up");
            }
            saveCurrentState();
        } else {
            // Own-marker path: the driver marker with its bubble stays visible and the camera fits
            // driver and pickup when touch tracking allows it.
            addMapListener();
            showStartMarker(true);
            showEndMarker(false);
            showDriverMarker();
            clearRouteOverlay();

            fitPointsIfReady(driverPoint, startPoint);
            initLocationHelper();
            hideNearCars();
            setFitPoints(driverPoint, startPoint);
            saveCurrentState();
        }
    }

    /**
     * 开始行程
     */
    private void showServingState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14445, new Class[0], Void.TYPE).isSupported) //hack: patch method
            return;

        // Serving with the routeManager path requires the order not to be a pre-order and to show
        // points. Pre-orders always use the own-marker path below.
        if (amapEnabled && !isPreOrder() && orderModel.isShowPoint) {
            requestRoute();

            hideDriverMarker();
            clearRouteOverlay();
            // Removes the location helper's markers while the trip is in progress.
            // initLocationHelper adds them again in other states.
            releaseLocationHelper();
            hideNearCars();
            showStartMarker(false);

            if (isPreOrder()) {
                showEndMarker(false);
            } else {
                showEndMarker(true);
            }
            addMapListener();
            resetTouchTrackerIfChanged();

            fitPointsIfReady(driverPoint, endPoint);
            setFitPoints(driverPoint, endPoint);
            refreshCarMarker();

            if (routeManager != null) {
                // In this state the route manager hides its route while the car and info window
                // stay.
                routeManager.hideRoute();
                MonitorManager.getInstance().recordSimpleEvent(mContext, "sctx_amap_serving");
            }
            saveCurrentState();
        } else {
            clearRouteOverlay();
            if (routeManager != null) {
                // Detaches any route manager from the map and restarts its tracking, so it draws
                // nothing while the presenter's own driver marker is used.
                routeManager.setMapController((MapController) null);
                routeManager.stopTracking();
                routeManager.startTracking();
            }
            showStartMarker(false);

            if (isPreOrder()) {
                showEndMarker(false);
            } else {
                showEndMarker(true);
            }
            showDriverMarker();

            // Pre-orders frame only the driver, while other orders frame driver and drop-off.
            if (isPreOrder()) {
                fitCameraIfChanged(driverPoint);
                setFitPoints(driverPoint);
            } else {
                fitCameraIfChanged(driverPoint, endPoint);
                setFitPoints(driverPoint, endPoint);
            }

            // When isRemainEnough is false, driver and drop-off are framed even for a pre-order,
            // which overrides the choice just above.
            if (!orderModel.isRemainEnough) {
                fitCameraIfChanged(driverPoint, endPoint);
                setFitPoints(driverPoint, endPoint);
            }

            releaseLocationHelper();
            hideNearCars();
            saveCurrentState();
        }
    }

    private void resetTouchTrackerIfChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14446, new Class[0], Void.TYPE).isSupported) //hack: patch method
            return;

        // Resets only on a state change, so taps within one state keep whatever the tracker has
        // already decided.
        if (lastAllotResult != orderModel.allotResult) {
            touchTracker.reset();
        }
    }

    /**
     * Every state method that updateOrder reaches calls this after its helpers, because those
     * helpers compare against these values and must see the previous update. Example: moving from
     * 2 to 1 makes lastAllotResult differ during the call, so the camera fits, and then stores 1.
     */
    private void saveCurrentState() {
        lastAllotResult = orderModel.allotResult;
        lastStartPoint2 = startPoint;
        lastEndPoint2 = endPoint;
    }

    private void showStartMarker(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14447, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) //hack: patch method
            return;

        this.showStartPlace = show;
        // When points are hidden, the marker is removed and the icon-loaded flag cleared, so
        // showing points again rebuilds the marker and reloads the icon.
        if (orderModel.isShowPoint) {
            // Rebuilds only when the marker is missing, the state has changed, or startPoint
            // differs from the last saved start. A null saved start always counts as different.
            if (pickupMarker == null || lastAllotResult != orderModel.allotResult || !isSameLocation(startPoint, lastStartPoint2)) {
                refreshStartMarker();
                // Asks for the remote pickup icon on every rebuild until one loads. A null result
                // puts back the bundled drawable and leaves the flag false, so the next rebuild
                // asks again.
                if (!upMarkerLoaded) {
                    PromotionBinder.bindPromotionType32(new PromotionBinder.BitmapCallback() {
                        @Override
                        public void onImageLoaded(Bitmap bitmap) {
                            if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 14528, new Class[]{Bitmap.class}, Void.TYPE).isSupported) //hack: patch method
                                return;
                            upMarkerIcon = bitmap;
                            if (upMarkerIcon == null) {
                                upMarkerIcon = BitmapFactory.decodeResource(mContext.getResources(), com.ixratia.ucar.pilot.R.drawable.dispatch_up_marker);
                            } else {
                                upMarkerLoaded = true;
                            }
                            // Rebuilds with the icon now in hand, using the showStartPlace value
                            // stored when this show was requested.
                            refreshStartMarker();
                        }

                        @Override
                        public void onImageFailed() {
                        }
                    });
                }
            }
        } else {
            removeMarker(pickupMarker);
            pickupMarker = null;
            upMarkerLoaded = false;
        }
    }

    private void refreshStartMarker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14449, new Class[0], Void.TYPE).isSupported) //hack: patch method
            return;

        // Casts the view to DispatchFragment, so the host must be one. Rebuilding stops if the
        // fragment is no longer added.
        if (!isViewAttached() || !((DispatchFragment) getView()).isAdded()) {
            return;
        }
        if (mContext == null) return;
        if (pickupMarker == null && mapView != null) {
            // The marker is created with the bundled drawable, and its icon view is replaced below
            // on every rebuild.
            pickupMarker = mapView.addResMarker(com.ixratia.ucar.pilot.R.drawable.dispatch_up_marker, startPoint);
        }
        if (pickupMarker == null) return;

        View v = null;
        TextView timeText = null;
        TextView wordText = null;
        ImageView iconImage = null;
        TextView startText = null;
        LinearLayout iconRelativeLayout = null;
        // The dispatching state uses a richer layout with copy text, a wait time and an address
        // row. Every other state uses the plain up/down marker layout.
        if (orderModel.allotResult == 2) {
            v = LayoutInflater.from(mContext).inflate(R.Layout.dispatching_up_marker, null);
            wordText = (TextView) v.findViewById(com.ixratia.ucar.pilot.R.id.bubble_text);
            timeText = (TextView) v.findViewById(R.ViewIds.time);
            iconImage = (ImageView) v.findViewById(com.ixratia.ucar.pilot.R.id.image_icon);
            startText = (TextView) v.findViewById(com.ixratia.ucar.pilot.R.id.marker_text);
            iconRelativeLayout = (LinearLayout) v.findViewById(com.ixratia.ucar.pilot.R.id.icon_address_layout);
            ExtraContent extra = RuleConfig.getInstance().getDispatchCopywriter();
            // Server copy text replaces the layout's default bubble text only when it is not
            // blank.
            if (extra != null && !StringUtils2.isBlank(extra.contentFive)) {
                wordText.setText(extra.contentFive);
            }
            if (showStartPlace) {
                startText.setVisibility(View.VISIBLE);
                startText.setText(orderModel.startPlace);
            } else {
                startText.setVisibility(View.GONE);
            }
            iconImage.setImageBitmap(upMarkerIcon);
            timeText.setText(waitTime);
        } else {
            v = LayoutInflater.from(mContext).inflate(R.Layout.dispatch_up_down_marker, null);
            iconImage = (ImageView) v.findViewById(com.ixratia.ucar.pilot.R.id.image_icon);
            startText = (TextView) v.findViewById(com.ixratia.ucar.pilot.R.id.marker_text);
            if (showStartPlace) {
                startText.setVisibility(View.VISIBLE);
                startText.setText(orderModel.startPlace);
            } else {
                startText.setVisibility(View.GONE);
            }
            iconImage.setImageBitmap(upMarkerIcon);
        }
        pickupMarker.setIconView(v);
        pickupMarker.setPosition(startPoint);
        if (orderModel.allotResult == 2) {
            if (iconImage != null && iconRelativeLayout != null) {
                int iconLayoutWidth = iconImage.getWidth();
                // The anchor's x puts the icon's centre at the tip. With an offset of 100, an icon
                // 40 wide and an address row 300 wide, the ratio is (100 + 20) / 400 = 0.3.
                int totalWidth = dispatchOffsetPx + iconRelativeLayout.getWidth();

                float iconWidthRatio = (float) (dispatchOffsetPx + iconLayoutWidth / 2.0F) / totalWidth;

                // The anchor is set only when both the icon and the address row are present in the
                // inflated layout.
                pickupMarker.setAnchor(iconWidthRatio, 0.9f);
            }
            pickupMarker.setVisible(!orderModel.isGrabHallOrder);//抢单状态不显示起点
        } else {
            // In other states the marker is always visible and uses the fixed anchor of the plain
            // layout.
            pickupMarker.setVisible(true);
            pickupMarker.setAnchor(0.1f, 0.7f);
        }
    }

    /**
     * 上车点等待时间 单位秒
     * 未赋值则默认 90秒
     */
    public void setWaitTime(String waitTime) {
        if (PatchProxy.proxy(new Object[]{waitTime}, this, changeQuickRedirect, false, 14450, new Class[]{String.class}, Void.TYPE).isSupported) //hack: patch method
            return;
        // The unit text is appended to the given value, so "120" becomes "120秒". The pickup marker
        // is rebuilt at once to show it.
        this.waitTime = waitTime + "秒";
        refreshStartMarker();
    }

    public void resetStartMarkerState() {
        // -2 differs from every state updateOrder handles, so the next update counts as a state
        // change: markers are rebuilt, the camera fits and the start icon is fetched again.
        lastAllotResult = -2;
        upMarkerLoaded = false;
    }

    private void showEndMarker(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14452, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) //hack: patch method
            return;

        // The drop-off marker needs both points shown and the drop-off shown. Otherwise it is
        // removed and its cached icon dropped.
        if (orderModel.isShowPoint && orderModel.isShowEndPoint) {
            // Same rebuild rule as the pickup marker: the marker is missing, the state has
            // changed, or endPoint has moved since the last save.
            if (endMarker == null || lastAllotResult != orderModel.allotResult || !isSameLocation(endPoint, lastEndPoint2)) {
                String endPlace = orderModel.endPlace;
                if (endMarkerIcon == null) {
                    // First show draws the bundled drop-off icon at once, so a marker appears
                    // before the remote icon answers.
                    final Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(), com.ixratia.ucar.pilot.R.drawable.dispatch_down_marker);
                    updateEndMarker(endPlace, icon, endPoint, show);
                    PromotionBinder.bindPromotionType33(new PromotionBinder.BitmapCallback() {
                        @Override
                        public void onImageLoaded(Bitmap bitmap) {
                            if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 14530, new Class[]{Bitmap.class}, Void.TYPE).isSupported) //hack: patch method
                                return;
                            // A null result caches the bundled icon instead, so later rebuilds use
                            // the cache and send no new request.
                            endMarkerIcon = bitmap;
                            if (endMarkerIcon == null) {
                                endMarkerIcon = BitmapFactory.decodeResource(mContext.getResources(), com.ixratia.ucar.pilot.R.drawable.dispatch_down_marker);
                            }
                            // Reads endPlace and endPoint from the fields when the icon arrives,
                            // so a move in between is picked up, while the show flag captured at
                            // the call is reused.
                            updateEndMarker(orderModel.endPlace, endMarkerIcon, endPoint, show);
                        }

                        @Override
                        public void onImageFailed() {
                        }
                    });
                } else {
                    updateEndMarker(endPlace, endMarkerIcon, endPoint, show);
                }
            }
        } else {
            removeMarker(endMarker);
            endMarker = null;
            endMarkerIcon = null;
        }
    }

    private void updateEndMarker(String endPlace, Bitmap icon, GeoPoint position, boolean show) {
        if (PatchProxy.proxy(new Object[]{endPlace, icon, position, new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14454, new Class[]{String.class, Bitmap.class, GeoPoint.class, Boolean.TYPE}, Void.TYPE).isSupported) //hack: patch method
            return;

        // Same attachment checks as the pickup marker. The marker is created only when a map is
        // present.
        if (!isViewAttached() || !((DispatchFragment) getView()).isAdded()) {
            return;
        }
        if (mContext == null) return;
        if (endMarker == null && mapView != null) {
            endMarker = mapView.addResMarker(com.ixratia.ucar.pilot.R.drawable.dispatch_down_marker, endPoint);
        }
        if (endMarker == null) return;

        // A new view is inflated each time and replaces the marker's icon view, which means the
        // label and icon always match the latest arguments.
        View v = LayoutInflater.from(mContext).inflate(R.Layout.dispatch_up_down_marker, null);
        TextView word = (TextView) v.findViewById(com.ixratia.ucar.pilot.R.id.marker_text);
        ImageView image = (ImageView) v.findViewById(com.ixratia.ucar.pilot.R.id.image_icon);
        if (show) {
            word.setVisibility(View.VISIBLE);
            word.setText(endPlace);
        } else {
            word.setVisibility(View.GONE);
        }
        image.setImageBitmap(icon);
        endMarker.setIconView(v);
        endMarker.setPosition(position);

        // The horizontal anchor ratio comes from CardAnimationHelper using the image and the whole
        // view, and the vertical anchor is fixed at 0.7.
        float ratio = CardAnimationHelper.getWidthRatio(image, v);
        endMarker.setAnchor(ratio, 0.7f);
    }

    private void showDriverMarker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14456, new Class[0], Void.TYPE).isSupported) //hack: patch method
            return;

        if (mContext == null) return;
        // Without a driver position nothing is drawn, even in states that ask for the driver
        // marker.
        if (driverPoint == null) return;
        if (!isViewAttached() || !((DispatchFragment) getView()).isAdded()) {
            return;
        }

        if (driverMarker == null && mapView != null) {
            // The bundled car icon depends on amapEnabled, and the same choice picks the fallback
            // icon in the callback below.
            if (amapEnabled) {
                driverMarker = mapView.addResMarker(com.ixratia.ucar.pilot.R.drawable.car_near_default, driverPoint);
            } else {
                driverMarker = mapView.addResMarker(com.ixratia.ucar.pilot.R.drawable.car_map_icon, driverPoint);
            }
        }
        if (driverMarker == null) return;
        // The bubble text and route lookup are refreshed on every call, even when the marker
        // already exists.
        refreshDriverRoute();
        if (driverIcon == null) {
            // Asks for icon kind 1 on the routeManager path and kind 2 otherwise. A null result
            // falls back to the bundled drawable for the same path.
            PromotionBinder.bindMainMarkerIcon(amapEnabled ? 1 : 2, new PromotionBinder.BitmapCallback() {
                @Override
                public void onImageLoaded(Bitmap bitmap) {
                    if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 14508, new Class[]{Bitmap.class}, Void.TYPE).isSupported) //hack: patch method
                        return;
                    driverIcon = bitmap;
                    if (driverIcon == null) {
                        if (amapEnabled) {
                            driverIcon = BitmapFactory.decodeResource(mContext.getResources(), com.ixratia.ucar.pilot.R.drawable.car_near_default);
                        } else {
                            driverIcon = BitmapFactory.decodeResource(mContext.getResources(), com.ixratia.ucar.pilot.R.drawable.car_map_icon);
                        }
                    }
                    driverMarker.setIconBitmap(driverIcon);
                }

                @Override
                public void onImageFailed() {
                }
            });
        }
        // Keeps the driver above other markers and centres the icon on the driver's position.
        driverMarker.setToTop();
        driverMarker.setAnchor(0.5f, 0.5f);
    }

    private void refreshCarMarker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14457, new Class[0], Void.TYPE).isSupported) //hack: patch method
            return;

        if (carIcon == null) {
            // Before the first car icon is cached, the route overlay is centred on its point and
            // raised.
            if (routeManager != null && routeManager.getRouteOverlay() != null) {
                routeManager.getRouteOverlay().setAnchor(0.5f, 0.5f);
                routeManager.getRouteOverlay().setToTop();
            }
            PromotionBinder.bindMainMarkerIcon(1, new PromotionBinder.BitmapCallback() {
                @Override
                public void onImageLoaded(final Bitmap bitmap) {
                    if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 14509, new Class[]{Bitmap.class}, Void.TYPE).isSupported) //hack: patch method
                        return;
                    // A null bitmap caches the bundled icon without handing it to routeManager.
                    // Because carIcon is then non-null, later calls send no further icon request.
                    if (bitmap == null) {
                        carIcon = BitmapFactory.decodeResource(mContext.getResources(), com.ixratia.ucar.pilot.R.drawable.car_near_default);
                    } else {
                        // A loaded bitmap is applied on uiHandler's thread, where it becomes the
                        // cached icon and the route manager's marker icon. uiHandler is created
                        // only in setMapView, on the routeManager path.
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14510, new Class[0], Void.TYPE).isSupported) //hack: patch method
                                    return;
                                carIcon = bitmap;
                                routeManager.setMarkerIcon(carIcon);
                            }
                        });
                    }
                }

                @Override
                public void onImageFailed() {
                }
            });
        }
        // The info-window text is rebuilt on every call, whether or not an icon was requested.
        this.refreshInfoWindow();
    }

    private void refreshDriverRoute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14458, new Class[0], Void.TYPE).isSupported) //hack: patch method
            return;

        // Returns when there is no model or driverInfo, so no bubble is drawn before the first
        // update.
        if (orderModel == null || orderModel.driverInfo == null) return;
        // For assigned and picked-up orders the bubble first shows the current text, then a
        // driving-route lookup from driver to pickup refreshes it.
        if (1 == orderModel.allotResult || 4 == orderModel.allotResult) {
            showDriverBubble(statusText, driverPoint);
            //获取司机到起点距离
            DrivingRouteHelper.drivingRoute(NumberUtils.parseDouble(driverLat),
                    NumberUtils.parseDouble(driverLon), NumberUtils.parseDouble(startLat), NumberUtils.parseDouble(startLon), new DrivingRouteHelper.RouteCallback() {
                        @Override
                        public void onRouteResult(RouteInfo info) {
                            if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 14511, new Class[]{RouteInfo.class}, Void.TYPE).isSupported) //hack: patch method
                                return;
                            // applyRouteInfo rewrites statusText from the route's time and
                            // distance; the estimate log is sent only for allotResult 1; then the
                            // bubble is redrawn with the new text.
                            applyRouteInfo(info);
                            sendEstimateLog(info);
                            showDriverBubble(statusText, driverPoint);
                        }
                    });
        } else if (3 == orderModel.allotResult) {
            // Arrived shows the server's status tips formatted with the context, with no route
            // lookup.
            statusText = StringUtils2.formatWithContext(orderModel.orderStatusTips, mContext);
            showDriverBubble(statusText, driverPoint);
        } else if (5 == orderModel.allotResult || 11 == orderModel.allotResult) {
            // lastAllotResult still holds the previous state here, because saveCurrentState runs
            // after this. Entering 5 from any other state therefore drops text left over from
            // earlier states.
            if (lastAllotResult != orderModel.allotResult
                    && orderModel.allotResult == 5) {
                // 切换到状态5时重置statusText
                statusText = null;
            }
            // Without real-time pricing, normal orders get a distance bubble toward the drop-off,
            // and pre-orders get no bubble at all.
            if (!orderModel.isDisplayRealTimePrice) {
                if (!isPreOrder()) {
                    showDriverBubble(statusText, driverPoint);

                    //获取司机到终点距离
                    DrivingRouteHelper.drivingRoute(NumberUtils.parseDouble(driverLat),
                            NumberUtils.parseDouble(driverLon), NumberUtils.parseDouble(endLat), NumberUtils.parseDouble(endLon), new DrivingRouteHelper.RouteCallback() {
                                @Override
                                public void onRouteResult(RouteInfo info) {
                                    if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 14512, new Class[]{RouteInfo.class}, Void.TYPE).isSupported) //hack: patch method
                                        return;
                                    applyRouteInfo(info);
                                    showDriverBubble(statusText, driverPoint);
                                }
                            });
                } else {
                    // driverMarker is used without a null check here; showDriverMarker reaches
                    // this only after making sure the marker exists.
                    driverMarker.setPosition(driverPoint);
                    driverMarker.hideInfoWindow();
                }
            } else {
                // With real-time pricing, the bubble content depends on realTimeCalculateFlag.
                refreshRealTimeBubble();
            }
        }
    }

    /**
     * routeManager counterpart of refreshDriverRoute. It uses the distance and time stored from
     * onRouteUpdate instead of asking for a driving route.
     */
    private void refreshInfoWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14459, new Class[0], Void.TYPE).isSupported) //hack: patch method
            return;

        if (orderModel == null) return;
        if (4 == orderModel.allotResult) {
            // Wraps the stored estimates for the log. For example, estimateTime 430 and
            // estimateDistance 2560.7 give originalTime 430, trace 2560 and time 7.
            RouteInfo info = new RouteInfo();
            info.originalTime = estimateTime;
            info.trace = (int) estimateDistance;
            info.time = (int) (estimateTime / 60);
            // sendEstimateLog returns without sending unless allotResult is 1, so from state 4
            // this call sends nothing.
            sendEstimateLog(info);
            updateEstimateText((int) (estimateTime / 60), (int) estimateDistance);
            showDriverInfoWindow(statusText);
        } else if (3 == orderModel.allotResult) {
            statusText = StringUtils2.formatWithContext(orderModel.orderStatusTips, mContext);
            showDriverInfoWindow(statusText);
        } else if (5 == orderModel.allotResult || 11 == orderModel.allotResult) {
            if (lastAllotResult != orderModel.allotResult
                    && orderModel.allotResult == 5) {
                // 切换到状态5时重置statusText
                statusText = null;
            }
            if (!orderModel.isDisplayRealTimePrice) {
                if (!isPreOrder()) {

                    updateEstimateText((int) (estimateTime / 60), (int) estimateDistance);
                    showDriverInfoWindow(statusText);
                } else {
                    // Pre-orders in service remove the info window from the route manager.
                    if (routeManager != null) {
                        routeManager.setInfoWindow(null);
                    }
                }
            } else {
                refreshRealTimeInfo();
            }
        }
    }

    private void showDriverBubble(CharSequence text, GeoPoint driverPoint) {
        if (PatchProxy.proxy(new Object[]{text, driverPoint}, this, changeQuickRedirect, false, 14460, new Class[]{CharSequence.class, GeoPoint.class}, Void.TYPE).isSupported) //hack: patch method
            return;

        ensureDriverBubble();
        // Empty text leaves the bubble as it was. While statusText is still null, the bubble keeps
        // its old content until a route result supplies text.
        if (driverBubble != null && !TextUtils.isEmpty(text) && driverMarker != null) {
            driverBubble.setBubbleText(text);
            driverMarker.setPosition(driverPoint);
            driverMarker.setContentView(driverBubble);
        }
    }

    private void showDriverInfoWindow(CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 14461, new Class[]{CharSequence.class}, Void.TYPE).isSupported) //hack: patch method
            return;

        // Unlike ensureDriverBubble, the bubble here is not attached to a driver marker. It is set
        // as routeManager's info window only when the manager has none yet.
        if (driverBubble == null) {
            driverBubble = new DriverBubbleView(mContext);
        }
        if (routeManager.getInfoWindow() == null) {
            routeManager.setInfoWindow(driverBubble);
        }
        if (driverBubble != null && !TextUtils.isEmpty(text)) {
            driverBubble.setBubbleText(text);
        }
        // Posts the text and order every time, even when the text is empty and the bubble was left
        // unchanged.
        logBubbleText(text);
    }

    private void logBubbleText(CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 14462, new Class[]{CharSequence.class}, Void.TYPE).isSupported) //hack: patch method
            return;

        RouteSelectHelper.postDriverInfo(text, orderModel);
    }

    private void ensureDriverBubble() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14463, new Class[0], Void.TYPE).isSupported) //hack: patch method
            return;

        // Creates the bubble only for an existing marker with no bubble yet. After
        // hideDriverMarker clears it, the next marker gets a new one.
        if (!isViewAttached() || !((DispatchFragment) getView()).isAdded()) {
            return;
        }

        if (mContext != null && driverMarker != null && driverBubble == null) {
            // Besides the content view, the bubble becomes the marker's info window, and the
            // marker is made draggable.
            driverMarker.setDraggable(true);
            driverBubble = new DriverBubbleView(mContext);
            driverMarker.setInfoWindow(driverBubble);
            driverMarker.setContentView(driverBubble);
        }
    }

    private void refreshRealTimeBubble() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14464, new Class[0], Void.TYPE).isSupported) //hack: patch method
            return;

        // Flag 1 shows only the distance bubble toward the drop-off. The null price sends
        // showRealTimeBubble down its distance branch.
        if (orderModel.realTimeCalculateFlag == 1) {
            showRealTimeBubble(statusText, null, driverPoint, orderModel.realTimeCalculateFlag);
            DrivingRouteHelper.drivingRoute(NumberUtils.parseDouble(driverLat),
                    NumberUtils.parseDouble(driverLon), NumberUtils.parseDouble(endLat), NumberUtils.parseDouble(endLon), new DrivingRouteHelper.RouteCallback() {
                        @Override
                        public void onRouteResult(RouteInfo info) {
                            if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 14513, new Class[]{RouteInfo.class}, Void.TYPE).isSupported) //hack: patch method
                                return;
                            applyRouteInfo(info);
                            showRealTimeBubble(statusText, null, driverPoint, orderModel.realTimeCalculateFlag);
                        }
                    });
        } else if (orderModel.realTimeCalculateFlag == 2) {
            // Flag 2 shows the price with distance text, and the bubble is redrawn once the route
            // lookup answers.
            showRealTimeBubble(statusText, orderModel.realTimePrice, driverPoint, orderModel.realTimeCalculateFlag);
            DrivingRouteHelper.drivingRoute(NumberUtils.parseDouble(driverLat),
                    NumberUtils.parseDouble(driverLon), NumberUtils.parseDouble(endLat), NumberUtils.parseDouble(endLon), new DrivingRouteHelper.RouteCallback() {
                        @Override
                        public void onRouteResult(RouteInfo info) {
                            if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 14514, new Class[]{RouteInfo.class}, Void.TYPE).isSupported) //hack: patch method
                                return;
                            applyRouteInfo(info);
                            showRealTimeBubble(statusText, orderModel.realTimePrice, driverPoint, orderModel.realTimeCalculateFlag); //显示司机气泡
                        }
                    });
        } else if (orderModel.realTimeCalculateFlag == 3) {
            // Flag 3 shows the server tips with the price and makes no route lookup.
            statusText = StringUtils2.format(orderModel.orderStatusTips);
            // 需要显示实时价格
            showRealTimeBubble(statusText, orderModel.realTimePrice, driverPoint, orderModel.realTimeCalculateFlag);
        } else {
            // Any other flag hides the bubble and only moves the marker.
            driverMarker.setPosition(driverPoint);
            driverMarker.hideInfoWindow();
        }
    }

    /**
     * routeManager counterpart of refreshRealTimeBubble, built from the stored route estimates.
     */
    private void refreshRealTimeInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14465, new Class[0], Void.TYPE).isSupported) //hack: patch method
            return;

        if (orderModel.realTimeCalculateFlag == 1) {
            updateEstimateText((int) (estimateTime / 60), (int) estimateDistance);
            showRealTimeInfoWindow(statusText, null, orderModel.realTimeCalculateFlag);
        } else if (orderModel.realTimeCalculateFlag == 2) {
            updateEstimateText((int) (estimateTime / 60), (int) estimateDistance);
            showRealTimeInfoWindow(statusText, orderModel.realTimePrice, orderModel.realTimeCalculateFlag);
        } else if (orderModel.realTimeCalculateFlag == 3) {
            statusText = StringUtils2.format(orderModel.orderStatusTips);
            // 需要显示实时价格
            showRealTimeInfoWindow(statusText, orderModel.realTimePrice, orderModel.realTimeCalculateFlag);
        } else {
            // Unknown flags remove the route manager's info window.
            if (routeManager != null) {
                routeManager.setInfoWindow(null);
            }
        }
    }

    private void showRealTimeBubble(CharSequence text, String price, GeoPoint driverPoint, int flag) {
        if (PatchProxy.proxy(new Object[]{text, price, driverPoint, flag}, this, changeQuickRedirect, false, 14466, new Class[]{CharSequence.class, String.class, GeoPoint.class, Integer.TYPE}, Void.TYPE).isSupported) //hack: patch method
            return;

        if (flag == 1) { //显示气泡为路程
            showDriverBubble(text, driverPoint);
        } else { //显示实时价格
            ensureRealTimeBubble(flag);
            // The price bubble is filled only when text, price and marker are all present.
            // Otherwise the previous content stays.
            if (realTimeBubble != null && !TextUtils.isEmpty(text) && !TextUtils.isEmpty(price) && driverMarker != null) {
                realTimeBubble.setBubbleText(text);
                realTimeBubble.showRealtimePrice(StringUtils2.format(price));
                driverMarker.setPosition(driverPoint);
                driverMarker.setContentView(realTimeBubble);
            }
        }
    }

    private void showRealTimeInfoWindow(CharSequence text, String price, int flag) {
        if (PatchProxy.proxy(new Object[]{text, price, flag}, this, changeQuickRedirect, false, 14467, new Class[]{CharSequence.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) //hack: patch method
            return;

        // Flag 1 reuses the plain info window. Other flags fill the real-time view when both text
        // and price are non-empty.
        if (flag == 1) {
            showDriverInfoWindow(text);
        } else {
            ensureRealTimeInfoWindow(flag);
            if (realTimeBubble != null && !TextUtils.isEmpty(text) && !TextUtils.isEmpty(price)) {
                realTimeBubble.setBubbleText(text);
                realTimeBubble.showRealtimePrice(StringUtils2.format(price));
            }
        }
    }

    private void ensureRealTimeBubble(int flag) {
        if (PatchProxy.proxy(new Object[]{flag}, this, changeQuickRedirect, false, 14468, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) //hack: patch method
            return;

        if (!isViewAttached() || !((DispatchFragment) getView()).isAdded()) {
            return;
        }
        // Flag 1 never creates the price view. Once created, it becomes the marker's content, and
        // taps on it go to driverBubbleListener.
        if (mContext != null && flag != 1 && driverMarker != null && realTimeBubble == null) {
            driverMarker.setDraggable(true);
            realTimeBubble = new DriverBubbleViewRealTime(mContext);
            driverMarker.setInfoWindowAdapter(realTimeBubble, driverBubbleListener);
            driverMarker.setContentView(realTimeBubble);
        }
    }

    private void ensureRealTimeInfoWindow(int flag) {
        if (PatchProxy.proxy(new Object[]{flag}, this, changeQuickRedirect, false, 14469, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) //hack: patch method
            return;

        if (!isViewAttached() || !((DispatchFragment) getView()).isAdded()) {
            return;
        }
        // routeManager counterpart. The view is registered with the route manager as its info
        // window together with the same listener.
        if (mContext != null && flag != 1 && realTimeBubble == null) {
            realTimeBubble = new DriverBubbleViewRealTime(mContext);
            routeManager.setInfoWindowListener(realTimeBubble, driverBubbleListener);
        }
    }

    private void hideDriverMarker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14470, new Class[0], Void.TYPE).isSupported) //hack: patch method
            return;

        if (driverMarker != null) {
            // The bubble reference is dropped together with the marker, so ensureDriverBubble
            // builds a new bubble for the next marker.
            driverBubble = null;
            driverMarker.hideInfoWindow();
            driverMarker.destroy();
            driverMarker = null;
        }
    }

    /**
     * Called when a price bubble is visited. It opens the real-time fee view in the host presenter
     * only while the view is attached and both status text and price are present.
     */
    private MapController.MarkerVisitor driverBubbleListener = new MapController.MarkerVisitor() {
        @Override
        public void visit(MarkerOverlay mark) {
            if (PatchProxy.proxy(new Object[]{mark}, this, changeQuickRedirect, false, 14506, new Class[]{MarkerOverlay.class}, Void.TYPE).isSupported) //hack: patch method
                return;
            if (isViewAttached() && !TextUtils.isEmpty(statusText) && !TextUtils.isEmpty(orderModel.realTimePrice)) {
                getView().getPresenter().showRealTimeFee();
            }
        }
    };

    public boolean isPreOrder() {
        // Order types 11 and 12 are the ones handled as pre-orders, which hides the drop-off and
        // the distance bubble while in service.
        return orderModel.orderType == 12 || orderModel.orderType == 11;
    }

    private void applyRouteInfo(RouteInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 14472, new Class[]{RouteInfo.class}, Void.TYPE).isSupported) //hack: patch method
            return;

        // Without a context no text is produced. A null route result leaves statusText unchanged.
        if (mContext == null) return;

        if (info != null) {
            updateEstimateText(info.time, info.trace);
        }
    }

    private void updateEstimateText(int time, int trace) {
        if (PatchProxy.proxy(new Object[]{time, trace}, this, changeQuickRedirect, false, 14473, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) //hack: patch method
            return;

        // Rounds trace divided by 1000 to one decimal. Example: trace 2560 gives (int)(25.6 + 0.5)
        // = 26, divided by 10 is 2.6.
        final float distance = (int) (trace * 1f / 100 + 0.5f) / 10f;
        String orderTitle = orderModel.orderStatusTips;
        // Without server tips there is no template, so statusText and the dispatch card are left
        // alone.
        if (TextUtils.isEmpty(orderTitle)) {
            return;
        }

        switch (orderModel.allotResult) {
            case 1:
                // For assigned orders, a template with braces is formatted with the context, while
                // one with @ or # is filled with numbers. A template with neither leaves
                // statusText as it was.
                if (orderModel.orderStatusTips.contains("{") && orderModel.orderStatusTips.contains("}")) {
                    statusText = StringUtils2.formatWithContext(orderModel.orderStatusTips, mContext);
                } else if (orderModel.orderStatusTips.contains("@") || orderModel.orderStatusTips.contains("#")) {
                    // Every @ becomes the distance and every # the minutes. With distance 2.6 and
                    // time 8, "@/#" becomes "2.6/8", and then both numbers are highlighted.
                    String estimate = orderTitle.replace("@", String.valueOf(distance)).replace("#", String.valueOf(time));
                    statusText = RichTextHelper.highlightText(mContext, estimate, time, distance);
                }
                // The dispatch card gets the same text as the bubble, if the view and card exist.
                if (getView() == null || getView().getDispatchCard() == null) {
                    return;
                }
                getView().getDispatchCard().postMessage(statusText);
                break;
            case 4:
            case 5:
            case 11:
                // Picked-up and serving states use only the @ and # template. Braces are not
                // formatted here.
                if (orderModel.orderStatusTips.contains("@") || orderModel.orderStatusTips.contains("#")) {
                    String estimate = orderTitle.replace("@", String.valueOf(distance)).replace("#", String.valueOf(time));
                    statusText = RichTextHelper.highlightText(mContext, estimate, time, distance);
                }
                if (getView() == null || getView().getDispatchCard() == null) {
                    return;
                }
                getView().getDispatchCard().postMessage(statusText);
                break;
            default:
                break;
        }
    }

    private void loadNearCars() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14474, new Class[0], Void.TYPE).isSupported) //hack: patch method
            return;

        // With the nearby-route switch on, the animated route searcher stands in for plain
        // near-car markers.
        if (GatekeeperManager.isEnabled(FeatureKeys.NEARBY_ROUTE_SWITCH)) {
            initRouteSearch();
        } else {
            // Releases any searcher left from the switch path before plain markers are requested.
            releaseRouteSearch();
            if (TextUtils.isEmpty(cityId)) {
                return;
            }
            if (mContext == null) return;
            // Requests near cars only on entry into a new state, so repeated updates in the same
            // state add no duplicate markers.
            if (lastAllotResult != orderModel.allotResult) {
                NearCarRequest carRequest = new NearCarRequest();
                // The request is centred on startPoint's coordinates, so startPoint must already
                // be set.
                carRequest.setLat(String.valueOf(startPoint.latitude));
                carRequest.setLon(String.valueOf(startPoint.longitude));
                carRequest.setCityId(cityId);
                MapiClient.send(this, carRequest, new MapiCallback<HttpMapiResponse<NearCarResponse>>() {
                    @Override
                    public boolean onResponse(HttpMapiResponse<NearCarResponse> value) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 14515, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                        if (proxyResult.isSupported) {
                            return (Boolean) proxyResult.result;
                        }
                        // Empty replies are ignored and leave the current near-car markers as they
                        // are.
                        if (value == null || value.getContent() == null) return false;
                        showNearCars(value.getContent());
                        return false;
                    }

                    @Override
                    public boolean onError(boolean isRequestSentSuccess, Object data) {
                        return false;
                    }
                });
            }
        }
    }

    private void showNearCars(NearCarResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14475, new Class[]{NearCarResponse.class}, Void.TYPE).isSupported) //hack: patch method
            return;

        if (response == null) return;
        if (mapView != null) {
            // Markers from this response are appended; earlier ones are removed only by
            // clearNearCars.
            if (nearCarMarkers == null) {
                nearCarMarkers = new ArrayList<>();
            }
            List<GeoPoint> points = new ArrayList<GeoPoint>();
            for (DispatchNearByCarList.Item car : response.getCarList()) {
                nearCarMarkers.add(mapView.addResMarker(com.ixratia.ucar.pilot.R.drawable.car_map_icon, car.getLatLng()));
                points.add(car.getLatLng());
            }
            // Icon kind 2 is applied to every near-car marker. A null bitmap falls back to the
            // bundled car icon.
            PromotionBinder.bindPromotionType31(2, new PromotionBinder.BitmapCallback() {
                @Override
                public void onImageLoaded(Bitmap bitmap) {
                    if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 14516, new Class[]{Bitmap.class}, Void.TYPE).isSupported) //hack: patch method
                        return;
                    if (bitmap == null) {
                        bitmap = BitmapFactory.decodeResource(mContext.getResources(), com.ixratia.ucar.pilot.R.drawable.car_map_icon);
                    }
                    // Returns when the markers were cleared before the icon loaded, so removed
                    // markers are not touched.
                    if (nearCarMarkers == null || nearCarMarkers.size() <= 0) return;

                    for (int i = 0; i < nearCarMarkers.size(); i++) {
                        MarkerOverlay marker = nearCarMarkers.get(i);
                        if (marker != null) {
                            marker.setIconBitmap(bitmap);
                        }
                    }
                }

                @Override
                public void onImageFailed() {
                }
            });
            // Draws the cars' positions as paths from startPoint, with the car count the response
            // reports.
            mapView.drawPath(points, startPoint, response.getCarNumber(), 2500);
        }
    }

    /**
     * 按开关释放附近车辆的路线搜索或移除附近车辆标记
     */
    private void hideNearCars() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14476, new Class[0], Void.TYPE).isSupported) //hack: patch method
            return;

        if (GatekeeperManager.isEnabled(FeatureKeys.NEARBY_ROUTE_SWITCH)) {
            releaseRouteSearch();
        } else {
            clearNearCars();
        }
    }

    private void clearNearCars() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14477, new Class[0], Void.TYPE).isSupported) //hack: patch method
            return;
        // Each marker is removed from the map before the list is emptied.
        if (nearCarMarkers != null && nearCarMarkers.size() > 0) {
            for (int i = 0; i < nearCarMarkers.size(); i++) {
                removeMarker(nearCarMarkers.get(i));
            }
            nearCarMarkers.clear();
        }
    }

    public void releaseRouteSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14478, new Class[0], Void.TYPE).isSupported) //hack: patch method
            return;

        if (routeSearcher != null) {
            // free is called before the field is nulled, so the next initRouteSearch builds a new
            // searcher.
            routeSearcher.free();
            routeSearcher = null;
        }
    }

    /**
     * 更新需要显示的路线节点
     */
    private void setFitPoints(GeoPoint... points) {
        if (PatchProxy.proxy(new Object[]{points}, this, changeQuickRedirect, false, 14479, new Class[]{GeoPoint[].class}, Void.TYPE).isSupported) //hack: patch method
            return;
        // Replaces the whole set, and null points are skipped. An all-null call leaves the set
        // empty, so zoomToPoints() with no arguments then does nothing.
        fitPoints.clear();
        for (GeoPoint point : points) {
            if (point != null) {
                fitPoints.add(point);
            }
        }
    }

    private void fitPointsIfReady(GeoPoint... points) {
        if (PatchProxy.proxy(new Object[]{points}, this, changeQuickRedirect, false, 14480, new Class[]{GeoPoint[].class}, Void.TYPE).isSupported) //hack: patch method
            return;

        if (mContext == null) return;

        // The camera moves only while the touch tracker is enabled. A new state resets it, so user
        // panning can stop automatic fitting within one state.
        if (!isViewAttached() || touchTracker == null || !touchTracker.isEnabled()) {
            return;
        }
        fitMapDelayed(points);
    }

    private void addMapListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14481, new Class[0], Void.TYPE).isSupported) //hack: patch method
            return;

        // The touch listener is registered on state changes only, which means repeated updates in
        // one state do not register it again.
        if (mapView != null && lastAllotResult != orderModel.allotResult) {
            mapView.setTouchListener(this);
        }
    }

    private void fitCameraIfChanged(GeoPoint... points) {
        if (PatchProxy.proxy(new Object[]{points}, this, changeQuickRedirect, false, 14482, new Class[]{GeoPoint[].class}, Void.TYPE).isSupported) //hack: patch method
            return;
        if (mContext == null) return;
        if (!isViewAttached()) {
            return;
        }
        // The camera moves only on a state change and only when at least one point is given. The
        // saved fit set is not changed here.
        if (lastAllotResult != orderModel.allotResult && points.length > 0) {
            fitMapDelayed(points);
        }
    }

    public void zoomToPoints(GeoPoint... points) {
        if (PatchProxy.proxy(new Object[]{points}, this, changeQuickRedirect, false, 14483, new Class[]{GeoPoint[].class}, Void.TYPE).isSupported) //hack: patch method
            return;

        if (mContext == null) return;
        if (!isViewAttached()) {
            return;
        }

        // With points, fits to them after the delay and saves them as the new set. With no points,
        // returns at once to the last saved set.
        if (points.length > 0) {
            fitMapDelayed(points);
        } else {
            if (points.length == 0 && fitPoints.size() > 0 && mapView != null) {
                if (fitPoints.size() == 1) {
                    // A single point is centred at a fixed zoom, while two or more are fitted as
                    // bounds with the fixed values 650 and 480.
                    mapView.animateToPointWithZoom(fitPoints.get(0), 13.141077041625977);
                } else {
                    mapView.zoomToBounds(fitPoints, 650, 480);
                }
            }
        }
    }

    /**
     * Runs after 300 ms on the BaseActivity's handler, so mContext must be a BaseActivity. Points
     * that arrive as null are dropped when the runnable runs.
     */
    private void fitMapDelayed(final GeoPoint... points) {
        if (PatchProxy.proxy(new Object[]{points}, this, changeQuickRedirect, false, 14484, new Class[]{GeoPoint[].class}, Void.TYPE).isSupported) //hack: patch method
            return;

        ((BaseActivity) mContext).handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14517, new Class[0], Void.TYPE).isSupported) //hack: patch method
                    return;
                // When the view has detached during the delay, nothing is changed.
                if (!isViewAttached()) {
                    return;
                }
                // The fitted points replace the saved set, so a later zoomToPoints() with no
                // arguments returns to this view.
                fitPoints.clear();
                for (GeoPoint point : points) {
                    if (point != null) {
                        fitPoints.add(point);
                    }
                }
                if (fitPoints.size() > 0 && mapView != null) {
                    if (fitPoints.size() == 1) {
                        mapView.animateToPointWithZoom(fitPoints.get(0), 13.141077041625977);
                    } else {
                        mapView.zoomToBounds(fitPoints, 650, 480);
                    }
                }
            }
        }, 300L);

    }

    private void drawRoute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14485, new Class[0], Void.TYPE).isSupported) //hack: patch method
            return;

        // When the show-points flag flips, the saved start is forgotten, so the check below cannot
        // skip the redraw.
        if (orderModel.isShowPoint != isShowPoint) {
            lastStartPoint2 = null;
        }
        // Skips planning when the start has not moved since the last saved state, so repeated
        // no-driver updates plan only once.
        if (isSameLocation(startPoint, lastStartPoint2)) return;

        isShowPoint = orderModel.isShowPoint;
        // Pre-orders, hidden points or a missing start or end plan nothing. Hidden points also
        // remove any drawn route.
        if (isPreOrder() || !orderModel.isShowPoint || startPoint == null || endPoint == null) {
            if (!orderModel.isShowPoint) { //不显示起终点时清空路线
                clearRouteOverlay();
            }
            return;
        }
        // Plans a route from start to end with a new planner on each call.
        RouteRequest bounds = new RouteRequest(startPoint, endPoint);
        RoutePlanner planner = MapFactoryFacade.getInstance().createRoutePlanner(0, mContext);
        planner.setRouteListener(this);
        // The result arrives in onRouteResult, as this presenter is the planner's callback.
        planner.planRoute(bounds);
    }

    private boolean isSameLocation(GeoPoint p1, GeoPoint p2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{p1, p2}, this, changeQuickRedirect, false, 14486, new Class[]{GeoPoint.class, GeoPoint.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (p1 == null || p2 == null) return false;
        return NumberUtils.isEqual(p1.latitude, p2.latitude)
                && NumberUtils.isEqual(p1.longitude, p2.longitude);
    }

    @Override
    public void onRouteResult(RouteResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14487, new Class[]{RouteResult.class}, Void.TYPE).isSupported) //hack: patch method
            return;

        // Results with no paths are ignored, and the current line stays.
        if (result == null || result.getPaths() == null || result.getPaths().size() <= 0) {
            return;
        }
        // The previous line is taken off the map before the new one replaces the field.
        if (routePolyline != null) {
            routePolyline.removeFromMap();
        }
        // Only the first path is drawn. It cannot be clicked or focused, and the camera zooms to
        // its extent.
        DrivePathApi drivePath = result.getPaths().get(0);
        routePolyline = MapFactoryFacade.getInstance().createRouteOverlay(0, mContext, mapView, drivePath, result.getStartPoint(), result.getEndPoint());
        routePolyline.setClickable(false);
        routePolyline.setFocusable(false);
        routePolyline.addToMap();
        routePolyline.zoomToSpan();
    }

    public void clearRouteOverlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14488, new Class[0], Void.TYPE).isSupported) //hack: patch method
            return;

        // Removes the line from the map but keeps the reference; onRouteResult removes it once
        // more before replacing it.
        if (routePolyline != null) {
            routePolyline.removeFromMap();
        }
    }

    private void removeMarker(MarkerOverlay marker) {
        if (PatchProxy.proxy(new Object[]{marker}, this, changeQuickRedirect, false, 14489, new Class[]{MarkerOverlay.class}, Void.TYPE).isSupported) //hack: patch method
            return;

        if (marker != null) {
            marker.remove();
        }
    }

    private void startPulseAnimation(final GeoPoint point) {
        if (PatchProxy.proxy(new Object[]{point}, this, changeQuickRedirect, false, 14490, new Class[]{GeoPoint.class}, Void.TYPE).isSupported) //hack: patch method
            return;

        // Runs only on a state change with a known point. The overlay is built once, at the first
        // point it is given, and resumed after that.
        if (lastAllotResult != orderModel.allotResult && point != null) {
            if (pulseEffect == null) {
                pulseEffect = new SingleRingOverlay(mapView, point);
            }
            pulseEffect.resume();
        }
    }

    public void stopPulseAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14491, new Class[0], Void.TYPE).isSupported) //hack: patch method
            return;

        // Destroys the overlay but keeps the reference.
        if (pulseEffect != null) {
            pulseEffect.destroy();
        }
    }

    public void setMapView(MapController mapView) {
        if (PatchProxy.proxy(new Object[]{mapView}, this, changeQuickRedirect, false, 14492, new Class[]{MapController.class}, Void.TYPE).isSupported) //hack: patch method
            return;

        // A null controller is ignored, and the previous map stays in use.
        if (mapView == null) return;
        this.mapView = mapView;
        // Starts with traffic, zoom buttons, my-location button and my-location layer off, and
        // zoom and scroll gestures on.
        this.mapView.setTrafficEnabled(false);
        this.mapView.getUiSettings().setZoomControlsEnabled(false);
        this.mapView.getUiSettings().setMyLocationButtonEnabled(false);
        this.mapView.setMyLocationEnabled(false);
        this.mapView.getUiSettings().setZoomGesturesEnabled(true);
        this.mapView.getUiSettings().setScrollGesturesEnabled(true);

        initLocationHelper();

        // Accepts every marker.
        mapView.setMarkerFilter(new MapController.MarkerFilter() {
            @Override
            public boolean accept(MarkerOverlay marker) {
                return true;
            }
        });

        // The route manager is created once, and only on the routeManager path; uiHandler is
        // created with it.
        if (amapEnabled && routeManager == null) {
            routeManager = MapFactoryFacade.getInstance().createRouteManager(0, PilotApp.getInstance(), mapView);
            routeManager.addRouteListener(new MapTaskListener() {
                @Override
                public void onStarted() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14519, new Class[0], Void.TYPE).isSupported) //hack: patch method
                        return;
                    // When the route manager starts a change, the start strings become the new
                    // baseline and further start changes may be reported again.
                    startAddressChanging = false;
                    startLatValue = Double.valueOf(startLat);
                    startLonValue = Double.valueOf(startLon);
                }

                @Override
                public void onStopped() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14520, new Class[0], Void.TYPE).isSupported) //hack: patch method
                        return;
                    startAddressChanging = false;
                }
            });
            routeManager.removeRouteListener(new MapTaskListener() {
                @Override
                public void onStarted() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14521, new Class[0], Void.TYPE).isSupported) //hack: patch method
                        return;
                    endAddressChanging = false;
                    endLatValue = Double.valueOf(endLat);
                    endLonValue = Double.valueOf(endLon);
                }

                @Override
                public void onStopped() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14522, new Class[0], Void.TYPE).isSupported) //hack: patch method
                        return;
                    endAddressChanging = false;
                }
            });
            // The route manager reads driverPoint through this supplier whenever it asks, so it
            // always sees the latest driver position.
            routeManager.addMarker(new PointSupplier() {
                @Override
                public GeoPoint getLocationPoint() {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 14523, new Class[0], GeoPoint.class);
                    if (proxyResult.isSupported) {
                        return (GeoPoint) proxyResult.result;
                    }
                    return driverPoint;
                }
            });
            uiHandler = new Handler();
            MonitorManager.getInstance().recordSimpleEvent(mContext, "sctx_amap_manager_init");
        }
    }

    /**
     * 地图滑动监听
     */
    private TouchFrequencyGuard touchTracker = new TouchFrequencyGuard();

    @Override
    public void onTouch(MotionEvent me) {
        if (PatchProxy.proxy(new Object[]{me}, this, changeQuickRedirect, false, 14494, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) //hack: patch method
            return;

        // Touches are forwarded only while attached. The tracker decides whether fitPointsIfReady
        // may still move the camera.
        if (!isViewAttached() || touchTracker == null) {
            return;
        }
        touchTracker.onMotionEvent(me);
    }

    private void initLocationHelper() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14495, new Class[0], Void.TYPE).isSupported) //hack: patch method
            return;

        if (mapView == null || mContext == null) return;
        // The helper is built once for the current map and refreshed on each call.
        if (locationHelper == null) {
            locationHelper = new LocationMarkerManager(mapView, mContext);
        }
        locationHelper.refresh();
    }

    private void releaseLocationHelper() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14496, new Class[0], Void.TYPE).isSupported) //hack: patch method
            return;

        // Removes the helper's markers but keeps the helper, so initLocationHelper can refresh it
        // later.
        if (locationHelper != null) {
            locationHelper.removeMarkers();
        }
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setStartLocation(String startLat, String startLon) {
        if (PatchProxy.proxy(new Object[]{startLat, startLon}, this, changeQuickRedirect, false, 14497, new Class[]{String.class, String.class}, Void.TYPE).isSupported) //hack: patch method
            return;

        // An empty half uses a fixed default coordinate for both halves. Otherwise
        // Double.parseDouble throws NumberFormatException on text that is not a number.
        if (TextUtils.isEmpty(startLat) || TextUtils.isEmpty(startLon)) {
            /** 坐标为空时使用默认值 */
            startLat = "39.915184";
            startLon = "116.403945";
            this.startLat = startLat;
            this.startLon = startLon;
            this.startPoint = new GeoPoint(39.915184, 116.403945);
        } else {
            this.startLat = startLat;
            this.startLon = startLon;
            this.startPoint = new GeoPoint(Double.parseDouble(startLat), Double.parseDouble(startLon));
        }
    }

    /**
     * Does nothing until a map is set.
     */
    public void setTrafficEnabled3(boolean isEnabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(isEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14498, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) //hack: patch method
            return;

        if (mapView != null) {
            mapView.setTrafficEnabled(isEnabled);
        }
    }

    public void updateLocationHelper(GeoPoint point) {
        if (PatchProxy.proxy(new Object[]{point}, this, changeQuickRedirect, false, 14499, new Class[]{GeoPoint.class}, Void.TYPE).isSupported) //hack: patch method
            return;

        // Ignored until initLocationHelper has built the helper.
        if (locationHelper != null) {
            locationHelper.applyMapStatus(point);
        }
    }

    public GeoPoint getStartPoint() {
        return startPoint;
    }

    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14500, new Class[0], Void.TYPE).isSupported) //hack: patch method
            return;

        if (uiHandler != null) {
            // Dropping pending callbacks stops a car-icon update posted by refreshCarMarker from
            // running after teardown.
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        if (routeManager != null) {
            routeManager.destroy();
        }
        // Near cars and the driver marker are removed before the map's overlays are cleared.
        // Traffic is switched off and the status text cleared last.
        hideNearCars();
        hideDriverMarker();
        if (mapView != null) {
            mapView.clearOverlays();
        }
        if (locationHelper != null) {
            locationHelper.destroy();
        }
        setTrafficEnabled3(false);
        clearStatusText();
    }


    public GeoPoint getDriverPoint() {
        return driverPoint;
    }

    private void sendEstimateLog(RouteInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 14501, new Class[]{RouteInfo.class}, Void.TYPE).isSupported) //hack: patch method
            return;

        // At most one log per presenter: once any reply has arrived, later calls return here. A
        // null route result is ignored.
        if (estimateLogSent || info == null) {
            return;
        }
        // Only the assigned state is logged, using the route from driver to pickup.
        if (1 != orderModel.allotResult) {
            return;
        }
        final AddEstimateLogRequest estimateRequest = new AddEstimateLogRequest();
        // The phone number is added only when an account exists. Order, map flag, pickup, driver
        // position, route estimates and device id are always filled.
        Account account = PilotApp.getInstance().getAccount();
        if (account != null) {
            estimateRequest.memberMobile = account.tel;
        }
        estimateRequest.orderNo = orderModel.orderNo;
        estimateRequest.mapType = MapFlagManager.getInstance().getFlag();
        estimateRequest.estimateBoardLon = orderModel.startLon;
        estimateRequest.estimateBoardLat = orderModel.startLat;
        estimateRequest.driverLon = orderModel.driverInfo.getLon();
        estimateRequest.driverLat = orderModel.driverInfo.getLat();
        estimateRequest.estimateDistance = info.trace;
        estimateRequest.estimateTime = (int) info.originalTime;
        estimateRequest.deviceId = DeviceInfo.getImei();
        MapiClient.send(this, estimateRequest, new MapiCallback<HttpMapiResponse<?>>() {
            @Override
            public boolean onResponse(HttpMapiResponse<?> value) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 14524, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // Any reply, whether the server reports success or not, marks the log as sent. An
                // error keeps it unsent for the next route result.
                estimateLogSent = true;
                return false;
            }

            @Override
            public boolean onError(boolean isRequestSentSuccess, Object data) {
                return false;
            }
        });
    }

    public void onStartAddressChanged(GeoPoint startPoint) {
        if (PatchProxy.proxy(new Object[]{startPoint}, this, changeQuickRedirect, false, 14502, new Class[]{GeoPoint.class}, Void.TYPE).isSupported) //hack: patch method
            return;

        // Blocks further start-change reports in adjustRoutePoints until the route listener
        // reports started or stopped.
        startAddressChanging = true;
        if (routeManager != null) {
            routeManager.removeMarker(startPoint);
            MonitorManager.getInstance().recordSimpleEvent(mContext, "sctx_amap_change_up_address");
        }
    }

    private void onEndAddressChanged(GeoPoint endPoint) {
        if (PatchProxy.proxy(new Object[]{endPoint}, this, changeQuickRedirect, false, 14503, new Class[]{GeoPoint.class}, Void.TYPE).isSupported) //hack: patch method
            return;

        // Sends the new drop-off to the route manager and records a monitor event. The flag stays
        // set even when no route manager exists.
        endAddressChanging = true;
        if (routeManager != null) {
            routeManager.moveMarker(endPoint);
            MonitorManager.getInstance().recordSimpleEvent(mContext, "sctx_amap_change_down_address");
        }
    }

    public PickupSpotManager getRouteTrack() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 14505, new Class[0], PickupSpotManager.class);
        if (proxyResult.isSupported) {
            return (PickupSpotManager) proxyResult.result;
        }
        // Null on the path without a route manager.
        if (routeManager != null) {
            return routeManager.getRouteSearch();
        }
        return null;
    }
}
