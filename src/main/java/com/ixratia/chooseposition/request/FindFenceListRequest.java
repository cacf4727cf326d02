/*
 * Carries the take city id for fetching a city's fence list, and apiPath gives the server path for
 * the HttpRapiRequest base. No coordinates are sent, only the coordinate type, which the getter
 * reads from the shared MapFlagManager flag on each call.
 */
package com.ixratia.chooseposition.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.mapi.HttpRapiRequest;

import unnamed.MapFlagManager;

public class FindFenceListRequest extends HttpRapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int latLonType;
    private int takeCityId;

    // Always reports the app-wide coordinate type, not the stored field
    public int getLatLonType() {
        // PatchProxy may answer in place of the body; otherwise the flag is read fresh on every
        // call, so two reads can differ if the flag changes in between.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 818, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 818, new Class[0], Integer.TYPE)).intValue();
        }
        return MapFlagManager.getInstance().getFlag();
    }

    public void setLatLonType(int latLonType) {
        this.latLonType = latLonType;
    }

    public int getTakeCityId() {
        return takeCityId;
    }

    public void setTakeCityId(int takeCityId) {
        this.takeCityId = takeCityId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/renbeto/srms/order/sendCarRangeFindFenceList";
    }
}
