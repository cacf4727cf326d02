/*
 * Shows a city picker and returns the chosen city to the caller. onCreate copies the intent extras
 * into a PassengerGroupLoader, which is the shared state: its keyword, selectedCategory, hasCache,
 * showHot and bizType fields feed the loader call, the location fragment, both adapters and the
 * returned result. loadCityList then loads that category, builds the right-hand letter index and
 * fills a sticky-header list, adding a grid of hot cities as a list header when any exist. A tap
 * on a list row or a hot-grid cell ends in finishWithCity, which sets RESULT_OK with a
 * "select_city" extra. If loading throws, a toast is shown, and tapping the no-data tip runs the
 * load again.
 */
package com.lorvalix.utcar.bizwidget.address.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.third.stickylistheaders.StickyListHeadersListView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.view.RightFastIndexView;
import com.lorvalix.businesscomponent.router.bizconstants.BizType;
import com.lorvalix.utcar.bizwidget.address.fragment.LocationCityFragment;
import com.lorvalix.utcar.bizwidget.address.widget.HotCityGridView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import unnamed.CityInfo;
import unnamed.CityListAdapter;
import unnamed.HotCityAdapter;
import unnamed.MonitorManager;
import unnamed.PassengerGroupLoader;
import com.ixratia.ucar.pilot.R;

/**
 * 城市列表页
 */
public class SelectCityActivity extends BaseActivity implements View.OnClickListener {

    private StickyListHeadersListView stickyList; //城市列表
    private CityListAdapter adapter;
    private RightFastIndexView sideIndex;
    private TextView noDataTip;
    /**
     * Holds the list taken from the loader on the last load attempt.
     */
    List<CityInfo> cities;
    private PassengerGroupLoader loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city_layout);
        loader = new PassengerGroupLoader(context);
        initViews();
        // These loader fields must be set before loadCityList and showLocationFragment run,
        // because both of them read the fields.
        loader.keyword = getIntent().getStringExtra("serviceType"); //服务类型
        loader.hasCache = getIntent().getBooleanExtra("isFromUpAddress", false);
        // Falls back to 250 when the caller passed no "cityListType" extra.
        loader.selectedCategory = getIntent().getIntExtra("cityListType", 250); //用户选择的类型
        // bizType is assigned only when the extra is present, so otherwise the loader keeps its
        // own value.
        if (getIntent().getSerializableExtra("bizType") != null)
            loader.bizType = (BizType) getIntent().getSerializableExtra("bizType"); //用户选择的bizType
        loadCityList();
        showLocationFragment();
    }

    @Override
    public void onClick(View v) {
        // The no-data tip doubles as a retry button.
        if (v.getId() == R.id.no_data_tip) {
            loadCityList();
        }
    }

    /**
     * 显示定位获取到的用户所在城市
     */
    private void showLocationFragment() {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            // Any fragment already tagged "location_city" is removed in the same transaction
            // before the new one replaces the container, so only one instance stays attached.
            Fragment fragment = manager.findFragmentByTag("location_city");
            if (fragment != null) {
                transaction.remove(fragment);
            }
            LocationCityFragment locationFragment = new LocationCityFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("cityListType", loader.selectedCategory);
            arguments.putString("serviceType", loader.keyword);
            locationFragment.setArguments(arguments);
            // commitAllowingStateLoss lets the commit proceed even after the activity's state has
            // been saved; any exception is only printed.
            transaction.replace(R.id.location_city_frag, locationFragment, "location_city").commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ArrayList<String> sortCities(ArrayList<String> alphaSections) {
        Collator coll = Collator.getInstance(Locale.ENGLISH);
        // Entries equal to the flight_hot_city string sort first, and the rest sort by English
        // collation keys, e.g. ["C", "A", "B"] becomes ["A", "B", "C"]. The list is sorted in
        // place and then returned.
        Collections.sort(alphaSections, new Comparator<String>() {
            @Override
            public int compare(String s, String t1) {
                if (s.equals(getString(R.string.flight_hot_city))) {
                    return -1;
                }
                if (t1.equals(getString(R.string.flight_hot_city))) {
                    return 1;
                }
                return coll.getCollationKey(s).compareTo(coll.getCollationKey(t1));
            }
        });
        return alphaSections;
    }

    /**
     * Joins the keys with commas and splits them again, e.g. ["A", "B"] gives "A,B" and then {"A",
     * "B"}. An empty list returns null.
     */
    private String[] toJoinedArray(ArrayList<String> array) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < array.size(); ++i) {
            builder.append(array.get(i));
            if (i != array.size() - 1)
                builder.append(",");
        }
        if (builder.length() > 0)
            return builder.toString().split(",");
        else
            return null;
    }

    /**
     * 设置右侧查找导航，包括中间的查找提示
     */
    private void setupIndexView(List<CityInfo> cityInfoList) {

        final TextView hintView = (TextView) findViewById(R.id.list_index);
        sideIndex = (RightFastIndexView) findViewById(R.id.sideIndex);
        sideIndex.setHintView(hintView);
        sideIndex.setHighlighted(true);
        String[] indexs = toJoinedArray(sortCities(collectSectionKeys(cityInfoList)));
        // When null comes back there are no keys, so the side index keeps whatever letters it
        // already had.
        if (null != indexs) {
            sideIndex.setLetters(indexs);
            sideIndex.requestLayout();
        }

        sideIndex.setOnLetterChangeListener(new RightFastIndexView.LetterChangeListener() {
            @Override
            public void onLetterSelected(String letter) {
                MonitorManager.getInstance().recordSimpleEvent(context, "XZCS_yx");
                hintView.setText(letter);
                // The hot label is looked up in the adapter as the section "#" rather than by its
                // displayed text.
                if (letter.equals(getString(R.string.flight_hot_city))) {
                    letter = "#";
                }
                scrollToSection(letter);
            }
        });
    }

    private void initViews() {
        initTitle(R.string.city_title);
        ImageView bVIew = (ImageView) findViewById(R.id.back_title);
        bVIew.setImageResource(R.drawable.yellow_close);
        bVIew.setVisibility(View.VISIBLE);
        bVIew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        noDataTip = (TextView) findViewById(R.id.no_data_tip);
        noDataTip.setOnClickListener(this);

        stickyList = (StickyListHeadersListView) findViewById(R.id.sticky_list);

        stickyList.setOnHeaderClickListener(new StickyListHeadersListView.HeaderClickListener() {
            @Override
            public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
                // Tapping a header scrolls to the item position that the header belongs to.
                stickyList.smoothScrollToPosition(itemPosition);
            }
        });
        stickyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the parent's adapter, and the click event is logged
                // only when that item is non-null. The BaseCityInfo is built from the item either
                // way.
                CityInfo cityInfo = (CityInfo) parent.getAdapter().getItem(position);
                if (cityInfo != null) {
                    MonitorManager.getInstance().recordSimpleEvent(context, "XZCS_qtcs_" + cityInfo.cityName);
                }
                finishWithCity(new BaseCityInfo(cityInfo));
            }
        });
    }

    private void scrollToSection(String header) {
        if (null != adapter) {
            // A result of -1 means no section matches the letter, so the list scrolls back to the
            // top.
            int sectionIndex = adapter.findSectionIndex(header);
            if (sectionIndex != -1) {
                int selection = adapter.getPositionForSection(sectionIndex);
                stickyList.smoothScrollToPosition(selection);
            } else {
                stickyList.smoothScrollToPosition(0);
            }
        }
    }

    public void finishWithCity(BaseCityInfo cityInfo) {
        Intent data = new Intent();
        data.putExtra("select_city", cityInfo);
        // serviceType is echoed back only when it is non-empty.
        if (!TextUtils.isEmpty(loader.keyword)) {
            data.putExtra("serviceType", loader.keyword);
        }
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void loadCityList() {
        try {
            // Any exception thrown while loading, building the index or populating the list lands
            // in the catch block, which only shows the failure toast.
            loader.loadCategory(loader.selectedCategory);
            cities = loader.getCurrentList();
            setupIndexView(cities);
            populateList(cities);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(getString(R.string.city_list_fail));
        }
    }

    private ArrayList<String> collectSectionKeys(List<CityInfo> cities) {

        ArrayList<String> keys = new ArrayList<String>();
        // The hot key is added first, and only when at least one city has isHot == 1.
        if (hasHotCity(cities)) {
            keys.add("热门");
        }
        for (int i = 0; i < cities.size(); ++i) {
            // The key is the first letter of citySpell in upper case, and cities with an empty
            // spelling are skipped. Duplicates keep the order first seen, e.g. beijing, baoding,
            // chengdu gives ["B", "C"]. sortCities fixes the final order later.
            if (cities.get(i).citySpell.length() > 0) {
                String key = cities.get(i).citySpell.substring(0, 1).toUpperCase();
                if (!keys.contains(key)) {
                    keys.add(key);
                }
            }
        }
        return keys;
    }

    private void populateList(List<CityInfo> cities) {
        // When the list is empty nothing here runs, so the no-data tip and the side index keep
        // their current visibility.
        if (!cities.isEmpty() && cities.size() != 0) {
            noDataTip.setVisibility(View.GONE);
            sideIndex.setVisibility(View.VISIBLE);
            List<CityInfo> hotCities = new ArrayList<>();
            CityInfo cityInfo;
            for (int i = 0, d = cities.size(); i < d; ++i) {
                cityInfo = cities.get(i);
                // Only cities with isHot exactly 1 go into the hot grid.
                if (1 == cityInfo.isHot) {
                    hotCities.add(cityInfo);
                }
            }
            // The list adapter receives the negation of loader.showHot.
            adapter = new CityListAdapter(context, cities, !loader.showHot, loader.hasCache);
            if (hasHotCity(cities)) {
                View view = LayoutInflater.from(context).inflate(R.layout.hot_city_gridview, null);
                HotCityGridView gview = (HotCityGridView) view.findViewById(R.id.gview);
                final HotCityAdapter cityInfoAdapter = new HotCityAdapter(context, hotCities, loader.hasCache);
                cityInfoAdapter.setOnCityClickListener(new HotCityAdapter.OnCityClickListener() {
                    @Override
                    public void onCityClick(int position, CityInfo cityInfo) {
                        MonitorManager.getInstance().recordSimpleEvent(context, "XZCS_rmcs_" + cityInfo.cityName);
                        finishWithCity(new BaseCityInfo(cityInfo));
                    }
                });
                gview.setAdapter(cityInfoAdapter);
                // The hot grid is added as a header view before the adapter is set on the list.
                stickyList.addHeaderView(view);
            }
            stickyList.setAdapter(adapter);
        }
    }

    /**
     * Returns true at the first hot city it finds, and false for an empty list.
     */
    private boolean hasHotCity(List<CityInfo> cities) {
        for (CityInfo info : cities) {
            if (1 == info.isHot) {
                return true;
            }
        }
        return false;
    }
}
