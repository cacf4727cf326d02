/*
 * Request to the estimate-new-destination-fee path, carrying an order id, route steps, the actual
 * drop-off point as text coordinates and address, city and airport codes, and the estimated
 * distance and time. Fields are private and reach callers only through the accessors, and the
 * HttpMapiRequest base handles sending.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.estimatedestinationfee;

import com.lorvalix.base.mapi.HttpMapiRequest;
import com.lorvalix.businesscomponent.biz.mode.PathSegment;

import java.util.List;

public class EstimateDestinationRequest extends HttpMapiRequest {
    private String orderId;
    /**
     * This is the same PathSegment list type as DispatchGuideRequest.steps, and no copy or check
     * is made here.
     */
    private List<PathSegment> steps;
    /**
     * 实际下车点所在位置的经度
     */
    private String actualOffLon;

    /**
     * 实际下车点所在位置的纬度
     */
    private String actualOffLat;

    /**
     * 实际下车点的位置
     */
    private String actualOffPosition;

    /**
     * 实际下车点具体位置描述
     */
    private String actualOffPositionDetail;

    /**
     * This is a boxed Boolean, so it has three states: true, false, and null when it was never
     * set.
     */
    private Boolean checkOutCityFlag;

    /**
     * 市的叫车城市编码
     */
    private String startCityId;

    /**
     * 机场编码
     */
    private String airCode;

    private String endCityId;

    /**
     * 预估公里数
     */
    private Double estimateDistance;
    /**
     * 预估耗时
     */
    private Double estimateTerm;

    /**
     * 预估耗时
     */
    private long estimateSecond;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns the boxed value, so a caller that assigns it to a primitive boolean throws
     * NullPointerException when the flag was never set.
     */
    public Boolean isCheckOutCityFlag() {
        return checkOutCityFlag;
    }

    public void setCheckOutCityFlag(Boolean checkOutCityFlag) {
        this.checkOutCityFlag = checkOutCityFlag;
    }

    public String getStartCityId() {
        return startCityId;
    }

    public void setStartCityId(String startCityId) {
        this.startCityId = startCityId;
    }

    public String getAirCode() {
        return airCode;
    }

    public void setAirCode(String airCode) {
        this.airCode = airCode;
    }

    public String getEndCityId() {
        return endCityId;
    }

    public void setEndCityId(String endCityId) {
        this.endCityId = endCityId;
    }

    /**
     * Both estimates are boxed Double and stay null until set, unlike estimateSecond, which is a
     * primitive long starting at 0.
     */
    public Double getEstimateDistance() {
        return estimateDistance;
    }

    public void setEstimateDistance(Double estimateDistance) {
        this.estimateDistance = estimateDistance;
    }

    /**
     * estimateTerm and estimateSecond share the same descriptive comment but are separate fields
     * of different types, and setting one leaves the other unchanged.
     */
    public Double getEstimateTerm() {
        return estimateTerm;
    }

    public void setEstimateTerm(Double estimateTerm) {
        this.estimateTerm = estimateTerm;
    }

    public String getActualOffLon() {
        return actualOffLon;
    }

    public void setActualOffLon(String actualOffLon) {
        this.actualOffLon = actualOffLon;
    }

    public String getActualOffLat() {
        return actualOffLat;
    }

    public void setActualOffLat(String actualOffLat) {
        this.actualOffLat = actualOffLat;
    }

    public String getActualOffPosition() {
        return actualOffPosition;
    }

    public void setActualOffPosition(String actualOffPosition) {
        this.actualOffPosition = actualOffPosition;
    }

    public String getActualOffPositionDetail() {
        return actualOffPositionDetail;
    }

    public void setActualOffPositionDetail(String actualOffPositionDetail) {
        this.actualOffPositionDetail = actualOffPositionDetail;
    }

    public List<PathSegment> getSteps() {
        return steps;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show up in this
     * request.
     */
    public void setSteps(List<PathSegment> steps) {
        this.steps = steps;
    }

    public long getEstimateSecond() {
        return estimateSecond;
    }

    public void setEstimateSecond(long estimateSecond) {
        this.estimateSecond = estimateSecond;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/estimateNewDestinationFee";
    }
}
