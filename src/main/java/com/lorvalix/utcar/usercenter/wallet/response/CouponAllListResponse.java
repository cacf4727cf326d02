/*
 * One page of the coupon list as CouponsEntry items, plus the total saved, kept as the server's
 * String.
 */
package com.lorvalix.utcar.usercenter.wallet.response;

import com.lorvalix.utcar.usercenter.wallet.mode.CouponsEntry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的优惠券列表的一页，以及优惠券已为用户省下的钱
 */
public class CouponAllListResponse implements Serializable {

    /** 累计节省金额，"0" 表示没有 */
    private String orderSumAmount;
    /**
     * Not initialised here, so it is null until it is set.
     */
    private ArrayList<CouponsEntry> list;

    public String getOrderSumAmount() {
        return orderSumAmount;
    }

    public void setOrderSumAmount(String orderSumAmount) {
        this.orderSumAmount = orderSumAmount;
    }

    public ArrayList<CouponsEntry> getList() {
        return list;
    }

    public void setList(ArrayList<CouponsEntry> list) {
        this.list = list;
    }
}
