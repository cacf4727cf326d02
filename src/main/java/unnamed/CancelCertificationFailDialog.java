/*
 * Builds and shows a dialog from certification_cancel_fail_dialog_layout that displays a
 * cancel-failure reason and closes through its close_iv icon.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.ixratia.ucar.pilot.R;

public class CancelCertificationFailDialog {

    private AlertDialog myDialog;

    /**
     * Each call creates, shows and returns a new AlertDialog; the layout is set on the window
     * after show, replacing the default content. Back press cancels it, outside touches don't.
     */
    public AlertDialog show(Context mContext, String confirmMsg) {
        myDialog = new AlertDialog.Builder(mContext).create();
        myDialog.show();
        myDialog.getWindow().setContentView(R.layout.certification_cancel_fail_dialog_layout);
        myDialog.setCancelable(true);
        myDialog.setCanceledOnTouchOutside(false);

        myDialog.getWindow().findViewById(R.id.close_iv)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                    }
                });
        TextView tv3 = myDialog.getWindow().findViewById(R.id.certification_cancel_fail_reason);
        // Simple line breaking is set only on API 23 and up, where setBreakStrategy exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tv3.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
        }
        // A null or empty message keeps the layout's own text.
        if (!TextUtils.isEmpty(confirmMsg)) {
            tv3.setText(confirmMsg);
        }
        return myDialog;
    }
}
