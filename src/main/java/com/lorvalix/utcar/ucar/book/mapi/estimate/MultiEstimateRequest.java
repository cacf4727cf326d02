/*
 * Parameter object for a price estimate that serves both single and multi-person bookings. It
 * carries the route, time, car-type, company, payer and channel fields of EstimateRequest, but not
 * its coupon, meeting, marketing and pick-up-VIP fields. It adds a public list of per-passenger
 * order entries. apiPath first lets the patch hook override it, then picks the endpoint from that
 * list: a non-empty list selects the multi-order path, while a null or empty list falls back to
 * the plain estimate path. The list must therefore be filled before apiPath is read.
 */
package com.lorvalix.utcar.ucar.book.mapi.estimate;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mapi.HttpMapiRequest;
import com.lorvalix.businesscomponent.biz.mode.PathSegment;
import com.lorvalix.utcar.ucar.book.mode.MultiOrderEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 获取预估价
 */
public class MultiEstimateRequest extends HttpMapiRequest {
    /**
     * Static hook slot passed to PatchProxy.proxy in apiPath and shared by all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only the multi-order estimate code is declared here; setEstimateType still accepts any int.
     */
    public static final int ESTIMATE_FEE = 2;  // 仅多单预估价来请求

    /**
     * Text fields default to empty strings; payerId and steps have no initializer and start null.
     */
    private String estimateKilometer = "";//预估公里数
    private String estimateTime = "";//预估时长 单位为分钟
    private String cityId = "";//预估上车或送达城市id
    private String endCityId = "";//预估送达城市id或
    private String orderTime = "";//预估时间 yyyy-MM-dd HH:mm
    private String airCode = "";
    private String carTypeIds = "";//车型id
    private String type = "";//costTypes用来标识进行的是哪种预估计算过程，枚举如下：1-为组合产品下单；2-为标准产品下单。
    private String endLat = "";//终点纬度
    private String endLon = "";//终点经度

    private int estimateType;//预估类型
    private String companyId = "";//企业ID
    private String startLat = "";//起点纬度
    private String startLon = "";//起点经度
    private String startCityCode = "";//起点城市code
    private String endCityCode = "";//终点城市code


    /**
     * Seconds held as a long, set independently of the minute string estimateTime.
     */
    private long estimateSecond;

    private String passengerMobile = "";//乘车人的电话
    private boolean degrade;//是否降级
    private String payerId;//付款人
    private int payMode;//支付方式
    /**
     * requestChannel starts at 0; the codes 1 to 3 named in its comment are declared as constants
     * only in EstimateRequest.
     */
    private int requestChannel;//1-普通渠道，2-自定义接送机，3-一键返程

    /**
     * Starts true, unlike EstimateRequest, where the same flag starts false.
     */
    private boolean acceptCooperation = true;
    private List<PathSegment> steps;

    // 多人叫车
    public List<MultiOrderEntry> multiOrderEstimateParamList = new ArrayList<>();
    /**
     * The endpoint depends on multiOrderEstimateParamList, which is public and can be changed
     * directly, so the path can differ between calls on the same instance.
     */
    @Override
    public String apiPath() {
        // Robust 补丁转发
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12115, new Class[0],
                String.class);
        // When the hook reports support, its result is cast to String and returned, so the list
        // check below never runs.
        if (result.isSupported) {
            return (String) result.result;
        }

        // Worked cases: a list with two entries gives the estimatefeeMultiOrder path, while an
        // empty list or null gives plain estimatefee. The null check stops a list that a caller
        // has nulled from throwing.
        if (multiOrderEstimateParamList != null && multiOrderEstimateParamList.size() > 0){
            // 多人叫车
            return "/resource/m/ucar/price/product/estimatefeeMultiOrder";
        } else {
            // 单人叫车
            return "/resource/m/ucar/price/product/estimatefee";
        }
    }

    public String getEstimateKilometer() {
        return estimateKilometer;
    }

    public void setEstimateKilometer(String estimateKilometer) {
        this.estimateKilometer = estimateKilometer;
    }

    public String getEstimateTime() {
        return estimateTime;
    }

    public void setEstimateTime(String estimateTime) {
        this.estimateTime = estimateTime;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getEndCityId() {
        return endCityId;
    }

    public void setEndCityId(String endCityId) {
        this.endCityId = endCityId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getAirCode() {
        return airCode;
    }

    public void setAirCode(String airCode) {
        this.airCode = airCode;
    }

    public String getCarTypeIds() {
        return carTypeIds;
    }

    public void setCarTypeIds(String carTypeIds) {
        this.carTypeIds = carTypeIds;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public int getEstimateType() {
        return estimateType;
    }

    public void setEstimateType(int estimateType) {
        this.estimateType = estimateType;
    }

    public String  getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String  getStartLat() {
        return startLat;
    }

    public void setStartLat(String startLat) {
        this.startLat = startLat;
    }

    public String  getStartLon() {
        return startLon;
    }

    public void setStartLon(String startLon) {
        this.startLon = startLon;
    }

    public String  getStartCityCode() {
        return startCityCode;
    }

    public void setStartCityCode(String startCityCode) {
        this.startCityCode = startCityCode;
    }

    public String  getEndCityCode() {
        return endCityCode;
    }

    public void setEndCityCode(String endCityCode) {
        this.endCityCode = endCityCode;
    }

    public String  getPassengerMobile() {
        return passengerMobile;
    }

    public void setPassengerMobile(String passengerMobile) {
        this.passengerMobile = passengerMobile;
    }

    public boolean getDegrade() {
        return degrade;
    }

    public void setDegrade(boolean degrade) {
        this.degrade = degrade;
    }

    public String getPayerId() {
        return payerId;
    }

    public void setPayerId(String payerId) {
        this.payerId = payerId;
    }

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public int getRequestChannel() {
        return requestChannel;
    }

    public void setRequestChannel(int requestChannel) {
        this.requestChannel = requestChannel;
    }

    public boolean getAcceptCooperation() {
        return acceptCooperation;
    }

    public void setAcceptCooperation(boolean acceptCooperation) {
        this.acceptCooperation = acceptCooperation;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<PathSegment> getSteps() {
        return steps;
    }

    public void setSteps(List<PathSegment> steps) {
        this.steps = steps;
    }

    public long getEstimateSecond() {
        return estimateSecond;
    }

    public void setEstimateSecond(long estimateSecond) {
        this.estimateSecond = estimateSecond;
    }
}
