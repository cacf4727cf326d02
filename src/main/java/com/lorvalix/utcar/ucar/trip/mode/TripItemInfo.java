/*
 * Carries display data for one trip in a list as public fields; most strings start empty,
 * isShowMap and isShowRedPoint start false, and isShowEndPoint and hasReceipt start null.
 */
package com.lorvalix.utcar.ucar.trip.mode;

import com.lorvalix.base.mode.BaseEntry;

public class TripItemInfo extends BaseEntry {

    public String orderId = "";

    public String orderNo = "";

    public int status = -1;

    public String statusDesc = "";

    public String subTitle = "";

    public String payStateDesc = "";

    /**
     * Unlike the other strings, price starts as null, just as status starts at -1 rather than 0.
     */
    public String price = null;

    public String time = "";

    public String startPoint = "";

    public String endPoint = "";

    public String passangerDesc = "";

    public Boolean isShowMap = false;

    public Boolean isShowRedPoint = false;

    public int remainSec;

    public Boolean isShowEndPoint;

    public double boardLat;

    public double boardLon;

    public double offLat;

    public double offLon;

    public Boolean hasReceipt;

    public String companyId;

    public int payMode;
}
