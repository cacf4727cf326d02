package unnamed;

import android.graphics.Bitmap;
import android.view.View;

/**
 * A marker on the map, from either map SDK (AMap: {@link MapMarkerWrapper}, Baidu:
 * {@link BdMapMarker}).
 */
public interface MarkerOverlay {

    void remove();

    void destroy();

    /**
     * The map SDK's own marker object.
     */
    Object getData();

    GeoPoint getPosition();

    void setPosition(GeoPoint position);

    void setIconBitmap(Bitmap bitmap);

    void setIconView(View view);

    void setAnchor(float anchorX, float anchorY);

    void setDraggable(boolean draggable);

    void setContentView(View view);

    void setInfoWindow(View view);

    void setInfoWindowAdapter(View view, MapController.MarkerVisitor visitor);

    void hideInfoWindow();

    void setVisible(boolean visible);

    void setRotateAngle(float angle);

    void setToTop();

    void setZIndex(float zIndex);
}
