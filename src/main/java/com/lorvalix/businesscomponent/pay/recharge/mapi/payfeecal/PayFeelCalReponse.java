/*
 * Holds a pay fee calculation result as four strings: the amount, a discount rate, the amount
 * actually paid and a discount description.
 */
package com.lorvalix.businesscomponent.pay.recharge.mapi.payfeecal;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class PayFeelCalReponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fields are public and have no setters, so any writer sets them directly.
     */
    public String payAmount;
    public String discountRate;
    public String realPayAmount;
    public String discountDesc;


    public String getPayAmount() {
        return payAmount;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public String getDiscountRate() {
        return discountRate;
    }


    public String getRealPayAmount() {
        return realPayAmount;
    }


}
