/*
 * Shows cities chosen by cityListType, with a hot-city grid header and a letter side index, and
 * returns the picked city to the caller. onCreate copies the filter options from the intent into
 * cityParams. loadCities then fetches the list from AppConfig, stamps each city's index letter,
 * and calls setupSideIndex and setupCityList. Tapping a letter scrolls through scrollToSection,
 * and finishWithCity returns the city under select_city, which SelectAirportActivity reads. A
 * LocationCityFragment is also placed in location_city_frag.
 */
package com.ixratia.ucar.activity.flight;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.fragment.LocationCityFragment;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.third.stickylistheaders.StickyListHeadersListView;
import com.ixratia.ucar.widget.HotCityGridView;
import com.ixratia.ucar.widget.RightFastIndexView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.AppConfig;
import unnamed.BackClickListener;
import unnamed.CityAdapter;
import unnamed.CityComparator;
import unnamed.CityData;
import unnamed.CityFilter;
import unnamed.CityInfo;
import unnamed.CityItemClickListener;
import org.aspectj.runtime.reflect.Factory;
import unnamed.HotCityAdapter;
import unnamed.HotCityClickListener;
import unnamed.IndexSideListener;
import org.aspectj.lang.JoinPoint;
import unnamed.ScrollListener;
import unnamed.TraceAspect;

public class SelectCityActivity extends BaseActivity implements View.OnClickListener{
	private StickyListHeadersListView cityListView;
	/**
	 * Same list as cityParams.cities after each load.
	 */
	List<CityData> cities;
	private CityAdapter cityAdapter;
	private TextView noDataTip;
	private RightFastIndexView sideIndexView;
	private CityFilter cityParams;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_city_layout);

		cityParams = new CityFilter(context);
		initTitle(R.string.city_title);
		ImageView backArrow = (ImageView)findViewById(R.id.back_title);
		backArrow.setVisibility(View.VISIBLE);
		backArrow.setOnClickListener(new BackClickListener(this));
		noDataTip = (TextView) findViewById(R.id.no_data_tip);
		noDataTip.setOnClickListener(this);
		cityListView = (StickyListHeadersListView) findViewById(R.id.sticky_list);
		cityListView.a(new ScrollListener(this));
		cityListView.setOnItemClickListener(new CityItemClickListener(this));
		// These extras must be read before loadCities, which switches on cityListType.
		cityParams.serverType = getIntent().getStringExtra("server_type");
		cityParams.isEnd = getIntent().getBooleanExtra("isEnd", false);
		cityParams.cityListType = getIntent().getIntExtra("cityListType", 250);
		loadCities();
		try {
			// Removing any fragment already tagged location_city before the replace leaves a
			// single instance. commitAllowingStateLoss lets the commit run even after state is
			// saved, and any exception is only printed.
			FragmentTransaction ft = manager.beginTransaction();
			Fragment prev = manager.findFragmentByTag("location_city");
			if (prev != null) {
				ft.remove(prev);
			}
			ft.replace(R.id.location_city_frag, new LocationCityFragment(this), "location_city").commitAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
		try {
			switch (v.getId()) {
			// Tapping the no-data tip retries the load.
			case R.id.no_data_tip: {
				loadCities();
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
	
	/***
	 *  用逗号拼接后再拆分为数组，列表为空时返回null
	 * @param list
	 */
	private static String[] joinAndSplit(ArrayList<String> list) {  
		// For ["热门","A","B"] it builds "热门,A,B" and splits it back into the same three strings,
		// while an entry containing a comma comes back as several entries.
		StringBuilder sb = new StringBuilder();  
		for (int i = 0; i < list.size(); i++) {  
			sb.append(list.get(i));  
			if (i != list.size() - 1)  
				sb.append(",");  
		}  
		String[] result = null;  
		if (sb.length() > 0)  
			result = sb.toString().split(",");  
		return result;  
	}  

	/**
	 * "热门" is added before any letter, so the index is never empty. Each city with non-empty
	 * pinyin adds its upper-cased first letter once, and CityComparator with an English Collator
	 * then sets the order. A null list throws here, and loadCities turns that into the failure
	 * toast.
	 */
	private void setupSideIndex(List<CityData> cities) {
		TextView listIndex = (TextView) findViewById(R.id.list_index);
		sideIndexView = (RightFastIndexView) findViewById(R.id.sideIndex);
		sideIndexView.hintView = listIndex;
		sideIndexView.highlighted = true;
		
		ArrayList<String> sections = new ArrayList<String>();
		sections.add("热门");//添加热门首字母索引
		for (int i = 0; i < cities.size(); i++) {
			if (cities.get(i).pinyin.length() > 0) {
				String s = cities.get(i).pinyin.substring(0, 1).toUpperCase();
				if (!sections.contains(s)) {
					sections.add(s);
				}
			}
		}
		Collator c = Collator.getInstance(Locale.ENGLISH);
		Collections.sort(sections, new CityComparator(this, c));
		String[] sFinal2 = joinAndSplit(sections);
		if(sFinal2 != null){
			sideIndexView.setLetters(sFinal2);
			sideIndexView.requestLayout();
		}
		sideIndexView.onLetterSelectListener = new IndexSideListener(this, listIndex);
	}

	/**
	 * 将所选城市作为结果返回并关闭界面
	 * @param selected 选择的城市
	 */
	public final void finishWithCity(CityInfo selected){
		Intent intent = new Intent();
		intent.putExtra("select_city", selected);
		// server_type is echoed back only when the caller passed a non-empty one.
		if (!TextUtils.isEmpty(cityParams.serverType)) {
			intent.putExtra("server_type", cityParams.serverType);
		}
		setResult(RESULT_OK, intent);
		finish();
	}

	/** 加载城市数据 */
	private void loadCities() {
		// Any exception during loading or view setup is printed and shown as the city_list_fail
		// toast instead of escaping.
		try {
			int type = cityParams.cityListType;
			switch (type) {
				case 1:
					cityParams.cities = AppConfig.Holder.getInstance().findCities(1);
					break;
				// 250 copies the hot-city array into a list, leaving cities null when there are no
				// hot cities. 251 and 252 read the city store and the full list. Every other
				// value, including the listed numeric cases, goes through findCities with the same
				// type.
				case 250: {
					cityParams.hotCities = AppConfig.Holder.getInstance().getHotCities();
					ArrayList<CityData> o = null;
					if(cityParams.hotCities != null && cityParams.hotCities.length > 0) {
						o = new ArrayList<CityData>();
						for(CityData i : cityParams.hotCities) {
							o.add(i);
						}
					}
					cityParams.cities = o;
					break;
				}
				case 7:
					cityParams.cities = AppConfig.Holder.getInstance().findCities(7);
					break;
				case 8:
					cityParams.cities = AppConfig.Holder.getInstance().findCities(8);
					break;
				case 251:
					cityParams.cities = AppConfig.Holder.getInstance().cityStore.getCities();
					break;
				case 252:
					cityParams.cities = AppConfig.Holder.getInstance().getAllCities();
					break;
				case 14:
					cityParams.cities = AppConfig.Holder.getInstance().findCities(14);
					break;
				case 13:
					cityParams.cities = AppConfig.Holder.getInstance().findCities(13);
					break;
				case 11:
					cityParams.cities = AppConfig.Holder.getInstance().findCities(11);
					break;
				case 12:
					cityParams.cities = AppConfig.Holder.getInstance().findCities(12);
					break;
				default:
					cityParams.cities = AppConfig.Holder.getInstance().findCities(type);
					break;
			}
			if (cityParams.cities != null) {
				// Hot cities (type 1) are indexed under "#". Cities whose pinyin has two or more
				// characters use its upper-cased first letter, so "beijing" goes under "B". All
				// the rest go under "~".
				for (CityData city : cityParams.cities) {
					if (city.type == 1) {
						city.indexLetter = "#";
					} else if (!TextUtils.isEmpty(city.pinyin) && city.pinyin.length() > 1) {
						city.indexLetter = city.pinyin.substring(0, 1).toUpperCase();
					} else {
						city.indexLetter = "~";
					}
				}
			}
			cities = cityParams.cities;
			// The side index is built before the list, so a null list fails there first.
			setupSideIndex(cities);
			setupCityList(cities);
		} catch (Exception e) {
			e.printStackTrace();
			showToast(getString(R.string.city_list_fail));
		}
	}
	
	private void setupCityList(List<CityData> cs) {
		// The list, side index and header are set up only for a non-empty list. Otherwise the
		// no-data tip keeps its layout visibility and can be tapped to reload.
		if(!cs.isEmpty() && cs.size() != 0) {
			noDataTip.setVisibility(View.GONE);
			sideIndexView.setVisibility(View.VISIBLE);

			// Type 1 cities go into the grid header and also stay in the main list.
			List<CityData> hotCities = new ArrayList<CityData>();
			for (CityData cityData : cs) {
				if (1 == cityData.type) {
					hotCities.add(cityData);
				}
			}
			cityAdapter = new CityAdapter(context, cs, !cityParams.hideLocation);
			View topRlistHeaderView = LayoutInflater.from(context).inflate(R.layout.hot_city_gridview, null);
			HotCityGridView gridView = (HotCityGridView)topRlistHeaderView.findViewById(R.id.gview);
			final HotCityAdapter hotCityAdapter = new HotCityAdapter(context, hotCities);
			hotCityAdapter.listener = new HotCityClickListener(this);
			//热门城市列表
			gridView.setAdapter(hotCityAdapter);
			// Each successful setup adds another header view to the list.
			cityListView.aMJ.addHeaderView(topRlistHeaderView);
			cityListView.setAdapter(cityAdapter);
		}
	}

	public static StickyListHeadersListView getCityListView(SelectCityActivity activity) {
		return activity.cityListView;
	}

	/**
	 * Looks up s among the adapter's sections, ignoring case, and scrolls to that section's first
	 * position. Before any adapter exists it does nothing, and an unknown letter scrolls to the
	 * top. For sections [#, A, B], "b" matches index 2 and scrolls to getPositionForSection(2).
	 */
	public static void scrollToSection(SelectCityActivity activity, String s) {
		if (activity.cityAdapter == null) {
			return;
		}
		CityAdapter adapter = activity.cityAdapter;
		int length = adapter.sections.length;
		int section = -1;
		for (int i = 0; i < length; i++) {
			if (s.equalsIgnoreCase(adapter.sections[i].toString())) {
				section = i;
				break;
			}
		}
		if (section != -1) {
			int position = activity.cityAdapter.getPositionForSection(section);
			activity.cityListView.smoothScrollToPosition(position);
		} else {
			activity.cityListView.smoothScrollToPosition(0);
		}
	}
	/**
	 * Describes onClick for TraceAspect, and the static block below sets it when the class loads.
	 */
	private static final JoinPoint.StaticPart onClickJoinPoint;

	static {
		Factory factory = new Factory("SelectCityActivity.java", SelectCityActivity.class);
		onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixratia.ucar.activity.flight.SelectCityActivity", "android.view.View", "v", "", "void"), 82);
	}
}
