/*
 * One mileage entry whose fields are public and also have getters and setters, so callers may use
 * either route. typeItem defaults to 0 and currentMonth to the empty string, while the other four
 * strings start as null.
 */
package com.lorvalix.utcar.usercenter.vip.mode;

import com.lorvalix.base.mode.BaseEntry;

public class MileageListItemInfo extends BaseEntry {
    public String mileageTime;
    public String mileageName;
    public String mileageNum;
    public String mileageId;
    public int typeItem = 0;
    /**
     * Starts empty rather than null, so string calls on it do not throw even if setCurrentMonth
     * was never called.
     */
    public String currentMonth = "";

    public String getMileageTime() {
        return mileageTime;
    }

    public void setMileageTime(String mileageTime) {
        this.mileageTime = mileageTime;
    }

    public String getMileageName() {
        return mileageName;
    }

    public void setMileageName(String mileageName) {
        this.mileageName = mileageName;
    }

    public String getMileageNum() {
        return mileageNum;
    }

    public void setMileageNum(String mileageNum) {
        this.mileageNum = mileageNum;
    }

    public String getMileageId() {
        return mileageId;
    }

    public void setMileageId(String mileageId) {
        this.mileageId = mileageId;
    }

    public int getTypeItem() {
        return typeItem;
    }

    public void setTypeItem(int typeItem) {
        this.typeItem = typeItem;
    }

    public String getCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(String currentMonth) {
        this.currentMonth = currentMonth;
    }
}
