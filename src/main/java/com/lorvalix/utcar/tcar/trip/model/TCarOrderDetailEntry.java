/*
 * Holds order detail data in public fields whose names parallel TCarTripDetailResponse, with the
 * driver and each fee line as nested types. Fields are read and written directly, with no
 * accessors or checks.
 */
package com.lorvalix.utcar.tcar.trip.model;

import com.lorvalix.base.mode.BaseEntry;

import java.util.ArrayList;

public class TCarOrderDetailEntry extends BaseEntry {

    public String orderNo = "";
    public String id = "";
    public DriverInfo driverInfos = new DriverInfo();
    public ArrayList<FeeInfo> feeList = new ArrayList<>();
    public String payableMoney;
    public String payableMoneyDesc;
    public String payType;
    public int status, orderScore;
    public String totalFee;
    public String payStatusDesc;
    public String nonePay;
    public String payableMoneyUnSingle;
    public String totalFeeUnSigle;
    /**
     * All three flags default to false; the trailing note describes isShowShare only.
     */
    public boolean isShowPhone, isOutTimePay, isShowShare; //是否展示 邀请好友

    public String boardDay;  //上车日期
    public String boardTime;//上车时间
    public String offDay; //下车日期
    public String offTime;//下车时间

    public double boardLat;
    public double boardLon;
    public double offLat;
    public double offLon;

    public String dueMoney; //抵扣金额
    public String dueMoneyDesc; //抵扣说明

    public String couponDeductionDesc;

    /**
     * One fee line as a k and v string pair, both starting empty rather than null.
     */
    public static class FeeInfo extends BaseEntry {
        public String k = "";
        public String v = "";
    }

    /**
     * Driver fields match TCarTripDriverInfo except that there is no driverHotLabels list;
     * driverId alone has no initializer and starts null.
     */
    public static class DriverInfo extends BaseEntry {
        public String driverId;
        public String driverName = "";
        public String vehicleNo = "";
        public String driverPhone = "";
        public String driverOriginalPhone = "";
        public String driverGradeF = "";

        public ArrayList<String> orderDriverLabelName = new ArrayList<>();
        public String driverHeadImg = "";
        public String driverCompany = "";
        public String lon = "";
        public String lat = "";

    }
}
