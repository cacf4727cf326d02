/*
 * Shows a two-field form for a close contact's name and phone number, filled in from the launching
 * intent's contact_id, contact_name and contact_number extras or from a contact picker result.
 * Watchers keep each field's clear button visible only while that field has focus and text, and
 * cap the phone field's length. Confirm checks the fields in order and sends an
 * AddCloseContactRequest through MapiClient; a response with content returns RESULT_OK carrying
 * the returned id, the name and the number without spaces. Back leaves at once when nothing was
 * typed or changed and otherwise asks for confirmation first.
 */
package com.lorvalix.utcar.usercenter.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.biz.mode.PassengerEntry;
import com.lorvalix.businesscomponent.widget.contacts.ContactsSelectActivity;
import com.lorvalix.utcar.usercenter.setting.mapi.closecontact.AddCloseContactRequest;
import com.lorvalix.utcar.usercenter.setting.mapi.closecontact.AddCloseContactResponse;

import unnamed.ClickEventTracker;
import unnamed.CommonAlertDialog;
import unnamed.DeviceUtils;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import org.aspectj.runtime.reflect.Factory;
import unnamed.GroupSpacingWatcher;
import org.aspectj.lang.JoinPoint;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils2;

public class AddCloseContactActivity extends BaseActivity implements View.OnClickListener {
    private ImageView nameDelButton;
    private ImageView phoneDelButton;
    private EditText nameEditText;
    private EditText phoneEditText;
    /**
     * Null when the intent has no contact_id extra; it is sent unchanged with the request.
     */
    private String id;
    /**
     * Starting values that the back-press check compares against; loadExtras replaces them with
     * the intent extras.
     */
    private String originalName = "";
    private String originalPhone = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17749, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_close_contact_layout);
        initViews();
        // Must run after initViews because it writes into the edit texts found there; its setText
        // calls also reach the text watchers.
        loadExtras();
    }

    private void loadExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17750, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getIntent() != null) {
            // getStringExtra returns null for a missing extra, so null can reach both the edit
            // texts and the stored originals.
            id = getIntent().getStringExtra("contact_id");
            originalName = getIntent().getStringExtra("contact_name");
            originalPhone = getIntent().getStringExtra("contact_number");
            nameEditText.setText(originalName);
            phoneEditText.setText(originalPhone);
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17751, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The shared title bar gets a visible back arrow and a confirm text button, both routed to
        // onClick.
        ImageView backBtn = findViewById(R.id.back_title);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        TextView titleView = findViewById(R.id.base_title);
        titleView.setText(getString(R.string.close_contact));
        TextView confirmBtn = findViewById(R.id.text_btn);
        confirmBtn.setText(getString(R.string.confirm));
        confirmBtn.setVisibility(View.VISIBLE);
        confirmBtn.setOnClickListener(this);
        nameEditText = findViewById(R.id.close_contact_name_et);
        phoneEditText = findViewById(R.id.phone_number_et);
        phoneDelButton = findViewById(R.id.phone_del);
        nameDelButton = findViewById(R.id.name_del);
        // The contact-picker row, both clear buttons, back and confirm all share this activity's
        // onClick.
        findViewById(R.id.goto_contact_layout).setOnClickListener(this);
        phoneDelButton.setOnClickListener(this);
        nameDelButton.setOnClickListener(this);
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (PatchProxy.proxy(new Object[]{charSequence, new Integer(i), new Integer(i1), new Integer(i2)}, this, changeQuickRedirect, false, 17758, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Checked on every edit, so the clear button appears with the first character and
                // hides again when the field is emptied.
                updateClearButton(nameDelButton, nameEditText.hasFocus(), charSequence.length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Group sizes 3, 4 and 4 make 11 characters; onClick requires a length of 13 and submit
        // strips spaces, so a full number carries two separating spaces, as in 123 4567 8901.
        phoneEditText.addTextChangedListener(new GroupSpacingWatcher(new int[]{3, 4, 4}, phoneEditText, new GroupSpacingWatcher.OnFormatCallback() {
            @Override
            public void callback() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17759, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                updateClearButton(phoneDelButton, phoneEditText.hasFocus(), phoneEditText.getText().length());
                // The limit follows the current length once it passes 13, so longer text already
                // present stops growing; otherwise it is 13. Example: 15 characters set the limit
                // to 15, 9 characters keep 13.
                int maxSet = TextUtils.isEmpty(phoneEditText.getText().toString()) ? 0 : phoneEditText.length();
                if (maxSet > 13) {
                    phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxSet)});
                } else {
                    phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                }
            }
        }));
        // Focus changes re-run the same rule, so leaving a field hides its clear button even when
        // text remains.
        nameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{view, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17760, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                updateClearButton(nameDelButton, hasFocus, nameEditText.getText().length());
            }
        });
        phoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{view, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17761, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                updateClearButton(phoneDelButton, hasFocus, phoneEditText.getText().length());
            }
        });
    }

    private void updateClearButton(ImageView delButton, boolean hasFocus, int len) {
        if (PatchProxy.proxy(new Object[]{delButton, new Byte(hasFocus ? (byte) 1 : (byte) 0), new Integer(len)}, this, changeQuickRedirect, false, 17752, new Class[]{ImageView.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Visible only with focus and at least one character; any other combination hides the
        // button as GONE.
        if (hasFocus) {
            if (len <= 0) {
                delButton.setVisibility(View.GONE);
            } else {
                delButton.setVisibility(View.VISIBLE);
            }
        } else {
            delButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 17753, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Matches the request code passed to startActivityForResult in onClick.
            case 10164:
                if (resultCode == RESULT_OK) {
                    // The picker returns a PassengerEntry under passenger_info; a null entry
                    // leaves both fields untouched.
                    PassengerEntry passengerEntry = (PassengerEntry) data.getSerializableExtra("passenger_info");
                    if (passengerEntry != null) {
                        nameEditText.setText(passengerEntry.name);
                        phoneEditText.setText(passengerEntry.phone);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17754, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Built before the try so the finally block records the click even when the body returns
        // early.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        try {
            // Rapid repeat clicks and clicks while finishing are dropped, though they are still
            // tracked.
            if (DeviceUtils.isFastClick() || isFinishing()) {
                return;
            }
            int id = view.getId();
            if (id == R.id.goto_contact_layout) {
                Intent intent = new Intent(this, ContactsSelectActivity.class);
                intent.putExtra("title", getString(R.string.select_close_contact));
                // The picked contact comes back through onActivityResult under this same request
                // code.
                startActivityForResult(intent, 10164);
            } else if (id == R.id.text_btn) {
                // Checks run in order and stop at the first failure: empty name, empty phone, a
                // length other than 13, then invalid characters in the trimmed name.
                if (TextUtils.isEmpty(nameEditText.getText().toString().trim())) {
                    showToast(getString(R.string.close_contact_name_empty_warning));
                } else if (TextUtils.isEmpty(phoneEditText.getText().toString().trim())) {
                    showToast(getString(R.string.close_contact_phone_number_empty_warning));
                } else if (phoneEditText.getText().length() != 13) {
                    showToast(getString(R.string.flight_input_phone_error));
                } else if (StringUtils2.hasInvalidChars(nameEditText.getText().toString().trim())) {
                    showToast(getString(R.string.close_contact_name_format_error));
                } else {
                    submitContact();
                }
            } else if (id == R.id.back_title) {
                onBackPressed();
            } else if (id == R.id.phone_del) {
                phoneEditText.setText("");
            } else if (id == R.id.name_del) {
                nameEditText.setText("");
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17755, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // && binds tighter than ||, so the screen closes directly when both fields are empty, or
        // when both match the originals, with the phone compared after its spaces are removed.
        if (TextUtils.isEmpty(nameEditText.getText()) && TextUtils.isEmpty(phoneEditText.getText()) ||
                (StringUtils2.isUnchanged(originalName, nameEditText.getText().toString()) &&
                        StringUtils2.isUnchanged(originalPhone, phoneEditText.getText().toString().replace(" ", "")))) {
            super.onBackPressed();
        } else {
            // Otherwise leaving must be confirmed: the right button hides the keyboard and
            // finishes, while the left button does nothing here.
            DialogParams params = DialogParams.oneTitleTwoBtn(getString(R.string.add_close_contact_leave_tip),
                    getString(R.string.action_cancel),
                    getString(R.string.action_sure));
            CommonAlertDialog dialog = new CommonAlertDialog();
            dialog.show(context, params, new DialogCallback() {
                @Override
                public void onRightButtonClick(int btnFun) {
                    if (PatchProxy.proxy(new Object[]{btnFun}, this, changeQuickRedirect, false, 17762, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    hideInputMethod();
                    finish();
                }

                @Override
                public void onLeftButtonClick(int btnFun) {
                }
            });
        }
    }

    private void submitContact() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17756, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AddCloseContactRequest request = new AddCloseContactRequest();
        request.setId(id);
        // The name is sent as typed, while the mobile has its grouping spaces removed.
        request.setName(nameEditText.getText().toString());
        request.setMobile(phoneEditText.getText().toString().replace(" ", ""));
        MapiClient.send(this, request,
                new MapiCallback<HttpMapiResponse<AddCloseContactResponse>>() {
                    @Override
                    public boolean showLoading() {
                        return true;
                    }

                    @Override
                    public boolean onSuccess(HttpMapiResponse<AddCloseContactResponse> response) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17763, new Class[]{HttpMapiResponse.class}, boolean.class);
                        if (proxyResult.isSupported) return (boolean) proxyResult.result;
                        // Only a response with content closes the screen; the result carries the
                        // id from the response together with the values that were sent.
                        if (response != null && response.getContent() != null) {
                            Intent intent = new Intent();
                            intent.putExtra("contact_id", response.getContent().getId());
                            intent.putExtra("contact_name", nameEditText.getText().toString());
                            intent.putExtra("contact_number", phoneEditText.getText().toString().replace(" ", ""));
                            setResult(RESULT_OK, intent);
                            // The keyboard is hidden before finish, as on the leave-dialog path.
                            hideInputMethod();
                            finish();
                        }

                        return false;
                    }

                    @Override
                    public boolean onFailure(boolean networkFailure, Object data) {
                        return false;
                    }
                });
    }

    // ========== AspectJ切面 ==========
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static description of onClick's execution, built once in ajc$preClinit and combined with
     * each call's view in onClick.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        // Runs at class initialization, so onClickJoinPoint is set before any click arrives.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17757, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The factory takes the source file name and class; makeMethodSig describes onClick's
        // signature, including its declaring type, its View parameter and its void return.
        Factory joinPointFactory = new Factory("AddCloseContactActivity.java", AddCloseContactActivity.class);
        onClickJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.setting.activity.AddCloseContactActivity",
                "android.view.View", "v", "", "void"), 165);
    }
}
