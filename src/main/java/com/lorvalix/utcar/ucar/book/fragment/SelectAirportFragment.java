/*
 * Shows the airports of one city on a vertical wheel and returns the chosen one to the page that
 * opened it. onCreateView reads the arguments first, then builds the views. Next it loads the
 * city's airports through BaseDataManager and removes duplicates by airport code plus terminal
 * code. Finally it places the wheel on a remembered index, on the recommended airport, or on the
 * first entry. Confirming converts the wheel's current entry into an AirportInfo and hands it,
 * with the city, to pageParams before closing; in send-plane mode, tapping the city row opens
 * SelectCityActivity, and a returned city that has airports replaces airportList, which the wheel
 * and confirm step share.
 */
package com.lorvalix.utcar.ucar.book.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.third.spinnerwheel.WheelVerticalView;
import com.lorvalix.base.biz.basedata.UCarAirportInfo;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.utcar.bizwidget.address.activity.SelectCityActivity;
import com.lorvalix.utcar.ucar.book.mode.AirportInfo;

import java.util.ArrayList;

import unnamed.AirportSimpleAdapter;
import unnamed.BaseDataManager;
import unnamed.CityAirports;
import unnamed.ClickEventTracker;
import unnamed.R;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 选择机场Fragment
 */
public class SelectAirportFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Each method below first passes its arguments to PatchProxy together with this field; when
     * the returned result reports isSupported, the method returns that result, or simply returns,
     * and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 当前的城市信息
     */
    private BaseCityInfo cityInfo;
    /**
     * Read from the isSendPlane argument; when true the city row is shown and toAirportInfo
     * prefers the recommended drop-off coordinates.
     */
    private boolean sendPlane;

    /**
     * Deduplicated airports currently on the wheel; wheel positions index into this list, so it is
     * replaced together with the wheel adapter.
     */
    private ArrayList<UCarAirportInfo> airportList;
    private TextView certainView;
    private String hint;
    private TextView hintView;
    private LinearLayout markLayout;
    private TextView titleView;
    /**
     * Airport to preselect when no usable earlier choice exists; it is matched against the list by
     * code and terminal code.
     */
    private AirportInfo recommendAirport;
    /**
     * Current choice; its index field lets a reopened picker return the wheel to the same row.
     */
    private AirportInfo selectedAirport;
    private WheelVerticalView wheelView;
    private View view;
    private ImageView closeView;
    private RelativeLayout cityNameLayout;
    private TextView cityNameView;

    /**
     * Passed unchanged to SelectCityActivity; it defaults to 250 when the argument is absent.
     */
    private int cityListType;
    private String serviceType;

    /**
     * Static description of onClick, built once in initJoinPoints; each click builds a JoinPoint
     * from it for ClickEventTracker.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11590, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory joinPointFactory = new Factory("SelectAirportFragment.java", SelectAirportFragment.class);
        clickStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.book.fragment.SelectAirportFragment", "android.view.View", "v", "", "void"), 237);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 11580, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 11581, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View inflate = layoutInflater.inflate(R.Layout.select_airport_layout, viewGroup, false);
        this.view = inflate;
        // initArguments must run before initViews, which reads cityInfo, sendPlane, hint and the
        // airports derived from cityInfo.
        initArguments();
        initViews();
        return this.view;
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11582, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.titleView = (TextView) this.view.findViewById(R.ViewIds.select_airport_title);
        this.titleView.setText(getArguments().getString("title"));
        this.cityNameLayout = (RelativeLayout) this.view.findViewById(com.ixratia.ucar.pilot.R.id.city_name_layout);
        this.cityNameLayout.setOnClickListener(this);
        // The city row, and with it city switching, is offered only in send-plane mode.
        if (this.sendPlane) {
            this.cityNameLayout.setVisibility(View.VISIBLE);
        } else {
            this.cityNameLayout.setVisibility(View.GONE);
        }
        this.cityNameView = (TextView) this.view.findViewById(com.ixratia.ucar.pilot.R.id.city_name);
        // Requires the cityInfo argument; without it this dereference fails.
        this.cityNameView.setText(this.cityInfo.cityName);
        this.closeView = (ImageView) this.view.findViewById(com.ixratia.ucar.pilot.R.id.close_iv);
        this.markLayout = (LinearLayout) this.view.findViewById(com.ixratia.ucar.pilot.R.id.mark_layout);
        this.markLayout.setOnClickListener(this);
        this.closeView.setOnClickListener(this);
        this.hintView = (TextView) this.view.findViewById(R.ViewIds.tv_hint);
        // Without a hint argument the layout's own hint text stays.
        if (!TextUtils.isEmpty(this.hint)) {
            this.hintView.setText(this.hint);
        }
        this.wheelView = (WheelVerticalView) this.view.findViewById(com.ixratia.ucar.pilot.R.id.choice_view);
        this.certainView = (TextView) this.view.findViewById(R.ViewIds.tv_certain);
        this.certainView.setOnClickListener(this);
        // Loading happens only after wheelView is found, because showAirportList configures that
        // view.
        this.airportList = loadAirports(this.cityInfo);
        showAirportList(this.airportList);
    }

    private void initArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11583, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.cityInfo = (BaseCityInfo) getArguments().getSerializable("cityInfo");
        this.selectedAirport = (AirportInfo) getArguments().getSerializable("AirportInfo");
        this.recommendAirport = (AirportInfo) getArguments().getSerializable("recommendAirportInfo");
        this.cityListType = getArguments().getInt("cityListType", 250);
        this.serviceType = getArguments().getString("serviceType");
        this.sendPlane = getArguments().getBoolean("isSendPlane", false);
        this.hint = getArguments().getString("hint");
    }

    /**
     * Returns an empty list, never null, for a missing city, a blank cityId, no data, an empty
     * airport array or an empty deduplicated result, so callers can test isEmpty.
     */
    private ArrayList<UCarAirportInfo> loadAirports(BaseCityInfo baseCityInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseCityInfo}, this, changeQuickRedirect, false, 11584, new Class[]{BaseCityInfo.class}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        } else if (baseCityInfo == null || TextUtils.isEmpty(baseCityInfo.cityId)) {
            return new ArrayList<>();
        } else {
            // cityId is a string parsed as an int; a non-numeric id throws NumberFormatException
            // here.
            CityAirports carModel = BaseDataManager.getInstance().getCarModel(Integer.parseInt(baseCityInfo.cityId));
            if (carModel == null) {
                return new ArrayList<>();
            }
            if (carModel.airports.length == 0) {
                return new ArrayList<>();
            }
            ArrayList<UCarAirportInfo> dedupeAirports = dedupeAirports(carModel.airports);
            if (dedupeAirports.size() == 0) {
                return new ArrayList<>();
            }
            return dedupeAirports;
        }
    }

    /**
     * Keeps the first airport for each code and terminalCode pair, in input order; for example
     * [A/T1, A/T2, A/T1] gives [A/T1, A/T2]. The inner scan over seen makes this quadratic in the
     * array length.
     */
    private ArrayList<UCarAirportInfo> dedupeAirports(UCarAirportInfo[] uCarAirportInfoArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uCarAirportInfoArr}, this, changeQuickRedirect, false, 11585, new Class[]{UCarAirportInfo[].class}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        // seen and result always receive the same elements; seen serves as the lookup list for the
        // inner scan.
        ArrayList seen = new ArrayList();
        ArrayList<UCarAirportInfo> result = new ArrayList<>();
        for (int i = 0; i < uCarAirportInfoArr.length; i++) {
            boolean found = false;
            int j = 0;
            while (true) {
                if (j >= seen.size()) {
                    break;
                } else if (((UCarAirportInfo) seen.get(j)).code.equals(uCarAirportInfoArr[i].code) && ((UCarAirportInfo) seen.get(j)).terminalCode.equals(uCarAirportInfoArr[i].terminalCode)) {
                    found = true;
                    break;
                } else {
                    j++;
                }
            }
            if (!found) {
                seen.add(uCarAirportInfoArr[i]);
                result.add(uCarAirportInfoArr[i]);
            }
        }
        return result;
    }

    /**
     * Does nothing for a null or empty list, leaving the wheel's previous adapter in place.
     */
    private void showAirportList(ArrayList<UCarAirportInfo> arrayList) {
        int i;
        if (PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, 11586, new Class[]{ArrayList.class}, Void.TYPE).isSupported || arrayList == null || arrayList.size() == 0) {
            return;
        }
        // Finds the recommended airport's position; with no recommendation or no match, i ends at
        // 0. For a three-item list whose third item matches, i is 2.
        if (this.recommendAirport != null) {
            i = 0;
            while (true) {
                if (i >= arrayList.size()) {
                    i = 0;
                    break;
                } else if (this.recommendAirport.code.equals(arrayList.get(i).code) && this.recommendAirport.terminalCode.equals(arrayList.get(i).terminalCode)) {
                    break;
                } else {
                    i++;
                }
            }
        } else {
            i = 0;
        }
        AirportSimpleAdapter airportSimpleAdapter = new AirportSimpleAdapter(getActivity(), R.Layout.wheel_send_flight_picker_item, R.ViewIds.tv_item, arrayList, true);
        this.wheelView.setViewAdapter(airportSimpleAdapter);
        // Five rows are visible at once.
        this.wheelView.setVisibleItems(5);
        AirportInfo airportInfo = this.selectedAirport;
        // A previous selection whose index still fits this list restores the wheel; otherwise the
        // wheel moves to the recommended entry.
        if (airportInfo != null && airportInfo.index < arrayList.size()) {
            this.wheelView.setCurrentItem(this.selectedAirport.index);
        } else {
            // Example: a stored index of 4 against a list of 3 lands here. Only this branch
            // rewrites selectedAirport; a restored index keeps the stored object unchanged.
            this.wheelView.setCurrentItem(i);
            this.selectedAirport = toAirportInfo(arrayList.get(i));
        }
    }

    /**
     * Copies the city fields from the current cityInfo, then, for a non-null airport, its code,
     * coordinates, name and terminal; a null airport yields an object holding only city data.
     */
    private AirportInfo toAirportInfo(UCarAirportInfo uCarAirportInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uCarAirportInfo}, this, changeQuickRedirect, false, 11587, new Class[]{UCarAirportInfo.class}, AirportInfo.class);
        if (proxy.isSupported) {
            return (AirportInfo) proxy.result;
        }
        AirportInfo airportInfo = new AirportInfo();
        airportInfo.cityId = this.cityInfo.cityId;
        airportInfo.cityName = this.cityInfo.cityName;
        airportInfo.cityPy = this.cityInfo.cityEn;
        if (uCarAirportInfo != null) {
            airportInfo.code = uCarAirportInfo.code;
            // In send-plane mode the recommended drop-off point is used only when both its
            // latitude and longitude are non-empty; otherwise the airport's own coordinates are
            // used.
            if (this.sendPlane) {
                if (TextUtils.isEmpty(uCarAirportInfo.recommendDownLat) || TextUtils.isEmpty(uCarAirportInfo.recommendDownLng)) {
                    airportInfo.lat = uCarAirportInfo.latitude;
                    airportInfo.lng = uCarAirportInfo.longitude;
                } else {
                    airportInfo.lat = uCarAirportInfo.recommendDownLat;
                    airportInfo.lng = uCarAirportInfo.recommendDownLng;
                }
            } else {
                airportInfo.lat = uCarAirportInfo.latitude;
                airportInfo.lng = uCarAirportInfo.longitude;
            }
            airportInfo.name = uCarAirportInfo.name;
            airportInfo.terminalCode = uCarAirportInfo.terminalCode;
        }
        return airportInfo;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11588, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The JoinPoint is built before the branches so that the finally block reports every
        // click, including one whose handling throws.
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        try {
            int id = v.getId();
            if (id == com.ixratia.ucar.pilot.R.id.mark_layout) {
                // Both the mask and the close icon dismiss without delivering a result.
                closeSelf();
            } else if (id == com.ixratia.ucar.pilot.R.id.close_iv) {
                closeSelf();
            } else if (id == R.ViewIds.tv_certain) {
                // The wheel position is an index into airportList, which is why the list and the
                // adapter are swapped together.
                int currentItem = this.wheelView.getCurrentItem();
                this.selectedAirport = toAirportInfo(this.airportList.get(currentItem));
                // Stored so the caller can pass it back under the AirportInfo argument and
                // showAirportList can restore this row.
                this.selectedAirport.index = currentItem;
                Bundle bundle = new Bundle();
                bundle.putSerializable("AirportInfo", this.selectedAirport);
                bundle.putSerializable("city", this.cityInfo);
                // Without a pageParams listener the picker still closes, but nothing receives the
                // choice.
                if (this.pageParams != null) {
                    this.pageParams.onResult(bundle);
                }
                closeSelf();
            } else if (id == com.ixratia.ucar.pilot.R.id.city_name_layout) {
                Intent intent = new Intent(getContext(), SelectCityActivity.class);
                intent.putExtra("cityListType", this.cityListType);
                intent.putExtra("serviceType", this.serviceType);
                // 10171 is the request code that onActivityResult checks for.
                startActivityForResult(intent, 10171);
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent}, this, changeQuickRedirect, false, 11589, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK; a cancelled or other result leaves everything unchanged, as
        // does picking the city already shown.
        if (requestCode == 10171 && resultCode == -1) {
            BaseCityInfo baseCityInfo = (BaseCityInfo) intent.getSerializableExtra("select_city");
            if (!baseCityInfo.cityId.equals(this.cityInfo.cityId)) {
                ArrayList<UCarAirportInfo> airports = loadAirports(baseCityInfo);
                // A city without airports only shows an error tip, keeping the old list, wheel and
                // city.
                if (airports.isEmpty()) {
                    showErrorTip("此城市无机场");
                    return;
                }
                this.airportList = airports;
                // The label uses showCityName, while initViews uses cityName; a blank showCityName
                // shows the no_city string.
                if (TextUtils.isEmpty(baseCityInfo.showCityName)) {
                    this.cityNameView.setText(getString(com.ixratia.ucar.pilot.R.string.no_city));
                } else {
                    this.cityNameView.setText(baseCityInfo.showCityName);
                }
                // The previous city's selection is dropped before the wheel is rebuilt, so
                // showAirportList decides the row from this fresh object.
                this.selectedAirport = new AirportInfo();
                showAirportList(this.airportList);
                // cityInfo is switched only after the wheel is rebuilt; toAirportInfo reads
                // cityInfo for the city fields of every AirportInfo it makes.
                this.cityInfo = baseCityInfo;
            }
        }
    }
}
