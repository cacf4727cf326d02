/*
 * Draws the rider's pickup and destination markers, the driver's car with a status bubble, nearby
 * cars and pulse overlays on a dispatch map, driven by the allotResult code of each roll-order
 * response. applyAllotResult stores the response, refreshes the cached start, end, driver and
 * pre-order coordinates, then runs one show routine for that code. Most routines end by saving the
 * code in lastAllotResult, and several steps run only when the new code differs from it: marker
 * rebuilds, camera fits, the nearby-car request and the overlay starts. Route requests finish
 * asynchronously, and their callbacks rewrite the bubble text and redraw the car marker. setMap
 * must supply the map before anything can be drawn, and releaseMap tears the drawing down.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.businesscomponent.biz.mode.RouteInfo;
import com.lorvalix.utcar.tcar.rollorder.fragment.TCarDispatchFragement;
import com.lorvalix.utcar.tcar.rollorder.mapi.nearcar.TCarNearCarRequest;
import com.lorvalix.utcar.tcar.rollorder.mapi.nearcar.TCarNearCarResponse;
import com.lorvalix.utcar.tcar.rollorder.mapi.rollorder.TCarRollOrderResponse;
import com.lorvalix.utcar.tcar.rollorder.model.TCarNearCarListItem;
import com.lorvalix.utcar.tcar.rollorder.widget.PreOrderMarkerView;
import com.lorvalix.utcar.tcar.rollorder.widget.TCarDriverBubbleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘制乘车人、司机位置
 */
public class TCarDispatchMapPresenter<V extends RollOrderDispatchView> extends BasePresenter<V> implements MapController.TouchListener {
    /**
     * Read by PatchProxy.proxy at the top of most methods. When that call reports isSupported, the
     * method returns at once (or returns the patched result) without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //附近车辆的marker
    private ArrayList<MarkerOverlay> nearCarMarkers = new ArrayList<>();
    /**
     * Null until setMap. Most drawing steps check it and do nothing while it is null.
     */
    private MapController map;
    /**
     * Latest response passed to applyAllotResult. Most drawing steps read allotResult, places and
     * tip text from it.
     */
    private TCarRollOrderResponse rollOrderResponse;
    /**
     * Created on first draw and reused after that. releaseMap sets it back to null so that the
     * next draw creates a new marker.
     */
    private MarkerOverlay upMarker;
    private MarkerOverlay downMarker;
    private MarkerOverlay preOrderMarker;
    /**
     * Created once by initMapHelper and then refreshed on each state that calls it.
     */
    private LocationMarkerManager mapOverlayHelper;
    /**
     * loadNearCars needs a non-empty cityId from this, so no nearby-car request is made before
     * setCityInfo.
     */
    private BaseCityInfo cityInfo;
    /**
     * The string copies are kept next to startPoint because planRoutes parses them again for its
     * route requests.
     */
    private String startLat;
    private String startLon;
    private String endLat;
    private String endLon;
    /**
     * Null until the banner callback delivers an image. After that, later draws reuse the cached
     * bitmap and make no new request.
     */
    private Bitmap upMarkerBitmap, downMarkerBitmap;
    private GeoPoint startPoint;
    private GeoPoint endPoint;
    /**
     * Set only when the response reports that the driver is serving an order, so it can keep a
     * value from an earlier response.
     */
    private GeoPoint preOrderEndPoint;
    // 司机气泡的状态文案
    private SpannableStringBuilder orderStatusText = null;
    //司机车辆显示
    private String driverLat;
    private String driverLon;
    /**
     * Created only in drawDriverMarker and destroyed only in clearDriverMarker.
     */
    private MarkerOverlay carMarker;
    private GeoPoint driverPoint;
    /**
     * Belongs to the current carMarker. It is set to null together with the marker so that a new
     * marker gets its own bubble.
     */
    private TCarDriverBubbleView driverBubble;
    /**
     * Starts at -1, which matches none of the codes handled in applyAllotResult, so the first
     * response always counts as a state change.
     */
    private int lastAllotResult = -1;
    /**
     * Pulse overlay created at the start point in the nearby-car state. refreshOverlays pauses it
     * in the other states.
     */
    private RadarPulseOverlay driverTrailOverlay;
    /**
     * Ring overlay created at the driver's position in the serving-order state.
     */
    private SingleRingOverlay routeTrailOverlay;
    /**
     * Points the camera last framed, or is about to frame. zoomToRoutePoints called with no
     * arguments reuses them.
     */
    private List<GeoPoint> routePoints = new ArrayList<>();
    //服务中后的显示path
    private boolean servingRouteShown = true;
    /**
     * One-shot flags. fitPointsOnce and fitServingPointsOnce frame the camera while their flag is
     * true and then clear it. No method here sets either flag back to true.
     */
    private boolean routeShown = true;
    private double preOrderEndLat;
    private double preOrderEndLon;
    /**
     * Receives the map's motion events through onTouch. fitPointsIfIdle moves the camera only
     * while this guard reports isEnabled().
     */
    private TouchFrequencyGuard touchGuard = new TouchFrequencyGuard();

    /**
     * Seeds the bubble text with the loading string, so the car bubble has text to show before any
     * route result arrives.
     */
    public TCarDispatchMapPresenter(Context context) {
        super(context);
        resetLoadingText();
    }

    /**
     * Puts the bubble text back to the loading string. Constructor, dispatching state and
     * releaseMap all use it, so stale ETA text is not shown.
     */
    private void resetLoadingText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10787, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        orderStatusText = new SpannableStringBuilder(mContext.getString(R.string.tcar_trace_time_loading));
    }

    /**
     * 根据接单结果，显示地图marker
     */
    public void applyAllotResult(TCarRollOrderResponse response) {
        // Returns when no view is attached, and then the response is not stored either. Codes
        // outside the switch leave the map and lastAllotResult unchanged.
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10788, new Class[]{TCarRollOrderResponse.class}, Void.TYPE).isSupported || !isViewAttached()) {
            return;
        }
        // Must be stored before updatePoints and the show routines run, because they all read it.
        this.rollOrderResponse = response;
        // Coordinates are refreshed before the switch so that every routine places markers at the
        // new points.
        updatePoints(response);
        switch (response.allotResult) {
            case 0:
            case 10:
                showDispatchingState();// 出发地
                break;
            case 1:
                showServingOrderState();//司机去下一单起点
                break;
            case 2:
                showNearbyCars();// 附近车辆位置
                break;
            case 4:
                showDriverToStart();//司机去接乘车人位置
                break;
            case 5:
            case 13:
                showDriverEnRoute();//司机去终点位置
                break;
            // Code 14 only pauses the pulse overlay. It does not call saveAllotResult, so
            // lastAllotResult keeps the previous code.
            case 14:
                refreshTrailOverlay();
                break;
            case 15:
                showFallbackState();//给出兜底地图显示
                break;
            default:
                break;
        }
    }

    /**
     * 更新地址信息
     */
    private void updatePoints(TCarRollOrderResponse response) {
        // Each coordinate is replaced only when both of its parts are non-empty; otherwise the
        // earlier value stays. For example, a response with an empty endLat keeps the old endPoint
        // unless the create-order request supplies an end.
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10789, new Class[]{TCarRollOrderResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(response.startLat) && !TextUtils.isEmpty(response.startLon)) {
            startLat = response.startLat;
            startLon = response.startLon;
            startPoint = new GeoPoint(NumberUtils.parseDouble(startLat), NumberUtils.parseDouble(startLon));
        }
        if (!TextUtils.isEmpty(response.endLat) && !TextUtils.isEmpty(response.endLon)) {
            endLat = response.endLat;
            endLon = response.endLon;
            endPoint = new GeoPoint(NumberUtils.parseDouble(endLat), NumberUtils.parseDouble(endLon));
        } else if (getView().getOrderController().getCreateOrderRequest() != null && !TextUtils.isEmpty(getView().getOrderController().getCreateOrderRequest().endlongitude) && !TextUtils.isEmpty(getView().getOrderController().getCreateOrderRequest().endlatitude)) {
            endLat = getView().getOrderController().getCreateOrderRequest().endlatitude;
            endLon = getView().getOrderController().getCreateOrderRequest().endlongitude;
            endPoint = new GeoPoint(NumberUtils.parseDouble(endLat), NumberUtils.parseDouble(endLon));
        }
        //司机的位置
        if (response.driverInfo != null && !TextUtils.isEmpty(response.driverInfo.lat) && !TextUtils.isEmpty(response.driverInfo.lon)) {
            driverLat = response.driverInfo.lat;
            driverLon = response.driverInfo.lon;
            driverPoint = new GeoPoint(NumberUtils.parseDouble(driverLat), NumberUtils.parseDouble(driverLon));
        }
        //司机服务中订单的终点
        if (response.isDriverServingOrder()) {
            preOrderEndLat = response.preOrderEndLat;
            preOrderEndLon = response.preOrderEndLon;
            preOrderEndPoint = new GeoPoint(preOrderEndLat, preOrderEndLon);
        }
    }

    /**
     * 显示附近车辆的地图显示
     */
    private void showNearbyCars() {
        // Step order matters. loadNearCars, drawStartMarker, drawEndMarker, zoomToRoutePoints and
        // startDriverTrail all compare lastAllotResult with the current code. saveAllotResult
        // therefore has to come last, or these steps would see no state change and be skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10790, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 展示出发地挂件
        drawStartMarker(false);
        drawEndMarker(false);
        clearDriverMarker();
        removeMarker(preOrderMarker);
        // 调整乘车人定位代替地图中心点
        zoomToRoutePoints(startPoint);
        initMapHelper();
        // The pulse is anchored at the rider's start point, not at any driver position.
        startDriverTrail(startPoint);
        //附件车辆，获取数据
        loadNearCars();
        saveAllotResult();
    }

    /**
     * 展示出发地
     */
    private void showDispatchingState() {
        // The same marker steps as the nearby-car state. Here, though, nearby-car markers are
        // cleared and the pulse is paused instead of started.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10791, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 展示出发地挂件
        drawStartMarker(false);
        drawEndMarker(false);
        clearDriverMarker();
        removeMarker(preOrderMarker);
        // 调整乘车人定位代替地图中心点
        zoomToRoutePoints(startPoint);
        initMapHelper();
        refreshOverlays();
        clearNearCarMarkers();
        saveAllotResult();
        // Restores the loading text, so a later driver state shows "loading" until its first route
        // result replaces it.
        resetLoadingText();
    }

    /**
     * 兜底地图显示
     */
    private void showFallbackState() {
        // Like the dispatching state, but the start label is shown. The start point is also
        // recorded as routePoints for a later zoomToRoutePoints call with no arguments.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10792, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 展示出发地挂件
        drawStartMarker(true);
        drawEndMarker(false);
        clearDriverMarker();
        removeMarker(preOrderMarker);
        // 调整乘车人定位代替地图中心点
        zoomToRoutePoints(startPoint);
        initMapHelper();
        refreshOverlays();
        clearNearCarMarkers();
        setRoutePoints(startPoint);
        saveAllotResult();
    }

    /**
     * 司机前往接司乘车人
     */
    private void showDriverToStart() {
        // Pickup leg. The start label is shown, the car marker and its bubble are drawn, a
        // driver-to-start route is requested, and the camera frames driver and start.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10793, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs before saveAllotResult, so on a state change it still sees the old code and
        // registers the touch listener.
        notifyStateChanged();
        // 根据状态重新定位起点终点
        drawStartMarker(true);
        drawEndMarker(false);
        // 根据时间显示气泡
        drawDriverMarker();
        planRoutes();
        removeMarker(preOrderMarker);
        //非手动滑动地图时，自动调整页面缩放级别和位置
        fitPointsIfIdle(driverPoint, startPoint);

        initMapHelper();
        refreshOverlays();
        clearNearCarMarkers();
        setRoutePoints(driverPoint, startPoint);
        saveAllotResult();
    }

    /**
     * 展示接送环节
     */
    private void showDriverEnRoute() {
        // Ride leg. The destination label is shown, the route from driver to end is requested, and
        // the camera frames driver, start and end. The helper's markers are removed here instead
        // of refreshed.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10794, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 展示目的地挂件
        drawStartMarker(false);
        drawEndMarker(true);

        // 根据不同的状态显示时间气泡
        drawDriverMarker();
        planRoutes();

        removeMarker(preOrderMarker);

        // 调整乘车人定位代替地图中心点
        zoomToRoutePoints(driverPoint, startPoint, endPoint);

        refreshMapHelper();
        refreshOverlays();
        clearNearCarMarkers();

        setRoutePoints(driverPoint, startPoint, endPoint);
        saveAllotResult();
    }

    /**
     * 司机前往下一单起点
     */
    private void showServingOrderState() {
        // Heading to the next order. When the driver is still serving an order, the pre-order end
        // marker is shown and the camera frames start and pre-order end. Otherwise it frames
        // driver and start. Each fit happens at most once because of the one-shot flags.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10795, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 展示出发点和下一单起点
        drawStartMarker(true);
        drawEndMarker(false);
        // 根据时间显示气泡
        drawDriverMarker();
        planRoutes();
        // Checks the stored response again because the choice depends on the current serving flag,
        // not just the code.
        if (rollOrderResponse.isDriverServingOrder()) {
            showPreOrderMarker();
            fitServingPointsOnce(startPoint, preOrderEndPoint);
            setRoutePoints(startPoint, preOrderEndPoint);
        } else {
            removeMarker(preOrderMarker);
            fitPointsOnce(driverPoint, startPoint);
            setRoutePoints(driverPoint, startPoint);
        }

        initMapHelper();
        refreshOverlays();
        // Starts the ring at the driver's position only when the state has changed.
        startRouteTrail(driverPoint);
        clearNearCarMarkers();
        saveAllotResult();
    }

    /**
     * Handles code 14. It only pauses the pulse overlay and moves no marker.
     */
    private void refreshTrailOverlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10796, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refreshOverlays();
    }

    /**
     * 保存当前接单状态
     */
    private void saveAllotResult() {
        // Has no PatchProxy guard. It is called as the last step of every state routine except the
        // code 14 handler.
        lastAllotResult = rollOrderResponse.allotResult;
    }

    /**
     * 接单状态改变时，注册地图触摸监听
     */
    private void notifyStateChanged() {
        // Registers this presenter as the map's touch listener only when the code differs from the
        // saved one and a map is set.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10797, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (map != null) {
            if (lastAllotResult != rollOrderResponse.allotResult) {
                map.setTouchListener(this);
            }
        }
    }

    /**
     * 乘车人地点
     */
    private void drawStartMarker(boolean showLabel) {
        // Returns early when the marker exists and the state is unchanged, so a change of
        // showLabel takes effect only on a state change. On the first call with no cached bitmap,
        // the default icon is drawn at once and the bottom-banner image is requested. The callback
        // then caches that image, or the default when it is null, and redraws with the showLabel
        // value it captured.
        if (PatchProxy.proxy(new Object[]{new Byte(showLabel ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 10798, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (upMarker != null && lastAllotResult == rollOrderResponse.allotResult) {
            return;
        }
        if (upMarkerBitmap == null) {
            updateStartMarker(rollOrderResponse.startPlace, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.dispatch_up_marker), startPoint, showLabel);
            PromotionBannerHelper.bindBottomBanner(new PromotionBannerHelper.PromotionImageCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onImageLoaded(Bitmap bitmap) {
                    if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 10834, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    upMarkerBitmap = bitmap;
                    if (null == upMarkerBitmap) {
                        upMarkerBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.dispatch_up_marker);
                    }
                    updateStartMarker(rollOrderResponse.startPlace, upMarkerBitmap, startPoint, showLabel);
                }

                @Override
                public void onImageUnavailable() {

                }
            });
        } else {
            // The cached bitmap is reused, so no further banner request is made.
            updateStartMarker(rollOrderResponse.startPlace, upMarkerBitmap, startPoint, showLabel);
        }
    }

    /**
     * 目的地位置
     */
    private void drawEndMarker(boolean showLabel) {
        // Mirrors drawStartMarker for the destination. It uses the top-banner image, the
        // down-marker default, endPoint and endPlace.
        if (PatchProxy.proxy(new Object[]{new Byte(showLabel ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 10799, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (downMarker != null && lastAllotResult == rollOrderResponse.allotResult) {
            return;
        }
        if (downMarkerBitmap == null) {
            updateEndMarker(rollOrderResponse.endPlace, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.dispatch_down_marker), endPoint, showLabel);
            PromotionBannerHelper.bindTopBanner(new PromotionBannerHelper.PromotionImageCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onImageLoaded(Bitmap bitmap) {
                    if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 10835, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    downMarkerBitmap = bitmap;
                    if (null == downMarkerBitmap) {
                        downMarkerBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.dispatch_down_marker);
                    }
                    updateEndMarker(rollOrderResponse.endPlace, downMarkerBitmap, endPoint, showLabel);
                }

                @Override
                public void onImageUnavailable() {

                }
            });
        } else {
            updateEndMarker(rollOrderResponse.endPlace, downMarkerBitmap, endPoint, showLabel);
        }
    }

    /**
     * 乘车人地点的气泡
     */
    private void updateStartMarker(String place, Bitmap bitmap, GeoPoint point, boolean showLabel) {
        // Returns when the fragment is detached, the map is missing or there is no context. The
        // marker is added once. After that, every call inflates a new view, sets its label and
        // icon, and replaces the marker's icon and position.
        if (PatchProxy.proxy(new Object[]{place, bitmap, point, new Byte(showLabel ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 10800, new Class[]{String.class, Bitmap.class, GeoPoint.class, Boolean.TYPE}, Void.TYPE).isSupported || !isViewAttached() || !((TCarDispatchFragement) getView()).isAdded() || map == null || mContext == null) {
            return;
        }
        if (upMarker == null) {
            upMarker = map.addBitmapMarker(bitmap, point);
        }
        // The map may hand back no marker. In that case there is nothing to style.
        if (upMarker == null) {
            return;
        }
        //自定义视图
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.tcar_dispatch_up_down_marker, null);
        TextView mMarkerText = itemView.findViewById(R.id.marker_text);
        ImageView imageIcon = itemView.findViewById(R.id.image_icon);

        //设置文案、显示图片
        if (showLabel) {
            // The place text appears only when showLabel is true. Otherwise the label is set to
            // empty text.
            mMarkerText.setText(place);
        } else {
            mMarkerText.setText("");
        }
        imageIcon.setImageBitmap(bitmap);
        upMarker.setIconView(itemView);
        upMarker.setPosition(point);
        //坐标点落在图片上
        float widthRation = CardAnimationHelper.getWidthRatio(imageIcon, itemView);
        // The horizontal anchor comes from the icon's width ratio within the inflated view. The
        // vertical anchor is fixed at 0.7.
        upMarker.setAnchor(widthRation, 0.7f);
    }

    /**
     * 目的地地址的显示
     */
    private void updateEndMarker(String place, Bitmap bitmap, GeoPoint point, boolean showLabel) {
        // Same steps as updateStartMarker, applied to downMarker.
        if (PatchProxy.proxy(new Object[]{place, bitmap, point, new Byte(showLabel ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 10801, new Class[]{String.class, Bitmap.class, GeoPoint.class, Boolean.TYPE}, Void.TYPE).isSupported || !isViewAttached() || !((TCarDispatchFragement) getView()).isAdded() || map == null || mContext == null) {
            return;
        }
        if (downMarker == null) {
            downMarker = map.addBitmapMarker(bitmap, point);
        }
        if (downMarker == null) {
            return;
        }
        //自定义视图
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.tcar_dispatch_up_down_marker, null);
        TextView mMarkerText = itemView.findViewById(R.id.marker_text);
        ImageView imageIcon = itemView.findViewById(R.id.image_icon);

        //设置文案、显示图片
        if (showLabel) {
            mMarkerText.setText(place);
        } else {
            mMarkerText.setText("");
        }
        imageIcon.setImageBitmap(bitmap);
        downMarker.setIconView(itemView);
        downMarker.setPosition(point);
        //坐标点落在图片上
        float widthRation = CardAnimationHelper.getWidthRatio(imageIcon, itemView);
        downMarker.setAnchor(widthRation, 0.7f);
    }

    /**
     * 服务中的下一单位置
     */
    private void showPreOrderMarker() {
        // Does nothing once preOrderMarker exists. On the first call, the default icon is added at
        // once, then the top-banner image is requested and replaces it when it arrives.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10802, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (preOrderMarker == null) {
            addPreOrderMarker(null);
            PromotionBannerHelper.bindTopBanner(new PromotionBannerHelper.PromotionImageCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onImageLoaded(Bitmap bitmap) {
                    if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 10836, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (map != null) {
                        addPreOrderMarker(bitmap);
                    }
                }

                @Override
                public void onImageUnavailable() {

                }
            });
        }
    }

    /**
     * Returns when there is no context, the fragment is detached or there is no map. A null bitmap
     * falls back to the down-marker resource.
     */
    private void addPreOrderMarker(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 10803, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mContext == null) {
            return;
        }
        if (!isViewAttached() || !((TCarDispatchFragement) getView()).isAdded() || map == null) {
            return;
        }
        // Removes the previous marker first, so the banner callback replaces the default icon
        // instead of stacking a second marker on it.
        removeMarker(preOrderMarker);
        Bitmap preOrderBitmap = bitmap;
        if (preOrderBitmap == null) {
            preOrderBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.dispatch_down_marker);
        }
        PreOrderMarkerView view = new PreOrderMarkerView(mContext, null);
        view.setImage(preOrderBitmap);
        preOrderMarker = map.addMarkerWithView(view, preOrderEndPoint);
    }

    /**
     * 司机车辆的显示位置
     */
    private void drawDriverMarker() {
        // Needs a driver position. Route callbacks call this too, so it can run after the state
        // has already changed.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10804, new Class[0], Void.TYPE).isSupported || mContext == null || driverPoint == null) {
            return;
        }
        if (!isViewAttached() || !((TCarDispatchFragement) getView()).isAdded()) {
            return;
        }
        // States that deliberately remove the car marker must not get it back from a late route result.
        int state = rollOrderResponse.allotResult;
        if (carMarker == null && (state == 0 || state == 10 || state == 2 || state == 15)) {
            return;
        }
        //显示车辆锚点
        if (carMarker == null && map != null) {
            carMarker = map.addResMarker(R.drawable.tcar_car_map_icon, driverPoint);
        }
        if (carMarker == null) {
            return;
        }
        // Uses the current bubble text. This is the loading string until updateRouteText rewrites
        // it.
        updateDriverBubble(orderStatusText, driverPoint);
    }

    /**
     * 更新司机的地址点
     */
    private void updateDriverBubble(CharSequence time, GeoPoint driverPoint) {
        // When the text is empty or no car marker exists, the marker keeps its old position,
        // because setPosition is skipped too.
        if (PatchProxy.proxy(new Object[]{time, driverPoint}, this, changeQuickRedirect, false, 10805, new Class[]{CharSequence.class, GeoPoint.class}, Void.TYPE).isSupported) {
            return;
        }
        ensureDriverBubble();
        if (driverBubble == null || TextUtils.isEmpty(time) || carMarker == null) {
            return;
        }
        driverBubble.setMarkerText(time);
        carMarker.setPosition(driverPoint);
        carMarker.setContentView(driverBubble);
    }

    /**
     * Builds the bubble once per car marker, and only while the fragment is attached. The marker
     * is made draggable, and the bubble becomes both its info window and its content view.
     */
    private void ensureDriverBubble() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10806, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isViewAttached() && ((TCarDispatchFragement) getView()).isAdded() && mContext != null && carMarker != null && driverBubble == null) {
            carMarker.setDraggable(true);
            driverBubble = new TCarDriverBubbleView(mContext);
            carMarker.setInfoWindow(driverBubble);
            carMarker.setContentView(driverBubble);
        }
    }

    /**
     * Clears the bubble along with the marker, so ensureDriverBubble builds a new one for the next
     * car marker.
     */
    private void clearDriverMarker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10807, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (carMarker != null) {
            driverBubble = null;
            carMarker.hideInfoWindow();
            carMarker.destroy();
            carMarker = null;
        }
    }

    /**
     * 规划司机路线，并据此更新气泡文案
     */
    private void planRoutes() {
        // Sends at most one route request per call and needs driverInfo. With code 1, a serving
        // order and both points known, it routes through driverPoint, startPoint and the pre-order
        // end. Otherwise codes 1 and 4 route driver to start, and codes 5 and 13 route driver to
        // end. Each callback updates the bubble text and then redraws the car marker.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10808, new Class[0], Void.TYPE).isSupported || rollOrderResponse == null || rollOrderResponse.driverInfo == null) {
            return;
        }
        if (rollOrderResponse.isDriverServingOrder() && 1 == rollOrderResponse.allotResult && startPoint != null && driverPoint != null) {
            final GeoPoint preOrderPoint = new GeoPoint(rollOrderResponse.preOrderEndLat, rollOrderResponse.preOrderEndLon);
            DrivingRouteHelper.drivingRouteWithVia(driverPoint, startPoint, preOrderPoint, new DrivingRouteHelper.RouteCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRouteResult(RouteInfo routeInfo) {
                    if (PatchProxy.proxy(new Object[]{routeInfo}, this, changeQuickRedirect, false, 10837, new Class[]{RouteInfo.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    updateRouteText(routeInfo);
                    drawDriverMarker();
                }
            });
            // Returning here keeps the serving-order case from also sending the plain
            // driver-to-start request below.
            return;
        }
        if (1 == rollOrderResponse.allotResult || 4 == rollOrderResponse.allotResult) {
            DrivingRouteHelper.drivingRoute(NumberUtils.parseDouble(driverLat), NumberUtils.parseDouble(driverLon), NumberUtils.parseDouble(startLat), NumberUtils.parseDouble(startLon), new DrivingRouteHelper.RouteCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRouteResult(RouteInfo routeInfo) {
                    if (PatchProxy.proxy(new Object[]{routeInfo}, this, changeQuickRedirect, false, 10838, new Class[]{RouteInfo.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    updateRouteText(routeInfo);
                    drawDriverMarker();
                }
            });
            return;
        }

        if (5 == rollOrderResponse.allotResult || 13 == rollOrderResponse.allotResult) {
            DrivingRouteHelper.drivingRoute(NumberUtils.parseDouble(driverLat), NumberUtils.parseDouble(driverLon), NumberUtils.parseDouble(endLat), NumberUtils.parseDouble(endLon), new DrivingRouteHelper.RouteCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRouteResult(RouteInfo routeInfo) {
                    if (PatchProxy.proxy(new Object[]{routeInfo}, this, changeQuickRedirect, false, 10839, new Class[]{RouteInfo.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    updateRouteText(routeInfo);
                    drawDriverMarker();
                }
            });
        }
    }

    /**
     * Rewrites orderStatusText from the response's tip text and the route result. When the tip is
     * empty or the route is null, the old text stays.
     */
    private void updateRouteText(RouteInfo routeInfo) {
        if (PatchProxy.proxy(new Object[]{routeInfo}, this, changeQuickRedirect, false, 10809, new Class[]{RouteInfo.class}, Void.TYPE).isSupported || mContext == null) {
            return;
        }
        if (routeInfo == null) {
            return;
        }
        final int time = routeInfo.time;
        //按米换算为公里，保留一位小数
        final float distance = (int) (1.0f * routeInfo.trace / 100.0f + 0.5f) / 10f;
        String textRet = rollOrderResponse.orderStatusTips;

        if (TextUtils.isEmpty(textRet)) {
            return;
        }

        switch (rollOrderResponse.allotResult) {
            //下一单出发地
            case 1:
                // For code 1, a tip containing braces is highlighted as it is. A tip with @ or #
                // gets @ replaced by the distance and # by the time, e.g. trace 12345 and time 20
                // turn "@/#" into "12.3/20".
                if (rollOrderResponse.orderStatusTips.contains("{") && rollOrderResponse.orderStatusTips.contains("}")) {
                    orderStatusText = StringUtils2.highlightBraces(rollOrderResponse.orderStatusTips, mContext);
                } else if (rollOrderResponse.orderStatusTips.contains("@") || rollOrderResponse.orderStatusTips.contains("#")) {
                    textRet = textRet.replace("@", String.valueOf(distance)).replace("#", String.valueOf(time));
                    orderStatusText = ColorTextUtils.highlightValues(mContext, textRet, time, distance);
                }
                break;
            //正在前往乘车人位置
            case 4:
                //车辆正在赶来
            case 5:
                //正在前往目的地
            case 13:
                // Codes 4, 5 and 13 support only the @ and # placeholders. A tip without them
                // leaves the previous bubble text in place.
                if (rollOrderResponse.orderStatusTips.contains("@") || rollOrderResponse.orderStatusTips.contains("#")) {
                    textRet = textRet.replace("@", String.valueOf(distance)).replace("#", String.valueOf(time));
                    orderStatusText = ColorTextUtils.highlightValues(mContext, textRet, time, distance);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加载附近车辆
     */
    private void loadNearCars() {
        // Needs a city id and a context, and sends a request only when the state has changed. The
        // request carries the start point's latitude, longitude and city id. A non-null response
        // content is drawn, and errors are ignored.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10810, new Class[0], Void.TYPE).isSupported || cityInfo == null || TextUtils.isEmpty(cityInfo.cityId) || mContext == null) {
            return;
        }
        if (lastAllotResult == rollOrderResponse.allotResult) {
            return;
        }
        TCarNearCarRequest request = new TCarNearCarRequest();
        request.setLat(String.valueOf(startPoint.latitude));
        request.setLon(String.valueOf(startPoint.longitude));
        request.setCityId(cityInfo.cityId);
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<TCarNearCarResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onResponse(HttpMapiResponse<TCarNearCarResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10840, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (response != null && response.getContent() != null) {
                    drawNearCars(response.getContent());
                }
                return false;
            }

            @Override
            public boolean onError(boolean hasError, Object o) {
                return false;
            }
        });
    }

    /**
     * Appends one car marker per listed car, so markers from earlier loads stay until
     * clearNearCarMarkers runs. The car positions, startPoint, carNumber and 2500 are then passed
     * to map.drawPath.
     */
    private void drawNearCars(TCarNearCarResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10811, new Class[]{TCarNearCarResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        if (response == null) {
            return;
        }
        if (map != null) {
            if (nearCarMarkers == null) {
                nearCarMarkers = new ArrayList<>();
            }
            List<GeoPoint> carPath = new ArrayList<>();
            for (TCarNearCarListItem car : response.carList) {
                nearCarMarkers.add(map.addResMarker(R.drawable.tcar_car_map_icon, car.getLatLng()));
                carPath.add(car.getLatLng());
            }
            map.drawPath(carPath, startPoint, response.carNumber, 2500);
        }
        // Raises the pickup marker above the newly added car icons.
        if (upMarker != null) {
            upMarker.setToTop();
        }
    }

    /**
     * Removes every nearby-car marker from the map, then empties the list so they are not removed
     * twice.
     */
    private void clearNearCarMarkers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10812, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (nearCarMarkers == null || nearCarMarkers.size() <= 0) {
            return;
        }
        for (int i = 0; i < nearCarMarkers.size(); i++) {
            removeMarker(nearCarMarkers.get(i));
        }
        nearCarMarkers.clear();
    }

    /**
     * Unlike zoomToRoutePoints, this does not check for a state change. It only needs an attached
     * view and a guard that reports enabled.
     */
    private void fitPointsIfIdle(GeoPoint... points) {
        if (PatchProxy.proxy(new Object[]{points}, this, changeQuickRedirect, false, 10813, new Class[]{GeoPoint[].class}, Void.TYPE).isSupported || mContext == null || !isViewAttached() || touchGuard == null || !touchGuard.isEnabled()) {
            return;
        }
        fitPointsDelayed(points);
    }

    /**
     * Replaces the stored points and drops nulls, e.g. (null, start) becomes [start].
     */
    private void setRoutePoints(GeoPoint... points) {
        if (PatchProxy.proxy(new Object[]{points}, this, changeQuickRedirect, false, 10814, new Class[]{GeoPoint[].class}, Void.TYPE).isSupported) {
            return;
        }
        routePoints.clear();
        for (GeoPoint point : points) {
            if (point != null) {
                routePoints.add(point);
            }
        }
    }

    //跟该满足条件的地理坐标点都展示出来
    public void zoomToRoutePoints(GeoPoint... points) {
        // Has three cases. With points and a changed state, it schedules a delayed fit. With no
        // points, it frames the stored routePoints at once. With points and an unchanged state, it
        // does nothing.
        if (PatchProxy.proxy(new Object[]{points}, this, changeQuickRedirect, false, 10815, new Class[]{GeoPoint[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (mContext == null) {
            return;
        }
        if (lastAllotResult != rollOrderResponse.allotResult && points.length > 0) {
            fitPointsDelayed(points);
        } else if (points.length == 0) {
            //按照predata已有的数据去生成地图视野
            int width = ScreenUtils.getViewWidth(getBottomSheetView());
            int height = ScreenUtils.getViewHeight(getBottomSheetView());
            if (width <= 0 || height <= 0 || routePoints.size() <= 0 || map == null) {
                return;
            }
            // A single point is centred at a fixed zoom. Two or more points are fitted into the
            // bottom-sheet view's width and height.
            if (routePoints.size() == 1) {
                map.animateToPointWithZoom(routePoints.get(0), 13.141077041625977);
            } else {
                map.zoomToBounds(routePoints, width, height);
            }
        }
    }

    /**
     * 服务中订单：仅首次调整地图视野
     */
    private void fitServingPointsOnce(GeoPoint... points) {
        // Fits only while servingRouteShown is true, and then clears that flag.
        if (PatchProxy.proxy(new Object[]{points}, this, changeQuickRedirect, false, 10816, new Class[]{GeoPoint[].class}, Void.TYPE).isSupported || mContext == null) {
            return;
        }
        if (servingRouteShown && points.length > 0) {
            fitPointsDelayed(points);
            servingRouteShown = false;
        }
    }

    /**
     * 司机前往接乘车人
     */
    private void fitPointsOnce(GeoPoint... points) {
        // Fits only while routeShown is true, and then clears that flag.
        if (PatchProxy.proxy(new Object[]{points}, this, changeQuickRedirect, false, 10817, new Class[]{GeoPoint[].class}, Void.TYPE).isSupported || mContext == null) {
            return;
        }
        if (routeShown && points.length > 0) {
            fitPointsDelayed(points);
            routeShown = false;
        }
    }

    /**
     * Casts mContext to BaseActivity to post on its handler with a 300 ms delay. When the runnable
     * runs, it overwrites routePoints with the non-null given points. If the container still has
     * no width or height, or no map is set, the fit is skipped.
     */
    private void fitPointsDelayed(final GeoPoint... points) {
        if (PatchProxy.proxy(new Object[]{points}, this, changeQuickRedirect, false, 10818, new Class[]{GeoPoint[].class}, Void.TYPE).isSupported) {
            return;
        }
        ((BaseActivity) mContext).handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10841, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                routePoints.clear();
                for (GeoPoint point : points) {
                    if (point != null) {
                        routePoints.add(point);
                    }
                }
                //按照predata已有的数据去生成地图视野
                int width = ScreenUtils.getViewWidth(getBottomSheetView());
                int height = ScreenUtils.getViewHeight(getBottomSheetView());
                if (width <= 0 || height <= 0 || routePoints.size() <= 0 || map == null) {
                    return;
                }
                if (routePoints.size() == 1) {
                    map.animateToPointWithZoom(routePoints.get(0), 13.141077041625977);
                } else {
                    map.zoomToBounds(routePoints, width, height);
                }
            }
        }, 300);
    }

    /**
     * Returns the dispatch card's map container when the view is attached and both the card and
     * its container exist, and null otherwise.
     */
    private View getBottomSheetView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10819, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (isViewAttached() && getView().getDispatchCard() != null && getView().getDispatchCard().getMapContainer() != null) {
            return getView().getDispatchCard().getMapContainer();
        }
        return null;
    }

    /**
     * Ignores null. It removes the marker from the map but leaves the caller's field pointing at
     * it.
     */
    private void removeMarker(MarkerOverlay marker) {
        if (PatchProxy.proxy(new Object[]{marker}, this, changeQuickRedirect, false, 10820, new Class[]{MarkerOverlay.class}, Void.TYPE).isSupported) {
            return;
        }
        if (marker == null) {
            return;
        }
        marker.remove();
    }

    /**
     * Works only on a state change with a non-null point. The overlay is created at the first
     * point given and is not moved later. Pausing and then resuming restarts its animation.
     */
    private void startDriverTrail(GeoPoint driverPoint) {
        if (PatchProxy.proxy(new Object[]{driverPoint}, this, changeQuickRedirect, false, 10821, new Class[]{GeoPoint.class}, Void.TYPE).isSupported) {
            return;
        }
        if (lastAllotResult != rollOrderResponse.allotResult && driverPoint != null) {
            if (driverTrailOverlay == null) {
                driverTrailOverlay = new RadarPulseOverlay(map, driverPoint);
            }
            driverTrailOverlay.pause();
            driverTrailOverlay.resume();
        }
    }

    /**
     * Pauses only the pulse overlay. routeTrailOverlay is left running.
     */
    public void refreshOverlays() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10822, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (driverTrailOverlay != null) {
            driverTrailOverlay.pause();
        }
    }

    /**
     * Passes the map status on to the pulse overlay when the zoom changes. It does nothing before
     * the overlay exists.
     */
    public void updateTrailPoint(MapStatusProvider status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 10823, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        if (driverTrailOverlay != null) {
            driverTrailOverlay.onZoomChanged(status);
        }
    }

    /**
     * Works only on a state change with a non-null point. The ring is created once at that point
     * and resumed on each later state change.
     */
    private void startRouteTrail(GeoPoint driverPoint) {
        if (PatchProxy.proxy(new Object[]{driverPoint}, this, changeQuickRedirect, false, 10824, new Class[]{GeoPoint.class}, Void.TYPE).isSupported) {
            return;
        }
        if (lastAllotResult != rollOrderResponse.allotResult && driverPoint != null) {
            if (routeTrailOverlay == null) {
                routeTrailOverlay = new SingleRingOverlay(map, driverPoint);
            }
            routeTrailOverlay.resume();
        }
    }

    /**
     * Destroys whichever of the two trail overlays exist.
     */
    public void stopOverlays() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10825, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (driverTrailOverlay != null) {
            driverTrailOverlay.destroy();
        }

        if (routeTrailOverlay != null) {
            routeTrailOverlay.destroy();
        }
    }

    @Override
    public void onTouch(MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 10827, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isViewAttached() && touchGuard != null) {
            touchGuard.onMotionEvent(event);
        }
    }

    /**
     * Ignores null. It turns off traffic, zoom controls and the my-location display, keeps zoom
     * and scroll gestures on, and then sets up the location helper, which needs the map.
     */
    public void setMap(MapController mapView) {
        if (PatchProxy.proxy(new Object[]{mapView}, this, changeQuickRedirect, false, 10826, new Class[]{MapController.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mapView == null) {
            return;
        }
        this.map = mapView;
        map.setTrafficEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(false);
        // 不显示地图自带的定位到用户当前位置按钮
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.setMyLocationEnabled(false);
        map.getUiSettings().setZoomGesturesEnabled(true);
        map.getUiSettings().setScrollGesturesEnabled(true);
        initMapHelper();
    }

    /**
     * Needs both map and context. The helper is created once and refreshed on every call.
     */
    private void initMapHelper() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10828, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (map == null || mContext == null) {
            return;
        }
        if (mapOverlayHelper == null) {
            mapOverlayHelper = new LocationMarkerManager(map, mContext);
        }
        mapOverlayHelper.refresh();
    }

    /**
     * Removes the helper's markers without destroying the helper.
     */
    private void refreshMapHelper() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10829, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mapOverlayHelper != null) {
            mapOverlayHelper.removeMarkers();
        }
    }

    /**
     * Must be called with a city that has a cityId, or loadNearCars never sends its request.
     */
    public void setCityInfo(BaseCityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }

    /**
     * Empty latitude or longitude falls back to a fixed default coordinate. Any other text must
     * parse as a double, or Double.parseDouble throws NumberFormatException.
     */
    public void setStartLocation(String latitude, String longitude) {
        if (PatchProxy.proxy(new Object[]{latitude, longitude}, this, changeQuickRedirect, false, 10830, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            startLat = "39.915184";
            startLon = "116.403945";
            startPoint = new GeoPoint(39.915184, 116.403945);
        } else {
            startLat = latitude;
            startLon = longitude;
            startPoint = new GeoPoint(Double.parseDouble(latitude), Double.parseDouble(longitude));
        }
    }

    /**
     * Does nothing until setMap has supplied a map.
     */
    public void setTrafficEnabled2(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 10831, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (map != null) {
            map.setTrafficEnabled(enabled);
        }
    }

    /**
     * 重新设定地图的中心点为当前乘车人坐标（当前地址）
     */
    public void setMapCenter(GeoPoint location) {
        // Passes the location to the helper. It does nothing before initMapHelper has created the
        // helper.
        if (PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, 10832, new Class[]{GeoPoint.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mapOverlayHelper != null) {
            mapOverlayHelper.applyMapStatus(location);
        }
    }

    /**
     * Destroys the car marker, clears all map overlays and the helper, and turns traffic off. The
     * three place markers are set to null so they are rebuilt later. The cached marker bitmaps
     * stay, and the bubble text goes back to the loading string.
     */
    public void releaseMap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10833, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        clearDriverMarker();
        if (map != null) {
            map.clearOverlays();
        }
        upMarker = null;
        downMarker = null;
        preOrderMarker = null;
        if (mapOverlayHelper != null) {
            mapOverlayHelper.destroy();
        }
        setTrafficEnabled2(false);
        resetLoadingText();
    }
}
