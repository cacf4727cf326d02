/*
 * Draws a driving route on an AMap map from a DrivePath, with start, end, step and pass-point
 * markers. drawRoute walks the path's steps once, building a single-colour route polyline,
 * gathering every step's traffic (TMC) segments and adding a marker at each step's first point. It
 * then rebuilds the start and end markers, adds pass-point markers, and draws either a traffic
 * polyline coloured per segment or the plain route line. Pass-point markers live in one list
 * shared by setPassPointVisible and clearOverlays, so visibility changes and removal reach markers
 * added earlier. When PatchProxy.proxy reports a call as supported, each proxied method returns
 * early or returns the proxy's result and skips its body.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class BaseDriveOverlay extends AmapRouteOverlay {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    private DrivePath drivePath;
    private List<LatLonPoint> passPoints;
    /**
     * Filled by addPassPointMarkers. It starts empty so clearOverlays and setPassPointVisible can
     * loop over it before anything is drawn.
     */
    private List<Marker> passPointMarkers = new ArrayList<>();

    /**
     * Read when pass-point markers are created, so a value set before drawRoute also applies to
     * markers added later.
     */
    private boolean passPointVisible = true;
    /**
     * When true and the steps carry TMC data, drawRoute draws the traffic polyline instead of the
     * plain route line.
     */
    private boolean trafficEnabled = true;
    /**
     * A width of 0 makes drawRoute return right after resetting the polyline options, so nothing
     * is drawn.
     */
    private float lineWidth = 25;

    private PolylineOptions routePolylineOptions;
    private List<LatLng> routePoints;

    private PolylineOptions trafficPolylineOptions;
    private List<TMC> trafficSteps;

    /**
     * Start and end are converted to LatLng here, once. passPointList may be null; getBounds and
     * addPassPointMarkers check for null and skip null entries.
     */
    public BaseDriveOverlay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint start, LatLonPoint end, List<LatLonPoint> passPointList) {
        super(context);
        mContext = context;
        mAMap = aMap;
        this.drivePath = drivePath;
        this.startPoint = LatLngConverter.toLatLng(start);
        this.endPoint = LatLngConverter.toLatLng(end);
        this.passPoints = passPointList;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void drawRoute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4067, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Runs before the guards, so each call drops the points of an earlier call even when it
        // then returns early.
        initRoutePolyline();

        try {
            if (mAMap == null) return;
            if (this.lineWidth == 0) return;
            if (this.drivePath == null) return;

            // New lists on each call; trafficSteps collects the TMCs of all steps in step order.
            routePoints = new ArrayList<>();
            trafficSteps = new ArrayList<>();
            List<DriveStep> drivePaths = this.drivePath.getSteps();
            // The start point goes in first, so the line reaches the start even if the first
            // step's polyline begins elsewhere.
            routePolylineOptions.add(startPoint);
            for (DriveStep step : drivePaths) {//得到每一个DriveStep step
                List<LatLonPoint> points = step.getPolyline();
                List<TMC> steps = step.getTMCs();
                trafficSteps.addAll(steps);

                // Each step needs at least one polyline point; the marker sits on the step's first
                // point.
                addStepMarker(step, toLatLng(points.get(0)));//为每一步添加节点标注

                for (LatLonPoint point : points) {
                    routePolylineOptions.add(toLatLng(point));//路线经过的点加入多义线
                    routePoints.add(toLatLng(point));
                }
            }
            routePolylineOptions.add(endPoint);

            // The old start and end markers are removed and nulled before addMarkers runs, so
            // repeated draws leave no stale copies.
            if (startMarker != null) {
                startMarker.remove();
                startMarker = null;
            }

            if (endMarker != null) {
                endMarker.remove();
                endMarker = null;
            }

            addMarkers();
            addPassPointMarkers();
            // The traffic line is only used when traffic is enabled and at least one step had TMC
            // data; otherwise the single-colour route line is drawn.
            if (trafficEnabled && trafficSteps.size() > 0) {
                addTrafficColors(trafficSteps);
                drawTrafficPolyline();
            } else {
                drawRoutePolyline();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void initRoutePolyline() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4068, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        routePolylineOptions = null;
        routePolylineOptions = new PolylineOptions();
        // getColor is overridden by subclasses, such as DriveRouteOverlay, which sets the colour
        // of the whole plain route line.
        routePolylineOptions.color(getColor()).width(getLineWidth());
    }

    private void drawRoutePolyline() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4069, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        addPolyline(routePolylineOptions);
    }

    private void drawTrafficPolyline() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4070, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        addPolyline(trafficPolylineOptions);
    }

    /**
     * Builds a polyline from start, through the TMC points, to end, with one colour per segment.
     * It gives up and leaves the previous options in place when the map is missing or the list is
     * empty.
     */
    private void addTrafficColors(List<TMC> tmcs) {
        if (PatchProxy.proxy(new Object[]{tmcs}, this, changeQuickRedirect, false, 4071, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        if (mAMap == null) return;
        if (tmcs == null || tmcs.size() <= 0) return;
        trafficPolylineOptions = null;
        trafficPolylineOptions = new PolylineOptions();
        trafficPolylineOptions.width(getLineWidth());
        List<Integer> colorList = new ArrayList<>();
        trafficPolylineOptions.add(startPoint);
        // Only the first TMC's first point is added here; the loop below skips index 0 of every
        // TMC.
        trafficPolylineOptions.add(LatLngConverter.toLatLng(tmcs.get(0).getPolyline().get(0)));
        // Colour of the segment from startPoint to the first TMC point.
        colorList.add(getColor());
        for (int i = 0; i < tmcs.size(); i++) {
            TMC tmc = tmcs.get(i);
            // The same colour is used for every TMC, whatever its traffic status.
            int color = getTrafficColor();
            List<LatLonPoint> traffics = tmc.getPolyline();
            for (int j = 1; j < traffics.size(); j++) {
                trafficPolylineOptions.add(LatLngConverter.toLatLng(traffics.get(j)));
                colorList.add(color);
            }
        }

        trafficPolylineOptions.add(endPoint);
        // Colour of the last segment into endPoint. The colour list ends one shorter than the
        // point list, one entry per segment. For example, TMCs with 3 and 2 points give 6 points
        // (start, 3, 1, end) and 5 colours (1 + 2 + 1 + 1).
        colorList.add(getColor());
        trafficPolylineOptions.colorValues(colorList);
    }

    private int getTrafficColor() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4072, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return Color.parseColor("#22b2fe");
    }

    public LatLng toLatLng(LatLonPoint point) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{point}, this, changeQuickRedirect, false, 4073, new Class[]{LatLonPoint.class}, LatLng.class);
        if (proxyResult.isSupported) {
            return (LatLng) proxyResult.result;
        }

        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * The step marker is centred on the point, its visibility follows the parent's
     * nodeIconVisible, and its title joins the step's action and road.
     */
    private void addStepMarker(DriveStep step, LatLng latLng) {
        if (PatchProxy.proxy(new Object[]{step, latLng}, this, changeQuickRedirect, false, 4074, new Class[]{DriveStep.class, LatLng.class}, Void.TYPE).isSupported) {
            return;
        }

        addMarker(new MarkerOptions()
                .position(latLng)
                .title("方向:" + step.getAction() + "\n道路:" + step.getRoad())
                .snippet(step.getInstruction()).visible(nodeIconVisible)
                .anchor(0.5f, 0.5f)
                .icon(getCarIcon()));
    }

    /**
     * Covers only start, end and the non-null pass points; route points lying outside them are not
     * included.
     */
    @Override
    public LatLngBounds getBounds() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4075, new Class[0], LatLngBounds.class);
        if (proxyResult.isSupported) {
            return (LatLngBounds) proxyResult.result;
        }

        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(startPoint.latitude, startPoint.longitude));
        b.include(new LatLng(endPoint.latitude, endPoint.longitude));

        if (passPoints != null && passPoints.size() > 0) {
            for (int i = 0; i < passPoints.size(); i++) {
                if (passPoints.get(i) == null) continue;
                b.include(new LatLng(passPoints.get(i).getLatitude(),
                        passPoints.get(i).getLongitude()));
            }
        }
        return b.build();
    }

    /**
     * The flag is stored for markers created later, and existing pass-point markers are updated
     * now. Any Throwable is printed and swallowed.
     */
    public void setPassPointVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4076, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        try {
            this.passPointVisible = visible;
            if (passPointMarkers != null && passPointMarkers.size() > 0) {
                for (int i = 0; i < passPointMarkers.size(); i++) {
                    passPointMarkers.get(i).setVisible(visible);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses mAMap directly; drawRoute has already returned when mAMap is null. New markers are
     * appended to passPointMarkers.
     */
    private void addPassPointMarkers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4077, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (passPoints != null && passPoints.size() > 0) {
            for (int i = 0; i < passPoints.size(); i++) {
                LatLonPoint passPoint = passPoints.get(i);
                if (passPoint != null) {
                    Marker passPointMarker = mAMap.addMarker(
                            new MarkerOptions().position(
                                    new LatLng(passPoint.getLatitude(),
                                            passPoint.getLongitude()))
                                    .visible(passPointVisible)
                                    .icon(getPassPointIcon())
                                    .title("途经点"));
                    passPointMarkers.add(passPointMarker);
                }
            }
        }
    }

    private BitmapDescriptor getPassPointIcon() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4078, new Class[0], BitmapDescriptor.class);
        if (proxyResult.isSupported) {
            return (BitmapDescriptor) proxyResult.result;
        }
        return BitmapDescriptorFactory.fromResource(R.drawable.amap_through);
    }

    /**
     * Runs the parent's clearing first, then removes each pass-point marker and empties the list,
     * so later visibility calls do not touch removed markers.
     */
    @Override
    public void clearOverlays() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4079, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        try {
            super.clearOverlays();
            if (passPointMarkers != null && passPointMarkers.size() > 0) {
                for (int i = 0; i < passPointMarkers.size(); i++) {
                    passPointMarkers.get(i).remove();
                }
                passPointMarkers.clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
