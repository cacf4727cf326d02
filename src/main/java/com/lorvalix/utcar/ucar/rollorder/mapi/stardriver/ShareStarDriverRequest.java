/*
 * Carries the parameters for the popupShare dispatch call: order, car type, share tag type, share
 * tag and an int positions. Unlike the shield-driver requests it extends HttpMapiRequest, gives
 * its path through apiPath and takes no constructor argument. Each String field starts as an empty
 * string, so unset values are never null unless a setter stores null, and positions starts at 0.
 */
package com.lorvalix.utcar.ucar.rollorder.mapi.stardriver;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class ShareStarDriverRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String orderId = "";
    private String carTypeId = "";
    private String shareTagType = "";
    private String shareTag = "";

    public String getShareTagType() {
        return shareTagType;
    }

    public void setShareTagType(String shareTagType) {
        this.shareTagType = shareTagType;
    }

    public String getShareTag() {
        return shareTag;
    }

    public void setShareTag(String shareTag) {
        this.shareTag = shareTag;
    }

    public String getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(String carTypeId) {
        this.carTypeId = carTypeId;
    }

    public int getPositions() {
        return positions;
    }

    public void setPositions(int positions) {
        this.positions = positions;
    }

    private int positions;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/dispatch/popupShare";
    }

}
