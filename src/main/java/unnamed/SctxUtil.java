/*
 * Static helpers for a map-based trip-tracking SDK. They parse server JSON and delimited strings
 * into route, traffic, waypoint and user objects, snap positions onto a route, and build map
 * geometry such as camera bounds and buffer polygons around polylines. They also wrap payloads in
 * a random-key AES frame, convert between hex, Base64, Parcel and byte arrays, and load bitmaps
 * and a 3D car model. The parsers share a small set of formats: a coordinate pair is "lng,lat",
 * pairs are joined with ";", and traffic segments are "end-status" pairs that parseTrafficSegments
 * turns into ranges for expandTrafficStatus. The only shared state is the lazily created date
 * formatter, which is locked during use, and the SDK configuration cached by getSdkConfig.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.util.TypedValue;

import com.amap.api.col.trace.fb;
import com.amap.api.col.trace.jp;
import com.amap.api.col.trace.jq;
import com.amap.api.col.trace.ju;
import com.amap.api.col.trace.jy;
import com.amap.api.col.trace.kc;
import com.amap.api.col.trace.lh;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.GL3DModelOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.sctx.NaviPathInfo;
import com.amap.sctx.UserInfo;
import com.amap.sctx.trace.SCTXTraceLocation;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.MapProjection;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SctxUtil {
  /**
   * Shared by formatTime and parseTime, which lock on it for each call because SimpleDateFormat
   * keeps mutable parse and format state and is not thread-safe.
   */
  static SimpleDateFormat timeFormat = new SimpleDateFormat(
      "yyyyMMddHHmmss");
  /**
   * Built on the first call to getSdkConfig that succeeds. It stays null if building throws, so a
   * later call tries again.
   */
  private static kc sdkConfig;
  /**
   * Package name prefixes passed into the SDK configuration that getSdkConfig builds.
   */
  private static final String[] sdkPackages = {"com.amap.sctx",
      "com.alibaba.idst.nls", "com.amap.api.col.3nslsc",
      "com.amap.api.col.3nslscp", "com.amap.api.col.3nslscpnb",
      "com.amap.api.col.3nslscnb", "com.amap.api.col.3slscp",
      "com.amap.api.col.3slscnb", "com.amap.api.col.3slpnb",
      "com.amap.api.col.3slp", "com.amap.api.col.3slnb"};


  /**
   * Reads "lng,lat;lng,lat" with longitude first, so "116.4,39.9" becomes LatLng(39.9, 116.4). Any
   * entry that does not split into exactly two parts is skipped, so an empty string gives an empty
   * list, never null. A non-numeric part throws NumberFormatException to the caller.
   */
  private static List<LatLng> parsePoints(String points_str) {
    List<LatLng> ll_points = new ArrayList<LatLng>();
    String[] pts = points_str.split(";");
    for (String point : pts) {
      String[] ll = point.split(",");
      if (ll.length == 2) {
        ll_points.add(new LatLng(Double.valueOf(ll[1]),
            Double.valueOf(ll[0])));
      }
    }
    return ll_points;
  }

  /**
   * Parses a single "lng,lat" pair with the same longitude-first order as parsePoints. It returns
   * null for an empty string, for the literal "null" in any case, and for any input that does not
   * have exactly two comma-separated parts.
   */
  public static LatLng parseLatLng(String str) {
    if (isNullString(str)) {
      return null;
    }
    String[] ll = str.split(",");
    if (ll.length == 2) {
      return new LatLng(Double.valueOf(ll[1]),
          Double.valueOf(ll[0]));
    }
    return null;
  }

  /**
   * Produces the ";"-joined format that parsePoints reads back. Each coordinate is first cut to 6
   * decimals by roundCoord.
   */
  public static String toPointString(List<LatLng> routePoints) {
    return joinPoints(routePoints, ";");
  }

  /**
   * Null entries are skipped. For [(39.9, 116.4), (40.0, 116.5)] with ";" the buffer builds
   * "116.4,39.9;116.5,40.0;" and the final delimiter is then removed.
   */
  private static String joinPoints(List<LatLng> points, String delimiter) {
    if (points == null || points.size() == 0) {
      return "";
    }
    StringBuffer buffer = new StringBuffer();
    for (int i = 0; i < points.size(); i++) {
      LatLng pt = points.get(i);
      if (pt != null) {
        buffer.append(roundCoord(pt.longitude));
        buffer.append(",");
        buffer.append(roundCoord(pt.latitude));
        buffer.append(delimiter);
      }
    }
    // Drops the trailing delimiter added after the last point. This relies on the delimiter being
    // one character long.
    buffer.deleteCharAt(buffer.length() - 1);
    return buffer.toString();
  }

  /**
   * Truncates toward zero at 6 decimals by moving through an int: 116.3974589 becomes 116397458
   * micro-degrees, which gives back 116.397458. Rounding never goes up.
   */
  public static double roundCoord(double pt) {
    try {
      int mc = Double.valueOf(pt * 1000000).intValue();
      return mc / 1000000.0;
    } catch (Throwable e) {

    }
    return pt;
  }

  /**
   * Uses full double precision, unlike toPointString. A null point gives "" instead of a pair.
   */
  public static String latLngToString(LatLng latLng) {
    return latLng == null ? "" : latLng.longitude + ","
        + latLng.latitude;
  }

  /**
   * Formats as yyyyMMddHHmmss in the device's default time zone. It returns null if formatting
   * throws.
   */
  public static String formatTime(long time) {
    try {
      if (timeFormat == null) {
        timeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
      }
      // The lock on the shared formatter makes concurrent callers of formatTime and parseTime take
      // turns.
      synchronized (timeFormat) {
        return timeFormat.format(new Date(time));
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }
    return null;
  }

  /**
   * Reverses formatTime. It returns -1 when the string does not parse, including null input,
   * because the exception is caught.
   */
  public static long parseTime(String timeString) {
    long time = -1;
    try {
      if (timeFormat == null) {
        timeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
      }
      synchronized (timeFormat) {
        Date date = timeFormat.parse(timeString);
        time = date.getTime();
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }
    return time;
  }

  /**
   * Both points are projected with MapProjection.lonlat2Geo into the map's integer plane
   * coordinates, and the angle is measured there. A null endpoint gives 0.
   */
  public static float calcBearing(LatLng startPoint,
                                  LatLng endPoint) {
    if (startPoint == null || endPoint == null) {
      return 0;
    }
    IPoint iStartPoint = new IPoint();
    MapProjection.lonlat2Geo(startPoint.longitude,
        startPoint.latitude, iStartPoint);
    IPoint iEndPoint = new IPoint();
    MapProjection.lonlat2Geo(endPoint.longitude,
        endPoint.latitude, iEndPoint);
    return calcAngle(iStartPoint, iEndPoint);
  }

  private static float calcAngle(IPoint startPoint,
                                 IPoint endPoint) {
    // The result is atan2 of the x difference over (start.y - end.y), in degrees within (-180,
    // 180]. An end point with a larger x and the same y gives 90.
    double ang = Math.atan2(endPoint.x - startPoint.x,
        startPoint.y - endPoint.y)
        / Math.PI * 180.0;
    return (float) ang;
  }

  /**
   * Uses exact double equality on both axes. Two nulls count as the same, and one null against a
   * value does not.
   */
  public static boolean isSameLatLng(LatLng src, LatLng dst) {
    if (src == null && dst == null) {
      return true;
    }
    if (src == null || dst == null) {
      return false;
    }
    return src.latitude == dst.latitude
        && src.longitude == dst.longitude;
  }

  /**
   * Counts two points as the same when both axes differ by strictly less than 0.000001 degrees.
   * This is the per-point test that isSameLatLngList uses.
   */
  public static boolean isNearlySameLatLng(LatLng locationOne,
                                           LatLng locationTwo) {
    if (locationOne == null && locationTwo == null) {
      return true;
    }
    if (locationOne == null || locationTwo == null) {
      return false;
    }
    return (Math.abs(locationOne.latitude - locationTwo.latitude) < 0.000001)
        && (Math.abs(locationOne.longitude
        - locationTwo.longitude) < 0.000001);
  }


  /**
   * Bounds are inclusive, so ±90 latitude and ±180 longitude pass. The point must be non-null.
   */
  public static boolean isLatLngValid(LatLng point) {
    if (point.latitude > 90 || point.latitude < -90) {
      return false;
    }
    if (point.longitude > 180 || point.longitude < -180) {
      return false;
    }
    return true;
  }

  /**
   * Returns null, not an empty list, when the input is null or empty. Otherwise the output keeps
   * the input order and has one entry per trace location.
   */
  public static List<LatLng> extractLocations(List<SCTXTraceLocation> locInfoList) {
    if (locInfoList == null || locInfoList.size() == 0) {
      return null;
    }
    List<LatLng> locations = new ArrayList<LatLng>();
    int size = locInfoList.size();
    for (int i = 0; i < size; i++) {
      SCTXTraceLocation locationInfo = locInfoList.get(i);
      locations.add(locationInfo.getLocation());
    }
    return locations;
  }

  /**
   * userinfoStr holds ";"-separated records of 5 or 6 "-"-separated fields. Every record with a
   * usable id becomes a UserInfo. The record whose id equals userId also writes its last two
   * fields into result.g and result.h. It returns null when either string is empty.
   */
  private static List<UserInfo> parseUserInfos(com.amap.sctx.request.track.query.d result,
                                               String userinfoStr, String userId) {
    if (TextUtils.isEmpty(userinfoStr) || TextUtils.isEmpty(userId)) {
      return null;
    }
    String[] userInfoArr = userinfoStr.split(";");
    int userCount = userInfoArr.length;
    if (userCount <= 0) {
      return null;
    }
    List<UserInfo> users = new ArrayList<UserInfo>();
    boolean findMainUser = false;
    for (int i = 0; i < userCount; i++) {
      String usreInfo = userInfoArr[i];
      if (TextUtils.isEmpty(usreInfo)) {
        continue;
      }
      String[] userInfoSegs = usreInfo.split("-");
      int size = userInfoSegs.length;
      // Records with any other field count are ignored. A record whose numbers fail to parse is
      // also dropped, because the exception is caught inside the loop.
      if (size == 5 || size == 6) {
        UserInfo user = new UserInfo();
        String uId = userInfoSegs[0];
        // The literal id "null" is treated the same as a missing id.
        if (TextUtils.isEmpty(uId) || "null".equals(uId)) {
          continue;
        }
        try {
          user.setUserId(userInfoSegs[0]);
          user.setOrderStatus(Integer.parseInt(userInfoSegs[1]));

          user.ap(Integer.parseInt(userInfoSegs[2]));

          // Only six-field records carry a value at index 3 for aq. In both sizes the last two
          // fields go to the main user.
          if (size == 6) {
            user.aq(Integer.parseInt(userInfoSegs[3]));
          }

          users.add(user);
          // For "u1-2-7-100-60" with userId "u1", result.g becomes 100 and result.h becomes 60.
          // For a six-field record, indexes 4 and 5 are used.
          if (uId.equals(userId)) {
            result.g = Integer
                .parseInt(userInfoSegs[size - 2]);
            result.h = Integer
                .parseInt(userInfoSegs[size - 1]);
            findMainUser = true;
          }
        } catch (Throwable e) {
          e.printStackTrace();
        }
      }
    }
    // When no record matches userId, g and h are reset to 0. parseTrackQuery relies on this,
    // because it stored distance and duration there before this call.
    if (!findMainUser) {
      result.g = 0;
      result.h = 0;
    }
    return users;
  }

  /**
   * Order status 1 cuts the route up to the point linked through fX() and getStartPoint(). Status
   * 3 uses fY() and getEndPoint(). Any other status, an empty route or a null user gives null.
   */
  public static List<LatLng> sliceRouteByInfo(
      List<LatLng> routePoints, UserInfo userInfo, int orderStatus) {
    if (routePoints == null || routePoints.size() == 0
        || userInfo == null) {
      return null;
    }
    List<LatLng> displayedList = null;
    if (orderStatus == 1) {
      displayedList = sliceRouteTo(routePoints, userInfo.fX(),
          userInfo.getStartPoint());
    } else if (orderStatus == 3) {
      displayedList = sliceRouteTo(routePoints, userInfo.fY(),
          userInfo.getEndPoint());
    }
    return displayedList;
  }

  private static List<LatLng> sliceRouteTo(
      List<LatLng> routePoints, int linkIndex, LatLng nearestPoint) {
    List<LatLng> displayedList = null;
    // A non-zero link index keeps the prefix up to and including that index, limited to the route
    // size. With 10 points, index 4 keeps points 0 to 4, and index 20 keeps all 10. The result is
    // a subList view backed by routePoints.
    if (linkIndex != 0) {
      int fromIndex = 0;
      int toIndex = Math.min(linkIndex + 1, routePoints.size());
      displayedList = routePoints.subList(fromIndex, toIndex);
    } else {
      // With index 0, the cut point is the route position nearest to nearestPoint. It returns null
      // if there is no such point or no result.
      if (nearestPoint != null) {
        Pair<Integer, LatLng> startPointResult = SpatialRelationUtil
            .calShortestDistancePoint(routePoints, nearestPoint);
        if (startPointResult != null) {
          int fromIndex = 0;
          int toIndex = Math.min(startPointResult.first + 1,
              routePoints.size());
          displayedList = routePoints.subList(fromIndex,
              toIndex);
        }
      }
    }
    return displayedList;
  }

  /**
   * An icon counts as usable only if its bitmap exists and has not been recycled.
   */
  public static boolean isBitmapValid(BitmapDescriptor icon) {
    return icon != null && icon.getBitmap() != null
        && !icon.getBitmap().isRecycled();
  }


  /**
   * Moves the camera only when buildBounds returns bounds. Nothing happens for a null or empty
   * list. The paddings are passed in the order left, right, top, bottom.
   */
  public static void zoomToPoints(AMap aMap,
                                  List<LatLng> points, int paddingLeft, int paddingTop,
                                  int paddingRight, int paddingBottom) {
    LatLngBounds bounds = buildBounds(points);
    if (bounds != null) {
      aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(
          bounds, paddingLeft, paddingRight, paddingTop,
          paddingBottom));
    }
  }

  /**
   * Returns null for no points, or when the builder throws, for example on a null entry. The stack
   * trace is printed.
   */
  private static LatLngBounds buildBounds(List<LatLng> points) {
    if (points == null || points.size() == 0) {
      return null;
    }
    try {
      LatLngBounds.Builder builder = new LatLngBounds.Builder();
      for (LatLng pt : points) {
        builder.include(pt);
      }
      return builder.build();
    } catch (Throwable th) {
      th.printStackTrace();
    }

    return null;
  }


  /**
   * The texture is loaded from the asset car_model.jpg, and the vertex lists are filled from
   * car_model.obj by ObjModelReader.
   */
  public static GL3DModelOptions loadCarModel(Context contextObj) {

    GL3DModelOptions gl3DModelOptions = new GL3DModelOptions();

    gl3DModelOptions.textureDrawable(BitmapDescriptorFactory.fromAsset("car_model.jpg"));

    ArrayList<Float> insertPoint = new ArrayList<Float>();
    ArrayList<Float> insertSubdivide = new ArrayList<Float>();

    // If the .obj asset cannot be read, the lists stay empty and the options are still returned
    // with empty vertex data.
    try {
      ObjModelReader
          .parse(contextObj.getAssets().open("car_model.obj"),
              insertPoint, insertSubdivide);
    } catch (IOException e) {
      e.printStackTrace();
    }
    gl3DModelOptions.vertexData(insertPoint, insertSubdivide).setModelFixedLength(80);
    return gl3DModelOptions;
  }

  /**
   * Treats null, "" and the literal "null" in any case as missing. Server fields often carry that
   * literal.
   */
  public static boolean isNullString(String str) {
    return "null".equalsIgnoreCase(str) || TextUtils.isEmpty(str);
  }

  /**
   * 将当前位置匹配到路线上的点。
   */
  public static MoveInfo matchRoutePoint(List<LatLng> routePoints,
                                         com.amap.sctx.core.routeinfo.c coordHolder, boolean isTrsearchMode, boolean hasPassedDrivingEnd, LatLng analysisPoint) {
    // The search runs in this order: constrained nearest point, then end-of-route handling, then
    // analysisPoint, then unconstrained search in trsearch mode. Any exception returns null.
    try {
      // With no route there is nothing to snap to. The position from coordHolder.gb() is passed
      // through with the flag false at index 0.
      if (routePoints == null || routePoints.size() == 0) {
        MoveInfo info = new MoveInfo(0, coordHolder.gb(), false);
        return info;
      }
      // The first attempt uses the four-argument nearest-point search with coordHolder.e() and 20.
      // A hit gives the segment index and the snapped point, with flag true.
      Pair<Integer, LatLng> result = SpatialRelationUtil
          .calShortestDistancePoint(routePoints,
              coordHolder.gb(), coordHolder.e(), 20);
      LatLng gps;
      MoveInfo moveInfo;
      if (result != null) {
        gps = result.second;
        moveInfo = new MoveInfo(result.first, gps, true);
      } else {
        // Past the driving end, the last route index is reported. The snapped end point is used
        // only if the raw position is within 50 m of it. Beyond 50 m the raw position is kept with
        // flag false.
        if (hasPassedDrivingEnd) {
          LatLng target = routePoints
              .get(routePoints.size() - 1);
          gps = coordHolder.gb();
          boolean draggingOverEnd = (AMapUtils
              .calculateLineDistance(gps, target) > 50);
          if (draggingOverEnd) {
            moveInfo = new MoveInfo(
                routePoints.size() - 1, gps, false);
          } else {
            moveInfo = new MoveInfo(
                routePoints.size() - 1, target, true);
          }
        } else {

          // A second candidate is analysisPoint, snapped onto the route. It is used only when it
          // lies within 220 m of coordHolder.gb(). It returns early when that succeeds, and its
          // errors are ignored.
          MoveInfo matchedChinaPoint = null;
          try {
            if (analysisPoint != null
                && (AMapUtils.calculateLineDistance(
                coordHolder.gb(), analysisPoint) <= 220)) {
              MoveInfo chinaPointResult = matchPointOnRoute(
                  routePoints, analysisPoint);
              if (chinaPointResult != null) {
                matchedChinaPoint = chinaPointResult;
              }
            }
          } catch (Throwable e) {

          }

          if (matchedChinaPoint != null) {
            return matchedChinaPoint;
          }
          // Only in trsearch mode does the code fall back to an unconstrained search. Otherwise
          // the method gives up with null.
          if (isTrsearchMode) {
            Pair<Integer, LatLng> rawResult = SpatialRelationUtil
                .calShortestDistancePoint(routePoints,
                    coordHolder.gb());
            if (rawResult == null) {
              // When even the unconstrained search fails, the route's first point at index 0 is
              // used.
              moveInfo = new MoveInfo(0,
                  routePoints.get(0), true);
            } else {
              int fitIndex = rawResult.first;
              LatLng raw = coordHolder.gb();
              LatLng lastAnchor = routePoints
                  .get(routePoints.size() - 1);
              // If the nearest segment is the last one (index size - 2) and the raw position is
              // more than 50 m from the final point, the raw position is kept at the last index
              // with flag false. In all other cases the snapped point is used.
              boolean canMatch = (fitIndex == routePoints
                  .size() - 2);
              if (canMatch
                  && (AMapUtils.calculateLineDistance(
                  raw, lastAnchor) > 50)) {
                moveInfo = new MoveInfo(
                    routePoints.size() - 1, raw, false);
              } else {
                moveInfo = new MoveInfo(fitIndex,
                    rawResult.second, true);
              }
            }
          } else {
            return null;
          }
        }
      }
      return moveInfo;
    } catch (Throwable e) {
      return null;
    }
  }

  /**
   * Snaps gps onto the route with an unconstrained nearest-point search. It returns null when the
   * search gives nothing or throws. An empty route returns gps as it is, with flag false.
   */
  private static MoveInfo matchPointOnRoute(List<LatLng> routePoints,
                                            LatLng gps) {
    try {
      if (routePoints == null || routePoints.size() == 0) {
        MoveInfo info = new MoveInfo(0, gps, false);
        return info;
      }
      Pair<Integer, LatLng> result = SpatialRelationUtil
          .calShortestDistancePoint(routePoints, gps);
      if (result != null) {
        gps = result.second;
        MoveInfo info = new MoveInfo(result.first, gps, true);
        return info;
      }
    } catch (Throwable e) {
    }
    return null;
  }

  /**
   * Maps the four known traffic labels to levels 1 to 4 in order of increasing congestion. Any
   * other string, including null, maps to 0.
   */
  public static int parseTrafficStatus(String trafficStatus) {
    if ("畅通".equals(trafficStatus)) {
      return 1;
    } else if ("缓行".equals(trafficStatus)) {
      return 2;
    } else if ("拥堵".equals(trafficStatus)) {
      return 3;
    } else if ("严重拥堵".equals(trafficStatus)) {
      return 4;
    }
    return 0;
  }

  /**
   * Builds 16 uppercase hex digits, each drawn separately from SecureRandom. encryptData uses the
   * ASCII bytes as a 16-byte AES key and IV. It returns null if generation throws.
   */
  private static String randomHexString() {
    try {
      StringBuffer buffer = new StringBuffer();
      SecureRandom random = new SecureRandom();
      for (int i = 0; i < 16; i++) {
        String result = Integer.toHexString(random.nextInt(16));
        buffer.append(result);
      }
      return buffer.toString().toUpperCase();
    } catch (Exception e) {
      lh.c(e, "VehicleInfoUploadHandler",
          "randomHexString");
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Encrypts with a fresh random key and IV, then writes a plain-text header, the key, the IV and
   * the ciphertext into one buffer. Every byte of that buffer is XORed with one constant. On any
   * failure it returns the input unchanged, so a caller cannot tell success from failure by type.
   */
  public static byte[] encryptData(byte[] data) {
    try {
      // This is the header size that decryptData slices: 4 + 32 + 10 + 16 + 16 = 78 bytes,
      // followed by the ciphertext.
      int buffLen = 78;
      String iv = randomHexString();
      String key = randomHexString();
      byte[] ivBytes = iv.getBytes();
      byte[] keyBytes = key.getBytes();
      Cipher cipher = null;
      IvParameterSpec ivParameterSpec = new IvParameterSpec(
          ivBytes);
      SecretKeySpec secretKeySpec = new SecretKeySpec(
          keyBytes, "AES");
      cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      // Mode 1 is Cipher.ENCRYPT_MODE. PKCS5 padding makes the ciphertext a multiple of 16 bytes.
      cipher.init(1, secretKeySpec, ivParameterSpec);
      byte[] endata = cipher.doFinal(data);

      // Header order is the version "1.00", the jy.c value of the ciphertext decoded as a String,
      // the epoch seconds, the key, the IV, and then the ciphertext.
      ByteBuffer buffer = ByteBuffer.allocate(buffLen
          + endata.length);
      buffer.put("1.00".getBytes());
      buffer.put(jy.c(new String(endata))
          .getBytes());
      long timestamp = System.currentTimeMillis();
      // Seconds, not milliseconds, are written as decimal ASCII into the slot decryptData reads as
      // 10 bytes.
      buffer.put(new StringBuilder().append(timestamp / 1000)
          .toString().getBytes());
      buffer.put(keyBytes);
      buffer.put(ivBytes);
      buffer.put(endata);
      // array() returns the whole backing array of 78 + ciphertext bytes, including any positions
      // that put did not write.
      byte[] all = buffer.array();
      // The XOR covers the header and the body alike, so the receiver must undo it before reading
      // any field.
      for (int i = 0; i < all.length; i++) {
        all[i] = (byte) (all[i] ^ 108);
      }
      return all;
    } catch (Throwable e) {
      lh.c(e, "SCTXUtil", "encryptData");
      e.printStackTrace();
    }
    return data;
  }


  /**
   * 判断两个集合是否相等
   */
  public static boolean isSameLatLngList(List<LatLng> oldList, List<LatLng> newList) {
    // Null and empty lists count as equal to each other. Otherwise the lists must have the same
    // size, and each point in order must match within isNearlySameLatLng's 0.000001-degree
    // tolerance.
    boolean oldIsEmpty = isEmptyList(oldList);
    boolean newIsEmpty = isEmptyList(newList);
    if (oldIsEmpty && newIsEmpty) {
      return true;
    }
    if (oldIsEmpty || newIsEmpty) {
      return false;
    }
    int oldSize = oldList.size();
    int newSize = newList.size();
    if (oldSize != newSize) {
      return false;
    }
    for (int i = 0; i < oldSize; i++) {
      LatLng oldPoint = oldList.get(i);
      LatLng newPoint = newList.get(i);
      if (!isNearlySameLatLng(oldPoint, newPoint)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Uses a raw List so that it accepts lists of any element type.
   */
  public static boolean isEmptyList(List list) {
    return list == null || list.size() == 0;
  }

  /**
   * Waypoint lists match when they are the same length and each pair in order has an equal
   * position. Their c() values must also agree whenever either of them is 0.
   */
  public static boolean isSameWaypoints(List<com.amap.sctx.core.waypoint.b> oldWayPoints, List<com.amap.sctx.core.waypoint.b> newWayPoints) {
    boolean oldIsEmpty = isEmptyList(oldWayPoints);
    boolean newIsEmpty = isEmptyList(newWayPoints);
    if (oldIsEmpty && newIsEmpty) {
      return true;
    }
    if (oldIsEmpty || newIsEmpty) {
      return false;
    }
    int oldSize = oldWayPoints.size();
    int newSize = newWayPoints.size();
    if (oldSize != newSize) {
      return false;
    }
    for (int i = 0; i < oldSize; i++) {
      com.amap.sctx.core.waypoint.b oldWayPoint = oldWayPoints.get(i);
      com.amap.sctx.core.waypoint.b newWaypoint = newWayPoints.get(i);
      // A null entry on either side makes the lists differ, even if both are null.
      if (oldWayPoint == null || newWaypoint == null) {
        return false;
      }
      if (!oldWayPoint.getPosition().equals(newWaypoint.getPosition())) {
        return false;
      }
      // c() values only count when one of them is 0. 0 against 1 is a mismatch, while 1 against 2
      // still counts as the same.
      boolean arriveMismatch = (oldWayPoint.c() == 0
          || newWaypoint.c() == 0)
          && newWaypoint.c() != oldWayPoint.c();
      if (arriveMismatch) {
        return false;
      }
    }
    return true;
  }

  /**
   * Reads the waypoint block under key "b0": an optional "wayPoints" array plus optional "start"
   * and "end" objects, each with a "pos" pair. It returns null when none of these gives a value or
   * when parsing throws.
   */
  private static com.amap.sctx.core.waypoint.c parseWayPointInfo(String wpJsonStr) {
    try {
      JSONObject jObject = new JSONObject(wpJsonStr);
      if (jObject.has("b0")) {
        JSONObject wInfoObj = jObject.getJSONObject("b0");
        if (wInfoObj != null) {
          List<com.amap.sctx.core.waypoint.b> viaWayPoints = null;
          Poi startPoint = null;
          Poi endPoint = null;
          if (wInfoObj.has("wayPoints")) {
            JSONArray wps = wInfoObj.getJSONArray("wayPoints");
            if (wps != null && wps.length() > 0) {
              viaWayPoints = new ArrayList<com.amap.sctx.core.waypoint.b>();
              for (int i = 0; i < wps.length(); i++) {
                JSONObject wp = wps.getJSONObject(i);
                // Entries without "pos", or whose pos does not parse, are skipped. The ids still
                // use the JSON array index, so they can have gaps such as index_0, index_2.
                if (wp.has("pos")) {
                  String wpPos = wp.getString("pos");
                  // Missing "dt" and "tm" default to 0, and a missing "arrived" defaults to false.
                  int dist = wp.optInt("dt", 0);
                  int time = wp.optInt("tm", 0);
                  boolean arrived = wp.optBoolean("arrived", false);
                  String poiId = wp.optString("poiId");
                  LatLng wpLL = parseLatLng(wpPos);
                  if (wpLL != null) {
                    // The first argument is always 2 for waypoints built here, and the last
                    // argument is the JSON array index.
                    com.amap.sctx.core.waypoint.b vw = new com.amap.sctx.core.waypoint.b(
                        2, "index_" + String.valueOf(i), wpLL,
                        i);
                    vw.a(arrived);
                    vw.a(poiId);
                    vw.b(dist);
                    vw.a(time);
                    viaWayPoints.add(vw);
                  }
                }

              }
            }
          }
          JSONObject startObj = wInfoObj.optJSONObject("start");
          if (startObj != null) {
            String startPos = startObj.optString("pos");
            // A non-empty start pos that fails to parse still creates a Poi, with a null LatLng.
            if (!TextUtils.isEmpty(startPos)) {
              LatLng startLL = parseLatLng(startPos);
              String poiId = startObj.optString("poiId");
              startPoint = new Poi(null, startLL, poiId);
            }
          }
          JSONObject endObj = wInfoObj.optJSONObject("end");
          if (endObj != null) {
            String endPos = endObj.optString("pos");
            if (!TextUtils.isEmpty(endPos)) {
              LatLng endLL = parseLatLng(endPos);
              String poiId = endObj.optString("poiId");
              endPoint = new Poi(null, endLL, poiId);
            }
          }
          // && binds tighter than ||, so this is true for a non-empty waypoint list, or a start
          // point, or an end point.
          boolean hasWayPoint = viaWayPoints != null
              && viaWayPoints.size() > 0 || endPoint != null
              || startPoint != null;
          if (hasWayPoint) {
            com.amap.sctx.core.waypoint.c wpInfo = new com.amap.sctx.core.waypoint.c();
            wpInfo.a(viaWayPoints);
            wpInfo.b(startPoint);
            wpInfo.a(endPoint);
            return wpInfo;
          }
        }
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * 将dip或dp值转换为px值，保证尺寸大小不变
   *
   * @param dipValue Dp值
   * @return 屏幕像素
   */
  public static int dipToPx(Context context, int dipValue) {
    // Zero returns 0 at once, and a null context returns the dp value unchanged as pixels.
    if (dipValue == 0) {
      return 0;
    }
    if (context == null) {
      return dipValue;
    }
    int px = dipValue;
    try {
      // The float result is cut toward zero by the cast. 10 dp at density 2.75 gives 27.5, which
      // becomes 27 px. If the resources cannot be read, the dp value is kept.
      px = (int) TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_DIP, dipValue, context
              .getResources().getDisplayMetrics()
      );
    } catch (Exception e) {
      e.printStackTrace();
    }
    return px;
  }

  /**
   * Same as dipToPx, but it accepts fractional dp. Without a context the fraction is dropped: 2.9
   * becomes 2.
   */
  public static int dipToPxFloat(Context context, float dipValue) {
    if (dipValue == 0) {
      return 0;
    }
    if (context == null) {
      return (int) dipValue;
    }
    int px = (int) dipValue;
    try {
      px = (int) TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_DIP, dipValue, context
              .getResources().getDisplayMetrics()
      );
    } catch (Exception e) {
      e.printStackTrace();
    }
    return px;
  }

  /**
   * Expands segment ranges into one status per route point, where 0 means no data. With 6 points
   * and segments (0,2,1) and (2,5,3), the result is [1,1,3,3,3,0].
   */
  public static List<Integer> expandTrafficStatus(List<com.amap.sctx.core.routeinfo.d> segStatuses,
                                                  int pointCount) {
    List<Integer> result = new ArrayList<Integer>(pointCount);
    for (int i = 0; i < pointCount; i++) {
      result.add(0);
    }
    if (segStatuses == null || segStatuses.size() == 0) {
      return result;
    }
    for (com.amap.sctx.core.routeinfo.d status : segStatuses) {
      if (status != null) {
        // Each segment covers the half-open range a ≤ i < b. Indexes at or past pointCount are
        // ignored, and a later segment overwrites an earlier one where they overlap.
        for (int i = status.a; i < status.b; i++) {
          if (i < pointCount) {
            result.set(i, status.c);
          }
        }
      }
    }
    return result;
  }

  /**
   * Builds the track query from the server object. Optional keys fall back to JSON defaults, so a
   * missing "direction" gives NaN. getString and getInt are used only after has() checks.
   */
  public static com.amap.sctx.request.track.query.d parseTrackQuery(JSONObject j,
                                                                    int tsTrackServiceType, String mainOrderId) throws JSONException {
    String position = j.optString("position");
    float direction = (float) j.optDouble("direction");
    String points = j.optString("points");
    j.optString("links");
    String userInfos = j.optString("userinfos");
    String trafficGridVersion = j.optString("dataversion");
    String navipaths = j.optString("navipaths");
    String navipathsInst = j.optString("navipathsInst");
    int distance = j.optInt("distance");
    int duration = j.optInt("duration");
    int tollCost = j.optInt("tollCost");
    int light = j.optInt("trafficLightCount");
    // A missing or zero "trafficLightCount" falls back to the "light" key.
    if (light == 0) {
      light = j.optInt("light");
    }
    String naviEnd = j.optString("mainOrderEnd");

    com.amap.sctx.request.track.query.d query = new com.amap.sctx.request.track.query.d();
    query.a = parseLatLng(position);
    query.b_3 = direction;
    query.c = parsePoints(points);
    // parsePoints never returns null, so pathId is read only when at least one route point was
    // parsed.
    if (query.c != null && query.c.size() > 0) {
      query.w = j.optString("pathId");
    }
    query.u = tollCost;
    query.v = light;

    query.p = trafficGridVersion;
    // For service type 1, parseUserInfos later overwrites g and h with the main user's fields, or
    // with 0 when that user is not found.
    query.g = distance;
    query.h = duration;

    // Service type 1 reads "userinfos" as a user-record string. Any other type reads it as
    // waypoint JSON. An empty value or the literal "null" leaves both e and f unset.
    if (!isNullString(userInfos)) {
      if (tsTrackServiceType == 1) {
        List<UserInfo> users = parseUserInfos(query, userInfos, mainOrderId);
        if (users != null && users.size() > 0) {
          query.e = users;
        }
      } else {
        query.f = parseWayPointInfo(userInfos);
      }
    }

    if (j.has("yawtime")) {
      query.i = j.getString("yawtime");
    }
    if (j.has("trafficstatus")) {
      query.k = j.getString("trafficstatus");
    }
    if (j.has("tstime")) {
      query.l = j.getString("tstime");
    }
    // "uploadtime" takes precedence, and "timestamp" is read only when it is missing.
    if (j.has("uploadtime")) {
      query.m = j.getString("uploadtime");
    } else if (j.has("timestamp")) {
      query.m = j.getString("timestamp");
    }
    if (j.has("orderstatus")) {
      query.j = j.getInt("orderstatus");
    }
    if (j.has("orderChangeTime")) {
      query.n = j.getString("orderChangeTime");
    }
    // The update time is read only when the navi paths parse. A missing value leaves r null, while
    // an empty array gives an empty list.
    query.r = parseNaviPaths(navipaths);
    if (query.r != null) {
      query.t = j.optString("naviPathUpdateTime");
    }
    query.s = parseNaviPaths(navipathsInst);
    query.x = parseLatLng(naviEnd);

    return query;
  }

  public static com.amap.sctx.request.selectroute.query.d parseSelectRouteQuery(JSONObject j)
      throws JSONException {
    // A missing "paths" becomes "[]", which parseRouteList turns into null, not an empty list.
    String paths = j.optString("paths", "[]");
    com.amap.sctx.request.selectroute.query.d query = new com.amap.sctx.request.selectroute.query.d();
    List<com.amap.sctx.core.routeinfo.b> result = parseRouteList(paths);
    query.a = result;
    return query;
  }

  /**
   * Reads the select-route format, whose keys are routeID, costTime, tolls, lights and traffic.
   * parseNaviPaths reads a different set of keys. It returns null for a missing value, an empty
   * array or malformed JSON.
   */
  private static List<com.amap.sctx.core.routeinfo.b> parseRouteList(String routeListString) {
    try {
      if (isNullString(routeListString)) {
        return null;
      }
      JSONArray ts = new JSONArray(routeListString);
      if (ts.length() > 0) {
        List<com.amap.sctx.core.routeinfo.b> routes = new ArrayList<com.amap.sctx.core.routeinfo.b>();
        for (int i = 0; i < ts.length(); i++) {
          JSONObject path = ts.optJSONObject(i);
          if (path != null) {
            com.amap.sctx.core.routeinfo.b route = new com.amap.sctx.core.routeinfo.b();
            String pathId = path.optString("routeID");
            int distance = path.optInt("distance");
            int costTime = path.optInt("costTime");
            int tollCost = path.optInt("tolls");
            String title = path.optString("label");
            int trafficLightCount = path.optInt("lights");
            String pointsStr = path.optString("points");
            List<LatLng> points = parsePoints(pointsStr);
            String trafficStatusStr = path
                .optString("traffic");
            List<com.amap.sctx.core.routeinfo.d> statuses = parseTrafficSegments(trafficStatusStr);

            route.setRouteId(pathId);
            route.setDistance(distance);
            route.ai(costTime);
            route.aj(tollCost);
            route.ap(title);
            route.ak(trafficLightCount);
            route.setPoints(points);
            route.ap(title);
            route.a(statuses);

            // Only the first route in array order is flagged true, and every other route is
            // flagged false.
            if (i == 0) {
              route.a(true);
            } else {
              route.a(false);
            }
            routes.add(route);
          }
        }
        return routes;
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Unlike parseRouteList, an empty array gives an empty list here, and only a missing value or
   * malformed JSON gives null. The keys read are pathId, estimatedTime, tollCost,
   * trafficLightCount and trafficStatus.
   */
  private static List<com.amap.sctx.core.routeinfo.b> parseNaviPaths(String pathsStr) {
    try {
      if (isNullString(pathsStr)) {
        return null;
      }
      List<com.amap.sctx.core.routeinfo.b> paths = new ArrayList<com.amap.sctx.core.routeinfo.b>();
      JSONArray ts = new JSONArray(pathsStr);
      if (ts.length() > 0) {
        for (int i = 0; i < ts.length(); i++) {
          JSONObject path = ts.optJSONObject(i);
          if (path != null) {
            com.amap.sctx.core.routeinfo.b navipath = new com.amap.sctx.core.routeinfo.b();
            String pathId = path.optString("pathId");
            int distance = path.optInt("distance");
            int estimatedTime = path
                .optInt("estimatedTime");
            int tollCost = path.optInt("tollCost");
            String title = path.optString("label");
            int trafficLightCount = path
                .optInt("trafficLightCount");
            String pointsStr = path.optString("points");
            List<LatLng> points = parsePoints(pointsStr);

            String trafficStatus = path
                .optString("trafficStatus");
            List<com.amap.sctx.core.routeinfo.d> statuses = parseTrafficSegments(trafficStatus);

            navipath.setRouteId(pathId);
            navipath.setDistance(distance);
            navipath.ai(estimatedTime);
            navipath.aj(tollCost);
            navipath.ap(title);
            navipath.ak(trafficLightCount);
            navipath.setPoints(points);
            navipath.a(statuses);

            if (i == 0) {
              navipath.a(true);
            } else {
              navipath.a(false);
            }
            paths.add(navipath);
          }
        }
      }
      return paths;
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Updates each select route in place with distance, eI() and eK() from the navi path with the
   * same route id. Traffic segments are copied only when that navi path has some. Order and count
   * follow fullSelectRoutes, and routes without a match pass through unchanged.
   */
  private static List<com.amap.sctx.core.routeinfo.b> mergeRoutes(List<com.amap.sctx.core.routeinfo.b> fullSelectRoutes,
                                                                  List<com.amap.sctx.core.routeinfo.b> navipaths) {
    // If either list is missing or empty, the select routes are returned as they are, with nothing
    // merged.
    if (fullSelectRoutes == null || fullSelectRoutes.size() <= 0
        || navipaths == null || navipaths.size() <= 0) {
      return fullSelectRoutes;
    }
    List<com.amap.sctx.core.routeinfo.b> result = new ArrayList<com.amap.sctx.core.routeinfo.b>();
    for (com.amap.sctx.core.routeinfo.b selectRoute : fullSelectRoutes) {
      boolean isFind = false;
      for (com.amap.sctx.core.routeinfo.b navipath : navipaths) {
        if (selectRoute.getRouteId().equals(
            navipath.getRouteId())) {
          isFind = true;
          selectRoute.setDistance(navipath.getDistance());
          selectRoute.ai(navipath.eI());
          selectRoute.ak(navipath.eK());
          List<com.amap.sctx.core.routeinfo.d> segs = navipath
              .a();
          if (segs != null && segs.size() > 0) {
            selectRoute.a(navipath.a());
          }
          result.add(selectRoute);
          break;
        }
      }
      if (!isFind) {
        result.add(selectRoute);
      }
    }
    return result;
  }

  /**
   * Each ";" segment "end-status" starts where the previous one ended, with the first starting at
   * 0. "5-1;12-3" gives (0,5,1) and (5,12,3), which expandTrafficStatus reads as half-open ranges.
   * Segments without exactly one "-" are skipped and do not move the start.
   */
  public static List<com.amap.sctx.core.routeinfo.d> parseTrafficSegments(String str) {
    if (TextUtils.isEmpty(str)) {
      return null;
    }
    String[] segments = str.split(";");
    List<com.amap.sctx.core.routeinfo.d> result = new ArrayList<com.amap.sctx.core.routeinfo.d>();
    int lastBound = 0;
    for (int i = 0; i < segments.length; i++) {
      String segment = segments[i];
      String[] nodes = segment.split("-");
      if (nodes.length == 2) {
        int endStatus = Integer.valueOf(nodes[0]);
        result.add(new com.amap.sctx.core.routeinfo.d(lastBound, Integer
            .valueOf(nodes[0]), Integer.valueOf(nodes[1])));
        lastBound = endStatus;
      }
    }
    return result;
  }

  /**
   * Each key is read only when present. Point strings go through parsePoints, and the two time
   * strings are stored as they are.
   */
  public static com.amap.sctx.request.waypoints.query.a_2 parseWayPointsQuery(
      JSONObject j) throws JSONException {
    com.amap.sctx.request.waypoints.query.a_2 query = new com.amap.sctx.request.waypoints.query.a_2();
    if (j.has("viaPoints")) {
      String viaPoints = j.getString("viaPoints");
      query.a = parsePoints(viaPoints);
    }
    if (j.has("startEnd")) {
      String startEnd = j.getString("startEnd");
      query.b = parsePoints(startEnd);
    }
    if (j.has("viaPointsTime")) {
      query.c = j.getString("viaPointsTime");
    }
    if (j.has("startEndTime")) {
      query.d = j.getString("startEndTime");
    }
    return query;
  }

  /**
   * Copies route id, eK, eJ, distance, eI, label and points into the public NaviPathInfo type.
   * Null entries are skipped, and null or empty input gives null.
   */
  public static List<NaviPathInfo> toNaviPathInfos(List<com.amap.sctx.core.routeinfo.b> routeInfoList) {
    if (routeInfoList == null || routeInfoList.size() == 0) {
      return null;
    }
    List<NaviPathInfo> pathInfoList = new ArrayList<NaviPathInfo>();
    for (com.amap.sctx.core.routeinfo.b routeInfo : routeInfoList) {
      if (routeInfo != null) {
        NaviPathInfo pathInfo = new NaviPathInfo();
        pathInfo.setRouteId(routeInfo.getRouteId());
        pathInfo.ak(routeInfo.eK());
        pathInfo.aj(routeInfo.eJ());
        pathInfo.setDistance(routeInfo.getDistance());
        pathInfo.ai(routeInfo.eI());
        pathInfo.ap(routeInfo.getLabel());
        pathInfo.setPoints(routeInfo.getPoints());
        pathInfoList.add(pathInfo);
      }
    }
    return pathInfoList;
  }

  /**
   * Merges navi-path metrics into the select routes first, then converts the result, so matched
   * routes carry navi distances and times.
   */
  public static List<NaviPathInfo> mergeToNaviPaths(List<com.amap.sctx.core.routeinfo.b> selectRoutes,
                                                    List<com.amap.sctx.core.routeinfo.b> navipaths) {
    final List<com.amap.sctx.core.routeinfo.b> routeInfoList = mergeRoutes(selectRoutes, navipaths);
    return toNaviPathInfos(routeInfoList);
  }

  public static String signKey(String key, int serviceType, String orderId) {
    // The three values are joined as plain text before jy.c: key "k", type 1 and order "o" become
    // "k1o".
    return jy.c(key + serviceType + orderId);
  }

  /**
   * 执行查询历史轨迹
   */
  public static com.amap.sctx.request.trsearch.c queryTrackPoints(
      Context context, String key, int serviceType, String orderId,
      long startTime, long endTime, boolean isDebugModule) {
    // Both key and orderId are required, and null is returned before any logging or request when
    // either is empty.
    if (TextUtils.isEmpty(key) || TextUtils.isEmpty(orderId)) {
      return null;
    }
    SctxLogger.logInfo(isDebugModule, "执行查询历史轨迹，startTime: " + startTime
            + ", endTime: " + endTime,
        ReportEnvelope.create(new ReportOrderInfo(key, serviceType),
            new ExceptionDetail(false, "SCTXUtil",
                "doQueryTrackPoints")));
    com.amap.sctx.request.trsearch.a_2 query = new com.amap.sctx.request.trsearch.a_2();
    query.f = startTime;
    // An end time of 0 means up to now.
    query.g = endTime == 0 ? System.currentTimeMillis() : endTime;
    query.j = 1;
    query.d = key;
    query.a = jq.f(context);
    query.b = orderId;
    com.amap.sctx.request.trsearch.c response = null;
    try {
      // The record is reported before the request is sent, so it is sent even when the query later
      // fails.
      OrderReporter.reportTraceRecord(context, key, serviceType, orderId, query.f, query.g, isDebugModule ? 1 : 0);
      response = doQueryTrack(context, query, isDebugModule);
      // Only status 10000 returns early. Any other response object still reaches the final return.
      if (response != null && response.a == 10000) {
        return response;
      }
    } catch (com.amap.sctx.core.c e) {
      // When the task throws, response has not been assigned yet. A response is therefore built
      // from the exception's b() and a() values, so the caller still gets a result.
      if (response == null) {
        response = new com.amap.sctx.request.trsearch.c();
        response.a = e.b();
        response.b = e.a();
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return response;
  }

  private static com.amap.sctx.request.trsearch.c doQueryTrack(
      Context context, com.amap.sctx.request.trsearch.a_2 query, boolean isDebugModule) throws com.amap.sctx.core.c {
    // TrsearchTask.execute runs synchronously on the calling thread. Its result is cast to the
    // track-search response type.
    TrsearchTask task = new TrsearchTask(context, query, isDebugModule);
    com.amap.sctx.request.trsearch.c response = (com.amap.sctx.request.trsearch.c) task.execute();
    return response;
  }

  /**
   * A missing location leaves a unset. A non-empty "accuracy" that is not numeric throws
   * NumberFormatException, because nothing here catches it.
   */
  public static com.amap.sctx.request.userinfo.query.b parseUserInfoQuery(JSONObject j) {
    com.amap.sctx.request.userinfo.query.b query = new com.amap.sctx.request.userinfo.query.b();
    String locStr = j.optString("location");
    if (!TextUtils.isEmpty(locStr)) {
      query.a = parseLatLng(locStr);
    }
    query.b = j.optString("time");
    String accuracy = j.optString("accuracy");
    if (!TextUtils.isEmpty(accuracy)) {
      query.c = Double.parseDouble(accuracy);
    }
    query.d = j.optString("subOrderId");
    return query;
  }

  /**
   * 按指定格式格式化时间．
   */
  public static String formatDate(long milliseconds, String format) {
    // An empty pattern falls back to "yyyy-MM-dd HH:mm:ss" in the China locale.
    if (TextUtils.isEmpty(format)) {
      format = "yyyy-MM-dd HH:mm:ss";
    }
    SimpleDateFormat dateFormat = null;
    try {
      dateFormat = new SimpleDateFormat(format, Locale.CHINA);
      dateFormat.applyPattern(format);
    } catch (Throwable localThrowable) {
      localThrowable.printStackTrace();
    }

    // Zero or negative input means the current time.
    if (milliseconds <= 0L) {
      milliseconds = System.currentTimeMillis();
    }
    // An invalid pattern leaves the formatter null, and the literal "NULL" is returned instead of
    // throwing.
    if (dateFormat == null) {
      return "NULL";
    }

    return dateFormat.format(milliseconds);
  }


  /**
   * 创建SDK配置信息
   */
  public static kc getSdkConfig() {
    // Builds the configuration once and then returns the cached instance. The name, version and
    // package prefixes are fixed here.
    if (sdkConfig == null) {
      try {
        sdkConfig = new kc.a_2("sctx",
            "5.1.0", "AMAP_SDK_Android_SCTX_5.1.0")
            .a("5.1.0")
            .a(true).a(sdkPackages).a();
      } catch (Throwable e) {
        if (SctxLogger.verboseOrigin) {
          e.printStackTrace();
        }
      }
    }
    return sdkConfig;
  }

  /**
   * 判定SD卡是否存在
   *
   * @return true : 存在 ， false : 不存在
   */
  public static boolean isExternalStorageMounted() {
    // Only MEDIA_MOUNTED counts as available, so read-only media counts as absent.
    String sdState = Environment.getExternalStorageState();
    return Environment.MEDIA_MOUNTED.equals(sdState);
  }

  /**
   * 获取SDK 在手机存储目录
   */
  public static String getSdkStorageDir() {
    // The path ends with a separator, so callers can append a file name directly.
    String storageDir = Environment.getExternalStorageDirectory()
        .getAbsolutePath()
        + File.separator
        + "amap_sctx"
        + File.separator;
    return storageDir;
  }


  /**
   * 将Parcelable 转换为base64码String
   */
  public static String parcelToBase64(Parcelable p) {
    // Marshals the object's Parcel bytes and Base64-encodes them as text. base64ToParcel reverses
    // this. It returns null on any failure.
    try {
      Parcel parcel = Parcel.obtain();
      p.writeToParcel(parcel, 0);
      byte[] data = parcel.marshall();
      // The parcel goes back to the pool after marshalling, because only the byte copy is needed
      // after that.
      parcel.recycle();
      String parcelStr = new String(Base64.encode(data,
          Base64.DEFAULT), "utf-8");
      return parcelStr;
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * 将base64转换为Parcelable码
   */
  private static <T extends Parcelable> T base64ToParcel(String base64Str,
                                                         Parcelable.Creator<T> creator) {
    try {
      byte[] parcelBase64Bytes = Base64.decode(
          base64Str.getBytes("utf-8"), Base64.DEFAULT);
      Parcel parcel = Parcel.obtain();
      parcel.unmarshall(parcelBase64Bytes, 0,
          parcelBase64Bytes.length);
      // After unmarshall the read position sits at the end. It must be reset to 0, or
      // createFromParcel would read past the data.
      parcel.setDataPosition(0);
      T result = creator.createFromParcel(parcel);
      parcel.recycle();
      return result;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * 从SP中获取存取的LogConfig 配置
   */
  public static com.amap.sctx.log.c loadLogConfig(Context context) {
    // The configuration is stored as the Base64 Parcel text that parcelToBase64 produces. It
    // returns null when nothing is stored or decoding fails.
    String sp_log_cfg = SctxPrefsStore.getString(context,
        "amap_sctx_config_log", "log_5.1.0");
    if (!TextUtils.isEmpty(sp_log_cfg)) {
      com.amap.sctx.log.c config = base64ToParcel(sp_log_cfg, com.amap.sctx.log.c.CREATOR);
      if (SctxLogger.printStackTraces && config != null) {
        SctxLogger.logDebug(false, "读取缓存中日志参数!"
            + config.toString(), ReportEnvelope.create(null,
            new ExceptionDetail(false, "SCTXUtil",
                "getLogConfigFromSp")));
      }
      return config;
    }
    return null;
  }


  /**
   * Produces 32 lowercase hex characters with the dashes removed. It returns "" if generation
   * throws.
   */
  public static String randomUuid() {
    String uuid_str = "";
    try {
      UUID uuid = UUID.randomUUID();
      uuid_str = uuid.toString().replaceAll("-", "").toLowerCase();
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return uuid_str;
  }

  /**
   * 回收bitmap
   */
  public static void recycleBitmap(Bitmap bitmap) {
    if (bitmap == null) {
      return;
    }
    // Recycles only when SDK_INT is 10 or lower, and only a bitmap that is not recycled yet. On
    // newer levels this does nothing.
    if (Build.VERSION.SDK_INT <= 10 && !bitmap.isRecycled()) {
      bitmap.recycle();
    }
  }

  /**
   * 将String 转换为16进制数组
   */
  public static byte[] hexToBytes(String hexString) {
    // Reads two hex digits per byte: "a1ff" gives {0xA1, 0xFF}. Case does not matter, because the
    // input is lowercased first.
    if (TextUtils.isEmpty(hexString)) {
      return null;
    }
    hexString = hexString.toLowerCase();
    final byte[] byteArray = new byte[hexString.length() >> 1];
    int index = 0;
    for (int i = 0; i < hexString.length(); i++) {
      // The loop stops once index passes the last character, so the i loop never reaches the end
      // of the string.
      if (index > hexString.length() - 1) {
        return byteArray;
      }
      byte highDit = (byte) (Character.digit(hexString.charAt(index),
          16) & 0xFF);
      byte lowDit = (byte) (Character.digit(
          hexString.charAt(index + 1), 16) & 0xFF);
      byteArray[i] = (byte) (highDit << 4 | lowDit);
      index += 2;
    }
    return byteArray;
  }

  /**
   * 将字节数组转换为16进制字符串
   */
  public static String bytesToHex(byte[] byteData) {
    // Each byte becomes two uppercase hex digits: {0x0A, (byte) 0xFF} gives "0AFF". Null or empty
    // input gives "".
    if (byteData == null || byteData.length == 0) {
      return "";
    }
    StringBuilder sb = new StringBuilder(byteData.length);
    for (byte aByteData : byteData) {
      String hexString = Integer.toHexString(aByteData & 0xFF);
      // Values below 0x10 get a leading zero, so each byte always takes two characters.
      if (hexString.length() < 2) {
        sb.append(0);
      }
      sb.append(hexString.toUpperCase());
    }
    return sb.toString();
  }

  /**
   * One shared zero-length array is returned by decryptData and subBytes for their empty results.
   */
  public static final byte[] EMPTY_BYTES = new byte[0];

  /**
   * 解密数据：先与干扰码异或，再以第46-62字节为key、第62-78字节为iv，
   * 用AES/CBC/NoPadding解密第78字节之后的数据
   */
  public static byte[] decryptData(byte[] encrypted) {
    try {
      byte[] noiseBytes = "l".getBytes("utf-8");
      // 干扰码
      int size = encrypted.length;
      int noiseLength = noiseBytes.length;
      // The XOR writes into the caller's array, so the input is modified even when decryption
      // later fails.
      for (int i = 0; i < size; i++) {
        int index = i % noiseLength;
        byte noiseByte = noiseBytes[index];
        encrypted[i] = (byte) (encrypted[i] ^ noiseByte);
      }
      String zipVersion = new String(subBytes(encrypted, 0, 4));
      String lastKey = new String(subBytes(encrypted, 4, 4 + 32));
      String keyPicker = new String(subBytes(encrypted, 36, 36 + 10));
      byte[] keys = subBytes(encrypted, 46, 46 + 16);
      byte[] keyiv = subBytes(encrypted, 62, 62 + 16);
      byte[] body = subBytes(encrypted, 78, encrypted.length);

      IvParameterSpec iv = new IvParameterSpec(keyiv);
      SecretKeySpec skeySpec = new SecretKeySpec(keys, "AES");
      // NoPadding requires the body past offset 78 to be a multiple of 16 bytes. Otherwise doFinal
      // throws, and EMPTY_BYTES is returned.
      Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
      cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
      byte[] original = cipher.doFinal(body);
      return original;
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return EMPTY_BYTES;
  }

  /**
   * 从byte中截取一部分
   */
  private static byte[] subBytes(byte[] sources, int bytes, int n) {
    // Copies the half-open range [bytes, n). A negative start becomes 0 and an end past the array
    // becomes its length. On a 50-byte array, (46, 62) gives 4 bytes, and any empty or reversed
    // range gives EMPTY_BYTES.
    if (sources == null) {
      return null;
    }
    if (bytes < 0) {
      bytes = 0;
    }

    if (n > sources.length) {
      n = sources.length;
    }

    int length = n - bytes;
    if (length <= 0) {
      return EMPTY_BYTES;
    }

    byte[] destination = new byte[length];
    System.arraycopy(sources, bytes, destination, 0, length);
    return destination;
  }

  /**
   * 以elapseRealTime时间返回当前时间
   */
  public static long elapsedRealtime() {
    // Counts from boot including deep sleep and is not affected by wall-clock changes, so it suits
    // measuring intervals.
    return SystemClock.elapsedRealtime();
  }

  public static void reportError(Throwable throwable, String projectName,
                                 String methodName) {
    // Reports that name this method are dropped, so a failure while reporting is never forwarded
    // again.
    if ("reportError".equals(methodName)) {
      return;
    }
    try {
      if (SctxConfig.debugEnabled) {
        throwable.printStackTrace();
      }
      // Exceptions of type jp are printed in debug mode only and are never forwarded to lh.c.
      if (throwable instanceof jp) {
        return;
      }
      lh.c(throwable, projectName, methodName);
    } catch (Throwable e) {
      // Errors raised while reporting are caught here so that they never reach the caller.
      if (SctxConfig.debugEnabled) {
        e.printStackTrace();
      }
    }
  }

  /**
   * 判断定位是否成功
   * 东经0，北纬0是非洲大西洋，视为无效
   */
  public static boolean isLocationValid(AMapLocation aMapLocation) {
    if (aMapLocation == null) {
      // SDK返回的定位为空
      return false;

    }
    if (aMapLocation.getErrorCode() != 0) {
      // SDK返回的定位为错误定位
      return false;
    }
    // The error code must be 0 before the coordinates are checked.
    return isCoordinateValid(aMapLocation);
  }

  /**
   * The range checks are inclusive, as in isLatLngValid. In addition, the exact pair (0, 0) is
   * rejected.
   */
  private static boolean isCoordinateValid(AMapLocation aMapLocation) {
    double longitude = aMapLocation.getLongitude();
    double latitude = aMapLocation.getLatitude();
    if (longitude == 0 && latitude == 0) {
      // 东经0，北纬0，出现在非洲大西洋
      return false;
    }
    if (longitude > 180 || latitude > 90) {
      // 无效经纬度，超过边界
      return false;
    }
    if (longitude < -180 || latitude < -90) {
      // 无效经纬度，超过边界
      return false;
    }
    return true;
  }

  public static boolean isNetworkConnected(Context context) {
    try {
      NetworkInfo info = getNetworkInfo(context);
      // A connecting network also counts as connected. Any failure, including a null info, gives
      // false.
      boolean isConnected = info != null && info.isConnectedOrConnecting();
      return isConnected;
    } catch (Throwable e) {
      return false;
    }

  }

  public static NetworkInfo getNetworkInfo(Context context) {
    NetworkInfo info = null;
    try {
      // If the lookup throws, the error goes to reportError and null is returned.
      info = ju.k(context);
    } catch (Throwable t) {
      reportError(t, "Utils", "getNetWorkInfo");
    }
    return info;
  }

  /**
   * 创建一个LatLng．
   */
  public static LatLng newLatLng(double lat, double lng) {
    return new LatLng(lat, lng, true);
  }

  /**
   * With a context, the bitmap is loaded through fb.a. Without one, it is read from "/assets/" on
   * the class path. Any failure, including a missing resource, returns null.
   */
  public static Bitmap loadBitmap(Context context, String name) {
    try {
      if (context != null) {
        return fb.a(context, name);
      }
      InputStream in = SctxUtil.class.getResourceAsStream("/assets/"
          + name);
      Bitmap bitmap = BitmapFactory.decodeStream(in);
      if (in != null) {
        in.close();
      }
      return bitmap;
    } catch (Throwable e) {
      return null;
    }
  }


  /**
   * 缩放图片
   */
  public static Bitmap scaleBitmap(Bitmap bitmap, int desiredWidth) {
    if (bitmap == null) {
      return null;
    }
    // Keeps the aspect ratio: 200x100 scaled to width 100 gives ratio 2, so the height is 50. The
    // height is cut toward zero by the cast.
    float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
    Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, desiredWidth,
        (int) (desiredWidth / ratio), true);
    return bitmap1;
  }

  /**
   * Splits into consecutive chunks of at most 200: 450 items give 200, 200 and 50. The chunks are
   * subList views of the input, and an empty input gives an empty result.
   */
  public static <T> List<List<T>> partitionList(List<T> originList) {
    List<List<T>> result = new ArrayList<List<T>>();
    int originSize = originList.size();
    for (int offset = 0; offset < originSize; offset += 200) {
      int toIndex = Math.min(originSize, offset + 200);
      // Wrapping the chunk in a one-element collection and then calling addAll appends exactly
      // that one chunk.
      List<List<T>> block = new ArrayList<List<T>>(Collections.singleton(originList.subList(offset, toIndex)));
      result.addAll(block);
    }
    return result;
  }

  /**
   * 获取中心点周围的边界
   */
  public static LatLngBounds boundsAround(LatLng latLng, double perimeter) {
    // Turns a metre distance into degrees using a sphere of radius 6378137 m. At the equator 1000
    // m gives about 0.008983° in latitude.
    double perimeterInLat = radToDeg(perimeter / 6378137.0);
    // A degree of longitude gets shorter by cos(latitude), so the longitude margin is widened. At
    // 60° it doubles to about 0.017966° for 1000 m.
    double perimeterInLng = radToDeg(perimeter / 6378137.0
        / Math.cos(degToRad(latLng.latitude)));
    double maxLat = latLng.latitude + perimeterInLat;
    double maxLng = latLng.longitude + perimeterInLng;
    double minLat = latLng.latitude - perimeterInLat;
    double minLng = latLng.longitude - perimeterInLng;
    LatLng ne = new LatLng(maxLat, maxLng);
    LatLng sw = new LatLng(minLat, minLng);

    LatLngBounds latLngBounds = new LatLngBounds(sw, ne);
    return latLngBounds;
  }

  /**
   * 构建包围点
   */
  private static List<LatLng> buildCorners(LatLng startPoint, LatLng endPoint,
                                           int radMeters) {
    // Builds a rectangle around the segment. Each end is pushed half the width to both sides at
    // right angles to the rhumb-line bearing.
    double rad = calcBearingDeg(startPoint.latitude,
        startPoint.longitude, endPoint.latitude, endPoint.longitude);
    double rad1 = (rad + 90) % 360;
    double rad2 = (rad - 90 + 360) % 360;

    // The width is halved with integer division before it becomes a double, so 25 m gives offsets
    // of 12 m.
    double offset = radMeters / 2;
    LatLng corner1 = destinationPoint(startPoint.latitude,
        startPoint.longitude, rad1, offset);
    LatLng corner2 = destinationPoint(startPoint.latitude,
        startPoint.longitude, rad2, offset);
    LatLng corner3 = destinationPoint(endPoint.latitude,
        endPoint.longitude, rad1, offset);
    LatLng corner4 = destinationPoint(endPoint.latitude,
        endPoint.longitude, rad2, offset);
    // The order start+90, start-90, end-90, end+90 walks around the rectangle, and buildPolygon
    // depends on these indexes.
    List<LatLng> corners = new ArrayList<LatLng>();
    corners.add(corner1);
    corners.add(corner2);
    corners.add(corner4);
    corners.add(corner3);
    return corners;
  }

  /**
   * Computes the rhumb-line (Mercator) bearing in degrees. dPhi is the difference in stretched
   * latitude between the two points.
   */
  private static double calcBearingDeg(double lat1, double lng1,
                                       double lat2, double lng2) {
    double lat1Rad = degToRad(lat1);
    double lng1Rad = degToRad(lng1);
    double lat2Rad = degToRad(lat2);
    double lng2Rad = degToRad(lng2);

    double dLng = lng2Rad - lng1Rad;
    double dPhi = Math.log(Math.tan(lat2Rad / 2 + Math.PI / 4)
        / Math.tan(lat1Rad / 2 + Math.PI / 4));

    // Longitude gaps larger than half a turn are taken the short way across the ±180° line.
    if (Math.abs(dLng) > Math.PI) {
      if (dLng > 0.0) dLng = -(2.0 * Math.PI - dLng);
      else dLng = (2.0 * Math.PI + dLng);
    }

    // Shifts atan2's (-180, 180] result into [0, 360), so due west gives 270 instead of -90.
    double result = (radToDeg(Math.atan2(dLng, dPhi)) + 360) % 360;
    return result;
  }

  /**
   * Follows a great circle from the start point for the given distance and bearing on a sphere of
   * radius 6378137 m.
   */
  private static LatLng destinationPoint(double lat, double lng,
                                         double bearingDeg, double distance) {
    double dDivR = distance / 6378137.0;
    double lat1Rad = degToRad(lat);
    double lng1Rad = degToRad(lng);
    double bearing = degToRad(bearingDeg);

    double lat2 = Math.asin(Math.sin(lat1Rad) * Math.cos(dDivR)
        + Math.cos(lat1Rad) * Math.sin(dDivR) * Math.cos(bearing));
    double lng2 = lng1Rad
        + Math.atan2(
        Math.sin(bearing) * Math.sin(dDivR) * Math.cos(lat1Rad),
        Math.cos(dDivR) - Math.sin(lat1Rad) * Math.sin(lat2));
    // Wraps the longitude back into [-π, π) so that a point past the antimeridian stays in range.
    lng2 = (lng2 + 3 * Math.PI) % (2.0 * Math.PI) - Math.PI;
    return new LatLng(radToDeg(lat2), radToDeg(lng2));
  }


  private static double radToDeg(double rad) {
    return 180.0 * rad / Math.PI;
  }

  private static double degToRad(double deg) {
    return Math.PI * deg / 180.0;
  }

  /**
   * Each "lng,lat" string of at least two ";" points becomes one polygon that buffers the polyline
   * by half of anchorWidth on each side. A string without ";" gives null. Entries that do not
   * split into two numbers throw.
   */
  private static PolygonOptions buildPolygon(String linePoints, int anchorWidth) {
    List<LatLng> corners = new ArrayList<LatLng>();
    List<LatLng> up = new ArrayList<LatLng>();
    List<LatLng> down = new ArrayList<LatLng>();
    if (!TextUtils.isEmpty(linePoints) && linePoints.contains(";")) {
      String[] points = linePoints.split(";");
      int valid = points.length - 1;
      for (int i = 0; valid > 0 && i < valid; i++) {
        String[] p1Array = points[i].split(",");
        LatLng p1 = new LatLng(Double.valueOf(p1Array[1]),
            Double.valueOf(p1Array[0]));
        String[] p2Array = points[i + 1].split(",");
        LatLng p2 = new LatLng(Double.valueOf(p2Array[1]),
            Double.valueOf(p2Array[0]));
        List<LatLng> buildCorners = buildCorners(p1, p2,
            anchorWidth);
        // For each segment, the start's -90 corner goes to one side and its +90 corner to the
        // other. Joints therefore use the offsets of the segment that starts there.
        up.add(buildCorners.get(1));
        down.add(buildCorners.get(0));
        // Only the last segment adds its end corners. With 3 points, each side gets 3 corners.
        if (i == valid - 1) {
          up.add(buildCorners.get(2));
          down.add(buildCorners.get(3));
        }
      }
      corners.addAll(up);
      // One side is reversed so that the outline runs out along one edge and back along the other,
      // without crossing itself.
      Collections.reverse(down);
      corners.addAll(down);
    }

    if (!corners.isEmpty()) {
      PolygonOptions polygonOption = new PolygonOptions();
      polygonOption.addAll(corners);
      return polygonOption;
    }
    return null;
  }

  /**
   * Lines that give no polygon are left out, so the result can be shorter than the input.
   */
  public static List<PolygonOptions> buildPolygons(List<String> cameraInfos,
                                                   int anchorWidth) {
    List<PolygonOptions> circles = new ArrayList<PolygonOptions>();
    for (String point : cameraInfos) {
      PolygonOptions circle = buildPolygon(point, anchorWidth);
      if (circle != null) {
        circles.add(circle);
      }
    }
    return circles;
  }

  /**
   * Copies each segment's points into name and its type into type, one for one. Null input, or any
   * exception such as a null element, gives null.
   */
  public static List<NameType> convertItems(
      List<ForbidParkingSegment> list) {
    try {
      if (list == null) {
        return null;
      }
      ArrayList<NameType> results = new ArrayList<NameType>();
      for (ForbidParkingSegment item : list) {
        NameType nameType = new NameType();
        nameType.name = item.points;
        nameType.type = item.type;
        results.add(nameType);
      }
      return results;
    } catch (Throwable e) {

    }
    return null;
  }

  /**
   * Truncates toward zero at 6 decimals through a long: -116.3974589 gives -116.397458.
   */
  public static double truncCoord(double dCoordinate) {
    return (long) (dCoordinate * 1e6) / 1e6;
  }
}
