package unnamed;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;
import com.ixratia.ucar.pilot.R;

public class AuthCodeTimer extends CountDownTimer {

    private TextView button;
    private CountdownListener listener;
    public boolean isRunning;

    private String finishText;

    public interface CountdownListener {
        void onThirtySecondsLeft();
        void onCountdownFinished();
    }


    public AuthCodeTimer(CountdownListener listener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }


    public AuthCodeTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * Takes any text view (the code screens count down on a plain TextView). The button stays
     * disabled until onFinish. It is re-enabled there only when no listener is
     * set; a listener must do it itself.
     */
    public void bindButton(TextView button) {
        this.button = button;
        button.setEnabled(false);
    }

    public void setFinishText(String finishText) {
        this.finishText = finishText;
    }

    @Override
    public void onTick(long l) {
        // Integer division truncates, so 30999 ms shows "30s". Every tick within that second fires
        // the 30-second callback.
        long second = l / 1000;
        // Set only from the first tick, not when start() is called.
        isRunning = true;
        String text = String.valueOf(second) + "s";
        if (null != button) {
            button.setText(text);
        }
        if (second == 30 && listener != null) {
            listener.onThirtySecondsLeft();
        }
    }

    @Override
    public void onFinish() {
        // bindButton may not have been called, so button is checked for null here.
        isRunning = false;
        if (null != button) {
            if (!TextUtils.isEmpty(finishText)) {
                button.setText(finishText);
            } else {
                button.setText(R.string.re_get_authcode);
            }
        }
        if (listener != null) {
            listener.onCountdownFinished();
        } else if (null != button) {
            button.setEnabled(true);
        }
    }

}
