/*
 * Runs the main splash flow: an optional intimacy screen, a batch of startup checks and
 * initialisers, then an optional splash image, whose URL is read from preferences, before opening
 * MainActivity. Navigation has triggers that can overlap: a 3 s delay after init or after the
 * image loads, a 4 s fallback once loading starts, and taps on the banner or the next button. The
 * navigated flag and the clearing of the inherited handler settle which trigger acts. Most methods
 * first ask PatchProxy whether a replacement body applies, and return early if so. Upgrade events
 * arriving through EventBus can finish the activity.
 */
package com.ixratia.splash;

import de.greenrobot.event.EventBus;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.home.activity.IntimacyActivity;
import com.ixratia.home.activity.MainActivity;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.sdk.exception.ImageException;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInitializer;
import unnamed.BaseConfig;
import unnamed.ClickEventTracker;
import org.aspectj.runtime.reflect.Factory;
import unnamed.FeatureKeys;
import unnamed.GatekeeperManager;
import unnamed.GrayscaleUtils;
import unnamed.IntimacyConfigManager;
import org.aspectj.lang.JoinPoint;
import unnamed.MonitorStatusChecker;
import unnamed.ConnectivityUtils;
import unnamed.PrefsStore;
import unnamed.PushChecker;
import unnamed.DnsHijackChecker;
import unnamed.SdkInitializeUtils;
import unnamed.SimpleImageLoadingListener;
import unnamed.TabletUtils;
import unnamed.UpgradeEvent;
import unnamed.ViewUtils;
import unnamed.VersionChecker;

public class SplashActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView nextButton;

    private ImageView bannerView;

    /**
     * Set by proceed on its first call so that later calls do nothing; only the next button resets
     * it, to force an immediate jump.
     */
    private boolean navigated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1814, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        context = getBaseContext();
        setContentView(R.layout.activity_slpash_layout);
        // Unlike the deep-link splash, these views are not hidden here; loadSplashImage makes the
        // banner visible once an image arrives.
        bannerView = (ImageView) findViewById(R.id.banner);
        nextButton = (TextView) findViewById(R.id.next);
        startFlow();
    }

    /**
     * Empty override: dismissing the network dialog triggers nothing on this screen.
     */
    @Override
    public void onNetworkDlgDismiss() {
    }

    public void startFlow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1815, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        IntimacyConfigManager.getInstance().initUserStyle(this);
        if (isIntimacyConfirmed()) {
            // EventBus throws if an object registers twice, so the check lets startFlow run again
            // without throwing. Registration happens only on this branch, so upgrade events reach
            // the activity only when the intimacy screen was opened.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // poll until the intimacy dialog has been handled, then continue
            this.handler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1828, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (SplashActivity.this.isIntimacyConfirmed()) {
                        SplashActivity.this.handler.postDelayed(this, 500);
                    } else {
                        // The poller calls init directly, so initSdk below runs only on the path
                        // that skips IntimacyActivity.
                        SplashActivity.this.init();
                    }
                }
            });
            startActivity(new Intent(this, IntimacyActivity.class));
            return;
        }
        SdkInitializeUtils.initSdk(PilotApp.getInstance());
        init();
    }

    private boolean isIntimacyConfirmed() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1816, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean checkNeedShow = IntimacyConfigManager.getInstance().checkNeedShow();
        // Each call writes the result under key_intimacy_confirm_ok, so during polling the stored
        // value is rewritten every 500 ms and ends as the last reading.
        PrefsStore.putBoolean("key_intimacy_confirm_ok", checkNeedShow);
        return checkNeedShow;
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1817, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Posted, so the startup work runs on a later turn of the inherited handler and is dropped
        // if onDestroy clears the handler first.
        this.handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1829, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                VersionChecker.getInstance().checkVersion();
                if (PushChecker.isEnabled()) {
                    DnsHijackChecker.checkDns();
                }
                new MonitorStatusChecker().checkMonitorStatus();
                AppInitializer.init();
                FeatureKeys.init();
                GatekeeperManager.fetchAllModuleFlags(SplashActivity.this);
                String imageUrl = PrefsStore.getString("loadingImageUrl", "");
                // With no stored image URL, or on a first open, the image is skipped and
                // proceed(true) opens MainActivity after 3 s.
                if (TextUtils.isEmpty(imageUrl) || VersionChecker.getInstance().isFirstOpen()) {
                    SplashActivity.this.proceed(true);
                } else {
                    // With a URL, the image loads asynchronously while a 4 s fallback calls
                    // proceed(false). Example: if the image arrives at 1 s, onLoadingComplete's
                    // proceed(true) sets navigated and schedules MainActivity for 4 s, and the
                    // fallback at 4 s stops at the navigated check. If loading fails or never
                    // finishes, the fallback opens MainActivity at 4 s.
                    SplashActivity.this.loadSplashImage(imageUrl);
                    // Posted through the device service rather than this.handler; if it fires
                    // after navigation has started, proceed's navigated check turns it into a
                    // no-op.
                    Sdk.getDeviceService().postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override // java.lang.Runnable
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1830, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            SplashActivity.this.proceed(false);
                        }
                    }, 4000);
                }
                // Config sync is called on both branches, after navigation has been scheduled but
                // before it happens.
                IntimacyConfigManager.getInstance().syncConfig(SplashActivity.this);
            }
        });
    }

    @Override // com.lorvalix.base.activity.BaseActivity
    public boolean checkNetworkAndShowError() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1818, new Class[0], Boolean.TYPE);
        // Only reports connectivity; no error is shown here.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : ConnectivityUtils.isNetworkConnected();
    }

    private void proceed(boolean delayed) {
        // The navigated check makes proceed act once: the first caller picks delayed or immediate,
        // and every later call returns unless the flag was reset first.
        if (PatchProxy.proxy(new Object[]{new Byte(delayed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1819, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || this.navigated) {
            return;
        }
        this.navigated = true;
        if (delayed) {
            // true waits 3 s through goToMainDelayed; false opens MainActivity now.
            goToMainDelayed();
        } else {
            goToMain();
        }
    }

    private void goToMain() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1820, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startActivity(new Intent(context, MainActivity.class));
        // Finishing right after starting MainActivity takes the splash off the back stack.
        finish();
    }

    private void goToMainDelayed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1821, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses this.handler, so clearing the handler on a tap or in onDestroy cancels this pending
        // jump.
        this.handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1831, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                SplashActivity.this.goToMain();
            }
        }, 3000L);
    }

    @Override // android.app.Activity
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(keyCode), keyEvent}, this, changeQuickRedirect, false, 1824, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // swallow the back key on the splash screen
        if (keyCode == 4) {
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override // android.app.Activity
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1825, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Drops pending handler work, such as the 3 s jump and the 500 ms poller, so none of it
        // runs against a destroyed activity.
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Relies on bannerView having been set in onCreate; these calls stop the animation and
        // clear the banner's and the window's drawables so those views stop referencing the splash
        // bitmap.
        this.bannerView.clearAnimation();
        ViewUtils.setBackground(this.bannerView, null);
        this.bannerView.setImageDrawable(null);
        getWindow().setBackgroundDrawable(null);
        super.onDestroy();
    }

    private void loadSplashImage(String url) {
        // An empty URL returns before any load starts; init already filters out that case.
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 1826, new Class[]{String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(url)) {
            return;
        }
        Sdk.getLocationService().loadImageAsync(url, new SimpleImageLoadingListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                if (PatchProxy.proxy(new Object[]{imageUri, view, bitmap}, this, changeQuickRedirect, false, 1833, new Class[]{String.class, View.class, Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                // If the 4 s fallback has already opened MainActivity and finished this activity,
                // the late image is ignored.
                if (SplashActivity.this.isFinishing()) {
                    return;
                }
                // When the config flag asks for the tablet check and the device passes it, the
                // image is fitted inside the view instead of using the layout's scale type.
                if (BaseConfig.getInstance().getSplashCheckTablet() && TabletUtils.isTablet()) {
                    SplashActivity.this.bannerView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                SplashActivity.this.bannerView.setImageBitmap(bitmap);
                SplashActivity.this.bannerView.setVisibility(View.VISIBLE);
                SplashActivity.this.bannerView.startAnimation(AnimationUtils.loadAnimation(SplashActivity.this.context, R.anim.fade_in));
                SplashActivity.this.bannerView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    private static JoinPoint.StaticPart ajc$tjp_0 = null;

                    // Builds the static join-point description once, when the listener class
                    // loads, so each click only creates a JoinPoint from it. PatchProxy gets null
                    // and true here because a static method has no instance.
                    private static void ajc$preClinit() {
                        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1835, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // the listener's own class, which has no name in source
                        Factory factory = new Factory("SplashActivity.java", new Object() { }.getClass().getEnclosingClass());
                        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixratia.splash.SplashActivity$5$1", "android.view.View", "view", "", "void"), 239);
                    }

                    static {
                        ajc$preClinit();
                    }

                    @Override // android.view.View.OnClickListener
                    public void onClick(View clickedView) {
                        if (PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 1834, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The JoinPoint is made before the try so that the finally reports every
                        // click to ClickEventTracker, even if a branch throws.
                        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, clickedView);
                        try {
                            String title = PrefsStore.getString("loadingTitle", "");
                            String activityUrl = PrefsStore.getString("loadingImageActivityUrl", "");
                            List shareList = PrefsStore.deserializeList(PrefsStore.getString("loadingShareData", ""));
                            boolean showShare = PrefsStore.getBoolean("isShowShare", false);
                            // -1 when unset, which sends a tap to the activityUrl branch below.
                            int skipFlag = PrefsStore.getInt("skipFlag", -1);
                            String innerUrl = PrefsStore.getString("innerActivityUrl", "");
                            // The two branches are exclusive on skipFlag: 1 needs
                            // innerActivityUrl, and any other value needs loadingImageActivityUrl.
                            // Example: skipFlag -1 with an activity URL forwards that URL, the
                            // title and the share data. If the needed URL is empty, the tap does
                            // nothing and the pending timers still run.
                            if (skipFlag == 1 && !TextUtils.isEmpty(innerUrl)) {
                                if (SplashActivity.this.handler != null) {
                                    // Clearing the handler first cancels the 3 s jump queued by
                                    // proceed(true), so that jump cannot start another
                                    // MainActivity.
                                    SplashActivity.this.handler.removeCallbacksAndMessages(null);
                                }
                                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                intent.putExtra("skipFlag", skipFlag);
                                intent.putExtra("skipinnerUrl", innerUrl);
                                SplashActivity.this.startActivity(intent);
                                SplashActivity.this.finish();
                            }
                            if (skipFlag != 1 && !TextUtils.isEmpty(activityUrl)) {
                                if (SplashActivity.this.handler != null) {
                                    SplashActivity.this.handler.removeCallbacksAndMessages(null);
                                }
                                Intent intent2 = new Intent(SplashActivity.this, MainActivity.class);
                                intent2.putExtra("forwardurl", activityUrl);
                                intent2.putExtra("title", title);
                                // The cast needs deserializeList to return an ArrayList.
                                intent2.putParcelableArrayListExtra("shareList", (ArrayList) shareList);
                                intent2.putExtra("isShowShare", showShare);
                                SplashActivity.this.startActivity(intent2);
                                SplashActivity.this.finish();
                            }
                        } finally {
                            ClickEventTracker.getInstance().trackClick(joinPoint);
                        }
                    }
                });
                GrayscaleUtils.toGrayscale(SplashActivity.this.bannerView);
                // The next button appears only once the image has loaded.
                SplashActivity.this.nextButton.setVisibility(View.VISIBLE);
                SplashActivity.this.nextButton.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    private static JoinPoint.StaticPart ajc$tjp_0 = null;

                    private static void ajc$preClinit() {
                        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1837, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // the listener's own class, which has no name in source
                        Factory factory = new Factory("SplashActivity.java", new Object() { }.getClass().getEnclosingClass());
                        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixratia.splash.SplashActivity$5$2", "android.view.View", "view", "", "void"), 279);
                    }

                    static {
                        ajc$preClinit();
                    }

                    @Override // android.view.View.OnClickListener
                    public void onClick(View clickedView) {
                        if (PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 1836, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, clickedView);
                        try {
                            if (SplashActivity.this.handler != null) {
                                SplashActivity.this.handler.removeCallbacksAndMessages(null);
                            }
                            // navigated was already set by the proceed(true) that ran when the
                            // image loaded, so it is reset first; without the reset, proceed would
                            // return without navigating.
                            SplashActivity.this.navigated = false;
                            SplashActivity.this.proceed(false);
                        } finally {
                            ClickEventTracker.getInstance().trackClick(joinPoint);
                        }
                    }
                });
                // Starts the 3 s countdown once the image is on screen, unless navigation has
                // already begun.
                SplashActivity.this.proceed(true);
            }

            // Empty: after a failed load, the 4 s fallback opens MainActivity.
            @Override
            public void onLoadingFailed(String imageUri, View view, ImageException exception) {
            }
        });
    }

    /**
     * EventBus calls this on the main thread by its method-name convention. Only events marked
     * installed count, and resultCode serves as the delay in milliseconds before finishing.
     * Example: a resultCode of 0 finishes on the next handler turn.
     */
    public void onEventMainThread(UpgradeEvent upgradeEvent) {
        if (PatchProxy.proxy(new Object[]{upgradeEvent}, this, changeQuickRedirect, false, 1827, new Class[]{UpgradeEvent.class}, Void.TYPE).isSupported || upgradeEvent == null || !upgradeEvent.installed) {
            return;
        }
        this.handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1838, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                SplashActivity.this.finish();
            }
        }, upgradeEvent.resultCode);
    }
}
