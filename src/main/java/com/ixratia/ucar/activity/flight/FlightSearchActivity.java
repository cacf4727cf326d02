/*
 * Lets the user enter a flight number and pick a departure date, then sends a flight search
 * request for the city passed in by the starting intent. onCreate wires the clicks, reads the
 * start date and the city from the intent, shows the date and loads the saved search history.
 * onClick routes the back, date and confirm buttons, and searchFlight checks the input before it
 * builds the request. The static helpers expose the date, the history, the search box and the
 * private methods to code outside the class, and each click is also reported to TraceAspect
 * through an AspectJ join point.
 */
package com.ixratia.ucar.activity.flight;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.base.BaseFragment;
import com.ixratia.ucar.fragment.DateWheelWidget;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.SwipeLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.CityInfo;
import unnamed.ClickGuard;
import unnamed.DateSelectCallback;
import unnamed.FlightQuery;
import unnamed.FlightSearchRequest;
import unnamed.HistoryAdapter;
import unnamed.HistoryItemClickListener;
import unnamed.HistoryUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.SearchEditorActionListener;
import unnamed.SearchResultCallback;
import unnamed.TraceAspect;

public class FlightSearchActivity extends BaseActivity implements View.OnClickListener {
	public SwipeLayout historyListView;
	public HistoryAdapter historyAdapter;
	/**
	 * onCreate replaces this with the "use_time" extra, so the current-time default only matters
	 * before onCreate runs.
	 */
	public Date startDate = new Date();
	private EditText searchEditText;
	private TextView startDateView;
	private List<String> historyList;
	/**
	 * onCreate also overwrites this with the "select_city" extra; searchFlight reads its cityId.
	 */
	private CityInfo selectedCity = new CityInfo();

	public static Date setStartDate(FlightSearchActivity activity, Date date) {
		activity.startDate = date;
		return date;
	}

	public static List getHistoryList(FlightSearchActivity activity) {
		return activity.historyList;
	}

	public static void startSearch(FlightSearchActivity activity, String keyword) {
		activity.searchFlight(keyword);
	}

	public static EditText getSearchEditText(FlightSearchActivity activity) {
		return activity.searchEditText;
	}

	public static void displayStartDate(FlightSearchActivity activity, Date date) {
		activity.showStartDate(date);
	}

	public static boolean checkFutureTime(String uplandTime) {
		return isFutureTime(uplandTime);
	}

	public static void reloadHistory(FlightSearchActivity activity) {
		activity.loadHistory();
	}

	public static Date getStartDate(FlightSearchActivity activity) {
		return activity.startDate;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pan mode shifts the window instead of resizing it when the keyboard opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.flight_search_activity);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.flight_start_date_layout).setOnClickListener(this);
		findViewById(R.id.flight_number_ok).setOnClickListener(this);
		historyListView = (SwipeLayout) findViewById(R.id.historylist);
		startDateView = (TextView) findViewById(R.id.flight_start_date);
		searchEditText = (EditText) findViewById(R.id.flight_search_et);
		historyListView.setOnItemClickListener(new HistoryItemClickListener(this));
		searchEditText
				.setOnEditorActionListener(new SearchEditorActionListener(this));
		// Read before showStartDate, which formats this value directly.
		startDate = (Date) getIntent().getSerializableExtra("use_time");
		showStartDate(startDate);
		selectedCity = (CityInfo) getIntent().getSerializableExtra("select_city");
		loadHistory();
	}

	/**
	 * Reloads the list stored under "flighthistory". The adapter is created only once; later calls
	 * swap its data and notify, so the list view keeps the same adapter.
	 */
	private void loadHistory() {
		historyList = HistoryUtils.getStringList(context, "flighthistory");
		if (historyAdapter == null) {
			historyAdapter = new HistoryAdapter(context);
			historyAdapter.setData(historyList);
			historyListView.setAdapter(historyAdapter);
		} else {
			historyAdapter.clear();
			historyAdapter.setData(historyList);
			historyAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Stops with a toast if the keyword is empty or no start date is set, checked in that order.
	 * Otherwise it sends the flight number, the date as yyyy-MM-dd and the selected city's id as
	 * the flightNum, flightDate and cityId parameters. The results go to a SearchResultCallback,
	 * which also gets the request and the keyword.
	 */
	private void searchFlight(String keyword) {
		if (TextUtils.isEmpty(keyword)) {
			showToast(getString(R.string.flight_intput_flightnum_hint));
			return;
		}
		if (startDate == null) {
			showToast(getString(R.string.flight_choose_start_date_hint));
			return;
		}
		FlightSearchRequest request = new FlightSearchRequest(
				context);
		request.cityInfo = selectedCity;
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		FlightQuery query = new FlightQuery();
		query.flightNumber = keyword;
		query.flightDate = sf.format(startDate);
		query.cityId = selectedCity.cityId;
		request.params.put("flightNum", query.flightNumber);
		request.params.put("flightDate", query.flightDate);
		request.params.put("cityId", query.cityId);
		request.execute(new SearchResultCallback(this, request, keyword));
	}
	
	/**
	 * Returns true only for a yyyy-MM-dd HH:mm time strictly after the offset clock with its
	 * seconds zeroed; the current minute gives false, and a parse failure prints the stack trace
	 * and returns false.
	 */
	private static boolean isFutureTime(String uplandTime) {
		boolean result = false;
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date endDate = sd.parse(uplandTime);
			long mesc2 = endDate.getTime();
			Calendar c = PilotApp.getOffsetCalendar();
			c.set(Calendar.SECOND, 0);
			long nowMesc = c.getTimeInMillis();
			if (mesc2 >= nowMesc) {
				if (mesc2 != nowMesc) {
					result = true;
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}

	private void showStartDate(Date startDate) {
		// Zero-padded month and day, followed by the short weekday name for the default locale.
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 E");
		startDateView.setText(sdf.format(startDate));
	}

	private static final JoinPoint.StaticPart ajc$tjp_0;

	static {
		// Describes onClick's signature for the AspectJ runtime; onClick builds a join point from
		// it on every call.
		Factory factory = new Factory(
				"FlightSearchActivity.java",
				FlightSearchActivity.class);
		ajc$tjp_0 = factory
				.makeSJP(
						"method-execution",
						factory.makeMethodSig(
								"1",
								"onClick",
								"com.ixratia.ucar.activity.flight.FlightSearchActivity",
								"android.view.View", "v", "", "void"), 263);
	}

	@Override
	public void onClick(View v) {
		// Built before the guard, so the finally block can report clicks that return early too.
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
		try {
			// A true result drops the click, but the finally block still runs the trace calls.
			if (ClickGuard.guard()) {
				return;
			}
			switch (v.getId()) {
				case R.id.back:
					hideInputMethod();
					finish();
					break;
				case R.id.flight_start_date_layout:
					hideInputMethod();
					Bundle bundle = new Bundle();
					// Asks the date wheel for a date only, starting from the current startDate; a
					// DateSelectCallback is passed as the fragment's callback.
					bundle.putBoolean("showTime", false);
					bundle.putInt("defaultDayIndex", 3);
					bundle.putSerializable("use_time", startDate);
					showFragment(
							-1,
							BaseFragment.createFragment(this,
									DateWheelWidget.class, bundle,
									new DateSelectCallback(this)));
					break;
				case R.id.flight_number_ok:
					// The text is trimmed, so a box holding only spaces fails the empty check in
					// searchFlight.
					searchFlight(searchEditText.getText().toString().trim());
					break;
				default:
			}
		} finally {
			// Runs on every path out of onClick, including the guarded return.
			TraceAspect.begin();
			TraceAspect.end(joinPoint);
		}
	}

}
