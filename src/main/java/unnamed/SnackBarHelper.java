/*
 * Static entry points that turn a string resource or plain text into a toast built by
 * SnackBarDispatcher. A null context or empty text shows nothing.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;

public class SnackBarHelper {

    /**
     * A failed resource lookup is swallowed and treated like empty text, so a bad id shows
     * nothing. Only the first needIcon value is read, and a missing value means no icon.
     */
    public static void showFromResource(Context context, @StringRes int messageId, boolean isLong, boolean... needIcon) {
        if (context == null) {
            return;
        }
        String message = null;
        try {
            message = context.getString(messageId);
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (needIcon.length > 0) {
            showText(context, message, isLong, needIcon[0]);
        } else {
            showText(context, message, isLong, false);
        }
    }

    public static void showText(Context context, String message, boolean isLong, boolean... needIcon) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ToastBuilder snackbar = SnackBarDispatcher.create(context, message);
        if (!isLong) {
            // Short messages pass 1 to setDuration; long ones keep the dispatcher's LENGTH_SHORT
            // setting.
            snackbar.setDuration(1);
        }
        if (needIcon.length > 0) {
            snackbar.setIconVisible(needIcon[0]);
        }else {
            snackbar.setIconVisible(false);
        }
        snackbar.show();
    }
}
