/*
 * Asks for the list of supported banks for the type the caller sets.
 */
package com.lorvalix.businesscomponent.pay.creditcard.mapi;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 支持的银行列表
 * @field type:列表类型，由选择银行页面传入
 */
public class GetBanklistRequest extends HttpMapiRequest {
    /**
     * This is 0 until setType is called; no value is defined in this class.
     */
    public int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/bankcard/bankList";
    }
}
