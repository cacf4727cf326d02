/*
 * Wraps a Baidu BaiduMap behind the app's MapController interface, so callers work with GeoPoint,
 * MarkerOverlay, MapPolygon and their own listener types instead of SDK classes. Each public
 * method first calls PatchProxy.proxy; when the returned result reports isSupported, that result
 * is returned and the code below it is skipped. Otherwise the method copies GeoPoint coordinates
 * into LatLng, builds SDK options, passes them to the wrapped map, and wraps what comes back in
 * BdMapMarker, PolygonAdapter, BdCircleOverlay or MapStatusAdapter. The wrapped map is the only
 * instance state, and most methods return null or do nothing when it is null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import com.orhanobut.logger.Logger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps no list of the overlays it creates; each add method hands its overlay to the map at once
 * and returns a wrapper, and clearOverlays empties the whole map in one call.
 */
public class BaiduMapController implements MapController {
  /**
   * Static handle passed to every PatchProxy.proxy call made by the outer class; each anonymous
   * listener below declares a separate field of its own.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * May be null, because the constructor does not check it; most methods test it first, but
   * drawPath and animateAlongPathWithCallback use it without a test.
   */
  BaiduMap baiduMap;

  /**
   * Stores the given map as it is, null included.
   */
  public BaiduMapController(BaiduMap baiduMap) {
    this.baiduMap = baiduMap;
  }

  /**
   * Returns the same reference the controller uses, so changes made through it affect the map this
   * controller drives; the call does not go through PatchProxy.
   */
  public BaiduMap getBaiduMap() {
    return this.baiduMap;
  }

  @Override
  public MarkerOverlay addTextMarkerWithFlag(String title, GeoPoint point, boolean flag) {
    // The boolean is packed as a Byte of 1 or 0 because the argument array holds objects; when the
    // proxy reports isSupported, its MarkerOverlay is returned as is.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{title, point, new Byte((byte)(flag?1:0))}, this, changeQuickRedirect, false, 4314, new Class[]{String.class, GeoPoint.class, Boolean.TYPE}, MarkerOverlay.class);
    if(result.isSupported) {
      return (MarkerOverlay)result.result;
    } else {
      if(this.baiduMap != null) {
        MarkerOptions options = new MarkerOptions();
        // A null point leaves the position unset, and the options are still added to the map.
        if(point != null) {
          options = options.position(new LatLng(point.latitude, point.longitude));
        }

        // TextUtils.isEmpty rejects both null and empty titles, so the title is set only when it
        // has at least one character.
        if(!TextUtils.isEmpty(title)) {
          options.title(title);
        }

        // The icon is always the mine_location drawable, whatever the title.
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.mine_location));
        Marker marker = (Marker)this.baiduMap.addOverlay(options);
        return new BdMapMarker(marker, this.baiduMap);
      } else {
        return null;
      }
    }
  }

  @Override
  public MarkerOverlay addTextMarker(String title, GeoPoint point) {
    // Takes the same path as addTextMarkerWithFlag: optional position, optional title, the fixed
    // drawable, then a BdMapMarker that wraps the new marker together with the map.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{title, point}, this, changeQuickRedirect, false, 4315, new Class[]{String.class, GeoPoint.class}, MarkerOverlay.class);
    if(result.isSupported) {
      return (MarkerOverlay)result.result;
    } else if(this.baiduMap != null) {
      MarkerOptions options = new MarkerOptions();
      if(point != null) {
        options = options.position(new LatLng(point.latitude, point.longitude));
      }

      if(!TextUtils.isEmpty(title)) {
        options.title(title);
      }

      options.icon(BitmapDescriptorFactory.fromResource(R.drawable.mine_location));
      Marker marker = (Marker)this.baiduMap.addOverlay(options);
      return new BdMapMarker(marker, this.baiduMap);
    } else {
      return null;
    }
  }

  @Override
  public MarkerOverlay addResMarker(int iconRes, GeoPoint point) {
    // The int is boxed as an Integer for the proxy's argument array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(iconRes), point}, this, changeQuickRedirect, false, 4318, new Class[]{Integer.TYPE, GeoPoint.class}, MarkerOverlay.class);
    if(result.isSupported) {
      return (MarkerOverlay)result.result;
    } else if(this.baiduMap != null) {
      MarkerOptions options = new MarkerOptions();
      if(point != null) {
        options = options.position(new LatLng(point.latitude, point.longitude));
      }

      // iconRes is passed to fromResource unchanged, so it must name a drawable resource.
      options.icon(BitmapDescriptorFactory.fromResource(iconRes));
      Marker marker = (Marker)this.baiduMap.addOverlay(options);
      return new BdMapMarker(marker, this.baiduMap);
    } else {
      return null;
    }
  }

  @Override
  public MarkerOverlay addBitmapMarker(Bitmap bitmap, GeoPoint point) {
    // Works like addResMarker, but the icon comes from a Bitmap the caller supplies.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, point}, this, changeQuickRedirect, false, 4320, new Class[]{Bitmap.class, GeoPoint.class}, MarkerOverlay.class);
    if(result.isSupported) {
      return (MarkerOverlay)result.result;
    } else if(this.baiduMap != null) {
      MarkerOptions options = new MarkerOptions();
      if(point != null) {
        options = options.position(new LatLng(point.latitude, point.longitude));
      }

      options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
      Marker marker = (Marker)this.baiduMap.addOverlay(options);
      return new BdMapMarker(marker, this.baiduMap);
    } else {
      return null;
    }
  }

  @Override
  public MarkerOverlay addViewMarker(View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4321, new Class[]{View.class}, MarkerOverlay.class);
    if(result.isSupported) {
      return (MarkerOverlay)result.result;
    } else if(this.baiduMap != null) {
      MarkerOptions options = new MarkerOptions();
      // The icon is built from the view as it is when this line runs.
      options.icon(BitmapDescriptorFactory.fromView(view));
      // Placeholder position until the caller moves the marker
      options.position(new LatLng(39.915184D, 116.403945D));
      Marker marker = (Marker)this.baiduMap.addOverlay(options);
      return new BdMapMarker(marker, this.baiduMap);
    } else {
      return null;
    }
  }

  @Override
  public MarkerOverlay addMarkerWithView(View view, GeoPoint point) {
    // Works like addViewMarker, except that the caller's point is used, and a null point leaves
    // the position unset.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view, point}, this, changeQuickRedirect, false, 4322, new Class[]{View.class, GeoPoint.class}, MarkerOverlay.class);
    if(result.isSupported) {
      return (MarkerOverlay)result.result;
    } else if(this.baiduMap != null) {
      MarkerOptions options = new MarkerOptions();
      if(point != null) {
        options = options.position(new LatLng(point.latitude, point.longitude));
      }

      options.icon(BitmapDescriptorFactory.fromView(view));
      Marker marker = (Marker)this.baiduMap.addOverlay(options);
      return new BdMapMarker(marker, this.baiduMap);
    } else {
      return null;
    }
  }

  @Override
  public MarkerOverlay getMarkerAt(int iconRes) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(iconRes)}, this, changeQuickRedirect, false, 4325, new Class[]{Integer.TYPE}, MarkerOverlay.class);
    if(result.isSupported) {
      return (MarkerOverlay)result.result;
    } else if(this.baiduMap != null) {
      MarkerOptions options = new MarkerOptions();
      options.title("");
      options.icon(BitmapDescriptorFactory.fromResource(iconRes));
      // Uses the same fixed coordinates as addViewMarker.
      options.position(new LatLng(39.915184D, 116.403945D));
      Marker marker = (Marker)this.baiduMap.addOverlay(options);
      return new BdMapMarker(marker, this.baiduMap);
    } else {
      return null;
    }
  }

  @Override
  public MapPolygon addPolygon(PolygonData data) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4327, new Class[]{PolygonData.class}, MapPolygon.class);
    if(result.isSupported) {
      return (MapPolygon)result.result;
    } else if(this.baiduMap != null) {
      PolygonOptions options = new PolygonOptions();
      // data and its points list are used without null checks, so the caller must supply both.
      options.visible(data.isVisible());
      options.fillColor(data.getFillColor());
      List points = data.getPoints();
      ArrayList latLngs = new ArrayList();
      Iterator iterator = points.iterator();

      // Each GeoPoint is copied into a new LatLng in list order, and that order becomes the
      // polygon's vertex order.
      while(iterator.hasNext()) {
        GeoPoint point = (GeoPoint)iterator.next();
        latLngs.add(new LatLng(point.latitude, point.longitude));
      }

      options.points(latLngs);
      // Adding 0.5 before the int cast rounds non-negative widths to the nearest integer: 2.6
      // gives 3.1 and then 3, while 2.4 gives 2.9 and then 2.
      options.stroke(new Stroke((int)((double)data.getStrokeWidth() + 0.5D), data.getStrokeColor()));
      // Uses the same rounding; for negative values the cast truncates toward zero, so -1.2
      // becomes -0.7 and then 0.
      options.zIndex((int)(data.getZIndex() + 0.5D));
      Polygon polygon = (Polygon)this.baiduMap.addOverlay(options);
      return new PolygonAdapter(polygon);
    } else {
      return null;
    }
  }

  @Override
  public MapCircle addPolyline(CircleData data) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4328, new Class[]{CircleData.class}, MapCircle.class);
    if(result.isSupported) {
      return (MapCircle)result.result;
    } else if(this.baiduMap != null && data != null && data.center != null) {
      LatLng center = new LatLng(data.center.latitude, data.center.longitude);
      // The stroke width cast truncates rather than rounds, so 2.9 becomes 2; addPolygon would
      // give 3 for the same value.
      Circle circle = (Circle)this.baiduMap.addOverlay((new CircleOptions()).center(center).radius(0).stroke(new Stroke((int)data.strokeWidth, data.strokeColor)).fillColor(data.fillColor));
      return new BdCircleOverlay(circle);
    } else {
      return null;
    }
  }

  @Override
  public void clearOverlays() {
    // Only isSupported is read from the proxy result of a void method; when it is set, the map is
    // left untouched.
    if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4329, new Class[0], Void.TYPE).isSupported) {
      if(this.baiduMap != null) {
        // clear removes every overlay on the map, including ones added by other code.
        this.baiduMap.clear();
      }

    }
  }

  @Override
  public void setMapStatusListener(final MapController.MapStatusListener listener) {
    if(!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 4330, new Class[]{MapController.MapStatusListener.class}, Void.TYPE).isSupported) {
      if(this.baiduMap != null) {
        // The SDK callback is installed even for a null listener; each of its three methods then
        // does nothing.
        this.baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
          // A field separate from the outer class's; the proxy calls inside pass the anonymous
          // listener as their target.
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public void onMapStatusChangeStart(MapStatus status) {
            if(!PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 4381, new Class[]{MapStatus.class}, Void.TYPE).isSupported) {
              if(listener != null) {
                // Each callback wraps the SDK status in a new MapStatusAdapter, so the listener
                // gets a fresh object every time.
                listener.onStatusChangeStart(new MapStatusAdapter(status));
              }

            }
          }

          @Override
          public void onMapStatusChange(MapStatus status) {
            if(!PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 4382, new Class[]{MapStatus.class}, Void.TYPE).isSupported) {
              if(listener != null) {
                listener.onStatusChange(new MapStatusAdapter(status));
              }

            }
          }

          @Override
          public void onMapStatusChangeFinish(MapStatus status) {
            if(!PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 4383, new Class[]{MapStatus.class}, Void.TYPE).isSupported) {
              if(listener != null) {
                listener.onStatusChangeFinish(new MapStatusAdapter(status));
              }

            }
          }
        });
      }

    }
  }

  @Override
  public void setMapLoadedListener(final MapController.MapLoadedListener listener) {
    if(!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 4331, new Class[]{MapController.MapLoadedListener.class}, Void.TYPE).isSupported) {
      if(this.baiduMap != null) {
        // As with the status listener, a null listener still installs a callback that does
        // nothing.
        this.baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public void onMapLoaded() {
            if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4384, new Class[0], Void.TYPE).isSupported) {
              if(listener != null) {
                listener.onMapLoaded();
              }

            }
          }
        });
      }

    }
  }

  @Override
  public void setMapClickListener(final MapController.MapClickListener listener) {
    if(!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 4332, new Class[]{MapController.MapClickListener.class}, Void.TYPE).isSupported) {
      if(this.baiduMap != null) {
        this.baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public void onMapClick(LatLng latLng) {
            if(!PatchProxy.proxy(new Object[]{latLng}, this, changeQuickRedirect, false, 4385, new Class[]{LatLng.class}, Void.TYPE).isSupported) {
              if(listener != null) {
                // The tapped LatLng is copied into a new GeoPoint before it reaches the listener.
                listener.onClick(new GeoPoint(latLng.latitude, latLng.longitude));
              }

            }
          }

          @Override
          public boolean onMapPoiClick(MapPoi poi) {
            // POI taps are answered with false and are not forwarded, so the listener hears only
            // plain map clicks.
            return false;
          }
        });
      }

    }
  }

  @Override
  public void setTouchListener(final MapController.TouchListener listener) {
    if(!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 4334, new Class[]{MapController.TouchListener.class}, Void.TYPE).isSupported) {
      if(this.baiduMap != null) {
        this.baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public void onTouch(MotionEvent event) {
            if(!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 4387, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
              if(listener != null) {
                // The SDK's MotionEvent is passed on unchanged, with no conversion.
                listener.onTouch(event);
              }

            }
          }
        });
      }

    }
  }

  @Override
  public void setMarkerFilter(final MapController.MarkerFilter listener) {
    if(!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 4335, new Class[]{MapController.MarkerFilter.class}, Void.TYPE).isSupported) {
      if(this.baiduMap != null) {
        this.baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public boolean onMarkerClick(Marker marker) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{marker}, this, changeQuickRedirect, false, 4388, new Class[]{Marker.class}, Boolean.TYPE);
            if(result.isSupported) {
              // A redirected result arrives boxed as a Boolean and is unwrapped here.
              return ((Boolean)result.result).booleanValue();
            } else {
              // A null filter answers false; otherwise accept decides the value returned to the
              // SDK. A new BdMapMarker wraps the clicked marker on every click, so it is a
              // different object from the wrapper an add method returned for that marker.
              return listener != null?listener.accept(new BdMapMarker(marker, BaiduMapController.this.baiduMap)):false;
            }
          }
        });
      }

    }
  }

  @Override
  public void setZoomLevel(double zoomDelta) {
    if(!PatchProxy.proxy(new Object[]{new Double(zoomDelta)}, this, changeQuickRedirect, false, 4337, new Class[]{Double.TYPE}, Void.TYPE).isSupported) {
      if(this.baiduMap != null) {
        // zoomBy is relative to the current zoom, so 1.0 zooms in one level from wherever the map
        // is and -1.0 zooms out one; the double is narrowed to float.
        this.baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomBy((float)zoomDelta));
      }

    }
  }

  @Override
  public void animateToZoom(double zoomDelta, AnimationOptions callback) {
    if(!PatchProxy.proxy(new Object[]{new Double(zoomDelta), callback}, this, changeQuickRedirect, false, 4338, new Class[]{Double.TYPE, AnimationOptions.class}, Void.TYPE).isSupported) {
      if(this.baiduMap != null) {
        // Performs the same relative zoomBy as setZoomLevel.
        this.baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomBy((float)zoomDelta));
      }

    }
  }

  @Override
  public void animateToPointWithZoom(GeoPoint point, double zoom) {
    if(!PatchProxy.proxy(new Object[]{point, new Double(zoom)}, this, changeQuickRedirect, false, 4339, new Class[]{GeoPoint.class, Double.TYPE}, Void.TYPE).isSupported) {
      // A null point makes this a no-op; here zoom is an absolute level set through newLatLngZoom,
      // not an offset.
      if(this.baiduMap != null && point != null) {
        this.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(point.latitude, point.longitude), (float)zoom));
      }

    }
  }

  @Override
  public void moveTo(double latitude, double longitude) {
    if(!PatchProxy.proxy(new Object[]{new Double(latitude), new Double(longitude)}, this, changeQuickRedirect, false, 4340, new Class[]{Double.TYPE, Double.TYPE}, Void.TYPE).isSupported) {
      if(this.baiduMap != null) {
        // Only the center moves, and the current zoom is kept.
        this.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
      }

    }
  }

  @Override
  public void animateToLocation(double latitude, double longitude, AnimationOptions callback) {
    if(!PatchProxy.proxy(new Object[]{new Double(latitude), new Double(longitude), callback}, this, changeQuickRedirect, false, 4341, new Class[]{Double.TYPE, Double.TYPE, AnimationOptions.class}, Void.TYPE).isSupported) {
      if(this.baiduMap != null) {
        // Animates the center exactly as moveTo does.
        this.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
      }

    }
  }

  @Override
  public void setCameraPosition(double latitude, double longitude, double zoom) {
    if(!PatchProxy.proxy(new Object[]{new Double(latitude), new Double(longitude), new Double(zoom)}, this, changeQuickRedirect, false, 4342, new Class[]{Double.TYPE, Double.TYPE, Double.TYPE}, Void.TYPE).isSupported) {
      if(this.baiduMap != null) {
        // Behaves like animateToPointWithZoom, but takes raw coordinates, so there is no point to
        // null-check.
        this.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), (float)zoom));
      }

    }
  }

  @Override
  public void zoomToBounds(List<GeoPoint> points, int width, int height) {
    if(!PatchProxy.proxy(new Object[]{points, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 4345, new Class[]{List.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
      // A null or empty list does nothing; otherwise the builder grows to the smallest box that
      // holds every point.
      if(this.baiduMap != null && points != null && points.size() > 0) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        Iterator iterator = points.iterator();

        while(iterator.hasNext()) {
          GeoPoint point = (GeoPoint)iterator.next();
          builder.include(new LatLng(point.latitude, point.longitude));
        }

        LatLngBounds bounds = builder.build();
        // width and height go to newLatLngBounds as the pixel size the box should fit into.
        this.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds, width, height));
      }

    }
  }

  @Override
  public void animateAlongPath(List<GeoPoint> points, GeoPoint center, int left, int top, int right, int bottom, AnimationOptions callback) {
    if(!PatchProxy.proxy(new Object[]{points, center, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom), callback}, this, changeQuickRedirect, false, 4348, new Class[]{List.class, GeoPoint.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, AnimationOptions.class}, Void.TYPE).isSupported) {
      // Builds the same box as zoomToBounds from the points alone.
      if(this.baiduMap != null && points != null && points.size() > 0) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        Iterator iterator = points.iterator();

        while(iterator.hasNext()) {
          GeoPoint point = (GeoPoint)iterator.next();
          builder.include(new LatLng(point.latitude, point.longitude));
        }

        LatLngBounds bounds = builder.build();
        // Uses the one-argument newLatLngBounds, so no pixel size is given for the fit.
        this.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
      }

    }
  }

  @Override
  public void drawPath(List<GeoPoint> points, GeoPoint center, int maxCount, int maxDistance) {
    if(!PatchProxy.proxy(new Object[]{points, center, new Integer(maxCount), new Integer(maxDistance)}, this, changeQuickRedirect, false, 4349, new Class[]{List.class, GeoPoint.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
      if(points.size() > 0) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int count = 0;
        Iterator iterator = points.iterator();

        while(iterator.hasNext()) {
          GeoPoint point = (GeoPoint)iterator.next();
          // A point farther than maxDistance is skipped while the loop goes on, and the loop stops
          // once maxCount points are in. With maxDistance 500 and distances 100, 900, 200, 50,
          // maxCount 2 takes the first and third points and stops before the fourth.
          if(MapFactoryFacade.getInstance().getCalculator(0).distanceBetween(center, point) <= maxDistance) {
            builder.include(new LatLng(point.latitude, point.longitude));
            ++count;
            // count is at least 1 when it is compared, so a maxCount of 0 or less never matches
            // and every point within range is included.
            if(count == maxCount) {
              break;
            }
          }
        }

        // Adding the center means the box always contains it, even when no point passed the
        // filter, so the four deltas below are the distances from the center to each edge.
        builder.include(new LatLng(center.latitude, center.longitude));
        LatLngBounds bounds = builder.build();
        double northDelta = Math.abs(bounds.northeast.latitude - center.latitude);
        double eastDelta = Math.abs(bounds.northeast.longitude - center.longitude);
        double southDelta = Math.abs(bounds.southwest.latitude - center.latitude);
        double westDelta = Math.abs(bounds.southwest.longitude - center.longitude);
        // Extend the shorter side so the center ends up in the middle of the bounds
        double south;
        double north;
        // Example: with center latitude 30.0, north 30.3 and south 29.9, northDelta is 0.3 and
        // southDelta is 0.1, so south moves down by 0.2 to 29.7, leaving 0.3 on each side.
        if(northDelta > southDelta) {
          south = bounds.southwest.latitude - Math.abs(northDelta - southDelta);
          north = bounds.northeast.latitude;
        } else {
          north = bounds.northeast.latitude + Math.abs(northDelta - southDelta);
          south = bounds.southwest.latitude;
        }

        double west;
        double east;
        // Example: with center longitude 120.0, east 120.1 and west 119.6, eastDelta is 0.1 and
        // westDelta is 0.4, so the else branch moves east out by 0.3 to 120.4.
        if(eastDelta > westDelta) {
          west = bounds.southwest.longitude - Math.abs(eastDelta - westDelta);
          east = bounds.northeast.longitude;
        } else {
          east = bounds.northeast.longitude + Math.abs(eastDelta - westDelta);
          west = bounds.southwest.longitude;
        }

        LatLng northeast = new LatLng(north, east);
        LatLng southwest = new LatLng(south, west);
        // The builder still holds every earlier point, so adding the two corners only widens the
        // box, and the box becomes symmetric around the center.
        builder.include(northeast);
        builder.include(southwest);
        // The fit uses a fixed size of 500 by 400 pixels, not the size of the view.
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngBounds(builder.build(), 500, 400);
        this.baiduMap.animateMapStatus(update);
      }

    }
  }

  @Override
  public void animateAlongPathWithCallback(List<GeoPoint> points, GeoPoint center, int maxCount, int maxDistance, AnimationOptions callback) {
    // Repeats the drawPath bounds calculation step for step, so a change to one of them usually
    // needs the same change in the other.
    if(!PatchProxy.proxy(new Object[]{points, center, new Integer(maxCount), new Integer(maxDistance), callback}, this, changeQuickRedirect, false, 4350, new Class[]{List.class, GeoPoint.class, Integer.TYPE, Integer.TYPE, AnimationOptions.class}, Void.TYPE).isSupported) {
      if(points.size() > 0) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int count = 0;
        Iterator iterator = points.iterator();

        while(iterator.hasNext()) {
          GeoPoint point = (GeoPoint)iterator.next();
          // Far points are skipped and the loop stops at maxCount, just as in drawPath, including
          // the case where a maxCount of 0 or less sets no limit.
          if(MapFactoryFacade.getInstance().getCalculator(0).distanceBetween(center, point) <= maxDistance) {
            builder.include(new LatLng(point.latitude, point.longitude));
            ++count;
            if(count == maxCount) {
              break;
            }
          }
        }

        // Adding the center keeps the delta arithmetic below valid when no point was within
        // maxDistance.
        builder.include(new LatLng(center.latitude, center.longitude));
        LatLngBounds bounds = builder.build();
        double northDelta = Math.abs(bounds.northeast.latitude - center.latitude);
        double eastDelta = Math.abs(bounds.northeast.longitude - center.longitude);
        double southDelta = Math.abs(bounds.southwest.latitude - center.latitude);
        double westDelta = Math.abs(bounds.southwest.longitude - center.longitude);
        // Extend the shorter side so the center ends up in the middle of the bounds
        double south;
        double north;
        if(northDelta > southDelta) {
          south = bounds.southwest.latitude - Math.abs(northDelta - southDelta);
          north = bounds.northeast.latitude;
        } else {
          north = bounds.northeast.latitude + Math.abs(northDelta - southDelta);
          south = bounds.southwest.latitude;
        }

        double west;
        double east;
        if(eastDelta > westDelta) {
          west = bounds.southwest.longitude - Math.abs(eastDelta - westDelta);
          east = bounds.northeast.longitude;
        } else {
          east = bounds.northeast.longitude + Math.abs(eastDelta - westDelta);
          west = bounds.southwest.longitude;
        }

        LatLng northeast = new LatLng(north, east);
        LatLng southwest = new LatLng(south, west);
        builder.include(northeast);
        builder.include(southwest);
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngBounds(builder.build(), 500, 400);
        this.baiduMap.animateMapStatus(update);
      }

    }
  }

  @Override
  public void setCenterPoint(GeoPoint point, int duration, int zoom, boolean withZoom) {
    if(!PatchProxy.proxy(new Object[]{point, new Integer(duration), new Integer(zoom), new Byte((byte)(withZoom?1:0))}, this, changeQuickRedirect, false, 4351, new Class[]{GeoPoint.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
      if(this.baiduMap != null && point != null) {
        // duration is applied only in the zoom branch; without zoom, the one-argument
        // animateMapStatus is called, and zoom is ignored.
        if(withZoom) {
          this.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(point.latitude, point.longitude), (float)zoom), duration);
        } else {
          this.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(point.latitude, point.longitude)));
        }

      }
    }
  }

  @Override
  public List<MarkerOverlay> createMarkerGroup(List<GeoPoint> points, GeoPoint center, int maxCount, int maxDistance, Bitmap icon, int iconRes, boolean visible) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{points, center, new Integer(maxCount), new Integer(maxDistance), icon, new Integer(iconRes), new Byte((byte)(visible?1:0))}, this, changeQuickRedirect, false, 4353, new Class[]{List.class, GeoPoint.class, Integer.TYPE, Integer.TYPE, Bitmap.class, Integer.TYPE, Boolean.TYPE}, List.class);
    if(result.isSupported) {
      return (List)result.result;
    } else if(points.size() > 0 && this.baiduMap != null) {
      ArrayList markers = new ArrayList();
      int count = 0;
      Iterator iterator = points.iterator();

      while(iterator.hasNext()) {
        GeoPoint point = (GeoPoint)iterator.next();
        // Unlike drawPath, this loop ends at the first point beyond maxDistance, so later nearby
        // points get no marker: with a limit of 500, distances 100, 900, 50 give one marker. A
        // maxCount of 0 gives an empty list.
        if(count >= maxCount || MapFactoryFacade.getInstance().getCalculator(0).distanceBetween(center, point) > maxDistance) {
          break;
        }

        ++count;
        MarkerOptions options = (new MarkerOptions()).position(new LatLng(point.latitude, point.longitude));
        // An anchor of 0.5, 0.5 centers the icon on the point instead of on its bottom edge.
        options.anchor(0.5F, 0.5F);
        // A non-null bitmap takes precedence, and iconRes is read only when icon is null.
        if(icon == null) {
          options.icon(BitmapDescriptorFactory.fromResource(iconRes));
        } else {
          options.icon(BitmapDescriptorFactory.fromBitmap(icon));
        }

        // Hidden markers are still added to the map and returned in the list.
        options.visible(visible);
        Marker marker = (Marker)this.baiduMap.addOverlay(options);
        markers.add(new BdMapMarker(marker, this.baiduMap));
      }

      // The list follows the order of the accepted points.
      return markers;
    } else {
      return null;
    }
  }

  @Override
  public List<MarkerOverlay> createMarkerCluster(CarGroup group, GeoPoint center, int maxCount, int maxDistance, int defaultIconRes, boolean visible) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{group, center, new Integer(maxCount), new Integer(maxDistance), new Integer(defaultIconRes), new Byte((byte)(visible?1:0))}, this, changeQuickRedirect, false, 4354, new Class[]{CarGroup.class, GeoPoint.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, List.class);
    if(result.isSupported) {
      return (List)result.result;
    } else if(group == null) {
      return null;
    } else {
      List cars = group.cars;
      List angles = group.angles;
      List iconUrls = group.iconUrls;
      // Any of the three lists being null returns null; after that, an empty cars list or a
      // missing map also returns null.
      if(cars != null && angles != null && iconUrls != null) {
        int carCount = cars.size();
        int angleCount = angles.size();
        int iconUrlCount = iconUrls.size();
        if(carCount > 0 && this.baiduMap != null) {
          ArrayList markers = new ArrayList();
          int index = 0;
          Iterator iterator = cars.iterator();

          while(iterator.hasNext()) {
            GeoPoint point = (GeoPoint)iterator.next();
            // As in createMarkerGroup, the first car beyond maxDistance ends the loop, and index
            // also serves as the maxCount limit.
            if(index >= maxCount || MapFactoryFacade.getInstance().getCalculator(0).distanceBetween(center, point) > maxDistance) {
              break;
            }

            MarkerOptions options = (new MarkerOptions()).position(new LatLng(point.latitude, point.longitude));
            options.anchor(0.5F, 0.5F);
            options.visible(visible);
            // angles must hold Integers; when the list is shorter than cars, the later markers get
            // no rotation.
            if(index < angleCount) {
              options.rotate(((Integer)angles.get(index)).floatValue());
            }

            // When iconUrls is shorter than cars, no icon is set for the later markers in this
            // method.
            if(index < iconUrlCount) {
              String iconUrl = (String)iconUrls.get(index);
              // A shared group.icon overrides the per-car URLs and resets the rotation to 0 for
              // each marker that has a URL entry.
              if(group.icon == null) {
                Bitmap bitmap = CarGroupIconCache.getInstance().getBitmap(iconUrl);
                // On a cache miss the default resource is used, and the rotation set above is
                // cleared, so the fallback icon is never drawn rotated. With angles [90] and a
                // missed URL, the marker ends at rotation 0.
                if(bitmap == null) {
                  options.rotate(0.0F);
                  options.icon(BitmapDescriptorFactory.fromResource(defaultIconRes));
                } else {
                  options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                }
              } else {
                options.rotate(0.0F);
                options.icon(BitmapDescriptorFactory.fromBitmap(group.icon));
              }
            }

            Marker marker = (Marker)this.baiduMap.addOverlay(options);
            markers.add(new BdMapMarker(marker, this.baiduMap));
            // index goes up only after a marker is added, so it both counts the markers and
            // indexes the parallel lists.
            ++index;
          }

          return markers;
        } else {
          return null;
        }
      } else {
        return null;
      }
    }
  }

  @Override
  public void setTrafficEnabled(boolean enabled) {
    if(!PatchProxy.proxy(new Object[]{new Byte((byte)(enabled?1:0))}, this, changeQuickRedirect, false, 4356, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
      if(this.baiduMap != null) {
        this.baiduMap.setTrafficEnabled(enabled);
      }

    }
  }

  @Override
  public MapUiSettings getUiSettings() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4357, new Class[0], MapUiSettings.class);
    if(result.isSupported) {
      return (MapUiSettings)result.result;
    } else {
      // Returns a new BdMapUiController around the SDK's UiSettings on every call, or null when
      // there is no map.
      return this.baiduMap != null?new BdMapUiController(this.baiduMap.getUiSettings()):null;
    }
  }

  @Override
  public MapStatusProvider getMapStatus() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4358, new Class[0], MapStatusProvider.class);
    if(result.isSupported) {
      return (MapStatusProvider)result.result;
    } else {
      // Wraps the MapStatus the SDK returns at the moment of the call, or returns null when there
      // is no map.
      return this.baiduMap != null?new MapStatusAdapter(this.baiduMap.getMapStatus()):null;
    }
  }

  @Override
  public void setMyLocationEnabled(boolean enabled) {
    if(!PatchProxy.proxy(new Object[]{new Byte((byte)(enabled?1:0))}, this, changeQuickRedirect, false, 4369, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
      if(this.baiduMap != null) {
        this.baiduMap.setMyLocationEnabled(enabled);
      }

    }
  }

  @Override
  public void stopAnimation() {
    if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4378, new Class[0], Void.TYPE).isSupported) {
      // Only logs a warning; no animation is stopped.
      Logger.w("BaiDu SDK not support this method");
    }
  }

  @Override
  public double getScalePerPixel() {
    // Returns a fixed value that ignores the current zoom and does not go through PatchProxy.
    return 25.0D;
  }

  @Override
  public float getMaxZoom() {
    // Returns a fixed maximum that is not read from the SDK.
    return 21.0F;
  }
}
