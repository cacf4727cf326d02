/*
 * Shows a ride order on an AMap map and switches the screen's panels, buttons and markers as the
 * order moves through its states. initViews builds the map at the start point, or at a fixed
 * fallback point when no coordinates are known, and initDriverViews binds the driver and order
 * panels; orderInfo must hold the current order before updateMap or any show method reads it.
 * updateMap places the start, end and car markers, can start one asynchronous drive route search,
 * and posts delayed messages to Handler subclasses bound to this activity. Each show method
 * records a state code in currentState so that its entry-only steps run once, and sets the shared
 * inTransit and showStartInfo flags that updateInfoWindows reads to choose which marker's info
 * window to show. createOverlayView builds status content from orderInfo.rollState, and
 * onDriveRouteSearched draws the route that updateMap requested.
 */
package com.ixratia.ucar.activity.rollorder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.StateEventHelper;
import unnamed.PromotionCallback;
import unnamed.DriveRouteOverlay;
import unnamed.CarMarkersHandler;
import unnamed.StartMarkerHandler;
import unnamed.EndMarkerHandler;
import unnamed.TimeoutDialogListener;
import unnamed.RouteHandler;
import unnamed.WaitTextUtil;
import unnamed.WaitingAnimator;
import unnamed.DriverAnimator;
import unnamed.WaitConfigManager;
import unnamed.CreditConfig;
import unnamed.PromotionManager;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.NearbyCars;
import unnamed.RollOrderStatusInfo;
import unnamed.SpanUtil;
import unnamed.HtmlUtil;

public class WaitResultUIActivity extends BaseActivity implements
		RouteSearch.OnRouteSearchListener {
	/**
	 * Starts as a fresh instance rather than null, so the show methods and updateMap can read its
	 * fields before the first status arrives.
	 */
	public RollOrderStatusInfo orderInfo = new RollOrderStatusInfo();

	public int selectedIndex = -1;

	/**
	 * Nearby-car markers added by showRouteMarkers; showDriverAssignedState and
	 * showPaymentCountdown destroy and clear them, and showRouteMarkers adds markers only while
	 * this list is empty.
	 */
	public ArrayList<Marker> carMarkers = new ArrayList<Marker>();

	// 等待时长
	public String waitLimit = "120";
	// 超时提示框是否已显示
	public boolean timeoutDialogShown = false;

	protected int previousState = -1;
	protected int pendingState = -1;

	/**
	 * Icon for the nearby-car markers; while it is null, showRouteMarkers falls back to the
	 * car_map_icon resource.
	 */
	public BitmapDescriptor carIcon;
	public String orderId = "";
	/**
	 * Together with showStartInfo, this decides in updateInfoWindows whether the car marker's or
	 * the start marker's info window is shown; every state method sets both before refreshing the
	 * windows.
	 */
	public boolean inTransit = false;
	public boolean showStartInfo = true;

	public boolean awaitingPayment = false;
	public boolean awaitingCancel = false;
	public boolean awaitingDriver = false;

	/**
	 * Set by initViews from currentLatitude and currentLongitude or the fallback point, then
	 * replaced by updateMap and showPaymentCountdown once the order supplies start coordinates.
	 */
	protected LatLng startLatLng;
	protected LatLng endLatLng;
	protected LatLng locationLatLng;

	public Marker startMarker;
	public Marker endMarker;
	public Marker carMarker;
	public Marker passengerMarker;

	public SpannableStringBuilder statusText;
	public SpannableStringBuilder inProgressText;
	public SpannableStringBuilder completedText;

	/**
	 * Code of the last state shown, 0 until a show method sets it; each show method compares it
	 * with its own code so that its guarded entry steps run only when the state changes.
	 */
	protected int currentState;
	/**
	 * Read from the boolean intent extra "from", false when the extra is absent.
	 */
	protected boolean fromCreateOrder;

	/**
	 * Once true, updateMap issues no further drive route query, even when the earlier search
	 * failed.
	 */
	protected boolean routeQueried = false;
	protected DriveRouteOverlay routeOverlay = null;

	/**
	 * Created in updateMap together with the end marker, so a route query is only possible once an
	 * end point has been placed.
	 */
	protected RouteSearch routeSearch;

	protected AMapLocationClient locationClient;

	/**
	 * Created lazily by showDriverAssignedState for bookingType 1 and reused on later entries,
	 * keeping the target position it was first built with.
	 */
	protected DriverAnimator routeAnimator;
	/**
	 * Created fresh by showDispatchState on each entry; the waiting, driver-assigned, pickup and
	 * cancelled states stop it.
	 */
	protected WaitingAnimator waitingAnimator;

	/**
	 * Start coordinates as strings; initViews parses them when both are non-empty, and updateMap
	 * overwrites them with the order's start coordinates.
	 */
	protected String currentLatitude;
	protected String currentLongitude;

	/**
	 * True when initViews used the fallback point; showPaymentCountdown then recentres on the
	 * order's start point once and clears it.
	 */
	protected boolean useDefaultLocation;
	/**
	 * When false, showRouteMarkers skips framing the cars and sets routePending instead.
	 */
	protected boolean mapReady;
	protected boolean routePending;

	public AMap aMap;

	protected MapView mapView;

	protected Marker myLocationMarker;

	protected RelativeLayout contentLayout;

	protected View backView;

	protected TextView driverTipsView;

	protected TextView titleView;

	protected TextView cancelView;

	protected TextView shareTipView;

	protected View driverInfoLayout;

	protected TextView driverNameView;

	protected TextView driverTipsFirstView;

	protected TextView driverTipsSecondView;

	protected TextView carNumberView;

	protected TextView carBrandView;

	protected TextView ratingView;

	protected ImageView callDriverButton;

	protected View ordersLayout;

	protected TextView typesTitleView;

	protected TextView pricesView;

	protected RelativeLayout upDownLayout;

	protected TextView startNameView;

	protected TextView endNameView;

	protected RelativeLayout upLayout;

	protected TextView onlyStartNameView;

	protected TextView timeView;

	protected TextView distanceView;

	protected TextView orderPaymentCounterView;

	protected LinearLayout paymentLayout;

	protected TextView paymentCounterView;

	protected Button modifyLocationButton;

	protected LinearLayout promotionsLayout;

	protected ImageView promotionsIcon;

	protected ImageView promotionsDownIcon;

	protected ImageView overlayStatusArrow;

	protected TextView overlayStatusView;

	protected ImageView requestLocalView;

	public Button recommitButton;

	public Button rechargeButton;

	protected LinearLayout payOfflineLayout;

	public ImageView bannerView;
	public LinearLayout bannerLayer;
	public ImageView bannerSwitchView;

	/**
	 * Receives a message 2000 ms after showRouteMarkers adds the nearby-car markers.
	 */
	Handler markerHandler = new CarMarkersHandler(this);

	/**
	 * The start and end handlers each receive a message 1500 ms after updateMap runs or places the
	 * end marker; routeHandler receives one 1000 ms after a route is drawn.
	 */
	Handler startMarkerHandler = new StartMarkerHandler(this);
	Handler endMarkerHandler = new EndMarkerHandler(this);
	Handler routeHandler = new RouteHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wait_result_layout2);
	}

	/**
	 * Must run after the content view is set, since it binds views from that layout; it also reads
	 * the order id and origin flag from the intent and builds the map view in code.
	 */
	public final void initViews(Bundle savedInstanceState) {
		titleView = (TextView) findViewById(R.id.base_title);
		promotionsDownIcon = (ImageView) findViewById(R.id.iv_promotions_down);

		backView = findViewById(R.id.back);
		cancelView = (TextView) findViewById(R.id.wait_result_cancel);
		shareTipView = (TextView) findViewById(R.id.wait_result_sharetip);
		requestLocalView = (ImageView) findViewById(R.id.request_local);
		recommitButton = (Button) findViewById(R.id.recommit);
		modifyLocationButton = (Button) findViewById(R.id.modifydownloaction);
		rechargeButton = (Button) findViewById(R.id.go_recharge);
		payOfflineLayout = (LinearLayout) findViewById(R.id.pay_offline);

		contentLayout = (RelativeLayout) findViewById(R.id.content_layout);

		bannerView = (ImageView) findViewById(R.id.banner);
		bannerLayer = (LinearLayout) findViewById(R.id.bannerlayer);
		bannerSwitchView = (ImageView) findViewById(R.id.bannerSwitch);

		// Left null when the intent carries no "order_id"; later checks use TextUtils.isEmpty,
		// which treats null and empty alike.
		orderId = this.getIntent().getStringExtra("order_id");
		fromCreateOrder = this.getIntent().getBooleanExtra("from", false);

		// Double.valueOf throws NumberFormatException on a non-numeric string and nothing here
		// catches it, so both strings must be valid numbers when non-empty.
		if (!TextUtils.isEmpty(currentLatitude)
				&& !TextUtils.isEmpty(currentLongitude)) {
			double latitude = Double.valueOf(currentLatitude);
			double longitude = Double.valueOf(currentLongitude);
			startLatLng = new LatLng(latitude, longitude);
			useDefaultLocation = false;
		} else {
			// Fixed fallback point used only while no start coordinates are known;
			// useDefaultLocation marks the camera for recentring later.
			startLatLng = new LatLng(39.915184, 116.403945);
			useDefaultLocation = true;
		}

		// initialize map view
		AMapOptions options = new AMapOptions();
		// Camera starts on the start point at zoom 14.141077 with no tilt and no bearing.
		options.camera(new CameraPosition(startLatLng, 14.141077F, 0.0F, 0.0F));
		mapView = new MapView(context, options);
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		// All map gestures start disabled; setMapGestures in createOverlayView and
		// updateInfoWindows turns them back on for particular states.
		aMap.setMyLocationEnabled(false);
		aMap.setMyLocationType(1);
		aMap.getUiSettings().setMyLocationButtonEnabled(false);
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.getUiSettings().setZoomGesturesEnabled(false);
		aMap.getUiSettings().setScrollGesturesEnabled(false);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// Index 0 puts the map behind every other child of contentLayout, so the panels and
		// buttons draw on top of it.
		contentLayout.addView(mapView, 0, params);

		driverTipsView = (TextView) findViewById(R.id.wait_result_driver_tips);

		ArrayList<BitmapDescriptor> tipImages = new ArrayList<BitmapDescriptor>();
		tipImages.add(BitmapDescriptorFactory
				.fromResource(R.drawable.point4));
		tipImages.add(BitmapDescriptorFactory
				.fromResource(R.drawable.point5));
		tipImages.add(BitmapDescriptorFactory
				.fromResource(R.drawable.point6));

		// The 0.5/0.5 anchor centres the location icon on its point instead of placing the icon's
		// bottom edge there.
		myLocationMarker = aMap
				.addMarker(new MarkerOptions()
						.anchor(0.5F, 0.5F)
						.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.mine_location)));
	}

	/**
	 * Lookups are scoped to the two panels because both contain a view with id payment_counter:
	 * the driver panel's copy becomes paymentCounterView and the orders panel's copy becomes
	 * orderPaymentCounterView.
	 */
	public final void initDriverViews() {
		driverInfoLayout = findViewById(R.id.orange_blue_layout);

		driverNameView = (TextView) driverInfoLayout
				.findViewById(R.id.wait_result_driver_name);
		driverTipsFirstView = (TextView) driverInfoLayout
				.findViewById(R.id.driver_tips_first);
		driverTipsSecondView = (TextView) driverInfoLayout
				.findViewById(R.id.driver_tips_second);
		carNumberView = (TextView) driverInfoLayout
				.findViewById(R.id.wait_result_driver_car_number);
		carBrandView = (TextView) driverInfoLayout
				.findViewById(R.id.wait_result_driver_car_brand);
		ratingView = (TextView) driverInfoLayout
				.findViewById(R.id.wait_result_rating);
		callDriverButton = (ImageView) driverInfoLayout
				.findViewById(R.id.wait_result_call_driver);

		paymentLayout = (LinearLayout) driverInfoLayout
				.findViewById(R.id.payment);
		paymentCounterView = (TextView) driverInfoLayout
				.findViewById(R.id.payment_counter);

		promotionsLayout = (LinearLayout) driverInfoLayout
				.findViewById(R.id.ll_promotions);
		promotionsIcon = (ImageView) driverInfoLayout
				.findViewById(R.id.iv_promotions_first);

		ordersLayout = findViewById(R.id.orange_orders_layout);

		typesTitleView = (TextView) ordersLayout
				.findViewById(R.id.types_title);
		pricesView = (TextView) ordersLayout.findViewById(R.id.tv_prices);
		upDownLayout = (RelativeLayout) ordersLayout
				.findViewById(R.id.up_down_ly);
		startNameView = (TextView) ordersLayout.findViewById(R.id.tv_start_name);
		endNameView = (TextView) ordersLayout.findViewById(R.id.tv_end_name);
		upLayout = (RelativeLayout) ordersLayout.findViewById(R.id.up_ly);
		onlyStartNameView = (TextView) ordersLayout.findViewById(R.id.only_start_name);
		timeView = (TextView) ordersLayout.findViewById(R.id.tv_time);
		distanceView = (TextView) ordersLayout.findViewById(R.id.tv_distance);
		orderPaymentCounterView = (TextView) ordersLayout
				.findViewById(R.id.payment_counter);
	}

	// 根据订单状态更新地图标记
	protected final void updateMap() {
		// 更新起点和终点
		try {
			// Both coordinates of a pair must be non-empty before it is used; a parse failure is
			// caught and printed, keeping the previous LatLng, though currentLatitude and
			// currentLongitude already hold the new strings by then.
			if (orderInfo.startLatitude != null && !orderInfo.startLatitude.equals("")
					&& orderInfo.startLongitude != null && !orderInfo.startLongitude.equals("")) {
				currentLatitude = String.valueOf(orderInfo.startLatitude);
				currentLongitude = String.valueOf(orderInfo.startLongitude);
				double sLatitude = Double.parseDouble(orderInfo.startLatitude);
				double sLongitude = Double.parseDouble(orderInfo.startLongitude);
				startLatLng = new LatLng(sLatitude, sLongitude);
			}
			if (orderInfo.endLatitude != null && !orderInfo.endLatitude.equals("")
					&& orderInfo.endLongitude != null && !orderInfo.endLongitude.equals("")) {
				double eLatitude = Double.parseDouble(orderInfo.endLatitude);
				double eLongitude = Double.parseDouble(orderInfo.endLongitude);
				endLatLng = new LatLng(eLatitude, eLongitude);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The start marker is created only once, at whatever startLatLng is at that moment; later
		// calls reuse it.
		if (startMarker == null) {
			BitmapDescriptor startMakerIcon = BitmapDescriptorFactory
					.fromResource(R.drawable.get_on_address_icon);
			MarkerOptions startMarkerOptions = new MarkerOptions()
					.position(startLatLng).icon(startMakerIcon);
			startMarkerOptions.title("上车地点");
			startMarkerOptions.snippet("上车地点");
			startMarker = aMap.addMarker(startMarkerOptions);
		}
		// Posted on every call, not only when the marker is first created.
		startMarkerHandler.sendMessageDelayed(new Message(), 1500);

		RouteSearch.FromAndTo fromAndTo;
		RouteSearch.DriveRouteQuery query;
		LatLonPoint startCorner;
		LatLonPoint endCorner;

		// The end marker and the RouteSearch are created together the first time an end point is
		// known, which is why the route queries below can use routeSearch.
		if (endMarker == null && endLatLng != null) { // 下车点
			BitmapDescriptor endMakerIcon = BitmapDescriptorFactory
					.fromResource(R.drawable.get_off_address_icon);
			MarkerOptions endMarkerOptions = new MarkerOptions()
					.position(endLatLng).icon(endMakerIcon);
			endMarkerOptions.title("下车地点");
			endMarkerOptions.snippet("下车地点");
			endMarker = aMap.addMarker(endMarkerOptions);
			routeSearch = new RouteSearch(this);
			routeSearch.setRouteSearchListener(this);
			endMarkerHandler.sendMessageDelayed(new Message(), 1500);
		}
		// The end marker is shown only when the order has a destination and hidden otherwise.
		if (orderInfo.hasDestination) {
			if (endMarker != null) {
				endMarker.setVisible(true);
			}
		} else {
			if (endMarker != null) {
				endMarker.setVisible(false);
			}
		}

		if (orderInfo.hasDestination) {
			if (endMarker != null) {
				endMarker.setVisible(true);
			}

			// First route case: rollState -1, bookingType 1 and serviceType 13, 7 or 8; the query
			// runs between the current start and end marker positions, and routeQueried limits it
			// to one.
			if (!routeQueried && -1 == orderInfo.rollState
					&& orderInfo.bookingType == 1
					&& (orderInfo.serviceType == 13
							|| orderInfo.serviceType == 7 || orderInfo.serviceType == 8)) {
				startCorner = new LatLonPoint(startMarker.getPosition().latitude, startMarker.getPosition().longitude);
				endCorner = new LatLonPoint(endMarker.getPosition().latitude,endMarker.getPosition().longitude);
				fromAndTo = new RouteSearch.FromAndTo(startCorner, endCorner);
				// Drive mode 0 with no waypoints, no avoid areas and an empty avoid road; the
				// result arrives in onDriveRouteSearched.
				query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null,
						null, "");
				// 异步路径规划行车路线查询
				routeSearch.calculateDriveRouteAsyn(query);
				routeQueried = true;
			}
			// Second route case: rollState 1 with bookingType 2 for the same service types; it
			// also clears both info-window flags so updateInfoWindows shows neither the car nor
			// the start window.
			if (!routeQueried && 1 == orderInfo.rollState
					&& orderInfo.bookingType == 2
					&& (orderInfo.serviceType == 13
							|| orderInfo.serviceType == 7 || orderInfo.serviceType == 8)) {
				startCorner = new LatLonPoint(startMarker.getPosition().latitude, startMarker.getPosition().longitude);
				endCorner = new LatLonPoint(endMarker.getPosition().latitude,endMarker.getPosition().longitude);
				fromAndTo = new RouteSearch.FromAndTo(startCorner, endCorner);
				query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
				routeSearch.calculateDriveRouteAsyn(query);

				routeQueried = true;
				showStartInfo = false;
				inTransit = false;
			}
		} else {
			if (endMarker != null) {
				endMarker.setVisible(false);
			}
			// Without a destination, an existing passenger marker clears both flags, which sends
			// updateInfoWindows to its passenger branch.
			if (passengerMarker != null) {
				showStartInfo = false;
				inTransit = false;
			}
		}
		// 添加car 图标
		if (carMarker == null && (orderInfo.bookingType != 1
						|| -1 != orderInfo.rollState || (orderInfo.serviceType != 13
						&& orderInfo.serviceType != 7 && orderInfo.serviceType != 8))
				&& (orderInfo.bookingType != 2 || 2 != orderInfo.rollState
						|| (orderInfo.serviceType != 13 && orderInfo.serviceType != 7 && orderInfo.serviceType != 8))
				&& (orderInfo.bookingType != 2 || -1 != orderInfo.rollState
						|| (orderInfo.serviceType != 13 && orderInfo.serviceType != 7 && orderInfo.serviceType != 8))
				&& (orderInfo.bookingType != 2 || 1 != orderInfo.rollState
						|| (orderInfo.serviceType != 12 && orderInfo.serviceType != 11 && orderInfo.serviceType != 13
								&& orderInfo.serviceType != 7 && orderInfo.serviceType != 8))) {
			// Reached only while no car marker exists and the order matches none of four
			// combinations: bookingType 1 with rollState -1, or bookingType 2 with rollState 2 or
			// -1, each for serviceType 13, 7 or 8, or bookingType 2 with rollState 1 for
			// serviceType 12, 11, 13, 7 or 8. For example, bookingType 2, rollState 1 and
			// serviceType 11 add no car, while serviceType 14 does.
			BitmapDescriptor startMakerIcon = BitmapDescriptorFactory
					.fromResource(R.drawable.car_map_icon);
			MarkerOptions startMarkerOptions = new MarkerOptions()
					.position(startLatLng).icon(startMakerIcon);
			startMarkerOptions.title("上车地点");
			startMarkerOptions.snippet("上车地点");
			carMarker = aMap.addMarker(startMarkerOptions);
			carMarker.setPosition(startLatLng);
			carMarker.setIcon(startMakerIcon);
			// The promotion request runs once, the first time the car marker is added, and reports
			// back through a callback bound to this activity.
			PromotionManager.getInstance().request(31, new PromotionCallback(this));
		}

		// The car marker starts at the same point as the start marker, so raising the start marker
		// keeps it visible above the car.
		if (startMarker != null) {
			startMarker.setToTop();
		}
	}

	/**
	 * Destroys each marker but leaves the list intact; callers clear it afterwards so that
	 * showRouteMarkers will add markers again.
	 */
	protected static void destroyMarkers(List<Marker> Markers) {
		if ((Markers != null) && (Markers.size() > 0)) {
			for (int i = 0; i < Markers.size(); i++) {
				Marker m = Markers.get(i);
				destroyMarker(m);
			}
		}
	}

	/**
	 * Null entries are skipped.
	 */
	private static void destroyMarker(Marker m) {
		if (m != null) {
			m.destroy();
		}
	}

	/**
	 * Leaves currentState unchanged; the recommit button appears only when there is an order id
	 * and the order allows recommitting.
	 */
	protected final void showWaitingState() {
		if (!TextUtils.isEmpty(orderId) && orderInfo.canRecommit) {
			recommitButton.setVisibility(View.VISIBLE);
		} else {
			recommitButton.setVisibility(View.GONE);
		}
		requestLocalView.setVisibility(View.VISIBLE);
		rechargeButton.setVisibility(View.GONE);
		payOfflineLayout.setVisibility(View.GONE);
		backView.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(orderInfo.title)) {
			titleView.setText(orderInfo.title);
		}
		updateInfoWindows();
		if (waitingAnimator != null) {
			waitingAnimator.stop();
		}
	}

	// 司机已分配，展示司机信息
	protected final void showDriverAssignedState(LatLng targetPosition) {
		// Both branches show the payment counter with the order's payment HTML; only when a
		// recharge is needed do the recharge button and, if allowed, the offline-payment layout
		// appear.
		if (orderInfo.needRecharge) {
			if (orderInfo.canPayOffline) {
				payOfflineLayout.setVisibility(View.VISIBLE);
			} else {
				payOfflineLayout.setVisibility(View.GONE);
			}
			rechargeButton.setVisibility(View.VISIBLE);
			paymentLayout.setVisibility(View.VISIBLE);
			paymentCounterView.setVisibility(View.VISIBLE);
			paymentCounterView.setText(Html.fromHtml(WaitTextUtil.toHtml(orderInfo.paymentHtml)));
		} else {
			payOfflineLayout.setVisibility(View.GONE);
			rechargeButton.setVisibility(View.GONE);
			paymentLayout.setVisibility(View.VISIBLE);
			paymentCounterView.setVisibility(View.VISIBLE);
			paymentCounterView.setText(Html.fromHtml(WaitTextUtil.toHtml(orderInfo.paymentHtml)));
		}
		if (!TextUtils.isEmpty(orderInfo.title)) {
			titleView.setText(orderInfo.title);
		}
		// Entry-only steps: state event 14, and for bookingType 1 the route animator, created on
		// first use and restarted on later entries.
		if (currentState != 1) {
			StateEventHelper.onStateEvent(this, 14);
			if (orderInfo.bookingType == 1) {
				if (routeAnimator == null)
					routeAnimator = new DriverAnimator(aMap, targetPosition);
				routeAnimator.start();
			}
		}

		modifyLocationButton.setVisibility(View.GONE);
		driverInfoLayout.setVisibility(View.VISIBLE);
		// Once a driver is assigned, the nearby-car markers are removed, and clearing the list
		// lets showRouteMarkers add them afresh later.
		destroyMarkers(carMarkers);
		carMarkers.clear();
		driverTipsView.setVisibility(View.GONE);
		updateOrderViews(orderInfo);
		cancelView.setVisibility(View.VISIBLE);
		shareTipView.setVisibility(View.GONE);
		backView.setVisibility(View.VISIBLE);
		requestLocalView.setVisibility(View.GONE);
		recommitButton.setVisibility(View.GONE);

		// targetPosition is not null-checked here, unlike in the pickup and in-service states, so
		// callers must pass a position whenever a car marker exists.
		if (carMarker != null) {
			aMap.moveCamera(CameraUpdateFactory
					.changeLatLng(targetPosition));
			carMarker.setPosition(targetPosition);
		}
		if (waitingAnimator != null) {
			waitingAnimator.stop();
		}

		currentState = 1;
	}

	/**
	 * On entry the car marker is hidden, the start window is chosen, and a new waiting animator
	 * starts at the start point; repeated calls in the same state do not start another.
	 */
	protected final void showDispatchState() {
		if (currentState != 2) {
			if (carMarker != null)
				carMarker.setVisible(false);
			showStartInfo = true;
			inTransit = false;
			driverInfoLayout.setVisibility(View.GONE);
			cancelView.setVisibility(View.VISIBLE);
			shareTipView.setVisibility(View.GONE);
			aMap.moveCamera(CameraUpdateFactory
					.changeLatLng(startLatLng));
			waitingAnimator = new WaitingAnimator(aMap,
					startLatLng);
			waitingAnimator.start();
		}
		currentState = 2;
		requestLocalView.setVisibility(View.VISIBLE);
		bannerLayer.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(orderInfo.title)) {
			titleView.setText(orderInfo.title);
		}
		// This state hides the back view, while the other show methods make it visible.
		backView.setVisibility(View.GONE);
		recommitButton.setVisibility(View.GONE);
		modifyLocationButton.setVisibility(View.GONE);
		rechargeButton.setVisibility(View.GONE);
		payOfflineLayout.setVisibility(View.GONE);
		updateInfoWindows();
	}

	/**
	 * On entry the car marker is shown, the car's info window is chosen, state event 15 fires, and
	 * the payment counter is filled; the steps after the guard run on every call.
	 */
	protected final void showPickupState(LatLng carPosition) {
		if (currentState != 3) {
			if (carMarker != null)
				carMarker.setVisible(true);
			showStartInfo = false;
			inTransit = true;
			if (!TextUtils.isEmpty(orderInfo.title)) {
				titleView.setText(orderInfo.title);
			}
			driverInfoLayout.setVisibility(View.VISIBLE);
			StateEventHelper.onStateEvent(this, 15);
			cancelView.setVisibility(View.VISIBLE);
			shareTipView.setVisibility(View.GONE);
			paymentLayout.setVisibility(View.VISIBLE);
			paymentCounterView.setVisibility(View.VISIBLE);
			paymentCounterView.setText(Html.fromHtml(WaitTextUtil.toHtml(orderInfo.paymentHtml)));
		}
		requestLocalView.setVisibility(View.GONE);
		recommitButton.setVisibility(View.GONE);
		modifyLocationButton.setVisibility(View.GONE);
		rechargeButton.setVisibility(View.GONE);
		payOfflineLayout.setVisibility(View.GONE);
		backView.setVisibility(View.VISIBLE);
		updateOrderViews(orderInfo);

		// The car marker and the camera follow carPosition only when both it and the marker exist.
		if ((carPosition != null) && (carMarker != null)) {
			carMarker.setPosition(carPosition);
			aMap.moveCamera(CameraUpdateFactory.changeLatLng(carPosition));
		}
		if (waitingAnimator != null) {
			waitingAnimator.stop();
		}
		currentState = 3;
		updateInfoWindows();
	}

	/**
	 * Unlike the pickup state, the payment counter is refreshed on every call rather than only on
	 * entry.
	 */
	protected final void showInServiceState(LatLng carPosition) {
		if (currentState != 4) {
			if (carMarker != null)
				carMarker.setVisible(true);
			showStartInfo = false;
			inTransit = true;
			if (!TextUtils.isEmpty(orderInfo.title)) {
				titleView.setText(orderInfo.title);
			}
			driverInfoLayout.setVisibility(View.VISIBLE);
			cancelView.setVisibility(View.VISIBLE);
			shareTipView.setVisibility(View.GONE);
		}
		requestLocalView.setVisibility(View.GONE);
		recommitButton.setVisibility(View.GONE);
		modifyLocationButton.setVisibility(View.GONE);
		rechargeButton.setVisibility(View.GONE);
		payOfflineLayout.setVisibility(View.GONE);
		backView.setVisibility(View.VISIBLE);
		updateOrderViews(orderInfo);
		if ((carPosition != null) && (carMarker != null)) {
			carMarker.setPosition(carPosition);
			aMap.moveCamera(CameraUpdateFactory
					.changeLatLng(carPosition));
		}
		paymentLayout.setVisibility(View.VISIBLE);
		paymentCounterView.setVisibility(View.VISIBLE);
		paymentCounterView.setText(Html.fromHtml(WaitTextUtil.toHtml(orderInfo.paymentHtml)));
		currentState = 4;
	}

	/**
	 * The car position and camera update before the entry check, so they follow
	 * locationPointLatLng on every call, not only the first.
	 */
	protected final void showArrivedState(LatLng locationPointLatLng) {
		if (locationPointLatLng != null && carMarker != null) {
			carMarker.setPosition(locationPointLatLng);
			aMap.moveCamera(CameraUpdateFactory
					.changeLatLng(locationPointLatLng));
		}

		if (currentState != 5) {
			if (carMarker != null)
				carMarker.setVisible(true);
			showStartInfo = false;
			inTransit = true;
			// On entry the own-location marker is destroyed and state event 16 fires; the cancel
			// view gives way to the share tip.
			destroyMarker(myLocationMarker);
			if (!TextUtils.isEmpty(orderInfo.title)) {
				titleView.setText(orderInfo.title);
			}
			StateEventHelper.onStateEvent(this, 16);
			driverInfoLayout.setVisibility(View.VISIBLE);
			cancelView.setVisibility(View.GONE);
			shareTipView.setVisibility(View.VISIBLE);
		}
		driverTipsView.setVisibility(View.GONE);
		updateOrderViews(orderInfo);
		requestLocalView.setVisibility(View.GONE);
		recommitButton.setVisibility(View.GONE);
		// The modify-destination button is shown only when both flags are set; otherwise it keeps
		// whatever visibility it had.
		if (orderInfo.canModifyDestination && orderInfo.hasDestination)
			modifyLocationButton.setVisibility(View.VISIBLE);
		rechargeButton.setVisibility(View.GONE);
		payOfflineLayout.setVisibility(View.GONE);
		backView.setVisibility(View.VISIBLE);
		paymentLayout.setVisibility(View.VISIBLE);
		paymentCounterView.setVisibility(View.VISIBLE);
		paymentCounterView.setText(Html.fromHtml(WaitTextUtil.toHtml(orderInfo.paymentHtml)));
		currentState = 5;
	}

	/**
	 * updateInfoWindows runs before the flags change below, so on entry it still uses the previous
	 * state's flags.
	 */
	protected final void showPaymentCountdown() {
		updateInfoWindows();
		if (currentState != 6) {
			if (carMarker != null)
				carMarker.setVisible(true);
			showStartInfo = false;
			inTransit = true;
			// When the map opened at the fallback point, the order's start coordinates are parsed
			// here; Double.parseDouble throws on null or non-numeric strings and nothing here
			// catches it.
			if (useDefaultLocation) {
				double lat = Double.parseDouble(orderInfo.startLatitude);
				double lon = Double.parseDouble(orderInfo.startLongitude);
				startLatLng = new LatLng(lat, lon);
				aMap.moveCamera(CameraUpdateFactory
						.changeLatLng(startLatLng));
				useDefaultLocation = false;
			}

			// 0 is currentState's initial value and no method here sets it, so the placeholder
			// counter is written only when this is the first state shown.
			if (currentState == 0) {
				paymentLayout.setVisibility(View.VISIBLE);
				SpannableStringBuilder price = new SpannableStringBuilder(
						String.format("%s%s%s", orderInfo.pricePrefix,
								orderInfo.price, "元"));
				int color = context.getResources().getColor(
						R.color.coupon_price);
				SpanUtil.highlight(price, color, orderInfo.price);

				// The counter reads "0:00" followed by the order's countdown tip, or the default
				// string when that tip is empty; colorRange colours characters 0 to 3, since
				// "0:00".length() is 4, so a tip "X" gives "0:00X" with only the time coloured.
				String defaultText = !TextUtils
						.isEmpty(orderInfo.countdownTip) ? orderInfo.countdownTip : getString(R.string.roll_pay_downtime_tip);
				SpannableStringBuilder sb = new SpannableStringBuilder(
						"0:00"
								+ defaultText);
				SpannableStringBuilder time = SpanUtil.colorRange(sb, color, 0,
						"0:00".length());
				paymentCounterView.setText(time);
			}
			requestLocalView.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(orderInfo.title)) {
				titleView.setText(orderInfo.title);
			}
			driverInfoLayout.setVisibility(View.VISIBLE);
			bannerLayer.setVisibility(View.GONE);
			driverTipsView.setVisibility(View.GONE);
			updateOrderViews(orderInfo);
			// As in the driver-assigned state, nearby-car markers are destroyed and the list
			// emptied.
			destroyMarkers(carMarkers);
			carMarkers.clear();
			cancelView.setVisibility(View.GONE);
			shareTipView.setVisibility(View.VISIBLE);
			backView.setVisibility(View.VISIBLE);
			recommitButton.setVisibility(View.GONE);
			rechargeButton.setVisibility(View.GONE);
			payOfflineLayout.setVisibility(View.GONE);

		}
		currentState = 6;
	}

	/**
	 * The flags and car visibility are set on every call; the payment panel is hidden unless a
	 * recharge is still needed.
	 */
	protected final void showDroppedOffState(LatLng locationPointLatLng) {
		if (carMarker != null)
			carMarker.setVisible(true);
		showStartInfo = false;
		inTransit = true;
		if (!orderInfo.needRecharge)
			paymentLayout.setVisibility(View.GONE);
		if (currentState != 7) {
			// Entry-only: the camera and car marker move to locationPointLatLng, which is not
			// null-checked here.
			aMap.moveCamera(CameraUpdateFactory
					.changeLatLng(locationPointLatLng));
			if (carMarker != null)
				carMarker.setPosition(locationPointLatLng);
			if (!TextUtils.isEmpty(orderInfo.title)) {
				titleView.setText(orderInfo.title);
			}
			driverInfoLayout.setVisibility(View.VISIBLE);
			bannerLayer.setVisibility(View.GONE);
		}
		modifyLocationButton.setVisibility(View.GONE);
		requestLocalView.setVisibility(View.GONE);
		driverTipsView.setVisibility(View.GONE);
		updateOrderViews(orderInfo);
		cancelView.setVisibility(View.GONE);
		backView.setVisibility(View.VISIBLE);
		recommitButton.setVisibility(View.GONE);
		rechargeButton.setVisibility(View.GONE);
		payOfflineLayout.setVisibility(View.GONE);
		shareTipView.setVisibility(View.GONE);
		currentState = 7;
		updateInfoWindows();
	}

	protected final void showCancelledState() {
		// Set before the UI changes, unlike the other states, and with no entry guard, so every
		// step runs on every call.
		currentState = 10;
		if (carMarker != null)
			carMarker.setVisible(false);
		showStartInfo = true;
		inTransit = false;
		requestLocalView.setVisibility(View.GONE);
		driverTipsView.setVisibility(View.GONE);
		if (TextUtils.isEmpty(orderId)) {
			recommitButton.setVisibility(View.GONE);
		}
		// This if/else overwrites the empty-id check above, so the final recommit visibility
		// depends only on canRecommit.
		if (orderInfo.canRecommit) {
			recommitButton.setVisibility(View.VISIBLE);
		} else {
			recommitButton.setVisibility(View.GONE);
		}
		modifyLocationButton.setVisibility(View.GONE);
		rechargeButton.setVisibility(View.GONE);
		payOfflineLayout.setVisibility(View.GONE);
		backView.setVisibility(View.VISIBLE);
		if (waitingAnimator != null) {
			waitingAnimator.stop();
		}

		updateInfoWindows();
	}

	/**
	 * Entry hides the car's surroundings as in the arrived state: the own-location marker is
	 * destroyed and the cancel view hidden; payment details refresh on every call.
	 */
	protected final void showPaymentState() {
		if (currentState != 11) {
			if (carMarker != null)
				carMarker.setVisible(true);
			showStartInfo = false;
			inTransit = true;
			destroyMarker(myLocationMarker);
			if (!TextUtils.isEmpty(orderInfo.title)) {
				titleView.setText(orderInfo.title);
			}
			driverInfoLayout.setVisibility(View.VISIBLE);
			cancelView.setVisibility(View.GONE);
		}
		shareTipView.setVisibility(View.GONE);

		modifyLocationButton.setVisibility(View.GONE);
		driverTipsView.setVisibility(View.GONE);
		updateOrderViews(orderInfo);
		requestLocalView.setVisibility(View.GONE);
		recommitButton.setVisibility(View.GONE);
		rechargeButton.setVisibility(View.GONE);
		payOfflineLayout.setVisibility(View.GONE);
		backView.setVisibility(View.VISIBLE);
		paymentLayout.setVisibility(View.VISIBLE);
		paymentCounterView.setVisibility(View.VISIBLE);
		paymentCounterView.setText(Html.fromHtml(WaitTextUtil.toHtml(orderInfo.paymentHtml)));
		currentState = 11;
	}

	/**
	 * Does not change currentState; it writes the payment text into the orders panel's counter
	 * rather than the driver panel's.
	 */
	protected final void showPaidState() {
		if (carMarker != null)
			carMarker.setVisible(false);
		if (orderInfo.needRecharge) {
			if (orderInfo.canPayOffline) {
				payOfflineLayout.setVisibility(View.VISIBLE);
			} else {
				payOfflineLayout.setVisibility(View.GONE);
			}
			rechargeButton.setVisibility(View.VISIBLE);
			orderPaymentCounterView
					.setText(Html.fromHtml(WaitTextUtil.toHtml(orderInfo.paymentHtml)));
		} else {
			payOfflineLayout.setVisibility(View.GONE);
			rechargeButton.setVisibility(View.GONE);
			orderPaymentCounterView
					.setText(Html.fromHtml(WaitTextUtil.toHtml(orderInfo.paymentHtml)));
		}
		requestLocalView.setVisibility(View.VISIBLE);
		cancelView.setVisibility(View.VISIBLE);
		shareTipView.setVisibility(View.GONE);
		modifyLocationButton.setVisibility(View.GONE);
		backView.setVisibility(View.VISIBLE);
		updateOrderViews(orderInfo);
		inTransit = false;

		// Only serviceType 12 or 11 brings the start marker's info window back; other types show
		// no window, since inTransit is also false.
		if (orderInfo.serviceType == 12 || orderInfo.serviceType == 11) {
			showStartInfo = true;
		} else {
			showStartInfo = false;
		}

		updateInfoWindows();
	}

	// 展示附近车辆标记点
	public final void showRouteMarkers(NearbyCars routeMap) {
		// A null argument does nothing; markers are added only while carMarkers is empty, so new
		// data replaces nothing until a state method clears the list.
		if (routeMap != null) {
			if ((carMarkers == null) || (carMarkers.size() == 0)) {
				for (NearbyCars.Car ucarMapPoint : routeMap.cars) {
					if (carIcon != null) {
						carMarkers.add(aMap.addMarker(new MarkerOptions()
								.position(ucarMapPoint.latLng).icon(
										carIcon)));
					} else {
						carMarkers.add(aMap.addMarker(new MarkerOptions()
								.position(ucarMapPoint.latLng).icon(
										BitmapDescriptorFactory
												.fromResource(R.drawable.car_map_icon))));
					}
				}
				// The camera is framed now only if the map is ready; otherwise routePending
				// records that framing is still owed.
				markerHandler.sendMessageDelayed(new Message(), 2000);
				if (mapReady) {
					routePending = false;
					fitCameraToRoute(routeMap, startLatLng);
				} else {
					routePending = true;
				}
			}

			// Keeps the start marker above any car marker that shares its spot.
			if (startMarker != null) {
				startMarker.setToTop();
			}
		}
	}

	/**
	 * Frames the location and nearby cars with the location kept at the centre; an empty car list
	 * leaves the camera unchanged.
	 */
	protected final void fitCameraToRoute(NearbyCars routeMap,
									LatLng locationPointLatLng) {
		if (routeMap.cars.size() > 0) {
			LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
			int idx = 0;
			for (NearbyCars.Car ucarMapPoint : routeMap.cars) {
				// Cars are taken in list order and the loop stops at the first one farther than
				// 2500 m, even if later ones are closer.
				if (AMapUtils.calculateLineDistance(locationPointLatLng,
						ucarMapPoint.latLng) > 2500)
					break;
				boundsBuilder.include(ucarMapPoint.latLng);
				idx++;
				// Stops after boundsLimit cars; a limit of zero or less never matches idx, so only
				// the distance rule ends the loop.
				if (idx == routeMap.boundsLimit)
					break;
			}
			boundsBuilder.include(locationPointLatLng);
			LatLngBounds builderBounds = boundsBuilder.build();
			double north = Math.abs(builderBounds.northeast.latitude
					- locationPointLatLng.latitude);
			double east = Math.abs(builderBounds.northeast.longitude
					- locationPointLatLng.longitude);
			double south = Math.abs(builderBounds.southwest.latitude
					- locationPointLatLng.latitude);
			double west = Math.abs(builderBounds.southwest.longitude
					- locationPointLatLng.longitude);

			// Latitude boundaries
			double southwestLatitude;
			double northeastLatitude;
			// The shorter side is stretched by the difference. For example, with the location at
			// latitude 30.00, bounds NE 30.03 and SW 29.99, north is 0.03 and south 0.01, so the
			// SW latitude becomes 29.99 - 0.02 = 29.97 and the range 29.97 to 30.03 is centred on
			// 30.00.
			if (north > south) {
				southwestLatitude = builderBounds.southwest.latitude
						- Math.abs(north - south);
				northeastLatitude = builderBounds.northeast.latitude;
			} else {
				northeastLatitude = builderBounds.northeast.latitude
						+ Math.abs(north - south);
				southwestLatitude = builderBounds.southwest.latitude;
			}

			// Longitude boundaries
			double southwestLongitude;
			double northeastLongitude;
			if (east > west) {
				southwestLongitude = builderBounds.southwest.longitude
						- Math.abs(east - west);
				northeastLongitude = builderBounds.northeast.longitude;
			} else {
				northeastLongitude = builderBounds.northeast.longitude
						+ Math.abs(east - west);
				southwestLongitude = builderBounds.southwest.longitude;
			}

			// Expand the bounds symmetrically so the location stays centred
			LatLng northeast = new LatLng(northeastLatitude,
					northeastLongitude);
			LatLng southwest = new LatLng(southwestLatitude,
					southwestLongitude);

			// move camera to include northeast and southwest
			boundsBuilder.include(northeast);
			boundsBuilder.include(southwest);
			// The bounds are applied with 20 pixels of padding and animated rather than jumped to.
			CameraUpdate cameraPosition = CameraUpdateFactory
					.newLatLngBounds(boundsBuilder.build(), 20);
			MapView mView = mapView;
			AMap aMap = mView.getMap();
			aMap.animateCamera(cameraPosition);
		}
	}

	/**
	 * A rollState other than -1 shows the driver panel with driver details; -1 shows the order
	 * summary panel instead.
	 */
	private void updateOrderViews(RollOrderStatusInfo rollOrderStatusInfo) {
		if (!TextUtils.isEmpty(rollOrderStatusInfo.title)) {
			titleView.setText(rollOrderStatusInfo.title);
		}
		if (rollOrderStatusInfo.rollState != -1) {
			driverInfoLayout.setVisibility(View.VISIBLE);
			ordersLayout.setVisibility(View.GONE);
			// The driver's name, brand and number are compared with equals, so they must be
			// non-null; these lines are outside the try below and an exception here stops the
			// update.
			if (!rollOrderStatusInfo.driver.name.equals("")) {
				driverNameView.setText(rollOrderStatusInfo.driver.name
						+ rollOrderStatusInfo.nameSuffix);
			}
			if (!rollOrderStatusInfo.driver.carBrand.equals("")) {
				carBrandView.setText(rollOrderStatusInfo.driver.carBrand);
			}
			if (!rollOrderStatusInfo.driver.carNumber.equals("")) {
				carNumberView.setText(rollOrderStatusInfo.driver.carNumber);
			}
			ratingView.setText(rollOrderStatusInfo.driver.rating + "");

			// A null or short tips array is handled here, and the empty catch keeps it from
			// stopping the rest of the update. A hidden tip view is made visible again once its tip
			// is present.
			try {
				if (rollOrderStatusInfo.driver.tips != null
						&& !TextUtils
						.isEmpty(rollOrderStatusInfo.driver.tips[0])) {
					driverTipsFirstView
							.setText(rollOrderStatusInfo.driver.tips[0]);
					driverTipsFirstView.setVisibility(View.VISIBLE);
				} else {
					driverTipsFirstView.setVisibility(View.GONE);
				}
				if (rollOrderStatusInfo.driver.tips != null
						&& rollOrderStatusInfo.driver.tips.length > 1
						&& !TextUtils
						.isEmpty(rollOrderStatusInfo.driver.tips[1])) {
					driverTipsSecondView
							.setText(rollOrderStatusInfo.driver.tips[1]);
					driverTipsSecondView.setVisibility(View.VISIBLE);
				} else {
					driverTipsSecondView.setVisibility(View.GONE);
				}
			} catch (Exception e) {
			}
		} else {
			driverInfoLayout.setVisibility(View.GONE);
			ordersLayout.setVisibility(View.VISIBLE);
			// summary must have at least two entries; a null entry leaves its view's text
			// unchanged.
			if (rollOrderStatusInfo.summary[0] != null) {
				typesTitleView.setText(rollOrderStatusInfo.summary[0]);
			}
			if (rollOrderStatusInfo.summary[1] != null) {
				pricesView.setText(rollOrderStatusInfo.summary[1]);
			}
			if (rollOrderStatusInfo.hasDestination) {
				upDownLayout.setVisibility(View.VISIBLE);
				upLayout.setVisibility(View.GONE);
				if (!rollOrderStatusInfo.startName.equals("")) {
					startNameView.setText(rollOrderStatusInfo.startName);
				}
				if (!rollOrderStatusInfo.endName.equals("")) {
					endNameView.setText(rollOrderStatusInfo.endName);
				}
			} else {
				upDownLayout.setVisibility(View.GONE);
				upLayout.setVisibility(View.VISIBLE);
				if (!rollOrderStatusInfo.startName.equals("")) {
					onlyStartNameView.setText(rollOrderStatusInfo.startName);
				}
			}
			// timeText and distanceText must be non-null and are rendered as HTML through
			// HtmlUtil.
			if (!rollOrderStatusInfo.timeText.equals("")) {
				timeView.setText(HtmlUtil.fromHtml(rollOrderStatusInfo.timeText, this));
			}
			if (!rollOrderStatusInfo.distanceText.equals("")) {
				distanceView.setText(HtmlUtil.fromHtml(rollOrderStatusInfo.distanceText, this));
			}
		}
	}

	// 更新地图标记的信息窗
	public final void updateInfoWindows() {
		// The passenger branch is taken only when inTransit and showStartInfo are both false and a
		// passenger marker exists; with no passenger marker the first branch runs even when both
		// flags are false, and then shows nothing.
		if (inTransit == true || (showStartInfo == true || passengerMarker == null)) {
			if (carMarker != null && carMarker.isVisible() && inTransit) {
				// With no destination and rollState 5, 11 or 7, all windows are hidden and every
				// gesture is enabled instead of showing the car's window.
				if (!orderInfo.hasDestination
						&& (5 == orderInfo.rollState || 11 == orderInfo.rollState || 7 == orderInfo.rollState)) {
					if (carMarker != null)
						carMarker.hideInfoWindow();
					if (startMarker != null)
						startMarker.hideInfoWindow();
					setMapGestures(aMap, true, true, true, true);
				} else {
					if (carMarker != null) {
						// Hiding an open window before showing it again makes the map rebuild the
						// window's content.
						if (carMarker.isInfoWindowShown()) {
							carMarker.hideInfoWindow();
						}
						carMarker.showInfoWindow();
					}
				}
			} else {
				if (startMarker != null && showStartInfo) {
					if (startMarker.isInfoWindowShown()) {
						startMarker.hideInfoWindow();
					}
					startMarker.showInfoWindow();
				}
			}
		} else {
			if (carMarker != null)
				carMarker.hideInfoWindow();
			if (startMarker != null)
				startMarker.hideInfoWindow();
			if (passengerMarker != null) {
				if (passengerMarker.isInfoWindowShown()) {
					passengerMarker.hideInfoWindow();
				}
				passengerMarker.showInfoWindow();
			}
		}
	}

	/**
	 * 根据订单类型设置标题
	 *
	 * @param type 订单类型
	 */
	protected final void setTitleByType(String type) {
		// Integer.parseInt throws on a null or non-numeric type; codes not listed leave the title
		// unchanged.
		switch (Integer.parseInt(type)) {
		case 1:
			titleView.setText(getString(R.string.waittitle_shizu));
			break;
		case 7:
			titleView.setText(getString(R.string.arrive_flight_server));
			break;
		case 8:
			titleView.setText(getString(R.string.sent_flight_server));
			break;
		case 11:
			titleView.setText(getString(R.string.booktitle_banrizu));
			break;
		case 12:
			titleView.setText(getString(R.string.booktitle_rizu));
			break;
		case 13:
			titleView.setText(getString(R.string.waittitle_yuyue));
			break;
		case 14:
			titleView.setText(getString(R.string.fast_use_car));
			break;
		}
	}

	/**
	 * Sets the zoom, scroll, rotate and tilt gestures in one call.
	 */
	private static void setMapGestures(AMap aMap, boolean zoome,
			boolean scroll, boolean rotate, boolean tilt) {
		aMap.getUiSettings().setZoomGesturesEnabled(zoome);
		aMap.getUiSettings().setScrollGesturesEnabled(scroll);
		aMap.getUiSettings().setRotateGesturesEnabled(rotate);
		aMap.getUiSettings().setTiltGesturesEnabled(tilt);
	}

	// Creates and returns a View for use as an overlay window
	protected final View createOverlayView() {
		// Inflates a new overlay on each call and rebinds overlayStatusView and overlayStatusArrow
		// to it; any exception is printed and the layout, or null if inflation failed, is
		// returned.
		SpannableStringBuilder status = null;
		LinearLayout overlayLayout = null;

		try {
			overlayLayout = (LinearLayout) getLayoutInflater()
					.inflate(R.layout.wait_result_map_overlay, null);
			overlayStatusView = (TextView) overlayLayout
					.findViewById(R.id.wait_result_myoverlay_status);
			overlayStatusArrow = (ImageView) overlayLayout
					.findViewById(R.id.arrow);

			// With no destination and rollState 5, the overlay is returned hidden, the windows are
			// closed and all gestures are enabled.
			if (!orderInfo.hasDestination && 5 == orderInfo.rollState) {
				if (overlayLayout != null) {
					overlayLayout.setVisibility(View.GONE);
					if (carMarker != null)
						carMarker.hideInfoWindow();
					if (startMarker != null)
						startMarker.hideInfoWindow();
					setMapGestures(aMap, true, true, true, true);
				}
			} else {
				int rollState = orderInfo.rollState;
				if (overlayStatusView != null && overlayStatusArrow != null) {
					String far = WaitConfigManager.Holder.getInstance().getConfig().overtimeTip;
					String first = WaitConfigManager.Holder.getInstance().getConfig().waitTip;
					int limit = WaitConfigManager.Holder.getInstance().getConfig().waitThreshold;

					// waitLimit must parse as an integer; it selects the overtime tip only when
					// strictly greater than the threshold, so waitLimit "120" with threshold 90
					// gives overtimeTip, and with threshold 120 gives waitTip.
					String carFarWaitStatus = (Integer.parseInt(waitLimit) > limit) ? far
							: first;
					int redColor = context.getResources().getColor(
							R.color.common_color_eight_ff4444);
					int color_666666 = context.getResources().getColor(
							R.color.common_color_one_666666);

					switch (rollState) {
					case -1:
						// Before a driver is assigned, zoom and scroll are allowed but rotation
						// and tilt stay off.
						setMapGestures(aMap, true, true, false, false);
						status = HtmlUtil
								.fromHtml(orderInfo.statusTip, this);
						overlayStatusArrow.setVisibility(View.GONE);
						break;
					case 0:
						setMapGestures(aMap, true, true, true, true);
						status = new SpannableStringBuilder(
								orderInfo.statusTip);
						if (carMarker != null) {
							carMarker.setSnippet(orderInfo.statusTip);
						}
						overlayStatusArrow.setVisibility(View.GONE);
						break;
					case 1:
						setMapGestures(aMap, true, true, true, true);
						status = statusText;
						overlayStatusArrow.setVisibility(View.GONE);
						break;
					case 2:
						setMapGestures(aMap, true, true, true, true);
						status = WaitTextUtil.buildWaitStatus(carFarWaitStatus,
								redColor, color_666666,
								Integer.parseInt(waitLimit));
						overlayStatusArrow.setVisibility(View.GONE);
						break;
					case 3:
						aMap.getUiSettings().setZoomGesturesEnabled(true);
						aMap.getUiSettings().setScrollGesturesEnabled(true);
						aMap.getUiSettings().setRotateGesturesEnabled(true);
						aMap.getUiSettings().setTiltGesturesEnabled(true);
						status = SpanUtil
								.colorRange(new SpannableStringBuilder(orderInfo.statusTip),
										color_666666, 0, orderInfo.statusTip
												.length());
						overlayStatusArrow.setVisibility(View.GONE);
						break;
					case 4:
						setMapGestures(aMap, true, true, true, true);
						status = inProgressText;
						overlayStatusArrow.setVisibility(View.GONE);
						break;
					case 5:
						setMapGestures(aMap, true, true, true, true);
						status = completedText;
						overlayStatusArrow.setVisibility(View.GONE);
						break;
					case 6:
						status = new SpannableStringBuilder(
								orderInfo.statusTip);
						// The flag is set before the dialog is built, so the timeout dialog is
						// attempted at most once per activity even if showing it throws; an empty
						// configured tip falls back to roll_pay_timeout.
						try {
							if (!timeoutDialogShown) {
								timeoutDialogShown = true;
								String text = CreditConfig.Holder.getInstance().getTimeoutTip();
								String onlyMessage = CreditConfig.Holder.getInstance()
										.getTimeoutTip();
								if (onlyMessage == null
										|| onlyMessage.length() <= 0) {
									text = getString(R.string.roll_pay_timeout);
								}
								String defaultDialogHintInfo = getResources()
										.getString(R.string.action_sure);
								DialogParams tipsParams = DialogParams.create(text,defaultDialogHintInfo);
								DialogBuilder builder = new DialogBuilder();
								builder.show(this, tipsParams,
										new TimeoutDialogListener(this));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					case 7:
						setMapGestures(aMap, true, true, true, true);
						status = new SpannableStringBuilder(
								orderInfo.statusTip);
						overlayStatusArrow.setVisibility(View.GONE);
						break;
					case 10:
						// State 10 disables every map gesture.
						setMapGestures(aMap, false, false, false, false);
						status = SpanUtil
								.colorRange(new SpannableStringBuilder(orderInfo.statusTip),
										color_666666, 0, orderInfo.statusTip
												.length());
						if (carMarker != null) {
							carMarker.setSnippet(orderInfo.statusTip);
						}
						overlayStatusArrow.setVisibility(View.GONE);
						break;
					case 11:
						setMapGestures(aMap, true, true, true, true);
						status = completedText;
						overlayStatusArrow.setVisibility(View.GONE);
						break;
					default:
						break;
					}

					// An empty or null status leaves the inflated text as it is; only states 0 and
					// 10 turn the text red.
					if (!TextUtils.isEmpty(status)) {
						if ((rollState == 0)
								|| (rollState == 10)) {
							overlayStatusView
									.setTextColor(getResources()
											.getColor(
													R.color.common_color_eight_ff4444));
						}
						overlayStatusView.setText(status);
					}
				}
				if (overlayLayout != null) {
					overlayLayout.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return overlayLayout;
	}
	// Handle drive route search
	@Override
	public void onDriveRouteSearched(DriveRouteResult driveRouteResult,
			int errorCode) {
		// Only a result with errorCode 0 and at least one path is drawn; on failure nothing
		// happens, and routeQueried stays true, so updateMap does not retry.
		if (errorCode == 0 && driveRouteResult != null
				&& driveRouteResult.getPaths() != null
				&& driveRouteResult.getPaths().size() > 0) {
			// Only the first returned path is drawn, without node or through-point icons, and
			// zoomToSpan fits the camera to it.
			DrivePath drivePath = driveRouteResult.getPaths().get(0);
			routeOverlay = new DriveRouteOverlay(this,
					aMap, drivePath, driveRouteResult.getStartPos(),
					driveRouteResult.getTargetPos());
			routeOverlay.setNodeIconVisibility(false);
			routeOverlay.setThroughPointIconVisibility(false);
			routeOverlay.removeFromMap();
			routeOverlay.addToMap();
			routeOverlay.zoomToSpan();
			// Posted only after a route has been drawn.
			routeHandler.sendEmptyMessageDelayed(0, 1000);
		}
	}

	// Handle bus route search
	@Override
	public void onBusRouteSearched(BusRouteResult arg0, int arg1) {

	}

	/**
	 * Only drive queries are issued here, so the bus and walk callbacks required by the listener
	 * interface are left empty.
	 */
	@Override
	public void onWalkRouteSearched(WalkRouteResult arg0, int arg1) {
	}
}
