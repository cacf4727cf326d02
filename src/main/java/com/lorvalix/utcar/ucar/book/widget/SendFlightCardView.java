/*
 * A booking card with a date row, a pick-up row and a drop-off row. Each tap is passed to an
 * AirportOrderPresenter, and the presenter's results are drawn back into the text fields. The
 * presenter is created lazily, given this view, and attached through attachView. The card acts on
 * the pause, destroy and activity-result events and on location callbacks; the tip-state, progress
 * and resume callbacks have no body here.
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

import unnamed.Presenter;
import unnamed.ResourceIds.Layout;
import unnamed.CityLocationView;
import unnamed.CityLocationPresenter;
import unnamed.OrderConfirmView;
import unnamed.AirportOrderPresenter;
import unnamed.OrderUtils;

public class SendFlightCardView extends LinearLayout implements View.OnClickListener, CityLocationPresenter, OrderConfirmView<AirportOrderPresenter> {


    private Context mContext;
    private RelativeLayout orderTimeLayout;
    private TextView orderTimeText;

    private RelativeLayout upLocationLayout;
    private RelativeLayout downLocationLayout;

    private TextView upCityText;
    private TextView upAddressText;
    /**
     * Shown only when showAlert's first extra argument is exactly "inaccuracy", and then filled
     * with the location-inaccuracy string.
     */
    private TextView recommendLabel;


    private TextView downCityText;
    private TextView downAddressText;

    private AirportOrderPresenter presenter;

    /**
     * Every constructor ends in initViews, which inflates the layout and registers the click
     * listeners.
     */
    public SendFlightCardView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public SendFlightCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();

    }

    public SendFlightCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_send_flight_card_view, this);

        orderTimeLayout = (RelativeLayout) view.findViewById(R.id.order_time_layout);
        orderTimeText = (TextView) view.findViewById(R.id.order_time_tv);
        upLocationLayout = (RelativeLayout) view.findViewById(R.id.up_location_layout);
        upCityText = (TextView) view.findViewById(R.id.order_up_city_tv);
        upAddressText = (TextView) view.findViewById(R.id.order_up_address_tv);
        recommendLabel = (TextView) view.findViewById(R.id.recommend_label);
        downLocationLayout = (RelativeLayout) view.findViewById(R.id.down_location_layout);
        downCityText = (TextView) view.findViewById(R.id.order_down_city_tv);
        downAddressText = (TextView) view.findViewById(R.id.order_down_address_tv);

        // Only these three rows are clickable, which matches the three branches in onClick.
        orderTimeLayout.setOnClickListener(this);
        upLocationLayout.setOnClickListener(this);
        downLocationLayout.setOnClickListener(this);
    }

    public void setCallback(CityLocationView callback) {
        getPresenter().setCallback(callback);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.order_time_layout) {
            getPresenter().showDateWheel();
        } else if (view.getId() == R.id.up_location_layout) {
            getPresenter().onUpAddressClick();
        } else if (view.getId() == R.id.down_location_layout) {
            getPresenter().selectDownAddress();
        }
    }

    /**
     * On first use the presenter is built with this as its view and also attached with
     * attachView(this); every later call returns that same instance.
     */
    public AirportOrderPresenter getPresenter() {
        if (null == presenter) {
            presenter = new AirportOrderPresenter(mContext, this);
            presenter.attachView(this);
        }
        return presenter;
    }

    @Override
    public void setDate(Date date) {
        // A null date leaves the time row blank rather than showing a hint.
        if (date == null) {
            orderTimeText.setText("");
        } else {
            orderTimeText.setText(OrderUtils.formatDateLabel(mContext, date));
        }
    }

    @Override
    public void showAlert(String city, String message, String... tipInfo) {
        // An empty message clears the text, but the city's visibility is still decided below from
        // the city argument.
        if (TextUtils.isEmpty(message)) {
            upAddressText.setText("");
            upCityText.setText("");
        } else {
            // For example, showAlert("X", "addr", "inaccuracy") shows the label, while any other
            // first value, or no extra argument at all, hides it.
            if (tipInfo.length != 0 && tipInfo[0].equals("inaccuracy")) {
                recommendLabel.setVisibility(VISIBLE);
                recommendLabel.setText(getResources().getString(R.string.location_inaccuracy));
            } else {
                recommendLabel.setVisibility(GONE);
            }

            upCityText.setText(city);
            upAddressText.setText(message);
        }
        // This runs after both branches, so visibility follows the city argument even when the
        // message was empty and the city text was just cleared.
        if (OrderUtils.isOtherCity(city)&& !TextUtils.isEmpty(city)) {
            upCityText.setVisibility(VISIBLE);
        } else {
            upCityText.setVisibility(GONE);
        }
    }

    @Override
    public void showDownAddress(String city, String message) {
        if (TextUtils.isEmpty(message)) {
            downCityText.setText("");
            downAddressText.setText("");
        } else {
            downAddressText.setText(message);
            downCityText.setText(city);
        }
        // As in showAlert, visibility is worked out after either branch, from the city argument
        // alone.
        if (OrderUtils.isOtherCity(city)&& !TextUtils.isEmpty(city)) {
            downCityText.setVisibility(VISIBLE);
        } else {
            downCityText.setVisibility(GONE);
        }
    }

    @Override
    public void showStateInfo(boolean isVisible, String info) {
    }

    @Override
    public void setProgressVisible(boolean visible) {

    }

    @Override
    public void onCityChanged(BaseCityInfo city, NormalLocation position) {
        getPresenter().onCityChanged(city, position);
    }


    @Override
    public void onPause() {
        getPresenter().onPause();
    }

    @Override
    public void onLocationChanged(BaseCityInfo city, NormalLocation position) {
        // A location change is reported to the presenter as a chosen destination, just as
        // onCityChanged is passed on unchanged.
        getPresenter().onDestinationSelected(city, position);
    }

    @Override
    public void addPresenter(Presenter presenter) {
    }

    @Override
    public void onDestroy() {
        getPresenter().ensureLoginAndSelectUpCity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {

    }
}
