/*
 * Wraps two View calls introduced in API level 16 so callers can use them on any version. On 16
 * and above the call goes through the nested ViewApi16 class; below that a fallback runs.
 * postOnAnimation falls back to a delayed post, and setBackground falls back to
 * setBackgroundDrawable. Each method first consults PatchProxy and returns early when its result
 * reports isSupported.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

public class ViewUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @see View#postOnAnimation(Runnable)
     */
    public static void postOnAnimation(View view, Runnable action) {
        if (PatchProxy.proxy(new Object[]{view, action}, null, changeQuickRedirect, true, 2612, new Class[]{View.class, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 16) { //SDK_INT：获取当前系统的android版本号,也就是API Level
            ViewApi16.postOnAnimation(view, action);
        } else {
            // The fallback only approximates the next frame: the action runs after a fixed delay
            // rather than being tied to frame timing.
            view.postDelayed(action, 16/*16 = 1000/60*/);
        }
    }

    /** @see View#setBackground(Drawable)
     */
    public static void setBackground(View view, Drawable background) {
        if (PatchProxy.proxy(new Object[]{view, background}, null, changeQuickRedirect, true, 2613, new Class[]{View.class, Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 16) {
            ViewApi16.setBackground(view, background);
        } else {
            // setBackgroundDrawable is the pre-16 way to set the same background.
            view.setBackgroundDrawable(background);
        }
    }

    @TargetApi(16)
    public static class ViewApi16 {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static void postOnAnimation(View view, Runnable action) {
            if (PatchProxy.proxy(new Object[]{view, action}, null, changeQuickRedirect, true, 2616, new Class[]{View.class, Runnable.class}, Void.TYPE).isSupported) {
                return;
            }
            view.postOnAnimation(action);
        }

        public static void setBackground(View view, Drawable background) {
            if (PatchProxy.proxy(new Object[]{view, background}, null, changeQuickRedirect, true, 2617, new Class[]{View.class, Drawable.class}, Void.TYPE).isSupported) {
                return;
            }
            view.setBackground(background);
        }
    }
}
