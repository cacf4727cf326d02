/*
 * A recommended spot with one primary id and an optional list of further ids, which decide the
 * area it belongs to. matchesId checks the primary id first and then the list. Parcelling appends
 * both after the RecommendSpotInfo fields.
 */
package com.amap.pickupspot.core.entity;

import android.os.Parcel;

import com.amap.pickupspot.RecommendSpotInfo;

import java.util.List;

public final class RecommendSpotItem extends RecommendSpotInfo {

    public RecommendSpotItem() {
    }

    /**
     * Copies only distance, title, location and violateInfo from the given spot, so spotId and
     * spotIds stay null.
     */
    public RecommendSpotItem(RecommendSpotInfo spot) {
        this.distance = spot.distance;
        this.title = spot.title;
        this.location = spot.location;
        this.violateInfo = spot.violateInfo;
    }

    public String spotId;
    public List<String> spotIds;

    public final void setSpotId(String spotId) {
        this.spotId = spotId;
    }

    protected RecommendSpotItem(Parcel in) {
        super(in);
        spotId = in.readString();
        spotIds = in.createStringArrayList();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(spotId);
        dest.writeStringList(spotIds);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * id must not be null because equals is called on it, while a null spotId or a null list entry
     * just fails to match. For example, id "7" with spotId "3" and spotIds ["5","7"] returns true
     * at the second list entry.
     */
    public final boolean matchesId(String id) {
        if (id.equals(this.spotId)) {
            return true;
        } else if (null != this.spotIds && this.spotIds.size() > 0) {
            for (String _id : spotIds) {
                if (id.equals(_id)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    public static final Creator<RecommendSpotItem> CREATOR = new Creator<RecommendSpotItem>() {
        @Override
        public RecommendSpotItem createFromParcel(Parcel in) {
            return new RecommendSpotItem(in);
        }

        @Override
        public RecommendSpotItem[] newArray(int size) {
            return new RecommendSpotItem[size];
        }
    };
}
