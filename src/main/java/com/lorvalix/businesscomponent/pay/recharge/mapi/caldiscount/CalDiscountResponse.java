/*
 * Holds the discount calculation result as a list of DiscountBean entries, each pairing a recharge
 * amount with its discount amount as doubles.
 */
package com.lorvalix.businesscomponent.pay.recharge.mapi.caldiscount;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class CalDiscountResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

   /**
    * Null until setDiscountList is called; the getter hands out this same list.
    */
   private List<DiscountBean> discountList;


    public List<DiscountBean> getDiscountList() {
        return discountList;
    }

    public void setDiscountList(List<DiscountBean> discountList) {
        this.discountList = discountList;
    }

    /**
     * Nested and static, so it is serialized on its own without an outer instance.
     */
    public static class DiscountBean implements Serializable{
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Both amounts start at 0.0 until set, so an unset discount reads the same as a zero one.
         */
        private double rechargeAmount;
        private double discountAmount;




        public double getRechargeAmount() {
            return rechargeAmount;
        }

        public void setRechargeAmount(double rechargeAmount) {
            this.rechargeAmount = rechargeAmount;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }
    }


}
