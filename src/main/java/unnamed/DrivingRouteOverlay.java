/*
 * Draws one DrivingRouteLine on a BaiduMap as step markers plus a single traffic-textured
 * polyline, and handles clicks and zooming for those shapes. setRouteLine stores the line and
 * buildOverlayOptions turns it into marker and polyline options. showOverlays then clears earlier
 * shapes, adds the new options to the map and records each returned Overlay in mOverlayList. The
 * click handlers, setFocus and zoomToFit all work on mOverlayList, so they see only the shapes
 * added by the latest showOverlays. clearOverlays removes those shapes and empties both inherited
 * lists.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import com.orhanobut.logger.Logger;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示驾车路线的叠加层
 *
 */
public class DrivingRouteOverlay extends AbstractOverlayLayer {
    /**
     * Redirect field read by PatchProxy.proxy. When the proxy reports isSupported, a method
     * returns the proxy's result instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the last value passed to setFocus; the visible focus itself is applied to the map
     * polyline.
     */
    boolean focus = false;

    /**
     * Stays null until setRouteLine is called. While it is null, buildOverlayOptions returns null
     * and showOverlays draws nothing.
     */
    private DrivingRouteLine routeLine = null;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }
    /**
     * 构建可在地图使用的Options的集合
     *
     * @return 绘制路线对应的Options
     */
    public final List<OverlayOptions> buildOverlayOptions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4486, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // With no line set, null is returned instead of an empty list, so callers must null-check
        // as showOverlays does.
        if (routeLine == null) {
            return null;
        }
        List<OverlayOptions> pointList = new ArrayList<OverlayOptions>();
        //step
        if (routeLine.getAllStep() != null && routeLine.getAllStep().size() > 0) {
            for (DrivingRouteLine.DrivingStep step : routeLine.getAllStep()) {
                Bundle b = new Bundle();
                // The step's position in the step list goes into the marker's extra Bundle, so
                // onMarkerClick can pass it on to onRouteNodeClick.
                b.putInt("index", routeLine.getAllStep().indexOf(step));
                if (step.getEntrance() != null) {
                    // Entrance markers are centred on the point and rotated by 360 minus the step
                    // direction. For example, a direction of 90 gives a rotation of 270, and
                    // zIndex 10 puts them above the polyline.
                    pointList.add(new MarkerOptions()
                            .position(step.getEntrance().getLocation())
                            .anchor(0.5f, 0.5f)
                            .zIndex(10)
                            .rotate(360 - step.getDirection())
                            .extraInfo(b)
                            .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_line_node.png")));
                }
                // Only the step whose indexOf equals the last position also gets a marker at its
                // exit.
                if (routeLine.getAllStep().indexOf(step) == routeLine.getAllStep().size() - 1) {
                    //设置终点marker
                    if (step.getExit() != null) {
                        pointList.add(new MarkerOptions()
                                .position(step.getExit().getLocation())
                                .anchor(0.5f, 0.5f)
                                .zIndex(10)
                                .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_line_node.png")));
                    }
                }
            }
        }

        // This second pass joins the way-points of all steps into one point list for a single
        // polyline.
        if (routeLine.getAllStep() != null && routeLine.getAllStep().size() > 0) {
            List<DrivingRouteLine.DrivingStep> steps = routeLine.getAllStep();
            int stepsSize = steps.size();
            List<LatLng> points = new ArrayList<LatLng>();
            List<Integer> traffics = new ArrayList<Integer>();
            for (int i = 0; i < stepsSize; i++) {
                // Every step except the last contributes all but its final way-point. For example,
                // steps of 3 and 4 points yield 2 + 4 = 6 points.
                if (i == stepsSize - 1) {
                    points.addAll(steps.get(i).getWayPoints());
                } else {
                    points.addAll(steps.get(i).getWayPoints().subList(0, steps.get(i).getWayPoints().size() - 1));
                }

                int size = steps.get(i).getWayPoints().size();
                // Traffic values from all steps are concatenated in step order and passed as
                // texture indices along the polyline.
                if (steps.get(i).getTrafficList() != null
                        && steps.get(i).getTrafficList().length > 0
                        ) {
                    for (int j = 0; j < steps.get(i).getTrafficList().length; j++) {
                        traffics.add(steps.get(i).getTrafficList()[j]);
                    }
                }
            }
            // The line is dotted only when some traffic data exists. It uses getRouteColor unless
            // that returns 0, in which case a fixed opaque colour is used, and zIndex 0 keeps it
            // under the markers.
            pointList.add(new PolylineOptions()
                    .points(points)
                    .textureIndex(traffics)
                    .width(9)
                    .dottedLine(traffics != null && traffics.size() > 0)
                    .focus(true)
                    .color(getRouteColor() != 0 ? getRouteColor() : Color.argb(255, 0x22, 0xB2, 0xFE))
                    .zIndex(0));
        }
        return pointList;
    }

    public void setRouteLine(DrivingRouteLine plan) {
        this.routeLine = plan;
    }

    /**
     * Receives the step index read from a clicked marker's Bundle. It only logs and returns false.
     */
    public boolean onRouteNodeClick(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false,
                4488, new Class[]{int.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (routeLine.getAllStep() != null && routeLine.getAllStep().get(index) != null) {
            Logger.d("DrivingRouteOverlayAdapter onRouteNodeClick");
        }
        return false;
    }

    /**
     * Looks for the clicked marker among the overlays this instance added; a match that carries an
     * extra Bundle is forwarded to onRouteNodeClick. The method returns true whether or not a
     * match was found.
     */
    @Override
    public final boolean onMarkerClick(final Marker marker) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{marker}, this, changeQuickRedirect, false, 4489,
                new Class[]{Marker.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        for (Overlay mMarker : mOverlayList) {
            if (mMarker instanceof Marker && mMarker.equals(marker)) {
                if (marker.getExtraInfo() != null) {
                    onRouteNodeClick(marker.getExtraInfo().getInt("index"));
                }
            }
        }
        return true;
    }

    /**
     * Focuses this route's polyline when the clicked polyline is one this instance added, and
     * unfocuses it otherwise. The method returns true in both cases.
     */
    @Override
    public boolean onPolylineClick(Polyline polyline) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{polyline}, this, changeQuickRedirect, false, 4490,
                new Class[]{Polyline.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isOverlay = false;
        for (Overlay mPolyline : mOverlayList) {
            if (mPolyline instanceof Polyline && mPolyline.equals(polyline)) {
                isOverlay = true;
                break;
            }
        }
        setFocus(isOverlay);
        return true;
    }

    /**
     * Stores the flag and applies it to the first Polyline in mOverlayList only.
     * buildOverlayOptions produces at most one polyline.
     */
    public void setFocus(boolean focus) {
        if (PatchProxy.proxy(new Object[]{new Byte(focus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                4491, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        this.focus = focus;
        for (Overlay mPolyline : mOverlayList) {
            if (mPolyline instanceof Polyline) {
                ((Polyline)mPolyline).setFocus(focus);
                break;
            }
        }
    }
    /**
     * 将线路绘制到地图上
     */
    public void showOverlays() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4492, new Class[0], void.class).isSupported) {
            return;
        }
        // Without a map, nothing is cleared or drawn.
        if (null == baiduMap) {
            return;
        }
        // Clearing first stops repeated calls from stacking duplicate shapes on the map.
        clearOverlays();
        if (null != buildOverlayOptions()) {
            overlayOptions.addAll(buildOverlayOptions());
        }
        // Each added Overlay is recorded in mOverlayList, which the click handlers, setFocus and
        // zoomToFit rely on.
        for (OverlayOptions option : overlayOptions) {
            mOverlayList.add(baiduMap.addOverlay(option));
        }
    }

    public void clearOverlays() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4493, new Class[0], void.class).isSupported) {
            return;
        }
        if (null == baiduMap) {
            return;
        }
        // After removing each shape from the map, both lists are emptied so that a later
        // showOverlays starts fresh.
        for (Overlay marker: mOverlayList) {
            marker.remove();
        }
        overlayOptions.clear();
        mOverlayList.clear();
    }

    /**
     * 缩放地图，使所有Overlay都在合适的视野内<br>
     * 注： 该方法只对Marker类型的overlay有效
     */
    public void zoomToFit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4494, new Class[0], void.class).isSupported) {
            return;
        }
        if (null == baiduMap) {
            return;
        }
        // With nothing drawn, the map view is left unchanged.
        if (mOverlayList.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Overlay overlay : mOverlayList) {
                if (overlay instanceof Marker) {
                    builder.include(((Marker) overlay).getPosition());
                }
            }
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }

    /**
     * Returns 0, which makes buildOverlayOptions fall back to its fixed colour. Since the method
     * is public and not final, a subclass can override it to colour the route.
     */
    public int getRouteColor() {
        return 0;
    }

}
