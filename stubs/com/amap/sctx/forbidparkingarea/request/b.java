package com.amap.sctx.forbidparkingarea.request;

import org.json.JSONArray;

import java.util.List;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served; its server
 * and licence are not here), under the name the app's copy of the SDK calls: the no-parking area
 * query's parameters, the road link ids to look up.
 */
public class b {
    private final JSONArray linkIds = new JSONArray();

    public b(List<String> ids) {
        if (ids != null) {
            for (String id : ids) {
                linkIds.put(id);
            }
        }
    }

    /**
     * The link ids, as the request body sends them.
     */
    public JSONArray a() {
        return linkIds;
    }
}
