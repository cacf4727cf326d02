/*
 * Exposes a single RollOrderModel through flat bean-style accessors, and keeps no order state of
 * its own beyond that one reference. Apart from getRollOrder and setRollOrder, every getter reads
 * a field of the model held in rollOrder, and every setter writes one. Most setters store their
 * argument as given, with no validation. setDriverInfo ignores null. setPriceDesc copies the array
 * element by element. setPriceDesc and setIsClickPickUpVip first ask PatchProxy.proxy whether to
 * skip their body. Because all accessors share the one model, calling setRollOrder after other
 * setters discards the values those setters wrote.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.rollorder;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.utcar.ucar.rollorder.model.EmergencyCallingResult;
import com.lorvalix.utcar.ucar.rollorder.model.RollOrderDriverInfoModel;
import com.lorvalix.utcar.ucar.rollorder.model.RollOrderModel;
import com.lorvalix.utcar.ucar.rollorder.model.ShowFunctionItem;
import com.lorvalix.utcar.ucar.trip.mode.PickupVipInfoResultEntry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable is declared here, but the static changeQuickRedirect is never part of an instance's
 * serialized state, because static fields are not serialized.
 */
public class RollorderResponse implements Serializable{

    /**
     * Shared by every instance because it is static, and never assigned in this class. It is
     * passed unchanged as the third argument of PatchProxy.proxy in setPriceDesc and
     * setIsClickPickUpVip.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly, so a response built with the no-arg constructor can use any accessor
     * without a NullPointerException. Only setRollOrder(null) can take this away, after which
     * every delegating getter and setter throws.
     */
    private RollOrderModel rollOrder = new RollOrderModel();
    /**
     * Does nothing beyond the field initialiser, so each new response starts with its own fresh
     * model rather than a shared one.
     */
    public RollorderResponse() {
    }


    /**
     * Strings pass straight through to the model. Null and empty values are stored and returned as
     * given, because no accessor in this class trims, defaults or checks text.
     */
    public String getTitleDesc() {
        return rollOrder.titleDesc;
    }

    public void setTitleDesc(String titleDesc) {
        rollOrder.titleDesc = titleDesc;
    }


    /**
     * The flag is read on its own and is never reconciled with functionList, so it can be true
     * while the list is null or empty.
     */
    public boolean getShowFunctionList() {
        return rollOrder.showFunctionList;
    }

    public void setShowFunctionList(boolean showFunctionList) {
        rollOrder.showFunctionList = showFunctionList;
    }
    /**
     * Returns the model's own list reference, so adding or removing items through the result
     * changes the model directly.
     */
    public List<ShowFunctionItem> getFunctionList() {
        return rollOrder.functionList;
    }

    /**
     * Stores the caller's list by reference, unlike setPriceDesc, which copies. Later changes to
     * the caller's list therefore show up in getFunctionList.
     */
    public void setFunctionList(List<ShowFunctionItem> functionList) {
        rollOrder.functionList = functionList;
    }


    public String getLackFeeDesc() {
        return rollOrder.lackFeeDesc;
    }

    public void setLackFeeDesc(String lackFeeDesc) {
        rollOrder.lackFeeDesc = lackFeeDesc;
    }

    public String getDispatchSuccessDesc() {
        return rollOrder.dispatchSuccessDesc;
    }

    public void setDispatchSuccessDesc(String dispatchSuccessDesc) {
        rollOrder.dispatchSuccessDesc = dispatchSuccessDesc;
    }

    public String getOrderNo() {
        return rollOrder.orderNo;
    }

    public void setOrderNo(String orderNo) {
        rollOrder.orderNo = orderNo;
    }

    /**
     * Returns the live backing model, not a copy. A write made through the returned object and one
     * made through this class's setters land in the same fields.
     */
    public RollOrderModel getRollOrder() {
        return rollOrder;
    }

    /**
     * Swaps the whole backing model, so every accessor afterwards works on the new object and
     * values set earlier through this class are left behind in the old one. Call this before the
     * individual setters, not after. Passing null makes every delegating accessor throw a
     * NullPointerException.
     */
    public void setRollOrder(RollOrderModel rollOrder) {
        this.rollOrder = rollOrder;
    }

    public String getRedpacketGuidDesc() {
        return rollOrder.redpacketGuidDesc;
    }

    public void setRedpacketGuidDesc(String redpacketGuidDesc) {
        rollOrder.redpacketGuidDesc = redpacketGuidDesc;
    }

    /**
     * allotResult, payResult and allotSubResult are raw ints that this class neither validates nor
     * maps to meanings. Any int, including negatives, is stored and returned unchanged.
     */
    public int getAllotResult() {
        return rollOrder.allotResult;
    }

    public void setAllotResult(int allotResult) {
        rollOrder.allotResult = allotResult;
    }

    public int getPayResult() {
        return rollOrder.payResult;
    }

    public void setPayResult(int payResult) {
        rollOrder.payResult = payResult;
    }

    public String getAllotDesc() {
        return rollOrder.allotDesc;
    }

    public void setAllotDesc(String allotDesc) {
        rollOrder.allotDesc = allotDesc;
    }

    public String getTips() {
        return rollOrder.tips;
    }

    public void setTips(String tips) {
        rollOrder.tips = tips;
    }

    /**
     * Returns whatever the current model holds. After setRollOrder, that is the driver info of the
     * new model.
     */
    public RollOrderDriverInfoModel getDriverInfo() {
        return rollOrder.driverInfo;
    }

    /**
     * Null leaves the earlier driver info in place, so this setter can replace a value but never
     * clear it. For example, set(a) then set(null) still leaves a.
     */
    public void setDriverInfo(RollOrderDriverInfoModel driverInfo) {

        if (driverInfo!= null) {
            rollOrder. driverInfo = driverInfo;
        }
    }

    /**
     * ddriverNum is an int copied across with no range check, so zero or negative counts pass
     * through.
     */
    public int getDdriverNum() {
        return rollOrder.ddriverNum;
    }

    public void setDdriverNum(int ddriverNum) {
        rollOrder. ddriverNum = ddriverNum;
    }

    public int getDispatchFlag() {
        return rollOrder.dispatchFlag;
    }

    public void setDispatchFlag(int dispatchFlag) {
        rollOrder.dispatchFlag = dispatchFlag;
    }

    /**
     * Coordinates are kept as strings; nothing here parses them or checks their range, so
     * malformed or empty text reaches the model unchanged.
     */
    public String getStartLat() {
        return rollOrder. startLat;
    }

    public void setStartLat(String startLat) {
        rollOrder. startLat = startLat;
    }

    public String getStartLon() {
        return rollOrder.startLon;
    }

    public void setStartLon(String startLon) {
        rollOrder. startLon = startLon;
    }

    public String getEndLat() {
        return rollOrder.endLat;
    }

    public void setEndLat(String endLat) {
        rollOrder. endLat = endLat;
    }

    public String getEndLon() {
        return rollOrder. endLon;
    }

    public void setEndLon(String endLon) {
        rollOrder. endLon = endLon;
    }

    /**
     * The getter uses the is prefix while the setter is named setIsDisplayPayInfo. Both still read
     * and write the same model field, isDisplayPayInfo.
     */
    public boolean isDisplayPayInfo() {
        return rollOrder.isDisplayPayInfo;
    }

    public void setIsDisplayPayInfo(boolean isDisplayPayInfo) {
        rollOrder.isDisplayPayInfo = isDisplayPayInfo;
    }

    public boolean isShowOffPayButton() {
        return rollOrder.isShowOffPayButton;
    }

    public void setIsShowOffPayButton(boolean isShowOffPayButton) {
        rollOrder.isShowOffPayButton = isShowOffPayButton;
    }

    /**
     * remainFee and remainFeeDesc are independent strings; setting one never updates or derives
     * the other.
     */
    public String getRemainFee() {
        return rollOrder.remainFee;
    }

    public void setRemainFee(String remainFee) {
        rollOrder.remainFee = remainFee;
    }

    public String getRemainFeeDesc() {
        return rollOrder.remainFeeDesc;
    }

    public void setRemainFeeDesc(String remainFeeDesc) {
        rollOrder.remainFeeDesc = remainFeeDesc;
    }

    /**
     * remainSec is a string, while countDownSec is a long and dialogRemainSec an int. These are
     * separate model fields with no conversion between them, so a caller that needs them to agree
     * must set each one.
     */
    public String getRemainSec() {
        return rollOrder.remainSec;
    }

    public void setRemainSec(String remainSec) {
        rollOrder.remainSec = remainSec;
    }

    public String getRemainSecDesc() {
        return rollOrder.remainSecDesc;
    }

    public void setRemainSecDesc(String remainSecDesc) {
        rollOrder.remainSecDesc = remainSecDesc;
    }

    public int getAllotSubResult() {
        return rollOrder.allotSubResult;
    }

    public void setAllotSubResult(int allotSubResult) {
        rollOrder.allotSubResult = allotSubResult;
    }

    public String getOrderStatusDesc() {
        return rollOrder.orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        rollOrder.orderStatusDesc = orderStatusDesc;
    }

    public String getOrderStatusTips() {
        return rollOrder.orderStatusTips;
    }

    public void setOrderStatusTips(String orderStatusTips) {
        rollOrder.orderStatusTips = orderStatusTips;
    }

    /**
     * Stored as a long, so large second counts fit without the truncation an int field would risk.
     */
    public long getCountDownSec() {
        return rollOrder.countDownSec;
    }

    public void setCountDownSec(long countDownSec) {
        rollOrder.countDownSec = countDownSec;
    }

    public int getOrderType() {
        return rollOrder.orderType;
    }

    public void setOrderType(int orderType) {
        rollOrder.orderType = orderType;
    }

    public String getOrderTypeDesc() {
        return rollOrder.orderTypeDesc;
    }

    public void setOrderTypeDesc(String orderTypeDesc) {
        rollOrder.orderTypeDesc = orderTypeDesc;
    }

    /**
     * Returns the model's array itself, not a copy. Even though setPriceDesc copies on the way in,
     * writes into the returned array change the model.
     */
    public String[] getPriceDesc() {
        return rollOrder.priceDesc;
    }

    /**
     * Copies into a new rollOrder.priceDesc array of the argument's length rather than storing the
     * argument. The argument must not be null.
     */
    public void setPriceDesc(String[] priceDescs) {
        // PatchProxy.proxy receives the arguments, this, changeQuickRedirect, a false flag, a
        // numeric identifier, the parameter types and Void.TYPE. When the result reports
        // isSupported, the method returns at once and rollOrder.priceDesc keeps its previous
        // array.
        if (PatchProxy.proxy(new Object[]{priceDescs}, this, changeQuickRedirect, false, 14332, new Class[]{String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // The model array is replaced by one sized to the argument, so no earlier entries remain.
        rollOrder.priceDesc = new String[priceDescs.length];
        // An empty argument yields an empty array and skips the loop. new String(null) throws a
        // NullPointerException, and the new array is already assigned by then. So ["a", null, "c"]
        // leaves priceDesc as ["a", null, null] when the exception escapes.
        for (int i = 0; i < priceDescs.length; i++) {
            rollOrder.priceDesc[i] = new String(priceDescs[i]);
        }
    }

    /**
     * price is separate from realTimePrice and the priceDesc lines; setting one never changes the
     * others.
     */
    public String getPrice() {
        return rollOrder.price;
    }

    public void setPrice(String price) {
        rollOrder.price = price;
    }

    public String getStartPoint() {
        return rollOrder.startPoint;
    }

    public void setStartPoint(String startPoint) {
        rollOrder.startPoint = startPoint;
    }

    public String getEndPoint() {
        return rollOrder.endPoint;
    }

    public void setEndPoint(String endPoint) {
        rollOrder.endPoint = endPoint;
    }

    public String getEstimateTime() {
        return rollOrder.estimateTime;
    }

    public void setEstimateTime(String estimateTime) {
        rollOrder.estimateTime = estimateTime;
    }

    public String getEstimateDistance() {
        return rollOrder.estimateDistance;
    }

    public void setEstimateDistance(String estimateDistance) {
        rollOrder.estimateDistance = estimateDistance;
    }

    public String getStartCityId() {
        return rollOrder.startCityId;
    }

    public void setStartCityId(String startCityId) {
        rollOrder.startCityId = startCityId;
    }

    public String getEndCityId() {
        return rollOrder.endCityId;
    }

    public void setEndCityId(String endCityId) {
        rollOrder.endCityId = endCityId;
    }

    /**
     * isShowEndPoint, canModifyStartPoint and canModifyEndPoint are independent booleans. Nothing
     * here links them, so a caller can mark the end point hidden yet modifiable.
     */
    public boolean isShowEndPoint() {
        return rollOrder.isShowEndPoint;
    }

    public void setIsShowEndPoint(boolean isShowEndPoint) {
        rollOrder.isShowEndPoint = isShowEndPoint;
    }

    public boolean isCanBeReOrder() {
        return rollOrder.canBeReOrder;
    }

    public void setCanBeReOrder(boolean canBeReOrder) {
        rollOrder.canBeReOrder = canBeReOrder;
    }

    public boolean isCanModifyEndPoint() {
        return rollOrder.canModifyEndPoint;
    }

    public void setCanModifyEndPoint(boolean canModifyEndPoint) {
        rollOrder.canModifyEndPoint = canModifyEndPoint;
    }

    public boolean isCanModifyStartPoint() {
        return rollOrder.canModifyStartPoint;
    }

    public void setCanModifyStartPoint(boolean canModifyStartPoint) {
        rollOrder.canModifyStartPoint = canModifyStartPoint;
    }


    /**
     * partyPayType and payMode are raw ints copied without validation, alongside the separate
     * isParty, isPassenger and isPayer flags.
     */
    public int getPartyPayType() {
        return rollOrder.partyPayType;
    }

    public void setPartyPayType(int partyPayType) {
        rollOrder.partyPayType = partyPayType;
    }

    /**
     * Getter uses the is prefix and setter the setIs prefix; both target the model's isParty
     * field.
     */
    public boolean isParty() {
        return rollOrder.isParty;
    }

    public void setIsParty(boolean isParty) {
        rollOrder.isParty = isParty;
    }

    public boolean isPassenger() {
        return rollOrder.isPassenger;
    }

    public void setIsPassenger(boolean isPassenger) {
        rollOrder.isPassenger = isPassenger;
    }

    public String getUpdateDesc() {
        return rollOrder.updateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        rollOrder.updateDesc = updateDesc;
    }

    public boolean isHaveMessage() {
        return rollOrder.isHaveMessage;
    }

    public void setIsHaveMessage(boolean isHaveMessage) {
        rollOrder.isHaveMessage = isHaveMessage;
    }

    public boolean isShowPoint() {
        return rollOrder.isShowPoint;
    }

    public void setIsShowPoint(boolean isShowPoint) {
        rollOrder.isShowPoint = isShowPoint;
    }

    public String getCompanyId() {
        return rollOrder.companyId;
    }

    public void setCompanyId(String companyId) {
        rollOrder.companyId = companyId;
    }

    public int getPayMode() {
        return rollOrder.payMode;
    }

    public void setPayMode(int payMode) {
        rollOrder.payMode = payMode;
    }

    public boolean isPayer() {
        return rollOrder.isPayer;
    }

    public void setIsPayer(boolean isPayer) {
        rollOrder.isPayer = isPayer;
    }

    public boolean isReDispatch() {
        return rollOrder.isReDispatch;
    }

    public void setIsReDispatch(boolean isReDispatch) {
        rollOrder.isReDispatch = isReDispatch;
    }

    public String getReDispatchDesc() {
        return rollOrder.reDispatchDesc;
    }

    public void setReDispatchDesc(String reDispatchDesc) {
        rollOrder.reDispatchDesc = reDispatchDesc;
    }

    /**
     * dialogRemainSec and shareDialogRemainSec are separate ints; neither is derived from
     * remainSec or countDownSec.
     */
    public int getDialogRemainSec() {
        return rollOrder.dialogRemainSec;
    }

    public void setDialogRemainSec(int dialogRemainSec) {
        rollOrder.dialogRemainSec = dialogRemainSec;
    }

    public String getPickUpTitle() {
        return rollOrder.pickUpTitle;
    }

    public void setPickUpTitle(String pickUpTitle) {
        rollOrder.pickUpTitle = pickUpTitle;
    }

    public String getPickUpMsg() {
        return rollOrder.pickUpMsg;
    }

    public void setPickUpMsg(String pickUpMsg) {
        rollOrder.pickUpMsg = pickUpMsg;
    }

    public String getEndPlace() {
        return rollOrder.endPlace;
    }

    public void setEndPlace(String endPlace) {
        rollOrder.endPlace = endPlace;
    }

    public String getStartPlace() {
        return rollOrder.startPlace;
    }

    public void setStartPlace(String startPlace) {
        rollOrder.startPlace = startPlace;
    }

    public int getDriverDescType() {
        return rollOrder.driverDescType;
    }

    public void setDriverDescType(int driverDescType) {
        rollOrder.driverDescType = driverDescType;
    }

    public int getShareDialogRemainSec() {
        return rollOrder.shareDialogRemainSec;
    }

    public void setShareDialogRemainSec(int shareDialogRemainSec) {
        rollOrder.shareDialogRemainSec = shareDialogRemainSec;
    }

    public String getCarTypeId() {
        return rollOrder.carTypeId;
    }

    public void setCarTypeId(String carTypeId) {
        rollOrder.carTypeId = carTypeId;
    }

    /**
     * This boolean getter uses a get prefix rather than is, unlike isDisplayPayInfo above. Callers
     * must use the exact name shown here.
     */
    public boolean getIsDisplayRealTimePrice() {
        return rollOrder.isDisplayRealTimePrice;
    }

    public void setIsDisplayRealTimePrice(boolean isDisplayRealTimePrice) {
        rollOrder.isDisplayRealTimePrice = isDisplayRealTimePrice;
    }


    public String getRealTimePrice() {
        return rollOrder.realTimePrice;
    }

    public void setRealTimePrice(String realTimePrice) {
        rollOrder.realTimePrice = realTimePrice;
    }

    public int getRealTimeCalculateFlag() {
        return rollOrder.realTimeCalculateFlag;
    }

    public void setRealTimeCalculateFlag(int realTimeCalculateFlag) {
        rollOrder.realTimeCalculateFlag = realTimeCalculateFlag;
    }

    /**
     * isRemainEnough and remainNotEnoughDesc are set independently, so the description may be
     * present even when the flag is true.
     */
    public boolean getIsRemainEnough() {
        return rollOrder.isRemainEnough;
    }

    public void setIsRemainEnough(boolean isRemainEnough) {
        rollOrder.isRemainEnough = isRemainEnough;
    }

    public String getRemainNotEnoughDesc() {
        return rollOrder.remainNotEnoughDesc;
    }

    public void setRemainNotEnoughDesc(String remainNotEnoughDesc) {
        rollOrder.remainNotEnoughDesc = remainNotEnoughDesc;
    }

    public boolean getCanDegradeDispatch() {
        return rollOrder.canDegradeDispatch;
    }

    public void setCanDegradeDispatch(boolean canDegradeDispatch) {
        rollOrder.canDegradeDispatch = canDegradeDispatch;
    }

    /**
     * luxuryWaitTime is an int stored as given, with no unit conversion or bounds in this class.
     */
    public int getLuxuryWaitTime() {
        return rollOrder.luxuryWaitTime;
    }

    public void setLuxuryWaitTime(int luxuryWaitTime) {
        rollOrder.luxuryWaitTime = luxuryWaitTime;
    }

    public String getLuxuryDegradeDesc() {
        return rollOrder.luxuryDegradeDesc;
    }

    public void setLuxuryDegradeDesc(String luxuryDegradeDesc) {
        rollOrder.luxuryDegradeDesc = luxuryDegradeDesc;
    }

    public String getEstimateBoardTime() {
        return rollOrder.estimateBoardTime;
    }

    public void setEstimateBoardTime(String estimateBoardTime) {
        rollOrder.estimateBoardTime = estimateBoardTime;
    }

    public String getEstimateCarDesc() {
        return rollOrder.estimateCarDesc;
    }

    public void setEstimateCarDesc(String estimateCarDesc) {
        rollOrder.estimateCarDesc = estimateCarDesc;
    }

    public String getFlightNo() {
        return rollOrder.flightNo;
    }

    public void setFlightNo(String flightNo) {
        rollOrder.flightNo = flightNo;
    }

    public boolean getIsShowHotSpotNotification() {
        return rollOrder.isShowHotSpotNotification;
    }

    public void setIsShowHotSpotNotification(boolean isShowHotSpotNotification) {
        rollOrder.isShowHotSpotNotification = isShowHotSpotNotification;
    }

    public String getHotSpotNotification() {
        return rollOrder.hotSpotNotification;
    }

    public void setHotSpotNotification(String hotSpotNotification) {
        rollOrder.hotSpotNotification = hotSpotNotification;
    }

    public int getShowGuidanceFlag() {
        return rollOrder.showGuidanceFlag;
    }

    public void setShowGuidanceFlag(int showGuidanceFlag) {
        rollOrder.showGuidanceFlag = showGuidanceFlag;
    }

    public boolean getAddedHome() {
        return rollOrder.addedHome;
    }

    public void setAddedHome(boolean addedHome) {
        rollOrder.addedHome = addedHome;
    }

    public boolean getAddedCompany() {
        return rollOrder.addedCompany;
    }

    public void setAddedCompany(boolean addedCompany) {
        rollOrder.addedCompany = addedCompany;
    }


    public String getStartPointDetail() {
        return rollOrder.startPointDetail;
    }

    public void setStartPointDetail(String startPointDetail) {
        rollOrder.startPointDetail = startPointDetail;
    }

    public String getEndPointDetail() {
        return rollOrder.endPointDetail;
    }

    public void setEndPointDetail(String endPointDetail) {
        rollOrder.endPointDetail = endPointDetail;
    }

    /**
     * Passenger name, mobile and country code are stored as separate strings with no formatting or
     * combination here.
     */
    public String getPassengerName() {
        return rollOrder.passengerName;
    }

    public void setPassengerName(String passengerName) {
        rollOrder.passengerName = passengerName;
    }

    public String getPassengerMobile() {
        return rollOrder.passengerMobile;
    }

    public void setPassengerMobile(String passengerMobile) {
        rollOrder.passengerMobile = passengerMobile;
    }

    public String getPassengerCountryCode() {
        return rollOrder.passengerCountryCode;
    }

    public void setPassengerCountryCode(String passengerCountryCode) {
        rollOrder.passengerCountryCode = passengerCountryCode;
    }

    /**
     * Boxed Long, so the value can be null. Callers that unbox it to a primitive long must check
     * for null first.
     */
    public Long getUseCarTime() {
        return rollOrder.useCarTime;
    }

    public void setUseCarTime(Long useCarTime) {
        rollOrder.useCarTime = useCarTime;
    }

    public PickupVipInfoResultEntry getPickupVipInfoResult() {
        return rollOrder.pickupVipInfoResult;
    }

    public void setPickupVipInfoResult(PickupVipInfoResultEntry pickupVipInfoResult) {
        rollOrder.pickupVipInfoResult = pickupVipInfoResult;
    }

    /**
     * Returns a primitive int, while the setter takes an Integer. If the model ever holds null
     * here, unboxing throws.
     */
    public int getIsClickPickUpVip() {
        return rollOrder.isClickPickUpVip;
    }

    /**
     * A null argument leads to a NullPointerException, either in this assignment or later in
     * getIsClickPickUpVip, because the getter returns a primitive int.
     */
    public void setIsClickPickUpVip(Integer isClickPickUpVip) {
        // Same early-return check as setPriceDesc, with its own identifier. When isSupported is
        // true, the model field is not written.
        if (PatchProxy.proxy(new Object[]{isClickPickUpVip}, this, changeQuickRedirect, false, 14333, new Class[]{Integer.class}, Void.TYPE).isSupported) {
            return;
        }
        rollOrder.isClickPickUpVip = isClickPickUpVip;
    }

    public boolean getShowShareJourney() {
        return rollOrder.showShareJourney;
    }

    public void setShowShareJourney(boolean showShareJourney) {
        rollOrder.showShareJourney = showShareJourney;
    }

    /**
     * emergencyCallingResult and showEmergencyCalling are separate fields, so showing the entry
     * does not require a result object to be set.
     */
    public EmergencyCallingResult getEmergencyCallingResult() {
        return rollOrder.emergencyCallingResult;
    }

    public void setEmergencyCallingResult(EmergencyCallingResult emergencyCallingResult) {
        rollOrder.emergencyCallingResult = emergencyCallingResult;
    }

    public boolean getShowEmergencyCalling() {
        return rollOrder.showEmergencyCalling;
    }

    public void setShowEmergencyCalling(boolean showEmergencyCalling) {
        rollOrder.showEmergencyCalling = showEmergencyCalling;
    }

    public int getNotificationDisplayFlag() {
        return rollOrder.notificationDisplayFlag;
    }

    public void setNotificationDisplayFlag(int notificationDisplayFlag) {
        rollOrder.notificationDisplayFlag = notificationDisplayFlag;
    }

    public String getRecommendPointTip() {
        return rollOrder.recommendPointTip;
    }

    public void setRecommendPointTip(String recommendPointTip) {
        rollOrder.recommendPointTip = recommendPointTip;
    }
    public String getRecommendAreaName() {
        return rollOrder.recommendAreaName;
    }

    public void setRecommendAreaName(String recommendAreaName) {
        rollOrder.recommendAreaName = recommendAreaName;
    }
    public String getRecommendPointFullName() {
        return rollOrder.recommendPointFullName;
    }

    public void setRecommendPointFullName(String recommendPointFullName) {
        rollOrder.recommendPointFullName = recommendPointFullName;
    }

    /**
     * acceptDispatchFee, actualDispatchFeeDesc and maxUserEstimateDispatchFee are independent. The
     * fee amounts stay as strings and are never parsed or compared here.
     */
    public boolean getAcceptDispatchFee() {
        return rollOrder.acceptDispatchFee;
    }

    public void setAcceptDispatchFee(boolean acceptDispatchFee) {
        rollOrder.acceptDispatchFee = acceptDispatchFee;
    }

    public String getChoiceDesc() {
        return rollOrder.choiceDesc;
    }

    public void setChoiceDesc(String choiceDesc) {
        rollOrder.choiceDesc = choiceDesc;
    }

    public String getActualDispatchFeeDesc() {
        return rollOrder.actualDispatchFeeDesc;
    }

    public void setActualDispatchFeeDesc(String actualDispatchFeeDesc) {
        rollOrder.actualDispatchFeeDesc = actualDispatchFeeDesc;
    }

    public String getMaxUserEstimateDispatchFee() {
        return rollOrder.maxUserEstimateDispatchFee;
    }

    public void setMaxUserEstimateDispatchFee(String maxUserEstimateDispatchFee) {
        rollOrder.maxUserEstimateDispatchFee = maxUserEstimateDispatchFee;
    }

    /**
     * relatedOrderId and multiOrderId are plain strings, copied unchanged and never checked
     * against orderNo.
     */
    public String getRelatedOrderId() {
        return rollOrder.relatedOrderId;
    }

    public void setRelatedOrderId(String relatedOrderId) {
        rollOrder.relatedOrderId = relatedOrderId;
    }

    public String getCancelOrderHint() {
        return rollOrder.cancelOrderHint;
    }

    public void setCancelOrderHint(String cancelOrderHint) {
        rollOrder.cancelOrderHint = cancelOrderHint;
    }

    public String getServiceType() {
        return rollOrder.serviceType;
    }

    public void setServiceType(String serviceType) {
        rollOrder.serviceType = serviceType;
    }

    public String getMultiOrderId() {
        return rollOrder.multiOrderId;
    }

    public void setMultiOrderId(String multiOrderId) {
        rollOrder.multiOrderId = multiOrderId;
    }

    /**
     * The pre-pay tip, description and frozen-money text are three independent strings, each
     * passed through unchanged.
     */
    public String getPrePayTips() {
        return rollOrder.prePayTips;
    }

    public void setPrePayTips(String prePayTips) {
        rollOrder.prePayTips = prePayTips;
    }

    public String getPrePayDesc() {
        return rollOrder.prePayDesc;
    }

    public void setPrePayDesc(String prePayDesc) {
        rollOrder.prePayDesc = prePayDesc;
    }

    public String getPrePayFrozenMoneyDesc() {
        return rollOrder.prePayFrozenMoneyDesc;
    }

    public void setPrePayFrozenMoneyDesc(String prePayFrozenMoneyDesc) {
        rollOrder.prePayFrozenMoneyDesc = prePayFrozenMoneyDesc;
    }

    public String getRechargePromotionUrlDesc() {
        return rollOrder.rechargePromotionUrlDesc;
    }

    public void setRechargePromotionUrlDesc(String rechargePromotionUrlDesc) {
        rollOrder.rechargePromotionUrlDesc = rechargePromotionUrlDesc;
    }

    public String getServiceTypeDesc() {
        return rollOrder.serviceTypeDesc;
    }

    public void setServiceTypeDesc(String serviceTypeDesc) {
        rollOrder.serviceTypeDesc = serviceTypeDesc;
    }

    public String getRechargeCountDownTimeDesc() {
        return rollOrder.rechargeCountDownTimeDesc;
    }

    public void setRechargeCountDownTimeDesc(String rechargeCountDownTimeDesc) {
        rollOrder.rechargeCountDownTimeDesc = rechargeCountDownTimeDesc;
    }

    public String getCardRemainFeeDesc() {
        return rollOrder.cardRemainFeeDesc;
    }

    public void setCardRemainFeeDesc(String cardRemainFeeDesc) {
        rollOrder.cardRemainFeeDesc = cardRemainFeeDesc;
    }

    /**
     * priceStrategy is a raw int that this class does not interpret, and it has no effect on price
     * or realTimePrice here.
     */
    public int getPriceStrategy() {
        return rollOrder.priceStrategy;
    }

    public void setPriceStrategy(int priceStrategy) {
        rollOrder.priceStrategy = priceStrategy;
    }

    public boolean getShowPayButton() {
        return rollOrder.showPayButton;
    }

    public void setShowPayButton(boolean showPayButton) {
        rollOrder.showPayButton = showPayButton;
    }

    /**
     * Exposes the concrete ArrayList type, and both accessors share the reference, so changes made
     * through either side are visible to the other.
     */
    public ArrayList<String> getRetainageOrderIdList() {
        return rollOrder.retainageOrderIdList;
    }

    public void setRetainageOrderIdList(ArrayList<String> retainageOrderIdList) {
        rollOrder.retainageOrderIdList = retainageOrderIdList;
    }

    /**
     * remainSecType is an int stored with no check against the remainSec value it accompanies.
     */
    public int getRemainSecType() {
        return rollOrder.remainSecType;
    }

    public void setRemainSecType(int remainSecType) {
        rollOrder.remainSecType = remainSecType;
    }

    /**
     * The V2 tips field is separate from orderStatusTips; setting one leaves the other untouched.
     */
    public void setOrderStatusTipsV2(String orderStatusTipsV2) {
        rollOrder.orderStatusTipsV2 = orderStatusTipsV2;
    }

    public String getOrderStatusTipsV2() {
        return rollOrder.orderStatusTipsV2;
    }

    /**
     * orderTypeDescV2 is independent of orderTypeDesc, so both can hold different text at once.
     */
    public void setOrderTypeDescV2(String orderTypeDescV2) {
        rollOrder.orderTypeDescV2 = orderTypeDescV2;
    }

    public String getOrderTypeDescV2() {
        return rollOrder.orderTypeDescV2;
    }

    /**
     * Boolean read with a get prefix, like getIsDisplayRealTimePrice; both accessors target the
     * model's isGrabHallOrder field.
     */
    public boolean getIsGrabHallOrder() {
        return rollOrder.isGrabHallOrder;
    }

    public void setIsGrabHallOrder(boolean isGrabHallOrder) {
        rollOrder.isGrabHallOrder = isGrabHallOrder;
    }
}
