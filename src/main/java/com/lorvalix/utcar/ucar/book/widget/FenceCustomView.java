/*
 * A panel for picking a pick-up point inside a fenced area. show reads the fence list from the map
 * presenter chosen by a feature gate and uses the end city's coordinates as the current location.
 * It then fills one or two wheels and sets the area texts before making the panel visible. With
 * several fences, a terminal wheel chooses the fence and its listener refills the point wheel;
 * with one fence, only the point wheel is used. choicePointList is kept in step with the points
 * the wheel shows, and getSelectedLocation indexes it with that wheel's current item.
 */
package com.lorvalix.utcar.ucar.book.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.third.spinnerwheel.AbstractWheel;
import com.ixratia.ucar.third.spinnerwheel.WheelVerticalView;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.businesscomponent.biz.szmapserver.ChoicePointItem;
import com.lorvalix.businesscomponent.biz.szmapserver.FencePointInfo;
import com.lorvalix.businesscomponent.biz.szmapserver.MapScaleEntry;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChoicePointAdapter;
import unnamed.FeatureKeys;
import unnamed.FencePointAdapter;
import unnamed.GatekeeperManager;
import unnamed.GeoPoint;
import unnamed.UCarPickMapPresenter;
import unnamed.PickMapPresenter;
import com.ixratia.ucar.pilot.R;
import unnamed.OnWheelChangedListener;

/**
 * 围栏情况下的点位选择
 */
public class FenceCustomView extends LinearLayout implements View.OnClickListener {

	public static ChangeQuickRedirect changeQuickRedirect;

	private ImageView closeButton;
	private TextView locationNameText;
	private WheelVerticalView terminalWheel;
	private WheelVerticalView choiceWheel;
	private TextView confirmButton;
	private TextView notInAreaText;
	private LinearLayout notInAreaLayout;
	private View topView;

	private OnClickListener clickListener;

	private FencePointAdapter terminalAdapter;
	private ChoicePointAdapter choiceAdapter;
	/**
	 * Must change together with the adapter's points, because getSelectedLocation takes the
	 * position from choiceWheel but the item from this list.
	 */
	private List<ChoicePointItem> choicePointList = new ArrayList<>();
	/**
	 * Kept in a field so the terminal listener, which is registered only once, reads the list from
	 * the latest show call.
	 */
	private List<FencePointInfo> terminalFenceList = new ArrayList<>();
	private boolean terminalListenerAdded;

	private Context mContext;

	public FenceCustomView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public FenceCustomView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	public FenceCustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		initView();
	}

	private void initView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13001, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		View view = LayoutInflater.from(mContext).inflate(R.layout.layout_fence_select_up_address, this);
		closeButton = (ImageView) view.findViewById(R.id.iv_close);
		locationNameText = (TextView) view.findViewById(R.id.tv_location_name);
		terminalWheel = (WheelVerticalView) view.findViewById(R.id.choice_terminal_view);
		choiceWheel = (WheelVerticalView) view.findViewById(R.id.choice_view);
		confirmButton = (TextView) view.findViewById(R.id.tv_certain);
		notInAreaText = (TextView) view.findViewById(R.id.tv_not_in_area);
		notInAreaLayout = (LinearLayout) view.findViewById(R.id.ll_not_in_area);
		topView = view.findViewById(R.id.top_view);

		// All four controls report to this panel, which forwards each click, with the clicked
		// control as its argument, to clickListener.
		closeButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		notInAreaLayout.setOnClickListener(this);
		topView.setOnClickListener(this);
	}

	public void show() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13002, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		MapScaleEntry entry;
		// The gate decides which presenter supplies the map scale entry that holds the fences and
		// area details.
		if (GatekeeperManager.isEnabled(FeatureKeys.USE_PICK_MAP)) {
			entry = PickMapPresenter.getInstance().getMapScale();
		} else {
			entry = UCarPickMapPresenter.getInstance().getMapScale();
		}
		// The current location is the end city's cityLat and cityLng.
		BaseCityInfo endCityInfo = PilotApp.getInstance().getEndCity();
		GeoPoint currentLocation = null;
		if (endCityInfo != null) {
			currentLocation = new GeoPoint(endCityInfo.cityLat, endCityInfo.cityLng);
		}
		// If there is no entry, no fences or no end city, the method returns before changing
		// anything, so the panel keeps its previous contents and visibility.
		if (entry == null || entry.fencePointInfoList == null || entry.fencePointInfoList.size() == 0 || currentLocation == null) {
			return;
		}
		// Two or more fences need the terminal wheel. A list of exactly one fence hides it and
		// puts that fence's points straight into the point wheel.
		if (entry.fencePointInfoList.size() > 1) {
			terminalWheel.setVisibility(VISIBLE);
			setupTerminalWheels(entry.fencePointInfoList, currentLocation);
		} else {
			terminalWheel.setVisibility(GONE);
			setupChoiceWheel(entry.fencePointInfoList.get(0).choicePointList, currentLocation);
		}

		// areaType 1: airport, 2: train station
		String placeType;
		switch (entry.areaType) {
			case 1:
				placeType = mContext.getString(R.string.fence_airport);
				break;
			case 2:
				placeType = mContext.getString(R.string.fence_train_station);
				break;
			default:
				placeType = mContext.getString(R.string.fence_this_area);
				break;
		}
		// Area types other than 1 and 2 fall back to the generic area wording.
		notInAreaText.setText(mContext.getString(R.string.fence_start_point_not_in, placeType));

		// The welcome line naming the area is shown only for types 1 and 2 and is hidden for all
		// others.
		switch (entry.areaType) {
			case 1:
			case 2:
				locationNameText.setText(mContext.getString(R.string.fence_welcome_to, entry.areaName));
				locationNameText.setVisibility(VISIBLE);
				break;

			default:
				locationNameText.setVisibility(GONE);
				break;
		}
		setVisibility(VISIBLE);
	}

	private void setupTerminalWheels(final List<FencePointInfo> fencePointList, GeoPoint currentLocation) {
		if (PatchProxy.proxy(new Object[]{fencePointList, currentLocation}, this, changeQuickRedirect, false, 13003,
				new Class[]{List.class, GeoPoint.class}, Void.TYPE).isSupported) {
			return;
		}

		terminalFenceList = fencePointList;
		if (terminalAdapter == null) {
			terminalAdapter = new FencePointAdapter(mContext, R.layout.fence_choice_point_terminal_picker, R.id.terminal_item);
		}
		terminalAdapter.setFences(fencePointList);
		terminalWheel.setViewAdapter(terminalAdapter);
		// Both wheels show five rows at a time.
		terminalWheel.setVisibleItems(5);

		if (choiceAdapter == null) {
			choiceAdapter = new ChoicePointAdapter(mContext, R.layout.fence_choice_point_picker, R.id.choice_item);
		}

		// default to the first fence's points when no point matches the current location
		choicePointList = fencePointList.get(0).choicePointList;
		// Index 0 on both wheels is what remains when the search below finds no matching point.
		terminalWheel.setCurrentItem(0);
		choiceAdapter.setChoicePoints(choicePointList);
		choiceWheel.setViewAdapter(choiceAdapter);
		choiceWheel.setVisibleItems(5);
		choiceWheel.setCurrentItem(0);

		// stop at the first point matching the current location
		outer:
		for (int i = 0; i < fencePointList.size(); i++) {
			List<ChoicePointItem> pointList = fencePointList.get(i).choicePointList;
			for (int j = 0; j < pointList.size(); j++) {
				ChoicePointItem pointItem = pointList.get(j);
				// A match needs both coordinates to be exactly equal as doubles, so a point that
				// differs from the city coordinates even in the last digit does not match.
				if (pointItem.recommendPointLat.doubleValue() == currentLocation.latitude
						&& pointItem.recommendPointLon.doubleValue() == currentLocation.longitude) {
					choicePointList = pointList;
					choiceAdapter.setChoicePoints(pointList);
					choiceWheel.setViewAdapter(choiceAdapter);
					choiceWheel.setVisibleItems(5);
					// The terminal index is set before the point index. If this change reaches the
					// listener below, its reset of the point wheel to 0 is then overwritten by j.
					terminalWheel.setCurrentItem(i);
					choiceWheel.setCurrentItem(j);
					break outer;
				}
			}
		}
		// The listener is registered once, after the first preselection, and reads the latest
		// fence list; the choice point set above is applied after any terminal change.
		if (terminalListenerAdded) {
			return;
		}
		terminalListenerAdded = true;
		// On any terminal change, the point wheel switches to that fence's points and returns to
		// the first one.
		terminalWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				if (PatchProxy.proxy(new Object[]{wheel, new Integer(oldValue), new Integer(newValue)}, this, changeQuickRedirect, false, 13008, new Class[]{AbstractWheel.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
					return;
				}
				choiceAdapter.setChoicePoints(terminalFenceList.get(newValue).choicePointList);
				choicePointList = terminalFenceList.get(newValue).choicePointList;
				choiceWheel.setViewAdapter(choiceAdapter);
				choiceWheel.setVisibleItems(5);
				choiceWheel.setCurrentItem(0);
			}
		});
	}

	private void setupChoiceWheel(List<ChoicePointItem> choicePointList, GeoPoint currentLocation) {
		if (PatchProxy.proxy(new Object[]{choicePointList, currentLocation}, this, changeQuickRedirect, false, 13004, new Class[]{List.class, GeoPoint.class}, Void.TYPE).isSupported) {
			return;
		}
		if (choiceAdapter == null) {
			choiceAdapter = new ChoicePointAdapter(mContext, R.layout.fence_choice_point_picker, R.id.choice_item);
		}
		// The parameter shadows the field; assigning it here keeps the field matching the adapter.
		this.choicePointList = choicePointList;
		choiceAdapter.setChoicePoints(choicePointList);
		choiceWheel.setViewAdapter(choiceAdapter);
		choiceWheel.setVisibleItems(5);
		// Without a match, the wheel keeps whatever index it had before. That index may lie beyond
		// the new list, in which case getSelectedLocation returns null.
		for (int j = 0; j < choicePointList.size(); j++) {
			ChoicePointItem pointItem = choicePointList.get(j);
			if (pointItem.recommendPointLat.doubleValue() == currentLocation.latitude
					&& pointItem.recommendPointLon.doubleValue() == currentLocation.longitude) {
				choiceWheel.setCurrentItem(j);
				break;
			}
		}
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// The listener is stored rather than attached to this panel, so only the four inner
		// controls deliver clicks to it.
		this.clickListener = l;
	}

	@Override
	public void onClick(View view) {
		if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13005, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}

		// When no listener has been set, clicks are dropped.
		if (clickListener != null) {
			clickListener.onClick(view);
		}
	}

	/**
	 * Returns the recommended coordinates of the point under the choice wheel. For example, index
	 * 1 of a three-point list gives that item's lat and lon. An index at or past the list size, or
	 * a null item, gives null.
	 */
	public GeoPoint getSelectedLocation() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13006, new Class[0], GeoPoint.class);
		if (result.isSupported) {
			return (GeoPoint) result.result;
		}

		GeoPoint geoPoint = null;
		if (choiceWheel.getCurrentItem() < choicePointList.size()) {
			ChoicePointItem item = choicePointList.get(choiceWheel.getCurrentItem());
			if (item != null) {
				geoPoint = new GeoPoint(item.recommendPointLat, item.recommendPointLon);
			}
		}
		return geoPoint;
	}
}
