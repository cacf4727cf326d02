/*
 * Data holder for a roll-order reply, read mainly through its public fields and mirrored by plain
 * getters and setters. allotResult picks which card TCarDispatchCardView shows, and driverInfo,
 * orderStatusDesc and the driver-cancel fields fill that card. String fields start as empty
 * strings and driverInfo and functionList start as fresh objects, so readers see non-null values
 * unless a setter or parser stores null. Start and end coordinates are text, while the pre-order
 * end point uses nullable Doubles.
 */
package com.lorvalix.utcar.tcar.rollorder.mapi.rollorder;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mode.BaseEntry;
import com.lorvalix.utcar.tcar.rollorder.model.TCarMoreItemEntry;
import com.lorvalix.utcar.tcar.rollorder.model.TCarRollOrderDriverInfo;

import java.util.ArrayList;
import java.util.List;

public class TCarRollOrderResponse extends BaseEntry {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean isUcarServing; // 是否有 ucar 服务
    /**
     * TCarDispatchCardView.bindResponse maps this: 0 shows the failure card, 2 the dispatching
     * card, 10 the cancelled card, and 1, 4, 5, 13 and 15 the driver card; any other value leaves
     * the view as it was.
     */
    public int allotResult; // 派单结果
    public String orderNo; // 订单号
    /**
     * Coordinates are kept as text; code that needs numbers must parse them, and the default empty
     * string does not parse as a double.
     */
    public String startLat = ""; // 起点纬度
    public String startLon = ""; // 起点经度
    public String startPoint = "";
    public String startPlace = "";
    public String endLat = ""; // 终点纬度
    public String endLon = ""; // 终点经度
    public String endPoint = "";
    public String endPlace = "";
    public int orderType = 0; // 订单的类型
    /**
     * Shown in the failure and cancelled cards after its colour tags are converted to HTML, so it
     * can carry those tags rather than plain text.
     */
    public String orderStatusDesc = "";
    public String orderStatusTips = "";
    /**
     * Created eagerly because the driver card reads vehicle, company, name, grade, labels and IM
     * fields from it without a null check; it must stay non-null whenever allotResult selects the
     * driver card.
     */
    public TCarRollOrderDriverInfo driverInfo = new TCarRollOrderDriverInfo(); //司机信息
    public String orderTypeDesc = "";
    /**
     * Boxed Integer, so unlike the int fields it can hold null once a setter or parser stores one;
     * default is 0.
     */
    public Integer countDownSec = 0; //倒计时的秒数
    public int payType;
    public String preEndPoint;
    public boolean isDriverServingOrder;
    /**
     * Nullable Doubles with no default, unlike the string start and end coordinates; they stay
     * null until set.
     */
    public Double preOrderEndLon; //预约单的终点经度
    public Double preOrderEndLat; //预约单的终点纬度
    public int notifyDriverNum;
    /**
     * The cancelled card shows the reason text as-is, without the colour-tag conversion applied to
     * orderStatusDesc.
     */
    public String driverCanleTitle; // 司机取消标题
    public String driverCanleReason; // 司机取消原因
    /**
     * When true, the cancelled card (allotResult 10) takes its text from driverCanleReason;
     * recommit is then shown only for a pre-order that has a request entry.
     */
    public boolean isDriverCanceled; // 是否司机取消
    public int dialogRemainSec;
    /**
     * Kept apart from functionList; nothing here ties this flag to whether that list is empty.
     */
    public boolean showFunctionList;
    public String message;

    public boolean isShowFunctionList() {
        return showFunctionList;
    }

    public void setShowFunctionList(boolean showFunctionList) {
        this.showFunctionList = showFunctionList;
    }

    /**
     * Returns the list declared further down; its initializer gives each instance its own empty
     * ArrayList, so this is non-null until setFunctionList stores null.
     */
    public List<TCarMoreItemEntry> getFunctionList() {
        return functionList;
    }

    public void setFunctionList(List<TCarMoreItemEntry> functionList) {
        this.functionList = functionList;
    }

    public List<TCarMoreItemEntry> functionList = new ArrayList<>();

    public int getAllotResult() {
        return allotResult;
    }

    public void setAllotResult(int allotResult) {
        this.allotResult = allotResult;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public String getOrderStatusTips() {
        return orderStatusTips;
    }

    public void setOrderStatusTips(String orderStatusTips) {
        this.orderStatusTips = orderStatusTips;
    }

    public TCarRollOrderDriverInfo getDriverInfo() {
        return driverInfo;
    }

    public void setDriverInfo(TCarRollOrderDriverInfo driverInfo) {
        this.driverInfo = driverInfo;
    }

    public String getStartLat() {
        return startLat;
    }

    public void setStartLat(String startLat) {
        this.startLat = startLat;
    }

    public String getStartLon() {
        return startLon;
    }

    public void setStartLon(String startLon) {
        this.startLon = startLon;
    }

    public String getEndLat() {
        return endLat;
    }

    public void setEndLat(String endLat) {
        this.endLat = endLat;
    }

    public String getEndLon() {
        return endLon;
    }

    public void setEndLon(String endLon) {
        this.endLon = endLon;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderTypeDesc() {
        return orderTypeDesc;
    }

    public void setOrderTypeDesc(String orderTypeDesc) {
        this.orderTypeDesc = orderTypeDesc;
    }

    public Integer getCountDownSec() {
        return countDownSec;
    }

    public void setCountDownSec(Integer countDownSec) {
        this.countDownSec = countDownSec;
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

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPreEndPoint() {
        return preEndPoint;
    }

    public void setPreEndPoint(String preEndPoint) {
        this.preEndPoint = preEndPoint;
    }

    public boolean isDriverServingOrder() {
        return isDriverServingOrder;
    }

    /**
     * The setter keeps the Is prefix while the getter drops it, so JavaBeans introspection sees
     * two different property names; isUcarServing and isDriverCanceled follow the same pattern.
     */
    public void setIsDriverServingOrder(boolean isDriverServingOrder) {
        this.isDriverServingOrder = isDriverServingOrder;
    }

    public Double getPreOrderEndLon() {
        return preOrderEndLon;
    }

    public void setPreOrderEndLon(Double preOrderEndLon) {
        this.preOrderEndLon = preOrderEndLon;
    }

    public Double getPreOrderEndLat() {
        return preOrderEndLat;
    }

    public void setPreOrderEndLat(Double preOrderEndLat) {
        this.preOrderEndLat = preOrderEndLat;
    }

    public boolean isUcarServing() {
        return isUcarServing;
    }

    public void setIsUcarServing(boolean ucarServing) {
        isUcarServing = ucarServing;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getNotifyDriverNum() {
        return notifyDriverNum;
    }

    public void setNotifyDriverNum(int notifyDriverNum) {
        this.notifyDriverNum = notifyDriverNum;
    }

    public String getDriverCanleTitle() {
        return driverCanleTitle;
    }

    public void setDriverCanleTitle(String driverCanleTitle) {
        this.driverCanleTitle = driverCanleTitle;
    }

    public String getDriverCanleReason() {
        return driverCanleReason;
    }

    public void setDriverCanleReason(String driverCanleReason) {
        this.driverCanleReason = driverCanleReason;
    }

    public boolean isDriverCanceled() {
        return isDriverCanceled;
    }

    public void setIsDriverCanceled(boolean isDriverCanceled) {
        this.isDriverCanceled = isDriverCanceled;
    }

    public int getDialogRemainSec() {
        return dialogRemainSec;
    }

    public void setDialogRemainSec(int dialogRemainSec) {
        this.dialogRemainSec = dialogRemainSec;
    }

    public String getStartPlace() {
        return startPlace;
    }

    public void setStartPlace(String startPlace) {
        this.startPlace = startPlace;
    }

    public String getEndPlace() {
        return endPlace;
    }

    public void setEndPlace(String endPlace) {
        this.endPlace = endPlace;
    }
}
