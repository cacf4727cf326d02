/*
 * Holds the result of looking up a car-rental member to bind, with public fields plus a bean
 * getter and setter for each, and it can be passed on as Serializable.
 */
package com.lorvalix.businesscomponent.account.bind.mapi.searchother;

import com.lorvalix.businesscomponent.account.bind.model.CarMemberInfo;

import java.io.Serializable;

/**
 * 按手机号或证件号查找可绑定的租车账户
 * @field matchStatus:0 未匹配到
 * @field message:未匹配到时的提示
 * @field validType:1 需验证手机号 3 需验证证件号
 * @field countryCode:国家代码
 * @field carMemberInfo:匹配到的账户
 */
public class SearchCarMemberForBindResponse implements Serializable {
    /**
     * Check this first: when it is 0, show message; the other fields describe a match.
     */
    public int matchStatus;
    public String message;
    /**
     * Per the field notes, these codes differ from BindRecommendHttpResponse.validType, where 1
     * means bound and 2 asks for a phone check, so the two must not share one switch.
     */
    public int validType;
    public String countryCode;
    public CarMemberInfo carMemberInfo;

    public int getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getValidType() {
        return validType;
    }

    public void setValidType(int validType) {
        this.validType = validType;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public CarMemberInfo getCarMemberInfo() {
        return carMemberInfo;
    }

    public void setCarMemberInfo(CarMemberInfo carMemberInfo) {
        this.carMemberInfo = carMemberInfo;
    }
}
