/*
 * Public fields for the paper-invoice qualification list: the audited entries, plus the tip text
 * and int state of the add button.
 */
package com.lorvalix.utcar.usercenter.invoice.response;

import com.lorvalix.base.mode.BaseEntry;
import com.lorvalix.utcar.usercenter.invoice.mode.PaperInvoiceQuaModel;

import java.util.List;

/*
 * description: 查询会员纸票资质列表
 */

public class InvoiceInfoPaperQuaListQueryResponse extends BaseEntry {

    public List<PaperInvoiceQuaModel> auditList;//纸票资质列表
    public String addTip;//添加纸票资质按钮下提示
    public int buttonStatus;//添加纸票资质按钮状态

}
