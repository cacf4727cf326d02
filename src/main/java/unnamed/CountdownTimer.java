/*
 * Counts down with Android's CountDownTimer and shows the remaining time as minutes:seconds in the
 * given TextView. When a Handler is given, each tick posts what 1 with the whole seconds left in
 * arg1, and the finish posts what 2 after the view reads 0:00.
 */
package unnamed;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

/**
 * 倒计时器，以“分:秒”显示剩余时间并通过Handler通知进度
 */

public class CountdownTimer extends CountDownTimer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Handler mHandler;
    private TextView timeView;

    public CountdownTimer(Context context, long millisInFuture, long countDownInterval, TextView timeView, Handler handler) {
        super(millisInFuture, countDownInterval);
        this.timeView = timeView;
        this.mHandler = handler;
    }

    @Override
    public void onFinish() {
        // If PatchProxy reports the call supported, the body is skipped, so neither the view nor
        // the handler is touched.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6558, new Class[0], Void.TYPE).isSupported) {
            this.timeView.setText(formatTime(0));
            // The handler is optional; without one only the TextView is updated.
            if (this.mHandler != null) {
                Message m = new Message();
                m.what = 2;
                this.mHandler.sendMessage(m);
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (!PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 6557, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            // Integer division truncates, so 59999 ms left shows as 59 seconds, 0:59.
            int seconds = (int) (millisUntilFinished / 1000);
            this.timeView.setText(formatTime(seconds));
            if (this.mHandler != null) {
                Message m = new Message();
                m.what = 1;
                m.arg1 = seconds;
                this.mHandler.sendMessage(m);
            }
        }
    }

    private String formatTime(int second) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(second)}, this, changeQuickRedirect, false, 6559, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Seconds under ten get a leading zero: 125 gives 2:05 and 70 gives 1:10. Minutes are
        // neither padded nor capped, so 3600 gives 60:00.
        int minitue = second / 60;
        int sec = second % 60;
        if (sec >= 10) {
            return minitue + ":" + sec;
        } else {
            return minitue + ":0" + sec;
        }
    }
}
