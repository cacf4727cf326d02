/*
 * Holds a go-pay result and flattens it into an RcarPayInfo through getRcarPayInfo. Setters fill
 * the fields. getRcarPayInfo then copies the scalars and takes one value each from the nested
 * Alipay and debit-card objects.
 */
package com.ixratia.paycenter.mapi;

import com.lorvalix.businesscomponent.pay.common.mode.AliPayInfo;
import com.lorvalix.businesscomponent.pay.common.mode.DebitCardInfo;
import com.lorvalix.businesscomponent.pay.common.mode.RcarPayInfo;

import java.io.Serializable;

public class RcarGoPayResponse implements Serializable {
    /**
     * Both nested objects start as empty instances, so getRcarPayInfo can read replyInfo and
     * amount without a null check. Setting either one to null makes that method throw
     * NullPointerException.
     */
    private AliPayInfo aliSDKInfo = new AliPayInfo();
    private DebitCardInfo debitCardInfo = new DebitCardInfo();
    private double actualAmount;
    private String feeCheckedType;
    private String prompt;
    private int needRefresh;
    private String weixin;

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }


    public double getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(double actualAmount) {
        this.actualAmount = actualAmount;
    }

    public AliPayInfo getAliSDKInfo() {
        return aliSDKInfo;
    }

    public void setAliSDKInfo(AliPayInfo aliSDKInfo) {
        this.aliSDKInfo = aliSDKInfo;
    }

    public DebitCardInfo getDebitCardInfo() {
        return debitCardInfo;
    }

    public void setDebitCardInfo(DebitCardInfo debitCardInfo) {
        this.debitCardInfo = debitCardInfo;
    }

    public String getFeeCheckedType() {
        return feeCheckedType;
    }

    public void setFeeCheckedType(String feeCheckedType) {
        this.feeCheckedType = feeCheckedType;
    }
    public int getNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(int needRefresh) {
        this.needRefresh = needRefresh;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    /**
     * Overwritten on every call to getRcarPayInfo; being private, only that method reads it.
     */
    private RcarPayInfo payCenterInfo;
    public RcarPayInfo getRcarPayInfo() {
        // Builds a fresh RcarPayInfo on each call. Changes to a returned object do not reach this
        // response, and setter calls made afterwards do not show up in an earlier result.
        payCenterInfo = new RcarPayInfo();
        payCenterInfo.actualAmount=actualAmount;
        payCenterInfo.wxinfo=weixin;
        payCenterInfo.ailpayinfo=aliSDKInfo.replyInfo;
        payCenterInfo.feeCheckedType=feeCheckedType;
        payCenterInfo.needRefresh=needRefresh;
        payCenterInfo.prompt=prompt;
        payCenterInfo.bankAmount= debitCardInfo.amount;
        return payCenterInfo;
    }
}
