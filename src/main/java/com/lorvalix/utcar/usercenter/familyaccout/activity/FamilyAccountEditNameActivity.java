/*
 * Lets the user rename a family account and send the new name to the server. onCreate reads the
 * current name and account id from the launching intent, then builds the views and fills the input
 * with the current name. A text watcher enables the save button only while the input is non-empty
 * and differs from that name. On save the name must not be blank and must contain no emoji before
 * an EditNameRequest goes out through MapiClient. A successful status shows the server message,
 * returns RESULT_OK and closes the screen; each method first offers its call to PatchProxy.proxy
 * and returns early when the result is supported.
 */
package com.lorvalix.utcar.usercenter.familyaccout.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.familyaccout.mapi.editname.EditNameRequest;
import com.lorvalix.utcar.usercenter.familyaccout.mapi.editname.EditNameResponse;

import unnamed.MapiCallback;
import unnamed.MapiClient;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils;

public class FamilyAccountEditNameActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Passed to every PatchProxy.proxy call in this class; the anonymous and inner classes each
     * declare their own copy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView backButton;
    private EditText nameInput;
    private TextView saveButton;
    /**
     * Taken from the "familyAccountId" extra and sent unchanged with the request; null if the
     * extra is absent.
     */
    private String familyAccountId;
    /**
     * Taken from the "accountName" extra; it is both the pre-filled text and the baseline the
     * watcher compares against, so the save button stays off while the input still matches it.
     */
    private String accountName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the proxy result is supported the whole body is skipped, including super.onCreate
        // and the layout.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16602, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_account_edit_name);
        // The extras must be read before initViews, which uses accountName to pre-fill the input.
        this.accountName = getIntent().getStringExtra("accountName");
        this.familyAccountId = getIntent().getStringExtra("familyAccountId");
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16603, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        backButton = findViewById(R.id.back_title);
        backButton.setOnClickListener(FamilyAccountEditNameActivity.this);

        TextView titleTextView = findViewById(R.id.base_title);
        titleTextView.setText(getString(R.string.family_account_name_tip));

        saveButton = findViewById(R.id.save_edit_name);
        saveButton.setOnClickListener(FamilyAccountEditNameActivity.this);

        nameInput = findViewById(R.id.family_account_edit_name_id);
        // Only posts a task, so the keyboard appears about 500 ms later, after the views built
        // below are in place.
        showKeyboardDelayed();
        // The watcher is attached before setText, so the pre-fill runs afterTextChanged: for
        // accountName "Mom", the input becomes "Mom", its length 3 passes but it equals the
        // baseline, so save is disabled.
        nameInput.addTextChangedListener(new NameTextWatcher());
        if(!TextUtils.isEmpty(accountName)){
            nameInput.setText(accountName);
            Editable content = nameInput.getText();
            // Moves the cursor to the end of the pre-filled name so typing appends to it.
            Selection.setSelection(content, content.length());
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16604, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        int id = v.getId();
        if (id == R.id.back_title) {
            this.finish();
        } else if (id == R.id.save_edit_name) {
            // On a failed check validateName has already shown a toast, and no request is sent.
            if (validateName()) {
                submitName();
            }
        }
    }


    private boolean validateName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16605, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Trimming makes a whitespace-only input such as "  " count as empty, even though the
        // watcher enabled save for it.
        if (StringUtils.isEmpty(nameInput.getText().toString().trim())) {
            showToast(getString(R.string.family_account_his_name_empty_tips));
            return false;
        }

        // The emoji check runs on the untrimmed text.
        if (StringUtils.containsEmoji(nameInput.getText().toString())) {
            showToast(getString(R.string.family_account_his_name_emoji_tips));
            return false;
        }

        return true;
    }


    private void submitName() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16606, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        EditNameRequest request = new EditNameRequest();
        request.setFamilyAccountId(familyAccountId);
        // Sends the raw input without trimming, so "  Mom " is submitted with its spaces.
        request.setName(getInputName());
        MapiClient.execute(this, request, new MapiCallback<HttpMapiResponse<EditNameResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<EditNameResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 16610, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                // A missing response or body ends the callback without any toast.
                if (response == null || response.getContent() == null) {
                    return false;
                }

                // getStatus true is the success case; the message toast is shown, RESULT_OK goes
                // back to whichever screen started this one, and the screen closes.
                if (response.getContent().getStatus()) {
                    showToast(response.getContent().getMessage(), true);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // On a false status the server message is shown and the screen stays open so
                    // the user can edit again.
                    showToast(response.getContent().getMessage());
                }
                return false;
            }


            @Override
            public boolean onError(boolean failed, Object error) {
                return false;
            }

            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean loadingCancelable() {
                return true;
            }
        });
    }


    private void showKeyboardDelayed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16607, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // handler is not declared here and comes from BaseActivity; the task runs after 500 ms.
        handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16611, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                try {
                    // Making the field focusable in touch mode first lets requestFocus succeed
                    // when the device is in touch mode, so showSoftInput has a focused view.
                    nameInput.setFocusableInTouchMode(true);
                    nameInput.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) nameInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(nameInput, 0);

                } catch (Exception e) {
                    // Any failure while focusing or showing the keyboard is printed and swallowed,
                    // so it never reaches the activity.
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    private String getInputName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16608, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return nameInput.getText().toString();
    }

    public class NameTextWatcher implements TextWatcher {
        public static ChangeQuickRedirect changeQuickRedirect;

        private NameTextWatcher() {
        }

        public void afterTextChanged(Editable editable) {
            if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 16612, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            } else if (getInputName().length() >= 1 && !TextUtils.equals(accountName, getInputName())) {
                saveButton.setEnabled(true);
            } else {
                saveButton.setEnabled(false);
            }
        }

        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }
    }
}
