/*
 * Shows a trip summary with price, order number, addresses, time and distance, driver details, and
 * a small map with address markers. onCreateView inflates the layout and adds a new MapView with
 * gestures disabled. onViewCreated then takes the OrderDetail from the host TripDetailActivity and
 * fills the views. Clicks either open the fee detail screen for a result or ask the host to open
 * the driver appraisal.
 */
package com.ixratia.ucar.activity.trip;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.ixratia.ucar.pilot.R;

import unnamed.Analytics;
import unnamed.HtmlUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.OrderDetail;
import unnamed.TraceAspect;

public class AppraiseTripFragment extends TripMapFragment implements View.OnClickListener {
    /**
     * Passes null arguments, because all data comes from the host activity in onViewCreated.
     */
    public static final AppraiseTripFragment newInstance() {
        AppraiseTripFragment newFragmnet = new AppraiseTripFragment();
        Bundle bundle = null;
        newFragmnet.setArguments(bundle);
        return newFragmnet;
    }

    private View view;
    private TextView priceDescText;
    private TextView priceText;
    private TextView priceSubText;
    private TextView driverNameText;
    private TextView carTypeText;
    private TextView ratingText;
    private TextView commentDriverButton;
    private TextView orderNoText;
    private OrderDetail orderDetail;
    private RelativeLayout detailLayout;
    private RelativeLayout routeLayout;
    private TextView getOnText;
    private TextView getOffText;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.appraise_trip_fragment, null);
        AMapOptions aMapOptions = new AMapOptions();
        // The MapView is built in code and gets savedInstanceState before being placed inside the
        // route layout.
        mapView = new MapView(getActivity(), aMapOptions);
        mapView.onCreate(savedInstanceState);
        routeLayout = (RelativeLayout) view.findViewById(R.id.trip_route_layout);
        routeLayout.addView(mapView);
        // aMap is fetched and its gestures disabled only while it is still null.
        if (this.aMap == null) {
            this.aMap = mapView.getMap();
            disableMapGestures();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stays null when the host is not a TripDetailActivity. In that case the fill steps below
        // are skipped and the price sub line is hidden.
        orderDetail = getActivity() instanceof TripDetailActivity ? ((TripDetailActivity) getActivity()).orderDetail : null;

        priceDescText = (TextView) this.view.findViewById(R.id.trip_detail_price_des);
        priceText = (TextView) this.view.findViewById(R.id.trip_detail_price);
        priceSubText = (TextView) this.view.findViewById(R.id.trip_price_desc_sub);
        driverNameText = (TextView) this.view.findViewById(R.id.driver_name);
        carTypeText = (TextView) this.view.findViewById(R.id.car_type);
        ratingText = (TextView) this.view.findViewById(R.id.driver_rating_bar_text);
        orderNoText = (TextView) this.view.findViewById(R.id.tripdetail_order_no);

        LinearLayout geton_off_layout = (LinearLayout) this.view.findViewById(R.id.geton_off_layout);
        RelativeLayout only_geton_layout = (RelativeLayout) this.view.findViewById(R.id.only_geton_layout);
        // hasGetOff chooses between the two-address layout and the pickup-only layout. getOnText
        // is bound to whichever one is shown.
        if (orderDetail != null) {
            if (orderDetail.hasGetOff) {
                geton_off_layout.setVisibility(View.VISIBLE);
                only_geton_layout.setVisibility(View.GONE);
                getOnText = (TextView) this.view.findViewById(R.id.trip_geton_text);
                getOffText = (TextView) this.view.findViewById(R.id.trip_getoff_text);
                getOnText.setText(orderDetail.getOnAddress);
                getOffText.setText(orderDetail.getOffAddress);
            } else {
                geton_off_layout.setVisibility(View.GONE);
                only_geton_layout.setVisibility(View.VISIBLE);
                getOnText = (TextView) this.view.findViewById(R.id.trip_geton_only);
                getOnText.setText(orderDetail.getOnAddress);
            }
         }
        if (orderDetail != null) {
            orderNoText.setText(getResources().getString(R.string.order_num) + orderDetail.orderNo);
            priceDescText.setText(orderDetail.priceDesc);
            priceDescText.setTextColor(getResources().getColor(R.color.color_343434));
            priceText.setText(orderDetail.price + orderDetail.priceUnit);
            priceText.setTextColor(getResources().getColor(R.color.color_343434));
            // A separate time and distance row is pinned to the bottom of the route layout, over
            // the map. For example, a time of 25 shows the used_time string, then 25, then the
            // minute string.
            View timeDistanceView = LayoutInflater.from(getActivity()).inflate(R.layout.trip_detail_time_distance2, null);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            TextView usedTimeText = (TextView) timeDistanceView.findViewById(R.id.tripdetail_time_num);
            TextView drdDistanceText = (TextView) timeDistanceView.findViewById(R.id.tripdetail_distance_num);

            usedTimeText.setText(getResources().getString(R.string.used_time) + orderDetail.time + getResources().getString(R.string.minute));
            drdDistanceText.setText(getResources().getString(R.string.drived_dis) + orderDetail.distance + getResources().getString(R.string.kilometre));
            timeDistanceView.setLayoutParams(param);
            routeLayout.addView(timeDistanceView);

            if (orderDetail.driverInfo.collected) {
                driverNameText.setText(orderDetail.driverInfo.driverName + getString(R.string.has_collected));
            } else {
                driverNameText.setText(orderDetail.driverInfo.driverName);
            }
            carTypeText.setText(orderDetail.driverInfo.carModel + " " + orderDetail.driverInfo.carNumber);
            ratingText.setText(orderDetail.driverInfo.rating + "");
            // Both points are stored in inherited fields before addAddressMarkers, which is also
            // passed hasGetOff.
            onLatLng = new LatLng(orderDetail.getOnLat, orderDetail.getOnLng);
            offLatLng = new LatLng(orderDetail.getOffLat, orderDetail.getOffLng);
            addAddressMarkers(orderDetail.hasGetOff);
        }
        // Plain priceSubDesc takes precedence. priceSubHtml is used only when the plain text is
        // empty, and no colour is set for it. With neither, the line is hidden.
        if (orderDetail != null && !TextUtils.isEmpty(orderDetail.priceSubDesc)) {
            priceSubText.setVisibility(View.VISIBLE);
            priceSubText.setText(orderDetail.priceSubDesc);
            priceSubText.setTextColor(getResources().getColor(R.color.color_999999));
        } else if (orderDetail != null && !TextUtils.isEmpty(orderDetail.priceSubHtml)) {
            priceSubText.setVisibility(View.VISIBLE);
            priceSubText.setText(Html.fromHtml(HtmlUtil.formatHtml(orderDetail.priceSubHtml)));
        } else {
            priceSubText.setVisibility(View.GONE);
        }
        // Uses the onViewCreated parameter, which is the view returned by onCreateView.
        detailLayout = (RelativeLayout) view.findViewById(R.id.trip_detail_layout);
        detailLayout.setOnClickListener(this);
        commentDriverButton = (TextView) view.findViewById(R.id.comment_diver_id);
        commentDriverButton.setOnClickListener(this);

        // The driver block is hidden only when an order is present and its showDriverInfo is
        // false.
        if (orderDetail != null && !orderDetail.showDriverInfo) {
            RelativeLayout driverInfoLayout = (RelativeLayout) view.findViewById(R.id.trip_detail_driver_info);
            driverInfoLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Describes onClick once per class. It is paired with each call and passed to TraceAspect.
     */
    private static final JoinPoint.StaticPart onClickJoinPoint;

    static {
        Factory factory = new Factory("AppraiseTripFragment.java", AppraiseTripFragment.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixratia.ucar.activity.trip.AppraiseTripFragment", "android.view.View", "v", "", "void"), 203);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        try {
            switch (view.getId()) {
                case R.id.trip_detail_layout:
                    // Logged on every fee-area click, even when there is no order.
                    Analytics.onEvent(getActivity(), "XCXQ_fymx");
                    if (orderDetail != null) {
                        // The fee screen gets the full order, its id and its cash coupon id. It is
                        // started through the host with request code 10112, so the result returns
                        // to TripDetailActivity.
                        Intent feetDetailIntent = new Intent(getActivity(), TripFeeDetailActivity.class);
                        feetDetailIntent.putExtra("orderDetailEntry", orderDetail);
                        feetDetailIntent.putExtra("orderId", orderDetail.orderId);
                        feetDetailIntent.putExtra("cashCoupoId", orderDetail.cashCouponId);
                        if (getActivity() instanceof TripDetailActivity) {
                            ((TripDetailActivity) getActivity()).startActivityForResult(feetDetailIntent, 10112);
                        }
                    }
                    break;
                case R.id.comment_diver_id:
                    // Opening the appraisal is left to the host. Nothing happens under any other
                    // activity.
                    if (getActivity() instanceof TripDetailActivity) {
                        ((TripDetailActivity) getActivity()).openAppraise();
                    }
                    break;
            }
        } finally {
            // Runs in finally, so TraceAspect is told of every click, including clicks on
            // unmatched ids.
            TraceAspect.aspectOf();
            TraceAspect.onMethodExecuted(joinPoint);
        }
    }

}
