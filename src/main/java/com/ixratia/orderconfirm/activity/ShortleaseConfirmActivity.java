/*
 * Shows a confirmation screen for a short-lease car order and then submits the order. At creation
 * it reads the order from the intent and sends a confirm request. The layout stays hidden until
 * the first good response is bound into the car, time, address, fee, coupon, business-customer,
 * notes and payment sections. Picking a use type or settlement type writes into the shared
 * orderInfo first, then re-sends the confirm request, and ConfirmCallback.onFailure undoes the
 * change. The pay button sends a save request built from orderInfo, the chosen service codes and
 * device data, then opens the pay center or the order detail page. Each method first calls
 * PatchProxy.proxy with changeQuickRedirect and returns the proxy's result whenever it reports
 * isSupported.
 */
package com.ixratia.orderconfirm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixratia.base.widget.ScrollListView;
import com.ixratia.model.ShortleaseOrderInfo;
import com.ixratia.orderconfirm.mapi.confirm.OrderConfirmRequest;
import com.ixratia.orderconfirm.mapi.confirm.OrderConfirmResponse;
import com.ixratia.orderconfirm.mapi.save.OrderSaveRequest;
import com.ixratia.orderconfirm.mapi.save.OrderSaveResponse;
import com.ixratia.orderconfirm.mode.OrderFeeInfo;
import com.ixratia.orderconfirm.mode.OrderModeInfo;
import com.ixratia.orderconfirm.mode.OrderPreference;
import com.ixratia.orderdetail.activity.ActivityZiDrivingOrderDetail;
import com.ixratia.paycenter.activity.RcarPayCenterActivity;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.network.MAPIStatus;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.sdk.Sdk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.OptionsDialog;
import unnamed.OrderFeeServiceAdapter;
import unnamed.ResourceIds;
import unnamed.ShortleaseOrderFlow;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.DeviceInfo;
import unnamed.MonitorManager;

/**
 * 订单确认页
 */
public class ShortleaseConfirmActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static handle passed to every PatchProxy.proxy call in this class, including the anonymous
     * listeners and callbacks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Result hook for a confirm request. onSuccess runs after the response is stored and bound.
     * onFailure runs when the network check fails, the response has no content, or the request
     * reports an error. The dialogs use onFailure to undo changes they made before sending.
     */
    public interface ConfirmCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Order being confirmed, read from the "car_info" extra. The dialogs and service selection
     * change it, and both the confirm request and the save request read it.
     */
    private ShortleaseOrderInfo orderInfo;
    /**
     * Last response with content. It stays null until the first confirm request succeeds, and
     * click handlers and openNextPage read it.
     */
    private OrderConfirmResponse confirmResponse;

    /**
     * Every view below is looked up once in initViews. The bind methods and click handlers reuse
     * them.
     */
    private ScrollView outerScroll;
    private ImageView carImage;
    private TextView carName;
    private TextView carDesc;
    private TextView rentDays;
    private TextView takeCarDate;
    private TextView takeCarTime;
    private TextView returnCarDate;
    private TextView returnCarTime;
    private TextView takeCarAddress;
    private TextView returnCarAddress;
    private TextView takecarTipsText;
    private TextView carTotalFee;
    private ScrollListView serviceList;
    private CheckBox nextWornCheck;
    private TextView useCarTypeText; // 用车属性
    private TextView payTypeText; // 财务结算方式
    private TextView modifyRuleText; // 改期须知指南
    private RelativeLayout useCarTypeLayout;
    private RelativeLayout balanceTypeLayout;
    private RelativeLayout takecarTipsLayout;
    private RelativeLayout confirmPayDetailLayout;
    private RelativeLayout confirmNextWornLayout;
    private RelativeLayout prePayLayout;
    private LinearLayout selectServiceLayout;
    private LinearLayout preferenceParentLayout;
    private LinearLayout businessCustomerLayout;
    private LinearLayout preferenceLayout;
    private LinearLayout orderWithPayLayout;
    private TextView amountMoneyText; // 支付金额
    private TextView amountDescText; // 支付类型描述
    private TextView orderPayTypeText; // 支付方式
    private Button payButton;
    private LinearLayout specialLayout;
    private TextView specialInfoText;
    private ImageView expandView;

    /**
     * Comes from the "vehicleId" extra and is -1 when that extra is absent.
     */
    private int vehicleId;
    /**
     * Kept in step with orderInfo.businessUseType (1 gives index 0, any other value gives 1). It
     * is passed to the options dialog as the preselected row, and -1 means nothing has been bound
     * yet.
     */
    private int useCarTypeIndex = -1; // 用车属性 0为公务客户用车 1为私用
    /**
     * Kept in step with orderInfo.businessBalanceType (1 gives index 0, any other value gives 1).
     * It is also the dialog's preselected row and stays -1 until bound.
     */
    private int balanceTypeIndex = -1; // 财务结算方式 0为公司统一结算 1为个人自行结算

    /**
     * Changed only by addServiceItem and removeServiceItem, and copied into
     * orderInfo.serviceCodeInfo after each change and before submitting.
     */
    private ArrayList<Integer> serviceCodes; // 订单确认页选择的附加服务编码

    /**
     * Flipped by each tap on the remarks layout. true shows the remarks on several lines with an
     * up arrow.
     */
    private boolean specialExpanded = false; // 备注是否展开

    /**
     * Sets the layout before initViews, because initViews looks up views and may start the first
     * confirm request. The title is set after that.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[] { savedInstanceState }, this, changeQuickRedirect, false,
                1562, new Class[] { Bundle.class },
                void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.confirm_order_layout);
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(ResourceIds.Color2.transparent));
        initViews();
        initTitle(getString(ResourceIds.String.rcar_confirm_order));
    }

    /**
     * Binds views and click listeners, loads the order from the intent and sends the first confirm
     * request. Without an order the page keeps its scroll area hidden.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                1563, new Class[0],
                void.class).isSupported) {
            return;
        }
        outerScroll = findViewById(ResourceIds.Id.confirm_order_outer_scroll);
        // Kept hidden until bindConfirmResponse runs, so no half-filled page shows while the first
        // request is pending.
        outerScroll.setVisibility(View.GONE);
        carImage = findViewById(ResourceIds.Id.car_image);
        carName = findViewById(ResourceIds.Id.car_name);
        carDesc = findViewById(ResourceIds.Id.car_desc);
        rentDays = findViewById(ResourceIds.Id.rent_days);
        takeCarDate = findViewById(ResourceIds.Id.take_car_date);
        takeCarTime = findViewById(ResourceIds.Id.take_car_time);
        returnCarDate = findViewById(ResourceIds.Id.return_car_date);
        returnCarTime = findViewById(ResourceIds.Id.return_car_time);
        takeCarAddress = findViewById(ResourceIds.Id.take_car_address);
        returnCarAddress = findViewById(ResourceIds.Id.return_car_address);
        takecarTipsText = findViewById(ResourceIds.Id.takecar_tips);
        carTotalFee = findViewById(ResourceIds.Id.car_total_fee);
        serviceList = findViewById(ResourceIds.Id.service_list);
        nextWornCheck = findViewById(ResourceIds.Id.confirm_next_worn_check);
        // The notes checkbox starts checked. Its click handler in onClick writes back the state it
        // already has.
        nextWornCheck.setChecked(true);
        nextWornCheck.setOnClickListener(this);
        useCarTypeText = findViewById(ResourceIds.Id.use_car_type);
        modifyRuleText = findViewById(ResourceIds.Id.confirm_modify_rule);
        modifyRuleText.setOnClickListener(this);
        useCarTypeLayout = findViewById(ResourceIds.Id.use_car_type_layout);
        useCarTypeLayout.setOnClickListener(this);
        confirmNextWornLayout = findViewById(ResourceIds.Id.confirm_next_worn_layout);
        confirmNextWornLayout.setOnClickListener(this);
        prePayLayout = findViewById(ResourceIds.Id.pre_pay_layout);
        balanceTypeLayout = findViewById(ResourceIds.Id.balance_type_layout);
        balanceTypeLayout.setOnClickListener(this);
        confirmPayDetailLayout = findViewById(ResourceIds.Id.confirm_pay_detail);
        confirmPayDetailLayout.setOnClickListener(this);
        takecarTipsLayout = findViewById(ResourceIds.Id.takecar_tips_layout);
        takecarTipsLayout.setOnClickListener(this);
        selectServiceLayout = findViewById(ResourceIds.Id.select_service_layout);
        preferenceParentLayout = findViewById(ResourceIds.Id.confirm_preference_parent_layout);
        orderWithPayLayout = findViewById(ResourceIds.Id.confirm_order_withpay);
        // The pay area stays hidden until updatePayArea decides what to show.
        orderWithPayLayout.setVisibility(View.GONE);
        businessCustomerLayout = findViewById(ResourceIds.Id.confirm_business_customer_layout);
        preferenceLayout = findViewById(ResourceIds.Id.confirm_preference_layout);
        amountMoneyText = findViewById(ResourceIds.Id.confirm_order_amount_money);
        amountDescText = findViewById(ResourceIds.Id.confirm_order_ampunt_desc);
        orderPayTypeText = findViewById(ResourceIds.Id.confirm_order_pay_type);
        payTypeText = findViewById(ResourceIds.Id.confirm_pay_type);
        payButton = findViewById(ResourceIds.Id.confirm_pay);
        payButton.setOnClickListener(this);
        specialLayout = findViewById(ResourceIds.Id.special_info_layout);
        specialInfoText = findViewById(ResourceIds.Id.special_info_text);
        expandView = findViewById(ResourceIds.Id.expand_view);
        // Toggles the remarks between one line and full text, and swaps the arrow to match the new
        // state.
        specialLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (PatchProxy.proxy(new Object[] { arg0 }, this, changeQuickRedirect, false,
                        1583, new Class[] { View.class },
                        void.class).isSupported) {
                    return;
                }
                specialExpanded = !specialExpanded;
                if (specialExpanded) {
                    expandView.setImageResource(ResourceIds.Drawable2.rcar_arrow_up_yellow);
                    specialInfoText.setSingleLine(false);
                } else {
                    expandView.setImageResource(ResourceIds.Drawable2.rcar_arrow_down_yellow);
                    specialInfoText.setSingleLine(true);
                }
            }
        });

        findViewById(ResourceIds.Id.back_title).setOnClickListener(this);

        // Created before the null check on orderInfo, so the service list exists even when the
        // page returns early.
        serviceCodes = new ArrayList<Integer>();
        orderInfo = (ShortleaseOrderInfo) getIntent().getSerializableExtra("car_info");
        // No order means no request, so the scroll area stays GONE and only the title bar works.
        if (orderInfo == null) {
            return;
        }
        // A company order starts as business use with company settlement. updateBusinessCustomer
        // may still overwrite these values once the response arrives.
        if (orderInfo.isComponey) {
            orderInfo.businessUseType = 1;
            orderInfo.businessBalanceType = 1;
        }

        ShortleaseOrderFlow.reportOrderTrack(this, orderInfo, "rcar_order_confirmation_order_info", null, null);

        vehicleId = getIntent().getIntExtra("vehicleId", -1);
        // The first request passes isFirst true. That skips the network check and lets
        // updateBusinessCustomer reset the business defaults.
        requestConfirm(true, null);
    }

    /**
     * Used for re-requests after a dialog choice. Passing isFirst false turns on the network check
     * and keeps the user's current business choices.
     */
    public boolean requestConfirm(ConfirmCallback callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { callback }, this, changeQuickRedirect, false,
                1564, new Class[] { ConfirmCallback.class },
                boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return requestConfirm(false, callback);
    }

    /**
     * Sends the confirm request for the current orderInfo. It returns false only when a later
     * request is blocked by the network check, and in that case onFailure has already run
     * synchronously. Otherwise it returns true as soon as the request is sent, and the callback
     * fires when the reply arrives.
     */
    public boolean requestConfirm(boolean isFirst, final ConfirmCallback callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[] { new Byte(isFirst ? (byte) 1 : (byte) 0), callback }, this, changeQuickRedirect, false,
                1565, new Class[] { boolean.class, ConfirmCallback.class },
                boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The first request skips this check, so opening the page never fails here before a
        // request is made.
        if (!isFirst && !checkNetworkAndShowError()) {
            MonitorManager.getInstance().recordSimpleEvent(this, "networkFailed");
            if (callback != null) {
                callback.onFailure();
            }
            return false;
        }
        OrderConfirmRequest req = new OrderConfirmRequest();
        // Sends 1 for productType 2 and 0 for any other type. For example, productType 1 sends 0.
        req.setAllTotalAmount(orderInfo.productType == 2 ? 1 : 0);
        // The vehicle id goes as a string, so a missing extra sends "-1".
        req.setParam((ShortleaseOrderInfo) orderInfo, "" + vehicleId);
        MapiClient.send(ShortleaseConfirmActivity.this, req,
                new MapiCallback<HttpMapiResponse<OrderConfirmResponse>>() {
                    @Override
                    public boolean onResponse(HttpMapiResponse<OrderConfirmResponse> response) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { response }, this,
                                changeQuickRedirect, false,
                                1585, new Class[] { HttpMapiResponse.class },
                                boolean.class);
                        if (proxyResult.isSupported) {
                            return (Boolean) proxyResult.result;
                        }
                        OrderConfirmResponse result = response.getContent();
                        // A reply with no content counts as failure: the user sees the generic
                        // network error, and the caller can roll back.
                        if (result == null) {
                            ShortleaseOrderFlow.showMessageDialog(ShortleaseConfirmActivity.this,
                                    getString(ResourceIds.String.network_response_error));
                            if (callback != null) {
                                callback.onFailure();
                            }
                            return false;
                        }

                        // Stored before binding so that later clicks, service selection and
                        // openNextPage work from this response.
                        confirmResponse = result;
                        bindConfirmResponse(result, isFirst);
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        return true;
                    }

                    @SuppressWarnings("rawtypes")
                    @Override
                    public boolean onError(boolean arg0, Object arg1) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(
                                new Object[] { new Byte(arg0 ? (byte) 1 : (byte) 0), arg1 }, this,
                                changeQuickRedirect, false,
                                1586, new Class[] { boolean.class, Object.class },
                                boolean.class);
                        if (proxyResult.isSupported) {
                            return (Boolean) proxyResult.result;
                        }
                        // onFailure runs before any dialog, so callers undo their changes whatever
                        // the error type.
                        if (callback != null) {
                            callback.onFailure();
                        }
                        // A server reply with the base error code shows the server's own message.
                        // Other reply codes show nothing but still return false.
                        if (arg1 != null && arg1 instanceof HttpMapiResponse) {
                            HttpMapiResponse<?> response = (HttpMapiResponse) arg1;
                            if (response.getCode() == MAPIStatus.BASE_ERROR.getCode().intValue()) {
                                ShortleaseOrderFlow.showMessageDialog(ShortleaseConfirmActivity.this, response.getMsg());
                            }
                            return false;
                        }
                        // The generic network error is shown only when the error object is not a
                        // reply.
                        ShortleaseOrderFlow.showMessageDialog(ShortleaseConfirmActivity.this,
                                getString(ResourceIds.String.network_response_error));
                        return true;
                    }
                });
        return true;
    }

    /**
     * Fills every section from one confirm response. Each re-request calls it again with isFirst
     * false, so every section must replace what an earlier bind drew.
     */
    private void bindConfirmResponse(OrderConfirmResponse confirmRsp, boolean isFirst) {
        if (PatchProxy.proxy(new Object[] { confirmRsp, new Byte(isFirst ? (byte) 1 : (byte) 0) }, this,
                changeQuickRedirect, false,
                1566, new Class[] { OrderConfirmResponse.class, boolean.class },
                void.class).isSupported) {
            return;
        }
        // Reveals the page that initViews hid.
        outerScroll.setVisibility(View.VISIBLE);
        // 特殊要求
        updateSpecialInfo(confirmRsp);
        int rentDaysText = confirmRsp.getRentDays();
        rentDays.setText(String.valueOf(rentDaysText));
        int totalFee = confirmRsp.getTotalAmount();
        carTotalFee.setText(String.valueOf(totalFee));

        // 取车提示
        updateTakeTips(confirmRsp);

        // 附加费用
        updateAdditionFees(confirmRsp);

        // 优惠信息
        updatePreferences(confirmRsp);

        // 商旅客户
        updateBusinessCustomer(confirmRsp, isFirst);

        // 变更规则
        updateOrderNotes(confirmRsp);

        // 支付信息
        updatePayArea(confirmRsp);

        // With no mode entry the method stops here. The fee, coupon, business and pay sections are
        // already updated, but the car name, times, image and addresses keep their previous
        // values.
        if (ShortleaseOrderFlow.isListEmpty(confirmRsp.getModeList())) {
            return;
        }

        // 车型信息
        OrderModeInfo modeInfo = confirmRsp.getModeList().get(0);
        carName.setText(modeInfo.getVehicleBrand());
        // Turns slashes into bars in the model detail. For example, "A/B" becomes "A|B".
        carDesc.setText(modeInfo.getVehicleModeDetail().replace("/", "|"));

        // 时间信息
        String takecarDate = modeInfo.getLeaseDate();
        // Pickup and return times go through the same parser and fill a date view and a time view
        // each.
        bindTime(takecarDate, takeCarDate, takeCarTime);
        String returncarDate = modeInfo.getReturnDate();
        bindTime(returncarDate, returnCarDate, returnCarTime);

        // The current layout width and height of the image view are used as the bounds for the
        // loaded picture. The default car icon is passed for both fallback slots.
        ViewGroup.LayoutParams layoutParams = carImage.getLayoutParams();
        Sdk.getLocationService().loadImageBounded(modeInfo.getModelPicDetail(),
                carImage,
                layoutParams.width,
                layoutParams.height,
                ResourceIds.Drawable2.default_car_icon,
                ResourceIds.Drawable2.default_car_icon);

        // 取还车地址
        if (TextUtils.isEmpty(confirmRsp.getSendCarAddress())) {
            takeCarAddress.setText(modeInfo.getLeaseCityName() + "-" + modeInfo.getFromStoreName());
        } else {
            takeCarAddress.setText(modeInfo.getLeaseCityName() + "-" + confirmRsp.getSendCarAddress());
        }
        // Return works the same way: a collection address wins over the destination store.
        if (TextUtils.isEmpty(confirmRsp.getFetchCarAddress())) {
            returnCarAddress.setText(modeInfo.getReturnCityName() + "-" + modeInfo.getToStoreName());
        } else {
            returnCarAddress.setText(modeInfo.getReturnCityName() + "-" + confirmRsp.getFetchCarAddress());
        }
    }

    /**
     * Shows the pay area. When something is payable up front, it fills in the amount, type and
     * description. Otherwise it hides the prepay block and widens the pay button.
     */
    private void updatePayArea(OrderConfirmResponse confirmRsp) {
        if (PatchProxy.proxy(new Object[] { confirmRsp }, this, changeQuickRedirect, false,
                1567, new Class[] { OrderConfirmResponse.class },
                void.class).isSupported) {
            return;
        }
        orderWithPayLayout.setVisibility(View.VISIBLE);
        // A payable amount of 0 or below takes the else branch, so the button spans the full
        // width.
        if (confirmRsp.getPayAbleAmount() > 0) {
            prePayLayout.setVisibility(View.VISIBLE);
            String amountDesc = confirmRsp.getAmountDesc();
            // An empty description hides the description view instead of showing a blank line.
            if (amountDesc.length() > 0) {
                amountDescText.setVisibility(View.VISIBLE);
                amountDescText.setText(amountDesc);
            } else {
                amountDescText.setVisibility(View.GONE);
            }
            String amountType = confirmRsp.getAmountType();
            orderPayTypeText.setText(amountType);
            int amountMoney = confirmRsp.getAmountMoney();
            amountMoneyText.setText(String.valueOf(amountMoney));
        } else {
            prePayLayout.setVisibility(View.GONE);
            payButton.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Shows the user's remarks only when the text is non-empty. It leaves the expanded or
     * collapsed state as it was.
     */
    private void updateSpecialInfo(OrderConfirmResponse confirmRsp) {
        if (PatchProxy.proxy(new Object[] { confirmRsp }, this, changeQuickRedirect, false,
                1568, new Class[] { OrderConfirmResponse.class },
                void.class).isSupported) {
            return;
        }
        String userNoteRemarks = confirmRsp.getUserNoteRemarks();
        if (!TextUtils.isEmpty(userNoteRemarks)) {
            specialLayout.setVisibility(View.VISIBLE);
            specialInfoText.setText(userNoteRemarks);
        } else {
            specialLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The same take-car text is shown again in full by the tips dialog in onClick.
     */
    private void updateTakeTips(OrderConfirmResponse confirmRsp) {
        if (PatchProxy.proxy(new Object[] { confirmRsp }, this, changeQuickRedirect, false,
                1569, new Class[] { OrderConfirmResponse.class },
                void.class).isSupported) {
            return;
        }
        String takeDesc = confirmRsp.getTakeDesc();
        if (!TextUtils.isEmpty(takeDesc)) {
            takecarTipsLayout.setVisibility(View.VISIBLE);
            takecarTipsText.setText(takeDesc);
        } else {
            takecarTipsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the optional services list only when the response has extra fees. The adapter gets the
     * activity's serviceCodes list to work with.
     */
    private void updateAdditionFees(OrderConfirmResponse confirmRsp) {
        if (PatchProxy.proxy(new Object[] { confirmRsp }, this, changeQuickRedirect, false,
                1570, new Class[] { OrderConfirmResponse.class },
                void.class).isSupported) {
            return;
        }
        ArrayList<OrderFeeInfo> additionFeeInfos = confirmRsp.getAdditionFeeList();
        if (!ShortleaseOrderFlow.isListEmpty(additionFeeInfos)) {
            OrderFeeServiceAdapter adapter = new OrderFeeServiceAdapter(this, additionFeeInfos);
            adapter.setList(serviceCodes);
            selectServiceLayout.setVisibility(View.VISIBLE);
            serviceList.setAdapter(adapter);
        } else {
            selectServiceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The notes row shows when either the order note or the cancel rule is non-empty. This matches
     * the check in the rule link's click handler.
     */
    private void updateOrderNotes(OrderConfirmResponse confirmRsp) {
        if (PatchProxy.proxy(new Object[] { confirmRsp }, this, changeQuickRedirect, false,
                1571, new Class[] { OrderConfirmResponse.class },
                void.class).isSupported) {
            return;
        }
        boolean showOderNote = !TextUtils.isEmpty(confirmRsp.getOrderNote());
        boolean showCancelRule = !TextUtils.isEmpty(confirmRsp.getCancelRuleNotify());
        if (!showOderNote && !showCancelRule) {
            confirmNextWornLayout.setVisibility(View.GONE);
        } else {
            confirmNextWornLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the discount block from scratch on each bind: an optional coupon row first, then
     * one row per preference entry.
     */
    private void updatePreferences(OrderConfirmResponse confirmRsp) {
        if (PatchProxy.proxy(new Object[] { confirmRsp }, this, changeQuickRedirect, false,
                1572, new Class[] { OrderConfirmResponse.class },
                void.class).isSupported) {
            return;
        }
        // With no coupon and no preferences, the whole block is hidden and nothing is inflated.
        if (!confirmRsp.isHasCoupon() && ShortleaseOrderFlow.isListEmpty(confirmRsp.getPreferrence())) {
            preferenceParentLayout.setVisibility(View.GONE);
            return;
        }
        preferenceParentLayout.setVisibility(View.VISIBLE);
        // Clearing first keeps re-requests from stacking duplicate rows under the old ones.
        preferenceLayout.removeAllViews();

        // 优惠券信息
        if (confirmRsp.isHasCoupon()) {
            View couponView =
                    LayoutInflater.from(this).inflate(ResourceIds.Layout.rcar_order_confirm_coupon_view, null);
            couponView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false,
                            1587, new Class[] { View.class },
                            void.class).isSupported) {
                        return;
                    }
                    // The coupon link is read from the response captured when this row was built.
                    // An empty URL makes the tap do nothing.
                    String url = confirmRsp.getCouponUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(context, CommonWebActivity.class);
                        intent.putExtra("forwardurl", url);
                        intent.putExtra("title", getString(ResourceIds.String.myself_coupons_title));
                        context.startActivity(intent);
                    }
                }
            });
            // The coupon divider is hidden when no preference rows follow, so the coupon row is
            // then the last row.
            if (ShortleaseOrderFlow.isListEmpty(confirmRsp.getPreferrence())) {
                View divider = couponView.findViewById(ResourceIds.Id.coupon_divider);
                divider.setVisibility(View.GONE);
            }
            preferenceLayout.addView(couponView);
        }

        // 优惠信息整理
        if (ShortleaseOrderFlow.isListEmpty(confirmRsp.getPreferrence())) {
            return;
        }

        for (int index = 0; index < confirmRsp.getPreferrence().size(); index++) {
            View preferenceView =
                    LayoutInflater.from(this).inflate(ResourceIds.Layout.confirm_preference_item, null);
            TextView title = (TextView) preferenceView.findViewById(ResourceIds.Id.preference_title);
            TextView total = (TextView) preferenceView.findViewById(ResourceIds.Id.preference_total);
            TextView tips = (TextView) preferenceView.findViewById(ResourceIds.Id.preference_tips);
            // Only the last preference row loses its divider. For example, with 3 rows the divider
            // is hidden for index 2.
            if (index == confirmRsp.getPreferrence().size() - 1) {
                View divider = preferenceView.findViewById(ResourceIds.Id.pref_divider);
                divider.setVisibility(View.GONE);
            }
            OrderPreference detail = confirmRsp.getPreferrence().get(index);
            title.setText(detail.getXname());
            // A negative price is shown with a leading minus on its absolute value. For example,
            // -5 shows as "-5" followed by the currency string.
            if (detail.getTotalPrice() < 0) {
                total.setText("-" + Math.abs(detail.getTotalPrice()) + getString(ResourceIds.String.rcar_yuan));
            } else {
                total.setText(detail.getTotalPrice() + getString(ResourceIds.String.rcar_yuan));
            }
            String desc = detail.getDesStr();
            if (!TextUtils.isEmpty(desc)) {
                tips.setVisibility(View.VISIBLE);
                tips.setText(desc);
            } else {
                tips.setVisibility(View.GONE);
            }
            preferenceLayout.addView(preferenceView);
        }
    }

    /**
     * Shows the business-use and settlement rows only for a business customer's employee at a
     * store that is not a chain store. It then syncs the labels and dialog indices with orderInfo.
     */
    private void updateBusinessCustomer(OrderConfirmResponse confirmRsp, boolean isFirst) {
        if (PatchProxy.proxy(new Object[] { confirmRsp, new Byte(isFirst ? (byte) 1 : (byte) 0) }, this,
                changeQuickRedirect, false,
                1573, new Class[] { OrderConfirmResponse.class, boolean.class },
                void.class).isSupported) {
            return;
        }
        if (confirmRsp.getIsBusinessCustomerEmp() == 1 && confirmRsp.getIsChainStore() == 0) {
            businessCustomerLayout.setVisibility(View.VISIBLE);
            // On the first bind both types reset to 1 (business use, company settlement), whatever
            // the intent carried. Later binds keep the user's choice.
            if (isFirst) {
                orderInfo.businessUseType = 1;
                orderInfo.businessBalanceType = 1;
            }
            if (orderInfo.businessUseType == 1) {
                useCarTypeText.setText(getResources().getString(ResourceIds.String.confirm_usecar_type1));
                useCarTypeIndex = 0;
            } else {
                // Any use type other than 1 forces personal settlement (2), so personal use never
                // pairs with company settlement.
                useCarTypeText.setText(getResources().getString(ResourceIds.String.confirm_usecar_type2));
                orderInfo.businessBalanceType = 2;
                useCarTypeIndex = 1;
            }
            if (orderInfo.businessBalanceType == 1) {
                payTypeText.setText(getResources().getString(ResourceIds.String.confirm_pay_type1));
                balanceTypeIndex = 0;
            } else {
                payTypeText.setText(getResources().getString(ResourceIds.String.confirm_pay_type2));
                balanceTypeIndex = 1;
            }
        } else {
            // Outside the business case the order is sent as use type 0 with settlement 2, and the
            // rows stay hidden.
            businessCustomerLayout.setVisibility(View.GONE);
            orderInfo.businessUseType = 0;
            orderInfo.businessBalanceType = 2;
        }
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm" string and writes "MM-dd" to the first view and the weekday
     * followed by "HH:mm" to the second.
     */
    private void bindTime(String timeString, TextView ymdTv, TextView hmTv) {
        if (PatchProxy.proxy(new Object[] { timeString, ymdTv, hmTv }, this, changeQuickRedirect, false,
                1574,
                new Class[] { String.class, TextView.class, TextView.class }, void.class).isSupported) {
            return;
        }
        // The three spaces in this pattern make split(" ") return the date, two empty strings, the
        // time and the weekday, so the weekday is at index 4.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日   HH:mm EEEE", Locale.getDefault());
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

        try {
            Date date = sdf2.parse(timeString);

            String[] ymdstr = sdf1.format(date).split(" ");
            String week = ymdstr[4];

            // Date parts come from a Calendar rather than sdf1, so month and day carry no year or
            // Chinese suffix.
            Calendar cd = Calendar.getInstance();
            cd.setTime(date);
            String day = cd.get(Calendar.DAY_OF_MONTH) + "";
            String month = (cd.get(Calendar.MONTH) + 1) + "";
            String hour = cd.get(Calendar.HOUR_OF_DAY) + "";
            String min = cd.get(Calendar.MINUTE) + "";

            // Each part is padded to two digits. For example, hour 9 and minute 5 show as "09:05".
            month = padZero(month);
            day = padZero(day);
            min = padZero(min);
            hour = padZero(hour);

            ymdTv.setText(month + "-" + day);
            hmTv.setText(week + hour + ":" + min);

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles every view that registered this activity as its listener, dispatching on the view
     * id.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false,
                1575, new Class[] { View.class },
                void.class).isSupported) {
            return;
        }
        // A dialog object is created on every click, but only the two selection branches show it.
        final OptionsDialog dialog = new OptionsDialog(this);
        if (v.getId() == ResourceIds.Id.takecar_tips_layout) {
            // The tips dialog opens only after a response has arrived and its take-car text is
            // non-empty.
            if (confirmResponse != null && !TextUtils.isEmpty(confirmResponse.getTakeDesc())) {
                ShortleaseOrderFlow.showCustomDialog(this,
                        getString(ResourceIds.String.take_dialog_title),
                        confirmResponse.getTakeDesc(),
                        getString(ResourceIds.String.i_known));
            }
        } else if (v.getId() == ResourceIds.Id.confirm_pay_detail) {
            // The fee detail page opens only when the response has extra fee items. It receives
            // the list and the total amount as a string.
            ArrayList<OrderFeeInfo> feeList = confirmResponse.getAdditionFeeItems();
            if (feeList != null && feeList.size() > 0) {
                Intent intent = new Intent(this, ConfirmPayDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("priceList", feeList);
                intent.putExtras(bundle);
                intent.putExtra("totalPrice", String.valueOf(confirmResponse.getTotalAmount()));
                startActivity(intent);
            }
        } else if (v.getId() == ResourceIds.Id.use_car_type_layout) { // 用车属性
            String[] useCarTypes = {getResources().getString(ResourceIds.String.confirm_usecar_type1),
                    getResources().getString(ResourceIds.String.confirm_usecar_type2)};
            dialog.setItems(useCarTypes);
            // Preselects the row matching the current use type. At -1 (before any bind) the
            // preselection is left to the dialog.
            dialog.setSelectedIndex(useCarTypeIndex);
            dialog.setItemClickListener(new OptionsDialog.ItemClickListener() {
                @Override
                public void onItemClick(int index, String item) {
                    if (PatchProxy.proxy(new Object[] { index, item }, this, changeQuickRedirect, false,
                            1589, new Class[] { int.class, String.class },
                            void.class).isSupported) {
                        return;
                    }
                    // Index 1 is handled as business use and index 2 as personal use. Any other
                    // index does nothing.
                    switch (index) {
                        case 1: {
                            useCarTypeText.setText(getResources()
                                    .getString(ResourceIds.String.confirm_usecar_type1));
                            orderInfo.businessUseType = 1;
                            // A request is sent only when the use type actually changes. Picking
                            // the current value just records the event.
                            if (useCarTypeIndex != 0) {
                                useCarTypeIndex = 0;
                                requestConfirm(new ConfirmCallback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onFailure() {
                                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                                1590, new Class[0],
                                                void.class).isSupported) {
                                            return;
                                        }
                                        // On failure the use type goes back to personal, which is
                                        // the only other state this branch can come from.
                                        useCarTypeIndex = 1;
                                        orderInfo.businessUseType = 0;
                                        useCarTypeText.setText(getResources()
                                                .getString(ResourceIds.String.confirm_usecar_type2));
                                    }
                                });
                            }
                            MonitorManager.getInstance()
                                    .recordSimpleEvent(ShortleaseConfirmActivity.this,
                                            "rcar_order_confirmation_car_used_by_company_selected");
                            break;
                        }
                        case 2: {
                            useCarTypeText.setText(getResources()
                                    .getString(ResourceIds.String.confirm_usecar_type2));
                            orderInfo.businessUseType = 0;
                            // Saves the settlement text, type and index before forcing personal
                            // settlement, so a failed request can restore them exactly.
                            final CharSequence lastPayTypeText = payTypeText.getText();
                            final int lastBalanceType = orderInfo.businessBalanceType;
                            final int lastBalanceTypeIndex = balanceTypeIndex;
                            payTypeText.setText(getResources()
                                    .getString(ResourceIds.String.confirm_pay_type2));
                            orderInfo.businessBalanceType = 2;
                            balanceTypeIndex = 1;
                            // As in the business branch, the request and the possible rollback
                            // happen only when the index changes.
                            if (useCarTypeIndex != 1) {
                                useCarTypeIndex = 1;
                                requestConfirm(new ConfirmCallback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onFailure() {
                                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                                1591, new Class[0],
                                                void.class).isSupported) {
                                            return;
                                        }
                                        // Undoes both the use type and the forced settlement
                                        // change made before the request.
                                        useCarTypeIndex = 0;
                                        orderInfo.businessUseType = 1;
                                        useCarTypeText
                                                .setText(getResources().getString(ResourceIds.String.confirm_usecar_type1));
                                        payTypeText.setText(lastPayTypeText);
                                        orderInfo.businessBalanceType = lastBalanceType;
                                        balanceTypeIndex = lastBalanceTypeIndex;
                                    }
                                });
                            }
                            MonitorManager.getInstance().recordSimpleEvent(ShortleaseConfirmActivity.this,
                                    "rcar_order_confirmation_car_used_by_person_selected");
                            break;
                        }
                        default:
                    }
                }
            });
            dialog.show();
        } else if (v.getId() == ResourceIds.Id.balance_type_layout) { // 结算方式
            // Settlement cannot be changed while the use type is personal, so the dialog is not
            // shown.
            if (orderInfo.businessUseType == 0) {
                return;
            }
            String[] payTypes = {getResources().getString(ResourceIds.String.confirm_pay_type1),
                    getResources().getString(ResourceIds.String.confirm_pay_type2)};
            dialog.setItems(payTypes);
            dialog.setSelectedIndex(balanceTypeIndex);
            dialog.setItemClickListener(new OptionsDialog.ItemClickListener() {
                @Override
                public void onItemClick(int index, String item) {
                    if (PatchProxy.proxy(new Object[] { index, item }, this, changeQuickRedirect, false,
                            1592, new Class[] { int.class, String.class },
                            void.class).isSupported) {
                        return;
                    }
                    switch (index) {
                        case 1: {
                            // Switching to company settlement is applied and re-requested only
                            // when it is not already selected. The failure callback switches back
                            // to personal.
                            if (balanceTypeIndex != 0) {
                                payTypeText.setText(getResources()
                                        .getString(ResourceIds.String.confirm_pay_type1));
                                orderInfo.businessBalanceType = 1;
                                balanceTypeIndex = 0;
                                requestConfirm(new ConfirmCallback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onFailure() {
                                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                                1593, new Class[0],
                                                void.class).isSupported) {
                                            return;
                                        }
                                        payTypeText.setText(getResources()
                                                .getString(ResourceIds.String.confirm_pay_type2));
                                        orderInfo.businessBalanceType = 2;
                                        balanceTypeIndex = 1;
                                    }
                                });
                            }
                            MonitorManager.getInstance().recordSimpleEvent(ShortleaseConfirmActivity.this,
                                    "rcar_order_confirmation_car_balance_by_company_selected");
                            break;
                        }
                        case 2: {
                            if (balanceTypeIndex != 1) {
                                payTypeText.setText(getResources()
                                        .getString(ResourceIds.String.confirm_pay_type2));
                                orderInfo.businessBalanceType = 2;
                                balanceTypeIndex = 1;
                                // requestConfirm returns false here only after the network check
                                // failed and onFailure has already run. The early return skips the
                                // selection event in that case.
                                if (!requestConfirm(new ConfirmCallback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onFailure() {
                                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                                1594, new Class[0],
                                                void.class).isSupported) {
                                            return;
                                        }
                                        payTypeText.setText(getResources()
                                                .getString(ResourceIds.String.confirm_pay_type1));
                                        orderInfo.businessBalanceType = 1;
                                        balanceTypeIndex = 0;
                                    }

                                })) {
                                    return;
                                }
                            }
                            MonitorManager.getInstance().recordSimpleEvent(ShortleaseConfirmActivity.this,
                                    "rcar_order_confirmation_car_balance_by_person_selected");
                            break;
                        }
                        default:
                    }
                }
            });
            dialog.show();
        } else if (v.getId() == ResourceIds.Id.confirm_next_worn_check) {
            // Writes back the state the box already has, so a tap keeps whatever the checkbox
            // itself toggled.
            nextWornCheck.setChecked(nextWornCheck.isChecked());
        } else if (v.getId() == ResourceIds.Id.confirm_pay) { // 付款
            // The chosen service codes are copied into the order right before the save request.
            orderInfo.serviceCodeInfo = serviceCodes;
            submitOrder();
        } else if (v.getId() == ResourceIds.Id.confirm_modify_rule) { // 变更规则
            // Opens the rules page only when at least one of the two texts is non-empty, and
            // passes both to it.
            if (!TextUtils.isEmpty(confirmResponse.getOrderNote())
                    || !TextUtils.isEmpty(confirmResponse.getCancelRuleNotify())) {
                Intent intent = new Intent(this, ConfirmModifyRuleActivity.class);
                intent.putExtra("orderNote", confirmResponse.getOrderNote());
                intent.putExtra("cancelRuleNotify", confirmResponse.getCancelRuleNotify());
                startActivity(intent);
            }
        } else if (v.getId() == ResourceIds.Id.back_title) {
            finish();
        }
    }

    /**
     * Adds a leading zero to strings shorter than two characters. For example, "7" becomes "07",
     * "12" stays as it is, and "" becomes "0".
     */
    private String padZero(String timeString) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { timeString }, this, changeQuickRedirect, false,
                1576, new Class[] { String.class },
                String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return timeString.length() < 2 ? ("0" + timeString) : timeString;
    }

    /**
     * Sends the save request for the current order together with device data and, when available,
     * location. On success it moves to the next page. On error it shows a failure dialog.
     */
    private void submitOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                1577, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Returns without sending when the network check fails. Any message is up to
        // checkNetworkAndShowError.
        if (!checkNetworkAndShowError()) {
            return;
        }
        OrderSaveRequest req = new OrderSaveRequest();
        req.setParam((ShortleaseOrderInfo) orderInfo);
        // The vehicle id is set only when the intent supplied one. -1 is the default from
        // getIntExtra.
        if (vehicleId != -1) {
            req.setVehicleid(vehicleId);
        }
        req.setDeviceID(DeviceInfo.getImei());
        req.setMobileType(DeviceInfo.getMobileType());
        // Latitude and longitude are added only when the app's config holder exists. Otherwise the
        // request goes without them.
        if (PilotApp.getInstance().configHolder != null) {
            req.setLat(String.valueOf(PilotApp.getInstance().configHolder.getLatitude()));
            req.setLon(String.valueOf(PilotApp.getInstance().configHolder.getLongitude()));
        }
        MapiClient.send(this, req, new MapiCallback<HttpMapiResponse<OrderSaveResponse>>() {
            @Override
            public boolean onResponse(HttpMapiResponse<OrderSaveResponse> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { response }, this,
                        changeQuickRedirect, false,
                        1595, new Class[] { HttpMapiResponse.class },
                        boolean.class);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                OrderSaveResponse result = response.getContent();
                // A reply with no content returns without navigating or showing a message.
                if (result == null) {
                    return false;
                }

                openNextPage(result);
                return false;
            }

            @SuppressWarnings("rawtypes")
            @Override
            public boolean onError(boolean arg0, Object arg1) {
                PatchProxyResult proxyResult = PatchProxy.proxy(
                        new Object[] { new Byte(arg0 ? (byte) 1 : (byte) 0), arg1 }, this,
                        changeQuickRedirect, false,
                        1596,
                        new Class[] { boolean.class, Object.class }, boolean.class);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // A server reply with the base error code shows its own message. Any other reply
                // shows nothing. Errors that are not replies show the generic submit failure text.
                if (arg1 instanceof HttpMapiResponse) {
                    HttpMapiResponse<?> response = (HttpMapiResponse) arg1;
                    if (response.getCode() == MAPIStatus.BASE_ERROR.getCode().intValue()) {
                        showSubmitFailure(response.getMsg());
                    }
                    return false;
                }
                showSubmitFailure(getString(ResourceIds.String.rcar_order_submit_failure_desc));
                return false;
            }
        });
    }

    /**
     * Picks the page after saving. The pay center is used when the confirm response had a payable
     * amount and the saved order's status is 2. Otherwise the order detail page opens. Both pages
     * get allTotalAmount as 1 for productType 2 and 0 otherwise.
     */
    private void openNextPage(OrderSaveResponse orderSaveResponse) {
        if (PatchProxy.proxy(new Object[] { orderSaveResponse }, this, changeQuickRedirect, false,
                1578, new Class[] { OrderSaveResponse.class },
                void.class).isSupported) {
            return;
        }
        Intent intent = new Intent();
        boolean allTotalAmount = orderInfo.productType == 2 ? true : false;
        if (confirmResponse.getPayAbleAmount() > 0
                && orderSaveResponse.getOrderStatus() == 2) {
            intent.setClass(context, RcarPayCenterActivity.class);
            intent.putExtra("order_id", orderSaveResponse.getOrderId());
            intent.putExtra("allTotalAmount", allTotalAmount ? 1 : 0);
        } else {
            intent.setClass(context, ActivityZiDrivingOrderDetail.class);
            // The detail page receives the order id as a string and the order type "shortLease",
            // while the pay center receives the raw id.
            intent.putExtra("id", "" + orderSaveResponse.getOrderId());
            intent.putExtra("orderType", "shortLease");
            intent.putExtra("allTotalAmount", allTotalAmount ? 1 : 0);
        }
        startActivity(intent);
    }

    /**
     * Adds the numeric code of the fee at this position in the response's extra-fee list and
     * returns the updated list. A fee with an empty code changes nothing. Calling it twice for the
     * same position adds the code twice.
     */
    public ArrayList<Integer> addServiceItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { position }, this, changeQuickRedirect, false,
                1579, new Class[] { int.class },
                ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        // The position indexes the same extra-fee list that updateAdditionFees gave to the
        // adapter.
        OrderFeeInfo addInfo = confirmResponse.getAdditionFeeList().get(position);
        if (!TextUtils.isEmpty(addInfo.getXcode())) {
            serviceCodes.add(Integer.valueOf((addInfo.getXcode())));
        }
        orderInfo.serviceCodeInfo = serviceCodes;
        return serviceCodes;
    }

    /**
     * Removes one occurrence of the code of the fee at this position and returns the list. If the
     * code appears twice, one copy remains.
     */
    public ArrayList<Integer> removeServiceItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { position }, this, changeQuickRedirect, false,
                1580, new Class[] { int.class },
                ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        OrderFeeInfo removeInfo = confirmResponse.getAdditionFeeList().get(position);
        for (int i = 0; i < serviceCodes.size(); i++) {
            if (!TextUtils.isEmpty(removeInfo.getXcode())
                    && serviceCodes.get(i).intValue() == Integer.valueOf(removeInfo.getXcode()).intValue()) {
                // Passing the Integer object makes ArrayList remove by value, not by index. The
                // loop then stops after the first match.
                serviceCodes.remove(serviceCodes.get(i));
                break;
            }
        }
        orderInfo.serviceCodeInfo = serviceCodes;
        return serviceCodes;
    }

    /**
     * Shows a dialog with the fixed failure title, the given message and an acknowledge button.
     */
    private void showSubmitFailure(String msg) {
        if (PatchProxy.proxy(new Object[] { msg }, this, changeQuickRedirect, false,
                1581, new Class[] { String.class },
                void.class).isSupported) {
            return;
        }
        String title = getString(ResourceIds.String.rcar_submit_fail);
        String knowStr = getString(ResourceIds.String.i_known);
        ShortleaseOrderFlow.showCustomDialog(this, title, msg, knowStr);
    }

    /**
     * Left empty, so dismissing the network dialog triggers nothing on this page.
     */
    @Override
    public void onNetworkDlgDismiss() {
    }
}
