package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for Baidu's search SDK: an answer of a kind of route that is not searched here.
 */
public class IndoorRouteResult extends SearchResult {
}
