/*
 * Shows a list of flights passed in through fragment arguments, titled with the first flight's
 * number and with a line built from the flight date and the flight count. onCreate reads the
 * arguments once, and onCreateView then builds the view from that state, so the list and date must
 * be set before the view is created. The static accessors give code outside the class the adapter,
 * the host activity, the callback and a future-time check.
 */
package com.ixratia.ucar.activity.flight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.base.BaseFragment;
import com.ixratia.ucar.pilot.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import unnamed.BackClickListener;
import unnamed.FlightInfo;
import unnamed.FlightNumberAdapter;
import unnamed.FragmentCallback;
import unnamed.ItemClickListener;
import unnamed.ViewClickListener;

public class FlightNumberInfoFragment extends BaseFragment {
	private ListView listView;
	private FlightNumberAdapter flightAdapter;
	private TextView titleView;
	/**
	 * Starts empty so the size checks in onCreateView still work when no arguments were given;
	 * onCreate replaces it with the "flight_list" argument whenever arguments exist.
	 */
	private ArrayList<FlightInfo> flightList = new ArrayList<FlightInfo>();
	private Date flyDate;

	public static FlightNumberAdapter adapterOf(FlightNumberInfoFragment fragment) {
		return fragment.flightAdapter;
	}

	public static boolean checkFutureTime(FlightNumberInfoFragment fragment, String uplandTime) {
		return fragment.isFutureTime(uplandTime);
	}

	public static BaseActivity hostActivityOf(FlightNumberInfoFragment fragment) {
		return fragment.getBaseActivity();
	}

	public static BaseActivity ownerActivityOf(FlightNumberInfoFragment fragment) {
		return fragment.getBaseActivity();
	}

	public static FragmentCallback callbackOf(FlightNumberInfoFragment fragment) {
		return fragment.callback;
	}

	public static FragmentCallback fragmentCallbackOf(FlightNumberInfoFragment fragment) {
		return fragment.callback;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			flightList = (ArrayList<FlightInfo>) bundle
					.getSerializable("flight_list");
			flyDate = (Date) bundle.getSerializable("flyDate");
		}
	}

	/**
	 * Returns true only when the parsed "yyyy-MM-dd HH:mm" time is strictly later than the offset
	 * clock with its seconds zeroed. A time in the current minute gives false, because the clock
	 * keeps its milliseconds and so is equal to or later than it, while the next minute gives
	 * true. Unparseable input prints the stack trace and returns false.
	 */
	private boolean isFutureTime(String uplandTime) {
		boolean result = false;
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date endDate = sd.parse(uplandTime);
			long mesc2 = endDate.getTime();
			getActivity();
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

	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.flight_info_activity, null);
		view.setOnClickListener(new ViewClickListener(this));
		view.findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
		titleView = (TextView) view.findViewById(R.id.list_title);
		listView = (ListView) view.findViewById(R.id.arrive_city_list);
		listView.setOnItemClickListener(new ItemClickListener(this));
		// Falls back to an empty title when there are no flights, and in that case the list title
		// and the adapter are left untouched.
		String title = "";
		if (flightList.size() > 0) {
			title = flightList.get(0).flightNumber;
		}
		TextView titleView1 = (TextView) view.findViewById(R.id.base_title);
		titleView1.setText(title);
		if (flightList.size() > 0) {
			// The list title is the zero-padded month and day, then the gong string, the flight
			// count and the hangban_qingxuanze string; for three flights it reads month-day, gong,
			// 3, hangban_qingxuanze.
			SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
			String listTitle = sdf.format(flyDate)
					+ getActivity().getString(R.string.gong) + flightList.size()
					+ getActivity().getString(R.string.hangban_qingxuanze);
			titleView.setText(listTitle);
			final ArrayList<FlightInfo> data = flightList;
			// The adapter field outlives the view, so when onCreateView runs again the adapter is
			// cleared, refilled and attached to the newly inflated ListView instead of being
			// recreated.
			if (flightAdapter == null) {
				flightAdapter = new FlightNumberAdapter(getActivity());
				flightAdapter.setData(data);
				listView.setAdapter(flightAdapter);
			} else {
				flightAdapter.clear();
				flightAdapter.setData(data);
				flightAdapter.notifyDataSetChanged();
				listView.setAdapter(flightAdapter);
			}
		}
		return view;
	}
}
