/*
 * Hands the entity's text to whatever app the system resolves for a plain-text ACTION_SEND. It
 * reports channel 1024 to ShareCallback, with 1 when the launch starts and 2 when it fails.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.businesscomponent.share.bean.ShareEntity;

/**
 * <p>
 * 系统分享
 */
public class SystemShare extends ShareBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SystemShare(Context context) {
        super(context);
    }

    public void share(ShareEntity entity, ShareCallback callback) {
        if (PatchProxy.proxy(new Object[]{entity, callback}, this, changeQuickRedirect, false, 7768, new Class[]{ShareEntity.class, ShareCallback.class}, void.class).isSupported) {
            return;
        }

        // Empty content stops here, so the title branch below is not reached.
        if (null == entity || TextUtils.isEmpty(entity.getContent())) {
            SnackBarHelper.showFromResource(context, R.string.share_empty_tip, true);
            return;
        }

        String message;
        if (TextUtils.isEmpty(entity.getContent())) {
            message = entity.getTitle() + entity.getUrl();
        } else {
            // Content and URL are joined with no separator: content "Read" and URL "x" give
            // "Readx".
            message = entity.getContent() + entity.getUrl();
        }

        // No chooser is wrapped around the intent, so the system decides which app receives it.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        intent.setType("text/plain");

        boolean result = startActivity(context, intent);
        if (result) {
            if (callback != null) {
                callback.report(1024, 1);
            }
        } else {
            if (callback != null) {
                callback.report(1024, 2);
            }
        }
    }
}
