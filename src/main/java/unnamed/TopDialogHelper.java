package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;

/**
 * The bar at the top of the screen that tells why the camera and storage permissions are asked,
 * shown while the system's permission dialog is up. One bar at a time.
 */
public class TopDialogHelper {

    private static PopupWindow window;

    private TopDialogHelper() {
    }

    public static void showPermissionTip(Activity activity) {
        hide();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        TextView tip = new TextView(activity);
        tip.setText(R.string.top_dialog_permission_tip);
        tip.setTextColor(activity.getResources().getColor(R.color.white));
        tip.setBackgroundColor(activity.getResources().getColor(R.color.top_dialog_background));
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.dd_dimen_30px);
        tip.setPadding(padding, padding, padding, padding);
        window = new PopupWindow(tip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }

    public static void hide() {
        if (window != null) {
            if (window.isShowing()) {
                window.dismiss();
            }
            window = null;
        }
    }
}
