/*
 * Base serializable entity shared by the model classes. It carries the extraFlag string and a
 * protected map that subclasses fill in getHashMap.
 */
package com.lorvalix.base.mode;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 基础Entity
 */
public class BaseEntry implements Serializable {
    private static final long serialVersionUID = -4550145365789046633L;

    public String extraFlag = "";   //  扩展字段，用于不同类做灵活传值
    /**
     * getHashMap returns this same instance on every call, so entries persist between calls.
     */
    protected HashMap<String, Object> hashMap = new HashMap<>();

    public HashMap<String, Object> getHashMap() {
        return hashMap;
    }
}
