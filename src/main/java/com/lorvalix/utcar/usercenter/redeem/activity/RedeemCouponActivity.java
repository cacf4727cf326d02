/*
 * Lets the user type a coupon code and redeem it through a network request, then shows a dialog
 * chosen by the response's status and product type. A text watcher keeps the confirm button's
 * background in step with whether the input is empty. For booking-type coupons, the dialog's right
 * button can start a second request for a meeting's invitations. That request opens an invitation
 * screen and finishes this one. All dialogs share the myDialog field so that their button
 * listeners can dismiss them.
 */
package com.lorvalix.utcar.usercenter.redeem.activity;

import de.greenrobot.event.EventBus;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.utcar.data.commonmode.InvitationEntry;
import com.lorvalix.utcar.ucar.mvvmtest.activity.InvitationActivity;
import com.lorvalix.utcar.usercenter.redeem.mapi.meetingcarinvitation.MeetingCarInvitaitonResponse;
import com.lorvalix.utcar.usercenter.redeem.mapi.meetingcarinvitation.MeetingCarInvitationRequest;
import com.lorvalix.utcar.usercenter.redeem.mapi.redeemcoupon.RedeemCouponRequest;
import com.lorvalix.utcar.usercenter.redeem.mapi.redeemcoupon.RedeemCouponResponse;
import com.lorvalix.utcar.usercenter.wallet.activity.WalletActivity;

import unnamed.GatekeeperManager;
import unnamed.FeatureKeys;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.DialogBuilder;
import unnamed.DialogConfig;
import unnamed.DialogButtonListener;
import unnamed.Analytics;
import com.ixratia.ucar.pilot.R;
import unnamed.OrderInfoConverter;
import unnamed.CouponRedeemedEvent;

/**
 * 功能：优惠兑换券
 */

public class RedeemCouponActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Input for the code; every text change re-runs updateButtonBackground through textWatcher.
     */
    EditText couponCodeEdit;
    TextView okButton;

    /**
     * Set only in requestMeetingInvitation from the app's end city; when it is null, that request
     * stops and a location tip is shown instead.
     */
    BaseCityInfo cityInfo = null;

    /**
     * Only onTextChanged acts, and it fires for program edits as well as typing: clearing the
     * field after success or prefilling it from the intent both refresh the button background.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateButtonBackground();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.redeem_coupon_layout);
        initTitle(R.string.redeem_coupon_title);
        couponCodeEdit = (EditText) findViewById(R.id.coupon_code_et);
        // The watcher is added before fillCodeFromIntent runs, so a prefilled code also switches
        // the button to its selected background.
        couponCodeEdit.addTextChangedListener(textWatcher);

        okButton = (TextView) findViewById(R.id.ok_button);
        okButton.setOnClickListener(this);
        ((ImageView) findViewById(R.id.back_title)).setOnClickListener(this);

        // Must come after couponCodeEdit is looked up; the setText it may do then passes through
        // the watcher attached above.
        fillCodeFromIntent();
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, including the back title.
        hideInputMethod();
        int id = v.getId();
        if (id == R.id.ok_button) {

            final String inviteCodeStr = couponCodeEdit.getText().toString();

            // The button only looks disabled when the field is empty and still receives clicks, so
            // this early return is what actually blocks an empty submission.
            if (inviteCodeStr == null || inviteCodeStr.length() < 1) {  // 号码号无输入，按钮不响应
                return;
            }

            final RedeemCouponRequest request = new RedeemCouponRequest();
            request.setInvitationCode(inviteCodeStr);

            MapiClient.send(RedeemCouponActivity.this, request, new MapiCallback<HttpMapiResponse<RedeemCouponResponse>>() {

                @Override
                public boolean onSuccess(final HttpMapiResponse<RedeemCouponResponse> response) {
                    if (response == null || response.getContent() == null) {
                        return false;
                    }

                    // Any status other than 1 counts as a rejection: the server message appears in
                    // a one-button dialog and the typed code is kept so the user can correct it.
                    if (response.getContent().getStatus() != 1) {
                        showMessageDialog(response.getContent().getMessage());
                        return false;
                    }

                    Analytics.getInstance().recordSimpleEvent(context, "WD_yhdh_success");

                    // Clearing the field fires the watcher and resets the button to its disabled
                    // background; the posted event lets EventBus subscribers react to the
                    // redemption.
                    couponCodeEdit.setText("");
                    EventBus.getDefault().post(new CouponRedeemedEvent());

                    // There are three outcomes: productType 1 with isShowBook gives a two-button
                    // dialog whose right button leads to the meeting invitation; productType 0
                    // gives a dialog whose right button opens the wallet; anything else shows the
                    // message alone.
                    if (response.getContent().getProductType() == 1 && response.getContent().getIsShowBook()) {
                        String message = response.getContent().getMessage();
                        // With an empty message no dialog is shown at all, although the code was
                        // already cleared and the event posted.
                        if (TextUtils.isEmpty(message)) {
                            return false;
                        }
                        DialogConfig dialogConfig = null;
                        // For "A\nB" the split yields two non-empty parts, shown as title A with
                        // description B. "A\nB\nC" yields three parts, "\nB" has an empty first
                        // part, and "A\n" yields one part because split drops trailing empty
                        // strings; all three fall back to the single-title dialog below.
                        if (message.contains("\n")) {
                            String[] messages = message.split("\n");
                            if (messages != null && messages.length == 2 && !TextUtils.isEmpty(messages[0]) && !TextUtils.isEmpty(messages[1])) {
                                dialogConfig = DialogConfig.oneTitleOneDescTwoBtn(messages[0], messages[1], getString(R.string.action_sure),
                                        getString(R.string.go_call_a_car));
                            }
                        }

                        if (dialogConfig == null) {
                            dialogConfig = DialogConfig.oneTitleTwoBtn(response.getContent().getMessage(), getString(R.string.action_sure), getString(R.string.go_call_a_car));
                        }
                        // This overwrites myDialog, and the listeners dismiss through the field,
                        // so they close whichever dialog was shown last.
                        myDialog = new DialogBuilder().show(context, dialogConfig, new DialogButtonListener() {

                            @Override
                            public void onLeftButtonClick(int whichButton) {
                                myDialog.dismiss();
                            }

                            @Override
                            public void onRightButtonClick(int whichButton) {
                                Analytics.getInstance().recordSimpleEvent(context, "WD_yhdh_qjc");
                                myDialog.dismiss();
                                // Without a conference id the dialog just closes and no request is
                                // made.
                                if (!TextUtils.isEmpty(response.getContent().getConferenceId())) {
                                    requestMeetingInvitation(response.getContent().getConferenceId());
                                }
                            }
                        });
                    } else {
                        if (response.getContent().getProductType() == 0) {
                            DialogConfig dialogConfig = DialogConfig.oneTitleTwoBtn(response.getContent().getMessage(), getString(R.string.wait_share), getString(R.string.action_to_see));

                            myDialog = new DialogBuilder().show(context, dialogConfig, new DialogButtonListener() {

                                @Override
                                public void onLeftButtonClick(int whichButton) {
                                    myDialog.dismiss();
                                }

                                @Override
                                public void onRightButtonClick(int whichButton) {
                                    myDialog.dismiss();
                                    openWallet();
                                }

                                @Override
                                public void onButtonClick(int whichButton) {

                                }
                            });
                        } else {
                            showMessageDialog(response.getContent().getMessage());
                        }
                    }
                    return false;
                }

                @Override
                public boolean onFailure(boolean cancelled, Object tag) {
                    return false;
                }
            });
        } else if (id == R.id.back_title) {
            // -1 is Activity.RESULT_OK, the same result set in onBackPressed.
            setResult(-1);
            finish();
        }
    }

    private void openWallet() {
        Intent intent = new Intent(this, WalletActivity.class);
        startActivity(intent);
    }

    /**
     * Needs both a non-empty meeting id and a known end city before sending; the response then
     * decides which invitation screen, if any, to open.
     */
    private void requestMeetingInvitation(String meetingId) {
        if (TextUtils.isEmpty(meetingId)) {
            return;
        }
        cityInfo = PilotApp.getInstance().getEndCity();
        if (cityInfo == null) {
            showMessageDialog(getString(R.string.no_location_tip));
            return;
        }
        MeetingCarInvitationRequest meetingCarInvitationRequest = new MeetingCarInvitationRequest();
        meetingCarInvitationRequest.setMeetingId(meetingId);

        MapiClient.send(this, meetingCarInvitationRequest, new MapiCallback<HttpMapiResponse<MeetingCarInvitaitonResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<MeetingCarInvitaitonResponse> result) {
                if (result != null && result.getContent() != null) {
                    // Only the first entry with type 1 is used: this screen starts the invitation
                    // activity, finishes itself and breaks, so at most one screen opens. When no
                    // entry matches, nothing happens, yet true is still returned.
                    for (InvitationEntry invitationEntry : result.getContent().getInvitations()) {
                        if (invitationEntry.type != 1) {
                            continue;
                        }

                        Intent intent = new Intent();
                        // The feature flag picks between two classes both named
                        // InvitationActivity: the book package version when the flag is off, and
                        // the imported mvvmtest one when it is on.
                        if (!GatekeeperManager.isEnabled(FeatureKeys.MVVM_INVITATION)) {
                            intent.setClass(RedeemCouponActivity.this, com.lorvalix.utcar.ucar.book.activity.InvitationActivity.class);
                        } else {
                            intent.setClass(RedeemCouponActivity.this, InvitationActivity.class);
                        }
                        // The converted order info and the raw entry travel together in one bundle
                        // under the "order_info" extra.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderInformation", OrderInfoConverter.fromInvitation(invitationEntry));
                        bundle.putSerializable("invitationInfo", invitationEntry);
                        intent.putExtra("order_info", bundle);
                        startActivity(intent);
                        finish();

                        break;
                    }
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public boolean onFailure(boolean cancelled, Object tag) {
                return false;
            }

            // Only this callback overrides showLoading, returning true; the redeem callback leaves
            // it unchanged.
            @Override
            public boolean showLoading() {
                return true;
            }
        });

    }

    /**
     * Shared by all three dialog paths, and assigned before any button can be pressed, so
     * listeners reading it at click time see the dialog they belong to unless a newer one replaced
     * it.
     */
    private AlertDialog myDialog = null;

    /**
     * 显示单按钮提示弹框
     */
    private void showMessageDialog(String message) {
        // This is a one-button layout, so only onButtonClick acts; the left and right handlers are
        // left empty.
        DialogConfig dialogConfig = DialogConfig.oneTitleOneBtn(message, getString(R.string.action_sure));
        myDialog = new DialogBuilder().show(context, dialogConfig, new DialogButtonListener() {
            @Override
            public void onLeftButtonClick(int whichButton) {

            }

            @Override
            public void onRightButtonClick(int whichButton) {

            }

            @Override
            public void onButtonClick(int whichButton) {
                myDialog.dismiss();
            }
        });
    }

    /**
     * 更新立即兑换按钮颜色
     */
    private void updateButtonBackground() {
        String inviteCodeStr = couponCodeEdit.getText().toString();
        // Any length of 1 or more counts as filled, so a single space gives the selected
        // background and also passes the click check.
        if (inviteCodeStr != null && inviteCodeStr.length() >= 1) {
            okButton.setBackgroundResource(R.drawable.common_button_selected);
        } else {
            okButton.setBackgroundResource(R.drawable.common_button_disable);
        }
    }

    /**
     * Reads an optional "code" string extra; when it is missing or empty, the field is left as it
     * is.
     */
    private void fillCodeFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String code = bundle.getString("code");
                if (!TextUtils.isEmpty(code)) {
                    if (couponCodeEdit != null) {
                        couponCodeEdit.setText(code);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back press gives the same RESULT_OK as tapping the back title.
        setResult(-1);
        super.onBackPressed();
    }
}
