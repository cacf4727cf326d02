package com.dalbelia.smartvision_bankCard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the bank-card scanner's result screen (com.dalbelia; a device, not rebuilt):
 * hands the recognised number ("StringS") back to the scanner and closes.
 */
public class ShowResult extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("StringS", getIntent().getStringExtra("StringS")));
        finish();
    }
}
