/*
 * Response holder pairing an isSupport flag, false by default, with a carList that starts empty
 * rather than null.
 */
package com.lorvalix.utcar.ucar.book.mode;

import com.lorvalix.base.mode.BaseEntry;

import java.util.ArrayList;

/**
 * 接口返回的车型列表
 */

public class VehicleEntry extends BaseEntry {

    public boolean isSupport = false;
    public ArrayList<CarTypeEntry> carList = new ArrayList<>();
}
