package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixratia.logcat.LogVvLayout;

/**
 * The debug build's floating log panel (LogVvLayout, the lines LogCollector holds): one view,
 * moved onto the decor of the activity in front while verbose logging is on (EnvConfig.IS_LOGVV),
 * and taken off by detach.
 */
public class LogFloatingView {

    private static final LogFloatingView INSTANCE = new LogFloatingView();

    private LogVvLayout view;

    public static LogFloatingView getInstance() {
        return INSTANCE;
    }

    public void attachToActivity(Activity activity) {
        detach();
        if (view == null) {
            view = new LogVvLayout(activity.getApplicationContext());
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, params);
    }

    public void detach() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
