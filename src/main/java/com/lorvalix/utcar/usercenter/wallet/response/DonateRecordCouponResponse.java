/*
 * One page of the coupon gift record as CouponListEntry items; the list is null until it is set.
 */
package com.lorvalix.utcar.usercenter.wallet.response;

import com.lorvalix.utcar.usercenter.wallet.mode.CouponListEntry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 优惠券赠送记录的一页
 */
public class DonateRecordCouponResponse implements Serializable {

    private ArrayList<CouponListEntry> list;

    public ArrayList<CouponListEntry> getList() {
        return list;
    }

    public void setList(ArrayList<CouponListEntry> list) {
        this.list = list;
    }
}
