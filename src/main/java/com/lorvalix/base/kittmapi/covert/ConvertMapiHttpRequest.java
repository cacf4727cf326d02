/*
 * Carries a request whose base URL, client id, action, parameters, headers and body are all set
 * from outside and returned unchanged by the getters the base request reads. Each getter returns
 * null until its setter has been called.
 */
package com.lorvalix.base.kittmapi.covert;

import com.lorvalix.base.kittmapi.BaseMapiHttpRequest;

import java.util.Map;
import java.util.SortedMap;

import unnamed.AndroidContextProvider;

public class ConvertMapiHttpRequest extends BaseMapiHttpRequest {

    private SortedMap<String, String> urlParams;
    private String requestParam;
    private String urlAction;
    private Map<String, String> headValue;
    private String baseUrl;
    private String baseCid;

    public ConvertMapiHttpRequest(AndroidContextProvider androidContextProvider) {
        super(androidContextProvider);
    }

    @Override
    public String getBaseURL() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        // baseCid is read here, so setBaseCid must be called first; with a null cid this line
        // throws. For cid 101100 a slash is appended, so base becomes base/.
        if (baseCid.equals("101100")) {
            this.baseUrl = baseUrl + "/";
        } else {
            this.baseUrl = baseUrl;
        }
    }

    public void setBaseCid(String baseCid) {
        this.baseCid = baseCid;
    }

    @Override
    public String getCid() {
        return baseCid;
    }

    public void setRequestParam(String requestParam) {
        this.requestParam = requestParam;
    }

    /**
     * The map is stored by reference, so later changes by the caller show up in getURLParam.
     */
    public void setUrlParams(SortedMap<String, String> urlParams) {
        this.urlParams = urlParams;
    }

    public void setUrlAction(String urlAction) {
        this.urlAction = urlAction;
    }

    @Override
    public Map<String, String> getHeadValue() {
        return headValue;
    }

    public void setHeadValue(Map<String, String> headValue) {
        this.headValue = headValue;
    }

    @Override
    public String getURLAction() {
        return urlAction;
    }

    @Override
    public SortedMap<String, String> getURLParam() {
        return urlParams;
    }

    @Override
    public String getParamString() {
        return requestParam;
    }
}
