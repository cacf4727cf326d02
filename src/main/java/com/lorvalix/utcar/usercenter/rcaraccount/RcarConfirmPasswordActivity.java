/*
 * Second step of setting the rental-car payment password: the user types the password again and it
 * is checked against the first entry. The first entry arrives as the "pwd" extra and "isModify"
 * selects the description text. Once the input reaches six characters, a match submits
 * RcarPwdSetRequest and a mismatch shows a toast and clears the input. A successful submit posts
 * PayRefreshEvent. This activity is registered on EventBus itself, so its onEventMainThread
 * finishes it, while RcarAccountActivity reloads its data from the same event.
 */
package com.lorvalix.utcar.usercenter.rcaraccount;

import de.greenrobot.event.EventBus;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.account.login.widget.VcodeEditText;
import com.lorvalix.utcar.usercenter.rcaraccount.mapi.RcarPwdSetRequest;

import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.PayRefreshEvent;
import com.ixratia.ucar.pilot.R;
import unnamed.ToastHijackCheck;

public class RcarConfirmPasswordActivity extends BaseActivity{
    /**
     * Static hook passed to each PatchProxy.proxy call. A method skips its body when that call
     * reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private VcodeEditText passwordInput;
    private TextView descriptionText;

    /**
     * Changes only the description text; the request sent is the same in both modes.
     */
    private boolean modifyMode;
    /**
     * The first entry, taken from the "pwd" extra. When it is absent, every entry counts as a
     * mismatch.
     */
    private String originalPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17631, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcar_set_password_layout);
        initViews();
        initData();
        // Registering lets this screen receive the PayRefreshEvent that its own successful submit
        // posts, which closes it.
        EventBus.getDefault().register(this);

    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17632, new Class[0], void.class).isSupported) {
            return;
        }
        findViewById(R.id.back_title).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17640, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                finish();
            }
        });
        passwordInput = (VcodeEditText) findViewById(R.id.vcet_psw);
        passwordInput.setShowText(false);
        descriptionText = (TextView) findViewById(R.id.input_password_des);

        setupPasswordInput();
        // Runs after passwordInput is found, since the keyboard request targets that view.
        showKeyboard();
    }

    private void setupPasswordInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17633, new Class[0], void.class).isSupported) {
            return;
        }
        passwordInput.setCallback(new VcodeEditText.OnCodeLengthListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLengthChanged(int length) {
                if (PatchProxy.proxy(new Object[]{new Integer(length)}, this, changeQuickRedirect, false, 17642, new Class[]{int.class}, void.class).isSupported) {
                    return;
                }
                // Lengths below 6, including 0 after the input is cleared, do nothing here.
                // Example: with "pwd" set to 123456, typing 123456 submits, while typing 123457
                // shows diff_password and empties the field for another try.
                if (length >= 6) {
                    // The isEmpty check also covers null, so equals is never called on a missing
                    // originalPassword.
                    if (!TextUtils.isEmpty(originalPassword)
                            && originalPassword.equals(passwordInput.getText().toString())) {
                        submitPassword(passwordInput.getText().toString());
                    } else {
                        showToast(getString(R.string.diff_password));
                        passwordInput.setText("");
                    }
                }
            }
        });
    }

    private void showKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17634, new Class[0], void.class).isSupported) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the soft keyboard on the input without forcing it.
        imm.showSoftInput(passwordInput, InputMethodManager.SHOW_IMPLICIT);
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17635, new Class[0], void.class).isSupported) {
            return;
        }
        // Extras are read only when an intent is present; without the flag, modifyMode stays false
        // and the set-password text is used.
        if (getIntent() != null) {
            originalPassword = getIntent().getStringExtra("pwd");
            modifyMode = getIntent().getBooleanExtra("isModify", false);
        }

        if (modifyMode) {
            descriptionText.setText(getString(R.string.wallet_rcar_modify_new_password_again));
        } else {
            descriptionText.setText(getString(R.string.wallet_rcar_input_new_password_again));
        }
    }

    private void submitPassword(String password) {
        if (PatchProxy.proxy(new Object[]{password}, this, changeQuickRedirect, false, 17636, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        RcarPwdSetRequest rcarPwdSetRequest = new RcarPwdSetRequest();
        rcarPwdSetRequest.setPwd(password);
        MapiClient.sendRequest(this, rcarPwdSetRequest, new MapiCallback<HttpMapiResponse<?>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onFailed(boolean success, Object errorObj) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), errorObj}, this, changeQuickRedirect, false, 17644, new Class[]{boolean.class, Object.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Clearing the input lets the user type the confirmation again after a failed
                // request.
                passwordInput.setText("");
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<?> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17643, new Class[]{HttpMapiResponse.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (response != null && response.getContent() != null) {
                    // The response content is shown directly as the toast text.
                    showToast((String) response.getContent());
                }
                // Posted whenever onSuccess runs past the proxy check, even when the content is
                // null. RcarAccountActivity reloads on it and this activity finishes.
                EventBus.getDefault().post(new PayRefreshEvent());

                return false;
            }

            @Override
            public boolean needSecurityCheck() {
                // Reports true to MapiClient for this password request.
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17637, new Class[0], void.class).isSupported) {
            return;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17638, new Class[0], void.class).isSupported) {
            return;
        }
        super.onStop();
        // Runs after super.onStop each time this screen stops, including when it finishes after a
        // successful submit.
        ToastHijackCheck.warnIfToastHijacked();
    }

    public void onEventMainThread(PayRefreshEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 17639, new Class[]{PayRefreshEvent.class}, void.class).isSupported) {
            return;
        }
        // Because submitPassword posts this event on success, a completed submit always closes
        // this screen.
        finish();
    }
}
