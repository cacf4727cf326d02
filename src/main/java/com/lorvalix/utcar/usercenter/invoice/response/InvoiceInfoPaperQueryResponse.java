/*
 * Public fields for the paper-invoice query: the receiving email, the default postal address, and
 * an int button state.
 */
package com.lorvalix.utcar.usercenter.invoice.response;

import com.lorvalix.base.mode.BaseEntry;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceAddressInfo;

/*
 * description:查询纸质发票信息
 */

public class InvoiceInfoPaperQueryResponse extends BaseEntry {
    public String email;//接收邮箱
    public InvoiceAddressInfo defaultPostalInfo;//默认邮寄地址信息
    public int buttonStatus;//按钮状态（ 0-可点击，1-置灰）
}
