package com.lorvalix.businesscomponent.biz.szmapserver;

import com.lorvalix.base.mode.BaseEntry;

import java.util.List;

import unnamed.GeoPoint;
import unnamed.PoiItem3;

/**
 * Describes one fence: its outline points plus its recommended and choice points.
 */
public class FencePointInfo extends BaseEntry {
    public List<PoiItem3> recommendPointList;
    public List<ChoicePointItem> choicePointList;
    public int fenceId;
    public List<GeoPoint> fenceLocationList;
    public String fenceCode;
    public String fenceName;
}
