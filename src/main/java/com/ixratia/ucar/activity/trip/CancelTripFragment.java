/*
 * Shows a cancelled trip with nothing to pay: map markers, addresses, order number and price, plus
 * a price row that opens fee details. The order is read from the hosting TripDetailActivity in
 * onViewCreated. All lookups go through the root kept from onCreateView. The price row becomes
 * clickable only when the order carries a positive price.
 */
package com.ixratia.ucar.activity.trip;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.ixratia.ucar.pilot.R;

import unnamed.Analytics;
import unnamed.HtmlUtil;
import unnamed.OrderDetail;

public class CancelTripFragment extends TripMapFragment implements View.OnClickListener
{
    private TextView priceDesText;

    private TextView priceText;

    private TextView priceDescSubText;

    private RelativeLayout routeLayout;

    private View view;

    private TextView orderNoText;

    private TextView getOnText;

    private TextView getOffText;

    private OrderDetail orderDetail;

    public CancelTripFragment()
    {
        super();
    }

    public static final CancelTripFragment newInstance()
    {
        CancelTripFragment fragment = new CancelTripFragment();
        // No arguments are set, so there is no coupon override as in the paid variant.
        fragment.setArguments(null);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The inflated root is kept in the view field; onViewCreated looks up its widgets through
        // it.
        view = inflater.inflate(R.layout.trip_detail_cancel_fragment, null);

        // onCreate must receive the saved state before getMap. If aMap is already set, the new
        // view's map is not taken and gestures are not disabled again.
        AMapOptions aOptions = new AMapOptions();
        mapView = new MapView(getActivity(), aOptions);
        mapView.onCreate(savedInstanceState);
        routeLayout = (RelativeLayout) view.findViewById(R.id.trip_route_layout);
        routeLayout.addView(mapView);
        if (aMap == null)
        {
            aMap = mapView.getMap();
            disableMapGestures();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Read here rather than in onCreateView. A host other than TripDetailActivity leaves it
        // null, so the order-driven blocks below are skipped.
        orderDetail = getActivity() instanceof TripDetailActivity ? ((TripDetailActivity) getActivity()).orderDetail : null;

        priceDesText = (TextView) this.view.findViewById(R.id.trip_detail_price_des);
        priceText = (TextView) this.view.findViewById(R.id.trip_detail_price);
        priceDescSubText = (TextView) this.view.findViewById(R.id.trip_price_desc_sub);
        orderNoText = (TextView) this.view.findViewById(R.id.tripdetail_order_no);

        // 显示上下车点
        LinearLayout ll_geton_off_layout = (LinearLayout) this.view.findViewById(R.id.geton_off_layout);
        RelativeLayout rl_only_geton_layout = (RelativeLayout) this.view.findViewById(R.id.only_geton_layout);
        // Pickup and dropoff are both shown when hasGetOff is set; otherwise only the pickup-only
        // layout is used.
        if (orderDetail != null)
        {
            if (orderDetail.hasGetOff)
            {
                ll_geton_off_layout.setVisibility(View.VISIBLE);
                rl_only_geton_layout.setVisibility(View.GONE);
                getOnText = (TextView) this.view.findViewById(R.id.trip_geton_text);
                getOffText = (TextView) this.view.findViewById(R.id.trip_getoff_text);
                getOnText.setText(orderDetail.getOnAddress);
                getOffText.setText(orderDetail.getOffAddress);
            }
            else
            {
                ll_geton_off_layout.setVisibility(View.GONE);
                rl_only_geton_layout.setVisibility(View.VISIBLE);
                getOnText = (TextView) this.view.findViewById(R.id.trip_geton_only);
                getOnText.setText(orderDetail.getOnAddress);
            }
        }

        if (orderDetail != null)
        {// 订单信息
            orderNoText.setText(getResources().getString(R.string.order_num) + orderDetail.orderNo);
            priceDesText.setText(orderDetail.priceDesc);
            priceText.setText(orderDetail.pricePrefix + orderDetail.priceValue);
            // Both price texts get the same colour, unlike the paid variant's highlighted price.
            priceText.setTextColor(getResources().getColor(R.color.color_343434));
            priceDesText.setTextColor(getResources().getColor(R.color.color_343434));
            // The plain priceSubDesc wins and is shown grey; otherwise priceSubDescHtml is
            // rendered as HTML; with neither, the line is hidden.
            if (!TextUtils.isEmpty(orderDetail.priceSubDesc))
            {
                priceDescSubText.setVisibility(View.VISIBLE);
                priceDescSubText.setText(orderDetail.priceSubDesc);
                priceDescSubText.setTextColor(getResources().getColor(R.color.color_999999));
            }
            else if (!TextUtils.isEmpty(orderDetail.priceSubDescHtml))
            {
                priceDescSubText.setVisibility(View.VISIBLE);
                priceDescSubText.setText(Html.fromHtml(HtmlUtil.formatHtml(orderDetail.priceSubDescHtml)));
            }
            else
            {
                priceDescSubText.setVisibility(View.GONE);
            }

            // 底部状态栏
            View statusBar = LayoutInflater.from(getActivity()).inflate(R.layout.trip_detail_orderstatus, null);
            // The status bar is added after the map, so it sits over the map at the bottom of the
            // route layout.
            RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            parms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            statusBar.setLayoutParams(parms);
            routeLayout.addView(statusBar);

            // Both points are built even without a dropoff; hasGetOff tells addAddressMarkers
            // which to place.
            onLatLng = new LatLng(orderDetail.getOnLat, orderDetail.getOnLng);
            offLatLng = new LatLng(orderDetail.getOffLat, orderDetail.getOffLng);
            addAddressMarkers(orderDetail.hasGetOff);
        }

        // Example: originalPrice 0 and priceValue 0 leave the arrow hidden and the row
        // unclickable. Either value above zero enables both.
        if (orderDetail != null && (orderDetail.originalPrice > 0 || orderDetail.priceValue > 0))
        {
            ImageView rightArrow = (ImageView) view.findViewById(R.id.arrow_right);
            rightArrow.setVisibility(View.VISIBLE);
            RelativeLayout priceLayout = (RelativeLayout) view.findViewById(R.id.trip_detail_price_layout);
            priceLayout.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.trip_detail_price_layout:
            Analytics.onEvent(getActivity(), "XCXQ_fymx");
            if (orderDetail != null)
            {
                // Only the order's own coupon is passed, under "cashCoupoId". The activity starts
                // it with request code 10112.
                Intent intent = new Intent(getActivity(), TripFeeDetailActivity.class);
                intent.putExtra("orderDetailEntry", orderDetail);
                intent.putExtra("orderId", orderDetail.orderId);
                intent.putExtra("cashCoupoId", orderDetail.cashCouponId);
                if (getActivity() instanceof TripDetailActivity)
                {
                    ((TripDetailActivity) getActivity()).startActivityForResult(intent, 10112);
                }
            }
            break;
        default:
            break;
        }
    }
}
