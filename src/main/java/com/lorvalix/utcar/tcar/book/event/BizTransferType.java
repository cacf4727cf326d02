/*
 * Enum with two constants, TODISPATCH and OTHERBIZ, plus a static redirect hook.
 */
package com.lorvalix.utcar.tcar.book.event;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

public enum BizTransferType {
    TODISPATCH,

    OTHERBIZ;

    public static ChangeQuickRedirect changeQuickRedirect;
}
