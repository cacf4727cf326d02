/*
 * Carries an area's id, name and extra text, parcelled as three strings in that order.
 */
package com.amap.pickupspot;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for an area of AMap's pick-up spot SDK (not served): its id, name and extra data.
 */
public class AreaInfo implements Parcelable {
    public String id;
    public String name;
    public String extra;

    public AreaInfo() {
    }

    public AreaInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        extra = in.readString();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(extra);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
