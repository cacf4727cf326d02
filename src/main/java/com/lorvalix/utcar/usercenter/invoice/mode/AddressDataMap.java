/*
 * Wraps one map from a region key to the array of names under it, so the whole table can travel in
 * a Bundle as a single Serializable.
 */
package com.lorvalix.utcar.usercenter.invoice.mode;

import java.io.Serializable;
import java.util.Map;

/**
 * 省到城市、省加城市到区县的名称表，随广播的 Bundle 传给地区选择。
 */
public class AddressDataMap implements Serializable {
    public Map<String, String[]> map;

    public Map<String, String[]> getMap() {
        return map;
    }

    public void setMap(Map<String, String[]> map) {
        this.map = map;
    }
}
