/*
 * Renders an immediate-booking card with pick-up and drop-off addresses, a recommended drop-off
 * tip and a common-address button. User actions are forwarded to a lazily created
 * `ExpressCarPresenter`. Five clickable views route taps to presenter calls. The host activity's
 * lifecycle and activity-result callbacks are forwarded the same way. The presenter pushes display
 * changes back through the view methods. The drop-off label and the tip interact: setting a
 * drop-off address hides the tip, and `showStateInfo` shows the tip only while the drop-off label
 * is empty.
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

import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;

import java.util.Date;

import unnamed.CityLocationPresenter;
import unnamed.CityLocationView;
import unnamed.ExpressCarPresenter;
import unnamed.ExpressCarView;
import unnamed.OrderUtils;
import unnamed.Presenter;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils2;

public class ImmediatelyCardView extends LinearLayout implements View.OnClickListener, CityLocationPresenter, ExpressCarView<ExpressCarPresenter> {

    private Context mContext;
    private TextView recommendLabel;
    private TextView upAddressTv;
    private TextView downAddressTv;
    private TextView upCityTv;
    private TextView downCityTv;
    private ImageView downAddressTipIv;
    private TextView downAddressTipTv;
    private RelativeLayout upLocationLayout;
    private RelativeLayout downLocationLayout;
    private RelativeLayout downAddressTipLayout;
    private RelativeLayout commonAddressLayout;
    private ExpressCarPresenter presenter;

    public ImmediatelyCardView(Context context) {
        super(context);
        // Set before `initViews` in every constructor, because inflation reads the context.
        mContext = context;
        initViews();
    }

    public ImmediatelyCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    public ImmediatelyCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
    }

    private void initViews() {
        View mContainer = LayoutInflater.from(mContext).inflate(R.layout.layout_immediately_card_view,this);
        upLocationLayout = mContainer.findViewById(R.id.up_location_layout);
        upCityTv = mContainer.findViewById(R.id.order_up_city_tv);
        upAddressTv = mContainer.findViewById(R.id.order_up_address_tv);
        recommendLabel = mContainer.findViewById(R.id.recommend_label);
        downLocationLayout = mContainer.findViewById(R.id.down_location_layout);
        downCityTv = mContainer.findViewById(R.id.order_down_city_tv);
        downAddressTv = mContainer.findViewById(R.id.order_down_address_tv);
        downAddressTipLayout = mContainer.findViewById(R.id.order_down_address_tip_layout);
        downAddressTipTv = mContainer.findViewById(R.id.order_down_address_tip_tv);
        downAddressTipIv = mContainer.findViewById(R.id.order_down_address_tip_iv);
        // The common-address view is looked up by the `common_address_img` id, though it is held
        // as a `RelativeLayout`.
        commonAddressLayout = mContainer.findViewById(R.id.common_address_img);

        // Listeners are registered inside `initViews`, so the card is clickable whichever
        // constructor was used.
        upLocationLayout.setOnClickListener(this);
        downLocationLayout.setOnClickListener(this);
        downAddressTipLayout.setOnClickListener(this);
        downAddressTipIv.setOnClickListener(this);
        commonAddressLayout.setOnClickListener(this);
    }

    /**
     * 设置回调监听
     */
    public void setCallback(CityLocationView callback) {
        getPresenter().setCallback(callback);
    }

    @Override
    public void onClick(View v) {
        // view ids are not compile-time constants here, so no switch
        int id = v.getId();
        if (id == R.id.up_location_layout) {
            getPresenter().onUpAddressClick();
        } else if (id == R.id.down_location_layout) {
            getPresenter().selectDownAddress();
        } else if (id == R.id.order_down_address_tip_layout) {
            getPresenter().onRecommendAddressSelected();
        } else if (id == R.id.order_down_address_tip_iv) {
            getPresenter().onRecommendAddressClosed();
        } else if (id == R.id.common_address_img) {
            getPresenter().onCommonAddressClick();
        }
    }

    public ExpressCarPresenter getPresenter() {
        if (presenter == null) {
            // The presenter receives this view both in its constructor and through `attachView`.
            // Both happen once, when the first call creates it.
            presenter = new ExpressCarPresenter(mContext, this);
            presenter.attachView(this);
        }

        return presenter;
    }

    @Override
    public void addPresenter(Presenter presenter) {

    }

    @Override
    public void setProgressVisible(boolean show) {
        // `true` makes the common-address button visible and `false` removes it from layout with
        // `GONE`. No progress indicator exists on this card.
        commonAddressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDate(Date date) {
    }

    @Override
    public void showAlert(String cityName, String addressName, String... recommendType) {
        // An empty address clears both pick-up texts but leaves `recommendLabel` in whatever
        // visibility it had before.
        if (TextUtils.isEmpty(addressName)){
            upAddressTv.setText("");
            upCityTv.setText("");
        }else {
            // The length check prevents an index error when no tag is passed. Only a first tag
            // equal to `"inaccuracy"` shows the location-inaccuracy label.
            if(recommendType.length!=0&&recommendType[0].equals("inaccuracy")){
                recommendLabel.setVisibility(VISIBLE);
                recommendLabel.setText(getResources().getString(R.string.location_inaccuracy));
            }else{
                recommendLabel.setVisibility(GONE);
            }
            upCityTv.setText(cityName);
            upAddressTv.setText(addressName);
        }
        // City visibility is decided after either branch runs. For example, an empty address with
        // a city accepted by `OrderUtils.isOtherCity` still shows the cleared, empty city label.
        if (OrderUtils.isOtherCity(cityName) && !TextUtils.isEmpty(cityName)) {
            upCityTv.setVisibility(VISIBLE);
        } else {
            upCityTv.setVisibility(GONE);
        }
    }

    @Override
    public void showDownAddress(String cityName, String addressName) {
        // Clearing the address leaves the tip's visibility unchanged. Setting an address hides the
        // tip, so a recommendation is not offered once a destination is chosen.
        if (TextUtils.isEmpty(addressName)){
            downCityTv.setText("");
            downAddressTv.setText("");
        }else{
            downAddressTipLayout.setVisibility(GONE);
            downAddressTv.setText(addressName);
            downCityTv.setText(cityName);
        }
        // Same rule as for pick-up: the city label is visible only for a non-empty name that
        // `OrderUtils.isOtherCity` accepts.
        if (OrderUtils.isOtherCity(cityName) && !TextUtils.isEmpty(cityName)) {
            downCityTv.setVisibility(VISIBLE);
        } else {
            downCityTv.setVisibility(GONE);
        }
    }

    @Override
    public void showStateInfo(boolean show, String stateInfo) {
        // The tip text is updated even when the tip stays hidden. For example, `show=true` after a
        // drop-off address was set still leaves the layout `GONE`.
        downAddressTipTv.setText(stateInfo);
        if (show && !hasDownAddress()) {
            downAddressTipLayout.setVisibility(VISIBLE);
        } else {
            downAddressTipLayout.setVisibility(GONE);
        }
    }

    /**
     * Reads the displayed text, so after `showDownAddress` clears the label this returns `false`
     * and the tip can appear again.
     */
    private boolean hasDownAddress() {
        return !StringUtils2.isEmpty(downAddressTv.getText().toString());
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
    public void onLocationChanged(BaseCityInfo city, NormalLocation location) {
        // A changed location is forwarded as a destination selection.
        getPresenter().onDestinationSelected(city, location);
    }

    @Override
    public void onDestroy() {
        // Delegates the destroy callback to the presenter's `ensureLoginAndSelectUpCity`.
        getPresenter().ensureLoginAndSelectUpCity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // Unlike `HireCarCardView`, resume is forwarded to the presenter.
        getPresenter().onResume();
    }
}
