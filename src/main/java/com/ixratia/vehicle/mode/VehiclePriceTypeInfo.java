/*
 * Serializable price option holding an order type, a product type, a sort position, a rent total,
 * and a string and int pair in the fields k and v.
 */
package com.ixratia.vehicle.mode;

import java.io.Serializable;

public class VehiclePriceTypeInfo implements Serializable {
    /**
     * Constants cover only product types 0 and 2; the field comment below also lists 1, which has
     * no constant here.
     */
    public final static int PRODUCT_TYPE_PRE = 0; //预付
    public final static int PRODUCT_TYPE_ALL = 2; //全款
    private String  k;
    private int orderType;// '类型(0:套餐,1:租金)',
    private int productType;// '产品类型(0:预付,1:门店到付, 2全款)',
    /**
     * Per its comment, smaller sort values come first; nothing in this class does any sorting.
     */
    private int sort;// '排序(0,1,2.排名按数字由小到大排列)',

    private int totalRentPrice;// '该类型租金'
    private int v;

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getTotalRentPrice() {
        return totalRentPrice;
    }

    public void setTotalRentPrice(int totalRentPrice) {
        this.totalRentPrice = totalRentPrice;
    }

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }
}
