/*
 * Builds an MD5 signature for a multi-order booking. The order's fields are gathered into a
 * HashMap, the map's toString text gets the timestamp appended, and Md5Utils2 digests the result.
 * Coordinates first pass through StringUtils2.formatCoordinate, and personNum is fixed at 1. Each
 * entry of multiOrderParamList adds orderTime, estimateFee and cashCouponId keys suffixed with its
 * list index.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.ucar.book.mode.MultiOrderInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 多订单签名
 * @see MultiOrderInfo
 */
public class MultiOrderSigner {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the digest of params.toString() followed by the timestamp. With a null orderInfo the
     * map stays empty, so the digest input is just "{}" and the timestamp, e.g. "{}1000".
     */
    public String buildMultiOrderSign(final long timestamp, MultiOrderInfo orderInfo){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(timestamp), orderInfo}, this, changeQuickRedirect, false, 14328, new Class[]{Long.TYPE, MultiOrderInfo.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        final Map<String, Object> params = new HashMap<>();
        if (orderInfo!=null){
            params.put("serviceType", orderInfo.serviceType);
            params.put("personNum", 1);//乘车人数默认为1
            params.put("carTypeIds", orderInfo.carTypeIds);
            params.put("estimateDistance", orderInfo.estimateDistance);
            params.put("estimateFee", orderInfo.estimateFee);
            params.put("estimateOriginValue", orderInfo.estimateOriginValue);
            params.put("planTime", orderInfo.planTime);
            params.put("cashCouponId", orderInfo.cashCouponId);
            params.put("startCityId", orderInfo.startCityId);
            params.put("startpoint", orderInfo.startpoint);
            params.put("startPositionDetail", orderInfo.startPositionDetail);
            params.put("startlongitude", StringUtils2.formatCoordinate(orderInfo.startlongitude));
            params.put("startlatitude", StringUtils2.formatCoordinate(orderInfo.startlatitude));
            params.put("endCityId", orderInfo.endCityId);
            params.put("endPoint", orderInfo.endPoint);
            params.put("endPositionDetail", orderInfo.endPositionDetail);
            params.put("endlongitude", StringUtils2.formatCoordinate(orderInfo.endlongitude));
            params.put("endlatitude", StringUtils2.formatCoordinate(orderInfo.endlatitude));
            params.put("riding", orderInfo.riding);
            params.put("ridingTel", orderInfo.ridingTel);
            params.put("isRidingSMS", orderInfo.isRidingSMS);
            params.put("companyId", orderInfo.companyId);
            params.put("estimateSecond", orderInfo.estimateSecond);
            // Index suffixes keep the legs apart: the second leg (i = 1) writes orderTime1,
            // estimateFee1 and cashCouponId1, which never collide with the top-level estimateFee
            // and cashCouponId keys. A null list adds no per-leg keys.
            if (orderInfo.multiOrderParamList != null) {
                for (int i = 0; i < orderInfo.multiOrderParamList.size(); i++) {
                    //订单时间
                    params.put("orderTime" + i, orderInfo.multiOrderParamList.get(i).orderTime);
                    params.put("estimateFee" + i, orderInfo.multiOrderParamList.get(i).estimateFee);
                    params.put("cashCouponId" + i, orderInfo.multiOrderParamList.get(i).cashCouponId);
                }
            }
        }
        // The text follows HashMap iteration order, not insertion order, so the digest depends on
        // that order as well as the values. Null field values still appear, as "key=null".
        String sign = String.format("%s", params) + timestamp;
        sign = Md5Utils2.md5(sign);
        return sign;
    }
}
