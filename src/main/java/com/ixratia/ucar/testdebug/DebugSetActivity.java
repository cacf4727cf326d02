/*
 * Debug settings screen that toggles several global debug flags, opens the log, crash log and
 * environment screens, builds primitive base data and copies the app database to external storage.
 * onCreate builds a ServerConfig, attaches this activity to eleven views and paints each checkbox
 * image from its current state. In onClick each toggle flips a ServerConfig field, mirrors it into
 * a static AppConfig3 field and updates image and toast together; the dynamic switch instead lives
 * in the LocationManager singleton. Every click is reported to TraceAspect when onClick ends.
 */
package com.ixratia.ucar.testdebug;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AppConfig3;
import unnamed.DatabaseCopier;
import unnamed.DatabasePathProvider;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.LocationManager;
import unnamed.Logger2;
import unnamed.MapSdkManager;
import unnamed.PrimitiveDataTask;
import unnamed.ProgressCallback;
import unnamed.ServerConfig;
import unnamed.TraceAspect;

public class DebugSetActivity extends BaseActivity implements View.OnClickListener{

	private View logLayout;
	private ImageView logImage;
	private View entryptLayout;
	private ImageView entryptImage;
	private View gotoLogView;
	private View gotoCrashLogView;
	private View gotoChooseServiceView;
	private View copyDatabaseLayout;
	/**
	 * Holds the four toggle flags that onCreate reads to paint the images and onClick flips.
	 */
	ServerConfig serverConfig;
	private View rechargeDebugLayout;
	private ImageView rechargeDebugImage;
	private View developerUseView;
	private View buriedPointLayout;
	private ImageView buriedPointImage;
	private View makePrimitiveBaseDataView;
	private View dynamicSwitchView;
	private ImageView dynamicSwitchImage;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.serverConfig = new ServerConfig(this);
        // Initialised before the flags are read below, so the images reflect its starting values.
        this.serverConfig.init();
        setContentView(R.layout.activity_debugsets);
        logLayout = findViewById(R.id.is_log_layout);
        logImage = (ImageView) findViewById(R.id.is_log_img);
        entryptLayout = findViewById(R.id.is_entrypt_layout);
        entryptImage = (ImageView) findViewById(R.id.is_entrypt_img);
        gotoLogView = findViewById(R.id.goto_log);
        gotoCrashLogView = findViewById(R.id.goto_crashlog);
        gotoChooseServiceView = findViewById(R.id.goto_choose_service);
        copyDatabaseLayout = findViewById(R.id.copy_database_to_sdcard_layout);
        developerUseView = findViewById(R.id.developer_use);
        rechargeDebugLayout = findViewById(R.id.is_recharge_debug_layout);
        rechargeDebugImage = (ImageView) findViewById(R.id.is_recharge_debug_img);
        makePrimitiveBaseDataView = findViewById(R.id.make_primitive_base_data);
        dynamicSwitchImage = (ImageView) findViewById(R.id.dyanmic_switch_img);
        dynamicSwitchView = findViewById(R.id.dyanmic_switch);
        buriedPointLayout = findViewById(R.id.is_buried_point_layout);
        buriedPointImage = (ImageView) findViewById(R.id.is_buried_point_img);

        logLayout.setOnClickListener(this);
        entryptLayout.setOnClickListener(this);
        buriedPointLayout.setOnClickListener(this);
        gotoLogView.setOnClickListener(this);
        gotoCrashLogView.setOnClickListener(this);
        gotoChooseServiceView.setOnClickListener(this);
        copyDatabaseLayout.setOnClickListener(this);
        developerUseView.setOnClickListener(this);
        rechargeDebugLayout.setOnClickListener(this);
        makePrimitiveBaseDataView.setOnClickListener(this);
        dynamicSwitchView.setOnClickListener(this);

        // Each image shows the check drawable when its flag is true and the uncheck drawable
        // otherwise; onClick uses the same pair, so image and flag stay in step.
        if (this.serverConfig.debugLogEnabled) {
            logImage.setBackgroundResource(R.drawable.ucar_check);
        } else {
            logImage.setBackgroundResource(R.drawable.ucar_uncheck);
        }
        if (this.serverConfig.entryptEnabled) {
            entryptImage.setBackgroundResource(R.drawable.ucar_check);
        } else {
            entryptImage.setBackgroundResource(R.drawable.ucar_uncheck);
        }
        if (this.serverConfig.buriedPointEnabled) {
            buriedPointImage.setBackgroundResource(R.drawable.ucar_check);
        } else {
            buriedPointImage.setBackgroundResource(R.drawable.ucar_uncheck);
        }
        if (this.serverConfig.rechargeDebugEnabled) {
            rechargeDebugImage.setBackgroundResource(R.drawable.ucar_check);
        } else {
            rechargeDebugImage.setBackgroundResource(R.drawable.ucar_uncheck);
        }

        // The dynamic switch state comes from the LocationManager singleton, not from
        // ServerConfig, so it is shared with any other user of that instance.
        if (LocationManager.getInstance().dynamicSwitchOn) {
            dynamicSwitchImage.setBackgroundResource(R.drawable.ucar_check);
        } else {
            dynamicSwitchImage.setBackgroundResource(R.drawable.ucar_uncheck);
        }

    }

    // Join point describing onClick, passed to the tracing aspect
    private static final JoinPoint.StaticPart ON_CLICK_STATIC_PART;

    static {
        Factory joinPointFactory = new Factory("DebugSetActivity.java", DebugSetActivity.class);
        // Built once per class; onClick wraps it with the instance and the clicked view to form
        // the traced join point.
        ON_CLICK_STATIC_PART = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.ixratia.ucar.testdebug.DebugSetActivity", "android.view.View", "v", "", "void"), 116);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Created before the switch so the finally block can report it even when a case throws.
        JoinPoint makeJP = Factory.makeJP(ON_CLICK_STATIC_PART, this, this, view);
        try {
            switch (view.getId()) {
                case R.id.dyanmic_switch:
                    // The state is read back after toggling, so the image and toast show what the
                    // toggle left rather than an assumed flip.
                    LocationManager.getInstance().toggleDynamicSwitch();
                    if (LocationManager.getInstance().dynamicSwitchOn) {
                        this.dynamicSwitchImage.setBackgroundResource(R.drawable.ucar_check);
                        showToast(getString(R.string.dyanmic_key_opened));
                        break;
                    } else {
                        this.dynamicSwitchImage.setBackgroundResource(R.drawable.ucar_uncheck);
                        showToast(getString(R.string.dyanmic_key_closed));
                        break;
                    }
                case R.id.goto_choose_service:
                    startActivity(new Intent(this, ChooseServiceActivity.class));
                    break;
                case R.id.goto_crashlog:
                    // The "flag" extra picks the log: 1 here opens the crash log, 0 below the
                    // debug log.
                    startActivity(new Intent(this, LogActivity.class).putExtra("flag", 1));
                    break;
                case R.id.goto_log:
                    startActivity(new Intent(this, LogActivity.class).putExtra("flag", 0));
                    break;
                case R.id.is_buried_point_layout:
                    // Flips the instance flag, then copies it into the static AppConfig3 field so
                    // code reading that field sees the new value; the encrypt, debug log and
                    // recharge cases follow the same order.
                    this.serverConfig.buriedPointEnabled = !this.serverConfig.buriedPointEnabled;
                    AppConfig3.IS_BURIED_POINT = this.serverConfig.buriedPointEnabled;
                    if (this.serverConfig.buriedPointEnabled) {
                        this.buriedPointImage.setBackgroundResource(R.drawable.ucar_check);
                        showToast("开启埋点查看开关");
                        break;
                    } else {
                        this.buriedPointImage.setBackgroundResource(R.drawable.ucar_uncheck);
                        showToast("关闭埋点查看开关");
                        break;
                    }
                case R.id.is_entrypt_layout:
                    this.serverConfig.entryptEnabled = !this.serverConfig.entryptEnabled;
                    AppConfig3.IS_ENTRYPT = this.serverConfig.entryptEnabled;
                    if (this.serverConfig.entryptEnabled) {
                        this.entryptImage.setBackgroundResource(R.drawable.ucar_check);
                        showToast("开启加密");
                        break;
                    } else {
                        this.entryptImage.setBackgroundResource(R.drawable.ucar_uncheck);
                        showToast("关闭加密");
                        break;
                    }
                case R.id.is_log_layout:
                    this.serverConfig.debugLogEnabled = !this.serverConfig.debugLogEnabled;
                    AppConfig3.IS_DEBUG = this.serverConfig.debugLogEnabled;
                    if (this.serverConfig.debugLogEnabled) {
                        this.logImage.setBackgroundResource(R.drawable.ucar_check);
                        showToast("开启Dubug模式");
                        break;
                    } else {
                        this.logImage.setBackgroundResource(R.drawable.ucar_uncheck);
                        showToast("关闭Dubug模式");
                        break;
                    }
                case R.id.is_recharge_debug_layout:
                    this.serverConfig.rechargeDebugEnabled = !this.serverConfig.rechargeDebugEnabled;
                    AppConfig3.IS_RECHARGE_DEBUG = this.serverConfig.rechargeDebugEnabled;
                    if (this.serverConfig.rechargeDebugEnabled) {
                        this.rechargeDebugImage.setBackgroundResource(R.drawable.ucar_check);
                        showToast("锁定支付状态");
                        break;
                    } else {
                        this.rechargeDebugImage.setBackgroundResource(R.drawable.ucar_uncheck);
                        showToast("解锁支付状态");
                        break;
                    }
                case R.id.make_primitive_base_data:
                    // Work is handed to MapSdkManager's submit with a ProgressCallback bound to
                    // this activity, so it runs where submit schedules it instead of inside this
                    // click.
                    ServerConfig serverConfig2 = this.serverConfig;
                    ProgressCallback progressCallback = new ProgressCallback(this);
                    MapSdkManager.getInstance().submit(new PrimitiveDataTask(serverConfig2, progressCallback));
                    break;
                case R.id.copy_database_to_sdcard_layout:
                    // The shared DatabaseCopier provides both the copy routine and the log tag
                    // used below.
                    DatabaseCopier databaseCopier = DatabaseCopier.Holder.getInstance();
                    try {
                        File oldDatabase = new File(DatabasePathProvider.getDatabasePath());
                        // When no source file exists, only an error is logged; no toast is shown
                        // and nothing is written.
                        if (oldDatabase.exists()) {
                            FileInputStream f = new FileInputStream(oldDatabase);
                            File newDatabase = new File("/sdcard/ucar/ucar.db");
                            // Any earlier copy at the destination is removed before the new one is
                            // opened.
                            if (newDatabase.exists()) {
                                newDatabase.delete();
                            }
                            FileOutputStream out;
                            // If the destination cannot be opened, the already open input stream
                            // is closed before the exception is rethrown to the outer catch.
                            try {
                                out = new FileOutputStream(newDatabase);
                            } catch (FileNotFoundException e) {
                                try {
                                    f.close();
                                } catch (IOException ignored) {
                                }
                                throw e;
                            }
                            // The success toast shows only if copy returns; a
                            // FileNotFoundException from either open skips it.
                            databaseCopier.copy(f, out);
                            // This toast appears only after the copy has run.
                            showToast("数据库已拷贝到SD卡");
                        } else {
                            Logger2.error(databaseCopier.TAG, "data 下的数据库文件不存在");
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } finally {
            // Runs whichever case was taken, and also when a case throws.
            TraceAspect.aspectOf();
            TraceAspect.afterExecution(makeJP);
        }
    }
}
