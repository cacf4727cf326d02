/*
 * Holds the member's paper-invoice qualification code as an int, reachable both as a public field
 * and through its getter and setter.
 */
package com.lorvalix.utcar.usercenter.invoice.response;

import com.lorvalix.base.mode.BaseEntry;

/*
 * description:查询会员开具纸票资质
 */

public class InvoiceInfoHasPaperQuaResponse extends BaseEntry {

    public int paperStatus;//纸票资质 （0-无资质，1-有资质）

    public int getPaperStatus() {
        return paperStatus;
    }

    public void setPaperStatus(int paperStatus) {
        this.paperStatus = paperStatus;
    }
}
