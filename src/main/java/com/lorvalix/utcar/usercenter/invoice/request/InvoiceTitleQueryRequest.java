/*
 * Request built on BaseMapiHttpRequest that sends a partial title to the invoiceTitleInfoList
 * path. The title field starts null and the caller sets it. getHeadValue returns null.
 */
package com.lorvalix.utcar.usercenter.invoice.request;

import com.lorvalix.base.kittmapi.BaseMapiHttpRequest;

import java.util.Map;

import unnamed.AndroidContextProvider;

/**
 * 功能描述：根据名称获取发票抬头转接口
 **/
public class InvoiceTitleQueryRequest extends BaseMapiHttpRequest {
    public String title; //模糊搜索字段，根据发票抬头字段来做
    public InvoiceTitleQueryRequest(AndroidContextProvider contextHolder) {
        super(contextHolder);
    }

    @Override
    public String getURLAction() {
        return "/resource/m/ucar/base/invoice/invoiceTitleInfoList";
    }

    @Override
    public Map<String, String> getHeadValue() {
        return null;
    }
}
