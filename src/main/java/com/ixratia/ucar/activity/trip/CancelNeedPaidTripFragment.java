/*
 * Shows a cancelled trip that still owes a fee on a map-based trip detail screen, and lets the
 * user pick a coupon and pay. The order comes from the hosting TripDetailActivity when the view is
 * created. onViewCreated fills the addresses, order number, coupon row, markers and pay button
 * from that order, and for unsettled orders it sets up a PayHelper with the order id and the
 * resolved coupon id. Clicks on the price row, coupon row and pay button lead to fee details, a
 * CouponHelper request, or the activity's submitCancelReason. Static accessors let the pay and
 * coupon listener objects read and change this fragment's coupon id, order status and views.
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

import unnamed.Analytics;
import unnamed.CancelNeedPaidCouponListener;
import unnamed.CancelNeedPaidPayListener;
import unnamed.CouponHelper;
import unnamed.CouponList;
import unnamed.CouponRequest;
import unnamed.HtmlUtil;
import unnamed.OrderDetail;
import unnamed.PayHelper;
import unnamed.PriceInfo;
import unnamed.TextColorUtil;

public class CancelNeedPaidTripFragment extends TripMapFragment implements View.OnClickListener
{

    private TextView priceDesText;

    private TextView priceText;

    private TextView priceDescSubText;

    private RelativeLayout routeLayout;

    private TextView orderNoText;

    private TextView payNowText;

    private RelativeLayout cashCouponLayout;

    private RelativeLayout meetingCouponLayout;

    private TextView cashCouponText;

    private TextView couponValueText;

    private View view;

    /**
     * Set only when the arguments bundle holds a "cashCouponId" entry. Otherwise the order's own
     * coupon is used.
     */
    private boolean hasArgumentCoupon;

    /**
     * Copied from the order in onViewCreated and replaceable through setOrderStatus. It sets the
     * pay button label and whether the coupon row stays clickable.
     */
    private int orderStatus = 0;

    /**
     * Coupon applied to this payment. It starts empty and is then taken from the arguments or from
     * the order. It is handed to PayHelper, fee details, the coupon list and submitCancelReason.
     */
    String couponId = "";

    private PayHelper payHelper;

    private CouponHelper couponHelper;

    private CouponRequest couponRequest;

    /**
     * Codes compared with orderDetail.payType: 2 means postpay and 1 means prepay.
     */
    private static int PAY_TYPE_POSTPAY = 2;

    private static int PAY_TYPE_PREPAY = 1;

    private OrderDetail orderDetail;

    public CancelNeedPaidTripFragment()
    {
        super();
    }

    /**
     * args may carry "cashCouponId" to override the order's coupon. With null args, couponId stays
     * empty until onViewCreated copies the order's coupon.
     */
    public static final CancelNeedPaidTripFragment newInstance(Bundle args)
    {
        CancelNeedPaidTripFragment fragment = new CancelNeedPaidTripFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Bundle args = getArguments();
        if (args != null)
        {
            // The key's presence decides, not its value. If the key maps to null, couponId becomes
            // null and onViewCreated will not replace it with the order's coupon.
            hasArgumentCoupon = args.containsKey("cashCouponId");
            if (hasArgumentCoupon)
            {
                couponId = args.getString("cashCouponId");
            }
        }

        // If the host is any other activity, orderDetail stays null and onViewCreated skips all
        // order-driven setup.
        orderDetail = getActivity() instanceof TripDetailActivity ? ((TripDetailActivity) getActivity()).orderDetail : null;
        // The inflated root is kept in the view field, and later lookups in onViewCreated and
        // refreshPayNowButton go through it.
        view = inflater.inflate(R.layout.trip_detail_cancelneedpaid_fragment, null);
        priceDesText = (TextView) view.findViewById(R.id.trip_detail_price_des);
        priceText = (TextView) view.findViewById(R.id.trip_detail_price);
        priceDescSubText = (TextView) view.findViewById(R.id.trip_price_desc_sub);
        orderNoText = (TextView) view.findViewById(R.id.tripdetail_order_no);


        couponValueText = (TextView) view.findViewById(R.id.coupon_value);
        cashCouponText = (TextView) view.findViewById(R.id.cash_couple_text);
        cashCouponLayout = (RelativeLayout) view.findViewById(R.id.trip_detail_cash_coupoid_layout);
        meetingCouponLayout = (RelativeLayout) view.findViewById(R.id.trip_detail_meeting_coupon_layout);
        payNowText = (TextView) view.findViewById(R.id.trip_pay_now);

        // A new MapView is built and added to the route layout. onCreate must receive the saved
        // state before getMap is called. If aMap is already set, the new view's map is not taken
        // and gestures are not disabled again.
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

    /**
     * 刷新价格 View
     */
    private void refreshPriceViews()
    {
        // Leaves the views untouched when there is no order. The plain priceSubDesc wins and is
        // shown grey; otherwise priceSubDescHtml is rendered as HTML; with neither, the sub line
        // is hidden.
        if (orderDetail != null)
        {
            priceDesText.setText(orderDetail.priceDesc);
            priceText.setText(orderDetail.pricePrefix + orderDetail.priceValue);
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
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // All remaining setup depends on the order, so a missing order leaves the layout at its
        // inflated defaults.
        if (orderDetail != null)
        {
            if (orderDetail != null)
            {
                // 如果外部没有传入 couponId，优先取订单中的 couponId
                // 如果传入，取传入的 couponId
                if (!hasArgumentCoupon)
                {
                    couponId = orderDetail.cashCouponId;
                }
                orderStatus = orderDetail.status;
            }


            // Pickup and dropoff are both shown when hasGetOff is set. Otherwise only the
            // pickup-only layout is shown.
            LinearLayout ll_geton_off_layout = (LinearLayout) this.view.findViewById(R.id.geton_off_layout);
            RelativeLayout rl_only_geton_layout = (RelativeLayout) this.view.findViewById(R.id.only_geton_layout);
            if (orderDetail != null)
            {
                if (orderDetail.hasGetOff)
                {
                    ll_geton_off_layout.setVisibility(View.VISIBLE);
                    rl_only_geton_layout.setVisibility(View.GONE);

                    TextView getOnText = (TextView) this.view.findViewById(R.id.trip_geton_text);
                    TextView getOffText = (TextView) this.view.findViewById(R.id.trip_getoff_text);
                    getOnText.setText(orderDetail.getOnAddress);
                    getOffText.setText(orderDetail.getOffAddress);
                }
                else
                {
                    ll_geton_off_layout.setVisibility(View.GONE);
                    rl_only_geton_layout.setVisibility(View.VISIBLE);

                    TextView getOnText = (TextView) this.view.findViewById(R.id.trip_geton_only);
                    getOnText.setText(orderDetail.getOnAddress);
                }
            }

            if (orderDetail != null)
            {
                orderNoText.setText(getResources().getString(R.string.order_num) + orderDetail.orderNo);

                // 底部状态栏
                View statusBar = LayoutInflater.from(getActivity()).inflate(R.layout.trip_detail_orderstatus, null);
                // The status bar is added after the map, so it is drawn over the map and pinned to
                // the bottom of the route layout.
                RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                parms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                statusBar.setLayoutParams(parms);
                routeLayout.addView(statusBar);

                /* 设置优惠券 */
                if (orderDetail != null)
                {
                    // For settled orders the coupon rows and pay button are hidden. In that case
                    // the PayHelper setup below is skipped and prices are filled by
                    // refreshPriceViews.
                    if (orderDetail.settled)
                    {
                        cashCouponLayout.setVisibility(View.GONE);
                        meetingCouponLayout.setVisibility(View.GONE);
                        payNowText.setVisibility(View.GONE);
                    }
                    else
                    {
                        payNowText.setVisibility(View.VISIBLE);
                        payNowText.setOnClickListener(this);
                        cashCouponLayout.setOnClickListener(this);
                        cashCouponLayout.setVisibility(View.VISIBLE);
                        meetingCouponLayout.setVisibility(View.GONE);
                        // The label is replaced only when the order provides one, so otherwise the
                        // layout's text remains.
                        if (!TextUtils.isEmpty(orderDetail.couponLabel))
                        {
                            cashCouponText.setText(orderDetail.couponLabel);
                        }
                        // 优惠券的金额
                        if (TextUtils.isEmpty(orderDetail.cashCouponId))
                        {
                            couponValueText.setText(R.string.coupon_unused);
                            couponValueText.setTextColor(getResources().getColor(R.color.common_color_one_666666));
                        }
                        else
                        {
                            // Uses the order's own coupon, not the couponId field. Example: a
                            // couponAmount of 5 gives "-", the currency sign and 5 in #ff4444,
                            // then couponDesc in #666666, joined and rendered as HTML.
                            String no = TextColorUtil.colorText("#ff4444", "-" + getString(R.string.rmb_fuhao) + orderDetail.couponAmount);
                            String count = TextColorUtil.colorText("#666666", orderDetail.couponDesc);
                            couponValueText.setText(Html.fromHtml(no + count));
                        }
                        // For statuses 7120 and 7121, the coupon row stays clickable only when the
                        // order has no coupon. With a coupon, the click is removed and the detail
                        // arrow is hidden; INVISIBLE keeps its space in the layout.
                        if (orderStatus == 7120 || orderStatus == 7121)
                        {
                            if (TextUtils.isEmpty(orderDetail.cashCouponId))
                            {
                                cashCouponLayout.setOnClickListener(this);
                            }
                            else
                            {
                                cashCouponLayout.setOnClickListener(null);
                                ImageView couponDetailIcon = (ImageView) this.view.findViewById(R.id.coupon_detail_icon);
                                couponDetailIcon.setVisibility(View.INVISIBLE);
                            }
                        }

                        // 后付费时点击优惠券不跳转优惠券列表
                        if (orderDetail.payTypeApplies && orderDetail.hasPostPayLink
                                && orderDetail.payType == PAY_TYPE_POSTPAY)
                        {
                            // This check runs after the status check. A postpay order with a pay
                            // link therefore loses the coupon click whatever its status.
                            cashCouponLayout.setOnClickListener(null);
                            ImageView couponDetailIcon = (ImageView) this.view.findViewById(R.id.coupon_detail_icon);
                            couponDetailIcon.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                // Both points are built even without a dropoff. addAddressMarkers receives
                // hasGetOff to decide which to place.
                onLatLng = new LatLng(orderDetail.getOnLat, orderDetail.getOnLng);
                offLatLng = new LatLng(orderDetail.getOffLat, orderDetail.getOffLng);
                addAddressMarkers(orderDetail.hasGetOff);
            }
            if (orderDetail != null && !orderDetail.settled)
            {
                // Initialised with couponId as resolved above, so the argument-or-order choice
                // must already be made. The listener holds this fragment and can reach it through
                // the static accessors below.
                payHelper = new PayHelper(getActivity());
                payHelper.init(orderDetail.orderId, couponId);
                payHelper.setListener(new CancelNeedPaidPayListener(this));
            }
            else
            {
                // Only settled orders get their prices from the order here. For unsettled orders
                // the price texts are left to showPrice and showPriceDesc.
                refreshPriceViews();
            }

            // Here the price row is always clickable, with no check on the amount.
            ImageView rightArrow = (ImageView) view.findViewById(R.id.arrow_right);
            rightArrow.setVisibility(View.VISIBLE);
            RelativeLayout priceLayout = (RelativeLayout) view.findViewById(R.id.trip_detail_price_layout);
            priceLayout.setOnClickListener(this);

            // Runs after the settled branch above. refreshPayNowButton hides the button again for
            // settled orders.
            refreshPayNowButton(orderStatus);

            // 显示支付的提示文字
            TextView payDesText = (TextView) this.view.findViewById(R.id.trip_pay_desc);
            // The hint is shown only when the order has a non-empty payDesc.
            if (TextUtils.isEmpty(orderDetail.payDesc))
            {
                payDesText.setVisibility(View.GONE);
            }
            else
            {
                payDesText.setVisibility(View.VISIBLE);
                payDesText.setText(orderDetail.payDesc);
            }
        }
    }

    /**
     * 跟新补付按钮的样式
     * 
     * @param status 订单状态
     */
    private void refreshPayNowButton(int status)
    {
        // The button is looked up again on each call. Statuses 7110 and 7120 get the confirm
        // label; every other status keeps the pay-now label.
        payNowText = (TextView) view.findViewById(R.id.trip_pay_now);
        payNowText.setText(getString(R.string.trip_pay_now));
        if (status == 7110 || status == 7120)
        {
            payNowText.setText(getString(R.string.trip_pay_confirm));
        }
        else if (status == 7111 || status == 7121)
        {
            payNowText.setText(getString(R.string.trip_pay_now));
        }
        // Postpay without a link shows the button, postpay with a link hides it, and prepay shows
        // it. When payTypeApplies is false or the type is another code, visibility is left
        // unchanged. The settled check runs last and overrides all of these.
        if (orderDetail.payTypeApplies && orderDetail.payType == PAY_TYPE_POSTPAY && !orderDetail.hasPostPayLink)
        {// 后付费，没有支付链接
            payNowText.setVisibility(View.VISIBLE);

        }
        else if (orderDetail.payTypeApplies && orderDetail.payType == PAY_TYPE_POSTPAY && orderDetail.hasPostPayLink)
        {// 后付费，有支付链接
            payNowText.setVisibility(View.GONE);
        }
        else if (orderDetail.payTypeApplies && orderDetail.payType == PAY_TYPE_PREPAY)
        {// 预付费
            payNowText.setVisibility(View.VISIBLE);
        }
        if (orderDetail.settled)
        {
            payNowText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        // 费用详情
        case R.id.trip_detail_price_layout:
            Analytics.onEvent(getActivity(), "XCDZF_jgxq");
            if (orderDetail != null)
            {
                // Started through the activity with request code 10112, so the result goes to
                // TripDetailActivity. "cashCoupoId" carries the current couponId and
                // "cashCoupoIdInit" carries the order's original coupon; these key spellings must
                // match the receiver.
                Intent intent = new Intent(getActivity(), TripFeeDetailActivity.class);
                intent.putExtra("orderDetailEntry", orderDetail);
                intent.putExtra("orderId", orderDetail.orderId);
                intent.putExtra("cityId", orderDetail.cityId);
                intent.putExtra("carId", orderDetail.carId + "");
                intent.putExtra("serviceId", orderDetail.type + "");
                intent.putExtra("cashCoupoId", couponId);
                intent.putExtra("cashCoupoIdInit", orderDetail.cashCouponId);
                intent.putExtra("originalPrice", orderDetail.originalPrice);
                intent.putExtra("status", orderStatus);
                intent.putExtra("orderTime", orderDetail.orderTime);
                intent.putExtra("isShowPayButton", true);
                if (getActivity() instanceof TripDetailActivity)
                {
                    ((TripDetailActivity) getActivity()).startActivityForResult(intent, 10112);
                }
            }
            break;
        case R.id.trip_detail_cash_coupoid_layout:
            if (orderDetail != null)
            {
                // The request is kept in a field because openCouponList passes it on to the coupon
                // list. Its cashCouponId is the order's coupon, not the couponId field.
                couponRequest = new CouponRequest();
                couponRequest.cityId = orderDetail.cityId;
                couponRequest.carId = orderDetail.carId + "";
                couponRequest.serviceId = String.valueOf(orderDetail.type);
                couponRequest.requestType = 1;
                couponRequest.scene = 15;
                couponRequest.channel = "2";

                couponRequest.originalPrice = orderDetail.originalPrice;
                couponRequest.cashCouponId = orderDetail.cashCouponId;

                couponRequest.orderTime = orderDetail.orderTime;
                couponRequest.orderId = orderDetail.orderId;

                // A new helper replaces any earlier one on each click. Its listener holds this
                // fragment and is reached through getCouponHelper.
                couponHelper = new CouponHelper(getActivity());
                couponHelper.setRequest(couponRequest);
                couponHelper.setListener(new CancelNeedPaidCouponListener(this));
            }
            break;
        case R.id.trip_pay_now:
            if (getActivity() instanceof TripDetailActivity)
            {
                // Records a CNY payment event with the account id, order id and priceValue. It
                // then hands the order id and current couponId to the activity.
                TalkingDataAppCpa.onPay(PilotApp.loadAccount().id, orderDetail.orderId, orderDetail.priceValue, "CNY");
                ((TripDetailActivity) getActivity()).submitCancelReason(orderDetail.orderId, couponId);
            }
            break;
        default:
            break;
        }
    }

    /**
     * Static with the fragment passed in, so callbacks can reach its private views. Precedence: a
     * non-empty priceDescribe is rendered as HTML, then the order's plain priceSubDesc in grey,
     * then priceSubDescHtml; otherwise the sub line is hidden.
     */
    public static void showPriceDesc(CancelNeedPaidTripFragment fragment, String priceDescribe)
    {
        if (!TextUtils.isEmpty(priceDescribe))
        {
            fragment.priceDescSubText.setVisibility(View.VISIBLE);
            fragment.priceDescSubText.setText(Html.fromHtml(HtmlUtil.formatHtml(priceDescribe)));
        }
        else if (fragment.orderDetail != null && !TextUtils.isEmpty(fragment.orderDetail.priceSubDesc))
        {
            fragment.priceDescSubText.setVisibility(View.VISIBLE);
            fragment.priceDescSubText.setText(fragment.orderDetail.priceSubDesc);
            fragment.priceDescSubText.setTextColor(fragment.getResources().getColor(R.color.color_999999));
        }
        else if (fragment.orderDetail != null && !TextUtils.isEmpty(fragment.orderDetail.priceSubDescHtml))
        {
            fragment.priceDescSubText.setVisibility(View.VISIBLE);
            fragment.priceDescSubText.setText(Html.fromHtml(HtmlUtil.formatHtml(fragment.orderDetail.priceSubDescHtml)));
        }
        else
        {
            fragment.priceDescSubText.setVisibility(View.GONE);
        }
    }

    public static void showPrice(CancelNeedPaidTripFragment fragment, PriceInfo priceInfo)
    {
        // A null priceInfo leaves the current texts and colours in place. Otherwise the price is
        // drawn in the ff4444 colour resource.
        if (priceInfo != null)
        {
            fragment.priceDesText.setText(priceInfo.priceDesc);
            fragment.priceText.setText(priceInfo.pricePrefix + priceInfo.priceValue);
            fragment.priceDesText.setTextColor(fragment.getResources().getColor(R.color.color_343434));
            fragment.priceText.setTextColor(fragment.getResources().getColor(R.color.common_color_eight_ff4444));
        }
    }

    public static void updatePayNowButton(CancelNeedPaidTripFragment fragment, int status)
    {
        // The label follows the status passed in, not the stored orderStatus.
        fragment.refreshPayNowButton(status);
    }

    public static CouponHelper getCouponHelper(CancelNeedPaidTripFragment fragment)
    {
        return fragment.couponHelper;
    }

    public static TextView getCashCouponText(CancelNeedPaidTripFragment fragment)
    {
        return fragment.cashCouponText;
    }

    public static TextView getCouponValueText(CancelNeedPaidTripFragment fragment)
    {
        return fragment.couponValueText;
    }

    public static PayHelper getPayHelper(CancelNeedPaidTripFragment fragment)
    {
        return fragment.payHelper;
    }

    // 供支付与优惠券回调更新订单状态和所选优惠券
    public static int setOrderStatus(CancelNeedPaidTripFragment fragment, int status)
    {
        // Stores the status and returns it; this does not refresh the button, which needs
        // updatePayNowButton.
        fragment.orderStatus = status;
        return status;
    }

    public static String setCouponId(CancelNeedPaidTripFragment fragment, String couponId)
    {
        // Changes only the field. PayHelper keeps the id it received in onViewCreated, while later
        // clicks and openCouponList read the new value.
        fragment.couponId = couponId;
        return couponId;
    }

    public static int getOrderStatus(CancelNeedPaidTripFragment fragment)
    {
        return fragment.orderStatus;
    }

    public static String getCouponId(CancelNeedPaidTripFragment fragment)
    {
        return fragment.couponId;
    }

    public static void reloadPriceViews(CancelNeedPaidTripFragment fragment)
    {
        // Uses the order's sub-description, not a passed-in priceDescribe.
        fragment.refreshPriceViews();
    }

    public static void openCouponList(CancelNeedPaidTripFragment fragment, CouponList total)
    {
        // A null list does nothing. Otherwise TripPayCoupons receives the list, the couponRequest
        // from the last coupon-row click (null if there was none) and the current couponId. It is
        // started with request code 10355 through the activity, and the transition is overridden
        // after the start.
        if (total != null)
        {
            Intent intent = new Intent(fragment.getActivity(), TripPayCoupons.class);
            intent.putExtra("total_entry", total);
            intent.putExtra("coupon_request", fragment.couponRequest);
            intent.putExtra("showAnim", true);
            intent.putExtra("currentCouponId", fragment.couponId);
            if (fragment.getActivity() instanceof TripDetailActivity)
            {
                ((TripDetailActivity) fragment.getActivity()).startActivityForResult(intent, 10355);
                ((TripDetailActivity) fragment.getActivity()).overridePendingTransition(R.anim.coupon_list_anim1, R.anim.coupon_list_anim3);
            }
        }
    }



}
