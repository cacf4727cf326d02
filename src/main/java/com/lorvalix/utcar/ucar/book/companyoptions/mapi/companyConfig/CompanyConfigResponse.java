/*
 * Serializable settings record for the company options: for each of purpose, settle center, cost
 * center, project code and remark it carries a show flag and a required flag as strings, plus tip
 * text, service type rules and a cooperation flag. CompanyConfig.initContent reads every field and
 * treats a flag as on only when it equals "1".
 */
package com.lorvalix.utcar.ucar.book.companyoptions.mapi.companyConfig;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

public class CompanyConfigResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every string flag starts as the empty string so that initContent's equals("1") calls get a
     * non-null value; an empty flag reads as off, and setting one to null would make that call
     * throw.
     */
    private String purposeShow = "";
    private String purposeRequired = "";
    private String settleCenterShow = "";
    private String settleCenterRequired = "";
    private String costCenterShow = "";
    private String costCenterRequired = "";
    private String projectCodeShow = "";
    private String projectCodeRequired = "";
    private String remarkShow = "";
    /**
     * A tip is shown only when tipsShow is "1" and tipsContent is non-empty; for example, tipsShow
     * "1" with empty content leaves CompanyConfig's tip hidden and its text cleared.
     */
    private String tipsShow = "";
    private String tipsContent = "";
    /**
     * Starts as an empty list rather than null; initContent takes this list by reference whenever
     * it is non-null, so even an empty list replaces an earlier one.
     */
    private ArrayList<Integer> serviceTypeRules = new ArrayList<>();
    private String remarkRequired = "";
    /**
     * Boxed and defaulting to true; initContent assigns it to a primitive boolean, so it has to
     * stay non-null for that unboxing to work.
     */
    private Boolean acceptCooperation = true;


    public CompanyConfigResponse() {

    }

    public String getPurposeShow() {
        return purposeShow;
    }

    public void setPurposeShow(String purposeShow) {
        this.purposeShow = purposeShow;
    }

    public String getPurposeRequired() {
        return purposeRequired;
    }

    public void setPurposeRequired(String purposeRequired) {
        this.purposeRequired = purposeRequired;
    }

    public String getSettleCenterShow() {
        return settleCenterShow;
    }

    public void setSettleCenterShow(String settleCenterShow) {
        this.settleCenterShow = settleCenterShow;
    }

    public String getSettleCenterRequired() {
        return settleCenterRequired;
    }

    public void setSettleCenterRequired(String settleCenterRequired) {
        this.settleCenterRequired = settleCenterRequired;
    }

    public String getCostCenterShow() {
        return costCenterShow;
    }

    public void setCostCenterShow(String costCenterShow) {
        this.costCenterShow = costCenterShow;
    }

    public String getCostCenterRequired() {
        return costCenterRequired;
    }

    public void setCostCenterRequired(String costCenterRequired) {
        this.costCenterRequired = costCenterRequired;
    }

    public String getProjectCodeShow() {
        return projectCodeShow;
    }

    public void setProjectCodeShow(String projectCodeShow) {
        this.projectCodeShow = projectCodeShow;
    }

    public String getProjectCodeRequired() {
        return projectCodeRequired;
    }

    public void setProjectCodeRequired(String projectCodeRequired) {
        this.projectCodeRequired = projectCodeRequired;
    }

    public String getRemarkShow() {
        return remarkShow;
    }

    public void setRemarkShow(String remarkShow) {
        this.remarkShow = remarkShow;
    }

    public String getTipsShow() {
        return tipsShow;
    }

    public void setTipsShow(String tipsShow) {
        this.tipsShow = tipsShow;
    }

    public String getTipsContent() {
        return tipsContent;
    }

    public void setTipsContent(String tipsContent) {
        this.tipsContent = tipsContent;
    }

    public ArrayList<Integer> getServiceTypeRules() {
        return serviceTypeRules;
    }

    public void setServiceTypeRules(ArrayList<Integer> serviceTypeRules) {
        this.serviceTypeRules = serviceTypeRules;
    }

    public String getRemarkRequired() {
        return remarkRequired;
    }

    public void setRemarkRequired(String remarkRequired) {
        this.remarkRequired = remarkRequired;
    }

    public Boolean getAcceptCooperation() {
        return acceptCooperation;
    }

    public void setAcceptCooperation(Boolean acceptCooperation) {
        this.acceptCooperation = acceptCooperation;
    }
}
