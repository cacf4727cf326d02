package com.lorvalix.utcar.tcar.rollorder.model;

import java.io.Serializable;
import java.util.List;

/**
 * The taxi driver of an order as the dispatch card shows them: who, the car and company, the
 * grade, the hot labels, the IM channel (showIm, unread imMsgSize) and the car's position.
 */
public class TCarRollOrderDriverInfo implements Serializable {
    public String driverId;
    public String driverName;
    public String driverPhone;
    public String driverOriginalPhone;
    public String driverCompany;
    public String driverGradeF;
    public String vehicleNo;
    public List<String> driverHotLabels;
    public boolean showIm;
    public int imMsgSize;
    public String lat = "";
    public String lon = "";
}
