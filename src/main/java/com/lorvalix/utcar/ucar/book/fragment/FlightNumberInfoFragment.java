/*
 * Lists the flights found for one flight number on a chosen date and returns the one the user
 * picks. onCreate reads the flight info, date and optional title from the arguments and records a
 * show event. onCreateView inflates the layout, then initViews wires the back button, the optional
 * source footer and the row clicks, and bindData fills the title, the count heading and the
 * adapter. A tapped row goes back through pageParams only when its service flag is set and it
 * arrives after the app's timestamp calendar; a later-failing time shows a tip dialog instead.
 * Each method first asks PatchProxy.proxy and returns early when isSupported.
 */
package com.lorvalix.utcar.ucar.book.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.book.activity.FlightSearchActivity;
import com.lorvalix.utcar.ucar.book.response.FlightInfoResponse;
import com.lorvalix.utcar.ucar.book.response.FlightInfoResponseNew;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import unnamed.FlightInfoAdapter;
import unnamed.MonitorManager;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils2;

public class FlightNumberInfoFragment extends BaseFragment {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Supplies the flight list and the footer's source text and logo URL.
	 */
	private FlightInfoResponseNew flightInfo;
	private View view;
	private FlightInfoAdapter flightAdapter;
	private ListView arriveCityList;
	private TextView listTitle;
	/**
	 * Date shown in the list heading, formatted as month and day.
	 */
	private Date flyDate;
	/**
	 * When empty, bindData titles the page with the first flight's number instead.
	 */
	private String mTitle = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, 11520, new Class[] { Bundle.class }, Void.TYPE).isSupported) {
			return;
		}
		super.onCreate(savedInstanceState);
		Bundle mBundle = getArguments();
		if (mBundle != null) {
			// Arguments carry the data under "flight_list", "flyDate" and "title"; a missing title
			// becomes an empty string.
			flightInfo = (FlightInfoResponseNew) mBundle.getSerializable("flight_list");
			flyDate = (Date) mBundle.getSerializable("flyDate");
			mTitle = mBundle.getString("title", "");
		}
		MonitorManager.getInstance().recordEventValue(getActivity(), "XQ_jj_jthbxz_show", "接机-具体航班选择， 展示埋点");
	}

	private void initViews() {
		if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 11521, new Class[] {}, Void.TYPE).isSupported) {
			return;
		}
		view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 11527, new Class[] { View.class }, Void.TYPE).isSupported) {
					return;
				}
				closeSelf();
			}
		});
		listTitle = (TextView) view.findViewById(R.id.list_title);
		arriveCityList = (ListView) view.findViewById(R.id.arrive_city_list);

		// The footer is added only when source text is present, and its logo is loaded only when a
		// picture URL is also given.
		if (flightInfo != null && !StringUtils2.isEmpty(flightInfo.getFlightSourceText())) {
			LinearLayout footLayout = new LinearLayout(getPilotApp());
			View footChildView = View.inflate(getPilotApp(), R.layout.flight_channel_logo_layout, footLayout);
			TextView adTextView = (TextView) footChildView
					.findViewById(R.id.channel_logo_ad);
			ImageView adImage = (ImageView) footChildView.findViewById(R.id.channel_logo_pic);
			adTextView.setText(flightInfo.getFlightSourceText());
			if (!StringUtils2.isEmpty(flightInfo.getFlightSourcePicUrl())) {
				Sdk.getLocationService().loadImage(flightInfo.getFlightSourcePicUrl(), adImage);
			}
			arriveCityList.addFooterView(footChildView);
		}

		arriveCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (PatchProxy.proxy(new Object[] { parent, view, new Integer(position), new Long(id) }, this, changeQuickRedirect, false, 11529, new Class[] { AdapterView.class, View.class, Integer.TYPE, Long.TYPE }, Void.TYPE).isSupported) {
					return;
				}
				// The footer counts as a list row, so its position equals the adapter count;
				// positions at or beyond that count are ignored.
				if (position < flightAdapter.getCount()) {
					FlightInfoResponse flightInfoResponse = (FlightInfoResponse) flightAdapter.getItem(position);
					// Rows whose service flag is false do nothing when tapped.
					if (flightInfoResponse.getServ()) {
                        String arrDateTime = flightInfoResponse.getArrDateTime();
						if (isFlightTimeValid(arrDateTime)) {// 航班抵达时间晚于基准时间
							if (pageParams != null) {
								pageParams.onResult(flightInfoResponse);
                            }
							closeSelf();
                        } else {
                            if (getBaseActivity() != null) {
                                getBaseActivity().showTipDialog(getString(R.string.flight_number_over_time_tip));
                            }
                        }
					}
				}
			}
		});
	}

	/**
	 * Parses the arrival as yyyy-MM-dd HH:mm and requires it to be strictly later than the
	 * reference calendar with seconds set to 0. Against a reference of 14:30:45, an arrival of
	 * 14:30 fails because the reference becomes 14:30:00, while 14:31 passes.
	 */
	private boolean isFlightTimeValid(String arrDateTime) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { arrDateTime }, this, changeQuickRedirect, false, 11522, new Class[] { String.class }, Boolean.TYPE);
		if (patchProxyResult.isSupported) {
			return (Boolean) patchProxyResult.result;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			long timeLong = format.parse(arrDateTime).getTime();
			// Casts the host activity, so this fragment expects to be shown inside
			// FlightSearchActivity.
			Calendar calendar = ((FlightSearchActivity) getActivity()).app.getTimestampCalendar();
			calendar.set(Calendar.SECOND, 0);

			return !(timeLong < calendar.getTimeInMillis() || timeLong == calendar.getTimeInMillis());
		} catch (ParseException e) {
			// An unparseable arrival time falls through to false, which makes the row click show
			// the over-time tip.
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater, container, savedInstanceState }, this, changeQuickRedirect, false, 11523, new Class[] { LayoutInflater.class, ViewGroup.class, Bundle.class }, View.class);
		if (patchProxyResult.isSupported) {
			return (View) patchProxyResult.result;
		}
		view = inflater.inflate(R.layout.flight_info_activity, null);
		// 消费点击事件
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (PatchProxy.proxy(new Object[] { arg0 }, this, changeQuickRedirect, false, 11531, new Class[] { View.class }, Void.TYPE).isSupported) {
					return;
				}
			}
		});
		// initViews must come first, because bindData uses listTitle and arriveCityList, which are
		// looked up there.
		initViews();
		bindData();
		return view;
	}

	private void initTitle(String title) {
		if (PatchProxy.proxy(new Object[] { title }, this, changeQuickRedirect, false, 11524, new Class[] { String.class }, Void.TYPE).isSupported) {
			return;
		}
		final TextView textTitle = (TextView) view.findViewById(R.id.base_title);
		textTitle.setText(title);
	}

	/**
	 * The first call creates the adapter, and later calls replace its contents in place. Either
	 * way it is attached to the list view, which is new when the view is recreated.
	 */
	private void showFlightList(ArrayList<FlightInfoResponse> flightList) {
		if (PatchProxy.proxy(new Object[] { flightList }, this, changeQuickRedirect, false, 11525, new Class[] { ArrayList.class }, Void.TYPE).isSupported) {
			return;
		}
		if (flightAdapter == null) {
			flightAdapter = new FlightInfoAdapter(getActivity());
			flightAdapter.addAll(flightList);
			arriveCityList.setAdapter(flightAdapter);
		} else {
			flightAdapter.clear();
			flightAdapter.addAll(flightList);
			flightAdapter.notifyDataSetChanged();
			arriveCityList.setAdapter(flightAdapter);
		}
	}

	private void bindData() {
		if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 11526, new Class[] {}, Void.TYPE).isSupported) {
			return;
		}

		String flightNumber = "";
		// The first flight's number is only a fallback title; an empty list leaves it blank.
		ArrayList<FlightInfoResponse> flightList = flightInfo.getFlightDetailInfoResultList();
		if (flightList.size() > 0) {
			flightNumber = flightList.get(0).getFlightNum();
		}

		if (TextUtils.isEmpty(mTitle)) {
			initTitle(flightNumber);
		} else {
			initTitle(mTitle);
		}

		// With no flights, the heading text and the adapter are left untouched.
		if (flightList.size() > 0) {
			SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
			// Joins the formatted date, the gong string, the flight count and the
			// hangban_qingxuanze string; for three flights the count part reads 3.
			String currentTime = dateFormat.format(flyDate) + getActivity().getString(R.string.gong) + flightList.size() + getActivity().getString(R.string.hangban_qingxuanze);
			listTitle.setText(currentTime);
			showFlightList(flightList);
		}
	}
}
