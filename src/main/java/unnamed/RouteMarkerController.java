/*
 * Draws a start marker and an end marker for a route on the map and frames them in the camera.
 * showRouteMarkers creates both markers, rebuilds the list of points to fit and zooms to it.
 * refreshRouteMarkers zooms to that same list again, and removeMarkers takes the markers off the
 * map. The activity is taken from the fragment at construction and is used later to inflate marker
 * views and to build the center-mark helper.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.businesscomponent.biz.map.widget.CenterMarkView;
import com.lorvalix.businesscomponent.biz.map.widget.CenterMarkViewHelper;

import java.util.ArrayList;

/**
 * 路线起点和终点marker的绘制与移除
 */

public class RouteMarkerController {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Points last framed by zoomToBounds; showRouteMarkers rebuilds the list and
     * refreshRouteMarkers reuses it.
     */
    private ArrayList<GeoPoint> list = new ArrayList<>();
    private MarkerOverlay startMarker, endMarker;
    private MapController mapManager;
    protected CenterMarkViewHelper centerMarkHelper;
    protected BaseActivity activity;

    public RouteMarkerController(BaseFragment fragment) {
        this.activity = (BaseActivity) fragment.getActivity();
        this.mapManager = MapServiceHolder.getInstance().getLocationService().getLocationView();
        initCenterMark();
    }


    /**
     * Wraps the shared center mark view in a helper bound to the activity and sets it to
     * LOCATION_CENTER_GONE; calling this again replaces the helper.
     */
    public void initCenterMark() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9836, new Class[0], void.class).isSupported) {
            return;
        }
        CenterMarkView centerMarkView = MapOverlayManager.getInstance().getCenterMarkView();
        centerMarkHelper = new CenterMarkViewHelper(activity, centerMarkView);
        centerMarkHelper.setStatus(CenterMarkViewHelper.CenterMarkStatus.LOCATION_CENTER_GONE);

    }

    /**
     * 开始位置绘制线路并绘制开始结束marker点
     */
    public void showRouteMarkers(String startTitle, String endTitle, GeoPoint startGeoPoint, GeoPoint endGeoPoint) {
        if (PatchProxy.proxy(new Object[]{startTitle, endTitle, startGeoPoint, endGeoPoint}, this, changeQuickRedirect, false, 9837,
                new Class[]{String.class, String.class, GeoPoint.class, GeoPoint.class}, void.class).isSupported) {
            return;
        }
        // Overwrites any earlier marker references, so removeMarkers only reaches the two most
        // recent markers.
        startMarker = createMarker(startTitle, R.drawable.marker_up, startGeoPoint);
        endMarker = createMarker(endTitle, R.drawable.marker_down, endGeoPoint);
        list.clear();
        // The start point is framed only when it is at least 5 from the end in the calculator's
        // units. For example, a distance of 3 gives a list holding only the end point, while 12
        // gives start then end.
        double distance = MapFactoryFacade.getInstance().getCalculator(0).getDistance(startGeoPoint, endGeoPoint);
        if (distance >= 5) {
            list.add(startGeoPoint);
        }
        list.add(endGeoPoint);
        // The two numbers passed to zoomToBounds depend on the flag. Keep these in step with
        // refreshRouteMarkers.
        if (MapFlagManager.getInstance().getFlag() == 1) {
            mapManager.zoomToBounds(list, 600, 500);

        } else {
            mapManager.zoomToBounds(list, 500, 400);
        }
    }

    public void refreshRouteMarkers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9838, new Class[0], void.class).isSupported) {
            return;
        }
        // Nothing to refresh until showRouteMarkers has created both markers and filled the list.
        if (startMarker == null || endMarker == null) {
            return;
        }
        if (list.size() <= 0) {
            return;
        }
        if (MapFlagManager.getInstance().getFlag() == 1) {
            mapManager.zoomToBounds(list, 600, 500);

        } else {
            mapManager.zoomToBounds(list, 500, 400);
        }
    }


    /**
     * 路线规划时开始和结束对应的marker点
     * 以图标宽度一半为偏移来调整绘制
     */

    private MarkerOverlay createMarker(String title, int sourceResId, GeoPoint geoPoint) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title, new Integer(sourceResId), geoPoint}, this, changeQuickRedirect,
                false, 9839, new Class[]{String.class, int.class, GeoPoint.class}, MarkerOverlay.class);
        if (result.isSupported) {
            return (MarkerOverlay) result.result;
        }
        MarkerOverlay mMarker;
        // The marker's own label is empty; the visible title comes from the inflated view set as
        // its icon.
        mMarker = mapManager.addTextMarker("", geoPoint);
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View markerView = mInflater.inflate(R.layout.marker_location_layout, null);
        ImageView pointView = markerView.findViewById(R.id.recommend_location_point);
        TextView nameView = markerView.findViewById(R.id.recommend_location_name);
        nameView.setText(title);
        pointView.setImageResource(sourceResId);
        mMarker.setIconView(markerView);
        // The widths are read right after inflation, before any layout pass, so either may be 0;
        // the guard then falls back to an anchorX of 0. Otherwise anchorX is the circle width over
        // twice the layout width: 40 and 200 give 0.1, and the first check keeps the result below
        // 1.
        int circleWidth = pointView.getWidth();
        int layoutWidth = markerView.getWidth();
        float anchorX = circleWidth < 2 * layoutWidth && layoutWidth > 0 && circleWidth > 0 ?
                (float) circleWidth / (2 * layoutWidth) : 0;
        float anchorY = 0.7f;
        mMarker.setAnchor(anchorX, anchorY);

        return mMarker;
    }


    public void removeMarkers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9840, new Class[0], void.class).isSupported) {
            return;
        }
        // The marker fields and the list are left as they are, so a later refreshRouteMarkers
        // still zooms to the old points.
        if (mapManager != null) {
            if (startMarker != null) {
                startMarker.remove();
            }
            if (endMarker != null) {
                endMarker.remove();
            }
        }
    }
    
}
