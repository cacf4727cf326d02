/*
 * Turns either a city keyword search result or a reverse-geocode result into a list of PoiData
 * items, wrapping each PoiInfo in a BaiduPoiItemAdapter.
 */
package unnamed;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;

public class SearchResultAdapter implements PoiResultInfo {

	private PoiResult poiResult;
	private ReverseGeoCodeResult reverseResult;
	
	public SearchResultAdapter(PoiResult poiresult) {
		poiResult = poiresult;
	}

	public SearchResultAdapter(ReverseGeoCodeResult result) {
		reverseResult = result;
	}

	@Override
	public ArrayList<PoiData> getPois() {
		if (poiResult != null) {
			ArrayList<PoiData> pois = new ArrayList<PoiData>();
			if (poiResult.getAllPoi() != null) {
				for (PoiInfo info : poiResult.getAllPoi()) {
					BaiduPoiItemAdapter item = new BaiduPoiItemAdapter(info);
					 item.setCityName(info.city);
					 // Items without a location are dropped: three POIs, one of them with a null
					 // location, give two items.
					 if (info.location != null) {
						 pois.add(item);
					 }
				}
			}
			return pois;
		} else if (reverseResult != null && reverseResult.getAddressDetail() != null) {
			// A reverse result counts only when it has address detail; its city and district are
			// copied onto every nearby POI.
			ArrayList<PoiData> pois = new ArrayList<PoiData>();
			if (reverseResult.getPoiList() != null) {
				for (PoiInfo info : reverseResult.getPoiList()) {
					BaiduPoiItemAdapter item = new BaiduPoiItemAdapter(info);
					item.setCityName(reverseResult.getAddressDetail().city);
					item.setAdName(reverseResult.getAddressDetail().district);
					item.setProvinceName(reverseResult.getAddressDetail().province);
					pois.add(item);
				}
			}
			return pois;
		}
		// Null when neither source result can be used, while a missing POI list gives an empty
		// list instead.
		return null;
	}
}
