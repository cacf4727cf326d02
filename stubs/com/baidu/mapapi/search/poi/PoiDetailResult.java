package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for Baidu's search SDK: a place's details (not searched here).
 */
public class PoiDetailResult extends SearchResult {
}
