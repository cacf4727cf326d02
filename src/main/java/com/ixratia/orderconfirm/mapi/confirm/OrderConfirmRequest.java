/*
 * Builds the parameters for an order-confirmation call. setParam copies data out of a
 * ShortleaseOrderInfo into private fields: cities, stores, dates, addresses, coordinates, order
 * and product types, company billing options and service codes. apiPath supplies the endpoint
 * path. Every instance field also has a getter and setter, so callers can adjust values after
 * setParam, such as allTotalAmount, which setParam never sets.
 */
package com.ixratia.orderconfirm.mapi.confirm;

import android.text.TextUtils;

import com.ixratia.model.ShortleaseOrderInfo;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.mapi.HttpRapiRequest;

import java.util.ArrayList;

public class OrderConfirmRequest extends HttpRapiRequest {
    /**
     * Static hook passed to PatchProxy.proxy at the top of setParam; it is shared by every
     * instance and is null unless something outside this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String takeCityId;
    private String takeDate;
    private String returnDate;
    private String vehicleid;
    private String returnCityId;
    private String takeDeptId;
    private String returnDeptId;
    private String sendCarAddress;
    private String fetchCarAddress;
    /**
     * Starts as an empty list so setParam can append service codes at once; setAddtionals swaps in
     * the caller's list object, and a null there makes setParam throw when it appends.
     */
    private ArrayList<Integer> addtionals = new ArrayList<>();
    private String orderType;
    private String productType;
    private int allTotalAmount;
    private int businessBalanceType;
    private int businessUseType;
    /**
     * Boxed so these stay null when setParam skips them because the matching address is empty.
     */
    private Double sendCarX;
    private Double sendCarY;
    private Double takeCarX;
    private Double takeCarY;

    /**
     * None of the four type constants is read in this class; setParam copies the business use and
     * balance types without checking them against these values.
     */
    public static final int USE_CAR_TYPE_PERSON = 0;
    /**
     * 按公司
     */
    public static final int USE_CAR_TYPE_COMPANY = 1;
    /**
     * 个人
     */
    public static final int BALANCE_TYPE_PERSON = 2;
    /**
     * 公司
     */
    public static final int BALANCE_TYPE_COMPANY = 1;

    public OrderConfirmRequest() {
    }

    public ArrayList<Integer> getAddtionals() {
        return addtionals;
    }

    public void setAddtionals(ArrayList<Integer> addtionals) {
        this.addtionals = addtionals;
    }

    public int getAllTotalAmount() {
        return allTotalAmount;
    }

    public void setAllTotalAmount(int allTotalAmount) {
        this.allTotalAmount = allTotalAmount;
    }

    public int getBusinessBalanceType() {
        return businessBalanceType;
    }

    public void setBusinessBalanceType(int businessBalanceType) {
        this.businessBalanceType = businessBalanceType;
    }

    public int getBusinessUseType() {
        return businessUseType;
    }

    public void setBusinessUseType(int businessUseType) {
        this.businessUseType = businessUseType;
    }

    public String getFetchCarAddress() {
        return fetchCarAddress;
    }

    public void setFetchCarAddress(String fetchCarAddress) {
        this.fetchCarAddress = fetchCarAddress;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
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

    public Double getSendCarX() {
        return sendCarX;
    }

    public void setSendCarX(Double sendCarX) {
        this.sendCarX = sendCarX;
    }

    public Double getSendCarY() {
        return sendCarY;
    }

    public void setSendCarY(Double sendCarY) {
        this.sendCarY = sendCarY;
    }

    public Double getTakeCarX() {
        return takeCarX;
    }

    public void setTakeCarX(Double takeCarX) {
        this.takeCarX = takeCarX;
    }

    public Double getTakeCarY() {
        return takeCarY;
    }

    public void setTakeCarY(Double takeCarY) {
        this.takeCarY = takeCarY;
    }

    /**
     * orderInfo, its selectCarInfo and its serviceCodeInfo must all be non-null, or the reads
     * below throw NullPointerException; vehicleId is stored as given, null included.
     */
    public void setParam(ShortleaseOrderInfo orderInfo, String vehicleId) {
        // When PatchProxy reports the call as supported, the method returns at once and leaves
        // every field untouched; the Object and Class arrays mirror this method's two parameters
        // and must stay in step with its signature.
        if (PatchProxy.proxy(new Object[]{orderInfo, vehicleId}, this,
                changeQuickRedirect, false, 1607,
                new Class[]{ShortleaseOrderInfo.class, String.class},
                void.class).isSupported) {
            return;
        }
        takeCityId = orderInfo.selectCarInfo.takecityId;
        returnCityId = orderInfo.selectCarInfo.returnCityId;
        takeDeptId = orderInfo.selectCarInfo.takeDeptId;
        takeDate = orderInfo.selectCarInfo.takeDate;
        returnDeptId = orderInfo.selectCarInfo.returnDeptId;
        returnDate = orderInfo.selectCarInfo.returnDate;
        sendCarAddress = orderInfo.selectCarInfo.takeAddress;
        fetchCarAddress = orderInfo.selectCarInfo.returnAddress;
        // Both are stored as the String.valueOf form of the order info's values.
        productType = String.valueOf(orderInfo.productType);
        orderType = String.valueOf(orderInfo.orderType);
        vehicleid = vehicleId;

        // Send coordinates come from takeCarX/takeCarY only when the take address is non-empty;
        // TextUtils.isEmpty treats null and "" as empty, and then sendCarX/sendCarY keep their
        // earlier values, null on a fresh request.
        if (!TextUtils.isEmpty(sendCarAddress)) {
            sendCarX = orderInfo.selectCarInfo.takeCarX;
            sendCarY = orderInfo.selectCarInfo.takeCarY;
        }

        // The return address gates the return coordinates, which land in takeCarX and takeCarY;
        // for example an order with a return address but no take address ends with takeCarX set
        // and sendCarX still null.
        if (!TextUtils.isEmpty(fetchCarAddress)) {
            takeCarX = orderInfo.selectCarInfo.returnCarX;
            takeCarY = orderInfo.selectCarInfo.returnCarY;
        }

        // Copied only for company orders; otherwise both ints keep their previous values, 0 on a
        // fresh request, which equals USE_CAR_TYPE_PERSON but matches neither BALANCE_TYPE
        // constant.
        if (orderInfo.isComponey) {
            businessUseType = orderInfo.businessUseType;
            businessBalanceType = orderInfo.businessBalanceType;
        }

        // Appends each service code in order without clearing the list, so a second call adds the
        // same codes again; an empty serviceCodeInfo leaves the list unchanged.
        for (int i = 0; i < orderInfo.serviceCodeInfo.size(); i++) {
            addtionals.add(orderInfo.serviceCodeInfo.get(i));
        }

    }

    @Override
    public String apiPath() {
        // Fixed path, the same for every instance and independent of the fields.
        return "/resource/m/renbeto/order/confirm";
    }
}
