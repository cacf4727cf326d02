/*
 * Keeps one shared overlay, a NotifiLayout built on the application context, and places it over an
 * activity's decor view or over a given FrameLayout. Callers set the content with setView, choose
 * a host with attachToActivity or attachToLayout, then call show. show first detaches the overlay
 * from any parent, then adds it to the host and passes it the display time. The host is held only
 * weakly, so show does nothing once the host is gone. A content view that implements
 * NotifiListener is told when the overlay is added and removed.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixratia.notifi.NotifiLayout;
import com.lorvalix.sdk.Sdk;

import java.lang.ref.WeakReference;

public final class ActivityRecorder {

    private static ActivityRecorder instance = new ActivityRecorder();
    private NotifiLayout notifiLayout;
    private View view;
    /**
     * Default time used by show(); setTime keeps it unless the new value is positive.
     */
    private int time = 10;
    private WeakReference<FrameLayout> layoutRef;
    private int statusBarHeight = -1;

    private ActivityRecorder() {
        initLayout();
    }

    public static ActivityRecorder getInstance() {
        return instance;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    private void initLayout() {
        notifiLayout = new NotifiLayout(Sdk.getApplication());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        notifiLayout.setLayoutParams(params);
    }

    /**
     * 设置 显示的时间
     *
     * @param time
     */
    public void setTime(int time) {
        if (time > 0) {
            this.time = time;
        }
    }

    /**
     * Clearing first keeps at most one content child, sized full width and wrapped height; a null
     * view is stored but leaves the previous child in place.
     */
    public ActivityRecorder setView(View view) {
        this.view = view;
        if (view != null) {
            notifiLayout.removeAllViews();
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            notifiLayout.addView(view);
        }

        return this;
    }

    /**
     * 取到 内容View
     */
    public View getView() {
        return view;
    }

    public ActivityRecorder attachToActivity(Activity activity) {
        return attachToLayout(findDecorView(activity));
    }

    /**
     * The reference is replaced even for null, which leaves show() with no host. An overlay under
     * a different parent is detached, and if its time is still positive it is shown again on the
     * new host with that time.
     */
    public ActivityRecorder attachToLayout(FrameLayout layout) {
        this.layoutRef = new WeakReference<FrameLayout>(layout);

        if (layout == null) {
            return this;
        }

        if (notifiLayout.getParent() == layout) {
            return this;
        }

        if (notifiLayout.getParent() != null) {
            ViewGroup parent = (ViewGroup) notifiLayout.getParent();
            parent.removeView(notifiLayout);
        }

        if (notifiLayout.getTime() > 0) {
            show(notifiLayout.getTime());
        }

        return this;
    }

    public ActivityRecorder show() {

        show(time);
        return this;
    }

    void show(int time) {
        // Detaching first matters because addView rejects a child that already has a parent.
        hide();

        if (layoutRef == null || layoutRef.get() == null) {
            return;
        }

        layoutRef.get().addView(notifiLayout);
        notifiLayout.setTime(time);

        if (notifiLayout.getY() != 0) {
            notifiLayout.show();
        }

        if (view instanceof NotifiListener) {
            ((NotifiListener) view).onShow();
        }
    }

    public ActivityRecorder dismiss() {
        notifiLayout.dismiss();
        return this;
    }

    public ActivityRecorder hide() {
        if (notifiLayout.getParent() != null) {
            try {
                ViewGroup parent = (ViewGroup) notifiLayout.getParent();
                parent.removeView(notifiLayout);
                // Time 0 marks the overlay as not showing, which attachToLayout checks before
                // reshowing.
                notifiLayout.setTime(0);

                if (view instanceof NotifiListener) {
                    ((NotifiListener) view).onClose();
                }
            } catch (Exception e) {
                notifiLayout.setTime(0);
            }
        }
        return this;
    }

    /**
     * Any failure, such as a decor view that is not a FrameLayout, is printed and returns null,
     * which attachToLayout treats as no host.
     */
    private FrameLayout findDecorView(Activity activity) {
        if (activity == null) return null;

        try {
            FrameLayout view = (FrameLayout) activity.getWindow().getDecorView();
            measureStatusBar(view, 8);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
        }


        return null;
    }

    /**
     * 计算statusbar 的 高度
     *
     * @param view
     */
    private void measureStatusBar(final FrameLayout view, final int retries) {
        // The visible frame's top is taken as the status bar height; while it is not positive the
        // check repeats every 100 ms, and starting from 8 retries that gives at most 9 readings
        // over about 800 ms.
        Rect rec = new Rect();
        view.getWindowVisibleDisplayFrame(rec);
        statusBarHeight = rec.top;

        if (statusBarHeight <= 0) {
            view.postDelayed(new Runnable() {

                @Override
                public void run() {
                    int next = retries - 1;
                    if (next < 0) {
                        return;
                    }

                    measureStatusBar(view, next);
                }
            }, 100);
        }
    }
}
