/*
 * Serializable result of a recommended-bind lookup. It holds the matched CarMemberInfo, the match
 * and recommendation types as ints, and a text for a popup. The fields are public with plain
 * getters and setters, and no value is checked.
 */
package com.lorvalix.businesscomponent.account.bind.mapi.recommendbind;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.businesscomponent.account.bind.model.CarMemberInfo;

import java.io.Serializable;

public class RecommendBindHttpResponce implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 匹配到的绑定信息
     */
    public CarMemberInfo carMemberInfo;
    /**
     * 本次匹配的类型
     */
    public int  matchType;

    /**
     * 推荐类型
     */
    public int recommendType;

    /**
     * 前端弹窗提示
     */
    public String popupTips;

    public RecommendBindHttpResponce() {
    }

    /**
     * Returns the reference as held, so it is null when unset and callers should check it before
     * use. matchType and recommendType read 0 instead.
     */
    public CarMemberInfo getCarMemberInfo() {
        return carMemberInfo;
    }

    public void setCarMemberInfo(CarMemberInfo carMemberInfo) {
        this.carMemberInfo = carMemberInfo;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public int getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    public String getPopupTips() {
        return popupTips;
    }

    public void setPopupTips(String popupTips) {
        this.popupTips = popupTips;
    }
}
