/*
 * Forwards each CountDownTimer tick and the finish event to a TickListener given at construction,
 * so callers implement an interface instead of subclassing the timer.
 */
package unnamed;

import android.os.CountDownTimer;

/**
 * 类功能描述：封装 CountDownTimer，提供清晰好用的接口
 */
public class CountdownTimerWrapper extends CountDownTimer {

    private TickListener listener;

    public interface TickListener {
        void onTick(long millisUntilFinished);
        void onFinish();
    }

    public CountdownTimerWrapper(long millisInFuture,
                                 long countDownInterval,
                                 TickListener listener) {
        super(millisInFuture, countDownInterval);
        // The listener must be non-null, since both callbacks use it without a check.
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        listener.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        listener.onFinish();
    }
}
