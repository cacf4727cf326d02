/*
 * Request for validating an order against server rules, sent to the path from apiPath through the
 * HttpRapiRequest base. setParams fills the take and return city, date, address and store fields
 * from a ShortleaseOrderInfo's selectCarInfo and records which rule check is asked for. orderType,
 * vehicleid and meanprice are not touched by setParams and must be set through their own setters.
 * City and store ids are held as strings here, unlike the int city id in the fence requests.
 */
package com.ixratia.commonmapi.validaterule;

import com.ixratia.model.ShortleaseOrderInfo;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.mapi.HttpRapiRequest;

public class ValidateOrderInfoRequest extends HttpRapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String takeCityId;
    private String returnCityId;
    private String returnDate;
    private String takeDate;
    private String sendCarAddress;
    private String takeDeptId;
    private String fetchCarAddress;
    private String returnDeptId;

    private int orderType;

    private String vehicleid;

    private int meanprice;


    //请求类型
    private int ruleValidateType;

    public int getRuleValidateType() {
        return ruleValidateType;
    }

    public void setRuleValidateType(int ruleValidateType) {
        this.ruleValidateType = ruleValidateType;
    }

    public String getFetchCarAddress() {
        return fetchCarAddress;
    }

    public void setFetchCarAddress(String fetchCarAddress) {
        this.fetchCarAddress = fetchCarAddress;
    }

    public int getMeanprice() {
        return meanprice;
    }

    public void setMeanprice(int meanprice) {
        this.meanprice = meanprice;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getReturnCityId() {
        return returnCityId;
    }

    public void setReturnCityId(String returnCityId) {
        this.returnCityId = returnCityId;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public String getReturnDeptId() {
        return returnDeptId;
    }

    public void setReturnDeptId(String returnDeptId) {
        this.returnDeptId = returnDeptId;
    }

    public String getSendCarAddress() {
        return sendCarAddress;
    }

    public void setSendCarAddress(String sendCarAddress) {
        this.sendCarAddress = sendCarAddress;
    }

    public String getTakeCityId() {
        return takeCityId;
    }

    public void setTakeCityId(String takeCityId) {
        this.takeCityId = takeCityId;
    }

    public String getTakeDate() {
        return takeDate;
    }

    public void setTakeDate(String takeDate) {
        this.takeDate = takeDate;
    }

    public String getTakeDeptId() {
        return takeDeptId;
    }

    public void setTakeDeptId(String takeDeptId) {
        this.takeDeptId = takeDeptId;
    }

    public String getVehicleid() {
        return vehicleid;
    }

    public void setVehicleid(String vehicleid) {
        this.vehicleid = vehicleid;
    }

    /**
     * Field copying is guarded twice: a null model or a null selectCarInfo leaves every address,
     * date and id field as it was, yet ruleValidateType is still written, so setParams(null, 2)
     * only changes the rule type to 2.
     */
    public void setParams(ShortleaseOrderInfo model, int ruleValidateType) {
        // If PatchProxy.isSupport accepts the arguments, accessDispatch handles the call and no
        // field below is changed.
        if (PatchProxy.isSupport(new Object[]{model, new Integer(ruleValidateType)}, this, changeQuickRedirect, false, 821, new Class[]{ShortleaseOrderInfo.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{model, new Integer(ruleValidateType)}, this, changeQuickRedirect, false, 821, new Class[]{ShortleaseOrderInfo.class, Integer.TYPE}, Void.TYPE);
            return;
        }

        if(model != null){
            // selectCarInfo supplies all eight copied values; nothing else on model is read.
            if(model.selectCarInfo != null){
                setTakeCityId(model.selectCarInfo.takecityId);
                setReturnCityId(model.selectCarInfo.returnCityId);
                setTakeDate(model.selectCarInfo.takeDate);
                setReturnDate(model.selectCarInfo.returnDate);
                // The take address is stored as sendCarAddress and the return address as
                // fetchCarAddress, so request names differ from the source names.
                setSendCarAddress(model.selectCarInfo.takeAddress);
                setTakeDeptId(model.selectCarInfo.takeDeptId);
                setFetchCarAddress(model.selectCarInfo.returnAddress);
                setReturnDeptId(model.selectCarInfo.returnDeptId);

            }

        }

        setRuleValidateType(ruleValidateType);
    }

    @Override
    public String apiPath() {
        return "/resource/m/renbeto/order/validateOrderInfoRule";
    }
}
