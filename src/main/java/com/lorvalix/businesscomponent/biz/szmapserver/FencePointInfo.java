/*
 * Carries one fence: its numeric id, code and name, its outline as a list of geographic points,
 * and lists of recommended and choice points.
 */
package com.lorvalix.businesscomponent.biz.szmapserver;

import com.lorvalix.base.mode.BaseEntry;

import java.util.List;

import unnamed.GeoPoint;
import unnamed.LbsPoiItem;

public class FencePointInfo extends BaseEntry {
    public List<LbsPoiItem> recommendPointList;
    public List<ChoicePointItem> choicePointList;
    public int fenceId;
    public List<GeoPoint> fenceLocationList;
    public String fenceCode;
    public String fenceName;
}
