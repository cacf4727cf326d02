/*
 * Shows an AlertDialog with a title, a seconds countdown and two buttons, and reports clicks,
 * back-key cancels and timeout to a TimerDialogCallback. show() builds the dialog from
 * AlertDialogParams. For mode 0, fillContent() wires the buttons and starts a TimeCounter that
 * ticks once a second; when it finishes, dismissOnFinish() reports onCancel and closes the dialog.
 * countDownTimer is shared: button clicks, user cancels and dismiss() each stop it and set it to
 * null. Most methods first offer the call to PatchProxy and run their own body only when it
 * reports the call unsupported.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;

import com.orhanobut.logger.Logger;
import java.lang.invoke.MethodHandles;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TimerAlertDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created anew on each show() and null until then, which dismiss() and dismissOnFinish() check
     * for.
     */
    private AlertDialog      myDialog;
    /**
     * Must be a BaseActivity: dismiss() and dismissOnFinish() cast it to check isFinishing()
     * before closing the dialog.
     */
    private Context          context;
    /**
     * May be null; every call site checks it first.
     */
    private TimerDialogCallback listener;
    /**
     * Set only by fillContent(), so only in mode 0, and reset to null whenever it is cancelled so
     * later checks skip it.
     */
    private TimeCounter      countDownTimer;

    public TimerAlertDialog() {
    }

    public AlertDialog show(Context context, AlertDialogParams params, TimerDialogCallback listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, params, listener}, this, changeQuickRedirect,
                false, 5217, new Class[]{Context.class, AlertDialogParams.class, TimerDialogCallback.class},
                AlertDialog.class);
        if (result.isSupported) {
            return (AlertDialog) result.result;
        }

        this.context = context;
        this.listener = listener;

        boolean cancelable;

        myDialog = new AlertDialog.Builder(context).create();
        // show() comes before setContentView because the dialog installs its own content when
        // first shown, which would replace a layout set earlier.
        myDialog.show();
        myDialog.getWindow().setContentView(R.layout.common_szzc_time_alert_dialog);
        // With null params the dialog is cancelable, yet the cancel listener is only set inside
        // the params check below, so a back-key cancel then reports nothing.
        cancelable = params != null ? params.cancelable : true;
        myDialog.setCancelable(cancelable);
        // Taps outside never cancel; only the back key can, and only when cancelable is true.
        myDialog.setCanceledOnTouchOutside(false);

        if (params != null) {
            // Any other mode skips fillContent(), so no text, buttons or countdown are set and no
            // timer starts.
            if (params.mode == 0) {
                fillContent(params);
            }

            if (cancelable) {
                // Dialog.dismiss() does not fire this listener, so only a user cancel reaches it.
                // It reports onCancel and stops the countdown so the timeout cannot report
                // onCancel a second time.
                myDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (!PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 5221,
                                new Class[]{DialogInterface.class}, void.class).isSupported) {
                            if (TimerAlertDialog.this.listener != null) {
                                TimerAlertDialog.this.listener.onCancel();
                            }
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                        }
                    }
                });
            }
        }

        return myDialog;
    }

    private void fillContent(AlertDialogParams params) {
        if (!PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 5218,
                new Class[]{AlertDialogParams.class}, void.class).isSupported) {
            View layoutView = myDialog.findViewById(R.id.onetitle_onetime_twobutton); // 计时，弹窗有2个按钮示例布局
            layoutView.setVisibility(View.VISIBLE);

            TextView title = (TextView) myDialog.getWindow().findViewById(R.id.onetitle_onetime_twobutton_title);
            if (params.title != null) {
                title.setText(params.title);
            }

            final TextView timeText = (TextView) myDialog.getWindow().findViewById(R.id.onetitle_onetime_twobutton_time);
            // Shows the starting value at once; TimeCounter's ticks overwrite it each second.
            timeText.setText(params.seconds + "秒");

            Button leftButton = (Button) myDialog.getWindow().findViewById(R.id.onetitle_onetime_twobutton_title_leftbutton);
            leftButton.setText(params.leftButtonText);
            leftButton.setOnClickListener(new View.OnClickListener() {
                private static JoinPoint.StaticPart ajc$tjp_0 = null;
                public static ChangeQuickRedirect changeQuickRedirect;

                static {
                    ajc$preClinit();
                }

                // Runs once when this listener class loads and builds the static join-point
                // description that every onClick pairs with its view.
                private static void ajc$preClinit() {
                    if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5223, new Class[0],
                            void.class).isSupported) {
                        Factory factory = new Factory("TimerAlertDialog.java",
                                MethodHandles.lookup().lookupClass());
                        ajc$tjp_0 = factory.makeSJP("method-execution",
                                factory.makeMethodSig("1", "onClick",
                                        "com.lorvalix.base.view.timerdialog.TimerAlertDialog$2",
                                        "android.view.View", "view", "", "void"), 107);
                    }
                }

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5222,
                            new Class[]{View.class}, void.class).isSupported) {
                        // A new JoinPoint per click carries this listener and the clicked view to
                        // ClickEventTracker.
                        JoinPoint e = Factory.makeJP(ajc$tjp_0, this, this, view);

                        // The finally block records the click even if the callback or dismiss
                        // throws.
                        try {
                            if (listener != null) {
                                listener.onLeftButtonClick(R.id.onetitle_onetime_twobutton_title_leftbutton);
                            }
                            // The timer is stopped before closing so its onFinish cannot later
                            // report onCancel for a dialog this click already closed.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                            // Dialog.dismiss() does not fire the OnCancelListener, so this click
                            // reports only onLeftButtonClick.
                            myDialog.dismiss();
                        } finally {
                            ClickEventTracker.getInstance().trackClick(e);
                        }
                    }
                }
            });
            Button rightButton = (Button) myDialog.getWindow().findViewById(R.id.onetitle_onetime_twobutton_title_rightbutton);
            rightButton.setText(params.rightButtonText);
            rightButton.setOnClickListener(new View.OnClickListener() {
                private static JoinPoint.StaticPart ajc$tjp_0 = null;
                public static ChangeQuickRedirect changeQuickRedirect;

                static {
                    ajc$preClinit();
                }

                private static void ajc$preClinit() {
                    if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5225, new Class[0],
                            void.class).isSupported) {
                        Factory factory = new Factory("TimerAlertDialog.java",
                                MethodHandles.lookup().lookupClass());
                        ajc$tjp_0 = factory.makeSJP("method-execution",
                                factory.makeMethodSig("1", "onClick",
                                        "com.lorvalix.base.view.timerdialog.TimerAlertDialog$3",
                                        "android.view.View", "view", "", "void"), 128);
                    }
                }

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5224,
                            new Class[]{View.class}, void.class).isSupported) {
                        JoinPoint e = Factory.makeJP(ajc$tjp_0, this, this, view);

                        try {
                            if (listener != null) {
                                listener.onRightButtonClick(R.id.onetitle_onetime_twobutton_title_rightbutton);
                            }
                            // Same order as the left button: stop the countdown, then close the
                            // dialog.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                            myDialog.dismiss();
                        } finally {
                            ClickEventTracker.getInstance().trackClick(e);
                        }
                    }
                }
            });

            // The extra second makes TimeCounter start at exactly params.seconds. For seconds = 5
            // it runs 6000 ms and time = 6000 / 1000 - 1 = 5, so the first tick shows 5 and later
            // ticks count toward 0.
            countDownTimer = new TimeCounter((params.seconds + 1) * 1000, 1000, timeText);
            countDownTimer.start();
        }
    }

    /**
     * Timeout path, called from TimeCounter.onFinish(). The timeout is reported as onCancel
     * because the dismiss() below does not trigger the cancel listener.
     */
    private void dismissOnFinish() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5219, new Class[0],
                void.class).isSupported) {
            if (listener != null) {
                listener.onCancel();
            }
            // Closing is skipped while the activity is finishing. An exception from dismiss is
            // caught and printed so the timeout path does not throw.
            if (myDialog != null && context != null && !((BaseActivity) context).isFinishing()) {
                try {
                    myDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Closes the dialog from outside. The countdown is stopped first so onFinish does not run
     * afterwards, and no callback method is called.
     */
    public void dismiss() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5220, new Class[0],
                void.class).isSupported) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }

            if (myDialog != null && context != null && !((BaseActivity) context).isFinishing()) {
                try {
                    myDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes whole seconds into timeText. time starts one below the timer length in seconds and
     * drops by one per tick.
     */
    public class TimeCounter extends CountDownTimer {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView timeText;
        private int time = 0;

        public TimeCounter(long millisInFuture, long countDownInterval, TextView text) {
            super(millisInFuture, countDownInterval);
            timeText = text;
            time = (int) (millisInFuture / 1000) - 1;
            Logger.i(time + "time");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (!PatchProxy.proxy(new Object[]{Long.valueOf(millisUntilFinished)}, this, changeQuickRedirect, false,
                    5226, new Class[]{long.class}, void.class).isSupported) {
                timeText.setText(time + "秒");

                // The guard keeps time at 0, so any tick after it reaches 0 and the final onFinish
                // both show 0 rather than a negative count.
                if (time > 0) {
                    time--;
                }
            }
        }

        @Override
        public void onFinish() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5227, new Class[0],
                    void.class).isSupported) {
                timeText.setText(time + "秒");
                Logger.i("finish ..time");
                dismissOnFinish();
            }
        }

    }

}
