package unnamed;

import android.os.Bundle;
import android.view.View;

/**
 * A map view (com.lorvalix.base.mapic.common.IMapViewImpl) that follows its screen's lifecycle.
 */
public interface MapLifecycle {

    MapController getMapController();

    View getMapView();

    void onCreate(Bundle bundle);

    void onResume();

    void onPause();

    void onDestroy();

    void onSaveInstanceState(Bundle bundle);
}
