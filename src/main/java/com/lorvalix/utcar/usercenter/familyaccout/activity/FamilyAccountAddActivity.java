/*
 * Collects the owner's name plus a family member's name and phone, validates them and submits an
 * add-family-account request. The phone field is formatted into 3-4-4 groups, so a complete number
 * is 13 characters with two spaces. The commit button is enabled only when both names are
 * non-empty and the phone has that length. Name edits recheck this through ButtonStateWatcher and
 * phone edits through the formatter callback. A contact picker (request 10164) can fill the
 * member's name and phone. Success opens a result screen (request 10104), and its OK result closes
 * this screen with RESULT_OK as well.
 */
package com.lorvalix.utcar.usercenter.familyaccout.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.biz.mode.PassengerEntry;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.widget.contacts.ContactsSelectActivity;
import com.lorvalix.utcar.usercenter.familyaccout.mapi.addfamilyaccount.AddFamilyAccountRequest;
import com.lorvalix.utcar.usercenter.familyaccout.mapi.addfamilyaccount.AddFamilyAccountResponse;

import unnamed.CommonAlertDialog;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.GroupSpacingWatcher;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.PrefsStore;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils2;

public class FamilyAccountAddActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the familyAccountProtocolUrl extra and opened in CommonWebActivity when the
     * protocol text is tapped.
     */
    private String familyAccountProtocolUrl;
    /**
     * Tapping this layout opens the contact picker, not an address form.
     */
    private RelativeLayout addressLayout;
    private TextView commitButton;
    private EditText ownerNameInput;
    private EditText accountNameInput;
    private EditText accountPhoneInput;

    private TextView protocolView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_family_account_layout);
        readIntentUrl();
        initViews();
        // Back reports RESULT_OK to the caller whether or not an account was added.
        setupBackButton();
        initTitle();
    }

    private void readIntentUrl() {
        Intent intent = getIntent();
        familyAccountProtocolUrl = intent.getStringExtra("familyAccountProtocolUrl");
    }

    private void initTitle() {
        TextView title = (TextView) findViewById(R.id.base_title);
        title.setText(getString(R.string.family_account_open_for_him));
    }

    private void setupBackButton() {
        View backButton = findViewById(R.id.back_title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    private void initViews() {
        ownerNameInput = (EditText) findViewById(R.id.my_account_name_id);

        // Must run after ownerNameInput is bound; because it runs before any watcher is attached,
        // the prefilled name does not re-evaluate the button, which stays disabled until a field
        // changes.
        restoreSavedName();

        accountNameInput = (EditText) findViewById(R.id.account_name_id);
        accountPhoneInput = (EditText) findViewById(R.id.account_phone_id);
        addressLayout = (RelativeLayout) findViewById(R.id.address_layout);
        commitButton = (TextView) findViewById(R.id.open_commit_button_id);
        protocolView = (TextView) findViewById(R.id.family_account_protocol_id);

        addressLayout.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        // Starts disabled, and only the watchers below turn it on.
        commitButton.setEnabled(false);

        protocolView.setOnClickListener(this);

        // Each name field gets its own watcher instance, so editing either name re-evaluates the
        // commit button.
        ownerNameInput.addTextChangedListener(new ButtonStateWatcher());
        accountNameInput.addTextChangedListener(new ButtonStateWatcher());
        // 手机号按 3-4-4 分组显示，格式化后长度为 13
        accountPhoneInput.addTextChangedListener(new GroupSpacingWatcher(new int[]{3, 4, 4},
                accountPhoneInput, new GroupSpacingWatcher.OnFormatCallback() {
            // Runs after GroupSpacingWatcher formats the phone: for example the digits 12345678901
            // become "123 4567 8901", 11 digits plus 2 spaces, giving the required length of 13.
            @Override
            public void callback() {
                if ((getOwnerName().length() >= 1) && (getAccountName().length() >= 1)
                        && (getAccountPhone().length() == 13)) {
                    commitButton.setEnabled(true);
                } else {
                    commitButton.setEnabled(false);
                }
                // The same test is repeated so the keyboard is hidden only once all three fields
                // are complete.
                if ((getOwnerName().length() >= 1) && (getAccountName().length() >= 1)
                        && (getAccountPhone().length() == 13)) {
                    hideKeyboard();
                }
            }
        }));


    }

    private void restoreSavedName() {
        // Reads the key account_Name with an empty default; an empty value leaves the field blank.
        String name = PrefsStore.getString("account_Name", "");
        if (!TextUtils.isEmpty(name)) {
            // A longer saved name is cut to 15 characters; for example a 20-character name keeps
            // characters 0 to 14.
            if (name.length() > 15) {
                ownerNameInput.setText(name.substring(0, 15));
            } else {
                ownerNameInput.setText(name);
            }
            Editable editable = ownerNameInput.getText();
            // Moves the cursor to the end of the prefilled name.
            Selection.setSelection(editable, editable.length());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.address_layout) {
            // Focus is cleared from both member fields before the picker opens.
            accountNameInput.clearFocus();
            accountPhoneInput.clearFocus();
            Intent intent = new Intent();
            intent.setClass(context, ContactsSelectActivity.class);
            intent.putExtra("title", context.getString(R.string.family_account_open_for_him));
            startActivityForResult(intent, 10164);

        } else if (v.getId() == R.id.open_commit_button_id) {
            // Validation goes beyond the button gating: a name of only spaces passes the length
            // check that enables the button but fails the trimmed-empty check here.
            if (validateInputs()) {
                submitAddAccount();
            }
        } else if (v.getId() == R.id.family_account_protocol_id) {
            Intent intent = new Intent(context, CommonWebActivity.class);
            // The page URL is passed under the key forwardurl, together with a localized title.
            intent.putExtra("forwardurl", familyAccountProtocolUrl);
            intent.putExtra("title", getString(R.string.family_account_protocol_title));
            this.startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker returns a PassengerEntry under passenger_info; putting its phone into the
        // field sends it through the phone watcher, which also re-evaluates the button.
        if (requestCode == 10164 && resultCode == Activity.RESULT_OK) {
            PassengerEntry contact = (PassengerEntry) data.getSerializableExtra("passenger_info");
            accountNameInput.setText(contact.name);
            accountPhoneInput.setText(contact.phone);
        } else if (requestCode == 10104 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }

    }

    private boolean validateInputs() {
        // The phone is checked first, on its formatted length, so anything other than exactly 13
        // characters including spaces is rejected.
        if (getAccountPhone().length() != 13) {
            showToast(getString(R.string.family_account_add_phone_tip));
            return false;
        }


        // Names are trimmed before the empty check, so " " is rejected, while the emoji checks
        // below look at the untrimmed text.
        if (StringUtils2.isEmpty(getOwnerName().trim())) {
            showToast(getString(R.string.family_account_my_name_empty_tips));
            return false;
        }
        if (StringUtils2.containsEmoji(getOwnerName())) {
            showToast(getString(R.string.family_account_my_name_emoji_tips));
            return false;
        }
        if (StringUtils2.isEmpty(getAccountName().trim())) {
            showToast(getString(R.string.family_account_his_name_empty_tips));
            return false;
        }
        if (StringUtils2.containsEmoji(getAccountName())) {
            showToast(getString(R.string.family_account_his_name_emoji_tips));
            return false;
        }
        return true;
    }

    private void submitAddAccount() {
        AddFamilyAccountRequest request = new AddFamilyAccountRequest();
        request.setOwnerName(getOwnerName());
        // Spaces from the formatting are stripped before sending, so "123 4567 8901" is sent as
        // "12345678901"; the names are sent as typed.
        request.setAuthorizedMemberMobile(getAccountPhone().replace(" ", ""));
        request.setAuthorizedMemberName(getAccountName());

        MapiClient.execute(this, request, new MapiCallback<HttpMapiResponse<AddFamilyAccountResponse>>() {
            @Override
            public boolean onResponse(HttpMapiResponse<AddFamilyAccountResponse> response) {
                // A null response or null content ends the callback with no UI feedback.
                if (response != null && response.getContent() != null) {


                    int status = response.getContent().getStatus();
                    String msg = response.getContent().getMessage();
                    // Status 1 counts as success, and the server message is shown on the next
                    // screen as addSucMsg; any other status shows the message in a dialog.
                    if (status == 1) {   //成功
                        Intent intent = new Intent(FamilyAccountAddActivity.this, FamilyAccountAddSucActivity.class);
                        intent.putExtra("addSucMsg", msg);
                        // The address extra carries the formatted phone, still containing its
                        // spaces.
                        intent.putExtra("address", getAccountPhone());
                        startActivityForResult(intent, 10104);
                    } else {
                        hideInputMethod();
                        showMessageDialog(msg);
                    }
                }

                return false;
            }

            @Override
            public boolean onError(boolean cancelled, Object response) {
                // An error produces a dialog only when it carries an HttpMapiResponse with a
                // non-empty message; the cancelled flag is not consulted.
                if (response != null && response instanceof HttpMapiResponse) {
                    String msg = ((HttpMapiResponse) response).getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        hideInputMethod();
                        showMessageDialog(msg);
                    }
                }
                return false;
            }
        });
    }

    private void showMessageDialog(String message) {
        // Builds a one-button dialog whose callbacks do nothing, so pressing the button only
        // dismisses it.
        DialogParams dialogParams = DialogParams.oneTitleOneBtn(message,
                getString(R.string.action_sure));
        new CommonAlertDialog().show(context, dialogParams, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int which) {

            }

            @Override
            public void onRightButtonClick(int which) {

            }
        });
    }


    /**
     * Applies the same completeness rule as the phone callback, but never hides the keyboard.
     */
    public class ButtonStateWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if ((getOwnerName().length() >= 1) && (getAccountName().length() >= 1)
                    && (getAccountPhone().length() == 13)) {
                commitButton.setEnabled(true);
            } else {
                commitButton.setEnabled(false);
            }

        }
    }


    /**
     * The getters return the raw field text; the phone value includes its formatting spaces.
     */
    private String getOwnerName() {
        return ownerNameInput.getText().toString();
    }

    private String getAccountName() {
        return accountNameInput.getText().toString();
    }

    private String getAccountPhone() {
        return accountPhoneInput.getText().toString();
    }

    /**
     * Hides the soft keyboard using the phone field's window token; a missing InputMethodManager
     * makes this a no-op.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(accountPhoneInput.getWindowToken(), 0);
        }
    }
}
