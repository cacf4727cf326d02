/*
 * Keeps a set of recommended pickup-spot markers on an AMap in step with the camera. When the
 * camera settles at a new center, the manager requests spots for it, turns the result into
 * RecommendSpotOverlay objects, lays out their labels, hides overlapping ones and, if the center
 * is close enough to a spot (or the result or a spotManager area says so), snaps to it through
 * attachMarker. Map events enter through the inner listener classes, which forward to
 * handleCameraChange, handleCameraChangeFinish and handleMarkerClick, and network results come
 * back through listeners set on RecommendSpotRequestManager. The flags attaching, attached,
 * centerSynced and lastCenter are shared by these paths. Reverse-geocode answers are matched to
 * the latest request by requestId, and destroy detaches everything at the end of the manager's
 * life.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.text.TextUtils;
import android.view.animation.Interpolator;

import com.amap.api.col._3slscpnb.jz;
import com.amap.api.col._3slscpnb.lh;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.pickupspot.AreaInfo;
import com.amap.pickupspot.RecommendSpotInfo;
import com.amap.pickupspot.RecommendSpotOptions;
import com.autonavi.base.amap.mapcore.Rectangle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class RecommendSpotManager {
    /**
     * When false, checkAndAttach still attaches if the center is inside a spotManager area or the
     * result was adsorbed; otherwise it only reports whether the center still sits on
     * focusedMarker.
     */
    private boolean attachEnabled;
    private boolean ready;
    /**
     * Spot last chosen by attachMarker. It keeps its ripple, wins over overlapping spots once
     * attached, and is reset to null whenever the spot list is rebuilt or cleared.
     */
    private RecommendSpotOverlay focusedMarker;
    private int minZoom;
    private RecommendSpotOptions options;
    /**
     * Set when a recommend request is sent and cleared in onSpotsLoaded once any answer arrives,
     * even a null one.
     */
    private boolean requesting;
    private boolean animateEnabled;
    private boolean requestEnabled;
    private SpotFilter spotFilter;
    private Handler handler;
    private boolean adsorbEnabled;
    /**
     * Set to false after a marker click so the next finished camera move does not push its center
     * into spotManager.updateCenter; set back to true on every handled center change.
     */
    private boolean centerSynced;
    private AMap map;
    /**
     * With 2 (the default), attach distance is measured in screen pixels; with any other value, in
     * meters via AMapUtils.calculateLineDistance.
     */
    private int distanceMode;
    private NoParkingZoneManager cameraHelper;
    /**
     * Center of the last handled finished camera move. isLatLngChanged compares against it to tell
     * a pan from a pure zoom.
     */
    private LatLng lastCenter;
    /**
     * hashCode of the last point sent for reverse geocoding; regeo answers carrying another id are
     * dropped.
     */
    private int requestId;
    /**
     * Latest position from a camera event, or read lazily from the map by getCameraPosition.
     * handleMarkerClick measures the click distance from its target.
     */
    private CameraPosition cameraPosition;
    /**
     * Threshold for checkAndAttach, in pixels or meters depending on distanceMode; 50 pixels by
     * default.
     */
    private int attachDistance;
    /**
     * True when the last spot result asked for adsorption, which makes addRecommendSpots attach to
     * the first spot regardless of distance.
     */
    private boolean adsorbed;
    /**
     * Set by attachMarker so that the camera events that follow are recorded but not treated as a
     * user move. The next handled camera finish clears it, and so does a marker click.
     */
    private boolean attaching;
    private MarkerLatLngFilter externalPinHandler;
    private Marker pinMarker;
    private SpotManager spotManager;
    private boolean destroyed;
    /**
     * Listeners told onShow while the camera moves and onHide when it stops. Each newly created
     * overlay is added here, and clearRecommendSpots empties the whole list, including listeners
     * added from outside through addCallback.
     */
    private List<MapStateListener> callbacks;
    private int maxCount;
    private Context context;
    private AddressCallback addressCallback;
    /**
     * Overlays now on the map, held in a Vector. Their order sets which spot wins when bounds
     * overlap, and in the adsorb case the first entry is the one attached.
     */
    private List<RecommendSpotOverlay> recommendSpots;
    private boolean attached;
    private AreaCallback areaCallback;
    private CameraCallback cameraCallback;
    private int searchRadius;
    private RecommendSpotRequestManager requestManager;
    private CameraChangeListener cameraChangeListener;
    private MarkerClickListener markerClickListener;


    /**
     * pinJumpAnimation asks this first: returning true for the pin and the new center skips the
     * jump and any follow-up request.
     */
    public interface MarkerLatLngFilter {
        boolean isMarkerAt(Marker marker, LatLng position);
    }


    /**
     * Called through notifyCameraChanged when a finished move leaves no spots to show, or when a
     * pan ends below minZoom outside any area.
     */
    public interface CameraCallback {
        void onCameraChanged(CameraPosition cameraPosition);
    }


    /**
     * handleCameraChangeFinish passes one in; moveToRecommendOrRequest calls it with the camera
     * target only when zoom is at least minZoom.
     */
    public interface LatLngCallback {
        void onCenterReached(LatLng latLng);
    }

    /**
     * Returning true for a clicked spot makes handleMarkerClick ignore the click. attaching has
     * already been cleared by then.
     */
    public interface SpotFilter {
        boolean shouldSkip(RecommendSpotInfo spotInfo);
    }

    /**
     * onSpotSelected fires from attachMarker whenever a spot is attached; onAddressResolved fires
     * only for the regeo answer that matches the latest requestId.
     */
    public interface AddressCallback {
        void onSpotSelected(RecommendSpotInfo spotInfo);

        void onAddressResolved(RegeocodeAddress addressComponent);
    }

    /**
     * onAreasUpdated receives the converted area list, or null when a result has no areas.
     * onAreaSelected receives the area of a picked spot, or null together with an empty update.
     */
    public interface AreaCallback {
        void onAreasUpdated(List<AreaInfo> list);

        void onAreaSelected(AreaInfo areaInfo);
    }


    /**
     * Fields get their defaults first (min zoom 15, radius 200, up to 3 spots, attach distance 50
     * in pixel mode), so they are set even if construction stops early.
     */
    public RecommendSpotManager(Context context, AMap aMap, RecommendSpotOptions options, VisibilityListener visibilityListener) {
        this.attachEnabled = true;
        this.recommendSpots = new Vector();
        this.minZoom = 15;
        this.searchRadius = 200;
        this.maxCount = 3;
        this.destroyed = false;
        this.ready = false;
        this.attachDistance = 50;
        this.distanceMode = 2;
        this.adsorbEnabled = true;
        this.centerSynced = true;
        this.requestEnabled = true;
        this.animateEnabled = true;
        if (FeatureFlags.enabled) {
            // When FeatureFlags.enabled is set and the code from jz.a is not SuccessCode, the
            // listener is told false and the constructor returns. Context, map, managers and
            // handler then stay null, and requestRecommend and updateRecommendSpots return at once
            // because ready is false.
            if (jz.a(context, PickupSpotUtils.createSdkInfo()).a != jz.c.SuccessCode) {
                if (visibilityListener != null) {
                    visibilityListener.onVisibilityChanged(false);
                }
                this.ready = false;
                return;
            } else {
                if (visibilityListener != null) {
                    visibilityListener.onVisibilityChanged(true);
                }
                this.ready = true;
            }
        } else {
            jz.a(context, true, true, PickupSpotUtils.createSdkInfo());
            jz.a(context, true, PickupSpotUtils.createSdkInfo());
            this.ready = true;
        }
        // Keeps the application context rather than the one passed in. All later helpers receive
        // this one.
        this.context = context.getApplicationContext();
        this.options = options;
        this.map = aMap;
        if (SdkLogger.enabled) {
            SdkLogger.log("RecommendSpotManager AMap " + this.map);
        }
        // With a null map no camera or marker listener is registered, so the camera-driven flow
        // never starts; spots can still be pushed through updateRecommendSpots.
        if (this.map != null) {
            this.cameraChangeListener = new CameraChangeListener();
            this.markerClickListener = new MarkerClickListener();
            this.map.addOnCameraChangeListener(this.cameraChangeListener);
            this.map.addOnMarkerClickListener(this.markerClickListener);
        }
        this.spotManager = new SpotManager(this.context, this.map, this.options);
        // Picked area spots and empty-area events from spotManager come back through
        // SpotEventListener.
        this.spotManager.setListener(new SpotEventListener());
        // Bound to the main looper, so the runnable posted when the pin jump ends runs on the UI
        // thread.
        this.handler = new Handler(this.context.getMainLooper());
        // Must run before setupRegeoListener, which dereferences requestManager.
        initRecommendManager();
        setupRegeoListener();
        // Created after the handler, which it receives.
        this.cameraHelper = new NoParkingZoneManager(this.context, this.map, this.handler);
        // Stats start-up sits in its own try block so that a failure there cannot abort
        // construction after the listeners are in place.
        try {
            RecommendStatsReporter.startSession(this.context);
            lh.a(this.context, PickupSpotUtils.createSdkInfo());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void setupRegeoListener() {
        this.requestManager.setRegeoListener(new RecommendSpotRequestManager.OnRegeoResultListener() {
            @Override
            public final void onRegeoResult(int reqId, com.amap.pickupspot.request.regeo.b regeoResult) {
                // Answers are ignored entirely while LogSwitch.enabled is set.
                if (LogSwitch.enabled) {
                    return;
                }
                // Drops answers when nobody listens or when the id is stale. For example, if the
                // user pans to A and then B before A's answer arrives, requestId holds B's hash,
                // so A's answer is dropped.
                if (addressCallback == null || reqId != requestId) {
                    return;
                }
                if (regeoResult != null) {
                    try {
                        RegeocodeAddress address = regeoResult.eD();
                        // A null address ends the call quietly; exceptions from the callback or
                        // the report are caught and printed so they do not escape into the request
                        // manager.
                        if (address != null) {
                            addressCallback.onAddressResolved(address);
                            RecommendStatsReporter.reportSpotSelection(context, regeoResult.eC(), address.getFormatAddress(), regeoResult.eC(), 0.0d, distanceMode, 2);
                            return;
                        }
                        return;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        });
    }


    private void initRecommendManager() {
        if (SdkLogger.enabled) {
            SdkLogger.log("RecommendSpotManager initRecommendManager ");
        }
        this.requestManager = new RecommendSpotRequestManager(this.context);
        this.requestManager.setSpotsListener(new RecommendSpotRequestManager.OnSpotsLoadedListener() {
            @Override
            public final void onSpotsLoaded(com.amap.pickupspot.request.g pickupSpotResult) {
                // A result that arrives after destroy is discarded without touching the markers.
                if (destroyed) {
                    return;
                }
                if (LogSwitch.enabled) {
                    return;
                }
                if (pickupSpotResult != null) {
                    handleRequestResult(pickupSpotResult);
                }
                // Cleared after the result is applied, whether or not a result came back.
                requesting = false;
            }
        });
    }

    private void handleRequestResult(com.amap.pickupspot.request.g pickupSpotResult) {
        if (this.destroyed) {
            return;
        }
        // Adsorption is taken from the result only while adsorbEnabled is true; otherwise it is
        // forced off.
        if (this.adsorbEnabled) {
            this.adsorbed = pickupSpotResult.d == 1;
        } else {
            this.adsorbed = false;
        }
        // In area mode (options.ep() true and a spotManager present), a non-empty area list is
        // handed to spotManager and the method returns without building spot markers here. An
        // empty one notifies null twice, clears spotManager and falls through to the plain spot
        // list below.
        if (this.options.ep() && this.spotManager != null) {
            if (pickupSpotResult.e == null || pickupSpotResult.e.size() <= 0) {
                if (this.areaCallback != null) {
                    this.areaCallback.onAreasUpdated(null);
                    this.areaCallback.onAreaSelected(null);
                }
                this.spotManager.clear();
            } else {
                this.spotManager.setAreaSpots(pickupSpotResult.e);
                if (this.areaCallback != null) {
                    List<AreaInfo> areaInfos = PickupSpotUtils.toAreaInfos(pickupSpotResult.e);
                    // The callback hears about areas only when the conversion yields at least one;
                    // any exception it throws is printed and swallowed.
                    if (areaInfos != null && areaInfos.size() > 0) {
                        try {
                            this.areaCallback.onAreasUpdated(areaInfos);
                            return;
                        } catch (Throwable e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                return;
            }
        }
        // Plain spot path: the result's spot list is converted and either drawn or, when empty,
        // replaced by a geocode of the center.
        handleSpots(PickupSpotUtils.toRecommendSpotInfos(pickupSpotResult.c));
    }

    /**
     * Synchronized and ignored after destroy or when construction stopped early. If requestManager
     * was released, it is rebuilt here, but the regeo listener is not set again.
     */
    public synchronized void requestRecommend(LatLng latLng) {
        if (!this.destroyed && ready) {
            if (this.requestManager == null) {
                initRecommendManager();
            }
            if (this.requestManager != null) {
                // Without a custom spot source, the old markers are removed before each request,
                // so the map shows nothing until the answer comes. With a source set, they stay
                // until replaced.
                if (this.requestManager.getSpotSource() == null) {
                    clearRecommendSpots();
                }
                // Uses the current searchRadius and maxCount, so setRequestCount affects only
                // later requests.
                com.amap.pickupspot.request.e pickupRequest = new com.amap.pickupspot.request.e(latLng, this.searchRadius, this.maxCount);
                this.requestManager.loadRecommendSpots(pickupRequest);
                this.requesting = true;
            }
        }
    }

    /**
     * Spots pushed from outside go through the same drawing path as network results; a null or
     * empty list is ignored and leaves the current markers alone.
     */
    public void updateRecommendSpots(List<RecommendSpotInfo> updateSpots) {
        if (!this.ready) {
            return;
        }
        if (updateSpots == null || updateSpots.size() == 0) {
            return;
        }
        addRecommendSpots(updateSpots);
    }

    /**
     * An empty result clears the markers, reverse-geocodes the current map center and asks for
     * zones there, so the address still reflects where the user stopped.
     */
    private void handleSpots(List<RecommendSpotInfo> adjustedSpots) {
        try {
            if (adjustedSpots == null || adjustedSpots.size() == 0) {
                clearRecommendSpots();
                LatLng latLng = this.map.getCameraPosition().target;
                requestRegeocode(latLng);
                moveCameraIfNeeded(latLng, this.animateEnabled);
                return;
            }
            addRecommendSpots(adjustedSpots);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds recommendSpots from the new list, reusing matching overlays, then lays them out and
     * tries to attach. Errors are reported and leave whatever state was reached.
     */
    private synchronized void addRecommendSpots(List<RecommendSpotInfo> spots) {
            try {
                CameraPosition cameraPosition = getCameraPosition();
                // Below minZoom the spots are not drawn unless spotManager is active. For example,
                // at zoom 14 with the default minZoom of 15 and no active area, the call returns
                // with the old markers untouched.
                if (cameraPosition.zoom < this.minZoom && (this.spotManager == null || !this.spotManager.isActive())) {
                    return;
                }
                if (SdkLogger.enabled) {
                    SdkLogger.log("RecommendSpotManager addRecommendSpots size:" + spots.size());
                }
                // The full scan runs first, and the list is copied only when a duplicate exists.
                if (hasDuplicateSpots(spots)) {
                    spots = removeDuplicates(spots);
                }
                // Must run before the list is cleared: it destroys overlays whose info is gone and
                // returns the survivors so their markers can be reused.
                List<RecommendSpotOverlay> existingMarkers = filterExistingMarkers(spots);
                this.recommendSpots.clear();
                for (RecommendSpotInfo recommendSpotInfo : spots) {
                    if (recommendSpotInfo != null) {
                        RecommendSpotOverlay recommendSpotOverlay = null;
                        if (existingMarkers != null) {
                            // A reused overlay keeps its existing map marker and is not added to
                            // callbacks again.
                            recommendSpotOverlay = PickupSpotUtils.findMatchingSpot(existingMarkers, recommendSpotInfo);
                        }
                        if (recommendSpotOverlay == null) {
                            // Only newly built overlays are registered as camera listeners;
                            // removed ones were unregistered in filterExistingMarkers.
                            recommendSpotOverlay = new RecommendSpotOverlay(this.context, this.map, recommendSpotInfo, this.options);
                            addCallback(recommendSpotOverlay);
                        }
                        this.recommendSpots.add(recommendSpotOverlay);
                    }
                }
                // Label sides are decided before overlap hiding because the bounds used for hiding
                // are refreshed after labels are set; overlap hiding in turn must precede
                // checkAndAttach, which only considers visible spots.
                setRecommendMarkerPosition();
                calculateMarkerIntersection();
                startRippleAnimation();
                LatLng latLng = cameraPosition.target;
                // An active spotManager counts as adsorption too, so in area mode the first spot
                // is attached whatever its distance.
                boolean adsorb = this.spotManager.isActive() || this.adsorbed;
                this.attached = checkAndAttach(latLng, this.recommendSpots, adsorb);
                if (SdkLogger.enabled) {
                    SdkLogger.log("RecommendSpotManager addRecommendSpots checkAndAttach mIsAttach: " + this.attached + " mIsAdsorbed:" + this.adsorbed);
                }
                // When nothing was attached, the address shown comes from a reverse geocode of the
                // map center instead of a spot.
                if (!this.attached) {
                    LatLng latLng2 = this.map.getCameraPosition().target;
                    requestRegeocode(latLng2);
                    moveCameraIfNeeded(latLng2, this.animateEnabled);
                }
            } catch (Throwable e) {
                lh.c(e, getClass().getSimpleName(), "addRecommendSpots");
            }

    }

    /**
     * Also resets focusedMarker, since the spot it pointed at may be destroyed here.
     */
    private List<RecommendSpotOverlay> filterExistingMarkers(List<RecommendSpotInfo> spots) {
        try {
            this.focusedMarker = null;
            List<RecommendSpotOverlay> existingMarkers = new ArrayList<>();
            List<RecommendSpotOverlay> removedMarkers = new ArrayList<>();
            for (RecommendSpotOverlay marker : this.recommendSpots) {
                if (marker != null) {
                    // Membership uses RecommendSpotInfo.equals against the incoming list.
                    if (spots.contains(marker.getInfo())) {
                        existingMarkers.add(marker);
                    } else {
                        if (this.callbacks != null) {
                            this.callbacks.remove(marker);
                        }
                        removedMarkers.add(marker);
                    }
                }
            }
            // Destroys and removes in a second pass so recommendSpots is not modified while it is
            // being iterated.
            for (RecommendSpotOverlay removed : removedMarkers) {
                removed.destroy();
                this.recommendSpots.remove(removed);
            }
            return existingMarkers;
        } catch (Throwable e) {
            lh.c(e, getClass().getSimpleName(), "clearRecommendAddr");
            // On failure it returns null, and addRecommendSpots then builds a new overlay for
            // every spot.
            return null;
        }
    }

    /**
     * The list is created on first use; null listeners are ignored, but the same listener may be
     * added twice.
     */
    public void addCallback(MapStateListener callback) {
        if (this.callbacks == null) {
            this.callbacks = new ArrayList<>();
        }
        if (callback != null) {
            this.callbacks.add(callback);
        }
    }

    /**
     * Only asks cameraHelper.requestZones for the target; the camera itself is not moved here. It
     * does nothing when animated is false or cameraHelper was never created.
     */
    private void moveCameraIfNeeded(LatLng target, boolean animated) {
        if (this.cameraHelper != null && animated) {
            this.cameraHelper.requestZones(target);
        }
    }

    public void setSpotFilter(SpotFilter spotFilter) {
        this.spotFilter = spotFilter;
    }

    /**
     * Once a source is set, requestRecommend and pinJumpAnimation stop clearing the markers before
     * a new request. After destroy this call has no effect.
     */
    public void setRequestListener(RecommendSpotSource source) {
        if (this.requestManager != null) {
            this.requestManager.setSpotSource(source);
        }
    }

    /**
     * Empties callbacks entirely, not just the overlay entries, then destroys every overlay and
     * empties the list; exceptions are reported, not thrown.
     */
    public synchronized void clearRecommendSpots() {
        try {
            if (this.callbacks != null) {
                this.callbacks.clear();
            }
            this.focusedMarker = null;
            for (RecommendSpotOverlay marker : this.recommendSpots) {
                if (marker != null) {
                    marker.destroy();
                }
            }
            this.recommendSpots.clear();
        } catch (Throwable e) {
            lh.c(e, getClass().getSimpleName(), "clearRecommendAddr");
        }
    }

    /**
     * Pairwise equals scan, quadratic in the list size. The break leaves only the inner loop, and
     * the result is still true once any pair matches.
     */
    private boolean hasDuplicateSpots(List<RecommendSpotInfo> spots) {
        boolean hasDuplicate = false;
        try {
            for (int i = 0; i < spots.size() - 1; i++) {
                RecommendSpotInfo recommendSpotInfo = spots.get(i);
                for (int j = i + 1; j < spots.size(); j++) {
                    if (recommendSpotInfo.equals(spots.get(j))) {
                        hasDuplicate = true;
                        break;
                    }
                }
            }
            return hasDuplicate;
        } catch (Throwable e) {
            lh.c(e, getClass().getSimpleName(), "isHaveDuplicateName");
            return hasDuplicate;
        }
    }

    /**
     * Restarts the animation on every current overlay. Nulls are not skipped here, unlike in most
     * other loops.
     */
    private void startRippleAnimation() {
        if (SdkLogger.enabled) {
            SdkLogger.log("RecommendSpotManager startRippleAnimation");
        }
        if (!this.destroyed) {
         Iterator<RecommendSpotOverlay> iterator = this.recommendSpots.iterator();
            while (iterator.hasNext()) {
                ((RecommendSpotOverlay) iterator.next()).restartAnimations();
                }
            }
        }

    /**
     * After an attach, only the focused spot keeps its ripple; every other spot has its pulse
     * hidden.
     */
    private void stopRippleAnimation() {
        try {
            if (!this.destroyed) {
                for (RecommendSpotOverlay marker : this.recommendSpots) {
                    if (marker == this.focusedMarker) {
                        marker.startRippleAnimation();
                    } else {
                        marker.hidePulse();
                    }
                }
            }
        } catch (Throwable e) {
            lh.c(e, getClass().getSimpleName(), "stopRippleAnimation");
        }
    }

    /**
     * Plain mean of latitudes and longitudes. For example, spots at (30.0, 120.0) and (30.2,
     * 120.4) give (30.1, 120.2). An empty list gives NaN coordinates, and any exception returns
     * null.
     */
    private LatLng calculateCenter(List<RecommendSpotOverlay> markers) {
        double latSum = 0.0d;
        try {
            double lngSum = 0.0d;
            Iterator<RecommendSpotOverlay> it = markers.iterator();
            while (it.hasNext()) {
                LatLng position = it.next().getPosition();
                latSum += position.latitude;
                lngSum += position.longitude;
            }
            return new LatLng(latSum / ((double) markers.size()), lngSum / ((double) markers.size()));
        } catch (Throwable e) {
            lh.c(e, getClass().getSimpleName(), "stopRippleAnimation");
            return null;
        }
    }

    /**
     * Decides on which side each label sits, using longitude relative to the other spots. Bounds
     * are refreshed first so that later overlap checks see the current marker sizes.
     */
    private void setRecommendMarkerPosition() {
        try {
            for (RecommendSpotOverlay marker : this.recommendSpots) {
                marker.updateBounds();
            }
            List<RecommendSpotOverlay> recommendSpots = this.recommendSpots;
            LatLng calculateCenter = calculateCenter(recommendSpots);
            // With two spots, the western one (smaller longitude) gets false and the eastern one
            // true. Equal longitudes fall to the else branch.
            if (recommendSpots.size() == 2) {
                if (recommendSpots.get(0).getPosition().longitude < recommendSpots.get(1).getPosition().longitude) {
                    recommendSpots.get(0).setLabelAligned(false);
                    recommendSpots.get(1).setLabelAligned(true);
                } else {
                    recommendSpots.get(0).setLabelAligned(true);
                    recommendSpots.get(1).setLabelAligned(false);
                }
            } else if (recommendSpots.size() > 2) {
                // With three or more spots, those west of the centroid are set to false; the
                // others keep whatever alignment they already had.
                for (RecommendSpotOverlay recommendSpot : recommendSpots) {
                    if (recommendSpot.getPosition().longitude < calculateCenter.longitude) {
                        recommendSpot.setLabelAligned(false);
                    }
                }
            }
            // Checks only the first three spots: if their longitudes agree within 0.00001 degrees,
            // they form a vertical line.
            if (recommendSpots.size() > 2 && Math.abs(recommendSpots.get(0).getPosition().longitude - recommendSpots.get(1).getPosition().longitude) < 0.00001d && Math.abs(recommendSpots.get(1).getPosition().longitude - recommendSpots.get(2).getPosition().longitude) < 0.00001d) {
                // Sorting recommendSpots in place by ascending latitude also changes overlap
                // priority and which spot is first for adsorption. The three southernmost then
                // alternate true, false, true so that neighboring labels face opposite sides.
                Collections.sort(recommendSpots, new MarkerLatitudeComparator());
                recommendSpots.get(0).setLabelAligned(true);
                recommendSpots.get(1).setLabelAligned(false);
                recommendSpots.get(2).setLabelAligned(true);
            }
        } catch (Throwable e) {
            lh.c(e, getClass().getSimpleName(), "setRecommendMarkerPosition");
        }
    }

    /**
     * Greedy overlap hiding: all spots are made visible, then each visible spot hides every later
     * spot whose bounds overlap it, so earlier list entries win.
     */
    private synchronized void calculateMarkerIntersection() {
        Rectangle rectangle;
        try {
            List<RecommendSpotOverlay> recommendSpots = this.recommendSpots;
            for (RecommendSpotOverlay marker : recommendSpots) {
                marker.updateBounds();
                marker.setVisible(true);
            }
            // A spot hidden by an earlier one cannot hide later spots itself, since only visible
            // spots are checked as the first of a pair.
            for (int i = 0; i < recommendSpots.size() - 1; i++) {
                RecommendSpotOverlay current = recommendSpots.get(i);
                if (current.isVisible()) {
                    rectangle = current.getBounds();
                    for (int i2 = i + 1; i2 < recommendSpots.size(); i2++) {
                        RecommendSpotOverlay other = recommendSpots.get(i2);
                        if (isRectOverlap(rectangle, other.getBounds())) {
                            other.setVisible(false);
                        }
                    }
                }
            }
            // Once attached, the focused spot is forced visible even if an earlier spot hid it,
            // and it hides any visible spot that overlaps it.
            if (this.attached) {
                if (this.focusedMarker == null || this.focusedMarker == null) {
                    return;
                }
                rectangle = this.focusedMarker.getBounds();
                this.focusedMarker.setVisible(true);
                for (RecommendSpotOverlay marker : recommendSpots) {
                    if (!(marker == this.focusedMarker || !marker.isVisible())) {
                        if (isRectOverlap(rectangle, marker.getBounds())) {
                            marker.setVisible(false);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            lh.c(e, getClass().getSimpleName(), "calculateMarkerIntersection");
        }
    }

    /**
     * Keeps the first occurrence of each equal spot and preserves order, so [A, B, A] becomes [A,
     * B].
     */
    private static ArrayList<RecommendSpotInfo> removeDuplicates(List<RecommendSpotInfo> spots) {
        ArrayList<RecommendSpotInfo> deduplicated = new ArrayList<>();
        for (RecommendSpotInfo spot : spots) {
            if (!deduplicated.contains(spot)) {
                deduplicated.add(spot);
            }
        }
        return deduplicated;
    }

    /**
     * Compares doubled center distances with summed sizes on each axis. For example, with
     * left/right 0/10 and 8/20, |10 − 28| = 18 is less than 10 + 12 = 22, so the x ranges overlap;
     * rectangles that only touch edges do not count.
     */
    private static synchronized boolean isRectOverlap(Rectangle a, Rectangle b) {
        return Math.abs(a.left + a.right - (b.left + b.right)) < a.right - a.left + b.right - b.left
                && Math.abs(a.top + a.bottom - (b.top + b.bottom)) < a.bottom - a.top + b.bottom - b.top;
    }

    public synchronized void onMarkerClicked(Marker marker) {
    }

    /**
     * Finds the overlay whose marker id matches the clicked marker and attaches it. Clicks on
     * other markers, empty ids or an empty list do nothing.
     */
    private synchronized void handleMarkerClick(Marker marker) {
        if (!this.destroyed) {
            if (marker != null) {
                String id = marker.getId();
                if (!TextUtils.isEmpty(id) && this.recommendSpots != null && this.recommendSpots.size() > 0) {
                    try {
                        for (RecommendSpotOverlay next : this.recommendSpots) {

                            if (next.matchesMarkerId(id)) {
                                // Cleared before the filter check, so an attach still in progress
                                // is cancelled even when the click is then skipped.
                                setAttaching(false);
                                // A skipped spot also ends the search, so no later overlay is
                                // tried.
                                if (this.spotFilter != null && this.spotFilter.shouldSkip(next.getInfo())) {
                                    break;
                                }
                                LatLng position = next.getPosition();
                                double d = 0.0d;
                                // Without a known camera position, the spot's own position is used
                                // as the origin and the distance stays 0. Otherwise the distance
                                // runs from the camera target to the spot.
                                if (this.cameraPosition != null) {
                                    position = this.cameraPosition.target;
                                    d = AMapUtils.calculateLineDistance(position, next.getPosition());
                                }

                                attachMarker(position, next, d, false);
                                // Stops the camera move caused by this click from being pushed
                                // into spotManager as a new center.
                                this.centerSynced = false;
                                break;
                            }

                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public synchronized void onCameraChange(CameraPosition cameraPosition) {

    }

    public synchronized void onCameraChangeFinish(CameraPosition cameraPosition) {

    }


    /**
     * Called for each intermediate camera frame: it saves the position and tells listeners to
     * show, and a center that moves beyond the threshold from lastCenter clears attached.
     */
    private synchronized void handleCameraChange(CameraPosition cameraPosition) {
        if (SdkLogger.enabled) {
            SdkLogger.log("RecommendSpotManager onCameraChange begin");
        }
        if (this.destroyed) {
            return;
        }
        this.cameraPosition = cameraPosition;
        if (this.callbacks != null && !this.callbacks.isEmpty()) {
            Iterator<MapStateListener> it = this.callbacks.iterator();
            while (it.hasNext()) {
                it.next().onShow();
            }
        }
        // While attaching, the movement was caused by attachMarker, so attached is left as it is.
        if (this.attaching) {
            if (SdkLogger.enabled) {
                SdkLogger.log("RecommendSpotManager onCameraChange isAttaching is " + isAttached() + " return");
            }
        } else if (!isLatLngChanged(this.lastCenter, cameraPosition.target)) {
            if (SdkLogger.enabled) {
                SdkLogger.log("RecommendSpotManager onCameraChange  the center is unchanged  return");
            }
        } else {
            this.attached = false;
        }
    }

    /**
     * Main step after the camera settles: it decides between ignoring a self-caused move,
     * re-showing markers after a pure zoom, clearing them after a pan below minZoom, re-attaching
     * to a nearby spot, or requesting new spots.
     */
    private synchronized void handleCameraChangeFinish(CameraPosition postion, final LatLngCallback callback) {
        try {
            if (SdkLogger.enabled) {
                SdkLogger.log("RecommendSpotManager onCameraChangeFinish begin cameraPosition " + postion.target.toString());
            }
            if (!this.destroyed) {
                this.cameraPosition = postion;
                if (this.callbacks != null && !this.callbacks.isEmpty()) {
                    Iterator<MapStateListener> it = this.callbacks.iterator();
                    while (it.hasNext()) {
                        it.next().onHide();
                    }
                }
                // A move caused by attachMarker only updates lastCenter and clears the flag, so
                // the next user move is compared against the attached spot's position.
                if (this.attaching) {
                    if (SdkLogger.enabled) {
                        SdkLogger.log("RecommendSpotManager onCameraChange isAttaching is " + isAttached() + " return");
                    }
                    this.lastCenter = postion.target;
                    setAttaching(false);
                    return;
                }
                if (this.cameraHelper != null) {
                    this.cameraHelper.updateVisibility();
                }
                boolean unchanged = true;
                // Same center within 5e-6 degrees means a pure zoom. Below minZoom the markers are
                // hidden but kept, and at or above it they are shown again and their overlap is
                // recomputed.
                if (!isLatLngChanged(this.lastCenter, postion.target)) {
                    if (postion.zoom < ((float) this.minZoom)) {
                        if (SdkLogger.enabled) {
                            SdkLogger.log("RecommendSpotManager onCameraChangeFinish center is unchange zoom " + postion.zoom + "  hideRecommendMarker");
                        }
                        hideRecommendMarker();
                        return;
                    }
                    if (SdkLogger.enabled) {
                        SdkLogger.log("RecommendSpotManager onCameraChangeFinish center is unchange zoom " + postion.zoom + "  calculateMarkerIntersection");
                    }
                    // With no markers after a zoom, the camera callback is told, and the flow
                    // falls through to the pin and request steps below.
                    if (this.recommendSpots == null || this.recommendSpots.size() <= 0) {
                        notifyCameraChanged(postion);
                    } else {
                        showRecommendMarker();
                        calculateMarkerIntersection();
                        return;
                    }
                } else {
                    if (SdkLogger.enabled) {
                        SdkLogger.log("RecommendSpotManager onCameraChangeFinish center is change cur " + postion.target.toString() + "  last:" + this.lastCenter);
                    }
                    // The pan is pushed to spotManager unless it came from a marker click. The
                    // name unchanged here actually holds whether spotManager has a spot at the new
                    // center.
                    if (this.spotManager != null) {
                        if (this.centerSynced) {
                            this.spotManager.updateCenter(postion.target);
                        }
                        unchanged = this.spotManager.hasSpotAt(postion.target);
                    } else {
                        unchanged = false;
                    }
                    this.centerSynced = true;
                    this.lastCenter = postion.target;
                    // A pan that ends below minZoom outside any area drops all markers and falls
                    // back to a reverse geocode of the center plus a zone request.
                    if (!unchanged && postion.zoom < ((float) this.minZoom)) {
                        if (SdkLogger.enabled) {
                            SdkLogger.log("RecommendSpotManager onCameraChangeFinish center is change zoom " + postion.zoom + "  clearRecommendSpots");
                        }
                        requestRegeocode(postion.target);
                        moveCameraIfNeeded(postion.target, this.animateEnabled);
                        clearRecommendSpots();
                        notifyCameraChanged(postion);
                        return;
                    }
                }
                if (SdkLogger.enabled) {
                    SdkLogger.log("RecommendSpotManager onCameraChangeFinish update center");
                }
                if (this.recommendSpots != null && !this.recommendSpots.isEmpty()) {
                    // Re-checks attachment against the existing markers without adsorption. If a
                    // spot is close enough, it is attached and no new request is made.
                    this.attached = checkAndAttach(postion.target, this.recommendSpots, false);
                    if (SdkLogger.enabled) {
                        SdkLogger.log("RecommendSpotManager onCameraChangeFinish checkAndAttach " + this.attached);
                    }
                    if (this.attached) {
                        return;
                    }
                    // No spot is in reach, so all ripples restart before a new request.
                    startRippleAnimation();
                }
                // Without a live pin marker, the request starts right away; otherwise it starts
                // when the pin's jump animation ends.
                if (this.pinMarker == null || this.pinMarker.isRemoved()) {
                    if (SdkLogger.enabled) {
                        SdkLogger.log("RecommendSpotManager onCameraChangeFinish requestRecommendSpot ");
                    }
                    moveToRecommendOrRequest(postion, callback);
                    return;
                }
                pinJumpAnimation(postion, callback);
                return;
            }
            return;
        }catch (Throwable e) {
        lh.c(e, getClass().getSimpleName(), "onCameraChangeFinish");
    }
    }

    /**
     * Returns the cached position when there is one, so inside addRecommendSpots it reflects the
     * last camera event rather than a fresh read from the map.
     */
    private CameraPosition getCameraPosition() {
        if (this.map == null) {
            return null;
        }
        if (this.cameraPosition == null) {
            this.cameraPosition = this.map.getCameraPosition();
        }
        return this.cameraPosition;
    }

    private void notifyCameraChanged(CameraPosition cameraPosition) {
        if (this.cameraCallback != null) {
            this.cameraCallback.onCameraChanged(cameraPosition);
        }
    }


    /**
     * Below minZoom only the address and zones for the target are requested. Otherwise the
     * callback runs, and from CameraChangeListener that means requestRecommend for the target.
     */
    private void moveToRecommendOrRequest(final CameraPosition position, LatLngCallback callback) {
        if (position.zoom < this.minZoom) {
            requestRegeocode(position.target);
            moveCameraIfNeeded(position.target, this.animateEnabled);
        } else if (callback != null) {
            callback.onCenterReached(position.target);
        }

    }

    /**
     * Makes the pin hop up and back and requests spots when the hop ends. The request is skipped
     * when the external handler claims the pin and center.
     */
    private void pinJumpAnimation(final CameraPosition position, final LatLngCallback callback) {
        try {
            if (SdkLogger.enabled) {
                SdkLogger.log("RecommendSpotManager pinJumpAnimation begin");
            }
            if (!this.destroyed) {
                if (this.externalPinHandler != null && this.externalPinHandler.isMarkerAt(this.pinMarker, position.target)) {
                    if (SdkLogger.enabled) {
                        SdkLogger.log("RecommendSpotManager pinJumpAnimation external already processed");
                        return;
                    }
                    return;
                } else if (this.pinMarker != null) {
                    // The jump target is the center moved up on screen by getMarkerOffset pixels
                    // and converted back to a LatLng, so its height is the same at every zoom.
                    Point screenLocation = this.map.getProjection().toScreenLocation(position.target);
                    screenLocation.y -= getMarkerOffset(this.context);
                    final LatLng fromScreenLocation = this.map.getProjection().fromScreenLocation(screenLocation);
                    TranslateAnimation translateAnimation = new TranslateAnimation(fromScreenLocation);
                    // rises to the jump height at the midpoint, then falls back
                    Interpolator interpolator = new Interpolator() {
                    @Override
                    public float getInterpolation(float input) {
                        // First half: 0.5 − 2(0.5 − t)² goes from 0 at t = 0 to 0.5 at t = 0.5, so
                        // the pin travels at most half the offset.
                        if(input <= 0.5f) {
                            return (float) (0.5-2*(0.5-input)*(0.5-input));
                        }
                        // Second half: 0.5 − √((t − 0.5)(1.5 − t)) goes from 0.5 at t = 0.5 back
                        // to 0 at t = 1, easing down.
                        return (float) (0.5 - Math.sqrt((input - 0.5f)*(1.5f - input)));
                    }
                    };
                    translateAnimation.setInterpolator(interpolator);
                    translateAnimation.setDuration(400);
                    this.pinMarker.setAnimation(translateAnimation);
                    this.pinMarker.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public final void onAnimationEnd() {
                            // The follow-up runs on the main-looper handler; once destroy has
                            // cleared the handler, it is dropped.
                            runOnHandler(new Runnable() {
                                @Override
                                public final void run() {
                                    try {
                                        moveToRecommendOrRequest(position, callback);
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                        @Override
                        public final void onAnimationStart() {
                        }
                    });
                    if (SdkLogger.enabled) {
                        SdkLogger.log("RecommendSpotManager pinJumpAnimation startAnimation");
                    }
                    // Without a custom source, the markers are cleared as the hop starts, matching
                    // what requestRecommend does.
                    if (this.requestManager != null && this.requestManager.getSpotSource() == null) {
                        clearRecommendSpots();
                    }
                    this.pinMarker.startAnimation();
                }
            }
        } catch (Throwable e) {
            lh.c(e, getClass().getSimpleName(), "pinJumpAnimation");
        }
    }

    /**
     * Below minZoom after a zoom, only the focused spot stays shown. When attached, only the
     * marker part is toggled; otherwise the whole overlay is hidden or shown.
     */
    private void hideRecommendMarker() {
        try {
          for (RecommendSpotOverlay marker: this.recommendSpots) {
         if (this.focusedMarker == marker) {
                    if (this.attached) {
                        marker.setMarkerVisible(true);
                    } else {
                        marker.setVisible(true);
                    }
                } else if (this.attached) {
                    marker.setMarkerVisible(false);
                } else {
                    marker.setVisible(false);
                }
            }
        } catch (Throwable e) {
            lh.c(e, getClass().getSimpleName(), "hideRecommendMarker");
        }
    }

    /**
     * Re-shows every spot, again through the marker part when attached and through the whole
     * overlay otherwise.
     */
    private void showRecommendMarker() {
        try {
               for (RecommendSpotOverlay marker: this.recommendSpots) {
             if (this.attached) {
                    marker.setMarkerVisible(true);
                } else {
                    marker.setVisible(true);
                }
            }
        } catch (Throwable e) {
            lh.c(e, getClass().getSimpleName(), "pinJumpAnimation");
        }
    }

    /**
     * Returns true when the center counts as on a spot, and attaches it if the center is not
     * already there. The spot must be the nearest visible spot within attachDistance, or it is
     * chosen by adsorption or by being inside a spotManager area.
     */
    private boolean checkAndAttach(LatLng latLng, List<RecommendSpotOverlay> spots, boolean isAdsorbed) {
        if (spots == null || this.recommendSpots.isEmpty()) {
            return false;
        }
        try {
            boolean inArea;
            if (this.spotManager != null) {
                inArea = this.spotManager.hasSpotAt(latLng);
            } else {
                inArea = false;
            }
            // With attaching disabled and no area or adsorption, it only reports whether the
            // center still sits on the focused spot, within 5e-6 degrees.
            if (!this.attachEnabled && !inArea && !isAdsorbed) {
                return this.focusedMarker != null && !isLatLngChanged(this.focusedMarker.getPosition(), latLng);
            }
            RecommendSpotOverlay nearest = spots.get(0);
            // Adsorption attaches the first spot in the list without measuring, using the distance
            // carried in its info, and counts as attached even if nothing moved.
            if (isAdsorbed) {
                if (isLatLngChanged(latLng, nearest.getPosition())) {
                    attachMarker(latLng, nearest, nearest.getInfo().distance, isAdsorbed);
                }
                return true;
            }
            Point dstPoint = this.map.getProjection().toScreenLocation(latLng);
            double distance = -1.0d;
            int counter = 0;
            // pick the visible spot closest to the center, in pixels or in meters
            for (RecommendSpotOverlay spot : spots) {
                if (spot.isVisible()) {
                    double previous;
                    // Pixel mode measures the Euclidean distance between projected screen points.
                    // For example, (100,200) and (130,240) give √(900 + 1600) = 50, which is
                    // exactly within the default threshold of 50.
                    if (this.distanceMode == 2) {
                        Point srcPoint = this.map.getProjection().toScreenLocation(spot.getPosition());
                        previous = distance;
                        distance = Math.sqrt(Math.pow((double) (dstPoint.x - srcPoint.x), 2.0d) + Math.pow((double) (dstPoint.y - srcPoint.y), 2.0d));
                    } else {
                        previous = distance;
                        distance = AMapUtils.calculateLineDistance(spot.getPosition(), latLng);
                    }
                    // The first visible spot seeds nearest without a comparison; previous starts
                    // at −1 only for that case.
                    if (counter == 0) {
                        counter++;
                        nearest = spot;
                        continue;
                    }
                    if (distance < previous) {
                        nearest = spot;
                    } else {
                        // distance is reset to previous so it always holds the running minimum.
                        // For spots at 30, 12 and 40 pixels, nearest ends as the 12-pixel spot
                        // with distance 12.
                        distance = previous;
                    }
                    counter++;
                }
            }
            // Inside an area, the nearest spot is attached even beyond attachDistance. If no spot
            // was visible, nearest stays the first entry and attaches only through the area case.
            if (inArea || (distance <= ((double) this.attachDistance) && nearest.isVisible())) {
                if (isLatLngChanged(latLng, nearest.getPosition())) {
                    attachMarker(latLng, nearest, distance, isAdsorbed);
                }
                return true;
            }
        } catch (Throwable e) {
            lh.c(e, getClass().getSimpleName(), "checkAndAttach2");
        }
        return false;
    }

    /**
     * Marks the following camera move as self-caused, selects the spot, reports it and requests
     * zones at its position.
     */
    private void attachMarker(LatLng target, RecommendSpotOverlay spot, double distance, boolean adsorbed) {
        setAttaching(true);
        float f = -1.0f;
        if (this.spotManager != null) {
            // A negative target zoom passes through unchanged as −1 or lower. A non-negative one
            // is raised to at least minZoom, so 13 with minZoom 15 becomes 15 while 17 stays 17.
            f = this.spotManager.getTargetZoom();
            if (f >= 0.0f) {
                f = (float) Math.max(this.minZoom, f);
            }
        }
        spot.zoomTo(f);
        this.focusedMarker = spot;
        // Must follow the focusedMarker assignment, since only the focused spot keeps its ripple.
        stopRippleAnimation();
        if (this.addressCallback != null) {
            this.addressCallback.onSpotSelected(spot.getInfo());
        }

        moveCameraIfNeeded(spot.getPosition(), this.animateEnabled);
        RecommendSpotInfo pickupSpot = spot.getInfo();
        if (pickupSpot != null) {
            // The final argument is 1 for a distance-based or clicked attach and 0 for an adsorbed
            // one.
            RecommendStatsReporter.reportSpotSelection(this.context, target, pickupSpot.getTitle(), pickupSpot.location, distance, this.distanceMode, !adsorbed ? 1 : 0);
        }
    }

    /**
     * A null on either side counts as changed, so the first camera move after start or a reset
     * always counts as a pan.
     */
    private static boolean isLatLngChanged(LatLng before, LatLng after) {
        if (before == null || after == null) {
            return true;
        }
        if (SdkLogger.enabled) {
            SdkLogger.log("RecommendSpotManager checkLatLngChange before:" + before.toString() + "  after:" + after.toString());
        }
        // Each axis allows 5e-6 degrees. For example, moving 0.000004 in latitude is unchanged,
        // while moving 0.00001 in longitude is changed.
        if (!(Math.abs(before.longitude - after.longitude) <= 5.0E-6d) || !(Math.abs(before.latitude - after.latitude) <= 5.0E-6d)) {
            return true;
        }
        return false;
    }

    private void setAttaching(boolean isAttaching) {
        this.attaching = isAttaching;
    }

    public void setAttachEnabled(boolean attachEnabled) {
        this.attachEnabled = attachEnabled;
    }

    /**
     * Converts 80 dp to pixels, rounded to the nearest whole number: density 2.0 gives 160.5, cast
     * to 160, and density 1.5 gives 120.
     */
    private static int getMarkerOffset(Context context) {
        return (int) ((context.getResources().getDisplayMetrics().density * 80.0f) + 0.5f);
    }

    /**
     * Despite its name, this only forwards the callback as the request manager's error listener.
     * It does nothing after destroy.
     */
    public void setCameraListener(ErrorCallback errorCallback) {
        if (this.requestManager != null) {
            this.requestManager.setErrorListener(errorCallback);
        }
    }

    /**
     * Also forwarded to cameraHelper, which must exist; the new threshold applies from the next
     * camera event.
     */
    public void setMinZoom(int minZoom) {
        this.minZoom = minZoom;
        this.cameraHelper.setMinZoom(minZoom);
    }

    public void setRequestCount(int count) {
        this.maxCount = count;
    }

    /**
     * Uses mode 2, so the distance is in screen pixels and is not clamped.
     */
    public void setAttachDistanceDefault(int distance) {
        setAttachDistance(distance, 2);
    }

    public void setAttachDistance(int distance, int mode) {
        this.distanceMode = mode;
        // Mode 1 clamps to 5–100, so 150 becomes 100 and 2 becomes 5. Every other mode stores the
        // value as given.
        if (mode == 1) {
            this.attachDistance = Math.max(5, Math.min(100, distance));
        } else {
            this.attachDistance = distance;
        }
    }

    public void setAddressCallback(AddressCallback addressCallback) {
        this.addressCallback = addressCallback;
    }

    public boolean isAttached() {
        return this.attached;
    }

    private void requestRegeocode(LatLng latLng) {
        // The id is updated even when requestEnabled is false or the manager is gone, which makes
        // any answer still in flight stale.
        this.requestId = latLng.hashCode();
        if (this.requestManager != null && this.requestEnabled) {
            this.requestManager.requestRegeo(this.requestId, latLng, this.searchRadius);
        }
    }


    /**
     * Flags are set first so that results still arriving return early; listeners are then removed,
     * requests stopped and markers destroyed. Exceptions are printed, not thrown.
     */
    public void destroy() {
        try {
            this.ready = false;
            this.destroyed = true;
            if (this.map != null) {
                if (this.cameraChangeListener != null) {
                    this.map.removeOnCameraChangeListener(this.cameraChangeListener);
                    this.cameraChangeListener = null;
                }
                if (this.markerClickListener != null) {
                    this.map.removeOnMarkerClickListener(this.markerClickListener);
                    this.markerClickListener = null;
                }
            }
            if (this.requestManager != null) {
                this.requestManager.destroy();
                this.requestManager = null;
            }
            // Also empties the callbacks list, which is cleared again below.
            clearRecommendSpots();
            if (this.recommendSpots != null) {
                this.recommendSpots.clear();
            }
            if (this.spotManager != null) {
                this.spotManager.release();
            }
            if (this.pinMarker != null) {
                this.pinMarker.destroy();
            }
            if (this.callbacks != null) {
                this.callbacks.clear();
            }
            RecommendStatsReporter.reportOperation(this.context, 1);
            this.addressCallback = null;
            this.externalPinHandler = null;
            // With the handler gone, runOnHandler posts nothing, so a pin jump that ends after
            // destroy triggers no request.
            this.handler = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing once the handler is null, which happens after destroy.
     */
    private void runOnHandler(Runnable runnable) {
        if (this.handler != null) {
            this.handler.post(runnable);
        }
    }

    /**
     * Orders overlays by ascending latitude, southernmost first; used only for three spots on a
     * vertical line.
     */
    public final class MarkerLatitudeComparator implements Comparator {
        MarkerLatitudeComparator() {
        }

        @Override
        public final int compare(Object obj, Object obj2) {

            RecommendSpotOverlay first = (RecommendSpotOverlay) obj;
            RecommendSpotOverlay second = (RecommendSpotOverlay) obj2;
            return Double.compare(first.getPosition().latitude, second.getPosition().latitude);
        }
    }


    public final class CameraChangeListener implements AMap.OnCameraChangeListener {
        private CameraChangeListener() {
        }

        @Override
        public final void onCameraChange(CameraPosition cameraPosition) {
            handleCameraChange(cameraPosition);
        }

        @Override
        public final void onCameraChangeFinish(CameraPosition cameraPosition) {
          // The callback passed here turns a settled center at or above minZoom into a new
          // requestRecommend for that point.
          handleCameraChangeFinish(cameraPosition,   new LatLngCallback() {
              @Override
              public final void onCenterReached(final LatLng latLng) {
                    RecommendSpotManager.this.requestRecommend(latLng);

              }
          });
        }
    }

    public final class MarkerClickListener implements AMap.OnMarkerClickListener {
        private MarkerClickListener() {
        }

        @Override
        public final boolean onMarkerClick(Marker marker) {
            handleMarkerClick(marker);
            // Always returns true, so every marker click counts as handled here, including clicks
            // on markers that are not spots.
            return true;
        }
    }

    public final class SpotEventListener implements SpotManager.SpotListener {
        private SpotEventListener() {
        }

        @Override
        public final void onSpotPicked(com.amap.pickupspot.core.entity.c areaSpot) {
            // A picked area delivers its spots through the same drawing path as network results
            // before the area callback hears which area it was.
            RecommendSpotManager.this.handleSpots(PickupSpotUtils.toRecommendSpotInfos(areaSpot.c()));
            if (RecommendSpotManager.this.areaCallback != null) {
               RecommendSpotManager.this.areaCallback.onAreaSelected(areaSpot.ex());
            }
        }

        @Override
        public final void onSpotsEmpty() {
          // When spotManager reports no spots, all current markers and registered camera listeners
          // are dropped.
          RecommendSpotManager.this.clearRecommendSpots();
        }
    }
}
