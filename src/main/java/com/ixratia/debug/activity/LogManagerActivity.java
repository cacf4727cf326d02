/*
 * Debug screen for logs that opens the crash log list, exports the log file after asking for
 * storage write permission, and switches verbose logging on and off. initViews builds a
 * DebugManager, calls init() before the first query, and sets the check icon from its state. Each
 * toggle re-reads that state to update the icon and to attach or detach the floating log view.
 */
package com.ixratia.debug.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.sdk.Sdk;

import unnamed.DebugManager;
import unnamed.LogFileWriter;
import unnamed.LogFloatingView;
import unnamed.LoggerHook;
import unnamed.PermissionCallback;
import unnamed.PermissionHelper;

public class LogManagerActivity extends BaseActivity implements View.OnClickListener {
    private DebugManager logConfig;
    private ImageView logCheckIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_manager);
        initTitle("日志管理");
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initViews() {
        findViewById(R.id.back_title).setOnClickListener(this);
        findViewById(R.id.goto_log).setOnClickListener(this);
        findViewById(R.id.copy_log).setOnClickListener(this);
        findViewById(R.id.is_log_layout).setOnClickListener(this);
        logCheckIcon = (ImageView) findViewById(R.id.is_log_img);

        // Must be created and initialized before onClick can toggle it; the check icon is drawn
        // from its state right after init().
        logConfig = new DebugManager(this);

        logConfig.init();

        if (logConfig.isVerboseLogEnabled()) {
            logCheckIcon.setBackgroundResource(R.drawable.ucar_check);
        } else {
            logCheckIcon.setBackgroundResource(R.drawable.ucar_uncheck);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.goto_log:
                LogManagerActivity.this.startActivity(new Intent(LogManagerActivity.this, LogActivity.class));
                break;
            case R.id.copy_log:
                // The export and the success toast run only when the permission is granted.
                new PermissionHelper().requestPermissions(Sdk.getApplication(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean success) {
                        if (success) {
                            LogFileWriter.getInstance().exportLog();
                            showToast("日志文件导出成功");
                        }
                    }
                });
                break;
            case R.id.is_log_layout:
                // The state is read back after toggling rather than assumed, so the icon matches
                // what DebugManager reports.
                logConfig.toggleVerboseLog();

                if (logConfig.isVerboseLogEnabled()) {
                    logCheckIcon.setBackgroundResource(R.drawable.ucar_check);
                    // Enabling attaches the floating view to this activity and hooks the logger;
                    // disabling only detaches the floating view and makes no LoggerHook call.
                    LogFloatingView.getInstance().attachToActivity(this);
                    LoggerHook.hookLogger();
                } else {
                    logCheckIcon.setBackgroundResource(R.drawable.ucar_uncheck);
                    LogFloatingView.getInstance().detach();
                }
                break;
        }
    }
}
