/*
 * A started service that plays a reminder sound chosen by a byte extra on each start request. It
 * stops the shared DispatchSoundPlayer when the service is destroyed. It cannot be bound. Each
 * callback first lets PatchProxy replace its body and returns early when the proxy reports the
 * call as supported.
 */
package com.ixratia.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import unnamed.DispatchSoundPlayer;

public class MediaPlayerService extends Service {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered, so clients can only start the service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 1714, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // The intent can be null when the system restarts the service after its process was
        // killed, and then nothing is played.
        if(intent != null){
            // Falls back to -1 when no byte extra is present.
            byte typePlayerRemind = intent.getByteExtra("typePlayerRemind", (byte) -1);//读取Extra
            DispatchSoundPlayer.getInstance().play(typePlayerRemind);
        }

        // The base class result decides how the system restarts the service if its process is
        // killed.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1715, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The player comes from getInstance, not from this service, so it is stopped here as the
        // service goes away.
        DispatchSoundPlayer.getInstance().stop();

        super.onDestroy();
    }
}
