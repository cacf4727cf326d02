package com.lorvalix.utcar.tcar.trip.model;

import java.io.Serializable;

/**
 * A label a passenger can give a taxi driver when rating: its id, its text, and which score it
 * goes with (type).
 */
public class TCarDriverLabelTs implements Serializable {
    private int labelId;
    private String desc;
    private int type;

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
