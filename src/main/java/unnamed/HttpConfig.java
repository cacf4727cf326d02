/*
 * Holds the settings DefaultRequestExecutor reads when building each client. By default proxy use
 * is enabled, debug logging is off, the connect timeout is 25 seconds, and read and write timeouts
 * are 0, which OkHttp treats as no limit.
 */
package unnamed;

public class HttpConfig {
    private boolean proxyEnabled = true;
    private boolean debug;
    private int timeout = 25;
    private int readTimeout;
    private int writeTimeout;

    public HttpConfig() {
    }

    public boolean isDebug() {
        return this.debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public int getReadTimeout() {
        return this.readTimeout;
    }

    public int getWriteTimeout() {
        return this.writeTimeout;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public boolean isProxyEnabled() {
        return this.proxyEnabled;
    }
}
