/*
 * Serializable model of one payment method in the pay-type list: its name, a numeric type, a
 * default flag, and the Alipay withholding and bank free-pay options with their credit lines.
 */
package com.lorvalix.businesscomponent.pay.paytype.mapi;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class PayTypeResponseMode implements Serializable{

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     *
     * 支付方式名称
     *
     * */
    private String name ;

    /**
     * No constants for payType are defined in this class; it is 0 until set.
     */
    private int payType ;

    /**
     * 是否开通支付宝代扣,true：开通 , false : 未开通
     * */
    private boolean alipayWithholding ;

    /**
     * 支付宝代扣信用额度
     * */
    public String alipayWithholdingCreditLine;

    /**
     * 是否开通 招行免密免签支付权限
     * */
    private boolean cmbFreePay;

    /**
     * 招行的免密免签支付信用额度
     * */
    private String cmbFreePayCreditLine ;
    
    private boolean isDefault;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public boolean getAlipayWithholding() {
        return alipayWithholding;
    }

    public void setAlipayWithholding(boolean alipayWithholding) {
        this.alipayWithholding = alipayWithholding;
    }
    
    /**
     * alipayWithholdingCreditLine is public, so code can also write it directly without this
     * setter, and the getter returns whatever was stored either way.
     */
    public String getAlipayWithholdingCreditLine() {
        return alipayWithholdingCreditLine;
    }

    public void setAlipayWithholdingCreditLine(String alipayWithholdingCreditLine) {
        this.alipayWithholdingCreditLine = alipayWithholdingCreditLine;
    }

    /**
     * Boolean accessors in this class use a get prefix, for example getCmbFreePay and
     * getIsDefault, rather than an is prefix.
     */
    public boolean getCmbFreePay() {
        return cmbFreePay;
    }

    public void setCmbFreePay(boolean cmbFreePay) {
        this.cmbFreePay = cmbFreePay;
    }

    public String getCmbFreePayCreditLine() {
        return cmbFreePayCreditLine;
    }

    public void setCmbFreePayCreditLine(String cmbFreePayCreditLine) {
        this.cmbFreePayCreditLine = cmbFreePayCreditLine;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    /**
     * setIsDefault writes the isDefault field, and getIsDefault reads it back.
     */
    public void setIsDefault(boolean aDefault) {
        isDefault = aDefault;
    }
    
    
}
