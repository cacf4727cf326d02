/*
 * Shows a trip that is waiting for payment, built from an OrderDetailEntry passed in the arguments
 * under "orderDetailEntry". onCreateView loads that entry, inflates the layout and wires the views
 * in initViews. onViewCreated then binds the driver, price and pay button, but only when an order
 * is present. onOrderDetail can later swap in a new entry and refresh the price, the function grid
 * and the collect flag. Clicks go through onClick to the host TripDetailActivity for paying,
 * opening the fee detail and showing the concierge dialog. The bottom helper is created in
 * initViews, bound with driver info and released in onDestroyView.
 */
package com.lorvalix.utcar.ucar.trip.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.view.CircleImageView;
import com.lorvalix.base.view.CustomDividerGridView;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.trip.activity.TripDetailActivity;
import com.lorvalix.utcar.ucar.trip.mode.OrderDetailEntry;
import com.lorvalix.utcar.ucar.trip.mode.TripMoreFunctionInfo;
import com.lorvalix.utcar.usercenter.defaultpay.activity.PayMethodActivity;

import java.util.ArrayList;

import unnamed.NumberUtils;
import unnamed.StringUtils2;
import unnamed.DeviceUtils;
import unnamed.ImageLoadCallback;
import unnamed.MonitorManager;
import com.ixratia.ucar.pilot.R;
import unnamed.TripMoreFunctionAdapter;
import unnamed.TripDriverHonorViewHelper;
import unnamed.OrderDetailListener;

public class TobePaidTripFragment extends BaseFragment implements View.OnClickListener,
        OrderDetailListener {

    /*--------------------------view-----------------------------*/
    private View view;

    private TextView priceDescView; // 金额描述

    private TextView priceView; // 金额
    private TextView tipsView; // 提示
    private TextView couponDescView; // 优惠券描述
    private TextView payButton; // 去支付
    private TextView freePayInvalidView; // 免密支付失效Desc

    private ImageView pickupVipImage; // 接送机贵宾礼宾服务

    private LinearLayout detailLayout; // 费用详细布局

    private CustomDividerGridView functionGrid; // 功能列表

    private ArrayList<TripMoreFunctionInfo> list;

    private TripMoreFunctionAdapter functionAdapter;

    private TripDriverHonorViewHelper tripBottomHelper;

    private TextView leadOpenTipView; // 引导开通免密支付提示

    /*----------------------------data-----------------------------*/
    private OrderDetailEntry orderDetail; // 订单详情

    /*----------------------------init-----------------------------*/
    public static final TobePaidTripFragment newInstance(Bundle bundle) {
        // The bundle is stored as the fragment's arguments, and loadArguments reads the order back
        // from them.
        TobePaidTripFragment f = new TobePaidTripFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must run before initViews, because initViews reads orderDetail to pick the VIP image
        // state and the function list.
        loadArguments();
        view = inflater.inflate(R.layout.trip_detail_tobepaid_fragment, null);
        initViews();
        return view;
    }

    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // With no arguments, orderDetail stays null. initViews then hides the VIP image and
            // uses an empty list, and onViewCreated skips all binding.
            orderDetail = (OrderDetailEntry) arguments
                    .getSerializable("orderDetailEntry");
        }
    }

    private void initViews() {

        priceDescView = (TextView) view.findViewById(R.id.trip_detail_price_des);
        priceView = (TextView) view.findViewById(R.id.trip_detail_price);
        couponDescView = (TextView) view.findViewById(R.id.coupon_desc);
        tipsView = (TextView) view.findViewById(R.id.tips);
        freePayInvalidView = (TextView) view.findViewById(R.id.free_pay_invalid_desc);

        detailLayout = (LinearLayout) view.findViewById(R.id.ll_detail);
        detailLayout.setOnClickListener(this);

        payButton = (TextView) view.findViewById(R.id.pay_btn);
        payButton.setOnClickListener(this);

        pickupVipImage = (ImageView) view.findViewById(R.id.pickup_vip_concierge);
        // showPickupVipButton 0 (or no order) hides the image, and 1 shows a grey, non-clickable
        // image. Any other value shows a black image whose tap reaches onClick and opens the
        // concierge dialog.
        if (orderDetail == null || orderDetail.showPickupVipButton == 0) {
            pickupVipImage.setVisibility(View.GONE);
        } else if (orderDetail.showPickupVipButton == 1) {
            pickupVipImage.setVisibility(View.VISIBLE);
            pickupVipImage.setImageDrawable(getResources().getDrawable(R.drawable.pickup_concierge_grey));
            pickupVipImage.setOnClickListener(null);
        } else {
            pickupVipImage.setVisibility(View.VISIBLE);
            pickupVipImage.setImageDrawable(getResources().getDrawable(R.drawable.pickup_concierge_black));
            pickupVipImage.setOnClickListener(this);
        }

        functionGrid = (CustomDividerGridView) view.findViewById(R.id.gv_list);
        // The cast requires functionList to be an ArrayList at runtime, otherwise it throws
        // ClassCastException. The list is the entry's own instance, shared with the adapter.
        list = orderDetail != null ? (ArrayList<TripMoreFunctionInfo>) orderDetail.functionList
                : new ArrayList<TripMoreFunctionInfo>();
        functionAdapter = new TripMoreFunctionAdapter(getActivity(), list);
        // The grid gets one column per item, capped at three, and at least one.
        functionGrid.setNumColumns(getColumnCount(list));
        functionGrid.setAdapter(functionAdapter);

        // The helper is bound in bindDriverInfo only when the order has driver info, and released
        // in onDestroyView.
        tripBottomHelper = TripDriverHonorViewHelper.newInstance(getBaseActivity(), view);

        // If the host's concierge dialog is showing when this view is built, it is hidden with
        // hide2 so it does not stay over the new content.
        if(getActivity() != null && getActivity() instanceof TripDetailActivity &&
                ((TripDetailActivity)getActivity()).getConciergeDialog() != null &&
                ((TripDetailActivity)getActivity()).getConciergeDialog().isVisible()){
            ((TripDetailActivity)getActivity()).getConciergeDialog().hide2();
        }

        leadOpenTipView = (TextView) view.findViewById(R.id.tv_ad_lead_open_smallpay_tip);
        // The tip is shown only when leadOpenDesc has text, and tapping it opens PayMethodActivity
        // with isMultAccount set to true. With no text, the view keeps its layout visibility.
        if (orderDetail != null && !TextUtils.isEmpty(orderDetail.leadOpenDesc)) {
            leadOpenTipView.setVisibility(View.VISIBLE);
            leadOpenTipView.setText(StringUtils2.formatText(orderDetail.leadOpenDesc, false));
            leadOpenTipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), PayMethodActivity.class);
                    intent.putExtra("isMultAccount", true);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Null or empty gives 1, sizes 1 to 3 give the size itself, and anything larger gives 3. For
     * example, 2 items give 2 columns and 5 items give 3.
     */
    private int getColumnCount(ArrayList<TripMoreFunctionInfo> list) {
        return (list == null || list.size() == 0) ? 1 : list.size() <= 3 ? list.size()
                : 3;
    }

    /**
     * 绑定司机信息
     */
    private void bindDriverInfo() {
        // Only called after onViewCreated checks that orderDetail is not null. When
        // isHaveDriverInfo is true, driverInfo is read without a null check.
        if (!orderDetail.isHaveDriverInfo) {
            RelativeLayout rltDriverGone = (RelativeLayout) view
                    .findViewById(R.id.trip_detail_driver_info);
            rltDriverGone.setVisibility(View.GONE);
        } else {
            CircleImageView ivDriverImg = (CircleImageView) view.findViewById(R.id.driver_image_id);
            TextView tvDriverName = (TextView) view.findViewById(R.id.driver_name);
            TextView tvDriverCollect = (TextView) view.findViewById(R.id.have_collect);
            TextView tvDriverGradeScore = (TextView) view
                    .findViewById(R.id.driver_rating_bar_text);
            ImageView ivDriverLevel = (ImageView) view.findViewById(R.id.star_type);
            TextView tvCarNum = (TextView) view.findViewById(R.id.vehicleNo);
            TextView tvCarModel = (TextView) view.findViewById(R.id.car_info);

            // An empty name leaves the layout's default text in place.
            if (!TextUtils.isEmpty(orderDetail.driverInfo.dirverName)) {
                tvDriverName.setText(orderDetail.driverInfo.dirverName);
            }

            if (orderDetail.driverInfo.isCollect) {
                tvDriverCollect.setVisibility(View.VISIBLE);
            } else {
                tvDriverCollect.setVisibility(View.GONE);
            }
            // 车牌号
            tvCarNum.setText(orderDetail.driverInfo.vehicleNo);

            // 车辆型号 ：品牌/颜色
            if (!TextUtils.isEmpty(orderDetail.driverInfo.carColor)) {

                // Brand and color are joined with a slash; when the color is empty, the brand is
                // shown alone.
                tvCarModel.setText(orderDetail.driverInfo.brand + "/"
                        + orderDetail.driverInfo.carColor);
            } else {
                tvCarModel.setText(orderDetail.driverInfo.brand);
            }

            //添加司机的头像内容显示
            if (orderDetail.driverInfo.distinguishDriver) {

                // Only types 0 and 1 get a score color and a default head image. Any other type,
                // or distinguishDriver being false, keeps the layout defaults.
                if (orderDetail.driverInfo.driverType == 0) {
                    tvDriverGradeScore
                            .setTextColor(getResources().getColor(R.color.common_color_one_dbac6f));
                    ivDriverImg.setImageResource(R.drawable.icon_driver_head);
                } else if (orderDetail.driverInfo.driverType == 1) {
                    tvDriverGradeScore
                            .setTextColor(getResources().getColor(R.color.card_diispatching_info_greencolor));
                    ivDriverImg.setImageResource(R.drawable.icon_driver_cooperatehead);
                }
            }
            // 司机评分
            tvDriverGradeScore.setText(orderDetail.driverInfo.evaluate);

            // 司机等级
            Sdk.getLocationService().loadImage(orderDetail.driverInfo.evaluateIconUrl, ivDriverLevel);

            // 司机头像
            if (!TextUtils.isEmpty(orderDetail.driverInfo.driverIcon)) {
                // The avatar loads asynchronously; until then, or if the bitmap comes back null,
                // the default head image set above stays.
                Sdk.getLocationService().loadImageAsync(
                        orderDetail.driverInfo.driverIcon, new ImageLoadCallback() {
                            @Override
                            public void onImageLoaded(String imageUri, View view,
                                                      Bitmap loadedImage) {
                                if (loadedImage != null)
                                    ivDriverImg.setImageBitmap(loadedImage);
                            }
                        });
            }

            // The bottom helper is bound only in this branch, so an order without driver info
            // never binds it.
            tripBottomHelper.bind(orderDetail);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without an order, nothing is bound and every view keeps its layout defaults.
        if (orderDetail == null) {
            return;
        }

        // updatePayButton runs after the other binds and ends with the free-pay text update, which
        // depends on the button's final visibility.
        bindDriverInfo(); // 绑定司机信息
        bindPriceInfo();
        updatePayButton();
    }

    /**
     * 绑定价格信息
     */
    private void bindPriceInfo() {
        if (orderDetail != null) {
            priceDescView.setText(orderDetail.payStateDesc);
            priceView.setText(orderDetail.price+"");
            // The coupon text is shown only when present. It is then hidden again for payMode 2 or
            // 3, whatever its content.
            if(!TextUtils.isEmpty(orderDetail.cashCouponDesc)) {
                couponDescView.setVisibility(View.VISIBLE);
                couponDescView.setText(StringUtils2.formatDescText(orderDetail.cashCouponDesc));
            }
            if (orderDetail.payMode == 3 || orderDetail.payMode == 2) {
                couponDescView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(orderDetail.tips)) {
                tipsView.setVisibility(View.VISIBLE);
                tipsView.setText(orderDetail.tips);
            }
        }
    }

    private void updatePayButton() {
        // 0:未开启免密支付 1:已开启免密支付(需要弹框展示扣款金额，点击即支付) 2:已开启免密支付（开启免密支付的账户并非该次出行账户）3:恢复免密支付
        // 4.取消免密支付
        if (orderDetail.payMode == 2) { // 当前账户不能进行支付
            // Only payMode 2, 3 and 4 change the button; modes 0, 1 and any other value keep its
            // current visibility.
            payButton.setVisibility(View.GONE);
        } else if (orderDetail.payMode == 3) { // 当前账户可恢复免密支付
            payButton.setVisibility(View.VISIBLE);
        } else if (orderDetail.payMode == 4) { // 可取消免密支付
            if (!orderDetail.isPayer) { // 若当前非订单所属账户, 则不展示去支付按钮
                payButton.setVisibility(View.GONE);
            } else {
                payButton.setVisibility(View.VISIBLE);
            }
        }
        // Called last because it reads the pay button visibility just decided above.
        updateFreePayInvalidDesc();
    }

    // 根据“去支付”按钮的可见性来更新freePayInvalidView的可见性
    private void updateFreePayInvalidDesc() {
        // The invalid free-pay text appears only when the pay button is visible and the text is
        // non-empty; in every other case it is hidden.
        if ((payButton != null)
                && (payButton.getVisibility() == View.VISIBLE)) {
            if (!StringUtils2.isEmpty(orderDetail.freePayInvalidDesc)) {
                freePayInvalidView.setVisibility(View.VISIBLE);
                freePayInvalidView.setText(orderDetail.freePayInvalidDesc);
            } else {
                freePayInvalidView.setVisibility(View.GONE);
            }
        } else {
            freePayInvalidView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any branch runs, so payment or detail screens are
        // not opened twice.
        if (DeviceUtils.isFastClick())
            return;
        if (v.getId() == R.id.ll_detail) {
            MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XCDZF_jgxq");
            MonitorManager.getInstance().recordSimpleEvent(getActivity(), "XQ_xcxq_fyyw_click");
            openTripFeeDetail();
        } else if (v.getId() == R.id.pay_btn) {// 去支付
            if (getActivity() != null && getActivity() instanceof TripDetailActivity
                    && orderDetail != null) {
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsdzf_click");
                // The price is parsed as a double and truncated by the int cast before reporting
                // in CNY; for example, 23.8 is reported as 23.
                TalkingDataAppCpa.onPay(PilotApp.getInstance().getAccount().id,orderDetail.orderId, (int) NumberUtils.parseDouble(orderDetail.price),"CNY");
                ((TripDetailActivity) getActivity()).payOrder(orderDetail.orderId);
            }
        } else if (v.getId() == R.id.pickup_vip_concierge) {// 查看特权详情
            // The dialog receives the order's pickupVipInfoResult, and only when the host is a
            // TripDetailActivity that has a concierge dialog.
            if (getActivity() != null && getActivity() instanceof TripDetailActivity
                    && orderDetail != null && ((TripDetailActivity) getActivity()).getConciergeDialog() != null) {
                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "XQ_fwjsdzf_jjlbclick");
                ((TripDetailActivity) getActivity()).getConciergeDialog().showEntry(orderDetail.pickupVipInfoResult);
            }
        }
    }

    /**
     * 车费详情点击事件
     */
    private void openTripFeeDetail() {
        // Under any other host, tapping the detail layout does nothing.
        if (getActivity() != null && getActivity() instanceof TripDetailActivity) {
            ((TripDetailActivity) getActivity()).openTripFee(true);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves every touch event unconsumed, so normal view handling continues.
        return false;
    }

    @Override
    public void onOrderDetail(OrderDetailEntry entry) {
        // This needs the views already created, because it uses functionGrid, functionAdapter and
        // view. It also needs entry.driverInfo to be non-null. The pay button, free-pay text and
        // driver name are not refreshed here.
        this.orderDetail = entry;
        bindPriceInfo();
        // Same ArrayList cast as in initViews; the grid column count and the adapter data are then
        // updated from the new list.
        list = (ArrayList<TripMoreFunctionInfo>) entry.functionList;
        functionGrid.setNumColumns(getColumnCount(list));
        functionAdapter.setData(list);

        view.findViewById(R.id.have_collect).setVisibility(entry.driverInfo.isCollect ? View.VISIBLE : View.GONE);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The helper is null only if initViews never ran for this fragment.
        if(tripBottomHelper != null) {
            tripBottomHelper.onDestroy();
        }
    }
}
