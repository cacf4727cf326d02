/*
 * Shows a three-column province, city and district picker filled from area data in the fragment
 * arguments, and keeps the current choice in three public string fields. onCreateView runs
 * initData before initView, because the province adapter needs the province array that initData
 * reads. Turning the province wheel rebuilds the city wheel, which then rebuilds the district
 * wheel. Turning the city wheel rebuilds only the district wheel, and turning the district wheel
 * just records the new district. City lists are keyed by province name, and district lists by the
 * province name joined to the city name.
 */
package com.ixratia.ucar.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.ucar.base.BaseFragment;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.third.spinnerwheel.AbstractWheel;
import com.ixratia.ucar.third.spinnerwheel.WheelVerticalView;

import unnamed.AreaDataMap;
import unnamed.CancelClickListener;
import unnamed.CompleteClickListener;
import unnamed.FragmentCallback;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MarkLayoutClickListener;
import unnamed.OnWheelChangedListener;
import unnamed.TraceAspect;
import unnamed.WheelArrayAdapter;

/**
 * 地址信息的选择<br>
 */
public class AddressAeraSelectFragment extends BaseFragment implements View.OnClickListener, OnWheelChangedListener {

	/**
	 * Static join point for onClick, built once in the static block and passed to TraceAspect on
	 * every click.
	 */
	private static final JoinPoint.StaticPart onClickJoinPoint;

	/** 默认为空 */
	public String selectedProvince = "", selectedCity = "", selectedDistrict = "";
	/** 默认为0 */
	int provinceCount = 0;
	/**
	 * Set from "ProvinceDatas" only when provinceCount is non-zero; otherwise it stays null, and
	 * initView returns before any adapter or update reads it.
	 */
	String[] provinces;
	/**
	 * Maps a province name to its city names; replaced by the "citisDatasMap" argument when
	 * provinceCount is non-zero.
	 */
	AreaDataMap cityMap = new AreaDataMap();
	/**
	 * Maps province plus city to its district names, with the two strings joined directly, e.g.
	 * "P" and "C" give the key "PC".
	 */
	AreaDataMap districtMap = new AreaDataMap();

	private View view;
	private WheelVerticalView provinceWheel;
	private WheelVerticalView cityWheel;
	private WheelVerticalView districtWheel;
	private Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_address_aera_select_layout, null);
		// Application context, used for every wheel adapter created in this class.
		context = getActivity().getApplicationContext();
		initData();
		initView();
		return view;
	}

	/**
	 * 数据初始化
	 */
	private void initData() {
		Bundle args = getArguments();
		// Requires arguments to be set; getInt gives 0 when the key is absent, which turns off
		// wheel filling and makes onWheelChanged ignore all events.
		provinceCount = args.getInt("numProvince");
		if (provinceCount != 0) {
			provinces = new String[provinceCount];
			provinces = args.getStringArray("ProvinceDatas");
			// These arguments must hold AreaDataMap values, or the casts fail.
			cityMap = (AreaDataMap) args.get("citisDatasMap");
			districtMap = (AreaDataMap) args.get("districtDatasMap");
		}
	}

	/**
	 * 页面组件的初始化
	 */
	private void initView() {
		provinceWheel = (WheelVerticalView) view.findViewById(R.id.id_province);
		cityWheel = (WheelVerticalView) view.findViewById(R.id.id_city);
		districtWheel = (WheelVerticalView) view.findViewById(R.id.id_district);
		view.findViewById(R.id.mark_layout).setOnClickListener(new MarkLayoutClickListener(this));
		view.findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this));
		view.findViewById(R.id.complete).setOnClickListener(new CompleteClickListener(this));
	    // 添加change事件
	    if (provinceWheel != null && cityWheel != null && districtWheel != null) {
	        provinceWheel.addChangingListener(this);
	        cityWheel.addChangingListener(this);
	        districtWheel.addChangingListener(this);
	    }
		// 添加省数据
		if (provinceWheel == null || cityWheel == null || districtWheel == null || provinceCount == 0) {
			return;
		}
		provinceWheel.setViewAdapter(new WheelArrayAdapter(context, provinces, R.layout.address_picker_custom, R.id.address_value));
		provinceWheel.resetWheel();
		cityWheel.resetWheel();
		districtWheel.resetWheel();
		// Selects the province at the province wheel's current index, which fills the city wheel
		// and, through updateCities, the district wheel.
		updateProvinces();
		updateCities();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public final void onWheelChanged(AbstractWheel wheel, int newValue) {
		// Events are ignored when there is no area data; a district change indexes the district
		// list for the current province and city with newValue.
		if (provinceCount != 0) {
			if (wheel == provinceWheel) {
				updateProvinces();
			} else if (wheel == cityWheel) {
				updateCities();
			} else if (wheel == districtWheel) {
				// 选中的区
				selectedDistrict = districtMap.map.get(selectedProvince + selectedCity)[newValue];
			}
		}
	}

	/**
	 * 更新城市
	 */
	private void updateCities() {
		// Reads the city wheel's position; updateProvinces sets it to 0 before calling here, so a
		// new province starts at its first city.
		int pCurrent = cityWheel.getCurrentItem();
		String[] provinceCities = cityMap.map.get(selectedProvince);
		// With no city list for the province, the city becomes "", so the district key is the
		// province name alone.
		selectedCity = provinceCities != null ? provinceCities[pCurrent] : "";
		String cities[] = districtMap.map.get(selectedProvince + selectedCity);
		districtMap.map.get(selectedProvince + selectedCity);
		districtWheel.setViewAdapter(new WheelArrayAdapter(context, cities, R.layout.address_picker_custom, R.id.address_value));
		districtWheel.setCurrentItem(0);
		// When there are no districts, selectedDistrict keeps its previous value.
		if (cities != null && cities.length > 0) {
			selectedDistrict = cities[0];
		}
	}

	/**
	 * 省份的更新
	 */
	private void updateProvinces() {
		int pCurrent = provinceWheel.getCurrentItem();
		// pCurrent stays within provinces because the province wheel's adapter is built from this
		// same array.
		selectedProvince = provinces[pCurrent];
		String[] cities = cityMap.map.get(selectedProvince);
		cityMap.map.get(selectedProvince);
		// One blank entry gives the city wheel a single empty row; updateCities then finds no list
		// for this province and sets the city to "".
		if (cities == null) {
			cities = new String[] { "" };
		}
		cityWheel.setViewAdapter(new WheelArrayAdapter(context, cities, R.layout.address_picker_custom, R.id.address_value));
		// Reset to the first city before updateCities reads the city wheel's position.
		cityWheel.setCurrentItem(0);
		updateCities();
	}

	/**
	 * Static accessor that returns the callback field inherited from BaseFragment.
	 */
	public static FragmentCallback getPickerListener(AddressAeraSelectFragment addressAeraSelectFragment) {
		return addressAeraSelectFragment.callback;
	}

	@Override
	public void onClick(View v) {
		// Builds the runtime join point with this fragment as this and target and the clicked view
		// as the argument; the finally block calls TraceAspect.after even if the body throws.
		JoinPoint jp = Factory.makeJP(onClickJoinPoint, this, this, v);
		try {
			switch (v.getId()) {
			}
		} finally {
			TraceAspect.aspectOf();
			TraceAspect.after(jp);
		}
	}

	/**
	 * Same result as getPickerListener: the inherited callback.
	 */
	public static FragmentCallback getPickerCallback(AddressAeraSelectFragment addressAeraSelectFragment) {
		return addressAeraSelectFragment.callback;
	}

	static {
		// Describes onClick's signature (public, one View parameter named v, void) for the join
		// point used in onClick.
		Factory factory = new Factory("AddressAeraSelectFragment.java", AddressAeraSelectFragment.class);
		onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixratia.ucar.fragment.AddressAeraSelectFragment", "android.view.View", "v", "",
				"void"), 228);
	}
}
