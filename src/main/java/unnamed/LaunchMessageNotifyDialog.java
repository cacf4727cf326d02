/*
 * Shows a prompt asking the user to turn on push notifications as an AlertDialog with a custom
 * layout, and reports the choice through LaunchMessageListener. The close icon, settings button
 * and back key each notify the listener, if one was given, and then dismiss, while touches outside
 * the dialog are ignored.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import com.ixratia.ucar.pilot.R;

/**
 * 提示去打开推送
 */

public class LaunchMessageNotifyDialog {

    /**
     * Holds the dialog from the latest show call; each show replaces it, and dismiss() does
     * nothing before the first show.
     */
    private AlertDialog myDialog ;

    public interface LaunchMessageListener {

        void onSettingClick();

        void onCloseClick();
    }

    public AlertDialog show(
            final Context context,
            final LaunchMessageListener listener) {
        myDialog = new AlertDialog.Builder(context).create();
        myDialog.show();
        // Content is set after show() because AlertDialog builds its own content when first shown
        // and would replace a layout set earlier.
        myDialog.getWindow().setContentView(R.layout.dispatch_launch_message_notify_dialog_layout);

        //点击返回按钮是否取消
        myDialog.setCancelable(true);
        //点击对话框外是否取消
        myDialog.setCanceledOnTouchOutside(false);

        myDialog.getWindow().findViewById(R.id.close_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseClick();
                }

                myDialog.dismiss();
            }

        });

        myDialog.getWindow().findViewById(R.id.launch_message_notify_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSettingClick();
                }
                myDialog.dismiss();
            }
        });

        myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Repeat count 0 skips auto-repeats of a held back key; returning false leaves the
                // event unconsumed, so default back handling still runs.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

                    if (listener != null) {
                        listener.onCloseClick();
                    }
                    myDialog.dismiss();
                }
                return false;
            }
        });
        return myDialog;
    }

    public void dismiss() {
        if (myDialog != null) {
            myDialog.dismiss();
        }

    }
}
