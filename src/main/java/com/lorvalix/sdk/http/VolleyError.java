/*
 * Exception type for failed requests that can carry a message, a cause, or both, plus the time the
 * request spent on the network. The nested NetworkResponse bundles one HTTP reply's status code,
 * body bytes, headers, not-modified flag and timing.
 */
package com.lorvalix.sdk.http;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Exception style class encapsulating Volley errors
 *
 */
public class VolleyError extends Exception {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final NetworkResponse networkResponse = null;

    /**
     * Stays 0 until setNetworkTimeMs is called; that setter is package-private, so only classes in
     * this package can record a time.
     */
    private long networkTimeMs;

    public VolleyError() {
    }

    public VolleyError(String exceptionMessage) {
        super(exceptionMessage);
    }

    public VolleyError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }

    /**
     * Sets the network time in ms.
     */
    void setNetworkTimeMs(long networkTimeMs) {
        this.networkTimeMs = networkTimeMs;
    }

    /**
     * Returns the network time in ms. If it was not set, returns 0.
     */
    public long getNetworkTimeMs() {
        return networkTimeMs;
    }

    /**
     * Holds one HTTP reply; every field is final and set once by a constructor.
     */
    public static class NetworkResponse implements Serializable {
        /**
         * Fixed serial version so the serialized form matches while the field layout stays the
         * same.
         */
        private static final long serialVersionUID = -20150728102000L;
        public final int statusCode;
        public final byte[] data;
        public final HashMap<String, String> headers;
        public final boolean notModified;
        public final long networkTimeMs;

        public NetworkResponse(int statusCode, byte[] data,
                               HashMap<String, String> headers, boolean notModified,
                               long networkTimeMs) {
            this.statusCode = statusCode;
            this.data = data;
            this.headers = headers;
            this.notModified = notModified;
            this.networkTimeMs = networkTimeMs;
        }

        public NetworkResponse(int statusCode, byte[] data,
                               HashMap<String, String> headers, boolean notModified) {
            // Delegates with networkTimeMs set to 0, meaning no time was recorded.
            this(statusCode, data, headers, notModified, 0);
        }

        public NetworkResponse(byte[] data, HashMap<String, String> headers) {
            // Shortcut for a plain success: status 200, notModified false, time 0.
            this(200, data, headers, false, 0);
        }
    }
}
