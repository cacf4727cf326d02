/*
 * Lets the user pick an address for a home, company or new saved entry, by listing addresses or
 * searching by keyword within a chosen city. The activity is the view for SetAddressPresenter,
 * which reads the launch intent, loads and searches addresses, and calls back into
 * showAddressList, showEmptyState and showTip. A single Handler debounces typed searches, reloads
 * the list and refocuses the input. Picking a city from SelectCityActivity resets the input and
 * reloads the list. Picking an address hands the item to the presenter's finishWithSelection.
 */
package com.lorvalix.utcar.bizwidget.address.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.FavoritesAddressItem;
import com.lorvalix.base.view.clearedittext.ClearableEditText;

import java.util.ArrayList;

import unnamed.AddressSelectView;
import unnamed.DeviceUtils;
import unnamed.BaseAddressListAdapter;
import unnamed.FavoritesAddressBinder;
import com.ixratia.ucar.pilot.R;
import unnamed.SetAddressPresenter;
import unnamed.StringUtils2;

@SuppressWarnings("rawtypes")
public class SetAddressActivity extends BaseActivity implements View.OnClickListener, AddressSelectView<SetAddressPresenter> {

    /**
     * Handler message codes. All delayed work goes through the one handler created in the
     * constructor, so these codes pick the branch in handleMessage.
     */
    private final int msgClearList = 1000;
    private final int msgFocusInput = 1001;
    private final int msgSearch = 1002;
    private ListView searchAddressList;
    private FavoritesAddressBinder searchAddressAdapter;
    private View searchLocationFailView;
    private TextView cityNameView;
    private ClearableEditText searchLocationInput;
    /**
     * Has the same value 1000 as msgClearList, so a msgRefresh message lands in the msgClearList
     * case and reloads addresses. Removing either code also removes pending messages of the other.
     */
    private final int msgRefresh = 1000;

    private SetAddressPresenter presenter = null;

    /**
     * Last non-empty trimmed text seen by the text watcher. The delayed msgSearch message reads it
     * when it fires, so only the newest keyword is searched.
     */
    private String searchKeyword = "";

    /**
     * Does nothing when activity is null. Otherwise it packs the end city from PilotApp with the
     * type and flags, and launches for result with request code 20113, so the caller receives the
     * outcome in its own onActivityResult.
     */
    public static final void startFromActivity(BaseActivity activity, boolean addOrModify, int setAddressType, int fromType) {
        if (activity != null) {
            Intent intent = new Intent(activity, SetAddressActivity.class);
            intent.putExtra("city_info", PilotApp.getInstance().getEndCity());
            intent.putExtra("set_address_type", setAddressType);
            intent.putExtra("add_or_modify", addOrModify);
            intent.putExtra("from_type", fromType);
            activity.startActivityForResult(intent, 20113);
        }
    }

    /**
     * Same launch as startFromActivity, but it needs the fragment to have a context, and the
     * result goes back to the fragment.
     */
    public static final void startFromFragment(BaseFragment fragment, boolean addOrModify, int setAddressType, int fromType) {
        if (fragment != null && fragment.getContext() != null) {
            Intent intent = new Intent(fragment.getContext(), SetAddressActivity.class);
            intent.putExtra("city_info", PilotApp.getInstance().getEndCity());
            intent.putExtra("set_address_type", setAddressType);
            intent.putExtra("add_or_modify", addOrModify);
            intent.putExtra("from_type", fromType);
            fragment.startActivityForResult(intent, 20113);
        }
    }

    /**
     * The handler is assigned here rather than at its field, which has no initializer. It is
     * therefore ready before onCreate and before showInputRunnable ever runs.
     */
    public SetAddressActivity() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case msgClearList:
                        getPresenter().loadAddresses();
                        break;
                    case msgFocusInput:
                        if (searchLocationInput != null) {
                            searchLocationInput.setFocusable(true);
                            searchLocationInput.setFocusableInTouchMode(true);
                            searchLocationInput.requestFocus();
                        }
                        break;
                    case msgSearch:
                        // Guards against a message left over after the text was cleared; an empty
                        // keyword sends no search.
                        if (!StringUtils2.isEmpty(searchKeyword)) {
                            getPresenter().searchKeyword(searchKeyword);
                        }
                        break;
                }
            }
        };
    }

    /**
     * Creates the presenter on first use and attaches this view. Every later call, including those
     * from handler messages, shares the same instance.
     */
    public SetAddressPresenter getPresenter() {
        if (presenter == null) {
            presenter = new SetAddressPresenter<>(this);
            presenter.attachView(this);
        }
        return presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: views must exist before listeners are attached and focus is requested,
        // and initData runs last because loadAddresses reports back into the list and adapter
        // built by initViews.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_address);
        getPresenter().initLbsService();
        initViews();
        initListeners();
        requestInputFocus();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        getPresenter().readIntent(intent);
        getPresenter().setCity(getString(R.string.no_city));
        // Value 3 selects the add wording. 1 and every other value select edit wording and differ
        // only in the hint text.
        int addressSetType = getPresenter().getSetAddressType();
        if (addressSetType == 3) {// 添加
            setTitle(getString(R.string.add_address));
            setHintText(getString(R.string.please_add_address));
        } else {// 修改
            if (addressSetType == 1) {// 修改家的地址
                setTitle(getString(R.string.edit_address));
                setHintText(getString(R.string.please_edit_home_address));
            } else {// 修改公司的
                setTitle(getString(R.string.edit_address));
                setHintText(getString(R.string.please_edit_company_address));
            }
        }
        getPresenter().loadAddresses();
    }

    /**
     * Falls back to the edit_address resource when the supplied title is empty.
     */
    private void setTitle(String name) {
        if (!TextUtils.isEmpty(name)) {
            initTitle(name);
        } else {
            initTitle(R.string.edit_address);
        }
    }

    private void initViews() {
        searchLocationFailView = findViewById(R.id.search_location_fail);
        cityNameView = (TextView) findViewById(R.id.city_name);
        cityNameView.setOnClickListener(this);
        ImageView backView = (ImageView) findViewById(R.id.back_title);
        backView.setImageResource(R.drawable.yellow_close);
        backView.setOnClickListener(this);
        backView.setVisibility(View.VISIBLE);
        searchLocationInput = (ClearableEditText) findViewById(R.id.search_location_input);
        searchLocationInput.setOnClickListener(this);
        searchAddressList = (ListView) findViewById(R.id.search_location_address_list);
        // The field is still null at this point, so getSearchAdapter builds a new adapter, and it
        // is stored here.
        searchAddressAdapter = getSearchAdapter();
        searchAddressList.setAdapter(searchAddressAdapter);
    }

    private void initListeners() {
        // 设置搜索按钮的输入监听
        searchLocationInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the enter key, alongside the keyboard's search action. Both
                // consume the event even when the trimmed keyword is empty and nothing is
                // searched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_NULL) {
                    String keyword = searchLocationInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        getPresenter().searchKeyword(keyword);
                    }
                    return true;
                }
                return false;
            }
        });

        searchLocationInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounces typing. For example, typing "ab" then "abc" within a second cancels
                // the first pending search, stores "abc" and schedules one search 1000 ms later.
                handler.removeMessages(msgSearch);
                handler.removeMessages(msgRefresh);
                String keyword = searchLocationInput.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    searchKeyword = keyword;
                    handler.sendEmptyMessageDelayed(msgSearch, 1000);
                } else {// 当搜索的条件为空时，隐藏失败提示并重新加载地址
                    showEmptyState(false);
                    // Empty text hides the failure view at once and reloads the default list a
                    // second later, through the msgClearList case.
                    handler.sendEmptyMessageDelayed(msgRefresh, 1000);
                }
            }
        });

        searchAddressList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Touch scrolling or flinging the list dismisses the keyboard; the idle state does
                // nothing.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        hideInputMethod();
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        hideInputMethod();
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Cancels any pending keyboard show and refocus first, so the keyboard is not reopened after
     * being hidden. It quits silently when there is no focused view with a window token.
     */
    public void hideInputMethod2() {
        if (isFinishing()) {
            return;
        }
        handler.removeCallbacks(showInputRunnable);
        handler.removeMessages(msgFocusInput);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (getBaseContext() == null) {
                return;
            }
            if (getCurrentFocus() == null) {
                return;
            }
            if (getCurrentFocus().getWindowToken() == null) {
                return;
            }
            // Hides using the search input's token, while the checks above use whichever view
            // currently has focus.
            imm.hideSoftInputFromWindow(searchLocationInput.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the input now, but shows the keyboard 500 ms later through showInputRunnable.
     * Earlier pending shows are cancelled, so repeated calls leave a single pending show.
     */
    private void requestInputFocus() {
        searchLocationInput.setFocusable(true);
        searchLocationInput.setFocusableInTouchMode(true);
        searchLocationInput.requestFocus();
        handler.removeCallbacks(showInputRunnable);
        handler.removeMessages(msgFocusInput);
        handler.postDelayed(showInputRunnable, 500L);
    }

    private Handler handler;

    /**
     * Skipped when the activity is finishing or nothing focused has a window token. Otherwise it
     * toggles the soft keyboard, then re-requests focus on the input via msgFocusInput.
     */
    private Runnable showInputRunnable = new Runnable() {
        @Override
        public void run() {
            if (SetAddressActivity.this.isFinishing()) {
                return;
            }
            InputMethodManager imm = (InputMethodManager) SetAddressActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                if (SetAddressActivity.this.getBaseContext() == null) {
                    return;
                }
                if (SetAddressActivity.this.getCurrentFocus() == null) {
                    return;
                }
                if (SetAddressActivity.this.getCurrentFocus().getWindowToken() == null) {
                    return;
                }
                // This toggles rather than shows, so the keyboard's current state decides whether
                // it opens or closes.
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            if (handler != null) {
                handler.sendEmptyMessage(msgFocusInput);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Clicks are ignored while DeviceUtils.isFastClick reports true. The search input also
        // routes here but has no branch, so tapping it does nothing.
        if (!DeviceUtils.isFastClick()) {
            int id = v.getId();
            if (id == R.id.city_name) {
                hideInputMethod2();
                openCitySelect();
            } else if (R.id.back_title == id) {
                hideInputMethod2();
                finish();
            }
        }
    }

    /**
     * 打开选择城市界面
     */
    public void openCitySelect() {
        // Request code 10171 is the one onActivityResult checks for the picked city.
        startActivityForResult(new Intent(this, SelectCityActivity.class), 10171);
    }

    @Override
    public void showMessage(final String msg) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful city pick is handled. The new city is given to the presenter, the
        // label is reset to the no-city text and location is synced before reloading.
        if (resultCode == RESULT_OK && requestCode == 10171) {
            BaseCityInfo BaseCityInfo = (BaseCityInfo) data.getSerializableExtra("select_city");
            getPresenter().setCityInfo(BaseCityInfo);
            getPresenter().setCity(getString(R.string.no_city));
            getPresenter().syncCityLocation();
            // Clearing the input text can also fire the text watcher, which hides the failure view
            // and schedules another reload one second later.
            clearAll();
            getPresenter().loadAddresses();
        }
    }

    private void clearAll() {
        searchLocationInput.setText("");
        clearList();
    }

    @Override
    public void showEmptyState(final boolean show) {
        // Showing the empty state also empties the list, so stale results never appear beside the
        // failure view.
        if (show) {
            clearList();
            searchLocationFailView.setVisibility(View.VISIBLE);
        } else {
            searchLocationFailView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTip(final CharSequence tip) {
        // The presenter's tip text replaces whatever the city label showed.
        cityNameView.setText(tip);
    }

    public void clearList() {
        if (searchAddressAdapter != null) {
            searchAddressAdapter.clear();
        }
    }

    public void setHintText(String str) {
        if (searchLocationInput != null) {
            searchLocationInput.setHint(str);
        }
    }

    /**
     * Returns the existing adapter once one has been stored, so later calls rebind the same
     * instance.
     */
    public FavoritesAddressBinder getSearchAdapter() {
        if (searchAddressAdapter == null) {
            return new FavoritesAddressBinder(this);
        } else {
            return searchAddressAdapter;
        }
    }

    @Override
    public void showAddressList(ArrayList addressItems, boolean hasFavorite,
                                boolean showFavoriteTitle, boolean showRecentTitle) {
        if (searchAddressAdapter != null) {
            showEmptyState(false);
            searchAddressAdapter.clear();
            // Detaching and re-setting the same adapter makes the list rebind from the top before
            // the new data arrives.
            searchAddressList.setAdapter(null);
            searchAddressList.setAdapter(getSearchAdapter());
            // The city name is read from the presenter's state, so setCityInfo must have run
            // before results are shown.
            searchAddressAdapter.setData(addressItems, hasFavorite, showFavoriteTitle, getPresenter().getState().cityInfo.cityName);
            searchAddressAdapter.setOnAddressSelectListener(new BaseAddressListAdapter.OnAddressSelectListener() {
                @Override
                public void onAddressSelected(FavoritesAddressItem item, int pos) {
                    hideInputMethod2();
                    // The keyboard is hidden before the presenter handles the choice.
                    getPresenter().finishWithSelection(item);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every pending message and runnable, so no delayed search, reload or keyboard show
        // runs after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

}
