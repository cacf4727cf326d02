package com.lorvalix.live;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the liveness module's capture screen (a device: the camera and the face
 * detector, not rebuilt). It captures nothing: it answers RESULT_CANCELED at once, so its caller
 * takes its "no capture" path. Its callers reach it only once the liveness licence check passes,
 * and the licence stand-in refuses (LivenessLicenseManager.rv() is 0).
 */
public class LivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
