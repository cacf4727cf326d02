/*
 * Lets the user pick a city from a letter-grouped sticky-header list, with a row above it that
 * shows the device's located city. onCreate builds the views, then readIntent picks a flow from
 * the "city_key" extra: it loads the city list and either locates the device or shows a city
 * passed in. A tap on a list row or on the located-city row goes to selectCity, which either
 * returns the city to the caller or opens the store list and passes that screen's result back
 * through onActivityResult. The fields key, locatedCity and cityAdapter are shared across these
 * steps, and cityAdapter stays null until the list arrives.
 */
package com.ixratia.selectcity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.third.stickylistheaders.StickyListHeadersListView;
import com.ixratia.base.widget.RightFastIndexViewNew;
import com.ixratia.commonmapi.locationcity.LocationCityRequest;
import com.ixratia.commonmapi.locationcity.LocationCityResponse;
import com.ixratia.model.BaseCityInfo;
import com.ixratia.model.BaseSelectCarInfo;
import com.ixratia.storelist.activity.ActivityStoreList;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.ixratia.ucar.pilot.R;
import unnamed.CityAdapter;
import unnamed.CityDataLoader;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.LocationRequester;
import unnamed.LocationResult;
import unnamed.LocationCallback;
import unnamed.PrefsStore;
import unnamed.ConnectivityUtils;

public class ActivitySelectCity extends BaseActivity {

    /**
     * Each method and listener first passes its arguments to PatchProxy.proxy with this field and
     * its own number; if the result reports isSupported, the body is skipped and the proxy's
     * result, if any, is returned instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private StickyListHeadersListView stickyListView;
    private CityAdapter cityAdapter;
    private View locationLayout;
    private ImageView relocateIcon;
    private TextView cityNameText;
    /**
     * Set in readIntent from the "city_key" extra; both readIntent and selectCity branch on it.
     */
    private String key = "";
    /**
     * Filled only after the server maps a position to a cityId above zero; locate() reuses it so a
     * retry shows the cached city instead of sending another request.
     */
    private BaseCityInfo locatedCity = null;
    /**
     * Taken from the "carInfo" extra; its take and return dates are copied onto the chosen city
     * before the store list opens.
     */
    private BaseSelectCarInfo selectCarInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1751, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcar_select_city_layout);
        // initViews must come before readIntent, because readIntent may call locate or
        // showLocatedCity, which write to cityNameText, relocateIcon and locationLayout assigned
        // here.
        initViews();
        readIntent();
        initSideIndex();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1752, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initTitle(R.string.city_title);

        findViewById(R.id.back_title).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1765, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                finish();
            }
        });

        locationLayout = findViewById(R.id.location_layout);
        relocateIcon = (ImageView) findViewById(R.id.re_loc);
        // The city name view is looked up inside locationLayout, not the whole screen, so it is
        // the label of the location row.
        cityNameText = (TextView) locationLayout.findViewById(R.id.city_name);

        stickyListView = (StickyListHeadersListView) findViewById(R.id.sticky_list);
        stickyListView.setOnHeaderClickListener(new StickyListHeadersListView.HeaderClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
                if (PatchProxy.proxy(new Object[]{l, header, new Integer(itemPosition), new Long(headerId), new Byte(currentlySticky ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1767, new Class[]{StickyListHeadersListView.class, View.class, int.class, long.class, boolean.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Tapping a section header scrolls smoothly to the item position the list reports
                // for that header.
                stickyListView.smoothScrollToPosition(itemPosition);
            }
        });

        stickyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 1768, new Class[]{AdapterView.class, View.class, int.class, long.class}, Void.TYPE).isSupported) {
                    return;
                }

                // The count is recorded before the checks below, so taps on rows that are then
                // ignored are still counted.
                addCount(ActivitySelectCity.this, "XZCS_xuanze");
                BaseCityInfo cityInfo = (BaseCityInfo) parent.getAdapter().getItem(position);
                // A null item or one whose cityId is -1 is not selectable, so the tap does
                // nothing.
                if (cityInfo == null || cityInfo.cityId == -1) {
                    return;
                }
                selectCity(cityInfo);
            }
        });
    }

    private void readIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1753, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        key = intent.getStringExtra("city_key");
        selectCarInfo = (BaseSelectCarInfo) intent.getSerializableExtra("carInfo");
        // The short-lease flow always starts a fresh locate; the store flow first tries the
        // "location_info" extra and only locates when it is absent. For any other key neither the
        // list nor the location row is filled.
        if ("city_short_lease_key".equals(key)) {
            loadCityList();
            locate();
        } else if ("city_store_key".equals(key)) {
            loadCityList();
            BaseCityInfo cityInfo = (BaseCityInfo) intent.getSerializableExtra("location_info");
            if (cityInfo != null) {
                showLocatedCity(cityInfo);
            } else {
                locate();
            }
        }
    }

    private void initSideIndex() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1754, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final TextView listIndexView = (TextView) findViewById(R.id.list_index);
        RightFastIndexViewNew sideIndexViewNew = (RightFastIndexViewNew) findViewById(R.id.sideIndex);
        sideIndexViewNew.setLetterHintView(listIndexView);
        sideIndexViewNew.setOnLetterSelectedListener(new RightFastIndexViewNew.OnLetterSelectedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onLetterSelected(String letter) {
                if (PatchProxy.proxy(new Object[]{letter}, this, changeQuickRedirect, false, 1770, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Multi-character labels get the smaller size so they fit the hint view; for
                // example "A" shows at 24 and a two-letter label at 18.
                if (letter.length() > 1) {
                    listIndexView.setTextSize(18);
                } else {
                    listIndexView.setTextSize(24);
                }
                // "#" stands for the hot-city section, so a fixed label is shown instead of the
                // raw symbol.
                if (letter.equals("#")) {
                    listIndexView.setText("热门");
                } else {
                    listIndexView.setText(letter);
                }

                scrollToSection(letter);
            }
        });
    }

    private void scrollToSection(String letter) {
        if (PatchProxy.proxy(new Object[]{letter}, this, changeQuickRedirect, false, 1755, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Letters touched before the city list has loaded are ignored, because no adapter exists
        // yet.
        if (cityAdapter != null) {
            int position = cityAdapter.getPositionByLetter(letter);
            // -1 means no section matches the letter, so the list stays where it is.
            if (position == -1) {
                return;
            }
            // The value from getPositionByLetter is passed through getPositionForSection to get
            // the list position that scrolling needs.
            position = cityAdapter.getPositionForSection(position);
            stickyListView.smoothScrollToPosition(position);
        }
    }

    public void selectCity(BaseCityInfo cityInfo) {
        if (PatchProxy.proxy(new Object[]{cityInfo}, this, changeQuickRedirect, false, 1756, new Class[]{BaseCityInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        // In the short-lease flow the saved "deptList" entry is cleared and the chosen cityId is
        // stored under "lastcity" before either branch runs.
        if (key.equals("city_short_lease_key")) {
            boolean isSelectStore = getIntent().getBooleanExtra("select_store", false);
            PrefsStore.removeKey("deptList");
            PrefsStore.putInt("lastcity", cityInfo.cityId);
            // With "select_store" set, the city goes straight back to the caller; otherwise the
            // store list opens and its result comes back through onActivityResult.
            if (isSelectStore) {
                intent.putExtra("city_info", cityInfo);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                intent.putExtra("type", getIntent().getIntExtra("type", -1));
                intent.setClass(context, ActivityStoreList.class);
                // The dates are written onto the same cityInfo object that was tapped, and only
                // when car info came with the intent.
                if (selectCarInfo != null) {
                    cityInfo.takeDate = selectCarInfo.takeDate;
                    cityInfo.returnDate = selectCarInfo.returnDate;
                }
                intent.putExtra("city_info", cityInfo);
                intent.putExtra("taketype", getIntent().getIntExtra("taketype", -1));
                intent.putExtra("isFromSelectCity", true);
                // 20107 is the request code that onActivityResult checks to pass the store list's
                // result on.
                startActivityForResult(intent, 20107);
            }
        } else {
            // Outside the short-lease flow, sendAndFetchAddressString is cleared on the city
            // before it goes back, so the caller does not receive a value set earlier.
            cityInfo.sendAndFetchAddressString = null;
            intent.putExtra("city_info", cityInfo);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public void locate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1757, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The network check comes first, so even a cached city is not shown while offline; the row
        // shows a network message and the relocate icon instead.
        if (!ConnectivityUtils.isNetworkConnected()) {
            cityNameText.setText(R.string.please_check_network);
            relocateIcon.setVisibility(View.VISIBLE);
            return;
        }
        if (locatedCity != null) {
            showLocatedCity(locatedCity);
            return;
        }
        // The "locating" text stays until showLocatedCity or showLocationFailed replaces it. If
        // the server reply has no content, or the locator only stops, nothing replaces it.
        cityNameText.setText(R.string.city_locing);
        relocateIcon.setVisibility(View.GONE);

        // A position already held by the app object is used directly; only when it is null is a
        // new location request made.
        if (PilotApp.getInstance().configHolder != null) {
            onLocationReceived(PilotApp.getInstance().configHolder);
        } else {
            LocationRequester.requestLocation(new LocationCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onLocateFailed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1771, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    showLocationFailed();
                }

                @Override
                public void onLocated(LocationResult result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1772, new Class[]{LocationResult.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // A fix that arrives after the screen has begun closing is dropped, so no
                    // request is sent and no views are touched.
                    if (isFinishing()) {
                        return;
                    }
                    if (result != null) {
                        onLocationReceived(result);
                    } else {
                        showLocationFailed();
                    }
                }

                // Nothing happens here, so a stopped locate leaves the row showing the "locating"
                // text.
                @Override
                public void onLocateStopped() {

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 1758, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a successful return from the store list opened with 20107 is handled; its data is
        // passed to this screen's caller and the screen closes, so both steps finish together.
        // Other results are ignored.
        if (RESULT_OK == resultCode && 20107 == requestCode) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Turns a position into a city by sending its latitude and longitude, as strings, to the
     * location-city API; the reply sets locatedCity and the location row.
     */
    private void onLocationReceived(LocationResult config) {

        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 1759, new Class[]{LocationResult.class}, Void.TYPE).isSupported) {
            return;
        }

        LocationCityRequest request = new LocationCityRequest();
        request.setLat(String.valueOf(config.getLatitude()));
        request.setLng(String.valueOf(config.getLongitude()));
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<LocationCityResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public boolean onFinished(boolean isSuccess, Object response) {
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<LocationCityResponse> response) {

                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1773, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (response.getContent() != null) {
                    BaseCityInfo cityInfo = response.getContent().convertToCityInfo();
                    // A cityId of zero or below means the position did not map to a known city, so
                    // it counts as a failed locate and locatedCity stays null.
                    if (cityInfo.cityId <= 0) {
                        showLocationFailed();
                    } else {
                        locatedCity = cityInfo;
                        showLocatedCity(locatedCity);
                    }
                }
                return false;
            }
        });
    }

    public void showLocatedCity(final BaseCityInfo cityInfo) {
        if (PatchProxy.proxy(new Object[]{cityInfo}, this, changeQuickRedirect, false, 1760, new Class[]{BaseCityInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null city changes nothing; the row keeps whatever text and click handler it had.
        if (cityInfo != null) {
            cityNameText.setText(getString(R.string.cur_location_city) + " " + cityInfo.cityName);
            relocateIcon.setVisibility(View.GONE);
            // This replaces any retry handler that showLocationFailed set, so after a success a
            // tap on the row picks this city.
            locationLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1774, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    selectCity(cityInfo);
                }
            });
        }
    }

    private void showLocationFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1761, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // On failure the row shows the relocate icon, and a tap on it runs locate() again. The
        // network check and the cache are applied again on each retry.
        cityNameText.setText(R.string.city_location_fail);
        relocateIcon.setVisibility(View.VISIBLE);
        locationLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1776, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                locate();
            }
        });
    }

    private void loadCityList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1762, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hot cities are placed before all cities in one list. A failed load leaves the list empty
        // and cityAdapter null.
        CityDataLoader.loadCities(this, new CityDataLoader.CityLoadCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onCitiesLoaded(ArrayList<BaseCityInfo> allCities, ArrayList<BaseCityInfo> hotCities) {
                if (PatchProxy.proxy(new Object[]{allCities, hotCities}, this, changeQuickRedirect, false, 1778, new Class[]{ArrayList.class, ArrayList.class}, Void.TYPE).isSupported) {
                    return;
                }

                ArrayList<BaseCityInfo> cityList = new ArrayList<>();
                cityList.addAll(hotCities);
                cityList.addAll(allCities);
                showCityList(cityList);
            }

            @Override
            public void onLoadFailed() {

            }
        });
    }

    private void showCityList(final ArrayList<BaseCityInfo> cityList) {
        if (PatchProxy.proxy(new Object[]{cityList}, this, changeQuickRedirect, false, 1763, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // With an empty list no adapter is set, so the list stays blank and side-index taps do
        // nothing.
        if (cityList.isEmpty()) {
            return;
        }
        // extractHotCities removes the "#"-flagged entries from cityList itself. For example,
        // [H1#, H2#, A, B] gives tagList [H1, H2] and leaves cityList as [A, B], which becomes
        // [placeholder, A, B] below.
        List<BaseCityInfo> tagList = extractHotCities(cityList);
        if (tagList.size() > 0) {
            // placeholder entry for the "#" (hot cities) section header
            BaseCityInfo hobCity = new BaseCityInfo();
            hobCity.extra_flag = "#";
            hobCity.spinner_txt = "";
            // The placeholder goes at index 0 so the hot section comes first in the list.
            cityList.add(0, hobCity);
        }
        // The adapter gets the remaining cities and the hot entries as separate arguments.
        cityAdapter = new CityAdapter(context, cityList, true, tagList);
        stickyListView.setAdapter(cityAdapter);
    }

    // moves the entries flagged with "#" out of the given list and returns them
    private List<BaseCityInfo> extractHotCities(ArrayList<BaseCityInfo> cityList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cityList}, this, changeQuickRedirect, false, 1764, new Class[]{ArrayList.class}, List.class);
        if (result.isSupported) {
            return (List<BaseCityInfo>) result.result;
        }
        List<BaseCityInfo> tagList = new ArrayList<>();
        // An explicit Iterator is used so entries can be removed while the loop walks the list.
        Iterator<BaseCityInfo> iterator = cityList.iterator();
        while (iterator.hasNext()) {
            BaseCityInfo cityInfo = iterator.next();
            // contains rather than equals, so any flag that includes "#" counts, not only "#"
            // alone.
            if (cityInfo.extra_flag.contains("#")) {
                tagList.add(cityInfo);
                iterator.remove();
            }
        }
        return tagList;
    }
}
