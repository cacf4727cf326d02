/*
 * Calls that the pickup fragment makes on its map side, covering fragment binding, visibility,
 * center-mark state, fence lookups, city saving and release; PickMapPresenter implements every
 * method by routing it to the center-mark manager or the city presenter for the current service
 * type.
 */
package unnamed;

import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.businesscomponent.biz.map.widget.CenterMarkViewHelper;
import com.lorvalix.businesscomponent.biz.szmapserver.MapScaleEntry;

public interface PickMapView {
	void setMapVisible(boolean isMapVisible);

	void setServiceVisible(boolean isMapVisible);

	void attachFragment(BaseFragment fragment);

	void setIndicatorVisible(boolean boo);

	void setAutoLocate(boolean boo);

	void onServiceSelected();

	void clearCenterMark();

	/**
	 * The parameter takes any CenterMarkStatus value, despite its name.
	 */
	void setCenterMarkStatus(CenterMarkViewHelper.CenterMarkStatus location_disable);

	int getMarkStateAt(GeoPoint geoPoint);

	int getMarkRegionAt(GeoPoint geoPoint);

	void resetCenterMark();

	void onViewShown();

	void onCityListRefresh();

	void moveToDeviceLocation();

	void release();

	void saveCityInfo(BaseCityInfo cityInfo);

	void onMapMoved(double latitude, double longitude, float zoomLevel);

	void setServiceTip(String cityName);

	MapScaleEntry getMapScale();
}
