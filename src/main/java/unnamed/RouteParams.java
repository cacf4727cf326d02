/*
 * Carries the inputs for one route calculation: start and end points set in the constructor, plus
 * optional IDs, integer options, a vehicle and via points set through setters. RouteCalcTask reads
 * the getters to build its request parameters.
 */
package unnamed;

import com.amap.api.maps.model.LatLng;
import com.amap.sctx.CarInfo;

import java.util.List;

public final class RouteParams {

    /**
     * Either point may be null; RouteCalcTask then leaves out the start or end parameter.
     */
    private LatLng startPoint;
    private LatLng endPoint;
    /**
     * The start, end and order IDs are sent only when non-empty.
     */
    private String startId;
    private String endId;
    private String orderId;
    /**
     * These defaults are what RouteCalcTask sends when no setter is called: ferry 0, routeUserType
     * 0, disableEndDispatch 1 and bizScene 0.
     */
    private int ferry = 0;
    private int routeUserType = 0;
    private int disableEndDispatch = 1;
    private int bizScene = 0;
    /**
     * When set, RouteCalcTask sends its plate and a derived type code as the vehicle JSON.
     */
    private CarInfo carInfo;
    /**
     * Stored by reference. RouteCalcTask turns any non-null list, even an empty one, into the
     * viaInfo JSON array.
     */
    private List<com.amap.sctx.core.waypoint.a_2> viaPoints;
    /** The route plan's preferences: 1 (toll: 2) to avoid, 0 not. */
    private int avoidCongestion;
    private int avoidHighway;
    private int avoidToll;
    private int routeStrategy;

    /**
     * Points are kept as given, with no null check.
     */
    public RouteParams(LatLng startPoint, LatLng endPoint) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    public final LatLng getStartPoint() {
        return startPoint;
    }

    public final String getStartId() {
        return startId;
    }

    public final void setStartId(String startId) {
        this.startId = startId;
    }

    public final LatLng getEndPoint() {
        return endPoint;
    }

    public final String getEndId() {
        return endId;
    }

    public final void setEndId(String endId) {
        this.endId = endId;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final int getFerry() {
        return this.ferry;
    }

    public final void setFerry(int ferry) {
        this.ferry = ferry;
    }

    public final int getRouteUserType() {
        return this.routeUserType;
    }

    public final void setRouteUserType(int routeUserType) {
        this.routeUserType = routeUserType;
    }

    public final int getDisableEndDispatch() {
        return this.disableEndDispatch;
    }

    public final void setDisableEndDispatch(int disableEndDispatch) {
        this.disableEndDispatch = disableEndDispatch;
    }

    public final int getBizScene() {
        return this.bizScene;
    }

    public final void setBizScene(int bizScene) {
        this.bizScene = bizScene;
    }

    public final CarInfo getCarInfo() {
        return this.carInfo;
    }

    public final void setCarInfo(CarInfo carInfo) {
        this.carInfo = carInfo;
    }

    public final List<com.amap.sctx.core.waypoint.a_2> getViaPoints() {
        return this.viaPoints;
    }

    public final void setViaPoints(List<com.amap.sctx.core.waypoint.a_2> viaPoints) {
        this.viaPoints = viaPoints;
    }

    public final void setAvoidCongestion(int avoidCongestion) {
        this.avoidCongestion = avoidCongestion;
    }

    public final void setAvoidHighway(int avoidHighway) {
        this.avoidHighway = avoidHighway;
    }

    public final void setAvoidToll(int avoidToll) {
        this.avoidToll = avoidToll;
    }

    public final void setRouteStrategy(int routeStrategy) {
        this.routeStrategy = routeStrategy;
    }
}
