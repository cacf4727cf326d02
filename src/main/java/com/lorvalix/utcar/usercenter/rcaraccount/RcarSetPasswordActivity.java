/*
 * Collects a new password of six or more characters and hands it to RcarConfirmPasswordActivity.
 * onCreate inflates the layout, wires the back button and the length listener in initViews, then
 * reads the isModify extra to pick the prompt, and registers on EventBus; onDestroy unregisters.
 * When the input reaches six characters, the listener clears the field and starts the confirm
 * screen with the password and isModify. A PayRefreshEvent posted on the bus closes the screen.
 * Every method first calls PatchProxy.proxy and returns at once when its result reports
 * isSupported, skipping the body.
 */
package com.lorvalix.utcar.usercenter.rcaraccount;

import de.greenrobot.event.EventBus;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.businesscomponent.account.login.widget.VcodeEditText;

import unnamed.ClickEventTracker;
import unnamed.PayRefreshEvent;
import unnamed.ToastHijackCheck;
import unnamed.R.Layout;
import unnamed.R.ViewIds;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RcarSetPasswordActivity extends BaseActivity {

    /**
     * Shared by the PatchProxy.proxy calls in this class's own methods; each anonymous class below
     * declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private VcodeEditText passwordInput;
    private TextView passwordDesc;
    /**
     * Read in updateTitle from the "isModify" extra and false when it is absent. It chooses the
     * prompt text and is passed on unchanged to the confirm screen.
     */
    private boolean isModify;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17645, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_rcar_set_password_layout);
        // initViews must run before updateTitle, because updateTitle writes to passwordDesc, which
        // only initViews looks up; in the other order passwordDesc is still null and setText
        // throws.
        initViews();
        updateTitle();
        // Pairs with the unregister in onDestroy; while registered, onEventMainThread receives
        // PayRefreshEvent posts.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17646, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(R.id.back_title).setOnClickListener(new View.OnClickListener() {

            // AspectJ static join point for this listener's onClick. ajc$preClinit fills it in
            // from the static initializer before any click, and onClick builds each JoinPoint from
            // it.
            private static JoinPoint.StaticPart ajc$tjp_0 = null;
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                ajc$preClinit();
            }

            private static void ajc$preClinit() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17657, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The class literal of this anonymous listener cannot be written in source, so it is taken from a nested class.
                Factory joinPointFactory = new Factory("RcarSetPasswordActivity.java", new Object() { }.getClass().getEnclosingClass());
                Factory joinPointFactory2 = joinPointFactory;
                ajc$tjp_0 = joinPointFactory2.makeSJP("method-execution", joinPointFactory2.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.rcaraccount.RcarSetPasswordActivity$1", "android.view.View", "view", "", "void"), 42);
            }

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17656, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The join point is built before the try so that trackClick in the finally block
                // still records the click if finish throws.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                try {
                    RcarSetPasswordActivity.this.finish();
                } finally {
                    ClickEventTracker.aspectOf().trackClick(joinPoint);
                }
            }
        });
        passwordInput = (VcodeEditText) findViewById(ViewIds.vcet_psw);
        passwordInput.setShowText(false);
        passwordDesc = (TextView) findViewById(R.id.input_password_des);
        setupPasswordListener();
    }

    private void updateTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17647, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getIntent() != null) {
            // Because the default is false, a caller that omits the extra gets the first-time
            // prompt, wallet_rcar_input_password, rather than the new-password one.
            this.isModify = getIntent().getBooleanExtra("isModify", false);
        }
        if (this.isModify) {
            this.passwordDesc.setText(getString(R.string.wallet_rcar_input_new_password));
        } else {
            this.passwordDesc.setText(getString(R.string.wallet_rcar_input_password));
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17648, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Showing the keyboard here rather than in onCreate reopens it each time the screen
        // returns to the front, for example when the user backs out of the confirm screen to the
        // cleared field.
        showKeyboard();
    }

    private void setupPasswordListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17649, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.passwordInput.setCallback(new VcodeEditText.OnCodeLengthListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLengthChanged(int length) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(length)}, this, changeQuickRedirect, false, 17658, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Runs on every length change, so the threshold check is what limits navigation.
                // Typing the sixth character gives length 6 and passes the whole current text to
                // onPasswordComplete; shorter lengths do nothing.
                if (length >= 6) {
                    RcarSetPasswordActivity.this.onPasswordComplete(RcarSetPasswordActivity.this.passwordInput.getText().toString());
                }
            }
        });
    }

    /**
     * Looks up the "input_method" system service and asks it to show the soft keyboard for
     * passwordInput with flag 1, which is InputMethodManager.SHOW_IMPLICIT.
     */
    private void showKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17650, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((InputMethodManager) this.context.getSystemService("input_method")).showSoftInput(this.passwordInput, 1);
    }

    private void onPasswordComplete(String pwd) {
        if (PatchProxy.proxy(new Object[]{pwd}, this, changeQuickRedirect, false, 17651, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The field is cleared before the confirm screen starts, so coming back shows an empty
        // input. If the listener fires for the cleared text, length 0 is below the threshold, so
        // it does not navigate again.
        this.passwordInput.setText("");
        goToConfirmPassword(pwd);
    }

    private void goToConfirmPassword(String pwd) {
        if (PatchProxy.proxy(new Object[]{pwd}, this, changeQuickRedirect, false, 17652, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this, RcarConfirmPasswordActivity.class);
        intent.putExtra("isModify", this.isModify);
        intent.putExtra("pwd", pwd);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17653, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus finds this handler by its onEventMainThread name and calls it on the main thread;
     * any PayRefreshEvent finishes this screen.
     */
    public void onEventMainThread(PayRefreshEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 17654, new Class[]{PayRefreshEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17655, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        ToastHijackCheck.warnIfToastHijacked();
    }
}
