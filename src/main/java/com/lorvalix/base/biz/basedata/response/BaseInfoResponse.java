package com.lorvalix.base.biz.basedata.response;

import java.io.Serializable;

/**
 * The answer to a base-data request: the base data (cities, airports, ...) as JSON text.
 */
public class BaseInfoResponse implements Serializable {
    private String info;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
