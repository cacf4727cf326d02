/*
 * Holds the result of a multi-order dispatch call: a numeric multiOrderStatus checked against the
 * constants below, per-order entries in multiOrderParamList and multiOrderStatusList, and display
 * text for paying, cancelling and dispatch hints. Fields are public and most also have plain
 * accessors, so values can be read either way. No method here checks or derives anything.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.multibookrollorder;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.utcar.ucar.trip.mode.MultiOrderItemInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：MultiBookRollResponse<br>
 * 功能描述：多预约连派响应<br>
 */

public class MultiBookRollResponse implements Serializable{

    /**
     * Codes compared against multiOrderStatus. There is no constant for 5, so a status of 5
     * matches none of these names.
     */
    public static final int NEED_TO_PAY = 1;
    public static final int DISPATCHING_DRIVER = 2;
    public static final int DISPATCHED_DRIVER = 3;
    public static final int CANCEL_ALL_ORDER = 4;
    /**
     * Not covered by the comment on multiOrderStatus, which lists only 1 to 4.
     */
    public static final int ONLINE_PAYING = 6;//有订单在支付中

    public static ChangeQuickRedirect changeQuickRedirect;

    public int multiOrderStatus;//多预约订单状态 1,派单，订单分配 2，派单中，订单分配中 3,已派单 4，全部取消
    public String cardPayTitle;//打车卡外的司机已就位需要支付的标题内容
    /**
     * Text fields such as this one and cardRemainFeeDesc are kept as strings, so any time or
     * amount in them is shown as given and not computed here.
     */
    public String cardRemainSecDesc;
    public String cardRemainFeeDesc;
    /**
     * Null until set, unlike multiOrderParamList, which starts as an empty list, so check for null
     * before iterating.
     */
    public List<Integer> multiOrderStatusList;//多预订列表中的所有订单的（多预约）订单状态


    public String orderSubStatusDesc;//连代派失败返回
    public String startPoint;
    public String endPoint;
    public String dayNum;
    public String cancelFeeTips;
    /**
     * Starts empty so reads work before any set, but setMultiOrderParamList can replace it with
     * null.
     */
    public ArrayList<MultiOrderItemInfo> multiOrderParamList = new ArrayList<>();

    public String payTitle;

    /**
     * remainSec and remainFee are strings, so a caller that needs a number has to parse them and
     * handle text that is not numeric.
     */
    public String remainSec;
    public String remainFee;

    public String allotDesc;
    public String allotTips;
    public String companyId;

    /**
     * Starts true, so the pay button stays shown unless false is set.
     */
    public boolean showPayButton = true;
    /**
     * Defaults to 1 when nothing sets it, and no values beyond 1 and 2 are named here.
     */
    public int payMode = 1;// 1 京配 ,2 裸付
    /**
     * Defaults to false, the opposite default from showPayButton.
     */
    public boolean  showCancelButton ;//判断是否显示取消订单的按钮

    /**
     * Public with no getter or setter, so it is read and written directly.
     */
    public String orderStatusDesc;
    public String frozenMoneyDesc;
    public String multiOrderDesc;//多预约明细

    /**
     * Returns the raw code, which is compared with NEED_TO_PAY through ONLINE_PAYING.
     */
    public int getMultiOrderStatus() {
        return multiOrderStatus;
    }

    public void setMultiOrderStatus(int multiOrderStatus) {
        this.multiOrderStatus = multiOrderStatus;
    }

    public String getCardPayTitle() {
        return cardPayTitle;
    }

    public void setCardPayTitle(String cardPayTitle) {
        this.cardPayTitle = cardPayTitle;
    }

    public String getOrderSubStatusDesc() {
        return orderSubStatusDesc;
    }

    public void setOrderSubStatusDesc(String orderSubStatusDesc) {
        this.orderSubStatusDesc = orderSubStatusDesc;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getDayNum() {
        return dayNum;
    }

    public void setDayNum(String dayNum) {
        this.dayNum = dayNum;
    }

    public String getCancelFeeTips() {
        return cancelFeeTips;
    }

    public void setCancelFeeTips(String cancelFeeTips) {
        this.cancelFeeTips = cancelFeeTips;
    }

    public ArrayList<MultiOrderItemInfo> getMultiOrderParamList() {
        return multiOrderParamList;
    }

    public void setMultiOrderParamList(ArrayList<MultiOrderItemInfo> multiOrderParamList) {
        this.multiOrderParamList = multiOrderParamList;
    }

    public String getPayTitle() {
        return payTitle;
    }

    public void setPayTitle(String payTitle) {
        this.payTitle = payTitle;
    }

    public String getRemainSec() {
        return remainSec;
    }

    public void setRemainSec(String remainSec) {
        this.remainSec = remainSec;
    }

    public String getCardRemainSecDesc() {
        return cardRemainSecDesc;
    }

    public void setCardRemainSecDesc(String cardRemainSecDesc) {
        this.cardRemainSecDesc = cardRemainSecDesc;
    }

    public String getRemainFee() {
        return remainFee;
    }

    public void setRemainFee(String remainFee) {
        this.remainFee = remainFee;
    }

    public String getCardRemainFeeDesc() {
        return cardRemainFeeDesc;
    }

    public void setCardRemainFeeDesc(String cardRemainFeeDesc) {
        this.cardRemainFeeDesc = cardRemainFeeDesc;
    }

    public String getAllotDesc() {
        return allotDesc;
    }

    public void setAllotDesc(String allotDesc) {
        this.allotDesc = allotDesc;
    }

    public String getAllotTips() {
        return allotTips;
    }

    public void setAllotTips(String allotTips) {
        this.allotTips = allotTips;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public boolean getShowPayButton() {
        return showPayButton;
    }

    public void setShowPayButton(boolean showPayButton) {
        this.showPayButton = showPayButton;
    }

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public boolean getShowCancelButton() {
        return showCancelButton;
    }

    public void setShowCancelButton(boolean showCancelButton) {
        this.showCancelButton = showCancelButton;
    }

    public String getFrozenMoneyDesc() {
        return frozenMoneyDesc;
    }

    public void setFrozenMoneyDesc(String frozenMoneyDesc) {
        this.frozenMoneyDesc = frozenMoneyDesc;
    }

    public List<Integer> getMultiOrderStatusList() {
        return multiOrderStatusList;
    }

    public void setMultiOrderStatusList(List<Integer> multiOrderStatusList) {
        this.multiOrderStatusList = multiOrderStatusList;
    }

    public String getMultiOrderDesc() {
        return multiOrderDesc;
    }

    public void setMultiOrderDesc(String multiOrderDesc) {
        this.multiOrderDesc = multiOrderDesc;
    }
}
