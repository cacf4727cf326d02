/*
 * Serializable result for dispatch guidance, with a choice type, a related order id, a title and
 * description, and three lists of Choice entries that each hold car group, scheme, coupon and fee
 * text.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.dispatchfee;

import java.io.Serializable;
import java.util.List;

public class DispatchGuideResponse implements Serializable {
    public static final int TYPE_FEE_OR_UPLUS = 1;

    public int choiceType;
    public String relatedOrderId;
    public String title;
    public String desc;
    public List<Choice> choiceUPlus;
    public List<Choice> choiceDistantCar;
    public List<Choice> choiceCarList;
    /**
     * This starts at 30 and keeps that value unless something assigns it.
     */
    public int waitTime = 30;

    /**
     * Choice must be Serializable itself, because the outer object's lists hold Choice instances
     * and Java serialization fails on any non-serializable element.
     */
    public static class Choice implements Serializable {
        public String carGroupId;
        public Long schemeId;
        public String couponId;
        public String carGroupName;
        public String acceptUPlusTitle;
        public String acceptUPlusDesc;
        public String maxUserEstimateDispatchFee;
        public String estimateFeeDesc;
        public String floatFactor = "1";

        public boolean canChangeCoupon;//预估费用详情是否可以改券
        public String acceptDisPatchFeeDesc;
        public String acceptDispatchFeeTitle;
        public String maxDriverEstimateDisPatchFee;

    }

}
