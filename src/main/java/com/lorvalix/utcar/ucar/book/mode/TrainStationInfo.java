/*
 * Plain data holder for a train station: its names, its city as cityPy, name and id, coordinates
 * as strings and a code, all empty by default, plus an index starting at 0.
 */
package com.lorvalix.utcar.ucar.book.mode;

import com.lorvalix.base.mode.BaseEntry;

public class TrainStationInfo extends BaseEntry {

    public String name = "";
    public String recommendName = "";
    public String cityPy = "";
    public String cityName = "";
    public String cityId = "";
    public String lat = "";
    public String lng = "";
    public String code = "";
    public int index = 0;

}
