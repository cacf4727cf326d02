/*
 * An airport pickup booking card that shows either a flight-number placeholder or the chosen
 * flight's number and arrival time, together with the pickup and drop-off addresses. The card does
 * not decide anything itself: clicks and most lifecycle and location callbacks go to a
 * FlightArrivalPickupPresenter that is created on first use, and that presenter calls back into
 * the show and set methods here to update the widgets. Widget visibility and text also serve as
 * state, since hasDownAddress reads the drop-off text to decide whether the recommended drop-off
 * tip may appear. Each non-empty method first calls PatchProxy.proxy, and when the result reports
 * isSupported it returns early or returns that result instead.
 */
package com.lorvalix.utcar.ucar.book.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.book.response.FlightInfoResponse;

import java.util.Date;

import unnamed.CityLocationView;
import unnamed.Presenter;
import unnamed.CityLocationPresenter;
import unnamed.FlightArrivalPickupPresenter;
import unnamed.FlightInfoView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.OrderUtils;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils2;
import unnamed.ClickEventTracker;

/**
 * 机场接机
 */
public class PickupFlightCardView extends LinearLayout implements View.OnClickListener, CityLocationPresenter, FlightInfoView<FlightArrivalPickupPresenter> {

    /**
     * Shared by all instances and passed to every PatchProxy.proxy call in this class; the numeric
     * argument next to it differs for each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;

    private LinearLayout flightDefaultView;
    private RelativeLayout flightNumberDefaultLayout;
    private RelativeLayout gotoNowLayout;
    private LinearLayout flightInfoLayout;
    private RelativeLayout flightNumberLayout;
    private TextView flightNumTv;
    private ImageView deleteFlightIcon;
    private TextView arriveTimeTv;
    private RelativeLayout pickupFlightDelayTimeLayout;
    private TextView flightDelayTimeTv;

    private RelativeLayout upLocationLayout;
    private TextView orderUpCityTv;
    private TextView orderUpAddressTv;
    private TextView flightArriveLocationTip;
    private TextView upLocationRecommendLatLng;
    private RelativeLayout modifyFlag;
    private RelativeLayout downLocationLayout;
    private TextView orderDownCityTv;
    private TextView orderDownAddressTv;
    private RelativeLayout orderDownAddressTipLayout;
    private TextView orderDownAddressTipTv;
    private ImageView orderDownAddressTipIv;

    private RelativeLayout commonAddressImg;
    private RelativeLayout umetripView;
    private ImageView channelLogoPic;
    private TextView channelLogoAd;

    /**
     * Created on first use by getPresenter; read it only through that method so it is never null
     * when used.
     */
    private FlightArrivalPickupPresenter presenter;

    /**
     * Marker that showPopup compares with the first extra argument to decide whether the airport
     * arrival tip is shown.
     */
    final private String recommendAirportTag = "recommendAirport";
    final private String modifyTag = "modify";

    /**
     * Every constructor stores the context before calling initView, because initView inflates with
     * mContext.
     */
    public PickupFlightCardView(Context context) {
        super(context);

        this.mContext = context;
        initView();
    }

    public PickupFlightCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.mContext = context;
        initView();
    }

    public PickupFlightCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mContext = context;
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // If the proxy handles this call, nothing is inflated and every view field stays null.
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13071, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this card as root attaches the layout's children to the card itself, so
        // the lookups below search the card's own hierarchy.
        View baseView = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_pickup_flight_card_view, this);
        flightDefaultView = baseView.findViewById(R.id.flight_default_view);
        flightNumberDefaultLayout = baseView.findViewById(R.id.flight_number_default_layout);
        gotoNowLayout = baseView.findViewById(R.id.goto_now_layout);
        flightInfoLayout = baseView.findViewById(R.id.flight_info_layout);
        flightNumberLayout = baseView.findViewById(R.id.flight_number_layout);
        flightNumTv = baseView.findViewById(R.id.flight_num_tv);
        deleteFlightIcon = baseView.findViewById(R.id.delete_flight_icon);
        arriveTimeTv = baseView.findViewById(R.id.arrive_time_tv);
        pickupFlightDelayTimeLayout = baseView.findViewById(R.id.pickup_flight_delay_time_layout);
        flightDelayTimeTv = baseView.findViewById(R.id.flight_delay_time_tv);
        upLocationLayout = baseView.findViewById(R.id.up_location_layout);
        orderUpCityTv = baseView.findViewById(R.id.order_up_city_tv);
        orderUpAddressTv = baseView.findViewById(R.id.order_up_address_tv);
        flightArriveLocationTip = baseView.findViewById(R.id.flight_arrive_location_tip);
        upLocationRecommendLatLng = baseView.findViewById(R.id.up_location_recommend_lat_lng);
        modifyFlag = baseView.findViewById(R.id.modify_flag);
        downLocationLayout = baseView.findViewById(R.id.down_location_layout);
        orderDownCityTv = baseView.findViewById(R.id.order_down_city_tv);
        orderDownAddressTv = baseView.findViewById(R.id.order_down_address_tv);
        orderDownAddressTipLayout = baseView.findViewById(R.id.order_down_address_tip_layout);
        orderDownAddressTipTv = baseView.findViewById(R.id.order_down_address_tip_tv);
        orderDownAddressTipIv = baseView.findViewById(R.id.order_down_address_tip_iv);
        commonAddressImg = baseView.findViewById(R.id.common_address_img);
        umetripView = baseView.findViewById(R.id.umetrip_view);
        channelLogoPic = baseView.findViewById(R.id.channel_logo_pic);
        channelLogoAd = baseView.findViewById(R.id.channel_logo_ad);

        //点击输入机票号
        flightNumberDefaultLayout.setOnClickListener(this);
        //点击去往现在
        gotoNowLayout.setOnClickListener(this);
        //点击输入机票号
        flightNumberLayout.setOnClickListener(this);
        //点击删除机票号
        deleteFlightIcon.setOnClickListener(this);
        //点击调整航班延误时间
        pickupFlightDelayTimeLayout.setOnClickListener(this);
        //点击修改接机地址
        upLocationLayout.setOnClickListener(this);
        // The drop-off row, its recommendation tip and the tip's close icon share this one
        // listener; onClick tells them apart by view id.
        downLocationLayout.setOnClickListener(this);
        orderDownAddressTipLayout.setOnClickListener(this);
        orderDownAddressTipIv.setOnClickListener(this);
        //点击常用地址列表
        commonAddressImg.setOnClickListener(this);
    }

    /**
     * Goes through getPresenter, so calling this first also creates and attaches the presenter.
     */
    public void setCallback(CityLocationView callback) {
        if(PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 13072, new Class[]{CityLocationView.class}, Void.TYPE).isSupported) {
            return;
        }
        getPresenter().setCallback(callback);
    }

    /**
     * Static join point describing onClick, built once in the static initializer and reused for
     * each click.
     */
    private static JoinPoint.StaticPart onClickPoint;

    private static void initJoinPoints() {
        if(PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13093, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory joinPointFactory = new Factory("PickupFlightCardView.java",
                PickupFlightCardView.class);
        // The signature describes onClick as taking one View parameter named v and returning void.
        onClickPoint = joinPointFactory.makeSJP("method-execution",
                joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.book.widget.PickupFlightCardView", "android.view.View", "v", "", "void"), 161);
    }

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View view) {
        if(PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13073, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The join point is built before the dispatch so the finally block can report the click
        // even when a presenter call throws.
        JoinPoint joinPoint = Factory.makeJP(onClickPoint, this, this, view);
        try {
            int viewId = view.getId();
            // The placeholder row and the filled flight-number row both open the same flight
            // search; ids not listed here match no branch and are only tracked.
            if (viewId == R.id.flight_number_default_layout) {
                getPresenter().openFlightSearch();
            } else if (viewId == R.id.goto_now_layout) {
                getPresenter().onUpAddressClick2();
            } else if (viewId == R.id.flight_number_layout) {
                getPresenter().openFlightSearch();
            } else if (viewId == R.id.delete_flight_icon) {
                getPresenter().resetState();
            } else if (viewId == R.id.pickup_flight_delay_time_layout) {
                getPresenter().showDelayTimePicker();
            } else if (viewId == R.id.up_location_layout) {
                getPresenter().ensureLoginAndSelectUpCity();
            } else if (viewId == R.id.down_location_layout) {
                getPresenter().selectDownAddress();
            } else if (viewId == R.id.order_down_address_tip_layout) {
                getPresenter().onRecommendAddressSelected();
            } else if (viewId == R.id.order_down_address_tip_iv) {
                getPresenter().onRecommendAddressClosed();
            } else if (viewId == R.id.common_address_img) {
                getPresenter().onCommonAddressClick();
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    public FlightArrivalPickupPresenter getPresenter() {
        // When the proxy supports the call, its result is returned directly and the presenter
        // field is left untouched.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13074, new Class[0], FlightArrivalPickupPresenter.class);
        if(result.isSupported) {
            return (FlightArrivalPickupPresenter) result.result;
        } else if (presenter == null) {
            // The presenter receives this card both in its constructor and through attachView.
            presenter = new FlightArrivalPickupPresenter<>(mContext, this);
            presenter.attachView(this);
        }
        return presenter;
    }

    @Override
    public void showFlightInfo(FlightInfoResponse flightInfoResponse) {

        if(PatchProxy.proxy(new Object[]{flightInfoResponse}, this, changeQuickRedirect, false, 13075, new Class[]{FlightInfoResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null response returns the card to its placeholder and clears the old number and time,
        // so no stale text is left in the hidden layout.
        if (flightInfoResponse == null) {
            flightDefaultView.setVisibility(View.VISIBLE);
            flightInfoLayout.setVisibility(View.GONE);
            flightNumTv.setText("");
            arriveTimeTv.setText("");
            umetripView.setVisibility(View.GONE);
        } else {
            flightDefaultView.setVisibility(View.GONE);
            flightInfoLayout.setVisibility(View.VISIBLE);
            flightNumTv.setText(flightInfoResponse.getFlightNum());
            arriveTimeTv.setText(OrderUtils.formatAppointmentTime(mContext,
                    flightInfoResponse.getArrDateTime()));
            // The source badge appears only when the source text is non-empty; the picture is
            // loaded separately and only when its URL is non-empty, so the text can appear without
            // a logo.
            if (flightInfoResponse.getUmetripResponse() != null && !StringUtils2.isEmpty(flightInfoResponse.getUmetripResponse().getFlightSourceText())) {
                umetripView.setVisibility(View.VISIBLE);
                channelLogoAd.setText(flightInfoResponse.getUmetripResponse().getFlightSourceText());
                if (!StringUtils2.isEmpty(flightInfoResponse.getUmetripResponse().getFlightSourcePicUrl())) {
                    Sdk.getLocationService().loadImage(flightInfoResponse.getUmetripResponse().getFlightSourcePicUrl(), channelLogoPic);
                }
            } else {
                umetripView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showError(String error) {

        if(PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 13076, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The error is formatted into a resource template, then the characters at indices 5
        // through 9 are coloured. setSpan needs the formatted text to be at least 10 characters
        // long. For example, with a 20-character result the highlight covers the sixth to tenth
        // characters.
        String content = String.format(getResources().getString(R.string.flight_boarding_time_pick_desc), error);
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.order_theme_high_color)), 5, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        flightDelayTimeTv.setText(ssb);
    }

    @Override
    public void showAlert(String alert, String currentAddress, String... extra) {

        if(PatchProxy.proxy(new Object[]{alert, currentAddress, extra}, this, changeQuickRedirect, false, 13077, new Class[]{String.class, String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Routes to showPopup with the modify flag off and no coordinates, so both of those
        // indicators end up hidden.
        showPopup(false, "", alert, currentAddress, extra);
    }

    @Override
    public void showPopup(boolean showModify, String latLng, String title, String contentTv, String... extra) {

        if(PatchProxy.proxy(new Object[]{new Byte(showModify ? (byte) 1 : (byte) 0), latLng, title, contentTv, extra}, this, changeQuickRedirect, false, 13078, new Class[]{boolean.class, String.class, String.class, String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty content clears both pickup texts and hides the tip, the modify flag and the
        // coordinate row, whatever the other arguments are.
        if(TextUtils.isEmpty(contentTv)){
            orderUpCityTv.setText("");
            orderUpAddressTv.setText("");
            flightArriveLocationTip.setVisibility(View.GONE);
            modifyFlag.setVisibility(GONE);
            upLocationRecommendLatLng.setVisibility(GONE);
        } else {
            // Checking the length first keeps a call with no extras from indexing an empty array;
            // the tip shows only when the first extra equals recommendAirportTag.
            if(extra.length != 0 && extra[0].equals(recommendAirportTag)){
                flightArriveLocationTip.setVisibility(View.VISIBLE);
            } else {
                flightArriveLocationTip.setVisibility(View.GONE);
            }

            if(showModify){
                modifyFlag.setVisibility(View.VISIBLE);
            } else {
                modifyFlag.setVisibility(View.GONE);
            }

            // The coordinate row is shown, with latLng as its text, only for a non-empty latLng.
            if(!StringUtils2.isEmpty(latLng)){
                upLocationRecommendLatLng.setVisibility(VISIBLE);
                upLocationRecommendLatLng.setText(latLng);
            } else {
                upLocationRecommendLatLng.setVisibility(GONE);
            }

            orderUpCityTv.setText(title);
            orderUpAddressTv.setText(contentTv);
        }

        // The city label's visibility is decided outside the branch above, so it is also reset
        // when the content is empty. The label shows only when OrderUtils.isOtherCity accepts the
        // title and the title is non-empty.
        if(OrderUtils.isOtherCity(title)&&!TextUtils.isEmpty(title)){
            orderUpCityTv.setVisibility(View.VISIBLE);
        }else {
            orderUpCityTv.setVisibility(View.GONE);
        }

    }

    @Override
    public void setSubmitEnabled(boolean enabled) {

        if(PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13079, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the pickup row's enabled state changes; the other clickable rows keep theirs.
        upLocationLayout.setEnabled(enabled);
    }

    @Override
    public void setDate(Date date) {

    }

    @Override
    public boolean isFlightChecked() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13080, new Class[0], Boolean.TYPE);
        if(result.isSupported) {
            return (Boolean) result.result;
        }
        return (flightDefaultView.getVisibility() == VISIBLE);
    }

    @Override
    public String getFlightNo() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13081, new Class[0], String.class);
        if(result.isSupported) {
            return (String) result.result;
        }
        return orderUpAddressTv.getText().toString();
    }

    @Override
    public void showDownAddress(String downCity, String downAddress) {

        if(PatchProxy.proxy(new Object[]{downCity, downAddress}, this, changeQuickRedirect, false, 13082, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty address clears both drop-off texts but leaves the recommendation tip as it was;
        // a non-empty one hides the tip, because a drop-off is then already filled in.
        if (TextUtils.isEmpty(downAddress)) {
            orderDownCityTv.setText("");
            orderDownAddressTv.setText("");
        } else {
            orderDownAddressTipLayout.setVisibility(View.GONE);
            orderDownAddressTv.setText(downAddress);
            orderDownCityTv.setText(downCity);
        }

        // Same rule as for the pickup city: the label shows only for a non-empty city that
        // OrderUtils.isOtherCity accepts.
        if(OrderUtils.isOtherCity(downCity)&&!TextUtils.isEmpty(downCity)){
            orderDownCityTv.setVisibility(View.VISIBLE);
        }else {
            orderDownCityTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showStateInfo(boolean isUse, String showContent) {

        if(PatchProxy.proxy(new Object[]{new Byte(isUse ? (byte) 1 : (byte) 0), showContent}, this, changeQuickRedirect, false, 13083, new Class[]{boolean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The tip text is always updated, but the tip appears only when isUse is true and
        // hasDownAddress finds the drop-off text empty. For example, isUse true with a drop-off
        // already shown keeps the tip hidden.
        orderDownAddressTipTv.setText(showContent);
        if (isUse&&!hasDownAddress()) {
            orderDownAddressTipLayout.setVisibility(View.VISIBLE);
        } else {
            orderDownAddressTipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setProgressVisible(boolean isVisible) {

        if(PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13084, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Toggles the common-address button between VISIBLE and GONE.
        commonAddressImg.setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void addPresenter(Presenter presenter) {

    }

    @Override
    public void onPause() {

    }


    /**
     * Reads the drop-off address TextView, so the answer follows the last text set by
     * showDownAddress rather than any presenter state.
     */
    private boolean hasDownAddress() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13085, new Class[0], Boolean.TYPE);
        if(result.isSupported) {
            return (Boolean) result.result;
        }
        // Whitespace handling depends on StringUtils2.isEmpty, the same check used for the umetrip
        // fields above.
        return !StringUtils2.isEmpty(this.orderDownAddressTv.getText().toString());
    }

    @Override
    public void onCityChanged(BaseCityInfo baseCityInfo, NormalLocation normalLocation) {

        if(PatchProxy.proxy(new Object[]{baseCityInfo, normalLocation}, this, changeQuickRedirect, false, 13086, new Class[]{BaseCityInfo.class, NormalLocation.class}, Void.TYPE).isSupported) {
            return;
        }
        // Switches the card back to the flight placeholder before the presenter handles the new
        // city.
        flightDefaultView.setVisibility(View.VISIBLE);
        flightInfoLayout.setVisibility(View.GONE);

        getPresenter().onCityChanged(baseCityInfo, normalLocation);
    }

    @Override
    public void onLocationChanged(BaseCityInfo baseCityInfo, NormalLocation normalLocation) {

        if(PatchProxy.proxy(new Object[]{baseCityInfo, normalLocation}, this, changeQuickRedirect, false, 13087, new Class[]{BaseCityInfo.class, NormalLocation.class}, Void.TYPE).isSupported) {
            return;
        }
        // A location change is handed to the presenter as a destination selection.
        getPresenter().onDestinationSelected(baseCityInfo, normalLocation);
    }

    @Override
    public void onDestroy() {

        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13088, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getPresenter().ensureLoginAndSelectUpCity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 13089, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // The request code, result code and data are forwarded unchanged.
            getPresenter().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {

        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13091, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Resume is forwarded to the presenter; onPause has no presenter call.
        getPresenter().onResume();
    }

    public void setFlightInfo(FlightInfoResponse flightInfo) {

        if(PatchProxy.proxy(new Object[]{flightInfo}, this, changeQuickRedirect, false, 13092, new Class[]{FlightInfoResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the flight to the presenter with its second argument fixed at true, rather than
        // showing it on the card directly.
        getPresenter().setFlightInfo(flightInfo, true);
    }

}
