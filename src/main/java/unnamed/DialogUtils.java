/*
 * Shows one of three CommonAlertDialog presets built by DialogParams and forwards button clicks to
 * an OrderFlowCallbacks listener. The button index passed to each callback is ignored, and a null
 * listener makes the click do nothing in this code. Each call builds a new dialog, so nothing is
 * shared between calls.
 */
package unnamed;

import android.content.Context;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

/**
* 对话框工具类。
*/
public class DialogUtils {
    /**
     * Passed to each PatchProxy.proxy call; when the call reports isSupported, the method returns
     * without showing its dialog.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One title, one body text and a single button; a click on that button calls onResult.
     */
    public static void showSimpleDialog(Context context, CharSequence title, CharSequence content,
                                        final OrderFlowCallbacks.ResultListener listener) {
        if (PatchProxy.proxy(new Object[]{context, title, content, listener}, null, changeQuickRedirect, true, 18307, new Class[]{Context.class, CharSequence.class, CharSequence.class, OrderFlowCallbacks.ResultListener.class}, Void.TYPE).isSupported) {
            return;
        }
        new CommonAlertDialog().show(context, DialogParams.oneTitleOneBtn(title, content), new DialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onButtonClick(int index) {
                if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 18310, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onResult();
                }
            }
        });
    }

    /**
     * Like the simple dialog, but with a description line and caller-given button text; the button
     * calls onResult.
     */
    public static void showThreeLineDialog(Context context, CharSequence title, CharSequence desc,
                                           CharSequence button, final OrderFlowCallbacks.ResultListener listener) {
        if (PatchProxy.proxy(new Object[]{context, title, desc, button, listener}, null, changeQuickRedirect, true, 18308, new Class[]{Context.class, CharSequence.class, CharSequence.class, CharSequence.class, OrderFlowCallbacks.ResultListener.class}, Void.TYPE).isSupported) {
            return;
        }
        new CommonAlertDialog().show(context, DialogParams.oneTitleOneDescOneBtn(title, desc, button), new DialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onButtonClick(int index) {
                if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 18311, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onResult();
                }
            }
        });
    }

    /**
     * Title with two buttons and no body text; the left button calls onFirstAction and the right
     * one calls onSecondAction.
     */
    public static void showTwoButtonDialog(Context context, CharSequence title, CharSequence leftButton,
                                           CharSequence rightButton, final OrderFlowCallbacks.ActionListener listener) {
        if (PatchProxy.proxy(new Object[]{context, title, leftButton, rightButton, listener}, null, changeQuickRedirect, true, 18309, new Class[]{Context.class, CharSequence.class, CharSequence.class, CharSequence.class, OrderFlowCallbacks.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        new CommonAlertDialog().show(context, DialogParams.oneTitleTwoBtn(title, leftButton, rightButton), new DialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLeftButtonClick(int index) {
                if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 18312, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onFirstAction();
                }
            }

            @Override
            public void onRightButtonClick(int index) {
                if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 18313, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onSecondAction();
                }
            }
        });
    }
}
