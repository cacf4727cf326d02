/*
 * Holds the fee breakdown of a trip as a serializable bean: a payment type, a tip entry, detailed
 * and total fee lists, key and value string pairs for the final amount, the tip and overtime
 * payment, and a fee note. Getters and setters pass fields through unchanged.
 */
package com.lorvalix.utcar.tcar.trip.mapi.tcartripfeedetail;

import com.lorvalix.utcar.tcar.trip.model.TCarActualFeeInfoEntry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @description 行程中费用实体
 */
public class TCarTripFeeDetailResponse implements Serializable {

    /**
     * An int here, whereas TCarTripDetailResponse stores payType as a String.
     */
    private int payType;
    /**
     * No field in this class has an initializer, so every reference starts null and payType starts
     * at 0 until its setter runs; callers need a null check before iterating either list.
     */
    private TCarActualFeeInfoEntry tip;
    private ArrayList<TCarActualFeeInfoEntry> detailFeeList;
    private ArrayList<TCarActualFeeInfoEntry> totalFeeList;
    /**
     * Key and value strings come in three pairs, finalAccountPay, tip and overTimePay, each half
     * set on its own, so one half can be present while the other is null.
     */
    private String finalAccountPayKey;
    private String finalAccountPayValue;
    private String tipKey;
    private String tipValue;
    private String feeDesc;// 费用说明
    private String overTimePayValue;
    private String overTimePayKey;


    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public TCarActualFeeInfoEntry getTip() {
        return tip;
    }

    public void setTip(TCarActualFeeInfoEntry tip) {
        this.tip = tip;
    }

    /**
     * Returns the stored list reference, not a copy.
     */
    public ArrayList<TCarActualFeeInfoEntry> getDetailFeeList() {
        return detailFeeList;
    }

    public void setDetailFeeList(ArrayList<TCarActualFeeInfoEntry> detailFeeList) {
        this.detailFeeList = detailFeeList;
    }

    public ArrayList<TCarActualFeeInfoEntry> getTotalFeeList() {
        return totalFeeList;
    }

    public void setTotalFeeList(ArrayList<TCarActualFeeInfoEntry> totalFeeList) {
        this.totalFeeList = totalFeeList;
    }

    public String getFinalAccountPayKey() {
        return finalAccountPayKey;
    }

    public void setFinalAccountPayKey(String finalAccountPayKey) {
        this.finalAccountPayKey = finalAccountPayKey;
    }

    public String getFinalAccountPayValue() {
        return finalAccountPayValue;
    }

    public void setFinalAccountPayValue(String finalAccountPayValue) {
        this.finalAccountPayValue = finalAccountPayValue;
    }

    public String getTipKey() {
        return tipKey;
    }

    public void setTipKey(String tipKey) {
        this.tipKey = tipKey;
    }

    public String getTipValue() {
        return tipValue;
    }

    public void setTipValue(String tipValue) {
        this.tipValue = tipValue;
    }

    public String getFeeDesc() {
        return feeDesc;
    }

    public void setFeeDesc(String feeDesc) {
        this.feeDesc = feeDesc;
    }

    public String getOverTimePayKey() {
        return overTimePayKey;
    }

    public void setOverTimePayKey(String overTimePayKey) {
        this.overTimePayKey = overTimePayKey;
    }

    public String getOverTimePayValue() {
        return overTimePayValue;
    }

    public void setOverTimePayValue(String overTimePayValue) {
        this.overTimePayValue = overTimePayValue;
    }
}
