/*
 * Request for the memberReInvoiceApply path. Callers fill its public fields directly, since it has
 * no setters. naturalPersonFlag is an Integer, so it can be left null, unlike a primitive int.
 */
package com.lorvalix.utcar.usercenter.invoice.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

public class InvoiceReopenSubmitRequest extends HttpMapiRequest{
    /**
     * 是否是自然人，1是个人，0单位
     */
    public Integer naturalPersonFlag;

    /**
     * 开票抬头
     */
    public String invoiceHead;

    /**
     * 信息ID,如果没有填写该字段，则做新增
     */
    public String invoiceId;

    /**
     * 纳税人识别号
     */
    public String taxpayerNumber;

    /**
     * 注册地址
     */
    public String registereAddress;

    /**
     * 注册固定电话
     */
    public String registereMobile;

    /**
     * 开户银行
     */
    public String openBank;

    /**
     * 银行账号
     */
    public String bankAccount;

    /**
     * 备注
     */
    public String remark;

    /**
     * 给用户发邮件的邮箱
     */

    public String email;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/invoice/memberReInvoiceApply";
    }
}
