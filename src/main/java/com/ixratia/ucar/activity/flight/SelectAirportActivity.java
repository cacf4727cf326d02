/*
 * Lets the user pick one airport terminal in a city and return it to the caller, or change city
 * through SelectCityActivity. onCreate reads the city, the current airport and the mode flags from
 * the launching intent. getAirportsOfCity then pulls the city's airports from AppConfig, and
 * populateAirportList draws one row per distinct code and terminal, ticking the row that matches
 * airportInfo. selectedHolder, holders and airportInfo hold the shared selection state, and the
 * static accessors let code outside the class read and replace them. Confirming returns the chosen
 * AirportInfo and city on the launching intent, and updateDestination sends a chosen airport to
 * the server for orderId.
 */
package com.ixratia.ucar.activity.flight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import java.util.ArrayList;

import unnamed.AirportGroup;
import unnamed.AirportInfo;
import unnamed.AirportItemClickListener;
import unnamed.Airport;
import unnamed.ApiRequest;
import unnamed.AppConfig;
import unnamed.CityInfo;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import unnamed.ModifyDestinationConfirmListener;
import unnamed.TraceAspect;
import unnamed.UpdateDestinationCallback;

public class SelectAirportActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Static join point describing onClick; each click builds a join point from it and passes that
	 * join point to TraceAspect.afterClick.
	 */
	private static final JoinPoint.StaticPart onClickJoinPoint;
	private AirportInfo airportInfo;
	private CityInfo cityInfo;
	private TextView cityNameText;
	private TextView confirmButton;
	private String orderId;
	private int cityListType;
	private LayoutInflater inflater;
	private LinearLayout airportListLayout;
	private boolean isStart;
	/**
	 * One holder per drawn row, in list order, so index i here matches the row tagged with i.
	 */
	private ArrayList<ViewHolder> holders = new ArrayList<SelectAirportActivity.ViewHolder>();
	private ViewHolder selectedHolder;
	private View cityLayout;
	private boolean fromDispatch = false;
	private String beginLat;
	private String beginLon;
	private View backButton;
	private TextView titleText;

	static {
		Factory factory = new Factory("SelectAirportActivity.java", SelectAirportActivity.class);
		onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixratia.ucar.activity.flight.SelectAirportActivity", "android.view.View", "v", "", "void"), 367);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_airport);
		inflater = (LayoutInflater)context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
		backButton = findViewById(R.id.back_title);
		titleText = (TextView) findViewById(R.id.base_title);
		confirmButton = (TextView) findViewById(R.id.text_btn);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setText(R.string.action_sure);
		cityLayout = findViewById(R.id.city_layout);
		cityNameText = (TextView)findViewById(R.id.city_name);
		airportListLayout = (LinearLayout)findViewById(R.id.airportlist);
		backButton.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		titleText.setText(getIntent().getStringExtra("title"));
		// cityInfo must be present, because its name is shown right away and its id selects the
		// airport group.
		cityInfo = (CityInfo)getIntent().getSerializableExtra("cityInfo");
		fromDispatch = getIntent().getBooleanExtra("fromDispath", false);
		beginLat = getIntent().getStringExtra("beginlat");
		beginLon = getIntent().getStringExtra("beginlon");
		cityNameText.setText(cityInfo.cityName);
		airportInfo = (AirportInfo)getIntent().getSerializableExtra("AirportInfo");
		isStart = getIntent().getBooleanExtra("isStart", false);
		// 250 is the default list type and is passed on unchanged to SelectCityActivity, where it
		// loads the hot-city list.
		cityListType = getIntent().getIntExtra("cityListType", 250);
		orderId = getIntent().getStringExtra("orderId");
		// Rows are drawn before the dispatch check below, so in dispatch mode a row is ticked only
		// if it matches the passed airport.
		populateAirportList(getAirportsOfCity(cityInfo));
		// With the confirm button gone, dispatch mode never returns the text_btn result.
		if(fromDispatch){
			confirmButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns the city's airports with duplicate code and terminal pairs dropped, keeping the
	 * first of each. It returns null rather than an empty list when the city, its id, its group or
	 * its airports are missing. For airports A/T1, A/T1, A/T2 the result is A/T1, A/T2. A
	 * non-numeric cityId makes Integer.valueOf throw NumberFormatException.
	 */
	private static ArrayList<Airport> getAirportsOfCity(CityInfo cityInfo) {
		ArrayList<Airport> airports = null;
		if (cityInfo == null || TextUtils.isEmpty(cityInfo.cityId)) {
			airports = null;
		} else {
			AirportGroup airportGroup = AppConfig.Holder.getInstance().findAirportGroup(Integer.valueOf(cityInfo.cityId));
			if (airportGroup == null || airportGroup.airports.length == 0) {
				airports = null;
			} else {
				Airport[] as = airportGroup.airports;
				airports = new ArrayList<Airport>();
				for (int m = 0; m < as.length; m++) {
					boolean isDup = false;
					// Linear scan over what has been kept so far, so the check costs O(n²) over
					// the group.
					for (int n = 0; n < airports.size(); n++) {
						if (airports.get(n).code.equals(as[m].code) && airports.get(n).terminal.equals(as[m].terminal)) {
							isDup = true;
							break;
						}
					}
					if (!isDup) {
						airports.add(as[m]);
					}
				}
			}
		}
		if(airports == null || airports.size() == 0) {
			airports = null;
		}
		return airports;
	}

	/**
	 * On null or empty input the old rows and selection stay as they are.
	 */
	private void populateAirportList(ArrayList<Airport> airports) {
		if(airports == null || airports.size() == 0) {
			return;
		}
		boolean isAirportInfoFound = false;
		// Clearing both keeps holders and the drawn rows in step when a new city is shown.
		holders.clear();
		airportListLayout.removeAllViews();
		for(int i = 0; i < airports.size(); i++) {
			final Airport airport = airports.get(i);
			final AirportInfo info = toAirportInfo(airport);
			View child = inflater.inflate(R.layout.item_company_list, null);
			child.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dd_dimen_76px)));
			// The tag records the row's position in airports.
			child.setTag(new Integer(i));
			ViewHolder vHolder = new ViewHolder();
			vHolder.nameText = (TextView)child.findViewById(R.id.name);
			vHolder.checkImage = (ImageView)child.findViewById(R.id.check_img);
			vHolder.nameText.setText(info.name);
			// A match replaces airportInfo with a freshly built copy that also carries the row
			// index, and a later match would overwrite an earlier one.
			if(info.code.equals(airportInfo.code) && info.terminal.equals(airportInfo.terminal)) {
				selectedHolder = vHolder;
				isAirportInfoFound = true;
				airportInfo = info;
				airportInfo.index = i;
				vHolder.checkImage.setImageResource(R.drawable.check_car_btn);
			} else {
				vHolder.checkImage.setImageResource(R.drawable.icon_unselected);
			}
			// Each row gets a new listener holding this activity and the same airports list.
			child.setOnClickListener(new AirportItemClickListener(this, airports));
			holders.add(vHolder);
			airportListLayout.addView(child);
		}
		//当前机场不在列表中且非调度状态时，默认选中第一个机场
		if(!isAirportInfoFound && !fromDispatch){
			// holders is non-empty here because airports had at least one entry, and this fallback
			// airportInfo carries no index.
			selectedHolder = holders.get(0);
			selectedHolder.checkImage.setImageResource(R.drawable.check_car_btn);
			airportInfo = toAirportInfo(airports.get(0));
		}
	}

	/**
	 * Combines city fields from the current cityInfo with the airport's own fields, so cityInfo
	 * must already be the airport's city.
	 */
	private AirportInfo toAirportInfo(Airport airport) {
		AirportInfo air = new AirportInfo();
		air.cityId = cityInfo.cityId;
		air.cityCode = cityInfo.cityCode;
		air.cityRegion = cityInfo.cityRegion;
		air.code = airport.code;
		air.lat = airport.lat;
		air.lon = airport.lon;
		air.name = airport.name;
		air.terminal = airport.terminal;
		return air;
	}

	@Override
	public void onClick(View v) {
		// The finally block hands this join point to TraceAspect after every click, even when a
		// branch throws.
		JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
		try {
			switch (v.getId()) {
			case R.id.back_title: {
				finish();
				break;
			}
			case R.id.city_layout: {
				Intent selectCity = new Intent(context, SelectCityActivity.class);
				selectCity.putExtra("isEnd", !isStart);
				selectCity.putExtra("cityListType", cityListType);
				// 10171 is the request code that onActivityResult checks for the city picker's
				// answer.
				startActivityForResult(selectCity, 10171);
				break;
			}
			case R.id.text_btn: {
				// Returns the launching intent itself with AirportInfo and city extras added, so
				// its other extras go back too.
				this.setResult(RESULT_OK, getIntent().putExtra("AirportInfo", airportInfo).putExtra("city",cityInfo));
				finish();
				break;
			}
			default:
				break;
			}
		} finally {
			// 点击结束后交给切面处理
			TraceAspect.aspectOf();
			TraceAspect.afterClick(joinPoint);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (10171 == requestCode) {
			if (RESULT_OK == resultCode) {
				CityInfo selectCity = (CityInfo) data.getSerializableExtra("select_city");
				if (!selectCity.cityId.equals(cityInfo.cityId)) { // 更改了城市
					ArrayList<Airport> airports = getAirportsOfCity(selectCity);
					if (airports == null || airports.size() == 0) {
						showToast("此城市无机场");
					} else {
						cityInfo = selectCity;
						if (TextUtils.isEmpty(cityInfo.cityName)) {
							cityNameText.setText(getString(R.string.no_city));
						} else {
							cityNameText.setText(cityInfo.cityName);
						}
						// A blank AirportInfo matches no row, so populateAirportList ticks the
						// first airport unless in dispatch mode.
						airportInfo = new AirportInfo();
						populateAirportList(getAirportsOfCity(cityInfo));
					}
				}
			}
		}
	}

	public final class ViewHolder {
		TextView nameText;
		public ImageView checkImage;

		private ViewHolder() {}
	}

	/**
	 * These static methods give code outside the class access to private state and helpers, each
	 * taking the activity explicitly.
	 */
	public static AirportInfo airportInfoOf(SelectAirportActivity activity, Airport airport) {
		return activity.toAirportInfo(airport);
	}

	public static AirportInfo setAirportInfo(SelectAirportActivity activity, AirportInfo info) {
		activity.airportInfo = info;
		return info;
	}

	public static ViewHolder getSelectedHolder(SelectAirportActivity activity) {
		return activity.selectedHolder;
	}

	public static ViewHolder setSelectedHolder(SelectAirportActivity activity, ViewHolder holder) {
		activity.selectedHolder = holder;
		return holder;
	}

	public static ArrayList<ViewHolder> getHolders(SelectAirportActivity activity) {
		return activity.holders;
	}

	public static AirportInfo getAirportInfo(SelectAirportActivity activity) {
		return activity.airportInfo;
	}

	public static boolean isFromDispatch(SelectAirportActivity activity) {
		return activity.fromDispatch;
	}

	/**
	 * Shows a confirm dialog from four captions, with a ModifyDestinationConfirmListener that is
	 * given this activity.
	 */
	public static void showModifyDestinationDialog(SelectAirportActivity activity) {
		DialogParams params = DialogParams.create("修改目的地?", "新目的地会通知给您的司机", "取消", "确定修改");
		new DialogBuilder().show(activity, params, new ModifyDestinationConfirmListener(activity));
	}

	public static String getBeginLat(SelectAirportActivity activity) {
		return activity.beginLat;
	}

	public static String getBeginLon(SelectAirportActivity activity) {
		return activity.beginLon;
	}

	/**
	 * Builds and sends the destination update for this activity's orderId. params is cleared
	 * first, so only these eight keys go out. The airport name fills both position fields, and
	 * distance is widened to double. UpdateDestinationCallback is given the activity, the request
	 * and the airport.
	 */
	public static void updateDestination(final SelectAirportActivity activity, float distance, final AirportInfo airport) {
		ApiRequest req = new ApiRequest(activity);
		String orderId = activity.orderId;
		String airCode = airport.code;
		String cityId = airport.cityId;
		String longitude = airport.lon;
		String latitude = airport.lat;
		String position = airport.name;
		String forecastPosition = airport.name;

		req.params.clear();
		req.params.put("orderId", orderId);
		req.params.put("airCode", airCode);
		req.params.put("endCityId", cityId);
		req.params.put("estimateDistance", (double) distance);
		req.params.put("actualOffLon", longitude);
		req.params.put("actualOffLat", latitude);
		req.params.put("actualOffPosition", position);
		req.params.put("actualOffPositionDetail", forecastPosition);
		req.send(new UpdateDestinationCallback(activity, req, airport));
	}
}
