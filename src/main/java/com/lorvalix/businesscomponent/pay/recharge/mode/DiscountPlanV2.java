/*
 * Models a recharge promotion plan and its list of price tiers, with plain accessors for the data.
 * hasEffectivePrice is the only logic: it first offers the call to PatchProxy, and otherwise scans
 * the tiers for one that grants something. The tier class is Serializable too, since the plan
 * holds a list of them and serializing a plan writes every tier in that list.
 */
package com.lorvalix.businesscomponent.pay.recharge.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

/**
 * Description:充值活动
 *
 */

public class DiscountPlanV2 implements Serializable {
    /**
     * Static, so one patch hook is shared by all plans; hasEffectivePrice hands it to
     * PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Long id;
    /**
     * 活动类型
     */
    private int type;
    /**
     * 累计充值
     */
    private double accumulatedTopUp;
    /**
     * 标记文案
     */
    private String markedWord;
    /**
     * 营销声明文案
     */
    private String planMarketingTip;
    /**
     * 充值金额提示文案
     */
    private String rechargeAmountTip;
    /**
     * 活动说明页面地址
     */
    private String planDescUrl;
    /**
     * 价格列表
     */
    private List<DiscountPlanPrice> discountPlanPriceList;

    /**
     * Returns true as soon as one tier has a positive bonus amount or a positive discount percent.
     * Example: tiers (amount 0, percent 0) and (amount 20, percent 0) give true at the second; a
     * null list, an empty list, or tiers whose values are all zero or negative give false.
     */
    public boolean hasEffectivePrice() {
        // If the proxy reports the call as supported, its boxed Boolean result is returned instead
        // and the tier scan below never runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7304, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (discountPlanPriceList == null) {
            return false;
        }
        boolean hasEffective = false;
        for (DiscountPlanPrice price : discountPlanPriceList) {
            // Either field alone is enough; pricePercent is a double, so a fractional value such
            // as 0.5 also counts.
            if (price.getPriceAmount() > 0 || price.getPricePercent() > 0) {
                hasEffective = true;
                break;
            }
        }
        return hasEffective;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getAccumulatedTopUp() {
        return accumulatedTopUp;
    }

    public void setAccumulatedTopUp(double accumulatedTopUp) {
        this.accumulatedTopUp = accumulatedTopUp;
    }

    public String getMarkedWord() {
        return markedWord;
    }

    public void setMarkedWord(String markedWord) {
        this.markedWord = markedWord;
    }

    public String getPlanMarketingTip() {
        return planMarketingTip;
    }

    public void setPlanMarketingTip(String planMarketingTip) {
        this.planMarketingTip = planMarketingTip;
    }

    public String getRechargeAmountTip() {
        return rechargeAmountTip;
    }

    public void setRechargeAmountTip(String rechargeAmountTip) {
        this.rechargeAmountTip = rechargeAmountTip;
    }

    public String getPlanDescUrl() {
        return planDescUrl;
    }

    public void setPlanDescUrl(String planDescUrl) {
        this.planDescUrl = planDescUrl;
    }

    /**
     * Returns the stored list itself, so edits made through it change what hasEffectivePrice sees.
     */
    public List<DiscountPlanPrice> getDiscountPlanPriceList() {
        return discountPlanPriceList;
    }

    /**
     * Keeps the given reference without copying; null is allowed and makes hasEffectivePrice
     * return false.
     */
    public void setDiscountPlanPriceList(List<DiscountPlanPrice> discountPlanPriceList) {
        this.discountPlanPriceList = discountPlanPriceList;
    }

    /**
     * One price tier of a plan; only priceAmount and pricePercent are read by hasEffectivePrice,
     * the other fields are plain data.
     */
    public static class DiscountPlanPrice implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Long id;
        /**
         * 活动显示金额
         */
        private String priceName;
        /**
         * 活动类型
         */
        private int priceType;
        /**
         * 赠送金额
         */
        private int priceAmount;
        /**
         * 折扣百分比
         */
        private double pricePercent;
        /**
         * 充值金额，线下支付生效
         */
        private int priceOffline;
        /**
         * 充值金额，线上支付生效
         */
        private int priceOnline;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getPriceName() {
            return priceName;
        }

        public void setPriceName(String priceName) {
            this.priceName = priceName;
        }

        public int getPriceType() {
            return priceType;
        }

        public void setPriceType(int priceType) {
            this.priceType = priceType;
        }

        public int getPriceAmount() {
            return priceAmount;
        }

        public void setPriceAmount(int priceAmount) {
            this.priceAmount = priceAmount;
        }

        public double getPricePercent() {
            return pricePercent;
        }

        public void setPricePercent(double pricePercent) {
            this.pricePercent = pricePercent;
        }

        public int getPriceOffline() {
            return priceOffline;
        }

        public void setPriceOffline(int priceOffline) {
            this.priceOffline = priceOffline;
        }

        public int getPriceOnline() {
            return priceOnline;
        }

        public void setPriceOnline(int priceOnline) {
            this.priceOnline = priceOnline;
        }
    }
}
