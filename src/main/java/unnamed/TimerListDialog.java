/*
 * Shows a full-screen AlertDialog with a seconds countdown, a circular progress view, one row per
 * TimerListDialogDto item and a close button, and reports row, change, close, cancel and timeout
 * events to a TimerListListener. show() creates the dialog, then fillContent() builds the rows and
 * starts a ListTimeCounter whose ticks update the text and progress. Its onFinish() calls
 * dismissOnFinish(), which reports onCancel. countDownTimer is shared: row, change and close
 * clicks, user cancels and dismiss() each stop it and set it to null. Most methods first offer the
 * call to PatchProxy and skip their own body when it reports the call supported.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.view.CircularProgressView;
import com.lorvalix.base.view.timerdialog.TimerListDialogDto;

import com.orhanobut.logger.Logger;
import java.lang.invoke.MethodHandles;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * dialog list
 */
public class TimerListDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created by each show() that gets a non-null dto; isShowing() treats null as not shown, and
     * dismiss() and dismissOnFinish() skip closing when it is null.
     */
    private AlertDialog            myDialog;
    /**
     * Cast to BaseActivity in dismiss() and dismissOnFinish(), and also used to inflate the item
     * rows.
     */
    private Context                context;
    /**
     * Used as a raw TimerListListener and may be null; every call site checks it.
     */
    private TimerListListener      listener;
    /**
     * Set only by fillContent() and reset to null whenever it is cancelled.
     */
    private ListTimeCounter        countDownTimer;

    /**
     * Returns null and shows nothing when dto is null. Otherwise it builds, fills and returns the
     * dialog, which is already showing.
     */
    public AlertDialog show(Context context, TimerListDialogDto dto, TimerListListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, dto, listener}, this, changeQuickRedirect,
                false, 5229, new Class[]{Context.class, TimerListDialogDto.class, TimerListListener.class},
                AlertDialog.class);
        if (result.isSupported) {
            return (AlertDialog) result.result;
        } else {
            if (dto == null) {
                return null;
            }

            this.context = context;
            this.listener = listener;

            myDialog = new AlertDialog.Builder(context).create();
            // show() precedes setContentView and setLayout because the dialog sets up its own
            // content and window when first shown, which would override both.
            myDialog.show();
            myDialog.getWindow().setContentView(R.layout.common_szzc_time_list_dialog);
            myDialog.setCancelable(dto.cancelable);
            myDialog.setCanceledOnTouchOutside(false);
            // Full-screen window, so the dialog covers the whole activity.
            myDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            fillContent(dto);

            // Registered after fillContent(), so countDownTimer is already set by the time a
            // cancel can arrive.
            if (dto.cancelable) {
                // Only a user cancel reaches this; Dialog.dismiss() does not fire it. It reports
                // onCancel and stops the timer so the timeout cannot report onCancel again.
                myDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (!PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 5234,
                                new Class[]{DialogInterface.class}, void.class).isSupported) {
                            if (TimerListDialog.this.listener != null) {
                                TimerListDialog.this.listener.onCancel();
                            }

                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                        }
                    }
                });
            }
            return myDialog;
        }
    }

    /**
     * Fills the title, message and countdown text, adds one row per item, wires the close button
     * and only then starts the countdown. It needs the window content that show() set.
     */
    private <T> void fillContent(TimerListDialogDto<T> dto) {
        if (!PatchProxy.proxy(new Object[]{dto}, this, changeQuickRedirect, false, 5230,
                new Class[]{TimerListDialogDto.class}, void.class).isSupported) {
            TextView title = (TextView) myDialog.getWindow().findViewById(R.id.tv_title);
            title.setText(dto.title);

            TextView des = (TextView) myDialog.getWindow().findViewById(R.id.tv_des);
            des.setText(dto.message);

            //TextView时间
            final TextView timeText = (TextView) myDialog.getWindow().findViewById(R.id.tv_count_time);
            // Initial text before the first tick; ListTimeCounter rewrites it each second.
            timeText.setText(dto.duration + "秒");

            //PV
            final CircularProgressView progressView
                = (CircularProgressView) myDialog.getWindow().findViewById(R.id.pv_count_time);
            // Starts full; each tick animates it down as time falls.
            progressView.setProgress(100);

            LinearLayout listLayout = (LinearLayout) myDialog.getWindow().findViewById(R.id.lv_list);
            // A null or empty item list leaves lv_list without rows; the close button and timer
            // are still set up.
            if (dto.items != null && dto.items.size() > 0) {
                LayoutInflater inflater = LayoutInflater.from(context);
                // item is final so the listeners in each row report their own item.
                for (final TimerListDialogDto.TimeItem<T> item : dto.items) {
                    // Inflated with no parent, so the row's root layout attributes from XML are
                    // not applied; addView below gives it the LinearLayout defaults.
                    View itemView = inflater.inflate(R.layout.common_szzc_time_list_item_layout, null);
                    TextView titleView = (TextView) itemView.findViewById(R.id.tv_title);
                    TextView desView = (TextView) itemView.findViewById(R.id.tv_des);
                    TextView buttonView = (TextView) itemView.findViewById(R.id.tv_button);
                    TextView changeView = (TextView) itemView.findViewById(R.id.tv_change);

                    titleView.setText(item.title);
                    desView.setText(StringUtils2.nullToEmpty(item.des));
                    buttonView.setText(item.button);
                    // The change link shows only for items whose change flag is true.
                    changeView.setVisibility(item.change ? View.VISIBLE : View.GONE);

                    buttonView.setOnClickListener(new View.OnClickListener() {
                        private static JoinPoint.StaticPart ajc$tjp_0 = null;
                        public static ChangeQuickRedirect changeQuickRedirect;

                        static {
                            ajc$preClinit();
                        }

                        private static void ajc$preClinit() {
                            // Built once at class load; this join-point description is reused for
                            // every click on a row button.
                            if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5236,
                                    new Class[0], void.class).isSupported) {
                                Factory factory = new Factory("TimerListDialog.java",
                                        MethodHandles.lookup().lookupClass());
                                ajc$tjp_0 = factory.makeSJP("method-execution",
                                                                      factory.makeMethodSig("1", "onClick",
                                                                      "com.lorvalix.base.view.timerdialog.TimerListDialog$2",
                                                                                            "android.view.View", "v",
                                                                                            "", "void"), 98);
                            }
                        }

                        @Override
                        public void onClick(View view) {
                            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5235,
                                    new Class[]{View.class}, void.class).isSupported) {
                                // Each click gets a new JoinPoint, which ClickEventTracker records
                                // in the finally block even if the callback or dismiss() throws.
                                JoinPoint e = Factory.makeJP(ajc$tjp_0, this, this, view);
                                try {
                                    if (listener != null) {
                                        listener.onItemClick(item);
                                    }
                                    // dismiss() also stops the countdown, so picking an item ends
                                    // the dialog without a timeout onCancel.
                                    dismiss();
                                } finally {
                                    ClickEventTracker.getInstance().trackClick(e);
                                }
                            }
                        }
                    });

                    changeView.setOnClickListener(new View.OnClickListener() {
                        private static JoinPoint.StaticPart ajc$tjp_0 = null;
                        public static ChangeQuickRedirect changeQuickRedirect;

                        static {
                            ajc$preClinit();
                        }

                        private static void ajc$preClinit() {
                            if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5238,
                                    new Class[0], void.class).isSupported) {
                                Factory factory = new Factory("TimerListDialog.java",
                                        MethodHandles.lookup().lookupClass());
                                ajc$tjp_0 = factory.makeSJP("method-execution",
                                                                      factory.makeMethodSig("1", "onClick",
                                                                      "com.lorvalix.base.view.timerdialog.TimerListDialog$3",
                                                                                            "android.view.View", "v",
                                                                                            "", "void"), 107);
                            }
                        }

                        @Override
                        public void onClick(View view) {
                            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5237,
                                    new Class[]{View.class}, void.class).isSupported) {
                                JoinPoint e = Factory.makeJP(ajc$tjp_0, this, this, view);
                                try {
                                    if (listener != null) {
                                        listener.onItemChangeClick(item);
                                    }
                                    // Same ending as the row button: dismiss() stops the timer and
                                    // closes the dialog without a cancel callback.
                                    dismiss();
                                } finally {
                                    ClickEventTracker.getInstance().trackClick(e);
                                }
                            }
                        }
                    });
                    // Rows appear in the order of dto.items.
                    listLayout.addView(itemView);
                }
            }

            TextView closeText = (TextView) myDialog.getWindow().findViewById(R.id.tv_close);
            closeText.setText(dto.button);
            closeText.setOnClickListener(new View.OnClickListener() {
                private static JoinPoint.StaticPart ajc$tjp_0 = null;
                public static ChangeQuickRedirect changeQuickRedirect;

                static {
                    ajc$preClinit();
                }

                private static void ajc$preClinit() {
                    if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5240, new Class[0],
                            void.class).isSupported) {
                        Factory factory = new Factory("TimerListDialog.java",
                                MethodHandles.lookup().lookupClass());
                        ajc$tjp_0 = factory.makeSJP("method-execution",
                                                              factory.makeMethodSig("1", "onClick",
                                                              "com.lorvalix.base.view.timerdialog.TimerListDialog$4",
                                                                                    "android.view.View", "view", "",
                                                                                    "void"), 122);
                    }
                }

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5239,
                            new Class[]{View.class}, void.class).isSupported) {
                        JoinPoint e = Factory.makeJP(ajc$tjp_0, this, this, view);
                        try {
                            if (listener != null) {
                                listener.onCloseClick();
                            }
                            // Because the timer is stopped and nulled here, the dismiss() that
                            // follows only closes the dialog.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                            dismiss();
                        } finally {
                            ClickEventTracker.getInstance().trackClick(e);
                        }
                    }
                }
            });

            // For duration = 10 the timer runs 11000 ms and ListTimeCounter starts both time and
            // totalTime at 11000 / 1000 - 1 = 10.
            countDownTimer = new ListTimeCounter((dto.duration + 1) * 1000, 1000, timeText, progressView);
            countDownTimer.start();
        }
    }

    /**
     * Called from ListTimeCounter.onFinish(). It reports the timeout as onCancel, then closes the
     * dialog unless the activity is finishing, printing any exception from dismiss.
     */
    private void dismissOnFinish() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5231, new Class[0],
                void.class).isSupported) {
            if (listener != null) {
                listener.onCancel();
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
     * Stops the countdown so onFinish does not run later, then closes the dialog unless the
     * activity is finishing; no listener method is called.
     */
    public void dismiss() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5232, new Class[0],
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
     * False while no dialog has been created; otherwise mirrors AlertDialog.isShowing().
     */
    public boolean isShowing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5233,
                new Class[0], boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            return myDialog != null && myDialog.isShowing();
        }
    }

    /**
     * Writes whole seconds into timeText and drives progressView by the share of time left out of
     * totalTime.
     */
    public class ListTimeCounter extends CountDownTimer {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView                timeText;
        private int                     time = 0;
        private int                     totalTime = 0;
        private CircularProgressView    progressView;

        public ListTimeCounter(long millisInFuture, long countDownInterval,
                               TextView text, CircularProgressView progress) {
            super(millisInFuture, countDownInterval);
            timeText = text;
            progressView = progress;
            time = (int) (millisInFuture / 1000) - 1;
            // totalTime keeps the starting count as the denominator for the progress percentage.
            totalTime = time;
            Logger.i(time + "time");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (!PatchProxy.proxy(new Object[]{millisUntilFinished}, this, changeQuickRedirect, false, 5241,
                    new Class[]{Long.TYPE}, void.class).isSupported) {
                timeText.setText(time + "秒");
                // Percent of time left, animated over one tick: with totalTime = 10 and time = 5
                // this gives 5 * 100.0 / 10 = 50. With a duration of 0, totalTime is 0 and 0 *
                // 100.0 / 0 is NaN, which the int cast turns into 0.
                progressView.animateProgress((int) (time * 100.0 / totalTime), 1000);
                // time stops at 0, so later ticks and onFinish show 0.
                if (time > 0) {
                    time--;
                }
            }
        }

        @Override
        public void onFinish() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5242, new Class[0],
                    void.class).isSupported) {
                timeText.setText(time + "秒");
                Logger.i("finish ..time");
                // The timeout ends here by reporting onCancel and closing the dialog.
                dismissOnFinish();
            }
        }

    }

}
