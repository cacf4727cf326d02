package com.ixratia.vehicle.mode;

import java.io.Serializable;

/**
 * One line of a rental car model's equipment list (e.g. seats, gearbox).
 */
public class ConfigDetail implements Serializable {
    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
