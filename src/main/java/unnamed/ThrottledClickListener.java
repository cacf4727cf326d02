/*
 * Runs onThrottledClick for only the first click across all ThrottledClickListener instances until
 * the posted resetTask re-enables the static enabled flag.
 */
package unnamed;

import android.view.View;

/**
 * 避免控件被快速点击的监听器
 */
public abstract class ThrottledClickListener implements View.OnClickListener {
    static boolean enabled = true;

    private static final Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            // The reset is queued on the view's message queue, so it runs after this click's
            // handling.
            v.post(resetTask);

            onThrottledClick(v);
        }
    }

    public abstract void onThrottledClick(View v);
}
