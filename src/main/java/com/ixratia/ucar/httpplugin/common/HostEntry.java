package com.ixratia.ucar.httpplugin.common;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A host of the HTTP plug-in's mappings: a domain or an ip, with the port when one is given
 * ("host" or "host:port"). Two entries are equal when host and port are.
 */
public class HostEntry {

    private final String host;
    private final String port;

    public HostEntry(String hostAndPort) {
        int colon = hostAndPort == null ? -1 : hostAndPort.lastIndexOf(':');
        host = colon < 0 ? hostAndPort : hostAndPort.substring(0, colon);
        port = colon < 0 ? "" : hostAndPort.substring(colon + 1);
    }

    /** An entry as getJSONObject wrote it. */
    public HostEntry(JSONObject json) {
        host = json.optString("host");
        port = json.optString("port");
    }

    public String getHost() {
        return host;
    }

    /** The port, or "" when none is given. */
    public String getPort() {
        return port;
    }

    public JSONObject getJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("host", host);
        json.put("port", port);
        return json;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HostEntry && TextUtils.equals(host, ((HostEntry) other).host)
                && TextUtils.equals(port, ((HostEntry) other).port);
    }

    @Override
    public int hashCode() {
        return (host == null ? 0 : host.hashCode()) * 31 + port.hashCode();
    }
}
