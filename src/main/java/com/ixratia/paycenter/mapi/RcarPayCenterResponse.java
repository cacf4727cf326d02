/*
 * Holds a pay-center query result and converts it into a PayCenterEntry through getPayCenterEntry.
 * Setters fill the amount, password status, prompt and three lists. The conversion copies the
 * scalars and appends each list's elements into the entry's own lists.
 */
package com.ixratia.paycenter.mapi;

import com.ixratia.model.InnerPayEntry;
import com.ixratia.paycenter.mode.PayCenterEntry;
import com.lorvalix.businesscomponent.pay.common.mode.FeeEntry;
import com.lorvalix.businesscomponent.pay.common.mode.PayListEntry;

import java.io.Serializable;
import java.util.ArrayList;

public class RcarPayCenterResponse implements Serializable {

    private double allAmount;


    private ArrayList<FeeEntry> feeList;

    private ArrayList<InnerPayEntry> innerPayList;

    private ArrayList<PayListEntry> payList;
    private int pwdStatus;

    public double getAllAmount() {
        return allAmount;
    }

    public void setAllAmount(double allAmount) {
        this.allAmount = allAmount;
    }

    public ArrayList<FeeEntry> getFeeList() {
        return feeList;
    }

    public void setFeeList(ArrayList<FeeEntry> feeList) {
        this.feeList = feeList;
    }

    public ArrayList<InnerPayEntry> getInnerPayList() {
        return innerPayList;
    }

    public void setInnerPayList(ArrayList<InnerPayEntry> innerPayList) {
        this.innerPayList = innerPayList;
    }

    public ArrayList<PayListEntry> getPayList() {
        return payList;
    }

    public void setPayList(ArrayList<PayListEntry> payList) {
        this.payList = payList;
    }

    public int getPwdStatus() {
        return pwdStatus;
    }

    public void setPwdStatus(int pwdStatus) {
        this.pwdStatus = pwdStatus;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String prompt;
    private PayCenterEntry payCenterEntry;
    public PayCenterEntry getPayCenterEntry() {
        // A new entry is built on every call and replaces the cached field. Repeated calls
        // therefore give separate entries that hold the same element references.
        payCenterEntry = new PayCenterEntry();
        payCenterEntry.allAmount=allAmount;
        payCenterEntry.pwdStatus=pwdStatus;
        payCenterEntry.prompt=prompt;
        // A null or empty list is skipped, and the entry keeps its own empty list. For example, a
        // null feeList gives an empty entry feeList, while two FeeEntry items give those same two
        // objects, not copies.
        if(feeList!=null&&feeList.size()!=0) {
            for (FeeEntry data : feeList) {
                payCenterEntry.feeList.add(data);
            }
        }
        // The size() > 0 test here and the != 0 tests around it behave alike, since size is never
        // negative.
        if(innerPayList!=null&&innerPayList.size()>0) {
            for (InnerPayEntry data : innerPayList) {
                payCenterEntry.innerPayList.add(data);
            }
        }
        if(payList!=null&&payList.size()!=0) {
            for (PayListEntry data : payList) {
                payCenterEntry.payList.add(data);
            }
        }
        return payCenterEntry;
    }

}
