/*
 * Adds rCar amounts, a prompt and a fee-check type to PayParams; isThirdPayFailed starts false.
 */
package com.lorvalix.businesscomponent.pay.common.mode;

public class RcarPayParams extends PayParams {
    /**
     * 账户扣款使用
     */
    public int innerPayAmount;
    public int bankAmount;
    public String prompt;
    public String feeCheckedType;
    public boolean isThirdPayFailed = false;
}
