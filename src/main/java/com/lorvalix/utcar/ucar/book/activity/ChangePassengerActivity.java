/*
 * Runs the screen for changing a ride's passenger: name and phone fields with a country code, an
 * SMS-notify switch, and a paged, swipeable list of history passengers. onCreate creates the
 * PassengerDataHolder, wires the views, fills the fields from the intent's "passenger_info" extra
 * and loads history page 1. Scrolling to the end loads more pages, and tapping a row copies it
 * into the fields. Typing re-selects the matching row, and the contacts and country pickers report
 * back through onActivityResult. Done validates the input, saves the passenger to history and
 * returns it as "select_passenger". Every method first offers the call to PatchProxy and runs its
 * own body only when the proxy does not report the call as handled; clicks are also reported to
 * ClickEventTracker through AspectJ join points.
 */
package com.lorvalix.utcar.ucar.book.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshSwapeListView;
import com.ixratia.ucar.widget.SwipeLayout;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.biz.basedata.UCarCountryCode;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.account.login.activity.SelectPhoneActivity;
import com.lorvalix.businesscomponent.biz.mode.PassengerEntry;
import com.lorvalix.businesscomponent.widget.contacts.ContactsSelectActivity;
import com.lorvalix.utcar.ucar.book.mapi.changepassenger.ObtailPassengerResponse;
import com.lorvalix.utcar.ucar.book.mapi.changepassenger.ObtainPassengerRequest;
import com.lorvalix.utcar.ucar.book.mapi.delpassenger.HistoryPassengerDelRequest;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;

import unnamed.BaseDataConfig;
import unnamed.BaseDataManager;
import unnamed.ClickEventTracker;
import unnamed.GroupSpacingWatcher;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.MonitorManager;
import unnamed.PassengerDataHolder;
import unnamed.PassengerHistoryAdapter;
import unnamed.PassengerHistoryStore;
import org.aspectj.runtime.internal.Conversions;
import unnamed.StringUtils2;
import unnamed.DeviceUtils;
import com.ixratia.ucar.pilot.R;

/**
 * Registered as the click listener for the close icon, the Done text, the contacts row, the notify
 * switch row, the country code label and both clear buttons. onClick tells them apart by view id.
 */
public class ChangePassengerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static join-point description of onClick, built once by the static initializer and wrapped
     * into a JoinPoint on every click for ClickEventTracker.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Passed to every PatchProxy.proxy call in this class. When the returned PatchProxyResult has
     * isSupported set, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private PullToRefreshSwapeListView historyListView;
    private PassengerHistoryAdapter passengerAdapter;
    private EditText nameEdit;
    private EditText phoneEdit;
    private TextView countryCodeText;
    private ImageView phoneDelButton;
    private ImageView nameDelButton;
    private TextView noHistoryText;
    private TextView historyPassengerText;
    private PassengerDataHolder passengerData;
    private TextView leftDeleteText;
    /**
     * True once a history page came back with fewer than 15 entries. The scroll listener then
     * shows a toast instead of requesting another page.
     */
    private boolean allHistoryLoaded;

    private ImageView messageNotifyCheck;

    /**
     * switchOnValue and switchOffValue are the two isMessageNotify strings the notify switch
     * toggles between. defaultCountryCode is used when the incoming passenger has no code, and it
     * is the code that gets the 13-character phone limit.
     */
    private final String switchOnValue = "1";
    private final String switchOffValue = "0";
    private final String defaultCountryCode = "86";

    // Set to false to skip one re-match of the history list after the fields were filled from a history item
    private boolean nameWatcherEnabled = true;
    /**
     * The same one-shot skip for the phone field. It is consumed by the GroupSpacingWatcher
     * callback instead of a plain TextWatcher.
     */
    private boolean phoneWatcherEnabled = true;
    /**
     * Read from the "full_screen" extra in initData. It picks the adapter style and whether
     * applyFullScreenStyle recolours the history area.
     */
    private boolean fullScreen = false;

    static {
        // Runs before any instance exists, so ajc$tjp_0 is ready before the first onClick builds a
        // JoinPoint from it.
        initJoinPoints();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The body runs only when PatchProxy does not report the call as handled. The same guard
        // opens every method below.
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11104, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.change_passenger_fragment);
            // Created before initViews and initData, because the text watchers and the pickers
            // read and write its selected passenger and country code info.
            passengerData = new PassengerDataHolder(this);
            // Order matters. initViews must find the views before initData fills them, and
            // applyFullScreenStyle must run after initData, because fullScreen stays false until
            // initData reads the intent.
            initViews();
            initData();
            applyFullScreenStyle();
            // Logs a page-show event once per onCreate that is not handled by the proxy.
            MonitorManager.getInstance().recordEventValue(this, "XQ_jrghccrym_show", "进入更换乘车人页面， 展示埋点");
        }
    }

    private void applyFullScreenStyle() {
        // Does nothing unless fullScreen was set from the intent. It swaps the history background
        // and darkens three labels.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11105, new Class[0], Void.TYPE).isSupported && fullScreen) {
            findViewById(R.id.history_layout).setBackgroundResource(R.drawable.fragment_white_bg_fix);
            ((TextView) findViewById(R.id.history_passenger_text)).setTextColor(getResources().getColor(R.color.color_343434));
            ((TextView) findViewById(R.id.no_history_contract)).setTextColor(getResources().getColor(R.color.color_343434));
            ((TextView) findViewById(R.id.left_delete_tv)).setTextColor(getResources().getColor(R.color.color_343434));
        }
    }

    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11106, new Class[0], Void.TYPE).isSupported) {
            // The title bar's back icon becomes a close icon; onClick handles its id by hiding the
            // keyboard and finishing.
            ImageView closeBtn = (ImageView) findViewById(R.id.back_title);
            closeBtn.setVisibility(View.VISIBLE);
            closeBtn.setImageResource(R.drawable.yellow_close);
            closeBtn.setOnClickListener(this);
            ((TextView) findViewById(R.id.base_title)).setText(getString(R.string.flight_change_passenger2));
            TextView doneBtn = (TextView) findViewById(R.id.text_btn);
            doneBtn.setText(getString(R.string.action_complete));
            doneBtn.setVisibility(View.VISIBLE);
            doneBtn.setOnClickListener(this);
            this.noHistoryText = (TextView) findViewById(R.id.no_history_contract);
            this.historyPassengerText = (TextView) findViewById(R.id.history_passenger_text);
            this.nameEdit = (EditText) findViewById(R.id.passenger_name_et);
            // The name hint is the configured insurance text, or the default hint when that text
            // is empty; the same text is the toast for an empty name on Done.
            this.nameEdit.setHint(getInsuranceDesc());
            this.phoneEdit = (EditText) findViewById(R.id.phone_number_et);
            this.phoneDelButton = (ImageView) findViewById(R.id.phone_del);
            this.nameDelButton = (ImageView) findViewById(R.id.name_del);
            this.messageNotifyCheck = (ImageView) findViewById(R.id.message_notify_check);
            this.leftDeleteText = (TextView) findViewById(R.id.left_delete_tv);
            findViewById(R.id.goto_contact_layout).setOnClickListener(this);
            findViewById(R.id.message_notify_check_layout).setOnClickListener(this);
            this.countryCodeText = (TextView) findViewById(R.id.phone_list);
            this.countryCodeText.setOnClickListener(this);
            this.phoneDelButton.setOnClickListener(this);
            this.nameDelButton.setOnClickListener(this);
            // GroupSpacingWatcher is given the groups 3, 4, 4 and calls back after it formats the
            // field. The Done handler later strips spaces from the phone before saving it.
            this.phoneEdit.addTextChangedListener(new GroupSpacingWatcher(new int[]{3, 4, 4}, this.phoneEdit, new GroupSpacingWatcher.OnFormatCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void callback() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11128, new Class[0], Void.TYPE).isSupported) {
                        // The clear button, the length filter and the history selection are all
                        // recomputed from the field's current text after each formatting pass.
                        ChangePassengerActivity.this.updatePhoneDelButton(ChangePassengerActivity.this.phoneEdit.hasFocus(), ChangePassengerActivity.this.phoneEdit.getText().length());
                        ChangePassengerActivity.this.updatePhoneFilter(ChangePassengerActivity.this.passengerData.getCountryCodeInfo().countryCode, ChangePassengerActivity.this.phoneEdit.getText().toString());
                        // When the flag was cleared by a history tap, this callback skips matching
                        // once and re-arms the flag. Otherwise an exact match selects its row, and
                        // no match clears the selection, because selectMatchingPassenger never
                        // clears it itself.
                        if (ChangePassengerActivity.this.phoneWatcherEnabled) {
                            if (!ChangePassengerActivity.this.selectMatchingPassenger()) {
                                ChangePassengerActivity.this.passengerAdapter.setSelectedPosition(-1);
                                return;
                            }
                            return;
                        }
                        ChangePassengerActivity.this.phoneWatcherEnabled = true;
                    }
                }
            }));
            // Same pattern as the phone callback, driven by a plain TextWatcher: a tap-filled name
            // skips one match, and any other edit re-matches or clears the selection.
            this.nameEdit.addTextChangedListener(new TextWatcher() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!PatchProxy.proxy(new Object[]{s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)}, this, changeQuickRedirect, false, 11129, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        ChangePassengerActivity.this.updateNameDelButton(ChangePassengerActivity.this.nameEdit.hasFocus(), s.length());
                        if (ChangePassengerActivity.this.nameWatcherEnabled) {
                            if (!ChangePassengerActivity.this.selectMatchingPassenger()) {
                                ChangePassengerActivity.this.passengerAdapter.setSelectedPosition(-1);
                                return;
                            }
                            return;
                        }
                        ChangePassengerActivity.this.nameWatcherEnabled = true;
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // The focus listeners only show or hide the clear icons, so an icon appears only while
            // its field is focused and non-empty.
            this.nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!PatchProxy.proxy(new Object[]{v, Byte.valueOf(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11130, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                        ChangePassengerActivity.this.updateNameDelButton(hasFocus, ChangePassengerActivity.this.nameEdit.getText().length());
                    }
                }
            });
            this.phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!PatchProxy.proxy(new Object[]{v, Byte.valueOf(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11131, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                        ChangePassengerActivity.this.updatePhoneDelButton(hasFocus, ChangePassengerActivity.this.phoneEdit.getText().length());
                    }
                }
            });
            // Runs before initData creates the adapter. The listeners registered here read
            // passengerAdapter only when they fire.
            initHistoryList();
        }
    }

    private void initHistoryList() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11107, new Class[0], Void.TYPE).isSupported) {
            this.historyListView = (PullToRefreshSwapeListView) findViewById(R.id.history_contract);
            // Pull-to-refresh is turned off; more pages are loaded by the scroll listener instead.
            this.historyListView.setMode(PullToRefreshBase.Mode.DISABLED);
            this.historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                private static JoinPoint.StaticPart ajc$tjp_0;
                public static ChangeQuickRedirect changeQuickRedirect;

                static {
                    initJoinPoints();
                }

                // Builds the join-point description of this listener's onItemClick, using the
                // anonymous class found by MethodHandles.lookup().
                private static void initJoinPoints() {
                    if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11133, new Class[0], Void.TYPE).isSupported) {
                        // class of this listener
                        Factory factory = new Factory("ChangePassengerActivity.java", MethodHandles.lookup().lookupClass());
                        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.lorvalix.utcar.ucar.book.activity.ChangePassengerActivity$5", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 199);
                    }
                }

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (!PatchProxy.proxy(new Object[]{adapterView, view, Integer.valueOf(position), Long.valueOf(id)}, this, changeQuickRedirect, false, 11132, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                        // The JoinPoint is created before the body, and the finally block reports
                        // it to trackItemClick even if the body throws.
                        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{adapterView, view, Conversions.intObject(position), Conversions.longObject(id)});
                        try {
                            if (ChangePassengerActivity.this.passengerAdapter != null) {
                                // Both flags are cleared before the fields are set, so the setText
                                // calls below do not re-run matching. The selection is set
                                // directly from the tapped position further down.
                                ChangePassengerActivity.this.phoneWatcherEnabled = false;
                                ChangePassengerActivity.this.nameWatcherEnabled = false;
                                MonitorManager.getInstance().recordSimpleEvent(ChangePassengerActivity.this, "CCR_lsccr");
                                // getItem is asked of the AdapterView's own adapter with the raw
                                // position, so header rows are accounted for there. An empty
                                // country code keeps the current one.
                                PassengerEntry entry = (PassengerEntry) adapterView.getAdapter().getItem(position);
                                if (!TextUtils.isEmpty(entry.countryCode)) {
                                    ChangePassengerActivity.this.setCountryCode(entry.countryCode);
                                }
                                // Copies the message support of the country now in effect, which
                                // is either the entry's code or the one kept, into the holder
                                // before the switch is set below.
                                ChangePassengerActivity.this.passengerData.isSupportMsg = ChangePassengerActivity.this.passengerData.getCountryCodeInfo().isSupportMsg;
                                ChangePassengerActivity.this.countryCodeText.setText(String.valueOf("+" + ChangePassengerActivity.this.passengerData.getCountryCodeInfo().countryCode));
                                ChangePassengerActivity.this.passengerData.setSelectedPassenger(entry);
                                // A name that is empty or the literal text "null" clears the name
                                // field.
                                if (!TextUtils.isEmpty(entry.name) && !"null".equals(entry.name)) {
                                    ChangePassengerActivity.this.nameEdit.setText(entry.name);
                                } else {
                                    ChangePassengerActivity.this.nameEdit.setText("");
                                }
                                // The length filter is set before setText so a stored number
                                // longer than 13 characters under code 86 is not cut off.
                                ChangePassengerActivity.this.updatePhoneFilter(ChangePassengerActivity.this.passengerData.getCountryCodeInfo().countryCode, entry.phone);
                                ChangePassengerActivity.this.phoneEdit.setText(entry.phone);
                                // Only the focused field gets its cursor moved to the end.
                                ChangePassengerActivity.this.moveCursorToEnd();
                                // The list position counts header rows but the adapter's selection
                                // index does not. With one header, a tap at position 3 selects
                                // adapter index 2.
                                ChangePassengerActivity.this.passengerAdapter.setSelectedPosition(position - ((ListView) ChangePassengerActivity.this.historyListView.getRefreshableView()).getHeaderViewsCount());
                                // A country without message support forces the switch off and "0".
                                // Any other value forces it on and "1", whatever the entry held.
                                if (ChangePassengerActivity.this.passengerData.isSupportMsg == 0) {
                                    ChangePassengerActivity.this.passengerData.getSelectedPassenger().isMessageNotify = "0";
                                    ChangePassengerActivity.this.messageNotifyCheck.setBackgroundResource(R.drawable.common_switch_off);
                                } else {
                                    ChangePassengerActivity.this.passengerData.getSelectedPassenger().isMessageNotify = "1";
                                    ChangePassengerActivity.this.messageNotifyCheck.setBackgroundResource(R.drawable.common_switch_on);
                                }
                            }
                        } finally {
                            ClickEventTracker.getInstance().trackItemClick(joinPoint);
                        }
                    }
                }
            });
            this.historyListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Fires only when scrolling stops (state 0) with the last item visible. With 1
                    // header, 0 footers and 15 items, a last visible position of 15 gives 15-0-1 =
                    // 14, which reaches 15-1 = 14, so another page is requested.
                    if (!PatchProxy.proxy(new Object[]{view, Integer.valueOf(scrollState)}, this, changeQuickRedirect, false, 11134, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE).isSupported && scrollState == 0 && ((ListView) ChangePassengerActivity.this.historyListView.getRefreshableView()).getLastVisiblePosition() - ((ListView) ChangePassengerActivity.this.historyListView.getRefreshableView()).getFooterViewsCount() - ((ListView) ChangePassengerActivity.this.historyListView.getRefreshableView()).getHeaderViewsCount() >= ChangePassengerActivity.this.passengerAdapter.getCount() - 1) {
                        // A toast replaces the request once a short page has been seen. The check
                        // runs again on every stop at the bottom, so the toast can repeat.
                        if (ChangePassengerActivity.this.allHistoryLoaded) {
                            ChangePassengerActivity.this.showToast(ChangePassengerActivity.this.getResources().getString(R.string.showed_all_history_passenger));
                        } else {
                            ChangePassengerActivity.this.loadNextPage();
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
     * Requests page 1 and rebuilds the adapter from it. initData calls it, and reloadIfEmpty calls
     * it again after a delete empties the list.
     */
    private void loadFirstPage() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11108, new Class[0], Void.TYPE).isSupported) {
            ObtainPassengerRequest request = new ObtainPassengerRequest();
            request.setPageNo(1);
            MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<ArrayList<ObtailPassengerResponse>>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSuccess(HttpMapiResponse<ArrayList<ObtailPassengerResponse>> response) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11135, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // With a null response the holder is not re-parsed and its list from the
                    // previous parse is used.
                    if (response != null) {
                        ChangePassengerActivity.this.passengerData.onParser(response.getContent());
                    }
                    // The adapter is cleared before page 1 is added, so reloading does not
                    // duplicate rows.
                    if (!(ChangePassengerActivity.this.passengerAdapter == null || ChangePassengerActivity.this.passengerAdapter.getCount() <= 0)) {
                        ChangePassengerActivity.this.passengerAdapter.clear();
                    }
                    // An empty first page hides the list, its title and the delete hint, shows the
                    // no-history text and marks everything as loaded.
                    if (ChangePassengerActivity.this.passengerData.getPassengerList().size() < 1) {
                        ChangePassengerActivity.this.allHistoryLoaded = true;
                        ChangePassengerActivity.this.noHistoryText.setVisibility(0);
                        ChangePassengerActivity.this.historyPassengerText.setVisibility(8);
                        ChangePassengerActivity.this.historyListView.setVisibility(8);
                        ChangePassengerActivity.this.leftDeleteText.setVisibility(4);
                        return false;
                    }
                    // a page holds 15 entries; a shorter page is the last one
                    if (ChangePassengerActivity.this.passengerData.getPassengerList().size() < 15) {
                        ChangePassengerActivity.this.allHistoryLoaded = true;
                    } else {
                        ChangePassengerActivity.this.allHistoryLoaded = false;
                    }
                    // At least one entry: the list, its title and the delete hint are shown and
                    // the no-history text is hidden. Visibility values are the View constants 0
                    // visible, 4 invisible and 8 gone.
                    ChangePassengerActivity.this.noHistoryText.setVisibility(8);
                    ChangePassengerActivity.this.historyPassengerText.setVisibility(0);
                    ChangePassengerActivity.this.historyListView.setVisibility(0);
                    ChangePassengerActivity.this.leftDeleteText.setVisibility(0);
                    ArrayList<PassengerEntry> datas = ChangePassengerActivity.this.passengerData.getPassengerList();
                    if (ChangePassengerActivity.this.passengerAdapter != null) {
                        ChangePassengerActivity.this.passengerAdapter.addAllPassengers(datas);
                        // The passenger from the intent is highlighted by phone and country code;
                        // -1 leaves no row selected.
                        ChangePassengerActivity.this.passengerAdapter.setSelectedPosition(ChangePassengerActivity.this.findMatchingIndex(datas));
                        ChangePassengerActivity.this.passengerAdapter.notifyDataSetChanged();
                    }
                    return false;
                }

                @Override
                public boolean onFailure(boolean isSuccess, Object failReason) {
                    // Failures change nothing on screen, and the list keeps whatever it showed
                    // before.
                    return false;
                }
            });
        }
    }

    /**
     * Matches on phone and country code only; the name is ignored. Returns the first match or -1.
     * equals is called on the selected passenger's fields and each entry's phone and countryCode,
     * so these must be non-null when a list and a selected passenger are given. Without a selected
     * passenger -1 is returned.
     */
    private int findMatchingIndex(ArrayList<PassengerEntry> passengerList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{passengerList}, this, changeQuickRedirect, false, 11109, new Class[]{ArrayList.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list or no selected passenger skips the loop.
        if (passengerList != null && this.passengerData.getSelectedPassenger() != null) {
            for (int i = 0; i < passengerList.size(); i++) {
                PassengerEntry entry = passengerList.get(i);
                if (entry.phone.equals(this.passengerData.getSelectedPassenger().phone) && entry.countryCode.equals(this.passengerData.getSelectedPassenger().countryCode)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Appends the next page to the adapter. Unlike the first page it does not clear the adapter,
     * re-select a row or change any visibility.
     */
    private void loadNextPage() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11110, new Class[0], Void.TYPE).isSupported) {
            ObtainPassengerRequest request = new ObtainPassengerRequest();
            // nextPageNo derives the page from how many rows the adapter already holds.
            request.setPageNo(nextPageNo());
            MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<ArrayList<ObtailPassengerResponse>>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSuccess(HttpMapiResponse<ArrayList<ObtailPassengerResponse>> response) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11136, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    if (response != null) {
                        ChangePassengerActivity.this.passengerData.onParser(response.getContent());
                    }
                    // Uses the holder's list size after this parse as the page's entry count, the
                    // same 15-entry rule as page 1.
                    if (ChangePassengerActivity.this.passengerData.getPassengerList().size() < 15) {
                        ChangePassengerActivity.this.allHistoryLoaded = true;
                    } else {
                        ChangePassengerActivity.this.allHistoryLoaded = false;
                    }
                    ArrayList<PassengerEntry> datas = ChangePassengerActivity.this.passengerData.getPassengerList();
                    // Reads passengerAdapter without a null check, which relies on initData having
                    // created it before scrolling is possible.
                    ChangePassengerActivity.this.passengerAdapter.addAllPassengers(datas);
                    return false;
                }

                @Override
                public boolean onFailure(boolean isSuccess, Object failReason) {
                    return false;
                }
            });
        }
    }

    /**
     * The clear icon is visible (0) only when the field has focus and at least one character;
     * otherwise it is gone (8).
     */
    private void updatePhoneDelButton(boolean hasFocus, int textCount) {
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(hasFocus ? (byte) 1 : (byte) 0), Integer.valueOf(textCount)}, this, changeQuickRedirect, false, 11111, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            if (hasFocus) {
                if (textCount <= 0) {
                    this.phoneDelButton.setVisibility(8);
                    return;
                } else {
                    this.phoneDelButton.setVisibility(0);
                    return;
                }
            }
            this.phoneDelButton.setVisibility(8);
        }
    }

    /**
     * Same rule as updatePhoneDelButton, applied to the name field's clear icon.
     */
    private void updateNameDelButton(boolean hasFocus, int textCount) {
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(hasFocus ? (byte) 1 : (byte) 0), Integer.valueOf(textCount)}, this, changeQuickRedirect, false, 11112, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            if (hasFocus) {
                if (textCount <= 0) {
                    this.nameDelButton.setVisibility(8);
                    return;
                } else {
                    this.nameDelButton.setVisibility(0);
                    return;
                }
            }
            this.nameDelButton.setVisibility(8);
        }
    }

    /**
     * Looks for the first adapter row whose name, country code and phone all equal the current
     * name field, country code and phone field text. It selects that row and returns true;
     * otherwise it returns false and leaves the previous selection in place for the caller to
     * clear.
     */
    public boolean selectMatchingPassenger() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11113, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean hasSelected = false;
        // A missing or empty adapter returns false right away, which is the case while page 1 is
        // still loading.
        if (this.passengerAdapter == null || this.passengerAdapter.getCount() <= 0) {
            return false;
        }
        // Every value goes through emptyIfNull first, so isSamePassenger can call equals without
        // null checks. A missing country code info compares as "".
        int i = 0;
        while (true) {
            if (i >= this.passengerAdapter.getCount()) {
                break;
            } else if (isSamePassenger(emptyIfNull(((PassengerEntry) this.passengerAdapter.getItem(i)).name), emptyIfNull(((PassengerEntry) this.passengerAdapter.getItem(i)).countryCode), emptyIfNull(((PassengerEntry) this.passengerAdapter.getItem(i)).phone), emptyIfNull(this.nameEdit.getText().toString()), emptyIfNull(this.passengerData.getCountryCodeInfo() != null ? this.passengerData.getCountryCodeInfo().countryCode : ""), emptyIfNull(this.phoneEdit.getText().toString()))) {
                this.passengerAdapter.setSelectedPosition(i);
                hasSelected = true;
                break;
            } else {
                i++;
            }
        }
        return hasSelected;
    }

    /**
     * Maps null to "" so later equals calls cannot fail. An empty string comes back unchanged.
     */
    private String emptyIfNull(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 11114, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * Reads the intent extras, creates the adapter, pre-fills the form from the "passenger_info"
     * extra, then requests history page 1.
     */
    private void initData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11115, new Class[0], Void.TYPE).isSupported) {
            // getExtras() must not be null here. A missing "full_screen" key reads as false.
            this.fullScreen = getIntent().getExtras().getBoolean("full_screen");
            // The adapter is created before any setText below, so the watchers fired by those
            // calls find an empty adapter and only clear the selection.
            this.passengerAdapter = new PassengerHistoryAdapter(this, !this.fullScreen);
            this.historyListView.setAdapter(this.passengerAdapter);
            // When the extra is absent the selected passenger is null: the fields stay empty, no
            // country code is set, and only the history request runs.
            this.passengerData.setSelectedPassenger((PassengerEntry) getIntent().getExtras().getSerializable("passenger_info"));
            if (this.passengerData.getSelectedPassenger() != null) {
                // A name of "" or the literal "null" leaves the field empty. Otherwise the cursor
                // is placed after the name.
                if (!TextUtils.isEmpty(this.passengerData.getSelectedPassenger().name) && !this.passengerData.getSelectedPassenger().name.equals("null")) {
                    this.nameEdit.setText(this.passengerData.getSelectedPassenger().name);
                    this.nameEdit.setSelection(this.nameEdit.getText().toString().length());
                }
                // The country code is set before updatePhoneFilter because the filter depends on
                // it. An empty code falls back to "86".
                if (!TextUtils.isEmpty(this.passengerData.getSelectedPassenger().countryCode)) {
                    setCountryCode(this.passengerData.getSelectedPassenger().countryCode);
                } else {
                    setCountryCode(this.defaultCountryCode);
                }
                updatePhoneFilter(this.passengerData.getCountryCodeInfo().countryCode, this.passengerData.getSelectedPassenger().phone);
                this.phoneEdit.setText(this.passengerData.getSelectedPassenger().phone);
                this.countryCodeText.setText(String.valueOf("+" + this.passengerData.getCountryCodeInfo().countryCode));
                // The switch state comes from the country's message support, which setCountryCode
                // looked up from BaseDataManager.
                this.passengerData.isSupportMsg = this.passengerData.getCountryCodeInfo().isSupportMsg;
                // No support forces "0" and off. With support, a stored "1" or "0" is kept, and
                // any other value, null included, becomes "1" and on.
                if (this.passengerData.isSupportMsg == 0) {
                    this.passengerData.getSelectedPassenger().isMessageNotify = "0";
                    this.messageNotifyCheck.setBackgroundResource(R.drawable.common_switch_off);
                } else if (this.switchOnValue.equals(this.passengerData.getSelectedPassenger().isMessageNotify)) {
                    this.messageNotifyCheck.setBackgroundResource(R.drawable.common_switch_on);
                } else if (this.switchOffValue.equals(this.passengerData.getSelectedPassenger().isMessageNotify)) {
                    this.messageNotifyCheck.setBackgroundResource(R.drawable.common_switch_off);
                } else {
                    this.passengerData.getSelectedPassenger().isMessageNotify = "1";
                    this.messageNotifyCheck.setBackgroundResource(R.drawable.common_switch_on);
                }
            }
            // The history request runs whether or not a passenger was passed in.
            loadFirstPage();
        }
    }

    /**
     * Sets the phone field's maximum length. Any code other than "86" allows 30 characters. Under
     * "86" the limit is 13, or the given phone's length if that is longer, so a 15-character
     * stored number gets a limit of 15 and is not truncated by the following setText.
     */
    private void updatePhoneFilter(String countryCode, String phone) {
        int length;
        if (!PatchProxy.proxy(new Object[]{countryCode, phone}, this, changeQuickRedirect, false, 11116, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            if (!this.defaultCountryCode.equals(countryCode)) {
                this.phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                return;
            }
            if (!TextUtils.isEmpty(phone)) {
                length = phone.length();
            } else {
                length = 0;
            }
            // A null or empty phone counts as length 0 and gets the limit of 13.
            if (length > 13) {
                this.phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
            } else {
                this.phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
            }
        }
    }

    /**
     * Returns true only when all three pairs are equal. Callers pass values from emptyIfNull, so
     * none is null.
     */
    private boolean isSamePassenger(String name1, String phoneCode1, String phone1, String name2, String phoneCode2, String phone2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name1, phoneCode1, phone1, name2, phoneCode2, phone2}, this, changeQuickRedirect, false, 11117, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (!name1.equals(name2) || !phoneCode1.equals(phoneCode2) || !phone1.equals(phone2)) {
            // Any one differing field, including the country code, makes the row a non-match.
            return false;
        } else {
            return true;
        }
    }

    /**
     * Stores the code in the holder's country code info and looks up its message support. A code
     * unknown to BaseDataManager gets isSupportMsg 0, which turns the notify switch off where
     * callers check it.
     */
    private void setCountryCode(String code) {
        if (!PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 11118, new Class[]{String.class}, Void.TYPE).isSupported) {
            UCarCountryCode countryCode = BaseDataManager.getInstance().getCountryCode(code);
            this.passengerData.getCountryCodeInfo().countryCode = code;
            if (countryCode != null) {
                this.passengerData.getCountryCodeInfo().isSupportMsg = countryCode.isSupportMsg;
            } else {
                this.passengerData.getCountryCodeInfo().isSupportMsg = 0;
            }
        }
    }

    /**
     * Used after a field is filled programmatically. If neither field has focus, nothing moves.
     */
    private void moveCursorToEnd() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11119, new Class[0], Void.TYPE).isSupported) {
            if (this.nameEdit.hasFocus()) {
                this.nameEdit.setSelection(this.nameEdit.getText().toString().length());
            } else if (this.phoneEdit.hasFocus()) {
                this.phoneEdit.setSelection(this.phoneEdit.getText().toString().length());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 11120, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            super.onActivityResult(requestCode, resultCode, data);
            // 10164 is the request code onClick uses for the contacts picker, and -1 is RESULT_OK.
            // data must be non-null and carry a "passenger_info" entry.
            if (requestCode == 10164 && resultCode == -1) {
                // The picked contact replaces the selected passenger object; its name is set
                // without the "null" check used for history taps.
                this.passengerData.setSelectedPassenger((PassengerEntry) data.getSerializableExtra("passenger_info"));
                this.nameEdit.setText(this.passengerData.getSelectedPassenger().name);
                // Only a contact with code "86" changes the label and country info. For any other
                // code, the country already in effect is kept.
                if ("86".equals(this.passengerData.getSelectedPassenger().countryCode)) {
                    this.countryCodeText.setText(String.valueOf("+86"));
                    setCountryCode("86");
                }
                // The filter is set before the phone text, for the same truncation reason as in
                // initData.
                updatePhoneFilter(this.passengerData.getCountryCodeInfo().countryCode, this.passengerData.getSelectedPassenger().phone);
                this.phoneEdit.setText(this.passengerData.getSelectedPassenger().phone);
                moveCursorToEnd();
                // As with history taps, the switch is forced on or off from the country's support
                // and not from the contact's own value.
                this.passengerData.isSupportMsg = this.passengerData.getCountryCodeInfo().isSupportMsg;
                if (this.passengerData.isSupportMsg == 0) {
                    this.passengerData.getSelectedPassenger().isMessageNotify = "0";
                    this.messageNotifyCheck.setBackgroundResource(R.drawable.common_switch_off);
                    return;
                }
                this.passengerData.getSelectedPassenger().isMessageNotify = "1";
                this.messageNotifyCheck.setBackgroundResource(R.drawable.common_switch_on);
            } else if (resultCode == -1 && requestCode == 10147) {
                // 10147 is the request code for the country picker. A null "country" extra leaves
                // everything as it was.
                UCarCountryCode selectedCountry = (UCarCountryCode) data.getSerializableExtra("country");
                if (selectedCountry != null) {
                    if (!TextUtils.isEmpty(selectedCountry.countryCode)) {
                        this.passengerData.getCountryCodeInfo().countryCode = selectedCountry.countryCode;
                    } else {
                        // An empty picked code falls back to "86", while isSupportMsg is still
                        // taken from the picked object.
                        this.passengerData.getCountryCodeInfo().countryCode = "86";
                    }
                    this.passengerData.getCountryCodeInfo().isSupportMsg = selectedCountry.isSupportMsg;
                    this.countryCodeText.setText(String.valueOf("+" + this.passengerData.getCountryCodeInfo().countryCode));
                    // The country code is part of the match, so the history selection is
                    // recomputed and cleared when no row matches.
                    if (!selectMatchingPassenger()) {
                        this.passengerAdapter.setSelectedPosition(-1);
                    }
                    // The filter uses the trimmed current phone text, so switching to "86" with a
                    // longer number keeps it intact.
                    updatePhoneFilter(this.passengerData.getCountryCodeInfo().countryCode, this.phoneEdit.getText().toString().trim());
                    // Unsupported countries show a toast and force the switch off. This reads
                    // getSelectedPassenger() without a null check.
                    if (selectedCountry.isSupportMsg == 0) {
                        showToast(getString(R.string.send_msg_tip));
                        this.passengerData.getSelectedPassenger().isMessageNotify = "0";
                        this.messageNotifyCheck.setBackgroundResource(R.drawable.common_switch_off);
                    } else {
                        this.passengerData.getSelectedPassenger().isMessageNotify = "1";
                        this.messageNotifyCheck.setBackgroundResource(R.drawable.common_switch_on);
                    }
                    this.passengerData.isSupportMsg = selectedCountry.isSupportMsg;
                }
            }
        }
    }

    /**
     * Builds the static join-point description of onClick consumed by
     * ClickEventTracker.trackClick.
     */
    private static void initJoinPoints() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11127, new Class[0], Void.TYPE).isSupported) {
            Factory factory = new Factory("ChangePassengerActivity.java", ChangePassengerActivity.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.book.activity.ChangePassengerActivity", "android.view.View", "v", "", "void"), 578);
        }
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11121, new Class[]{View.class}, Void.TYPE).isSupported) {
            // The JoinPoint is built before the click checks, and the finally block reports it on
            // every path, including the early returns after validation toasts.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                // Rapid repeat clicks, as judged by DeviceUtils.isFastClick, and clicks while
                // finishing do nothing beyond the tracking call.
                if (!DeviceUtils.isFastClick() && !isFinishing()) {
                    int id = view.getId();
                    if (id == R.id.message_notify_check_layout) {
                        MonitorManager.getInstance().recordEventValue(this, "XQ_dxtzccr_click", "短信通知乘车人，点击埋点");
                        // The switch only toggles when the country supports messages (1). It flips
                        // exactly between "1" and "0"; any other stored value leaves it unchanged.
                        // Without support a toast explains why.
                        if (this.passengerData.isSupportMsg == 1) {
                            if (this.switchOnValue.equals(this.passengerData.getSelectedPassenger().isMessageNotify)) {
                                this.passengerData.getSelectedPassenger().isMessageNotify = "0";
                                this.messageNotifyCheck.setBackgroundResource(R.drawable.common_switch_off);
                            } else if (this.switchOffValue.equals(this.passengerData.getSelectedPassenger().isMessageNotify)) {
                                this.passengerData.getSelectedPassenger().isMessageNotify = "1";
                                this.messageNotifyCheck.setBackgroundResource(R.drawable.common_switch_on);
                            }
                        } else {
                            showToast(getString(R.string.send_msg_tip));
                        }

                    } else if (id == R.id.goto_contact_layout) {
                        // Opens the contacts picker; its result comes back in onActivityResult
                        // under 10164.
                        Intent intent = new Intent(this, ContactsSelectActivity.class);
                        intent.putExtra("title", getString(R.string.flight_change_passenger));
                        startActivityForResult(intent, 10164);
                    } else if (id == R.id.text_btn) {
                        MonitorManager.getInstance().recordEventValue(this, "XQ_ghccr_wcclick", "更换乘车人-完成， 点击埋点");
                        // Validation stops at the first failure: an empty trimmed name, an empty
                        // trimmed phone, then a code-86 phone whose text is not exactly 13
                        // characters, then uncommon characters in the trimmed name.
                        if (TextUtils.isEmpty(this.nameEdit.getText().toString().trim())) {
                            showToast(getInsuranceDesc());
                            return;
                        } else if (TextUtils.isEmpty(this.phoneEdit.getText().toString().trim())) {
                            showToast(getString(R.string.flight_input_contacts_hint));
                            return;
                        } else if ("86".equals(this.passengerData.getCountryCodeInfo().countryCode) && this.phoneEdit.getText().length() != 13) {
                            // Under "86" the length counts the field text, spaces included, so 11
                            // digits formatted in groups of 3, 4 and 4 with two spaces gives the
                            // required 13.
                            showToast(getString(R.string.flight_input_phone_error));
                            return;
                        } else if (StringUtils2.containsUncommonChar(this.nameEdit.getText().toString().trim())) {
                            showToast(getString(R.string.passenger_input_common_char));
                            return;
                        } else {
                            // The name is saved untrimmed, while the checks above used the trimmed
                            // text.
                            this.passengerData.getSelectedPassenger().name = this.nameEdit.getText().toString();
                            // All spaces are removed, so the saved phone is the digits alone.
                            String phone = this.phoneEdit.getText().toString().replace(" ", "");
                            this.passengerData.getSelectedPassenger().phone = phone;
                            this.passengerData.getSelectedPassenger().countryCode = this.passengerData.getCountryCodeInfo().countryCode;
                            // The passenger is written to the local history under "key_contacts"
                            // before being returned, and the object that was edited is the one
                            // placed in the result.
                            PassengerHistoryStore.saveToHistory("key_contacts", this.passengerData.getSelectedPassenger());
                            Intent intent2 = new Intent();
                            intent2.putExtra("select_passenger", this.passengerData.getSelectedPassenger());
                            // Returns RESULT_OK (-1) with the passenger under "select_passenger",
                            // hides the keyboard, then closes the screen.
                            setResult(-1, intent2);
                            hideInputMethod();
                            finish();
                        }
                    } else if (id == R.id.back_title) {
                        // Closing sets no result, so the caller gets no passenger back.
                        hideInputMethod();
                        finish();
                    } else if (id == R.id.phone_list) {
                        // Opens the country picker; its result comes back in onActivityResult
                        // under 10147.
                        startActivityForResult(new Intent(this, SelectPhoneActivity.class), 10147);
                    } else if (id == R.id.phone_del) {
                        // Clearing a field fires its watcher, which clears the history selection
                        // because nothing matches.
                        this.phoneEdit.setText(null);
                    } else if (id == R.id.name_del) {
                        this.nameEdit.setText(null);
                    }
                }
            } finally {
                // Runs after every click handled by this body, whether or not the click was acted
                // on.
                ClickEventTracker.getInstance().trackClick(joinPoint);
            }
        }
    }

    /**
     * Returns the configured insurance description, or the default passenger hint when it is null
     * or empty.
     */
    private String getInsuranceDesc() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11122, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String insuranceDesc = BaseDataConfig.getInstance().getInsuranceDesc();
        return TextUtils.isEmpty(insuranceDesc) ? getResources().getString(R.string.flight_input_passenger_hint) : insuranceDesc;
    }

    /**
     * Sends a delete request for one history entry. On success the entry is removed from the
     * adapter. A null passenger sends a request with no id set, and the success handler still
     * calls remove with null.
     */
    public void deleteHistoryPassenger(final PassengerEntry passenger) {
        if (!PatchProxy.proxy(new Object[]{passenger}, this, changeQuickRedirect, false, 11123, new Class[]{PassengerEntry.class}, Void.TYPE).isSupported) {
            HistoryPassengerDelRequest request = new HistoryPassengerDelRequest();
            if (passenger != null) {
                request.setId(passenger.id);
            }
            MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<Object>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSuccess(HttpMapiResponse<Object> response) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11137, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // The row is removed only after the server reports success. A failure shows a
                    // toast and keeps the row.
                    ChangePassengerActivity.this.passengerAdapter.remove(passenger);
                    ChangePassengerActivity.this.passengerAdapter.notifyDataSetChanged();
                    ChangePassengerActivity.this.historyListView.onRefreshComplete();
                    // If that was the last row, page 1 is requested again.
                    ChangePassengerActivity.this.reloadIfEmpty();
                    return false;
                }

                @Override
                public boolean onFailure(boolean isSuccess, Object failReason) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(isSuccess ? (byte) 1 : (byte) 0), failReason}, this, changeQuickRedirect, false, 11138, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    ChangePassengerActivity.this.showToast(ChangePassengerActivity.this.getString(R.string.delete_fail));
                    return false;
                }
            });
        }
    }

    /**
     * Reloads from page 1 only when the adapter holds no rows, which resets its paging state.
     */
    private void reloadIfEmpty() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11124, new Class[0], Void.TYPE).isSupported && this.passengerAdapter.getCount() == 0) {
            loadFirstPage();
        }
    }

    /**
     * Computes the next page number from the rows held, at 15 per page: 15 rows gives page 2, and
     * 30 rows gives 3. A partial count such as 20 gives 2 again, so the partly loaded page is
     * requested once more.
     */
    private int nextPageNo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11125, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return (this.passengerAdapter.getCount() / 15) + 1;
    }

    /**
     * Returns the list's refreshable view cast to SwipeLayout. The same view is also cast to
     * ListView above, so it must be both types, or this cast throws.
     */
    public SwipeLayout getSwipeLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11126, new Class[0], SwipeLayout.class);
        if (result.isSupported) {
            return (SwipeLayout) result.result;
        }
        return (SwipeLayout) this.historyListView.getRefreshableView();
    }
}
