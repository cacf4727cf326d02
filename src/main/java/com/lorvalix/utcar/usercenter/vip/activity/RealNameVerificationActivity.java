/*
 * Shows the certificate holder's name, type and number passed in through the launching intent,
 * takes a typed name and card number, and only enables the submit button once both inputs pass a
 * length check. initSubView binds the views first, then fillCertificateInfo reads the intent and
 * may shorten the required card-number length, then setupListeners wires the button and the two
 * text watchers. The certificateInfo and idNumberLength fields are shared between that setup, the
 * watchers and the submission. Submitting sends a RealNameVerificationRequest through MapiClient
 * and hands a successful reply to the base class.
 */
package com.lorvalix.utcar.usercenter.vip.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.view.clearedittext.ClearableEditText;
import com.lorvalix.utcar.usercenter.vip.mapi.changenumber.RealNameVerificationRequest;
import com.lorvalix.utcar.usercenter.vip.mapi.changenumber.RealNameVerificationResponse;
import com.lorvalix.utcar.usercenter.vip.mode.CertificateInfo;

import unnamed.MapiCallback;
import unnamed.MapiClient;

public class RealNameVerificationActivity extends IdentityVerificationBaseActivity {

    private ClearableEditText nameEdit, cardNoEdit;
    private TextView realNameView, idNumberView, idTypeView;
    private Button confirmButton;
    /**
     * The card number must be exactly this many characters before the button is enabled; it stays
     * 6 unless fillCertificateInfo lowers it to 4.
     */
    private int idNumberLength = 6;
    /**
     * Stays null when the intent has no "certificate_info" extra, and submitRealNameVerification
     * then does nothing.
     */
    private CertificateInfo certificateInfo;

    /**
     * Sets up the sub-page views for real name verification.
     *
     * @param contentView the root view of the page
     */
    @Override
    public void initSubView(View contentView) {
        // 姓名输入框
        nameEdit = contentView.findViewById(R.id.name_edit);
        // 证件号码
        cardNoEdit = contentView.findViewById(R.id.card_no);
        // 姓名
        realNameView = contentView.findViewById(R.id.real_name);
        // 身份证号
        idNumberView = contentView.findViewById(R.id.id_no);
        // 证件类型
        idTypeView = contentView.findViewById(R.id.id_type);
        // 提交申请按钮
        confirmButton = contentView.findViewById(R.id.real_name_check_next_btn);

        // This must run after the views are bound, because it writes to them and sets a filter on
        // cardNoEdit.
        fillCertificateInfo();
        setupListeners();
    }

    private void fillCertificateInfo() {
        if (getIntent() != null) {
            certificateInfo = (CertificateInfo) getIntent().getSerializableExtra("certificate_info");
        }
        if (certificateInfo != null) {
            realNameView.setText(certificateInfo.name);
            idTypeView.setText(certificateInfo.idTypeDesc);
            idNumberView.setText(certificateInfo.idNumber);
            // For idType 12, for example, input is capped at 4 characters and the watchers then
            // need exactly 4. Other types keep 6, and no length filter is set here.
            if (certificateInfo.idType == 11 || certificateInfo.idType == 13 || certificateInfo.idType == 12) { //这些证件只输入后四位
                idNumberLength = 4;
                InputFilter[] filters = {new InputFilter.LengthFilter(idNumberLength)};
                cardNoEdit.setFilters(filters);
                cardNoEdit.setHint("输入证件号码后四位");
            }
        }
    }

    private void setupListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRealNameVerification();
            }
        });

        // The button stays disabled until one of the watchers below sees valid input in both
        // fields.
        confirmButton.setEnabled(false);

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This checks both fields each time, so the button state is correct whichever
                // field was edited last. The card watcher below runs the same check.
                if (editable.length() != 1 || cardNoEdit.getText().length() != idNumberLength) {
                    confirmButton.setEnabled(false);
                    confirmButton.setBackgroundResource(R.drawable.login_button_disable);
                } else {
                    confirmButton.setEnabled(true);
                    confirmButton.setBackgroundResource(R.drawable.order_button_selected);
                }
            }
        });

        cardNoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This reads idNumberLength when the text changes, so it uses the value that
                // fillCertificateInfo has already set.
                if (nameEdit.getText().length() != 1 || editable.length() != idNumberLength) {
                    confirmButton.setEnabled(false);
                    confirmButton.setBackgroundResource(R.drawable.login_button_disable);

                } else {
                    confirmButton.setEnabled(true);
                    confirmButton.setBackgroundResource(R.drawable.order_button_selected);
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_real_name_verification_layout;
    }

    /**
     * Submits the real name verification request via mapi.
     */
    public void submitRealNameVerification() {
        // Without certificate info there is no idType to send, so the click is ignored.
        if (certificateInfo == null) {
            return;
        }
        RealNameVerificationRequest verificationRequest = new RealNameVerificationRequest();
        verificationRequest.setName(nameEdit.getText().toString());
        // The certificate type comes from the intent data, not from anything the user typed.
        verificationRequest.setIdType(certificateInfo.idType);
        verificationRequest.setIdNumber(cardNoEdit.getText().toString());

        MapiClient.send(this, verificationRequest, new MapiCallback<HttpMapiResponse<RealNameVerificationResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<RealNameVerificationResponse> responseExt) {
                // Hands the reply, the constant 100 and the certificate info from the response
                // content to the base class handler.
                handleVerificationResponse(responseExt, 100, responseExt.getContent().getCertificateInfo());
                return false;
            }

            @Override
            public boolean onFailure(boolean messageVisible, Object error) {
                // On failure nothing is changed here, and the inputs and button keep their current
                // state.
                return false;
            }
        });
    }
}
