/*
 * Holds a short-lease order while it is being built: the selected car, invoice title and address,
 * service codes, type codes, price and city and car flags. equals and hashCode look only at the
 * six city and car flags plus selectCarInfo. copy pulls a subset of fields from another order, and
 * getMonitorHashMap flattens the flags and the selected car's places, dates and coordinates into
 * string pairs. The non-trivial methods first ask PatchProxy whether it supplies a result and
 * return that result if so.
 */
package com.ixratia.model;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.businesscomponent.pay.common.mode.ZCEntry;

import java.util.ArrayList;
import java.util.HashMap;

public class ShortleaseOrderInfo extends ZCEntry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BaseSelectCarInfo selectCarInfo;
    public InvoiceTitleEntry invoiceTilte;
    public InvoiceAddressEntry invoiceAddress;
    public boolean isComponey;
    public ArrayList<Integer> serviceCodeInfo;
    public int productType;
    public int orderType;
    public int businessUseType;
    public int businessBalanceType;
    public String totalRentCarPrice;
    public boolean isSendTakeCity;
    public boolean isSendReturnCity;
    public int isTakeCityChain;
    public int isReturnCityChain;
    public boolean takeCarFlag;
    public boolean returnCarFlag;

    /**
     * Creates selectCarInfo up front because equals, hashCode and copy dereference it without
     * checking for null.
     */
    public ShortleaseOrderInfo() {
        this.selectCarInfo = new BaseSelectCarInfo();
        this.invoiceTilte = new InvoiceTitleEntry();
        this.invoiceAddress = new InvoiceAddressEntry();
        this.isComponey = false;
        this.serviceCodeInfo = new ArrayList();
        this.totalRentCarPrice = "";
        this.isSendTakeCity = false;
        this.isSendReturnCity = false;
        this.isTakeCityChain = 0;
        this.isReturnCityChain = 0;
        this.takeCarFlag = false;
        this.returnCarFlag = false;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 1518, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        } else if (this == o) {
            return true;
        } else {
            // Only the same runtime class can match, so a subclass instance never equals a plain
            // ShortleaseOrderInfo.
            if (o != null && getClass() == o.getClass()) {
                ShortleaseOrderInfo that = (ShortleaseOrderInfo) o;
                // The cheap flag fields are checked before selectCarInfo. Product, order and
                // business types, isComponey, the price, the invoice fields and serviceCodeInfo
                // take no part in equality.
                if (this.isSendTakeCity != that.isSendTakeCity) {
                    return false;
                } else if (this.isSendReturnCity != that.isSendReturnCity) {
                    return false;
                } else if (this.isTakeCityChain != that.isTakeCityChain) {
                    return false;
                } else if (this.isReturnCityChain != that.isReturnCityChain) {
                    return false;
                } else if (this.takeCarFlag != that.takeCarFlag) {
                    return false;
                } else if (this.returnCarFlag != that.returnCarFlag) {
                    return false;
                } else {
                    return this.selectCarInfo.equals(that.selectCarInfo);
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1519, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // Folds the same seven fields as equals with multiplier 31, booleans as 1 or 0. For
        // example, if selectCarInfo hashes to 1 and every flag is false or 0, the result is 31^6 =
        // 887503681. Larger values wrap around under Java int overflow.
        return (((((this.selectCarInfo.hashCode() * 31 + (this.isSendTakeCity ? 1 : 0)) * 31 + (this.isSendReturnCity ? 1 : 0)) * 31 + this.isTakeCityChain) * 31 + this.isReturnCityChain) * 31 + (this.takeCarFlag ? 1 : 0)) * 31 + (this.returnCarFlag ? 1 : 0);
    }

    /**
     * libEntry and its selectCarInfo must be non-null. invoiceTilte, invoiceAddress and
     * serviceCodeInfo are not copied, so they keep this object's current values.
     */
    public void copy(ShortleaseOrderInfo libEntry) {
        if (PatchProxy.proxy(new Object[]{libEntry}, this, changeQuickRedirect, false, 1520, new Class[]{ShortleaseOrderInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Takes selectCarInfo from createCarInfo rather than assigning the reference directly.
        this.selectCarInfo = libEntry.selectCarInfo.createCarInfo();
        this.productType = libEntry.productType;
        this.orderType = libEntry.orderType;
        this.businessUseType = libEntry.businessUseType;
        this.businessBalanceType = libEntry.businessBalanceType;
        this.isComponey = libEntry.isComponey;
        this.totalRentCarPrice = libEntry.totalRentCarPrice;
        this.isSendTakeCity = libEntry.isSendTakeCity;
        this.isSendReturnCity = libEntry.isSendReturnCity;
        this.isTakeCityChain = libEntry.isTakeCityChain;
        this.isReturnCityChain = libEntry.isReturnCityChain;
        this.takeCarFlag = libEntry.takeCarFlag;
        this.returnCarFlag = libEntry.returnCarFlag;
    }

    public HashMap<String, String> getMonitorHashMap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1521, new Class[0], HashMap.class);
        if (proxy.isSupported) {
            return (HashMap) proxy.result;
        }
        // When selectCarInfo is null the map comes back empty, without even the flag or login
        // entries.
        HashMap<String, String> t_data = new HashMap<>(16);
        if (this.selectCarInfo != null) {
            t_data.put("take_city_support_send", String.valueOf(this.isSendTakeCity));
            t_data.put("return_city_support_send", String.valueOf(this.isSendReturnCity));
            t_data.put("take_city_chain", String.valueOf(this.isTakeCityChain));
            t_data.put("return_city_chain", String.valueOf(this.isReturnCityChain));
            t_data.put("take_car_type", String.valueOf(this.takeCarFlag));
            t_data.put("return_car_type", String.valueOf(this.returnCarFlag));
            // String.valueOf turns a null field into the text "null" instead of failing.
            t_data.put("take_city_id", String.valueOf(this.selectCarInfo.takecityId));
            t_data.put("return_city_id", String.valueOf(this.selectCarInfo.returnCityId));
            t_data.put("take_dept_id", String.valueOf(this.selectCarInfo.takeDeptId));
            t_data.put("return_dept_id", String.valueOf(this.selectCarInfo.returnDeptId));
            t_data.put("take_address", String.valueOf(this.selectCarInfo.takeAddress));
            t_data.put("return_address", String.valueOf(this.selectCarInfo.returnAddress));
            t_data.put("take_date", String.valueOf(this.selectCarInfo.takeDate));
            t_data.put("return_date", String.valueOf(this.selectCarInfo.returnDate));
            // takeCarX is reported as longitude and takeCarY as latitude; the return point follows
            // the same convention.
            t_data.put("take_car_longitude", String.valueOf(this.selectCarInfo.takeCarX));
            t_data.put("take_car_latitude", String.valueOf(this.selectCarInfo.takeCarY));
            t_data.put("return_car_longitude", String.valueOf(this.selectCarInfo.returnCarX));
            t_data.put("return_car_latitude", String.valueOf(this.selectCarInfo.returnCarY));
            // Reads the current login state from the application singleton each time the map is
            // built.
            t_data.put("login_status", String.valueOf(PilotApp.getInstance().isLogin()));
        }
        return t_data;
    }
}
