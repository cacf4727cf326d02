/*
 * Shares a ShareEntity to Qzone, always through the Tencent SDK with the qqApi and qqListener
 * inherited from QqShare, so both setters must have been called first. Unlike QqShare, it has no
 * plain-text fallback. A non-Activity context returns before the QQ install check, so it gets no
 * error message.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.businesscomponent.share.bean.ShareEntity;

import java.util.ArrayList;

/**
 * <p>
 * Qzone分享
 */
public class QzoneShare extends QqShare {
    public static ChangeQuickRedirect changeQuickRedirect;

    public QzoneShare(Context context) {
        super(context);
    }

    @Override
    public void share(ShareEntity entity, ShareCallback callback) {
        if (PatchProxy.proxy(new Object[]{entity, callback}, this, changeQuickRedirect, false, 7766, new Class[]{ShareEntity.class, ShareCallback.class}, void.class).isSupported) {
            return;
        }

        if (null == entity) {
            return;
        }

        // 上下文为空时不处理
        if (null == context) {
            return;
        }

        // Because this check comes before the install test, the instanceof check inside the branch
        // below always passes.
        if (!(context instanceof Activity)) {
            return;
        }

        // 本地没有安装QQ
        if (!DeviceUtils.isPackageInstalled(context, "com.tencent.mobileqq")) {

            SnackBarHelper.showFromResource(context, R.string.share_error, true);

            // 关闭当前activity，需要判断一下，否则有可能报错
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }

            return;
        }

        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", entity.getTitle());
        params.putString("summary", entity.getContent());
        params.putString("targetUrl", entity.getUrl());
        ArrayList<String> imageUrls = new ArrayList<>();
        if (!TextUtils.isEmpty(entity.getImgUrl())) {
            imageUrls.add(entity.getImgUrl());
        }
        // The image goes as a list: one URL when present, otherwise an empty list rather than a
        // missing key.
        params.putStringArrayList("imageUrl", imageUrls);
        if (null != qqApi && null != qqListener) {
            qqApi.shareToQzone((Activity) context, params, qqListener);
        }
    }
}
