package com.ixratia.vehicle.mode;

import java.io.Serializable;

/**
 * One rule of a rental campaign's fee description: a title and its text.
 */
public class RuleDescription implements Serializable {
    private String title;
    private String desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
