package unnamed;

import android.graphics.Bitmap;

/**
 * A layer of points drawn over the map around a centre, such as the nearby cars
 * ({@link NearCarOverlay}); {@link EmptyMapLayer} draws nothing.
 */
public interface TileOverlay {

    void addPoint(int radius, int count, int interval, GeoPoint point);

    void setCallback(RouteCallback callback);

    void setMapStatus(MapStatusProvider status);

    void free();

    void setBitmap(Bitmap bitmap);
}
