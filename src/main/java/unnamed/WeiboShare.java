/*
 * Shares a ShareEntity to Weibo as text, with an image when one can be loaded. share caches the
 * entity, then either sends at once when a stored token is still valid or passes a
 * WeiboAuthListener to ssoHandler to start authorization. That listener saves the new token and
 * notifies the constructor's listener but does not send the post itself. Sending goes through
 * shareWithImage, which loads the image and falls back to text on failure, and then sendWeibo,
 * which picks a token and calls weiboApi. The host activity must pass its results to
 * onActivityResult and its incoming intents to handleIntent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixratia.ucar.pilot.R;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.share.bean.ShareEntity;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.sdk.exception.ImageException;

/**
 * <p>
 * 分享到微博
 */
public class WeiboShare extends ShareBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Weibo API的封装
     */
    private WeiboShareApi weiboApi = null;

    /**
     * 微博认证类
     */
    private WeiboAuthInfo authInfo;

    /**
     * 微博的操作回调
     */
    private WeiboListener listener;

    /**
     * SSO 授权认证实例
     */
    private SsoHandler ssoHandler;

    /**
     * 分享时的token
     */
    private String token;

    /**
     * 缓存的分享信息
     */
    private ShareEntity shareEntity;

    /**
     * 构造函数
     *
     * @param listener 授权结果的回调
     */
    public WeiboShare(Context context, WeiboListener listener) {
        super(context);

        this.listener = listener;
        // 初始化weiboApi
        String appId = WeiboConfig.getAppId(context);
        String appSecret = WeiboConfig.getAppSecret(context);
        // The API is bound to the application context, while ssoHandler below needs the Activity
        // itself.
        weiboApi = WeiboApiFactory.createApi(context.getApplicationContext(), appId);
        // init runs once here, before handleIntent or sendWeibo can use the API.
        weiboApi.init();
        // Built from the app id and secret read from WeiboConfig, and used both for SSO and for
        // every sendRequest.
        authInfo = new WeiboAuthInfo(context, appId, appSecret, "");
        // The cast requires an Activity context; any other Context throws ClassCastException when
        // the object is built.
        ssoHandler = new SsoHandler((Activity) context, authInfo);
    }

    /**
     * 收到微博的回调之后掉用
     */
    public void handleIntent(Intent intent, ShareResponseHandler.ResponseCallback callback) {
        if (PatchProxy.proxy(new Object[]{intent, callback}, this, changeQuickRedirect, false, 7769, new Class[]{Intent.class, ShareResponseHandler.ResponseCallback.class}, void.class).isSupported) {
            return;
        }
        if (weiboApi != null) {
            // Incoming intents are handled only by weiboApi; this class keeps no state from them.
            weiboApi.handleIntent(intent, callback);
        }
    }

    /**
     * 将SSO授权的结果交给SSO授权认证实例处理
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, intent}, this, changeQuickRedirect, false, 7770, new Class[]{int.class, int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        // Only this request code is forwarded and results of other requests are ignored here;
        // ssoHandler receives SSO results only through this method.
        if (requestCode == 32973) {
            if (ssoHandler != null) {
                ssoHandler.a(requestCode, resultCode, intent);
            }
        }
    }

    /**
     * <p>
     * 分享
     */
    public void share(ShareEntity entity, ShareCallback callback) {
        if (PatchProxy.proxy(new Object[]{entity, callback}, this, changeQuickRedirect, false, 7771, new Class[]{ShareEntity.class, ShareCallback.class}, void.class).isSupported) {
            return;
        }

        if (null == entity) {
            return;
        }

        // Cached because the post may go out later, after authorization or an image load, and
        // shareWithImage and sendWeibo read the entity from this field.
        this.shareEntity = entity;

        // With a valid stored token the post goes out now. Otherwise only authorization starts,
        // and the cached entity waits for another share call.
        if (isSessionValid()) {
            shareWithImage();
        } else {
            ssoHandler.a(new WeiboAuthListener());
        }
    }

    /**
     * 分享（图文混排）
     */
    private void shareWithImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7772, new Class[0], void.class).isSupported) {
            return;
        }

        // A non-empty image URL takes the image path; if loading fails, the post is still sent as
        // text without the image.
        if (!TextUtils.isEmpty(shareEntity.getImgUrl())) {
            // 图文排列的形式，图片也是从网络取得的，需要异步设置
            Sdk.getLocationService().loadImageAsync(shareEntity.getImgUrl(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (PatchProxy.proxy(new Object[]{imageUri, view, loadedImage}, this, changeQuickRedirect, false, 7779, new Class[]{String.class, View.class, Bitmap.class}, void.class).isSupported) {
                        return;
                    }
                    // 设置分享图片
                    sendWeibo(loadedImage);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, ImageException ex) {
                    if (PatchProxy.proxy(new Object[]{imageUri, view, ex}, this, changeQuickRedirect, false, 7780, new Class[]{String.class, View.class, ImageException.class}, void.class).isSupported) {
                        return;
                    }
                    shareWithoutImage();
                }
            });
        } else {
            // 只有文字的形式
            shareWithoutImage();
        }
    }

    /**
     * 查看token是否过期
     */
    private boolean isSessionValid() {
        // A supported patch supplies the boolean result instead of the stored-token check.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7773, new Class[0], boolean.class);

        if (result.isSupported) {
            return (boolean) result.result;
        }

        boolean isTokenValid = false;
        WeiboSession stored = WeiboTokenStore.readToken(context);
        // All three must hold: a stored session, its own validity check, and an expiry at least 30
        // minutes away.
        if (stored != null && stored.isSessionValid() && !isExpired(stored.getExpiresTime())) {
            isTokenValid = true;
        }
        return isTokenValid;
    }

    public boolean isExpired(long expires_in) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{expires_in}, this, changeQuickRedirect, false, 7774, new Class[]{long.class}, boolean.class);

        if (result.isSupported) {
            return (boolean) result.result;
        }

        // Compares expires_in with the current epoch time in milliseconds and counts a token as
        // expired 30 minutes (1,800,000 ms) early: with expires_in 10,000,000, any time after
        // 8,200,000 returns true.
        return System.currentTimeMillis() > (expires_in - 1000 * 60 * 30);
    }

    /**
     * 分享纯文本
     */
    private void shareWithoutImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7775, new Class[0], void.class).isSupported) {
            return;
        }
        // Text-only posts reuse sendWeibo with a null bitmap, which leaves imageObject unset.
        sendWeibo(null);
    }

    /**
     * 分享到weibo
     */
    private void sendWeibo(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 7776, new Class[]{Bitmap.class}, void.class).isSupported) {
            return;
        }

        WeiboMessage weiboMessage = new WeiboMessage();

        // 内容
        weiboMessage.textObject = buildTextObject(shareEntity);

        // 图像
        if (bitmap != null) {
            weiboMessage.imageObject = buildImageObject(bitmap);
        }

        WeiboRequest request = new WeiboRequest();
        // The current time in milliseconds serves as the transaction id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;

        // Prefers the token from an authorization in this instance, then the stored one; with
        // neither, an empty token is sent.
        String accessToken = "";
        if (!TextUtils.isEmpty(token)) {
            accessToken = token;
        } else {
            WeiboSession session = WeiboTokenStore.readToken(context);
            if (session != null) {
                accessToken = session.getToken();
            }
        }

        // Like the constructor, this cast needs an Activity context.
        weiboApi.sendRequest((Activity) context, request, authInfo, accessToken, new WeiboListener() {
            @Override
            public void onAuthorized(Bundle values) {
                if (PatchProxy.proxy(new Object[]{values}, this, changeQuickRedirect, false, 7782, new Class[]{Bundle.class}, void.class).isSupported) {
                    return;
                }
                // Authorization during sending also saves the returned session through
                // WeiboTokenStore before the success message is shown.
                WeiboSession session = WeiboSession.fromBundle(values);
                WeiboTokenStore.saveToken(context, session);
                SnackBarHelper.showFromResource(context, R.string.share_success, true);
            }

            @Override
            public void onAuthFailed(WeiboException ex) {
                if (PatchProxy.proxy(new Object[]{ex}, this, changeQuickRedirect, false, 7781, new Class[]{WeiboException.class}, void.class).isSupported) {
                    return;
                }
                SnackBarHelper.showFromResource(context, R.string.share_failed, true);
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7783, new Class[0], void.class).isSupported) {
                    return;
                }
                SnackBarHelper.showFromResource(context, R.string.share_cancel, true);
            }
        });
    }

    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    private TextObject buildTextObject(ShareEntity entity) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 7777, new Class[]{ShareEntity.class}, TextObject.class);
        if (result.isSupported) {
            return (TextObject) result.result;
        }

        TextObject textObject = new TextObject();
        if (entity != null) {
            // Appending an empty string means null content becomes the text "null".
            textObject.text = entity.getContent() + "";
        }
        return textObject;
    }

    /**
     * 创建图片消息对象。
     *
     * @return 图片消息对象。
     */
    private ImageObject buildImageObject(Bitmap bitmap) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 7778, new Class[]{Bitmap.class}, ImageObject.class);
        if (result.isSupported) {
            return (ImageObject) result.result;
        }

        ImageObject imageObject = new ImageObject();
        // sendWeibo only passes a non-null bitmap; the share_default drawable is decoded only when
        // null arrives.
        if (bitmap != null) {
            imageObject.o(bitmap);
        } else {
            imageObject.o(BitmapFactory.decodeResource(context.getResources(), R.drawable.share_default));
        }
        return imageObject;
    }

    /// <summary>
    /// 微博登入回调处理
    /// </summary>
    public class WeiboAuthListener implements WeiboListener {

        /**
         * share creates one for each authorization attempt; it reads and writes the outer
         * instance's token, context and listener.
         */
        WeiboAuthListener() {
        }

        @Override
        public void onAuthorized(Bundle values) {
            if (PatchProxy.proxy(new Object[]{values}, this, changeQuickRedirect, false, 7784, new Class[]{Bundle.class}, void.class).isSupported) {
                return;
            }
            // 从 Bundle 中解析 Token
            WeiboSession newToken = WeiboSession.fromBundle(values);
            // A valid session sets token, which sendWeibo prefers over the stored one, saves it,
            // and only then tells the outer listener. It does not send the cached entity.
            if (newToken.isSessionValid()) {
                token = newToken.getToken();
                WeiboTokenStore.saveToken(context, newToken);
                SnackBarHelper.showFromResource(context, R.string.share_weibosdk_auth_success, true);
                if (listener != null) {
                    listener.onAuthorized(values);
                } else {
                    // With no outer listener, success is reported as a cancel, so the canceled
                    // message follows the success message.
                    onCancel();
                }
            } else {
                // An invalid session may still carry a code, which is appended to the failure text
                // before the cancel path runs.
                String code = values.getString("code");
                String message = context.getString(R.string.share_weibosdk_auth_failed);
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                }
                SnackBarHelper.showText(context, message, true);
                onCancel();
            }
        }

        @Override
        public void onCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7785, new Class[0], void.class).isSupported) {
                return;
            }
            // Reached on a real cancel, on an invalid session, and when a valid session has no
            // outer listener.
            SnackBarHelper.showFromResource(context, R.string.share_weibosdk_auth_canceled, true);
            if (listener != null) {
                listener.onCancel();
            }
        }

        @Override
        public void onAuthFailed(WeiboException e) {
            if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 7786, new Class[]{WeiboException.class}, void.class).isSupported) {
                return;
            }
            // The raw exception message is shown, then the outer listener gets the same exception.
            SnackBarHelper.showText(context, "Auth exception : " + e.getMessage(), true);
            if (listener != null) {
                listener.onAuthFailed(e);
            }
        }
    }
}
