/*
 * Contract for a city positioning presenter: it receives city and location changes, gets activity
 * results, and follows the host's resume, pause and destroy lifecycle.
 */
package unnamed;

import android.content.Intent;

import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;

/**
 * description：城市定位
 */

public interface CityLocationPresenter {


    void onCityChanged(BaseCityInfo city, NormalLocation location);

    void onLocationChanged(BaseCityInfo city, NormalLocation location);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onResume();

    void onPause();

    void onDestroy();
}
