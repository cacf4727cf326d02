/*
 * Shows a list of recommended POIs as text markers on a map and answers nearest-point queries
 * against that list. setPoiList or setPoiListAndRefresh replaces poiList. add then removes the
 * previous markers and creates one hidden marker per POI, with an inflated icon and name view, so
 * after a refresh the markers line up index for index with poiList. setMarkersVisible,
 * highlightNearest and clearMarkers act on those markers, while getDistance, getNearestPoi and
 * indexOfPoi read only poiList. The Context-only constructor leaves mapView and inflater null, so
 * building markers needs the two-argument constructor.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.view.StrokeTextView;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlayManager {
   public static ChangeQuickRedirect changeQuickRedirect;
    private MapController mapView;
    private LayoutInflater inflater;
    /**
     * Never null after a setter runs, since null input is replaced by an empty list; a non-null
     * list passed in is kept by reference.
     */
    private List<LbsPoiItem> poiList = new ArrayList<>();
    /**
     * Markers built by the last add call, in the order of poiList at that time.
     */
    private List<MarkerOverlay> markers = new ArrayList<>();
    public boolean visible = true;

    public PoiOverlayManager(Context context) {

    }

    /**
     * Looks up the LayoutInflater through the context's system service; the context itself is not
     * kept.
     */
    public PoiOverlayManager(MapController mapView, Context context) {
        this.mapView = mapView;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Clears the old markers first, so a refresh replaces them rather than stacking new ones on
     * top. Each new marker starts hidden, and callers reveal markers with setMarkersVisible or
     * highlightNearest.
     */
    private void add(List<LbsPoiItem> poiItems) {
        if (PatchProxy.proxy(new Object[]{poiItems}, this, changeQuickRedirect, false, 6057, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        clearMarkers();
        for (int i = 0; i < poiItems.size(); i++) {
            LbsPoiItem poiItema = poiItems.get(i);
            GeoPoint latLonPoint = new GeoPoint(poiItema.getLongitude(), poiItema.getLatitude());
            // The marker title is empty; the POI name is shown through the inflated view set
            // below.
            MarkerOverlay addTextMarker = mapView.addTextMarkerWithFlag("", latLonPoint, true);
            markers.add(addTextMarker);
            addTextMarker.setVisible(false);
            View inflate = inflater.inflate(R.layout.recommend_location_layout, null);
            ImageView imageView = inflate.findViewById(R.id.recommend_location_point);
            StrokeTextView strokeTextView = inflate.findViewById(R.id.recommend_location_name);
            setNameText(poiItema.getName(), strokeTextView);
            addTextMarker.setIconView(inflate);
            // These views were just inflated and not laid out, so getWidth can return 0, and the
            // anchor then falls back to 0.
            int width = imageView.getWidth();
            int width2 = inflate.getWidth();
            // The anchor is icon width over twice the view width; an icon of 20 in a view of 80
            // gives 20/160 = 0.125. Any zero width, or an icon at least twice as wide as the view,
            // gives 0.
            width2 *= 2;
            // anchor horizontally on the centre of the point icon
            addTextMarker.setAnchor((width >= width2 || width2 <= 0 || width <= 0) ? 0.0f : ((float) width) / ((float) width2), 0.5f);
        }
    }

    /**
     * Removes every marker from the map and empties the list; poiList is kept, so a later refresh
     * rebuilds the markers from it.
     */
    public void clearMarkers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6058, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (MarkerOverlay remove : markers) {
            remove.remove();
        }
        markers.clear();
    }

    /**
     * Showing walks the indices that poiList and markers have in common.
     * Hiding covers every marker.
     */
    public void setMarkersVisible(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6059, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int i;
        if (z) {
            // With 5 POIs but 3 markers, only markers 0 to 2 are shown.
            for (i = 0; i < poiList.size() && i < markers.size(); i++) {
                markers.get(i).setVisible(z);
            }
            return;
        }
        for (MarkerOverlay visible : markers) {
            visible.setVisible(z);
        }
    }

    public List<LbsPoiItem> getPoiList() {
        return poiList;
    }

    /**
     * Always rebuilds the markers; setPoiListAndRefresh lets the caller skip that step.
     */
    public void setPoiList(List<LbsPoiItem> poiList) {
        if (PatchProxy.proxy(new Object[]{poiList}, this, changeQuickRedirect, false, 6060, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (poiList == null) {
            this.poiList = new ArrayList<>();
        } else {
            this.poiList = poiList;
        }
        add(getPoiList());
    }

    /**
     * With refresh false, poiList changes but markers still reflect the previous list, so later
     * calls that work on markers act on the old positions.
     */
    public void setPoiListAndRefresh(List<LbsPoiItem> poiList, boolean refresh) {
        if (PatchProxy.proxy(new Object[]{poiList, new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6061, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (poiList == null) {
            this.poiList = new ArrayList<>();
        } else {
            this.poiList = poiList;
        }
        if (refresh) {
            add(getPoiList());
        }
    }

    /**
     * Returns -1.0 when poiList is empty, because findNearest then keeps its starting distance.
     */
    public Double getDistance(GeoPoint geoPoint) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{geoPoint}, this, changeQuickRedirect, false, 6062, new Class[]{GeoPoint.class}, Double.class);
        if (proxy.isSupported) {
            return (Double) proxy.result;
        }
        return findNearest(geoPoint).distance;
    }

    /**
     * Returns null when poiList is empty.
     */
    public LbsPoiItem getNearestPoi(GeoPoint geoPoint) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{geoPoint}, this, changeQuickRedirect, false, 6063, new Class[]{GeoPoint.class}, LbsPoiItem.class);
        if (proxy.isSupported) {
            return (LbsPoiItem) proxy.result;
        }
        return findNearest(geoPoint).poi;
    }

    /**
     * A linear scan that keeps the smallest distance; -1 means no candidate yet, so the first POI
     * is always taken. The strict < keeps the earlier POI on a tie, so distances 300, 120 and 120
     * give 120 from the second POI.
     */
    private NearestPoiResult findNearest(GeoPoint mapCenter) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mapCenter}, this, changeQuickRedirect, false, 6064, new Class[]{GeoPoint.class}, NearestPoiResult.class);
        if (proxy.isSupported) {
            return (NearestPoiResult) proxy.result;
        }
        NearestPoiResult nearestPoiResult = new NearestPoiResult();
        for (LbsPoiItem poiItem3 : poiList) {
            double a = MapFactoryFacade.getInstance().getDistanceCalculator(0).calculateDistance(
                    new GeoPoint(poiItem3.getLongitude(), poiItem3.getLatitude()),
                    new GeoPoint(mapCenter.latitude, mapCenter.longitude)
            );
            if (a < ((double) nearestPoiResult.distance) || NumberUtils.isEqual(nearestPoiResult.distance, -1.0d)) {
                nearestPoiResult.distance = a;
                nearestPoiResult.poi = poiItem3;
            }
        }
        return nearestPoiResult;
    }

    /**
     * Picks the marker whose stored position is closest to mapCenter, hides all markers, then
     * shows only that one. With no markers it only hides. It reads marker positions, not poiList,
     * so it reflects the last refresh.
     */
    public void highlightNearest(GeoPoint mapCenter) {
        if (PatchProxy.proxy(new Object[]{mapCenter}, this, changeQuickRedirect, false, 6065, new Class[]{GeoPoint.class}, Void.TYPE).isSupported) {
            return;
        }
        MarkerOverlay markerOverlay = null;
        for (MarkerOverlay markerOverlay2 : markers) {
            // The first marker is taken without a comparison, and the strict < keeps the earlier
            // marker on a tie; each step computes two distances.
            if (markerOverlay == null || MapFactoryFacade.getInstance().getDistanceCalculator(0).calculateDistance(new GeoPoint(markerOverlay2.getPosition().latitude, markerOverlay2.getPosition().longitude), mapCenter) < MapFactoryFacade.getInstance().getDistanceCalculator(0).calculateDistance(new GeoPoint(markerOverlay.getPosition().latitude, markerOverlay.getPosition().longitude), mapCenter)) {
                markerOverlay = markerOverlay2;
            }
        }
        setMarkersVisible(false);
        if (markerOverlay != null) {
            markerOverlay.setVisible(true);
        }
    }

    /**
     * Returns the 1-based position of the first POI whose longitude equals d and whose latitude
     * equals d2, so a match at index 2 returns 3. It returns -1 when nothing matches and 0 for an
     * empty list.
     */
    public int indexOfPoi(double d, double d2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Double(d), new Double(d2)}, this, changeQuickRedirect, false, 6066, new Class[]{Double.TYPE, Double.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (poiList.isEmpty()) {
            return 0;
        }
        for (int i = 0; i < poiList.size(); i++) {
            LbsPoiItem poiItem3 = poiList.get(i);
            if (NumberUtils.isEqual(poiItem3.getLongitude(), d) && NumberUtils.isEqual(poiItem3.getLatitude(), d2)) {
                return i + 1;
            }
        }
        return -1;
    }


    private void setNameText(String name, StrokeTextView strokeTextView) {
        if (PatchProxy.proxy(new Object[]{name, strokeTextView}, this, changeQuickRedirect, false, 6067, new Class[]{String.class, StrokeTextView.class}, Void.TYPE).isSupported) {
            return;
        }
        strokeTextView.setText(name);
    }

    /**
     * Result holder for findNearest: poi stays null and distance stays -1 until a POI has been
     * seen.
     */
    public class NearestPoiResult {
        LbsPoiItem poi;
        double distance = -1d;

        private NearestPoiResult() {
        }
    }
}
