/*
 * Adds form parameters and files to a mapi request for multipart sending. Both maps start empty;
 * setParam writes into the parameter map, while setMultiFileMap replaces the file map with the
 * caller's own.
 */
package com.lorvalix.base.mapi;

import com.lorvalix.sdk.http.HttpMultiRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class HttpMultiMapiRequest extends HttpMapiRequest implements HttpMultiRequest {

    private Map<String, String> mParams = new HashMap<>();

    private Map<String, File> mMultiFileMap = new HashMap<>();

    public void setParam(String key, String value) {
        mParams.put(key, value);
    }

    @Override
    public Map<String, String> getParams() {
        return mParams;
    }

    @Override
    public Map<String, File> getMultiFileMap() {
        return mMultiFileMap;
    }

    public void setMultiFileMap(Map<String, File> multiFileMap) {
        mMultiFileMap = multiFileMap;
    }
}
