/*
 * Groups planned and actual pickup and drop-off coordinates with their times. Primitive
 * coordinates read 0.0 when unset, boxed actual coordinates read null, and time and day strings
 * start empty.
 */
package com.lorvalix.utcar.ucar.trip.mode;

import java.io.Serializable;

/**
 * title:异常反馈需要经纬度的位置
 */
public class OrderLatLngEntry implements Serializable {
    public double boardLat; // 上车点纬度
    public double boardLon;
    public double offLat;
    public double offLon;

    public Double actualBoardLon;
    public Double actualBoardLat;
    public Double actualOffLon;
    public Double actualOffLat;

    public String actualBoardTime = "";
    public String actualOffTime = "";

    public String actualBoardDay = "";
    public String actualOffDay = "";
}
