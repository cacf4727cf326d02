package com.lorvalix.base.biz.basedata.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

import java.util.List;

/**
 * Asks the config center for the sections named in keyList; the answer's content is their JSON.
 */
public class BaseConfigCenterRequest extends HttpMapiRequest {
    private List<String> keyList;

    public List<String> getKeyList() {
        return keyList;
    }

    public void setKeyList(List<String> keyList) {
        this.keyList = keyList;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/base/getConfigCenterValue";
    }
}
