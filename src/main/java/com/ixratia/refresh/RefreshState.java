/*
 * The phases of KSwipeRefreshLayout's pull cycle, read by its touch handling, layout and
 * setRefreshing.
 */
package com.ixratia.refresh;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

public enum RefreshState {
    DEFAULT,//默认状态
    DOWNPULL,//可下拉选择状态
    REFRESHING,//刷新状态
    UPPULL;//可上拉选择状态

    public static ChangeQuickRedirect changeQuickRedirect;
}
