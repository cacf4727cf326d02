/*
 * Implements PickupSpotView by owning one RecommendSpotManager that draws recommended spots on an
 * AMap map, and by relaying map events and listeners to it. The constructor configures the manager
 * and its defaults, and it requires the passed MapController to be an AMapController. Later calls
 * forward camera changes, marker clicks, spot lists, the zoom limit and visibility to the manager.
 * They also wrap the caller's listeners in adapter objects, so that spot queries, selections,
 * resolved addresses and clicks flow back out. Each public method first offers itself to
 * PatchProxy and returns early when that is supported; free() clears and destroys the manager.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.pickupspot.RecommendSpotInfo;
import com.amap.pickupspot.RecommendSpotOptions;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.List;

public class PickupSpotLayer implements PickupSpotView {
    /**
     * Read by the proxy calls of this class's own methods; each anonymous adapter below declares
     * its own separate static field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in the constructor; every later method null-checks it before forwarding a call.
     */
    private RecommendSpotManager spotView;

    public PickupSpotLayer(Context context, MapController mapController) {
        if (spotView == null) {
            // The options are filled in before the manager is built, because the manager receives
            // them as a constructor argument.
            RecommendSpotOptions options = new RecommendSpotOptions();
            options.c(BitmapDescriptorFactory.fromResource(R.drawable.dot));
            // Color.argb(255, 65, 155, 249) gives a fully opaque colour int.
            options.P(Color.argb(255, 65, 155, 249));
            options.O(ContextCompat.getColor(context, R.color.recommend_spot_text_color));
            options.n(13.0f);
            // getDimension returns a float pixel size, and the int cast drops any fraction.
            options.R((int) context.getResources().getDimension(R.dimen.dd_dimen_50px));
            options.Q((int) context.getResources().getDimension(R.dimen.dd_dimen_40px));
            // The cast means mapController must be an AMapController, or construction fails with a
            // ClassCastException. The visibility listener has an empty body, so visibility changes
            // are ignored.
            spotView = new RecommendSpotManager(context, ((AMapController) mapController).getMap(), options, new VisibilityListener() {

                @Override
                public void onVisibilityChanged(boolean show) {
                }
            });
            // Defaults applied at construction: an attach distance from a pixel resource, a
            // request count of 10, and a minimum zoom of 15, which setSpotLimit can later replace.
            spotView.setAttachDistanceDefault(context.getResources().getDimensionPixelOffset(R.dimen.dd_dimen_100px));
            spotView.setRequestCount(10);
            spotView.setMinZoom(15);
            // The error callback has an empty body, so errors reported through it are dropped.
            spotView.setCameraListener(new ErrorCallback() {
                @Override
                public void onError(int error, String description) {
                }
            });
        }
    }

    @Override
    public void setSpotQueryListener(final SpotQueryListener queryListener) {
        if (PatchProxy.proxy(new Object[]{queryListener}, this, changeQuickRedirect, false, 3765, new Class[]{SpotQueryListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (spotView != null) {
            // The adapter captures queryListener, and each fetch for a LatLng is answered by that
            // listener's querySpots. A null listener makes every fetch return null.
            spotView.setRequestListener(new RecommendSpotSource() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public List<RecommendSpotInfo> fetchSpots(LatLng latLng) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{latLng}, this, changeQuickRedirect, false, 3776, new Class[]{LatLng.class}, List.class);
                    if (proxy.isSupported) {
                        return (List) proxy.result;
                    }
                    SpotQueryListener spotQueryListener = queryListener;
                    if (spotQueryListener == null) {
                        return null;
                    }
                    return spotQueryListener.querySpots(latLng);
                }
            });
        }
    }

    @Override
    public void updateSpots(List<RecommendSpotInfo> recommendSpotInfos) {
        if (PatchProxy.proxy(new Object[]{recommendSpotInfos}, this, changeQuickRedirect, false, 3766, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list is ignored rather than passed on, so it does not remove existing spots;
        // clear() does that.
        if (spotView != null && recommendSpotInfos != null) {
            spotView.updateRecommendSpots(recommendSpotInfos);
        }
    }

    @Override
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3767, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (spotView != null) {
            spotView.clearRecommendSpots();
        }
    }

    @Override
    public void setSpotSelectListener(final GeoResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 3768, new Class[]{GeoResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (spotView != null) {
            // Routes both manager events to one GeoResultCallback: a selected spot goes to
            // onRecommendSpots and a resolved address goes to onRegeocodeResult. A null callback
            // makes both events no-ops.
            spotView.setAddressCallback(new RecommendSpotManager.AddressCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSpotSelected(RecommendSpotInfo spotInfo) {
                    if (PatchProxy.proxy(new Object[]{spotInfo}, this, changeQuickRedirect, false, 3777, new Class[]{RecommendSpotInfo.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    GeoResultCallback geoResultCallback = callback;
                    if (geoResultCallback != null) {
                        geoResultCallback.onRecommendSpots(spotInfo);
                    }
                }

                @Override
                public void onAddressResolved(RegeocodeAddress address) {
                    if (PatchProxy.proxy(new Object[]{address}, this, changeQuickRedirect, false, 3778, new Class[]{RegeocodeAddress.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    GeoResultCallback geoResultCallback = callback;
                    if (geoResultCallback != null) {
                        geoResultCallback.onRegeocodeResult(address);
                    }
                }
            });
        }
    }

    @Override
    public void onCameraChanged(MapStatusProvider mapStatusProvider) {
        if (PatchProxy.proxy(new Object[]{mapStatusProvider}, this, changeQuickRedirect, false, 3769, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes the native status is an AMap CameraPosition. Any exception from the
        // cast or from the manager is caught, printed and not rethrown, so a bad status never
        // reaches the caller.
        if (spotView != null && mapStatusProvider.getNativeStatus() != null) {
            try {
                spotView.onCameraChange((CameraPosition) mapStatusProvider.getNativeStatus());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCameraChangeFinished(MapStatusProvider mapStatusProvider) {
        if (PatchProxy.proxy(new Object[]{mapStatusProvider}, this, changeQuickRedirect, false, 3770, new Class[]{MapStatusProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        if (spotView != null && mapStatusProvider.getNativeStatus() != null) {
            try {
                // Same cast and catch as onCameraChanged, but this tells the manager that the
                // camera move has ended.
                spotView.onCameraChangeFinish((CameraPosition) mapStatusProvider.getNativeStatus());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMarkerClick(MarkerOverlay markerOverlay) {
        if (PatchProxy.proxy(new Object[]{markerOverlay}, this, changeQuickRedirect, false, 3771, new Class[]{MarkerOverlay.class}, Void.TYPE).isSupported) {
            return;
        }
        if (spotView != null && markerOverlay != null) {
            try {
                // getData() must hold the AMap Marker behind this overlay; any other data throws
                // inside the try and is only logged.
                spotView.onMarkerClicked((Marker) markerOverlay.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setSpotClickListener(final SpotClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 3772, new Class[]{SpotClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (spotView != null) {
            // The filter also serves as a click hook: each item passed to shouldSkip is reported
            // to the listener, and the filter always answers false.
            spotView.setSpotFilter(new RecommendSpotManager.SpotFilter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean shouldSkip(RecommendSpotInfo item) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 3779, new Class[]{RecommendSpotInfo.class}, Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    SpotClickListener spotClickListener = listener;
                    if (spotClickListener != null) {
                        spotClickListener.onSpotClick(item);
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void free() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3773, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (spotView != null) {
            // Clears the drawn spots and then destroys the manager.
            spotView.clearRecommendSpots();
            spotView.destroy();
        }
    }

    @Override
    public void setSpotLimit(int zoom) {
        if (PatchProxy.proxy(new Object[]{new Integer(zoom)}, this, changeQuickRedirect, false, 3774, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (spotView != null) {
            // Replaces the minimum zoom of 15 that was set in the constructor.
            spotView.setMinZoom(zoom);
        }
    }

    @Override
    public void setSpotVisible(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3775, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (spotView != null) {
            // Visibility is mapped onto the manager's attach setting.
            spotView.setAttachEnabled(isVisible);
        }
    }
}
