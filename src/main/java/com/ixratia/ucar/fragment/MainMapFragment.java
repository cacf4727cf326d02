/*
 * Runs the home map screen. It hosts an AMap MapView with a centre marker that stays at a fixed
 * screen point, follows the device through an AMapLocationClient, and reverse-geocodes the centre
 * each time the camera comes to rest, turning the answer into currentCity, the info window text
 * and a nearby-cars request. Location updates reach onLocationChanged, which may move the camera;
 * camera moves reach onCameraChange and onCameraChangeFinish, which either snap to a nearby pickup
 * point or post a delayed idle task, and answers come back through RegeocodeCallback into
 * resolveCity and applyPoiInfo. A sliding bottom panel holds shortcut icons, cached or default,
 * that open booking screens, estimate fees or submit one-tap orders, and screens launched from
 * here report back through onActivityResult by request code. Static helpers that take the fragment
 * as a parameter read and set its private fields from outside the instance.
 */
package com.ixratia.ucar.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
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
import com.amap.api.services.core.PoiItem;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.ixratia.ucar.activity.flight.BookCarActivity;
import com.ixratia.ucar.activity.flight.FlightActivity;
import com.ixratia.ucar.activity.flight.SelectCityActivity;
import com.ixratia.ucar.activity.login.LoginActivity;
import com.ixratia.ucar.activity.pilot.CustomIconActivity;
import com.ixratia.ucar.activity.pilot.MainMapActivity;
import com.ixratia.ucar.activity.pilot.MallActivity;
import com.ixratia.ucar.activity.pilot.SearchAddressActivity;
import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.base.BaseFragment;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.TouchViewWrapper;
import com.ixratia.ucar.widget.UCarPanel;
import com.ixratia.ucar.widget.UCarPanelGuideView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdEntry;
import unnamed.Analytics;
import unnamed.AppConfig;
import unnamed.AppConfig2;
import unnamed.AppConfig3;
import unnamed.AutoCollapseTask;
import unnamed.CameraIdleTask;
import unnamed.CarPanelSlideListener;
import unnamed.ChannelUtil;
import unnamed.CityData;
import unnamed.CityInfo;
import unnamed.CityMatcher;
import unnamed.CleanupThread;
import unnamed.ClickGuard;
import unnamed.CommitDialogListener;
import unnamed.ConfigReader;
import unnamed.CustomIconCallback;
import unnamed.CustomIconRequest;
import unnamed.DelayHandler;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.EstimateFeeCallback;
import unnamed.FeeEstimator;
import unnamed.FitBoundsCameraListener;
import unnamed.GpsDialogListener;
import unnamed.GpsUtil;
import unnamed.IconInfo;
import unnamed.IconQuery;
import unnamed.LocationInfo;
import unnamed.LocationRequester;
import unnamed.Logger2;
import unnamed.LogoutReceiver;
import unnamed.MallCheckCallback;
import unnamed.MallVersionCallback;
import unnamed.MallVersionRequest;
import unnamed.MarkerAnimator;
import unnamed.MarkerClickListener;
import unnamed.MeetingCarCallback;
import unnamed.MeetingRequest;
import unnamed.NearbyCallback;
import unnamed.NearbyCars;
import unnamed.NearbyRequest;
import unnamed.NetworkUtil;
import unnamed.OrderListener;
import unnamed.OrderParams;
import unnamed.OrderRequest2;
import unnamed.OrderSubmitCallback;
import unnamed.PanelArrowClickListener;
import unnamed.PanelItemClickListener;
import unnamed.PanelToggleListener;
import unnamed.PartyCarCallback;
import unnamed.PartyCarRequest;
import unnamed.PassengerInfo2;
import unnamed.PickupPoint;
import unnamed.PointHelper;
import unnamed.PresentOrder;
import unnamed.PresentOrderCallback;
import unnamed.PresentOrderRequest;
import unnamed.PromotionManager;
import unnamed.PromotionResponse;
import unnamed.Regeocoder;
import unnamed.RequestError;
import unnamed.SearchCameraListener;
import unnamed.SecondDelayHandler;
import unnamed.ServerInfo;
import unnamed.StatusCallback;
import unnamed.StatusRequest;
import unnamed.TimeFormat;
import unnamed.TitleLongClickListener;
import unnamed.TraceAspect;
import unnamed.TrackingIds;
import unnamed.UrlCodec;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@SuppressLint({"ValidFragment"})
public class MainMapFragment extends BaseFragment
    implements View.OnClickListener, AMapLocationListener, AMap.InfoWindowAdapter,
        AMap.OnCameraChangeListener, AMap.OnInfoWindowClickListener, AMap.OnMapLoadedListener,
        Regeocoder.EventListener {
  // AspectJ static join-point part for onClick, built once in the static block; onClick wraps it
  // with the view argument and hands the join point to TraceAspect.afterClick after every click.
  private static final JoinPoint.StaticPart ajc$tjp_0;
  // Fallback camera target: the initial camera of the MapView, and the pan target of the locate-me
  // button when the app-wide location has a latitude or longitude of exactly zero.
  private static final LatLng defaultLatLng;
  // Latest camera zoom, written on every onCameraChange and read by RegeocodeCallback. It is
  // static, so every instance shares it; below 16 the nearby pickup points are drawn, at 16 or
  // above they are cleared.
  public static float cameraZoom;
  // Time of the most recent onPause, static so it outlives a recreated fragment. 0 means no pause
  // yet, and onResume then keeps longPause false whatever the clock says.
  private static long lastPauseTime;
  public MapView mapView;
  private AMap aMap;
  private AMapLocationClient locationClient;
  // Last accepted location, compared with each new one to skip moving the location marker when
  // nothing changed and to apply the 200 m far-move test on the first update after a pause.
  private LatLng lastLocation;
  // Marker drawn at the device position; the SDK's own location layer is disabled in onCreateView,
  // so this marker is the only device indicator.
  private Marker myLocationMarker;
  // Marker pinned to the screen centre that carries the info window built by getInfoContents;
  // created once and never replaced while the fragment lives.
  private Marker centerMarker;
  private MarkerOptions centerMarkerOptions;
  // Car markers added by showNearbyCars; clearMarkers removes each one from the map and then
  // empties the list.
  private List<Marker> markers = new ArrayList();
  // Optional car icon set through setCustomIcon; while it is null showNearbyCars uses the built-in
  // car drawable.
  private BitmapDescriptor customIcon = null;
  // True until the first showNearbyCars call; only that call includes the cars in bounds and
  // animates the camera to them, and it is cleared even when no car came back.
  private boolean shouldFitBounds = true;
  // City and place under the map centre, filled by resolveCity and applyPoiInfo. It is null until
  // the first resolution, and a failed reverse geocode replaces it with an empty CityInfo, so
  // callers check both the object and its cityId.
  public CityInfo currentCity = null;
  // When true, the next good location update moves the camera to the device and clears the flag.
  // It starts true, is set by the locate-me button when no app-wide location exists and by
  // shouldRelocate, and returning from another screen clears it so the chosen place is not
  // overwritten.
  private boolean needLocate = true;
  // Set on the first update after a pause when the device moved far or the pause was long and no
  // searched address is being shown. It makes each update set needLocate again and lets
  // onCameraChangeFinish run even when the target did not move, which is where it is cleared.
  private boolean shouldRelocate;
  // True when onResume finds more than five minutes since the last pause; consumed by the first
  // location update, which then forces a recentre.
  private boolean longPause;
  // First city resolved after creation. Its id is stored under key_home_first_city_info, custom
  // icons are fetched for it on resume and after camera moves, and it is passed as firstCityId to
  // the icon editor.
  private CityInfo homeCity;
  // POI from the latest reverse geocode or address search; applyPoiInfo reads its title, district
  // and snippet for the info window and for currentCity.
  private PoiItem currentPoi;
  public boolean cityReady = false;
  // Runs the delayed CameraIdleTask. Every camera movement and onPause drop pending tasks so only
  // the last resting position is processed; onDestroy nulls it.
  private Handler cameraHandler = new Handler();
  // Distance in metres the camera target must move while the info window is open before the window
  // is hidden; with 1.0, a move of 0.5 m keeps it open and 3 m hides it.
  private float infoWindowThreshold = 1.0F;
  // Info window views; getInfoContents inflates a new window each time and rebinds all of them, so
  // they always point at the window currently on screen and are null until the first window is
  // built.
  private View locationNameLayout;
  private TextView locationNameView;
  private TextView locationDescView;
  private TextView indexTimeView;
  private View indexTimeLayout;
  private ImageView indexTimeImage;
  // Both handlers receive one empty message 1.5 s after onActivityCreated; onDestroy removes
  // pending messages from both and drops them.
  Handler delayHandler = new DelayHandler(this);
  Handler delayHandler2 = new SecondDelayHandler(this);
  public ImageView mineIconState;
  private RelativeLayout presentOrderLayout;
  private PresentOrder presentOrder;
  private TextView presentOrderDesc;
  private ImageView giftRedPoint;
  // Animates the centre marker; stopped on every camera move and in onPause, and its animator,
  // target and handler are released one by one in onDestroy.
  private MarkerAnimator centerAnimator;
  // One request object reused by every loadPresentOrder call; created in onCreateView, so
  // loadPresentOrder needs the view to exist.
  private PresentOrderRequest orderPresenter;
  private UCarPanel carPanel;
  private SlidingUpPanelLayout slidingLayout;
  public UCarPanelGuideView guideView;
  // One endless half-turn rotation created on the first info window and reused for every later
  // one.
  private RotateAnimation rotateAnimation;
  // Distribution channel sent with every reverse-geocode request; stays the empty string when
  // ChannelUtil reports none.
  private String channelCode = "";
  private AlertDialog locationDialog;
  public boolean locating = false;
  // Panel shortcut icons parsed from the cached JSON in onCreateView, with an add tile appended
  // when space is left; replaced through setCustomIcons.
  private ArrayList<IconInfo> customIcons = new ArrayList();
  // True when the camera rests within 1 m of a recommended pickup point; applyPoiInfo then shows
  // the recommended-point text in a highlight colour instead of the address.
  private boolean isRecommendedPoint;
  // Lets only the first resolved city become homeCity; cleared right after that assignment.
  private boolean isFirstCity = true;
  private AlertDialog commitDialog;
  private AlertDialog promotionDialog;
  // Latest mall promotion, stored through setPromotion; showMallIfNeeded and the mall return
  // branch of onActivityResult read its flags, timestamps and ads.
  private PromotionResponse promotion;
  // Timer for the automatic panel collapse; each scheduling removes earlier callbacks first, so at
  // most one collapse task is pending.
  private Handler autoCollapseHandler = new Handler();
  // Set through setPanelTouched once the user handles the panel; afterwards scheduleAutoCollapse
  // never schedules again, and nothing in this class resets it.
  private boolean panelTouched = false;

  // Collapsed panel height read from the layout before any shrinking; updatePanelItems always
  // subtracts from this base, so repeated updates do not compound.
  private int panelHeight;

  private ImageView meetingCarView;
  private ImageView partyCarView;
  // Keeps the recommended pickup points near the centre: draws and clears them, gives the nearest
  // point and its distance, and the index of a coordinate among them.
  private PointHelper cityMapHelper;
  private View view;
  private IconInfo currentIcon;
  BroadcastReceiver logoutReceiver = new LogoutReceiver(this);
  private AMap.OnMarkerClickListener markerClickListener = new MarkerClickListener(this);
  // Last target seen by onCameraChange; a call with the same coordinates skips hiding the info
  // window and cancelling the idle task.
  LatLng lastCameraTarget = null;
  // Last target handled by onCameraChangeFinish; the same target is ignored unless shouldRelocate
  // is set.
  LatLng lastFinishTarget = null;
  // Time stamp of the latest reverse-geocode request. Each RegeocodeCallback keeps its own copy,
  // and when the two differ a newer request exists and the answer is not applied.
  private long requestTime = 0L;
  // The locator analytics event is sent only while this is 0, so once per fragment instance.
  private int iconEventCount = 0;
  // The first reverse geocode passes 1 and may snap the camera to a pickup point; every later one
  // passes 2 and resolves the city directly.
  private boolean firstRegeocode = true;
  // Set in onPause so that onResume restarts location; activateLocation clears it.
  private boolean isPaused = false;
  public boolean needsRefresh;
  private float[] zoomSteps = {0.0F, 0.2F, 0.4F, 0.6F, 0.8F, 1.0F};
  private float[] zoomStepValues = new float[this.zoomSteps.length];
  // On the first update after a pause, true when there was no earlier location or the new one lies
  // more than 200 m from it.
  private boolean isFarMove;
  private LocationRequester localRequester;
  // True after an address was picked in the search screen; stops the first update after a resume
  // from forcing a recentre, and onPause resets it.
  private boolean isLocatingPoi;
  // Marks the first location update since a pause; only that update evaluates isFarMove and
  // shouldRelocate. onPause sets it back to true.
  private boolean isFirstLocation;
  private int offset = 70;
  // Cleared when a mall check starts and set through setMallChecked; showMallIfNeeded does nothing
  // until it is true.
  private boolean mallChecked = false;
  // Set in onDestroy before the cleanup thread starts and read or cleared through isDestroyed and
  // clearDestroyed.
  private boolean isDestroyed = false;

  // Handler exposed through getThreadHandler; onDestroy empties and nulls it, so later callers get
  // null.
  private Handler threadHandler = new Handler();
  // Monitor object handed out by getLock; the shown code never synchronises on it itself.
  private final Object lock = new Object();
  // Key shared by every previewOrder submission from this fragment: built on the first call while
  // firstOrderKey is true, then reused.
  String orderKey = "";
  public Boolean firstOrderKey = true;

  static {
    // Builds the static join-point description of onClick once per class load.
    Factory localFactory = new Factory("MainMapFragment.java", MainMapFragment.class);
    ajc$tjp_0 = localFactory.makeSJP("method-execution",
        localFactory.makeMethodSig("1", "onClick", "com.ixratia.ucar.fragment.MainMapFragment", "android.view.View", "v", "",
            "void"),
        1235);
    defaultLatLng = new LatLng(39.915184D, 116.403945D);
    lastPauseTime = 0L;
  }

  // Public no-argument constructor, which Android needs to recreate the fragment after process or
  // configuration changes.
  public MainMapFragment() {}

  // Once the activity exists: starts both delayed handlers, shows the account in the activity when
  // logged in, and listens for the logOutReInitLBS broadcast through the activity. onDestroy
  // unregisters the receiver on the same activity.
  @Override
  public void onActivityCreated(Bundle paramBundle) {
    super.onActivityCreated(paramBundle);
    this.delayHandler.sendEmptyMessageDelayed(0, 1500L);
    this.delayHandler2.sendEmptyMessageDelayed(0, 1500L);
    if (PilotApp.isLoggedIn())
      ((MainMapActivity) getActivity()).updateAccount(PilotApp.getAccount());
    IntentFilter localIntentFilter = new IntentFilter();
    localIntentFilter.addAction("logOutReInitLBS");
    BaseActivity localBaseActivity = getBaseActivity();
    // Registration is skipped without an activity; onDestroy applies the same check before
    // unregistering.
    if ((localBaseActivity != null) && (this.logoutReceiver != null))
      localBaseActivity.registerReceiver(this.logoutReceiver, localIntentFilter);
  }

  // Builds the whole screen: map, markers and listeners, the order and shortcut views, and the
  // sliding panel filled from cached or default icons. It also reads the channel and starts a mall
  // check, and returns the inflated view.
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup,
      Bundle paramBundle) {
    Logger2.trace("Life MainMapFragment onCreateView");
    this.view = paramLayoutInflater.inflate(R.layout.main_map_activity, null);
    // The requester carries user id and phone only when logged in with user info, otherwise empty
    // strings; refreshLocalRequester updates it after a later login.
    if ((PilotApp.isLoggedIn()) && (PilotApp.getUserInfo() != null))
      this.localRequester = new LocationRequester(PilotApp.getInstance(), LocationRequester.Scene.HOME,
          PilotApp.getUserInfo().id, PilotApp.getUserInfo().phone);
    else
      this.localRequester = new LocationRequester(PilotApp.getInstance(), LocationRequester.Scene.HOME, "", "");
    AMapOptions localAMapOptions = new AMapOptions();
    // Initial camera over defaultLatLng at a fixed zoom with no tilt or bearing, so the map shows
    // something before the first location arrives.
    localAMapOptions.camera(new CameraPosition(defaultLatLng, 14.141077F, 0.0F, 0.0F));
    this.mapView = new MapView(getActivity(), localAMapOptions);
    // MapView must receive onCreate with the saved state before getMap; its lifecycle is forwarded
    // again in onResume, onPause, onSaveInstanceState and onDestroy.
    this.mapView.onCreate(paramBundle);
    ((LinearLayout) this.view.findViewById(R.id.map_layout)).addView(this.mapView);
    this.aMap = this.mapView.getMap();
    this.cityMapHelper = new PointHelper(this.aMap, PilotApp.getInstance());
    // The camera-change listener is not set here; onMapLoaded installs it, so camera callbacks
    // only start once the map has loaded.
    this.aMap.setOnMapLoadedListener(this);
    // The SDK location layer and its button stay off; the device is drawn with myLocationMarker
    // from this fragment's own location client.
    this.aMap.setMyLocationEnabled(false);
    this.aMap.setMyLocationType(1);
    this.aMap.setInfoWindowAdapter(this);
    this.aMap.setOnInfoWindowClickListener(this);
    this.aMap.getUiSettings().setMyLocationButtonEnabled(false);
    this.aMap.getUiSettings().setZoomControlsEnabled(false);
    this.aMap.setOnMarkerClickListener(this.markerClickListener);
    // The centre marker and its animator are created only when missing; its info window contents
    // come from getInfoContents.
    if (this.centerMarker == null) {
      this.centerMarkerOptions = new MarkerOptions();
      this.centerMarkerOptions.icon(
          BitmapDescriptorFactory.fromResource(R.drawable.position_point));
      this.centerMarkerOptions.title("固定弹出");
      this.centerMarker = this.aMap.addMarker(this.centerMarkerOptions);
      this.centerAnimator = new MarkerAnimator(this.aMap, this.centerMarker);
    }
    // The location icon is anchored at its middle so its centre sits on the coordinate.
    this.myLocationMarker = this.aMap.addMarker(new MarkerOptions().anchor(0.5F, 0.5F)
        .icon(BitmapDescriptorFactory.fromResource(R.drawable.mine_location)));
    this.mineIconState = ((ImageView) this.view.findViewById(R.id.mine_icon_state));
    this.giftRedPoint = ((ImageView) this.view.findViewById(R.id.gift_red_point));
    this.view.findViewById(R.id.mine_icon).setOnClickListener(this);
    this.view.findViewById(R.id.gift_door).setOnClickListener(this);
    this.view.findViewById(R.id.request_local).setOnClickListener(this);
    this.view.findViewById(R.id.base_title_layout)
        .setOnLongClickListener(new TitleLongClickListener(this));
    this.presentOrderDesc = ((TextView) this.view.findViewById(R.id.present_order_des));
    this.presentOrderLayout = ((RelativeLayout) this.view
        .findViewById(R.id.present_order_layout));
    // Hidden (8 is View.GONE) until the present-order request shows it; clicks land in onClick.
    this.presentOrderLayout.setVisibility(8);
    this.presentOrderLayout.setOnClickListener(this);

    this.meetingCarView = ((ImageView) this.view.findViewById(R.id.meeting_car_id));
    // The meeting-car and party-car buttons start hidden; loadMeetingCar and loadPartyCar show or
    // hide them on resume.
    this.meetingCarView.setVisibility(8);
    this.meetingCarView.setOnClickListener(this);
    this.partyCarView = ((ImageView) this.view.findViewById(R.id.party_car_id));
    this.partyCarView.setVisibility(8);
    this.partyCarView.setOnClickListener(this);

    CustomIconRequest localIconRequest = new CustomIconRequest(getActivity());
    // Panel icons come from JSON cached under key_home_custom_cache; a missing array leaves the
    // parser's list as it is, and a parse error is only printed.
    String str = ConfigReader.getString("key_home_custom_cache", "");
    if (!TextUtils.isEmpty(str)) {
      try {
        JSONObject localJSONObject = new JSONObject(str);
        JSONArray localJSONArray = localJSONObject.optJSONArray("displaySpeedyOrderList");
        if (localJSONArray != null) {
          localIconRequest.parseIcons(localJSONArray, 0);
        }
      } catch (JSONException localJSONException) {
        localJSONException.printStackTrace();
      }
    }
    this.customIcons = localIconRequest.icons;
    // Count of cached icons; a null list counts as zero and falls back to the defaults.
    int n = 0;
    if (this.customIcons != null)
      n = this.customIcons.size();
    List localList;
    if (n > 0) {
      // Fewer than nine cached icons get an add tile at the next position: with four cached icons
      // the tile gets position "4" and the panel shows five items. Nine or more get no add tile.
      if (n < 9) {
        IconInfo localIconInfo = new IconInfo();
        localIconInfo.title = getString(R.string.custom_add);
        localIconInfo.position = String.valueOf(this.customIcons.size());
        localIconInfo.iconRes = R.drawable.custom_icon_add;
        this.customIcons.add(localIconInfo);
      }
      localList = this.customIcons;
    } else {
      localList = buildDefaultIcons();
    }
    this.slidingLayout = ((SlidingUpPanelLayout) this.view.findViewById(R.id.sliding_layout));
    SlidingUpPanelLayout localSlidingLayout = this.slidingLayout;
    // The menu layout becomes the drag view, and any click listener on the expand strip is cleared
    // before a new one is attached.
    localSlidingLayout.mDragViewResId = R.id.car_menu_layout;
    View localDragView = localSlidingLayout.findViewById(R.id.car_menu_layout);
    View localExpandView = localSlidingLayout.findViewById(R.id.panel_expand_layout);
    if (localExpandView != null)
      localExpandView.setOnClickListener(null);
    localSlidingLayout.mDragView = localDragView;
    // the expand strip, not the drag view itself, toggles the panel
    if ((localSlidingLayout.mDragView != null) && (localExpandView != null)) {
      // Only the expand strip takes clicks; the drag view is made non-focusable and
      // PanelToggleListener on the strip toggles the panel.
      localExpandView.setClickable(true);
      localSlidingLayout.mDragView.setFocusable(false);
      localSlidingLayout.mDragView.setFocusableInTouchMode(false);
      localExpandView.setOnClickListener(new PanelToggleListener(localSlidingLayout));
    }
    // Stored as a positive value because updatePanelItems subtracts row heights from it.
    this.panelHeight = Math.abs(this.slidingLayout.mPanelHeight);

    ((TouchViewWrapper) this.view.findViewById(R.id.touch_view_wrapper)).wrappedView = this.mapView;

    this.guideView = ((UCarPanelGuideView) this.view.findViewById(R.id.guide_panel_layout));
    this.carPanel = ((UCarPanel) this.view.findViewById(R.id.car_menu_layout));

    // Must run after carPanel and slidingLayout are found, or updatePanelItems returns without
    // doing anything.
    updatePanelItems(localList);

    UCarPanel localCarPanel = this.carPanel;
    PanelArrowClickListener localArrowListener = new PanelArrowClickListener(this);
    // Both panel listeners are attached only when the panel's arrow layout and icon grid exist.
    if (localCarPanel.arrowLayout != null)
      localCarPanel.arrowLayout.setOnClickListener(localArrowListener);

    UCarPanel localCarPanel2 = this.carPanel;
    PanelItemClickListener localItemListener = new PanelItemClickListener(this);
    if (localCarPanel2.iconGrid != null)
      localCarPanel2.iconGrid.setOnItemClickListener(localItemListener);

    // With auto-expand configured the panel opens expanded with a down arrow; scheduleAutoCollapse
    // then closes it 1.5 s after resume unless the user touches it.
    if (AppConfig2.getInstance().isPanelAutoExpand()) {
      this.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
      this.carPanel.setArrowIcon(R.drawable.custom_down_arrow);
    }

    this.slidingLayout.mPanelSlideListener = new CarPanelSlideListener(this);

    this.orderPresenter = new PresentOrderRequest(getActivity());
    // ChannelUtil.prepare runs before getChannel; an empty result keeps the default empty channel.
    ChannelUtil.prepare();
    String str1 = ChannelUtil.getChannel(PilotApp.getInstance());
    if (!TextUtils.isEmpty(str1)) {
      this.channelCode = str1;
    }

    // Starts the mall check; showMallIfNeeded stays inactive until the check reports back through
    // setMallChecked.
    checkMallNewMember();

    return this.view;
  }

  // Brings the requester up to date after a login: creates it when missing, otherwise swaps in the
  // current user's id and phone, using empty strings when there is no user info.
  private void refreshLocalRequester() {
    if (this.localRequester == null) {
      if (PilotApp.getUserInfo() != null){
        this.localRequester = new LocationRequester(PilotApp.getInstance(), LocationRequester.Scene.HOME,
                PilotApp.getUserInfo().id, PilotApp.getUserInfo().phone);
      }
      else {
        this.localRequester = new LocationRequester(PilotApp.getInstance(), LocationRequester.Scene.HOME, "", "");
      }
    }
    else {
      if (PilotApp.getUserInfo() != null){
        this.localRequester.setUser(PilotApp.getUserInfo().id, PilotApp.getUserInfo().phone);
      }
      else{
        this.localRequester.setUser("", "");
      }
    }
  }

  // Gives the centre marker the geographic position, then ties it to the matching screen pixel so
  // it stays at that point of the screen while the map pans; needs a loaded map for the
  // projection, which is why onMapLoaded calls it.
  private void moveCenterMarker(LatLng paramLatLng) {
    Point localPoint = this.aMap.getProjection().toScreenLocation(paramLatLng);
    this.centerMarker.setPosition(paramLatLng);
    if (AppConfig3.IS_DEBUG)
      Logger2.debug("INFO_CENTER", "point.x == " + localPoint.x);
    if (AppConfig3.IS_DEBUG)
      Logger2.debug("INFO_CENTER", "point.y == " + localPoint.y);
    this.centerMarker.setPositionByPixels(localPoint.x, localPoint.y);
  }

  // Default panel: three shortcut tiles at positions 0 to 2 with order types "2", "1" and "3",
  // plus an add tile that has neither position nor order type.
  private List<IconInfo> buildDefaultIcons() {
    ArrayList localArrayList = new ArrayList();
    IconInfo localIconInfo1 = new IconInfo();
    localIconInfo1.title = getString(R.string.index_yuyueyongche);
    localIconInfo1.position = "0";
    localIconInfo1.iconRes = R.drawable.icon_book_car;
    localIconInfo1.orderType = "2";
    localArrayList.add(localIconInfo1);
    IconInfo localIconInfo2 = new IconInfo();
    localIconInfo2.title = getString(R.string.fast_use_car);
    localIconInfo2.position = "1";
    localIconInfo2.iconRes = R.drawable.icon_fast_car;
    localIconInfo2.orderType = "1";
    localArrayList.add(localIconInfo2);
    IconInfo localIconInfo3 = new IconInfo();
    localIconInfo3.title = getString(R.string.flight_car);
    localIconInfo3.position = "2";
    localIconInfo3.iconRes = R.drawable.icon_flight;
    localIconInfo3.orderType = "3";
    localArrayList.add(localIconInfo3);
    IconInfo localIconInfo4 = new IconInfo();
    localIconInfo4.title = getString(R.string.custom_add);
    localIconInfo4.iconRes = R.drawable.custom_icon_add;
    localArrayList.add(localIconInfo4);
    return localArrayList;
  }

  // Swaps in a new adapter when the list is non-empty, then fits the collapsed height to the rows
  // in use at three icons per row. Five items need two rows, so one row height of the
  // dd_dimen_80px dimension is taken off panelHeight; four default icons also need two rows. With
  // no items the height is left unchanged.
  private void updatePanelItems(List<IconInfo> paramList) {
    if ((this.carPanel == null) || (this.slidingLayout == null))
      return;
    UCarPanel localCarPanel = this.carPanel;
    if ((localCarPanel.iconGrid != null) && (paramList != null) && (paramList.size() > 0)) {
      UCarPanel.IconAdapter localAdapter = new UCarPanel.IconAdapter(localCarPanel.getContext(), paramList);
      localCarPanel.iconGrid.setAdapter(localAdapter);
    }
    if (this.slidingLayout != null) {
      int i = this.carPanel.getItemCount();
      int j = i / 3;
      if (i % 3 > 0)
        j++;
      if (i != 0) {
        // three icons per row: shrink the collapsed panel by the rows that are not shown
        SlidingUpPanelLayout localSlidingLayout = this.slidingLayout;
        localSlidingLayout.mPanelHeight =
            this.panelHeight - (3 - j) * getResources().getDimensionPixelSize(R.dimen.dd_dimen_80px);
        // The layout is asked to lay out again only after its first layout pass.
        if (!localSlidingLayout.mFirstLayout)
          localSlidingLayout.requestLayout();
      }
    }
  }

  // Schedules the panel to collapse 1.5 s later, but only while the activity is alive, auto-expand
  // is configured, the user has not touched the panel, and the panel is not already collapsed.
  public final void scheduleAutoCollapse() {
    if ((getBaseActivity() == null) || (getBaseActivity().isFinishing()))
      return;
    if ((AppConfig2.getInstance().isPanelAutoExpand()) && (!this.panelTouched) && ((this.slidingLayout == null)
        || (this.slidingLayout.mSlideState != SlidingUpPanelLayout.PanelState.COLLAPSED))) {
      if (this.autoCollapseHandler == null) {
        return;
      }
      this.autoCollapseHandler.removeCallbacksAndMessages(null);
      this.autoCollapseHandler.postDelayed(new AutoCollapseTask(this), 1500L);
    }
  }

  // Drops any pending auto-collapse; called from onPause and before the mall screen opens by
  // itself.
  public final void cancelAutoCollapse() {
    if (this.autoCollapseHandler == null) {
      return;
    }
    this.autoCollapseHandler.removeCallbacksAndMessages(null);
  }

  // Collapses the panel only from the expanded or anchored state and reports whether it did, so a
  // caller can tell whether the action was used up.
  public final boolean collapsePanel() {
    if ((this.slidingLayout != null) && ((this.slidingLayout
        .mSlideState == SlidingUpPanelLayout.PanelState.EXPANDED) || (this.slidingLayout
        .mSlideState == SlidingUpPanelLayout.PanelState.ANCHORED))) {
      this.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
      return true;
    }
    return false;
  }

  @Override
  public void onClick(View paramView){
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, paramView);
    try {
      if (!ClickGuard.isFastClick()){
        switch (paramView.getId()) {
          case R.id.present_order_layout:
            // Opens the current order through the host activity; nothing happens under another
            // activity type.
            if ((getActivity() instanceof MainMapActivity)) {
              Analytics.onEvent(PilotApp.getInstance(), "HF_ck2");
              ((MainMapActivity) getActivity()).openPresentOrder(this.presentOrder);
            }

            break;
          case R.id.request_local:
            // Locate-me button: warns when GPS is off, refreshes the centre marker state, pans to
            // the latest known location and restarts location updates.
            Analytics.onEvent(getActivity(), "H_wdzb");

            try {
              if (!GpsUtil.isGpsOpen()) {
                // The GPS dialog offers cancel and settings, handled by GpsDialogListener; its
                // description then gets 20px margins on left, top and right and is placed below
                // the title (rule 3 is RelativeLayout.BELOW).
                DialogParams localDialogParams = DialogParams.createWithDesc(
                        getString(R.string.gps_closed_note),
                        getString(R.string.gps_setting_note),
                        getString(R.string.action_cancel),
                        getString(R.string.action_setting));
                this.locationDialog =
                        new DialogBuilder().show(getActivity(), localDialogParams, new GpsDialogListener(this));
                TextView localTextView = (TextView) this.locationDialog.getWindow().findViewById(
                        R.id.onetitle_onedesc_twobutton_style2_desc);
                RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-2,
                        -2);
                localLayoutParams.setMargins(
                        getActivity().getResources().getDimensionPixelSize(R.dimen.dd_dimen_20px),
                        getActivity().getResources().getDimensionPixelSize(R.dimen.dd_dimen_20px),
                        getActivity().getResources().getDimensionPixelSize(R.dimen.dd_dimen_20px),
                        0);
                localLayoutParams
                        .addRule(3, R.id.onetitle_onedesc_twobutton_style2_title);
                localTextView.setLayoutParams(localLayoutParams);
              }
            }
            catch (NullPointerException ex) {
              // the dialog layout may be missing; the dialog is then shown as is
            }

            // Replays onCameraChange with the current position, so pickup points are redrawn for
            // the current zoom and the info window closes if the target moved more than 1 m since
            // the last callback.
            if (this.aMap.getCameraPosition() != null) {
              if (this.aMap.getCameraPosition().target != null)
                onCameraChange(this.aMap.getCameraPosition());
            }
            // Pans to the app-wide last location, or to defaultLatLng when either coordinate is
            // exactly zero; without any location, needLocate makes the next update move the
            // camera. activateLocation runs in every case.
            if (PilotApp.getInstance().location != null) {
              Object localObject = defaultLatLng;
              if ((PilotApp.getInstance().location.getLatitude() != 0.0D)
                      && (PilotApp.getInstance().location.getLongitude() != 0.0D))
                localObject = new LatLng(PilotApp.getInstance().location.getLatitude(),
                        PilotApp.getInstance().location.getLongitude());
              this.aMap.animateCamera(CameraUpdateFactory.changeLatLng((LatLng) localObject));
            } else {
              this.needLocate = true;
            }
            activateLocation();

            break;
          // The mall opens with request code 10020 so its result can update the gift red point in
          // onActivityResult.
          case R.id.gift_door:
            Analytics.onEvent(getActivity(), "H_gg");
            Intent localIntent2 = new Intent(getActivity(), MallActivity.class);
            getActivity().startActivityForResult(localIntent2, 10020);

            break;
          case R.id.mine_icon:
            // Logged-in users go to the mine screen; others get the login screen with code 10010,
            // which refreshes the account on return.
            if ((getActivity() instanceof MainMapActivity)) {
              if (PilotApp.isLoggedIn()) {
                Analytics.onEvent(getActivity(), "H_wd");
                ((MainMapActivity) getActivity()).openMine();
              } else {
                Intent localIntent1 = new Intent(getActivity(), LoginActivity.class);
                getActivity().startActivityForResult(localIntent1, 10010);
              }
            }

            break;
          case R.id.meeting_car_id:

            // Both car buttons need a resolved city id; until then they only show the
            // city-locating toast.
            if ((getActivity() instanceof MainMapActivity)) {
              if ((this.currentCity != null) && (this.currentCity.cityId != null))
                ((MainMapActivity) getActivity()).openMeetingCar(false);
              else
                ((MainMapActivity) getActivity()).showToast(getString(R.string.city_locating));
            }

            break;
          case R.id.party_car_id:

            if ((getActivity() instanceof MainMapActivity)) {
              if ((this.currentCity != null) && (this.currentCity.cityId != null))
                ((MainMapActivity) getActivity()).openPartyCar(false, false);
              else
                ((MainMapActivity) getActivity()).showToast(getString(R.string.city_locating));
            }
            break;
          default:
            break;
        }
      }
    } finally {
      TraceAspect.aspectOf();
      TraceAspect.afterClick(localJoinPoint);
    }

  }

  public final void startServiceByType(int paramInt) {
    openServiceActivity(paramInt, this.currentCity);
  }

  // Opens a service screen for the given city: 7 opens FlightActivity, 13 and 14 open
  // BookCarActivity with their own names, each carrying a ServerInfoBuilder with the type as a
  // string. Other values set neither target nor server info. City and pickup location are attached
  // in every case.
  private void openServiceActivity(int paramInt, CityInfo paramCityInfo) {
    Intent localIntent = new Intent();
    ServerInfo.ServerInfoBuilder localObject1 = null;
    switch (paramInt) {
      case 7:
        localIntent.setClass(getActivity(), FlightActivity.class);
        localObject1 = new ServerInfo.ServerInfoBuilder();
        localObject1.name =
            getString(R.string.arrive_flight_server);
        localObject1.type = "7";
        localIntent.putExtra("server_info", localObject1);

        break;
      case 13:
        localIntent.setClass(getActivity(), BookCarActivity.class);
        localObject1 = new ServerInfo.ServerInfoBuilder();
        localObject1.name = getString(R.string.book_car);
        localObject1.type = "13";
        localIntent.putExtra("server_info", localObject1);

        break;
      case 14:
        localIntent.setClass(getActivity(), BookCarActivity.class);
        localObject1 = new ServerInfo.ServerInfoBuilder();
        localObject1.name = getString(R.string.fast_use_car);
        localObject1.type = "14";
        localIntent.putExtra("server_info", localObject1);

        break;
      default:
        break;
    }
    localIntent.putExtra("city_info", paramCityInfo);
    localIntent.putExtra("upLocation", buildUpLocation(paramCityInfo));
    startActivity(localIntent);
  }

  // Copies the city's place into a LocationInfo, with its index among the nearby pickup points and
  // the number of those points, and logs an up-location analytics event with the same data and the
  // network type. For a null city it returns an empty LocationInfo and logs nothing.
  private LocationInfo buildUpLocation(CityInfo paramCityInfo) {
    LocationInfo localLocationInfo = new LocationInfo();
    if (paramCityInfo != null) {
      int i = this.cityMapHelper.findIndex(paramCityInfo.latitude, paramCityInfo.longitude);
      HashMap localHashMap = new HashMap();
      localHashMap.put(TrackingIds.RECOMMEND_INDEX, localLocationInfo.address);
      localHashMap.put(TrackingIds.TYPE, TrackingIds.TYPE_UP);
      localHashMap.put(TrackingIds.LOCATION_NAME, paramCityInfo.placeName);
      localHashMap.put(TrackingIds.LOCATION_ADDRESS, paramCityInfo.address);
      localHashMap.put(TrackingIds.RECOMMEND_INDEX, String.valueOf(i));
      localHashMap.put(TrackingIds.LAT, String.valueOf(paramCityInfo.latitude));
      localHashMap.put(TrackingIds.LON, String.valueOf(paramCityInfo.longitude));
      localHashMap.put(TrackingIds.NETWORK_STATE,
          String.valueOf(NetworkUtil.toCode(this.localRequester.getNetworkType())));
      Analytics.onEventAttributes(PilotApp.getInstance(), TrackingIds.EVENT_UP_LOCATION, "attributes", localHashMap);
      localLocationInfo.address = paramCityInfo.address;
      localLocationInfo.name = paramCityInfo.placeName;
      localLocationInfo.lat = String.valueOf(paramCityInfo.latitude);
      localLocationInfo.lon = String.valueOf(paramCityInfo.longitude);
      localLocationInfo.cityName = paramCityInfo.cityName;
      localLocationInfo.snippet = paramCityInfo.snippet;
      localLocationInfo.district = paramCityInfo.district;
      localLocationInfo.cityCode = paramCityInfo.cityCode;
      localLocationInfo.recommendIndex = i;
      localLocationInfo.locationCount = this.cityMapHelper.points.size();
      localLocationInfo.poiId = paramCityInfo.poiId;
      localLocationInfo.poiType = paramCityInfo.poiType;
    }

    return localLocationInfo;
  }

  // Stops the spinner in the current info window; does nothing before the first window is built.
  private void clearIndexTimeAnimation() {
    if (this.indexTimeImage != null)
      this.indexTimeImage.clearAnimation();
  }

  @Override
  public View getInfoContents(Marker paramMarker) {
    View localView = View.inflate(getActivity(), R.layout.map_window_main, null);
    this.locationNameLayout = localView.findViewById(R.id.location_name_layout);
    this.locationNameView = ((TextView) localView.findViewById(R.id.location_name));
    this.locationDescView = ((TextView) localView.findViewById(R.id.location_desc));
    this.indexTimeLayout = localView.findViewById(R.id.index_time_layout);
    this.indexTimeView = ((TextView) localView.findViewById(R.id.index_time));
    this.indexTimeImage = ((ImageView) localView.findViewById(R.id.index_time_img));
    if (this.rotateAnimation == null) {
      this.rotateAnimation =
          new RotateAnimation(0.0F, 179.0F, 1, 0.5F, 1, 0.5F);
      LinearInterpolator localLinearInterpolator = new LinearInterpolator();
      this.rotateAnimation.setInterpolator(localLinearInterpolator);
      this.rotateAnimation.setDuration(1000L);
      this.rotateAnimation.setRepeatCount(-1);
    }
    clearIndexTimeAnimation();
    this.indexTimeImage.startAnimation(this.rotateAnimation);
    return localView;
  }

  @Override
  public View getInfoWindow(Marker marker) {
    return null;
  }

  @Override
  public void onStart() {
    Logger2.trace("Life MainMapFragment onStart");
    super.onStart();
  }

  @Override
  public void onResume() {
    super.onResume();
    Logger2.trace("Life MainMapFragment onResume");
    scheduleAutoCollapse();
    this.mapView.onResume();
    if (this.isPaused) {
      Logger2.debug("Life", "MainMapFragment onResume activate");
      activateLocation();
    }
    if ((this.homeCity != null) && (!TextUtils.isEmpty(this.homeCity.cityId)))
      fetchCustomIcons(this.homeCity.cityId);
    long l1 = System.currentTimeMillis();
    long l2 = lastPauseTime;
    // back after more than five minutes in the background
    this.longPause = (Math.abs(l2 - l1) > 300000L) && (l2 > 0L);
    // Example: paused at 1,000,000 ms and resumed at 1,400,000 ms gives 400,000 > 300,000, so
    // longPause is true; with lastPauseTime still 0 it stays false.
    loadPresentOrder();
    loadMeetingCar();
    loadPartyCar();
    MallVersionRequest localMallRequest = new MallVersionRequest(getActivity());
    localMallRequest.showLoading = false;
    localMallRequest.showErrorToast = false;
    // The stored mall version code, 0 when none is stored, is sent so MallVersionCallback can
    // compare it with the server's.
    int i = ConfigReader.getInt("key_mall_code", 0);
    localMallRequest.params.put("versionCode", i);
    localMallRequest.request(new MallVersionCallback(this, localMallRequest));
  }

  @Override
  public void onPause() {
    if (AppConfig3.IS_DEBUG) {
      Logger2.trace("Life MainMapFragment onPause");
      Logger2.debug("Map", "MaxZoomLevel == " + this.aMap.getMaxZoomLevel());
      Logger2.debug("Map", "MinZoomLevel == " + this.aMap.getMinZoomLevel());
    }

    cancelAutoCollapse();

    this.mapView.onPause();
    if (AppConfig3.IS_DEBUG)
      Logger2.debug("MAP", "deactivate");
    this.isPaused = true;
    if (this.locationClient != null) {
      this.locationClient.stopLocation();
      this.locationClient.onDestroy();
    }
    this.locationClient = null;
    this.isLocatingPoi = false;
    // The first update after the next resume runs the far-move and long-pause checks again.
    this.isFirstLocation = true;
    lastPauseTime = System.currentTimeMillis();
    if (this.centerAnimator != null) {
      this.centerAnimator.stop();
    }
    if (this.cameraHandler != null) {
      this.cameraHandler.removeCallbacksAndMessages(null);
    }
    super.onPause();
  }

  @Override
  public void onStop() {
    Logger2.trace("Life MainMapFragment onStop");
    super.onStop();
  }

  @Override
  public void onSaveInstanceState(Bundle paramBundle) {
    super.onSaveInstanceState(paramBundle);
    this.mapView.onSaveInstanceState(paramBundle);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Logger2.trace("Life MainMapFragment onDestroy");

    if (this.delayHandler != null) {
      this.delayHandler.removeCallbacksAndMessages(null);
      this.delayHandler = null;
    }

    if (this.delayHandler2 != null) {
      this.delayHandler2.removeCallbacksAndMessages(null);
      this.delayHandler2 = null;
    }

    if (this.threadHandler != null) {
      this.threadHandler.removeCallbacksAndMessages(null);
      this.threadHandler = null;
    }

    if (this.cameraHandler != null) {
      this.cameraHandler.removeCallbacksAndMessages(null);
      this.cameraHandler = null;
    }

    // Set before the cleanup thread starts, so the flag is already true when the thread runs.
    this.isDestroyed = true;

    startCleanupThread();

    clearIndexTimeAnimation();
    this.mapView.onDestroy();
    BaseActivity localBaseActivity = getBaseActivity();
    if ((localBaseActivity != null) && (this.logoutReceiver != null)) {
      localBaseActivity.unregisterReceiver(this.logoutReceiver);
    }

    if (centerAnimator != null) {
      MarkerAnimator localAnimator = this.centerAnimator;
      if (localAnimator.animator != null) {
        localAnimator.animator.stopAnimation();
        localAnimator.animator = null;
      }
      if (localAnimator.target != null) {
        localAnimator.target = null;
      }
      if (localAnimator.handler != null) {
        localAnimator.handler.removeCallbacksAndMessages(null);
        localAnimator.handler = null;
      }
    }
  }

  @Override
  public void onLocationChanged(AMapLocation paramAMapLocation) {
    Logger2.debug("MAP", "location");
    if ((paramAMapLocation != null) && (paramAMapLocation.getErrorCode() == 0)
        && (paramAMapLocation.getLatitude() != 0.0D)
        && (paramAMapLocation.getLongitude() != 0.0D)) {
      PilotApp.getInstance().location = paramAMapLocation;
      LatLng localLatLng = new LatLng(paramAMapLocation.getLatitude(), paramAMapLocation.getLongitude());
      if (this.lastLocation != null) {
        boolean bool = (localLatLng.latitude == this.lastLocation.latitude)
                && (localLatLng.longitude == this.lastLocation.longitude);
        if (!bool) {
          Logger2.debug("MAP", "locationMarker.setPosition");
          this.myLocationMarker.setPosition(localLatLng);
        }
      } else {
        Logger2.debug("MAP", "locationMarker.setPosition");
        this.myLocationMarker.setPosition(localLatLng);
      }
      if (this.isFirstLocation) {
        if (this.lastLocation == null) {
          this.isFarMove = true;
        } else if ((this.lastLocation != null) && (AMapUtils.calculateLineDistance(
                this.lastLocation, localLatLng) > 200.0F)) {
          this.isFarMove = true;
        } else {
          this.isFarMove = false;
        }
        // Combines far move or long pause with no searched address; it stays true on later updates
        // until onCameraChangeFinish clears it.
        this.shouldRelocate = ((this.isFarMove || this.longPause)
                && (!this.isLocatingPoi) && (this.isFirstLocation));
        this.isFirstLocation = false;
      }
      this.lastLocation = localLatLng;
      if (this.shouldRelocate) {
        // Both triggers are consumed here, so the next pause starts from a clean state.
        this.needLocate = true;
        this.longPause = false;
        this.isFarMove = false;
      }
      // Keeps the centre marker drawn above the location marker after the move.
      this.centerMarker.setToTop();
      // The camera follows the device only while needLocate is set, and the flag is cleared right
      // after, so a manual pan is not undone by the next 20 s update.
      if (this.needLocate) {
        this.aMap.moveCamera(CameraUpdateFactory.changeLatLng(localLatLng));
        this.needLocate = false;
      }
      Analytics.reportLocation(paramAMapLocation);
    } else if (this.needLocate) {
      ((BaseActivity) getActivity()).showToast(getString(R.string.location_fail_relocation));
    }
  }

  @Override
  public void onCameraChange(CameraPosition paramCameraPosition) {
    if (AppConfig3.IS_DEBUG)
      Logger2.debug("MAP", "onCameraChange");

    if ((this.lastCameraTarget == null) || (this.lastCameraTarget.latitude != paramCameraPosition.target.latitude) || (this.lastCameraTarget.longitude != paramCameraPosition.target.longitude)) {
      if ((this.centerMarker != null) && (this.centerMarker.isInfoWindowShown())) {
        float f = 0.0F;
        if ((this.lastCameraTarget != null) && (paramCameraPosition != null) && (paramCameraPosition.target != null)) {
          f = AMapUtils.calculateLineDistance(
              new LatLng(paramCameraPosition.target.latitude,
              paramCameraPosition.target.longitude), new LatLng(this.lastCameraTarget.latitude,
              this.lastCameraTarget.longitude));
          if (AppConfig3.IS_DEBUG)
            Logger2.debug("distance", "onCameraChange distance " + f);
        }
        if (f > this.infoWindowThreshold) {
          clearIndexTimeAnimation();
          this.centerMarker.hideInfoWindow();
        }
      }
      if (this.centerAnimator != null) {
        this.centerAnimator.stop();
      }
      if (this.cameraHandler != null) {
        this.cameraHandler.removeCallbacksAndMessages(null);
      }
    }
    cameraZoom = paramCameraPosition.zoom;
    if (cameraZoom < 16.0F)
      this.cityMapHelper.showPoints(paramCameraPosition.target);
    else
      this.cityMapHelper.clearPoints(true);
    this.lastCameraTarget = paramCameraPosition.target;
  }

  @Override
  public void onCameraChangeFinish(CameraPosition paramCameraPosition) {
    if ((paramCameraPosition != null) && (paramCameraPosition.target != null)) {
      if (AppConfig3.IS_DEBUG) {
        Logger2.debug("MAP", "onCameraChangeFinish");
        Logger2.debug("MAP", "zoom == " + paramCameraPosition.zoom);
      }
      if ((this.lastFinishTarget == null) || (this.lastFinishTarget.latitude != paramCameraPosition.target.latitude) || (this.lastFinishTarget.longitude != paramCameraPosition.target.longitude) || (this.shouldRelocate)) {
        this.shouldRelocate = false;
        this.lastFinishTarget = paramCameraPosition.target;
        this.isRecommendedPoint = false;
        float f = this.cityMapHelper.distanceToNearest(paramCameraPosition.target);
        // A distance of -1 is excluded from both snap branches and ends in the idle task, like a
        // far point.
        if ((f < 15.0F) && (f > 1.0F) && (f != -1.0F)) {
          PickupPoint localObject = this.cityMapHelper.nearest(paramCameraPosition.target);
          this.aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(localObject.lat, localObject.lon)));
        } else if ((f < 1.0F) && (f != -1.0F)) {
          if (!this.centerMarker.isInfoWindowShown())
            this.centerMarker.showInfoWindow();
          Analytics.onEvent(getActivity(), "H_tddt");
          PickupPoint localObject = this.cityMapHelper.nearest(paramCameraPosition.target);
          this.isRecommendedPoint = true;
          // The arguments are longitude then latitude of the pickup point, together with the POI
          // already known.
          resolveCity(localObject.lon, localObject.lat, this.currentPoi, localObject);
          if (this.homeCity != null)
            fetchCustomIcons(this.homeCity.cityId);
        } else {
          this.cameraHandler.postDelayed(new CameraIdleTask(this, paramCameraPosition), 500L);
        }
      }
    }
  }

  private void resolveCity(double paramDouble1, double paramDouble2, PoiItem paramPoiItem,
      PickupPoint paramPickupPoint) {
    if ((this.currentCity == null) || (TextUtils.isEmpty(this.currentCity.cityName)) || (!CityMatcher.sameName(this.currentCity.cityName, paramPoiItem.getCityName()))
        || (!CityMatcher.sameName(this.currentCity.areaName, paramPoiItem.getAdName()))) {
      CityInfo localObject1 = CityMatcher.findCity(paramPoiItem.getCityName());
      CityInfo localObject2 = CityMatcher.findCity(paramPoiItem.getAdName());
      this.currentCity = localObject1;
      if (localObject2 != null)
        this.currentCity = localObject2;
    }
    // No matching city: applyPoiInfo is told so and puts an empty CityInfo in place. A match gets
    // the POI's district and becomes homeCity if it is the first city.
    if (this.currentCity == null) {
      applyPoiInfo(paramDouble1, paramDouble2, false, paramPoiItem, paramPickupPoint);
    } else {
      this.currentCity.areaName = paramPoiItem.getAdName();
      applyPoiInfo(paramDouble1, paramDouble2, true, paramPoiItem, paramPickupPoint);
      if (this.isFirstCity) {
        this.homeCity = this.currentCity;
        ConfigReader.putString("key_home_first_city_info", this.homeCity.cityId);
        this.isFirstCity = false;
      }
    }
    PilotApp.getInstance().pilotConfig = this.currentCity;
  }

  // Asks for the shortcut icons configured for a city with query type "1" and no loading
  // indicator; CustomIconCallback receives the result.
  private void fetchCustomIcons(String paramString) {
    Logger2.debug("FUNC", "fetchCustomIcons");
    IconQuery localQuery = new IconQuery();
    localQuery.cityId = paramString;
    localQuery.queryType = "1";
    CustomIconRequest localIconRequest = new CustomIconRequest(getActivity());
    localIconRequest.showLoading = false;
    localIconRequest.setQuery(localQuery);
    localIconRequest.request(new CustomIconCallback(this, localIconRequest));
  }

  private void applyPoiInfo(double paramDouble1, double paramDouble2, boolean paramBoolean,
      PoiItem paramPoiItem, PickupPoint paramPickupPoint) {
    this.currentPoi = paramPoiItem;
    if (paramBoolean) {
      if (((MainMapActivity) this.getActivity()).startCity == null)
        ((MainMapActivity) this.getActivity()).startCity = this.currentCity;
      String cityId = this.currentCity.cityId;
      // Nearby cars are requested with the latitude and longitude as strings and the city id;
      // NearbyCallback gets both coordinates back in the order this method received them.
      NearbyRequest cityRequest = new NearbyRequest(getActivity());
      cityRequest.showLoading = false;
      String str1 = String.valueOf(paramDouble2);
      String str2 = String.valueOf(paramDouble1);
      cityRequest.params.put("lat", str1);
      cityRequest.params.put("lon", str2);
      cityRequest.params.put("cityId", cityId);
      cityRequest.request(new NearbyCallback(this, cityRequest, paramDouble1, paramDouble2));
    } else {
      currentCity = new CityInfo();
    }
    if (this.currentPoi != null) {
      this.currentCity.placeName = this.currentPoi.getTitle();
      // The address is district and snippet joined without a separator.
      this.currentCity.address = (this.currentPoi.getAdName() + this.currentPoi.getSnippet());
      this.currentCity.district = this.currentPoi.getAdName();
      this.currentCity.snippet = this.currentPoi.getSnippet();
      this.currentCity.cityCode = this.currentPoi.getCityCode();
      this.currentCity.latitude = paramDouble2;
      this.currentCity.longitude = paramDouble1;
      this.currentCity.poiId = this.currentPoi.getPoiId();
      this.currentCity.poiType = this.currentPoi.getTypeDes();
    }
    if (this.currentPoi != null) {
      if (AppConfig3.IS_DEBUG) {
        Logger2.debug("poiItem", "Title == " + this.currentPoi.getTitle());
        Logger2.debug("poiItem", "CityName == " + this.currentPoi.getCityName());
        Logger2.debug("poiItem", "AdName == " + this.currentPoi.getAdName());
        Logger2.debug("poiItem", "Snippet == " + this.currentPoi.getSnippet());
      }
      Map map = new HashMap();
      map.put(TrackingIds.LAT, String.valueOf(paramDouble2));
      map.put(TrackingIds.LON, String.valueOf(paramDouble1));
      if (!TextUtils.isEmpty(this.currentPoi.getTitle())) {
        // The name line shows the POI title when present; a recommended pickup point then
        // overrides both the name line and currentCity's place name and address.
        this.locationNameView.setText(this.currentPoi.getTitle());
        this.locationNameLayout.setVisibility(0);
        map.put(TrackingIds.name, String.valueOf(this.currentPoi.getTitle()));
      } else {
        map.put(TrackingIds.name, "");
      }
      if (paramPickupPoint != null) {
        this.locationNameView.setText(paramPickupPoint.name);
        this.currentCity.placeName = paramPickupPoint.name;
        this.currentCity.address = paramPickupPoint.address;
      }
      // Description priority: district plus snippet, then the snippet alone, then the title, then
      // a fixed fallback text. The recommended-point text replaces any of these and switches to
      // the highlight colour.
      if (!TextUtils.isEmpty(this.currentPoi.getSnippet())) {
        if (!TextUtils.isEmpty(this.currentPoi.getAdName())) {
          this.locationDescView
              .setText(this.currentPoi.getAdName() + this.currentPoi.getSnippet());
          map.put(TrackingIds.DISTRICT, this.currentPoi.getAdName());
        } else {
          this.locationDescView.setText(this.currentPoi.getSnippet());
          map.put(TrackingIds.DISTRICT, "");
        }
        map.put(TrackingIds.ADDRESS, this.currentPoi.getSnippet());
      } else if (!TextUtils.isEmpty(this.currentPoi.getTitle())) {
        this.locationDescView.setText(this.currentPoi.getTitle());
        map.put(TrackingIds.ADDRESS, this.currentPoi.getTitle());
      } else {
        map.put(TrackingIds.ADDRESS, "");
        this.locationDescView.setText("未获取到详细地址");
      }
      this.locationDescView.setTextColor(getResources().getColor(R.color.color_26per));
      if (this.isRecommendedPoint) {
        this.locationDescView.setText("此处为推荐上车地点");
        this.locationDescView.setTextColor(getResources().getColor(R.color.recommendLocatiantxt_4bb7f8));
      }
      switch (this.iconEventCount) {
        case 0:
          Analytics.onEventAttributes(PilotApp.getInstance(), TrackingIds.EVENT_LOCATOR, "attributes", map);
          this.iconEventCount = 1;
          break;
        default:
          break;
      }

    } else {
      if (AppConfig3.IS_DEBUG)
        Logger2.debug("Pilot", "requestCityInfo 获取地址失败");
      // With no POI only the description changes, to the failure text that onInfoWindowClick
      // checks to send the user to the city picker.
      this.locationDescView.setText(getString(R.string.get_location_failure));
    }
  }

  private void activateLocation() {
    // Creates the location client once, with high accuracy, addresses, continuous updates every 20
    // s, active Wi-Fi scans and mock locations refused, and starts it on every call. Starting
    // again on a running client is harmless here because onPause is where it is stopped.
    if (AppConfig3.IS_DEBUG)
      Logger2.debug("MAP", "activate");
    this.isPaused = false;
    if (this.locationClient == null) {
      this.locationClient = new AMapLocationClient(PilotApp.getInstance());
      this.locationClient.setLocationListener(this);
      AMapLocationClientOption localAMapLocationClientOption = new AMapLocationClientOption();
      localAMapLocationClientOption
          .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
      localAMapLocationClientOption.setNeedAddress(true);
      localAMapLocationClientOption.setOnceLocation(false);
      localAMapLocationClientOption.setWifiActiveScan(true);
      localAMapLocationClientOption.setMockEnable(false);
      localAMapLocationClientOption.setInterval(20000L);
      this.locationClient.setLocationOption(localAMapLocationClientOption);
    }
    this.locationClient.startLocation();
  }

  @Override
  public void onMapLoaded() {
    if (AppConfig3.IS_DEBUG)
      Logger2.debug("MAP", "onMapLoaded");
    if (this.aMap.getCameraPosition() != null) {
      moveCenterMarker(this.aMap.getCameraPosition().target);
    }
    if ((!this.needLocate) && (this.centerMarker != null)
        && (!this.centerMarker.isInfoWindowShown()))
      this.centerMarker.showInfoWindow();
    this.aMap.setOnCameraChangeListener(this);
    activateLocation();
  }

  @Override
  public void onInfoWindowClick(Marker paramMarker) {
    if (PilotApp.isLoggedIn()) {
      Analytics.onEvent(getActivity(), "H_scdd");
      Intent localIntent1 = new Intent(getActivity(), SearchAddressActivity.class);
      String str = getString(R.string.get_location_failure);
      if ((this.locationDescView != null) && (str.equals(this.locationDescView.getText()))) {
        Intent localObject = new Intent(getActivity(), SelectCityActivity.class);
        ((Intent) localObject).putExtra("cityListType", 252);
        getActivity().startActivityForResult((Intent) localObject, 10171);
      } else if (this.currentCity != null) {
        localIntent1.putExtra("title", "选择上车地点");
        localIntent1.putExtra("cityInfo", this.currentCity);
        localIntent1.putExtra("city", this.currentCity.cityName);
        localIntent1.putExtra("isStart", true);
        localIntent1.putExtra("lat", this.currentCity.latitude);
        localIntent1.putExtra("lng", this.currentCity.longitude);
        localIntent1.putExtra("cityListType", 252);
        localIntent1.putExtra("address", this.currentCity.placeName);
        getActivity().startActivityForResult(localIntent1, 1001);
      }
    } else {
      Intent localIntent2 = new Intent(getActivity(), LoginActivity.class);
      startActivityForResult(localIntent2, 1005);
    }
  }

  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    Logger2.trace("LIFE Fragment onActivityResult  requestCode ==" + paramInt1);
    if (paramInt1 == 1001) {
      this.needLocate = false;
      if (paramInt2 == -1) {
        // The search result is read from the app-wide searchCallback; the intent is only checked
        // for null. The camera listener is swapped for SearchCameraListener before the move so the
        // move is handled with the search result.
        this.isLocatingPoi = true;
        if (paramIntent != null) {
          SearchAddressActivity.SearchResult localSearchResult = PilotApp.getInstance().searchCallback;
          if (localSearchResult != null) {
            this.currentPoi = localSearchResult.poiItem;
            this.cityMapHelper.setPoints(localSearchResult.nearbyItems);
            this.aMap.setOnCameraChangeListener(new SearchCameraListener(this, localSearchResult));
            this.aMap.moveCamera(CameraUpdateFactory.changeLatLng(
                new LatLng(localSearchResult.latitude, localSearchResult.longitude)));
          }
        }
      }
    } else if ((paramInt2 == -1) && (paramInt1 == 10171)) {
      this.needLocate = false;
      // A city picked for service type 7, 13 or 14 opens that service; no type opens the address
      // search for the city with code 1001. Any other type does nothing.
      CityInfo localCityInfo = (CityInfo) paramIntent.getSerializableExtra("select_city");
      if (localCityInfo != null) {
        String str = paramIntent.getStringExtra("server_type");
        if ((!TextUtils.isEmpty(str)) && (str.equals("7"))) {
          openServiceActivity(7, localCityInfo);
        } else if ((!TextUtils.isEmpty(str)) && (str.equals("13"))) {
          openServiceActivity(13, localCityInfo);
        } else if ((!TextUtils.isEmpty(str)) && (str.equals("14"))) {
          openServiceActivity(14, localCityInfo);
        } else if (TextUtils.isEmpty(str)) {
          Intent localIntent = new Intent(getActivity(), SearchAddressActivity.class);
          localIntent.putExtra("cityInfo", localCityInfo);
          localIntent.putExtra("city", localCityInfo.cityName);
          localIntent.putExtra("isStart", true);
          localIntent.putExtra("lat", localCityInfo.latitude);
          localIntent.putExtra("lng", localCityInfo.longitude);
          localIntent.putExtra("address", localCityInfo.placeName);
          localIntent.putExtra("title", getString(R.string.select_start_address));
          localIntent.putExtra("cityListType", 252);
          getActivity().startActivityForResult(localIntent, 1001);
        }
      }
    } else if (paramInt1 == 1002) {
      this.needLocate = false;
      if (paramInt2 == -1) {
        // After a login the mall check restarts, and when logged in the account, the activity's
        // data and the requester are refreshed; this branch and the 1005 one also show a tip when
        // no city is resolved yet.
        checkMallNewMember();
        if (PilotApp.isLoggedIn()) {
          MainMapActivity localActivity = (MainMapActivity) getActivity();
          localActivity.updateAccount(PilotApp.getAccount());
          localActivity.refreshAfterLogin();
          refreshLocalRequester();
          ((MainMapActivity) getActivity()).loadUserData();
        }
        if (this.currentCity == null) {
          showTipDialog(getString(R.string.city_locating));
        }
      }
    } else if (paramInt1 == 10010) {
      this.needLocate = false;
      if (paramInt2 == -1) {
        checkMallNewMember();
        if (PilotApp.isLoggedIn()) {
          MainMapActivity localActivity = (MainMapActivity) getActivity();
          localActivity.updateAccount(PilotApp.getAccount());
          localActivity.refreshAfterLogin();
          refreshLocalRequester();
          ((MainMapActivity) getActivity()).loadUserData();
        }
      }
    } else if (paramInt1 == 1005) {
      this.needLocate = false;
      if (paramInt2 == -1) {
        checkMallNewMember();
        if (PilotApp.isLoggedIn()) {
          MainMapActivity localActivity = (MainMapActivity) getActivity();
          localActivity.updateAccount(PilotApp.getAccount());
          localActivity.refreshAfterLogin();
          refreshLocalRequester();
          ((MainMapActivity) getActivity()).loadUserData();
        }
        if (this.currentCity == null) {
          showTipDialog(getString(R.string.city_locating));
        }
      }
    } else if (paramInt1 == 10020) {
      // Back from the mall: when an open promotion uses red-point type 1, the versions the mall
      // reports are merged with the stored ones and saved for the member type, then the red point
      // is recomputed from storage.
      Logger2.print("首页礼物推荐返回");
      if (paramIntent != null) {
        String str = paramIntent.getStringExtra("compare_str");
        if ((this.promotion != null) && (this.promotion.isStatusOpen()) && (this.promotion.redPointType == 1)) {
          Map<String, Long> localMap1 = parseVersionMap(str);
          Map<String, Long> localMap2 = parseVersionMap(getMallVersion(this.promotion.newMember));
          StringBuffer localStringBuffer = new StringBuffer();
          if (localMap1.size() > 0) {
            // The counter adds a comma after every entry but the last. Example: returned "a:3,b:1"
            // and stored "a:5" give a=5 and b=1, saved as "a:5,b:1" in HashMap order.
            int i = 0;
            // keep the newer version of each entry and store them as "key:version,..."
            for (String localKey : localMap1.keySet()) {
              i++;
              if ((localMap2.size() > 0) && (localMap2.containsKey(localKey))) {
                long l1 = localMap1.get(localKey).longValue();
                long l2 = localMap2.get(localKey).longValue();
                if (l1 < l2) {
                  localMap1.put(localKey, l2);
                }
              }
              localStringBuffer.append(localKey).append(":").append(localMap1.get(localKey));
              if (i < localMap1.size())
                localStringBuffer.append(",");
            }
            if (this.promotion.newMember)
              ConfigReader.putString("key_mall_new_member_version", localStringBuffer.toString());
            else
              ConfigReader.putString("key_mall_old_member_version", localStringBuffer.toString());
          }
          updateGiftRedPoint(this.promotion.ads, parseVersionMap(getMallVersion(this.promotion.newMember)));
        }
      }
    }
  }

  // Starts CleanupThread with this fragment; called from onDestroy.
  private void startCleanupThread() {
    new CleanupThread(this).start();
  }

  // Clears mallChecked first, so showMallIfNeeded stays inactive until MallCheckCallback reports
  // the new answer.
  private void checkMallNewMember() {
    Logger2.print("showMallLock checkHaveNew");
    this.mallChecked = false;
    PromotionManager.getInstance().check(0, new MallCheckCallback(this));
  }

  // Stored mall versions for new or old members, the empty string when none are stored.
  private static String getMallVersion(boolean isNew)
  {
    String str = "";
    if (isNew)
      str = ConfigReader.getString("key_mall_new_member_version", "");
    else
      str = ConfigReader.getString("key_mall_old_member_version", "");

    return str;
  }

  // Parses "key:version,key:version". An empty version becomes -1, an entry without a colon is
  // skipped, parts after the second are ignored, and a repeated key keeps its last version; a
  // non-numeric version throws NumberFormatException. Example: "a:3,b:,c" gives a=3 and b=-1.
  private static Map<String, Long> parseVersionMap(String paramString) {
    HashMap<String, Long> localHashMap = new HashMap<>();
    if (!TextUtils.isEmpty(paramString)) {
      String[] arrayOfString = paramString.split(",");
      if ((arrayOfString != null) && (arrayOfString.length > 0)) {
        int i = arrayOfString.length;
        int j = 0;
        while (j < i) {
          String str = arrayOfString[j];
          String[] arrayOfPart = str.split(":");
          if ((arrayOfPart != null) && (arrayOfPart.length > 1)) {
            long l = -1L;
            if (!TextUtils.isEmpty(arrayOfPart[1]))
              l = Long.parseLong(arrayOfPart[1]);
            localHashMap.put(arrayOfPart[0], Long.valueOf(l));
          }
          j++;
        }
      }
    }
    return localHashMap;
  }

  // Lights the gift red point when any ad's URL-encoded image address is missing from the stored
  // map or its version is higher than the stored one. An empty ad version counts as -1 and never
  // wins. Example: stored x=2 and ad version "3" light it, "2" does not; a null or empty list
  // leaves the plain icon.
  private void updateGiftRedPoint(List<AdEntry> paramList, Map<String, Long> paramMap) {
    boolean bool = false;
    if ((paramList != null) && (paramList.size() > 0) && (paramMap != null)) {
      // an entry that is unseen or newer than the stored version lights the red point
      for (AdEntry localAdEntry : paramList) {
        String str = UrlCodec.encode(localAdEntry.imageUrl);
        if (paramMap.containsKey(str)) {
          long l1 = -1L;
          if (!TextUtils.isEmpty(localAdEntry.version))
            l1 = Long.parseLong(localAdEntry.version);
          if (l1 <= paramMap.get(str).longValue())
            continue;
        }
        bool = true;
        break;
      }
    }
    if (bool)
      this.giftRedPoint.setBackgroundResource(R.drawable.main_gift_red);
    else
      this.giftRedPoint.setBackgroundResource(R.drawable.main_gift);
  }

  @Override
  public final void onReport(String paramString)
  {
    if (!TextUtils.isEmpty(paramString))
      Analytics.setProperty(TrackingIds.REGEOCODE_INFO, paramString);
  }

  public final void loadPresentOrder()
  {
    if (PilotApp.isLoggedIn()) {
      this.orderPresenter.showLoading = false;
      this.orderPresenter.showErrorToast = false;
      this.orderPresenter.request(new PresentOrderCallback(this));
    } else {
      this.presentOrderLayout.setVisibility(8);
    }
  }

  // Silent meeting-car request when logged in, whose callback decides on the button; logged out,
  // the button is hidden.
  public final void loadMeetingCar(){
    if (PilotApp.isLoggedIn()) {
      MeetingRequest localMeetingRequest = new MeetingRequest(getActivity());
      localMeetingRequest.showLoading = false;
      localMeetingRequest.showErrorToast = false;
      localMeetingRequest.request(new MeetingCarCallback(this, localMeetingRequest));
    }
    else {
      setMeetingCarVisible(false);
    }
  }

  // Same pattern for party cars.
  public final void loadPartyCar(){
    if (PilotApp.isLoggedIn()) {
      PartyCarRequest poljPaiDanChangYongCheLiebiaoRequest = new PartyCarRequest(getActivity());
      poljPaiDanChangYongCheLiebiaoRequest.showLoading = false;
      poljPaiDanChangYongCheLiebiaoRequest.showErrorToast = false;
      poljPaiDanChangYongCheLiebiaoRequest.request(new PartyCarCallback(this, poljPaiDanChangYongCheLiebiaoRequest));
    }
    else {
      setPartyCarVisible(false);
    }
  }

  // The two setters show or remove their buttons; GONE also frees the layout space.
  public final void setMeetingCarVisible(boolean isVisible){
    if (isVisible){
      this.meetingCarView.setVisibility(View.VISIBLE);
    }
    else{
      this.meetingCarView.setVisibility(View.GONE);
    }
  }

  public final void setPartyCarVisible(boolean isVisible){
    if (isVisible){
      this.partyCarView.setVisibility(View.VISIBLE);
    }
    else{
      this.partyCarView.setVisibility(View.GONE);
    }
  }

  // Opens the system location settings with code 10223 only while the fragment is attached; with
  // no activity for that intent a BaseActivity host shows a toast instead.
  public static void openLocationSettings(MainMapFragment paramMainMapFragment) {
    try {
      Intent localIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
      if (paramMainMapFragment.isAdded())
        paramMainMapFragment.startActivityForResult(localIntent, 10223);
    } catch (ActivityNotFoundException localActivityNotFoundException) {
      if ((paramMainMapFragment.getActivity() != null)
          && ((paramMainMapFragment.getActivity() instanceof BaseActivity)))
        ((BaseActivity) paramMainMapFragment.getActivity()).showToast("请您在设置中打开Gps定位");
    }
  }

  // When upType is "1" the pickup fields are first overwritten from currentCity. Then the fee is
  // estimated from the parsed pickup and drop-off coordinates, with EstimateFeeCallback handling
  // the answer. Any exception, such as a null city or a coordinate that does not parse, ends in
  // the failure toast.
  public static void requestEstimateFee(MainMapFragment paramMainMapFragment, IconInfo paramIconInfo2) {
    try {
      if ("1".equals(paramIconInfo2.upType)) {
        paramIconInfo2.upCityId = paramMainMapFragment.currentCity.cityId;
        paramIconInfo2.upLat = String.valueOf(paramMainMapFragment.currentCity.latitude);
        paramIconInfo2.upLon = String.valueOf(paramMainMapFragment.currentCity.longitude);
        paramIconInfo2.upName = paramMainMapFragment.currentCity.placeName;
        paramIconInfo2.upAddress = paramMainMapFragment.currentCity.address;
      }
      new FeeEstimator(paramMainMapFragment.getActivity())
          .estimate(Double.parseDouble(paramIconInfo2.upLat), Double.parseDouble(paramIconInfo2.upLon),
              Double.parseDouble(paramIconInfo2.downLat), Double.parseDouble(paramIconInfo2.downLon),
              new EstimateFeeCallback(paramMainMapFragment, paramIconInfo2));
    } catch (Exception ex) {
      paramMainMapFragment.showToast(paramMainMapFragment.getString(R.string.estimateFee_fail));
      ex.printStackTrace();
    }
  }

  // Opens the quick-booking screen (type "14") with pickup and drop-off. With upType "1" the
  // pickup is the map centre, which needs a resolved city id, otherwise a toast is shown and
  // nothing opens; other upTypes use the icon's stored pickup. Both cities come from CityCache by
  // integer id.
  public static void openBookCar(MainMapFragment paramMainMapFragment, IconInfo paramIconInfo) {
    Intent localIntent1 = new Intent(paramMainMapFragment.getActivity(), BookCarActivity.class);
    String str2 = paramMainMapFragment.getString(R.string.fast_use_car);
    ServerInfo.ServerInfoBuilder localObject1 = new ServerInfo.ServerInfoBuilder();
    localObject1.type = "14";
    localObject1.name = str2;
    LocationInfo localUpLocation = new LocationInfo();
    LocationInfo localDownLocation = new LocationInfo();
    CityInfo localObject2;
    if ("1".equals(paramIconInfo.upType)) {
      if ((paramMainMapFragment.currentCity == null) || (TextUtils.isEmpty(paramMainMapFragment.currentCity.cityId))) {
        paramMainMapFragment.showToast(paramMainMapFragment.getString(R.string.city_locating));
        return;
      }
      CityData upData = AppConfig.CityCache.getInstance().getCity(Integer.valueOf(paramMainMapFragment.currentCity.cityId));
      localObject2 = new CityInfo(upData);
      localUpLocation.regionCode = upData.regionCode;
      localUpLocation.name = paramMainMapFragment.currentCity.placeName;
      localUpLocation.address = paramMainMapFragment.currentCity.address;
      localUpLocation.lat = String.valueOf(paramMainMapFragment.currentCity.latitude);
      localUpLocation.lon = String.valueOf(paramMainMapFragment.currentCity.longitude);
    } else {
      CityData upData = AppConfig.CityCache.getInstance().getCity(Integer.valueOf(paramIconInfo.upCityId));
      localObject2 = new CityInfo(upData);
      localUpLocation.regionCode = upData.regionCode;
      localUpLocation.name = paramIconInfo.upName;
      localUpLocation.address = paramIconInfo.upAddress;
      localUpLocation.lat = paramIconInfo.upLat;
      localUpLocation.lon = paramIconInfo.upLon;
    }
    CityData data = AppConfig.CityCache.getInstance().getCity(Integer.valueOf(paramIconInfo.downCityId));
    CityInfo localCityInfo3 = new CityInfo(data);
    localDownLocation.regionCode = data.regionCode;
    localDownLocation.name = paramIconInfo.downName;
    localDownLocation.address = paramIconInfo.downAddress;
    localDownLocation.lat = paramIconInfo.downLat;
    localDownLocation.lon = paramIconInfo.downLon;
    localIntent1.putExtra("server_info", localObject1);
    localIntent1.putExtra("city_info", localObject2);
    localIntent1.putExtra("downCityInfo", localCityInfo3);
    localIntent1.putExtra("upLocation", localUpLocation);
    localIntent1.putExtra("downLocation", localDownLocation);
    localIntent1.putExtra("isCompany", false);
    localIntent1.putExtra("companyId", "");
    localIntent1.putExtra("speedyOrderType", paramIconInfo.orderType);
    // Order type "4" passes the order id and "5" the template id; other types send no
    // speedyOrderId. An empty car type defaults to "2".
    if ("4".equals(paramIconInfo.orderType))
      localIntent1.putExtra("speedyOrderId", paramIconInfo.orderId);
    else if ("5".equals(paramIconInfo.orderType))
      localIntent1.putExtra("speedyOrderId", paramIconInfo.templateId);
    String str4 = paramIconInfo.carType;
    if (TextUtils.isEmpty(paramIconInfo.carType))
      str4 = "2";
    localIntent1.putExtra("customCarType", str4);
    PassengerInfo2 localPassengerInfo = new PassengerInfo2();
    localPassengerInfo.name = paramIconInfo.passengerName;
    localPassengerInfo.phone = paramIconInfo.passengerPhone;
    localPassengerInfo.areaCode = paramIconInfo.areaCode;
    localPassengerInfo.passengerId = paramIconInfo.passengerId;
    localPassengerInfo.passengerType = paramIconInfo.passengerType;
    localIntent1.putExtra("select_passenger", localPassengerInfo);
    localIntent1.putExtra("previewOrder", true);
    localIntent1.putExtra("isEdit", paramIconInfo.editable);
    paramMainMapFragment.startActivity(localIntent1);

  }

  // Stamps the panel position and the logged-in user's phone, area code and name onto the given
  // icon object itself, then opens the icon editor with the current city and, when known, the home
  // city id. It needs user info to exist.
  public static void openCustomIconEditor(MainMapFragment paramMainMapFragment, IconInfo paramIconInfo, int paramInt) {
    Intent localIntent = new Intent();
    localIntent.putExtra("city_info", paramMainMapFragment.currentCity);
    paramIconInfo.position = String.valueOf(paramInt);
    paramIconInfo.passengerPhone = PilotApp.getUserInfo().phone;
    paramIconInfo.areaCode = PilotApp.getUserInfo().areaCode;
    paramIconInfo.passengerName = PilotApp.getUserInfo().name;
    localIntent.putExtra("icon_info", paramIconInfo);
    if (paramMainMapFragment.homeCity != null)
      localIntent.putExtra("firstCityId", paramMainMapFragment.homeCity.cityId);
    localIntent.setClass(paramMainMapFragment.getActivity(), CustomIconActivity.class);
    paramMainMapFragment.startActivity(localIntent);
  }

  // Submits a one-tap order for an icon: type "14", passenger and route from the icon, use time
  // now on the server clock. The phone loses every "+", so "+12" becomes "12"; an empty area code
  // becomes "86" and an empty car type "2". It then logs an analytics event with the route,
  // network type and centre details.
  public static void previewOrder(MainMapFragment paramMainMapFragment, IconInfo paramIconInfo2, boolean paramBoolean) {
    paramMainMapFragment.currentIcon = paramIconInfo2;
    OrderRequest2 localObject3 = new OrderRequest2(paramMainMapFragment.getActivity());
    localObject3.showLoading = false;
    OrderParams localOrderParams = new OrderParams();
    localOrderParams.passengerId = paramIconInfo2.passengerId;
    localOrderParams.serviceType = "14";
    localOrderParams.passengerType = paramIconInfo2.passengerType;
    localOrderParams.passengerName = paramIconInfo2.passengerName;
    localOrderParams.passengerPhone = paramIconInfo2.passengerPhone.replace("+", "");
    if (TextUtils.isEmpty(paramIconInfo2.areaCode))
      localOrderParams.areaCode = "86";
    else
      localOrderParams.areaCode = paramIconInfo2.areaCode;
    String str = paramIconInfo2.carType;
    if (TextUtils.isEmpty(paramIconInfo2.carType))
      str = "2";
    localOrderParams.carType = str;
    localOrderParams.useTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        .format(PilotApp.getServerTime().getTime());
    localOrderParams.note = paramIconInfo2.note;
    localOrderParams.upCityId = paramIconInfo2.upCityId;
    localOrderParams.upLat = paramIconInfo2.upLat;
    localOrderParams.upLon = paramIconInfo2.upLon;
    localOrderParams.upName = paramIconInfo2.upName;
    localOrderParams.upAddress = paramIconInfo2.upAddress;
    localOrderParams.downCityId = paramIconInfo2.downCityId;
    localOrderParams.downLat = paramIconInfo2.downLat;
    localOrderParams.downLon = paramIconInfo2.downLon;
    localOrderParams.downName = paramIconInfo2.downName;
    localOrderParams.downAddress = paramIconInfo2.downAddress;
    localOrderParams.speedyOrderType = paramIconInfo2.orderType;
    // As in openBookCar, order type "4" uses the order id and "5" the template id.
    if ("4".equals(paramIconInfo2.orderType))
      localOrderParams.speedyOrderId = paramIconInfo2.orderId;
    else if ("5".equals(paramIconInfo2.orderType))
      localOrderParams.speedyOrderId = paramIconInfo2.templateId;
    localOrderParams.forceSubmit = paramBoolean;
    // the order key is created once and reused for later submits
    if (paramMainMapFragment.firstOrderKey.booleanValue()) {
      paramMainMapFragment.orderKey = OrderRequest2
          .buildKey(System.currentTimeMillis(), localOrderParams);
      paramMainMapFragment.firstOrderKey = false;
    }
    localObject3.orderKey = paramMainMapFragment.orderKey;
    // OrderListener receives the submit result; the callback keeps the request and its parameters,
    // for example for a forced resubmit through paramBoolean.
    localObject3.resultListener = new OrderListener(paramMainMapFragment);
    localObject3.submit(new OrderSubmitCallback(paramMainMapFragment, localObject3, localOrderParams), localOrderParams);
    Map localMap = new HashMap();
    localMap.put(TrackingIds.UP_CITY_ID, localOrderParams.upCityId);
    localMap.put(TrackingIds.DOWN_CITY_ID, localOrderParams.downCityId);
    localMap.put(TrackingIds.UP_EXTRA, localOrderParams.upExtra);
    localMap.put(TrackingIds.DOWN_EXTRA, localOrderParams.downExtra);
    localMap.put(TrackingIds.UP_LAT, localOrderParams.upLat);
    localMap.put(TrackingIds.UP_LON, localOrderParams.upLon);
    localMap.put(TrackingIds.DOWN_LAT, localOrderParams.downLat);
    localMap.put(TrackingIds.DOWN_LON, localOrderParams.downLon);
    localMap.put(TrackingIds.DOWN_NAME, localOrderParams.downName);
    localMap.put(TrackingIds.DOWN_ADDRESS, localOrderParams.downAddress);
    localMap.put(TrackingIds.UP_NAME, localOrderParams.upName);
    localMap.put(TrackingIds.UP_ADDRESS, localOrderParams.upAddress);
    String localNetworkKey = TrackingIds.NETWORK_STATE;
    paramMainMapFragment.getActivity();
    localMap.put(localNetworkKey, String.valueOf(NetworkUtil.toCode(LocationRequester.currentNetworkType())));
    localMap.put(TrackingIds.TIME_TYPE, "" + localOrderParams.timeType);
    localMap.put(TrackingIds.CONTACT_PHONE, localOrderParams.contactPhone);
    localMap.put(TrackingIds.CONTACT_NAME, localOrderParams.contactName);
    // Centre details are added only with a current city; buildUpLocation also sends its own
    // up-location event here.
    if (paramMainMapFragment.currentCity != null) {
      localMap.put(TrackingIds.UP_DISTRICT, paramMainMapFragment.currentCity.district);
      LocationInfo localLocationInfo = paramMainMapFragment.buildUpLocation(paramMainMapFragment.currentCity);
      if (!TextUtils.isEmpty(localLocationInfo.lat))
        localMap.put("Locationlat", localLocationInfo.lat);
      if (!TextUtils.isEmpty(localLocationInfo.lon))
        localMap.put("Locationlon", localLocationInfo.lon);
      localMap.put("LocationCount", "" + localLocationInfo.locationCount);
      if (paramIconInfo2.upType.equals("1"))
        localMap.put("uptype", paramMainMapFragment.currentCity.poiType);
    }
    Analytics.onEventAttributes(paramMainMapFragment.getActivity(), "H_dzsy_tjdd", "attributes",
        localMap);
  }

  // Takes longitude first and latitude second. It draws up to maxCount car markers, stopping at
  // the first car over 2500 m from the centre, so cars listed after a far one are never drawn. On
  // the first call it zooms to fit the cars around the centre.
  public static void showNearbyCars(MainMapFragment paramMainMapFragment, double paramDouble1,
      double paramDouble2, NearbyCars paramNearbyCars) {
    if ((paramNearbyCars != null) && (paramNearbyCars.cars != null) && (paramNearbyCars.cars.size() > 0)) {
      LatLng localLatLng = new LatLng(paramDouble2, paramDouble1);
      LatLngBounds.Builder localBuilder = new LatLngBounds.Builder();
      MarkerOptions localMarkerOptions = null;
      int i = 0;
      for (NearbyCars.Car localCar : paramNearbyCars.cars) {
        // The options are built before the distance and count check, so after a break they belong
        // to the car that was not drawn; only their icon height is used later, as padding.
        localMarkerOptions = new MarkerOptions().position(localCar.latLng);
        localMarkerOptions.anchor(0.5F, 0.5F);
        if (paramMainMapFragment.customIcon == null)
          localMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.car_map_icon));
        else
          localMarkerOptions.icon(paramMainMapFragment.customIcon);
        if ((AMapUtils.calculateLineDistance(localLatLng, localCar.latLng) > 2500.0F)
            || (i >= paramNearbyCars.maxCount))
          break;
        paramMainMapFragment.markers.add(paramMainMapFragment.aMap.addMarker(localMarkerOptions));
        if (paramMainMapFragment.shouldFitBounds)
          localBuilder.include(localCar.latLng);
        i++;
      }
      if (paramMainMapFragment.shouldFitBounds) {
        localBuilder.include(localLatLng);
        LatLngBounds localBounds = localBuilder.build();
        // widen the bounds so that the centre stays in the middle of the screen
        double d1 = Math.abs(localBounds.northeast.latitude - localLatLng.latitude);
        double d2 = Math.abs(localBounds.northeast.longitude - localLatLng.longitude);
        double d3 = Math.abs(localBounds.southwest.latitude - localLatLng.latitude);
        double d4 = Math.abs(localBounds.southwest.longitude - localLatLng.longitude);
        double d5;
        double d6;
        if (d1 > d3) {
          d5 = localBounds.southwest.latitude - Math.abs(d1 - d3);
          d6 = localBounds.northeast.latitude;
        } else {
          double d7 = localBounds.northeast.latitude;
          d6 = Math.abs(d1 - d3) + d7;
          d5 = localBounds.southwest.latitude;
        }
        double d8;
        double d9;
        if (d2 > d4) {
          d8 = localBounds.southwest.longitude - Math.abs(d2 - d4);
          d9 = localBounds.northeast.longitude;
        } else {
          double d10 = localBounds.northeast.longitude;
          d9 = Math.abs(d2 - d4) + d10;
          d8 = localBounds.southwest.longitude;
        }
        LatLng localNorthEast = new LatLng(d6, d9);
        LatLng localSouthWest = new LatLng(d5, d8);
        localBuilder.include(localNorthEast);
        localBuilder.include(localSouthWest);
        // Padding is the car icon height in pixels, or 20 when no options were built.
        CameraUpdate localCameraUpdate = CameraUpdateFactory.newLatLngBounds(localBuilder.build(),
            localMarkerOptions != null ? localMarkerOptions.getIcon().getHeight() : 20);
        // FitBoundsCameraListener takes over camera callbacks before the animation starts.
        paramMainMapFragment.aMap.setOnCameraChangeListener(new FitBoundsCameraListener(paramMainMapFragment));
        paramMainMapFragment.aMap.animateCamera(localCameraUpdate);
      }
    }
    // Cleared even when no car came back, so only the very first call can fit the camera.
    if (paramMainMapFragment.shouldFitBounds)
      paramMainMapFragment.shouldFitBounds = false;
    paramMainMapFragment.centerMarker.setToTop();
  }

  // Runs once the mall check has finished and a promotion is open. The mall opens by itself with
  // code 10020 when the member type's timestamp is newer than the stored one, then both timestamps
  // are stored, so each value opens it at most once. Only the new-member path logs an event and
  // cancels the auto-collapse first.
  public static void showMallIfNeeded(MainMapFragment paramMainMapFragment) {
    if ((paramMainMapFragment.mallChecked) && (paramMainMapFragment.promotion != null)) {
      Logger2.info("showMallLock", "showMall isStatusOpen " + paramMainMapFragment.promotion.isStatusOpen());
      if (paramMainMapFragment.promotion.isStatusOpen()) {
        if (paramMainMapFragment.promotion.newMember) {
          if (paramMainMapFragment.promotion.newMemberTs > ConfigReader.getLong("key_mall_new_member_ts", 0L)) {
            Analytics.onEvent(PilotApp.getInstance(), TrackingIds.EVENT_MALL_AUTO_SHOW);
            paramMainMapFragment.cancelAutoCollapse();
            Intent localIntent = new Intent(paramMainMapFragment.getActivity(), MallActivity.class);
            localIntent.putExtra("auto", true);
            localIntent.putExtra("promotion_dto", paramMainMapFragment.promotion);
            paramMainMapFragment.getActivity().startActivityForResult(localIntent, 10020);
          }
        } else if (paramMainMapFragment.promotion.oldMemberTs > ConfigReader.getLong("key_mall_old_member_ts", 0L)) {
          Intent localIntent = new Intent(paramMainMapFragment.getActivity(), MallActivity.class);
          localIntent.putExtra("auto", true);
          localIntent.putExtra("promotion_dto", paramMainMapFragment.promotion);
          paramMainMapFragment.getActivity().startActivityForResult(localIntent, 10020);
        }
        ConfigReader.putLong("key_mall_new_member_ts", paramMainMapFragment.promotion.newMemberTs);
        ConfigReader.putLong("key_mall_old_member_ts", paramMainMapFragment.promotion.oldMemberTs);
      }
    }
  }

  // Points the guide at the item count modulo three, so four items give index 1, then shows it and
  // restarts its animation.
  public static void startPanelGuide(MainMapFragment paramMainMapFragment) {
    if ((paramMainMapFragment.carPanel != null) && (paramMainMapFragment.guideView != null)) {
      int i = paramMainMapFragment.carPanel.getItemCount();
      Logger2.info("slidingLayout", "startPanelGuide count " + i);
      UCarPanelGuideView localGuideView = paramMainMapFragment.guideView;
      localGuideView.index = i % 3;
      localGuideView.setVisibility(0);
      localGuideView.clearAnimation();
      localGuideView.startAnimation(localGuideView.guideAnimation);
    }
  }

  // Removes each car marker from the map before emptying the list, so no marker is left on the map
  // without being tracked.
  public static void clearMarkers(MainMapFragment paramMainMapFragment) {
    for (Marker localMarker : paramMainMapFragment.markers) {
      localMarker.remove();
    }
    paramMainMapFragment.markers.clear();
  }

  // Sends a status request whose StatusCallback receives the fragment and the request.
  public static void requestStatus(MainMapFragment paramMainMapFragment) {
    StatusRequest localStatusRequest = new StatusRequest(paramMainMapFragment.getActivity());
    localStatusRequest.request(new StatusCallback(paramMainMapFragment, localStatusRequest));
  }

  // Stamps requestTime before sending, and the callback keeps that stamp, so only the newest
  // request's answer is applied. The first call passes 1 with firstRequest true; later calls pass
  // 2 with false.
  public static void requestLocalDetail(MainMapFragment paramMainMapFragment, LatLng paramLatLng) {
    if (AppConfig3.IS_DEBUG)
      Logger2.debug("FUNC", "requestLocalDetail " + paramLatLng.toString());
    paramMainMapFragment.requestTime = System.currentTimeMillis();
    if (paramMainMapFragment.firstRegeocode) {
      paramMainMapFragment.localRequester.regeocode(paramLatLng, 1, paramMainMapFragment.channelCode,
          paramMainMapFragment.new RegeocodeCallback(paramLatLng, paramMainMapFragment.requestTime,
              paramMainMapFragment.firstRegeocode));
      paramMainMapFragment.firstRegeocode = false;
    } else {
      paramMainMapFragment.localRequester.regeocode(paramLatLng, 2, paramMainMapFragment.channelCode,
          paramMainMapFragment.new RegeocodeCallback(paramLatLng, paramMainMapFragment.requestTime,
              paramMainMapFragment.firstRegeocode));
    }
  }

  // From here on, static helpers give access from outside to private members; the set helpers
  // return the value they store.
  public static void updatePanelItems(MainMapFragment paramMainMapFragment, List list) {
    paramMainMapFragment.updatePanelItems(list);
  }

  public static void updateGiftRedPoint(MainMapFragment paramMainMapFragment, List list, Map map) {
    paramMainMapFragment.updateGiftRedPoint(list, map);
  }

  public static boolean setRecommendedPoint(MainMapFragment paramMainMapFragment, boolean flag){
    paramMainMapFragment.isRecommendedPoint = flag;
    return flag;
  }

  public static String readMallVersion(boolean flag){
    return getMallVersion(flag);
  }

  public static PointHelper getCityMapHelper(MainMapFragment paramMainMapFragment){
    return paramMainMapFragment.cityMapHelper;
  }

  public static void moveCenterMarker(MainMapFragment paramMainMapFragment, LatLng latlon){
    paramMainMapFragment.moveCenterMarker(latlon);
  }

  // Shows a dialog with the given message and cancel or still-submit buttons; CommitDialogListener
  // handles the choice and the dialog is kept for getCommitDialog.
  public static void showCancelCommitDialog(MainMapFragment paramMainMapFragment, String str){
    DialogParams dialogParams = DialogParams.create(str, paramMainMapFragment.getString(R.string.cancel_commit_order), paramMainMapFragment.getString(R.string.still_commit_order));
    paramMainMapFragment.commitDialog = new DialogBuilder().show(paramMainMapFragment.getActivity(), dialogParams, new CommitDialogListener(paramMainMapFragment));
  }

  public static boolean setCityReady(MainMapFragment paramMainMapFragment, boolean flag){
    paramMainMapFragment.cityReady = flag;
    return flag;
  }

  public static Map readVersionMap(String str){
    return parseVersionMap(str);
  }

  public static void resolveCity(MainMapFragment paramMainMapFragment, double paramDouble1, double paramDouble2,
      PoiItem paramPoiItem, PickupPoint paramPickupPoint) {
    paramMainMapFragment.resolveCity(paramDouble1, paramDouble2, paramPoiItem, paramPickupPoint);
  }

  public static boolean isDestroyed(MainMapFragment paramMainMapFragment) {
    return paramMainMapFragment.isDestroyed;
  }

  // Always returns false, the value it stores.
  public static boolean clearDestroyed(MainMapFragment paramMainMapFragment) {
    paramMainMapFragment.isDestroyed = false;
    return false;
  }

  public static Handler getThreadHandler(MainMapFragment paramMainMapFragment) {
    return paramMainMapFragment.threadHandler;
  }

  // Opens the way for showMallIfNeeded until checkMallNewMember clears it again.
  public static boolean setMallChecked(MainMapFragment paramMainMapFragment) {
    paramMainMapFragment.mallChecked = true;
    return true;
  }

  public static View getContentView(MainMapFragment paramMainMapFragment) {
    return paramMainMapFragment.view;
  }

  public static void startCleanupThread(MainMapFragment paramMainMapFragment) {
    paramMainMapFragment.startCleanupThread();
  }

  public static PresentOrderRequest getOrderPresenter(MainMapFragment paramMainMapFragment) {
    return paramMainMapFragment.orderPresenter;
  }

  public static PresentOrder getPresentOrder(MainMapFragment paramMainMapFragment) {
    return paramMainMapFragment.presentOrder;
  }

  public static RelativeLayout getPresentOrderLayout(MainMapFragment paramMainMapFragment) {
    return paramMainMapFragment.presentOrderLayout;
  }

  public static TextView getPresentOrderDesc(MainMapFragment paramMainMapFragment) {
    return paramMainMapFragment.presentOrderDesc;
  }

  public static AlertDialog getCommitDialog(MainMapFragment paramMainMapFragment) {
    return paramMainMapFragment.commitDialog;
  }

  public static IconInfo getCurrentIcon(MainMapFragment paramMainMapFragment) {
    return paramMainMapFragment.currentIcon;
  }

  public static AlertDialog getPromotionDialog(MainMapFragment paramMainMapFragment) {
    return paramMainMapFragment.promotionDialog;
  }

  public static AlertDialog setPromotionDialog(MainMapFragment paramMainMapFragment, AlertDialog dialog) {
    paramMainMapFragment.promotionDialog = dialog;
    return dialog;
  }

  public static PromotionResponse setPromotion(MainMapFragment paramMainMapFragment, PromotionResponse response) {
    paramMainMapFragment.promotion = response;
    return response;
  }

  public static PresentOrder setPresentOrder(MainMapFragment paramMainMapFragment, PresentOrder order) {
    paramMainMapFragment.presentOrder = order;
    return order;
  }

  public static BitmapDescriptor setCustomIcon(MainMapFragment paramMainMapFragment, BitmapDescriptor descriptor) {
    paramMainMapFragment.customIcon = descriptor;
    return descriptor;
  }

  public static ArrayList setCustomIcons(MainMapFragment paramMainMapFragment, ArrayList icons) {
    paramMainMapFragment.customIcons = icons;
    return icons;
  }

  public static LocationRequester getLocalRequester(MainMapFragment paramMainMapFragment) {
    return paramMainMapFragment.localRequester;
  }

  public static LocationRequester setLocalRequester(MainMapFragment paramMainMapFragment, LocationRequester requester) {
    paramMainMapFragment.localRequester = requester;
    return requester;
  }

  public static AMap getAMap(MainMapFragment paramMainMapFragment) {
    return paramMainMapFragment.aMap;
  }

  public static MarkerOptions getCenterMarkerOptions(MainMapFragment paramMainMapFragment) {
    return paramMainMapFragment.centerMarkerOptions;
  }

  public static Marker getCenterMarker(MainMapFragment paramMainMapFragment) {
    return paramMainMapFragment.centerMarker;
  }

  public static List getMarkers(MainMapFragment paramMainMapFragment) {
    return paramMainMapFragment.markers;
  }

  public static AlertDialog getLocationDialog(MainMapFragment paramMainMapFragment) {
    return paramMainMapFragment.locationDialog;
  }

  public static CityInfo getHomeCity(MainMapFragment paramMainMapFragment) {
    return paramMainMapFragment.homeCity;
  }

  public static CityInfo getCurrentCity(MainMapFragment paramMainMapFragment) {
    return paramMainMapFragment.currentCity;
  }

  public static TextView getLocationDescView(MainMapFragment paramMainMapFragment) {
    return paramMainMapFragment.locationDescView;
  }

  public static UCarPanel getCarPanel(MainMapFragment paramMainMapFragment) {
    return paramMainMapFragment.carPanel;
  }

  // Stops all later auto-collapse scheduling for this fragment.
  public static boolean setPanelTouched(MainMapFragment paramMainMapFragment) {
    paramMainMapFragment.panelTouched = true;
    return true;
  }

  public static boolean collapsePanel(MainMapFragment paramMainMapFragment) {
    return paramMainMapFragment.collapsePanel();
  }

  public static View getIndexTimeLayout(MainMapFragment paramMainMapFragment) {
    return paramMainMapFragment.indexTimeLayout;
  }

  public static TextView getIndexTimeView(MainMapFragment paramMainMapFragment) {
    return paramMainMapFragment.indexTimeView;
  }

  public static MarkerAnimator getCenterAnimator(MainMapFragment paramMainMapFragment) {
    return paramMainMapFragment.centerAnimator;
  }

  public static ArrayList getCustomIcons(MainMapFragment paramMainMapFragment) {
    return paramMainMapFragment.customIcons;
  }

  public static List buildDefaultIcons(MainMapFragment paramMainMapFragment) {
    return paramMainMapFragment.buildDefaultIcons();
  }

  public static PoiItem getCurrentPoi(MainMapFragment paramMainMapFragment) {
    return paramMainMapFragment.currentPoi;
  }

  public static Object getLock(MainMapFragment paramMainMapFragment) {
    return paramMainMapFragment.lock;
  }

  public static PromotionResponse getPromotion(MainMapFragment paramMainMapFragment) {
    return paramMainMapFragment.promotion;
  }

  public static boolean isMallChecked(MainMapFragment paramMainMapFragment) {
    return paramMainMapFragment.mallChecked;
  }

  // This and the ten methods after it all return the same application instance.
  public static PilotApp app() {
    return PilotApp.getInstance();
  }

  public static PilotApp appInstance() {
    return PilotApp.getInstance();
  }

  public static PilotApp application() {
    return PilotApp.getInstance();
  }

  public static PilotApp pilotApp() {
    return PilotApp.getInstance();
  }

  public static PilotApp currentApp() {
    return PilotApp.getInstance();
  }

  public static PilotApp sharedApp() {
    return PilotApp.getInstance();
  }

  public static PilotApp getApp() {
    return PilotApp.getInstance();
  }

  public static PilotApp getPilotApp() {
    return PilotApp.getInstance();
  }

  public static PilotApp getApplicationInstance() {
    return PilotApp.getInstance();
  }

  public static PilotApp obtainApp() {
    return PilotApp.getInstance();
  }

  public static PilotApp appContext() {
    return PilotApp.getInstance();
  }

  // Answer handler for one reverse-geocode request, keeping the requested point, the request time
  // stamp and whether it was the first request, so each answer can be matched to the newest
  // request.
  final class RegeocodeCallback
          implements Regeocoder.Callback
  {
    private LatLng requestLatLng;
    private long requestTime;
    private boolean firstRequest;

    public RegeocodeCallback(LatLng requestLatLng, long requestTime, boolean firstRequest)
    {
      this.requestLatLng = requestLatLng;
      this.requestTime = requestTime;
      this.firstRequest = firstRequest;
    }

    @Override
    public final void onRegeocodeSuccess(PoiItem paramPoiItem, List<PickupPoint> resultList, int paramInt)
    {
      // Answers arriving after the activity has gone or is finishing are dropped before any view
      // is touched.
      if ((MainMapFragment.this.getActivity() == null) || (MainMapFragment.this.getActivity().isFinishing())) {
        return;
      }
      long l1 = System.currentTimeMillis();
      long l2 = requestTime;
      String str1 = TimeFormat.formatDuration(l1 - l2);
      HashMap<Object, Object> localHashMap = new HashMap<Object, Object>();
      localHashMap.put("DelayTimeNew", str1);
      localHashMap.put(TrackingIds.NETWORK_STATE, String.valueOf(NetworkUtil.toCode(MainMapFragment.getLocalRequester(MainMapFragment.this).getNetworkType())));
      if (paramPoiItem == null) {
        localHashMap.put(TrackingIds.RESULT, "false");
        localHashMap.put(TrackingIds.ERROR_CODE, String.valueOf(paramInt));
        Analytics.onEventAttributes(PilotApp.getInstance(), "DelayTime_Regeocode", "attributes", localHashMap);
        if (MainMapFragment.this.requestTime != requestTime) {
          return;
        }
        if (MainMapFragment.getLocationDescView(MainMapFragment.this) != null) {
          MainMapFragment.getLocationDescView(MainMapFragment.this).setText(MainMapFragment.this.getString(R.string.get_location_failure));
        }
        MainMapFragment.this.currentCity = new CityInfo();
        return;
      }
      localHashMap.put(TrackingIds.RESULT, "true");
      Analytics.onEventAttributes(PilotApp.getInstance(), "DelayTime_Regeocode", "attributes", localHashMap);
      // ignore answers to requests that were superseded by a newer one
      if (MainMapFragment.this.requestTime != requestTime) {
        return;
      }
      MainMapFragment.this.currentPoi = paramPoiItem;
      MainMapFragment.getCityMapHelper(MainMapFragment.this).setPoints(resultList);
      // Old point markers are cleared before the new set is drawn, so points from the previous
      // answer do not stay on the map.
      MainMapFragment.getCityMapHelper(MainMapFragment.this).clearPoints(true);
      if (cameraZoom < 16.0F)
        MainMapFragment.getCityMapHelper(MainMapFragment.this).showPoints(requestLatLng);
      else
        MainMapFragment.getCityMapHelper(MainMapFragment.this).clearPoints(true);
      if ((!firstRequest) || (MainMapFragment.getCityMapHelper(MainMapFragment.this).points.isEmpty())) {
        // Passed longitude first, matching resolveCity's parameter order, with no pickup point.
        MainMapFragment.resolveCity(MainMapFragment.this, requestLatLng.longitude, requestLatLng.latitude, paramPoiItem, null);
        if (MainMapFragment.getHomeCity(MainMapFragment.this) != null) {
          MainMapFragment.this.fetchCustomIcons(MainMapFragment.getHomeCity(MainMapFragment.this).cityId);
        }
        return;
      }
      PickupPoint geoResult = MainMapFragment.getCityMapHelper(MainMapFragment.this).nearest(new LatLng(paramPoiItem.getLatLonPoint().getLatitude(), paramPoiItem.getLatLonPoint().getLongitude()));
      MainMapFragment.getAMap(MainMapFragment.this).animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(geoResult.lat, geoResult.lon)));
    }

    @Override
    public final void onRegeocodeFailure(RequestError ex)
    {
      if ((MainMapFragment.this.getActivity() == null) || (MainMapFragment.this.getActivity().isFinishing())) {
        return;
      }
      if (MainMapFragment.this.requestTime == requestTime) {
        if (MainMapFragment.getLocationDescView(MainMapFragment.this) != null) {
          MainMapFragment.getLocationDescView(MainMapFragment.this).setText(MainMapFragment.this.getString(R.string.get_location_failure));
        }
        MainMapFragment.this.currentCity = new CityInfo();
      }
      long l1 = System.currentTimeMillis();
      long l2 = requestTime;
      String str1 = TimeFormat.formatDuration(l1 - l2);
      HashMap<Object, Object> localHashMap = new HashMap<Object, Object>();
      localHashMap.put(TrackingIds.RESULT, "false");
      localHashMap.put("DelayTimeNew", str1);
      localHashMap.put(TrackingIds.NETWORK_STATE, String.valueOf(NetworkUtil.toCode(MainMapFragment.getLocalRequester(MainMapFragment.this).getNetworkType())));
      if ((ex != null) && (ex.response != null)) {
        int i = ex.response.statusCode;
        localHashMap.put(TrackingIds.ERROR_CODE, String.valueOf(i));
      }
      Analytics.onEventAttributes(PilotApp.getInstance(), "DelayTime_Regeocode", "attributes", localHashMap);
    }
  }
}
