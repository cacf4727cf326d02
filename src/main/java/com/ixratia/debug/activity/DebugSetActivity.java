/*
 * Shows a debug settings screen whose rows flip a switch held by DebugManager, open another test
 * screen, or run a one-off action such as a database export, a share, a store rating or a
 * mini-program launch. onCreate builds a DebugManager and calls init before anything reads it. It
 * then wires each row to this activity as its click listener and paints the switch icons from the
 * current state. onClick dispatches on the clicked view's id. Each toggling case toggles first and
 * then reads the state back, so its icon and toast match what DebugManager now reports.
 */
package com.ixratia.debug.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.businesscomponent.share.bean.ShareEntity;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.book.activity.EpidemicHealthCodeActivity;

import unnamed.BaseDataLoader;
import unnamed.DatabaseManager;
import unnamed.DebugManager;
import unnamed.KeyRefresher;
import unnamed.MarketUtils;
import unnamed.PermissionCallback;
import unnamed.PermissionHelper;
import unnamed.ShareManager;
import unnamed.WxMiniProgramLauncher;

/**
 * 调试设置
 */

public class DebugSetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in onCreate and shared by the initial icon painting and the click handlers; it is
     * null until onCreate runs.
     */
    DebugManager debugSettings;

    /**
     * Icon views are kept as fields because onClick repaints them after a toggle; rows that only
     * navigate or run an action are not kept.
     */
    private ImageView logSwitchImg;
    private ImageView encryptSwitchImg;
    private ImageView buriedPointSwitchImg;
    private ImageView rechargeDebugSwitchImg;
    private ImageView dynamicSwitchImg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init runs before the is... reads further down, which paint the icons from this object's
        // state.
        debugSettings = new DebugManager(this);
        debugSettings.init();

        setContentView(R.layout.activity_debugsets);

        View logLayout = findViewById(R.id.is_log_layout);
        logSwitchImg = findViewById(R.id.is_log_img);
        View encryptLayout = findViewById(R.id.is_entrypt_layout);
        encryptSwitchImg = findViewById(R.id.is_entrypt_img);
        View copyDatabaseToSdCardLayout = findViewById(R.id.copy_database_to_sdcard_layout);
        View gotoChooseServiceLayout = findViewById(R.id.goto_choose_service);
        View developeruseLayout = findViewById(R.id.developer_use);
        View rechargeDebugLayout = findViewById(R.id.is_recharge_debug_layout);
        rechargeDebugSwitchImg = findViewById(R.id.is_recharge_debug_img);

        View makePrimitiveBaseDataLayout = findViewById(R.id.make_primitive_base_data);

        dynamicSwitchImg = findViewById(R.id.dyanmic_switch_img);
        View dynamicSwitchLayout = findViewById(R.id.dyanmic_switch);

        View buriedPointLayout = findViewById(R.id.is_buried_point_layout);
        buriedPointSwitchImg = findViewById(R.id.is_buried_point_img);

        // All rows share this activity as their listener, so a new row needs both a
        // setOnClickListener call here and a matching case in onClick.
        logLayout.setOnClickListener(this);
        encryptLayout.setOnClickListener(this);
        buriedPointLayout.setOnClickListener(this);
        gotoChooseServiceLayout.setOnClickListener(this);
        copyDatabaseToSdCardLayout.setOnClickListener(this);
        developeruseLayout.setOnClickListener(this);
        rechargeDebugLayout.setOnClickListener(this);
        makePrimitiveBaseDataLayout.setOnClickListener(this);
        dynamicSwitchLayout.setOnClickListener(this);

        findViewById(R.id.push_text).setOnClickListener(this);

        findViewById(R.id.map_switch).setOnClickListener(this);

        findViewById(R.id.gatekeeper_layout).setOnClickListener(this);

        findViewById(R.id.rl_wx_share_test).setOnClickListener(this);
        findViewById(R.id.log_manager).setOnClickListener(this);

        findViewById(R.id.health_code_layout).setOnClickListener(this);

        findViewById(R.id.other_test_layout).setOnClickListener(this);

        findViewById(R.id.rl_go_to_market).setOnClickListener(this);
        findViewById(R.id.rl_go_to_wechat_miniprogram).setOnClickListener(this);

        // Each icon uses ucar_check when its flag is on and ucar_uncheck otherwise; onClick
        // repeats the same pairing.
        if (debugSettings.isDebug()) {
            logSwitchImg.setBackgroundResource(R.drawable.ucar_check);
        } else {
            logSwitchImg.setBackgroundResource(R.drawable.ucar_uncheck);
        }

        if (debugSettings.isEncryptEnabled()) {
            encryptSwitchImg.setBackgroundResource(R.drawable.ucar_check);
        } else {
            encryptSwitchImg.setBackgroundResource(R.drawable.ucar_uncheck);
        }

        if (debugSettings.isBuriedPointEnabled()) {
            buriedPointSwitchImg.setBackgroundResource(R.drawable.ucar_check);
        } else {
            buriedPointSwitchImg.setBackgroundResource(R.drawable.ucar_uncheck);
        }

        if (debugSettings.isLockPayEnabled()) {
            rechargeDebugSwitchImg.setBackgroundResource(R.drawable.ucar_check);
        } else {
            rechargeDebugSwitchImg.setBackgroundResource(R.drawable.ucar_uncheck);
        }

        // The dynamic key icon is checked only when KeyRefresher reports exactly "dynamicKey";
        // equals is called on the literal, so a null flag shows unchecked instead of throwing.
        if ("dynamicKey".equals(KeyRefresher.getKeyFlag())) {
            dynamicSwitchImg.setBackgroundResource(R.drawable.ucar_check);
        } else {
            dynamicSwitchImg.setBackgroundResource(R.drawable.ucar_uncheck);
        }

    }
    private void otherTest(){
    }

    @Override
    public void onClick(View view) {
        // Each case matches the id of a row registered in onCreate; any other id falls to default
        // and does nothing.
        switch (view.getId()) {
            case R.id.is_log_layout: {
                // Toggle before reading, so the check below sees the new state: if debug was off
                // it becomes on, the icon turns checked and the enable toast shows.
                debugSettings.toggleDebug();
                if (debugSettings.isDebug()) {
                    logSwitchImg.setBackgroundResource(R.drawable.ucar_check);
                    showToast("开启Dubug模式");
                } else {
                    logSwitchImg.setBackgroundResource(R.drawable.ucar_uncheck);
                    showToast("关闭Dubug模式");
                }
                break;
            }

            case R.id.is_entrypt_layout: {
                debugSettings.toggleEncrypt();
                if (debugSettings.isEncryptEnabled()) {
                    encryptSwitchImg.setBackgroundResource(R.drawable.ucar_check);
                    showToast("开启加密");
                } else {
                    encryptSwitchImg.setBackgroundResource(R.drawable.ucar_uncheck);
                    showToast("关闭加密");
                }
                break;
            }

            case R.id.goto_choose_service: {
                startActivity(new Intent(this, ChooseServiceActivity.class));
                break;
            }

            case R.id.copy_database_to_sdcard_layout: {
                // The export runs inside the PermissionCallback, so it starts only when
                // PermissionHelper reports back; a toast appears only when exportDatabaseToCache
                // returns true, and a false result shows nothing.
                new PermissionHelper().requestPermissions(Sdk.getApplication(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new PermissionCallback() {
                            @Override
                            public void onPermissionResult(boolean granted) {
                                if (DatabaseManager.getInstance().exportDatabaseToCache()) {
                                    showToast("数据库已拷贝到SD卡ucar目录下");
                                }
                            }
                        });
                break;
            }

            case R.id.developer_use: {
                debugSettings.release();
                break;
            }

            case R.id.is_recharge_debug_layout: {
                // Same toggle-then-read order as the debug switch; a checked icon and the lock
                // toast mean the lock pay flag is now on.
                debugSettings.toggleLockPay();
                if (debugSettings.isLockPayEnabled()) {
                    rechargeDebugSwitchImg.setBackgroundResource(R.drawable.ucar_check);
                    showToast("锁定支付状态");
                } else {
                    rechargeDebugSwitchImg.setBackgroundResource(R.drawable.ucar_uncheck);
                    showToast("解锁支付状态");
                }
                break;
            }

            case R.id.make_primitive_base_data: {
                // Registers a listener on DebugManager; the success toast appears only when
                // onSuccess is called, and onFailure shows nothing.
                debugSettings.addInitListener(new BaseDataLoader.DataLoadListener() {
                    @Override public void onSuccess() {
                        showToast("原始基础数据生产成功");
                    }

                    @Override public void onFailure() {
                    }
                });
                break;
            }

            case R.id.dyanmic_switch: {
                if ("dynamicKey".equals(KeyRefresher.getKeyFlag())) {
                    dynamicSwitchImg.setBackgroundResource(R.drawable.ucar_check);
                    showToast(getString(R.string.dyanmic_key_opened));
                } else {
                    dynamicSwitchImg.setBackgroundResource(R.drawable.ucar_uncheck);
                    showToast(getString(R.string.dyanmic_key_closed));
                }
                break;
            }
            case R.id.push_text: {
                startActivity(new Intent(context, PushTestActivity.class));
                break;
            }
            case R.id.is_buried_point_layout: {
                // Same toggle-then-read order; a checked icon means the buried point viewing flag
                // is now on.
                debugSettings.toggleBuriedPoint();
                if (debugSettings.isBuriedPointEnabled()) {
                    buriedPointSwitchImg.setBackgroundResource(R.drawable.ucar_check);
                    showToast("开启埋点查看开关");
                } else {
                    buriedPointSwitchImg.setBackgroundResource(R.drawable.ucar_uncheck);
                    showToast("关闭埋点查看开关");
                }
                break;
            }

            case R.id.log_manager: {
                // 日志管理
                Intent intent = new Intent(this, LogManagerActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.health_code_layout: {
                // 跳转健康码
                startActivity(new Intent(context, EpidemicHealthCodeActivity.class));
                break;
            }
            case R.id.map_switch: {
                // 案例地图切换
                startActivity(new Intent(context, MapSwitchActivity.class));
                break;
            }
            case R.id.gatekeeper_layout:
                startActivity(new Intent(context, GatekeeperTestActivity.class));
                break;
            case R.id.other_test_layout:
                otherTest();
                break;
            case R.id.rl_wx_share_test: {
                // Builds a fixed sample share with share type 1 plus a title, body text, image URL
                // and page URL, then hands it with this activity to ShareManager.
                ShareEntity shareEntity = new ShareEntity();
                shareEntity.setShareType(1);
                shareEntity.setContent("分享测试内容");
                shareEntity.setImgUrl("https://daocom-uploads-cdn.daovoice.io/image/x-icon/618be77a-0e7c-436a-92b5-118ff3640d3b.ico");
                shareEntity.setTitle("测试标题");
                shareEntity.setUrl("https://www.share-demo.example/");
                ShareManager.getInstance().share(this, shareEntity);
                break;
            }
            case R.id.rl_go_to_market:
                // Passes this activity to MarketUtils, which opens the rating flow for the running
                // app.
                MarketUtils.getInstance().rateCurrentApp(this);
                break;
            case R.id.rl_go_to_wechat_miniprogram:
                WxMiniProgramLauncher.getInstance().launchMiniProgram(this, "");
                break;
            default:
                break;
        }
    }
}
