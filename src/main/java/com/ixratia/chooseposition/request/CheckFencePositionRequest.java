/*
 * Holds the parameters for checking a position against a delivery range: a send latitude and
 * longitude plus a take city id, with apiPath giving the server path for the HttpRapiRequest base.
 * The coordinate type that the getter reports is read from the shared MapFlagManager singleton at
 * call time, so it follows whatever map flag is current when the request is read.
 */
package com.ixratia.chooseposition.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.mapi.HttpRapiRequest;

import unnamed.MapFlagManager;

public class CheckFencePositionRequest extends HttpRapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int latLonType;
    private double sendLat;
    private double sendLng;
    private int takeCityId;


    // Always reports the app-wide coordinate type, not the stored field
    public int getLatLonType() {
        // When PatchProxy.isSupport accepts this call, the value from PatchProxy.accessDispatch is
        // returned and the MapFlagManager lookup is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 817, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 817, new Class[0], Integer.TYPE)).intValue();
        }
        return MapFlagManager.getInstance().getFlag();
    }

    public void setLatLonType(int latLonType) {
        this.latLonType = latLonType;
    }

    public double getSendLat() {
        return sendLat;
    }

    public void setSendLat(double sendLat) {
        this.sendLat = sendLat;
    }

    public double getSendLng() {
        return sendLng;
    }

    public void setSendLng(double sendLng) {
        this.sendLng = sendLng;
    }

    public int getTakeCityId() {
        return takeCityId;
    }

    public void setTakeCityId(int takeCityId) {
        this.takeCityId = takeCityId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/renbeto/srms/order/sendCarRangeCheckPosition";
    }
}
