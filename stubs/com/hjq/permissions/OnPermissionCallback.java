package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for XXPermissions (com.hjq.permissions, not served): told which permissions the
 * platform granted and which it denied.
 */
public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
