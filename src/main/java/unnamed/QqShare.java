/*
 * Shares a ShareEntity to QQ in one of two ways. When the URL or title is missing, it sends the
 * content as plain text through an explicit ACTION_SEND intent to QQ's own text-receiving activity
 * and reports the outcome to ShareCallback. Otherwise it hands a parameter Bundle to the Tencent
 * SDK. The SDK path runs only after setTencent and setListener have both supplied non-null
 * objects, and its outcome arrives through the IUiListener, not ShareCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.lorvalix.businesscomponent.share.bean.ShareEntity;

import java.util.List;

/**
 * <p>
 * QQ分享
 */
public class QqShare extends ShareBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected Tencent qqApi;
    protected IUiListener qqListener;

    public QqShare(Context context) {
        super(context);
    }

    public void share(ShareEntity entity, ShareCallback callback) {
        // When PatchProxy reports the call as supported, the patched behaviour replaces the whole
        // body and nothing below runs.
        if (PatchProxy.proxy(new Object[]{entity, callback}, this, changeQuickRedirect, false, 7765, new Class[]{ShareEntity.class, ShareCallback.class}, void.class).isSupported) {
            return;
        }

        if (null == entity) {
            return;
        }

        // 上下文为空时不处理
        if (null == context) {
            return;
        }

        // 本地没有安装QQ
        if (!DeviceUtils.isPackageInstalled(context, "com.tencent.mobileqq")) {

            // Without QQ nothing is sent and no callback fires, and an Activity context is also
            // closed.
            SnackBarHelper.showFromResource(context, R.string.share_error, true);

            // 关闭当前activity，需要判断一下，否则有可能报错
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }

            return;
        }

        // URL或标题为空时，以纯文本的形式发送到QQ
        if (TextUtils.isEmpty(entity.getUrl()) || TextUtils.isEmpty(entity.getTitle())) {

            // 获取QQ中接收分享文本的activity
            String classString = "";
            // Looks up every activity that accepts plain-text ACTION_SEND and keeps the first one
            // from the QQ package. If none matches, classString stays empty and the launch result
            // below decides which report is sent.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            PackageManager pktManager = context.getPackageManager();
            List<ResolveInfo> resInfo = pktManager.queryIntentActivities(intent, 0);
            for (ResolveInfo ri : resInfo) {
                if (TextUtils.equals("com.tencent.mobileqq", ri.activityInfo.packageName)) {
                    classString = ri.activityInfo.name;
                    break;
                }
            }

            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, entity.getTitle());
            intent.setClassName("com.tencent.mobileqq", classString);
            // NEW_TASK lets the launch work when context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_TEXT, entity.getContent());
            boolean result = startActivity(context, intent);
            if (result) {
                if (callback != null) {
                    // Channel 8; result 1 marks a started activity and 2 a failed launch, as
                    // ShareCallback defines them.
                    callback.report(8, 1);
                }
            } else {
                if (callback != null) {
                    callback.report(8, 2);
                }
            }
        } else {

            // shareToQQ takes an Activity, so other contexts end here without any report.
            if (!(context instanceof Activity)) {
                return;
            }

            // sdk分享
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", entity.getTitle());
            params.putString("summary", entity.getContent());
            params.putString("targetUrl", entity.getUrl());
            params.putString("imageUrl", entity.getImgUrl());
            if (null != qqApi && null != qqListener) {
                qqApi.shareToQQ((Activity) context, params, qqListener);
            }
        }
    }

    public void setTencent(Tencent qqApi) {
        this.qqApi = qqApi;
    }

    public void setListener(IUiListener qqListener) {
        this.qqListener = qqListener;
    }
}
