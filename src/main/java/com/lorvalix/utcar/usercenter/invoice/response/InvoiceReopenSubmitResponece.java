package com.lorvalix.utcar.usercenter.invoice.response;

import java.io.Serializable;

/**
 * "result": true or  false   //是否成功 true–成功 false–失败  success true or false
 * "errCode": 1     //开票失败 1– 可以再次修改并开票 2-不可以开票
 * "msg":"发票申请成功"     //	说明文字  Description text
 */

public class InvoiceReopenSubmitResponece implements Serializable {
    public boolean result;
    /**
     * Per the doc above, errCode matters when result is false. It defaults to 0.
     */
    public int errCode;
    public String msg;
}
