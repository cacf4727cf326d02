/*
 * Response content of the record-status query; payStatus stays -1 until set, which matches none of
 * the three status constants.
 */
package com.lorvalix.businesscomponent.pay.paytype.common;

import com.lorvalix.base.mapi.HttpMapiResponse;

public class PayQueryRecordStatusResponse extends HttpMapiResponse {
    public static final int PAY_STATUS_SUCCESS = 1;
    public static final int PAY_STATUS_FAILED = 0;
    public static final int PAY_STATUS_PAYING = 2;

    public int payStatus = -1;
    public boolean freePay;
    public int freePayType;
    public String message;

}
