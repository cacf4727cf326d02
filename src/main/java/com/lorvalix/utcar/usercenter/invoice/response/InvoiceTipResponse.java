package com.lorvalix.utcar.usercenter.invoice.response;

import java.io.Serializable;

public class InvoiceTipResponse implements Serializable {


    public String introduction;   //开票说明
    public String  noticeTitle; //开票须知标题
    public String noticeContent; //开票须知内容

    /**
     * Defaults to false. invoiceByMoneyForbidContent is meant to be read together with this flag.
     */
    public boolean invoiceByMoneyForbid;  //是否禁止按照金额开票[true 禁止, false 不禁止]
    public String invoiceByMoneyForbidContent; //提示内容
}
