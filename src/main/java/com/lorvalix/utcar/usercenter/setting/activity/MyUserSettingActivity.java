/*
 * Drives a settings screen: it inflates the layout, routes clicks to a presenter created on first
 * use, and shows rows according to feature gates and to platform resource JSON from the
 * configuration. Two checkboxes send the voice and cooperation settings through the presenter in
 * one save and undo the change when it is cancelled. The presenter's first flag serves as a guard
 * against re-entering the listeners. Two network requests fill in the selected pay method, and the
 * shared bound flag blanks it whenever a binding is reported. The activity registers on the event
 * bus in onCreate, unregisters in onDestroy, and closes itself when an upgrade event reports that
 * an install happened.
 */
package com.lorvalix.utcar.usercenter.setting.activity;

import de.greenrobot.event.EventBus;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.account.bind.mapi.getbindstatus.GetBindStatusHttpRequest;
import com.lorvalix.businesscomponent.account.bind.mapi.getbindstatus.GetBindStatusHttpResponse;
import com.lorvalix.businesscomponent.biz.web.CommonCanGoBackWebActivity;
import com.lorvalix.utcar.usercenter.wallet.mapi.myuserwallet.MyWalletRequest;
import com.lorvalix.utcar.usercenter.wallet.mapi.myuserwallet.MyWalletResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ConfirmCancelCallback;
import unnamed.BaseConfig;
import unnamed.FeatureKeys;
import unnamed.GatekeeperManager;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.MonitorManager;
import unnamed.MyUserSettingPresenter;
import unnamed.MyUserSettingView;
import unnamed.PrefsStore;
import unnamed.R.Layout;
import unnamed.R.ViewIds;
import unnamed.UpgradeEvent;

/**
 * @Description: 设置中心Activity
 */
public class MyUserSettingActivity extends BaseActivity implements View.OnClickListener,
        View.OnLongClickListener, MyUserSettingView<MyUserSettingPresenter> {

    /**
     * Voice checkbox. Every save sends its state together with the cooperation box's state,
     * whichever box changed.
     */
    private CheckBox acceptVoiceCheck;

    private CheckBox acceptCooperationCheck;

    private TextView qrcodeInfo;

    private View commonSettingDivider;

    private TextView commonSetting;

    /**
     * Created on demand by getPresenter. Read it only through that method, because it stays null
     * until the first call.
     */
    private MyUserSettingPresenter presenter;

    private View userPwdSetting;

    private TextView payMethodSelected;

    private TextView addStatus;

    private RelativeLayout monitoringLayout;

    private TextView authorizationStatus;

    private View secretDivider;

    private boolean authorized;

    /**
     * Set from the bind status response. While it is true, the selected pay method text is kept
     * empty, whichever of the two requests answers first.
     */
    private boolean bound = false;

    private TextView platformRules;
    private TextView platformLicences;
    private View platformRulesDivider;
    private View platformLicencesDivider;

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // Replaces the stored intent so that getIntent below hands the new extras to the
        // presenter, not the ones the activity was first started with.
        setIntent(newIntent);
        getPresenter().init(getIntent());
        // Feature gates are read again because this path reuses the existing screen without
        // running onCreate.
        updateFunctionVisibility();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_account_setting_info_layout);
        // Registering here lets onEventMainThread receive upgrade events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        initTitle(getString(R.string.my_user_setting_title));
        // The presenter must be initialised before initViews, which reads its share list to choose
        // the QR code text.
        getPresenter().init(getIntent());
        initViews();
        // Must run after initViews, because it toggles fields that initViews assigns; called
        // earlier, those fields would still be null.
        updateFunctionVisibility();
        getPresenter().checkUpgrade();
        // The two requests run independently. The bound field decides how their results combine in
        // the pay method text.
        queryDefaultAccount();
        queryBindStatus();
    }

    private void initViews() {
        ImageView back = findViewById(R.id.back_title);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        qrcodeInfo = findViewById(ViewIds.qrcodeinfo);
        // With no share entries (a null or empty list), the QR code row shows a tip text instead.
        if (getPresenter().getShareList2() == null || getPresenter().getShareList2().size() == 0) {
            qrcodeInfo.setText(R.string.my_user_setting_qrcode_tip);
        }

        commonSetting = findViewById(R.id.myuser_commonsetting);

        commonSettingDivider = findViewById(ViewIds.view_commonsetting);
        secretDivider = findViewById(ViewIds.secret_ge);
        userPwdSetting = findViewById(ViewIds.user_pwd_setting);
        addStatus = findViewById(R.id.add_status);

        monitoringLayout = findViewById(ViewIds.rl_monitoring_layout);
        authorizationStatus = findViewById(ViewIds.tv_authorization_status);


        payMethodSelected = findViewById(R.id.pay_method_selected);

        findViewById(R.id.myuser_commonsetting).setOnClickListener(this);
        findViewById(R.id.close_contact).setOnClickListener(this);
        findViewById(ViewIds.qrcode).setOnLongClickListener(this);
        findViewById(R.id.morehelp_aboutus).setOnClickListener(this);
        findViewById(R.id.common_address).setOnClickListener(this);
        findViewById(R.id.common_driver).setOnClickListener(this);
        findViewById(R.id.exitloginlayout).setOnClickListener(this);
        findViewById(R.id.common_prefrence).setOnClickListener(this);
        findViewById(R.id.myuser_feedback).setOnClickListener(this);
        findViewById(R.id.myuser_intimacy).setOnClickListener(this);
        findViewById(R.id.pay_method_layout).setOnClickListener(this);
        findViewById(ViewIds.rl_flg_layout).setOnClickListener(this);
        userPwdSetting.setOnClickListener(this);

        acceptVoiceCheck = (CheckBox) findViewById(R.id.iv_accept_voice);
        acceptVoiceCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, final boolean isChecked) {
                // While the presenter's first flag is set, changes are ignored. The cancel branch
                // below relies on this to revert the box without sending another save.
                if (getPresenter().isFirst()) {
                    return;
                }
                MonitorManager.getInstance().recordSimpleEvent(context, "SZ_yy");
                // Sends the new voice value with the cooperation box's current state. The
                // preference is written only when the presenter calls onConfirm, so a cancelled
                // save leaves the stored value untouched.
                getPresenter().saveSettings(new ConfirmCancelCallback() {
                    @Override
                    public void onConfirm() {
                        showToast(getString(R.string.set_success), true);
                        PrefsStore.putBoolean("key_set_sound_play", isChecked);
                    }

                    @Override
                    public void onCancel() {
                        // Raise the guard so the setChecked below does not re-enter this
                        // listener and send another save. It is lowered again right after. The box
                        // returns to the state it held before.
                        getPresenter().setFirst(true);
                        acceptVoiceCheck.setChecked(!isChecked);
                        showToast(getString(R.string.set_false));
                        getPresenter().setFirst(false);
                    }
                }, isChecked, acceptCooperationCheck.isChecked());
            }
        });
        acceptCooperationCheck = (CheckBox) findViewById(R.id.iv_accept_yj);
        acceptCooperationCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, final boolean isChecked) {
                if (getPresenter().isFirst()) {
                    return;
                }
                MonitorManager.getInstance().recordSimpleEvent(context, "SZ_mrycsz");
                // Here the voice box's current state goes first and the new cooperation value
                // second, the same argument order the voice listener uses.
                getPresenter().saveSettings(new ConfirmCancelCallback() {
                    @Override
                    public void onConfirm() {
                        showToast(getString(R.string.set_success), true);
                        PrefsStore.putBoolean("key_set_accept_cooperation", isChecked);
                    }

                    @Override
                    public void onCancel() {
                        // Same guard as the voice box: raise it so reverting the box does not
                        // save again.
                        getPresenter().setFirst(true);
                        acceptCooperationCheck.setChecked(!isChecked);
                        showToast(getString(R.string.set_false));
                        getPresenter().setFirst(false);
                    }
                }, acceptVoiceCheck.isChecked(), isChecked);
            }
        });

        loadPlatformLinks();
    }

    private void loadPlatformLinks() {
        platformRules = findViewById(R.id.myuser_platform_rules);
        platformLicences = findViewById(R.id.myuser_platform_licences);
        platformRulesDivider = findViewById(ViewIds.view_divider_platform_rules);
        platformLicencesDivider = findViewById(ViewIds.view_divider_platform_licences);

        // The config string must be a JSON object with platformRules and platformLicences objects,
        // each holding items, title and url. For example, an items array of length 0 keeps that
        // link from being made visible here.
        String platformData = BaseConfig.getInstance().getPlatformResources();
        if (!TextUtils.isEmpty(platformData)) {
            try {
                JSONObject jsonObject = new JSONObject(platformData);
                // getJSONObject, getJSONArray and getString throw when a key is missing, and the
                // shared catch then skips everything after the failure. So a missing platformRules
                // block also leaves the licences link unshown.
                JSONObject platformRulesJson = jsonObject.getJSONObject("platformRules");
                JSONArray platformRulesJ = platformRulesJson.getJSONArray("items");
                final String platformRulesTitle = platformRulesJson.getString("title");
                final String platformRulesUrl = platformRulesJson.getString("url");
                // Only the number of items decides visibility; the items themselves are not read,
                // and the link opens the single url.
                if (platformRulesJ.length() > 0) {
                    platformRules.setVisibility(View.VISIBLE);
                    platformRulesDivider.setVisibility(View.VISIBLE);
                    platformRules.setText(platformRulesTitle);
                    platformRules.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the url in the web screen, passing it as forwardurl and the
                            // title as the screen title.
                            Intent intent = new Intent(context, CommonCanGoBackWebActivity.class);
                            intent.putExtra("forwardurl", platformRulesUrl);
                            intent.putExtra("title", platformRulesTitle);
                            context.startActivity(intent);
                        }
                    });
                }

                JSONObject platformLicencesJson = jsonObject.getJSONObject("platformLicences");
                JSONArray platformLicencesJ = platformLicencesJson.getJSONArray("items");
                final String platformLicencesTitle = platformLicencesJson.getString("title");
                final String platformLicencesUrl = platformLicencesJson.getString("url");
                if (platformLicencesJ.length() > 0) {
                    platformLicences.setVisibility(View.VISIBLE);
                    platformLicencesDivider.setVisibility(View.VISIBLE);
                    platformLicences.setText(platformLicencesTitle);
                    platformLicences.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, CommonCanGoBackWebActivity.class);
                            intent.putExtra("forwardurl", platformLicencesUrl);
                            intent.putExtra("title", platformLicencesTitle);
                            context.startActivity(intent);
                        }
                    });
                }
            } catch (Exception e) {
                // Any parse or lookup failure is only printed; rows already made visible stay
                // visible.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super so that the caller receives RESULT_OK when the back key
        // closes the screen.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Every plain click listener registered with this activity, the back arrow among them, is
        // handled by the presenter.
        getPresenter().onClick(view);
    }

    @Override
    public boolean onLongClick(View view) {
        if (view.getId() == ViewIds.qrcode) {
            getPresenter().showShareChannel();
        }
        // Returning false reports the long click as not consumed.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public MyUserSettingPresenter getPresenter() {
        // Lazy creation lets onCreate and onNewIntent call this before anything else; attachView
        // links the presenter to this activity as its view.
        if (presenter == null) {
            presenter = new MyUserSettingPresenter(this);
            presenter.attachView(this);
        }
        return presenter;
    }

    @Override
    public View findViewById2(int id) {
        // Gives code that holds only the view interface access to this activity's view lookup.
        return findViewById(id);
    }

    @Override
    public void setSoundChecked(boolean checked) {
        // Changing the box's state fires its listener, so if the presenter's first flag is down,
        // this also sends a save.
        acceptVoiceCheck.setChecked(checked);
    }

    @Override
    public void setCooperationChecked(boolean checked) {
        acceptCooperationCheck.setChecked(checked);
    }

    @Override
    public void setCloseContactChecked(boolean checked) {
        // A checked state hides the add status with INVISIBLE, which keeps its space in the
        // layout, rather than GONE.
        if (checked) {
            addStatus.setVisibility(View.INVISIBLE);
        } else {
            addStatus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMonitorState(boolean thirdPartyVisible, boolean authorized, final String thirdPartyUrl) {
        this.authorized = authorized;
        // The row is shown only when the third-party flag is true, but the status text is set
        // either way.
        monitoringLayout.setVisibility(thirdPartyVisible ? View.VISIBLE : View.GONE);
        authorizationStatus.setText(authorized ?
                getResources().getString(R.string.myuser_authorized) :
                getResources().getString(R.string.myuser_unauthorized));

        // With an empty url no new click listener is attached, so this call does not make the row
        // open the authorization page.
        if (!TextUtils.isEmpty(thirdPartyUrl)) {
            monitoringLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MonitorManager.getInstance().recordSimpleEvent(MyUserSettingActivity.this, "open_authorization");
                    Intent intent = new Intent(context, MonitoringWebActivity.class);
                    intent.putExtra("forwardurl", thirdPartyUrl);
                    intent.putExtra("openShowloading", false);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sound settings are reloaded on every resume, not only at creation, so the boxes are
        // refreshed each time the screen comes back.
        getPresenter().loadSoundSettings();
        showLoading(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 10012 triggers a refresh; any other code is ignored.
        switch (requestCode) {
            case 10012:
                // refresh the default pay account and the bind status
                queryDefaultAccount();
                queryBindStatus();
            default:
                break;
        }
    }

    private void queryDefaultAccount() {
        MapiClient.execute(this, new MyWalletRequest(), new MapiCallback<HttpMapiResponse<MyWalletResponse>>() {
            @Override
            public boolean shouldCallback() {
                return true;
            }

            @Override
            public boolean onFailure(boolean isNetError, Object msg) {
                return false;
            }

            @Override
            public boolean onResponse(HttpMapiResponse<MyWalletResponse> response) {
                if (response != null && response.getContent() != null) {
                    // If bound is already true, the name is replaced by an empty string. For
                    // example, bound true and any account name still shows nothing. A null
                    // response or null content leaves the text as it is.
                    String defaultAccountName = bound ? "" : response.getContent().getDefaultAccountName();
                    payMethodSelected.setText(defaultAccountName);
                    return false;
                }
                return false;
            }
        });

    }

    private void queryBindStatus() {
        MapiClient.execute(this, new GetBindStatusHttpRequest(), new MapiCallback<HttpMapiResponse<GetBindStatusHttpResponse>>() {
            @Override
            public boolean onFailure(boolean isNetError, Object msg) {
                return false;
            }

            @Override
            public boolean onResponse(HttpMapiResponse<GetBindStatusHttpResponse> response) {
                if (response != null && response.getContent() != null) {
                    GetBindStatusHttpResponse content = response.getContent();
                    // Once bound is true, the text is cleared. If the wallet answer came first,
                    // its name is removed here; if this answer comes first, the later wallet
                    // answer sees bound and writes an empty string.
                    bound = content.bindingStatus;
                    if (bound) {
                        payMethodSelected.setText("");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /***
     * @Desc 更新功能可见性
     */
    private void updateFunctionVisibility() {
        // Each row is toggled together with its divider so that a hidden row leaves no stray
        // separator.
        if (GatekeeperManager.isEnabled(FeatureKeys.USER_PWD_SETTING)) {
            userPwdSetting.setVisibility(View.VISIBLE);
            secretDivider.setVisibility(View.VISIBLE);
        } else {
            userPwdSetting.setVisibility(View.GONE);
            secretDivider.setVisibility(View.GONE);
        }

        if (GatekeeperManager.isEnabled(FeatureKeys.COMMON_SETTING)) {
            commonSetting.setVisibility(View.VISIBLE);
            commonSettingDivider.setVisibility(View.VISIBLE);
        } else {
            commonSetting.setVisibility(View.GONE);
            commonSettingDivider.setVisibility(View.GONE);
        }
    }

    /**
     * EventBus calls this on the main thread because of the onEventMainThread name. An upgrade
     * event with installed true closes the screen; a null event or installed false is ignored.
     */
    public void onEventMainThread(UpgradeEvent event) {
        if (null != event) {
            if (event.installed) {
                finish();
            }
        }
    }
}
