/*
 * Holds a map area's name, code and type with its scale settings and fence list; the defaults are
 * rule 1, scales 16.0, related type 3 and an empty fence list.
 */
package com.lorvalix.businesscomponent.biz.szmapserver;

import com.lorvalix.base.mode.BaseEntry;

import java.util.ArrayList;
import java.util.List;

public class MapScaleEntry extends BaseEntry {
    public String areaName, areaCode;
    public boolean fromGaode = false;
    public int areaType;
    public int scaleRule = 1;
    public double androidScale = 16.0, androidMinScale = 16.0;
    public List<FencePointInfo> fencePointInfoList = new ArrayList<>();
    public int isInFence = 0;
    public int relatedType = 3;
}
