/*
 * Request with no parameters that only supplies the traveler getIdCardTypeList path.
 */
package com.lorvalix.utcar.usercenter.invoice.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 请求发票出行人证件类型
 */
public class InvoiceTravelerIdCardTypeListRequest extends HttpMapiRequest {


    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/traveler/getIdCardTypeList";
    }
}
