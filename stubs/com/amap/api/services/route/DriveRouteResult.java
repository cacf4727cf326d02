package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Stand-in for AMap's search SDK: the answer to a driving route query.
 */
public class DriveRouteResult implements Parcelable {
    private final RouteSearch.DriveRouteQuery query;
    private final List<DrivePath> paths;

    DriveRouteResult(RouteSearch.DriveRouteQuery query, List<DrivePath> paths) {
        this.query = query;
        this.paths = paths;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }

    public LatLonPoint getStartPos() {
        return query.getFromAndTo().getFrom();
    }

    public LatLonPoint getTargetPos() {
        return query.getFromAndTo().getTo();
    }

    /** Results are handed on in a Bundle within the process; they are never written out. */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing to a Parcel and reading one back always throw here, unlike the SDK, whose route
        // results can be written to and read from a Parcel.
        throw new UnsupportedOperationException("route results stay within the process");
    }

    public static final Creator<DriveRouteResult> CREATOR = new Creator<DriveRouteResult>() {
        @Override
        public DriveRouteResult createFromParcel(Parcel source) {
            throw new UnsupportedOperationException("route results stay within the process");
        }

        @Override
        public DriveRouteResult[] newArray(int size) {
            return new DriveRouteResult[size];
        }
    };
}
