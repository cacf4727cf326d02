/*
 * Holds cancellation fee data: two fee strings, a payment flag and a list of description lines,
 * each reachable both through a public field and through accessors.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.cancel;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CancelFeeResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 预接送取消费
     */
    public String prePickupVipCancelFee;

    /**
     * 取消费
     */
    public String preCancelFee;

    /**
     * 是否需要支付
     */
    public boolean isPayment;

    public List<String> descList;

    /**
     * Starts descList as an empty list, so a freshly constructed object returns an empty list
     * rather than null from getDescList.
     */
    public CancelFeeResponse() {
        descList = new ArrayList<>();
    }

    /**
     * Reads prePickupVipCancelFee despite the shorter accessor name; the setter below writes the
     * same field.
     */
    public String getPickupVipCancelFee() {
        return prePickupVipCancelFee;
    }

    public void setPickupVipCancelFee(String cancelFee) {
        this.prePickupVipCancelFee = cancelFee;
    }

    public String getPreCancelFee() {
        return preCancelFee;
    }

    public void setPreCancelFee(String cancelFee) {
        this.preCancelFee = cancelFee;
    }

    public boolean isPayment() {
        return isPayment;
    }

    /**
     * setPayment and setIsPayment both write isPayment, so either name updates the same flag.
     */
    public void setPayment(boolean isPayment) {
        this.isPayment = isPayment;
    }

    public void setIsPayment(boolean isPayment) {
        this.isPayment = isPayment;
    }

    public List<String> getDescList() {
        return descList;
    }

    public void setDescList(List<String> descList) {
        this.descList = descList;
    }
}
