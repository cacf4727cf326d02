/*
 * Response for the pickup-VIP check: a returned city id, a display-mode code and the option text.
 * The fields are public and also have getters and setters. The four constants, 0 through 3, name
 * the mode codes, but the class stores any int without checking it.
 */
package com.lorvalix.utcar.ucar.mvvmtest.mapi.pickupflightvip;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiResponse;

/**
 * 接机接机会员
 */
public class CheckPickupVipResponse extends HttpMapiResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 接机接机会员类型
     */
    //不展示接机VIP
    public static final int UN_SHOW_PICKUP_VIP = 0;
    //展示接机VIP，默认不勾选
    public static final int SHOW_AND_UN_SELECT_PICKUP_VIP = 1;
    //展示接机VIP，默认勾选
    public static final int SHOW_AND_SELECT_PICKUP_VIP = 2;
    //仅展示
    public static final int SHOW_PICKUP_VIP = 3;

    /**
     * 返回的城市ID
     */
    public String cityId;
    /**
     * 是否显示并勾选接机VIP
     * <p>
     * 0：不显示
     * <p>
     * 1：展示，默认不勾选
     * <p>
     * 2：展示，默认勾选
     * <p>
     * 3：仅展示
     */
    public int isChoosePickUpVip;
    /**
     * 接机VIP文案
     */
    public String pickUpVipChooseText;


    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Returns the raw int. A field that was never set reads as 0, the same value as
     * UN_SHOW_PICKUP_VIP.
     */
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
