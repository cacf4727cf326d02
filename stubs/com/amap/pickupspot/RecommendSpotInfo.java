package com.amap.pickupspot;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for a recommended pick-up spot of AMap's pick-up spot SDK (not served): its name,
 * position, distance in metres and any parking rule it breaks.
 */
public class RecommendSpotInfo implements Parcelable {
    public String title;
    public LatLng location;
    public int distance;
    public String violateInfo;

    public RecommendSpotInfo() {
    }

    public RecommendSpotInfo(Parcel in) {
        title = in.readString();
        location = in.readParcelable(LatLng.class.getClassLoader());
        distance = in.readInt();
        violateInfo = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public LatLng getLocation() {
        return location;
    }

    /** Sets the position. */
    public void f(LatLng location) {
        this.location = location;
    }

    public RecommendSpotInfo setDistance(int distance) {
        this.distance = distance;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeParcelable(location, flags);
        dest.writeInt(distance);
        dest.writeString(violateInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
