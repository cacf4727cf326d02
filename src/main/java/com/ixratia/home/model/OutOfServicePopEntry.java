/*
 * Entry for a service-change popup, holding one copy-writing text on top of BaseEntry with a plain
 * getter and setter.
 */
package com.ixratia.home.model;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mode.BaseEntry;

/**
 * @description: 服务变更接口
 */
public class OutOfServicePopEntry extends BaseEntry {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setCopyWriting is called.
     */
    private String copyWriting;

    public String getCopyWriting() {
        return copyWriting;
    }

    public void setCopyWriting(String copyWriting) {
        this.copyWriting = copyWriting;
    }

}
