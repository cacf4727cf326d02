/*
 * Turns a list of string ids into a JSON array of long values and keeps the input order. For a
 * null or empty list the array stays null.
 */
package com.amap.pickupspot.noparking.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONArray;

public final class NoParkingIdList implements Parcelable, Cloneable {

    protected NoParkingIdList() {
    }

    private JSONArray ids;

    public NoParkingIdList(List<String> ids) {
        if (null != ids && ids.size() > 0) {
            JSONArray array = new JSONArray();
            for (String id : ids) {
                // Each id must parse as a decimal long. A null or non-numeric entry makes
                // Long.parseLong throw NumberFormatException out of the constructor.
                array.put(Long.parseLong(id));
            }
            this.ids = array;
        }
    }

    public final JSONArray getIds() {
        return ids;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {

    }

    public static final Creator<NoParkingIdList> CREATOR = new Creator<NoParkingIdList>() {

        @Override
        public NoParkingIdList createFromParcel(Parcel in) {
            return new NoParkingIdList();
        }

        @Override
        public NoParkingIdList[] newArray(int size) {
            return new NoParkingIdList[size];
        }
    };
}
