/*
 * Shows a screenshot, given as a URI string in the imagePath extra, and offers actions on it: send
 * it to feedback, open an online service page, share it through two channels, or close. onCreate
 * finds the views, hands each clickable one to a lazily created presenter, then decodes the image
 * into the preview, and onNewIntent reloads it from a new path. The overridden open and dismiss
 * methods implement the view type the presenter is built with. Each of them finishes the activity,
 * except openFeedback when copying the image fails.
 */
package com.lorvalix.utcar.usercenter.screenshotshare.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.businesscomponent.biz.web.IdealChatWebActivity;
import com.lorvalix.businesscomponent.share.bean.ShareEntity;
import com.lorvalix.utcar.usercenter.more.activity.MyUserFeedback;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.CustomerServicePresenter;
import unnamed.IoUtils;
import unnamed.MonitorManager;
import com.ixratia.ucar.pilot.R;
import unnamed.ShareDialogView;
import unnamed.ShareManager;

public class ScreenShotShareActivity extends BaseActivity implements ShareDialogView<CustomerServicePresenter>{
    /**
     * This is passed to every PatchProxy.proxy call below; when the result reports isSupported,
     * the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    private LinearLayout backgroundLayout;
    private ImageView screenShotView;
    private LinearLayout feedbackLayout;
    private LinearLayout onlineServiceLayout;
    private LinearLayout wechatLayout;
    private LinearLayout friendsLayout;
    private TextView cancelView;
    private CustomerServicePresenter presenter;
    /**
     * Holds the URI string from the latest intent, which openFeedback and both share methods read
     * again. onNewIntent overwrites it even when the new extra is empty.
     */
    private String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17717, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_shot_share);
        // onNewIntent logs the same event, so every display of the screen is recorded.
        MonitorManager.getInstance().recordSimpleEvent(this, "XQ_jtcg_show");

        imagePath =getIntent().getStringExtra("imagePath");
        // Views must be found before applySkin hands them to the presenter and before
        // loadScreenShot sets the preview; otherwise null views would be passed on.
        initViews();
        applySkin();

        if (!TextUtils.isEmpty(imagePath)) {
            loadScreenShot(Uri.parse(imagePath));
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 17718, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onNewIntent(intent);
        MonitorManager.getInstance().recordSimpleEvent(this, "XQ_jtcg_show");

        // The views already exist from onCreate, so only the path is replaced and the image
        // reloaded.
        imagePath = intent.getStringExtra("imagePath");
        if (!TextUtils.isEmpty(imagePath)) {
            loadScreenShot(Uri.parse(imagePath));
        }
    }

    private void loadScreenShot(Uri imageUri) {
        if (PatchProxy.proxy(new Object[]{imageUri}, this, changeQuickRedirect, false, 17719, new Class[]{Uri.class}, Void.TYPE).isSupported) {
            return;
        }

        // Declared outside the try so the finally block can close it when opening succeeded but a
        // later step threw.
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            //将获取到的文件储存为Bitmap
            parcelFileDescriptor = getContentResolver().openFileDescriptor(imageUri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            // Decodes the whole image at full size; data that cannot be decoded gives null, which
            // clears the preview.
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            parcelFileDescriptor.close();

            //设置为显示的画面
            screenShotView.setImageBitmap(bitmap);

        } catch (Exception e) {
            // Any exception, such as an unreadable URI, is only printed and the preview is left
            // unchanged.
            e.printStackTrace();
        } finally {
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void obtainTheme() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17720, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Stores both the open and close animation pairs in the base activity's fields, but only
        // the open pair is applied here.
        activityOpenEnterAnimation = R.anim.bottom_in;
        activityOpenExitAnimation = R.anim.top_out;
        activityCloseEnterAnimation = R.anim.top_in;
        activityCloseExitAnimation = R.anim.bottom_out;

        overridePendingTransition(activityOpenEnterAnimation, activityOpenExitAnimation);
    }

    private void applySkin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17721, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Each line calls getPresenter, so the first creates the presenter and the other five
        // reuse it.
        this.getPresenter().attachClickListener(this.backgroundLayout);
        this.getPresenter().attachClickListener(this.feedbackLayout);
        this.getPresenter().attachClickListener(this.onlineServiceLayout);
        this.getPresenter().attachClickListener(this.wechatLayout);
        this.getPresenter().attachClickListener(this.friendsLayout);
        this.getPresenter().attachClickListener(this.cancelView);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17722, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.backgroundLayout = (LinearLayout) this.findViewById(R.id.ll_background);
        this.screenShotView = (ImageView) this.findViewById(R.id.iv_screen_shot);
        this.feedbackLayout = (LinearLayout) this.findViewById(R.id.ll_feedback);
        this.onlineServiceLayout = (LinearLayout) this.findViewById(R.id.ll_online_service);
        this.wechatLayout = (LinearLayout) this.findViewById(R.id.ll_wechat);
        this.friendsLayout = (LinearLayout) this.findViewById(R.id.ll_friends_around);
        this.cancelView = (TextView) this.findViewById(R.id.tv_cancel);
    }

    public CustomerServicePresenter getPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17723, new Class[0], CustomerServicePresenter.class);
        if (result.isSupported) {
            return (CustomerServicePresenter)result.result;
        } else {
            // Created on first use, with this activity passed as both constructor arguments; later
            // calls return the same instance.
            if (this.presenter == null) {
                this.presenter = new CustomerServicePresenter<>(this, this);
            }

            return this.presenter;
        }
    }


    @Override
    public void openFeedback() {
        // 保存图片到私有目录file
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17724, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this, MyUserFeedback.class);
        // The file name is fixed, so each copy overwrites the previous feedback.png in the
        // feedback directory.
        String feedBackLogoPath = context.getExternalFilesDir("feedback").getPath() + File.separator + "feedback.png";
        // 输出流
        FileOutputStream fos = null;
        File file = new File(feedBackLogoPath);
        // 输入流
        InputStream inputStream = null;

        try {
            // The output file is opened before the source, so if opening the source URI fails, the
            // target is already created or truncated and left empty.
            fos = new FileOutputStream(file);
            inputStream = getContentResolver().openInputStream(Uri.parse(imagePath));
            // Copies in 1024-byte chunks, writing only len bytes each time until read returns -1;
            // a 2500-byte image is written as 1024, 1024 and 452 bytes.
            byte[] b = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(b)) != -1) {
                fos.write(b, 0, len);
            }
            // Reached only after the copy finishes, so on any exception the feedback screen is not
            // opened and this activity stays. Feedback receives the copied file's path, not the
            // original URI.
            intent.putExtra("imagePath", feedBackLogoPath);
            intent.putExtra("fromScreenShotShare", true);
            startActivity(intent);
            finish();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whether or not the copy succeeded, and either may still be
            // null if its open step failed.
            IoUtils.closeQuietly(fos);
            IoUtils.closeQuietly(inputStream);
        }

    }

    @Override
    public void openUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 17725, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this, IdealChatWebActivity.class);
        // The web screen gets the URL, the fromScreenShotShare flag and a title from string
        // resources, and then this screen closes.
        intent.putExtra("forwardurl", url);
        intent.putExtra("fromScreenShotShare", true);
        intent.putExtra("title", this.getString(R.string.myuser_online_servic_center));
        startActivity(intent);
        finish();
    }

    @Override
    public void openWechat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17726, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ShareEntity shareEntity = new ShareEntity();
        // Only the image URL is set on the share entity, and it is the URI string from the intent
        // as received.
        shareEntity.setImgUrl(imagePath);
        ShareManager.getInstance().shareToChannel2048(this, shareEntity);
        finish();
    }

    @Override
    public void openFriendsCircle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17727, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setImgUrl(imagePath);
        // Same as openWechat, but it calls the other share channel method.
        ShareManager.getInstance().shareToChannel4096(this, shareEntity);
        finish();
    }

    @Override
    public void dismissDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17728, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Simply finishes the activity, with no result set.
        finish();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17729, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Back is routed through dismissDialog, so both close the screen the same way.
        dismissDialog();
    }
}
