/*
 * Receives the outcome of a reverse-geocode request: the result with its POI items, type and
 * scale, or the network error, each tagged with its request time.
 */
package unnamed;

import com.lorvalix.businesscomponent.biz.szmapserver.MapScaleEntry;
import com.lorvalix.sdk.http.VolleyError;

import java.util.List;

public interface LbsListener {
	/**
	 * 请求服务端返回结果
	 * @param requestTime 请求时间
	 */
	void onLbsResult(PoiData moved, List<LbsPoiItem> result, int type, long requestTime, GeoPoint actual, boolean isFirst,MapScaleEntry scaleEntry);

	/**
	 * 未请求到服务端
	 */
	void onLbsError(VolleyError volleyError, long requestTime);
}
