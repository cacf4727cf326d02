/*
 * Wraps a platform map view, exposes its MapController and takes Activity-style lifecycle calls.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public interface MapViewWrapper extends MapLifecycle {

	View getMapView();

	MapController getMapController();

	void onCreate(Bundle arg0);

	void onResume();

	void onPause();

	void onDestroy();

	void onSaveInstanceState(Bundle arg0);
}
