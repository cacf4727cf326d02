/*
 * Serializable parameter bundle carrying one countdown time. Because the constructor is private,
 * it can only be created through the static build factory.
 */
package com.lorvalix.businesscomponent.pay.liveness.params;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.Serializable;

public class LivenessIntentParams implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int mCountdownTime;

    /**
     * Returns the PatchProxy result when the proxy reports the call as supported. Otherwise it
     * creates an instance and stores countdownTime unchanged, with no range check, so zero or
     * negative values pass straight through.
     */
    public static LivenessIntentParams build(int countdownTime) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{countdownTime}, null, changeQuickRedirect, true, 6925, new Class[]{int.class}, LivenessIntentParams.class);
        if (proxyResult.isSupported) {
            return (LivenessIntentParams) proxyResult.result;
        }
        final LivenessIntentParams params = new LivenessIntentParams();
        params.setCountdownTime(countdownTime);
        return params;
    }

    private LivenessIntentParams() {
    }

    public int getCountdownTime() {
        return mCountdownTime;
    }

    public void setCountdownTime(int countdownTime) {
        mCountdownTime = countdownTime;
    }
}
