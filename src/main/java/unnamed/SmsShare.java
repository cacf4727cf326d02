/*
 * Sends the entity's content to an SMS app and reports channel 32 to ShareCallback, with 1 when
 * the activity starts and 2 when the launch fails. Android KitKat and later get an ACTION_SEND
 * intent aimed at the default SMS package when one is set. Older versions get an ACTION_VIEW
 * intent with the sms_body extra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.text.TextUtils;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.businesscomponent.share.bean.ShareEntity;

/**
 * <p>
 * 短信分享
 */
public class SmsShare extends ShareBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SmsShare(Context context) {
        super(context);
    }

    public void share(ShareEntity entity, ShareCallback callback) {
        if (PatchProxy.proxy(new Object[]{entity, callback}, this, changeQuickRedirect, false, 7767, new Class[]{ShareEntity.class, ShareCallback.class}, void.class).isSupported) {
            return;
        }

        // Empty content stops here with a tip, so the title branch below is never taken and
        // message is always the content.
        if (null == entity || TextUtils.isEmpty(entity.getContent())) {
            SnackBarHelper.showFromResource(context, R.string.share_empty_tip, true);
            return;
        }

        String message;
        if (TextUtils.isEmpty(entity.getContent())) {
            message = entity.getTitle();
        } else {
            message = entity.getContent();
        }

        Intent shareIntent;
        Uri uri = Uri.parse("smsto:");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            shareIntent = new Intent(Intent.ACTION_SEND, uri);
            String smsPackageName = Telephony.Sms.getDefaultSmsPackage(context);
            // With no default SMS app, the intent stays unpinned and any matching app may receive
            // it.
            if (smsPackageName != null) {
                shareIntent.setPackage(smsPackageName);
            }
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        } else {
            shareIntent = new Intent(Intent.ACTION_VIEW, uri);
            shareIntent.setType("vnd.android-dir/mms-sms");
            shareIntent.putExtra("sms_body", message);
        }

        // Pre-fills the recipient only when a phone address is given; both intent forms carry the
        // same address extra.
        if (!TextUtils.isEmpty(entity.getPhoneAddress())) {
            shareIntent.putExtra("address", entity.getPhoneAddress());
        }

        boolean result = startActivity(context, shareIntent);
        if (result) {
            if (callback != null) {
                callback.report(32, 1);
            }
        } else {
            if (callback != null) {
                callback.report(32, 2);
            }
        }
    }
}
