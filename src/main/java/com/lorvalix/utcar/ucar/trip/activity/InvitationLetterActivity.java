/*
 * Shows the invitations passed in the launching intent as swipeable pages, with a dot indicator
 * that follows the current page. readInvitations must run first, because initViewPager reads the
 * list it stores. If the list is null or empty, no adapter is set and the pager stays blank.
 * Tapping the close button or the background closes the screen with no exit animation.
 */
package com.lorvalix.utcar.ucar.trip.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.view.WidgetPilotLamp;
import com.lorvalix.utcar.data.commonmode.InvitationEntry;
import com.lorvalix.utcar.ucar.trip.adapter.InvitationLetterPageAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;

/**
 * 邀请函
 *
 */

public class InvitationLetterActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private WidgetPilotLamp mPilotLamp;

    private List<InvitationEntry> invitationList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_letter_layout);
        readInvitations();
        bindViews();
        initViewPager();
    }

    /**
     * 读取邀请函集合
     */
    private void readInvitations(){
        invitationList = (ArrayList<InvitationEntry>) getIntent().getSerializableExtra("invitationList");
    }

    private void bindViews(){
        viewPager = (ViewPager)findViewById(R.id.main_pager);
        mPilotLamp = (WidgetPilotLamp)findViewById(R.id.main_pilot);
        findViewById(R.id.close_layout).setOnClickListener(this);
        findViewById(R.id.bg_click_zone).setOnClickListener(this);
    }

    private void initViewPager(){
        // A null or empty extra skips all setup, leaving the dots uninitialised and the pager
        // without an adapter.
        if (invitationList!=null && invitationList.size()>0){
            int tripSize = invitationList.size();
            // With one invitation the indicator is hidden but still initialised, so setSelectedDot
            // below works either way.
            if (tripSize == 1) { // 一张邀请函
                mPilotLamp.setVisibility(View.GONE);
            } else {
                mPilotLamp.setVisibility(View.VISIBLE);
            }
            mPilotLamp.init(tripSize);
            mPilotLamp.setDotResources(ResourceIds.Drawable2.mall_point_selected,
                    ResourceIds.Drawable2.mall_point_unselected);
            // Dot 0 matches the first page, which the pager shows when the adapter is set.
            mPilotLamp.setSelectedDot(0);
            viewPager.setAdapter(new InvitationLetterPageAdapter(context, invitationList));
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // Only page selection moves the dot; scroll progress and state changes are
                    // ignored.
                    mPilotLamp.setSelectedDot(position);
                }
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }

            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_layout || id == R.id.bg_click_zone) {
            InvitationLetterActivity.this.finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition on every close path, since
        // both click targets go through finish.
        overridePendingTransition(0, 0);
    }
}
