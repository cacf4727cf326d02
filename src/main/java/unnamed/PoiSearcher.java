/*
 * Builds an AMap POI search from the constructor's arguments. It forwards results to a
 * PoiSearchListener as the program's own adapter types. searchType chooses how the query is set
 * up, and any value other than 1, 2 or 3 creates no search. Callers set the listener and then call
 * searchPOIAsyn. Both calls do nothing when no search exists. AMap code 1000 is passed on as 0,
 * and other codes pass through unchanged.
 */
package unnamed;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

public class PoiSearcher implements PoiSearchApi{
	public static ChangeQuickRedirect changeQuickRedirect;
	private PoiSearch poiSearch;
	
	public PoiSearcher(Context context, int searchType, String keyword, String category, String cityCode, double latitude, double longitude, int searchRadius, boolean searchPolygon,  int currentPage, int pageSize){
		// Paging and the keyword, category and city code apply to every search type.
		PoiSearch.Query query = new PoiSearch.Query(keyword, category, cityCode);
		query.setPageNum(currentPage);
		query.setPageSize(pageSize);
		// Types 1 and 3 get the same bounded search: searchRadius around the given point, with
		// searchPolygon as the third SearchBound argument.
		if (searchType == 1 || searchType == 3) {
    		LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
    		
    		PoiSearch.SearchBound bound = new PoiSearch.SearchBound(latLonPoint, searchRadius, searchPolygon);
    		// A failed PoiSearch construction is printed and leaves poiSearch null, which turns
    		// both later calls into no-ops.
    		try {
				poiSearch = new PoiSearch(context, query);
				poiSearch.setBound(bound);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (searchType == 2) {
			// Type 2 has no bound, does not limit results to cityCode's city, and asks for
			// sub-POIs.
			query.setCityLimit(false);
			query.requireSubPois(true);
			try {
				poiSearch = new PoiSearch(context, query);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void setOnPoiSearchListener(final PoiSearchListener listener) {
		if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 4163,
				new Class[]{PoiSearchListener.class}, void.class).isSupported) {
			return;
		}
		if (poiSearch != null) {
			poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onPoiSearched(com.amap.api.services.poisearch.PoiResult result, int code) {
					if (PatchProxy.proxy(new Object[]{result, new Integer(code)}, this, changeQuickRedirect, false, 4171,
							new Class[]{PoiResult.class, int.class}, void.class).isSupported) {
						return;
					}
					if (listener != null) {
						// For example, code 1000 reaches the listener as 0, while any other code
						// arrives as AMap sent it.
						if (code == 1000) {
							code = 0;
						}
						// The result is wrapped without a null check and handed on as
						// PoiResultAdapter.
						listener.onPoiResultSearched(new PoiResultAdapter(result), code);
					}
				}
				
				@Override
				public void onPoiItemSearched(com.amap.api.services.core.PoiItem item,
						int code) {
					if (PatchProxy.proxy(new Object[]{item, new Integer(code)}, this, changeQuickRedirect, false, 4172,
							new Class[]{PoiItem.class, int.class}, void.class).isSupported) {
						return;
					}
					// A null item drops the event, so the listener is not told of it whatever the
					// code.
					if (listener != null && item != null) {
						// The item's id, coordinates, title, snippet and region fields are copied
						// into a PoiItemAdapter, so the listener works with adapter types instead
						// of AMap's PoiItem.
						LatLonPointAdapter latLonPoint = new LatLonPointAdapter(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
						PoiItemAdapter poiItemAdapter = new PoiItemAdapter(item.getPoiId(), latLonPoint, item.getTitle(), item.getSnippet());
						poiItemAdapter.setAdName(item.getAdName());
						poiItemAdapter.setCityName(item.getCityName());
						poiItemAdapter.setAdCode(item.getAdCode());
						poiItemAdapter.setCityCode(item.getCityCode());
						poiItemAdapter.setProvinceName(item.getProvinceName());
						if (code == 1000) {
							code = 0;
						}
						listener.onPoiItemSearched(poiItemAdapter, code);
					}
					
				}
			});			
		}
	}

	
	@Override
	public void searchPOIAsyn() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4169, new Class[0], void.class).isSupported) {
			return;
		}
		// The search runs asynchronously, and its outcome arrives only through a listener already
		// set by setOnPoiSearchListener.
		if (poiSearch != null) {
			poiSearch.searchPOIAsyn();
		}
	}
}
