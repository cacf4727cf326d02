/*
 * Holds the fee breakdown of one trip order as public fields, alongside order state, payment mode,
 * appeal text and whether the viewer is payer or passenger. An instance initializer gives the four
 * fee and description lists empty ArrayLists, so a new entry can be read or appended to at once.
 * commonQuestions and the pay-way list stay null until assigned, and the pay-way list is the only
 * field behind accessors.
 */
package com.lorvalix.utcar.ucar.trip.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mode.BaseEntry;

import java.util.ArrayList;
import java.util.List;

public class TripFeeDetailEntry extends BaseEntry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int status;                                                                                              //订单状态
    public int payMode;                                                                                             //支付方式
    public String price;                                                                                            //金额
    public String tips;                                                                                             //更多费用明细说明
    /**
     * Fields given "" here read as empty rather than null on a new instance, while price, tips,
     * companyId, onlineServiceUrl, abnorType and abnorSubmitTime start as null.
     */
    public String carType = "";                                                                                     //车辆类型
    public String cashCouponId = "";
    public boolean isOver48;
    public int abnormalStatus;
    public String companyId;
    public String onlineServiceUrl;
    public ArrayList<String> topDesc;                                                                               //账单费用明细优惠描述列表
    public ArrayList<String> bottomDesc;                                                                            //账单费用明细描述列表
    public List<CommonQuestion> commonQuestions;
    public ArrayList<ActualFeeInfoEntry> aFeeInfo;                                                                   //账单费用明细正数列表
    public ArrayList<ActualFeeInfoEntry> otherFeeInfo;                                                               //其他费用明细
    public boolean isPayer;                                                                                         //该用户是否为支付人
    public boolean isPassenger;                                                                                     //该用户是否为乘车人
    public boolean abnormalable;                                                                                    //是否允许异常申诉
    public int partyPayType;
    public boolean isCompany;
    public boolean showDoubtOrder;                                                                                  //该订单是否为可疑订单
    public String abnormalDispName = "";                                                                            //显示的申诉时间描述
    public String abnormalDesc = "";                                                                                //申诉描述
    public String abnorType;
    public String abnorSubmitTime;
    /**
     * Has no initializer, so getFeePayWay returns null until setFeePayWay runs.
     */
    private ArrayList<ActualFeeInfoEntry> mFeePayWay;
    public int priceStrategy;//计价策略
    {
        // Runs before any constructor body, so all four lists are non-null on every new instance;
        // assigning null to these public fields later undoes that.
        aFeeInfo = new ArrayList<>();
        otherFeeInfo = new ArrayList<>();
        topDesc = new ArrayList<>();
        bottomDesc = new ArrayList<>();

    }

    public ArrayList<ActualFeeInfoEntry> getFeePayWay() {
        return mFeePayWay;
    }

    /**
     * Keeps the passed list reference itself, so later changes the caller makes to that list show
     * through getFeePayWay; passing null makes the getter return null again.
     */
    public void setFeePayWay(ArrayList<ActualFeeInfoEntry> feePayWay) {
        mFeePayWay = feePayWay;
    }
}
