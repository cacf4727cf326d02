/*
 * Runs one share for one channel and reports the outcome through finishWithResult. onCreate reads
 * the ShareEntity extra, creates a Tencent instance and, on a fresh start, builds the helper for
 * the inherited channel id: WeiboShare for 4, QqShare for 8, QzoneShare for 16, ShareByWeixin for
 * 1, 2, 64, 2048 and 4096, SystemShare for 1024 and SmsShare for 32. Outcomes arrive through
 * onActivityResult, onNewIntent, the Weibo callbacks, onShareResponse and tencentListener, all
 * ending in report or finishWithResult. onResume closes the activity on every resume after the
 * first, and onDestroy unregisters the WeChat receiver.
 */
package com.lorvalix.businesscomponent.share;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Window;

import com.sina.weibo.sdk.exception.WeiboException;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.lorvalix.businesscomponent.share.bean.ShareEntity;
import com.lorvalix.businesscomponent.share.channel.ShareByWeixin;

import unnamed.QqShare;
import unnamed.QzoneShare;
import unnamed.R2;
import unnamed.ShareCallback;
import unnamed.ShareConfig;
import unnamed.ShareResponse;
import unnamed.ShareResponseHandler;
import unnamed.SmsShare;
import unnamed.SnackBarHelper;
import unnamed.SystemShare;
import unnamed.WeiboListener;
import unnamed.WeiboShare;

/**
 * 分享处理类
 */

public class ShareHandlerActivity extends ShareBaseActivity implements ShareResponseHandler.ResponseCallback, WeiboListener, ShareCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected ShareEntity shareEntity;
    /**
     * True until the first onResume, which separates the launch-time resume from a return to this
     * activity.
     */
    protected boolean isInit = true;
    /**
     * onResume calls finish when this is false; it starts true and the first onResume sets it
     * false, so every later resume finishes the activity.
     */
    protected boolean shouldFinishOnResume = true;
    protected WeiboShare sinaShare;
    protected ShareByWeixin weixinShare;
    protected SystemShare moreShare;
    /**
     * Holds the SmsShare created for channel 32.
     */
    protected SmsShare weiboShare;
    protected QqShare qqShare;
    protected QzoneShare qzoneShare;
    protected Tencent tencent;
    /**
     * Set when a Weibo share starts; while isAuthorized stays false it makes a later resume report
     * status 4.
     */
    protected boolean isWeiboPending;
    /**
     * Set by onAuthorized before the Weibo share is repeated.
     */
    protected boolean isAuthorized;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7746, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Parcelable data = getIntent().getParcelableExtra("extra_share_data");
        // A missing extra or a Parcelable of another type closes the activity without calling
        // finishWithResult.
        if (data == null || !(data instanceof ShareEntity)) {
            finish();
            return;
        }
        shareEntity = (ShareEntity) data;
        // Created before the switch because QqShare and QzoneShare receive it, and
        // onActivityResult hands QQ results to the Tencent SDK.
        tencent = Tencent.createInstance(ShareConfig.getAppId(getApplicationContext()), getApplicationContext());
        // Shares start only on a fresh launch, so a recreated instance does not post the share
        // again.
        if (savedInstanceState == null) {
            if (weixinShare != null) {
                weixinShare.unregisterReceiver();
                weixinShare = null;
            }
            // Example: channel 16 builds a QzoneShare wired to tencent and tencentListener;
            // channel 8192 matches no case and finishes at once with status 4.
            switch (channel) {
                case 4:
                    isWeiboPending = true;
                    sinaShare = new WeiboShare(this, this);
                    sinaShare.share(shareEntity, this);
                    break;
                case 8:
                    qqShare = new QqShare(this);
                    qqShare.setTencent(tencent);
                    qqShare.setListener(tencentListener);
                    qqShare.share(shareEntity, this);
                    break;
                case 16:
                    qzoneShare = new QzoneShare(this);
                    qzoneShare.setTencent(tencent);
                    qzoneShare.setListener(tencentListener);
                    qzoneShare.share(shareEntity, this);
                    break;
                case 1:
                case 2:
                case 64:
                    // The receiver registered here before sharing stays registered until onDestroy
                    // unregisters it.
                    weixinShare = new ShareByWeixin(this, channel);
                    weixinShare.registerReceiver();
                    weixinShare.share(shareEntity, this);
                    break;
                case 1024:
                    moreShare = new SystemShare(this);
                    moreShare.share(shareEntity, this);
                    break;
                case 32:
                    weiboShare = new SmsShare(this);
                    weiboShare.share(shareEntity, this);
                    break;
                case 2048:
                    // Channels 2048 and 4096 use the three-argument constructor with true; the
                    // other WeChat ids use the two-argument form.
                    weixinShare = new ShareByWeixin(this, 2048, true);
                    weixinShare.registerReceiver();
                    weixinShare.share(shareEntity, this);
                    break;
                case 4096:
                    weixinShare = new ShareByWeixin(this, 4096, true);
                    weixinShare.registerReceiver();
                    weixinShare.share(shareEntity, this);
                    break;
                default:
                    finishWithResult(channel, 4);
                    break;
            }
        } else {
            if (sinaShare != null) {
                sinaShare.handleIntent(getIntent(), this);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 7747, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7748, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7749, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Example: channel 4 launches and the first resume clears isInit; if the user comes back
        // before onAuthorized runs, the next resume reports status 4.
        if (isInit == false && isAuthorized == false && isWeiboPending) {
            finishWithResult(channel, 4);
        } else {
            isInit = false;
        }
        if (!shouldFinishOnResume) {
            finish();
        }
        shouldFinishOnResume = false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 7750, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        if (sinaShare != null) {
            sinaShare.handleIntent(intent, this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 7751, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // A Weibo helper takes the result first; otherwise a QQ or Qzone share gets it through
        // Tencent.onActivityResultData with tencentListener. Results for other channels are not
        // forwarded.
        if (sinaShare != null) {
            sinaShare.onActivityResult(requestCode, resultCode, data);
            shouldFinishOnResume = false;
        } else if (qqShare != null || qzoneShare != null) {
            com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, tencentListener);
        }
    }

    @Override
    public void report(int channel, int status) {
        if (PatchProxy.proxy(new Object[]{channel, status}, this, changeQuickRedirect, false, 7752, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        finishWithResult(channel, status);
    }

    /**
     * 微博分享响应
     */
    @Override
    public void onShareResponse(ShareResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 7753, new Class[]{ShareResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // errCode 0, 1 and 2 report statuses 1, 3 and 2 for channel 4, each with its success,
        // cancel or failure tip; any other code, or a null response, reports nothing.
        if (response != null) {
            switch (response.errCode) {
                case 0:
                    report(4, 1);
                    SnackBarHelper.showFromResource(this, R2.String.share_success, true);
                    break;
                case 1:
                    report(4, 3);
                    SnackBarHelper.showFromResource(this, R2.String.share_cancel, true);
                    break;
                case 2:
                    report(4, 2);
                    SnackBarHelper.showText(this, getString(R2.String.share_failed) + "。Error Message: " + response.errorMessage, false);
                    break;
            }
        }
    }

    /**
     * 微博授权成功回调
     *
     * @param values 微博Authorize获取的信息
     */
    @Override
    public void onAuthorized(Bundle values) {
        if (PatchProxy.proxy(new Object[]{values}, this, changeQuickRedirect, false, 7754, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Setting the flag first keeps onResume from reporting status 4; a fresh WeiboShare then
        // repeats the share.
        isAuthorized = true;
        sinaShare = new WeiboShare(this, this);
        sinaShare.share(shareEntity, this);
    }

    /**
     * 微博授权失败回调
     *
     * @param e 微博异常
     */
    @Override
    public void onAuthFailed(WeiboException e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 7755, new Class[]{WeiboException.class}, Void.TYPE).isSupported) {
            return;
        }
        // Authorization failure reports status 21 and onCancel below reports 22, both under the
        // inherited channel.
        finishWithResult(channel, 21);
    }

    @Override
    public void onCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7756, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        finishWithResult(channel, 22);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7757, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Releases the receiver onCreate registered for WeChat channels; the other helpers are
        // only dropped.
        if (weixinShare != null) {
            weixinShare.unregisterReceiver();
        }
        if (sinaShare != null) {
            sinaShare = null;
        }
        if (qqShare != null) {
            qqShare = null;
        }
        if (qzoneShare != null) {
            qzoneShare = null;
        }
        if (weiboShare != null) {
            weiboShare = null;
        }
        if (moreShare != null) {
            moreShare = null;
        }
    }

    /**
     * 腾讯分享回调
     */
    IUiListener tencentListener = new IUiListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Instance field set at construction, so it exists before onCreate passes it to QqShare
        // and QzoneShare; every outcome is reported under channel 8 with statuses 1, 2 and 3, as
        // onShareResponse uses them.
        @Override
        public void onComplete(Object response) {
            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 7758, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            report(8, 1);
        }

        @Override
        public void onError(UiError uiError) {
            if (PatchProxy.proxy(new Object[]{uiError}, this, changeQuickRedirect, false, 7759, new Class[]{UiError.class}, Void.TYPE).isSupported) {
                return;
            }
            report(8, 2);
            // The SDK's message is shown only when an error object is supplied; the failure is
            // reported either way.
            if (uiError != null) {
                SnackBarHelper.showText(ShareHandlerActivity.this, uiError.errorMessage, true);
            }
        }

        @Override
        public void onCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7760, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            report(8, 3);
        }
    };
}
