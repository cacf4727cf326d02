/*
 * Request for the config-center action path; its header hook returns null instead of a map.
 */
package com.ixratia.home.mapi.appstart;

import com.lorvalix.base.kittmapi.BaseMapiHttpRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AndroidContextProvider;

public class GetConfigRequest extends BaseMapiHttpRequest {
    /**
     * Public and starts empty, so callers add data source names directly before the request is
     * used.
     */
    public List<String> dataSourceNameList = new ArrayList<String>();

    public GetConfigRequest(AndroidContextProvider mContext) {
        super(mContext);
    }

    @Override
    public String getURLAction() {
        return "/resource/m/ucar/base/getConfigCenterValue";
    }

    @Override
    public Map<String, String> getHeadValue() {
        return null;
    }
}
