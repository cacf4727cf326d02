/*
 * Shows a menu screen with entries for common addresses, drivers and setup, plus a back button,
 * and opens the matching activity for each tap. The CityInfo passed in by the caller is kept, and
 * its city, coordinates and address go to the address screen only when it has a non-empty cityId.
 */
package com.ixratia.ucar.activity.myuser;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import unnamed.CityInfo;
import unnamed.ClickGuard;

public class MyUserCommonActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Can be null when the launching intent has no "cityInfo" extra; only the address branch reads
     * it, and it checks for null first.
     */
    CityInfo cityInfo;

    @Override
    public void onBackPressed() {
        // The result is set before super runs, because super finishes the activity. The back
        // button also comes through here, so the caller always gets RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myuser_common_layout);
        initTitle(R.string.myuser_common);
        cityInfo = (CityInfo) getIntent().getSerializableExtra("cityInfo");
        ImageView backView = (ImageView) findViewById(R.id.back_title);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);
        findViewById(R.id.common_address).setOnClickListener(this);
        findViewById(R.id.common_driver).setOnClickListener(this);
        findViewById(R.id.common_setup).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped for all four targets, the back button included.
        if (ClickGuard.isFastClick()) {
            return;
        }
        switch(v.getId()) {
        case R.id.back_title:
            onBackPressed();
            break;
        case R.id.common_address:
        {
            Intent intent = new Intent(MyUserCommonActivity.this, AddCommonAddress.class);
            // If the city is unknown or has an empty cityId, AddCommonAddress starts with no
            // extras.
            if(cityInfo != null && !TextUtils.isEmpty(cityInfo.cityId)){
                intent.putExtra("title", "选择上车地点");
                intent.putExtra("cityInfo", cityInfo);
                intent.putExtra("city", cityInfo.city);
                intent.putExtra("lat", cityInfo.lat);
                intent.putExtra("lng", cityInfo.lng);
                intent.putExtra("address", cityInfo.address);
            }
            startActivity(intent);
        }
        break;
        case R.id.common_driver:
        {
            Intent intent = new Intent(MyUserCommonActivity.this, MyUserDrivers.class);
            startActivity(intent);
        }
        break;
        case R.id.common_setup:
        {
            Intent intent = new Intent(MyUserCommonActivity.this, MyUserSetup.class);
            startActivity(intent);
        }
        break;
        }
    }
}
