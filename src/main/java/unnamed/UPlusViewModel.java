/*
 * Keeps the state of a cooperation-vehicle toggle as two LiveData flags, indicatorChecked and
 * companyAccept, plus an edit flag and a message that can block clicks. onIndicatorClick logs a
 * click event for the service type, then asks checkCanProceed whether to stop with a toast.
 * Otherwise it flips the indicator directly, or, while the "cooperation_indicator_first"
 * preference reads true, shows a tip dialog. That dialog's buttons set both flags, and its remind
 * control flips the preference. setStatus and setStatusWithMessage let the owner push state in,
 * and unbind clears the Context, after which the methods that check mContext do nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UPlusViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * MutableLiveData.setValue must be called on the main thread, so the constructor, the setters
     * and the dialog listeners all expect to run there. The constructor gives both flags a value
     * before any getValue() unboxing below.
     */
    public MutableLiveData<Boolean> indicatorChecked = new MutableLiveData<>();
    public MutableLiveData<Boolean> companyAccept = new MutableLiveData<>();
    private Context mContext;
    /**
     * When true, clicks pass whatever the message holds. When false, checkCanProceed toasts
     * cooperationEditMsg and stops the click if the message isn't empty.
     */
    private boolean cooperationEdit;
    private String cooperationEditMsg;

    /**
     * Starts unchecked with the company accepting, so a fresh model lets the first click reach the
     * toggle or dialog.
     */
    public UPlusViewModel(Context context) {
        mContext = context;
        resetState();
    }

    private void resetState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13626, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        indicatorChecked.setValue(false);
        companyAccept.setValue(true);
    }

    /**
     * Passes cooperationEdit true and an empty message, so afterwards checkCanProceed blocks only
     * when companyAccept is false.
     */
    public void setStatus(boolean companyAcceptStatus, boolean indicatorCheckedStatus) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(companyAcceptStatus ? (byte) 1 : (byte) 0), Byte.valueOf(indicatorCheckedStatus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13627, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setStatusWithMessage(companyAcceptStatus, indicatorCheckedStatus, true, "");
    }

    /**
     * The click is logged before the checks, so blocked clicks are counted too. Nothing happens
     * after unbind because mContext is null.
     */
    public void onIndicatorClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13628, new Class[]{View.class}, Void.TYPE).isSupported || mContext == null) {
            return;
        }
        reportClick();
        // A true result means a toast was already shown and the click must stop here.
        if (checkCanProceed()) {
            return;
        }
        // An absent preference counts as true here, so the tip dialog shows until the dialog's
        // toggle has stored false.
        if (!PrefsStore.getBoolean("cooperation_indicator_first", true)) {
            toggleIndicator();
        } else {
            showTipDialog();
        }
    }

    /**
     * Records one event whose key depends on the service type; "11" and "12" share a key, and any
     * type not listed records nothing.
     */
    private void reportClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13633, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String serviceType = ServiceTypeManager.getInstance().getServiceType();
        if ("14".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_lj_jsyj_click", "立即-接收优驾， 点击埋点");
        } else if ("13".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_jsyj_click", "预约-接收优驾， 点击埋点");
        } else if ("12".equals(serviceType) || "11".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_jsyj_click", "包车-接收优驾， 点击埋点");
        } else if ("8".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sj_jsyj_click", "送机-接收优驾，点击埋点");
        } else if ("7".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jj_jsyj_click", "接机-接收优驾， 点击埋点");
        } else if ("6".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sz_jsyj_click", "送站-接收优驾，点击埋点");
        } else if ("5".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jz_jsyj_click", "接站-接收优驾， 点击埋点");
        }
    }

    /**
     * After unbind the call returns without touching any field, so a late status update is dropped
     * rather than stored.
     */
    public void setStatusWithMessage(boolean companyAcceptStatus, boolean indicatorCheckedStatus, boolean cooperationEditTemp, String cooperationEditMsgTemp) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(companyAcceptStatus ? (byte) 1 : (byte) 0), Byte.valueOf(indicatorCheckedStatus ? (byte) 1 : (byte) 0), Byte.valueOf(cooperationEditTemp ? (byte) 1 : (byte) 0), cooperationEditMsgTemp}, this, changeQuickRedirect, false, 13629, new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mContext == null) {
            return;
        }
        companyAccept.setValue(companyAcceptStatus);
        indicatorChecked.setValue(indicatorCheckedStatus);
        this.cooperationEdit = cooperationEditTemp;
        this.cooperationEditMsg = cooperationEditMsgTemp;
    }

    /**
     * Returns true when the click must stop. Example: companyAccept false toasts
     * company_not_accept_u_plus and returns true. With companyAccept true, cooperationEdit false
     * and message "X", it toasts "X" and returns true. With cooperationEdit true it returns false.
     */
    private boolean checkCanProceed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13630, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (mContext == null) {
            return false;
        }
        if (!companyAccept.getValue().booleanValue()) {
            ((BaseActivity) mContext).showToast(mContext.getString(R.string.company_not_accept_u_plus));
            return true;
        } else if (this.cooperationEdit || StringUtils2.isEmpty(this.cooperationEditMsg)) {
            return false;
        } else {
            ((BaseActivity) mContext).showToast(this.cooperationEditMsg);
            // The message is shown, and the click stops here.
            return true;
        }
    }

    /**
     * Flips indicatorChecked; both directions also set companyAccept to true.
     */
    private void toggleIndicator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13631, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mContext == null) {
            return;
        }
        if (indicatorChecked.getValue().booleanValue()) {
            indicatorChecked.setValue(false);
            companyAccept.setValue(true);
            return;
        }
        indicatorChecked.setValue(true);
        companyAccept.setValue(true);
    }

    private void showTipDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13632, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mContext == null) {
            return;
        }
        // The dialog is shown before its window gets the custom layout, so that layout replaces
        // the default content, and the findViewById calls that follow search it.
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        // Touches outside don't dismiss it; the accept and no-accept buttons call dismiss.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.u_plus_tips_fragment);
        TextView textView = (TextView) dialog.getWindow().findViewById(R.id.u_plus_tip);
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Leading spaces indent the description, and the scrolling method lets long text scroll
        // inside the TextView.
        textView.setText("       " + BaseDataConfig.getInstance().getCooperationVehicleDesc());
        final View tipSelect = dialog.getWindow().findViewById(R.id.u_plus_tip_select);
        final ImageView u_plus_remind_iv = (ImageView) dialog.getWindow().findViewById(R.id.u_plus_remind_iv);

        final TextView u_plus_no_accept = (TextView) dialog.getWindow().findViewById(R.id.u_plus_no_accept);
        final TextView u_plus_accept = (TextView) dialog.getWindow().findViewById(R.id.u_plus_accept);
        // The remind control only flips the preference and its icon; it leaves both flags alone
        // and doesn't close the dialog.
        tipSelect.setOnClickListener(new View.OnClickListener() {

            private static JoinPoint.StaticPart ajc$tjp_0 = null;

            static {
                slinit();
            }

            // Runs once when the listener class loads, building the static join-point part that
            // every onClick call reuses.
            private static void slinit() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13635, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // the enclosing class of this helper object is the listener class itself
                Factory factory = new Factory("UPlusVIewModel.java", new Object() { }.getClass().getEnclosingClass());
                ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.mvvmtest.viewmodel.childBusinessViewModel.UPlusVIewModel$1", "android.view.View", "v", "", "void"), 159);
            }


            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13634, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A join point is made for each click and passed to ClickEventTracker in finally,
                // so tracking runs even if the body throws.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                try {
                    // Here an absent preference counts as true, so the first tap stores false, and
                    // later indicator clicks skip the dialog. A second tap stores true again.
                    if (PrefsStore.getBoolean("cooperation_indicator_first", true)) {
                        u_plus_remind_iv.setImageResource(R.drawable.u_plus_not_remind);
                        PrefsStore.putBoolean("cooperation_indicator_first", false);
                    } else {
                        u_plus_remind_iv.setImageResource(R.drawable.u_plus_remind);
                        PrefsStore.putBoolean("cooperation_indicator_first", true);
                    }
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });
        u_plus_no_accept.setOnClickListener(new View.OnClickListener() {

            private static JoinPoint.StaticPart ajc$tjp_0 = null;

            static {
                slinit();
            }

            private static void slinit() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13637, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // the enclosing class of this helper object is the listener class itself
                Factory factory = new Factory("UPlusVIewModel.java", new Object() { }.getClass().getEnclosingClass());
                ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.mvvmtest.viewmodel.childBusinessViewModel.UPlusVIewModel$2", "android.view.View", "v", "", "void"), 173);
            }



            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13636, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                try {
                    // Declining leaves the indicator unchecked but keeps companyAccept true, so
                    // the next click isn't blocked by the company toast.
                    indicatorChecked.setValue(false);
                    companyAccept.setValue(true);
                    dialog.dismiss();
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });
        u_plus_accept.setOnClickListener(new View.OnClickListener() {

            private static JoinPoint.StaticPart ajc$tjp_0 = null;

            static {
                slinit();
            }

            private static void slinit() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13639, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // the enclosing class of this helper object is the listener class itself
                Factory factory = new Factory("UPlusVIewModel.java", new Object() { }.getClass().getEnclosingClass());
                ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.mvvmtest.viewmodel.childBusinessViewModel.UPlusVIewModel$3", "android.view.View", "v", "", "void"), 182);
            }



            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13638, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                try {
                    // Accepting checks the indicator without going through toggleIndicator, so the
                    // result doesn't depend on the previous value.
                    indicatorChecked.setValue(true);
                    companyAccept.setValue(true);
                    dialog.dismiss();
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });
    }

    /**
     * Drops the Context so the click handlers, status setters and dialog stop acting; the LiveData
     * fields keep their last values.
     */
    public void unbind() {
        mContext = null;
    }
}
