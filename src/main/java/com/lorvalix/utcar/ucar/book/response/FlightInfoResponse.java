/*
 * Holds one flight's data from a mapi response: arrival and departure airport, city, terminal,
 * date, time and coordinates, plus flight number, cross-day flag, pickup-service flag and VIP
 * pickup data. Fields are public and most also have a getter and setter, so callers can use
 * either; every accessor here only reads or writes its field, with no checks. Most strings start
 * as "" so an unfilled field reads as empty rather than null, while flightDelayTime and
 * pickupVipMoney start as null. The class and its nested UmetripResponse both implement
 * Serializable, so the whole object can go through Java serialization.
 */
package com.lorvalix.utcar.ucar.book.response;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiResponse;

import java.io.Serializable;

public class FlightInfoResponse extends HttpMapiResponse implements Serializable {
    /**
     * Static, so it belongs to the class and is never written by Java serialization of an
     * instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String arrAirCode = "";// 到达机场代码
    public String arrAirport = "";// 到达机场名称
    public String arrCityCode = "";// 到达城市代码
    public String arrCityId = "";// 到达城市ID
    public String arrCityName = "";// 到达城市名称
    public String arrDate = "";// 到达日期 yyyy-MM-dd
    public String arrDateTime = "";// 到达时间 yyyy-MM-dd HH:mm
    public String arrTerminal = "";// 到达机场航站楼名称
    public String arrTerminalCode = "";// 到达机场航站楼代码
    public String arrTime = "";// 到达时间 HH:mm
    public String arrLat = ""; // 目的城市纬度
    public String arrLon = ""; // 目的城市经度

    public String depAirCode = "";// 出发机场代码
    public String depAirport = "";// 出发机场名称
    public String depCityCode = "";// 出发城市代码
    public String depCityId = "";// 出发城市ID
    public String depCityName = "";// 出发城市名称
    public String depDate = "";// 出发日期 yyyy-MM-dd
    public String depDateTime = "";// 出发时间
    public String depLat = ""; // 出发城市纬度
    public String depLon = ""; // 出发城市经度
    public String depTerminal = "";// 出发机场航站楼名称
    public String depTerminalCode = "";// 出发机场航站楼代码
    public String depTime = ""; // 出发时间 HH:mm

    public String flightNum = "";// 航班号
    /**
     * A Boolean wrapper rather than boolean, so the setter can store null; unboxing a null value
     * in a condition throws NullPointerException.
     */
    public Boolean isFlightBetweenTwoDay = false;
    /**
     * Defaults to true, so the pickup service counts as available unless a response or setter says
     * otherwise.
     */
    public Boolean serv = true;
    public String flightDelayTime;// 飞机延时时间
    /**
     * A primitive int, so it is 0 until set and can never be null.
     */
    public int delayTimeIndex; //延时时间的索引
    public String servDesc = ""; // 到达机场附近取车处开放时间

    public String pickupVipMoney; // 接机费用
    /**
     * The accessors isPickupVip and setPickupVip give bean tools the property name pickupVip,
     * while the field itself is named isPickupVip.
     */
    public boolean isPickupVip; // 是否开通VIP 免费机场接机
    /**
     * Has no getter or setter, so it is only read or written as a public field.
     */
    public boolean isShowArriveAirportTip = false;
    /**
     * Null until set; code that reads it must check for null before calling its getters.
     */
    public UmetripResponse umetripResponse;


    public int getDelayTimeIndex() {
        return delayTimeIndex;
    }

    public void setDelayTimeIndex(int delayTimeIndex) {
        this.delayTimeIndex = delayTimeIndex;
    }

    public String getFlightDelayTime() {
        return flightDelayTime;
    }

    public void setFlightDelayTime(String flightDelayTime) {
        this.flightDelayTime = flightDelayTime;
    }

    public String getPickupVipMoney() {
        return pickupVipMoney;
    }

    public void setPickupVipMoney(String pickupVipMoney) {
        this.pickupVipMoney = pickupVipMoney;
    }

    public boolean isPickupVip() {
        return isPickupVip;
    }

    public void setPickupVip(boolean pickupVip) {
        isPickupVip = pickupVip;
    }

    public UmetripResponse getUmetripResponse() {
        return umetripResponse;
    }

    public void setUmetripResponse(UmetripResponse umetripResponse) {
        this.umetripResponse = umetripResponse;
    }

    /**
     * Static nested, so it holds no reference to an enclosing FlightInfoResponse; it implements
     * Serializable because serializing the outer object with a non-null umetripResponse would
     * otherwise fail with NotSerializableException.
     */
    public static class UmetripResponse implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Private, unlike the outer class's fields, so these two values can only be reached
         * through the getters and setters below.
         */
        private String flightSourceText;
        private String flightSourcePicUrl;

        public String getFlightSourceText() {
            return flightSourceText;
        }

        public void setFlightSourceText(String flightSourceText) {
            this.flightSourceText = flightSourceText;
        }

        public String getFlightSourcePicUrl() {
            return flightSourcePicUrl;
        }

        public void setFlightSourcePicUrl(String flightSourcePicUrl) {
            this.flightSourcePicUrl = flightSourcePicUrl;
        }
    }

    public String getArrAirCode() {
        return arrAirCode;
    }

    public void setArrAirCode(String arrAirCode) {
        this.arrAirCode = arrAirCode;
    }

    public String getArrAirport() {
        return arrAirport;
    }

    public void setArrAirport(String arrAirport) {
        this.arrAirport = arrAirport;
    }

    public String getArrCityCode() {
        return arrCityCode;
    }

    public void setArrCityCode(String arrCityCode) {
        this.arrCityCode = arrCityCode;
    }

    public String getArrCityId() {
        return arrCityId;
    }

    public void setArrCityId(String arrCityId) {
        this.arrCityId = arrCityId;
    }

    public String getArrCityName() {
        return arrCityName;
    }

    public void setArrCityName(String arrCityName) {
        this.arrCityName = arrCityName;
    }

    public String getArrDate() {
        return arrDate;
    }

    public void setArrDate(String arrDate) {
        this.arrDate = arrDate;
    }

    public String getArrDateTime() {
        return arrDateTime;
    }

    public void setArrDateTime(String arrDateTime) {
        this.arrDateTime = arrDateTime;
    }

    public String getArrTerminal() {
        return arrTerminal;
    }

    public void setArrTerminal(String arrTerminal) {
        this.arrTerminal = arrTerminal;
    }

    public String getArrTerminalCode() {
        return arrTerminalCode;
    }

    public void setArrTerminalCode(String arrTerminalCode) {
        this.arrTerminalCode = arrTerminalCode;
    }

    public String getArrTime() {
        return arrTime;
    }

    public void setArrTime(String arrTime) {
        this.arrTime = arrTime;
    }

    public String getArrLat() {
        return arrLat;
    }

    public void setArrLat(String arrLat) {
        this.arrLat = arrLat;
    }

    public String getArrLon() {
        return arrLon;
    }

    public void setArrLon(String arrLon) {
        this.arrLon = arrLon;
    }

    public String getDepAirCode() {
        return depAirCode;
    }

    public void setDepAirCode(String depAirCode) {
        this.depAirCode = depAirCode;
    }

    public String getDepAirport() {
        return depAirport;
    }

    public void setDepAirport(String depAirport) {
        this.depAirport = depAirport;
    }

    public String getDepCityCode() {
        return depCityCode;
    }

    public void setDepCityCode(String depCityCode) {
        this.depCityCode = depCityCode;
    }

    public String getDepCityId() {
        return depCityId;
    }

    public void setDepCityId(String depCityId) {
        this.depCityId = depCityId;
    }

    public String getDepCityName() {
        return depCityName;
    }

    public void setDepCityName(String depCityName) {
        this.depCityName = depCityName;
    }

    public String getDepDate() {
        return depDate;
    }

    public void setDepDate(String depDate) {
        this.depDate = depDate;
    }

    public String getDepDateTime() {
        return depDateTime;
    }

    public void setDepDateTime(String depDateTime) {
        this.depDateTime = depDateTime;
    }

    public String getDepLat() {
        return depLat;
    }

    public void setDepLat(String depLat) {
        this.depLat = depLat;
    }

    public String getDepLon() {
        return depLon;
    }

    public void setDepLon(String depLon) {
        this.depLon = depLon;
    }

    public String getDepTerminal() {
        return depTerminal;
    }

    public void setDepTerminal(String depTerminal) {
        this.depTerminal = depTerminal;
    }

    public String getDepTerminalCode() {
        return depTerminalCode;
    }

    public void setDepTerminalCode(String depTerminalCode) {
        this.depTerminalCode = depTerminalCode;
    }

    public String getDepTime() {
        return depTime;
    }

    public void setDepTime(String depTime) {
        this.depTime = depTime;
    }

    public String getFlightNum() {
        return flightNum;
    }

    public void setFlightNum(String flightNum) {
        this.flightNum = flightNum;
    }

    /**
     * Returns the wrapper as stored, which may be null if setIsFlightBetweenTwoDay was called with
     * null.
     */
    public Boolean getIsFlightBetweenTwoDay() {
        return isFlightBetweenTwoDay;
    }

    public void setIsFlightBetweenTwoDay(Boolean isFlightBetweenTwoDay) {
        this.isFlightBetweenTwoDay = isFlightBetweenTwoDay;
    }

    /**
     * Returns the stored Boolean, which is true by default but null after setServ(null).
     */
    public Boolean getServ() {
        return serv;
    }

    public void setServ(Boolean serv) {
        this.serv = serv;
    }

    public String getServDesc() {
        return servDesc;
    }

    public void setServDesc(String servDesc) {
        this.servDesc = servDesc;
    }
}
