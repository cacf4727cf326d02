/*
 * Describes the cancellation of a pooled order: the pooled order id, the reason text and id,
 * device id, GPS position and the estimated cancel fee, all held in private fields with getter and
 * setter pairs, with the URL action returned by getURLAction.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.cancel;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.kittmapi.BaseMapiHttpRequest;

import java.util.Map;

import unnamed.AndroidContextProvider;

public class MultiCancelRequest extends BaseMapiHttpRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 拼单id
     */
    private String multiOrderId;

    /**
     * 取消原因描述
     */
    private String cancelReasonDesc;

    /**
     * 取消原因Id
     */
    private String cancelReasonId;

    /**
     * 设备id
     */
    private String deviceId;

    /**
     * 经度
     */
    private double gpsLongitude;

    /**
     * 纬度
     */
    private double gpsLatitude;

    /**
     * 预估费用
     */
    private String estimateCancelFee;

    /**
     * The context provider goes straight to the base class.
     */
    public MultiCancelRequest(AndroidContextProvider contextProvider) {
        super(contextProvider);
    }

    public String getMultiOrderId() {
        return multiOrderId;
    }

    public void setMultiOrderId(String multiOrderId) {
        this.multiOrderId = multiOrderId;
    }

    public String getCancelReasonDesc() {
        return cancelReasonDesc;
    }

    public void setCancelReasonDesc(String cancelReasonDesc) {
        this.cancelReasonDesc = cancelReasonDesc;
    }

    public String getCancelReasonId() {
        return cancelReasonId;
    }

    public void setCancelReasonId(String cancelReasonId) {
        this.cancelReasonId = cancelReasonId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * deviceId has no default and stays null when unset, unlike CancelOperaterRequest, which
     * starts it as an empty string.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public double getGpsLongitude() {
        return gpsLongitude;
    }

    /**
     * Coordinates are doubles that default to 0.0, so an unset position reads as 0/0.
     */
    public void setGpsLongitude(double gpsLongitude) {
        this.gpsLongitude = gpsLongitude;
    }

    public double getGpsLatitude() {
        return gpsLatitude;
    }

    public void setGpsLatitude(double gpsLatitude) {
        this.gpsLatitude = gpsLatitude;
    }

    public String getEstimateCancelFee() {
        return estimateCancelFee;
    }

    /**
     * The estimated fee is kept as a String, so its format is whatever the caller supplies;
     * nothing parses it here.
     */
    public void setEstimateCancelFee(String estimateCancelFee) {
        this.estimateCancelFee = estimateCancelFee;
    }

    @Override
    public Map<String, String> getHeadValue() {
        // Returns null rather than a map of header values.
        return null;
    }

    @Override
    public String getURLAction() {
        return "/resource/m/ucar/cdms/order/multiOrderCancel";
    }
}
