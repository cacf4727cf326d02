/*
 * Shows the chat web page, optionally in a screenshot-share mode chosen by an intent extra, and
 * lets a long press on an image save that image to the device's image collection. The flag read in
 * onCreate switches the enter and close animations and the back icon. A long press on an image
 * opens a bottom dialog whose save item loads the image by its URL. The loaded bitmap is then
 * written as a PNG through the MediaStore, with a snackbar reporting the result.
 */
package com.lorvalix.businesscomponent.biz.web;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.FileOutputStream;

import unnamed.BitmapRequest;
import unnamed.ImageLoadListener;
import unnamed.ObjectUtils;
import com.ixratia.ucar.pilot.R;
import unnamed.SnackBarHelper;

/**
 * <p>
 * 理想聊天界面
 */
public class IdealChatWebActivity extends CommonWebActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * True when the launching intent asked for screenshot-share mode; it decides the animations
     * and the back icon.
     */
    private boolean mFromScreenShot = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6345, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        // Read before super.onCreate so the overridden hooks below already see the flag if the
        // base class calls them during creation.
        mFromScreenShot = getIntent().getBooleanExtra("fromScreenShotShare", false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void obtainTheme() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6346, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        if (!mFromScreenShot) {
            super.obtainTheme();
        } else {
            // Screenshot mode replaces the base theme setup: these enter animations apply now, and
            // the inherited close-animation fields are set to the matching pair.
            overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
            activityCloseEnterAnimation = R.anim.top_in;
            activityCloseExitAnimation = R.anim.bottom_out;
        }
    }

    @Override
    public void initTitleBar() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6347, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        super.initTitleBar();

        if (mFromScreenShot) {
            // In screenshot mode the back button shows a close icon instead.
            backButton.setImageResource(R.drawable.yellow_close);
        }

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLongClick(View view) {

                PatchProxyResult onLongClickParams = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6351, new Class[]{View.class}, Boolean.TYPE);
                if (onLongClickParams.isSupported) {
                    return (Boolean) onLongClickParams.result;
                }

                // The hit test describes what lies under the press; for both image types, getExtra
                // is taken as the image address.
                WebView.HitTestResult result = webView.getHitTestResult();
                // 如果是图片类型或者是带有图片链接的类型
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // 获取图片的路径
                    String picUrl = result.getExtra();
                    // 弹出保存图片的对话框
                    showSaveImageDialog(picUrl);
                }
                // Returning false leaves the long press unconsumed, even after the dialog has been
                // shown.
                return false;
            }
        });
    }

    /**
     * 显示保存图片对话框
     */
    private void showSaveImageDialog(final String picUrl) {

        if (PatchProxy.proxy(new Object[]{picUrl}, this, changeQuickRedirect, false, 6348, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // The dialog offers a single save item; choosing it starts loading the image at picUrl.
        BottomDialog bottomDialog = new BottomDialog.Builder().addItem(new CustomFunctionItemBean(getString(R.string.action_save), new CustomFunctionItemBean.ItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            //item的自定义点击事件
            @Override
            public void itemListener() {

                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6352, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }

                // Errors raised while starting the load are logged and reported as a failed save.
                try {
                    loadAndSaveImage(picUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                    SnackBarHelper.showText(IdealChatWebActivity.this, getString(R.string.action_save_failed), true);
                }
            }
        })).build();

        bottomDialog.show(getSupportFragmentManager(), "BottomDialog");
    }

    /**
     * save image to local
     */
    private void saveBitmap(Bitmap bmp) {
        if (PatchProxy.proxy(new Object[]{bmp}, this, changeQuickRedirect, false, 6349, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }

        FileOutputStream outputStream = null;
        ParcelFileDescriptor pfd = null;
        Uri item = null;
        ContentValues contentValues = new ContentValues();
        // Each saved file is named by the current time in milliseconds plus .png.
        contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, System.currentTimeMillis() + ".png");
        contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
        ContentResolver resolver = context.getContentResolver();
        try {
            // insert creates the media entry and returns its Uri; a null result skips all writing
            // and shows no message.
            item = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (item != null) {
                pfd = resolver.openFileDescriptor(item, "w");
                // The stream wraps the descriptor opened for writing; both are closed in the
                // finally block.
                outputStream = new FileOutputStream(pfd.getFileDescriptor());
                // The snackbar text depends on the compress result; an exception removes the
                // entry and shows the failure message.
                if (bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                    SnackBarHelper.showText(this, getResources().getString(R.string.action_save_success), true);
                } else {
                    SnackBarHelper.showText(this, getResources().getString(R.string.action_save_failed), true);
                }
                outputStream.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (item != null) {
                // The partly written entry is removed so a failed save leaves no empty image
                // behind.
                resolver.delete(item, null, null);
            }
            SnackBarHelper.showText(this, getResources().getString(R.string.action_save_failed), true);
        } finally {
            // Closed whether or not the write succeeded; either one may still be null if an
            // earlier step threw.
            ObjectUtils.closeQuietly(outputStream);
            ObjectUtils.closeQuietly(pfd);
        }
    }

    /**
     * load bitmap by url
     */
    private void loadAndSaveImage(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 6350, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only onBitmapLoaded acts here: the start and failure callbacks are empty, so saveBitmap
        // runs only once a bitmap has actually been delivered.
        BitmapRequest.fromUri(Uri.parse(url)).load(this, new ImageLoadListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadFailed() {
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap) {

                if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 6353, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }

                saveBitmap(bitmap);
            }
        });
    }
}
