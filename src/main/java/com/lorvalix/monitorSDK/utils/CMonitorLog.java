/*
 * Wraps Android Log under one fixed tag and drops every message unless the CMonitorChannel
 * singleton's debug flag is on. The flag is read on each call, so changing it takes effect at
 * once.
 */
package com.lorvalix.monitorSDK.utils;

import android.util.Log;

import com.lorvalix.monitorSDK.CMonitorChannel;

/**
 * LOG监控日志打印类
 */
public class CMonitorLog {
    private static final String TAG = "UCAR";

    public static void d(String msg){
        if(CMonitorChannel.getIntance().getIsDebug()){
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg){
        if(CMonitorChannel.getIntance().getIsDebug()){
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg){
        if(CMonitorChannel.getIntance().getIsDebug()){
            Log.e(TAG, msg);
        }
    }

    public static void e(String msg, Exception e){
        if(CMonitorChannel.getIntance().getIsDebug()){
            Log.e(TAG, msg, e);
        }
    }
}
