/*
 * Shows the booking confirmation screen: order-type tabs, passenger, payer, price estimate, car
 * types, chosen dates and the book button. The fragment builds its tab list in onCreate from a
 * feature flag, inflates and binds views in onCreateView, and passes every user action to a
 * MultiConfirmPresenter created lazily by getPresenter. The presenter calls back through the view
 * interface methods lower down, which only toggle visibility, text and styles. A few methods read
 * state that others leave behind: setCityCode checks the price text written by setCompanyName, and
 * setInsuranceEnabled reads the date chips built by showDays. A flag set in onStop decides whether
 * onResume asks the presenter for a fresh estimate.
 */
package com.lorvalix.utcar.ucar.book.fragment;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.indicators.AVLoadingIndicatorView;
import com.ixratia.ucar.widget.HorizontalListView;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.view.ReminderView;
import com.lorvalix.businesscomponent.biz.mode.PassengerEntry;
import com.lorvalix.utcar.bizwidget.limitcalendar.DayEntry;
import com.lorvalix.utcar.core.OrderTypeTab;
import com.lorvalix.utcar.core.book.HomeBaseFragment;
import com.lorvalix.utcar.ucar.book.companyoptions.mode.CompanyConfig;
import com.lorvalix.utcar.ucar.book.widget.CheckText;

import java.util.ArrayList;

import unnamed.BizTabListener;
import unnamed.CarTypeAdapter2;
import unnamed.FeatureKeys;
import unnamed.GatekeeperManager;
import unnamed.MapServiceHolder;
import unnamed.MultiConfirmMapListener;
import unnamed.MultiConfirmPresenter;
import unnamed.OnStateCallback;
import unnamed.OrderTypeTabItem;
import unnamed.PassengerListView;
import com.ixratia.ucar.pilot.R;
import unnamed.StepCounter;
import unnamed.StringUtils2;
import unnamed.TabBackgroundListener;
import unnamed.ToastHijackCheck;

/**
 * Serves as the view for MultiConfirmPresenter and as the listener for clicks, car-type list items
 * and the state callbacks; the type parameter P is not used inside the class.
 */
public class UCarMultiConfirmFragment<P extends MultiConfirmPresenter> extends HomeBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, OnStateCallback, PassengerListView<MultiConfirmPresenter> {


    /**
     * The title is kept in a field, and args becomes the fragment arguments that onCreateView
     * hands to the presenter's init.
     */
    public static UCarMultiConfirmFragment newInstance(String title, Bundle args) {
        UCarMultiConfirmFragment instance = new UCarMultiConfirmFragment();
        instance.mTitle = title;
        instance.setArguments(args);
        return instance;
    }

    /**
     * Tab models in display order; each is built from an order-type code, and its position is the
     * tab index that OrderTypeTab reports back.
     */
    protected ArrayList<OrderTypeTabItem> orderTypes = new ArrayList<OrderTypeTabItem>();
    private LinearLayout processArea;
    private LinearLayout processContainer;
    private HorizontalScrollView scrollView;
    private OrderTypeTab orderTypeTab;
    public View changeBoardingTimeLayout;
    private View passengerLayout;
    private View accountLayout;
    private View uPlusLayout;
    private View uPlusLine;
    /**
     * Read once in onCreate; it decides whether the extra order-type tab exists and how tab
     * indexes are mapped.
     */
    private boolean multiOrderEnabled;
    private View priceDescLayout;
    private TextView priceText;
    private TextView promotionTip;
    private View estimateLeft;
    private View estimateFailLayout;
    private LinearLayout priceDetailLayout;
    private LinearLayout noServiceLayout;
    private TextView noServiceHint;
    private RelativeLayout orderLoadingLayout;
    private View estimateLoading;
    private AVLoadingIndicatorView orderLoadingImage;
    private TextView passengerName;
    private TextView passengerPhone;
    private TextView accountName;
    private ImageView hintIcon;
    private TextView priceTitle;

    private HorizontalListView carTypeList;
    private Button carButton;
    /**
     * Created on first use by getPresenter; onClick and onItemClick read this field directly,
     * which works because onCreateView has already created it.
     */
    private MultiConfirmPresenter presenter;
    protected String mTitle;

    private MultiConfirmMapListener eventCallback;

    /**
     * Starts true so the first onResume does not re-estimate; onStop may set it false, and the
     * next onResume then refreshes and sets it back to true.
     */
    private boolean needsReload = true;

    private View datesScroll;
    private LinearLayout datesContainer;
    private TextView timesText;
    private TextView noCarText;
    private ImageView requestLocalIcon;
    private ImageView uPlusIcon;
    private TextView uPlusTitle;

    private CheckText allowCallCheck;
    private ReminderView reminderTip;

    private View blankArea;

    private View multiTimeLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flag has to be read before initOrderTypes, because that method uses it to decide
        // whether to add the type-6 tab.
        multiOrderEnabled = GatekeeperManager.isEnabled(FeatureKeys.MULTI_ORDER);

        // orderTypes must be filled before onCreateView, since initViews passes this list to
        // setTabs.
        initOrderTypes();

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_multi_book_ucar_next, container, false);
        // Views are bound first because setReturnEnabled, called next, styles carButton.
        initViews(contentView);

        // The book button starts disabled; this is also the first getPresenter call, so the
        // presenter is created here.
        setReturnEnabled(false);

        registerEventCallback();
        getPresenter().init(getArguments());

        // Click listeners are attached only after the presenter has been initialised, so no click
        // can reach it earlier.
        bindClickListeners();
        getPresenter().drawRoute();
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // needsReload is false only after an onStop in which the foreground check returned false,
        // so the estimate is refreshed once on return.
        if (!needsReload) {
            needsReload = true;
            getPresenter().refreshEstimate();
        }
        refreshBlankArea();
    }

    /**
     * Runs 100 ms after resume. The counter's current value is passed straight to setVisibility,
     * so it has to be one of View's visibility constants.
     */
    private void refreshBlankArea() {
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                blankArea.setVisibility(StepCounter.getInstance().getCount());
            }
        }, 100);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stores the foreground check result so that onResume can tell whether the app, and not
        // just this screen, was left.
        needsReload = ToastHijackCheck.isAppInForeground(getMContext());
    }

    /**
     * Creates one listener per fragment on first call and returns the same instance on later
     * calls.
     */
    public MultiConfirmMapListener getEventCallback() {
        if (eventCallback == null) {
            eventCallback = new MultiConfirmMapListener(this);
        }
        return eventCallback;
    }

    private void registerEventCallback() {
        // Routes map touch events to this fragment's listener; onDestroyView frees the location
        // service again.
        MapServiceHolder.getInstance().getLocationService().setTouchListener(getEventCallback());
    }

    public void initViews(View content) {
        processArea = (LinearLayout) content.findViewById(R.id.process_area);
        reminderTip = (ReminderView) content.findViewById(R.id.reminder_tip);
        // Lets the user dismiss the reminder view with its close control.
        reminderTip.setCloseVisible(true);
        processContainer = (LinearLayout) content.findViewById(R.id.process_container);
        scrollView = (HorizontalScrollView) content.findViewById(R.id.hscroll);
        orderTypeTab = (OrderTypeTab) content.findViewById(R.id.tab_container);
        orderTypeTab.setCollapseOnSelect(true);
        // Whichever of the scroll view and the tab strip is not showing the tab background gets a
        // null background, so the drawable appears on only one of them.
        orderTypeTab.setExpandListener(new TabBackgroundListener() {
            @Override
            public void onBackgroundChanged(boolean isExpanded) {
                if (isExpanded) {
                    scrollView.setBackground(null);
                    orderTypeTab.setBackground(getResources().getDrawable(R.drawable.order_type_tab_bg));
                } else {
                    scrollView.setBackground(getResources().getDrawable(R.drawable.order_type_tab_bg));
                    orderTypeTab.setBackground(null);
                }
            }
        });
        // The strip holds six tabs instead of five when the flag is on, so the tab spacing is
        // changed to 15.
        if (multiOrderEnabled) {
            orderTypeTab.updateTabSpacing(15);
        }
        orderTypeTab.setTabs(orderTypes, new BizTabListener() {
            @Override
            public void onTabSelected(int index) {
                // Tab positions are first turned into a fixed order index, so each case means the
                // same order type whether or not the extra tab is present.
                switch (mapTabToOrderIndex(index)) {
                    case 0:
                        trackClick("14");
                        break;
                    case 1:
                        trackClick("13");
                        break;
                    case 2:
                        trackClick("7");
                        break;
                    case 3:
                        trackClick("11");
                        break;
                    // Order index 4 opens the map through the presenter; the other cases pass a
                    // service code to openBizMapForService.
                    case 4:
                        getPresenter().openMap();
                        break;
                    case 5:
                        trackClick("5");
                        break;
                }
            }

            @Override
            public void onTabReselected(int index) {

            }
        });
        // Collapses the strip shortly after setup; resetTabScroll does the same later.
        orderTypeTab.collapseDelayed(100);
        setupLayoutTransitions();

        changeBoardingTimeLayout = content.findViewById(R.id.change_boarding_time_layout);
        passengerLayout = content.findViewById(R.id.order_passenger_layout);
        accountLayout = content.findViewById(R.id.order_account_layout);
        uPlusLayout = content.findViewById(R.id.order_u_plus_layout);
        priceDescLayout = content.findViewById(R.id.order_price_desc_layout);
        estimateLeft = content.findViewById(R.id.estimate_left);
        estimateFailLayout = content.findViewById(R.id.order_estimate_fail_layout);
        priceDetailLayout = (LinearLayout) content.findViewById(R.id.order_price_detail_layout);
        noServiceLayout = (LinearLayout) content.findViewById(R.id.order_no_service_layout);
        noServiceHint = (TextView) content.findViewById(R.id.order_no_service_hint);
        estimateLoading = content.findViewById(R.id.estimate_loading);
        orderLoadingLayout = (RelativeLayout) content.findViewById(R.id.order_loading_layout);
        orderLoadingImage = (AVLoadingIndicatorView) content.findViewById(R.id.order_loading_image);
        passengerName = (TextView) content.findViewById(R.id.passenger_name);
        passengerPhone = (TextView) content.findViewById(R.id.passenger_phone);
        accountName = (TextView) content.findViewById(R.id.account_name);
        priceText = (TextView) content.findViewById(R.id.order_price);
        hintIcon = (ImageView) content.findViewById(R.id.iv_hint);
        priceTitle = (TextView) content.findViewById(R.id.order_price_title);
        promotionTip = (TextView) content.findViewById(R.id.order_promotion_tip);
        requestLocalIcon = (ImageView) content.findViewById(R.id.request_local);
        uPlusIcon = (ImageView) content.findViewById(R.id.order_u_plus_icon);
        uPlusTitle = (TextView) content.findViewById(R.id.order_u_plus_title);
        carTypeList = (HorizontalListView) content.findViewById(R.id.car_type_horiziontal_list);
        noCarText = (TextView) content.findViewById(R.id.no_available_car_tv);
        uPlusLine = content.findViewById(R.id.u_plus_line);
        carButton = (Button) content.findViewById(R.id.order_car_button);
        blankArea = content.findViewById(R.id.blank_area);
        carButton.setVisibility(View.VISIBLE);
        allowCallCheck = (CheckText) content.findViewById(R.id.tv_is_allow_call);
        multiTimeLayout = content.findViewById(R.id.ll_multi_time);
        datesScroll = content.findViewById(R.id.hsv_dates);
        datesContainer = (LinearLayout) content.findViewById(R.id.ll_dates);
        timesText = (TextView) content.findViewById(R.id.order_times_tv);
        // 设置是否允许被打电话
        content.findViewById(R.id.layout_allow_call).setOnClickListener(this);
    }

    private void bindClickListeners() {
        requestLocalIcon.setOnClickListener(this);
        multiTimeLayout.setOnClickListener(this);
        passengerLayout.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        uPlusLayout.setOnClickListener(this);
        carTypeList.setOnItemClickListener(this);
        
        estimateLeft.setOnClickListener(this);
        estimateFailLayout.setOnClickListener(this);
        allowCallCheck.setOnClickListener(this);
        carButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ll_multi_time) {
            // The header row passes a null day, while each date chip built in showDays passes its
            // own DayEntry.
            presenter.openDateSelector((DayEntry) null);
        }
        else if(viewId == R.id.order_passenger_layout) {
            presenter.openChangePassenger();
        }
        else if(viewId == R.id.order_account_layout) {
            presenter.openPayerSelector();
        }
        else if (viewId == R.id.order_u_plus_layout) {
            presenter.onCooperationClick();
        }
        else if (viewId == R.id.estimate_left) {
            presenter.openEstimateDetail();
        }
        else if (viewId == R.id.request_local) {
            presenter.clearRoute();
        }
        else if (viewId == R.id.order_estimate_fail_layout) {
            presenter.refreshEstimate();
        }
        else if (viewId == R.id.tv_is_allow_call
                || viewId == R.id.layout_allow_call) {
            // 设置是否允许被打电话
            presenter.onCallDriverClick();
        } 
        else if (viewId == R.id.order_car_button) {
            presenter.onBookClick();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The adapter position is passed through unchanged as the car-type index.
        presenter.selectCarType(position);
    }
    
    

    public MultiConfirmPresenter getPresenter() {
        if (presenter == null) {
            presenter = new MultiConfirmPresenter<>(getActivity(), this);
        }
        return presenter;
    }

    @Override
    public void showDays(ArrayList<DayEntry> selectedDays) {
        // The chips are rebuilt from scratch on every call, so repeated calls do not stack old
        // dates.
        datesContainer.removeAllViews();
        // The date row stays visible even for an empty list; only the count text is hidden then.
        multiTimeLayout.setVisibility(View.VISIBLE);
        datesScroll.setVisibility(View.VISIBLE);
        if (selectedDays == null || selectedDays.size() == 0) {
            timesText.setVisibility(View.GONE);
        }
        else {
            timesText.setVisibility(View.VISIBLE);
            // The count text shows the number of selected days, so three days give "(共3天)".
            timesText.setText(String.format("(共%d天)", selectedDays.size()));
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (final DayEntry entry : selectedDays) {
                View itemView = inflater.inflate(R.layout.multi_order_date_item_layout, null);
                TextView dateText = (TextView) itemView.findViewById(R.id.tv_date);
                TextView timeText = (TextView) itemView.findViewById(R.id.tv_time);
                dateText.setText(entry.getMultiDate());
                timeText.setText(entry.getMultiTime());
                // The listener captures the loop's final entry, so tapping a chip opens the
                // selector for that day.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getPresenter().openDateSelector(entry);
                    }
                });
                datesContainer.addView(itemView);
            }
        }
    }

    /**
     * Codes go in display order 1, 2, 3, (6), 4, 5, so the optional type-6 tab sits fourth and
     * shifts the last two tabs by one.
     */
    private void initOrderTypes() {
        orderTypes.clear();
        orderTypes.add(new OrderTypeTabItem(1));
        orderTypes.add(new OrderTypeTabItem(2));
        orderTypes.add(new OrderTypeTabItem(3));
        if (multiOrderEnabled) {
            orderTypes.add(new OrderTypeTabItem(6));
        }
        orderTypes.add(new OrderTypeTabItem(4));
        orderTypes.add(new OrderTypeTabItem(5));
    }

    /**
     * With the flag on, the list is [1,2,3,6,4,5], so tab 3 (type 6) gives 5, tab 4 (type 4) gives
     * 3 and tab 5 (type 5) gives 4. With the flag off, the list is [1..5] and the index is
     * returned unchanged, so both layouts reach the same switch cases. An unknown code falls
     * through and also returns the index.
     */
    private int mapTabToOrderIndex(int index) {
        if (multiOrderEnabled) {
            switch (orderTypes.get(index).getOrderType()) {
                case 1:
                    return 0;
                case 2:
                    return 1;
                case 3:
                    return 2;
                case 4:
                    return 3;
                case 5:
                    return 4;
                case 6:
                    return 5;
            }
        }
        return index;
    }

    public void trackClick(String service) {
        getPresenter().openBizMapForService(service);
    }

    @Override
    public void onStop2() {
        getPresenter().showBizPage();
    }

    /**
     * Shows or hides the blank area from the state callback, using the same view that
     * refreshBlankArea updates after a resume.
     */
    @Override
    public void onResult(boolean show) {
        if (show) {
            blankArea.setVisibility(View.VISIBLE);
        }
        else {
            blankArea.setVisibility(View.GONE);
        }
    }

    @Override
    public void openMapPage() {
        getPresenter().openBizMap();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the setup done in onCreateView: frees the location service that got the touch
        // listener and removes the markers placed for the drawn route.
        MapServiceHolder.getInstance().getLocationService().free();
        getPresenter().getMapRouteHelper().removeMarkers();
    }

    @Override
    public void setCompanyName(String name) {
        priceDescLayout.setVisibility(View.VISIBLE);
        // Shows the empty placeholder "--" aligned to the bottom and hides the hint icon;
        // setCityCode later checks for this same placeholder.
        if(TextUtils.isEmpty(name)) {
            priceText.setText("--");
            priceText.setGravity(Gravity.BOTTOM);
            hintIcon.setVisibility(View.GONE);
        }else{
            priceText.setText(name);
            priceText.setGravity(Gravity.CENTER);
            hintIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setCompanyCode(String code) {
        // Writes the given string into the price title view.
        priceTitle.setText(code);
    }

    @Override
    public void setTimeEnabled(boolean timeEnabled) {
        // Shows or hides the promotion tip view.
        promotionTip.setVisibility(timeEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPickupEnabled(boolean pickupEnabled) {
        // The account row and the u_plus divider line are shown or hidden together.
        if (pickupEnabled) {
            accountLayout.setVisibility(View.VISIBLE);
            uPlusLine.setVisibility(View.VISIBLE);
        }
        else {
            accountLayout.setVisibility(View.GONE);
            uPlusLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCityNameText(String title) {
        // Writes the given text into the account name view.
        accountName.setText(title);
    }

    @Override
    public void showPassenger(PassengerEntry passenger) {
        // A null passenger leaves the current fields as they are; resetForm is the way to clear
        // them.
        if (passenger != null) {
            passengerName.setText(passenger.name);
            passengerPhone.setText(passenger.phone);
            passengerPhone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void resetForm() {
        // Puts back the change-passenger prompt and hides the phone number.
        passengerName.setText(getString(R.string.change_passenger));
        passengerPhone.setVisibility(View.GONE);
    }

    @Override
    public void showConfig(CompanyConfig config) {
        // Passes the config to the presenter so that it can show the company tip.
        getPresenter().showCompanyTip(config);
    }

    public void setButtonText(String text) {
        carButton.setText(text);
    }

    @Override
    public void setReturnEnabled(boolean carEnabled) {
        // Without the cooperation flag the button is forced to disabled whatever is passed in;
        // with the flag, the argument sets both the background and the enabled state.
        if (getPresenter().getCooperationFlag()) {
            if (carEnabled) {
                carButton.setBackgroundResource(R.drawable.order_button_selected);
            } else {
                carButton.setBackgroundResource(R.drawable.order_button_disabled);
            }
            carButton.setEnabled(carEnabled);
        } else {
            carButton.setBackgroundResource(R.drawable.order_button_disabled);
            carButton.setEnabled(false);
        }
    }

    @Override
    public void setInsuranceEnabled(boolean insuranceEnabled) {
        // Does nothing if the views were never bound or the activity is gone or finishing.
        if (orderLoadingImage != null) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // The indicator is stopped and hidden first, so a true call always restarts it from a
            // hidden state.
            orderLoadingImage.hide();
            if (orderLoadingImage.getVisibility() == View.VISIBLE) {
                orderLoadingImage.setVisibility(View.GONE);
            }
            // true means loading: the failure row and price are hidden, the spinner is shown and
            // the book button is disabled.
            if (insuranceEnabled) {
                orderLoadingImage.setVisibility(View.VISIBLE);
                estimateFailLayout.setVisibility(View.GONE);
                orderLoadingImage.show();
                estimateLoading.setVisibility(View.VISIBLE);
                setPriceVisible(false);
                setReturnEnabled(false);
            } else {
                orderLoadingLayout.setVisibility(View.GONE);
                estimateLoading.setVisibility(View.GONE);
                setPriceVisible(true);
                // After loading, the button is enabled only if the change-time row is GONE or at
                // least one date chip exists; a visible change-time row with no dates leaves it
                // disabled.
                if (changeBoardingTimeLayout.getVisibility() == View.GONE || datesContainer.getChildCount() > 0) {
                    setReturnEnabled(true);
                } else {
                    setReturnEnabled(false);
                }
            }
        }
    }

    /**
     * INVISIBLE keeps the price row's space while the loading layout covers it, so the layout does
     * not jump when the price comes back.
     */
    private void setPriceVisible(boolean priceVisible) {
        if (priceVisible) {
            priceDescLayout.setVisibility(View.VISIBLE);
            promotionTip.setVisibility(View.VISIBLE);
            orderLoadingLayout.setVisibility(View.GONE);
        } else {
            priceDescLayout.setVisibility(View.INVISIBLE);
            orderLoadingLayout.setVisibility(View.VISIBLE);
            promotionTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearSelection() {
        priceDescLayout.setVisibility(View.GONE);
        orderLoadingLayout.setVisibility(View.GONE);
        promotionTip.setVisibility(View.GONE);
        // Shows the estimate-failure row; tapping it calls refreshEstimate through onClick.
        estimateFailLayout.setVisibility(View.VISIBLE);

        setReturnEnabled(false);
    }

    @Override
    public void setCouponEnabled(boolean enabled) {
        // Ignored while the fragment is not attached, since the resources would not be available.
        if(isAdded()) {
            // When enabled only the title colour changes; the icon keeps whatever
            // setNightFeeEnabled last set.
            if(enabled) {
                uPlusTitle.setTextColor(PilotApp.getInstance().getResources().getColor(R.color.color_666666));
            }else{
                uPlusIcon.setImageResource(R.drawable.uplus_disable);
                uPlusTitle.setTextColor(PilotApp.getInstance().getResources().getColor(R.color.color_b2b2b2));
            }
        }
    }

    @Override
    public void setNightFeeEnabled(boolean enabled) {
        if(enabled) {
            uPlusIcon.setImageResource(R.drawable.uplus_select);
        }else{
            uPlusIcon.setImageResource(R.drawable.uplus_unselect);
        }
        // Always resets the title to the normal grey, so it also undoes the disabled colour from
        // setCouponEnabled.
        uPlusTitle.setTextColor(PilotApp.getInstance().getResources().getColor(R.color.color_666666));
    }
    
    @Override
    public boolean checkOptions(boolean hasTakeCardPermission, boolean isCheckOptions) {
        // Passes both flags to the checkbox view and returns its result to the caller.
        return allowCallCheck.select(hasTakeCardPermission, isCheckOptions);
    }

    @Override
    public void setCityCode(String cityCode) {
        // The large bold gold style applies only when the code has text and the price text is not
        // the "--" placeholder from setCompanyName, so setCompanyName should run first. Otherwise
        // the small normal grey style is used.
        if (StringUtils2.hasText(cityCode) && !StringUtils2.isEqual(priceText.getText().toString(), "--")) {
            priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dd_dimen_39px));
            priceText.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dd_dimen_10px));
            priceText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            priceText.setTextColor(getResources().getColor(R.color.color_dbac6f));
        } else {
            priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dd_dimen_24px));
            priceText.setPadding(0, 0, 0, 0);
            priceText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            priceText.setTextColor(getResources().getColor(R.color.color_666666));
        }
        // The promotion tip always gets the display form of the code, whichever style was chosen.
        promotionTip.setText(StringUtils2.toDisplayText(cityCode, true));
    }

    @Override
    public void bindModel(CarTypeAdapter2 adapter) {
        // Skipped if the views are not bound yet, so the presenter can call this before or after
        // onCreateView.
        if (carTypeList != null) {
            carTypeList.setAdapter(adapter);
        }
    }

    @Override
    public void setTipVisible(boolean visible) {
        // Either the "no car" text or the car-type list is shown, never both.
        if (visible) {
            noCarText.setVisibility(View.VISIBLE);
            carTypeList.setVisibility(View.GONE);
        } else {
            noCarText.setVisibility(View.GONE);
            carTypeList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setStep(int position) {
        if (carTypeList != null) {
            // Selects the given adapter position in the car-type list; skipped when the list is
            // not bound.
            carTypeList.setSelection(position, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the super call so the presenter handles every result returned to this
        // fragment.
        getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // When there is no fragment stack or no top fragment, the map page is opened and
        // swipe-back is reported as enabled; otherwise the base class decides.
        if (this.mFragmentation == null) {
            getPresenter().openBizMap();
            return true;
        }
        if (this.mFragmentation.getTopFragment() == null) {
            getPresenter().openBizMap();
            return true;
        }
        return super.isSwipeBackEnabled();
    }

    @Override
    public void setCurrentTab(int orderType) {
        // The first tab whose order type matches is selected. Type 1 gets the immediate-ride label
        // and every other type gets the booking label. If no tab matches, neither the tab nor the
        // label changes.
        for (int i = 0; i < orderTypes.size(); i++) {
            if (orderTypes.get(i).getOrderType() == orderType) {
                orderTypeTab.setCurrentTab(i);
                if (orderType == 1) {
                    setButtonText(getString(R.string.now_use_car));
                } else {
                    setButtonText(getString(R.string.book_car));
                }
                break;
            }
        }
    }

    private void setupLayoutTransitions() {
        // LayoutTransition needs API level 11 or higher, so older systems get no animated layout
        // changes.
        if (Build.VERSION.SDK_INT >= 12) {
            final LayoutTransition tabTransition = new LayoutTransition();

            // Null appear and disappear animators make tabs show and hide at once, while the
            // siblings slide over 300 ms with an overshoot when one leaves.
            tabTransition.setAnimator(LayoutTransition.APPEARING, null);
            tabTransition.setAnimator(LayoutTransition.DISAPPEARING, null);
            tabTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
            tabTransition.setStartDelay(LayoutTransition.APPEARING, 0);
            tabTransition.setInterpolator(LayoutTransition.CHANGE_DISAPPEARING, new OvershootInterpolator(1.5f));
            tabTransition.setDuration(300);
            processArea.setLayoutTransition(tabTransition);

            // Cards keep the default appear and disappear animations, and siblings overshoot both
            // when a card is added and when one is removed.
            final LayoutTransition cardTransition = new LayoutTransition();
            cardTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
            cardTransition.setStartDelay(LayoutTransition.APPEARING, 0);
            cardTransition.setInterpolator(LayoutTransition.CHANGE_APPEARING, new OvershootInterpolator(1.5f));
            cardTransition.setInterpolator(LayoutTransition.CHANGE_DISAPPEARING, new OvershootInterpolator(1.5f));
            cardTransition.setDuration(300);
            processContainer.setLayoutTransition(cardTransition);
        }
    }

    @Override
    public View getContentView() {
        // Finds the process area again through the root view, so it must only be called while the
        // fragment's view exists.
        return getView().findViewById(R.id.process_area);
    }

    public void resetTabScroll() {
        // Collapses the tab strip again with the same 100 ms delay used in initViews.
        orderTypeTab.collapseDelayed(100);
    }

    @Override
    public void showHint(boolean hintVisible, String hint) {
        // The hint text is only used when the no-service layout is shown; when hintVisible is true
        // the price details are shown and the hint is ignored.
        if (hintVisible) {
            priceDetailLayout.setVisibility(View.VISIBLE);
            noServiceLayout.setVisibility(View.GONE);
        } else {
            priceDetailLayout.setVisibility(View.GONE);
            noServiceLayout.setVisibility(View.VISIBLE);
            noServiceHint.setText(hint);
        }
    }

}
