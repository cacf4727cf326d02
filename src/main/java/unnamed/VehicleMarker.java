/*
 * Drives one vehicle's map marker along its recent track with a MovingPointOverlay. The
 * constructor places the marker and loads the first track from the vehicle's history.
 * updateVehicle later swaps in a new track that begins at the marker's present position and
 * restarts the smooth move. Equality follows the vehicle ID, and track changes are guarded by a
 * private lock.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.lbs.nearbycar.Vehicle;

import java.util.LinkedList;
import java.util.List;

public final class VehicleMarker {
    private MovingPointOverlay movingOverlay;
    private double progress = 0;
    private LinkedList<LatLng> path = new LinkedList<LatLng>();
    private Vehicle vehicle;
    private AMap map;
    /**
     * Serializes setPath and updateVehicle, which both rewrite path and the overlay's points.
     */
    private Object lock = new Object();

    /**
     * The marker is anchored at its icon centre; the first track comes from the vehicle's
     * HistoryLocation list, but motion starts only when startMove is called.
     */
    public VehicleMarker(AMap map, Vehicle vehicle, BitmapDescriptor icon) {
        this.map = map;
        this.vehicle = vehicle;
        Marker marker = this.map.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(icon));
        this.movingOverlay = new MovingPointOverlay(map, marker);
        movingOverlay.setMoveListener(new MovingPointOverlay.MoveListener() {
            @Override
            public final void move(double distance) {
                progress = distance;
            }
        });
        if (vehicle != null) {
            setPath(NearCarUtil.toLatLngs(vehicle.dW()));
        }
    }

    /**
     * Markers are equal when their vehicle IDs are equal, two null IDs included; hashCode hashes
     * the same ID, keeping the pair consistent in hash sets and maps.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) {
            return false;
        }
        VehicleMarker that = (VehicleMarker) o;
        String id = vehicle == null ? null : vehicle.getVehicleID();
        String thatId = that.vehicle == null ? null : that.vehicle.getVehicleID();
        return id == null ? thatId == null : id.equals(thatId);

    }

    @Override
    public final int hashCode() {
        String id = vehicle == null ? null : vehicle.getVehicleID();
        return id == null ? 0 : id.hashCode();
    }


    public final String getVehicleId() {
        return vehicle.getVehicleID();
    }

    public final int getVehicleType() {
        if (vehicle != null) {
            return vehicle.getVehicleType();
        }
        return 0;
    }

    /**
     * Stops any motion and replaces the track without restarting; a track of fewer than two points
     * is ignored and the old one kept.
     */
    private void setPath(List<LatLng> path) {
        synchronized (lock) {
            try {
                if (null == path || path.size() < 2) {
                    return;
                }
                stopMove();
                this.path.clear();
                this.path.addAll(path);
                if (movingOverlay != null) {
                    movingOverlay.setPoints(this.path);
                    progress = 1.0;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only an update for the same vehicle ID with at least two usable points is applied, and the
     * stored Vehicle is not replaced. The marker's current position is put in front, so new points
     * P1..Pn give a move through cur, P1, ..., Pn that starts at once.
     */
    public final void updateVehicle(Vehicle v) {
        synchronized (lock) {
            try {
                if (v == null || v.dW().size() < 2) {
                    return;
                }
                if (!v.getVehicleID().equals(vehicle.getVehicleID())) {
                    return;
                }
                LinkedList<LatLng> latLngList = new LinkedList<LatLng>();
                List<LatLng> path = NearCarUtil.toLatLngs(v.dW());
                // Checked again after conversion because toLatLngs drops entries without a
                // position, which the size check above still counts.
                if (null == path || path.size() < 2) {
                    return;
                }
                latLngList.addAll(path);
                this.path.clear();
                if (movingOverlay != null) {
                    // Continue from the marker's current position
                    this.path.add(movingOverlay.getPosition());
                    this.path.addAll(latLngList);
                    this.movingOverlay.setPoints(this.path);
                    progress = 1.0;
                    movingOverlay.startSmoothMove();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public final void setDuration(int duration) {
        if (movingOverlay != null) {
            movingOverlay.setTotalDuration(duration);
        }
    }

    public final void startMove() {
        if (movingOverlay != null) {
            movingOverlay.startSmoothMove();
        }
    }

    private void stopMove() {
        if (movingOverlay != null) {
            movingOverlay.stopMove();
        }
    }

    /**
     * Removes the marker from the map before destroying the overlay; failures are only logged.
     */
    public final void removeOverlay() {
        try {
            if (movingOverlay != null) {
                movingOverlay.removeMarker();
                movingOverlay.destroy();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps only the icon of the marker the overlay moves; with no overlay or marker nothing
     * changes.
     */
    public final void setIcon(BitmapDescriptor bitmapDescriptor) {
        try {
            if (movingOverlay != null && movingOverlay.getObject() != null) {
                ((Marker) movingOverlay.getObject()).setIcon(bitmapDescriptor);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
