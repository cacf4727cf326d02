/*
 * Request for the bind-recommend endpoint. It carries a member id, the last match type and the
 * bind origin, all as ints, and apiPath gives the fixed target path.
 */
package com.lorvalix.businesscomponent.account.bind.mapi.bindrecommend;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;

public class BindRecommendHttpRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * carMId is a primitive int, so an unset id reads 0, as do matchType and bindOrigin. Its
     * getter and setter keep the same CarMId spelling.
     */
    public int carMId;

    /**
     * 最后一次匹配的类型
     */
    public int  matchType;

    /**
     * 绑定来源
     */
    public int bindOrigin;

    public BindRecommendHttpRequest() {
    }

    public int getCarMId() {
        return carMId;
    }

    public void setCarMId(int carMId) {
        this.carMId = carMId;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public int getBindOrigin() {
        return bindOrigin;
    }

    public void setBindOrigin(int bindOrigin) {
        this.bindOrigin = bindOrigin;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/bind/bindRecommend";
    }
}
