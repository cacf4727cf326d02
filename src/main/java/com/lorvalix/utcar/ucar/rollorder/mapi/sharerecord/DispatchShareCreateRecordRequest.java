/*
 * Holds the data for a share record of an order and overrides apiPath to name the share
 * createRecord path. It keeps an order id, int codes for share type and origin, a position as
 * separate longitude and latitude doubles, and a String detail. There are only fields and
 * accessors; nothing is validated or converted.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.sharerecord;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class DispatchShareCreateRecordRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String orderId;
    /**
     * Both this and shareOrigin are ints that read 0 until set; no range is checked.
     */
    private int shareType;
    private int shareOrigin;
    /**
     * The longitude and latitude are doubles that read 0.0 until set, so an unset position looks
     * the same as the point 0,0.
     */
    private double sharePostionLon;
    private double sharePostionLat;
    private String sharePostionDetail;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getShareOrigin() {
        return shareOrigin;
    }

    public void setShareOrigin(int shareOrigin) {
        this.shareOrigin = shareOrigin;
    }

    public double getSharePostionLon() {
        return sharePostionLon;
    }

    public void setSharePostionLon(double sharePostionLon) {
        this.sharePostionLon = sharePostionLon;
    }

    public double getSharePostionLat() {
        return sharePostionLat;
    }

    public void setSharePostionLat(double sharePostionLat) {
        this.sharePostionLat = sharePostionLat;
    }

    public String getSharePostionDetail() {
        return sharePostionDetail;
    }

    public void setSharePostionDetail(String sharePostionDetail) {
        this.sharePostionDetail = sharePostionDetail;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/share/createRecord";
    }
}
