/*
 * Holds one trip-detail record as plain data: every field is filled either through its setter or,
 * for the public fields, by direct assignment, and read back through the matching getter or the
 * field itself. No method reads another field, computes a value or checks its input, so there is
 * no shared state beyond the fields and no order in which calls must be made. Defaults differ by
 * field: many strings start as "", most other object fields start as null, numbers start at 0, and
 * most flags start false. The class implements Serializable without declaring a serialVersionUID,
 * so the runtime derives one from the class shape, and adding, removing or retyping a field
 * changes it.
 */
package com.lorvalix.utcar.ucar.trip.mapi.tripdetail;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.utcar.ucar.rollorder.model.EmergencyCallingResult;
import com.lorvalix.utcar.ucar.trip.mode.PickupVipInfoResultEntry;
import com.lorvalix.utcar.ucar.trip.mode.QuestionnaireEntry;
import com.lorvalix.utcar.ucar.trip.mode.TripMoreFunctionInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses only the IDE inspection that suggests turning fields into locals; it has no effect at
 * runtime or on serialization.
 */
@SuppressWarnings("FieldCanBeLocal")
public class TripDetailResponse implements Serializable {
    /**
     * Static and public, so one value is shared by every instance and can be reassigned from
     * anywhere; Java serialization skips static fields, so it is never part of a serialized
     * record.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public and also exposed through getCancelOrderDesc and setCancelOrderDesc, so direct writes
     * and setter calls update the same storage, and neither path checks the value.
     */
    public String cancelOrderDesc;
    /**
     * Defaults to false; read through getIsOver48, while the field itself stays public.
     */
    public boolean isOver48;

    /**
     * Unlike most other private strings it has no initializer, so getLeadOpenDesc returns null
     * until setLeadOpenDesc is called.
     */
    private String leadOpenDesc;

    public String commentDesc;

    /**
     * The flag and emergencyCallingResult are set independently; nothing keeps them consistent, so
     * the flag can be true while the result is still null.
     */
    public boolean showEmergencyCalling;

    public EmergencyCallingResult emergencyCallingResult;

    /**
     * These three public strings have no accessors in this class, so they can only be read or
     * written by direct field access, and they start as null.
     */
    public String multiOrderId;
    public String comfortCancelFeeRuleUrl;
    public String comfortCancelFeeRuleTitle;

    /**
     * The reward fields start as false, false, null, null and 0; getters use the getIsX form for
     * the two flags, so a new record reports getIsRewarded() false and getRewardCount() 0.
     */
    private boolean isRewarded;
    private boolean isCanReward;
    private String rewardMoney;
    private String rewardMessage;
    private int rewardCount;
    private QuestionnaireEntry questionnaire;

    /**
     * Starts as null, not as an empty list, so callers that iterate it must check for null;
     * showFunctionList is a separate flag and is not derived from this list.
     */
    private List<TripMoreFunctionInfo> functionList;
    public boolean showFunctionList;

    /**
     * Both start as "", so getId() and getOrderNo() return an empty string rather than null on a
     * fresh instance, unless a setter later stores null.
     */
    private String id = "";
    private String orderNo = "";

    /**
     * Stored as raw ints with 0 as the default; the matching descriptions are separate strings and
     * are not derived from these numbers.
     */
    private int status = 0;
    private String statusDesc = "";
    private int type = 0;
    private String typeDesc = "";

    private boolean abnormalable = false; // 按钮是否可点击

    private String abnormalDispName = "";
    private String abnormalDesc = "";

    private boolean cancelable = false; // 取消单按钮是否显示

    /**
     * cashCouponId and cashCouponAmount default to "", while cashCouponDesc and
     * cashDeductionAmount default to null, so empty checks on these four fields must handle both
     * cases.
     */
    private String cashCouponId = "";
    private String cashCouponAmount = "";
    private String cashCouponDesc;
    private String cashDeductionAmount;
    /**
     * The snake-case name carries into its accessors, getCar_type_id and setCar_type_id; defaults
     * to 0.
     */
    private int car_type_id;

    private String cityName = "";
    private String cityId = "";
    private String driverInfo = "";
    /**
     * The only flag in the class that defaults to true; its setter is setIsHaveDriverInfo, while
     * its getter is isHaveDriverInfo.
     */
    private boolean isHaveDriverInfo = true;

    private boolean isCompany = false;

    /**
     * Fee and seconds are kept as strings, default "", so any arithmetic on them needs parsing by
     * the caller.
     */
    private String remainFee = "";
    private String remainFeeDesc = "";
    private String remainSec = "";
    private String remainSecDesc = "";

    /**
     * These display flags all default to false and are read through getIsX methods.
     */
    private boolean isDisplayPayInfo = false;
    private boolean isShowShare = false;
    private boolean isShowRedPoint = false;
    private boolean isShowBack = false;

    private boolean isShowCustomization = false;

    /**
     * Note the mixed case: the accessors are getStartpoint and getEndPoint, matching these field
     * names as written.
     */
    private String startpoint = "";
    private String endPoint = "";

    private String orderTime = "";
    /**
     * Defaults to 0 with no range check in its setter.
     */
    private int orderScore;
    private String time = "";

    /**
     * Primitive double defaulting to 0.0; the class stores it unchanged and applies no unit
     * conversion.
     */
    private double distance;
    /**
     * The planned points are primitive doubles, so an unset coordinate reads as 0.0 and cannot be
     * told apart from a real 0.0 value.
     */
    private double boardLon;//预计上车点X
    private double boardLat;//预计上车点Y
    private double offLon;//预计下车点X
    private double offLat;//预计下车点Y

    /**
     * The actual points are boxed Double and public with no accessors, so they stay null until
     * assigned; unboxing a null into a double throws NullPointerException.
     */
    public Double actualBoardLon;//实际上车点X
    public Double actualBoardLat;//实际上车点Y
    public Double actualOffLon;//实际下车点X
    public Double actualOffLat;//实际下车点Y

    /**
     * The day strings are kept separately from actualBoardTime and actualOffTime; no method joins
     * a day and a time.
     */
    public String actualBoardDay;//实际上车日期
    public String actualOffDay;//实际下车日期

    /**
     * Public field with getIsPaying and setIsPaying; both paths write the same storage.
     */
    public boolean isPaying;

    private String actualBoardTime;//实际上车点时间
    private String actualOffTime;//实际下车时间

    /*
     * 付款方状态
     * */
    private String payStateDesc = "";

    /*
     * 金额前面的货币符号
     * */
    private String moneySign = "";

    /*
     * 原始订单价格
     * */
    private double originalPrice;

    /*
     * 订单价格，含货币符号
     * */
    private String price;


    /**
     * No initializer and no existing note; it starts as null and is set only through setPriceDesc.
     */
    private String priceDesc;

    /*
     * 订单价格文本颜色
     * */
    private String priceColor;

    /*
     * 上车点详细地址
     * */
    private String boardPositionDetail;
    /*
     * 下车点详细地址
     * */
    private String offPositionDetail;

    /*
     * 上车点详细地址ID
     * */
    private int boardAddressId;
    /*
     * 下车点详细地址ID
     * */
    private int offAddressId;

    /*
     * 上车点城市ID
     * */
    private int startCityId;
    /*
     * 下车点城市ID
     * */
    private int endCityId;

    /**
     * Spelled passanger throughout, including getPassangerName and getPassangerMobile; both start
     * as null.
     */
    private String passangerName;
    private String passangerMobile;

    private String tips;//订单提醒

    /**
     * Starts as an empty ArrayList, so getOrderDriverLabel returns a non-null list on a fresh
     * instance until setOrderDriverLabel replaces it.
     */
    private ArrayList<String> orderDriverLabel = new ArrayList<String>();

    /**
     * Two independent message strings, both null by default; no code chooses between them.
     */
    private String fiveMsg;
    private String noFiveMsg;

    /**
     * Defaults to false; countryCode, companyId and promotionDesc after it start as null.
     */
    private boolean isShowEndPoint = false;
    private String countryCode;
    private String companyId;
    private String promotionDesc;
    //现金券使用
    private String cashCouponTitle;
    //会议订单使用
    private boolean isMeetingOrder;
    /**
     * Together with isMeetingOrder and meetingId, these are set independently; a true
     * isMeetingOrder does not force the coupon strings or the id to be non-null.
     */
    private String meetingCouponDesc;
    private String meetingCouponTitle;

    private String meetingId;

    /**
     * Stored as a raw int defaulting to 0; its meaning is not defined in this class.
     */
    private int partyPayType;
    private boolean isParty;
    private boolean isPassenger;
    private boolean isShowPoint;

    /**
     * isPayer has setIsPayer and isPayer as accessors; payMode defaults to 0 and payerId to null.
     */
    private boolean isPayer;
    private int payMode;
    private String payerId;

    /**
     * hasReceipt is read through isHasReceipt; invoiceId and entId start as null and are not tied
     * to hasReceipt.
     */
    private boolean hasReceipt;
    private String invoiceId;
    private String entId;
    private boolean machineInvoice;//是不是机打发票

    //接机VIP标签
    public int showPickupVipButton;
    /**
     * Public with accessors, and independent of showPickupVipButton, which is an int rather than a
     * boolean.
     */
    public PickupVipInfoResultEntry pickupVipInfoResult;
    /**
     * Defaults to false; read through isAcceptCooperation.
     */
    private boolean acceptCooperation;
    /**
     * No initializer, so it starts as null and is set only through setFreePayInvalidDesc.
     */
    private String freePayInvalidDesc;

    /**
     * Returns the stored reference as is; on a new instance this is null.
     */
    public String getLeadOpenDesc() {
        return leadOpenDesc;
    }
    public void setLeadOpenDesc(String leadOpenDesc) {
        this.leadOpenDesc = leadOpenDesc;
    }
    public String getCommentDesc() {
        return commentDesc;
    }

    public void setCommentDesc(String commentDesc) {
        this.commentDesc = commentDesc;
    }

    public boolean isShowEmergencyCalling() {
        return showEmergencyCalling;
    }

    public void setShowEmergencyCalling(boolean showEmergencyCalling) {
        this.showEmergencyCalling = showEmergencyCalling;
    }

    public EmergencyCallingResult getEmergencyCallingResult() {
        return emergencyCallingResult;
    }

    public void setEmergencyCallingResult(EmergencyCallingResult emergencyCallingResult) {
        this.emergencyCallingResult = emergencyCallingResult;
    }

    /**
     * Uses the getIsX naming that most boolean accessors here follow, unlike isAbnormalable and
     * isCancelable.
     */
    public boolean getIsRewarded() {
        return isRewarded;
    }

    public void setIsRewarded(boolean isRewarded) {
        this.isRewarded = isRewarded;
    }

    public boolean getIsCanReward() {
        return isCanReward;
    }

    public void setIsCanReward(boolean isCanReward) {
        this.isCanReward = isCanReward;
    }

    public String getRewardMoney() {
        return rewardMoney;
    }

    public void setRewardMoney(String rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public String getRewardMessage() {
        return rewardMessage;
    }

    public void setRewardMessage(String rewardMessage) {
        this.rewardMessage = rewardMessage;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public QuestionnaireEntry getQuestionnaire() {
        return questionnaire;
    }

    public void setQuestionnaire(QuestionnaireEntry questionnaire) {
        this.questionnaire = questionnaire;
    }

    public boolean getIsPaying() {
        return isPaying;
    }

    public void setIsPaying(boolean isPaying) {
        this.isPaying = isPaying;
    }

    public String getActualBoardDay() {
        return actualBoardDay;
    }

    public void setActualBoardDay(String actualBoardDay) {
        this.actualBoardDay = actualBoardDay;
    }

    public String getActualOffDay() {
        return actualOffDay;
    }

    public void setActualOffDay(String actualOffDay) {
        this.actualOffDay = actualOffDay;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it are
     * visible to every other reader of this record.
     */
    public List<TripMoreFunctionInfo> getFunctionList() {
        return functionList;
    }

    /**
     * Stores the caller's list reference directly; later changes to that list show through
     * getFunctionList, and null is accepted.
     */
    public void setFunctionList(List<TripMoreFunctionInfo> functionList) {
        this.functionList = functionList;
    }

    /**
     * Only reports the stored flag; it does not look at whether functionList is null or empty.
     */
    public boolean getShowFunctionList() {
        return showFunctionList;
    }

    public void setShowFunctionList(boolean showFunctionList) {
        this.showFunctionList = showFunctionList;
    }

    public boolean getIsOver48() {
        return isOver48;
    }

    public void setIsOver48(boolean isOver48) {
        this.isOver48 = isOver48;
    }

    public String getCancelOrderDesc() {
        return cancelOrderDesc;
    }

    public void setCancelOrderDesc(String cancelOrderDesc) {
        this.cancelOrderDesc = cancelOrderDesc;
    }

    /**
     * Its getter is declared further down as isHaveDriverInfo; passing false overrides the true
     * default.
     */
    public void setIsHaveDriverInfo(boolean isHaveDriverInfo) {
        this.isHaveDriverInfo = isHaveDriverInfo;
    }

    /**
     * This setter and the next three are grouped here, while their getters isParty, isPassenger,
     * isShowPoint and isPayer appear later in the class.
     */
    public void setIsParty(boolean isParty) {
        this.isParty = isParty;
    }

    public void setIsPassenger(boolean isPassenger) {
        this.isPassenger = isPassenger;
    }

    public void setIsShowPoint(boolean isShowPoint) {
        this.isShowPoint = isShowPoint;
    }

    public void setIsPayer(boolean isPayer) {
        this.isPayer = isPayer;
    }

    /**
     * Returns "" on a fresh instance, or null if setId(null) was called, since the setter does no
     * check.
     */
    public String getId() {
        return id;
    }

    /**
     * Accepts any value including null, which replaces the "" default.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public boolean isAbnormalable() {
        return abnormalable;
    }

    public void setAbnormalable(boolean abnormalable) {
        this.abnormalable = abnormalable;
    }

    public String getAbnormalDispName() {
        return abnormalDispName;
    }

    public void setAbnormalDispName(String abnormalDispName) {
        this.abnormalDispName = abnormalDispName;
    }

    public String getAbnormalDesc() {
        return abnormalDesc;
    }

    public void setAbnormalDesc(String abnormalDesc) {
        this.abnormalDesc = abnormalDesc;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public String getCashCouponId() {
        return cashCouponId;
    }

    public void setCashCouponId(String cashCouponId) {
        this.cashCouponId = cashCouponId;
    }

    public String getCashCouponAmount() {
        return cashCouponAmount;
    }

    public void setCashCouponAmount(String cashCouponAmount) {
        this.cashCouponAmount = cashCouponAmount;
    }

    public String getCashCouponDesc() {
        return cashCouponDesc;
    }

    public void setCashCouponDesc(String cashCouponDesc) {
        this.cashCouponDesc = cashCouponDesc;
    }

    public String getCashDeductionAmount() {
        return cashDeductionAmount;
    }

    public void setCashDeductionAmount(String cashDeductionAmount) {
        this.cashDeductionAmount = cashDeductionAmount;
    }

    /**
     * Returns 0 until set, since the field has no initializer.
     */
    public int getCar_type_id() {
        return car_type_id;
    }

    public void setCar_type_id(int car_type_id) {
        this.car_type_id = car_type_id;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDriverInfo() {
        return driverInfo;
    }

    public void setDriverInfo(String driverInfo) {
        this.driverInfo = driverInfo;
    }

    /**
     * Returns true on a fresh instance because the field defaults to true.
     */
    public boolean isHaveDriverInfo() {
        return isHaveDriverInfo;
    }

    public boolean getIsCompany() {
        return isCompany;
    }

    public void setIsCompany(boolean isCompany) {
        this.isCompany = isCompany;
    }

    public String getRemainFee() {
        return remainFee;
    }

    public void setRemainFee(String remainFee) {
        this.remainFee = remainFee;
    }

    public String getRemainFeeDesc() {
        return remainFeeDesc;
    }

    public void setRemainFeeDesc(String remainFeeDesc) {
        this.remainFeeDesc = remainFeeDesc;
    }

    public String getRemainSec() {
        return remainSec;
    }

    public void setRemainSec(String remainSec) {
        this.remainSec = remainSec;
    }

    public String getRemainSecDesc() {
        return remainSecDesc;
    }

    public void setRemainSecDesc(String remainSecDesc) {
        this.remainSecDesc = remainSecDesc;
    }

    public boolean getIsDisplayPayInfo() {
        return isDisplayPayInfo;
    }

    public void setIsDisplayPayInfo(boolean isDisplayPayInfo) {
        this.isDisplayPayInfo = isDisplayPayInfo;
    }

    public boolean getIsShowShare() {
        return isShowShare;
    }

    public void setIsShowShare(boolean isShowShare) {
        this.isShowShare = isShowShare;
    }

    public boolean getIsShowRedPoint() {
        return isShowRedPoint;
    }

    public void setIsShowRedPoint(boolean isShowRedPoint) {
        this.isShowRedPoint = isShowRedPoint;
    }

    public boolean getIsShowBack() {
        return isShowBack;
    }

    public void setIsShowBack(boolean isShowBack) {
        this.isShowBack = isShowBack;
    }

    public boolean getIsShowCustomization() {
        return isShowCustomization;
    }

    public void setIsShowCustomization(boolean isShowCustomization) {
        this.isShowCustomization = isShowCustomization;
    }

    public String getStartpoint() {
        return startpoint;
    }

    public void setStartpoint(String startpoint) {
        this.startpoint = startpoint;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public int getOrderScore() {
        return orderScore;
    }

    public void setOrderScore(int orderScore) {
        this.orderScore = orderScore;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns 0.0 when never set.
     */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * For a fresh instance this returns 0.0, the primitive default, because nothing assigns the
     * planned coordinates until a setter runs.
     */
    public double getBoardLon() {
        return boardLon;
    }

    public void setBoardLon(double boardLon) {
        this.boardLon = boardLon;
    }

    public double getBoardLat() {
        return boardLat;
    }

    public void setBoardLat(double boardLat) {
        this.boardLat = boardLat;
    }

    public double getOffLon() {
        return offLon;
    }

    public void setOffLon(double offLon) {
        this.offLon = offLon;
    }

    public double getOffLat() {
        return offLat;
    }

    public void setOffLat(double offLat) {
        this.offLat = offLat;
    }

    public String getPayStateDesc() {
        return payStateDesc;
    }

    public void setPayStateDesc(String payStateDesc) {
        this.payStateDesc = payStateDesc;
    }

    public String getMoneySign() {
        return moneySign;
    }

    public void setMoneySign(String moneySign) {
        this.moneySign = moneySign;
    }

    /**
     * Numeric, unlike price, which is a preformatted string; the two are stored separately and are
     * not kept in step.
     */
    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * Returns the stored string unchanged; it is not built from moneySign and originalPrice, so
     * all three must be set separately.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public String getPriceColor() {
        return priceColor;
    }

    public void setPriceColor(String priceColor) {
        this.priceColor = priceColor;
    }

    public String getBoardPositionDetail() {
        return boardPositionDetail;
    }

    public void setBoardPositionDetail(String boardPositionDetail) {
        this.boardPositionDetail = boardPositionDetail;
    }

    public String getOffPositionDetail() {
        return offPositionDetail;
    }

    public void setOffPositionDetail(String offPositionDetail) {
        this.offPositionDetail = offPositionDetail;
    }

    public int getBoardAddressId() {
        return boardAddressId;
    }

    public void setBoardAddressId(int boardAddressId) {
        this.boardAddressId = boardAddressId;
    }

    public int getOffAddressId() {
        return offAddressId;
    }

    public void setOffAddressId(int offAddressId) {
        this.offAddressId = offAddressId;
    }

    public int getStartCityId() {
        return startCityId;
    }

    public void setStartCityId(int startCityId) {
        this.startCityId = startCityId;
    }

    public int getEndCityId() {
        return endCityId;
    }

    public void setEndCityId(int endCityId) {
        this.endCityId = endCityId;
    }

    public String getPassangerName() {
        return passangerName;
    }

    public void setPassangerName(String passangerName) {
        this.passangerName = passangerName;
    }

    public String getPassangerMobile() {
        return passangerMobile;
    }

    public void setPassangerMobile(String passangerMobile) {
        this.passangerMobile = passangerMobile;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Returns the stored list itself, so a caller that adds a label changes this record's list
     * directly.
     */
    public ArrayList<String> getOrderDriverLabel() {
        return orderDriverLabel;
    }

    /**
     * Replaces the default empty list with the caller's reference; passing null makes later
     * getOrderDriverLabel calls return null.
     */
    public void setOrderDriverLabel(ArrayList<String> orderDriverLabel) {
        this.orderDriverLabel = orderDriverLabel;
    }

    public String getFiveMsg() {
        return fiveMsg;
    }

    public void setFiveMsg(String fiveMsg) {
        this.fiveMsg = fiveMsg;
    }

    public String getNoFiveMsg() {
        return noFiveMsg;
    }

    public void setNoFiveMsg(String noFiveMsg) {
        this.noFiveMsg = noFiveMsg;
    }

    public boolean getIsShowEndPoint() {
        return isShowEndPoint;
    }

    public void setIsShowEndPoint(boolean isShowEndPoint) {
        this.isShowEndPoint = isShowEndPoint;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    public String getCashCouponTitle() {
        return cashCouponTitle;
    }

    public void setCashCouponTitle(String cashCouponTitle) {
        this.cashCouponTitle = cashCouponTitle;
    }

    public boolean getIsMeetingOrder() {
        return isMeetingOrder;
    }

    public void setIsMeetingOrder(boolean isMeetingOrder) {
        this.isMeetingOrder = isMeetingOrder;
    }

    public String getMeetingCouponDesc() {
        return meetingCouponDesc;
    }

    public void setMeetingCouponDesc(String meetingCouponDesc) {
        this.meetingCouponDesc = meetingCouponDesc;
    }

    public String getMeetingCouponTitle() {
        return meetingCouponTitle;
    }

    public void setMeetingCouponTitle(String meetingCouponTitle) {
        this.meetingCouponTitle = meetingCouponTitle;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public int getPartyPayType() {
        return partyPayType;
    }

    public void setPartyPayType(int partyPayType) {
        this.partyPayType = partyPayType;
    }

    /**
     * Returns false until setIsParty(true) is called.
     */
    public boolean isParty() {
        return isParty;
    }

    public boolean isPassenger() {
        return isPassenger;
    }

    /**
     * Reports only the flag; it does not check invoiceId.
     */
    public boolean isHasReceipt() {
        return hasReceipt;
    }

    public void setHasReceipt(boolean hasReceipt) {
        this.hasReceipt = hasReceipt;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public boolean getMachineInvoice() {
        return machineInvoice;
    }

    public void setMachineInvoice(boolean machineInvoice) {
        this.machineInvoice = machineInvoice;
    }

    public String getActualBoardTime() {
        return actualBoardTime;
    }

    public void setActualBoardTime(String actualBoardTime) {
        this.actualBoardTime = actualBoardTime;
    }

    public String getActualOffTime() {
        return actualOffTime;
    }

    public void setActualOffTime(String actualOffTime) {
        this.actualOffTime = actualOffTime;
    }

    /**
     * Returns false until setIsShowPoint(true) is called.
     */
    public boolean isShowPoint() {
        return isShowPoint;
    }

    public boolean isPayer() {
        return isPayer;
    }

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public String getPayerId() {
        return payerId;
    }

    public void setPayerId(String payerId) {
        this.payerId = payerId;
    }

    public boolean isAcceptCooperation() {
        return acceptCooperation;
    }

    public void setAcceptCooperation(boolean acceptCooperation) {
        this.acceptCooperation = acceptCooperation;
    }

    /**
     * Returns an int, not a boolean; the default is 0.
     */
    public int getShowPickupVipButton() {
        return showPickupVipButton;
    }

    public void setShowPickupVipButton(int showPickupVipButton) {
        this.showPickupVipButton = showPickupVipButton;
    }

    public PickupVipInfoResultEntry getPickupVipInfoResult() {
        return pickupVipInfoResult;
    }

    public void setPickupVipInfoResult(PickupVipInfoResultEntry pickupVipInfoResult) {
        this.pickupVipInfoResult = pickupVipInfoResult;
    }

    public String getFreePayInvalidDesc() {
        return freePayInvalidDesc;
    }

    /**
     * Stores the value unchanged, null included, like every other setter in this class.
     */
    public void setFreePayInvalidDesc(String freePayInvalidDesc) {
        this.freePayInvalidDesc = freePayInvalidDesc;
    }
}
