package com.lorvalix.utcar.tcar.rollorder.model;

import java.io.Serializable;

/**
 * One entry of the "more" menu of a taxi order: type 1 is cancel; description is its label.
 */
public class TCarMoreItemEntry implements Serializable {
    private Integer type;
    private String description;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
