/*
 * Holds the result of order creation: identifiers, status and flag codes with their description
 * texts, a countdown, duplicate detection and a message, and is Serializable. Only the isDuplicate
 * accessors go through PatchProxy first; every other accessor reads or writes its public field
 * directly.
 */
package com.lorvalix.utcar.tcar.book.mapi.createorder;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.Serializable;

public class CreateTOrderResponse implements Serializable {

    /**
     * Static handle passed into each PatchProxy.proxy call below and shared by all instances of
     * this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String orderNo;
    public String orderId;
    public Integer createStatus;
    /**
     * The countdown is a String, so callers must parse it before counting with it.
     */
    public String countDownSec;
    public Integer orderFlag ;
    public String orderFlagDesc;
    public String serviceTypeDesc;
    public String duplicateDesc;
    /**
     * Primitive field behind Boolean accessors. It starts false, and setIsDuplicate unboxes its
     * argument, so passing null throws NullPointerException unless the proxy intercepts first.
     */
    public boolean isDuplicate;

    public String message;		//提示信息

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Integer getCreateStatus() {
        return createStatus;
    }

    public void setCreateStatus(Integer createStatus) {
        this.createStatus = createStatus;
    }

    public Integer getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(Integer orderFlag) {
        this.orderFlag = orderFlag;
    }

    public String getCountDownSec() {
        return countDownSec;
    }

    public void setCountDownSec(String countDownSec) {
        this.countDownSec = countDownSec;
    }

    public String getOrderFlagDesc() {
        return orderFlagDesc;
    }

    public void setOrderFlagDesc(String orderFlagDesc) {
        this.orderFlagDesc = orderFlagDesc;
    }

    public String getServiceTypeDesc() {
        return serviceTypeDesc;
    }

    public void setServiceTypeDesc(String serviceTypeDesc) {
        this.serviceTypeDesc = serviceTypeDesc;
    }

    /**
     * When PatchProxy reports isSupported, its result is returned in place of the field; otherwise
     * the field is boxed and returned.
     */
    public Boolean getIsDuplicate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10573,
                new Class[0], Boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return isDuplicate;
    }

    /**
     * If the proxy reports isSupported, the call returns without storing, so the field keeps its
     * old value.
     */
    public void setIsDuplicate(Boolean isDuplicate) {
        if (PatchProxy.proxy(new Object[]{isDuplicate}, this, changeQuickRedirect, false, 10574,
                new Class[]{Boolean.class}, void.class).isSupported) {
            return;
        }
        this.isDuplicate = isDuplicate;
    }

    public String getDuplicateDesc() {
        return duplicateDesc;
    }

    public void setDuplicateDesc(String duplicateDesc) {
        this.duplicateDesc = duplicateDesc;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
