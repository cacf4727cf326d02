package com.megvii.livenessdetection;

import android.content.Context;

/**
 * Stand-in for Megvii's face liveness SDK (a device, not rebuilt): its licence. There is no
 * licence here and none is made, so the expiry (rv) is always 0: the check refuses.
 */
public class LivenessLicenseManager {
    public LivenessLicenseManager(Context context) {
    }

    /** The licence's expiry time; 0: no licence. */
    public long rv() {
        return 0;
    }
}
