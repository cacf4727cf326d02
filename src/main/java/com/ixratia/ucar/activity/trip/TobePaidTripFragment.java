/*
 * Shows a trip that is not yet paid, using the order detail held by the host TripDetailActivity:
 * route addresses, map markers, time and distance, driver info, the coupon or preset discount row,
 * the price and the pay button. onCreateView must run first, because it captures the coupon
 * argument, the order and the views that onViewCreated then fills. The price is either drawn
 * straight from the order or fetched through OrderPriceRequest, whose PriceResultListener is built
 * with this fragment. Static helpers take the fragment as their first argument, so such listeners
 * and the host can read or change couponId, status, price text and pay-button state.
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
import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.pilot.R;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import unnamed.PriceResultListener;
import unnamed.CouponResultListener;
import unnamed.ColorTextUtil;
import unnamed.Analytics;
import unnamed.CouponRequest;
import unnamed.CouponListEntry;
import unnamed.OrderDetail;
import unnamed.PriceInfo;
import unnamed.OrderPriceRequest;
import unnamed.CouponListRequest;
import unnamed.HtmlUtil;

/**
 * 行程详情的待支付Fragment
 *
 */
public class TobePaidTripFragment extends TripMapFragment implements
        View.OnClickListener {

    /**
     * Price header views, filled from the order by updatePriceViews or from a fetched PriceInfo by
     * updatePriceInfo.
     */
    private TextView priceDescText;
    private TextView priceText;
    private TextView priceSubText;
    /**
     * Shows either the order's coupon title or, when a preset discount applies, the preset
     * discount title.
     */
    private TextView cashCouponText;
    private TextView couponValueText;  //代金卷
    /**
     * Coupon row. It is shown only for unpaid orders, and a click opens the coupon list unless a
     * status, pay-mode or preset-discount rule below removes the listener.
     */
    private RelativeLayout cashCouponLayout;
    private RelativeLayout priceLayout;

    /**
     * Compared with orderDetail.payMode; when the order has a pay mode equal to 1, updatePayButton
     * always shows the pay button.
     */
    private static int payModeFirst = 1;

    /**
     * Pay mode 2: once the mode is settled, the coupon row is locked and the pay button is hidden;
     * while unsettled, the button is shown.
     */
    private static int payModeSecond = 2;


    /**
     * The bundle may carry "cashCouponId", which then overrides the coupon id stored on the order.
     */
    public static final TobePaidTripFragment newInstance(Bundle bundle) {
        TobePaidTripFragment fragment = new TobePaidTripFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Root inflated in onCreateView; onViewCreated and updatePayButton look up child views through
     * this field rather than through their parameter.
     */
    private View view;
    private TextView driverNameText;
    private TextView carTypeText;
    private TextView driverRatingText;
    private TextView orderNoText;

    private RelativeLayout routeLayout;
    /**
     * Taken from the host activity, or null when the host is not a TripDetailActivity; in that
     * case onViewCreated returns before filling anything.
     */
    private OrderDetail orderDetail;

    private TextView payNowButton;

    /**
     * Sent with the price request and the pay submission, passed to the fee-detail and coupon
     * screens, and replaceable through setCouponId.
     */
    String couponId = "";  //使用的现金卷ID
    /**
     * True when the caller supplied a coupon id, so the order's own id must not overwrite it.
     */
    private boolean hasCashCouponArg;

    /**
     * Copied from the order; the codes 3210, 3211, 3220 and 3221 choose the pay-button text and
     * whether the coupon row can be changed.
     */
    private int status = 0;

    /**
     * Created only when onViewCreated decides a price request is needed, so getPayTask can return
     * null.
     */
    private OrderPriceRequest payTask;
    private CouponListRequest couponRequestTask;
    /**
     * Built on each coupon-row click and reused by showCouponList to hand the same query to the
     * coupon picker.
     */
    private CouponRequest couponRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = this.getArguments();
        if (args != null) {
            // Only a bundle with the "cashCouponId" key counts as a caller-supplied coupon id.
            // onViewCreated then keeps this value instead of taking the order's own coupon id.
            hasCashCouponArg = args.containsKey("cashCouponId");
            if (hasCashCouponArg) {
                couponId = args.getString("cashCouponId");
            }
        }
        view = inflater.inflate(R.layout.trip_detail_tobepaid_fragment, null);
        // Reads the order from the host's field instead of from the arguments, so the host must
        // set it before this view is created.
        if (this.getActivity() instanceof TripDetailActivity) {
            orderDetail = ((TripDetailActivity) this.getActivity()).orderDetail;
        } else {
            orderDetail = null;
        }
        priceDescText = (TextView) view.findViewById(R.id.trip_detail_price_des);
        priceText = (TextView) view.findViewById(R.id.trip_detail_price);
        priceSubText = (TextView) view.findViewById(R.id.trip_price_desc_sub);
        couponValueText = (TextView) view.findViewById(R.id.coupon_value);
        cashCouponText = (TextView) view.findViewById(R.id.cash_couple_text);
        driverNameText = (TextView) view.findViewById(R.id.driver_name);
        carTypeText = (TextView) view.findViewById(R.id.car_type);
        driverRatingText = (TextView) view.findViewById(R.id.driver_rating_bar_text);

        orderNoText = (TextView) view.findViewById(R.id.tripdetail_order_no);

        priceLayout = (RelativeLayout) view.findViewById(R.id.trip_detail_price_layout);
        priceLayout.setOnClickListener(this);
        cashCouponLayout = (RelativeLayout) view.findViewById(R.id.trip_detail_cash_coupoid_layout);
        payNowButton = (TextView) view.findViewById(R.id.trip_pay_now);

        // The map view is created in code, given the saved state, and placed inside the route
        // layout; aMap and mapView belong to the base fragment.
        AMapOptions aMapOptions = new AMapOptions();
        mapView = new MapView(getActivity(), aMapOptions);
        mapView.onCreate(savedInstanceState);

        routeLayout = (RelativeLayout) view.findViewById(R.id.trip_route_layout);
        routeLayout.addView(mapView);
        // The map is fetched and its gestures are turned off only once, while aMap has not yet
        // been set.
        if (aMap == null) {
            aMap = mapView.getMap();
            disableMapGestures();
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (orderDetail == null) {
            return;
        }
        if (orderDetail != null) {
            // A caller-supplied coupon id wins; otherwise the order's current coupon is used.
            if (!hasCashCouponArg) {
                couponId = orderDetail.cashCouponId;
            }
            status = orderDetail.status;
        }
        LinearLayout gotoGetOff = (LinearLayout) this.view.findViewById(R.id.geton_off_layout);
        RelativeLayout getOnOnly = (RelativeLayout) this.view.findViewById(R.id.only_geton_layout);
        if (orderDetail != null) {
            // Orders with a drop-off show the two-address layout; otherwise only the pick-up
            // address is shown.
            if (orderDetail.hasGetOff) {
                gotoGetOff.setVisibility(View.VISIBLE);
                getOnOnly.setVisibility(View.GONE);
                TextView getOnText = (TextView) this.view.findViewById(R.id.trip_geton_text);
                TextView getOffText = (TextView) this.view.findViewById(R.id.trip_getoff_text);
                getOnText.setText(orderDetail.getOnAddress);
                getOffText.setText(orderDetail.getOffAddress);
            } else {
                gotoGetOff.setVisibility(View.GONE);
                getOnOnly.setVisibility(View.VISIBLE);
                TextView getOnTextOnly = (TextView) this.view.findViewById(R.id.trip_geton_only);
                getOnTextOnly.setText(orderDetail.getOnAddress);
            }
        }

        if (orderDetail != null) {
            orderNoText.setText(this.getResources().getString(R.string.order_num) + orderDetail.orderNo);
            // Overlays a time and distance strip on the bottom of the map; for example, time 25
            // yields the used_time string, then 25, then the minute string.
            View timeAndDistance = LayoutInflater.from(this.getActivity()).inflate(R.layout.trip_detail_time_distance2, null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            TextView timeText = (TextView) timeAndDistance.findViewById(R.id.tripdetail_time_num);
            TextView distanceText = (TextView) timeAndDistance.findViewById(R.id.tripdetail_distance_num);
            timeText.setText(this.getResources().getString(R.string.used_time) + orderDetail.time + this.getResources().getString(R.string.minute));
            distanceText.setText(this.getResources().getString(R.string.drived_dis) + orderDetail.distance + this.getResources().getString(R.string.kilometre));
            timeAndDistance.setLayoutParams(layoutParams);
            routeLayout.addView(timeAndDistance);

            if (orderDetail != null) {
                // A paid order needs no coupon choice or payment, so both the coupon row and the
                // pay button are hidden.
                if (orderDetail.paid) {
                    cashCouponLayout.setVisibility(View.GONE);
                    payNowButton.setVisibility(View.GONE);
                } else {
                    cashCouponLayout.setVisibility(View.VISIBLE);
                    payNowButton.setVisibility(View.VISIBLE);
                    payNowButton.setOnClickListener(this);
                    cashCouponLayout.setOnClickListener(this);

                    // Regular coupon branch, taken when there is no preset discount, either
                    // because the flag is false or because its id is empty.
                    if (!orderDetail.presetDiscount || TextUtils.isEmpty(orderDetail.presetDiscountId)) {
                        if (!TextUtils.isEmpty(orderDetail.couponTitle))
                            cashCouponText.setText(orderDetail.couponTitle);

                        // With no coupon on the order the row reads "unused" in gray. Otherwise it
                        // shows, for couponAmount 10, a red "-", the currency sign and "10",
                        // followed by the description in gray, all rendered as HTML.
                        if (TextUtils.isEmpty(orderDetail.cashCouponId)) {
                            couponValueText.setText(R.string.coupon_unused);
                            couponValueText.setTextColor(getResources().getColor(R.color.common_color_one_666666));
                        } else {
                            String first = ColorTextUtil.wrapColor("#ff4444", "-" + getString(R.string.rmb_fuhao) + orderDetail.couponAmount);
                            String last = ColorTextUtil.wrapColor("#666666", orderDetail.couponDesc);
                            couponValueText.setText(Html.fromHtml(first + last));
                        }

                        // In statuses 3220 and 3221, a coupon already on the order cannot be
                        // changed: the click listener is removed and the arrow hidden. With no
                        // coupon, the row stays clickable.
                        if (status == 3220
                                || status == 3221) {
                            if (TextUtils.isEmpty(orderDetail.cashCouponId)) {
                                cashCouponLayout.setOnClickListener(this);
                            } else {
                                cashCouponLayout.setOnClickListener(null);
                                ImageView iconCouponDetail = (ImageView) TobePaidTripFragment.this.view.findViewById(R.id.coupon_detail_icon);
                                iconCouponDetail.setVisibility(View.INVISIBLE);
                            }
                        }
                        // A settled pay mode 2 locks the coupon row whatever the status is.
                        if (orderDetail.hasPayMode && orderDetail.payModeSettled && (orderDetail.payMode == payModeSecond)) {
                            cashCouponLayout.setOnClickListener(null);
                            ImageView iconCouponDetail = (ImageView) TobePaidTripFragment.this.view.findViewById(R.id.coupon_detail_icon);
                            iconCouponDetail.setVisibility(View.INVISIBLE);
                        }
                    }
                    else {
                        // Preset discount branch: the row is read-only. It shows the discount
                        // title and value, or is hidden when either is empty.
                        if (orderDetail == null
                                || TextUtils.isEmpty(orderDetail.presetDiscountValue)
                                || TextUtils.isEmpty(orderDetail.presetDiscountTitle)) {
                            cashCouponLayout.setVisibility(View.GONE);
                            cashCouponLayout.setOnClickListener(null);
                        } else {
                            cashCouponLayout.setVisibility(View.VISIBLE);
                            cashCouponLayout.setOnClickListener(null);
                            cashCouponText.setText(orderDetail.presetDiscountTitle);
                            couponValueText.setText(orderDetail.presetDiscountValue);

                            ImageView iconCouponDetail = (ImageView) TobePaidTripFragment.this.view.findViewById(R.id.coupon_detail_icon);
                            iconCouponDetail.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }

            // A driver the user has collected gets the has_collected suffix after the name.
            if (orderDetail.driver.collected) {
                driverNameText.setText(orderDetail.driver.name + this.getString(R.string.has_collected));
            } else {
                driverNameText.setText(orderDetail.driver.name);
            }
            carTypeText.setText(orderDetail.driver.carModel
                    + " " + orderDetail.driver.carNumber);
            driverRatingText.setText(""
                    + orderDetail.driver.rating);

            // The pick-up and drop-off points are set on the base fragment before
            // addAddressMarkers, which is told whether a drop-off exists.
            onLatLng = new LatLng(orderDetail.getOnLat, orderDetail.getOnLng);
            offLatLng = new LatLng(orderDetail.getOffLat, orderDetail.getOffLng);
            addAddressMarkers(orderDetail.hasGetOff);
        }
        // Uses the same rule as the coupon branch: fetch a price only for unpaid orders without a
        // usable preset discount. For example, paid=false, presetDiscount=true and
        // presetDiscountId empty give true, so a request is sent.
        boolean isNeedRequestPrice = false;
        if (orderDetail != null)
            isNeedRequestPrice = orderDetail.paid ? false
                    : (orderDetail.presetDiscount
                    && !TextUtils.isEmpty(orderDetail.presetDiscountId)) ? false : true;

        if (isNeedRequestPrice) {//通过订单调用生成账单，返回价格接口
            payTask = new OrderPriceRequest(getActivity());
            // The request uses couponId, which may be the caller-supplied one rather than the
            // order's own.
            payTask.setParams(orderDetail.orderId, couponId);
            payTask.request(new PriceResultListener(this));
        } else {
            // Paid orders and preset-discount orders show the price already on the order.
            updatePriceViews();
        }
        // The button is set from the order's status now; refreshPayButton can redo this after the
        // status changes.
        updatePayButton(status);  //判定付款按钮的显示与状态

        TextView payDesText = (TextView) this.view
                .findViewById(R.id.trip_pay_desc);
        // The payment note is shown only when the order has one.
        if (TextUtils.isEmpty(orderDetail.payDesc)) {
            payDesText.setVisibility(View.GONE);
        } else {
            payDesText.setVisibility(View.VISIBLE);
            payDesText.setText(orderDetail.payDesc);
        }

        // The driver block stays visible unless the order says otherwise.
        if (!orderDetail.showDriverInfo) {
            RelativeLayout driverInfoLayout = (RelativeLayout) view.findViewById(R.id.trip_detail_driver_info);
            driverInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * priceSubDesc takes precedence and is drawn as plain gray text. priceSubHtml is used only
     * when priceSubDesc is empty, and the line is hidden when both are empty.
     */
    private void updatePriceViews() {
        if (orderDetail == null) return;
        priceDescText.setText(orderDetail.priceDesc);
        priceText.setText(orderDetail.priceSymbol
                + orderDetail.priceAmount);

        if (!TextUtils.isEmpty(orderDetail.priceSubDesc)) {
            priceSubText.setVisibility(View.VISIBLE);
            priceSubText.setText(orderDetail.priceSubDesc);
            priceSubText.setTextColor(getResources().getColor(R.color.color_999999));
        } else if (!TextUtils.isEmpty(orderDetail.priceSubHtml)) {
            priceSubText.setVisibility(View.VISIBLE);
            priceSubText.setText(
                    Html.fromHtml(HtmlUtil.formatHtml(orderDetail.priceSubHtml)));
        } else {
            priceSubText.setVisibility(View.GONE);
        }
    }

    /**
     * The text defaults to pay_now. It becomes confirm for 3210 and 3220, and stays pay_now for
     * 3211 and 3221. Visibility changes only when the order has a pay mode: mode 2 unsettled shows
     * the button, mode 2 settled hides it, and mode 1 shows it. Any other case keeps the
     * visibility set earlier, so a paid order's hidden button stays hidden.
     */
    private void updatePayButton(int stat) {
        payNowButton = (TextView) view.findViewById(R.id.trip_pay_now);
        payNowButton.setText(getString(R.string.trip_pay_now));
        if (stat == 3210
                || stat == 3220) {
            payNowButton.setText(getString(R.string.trip_pay_confirm));
        } else if (stat == 3211
                || stat == 3221) {
            payNowButton.setText(getString(R.string.trip_pay_now));
        }

        if (orderDetail.hasPayMode && (orderDetail.payMode == payModeSecond) && !orderDetail.payModeSettled) {
            payNowButton.setVisibility(View.VISIBLE);
        } else if (orderDetail.hasPayMode && (orderDetail.payMode == payModeSecond) && orderDetail.payModeSettled) {
            payNowButton.setVisibility(View.GONE);
        } else if (orderDetail.hasPayMode && (orderDetail.payMode == payModeFirst)) {
            payNowButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Asks for the first page of 15 coupons that fit this city, car, service type,
            // original price and order time, passing the order's own coupon id.
            // CouponResultListener receives this fragment, and showCouponList can then open the
            // picker with the same request.
            case R.id.trip_detail_cash_coupoid_layout: {
                if (orderDetail == null) break;
                couponRequest = new CouponRequest();
                couponRequest.cityId = orderDetail.cityId;
                couponRequest.carId = orderDetail.carId + "";
                couponRequest.serviceId = orderDetail.type + "";
                couponRequest.pageNo = 1;
                couponRequest.pageSize = 15;
                couponRequest.bizType = "2";
                couponRequest.originalPrice = orderDetail.originalPrice;
                couponRequest.cashCouponId = orderDetail.cashCouponId;
                couponRequest.orderTime = orderDetail.orderTime;
                couponRequest.orderId = orderDetail.orderId;
                couponRequestTask = new CouponListRequest(getActivity());
                couponRequestTask.setRequest(couponRequest);
                couponRequestTask.request(new CouponResultListener(this));
                break;
            }
            // Logs the event, then opens the fee detail with both the working coupon id and the
            // order's original coupon id. It is started through the host with request code 10112,
            // so the result reaches the host activity.
            case R.id.trip_detail_price_layout:
                Analytics.onEvent(getActivity(), "XCDZF_jgxq");
                if (orderDetail != null) {
                    Intent intent = new Intent(getActivity(), TripFeeDetailActivity.class);
                    intent.putExtra("orderDetailEntry", orderDetail);
                    intent.putExtra("orderId", orderDetail.orderId);
                    intent.putExtra("cityId", orderDetail.cityId);
                    intent.putExtra("carId", orderDetail.carId + "");
                    intent.putExtra("serviceId", orderDetail.type + "");
                    intent.putExtra("cashCoupoId", couponId);
                    intent.putExtra("cashCoupoIdInit", orderDetail.cashCouponId);
                    intent.putExtra("originalPrice", orderDetail.originalPrice);
                    intent.putExtra("status", status);
                    intent.putExtra("orderTime", orderDetail.orderTime);

                    intent.putExtra("isShowPayButton", true);
                    if (this.getActivity() instanceof TripDetailActivity) {
                        ((TripDetailActivity) getActivity()).startActivityForResult(intent, 10112);
                    }
                }
                break;
            // Reports the payment amount in CNY to TalkingData, then hands the order id and the
            // chosen coupon id to the host's submitCancelReason; nothing happens unless the host
            // is a TripDetailActivity.
            case R.id.trip_pay_now:
                if (this.getActivity() instanceof TripDetailActivity) {
                    TalkingDataAppCpa.onPay(PilotApp.getInstance().id, orderDetail.orderId, orderDetail.priceAmount, "CNY");
                    ((TripDetailActivity) getActivity()).submitCancelReason(orderDetail.orderId, couponId);
                }
                break;

        }
    }

    /**
     * Non-empty content wins and is rendered as HTML. Otherwise the line falls back to the order's
     * priceSubDesc, then priceSubHtml, in the same order as updatePriceViews, and is hidden when
     * none exists.
     */
    public static void updateSubtitle(TobePaidTripFragment slave, String content) {
        if (!TextUtils.isEmpty(content)) {
            slave.priceSubText.setVisibility(View.VISIBLE);
            slave.priceSubText.setText(
                    Html.fromHtml(HtmlUtil.formatHtml(content)));
        } else if (slave.orderDetail != null && !TextUtils.isEmpty(slave.orderDetail.priceSubDesc)) {
            slave.priceSubText.setVisibility(View.VISIBLE);
            slave.priceSubText.setText(slave.orderDetail.priceSubDesc);
            slave.priceSubText.setTextColor(slave.getResources().getColor(R.color.color_999999));
        } else if (slave.orderDetail != null && !TextUtils.isEmpty(slave.orderDetail.priceSubHtml)) {
            slave.priceSubText.setVisibility(View.VISIBLE);
            slave.priceSubText.setText(
                    Html.fromHtml(HtmlUtil.formatHtml(slave.orderDetail.priceSubHtml)));
        } else {
            slave.priceSubText.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the price from the order itself, which discards any price set earlier by
     * updatePriceInfo.
     */
    public static void reloadPrice(TobePaidTripFragment slave) {
        slave.updatePriceViews();
    }

    /**
     * A null price leaves the current views as they are. Otherwise the description and amount are
     * replaced and recolored, while the sub-line is left untouched.
     */
    public static void updatePriceInfo(TobePaidTripFragment slave, PriceInfo priceInfo) {
        if (null == priceInfo)
            return;
        slave.priceDescText.setText(priceInfo.priceDesc);
        slave.priceText.setText(priceInfo.priceSymbol
                + priceInfo.priceAmount);
        slave.priceDescText.setTextColor(slave.getResources().getColor(R.color.color_343434));
        slave.priceText.setTextColor(slave.getResources().getColor(R.color.common_color_eight_ff4444));
    }

    /**
     * Opens the coupon picker with the fetched list, the last coupon request and the coupon
     * currently chosen. It uses request code 10355 and a custom slide transition, and does nothing
     * when the host is not a TripDetailActivity.
     */
    public static void showCouponList(TobePaidTripFragment slave, CouponListEntry entry) {
        if (null == entry) return;
        Intent intent = new Intent(slave.getActivity(), TripPayCoupons.class);
        intent.putExtra("total_entry", entry);
        intent.putExtra("coupon_request", slave.couponRequest);
        intent.putExtra("showAnim", true);
        intent.putExtra("currentCouponId", slave.couponId);
        if (slave.getActivity() instanceof TripDetailActivity) {
            ((TripDetailActivity) slave.getActivity()).startActivityForResult(intent, 10355);
            ((TripDetailActivity) slave.getActivity()).overridePendingTransition(R.anim.coupon_list_anim1, R.anim.coupon_list_anim3);
        }
    }

    public static String getCouponId(TobePaidTripFragment slave) {
        return slave.couponId;
    }

    /**
     * Returns the value just stored. Later fee-detail clicks and the pay submission use it, but
     * the coupon row text is not redrawn here.
     */
    public static String setCouponId(TobePaidTripFragment slave, String s) {
        return slave.couponId = s;
    }

    public static TextView getCouponValueText(TobePaidTripFragment slave) {
        return slave.couponValueText;
    }

    public static int getStatus(TobePaidTripFragment slave) {
        return slave.status;
    }

    /**
     * Only stores the status; the button text changes after refreshPayButton is called.
     */
    public static int setStatus(TobePaidTripFragment slave, int status) {
        return slave.status = status;
    }

    public static TextView getCashCouponText(TobePaidTripFragment slave) {
        return slave.cashCouponText;
    }

    /**
     * Re-applies the status and pay-mode rules to the pay button.
     */
    public static void refreshPayButton(TobePaidTripFragment slave, int status) {
        slave.updatePayButton(status);
    }

    /**
     * Null until the coupon row has been clicked at least once.
     */
    public static CouponListRequest getCouponRequestTask(TobePaidTripFragment slave) {
        return slave.couponRequestTask;
    }

    /**
     * Null when onViewCreated did not need to request a price.
     */
    public static OrderPriceRequest getPayTask(TobePaidTripFragment slave) {
        return slave.payTask;
    }
}
