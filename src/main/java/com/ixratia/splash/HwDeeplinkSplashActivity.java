/*
 * Drives a splash screen through a fixed chain: the intimacy screen if needed, then the runtime
 * permission check, then one batch of startup checks and initialisers, and finally MainActivity
 * when checkDeepLink returns true. startFlow, checkPermissions, requestPermissions and init each
 * hand off to the next, partly through callbacks and runnables posted on the inherited handler.
 * Because of these hand-offs the order holds even while a step waits on another screen or a
 * permission dialog. Every method first asks PatchProxy whether a replacement body applies, and
 * returns early if so.
 */
package com.ixratia.splash;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.home.activity.IntimacyActivity;
import com.ixratia.home.activity.MainActivity;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.sdk.Sdk;

import unnamed.AppInitializer;
import unnamed.FeatureKeys;
import unnamed.GatekeeperManager;
import unnamed.IntimacyConfigManager;
import unnamed.MonitorStatusChecker;
import unnamed.PermissionCallback;
import unnamed.PermissionHelper;
import unnamed.PushChecker;
import unnamed.DnsHijackChecker;
import unnamed.SingletonHelper;
import unnamed.VersionChecker;

public class HwDeeplinkSplashActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView nextButton;
    private ImageView bannerView;

    /**
     * Passed as one set to both the grant check and the permission request.
     */
    private final static String[] requiredPermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1802, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Stored in the inherited context field, which goToMain later uses to build the
        // MainActivity intent.
        context = getBaseContext();
        setContentView(R.layout.activity_slpash_layout);

        bannerView = (ImageView) findViewById(R.id.banner);
        nextButton = (TextView) findViewById(R.id.next);
        // Both views stay hidden for this whole flow; nothing in this class makes them visible
        // again.
        bannerView.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        startFlow();
    }

    private void startFlow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1803, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        IntimacyConfigManager.getInstance().initUserStyle(this);
        // isIntimacyConfirmed returns checkNeedShow, so this branch is taken when that is true.
        // The runnable re-posts itself every 500 ms while it stays true, and moves on to
        // checkPermissions only once it turns false.
        if (isIntimacyConfirmed()) {
            // poll until the intimacy dialog has been handled, then continue
            handler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1810, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (HwDeeplinkSplashActivity.this.isIntimacyConfirmed()) {
                        HwDeeplinkSplashActivity.this.handler.postDelayed(this, 500);
                    } else {
                        HwDeeplinkSplashActivity.this.checkPermissions();
                    }
                }
            });
            setSplashBackground();
            startActivity(new Intent(this, IntimacyActivity.class));
            // Returning here leaves the rest of the flow to the poller, so checkPermissions runs
            // only after the poller sees the value turn false.
            return;
        }
        checkPermissions();
    }

    private boolean isIntimacyConfirmed() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1804, new Class[0], Boolean.TYPE);
        // A patched result wins; otherwise checkNeedShow is read fresh on every call, which the
        // 500 ms poller depends on.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : IntimacyConfigManager.getInstance().checkNeedShow();
    }

    private void checkPermissions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1805, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runtime permissions only exist from API 23, so older devices go straight to init.
        if (Build.VERSION.SDK_INT < 23 || PermissionHelper.arePermissionsGranted(getAndroidContext(), requiredPermissions)) {
            init();
            return;
        }
        // Only the paths that wait on another screen or dialog set the window background; the
        // direct path to init does not.
        setSplashBackground();
        requestPermissions();
    }

    private void requestPermissions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1806, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        new PermissionHelper().requestPermissions(Sdk.getApplication(), requiredPermissions, new PermissionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPermissionResult(boolean granted) {
                if (PatchProxy.proxy(new Object[]{new Byte(granted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1811, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // init runs whether granted is true or false, so startup continues after a
                // refusal.
                HwDeeplinkSplashActivity.this.init();
            }
        });
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1807, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The startup work is posted rather than run inline, so it runs on a later handler turn
        // after the current callback returns.
        this.handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1812, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                VersionChecker.getInstance().checkVersion();
                // The DNS check runs only when PushChecker.isEnabled() is true; the other calls
                // always run, in this order.
                if (PushChecker.isEnabled()) {
                    DnsHijackChecker.checkDns();
                }
                new MonitorStatusChecker().checkMonitorStatus();
                AppInitializer.init();
                FeatureKeys.init();
                GatekeeperManager.fetchAllModuleFlags(HwDeeplinkSplashActivity.this);
                IntimacyConfigManager.getInstance().syncConfig(HwDeeplinkSplashActivity.this);
                // Navigation happens only when checkDeepLink returns true; otherwise the activity
                // stays on the splash layout.
                if (SingletonHelper.getInstance().checkDeepLink(HwDeeplinkSplashActivity.this)) {
                    HwDeeplinkSplashActivity.this.goToMain();
                }
            }
        });
    }

    private void setSplashBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1808, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sets the background on the window's decor view, not on the banner, so it is visible
        // while the banner and next views are hidden.
        getWindow().getDecorView().setBackgroundResource(R.drawable.first_p);
    }

    private void goToMain() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1809, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startActivity(new Intent(context, MainActivity.class));
        // This activity is not finished at once; it finishes itself 800 ms after starting
        // MainActivity, through the handler.
        this.handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1813, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                HwDeeplinkSplashActivity.this.finish();
            }
        }, 800L);
    }
}
