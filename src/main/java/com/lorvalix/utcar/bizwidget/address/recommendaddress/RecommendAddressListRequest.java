/*
 * Carries the city id and whether hot points are wanted for the recommended-address call, with
 * apiPath naming the path it is sent to.
 */
package com.lorvalix.utcar.bizwidget.address.recommendaddress;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class RecommendAddressListRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 城市id
     */
    private String cityId;
    /**
     * 是否需要热点
     */
    private Boolean isHotPoint;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * isHotPoint is a boxed Boolean, so until it is set it is null, which is not the same as
     * false.
     */
    public Boolean getIsHotPoint() {
        return isHotPoint;
    }

    public void setIsHotPoint(Boolean hotPoint) {
        isHotPoint = hotPoint;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/lbs/recommendedAddress";
    }
}
