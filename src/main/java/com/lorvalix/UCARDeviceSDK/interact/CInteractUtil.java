/*
 * Static helpers that send Netty messages and state strings as ordered broadcasts from the
 * application context. Only receivers holding UCarApplication.getPermission() get them, and both
 * methods return silently when the context is null.
 */
package com.lorvalix.UCARDeviceSDK.interact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvalix.UCARDeviceSDK.application.UCarApplication;
import com.lorvalix.UCARDeviceSDK.utils.CLog;
import com.renbeto.framework.netty.dto.MessageDTO;

public class CInteractUtil {
    public static void sendBroadcastForMessage(MessageDTO message) {
        Context context = UCarApplication.getContext();
        if(null == context) return;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The DTO goes into a Bundle under interact_receive_data, and that Bundle is put under the
        // same key, so receivers unwrap the Bundle first.
        bundle.putSerializable("interact_receive_data",message);
        intent.setAction("interact_receive_message");
        intent.putExtra("interact_receive_data", bundle);
        if(context != null) {
            // An ordered broadcast reaches receivers one at a time in priority order, and any of
            // them can abort it.
            context.sendOrderedBroadcast(intent, UCarApplication.getPermission());
        }else{
            CLog.e("CInteractUtil => sendBroadcastForMessage context is null");
        }
    }
    public static void sendBroadcastForState(String state) {
        Context context = UCarApplication.getContext();
        if(null == context) return;
        Intent intent = new Intent();
        intent.setAction("interact_receive_state");
        // States go out as a plain String extra, so receivers tell them apart from messages by the
        // action name.
        intent.putExtra("interact_receive_data", state);
        if(context != null) {
            context.sendOrderedBroadcast(intent, UCarApplication.getPermission());
        }else{
            CLog.e("CInteractUtil => sendBroadcastForState context is null");
        }
    }
}
