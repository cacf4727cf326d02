/*
 * Serializable reply that says whether the pickup VIP option is shown and whether it is selected,
 * along with a city id and the text for that choice. isChoosePickUpVip is meant to hold one of the
 * constants declared here. Its field comment covers 0 to 2, and SHOW_PICKUP_VIP adds the value 3.
 */
package com.lorvalix.utcar.ucar.book.mapi.pickupflightvip;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CheckPickupVipResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 不展示接机vip */
    public static final int UN_SHOW_PICKUP_VIP = 0;
    /** 展示接机vip, 并且未选择 */
    public static final int SHOW_AND_UN_SELECT_PICKUP_VIP = 1;
    /** 展示接机vip, 并且已选择 */
    public static final int SHOW_AND_SELECT_PICKUP_VIP = 2;
    /** 展示接机vip*/
    public static final int SHOW_PICKUP_VIP = 3;

    /**
     * Defaults to null. isChoosePickUpVip defaults to 0, which equals UN_SHOW_PICKUP_VIP, so a
     * reply that never sets it reads as "not shown".
     */
    public String cityId;
    /** 0 不展示接机vip， 1 展示接机vip并未选择， 2 展示接机vip并已选择*/
    public int isChoosePickUpVip;
    /** 接机VIP对应选择参数 */
    public String pickUpVipChooseText;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public int getIsChoosePickUpVip() {
        return isChoosePickUpVip;
    }

    public void setIsChoosePickUpVip(int isChoosePickUpVip) {
        this.isChoosePickUpVip = isChoosePickUpVip;
    }

    public String getPickUpVipChooseText() {
        return pickUpVipChooseText;
    }

    public void setPickUpVipChooseText(String pickUpVipChooseText) {
        this.pickUpVipChooseText = pickUpVipChooseText;
    }
}
