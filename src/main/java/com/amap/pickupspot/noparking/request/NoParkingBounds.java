/*
 * Builds a JSON array of the four corners of a rectangle around a center, using the bounds from
 * PickupSpotUtils.createBoundsAround. Each corner is an object with y for latitude and x for
 * longitude. The corners are ordered northeast, northwest, southwest, southeast. If building
 * fails, corners is null rather than partly filled.
 */
package com.amap.pickupspot.noparking.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.PickupSpotUtils;

public final class NoParkingBounds implements Parcelable, Cloneable {

    protected NoParkingBounds() {
    }

    private JSONArray corners;

    public NoParkingBounds(LatLng center) {
        try {
            LatLngBounds bounds = PickupSpotUtils.createBoundsAround(center);
            this.corners = new JSONArray();
            // For example, bounds with northeast (31, 121) and southwest (30, 120) give
            // {y:31,x:121}, {y:31,x:120}, {y:30,x:120}, {y:30,x:121}.
            JSONObject cornerNE = new JSONObject();
            cornerNE.put("y", bounds.northeast.latitude);
            cornerNE.put("x", bounds.northeast.longitude);
            JSONObject cornerNW = new JSONObject();
            cornerNW.put("y", bounds.northeast.latitude);
            cornerNW.put("x", bounds.southwest.longitude);
            JSONObject cornerSW = new JSONObject();
            cornerSW.put("y", bounds.southwest.latitude);
            cornerSW.put("x", bounds.southwest.longitude);
            JSONObject cornerSE = new JSONObject();
            cornerSE.put("y", bounds.southwest.latitude);
            cornerSE.put("x", bounds.northeast.longitude);
            this.corners.put(cornerNE);
            this.corners.put(cornerNW);
            this.corners.put(cornerSW);
            this.corners.put(cornerSE);
        } catch (Throwable e) {
            // Any throwable, including one thrown inside createBoundsAround, leaves corners null,
            // so callers of getCorners must handle null.
            this.corners = null;
            e.printStackTrace();
        }
    }

    public final JSONArray getCorners() {
        return corners;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {

    }

    public static final Creator<NoParkingBounds> CREATOR = new Creator<NoParkingBounds>() {

        @Override
        public NoParkingBounds createFromParcel(Parcel in) {
            return new NoParkingBounds();
        }

        @Override
        public NoParkingBounds[] newArray(int size) {
            return new NoParkingBounds[size];
        }
    };
}
