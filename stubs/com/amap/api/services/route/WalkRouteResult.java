package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Stand-in for AMap's search SDK: the answer to a walking route query.
 */
public class WalkRouteResult implements Parcelable {
    private final List<WalkPath> paths;

    WalkRouteResult(List<WalkPath> paths) {
        this.paths = paths;
    }

    public List<WalkPath> getPaths() {
        return paths;
    }

    /** Results are handed on in a Bundle within the process; they are never written out. */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        throw new UnsupportedOperationException("route results stay within the process");
    }

    public static final Creator<WalkRouteResult> CREATOR = new Creator<WalkRouteResult>() {
        @Override
        public WalkRouteResult createFromParcel(Parcel source) {
            throw new UnsupportedOperationException("route results stay within the process");
        }

        @Override
        public WalkRouteResult[] newArray(int size) {
            return new WalkRouteResult[size];
        }
    };
}
