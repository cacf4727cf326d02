/*
 * Derives an MD5 key for a car-order request from the request's fields and a timestamp, so the
 * same field values at the same millisecond give the same hashed text, and changing a field or the
 * time changes that text.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.tcar.book.mapi.createorder.CreateTOrderRequest;

import java.util.HashMap;
import java.util.Map;

public class OrderKeyBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String buildOrderKey(long currentTimeMillis, CreateTOrderRequest createTCarOrderRequest) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Long(currentTimeMillis), createTCarOrderRequest}, this, changeQuickRedirect, false, 10575, new Class[]{Long.TYPE, CreateTOrderRequest.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Both keys and values end up in the hashed text, so renaming a key, adding a field or
        // changing a field's toString changes the keys produced. The order of entries follows
        // HashMap iteration, not the put order below.
        Map<String, Object> map = new HashMap<>();
        // A null request hashes only the empty map text plus the time; for time 42 the hashed text
        // is "{}42".
        if (createTCarOrderRequest != null) {
            map.put("serviceType", createTCarOrderRequest.serviceType);
            map.put("startCityid", createTCarOrderRequest.startCityId);
            map.put("startpoint", createTCarOrderRequest.startpoint);
            map.put("startPositionDetail", createTCarOrderRequest.startPositionDetail);
            map.put("startlongitude", createTCarOrderRequest.startlongitude);
            map.put("startlatitude", createTCarOrderRequest.startlatitude);
            map.put("endCityId", createTCarOrderRequest.endCityId);
            map.put("endPoint", createTCarOrderRequest.endPoint);
            map.put("endPositionDetail", createTCarOrderRequest.endPositionDetail);
            map.put("endlongitude", createTCarOrderRequest.endlongitude);
            map.put("endlatitude", createTCarOrderRequest.endlatitude);
            map.put("riding", createTCarOrderRequest.riding);
            map.put("ridingTel", createTCarOrderRequest.ridingTel);
            map.put("isRidingSMS", createTCarOrderRequest.isRidingSMS);
            map.put("driver_message", createTCarOrderRequest.driverMessage);
            map.put("countryCode", createTCarOrderRequest.countryCode);
            map.put("startCityCode", createTCarOrderRequest.startCityCode);
            map.put("endCityCode", createTCarOrderRequest.endCityCode);
            map.put("checkDuplicate", createTCarOrderRequest.checkDuplicate);
            map.put("isPickUpByMeter", createTCarOrderRequest.isPickUpByMeter);
            map.put("tip", createTCarOrderRequest.tip);
        }
        // String.format("%s", map) gives map.toString(); the millisecond value is appended with no
        // separator before Md5Utils2.md5 hashes it.
        return Md5Utils2.md5(String.format("%s", new Object[]{map}) + currentTimeMillis);
    }
}
