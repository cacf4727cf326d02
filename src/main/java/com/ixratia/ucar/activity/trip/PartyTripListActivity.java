/*
 * Specialises TripListActivity for party-car trips. It turns off the all-read marker, the title
 * click and the filter button, enables swiping, and loads trips a page at a time through
 * PartyTripRequest.
 */
package com.ixratia.ucar.activity.trip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixratia.ucar.pilot.R;

import unnamed.PartyLoadCallback;
import unnamed.PartyMoreCallback;
import unnamed.PartyTripRequest;

public class PartyTripListActivity extends TripListActivity {

    @Override
    protected final void initViews() {
        // super.initViews runs first, so the settings below take effect after the parent's setup.
        super.initViews();
        setAllReadVisible(false);
        initTitleClick();
        enableSwipe();
    }

    @Override
    protected final void initTitleClick() {
        ((LinearLayout) findViewById(R.id.title_layout)).setOnClickListener(null);
        setListTitle(getResources().getString(R.string.party_car_trip));
        filterBtn = (ImageView) findViewById(R.id.filter_btn);
        filterBtn.setVisibility(View.GONE);
    }

    @Override
    protected final void loadOrders(boolean isShowLoading) {
        // A fresh load always restarts at page 1.
        pageIndex = 1;
        PartyTripRequest request = new PartyTripRequest(context);
        request.setPage(pageIndex);
        request.execute(new PartyLoadCallback(this,isShowLoading, request));
    }

    @Override
    protected final void loadMoreOrders() {
        PartyTripRequest request = new PartyTripRequest(context);
        // Asks for getNextPageIndex without touching pageIndex. The request object is also handed
        // to PartyMoreCallback.
        request.setPage(getNextPageIndex());
        request.execute(new PartyMoreCallback(this, request));
    }
}
