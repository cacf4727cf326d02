/*
 * Shows the splash layout while start-up work runs. onCreate first runs the shared initializers
 * and loads configuration and city-selection data. It then inflates the layout, starts a location
 * task tagged "init_location" and posts a delayed runnable on the inherited handler. openMainMap
 * and openGuide each start the next screen and finish this activity; they take the activity as an
 * argument rather than using this.
 */
package com.ixratia.ucar.activity.pilot;

import android.content.Intent;
import android.os.Bundle;

import com.ixratia.common.ActivityInitializer;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.city.CitySelectNavigator;
import com.ixratia.ucar.location.LocationTaskBuilder;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.pilot.request.ConfigLoader;
import com.ixratia.ucar.widget.ViewBackgroundHelper;
import com.webtrends.mobile.analytics.bl;

public class SlpashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityInitializer.init(this);
        //load config
        ConfigLoader.load();
        CitySelectNavigator.init(getApplicationContext());
        bl.a(this);

        setContentView(R.layout.activity_slpash_layout);
        LocationTaskBuilder.with(this).add("init_location", new SplashInitListener(this)).start();
        // The runnable is posted 1500 ms later and receives this activity, so it can reach the
        // static open helpers below.
        handler.postDelayed(new SplashDelayRunnable(this), 1500);
    }

    static void openMainMap(SlpashActivity activity) {
        activity.startActivity(new Intent(activity.context, MainMapActivity.class));
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        activity.finish();
    }

    static void openGuide(SlpashActivity activity) {
        activity.startActivity(new Intent(activity.context, GuideActivity.class));
        activity.finish();
    }

    @Override
    protected void onDestroy() {
        // 释放资源
        if (findViewById(R.id.base_content_) != null) {
            ViewBackgroundHelper.setBackground(findViewById(R.id.base_content_), null);
        }
        super.onDestroy();
    }
}
