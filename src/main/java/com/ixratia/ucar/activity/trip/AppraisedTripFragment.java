/*
 * Shows the details of a finished trip from the order held by the hosting TripDetailActivity: a
 * gesture-free map with pickup and drop-off markers, the addresses, the price, the time and
 * distance, the driver, the rating, the rating tags, and optional action buttons. onCreateView
 * inflates the layout into the view field and puts a map view inside the route layout.
 * onViewCreated then reads that field and the host's order to fill in and show or hide each
 * section, so it depends on onCreateView having run first. onClick routes taps on the price row
 * and the action buttons to the fee-detail screen or to methods on the host activity.
 */
package com.ixratia.ucar.activity.trip;

import android.content.Context;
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
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.SzRatingBigBar;

import unnamed.AddIconCallback;
import unnamed.AddIconDialog;
import unnamed.AddIconRequest;
import unnamed.Analytics;
import unnamed.HtmlUtil;
import unnamed.ImageViewUtils;
import unnamed.LoginChecker;
import unnamed.OrderDetail;
import unnamed.PromotionResponse;
import unnamed.StartupManager;

public class AppraisedTripFragment extends TripMapFragment implements View.OnClickListener {
    private RelativeLayout priceLayout;
    private RelativeLayout routeLayout;
    /**
     * Set in onViewCreated only when the host is a TripDetailActivity. If it stays null, almost
     * nothing is filled in, and a tap on the price row does nothing after the analytics event.
     */
    private OrderDetail orderDetail;
    private TextView tagText1;
    private TextView tagText2;
    private TextView tagText3;
    private LinearLayout shareLayout;
    private LinearLayout onebackLayout;
    private LinearLayout addIconLayout;
    private TextView fee_desc;
    private RelativeLayout trip_detail_share_journey;
    /**
     * Root of the inflated layout, assigned in onCreateView. onViewCreated looks up most of its
     * child views through this field.
     */
    private View view;
    LayoutInflater layoutInflater;
    /**
     * Passes a null arguments bundle because the fragment reads no arguments. All of its data
     * comes from the host activity.
     */
    public static final AppraisedTripFragment newInstance() {
        AppraisedTripFragment f = new AppraisedTripFragment();
        Bundle bundle = null;
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the framework attaches the returned view to the container.
        view = inflater.inflate(R.layout.appraised_trip_fragment, null);
        AMapOptions amapOptions = new AMapOptions();
        // The map view is built in code rather than declared in the layout. It gets the saved
        // state so it can restore itself, and it is added to the route layout as that layout's
        // first runtime child.
        mapView = new MapView(getActivity(), amapOptions);
        mapView.onCreate(savedInstanceState);
        routeLayout = (RelativeLayout) view.findViewById(R.id.trip_route_layout);
        routeLayout.addView(mapView);
        // The inherited map is fetched only while it is still null, and gestures are turned off
        // only at that point.
        if (aMap == null) {
            aMap = mapView.getMap();
            disableMapGestures();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order is read from the host activity rather than from fragment arguments. Any other
        // kind of host leaves it null.
        orderDetail = getActivity() instanceof TripDetailActivity ? ((TripDetailActivity) getActivity()).orderDetail
                : null;
        TextView order_no = (TextView) this.view.findViewById(R.id.tripdetail_order_no);
        layoutInflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        trip_detail_share_journey = (RelativeLayout) this.view.findViewById(R.id.trip_detail_share_journey);
        TextView fee_title = (TextView) this.view.findViewById(R.id.trip_detail_price_des);
        TextView fee_num = (TextView) this.view.findViewById(R.id.trip_detail_price);
        fee_desc = (TextView) this.view.findViewById(R.id.trip_price_desc_sub);
        TextView used_time = (TextView) this.view.findViewById(R.id.tripdetail_time_num);
        TextView drived_distance = (TextView) this.view.findViewById(R.id.tripdetail_distance_num);
        TextView driverNameTV = (TextView) this.view.findViewById(R.id.driver_name);
        TextView carTypeTV = (TextView) this.view.findViewById(R.id.car_type);
        TextView ratingBarNumTV = (TextView) this.view.findViewById(R.id.driver_rating_bar_text);
        SzRatingBigBar ratingBar = (SzRatingBigBar) this.view.findViewById(R.id.driver_appraise_rating_bar);

        tagText1 = (TextView) this.view.findViewById(R.id.tag_1);
        tagText2 = (TextView) this.view.findViewById(R.id.tag_2);
        tagText3 = (TextView) this.view.findViewById(R.id.tag_3);
        TextView shareText = (TextView) this.view.findViewById(R.id.trip_share_id);

        // The share label keeps its layout text unless the promotion exists, is valid, and has a
        // first item with a non-empty share code. The size check keeps get(0) from failing on an
        // empty list.
        PromotionResponse pr = StartupManager.getInstance().getPromotion(20);
        if (pr != null
                && pr.isValid() && pr.items.size() > 0 && !TextUtils.isEmpty(pr.items.get(0).shareCode)) {
            shareText.setText(pr.items.get(0).shareCode);
        }

        // These lookups use the view parameter, which is the view returned by onCreateView, so
        // they find the same children as this.view.
        LinearLayout trip_geton_getoff_layout = (LinearLayout)view.findViewById(R.id.geton_off_layout);
        RelativeLayout trip_just_geton_layout = (RelativeLayout)view.findViewById(R.id.only_geton_layout);
        //判断是否包含上车点和目的地
        if(orderDetail != null){
            // Exactly one address block ends up visible: both addresses when a drop-off point
            // exists, otherwise only the pickup address.
            if(orderDetail.hasGetOffPoint){
                trip_geton_getoff_layout.setVisibility(View.VISIBLE);
                trip_just_geton_layout.setVisibility(View.GONE);
                TextView trip_geton_text = (TextView)view.findViewById(R.id.trip_geton_text);
                TextView trip_getoff_text = (TextView)view.findViewById(R.id.trip_getoff_text);
                trip_geton_text.setText(orderDetail.getOnAddress);
                trip_getoff_text.setText(orderDetail.getOffAddress);
            }else{
                trip_geton_getoff_layout.setVisibility(View.GONE);
                trip_just_geton_layout.setVisibility(View.VISIBLE);
                TextView trip_getoff_only = (TextView)view.findViewById(R.id.trip_geton_only);
                trip_getoff_only.setText(orderDetail.getOnAddress);
            }
        }

        if (orderDetail != null) {
            /* 订单编号 */
            order_no.setText(getResources().getString(R.string.order_num) + orderDetail.orderNo);
            fee_title.setText(orderDetail.priceDesc);
            fee_title.setTextColor(getResources().getColor(R.color.color_343434));
            fee_num.setText(orderDetail.priceValue + orderDetail.priceUnit);
            fee_num.setTextColor(getResources().getColor(R.color.color_343434));
            //将时长、距离添加到动态布局中
            View trip_detail_time_distance = LayoutInflater.from(getActivity()).inflate(R.layout.trip_detail_time_distance2, null);
            RelativeLayout.LayoutParams trip_detail_time_distance_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            trip_detail_time_distance_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            TextView trip_time =  (TextView)trip_detail_time_distance.findViewById(R.id.tripdetail_time_num);
            TextView trip_distance =  (TextView)trip_detail_time_distance.findViewById(R.id.tripdetail_distance_num);
            // Each value is wrapped in a prefix and a unit string, so a time of 25 shows as the
            // used_time text, then 25, then the minute text.
            trip_time.setText(getResources().getString(R.string.used_time) + orderDetail.time + getResources().getString(R.string.minute));
            trip_distance.setText(getResources().getString(R.string.drived_dis) + orderDetail.distance + getResources().getString(R.string.kilometre));
            trip_detail_time_distance.setLayoutParams(trip_detail_time_distance_params);
            routeLayout.addView(trip_detail_time_distance);

            // A driver the user has collected gets the has_collected suffix appended to the name.
            if (orderDetail.driver.collected) {
                driverNameTV.setText(orderDetail.driver.driverName + getString(R.string.has_collected));
            } else {
                driverNameTV.setText(orderDetail.driver.driverName);
            }
            carTypeTV.setText(orderDetail.driver.carBrand + " " + orderDetail.driver.carNo);
            // The text shows the driver's overall rating, while the bar shows the rating this
            // order received.
            ratingBarNumTV.setText(orderDetail.driver.rating + "");
            ratingBar.setProgress(orderDetail.rating);
            // Both endpoints are stored in the inherited fields before addAddressMarkers runs.
            // That call is told whether a drop-off point exists.
            onLatLng = new LatLng(orderDetail.onLatitude, orderDetail.onLongitude);
            offLatLng = new LatLng(orderDetail.offLatitude, orderDetail.offLongitude);
            addAddressMarkers(orderDetail.hasGetOffPoint);
        }

        if (orderDetail != null) {
            // 费用描述子标题：纯文本优先，否则显示HTML文本
            if (orderDetail != null && !TextUtils.isEmpty(orderDetail.priceDescSubText)) {
                fee_desc.setVisibility(View.VISIBLE);
                fee_desc.setText(orderDetail.priceDescSubText);
                fee_desc.setTextColor(getResources().getColor(R.color.color_999999));
            } else if (orderDetail != null && !TextUtils.isEmpty(orderDetail.priceDescHtml)) {
                fee_desc.setVisibility(View.VISIBLE);
                // The HTML is passed through HtmlUtil.formatHtml before Html.fromHtml turns it
                // into styled text. Unlike the plain branch, no colour is set here.
                fee_desc.setText(Html.fromHtml(HtmlUtil.formatHtml(orderDetail.priceDescHtml)));
            } else {
                fee_desc.setVisibility(View.GONE);
            }
            // A tap on the price row opens the fee detail screen through onClick.
            priceLayout = (RelativeLayout) view.findViewById(R.id.trip_detail_price_layout);
            priceLayout.setOnClickListener(this);

            // 无司机时隐藏司机信息，未收藏司机时显示联系按钮
            if ( orderDetail != null ){
                // No driver hides the whole driver block. A driver who is not collected gets the
                // divider and a tappable contact icon. A collected driver keeps the layout's
                // defaults for both.
                if ( !orderDetail.hasDriver ) {
                    RelativeLayout trip_detail_driver_info = (RelativeLayout) view.findViewById(R.id.trip_detail_driver_info);
                    trip_detail_driver_info.setVisibility(View.GONE);
                }else if ( orderDetail.hasDriver && !orderDetail.driver.collected ){
                    view.findViewById(R.id.driver_flight_line).setVisibility(View.VISIBLE);
                    ImageView ivDriver_connect = (ImageView) view.findViewById(R.id.driver_connect_id);
                    ivDriver_connect.setVisibility(View.VISIBLE);
                    ivDriver_connect.setOnClickListener(this);
                }
            }

            shareLayout = (LinearLayout) view.findViewById(R.id.share_layout);
            // Sharing appears only when it is enabled. An order already shared gets the uninvitate
            // background, any other order gets the invitate one.
            if (orderDetail != null && orderDetail.shareEnabled) {
                shareLayout.setVisibility(View.VISIBLE);
                shareLayout.setOnClickListener(this);
                if (orderDetail.shared) {
                    updateShareButton(false);
                } else {
                    updateShareButton(true);
                }
            } else {
                shareLayout.setVisibility(View.GONE);
            }

            onebackLayout = (LinearLayout) view.findViewById(R.id.oneback_layout);
            // The book-again and add-icon buttons each show and become clickable only when their
            // own flag is set.
            if (orderDetail != null && orderDetail.onebackEnabled) {
                onebackLayout.setVisibility(View.VISIBLE);
                onebackLayout.setOnClickListener(this);
            } else {
                onebackLayout.setVisibility(View.GONE);
            }
            addIconLayout = (LinearLayout) view.findViewById(R.id.addicon_layout);
            if (orderDetail != null && orderDetail.addIconEnabled) {
                addIconLayout.setVisibility(View.VISIBLE);
                addIconLayout.setOnClickListener(this);
            } else {
                addIconLayout.setVisibility(View.GONE);
            }


            RelativeLayout relativeAppraised =  (RelativeLayout)view.findViewById(R.id.trip_detail_appraised);
            TextView unappraised = (TextView)view.findViewById(R.id.driver_appraised_overdue);
            View dotLine2 = view.findViewById(R.id.dot_line2);

            // A rating above zero counts as appraised and shows the appraisal block. Otherwise a
            // usable cash coupon hides the appraisal block, the overdue text and the divider; with
            // no usable coupon, only the overdue text shows. The cast is sound because a non-null
            // order means the host is a TripDetailActivity.
            if ( orderDetail != null && orderDetail.rating > 0 ) {
                unappraised.setVisibility(View.GONE);
                relativeAppraised.setVisibility(View.VISIBLE);
            }else {
                if ( ((TripDetailActivity)getActivity()).isCashCouponUsable() ) {
                    unappraised.setVisibility(View.GONE);
                    dotLine2.setVisibility(View.GONE);
                    relativeAppraised.setVisibility(View.GONE);
                }else {
                    unappraised.setVisibility(View.VISIBLE);
                    relativeAppraised.setVisibility(View.GONE);
                }
            }

            /* 评价标签 */
            if (orderDetail != null) {
                // The tag size checks run one after another. Zero tags hides the tag row, one tag
                // or two tags fill that many slots and hide the rest, and three or more tags fill
                // all three slots. With 5 tags, the first three are shown and the rest are
                // ignored.
                if (orderDetail.tags.size() == 0) {
                    RelativeLayout tagLayout = (RelativeLayout) this.view.findViewById(R.id.driver_appraise_tag);
                    tagLayout.setVisibility(View.GONE);
                }
                if (orderDetail.tags.size() == 1) {
                    tagText1.setText(orderDetail.tags.get(0));
                    tagText2.setVisibility(View.GONE);
                    tagText3.setVisibility(View.GONE);
                }
                if (orderDetail.tags.size() == 2) {
                    tagText1.setText(orderDetail.tags.get(0));
                    tagText2.setText(orderDetail.tags.get(1));
                    tagText3.setVisibility(View.GONE);
                }
                if (orderDetail.tags.size() >= tagDisplayLimit) {
                    tagText1.setText(orderDetail.tags.get(0));
                    tagText2.setText(orderDetail.tags.get(1));
                    tagText3.setText(orderDetail.tags.get(2));
                }
            }

            //判断显示分享行程模块
            if(orderDetail.showShareJourney && orderDetail.journeyType == 2 && !orderDetail.journeyFinished){
                trip_detail_share_journey.setVisibility(View.VISIBLE);
            }else{
                trip_detail_share_journey.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Only the listeners set in onViewCreated lead here, so each case matches a view that was
        // made clickable there.
        switch (v.getId()) {
            case R.id.trip_detail_price_layout:
                // The analytics event is logged before the null check, so taps are counted even
                // when there is no order.
                Analytics.onEvent(getActivity(), "XCXQ_fymx"); // 统计行程详情，费用明细
                if (orderDetail != null) {
                    Intent intentFee = new Intent(getActivity(), TripFeeDetailActivity.class);
                    // The receiving activity gets the whole order plus its id and cash coupon id
                    // under these string keys.
                    intentFee.putExtra("orderDetailEntry", orderDetail);
                    intentFee.putExtra("orderId", orderDetail.orderId);
                    intentFee.putExtra("cashCoupoId", orderDetail.cashCouponId);
                    if (getActivity() instanceof TripDetailActivity) {
                        // Starting the screen through the activity sends the result for request
                        // code 10112 to the activity's onActivityResult, not to this fragment's.
                        getActivity().startActivityForResult(intentFee, 10112);
                    }
                }
                break;
            case R.id.driver_connect_id:
                if ( getActivity() instanceof TripDetailActivity ) {
                    ((TripDetailActivity)getActivity()).requestDriverInfo();
                }
                break;
            case R.id.share_layout:
                // The share screen opens only after LoginChecker.checkLogin returns true and the
                // host is a TripDetailActivity.
                if (LoginChecker.checkLogin((BaseActivity) getActivity()) && getActivity() instanceof TripDetailActivity) {
                    ((TripDetailActivity)getActivity()).showShareFragment();
                }
                break;
            case R.id.oneback_layout:
                if ( getActivity() instanceof TripDetailActivity ) {
                    ((TripDetailActivity)getActivity()).openBookCar();
                }
                break;
            case R.id.addicon_layout:
                if ( getActivity() instanceof TripDetailActivity ) {
                    AddIconDialog addIconDialog = new AddIconDialog(getActivity());
                    // The dialog cannot be cancelled. It is shown with a request built from the
                    // order's city id and the channel "0", and a success callback then dismisses
                    // it.
                    addIconDialog.cancelable = false;
                    AddIconRequest request = new AddIconRequest();
                    request.cityId = orderDetail.cityId;
                    request.channel = "0";
                    addIconDialog.show(request);
                    addIconDialog.setCallback(new AddIconCallback() {

                        @Override
                        public void onAddIconSuccess() {
                            addIconDialog.dismiss();
                        }

                        @Override
                        public void onAddIconFailed() {

                        }

                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only changes the share button's background selector; its visibility and click handling are
     * set in onViewCreated.
     */
    private void updateShareButton(boolean enabled) {
        if(enabled) {
            ImageViewUtils.setBackground(shareLayout, getResources().getDrawable(R.drawable.button_invitate_selector));
        } else {
            ImageViewUtils.setBackground(shareLayout, getResources().getDrawable(R.drawable.button_uninvitate_selector));
        }
    }

    /**
     * Matches the three tag text views. onViewCreated uses it as the count at which all three
     * slots are filled.
     */
    private static int tagDisplayLimit = 3;
}
