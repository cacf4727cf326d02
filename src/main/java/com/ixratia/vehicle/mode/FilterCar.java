/*
 * Serializable list of filter entries, each an integer id with a label; getForType returns the
 * public list itself, not a copy.
 */
package com.ixratia.vehicle.mode;

import java.io.Serializable;
import java.util.ArrayList;

public class FilterCar implements Serializable {

    public ArrayList<ForType> fiterCarForType = new ArrayList<ForType>();

    public ArrayList<ForType> getForType() {
        return fiterCarForType;
    }

    public static class ForType implements Serializable {
        public String filterCarType = "";
        public int typeId;
    }
}
