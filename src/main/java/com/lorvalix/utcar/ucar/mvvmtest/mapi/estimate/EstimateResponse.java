/*
 * Serializable result of a fee estimate for one car type, with display strings, a list of
 * PreFeeContent items, and flags such as allowDriverCall. Only listContent gets a value at
 * construction. The other strings start null, priceType starts at 0 and allowDriverCall starts
 * false.
 */
package com.lorvalix.utcar.ucar.mvvmtest.mapi.estimate;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * description: 预估费用响应
 * <p/>
 */
public class EstimateResponse implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String carTypeId;//车型
    private String estimateResult;
    private String decone;
    private String dectwo;
    /**
     * setListContent replaces the list reference itself, so passing null makes getListContent
     * return null again.
     */
    private ArrayList<PreFeeContent> listContent;
    private int priceType;//列表计价方式
    private String tip;
    private String title ;
    private String rateLevel;//招牌服务
    /**
     * Read through isAllowDriverCall, unlike the get-prefixed boolean accessors in the request
     * classes.
     */
    private boolean allowDriverCall;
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

    public boolean isAllowDriverCall() {
        return allowDriverCall;
    }

    public void setAllowDriverCall(boolean allowDriverCall) {
        this.allowDriverCall = allowDriverCall;
    }

    /**
     * Creating the list here lets callers iterate listContent at once on a freshly built response,
     * getting zero items instead of a NullPointerException.
     */
    public EstimateResponse() {
        listContent = new ArrayList<PreFeeContent>();
    }

}
