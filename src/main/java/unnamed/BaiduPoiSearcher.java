/*
 * Runs one of two asynchronous map-SDK searches, picked by a numeric type. Types 1 and 3
 * reverse-geocode a latitude/longitude and report the POIs near it. Type 2 searches a keyword
 * within a city, one page at a time. The constructor fills the query options once,
 * setOnPoiSearchListener attaches an SDK callback that wraps each result in SearchResultAdapter,
 * and searchPOIAsyn sends the request. Each result destroys the SDK searcher, so the next
 * searchPOIAsyn builds a new one and reattaches the stored listener.
 */
package unnamed;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

public class BaiduPoiSearcher implements PoiSearchApi {

	private PoiSearch poiSearch = null;
	GeoCoder geoCoder = null;
	ReverseGeoCodeOption reverseOption = new ReverseGeoCodeOption();
	PoiCitySearchOption citySearchOption = new PoiCitySearchOption();
	// 搜索类型，1 周边关键词 2城市关键词
	private int searchType = 0;
	private PoiSearchListener searchListener = null;

	/**
	 * Creates the SDK searcher for the chosen type and fills its option object, which every later
	 * search reuses unchanged. For any type other than 1, 2 or 3, searchType stays 0 and the later
	 * calls do nothing.
	 */
	public BaiduPoiSearcher(Context context, int searchType, String keyWord, String purpose, String city,
			double latitude, double longitude, int i, boolean onlyAddress, int pageNum,
			int pageZise) {
		//根据经纬度获取 周边关键词
		if (1 == searchType || 3 == searchType) {
			 geoCoder = GeoCoder.newInstance();
			 reverseOption.location(new LatLng(latitude, longitude));
			 this.searchType = searchType;
			//根据城市关键词搜索
		} else if (2 == searchType) {
			poiSearch = PoiSearch.newInstance();
			citySearchOption.pageNum(pageNum);
			citySearchOption.pageCapacity(pageZise);
			citySearchOption.city(city);
			citySearchOption.keyword(keyWord);
			this.searchType = searchType;
		}
	}

	/**
	 * Call this before searchPOIAsyn, because the searcher made in the constructor gets its SDK
	 * callback only here.
	 */
	@Override
	public void setOnPoiSearchListener(final PoiSearchListener listener) {
		// Stored so that searchPOIAsyn can reattach it to a newly created searcher.
		searchListener = listener;
		if (1 == searchType || 3 == searchType) {
			if (geoCoder != null) {
				geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

					@Override
					public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {
						if (listener != null) {
							// The second argument is the ordinal of the SDK error enum, so its
							// meaning follows that enum's declaration order.
							listener.onPoiResultSearched(new SearchResultAdapter(arg0), arg0.error.ordinal());
						}
						if (geoCoder != null) {
							geoCoder.destroy();
							geoCoder = null;
						}
					}

					@Override
					public void onGetGeoCodeResult(GeoCodeResult arg0) {
					}
				});
			}
		} else if (2 == searchType) {
			if (poiSearch != null) {
				poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {

					@Override
					public void onGetPoiResult(PoiResult arg0) {
						if (listener != null) {
							listener.onPoiResultSearched(new SearchResultAdapter(arg0), arg0.error.ordinal());
						}
						if (poiSearch != null) {
							poiSearch.destroy();
							poiSearch = null;
						}
					}

					@Override
					public void onGetPoiIndoorResult(PoiIndoorResult arg0) {
					}

					@Override
					public void onGetPoiDetailResult(PoiDetailResult arg0) {
					}
				});
			}
		}
	}

	@Override
	public void searchPOIAsyn() {

		// Uses the searcher that matches this type, recreating it if a previous result released it.
		// Types other than 1, 2 and 3 send no request.
		switch (searchType) {
		case 1:
		case 3:
			if (geoCoder == null) {
				geoCoder = GeoCoder.newInstance();
				setOnPoiSearchListener(searchListener);
			}
			geoCoder.reverseGeoCode(reverseOption);
			break;
		case 2:
			if (poiSearch == null) {
				poiSearch = PoiSearch.newInstance();
				setOnPoiSearchListener(searchListener);
			}
			poiSearch.searchInCity(citySearchOption);
			break;
		}
	}


}
