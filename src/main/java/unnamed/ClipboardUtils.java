package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

/**
 * Clipboard text helpers that choose the framework API by SDK level.
 */
public class ClipboardUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Get a CharSequence representing the contents of the clipboard or null if
     * there is nothing on the clipboard.
     */
    @SuppressLint("NewApi")
    public static CharSequence getClipboardText(Context context) {
        // Only the first item is read. Returns null when the clipboard is empty or that item is
        // null. getText is null for items that hold no text.
        final PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4651, new Class[]{Context.class}, CharSequence.class);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        if (supportsNewClipboardApi()) {
            ClipboardManager clipboard = (android.content.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);

            ClipData primaryClip = null;

            if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClip() != null) {
                primaryClip = clipboard.getPrimaryClip();
            }
            if (primaryClip != null && primaryClip.getItemCount() > 0) {
                ClipData.Item itemAt = primaryClip.getItemAt(0);
                if (itemAt != null) {
                    return itemAt.getText();
                }
            }
        } else {
            // Gets a handle to the clipboard service.
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            return clipboard.getText();
        }
        return null;
    }

    /**
     * Copies a string to the clipboard
     */
    @SuppressLint("NewApi")
    public static void setClipboardText(final Context context, String text) {
        if (PatchProxy.proxy(new Object[]{context, text}, null, changeQuickRedirect, true, 4652, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 如果是新API
        if (supportsNewClipboardApi()) {
            ClipboardManager clipboard = (android.content.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);

            // "ucarClipData" is the clip's label, not its content.
            android.content.ClipData mClipData = android.content.ClipData
                    .newPlainText("ucarClipData", text);
            // Set it as primary clip data to copy text to the clipboard.
            clipboard.setPrimaryClip(mClipData);
        } else {
            // Gets a handle to the clipboard service.
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        }
    }

    /**
     * Returns true if the new Android clipboard API is supported.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static boolean supportsNewClipboardApi() {
        // HONEYCOMB is API 11. Older devices use the android.text.ClipboardManager branch.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
