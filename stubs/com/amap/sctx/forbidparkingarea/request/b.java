package com.amap.sctx.forbidparkingarea.request;

import org.json.JSONArray;

import java.util.List;

/**
 * Stand-in for an obfuscated internal class of AMap's passenger-route SDK (not served), under the
 * name the app's copy of the SDK calls: the parameters of a no-parking info query, the link ids.
 */
public class b {
    private final JSONArray ids;

    public b(List<String> ids) {
        this.ids = ids == null ? null : new JSONArray(ids);
    }

    /** The link ids. */
    public JSONArray a() {
        return ids;
    }
}
