/*
 * Serializable holder for a family account listing: the FamilyAccountItem cards, three URL strings
 * for the protocol, guide and introduction pages, an empty-list flag and a flag for orders shared
 * on behalf of others. It only stores what callers set and does not derive isEmptyAccountList from
 * familyAccountList, so the two can disagree.
 */
package com.lorvalix.utcar.usercenter.familyaccout.mapi.familyaccountlist;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

public class FamilyAccount implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts empty, so getFamilyAccountList is non-null unless null is set explicitly.
     */
    private ArrayList<FamilyAccountItem> familyAccountList = new ArrayList<>();
    private String familyAccountProtocolUrl;
    /**
     * 攻略url
     */
    private String familyAccountRaidersUrl;
    /**
     * A boxed Boolean, so it stays null until set, and unboxing it in a condition before then
     * throws NullPointerException.
     */
    private Boolean isEmptyAccountList;
    /**
     * h5
     */
    private String familyAccountIntroductionUrl;

    /**
     * 是否有代为共享订单
     */
    private boolean isHasForOther;

    public String getFamilyAccountIntroductionUrl() {
        return familyAccountIntroductionUrl;
    }

    public void setFamilyAccountIntroductionUrl(String familyAccountIntroductionUrl) {
        this.familyAccountIntroductionUrl = familyAccountIntroductionUrl;
    }

    public Boolean getIsEmptyAccountList() {
        return isEmptyAccountList;
    }

    public void setIsEmptyAccountList(Boolean emptyAccountList) {
        isEmptyAccountList = emptyAccountList;
    }

    public String getFamilyAccountProtocolUrl() {
        return familyAccountProtocolUrl;
    }

    public void setFamilyAccountProtocolUrl(String familyAccountProtocolUrl) {
        this.familyAccountProtocolUrl = familyAccountProtocolUrl;
    }

    public ArrayList<FamilyAccountItem> getFamilyAccountList() {
        return familyAccountList;
    }

    public void setFamilyAccountList(ArrayList<FamilyAccountItem> familyAccountList) {
        this.familyAccountList = familyAccountList;
    }

    public String getFamilyAccountRaidersUrl() {
        return familyAccountRaidersUrl;
    }

    public void setFamilyAccountRaidersUrl(String familyAccountRaidersUrl) {
        this.familyAccountRaidersUrl = familyAccountRaidersUrl;
    }

    /**
     * Reads the primitive flag, which is false until setIsHasForOther is called.
     */
    public boolean isHasForOther() {
        return isHasForOther;
    }

    public void setIsHasForOther(boolean hasForOther) {
        isHasForOther = hasForOther;
    }
}
