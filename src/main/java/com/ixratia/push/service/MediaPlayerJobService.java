/*
 * Plays a reminder sound as a scheduled job. onStartJob reads the reminder type from the job
 * extras and passes it to the shared DispatchSoundPlayer, and onStopJob stops that player. Each
 * callback first calls PatchProxy.proxy with its own index, and returns the proxied result instead
 * of running its body when that result reports isSupported.
 */
package com.ixratia.push.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import unnamed.DispatchSoundPlayer;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class MediaPlayerJobService extends JobService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean onStartJob(JobParameters params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 1712, new Class[]{JobParameters.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Falls back to -1 when the key is absent. The int is cast to byte, the same type
        // MediaPlayerService reads from its intent extra.
        int typePlayerRemind = params.getExtras().getInt("typePlayerRemind", -1);
        DispatchSoundPlayer.getInstance().play((byte) typePlayerRemind);
        // Returning false tells the system the job's work is already done, so it does not wait for
        // jobFinished.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 1713, new Class[]{JobParameters.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        DispatchSoundPlayer.getInstance().stop();
        // Returning false asks the system not to reschedule the stopped job.
        return false;
    }
}
