/*
 * Turns a verification reply into the next screen for verification activities that extend this
 * class. Status 0 is a failure whose code picks between a toast, for four listed codes, and a
 * dialog that signs the user out. Status 1 opens the new phone number screen and status 5 opens
 * the upload screen, and both finish this one. Any other status, or a null reply or content, does
 * nothing.
 */
package com.lorvalix.utcar.usercenter.vip.activity;

import android.content.Intent;
import android.view.View;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.vip.mapi.changenumber.VerificationResponse;
import com.lorvalix.utcar.usercenter.vip.mode.CertificateInfo;

import unnamed.DialogUtils;
import unnamed.MonitorManager;
import unnamed.OrderFlowCallbacks;
import unnamed.ResourceIds;
import unnamed.UserSessionManager;

public class IdentityVerificationBaseActivity extends BaseHeaderActivity {
    public void handleVerificationResponse(HttpMapiResponse<? extends VerificationResponse> verificationResponse, int requestCode, CertificateInfo certificateInfo) {
        if (verificationResponse != null && verificationResponse.getContent() != null) {
            int status = verificationResponse.getContent().getStatus();
            if (status == 0) {
                //通过异常码来分类，处理
                String code = verificationResponse.getContent().getCode();
                // Putting the constant first keeps a null code from throwing; it falls through to
                // the dialog branch.
                if ("MOBILE_MODIFY_MOBILE_FROZEN_CARD".equals(code)
                        || "MOBILE_MODIFY_MOBILE_PAYCHECK_NOT_ENOUGH".equals(code)
                        || "MOBILE_MODIFY_MOBILE_PAYCHECK_NULL".equals(code)
                        || "MOBILE_MODIFY_MOBILE_FROZEN_CERTIFICATE".equals(code) ) {
                    showToast(verificationResponse.getContent().getMsg());
                } else {
                    // Any other code, including null, shows the message with an acknowledge button
                    // whose callback signs the user out and goes home.
                    DialogUtils.showSimpleDialog(context,
                            verificationResponse.getContent().getMsg(),
                            getResources().getString(R.string.action_know), new OrderFlowCallbacks.ResultListener() {
                                @Override
                                public void onResult() {
                                    returnToHome();
                                }
                            });
                }

            } else if (status == 1) {
                //验证通过
                Intent intent = new Intent(context, SetNewPhoneNumberActivity.class);
                intent.putExtra("checked", true);
                startActivity(intent);
                // Finishing removes the verification screen from the back stack, so Back from the
                // next screen does not return here.
                finish();
            } else if (status == 5) {
                Intent intent = new Intent(context, UploadVerificationDataActivity.class);
                intent.putExtra("checked", true);
                // Prefill happens only for code 100 with an ID type of 10; the credit card screen
                // passes 101 and null, so it never prefills.
                if(requestCode == 100){
                    if(certificateInfo != null && certificateInfo.idType == 10){
                        intent.putExtra("name", certificateInfo.name);
                        intent.putExtra("id_no", certificateInfo.idNumber);
                    }
                }
                startActivity(intent);
                finish();
            }
        }
    }


    /**
     * Logs the event, logs out and clears session and user data before opening home, so home
     * starts signed out. Home is started by class name with CLEAR_TOP, which drops activities
     * above an existing instance in the task, and then this one finishes.
     */
    public void returnToHome(){
        MonitorManager.getInstance().recordSimpleEvent(context, "GR_tc");
        PilotApp.getInstance().logout();
        UserSessionManager.getInstance().clearSession();
        UserSessionManager.getInstance().clearUserData();

        {
            Intent i = new Intent();
            i.setClassName(context, "com.ixratia.home.activity.MainActivity");
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
        finish();
    }

    @Override
    public int getLayoutResId() {
        // Zero means no layout of its own; the credit card subclass overrides this and
        // initSubView.
        return 0;
    }

    @Override
    public void initSubView(View view) {}

}
