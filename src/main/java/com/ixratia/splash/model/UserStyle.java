/*
 * Lists user categories, each carrying an integer code from -1 for NONE up to 4; the code is set
 * by the constructor and can be changed later through setUserStyle.
 */
package com.ixratia.splash.model;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

/**
 * Description: 升级后的用户划分
 */

public enum UserStyle {
    NONE(-1),
    NEW_USER(1),
    COMMON_USER(2),
    UPGRADE_USE(3),
    UPGRADE_USE_BEFORE_671(4);
    public static ChangeQuickRedirect changeQuickRedirect;

    private int mUserStyle;

    private UserStyle(int userStyle) {
        this.mUserStyle = userStyle;

    }

    public int getUserStyle() {
        return mUserStyle;
    }

    /**
     * Enum constants are single shared instances, so a code set here is seen by every holder of
     * that constant.
     */
    public void setUserStyle(int userStyle) {
        this.mUserStyle = userStyle;
    }
}
