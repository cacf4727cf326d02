/*
 * A booking card for multi-day orders. It inflates rows for the trip time, the pickup address and
 * the drop-off address, and hands every click and lifecycle event to a MultiDatePresenter that is
 * created on first use. The view attaches itself to that presenter. Its display methods,
 * implemented from DayPickerView and CityLocationPresenter, render the day lists and addresses
 * passed to them. The drop-off hint row depends on state shared between methods: it only appears
 * while the drop-off address text is empty. Every method first asks PatchProxy.proxy and returns
 * at once when the result reports isSupported.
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
import com.lorvalix.utcar.bizwidget.limitcalendar.DayEntry;

import java.util.ArrayList;
import java.util.Date;

import unnamed.BaseDataConfig;
import unnamed.CityLocationPresenter;
import unnamed.CityLocationView;
import unnamed.ClickEventTracker;
import unnamed.DayPickerView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MultiDatePresenter;
import unnamed.OrderUtils;
import unnamed.Presenter;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils2;

public class MultiBookCardView extends LinearLayout implements View.OnClickListener, CityLocationPresenter, DayPickerView<MultiDatePresenter>
{
    /**
     * Static join point describing onClick. The static block fills it when the class loads, so it
     * is set before any click builds a JoinPoint from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
public static ChangeQuickRedirect changeQuickRedirect;
    private RelativeLayout orderTimeLayout;
    private TextView orderTimeText;
    private RelativeLayout upLocationLayout;
    private TextView upCityText;
    private TextView upAddressText;
    private RelativeLayout downLocationLayout;
    private TextView downCityText;
    private TextView downAddressText;
    private RelativeLayout downAddressTipLayout;
    private TextView downAddressTipText;
    private ImageView downAddressTipIcon;
    private RelativeLayout commonAddressImage;
    private TextView recommendLabel;
    private View orderTimesLayout;
    private TextView ordersTimesText;
    private LinearLayout datesLayout;
    private TextView tipsText;
    private Context mContext;
    /**
     * Created lazily by getPresenter and kept for the life of the view. Code should read it
     * through getPresenter rather than this field, since the field stays null until the first
     * call.
     */
    private MultiDatePresenter presenter;

    public MultiBookCardView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public MultiBookCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    public MultiBookCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
    }

    /**
     * All three constructors call this. The layout is inflated with this view as root, so the
     * views found through view and those found through this.findViewById come from the same tree.
     * The tips row takes its text from BaseDataConfig and is set to GONE when that description is
     * null or empty, so no blank row is shown.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13046, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_multi_book_card_view, this);
        orderTimeLayout = (RelativeLayout) view.findViewById(R.id.order_time_layout);
        orderTimeText = (TextView) view.findViewById(R.id.order_time_tv);
        upLocationLayout = (RelativeLayout) view.findViewById(R.id.up_location_layout);
        upCityText = (TextView) view.findViewById(R.id.order_up_city_tv);
        upAddressText = (TextView) view.findViewById(R.id.order_up_address_tv);
        recommendLabel = (TextView) view.findViewById(R.id.recommend_label);
        downLocationLayout = (RelativeLayout) view.findViewById(R.id.down_location_layout);
        downCityText = (TextView) view.findViewById(R.id.order_down_city_tv);
        downAddressText = (TextView) view.findViewById(R.id.order_down_address_tv);
        downAddressTipLayout = (RelativeLayout) view.findViewById(R.id.order_down_address_tip_layout);
        downAddressTipText = (TextView) view.findViewById(R.id.order_down_address_tip_tv);
        downAddressTipIcon = (ImageView) view.findViewById(R.id.order_down_address_tip_iv);
        commonAddressImage = (RelativeLayout) view.findViewById(R.id.common_address_img);
        orderTimesLayout = findViewById(R.id.order_times_layout);
        ordersTimesText = (TextView) findViewById(R.id.order_times_tv);
        datesLayout = (LinearLayout) findViewById(R.id.ll_dates);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        tipsText.setOnClickListener(this);
        ordersTimesText.setOnClickListener(this);
        orderTimeLayout.setOnClickListener(this);
        upLocationLayout.setOnClickListener(this);
        downLocationLayout.setOnClickListener(this);
        downAddressTipLayout.setOnClickListener(this);
        downAddressTipIcon.setOnClickListener(this);
        commonAddressImage.setOnClickListener(this);
        tipsText.setText(BaseDataConfig.getInstance().getMultiOrderDesc());
        tipsText.setVisibility(TextUtils.isEmpty(BaseDataConfig.getInstance().getMultiOrderDesc()) ? GONE : VISIBLE);
    }

    /**
     * Passes the map view to the presenter. If no presenter exists yet, getPresenter creates it
     * here.
     */
    public void setCallback(CityLocationView mapView) {
        if (PatchProxy.proxy(new Object[]{mapView}, this, changeQuickRedirect, false, 13047, new Class[]{CityLocationView.class}, Void.TYPE).isSupported) {
            return;
        }
        getPresenter().setCallback(mapView);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13048, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The click logic runs inside try/finally, so ClickEventTracker records the click even if
        // a presenter call throws.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        try {
            int vid = v.getId();
            // Both the single time row and the day-count text open the date selector with null,
            // meaning no particular day. Day rows built in showDays pass their own DayEntry
            // instead.
            if (vid == R.id.order_time_layout || vid == R.id.order_times_tv) {
                getPresenter().openDateSelector(null);

            } else {
                if (vid == R.id.up_location_layout) {
                    getPresenter().onUpAddressClick();

                } else if (vid == R.id.down_location_layout) {
                    getPresenter().selectDownAddress();

                } else if (vid == R.id.order_down_address_tip_layout) {
                    getPresenter().onRecommendAddressSelected();

                } else if (vid == R.id.order_down_address_tip_iv) {
                    getPresenter().onRecommendAddressClosed();

                } else if (vid == R.id.common_address_img) {
                    getPresenter().onCommonAddressClick();

                } else if (vid == R.id.tv_tips) {
                    getPresenter().showTips();
                }

            }
        } finally {
            ClickEventTracker.aspectOf().trackClick(joinPoint);
        }
    }

    @Override
    public void showDays(ArrayList<DayEntry> days) {
        if (PatchProxy.proxy(new Object[]{days}, this, changeQuickRedirect, false, 13049, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Old day rows are removed first, so calling this again replaces the list instead of
        // adding to it.
        datesLayout.removeAllViews();
        // A null or empty list falls back to the single, blank time row and hides the multi-day
        // block.
        if (days == null || days.size() == 0) {
            orderTimeLayout.setVisibility(VISIBLE);
            orderTimesLayout.setVisibility(GONE);
            orderTimeText.setText("");

        } else {
            orderTimeLayout.setVisibility(GONE);
            orderTimesLayout.setVisibility(VISIBLE);
            // The day count is formatted into the header. For example, three entries give "(共3天)".
            ordersTimesText.setText(String.format("(共%d天)", days.size()));
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View itemView;
            for (final DayEntry day : days) {
                // Each row is inflated without a parent. It is attached only by the addView call
                // below, so layout params come from datesLayout.
                itemView = inflater.inflate(R.layout.multi_order_date_item_layout, null);
                TextView dateText = (TextView) itemView.findViewById(R.id.tv_date);
                TextView timeText = (TextView) itemView.findViewById(R.id.tv_time);
                dateText.setText(day.getMultiDate());
                timeText.setText(day.getMultiTime());
                itemView.setOnClickListener(new View.OnClickListener() {
                    private static JoinPoint.StaticPart ajc$tjp_0 = null;
                    public static ChangeQuickRedirect changeQuickRedirect;

                    static {
                        ajc$preClinit();
                    }

                    // Static part used to track clicks on a date item
                    private static void ajc$preClinit() {
                        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13066, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        Factory factory = new Factory("MultiBookCardView.java", MultiBookCardView.class);
                        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.book.widget.MultiBookCardView$1", "android.view.View", "v", "", "void"), 170);
                    }

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13065, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                        try {
                            // Uses the captured day, so the selector opens at the row that was
                            // tapped.
                            getPresenter().openDateSelector(day);
                        } finally {
                            ClickEventTracker.aspectOf().trackClick(joinPoint);
                        }
                    }
                });
                datesLayout.addView(itemView);
            }
            // Runs only when at least one day is shown. The pending flag is cleared before the
            // suggested-address request is issued.
            getPresenter().setSuggestPending(false);
            getPresenter().requestSuggestAddress();

        }
    }

    @Override
    public void showAlert(String upCity, String upAddress, String... tags) {
        if (PatchProxy.proxy(new Object[]{upCity, upAddress, tags}, this, changeQuickRedirect, false, 13050, new Class[]{String.class, String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // With an empty address, both texts are cleared but the recommend label keeps its current
        // visibility.
        if (TextUtils.isEmpty(upAddress)) {
            upAddressText.setText("");
            upCityText.setText("");

        } else {
            // Only the first tag is checked. A first tag of "inaccuracy" shows the inaccuracy
            // label, and any other first tag, or no tags, hides it.
            if (tags.length != 0 && tags[0].equals("inaccuracy")) {
                recommendLabel.setVisibility(View.VISIBLE);
                recommendLabel.setText(getResources().getString(R.string.location_inaccuracy));

            } else {
                recommendLabel.setVisibility(View.GONE);
            }
            upCityText.setText(upCity);
            upAddressText.setText(upAddress);
        }
        // This check runs even when the address is empty. The city is shown only when
        // OrderUtils.isOtherCity accepts it and it is non-empty; for example, an empty city stays
        // hidden whatever isOtherCity returns.
        if (OrderUtils.isOtherCity(upCity) && !TextUtils.isEmpty(upCity)) {
            upCityText.setVisibility(VISIBLE);

        } else {
            upCityText.setVisibility(GONE);
        }
    }

    @Override
    public void showDownAddress(String city, String downAddress) {
        if (PatchProxy.proxy(new Object[]{city, downAddress}, this, changeQuickRedirect, false, 13051, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(downAddress)) {
            downCityText.setText("");
            downAddressText.setText("");

        } else {
            // Setting a real drop-off address hides the recommended-address hint. An empty address
            // leaves the hint as it was.
            downAddressTipLayout.setVisibility(View.GONE);
            downAddressText.setText(downAddress);
            downCityText.setText(city);
        }

        if (OrderUtils.isOtherCity(city) && !TextUtils.isEmpty(city)) {
            downCityText.setVisibility(VISIBLE);

        } else {
            downCityText.setVisibility(GONE);
        }

    }

    @Override
    public void showStateInfo(boolean visible, String address) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0), address}, this, changeQuickRedirect, false, 13052, new Class[]{boolean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The hint text is always updated. The row shows only when visible is true and
        // hasDownAddress finds the drop-off text empty, so a drop-off address already shown by
        // showDownAddress keeps the hint hidden.
        downAddressTipText.setText(address);
        if (visible && !hasDownAddress()) {
            downAddressTipLayout.setVisibility(View.VISIBLE);

        } else {
            downAddressTipLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void setDate(Date date) {

    }

    @Override
    public void addPresenter(Presenter presenter) {

    }

    @Override
    public void setProgressVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13053, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Toggles the common-address entry, not a separate progress widget.
        commonAddressImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the rendered drop-off text, so its answer follows the most recent showDownAddress
     * call.
     */
    private boolean hasDownAddress() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13054, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return !(StringUtils2.isEmpty(downAddressText.getText()
                .toString() ) );
    }

    @Override
    public void onCityChanged(BaseCityInfo info, NormalLocation location) {
        if (PatchProxy.proxy(new Object[]{info, location}, this, changeQuickRedirect, false, 13055, new Class[]{BaseCityInfo.class, NormalLocation.class}, Void.TYPE).isSupported) {
            return;
        }
        getPresenter().onCityChanged(info, location);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13056, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getPresenter().onPause();
    }

    @Override
    public void onLocationChanged(BaseCityInfo info, NormalLocation location) {
        if (PatchProxy.proxy(new Object[]{info, location}, this, changeQuickRedirect, false, 13057, new Class[]{BaseCityInfo.class, NormalLocation.class}, Void.TYPE).isSupported) {
            return;
        }
        // A location change from the host is passed to the presenter as a selected destination.
        getPresenter().onDestinationSelected(info, location);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13059, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getPresenter().ensureLoginAndSelectUpCity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 13060, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13062, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getPresenter().onResume();
    }

    /**
     * On first call this builds the presenter with the stored context and this view, then attaches
     * the view to it. Later calls return the same instance.
     */
    public MultiDatePresenter getPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13063, new Class[0], MultiDatePresenter.class);
        if (proxyResult.isSupported) {
            return (MultiDatePresenter) proxyResult.result;
        }
        if (presenter == null) {
            presenter = new MultiDatePresenter(mContext, this);
            presenter.attachView(this);
        }
        return presenter;
    }

    static {
        ajc$preClinit();
    }

    // Static part used to track clicks in onClick
    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13064, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("MultiBookCardView.java", MultiBookCardView.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.book.widget.MultiBookCardView", "android.view.View", "v", "", "void"), 131);
    }

}
