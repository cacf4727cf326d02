/*
 * Owns the map view, which is created in initialize and then receives the host's pause, resume,
 * destroy and save-state calls. It turns the map controller's load, touch, status and marker
 * callbacks into calls on one MapEventListener. Camera status changes also record the map's start
 * and end center points in the shared MapLocationState. The map view and listener are static, so
 * all instances share them, and initialize must run before setCenter or addOverlayListener, which
 * use the view directly. This object becomes the status and touch listener only once the map
 * reports that it has loaded.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class MapManagerImpl implements
        MapController.MapStatusListener,
        MapController.MarkerVisitor,
        MapController.MapLoadedListener,
        MapController.TouchListener,
        LocationOverlay {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static zoom used both for the initial view and for every setCenter, so changing it affects
     * later camera moves.
     */
    public static float zoom = 16;
    private static volatile MapEventListener mapEventListener;
    private static MapLifecycle mapView;
    /**
     * -1 marks no accuracy; updateLocation sets it and a drag on the map resets it.
     */
    private float accuracy = -1;
    /**
     * -1 until setFenceId stores an id; nothing else here reads it.
     */
    private int fenceId = -1;
    private MapLocationState mapStateTracker = MapLocationState.getInstance();

    @Override
    public void initialize(Activity mActivity, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{mActivity, bundle}, this, changeQuickRedirect, false, 6027, new Class[]{Activity.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The factory may return null, and then nothing is set up. Otherwise the view is created
        // at the default point and current zoom, gets onCreate with the saved bundle, reports load
        // back to this object, and has gestures turned off through MapHelper.
        mapView = MapFactoryFacade.getInstance().createMapView(0, mActivity, MapDefaults.defaultPoint, zoom);
        if (mapView != null) {
            mapView.onCreate(bundle);
            mapView.getMapController().setMapLoadedListener(this);
            MapHelper.disableMapGestures(mapView.getMapController());
        }
    }

    @Override
    public void free() {
        // Clears the shared listener without calling destroy, unlike a replacement in
        // setTouchListener.
        mapEventListener = null;
    }
    @Override
    public void setTouchListener(AbstractTouchListener touchListener) {
        if (PatchProxy.proxy(new Object[]{touchListener}, this, changeQuickRedirect, false, 6028, new Class[]{AbstractTouchListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null listener is ignored; a replacement first destroys the old one, and then the new
        // one is stored and receives create.
        if (touchListener != null) {
            if (mapEventListener != null) {
                mapEventListener.destroy();
            }
            mapEventListener = touchListener;
            mapEventListener.create();
        }
    }

    @Override
    public View getView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6029, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Null while the wrapper or its inner view is absent.
        if (mapView != null && mapView.getMapView() != null) {
            return mapView.getMapView();
        }
        return null;
    }

    @Override
    public MapController getLocationView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6030, new Class[0], MapController.class);
        if (proxy.isSupported) {
            return (MapController) proxy.result;
        }
        if (mapView != null) {
            return mapView.getMapController();
        }
        return null;
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6031, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d("MapManagerImpl mapView onPause");
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6032, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d("MapManagerImpl mapView onResume");
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void stopLocation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6033, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Destroys the map view itself; the static reference to it is kept.
        LogUtil.d("MapManagerImpl mapView onDestory");
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 6034, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d("MapManagerImpl mapView onSaveInstanceState");
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void setCenter(double longitude, double latitude) {
        if (PatchProxy.proxy(new Object[]{new Double(longitude), new Double(latitude)}, this, changeQuickRedirect, false, 6035, new Class[]{Double.TYPE, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d("MapManagerImpl moveMap  longitude=" + longitude + "  latitude=" + latitude);
        // Arguments arrive as longitude then latitude and are passed latitude first:
        // setCenter(121.5, 31.2) moves the camera to latitude 31.2, longitude 121.5 at the static
        // zoom.
        mapView.getMapController().setCameraPosition(latitude, longitude, zoom);
    }

    @Override
    public void updateLocation(double longitude, double latitude, float accuracy) {
        if (PatchProxy.proxy(new Object[]{new Double(longitude), new Double(latitude), new Float(accuracy)}, this, changeQuickRedirect, false, 6037, new Class[]{Double.TYPE, Double.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Moves the camera before storing the accuracy, so the map recenters on every update.
        setCenter(longitude, latitude);
        this.accuracy = accuracy;
    }

    @Override
    public void onStatusChangeStart(MapStatusProvider status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 6038, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwarded as onMarkerSelected whenever a status change starts; this path does not check
        // the moved flag.
        if (mapEventListener != null) {
            mapEventListener.onMarkerSelected(status);
        }
    }

    @Override
    public void onStatusChange(MapStatusProvider status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 6039, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        // While the moved flag is set, only the start point is recorded and the listener is
        // skipped; the flag stays set for onStatusChangeFinish to clear.
        if (MapDefaults.pointMoved) {
            mapStateTracker.setStartPoint(status.getCenter());
            return;
        }
        if (mapEventListener != null) {
            mapEventListener.onMarkerDeselected(status);
        }
        mapStateTracker.setStartPoint(status.getCenter());
    }

    @Override
    public void addOverlayListener(final LocationOverlay.OverlayListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 6040, new Class[]{LocationOverlay.OverlayListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Swaps in a one-shot status listener: it forwards to the overlay listener until a change
        // finishes, then hands status events back to this object.
        mapView.getMapController().setMapStatusListener(new MapController.MapStatusListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onStatusChangeStart(MapStatusProvider status) {

            }

            @Override
            public void onStatusChange(MapStatusProvider status) {
                if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 6045, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Unlike the main callbacks, this one checks status and center for null before
                // recording.
                if (status != null && status.getCenter() != null) {
                    mapStateTracker.setStartPoint(status.getCenter());
                }
                if (listener != null) {
                    listener.onMarkerSelected(status);
                }
            }

            @Override
            public void onStatusChangeFinish(MapStatusProvider status) {
                if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 6046, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (status != null && status.getCenter() != null) {
                    mapStateTracker.setEndPoint(status.getCenter());
                }
                if (listener != null) {
                    listener.onMarkerDeselected(status);
                }
                if (MapDefaults.pointMoved) {
                    MapDefaults.pointMoved = false;
                }
                // Restoring this object as listener ends the overlay's turn, so each call covers
                // one change from start to finish.
                mapView.getMapController().setMapStatusListener(MapManagerImpl.this);

            }
        });

    }

    @Override
    public int getFenceId() {
        return fenceId;
    }

    @Override
    public void setFenceId(int id) {
        fenceId = id;
    }

    @Override
    public void onStatusChangeFinish(MapStatusProvider status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 6041, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        // A flagged move is consumed here: the flag is cleared and the end point recorded, but the
        // listener is not told.
        if (MapDefaults.pointMoved) {
            MapDefaults.pointMoved = false;
            mapStateTracker.setEndPoint(status.getCenter());
            return;
        }
        // A finished change that was not flagged reaches the listener as onMarkerClicked before
        // the end point is recorded.
        if (mapEventListener != null) {
            mapEventListener.onMarkerClicked(status);
        }
        mapStateTracker.setEndPoint(status.getCenter());
    }

    @Override
    public void visit(MarkerOverlay markerOverlay) {
        if (PatchProxy.proxy(new Object[]{markerOverlay}, this, changeQuickRedirect, false, 6042, new Class[]{MarkerOverlay.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mapEventListener != null) {
            mapEventListener.onOverlayChanged(markerOverlay);
        }
    }

    @Override
    public void onMapLoaded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6043, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This object is installed as status and touch listener only after load, so status and
        // touch events from before load are not handled here.
        mapView.getMapController().setMapStatusListener(this);
        mapView.getMapController().setTouchListener(this);
        if (mapEventListener != null) {
            mapEventListener.onMapLoaded();
        }
    }

    @Override
    public void onTouch(MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6044, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Touches are ignored when no listener is set; with one, a move event also drops the
        // accuracy to -1, while down and up keep it.
        if (mapEventListener != null) {
            mapEventListener.onTouch(event);
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                accuracy = -1;
            }
        }
    }

    @Override
    public float getAccuracy() {
        return accuracy;
    }

    @Override
    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }
}
