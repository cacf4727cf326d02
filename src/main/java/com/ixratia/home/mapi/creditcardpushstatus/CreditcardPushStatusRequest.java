/*
 * Request to the credit-card discount push-status path that carries a code and an Integer push
 * status.
 */
package com.ixratia.home.mapi.creditcardpushstatus;

import com.lorvalix.base.mapi.HttpMapiRequest;

public class CreditcardPushStatusRequest extends HttpMapiRequest {
    private String code;
    /**
     * A wrapper type, so it is null until setPushStatus is called.
     */
    private Integer pushStatus;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(Integer pushStatus) {
        this.pushStatus = pushStatus;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/creditCard/discount/pushStatus";
    }
}
