/*
 * Lets the user enter a flight number and a departure date, queries the flight service, and
 * returns the chosen flight to the caller as an activity result. onCreate finds the views, then
 * reads the date and city from the launching intent and loads the saved flight-number history into
 * the swipe list, where tapping an entry fills the input. The confirm button and the keyboard Done
 * action both run searchFlight, which checks the input, sends the request, saves the number to
 * history and then either finishes at once or opens a flight list fragment. A pick from that
 * fragment finishes the same way. flightDate is shared by the date picker, the request and the
 * returned result.
 */
package com.lorvalix.utcar.ucar.book.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.widget.SwipeLayout;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.utcar.bizwidget.datewheel.DateWheelWidget;
import com.lorvalix.utcar.ucar.book.fragment.FlightNumberInfoFragment;
import com.lorvalix.utcar.ucar.book.request.FlightInfoRequest;
import com.lorvalix.utcar.ucar.book.response.FlightInfoResponse;
import com.lorvalix.utcar.ucar.book.response.FlightInfoResponseNew;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.ResultCallback;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.StringUtils;
import unnamed.DeviceUtils;
import unnamed.MonitorManager;
import com.ixratia.ucar.pilot.R;
import unnamed.FlightNumberAdapter;

/**
 * 按航班号和出发日期查询航班信息
 */
public class FlightSearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Storage key for the flight-number history; the refresh, save and remove paths all use this
     * same key, so they see one list.
     */
    private final String historyKey = "flighthistory";
    /**
     * Passed to StringUtils.saveHistory as its size argument on each successful search.
     */
    private final int maxHistorySize = 5;

    private ImageView backButton;
    private TextView startDateView;
    private TextView titleView;
    private TextView confirmButton;
    private EditText flightSearchInput;
    private SwipeLayout historyListView;
    /**
     * Rewritten on every text change and used to highlight the matching history entry in the
     * adapter.
     */
    private String searchText;
    private List<String> historyList;
    private FlightNumberAdapter historyAdapter;
    /**
     * Overwritten in initFromIntent with the "use_time" extra, which is null when the extra is
     * absent; searchFlight refuses to search while it is null.
     */
    private Date flightDate = new Date();
    private RelativeLayout emptyReminder;
    /**
     * Replaced by the "select_city" extra; its cityId is sent with every flight request.
     */
    private BaseCityInfo cityInfo = new BaseCityInfo();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizes the window above the soft keyboard instead of letting the keyboard cover the
        // bottom of the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.flight_search_activity);
        // initViews must run before initFromIntent, because updateDateText and refreshHistory
        // write into the views it looks up.
        initViews();
        initFromIntent();
        MonitorManager.getInstance().recordEventValue(this, "XQ_jj_hbxx_show", "接机-航班信息-航班号， 展示埋点");
    }

    private void initViews() {
        backButton = findViewById(R.id.back_title);
        titleView = findViewById(R.id.base_title);
        emptyReminder = findViewById(R.id.empty_reminder);
        backButton.setImageResource(R.drawable.yellow_close);
        backButton.setOnClickListener(this);
        findViewById(R.id.flight_start_date_layout).setOnClickListener(this);
        historyListView = findViewById(R.id.historylist);
        startDateView = findViewById(R.id.flight_start_date);
        flightSearchInput = findViewById(R.id.flight_search_et);
        confirmButton = findViewById(R.id.text_btn);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText(R.string.custom_manage_confirm_btn);
        confirmButton.setOnClickListener(this);
        titleView.setText("航班信息");

        historyListView.setDivider(null);
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copies the tapped number into the input, marks it selected, moves the cursor to
                // its end and forces the keyboard open so the user can edit it or press Done;
                // setText also fires afterTextChanged, which sets the same selection again.
                flightSearchInput.setText(historyList.get(position));
                historyAdapter.setSelectedNumber(historyList.get(position));
                flightSearchInput.setSelection(historyList.get(position).length());
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(flightSearchInput, InputMethodManager.SHOW_FORCED);
            }
        });
        flightSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps searchText and the adapter's highlighted entry in step with whatever is
                // typed.
                searchText = s.toString();
                historyAdapter.setSelectedNumber(searchText);
            }
        });
        flightSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action starts a search and consumes the event; any other action
                // returns false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The input is trimmed first, so a number typed with surrounding spaces is
                    // sent without them, and input made only of spaces counts as empty.
                    searchFlight(flightSearchInput.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        flightSearchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the input only records an analytics event; focus and the keyboard are
                // left to default behaviour.
                MonitorManager.getInstance().recordEventValue(FlightSearchActivity.this, "XQ_jj_hbxx_hbhclick", "接机-航班信息-航班号， 点击埋点");
            }
        });
    }

    private void initFromIntent() {
        flightDate = (Date) getIntent().getSerializableExtra("use_time");
        updateDateText(flightDate);
        cityInfo = (BaseCityInfo) getIntent().getSerializableExtra("select_city");
        refreshHistory();
    }

    private void refreshHistory() {
        // Reloads the list from storage; a null or empty list shows the empty reminder instead of
        // rows.
        historyList = StringUtils.getHistory(context, historyKey);
        if (historyList == null || historyList.size() == 0) {
            emptyReminder.setVisibility(View.VISIBLE);
        } else {
            emptyReminder.setVisibility(View.GONE);
        }

        // The first call creates the adapter and attaches it; later calls clear and refill that
        // same adapter and notify it, so the list view keeps one adapter.
        if (historyAdapter == null) {
            historyAdapter = new FlightNumberAdapter(context);
            historyAdapter.addHistory(historyList);
            historyListView.setAdapter(historyAdapter);
        } else {
            historyAdapter.clear();
            historyAdapter.addHistory(historyList);
            historyAdapter.notifyDataSetChanged();
        }
    }

    private void searchFlight(final String flightNum) {
        // The number is checked before the date, so with both missing only the flight-number hint
        // is shown.
        if (TextUtils.isEmpty(flightNum)) {
            showToast(getString(R.string.flight_intput_flightnum_hint));
            return;
        }
        if (flightDate == null) {
            showToast(getString(R.string.flight_choose_start_date_hint));
            return;
        }
        // The request carries the date as a zero-padded year-month-day string together with the
        // city id and the flight number.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        FlightInfoRequest request = new FlightInfoRequest();
        request.setCityId(cityInfo.cityId);
        request.setFlightDate(sdf.format(flightDate));
        request.setFlightNum(flightNum);
        MapiClient.send(FlightSearchActivity.this, request, new MapiCallback<HttpMapiResponse<FlightInfoResponseNew>>() {
            @Override
            public boolean onResponse(HttpMapiResponse<FlightInfoResponseNew> response) {
                // The keyboard is hidden as soon as any response arrives, even one with no
                // content.
                hideInputMethod();
                if (null == response || null == response.getContent()) {
                    return false;
                }
                FlightInfoResponseNew flightInfoResponse = response.getContent();
                List<FlightInfoResponse> flightInfoResultList = flightInfoResponse.getFlightDetailInfoResultList();
                // History is saved once content exists, before the results are judged, so a number
                // whose flights have already arrived, or an empty result list, is still recorded.
                StringUtils.saveHistory(flightNum, context, maxHistorySize, historyKey);
                refreshHistory();
                // Exactly one result. It must arrive strictly after now, or the over-time tip is
                // shown. If it is serviceable and has an arrival city id and name, the activity
                // finishes with it. If it has no arrival city id or name, nothing happens. A
                // non-serviceable flight is shown in the list fragment instead. A null entry
                // returns without any message.
                if (flightInfoResultList.size() > 0 && flightInfoResultList.size() == 1) {
                    FlightInfoResponse flightInfoResult = flightInfoResultList.get(0);
                    if (flightInfoResult == null || isAfterCurrentTime(flightInfoResult.getArrDateTime())) {
                        if (flightInfoResult == null || flightInfoResult.getServ()) {
                            if (flightInfoResult == null || TextUtils.isEmpty(flightInfoResult.getArrCityId()) || TextUtils.isEmpty(flightInfoResult.getArrCityName())) {
                                return false;
                            }
                            attachUmetripInfo(flightInfoResponse, flightInfoResult);
                            // The result carries the flight under "flight_city" and the date under
                            // "flyDate" as a year-month-day string; showFlightList returns the
                            // same keys.
                            Intent mIntent2 = new Intent();
                            mIntent2.putExtra("flight_city", flightInfoResult);
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            mIntent2.putExtra("flyDate", sdf.format(flightDate));
                            setResult(Activity.RESULT_OK, mIntent2);
                            finish();
                        } else {
                            showFlightList(flightInfoResponse, flightNum);
                        }
                    } else {
                        showTipDialog(getString(R.string.flight_number_over_time_tip));
                        return false;
                    }
                } else if (flightInfoResultList.size() > 1) {
                    // With several results only the last entry's arrival time is checked; if it is
                    // still ahead the list is shown, otherwise the over-time tip. An empty list
                    // falls through with nothing shown.
                    if (isAfterCurrentTime(flightInfoResultList.get(flightInfoResultList.size() - 1).getArrDateTime())) {
                        showFlightList(flightInfoResponse, flightNum);
                    } else {
                        showTipDialog(getString(R.string.flight_number_over_time_tip));
                        return false;
                    }
                }
                return false;
            }

            @Override
            public boolean onError(boolean isNetworkError, Object error) {
                // Errors get no handling here beyond returning false.
                return false;
            }

            @Override
            public boolean shouldShowLoading() {
                // Asks the client to show its loading indicator while the request runs.
                return true;
            }
        });
    }

    public void showFlightList(final FlightInfoResponseNew flightInfoResponse, String flightNum) {
        Bundle bundle = new Bundle();
        // The fragment gets the whole response, the flight number as its title, and flightDate as
        // a Date object, whereas the activity result carries the date as a string.
        bundle.putSerializable("flight_list", flightInfoResponse);
        bundle.putSerializable("title", flightNum);
        bundle.putSerializable("flyDate", flightDate);
        // Only a FlightInfoResponse with a non-empty arrival city id and name finishes the
        // activity; any other result leaves the user on this screen, though the click event is
        // still recorded.
        showFragment(-1, FlightNumberInfoFragment.class, bundle, new ResultCallback() {
            @Override
            public void onResult(Object data) {
                MonitorManager.getInstance().recordEventValue(FlightSearchActivity.this, "XQ_jj_jthbxz_click", "接机-具体航班选择， 点击埋点");
                if (data instanceof FlightInfoResponse) {
                    FlightInfoResponse info = (FlightInfoResponse) data;
                    if (!TextUtils.isEmpty(info.getArrCityId()) && !TextUtils.isEmpty(info.getArrCityName())) {
                        attachUmetripInfo(flightInfoResponse, info);
                        Intent mIntent = new Intent();
                        mIntent.putExtra("flight_city", info);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        mIntent.putExtra("flyDate", sdf.format(flightDate));
                        FlightSearchActivity.this.setResult(Activity.RESULT_OK, mIntent);
                        finish();
                    }
                }
            }
        }, 1);
    }

    private void updateDateText(Date date) {
        // A null date leaves the label unchanged.
        if (date != null) {
            startDateView.setText(formatDisplayDate(this, date));
        }
    }

    /**
     * Builds the label as "MM月dd日" plus a suffix. When the date's month and day match today's, the
     * suffix is the flight_today string; otherwise it is the weekday from pattern "E" in the
     * default locale. The year is not compared.
     */
    private String formatDisplayDate(Context context, Date d) {
        StringBuilder sb = new StringBuilder();
        SimpleDateFormat textformatter = new SimpleDateFormat("MM月dd日");
        SimpleDateFormat format = new SimpleDateFormat("E");
        long timeMs = System.currentTimeMillis();
        String time = textformatter.format(timeMs);
        String todayString;
        if (time.equals(textformatter.format(d))) {
            todayString = context.getString(R.string.flight_today);
        } else {
            todayString = format.format(d);
        }
        sb.append(textformatter.format(d)).append(" ").append(todayString);
        return sb.toString();
    }

    @Override
    public void onClick(View view) {
        // Rapid repeated taps are dropped for every clickable view handled here.
        if (DeviceUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.flight_start_date_layout) {
            hideInputMethod();
            Bundle bundle = new Bundle();
            // Opens the picker in date-only mode, preselecting the current flightDate.
            bundle.putBoolean("showTime", false);
            bundle.putSerializable("use_time", flightDate);
            bundle.putInt("defaultDayIndex", 3);
            DateWheelWidget dateWheelWidget = (DateWheelWidget) BaseFragment.create(this, DateWheelWidget.class, bundle, new ResultCallback() {
                @Override
                public void onResult(Object data) {
                    // Only a Date result replaces flightDate and refreshes the label; anything
                    // else is ignored.
                    if (data instanceof Date) {
                        flightDate = (Date) data;
                        updateDateText(flightDate);
                    }
                }
            });
            showFragment(-1, dateWheelWidget);
            MonitorManager.getInstance().recordEventValue(this, "XQ_jj_hbxx_cfsjclick", "接机-航班信息-出发时间， 点击埋点");
        } else if (id == R.id.text_btn) {
            // The confirm button runs the same trimmed search as the keyboard Done action.
            searchFlight(flightSearchInput.getText().toString().trim());
            MonitorManager.getInstance().recordEventValue(this, "XQ_jj_hbxx_wcclick", "接机-航班信息-输入完成， 点击埋点");
        } else if (id == R.id.back || id == R.id.back_title) {
            hideInputMethod();
            finish();
        }
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm" arrival time and returns true only when it is strictly later
     * than the app's calendar time. Equal, earlier or unparsable values give false.
     */
    private boolean isAfterCurrentTime(String dateTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date = format.parse(dateTime);
            long arrFlightTime = date.getTime();
            Calendar currentCalendar = app.getTimestampCalendar();
            // Only the seconds are zeroed, not the milliseconds. Example: at 10:30:45.200 the
            // comparison time becomes 10:30:00.200, so an arrival of 10:30 counts as past and
            // 10:31 counts as future.
            currentCalendar.set(Calendar.SECOND, 0);
            long currentFlightTime = currentCalendar.getTimeInMillis();
            if (arrFlightTime < currentFlightTime) {
                return false;
            } else if (arrFlightTime == currentFlightTime) {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 删除历史记录
     */
    public void removeHistory(String content) {
        // Deletes the entry from storage, then rereads the list only to decide whether the empty
        // reminder shows. The adapter drops the same entry directly instead of being refilled, and
        // any swiped-open row is closed.
        StringUtils.removeHistory(context, historyKey, content);
        historyList = StringUtils.getHistory(context, historyKey);
        if (historyList == null || historyList.size() == 0) {
            emptyReminder.setVisibility(View.VISIBLE);
        } else {
            emptyReminder.setVisibility(View.GONE);
        }
        historyAdapter.remove(content);
        historyListView.closeCurrentItem();
    }

    /**
     * 补充航班来源信息
     */
    private void attachUmetripInfo(FlightInfoResponseNew firn, FlightInfoResponse flightInfoResponse) {
        // Runs only when the top-level response has non-empty source text. It copies that text and
        // the picture URL into a new nested object on the selected flight, so the returned flight
        // carries them; otherwise the flight is left unchanged.
        if (firn != null && !StringUtils.isEmpty(firn.getFlightSourceText())) {
            FlightInfoResponse.UmetripResponse umetripResponse = new FlightInfoResponse.UmetripResponse();
            umetripResponse.setFlightSourceText(firn.getFlightSourceText());
            umetripResponse.setFlightSourcePicUrl(firn.getFlightSourcePicUrl());
            flightInfoResponse.setUmetripResponse(umetripResponse);
        }
    }
}
