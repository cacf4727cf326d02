/*
 * Shows a dialog with a close icon and a settings button, and reports each choice to a
 * DialogActionListener. showDialog builds and shows the dialog, swaps in a custom layout, and
 * wires the two buttons and the back key. Each path calls the listener, if there is one, and then
 * dismisses the dialog stored in myDialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class StartMessageNotifyDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the dialog from the most recent showDialog call, and the handlers dismiss whatever
     * this field holds when they run.
     */
    private AlertDialog myDialog;

    public AlertDialog showDialog(Context context, final DialogActionListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, listener}, this, changeQuickRedirect, false, 17403, new Class[]{Context.class, DialogActionListener.class}, AlertDialog.class);
        if (result.isSupported) {
            return (AlertDialog) result.result;
        }
        this.myDialog = new AlertDialog.Builder(context).create();
        // show() comes before setContentView because AlertDialog installs its own content when
        // first shown, which would replace a layout set earlier. The view lookups below need this
        // layout.
        this.myDialog.show();
        this.myDialog.getWindow().setContentView(R.layout.message_center_launch_message_notify_dialog_layout);
        // The back key may cancel the dialog, but a tap outside it does not.
        this.myDialog.setCancelable(true);
        this.myDialog.setCanceledOnTouchOutside(false);
        this.myDialog.getWindow().findViewById(R.id.close_icon).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17404, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The listener is optional, and it is told before the dialog closes.
                if (listener != null) {
                    listener.onCloseClick();
                }
                StartMessageNotifyDialog.this.myDialog.dismiss();
            }
        });
        this.myDialog.getWindow().findViewById(R.id.launch_message_notify_setting).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17406, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onSettingClick();
                }
                StartMessageNotifyDialog.this.myDialog.dismiss();
            }
        });
        // Back is handled like the close icon: key code 4 is KEYCODE_BACK, and a repeat count of 0
        // skips auto-repeats while the key is held. Returning false lets the dialog process the
        // key as well.
        this.myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                PatchProxyResult keyResult = PatchProxy.proxy(new Object[]{dialog, new Integer(keyCode), event}, this, changeQuickRedirect, false, 17408, new Class[]{DialogInterface.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                if (keyResult.isSupported) {
                    return (Boolean) keyResult.result;
                }
                // Back key pressed
                if (keyCode == 4 && event.getRepeatCount() == 0) {
                    if (listener != null) {
                        listener.onCloseClick();
                    }
                    StartMessageNotifyDialog.this.myDialog.dismiss();
                }
                return false;
            }
        });
        return this.myDialog;
    }

    /**
     * Callbacks run on the UI thread from the click and key handlers, before the dismiss.
     */
    public interface DialogActionListener {
        void onSettingClick();

        void onCloseClick();
    }
}
