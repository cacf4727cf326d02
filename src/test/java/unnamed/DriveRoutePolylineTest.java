/*
 * Checks where the camera goes on a map created from a MapView on the Robolectric application. A
 * three-point route is loaded without alternates, then arrows are drawn from its first point, and
 * the camera target must end on the middle point.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The driver's route on the trip map: the camera follows what is left of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DriveRoutePolylineTest {

    @Test
    public void theMapZoomsToTheMainRouteWhenNoAlternatesAreLoaded() {
        AMap map = new MapView(RuntimeEnvironment.getApplication()).getMap();
        DriveRoutePolyline route = new DriveRoutePolyline(map, new RouteTextures(new NaviStyle()), null, false);
        CopyOnWriteArrayList<LatLng> points = new CopyOnWriteArrayList<>();
        points.add(new LatLng(39.90, 116.40));
        points.add(new LatLng(39.95, 116.45));
        points.add(new LatLng(40.00, 116.50));
        // Only the points carry data here. Every other argument is null, zero or false, except one
        // true; the test name gives this as the case with no alternates loaded.
        route.updatePolylines(points, null, null, 0, false, null, false, true, false);

        route.drawArrows(0, 0, 0, 0, points.get(0));

        // 39.95, 116.45 is the middle point. It is also the midpoint of the first and last points
        // (39.90 to 40.00, 116.40 to 116.50), checked to within 0.001.
        assertEquals(39.95, map.getCameraPosition().target.latitude, 0.001);
        assertEquals(116.45, map.getCameraPosition().target.longitude, 0.001);
    }
}
