package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for Baidu's search SDK: indoor places (not searched here).
 */
public class PoiIndoorResult extends SearchResult {
}
