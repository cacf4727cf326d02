/*
 * Shows a dialog that the user cannot cancel, with a tip and a countdown that updates once per
 * second. When the timer ends or the confirm button is pressed, it runs a single callback and
 * dismisses itself.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.application.PilotApp;

public class CountdownDialog extends Dialog {
    private String tip;
    private int time;
    private CountdownCallback finishCallback;

    public CountdownDialog(@NonNull Context context) {
        super(context, R.style.UcarDialog);
    }

    /**
     * Builds the dialog and stores the inputs that onCreate reads later. Use this rather than the
     * bare constructor, which leaves tip, time and finishCallback unset, so the first onFinish
     * would have no callback to call.
     */
    public static CountdownDialog create(Context context, String tip, int time,
                                         CountdownCallback finishCallback) {
        CountdownDialog dialog = new CountdownDialog(context);
        dialog.tip = tip;
        dialog.time = time;
        dialog.finishCallback = finishCallback;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_countdown);
        // Back presses and outside touches cannot close the dialog, so the timer's end and the
        // confirm button are the two exits that run the callback.
        setCancelable(false);

        TextView tvTip = (TextView) findViewById(R.id.tv_tip);
        tvTip.setText(tip);

        final TextView tvCountdown = (TextView) findViewById(R.id.tv_countdown);
        tvCountdown
                .setText(PilotApp.getInstance().getString(R.string.face_verify_dialog_countdown,
                        time));

        // Runs for time + 1 seconds with a tick every second. onTick truncates the remaining
        // milliseconds, so with time 5 the timer gets 6000 ms and a reading of 5999 shows 5 rather
        // than 4.
        final CountDownTimer timer = new CountDownTimer((time + 1) * 1000, 1 * 1000) {
            @Override
            public void onTick(long l) {
                int tick = (int) (l / 1000);
                tvCountdown.setText(PilotApp.getInstance()
                        .getString(R.string.face_verify_dialog_countdown, tick));
            }

            @Override
            public void onFinish() {
                finishCallback.onFinish();

                // Stops the timer and closes the dialog right after the callback, so the flow is
                // not left on screen.
                this.cancel();
                dismiss();
            }
        };
        timer.start();

        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishCallback.onFinish();

                // Cancelling before dismissing stops the timer's onFinish from running the
                // callback a second time.
                timer.cancel();
                dismiss();
            }
        });
    }

    public interface CountdownCallback {
        void onFinish();
    }
}
