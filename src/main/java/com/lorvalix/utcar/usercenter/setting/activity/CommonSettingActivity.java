/*
 * Settings screen with three switches (screenshot listening, special recommendations and push),
 * each saved as a boolean in PrefsStore and defaulting to on. onCreate restores each switch from
 * its stored flag before any listener that writes the flag back is attached. The screenshot switch
 * gets its listener last, in bindListeners, after initShotScreen has set its starting state.
 * Turning push on starts PushManager with a URL chosen by a feature switch, and turning it off
 * stops it. The screenshot switch stays on only while read-external-storage permission is granted.
 */
package com.lorvalix.utcar.usercenter.setting.activity;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.config.EnvConfig;
import com.lorvalix.sdk.Sdk;

import com.orhanobut.logger.Logger;
import unnamed.DeviceInfo;
import unnamed.FeatureKeys;
import unnamed.GatekeeperManager;
import unnamed.PermissionCallback;
import unnamed.PermissionHelper;
import unnamed.PrefsStore;
import unnamed.PushManager;
import com.ixratia.ucar.pilot.R;

public class CommonSettingActivity extends BaseActivity {
    /**
     * Checked when the screen opens and again when the user turns screenshot listening on;
     * screenshot listening stays enabled only while this permission is held.
     */
    private static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    private CheckBox specialRecommendCheckBox;
    private CheckBox pushCheckBox;
    private CheckBox shotScreenCheckBox;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_setting);

        initTitle(R.string.myuser_common_setting);
        // initShotScreen must run before bindListeners: otherwise its setChecked would fire the
        // switch listener and start a permission request as the screen opens.
        initShotScreen();
        initSpecialRecommend();
        initPushSetting();
        bindListeners();
    }

    private void initSpecialRecommend() {
        specialRecommendCheckBox = findViewById(R.id.cb_special_recommend);
        boolean specialRecommendFlag = PrefsStore.getBoolean("flag_special_recommend", true);
        // Set before the listener is attached, so restoring the stored value neither logs nor
        // writes it back.
        specialRecommendCheckBox.setChecked(specialRecommendFlag);
        specialRecommendCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.i("Settings:Common", String.format("User set the special recommend setting changed:%b", isChecked));
                specialRecommendCheckBox.setChecked(isChecked);
                PrefsStore.putBoolean("flag_special_recommend", isChecked);
            }
        });
    }

    private void initPushSetting() {
        pushCheckBox = findViewById(R.id.cb_push_setting);
        boolean pushFlag = PrefsStore.getBoolean("flag_push_setting", true);
        pushCheckBox.setChecked(pushFlag);
        pushCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.i("Settings:Common", String.format("User set the push setting changed:%b", isChecked));
                pushCheckBox.setChecked(isChecked);
                if (!isChecked) {
                    PushManager.getInstance().stop();
                } else {
                    startNewPush();
                }
                PrefsStore.putBoolean("flag_push_setting", isChecked);
            }
        });
    }

    private void startNewPush() {
        String pushUrl;
        // The HTTPS_PUSH feature switch picks one of the two configured base URLs, and the same
        // path is appended either way, e.g. HTTPS_PUSH_NEW_URL plus "/acmenetmanager".
        if (GatekeeperManager.isEnabled(FeatureKeys.HTTPS_PUSH)) {
            pushUrl = EnvConfig.HTTPS_PUSH_NEW_URL + "/acmenetmanager";
        } else {
            pushUrl = EnvConfig.PUSH_NEW_URL + "/acmenetmanager";
        }
        // The stored device id is passed to PushManager.start together with the chosen URL.
        String deviceId = DeviceInfo.getStoredDeviceId();
        Logger.d("start new Push url:" + pushUrl + "  deviceId: " + deviceId);
        PushManager.getInstance().start(getApplication(),
                pushUrl,
                "acme",
                "YOUR_PUSH_APP_ID",
                deviceId,
                EnvConfig.IS_DEBUG);
    }

    private void initShotScreen() {
        shotScreenCheckBox = findViewById(R.id.cb_shotscreen);
        // The stored flag defaults to true, so on a first launch the screen tries to enable
        // screenshot listening.
        boolean shotscreenFlag = PrefsStore.getBoolean("flag_shotscreen", true);
        boolean checked = shotscreenFlag;
        // Cases: flag true with permission granted keeps the switch on; flag true without
        // permission turns it off and saves false; flag false stops listening and saves false
        // again.
        if (checked) {
            PermissionHelper permissionHelper = new PermissionHelper();
            boolean granted = permissionHelper.arePermissionsGranted(Sdk.getApplication(), storagePermissions);
            if (granted) {
                // Listening starts only when the box is not yet checked. At this point the box
                // still holds its layout state, because setChecked is called after this.
                if (!shotScreenCheckBox.isChecked()) {
                    startScreenShotListen();
                }
            } else {
                checked = false;
                stopScreenShotListen();
            }
        } else {
            stopScreenShotListen();
        }

        // Writing the flag back means a lost permission keeps the feature off until the user turns
        // it on again.
        PrefsStore.putBoolean("flag_shotscreen", checked);
        shotScreenCheckBox.setChecked(checked);
    }

    private void bindListeners() {
        findViewById(R.id.back_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        shotScreenCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    requestShotScreenPermission();
                } else {
                    disableShotScreen();
                }
            }
        });
    }

    private void requestShotScreenPermission() {
        PermissionHelper permissionHelper = new PermissionHelper();
        // The result arrives through the callback, and the box already shows checked while the
        // request is pending.
        permissionHelper.requestPermissions(Sdk.getApplication(), storagePermissions, new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean granted) {
                if (granted) {
                    // The flag is saved as true only once the permission is actually granted.
                    PrefsStore.putBoolean("flag_shotscreen", true);
                    startScreenShotListen();
                } else {
                    // Unchecking here fires the switch listener again with false, which runs
                    // disableShotScreen, so the flag is saved as false and listening stops.
                    shotScreenCheckBox.setChecked(false);
                }
            }
        });
    }

    private void disableShotScreen() {
        PrefsStore.putBoolean("flag_shotscreen", false);
        stopScreenShotListen();
    }
}
