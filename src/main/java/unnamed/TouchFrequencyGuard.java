/*
 * Throttles input by counting separate touch bursts. Move or second-pointer-down events less than
 * 500 ms apart form one burst. The first burst disables the guard and starts a 10-second
 * GuardTimer ticking each second. When the timer ends, exactly one burst re-enables the guard and
 * resets the count, while more than one keeps it disabled until reset(). Callers pass events to
 * onMotionEvent and read isEnabled().
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.MotionEvent;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

public class TouchFrequencyGuard {
    public static ChangeQuickRedirect changeQuickRedirect;

    private long lastTouchTime = 0;
    private boolean enabled = true;
    private int touchCount = 0;

    private GuardTimer guardTimer;

    /**
     * 在第0次计时的最后会判断触发了几次，只有一次就会解禁。
     */
    public void onMotionEvent(MotionEvent motionEvent) {
        if (PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 14277, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE || motionEvent.getAction() == MotionEvent.ACTION_POINTER_DOWN) {
            if (lastTouchTime == 0) {
                lastTouchTime = System.currentTimeMillis();
            } else {
                // An event within 500 ms of the previous one extends the burst: the time moves
                // forward but nothing is counted. A steady drag with events 16 ms apart therefore
                // counts once.
                if (System.currentTimeMillis() - lastTouchTime < 500) {
                    lastTouchTime = System.currentTimeMillis();
                    return;
                }
            }
            lastTouchTime = System.currentTimeMillis();
            if (touchCount == 0) {
                enabled = false;
                if (guardTimer != null) {
                    guardTimer.cancel();
                }
                guardTimer = new GuardTimer(10000, 1000);
                guardTimer.start();
            }
            touchCount++;
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Does not cancel guardTimer. While the timer still runs, each tick sets enabled back to
     * false, and onFinish checks touchCount again.
     */
    public void reset() {
        enabled = true;
        touchCount = 0;
    }

    public class GuardTimer extends CountDownTimer {
        public static ChangeQuickRedirect changeQuickRedirect;

        public GuardTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 14278, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            enabled = false;
        }

        @Override
        public void onFinish() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14279, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Example: one drag, then another 2 s later, leaves touchCount at 2, so the guard
            // stays off. touchCount stays above 0 until reset(), so later bursts start no new
            // timer.
            if (touchCount == 1) {
                enabled = true;
                touchCount = 0;
            } else if (touchCount > 1) {
                enabled = false;
            }
        }
    }
}
