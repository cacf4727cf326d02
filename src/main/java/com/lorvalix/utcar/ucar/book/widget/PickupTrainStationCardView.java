/*
 * A booking card for a train-station pickup. It inflates its own layout, sends each tap on its
 * rows to a TrainStationPresenter, and draws what that presenter pushes back through the view
 * callbacks: the date, the pick-up address, the drop-off address, the tip state and the
 * common-address visibility. The presenter is created lazily and holds this view, so the two share
 * state only through those calls. Host lifecycle and activity-result events are passed on to the
 * presenter. The drop-off tip reads the text already in the drop-off address field, so
 * showDownAddress must run before showStateInfo for the tip to match the latest address.
 */
package com.lorvalix.utcar.ucar.book.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;

import java.util.Date;

import unnamed.Presenter;
import unnamed.StringUtils2;
import unnamed.ResourceIds.Color2;
import unnamed.ResourceIds.Layout;
import unnamed.CityLocationView;
import unnamed.CityLocationPresenter;
import unnamed.CouponView;
import unnamed.TrainStationPresenter;
import unnamed.OrderUtils;

public class PickupTrainStationCardView extends LinearLayout implements View.OnClickListener, CityLocationPresenter, CouponView<TrainStationPresenter> {

    /**
     * Kept so that inflation, creating the presenter, and looking up strings and colours all use
     * the context the card was built with.
     */
    private Context mContext;
    private RelativeLayout orderTimeLayout;
    private TextView orderTimeText;

    private RelativeLayout upLocationLayout;
    private TextView upCityText;
    private TextView upAddressText;
    private TextView upAddressLabelText;

    private RelativeLayout downLocationLayout;
    private TextView downCityText;
    private TextView downAddressText;
    private TextView downAddressTipText;
    private ImageView downAddressTipIcon;
    /**
     * The container whose visibility showStateInfo switches; its text and icon children take taps
     * separately.
     */
    private RelativeLayout downAddressTipLayout;

    /**
     * A clickable container that setProgressVisible shows or hides; a tap on it goes to the
     * presenter's onCommonAddressClick.
     */
    private RelativeLayout commonAddressImage;

    private TrainStationPresenter presenter;

    /**
     * Delegates to the two-argument constructor, which inflates the layout and registers
     * listeners, so this path also ends with a fully built card.
     */
    public PickupTrainStationCardView(Context context) {
        this(context, null);
        mContext = context;
    }

    public PickupTrainStationCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Must come before setListeners, because the listeners attach to views that only exist
        // once initViews has filled these fields.
        initViews();
        setListeners();

    }

    public PickupTrainStationCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
        setListeners();
    }

    public void setCallback(CityLocationView callback) {
        getPresenter().setCallback(callback);
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's children to this LinearLayout, so
        // the lookups below search inside the card.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pickup_trainstation_card_view, this);

        orderTimeLayout = (RelativeLayout) view.findViewById(R.id.order_time_layout);
        orderTimeText = (TextView) view.findViewById(R.id.order_time_tv);
        upLocationLayout = (RelativeLayout) view.findViewById(R.id.up_location_layout);
        upCityText = (TextView) view.findViewById(R.id.order_up_city_tv);
        upAddressText = (TextView) view.findViewById(R.id.order_up_address_tv);
        upAddressLabelText = (TextView) view.findViewById(R.id.order_up_address_label_tv);
        downLocationLayout = (RelativeLayout) view.findViewById(R.id.down_location_layout);
        downCityText = (TextView) view.findViewById(R.id.order_down_city_tv);
        downAddressText = (TextView) view.findViewById(R.id.order_down_address_tv);
        downAddressTipLayout = (RelativeLayout) view.findViewById(R.id.order_down_address_tip_layout);
        downAddressTipText = (TextView) view.findViewById(R.id.order_down_address_tip_tv);
        downAddressTipIcon = (ImageView) view.findViewById(R.id.order_down_address_tip_iv);
        commonAddressImage = (RelativeLayout) view.findViewById(R.id.common_address_img);
    }

    private void setListeners() {
        orderTimeLayout.setOnClickListener(this);
        upLocationLayout.setOnClickListener(this);
        downLocationLayout.setOnClickListener(this);
        downAddressTipText.setOnClickListener(this);
        downAddressTipIcon.setOnClickListener(this);
        commonAddressImage.setOnClickListener(this);
    }

    /**
     * The first call from a click, a callback or a lifecycle method creates the presenter with
     * this as its view; later calls reuse that same instance.
     */
    public TrainStationPresenter getPresenter() {
        if (null == presenter) {
            presenter = new TrainStationPresenter(mContext, this);
        }
        return presenter;
    }

    @Override
    public void setDate(Date date) {
        orderTimeText.setVisibility(VISIBLE);
        // A null date shows the pick-time hint in the highlight colour and returns; any other date
        // is shown as a formatted label in the normal input colour.
        if(date == null){
            orderTimeText.setTextColor(getResources().getColor(R.color.order_theme_high_color));
            orderTimeText.setText(mContext.getString(R.string.book_car_time_pick_hint));
            return;
        }
        orderTimeText.setTextColor(getResources().getColor(R.color.order_theme_input_color));
        orderTimeText.setText(OrderUtils.formatDateLabel(mContext, date));
    }

    @Override
    public void showAlert(String city, String message, String... tipInfo) {
        // TextUtils.isEmpty is true for both null and "", so either value clears both pick-up
        // fields and hides the city and the label.
        if (TextUtils.isEmpty(message)) {
            upAddressText.setText("");
            upCityText.setText("");
            upCityText.setVisibility(GONE);
            upAddressLabelText.setVisibility(View.GONE);
        } else {
            upCityText.setTextColor(getResources().getColor(R.color.order_theme_input_color));
            upCityText.setText(city);
            upAddressText.setText(message);

            // The label shows only when the first extra argument is non-empty; for example,
            // showAlert(city, msg) with no extra arguments has length 0 and hides it.
            if (null == tipInfo || tipInfo.length == 0 || StringUtils2.isEmpty(tipInfo[0])) {
                upAddressLabelText.setVisibility(View.GONE);
            } else {
                upAddressLabelText.setText(tipInfo[0]);
                upAddressLabelText.setVisibility(VISIBLE);
            }

            // The city shows only when isOtherCity accepts it and it is non-empty, so an empty
            // city stays hidden whatever isOtherCity returns.
            if (OrderUtils.isOtherCity(city)&& !TextUtils.isEmpty(city)) {
                upCityText.setVisibility(VISIBLE);
            } else {
                upCityText.setVisibility(GONE);
            }
        }
    }

    @Override
    public void showDownAddress(String city, String message) {
        // Clearing the address text here makes hasDownAddress false, so a later
        // showStateInfo(true, info) will show the tip layout again.
        if (StringUtils2.isEmpty(message)) {
            downCityText.setText("");
            downCityText.setVisibility(GONE);
            downAddressText.setText("");
        } else {
            downAddressText.setText(message);
            downCityText.setText(city);
            if (OrderUtils.isOtherCity(city) && !TextUtils.isEmpty(city)) {
                downCityText.setVisibility(VISIBLE);
            } else {
                downCityText.setVisibility(GONE);
            }
        }
    }

    @Override
    public void showStateInfo(boolean isVisible, String info) {
        // The tip text is set before the check. hasDownAddress looks only at the drop-off
        // address, so the tip info does not affect whether the tip shows.
        downAddressTipText.setText(info);
        // the tip only shows while no drop-off address is set
        if (isVisible && !hasDownAddress()) {
            downAddressTipLayout.setVisibility(VISIBLE);
        } else {
            downAddressTipLayout.setVisibility(GONE);
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden container takes no layout space.
        commonAddressImage.setVisibility(visible ? VISIBLE : GONE);
    }

    private boolean hasDownAddress() {
        // True once downAddressText holds any text set by showDownAddress.
        return !StringUtils2.isEmpty(downAddressText.getText().toString());
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the same six ids registered in setListeners. The tip's text selects the
        // recommended address and its icon closes the recommendation.
        if (view.getId() == R.id.order_time_layout) {
            getPresenter().showDateWheel();
        } else if (view.getId() == R.id.up_location_layout) {
            getPresenter().ensureLoginAndSelectUpCity();
        } else if (view.getId() == R.id.down_location_layout) {
            getPresenter().selectDownAddress();
        } else if (view.getId() == R.id.order_down_address_tip_tv) {
            getPresenter().onRecommendAddressSelected();
        } else if (view.getId() == R.id.order_down_address_tip_iv) {
            getPresenter().onRecommendAddressClosed();
        } else if (view.getId() == R.id.common_address_img) {
            getPresenter().onCommonAddressClick();
        }
    }

    @Override
    public void onCityChanged(BaseCityInfo city, NormalLocation position) {
        getPresenter().onCityChanged(city, position);
    }

    @Override
    public void onPause() {
        getPresenter().onPause();
    }

    /**
     * A location change is reported to the presenter as a chosen destination.
     */
    @Override
    public void onLocationChanged(BaseCityInfo city, NormalLocation position) {
        getPresenter().onDestinationSelected(city, position);
    }

    /**
     * The presenter passed in is ignored; this card only ever uses the one created by
     * getPresenter.
     */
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
        getPresenter().onResume();
    }
}
