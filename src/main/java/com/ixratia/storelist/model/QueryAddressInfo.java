package com.ixratia.storelist.model;

import java.io.Serializable;

/**
 * The place that a store search matched (a district, a station, a landmark); its stores come in
 * the same QueryStoreDept.
 */
public class QueryAddressInfo implements Serializable {
    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
