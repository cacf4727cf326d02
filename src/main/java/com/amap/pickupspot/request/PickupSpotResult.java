/*
 * Carries one page of recommended spots along with the total spot count, the page index, a title
 * and the list of regions. The parcel order is pageIndex, spots, totalCount, regions, title. The
 * Parcel constructor must read in that same order, because the values in the stream carry no field
 * names.
 */
package com.amap.pickupspot.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.pickupspot.core.entity.RecommendSpotItem;
import com.amap.pickupspot.core.entity.RegionSpot;

import java.util.List;

public class PickupSpotResult implements Parcelable {

    //标题
    public String title = null;
    //全部推荐点的总数量
    public int totalCount = 0;
    // 当前页索引
    public int pageIndex;
    //当前页推荐点
    public List<RecommendSpotItem> spots;
    //区域信息
    public List<RegionSpot> regions;

    public PickupSpotResult() {
    }

    protected PickupSpotResult(Parcel in) {
        pageIndex = in.readInt();
        spots = in.createTypedArrayList(RecommendSpotItem.CREATOR);
        totalCount = in.readInt();
        // Regions are rebuilt through RegionSpot.CREATOR, which also restores each region's
        // sub-areas and their spots.
        regions = in.createTypedArrayList(RegionSpot.CREATOR);
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageIndex);
        dest.writeTypedList(spots);
        dest.writeInt(totalCount);
        dest.writeTypedList(regions);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PickupSpotResult> CREATOR = new Creator<PickupSpotResult>() {
        @Override
        public PickupSpotResult createFromParcel(Parcel in) {
            return new PickupSpotResult(in);
        }

        @Override
        public PickupSpotResult[] newArray(int size) {
            return new PickupSpotResult[size];
        }
    };
}
