/*
 * Holds the parameters of a pickup spot query: a location, a radius and a count, together with a
 * request id. Each request built from values gets a fresh random UUID. A request rebuilt from a
 * parcel keeps the id that was written, so both sides of a parcel share the same id.
 */
package com.amap.pickupspot.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

import java.util.UUID;

/**
 * 接驳点请求的参数
 */
public final class PickupRequest implements Parcelable, Cloneable {

    private LatLng location;
    private int radius = 500;
    private int count = 3;
    private String requestId = null;

    public PickupRequest(LatLng location, int radius, int count) {
        this.location = location;
        this.radius = radius;
        this.count = count;
        this.requestId = UUID.randomUUID().toString();
    }

    public PickupRequest(Parcel in) {
        // Fields are read in the order writeToParcel writes them: location, radius, count,
        // requestId.
        location = in.readParcelable(LatLng.class.getClassLoader());
        radius = in.readInt();
        count = in.readInt();
        requestId = in.readString();
    }

    public final LatLng getLocation() {
        return location;
    }

    public final int getRadius() {
        return radius;
    }

    public final int getCount() {
        return count;
    }

    public final String getRequestId() {
        return requestId;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(location, flags);
        dest.writeInt(radius);
        dest.writeInt(count);
        dest.writeString(requestId);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Creator<PickupRequest> CREATOR = new Creator<PickupRequest>() {
        @Override
        public PickupRequest createFromParcel(Parcel in) {
            return new PickupRequest(in);
        }

        @Override
        public PickupRequest[] newArray(int size) {
            return new PickupRequest[size];
        }
    };

}
