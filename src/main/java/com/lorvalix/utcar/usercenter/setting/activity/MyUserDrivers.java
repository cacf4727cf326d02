/*
 * Screen with two title tabs, collected drivers and shielded drivers, that shows one list view at
 * a time inside a LinearLayout container. The collected list is added directly at start. Selecting
 * a tab clears the container and builds a fresh list view for that tab. Clicks on the back arrow,
 * filtered by a fast-click check, and the system back key both just finish the activity.
 */
package com.lorvalix.utcar.usercenter.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.utcar.usercenter.setting.widget.CollectDriverListView;
import com.lorvalix.utcar.usercenter.setting.widget.ShieldDriverListView;

import java.util.ArrayList;

import unnamed.BizTabListener;
import unnamed.DeviceUtils;
import com.ixratia.ucar.pilot.R;
import unnamed.TitledItem;

/**
 * 我的司机
 */
public class MyUserDrivers extends BaseActivity implements View.OnClickListener {

    private LinearLayout contentContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myuser_driver_layout);
        // initTitle only attaches the tab listener. contentContainer is assigned in initContent,
        // which runs before any user tab selection can reach showTabContent.
        initTitle();
        initContent();
    }

    public void initTitle() {
        findViewById(R.id.back_title).setOnClickListener(this);
        CommonTabLayout ct = (CommonTabLayout) findViewById(R.id.title_tab);
        ArrayList mTabEntities = new ArrayList<>();
        // Entry order fixes the tab positions: 0 is the collected list and 1 the shield list.
        mTabEntities.add(new TitledItem(getString(R.string.myuser_driver_title)));
        mTabEntities.add(new TitledItem(getString(R.string.myuser_driver_shield)));
        ct.setTabData(mTabEntities);
        ct.setOnTabSelectListener(new BizTabListener() {
            @Override
            public void onTabSelect(int position) {
                showTabContent(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void showTabContent(final int position) {
        // Any position other than 0 shows the shield list. Each switch discards the old view and
        // creates a new one, so going from 0 to 1 and back to 0 builds a second collected list
        // view.
        if(position == 0) {
            contentContainer.removeAllViews();
            CollectDriverListView collectDriverListView = new CollectDriverListView(this);
            contentContainer.addView(collectDriverListView);
        } else {
            contentContainer.removeAllViews();
            ShieldDriverListView shieldDriverListView = new ShieldDriverListView(this);
            contentContainer.addView(shieldDriverListView);
        }
    }

    private void initContent(){
        contentContainer = (LinearLayout) findViewById(R.id.content_container);
        CollectDriverListView collectDriverListView = new CollectDriverListView(this);
        contentContainer.addView(collectDriverListView);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated clicks are dropped before the view id is checked.
        if (DeviceUtils.isFastClick()) return;

        int id = v.getId();
        if (id == R.id.back_title) {
            onBackPressed();
        }
    }
}
