/*
 * Shows a blocking notice with the im_order_change string, built from the same layout as
 * IllegalityVocabularyDialog. Tapping the confirm button dismisses the dialog and then finishes
 * the activity passed to the constructor. Outside touches and ordinary back presses do not close
 * it, so within the dialog the confirm button is the way out, and each tap on it is passed to
 * ClickEventTracker.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OrderChangeDialog extends Dialog {

    public OrderChangeDialog(Activity activity) {
        super(activity);
        int paddingWidth = (int) (getContext().getResources().getDimension(R.dimen.dd_dimen_40px));
        if (getWindow() != null) {
            // The transparent window background leaves only the layout's own drawing visible, and
            // the decor view gets dd_dimen_40px of side padding, truncated from a float.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().getDecorView().setPadding(paddingWidth, 0, paddingWidth, 0);
        }
        // The layout is shared with IllegalityVocabularyDialog; here only tv_content's text is
        // replaced.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.have_illegality_vocabulary_layout, null);
        TextView tvCt = contentView.findViewById(R.id.tv_content);
        tvCt.setText(R.string.im_order_change);
        TextView tvFt = contentView.findViewById(R.id.confirm_tv);
        tvFt.setOnClickListener(new View.OnClickListener() {
            private static JoinPoint.StaticPart ajc$tjp_0 = null;

            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                ajc$preClinit();
            }

            private static void ajc$preClinit() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10331, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // the enclosing class of the helper object is this listener class
                Factory factory = new Factory("OrderChangeDialog.java", new Object() { }.getClass().getEnclosingClass());
                ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.im.dialog.OrderChangeDialog$1", "android.view.View", "v", "", "void"), 34);
            }

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10330, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
                // dismiss runs before finish, so the dialog is closed ahead of its activity, and
                // the finally block records the tap even if either call throws.
                try {
                    dismiss();
                    // finish is skipped when the activity is null or already finishing.
                    if (activity != null && !activity.isFinishing()) {
                        activity.finish();
                    }
                } finally {
                    ClickEventTracker.getInstance().trackClick(makeJP);
                }
            }
        });
        setCanceledOnTouchOutside(false);
        setContentView(contentView);
        setOnKeyListener(new OnKeyListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dialog, new Integer(keyCode), event}, this, changeQuickRedirect, false, 10332, new Class[]{DialogInterface.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // A back event with repeat count 0, which covers the down and up events of an
                // ordinary press, is consumed so the dialog is not cancelled; repeats from a held
                // key return false and fall through to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
    }
}
