/*
 * Passenger-side facade over a PassengerRouteController that exists only when an SDK authorization
 * check passes. The constructor runs the check through jz.a with the config from SctxUtil and
 * reports the outcome to the AuthResultListener. Only on success does it create the controller,
 * wrap it in a NaviFacade and apply the traffic settings. Most public methods forward to that
 * controller, so after a failed check or after destroy they do nothing or return null. The
 * exception is submitOrder, which still validates POI names and can throw. OrderEventListener and
 * PositionProvider implementations are handed on to the controller.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.amap.sctx.PassengerWayPointInfo;

import java.util.List;

public class PickupSpotManager {
    /**
     * Created only when the authorization check passes and null after a failed check or destroy;
     * every delegating method tests it first.
     */
    private PassengerRouteController overlayManager;
    /**
     * Built on the same controller and null in the same cases as overlayManager, so
     * getRequestHandler can return null.
     */
    private NaviFacade requestHandler = null;

    /**
     * Set through setEventListener and passed unchanged to the controller.
     */
    public interface OrderEventListener {
        void onProgress(int status, float distance, long time, float totalDistance, long totalTime);

        void onError(int errorCode, String errorMessage);

        void onPositionChanged(LatLng latLng);
    }

    public interface PositionListener {
        void onPosition(LatLng latLng);
    }

    /**
     * Set through setPositionProvider and passed unchanged to the controller.
     */
    public interface PositionProvider {
        LatLng getPosition();
    }

    public interface TimeListener {
        void onTime(long time);
    }

    public interface WayPointListener {
        void onWayPointsChanged(List<PassengerWayPointInfo> list);
    }

    /**
     * Chains to the full constructor with no traffic settings and no navigation settings.
     */
    public PickupSpotManager(Context context, AMap aMap, NaviStyle naviStyle, AuthResultListener listener) {
        this(context, aMap, naviStyle, null, listener);
    }

    /**
     * Chains to the full constructor with a null NaviSettings.
     */
    public PickupSpotManager(Context context, AMap aMap, NaviStyle naviStyle, TrafficSettings trafficStyle, AuthResultListener listener) {
        this(context, aMap, naviStyle, trafficStyle, null, listener);
    }

    /**
     * The listener, when non-null, is called synchronously inside this constructor, before any
     * controller is built.
     */
    public PickupSpotManager(Context context, AMap aMap, NaviStyle naviStyle, TrafficSettings trafficStyle, NaviSettings naviStyle1, AuthResultListener listener) {
        boolean isValAuth = true;
        // Authorization passes only when field a of jz.a's result for this context and SctxUtil's
        // config equals jz.c.SuccessCode. Any other value leaves both fields null.
        if (com.amap.api.col._3slscpnb.jz.a(context,SctxUtil.getSdkConfig()).a != com.amap.api.col._3slscpnb.jz.c.SuccessCode) {
            isValAuth = false;
        }

        if (listener != null) {
            listener.onAuthResult(isValAuth);
        }

        if (isValAuth) {
            this.overlayManager = new PassengerRouteController(context, aMap, naviStyle, naviStyle1);
            this.requestHandler = new NaviFacade(this.overlayManager);
            // Traffic settings are applied only after both objects exist, and they are null when
            // one of the shorter constructors was used.
            this.overlayManager.setTrafficSettings(trafficStyle);
        }
    }

    public NaviFacade getRequestHandler() {
        return this.requestHandler;
    }

    /**
     * Both POIs must be non-null because their coordinates and names are read first. Names are
     * validated even when the controller is null, so a bad POI still throws AMapException. Only an
     * order that passes validation reaches setOrderPois.
     */
    public void submitOrder(OrderProperty order, Poi originPOI, Poi destinationPOI) throws AMapException {
        LatLng fromPoint = originPOI.getCoordinate();
        LatLng toPoint = destinationPOI.getCoordinate();
        String fromPointName = originPOI.getName();
        String toPointName = destinationPOI.getName();

        validateOrderPoints(fromPoint, toPoint, fromPointName, toPointName);

        if (this.overlayManager != null) {
            this.overlayManager.setOrderPois(order, originPOI, destinationPOI, null);
        }
    }

    /**
     * A name is required only when its coordinate is present, so a POI with a null coordinate and
     * an empty name passes. One with a coordinate and a null or empty name throws, and the start
     * is checked first, so its error wins when both are bad.
     */
    private static void validateOrderPoints(LatLng fromPoint, LatLng toPoint, String fromPointName, String toPointName) throws AMapException {
        if (fromPoint != null && TextUtils.isEmpty(fromPointName)) {
            throw new AMapException("订单起点名称为空！");
        }

        if (toPoint != null && TextUtils.isEmpty(toPointName)) {
            throw new AMapException("订单终点名称为空！");
        }
    }

    public void setOrderState(int orderStatus) {
        if (this.overlayManager != null) {
            this.overlayManager.setOrderState(orderStatus);
        }
    }

    /**
     * Rebinds the controller to another map; has no effect without a controller.
     */
    public void bindMap(AMap aMap) {
        if (this.overlayManager != null) {
            this.overlayManager.setMap(aMap);
        }
    }

    /**
     * Forwards to the controller's setEndPosition and is ignored when the controller is null.
     */
    public void setCurrentPosition(LatLng latLng) throws AMapException {
        if (this.overlayManager == null) {
            return;
        }
        this.overlayManager.setEndPosition(latLng);
    }

    /**
     * Forwards to the controller's setStartPosition and is ignored when the controller is null.
     */
    public void setPassengerPosition(LatLng position) throws AMapException {
        if (this.overlayManager == null) {
            return;
        }

        this.overlayManager.setStartPosition(position);
    }

    public void setEventListener(OrderEventListener listener) {
        if (this.overlayManager == null) {
            return;
        }
        this.overlayManager.setEventListener(listener);
    }

    public Marker getStartMarker() {
        if (this.overlayManager == null) {
            return null;
        }
        return this.overlayManager.getStartMarker();
    }

    public Marker getEndMarker() {
        if (this.overlayManager == null) {
            return null;
        }
        return this.overlayManager.getEndMarker();
    }

    /**
     * Returns the controller's route overlay as a BasePointOverlay, or null without a controller.
     */
    public BasePointOverlay getOverlay() {
        if (this.overlayManager == null) {
            return null;
        }
        return this.overlayManager.getRouteOverlay();
    }

    /**
     * Destroys the controller, then drops both references so later calls behave as after a failed
     * authorization. Any throwable raised here is discarded.
     */
    public void destroy() {
        try {
            if (this.overlayManager != null) {
                this.overlayManager.destroy();
            }
            this.overlayManager = null;
            this.requestHandler = null;
        } catch (Throwable th) {
        }
    }

    public void setPositionProvider(PositionProvider provider) {
        if (this.overlayManager == null) {
            return;
        }
        this.overlayManager.setPositionProvider(provider);
    }

    public void setRouteVisible(boolean visible) {
        if (this.overlayManager == null) {
            return;
        }
        this.overlayManager.setRouteVisible(visible);
    }

    public void setOverlayVisible(boolean visible) {
        if (this.overlayManager == null) {
            return;
        }
        this.overlayManager.setRouteVisible(visible);
    }
}
