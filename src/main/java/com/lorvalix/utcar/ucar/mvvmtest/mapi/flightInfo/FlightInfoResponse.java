/*
 * Holds the details of a single flight for pickup or drop-off, as a subclass of HttpMapiResponse:
 * departure and arrival airports, cities, terminals, dates, times and coordinates, plus a flight
 * number, a cross-day flag, a service flag with text and pickup VIP values. Every field is set and
 * read through plain accessors with no parsing or checks, so date, time and coordinate strings
 * stay exactly as given. A nested object carries the flight data source text and icon URL.
 */
package com.lorvalix.utcar.ucar.mvvmtest.mapi.flightInfo;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiResponse;

import java.io.Serializable;

/**
 * Description: 航班数据基准类
 */
public class FlightInfoResponse extends HttpMapiResponse {
    /**
     * Public static and never assigned here, so it is null unless set from outside.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //=============接机的送机 的航班信息
    /**
     * ArrCityCode : NKG
     * ArrCityId : 317
     * ArrCityName : 南京
     * ArrDate : 2016-06-14
     * ArrDateTime : 2016-06-14 09:24
     * ArrTerminal : 二航站楼
     * ArrTerminalCode : T2
     * ArrTime : 09:24
     * DepCityCode : ZGC
     * DepCityId : 1
     * DepCityName : 上海
     * DepDate : 2016-06-14
     * DepDateTime : 2016-06-14 08:00
     * DepTerminal : 二航站楼
     * DepTerminalCode : T2
     * DepTime : 08:00
     * flightNum : MU5785
     */

    private UmetripResponse umetripResponse;
    /**
     * 到达机场的三字码
     */
    private String arrAirCode = "";

    /**
     * 到达机场
     */
    private String arrAirport = "";
    /**
     * Starts as an empty string, like most string fields in this class, so readers get "" rather
     * than null before it is set.
     */
    private String arrCityCode = "";

    /**
     * 到达城市id
     */
    private String arrCityId = "";

    /**
     * 到达城市名称
     */
    private String arrCityName = "";

    /**
     * 到达日期
     */
    private String arrDate = "";

    /**
     * 带时间点的到达日期
     */
    private String arrDateTime = "";

    /**
     * 到达航站楼
     */
    private String arrTerminal = "";
    /**
     * Kept separate from arrTerminal; setting one leaves the other unchanged.
     */
    private String arrTerminalCode = "";

    /**
     * 到达时间点
     */
    private String arrTime = "";

    /**
     * 到达地点的经纬度
     */
    private String arrLat = "";
    /**
     * Coordinates are stored as strings, so callers must parse them before any distance or map
     * use; an unset value is "", which number parsing rejects.
     */
    private String arrLon = "";

    /**
     * 出发机场三字码
     */
    private String depAirCode = "";

    /**
     * 出发机场
     */
    private String depAirport = "";
    /**
     * Starts empty and is not derived from depCityId or depCityName.
     */
    private String depCityCode = "";

    /**
     * 出发城市id
     */
    private String depCityId = "";

    /**
     * 出发城市名称
     */
    private String depCityName = "";

    /**
     * 出发日期
     */
    private String depDate = "";

    /**
     * 带时间的出发日期
     */
    private String depDateTime = "";

    /**
     * 出发地点的经纬度
     */
    private String depLat = "";
    /**
     * Pairs with depLat and has the same string form and empty default, so an unset pair yields
     * two empty strings.
     */
    private String depLon = "";

    /**
     * 出发航站楼
     */
    private String depTerminal = "";

    /**
     * Stored independently of depTerminal, with no check that the two agree.
     */
    private String depTerminalCode = "";

    /**
     * 出发时间点
     */
    private String depTime = "";

    /**
     * 航班号
     */
    private String flightNum = "";

    /**
     * 是否是跨天航班
     */
    private Boolean isFlightBetweenTwoDay = false;
    /**
     * A boxed Boolean that starts true; a setter call with null makes the getter return null, and
     * unboxing that into a boolean throws NullPointerException.
     */
    private Boolean serv = true;
    /**
     * Stored independently of serv; setting serv to false does not fill in this text.
     */
    private String servDesc = "";

    /**
     * 用车省了->优惠券文案
     */
    private String pickupVipMoney;
    /**
     * Starts null, unlike the empty-string defaults of the flight fields.
     */
    public String getPickupVipMoney() {
        return pickupVipMoney;
    }

    public void setPickupVipMoney(String pickupVipMoney) {
        this.pickupVipMoney = pickupVipMoney;
    }

    /**
     * 接机VIP->是否享受接机优惠权益
     */
    public boolean isPickupVip;
    /**
     * The field is public, so callers can write it directly and skip setPickupVip; both paths
     * change the same value, which starts false.
     */
    public boolean isPickupVip() {
        return isPickupVip;
    }
    /**
     * Named without the is prefix, so bean-based tools treat the property as pickupVip.
     */
    public void setPickupVip(boolean pickupVip) {
        isPickupVip = pickupVip;
    }

    /**
     * Returns null until a source object is set, because the field has no initializer.
     */
    public UmetripResponse getUmetripResponse() {
        return umetripResponse;
    }

    public void setUmetripResponse(UmetripResponse umetripResponse) {
        this.umetripResponse = umetripResponse;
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

    /**
     * Stored separately from arrDate and arrTime; updating the combined value does not update the
     * parts, so keeping all three in step is the caller's job.
     */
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
     * Returns the boxed value, which starts false but may be null after setting; it is not derived
     * from depDate and arrDate.
     */
    public Boolean getIsFlightBetweenTwoDay() {
        return isFlightBetweenTwoDay;
    }

    public void setIsFlightBetweenTwoDay(Boolean isFlightBetweenTwoDay) {
        this.isFlightBetweenTwoDay = isFlightBetweenTwoDay;
    }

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

    /**
     * Static nested class, so it holds no reference to an enclosing FlightInfoResponse; both of
     * its strings start null until set.
     */
    public static class UmetripResponse implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 航班数据的来源
         */
        private String flightSourceText;
        /**
         * 航班数据的来源相关的Icon
         */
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
}
