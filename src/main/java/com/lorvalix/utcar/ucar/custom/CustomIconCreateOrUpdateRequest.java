/*
 * Holds the parameters of one custom icon create-or-update call and reports its fixed API path;
 * how the fields are sent is left to the HttpMultiMapiRequest base class. Callers either set
 * fields one by one or call setParams, which copies all 33 fields from a CustomIconParams in one
 * pass. The class declares no other state and runs no checks, so every value, nulls included, is
 * stored exactly as given.
 */
package com.lorvalix.utcar.ucar.custom;

import com.lorvalix.base.mapi.HttpMultiMapiRequest;

import java.io.File;

import unnamed.CustomIconParams;

public class CustomIconCreateOrUpdateRequest extends HttpMultiMapiRequest {

    /**
     * orderId and busType are public and also have accessors, so writing the field directly and
     * calling the setter change the same value.
     */
    public String orderId;
    /**
     * Starts as an empty string rather than null, but setParams replaces it with the params'
     * value; if CustomIconParams.busType is null, getBusType then returns null.
     */
    public String busType = "";

    // 自定义参数
    private String speedyId;
    /**
     * Like speedyId above, these fields start null, except acceptCooperation; only the setters and
     * setParams change them.
     */
    private String name;
    /**
     * The only File-typed field; it holds a path reference, and this class neither opens nor
     * checks the file.
     */
    private File imageUploadFile; // 营销图标
    private String url; // 营销入口地址
    private String type; // 营销类型
    private String marketingId; // 营销单号
    /**
     * Flags such as isDisplay, isPre, isGps, isPassengerSms and isSelf are Strings, not booleans,
     * so any text is accepted and no value is checked here.
     */
    private String isDisplay; // 是否显示图标
    private String isPre;
    private String sortId; // 营销图标显示排序
    private String isGps;
    private String isPassengerSms;
    private String driverMessage; // 对司机的特殊备注
    private String estimateCarType; // 预估价车型代码
    private String startCityId;
    private String estimateBoardPosition; // 上车点
    private String estimateBoardPositionDetail;// 上车点详细地址
    /**
     * Coordinates are kept as text, so their format and precision are whatever the caller
     * supplies; nothing here parses them or checks their range.
     */
    private String estimateBoardLon; // 上车点经度
    private String estimateBoardLat; // 上车点纬度
    private String endCityId;
    private String endPosition; // 下车点
    private String endPositionDetail;// 下车点详细地址
    private String estimateOffLon; // 下车点经度
    private String estimateOffLat; // 下车点纬度
    private String isSelf;
    private String passengerName;
    private String passengerMobile;
    private String passengerCountryCode;
    private String cityId;
    /**
     * Boxed and defaulting to true; after setParams it holds the params' value, which may be null,
     * so a caller unboxing getAcceptCooperation must allow for that.
     */
    private Boolean acceptCooperation = true;// 是否接受伙伴通知
    private String accountId;// 关联账户ID
    /**
     * Boxed like acceptCooperation, so an unset account type stays null rather than 0.
     */
    private Integer accountType;

    /**
     * The accessors below are plain field reads and writes with no validation or side effects, so
     * the order in which they are called does not matter.
     */
    public Boolean getAcceptCooperation() {
        return acceptCooperation;
    }

    public void setAcceptCooperation(Boolean acceptCooperation) {
        this.acceptCooperation = acceptCooperation;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getPassengerCountryCode() {
        return passengerCountryCode;
    }

    public void setPassengerCountryCode(String passengerCountryCode) {
        this.passengerCountryCode = passengerCountryCode;
    }

    public String getPassengerMobile() {
        return passengerMobile;
    }

    public void setPassengerMobile(String passengerMobile) {
        this.passengerMobile = passengerMobile;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(String isSelf) {
        this.isSelf = isSelf;
    }

    public String getEstimateOffLat() {
        return estimateOffLat;
    }

    public void setEstimateOffLat(String estimateOffLat) {
        this.estimateOffLat = estimateOffLat;
    }

    public String getEstimateOffLon() {
        return estimateOffLon;
    }

    public void setEstimateOffLon(String estimateOffLon) {
        this.estimateOffLon = estimateOffLon;
    }

    public String getEndPositionDetail() {
        return endPositionDetail;
    }

    public void setEndPositionDetail(String endPositionDetail) {
        this.endPositionDetail = endPositionDetail;
    }

    public String getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(String endPosition) {
        this.endPosition = endPosition;
    }

    public String getEndCityId() {
        return endCityId;
    }

    public void setEndCityId(String endCityId) {
        this.endCityId = endCityId;
    }

    public String getEstimateBoardLat() {
        return estimateBoardLat;
    }

    public void setEstimateBoardLat(String estimateBoardLat) {
        this.estimateBoardLat = estimateBoardLat;
    }

    public String getEstimateBoardLon() {
        return estimateBoardLon;
    }

    public void setEstimateBoardLon(String estimateBoardLon) {
        this.estimateBoardLon = estimateBoardLon;
    }

    public String getEstimateBoardPositionDetail() {
        return estimateBoardPositionDetail;
    }

    public void setEstimateBoardPositionDetail(String estimateBoardPositionDetail) {
        this.estimateBoardPositionDetail = estimateBoardPositionDetail;
    }

    public String getEstimateBoardPosition() {
        return estimateBoardPosition;
    }

    public void setEstimateBoardPosition(String estimateBoardPosition) {
        this.estimateBoardPosition = estimateBoardPosition;
    }

    public String getStartCityId() {
        return startCityId;
    }

    public void setStartCityId(String startCityId) {
        this.startCityId = startCityId;
    }

    public String getEstimateCarType() {
        return estimateCarType;
    }

    public void setEstimateCarType(String estimateCarType) {
        this.estimateCarType = estimateCarType;
    }

    public String getDriverMessage() {
        return driverMessage;
    }

    public void setDriverMessage(String driverMessage) {
        this.driverMessage = driverMessage;
    }

    public String getIsPassengerSms() {
        return isPassengerSms;
    }

    public void setIsPassengerSms(String isPassengerSms) {
        this.isPassengerSms = isPassengerSms;
    }

    public String getIsGps() {
        return isGps;
    }

    public void setIsGps(String isGps) {
        this.isGps = isGps;
    }

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public String getIsPre() {
        return isPre;
    }

    public void setIsPre(String isPre) {
        this.isPre = isPre;
    }

    public String getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(String isDisplay) {
        this.isDisplay = isDisplay;
    }

    public String getMarketingId() {
        return marketingId;
    }

    public void setMarketingId(String marketingId) {
        this.marketingId = marketingId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public File getImageUploadFile() {
        return imageUploadFile;
    }

    public void setImageUploadFile(File imageUploadFile) {
        this.imageUploadFile = imageUploadFile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpeedyId() {
        return speedyId;
    }

    public void setSpeedyId(String speedyId) {
        this.speedyId = speedyId;
    }

    /**
     * Reads the public orderId field, so a value written directly to the field is returned here as
     * well.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * The path is a constant and does not depend on any field, orderId included.
     */
    @Override
    public String apiPath() {
        return "/resource/m/ucar/crmsupport/customizedMarket/createOrUpdate";
    }

    /**
     * accountId and accountType are filled by setParams like the other fields; accountType is the
     * only Integer among them.
     */
    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public Integer getAccountType() {
        return accountType;
    }

    public void setAccountType(Integer accountType) {
        this.accountType = accountType;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    /**
     * Overwrites all 33 fields, the busType and acceptCooperation defaults included, with the
     * values held in orderInfo; a null orderInfo throws NullPointerException on the first read.
     */
    public void setParams(CustomIconParams orderInfo) {
        setSpeedyId(orderInfo.speedyId);
        setName(orderInfo.name);
        // Only the File reference is copied, so reassigning orderInfo's field later leaves this
        // request unchanged, though both hold the same File object.
        setImageUploadFile(orderInfo.imageUploadFile);
        setUrl(orderInfo.url);
        setType(orderInfo.type);
        setMarketingId(orderInfo.marketingId);
        setIsDisplay(orderInfo.isDisplay);
        setIsPre(orderInfo.isPre);
        setSortId(orderInfo.sortId);
        setIsGps(orderInfo.isGps);
        setIsPassengerSms(orderInfo.isPassengerSms);
        setDriverMessage(orderInfo.driverMessage);
        setEstimateCarType(orderInfo.estimateCarType);
        setStartCityId(orderInfo.startCityId);
        setEstimateBoardPosition(orderInfo.estimateBoardPosition);
        setEstimateBoardPositionDetail(orderInfo.estimateBoardPositionDetail);
        setEstimateBoardLon(orderInfo.estimateBoardLon);
        setEstimateBoardLat(orderInfo.estimateBoardLat);
        setEndCityId(orderInfo.endCityId);
        setEndPosition(orderInfo.endPosition);
        setEndPositionDetail(orderInfo.endPositionDetail);
        setEstimateOffLon(orderInfo.estimateOffLon);
        setEstimateOffLat(orderInfo.estimateOffLat);
        setIsSelf(orderInfo.isSelf);
        setPassengerName(orderInfo.passengerName);
        setPassengerMobile(orderInfo.passengerMobile);
        setPassengerCountryCode(orderInfo.passengerCountryCode);
        setCityId(orderInfo.cityId);
        setAcceptCooperation(orderInfo.acceptCooperation);
        setAccountId(orderInfo.accountId);
        setAccountType(orderInfo.accountType);
        setBusType(orderInfo.busType);
        // orderId is set last, but since each setter only assigns, the order of these calls does
        // not affect the result.
        setOrderId(orderInfo.orderId);
    }
}
