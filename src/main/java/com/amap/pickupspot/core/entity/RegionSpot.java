/*
 * An AreaSpot that also has a center, a boundary polygon and child AreaSpot entries. filterSpots
 * passes the same list of candidates to this region and then to each child, and containsPoint
 * tests a location against the polygon. Parcelling writes the AreaSpot fields first, then the
 * center, the polygon and the sub-areas, and reading follows the same order.
 */
package com.amap.pickupspot.core.entity;

import android.os.Parcel;

import com.amap.api.maps.model.LatLng;

import java.util.List;

import unnamed.PickupSpotUtils;

public final class RegionSpot extends AreaSpot {

    private LatLng center;
    private List<LatLng> polygon;
    private List<AreaSpot> subAreas;

    protected RegionSpot(Parcel in) {
        super(in);
        center = in.readParcelable(LatLng.class.getClassLoader());
        polygon = in.createTypedArrayList(LatLng.CREATOR);
        // Children are rebuilt as plain AreaSpot objects through AreaSpot.CREATOR, so their region
        // link is null after unparcelling.
        subAreas = in.createTypedArrayList(AreaSpot.CREATOR);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(center, flags);
        dest.writeTypedList(polygon);
        dest.writeTypedList(subAreas);
    }

    public static final Creator<RegionSpot> CREATOR = new Creator<RegionSpot>() {

        @Override
        public RegionSpot createFromParcel(Parcel in) {
            return new RegionSpot(in);
        }

        @Override
        public RegionSpot[] newArray(int size) {
            return new RegionSpot[size];
        }
    };

    public final List<LatLng> getPolygon() {
        return polygon;
    }

    public final void setPolygon(List<LatLng> polygon) {
        this.polygon = polygon;
    }

    public final List<AreaSpot> getSubAreas() {
        return subAreas;
    }

    public final void setSubAreas(List<AreaSpot> subAreas) {
        this.subAreas = subAreas;
    }

    public final void setCenter(LatLng center) {
        this.center = center;
    }

    public RegionSpot() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void filterSpots(List<RecommendSpotItem> spotList) {
        // The region's own spots are filtered first, and then each child filters the same full
        // list on its own. A spot can therefore appear both in the region and in a child.
        super.filterSpots(spotList);
        if (null != spotList && spotList.size() > 0 && null != subAreas && subAreas.size() > 0) {
            for (AreaSpot subArea : subAreas) {
                subArea.filterSpots(spotList);
            }
        }
    }

    public final boolean containsPoint(LatLng point) {
        // A missing or empty polygon means that no point is inside.
        if (null == polygon || polygon.size() == 0) {
            return false;
        } else {
            return PickupSpotUtils.isPointInPolygon(point, polygon);
        }
    }
}
