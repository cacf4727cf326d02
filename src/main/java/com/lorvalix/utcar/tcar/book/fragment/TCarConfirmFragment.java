/*
 * Fragment for the booking confirmation screen: two order-type tabs, a boarding time row,
 * passenger, tip, metered pick-up and message rows, a coupon description and an order button.
 * BookTCarPresenter is created lazily with this fragment as its view. Every click and the fragment
 * arguments go to the presenter, and the presenter pushes state back through the OnStateCallback
 * and PassengerCouponView setters below. Order matters: onCreate fills tabItems, then onCreateView
 * inflates the layout, binds widgets, registers click listeners and calls initData. Tab position 0
 * hides the boarding time row and reports code 14, and position 1 shows it and reports 13. Each
 * method first asks PatchProxy under its own id and returns the proxied result instead of running
 * its body when that result isSupported.
 */
package com.lorvalix.utcar.tcar.book.fragment;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.biz.mode.PassengerEntry;
import com.lorvalix.utcar.core.OrderTypeTab;
import com.lorvalix.utcar.core.book.HomeBaseFragment;

import java.util.ArrayList;
import java.util.Date;

import unnamed.BizTabListener;
import unnamed.BookTCarPresenter;
import unnamed.OnStateCallback;
import unnamed.OrderTypeTabItem;
import unnamed.OrderUtils;
import unnamed.PassengerCouponView;
import com.ixratia.ucar.pilot.R;

public class TCarConfirmFragment<P extends BookTCarPresenter> extends HomeBaseFragment
    implements OnStateCallback, PassengerCouponView<BookTCarPresenter> {

    /**
     * Redirect hook read by every PatchProxy.proxy call in this class; when a call reports
     * isSupported, the method returns the proxied result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected String mTitle;
    /**
     * Layout Views
     */
    private LinearLayout processArea;
    private LinearLayout processContainer;
    private OrderTypeTab orderTypeTab;
    /**
     * Filled by initTabItems in onCreate and handed to orderTypeTab in initViews, so it must be
     * populated before onCreateView runs.
     */
    protected ArrayList<OrderTypeTabItem> tabItems = new ArrayList<>();

    private ImageView requestLocalIcon;
    private View changeBoardingTimeLayout;
    private TextView orderTimeText;
    private View orderPassengerLayout;
    private TextView passengerNameText;
    private TextView passengerPhoneText;

    private View addTipIconLayout;
    private TextView addTipText;

    private View meteredPickUpLayout;
    private ImageView meteredPickUpIcon;
    private View addMessageLayout;
    private TextView addMessageText;

    private TextView couponDescText;
    private Button orderCarButton;

    /**
     * Created lazily by getPresenter; reach it only through that method so it is never null when
     * used.
     */
    private BookTCarPresenter presenter;

    public static TCarConfirmFragment newInstance(String title, Bundle arguments) {
        // Static method, so the proxy receives null instead of an instance.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title, arguments}, null, changeQuickRedirect, true, 10475, new Class[]{String.class, Bundle.class}, TCarConfirmFragment.class);
        if (result.isSupported) {
            return (TCarConfirmFragment) result.result;
        }
        // The arguments bundle set here is what onCreateView later passes to the presenter's
        // initData.
        TCarConfirmFragment fragment = new TCarConfirmFragment();
        fragment.mTitle = title;
        fragment.setArguments(arguments);
        return fragment;
    }

    public BookTCarPresenter getPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10476, new Class[0], BookTCarPresenter.class);
        if (result.isSupported) {
            return (BookTCarPresenter) result.result;
        }
        // Built on first use with the current activity and this fragment, then reused; before the
        // fragment is attached, getActivity() would be null.
        if (this.presenter == null) {
            this.presenter = new BookTCarPresenter<>(this.getActivity(), this);
        }

        return this.presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10477, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tabs are built before super.onCreate and before any view exists, because initViews
        // passes tabItems to setTabs.
        this.initTabItems();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 10478, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = inflater.inflate(R.layout.fragment_book_confirm_tcar, container, false);
        // initViews binds the widget fields, attachViews then registers them with the presenter
        // (before binding it would register nulls), and only then does initData run against bound
        // views with the arguments from newInstance.
        this.initViews(view);
        this.attachViews();
        this.getPresenter().initData(this.getArguments());
        return view;
    }

    private void attachViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10479, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each tappable widget gets the presenter as its click handler, so taps are handled there,
        // not in this fragment.
        this.getPresenter().setClickListener(this.requestLocalIcon);
        this.getPresenter().setClickListener(this.changeBoardingTimeLayout);
        this.getPresenter().setClickListener(this.orderPassengerLayout);
        this.getPresenter().setClickListener(this.addTipIconLayout);
        this.getPresenter().setClickListener(this.meteredPickUpLayout);
        this.getPresenter().setClickListener(this.addMessageLayout);
        this.getPresenter().setClickListener(this.orderCarButton);
    }

    @Override
    public void onStop2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10480, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // On this stop callback the presenter saves its share info.
        this.getPresenter().saveShareInfo();
    }

    public void openMapPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10481, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.getPresenter().openMapPage();
    }

    @Override
    public View getContentView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10482, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Needs getView() to be non-null, so it is only valid after onCreateView has returned.
        return this.getView().findViewById(R.id.process_area);
    }

    public void initViews(final View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10483, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.processArea = (LinearLayout) view.findViewById(R.id.process_area);
        this.processContainer = (LinearLayout) view.findViewById(R.id.process_container);
        this.orderTypeTab = (OrderTypeTab) view.findViewById(R.id.tab_container);
        this.changeBoardingTimeLayout = view.findViewById(R.id.change_boarding_time_layout);
        // Tabs collapse when one is picked; collapseDelayed below also collapses them shortly
        // after setup.
        this.orderTypeTab.setCollapseOnSelect(true);
        this.orderTypeTab.setTabs(this.tabItems, new BizTabListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabSelected(int tabId) {
                // The anonymous listener has its own redirect field and id, separate from the
                // fragment's.
                if (PatchProxy.proxy(new Object[]{new Integer(tabId)}, this, changeQuickRedirect, false, 10504, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Position 0 sends code 14 and hides the boarding time row, position 1 sends 13
                // and shows it, and any other value does nothing. setCurrentTab repeats this
                // mapping, so keep the two in step.
                switch (tabId) {
                    case 0:
                        TCarConfirmFragment.this.trackEvent("14");
                        view.findViewById(R.id.change_boarding_time_layout).setVisibility(View.GONE);
                        break;
                    case 1:
                        TCarConfirmFragment.this.trackEvent("13");
                        view.findViewById(R.id.change_boarding_time_layout).setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Schedules a collapse after a delay of 100.
        this.orderTypeTab.collapseDelayed(100);
        // Must run after processArea is bound above, since it installs the transition on that
        // layout.
        this.setupLayoutTransition();
        this.requestLocalIcon = (ImageView) view.findViewById(R.id.request_local);
        this.changeBoardingTimeLayout = view.findViewById(R.id.change_boarding_time_layout);
        this.orderTimeText = (TextView) view.findViewById(R.id.order_time_tv);
        this.orderPassengerLayout = view.findViewById(R.id.order_passenger_layout);
        this.passengerNameText = (TextView) view.findViewById(R.id.passenger_name);
        this.passengerPhoneText = (TextView) view.findViewById(R.id.passenger_phone);
        this.addTipIconLayout = view.findViewById(R.id.add_tip_icon_layout);
        this.addTipText = (TextView) view.findViewById(R.id.add_tip_tv);
        this.meteredPickUpLayout = view.findViewById(R.id.metered_pick_up_layout);
        this.meteredPickUpIcon = (ImageView) view.findViewById(R.id.metered_pick_up_icon);
        this.addMessageLayout = view.findViewById(R.id.add_message_layout);
        this.addMessageText = (TextView) view.findViewById(R.id.add_message_tv);
        this.couponDescText = (TextView) view.findViewById(R.id.coupon_desc_tv);
        this.orderCarButton = (Button) view.findViewById(R.id.order_car_button);
        // The button is forced visible here. Its enabled state is set later by
        // setPassengerVisible.
        this.orderCarButton.setVisibility(View.VISIBLE);
    }

    public void trackEvent(String type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 10484, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The code string becomes the presenter's service type, so the service type follows the
        // selected tab.
        this.getPresenter().setServiceType(type);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10485, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Markers are cleared after the base view teardown; getPresenter would create a new
        // presenter here if none existed yet.
        super.onDestroyView();
        this.getPresenter().getMapPresenter().removeMarkers();
    }


    public void initTabItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10486, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cleared first so a repeated onCreate on the same instance does not duplicate tabs; the
        // list always ends with exactly two items, built with 1 and 2.
        this.tabItems.clear();
        this.tabItems.add(new OrderTypeTabItem(1));
        this.tabItems.add(new OrderTypeTabItem(2));
    }

    @Override
    public void setDateText(Date date) {
        if (PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 10487, new Class[]{Date.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null date blanks the time text, which makes isCouponSelected fail and show the pick
        // hint.
        if (date == null) {
            this.orderTimeText.setText("");
        } else {
            this.orderTimeText.setText(OrderUtils.formatDateLabel(this.getActivity(), date));
        }
        // The row is shown in both branches, even if tab position 0 had hidden it.
        changeBoardingTimeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCouponName(String couponName) {
        if (PatchProxy.proxy(new Object[]{couponName}, this, changeQuickRedirect, false, 10489, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty names leave the previous tip text unchanged.
        if (!TextUtils.isEmpty(couponName)) {
            this.addTipText.setText(couponName);
        }
    }

    @Override
    public void setCouponEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10490, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only swaps the metered pick-up icon between checked and unchecked; the layout keeps its
        // click listener either way.
        if (enabled) {
            meteredPickUpIcon.setImageResource(R.drawable.tcar_create_order_check_icon);
        } else {
            meteredPickUpIcon.setImageResource(R.drawable.tcar_create_order_uncheck_icon);
        }
    }

    @Override
    public void showPassenger(PassengerEntry entry) {
        if (PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 10491, new Class[]{PassengerEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null entry leaves the current name and phone untouched.
        if (entry != null) {
            this.passengerNameText.setText(entry.name);
            // Country code 86 is shown without a prefix, and any other code is prepended with a
            // space; for example, code 852 and phone 12345678 give "852 12345678".
            if (!"86".equals(entry.countryCode)) {
                passengerPhoneText.setText(entry.countryCode + " " + entry.phone);
            } else {
                passengerPhoneText.setText(entry.phone);
            }
            this.passengerPhoneText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clearCoupon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10492, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Resets the passenger row to the change-passenger prompt and hides the phone, undoing
        // what showPassenger displayed.
        this.passengerNameText.setText(getString(R.string.change_passenger));
        this.passengerPhoneText.setVisibility(View.GONE);
    }

    @Override
    public void setCouponCode(String couponCode) {
        if (PatchProxy.proxy(new Object[]{couponCode}, this, changeQuickRedirect, false, 10493, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty or null codes are ignored, so the message text keeps its last value.
        if (!TextUtils.isEmpty(couponCode)) {
            this.addMessageText.setText(couponCode);
        }
    }

    @Override
    public void setDescText(SpannableStringBuilder description) {
        if (PatchProxy.proxy(new Object[]{description}, this, changeQuickRedirect, false, 10494, new Class[]{SpannableStringBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty or null hides the description view rather than showing a blank line; setCouponDesc
        // applies the same rule to a plain string.
        if (!TextUtils.isEmpty(description)) {
            couponDescText.setVisibility(View.VISIBLE);
            couponDescText.setText(description);
        } else {
            couponDescText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCouponDesc(String couponDesc) {
        if (PatchProxy.proxy(new Object[]{couponDesc}, this, changeQuickRedirect, false, 10495, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(couponDesc)) {
            couponDescText.setVisibility(View.VISIBLE);
            couponDescText.setText(couponDesc);
        } else {
            couponDescText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPassengerVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10496, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The null check lets this run before initViews has bound the button; in that case the
        // call does nothing.
        if (this.orderCarButton != null) {
            // Background and enabled state change together, so a disabled button also looks
            // disabled.
            if (visible) {
                this.orderCarButton.setBackgroundResource(R.drawable.order_button_selected);
            } else {
                this.orderCarButton.setBackgroundResource(R.drawable.order_button_disabled);
            }

            this.orderCarButton.setEnabled(visible);
        }
    }

    @Override
    public void setCouponValue(String confirmValue) {
        if (PatchProxy.proxy(new Object[]{confirmValue}, this, changeQuickRedirect, false, 10497, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Ignored until the button is bound; after that it replaces the button label.
        if (this.orderCarButton != null) {
            this.orderCarButton.setText(confirmValue);
        }
    }

    @Override
    public void setCouponCount(int tabCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(tabCount)}, this, changeQuickRedirect, false, 10498, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The count is used directly as a tab position, so only 0 and 1 change the boarding time
        // row.
        setCurrentTab(tabCount);
    }

    public void setCurrentTab(int currentTab) {
        if (PatchProxy.proxy(new Object[]{new Integer(currentTab)}, this, changeQuickRedirect, false, 10499, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Selects the tab, then applies the same event code and row visibility as the tab
        // listener, so a selection made in code and one made by a tap end in the same state.
        this.orderTypeTab.setCurrentTab(currentTab);
        switch (currentTab) {
            case 0:
                trackEvent("14");
                changeBoardingTimeLayout.setVisibility(View.GONE);
                break;
            case 1:
                trackEvent("13");
                changeBoardingTimeLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public boolean isCouponSelected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10500, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Fails only when the time text is bound and empty: it then shows the pick hint dialog and
        // returns false. An unbound text view counts as selected.
        if (orderTimeText != null && TextUtils.isEmpty(orderTimeText.getText())) {
            getPresenter().showPickHintDialog();
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 10501, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The result goes to the presenter after the base class handles it, so screens the
        // presenter launched report back there.
        super.onActivityResult(requestCode, resultCode, data);
        this.getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10502, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Each query opens the map page before answering true.
        this.getPresenter().openMapPage();
        return true;
    }

    private void setupLayoutTransition() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10503, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // LayoutTransition exists from API 12; older devices get no animation.
        if (Build.VERSION.SDK_INT >= 12) {
            LayoutTransition transition = new LayoutTransition();
            // Indexes follow LayoutTransition constants: APPEARING (2) and DISAPPEARING (3) lose
            // their animators, so added or removed children appear and vanish at once, while
            // CHANGE_DISAPPEARING (1) and APPEARING start with no delay.
            transition.setAnimator(2, null);
            transition.setAnimator(3, null);
            transition.setStartDelay(1, 0L);
            transition.setStartDelay(2, 0L);
            // Siblings moving to close a gap overshoot slightly with tension 1.5, and each
            // remaining animation lasts 300 ms.
            transition.setInterpolator(1, new OvershootInterpolator(1.5F));
            transition.setDuration(300L);
            // Installed on processArea, the same view that getContentView returns.
            this.processArea.setLayoutTransition(transition);
        }
    }

    @Override
    public void onResult(boolean result) {

    }
}
