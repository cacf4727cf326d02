/*
 * Runs a car-booking screen. It binds the layout's widgets, hands their clicks to two presenters
 * created on first use, and implements the CouponConfirmView callbacks those presenters use to
 * push pickup and drop-off addresses, booking time, passenger, price estimate, coupon and
 * fare-change labels into the widgets. CityTimePresenter, returned by getNavigator, gets the time,
 * location and back rows and most activity results. PregnantFeeCarPresenter, returned by
 * getPresenter, gets the order button, passenger, account, estimate retry, call checkbox, coupon
 * and car-type clicks. Several callbacks compare on-screen text with placeholder strings to decide
 * whether the order button is enabled or which field still needs input.
 */
package com.lorvalix.utcar.ucar.book.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.ixratia.ucar.widget.HorizontalListView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.view.ReminderView;
import com.lorvalix.businesscomponent.biz.mode.PassengerEntry;
import com.lorvalix.utcar.ucar.book.companyoptions.mode.CompanyConfig;
import com.lorvalix.utcar.ucar.book.enumeration.CouponType;
import com.lorvalix.utcar.ucar.book.widget.CheckText;

import java.util.Date;

import unnamed.ToastHijackCheck;
import unnamed.NumberUtils;
import unnamed.StringUtils2;
import com.ixratia.ucar.pilot.R;
import unnamed.CityTimePresenter;
import unnamed.PregnantFeeCarPresenter;
import unnamed.OrderUtils;
import unnamed.CouponConfirmView;
import unnamed.CarTypeAdapter2;

/**
 * Both presenters attach this activity as their view, so the overridden callbacks below are what
 * they call. Many callbacks update widgets their names don't suggest; for example, setStartCity
 * writes the price and setEndAddress writes the account name. Read the body before reusing one.
 */
public class PregnantCarActivity extends BaseActivity implements CouponConfirmView {
    private CityTimePresenter carPresenter;
    private PregnantFeeCarPresenter passengerPresenter;
    private TextView flightOrderTimeView;
    private RelativeLayout boardingTimeLayout;
    private RelativeLayout changeBoardingLocationLayout;
    private TextView upCityView;
    private TextView upAddressView;
    private RelativeLayout backView;
    private RelativeLayout loadingLayout;
    private ImageView discountIconView;
    private TextView couponDiscountView;
    private TextView recommendLabelView;
    private RelativeLayout dropOffLocationLayout;
    private TextView downCityView;
    private TextView accountNameView;
    private TextView downAddressView;
    private LinearLayout accountLayout;
    private LinearLayout passengerLayout;
    private TextView passengerNameView;
    private TextView passengerPhoneView;
    private TextView passengerNameLeftView;
    private TextView passengerPhoneLeftView;
    private LinearLayout passengerCenterLayout;
    private LinearLayout passengerLeftLayout;
    private View priceDescLayout;
    private TextView promotionTipView;
    private TextView floatPriceView;
    private Button orderCarButton;
    private TextView priceView;
    private TextView priceBeforeView;
    private TextView priceTitleView;
    private ImageView accountIconView;
    private RelativeLayout hirePickerLayout;
    private LinearLayout uPlusLayout;
    private TextView uPlusTitleView;
    private ImageView uPlusIconView;
    private View uPlusLineView;
    private LinearLayout estimateFailLayout;
    private AVLoadingIndicatorView loadingIndicatorView;
    private View estimateLoadingView;
    private View estimateLeftView;
    private View estimateFailView;
    private View accountLayoutView;
    private ReminderView reminderView;
    private HorizontalListView carTypeListView;
    private CheckText allowCallCheckText;
    private ImageView priceHintIconView;
    private LinearLayout floatCouponTipLayout;

    // 上、下个页面返回此页面的时候是否需要刷新。false 表示要刷新。
    private boolean shouldRefresh = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pregnant_car_layout);

        // The order matters. bindViews fills every view field first. setTimeVisible(false) then
        // disables the order button without asking the presenter, because the false branch never
        // calls getPassengerPresenter. initViews feeds the intent's order bundle to both
        // presenters. bindPresenters attaches listeners last, once the views exist.
        bindViews();
        setTimeVisible(false);
        initViews();
        bindPresenters();
    }

    @Override
    public Object getPresenter() {
        // getPresenter hands out the passenger presenter and getNavigator the car presenter;
        // either getter builds its presenter on the first call.
        return getPassengerPresenter();
    }

    @Override
    public Object getNavigator() {
        return getCarPresenter();
    }

    private void initViews() {
        // Passing an empty address resets the drop-off row to its placeholder. Through
        // setStartCity("") this also sets the price to "--" and hides the coupon, promotion tip
        // and fare-change views.
        showMessage("", "");

        // Nothing in this class makes the uPlus row, its divider or the hire picker visible again,
        // so they stay hidden on this screen.
        uPlusLayout.setVisibility(View.GONE);
        uPlusLineView.setVisibility(View.GONE);
        hirePickerLayout.setVisibility(View.GONE);

        // Replaces the book_car label that bindViews set earlier.
        orderCarButton.setText(getString(R.string.now_use_car));


        // Both presenters receive the same "order_info" bundle from the launching intent, the car
        // presenter first.
        getCarPresenter().loadOrderInfo(getIntent().getBundleExtra("order_info"));

        getPassengerPresenter().onInit(getIntent().getBundleExtra("order_info"));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes only after onStop recorded that the app had left the foreground. The flag is
        // reset to true before updateOrderTime, so one return triggers one refresh.
        if(!shouldRefresh) {
            shouldRefresh = true;
            getPassengerPresenter().updateOrderTime();
        }
    }

    @Override
    public void onStop() {
        // Saves the foreground check's result after stopping. When it returns false, the next
        // onResume refreshes the order time. When it returns true, for example because this app
        // opened another screen, the refresh is skipped.
        super.onStop();
        // 如果在后台，一定要刷新
        shouldRefresh = ToastHijackCheck.isAppInForeground(this);

    }

    /**
     * Empty body: presenter calls to enable or disable the view have no effect here.
     */
    @Override
    public void setEnabled(boolean enabled) {}

    /**
     * Each cast must match the widget type in pregnant_car_layout. estimateFailLayout and
     * estimateFailView look up the same id, and so do accountLayout and accountLayoutView, so each
     * pair updates one widget.
     */
    private void bindViews() {
        boardingTimeLayout = (RelativeLayout) findViewById(R.id.flight_boarding_time);
        flightOrderTimeView = (TextView) findViewById(R.id.flight_order_time_tv);
        changeBoardingLocationLayout = (RelativeLayout) findViewById(R.id.change_boarding_location);
        upCityView = (TextView) findViewById(R.id.order_up_city_tv);
        upAddressView = (TextView) findViewById(R.id.order_up_address_tv);
        recommendLabelView = (TextView) findViewById(R.id.recommend_label);
        dropOffLocationLayout = (RelativeLayout) findViewById(R.id.drop_off_location_layout);
        downCityView = (TextView) findViewById(R.id.order_down_city_tv);
        downAddressView = (TextView) findViewById(R.id.order_down_address_tv);
        backView = (RelativeLayout) findViewById(R.id.back);

        hirePickerLayout = (RelativeLayout) findViewById(R.id.hire_picker_layout);

        orderCarButton = (Button) findViewById(R.id.order_car_button);
        orderCarButton.setText(getString(R.string.book_car));

        passengerLayout = (LinearLayout) findViewById(R.id.order_passenger_layout);
        passengerNameView = (TextView) findViewById(R.id.passenger_name);
        passengerPhoneView = (TextView) findViewById(R.id.passenger_phone);
        accountLayout = (LinearLayout) findViewById(R.id.order_account_layout);
        uPlusLayout = (LinearLayout) findViewById(R.id.order_u_plus_layout);
        uPlusLineView = findViewById(R.id.u_plus_line);
        estimateFailLayout = (LinearLayout) findViewById(R.id.order_estimate_fail_layout);
        priceView = (TextView) findViewById(R.id.order_price);
        loadingLayout = (RelativeLayout) findViewById(R.id.order_loading_layout);
        loadingIndicatorView = (AVLoadingIndicatorView) findViewById(R.id.order_loading_image);
        promotionTipView = (TextView) findViewById(R.id.order_promotion_tip);
        priceDescLayout = findViewById(R.id.order_price_desc_layout);
        estimateLeftView = findViewById(R.id.estimate_left);
        estimateFailView = findViewById(R.id.order_estimate_fail_layout);
        accountLayoutView = findViewById(R.id.order_account_layout);
        accountNameView = (TextView) findViewById(R.id.account_name);
        accountIconView = (ImageView) findViewById(R.id.account_icon);

        floatCouponTipLayout = (LinearLayout) findViewById(R.id.order_float_coupon_tip);
        floatPriceView = (TextView) findViewById(R.id.order_float);
        couponDiscountView = (TextView) findViewById(R.id.coupon_discount);
        discountIconView = (ImageView) findViewById(R.id.iv_discount);

        uPlusIconView = (ImageView) findViewById(R.id.order_u_plus_icon);
        uPlusTitleView = (TextView) findViewById(R.id.order_u_plus_title);
        priceHintIconView = (ImageView) findViewById(R.id.iv_hint);
        priceTitleView = (TextView) findViewById(R.id.order_price_title);
        priceBeforeView = (TextView) findViewById(R.id.order_price_before);
        passengerLeftLayout = (LinearLayout) findViewById(R.id.passenger_left_layout);
        passengerCenterLayout = (LinearLayout) findViewById(R.id.passenger_center_layout);
        passengerNameLeftView = (TextView) findViewById(R.id.passenger_name_left);
        passengerPhoneLeftView = (TextView) findViewById(R.id.passenger_phone_left);

        carTypeListView = (HorizontalListView) findViewById(R.id.car_type_horiziontal_list);
        reminderView = (ReminderView) findViewById(R.id.reminder_tip);

        // The reminder tip cannot be closed here.
        reminderView.setCloseVisible(false);

        // The booking-time row is always shown; showDate and showConfirmButton set it visible
        // again.
        boardingTimeLayout.setVisibility(View.VISIBLE);
        estimateLoadingView = findViewById(R.id.estimate_loading);

        allowCallCheckText = (CheckText) findViewById(R.id.tv_is_allow_call);
    }

    private void bindPresenters() {
        // Routes the time, pickup, drop-off and back rows to the car presenter. All other
        // interactive views go to the passenger presenter.
        getCarPresenter().setClickListener(boardingTimeLayout);
        getCarPresenter().setClickListener(changeBoardingLocationLayout);
        getCarPresenter().setClickListener(dropOffLocationLayout);
        getCarPresenter().setClickListener(backView);

        getPassengerPresenter().bindClickListener(orderCarButton);
        getPassengerPresenter().bindClickListener(passengerLayout);
        getPassengerPresenter().bindClickListener(accountLayout);
        getPassengerPresenter().bindClickListener(estimateFailLayout);
        getPassengerPresenter().bindClickListener(estimateLeftView);
        getPassengerPresenter().bindClickListener(allowCallCheckText);
        // Car-type picks come from the horizontal list as item clicks, not view clicks.
        getPassengerPresenter().bindItemClickListener(carTypeListView);

        getPassengerPresenter().bindClickListener(couponDiscountView);
    }

    @Override
    public int[] setFragmentContainerIds() {
        // Fragments this activity hosts are placed into base_extra_layout.
        return new int[] {R.id.base_extra_layout};
    }

    @Override
    public void setStartCity(String code) {
        // An empty code puts "--" in the price view at bottom gravity and hides the hint icon.
        // setEndCity checks for that exact "--" text to choose the price style.
        if (TextUtils.isEmpty(code)) {
            priceView.setText("--");
            priceView.setGravity(Gravity.BOTTOM);
            priceHintIconView.setVisibility(View.GONE);
        } else {
            priceView.setText(code);
            priceView.setGravity(Gravity.CENTER);
            priceHintIconView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setStartAddress(String address) {
        // The address text is shown as the price title.
        priceTitleView.setText(address);
    }

    @Override
    public void showPriceTip(boolean canShow, boolean isValid, String price) {
        // The struck-through old price appears only when canShow is true, isValid is false and
        // price is non-empty. The span covers index 1 up to length minus 1, leaving the first and
        // last characters unstruck. For a 10-character formatted string, characters 1 through 8
        // are struck.
        if (canShow && !isValid) {
            if (TextUtils.isEmpty(price)) {
                priceBeforeView.setVisibility(View.GONE);
            } else {
                String priceTip = getString(R.string.order_price_estimated_before, price);
                SpannableString spannableString = new SpannableString(priceTip);
                spannableString.setSpan(new StrikethroughSpan(), 1,  spannableString.length() - 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceBeforeView.setText(spannableString);
                priceBeforeView.setVisibility(View.VISIBLE);
            }

        } else {
            priceBeforeView.setVisibility(View.GONE);
        }


    }

    @Override
    public void showEmptyView() {
        // Reads the current visibility of the coupon and fare-change views. Call it after those
        // are set: the tip container shows if either child is visible and hides if both are
        // hidden.
        if (couponDiscountView.getVisibility() == View.VISIBLE || floatPriceView.getVisibility() == View.VISIBLE) {
            floatCouponTipLayout.setVisibility(View.VISIBLE);
        } else {
            floatCouponTipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoadingVisible(boolean loadVisible) {
        // Shows or hides only the promotion tip line.
        promotionTipView.setVisibility(loadVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEndCity(String cityName) {
        // The large bold gold style applies only when cityName is empty and the price isn't the
        // "--" placeholder. For example, price "58" with an empty label uses the 38px dimension
        // with bottom padding. A non-empty label, or a "--" price, gives the 24px normal grey
        // style. The text is then formatted into the promotion tip.
        if (StringUtils2.isEmpty(cityName) && !StringUtils2.isEqual(priceView.getText().toString(), "--")) {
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

        promotionTipView.setText(StringUtils2.formatText(cityName, true));
    }

    @Override
    public void setPriceVisible(boolean loadFinshed) {
        // true shows the account row and the centred passenger layout. false hides the account row
        // and switches to the left-aligned passenger layout.
        accountLayoutView.setVisibility(loadFinshed ? View.VISIBLE : View.GONE);
        setPassengerLayoutVisible(!loadFinshed);
    }

    @Override
    public void setEndAddress(String address) {
        // The address text goes into the account name label.
        accountNameView.setText(address);
    }

    @Override
    public void showPassenger(PassengerEntry passenger) {
        // A null passenger leaves both passenger layouts unchanged. Otherwise the centred and left
        // copies get the same name and phone, so whichever layout is visible is current.
        if(passenger != null) {
            passengerNameView.setText(passenger.name);
            passengerPhoneView.setText(passenger.phone);
            passengerPhoneView.setVisibility(View.VISIBLE);

            passengerNameLeftView.setText(passenger.name);
            passengerPhoneLeftView.setText(passenger.phone);
            passengerPhoneLeftView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        // Puts the change_passenger prompt in both passenger layouts and hides both phone labels.
        passengerNameView.setText(getString(R.string.change_passenger));
        passengerPhoneView.setVisibility(View.GONE);

        passengerNameLeftView.setText(getString(R.string.change_passenger));
        passengerPhoneLeftView.setVisibility(View.GONE);
    }

    @Override
    public void showCompanyConfig(CompanyConfig companyConfig) {
        // Passes the config straight to the passenger presenter.
        getPassengerPresenter().showCompanyTip(companyConfig);
    }

    @Override
    public void setTime(String time) {
        // Overwrites the order button's label with the given text.
        orderCarButton.setText(time);
    }

    @Override
    public void setTimeVisible(boolean overdue) {
        // Decides whether the order button is enabled. true survives only if the presenter's
        // getIndicatorFlag is true, pickup and drop-off show real addresses, the time row shows
        // something other than its placeholder, and the estimate-failure view is not visible. For
        // example, all fields filled but a failed estimate still gives a disabled button with the
        // disabled background.
        boolean visible = overdue;
        if(visible) {
            visible = getPassengerPresenter().getIndicatorFlag() ? overdue : false;
            if(getString(R.string.flight_input_search_key_up).equals(upAddressView.getText().toString())) {
                visible = false;
            }
            if(getString(R.string.flight_input_search_key_down2).equals(downAddressView.getText().toString())) {
                visible = false;
            }
            if(getString(R.string.book_car_time_pick_hint).equals(flightOrderTimeView.getText().toString())) {
                visible = false;
            }
            if(estimateFailView.getVisibility() == View.VISIBLE) {
                visible = false;
            }
        }

        if(visible) {
            orderCarButton.setBackgroundResource(R.drawable.order_button_selected);
        } else {
            orderCarButton.setBackgroundResource(R.drawable.order_button_disabled);
        }

        orderCarButton.setEnabled(visible);
    }

    @Override
    public void setAddressVisible(boolean loading) {
        // Skipped entirely if the indicator view was not found. The indicator is stopped and
        // hidden first, then restarted only for loading. Loading shows the spinner, hides the
        // failure view, clears the coupon and fare-change labels, shows the loading layout and
        // disables the button. Finishing shows the price area and runs setTimeVisible(true) to
        // re-evaluate the button.
        if (loadingIndicatorView != null) {
            loadingIndicatorView.hide();
            if (loadingIndicatorView.getVisibility() == View.VISIBLE) {
                loadingIndicatorView.setVisibility(View.GONE);
            }
            if (loading) {
                loadingIndicatorView.setVisibility(View.VISIBLE);
                estimateFailView.setVisibility(View.GONE);
                estimateLoadingView.setVisibility(View.VISIBLE);
                loadingIndicatorView.show();

                floatPriceView.setVisibility(View.GONE);
                couponDiscountView.setVisibility(View.GONE);
                discountIconView.setVisibility(View.GONE);

                setLoadingState(false);
                setTimeVisible(false);
            } else {
                loadingLayout.setVisibility(View.GONE);
                estimateLoadingView.setVisibility(View.GONE);

                setLoadingState(true);
                setTimeVisible(true);
            }
        }
    }

    @Override
    public void hideEmptyView() {
        // Enters the estimate-failed state. All price, coupon and loading views are hidden and the
        // failure view is shown. Because the failure view is visible, setTimeVisible keeps the
        // button disabled until a new loading cycle hides it.
        priceDescLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        promotionTipView.setVisibility(View.GONE);
        couponDiscountView.setVisibility(View.GONE);
        discountIconView.setVisibility(View.GONE);
        floatPriceView.setVisibility(View.GONE);
        floatCouponTipLayout.setVisibility(View.GONE);

        estimateFailView.setVisibility(View.VISIBLE);

        setTimeVisible(false);

    }

    /**
     * true shows the price area and promotion tip and hides the loading layout. false clears the
     * coupon tip, shows the loading layout, and makes the price area INVISIBLE rather than GONE,
     * so it keeps its layout space.
     */
    public void setLoadingState(boolean finishLoading) {
        if (finishLoading) {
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

    @Override
    public boolean isCarTypeSelected() {
        // Returns false when a visible pickup or drop-off row still shows its placeholder. Unlike
        // isCompanySelected, it shows no hint and does not check the time.
        if (changeBoardingLocationLayout.getVisibility() == View.VISIBLE
                && getString(R.string.flight_input_search_key_up).equals(upAddressView.getText().toString())) {
            return false;
        }
        if (dropOffLocationLayout.getVisibility() == View.VISIBLE
                && getString(R.string.flight_input_search_key_down2).equals(downAddressView.getText().toString())) {
            return false;
        }

        return true;
    }

    @Override
    public void setButtonEnabled(boolean canSelect) {
        // Only the disabled case changes the icon. When canSelect is true, the icon from
        // setCarTypeVisible stays and only the title colour is restored.
        if(canSelect) {
            uPlusTitleView.setTextColor(getResources().getColor(R.color.color_666666));
        } else {
            uPlusIconView.setImageResource(R.drawable.uplus_disable);
            uPlusTitleView.setTextColor(getResources().getColor(R.color.color_b2b2b2));
        }
    }

    @Override
    public void setCarTypeVisible(boolean selected) {
        // Picks the selected or unselected icon and always resets the title to the normal grey.
        if(selected) {
            uPlusIconView.setImageResource(R.drawable.uplus_select);
        } else {
            uPlusIconView.setImageResource(R.drawable.uplus_unselect);
        }
        uPlusTitleView.setTextColor(getResources().getColor(R.color.color_666666));
    }

    @Override
    public boolean isValid(boolean unableSelect, boolean selected) {
        // Returns whatever the call-permission CheckText's select reports for the two flags.
        return allowCallCheckText.select(unableSelect, selected);
    }

    @Override
    public void showCouponTip(String couponLabel, boolean isFreeApi, String freeApiLabel) {
        // A non-empty label must parse as a number, or Float.parseFloat throws
        // NumberFormatException. Values above 1 get the price_up icon; for example, "1.2" gets up,
        // while "1" and "0.9" get price_down. Bounds are set because setCompoundDrawables draws a
        // drawable at its bounds. When isFreeApi is true, the text uses the two-argument limit
        // format with freeApiLabel.
        if(TextUtils.isEmpty(couponLabel)) {
            floatPriceView.setVisibility(View.GONE);
        } else {
            floatPriceView.setVisibility(View.VISIBLE);

            // 上涨，用此样式；跌价，用此样式。默认是跌价
            if(Float.parseFloat(couponLabel) > 1) {
                Drawable drawable = getResources().getDrawable(R.drawable.price_up);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                floatPriceView.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.price_down);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                floatPriceView.setCompoundDrawables(drawable, null, null, null);
            }

            if(isFreeApi) {
                floatPriceView.setText(String.format(getString(R.string.order_float_factor_limit), couponLabel, freeApiLabel));
            } else {
                floatPriceView.setText(String.format(getString(R.string.order_float_factor), couponLabel));
            }
        }
    }

    @Override
    public void setCarType(String label) {
        // 为空时隐藏
        if(StringUtils2.isEmpty(label)) {
            floatPriceView.setVisibility(View.GONE);
        } else {
            floatPriceView.setVisibility(View.VISIBLE);

            Drawable drawable = getResources().getDrawable(R.drawable.price_down);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            floatPriceView.setCompoundDrawables(drawable, null, null, null);

            floatPriceView.setText(label);
        }

    }

    @Override
    public void showCityInfo(String cityId, String cityName, int couponType) {
        // NO_USE shows the "coupon not used" text whatever cityName holds. Otherwise, an empty
        // amount or one NumberUtils.parseDouble reads as 0 hides the coupon views. A non-zero
        // amount such as "5" is formatted with the system-recommend string for SYSTEM_RECOMMEND,
        // or the plain discount string for any other type.
        if (couponType == CouponType.NO_USE.getType()) {
            couponDiscountView.setVisibility(View.VISIBLE);
            discountIconView.setVisibility(View.VISIBLE);
            couponDiscountView.setText(getString(R.string.order_coupon_not_use));
        } else if (TextUtils.isEmpty(cityName) || NumberUtils.parseDouble(cityName) == 0){
            couponDiscountView.setVisibility(View.GONE);
            discountIconView.setVisibility(View.GONE);
        }else {
            if (couponType == CouponType.SYSTEM_RECOMMEND.getType()){
                couponDiscountView.setVisibility(View.VISIBLE);
                discountIconView.setVisibility(View.VISIBLE);
                couponDiscountView.setText(String.format(getString(R.string.order_coupon_system_recommend), cityName));
            } else {
                couponDiscountView.setVisibility(View.VISIBLE);
                discountIconView.setVisibility(View.VISIBLE);
                couponDiscountView.setText(String.format(getString(R.string.order_coupon_discount), cityName));
            }

        }
    }

    @Override
    public void showDate(Date date) {
        // A null date shows the book_car_time_pick_hint placeholder in hint colour.
        // setTimeVisible, isConfirmEnabled and isCompanySelected compare against that text, so it
        // marks "no time chosen".
        boardingTimeLayout.setVisibility(View.VISIBLE);

        if (date == null) {
            flightOrderTimeView.setTextColor(getResources().getColor(R.color.order_theme_hint_color));
            flightOrderTimeView.setText(getString(R.string.book_car_time_pick_hint));
        } else {
            flightOrderTimeView.setTextColor(getResources().getColor(R.color.order_theme_input_color));
            flightOrderTimeView.setText(OrderUtils.formatDateLabel(this, date));
        }
    }

    @Override
    public void showConfirmButton() {
        // Shows the xian_zai string as the chosen time in input colour.
        boardingTimeLayout.setVisibility(View.VISIBLE);
        flightOrderTimeView.setTextColor(getResources().getColor(R.color.order_theme_input_color));
        flightOrderTimeView.setText(getResources().getString(R.string.xian_zai));
    }

    @Override
    public boolean isConfirmEnabled() {
        // Returns true when the time row shows xian_zai or the pick-time placeholder. After
        // showDate with a non-null date the formatted label differs from both, so this returns
        // false.
        if(getString(R.string.xian_zai).equals(flightOrderTimeView.getText().toString())) {
            return true;
        }
        if(getString(R.string.book_car_time_pick_hint).equals(flightOrderTimeView.getText().toString())) {
            return true;
        }
        return false;
    }

    @Override
    public void setCarTypeAdapter(CarTypeAdapter2 carTypeAdapter) {
        // Guards against the list view being absent from the layout.
        if (carTypeListView != null) {
            carTypeListView.setAdapter(carTypeAdapter);
        }
    }

    @Override
    public void showStep(int pos) {
        if (carTypeListView != null) {
            // Selects the car type at pos in the horizontal list; the second argument is passed as
            // true.
            carTypeListView.setSelection(pos, true);
        }
    }

    @Override
    public void showDialog(String cityId, String cityName, String... args) {
        // An empty cityName resets pickup to its placeholder and clears the city text, leaving the
        // recommend label as it was. Otherwise, args[0] equal to "inaccuracy" shows the red
        // inaccurate-location label, and any other or missing extra argument hides it. cityId goes
        // into the city view and cityName into the address view.
        if (TextUtils.isEmpty(cityName)) {
            upAddressView.setTextColor(getResources().getColor(R.color.order_theme_hint_color));
            upAddressView.setText(R.string.flight_input_search_key_up);
            upCityView.setText("");
        } else {
            if(args.length != 0 && "inaccuracy".equals(args[0])) {
                recommendLabelView.setTextColor(getResources().getColor(R.color.color_fd5a49));
                recommendLabelView.setVisibility(View.VISIBLE);
                recommendLabelView.setText(getResources().getString(R.string.location_inaccuracy));
            } else {
                recommendLabelView.setVisibility(View.GONE);
            }


            upCityView.setTextColor(getResources().getColor(R.color.order_theme_input_color));
            upAddressView.setTextColor(getResources().getColor(R.color.order_theme_input_color));
            upCityView.setText(cityId);
            upAddressView.setText(cityName);
        }

        // The pickup city label shows only for a non-empty cityId that OrderUtils.isOtherCity
        // accepts.
        if (OrderUtils.isOtherCity(cityId) && !TextUtils.isEmpty(cityId)) {
            upCityView.setVisibility(View.VISIBLE);
        } else {
            upCityView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String cityName, String address) {
        // An empty address resets drop-off to the placeholder in the high-emphasis colour.
        // setStartCity("") resets the price to "--", and the coupon, promotion and fare-change
        // views are hidden. The drop-off city label is then shown only for a non-empty cityName
        // that OrderUtils.isOtherCity accepts.
        if (StringUtils2.isEmpty(address)) {
            downCityView.setText("");
            downAddressView.setText(R.string.flight_input_search_key_down2);
            downAddressView.setTextColor(getResources().getColor(R.color.order_theme_high_color));

            setStartCity("");

            couponDiscountView.setVisibility(View.GONE);
            discountIconView.setVisibility(View.GONE);
            promotionTipView.setVisibility(View.GONE);
            floatPriceView.setVisibility(View.GONE);
        } else {
            downAddressView.setText(address);
            downCityView.setText(cityName);
            downAddressView.setTextColor(getResources().getColor(R.color.order_theme_input_color));
            downCityView.setVisibility(View.GONE);
        }

        if (OrderUtils.isOtherCity(cityName) && !TextUtils.isEmpty(cityName)) {
            downCityView.setVisibility(View.VISIBLE);
        } else {
            downCityView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoading(boolean clickable) {
        // Only the pickup row's clickability changes here.
        changeBoardingLocationLayout.setClickable(clickable);
    }

    /**
     * Checks pickup, then drop-off, then time. The first one still on its placeholder, in a
     * visible row, shows its hint through the car presenter and returns false, so one call gives
     * at most one hint. Returns true when none is missing.
     */
    @Override
    public boolean isCompanySelected() {
        // 需要选择上车地点
        if (changeBoardingLocationLayout.getVisibility() == View.VISIBLE
                && getString(R.string.flight_input_search_key_up).equals(upAddressView.getText().toString())) {

            getCarPresenter().showHint(R.string.input_book_get_on2);

            return false;
        }

        // 需要选择目的地
        if (dropOffLocationLayout.getVisibility() == View.VISIBLE
                && getString(R.string.flight_input_search_key_down2).equals(downAddressView.getText().toString())) {

            getCarPresenter().showHint(R.string.input_book_get_off);

            return false;
        }

        // 需要选择用车时间
        if(boardingTimeLayout.getVisibility() == View.VISIBLE &&
                getString(R.string.book_car_time_pick_hint).equals(flightOrderTimeView.getText())) {

            getCarPresenter().showPickTimeHint();

            return false;
        }

        return true;
    }

    @Override
    public void setNightFeeVisible(boolean canOrder) {
        // Only toggles whether the hidden uPlus row accepts clicks.
        uPlusLayout.setClickable(canOrder);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // super runs first. Request codes 10145 and 30000 go to the passenger presenter; every
        // other code goes to the car presenter.
        if (requestCode == 10145
                || requestCode == 30000) {
            getPassengerPresenter().onActivityResult(requestCode, resultCode, data);
        } else {
            getCarPresenter().onActivityResult(requestCode, resultCode, data);
        }
    }

    public CityTimePresenter getCarPresenter() {
        // Created on first use, with this activity passed as both constructor arguments and then
        // attached as the view. Any callback may therefore call the getter without an ordering
        // check.
        if(carPresenter == null) {
            carPresenter = new CityTimePresenter<>(this, this);
            carPresenter.attachView(this);
        }
        return carPresenter;
    }

    public PregnantFeeCarPresenter getPassengerPresenter() {
        // Built the same way as the car presenter, on the first call to this getter.
        if (passengerPresenter == null) {
            passengerPresenter = new PregnantFeeCarPresenter<>(this, this);
            passengerPresenter.attachView(this);
        }
        return passengerPresenter;
    }

    public void setPassengerLayoutVisible(boolean institutionalPay) {
        // true shows the left-aligned passenger layout and hides the centred one; false does the
        // reverse, so exactly one of the two is visible after each call.
        if (institutionalPay) {
            passengerLeftLayout.setVisibility(View.VISIBLE);
            passengerCenterLayout.setVisibility(View.GONE);
        } else {
            passengerLeftLayout.setVisibility(View.GONE);
            passengerCenterLayout.setVisibility(View.VISIBLE);
        }
    }
}
