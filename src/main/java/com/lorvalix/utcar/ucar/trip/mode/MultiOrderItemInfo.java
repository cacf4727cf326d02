package com.lorvalix.utcar.ucar.trip.mode;

import java.io.Serializable;

/**
 * One order of a multi-book order as its list shows it: when, its state (and the colour of the
 * state: 0, 1 or 2), and where it goes when tapped (toDispatch: the dispatch screen with its start
 * city and point; otherwise the trip detail).
 */
public class MultiOrderItemInfo implements Serializable {
    public String orderId;
    public String orderTimeDesc;
    public String orderStatusDesc;
    public int orderStatusDescColor;
    public boolean toDispatch;
    public String startCityId;
    public String startLat;
    public String startLon;
}
