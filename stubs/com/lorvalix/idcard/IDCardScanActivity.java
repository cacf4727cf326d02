package com.lorvalix.idcard;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the ID card capture screen (a camera with the card-quality check; a device, not
 * rebuilt): there is no camera here, so it closes at once with RESULT_CANCELED and no picture.
 */
public class IDCardScanActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
