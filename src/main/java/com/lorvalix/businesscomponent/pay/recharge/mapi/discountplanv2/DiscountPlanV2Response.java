/*
 * Holds the version-2 discount plan reply: a rounding method code, a manual-pay text and a list of
 * DiscountPlanV2 entries, each carrying its own list of prices. Apart from plain getters and
 * setters, getMockData builds a fixed two-plan sample in memory with no network call. Callers get
 * the fields straight back, with the lists returned as stored rather than copied.
 */
package com.lorvalix.businesscomponent.pay.recharge.mapi.discountplanv2;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.pay.recharge.mode.DiscountPlanV2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @see com.lorvalix.businesscomponent.pay.recharge.mapi.discountplan.DiscountPlanResponse
 */
public class DiscountPlanV2Response implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int roundMethod;                                 //舍入方法
    private String manualPayWord;                         //手工交费标语
    private List<DiscountPlanV2> discountPlanList;     //折扣计划列表

    public int getRoundMethod() {
        return roundMethod;
    }

    public void setRoundMethod(int roundMethod) {
        this.roundMethod = roundMethod;
    }

    public String getManualPayWord() {
        return manualPayWord;
    }

    public void setManualPayWord(String manualPayWord) {
        this.manualPayWord = manualPayWord;
    }

    public List<DiscountPlanV2> getDiscountPlanList() {
        return discountPlanList;
    }

    public void setDiscountPlanList(List<DiscountPlanV2> discountPlanList) {
        this.discountPlanList = discountPlanList;
    }

    /**
     * 模拟Mock数据
     */
    public static DiscountPlanV2Response getMockData() {
        // PatchProxy is asked first; when it reports support, its result is returned as is and no
        // sample is built.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7303, new Class[0],
                DiscountPlanV2Response.class);
        if (result.isSupported) {
            return (DiscountPlanV2Response) result.result;
        }
        DiscountPlanV2Response response = new DiscountPlanV2Response();
        // The sample uses rounding method 1 and leaves manualPayWord null.
        response.setRoundMethod(1);

        List<DiscountPlanV2> plans = new ArrayList<>();

        // First plan: id 1 and type 0, with no tips or description URL, and a single price entry.
        DiscountPlanV2 plan = new DiscountPlanV2();
        plan.setId(1L);
        plan.setType(0);
        List<DiscountPlanV2.DiscountPlanPrice> planPriceList = new ArrayList<>();
        DiscountPlanV2.DiscountPlanPrice planPrice = new DiscountPlanV2.DiscountPlanPrice();
        planPrice.setId(1L);
        planPrice.setPriceName("价格1");
        // The price entry gets offline 101, online 5000, percent 0.2 and price type 0.
        planPrice.setPriceOffline(101);
        planPrice.setPriceOnline(5000);
        planPrice.setPricePercent(0.2);
        planPrice.setPriceType(0);
        planPriceList.add(planPrice);
        plan.setDiscountPlanPriceList(planPriceList);
        plans.add(plan);

        // The variable now points at a fresh second plan of type 1; the first plan stays in plans
        // unchanged.
        plan = new DiscountPlanV2();
        plan.setId(2L);
        plan.setPlanDescUrl("https://www.baidu.com");
        plan.setPlanMarketingTip("双十二活动");
        plan.setRechargeAmountTip("已充值0元");
        plan.setType(1);
        // The second plan gets the same price list instance as the first, so a change to either
        // plan's list shows in both.
        plan.setDiscountPlanPriceList(planPriceList);
        plans.add(plan);
        response.setDiscountPlanList(plans);
        return response;
    }

}
