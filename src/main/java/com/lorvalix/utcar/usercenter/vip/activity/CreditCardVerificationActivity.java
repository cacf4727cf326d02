/*
 * Collects a credit card number, keeps the next button disabled until at least 16 digits are
 * typed, and sends the digits in a verification request. Setup runs from initSubView, which finds
 * the views, fills the hint from the launching intent's "card_no_tip" extra, and then wires the
 * listeners. The reply is handed to the inherited handleVerificationResponse, which decides where
 * the user goes next.
 */
package com.lorvalix.utcar.usercenter.vip.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.view.clearedittext.ClearableEditText;
import com.lorvalix.utcar.usercenter.vip.mapi.changenumber.CreditCardVerificationRequest;
import com.lorvalix.utcar.usercenter.vip.mapi.changenumber.VerificationResponse;

import unnamed.GroupSpacingWatcher;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.ResourceIds;

public class CreditCardVerificationActivity extends IdentityVerificationBaseActivity {
    private Button nextButton;
    private ClearableEditText cardNoEdit;
    private TextView hintText;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_credit_card_verification_layout;
    }

    @Override
    public void initSubView(View layoutView) {
        nextButton = (Button) layoutView.findViewById(R.id.credit_card_next_btn);
        cardNoEdit = (ClearableEditText) layoutView.findViewById(R.id.card_no_edit);
        hintText = (TextView) layoutView.findViewById(R.id.credit_card_hint);
        hintText.setText(getIntent().getStringExtra("card_no_tip"));
        // Must come after the three findViewById calls, since the listeners use nextButton and
        // cardNoEdit.
        bindListeners();
    }

    private void bindListeners() {
        // Card number is shown in groups of four; the next button is enabled once enough characters are entered
        cardNoEdit.addTextChangedListener(new GroupSpacingWatcher(new int[]{4, 4, 4, 4, 4}, cardNoEdit, new GroupSpacingWatcher.OnFormatCallback() {
            @Override
            public void callback() {
                // The group spaces shown in the field are stripped, so only digits count toward
                // the 16.
                if (cardNoEdit.getText().toString().replace(" ", "").length() >= 16) {
                    nextButton.setEnabled(true);
                    nextButton.setBackgroundResource(ResourceIds.Drawable2.order_button_selected);
                } else {
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(ResourceIds.Drawable2.login_button_disable);
                }
            }
        }));
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitVerification();
            }
        });
        // Starts disabled so a click cannot submit before the format callback has counted 16
        // digits; the background is not set here.
        nextButton.setEnabled(false);
    }

    public void submitVerification() {
        CreditCardVerificationRequest request = new CreditCardVerificationRequest();
        // Spaces are removed again so the request carries only digits, e.g. "1234 5678 9012 3456"
        // is sent as "1234567890123456".
        request.setCardNo(cardNoEdit.getText().toString().replace(" ", ""));
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<VerificationResponse>>() {
            @Override
            public boolean onResponse(HttpMapiResponse<VerificationResponse> response) {
                // Code 101 with no certificate means a status 5 reply opens the upload screen
                // without name or id extras, since those are only added for code 100.
                handleVerificationResponse(response, 101, null);
                return false;
            }

            @Override
            public boolean onError(boolean success, Object msg) {
                // Errors give no feedback here; the screen stays as it was and the button stays
                // enabled.
                return false;
            }
        });
    }
}
