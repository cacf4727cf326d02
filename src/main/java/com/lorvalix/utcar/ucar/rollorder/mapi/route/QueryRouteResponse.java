package com.lorvalix.utcar.ucar.rollorder.mapi.route;

import java.io.Serializable;

/**
 * The route the driver takes now, and the notice to show about it.
 */
public class QueryRouteResponse implements Serializable {
    private String routeId;
    private String promptMsg;

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getPromptMsg() {
        return promptMsg;
    }

    public void setPromptMsg(String promptMsg) {
        this.promptMsg = promptMsg;
    }
}
