/*
 * Drives the start-location picker for train-station trips on top of StartLocationViewModel. It
 * keeps separate state for the pickup city with its address and for the drop city with its train
 * station. Service type "5" from ServiceTypeManager routes clicks, refreshes and setCity to the
 * pickup side, and every other type uses the drop side. A click either sends the user to
 * SelectCityActivity when no usable city is set, or opens an address picker or the station
 * fragment, whose result updates the drop city and station and notifies TrainStationListener.
 * isCityServiceable judges a city by BaseDataManager station data, and the tip text depends on
 * that result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.bizwidget.address.activity.SelectCityActivity;
import com.lorvalix.utcar.ucar.book.fragment.SelectTrainStationFragment;
import com.lorvalix.utcar.ucar.book.mode.TrainStationInfo;

public class TrainStationPickerViewModel extends StartLocationViewModel {

	public static ChangeQuickRedirect changeQuickRedirect;

	private final String cityListTypeKey = "cityListType";
	private final String titleKey = "title";
	private final String trainStationKey = "trainstationInfo";

	private BaseCityInfo pickupCity; // 提车城市
	private BaseCityInfo dropCity = new BaseCityInfo(); // 还车城市
	private TrainStationInfo trainStationInfo = new TrainStationInfo(); // 火车站

	/**
	 * This is the address paired with pickupCity; setCity resets it whenever the pickup city
	 * changes under type "5".
	 */
	private NormalLocation location3 = new NormalLocation(); // 提车地址

	private TrainStationListener listener;

	public TrainStationPickerViewModel(Context context) {
		super(context);
		pickupCity = new BaseCityInfo();
	}

	public void setListener(TrainStationListener listener) {
		this.listener = listener;
	}

	// 设置提车城市
	public void setPickupCity(BaseCityInfo pickupCity) {

		if (PatchProxy.proxy(new Object[]{pickupCity}, this, changeQuickRedirect, false, 13607, new Class[]{BaseCityInfo.class}, Void.TYPE).isSupported) {
			return;
		}

		this.pickupCity = pickupCity;
		// dropCity is reassigned from ObjectUtils.clone(pickupCity) on every call, so an earlier
		// drop-city choice is replaced.
		dropCity = (BaseCityInfo) ObjectUtils.clone(pickupCity); // 还车城市默认等于提车城市
	}

	// 提车点选择
	@Override
	public void onSelectStartClick(View view) {

		if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13608, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}

		// Nothing runs, not even tracking, unless checkLogin() returns true.
		if (!checkLogin()) {
			return;
		}

		trackSelectStartPoint();

		if (StringUtils2.isEqual("5", ServiceTypeManager.getInstance().getServiceType())) {
			// 接站
			if (null == pickupCity || StringUtils2.isEmpty(pickupCity.cityId)) {
				Intent intent = new Intent(Sdk.getApplication(), SelectCityActivity.class);
				((BaseActivity) mContext).startActivityForResult(intent, 10176);
			} else {
				openEndAddressPicker(pickupCity);
			}
		} else {
			// 送站
			if (!isCityServiceable(dropCity.cityId)) {
				Intent intent = new Intent(Sdk.getApplication(), SelectCityActivity.class);
				intent.putExtra("serviceType", ServiceTypeManager.getInstance().getServiceType());
				intent.putExtra(cityListTypeKey, 254);
				((BaseActivity) mContext).startActivityForResult(intent, 10176);
			} else {
				showTrainStationPicker(dropCity);
			}
		}

	}

	public void updateCityAndLocation(BaseCityInfo cityInfo, NormalLocation location) {

		if (PatchProxy.proxy(new Object[]{cityInfo, location}, this, changeQuickRedirect, false, 13609, new Class[]{BaseCityInfo.class, NormalLocation.class}, Void.TYPE)
				.isSupported) {
			return;
		}

		pickupCity = cityInfo;
		location3 = location;
		// Both fields are stored before the base call so that refreshCityTip can later replay the
		// same pickup city and address.
		super.setCityAndLocation(cityInfo, location);

	}

	public void refreshCityTip() {

		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13610, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		// updateTip runs first and reads dropCity and trainStationInfo; then the base class
		// receives the city and location for the active service type.
		updateTip();
		if (StringUtils2.isEqual("5", ServiceTypeManager.getInstance().getServiceType())) {
			setCityAndLocation(pickupCity, location3);
		} else {
			setCityAndLocation(dropCity, TripLocationUtils.trainStationToLocation(trainStationInfo));
		}

	}

	public void showTrainStationPicker(BaseCityInfo cityInfo) {

		if (PatchProxy.proxy(new Object[]{cityInfo}, this, changeQuickRedirect, false, 13611, new Class[]{BaseCityInfo.class}, Void.TYPE).isSupported) {
			return;
		}

		Bundle bundle = new Bundle();
		bundle.putSerializable("cityInfo", cityInfo);
		bundle.putString(titleKey, mContext.getString(R.string.select_end_title_cn));
		bundle.putSerializable(trainStationKey, trainStationInfo);
		bundle.putInt(cityListTypeKey, 254);

		((BaseActivity) mContext).showFragment(
				0,
				SelectTrainStationFragment.class,
				bundle,
				new ResultCallback() {

					public static ChangeQuickRedirect changeQuickRedirect;

					@Override
					public void onResult(Object result) {

						if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13616, new Class[]{Object.class}, Void.TYPE).isSupported) {
							return;
						}

						Bundle bundleData = (Bundle) result;
						// The fragment must return a Bundle with a TrainStationInfo under
						// "trainstationInfo" and a BaseCityInfo under "city"; a missing key leaves
						// the field null.
						trainStationInfo = (TrainStationInfo) bundleData.getSerializable("trainstationInfo");
						dropCity = (BaseCityInfo) bundleData.getSerializable("city");
						// This path passes an empty third argument to setCityLocationText and does
						// not call updateTip.
						setCityLocationText(dropCity, TripLocationUtils.trainStationToLocation(trainStationInfo), "");

						if (null != listener) {
							listener.onTrainStationSelected();
						}
					}
				},
				4
		);

	}

	private boolean needsTrainStationTip() {

		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13612, new Class[0], Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}

		// True only for type "6" when the drop city lacks station data and no station name is set.
		// For example, type "6" with drop cityId "" and an empty name gives true, while a named
		// station gives false.
		return StringUtils2.isEqual("6", ServiceTypeManager.getInstance().getServiceType())
				&& !isCityServiceable(dropCity.cityId)
				&& StringUtils2.isEmpty(trainStationInfo.name);
	}

	public void updateTip() {

		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13613, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		if (needsTrainStationTip()) {
			setTip(mContext.getResources().getString(R.string.train_station_down_tip));
		} else {
			setTip("");
		}

	}

	public boolean isCityServiceable(String cityId) {

		PatchProxyResult result = PatchProxy.proxy(new Object[]{cityId}, this, changeQuickRedirect, false, 13614, new Class[]{String.class}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}

		// Null or empty ids are rejected before parsing; a non-numeric id would make
		// Integer.parseInt throw NumberFormatException.
		if (TextUtils.isEmpty(cityId)) {
			return false;
		}

		TrainStationData cityTrainTations = BaseDataManager.getInstance().getBrandInfo(Integer.parseInt(cityId));
		// Serviceable only if a record exists, its cityId equals the parsed id, and it lists at
		// least one station. For example, cityId "12" with a record for 12 holding 3 stations
		// gives true, while a record for 13, or one with 0 stations, gives false.
		return !(cityTrainTations == null || cityTrainTations.cityId != Integer.parseInt(cityId) || cityTrainTations.trainStations == null || cityTrainTations.trainStations.length <= 0);
	}

	@Override
	public void setCity(BaseCityInfo cityBase) {

		if (PatchProxy.proxy(new Object[]{cityBase}, this, changeQuickRedirect, false, 13615, new Class[]{BaseCityInfo.class}, Void.TYPE).isSupported) {
			return;
		}

		// Changing the pickup city drops its address, and changing the drop city drops its
		// station; both happen before super.setCity receives the same city.
		if (StringUtils2.isEqual("5", ServiceTypeManager.getInstance().getServiceType())) {
			pickupCity = cityBase;
			location3 = new NormalLocation();
		} else {
			dropCity = cityBase;
			trainStationInfo = new TrainStationInfo();
		}

		super.setCity(cityBase);
	}

	public BaseCityInfo getPickupCity() {
		return pickupCity;
	}

	public interface TrainStationListener {

		void onTrainStationSelected();
	}
}
