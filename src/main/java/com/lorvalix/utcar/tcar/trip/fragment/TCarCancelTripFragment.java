/*
 * Shows a trip detail screen with the price fixed at "0" and the fee-detail arrow hidden.
 * onCreateView inflates the layout and initViews sets it up; no arguments or order data are read.
 * Leaving the screen goes through cancelTrip to the host activity's goToHome.
 */
package com.lorvalix.utcar.tcar.trip.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.utcar.tcar.trip.activity.TCarTripDetailActivity;

import unnamed.R;

public class TCarCancelTripFragment extends BaseFragment {

    /**
     * Used the same way as in the other fragments: when PatchProxy.proxy reports isSupported, a
     * method returns the proxy's result instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View view;

    private TextView priceText;
    private ImageView arrowRight;
    private RelativeLayout contentLayout;

    /**
     * @param inflater           inflater
     * @param container          container
     * @param savedInstanceState savedInstanceState
     * @return view
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 11075, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }
        // Inflated with a null parent, so the view is not attached here; the fragment framework
        // attaches the returned view.
        view = inflater.inflate(R.Layout.tcar_fragment_trip_detail_cancel, null);
        initViews();
        return view;
    }

    /**
     * Leaves the screen through the host activity's goToHome. It does nothing unless hosted by
     * TCarTripDetailActivity.
     */
    private void cancelTrip() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11076, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        if (getActivity() != null && getActivity() instanceof TCarTripDetailActivity) {
            ((TCarTripDetailActivity) getActivity()).goToHome();
        }
    }

    /**
     * initViews
     */
    private void initViews() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11077, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        contentLayout = (RelativeLayout) view.findViewById(com.ixratia.ucar.pilot.R.id.content_layout);
        // A null listener still makes the view clickable, so it takes taps without acting on them.
        contentLayout.setOnClickListener(null);
        arrowRight = (ImageView) view.findViewById(com.ixratia.ucar.pilot.R.id.arrow_right);
        // The arrow is hidden, and no click listener is set on it in this class.
        arrowRight.setVisibility(View.GONE);
        priceText = (TextView) view.findViewById(R.ViewIds.tcar_trip_detail_price);
        // The price is always "0", because this fragment reads no order data.
        priceText.setText("0");
    }

    /**
     * Every query of this flag also triggers goToHome, so it has a side effect beyond returning
     * true.
     */
    @Override
    public boolean isSwipeBackEnabled() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11078, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        cancelTrip();
        return true;
    }

    /**
     * Returns false, so no touch event is consumed here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
