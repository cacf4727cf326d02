/*
 * Lets the user pick a pickup or return position by panning a map, and returns the chosen
 * PoiDataInfo to the caller through setResult. The flow runs onCreate, initMap, then initData,
 * where readIntent registers a map-loaded listener. When the map loads, that listener installs the
 * map listeners and the search key handler, then requests the fence polygons. The fence request's
 * callback centers the camera, and each camera stop that lands inside a fence runs a nearby POI
 * search that fills poiList. Keyword searches fill searchResultList instead. Any pick goes through
 * the server check in checkFencePosition before the page finishes with RESULT_OK.
 */
package com.ixratia.chooseposition.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.chooseposition.mode.ElectronicFenceDetail;
import com.ixratia.chooseposition.request.CheckFencePositionRequest;
import com.ixratia.chooseposition.request.FindFenceListRequest;
import com.ixratia.chooseposition.response.FindFenceListResponse;
import com.ixratia.model.PoiDataInfo;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.sdk.http.VolleyError;

import java.util.ArrayList;
import java.util.List;

import com.orhanobut.logger.Logger;
import unnamed.DetailCallback;
import unnamed.MapFactoryFacade;
import unnamed.GeoCodeCallback;
import unnamed.GeoPoint;
import unnamed.PoiData;
import unnamed.HistoryCallback;
import unnamed.LocationCallback;
import unnamed.LocationRequester;
import unnamed.LocationResult;
import unnamed.MapController;
import unnamed.MapFlagManager;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.MapLifecycle;
import unnamed.LocationMarkerManager;
import unnamed.MapPolygon;
import unnamed.MapSearchManager;
import unnamed.MapStatusProvider;
import unnamed.MapUiSettings;
import unnamed.MessageListCallback;
import unnamed.MonitorManager;
import unnamed.ConnectivityUtils;
import unnamed.PolygonData;
import unnamed.LbsPoiItem;
import unnamed.PoiTypeProvider;
import unnamed.PrefsStore;
import com.ixratia.ucar.pilot.R;
import unnamed.SnackBarHelper;
import unnamed.TakeOrReturnCarDialog;

/**
 * 从地图上选择位置
 *
 */
public class ChoicePositionFromMapActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 地图控制器
	 */
	private MapController mapManager;
	/*city*/
	private String cityName = null;
	/**
	 * poi查询管理类
	 */
	private MapSearchManager geoSearcher;
	/**
	 * poi信息列表
	 */
	private List<PoiDataInfo> poiList;
	/**
	 * poi搜索结果列表
	 */
	private List<PoiDataInfo> searchResultList;
	/**
	 * 页面启动类型
	 */
	private int actionType = 0;
	/**
	 * 是否是第一次进入
	 */
	private boolean firstLoad = true;
	/**
	 * 传入的初始位置
	 */
	private PoiDataInfo startPoi = null;
	/**
	 * 结果的intent参数名
	 */
	private String poiExtraKey = "poiDataInfo";
	/**
	 * 是否可用
	 */
	private boolean selectable = true;
	/**
	 * 当前位置
	 */
	private GeoPoint currentLatLng = null;
	/**
	 * 默认缩放
	 */
	private final int DEFAULT_ZOOM = 14;
	/**
	 * 选中是否应用过开始地址
	 */
	private boolean startPoiApplied = false;

	private MapUiSettings uiSettings;

	private RelativeLayout mapContainer;
	/**
	 * Map view wrapper whose lifecycle methods are forwarded from the matching Activity callbacks
	 * below; it also supplies the map view added to mapContainer and the MapController.
	 */
	private MapLifecycle mapView;

	/*-----------------UI定义--------------------*/
	private ImageView backButton;
	private TextView confirmButton;
	private ImageView centerIcon;
	private ImageView locateButton;
	private ListView poiListView;
	private AutoCompleteTextView searchInput;
	/**
	 * 取车地址列表
	 */
	private ListView searchResultListView;
	private View searchBar;
	private TextView cancelText;
	private TextView searchCarText;
	private ImageView cleanTextIcon;
	/**
	 * 添加无数据
	 */
	private LinearLayout noDataLayout;
	/**
	 * 搜索结果无数据
	 */
	private View searchNoDataView;
	/**
	 * 电子围栏列表
	 */
	private List<FindFenceListResponse> fenceList;
	/**
	 * 地图覆盖物管理
	 */
	private LocationMarkerManager fenceOverlay;
	private MapPolygon fenceLine;
	/**
	 * Polygons drawn from the fence response; isInServiceArea tests points against this list, so
	 * it stays empty, and every point counts as outside, until the fence request succeeds with
	 * content.
	 */
	private List<MapPolygon> fenceLines = new ArrayList<>();
	private NearbyPoiAdapter poiAdapter;
	private SearchResultAdapter searchAdapter;

	/**
	 * The order matters: mapView.onCreate must run before initMap takes its view and controller.
	 * initMap must run before initData, because readIntent calls mapManager.setMapLoadedListener
	 * and initViews must have found centerIcon.
	 */
	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_choice_position_from_map);
		mapContainer = (RelativeLayout) findViewById(R.id.map_choice_position);
		mapView = MapFactoryFacade.getInstance().createMapLifecycle(0, this);
		mapView.onCreate(arg0);

		initMap();
		initData();

	}

	/**
	 * Adds the map view to the layout container, takes the controller from the map wrapper, and
	 * turns off rotate gestures and the zoom buttons.
	 */
	private void initMap() {
		mapContainer.addView(mapView.getMapView());
		if (mapManager == null) {
			mapManager = mapView.getMapController();
		}
		uiSettings = mapManager.getUiSettings();
		uiSettings.setRotateGesturesEnabled(false);
		uiSettings.setZoomControlsEnabled(false);
	}

	/**
	 * 获取电子围栏
	 */
	private void loadFenceList() {
		// cityId comes from the "cityId" extra and defaults to -1 when it is missing. In that case
		// the method returns before any request, so centerOnInitialPosition is never reached and
		// the map is not moved automatically.
		if (cityId < 0) {
			SnackBarHelper.showText(context, "城市id错误" + cityId, true);
			return;
		}

		FindFenceListRequest request = new FindFenceListRequest();
		request.setTakeCityId(cityId);
		// Both outcomes end in centerOnInitialPosition, so the first camera move happens only
		// after fences are drawn (on success). The resulting onStatusChangeFinish can then test
		// the center against them.
		MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<ArrayList<FindFenceListResponse>>>() {

			@Override
			public boolean onFailure(boolean cancelled, Object from) {
				centerOnInitialPosition();
				return false;
			}

			@Override
			public boolean onSuccess(HttpMapiResponse<ArrayList<FindFenceListResponse>> response) {
				onFenceListLoaded(response);
				centerOnInitialPosition();
				return false;
			}
		});
	}

	/**
	 * 获取电子围栏数据
	 *
	 * @param response
	 */
	private void onFenceListLoaded(HttpMapiResponse<ArrayList<FindFenceListResponse>> response) {
		// Builds one polygon per fence from its lat/lng detail list, draws it on the map, and
		// keeps it in fenceLines; a null content leaves fenceList and fenceLines unchanged.
		if (response.getContent() == null) {
			return;
		}
		fenceList = response.getContent();

		List<GeoPoint> mPointsList = null;
		PolygonData data = null;
		for (FindFenceListResponse fence : fenceList) {

			ArrayList<ElectronicFenceDetail> fencePoints = fence.getElectronicFenceDetailList();
			data = MapFactoryFacade.getInstance().createPolygonData(0);

			mPointsList = new ArrayList<>();
			if (fencePoints != null) {
				for (int i = 0; i < fencePoints.size(); i++) {
					ElectronicFenceDetail point = fencePoints.get(i);
					mPointsList.add(new GeoPoint(point.getLat(), point.getLng()));
				}
			}

			// A fence with a null or empty detail list still gets a polygon, just without points
			// set, and it is still added to the map and to fenceLines.
			if (mPointsList.size() > 0) {
				data.setPoints(mPointsList);
			}

			data.setStrokeWidth(10F).setStrokeColor(context.getResources().getColor(R.color.map_polyline)).setFillColor(context.getResources().getColor(R.color.map_polyline_full));
			fenceLine = mapManager.addPolygon(data);
			fenceLines.add(fenceLine);
		}
	}

	/**
	 * 初始化
	 */
	private void initData() {
		// The loading indicator shown here is hidden later by the POI search callbacks, the
		// out-of-area branch, or the city check in checkCityAndLoad.
		showLoading(true);

		initViews();
		readIntent();

		geoSearcher = new MapSearchManager();
	}

	/**
	 * 将地图移动到初始位置
	 */
	private void centerOnInitialPosition() {
		// Picks the first target in priority order: the start POI passed in the intent at zoom 14,
		// then the app's configHolder location through the city check, and otherwise a fresh
		// location fix.
		if (startPoi != null) {
			animateCamera(new GeoPoint(startPoi.mLat, startPoi.mLng), DEFAULT_ZOOM, true);
		} else if (PilotApp.getInstance().configHolder != null) {
			checkCityAndLoad(PilotApp.getInstance().configHolder);
		} else {
			//定位后再搜索
			requestLocation();
		}
	}

	private void moveToLocation(LocationResult location) {
		// Only updates the location marker manager with the point; the camera is moved separately
		// by moveMapToLocation or animateCamera.
		if (location != null && fenceOverlay != null) {
			fenceOverlay.applyMapStatus(new GeoPoint(location.getLatitude(), location.getLongitude()));
		}
	}

	/**
	 * 初始化控件并设置各项监听事件
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_title);
		locateButton = (ImageView) findViewById(R.id.iv_locate);
		poiListView = (ListView) this.findViewById(R.id.lv_poi_data);
		searchCarText = (TextView) this.findViewById(R.id.ed_search_car);

		searchBar = findViewById(R.id.base_serarch);
		searchInput = (AutoCompleteTextView) findViewById(R.id.et_serarch_poi_position);
		searchResultListView = (ListView) findViewById(R.id.lv_search_poi_position);
		cancelText = (TextView) findViewById(R.id.tv_cancel);
		noDataLayout = (LinearLayout) findViewById(R.id.iv_no_data);
		searchNoDataView = findViewById(R.id.rl_search_no_data);
		cleanTextIcon = (ImageView) findViewById(R.id.iv_clean_text);
		centerIcon = (ImageView) findViewById(R.id.iv_center_view);
		// Both lists are created here and never set to null afterwards in this class. poiList may
		// later be replaced by a subList view in buildPoiList.
		poiList = new ArrayList<>();
		searchResultList = new ArrayList<>();
		confirmButton = (TextView) findViewById(R.id.text_btn);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setText("确认");
		confirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onConfirmClick();
			}
		});
		backButton.setOnClickListener(this);
		locateButton.setOnClickListener(this);
		searchCarText.setOnClickListener(this);
		cancelText.setOnClickListener(this);
		noDataLayout.setOnClickListener(this);
		searchNoDataView.setOnClickListener(this);
		cleanTextIcon.setOnClickListener(this);

		poiAdapter = new NearbyPoiAdapter(this);
		poiListView.setAdapter(poiAdapter);
		poiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onNearbyItemClick(position);
			}
		});

		searchAdapter = new SearchResultAdapter(context);
		searchResultListView.setAdapter(searchAdapter);
		searchResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onSearchItemClick(position);
			}
		});

		searchResultListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Hides the keyboard as soon as the result list starts being dragged or flung, so
				// results under the keyboard become visible.
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					hideInputMethod();
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					hideInputMethod();
					break;
				}
			}
		});

		searchInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Every edit with text starts a keyword search in cityName. Clearing the field
				// falls back to showing the nearby POIs as suggestions.
				if (!TextUtils.isEmpty(arg0.toString())) {
					searchPoi(arg0.toString(), cityName);
				} else {
					refreshSearchResults();
				}
			}
		});
	}

	/**
	 * 点击确认
	 */
	private void onConfirmClick() {
		MonitorManager.getInstance().recordSimpleEvent(context, "xz_confirm");
		// Confirms entry 0, which NearbyPoiAdapter marks as the current position. An empty list or
		// selectable being false makes the button do nothing.
		if (poiList != null && poiList.size() > 0 && selectable) {
			PoiDataInfo choicedPoi = poiList.get(0);
			if (choicedPoi != null) {
				confirmPoi(choicedPoi);
			}
		}

	}

	private void onNearbyItemClick(int position) {
		MonitorManager.getInstance().recordSimpleEvent(context, "xz_liebiao");
		// An out-of-range position or selectable being false all show the same out-of-city
		// message.
		if (poiList == null || poiList.size() <= position || !selectable) {
			SnackBarHelper.showText(context, "当前所选位置不在对应城市，请选择有效位置信息", false);
			return;
		}

		PoiDataInfo choicedPoi = poiList.get(position);
		if (choicedPoi != null) {
			confirmPoi(choicedPoi);
		}
	}

	private void onSearchItemClick(int positon) {
		if (searchResultList == null || searchResultList.size() <= positon) {
			SnackBarHelper.showText(context, "位置信息不存在", false);
			return;
		}
		final PoiDataInfo currentPoi = searchResultList.get(positon);
		if (currentPoi == null) {
			return;
		}
		// The search result is only returned after the server accepts its coordinates; a denial
		// shows an out-of-range message and keeps the page open.
		checkFencePosition(new PositionCheckListener() {

			@Override
			public void onConfirmDenied() {
				SnackBarHelper.showText(context, "该地址超出送取范围，请尝试其它地址", true);
			}

			@Override
			public void onConfirmAllowed() {
				Intent intent = new Intent();
				intent.putExtra(poiExtraKey, currentPoi);
				setResult(RESULT_OK, intent);
				finish();
			}
		}, new GeoPoint(currentPoi.getLatLng().latitude, currentPoi.getLatLng().longitude));

	}

	/**
	 * 用附近POI填充搜索列表
	 */
	private void refreshSearchResults() {
		// Copies the nearby POIs into the search list so the search bar opens with suggestions.
		// With no nearby POIs, both the list and its empty view are hidden (state 3).
		if (poiList != null && poiList.size() > 0) {
			searchResultList.clear();
			searchResultList.addAll(poiList);

			setListState(1);//显示有数据列表
			searchAdapter.notifyDataSetChanged();
		} else {
			setListState(3);//不显示列表
		}
	}

	/**
	 * 设置搜索列表状态
	 *
	 * @param listState
	 */
	private void setListState(int listState) {
		// State 1 shows the result list, state 2 shows the tappable "no data" view that retries
		// the search, and state 3 hides both; any other value changes nothing.
		switch (listState) {
		case 1://有数据
			searchResultListView.setVisibility(View.VISIBLE);
			searchNoDataView.setVisibility(View.GONE);
			break;
		case 2://暂无数据
			searchResultListView.setVisibility(View.GONE);
			searchNoDataView.setVisibility(View.VISIBLE);
			break;
		case 3:
			searchResultListView.setVisibility(View.GONE);
			searchNoDataView.setVisibility(View.GONE);
			break;
		}
	}

	private int cityId;

	/**
	 * 获取intent参数
	 */
	private void readIntent() {
		// Reads city name, start POI, launch type and city id from the intent. The start POI uses
		// the same key poiExtraKey that results are returned under.
		Intent intent = getIntent();
		cityName = intent.getStringExtra("city_name");
		startPoi = (PoiDataInfo) intent.getParcelableExtra(poiExtraKey);
		actionType = intent.getIntExtra("type", 0);
		cityId = intent.getIntExtra("cityId", -1);

		// Type 1 uses the pickup icon and type 2 the return icon. Any other type passes resource
		// id 0 to setImageResource.
		int resId = 0;
		switch (actionType) {
		case 1:// 取车
			resId = R.drawable.sent_icon;
			break;
		case 2:// 还车
			resId = R.drawable.return_icon;
			break;
		}

		centerIcon.setImageResource(resId);
		centerIcon.setVisibility(View.VISIBLE);

		// Everything that needs a loaded map (map status listener, search key handler, fence
		// request) waits for this callback rather than running in onCreate.
		mapManager.setMapLoadedListener(new MapController.MapLoadedListener() {
			@Override
			public void onMapLoaded() {
				setupMapListeners();
				setEditorActionListener();
				//初始化电子围栏监听
				loadFenceList();
			}
		});

		switch (actionType) {
		case 1:// 取车
			// The tip dialog is shown once per install: the preference flag is written right after
			// the first show, so later launches skip it. The return-car branch does the same with
			// its own key and image.
			if (!Boolean.valueOf(PrefsStore.getBoolean("is_first_takecar_tip", false))) {
				final TakeOrReturnCarDialog dialog = new TakeOrReturnCarDialog(context,
						R.style.evaluate_success_dialog);
				dialog.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (dialog != null) {
							dialog.dismiss();
						}
					}
				});
				dialog.show();
				PrefsStore.putBoolean("is_first_takecar_tip", true);
			}
			searchCarText.setText(R.string.search_take_car_address);
			initTitle(R.string.title_take_car_address);

			break;
		case 2:// 还车
			if (!PrefsStore.getBoolean("is_first_returncar_tip", false)) {
				final TakeOrReturnCarDialog dialog = new TakeOrReturnCarDialog(context,
						R.style.evaluate_success_dialog);
				dialog.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}

				});
				dialog.show();
				Drawable drawable = getResources().getDrawable(R.drawable.takecar);
				dialog.setImage(drawable);
				PrefsStore.putBoolean("is_first_returncar_tip", true);
			}
			searchCarText.setText(R.string.search_return_car_address);
			initTitle(R.string.title_return_car_address);
			break;
		}
	}

	/**
	 * 设置监听事件
	 */
	private void setupMapListeners() {
		// Creates or refreshes the marker manager and, if the app already holds a location, places
		// the marker there before any camera-change events are handled.
		initFenceOverlay();
		if (PilotApp.getInstance().configHolder != null) {
			moveToLocation(PilotApp.getInstance().configHolder);
		}

		mapManager.setMapStatusListener(new MapController.MapStatusListener() {


			@Override
			public void onStatusChangeFinish(MapStatusProvider mapStatus) {
				// Each finished camera move makes the map center the candidate position;
				// centerIcon being non-null is the guard that the views exist.
				if (centerIcon != null) {
					centerIcon.setVisibility(View.VISIBLE);
					currentLatLng = new GeoPoint(mapStatus.getCenter().latitude, mapStatus.getCenter().longitude);

					// Only on the first camera stop, the exact start POI coordinates replace the
					// map center, so the first nearby search is centered on the passed-in
					// position. startPoiApplied keeps this from repeating.
					if (startPoi != null && !startPoiApplied) {//起点设置位置
						startPoiApplied = true;
						currentLatLng = new GeoPoint(startPoi.getLatLng().latitude, startPoi.getLatLng().longitude);
					}

					//判断是否在服务范围
					if (!isInServiceArea(currentLatLng)) {
						showLoading(false);
						SnackBarHelper.showText(context, "您的定位点，已经超出送取车服务范围啦", true);
						noDataLayout.setVisibility(View.VISIBLE);
						poiListView.setVisibility(View.GONE);
						poiList.clear();
						return;
					}
					searchNearbyAt(currentLatLng);
				}
			}

			@Override
			public void onStatusChangeStart(MapStatusProvider mapStatusProvider) {

			}

			@Override
			public void onStatusChange(MapStatusProvider mapStatusProvider) {

			}
		});
	}

	/**
	 * 确认已选点位置
	 *
	 * @param to
	 */
	public void checkFencePosition(final PositionCheckListener listener, GeoPoint to) {

		// Sends the point and the city id to the server; the Boolean content decides between
		// onConfirmAllowed (true) and onConfirmDenied (false).
		CheckFencePositionRequest request = new CheckFencePositionRequest();
		request.setSendLat(to.latitude);
		request.setSendLng(to.longitude);
		request.setTakeCityId(cityId);
		// On failure, or when content is null, neither listener method runs, so the page stays
		// open; MapiResponseHandler shows the failure's message.
		MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<Boolean>>() {

			@Override
			public boolean onFailure(boolean cancelled, Object from) {

				return false;
			}

			@Override
			public boolean onSuccess(HttpMapiResponse<Boolean> response) {
				if (response.getContent() != null && listener != null) {
					if (response.getContent()) {
						listener.onConfirmAllowed();
					} else {
						listener.onConfirmDenied();
					}
				}
				return false;
			}
		});
	}

	/**
	 * Returns true for a null point, true when any fence polygon contains the point, and false
	 * otherwise, including when fenceLines is still empty.
	 */
	public boolean isInServiceArea(GeoPoint to) {

		if (to != null) {
			if (fenceLines != null && fenceLines.size() > 0) {
				for (MapPolygon fence : fenceLines) {
					if (fence.contains(to)) {
						return true;
					}
				}
			}
		} else
			return true;

		return false;
	}

	private void searchPoiAround() {
		// Geocodes the intent's cityName and animates the camera there at zoom 10; the resulting
		// camera stop then drives the usual nearby search.
		geoSearcher.setGeoCodeCallback(new GeoCodeCallback() {

			@Override
			public void onGeocodeResult(GeoPoint location) {
				animateCamera(location, 10, true);
			}
		});

		geoSearcher.requestGeocodeSearch(cityName);

	}

	/**
	 * @param center 发送POI搜索
	 */
	public void searchNearbyAt(GeoPoint center) {
		// Checks network and service area before starting the search, so the loading indicator is
		// only shown when a request is actually sent.
		if (!ConnectivityUtils.isNetworkConnected()) {
			SnackBarHelper.showText(context, "网络不可用，请检查网络后重试", false);
			return;
		}
		if (!isInServiceArea(center)) {
			SnackBarHelper.showText(context, "您的定位点，已经超出送取车服务范围啦", false);
			noDataLayout.setVisibility(View.VISIBLE);
			poiListView.setVisibility(View.GONE);
			poiList.clear();
			return;
		}

		showLoading(true);
		// Clears any map click listener before searching.
		mapManager.setMapClickListener(null);
		requestPoiAround(center);

	}

	private void requestPoiAround(GeoPoint center) {
		if (centerIcon == null) {
			return;
		}
		// The callback replaces any earlier HistoryCallback on the shared geoSearcher, so only the
		// latest registration receives the result. An error just hides loading and keeps the old
		// list.
		geoSearcher.setHistoryCallback(new HistoryCallback() {
			@Override
			public void onResult(GeoPoint location, List<PoiData> result,
						  List<LbsPoiItem> recommend, int page, long id) {
				showLoading(false);
				handlePoiList(result);

			}

			@Override
			public void onError(VolleyError error, long id) {
				showLoading(false);
			}
		});

		// The POI type filter comes from PoiTypeProvider; when MapFlagManager's flag is 1 the
		// filter is cleared instead.
		String poiTypes = PoiTypeProvider.getInstance().getPoiTypes(this);
		if (MapFlagManager.getInstance().getFlag() == 1) {
			poiTypes = "";
		}
		geoSearcher.requestNearBySearch(center, cityName, poiTypes);
	}

	private void handlePoiList(List<PoiData> result) {
		if (result != null) {
			buildPoiList(result);
		} else {
			noDataLayout.setVisibility(View.VISIBLE);
			poiListView.setVisibility(View.GONE);
		}
	}

	/**
	 * @param result 预处理Poi信息
	 */
	private void buildPoiList(List<PoiData> result) {
		// Rebuilds poiList from scratch; an empty result, or one where every item falls outside
		// the fences, ends in the no-data view.
		poiList.clear();
		Logger.d("check position list" + result);
		if (result.size() > 0) {
			appendPoiItems(0, result);
		} else {
			noDataLayout.setVisibility(View.VISIBLE);
			poiListView.setVisibility(View.GONE);
		}
		if (poiList.size() <= 0) {
			noDataLayout.setVisibility(View.VISIBLE);
			poiListView.setVisibility(View.GONE);
		} else {

			// The 20-item trim and the adapter refresh are posted to the UI thread. The adapters
			// read the poiList field directly, so the reassigned subList is what they show.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// appendPoiItems adds at most 20 in-area items but can then prepend startPoi.
					// For example, 20 items plus a startPoi not already in the list makes 21, and
					// this trim drops the last one.
					if (poiList.size() > 20) {
						poiList = poiList.subList(0, 20);
					}
					poiAdapter.notifyDataSetChanged();
				}
			});

		}

	}

	private void appendPoiItems(int index, List<PoiData> ads) {
		for (int i = 0; i < ads.size(); i++) {
			PoiData ad = ads.get(i);
			PoiDataInfo bean = new PoiDataInfo();
			bean.mPoiTitle = ad.getTitle();
			// Snippet rules: with no snippet it is adName+title, with a snippet it is
			// adName+snippet, and with no adName it is just the title. For example, adName "朝阳区"
			// and snippet "建国路" give "朝阳区建国路".
			if (TextUtils.isEmpty(ad.getSnippet())) {
				bean.mPoiSnippet = TextUtils.isEmpty(ad.getAdName()) ? ad.getTitle()
						: (ad.getAdName() + ad.getTitle());
			} else {
				bean.mPoiSnippet = TextUtils.isEmpty(ad.getAdName()) ? ad.getTitle() : (ad.getAdName() + ad
						.getSnippet());
			}
			bean.mLat = ad.getLocation().getLatitude();
			bean.mLng = ad.getLocation().getLongitude();

			// Items outside every fence are skipped before the cap is checked, so the 20 counted
			// are all in-area items.
			if (!isInServiceArea(new GeoPoint(bean.getLatLng().latitude, bean.getLatLng().longitude))) {
				continue;
			}

			// index counts accepted items starting from the caller's value; buildPoiList passes 0,
			// so at most 20 are added.
			if (index == 20) {//最多只显示20条数据
				break;
			}
			poiList.add(bean);
			index++;
		}
		// On the first load with a start POI, that POI is moved to or inserted at position 0 so it
		// becomes the highlighted current entry. This relies on PoiDataInfo.equals for the match
		// and the removal.
		if (firstLoad && startPoi != null) {
			if (!poiList.isEmpty() && poiList.get(0).equals(startPoi)) {
				firstLoad = false;
			} else {
				poiList.remove(startPoi);
				poiList.add(0, startPoi);
				firstLoad = false;
			}
		}

		noDataLayout.setVisibility(View.GONE);
		poiListView.setVisibility(View.VISIBLE);
	}

	/**
	 * 定位当前位置
	 */
	private void requestLocation() {
		// A failed fix falls back to the start POI, and otherwise to geocoding the intent city. A
		// successful fix places the marker and then runs the city check, which decides where the
		// camera goes.
		LocationRequester.requestLocation(new LocationCallback() {

			@Override
			public void onLocationFailed() {
				if (startPoi != null) {
					animateCamera(new GeoPoint(startPoi.mLat, startPoi.mLng), DEFAULT_ZOOM, true);
				} else {
					searchPoiAround();
				}
			}

			@Override
			public void onLocationCancelled() {

			}

			@Override
			public void onLocated(LocationResult locationResult) {
				if (locationResult != null) {
					moveToLocation(locationResult);

					checkCityAndLoad(locationResult);
				}
			}
		});
	}

	/**
	 * Prefers the app-wide configHolder location; only without it is a new fix requested, and a
	 * failed or cancelled fix does nothing.
	 */
	private void onLocateClick() {
		if (PilotApp.getInstance().configHolder != null) {
			moveToLocation(PilotApp.getInstance().configHolder);
			moveMapToLocation(PilotApp.getInstance().configHolder);
			return;
		}
		LocationRequester.requestLocation(new LocationCallback() {

			@Override
			public void onLocationFailed() {

			}

			@Override
			public void onLocationCancelled() {

			}

			@Override
			public void onLocated(LocationResult locationResult) {
				if (locationResult != null) {
					moveToLocation(locationResult);
					moveMapToLocation(locationResult);
				}
			}
		});
	}

	/**
	 * Keeps a closer zoom when the map is already zoomed past 14, rounding it. For example, 16.3
	 * becomes (int)16.8 = 16, and that move is not animated. Zoom 14 or less snaps to 14 with
	 * animation.
	 */
	private void moveMapToLocation(LocationResult locationResult) {
		if (locationResult != null && mapManager != null) {
			double latitude = locationResult.getLatitude();
			double longitude = locationResult.getLongitude();
			GeoPoint latLng = new GeoPoint(latitude, longitude);
			if (mapManager.getMapStatus() == null) {
				return;
			}
			float zoomLevel = mapManager.getMapStatus().getZoom();
			if (zoomLevel > DEFAULT_ZOOM) {
				animateCamera(latLng, (int) (zoomLevel + 0.5),
						false);
			} else {
				animateCamera(latLng, DEFAULT_ZOOM, true);
			}

		} else {
			// A null location shows the locate-failed message and stops loading; a missing map
			// status returns silently.
			showLoading(false);
			SnackBarHelper.showText(context,
					context.getString(R.string.locate_faild), true);
		}
	}

	private void checkCityAndLoad(final LocationResult locationResult) {
		// Reverse-looks-up the location, then moves the map there only if it lies in the intent's
		// city. Otherwise the map goes to the geocoded city center, so the user starts inside the
		// requested city.
		final GeoPoint location = new GeoPoint(locationResult.getLatitude(), locationResult.getLongitude());

		geoSearcher.setDetailCallback(new DetailCallback() {
			@Override
			public void onResult(PoiData from, List<LbsPoiItem> recommend,
					int page, long id, GeoPoint point, boolean flag) {
				if (from != null) {
					String currentCity;
					// Falls back to the province name when the lookup has no city name.
					if (!TextUtils.isEmpty(from.getCityName())) {
						currentCity = from.getCityName();
					} else {
						currentCity = from.getProvinceName();
					}

					if (!matchesCity(currentCity, cityName, from)) {
						searchPoiAround();
					} else {
						moveMapToLocation(locationResult);
					}
					showLoading(false);

				}
			}

			@Override
			public void onError(VolleyError error, long id) {
				searchPoiAround();
				showLoading(false);
			}
		});

		geoSearcher.requestPois(location);
	}

	/**
	 * Loose name match: equality, or either string containing the other. For example, "上海" and
	 * "上海市" match in both directions.
	 */
	private static boolean containsEither(String maybe, String target) {
		return maybe.equals(target) || target.contains(maybe) || maybe.contains(target);
	}

	/**
	 * Tries the resolved city name first, then the result's adName against the target city.
	 */
	private static boolean matchesCity(String currentCity, String targetCity, PoiData location) {
		if (containsEither(currentCity, targetCity)) {
			return true;
		}

		return location != null && containsEither(location.getAdName(), targetCity);
	}

	private void animateCamera(GeoPoint point, int zoom,
							   boolean animated) {
		if (mapManager == null || point == null) {
			return;
		}

		// Null map controller or point makes this a no-op, which also covers calls arriving after
		// onDestroy. The 2000 value is passed through to setCenterPoint unchanged.
		mapManager.setCenterPoint(point, 2000, zoom, animated);
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();

	}

	@Override
	public void onSaveInstanceState(Bundle paramBundle) {
		super.onSaveInstanceState(paramBundle);
		mapView.onSaveInstanceState(paramBundle);
	}

	/**
	 * After mapView.onDestroy, the overlays and marker manager are released and mapManager is
	 * nulled; animateCamera and moveMapToLocation check for that null.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();

		mapManager.clearOverlays();
		if (fenceOverlay != null) {
			fenceOverlay.destroy();
		}
		mapManager = null;
	}

	/**
	 * Adapter over the outer poiList field, not a copy, so reassigning poiList is picked up on the
	 * next notifyDataSetChanged.
	 */
	public class NearbyPoiAdapter extends BaseAdapter {
		private Context mContext;

		public NearbyPoiAdapter(Context mContext) {
			this.mContext = mContext;
		}

		@Override
		public int getCount() {
			return poiList != null ? poiList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (poiList == null || poiList.size() == 0) {
				return null;
			}

			final PoiDataInfo poiDataInfo = poiList.get(position);
			NearbyViewHolder holder = null;
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(mContext);
				convertView = inflater.inflate(R.layout.poi_data_list_adapter_layout, null);
				holder = new NearbyViewHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.tv_poi_title);
				holder.snippetView = (TextView) convertView.findViewById(R.id.tv_poi_snippet);
				holder.choiceIcon = (ImageView) convertView.findViewById(R.id.iv_item_choiced);
				convertView.setTag(holder);
			} else {
				holder = (NearbyViewHolder) convertView.getTag();
			}
			// Row 0 is shown as the current selection, with the "当前：" prefix, accent color and
			// check icon. This matches onConfirmClick using poiList.get(0).
			if (position == 0) {
				holder.titleView.setText("当前：" + poiDataInfo.mPoiTitle);
				holder.titleView.setTextColor(Color.parseColor("#DBAC6F"));
				holder.choiceIcon.setVisibility(View.VISIBLE);
			} else {
				holder.titleView.setTextColor(Color.parseColor("#333333"));
				holder.titleView.setText(poiDataInfo.mPoiTitle);
				holder.choiceIcon.setVisibility(View.GONE);
			}

			holder.snippetView.setText(poiDataInfo.mPoiSnippet);
			return convertView;
		}

		public class NearbyViewHolder {
			public TextView titleView;
			public TextView snippetView;
			public ImageView choiceIcon;

			private NearbyViewHolder() {
			}
		}

	}

	/**
	 * 取车地址Hint适配器
	 */
	public class SearchResultAdapter extends BaseAdapter {
		private Context mContext;

		public SearchResultAdapter(Context mContext) {
			this.mContext = mContext;
		}

		@Override
		public int getCount() {
			return searchResultList != null ? searchResultList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reads the outer searchResultList directly; rows show only title and snippet, with no
			// selection marker.
			if (searchResultList == null) {
				return null;
			}
			final PoiDataInfo poiDataInfo = searchResultList.get(position);
			SearchViewHolder holder = null;
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(mContext);
				convertView = inflater.inflate(R.layout.poi_data_list_adapter_layout, null);
				holder = new SearchViewHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.tv_poi_title);
				holder.snippetView = (TextView) convertView.findViewById(R.id.tv_poi_snippet);
				convertView.setTag(holder);
			} else {
				holder = (SearchViewHolder) convertView.getTag();
			}
			holder.titleView.setText(poiDataInfo.mPoiTitle);
			holder.snippetView.setText(poiDataInfo.mPoiSnippet);
			return convertView;
		}

		public class SearchViewHolder {
			public TextView titleView;
			public TextView snippetView;

			private SearchViewHolder() {
			}
		}

	}

	/**
	 * 校验事件
	 */
	public interface PositionCheckListener {
		public void onConfirmAllowed();

		public void onConfirmDenied();
	}

	/**
	 * One shared handler for all plain click targets, dispatched by view id. The locate and search
	 * taps also record monitor events.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_locate) {
			MonitorManager.getInstance().recordSimpleEvent(context, "xz_dingwei");
			onLocateClick();
		} else if (v.getId() == R.id.ed_search_car) {
			MonitorManager.getInstance().recordSimpleEvent(context, "xz_search");
			String hint = searchCarText.getText().toString();
			searchInput.setHint(hint);
			// Opening the search bar copies the entry label into the input hint and preloads
			// nearby POIs as suggestions.
			searchBar.setVisibility(View.VISIBLE);
			refreshSearchResults();
		} else if (v.getId() == R.id.tv_cancel) {
			hideInputMethod();
			searchInput.setText("");
			searchBar.setVisibility(View.GONE);
		} else if (v.getId() == R.id.iv_no_data) {
			if (currentLatLng != null) {
				searchNearbyAt(currentLatLng);
			}
		} else if (v.getId() == R.id.rl_search_no_data) {
			// Tapping the empty-result view repeats the keyword search with the current input
			// text.
			showLoading(true);
			searchKeyword(searchInput.getText().toString());
		} else if (v.getId() == R.id.iv_clean_text) {
			searchInput.setText("");
		} else if (v.getId() == R.id.back_title) {
			finish();
		}
	}

	/**
	 * 点击确认 请求地址是否能够配送
	 */
	private void confirmPoi(final PoiDataInfo poiDataInfo) {
		// Same server check as search-result picks, but with a different denial message; on
		// approval the chosen POI is returned under poiExtraKey.
		checkFencePosition(new PositionCheckListener() {

			@Override
			public void onConfirmDenied() {
				SnackBarHelper.showText(context, "您的定位地址，目前没有配送点可提供服务", true);
			}

			@Override
			public void onConfirmAllowed() {
				Intent intent = new Intent();
				intent.putExtra(poiExtraKey, poiDataInfo);
				setResult(RESULT_OK, intent);
				finish();
			}
		}, new GeoPoint(poiDataInfo.getLatLng().latitude, poiDataInfo.getLatLng().longitude));
	}

	/**
	 * 设置搜索栏搜索按钮
	 */
	private void setEditorActionListener() {
		searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				// With a key event, only ACTION_DOWN triggers the search, so one Enter press does
				// not search twice on key up. Without an event, the IME search action or action id
				// 0 triggers it.
				if (event != null) {
					boolean isEnter = (event.getAction() == KeyEvent.ACTION_DOWN)
							&& (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == 0);
					if (isEnter) {
						String keyword = searchInput.getText().toString();
						searchKeyword(keyword);
						hideInputMethod();
						return true;
					}

				} else if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == 0) {
					String keyword = searchInput.getText().toString();
					searchKeyword(keyword);
					hideInputMethod();
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * An empty keyword only shows a message. Otherwise the autocomplete dropdown is closed before
	 * searching.
	 */
	private void searchKeyword(String keyword) {
		if (TextUtils.isEmpty(keyword)) {
			SnackBarHelper.showText(context, "查询内容不能为空", false);
		} else {
			searchInput.dismissDropDown();
			searchPoi(keyword, cityName);
		}
	}

	public void searchPoi(final String keyword, final String city) {
		if (!ConnectivityUtils.isNetworkConnected()) {
			SnackBarHelper.showText(context, "网络不可用，请检查网络后重试", false);
			return;
		}
		mapManager.setMapClickListener(null);
		geoSearcher.setMessageListCallback(new MessageListCallback() {
			@Override
			public void onResult(List<PoiData> result, int page, long id) {
				onSearchResult(result, keyword, city);
			}

			@Override
			public void onError(VolleyError error, long id) {
				showLoading(false);
				SnackBarHelper.showText(context, "网络不可用，请检查网络后重试", false);
			}
		});

		// The query text is the city name followed by the trimmed keyword. For example, city "上海"
		// and keyword " 虹桥 " give "上海虹桥".
		String searchKey = city + keyword.trim();
		String poiTypes = PoiTypeProvider.getInstance().getPoiTypes(this);
		if (MapFlagManager.getInstance().getFlag() == 1) {
			poiTypes = "";
		}
		geoSearcher.requestKeyWordSearch(searchKey, city, poiTypes);
	}

	private void onSearchResult(List<PoiData> result, String keyword, String city) {
		showLoading(false);

		// Results for a keyword that no longer matches the input text are ignored, so a slow
		// response for an earlier keystroke cannot overwrite newer results.
		final String currentKeyword = searchInput.getText().toString();
		if (!TextUtils.isEmpty(currentKeyword) && currentKeyword.equals(keyword)) {
			searchResultList.clear();
			if (result != null) {
				showSearchResults(result, city);
			} else {
				setListState(2);
			}
		}
	}

	private void showSearchResults(List<PoiData> result, String currentCity) {
		if (result.size() > 0) {
			filterSearchResults(currentCity, result);
		} else {
			setListState(2);
		}

		searchAdapter.notifyDataSetChanged();
	}

	/**
	 * @param city
	 * @param ads 按城市过滤搜索结果
	 */
	private void filterSearchResults(String city, List<PoiData> ads) {
		// Keeps results whose city name or adName loosely matches the requested city, stopping at
		// 30 kept items.
		for (int i = 0; i < ads.size(); i++) {
			PoiData ad = ads.get(i);
			PoiDataInfo bean = new PoiDataInfo();
			bean.mPoiTitle = ad.getTitle();
			if (TextUtils.isEmpty(ad.getSnippet())) {
				bean.mPoiSnippet = TextUtils.isEmpty(ad.getAdName()) ? ad.getTitle()
						: (ad.getAdName() + ad.getTitle());
			} else {
				bean.mPoiSnippet = TextUtils.isEmpty(ad.getAdName()) ? ad.getTitle() : (ad.getAdName() + ad
						.getSnippet());
			}
			bean.mLat = ad.getLocation().getLatitude();
			bean.mLng = ad.getLocation().getLongitude();
			String mCity = ad.getCityName();
			if (mCity.contains(city)
					|| city.contains(mCity)
					|| ad.getAdName().contains(city)
					|| city.contains(ad.getAdName())) {
				searchResultList.add(bean);
				if (searchResultList.size() == 30) {
					break;
				}
			}
		}
		// The list state follows the filtered count, not the raw result size, so results all from
		// other cities show the no-data view.
		if (searchResultList.size() > 0) {
			setListState(1);
		} else {
			setListState(2);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes an open search bar first; only a second press reaches the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && searchBar.getVisibility() == View.VISIBLE) {
			searchBar.setVisibility(View.GONE);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * 初始化地图覆盖物
	 */
	private void initFenceOverlay() {
		// Creates the marker manager once and refreshes it on every call; it does nothing until
		// both the map controller and context exist.
		if (mapManager == null || context == null) {
			return;
		}

		if (fenceOverlay == null) {
			fenceOverlay = new LocationMarkerManager(mapManager, context);
		}

		fenceOverlay.refresh();

	}
}
