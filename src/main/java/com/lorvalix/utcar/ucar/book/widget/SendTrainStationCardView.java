/*
 * Renders a booking card with three tappable rows: the order time, the boarding place and the
 * drop-off place. All logic lives in a TrainStationOrderPresenter that the card creates on first
 * use and passes itself to. Taps, onPause, onDestroy, city and location changes, activity results
 * and the callback setter are forwarded to that presenter through getPresenter. setDate, showAlert
 * and showDownAddress only rewrite the card's text, colour and visibility. Each row shows hint
 * text when its value is null or empty, and shows the value in the input colour once one is set.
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

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;

import java.util.Date;

import unnamed.CityLocationPresenter;
import unnamed.CityLocationView;
import unnamed.OrderUtils;
import unnamed.PassengerView;
import unnamed.Presenter;
import unnamed.R.Color2;
import unnamed.R.Layout;
import unnamed.R.ViewIds;
import unnamed.StringUtils2;
import unnamed.TrainStationOrderPresenter;

public class SendTrainStationCardView extends LinearLayout implements View.OnClickListener,
        CityLocationPresenter, PassengerView<TrainStationOrderPresenter> {

    /**
     * Created lazily by getPresenter and kept for the view's lifetime; nothing else assigns it,
     * since addPresenter ignores its argument.
     */
    private TrainStationOrderPresenter presenter;
    /**
     * Used by initViews and getPresenter, so it must be set before initViews runs.
     */
    private Context mContext;
    private RelativeLayout orderTimeLayout;
    private RelativeLayout upLocationLayout;
    private RelativeLayout downLocationLayout;
    private TextView upCityText;
    private TextView upAddressText;
    private TextView downCityText;
    private TextView downAddressText;
    private TextView orderTimeText;

    public SendTrainStationCardView(Context context) {
        // Delegates to the two-argument constructor, which already sets mContext and builds the
        // views, so the next line assigns the same value again.
        this(context, null);
        mContext = context;
    }

    public SendTrainStationCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Assigned before initViews because inflation goes through mContext; reversing these lines
        // would hand LayoutInflater.from a null context.
        this.mContext = context;
        initViews();
        // Must follow initViews, since it attaches listeners to the row views that initViews looks
        // up.
        bindListeners();
    }

    public SendTrainStationCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
        bindListeners();
    }

    /**
     * Passing this as the parent attaches the inflated layout to this LinearLayout and returns
     * this view, so the lookups below search its new children.
     */
    private void initViews() {
        View rootView = LayoutInflater.from(mContext).inflate(Layout.layout_send_trainstation_card_view, this);
        orderTimeLayout = rootView.findViewById(R.id.order_time_layout);
        orderTimeText = rootView.findViewById(R.id.order_time_tv);
        // This id comes from ViewIds rather than R.id; onClick compares against the same constant,
        // so both places must change together.
        upLocationLayout = rootView.findViewById(ViewIds.up_location_layout);
        upCityText = rootView.findViewById(R.id.order_up_city_tv);
        upAddressText = rootView.findViewById(R.id.order_up_address_tv);
        downLocationLayout = rootView.findViewById(R.id.down_location_layout);
        downCityText = rootView.findViewById(R.id.order_down_city_tv);
        downAddressText = rootView.findViewById(R.id.order_down_address_tv);
    }

    private void bindListeners() {
        orderTimeLayout.setOnClickListener(this);
        upLocationLayout.setOnClickListener(this);
        downLocationLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; a click from any other view matches no branch and is ignored.
        int id = v.getId();
        if (id == R.id.order_time_layout) {
            getPresenter().showDateWheel();
        } else if (id == ViewIds.up_location_layout) {
            getPresenter().onUpAddressClick();
        } else if (id == R.id.down_location_layout) {
            getPresenter().selectDownAddress();
        }
    }

    @Override
    public void addPresenter(Presenter presenter) {
    }

    @Override
    public void onCityChanged(BaseCityInfo baseCityInfo, NormalLocation normalLocation) {
        getPresenter().onCityChanged(baseCityInfo, normalLocation);
    }

    @Override
    public void onPause() {
        getPresenter().onPause();
    }

    @Override
    public void showStateInfo(boolean isShow, String msg) {
    }

    @Override
    public void onLocationChanged(BaseCityInfo baseCityInfo, NormalLocation normalLocation) {
        // A location change is reported to the presenter as the chosen destination.
        getPresenter().onDestinationSelected(baseCityInfo,normalLocation);
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
    }

    @Override
    public void onResume() {

    }


    @Override
    public void onDestroy() {
        // Forwarded to the presenter's ensureLoginAndSelectUpCity; going through getPresenter also
        // creates the presenter here if it was never used.
        getPresenter().ensureLoginAndSelectUpCity();
    }

    public void setCallback(CityLocationView cityLocationView) {
        getPresenter().setCallback(cityLocationView);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    public TrainStationOrderPresenter getPresenter() {
        // Built on the first call with this card as its view; the constructors never call
        // getPresenter, so no presenter exists until a tap or a forwarded callback.
        if (presenter == null) {
            presenter = new TrainStationOrderPresenter(mContext, SendTrainStationCardView.this);
        }
        return presenter;
    }

    @Override
    public void setDate(Date date) {
        // The label is made visible on every call, with or without a date.
        orderTimeText.setVisibility(View.VISIBLE);
        // Null means no time chosen yet, so the pick hint is shown in the high colour; otherwise
        // OrderUtils formats the date in the input colour.
        if (date == null) {
            orderTimeText.setTextColor(getResources().getColor(Color2.order_theme_high_color));
            orderTimeText.setText(mContext.getString(R.string.book_car_time_pick_hint));
        } else {
            orderTimeText.setTextColor(getResources().getColor(Color2.order_theme_input_color));
            orderTimeText.setText(OrderUtils.formatDateLabel(mContext, date));
        }
    }

    @Override
    public void showAlert(String cityName,String address, String... extra) {
        // 上车地点
        if (TextUtils.isEmpty(address)) {
            // An empty or null address shows the boarding hint and clears and hides the city
            // label; cityName is not used in this branch.
            upAddressText.setTextColor(getResources().getColor(Color2.order_theme_hint_color));
            upAddressText.setText(R.string.flight_input_search_key_up);
            upCityText.setText("");
            upCityText.setVisibility(View.GONE);
        } else {
            upCityText.setTextColor(getResources().getColor(Color2.order_theme_input_color));
            upAddressText.setTextColor(getResources().getColor(Color2.order_theme_input_color));
            upCityText.setText(cityName);
            upAddressText.setText(address);
            // The city label is shown only when OrderUtils.isOtherCity accepts the name and the
            // name is non-empty, e.g. address "Gate 2" with an empty cityName keeps the label
            // hidden.
            if (OrderUtils.isOtherCity(cityName) && !TextUtils.isEmpty(cityName)) {
                upCityText.setVisibility(View.VISIBLE);
            } else {
                upCityText.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void showDownAddress(String cityName, String address) {
        // Follows the boarding row's rules, but tests emptiness with StringUtils2.isEmpty and
        // shows the drop-off hint instead.
        if (StringUtils2.isEmpty(address)) {
            downCityText.setText("");
            downCityText.setVisibility(View.GONE);
            downAddressText.setText(R.string.flight_input_search_key_down2);
            downAddressText.setTextColor(getResources().getColor(Color2.order_theme_hint_color));
        } else {
            downAddressText.setText(address);
            downCityText.setText(cityName);
            downAddressText.setTextColor(getResources().getColor(Color2.order_theme_input_color));
            if (OrderUtils.isOtherCity(cityName) && !TextUtils.isEmpty(cityName)) {
                downCityText.setVisibility(View.VISIBLE);
            } else {
                downCityText.setVisibility(View.GONE);
            }
        }
    }
}
