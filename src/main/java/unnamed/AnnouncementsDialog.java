/*
 * Shows a cancelable announcement dialog whose window holds a custom layout with a close icon and
 * a scrollable text view. It returns the dialog so the caller can dismiss it or attach listeners.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;
import com.ixratia.ucar.pilot.R;

public class AnnouncementsDialog {

    /**
     * Holds the dialog from the latest call, which the close listener dismisses; each call
     * replaces it.
     */
    private AlertDialog myDialog;

    public AnnouncementsDialog() {

    }

    public AlertDialog showAnnouncements(Context context, String content) {
        myDialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its window content is set, so the custom layout replaces the
        // AlertDialog's default content; the findViewById lookups below depend on that layout.
        myDialog.show();
        myDialog.getWindow().setContentView(R.layout.announcements_dialog_layout);
        myDialog.setCancelable(true);
        myDialog.setCanceledOnTouchOutside(true);
        myDialog.getWindow().findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        TextView textView = (TextView) myDialog.getWindow().findViewById(R.id.content_tv);
        //滚动
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView contentTv = (TextView) myDialog.getWindow().findViewById(R.id.content_tv);
        // Null or empty content leaves the layout's own text in place.
        if(!TextUtils.isEmpty(content)) {
            contentTv.setText(content);
        }
        return myDialog;
    }

}
