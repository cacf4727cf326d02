/*
 * Holds an order id, an app version, two boolean flags and an int check type, and overrides
 * apiPath to name the dispatch order-allot path. The fields and accessors are plain, and no value
 * is checked.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.rollorder;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * ================================================
 * 派单 请求类
 * ================================================
 */
public class RollorderRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String orderId;
    /**
     * Has a setter but no getter in this class.
     */
    private String appVersion;
    /**
     * The boolean defaults to false until set.
     */
    private boolean newShare;
    /**
     * An int, so it reads 0 until setCheckType is called.
     */
    private int checkType;
    private boolean sctxSwitch;

    /**
     * Reads the same newShare field as getNewShare, so both names always return the same value.
     */
    public boolean isNewShare() {
        return newShare;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * A second reader of newShare, identical in result to isNewShare.
     */
    public boolean getNewShare() {
        return newShare;
    }

    public void setNewShare(boolean newShare) {
        this.newShare = newShare;
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public boolean isSctxSwitch() {
        return sctxSwitch;
    }

    public void setSctxSwitch(boolean sctxSwitch) {
        this.sctxSwitch = sctxSwitch;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/dispatch/orderallot";
    }
}
