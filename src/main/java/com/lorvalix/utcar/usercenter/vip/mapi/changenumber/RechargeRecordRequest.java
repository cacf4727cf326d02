/*
 * Request that proves the member owns the account through one past top-up, naming its pay date and
 * pay number, sent to the recharge-check endpoint.
 */
package com.lorvalix.utcar.usercenter.vip.mapi.changenumber;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 改号: 校验一笔充值记录（充值日期、流水号）
 */
public class RechargeRecordRequest extends HttpMapiRequest {

    /**
     * Kept as a String, so its format is whatever the server expects; nothing here parses or
     * checks it.
     */
    private String payDate;
    private String payNo;

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/member/modifyMobile/checkRecharge";
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }
}
