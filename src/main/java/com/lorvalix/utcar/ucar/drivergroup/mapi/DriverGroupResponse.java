/*
 * Response bean holding the driver list, which starts empty rather than null.
 */
package com.lorvalix.utcar.ucar.drivergroup.mapi;

import com.lorvalix.base.mode.BaseEntry;
import com.lorvalix.utcar.ucar.drivergroup.mode.DriverGroup;

import java.util.ArrayList;

public class DriverGroupResponse extends BaseEntry {
    private ArrayList<DriverGroup> driverList = new ArrayList<>();

    /**
     * Values of a driver's collect status. The fragment adapter shows its collect label only for
     * HAS_COLLECTED.
     */
    public static final int NOT_COLLECTED = 0;
    public static final int HAS_COLLECTED = 1;

    public ArrayList<DriverGroup> getDriverList() {
        return driverList;
    }

    public void setDriverList(ArrayList<DriverGroup> driverList) {
        this.driverList = driverList;
    }
}
