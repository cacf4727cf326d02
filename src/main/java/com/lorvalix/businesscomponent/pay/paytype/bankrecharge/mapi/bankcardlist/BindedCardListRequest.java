/*
 * Asks for the user's bound bank cards of the chosen type.
 */
package com.lorvalix.businesscomponent.pay.paytype.bankrecharge.mapi.bankcardlist;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 已绑定的银行卡列表
 * @field type:1 信用卡 2 全部可用于支付的卡
 */
public class BindedCardListRequest extends HttpMapiRequest {
    /**
     * This is 0 until setType runs, which is outside the documented values 1 and 2.
     */
    public int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/bankcard/bindedList";
    }
}
