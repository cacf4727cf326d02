/*
 * Drives a flight car-booking screen with three service tabs and an optional "now" mode, on top of
 * a parent order activity that supplies the inherited views and the orderData model. onCreate
 * binds the tab views, lets the parent set up, then shows either the tabs or the "now" title,
 * based on the service type code the screen was opened with. Picking a tab rewrites
 * orderData.serviceType, retunes the address hints and visibility, and may prefill data from
 * invitationInfo. The overridden hooks then validate input, shape order and fee parameters, and
 * pass picker arguments, each branching on that same type code.
 */
package com.ixratia.ucar.activity.flight;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixratia.ucar.activity.pilot.MallActivity;
import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.pilot.R;

import java.util.Date;

import unnamed.Analytics;
import unnamed.BookCarParams;
import unnamed.CarTypeCallback;
import unnamed.CityData;
import unnamed.CityDatabase;
import unnamed.CityInfo;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.LocationInfo;
import unnamed.TraceAspect;

/**
 * The type codes used throughout are "13" for the first tab, "11" for the second, "12" for the
 * third, and "14" for the screen opened with the "now" option.
 */
public class BookCarActivity extends CreatOrderActivity {
    /**
     * Static join point for onClick, built once in the static initializer and passed to
     * TraceAspect after every click.
     */
    private static final JoinPoint.StaticPart ajc$tjp_0;
    private View mBookTitlesLayout;
    private TextView mBookTitle1;
    private TextView mBookTitle2;
    private TextView mBookTitle3;
    private View mGiftDoor;
    /**
     * Starts at 0 and is not set by onCreate, so a first click on tab 1 still runs selectTitle and
     * reloads car types.
     */
    private int mSelectedTab;
    private TextView mOncallTitle;
    /**
     * Set only when the screen opens with type "14"; it gates both onRequestStateChanged and the
     * "has_now_button" picker argument.
     */
    private boolean mHasNowOption = false;

    private String mYuyueTitle;

    private String mBanrizuTitle;

    private String mRizuTitle;

    // Join point describing onClick(View) execution for the trace aspect.
    static {
        // The Factory records this class and its source file name so that the join point can
        // identify where onClick runs.
        Factory factory = new Factory("BookCarActivity.java", BookCarActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixratia.ucar.activity.flight.BookCarActivity", "android.view.View", "v", "",
                "void"), 365);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the tab views are bound before super.onCreate, and orderData is
        // only read after super.onCreate returns.
        setContentView(R.layout.book_car_layout);
        // Any exception during setup, such as a missing view or a null orderData field, is printed
        // and the activity finishes rather than showing a half-built screen.
        try {
            mOncallTitle = (TextView) findViewById(R.id.oncall_title);
            mBookTitlesLayout = findViewById(R.id.book_titles_layout);
            mBookTitle1 = (TextView) findViewById(R.id.book_title1);
            mBookTitle1.setOnClickListener(this);
            mBookTitle2 = (TextView) findViewById(R.id.book_title2);
            mBookTitle2.setOnClickListener(this);
            mBookTitle3 = (TextView) findViewById(R.id.book_title3);
            mBookTitle3.setOnClickListener(this);
            mGiftDoor = findViewById(R.id.gift_door);
            mGiftDoor.setOnClickListener(this);

            mYuyueTitle = getString(R.string.booktitle_yuyue);
            mBanrizuTitle = getString(R.string.booktitle_banrizu);
            mRizuTitle = getString(R.string.booktitle_rizu);

            super.onCreate(savedInstanceState);
            // A "14" screen shows the "now" title with highlighted default time text and keeps the
            // tabs hidden; every other type shows the tabs and starts on tab 1 without reloading
            // car types.
            if (orderData.serviceType.type.equals("14")) {
                mOncallTitle.setVisibility(View.VISIBLE);
                timeDefault.setTextColor(getResources().getColor(R.color.sz_yellow_fbae1a));
                timeDefault.setText(R.string.xian_zai);
                mHasNowOption = true;
            } else {
                mBookTitlesLayout.setVisibility(View.VISIBLE);
                selectTitle(1, false);
            }
            pickTimeLayout.setVisibility(View.VISIBLE);
            dateTimeLayout.setVisibility(View.INVISIBLE);

            locationOne.setText(orderData.startLocation.name);
            locationTwoTitle.setText(orderData.endCity.cityName);
            // The end address is written only when it has a name, so an empty name leaves the
            // field's hint visible.
            if (!TextUtils.isEmpty(orderData.endLocation.name)) {
                locationTwo.setText(orderData.endLocation.name);
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * num selects the tab (1, 2 or 3; other values change nothing), and updateCar asks for car
     * types to be reloaded for the start city afterwards. Each case highlights one title, writes
     * the matching type code and title name into orderData, and resets the hints, coupon, amount
     * and favorites views before the invitation handling.
     */
    private void selectTitle(int num, boolean updateCar) {
        switch (num) {
        case 1:
            mBookTitle1.setBackgroundResource(R.drawable.book_titles_layout_one_bg);
            mBookTitle1.setTextColor(getResources().getColor(R.color.white));
            mBookTitle2.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            mBookTitle2.setTextColor(getResources().getColor(R.color.common_color_ten_c7a770));
            mBookTitle3.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            mBookTitle3.setTextColor(getResources().getColor(R.color.common_color_ten_c7a770));
            orderData.serviceType.type = "13";
            orderData.serviceType.name = mYuyueTitle;
            locationOne.setHint(R.string.flight_up_location_hint);
            locationTwo.setHint(R.string.flight_down_location_hint);
            // Only tab 1 shows the second location row; tabs 2 and 3 hide it and use the "hint2"
            // address hints.
            locationLayoutTwo.setVisibility(View.VISIBLE);
            couponLayoutA.setVisibility(View.VISIBLE);
            amountLayout.setVisibility(View.GONE);
            showUpFavorites.setVisibility(View.VISIBLE);
            showDownFavorites.setVisibility(View.VISIBLE);
            // The type was just set to "13", so in practice this branch depends only on
            // invitationInfo being non-null.
            if (invitationInfo != null && orderData.serviceType.type.equals("13")) {
                // 邀请用车
                if (invitationInfo.type == 1) {
                    // For invitation type 1, the invitation address becomes the end location and
                    // end city, its time becomes useTime, and the end favorites are hidden because
                    // the destination is fixed.
                    CityData cityData = CityDatabase.Holder.getInstance().getCity(invitationInfo.cityId);
                    LocationInfo locationInfo = new LocationInfo();
                    locationInfo.name = invitationInfo.addressName;
                    locationInfo.address = invitationInfo.addressName;
                    locationInfo.latitude = invitationInfo.latitude;
                    locationInfo.longitude = invitationInfo.longitude;

                    orderData.endCity = new CityInfo(cityData);
                    orderData.endLocation = locationInfo;
                    locationTwoTitle.setText(orderData.endCity.cityName);
                    locationTwo.setText(orderData.endLocation.name);
                    amountLayout.setVisibility(View.VISIBLE);
                    amountTitle.setText(invitationInfo.name + "\u9080\u8bf7\u5238");
                    amountValue.setText("-" + invitationInfo.amount);
                    orderData.useTime = new Date(invitationInfo.invitationTime);

                    showDownFavorites.setVisibility(View.GONE);
                }
                // 答谢券
                else if (invitationInfo.type == 2) {
                    // For invitation type 2, the invitation address becomes the start location
                    // instead, and the start favorites are hidden.
                    CityData cityData = CityDatabase.Holder.getInstance().getCity(invitationInfo.cityId);
                    LocationInfo locationInfo = new LocationInfo();
                    locationInfo.name = invitationInfo.addressName;
                    locationInfo.address = invitationInfo.addressName;
                    locationInfo.latitude = invitationInfo.latitude;
                    locationInfo.longitude = invitationInfo.longitude;

                    orderData.startLocation = locationInfo;
                    locationOneTitle.setText(cityData.cityName);
                    locationOne.setText(orderData.startLocation.name);
                    amountLayout.setVisibility(View.VISIBLE);
                    amountTitle.setText(invitationInfo.name + "\u7b54\u8c22\u5238");
                    amountValue.setText("-" + invitationInfo.amount);

                    Date date = new Date(invitationInfo.thanksTime);
                    orderData.useTime = new Date(date.getTime());
                    showUpFavorites.setVisibility(View.GONE);

                    // If the thanks time is already in the past, for example one hour ago, useTime
                    // is replaced by PilotApp's offset calendar time, so the order never asks for
                    // a time in the past.
                    long nowTime = new Date().getTime();
                    if (nowTime > date.getTime()) {
                        orderData.useTime = PilotApp.getOffsetCalendar().getTime();
                    }

                }
                // The general coupon row is hidden whenever an invitation is present, because the
                // invitation amount row is shown in its place.
                couponLayoutA.setVisibility(View.GONE);
            }
            break;
        case 2:
            mBookTitle1.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            mBookTitle1.setTextColor(getResources().getColor(R.color.common_color_ten_c7a770));
            mBookTitle2.setBackgroundResource(R.drawable.book_titles_layout_one_bg);
            mBookTitle2.setTextColor(getResources().getColor(R.color.white));
            mBookTitle3.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            mBookTitle3.setTextColor(getResources().getColor(R.color.common_color_ten_c7a770));
            orderData.serviceType.type = "11";
            orderData.serviceType.name = mBanrizuTitle;
            locationOne.setHint(R.string.flight_up_location_hint2);
            locationTwo.setHint(R.string.flight_down_location_hint2);
            locationLayoutTwo.setVisibility(View.GONE);
            couponLayoutA.setVisibility(View.VISIBLE);
            amountLayout.setVisibility(View.GONE);
            showUpFavorites.setVisibility(View.VISIBLE);
            showDownFavorites.setVisibility(View.VISIBLE);
            // As in case 1, the type check always holds here, so updatePickupTime runs whenever an
            // invitation is present.
            if (invitationInfo != null && orderData.serviceType.type.equals("11")) {
                updatePickupTime();
            }
            break;
        case 3:
            mBookTitle1.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            mBookTitle1.setTextColor(getResources().getColor(R.color.common_color_ten_c7a770));
            mBookTitle2.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            mBookTitle2.setTextColor(getResources().getColor(R.color.common_color_ten_c7a770));
            mBookTitle3.setBackgroundResource(R.drawable.book_titles_layout_one_bg);
            mBookTitle3.setTextColor(getResources().getColor(R.color.white));
            orderData.serviceType.type = "12";
            orderData.serviceType.name = mRizuTitle;
            locationOne.setHint(R.string.flight_up_location_hint2);
            locationTwo.setHint(R.string.flight_down_location_hint2);
            locationLayoutTwo.setVisibility(View.GONE);
            couponLayoutA.setVisibility(View.VISIBLE);
            amountLayout.setVisibility(View.GONE);
            showUpFavorites.setVisibility(View.VISIBLE);
            showDownFavorites.setVisibility(View.VISIBLE);
            if (invitationInfo != null && orderData.serviceType.type.equals("12")) {
                updatePickupTime();
            }
            break;
        default:
            break;
        }

        // loadCarTypes reports back through a CarTypeCallback that wraps this activity.
        if (updateCar) {
            loadCarTypes(orderData.startCity.cityId, new CarTypeCallback(this));
        }
    }

    @Override
    protected final void refreshOrderState() {
    }

    @Override
    public void onClick(View v) {
        // The join point captures this instance and the clicked view; the finally block hands it
        // to TraceAspect even when a branch throws.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        try {
            super.onClick(v);
            switch (v.getId()) {
            case R.id.book_title1:
                // Each tab click is ignored when it is already the current tab, which avoids
                // reloading car types again.
                if (mSelectedTab != 1) {
                    mSelectedTab = 1;
                    selectTitle(mSelectedTab, true);
                }
                break;
            case R.id.book_title2:
                if (mSelectedTab != 2) {
                    mSelectedTab = 2;
                    selectTitle(mSelectedTab, true);
                }
                break;
            case R.id.book_title3:
                if (mSelectedTab != 3) {
                    mSelectedTab = 3;

                    selectTitle(mSelectedTab, true);
                }
                break;
            case R.id.pick_time_layout:
                // The analytics event name depends on the current tab's type code; type "14" sends
                // no event but still opens the picker.
                if (orderData.serviceType.type.equals("13")) {
                    Analytics.onEvent(context, "YYYC_ycsj");
                } else if (orderData.serviceType.type.equals("12")) {
                    Analytics.onEvent(context, "RZ_ycsj");
                } else if (orderData.serviceType.type.equals("11")) {
                    Analytics.onEvent(context, "BRZ_ycsj");
                }
                showDatePicker();
                break;
            case R.id.location_layout_one:
                // The start address stays editable unless a tab 1 order holds a type 2 invitation
                // with lockLocation 1, which is the case that fixed the start location in
                // selectTitle.
                if (!orderData.serviceType.type.equals("13") || invitationInfo == null
                        || invitationInfo.type != 2 || invitationInfo.lockLocation != 1) {
                    openAddressSearch(true, orderData.startCity);
                }
                break;
            case R.id.location_layout_two:
                // The end address is blocked in three cases: a tab 1 order with a locked type 1
                // invitation, a "14" order with partyInfo present, or a "14" order whose editFlag
                // is "0".
                if ((!orderData.serviceType.type.equals("13") || invitationInfo == null
                        || invitationInfo.type != 1 || invitationInfo.lockLocation != 1)
                        && (partyInfo == null || !orderData.serviceType.type.equals("14"))
                        && !("14".equals(orderData.serviceType.type) && "0".equals(editFlag))) {
                    openAddressSearch(false, orderData.endCity);
                }
                break;
            case R.id.gift_door:
                startActivity(new Intent(this, MallActivity.class));
                break;
            }
        } finally {
            TraceAspect.aspectOf();
            TraceAspect.afterExecution(joinPoint);
        }
    }

    /**
     * Checks run in order and only the first failure shows a hint. The start address is always
     * required; the end address is not required for types "11" and "12"; and any type except "14"
     * needs a picked time, meaning the default time text is still showing while the date layout is
     * hidden.
     */
    @Override
    protected final boolean checkOrderValid() {
        boolean isValid = false;
        if (TextUtils.isEmpty(locationOne.getText().toString())) {
            showGetOnHint();
        } else if (TextUtils.isEmpty(locationTwo.getText().toString()) && orderData.serviceType.type != "12"
                && orderData.serviceType.type != "11") {
            showGetOnHint();
        } else if (!orderData.serviceType.type.equals("14") && timeDefault.getVisibility() == View.VISIBLE
                && dateTimeLayout.getVisibility() == View.INVISIBLE) {
            showTimePickHint();
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * For types "11" and "12", every location field comes from the start location. Any other type
     * returns null instead of the params passed in.
     */
    @Override
    protected final BookCarParams adjustOrderParams(
            BookCarParams bookCarParams) {
        if (orderData.serviceType.type.equals("12")
                || orderData.serviceType.type.equals("11")) {
            bookCarParams.cityId = orderData.startCity.cityId;
            bookCarParams.latitude = orderData.startLocation.latitude;
            bookCarParams.longitude = orderData.startLocation.longitude;
            bookCarParams.locationName = orderData.startLocation.name;
            bookCarParams.address = orderData.startLocation.address;
            bookCarParams.locationCode = orderData.startLocation.locationCode;
            bookCarParams.locationId = orderData.startLocation.locationId;
            bookCarParams.typeCode = orderData.startLocation.typeCode;

            // The start-prefixed fields repeat the same typeCode and subTypeCode values as the
            // plain ones.
            bookCarParams.startTypeCode = orderData.startLocation.typeCode;
            bookCarParams.subTypeCode = orderData.startLocation.subTypeCode;
            bookCarParams.startSubTypeCode = orderData.startLocation.subTypeCode;
        } else {
            bookCarParams = null;
        }
        return bookCarParams;
    }

    @Override
    protected final void refreshFeeDisplay() {
        timeDefault.setVisibility(View.VISIBLE);
        dateTimeLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected final void onRequestStateChanged(boolean isRealTime) {
        // Only a screen opened as "14" switches type: "14" (now, no time needed) when isRealTime
        // is true, "13" (a reservation) otherwise.
        if (mHasNowOption) {
            if (isRealTime) {
                orderData.serviceType.type = "14";
            } else {
                orderData.serviceType.type = "13";
            }
        }
    }

    @Override
    protected final void addFragmentArgs(Bundle args) {
        // use_time is always passed, so the picker opens on the current orderData time.
        args.putSerializable("use_time", orderData.useTime);
        if (mHasNowOption) {
            args.putBoolean("has_now_button", true);
            // current_time_is_now is added only when no explicit time has been picked, judged by
            // the same visibility pair that checkOrderValid uses.
            if (timeDefault.getVisibility() == View.VISIBLE && dateTimeLayout.getVisibility() == View.INVISIBLE) {
                args.putBoolean("current_time_is_now", true);
            }
        } else {
            args.putBoolean("has_now_button", false);
        }
    }

    @Override
    public final void onPickupTimeSelected(Date pickedDate) {
        // Stores the picked date as useTime before updating the display.
        orderData.useTime = pickedDate;
        updateDateDisplay(orderData.useTime);
    }

    /**
     * Fills the fee request from both locations. For types "11" and "12" the end-side fields are
     * then overwritten with start-location values, so both ends describe the pickup point, and
     * downCityId is set only in that branch.
     */
    @Override
    protected final CreatOrderActivity.FeeInfo buildFeeInfo() {
        CreatOrderActivity.FeeInfo feeInfo = new CreatOrderActivity.FeeInfo();
        feeInfo.startLat = orderData.startLocation.latitude;
        feeInfo.startLng = orderData.startLocation.longitude;
        feeInfo.endLat = orderData.endLocation.latitude;
        feeInfo.endLng = orderData.endLocation.longitude;
        feeInfo.startPlaceId = orderData.startLocation.name;
        feeInfo.endPlaceId = orderData.startLocation.placeId;
        // The detailed address is used when present; otherwise the plain address is used. The same
        // fallback is applied to the end location below.
        if (TextUtils.isEmpty(orderData.startLocation.detailAddress)) {
            feeInfo.upTypeCode = orderData.startLocation.address;
        } else {
            feeInfo.upTypeCode = orderData.startLocation.detailAddress;
        }
        feeInfo.downTypeCode = orderData.endLocation.name;
        feeInfo.upAddress = orderData.endLocation.placeId;
        if (TextUtils.isEmpty(orderData.endLocation.detailAddress)) {
            feeInfo.downAddress = orderData.endLocation.address;
        } else {
            feeInfo.downAddress = orderData.endLocation.detailAddress;
        }
        feeInfo.upLocationCode = orderData.startLocation.locationCode;
        feeInfo.downLocationCode = orderData.endLocation.locationCode;
        feeInfo.startLocationId = orderData.startLocation.locationId;
        feeInfo.endLocationId = orderData.endLocation.locationId;
        feeInfo.locationCount = orderData.startLocation.typeCode;
        if (orderData.serviceType.type.equals("12")
                || orderData.serviceType.type.equals("11")) {
            feeInfo.downCityId = orderData.startCity.cityId;
            feeInfo.endLat = orderData.startLocation.latitude;
            feeInfo.endLng = orderData.startLocation.longitude;
            feeInfo.startPlaceId = orderData.startLocation.name;
            feeInfo.endPlaceId = orderData.startLocation.placeId;
            feeInfo.endPlaceId = orderData.startLocation.placeId;
            if (TextUtils.isEmpty(orderData.startLocation.detailAddress)) {
                feeInfo.upTypeCode = orderData.startLocation.address;
            } else {
                feeInfo.upTypeCode = orderData.startLocation.detailAddress;
            }
            feeInfo.downTypeCode = orderData.startLocation.name;
            feeInfo.upAddress = orderData.startLocation.placeId;
            if (TextUtils.isEmpty(orderData.startLocation.detailAddress)) {
                feeInfo.downAddress = orderData.startLocation.address;
            } else {
                feeInfo.downAddress = orderData.startLocation.detailAddress;
            }
            feeInfo.downLocationCode = orderData.startLocation.locationCode;
            feeInfo.endLocationId = orderData.startLocation.locationId;
        }
        return feeInfo;
    }

}
