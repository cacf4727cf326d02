/*
 * Shows messages to the user in two ways: a dialog that cannot be cancelled, whose only button
 * finishes the given Activity, and short toasts placed at the top of the screen. Toasts are posted
 * to the main thread and share one static Toast reference. A new toast therefore cancels the
 * previous one first, and cancelToast can dismiss whichever toast is showing.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class ToastUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the most recent toast. It is set and cleared by showToast's posted runnable and by
     * cancelToast.
     */
    private static Toast toast;

    public static void showExitDialog(final Activity activity, String msg) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, msg}, null, changeQuickRedirect, true, 8190, new Class[]{Activity.class, String.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        } else {
            // With setCancelable(false), the back key and outside taps do not dismiss the dialog,
            // so the button, which finishes the activity, is the only way out. Building and
            // showing the dialog needs a thread with a Looper, normally the UI thread.
            new AlertDialog.Builder(activity).setTitle(msg).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 8193, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    if (proxy.isSupported) {
                        return;
                    } else {
                        activity.finish();
                    }

                }
            }).setCancelable(false).create().show();
        }

    }

    public static void showToast(final Context context, final String msg) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, msg}, null, changeQuickRedirect, true, 8191, new Class[]{Context.class, String.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        } else {
            // Posting to the main looper lets any thread ask for a toast. The toast appears after
            // the main thread finishes its current work.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8194, new Class[0], Void.TYPE);
                    if (proxy.isSupported) {
                        return;
                    } else {
                        // A null context is caught only inside the runnable, so showToast returns
                        // normally and nothing is shown.
                        if (context != null) {
                            // Cancelling first keeps toasts from queueing. Rapid calls replace the
                            // visible message instead of showing each one in turn.
                            cancelToast();
                            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                            // Centered horizontally and anchored to the top edge, 30 pixels down.
                            toast.setGravity(Gravity.TOP, 0, 30);
                            toast.show();
                        }

                    }
                }
            });
        }

    }

    /**
     * Does nothing when no toast is held. Clearing the field lets the next showToast start fresh.
     * Unlike showToast, this runs on the caller's thread.
     */
    public static void cancelToast() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8192, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        } else {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }

        }
    }
}
