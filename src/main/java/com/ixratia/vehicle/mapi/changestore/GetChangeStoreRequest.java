/*
 * Builds the change-store request: setParams takes the vehicle id from a VehicleInfo and the
 * cities, pick-up store and dates from the order's selectCarInfo, and apiPath gives the endpoint.
 * setParams sets only those fields. The addresses, returnDeptId, priceRangeId and orderType
 * (default -1) keep their values unless changed through their setters. Calling setParams again
 * overwrites only the fields it sets.
 */
package com.ixratia.vehicle.mapi.changestore;

import com.ixratia.model.ShortleaseOrderInfo;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.vehicle.mode.VehicleInfo;
import com.lorvalix.base.mapi.HttpRapiRequest;

public class GetChangeStoreRequest extends HttpRapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String fetchCarAddress;
    private int orderType = -1;//-1,查询全部类型
    private String priceRangeId;
    private String returnCityId;
    private String returnDate;
    private String returnDeptId;
    private String sendCarAddress;
    private String takeCityId;
    private String takeDate;
    private String takeDeptId;
    /**
     * Kept as an int here, while GetVehicleDetailRequest stores its vehicle id as a String.
     */
    private int vehicleid;

    public GetChangeStoreRequest() {

    }

    public String getFetchCarAddress() {
        return this.fetchCarAddress;
    }

    public void setFetchCarAddress(String fetchCarAddress) {
        this.fetchCarAddress = fetchCarAddress;
    }

    public int getOrderType() {
        return this.orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getPriceRangeId() {
        return this.priceRangeId;
    }

    public void setPriceRangeId(String priceRangeId) {
        this.priceRangeId = priceRangeId;
    }

    public String getReturnCityId() {
        return this.returnCityId;
    }

    public void setReturnCityId(String returnCityId) {
        this.returnCityId = returnCityId;
    }

    public String getReturnDate() {
        return this.returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public String getReturnDeptId() {
        return this.returnDeptId;
    }

    public void setReturnDeptId(String returnDeptId) {
        this.returnDeptId = returnDeptId;
    }

    public String getSendCarAddress() {
        return this.sendCarAddress;
    }

    public void setSendCarAddress(String sendCarAddress) {
        this.sendCarAddress = sendCarAddress;
    }

    public String getTakeCityId() {
        return this.takeCityId;
    }

    public void setTakeCityId(String takeCityId) {
        this.takeCityId = takeCityId;
    }

    public String getTakeDate() {
        return this.takeDate;
    }

    public void setTakeDate(String takeDate) {
        this.takeDate = takeDate;
    }

    public String getTakeDeptId() {
        return this.takeDeptId;
    }

    public void setTakeDeptId(String takeDeptId) {
        this.takeDeptId = takeDeptId;
    }

    public int getVehicleid() {
        return this.vehicleid;
    }

    public void setVehicleid(int vehicleid) {
        this.vehicleid = vehicleid;
    }

    /**
     * Calls vehicleInfo.getVehicleId() and reads srmsbook.selectCarInfo directly, so both
     * arguments must be non-null.
     */
    public void setParams(ShortleaseOrderInfo srmsbook, VehicleInfo vehicleInfo) {
        // When the proxy call reports isSupported, the method returns and no field changes.
        if (PatchProxy.proxy(new Object[]{srmsbook, vehicleInfo}, this, changeQuickRedirect, false, 2741, new Class[]{ShortleaseOrderInfo.class, VehicleInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        vehicleid = vehicleInfo.getVehicleId();
        takeCityId = srmsbook.selectCarInfo.takecityId;
        returnCityId = srmsbook.selectCarInfo.returnCityId;
		// Only the pick-up store id is copied here; returnDeptId stays as its setter or default
		// left it.
		takeDeptId = srmsbook.selectCarInfo.takeDeptId;
        takeDate = srmsbook.selectCarInfo.takeDate;
        returnDate = srmsbook.selectCarInfo.returnDate;
    }

    @Override
    public String apiPath() {
        return "/resource/m/renbeto/srms/changestore";
    }
}
