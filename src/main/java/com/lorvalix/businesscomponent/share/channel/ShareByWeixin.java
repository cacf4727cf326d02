/*
 * Sends a ShareEntity to WeChat through its open SDK and reports the outcome to a ShareCallback.
 * share stores the entity and callback and calls start. start picks a cover image by channel and
 * gets it as a Bitmap from an http loader, a content Uri or nothing. It then either builds a web
 * page, text or mini-program message through sendMessage and buildMessage, or, when directSend is
 * true, sends the image itself through shareBitmap. WeChat's result arrives later as a broadcast;
 * WeixinShareReceiver reads it and reports 1 for success or 2 for failure on the stored listener
 * and channel, so registerReceiver has to run before the result comes back.
 */
package com.lorvalix.businesscomponent.share.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorvalix.businesscomponent.share.bean.ShareEntity;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.sdk.exception.ImageException;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import unnamed.ShareBase;
import unnamed.ShareCallback;
import unnamed.ShareConfig;
import unnamed.SimpleImageLoadingListener;
import unnamed.SnackBarHelper;

/**
 * 微信分享
 */
public class ShareByWeixin extends ShareBase {

    /**
     * Patch hook read by every PatchProxy.proxy call in this class; when the proxy reports
     * isSupported, the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private IWXAPI wxApi;
    private ShareEntity shareEntity;
    /**
     * Chooses both the image source and the WeChat scene. The message path reads 1, 2 and 64, and
     * 64 also selects the mini-program image and message; shareBitmap reads 2048 and 4096.
     */
    private int channel;
    private boolean directSend = false;// 为 true 时以图片形式分享，否则分享网页/文本/小程序消息

    /**
     * Shared by start, shareBitmap and the receiver, so a broadcast is reported to whichever
     * callback was stored last.
     */
    private ShareCallback listener;
    private WeixinShareReceiver shareReceiver;

    public ShareByWeixin(Context context, int channel) {
        super(context);
        // The field now holds the application context; registerReceiver, loadBitmap and the
        // resource lookups below all use it.
        this.context = context.getApplicationContext();
        this.channel = channel;
        // Created once per instance with the app id from ShareConfig, and used for both the
        // install checks and sendReq.
        wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), ShareConfig.getWxAppId(this.context));
    }

    public ShareByWeixin(Context context, int channel, boolean directSend) {
        this(context, channel);
        this.directSend = directSend;
    }

    public void registerReceiver() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7787, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Each call creates a new receiver and overwrites this field, and unregisterReceiver
        // removes only the one held last.
        shareReceiver = new WeixinShareReceiver();
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this action reach onReceive; the result itself travels in the
        // weixin_result extra.
        filter.addAction("com.ixratia.ucar.pilot.share.action.WEIXIN_CALLBACK");
        context.registerReceiver(shareReceiver, filter);
    }

    public void unregisterReceiver() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7788, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Does nothing when registerReceiver was never called, since shareReceiver is then null.
        if (context != null && shareReceiver != null) {
            context.unregisterReceiver(shareReceiver);
        }
    }

    public void share(ShareEntity shareEntity, ShareCallback listener) {
        if (PatchProxy.proxy(new Object[]{shareEntity, listener}, this, changeQuickRedirect, false, 7789, new Class[]{ShareEntity.class, ShareCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The entity and listener are stored before the null check, so a null entity still
        // replaces the listener but sends nothing and reports nothing.
        this.shareEntity = shareEntity;
        this.listener = listener;
        if (this.shareEntity == null) {
            return;
        }
        start();
    }

    private void start() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7790, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Without WeChat installed nothing is sent; failure is reported at once and a snackbar is
        // shown.
        if (wxApi.isWXAppInstalled()) {
            // 64：小程序
            String miniprogShareImgUrl = channel == 64 ? shareEntity.getMiniprogShareImgUrl() : shareEntity.getImgUrl();
            // Channel 64 uses the mini-program cover and other channels use imgUrl. An empty value
            // skips loading and passes null on, which sendMessage turns into the default thumbnail
            // but shareBitmap treats as nothing to send.
            if (!TextUtils.isEmpty(miniprogShareImgUrl)) {
                // A value starting with http, which includes https, is fetched asynchronously and
                // the share continues in the listener callbacks. Any other value is treated as a
                // content Uri and decoded synchronously on the calling thread.
                if (miniprogShareImgUrl.startsWith("http")) {
                    Sdk.getLocationService().loadImageAsync(miniprogShareImgUrl, new SimpleImageLoadingListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            if (PatchProxy.proxy(new Object[]{imageUri, view, loadedImage}, this, changeQuickRedirect, false, 7797, new Class[]{String.class, View.class, Bitmap.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (!directSend) {
                                sendMessage(loadedImage);
                            } else {
                                shareBitmap(loadedImage, ShareByWeixin.this.listener);
                            }
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, ImageException failReason) {
                            if (PatchProxy.proxy(new Object[]{imageUri, view, failReason}, this, changeQuickRedirect, false, 7798, new Class[]{String.class, View.class, ImageException.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (!directSend) {
                                // A failed download still sends the message, with the default
                                // thumbnail chosen in buildMessage; in direct mode the null bitmap
                                // ends the share without a report.
                                sendMessage(null);
                            } else {
                                shareBitmap((Bitmap) null, ShareByWeixin.this.listener);
                            }
                        }
                    });
                } else {
                    if (!directSend) {
                        sendMessage(loadBitmap(miniprogShareImgUrl));
                    } else {
                        shareBitmap(loadBitmap(miniprogShareImgUrl), listener);
                    }
                }
            } else {
                if (!directSend) {
                    sendMessage(null);
                } else {
                    shareBitmap((Bitmap) null, listener);
                }
            }
        } else {
            if (listener != null) {
                listener.report(channel, 2);// 2：失败
            }
            SnackBarHelper.showFromResource(context, R.string.share_no_weixin_client, true);
        }
    }

    /**
     * @param imgUrl 图片 Uri
     */
    public Bitmap loadBitmap(String imgUrl) {
        // Opens imgUrl through the ContentResolver and decodes it. On OutOfMemoryError or an I/O
        // failure it falls back to the share_default drawable; a stream that decodes to null is
        // returned as null.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imgUrl}, this, changeQuickRedirect, false, 7791, new Class[]{String.class}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        Uri uri = Uri.parse(imgUrl);
        if (uri != null) {
            // try-with-resources closes the stream whether decoding returns or throws.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.share_default);
    }

    /**
     * @param bitmap 分享图标
     */
    private void sendMessage(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 7792, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = buildMessage(bitmap);
        // buildMessage returns null when there is no entity, or when a mini-program share has no
        // webpageUrl. Then nothing is sent and the listener is never told.
        if (request.message == null) return;
        // 1：会话，64：小程序，2：朋友圈
        if (channel == 1 || channel == 64) {
            // Channels other than 1, 2 and 64 leave scene at its default value.
            request.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (channel == 2) {
            request.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        wxApi.sendReq(request);
    }

    /**
     * Fills title, description, thumbnail and media object. Mini-program shares get thumbData as
     * JPEG bytes from compressThumbnail; other channels get a bitmap whose longer side is scaled
     * to 150 pixels. A null bitmap is replaced by share_default, and if that also decodes to null
     * the message has no thumbnail.
     */
    private WXMediaMessage buildMessage(Bitmap bitmap) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 7793, new Class[]{Bitmap.class}, WXMediaMessage.class);
        if (proxy.isSupported) {
            return (WXMediaMessage) proxy.result;
        }
        if (shareEntity == null) {
            return null;
        }
        WXMediaMessage message = new WXMediaMessage();
        message.title = shareEntity.getTitle();
        message.description = shareEntity.getContent();
        if (bitmap != null) {
            if (channel == 64) {
                message.thumbData = compressThumbnail(bitmap);
            } else {
                message.setThumbImage(scaleThumbnail(bitmap));
            }
        } else {
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_default);
            if (bmp != null) {
                if (channel == 64) {
                    message.thumbData = compressThumbnail(bmp);
                } else {
                    message.setThumbImage(scaleThumbnail(bmp));
                }
            }
        }

        // The thumbnail work above is already done when this check can still return null for a
        // mini-program share with no webpageUrl.
        if (channel == 64) {
            if (TextUtils.isEmpty(shareEntity.getWebpageUrl())) {
                return null;
            }
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = shareEntity.getWebpageUrl();
            miniProgramObj.withShareTicket = shareEntity.getWithShareTicket();
            miniProgramObj.userName = shareEntity.getUserName();
            miniProgramObj.path = shareEntity.getPath();
            miniProgramObj.miniprogramType = shareEntity.getMiniprogramType();
            message.mediaObject = miniProgramObj;
        } else {
            // Without a url the share becomes a plain text message carrying the content; with one
            // it becomes a web page link.
            if (TextUtils.isEmpty(shareEntity.getUrl())) {
                WXTextObject obj = new WXTextObject(shareEntity.getContent());
                message.mediaObject = obj;
            } else {
                WXWebpageObject webpageObj = new WXWebpageObject(shareEntity.getUrl());
                message.mediaObject = webpageObj;
            }
        }

        return message;
    }

    /**
     * 微信小程序分享压缩缩略图
     */
    private byte[] compressThumbnail(Bitmap bitmap) {
        // Encodes as JPEG at quality 90, then lowers quality while the output exceeds 128 KB
        // (131072 bytes): by 10 down to 10, then by 1. Trace: 90, 80 … 20, 10, 9 … 1. At 1 the
        // decrement gives 0, the loop breaks, and the last output is returned even if it is still
        // over the limit. Any exception returns null, leaving thumbData null.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 7794, new Class[]{Bitmap.class}, byte[].class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        int quality = 90;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
            while (output.toByteArray().length > 128 * 1024) {  //循环判断如果压缩后图片是否大于 128k,大于继续压缩
                if (quality > 10) {
                    quality -= 10;
                    output.reset(); //重置
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
                    continue;
                } else if (--quality > 0) {
                    output.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
                    continue;
                }
                break;
            }
            return output.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                // The catch keeps a failed close from throwing out of finally and hiding the
                // return value.
                output.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Scales by the smaller of 150/width and 150/height, so the longer side becomes 150 and the
     * aspect ratio holds. For 600x300 the ratios are 0.25 and 0.5, giving 150x75. Smaller images
     * are enlarged: 50x100 becomes 75x150.
     */
    public Bitmap scaleThumbnail(Bitmap bitmap) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 7795, new Class[]{Bitmap.class}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        Float standard = (float) 150;
        float originW = bitmap.getWidth();
        float originH = bitmap.getHeight();
        Float ratio1 = standard.floatValue() / originW;
        Float ratio2 = standard.floatValue() / originH;
        float Ratio = (ratio1 < ratio2) ? ratio1 : ratio2;
        int newW = (int) (originW * Ratio);
        int newH = (int) (originH * Ratio);
        // false skips bilinear filtering when resizing.
        bitmap = Bitmap.createScaledBitmap(bitmap, newW, newH, false);
        return bitmap;
    }

    /**
     * Replaces the stored listener. start() passes the listener given to share(), so later
     * broadcast results still reach it.
     */
    public void shareBitmap(Bitmap bitmap, ShareCallback callback) {
        // Shares the full bitmap as a WeChat image message with a smaller JPEG thumbnail. The
        // callback is stored before the null check, so a null bitmap returns silently while the
        // new callback stays in place for later broadcasts.
        if (PatchProxy.proxy(new Object[]{bitmap, callback}, this, changeQuickRedirect, false, 7796, new Class[]{Bitmap.class, ShareCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        this.listener = callback;
        if (bitmap == null) {
            return;
        }
        if (wxApi.isWXAppInstalled()) {
            if (wxApi.isWXAppInstalled()) {
                WXMediaMessage msg = new WXMediaMessage();
                WXImageObject obj = new WXImageObject(bitmap);
                msg.mediaObject = obj;
                // Halves both sides until the area is at most 62500 pixels (250 x 250). For
                // 1000x800 (800000): 500x400 is 200000, then 250x200 is 50000, which stops.
                // Integer division can shift the aspect ratio slightly for odd sizes.
                int wx = bitmap.getWidth();
                int wy = bitmap.getHeight();
                while (wx * wy > 250 * 250) {
                    wx = wx / 2;
                    wy = wy / 2;
                }
                // true asks for filtered scaling. The image object keeps the full bitmap; only the
                // thumbnail uses this smaller copy.
                bitmap = Bitmap.createScaledBitmap(bitmap, wx, wy, true);
                try {
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
                    msg.thumbData = output.toByteArray();
                    // If compression fails, thumbData stays unset and the request is still sent.
                    output.close();
                } catch (Exception e) {
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());// 唯一标识
                req.message = msg;
                // This path uses its own channel codes: 2048 for a chat and 4096 for the timeline;
                // other values keep the default scene.
                if (2048 == channel) {
                    req.scene = SendMessageToWX.Req.WXSceneSession;  //会话
                } else if (4096 == channel) {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;  //朋友圈
                }
                wxApi.sendReq(req);
            }
        } else {
            if (callback != null) {
                callback.report(channel, 2);// 2：失败
            }
            SnackBarHelper.showFromResource(context, R.string.share_no_weixin_client, true);
        }
    }


    /**
     * Turns WeChat result broadcasts into reports on the enclosing instance's listener and
     * channel; with a private constructor, only the enclosing class can create it.
     */
    public class WeixinShareReceiver extends BroadcastReceiver {

        public static ChangeQuickRedirect changeQuickRedirect;

        private WeixinShareReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without the weixin_result extra are ignored. Only ERR_OK counts as
            // success; any other code, including the ERR_USER_CANCEL default used when the value
            // is not an int, reports 2.
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 7799, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            if (intent.hasExtra("weixin_result")) {
                final boolean shareSuccess = (intent.getIntExtra("weixin_result", BaseResp.ErrCode.ERR_USER_CANCEL) == BaseResp.ErrCode.ERR_OK);
                if (shareSuccess == true) {
                    if (listener != null) {
                        listener.report(channel, 1);// 1：成功
                    }
                } else {
                    if (listener != null) {
                        listener.report(channel, 2);// 2：失败
                    }
                }
            }
        }

    }

}
