/*
 * Shows a cancelled trip inside the trip detail screen. It reads an OrderDetailEntry from its
 * arguments, inflates the cancel layout and decides which fee text, cancel-rule link, concierge
 * button and function grid are visible, then fills in price and coupon text once the view exists.
 * Clicks on the fee area, the concierge button and the rule link go through onClick to the hosting
 * TripDetailActivity or to a web page, and each click is then reported to ClickEventTracker.
 * onOrderDetail lets a newer order replace the stored one and refreshes only the function grid.
 * Each method except onTouch first offers its call to PatchProxy and returns early when the proxy
 * reports it as supported.
 */
package com.lorvalix.utcar.ucar.trip.fragment;

import app.crypto.NativeCipher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.view.CustomDividerGridView;
import com.lorvalix.businesscomponent.biz.web.CommonCanGoBackWebActivity;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.trip.activity.TripDetailActivity;
import com.lorvalix.utcar.ucar.trip.mode.OrderDetailEntry;
import com.lorvalix.utcar.ucar.trip.mode.TripMoreFunctionInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ClickEventTracker;
import unnamed.NumberUtils;
import unnamed.StringUtils2;
import unnamed.DeviceUtils;
import unnamed.MonitorManager;
import com.ixratia.ucar.pilot.R;
import unnamed.TripMoreFunctionAdapter;
import unnamed.OrderDetailListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CancelTripFragment extends BaseFragment implements View.OnClickListener, OrderDetailListener {

    /**
     * Static join point for onClick, built once in ajc$preClinit and wrapped into a JoinPoint on
     * each click for ClickEventTracker.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Passed to every PatchProxy.proxy call along with a per-method numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set from arguments in readArguments and replaced by onOrderDetail; initViews reads its
     * fields without a null check, so the arguments must carry the entry under orderDetailEntry.
     */
    private OrderDetailEntry orderDetail;
    private TextView payStateText;
    private TextView priceText;
    private LinearLayout detailLayout;
    private CardView contentLayout;
    private ImageView pickupVipButton;
    private CustomDividerGridView functionGridView;
    private ArrayList<TripMoreFunctionInfo> list;
    private TripMoreFunctionAdapter functionAdapter;
    private TextView couponDescText;
    private View view;
    private TextView cancelFeeDescText;
    private TextView cancelRuleText;

    static {
        // Runs once when the class loads, so ajc$tjp_0 is ready before the first onClick.
        ajc$preClinit();
    }

    /**
     * Stores the bundle as arguments; readArguments later pulls the order from it under the key
     * orderDetailEntry.
     */
    public static final CancelTripFragment newInstance(Bundle args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { args }, null , changeQuickRedirect, true, 15427, new Class[] { Bundle.class }, CancelTripFragment.class);
        if (result.isSupported) {
            return (CancelTripFragment) result.result;
        }
        CancelTripFragment fragment = new CancelTripFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15428, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle args = getArguments();
        if (args != null) {
            // Left null when there is no bundle; bindData and onViewCreated then skip their work.
            orderDetail = (OrderDetailEntry) args.getSerializable("orderDetailEntry");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 15429, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Must run before initViews, which reads orderDetail fields to choose what is visible.
        readArguments();
        // Inflated with no parent; the root is kept in the field so initViews can look up its
        // children.
        view = inflater.inflate(R.layout.trip_detail_cancel_fragment, null);
        initViews();
        return view;
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15430, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        contentLayout = (CardView) view.findViewById(R.id.content_layout);
        contentLayout.setOnClickListener(null);

        payStateText = (TextView) view.findViewById(R.id.trip_detail_price_des);

        priceText = (TextView) view.findViewById(R.id.trip_detail_price);
        detailLayout = (LinearLayout) view.findViewById(R.id.ll_detail);
        cancelRuleText = (TextView) view.findViewById(R.id.tv_cancle_rule);
        cancelRuleText.setOnClickListener(this);
        // Divider that is shown or hidden together with the fee text.
        View line = (View) view.findViewById(R.id.view_cancel_blank);
        detailLayout.setOnClickListener(this);
        cancelFeeDescText = (TextView) view.findViewById(R.id.tv_cancel_fee_desc);
        // First pass: the fee text is shown only when priceDesc has content.
        if (!TextUtils.isEmpty(orderDetail.priceDesc)) {
            cancelFeeDescText.setText(orderDetail.priceDesc);
            cancelFeeDescText.setVisibility(View.VISIBLE);
        } else {
            cancelFeeDescText.setVisibility(View.GONE);
        }
        //如果有舒享取消规则的链接, 则显示规则入口并隐藏收费文案
        if(!TextUtils.isEmpty(orderDetail.comfortCancelFeeRuleUrl)){
            // The rule link takes precedence over the fee text and hides the divider; when neither
            // the URL nor priceDesc is set, the divider keeps its layout visibility.
            cancelRuleText.setVisibility(View.VISIBLE);
            cancelFeeDescText.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }else if (!TextUtils.isEmpty(orderDetail.priceDesc)){
            cancelFeeDescText.setText(orderDetail.priceDesc);
            cancelFeeDescText.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        pickupVipButton = (ImageView) view.findViewById(R.id.pickup_vip_concierge);
        // A value of 0 hides the button, 1 shows a grey icon with no click handling, and any other
        // value shows a black icon that opens the concierge dialog through onClick.
        if (orderDetail.showPickupVipButton == 0) {
            pickupVipButton.setVisibility(View.GONE);

        } else if (orderDetail.showPickupVipButton == 1) {
            pickupVipButton.setVisibility(View.VISIBLE);
            pickupVipButton.setImageDrawable(getResources().getDrawable(R.drawable.pickup_concierge_grey));
            pickupVipButton.setOnClickListener(null);
        } else {
            pickupVipButton.setVisibility(View.VISIBLE);
            pickupVipButton.setImageDrawable(getResources().getDrawable(R.drawable.pickup_concierge_black));
            pickupVipButton.setOnClickListener(this);
        }

        functionGridView = (CustomDividerGridView) view.findViewById(R.id.custom_grid_view);
        // With a null functionList the grid gets no adapter here; onOrderDetail creates one later
        // if a list arrives.
        if (orderDetail.functionList != null) {
            // The cast assumes functionList is an ArrayList at runtime; any other List type throws
            // ClassCastException.
            list = (ArrayList<TripMoreFunctionInfo>) orderDetail.functionList;
            functionAdapter = new TripMoreFunctionAdapter(getActivity(), list);
            functionGridView.setNumColumns(calculateColumnCount(list));
            functionGridView.setAdapter(functionAdapter);
        }
        couponDescText = (TextView) view.findViewById(R.id.coupon_desc);
    }

    /**
     * Caps the grid at three columns: null or empty gives 1, two items give 2, five items give 3,
     * so extra items wrap onto more rows.
     */
    private int calculateColumnCount(ArrayList<TripMoreFunctionInfo> functionList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{functionList}, this, changeQuickRedirect, false, 15431, new Class[]{ArrayList.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result);
        }
        if (functionList == null || functionList.size() == 0) {
            return 1;
        }
        return functionList.size() <= 3 ? functionList.size() : 3;
    }

    private void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15432, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (orderDetail == null) {
            return;
        }
        payStateText.setText(orderDetail.payStateDesc);
        priceText.setText(orderDetail.price + "");

        // The fee area stays tappable when originalPrice is positive or price parses to a positive
        // number; for example originalPrice 0 with price 12.5 keeps it, while both at zero remove
        // it from the layout.
        if (orderDetail.originalPrice > 0 || (NumberUtils.parseDouble(orderDetail.price) > 0.0)) {
            detailLayout.setClickable(true);
        } else {
            detailLayout.setVisibility(View.GONE);
        }
        // Coupon text is shown only when cashCouponDesc has content, and it passes through
        // StringUtils2.toDisplayText first.
        if (!TextUtils.isEmpty(orderDetail.cashCouponDesc)) {
            couponDescText.setVisibility(View.VISIBLE);
            couponDescText.setText(StringUtils2.toDisplayText(orderDetail.cashCouponDesc));
        }
        // payMode 2 or 3 hides the coupon text even if the step above just made it visible.
        if (orderDetail.payMode == 3 || orderDetail.payMode == 2) {
            couponDescText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 15433, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Without an order the view keeps its layout defaults.
        if (orderDetail == null) {
            return;
        }
        bindData();
    }

    private static /* synthetic */ void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15437, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Records onClick's signature for the static join point used by the click tracking.
        Factory factory = new Factory("CancelTripFragment.java", CancelTripFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.trip.fragment.CancelTripFragment", "android.view.View", "v", "", "void"), 203);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15434, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Built before any branch so the finally block can report every click, including ones
        // dropped as fast clicks.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        try {
            // Fast repeat clicks land in this empty branch and do nothing except the tracking in
            // finally.
            if (DeviceUtils.isFastClick()) {
            } else if (v.getId() == R.id.ll_detail) {
                // Two analytics events are sent before the fee page opens.
                MonitorManager.getInstance().onEvent(getActivity(), "XQ_xcxq_fyyw_click");
                MonitorManager.getInstance().onEvent(getActivity(), "XCXQ_fymx");
                openFeeDetail();
            } else if (v.getId() == R.id.pickup_vip_concierge) {
                // Acts only when hosted by TripDetailActivity, an order exists and that activity
                // has a concierge dialog.
                if (getActivity() != null && getActivity() instanceof TripDetailActivity && orderDetail != null) {
                    Activity activity = getActivity();
                    if (activity instanceof TripDetailActivity) {
                        if (((TripDetailActivity) activity).getConciergeDialog() != null) {
                            // Only statuses 7100 and 7300 send an analytics event; the dialog
                            // opens for any status.
                            if (orderDetail.status == 7100) {
                                MonitorManager.getInstance().onEvent(Sdk.getApplication(), "XQ_yqxwwyj_jjlbclick");
                            } else if (orderDetail.status == 7300) {
                                MonitorManager.getInstance().onEvent(Sdk.getApplication(), "XQ_yqxyzfwyj_jjlbclick");
                            }
                            ((TripDetailActivity) getActivity()).getConciergeDialog().showEntry(orderDetail.pickupVipInfoResult);
                        }
                    }
                }
            } else if (v.getId() == R.id.tv_cancle_rule) {
                // The click does nothing when the rule URL is empty.
                if(!TextUtils.isEmpty(orderDetail.comfortCancelFeeRuleUrl)){
                    JSONObject keyObj = new JSONObject();
                    try {
                        // If put throws, the key keeps whatever fields were added before the
                        // failure and the URL is still built.
                        keyObj.put("orderId",orderDetail.orderId);
                        keyObj.put("memberId", PilotApp.getInstance().getAccount().id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String key = keyObj.toString();
                    // The JSON with order and member ids is encoded by NativeCipher using the
                    // client id and appended as the q parameter; the leading & expects the URL to
                    // already hold a query string.
                    String ruleUrl = orderDetail.comfortCancelFeeRuleUrl + "&q=" + NativeCipher.encodeUrlSafeWithKey(key, PilotApp.getInstance().getClientId());
                    Intent intent = new Intent(getContext(), CommonCanGoBackWebActivity.class);
                    intent.putExtra("forwardurl", ruleUrl);
                    intent.putExtra("title", orderDetail.comfortCancelFeeRuleTitle);
                    startActivity(intent);
                }
            }
        } finally {
            // Runs whether or not a branch threw, so each click reaches ClickEventTracker once.
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    private void openFeeDetail() {
        // Returns early when detached, since getActivity is then null.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15435, new Class[0], Void.TYPE).isSupported || getActivity() == null) {
            return;
        }
        Activity activity = getActivity();
        // Only a TripDetailActivity host opens the fee page; other hosts ignore the tap.
        if (activity instanceof TripDetailActivity) {
            ((TripDetailActivity) activity).openTripFee(false);
        }
    }

    @Override
    public void onOrderDetail(OrderDetailEntry orderDetailEntry) {
        if (PatchProxy.proxy(new Object[]{orderDetailEntry}, this, changeQuickRedirect, false, 15436, new Class[]{OrderDetailEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        // Replaces the order but only refreshes the grid columns and adapter data. It relies on
        // the grid created in initViews, and creates the adapter if initViews did not.
        this.orderDetail = orderDetailEntry;
        // Expects a non-null entry; a null functionList gives one column and, when no adapter
        // exists yet, leaves the grid empty.
        list = (ArrayList<TripMoreFunctionInfo>) orderDetail.functionList;
        functionGridView.setNumColumns(calculateColumnCount(list));
        if (functionAdapter != null) {
            // An existing adapter is reused and handed the new list instead of being replaced.
            functionAdapter.setData(list);
        } else if (list != null) {
            functionAdapter = new TripMoreFunctionAdapter(getActivity(), list);
            functionGridView.setAdapter(functionAdapter);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch event unconsumed, so other handlers still receive it.
        return false;
    }
}
