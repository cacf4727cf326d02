/*
 * Route summary with an int duration and length, a double original duration, and a list of
 * PathSegment entries that starts empty.
 */
package com.lorvalix.businesscomponent.biz.mode;

import com.lorvalix.base.mode.BaseEntry;

import java.util.ArrayList;

public class RouteInfo extends BaseEntry {
    public int time = 0; //路径耗时
    public int trace = 0; //路径长度(米)
    public double originalTime = 0; //原始路径耗时
    public ArrayList<PathSegment> pathSegments = new ArrayList<PathSegment>();
}
