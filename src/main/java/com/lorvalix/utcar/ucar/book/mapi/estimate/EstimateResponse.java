/*
 * Serializable estimate result for one car type. It holds the estimate value, two description
 * lines, a tip and title, a price type, a rate level, a list of variable fee items and a flag for
 * whether the driver may call. All state is private with getters and setters, and nothing is
 * computed here.
 */
package com.lorvalix.utcar.ucar.book.mapi.estimate;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Describe: 预估单价
 */
public class EstimateResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String carTypeId;//车型id
    /**
     * Starts as an empty list rather than null, so callers can iterate it without a null check
     * unless setListContent is given null.
     */
    private ArrayList<PreFeeContent> listContent = new ArrayList<>();//非固定组合项
    private String decone;//描述1
    private String dectwo;//描述2
    private String estimateResult;//预估值


    private int priceType;//预估类型
    /**
     * Held as a string, so callers compare or parse text such as "0" rather than an int.
     */
    private String rateLevel;//rateLevel, 对于专车，0为预估价，1-5表示1-5价，但不能预估价和1-5价同时存在
    private String tip;//tip
    private String title;

    /**
     * This boolean getter uses the is prefix, unlike the getIs style of the request classes.
     */
    public boolean isAllowDriverCall() {
        return allowDriverCall;
    }

    public void setAllowDriverCall(boolean allowDriverCall) {
        this.allowDriverCall = allowDriverCall;
    }

    private boolean allowDriverCall;//专车的是否允许司机呼叫

    public String getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(String carTypeId) {
        this.carTypeId = carTypeId;
    }

    public String getDecone() {
        return decone;
    }

    public void setDecone(String decone) {
        this.decone = decone;
    }

    public String getDectwo() {
        return dectwo;
    }

    public void setDectwo(String dectwo) {
        this.dectwo = dectwo;
    }

    public String getEstimateResult() {
        return estimateResult;
    }

    public void setEstimateResult(String estimateResult) {
        this.estimateResult = estimateResult;
    }

    public ArrayList<PreFeeContent> getListContent() {
        return listContent;
    }

    public void setListContent(ArrayList<PreFeeContent> listContent) {
        this.listContent = listContent;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public String getRateLevel() {
        return rateLevel;
    }

    public void setRateLevel(String rateLevel) {
        this.rateLevel = rateLevel;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
