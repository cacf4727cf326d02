/*
 * Measures the soft keyboard's height with an invisible popup and saves it in PrefsStore under
 * "KeyboardHeight". start shows the zero-width popup over the activity's content view, and 200 ms
 * later records the bottom of its visible frame as a baseline. On each layout pass, the listener
 * set in the constructor subtracts the current visible bottom from that baseline. The first
 * positive result is saved, then the listener is removed and the popup dismissed.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

/**
 * 键盘高度管理类
 */
public class KeyboardHeightPopup extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final View contentView;
    private final View anchorView;
    /**
     * Baseline bottom of the visible frame without the keyboard; it stays 0 until the delayed task
     * in start runs.
     */
    private int bottom;

    public KeyboardHeightPopup(Activity activity) {
        super(activity);
        contentView = LayoutInflater.from(activity).inflate(R.layout.im_keyboard_height_layout, null,
                false);
        setContentView(contentView);
        // ADJUST_RESIZE makes this window's visible frame shrink when the keyboard opens, and that
        // shrinkage is what onLayoutChanged measures.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        anchorView = activity.findViewById(android.R.id.content);
        // Zero width keeps the popup from covering anything, while full height lets its visible
        // frame span the screen.
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                //robust start
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10403, new Class[0],
                        void.class).isSupported) {
                    return;
                }
                //robust end
                onLayoutChanged(this);
            }
        });
    }

    public void start() {
        //robust start
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10401, new Class[0],
                void.class).isSupported) {
            return;
        }
        //robust end
        if (isShowing() || anchorView.getWindowToken() == null) {
            // showAtLocation needs the anchor to be attached to a window, so nothing happens
            // before that or while the popup is already showing.
            return;
        }
        setBackgroundDrawable(new ColorDrawable(0));
        showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
        // 延时记录键盘未弹出时可见区域的底部
        new Handler().postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                //robust start
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10404, new Class[0],
                        void.class).isSupported) {
                    return;
                }
                //robust end
                Rect templateRect = new Rect();
                contentView.getWindowVisibleDisplayFrame(templateRect);
                // The new Handler() in start binds to the calling thread's Looper, so start must
                // run on a thread that has one, such as the main thread.
                bottom = templateRect.bottom;
            }
        }, 200);
    }

    private void onLayoutChanged(ViewTreeObserver.OnGlobalLayoutListener listener) {
        //robust start
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10402,
                new Class[]{ViewTreeObserver.OnGlobalLayoutListener.class}, void.class).isSupported) {
            return;
        }
        //robust end
        Rect templateRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(templateRect);
        // Example: a baseline of 1920 and a visible bottom of 1100 once the keyboard is up give
        // 820. Before the baseline is set, bottom is 0 and the result is not positive, so nothing
        // is saved.
        int height = bottom - templateRect.bottom;
        if (height > 0) {
            PrefsStore.putInt("KeyboardHeight", height);
            // The listener passed in is the anonymous one from the constructor, so removing it
            // stops any further measurement.
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            dismiss();
        }
    }
}
