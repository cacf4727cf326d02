package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

import standin.Places;

/**
 * Stand-in for AMap's search SDK (its server can't be had): keyword and nearby place search
 * over the stand-ins' place list (standin.Places). Within a bound, the places inside its radius
 * that match the keyword, nearest first; else the places of the query's city (unless the city
 * limit is off) that match. Pages are cut by the query's page size and number (numbered from 1).
 * Answers come on the main thread.
 */
public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    /** What to look for: a keyword, a category and a city. */
    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean cityLimit = true;
        private boolean requireSubPois;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return query;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public void requireSubPois(boolean requireSubPois) {
            this.requireSubPois = requireSubPois;
        }
    }

    /** A circle to search in: a centre and a radius in metres. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this(center, radius, true);
        }

        public SearchBound(LatLonPoint center, int radius, boolean isDistanceSort) {
            this.center = center;
            this.radius = radius;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return radius;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public PoiResult searchPOI() {
        String keyword = keywordOf(query.getQueryString(), query.getCategory());
        List<Places.Place> found;
        LatLonPoint from = null;
        if (bound != null && bound.getCenter() != null) {
            from = bound.getCenter();
            found = Places.nearby(from.getLatitude(), from.getLongitude(), bound.getRange(), keyword);
        } else {
            found = Places.search(keyword, query.getCity(), query.cityLimit);
        }
        int size = Math.max(1, query.getPageSize());
        int start = (Math.max(1, query.getPageNum()) - 1) * size;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = start; i < Math.min(found.size(), start + size); i++) {
            page.add(PoiItem.of(found.get(i), from));
        }
        return new PoiResult(query, page, (found.size() + size - 1) / size);
    }

    public void searchPOIAsyn() {
        handler.post(() -> {
            PoiResult result = searchPOI();
            if (listener != null) {
                listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    /** The keyword, or the category when there is no keyword. */
    private static String keywordOf(String keyword, String category) {
        return keyword != null && !keyword.trim().isEmpty() ? keyword : category;
    }
}
