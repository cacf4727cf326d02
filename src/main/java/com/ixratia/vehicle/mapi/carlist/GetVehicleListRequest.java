/*
 * Builds the vehicle-list request: setParams copies cities, store ids, dates, addresses and rent
 * type from the order's selectCarInfo, and apiPath gives the endpoint. Map coordinates are copied
 * only for a side that has a non-empty address. vehicleLevels is rebuilt from the filter's type
 * entries on each call. The setters can change single fields before or after setParams.
 */
package com.ixratia.vehicle.mapi.carlist;

import android.text.TextUtils;

import com.ixratia.model.ShortleaseOrderInfo;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.vehicle.mode.FilterCar;
import com.lorvalix.base.mapi.HttpRapiRequest;

import java.util.ArrayList;

public class GetVehicleListRequest extends HttpRapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 天租
     */
    public static final int RENT_TYPE_DAY = 1;
    /**
     * 套餐
     */
    public static final int RENT_TYPE_PACKAGE = 2;
    /**
     * 周租
     */
    public static final int RENT_TYPE_WEEK = 3;
    /**
     * 月租
     */
    public static final int RENT_TYPE_MONTH = 4;
    /**
     * 工作日
     */
    public static final int RENT_TYPE_WORKDAY = 5;
    /**
     * 年租
     */
    public static final int RENT_TYPE_YEAR = 6;


    private String fetchCarAddress;
    private int orderType = -1;//-1,查询全部类型 1天租  2套餐  3周租 4月租
    private String priceRangeId;
    private String returnCityId;
    private String returnDate;
    private String returnDeptId;
    private String sendCarAddress;
    private String takeCityId;
    private String takeDate;
    private String takeDeptId;
    /**
     * sendCarX/Y hold the pick-up coordinates (filled from takeCarX/Y), and takeCarX/Y hold the
     * return coordinates (filled from returnCarX/Y). The names are crossed, so check the mapping
     * in setParams before renaming.
     */
    private double sendCarX;
    private double sendCarY;
    private double takeCarX;
    private double takeCarY;
    /**
     * Starts as an empty list, so the getter returns null only after setVehicleLevels(null).
     */
    private ArrayList<Integer> vehicleLevels = new ArrayList<>();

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

    public ArrayList<Integer> getVehicleLevels() {
        return this.vehicleLevels;
    }

    /**
     * Replaces the list object. setParams later clears and refills this same list in place, so a
     * list passed in here is emptied by the next setParams call.
     */
    public void setVehicleLevels(ArrayList<Integer> vehicleLevels) {
        this.vehicleLevels = vehicleLevels;
    }

    public double getSendCarX() {
        return this.sendCarX;
    }

    public void setSendCarX(double sendCarX) {
        this.sendCarX = sendCarX;
    }

    public double getSendCarY() {
        return this.sendCarY;
    }

    public void setSendCarY(double sendCarY) {
        this.sendCarY = sendCarY;
    }

    public double getTakeCarX() {
        return this.takeCarX;
    }

    public void setTakeCarX(double takeCarX) {
        this.takeCarX = takeCarX;
    }

    public double getTakeCarY() {
        return this.takeCarY;
    }

    public void setTakeCarY(double takeCarY) {
        this.takeCarY = takeCarY;
    }

    /**
     * Requires srmsbook and its selectCarInfo to be non-null. filterCar may be null, which leaves
     * vehicleLevels empty.
     */
    public void setParams(ShortleaseOrderInfo srmsbook, FilterCar filterCar) {
        // When the proxy call reports isSupported, the method returns and no field changes.
        if (PatchProxy.proxy(new Object[]{srmsbook, filterCar}, this, changeQuickRedirect, false, 2740, new Class[]{ShortleaseOrderInfo.class, FilterCar.class}, Void.TYPE).isSupported) {
            return;
        }
        takeCityId = srmsbook.selectCarInfo.takecityId;
        returnCityId = srmsbook.selectCarInfo.returnCityId;
        takeDeptId = srmsbook.selectCarInfo.takeDeptId;
        returnDeptId = srmsbook.selectCarInfo.returnDeptId;
        takeDate = srmsbook.selectCarInfo.takeDate;
        returnDate = srmsbook.selectCarInfo.returnDate;
        sendCarAddress = srmsbook.selectCarInfo.takeAddress;
        fetchCarAddress = srmsbook.selectCarInfo.returnAddress;
        // Replaces the default -1 with the order's rentType, whatever value it holds.
        orderType = srmsbook.selectCarInfo.rentType;
        // TextUtils.isEmpty treats null and "" alike. If the address is empty, the coordinates
        // keep their previous values: 0.0 on a new request, or whatever an earlier setParams call
        // stored.
        if (!TextUtils.isEmpty(sendCarAddress)) {
            sendCarX = srmsbook.selectCarInfo.takeCarX;
            sendCarY = srmsbook.selectCarInfo.takeCarY;
        }
        if (!TextUtils.isEmpty(fetchCarAddress)) {
            takeCarX = srmsbook.selectCarInfo.returnCarX;
            takeCarY = srmsbook.selectCarInfo.returnCarY;
        }

        // Clears the list first, so calling setParams again does not add the old levels a second
        // time.
        vehicleLevels.clear();
        if (filterCar != null) {
            // Copies each typeId in order, keeping duplicates. For example, entries with typeIds
            // 2, 5, 5 give [2, 5, 5].
            for (int i = 0; i < filterCar.fiterCarForType.size(); i++) {
                vehicleLevels.add(filterCar.fiterCarForType.get(i).typeId);
            }
        }
    }

    @Override
    public String apiPath() {
        return "/resource/m/renbeto/srms/getvehiclelist";
    }
}
