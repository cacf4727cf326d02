/*
 * Runs the fare-estimate screen opened with an invitation code. It binds the layout's views, hands
 * the intent's "order_info" bundle to two presenters, and then serves the ConfirmView callbacks
 * those presenters use to redraw the pickup and drop-off rows, time, passenger, price, coupon and
 * float-price tips, and the order button. OrderEditPresenter takes the location, time and back
 * clicks and most activity results, while InvitationFeePresenter takes ordering, passenger,
 * account, estimate, U-plus, call-permission and car-type clicks. Both presenters are created
 * lazily on first access and both are attached to this activity as their view. Several checks read
 * state back from the views, comparing address and time texts with placeholder strings, so the
 * text each setter writes decides whether the order button is enabled and whether validation
 * passes.
 */
package com.lorvalix.utcar.ucar.book.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.indicators.AVLoadingIndicatorView;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.widget.HorizontalListView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.view.ReminderView;
import com.lorvalix.businesscomponent.biz.mode.PassengerEntry;
import com.lorvalix.utcar.ucar.book.companyoptions.mode.CompanyConfig;
import com.lorvalix.utcar.ucar.book.widget.CheckText;

import java.util.Date;

import unnamed.ConfirmView;
import unnamed.CarTypeAdapter2;
import unnamed.InvitationFeePresenter;
import unnamed.OrderEditPresenter;
import unnamed.OrderUtils;
import unnamed.StringUtils2;
import unnamed.ToastHijackCheck;

/**
 * 邀请码预估价页面
 */
public class InvitationActivity extends BaseActivity implements ConfirmView {

    /**
     * Passed to the PatchProxy.proxy guard at the top of most methods; when the returned result
     * isSupported, the method returns at once, or returns the proxy's result, instead of running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound to the same view id as accountLayout, so both fields reach one view; this one is
     * shown, hidden and made unclickable by the setters below.
     */
    private View accountLayoutView;
    private View estimateFailView;    //预估失败页面
    private TextView accountNameView;
    private ImageView accountIconView;
    private TextView floatPriceView;         //涨价规则
    private TextView couponDiscountView;    //普惠券
    private ImageView discountIconView;      //惠图标
    /**
     * Bound to the same layout id as estimateFailView; this reference is only handed to the fee
     * presenter as a click target.
     */
    private LinearLayout estimateFailPanel;
    private TextView priceView;              //价格
    private TextView priceTitleView;
    private TextView priceBeforeView;        //优惠前价格，并展示删除线
    private TextView recommendLabelView;     //推荐地址
    private LinearLayout passengerLeftLayout;
    private LinearLayout passengerCenterLayout;
    private TextView passengerNameLeftView;      //出行人姓名
    private TextView passengerPhoneLeftView;     //出行人电话
    private View priceDescLayout;            //费用布局
    private LinearLayout passengerLayout;    //出行人按钮
    private TextView passengerNameView;      //出行人姓名
    private TextView passengerPhoneView;     //出行人电话
    /**
     * Same view as accountLayoutView; this reference only registers the fee presenter's click
     * listener.
     */
    private LinearLayout accountLayout;
    private RelativeLayout loadingLayout;    //loading布局
    private AVLoadingIndicatorView loadingIndicator; //loading动画
    private View estimateLeftView;
    private View estimateLoadingView;
    private LinearLayout floatCouponTipLayout;   //普惠券和浮动价格提示
    private ImageView hintIconView;          //帮助提示图标
    private RelativeLayout hirePickerLayout;
    private TextView timeView;              //时间
    private RelativeLayout boardingTimeLayout; //时间布局
    private RelativeLayout boardingLocationLayout; //上车地点按钮
    private TextView pickupCityView;            //上车地点城市
    private TextView pickupAddressView;     //上车地点详细
    private RelativeLayout dropOffLocationLayout;  //下车地点按钮
    private TextView dropOffCityView;               //下车地点城市
    private TextView dropOffAddressView;    //下车地点详细

    private RelativeLayout backLayout;      //返回
    private TextView promotionTipView;       //促单信息
    private CheckText allowCallCheckText;  //允许电话沟通
    private Button orderCarButton;           //用车
    private ReminderView reminderView;
    private HorizontalListView carTypeListView;  //车型

    /**
     * Shares the order_u_plus_layout id with uPlusLayout; loadOrderInfo makes it visible through
     * this field.
     */
    private LinearLayout uPlusPanel;                //头等舱
    private ImageView uPlusIconView;                //头等舱图片
    private TextView uPlusTitleView;                //头等舱展示
    /**
     * Same view as uPlusPanel; used as a click target and toggled by setNightFeeVisible.
     */
    private View uPlusLayout;                       //头等舱
    /**
     * Starts as true, so the first onResume after creation submits nothing.
     */
    private boolean wasActive = true;               //onStop时应用是否在前台
    /**
     * Null until getLocationPresenter first runs; read through that getter, never directly, so it
     * is created on demand.
     */
    private OrderEditPresenter locationPresenter;  //位置presenter
    /**
     * Null until getOrderPresenter first runs; always reached through that getter.
     */
    private InvitationFeePresenter orderPresenter;     //订单presenter

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11195, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invitation_car_layout);
        // Views must be bound first: every later step and every presenter callback writes through
        // these fields.
        bindViews();
        // With false, setTimeVisible skips all of its checks and only paints the order button
        // disabled, so the button starts disabled without touching either presenter.
        setTimeVisible(false);
        // Creates both presenters through their getters and gives each the intent's order bundle.
        loadOrderInfo();
        // Click listeners are attached last, after both presenters have received their arguments.
        attachPresenterViews();
    }

    /**
     * Fixes this screen's layout (U-plus panel shown, hire picker and account row hidden, button
     * labelled now_use_car) and then reads the same "order_info" bundle from the intent twice,
     * passing it first to the location presenter and then to the fee presenter.
     */
    private void loadOrderInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11196, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        uPlusPanel.setVisibility(View.VISIBLE);
        hirePickerLayout.setVisibility(View.GONE);
        // The account row stays hidden until setPriceVisible reveals it.
        accountLayoutView.setVisibility(View.GONE);
        orderCarButton.setText(getString(R.string.now_use_car));
        getLocationPresenter().handleArguments(getIntent().getBundleExtra("order_info"));
        getOrderPresenter().onInit(getIntent().getBundleExtra("order_info"));
    }

    /**
     * Looks up the view fields from invitation_car_layout. Three pairs of fields share one id
     * each, so writing through either field of a pair changes the same view.
     */
    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11197, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boardingTimeLayout = findViewById(R.id.flight_boarding_time);
        timeView = findViewById(R.id.flight_order_time_tv);
        boardingLocationLayout = findViewById(R.id.change_boarding_location);
        pickupCityView = findViewById(R.id.order_up_city_tv);
        pickupAddressView = findViewById(R.id.order_up_address_tv);
        recommendLabelView = findViewById(R.id.recommend_label);
        dropOffLocationLayout = findViewById(R.id.drop_off_location_layout);
        dropOffCityView = findViewById(R.id.order_down_city_tv);
        dropOffAddressView = findViewById(R.id.order_down_address_tv);
        backLayout = findViewById(R.id.back);
        hirePickerLayout = findViewById(R.id.hire_picker_layout);
        orderCarButton = findViewById(R.id.order_car_button);
        passengerLayout = findViewById(R.id.order_passenger_layout);
        passengerNameView = findViewById(R.id.passenger_name);
        passengerPhoneView = findViewById(R.id.passenger_phone);
        accountLayout = findViewById(R.id.order_account_layout);
        uPlusPanel = findViewById(R.id.order_u_plus_layout);
        estimateFailPanel = findViewById(R.id.order_estimate_fail_layout);
        priceView = findViewById(R.id.order_price);
        loadingLayout = findViewById(R.id.order_loading_layout);
        loadingIndicator = findViewById(R.id.order_loading_image);
        estimateLoadingView = findViewById(R.id.estimate_loading);
        uPlusLayout = findViewById(R.id.order_u_plus_layout);
        promotionTipView = findViewById(R.id.order_promotion_tip);
        priceDescLayout = findViewById(R.id.order_price_desc_layout);
        estimateLeftView = findViewById(R.id.estimate_left);
        estimateFailView = findViewById(R.id.order_estimate_fail_layout);
        accountLayoutView = findViewById(R.id.order_account_layout);
        accountNameView = findViewById(R.id.account_name);
        accountIconView = findViewById(R.id.account_icon);
        floatCouponTipLayout = findViewById(R.id.order_float_coupon_tip);
        floatPriceView = findViewById(R.id.order_float);
        couponDiscountView = findViewById(R.id.coupon_discount);
        // The coupon icon is set once here at its intrinsic size; later code only changes this
        // view's text and visibility.
        couponDiscountView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.coupon_icon), null, null, null);
        discountIconView = findViewById(R.id.iv_discount);
        uPlusIconView = findViewById(R.id.order_u_plus_icon);
        uPlusTitleView = findViewById(R.id.order_u_plus_title);
        hintIconView = findViewById(R.id.iv_hint);
        priceTitleView = findViewById(R.id.order_price_title);
        priceBeforeView = findViewById(R.id.order_price_before);
        passengerLeftLayout = findViewById(R.id.passenger_left_layout);
        passengerCenterLayout = findViewById(R.id.passenger_center_layout);
        passengerNameLeftView = findViewById(R.id.passenger_name_left);
        passengerPhoneLeftView = findViewById(R.id.passenger_phone_left);
        carTypeListView = findViewById(R.id.car_type_horiziontal_list);
        reminderView = findViewById(R.id.reminder_tip);
        // The reminder banner is shown without a close control.
        reminderView.setCloseVisible(false);
        // The time row is visible from the start; showDate and showConfirmButton set its
        // visibility again.
        boardingTimeLayout.setVisibility(View.VISIBLE);
        allowCallCheckText = findViewById(R.id.tv_is_allow_call);
    }

    /**
     * Splits click handling. The location presenter receives the time, pickup, drop-off and back
     * rows. The fee presenter receives the order button, passenger and account rows,
     * estimate-failure panel, estimate-left view, U-plus row and call-permission check, plus item
     * clicks on the car-type list.
     */
    private void attachPresenterViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11198, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getLocationPresenter().setClickListener(boardingTimeLayout);
        getLocationPresenter().setClickListener(boardingLocationLayout);
        getLocationPresenter().setClickListener(dropOffLocationLayout);
        getLocationPresenter().setClickListener(backLayout);

        getOrderPresenter().bindClickListener(orderCarButton);
        getOrderPresenter().bindClickListener(passengerLayout);
        getOrderPresenter().bindClickListener(accountLayout);
        getOrderPresenter().bindClickListener(estimateFailPanel);
        getOrderPresenter().bindClickListener(estimateLeftView);
        getOrderPresenter().bindClickListener(uPlusLayout);
        getOrderPresenter().bindClickListener(allowCallCheckText);
        getOrderPresenter().bindItemClickListener(carTypeListView);
    }

    /**
     * Exposes the fee presenter as this screen's presenter. It comes from the lazy getter, so it
     * is never null here.
     */
    @Override
    public Object getPresenter() {
        return getOrderPresenter();
    }

    /**
     * Exposes the location presenter as the navigator, again created on demand.
     */
    @Override
    public Object getNavigator() {
        return getLocationPresenter();
    }

    /**
     * Declares base_extra_layout as the only container id returned for fragments.
     */
    @Override
    public int[] setFragmentContainerIds() {
        return new int[]{R.id.base_extra_layout};
    }

    @Override
    public void showCompanyConfig(CompanyConfig companyConfig) {
    }

    /**
     * Writes the price text. An empty or null priceTip shows "--" bottom-aligned with the help
     * icon hidden, and any other text is centred with the icon shown. setEndCity later compares
     * the price text with "--", so this must run before it for the styling to match. showMessage
     * calls it with "" to clear the price.
     */
    @Override
    public void setStartCity(String priceTip) {
        if (PatchProxy.proxy(new Object[]{priceTip}, this, changeQuickRedirect, false, 11199, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(priceTip)) {
            priceView.setText("--");
            priceView.setGravity(Gravity.BOTTOM);
            hintIconView.setVisibility(View.GONE);
        } else {
            priceView.setText(priceTip);
            priceView.setGravity(Gravity.CENTER);
            hintIconView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only changes the heading above the price, priceTitleView.
     */
    @Override
    public void setStartAddress(String addressTitle) {
        if (PatchProxy.proxy(new Object[]{addressTitle}, this, changeQuickRedirect, false, 11200, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        priceTitleView.setText(addressTitle);
    }

    /**
     * Shows a struck-through pre-discount price only when hasPrice is true, isEstimatePrice is
     * false and preTotalPrice is non-empty; every other combination hides the line.
     */
    @Override
    public void showPriceTip(boolean hasPrice, boolean isEstimatePrice, String preTotalPrice) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasPrice ? (byte) 1 : (byte) 0), new Byte(isEstimatePrice ? (byte) 1 : (byte) 0), preTotalPrice}, this, changeQuickRedirect, false, 11201, new Class[]{Boolean.TYPE, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (hasPrice && !isEstimatePrice) {
            if (TextUtils.isEmpty(preTotalPrice)) {
                priceBeforeView.setVisibility(View.GONE);
            } else {
                String price = getString(R.string.order_price_estimated_before, preTotalPrice);
                SpannableString ss = new SpannableString(price);
                StrikethroughSpan span = new StrikethroughSpan();
                // The span runs from index 1 up to, but not including, length-1, so the first and
                // last characters of the formatted string stay unstruck. For a 10-character string
                // it covers indices 1 through 8.
                ss.setSpan(span, 1, ss.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceBeforeView.setText(ss);
                priceBeforeView.setVisibility(View.VISIBLE);
            }
        } else {
            priceBeforeView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the coupon and float-price tip row only if at least one of its two children is
     * visible. It reflects whatever showCouponTip, setCarType and showCityInfo last set, so it
     * should run after them.
     */
    @Override
    public void showEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11202, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (couponDiscountView.getVisibility() == View.VISIBLE || floatPriceView.getVisibility() == View.VISIBLE) {
            floatCouponTipLayout.setVisibility(View.VISIBLE);
        } else {
            floatCouponTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles only the promotion tip line; setPriceLoading, hideEmptyView and showMessage also
     * change it.
     */
    @Override
    public void setLoadingVisible(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11203, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        promotionTipView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Chooses the price style from two inputs. When promotionMsg is empty and the price text is
     * not the "--" placeholder, the price gets the larger dd_dimen_38px size, bottom padding, bold
     * and color_dbac6f. Otherwise, meaning a promotion exists or no price has been set yet, it
     * gets dd_dimen_24px, no padding, normal weight and color_666666. The promotion tip then
     * receives the message formatted by StringUtils2.
     */
    @Override
    public void setEndCity(String promotionMsg) {
        if (PatchProxy.proxy(new Object[]{promotionMsg}, this, changeQuickRedirect, false, 11204, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (StringUtils2.isEmpty(promotionMsg) && !StringUtils2.isEqual(priceView.getText().toString(), "--")) {
            // getDimensionPixelSize already returns pixels, hence COMPLEX_UNIT_PX rather than a
            // scaled unit.
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dd_dimen_38px));
            priceView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dd_dimen_10px));
            priceView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            priceView.setTextColor(getResources().getColor(R.color.color_dbac6f));
        } else {
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dd_dimen_24px));
            priceView.setPadding(0, 0, 0, 0);
            priceView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            priceView.setTextColor(getResources().getColor(R.color.color_666666));
        }
        promotionTipView.setText(StringUtils2.formatText(promotionMsg, true));
    }

    /**
     * Always reveals the account row. When hasPrice is false it also gives the account name the
     * hint colour and makes the row unclickable. A later call with true leaves both of those
     * changes in place.
     */
    @Override
    public void setPriceVisible(boolean hasPrice) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasPrice ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11205, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        accountLayoutView.setVisibility(View.VISIBLE);
        if (!hasPrice) {
            accountNameView.setTextColor(getResources().getColor(R.color.order_theme_hint_color));
            accountLayoutView.setClickable(false);
        }
    }

    /**
     * Writes the account name, shown in the row that setPriceVisible reveals.
     */
    @Override
    public void setEndAddress(String address) {
        if (PatchProxy.proxy(new Object[]{address}, this, changeQuickRedirect, false, 11206, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        accountNameView.setText(address);
    }

    /**
     * Fills both passenger layouts, the main one and the left one, with the same name and phone,
     * and makes both phone views visible. A null entry leaves the current text untouched.
     */
    @Override
    public void showPassenger(PassengerEntry passengerEntry) {
        if (PatchProxy.proxy(new Object[]{passengerEntry}, this, changeQuickRedirect, false, 11207, new Class[]{PassengerEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        if (passengerEntry != null) {
            passengerNameView.setText(passengerEntry.name);
            passengerPhoneView.setText(passengerEntry.phone);
            passengerPhoneView.setVisibility(View.VISIBLE);

            passengerNameLeftView.setText(passengerEntry.name);
            passengerPhoneLeftView.setText(passengerEntry.phone);
            passengerPhoneLeftView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverts both passenger layouts to the change_passenger prompt with the phones hidden, the
     * reverse of showPassenger.
     */
    @Override
    public void hideProgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11208, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        passengerNameView.setText(getString(R.string.change_passenger));
        passengerPhoneView.setVisibility(View.GONE);

        passengerNameLeftView.setText(getString(R.string.change_passenger));
        passengerPhoneLeftView.setVisibility(View.GONE);
    }

    /**
     * Replaces the order button's label, overriding the now_use_car text set in loadOrderInfo.
     */
    @Override
    public void setTime(String timeCurrent) {
        if (PatchProxy.proxy(new Object[]{timeCurrent}, this, changeQuickRedirect, false, 11209, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        orderCarButton.setText(timeCurrent);
    }

    /**
     * Shows the time row with the xian_zai string in the input colour. That text is one of the two
     * for which isConfirmEnabled returns true.
     */
    @Override
    public void showConfirmButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11210, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boardingTimeLayout.setVisibility(View.VISIBLE);
        timeView.setTextColor(getResources().getColor(R.color.order_theme_input_color));
        timeView.setText(getResources().getString(R.string.xian_zai));
    }

    /**
     * True only when the time text equals the xian_zai string or the book_car_time_pick_hint
     * string; any other time text, such as a date written by showDate, gives false.
     */
    @Override
    public boolean isConfirmEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11211, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return getString(R.string.xian_zai).equals(timeView.getText().toString()) || getString(R.string.book_car_time_pick_hint).equals(timeView.getText().toString());
    }

    /**
     * Enables the order button only when isPriceExpired is true and no blocker holds. The blockers
     * are: the fee presenter's indicator flag is false, pickup or drop-off still shows its
     * placeholder, the time still shows the pick hint, or the estimate-failure view is visible.
     * With false every check is skipped. Example: true while the drop-off text still equals
     * flight_input_search_key_down2 ends with enable false and the disabled background.
     */
    @Override
    public void setTimeVisible(boolean isPriceExpired) {
        if (PatchProxy.proxy(new Object[]{new Byte(isPriceExpired ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11212, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        boolean enable = isPriceExpired;
        if (isPriceExpired) {
            if (!getOrderPresenter().getIndicatorFlag()) {
                enable = false;
            }
            if (getString(R.string.flight_input_search_key_up).equals(pickupAddressView.getText().toString())) {
                enable = false;
            }
            if (getString(R.string.flight_input_search_key_down2).equals(dropOffAddressView.getText().toString())) {
                enable = false;
            }
            if (getString(R.string.book_car_time_pick_hint).equals(timeView.getText().toString())) {
                enable = false;
            }
            if (estimateFailView.getVisibility() == View.VISIBLE) {
                enable = false;
            }
        }
        // Background and enabled state are always set together, so the button's look matches
        // whether it accepts taps.
        if (enable) {
            orderCarButton.setBackgroundResource(R.drawable.order_button_selected);
        } else {
            orderCarButton.setBackgroundResource(R.drawable.order_button_disabled);
        }
        orderCarButton.setEnabled(enable);
    }

    /**
     * Switches the price area between an estimate in progress (true) and a finished estimate
     * (false). Nothing happens when loadingIndicator is null.
     */
    @Override
    public void setAddressVisible(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11213, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (loadingIndicator != null) {
            // The indicator is hidden and removed in both branches first, and shown again only for
            // true.
            loadingIndicator.hide();
            if (loadingIndicator.getVisibility() == View.VISIBLE) {
                loadingIndicator.setVisibility(View.GONE);
            }
            // In progress: show the spinner, hide the failure view and the float, coupon and
            // discount tips, put the price area into its loading state and disable the order
            // button. This is also the only place here that hides the failure view left by
            // hideEmptyView.
            if (enable) {
                loadingIndicator.setVisibility(View.VISIBLE);
                estimateFailView.setVisibility(View.GONE);
                estimateLoadingView.setVisibility(View.VISIBLE);
                loadingIndicator.show();
                floatPriceView.setVisibility(View.GONE);              //涨价布局
                couponDiscountView.setVisibility(View.GONE);         //普惠券布局
                discountIconView.setVisibility(View.GONE);           //惠图标
                setPriceLoading(false);                                  //展示费用loading
                setTimeVisible(false);
            } else {
                loadingLayout.setVisibility(View.GONE);
                estimateLoadingView.setVisibility(View.GONE);
                setPriceLoading(true);
                setTimeVisible(true);
            }
        }
    }

    /**
     * Puts the screen into the estimate-failure state: price, loading, promotion and tip views are
     * hidden, the failure view is shown, and the order button is disabled. While the failure view
     * stays visible, setTimeVisible(true) keeps the button disabled until setAddressVisible(true)
     * hides that view again.
     */
    @Override
    public void hideEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11214, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        priceDescLayout.setVisibility(View.GONE);         //费用隐藏
        loadingLayout.setVisibility(View.GONE);              //loading布局
        promotionTipView.setVisibility(View.GONE);
        couponDiscountView.setVisibility(View.GONE);         //普惠券布局
        discountIconView.setVisibility(View.GONE);           //惠图标
        floatPriceView.setVisibility(View.GONE);              //涨价布局
        floatCouponTipLayout.setVisibility(View.GONE);        //tip栏隐藏
        estimateFailView.setVisibility(View.VISIBLE);
        setTimeVisible(false);

    }

    /**
     * True shows the price layout and promotion tip and hides the loading layout. False hides the
     * tip row and promotion, shows the loading layout, and makes the price layout INVISIBLE, which
     * keeps its space in the layout, unlike GONE. setAddressVisible passes the opposite of its own
     * flag here.
     */
    public void setPriceLoading(boolean priceLoading) {
        if (PatchProxy.proxy(new Object[]{new Byte(priceLoading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11215, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (priceLoading) {
            priceDescLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            promotionTipView.setVisibility(View.VISIBLE);
        } else {
            floatCouponTipLayout.setVisibility(View.GONE);
            priceDescLayout.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            promotionTipView.setVisibility(View.GONE);
        }
    }


    /**
     * Returns false when a visible pickup or drop-off row still shows its placeholder text. Unlike
     * isCompanySelected, it shows no hint and ignores the time row. A hidden row never counts as
     * missing.
     */
    @Override
    public boolean isCarTypeSelected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11216, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (boardingLocationLayout.getVisibility() == View.VISIBLE && getString(R.string.flight_input_search_key_up).equals(pickupAddressView.getText().toString())) {
            return false;
        } else if (dropOffLocationLayout.getVisibility() == View.VISIBLE && getString(R.string.flight_input_search_key_down2).equals(dropOffAddressView.getText().toString())) {
            return false;
        }
        return true;
    }

    /**
     * Styles the U-plus row. Enabled sets the title to color_666666 and leaves the icon as it is.
     * Disabled swaps in uplus_disable and color_b2b2b2. The icon only goes back to a select or
     * unselect image through setCarTypeVisible.
     */
    @Override
    public void setButtonEnabled(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11217, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (enable) {
            uPlusTitleView.setTextColor(getResources().getColor(R.color.color_666666));
        } else {
            uPlusIconView.setImageResource(R.drawable.uplus_disable);
            uPlusTitleView.setTextColor(getResources().getColor(R.color.color_b2b2b2));
        }
    }

    /**
     * Sets the U-plus icon to its selected or unselected image and resets the title colour,
     * undoing the disabled look from setButtonEnabled(false).
     */
    @Override
    public void setCarTypeVisible(boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11218, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isSelected) {
            uPlusIconView.setImageResource(R.drawable.uplus_select);
        } else {
            uPlusIconView.setImageResource(R.drawable.uplus_unselect);
        }
        uPlusTitleView.setTextColor(getResources().getColor(R.color.color_666666));
    }

    /**
     * Delegates the check to the call-permission CheckText, passing both flags through unchanged
     * and returning its answer.
     */
    @Override
    public boolean isValid(boolean validOverSeaPhone, boolean needForceCheck) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(validOverSeaPhone ? (byte) 1 : (byte) 0), new Byte(needForceCheck ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11219, new Class[]{Boolean.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return allowCallCheckText.select(validOverSeaPhone, needForceCheck);
    }

    /**
     * Drives the float-price line from a numeric string. An empty or null coupon hides the line.
     * Otherwise coupon must parse with Float.parseFloat, which throws NumberFormatException on
     * non-numeric text. The arrow follows the parsed value, and the text is chosen by
     * transPrivileged.
     */
    @Override
    public void showCouponTip(String coupon, boolean transPrivileged, String transPrivilegedWithFactor) {
        if (PatchProxy.proxy(new Object[]{coupon, new Byte(transPrivileged ? (byte) 1 : (byte) 0), transPrivilegedWithFactor}, this, changeQuickRedirect, false, 11220, new Class[]{String.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(coupon)) {
            // 无涨价规则隐藏涨价布局
            floatPriceView.setVisibility(View.GONE);
        } else {
            // 有涨价规则要展示涨价模块
            floatPriceView.setVisibility(View.VISIBLE);
            // 根据是加价还是减价设置箭头
            float price = Float.parseFloat(coupon);
            // Strictly above 1 picks the up arrow, and 1 or less picks the down arrow. For
            // example, "1.5" gets price_up, while "1" and "0.8" get price_down.
            if (price > 1) {
                Drawable drawable = getResources().getDrawable(R.drawable.price_up);
                // setCompoundDrawables draws nothing without bounds, unlike the
                // WithIntrinsicBounds call in bindViews, so the drawable is first sized to its
                // intrinsic width and height.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                floatPriceView.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.price_down);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                floatPriceView.setCompoundDrawables(drawable, null, null, null);
            }

            // 根据触发因子来展示文案内容
            if (transPrivileged) {
                // Both format strings receive the raw coupon text, not the parsed float, so the
                // shown number keeps the caller's formatting.
                floatPriceView.setText(String.format(getString(R.string.order_float_factor_limit), coupon, transPrivilegedWithFactor));
            } else {
                floatPriceView.setText(String.format(getString(R.string.order_float_factor), coupon));
            }
        }
    }


    /**
     * Non-empty text shows the float-price line with the price_down arrow and the text as given;
     * empty or null hides it. It writes the same view as showCouponTip, so whichever runs last
     * decides what is shown.
     */
    @Override
    public void setCarType(String transPrivileged) {
        if (PatchProxy.proxy(new Object[]{transPrivileged}, this, changeQuickRedirect, false, 11221, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!StringUtils2.isEmpty(transPrivileged)) {
            floatPriceView.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.price_down);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            floatPriceView.setCompoundDrawables(drawable, null, null, null);
            floatPriceView.setText(transPrivileged);
        } else {
            floatPriceView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the coupon line with the fee presenter's invitation amount formatted into
     * order_coupon_discount. The line stays visible until showMessage, setAddressVisible(true) or
     * hideEmptyView hides it.
     */
    @Override
    public void showCityInfo(String highPrize, String cityName, int timeRange) {
        if (PatchProxy.proxy(new Object[]{highPrize, cityName, new Integer(timeRange)}, this, changeQuickRedirect, false, 11222, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        couponDiscountView.setVisibility(View.VISIBLE);
        String invitationAmount = getOrderPresenter().getInvitationAmount();
        couponDiscountView.setText(String.format(getString(R.string.order_coupon_discount), invitationAmount));
    }

    /**
     * Always shows the time row. A null date writes the pick-time hint in the hint colour, which
     * keeps the order button disabled and makes isCompanySelected ask for a time. A date is
     * formatted by OrderUtils and shown in the input colour.
     */
    @Override
    public void showDate(Date date) {
        if (PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 11223, new Class[]{Date.class}, Void.TYPE).isSupported) {
            return;
        }
        boardingTimeLayout.setVisibility(View.VISIBLE);
        if (date == null) {
            timeView.setTextColor(getResources().getColor(R.color.order_theme_hint_color));
            timeView.setText(getString(R.string.book_car_time_pick_hint));
        } else {
            timeView.setTextColor(getResources().getColor(R.color.order_theme_input_color));
            timeView.setText(OrderUtils.formatDateLabel(this, date));
        }
    }

    /**
     * Installs the car-type adapter; nothing happens if the list view was not found.
     */
    @Override
    public void setCarTypeAdapter(CarTypeAdapter2 adapter) {
        if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 11224, new Class[]{CarTypeAdapter2.class}, Void.TYPE).isSupported) {
            return;
        }
        if (carTypeListView != null) {
            carTypeListView.setAdapter(adapter);

        }
    }

    /**
     * Selects item step in the car-type list, passing true as the second argument of setSelection;
     * skipped when the list is null.
     */
    @Override
    public void showStep(int step) {
        if (PatchProxy.proxy(new Object[]{new Integer(step)}, this, changeQuickRedirect, false, 11225, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (carTypeListView != null) {
            carTypeListView.setSelection(step, true);
        }
    }

    /**
     * Fills the pickup row. An empty or null address writes the flight_input_search_key_up
     * placeholder in the hint colour and clears the city; this placeholder text is what
     * setTimeVisible and both validation methods test for. That branch leaves the recommend label
     * unchanged.
     */
    @Override
    public void showDialog(String cityName, String address, String... params) {
        if (PatchProxy.proxy(new Object[]{cityName, address, params}, this, changeQuickRedirect, false, 11226, new Class[]{String.class, String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(address)) {
            pickupAddressView.setTextColor(getResources().getColor(R.color.order_theme_hint_color));
            pickupAddressView.setText(R.string.flight_input_search_key_up);
            pickupCityView.setText("");
        } else {
            // The label appears, in color_fd5a49 with location_inaccuracy, only when the first
            // extra param equals "inaccuracy"; no params, or any other first value, hides it.
            if (params.length != 0 && "inaccuracy".equals(params[0])) {
                recommendLabelView.setTextColor(getResources().getColor(R.color.color_fd5a49));
                recommendLabelView.setVisibility(View.VISIBLE);
                recommendLabelView.setText(getResources().getString(R.string.location_inaccuracy));
            } else {
                recommendLabelView.setVisibility(View.GONE);
            }
            pickupCityView.setTextColor(getResources().getColor(R.color.order_theme_input_color));
            pickupAddressView.setTextColor(getResources().getColor(R.color.order_theme_input_color));
            pickupCityView.setText(cityName);
            pickupAddressView.setText(address);
        }

        // The city shows only when cityName is non-empty and OrderUtils.isOtherCity accepts it.
        // isOtherCity is evaluated first, so it receives cityName even when that is empty.
        if (!OrderUtils.isOtherCity(cityName) || TextUtils.isEmpty(cityName)) {
            pickupCityView.setVisibility(View.GONE);
        } else {
            pickupCityView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the drop-off row. An empty address writes the flight_input_search_key_down2
     * placeholder and also clears the estimate: the price goes back to "--" through
     * setStartCity(""), and the coupon, discount icon, promotion and float-price views are hidden.
     */
    @Override
    public void showMessage(String cityName, String address) {
        if (PatchProxy.proxy(new Object[]{cityName, address}, this, changeQuickRedirect, false, 11227, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (StringUtils2.isEmpty(address)) {
            dropOffCityView.setText("");
            dropOffAddressView.setText(R.string.flight_input_search_key_down2);
            dropOffAddressView.setTextColor(getResources().getColor(R.color.order_theme_high_color));
            setStartCity("");                                    // 重新初始化价格
            couponDiscountView.setVisibility(View.GONE);         // 重新初始化价格
            discountIconView.setVisibility(View.GONE);           // 重新初始化价格
            promotionTipView.setVisibility(View.GONE);           // 重新初始化价格
            floatPriceView.setVisibility(View.GONE);             // 重新初始化价格
        } else {
            dropOffAddressView.setText(address);
            dropOffCityView.setText(cityName);
            dropOffAddressView.setTextColor(getResources().getColor(R.color.order_theme_input_color));
            // This GONE is only provisional; the check below sets the final city visibility for
            // both branches.
            dropOffCityView.setVisibility(View.GONE);
        }

        if (!OrderUtils.isOtherCity(cityName) || TextUtils.isEmpty(cityName)) {
            dropOffCityView.setVisibility(View.GONE);
        } else {
            dropOffCityView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enables or disables clicks on the pickup row. The text turns color_gray for either value,
     * and only a later showDialog call puts the input or hint colour back.
     */
    @Override
    public void setLoading(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11228, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        boardingLocationLayout.setEnabled(enabled);
        pickupCityView.setTextColor(getResources().getColor(R.color.color_gray));
        pickupAddressView.setTextColor(getResources().getColor(R.color.color_gray));
    }

    /**
     * Enables or disables clicks on the drop-off row, again turning the text color_gray either
     * way; showMessage is what restores a normal colour.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11229, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dropOffLocationLayout.setEnabled(enabled);
        dropOffCityView.setTextColor(getResources().getColor(R.color.color_gray));
        dropOffAddressView.setTextColor(getResources().getColor(R.color.color_gray));
    }

    /**
     * Validation before ordering, checked in the order pickup, drop-off, time. The first failing
     * check asks the location presenter to show its hint and returns false, so at most one hint
     * appears per call. Rows that are not visible are skipped. Example: a filled pickup, empty
     * drop-off and unset time shows only the input_book_get_off hint.
     */
    @Override
    public boolean isCompanySelected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11230, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (boardingLocationLayout.getVisibility() == View.VISIBLE && getString(R.string.flight_input_search_key_up).equals(pickupAddressView.getText().toString())) {
            getLocationPresenter().showHint(R.string.input_book_get_on2);
            return false;
        }
        if (dropOffLocationLayout.getVisibility() == View.VISIBLE && getString(R.string.flight_input_search_key_down2).equals(dropOffAddressView.getText().toString())) {
            getLocationPresenter().showHint(R.string.input_book_get_off);
            return false;
        }
        if (boardingTimeLayout.getVisibility() == View.VISIBLE && getString(R.string.book_car_time_pick_hint).equals(timeView.getText())) {
            getLocationPresenter().showPickTimeHint();
            return false;
        }
        return true;
    }

    /**
     * Only toggles whether the U-plus row accepts clicks; its icon and colours are left to
     * setButtonEnabled and setCarTypeVisible.
     */
    @Override
    public void setNightFeeVisible(boolean isClickEnable) {
        if (PatchProxy.proxy(new Object[]{new Byte(isClickEnable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11231, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        uPlusLayout.setClickable(isClickEnable);
    }

    /**
     * 请求码10145的结果交给订单presenter，其余交给位置presenter
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 11232, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base activity handles every result before either presenter sees it.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10145) {
            getOrderPresenter().onActivityResult(requestCode, resultCode, data);
        } else {
            getLocationPresenter().onActivityResult(requestCode, resultCode, data);
        }
    }

    //获得位置组件
    public OrderEditPresenter getLocationPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11233, new Class[0], OrderEditPresenter.class);
        if (result.isSupported) {
            return (OrderEditPresenter) result.result;
        }
        // Created on the first call with this activity passed as both constructor arguments, then
        // attached as its view; every later call returns the same instance.
        if (locationPresenter == null) {
            locationPresenter = new OrderEditPresenter<>(this, this);
            locationPresenter.attachView(this);
        }
        return locationPresenter;
    }

    //获得预约费用组件
    public InvitationFeePresenter getOrderPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11234, new Class[0], InvitationFeePresenter.class);
        if (result.isSupported) {
            return (InvitationFeePresenter) result.result;
        }
        // Same lazy pattern as the location presenter: built once, attached to this activity, and
        // reused afterwards.
        if (orderPresenter == null) {
            orderPresenter = new InvitationFeePresenter<>(this, this);
            orderPresenter.attachView(this);
        }
        return orderPresenter;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11236, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // wasActive is false only when the last onStop found the app out of the foreground.
        // Returning after such a stop resubmits the order once, and the flag is reset first so
        // further resumes do not submit again.
        if (!wasActive) {
            wasActive = true;
            getOrderPresenter().submitOrder();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11237, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // When isAppInForeground reports true at stop time, wasActive stays true and the next
        // onResume does not resubmit.
        wasActive = ToastHijackCheck.isAppInForeground(this);
    }
}
