/*
 * Draws the first track of an AMap trace result as a textured polyline and moves the camera to
 * show it. drawTrace adds the polyline at most once, and only when the map, a non-empty track
 * list, a style and a usable line texture are all present. zoomToFit and zoomToPolyline build a
 * LatLngBounds from the polyline's points plus any start, end and extra points. They cache these
 * bounds in a shared field and animate the camera into them with different sizing rules. Errors
 * while drawing or zooming are printed rather than thrown.
 */
package unnamed;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.sctx.trace.SCTXTraceLocation;
import com.amap.sctx.trace.SCTXTraceResult;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹覆盖物
 * 
 */
public class TraceOverlay {
	public static ChangeQuickRedirect changeQuickRedirect;
	private AMap map;
	/**
	 * Extra points included in the bounds; only the list constructor sets them.
	 */
	private List<LatLng> points;
	/**
	 * Start and end points are set only by the first constructor and are added to the bounds when
	 * non-null.
	 */
	private LatLng startPoint;
	private LatLng endPoint;
	private TraceStyle style;
	/**
	 * Non-null once drawTrace has added a line. It blocks redraws and supplies points to both zoom
	 * methods.
	 */
	private Polyline polyline;
    private SCTXTraceResult traceResult;
    private Context mContext;
    /**
     * Built by the first zoom call that reaches the builder and reused afterwards by both zoom
     * methods. If zoomToFit runs before drawTrace, the cached bounds cover only the start, end and
     * extra points, and later zooms keep them.
     */
    private LatLngBounds bounds;

    public TraceOverlay(Context context, AMap amap, TraceStyle traceStyle, SCTXTraceResult result,
                         LatLng start, LatLng end){
    	mContext = context;
    	map = amap;
    	style = traceStyle;
    	traceResult = result;
    	startPoint = start;
    	endPoint = end;
    }
	
    public TraceOverlay(Context context, AMap amap, TraceStyle traceStyle, SCTXTraceResult result, List<LatLng> latlngList){
    	mContext = context;
    	map = amap;
    	style = traceStyle;
    	points = latlngList;
    	traceResult = result;
    }
	
    public void drawTrace(){
    	if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4197, new Class[0], void.class).isSupported) {
    		return;
    	}
    	if (map == null) {
    		return;
    	}
    	// An existing polyline means a line was already added. Returning here prevents a second
    	// one on the map.
    	if (polyline != null) {
			return;
		}
    	
    	if (traceResult == null || traceResult.tracks == null || traceResult.tracks.size() == 0) {
    		return;
    	}
    	
    	try {
    		// Without a style there is no width or texture to draw with, so nothing is added.
    		if (style == null) {
    			return;
    		}
    		addPolylineFromTrace();
			
		} catch (Throwable e) {
			e.printStackTrace();
		}
    }
	
	public void zoomToFit() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4200, new Class[0], void.class).isSupported) {
			return;
		}
		if (map == null) {
    		return;
    	}
		try {
			if (bounds == null) {
				LatLngBounds.Builder builder = new LatLngBounds.Builder();
				List<LatLng> latLngs = null;
				if (polyline != null) {
					latLngs = polyline.getPoints();
				}
				if (latLngs != null && latLngs.size() > 0) {
					for (LatLng latlng : latLngs) {
						builder.include(latlng);
					}
				}
				
				if (startPoint != null){
					builder.include(startPoint);
				}
				if (endPoint != null) {
					builder.include(endPoint);
				}
				
                if (points != null && points.size() > 0) {
                    for(LatLng latlng : points){
                        builder.include(latlng);
                    }
                }
				
				bounds = builder.build();
			}
			// Padding comes from the style: 100 pixels per side unless setPadding changed it.
			map.animateCamera(CameraUpdateFactory
					.newLatLngBoundsRect(bounds, style.getPaddingLeft(), style.getPaddingTop(), style.getPaddingRight(), style.getPaddingBottom()));
         } catch (Throwable e) {
         	e.printStackTrace();
         }
	}
	
	public void zoomToPolyline(){
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4201, new Class[0], void.class).isSupported) {
			return;
		}
		if (map == null) {
    		return;
    	}
		
		// Unlike zoomToFit, this does nothing until drawTrace has produced a polyline.
		if (polyline == null) {
    		return;
    	}
		
		try {
			if (bounds == null) {
				List<LatLng> latLngs = polyline.getPoints();
				if (latLngs != null && latLngs.size() > 0) {
					LatLngBounds.Builder builder = new LatLngBounds.Builder();
					for (LatLng latlng : latLngs) {
						builder.include(latlng);
					}
					
					if (startPoint != null){
						builder.include(startPoint);
					}
					if (endPoint != null) {
						builder.include(endPoint);
					}
	                if (points != null && points.size() > 0) {
	                    for(LatLng latlng : points){
	                        builder.include(latlng);
	                    }
	                }
					
					bounds = builder.build();
				}
			}
			
            // The target area is the screen width minus 150 pixels, by 250 dp in pixels, with 100
            // pixels of padding. For example, a 1080-pixel-wide screen at density 3 gives 930 by
            // 750.
            int width  = mContext.getResources().getDisplayMetrics().widthPixels - 150;
            int height = (int) (250 * mContext.getResources().getDisplayMetrics().density);
			map.animateCamera(CameraUpdateFactory
					.newLatLngBounds(bounds,width, height, 100));
        } catch (Throwable e) {
        	e.printStackTrace();
        }
	}
	
	private boolean isValidTexture(BitmapDescriptor texture){
		PatchProxyResult result = PatchProxy.proxy(new Object[]{texture}, this, changeQuickRedirect, false, 4203,
				new Class[]{BitmapDescriptor.class}, boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// A texture counts only if it has a bitmap that has not been recycled.
		if (texture != null && texture.getBitmap() != null && !texture.getBitmap().isRecycled()) {
			return true;
		}
		return false;
	}
	
	private void addPolylineFromTrace(){
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4199, new Class[0], void.class).isSupported) {
			return;
		}
		// Only the first track is drawn; any other tracks in the result are ignored.
		List<SCTXTraceLocation> locations = traceResult.tracks.get(0).getPoints();
		if (locations != null && locations.size() > 0) {
			List<LatLng> latLngs = toLatLngList(locations);
			// Without a valid texture no polyline is added and the field stays null, so a later
			// drawTrace call can try again.
			if (map != null && isValidTexture(style.getLineTexture())) {
				polyline =  map.addPolyline(new PolylineOptions()
						.zIndex(2)
						.width(style.getLineWidth())
						.setCustomTexture(style.getLineTexture()).addAll(latLngs));
			}
		}
	}
	
    @SuppressWarnings("unchecked")
    private  List<LatLng> toLatLngList(List<SCTXTraceLocation> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 4204,
                new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List<LatLng>) result.result;
        }
        // Null or empty input gives null rather than an empty list.
        if (list == null || list.size() == 0) {
            return null;
        }
        List<LatLng> latLngs = new ArrayList<>();
        int count = list.size();
        // Each trace location contributes its LatLng in list order, which is the order the
        // polyline follows.
        for (int i = 0; i < count; i++) {
            SCTXTraceLocation traceLocation = list.get(i);
            latLngs.add(traceLocation.getLocation());
        }
        return latLngs;
    }
	
}
