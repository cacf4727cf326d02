/*
 * Shows one self-drive rental order, fetched from the server by the order id in the launching
 * intent. onCreate and onNewIntent read that id and send a detail request. Its success callback
 * stores the returned entry in orderDetailEntry, and bindOrderDetail writes it into the views that
 * initViews looked up once. The click handlers, dialogs and title-menu items all read that shared
 * entry: they open store details, open the pay center, show the document note, or send a cancel
 * request. A cancel that succeeds reloads the detail, and back navigation either finishes this
 * screen or returns to the home activity, depending on an intent flag.
 */
package com.ixratia.orderdetail.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixratia.orderdetail.mapi.RcarCancelOrderRequest;
import com.ixratia.orderdetail.mapi.RcarCancelOrderResponse;
import com.ixratia.orderdetail.mapi.RcarOrderDetailRequest;
import com.ixratia.orderdetail.mapi.RcarOrderDetailResponse;
import com.ixratia.paycenter.activity.RcarPayCenterActivity;
import com.ixratia.paycenter.mode.RcarOrderDetailEntry;
import com.ixratia.paycenter.mode.RcarOrderDetailFeeEntry;
import com.ixratia.store.detail.ActivityStoreDetail;
import com.ixratia.storelist.model.StoreInfo;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.view.MoreWidget;
import com.lorvalix.sdk.Sdk;

import java.util.List;

import unnamed.CommonAlertDialog;
import unnamed.DeviceUtils;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.MonitorManager;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils2;

/**
 * 自驾订单详情页
 */
public class ActivityZiDrivingOrderDetail extends BaseActivity implements View.OnClickListener {
    /**
     * Starts as an empty entry so that handlers running before the first response read an object,
     * not a null reference. Each successful detail response replaces it wholesale.
     */
    private RcarOrderDetailEntry orderDetailEntry = new RcarOrderDetailEntry();
    //费用详情
    private LinearLayout addFeeLayout;
    /**
     * Shown only when the server sends a pay-button label or a pay description; bindOrderDetail
     * hides it when both strings are empty.
     */
    private LinearLayout scheduleLayout;
    //二级费用布局的标签序号
    private int feeTagIndex = 0;
    //费用详情二级标题的打开,关闭的标题图片
    private ImageView openTagIcon;
    /**
     * The open and closed icons are taken from the corner fee row built in addFeeItem. They stay
     * null until such a row is inflated and are overwritten on each rebind.
     */
    private ImageView closedTagIcon;
    private TextView orderState;
    private TextView orderNeedPrice;
    private Button payOrderButton;
    private TextView carBrand;
    private TextView carType;
    private ImageView carIcon;
    private TextView takeCarTimeHhmm;
    private TextView returnCarTimeHhmm;
    private TextView orderCard;
    private TextView takeCarDate;
    private TextView returnCarDate;
    private TextView leaseDays;
    private TextView returnCarStore;
    private TextView getCarStore;
    private TextView orderTotalFee;
    private TextView fetchCarAddress;
    private TextView sendCarAddress;
    /**
     * Order id kept as the raw string extra "id"; loadOrderDetail parses it as a decimal integer.
     */
    private String id;
    private RelativeLayout returnCarStoreLayout;
    private RelativeLayout getCarStoreLayout;
    private ImageView orderStatusIcon;
    private TextView payBtnTip;
    private ScrollView outerScroll;

    /**
     * 自驾订单详情页
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driving_order_detail);
        initTitle(R.string.myself_order_detail);
        // Views must be looked up before any request is sent, because the response callback binds
        // into these fields.
        initViews();
        // The id has to be read before loadOrderDetail, which parses it.
        loadOrderId();
        loadOrderDetail();
    }

    private void loadOrderId() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the old one, so its order id is read and that order's detail
        // is loaded.
        setIntent(intent);
        loadOrderId();
        loadOrderDetail();
    }


    /**
     * 获取订单详情
     */
    private void loadOrderDetail() {
        RcarOrderDetailRequest request = new RcarOrderDetailRequest();
        // A missing or non-numeric id makes Integer.valueOf throw NumberFormatException here,
        // before any request is sent.
        request.setId(Integer.valueOf(id));
        // The request runs asynchronously. Only a success with non-null content replaces
        // orderDetailEntry and rebinds, so a failure or empty content leaves the current screen
        // unchanged.
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<RcarOrderDetailResponse>>() {

            @Override
            public boolean onSuccess(HttpMapiResponse<RcarOrderDetailResponse> response) {
                if (response != null && response.getContent() != null) {
                    orderDetailEntry = response.getContent().getRcarOrderEntry();
                    bindOrderDetail();
                    return true;
                }
                return false;
            }


            @Override
            public boolean onFailure(boolean isLogicOk, Object content) {
                return false;
            }
        });
    }

    private void showEditNoteDialog() {
        // Records the monitor event before the dialog shows, so every tap on the edit menu item is
        // counted, whether or not the call is made.
        MonitorManager.getInstance().recordSimpleEvent(context, "rcar_xc_xiugai");
        DialogParams dp = DialogParams.oneTitleOneDescTwoBtn(
                getString(R.string.driving_note)
                , getString(R.string.driving_edit_note)
                , getString(R.string.driving_note_close)
                , getString(R.string.driving_call_server));
        // The left button falls back to the default callback behaviour. The right one opens the
        // dialer with a preset number via ACTION_DIAL, which fills in the number but does not
        // place the call.
        new CommonAlertDialog().show(context, dp, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int buttonType) {
                super.onLeftButtonClick(buttonType);
            }

            @Override
            public void onRightButtonClick(int buttonType) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:000 000 0000"));
                startActivity(intent);
            }
        });
    }

    private void showCancelConfirmDialog() {
        MonitorManager.getInstance().recordSimpleEvent(context, "rcar_xc_quxiao");
        if (TextUtils.isEmpty(orderDetailEntry.orderId + "")) {
            return;
        }
        DialogParams dp = DialogParams.oneTitleOneDescTwoBtn(getString(R.string.driving_title_note)
                , getString(R.string.driving_note_cancel_confirm)
                , getString(R.string.action_no)
                , getString(R.string.action_yes));
        // Only the right button (yes) sends the cancel request; the left one goes to the default
        // callback behaviour.
        new CommonAlertDialog().show(context, dp, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int buttonType) {
                super.onLeftButtonClick(buttonType);
            }

            @Override
            public void onRightButtonClick(int buttonType) {
                cancelOrder();
            }
        });
    }

    private void bindOrderDetail() {
        // When isCancle is 1 the title menu gets its two items. removeAllMoreItem runs first so
        // that a rebind after onNewIntent or after a cancel does not add the edit and cancel items
        // a second time.
        if (orderDetailEntry.isCancle == 1) {
            // 1:显示,0:隐藏
            initTitleMore();
            removeAllMoreItem();
            addTitleMoreItem(R.drawable.modify_order, getString(R.string.myself_driveorder_editorder), new MoreWidget.Callback() {
                @Override
                public void callback() {
                    showEditNoteDialog();
                }
            });
            addTitleMoreItem(R.drawable.cancel_order, getString(R.string.driving_title_note), new MoreWidget.Callback() {
                @Override
                public void callback() {
                    showCancelConfirmDialog();
                }
            });
        } else {
            // Any other isCancle value hides the title's more button instead.
            findViewById(R.id.more).setVisibility(View.GONE);
        }
        // The scroll container is made visible only here, so it is revealed once a detail response
        // has been bound.
        outerScroll.setVisibility(View.VISIBLE);
        //订单状态
        orderState.setText(orderDetailEntry.orderStatusName);
        //应支付费用
        orderNeedPrice.setText(orderDetailEntry.totalAmount + "");
        //订单状态图标
        if (orderDetailEntry.orderStatus == 7) {   // 已取消
            // Status 7 gets the cancelled icon and the grey text color; every other status gets
            // the success icon and the other color.
            orderStatusIcon.setImageResource(R.drawable.rcar_book_cancel);
            orderState.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            orderStatusIcon.setImageResource(R.drawable.rcar_book_success);
            orderState.setTextColor(getResources().getColor(R.color.color_dbac6f));

        }
        //证件信息
        orderCard.setText(orderDetailEntry.idTypeName.isEmpty() ? "" : orderDetailEntry.idTypeName);
        //签到预约文字提示
        if (orderDetailEntry.payBtnTips.length() <= 0 && orderDetailEntry.payDescTips.length() <= 0) {
            scheduleLayout.setVisibility(View.GONE);
        } else {
            scheduleLayout.setVisibility(View.VISIBLE);
            // Each tip is applied on its own: an empty payBtnTips leaves the button's existing
            // label, and an empty payDescTips leaves payBtnTip as it was.
            if (orderDetailEntry.payBtnTips.length() > 0) {
                payOrderButton.setText(orderDetailEntry.payBtnTips);
            }
            if (orderDetailEntry.payDescTips.length() > 0) {
                payBtnTip.setVisibility(View.VISIBLE);
                payBtnTip.setText(orderDetailEntry.payDescTips);
            }
        }
        //车的图标
        Sdk.getLocationService().loadImage(orderDetailEntry.imgUrl, R.drawable.default_car_icon, R.drawable.default_car_icon, carIcon);
        //车辆型号
        if (orderDetailEntry.vehicleModeName.indexOf("|") > 0) {
            // Only a pipe after the first character takes this branch; a name with no pipe, or one
            // starting with a pipe, shows the full name as both brand and type.
            String[] vehicleModeName = orderDetailEntry.vehicleModeName.split("\\|");
            carBrand.setText(vehicleModeName[0]);
            StringBuilder sb = new StringBuilder();
            for (int i = 1; i < vehicleModeName.length; i++) {
                sb.append(vehicleModeName[i]);
                sb.append(" | ");
            }
            // Trims the last two appended characters. For "A|B|C" the brand is "A", the loop
            // builds "B | C | " (8 chars), and deleting the final "| " leaves "B | C " with its
            // trailing space.
            sb.delete(sb.length() - 2, sb.length());
            carType.setText(sb.toString());
        } else {
            carBrand.setText(orderDetailEntry.vehicleModeName);
            carType.setText(orderDetailEntry.vehicleModeName);
        }
        //预约时间
        takeCarTimeHhmm.setText(orderDetailEntry.leaseDateWeek);
        takeCarDate.setText(orderDetailEntry.leaseDateMonth);
        returnCarTimeHhmm.setText(orderDetailEntry.returnDateWeek);
        returnCarDate.setText(orderDetailEntry.returnDateMonth);
        //城市和门店
        String leaseDeptStoreName = orderDetailEntry.leaseCityName + " " + orderDetailEntry.leaseDeptName;
        // These four strings cover both modes: a store name for pickup or return at a branch, and
        // an address for delivery or collection.
        String reDeptStoreName = orderDetailEntry.returnCityName + " " + orderDetailEntry.returnDeptName;
        String leaseDelivery = orderDetailEntry.leaseCityName + " " + orderDetailEntry.sendCarAddress;
        String reToBack = orderDetailEntry.returnCityName + " " + orderDetailEntry.fetchCarAddress;
        leaseDays.setText(orderDetailEntry.rentDays + "");
        Drawable drawable = getResources().getDrawable(R.drawable.store_loaction_flag);
        // setCompoundDrawables draws a drawable only if its bounds are already set, so the flag is
        // sized to its minimum width and height first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (orderDetailEntry.takeMode == 1) {//送车
            // In delivery mode the row shows the city plus the send-car address, loses the flag
            // icon and is made unclickable, so taps no longer reach openStoreDetail. Otherwise it
            // shows the pickup city and store with the flag.
            fetchCarAddress.setText(R.string.delivery_car);
            getCarStore.setText(leaseDelivery);
            getCarStore.setClickable(false);
            getCarStoreLayout.setClickable(false);
            getCarStore.setCompoundDrawables(null, null, null, null);
        } else {
            getCarStore.setCompoundDrawables(null, null, drawable, null);
            getCarStore.setText(leaseDeptStoreName);
        }
        if (orderDetailEntry.returnMode == 1) {//取车
            // The return side mirrors pickup: a returnMode of 1 shows the city plus the fetch-car
            // address without the flag and disables the row.
            sendCarAddress.setText(R.string.pick_car);
            returnCarStore.setText(reToBack);
            returnCarStore.setClickable(false);
            returnCarStoreLayout.setClickable(false);
            returnCarStore.setCompoundDrawables(null, null, null, null);
        } else {
            returnCarStore.setCompoundDrawables(null, null, drawable, null);
            returnCarStore.setText(reDeptStoreName);
        }
        //费用详情
        if (orderDetailEntry.balanceItemDTOs.size() > 0) {
            // The fee block is shown only when at least one fee entry exists.
            addFeeLayout.setVisibility(View.VISIBLE);
        }
        // Old rows are cleared before adding, so a rebind does not append a second copy of every
        // fee row.
        addFeeLayout.removeAllViews();
        for (int i = 0; i < orderDetailEntry.balanceItemDTOs.size(); i++) {
            RcarOrderDetailFeeEntry rcarOrderDetailFeeEntry = orderDetailEntry.balanceItemDTOs.get(i);
            // findLevel2Index gives the same value on every pass, so exactly one row is built as
            // the corner row. With levels [1,1,2,2] it returns 1, making the level-1 row just
            // above the first level-2 row the corner.
            if (findLevel2Index(orderDetailEntry.balanceItemDTOs) == i) {
                addFeeItem(rcarOrderDetailFeeEntry, true);
            } else {
                addFeeItem(rcarOrderDetailFeeEntry, false);
            }
        }

        // The total is prefixed with ¥ as is, without the StringUtils2 formatting that the fee
        // rows use.
        orderTotalFee.setText("¥" + orderDetailEntry.totalAmount);

    }


    /**
     * @param rcarOrderDetailFeeEntry 费用条目
     * @param isCorner                第一个二级标题添加右下角三角形
     */
    private void addFeeItem(RcarOrderDetailFeeEntry rcarOrderDetailFeeEntry, boolean isCorner) {
        // Inflated with a null parent, so layout attributes on the row's root are not applied;
        // addView then gives it default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.zidriving_order_detail_fee, null);
        addFeeLayout.addView(view);
        TextView title;
        TextView value;
        TextView des;
        // Each inflated row holds both a level-1 and a level-2 block, and priceLevel picks which
        // one gets the text. Level 1 and unknown levels make the level-1 block visible. Level 2
        // only tags its block with a running counter, and toggleFeeDetails later uses that
        // non-null tag to find the blocks it opens and closes.
        switch (rcarOrderDetailFeeEntry.priceLevel) {
            case 1:
                view.findViewById(R.id.layout_level1).setVisibility(View.VISIBLE);
                title = (TextView) view.findViewById(R.id.fee_title_level1);
                value = (TextView) view.findViewById(R.id.fee_value_level1);
                des = (TextView) view.findViewById(R.id.fee_des_level1);
                des.setText(rcarOrderDetailFeeEntry.priceDesc);
                // The corner row's level-1 block gets this activity as click listener, so onClick
                // routes it to toggleFeeDetails. Its two icons are stored in the fields, starting
                // in the closed state.
                if (isCorner) {
                    //插入三角形
                    view.findViewById(R.id.layout_level1).setOnClickListener(this);
                    openTagIcon = (ImageView) view.findViewById(R.id.fee_value_tagOpenId);
                    closedTagIcon = (ImageView) view.findViewById(R.id.fee_value_tagClosedId);
                    closedTagIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                view.findViewById(R.id.layout_level2).setTag(feeTagIndex++ + "");
                title = (TextView) view.findViewById(R.id.fee_title_level2);
                value = (TextView) view.findViewById(R.id.fee_value_level2);
                des = (TextView) view.findViewById(R.id.fee_des_level2);
                break;
            default:
                view.findViewById(R.id.layout_level1).setVisibility(View.VISIBLE);
                title = (TextView) view.findViewById(R.id.fee_title_level1);
                value = (TextView) view.findViewById(R.id.fee_value_level1);
                des = (TextView) view.findViewById(R.id.fee_des_level1);
                break;
        }

        String strFee = "";
        if (!TextUtils.isEmpty(rcarOrderDetailFeeEntry.totalAmount + "")) {
            // A negative amount puts the minus before the currency sign: -12.5 becomes "-¥"
            // followed by the formatted 12.5.
            if (rcarOrderDetailFeeEntry.totalAmount < 0) {
                strFee = "-¥" + StringUtils2.formatAmount(Math.abs(rcarOrderDetailFeeEntry.totalAmount));
            } else {
                strFee = "¥" + StringUtils2.formatAmount(rcarOrderDetailFeeEntry.totalAmount);
            }

        }
        des.setText(rcarOrderDetailFeeEntry.priceDesc);
        title.setText(rcarOrderDetailFeeEntry.itemName);
        value.setText(strFee);

    }

    /**
     * Returns the index of the entry just before the first level-2 entry. For levels [1,2] it
     * returns 0, and it also returns 0 when the first entry is level 2 or when no level-2 entry
     * exists.
     */
    private int findLevel2Index(List<RcarOrderDetailFeeEntry> feeEntries) {
        int tempIndex = 0;
        for (int i = 0; i < feeEntries.size(); i++) {
            if (feeEntries.get(i).priceLevel == 2) {
                tempIndex = i == 0 ? i : i - 1;
                break;
            }
        }
        return tempIndex;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // The title back button goes through onClick to navigateBack, the same path as the system
        // back key.
        findViewById(R.id.back_title).setOnClickListener(this);
        orderState = (TextView) findViewById(R.id.order_state);
        orderNeedPrice = (TextView) findViewById(R.id.order_need_price);
        payOrderButton = (Button) findViewById(R.id.goto_pay_order);
        payOrderButton.setOnClickListener(this);

        outerScroll = (ScrollView) findViewById(R.id.order_detail_outer_scroll);
        carBrand = (TextView) findViewById(R.id.car_brand);
        carType = (TextView) findViewById(R.id.car_type);
        carIcon = (ImageView) findViewById(R.id.car_icon);
        takeCarTimeHhmm = (TextView) findViewById(R.id.take_car_date_hhmm);
        returnCarTimeHhmm = (TextView) findViewById(R.id.return_car_date_hhmm);
        orderCard = (TextView) findViewById(R.id.order_card);
        takeCarDate = (TextView) findViewById(R.id.take_car_date_id);
        returnCarDate = (TextView) findViewById(R.id.return_car_date_id);
        leaseDays = (TextView) findViewById(R.id.lease_date);
        getCarStore = (TextView) findViewById(R.id.get_car_store);
        returnCarStore = (TextView) findViewById(R.id.return_car_store);
        getCarStoreLayout = (RelativeLayout) findViewById(R.id.get_car_store_rl);
        returnCarStoreLayout = (RelativeLayout) findViewById(R.id.return_car_store_rl);
        orderTotalFee = (TextView) findViewById(R.id.order_total_fee);
        addFeeLayout = (LinearLayout) findViewById(R.id.add_fee_layout);
        fetchCarAddress = (TextView) findViewById(R.id.fetch_car_address);
        sendCarAddress = (TextView) findViewById(R.id.send_car_address);

        // Both the text and its enclosing layout are registered, and onClick treats either id as
        // the same pickup or return target.
        getCarStore.setOnClickListener(this);
        returnCarStore.setOnClickListener(this);
        getCarStoreLayout.setOnClickListener(this);
        returnCarStoreLayout.setOnClickListener(this);
        payBtnTip = (TextView) findViewById(R.id.order_detail_paybtn_tip);
        orderCard.setOnClickListener(this);
        scheduleLayout = (LinearLayout) findViewById(R.id.rcar_schedule_layout);
        orderStatusIcon = (ImageView) findViewById(R.id.order_status_ico);
    }


    /**
     * 打开门店详情页面
     */
    private void openStoreDetail(boolean isGetCar) {
        StoreInfo storeInfo = new StoreInfo();
        if (isGetCar) {//取车地址
            // A negative city or store id returns without opening anything.
            if (orderDetailEntry.leaseCityId < 0) return;
            if (orderDetailEntry.leaseDeptId < 0) return;
            storeInfo.baseCityInfo.cityId = orderDetailEntry.leaseCityId;
            storeInfo.baseCityInfo.cityName = orderDetailEntry.leaseCityName;
            storeInfo.name = orderDetailEntry.leaseDeptName;
            // Coordinates are copied only when both strings are non-empty; Double.valueOf throws
            // NumberFormatException if either is not a number.
            if (!TextUtils.isEmpty(orderDetailEntry.leaseDeptLatitude) && !TextUtils.isEmpty(orderDetailEntry.leaseDeptLongitude)) {
                storeInfo.latitude = Double.valueOf(orderDetailEntry.leaseDeptLatitude);
                storeInfo.longitude = Double.valueOf(orderDetailEntry.leaseDeptLongitude);
            }
            storeInfo.id = orderDetailEntry.leaseDeptId;
        } else {//还车地址
            if (orderDetailEntry.returnCityId < 0) return;
            if (orderDetailEntry.returnDeptId < 0) return;
            storeInfo.baseCityInfo.cityId = orderDetailEntry.returnCityId;
            storeInfo.baseCityInfo.cityName = orderDetailEntry.returnCityName;
            storeInfo.name = orderDetailEntry.returnDeptName;
            if (!TextUtils.isEmpty(orderDetailEntry.returnDeptLatitude) && !TextUtils.isEmpty(orderDetailEntry.returnDeptLongitude)) {
                storeInfo.latitude = Double.valueOf(orderDetailEntry.returnDeptLatitude);
                storeInfo.longitude = Double.valueOf(orderDetailEntry.returnDeptLongitude);
            }
            storeInfo.id = orderDetailEntry.returnDeptId;
        }
        Intent detailIntent = new Intent(ActivityZiDrivingOrderDetail.this, ActivityStoreDetail.class);
        // The store detail screen receives commitIsShow as false and the built StoreInfo under
        // store_info.
        detailIntent.putExtra("commitIsShow", false);
        detailIntent.putExtra("store_info", storeInfo);
        startActivity(detailIntent);
    }


    private void cancelOrder() {
        RcarCancelOrderRequest request = new RcarCancelOrderRequest();
        // Cancels using the id from the loaded entry, not the id string taken from the intent.
        request.setId(orderDetailEntry.orderId);
        // Current latitude and longitude are attached as strings only when configHolder exists;
        // otherwise the request goes out without them.
        if (PilotApp.getInstance().configHolder != null) {
            request.setLat("" + PilotApp.getInstance().configHolder.getLatitude());
            request.setLon("" + PilotApp.getInstance().configHolder.getLongitude());
        }
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<RcarCancelOrderResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<RcarCancelOrderResponse> response) {
                if (response != null && response.getContent() != null) {
                    // A content status of 0 counts as success; any other status shows the failure
                    // dialog.
                    if (response.getContent().getStatus() == 0) {
                        showCancelSuccessDialog();
                    } else {
                        showCancelFailDialog();
                    }
                    return false;
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isLogicOk, Object content) {
                return false;
            }

            @Override
            public boolean showLoading() {
                return true;
            }
        });
    }

    private void showCancelFailDialog() {
        DialogParams dp = DialogParams.oneTitleOneDescOneBtn(getString(R.string.driving_note)
                , getString(R.string.rcar_cancel_fail)
                , getString(R.string.sure));
        new CommonAlertDialog().show(context, dp, new DialogCallback() {
            @Override
            public void onButtonClick(int buttonType) {
                super.onButtonClick(buttonType);
            }
        });
    }

    private void showCancelSuccessDialog() {
        DialogParams dp = DialogParams.oneTitleOneDescOneBtn(getString(R.string.driving_note)
                , getString(R.string.myself_cancel_order_success)
                , getString(R.string.sure));
        new CommonAlertDialog().show(context, dp, new DialogCallback() {
            @Override
            public void onButtonClick(int buttonType) {
                super.onButtonClick(buttonType);
                // Reloads after the user dismisses the dialog, so the status, title menu and fees
                // are rebound from the updated order.
                loadOrderDetail();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Taps for which DeviceUtils.isFastClick returns true are ignored before any id is
        // checked.
        if (DeviceUtils.isFastClick()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.get_car_store || viewId == R.id.get_car_store_rl) {
            openStoreDetail(true);
        } else if (viewId == R.id.return_car_store || viewId == R.id.return_car_store_rl) {
            openStoreDetail(false);
        } else if (viewId == R.id.goto_pay_order) {
            // The pay center opens only when btnType is 1; for other values the button does
            // nothing. allTotalAmount is forwarded from this activity's own launching intent,
            // defaulting to 0, not from the loaded order.
            if (orderDetailEntry.btnType == 1) {
                //跳转支付页面
                Intent payIntent = new Intent(this, RcarPayCenterActivity.class);
                payIntent.putExtra("order_id", orderDetailEntry.orderId);
                payIntent.putExtra("cost_fee", orderDetailEntry.payAbleAmount);
                payIntent.putExtra("allTotalAmount", getIntent().getIntExtra("allTotalAmount", 0));
                startActivity(payIntent);
            }
        } else if (viewId == R.id.order_card) {
            showTakeDialog();
        } else if (viewId == R.id.layout_level1) {
            toggleFeeDetails();
        } else if (viewId == R.id.back_title) {
            navigateBack();
        }
    }

    //打开关闭二级标题
    private void toggleFeeDetails() {
        for (int i = 0; i < addFeeLayout.getChildCount(); i++) {
            // Every child of addFeeLayout is cast to RelativeLayout, so the fee row layout's root
            // must be one.
            RelativeLayout rl_level_coll = (RelativeLayout) addFeeLayout.getChildAt(i);
            for (int j = 0; j < rl_level_coll.getChildCount(); j++) {
                // Tags are cast to String, matching the string tags that addFeeItem gives level-2
                // blocks.
                String TagTemp = (String) rl_level_coll.getChildAt(j).getTag();
                if (TagTemp != null) {
                    RelativeLayout rl_level = (RelativeLayout) rl_level_coll.getChildAt(j);
                    // Each tagged block flips between VISIBLE and GONE, and the shared corner
                    // icons end up matching the last block flipped.
                    if (rl_level.getVisibility() == View.VISIBLE && openTagIcon != null && closedTagIcon != null) {
                        rl_level.setVisibility(View.GONE);
                        openTagIcon.setVisibility(View.GONE);
                        closedTagIcon.setVisibility(View.VISIBLE);
                    } else {
                        rl_level.setVisibility(View.VISIBLE);
                        openTagIcon.setVisibility(View.VISIBLE);
                        closedTagIcon.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private void showTakeDialog() {
        // The description text is the order's takeDesc, shown as it came from the server.
        DialogParams dp = DialogParams.oneTitleOneDescOneBtn(
                getResources().getString(R.string.take_dialog_title), orderDetailEntry.takeDesc
                , getResources().getString(R.string.i_known));
        new CommonAlertDialog().show(context, dp, new DialogCallback() {
            @Override
            public void onButtonClick(int buttonType) {
                super.onButtonClick(buttonType);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // System back and the title back button share one path, so both honour the isFromList
        // flag.
        navigateBack();
    }

    private void navigateBack() {
        //点击返回按钮.判断是从哪进来,然后分别跳转到对应页
        boolean orderListFlag = getIntent().getBooleanExtra("isFromList", false);
        // When opened from the order list, finishing returns to that list.
        if (orderListFlag) {
            finish();
            return;
        }
        // 没有父页回退到首页
        Intent intent = new Intent();
        intent.setClassName(this, "com.ixratia.home.activity.MainActivity");
        // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing home activity in the
        // task; this screen then finishes itself.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
    }
}
