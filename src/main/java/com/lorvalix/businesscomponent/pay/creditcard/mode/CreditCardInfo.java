/*
 * Mutable card-binding form data on BaseEntry. Every String field starts as an empty string rather
 * than null, so readers can call string methods or concatenate without null checks. payMode is the
 * only non-String field.
 */
package com.lorvalix.businesscomponent.pay.creditcard.mode;

import com.lorvalix.base.mode.BaseEntry;

public class CreditCardInfo extends BaseEntry {
    public String bankId = "";
    /**
     * 持卡人姓名
     */
    public String cardName = "";
    /**
     * 信用卡号
     */
    public String cardNo = "";
    /**
     * cv2
     */
    public String cvv2 = "";
    /**
     * 证件号码
     */
    public String identityCard = "";
    /**
     * 证件类型
     */
    public String identityType = "";
    public String memberId = "";
    /**
     * 持卡人手机号
     */
    public String cardMobile = "";
    /**
     * 月
     */
    public String month = "";
    /**
     * 年
     */
    public String year = "";
    /**
     * These sit beside bankId and bankAbbr as separate fields, and nothing in this class keeps
     * them consistent with each other.
     */
    public String creaditBankId = "";
    public String creaditBankName = "";
    public String cardId = "";
    /**
     * 银行简称
     */
    public String bankAbbr = "";
    /**
     * 验证码
     */
    public String verifycode = "";
    public String token = "";
    public String recordId = "";
    /**
     * 支付类型，-1 表示未设置
     */
    public int payMode = -1;
    public String companyId = "";

}
