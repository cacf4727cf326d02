/*
 * Installs a downloaded APK when an intent asks for it. On creation and on each new intent it
 * cancels notification 1000 and reads the isInstall, isForce and apkPath extras. It hands the path
 * to ApkInstaller only when isInstall is true and PrefsStore holds a nonzero apkLength. A result
 * for request code 20000 dismisses the UpgradeManager dialog, and any result finishes the
 * activity. Each method first asks PatchProxy whether a patch handles the call, and returns early
 * if so.
 */
package com.lorvalix.businesscomponent.upgrade.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import unnamed.ApkInstaller;
import unnamed.NotificationHelper;
import unnamed.PrefsStore;
import unnamed.UpgradeManager;

/**
 * Update install activity.
 */
public class UpdateInstallActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean isInstall;//是否安装新版本
    private int isForce = -1;//是否强制 -1-还没赋值
    private String apkPath; // new downloaded apk path
    private long apkLength;//正常新版本的文件长度

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7895, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        handleIntent();
    }

    /**
     * 处理信息获取
     */
    private void handleIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7896, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        new NotificationHelper(this).cancelNotification(1000);
        isInstall = getIntent().getBooleanExtra("isInstall", false);
        // The value -1 means the extra was absent, and it is passed to ApkInstaller unchanged.
        isForce = getIntent().getIntExtra("isForce", -1);
        apkPath = getIntent().getStringExtra("apkPath");
        if (isInstall) {
            // A stored length of 0, which is also the default when nothing was saved, skips
            // installation. The activity then stays open without doing anything.
            apkLength = PrefsStore.getLong("apkLength", 0L);
            if (apkLength != 0) {
                ApkInstaller.installApk(this, apkPath, isForce);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 7897, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        // setIntent has to come before handleIntent, because handleIntent reads getIntent().
        // Without it, the extras from the first intent would be processed again.
        setIntent(intent);
        handleIntent();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7898, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7899, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 7900, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 20000 dismisses the upgrade dialog, but finish runs for every request
        // and result code.
        if (requestCode == 20000) {
            UpgradeManager.getInstance().dismissDialog();
        }
        finish();
    }
}
