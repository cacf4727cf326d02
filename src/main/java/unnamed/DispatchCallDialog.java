/*
 * Asks the user to confirm a phone call before dialing. With one usable number, it shows a
 * two-button alert whose right button dials that number. With two distinct numbers, it builds a
 * full-screen custom dialog that offers both. showCallDialog picks the variant and supplies a
 * CallPhoneListener, and buildDialog binds the layout's views to it. Each click becomes
 * onSafeCall, onOriginalCall or onCancelCall and is also reported to ClickEventTracker. Both
 * variants and all callbacks share the dialog field.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.activity.BaseActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DispatchCallDialog {
        /**
         * Read by every PatchProxy.proxy call in this class. Whenever the hook reports a call as
         * supported, the method returns before running its own body. Each anonymous listener keeps
         * its own copy of this field.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Used to load strings, build dialogs and dial. Every dial call casts it to BaseActivity,
         * so any other Context type makes the call buttons throw ClassCastException.
         */
        private Context context;
        /**
         * These views are looked up from the custom layout inside buildDialog and stay null until
         * a two-number dialog has been built.
         */
        private View callPhoneCardView;
        private View driverCallView;
        /**
         * The dialog currently owned by this instance, from either variant. buildDialog makes a
         * new one only when this is null or not showing, and the cancel paths set it back to null.
         */
        private AlertDialog dialog;
        private TextView originalCallText;
        private TextView safeCallText;
        private ImageView stopCallIcon;
        // 点击过快导致连续调起多个拨打电话手机或者警告框的问题
        private long lastShowTime;

        public DispatchCallDialog(Context context) {
            this.context = context;
        }

        /**
         * Returns null before any dialog has been shown and after a cancel button has cleared the
         * field.
         */
        public AlertDialog getDialog() {
            return dialog;
        }

        /**
         * 显示双号状态下的拨打电话提示
         *
         * @param safePhone     安心通电话
         * @param originalPhone 原号电话
         */
        public void showCallDialog(final String safePhone, final String originalPhone) {
            // When the patch hook handles the call, nothing below runs, including the double-click
            // check.
            if (PatchProxy.proxy(new Object[]{safePhone, originalPhone}, this, changeQuickRedirect, false, 14280, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Debounce: a call less than 1500 ms after the last accepted one is dropped and leaves
            // lastShowTime unchanged. Example: after a call accepted at t=10000, calls at 10800
            // and 11400 are dropped and one at 11600 goes through. A zero or negative difference,
            // such as a clock stepped back, passes the check. The first call always passes because
            // lastShowTime starts at 0.
            final long currentTime = System.currentTimeMillis();
            if (0 < currentTime - lastShowTime && currentTime - lastShowTime < 1500) {
                return;
            } else {
                lastShowTime = currentTime;
            }
            // An empty or null original number shows nothing. lastShowTime has already been
            // updated, so a retry within 1500 ms is dropped as well.
            if (!TextUtils.isEmpty(originalPhone)) {
                // The safe number counts as absent when it is empty, equal to the original, or the
                // literal text "null". In those cases only the original number is offered.
                if (TextUtils.isEmpty(safePhone) || safePhone.equals(originalPhone) || safePhone.equals("null")) {
                    // The number itself is the title, the left button cancels and the right button
                    // calls.
                    DialogParams dialogParams = DialogParams.oneTitleTwoBtn(originalPhone, context.getString(R.string.action_cancel), context.getString(R.string.action_call_driver));
                    // The returned dialog is stored in the shared field so that the callbacks
                    // below can dismiss it.
                    dialog = new CommonAlertDialog().show(context, dialogParams, new DialogCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onLeftButtonClick(int i) {
                            if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 14285, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                // Dismissing and clearing the field lets a later buildDialog
                                // create a fresh dialog.
                                if (dialog != null) {
                                    dialog.dismiss();
                                    dialog = null;
                                }
                            }
                        }

                        @Override
                        public void onRightButtonClick(int i) {
                            if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 14286, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                // Dials first, then dismisses. Unlike the cancel path, this path
                                // leaves the field set.
                                DeviceUtils.dialPhone((BaseActivity) context, originalPhone);
                                dialog.dismiss();
                            }
                        }
                    });
                } else {
                    // Two distinct numbers: cancelable is true, so the back key also closes the
                    // custom dialog.
                    buildDialog(true, new CallPhoneListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSafeCall() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14282, new Class[0], Void.TYPE).isSupported) {
                                // 拨打安心通电话
                                DeviceUtils.dialPhone((BaseActivity) context, safePhone);
                                // After dialing, the dialog is dismissed but stays in the field.
                                // It is no longer showing, so the next buildDialog still replaces
                                // it.
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        }

                        @Override
                        public void onOriginalCall() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14283, new Class[0], Void.TYPE).isSupported) {
                                // 拨打原号电话
                                if (context != null) {
                                    if (originalPhone != null) {
                                        DeviceUtils.dialPhone((BaseActivity) context, originalPhone);
                                    }
                                }
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        }

                        @Override
                        public void onCancelCall() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14284, new Class[0], Void.TYPE).isSupported) {
                                // Reached from both driverCallView and stopCallIcon. Clearing the
                                // field lets the next buildDialog start fresh.
                                if (dialog != null) {
                                    dialog.dismiss();
                                    dialog = null;
                                }
                            }
                        }
                    });
                }
            }
        }

        /**
         * Builds and shows the full-screen two-number dialog and binds each view's click to
         * callPhoneListener. If a dialog is already showing, the method does nothing, and the new
         * listener is never attached.
         */
        private void buildDialog(boolean cancelAble, final CallPhoneListener callPhoneListener) {
            if (PatchProxy.proxy(new Object[]{new Byte(cancelAble ? (byte) 1 : (byte) 0), callPhoneListener}, this, changeQuickRedirect, false, 14281, new Class[]{Boolean.TYPE, CallPhoneListener.class}, Void.TYPE).isSupported) {
                return;
            }
            if (dialog == null || !dialog.isShowing()) {
                dialog = new AlertDialog.Builder(context).create();
                // show() comes before setContentView because an AlertDialog installs its own
                // content when first shown. Setting the window content afterwards replaces that
                // content with this layout.
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setContentView(R.layout.dispatch_driver_call_telphone);
                Window window = dialog.getWindow();
                // Zero decor padding, together with -1 (MATCH_PARENT) for both width and height,
                // lets the layout cover the whole window.
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setLayout(-1, -1);
                dialog.setCancelable(cancelAble);
                // All five ids must exist in the layout. A lookup that returns null makes the
                // matching setOnClickListener call below throw NullPointerException.
                callPhoneCardView = dialog.getWindow().findViewById(R.id.callPhonecard);
                driverCallView = dialog.getWindow().findViewById(R.id.drivercalldialog);
                stopCallIcon = (ImageView) dialog.getWindow().findViewById(R.id.iv_stop_call);
                safeCallText = (TextView) dialog.getWindow().findViewById(R.id.tv_safe_call);
                originalCallText = (TextView) dialog.getWindow().findViewById(R.id.tv_orignal_call);

                // A click on the card is only reported to tracking and fires no callback. Having a
                // listener makes the card handle its own taps.
                callPhoneCardView.setOnClickListener(new View.OnClickListener() {
                    // A static join point describing this listener's onClick. It is built once
                    // when the class loads and is passed to the tracker with every click.
                    private static JoinPoint.StaticPart joinPoint = null;
                    public static ChangeQuickRedirect changeQuickRedirect;

                    static {
                        initJoinPoint();
                    }

                    // If the patch hook handles this method, joinPoint stays null, and null is
                    // what makeJP then receives.
                    private static void initJoinPoint() {
                        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14288, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        Factory factory = new Factory("DispatchCallPhoneManager.java", DispatchCallDialog.class);
                        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.rollorder.manager.DispatchCallPhoneManager$3", "android.view.View", "v", "", "void"), 144);
                    }

                    @Override
                    public void onClick(View view) {
                        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14287, new Class[]{View.class}, Void.TYPE).isSupported) {
                            // The join point is built from this click so the tracker gets both the
                            // listener and the clicked view.
                            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
                            ClickEventTracker.getInstance().trackClick(clickJoinPoint);
                        }
                    }
                });

                // driverCallView and stopCallIcon both lead to onCancelCall. The null check
                // tolerates a buildDialog call made without a listener.
                driverCallView.setOnClickListener(new View.OnClickListener() {
                    private static JoinPoint.StaticPart joinPoint = null;
                    public static ChangeQuickRedirect changeQuickRedirect;

                    static {
                        initJoinPoint();
                    }

                    private static void initJoinPoint() {
                        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14290, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        Factory factory = new Factory("DispatchCallPhoneManager.java", DispatchCallDialog.class);
                        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.rollorder.manager.DispatchCallPhoneManager$4", "android.view.View", "v", "", "void"), 149);
                    }

                    @Override
                    public void onClick(View view) {
                        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14289, new Class[]{View.class}, Void.TYPE).isSupported) {
                            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
                            // The finally block reports the click to tracking even when the
                            // callback throws. The exception still propagates afterwards.
                            try {
                                if (callPhoneListener != null) {
                                    callPhoneListener.onCancelCall();
                                }
                            } finally {
                                ClickEventTracker.getInstance().trackClick(clickJoinPoint);
                            }
                        }
                    }
                });

                stopCallIcon.setOnClickListener(new View.OnClickListener() {
                    private static JoinPoint.StaticPart joinPoint = null;
                    public static ChangeQuickRedirect changeQuickRedirect;

                    static {
                        initJoinPoint();
                    }

                    private static void initJoinPoint() {
                        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14292, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        Factory factory = new Factory("DispatchCallPhoneManager.java", DispatchCallDialog.class);
                        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.rollorder.manager.DispatchCallPhoneManager$5", "android.view.View", "v", "", "void"), 157);
                    }

                    @Override
                    public void onClick(View view) {
                        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14291, new Class[]{View.class}, Void.TYPE).isSupported) {
                            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
                            try {
                                if (callPhoneListener != null) {
                                    callPhoneListener.onCancelCall();
                                }
                            } finally {
                                ClickEventTracker.getInstance().trackClick(clickJoinPoint);
                            }
                        }
                    }
                });

                // The original-number text leads to onOriginalCall, and the safe-number text below
                // leads to onSafeCall.
                originalCallText.setOnClickListener(new View.OnClickListener() {
                    private static JoinPoint.StaticPart joinPoint = null;
                    public static ChangeQuickRedirect changeQuickRedirect;

                    static {
                        initJoinPoint();
                    }

                    private static void initJoinPoint() {
                        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14294, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        Factory factory = new Factory("DispatchCallPhoneManager.java", DispatchCallDialog.class);
                        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.rollorder.manager.DispatchCallPhoneManager$6", "android.view.View", "v", "", "void"), 166);
                    }

                    @Override
                    public void onClick(View view) {
                        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14293, new Class[]{View.class}, Void.TYPE).isSupported) {
                            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
                            try {
                                if (callPhoneListener != null) {
                                    callPhoneListener.onOriginalCall();
                                }
                            } finally {
                                ClickEventTracker.getInstance().trackClick(clickJoinPoint);
                            }
                        }
                    }
                });

                safeCallText.setOnClickListener(new View.OnClickListener() {
                    private static JoinPoint.StaticPart joinPoint = null;
                    public static ChangeQuickRedirect changeQuickRedirect;

                    static {
                        initJoinPoint();
                    }

                    private static void initJoinPoint() {
                        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14296, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        Factory factory = new Factory("DispatchCallPhoneManager.java", DispatchCallDialog.class);
                        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.rollorder.manager.DispatchCallPhoneManager$7", "android.view.View", "v", "", "void"), 175);
                    }

                    @Override
                    public void onClick(View view) {
                        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14295, new Class[]{View.class}, Void.TYPE).isSupported) {
                            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
                            try {
                                if (callPhoneListener != null) {
                                    callPhoneListener.onSafeCall();
                                }
                            } finally {
                                ClickEventTracker.getInstance().trackClick(clickJoinPoint);
                            }
                        }
                    }
                });
            }
        }
    }
