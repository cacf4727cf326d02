/*
 * Web page activity that also listens on EventBus for a BundleHolder and closes when one arrives.
 * A non-null bundle goes back to the caller as the "data" extra with RESULT_OK; without a bundle
 * it finishes with no result set.
 */
package com.lorvalix.businesscomponent.pay.recharge.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;

import unnamed.BundleHolder;
import de.greenrobot.event.EventBus;

public class PayTypeAdActivity extends CommonWebActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(BundleHolder update) {
        // A null event is ignored and the page stays open.
        if (update != null) {
            if (update.bundle != null) {
                Intent intent = new Intent();
                intent.putExtra("data", update.bundle);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }
    }
}
