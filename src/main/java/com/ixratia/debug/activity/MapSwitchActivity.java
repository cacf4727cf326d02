/*
 * Lets the user pick one of two map providers, kept as a stored integer flag. onCreate builds the
 * radio group and its listener, then checkSavedMap checks the radio matching the flag read from
 * MapFlagManager. Every change of selection, including that initial check, writes the new flag
 * through MapFlagStore.
 */
package com.ixratia.debug.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;

import unnamed.MapFlagManager;
import unnamed.MapFlagStore;

public class MapSwitchActivity extends BaseActivity implements View.OnClickListener {
    private RadioGroup mapRadioGroup;
    private RadioButton amapRadio;
    private RadioButton baiduRadio;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_switch);
        initTitle("地图切换");
        initViews();

        // Must run after initViews: it uses the radio fields. Because the listener is already
        // attached, checking the saved radio writes the same flag back.
        checkSavedMap();
    }

    // 1 = AMap, 2 = Baidu map
    private void checkSavedMap() {
        int flag = MapFlagManager.getInstance().getFlag();

        // A flag other than 1 or 2 leaves both radios unchecked.
        if (1 == flag)
            amapRadio.setChecked(true);
        else if (2 == flag)
            baiduRadio.setChecked(true);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initViews() {
        mapRadioGroup = (RadioGroup) findViewById(R.id.radio);
        amapRadio = (RadioButton) findViewById(R.id.amap_map);
        baiduRadio = (RadioButton) findViewById(R.id.baidu_map);
        findViewById(R.id.back_title).setOnClickListener(this);

        mapRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Clearing the group passes -1 as checkedId, which the default case ignores
                // without saving.
                switch (checkedId) {
                    case R.id.amap_map:
                        MapFlagStore.saveMapFlag(1);
                        break;
                    case R.id.baidu_map:
                        MapFlagStore.saveMapFlag(2);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_title:
                finish();
                break;
            default:
                break;
        }
    }
}
