/*
 * Holds the result of creating an order: status code, order id and number, payment and credit-card
 * flags, duplicate and customer-service outcomes, prompt texts and favourite-driver
 * recommendations. The static constants give names to status codes, 0 for success and negative
 * values from -1 to -24 for the failure and prompt cases, with no constant for -13. Most Strings
 * start empty and the ints and booleans at 0 or false, while choiceDesc, monitorAuthorizationUrl
 * and favoriteDriverRecommendList start null. Fields are either public or reached through
 * accessors, and no method does more than read or write one field.
 */
package com.lorvalix.utcar.ucar.rollorder.model;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.utcar.ucar.book.mode.DriverCollectDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建订单的Response
 */
public class CreateOrderResponseModel implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 提交订单成功
     */
    public static final int CREATE_ORDER_SUCCESS = 0;
    /**
     * 未支付
     */
    public static final int NEED_PAY = -1;
    /**
     * 会议邀请码已经被使用
     */
    public static final int MEETING_INVITATION_USED = -2;

    /**
     * 邀请码已经被使用
     */
    public static final int PARTY_INVITATION_USED = -3;
    /**
     * 此次聚会预计费用已超出您报名时设置的预算金额
     */
    public static final int PARTY_OVER_BUDGET = -4;
    /**
     * 聚会余额不足
     */
    public static final int PARTY_NOT_ENOUGH_MONEY = -5;
    /**
     * 提示聚会申请已过期
     */
    public static final int PARTY_OVER_TIME = -6;
    /**
     * 聚会已被取消
     */
    public static final int PARTY_CANCELED = -7;
    /**
     * 该预约车型已限行
     */
    public static final int LIMIT_INVALIDATE_FAILED = -8;
    /**
     * 失败原因：家账余额不足
     */
    public static final int FAMILY_NOT_ENOUGH_MONEY = -9;
    /**
     * 现金券已被占用
     */
    public static final int CASHCOUPON_OCCUPIED = -10;
    /**
     * 非企业员工
     */
    public static final int NOT_COMPANY_STAFF = -11;
    /**
     * 不符合企业规则
     */
    public static final int NOT_MATCH_COMPANY_RULE = -12;
    /**
     * 浮动系数已经被改变
     */
    public static final int FLOAT_FACTOR_HAS_CHANGED = -14;
    /**
     * 存在组队的司机
     */
    public static final int HAS_GROUP_DRIVER = -15;
    /**
     * 服务已停止
     */
    public static final int SERVICE_HAS_STOPPED = -16;
    /**
     * 需要输入验证码
     */
    public static final int NEED_CHECKCODE = -17;
    /**
     * 起步价已变更
     */
    public static final int BASE_PRICE_CHANGE = -18;
    /**
     * 车型无效
     */
    public static final int CAR_GROUP_INVAIN = -19;
    /**
     * 派单时间超时
     */
    public static final int DISPATCH_FAIL_TIMEOUT = -20;

    /**
     * 价格系数/调度场景已更新
     */
    public static final int PRICE_SYSTEM_CHANGE = -21;
    /**
     * 需要进行实名认证
     */
    public static final int NEED_AUTHORIZED = -22;
    /**
     * 需要展示收藏司机
     */
    public static final int NEED_SHOW_COLLECT_DRIVER = -23;
    /**
     * 有调度中的订单
     */
    public static final int HAVE_DISPATCH_ORDER = -24;
    /**
     * 订单标记
     */
    public int orderFlag = 0;
    /**
     * 倒计时
     */
    public String countDownSec = "";
    /**
     * 倒计时文案描述
     */
    public String orderFlagDesc = "";
    /**
     * Has no initializer and no accessors, so it stays null until code assigns the public field
     * directly.
     */
    public String choiceDesc;

    /**
     * Returns the stored list itself, so edits made through the result change this response.
     */
    public List<String> getDescList() {
        return descList;
    }

    /**
     * Replaces the list reference; passing null undoes the empty-list default.
     */
    public void setDescList(List<String> descList) {
        this.descList = descList;
    }

    /**
     * Starts as an empty ArrayList, so callers can iterate it without a null check until
     * setDescList stores null.
     */
    private List<String> descList = new ArrayList<String>();

    public int getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(int orderFlag) {
        this.orderFlag = orderFlag;
    }

    /**
     * Returns the countdown as the String it was set to; no parsing to a number happens here.
     */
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

    /**
     * Starts at 0, the same value CREATE_ORDER_SUCCESS holds, so an unset status and the success
     * constant compare equal.
     */
    public int createStatus = 0;

    public int getCreateStatus() {
        return createStatus;
    }

    public void setCreateStatus(int createStatus) {
        this.createStatus = createStatus;
    }

    /**
     * 欠费类型
     */
    public int arrearsType = 0;

    public int getArrearsType() {
        return arrearsType;
    }

    public void setArrearsType(int arrearsType) {
        this.arrearsType = arrearsType;
    }

    /**
     * 是否需要在线支付
     */
    public boolean onlinePay = false;

    /**
     * onlinePay starts false, so a response that never sets it reads as not needing online
     * payment.
     */
    public boolean isOnlinePay() {
        return onlinePay;
    }

    public void setOnlinePay(boolean onlinePay) {
        this.onlinePay = onlinePay;
    }

    /**
     * 订单ID
     */
    public String orderId = "";

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 订单号
     */
    public String orderNo = "";

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * 是否需要绑定信用卡
     */
    public boolean bindCreditCard = false;

    public boolean isBindCreditCard() {
        return bindCreditCard;
    }

    public void setBindCreditCard(boolean bindCreditCard) {
        this.bindCreditCard = bindCreditCard;
    }

    /**
     * 是否重复下单
     */
    public boolean isDuplicate = false;

    /**
     * Named getIsDuplicate rather than isDuplicate, so accessor and field do not share a name;
     * under JavaBeans rules the property this getter forms is isDuplicate.
     */
    public boolean getIsDuplicate() {
        return isDuplicate;
    }

    public void setIsDuplicate(boolean isDuplicate) {
        this.isDuplicate = isDuplicate;
    }

    /**
     * 重复原因
     */
    public String duplicateDesc = "";

    public String getDuplicateDesc() {
        return duplicateDesc;
    }

    public void setDuplicateDesc(String duplicateDesc) {
        this.duplicateDesc = duplicateDesc;
    }

    /**
     * 客服补单相关提示信息
     */
    public String message = "";

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 客服补单是否成功
     */
    public boolean isSuccessCustomService = false;

    /**
     * The method has the same name as the public field it returns; Java keeps field and method
     * names apart, so both isSuccessCustomService and isSuccessCustomService() stay reachable.
     */
    public boolean isSuccessCustomService() {
        return isSuccessCustomService;
    }

    public void setIsSuccessCustomService(boolean isSuccessCustomService) {
        this.isSuccessCustomService = isSuccessCustomService;
    }

    /**
     * 失败原因描述
     */
    public String failMessage = "";

    /**
     * failMessage starts empty, so reading it when nothing was set yields an empty string, not
     * null.
     */
    public String getFailMessage() {
        return failMessage;
    }

    public void setFailMessage(String failMessage) {
        this.failMessage = failMessage;
    }

    /**
     * 弹窗提示文案
     */
    public String popUpDesc = "";
    /**
     * 提示文案
     */
    public String reservationLinmit = "";

    public String getPopUpDesc() {
        return popUpDesc;
    }

    public void setPopUpDesc(String popUpDesc) {
        this.popUpDesc = popUpDesc;
    }

    public String getReservationLinmit() {
        return reservationLinmit;
    }

    public void setReservationLinmit(String reservationLinmit) {
        this.reservationLinmit = reservationLinmit;
    }

    /**
     * No default and no accessors: null until assigned directly.
     */
    public String monitorAuthorizationUrl;

    /**
     * Private long that starts at 0 and is reached only through getSchemeId and setSchemeId.
     */
    private long schemeId;

    public long getSchemeId() {
        return schemeId;
    }

    public void setSchemeId(long schemeId) {
        this.schemeId = schemeId;
    }
    /**
     * Unlike descList this list has no initializer, so getFavoriteDriverRecommendList returns null
     * until the setter is called.
     */
    private List<DriverCollectDTO> favoriteDriverRecommendList;

    /**
     * Returns the stored reference, not a copy.
     */
    public List<DriverCollectDTO> getFavoriteDriverRecommendList() {
        return favoriteDriverRecommendList;
    }

    public void setFavoriteDriverRecommendList(List<DriverCollectDTO> favoriteDriverRecommendList) {
        this.favoriteDriverRecommendList = favoriteDriverRecommendList;
    }
}
