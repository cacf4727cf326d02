/*
 * Names the four refreshMode values, whose getMode ints match the cases
 * KSwipeRefreshLayout.setMode switches on.
 */
package com.ixratia.refresh;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

public enum RefreshMode {

    TOP(0),
    BOTTOM(1),
    BOTH(2),
    NEVER(3);

    public static ChangeQuickRedirect changeQuickRedirect;

    RefreshMode(int mode) {
        this.mode = mode;

    }

    private final int mode;

    public int getMode() {
        return mode;
    }

}
