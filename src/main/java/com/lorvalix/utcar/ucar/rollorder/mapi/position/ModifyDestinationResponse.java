/*
 * Holds the reply to a destination change: whether it succeeded, a message, an errorType code
 * matched against the string constants below, an out-of-city indicator, and the amount and text
 * shown when extra prepayment is needed. The fields are private and set through setters, and no
 * method derives one value from another.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.position;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ModifyDestinationResponse implements Serializable {

    /**
     * Codes are strings, so compare them as MODIFY_FAILURE.equals(errorType), which gives false
     * rather than throwing when errorType is null.
     */
    public static final String MODIFY_FAILURE = "1";           //订单修改失败
    public static final String REMAIN_NOT_ENOUGH_NOT_FAMILY = "2";//余额不足且目的地不在约定地
    public static final String REMAIN_NOT_ENOUGH_FAMILY = "3";//余额不足且目的地在约定地
    public static final String MODIFY_DIFFERENT_LOCATION_FAILURE = "4";//约定用车且目的地不在约定地

    public static ChangeQuickRedirect changeQuickRedirect;

    private String msg;

    private boolean isSuccess;
    /**
     * Held as an int, not a boolean, and the values it takes are not named here.
     */
    private int isOutCity;
    private String errorType;
    private String needPayMoney;
    private String prePayTips;

    public String getPrePayDesc() {
        return prePayDesc;
    }

    public void setPrePayDesc(String prePayDesc) {
        this.prePayDesc = prePayDesc;
    }

    private String prePayDesc;


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public int getIsOutCity() {
        return isOutCity;
    }

    public void setIsOutCity(int isOutCity) {
        this.isOutCity = isOutCity;
    }

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public String getNeedPayMoney() {
        return needPayMoney;
    }

    public void setNeedPayMoney(String needPayMoney) {
        this.needPayMoney = needPayMoney;
    }

    public String getPrePayTips() {
        return prePayTips;
    }

    public void setPrePayTips(String prePayTips) {
        this.prePayTips = prePayTips;
    }
}
