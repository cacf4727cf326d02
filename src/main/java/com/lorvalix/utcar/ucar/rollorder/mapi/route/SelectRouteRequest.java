/*
 * Holds the passenger's choice of route for one order and names the route-select endpoint; every
 * value is a String, including the numeric length and time, so callers turn numbers into text
 * before setting them, and SelectRouteResponse holds the answer.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.route;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * The route the passenger chose among the recommended ones: its id, label, length in metres and
 * time in seconds.
 */
public class SelectRouteRequest extends HttpMapiRequest {
    /**
     * The order whose route changes; the other four fields describe one route of that order, all
     * left null until set.
     */
    private String orderId;
    private String routeId;
    private String routeTag;
    private String routeDistance;
    private String routeTerm;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getRouteTag() {
        return routeTag;
    }

    public void setRouteTag(String routeTag) {
        this.routeTag = routeTag;
    }

    public String getRouteDistance() {
        return routeDistance;
    }

    public void setRouteDistance(String routeDistance) {
        this.routeDistance = routeDistance;
    }

    public String getRouteTerm() {
        return routeTerm;
    }

    public void setRouteTerm(String routeTerm) {
        this.routeTerm = routeTerm;
    }

    /**
     * Shares the order route prefix with QueryRouteRequest, which reads back the route the driver
     * takes now.
     */
    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/route/select";
    }
}
