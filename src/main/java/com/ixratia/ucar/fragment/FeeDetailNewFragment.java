/*
 * A dialog that shows a car's images in a ViewPager, with previous and next arrows and a
 * background zone that dismisses it. carDetail.currentIndex holds the shared position.
 * onCreateView opens the pager at that index, and the arrow clicks step it with wrap-around before
 * moving the pager to match. addFeeItems separately fills a given LinearLayout with fee names
 * joined by "+" signs, with an "=" before the last name.
 */
package com.ixratia.ucar.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.pilot.model.CarDetail;
import com.ixratia.ucar.pilot.model.FeeItem;

import java.util.ArrayList;
import java.util.HashMap;

public class FeeDetailNewFragment extends DialogFragment implements View.OnClickListener {
	View rootView;
	private ViewPager carPager;
	private PagerAdapter pagerAdapter;
	/**
	 * Starts as a fresh CarDetail. onCreateView calls isEmpty on its images list without a null
	 * check, so that list must be non-null.
	 */
	CarDetail carDetail = new CarDetail();
	private HashMap<String, Integer> indexMap = new HashMap<String, Integer>();

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fee_detail_new_fragment, null);
		carPager = (ViewPager) rootView.findViewById(R.id.car_pager);
		View carPre = rootView.findViewById(R.id.car_pre);
		carPre.setOnClickListener(this);
		View carNext = rootView.findViewById(R.id.car_next);
		carNext.setOnClickListener(this);
		View bgClickZone = rootView.findViewById(R.id.bg_click_zone);
		bgClickZone.setOnClickListener(this);


		if (carDetail != null) {
			ArrayList<CarDetail.CarImage> carImages = carDetail.images;
			// With no images the pager gets a fallback background and no adapter or page listener.
			if (carImages.isEmpty()) {
				carPager.setBackgroundResource(R.drawable.official_car_img);
			} else {
				int size = carImages.size();
				pagerAdapter = new FeeDetailPagerAdapter(this, carImages, size);
				carPager.setAdapter(pagerAdapter);
				carPager.setOnPageChangeListener(new CarPageChangeListener(this));
				if (carDetail != null) {
					carPager.setCurrentItem(carDetail.currentIndex);
				}
			}
			// Arrows are hidden for a single image. With zero images neither branch runs, so the
			// arrows keep the visibility set in the layout.
			if (carDetail.images.size() == 1) {
				carPre.setVisibility(View.GONE);
				carNext.setVisibility(View.GONE);
			} else if (carDetail.images.size() > 1) {
				carPre.setVisibility(View.VISIBLE);
				carNext.setVisibility(View.VISIBLE);
			}
		}

        return rootView;
    }

	/**
	 * Clears addLay, then adds one row per item with its name, followed by a separator. The item
	 * before the last gets "=", earlier items get "+", and the last item gets none. For items A,
	 * B, C this gives A + B = C. One item shows only A, and an empty list just clears the layout.
	 */
	public final void addFeeItems(ArrayList<FeeItem> items, LinearLayout addLay) {
		addLay.removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			FeeItem item = items.get(i);
			LinearLayout itemLayout = (LinearLayout) View.inflate(getActivity(), R.layout.fee_detail_item, null);
			TextView itemV = (TextView) itemLayout.findViewById(R.id.item_v);
			itemV.setText(item.name);
			addLay.addView(itemLayout);

			if (i == items.size() - 2) {
				LinearLayout equalsItemLayout = (LinearLayout) View.inflate(getActivity(), R.layout.fee_detail_item, null);
				TextView equalsTv = (TextView) equalsItemLayout.findViewById(R.id.item_v);
				equalsTv.setTextColor(getActivity().getResources().getColor(R.color.coupon_price));
				equalsTv.setText("=");
				addLay.addView(equalsItemLayout);
			} else if (i < items.size() - 1) {
				LinearLayout addItemLayout = (LinearLayout) View.inflate(getActivity(), R.layout.fee_detail_item, null);
				TextView addTv = (TextView) addItemLayout.findViewById(R.id.item_v);
				addTv.setTextColor(getActivity().getResources().getColor(R.color.coupon_price));
				addTv.setText("+");
				addLay.addView(addItemLayout);
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.car_pre:
				// Previous from the first image wraps to the last; with 4 images, index 0 becomes
				// 3. An index outside the list is left unchanged.
				if (carDetail != null && carDetail.currentIndex == 0){
					carDetail.currentIndex =  carDetail.images.size() - 1;
					carPager.setCurrentItem(carDetail.currentIndex);
				} else if (carDetail != null && carDetail.currentIndex < carDetail.images.size() && carDetail.currentIndex > 0){
					carDetail.currentIndex = carDetail.currentIndex - 1;
					carPager.setCurrentItem(carDetail.currentIndex);
				}
				break;
			case R.id.car_next:
				// Next from the last image wraps to 0; with 4 images, index 3 becomes 0. Otherwise
				// the index advances by one while it stays in range.
				if (carDetail != null && carDetail.currentIndex == carDetail.images.size() - 1)    {
					carDetail.currentIndex = 0;
					carPager.setCurrentItem(carDetail.currentIndex);
				} else if (carDetail != null && carDetail.currentIndex < carDetail.images.size() - 1 && carDetail.currentIndex >= 0){
					carDetail.currentIndex = carDetail.currentIndex + 1;
					carPager.setCurrentItem(carDetail.currentIndex);
				}
				break;
			case R.id.bg_click_zone:
				// Allowing state loss lets the dialog close even after the host has saved its
				// instance state.
				dismissAllowingStateLoss();
				break;
			default:
				break;
		}
	}
}
