/*
 * Shows an application's details taken from the intent and submits the application after the user
 * ticks a confirmation box. initSubView binds the views, leaves the confirm button disabled, and
 * fills the text from the ApplicationDataInfo in the "apply_info" extra. Each tap on the check row
 * flips isChecked together with the icon, the button's enabled state and its background.
 * Confirming sends SubmitApplicationRequest and reacts to the status code in the reply. Leaving
 * through finishToSuper asks for confirmation first, and both the give-up path and the post-submit
 * dialog end in openMemberInfoManage, which opens MemberInfoManageActivity and closes this screen.
 */
package com.lorvalix.utcar.usercenter.vip.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.vip.mapi.changenumber.SubmitApplicationRequest;
import com.lorvalix.utcar.usercenter.vip.mapi.changenumber.VerificationResponse;
import com.lorvalix.utcar.usercenter.vip.mode.ApplicationDataInfo;

import unnamed.DialogUtils;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.OrderFlowCallbacks;
import unnamed.R;

public class NewNumberApplicationActivity extends BaseHeaderActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleText2;
    private TextView nameText;
    private TextView idNumberText;
    private TextView phoneText;
    private TextView applyTipText;
    private Button confirmButton;
    private ImageView checkIcon;
    private RelativeLayout checkLayout;
    /**
     * Whether the confirmation box is ticked. It starts false, matching the disabled confirm
     * button set up in initSubView.
     */
    private boolean isChecked = false;
    /**
     * Data read from the "apply_info" extra. It stays null when the intent lacks that extra, and
     * the text views then keep their layout text.
     */
    private ApplicationDataInfo applicationInfo;

    @Override
    public void initSubView(View subView) {
        if (PatchProxy.proxy(new Object[]{subView}, this, changeQuickRedirect, false, 18165, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        confirmButton = (Button) subView.findViewById(com.ixratia.ucar.pilot.R.id.confirm_btn);
        checkIcon = (ImageView) subView.findViewById(com.ixratia.ucar.pilot.R.id.confirm_application_check);
        titleText2 = (TextView) subView.findViewById(com.ixratia.ucar.pilot.R.id.application_title);
        nameText = (TextView) subView.findViewById(com.ixratia.ucar.pilot.R.id.application_name);
        idNumberText = (TextView) subView.findViewById(com.ixratia.ucar.pilot.R.id.application_id_no);
        phoneText = (TextView) subView.findViewById(com.ixratia.ucar.pilot.R.id.application_id_phone_no);
        applyTipText = (TextView) subView.findViewById(com.ixratia.ucar.pilot.R.id.application_text);
        checkLayout = (RelativeLayout) subView.findViewById(com.ixratia.ucar.pilot.R.id.check_rl);
        confirmButton.setOnClickListener(this);
        // The button starts disabled, so the request can only be sent after the check row has been
        // tapped to set isChecked.
        confirmButton.setEnabled(false);
        checkLayout.setOnClickListener(this);
        fillApplicationInfo();
    }

    private void fillApplicationInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18166, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Guards against a null intent. getSerializableExtra itself returns null when the key is
        // absent, and the following null check handles that case.
        if (getIntent() != null) {
            applicationInfo = (ApplicationDataInfo) getIntent().getSerializableExtra("apply_info");
        }
        if (applicationInfo != null) {
            titleText2.setText(applicationInfo.getApplyInfoTitle());
            nameText.setText(applicationInfo.getApplyInfoNameTip());
            idNumberText.setText(applicationInfo.getIdNumberTip());
            phoneText.setText(applicationInfo.getMobileTip());
            applyTipText.setText(applicationInfo.getApplyInfoTip());
        }
    }

    @Override
    public int getLayoutResId() {
        return R.Layout.activity_new_number_application_layout;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18167, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == com.ixratia.ucar.pilot.R.id.confirm_btn) {
            submitApplication();
        } else if (id == com.ixratia.ucar.pilot.R.id.check_rl) {
            // Acts as a toggle: a tap on a ticked box unticks it and disables submission, while a
            // tap on an unticked box ticks it and enables submission. The icon and the button
            // background change in step with the flag.
            if (isChecked) {
                isChecked = false;
                checkIcon.setImageResource(com.ixratia.ucar.pilot.R.drawable.confirm_application_uncheck);
                confirmButton.setEnabled(false);
                confirmButton.setBackgroundResource(com.ixratia.ucar.pilot.R.drawable.login_button_disable);
            } else {
                isChecked = true;
                checkIcon.setImageResource(com.ixratia.ucar.pilot.R.drawable.confirm_application_checked);
                confirmButton.setEnabled(true);
                confirmButton.setBackgroundResource(com.ixratia.ucar.pilot.R.drawable.order_button_selected);
            }
        }
    }

    /**
     * Overrides the base exit path to ask for confirmation before leaving. onFirstAction opens
     * member info management and finishes this screen, while onSecondAction is empty, so the other
     * choice leaves this screen open.
     */
    @Override
    public void finishToSuper() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18168, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DialogUtils.showTwoButtonDialog(context, getString(com.ixratia.ucar.pilot.R.string.confirm_application_back_hint),
            getString(com.ixratia.ucar.pilot.R.string.action_give_up), getString(com.ixratia.ucar.pilot.R.string.action_continue), new OrderFlowCallbacks.ActionListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFirstAction() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18172, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    openMemberInfoManage();
                }

                @Override
                public void onSecondAction() {
                }
            });
    }

    private void openMemberInfoManage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18169, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, MemberInfoManageActivity.class);
        startActivity(intent);
        // Finishing right after startActivity removes this screen from the back stack, so going
        // back from MemberInfoManageActivity does not return here.
        this.finish();
    }

    /**
     * Sends the submission request with no values set here. The tick requirement is kept only by
     * the button's enabled state, not by this method.
     */
    public void submitApplication() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18170, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MapiClient.send(this, new SubmitApplicationRequest(), new MapiCallback<HttpMapiResponse<VerificationResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onPrepare() {
                return true;
            }

            @Override
            public boolean onError(boolean isSuccess, Object tag) {
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<VerificationResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18173, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Content is checked for null before its status is read. Status 0 shows the server
                // message as a toast, status 7 shows a dialog with the submit-successful title and
                // the server message, and any other status shows nothing.
                if (response != null && response.getContent() != null) {
                    int message = response.getContent().getStatus();
                    if (message == 0) {
                        showToast(response.getContent().getMsg());
                    } else if (message == 7) {
                        DialogUtils.showThreeLineDialog(context, getString(com.ixratia.ucar.pilot.R.string.confirm_application_submit_successful_title),
                            response.getContent().getMsg(), getResources().getString(com.ixratia.ucar.pilot.R.string.action_know), new OrderFlowCallbacks.ResultListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onResult() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18174, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // Acknowledging the success dialog leaves for member info
                                    // management, the same way the give-up path does.
                                    openMemberInfoManage();
                                }
                            });
                    }
                }
                return false;
            }
        }
        );
    }
}
