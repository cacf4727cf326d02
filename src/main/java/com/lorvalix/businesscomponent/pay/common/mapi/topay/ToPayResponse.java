/*
 * Result of placing a payment. payStatus gives the outcome, recordId the payment serial, and
 * payParams and alipaySignWithholdingParam hold strings for a third-party payment or a withholding
 * sign-up.
 */
package com.lorvalix.businesscomponent.pay.common.mapi.topay;

import java.io.Serializable;

/**
 * 支付下单返回
 * @field payStatus:0 失败 1 成功 2 处理中 3 待第三方支付
 * @field desc:结果描述
 * @field payParams:第三方支付参数
 * @field recordId:支付流水号
 * @field alipaySignWithholdingParam:支付宝代扣签约参数
 */
public class ToPayResponse implements Serializable {
    /**
     * This is a primitive int, so an instance whose setter was never called reports 0, the code
     * the class comment lists for failure.
     */
    private int payStatus;
    private String desc;
    /**
     * This is kept as one opaque string; nothing in this class parses it.
     */
    private String payParams;
    private String recordId;
    private String alipaySignWithholdingParam;

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPayParams() {
        return payParams;
    }

    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getAlipaySignWithholdingParam() {
        return alipaySignWithholdingParam;
    }

    public void setAlipaySignWithholdingParam(String alipaySignWithholdingParam) {
        this.alipaySignWithholdingParam = alipaySignWithholdingParam;
    }
}
