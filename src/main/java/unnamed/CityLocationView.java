/*
 * Callbacks a city positioning view gets: position state changes, a selected city with its
 * location, and location errors.
 */
package unnamed;

import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;

/**
 * description：城市定位view
 */
public interface CityLocationView {

    void onPositionChanged(int type, int state);

    void onCityLocationSelected(BaseCityInfo cityInfo, NormalLocation gps);

    void onLocationError();

}
