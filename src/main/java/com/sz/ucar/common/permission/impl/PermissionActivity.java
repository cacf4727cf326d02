/*
 * Asks the system for the runtime permissions listed in the launching intent's "permission" string
 * array extra, then posts a single PermissionEvent with the outcome on the default EventBus and
 * closes itself. onCreate starts the request with code 1. onRequestPermissionsResult records, for
 * each permission, whether a rationale should be shown and passes that with the grant results to
 * dispatchPermissionResults. Each denied permission is also stored as true in
 * PermissionPreferences. finish is overridden so the activity closes without an exit animation.
 */
package com.sz.ucar.common.permission.impl;

import de.greenrobot.event.EventBus;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import unnamed.PermissionEvent;
import unnamed.PermissionPreferences;

public class PermissionActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If PatchProxy reports the call as handled, the rest of the body is skipped; every method
        // here starts the same way.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 55, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        //弹出对话框
        String[] permissions = getIntent().getStringArrayExtra("permission");
        // Request code 1 must match the check in onRequestPermissionsResult, or no event is
        // posted.
        ActivityCompat.requestPermissions(this, permissions, 1);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 56, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Results with any other request code post nothing and only close the activity.
        if (requestCode == 1) {
            boolean[] shouldShowRationale = new boolean[permissions.length]; //字段意义见API说明
            for (int i = 0; i < permissions.length; i++) {
                // This is read after the user has answered, so for a denied permission a false
                // value is later treated as "denied with do not ask again".
                shouldShowRationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
            }
            dispatchPermissionResults(permissions, grantResults, shouldShowRationale);
        }
        finish();
    }

    /**
     * 调度处理安全框返回结果
     *
     * @param permissions     权限
     * @param grantResults    授权结果
     * @param shouldShowRatio 是否弹出说明
     */
    private void dispatchPermissionResults(String[] permissions, int[] grantResults, boolean[] shouldShowRatio) {
        if (PatchProxy.proxy(new Object[]{permissions, grantResults, shouldShowRatio}, this, changeQuickRedirect, false, 57, new Class[]{String[].class, int[].class, boolean[].class}, Void.TYPE).isSupported) {
            return;
        }
        // grantResults and shouldShowRatio are indexed with the same i, so both must be at least
        // as long as permissions.
        int permissionNum = permissions.length;
        for (int i = 0; i < permissionNum; i++) {
            // This first pass stores every denied permission before any event is posted, because
            // the second loop stops at the first denial.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                PermissionPreferences.getInstance().putBoolean(permissions[i], true);
            }
        }
        PermissionEvent event;
        // Only the first denied permission decides the event. For example, if CAMERA is denied
        // with a rationale and LOCATION is denied without one, a single type 1 event naming CAMERA
        // is posted.
        for (int i = 0; i < permissionNum; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRatio[i]) {
                    event = new PermissionEvent(1, permissions, permissions[i]);
                    EventBus.getDefault().post(event);
                    finish();
                    return;
                } else {//拒绝并勾选了不再提示
                    event = new PermissionEvent(2, permissions, permissions[i]);
                    EventBus.getDefault().post(event);
                    finish();
                    return;
                }
            }
        }
        // Reached only when every result is granted, or when permissions is empty, so no
        // permission is named.
        event = new PermissionEvent(0, permissions, null);
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
        // Zero for both animation resources turns off the closing transition.
        overridePendingTransition(0, 0);
    }
}
