package com.amap.pickupspot;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * Stand-in for the pick-up spot SDK's custom recommendation area (not served): an area's id,
 * name, parent name and outline.
 */
public class CustomRecommendSpotArea {
    private String id;
    private String name;
    private String parentName;
    private List<LatLng> points;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The parent area's name. */
    public String dY() {
        return parentName;
    }

    /** The outline. */
    public List<LatLng> ea() {
        return points;
    }
}
