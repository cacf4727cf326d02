/*
 * Takes a message string and a byte type from the start intent's "msg" and "msgType" extras and
 * rebroadcasts them with action "new_push_receive_message". Binding is not offered. The service is
 * started rather than bound, and it returns START_STICKY.
 */
package com.sz.ucar.common.push.newpush.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

/**
 * NewPushService
 * 接收推送消息，并发射广播
 */
public class NewPushService extends Service {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 65, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            // The proxy's result is returned as the start mode in place of START_STICKY.
            return ((Integer) result.result).intValue();
        }
        // A sticky service may be restarted with a null intent, so nothing is broadcast in that
        // case.
        if (null != intent) {
            String msg = intent.getStringExtra("msg");
            // If the type extra is missing, it defaults to -1, and broadcastMessage then sends
            // nothing.
            byte msgType = intent.getByteExtra("msgType", (byte) -1);
            //发射广播
            broadcastMessage(msg, msgType);
        }
        return START_STICKY;
    }

    /**
     * 重写oncreate
     */
    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
    }

    /**
     * @param msg     消息
     * @param msgType 消息类型
     */
    private void broadcastMessage(String msg, byte msgType) {
        if (PatchProxy.proxy(new Object[]{msg, new Byte(msgType)}, this, changeQuickRedirect, false, 67, new Class[]{String.class, Byte.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (-1 == msgType) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("new_push_receive_message");
        intent.putExtra("msg", msg);
        // The type goes out under "busType", not "msgType", so receivers must read that key.
        intent.putExtra("busType", msgType);
        sendBroadcast(intent);
    }
}
