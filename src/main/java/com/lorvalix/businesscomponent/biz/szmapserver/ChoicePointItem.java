/*
 * Holds one named choice point together with the name and coordinates of its recommended point.
 */
package com.lorvalix.businesscomponent.biz.szmapserver;

import com.lorvalix.base.mode.BaseEntry;

public class ChoicePointItem extends BaseEntry {
    public String choicePointName;
    public Double recommendPointLat, recommendPointLon;
    public String recommendPointName;
}
