package com.ixratia.ucar.httpplugin.common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One side of a host mapping of the http plugin: a host (a domain or an ip) and its port, written
 * "host[:port]" as in a URL's authority; two entries are equal when host and port are.
 */
public class HostEntry {

    private static final String KEY_HOST = "host";
    private static final String KEY_PORT = "port";

    private String host;
    private String port;

    /**
     * From "host" or "host:port".
     */
    public HostEntry(String hostAndPort) {
        String text = hostAndPort == null ? "" : hostAndPort;
        int colon = text.lastIndexOf(':');
        if (colon > 0) {
            host = text.substring(0, colon);
            port = text.substring(colon + 1);
        } else {
            host = text;
            port = "";
        }
    }

    /**
     * From the form getJSONObject writes (MappingManager keeps the mappings so).
     */
    public HostEntry(JSONObject json) {
        host = json == null ? "" : json.optString(KEY_HOST);
        port = json == null ? "" : json.optString(KEY_PORT);
    }

    public String getHost() {
        return host;
    }

    public String getPort() {
        return port;
    }

    public JSONObject getJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(KEY_HOST, host);
        json.put(KEY_PORT, port);
        return json;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof HostEntry)) {
            return false;
        }
        HostEntry entry = (HostEntry) other;
        return host.equals(entry.host) && port.equals(entry.port);
    }

    @Override
    public int hashCode() {
        return host.hashCode() * 31 + port.hashCode();
    }
}
