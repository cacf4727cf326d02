/*
 * One rental-car trip-list row: the service type, the vehicle, pickup and return modes with their
 * branches and cities, the rent length, the status, and the button and payment flags. Every field
 * is public and holds 0 or null until assigned.
 */
package com.lorvalix.utcar.ucar.trip.mode;

import com.lorvalix.base.mode.BaseEntry;

/**
 * @remark 租车行程列表项
 */
public class RcarOrderItemInfo extends BaseEntry {
    /**
     * Reads 0 when absent.
     */
    public int serviceType;

    public String advanceUuid;
    public String orderNo;
    public String leaseDate;

    public String vehicleModeName;
    public int vehicleModeId;
    public String imgUrl;

    /**
     * orderId is an int while orderNo above is text; they are separate fields.
     */
    public int orderId;

    public int takeMode;
    public String fetchCarAddress;
    public int leaseDeptId;
    public String leaseDeptName;
    /**
     * Branch coordinates are kept as strings; parse them before use.
     */
    public String leaseDeptLongitude;
    public String leaseDeptLatitude;

    public String sendCarAddress;

    public int returnMode;
    public String returnDate;
    public String returnDeptName;
    public int returnDeptId;
    /**
     * Return-branch coordinates are also strings.
     */
    public String returnDeptLongitude;
    public String returnDeptLatitude;
    public String returnCityName;
    public int returnCityId;
    public String leaseCityName;
    public int leaseCityId;

    /**
     * Reads 0 when absent.
     */
    public int rentDays;


    /**
     * orderStatus is the numeric code and orderStatusName is its display text; both are stored as
     * received.
     */
    public int orderStatus;
    public String orderStatusName;

    /**
     * 取消按钮显示 1显示,0不显示
     */
    public int isCancle;

    /**
     * 订单提示
     */
    public String payDescTips;

    /**
     * 支付按钮提示语
     */
    public String payBtnTips;

    /**
     * 总费用
     */
    public int totalAmount;

    /**
     * 需支付费用
     */
    public int payAbleAmount;

    /**
     * 押金是否可支付
     */
    public int depositPayAble;

    /**
     * 是否已支付
     */
    public int isPay;

    /**
     * 按钮样式
     */
    public int btnType;

}
