/*
 * One page of the package-coupon gift record as PackageListEntry items; the list is null until it
 * is set.
 */
package com.lorvalix.utcar.usercenter.wallet.response;

import com.lorvalix.utcar.usercenter.wallet.mode.PackageListEntry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 套餐券赠送记录的一页
 */
public class DonateRecordPackageResponse implements Serializable {

    private ArrayList<PackageListEntry> list;

    public ArrayList<PackageListEntry> getList() {
        return list;
    }

    public void setList(ArrayList<PackageListEntry> list) {
        this.list = list;
    }
}
