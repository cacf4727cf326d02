/*
 * Collects the recommended spots whose ids match this area's id, and can link to a parent
 * RegionSpot. filterSpots rebuilds the spots list from a list of candidates, and toAreaInfo
 * produces a plain AreaInfo with this id and name plus the extra of the linked region. Parcelling
 * writes the AreaInfo fields first and then the spots list. The region link is not part of the
 * parcel, so a copy rebuilt from a parcel has a null region until setRegion is called.
 */
package com.amap.pickupspot.core.entity;

import android.os.Parcel;

import com.amap.pickupspot.AreaInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.PickupSpotUtils;

public class AreaSpot extends AreaInfo {

    protected AreaSpot(Parcel in) {
        super(in);
        // Reads the spots list after the base fields, in the same order writeToParcel writes them.
        spots = in.createTypedArrayList(RecommendSpotItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(spots);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AreaSpot> CREATOR = new Creator<AreaSpot>() {
        @Override
        public AreaSpot createFromParcel(Parcel in) {
            return new AreaSpot(in);
        }

        @Override
        public AreaSpot[] newArray(int size) {
            return new AreaSpot[size];
        }
    };

    public AreaSpot() {
    }

    private RegionSpot region = null;
    private List<RecommendSpotItem> spots;

    public final List<RecommendSpotItem> getSpots() {
        return spots;
    }

    /**
     * 将所有推荐点过滤到对应的区域中
     */
    public void filterSpots(final List<RecommendSpotItem> spotList) {
        if (null == spotList || spotList.size() == 0) {
            return;
        }
        // With no id nothing can match, so the current spots list is kept unchanged, just as it is
        // for a null or empty input.
        if (PickupSpotUtils.isNullOrEmpty(this.id)) {
            return;
        }
        if (null == spots) {
            spots = new ArrayList<>();
        } else {
            // The list is cleared rather than appended to, so each call replaces the result of the
            // previous one.
            spots.clear();
        }
        for (RecommendSpotItem item : spotList) {
            if (null != item && item.matchesId(id)) {
                spots.add(item);
            }
        }
    }

    public final AreaInfo toAreaInfo() {
        AreaInfo areaInfo = new AreaInfo();
        areaInfo.setId(this.id);
        areaInfo.setName(this.name);
        if (null != region) {
            areaInfo.setExtra(region.getExtra());
        }
        return areaInfo;
    }

    public final RegionSpot getRegion() {
        return region;
    }

    public final void setRegion(RegionSpot region) {
        this.region = region;
    }

}
