/*
 * Builds the order page's coupon query from service, car group, city, pickup coordinates, payer,
 * departure time, marketing id, estimated fee, passenger and flight details. It also carries an
 * availability switch and paging values. Setters only assign, so each value is kept exactly as the
 * caller gave it, and apiPath returns a fixed path.
 */
package com.lorvalix.utcar.ucar.book.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * Describe: 下单页查询可用/不可用代金券（分页）
 */
public class QueryCouponRequest extends HttpMapiRequest {
    /**
     * serviceId and flightDelayTime are boxed Integer, so they stay null when unset, unlike the
     * int fields, which default to 0.
     */
    public Integer serviceId; // 服务类型
    public String carGroupId;
    public String cityId;
    /**
     * slat and slng are doubles that default to 0.0 if their setters never run.
     */
    public double slat; // 上车城市纬度
    public double slng;
    public String payerId; // 支付账户
    /**
     * A long whose unit is not stated here; it stays 0 if setDepartureTime is not called.
     */
    public long departureTime; // 用车时间
    public String marketingId;
    /**
     * estimateFee is kept as a string; no amount is parsed or checked here.
     */
    public String estimateFee; // 预估原价
    public String passengerMobile;
    public String flt; // 航班号
    public String airCode;
    public String flightDate;
    public Integer flightDelayTime;
    /**
     * Defaults to 0, which by the comment selects the unavailable list. Fetching usable coupons
     * therefore needs setQueryType(1).
     */
    public int queryType; // 1-可用 0-不可用
    public int pageNo;
    public int pageSize;

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }

    public void setCarGroupId(String carGroupId) {
        this.carGroupId = carGroupId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setSlat(double slat) {
        this.slat = slat;
    }

    public void setSlng(double slng) {
        this.slng = slng;
    }

    public void setPayerId(String payerId) {
        this.payerId = payerId;
    }

    public void setDepartureTime(long departureTime) {
        this.departureTime = departureTime;
    }

    public void setMarketingId(String marketingId) {
        this.marketingId = marketingId;
    }

    public void setEstimateFee(String estimateFee) {
        this.estimateFee = estimateFee;
    }

    public void setPassengerMobile(String passengerMobile) {
        this.passengerMobile = passengerMobile;
    }

    public void setFlt(String flt) {
        this.flt = flt;
    }

    public void setAirCode(String airCode) {
        this.airCode = airCode;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    public void setFlightDelayTime(Integer flightDelayTime) {
        this.flightDelayTime = flightDelayTime;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/coupon/queryOrderCoupons";
    }
}
