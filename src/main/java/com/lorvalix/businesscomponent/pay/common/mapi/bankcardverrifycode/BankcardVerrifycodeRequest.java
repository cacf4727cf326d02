package com.lorvalix.businesscomponent.pay.common.mapi.bankcardverrifycode;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 银行卡支付或绑卡前获取短信验证码
 * @field bindId:已绑定卡的ID（快捷支付）
 * @field bankAbbr:银行简称
 * @field cardNo:卡号
 * @field cardType:卡类型 1 信用卡 2 储蓄卡
 * @field amount:实付金额
 * @field mobile:银行预留手机号
 */
public class BankcardVerrifycodeRequest extends HttpMapiRequest {
    public String bindId;
    public String bankAbbr;
    public String cardNo;
    public String month;
    public String year;
    public String cvv2;
    public String identityCard;
    public String cardName;
    public String birthday;
    public String cardType;
    public String amount;
    public String mobile;
    public int payMode;
    public String companyId;

    /**
     * A card already bound: its bind id and type with the amount.
     */
    public void setParams(String bindId, String cardType, String amount, int payMode, String companyId) {
        this.bindId = bindId;
        this.cardType = cardType;
        this.amount = amount;
        this.payMode = payMode;
        this.companyId = companyId;
    }

    /**
     * A new card with its details. The credit-card binding screen passes its own order after
     * bankAbbr and before mobile (name, card number twice, expiry, cvv2, id number, card type and
     * a flag); the server stand-in reads the card number and the mobile, which both callers put in
     * the same places.
     */
    public void setParams(String bankAbbr, String month, String cardNo, String cvv2, String year, String identityCard,
                          String cardName, String birthday, String cardType, String amount, String mobile, int payMode,
                          String companyId) {
        this.bankAbbr = bankAbbr;
        this.month = month;
        this.cardNo = cardNo;
        this.cvv2 = cvv2;
        this.year = year;
        this.identityCard = identityCard;
        this.cardName = cardName;
        this.birthday = birthday;
        this.cardType = cardType;
        this.amount = amount;
        this.mobile = mobile;
        this.payMode = payMode;
        this.companyId = companyId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/bankcard/getVerifyCode";
    }
}
