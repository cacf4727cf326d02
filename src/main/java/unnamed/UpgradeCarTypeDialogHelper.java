/*
 * Shows a car-type upgrade notice with a seconds countdown inside a container owned by a
 * DispatchFragment. show inflates the layout into the container, puts the description in colored
 * text, connects the confirm button to this object and starts a one-second countdown that writes
 * the remaining seconds into the timer label. clearContainer removes the notice either when the
 * countdown finishes or when confirm is tapped, and confirm cancels the countdown first. Each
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

public class UpgradeCarTypeDialogHelper implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private FrameLayout dialogContainer;
    /**
     * Serves as a guard: show, onClick and clearContainer do nothing while it is null.
     */
    private DispatchFragment dispatchFragment;
    /**
     * The running countdown, or null once confirm has cancelled it.
     */
    private UpgradeCarCountdown countdown;

    public UpgradeCarTypeDialogHelper(DispatchFragment dispatchFragment, FrameLayout dialogContainer) {
        this.dispatchFragment = dispatchFragment;
        this.dialogContainer = dialogContainer;
    }

    /**
     * Counts like the star-driver dialog's timer but labels with an S suffix; as an inner class,
     * its onFinish can call the outer clearContainer.
     */
    public class UpgradeCarCountdown extends CountDownTimer {
        public static ChangeQuickRedirect changeQuickRedirect;

        private TextView countView;
        private int time = 0;

        public UpgradeCarCountdown(long totalTime, long countDownUnit, TextView tv) {
            super(totalTime, countDownUnit);
            countView = tv;
            // The shown seconds start one below the whole seconds of the total time
            time = (int) (totalTime / 1000) - 1;
            Logger.i(time + "time");
        }

        @Override
        public void onFinish() {
            // Writes the current value once more, then removes the notice.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14151, new Class[0], Void.TYPE).isSupported) {
                countView.setText(time + "S");
                clearContainer();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (!PatchProxy.proxy(new Object[]{millisUntilFinished}, this, changeQuickRedirect, false, 14150, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                countView.setText(time + "S");
                if (time > 0) {
                    time--;
                }
            }

        }


    }

    /**
     * Removes every child of the container, not only the notice; does nothing once the fragment is
     * null.
     */
    private void clearContainer() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14146, new Class[0], Void.TYPE).isSupported && dispatchFragment != null) {
            dialogContainer.removeAllViews();
        }
    }

    public void show(Context context, String desc, int time) {
        if (PatchProxy.proxy(new Object[]{context, desc, new Integer(time)}, this, changeQuickRedirect, false, 14147, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is inflated when the fragment is gone or desc is null or empty.
        if (dispatchFragment == null || TextUtils.isEmpty(desc)) {
            return;
        }
        // The whole description goes to StringUtils2.colorText with a fixed color string, so no
        // splitting happens here, unlike the star-driver dialog.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.upgrade_car_type_dialog, null);
        ((TextView) dialogView.findViewById(R.id.upgarde_cartype_content_second_desc)).setText(StringUtils2.colorText(desc, "78472C"));
        TextView timerView = (TextView) dialogView.findViewById(R.id.upgarde_cartype_cutdown_timer);
        dialogView.findViewById(R.id.upgarde_cartype_sure).setOnClickListener(this);
        // Passing null still marks the layout clickable, so taps on the notice body stay inside it
        // instead of reaching views beneath.
        dialogView.findViewById(R.id.upgarde_cartype_dialog_layout).setOnClickListener(null);
        this.dialogContainer.addView(dialogView);
        // The extra second makes the first displayed value equal time, because the constructor
        // subtracts one.
        countdown = new UpgradeCarCountdown((time + 1) * 1000, 1000, timerView);
        countdown.start();
    }

    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        ajc$preClinit();
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14148, new Class[]{View.class}, Void.TYPE).isSupported) {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                if (dispatchFragment != null && v.getId() == R.id.upgarde_cartype_sure) {
                    if (countdown != null) {
                        countdown.cancel();
                        countdown = null;
                    }
                    clearContainer();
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
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14149, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("UpgradeCarTypeDialog.java", UpgradeCarTypeDialogHelper.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.rollorder.dialog.UpgradeCarTypeDialog", "android.view.View", "view", "", "void"), 81);
    }
}
