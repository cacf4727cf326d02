/*
 * Holds the list of invoice traveler entries for one response; the setter stores the given list
 * reference and the getter hands back that same reference.
 */
package com.lorvalix.utcar.usercenter.invoice.response;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceTravelerInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 发票乘车人列表响应
 *
 */
public class InvoiceTravelerListResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 成员列表
     */
    private List<InvoiceTravelerInfo> travelerList;

    /**
     * 获取成员列表
     *
     * @return 成员列表
     */
    public List<InvoiceTravelerInfo> getTravelerList() {
        return travelerList;
    }

    /**
     * 设置成员列表
     *
     * @param travelerList 成员列表
     */
    public void setTravelerList(List<InvoiceTravelerInfo> travelerList) {
        this.travelerList = travelerList;
    }
}
