package unnamed;

import android.content.Context;

import com.megvii.livenessdetection.LivenessLicenseManager;

/**
 * Stand-in for the face liveness SDK's licence activation (a licence server, not rebuilt): the
 * server refuses every activation, so no licence is stored and the licence manager keeps
 * answering that there is none.
 */
public class LicenseActivator {

    public LicenseActivator(Context context) {
    }

    public void setLicenseManager(LivenessLicenseManager manager) {
    }

    /** Asks for a licence for this key: refused. */
    public boolean activate(String key) {
        return false;
    }
}
