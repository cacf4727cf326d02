/*
 * Shows the signed-in user's phone number, avatar and membership level, and starts the flow for
 * changing the phone number. As a BaseHeaderActivity subclass it supplies the content layout.
 * initSubView binds the views, wires the change button, and then fills the views from the
 * UserDetailEntry passed as the info extra. Pressing the button sends a ChangePhoneNumberRequest
 * through MapiClient. The status in the response picks which verification screen opens next, or
 * shows a dialog when the status is 0.
 */
package com.lorvalix.utcar.usercenter.vip.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.biz.mode.UserDetailEntry;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.usercenter.vip.mapi.changenumber.ChangePhoneNumberRequest;
import com.lorvalix.utcar.usercenter.vip.mapi.changenumber.ChangePhoneNumberResponse;

import java.lang.invoke.MethodHandles;

import unnamed.ClickEventTracker;
import unnamed.DeviceUtils;
import unnamed.DialogUtils;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.OrderFlowCallbacks.ActionListener;
import unnamed.StringUtils2;
import unnamed.R.Layout;
import unnamed.R.ViewIds;

public class ChangePhoneNumberActivity extends BaseHeaderActivity {
    /**
     * Set once in initData. It stays null when the info extra is missing, and the views then keep
     * their layout defaults.
     */
    private UserDetailEntry userDetail;
    private Button changePhoneButton;
    private TextView phoneInfoText;

    private ImageView userHeadView, levelImageView;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initSubView(View subView) {
        // When PatchProxy reports the call as supported, the method returns before its body runs.
        // Every method and callback here that has a guard uses it the same way.
        if (PatchProxy.proxy(new Object[]{subView}, this, changeQuickRedirect, false, 18023, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Called from BaseHeaderActivity.initHeader with the content container, so these ids are
        // searched inside the inflated activity_change_number_main layout.
        changePhoneButton = (Button) subView.findViewById(R.id.change_phone_number_btn);
        phoneInfoText = (TextView) subView.findViewById(R.id.phone_info_text);
        userHeadView = (ImageView) subView.findViewById(R.id.change_number_user_head);
        levelImageView = (ImageView) subView.findViewById(R.id.change_number_level_iv_personal);
        changePhoneButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            private static void ajc$preClinit() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18028, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // lookupClass() is this anonymous listener class (ChangePhoneNumberActivity$1)
                Factory factory = new Factory("ChangePhoneNumberActivity.java", MethodHandles.lookup().lookupClass());
                // Runs once when the anonymous listener class loads, and builds the static part
                // that each click's join point reuses.
                ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.vip.activity.ChangePhoneNumberActivity$1", "android.view.View", "view", "", "void"), 48);
            }
            private static JoinPoint.StaticPart ajc$tjp_0 = null;
            static { ajc$preClinit();}
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18027, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                try {
                    // Each tap sends a new request. Tracking in finally still runs if sending
                    // throws.
                    startChangePhoneRequest();
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });
        // Runs after every view is bound, since initData writes into all of them.
        initData();
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18024, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes the extra was stored as a UserDetailEntry. If the extra is absent,
        // nothing below runs.
        userDetail = (UserDetailEntry) getIntent().getSerializableExtra("info");
        if (userDetail != null) {
            String phone = StringUtils2.formatPhone(userDetail.tel);
            String countryCode = userDetail.countryCode;
            // An empty country code or "86" shows the formatted number alone. Any other code is
            // added as a prefix, so code 44 gives "+44 " followed by the formatted number.
            if (TextUtils.isEmpty(countryCode) || "86".equals(countryCode)) {
                phoneInfoText.setText(phone);
            } else {
                phoneInfoText.setText("+" + userDetail.countryCode + " " + phone);
            }

            // The literal string "null" counts as a missing URL, which makes the two conditions
            // exact opposites. A usable URL loads the picture at 200 by 200; otherwise a
            // placeholder icon is chosen.
            if (!TextUtils.isEmpty(userDetail.picUrl)
                    && !"null".equals(userDetail.picUrl)) {
                Sdk.getLocationService().loadImageSized(userDetail.picUrl, userHeadView, 200, 200);
            }
            if (TextUtils.isEmpty(userDetail.picUrl)
                    || "null".equals(userDetail.picUrl)) {
                // A sex value of 1 gets the man icon. Every other value, such as 0 or 2, gets the
                // woman icon.
                if (userDetail.sex == 1) {
                    userHeadView.setImageResource(R.drawable.icon_passenger_man);
                } else {
                    userHeadView.setImageResource(R.drawable.icon_passenger_woman);
                }
            }
            setLevelIcon(userDetail.grade);
        }
    }

    /**
     * 会员等级图标设置
     */
    private void setLevelIcon(int grade) {
        if (PatchProxy.proxy(new Object[]{new Integer(grade)}, this, changeQuickRedirect, false, 18025, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Returns when the level view was not found in the layout.
        if (levelImageView == null) {
            return;
        }
        // Only grades 1 to 4 set an icon. Any other grade, such as 0 or 5, leaves the image the
        // layout supplies.
        switch (grade) {
            case 1:
                levelImageView.setImageResource(R.drawable.my_user_puka);
                break;
            case 2:
                levelImageView.setImageResource(R.drawable.my_user_yinka);
                break;
            case 3:
                levelImageView.setImageResource(R.drawable.my_user_jinka);
                break;
            case 4:
                levelImageView.setImageResource(R.drawable.my_user_baijinka);
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        // BaseHeaderActivity inflates this layout into its content container.
        return Layout.activity_change_number_main;
    }

    public void startChangePhoneRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18026, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // No fields are set on the request here before it is sent.
        ChangePhoneNumberRequest request = new ChangePhoneNumberRequest();
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<ChangePhoneNumberResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public boolean onSuccess(HttpMapiResponse<ChangePhoneNumberResponse> result) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 18029, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return (Boolean) proxy.result;
                }
                // A null response or null content does nothing and returns false.
                if (result == null || result.getContent() == null) {
                    return false;
                }
                // Statuses outside 0 to 5 fall through the switch with no action.
                switch (result.getContent().getStatus()) {
                    case 0:
                        // Only the ENT_MEMBER code offers the contact choice. Any other code with
                        // status 0 gets a single-button dialog that shows the same server message.
                        if ("ENT_MEMBER".equals(result.getContent().getCode())) {
                            DialogUtils.showTwoButtonDialog(ChangePhoneNumberActivity.this.context, result.getContent().getMsg(),
                                    ChangePhoneNumberActivity.this.getResources().getString(R.string.cancel),
                                    ChangePhoneNumberActivity.this.getResources().getString(R.string.contact_custom_service),
                                    new ActionListener() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        // The cancel button has no extra action here.
                                        @Override
                                        public void onFirstAction() {
                                        }

                                        @Override
                                        public void onSecondAction() {
                                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18030, new Class[0], Void.TYPE).isSupported) {
                                                return;
                                            }
                                            // Dials the number held in the service_phone string
                                            // resource.
                                            DeviceUtils.dialPhone(ChangePhoneNumberActivity.this, ChangePhoneNumberActivity.this.getResources().getString(R.string.service_phone));
                                        }
                                    });
                        } else {
                            DialogUtils.showSimpleDialog(ChangePhoneNumberActivity.this.context, result.getContent().getMsg(),
                                    ChangePhoneNumberActivity.this.getResources().getString(R.string.action_know), null);
                        }
                        break;
                    case 1:
                        // 直接输入新号码
                        Intent intentInputNumber = new Intent(ChangePhoneNumberActivity.this.context, SetNewPhoneNumberActivity.class);
                        ChangePhoneNumberActivity.this.startActivity(intentInputNumber);
                        break;
                    case 2:
                        // 实名认证
                        Intent intentRealName = new Intent(ChangePhoneNumberActivity.this.context, RealNameVerificationActivity.class);
                        // Each verification screen gets only its piece of the response: status 2
                        // gets the certificate info, 3 the card number tip, and 4 the pay type
                        // list. Statuses 1 and 5 pass no extras.
                        intentRealName.putExtra("certificate_info", result.getContent().getCertificateInfo());
                        ChangePhoneNumberActivity.this.startActivity(intentRealName);
                        break;
                    case 3:
                        // 信用卡校验
                        Intent intentCreditCard = new Intent(ChangePhoneNumberActivity.this.context, CreditCardVerificationActivity.class);
                        intentCreditCard.putExtra("card_no_tip", result.getContent().getCardNoTip());
                        ChangePhoneNumberActivity.this.startActivity(intentCreditCard);
                        break;
                    case 4:
                        // 充值记录校验
                        Intent intentRechargeRecord = new Intent(ChangePhoneNumberActivity.this.context, ReChargeRecordVerificationActivity.class);
                        intentRechargeRecord.putStringArrayListExtra("pay_list", result.getContent().getPayTypeList());
                        ChangePhoneNumberActivity.this.startActivity(intentRechargeRecord);
                        break;
                    case 5:
                        // 上传对应资料
                        Intent intentUploadImage = new Intent(ChangePhoneNumberActivity.this.context, UploadVerificationDataActivity.class);
                        ChangePhoneNumberActivity.this.startActivity(intentUploadImage);
                        break;
                }
                // Returns false after handling, whatever the status.
                return false;
            }

            @Override
            public boolean onFailure(boolean cancelled, Object result) {
                // Failures take no action here and also return false.
                return false;
            }

            @Override
            public boolean isShowLoading() {
                return true;
            }
        });
    }

}
