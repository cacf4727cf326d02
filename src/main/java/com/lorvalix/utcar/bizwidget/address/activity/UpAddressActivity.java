/*
 * Screen for choosing a start address, built from a search box, a city label and a ListView. The
 * list shows either recommended addresses under a header with home, company and favorites rows, or
 * keyword search results without that header. The activity implements AddressPickerView and works
 * with a lazily created UpAddressPresenter: it hands the presenter the intent, search requests and
 * selections, and its view methods (showAddressList, showEmptyState, showTip and the field
 * setters) update the widgets. Typing is debounced through a Handler, so each edit cancels pending
 * work and schedules either a keyword search or a nearby reload one second later. A delayed task
 * raises the soft keyboard after focus, and selections write a source code into
 * UCarOrderInfo.upAddressSource and record analytics events.
 */
package com.lorvalix.utcar.bizwidget.address.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.FavoritesAddressItem;
import com.lorvalix.base.view.clearedittext.ClearableEditText;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;

import java.util.ArrayList;

import unnamed.ClickEventTracker;
import unnamed.DeviceUtils;
import unnamed.FavoriteToggleAdapter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MonitorManager;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils2;
import unnamed.BaseAddressListAdapter;
import unnamed.AddressPickerView;
import unnamed.UpAddressPresenter;

/**
 * 上车点地址页面
 */
public class UpAddressActivity extends BaseActivity implements View.OnClickListener, AddressPickerView<UpAddressPresenter> {
    /**
     * Passed to the PatchProxy.proxy guard at the top of the methods below. When a guard reports
     * isSupported, the method returns at once, handing back the proxied result if it has one, and
     * the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Handler message codes and the debounce delay. MSG_SEARCH runs a keyword search and MSG_CLEAR
     * reloads nearby addresses; both are queued SEARCH_DELAY_MS (1000 ms) after the last edit.
     */
    private final int MSG_SEARCH = 1002;
    private final int SEARCH_DELAY_MS = 1000;
    private final int MSG_CLEAR = 100;
    private ClearableEditText searchInput;
    private TextView cityNameView;
    private View searchFailView;

    private TextView homeAddressView;
    private TextView companyAddressView;
    private ListView listView;
    /**
     * Created once in initViews and reused. Each showAddressList call clears it and refills it
     * rather than replacing it.
     */
    private FavoriteToggleAdapter adapter;

    /**
     * Inflated once in initHeaderView and attached to the list only while a recommended list is
     * shown.
     */
    private View headerView;
    private UpAddressPresenter presenter = null;
    /**
     * Trimmed text of the latest non-empty edit. The MSG_SEARCH branch reads it when the delay
     * expires.
     */
    private String searchKeyword = "";

    /**
     * Lazily creates the presenter and attaches this view exactly once. Every caller goes through
     * here, so the presenter exists even when initData or initHeaderView is the first to ask.
     */
    public UpAddressPresenter getPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9291, new Class[]{}, UpAddressPresenter.class);
        if (proxyResult.isSupported) {
            return (UpAddressPresenter) proxyResult.result;
        }

        if (presenter == null) {
            presenter = new UpAddressPresenter(this);
            presenter.attachView(this);
        }
        return presenter;
    }

    /**
     * The startup steps are ordered because later ones read state set by earlier ones.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9292, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the assistant theme, if chosen, applies to the inflated
        // layout.
        handleIntent(getIntent());
        setContentView(R.layout.activity_up_address);
        // Starts the location service before loadData asks the presenter for a nearby search.
        getPresenter().initLbsService();

        // initData hands the intent to the presenter before initViews, so flags such as
        // isCustomAddress, checked in initHeaderView, are read after the presenter has seen the
        // intent.
        initData();
        initViews();
        // Must follow initViews: the listeners are attached to searchInput and listView, which are
        // still null before it runs.
        initListeners();
        loadData();
        // Runs last so focus and the delayed keyboard task start only once the views and data
        // loading are set up.
        requestInputFocus();

        // 埋点
        MonitorManager.getInstance().recordEventValue(this, "XQ_jrscddxzym_show", "\u8fdb\u5165\u4e0a\u8f66\u5730\u70b9\u9009\u62e9\u9875\u9762\uff0c \u5c55\u793a\u57cb\u70b9");
    }

    private void handleIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 9293, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing "assistantMode" extra counts as false, so the default theme stays.
        if (intent.getBooleanExtra("assistantMode", false)) {
            setTheme(R.style.Theme_Address_Assistant);
        }
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9294, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        getPresenter().readIntent(intent);

        // The three header show events are logged only in the default business flow. Assistant
        // mode logs its own event separately, and both may fire.
        if (getPresenter().isDefaultBizFlow()) {
            // 打点
            MonitorManager.getInstance().recordSimpleEvent(this, "XQ_xzscd_hjshow");
            MonitorManager.getInstance().recordSimpleEvent(this, "XQ_xzscd_gsshow");
            MonitorManager.getInstance().recordSimpleEvent(this, "XQ_xzscd_scshow");
        }

        if (getPresenter().isAssistantMode()) {
            MonitorManager.getInstance().recordSimpleEvent(this, "helpage_originadress");
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9295, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        searchFailView = findViewById(R.id.search_location_fail);
        cityNameView = findViewById(R.id.city_name);
        cityNameView.setOnClickListener(this);

        ImageView back = findViewById(R.id.back_title);
        back.setImageResource(R.drawable.yellow_close);
        back.setOnClickListener(this);
        back.setVisibility(View.VISIBLE);

        searchInput = findViewById(R.id.search_location_input);
        searchInput.setOnClickListener(this);

        listView = findViewById(R.id.search_location_address_list);
        initHeaderView();
        // The adapter is attached here without the header; showAddressList adds the header only
        // for recommended lists.
        adapter = new FavoriteToggleAdapter(this);
        listView.setAdapter(adapter);
    }

    private void initHeaderView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9296, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Inflated without a parent so the same view can be added to and removed from the ListView
        // on every refresh.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_address_layout, null);
        homeAddressView = headerView.findViewById(R.id.home_address);
        headerView.findViewById(R.id.home_address_ll).setOnClickListener(this);

        companyAddressView = headerView.findViewById(R.id.company_address);
        headerView.findViewById(R.id.company_address_ll).setOnClickListener(this);

        headerView.findViewById(R.id.collect_address_ll).setOnClickListener(this);

        // The GPS row appears only for custom addresses. Tapping it finishes with "useGps" and
        // "isFromCustom" both true instead of a chosen address.
        if (getPresenter().isCustomAddress()) {
            headerView.findViewById(R.id.use_gps_layout).setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.use_gps_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9322, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("useGps", true);
                    bundle.putBoolean("isFromCustom", true);
                    getPresenter().finishWithResult(bundle);
                }
            });
        }
    }

    private void initTitleBar() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9297, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // A non-empty title from the presenter wins. A null or empty title falls back to the
        // select_start_address string.
        String title = getPresenter().getTitle();
        if (!TextUtils.isEmpty(title)) {
            initTitle(title);
            return;
        }
        initTitle(R.string.select_start_address);
    }

    private void loadData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9298, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        initTitleBar();

        // Resets the city to the no_city placeholder and sets the search hint before the three
        // presenter loads below.
        getPresenter().setCity(getString(R.string.no_city));
        setSearchHint(getString(R.string.flight_input_search_key_up2));
        getPresenter().searchNearbyAtCurrentLocation();
        getPresenter().requestMemberAddresses();
        getPresenter().loadFavorites();
    }

    private void initListeners() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9299, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 9324, new Class[]{TextView.class, int.class, KeyEvent.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }

                // Handles both the keyboard's search action and IME_NULL (Enter). The search runs
                // at once with the trimmed text. Blank text starts no search, but the event is
                // still consumed by returning true; other actions return false so the default
                // handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_NULL) {
                    String content = searchInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        getPresenter().searchKeyword(content);
                    }
                    return true;
                }
                return false;
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 9325, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Both pending messages are cancelled first, so only the last edit's outcome
                // fires. Example: typing "a", "ab", "abc" less than a second apart searches only
                // "abc", 1000 ms after the final keystroke.
                handler.removeMessages(MSG_SEARCH);
                handler.removeMessages(MSG_CLEAR);
                String content = searchInput.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    searchKeyword = content;
                    handler.sendEmptyMessageDelayed(MSG_SEARCH, SEARCH_DELAY_MS);
                } else {
                    // Clearing the box hides the fail view, shows the list again and queues
                    // MSG_CLEAR, which restores the nearby list after the same delay.
                    showEmptyState(false);
                    handler.sendEmptyMessageDelayed(MSG_CLEAR, SEARCH_DELAY_MS);
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(scrollState)}, this, changeQuickRedirect, false, 9326, new Class[]{AbsListView.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Dragging or flinging the list hides the keyboard so it does not cover results;
                // reaching idle does nothing.
                switch (scrollState) {
                    // state_fling状态即手指拨动列表后离开屏幕，列表由于惯性滚动
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        hideInputMethod();
                        break;

                    // state_touch_scroll状态即手指触摸屏幕滚动
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        hideInputMethod();
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });
    }

    /**
     * Uses the no-argument Handler constructor, so it binds to the Looper of the thread that
     * builds the activity. All delayed searches, reloads and keyboard tasks in this class run
     * through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 9320, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            // MSG_CLEAR reloads addresses near the current location. MSG_SEARCH searches the
            // stored keyword, skipping an empty one.
            if (msg.what == MSG_CLEAR) {
                getPresenter().searchNearbyAtCurrentLocation();
            } else if (msg.what == MSG_SEARCH) {
                if (!StringUtils2.isEmpty(searchKeyword)) {
                    getPresenter().searchKeyword(searchKeyword);
                }
            }
        }
    };

    /**
     * Writes the home address into the header row. onHomeAddressClick later compares this text
     * with the row's hint to decide whether a home address is set. Assistant mode renders it bold.
     */
    @Override
    public void showFieldError(String homeAddress) {
        if (PatchProxy.proxy(new Object[]{homeAddress}, this, changeQuickRedirect, false, 9300, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        homeAddressView.setText(homeAddress);
        if (getPresenter().isAssistantMode()) {
            homeAddressView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * Same as showFieldError, but for the company row, which onCompanyAddressClick reads.
     */
    @Override
    public void showFieldHint(String companyAddress) {
        if (PatchProxy.proxy(new Object[]{companyAddress}, this, changeQuickRedirect, false, 9301, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        companyAddressView.setText(companyAddress);
        if (getPresenter().isAssistantMode()) {
            companyAddressView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * Returns early while finishing. Otherwise it first drops any pending showKeyboardTask, so a
     * delayed show cannot reopen the keyboard after it is hidden here.
     */
    @Override
    public void clearInput() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9302, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        handler.removeCallbacks(showKeyboardTask);

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        if (inputMethodManager != null) {
            // Hiding is skipped unless there is a base context, a focused view and a window token
            // for that view.
            if (getBaseContext() == null) {
                return;
            }
            if (getCurrentFocus() == null) {
                return;
            }
            if (getCurrentFocus().getWindowToken() == null) {
                return;
            }
            inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
    }

    /**
     * Rebuilds the list for either recommended or searched addresses. Nothing happens when the
     * adapter field is still null.
     */
    @Override
    public void showAddressList(ArrayList addressList, boolean isStartAddress, boolean needAddFavoritesList, final boolean isRecommend) {
        if (PatchProxy.proxy(new Object[]{addressList, new Byte(isStartAddress ? (byte) 1 : (byte) 0), new Byte(needAddFavoritesList ? (byte) 1 : (byte) 0), new Byte(isRecommend ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9303, new Class[]{ArrayList.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (adapter != null) {
            // Results are arriving, so the fail view is hidden before the list is refilled.
            showEmptyState(false);
            adapter.clear();

            // The header is removed and the adapter detached before the header is optionally
            // re-added and the adapter set again, so the ListView picks up the header change.
            listView.removeHeaderView(headerView);
            listView.setAdapter(null);

            // Only recommended lists get the home/company/favorites header; searched results are
            // shown bare.
            if (isRecommend) {
                listView.addHeaderView(headerView);
                if (getPresenter().isDefaultBizFlow()) {
                    // 打点
                    MonitorManager.getInstance().recordSimpleEvent(this, "XQ_xzscd_tjdzshow");
                }
            } else {
                if (getPresenter().isDefaultBizFlow()) {
                    // 打点
                    MonitorManager.getInstance().recordSimpleEvent(this, "XQ_xzscd_ssdzshow");
                }
            }

            listView.setAdapter(getAdapter());
            // Reads cityInfo.cityName straight from the presenter state, so that cityInfo must be
            // non-null when a list is shown.
            adapter.setData(addressList, isStartAddress, needAddFavoritesList, getPresenter().getState().cityInfo.cityName);
            // The listener is replaced on every call and captures this call's isRecommend, so a
            // tap is reported according to the list currently shown.
            adapter.setOnAddressSelectListener(new BaseAddressListAdapter.OnAddressSelectListener() {
                @Override
                public void onAddressSelected(final FavoritesAddressItem addressEntity, int position) {
                    if (PatchProxy.proxy(new Object[]{addressEntity, new Integer(position)}, this, changeQuickRedirect, false, 9327, new Class[]{FavoritesAddressItem.class, int.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    selectFavoriteAddress(isRecommend, addressEntity);
                }
            });
        }
    }

    /**
     * Hands the selection to the presenter first, then, in the default business flow only, records
     * where the address came from. Example: a recommended item with addressSourceType 0 sets
     * upAddressSource to 5, any other recommended item sets 4, and a searched item sets 6.
     */
    private void selectFavoriteAddress(boolean isRecommend, final FavoritesAddressItem addressEntity) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRecommend ? (byte) 1 : (byte) 0), addressEntity}, this, changeQuickRedirect, false, 9304, new Class[]{boolean.class, FavoritesAddressItem.class}, Void.TYPE).isSupported) {
            return;
        }
        getPresenter().finishWithSelection(addressEntity);
        if (getPresenter().isDefaultBizFlow()) {
            if (isRecommend) {
                if (addressEntity.addressSourceType == 0) {
                    // UCarOrderInfo.upAddressSource is a static field, so the value written here
                    // is seen by any code that reads it later.
                    UCarOrderInfo.upAddressSource = 5;
                } else {
                    UCarOrderInfo.upAddressSource = 4;
                }
                // 打点
                MonitorManager.getInstance().recordSimpleEvent(this, "XQ_xzscd_tjdzclick");
            } else {
                UCarOrderInfo.upAddressSource = 6;
                // 打点
                MonitorManager.getInstance().recordSimpleEvent(this, "XQ_xzscd_ssdzclick");
            }

            // 打点
            MonitorManager.getInstance().recordEventValue(this, "XQ_xzjtdscdd_click", "\u9009\u62e9\u5177\u4f53\u7684\u4e0a\u8f66\u5730\u70b9\uff0c \u70b9\u51fb\u57cb\u70b9");
        }
    }

    /**
     * Makes the search box focusable in touch mode and focuses it, then schedules the keyboard 500
     * ms later. The earlier pending task is removed first, so at most one is queued.
     */
    private void requestInputFocus() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9305, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();

        handler.removeCallbacks(showKeyboardTask);
        handler.postDelayed(showKeyboardTask, 500);
    }

    /**
     * Shows the keyboard after the focus delay. It uses the same guards as clearInput and does
     * nothing once finishing or without a focused view and window token.
     */
    private Runnable showKeyboardTask = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9321, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
            if (isFinishing()) {
                return;
            }
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // 显示软键盘
            if (inputMethodManager != null) {
                if (getBaseContext() == null) {
                    return;
                }
                if (getCurrentFocus() == null) {
                    return;
                }
                if (getCurrentFocus().getWindowToken() == null) {
                    return;
                }
                // toggleSoftInput flips the keyboard's current state rather than forcing it
                // visible.
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    };

    /**
     * Static part describing the onClick execution. It is built once in the static initializer and
     * used in onClick to make the JoinPoint handed to ClickEventTracker.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9319, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory
                factory = new Factory("UpAddressActivity.java", UpAddressActivity.class);
        // The signature passed here describes onClick: modifier "1", one android.view.View
        // parameter named "v", and a void return.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.bizwidget.address.activity.UpAddressActivity", "android.view.View", "v", "", "void"), 394);
    }

    /**
     * Every click builds a JoinPoint, and the finally block passes it to ClickEventTracker.
     * Tracking therefore happens even when a fast repeat click returns early or a handler throws.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9306, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        try {
            // Repeated taps that DeviceUtils.isFastClick flags are dropped before any routing.
            if (DeviceUtils.isFastClick()) {
                return;
            }
            int i = view.getId();
            // The city and back actions hide the keyboard before leaving, so it does not stay over
            // the next screen.
            if (i == R.id.city_name) {
                clearInput();
                getPresenter().openSelectCity();
            } else if (R.id.back_title == i) {
                clearInput();
                finish();
            } else if (i == R.id.home_address_ll) {
                onHomeAddressClick();
            } else if (i == R.id.company_address_ll) {
                onCompanyAddressClick();
            } else if (i == R.id.collect_address_ll) {
                onCollectAddressClick();
            }
        } finally {
            final ClickEventTracker clickEventTracker = ClickEventTracker.getInstance();
            clickEventTracker.trackClick(joinPoint);
        }
    }

    /**
     * A home row whose text is empty or still equals its hint counts as unset. An unset row shows
     * a message in assistant mode and otherwise opens SetAddressActivity. A set row is chosen
     * through onAddressChosen(true), and the analytics below run in all cases.
     */
    private void onHomeAddressClick() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9307, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(homeAddressView.getText()) || homeAddressView.getText().equals(homeAddressView.getHint())) {
            if (getPresenter().isAssistantMode()) {
                showMessage(getString(R.string.unset_input_by_hand));
            } else {
                // The arguments are passed as they stand; onCompanyAddressClick calls the same
                // method with 2 in place of 1 in the third position.
                SetAddressActivity.startFromActivity(this, true, 1, 1);
            }
        } else if (!TextUtils.isEmpty(homeAddressView.getText())) {
            getPresenter().onAddressChosen(true);
            // 打点
            MonitorManager.getInstance().recordEventValue(this, "XQ_xzjtdscdd_click", "\u9009\u62e9\u5177\u4f53\u7684\u4e0a\u8f66\u5730\u70b9\uff0c \u70b9\u51fb\u57cb\u70b9");
        }

        if (getPresenter().isDefaultBizFlow()) {
            // 打点
            MonitorManager.getInstance().recordSimpleEvent(this, "XQ_xzscd_hjclick");
        }

        if (getPresenter().isAssistantMode()) {
            MonitorManager.getInstance().recordSimpleEvent(this, "helpage_adress_home_click");
        }
    }

    /**
     * Mirrors onHomeAddressClick for the company row, passing false to onAddressChosen and 2 to
     * SetAddressActivity.
     */
    private void onCompanyAddressClick() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9308, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(companyAddressView.getText()) || companyAddressView.getText().equals(companyAddressView.getHint())) {
            if (getPresenter().isAssistantMode()) {
                showMessage(getString(R.string.unset_input_by_hand));
            } else {
                SetAddressActivity.startFromActivity(this, true, 2, 1);
            }
        } else if (!TextUtils.isEmpty(companyAddressView.getText())) {
            getPresenter().onAddressChosen(false);
            // 打点
            MonitorManager.getInstance().recordEventValue(this, "XQ_xzjtdscdd_click", "\u9009\u62e9\u5177\u4f53\u7684\u4e0a\u8f66\u5730\u70b9\uff0c \u70b9\u51fb\u57cb\u70b9");
        }

        if (getPresenter().isDefaultBizFlow()) {
            // 打点
            MonitorManager.getInstance().recordSimpleEvent(this, "XQ_xzscd_gsclick");
        }

        if (getPresenter().isAssistantMode()) {
            MonitorManager.getInstance().recordSimpleEvent(this, "helpage_adress_complay_click");
        }
    }

    /**
     * Delegates to the presenter, then logs the favorites click for the default flow and for
     * assistant mode independently.
     */
    private void onCollectAddressClick() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9309, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        getPresenter().openCollectedAddresses();
        if (getPresenter().isDefaultBizFlow()) {
            // 打点
            MonitorManager.getInstance().recordSimpleEvent(this, "XQ_xzscd_scclick");
        }
        if (getPresenter().isAssistantMode()) {
            MonitorManager.getInstance().recordSimpleEvent(this, "helpage_adress_collect_click");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 9310, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

        // A successful result for request 10171 carries a serializable "select_city" extra, which
        // becomes the presenter's city. The city label is reset, coordinates are synced from the
        // city, and the input and list are cleared before the nearby search reruns for the new
        // city.
        if (resultCode == RESULT_OK
            && requestCode == 10171) {
            final BaseCityInfo cityInfo =
                (BaseCityInfo) data.getSerializableExtra("select_city");
            getPresenter().setCityInfo(cityInfo);

            getPresenter().setCity(getString(R.string.no_city));
            getPresenter().syncLatLngFromCity();
            clearAll();
            getPresenter().searchNearbyAtCurrentLocation();
        }
        // A successful result for request 20113 reruns the whole loadData, refreshing the title,
        // city, nearby list, member addresses and favorites.
        if (resultCode == RESULT_OK
            && requestCode == 20113) {
            loadData();
        }
    }

    /**
     * Empties the search box and the adapter together, so old results and the old keyword are not
     * left from the previous city.
     */
    private void clearAll() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9311, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        searchInput.setText("");
        clearList();
    }

    /**
     * true swaps the list for the fail view and drops the adapter's data; false shows the list and
     * hides the fail view without touching the data.
     */
    @Override
    public void showEmptyState(boolean isEmpty) {
        if (PatchProxy.proxy(new Object[]{new Byte(isEmpty ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9312, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isEmpty) {
            clearList();
            listView.setVisibility(View.GONE);
            searchFailView.setVisibility(View.VISIBLE);
        } else {
            searchFailView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tips are shown in the city label, so the next tip replaces whatever city name was there.
     */
    @Override
    public void showTip(CharSequence tip) {
        if (PatchProxy.proxy(new Object[]{tip}, this, changeQuickRedirect, false, 9313, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        cityNameView.setText(tip);
    }

    /**
     * 清空列表
     */
    public void clearList() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9314, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (adapter != null) {
            adapter.clear();
        }
    }

    /**
     * 设置搜索框提示文案
     */
    public void setSearchHint(String hintStr) {
        if (PatchProxy.proxy(new Object[]{hintStr}, this, changeQuickRedirect, false, 9315, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null-guarded because searchInput is assigned only in initViews.
        if (searchInput != null) {
            searchInput.setHint(hintStr);
        }
    }

    @Override
    public void showMessage(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 9316, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.showToast(message);
    }

    /**
     * 得到一个有效的Adapter对象，未初始化时返回新建的对象
     */
    public FavoriteToggleAdapter getAdapter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9317, new Class[]{}, FavoriteToggleAdapter.class);
        if (proxyResult.isSupported) {
            return (FavoriteToggleAdapter) proxyResult.result;
        }

        if (adapter == null) {
            return new FavoriteToggleAdapter(this);
        }

        return adapter;
    }

    /**
     * Passing null to removeCallbacksAndMessages drops every pending message and runnable on the
     * handler, including delayed searches, nearby reloads and showKeyboardTask, so none runs after
     * destruction.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9318, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Reports base_extra_layout as the only fragment container for the base activity.
     */
    @Override
    public int[] setFragmentContainerIds() {
        return new int[]{R.id.base_extra_layout};
    }
}
