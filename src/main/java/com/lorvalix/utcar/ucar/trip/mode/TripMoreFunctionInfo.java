package com.lorvalix.utcar.ucar.trip.mode;

import java.io.Serializable;

/**
 * One function button of a trip detail (type: 10 order detail, and the others the adapters list:
 * invoice, back to town, add a shortcut, collect the driver, messages, emergency help, thank the
 * driver, red packet, block the driver); description is its label and url its icon.
 */
public class TripMoreFunctionInfo implements Serializable {
    private int type;
    private String description;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
