/*
 * Drives an address-picking screen: a search box, a list of recommended or searched addresses
 * under a header of home, company and collected entries, and a city selector. onCreate sets the
 * theme, registers on EventBus, lets the presenter read the intent, then builds the views, binds
 * listeners, loads data and focuses the search box. Typing is debounced through a Handler into
 * presenter searches, and the presenter calls back into the view methods here (showAddressList,
 * showEmptyState, showTip, showMessage) to update the screen. Nearly every method first asks
 * PatchProxy.proxy and returns early, with its result if any, when that call reports isSupported.
 */
package com.lorvalix.utcar.bizwidget.address.activity;

import de.greenrobot.event.EventBus;
import android.content.Context;
import android.content.Intent;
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

import unnamed.AddressEditView;
import unnamed.BaseAddressListAdapter;
import unnamed.ClickEventTracker;
import unnamed.DeviceUtils;
import unnamed.DownAddressFavoriteAdapter;
import unnamed.DownAddressPresenter;
import unnamed.FlagHolder;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MonitorManager;
import unnamed.R;
import unnamed.StringUtils2;

/**
 * Acts as both the click listener for its own views and the view half of DownAddressPresenter, so
 * the presenter owns the state and this class only renders it and forwards user actions.
 */
public class DownAddressActivity extends BaseActivity implements View.OnClickListener, AddressEditView<DownAddressPresenter> {
    /**
     * Static join-point descriptor for onClick, filled once by ajc$preClinit and passed to
     * ClickEventTracker on every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Consulted by each PatchProxy.proxy call; while it is null, the methods run their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ListView addressListView;
    private TextView cityNameView;
    private ClearableEditText searchInput;
    private View searchFailView;
    private DownAddressFavoriteAdapter addressAdapter;
    /**
     * The value 1000 is shared with emptyMessageWhat, so any message sent under this name is
     * handled by the recommended-address branch of the handler.
     */
    private final int clearMessageWhat = 1000;
    private final int searchMessageWhat = 1002;
    private final int emptyMessageWhat = 1000;
    /**
     * Created lazily by getPresenter; read it through getPresenter rather than directly, because
     * the field may still be null.
     */
    private DownAddressPresenter presenter = null;
    /**
     * Last non-empty trimmed search text, written by afterTextChanged and read when the delayed
     * 1002 message fires, so the search uses whatever the user typed last.
     */
    private String searchKeyword = "";

    /**
     * Inflated once in initHeaderView, then detached and reattached to the list by showAddressList
     * depending on needShowTitle.
     */
    private View headerView;
    private TextView homeAddressView;
    private TextView companyAddressView;
    // Debounces search input: 1000 reloads the recommended addresses, 1002 searches the keyword.
    private Handler handler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 9235, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            // The 1000 and 1002 cases here match emptyMessageWhat and searchMessageWhat, which
            // afterTextChanged posts one second after the last edit.
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    getPresenter().searchRecommendedAddresses();
                    break;
                case 1002:
                    // Checked again at fire time, so a stale 1002 message cannot search on an
                    // empty keyword.
                    if (!StringUtils2.isEmpty(searchKeyword)) {
                        getPresenter().searchKeyword(searchKeyword);
                    }
                    break;
            }
        }
    };

    /**
     * Posted 500 ms after requestSearchFocus so the window and focused view exist before the
     * keyboard is asked to show.
     */
    private Runnable showKeyboardRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9236, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Each guard returns quietly when the activity is closing or has no focused view or
            // window token, since the input method needs a window to act on.
            if (isFinishing()) {
                return;
            }
            InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null == inputMgr) {
                return;
            }
            if (getBaseContext() == null) {
                return;
            }
            if (getCurrentFocus() == null) {
                return;
            }
            if (getCurrentFocus().getWindowToken() == null) {
                return;
            }
            // Toggles the soft keyboard rather than forcing it, so the result depends on whether
            // it is already visible.
            inputMgr.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    };

    /**
     * Returns the replacement result when PatchProxy handles the call; otherwise creates the
     * presenter on first use and attaches this view, so every later call shares one instance.
     */
    public DownAddressPresenter getPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9204, new Class[0], DownAddressPresenter.class);
        if (result.isSupported) {
            return (DownAddressPresenter) result.result;
        }
        if (presenter == null) {
            presenter = new DownAddressPresenter<>(this);
            presenter.attachView(this);
        }
        return presenter;
    }

    static {
        // Runs when the class loads, so ajc$tjp_0 is set before any onClick can build a join point
        // from it.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9234, new Class[0], Void.TYPE).isSupported) {
            Factory factory = new Factory("DownAddressActivity.java", DownAddressActivity.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.bizwidget.address.activity.DownAddressActivity", "android.view.View", "v", "", "void"), 414);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9205, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the theme chosen from the "assistantMode" extra
        // only applies to views inflated after it.
        applyAssistantTheme(getIntent());
        setContentView(R.Layout.activity_down_address);
        // Paired with the unregister in onDestroy; without it, onEventMainThread never receives
        // FlagHolder events.
        EventBus.getDefault().register(this);
        getPresenter().initLbsService();
        // The presenter must read the intent before initViews and loadData, because
        // isDefaultBizFlow, isAssistantMode, getTitle and getBizType all depend on it.
        initIntentTracking();
        initViews();
        bindListeners();
        loadData();
        // Runs last so the search box already has its listeners when it gains focus and the
        // delayed keyboard request is queued.
        requestSearchFocus();
        MonitorManager.getInstance().trackEventWithDesc(this, "XQ_jrxcddxzym_show", "进入下车地点选择页面， 展示埋点");
    }

    private void applyAssistantTheme(Intent intent) {
        // The theme is changed only when the caller passed assistantMode = true; a missing extra
        // defaults to false and keeps the normal theme.
        if (!PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 9206, new Class[]{Intent.class}, Void.TYPE).isSupported && intent.getBooleanExtra("assistantMode", false)) {
            setTheme(com.ixratia.ucar.pilot.R.style.Theme_Address_Assistant);
        }
    }

    private void initIntentTracking() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9207, new Class[0], Void.TYPE).isSupported) {
            Intent intent = getIntent();
            getPresenter().readIntent(intent);
            // The default flow logs three show events for the home, company and collected rows at
            // once; assistant mode logs its own page event instead.
            if (getPresenter().isDefaultBizFlow()) {
                MonitorManager.getInstance().trackEvent(this, "XQ_xzxcd_hjshow");
                MonitorManager.getInstance().trackEvent(this, "XQ_xzxcd_gsshow");
                MonitorManager.getInstance().trackEvent(this, "XQ_xzxcd_scshow");
            }
            if (getPresenter().isAssistantMode()) {
                MonitorManager.getInstance().trackEvent(this, "helpage_terminusadress");
            }
        }
    }

    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9208, new Class[0], Void.TYPE).isSupported) {
            searchFailView = findViewById(R.ViewIds.search_location_fail);
            cityNameView = ((TextView) findViewById(com.ixratia.ucar.pilot.R.id.city_name));
            cityNameView.setOnClickListener(this);
            ImageView imageBack = ((ImageView) findViewById(com.ixratia.ucar.pilot.R.id.back_title));
            imageBack.setImageResource(com.ixratia.ucar.pilot.R.drawable.yellow_close);
            imageBack.setOnClickListener(this);
            imageBack.setVisibility(View.VISIBLE);
            // Clicks on the search box go to onClick, which matches none of its ids, so tapping
            // the box only focuses it.
            searchInput = findViewById(R.ViewIds.search_location_input);
            searchInput.setOnClickListener(this);
            addressListView = (ListView) findViewById(R.ViewIds.search_location_address_list);
            // The header is built before the adapter is set, so showAddressList can attach it to
            // the list later.
            initHeaderView();
            // addressAdapter is still null here, so getAdapter creates the single adapter that the
            // list keeps using afterward.
            addressAdapter = getAdapter();
            addressListView.setAdapter(addressAdapter);
        }
    }

    private void initHeaderView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9209, new Class[0], Void.TYPE).isSupported) {
            headerView = LayoutInflater.from(this).inflate(R.Layout.head_address_layout, null);
            homeAddressView = headerView.findViewById(com.ixratia.ucar.pilot.R.id.home_address);
            headerView.findViewById(com.ixratia.ucar.pilot.R.id.home_address_ll).setOnClickListener(this);
            companyAddressView = headerView.findViewById(com.ixratia.ucar.pilot.R.id.company_address);
            headerView.findViewById(com.ixratia.ucar.pilot.R.id.company_address_ll).setOnClickListener(this);
            headerView.findViewById(com.ixratia.ucar.pilot.R.id.collect_address_ll).setOnClickListener(this);
        }
    }

    /**
     * Also called from onActivityResult for request 20113, so it must stay safe to repeat: it
     * resets the title, sets the placeholder city and reloads recommended, member and favorite
     * addresses.
     */
    private void loadData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9210, new Class[0], Void.TYPE).isSupported) {
            setupTitle();
            // Sets the city to the no_city placeholder string before any search, the same order
            // onActivityResult uses after a city is picked.
            getPresenter().setCity(getString(com.ixratia.ucar.pilot.R.string.no_city));
            getPresenter().searchRecommendedAddresses();
            getPresenter().loadMemberAddresses();
            getPresenter().loadFavorites();
        }
    }

    private void setupTitle() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9211, new Class[0], Void.TYPE).isSupported) {
            String title = getPresenter().getTitle();
            // Uses the presenter's title from the intent when present; otherwise falls back to the
            // select_end_address string.
            if (!TextUtils.isEmpty(title)) {
                initTitle(title);
            } else {
                initTitle(com.ixratia.ucar.pilot.R.string.select_end_address);
            }
        }
    }

    private void bindListeners() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9212, new Class[0], Void.TYPE).isSupported) {
            searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 9237, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return ((Boolean) result.result).booleanValue();
                    } else if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_NULL) {
                        return false;
                    } else {
                        // An explicit search runs at once and skips the one-second debounce, but
                        // returns true even on empty input, so the keyboard action is always
                        // consumed.
                        String input = searchInput.getText().toString().trim();
                        if (!TextUtils.isEmpty(input)) {
                            getPresenter().searchKeyword(input);
                        }
                        return true;
                    }
                }
            });
            searchInput.addTextChangedListener(new TextWatcher() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 9238, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                        // Both pending messages are removed first, so only the last edit within
                        // any one-second window produces a search or a reload.
                        handler.removeMessages(searchMessageWhat);
                        handler.removeMessages(emptyMessageWhat);
                        String input = searchInput.getText().toString().trim();
                        if (!TextUtils.isEmpty(input)) {
                            searchKeyword = input;
                            handler.sendEmptyMessageDelayed(searchMessageWhat, 1000);
                        } else {
                            // Clearing the box hides the failure view at once, while the
                            // recommended list reloads one second later via message 1000.
                            showEmptyState(false);
                            handler.sendEmptyMessageDelayed(emptyMessageWhat, 1000);
                        }
                    }
                }
            });
            // Hides the keyboard when the user drags or flings the list, so it does not cover the
            // results; settling to idle does nothing.
            addressListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (!PatchProxy.proxy(new Object[]{view, new Integer(scrollState)}, this, changeQuickRedirect, false, 9239, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        switch (scrollState) {
                            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                                break;
                            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                                hideInputMethod();
                                break;
                            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                                hideInputMethod();
                                break;
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
        }
    }

    /**
     * Writes the text into the home address row of the header, not into an error field.
     */
    @Override
    public void showFieldError(String text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 9213, new Class[]{String.class}, Void.TYPE).isSupported) {
            homeAddressView.setText(text);
        }
    }

    /**
     * Writes the text into the company address row of the header.
     */
    @Override
    public void showFieldHint(String hint) {
        if (!PatchProxy.proxy(new Object[]{hint}, this, changeQuickRedirect, false, 9214, new Class[]{String.class}, Void.TYPE).isSupported) {
            companyAddressView.setText(hint);
        }
    }

    /**
     * Hides the soft keyboard and cancels a pending show-keyboard post; nothing is cleared from
     * the search box itself.
     */
    @Override
    public void clearInput() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9215, new Class[0], Void.TYPE).isSupported) {
            if (!isFinishing()) {
                // Removes the delayed keyboard toggle so it cannot reopen the keyboard after the
                // screen has started to close.
                handler.removeCallbacks(showKeyboardRunnable);
                InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (null != inputMgr) {
                    if (getBaseContext() == null) {
                        return;
                    }
                    if (getCurrentFocus() == null) {
                        return;
                    }
                    if (getCurrentFocus().getWindowToken() == null) {
                        return;
                    }
                    inputMgr.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                }
            }
        }
    }

    @Override
    public void showAddressList(ArrayList addressEntities, boolean isLocal, boolean isNearby, boolean needShowTitle) {
        if (!PatchProxy.proxy(new Object[]{addressEntities, new Byte(isLocal ? (byte) 1 : (byte) 0), new Byte(isNearby ? (byte) 1 : (byte) 0), new Byte(needShowTitle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9216, new Class[]{ArrayList.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            // Does nothing before initViews has created the adapter.
            if (addressAdapter != null) {
                showEmptyState(false);
                addressAdapter.clear();
                // The header is removed and the adapter unset first, because ListView wraps the
                // adapter with its headers when setAdapter is called; setting the adapter again
                // afterward applies the new header choice.
                addressListView.removeHeaderView(headerView);
                addressListView.setAdapter(null);
                if (needShowTitle) {
                    // needShowTitle true means the recommended list with the home, company and
                    // collected header; false means plain search results, each logged as a
                    // different show event in the default flow.
                    addressListView.addHeaderView(headerView);
                    if (getPresenter().isDefaultBizFlow()) {
                        MonitorManager.getInstance().trackEvent(this, "XQ_xzxcd_tjdzshow");
                    }
                } else if (getPresenter().isDefaultBizFlow()) {
                    MonitorManager.getInstance().trackEvent(this, "XQ_xzxcd_ssdzshow");
                }
                // getAdapter returns the existing addressAdapter here, so the data set on the next
                // line goes to the adapter the list now shows.
                addressListView.setAdapter(getAdapter());
                // The current city name from the presenter state is handed to the adapter together
                // with the isLocal and isNearby flags.
                addressAdapter.setData(addressEntities, isLocal, isNearby, getPresenter().getState().cityInfo.cityName);
                // A new listener is set on every refresh so that it captures this call's
                // needShowTitle, which decides how a tap is recorded.
                addressAdapter.setOnAddressSelectListener(new BaseAddressListAdapter.OnAddressSelectListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAddressSelected(FavoritesAddressItem entity, int type) {
                        if (!PatchProxy.proxy(new Object[]{entity, new Integer(type)}, this, changeQuickRedirect, false, 9240, new Class[]{FavoritesAddressItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            handleAddressSelected(needShowTitle, entity);
                        }
                    }
                });
            }
        }
    }

    private void handleAddressSelected(boolean needShowTitle, FavoritesAddressItem entity) {
        if (!PatchProxy.proxy(new Object[]{new Byte(needShowTitle ? (byte) 1 : (byte) 0), entity}, this, changeQuickRedirect, false, 9217, new Class[]{Boolean.TYPE, FavoritesAddressItem.class}, Void.TYPE).isSupported) {
            // The presenter receives the selection first; everything after it only records
            // UCarOrderInfo.downAddressSource and tracking events, and only in the default flow.
            getPresenter().finishWithSelection(entity);
            if (getPresenter().isDefaultBizFlow()) {
                // Recommended rows store 5 when addressSourceType is 3 and 4 otherwise; search
                // results always store 6.
                if (needShowTitle) {
                    if (entity.addressSourceType == 3) {
                        UCarOrderInfo.downAddressSource = 5;
                    } else {
                        UCarOrderInfo.downAddressSource = 4;
                    }
                    MonitorManager.getInstance().trackEvent(this, "XQ_xzxcd_tjdzclick");
                } else {
                    UCarOrderInfo.downAddressSource = 6;
                    MonitorManager.getInstance().trackEvent(this, "XQ_xzxcd_ssdzclick");
                }
                MonitorManager.getInstance().trackEventWithDesc(this, "XQ_xzjtdxcdd_click", "选择具体的下车地点，点击埋点");
                // A selected address whose lat or lon is "0" or empty is logged once more with its
                // address and "(lon,lat)" text.
                if (entity.lat.equals("0") || entity.lon.equals("0") || entity.lat.isEmpty() || entity.lon.isEmpty()) {
                    MonitorManager.getInstance().trackEventWithDesc(this, "XQ_xzjtdxcdd_error", entity.address + "(" + entity.lon + "," + entity.lat + ")");
                }
            }
        }
    }

    private void requestSearchFocus() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9218, new Class[0], Void.TYPE).isSupported) {
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            searchInput.requestFocus();
            handler.removeCallbacks(showKeyboardRunnable);
            // Any earlier post is removed first, so repeated calls leave only one pending keyboard
            // toggle.
            handler.postDelayed(showKeyboardRunnable, 500);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9219, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Built before the try so the finally block can always report the click, including fast
        // clicks that are skipped.
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
        try {
            // Taps that DeviceUtils.isFastClick reports as too quick are ignored, which prevents
            // opening the city picker or a saved address twice.
            if (!DeviceUtils.isFastClick()) {
                int id = v.getId();
                if (id == com.ixratia.ucar.pilot.R.id.city_name) {
                    // The keyboard is hidden before leaving for the city picker or closing, so it
                    // does not stay over the next screen.
                    clearInput();
                    openCitySelector();
                } else if (com.ixratia.ucar.pilot.R.id.back_title == id) {
                    clearInput();
                    finish();
                } else if (id == com.ixratia.ucar.pilot.R.id.home_address_ll) {
                    onHomeAddressClick();
                } else if (id == com.ixratia.ucar.pilot.R.id.company_address_ll) {
                    onCompanyAddressClick();
                } else if (id == com.ixratia.ucar.pilot.R.id.collect_address_ll) {
                    onCollectAddressClick();
                }
            }
        } finally {
            // Runs whether or not a branch matched or threw, so every click reaches
            // ClickEventTracker exactly once.
            ClickEventTracker.getInstance().trackClick(makeJP);
        }
    }

    private void onHomeAddressClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9220, new Class[0], Void.TYPE).isSupported) {
            // A row counts as set only when its text is non-empty and differs from its hint;
            // otherwise assistant mode shows a toast and other modes open SetAddressActivity.
            if (!TextUtils.isEmpty(homeAddressView.getText()) && !homeAddressView.getText().equals(homeAddressView.getHint())) {
                if (!TextUtils.isEmpty(homeAddressView.getText())) {
                    getPresenter().chooseSavedAddress(true);
                    MonitorManager.getInstance().trackEventWithDesc(this, "XQ_xzjtdxcdd_click", "选择具体的下车地点，点击埋点");
                }
            } else if (getPresenter().isAssistantMode()) {
                showMessage(getString(com.ixratia.ucar.pilot.R.string.unset_input_by_hand));
            } else {
                // The second argument 1 is used for the home row and 2 for the company row in
                // onCompanyAddressClick.
                SetAddressActivity.startFromActivity(this, true, 1, 2);
            }
            // The click event is logged in the default flow whichever branch ran, including the
            // unset case.
            if (getPresenter().isDefaultBizFlow()) {
                MonitorManager.getInstance().trackEvent(this, "XQ_xzxcd_hjclick");
            }
        }
    }

    /**
     * Mirrors onHomeAddressClick for the company row: chooseSavedAddress(false) and the argument 2
     * replace true and 1.
     */
    private void onCompanyAddressClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9221, new Class[0], Void.TYPE).isSupported) {
            if (!TextUtils.isEmpty(companyAddressView.getText()) && !companyAddressView.getText().equals(companyAddressView.getHint())) {
                if (!TextUtils.isEmpty(companyAddressView.getText())) {
                    getPresenter().chooseSavedAddress(false);
                    MonitorManager.getInstance().trackEventWithDesc(this, "XQ_xzjtdxcdd_click", "选择具体的下车地点，点击埋点");
                }
            } else if (getPresenter().isAssistantMode()) {
                showMessage(getString(com.ixratia.ucar.pilot.R.string.unset_input_by_hand));
            } else {
                SetAddressActivity.startFromActivity(this, true, 2, 2);
            }
            if (getPresenter().isDefaultBizFlow()) {
                MonitorManager.getInstance().trackEvent(this, "XQ_xzxcd_gsclick");
            }
        }
    }

    /**
     * Always hands off to the presenter, with no check that any address has been collected.
     */
    private void onCollectAddressClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9222, new Class[0], Void.TYPE).isSupported) {
            getPresenter().openCollectedAddress();
            if (getPresenter().isDefaultBizFlow()) {
                MonitorManager.getInstance().trackEvent(this, "XQ_xzxcd_scclick");
            }
        }
    }

    public void openCitySelector() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9223, new Class[0], Void.TYPE).isSupported) {
            Intent intent = new Intent(this, SelectCityActivity.class);
            intent.putExtra("bizType", getPresenter().getBizType());
            // 10171 is the request code that onActivityResult matches to read the "select_city"
            // result.
            startActivityForResult(intent, 10171);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 9224, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            super.onActivityResult(requestCode, resultCode, data);
            // -1 is Activity.RESULT_OK; a cancelled picker leaves the city and the list unchanged.
            if (resultCode == -1 && requestCode == 10171) {
                BaseCityInfo cityInfo = (BaseCityInfo) data.getSerializableExtra("select_city");
                getPresenter().setCityInfo(cityInfo);
                getPresenter().setCity(getString(com.ixratia.ucar.pilot.R.string.no_city));
                // The order matters: the new city info is stored, the placeholder reset and the
                // coordinates synced from the city before clearAll and the new recommended search.
                getPresenter().syncLatLngFromCity();
                // Setting the box to "" triggers afterTextChanged, which also queues a delayed
                // recommended reload besides the direct call that follows.
                clearAll();
                getPresenter().searchRecommendedAddresses();
            }
            // A successful result for request code 20113 reloads the whole page through loadData.
            if (resultCode == -1 && requestCode == 20113) {
                loadData();
            }
        }
    }

    /**
     * Clears the search text first and then the adapter, so the list is empty until the presenter
     * returns new results.
     */
    private void clearAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9225, new Class[0], Void.TYPE).isSupported) {
            searchInput.setText("");
            clearAddressList();
        }
    }

    @Override
    public void showEmptyState(boolean show) {
        if (!PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9226, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // Showing the empty state also clears the adapter, so old rows do not reappear when
            // the list is shown again.
            if (show) {
                clearAddressList();
                addressListView.setVisibility(View.GONE);
                searchFailView.setVisibility(View.VISIBLE);
                return;
            }
            searchFailView.setVisibility(View.GONE);
            addressListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Presenter text is shown in the city name view in the title bar, which is also the button
     * that opens the city picker.
     */
    @Override
    public void showTip(CharSequence text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 9227, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            cityNameView.setText(text);
        }
    }

    public void clearAddressList() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9228, new Class[0], Void.TYPE).isSupported && addressAdapter != null) {
            addressAdapter.clear();
        }
    }

    @Override
    public void showMessage(String tip) {
        if (!PatchProxy.proxy(new Object[]{tip}, this, changeQuickRedirect, false, 9230, new Class[]{String.class}, Void.TYPE).isSupported) {
            super.showToast(tip);
        }
    }

    /**
     * Returns the replacement adapter when PatchProxy handles the call; otherwise returns
     * addressAdapter, or a new, unstored adapter while the field is still null.
     */
    public DownAddressFavoriteAdapter getAdapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9231, new Class[0], DownAddressFavoriteAdapter.class);
        if (result.isSupported) {
            return (DownAddressFavoriteAdapter) result.result;
        } else if (addressAdapter == null) {
            return new DownAddressFavoriteAdapter(this);
        } else {
            return addressAdapter;
        }
    }

    /**
     * Cleanup runs after super.onDestroy and stops the handler's work and event delivery.
     */
    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9232, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            if (handler != null) {
                // Passing null removes every pending debounce message and the keyboard runnable,
                // so none fires against a destroyed activity.
                handler.removeCallbacksAndMessages(null);
            }
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Reports base_extra_layout as the only container that fragments may be placed in.
     */
    @Override
    public int[] setFragmentContainerIds() {
        return new int[]{com.ixratia.ucar.pilot.R.id.base_extra_layout};
    }

    /**
     * EventBus calls this on the main thread for each posted FlagHolder while the activity is
     * registered; either branch then hides the keyboard and closes the screen.
     */
    public void onEventMainThread(FlagHolder holder) {
        if (!PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 9233, new Class[]{FlagHolder.class}, Void.TYPE).isSupported) {
            // enabled true cancels the destination change through the presenter; false closes
            // without changing it.
            if (holder.enabled) {
                getPresenter().cancelModifyDestination();
            } else {
                getPresenter().closeWithoutChange();
            }
            clearInput();
            finish();
        }
    }
}
