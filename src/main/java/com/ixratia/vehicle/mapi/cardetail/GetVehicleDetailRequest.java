/*
 * Builds the vehicle-detail request from a short-lease order and a vehicle id, and apiPath gives
 * its endpoint. setParams copies the pick-up and return choices from the order's selectCarInfo.
 * For each side it keeps either a delivery address or a store id, writing "-1" or "" into the
 * other one. The getters and setters let a caller read or override single fields afterwards. A
 * later setParams call overwrites every field it sets, but priceRangeId changes only through its
 * setter.
 */
package com.ixratia.vehicle.mapi.cardetail;

import com.ixratia.model.ShortleaseOrderInfo;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.mapi.HttpRapiRequest;

public class GetVehicleDetailRequest extends HttpRapiRequest {
public static ChangeQuickRedirect changeQuickRedirect;
private String     fetchCarAddress;
private int        orderType;
private String     priceRangeId;
private String     returnCityId;
private String     returnDate;
private String     returnDeptId;
private String     sendCarAddress;
private String     takeCityId;
private String     takeDate;
private String     takeDeptId;
/**
 * Held as a String even though setParams takes an int; setParams converts it.
 */
private String     vehicleid;

public GetVehicleDetailRequest() {
}

/**
 * Calls length() directly on takeAddress and returnAddress, so srmsbook, its selectCarInfo and
 * both address strings must be non-null, or this throws NullPointerException.
 */
public void setParams(ShortleaseOrderInfo srmsbook, int vehicleid) {
    // When the proxy call reports isSupported, the method returns at once and leaves every field
    // as it was.
    if (PatchProxy.proxy(new Object[]{srmsbook, new Integer(vehicleid)}, this, changeQuickRedirect, false, 2739, new Class[]{ShortleaseOrderInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
        return;
    }
    // A non-empty pick-up address means delivery: the address is kept and takeDeptId becomes "-1".
    // For example, takeAddress "A" gives sendCarAddress "A" and takeDeptId "-1". An empty address
    // gives sendCarAddress "" and copies the store id.
    if (srmsbook.selectCarInfo.takeAddress.length() > 0) {
        this.sendCarAddress = srmsbook.selectCarInfo.takeAddress;
        this.takeDeptId = "-1";
    } else {
        this.sendCarAddress = "";
        this.takeDeptId = srmsbook.selectCarInfo.takeDeptId;
    }
    // Same rule for the return side: a non-empty returnAddress sets returnDeptId to "-1"; an empty
    // one keeps the store id and sets fetchCarAddress to "".
    if (srmsbook.selectCarInfo.returnAddress.length() > 0) {
        this.returnDeptId = "-1";
        this.fetchCarAddress = srmsbook.selectCarInfo.returnAddress;
    } else {
        this.returnDeptId = srmsbook.selectCarInfo.returnDeptId;
        this.fetchCarAddress = "";
    }
    this.returnCityId = srmsbook.selectCarInfo.returnCityId;
    this.takeCityId = srmsbook.selectCarInfo.takecityId;
    this.takeDate = srmsbook.selectCarInfo.takeDate;
    this.returnDate = srmsbook.selectCarInfo.returnDate;
    // Reads the top-level srmsbook.orderType, while GetVehicleListRequest reads
    // selectCarInfo.rentType.
    this.orderType = srmsbook.orderType;
    // Converts the int id to text, for example 123 becomes "123".
    this.vehicleid = String.valueOf(vehicleid);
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

public String getVehicleid() {
    return this.vehicleid;
}

public void setVehicleid(String vehicleid) {
    this.vehicleid = vehicleid;
}

@Override
public String apiPath() {
    return "/resource/m/renbeto/srms/getvehicledetail";
}

}
