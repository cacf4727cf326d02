/*
 * Holds the order id, the help type and a shared position (longitude, latitude, location text and
 * detailed address) in private fields with getter and setter pairs, and names the help endpoint
 * through apiPath.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.callhelp;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class CallHelpRequest extends HttpMapiRequest {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 订单号
     */
    private String orderId;
    /**
     * 求助类型
     */
    private int type;

    /**
     * 经度
     */
    private String sharePostionLon;
    /**
     * 纬度
     */
    private String sharePostionLat;
    /**
     * 位置信息
     */
    private String sharePostion;
    /**
     * 位置详细地址
     */
    private String sharePostionDetail;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getType() {
        return type;
    }

    /**
     * type is a plain int, so an unset value is 0; no range check is made here.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getSharePostionLon() {
        return sharePostionLon;
    }

    /**
     * Coordinates are kept as strings, so no numeric format or range is enforced; the caller
     * decides the formatting.
     */
    public void setSharePostionLon(String sharePostionLon) {
        this.sharePostionLon = sharePostionLon;
    }

    public String getSharePostionLat() {
        return sharePostionLat;
    }

    public void setSharePostionLat(String sharePostionLat) {
        this.sharePostionLat = sharePostionLat;
    }

    public String getSharePostion() {
        return sharePostion;
    }

    public void setSharePostion(String sharePostion) {
        this.sharePostion = sharePostion;
    }

    public String getSharePostionDetail() {
        return sharePostionDetail;
    }

    public void setSharePostionDetail(String sharePostionDetail) {
        this.sharePostionDetail = sharePostionDetail;
    }

    /**
     * Fixed path; the request adds no logic beyond holding these values.
     */
    @Override
    public String apiPath() {
        return "/resource/m/ucar/callcenter/memberSos/add";
    }
}
