/*
 * Broadcasts received push messages and state changes to the app, and persists the message-UUID
 * cache used for deduplication. Both broadcasts are ordered and limited to holders of
 * UCarApplication.getPermission, and each is dropped with an error log when the application
 * context is null. The two persistence methods are synchronized on the class and store the UUIDs
 * as one JSON array string.
 */
package com.lorvalix.UCARDeviceSDK.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.UCARDeviceSDK.application.UCarApplication;
import com.lorvalix.UCARDeviceSDK.utils.CLog;
import com.lorvalix.UCARDeviceSDK.utils.PreferencesUtils;
import com.lorvalix.UCARDeviceSDK.utils.SimpleFIFOList;
import com.renbeto.framework.netty.dto.MessageDTO;

import java.util.LinkedList;

import org.json.JSONArray;

/**
 * PUSH 工具类
 */
public class CPushUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 发送广播 收到的消息
     *
     * @param messageDTO
     */
    public static void sendBroadcastForMessage(MessageDTO messageDTO) {
        if (PatchProxy.proxy(new Object[]{messageDTO}, null, changeQuickRedirect, true, 2880, new Class[]{MessageDTO.class},
                void.class).isSupported) {
            return;
        }
        Context context = UCarApplication.getContext();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The message is wrapped in a Bundle stored under the same key PUSH_RECEIVE_DATA, so a
        // receiver calls getBundleExtra(key) and then getSerializable(key) on that bundle;
        // MessageDTO must therefore be Serializable.
        bundle.putSerializable(CPushConstant.PUSH_RECEIVE_DATA, messageDTO);
        intent.setAction(CPushConstant.PUSH_RECEIVE_MESSAGE);
        intent.putExtra(CPushConstant.PUSH_RECEIVE_DATA, bundle);
        if (context == null) {
            CLog.e("CPushUtil => sendBroadcastForMessage context is null");
            return;
        }
		
        // In an ordered broadcast, receivers run one at a time, and each must hold the permission
        // returned by UCarApplication.getPermission.
        context.sendOrderedBroadcast(intent, UCarApplication.getPermission());
    }
    
    /**
     * 发送广播 当前状态回调
     *
     * @param status
     */
    public static void sendBroadcastForState(String status) {
        if (PatchProxy.proxy(new Object[]{status}, null, changeQuickRedirect, true, 2881, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        Context context = UCarApplication.getContext();
        Intent intent = new Intent();
        intent.setAction(CPushConstant.PUSH_RECEIVE_STATE);
        // Unlike messages, the state travels as a plain string extra holding one of the
        // PUSH_STATE_* values or STATE_NO_NETWORK.
        intent.putExtra(CPushConstant.PUSH_RECEIVE_DATA, status);
        if (context == null) {
            CLog.e("CPushUtil => sendBroadcastForState context is null");
            return;
        }
        context.sendOrderedBroadcast(intent, UCarApplication.getPermission());
    }

    /**
     * 保存消息ID
     *
     * @param list
     */
    public synchronized static void saveMsgUuid(LinkedList<String> list) {
        if (PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 2882, new Class[]{LinkedList.class},
                void.class).isSupported) {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        // List order is kept, e.g. u1 then u2 is stored as the JSON text ["u1","u2"], and an empty
        // list is stored as [].
        for (String str : list) {
            jsonArray.put(str);
        }
        PreferencesUtils.putString(UCarApplication.getContext(), CPushConstant.UID_CACHE_KEY, jsonArray.toString());
    }

    /**
     * 获取消息ID
     *
     * @return
     */
    @SuppressWarnings("unchecked")
    public synchronized static SimpleFIFOList<String> getMsgUuid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2883, new Class[0],
                SimpleFIFOList.class);
        if (result.isSupported) {
            return (SimpleFIFOList<String>) result.result;
        }
        SimpleFIFOList<String> list = new SimpleFIFOList<>(CPushConstant.UID_CACHE_MAX);
        try {
            // A missing key reads as "[]" and yields an empty list. If parsing fails, the
            // exception is logged and the entries added before it are returned, so this body never
            // returns null.
            JSONArray jsonArray = new JSONArray(PreferencesUtils.getString(UCarApplication.getContext(), CPushConstant.UID_CACHE_KEY, "[]"));
            int length = jsonArray.length();
            CLog.d("jsonArray:" + jsonArray.toString());
            for (int i = 0; i < length; i++) {
                list.add(jsonArray.getString(i));
            }
        } catch (Exception e) {
            CLog.e("CPushUtil => getMsgUuid 获取 sharedPreference error ", e);
        }
        return list;
    }
}
