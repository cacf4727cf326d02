/*
 * Holds a point of interest's title, snippet and coordinate, and carries them across Android
 * Parcels. The Parcel constructor and writeToParcel must keep the same field order: title,
 * snippet, latitude, longitude. Equality and hashing use only the title, so two points with the
 * same title but different coordinates count as equal. Most methods first ask PatchProxy for a
 * replacement result and return it when isSupported is true.
 */
package com.ixratia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import unnamed.GeoPoint;

public class PoiDataInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String mPoiTitle;
    public String mPoiSnippet;
    public double mLat;
    public double mLng;

    public PoiDataInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; reordering one side alone would swap title
     * with snippet and latitude with longitude.
     */
    public PoiDataInfo(Parcel in) {
        this.mPoiTitle = in.readString();
        this.mPoiSnippet = in.readString();
        this.mLat = in.readDouble();
        this.mLng = in.readDouble();
    }

    public GeoPoint getLatLng() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, PoiDataInfo.changeQuickRedirect, false, 1513, new Class[0], GeoPoint.class);
        if (!proxy.isSupported) {
            // Latitude goes first and longitude second, matching the field order.
            return new GeoPoint(this.mLat, this.mLng);
        } else {
            return (GeoPoint) proxy.result;
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Only mPoiTitle is compared, so snippet and coordinates never affect equality; two objects
     * whose titles are both null are equal.
     */
    public boolean equals(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {o}, this, PoiDataInfo.changeQuickRedirect, false, 1514, new Class[]{Object.class}, boolean.class);
        if (!proxy.isSupported) {
            if (this == o) {
                return true;
            } else if (o == null || getClass() != o.getClass()) {
                return false;
            } else {
                PoiDataInfo that = (PoiDataInfo) o;
                if (this.mPoiTitle != null) {
                    if (!this.mPoiTitle.equals(that.mPoiTitle)) {
                        return false;
                    }
                } else if (that.mPoiTitle != null) {
                    return false;
                }
                return true;
            }
        } else {
            return (boolean) proxy.result;
        }
    }

    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, PoiDataInfo.changeQuickRedirect, false, 1515, new Class[0], int.class);
        if (!proxy.isSupported) {
            // Hashes the title alone, with 0 for a null title, so objects that equals treats as
            // equal always get the same hash.
            return this.mPoiTitle != null ? this.mPoiTitle.hashCode() : 0;
        } else {
            return (int) proxy.result;
        }
    }

    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[] {dest, new Integer(flags)}, this, changeQuickRedirect, false, 1516, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The write order here is the read order in PoiDataInfo(Parcel); both must change
        // together.
        dest.writeString(this.mPoiTitle);
        dest.writeString(this.mPoiSnippet);
        dest.writeDouble(this.mLat);
        dest.writeDouble(this.mLng);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<PoiDataInfo> CREATOR = new Creator<PoiDataInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PoiDataInfo createFromParcel(Parcel in) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 1517, new Class[]{Parcel.class}, PoiDataInfo.class);
            if (!proxy.isSupported) {
                return new PoiDataInfo(in);
            } else {
                return (PoiDataInfo) proxy.result;
            }
        }

        public PoiDataInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size for the Parcel framework to fill.
            return this.newPoiArray(size);
        }

        public PoiDataInfo[] newPoiArray(int size) {
            return new PoiDataInfo[size];
        }
    };
}
