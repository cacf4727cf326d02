/*
 * Moves a latitude/longitude pair by a fixed planar transform and back. convert treats (lng, lat)
 * as a vector, nudges its length and angle by small sine and cosine terms of the input, then adds
 * fixed offsets. convertBack removes the offsets first, then applies the nudges with the opposite
 * sign. Both methods ask PatchProxy first and return its result when it is supported.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class CoordinateConverter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static GeoPoint convert(double srcLat, double srcLng) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Double(srcLat), new Double(srcLng)}, null, changeQuickRedirect, true, 4525, new Class[]{Double.TYPE, Double.TYPE}, GeoPoint.class);
        if (proxy.isSupported) {
            return (GeoPoint) proxy.result;
        }
        // Example: convert(0, 0) gives radius 0 and angle 3e-6, so the result is (0.006, 0.0065).
        double radius = Math.sqrt((srcLng * srcLng) + (srcLat * srcLat)) + (Math.sin(52.35987755982988d * srcLat) * 2.0E-5d);
        double theta = Math.atan2(srcLat, srcLng) + (Math.cos(52.35987755982988d * srcLng) * 3.0E-6d);
        double latitude = (Math.sin(theta) * radius) + 0.006d;
        double longitude = (radius * Math.cos(theta)) + 0.0065d;
        return new GeoPoint(latitude, longitude);
    }

    public static GeoPoint convertBack(double srcLat, double srcLng) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Double(srcLat), new Double(srcLng)}, null, changeQuickRedirect, true, 4526, new Class[]{Double.TYPE, Double.TYPE}, GeoPoint.class);
        if (proxy.isSupported) {
            return (GeoPoint) proxy.result;
        }
        // Offsets come off before the polar step, so convertBack(0.006, 0.0065) returns (0, 0);
        // elsewhere the sine and cosine terms use the de-offset input rather than convert's
        // original input, so a round trip matches only approximately.
        srcLng -= 0.0065d;
        srcLat -= 0.006d;
        double radius = Math.sqrt((srcLng * srcLng) + (srcLat * srcLat)) - (Math.sin(52.35987755982988d * srcLat) * 2.0E-5d);
        double theta = Math.atan2(srcLat, srcLng) - (Math.cos(52.35987755982988d * srcLng) * 3.0E-6d);
        return new GeoPoint(Math.sin(theta) * radius, radius * Math.cos(theta));
    }
}
