/*
 * Static helpers shared by the monitor code: they announce service state and incoming server
 * messages as ordered broadcasts limited by the application's permission, and keep the pending
 * message queue as a JSON string in shared preferences under message_cache_key. saveMessage,
 * clearMessage and getMessage synchronize on the class so writes and reads of that key do not
 * interleave, and getEventId reads the counter that EventIdGenerator persists.
 */
package com.lorvalix.UCARDeviceSDK.monitor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.lorvalix.UCARDeviceSDK.application.UCarApplication;
import com.lorvalix.UCARDeviceSDK.utils.CLog;
import com.lorvalix.UCARDeviceSDK.utils.PreferencesUtils;
import com.renbeto.framework.netty.dto.MessageDTO;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class CMonitorUtil {

    /**
     * Packs the whole MessageDTO as a Serializable inside a Bundle, which is itself the extra
     * monitor_receive_data, so receivers unwrap the Bundle first; nothing is sent when no
     * application context exists.
     */
    public static void sendBroadcastForMessage(MessageDTO dto) {
        Context context = UCarApplication.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("monitor_receive_data", dto);
        intent.setAction("monitor_receive_message");
        intent.putExtra("monitor_receive_data", bundle);

        if (context == null) {
            CLog.e("CMonitorUtil => sendBroadcastForMessage context is null");
            return;
        }
        context.sendOrderedBroadcast(intent, UCarApplication.getPermission());
    }

    /**
     * Sends one state word, such as monitor_create or state_no_network, as a string extra under
     * the same monitor_receive_data key with action monitor_receive_state.
     */
    public static void sendBroadcastForState(String str) {
        Context context = UCarApplication.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("monitor_receive_state");
        intent.putExtra("monitor_receive_data", str);

        if (context == null) {
            CLog.e("CMonitorUtil => sendBroadcastForState context is null");
            return;
        }
        context.sendOrderedBroadcast(intent, UCarApplication.getPermission());
    }


    /**
     * 保存消息到 sharedPreference
     */
    public synchronized static void saveMessage(ConcurrentLinkedQueue<Map<String, String>> queue) {
        Context context = UCarApplication.getContext();
        if (context == null) {
            return;
        }
        // Each call replaces the whole stored value with a JSON array of the queue's maps.
        String json = JSONObject.toJSONString(queue);
        CLog.d("CMonitorUtil => saveMessage:" + json);
        PreferencesUtils.putString(context, "message_cache_key", json);
    }

    /**
     * 获取事件次数id
     */
    public static Long getEventId() {
        // Reads the key EventIdGenerator writes, giving 0 when nothing has been stored yet.
        return PreferencesUtils.getLong(UCarApplication.getContext(), "event_id_cache_key", Long.valueOf("0"));
    }

    /**
     * 清理消息
     */
    public synchronized static void clearMessage() {
        Context context = UCarApplication.getContext();
        if (context == null) {
            return;
        }
        // An empty string rather than removal marks the cache as cleared; getMessage reads it back
        // as an empty queue.
        PreferencesUtils.putString(context, "message_cache_key", "");
        CLog.d("CMonitorUtil => clearMessage:");
    }

    /**
     * 从 sharedPreference 获取
     */
    public synchronized static ConcurrentLinkedQueue<Map<String, String>> getMessage() {

        Context context = UCarApplication.getContext();
        if (context == null) {
            return new ConcurrentLinkedQueue<Map<String, String>>();
        }
        try {
            String value = PreferencesUtils.getString(context, "message_cache_key", "[]");
            // A missing key and a cleared one both end up parsed as an empty JSON array.
            if (value.length() == 0) {
                value = "[]";
            }
            CLog.d("CMonitorUtil => getMessage:" + value);
            ConcurrentLinkedQueue<Map<String, String>> list = JSONObject.parseObject(value, ConcurrentLinkedQueue.class);

            return list;
        } catch (Exception e) {
            CLog.e("CMonitorUtil => getMsgUuid 获取 sharedPreference error ", e);
            // Unparseable JSON is discarded so the next read starts from an empty cache instead of
            // failing again.
            clearMessage();
            return new ConcurrentLinkedQueue<Map<String, String>>();
        }
    }
}
