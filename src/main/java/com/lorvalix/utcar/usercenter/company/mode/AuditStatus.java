/*
 * Lists four audit states, each pairing a fixed integer code from 0 to 3 with a display message;
 * the constructor stores both in final fields.
 */
package com.lorvalix.utcar.usercenter.company.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

public enum AuditStatus {
    REJECTED(0, "已驳回"),
    PASS(1, "已通过"),
    WAITING(2, "待审核"),
    HAS_TIMEOUT(3, "已过期");
    
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String message;
    private final int staus;

    AuditStatus(int staus, String message) {
        this.staus = staus;
        this.message = message;
    }
}
