/*
 * Stateless static helpers for the pickup-spot map code. They parse and format "lng,lat"
 * coordinate text, convert spot and area entity lists, do geometry on LatLng values, pack bytes
 * with AES, convert hex, compute zoom and bounds, compare versions and render a View to a Bitmap.
 * Coordinate text always puts longitude first, and formatted output truncates to six decimals.
 * isPointInPolygon casts an eastward ray using isPointOnSegment, crossProduct and
 * segmentsIntersect. buildPolygonOptionsList turns track strings into corridor polygons through
 * buildPolygonOptions, computeRectangleCorners, bearing and destinationPoint. encrypt and decrypt
 * share a 78-byte header layout in front of the ciphertext.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.pickupspot.AreaInfo;
import com.amap.pickupspot.CustomRecommendSpotArea;
import com.amap.pickupspot.RecommendSpotInfo;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class PickupSpotUtils {
    /**
     * Shared zero-length array returned by decrypt on failure and by subBytes for empty ranges, so
     * callers may receive this same instance from either.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];

    /**
     * Builds a kc through its a_2 builder from the fixed name and version strings and the package
     * prefix list. Any throwable while building yields null instead of propagating.
     */
    public static com.amap.api.col._3slscpnb.kc createSdkInfo() {
        try {
            return new com.amap.api.col._3slscpnb.kc.a_2("Pickupspot", "2.2.4", "AMAP_SDK_Android_Pickupspot_2.2.4").a(new String[]{"com.amap.pickupspot"}).a();
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Parses "longitude,latitude" text, so "120.5,30.25" becomes LatLng(30.25, 120.5). Null, empty
     * or the text "null" gives null, as does any number of parts other than two. Non-numeric parts
     * throw NumberFormatException.
     */
    public static LatLng parseLatLng(String point) {
        if (isNullOrEmpty(point)) {
            return null;
        }
        String[] parts = point.split(",");
        if (parts.length == 2) {
            return new LatLng(Double.valueOf(parts[1]).doubleValue(), Double.valueOf(parts[0]).doubleValue());
        }
        return null;
    }

    /**
     * Splits on ";" and parses each pair longitude first, as parseLatLng does. Pairs that do not
     * split into exactly two parts are skipped, so "1,2;bad;3,4" gives two points, and the result
     * can be an empty list rather than null.
     */
    public static List<LatLng> parseLatLngList(String points) {
        if (isNullOrEmpty(points)) {
            return null;
        }
        List<LatLng> curves = new ArrayList<>();
        String[] curveArray = points.split(";");
        for (String line : curveArray) {
            String[] parts = line.split(",");
            if (parts.length == 2) {
                curves.add(new LatLng(Double.valueOf(parts[1]).doubleValue(), Double.valueOf(parts[0]).doubleValue()));
            }
        }
        return curves;
    }

    /**
     * Null or empty input gives null, not an empty list. A null element maps to a null entry, so
     * non-empty output keeps the input's size and order.
     */
    public static List<com.amap.pickupspot.core.entity.a_2> toEntities(List<RecommendSpotInfo> spots) {
        if (spots == null || spots.size() == 0) {
            return null;
        }
        List<com.amap.pickupspot.core.entity.a_2> targetSpots = new ArrayList<>();
        for (RecommendSpotInfo spot : spots) {
            targetSpots.add(toEntity(spot));
        }
        return targetSpots;
    }

    private static com.amap.pickupspot.core.entity.a_2 toEntity(RecommendSpotInfo spot) {
        if (spot == null) {
            return null;
        }
        return new com.amap.pickupspot.core.entity.a_2(spot);
    }

    /**
     * Treats the text "null" the same way as a null or empty string.
     */
    public static boolean isNullOrEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        return "null".equals(str);
    }

    /**
     * Copies the entries unchanged into a new list; null or empty input gives null.
     */
    public static List<RecommendSpotInfo> toRecommendSpotInfos(List<com.amap.pickupspot.core.entity.a_2> spots) {
        if (spots == null || spots.size() == 0) {
            return null;
        }
        List<RecommendSpotInfo> targetSpots = new ArrayList<>();
        targetSpots.addAll(spots);
        return targetSpots;
    }

    /**
     * Flattens areas: an area with no sub-areas contributes its own ex() result. Otherwise each
     * non-null sub-area contributes its ex() result and the parent adds nothing. Null areas are
     * skipped, and null or empty input gives null.
     */
    public static List<AreaInfo> toAreaInfos(List<com.amap.pickupspot.core.entity.b> areas) {
        if (areas == null || areas.size() <= 0) {
            return null;
        }
        List<AreaInfo> excludeAreas = new ArrayList<>();
        for (com.amap.pickupspot.core.entity.b area : areas) {
            if (area != null) {
                List<com.amap.pickupspot.core.entity.c> subAreas = area.b();
                if (subAreas == null || subAreas.size() <= 0) {
                    excludeAreas.add(area.ex());
                } else {
                    for (com.amap.pickupspot.core.entity.c subArea : subAreas) {
                        if (subArea != null) {
                            excludeAreas.add(subArea.ex());
                        }
                    }
                }
            }
        }
        return excludeAreas;
    }

    /**
     * Ray-casting test: a ray runs east from the point along its latitude to longitude 180, and
     * each edge it crosses toggles inside. A point on any edge counts as inside, and fewer than
     * three vertices gives false. When the first and last vertices differ, the first is appended
     * to points to close the ring, so the caller's list changes and must be mutable.
     */
    public static boolean isPointInPolygon(LatLng point, List<LatLng> points) {
        double x = point.longitude;
        double y = point.latitude;
        double yy = point.latitude;
        if (points.size() < 3) {
            return false;
        }
        if (!points.get(0).equals(points.get(points.size() - 1))) {
            points.add(points.get(0));
        }
        int i = 0;
        boolean inside = false;
        while (i < points.size() - 1) {
            double xi = points.get(i).longitude;
            double yi = points.get(i).latitude;
            i++;
            double xj = points.get(i).longitude;
            double yj = points.get(i).latitude;
            // A point lying on edge i to i+1 returns true at once, before any parity counting.
            if (isPointOnSegment(x, y, xi, yi, xj, yj)) {
                return true;
            }
            // Edges whose latitude changes by under 1e-9 are treated as horizontal and ignored;
            // their endpoints are handled by the neighbouring edges' vertex rules.
            if (!(Math.abs(yj - yi) < 1.0E-9d)) {
                // When the ray passes exactly through a vertex, the crossing counts only for the
                // edge whose upper endpoint that vertex is. A vertex where the boundary passes
                // from below to above therefore toggles once. A peak toggles twice and a valley
                // not at all, leaving parity unchanged in both cases.
                if (isPointOnSegment(xi, yi, x, y, 180.0d, yy)) {
                    if (yi > yj) {
                        inside = !inside;
                    }
                } else if (isPointOnSegment(xj, yj, x, y, 180.0d, yy)) {
                    if (yj > yi) {
                        inside = !inside;
                    }
                } else if (segmentsIntersect(xi, yi, xj, yj, x, y, yy)) {
                    inside = !inside;
                }
            }
        }
        return inside;
    }

    /**
     * True when (x, y) is collinear with the segment within 1e-9 and lies inside its bounding box
     * on both axes, so the endpoints themselves count as on the segment.
     */
    private static boolean isPointOnSegment(double x, double y, double x1, double y1, double x2, double y2) {
        return Math.abs(crossProduct(x, y, x1, y1, x2, y2)) < 1.0E-9d && (x - x1) * (x - x2) <= 0.0d && (y - y1) * (y - y2) <= 0.0d;
    }

    /**
     * Packs data as the text "1.00", a jy.c value of the ciphertext, the epoch seconds as decimal
     * text, the 16-byte key, the 16-byte IV and then the AES/CBC ciphertext. Every byte of the
     * whole buffer is then XORed with 108. Key and IV are the bytes of two fresh hex strings. Any
     * throwable, including a buffer overflow when the header parts exceed 78 bytes, returns the
     * input array unchanged.
     */
    public static byte[] encrypt(byte[] in) {
        try {
            byte[] rand1 = randomHexString().getBytes();
            byte[] rand2 = randomHexString().getBytes();
            IvParameterSpec zeroIv = new IvParameterSpec(rand1);
            SecretKeySpec skeySpec = new SecretKeySpec(rand2, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, skeySpec, zeroIv);
            byte[] encrypted = cipher.doFinal(in);
            // The 78 extra bytes match the offsets decrypt reads: 4 bytes for the version, 32
            // bytes at 4 to 36, the timestamp at 36 to 46, the key at 46 to 62 and the IV at 62 to
            // 78.
            ByteBuffer bb = ByteBuffer.allocate(encrypted.length + 78);
            bb.put("1.00".getBytes());
            bb.put(com.amap.api.col._3slscpnb.jy.c(new String(encrypted)).getBytes());
            bb.put(String.valueOf(System.currentTimeMillis() / 1000).getBytes());
            bb.put(rand2);
            bb.put(rand1);
            bb.put(encrypted);
            // array() returns the whole backing array, which the loop masks in place.
            byte[] result = bb.array();
            for (int i = 0; i < result.length; i++) {
                result[i] = (byte) (result[i] ^ 108);
            }
            return result;
        } catch (Throwable th) {
            return in;
        }
    }

    /**
     * Reverses the packing: unmasks every byte, takes the key from offsets 46 to 62 and the IV
     * from 62 to 78, and decrypts everything after offset 78 with AES/CBC/NoPadding. rawData
     * itself is modified by the unmasking. Any exception is printed and EMPTY_BYTES is returned,
     * for example a ciphertext whose length is not a multiple of 16.
     */
    public static byte[] decrypt(byte[] rawData) {
        try {
            byte[] MASK_KEY = "l".getBytes("utf-8");
            int len = rawData.length;
            int MKLEN = MASK_KEY.length;
            int amkey = 0;

            // With the one-byte mask, amkey stays 0 and every byte is XORed with the same value.
            for (int i =0; i<len; i++, amkey = (amkey+1)%MKLEN) {
                rawData[i] ^= MASK_KEY[amkey];
            }

            new String(subBytes(rawData,0,4));
            new String(subBytes(rawData,4,36));
            new String(subBytes(rawData,36,46));
            byte[] key = subBytes(rawData, 46,62);
            byte[] ivBytes = subBytes(rawData, 62,78);
            byte[] rawiv = subBytes(rawData, 78,rawData.length);

            IvParameterSpec iv = new IvParameterSpec(ivBytes);
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
            byte[] dataBytes = cipher.doFinal(rawiv);
            return dataBytes;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return EMPTY_BYTES;
    }

    /**
     * Clamps begin up to 0 and end down to buf.length, so a 50-byte buffer with range 46 to 62
     * yields its last 4 bytes. An empty or reversed range gives EMPTY_BYTES, and null gives null.
     */
    private static byte[] subBytes(byte[] buf, int begin, int end) {
        if (buf == null) return null;
        if (begin <0) begin = 0;
        if (end > buf.length) end = buf.length;
        int len = end - begin;
        if (len <= 0) return EMPTY_BYTES;
        byte[] dat = new byte[len];
        System.arraycopy(buf , begin , dat ,0, len);
        return dat;
    }

    /**
     * Sixteen uppercase hex digits from SecureRandom, which encode to 16 bytes, the size AES-128
     * uses for both key and IV. On failure it logs through lh.c and returns null, which makes
     * encrypt fall back to returning its input.
     */
    private static String randomHexString() {
        try {
            StringBuffer result = new StringBuffer();
            SecureRandom random = new SecureRandom();
            for (int i = 0; i < 16; i++) {
                result.append(Integer.toHexString(random.nextInt(16)));
            }
            return result.toString().toUpperCase();
        } catch (Exception e) {
            com.amap.api.col._3slscpnb.lh.c(e, "Utils", "randomHexString");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes two uppercase hex digits per byte with a leading zero below 16, so {0x0A, (byte)
     * 0xFF} gives "0AFF". Masking with 255 stops negative bytes from sign-extending. Null or empty
     * input gives "".
     */
    public static String bytesToHex(byte[] data) {
        if (data == null || data.length == 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder(data.length);
        for (byte byteChar : data) {
            String hexString = Integer.toHexString(byteChar & 255);
            if (hexString.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hexString.toUpperCase());
        }
        return stringBuilder.toString();
    }

    /**
     * Lowercases the text and reads two hex digits per byte into an array half the string's
     * length, so "0aFF" gives {10, -1}. Null or empty input gives null.
     */
    public static byte[] hexToBytes(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        s = s.toLowerCase();
        byte[] bytes = new byte[(s.length() >> 1)];
        int i = 0;
        for (int byteIndex = 0; byteIndex < s.length(); byteIndex++) {
            if (i > s.length() - 1) {
                return bytes;
            }
            // The high digit is shifted left by 4 and ORed with the low digit: for "ff", 15 << 4 |
            // 15 is 255, stored as byte -1.
            bytes[byteIndex] = (byte) ((((byte) (Character.digit(s.charAt(i), 16) & 255)) << 4) | ((byte) (Character.digit(s.charAt(i + 1), 16) & 255)));
            i += 2;
        }
        return bytes;
    }

    /**
     * Fits the bounding box of all points into the view with padding 50 on each side through
     * AMap.calculateZoomToSpanLevel and returns the zoom from the pair. A result of -1 means the
     * points were null or empty, the map was null or the pair was null.
     */
    public static float calculateZoomLevel(List<LatLng> points, AMap aMap) {
        if (points == null || points.size() == 0||aMap==null) {
            return -1.0F;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        LatLngBounds bounds = builder.build();
        Pair<Float, LatLng> zoomLng= aMap.calculateZoomToSpanLevel(50,50,50,50,bounds.southwest,bounds.northeast);
        if (zoomLng!=null){
            return Build.VERSION.SDK_INT >= 5 ? zoomLng.first.floatValue() : -1.0f;
        }
        return -1.0F;
    }

    /**
     * Wraps the custom area as a single-entry list. The area needs at least three points, and a
     * missing id is replaced by a random UUID. Every non-null spot receives that id through
     * a(areaId) before the list is attached with c. recommendSpots must be non-null because it is
     * iterated without a check. A null area or too few points gives null.
     */
    public static List<com.amap.pickupspot.core.entity.b> buildRecommendAreas(CustomRecommendSpotArea customRecommendSpotArea, List<com.amap.pickupspot.core.entity.a_2> recommendSpots) {
        if (customRecommendSpotArea == null) {
            return null;
        }
        List<LatLng> points = customRecommendSpotArea.ea();
        if (points == null || points.size() < 3) {
            return null;
        }
        List<com.amap.pickupspot.core.entity.b> areas = new ArrayList<>();
        com.amap.pickupspot.core.entity.b area = new com.amap.pickupspot.core.entity.b();
        String areaId = customRecommendSpotArea.getId();
        if (areaId == null || areaId.length() == 0) {
            areaId = UUID.randomUUID().toString();
        }
        area.setId(areaId);
        area.setName(customRecommendSpotArea.getName());
        area.a(points);
        area.ai(customRecommendSpotArea.dY());
        for (com.amap.pickupspot.core.entity.a_2 recommendSpot : recommendSpots) {
            if (recommendSpot != null) {
                recommendSpot.a(areaId);
            }
        }
        area.c(recommendSpots);
        areas.add(area);
        return areas;
    }

    /**
     * Writes each non-null point as "lng,lat" truncated to six decimals, each followed by
     * furtherSplit. The final deleteCharAt drops one character, which removes the trailing
     * separator when furtherSplit is one character long. For lat 30.1234567, lng 120.9876543 and
     * ";", the result is "120.987654,30.123456".
     */
    public static String joinLatLngs(List<LatLng> points, String furtherSplit) {
        if (points == null || points.size() == 0) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < points.size(); i++) {
            LatLng point = points.get(i);
            if (point != null) {
                buffer.append(truncateCoordinate(point.longitude));
                buffer.append(",");
                buffer.append(truncateCoordinate(point.latitude));
                buffer.append(furtherSplit);
            }
        }
        buffer.deleteCharAt(buffer.length() - 1);
        return buffer.toString();
    }

    /**
     * Formats one point as "lng,lat" with the same six-decimal truncation as joinLatLngs; null
     * gives "".
     */
    public static String latLngToString(LatLng point) {
        if (point == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append(truncateCoordinate(point.longitude));
        buffer.append(",");
        buffer.append(truncateCoordinate(point.latitude));
        return buffer.toString();
    }

    /**
     * Returns the first overlay whose info equals spot. Null overlays and null infos are skipped,
     * and null is returned when nothing matches.
     */
    public static RecommendSpotOverlay findMatchingSpot(List<RecommendSpotOverlay> overlays, RecommendSpotInfo spot) {
        if (overlays == null || overlays.size() == 0) {
            return null;
        }
        for (RecommendSpotOverlay overlayItem : overlays) {
            if (overlayItem != null) {
                RecommendSpotInfo info = overlayItem.getInfo();
                if (info != null && info.equals(spot)) {
                    return overlayItem;
                }
            }
        }
        return null;
    }

    /**
     * Converts a fixed 10 dp to pixels, rounding to nearest: density 2.75 gives 27.5 + 0.5, which
     * truncates to 28.
     */
    public static int dpToPx(Context context) {
        return (int) ((context.getResources().getDisplayMetrics().density * 10.0f) + 0.5f);
    }

    /**
     * Recursively walks the view tree and turns off horizontal scrolling on every TextView before
     * captureViewBitmap measures the tree.
     */
    private static void disableHorizontalScrolling(View view) {
        int i = 0;
        if (view instanceof ViewGroup) {
            while (true) {
                int childIndex = i;
                if (childIndex >= ((ViewGroup) view).getChildCount()) {
                    break;
                }
                disableHorizontalScrolling(((ViewGroup) view).getChildAt(childIndex));
                i = childIndex + 1;
            }
        } else if (view instanceof TextView) {
            ((TextView) view).setHorizontallyScrolling(false);
        }
    }

    /**
     * Measures the view with specs of mode 0, UNSPECIFIED, so it takes its natural size, then lays
     * it out at the origin and draws it into its drawing cache. The old cache is destroyed first
     * so a stale image is not reused. The cache bitmap is copied as ARGB_8888, giving the caller a
     * bitmap separate from the view's cache. Any throwable is logged and null is returned.
     */
    public static Bitmap captureViewBitmap(View view) {
        try {
            disableHorizontalScrolling(view);
            view.destroyDrawingCache();
            view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            Bitmap bitmap = view.getDrawingCache();
            if (bitmap != null) {
                return bitmap.copy(Bitmap.Config.ARGB_8888, false);
            }
            return null;
        } catch (Throwable th) {
            com.amap.api.col._3slscpnb.lh.c(th, "Utils", "getBitmapFromView");
            th.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a box about 400 m across centred on position.
     */
    public static LatLngBounds createBoundsAround(LatLng position) {
        // 3.135711885774796E-5 rad is an arc of 200 m on a sphere of radius 6378137 m
        double latitudeOffset = toDegrees(3.135711885774796E-5d);
        // Dividing by cos(latitude) keeps the east-west half-width near 200 m: at latitude 60, cos
        // is 0.5, so the longitude offset is twice the latitude offset of about 0.0018 degrees.
        double longitudeOffset = toDegrees(3.135711885774796E-5d / Math.cos(toRadians(position.latitude)));
        LatLng northeast = new LatLng(position.latitude + latitudeOffset, position.longitude + longitudeOffset);
        LatLng southwest = new LatLng(position.latitude - latitudeOffset, position.longitude - longitudeOffset);
        return new LatLngBounds(southwest, northeast);
    }

    /**
     * Returns 1 when versionOld is higher, -1 when newVersion is higher, and 0 when they match or
     * either is empty. Parts compare numerically, so "1.10" beats "1.9". Missing trailing parts
     * count as zero, so "1.2" equals "1.2.0" while "1.2.1" beats "1.2". A non-numeric part throws
     * NumberFormatException.
     */
    public static int compareVersions(String versionOld, String newVersion) {
        if (TextUtils.isEmpty(versionOld) || TextUtils.isEmpty(newVersion)) {
            return 0;
        }
        if (versionOld.equals(newVersion)) {
            return 0;
        }
        String[] oldArr = versionOld.split("[.]");
        String[] newArr = newVersion.split("[.]");
        int equalToIndex = 0;
        long diff = 0;
        int minLength = Math.min(oldArr.length, newArr.length);
        // The comparison happens in the loop condition, so diff keeps the first nonzero difference
        // and equalToIndex counts the equal leading parts.
        for (int i = 0; i < minLength && (diff = Long.parseLong(oldArr[i]) - Long.parseLong(newArr[i])) == 0; i++) {
            equalToIndex++;
        }
        if (diff != 0) {
            if (diff > 0) {
                return 1;
            }
            return -1;
        } else if (equalToIndex < oldArr.length) {
            for (int index = equalToIndex; index < oldArr.length; index++) {
                if (Long.parseLong(oldArr[index]) > 0) {
                    return 1;
                }
            }
            return 0;
        } else {
            while (equalToIndex < newArr.length) {
                if (Long.parseLong(newArr[equalToIndex]) > 0) {
                    return -1;
                }
                equalToIndex++;
            }
            return 0;
        }
    }

    /**
     * Splits into consecutive chunks of at most 200, so 450 items give sizes 200, 200 and 50, and
     * an empty list gives no chunks. Each chunk is a subList view of source, so structural changes
     * to source afterwards invalidate the chunks.
     */
    public static <T> List<List<T>> partitionList(List<T> source) {
        List<List<T>> destination = new ArrayList<>();
        int start = 0;
        while (start < source.size()) {
            destination.addAll(Collections.singleton(source.subList(start, Math.min(source.size(), start + 200))));
            start += 200;
        }
        return destination;
    }

    /**
     * Offsets both ends of the segment 2 m to each side, perpendicular to the heading from p1 to
     * p2. Returns right of p1, left of p1, left of p2 and right of p2 in that order, which
     * buildPolygonOptions relies on when it indexes the list.
     */
    private static List<LatLng> computeRectangleCorners(LatLng p1, LatLng p2) {
        double heading = bearing(p1.latitude, p1.longitude, p2.latitude, p2.longitude);
        double headingRight = (heading + 90.0d) % 360.0d;
        // Adding 360 before the modulo keeps the left heading non-negative: heading 30 gives 300
        // rather than -60.
        double headingLeft = (heading - 90.0d + 360.0d) % 360.0d;
        LatLng retRight = destinationPoint(p1.latitude, p1.longitude, headingRight);
        LatLng retLeft = destinationPoint(p1.latitude, p1.longitude, headingLeft);
        LatLng retRight1 = destinationPoint(p2.latitude, p2.longitude, headingRight);
        LatLng retLeft1 = destinationPoint(p2.latitude, p2.longitude, headingLeft);
        List<LatLng> latLngList = new ArrayList<>();
        latLngList.add(retRight);
        latLngList.add(retLeft);
        latLngList.add(retLeft1);
        latLngList.add(retRight1);

        return latLngList;
    }

    /**
     * Rhumb-line bearing in degrees clockwise from north, from 0 to 360. y is the difference in
     * Mercator-projected latitude. For a point due east on the same latitude, y is 0 and dLng is
     * positive, so atan2 gives 90 degrees.
     */
    private static double bearing(double lat1, double lng1, double lat2, double lng2) {
        double lat1Rad = toRadians(lat1);
        double lng1Rad = toRadians(lng1);
        double lat2Rad = toRadians(lat2);

        double dLng = toRadians(lng2) - lng1Rad;

        double y = Math.log(Math.tan(lat2Rad / 2 + Math.PI / 4) / Math
                .tan(lat1Rad / 2 + Math.PI / 4));

        double v;
        // A longitude gap over 180 degrees is replaced by its complement with the opposite sign,
        // so crossing the antimeridian is measured the short way.
        if (Math.abs(dLng) > Math.PI) {
            if (dLng > 0.0) {
                dLng = -(2.0 * Math.PI - dLng);
            } else {
                dLng = (2.0 * Math.PI + dLng);
            }
            v = dLng;
        } else {
            v = dLng;
        }
        double bearingRadians = Math.atan2(v, y);
        return (toDegrees(bearingRadians) + 360) % 360;
    }

    /**
     * Great-circle destination from (lat1, lng1) along heading at a fixed distance, with the
     * longitude normalised to the range -180 to 180.
     */
    private static LatLng destinationPoint(double lat1, double lng1, double heading) {
        double bearingRadians = toRadians(heading);

        // angular distance of 2 m on a sphere of radius 6378137 m
        double angularDist = 3.135711885774796E-07;
        double lat1Rad = toRadians(lat1);
        double lng1Rad = toRadians(lng1);


        double lat2 = Math.asin(Math.sin(lat1Rad) * Math.cos(angularDist) + Math.cos(lat1Rad)
                * Math.sin(angularDist) * Math.cos(bearingRadians));

        double lng2 = lng1Rad + Math.atan2(Math.sin(bearingRadians) * Math.sin(angularDist)
                * Math.cos(lat1Rad), Math.cos(angularDist) - Math.sin(lat1Rad) * Math.sin(lat2));

        // Adding 3π keeps the operand positive before the modulo, so subtracting π lands the
        // result in [-π, π).
        lng2 = (lng2 + 3 * Math.PI) % (2 * Math.PI) - Math.PI;
        return new LatLng(toDegrees(lat2), toDegrees(lng2));
    }

    /**
     * Builds a corridor polygon about 4 m wide around a track written as "lng,lat;lng,lat;...".
     * Each segment adds its start-side corners, and the last segment also adds its end-side
     * corners. For a two-point track the vertices are left of start, left of end, right of end and
     * right of start. Text without ";" or with fewer than two points gives null, and a malformed
     * pair throws.
     */
    private static PolygonOptions buildPolygonOptions(String trackMbr) {
        List<LatLng> mbrVertices = new ArrayList<>();
        List<LatLng> leftCorners = new ArrayList<>();
        List<LatLng> rightCorners = new ArrayList<>();


        if (!TextUtils.isEmpty(trackMbr) && trackMbr.contains(";")) {
            String[] latlngs = trackMbr.split(";");
            int latlngSize = latlngs.length;

            for (int i = 0; latlngSize > 0 && i < latlngSize - 1; i++) {
                String[] startParts = latlngs[i].split(",");
                LatLng start = new LatLng(Double.valueOf(startParts[1]), Double.valueOf(startParts[0]));

                String[] endParts = latlngs[i + 1].split(",");
                LatLng end = new LatLng(Double.valueOf(endParts[1]), Double.valueOf(endParts[0]));

                List<LatLng> rectangleCorners = computeRectangleCorners(start, end);
                leftCorners.add(rectangleCorners.get(1));
                rightCorners.add(rectangleCorners.get(0));

                if (i == latlngSize - 2) {
                    leftCorners.add(rectangleCorners.get(2));
                    rightCorners.add(rectangleCorners.get(3));
                }
            }

            mbrVertices.addAll(leftCorners);

            // Reversing the right side makes the outline run forward along the left and back along
            // the right as one ring.
            Collections.reverse(rightCorners);

            mbrVertices.addAll(rightCorners);
        }

        if (mbrVertices.size() > 0) {
            PolygonOptions polygonOptions = new PolygonOptions();

            polygonOptions.addAll(mbrVertices);

            return polygonOptions;
        }

        return null;
    }

    /**
     * Produces one polygon per track string and skips strings that give none, so the result can be
     * shorter than polyLines. polyLines itself must be non-null.
     */
    public static List<PolygonOptions> buildPolygonOptionsList(List<String> polyLines) {
        List<PolygonOptions> polygonOptionsList = new ArrayList<>();
        for (String polyLine : polyLines) {
            PolygonOptions polygonOptions = buildPolygonOptions(polyLine);
            if (polygonOptions != null) {
                polygonOptionsList.add(polygonOptions);
            }
        }

        return polygonOptionsList;
    }

    /**
     * Truncates toward zero at six decimals through an int cast, so 30.1234567 becomes 30.123456
     * and -30.1234567 becomes -30.123456. A value of 180 scales to 1.8e8, which is inside the int
     * range.
     */
    private static double truncateCoordinate(double lngLat) {
        return ((double) ((int) (1000000.0d * lngLat))) / 1000000.0d;
    }

    /**
     * Cross product of (x2 - x1, y2 - y1) and (x0 - x1, y0 - y1). Zero means the three points are
     * collinear, and the sign shows which side (x0, y0) lies on.
     */
    private static double crossProduct(double x1, double y1, double x2, double y2, double x0, double y0) {
        return ((x2 - x1) * (y0 - y1)) - ((x0 - x1) * (y2 - y1));
    }

    // Tests whether segment (x1, y1)-(x2, y2) crosses the segment from (x3, y3) to (180, y4)
    private static boolean segmentsIntersect(double x1, double y1, double x2, double y2, double x3, double y3, double y4) {
        double dx12 = x2 - x1;
        double dy34 = y4 - y3;
        double dx34 = 180.0d - x3;
        double dy12 = y2 - y1;
        double denominator = (dx12 * dy34) - (dy12 * dx34);
        // A zero denominator means the segments are parallel and is reported as no crossing.
        if (denominator == 0.0d) {
            return false;
        }
        double tNumerator = (dx34 * (y1 - y3)) - (dy34 * (x1 - x3));
        double uNumerator = ((y1 - y3) * dx12) - ((x1 - x3) * dy12);
        double t = tNumerator / denominator;
        double u = uNumerator / denominator;
        // t is the position along the first segment and u the position along the ray segment; both
        // inside [0, 1], ends included, means they meet.
        if (t >= 0.0d && t <= 1.0d && u >= 0.0d && u <= 1.0d) {
            return true;
        }
        return false;
    }

    /**
     * Degree-to-radian conversion with a literal pi; toDegrees below is its inverse.
     */
    private static double toRadians(double deg) {
        return (3.141592653589793d * deg) / 180.0d;
    }

    private static double toDegrees(double rd) {
        return (180.0d * rd) / 3.141592653589793d;
    }
}
