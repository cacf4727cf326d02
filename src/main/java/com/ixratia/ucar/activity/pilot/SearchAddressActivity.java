/*
 * Lets the user pick a start, end or common address in one of three ways: by dragging a map under
 * a fixed center marker, by typing a keyword, or from a city address list or cached history.
 * onCreate copies the intent extras into the shared AddressRequest and Config. It builds the map
 * only in start or common mode, then runs a first search chosen by searchByState. Map drags arrive
 * in onCameraChangeFinish, which snaps to a nearby point, searches at once or debounces through a
 * Timer. Keyword and coordinate searches take either the LBS or the AMap path of GeoSearcher and
 * report to listener objects built with this activity, while showPoiResults and loadCachedPois
 * turn results into FavoriteAddress rows for the adapter.
 */
package com.ixratia.ucar.activity.pilot;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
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
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.ixratia.ucar.activity.flight.SelectCityActivity;
import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.fragment.MainMapFragment;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.SwipeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.UseGpsClickListener;
import unnamed.KeywordSearchListener;
import unnamed.LocationSearchListener;
import unnamed.CityAddressListener;
import unnamed.CameraSearchTask;
import unnamed.SearchEditorActionListener;
import unnamed.SearchTextWatcher;
import unnamed.DebugTitleClickListener;
import unnamed.CityDialogListener;
import unnamed.AddressPickedListener;
import unnamed.ActualOffListener;
import unnamed.CityInfoListener;
import unnamed.FavoritesAdapter;
import unnamed.TraceAspect;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.CityRequest;
import unnamed.LocationCache;
import unnamed.RecommendPointHelper;
import unnamed.Analytics;
import unnamed.CityInfo;
import unnamed.FavoriteAddress;
import unnamed.LocationInfo;
import unnamed.RequestConstants;
import unnamed.AddressRequest;
import unnamed.ActualOffRequest;
import unnamed.ClickGuard;
import unnamed.CityUtils;
import unnamed.CloneUtils;
import unnamed.SwitchConfig;
import unnamed.HistoryCache;
import unnamed.Logger2;
import unnamed.AppConfig3;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.GeoSearcher;
import unnamed.LbsKeywordCallback;
import unnamed.AmapKeywordCallback;
import unnamed.LbsLocationCallback;
import unnamed.AmapLocationCallback;
import unnamed.NearbyPoint;

/**
 * 搜索地址界面
 */
public class SearchAddressActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener, AMap.OnCameraChangeListener, AMap.OnMapLoadedListener {
    /**
     * Static join point describing the execution of onClick, built once in the static block below
     * with AspectJ's Factory; onClick wraps it into a per-call join point that it hands to
     * TraceAspect.
     */
    private static final JoinPoint.StaticPart ajc$tjp_0;

    static {
        Factory factory = new Factory("SearchAddressActivity.java", SearchAddressActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixratia.ucar.activity.pilot.SearchAddressActivity", "android.view.View", "v", "", "void"), 1152);
    }

    /**
     * 地址搜索 currentLocation 参数
     */
    private String currentLocation = "";
    /**
     * Shared request object holding the mode flags, coordinates, selected city and favorites;
     * searchByCityId also reuses it for the network call, so searches and result mapping all read
     * their state from here.
     */
    public AddressRequest request;
    /**
     * mapView, aMap, poiHelper and both markers are created only in onCreate's isStart or isCommon
     * branch and stay null in other modes, which is why the lifecycle overrides test the same
     * flags before touching mapView.
     */
    public MapView mapView;
    private AMap aMap;
    /**
     * Created lazily by startLocating and destroyed and set to null in onPause, so each resume
     * builds a fresh client.
     */
    private AMapLocationClient locationClient;
    /**
     * Marks the camera target; onMapLoaded pins it to the target's screen pixel.
     */
    private Marker centerMarker;
    private MarkerOptions centerMarkerOptions;
    private RecommendPointHelper poiHelper;
    /**
     * Moved to each accepted fix by onLocationChanged, in place of the map's built-in location
     * layer.
     */
    private Marker myLocationMarker;
    private ImageView deleteView;
    private GeoSearcher geoSearch;
    private TextView cityNameView;
    private ImageView arrowView;
    private RelativeLayout topLayout;
    private View locationFailView;
    private AutoCompleteTextView searchInput;
    /**
     * 是否在列表头显示使用当前定位
     */
    private boolean customAddress;

    /**
     * List adapter for address rows; its type string comes from the start or end mode and
     * loadCachedPois switches it to "004" for history rows.
     */
    private FavoritesAdapter adapter;
    public SwipeLayout addressList;

    private String keyword = "";
    /**
     * POI list stored through setPoiItems; showPoiResults reads its first entry for the district
     * and city code of recommended points, and indexOfPoi searches it.
     */
    private List<PoiItem> poiItems;

    /**
     * Built on first need in onCreate when the city has no id; if it already exists it is shown
     * again instead of being rebuilt.
     */
    private AlertDialog cityDialog;
    /**
     * Raw string extras from the intent; this class only stores them and hands them out through
     * getBeginLat and getBeginLon.
     */
    private String beginLat;
    private String beginLon;
    /**
     * Sent as the orderId parameter by uploadActualOff.
     */
    private String orderId = "";
    /**
     * Read from the extra key spelled "fromDispath", so a sender using any other spelling leaves
     * this false.
     */
    private boolean fromDispatch = false;

    /**
     * Plain holder for one POI, its nearby recommended points, and a latitude and longitude.
     */
    public static final class LocationResult {
        public PoiItem poiItem;
        public List<NearbyPoint> nearbyItems;
        public double latitude;
        public double longitude;
    }

    /**
     * Holder for the selected city; its private constructor limits creation to this activity,
     * which makes one in onCreate when a cityInfo extra exists and in onActivityResult after a
     * city is picked, while clearCityInfo drops it back to null.
     */
    public final class CityInfoHolder {
        public String cityName = null;
        public CityInfo cityInfo = null;

        private CityInfoHolder() {
        }
    }

    private CityInfoHolder cityInfoHolder = null;

    /**
     * Serializable so a caller can pass it as the "config" extra; onCreate falls back to these
     * defaults when the extra is absent. showArrow both shows the arrow beside the city name and
     * decides whether openCityList does anything.
     */
    public static final class Config implements Serializable {
        public boolean showArrow = true;
        public boolean allowCitySwitch = true;
        public boolean allowKeywordSearch = true;
        public boolean allowLocate = false;
    }

    private Config config = new Config();


    /**
     * Debounce timer for map-drag searches; a cancelled java.util.Timer cannot schedule again, so
     * onCameraChangeFinish replaces it after each cancel, and onDestroy cancels it and sets it to
     * null.
     */
    private Timer timer = new Timer();

    /**
     * Wires views, copies intent extras into request and config, picks the list header, hint and
     * adapter type, and starts the first search; in start or common mode it then builds the map
     * and markers. Mode flags, city and coordinates are all set before searchByState runs, so the
     * first search sees the final request state.
     */
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_search_address);
        request = new AddressRequest(context);
        // Account id and token become empty strings when no account is loaded; loadAccount is
        // called separately for each check.
        geoSearch = new GeoSearcher(context, GeoSearcher.Scene.ADDRESS, PilotApp.loadAccount() == null ? "" : PilotApp.loadAccount().id, PilotApp.loadAccount() == null ? "" : PilotApp.loadAccount().token);
        // A fixed title first; the "title" extra applied further down replaces it.
        initTitle(R.string.select_start_address);
        locationFailView = findViewById(R.id.search_location_fail);

        deleteView = (ImageView) findViewById(R.id.delete);
        deleteView.setOnClickListener(this);
        deleteView.setVisibility(View.GONE);

        arrowView = (ImageView) findViewById(R.id.arrow);
        cityNameView = (TextView) findViewById(R.id.city_name);
        ImageView backView = (ImageView) findViewById(R.id.back_title);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);
        cityNameView.setOnClickListener(this);
        searchInput = (AutoCompleteTextView) findViewById(R.id.search_location_input);
        addressList = (SwipeLayout) findViewById(R.id.search_location_addresslist);
        topLayout = (RelativeLayout) findViewById(R.id.top_layout);

        findViewById(R.id.request_local).setOnClickListener(this);
        searchInput.setOnClickListener(this);

        // getSerializableExtra returns null when the extra is missing, which would overwrite the
        // field initializer, so defaults are rebuilt here.
        config = (Config) getIntent().getSerializableExtra("config");
        if (config == null) {
            config = new Config();
        }

        if (!config.showArrow) {
            arrowView.setVisibility(View.INVISIBLE);
        }

        fromDispatch = getIntent().getBooleanExtra("fromDispath", false);
        beginLat = getIntent().getStringExtra("beginlat");
        beginLon = getIntent().getStringExtra("beginlon");
        orderId = getIntent().getStringExtra("orderId");

        // isStart, isEnd and isCommon steer the hint, map creation, first search and list layout;
        // with none of them set the screen gets the please-add-address hint and no map.
        request.isStart = getIntent().getBooleanExtra("isStart", false);
        request.isEnd = getIntent().getBooleanExtra("isEnd", false);
        request.isCommon = getIntent().getBooleanExtra("isCommon", false);
        request.cityListType = getIntent().getIntExtra("cityListType", 0xfa);
        initTitle(getIntent().getStringExtra("title"));
        // When present, the extra replaces request.cityInfo and seeds cityInfoHolder; otherwise
        // request.cityInfo keeps the value AddressRequest already holds, and the lines below
        // dereference it, so it must be non-null by this point.
        CityInfo cityInfo = (CityInfo) getIntent().getSerializableExtra("cityInfo");
        if (cityInfo != null) {
            request.cityInfo = cityInfo;
            cityInfoHolder = new CityInfoHolder();
            cityInfoHolder.cityInfo = cityInfo;
        }
        // Both default to 0 when missing; common mode treats 0 as unset and falls back, while
        // start mode uses the values as they are.
        request.latitude = getIntent().getDoubleExtra("lat", 0);
        request.longitude = getIntent().getDoubleExtra("lng", 0);
        // Looks the city up by its name; the answer arrives later in CityInfoListener.
        fetchCityInfo(request.cityInfo.cityName);
        // 经纬度地址名称
        request.address = getIntent().getStringExtra("address");
        if (TextUtils.isEmpty(request.cityInfo.displayName)) {
            cityNameView.setText(getString(R.string.no_city));
        } else {
            cityNameView.setText(request.cityInfo.displayName);
        }
        String type = "";
        if (request.isStart) {
            // 起点
            type = "001";
        } else {
            // 终点
            type = "002";
        }

        adapter = new FavoritesAdapter(this, type);
        // The use-GPS header row is added only when the custom_address extra is true, and it is
        // added before setAdapter below.
        customAddress = getIntent().getBooleanExtra("custom_address", false);
        if (customAddress) {
            View addView = LayoutInflater.from(this).inflate(R.layout.head_use_gps, null);
            addView.findViewById(R.id.use_gps).setOnClickListener(new UseGpsClickListener(this));
            addressList.addHeaderView(addView);
        }

        addressList.setAdapter(adapter);

        // Hint by mode: start gets the pick-up hint, end gets the drop-off hint, and any other
        // mode gets the please-add-address hint.
        if (request.isStart) {
            searchInput.setHint(R.string.flight_input_search_key_up);
        } else {
            if (request.isEnd) {
                searchInput.setHint(R.string.flight_input_search_key_down2);
            } else {
                searchInput.setHint(R.string.flight_input_search_key_down_please_add_address);
            }
        }

        // A value of 1 forces the please-add-address hint regardless of mode.
        int please_add_address = getIntent().getIntExtra("please_add_address", 0);
        if (please_add_address == 1) {
            // 您还没添加目的地
            searchInput.setHint(R.string.flight_input_search_key_down_please_add_address);
        }
        searchByState();

        // Editor action and text watcher both get this activity and drive keyword searches from
        // outside this class.
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        // The title click handler exists only in debug builds.
        if (AppConfig3.IS_DEBUG) {
            findViewById(R.id.base_title).setOnClickListener(new DebugTitleClickListener(this));
        }

        LocationCache.getInstance();
        String location = LocationCache.getLocation(context);
        // currentLocation is replaced only by a non-empty cached value and otherwise stays "";
        // both search paths in searchAtLocation pass it along.
        if (!TextUtils.isEmpty(location)) {
            currentLocation = location;
        }

        // Warns that the city is unsupported when it has no id and the mode is neither common nor
        // end. On a new activity cityDialog is still null, so the dialog is built here.
        if (TextUtils.isEmpty(request.cityInfo.cityId) && !request.isCommon && !request.isEnd) {
            DialogParams params = DialogParams.create(getString(R.string.city_notsupport), getString(R.string.action_iknow), getString(R.string.flight_notsuport_arrive_qiehuan_chengshi));
            if (this.cityDialog == null) {
                DialogBuilder builder = new DialogBuilder();
                cityDialog = builder.build(context, params, new CityDialogListener(this));
            } else {
                cityDialog.show();
            }
        }
        // The map exists only for start and common modes; end mode goes to the else branch and
        // other modes get neither.
        if (request.isStart || request.isCommon) {
            AMapOptions aMapOptions = new AMapOptions();
            LatLng latLng;
            // Start mode centers on the intent coordinates even when they are 0. Common mode tries
            // them first, then the city center, then the app's last location, then (0, 0); for
            // example, common mode with lat 0 and a known city centers on the city.
            if (request.isStart) {
                latLng = new LatLng(request.latitude, request.longitude);
            } else {
                if (request.latitude != 0 && request.longitude != 0) {
                    latLng = new LatLng(request.latitude, request.longitude);
                } else if (request.cityInfo != null) {
                    latLng = new LatLng(request.cityInfo.latitude, request.cityInfo.longitude);
                } else if (app != null && app.location != null) {
                    latLng = new LatLng(app.location.getLatitude(), app.location.getLongitude());
                } else {
                    latLng = new LatLng(0, 0);
                }
            }
            // Reuses MainMapFragment.cameraZoom once it has been set to a non-zero value;
            // otherwise a fixed default zoom is used.
            if (MainMapFragment.cameraZoom == 0) {
                aMapOptions.camera(new CameraPosition(latLng, 17.630112f, 0, 0));
            } else {
                aMapOptions.camera(new CameraPosition(latLng, MainMapFragment.cameraZoom, 0, 0));
            }
            mapView = new MapView(context, aMapOptions);
            // MapView needs onCreate with the saved state before use; the rest of its lifecycle is
            // forwarded from onResume, onPause, onSaveInstanceState and onDestroy.
            mapView.onCreate(arg0);
            ((LinearLayout) findViewById(R.id.map_layout)).addView(mapView);
            aMap = mapView.getMap();
            poiHelper = new RecommendPointHelper(aMap, context);
            // Only the load listener is set here; the camera listener waits for onMapLoaded.
            aMap.setOnMapLoadedListener(this);
            // The built-in location layer and button are off; myLocationMarker, fed by this
            // activity's own AMapLocationClient, shows the user's position instead.
            aMap.setMyLocationEnabled(false);
            aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            // centerMarker is null on a new activity, so the marker is created here with an icon
            // chosen by mode.
            if (centerMarker == null) {
                centerMarkerOptions = new MarkerOptions();

                int icon = 0;
                if (request.isStart) {
                    icon = R.drawable.get_on_address_icon;
                } else {
                    if (request.isCommon) {
                        icon = R.drawable.position_point;
                    } else {
                        icon = R.drawable.get_off_address_icon;
                    }
                }

                centerMarkerOptions.icon(BitmapDescriptorFactory.fromResource(icon));
                centerMarkerOptions.title("固定弹出");
                centerMarker = aMap.addMarker(centerMarkerOptions);
            }
            List<BitmapDescriptor> loc = new ArrayList<BitmapDescriptor>();
            loc.add(BitmapDescriptorFactory.fromResource(R.drawable.point4));
            loc.add(BitmapDescriptorFactory.fromResource(R.drawable.point5));
            loc.add(BitmapDescriptorFactory.fromResource(R.drawable.point6));
            // Anchored at its middle so the dot sits on the fix rather than above it.
            MarkerOptions addMarkers = new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.drawable.mine_location));
            myLocationMarker = aMap.addMarker(addMarkers);
        } else if (request.isEnd) {
            topLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the first search by priority. Common mode searches at coordinates: the intent values
     * if both are non-zero, otherwise the city center, otherwise app.location, which must then be
     * non-null. Otherwise a non-empty cityId loads the city address list, start mode searches
     * around the intent coordinates, and end mode shows history cached under the empty key. For
     * example, start mode with any cityId loads the city list rather than the nearby search. The
     * delete button and runSearchByState rerun the same choice.
     */
    private void searchByState() {
        if (request.isCommon) {
            if (request.latitude != 0 && request.longitude != 0) {
                searchAtLocation(request.latitude, request.longitude, false);
            } else if (request.cityInfo != null) {
                searchAtLocation(request.cityInfo.latitude, request.cityInfo.longitude, false);
            } else {
                searchAtLocation(app.location.getLatitude(), app.location.getLongitude(), false);
            }
        } else if (!TextUtils.isEmpty(request.cityInfo.cityId)) {
            searchByCityId(request.cityInfo.cityId);
        } else if (request.isStart) {
            searchAroundCenter(request.latitude, request.longitude);
        } else if (request.isEnd) {
            loadCachedPois("");
        }
    }

    /**
     * Reads the history JSON and takes the array stored under key id, skipping entries that are
     * not objects, then marks each entry as favorited by poiId against request.favorites. A null
     * history, a missing key or an empty array leaves the list empty, and the adapter is simply
     * cleared. Non-empty results hide the failure view and are shown as offline results; outside
     * start mode the adapter switches to type "004" and row swiping is turned off.
     */
    public final void loadCachedPois(String id) {
        List<LocationInfo> list = new ArrayList<LocationInfo>();
        JSONObject data = HistoryCache.loadHistory();
        if (data != null) {
            JSONArray array = data.optJSONArray(id);
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jo = array.optJSONObject(i);
                    if (jo != null) {
                        list.add(HistoryCache.parseLocation(jo));
                    }
                }
            }
        }
        ArrayList<FavoriteAddress> items = new ArrayList<FavoriteAddress>();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).favorited = containsPoiId(list.get(i).poiId, request.favorites);
            items.add(new FavoriteAddress(list.get(i)));
            // Checked after adding, so the list stops at exactly 20; a history of 25 entries
            // yields 20 rows.
            if (items.size() == 20) {
                break;
            }
        }
        if (items.size() > 0) {
            setLocationFailVisible(false);
            if (!request.isStart) {
                adapter.type = "004";
                addressList.swipeEnabled = false;
            }
            showResults(items, true);
        } else {
            clearAdapter();
        }
    }

    /**
     * Showing the failure view first clears the list so old rows are not left under it; hiding it
     * leaves the list as it is.
     */
    private void setLocationFailVisible(boolean flag) {
        if (flag) {
            clearAdapter();
            locationFailView.setVisibility(View.VISIBLE);
        } else {
            locationFailView.setVisibility(View.GONE);
        }

    }

    /**
     * Does nothing when showArrow is false. Otherwise it opens SelectCityActivity with request
     * code 10171, which onActivityResult matches; isEnd is sent as the negation of isStart, so
     * common mode counts as end there too.
     */
    private void openCityList() {
        if (config.showArrow) {
            Intent intent = new Intent(context, SelectCityActivity.class);
            intent.putExtra("isEnd", !request.isStart);
            intent.putExtra("cityListType", request.cityListType);
            startActivityForResult(intent, 10171);
        }
    }

    /**
     * Last camera target handled by onCameraChangeFinish, used to skip repeated callbacks for the
     * same point.
     */
    LatLng lastCameraTarget = null;

    /**
     * Although the parameter is named cityCode, both callers pass cityInfo.cityName; the result
     * arrives in CityInfoListener.
     */
    private void fetchCityInfo(String cityCode) {
        CityRequest.getInstance();
        CityRequest.requestCity(context, cityCode, new CityInfoListener(this));
    }

    /**
     * Places centerMarker at the camera target and then fixes it to that target's screen pixel, so
     * the marker stays at the view's center while the map moves under it.
     */
    @Override
    public void onMapLoaded() {
        if (aMap.getCameraPosition() != null) {
            LatLng target1 = aMap.getCameraPosition().target;
            Point target = aMap.getProjection().toScreenLocation(target1);
            centerMarker.setPosition(target1);
            Logger2.debug("INFO_CENTER", "point.x == " + target.x);
            Logger2.debug("INFO_CENTER", "point.y == " + target.y);

            centerMarker.setPositionByPixels(target.x, target.y);
        }
        // Registering the camera listener only after load means camera moves before the map is
        // ready trigger no searches.
        aMap.setOnCameraChangeListener(this);
    }

    /**
     * Intermediate camera moves are ignored; all work happens when the move finishes.
     */
    @Override
    public void onCameraChange(CameraPosition arg0) {
    }

    /**
     * Handles the end of every camera move: it skips duplicates, then either snaps to a nearby
     * recommended point, searches at once, or schedules a delayed search, and finally marks the
     * map as moved.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        if (position == null) {
            return;
        }
        if (AppConfig3.IS_DEBUG) {
            Logger2.debug("MAP", "onCameraChangeFinish " + position.target);
        }
        // Compared with exact double equality, so only a callback for the very same target is
        // skipped.
        if (lastCameraTarget != null && lastCameraTarget.latitude == position.target.latitude && lastCameraTarget.longitude == position.target.longitude) {
            return;
        }

        lastCameraTarget = position.target;

        Analytics.onEvent(context, "SCD_dtxz");

        // Cancelling drops any search still pending from an earlier drag, which makes the 500 ms
        // delay below a debounce.
        timer.cancel();
        timer = new Timer();

        // Example with distances from poiHelper: 8 animates the camera to the nearest point, and
        // that camera move comes back through this method; 0.5 searches around the target at once;
        // 20, exactly 1, or -1 schedule the delayed search.
        float d = poiHelper.nearestDistance(position.target);

        if (d < 15 && d > 1 && d != -1) {
            NearbyPoint point = poiHelper.nearestPoint(position.target);
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(point.latitude, point.longitude)));
        } else if (d < 1 && d != -1) {
            searchAroundCenter(position.target.latitude, position.target.longitude);
        } else {
            timer.schedule(new CameraSearchTask(this, position), 500);
        }
        // Set on every handled move, including snaps; onActivityResult resets it to false before
        // moving the camera to a picked city.
        request.mapMoved = true;
    }

    /**
     * Dispatches clicks on the back arrow, search box, locate button, delete icon and city name;
     * the finally block passes the join point to TraceAspect even when ClickGuard returns early.
     */
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);

        try {
            if (ClickGuard.isFastClick()) {
                return;
            }
            switch (v.getId()) {
                case R.id.back_title:
                    finish();
                    break;
                case R.id.search_location_input:
                    if (request.isStart) {// 起点
                        Analytics.onEvent(context, "SCD_scd");
                    } else {// 终点
                        Analytics.onEvent(context, "XCD_xcd");
                    }
                    // Tapping the search box hides topLayout.
                    if (topLayout.getVisibility() == View.VISIBLE) {
                        topLayout.setVisibility(View.GONE);
                    }
                    break;
                case R.id.request_local:
                    // With a known location the camera moves at once; otherwise the first fix in
                    // onLocationChanged moves it. Locating starts in both cases.
                    if (app.location != null) {
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(app.location.getLatitude(), app.location.getLongitude())));
                    } else {
                        needMoveToLocation = true;
                    }
                    startLocating();
                    break;
                case R.id.delete:
                    // With topLayout hidden the list is in text-search state, so delete clears
                    // everything and reruns the default search; otherwise it only empties the
                    // text.
                    if (topLayout.getVisibility() == View.GONE) {
                        clearAll();
                        searchByState();
                    } else {
                        searchInput.setText("");
                    }
                    break;
                case R.id.city_name:
                    if (request.isStart) {// 起点
                        Analytics.onEvent(context, "SCD_cs");
                    } else {// 终点
                        Analytics.onEvent(context, "XCD_cs");
                    }
                    openCityList();
                    break;
                default:
                    break;
            }
        } finally {
            TraceAspect.aspectOf();
            TraceAspect.afterClick(joinPoint);
        }
    }

    /**
     * Null-safe because it can be reached before or without the adapter.
     */
    private void clearAdapter() {
        if (adapter != null) {
            adapter.clear();
        }
    }

    private void clearAll() {
        searchInput.setText("");
        clearAdapter();
    }

    /**
     * Handles the city picker: -1 is Activity.RESULT_OK and 10171 is the code sent by
     * openCityList, and data must then carry a "select_city" CityInfo. The picked city replaces
     * request.cityInfo and the holder, its center becomes the request coordinates, and in map
     * modes the camera moves there with mapMoved reset. After the old results are cleared, common
     * mode searches at the city center and other modes load the city list when the city has an id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1 && requestCode == 10171) {
            CityInfo info = (CityInfo) data.getSerializableExtra("select_city");
            request.cityInfo = info;
            cityInfoHolder = new CityInfoHolder();
            cityInfoHolder.cityInfo = info;
            fetchCityInfo(request.cityInfo.cityName);
            if (TextUtils.isEmpty(request.cityInfo.displayName)) {
                cityNameView.setText(getString(R.string.no_city));
            } else {
                cityNameView.setText(request.cityInfo.displayName);
            }
            request.latitude = request.cityInfo.latitude;
            request.longitude = request.cityInfo.longitude;
            if (request.isStart || request.isCommon) {
                if (topLayout.getVisibility() != View.VISIBLE) {
                    topLayout.setVisibility(View.VISIBLE);
                }
                request.mapMoved = false;
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(request.cityInfo.latitude, request.cityInfo.longitude)));
            }
            clearAll();
            if (request.isCommon) {
                searchAtLocation(request.latitude, request.longitude, false);
            } else if (!TextUtils.isEmpty(request.cityInfo.cityId)) {
                searchByCityId(request.cityInfo.cityId);
            }
        }
    }

    /**
     * Sends the chosen drop-off point for this activity's orderId, with the estimated distance as
     * a double; ActualOffListener gets the request and the address to handle the reply.
     */
    public static void uploadActualOff(SearchAddressActivity activity, float distance, FavoriteAddress address) {
        ActualOffRequest actualOffRequest = new ActualOffRequest(activity);
        actualOffRequest.params.clear();
        actualOffRequest.params.put("orderId", activity.orderId);
        actualOffRequest.params.put("endCityId", address.cityId);
        actualOffRequest.params.put("estimateDistance", (double) distance);
        actualOffRequest.params.put("actualOffLon", address.longitude);
        actualOffRequest.params.put("actualOffLat", address.latitude);
        actualOffRequest.params.put("actualOffPosition", address.address);
        actualOffRequest.params.put("actualOffPositionDetail", address.detailAddress);
        actualOffRequest.execute(new ActualOffListener(activity, actualOffRequest, address));
    }

    /**
     * Runs a keyword search in the current city. An empty name only shows a toast. Otherwise the
     * cityId is parsed as an int, so a null or non-numeric id throws; the catch hides loading and
     * shows the failure view. Type is 0 in start mode and 1 otherwise, and the current time goes
     * to KeywordSearchListener.
     */
    public static void searchKeyword(SearchAddressActivity activity, String name) {
        if (TextUtils.isEmpty(name)) {
            activity.showToast(activity.getString(R.string.flight_input_search_text));
        } else {
            activity.showLoading(true);
            try {
                int cityCode = Integer.valueOf(activity.request.cityInfo.cityId);
                int type;
                if (activity.request.isStart) {
                    type = 0;
                } else {
                    type = 1;
                }
                long flag = System.currentTimeMillis();
                GeoSearcher searcher = activity.geoSearch;
                KeywordSearchListener listener = new KeywordSearchListener(activity, flag);
                // 远程开关决定搜索方式，已指定提供方时以提供方为准
                boolean useLbsSdk = SwitchConfig.isEnabled("Android_LBS_Sdk");
                // A fixed provider on the searcher overrides the remote switch; for example, the
                // switch on with provider AMAP still takes the AMap path.
                if (searcher.provider == GeoSearcher.Provider.AMAP) {
                    useLbsSdk = false;
                } else if (searcher.provider == GeoSearcher.Provider.LBS) {
                    useLbsSdk = true;
                }
                if (useLbsSdk) {
                    searcher.searchLbsKeyword(name, cityCode, type, new LbsKeywordCallback(searcher, name, cityCode, type, "", listener));
                } else {
                    searcher.searchAmapKeyword(name, cityCode, "", new AmapKeywordCallback(searcher, name, cityCode, type, listener));
                }
            } catch (Exception e) {
                activity.showLoading(false);
                activity.setLocationFailVisible(true);
            }

        }
    }

    /**
     * Thin static wrapper; the fuzzy flag comes from searchAroundCenter.
     */
    public static void searchNearby(SearchAddressActivity activity, double latitude, double longitude) {
        activity.searchAroundCenter(latitude, longitude);
    }

    public static void searchAtCoordinates(SearchAddressActivity activity, double latitude, double longitude, boolean fuzzy) {
        activity.searchAtLocation(latitude, longitude, fuzzy);
    }

    /**
     * Fuzzy is true in every mode except common; a start-mode drag therefore searches with fuzzy
     * true.
     */
    private void searchAroundCenter(double latitude, double longitude) {
        searchAtLocation(latitude, longitude, !request.isCommon);
    }

    /**
     * Makes sure request.cityInfo matches the POI's city. If both city and district names already
     * match, it returns true without changes. Otherwise it looks up the district and then the
     * city, strictly when cityCode is true and loosely when false, and prefers the district. If
     * neither is found it returns false and leaves the request alone.
     */
    public static boolean resolveCity(SearchAddressActivity activity, PoiItem item, boolean cityCode) {
        if (CityUtils.nameMatches(activity.request.cityInfo.cityName, item.getCityName()) && CityUtils.nameMatches(activity.request.cityInfo.districtName, item.getAdName())) {
            return true;
        }
        CityInfo city;
        CityInfo area;
        if (cityCode) {
            city = CityUtils.findCityByNameStrict(item.getCityName());
            area = CityUtils.findCityByNameStrict(item.getAdName());
        } else {
            city = CityUtils.findCityByName(item.getCityName());
            area = CityUtils.findCityByName(item.getAdName());
        }
        if (area == null) {
            area = city;
        }
        if (null == area) {
            return false;
        } else {
            // The CityInfo returned by the lookup becomes the request's city and gets its
            // districtName overwritten with the POI's district name.
            activity.request.cityInfo = area;
            activity.request.cityInfo.districtName = item.getAdName();
            return true;
        }
    }

    /**
     * Reverse-geocodes a point through the LBS or AMap path and shows loading first. The listener
     * receives the start time, the original coordinates and the fuzzy flag. Both calls pass
     * longitude before latitude. currentLocation is read once at call time, and only the AMap path
     * also sends the searcher's userToken.
     */
    private void searchAtLocation(double latitude, double longitude, boolean fuzzy) {
        showLoading(true);

        long startTime = System.currentTimeMillis();
        GeoSearcher searcher = geoSearch;
        LatLng latLng = new LatLng(latitude, longitude);
        String location = currentLocation;
        LocationSearchListener listener = new LocationSearchListener(this, startTime, latitude, longitude, fuzzy);
        // 远程开关决定搜索方式，已指定提供方时以提供方为准
        boolean useLbsSdk = SwitchConfig.isEnabled("Android_LBS_Sdk");
        if (searcher.provider == GeoSearcher.Provider.AMAP) {
            useLbsSdk = false;
        } else if (searcher.provider == GeoSearcher.Provider.LBS) {
            useLbsSdk = true;
        }
        if (useLbsSdk) {
            LbsLocationCallback callback = new LbsLocationCallback(searcher, latLng, location, listener);
            searcher.searchLbsLocation(latLng.longitude, latLng.latitude, "", callback);
        } else {
            AmapLocationCallback callback = new AmapLocationCallback(searcher, latLng, listener);
            searcher.searchAmapLocation(latLng.longitude, latLng.latitude, "", searcher.userToken, location, callback);
        }
    }

    /**
     * Creates the client once per resume, set for high accuracy, continuous updates every 20000
     * ms, address lookup and no mock locations, then starts or restarts it.
     */
    private void startLocating() {
        if (AppConfig3.IS_DEBUG) {
            Logger2.debug("MAP", "activate");
        }
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            locationClient.setLocationListener(this);
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setNeedAddress(true);
            locationOption.setOnceLocation(false);
            locationOption.setWifiActiveScan(true);
            locationOption.setMockEnable(false);
            locationOption.setInterval(20000);
            locationClient.setLocationOption(locationOption);
        }
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0 && aMapLocation.getLatitude() != 0 && aMapLocation.getLongitude() != 0) {
                app.location = aMapLocation;
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

                myLocationMarker.setPosition(latLng);
                centerMarker.setToTop();
                if (needMoveToLocation) {
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                    needMoveToLocation = false;
                }
            } else {
                Logger2.error("AMap Location Error", aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Starts true, but onResume sets it to false before locating in map modes, so the camera
     * follows a fix only after the locate button is tapped while no location is known.
     */
    private boolean needMoveToLocation = true;

    @Override
    public void onResume() {
        super.onResume();
        if (AppConfig3.IS_DEBUG) {
            Logger2.debug("Life", "MainMapFragment onResume");
        }
        // Map modes only: forwards resume to mapView and restarts locating without moving the
        // camera.
        if (request.isStart || request.isCommon) {
            mapView.onResume();
            needMoveToLocation = false;
            startLocating();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping and destroying the client here, then setting it to null, makes the next
        // startLocating build a new one.
        if (request.isStart || request.isCommon) {
            mapView.onPause();
            if (AppConfig3.IS_DEBUG) {
                Logger2.debug("MAP", "deactivate");
            }
            if (locationClient != null) {
                locationClient.stopLocation();
                locationClient.onDestroy();
            }
            locationClient = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (request.isStart || request.isCommon) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mapView exists only in map modes; the timer is cancelled so no delayed search runs after
        // destruction.
        if (request.isStart || request.isCommon) {
            mapView.onDestroy();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Replaces the adapter's rows and installs a new AddressPickedListener carrying whether the
     * rows are offline results.
     */
    private void showResults(ArrayList<FavoriteAddress> list, boolean isOffLine) {
        adapter.items = list;
        adapter.notifyDataSetChanged();
        adapter.onAddressPickedListener = new AddressPickedListener(this, isOffLine);
    }

    /**
     * Loads the address list for a city id through the shared request. Params are cleared first so
     * no keys from an earlier call remain; favorites becomes a new empty list before the request
     * runs, and CityAddressListener receives the id.
     */
    private void searchByCityId(String cityCode) {
        AddressRequest addressRequest = request;
        CityAddressListener listener = new CityAddressListener(this, cityCode);
        addressRequest.params.clear();
        addressRequest.params.put("flag", 0);
        addressRequest.params.put("cityId", cityCode);
        addressRequest.requestMode = RequestConstants.RequestType.ADDRESS;
        addressRequest.favorites = new ArrayList<>();
        addressRequest.parser = addressRequest.addressParser;
        addressRequest.execute(listener);
    }

    /**
     * The static accessors and setters below give code that holds an activity reference access to
     * its private fields and methods; each setter returns the value it just stored.
     */
    public static AddressRequest getRequest(SearchAddressActivity activity) {
        return activity.request;
    }

    /**
     * Stores a raw list; the code that reads it later treats every element as a PoiItem.
     */
    public static List setPoiItems(SearchAddressActivity activity, List poiItems) {
        activity.poiItems = poiItems;
        return activity.poiItems;
    }

    public static AutoCompleteTextView getSearchInput(SearchAddressActivity activity) {
        return activity.searchInput;
    }

    public static ImageView getDeleteView(SearchAddressActivity activity) {
        return activity.deleteView;
    }

    public static String setKeyword(SearchAddressActivity activity, String string) {
        activity.keyword = string;
        return activity.keyword;
    }

    public static RelativeLayout getTopLayout(SearchAddressActivity activity) {
        return activity.topLayout;
    }

    public static void reloadCachedPois(SearchAddressActivity activity, String cityCode) {
        activity.loadCachedPois(cityCode);
    }

    public static void clearResults(SearchAddressActivity obj) {
        obj.clearAdapter();
    }

    public static void runSearchByState(SearchAddressActivity activity) {
        activity.searchByState();
    }

    public static AlertDialog getCityDialog(SearchAddressActivity activity) {
        return activity.cityDialog;
    }

    public static void openCityPicker(SearchAddressActivity activity) {
        activity.openCityList();
    }

    public static RecommendPointHelper getPoiHelper(SearchAddressActivity activity) {
        return activity.poiHelper;
    }

    public static FavoritesAdapter getAdapter(SearchAddressActivity obj) {
        return obj.adapter;
    }

    public static List getPoiItems(SearchAddressActivity activity) {
        return activity.poiItems;
    }

    public static String getKeyword(SearchAddressActivity activity) {
        return activity.keyword;
    }

    public static GeoSearcher getGeoSearch(SearchAddressActivity activity) {
        return activity.geoSearch;
    }

    public static boolean isFromDispatch(SearchAddressActivity activity) {
        return activity.fromDispatch;
    }

    public static String getBeginLat(SearchAddressActivity activity) {
        return activity.beginLat;
    }

    public static String getBeginLon(SearchAddressActivity activity) {
        return activity.beginLon;
    }

    public static void showLocationFail(SearchAddressActivity activity) {
        activity.setLocationFailVisible(true);
    }

    public static SwipeLayout getAddressList(SearchAddressActivity activity) {
        return activity.addressList;
    }

    public static CityInfoHolder getCityInfoHolder(SearchAddressActivity activity) {
        return activity.cityInfoHolder;
    }

    public static TextView getCityNameView(SearchAddressActivity activity) {
        return activity.cityNameView;
    }

    /**
     * Always returns null after dropping the holder.
     */
    public static CityInfoHolder clearCityInfo(SearchAddressActivity activity) {
        activity.cityInfoHolder = null;
        return activity.cityInfoHolder;
    }

    public static AMap getAMap(SearchAddressActivity obj) {
        return obj.aMap;
    }

    public static Marker getCenterMarker(SearchAddressActivity obj) {
        return obj.centerMarker;
    }


    /**
     * Maps search results into address rows and shows them. Each POI row uses the snippet as its
     * short address, or the title when the snippet is empty, and takes its city fields from the
     * current request city rather than from the POI. Offline results stop at 20 rows. Outside
     * common mode, a copy of the first row relabelled as nearby and moved to latLng goes first.
     * Recommended points are then inserted near the top, and an empty result shows the failure
     * view.
     */
    public static void showPoiResults(SearchAddressActivity activity, List items, boolean isOffline, LatLng latLng, List nearbyItems) {
        @SuppressWarnings("unchecked")
        List<PoiItem> pois = items;
        ArrayList<FavoriteAddress> poiList = new ArrayList<FavoriteAddress>();
        int i = 0;
        for (PoiItem p : pois) {
            FavoriteAddress address = new FavoriteAddress();
            address.address = p.getTitle();
            address.district = p.getAdName();
            if (TextUtils.isEmpty(p.getSnippet())) {
                address.detailAddress = p.getAdName() + p.getTitle();
                address.shortAddress = p.getTitle();
            } else {
                address.detailAddress = p.getAdName() + p.getSnippet();
                address.shortAddress = p.getSnippet();
            }
            address.latitude = String.valueOf(p.getLatLonPoint().getLatitude());
            address.longitude = String.valueOf(p.getLatLonPoint().getLongitude());
            address.areaCode = activity.request.cityInfo.areaCode;
            address.cityName = activity.request.cityInfo.cityName;
            address.cityId = activity.request.cityInfo.cityId;
            address.poiId = p.getPoiId();
            address.favorited = isFavorited(address, activity.request.favorites);
            address.cityCode = p.getCityCode();
            address.typeDes = p.getTypeDes();
            if (AppConfig3.IS_DEBUG) {
                if (address.favorited) {
                    Logger2.debug("POI", "favorited id == " + address.poiId);
                }
            }
            // i counts rows added, so offline mode stops at exactly 20; for example, 30 offline
            // POIs give 20 rows, while 30 online POIs give 30.
            if (i == 20 && isOffline) {
                break;
            }
            poiList.add(address);
            i++;
        }
        if (poiList.size() > 0) {
            if (!activity.request.isCommon && latLng != null) {
                // A clone, so the first POI row keeps its own name and coordinates.
                FavoriteAddress my = (FavoriteAddress) CloneUtils.clone(poiList.get(0));
                my.address = my.address + " 附近";
                my.latitude = String.valueOf(latLng.latitude);
                my.longitude = String.valueOf(latLng.longitude);
                my.nearbyMark = true;
                poiList.add(0, my);
            }
            if (nearbyItems != null && !nearbyItems.isEmpty()) {
                @SuppressWarnings("unchecked")
                List<NearbyPoint> ps = nearbyItems;
                // Walking backwards while inserting at one fixed index keeps the original order;
                // for example, points [A, B] and rows [N, P] become [N, B, P] and then [N, A, B,
                // P].
                for (int j = ps.size() - 1; j >= 0; j--) {
                    NearbyPoint p = ps.get(j);
                    FavoriteAddress address = new FavoriteAddress();
                    address.recommended = true;
                    address.address = p.name;
                    // District and city code come from the stored poiItems, not from items, so
                    // poiItems must hold at least one entry when nearbyItems is non-empty.
                    address.district = activity.poiItems.get(0).getAdName();
                    if (TextUtils.isEmpty(p.address)) {
                        address.detailAddress = activity.poiItems.get(0).getAdName() + p.name;
                        address.shortAddress = p.name;
                    } else {
                        address.detailAddress = activity.poiItems.get(0).getAdName() + p.address;
                        address.shortAddress = p.address;
                    }
                    address.cityCode = activity.poiItems.get(0).getCityCode();
                    address.latitude = String.valueOf(p.latitude);
                    address.longitude = String.valueOf(p.longitude);
                    address.areaCode = activity.request.cityInfo.areaCode;
                    address.cityName = activity.request.cityInfo.cityName;
                    address.cityId = activity.request.cityInfo.cityId;
                    address.poiId = p.poiId;
                    address.typeDes = p.typeDes;
                    address.favorited = isFavorited(address, activity.request.favorites);
                    if (activity.request.isCommon) {
                        poiList.add(0, address);
                    } else {
                        poiList.add(1, address);
                    }
                }
            }
            activity.setLocationFailVisible(false);
            activity.showResults(poiList, isOffline);
        } else {
            activity.setLocationFailVisible(true);
        }
    }

    /**
     * Returns the index of the first stored POI whose id equals poiId, or -2 when none matches;
     * poiItems must be set and each stored id non-null.
     */
    public static int indexOfPoi(SearchAddressActivity activity, String poiId) {
        int index = -2;
        for (int i = 0; i < activity.poiItems.size(); i++) {
            PoiItem p = activity.poiItems.get(i);
            if (p.getPoiId().equals(poiId)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Matches by poiId; a null or empty favorites list gives false, and each favorite's poiId must
     * be non-null.
     */
    private static boolean isFavorited(FavoriteAddress address, ArrayList<FavoriteAddress> favorites) {
        if (favorites != null && favorites.size() > 0) {
            for (FavoriteAddress favorite : favorites) {
                if (favorite.poiId.equals(address.poiId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same match as isFavorited, but a null id returns false before any comparison.
     */
    private static boolean containsPoiId(String id, ArrayList<FavoriteAddress> list) {
        if (id == null) {
            return false;
        }
        if (list != null && list.size() > 0) {
            for (FavoriteAddress favorite : list) {
                if (favorite.poiId.equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }
}
