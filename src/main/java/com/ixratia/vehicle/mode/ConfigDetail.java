package com.ixratia.vehicle.mode;

import java.io.Serializable;

/**
 * One line of a rental car model's equipment list (e.g. seats, gearbox) with its icon.
 */
public class ConfigDetail implements Serializable {
    private String desc;
    private String iconUrl;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
