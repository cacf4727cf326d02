/*
 * Shows a description dialog with a seconds countdown inside a container owned by a
 * DispatchFragment. show splits the text into up to four lines, inflates the layout into the
 * container and connects the close and share buttons to this object. It then starts a one-second
 * countdown that writes the remaining seconds into the timer label. clearContainer removes the
 * dialog either when the countdown finishes or when the close button is tapped, and the close
 * button also cancels the countdown. The share button hands off to the fragment's presenter. Each
 * method first calls PatchProxy.proxy and skips its body when the result reports isSupported.
 */
package unnamed;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.utcar.ucar.rollorder.fragment.DispatchFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.orhanobut.logger.Logger;

public class StarDriverDescDialogHelper implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Serves as a guard: show, onClick and clearContainer all do nothing while it is null.
     */
    private DispatchFragment dispatchFragment;
    /**
     * Receives the inflated dialog; clearContainer removes every child of it, not only the dialog
     * added here.
     */
    private FrameLayout dialogContainer;
    /**
     * The running countdown, or null after the close button cancels it; kept so that button can
     * stop it before onFinish fires.
     */
    private StarDriverCountdown countdown;

    public StarDriverDescDialogHelper(DispatchFragment dispatchFragment, FrameLayout dialogContainer) {
        this.dispatchFragment = dispatchFragment;
        this.dialogContainer = dialogContainer;
    }

    /**
     * An inner class, so onFinish can call the outer clearContainer.
     */
    public class StarDriverCountdown extends CountDownTimer {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView countView;
        /**
         * Seconds value to show next; each tick lowers it by one but never below 0.
         */
        private int time = 0;

        public StarDriverCountdown(long totalTime, long countDownUnit, TextView tv) {
            super(totalTime, countDownUnit);
            countView = tv;
            // The shown seconds start one below the whole seconds of the total time
            time = (int) (totalTime / 1000) - 1;
            Logger.i(time + "time");
        }

        @Override
        public void onFinish() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14144, new Class[0], Void.TYPE).isSupported) {
                countView.setText(time + "\u79d2");
                clearContainer();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (!PatchProxy.proxy(new Object[]{millisUntilFinished}, this, changeQuickRedirect, false, 14143, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                countView.setText(time + "\u79d2");
                if (time > 0) {
                    time--;
                }
            }
        }
    }

    /**
     * Skipped when the fragment is gone, leaving the container as it is.
     */
    private void clearContainer() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14139, new Class[0], Void.TYPE).isSupported && dispatchFragment != null) {
            dialogContainer.removeAllViews();
        }
    }

    /**
     * Returns without showing anything when the proxy handles the call, when the fragment is null,
     * or when desc is null or empty.
     */
    public void show(Context context, String desc, int time) {
        if (PatchProxy.proxy(new Object[]{context, desc, new Integer(time)}, this, changeQuickRedirect, false, 14140, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE).isSupported || dispatchFragment == null || TextUtils.isEmpty(desc)) {
            return;
        }
        // Up to four description lines, separated by ASCII or full-width semicolons
        String[] parts = desc.split(";|\uff1b");
        String firstDesc = null;
        String secondDesc = null;
        String thirdDesc = null;
        String forthDesc = null;
        // For example, "a;b;c;d;e" fills four lines and drops e, and "a;;b" leaves the second line
        // empty. split also drops trailing empty parts, so "a;b;" fills only two lines, and
        // unfilled lines get null text.
        for (int i = 0; i < parts.length; i++) {
            if (i == 0) {
                firstDesc = parts[i];
            } else {
                if (i == 1) {
                    secondDesc = parts[i];
                } else {
                    if (i == 2) {
                        thirdDesc = parts[i];
                    } else {
                        if (i == 3) {
                            forthDesc = parts[i];
                        }
                    }
                }
            }
        }
        // Inflated with no parent and attached to the container by addView below.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.star_driver_desc_dialog, null);
        ((TextView) dialogView.findViewById(R.id.star_content_first_desc)).setText(firstDesc);
        ((TextView) dialogView.findViewById(R.id.star_content_second_desc)).setText(secondDesc);
        ((TextView) dialogView.findViewById(R.id.star_content_third_desc)).setText(thirdDesc);
        ((TextView) dialogView.findViewById(R.id.star_content_forth_desc)).setText(forthDesc);
        TextView timerView = (TextView) dialogView.findViewById(R.id.share_star_driver_cutdown_timer);
        dialogView.findViewById(R.id.close_star_dialog).setOnClickListener(this);
        dialogView.findViewById(R.id.share_star_driver_id).setOnClickListener(this);
        // Passing null still marks the layout clickable, so taps on the dialog body are consumed
        // there instead of reaching views beneath the container.
        dialogView.findViewById(R.id.star_driver_desc_dialog_layout).setOnClickListener(null);
        this.dialogContainer.addView(dialogView);
        // The extra second makes the first displayed value equal time, because the constructor
        // subtracts one; ticks come every 1000 ms.
        countdown = new StarDriverCountdown((time + 1) * 1000, 1000, timerView);
        countdown.start();
    }

    /**
     * Static description of onClick, joined with each click into the JoinPoint given to
     * ClickEventTracker.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        ajc$preClinit();
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14141, new Class[]{View.class}, Void.TYPE).isSupported) {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                if (dispatchFragment != null) {
                    int id = v.getId();
                    if (id == R.id.close_star_dialog) {
                        if (countdown != null) {
                            countdown.cancel();
                            countdown = null;
                        }
                        clearContainer();
                    } else if (id == R.id.share_star_driver_id) {
                        dispatchFragment.getPresenter().showStarDriverShare();
                    }
                }
            } finally {
                ClickEventTracker.getInstance().trackClick(joinPoint);
            }
        }
    }

    /**
     * Builds onClickStaticPart at class load; when the proxy reports isSupported it returns early
     * and the field stays null.
     */
    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14142, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("StarDriverDescDialog.java", StarDriverDescDialogHelper.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.rollorder.dialog.StarDriverDescDialog", "android.view.View", "v", "", "void"), 97);
    }
}
