/*
 * Looks up the issuing bank and card type for a card number, tagged with the calling flow in
 * source and with optional company payment details.
 */
package com.lorvalix.businesscomponent.pay.creditcard.mapi;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 按卡号查询发卡行与卡类型
 * @field cardNo:卡号
 * @field source:1 绑信用卡 3 银行卡支付
 * @field companyId:企业会员ID
 * @field payMode:支付方式
 */
public class QueryCardInfoRequest extends HttpMapiRequest {
    public String cardNo;
    /**
     * This is an int, so an unset source is 0, which is neither of the documented values 1 and 3.
     */
    public int source;
    public String companyId;
    /**
     * This is an Integer, left null unless setPayMode is called.
     */
    public Integer payMode;

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/bankcard/queryCardInfo";
    }
}
