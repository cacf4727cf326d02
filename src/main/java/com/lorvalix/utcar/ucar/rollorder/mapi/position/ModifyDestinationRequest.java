/*
 * Carries a new drop-off point for an order to the modifyDestination path from apiPath. It also
 * carries the terminal, airport and city codes, the price and distance estimates, the out-of-city
 * details, and the route as a list of PathSegment steps. Every field is private with a getter and
 * setter and starts null, and nothing is validated or computed here. The two Boolean flags,
 * checkOutCityFlag and needCheckMoney, can therefore be null as well as true or false.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.position;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;
import com.lorvalix.businesscomponent.biz.mode.PathSegment;

import java.util.List;

public class ModifyDestinationRequest extends HttpMapiRequest {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/cdms/order/modifyDestination";
    }

    private String endTerminalCode;
    private String orderId;
    /**
     * A boxed Double, so null means unset, and unboxing it into a double while it is null throws
     * NullPointerException.
     */
    private Double estimateDistance;

    public String getEndTerminalCode() {
        return endTerminalCode;
    }

    public void setEndTerminalCode(String endTerminalCode) {
        this.endTerminalCode = endTerminalCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * These coordinates are strings, unlike estimateDistance and outCityPrice, which are Doubles.
     */
    private String actualOffLon;//经度
    private String actualOffLat;//纬度
    private String airCode;
    private String startCityId;
    private String endCityId;

    private String actualOffPosition;
    private String actualOffPositionDetail;
    /**
     * estimatePrice is a string even though outCityPrice is a Double, so the two cannot be added
     * without parsing.
     */
    private String estimatePrice;

    /**
     * Returns the boxed Boolean, so using it directly in an if test throws NullPointerException
     * when the flag was never set.
     */
    public Boolean isCheckOutCityFlag() {
        return checkOutCityFlag;
    }

    public void setCheckOutCityFlag(Boolean checkOutCityFlag) {
        this.checkOutCityFlag = checkOutCityFlag;
    }

    private Boolean checkOutCityFlag;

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

    public Double getEstimateDistance() {
        return estimateDistance;
    }

    public void setEstimateDistance(Double estimateDistance) {
        this.estimateDistance = estimateDistance;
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

    public String getEstimatePrice() {
        return estimatePrice;
    }

    public void setEstimatePrice(String estimatePrice) {
        this.estimatePrice = estimatePrice;
    }

    public Double getOutCityPrice() {
        return outCityPrice;
    }

    public void setOutCityPrice(Double outCityPrice) {
        this.outCityPrice = outCityPrice;
    }

    public String getOutCityStatus() {
        return outCityStatus;
    }

    public void setOutCityStatus(String outCityStatus) {
        this.outCityStatus = outCityStatus;
    }

    public List<PathSegment> getSteps() {
        return steps;
    }

    public void setSteps(List<PathSegment> steps) {
        this.steps = steps;
    }

    /**
     * outCityPrice and outCityStatus are set independently, and nothing here ties a price to a
     * status.
     */
    private Double outCityPrice;
    private String outCityStatus;
    /**
     * Null until setSteps is called; the list passed in is stored as given, so later changes to it
     * show through getSteps.
     */
    private List<PathSegment>steps;

    /**
     * Follows the same null rule as isCheckOutCityFlag, though this getter uses a get prefix.
     */
    public Boolean getNeedCheckMoney() {
        return needCheckMoney;
    }

    public void setNeedCheckMoney(Boolean needCheckMoney) {
        this.needCheckMoney = needCheckMoney;
    }

    private Boolean needCheckMoney;
}
