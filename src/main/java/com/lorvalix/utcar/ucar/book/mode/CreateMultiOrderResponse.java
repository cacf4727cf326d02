/*
 * Serializable reply to creating one or more orders in a single call. createStatus and orderFlag
 * carry integer results that are matched against the constants declared here. 0 means the order
 * was created, -1 means payment is needed, and the other negative codes name failure reasons such
 * as an exhausted organisation budget or a price change. The remaining fields carry ids, prompt
 * texts and lists that go with those results. Every field defaults to null, 0 or false, and each
 * has only a plain getter and setter.
 */
package com.lorvalix.utcar.ucar.book.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreateMultiOrderResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int orderFlag;	//-2：客户邀请券已使用；-3：用户邀请券已使用；-4：组织超额；-5:组织余额不足；-6：组织超时-7：组织冻结, -8: 组织账户余额不足  -9:家庭支付账户余额不足  -10：返现券占用
    /* -12用户企业信息不合法*/
    public static final int MEETING_INVITATION_USED = -2;
    /**
     * Failure codes run without gaps from -2 down to -12; pick a value outside every listed code
     * before adding a new one.
     */
    public static final int PARTY_INVITATION_USED = -3;
    public static final int PARTY_OVER_BUDGET = -4;
    public static final int PARTY_NOT_ENOUGH_MONEY = -5;
    public static final int PARTY_OVER_TIME = -6;
    public static final int PARTY_CANCELED = -7;
    public static final int LIMIT_INVALIDATE_FAILED = -8;
    public static final int FAMILY_NOT_ENOUGH_MONEY = -9;
    public static final int CASHCOUPON_OCCUPIED = -10;
    public static final int NOT_COMPANY_STAFF = -11;
    public static final int NOT_MATCH_COMPANY_RULE = -12;

    /**
     * This second group is not in numeric order: -18 and -17 come before -14, and no constant uses
     * -13. CREATE_ORDER_SUCCESS, 0, is the same value the createStatus comment gives for success.
     */
    public static final int NEED_PAY = -1;//需要支付
    public static final int BASE_PRICE_CHANGE = -18;//基础价变动
    public static final int NEED_CHECKCODE = -17;// 是否验证safe
    public static final int FLOAT_FACTOR_HAS_CHANGED = -14;//动态调价(-14)
    public static final int HAS_GROUP_DRIVER = -15;//组协议司机存在
    public static final int SERVICE_HAS_STOPPED = -16;//由于XX业务暂停
    public static final int CAR_GROUP_INVAIN=-19; //团体车型无效（部分）
    public static final int DISPATCH_FAIL_TIMEOUT=-20;//-20 派单失败超时
    public static final int PRICE_SYSTEM_CHANGE=-21;//价格系统出现异常
    public static final int NEED_AUTHORIZED=-22;
    public static final int CREATE_ORDER_SUCCESS=0;//创建订单成功 0

    /**
     * Id for the whole multi-order; it is null until the reply sets it.
     */
    public String multiOrderId;
    //多订单下同一个订单只能选择一种支付方式 //是否按要求通统点支付 0：表示不是 1：表示是(由于线上支付)
    public String isOnLinePay;
    public String isBindCreditCard;//是否绑定信用卡 1  绑定  0表示没有绑定
    public int createStatus;//创建状态 0 成功 -1 需要支付 <-1 失败
    public boolean isDuplicate; //是否一天内创建同一个类型的订单
    public String duplicateDesc; //描述

    /**
     * getDescList hands back this same array, so writing to its elements changes this response.
     */
    public String[] descList; //出发地-目的地的描述
    /**
     * The number of seconds is kept as text; parse it before counting down, and allow for null
     * when the field is absent.
     */
    public String countDownSec;//倒计时秒数
    public int arrearsType;//欠款类型
    public String orderFlagDesc; //标示描述
    /**
     * The limit is kept as text such as 99; convert it before any numeric comparison.
     */
    public String reservationLinmit; //下单限制  eg:99
    public String serviceTypeDesc;//业务类型描述 eg: 用车
    public String popUpDesc;//欠款弹框描述
    public String message;//供预下单页面第一次下单之后，弹窗提示之用
    public String monitorAuthorizationUrl;//监护人模式--授权支付url
    /**
     * The list is null unless the reply sets it. The ids are boxed Long values, so unboxing a null
     * element throws.
     */
    public List<Long> schemeIdList;//下单返回的schemeId列表
    public ArrayList<String> failedOrderList; //失败的排列组合
    /**
     * This is the only private field, so it is reached through its accessors. DriverCollectDTO is
     * used without an import, which means it resolves from this same package.
     */
    private List<DriverCollectDTO> favoriteDriverRecommendList;//推荐的司机列表


    public String getMultiOrderId() {
        return multiOrderId;
    }

    public void setMultiOrderId(String multiOrderId) {
        this.multiOrderId = multiOrderId;
    }

    public String getIsOnLinePay() {
        return isOnLinePay;
    }

    public void setIsOnLinePay(String isOnLinePay) {
        this.isOnLinePay = isOnLinePay;
    }

    public String getIsBindCreditCard() {
        return isBindCreditCard;
    }

    public void setIsBindCreditCard(String isBindCreditCard) {
        this.isBindCreditCard = isBindCreditCard;
    }

    public int getCreateStatus() {
        return createStatus;
    }

    public void setCreateStatus(int createStatus) {
        this.createStatus = createStatus;
    }

    public int getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(int orderFlag) {
        this.orderFlag = orderFlag;
    }

    public String[] getDescList() {
        return descList;
    }

    public void setDescList(String[] descList) {
        this.descList = descList;
    }

    public String getCountDownSec() {
        return countDownSec;
    }

    public void setCountDownSec(String countDownSec) {
        this.countDownSec = countDownSec;
    }

    public String getOrderFlagDesc() {
        return orderFlagDesc;
    }

    public void setOrderFlagDesc(String orderFlagDesc) {
        this.orderFlagDesc = orderFlagDesc;
    }

    public String getServiceTypeDesc() {
        return serviceTypeDesc;
    }

    public void setServiceTypeDesc(String serviceTypeDesc) {
        this.serviceTypeDesc = serviceTypeDesc;
    }

    public boolean isDuplicate() {
        return isDuplicate;
    }

    public void setDuplicate(boolean duplicate) {
        isDuplicate = duplicate;
    }

    public String getDuplicateDesc() {
        return duplicateDesc;
    }

    public void setDuplicateDesc(String duplicateDesc) {
        this.duplicateDesc = duplicateDesc;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getReservationLinmit() {
        return reservationLinmit;
    }

    public void setReservationLinmit(String reservationLinmit) {
        this.reservationLinmit = reservationLinmit;
    }

    public String getPopUpDesc() {
        return popUpDesc;
    }

    public void setPopUpDesc(String popUpDesc) {
        this.popUpDesc = popUpDesc;
    }

    public int getArrearsType() {
        return arrearsType;
    }

    public void setArrearsType(int arrearsType) {
        this.arrearsType = arrearsType;
    }

    public List<Long> getSchemeIdList() {
        return schemeIdList;
    }

    public void setSchemeIdList(List<Long> schemeIdList) {
        this.schemeIdList = schemeIdList;
    }

    public ArrayList<String> getFailedOrderList() {
        return failedOrderList;
    }

    public void setFailedOrderList(ArrayList<String> failedOrderList) {
        this.failedOrderList = failedOrderList;
    }

    public List<DriverCollectDTO> getFavoriteDriverRecommendList() {
        return favoriteDriverRecommendList;
    }

    public void setFavoriteDriverRecommendList(List<DriverCollectDTO> favoriteDriverRecommendList) {
        this.favoriteDriverRecommendList = favoriteDriverRecommendList;
    }
}
