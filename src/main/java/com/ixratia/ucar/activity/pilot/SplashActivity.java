/*
 * Splash screen that decides where the app goes next. onCreate binds the banner and skip views and
 * posts a StartupTask to the handler. loadBanner looks for an already cached banner bitmap,
 * checking memory and then the disk cache, without fetching anything. If it finds one and no guide
 * is needed, it schedules DelayedShowBannerTask after 2 seconds; otherwise it calls
 * navigate(true). navigate opens the guide or the main map screen, either at once or after 3
 * seconds. The navigating flag makes only the first navigate call count until clearNavigating
 * resets it. The static accessors let helper task classes reach the private members.
 */
package com.ixratia.ucar.activity.pilot;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import unnamed.DelayedOpenGuideTask;
import unnamed.DelayedOpenMainTask;
import unnamed.DelayedShowBannerTask;
import unnamed.ImageAware;
import unnamed.ImageFileStore;
import unnamed.ImageScheme;
import unnamed.ImageSize;
import unnamed.ImageSizeCalculator;
import unnamed.ImageViewAware;
import unnamed.ImageViewUtils;
import unnamed.ImageLoader;
import unnamed.LoadRequest;
import unnamed.MemoryCacheKeyGenerator;
import unnamed.AppConfig2;
import unnamed.DisplayOptions;
import unnamed.StartupTask;

public class SplashActivity extends BaseActivity {
    /**
     * 应用启动的闪屏
     */
    private ImageView bannerView;
    private TextView nextView;
    /**
     * Set by the first navigate call so that later triggers do not open a second activity.
     */
    private boolean navigating = false;

    public static void launchMain(SplashActivity activity) {
        activity.startMainActivity();
    }

    public static void launchNavigation(SplashActivity activity, boolean delay) {
        activity.navigate(delay);
    }

    public static void launchGuide(SplashActivity activity) {
        activity.startGuideActivity();
    }

    public static ImageView getBannerView(SplashActivity activity) {
        return activity.bannerView;
    }

    public static TextView getNextView(SplashActivity activity) {
        return activity.nextView;
    }

    /**
     * Resets the guard so navigate can run again. It always returns false.
     */
    public static boolean clearNavigating(SplashActivity activity) {
        activity.navigating = false;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Measures how long onCreate takes; the elapsed milliseconds are logged at the end.
        long startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        // Replaces the inherited context with the base context, which the Intents in
        // startMainActivity and startGuideActivity then use.
        context = this.getBaseContext();
        setContentView(R.layout.activity_slpash_layout);
        bannerView = (ImageView) findViewById(R.id.banner);
        nextView = (TextView) findViewById(R.id.next);
        // Posting the task makes it run after onCreate returns, once the views are bound.
        handler.post(new StartupTask(this));
        long initTime = System.currentTimeMillis() - startTime;
        Logger.getLogger("SplashActivity").log(Level.INFO, "===initTime===" + initTime);

    }

    @Override
    protected void checkNetworkAndShowError() {
        // 闪屏页不做网络检查
    }

    private void navigate(boolean delay) {
        // For example, if a delayed task and a skip tap both call navigate, only the first one
        // schedules or starts a screen.
        if (!this.navigating) {
            this.navigating = true;
            // The guide takes priority over the main screen whenever AppConfig2 reports it is
            // needed.
            if (AppConfig2.getInstance().isNeedGuide()) {
                if (delay) {
                    handler.postDelayed(new DelayedOpenGuideTask(this), 3000);
                } else {
                    startGuideActivity();
                }
            } else if (delay) {
                handler.postDelayed(new DelayedOpenMainTask(this), 3000);
            } else {
                startMainActivity();
            }
        }
    }

    private void startMainActivity() {
        Intent intent = new Intent(context, MainMapActivity.class);
        startActivity(intent);
        // finish removes the splash from the back stack, so Back from the next screen does not
        // return here. The same holds for the guide.
        finish();
    }

    private void startGuideActivity() {
        Intent intent = new Intent(context, GuideActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the user cannot leave the splash with the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Clears the banner image before the base teardown, dropping the view's hold on the banner
        // bitmap.
        ImageViewUtils.setImage(bannerView, null);
        super.onDestroy();
    }

    /**
     * Gets the bitmap only from caches already on the device. Any exception or OutOfMemoryError
     * leaves it null, which falls through to navigate(true).
     */
    public static void loadBanner(SplashActivity activity, String uri) {
        // 3.加载闪屏下的banner内容(防止异常和客户端内存不足)
        Bitmap bitmap = null;
        try {
            ImageLoader imageLoader = ImageLoader.getInstance();
            ImageView bannerView = activity.bannerView;
            ImageFileStore fileStore = ImageFileStore.getInstance();
            DisplayOptions displayOptions = imageLoader.displayOptions;
            Bitmap loadedBitmap = null;
            // With no cache configured, loadedBitmap stays null and the flow goes straight to
            // delayed navigation.
            if (fileStore.cache != null) {
                if (displayOptions == null) {
                    // Falls back to the cache's default display options when the loader has none
                    // of its own.
                    displayOptions = fileStore.cache.defaultOptions;
                }
                if (!TextUtils.isEmpty(uri)) {
                    ImageAware ia = new ImageViewAware(bannerView);
                    ImageSize targetSize = ImageSizeCalculator.calculate(ia, fileStore.cache.getMaxImageSize());
                    // The key combines the URI and the computed target size, so the same URI at
                    // another view size misses the memory cache.
                    String memoryCacheKey = MemoryCacheKeyGenerator.generate(uri, targetSize);
                    loadedBitmap = fileStore.cache.memoryCache.get(memoryCacheKey);
                    // A recycled bitmap cannot be drawn, so it is treated as a memory-cache miss.
                    if (loadedBitmap == null || loadedBitmap.isRecycled()) {
                        File imageFile = fileStore.cache.diskCache.getFile(uri);
                        // Only an existing, non-empty disk-cache file is decoded, through a
                        // file-scheme URI. Otherwise there is no banner.
                        if (imageFile != null && imageFile.exists() && imageFile.length() > 0) {
                            LoadRequest imageLoadingInfo = new LoadRequest(memoryCacheKey,
                                    ImageScheme.ImageType.FILE.wrap(imageFile.getAbsolutePath()), uri, targetSize, ia.getScaleType(),
                                    fileStore.cache.decoder, displayOptions);
                            loadedBitmap = fileStore.cache.loader.load(imageLoadingInfo);
                        } else {
                            loadedBitmap = null;
                        }
                    }
                }
            }
            // Assigned only when nothing above threw, so a failure mid-load leaves bitmap null.
            bitmap = loadedBitmap;
        } catch (IllegalStateException e) {
            // Ignore
        } catch (IOException e) {
            // Ignore
        } catch (OutOfMemoryError e) {
            // Ignore
        } catch (Throwable e) {
            // Ignore
        }

        // 4. 根据banner内容并结合其他的条件跳转
        if (bitmap != null && !AppConfig2.getInstance().isNeedGuide()) {
            // The banner is shown only when a bitmap exists and no guide is pending. Otherwise
            // navigation is scheduled with the 3-second delay.
            activity.handler.postDelayed(new DelayedShowBannerTask(activity, bitmap), 2000);
        } else {
            activity.navigate(true);
        }

    }
}
