/*
 * Shows a vertical banner that starts parked one screen height above its resting position. show
 * slides it down to Y 0, and dismiss slides it back up and then calls hide on ActivityRecorder.
 * setTime starts a once-per-second countdown on a main-looper Handler; each tick decrements time
 * and either dismisses or schedules the next tick. Touch handling lets the user drag the banner
 * upward. onInterceptTouchEvent takes over upward drags of more than 50 px from the children.
 * onTouchEvent moves Y with the finger and, on release, either dismisses or springs the banner
 * back. While show's slide-in runs, the animating flag makes touches do nothing.
 */
package com.ixratia.notifi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.sdk.Sdk;

import unnamed.ActivityRecorder;

public class NotifiLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw screen Y of the previous touch event; each move uses it for an incremental drag delta.
     */
    private float lastTouchY;
    /**
     * Raw screen Y where the current gesture went down.
     */
    private float downY;
    /**
     * Seconds left before an automatic dismiss; at 0 or below, no countdown runs.
     */
    private int time = 0;
    /**
     * Bound to the main looper, so countdown ticks and the resulting dismiss run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1542, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            // Each message is one second. For example, setTime(3) gives ticks at 1 s and 2 s that
            // reschedule, and the tick at 3 s dismisses.
            NotifiLayout.this.time--;
            if (NotifiLayout.this.time <= 0) {
                NotifiLayout.this.dismiss();
            } else {
                scheduleCountdown();
            }
        }
    };
    private boolean animating = false;

    public NotifiLayout(Context context) {
        this(context, null);
    }

    public NotifiLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotifiLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1534, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setOrientation(VERTICAL);
        DisplayMetrics displayMetrics = Sdk.getApplication().getResources().getDisplayMetrics();
        // Moves the banner a full screen height above its resting place, so nothing shows until
        // show is called.
        setY(-displayMetrics.heightPixels);
        // A value of 10 allows at most nine delayed rounds, about 900 ms, before padding is
        // applied anyway.
        applyPaddingWithRetry(10);
    }

    // Retries every 100 ms until the top offset is known, then uses it as top padding.
    private void applyPaddingWithRetry(int retries) {
        if (PatchProxy.proxy(new Object[]{retries}, this, changeQuickRedirect, false, 1535, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Trace for 10: calls with 10 down to 2 each post a retry while the status bar height is
        // unknown; the call with 1 gets remaining 0 and falls through.
        final int remaining = retries - 1;
        if (remaining > 0 && (ActivityRecorder.getInstance() == null || ActivityRecorder.getInstance().getStatusBarHeight() <= 0)) {
            postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1543, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    NotifiLayout.this.applyPaddingWithRetry(remaining);
                }
            }, 100);
            return;
        }
        ActivityRecorder recorder = ActivityRecorder.getInstance();
        // If the recorder is still missing, the padding is 0, and a height that is still 0 is also
        // applied as 0.
        setPadding(0, recorder == null ? 0 : recorder.getStatusBarHeight(), 0, 0);
    }

    private void scheduleCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1536, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Message message = handler.obtainMessage();
        // handleMessage does not check what, so every message on this handler counts as a tick.
        message.what = 1;
        handler.sendMessageDelayed(message, 1000);
    }

    public int getTime() {
        return this.time;
    }

    public void setTime(int time) {
        if (PatchProxy.proxy(new Object[]{new Integer(time)}, this, changeQuickRedirect, false, 1537, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Cancels any pending tick first so repeated calls never run two countdowns at once.
        // setTime(0) or a negative value stops the countdown without dismissing.
        handler.removeCallbacksAndMessages(null);
        this.time = time;
        if (time > 0) {
            scheduleCountdown();
        }
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1538, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Animates the "Y" property from the current position, so show also works as a spring-back
        // from a partly dragged state.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "Y", getY(), 0f);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1544, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                NotifiLayout.this.animating = false;
            }

            public void onAnimationStart(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1545, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationStart(animation);
                // Only show sets this flag; dismiss's animation leaves it unchanged, so touches
                // are still handled during the slide-out.
                NotifiLayout.this.animating = true;
            }
        });
        objectAnimator.setDuration(400).start();
    }

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1539, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DisplayMetrics displayMetrics = Sdk.getApplication().getResources().getDisplayMetrics();
        // Targets minus the screen height, the same parked position init sets.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "Y", getY(), -displayMetrics.heightPixels);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1546, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                // Runs only after the slide-out finishes, so the banner is off screen before it is
                // hidden.
                ActivityRecorder.getInstance().hide();
            }
        });
        objectAnimator.setDuration(400).start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 1540, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (!proxy.isSupported) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Records the start point here as well as in onTouchEvent, because a touch
                    // that lands on a child reaches this method first.
                    downY = event.getRawY();
                    lastTouchY = downY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // lastTouchY is not updated here, so the distance is measured from the down
                    // point. For example, down at 600 and a move to 540 is 60 px, so the gesture
                    // is intercepted and later events go to onTouchEvent.
                    if (lastTouchY - event.getRawY() > 50) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return super.onInterceptTouchEvent(event);
        } else {
            return (boolean) proxy.result;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 1541, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (!proxy.isSupported) {
            // Consumes and ignores events while the slide-in runs, so a drag cannot fight the
            // animator.
            if (animating) {
                return true;
            }
            float rawY;
            // Needs at least one child; the first child's measured height is taken as the content
            // height.
            View child = getChildAt(0);
            int contentHeight = child.getMeasuredHeight();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getRawY();
                    lastTouchY = downY;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Release rules for a content height of 300: Y -120 dismisses and Y -30
                    // springs back to 0. At Y 0, or at -300 and below, nothing is animated.
                    if (getY() < -50 && getY() > -contentHeight) {
                        dismiss();
                    } else if (getY() < 0 && getY() >= -50) {
                        show();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The new Y is the current Y plus the finger's movement. For example, Y 0 with
                    // last 500 and now 460 gives -40. The value is clamped at 0 so the banner
                    // cannot be dragged below its resting place.
                    rawY = getY() + event.getRawY() - lastTouchY;
                    setY(rawY > 0 ? 0 : rawY);
                    // Updated after applying the delta so each move adds only the movement since
                    // the previous event.
                    lastTouchY = event.getRawY();

                    break;
                default:
                    break;
            }
            // Runs after every event. A touch whose down point lies lower on screen than the
            // bottom of the content dismisses the banner and declines the rest of the gesture.
            if (downY > getPaddingTop() + contentHeight) {
                dismiss();
                return false;
            }
            return true;
        } else {
            return (boolean) proxy.result;
        }
    }
}
