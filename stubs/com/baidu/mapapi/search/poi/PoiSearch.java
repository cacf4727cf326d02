package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

import standin.Places;

/**
 * Stand-in for Baidu's search SDK (its server can't be had): keyword search in a city over the
 * stand-ins' place list (standin.Places), a page at a time, answered on the main thread.
 */
public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    public boolean searchInCity(final PoiCitySearchOption option) {
        handler.post(() -> {
            List<Places.Place> found = Places.search(option.keyword, option.city, true);
            int size = Math.max(1, option.pageCapacity);
            List<PoiInfo> page = new ArrayList<>();
            for (int i = option.pageNum * size; i < Math.min(found.size(), (option.pageNum + 1) * size); i++) {
                page.add(PoiInfo.of(found.get(i)));
            }
            PoiResult result = new PoiResult();
            result.pois = page;
            if (page.isEmpty()) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            }
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }
}
