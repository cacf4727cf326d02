/*
 * Converts an AMap NearCarResult into a NearCarInfo by turning each vehicle into a GeoPoint plus
 * an id, and copies distance and time with negative values clamped to zero. A null result yields
 * an empty NearCarInfo rather than null.
 */
package unnamed;

import com.amap.lbs.nearbycar.NearCarResult;
import com.amap.lbs.nearbycar.Vehicle;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 附近车辆查询结果的适配类
 */
public class NearCarInfoAdapter implements DriverRouteProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    private NearCarResult nearCarResult;

    public NearCarInfoAdapter(NearCarResult result) {
        nearCarResult = result;
    }

    @Override
    public DriverInfo getRoute() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3764, new Class[0], DriverInfo.class);
        if (proxy.isSupported) {
            return (DriverInfo) proxy.result;
        }
        // Created up front so that every path outside the proxy returns a non-null object, even
        // when the result is null.
        NearCarInfo info = new NearCarInfo();
        if (nearCarResult == null) {
            return info;
        }
        // Points and ids are only set when dU() gives a non-empty list; otherwise both stay at
        // their null defaults.
        if (nearCarResult.dU() != null && nearCarResult.dU().size() > 0) {
            List<Vehicle> vehicles = nearCarResult.dU();
            List<GeoPoint> points = new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            for (Vehicle vehicle : vehicles) {
                points.add(new GeoPoint(vehicle.getPosition().latitude, vehicle.getPosition().longitude));
                // Each id is followed by a comma, so vehicles with ids a and b give "a,b," with a
                // trailing comma.
                sb.append(vehicle.getVehicleID());
                sb.append(",");
            }
            info.setPoints(points);
            info.setDriverIds(sb.toString());
        }
        if (nearCarResult.dV() != null) {
            // Negative values become 0: a distance of -1 is stored as 0, while 250 is stored as
            // 250. The same rule applies to time below.
            if (nearCarResult.dV().getDistance() >= 0) {
                info.setDistance(nearCarResult.dV().getDistance());
            } else {
                info.setDistance(0);
            }
            if (nearCarResult.dV().getTime() >= 0) {
                info.setTime(nearCarResult.dV().getTime());
            } else {
                info.setTime(0);
            }
        }
        return info;
    }
}
