/*
 * Route layer built point by point from typed GeoPoints. It takes an icon bitmap, a callback and a
 * map status, and is released with free.
 */
package unnamed;

import android.graphics.Bitmap;

public abstract interface RouteLayer {
    public abstract void addPoint(int type, int stepType, int locType, GeoPoint geoPoint);

    public abstract void free();

    public abstract void setBitmap(Bitmap bitmap);

    public abstract void setCallback(RouteCallback callback);

    public abstract void setMapStatus(MapStatusProvider status);
}
