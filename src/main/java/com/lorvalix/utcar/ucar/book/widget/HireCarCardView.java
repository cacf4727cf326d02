/*
 * Renders a booking card whose labels show a chosen package name, an order time, and pick-up and
 * drop-off addresses, and forwards user input to a `HireCarPresenter`. Taps on four containers,
 * the host's lifecycle callbacks and activity results all go to the presenter. The presenter
 * writes back through `setCityName`, `setDate`, `showAlert` and `showDownAddress`. The presenter
 * is created lazily on the first `getPresenter` call, using `mContext` and this view. For that
 * reason every constructor must set `mContext` before inflating.
 */
package com.lorvalix.utcar.ucar.book.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.utcar.ucar.book.response.RentCarPackage;

import java.util.ArrayList;
import java.util.Date;

import unnamed.CityLocationPresenter;
import unnamed.CityLocationView;
import unnamed.CityPickerView;
import unnamed.HireCarPresenter;
import unnamed.OrderUtils;
import unnamed.Presenter;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils2;

public class HireCarCardView extends LinearLayout
        implements View.OnClickListener, CityLocationPresenter, CityPickerView<HireCarPresenter> {


    private TextView hireCarTv;
    private TextView orderTimeTv;
    private TextView upCityTv;
    private TextView upAddressTv;
    private TextView downCityTv;
    private TextView downAddressTv;
    private RelativeLayout hirePickerLayout;
    private RelativeLayout orderTimeLayout;
    private RelativeLayout upLocationLayout;
    private RelativeLayout downLocationLayout;
    private HireCarPresenter presenter;
    private Context mContext;
    /**
     * Delegates to the two-argument constructor, so inflation and listener binding have already
     * run when the next line executes.
     */
    public HireCarCardView(Context context) {
        this(context, null);
        mContext = context;
    }

    public HireCarCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Must be assigned before `initViews`, because `LayoutInflater.from(mContext)` reads it.
        mContext = context;
        initViews();
        // Runs after `initViews`, because the four layout fields stay null until inflation has
        // looked them up.
        bindClickListeners();
    }

    public HireCarCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        hirePickerLayout.setOnClickListener(this);
        orderTimeLayout.setOnClickListener(this);
        upLocationLayout.setOnClickListener(this);
        downLocationLayout.setOnClickListener(this);
    }

    private void initViews() {
        // Inflating with this view as root attaches the layout's children to the card itself, so
        // the later `findViewById` calls search inside the card.
        View mContainer = LayoutInflater.from(mContext).inflate(R.layout.layout_hire_car_card_view,this);
        hirePickerLayout = mContainer.findViewById(R.id.hire_picker_layout);
        hireCarTv = mContainer.findViewById(R.id.hire_car_tv);
        orderTimeLayout = mContainer.findViewById(R.id.order_time_layout);
        orderTimeTv = mContainer.findViewById(R.id.order_time_tv);
        upLocationLayout = mContainer.findViewById(R.id.up_location_layout);
        upCityTv = mContainer.findViewById(R.id.order_up_city_tv);
        upAddressTv = mContainer.findViewById(R.id.order_up_address_tv);
        downLocationLayout = mContainer.findViewById(R.id.down_location_layout);
        downCityTv = mContainer.findViewById(R.id.order_down_city_tv);
        downAddressTv = mContainer.findViewById(R.id.order_down_address_tv);
    }

    @Override
    public void onClick(View v) {
        // view ids are not compile-time constants here, so no switch
        int id = v.getId();
        // Each clickable container maps to one presenter call. Ids that are not listed here are
        // ignored.
        if (id == R.id.hire_picker_layout) {
            getPresenter().showPackageSelector();
        } else if (id == R.id.order_time_layout) {
            getPresenter().showDateWheel();
        } else if (id == R.id.up_location_layout) {
            getPresenter().onUpAddressClick();
        } else if (id == R.id.down_location_layout) {
            getPresenter().selectDownAddress();
        }
    }

    @Override
    public void onCityChanged(BaseCityInfo city, NormalLocation addr) {
        getPresenter().onCityChanged(city, addr);
    }

    @Override
    public void onPause() {
        getPresenter().onPause();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onLocationChanged(BaseCityInfo city, NormalLocation location) {
        // A changed location is passed on as a destination selection, not as a pick-up change.
        getPresenter().onDestinationSelected(city, location);
    }

    @Override
    public void onDestroy() {
        // Delegates the destroy callback to the presenter's `ensureLoginAndSelectUpCity`.
        getPresenter().ensureLoginAndSelectUpCity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent extra) {
        getPresenter().onActivityResult(requestCode, resultCode, extra);
    }

    /**
     * The first caller creates the presenter, whether that is a click, a lifecycle callback,
     * `restoreState` or `setCallback`. Later calls reuse the same instance.
     */
    public HireCarPresenter getPresenter() {
        if (presenter == null) {
            presenter = new HireCarPresenter(mContext, this);
        }

        return presenter;
    }

    /**
     * Left empty: the card keeps only its own lazily created presenter and ignores injected ones.
     */
    @Override
    public void addPresenter(Presenter presenter) {

    }

    @Override
    public void setProgressVisible(boolean show) {

    }

    @Override
    public void showStateInfo(boolean show, String stateInfo) {

    }

    @Override
    public void setCityName(String name) {
        // A null or empty name leaves the previous text in `hireCarTv` unchanged.
        if (!TextUtils.isEmpty(name)) {
            hireCarTv.setText(name);
        }
    }

    @Override
    public String getCityName() {
        // Returns the drop-off address text as currently displayed, or `""` if `showDownAddress`
        // has cleared it or never set it.
        return downAddressTv.getText().toString();
    }

    @Override
    public void setDate(Date date) {
        // The time label is made visible in both branches, so a null date still shows the hint.
        orderTimeTv.setVisibility(View.VISIBLE);

        // Null means no time has been chosen yet: the hint string is shown in the hint colour.
        // Otherwise `OrderUtils.formatDateLabel` output is shown in the input colour.
        if (date == null) {
            orderTimeTv.setTextColor(getResources().getColor(R.color.order_theme_hint_color));
            orderTimeTv.setText(mContext.getString(R.string.book_car_time_pick_hint));
        } else {
            orderTimeTv.setTextColor(getResources().getColor(R.color.order_theme_input_color));
            orderTimeTv.setText(OrderUtils.formatDateLabel(mContext, date));
        }

    }

    @Override
    public void showAlert(String cityName, String addressName, String... mTags) {
        // An empty or null address shows the search hint in the hint colour and clears and hides
        // the city label. `mTags` is not read.
        if (TextUtils.isEmpty(addressName)) {
            upAddressTv.setTextColor(getResources().getColor(R.color.order_theme_hint_color));
            upAddressTv.setText(R.string.flight_input_search_key_up);
            upCityTv.setText("");
            upCityTv.setVisibility(GONE);
        } else {
            upCityTv.setTextColor(getResources().getColor(R.color.order_theme_input_color));
            upAddressTv.setTextColor(getResources().getColor(R.color.order_theme_input_color));
            upCityTv.setText(cityName);
            upAddressTv.setText(addressName);

            // The city label appears only when `OrderUtils.isOtherCity` accepts the name and the
            // name is non-empty. Otherwise it is hidden.
            if (OrderUtils.isOtherCity(cityName) && !TextUtils.isEmpty(cityName)) {
                upCityTv.setVisibility(VISIBLE);
            } else {
                upCityTv.setVisibility(GONE);
            }
        }
    }

    @Override
    public void showDownAddress(String cityName, String addressName) {
        // `cityName` is not used. A null or empty address clears the drop-off label.
        if (StringUtils2.isEmpty(addressName)) {
            downAddressTv.setText("");
        } else {
            downAddressTv.setText(addressName);
        }
    }

    /**
     * Hands the package list and the selected package name to the presenter, creating the
     * presenter first if needed.
     */
    public void restoreState(ArrayList<RentCarPackage> packages, String packageName) {
        getPresenter().setPackages(packages, packageName);
    }

    public void setCallback(CityLocationView callback) {
        getPresenter().setCallback(callback);
    }
}
