/*
 * Shows a booking card with a time row, pick-up and drop-off rows, a recommended drop-off tip and
 * a common-address button, and passes every click, lifecycle call and activity result to one
 * Service13Presenter. getPresenter builds that presenter lazily with this card attached as its
 * view, so whichever call comes first creates it. The PrepayView methods write date, pick-up,
 * drop-off, tip and progress state into the widgets. showStateInfo then reads the drop-off text
 * back to decide whether the tip shows. Every method first offers the call to PatchProxy and skips
 * its own body when the proxy reports the call as handled.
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

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;

import java.util.Date;

import unnamed.CityLocationPresenter;
import unnamed.CityLocationView;
import unnamed.OrderUtils;
import unnamed.Presenter;
import unnamed.PrepayView;
import com.ixratia.ucar.pilot.R;
import unnamed.RuleConfig;
import unnamed.Service13Presenter;
import unnamed.StringUtils2;

public class BookCardView extends LinearLayout implements View.OnClickListener, CityLocationPresenter,
        PrepayView<Service13Presenter> {

    /**
     * Passed to each PatchProxy.proxy call together with a per-method number. When the result's
     * isSupported is true, the method returns early, with the proxy's result where it has a return
     * value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private RelativeLayout orderTimeLayout;
    private TextView orderTimeText;
    private RelativeLayout upLocationLayout;
    private TextView orderUpCityText;
    private TextView orderUpAddressText;
    private TextView recommendLabel;
    private RelativeLayout downLocationLayout;
    private TextView orderDownCityText;
    private TextView orderDownAddressText;
    private RelativeLayout downAddressTipLayout;
    private TextView downAddressTipText;
    private ImageView downAddressTipIcon;
    private RelativeLayout commonAddressImage;

    private Service13Presenter presenter;
    private Context mContext;

    public BookCardView(Context context) {
        super(context);
        // Assigned before initView because the inflater, and later the presenter, are built from
        // this context.
        mContext = context;
        initView();
    }

    public BookCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public BookCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12964, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        // Inflating with this as root attaches the layout to the card and returns the card itself,
        // so v and this search the same view tree.
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_book_card_view, this);
        orderTimeLayout = (RelativeLayout) v.findViewById(R.id.order_time_layout);
        orderTimeText = (TextView) v.findViewById(R.id.order_time_tv);

        upLocationLayout = (RelativeLayout) v.findViewById(R.id.up_location_layout);
        orderUpCityText = (TextView) v.findViewById(R.id.order_up_city_tv);
        orderUpAddressText = (TextView) v.findViewById(R.id.order_up_address_tv);
        recommendLabel = (TextView) v.findViewById(R.id.recommend_label);

        downLocationLayout = (RelativeLayout) v.findViewById(R.id.down_location_layout);
        orderDownCityText = (TextView) v.findViewById(R.id.order_down_city_tv);
        orderDownAddressText = (TextView) v.findViewById(R.id.order_down_address_tv);

        downAddressTipLayout = (RelativeLayout) v.findViewById(R.id.order_down_address_tip_layout);
        downAddressTipText = (TextView) v.findViewById(R.id.order_down_address_tip_tv);
        downAddressTipIcon = (ImageView) v.findViewById(R.id.order_down_address_tip_iv);

        commonAddressImage = (RelativeLayout) v.findViewById(R.id.common_address_img);

        LinearLayout llTime = (LinearLayout) findViewById(R.id.ll_time);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llTime.getLayoutParams();
        // With several-days pick-up enabled, the time row is aligned to the left; otherwise it is
        // centred. The rule is added to the existing params object in place.
        int addRule = RuleConfig.getInstance().isSeveralDaysPickUp() ? RelativeLayout.ALIGN_PARENT_LEFT
                : RelativeLayout.CENTER_IN_PARENT;
        layoutParams.addRule(addRule);

        // Each of these six ids has its own branch in onClick.
        orderTimeLayout.setOnClickListener(this);
        upLocationLayout.setOnClickListener(this);
        downLocationLayout.setOnClickListener(this);
        downAddressTipLayout.setOnClickListener(this);
        downAddressTipIcon.setOnClickListener(this);
        commonAddressImage.setOnClickListener(this);
    }

    /**
     * Hands the location callback to the presenter, creating the presenter if this is its first
     * use.
     */
    public void setCallback(CityLocationView locationView) {
        if (PatchProxy.proxy(new Object[]{locationView}, this, changeQuickRedirect, false, 12965,
                new Class[]{CityLocationView.class}, Void.TYPE).isSupported) {
            return;
        }
        getPresenter().setCallback(locationView);
    }

    /**
     * Dispatches by view id. The tip layout and its icon have separate branches, one selecting the
     * recommended address and one closing it. Ids without a branch are ignored.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12966, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }

        if (view.getId() == R.id.order_time_layout) {
            getPresenter().showDateWheel();
        } else if (view.getId() == R.id.up_location_layout) {
            getPresenter().onUpAddressClick();
        } else if (view.getId() == R.id.down_location_layout) {
            getPresenter().selectDownAddress();
        } else if (view.getId() == R.id.order_down_address_tip_layout) {
            getPresenter().onRecommendAddressSelected();
        } else if (view.getId() == R.id.order_down_address_tip_iv) {
            getPresenter().onRecommendAddressClosed();
        } else if (view.getId() == R.id.common_address_img) {
            getPresenter().onCommonAddressClick();
        }
    }

    /**
     * The given presenter is not stored; getPresenter is the card's only source of a presenter.
     */
    @Override
    public void addPresenter(Presenter presenter) {

    }

    /**
     * On the first call it creates the presenter from the context and this card and attaches the
     * card. Later calls return that same instance.
     */
    public Service13Presenter getPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12967,
                new Class[0], Service13Presenter.class);
        if (result.isSupported) {
            return (Service13Presenter) result.result;
        }

        if (presenter == null) {
            presenter = new Service13Presenter<>(mContext, this);
            presenter.attachView(this);
        }
        return presenter;
    }

    @Override
    public void setDate(Date date) {
        if (PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 12968, new Class[]{Date.class},
                Void.TYPE).isSupported) {
            return;
        }

        // A null date only clears the label and starts no suggestion request.
        if (date == null) {
            orderTimeText.setText("");
        } else {
            orderTimeText.setText(OrderUtils.formatDateLabel(mContext, date));
            // For each non-null date, the suggest-pending flag is cleared first and then a
            // suggested address is requested, so every new time triggers a fresh request.
            getPresenter().setSuggestPending(false);
            getPresenter().requestSuggestAddress();
        }
    }

    @Override
    public void showAlert(String cityName, String address, String... locationTag) {
        if (PatchProxy.proxy(new Object[]{cityName, address, locationTag}, this, changeQuickRedirect, false, 12969,
                new Class[]{String.class, String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }

        // An empty address clears both pick-up texts but leaves the inaccuracy label's visibility
        // as it was.
        if (TextUtils.isEmpty(address)) {
            orderUpAddressText.setText("");
            orderUpCityText.setText("");
        } else {
            // Only the first tag is examined. The label shows only for exactly "inaccuracy", and
            // an empty tag array hides it.
            if ((locationTag.length != 0) && locationTag[0].equals("inaccuracy")) {
                recommendLabel.setVisibility(VISIBLE);
                recommendLabel.setText(getResources().getString(R.string.location_inaccuracy));
            } else {
                recommendLabel.setVisibility(GONE);
            }
            orderUpCityText.setText(cityName);
            orderUpAddressText.setText(address);
        }

        // Visibility comes from cityName alone, even after the texts were cleared. The city shows
        // only when OrderUtils.isOtherCity accepts it and it is non-empty.
        if (OrderUtils.isOtherCity(cityName) && !TextUtils.isEmpty(cityName)) {
            orderUpCityText.setVisibility(VISIBLE);
        } else {
            orderUpCityText.setVisibility(GONE);
        }

    }

    @Override
    public void showDownAddress(String cityName, String address) {
        if (PatchProxy.proxy(new Object[]{cityName, address}, this, changeQuickRedirect, false, 12970,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(address)) {
            orderDownCityText.setText("");
            orderDownAddressText.setText("");
        } else {
            // Setting a drop-off address hides the recommendation tip. An empty address clears the
            // texts but leaves the tip as it is.
            downAddressTipLayout.setVisibility(GONE);
            orderDownAddressText.setText(address);
            orderDownCityText.setText(cityName);
        }

        if (OrderUtils.isOtherCity(cityName) && !TextUtils.isEmpty(cityName)) {
            orderDownCityText.setVisibility(VISIBLE);
        } else {
            orderDownCityText.setVisibility(GONE);
        }
    }

    @Override
    public void showStateInfo(boolean visible, String msg) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0), msg}, this, changeQuickRedirect,
                false, 12971, new Class[]{boolean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // The message is written even when the tip ends up hidden, so it is ready if the tip is
        // shown later.
        downAddressTipText.setText(msg);
        // The tip appears only when requested and no drop-off text is displayed. For example,
        // visible true while "Station" is shown as the drop-off gives GONE.
        if (visible && !hasDownAddress()) {
            downAddressTipLayout.setVisibility(VISIBLE);
        } else {
            downAddressTipLayout.setVisibility(GONE);
        }

    }

    @Override
    public void setProgressVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                12972, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Progress visibility is applied to the common-address button.
        commonAddressImage.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Judges presence from the text currently displayed, so the result follows the last
     * showDownAddress call rather than any presenter state.
     */
    private boolean hasDownAddress() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12973,
                new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        String orderDownAddress = orderDownAddressText.getText().toString();
        return !StringUtils2.isEmpty(orderDownAddress);
    }

    /**
     * This and the lifecycle methods below all go through getPresenter, so any of them can be the
     * call that creates the presenter.
     */
    @Override
    public void onCityChanged(BaseCityInfo targetCity, NormalLocation targetLocation) {
        if (PatchProxy.proxy(new Object[]{targetCity, targetLocation}, this, changeQuickRedirect, false, 12974,
                new Class[]{BaseCityInfo.class, NormalLocation.class}, Void.TYPE).isSupported) {
            return;
        }
        getPresenter().onCityChanged(targetCity, targetLocation);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12975, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        getPresenter().onPause();
    }

    @Override
    public void onLocationChanged(BaseCityInfo selectCityInfo, NormalLocation selectLocation) {
        if (PatchProxy.proxy(new Object[]{selectCityInfo, selectLocation}, this, changeQuickRedirect, false, 12976,
                new Class[]{BaseCityInfo.class, NormalLocation.class}, Void.TYPE).isSupported) {
            return;
        }
        // A location chosen here reaches the presenter as the selected destination.
        getPresenter().onDestinationSelected(selectCityInfo, selectLocation);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12978, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        getPresenter().ensureLoginAndSelectUpCity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this,
                changeQuickRedirect, false, 12979, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12981, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        getPresenter().onResume();
    }
}
