/*
 * Binds a credit card. setParams copies the card a form stored in payParams.bankcardInfo, together
 * with the payment's companyId and payMode; deviceId and identityCardWrite come from their own
 * setters.
 */
package com.lorvalix.businesscomponent.pay.creditcard.mapi;

import com.lorvalix.base.mapi.HttpMapiRequest;
import com.lorvalix.businesscomponent.pay.common.mode.BankcardInfoEntry;
import com.lorvalix.businesscomponent.pay.common.mode.UcarPayParams;

/**
 * 绑定信用卡：卡信息与短信验证码
 */
public class BindCreditcardRequest extends HttpMapiRequest {
    public String bankAbbr;
    public String cardName;
    public String cardNo;
    public String identityType;
    public String identityCard;
    public String cardMobile;
    public String month;
    public String year;
    public String cvv2;
    public String verifyCode;
    public String token;
    public String recordId;
    public String companyId;
    public int payMode;
    public String deviceId;
    public boolean identityCardWrite;

    /**
     * Takes the card the form wrote into payParams.bankcardInfo.
     */
    public void setParams(UcarPayParams payParams) {
        // This throws NullPointerException here if payParams is null, and on the next line if
        // bankcardInfo is null, before any field has been copied.
        BankcardInfoEntry card = payParams.bankcardInfo;
        bankAbbr = card.bankAbbr;
        cardName = card.cardName;
        cardNo = card.cardNo;
        identityType = card.identityType;
        identityCard = card.identityCard;
        cardMobile = card.cardMobile;
        month = card.month;
        year = card.year;
        cvv2 = card.cvv2;
        // verifyCode, token and recordId are read from the same entry, so the SMS step's results
        // must already be stored in bankcardInfo when setParams runs.
        verifyCode = card.verifyCode;
        token = card.token;
        recordId = card.recordId;
        // setParams never touches deviceId or identityCardWrite, so those can be set before or
        // after it.
        companyId = payParams.companyId;
        payMode = payParams.payMode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIdentityCardWrite(boolean identityCardWrite) {
        this.identityCardWrite = identityCardWrite;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/bankcard/bindCreditCard";
    }
}
