/*
 * Request for the public notice list, built with an AndroidContextProvider that goes straight to
 * BaseMapiHttpRequest. cityId is a public field that also has accessors. The class fixes only the
 * URL action, and it returns null from getHeadValue instead of a header map.
 */
package com.lorvalix.utcar.ucar.book.mapi.notice;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.kittmapi.BaseMapiHttpRequest;

import java.util.Map;

import unnamed.AndroidContextProvider;

public class NoticesRequest extends BaseMapiHttpRequest {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String cityId;

    public NoticesRequest(AndroidContextProvider provider) {
        super(provider);
    }

    /**
     * @return the cityId
     */
    public String getCityId() {
        return cityId;
    }

    /**
     * @param cityId the cityId to set
     */
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    @Override
    public String getURLAction() {
        return "/resource/m/ucar/misc/publicity/getPublicNotice";
    }

    /**
     * Returns null, not an empty map.
     */
    @Override
    public Map<String, String> getHeadValue() {
        return null;
    }


}
