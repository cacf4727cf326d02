/*
 * One order row of the itinerary list, with public fields only, built on BaseEntry.
 */
package com.lorvalix.utcar.usercenter.invoice.mode;

import com.lorvalix.base.mode.BaseEntry;

/**
 * 电子行程单列表里的一个订单；isChecked 记它是否选中要发送，isShowEndPoint 决定是否显示下车地址。
 */
public class ElectronicOrderItemInfo extends BaseEntry {
    public String orderId;
    public String orderNo;
    public String orderTime;
    public String startAddress;
    public String endAddress;
    /**
     * Starts false, so the drop-off address is hidden unless the row sets it.
     */
    public boolean isShowEndPoint;
    public String orderAmount;
    public String passengerName;
    public String passengerTel;
    /**
     * Selection state kept on the row; it is false when created, so no row starts selected.
     */
    public boolean isChecked;
}
