/*
 * Handle to one marker on the map. It carries attached data, position, an icon given as a view or
 * bitmap, anchor, rotation, z-order, info window and visibility, and it can be removed or
 * destroyed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

public interface MapMarker {

	public Object getData();

	public void setVisible(boolean bVisible);

	public void remove();

	public void setPosition(GeoPoint latng);

	public void setIconView(View iconView);

	public GeoPoint getPosition();

	public void setIconBitmap(Bitmap btmp);

	public void setDraggable(boolean is);

	public void setContentView(View view);

	public void setInfoWindow(View view);

	public void setToTop();

	public void setAnchor(float oRate, float bRate);

	public void setRotateAngle(float rotate);

	public void setZIndex(float zIndex);

	public void setInfoWindowAdapter(View markerAdapter, final MapController.MarkerVisitor markerVisitor);

	public void hideInfoWindow();

	public void destroy();

}
