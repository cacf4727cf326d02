package com.baidu.mapapi.search.core;

/**
 * Stand-in for Baidu's search SDK (its server can't be had): how a search ended.
 */
public class SearchResult {
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
