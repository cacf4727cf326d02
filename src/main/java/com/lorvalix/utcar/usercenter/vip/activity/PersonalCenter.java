/*
 * Shows the user's profile screen: name, formatted phone with a country prefix, avatar, membership
 * grade and identity-certification status. It routes taps to the edit, certification,
 * member-benefit and account-management screens. onCreate binds the views and reads a
 * UserDetailEntry from the "info" extra, then refreshUserInfo paints it, falling back to the app
 * Account for phone and country code when the detail lacks them. The userDetail field is shared
 * state: click handlers forward it to child screens, and after certification or an edit returns, a
 * UserDetailViewModel reload replaces it and repaints the screen. Each method first asks
 * PatchProxy.proxy whether the call is supported and, if so, returns without running its own body.
 */
package com.lorvalix.utcar.usercenter.vip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mode.Account;
import com.lorvalix.businesscomponent.account.certificate.activity.CertificationResultActivity;
import com.lorvalix.businesscomponent.account.certificate.mode.CertificationUserMode;
import com.lorvalix.businesscomponent.biz.mode.UserDetailEntry;
import com.lorvalix.businesscomponent.biz.viewmodel.UserDetailViewModel;
import com.lorvalix.sdk.Sdk;

import unnamed.BindResultListener;
import unnamed.ClickEventTracker;
import unnamed.DeviceUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.LoginFlow;
import unnamed.MonitorManager;
import unnamed.ResourceIds.Color2;
import unnamed.ResourceIds.Drawable2;
import unnamed.ResourceIds.Layout;
import unnamed.StringUtils2;

public class PersonalCenter extends BaseActivity implements View.OnClickListener {
    /**
     * Static join-point description of onClick, built once in ajc$preClinit; onClick wraps it into
     * a join point so that each click can be reported to ClickEventTracker.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView userHeadImage;
    private TextView nameText;
    private TextView phoneText;
    private TextView certificationStatusText;
    private TextView memberText;
    /**
     * 会员层级
     */
    private ImageView userLevelImage;
    private View accountManageLayout;

    /**
     * Profile data from the "info" extra, replaced after each successful reload. It may be null,
     * in which case refreshUserInfo falls back to the Account and the default avatar, and a tap on
     * the certification status does nothing.
     */
    private UserDetailEntry userDetail;

    static {
        // Builds the click join-point description before any instance exists, so the first onClick
        // already has it.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18184, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("PersonalCenter.java", PersonalCenter.class);
        // Records onClick(View v) on this class as a method-execution join point for the click
        // tracker.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.vip.activity.PersonalCenter", "android.view.View",
                        "v", "", "void"), 220);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18175, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myuser_personalcenter_layout);
        // Views must be bound and userDetail read before refreshUserInfo, which dereferences both.
        initViews();
        refreshUserInfo();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18176, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The edit action, back arrow, certification status, member text and account row all share
        // this activity as listener, and onClick tells them apart by view id.
        findViewById(R.id.title_edit).setOnClickListener(this);

        nameText = (TextView) findViewById(R.id.name);
        phoneText = (TextView) findViewById(R.id.phone);
        userHeadImage = (ImageView) findViewById(R.id.user_head);
        userLevelImage = (ImageView) findViewById(R.id.user_level_img);
        ImageView back = (ImageView) findViewById(R.id.back_title);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);

        certificationStatusText = (TextView) findViewById(R.id.tv_certification_status);
        certificationStatusText.setOnClickListener(this);
        memberText = (TextView) findViewById(R.id.tv_personal_member);
        memberText.setOnClickListener(this);
        accountManageLayout = findViewById(R.id.account_manage_item_layout);
        accountManageLayout.setOnClickListener(this);


        // Null when the extra is absent; refreshUserInfo and the certification tap both check for
        // that.
        userDetail = (UserDetailEntry) getIntent().getSerializableExtra("info");
    }


    private void refreshUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18177, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Phone source is the detail's tel if present, else the Account's tel; it stays empty when
        // both are missing.
        String tel = "";
        Account account = app.getAccount();
        if (userDetail != null && userDetail.tel != null) {
            tel = StringUtils2.formatPhone(userDetail.tel);
        } else if (account != null) {
            tel = StringUtils2.formatPhone(account.tel);
        }

        // This flag chooses the target view for showAccountText. True writes the phone into
        // phoneText; false (no name) writes it into nameText, so the name slot shows the phone
        // instead.
        boolean is_mobile = true;
        if (userDetail != null) {
            if (userDetail.name != null && !TextUtils.isEmpty(userDetail.name)) {
                nameText.setVisibility(View.VISIBLE);
                nameText.setText(userDetail.name);
            } else {
                is_mobile = false;
            }

            if (userDetail.gradeDesc != null) {
                // The grade description fills the member string's format placeholder; the text is
                // left unchanged when the description is absent.
                memberText.setText(String.format(getString(R.string.myuser_personalcenter_member),
                        userDetail.gradeDesc));
            }

            // Grades 1 to 4 each set a card image; any other value leaves the image as it was.
            showUserLevel(userDetail.grade);
            if (userDetail.showUcarLabel) {
                userLevelImage.setVisibility(View.VISIBLE);
            } else {
                userLevelImage.setVisibility(View.GONE);
            }
        }

        // Country code comes from the detail first, then the Account. "86" shows the bare phone,
        // and any other code is prefixed, e.g. code "44" and phone T give "+44 T". With no code at
        // all, the bare phone is shown.
        if (userDetail != null && !TextUtils.isEmpty(userDetail.countryCode)) {
            if ("86".equals(userDetail.countryCode)) {
                showAccountText(is_mobile, tel);
            } else {
                showAccountText(is_mobile, "+" + userDetail.countryCode + " " + tel);
            }
        } else if (account != null && !TextUtils.isEmpty(account.countryCode)) {
            if ("86".equals(account.countryCode)) {
                showAccountText(is_mobile, tel);
            } else {
                showAccountText(is_mobile, "+" + account.countryCode + " " + tel);
            }
        } else {
            showAccountText(is_mobile, tel);
        }

        // Sex 1, or a missing detail, gives the man icon and any other value the woman icon, each
        // logging its own monitor event. A real picture loaded below may then replace the icon.
        if (userDetail != null) {
            if (userDetail.sex == 1) {
                userHeadImage.setImageResource(Drawable2.icon_passenger_man);
                MonitorManager.getInstance().recordSimpleEvent(app.getBaseContext(), "GR_xs");
            } else {
                userHeadImage.setImageResource(Drawable2.icon_passenger_woman);
                MonitorManager.getInstance().recordSimpleEvent(app.getBaseContext(), "GR_ns");
            }
        } else {
            userHeadImage.setImageResource(Drawable2.icon_passenger_man);
            MonitorManager.getInstance().recordSimpleEvent(app.getBaseContext(), "GR_xs");
        }
        // The literal string "null" is treated like an empty URL, so the default icon stays;
        // otherwise the picture is loaded at 200 by 200 into the avatar.
        if (userDetail != null && !TextUtils.isEmpty(userDetail.picUrl) && !"null".equals(userDetail.picUrl)) {
            Sdk.getLocationService().loadImageSized(userDetail.picUrl, userHeadImage, 200, 200);
        }

        // Status text and colour are set independently. Status -1 leaves the colour as laid out,
        // 11 uses color_ff6a5b and any other status uses color_999999.
        if (userDetail != null && userDetail.statusExplan != null) {
            certificationStatusText.setText(userDetail.statusExplan);
        }
        if (userDetail != null && userDetail.status != -1) {
            if (userDetail.status == 11) {
                certificationStatusText.setTextColor(context.getResources().getColor(R.color.color_ff6a5b));
            } else {
                certificationStatusText.setTextColor(context.getResources().getColor(Color2.color_999999));
            }
        }
    }

    /**
     * Sets the grade image in user_level_iv_personal, a view other than userLevelImage, whose
     * visibility refreshUserInfo sets separately. The view is looked up on every call rather than
     * cached.
     */
    private void showUserLevel(int level) {
        if (PatchProxy.proxy(new Object[]{level}, this, changeQuickRedirect, false, 18178, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageView userLevelImg = (ImageView) findViewById(R.id.user_level_iv_personal);
        switch (level) {
            case 1:
                userLevelImg.setImageResource(Drawable2.my_user_puka);
                break;
            case 2:
                userLevelImg.setImageResource(Drawable2.my_user_yinka);
                break;
            case 3:
                userLevelImg.setImageResource(Drawable2.my_user_jinka);
                break;
            case 4:
                userLevelImg.setImageResource(Drawable2.my_user_baijinka);
                break;
            default:
                break;
        }
    }

    /**
     * Writes the account text into phoneText or, when showPhone is false, into nameText, replacing
     * whatever name was shown there.
     */
    private void showAccountText(boolean showPhone, String text) {
        if (PatchProxy.proxy(new Object[]{new Byte(showPhone ? (byte) 1 : (byte) 0), text}, this, changeQuickRedirect, false, 18179, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (showPhone) {
            phoneText.setText(text);
        } else {
            nameText.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18180, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Built before the try so that the finally block reports every click, including ignored
        // fast ones and ones that throw.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        try {
            // Taps that DeviceUtils.isFastClick flags do nothing here but still reach the tracker.
            if (DeviceUtils.isFastClick()) ;
            else {
                int id = v.getId();
                if (id == R.id.title_edit) {
                    //编辑
                    Intent intent = new Intent(PersonalCenter.this, MyUserEditInfo.class);
                    intent.putExtra("info", userDetail);
                    // Request code 118 is matched in onActivityResult, which reloads the profile
                    // when the editor returns RESULT_OK.
                    startActivityForResult(intent, 118);
                } else if (id == R.id.back_title) {
                    // The back arrow returns RESULT_OK to the caller, the same as onBackPressed.
                    setResult(RESULT_OK);
                    finish();
                } else if (id == R.id.tv_certification_status) {
                    if (userDetail != null) {
                        // Statuses 0 and 11 start certification, and the listener reloads the
                        // profile on both result and cancel, so the status line is repainted
                        // either way. Statuses 1, 2 and 12 open the result page instead; any other
                        // status ignores the tap.
                        if (userDetail.status == 0 || userDetail.status == 11) {
                            LoginFlow.startCertification(context, new BindResultListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onResult(Intent data) {
                                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 18185, new Class[]{Intent.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    reloadUserDetail();
                                }

                                @Override
                                public void onCancel() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18186, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    reloadUserDetail();
                                }
                            });
                        } else if (userDetail.status == 1 || userDetail.status == 2 || userDetail.status == 12) {
                            Intent intent = new Intent();
                            // Clears the shared LoginFlow.startedFromPage flag before the result
                            // page is opened.
                            LoginFlow.startedFromPage = false;

                            // Copies the identity fields from userDetail so the result page can
                            // show them, sent together with isSuccess true.
                            CertificationUserMode certificationUserMode = new CertificationUserMode();
                            certificationUserMode.identityCard = userDetail.identityCard;
                            certificationUserMode.realName = userDetail.realName;
                            certificationUserMode.identityType = userDetail.identityType;
                            certificationUserMode.identityTypeDesc = userDetail.identityTypeDesc;
                            intent.putExtra("cerMode", certificationUserMode);
                            intent.putExtra("isSuccess", true);
                            intent.setClass(context, CertificationResultActivity.class);
                            // Request code 20115 makes onActivityResult call reloadUserDetail on
                            // RESULT_OK.
                            startActivityForResult(intent, 20115);
                        }
                    }
                } else if (id == R.id.tv_personal_member) {
                    // 进入会员权益页面
                    Intent intent = new Intent(PersonalCenter.this, MemberInfoActivity.class);
                    // The member screen gets the current userDetail; its result is not awaited.
                    intent.putExtra("info", userDetail);
                    startActivity(intent);
                } else if (id == R.id.account_manage_item_layout) {
                    Intent intent = new Intent(PersonalCenter.this, MemberInfoManageActivity.class);
                    // The account-management screen also gets the current userDetail and is
                    // started without a request code.
                    intent.putExtra("info", userDetail);
                    startActivity(intent);
                }
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    /**
     * Fetches a fresh profile through a new UserDetailViewModel. When one comes back it is stored
     * in userDetail and the full refreshUserInfo runs; a failure or a null result leaves the
     * screen as it is.
     */
    private void reloadUserDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18181, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final UserDetailViewModel viewModel = new UserDetailViewModel(this, false);
        viewModel.loadUserDetail(new UserDetailViewModel.UserDetailCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18187, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (viewModel.getUserDetail() != null) {
                    userDetail = viewModel.getUserDetail();
                    refreshUserInfo();
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18182, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reports RESULT_OK on every back press instead of the default cancelled result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 18183, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == 118) {
                // After an edit, this reload repaints name, phone and avatar inline, but not the
                // grade, level badge or certification status, which keep their earlier values.
                final UserDetailViewModel viewModel = new UserDetailViewModel(this, false);
                viewModel.loadUserDetail(new UserDetailViewModel.UserDetailCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18188, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (viewModel.getUserDetail() != null) {
                            userDetail = viewModel.getUserDetail();

                            String tel = "";
                            Account account = app.getAccount();
                            if (userDetail != null && userDetail.tel != null) {
                                tel = StringUtils2.formatPhone(userDetail.tel);
                            } else if (account != null) {
                                tel = StringUtils2.formatPhone(account.tel);
                            }

                            // Same meaning as in refreshUserInfo: false sends the phone text into
                            // nameText.
                            boolean is_mobile = true;
                            if (userDetail != null) {
                                if (userDetail.name != null && !TextUtils.isEmpty(userDetail.name)) {
                                    nameText.setVisibility(View.VISIBLE);
                                    nameText.setText(userDetail.name);
                                } else {
                                    is_mobile = false;
                                }
                            }

                            if (userDetail != null && !TextUtils.isEmpty(userDetail.countryCode)) {
                                if ("86".equals(userDetail.countryCode)) {
                                    showAccountText(is_mobile, tel);
                                } else {
                                    showAccountText(is_mobile, "+" + userDetail.countryCode + " " + tel);
                                }
                            } else if (account != null && !TextUtils.isEmpty(account.countryCode)) {
                                if ("86".equals(account.countryCode)) {
                                    showAccountText(is_mobile, tel);
                                } else {
                                    showAccountText(is_mobile, "+" + account.countryCode + " " + tel);
                                }
                            } else {
                                showAccountText(is_mobile, tel);
                            }

                            if (userDetail != null) {
                                // Unlike refreshUserInfo, the sex icon and its monitor event are
                                // used only when there is no usable picture URL.
                                if (!TextUtils.isEmpty(userDetail.picUrl) && !"null".equals(userDetail.picUrl)) {
                                    Sdk.getLocationService().loadImageSized(userDetail.picUrl, userHeadImage, 200, 200);
                                } else {
                                    if (userDetail.sex == 1) {
                                        userHeadImage.setImageResource(Drawable2.icon_passenger_man);
                                        MonitorManager.getInstance().recordSimpleEvent(app.getBaseContext(), "GR_xs");
                                    } else {
                                        userHeadImage.setImageResource(Drawable2.icon_passenger_woman);
                                        MonitorManager.getInstance().recordSimpleEvent(app.getBaseContext(), "GR_ns");
                                    }
                                }
                            } else {
                                // This fallback sets the man icon without logging a monitor event.
                                userHeadImage.setImageResource(Drawable2.icon_passenger_man);
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                    }
                });
            } else if (requestCode == 20115) {
                // Returning from the certification result page reloads and repaints the whole
                // profile.
                reloadUserDetail();
            }
        }
        // The base handler runs for every result, whether or not it was handled above.
        super.onActivityResult(requestCode, resultCode, data);

    }
}
