/*
 * Sends blocking form POST and plain GET requests through HttpURLConnection and returns the
 * response body as a UTF-8 string, or null on any non-200 status or exception. Both request
 * methods share the same 5000 ms timeouts, add caller headers via setHeaders, read the body via
 * getResponse and disconnect in a finally block. A static initializer runs trustAllHosts once on
 * class load, which replaces the process-wide default HTTPS socket factory and hostname verifier
 * with wrappers that forward to the platform defaults. Every method first offers the call to
 * PatchProxy and, when isSupported is set, returns that result instead of running its own body.
 */
package com.lorvalix.push.http;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.push.utils.CLog;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 请求类
 */
public class HttpClient {
    /**
     * Read by each method's PatchProxy.proxy call; when that call reports isSupported, the method
     * body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Milliseconds, used for both the connect and the read timeout, so an unresponsive server
     * makes a call give up after about 5 s in each phase.
     */
    private final Integer TIME_OUT = 5000;

    static{
        // Runs once when the class loads, before any request, and changes the defaults for every
        // HttpsURLConnection opened afterwards in the process, not only those opened here.
        trustAllHosts();
    }

    /**
     * Returns the body only for HTTP 200; any other status and any exception (bad URL, timeout,
     * I/O) yield null, with the exception printed. Null or empty params send no body and a
     * Content-Length of 0.
     */
    public String post(String url, Map<String, String> headers, Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, headers, params}, this, changeQuickRedirect, false, 8351, new Class[]{String.class, Map.class, Map.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        HttpURLConnection conn = null;
        try {
            CLog.debug("post:" + url);
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setConnectTimeout(TIME_OUT);
            conn.setReadTimeout(TIME_OUT);
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);
            // Set before setHeaders, so a caller header with the same name replaces this content
            // type.
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            setHeaders(conn, headers);
            StringBuffer sb = null;
            if (params != null && !params.isEmpty()) {
                Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
                boolean isFirst = true;
                sb = new StringBuffer();
                while (it.hasNext()) {
                    Map.Entry<String, String> entry = it.next();
                    if (isFirst) {
                        isFirst = false;
                    } else {
                        sb.append("&");
                    }
                    // Keys are written as given and only values are URL-encoded as UTF-8, e.g. {q:
                    // "a b&c"} becomes q=a+b%26c. Pairs follow the map's iteration order.
                    sb.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    CLog.debug("param[" + entry.getKey() + "]=" + entry.getValue());
                }
            }
            // Set after setHeaders, so any caller-supplied Content-Length is overwritten by this
            // character count of the encoded body.
            conn.setRequestProperty("Content-Length", String.valueOf((sb != null) ? sb.length() : 0));
            if (sb != null) {
                DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                wr.write(sb.toString().getBytes());
                wr.flush();
                wr.close();
            }
            // getResponseCode sends the request if it has not been sent yet and blocks until the
            // status line arrives or the read timeout fires.
            int resComde = conn.getResponseCode();
            if (resComde == HttpURLConnection.HTTP_OK) {
                return getResponse(conn);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (conn != null) {
                // Runs on every path, including the early return after getResponse, so the
                // connection is released however the call ends.
                conn.disconnect();
            }
        }
        return null;
    }

    /**
     * Same status and error rules as post, but with no request body; only the caller's headers are
     * added.
     */
    public String get(String url, Map<String, String> headers) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, headers}, this, changeQuickRedirect, false, 8352, new Class[]{String.class, Map.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            conn.setConnectTimeout(TIME_OUT);
            conn.setReadTimeout(TIME_OUT);
            conn.setUseCaches(false);
            conn.setRequestMethod("GET");
            setHeaders(conn, headers);
            int resComde = conn.getResponseCode();
            if (resComde == HttpURLConnection.HTTP_OK) {
                return getResponse(conn);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    /**
     * Copies every entry as a request property; a null or empty map adds nothing. Each header is
     * also written to the debug log.
     */
    private void setHeaders(HttpURLConnection conn, Map<String, String> headers) {
        if (PatchProxy.proxy(new Object[]{conn, headers}, this, changeQuickRedirect, false, 8353, new Class[]{HttpURLConnection.class, Map.class}, void.class).isSupported) {
            return;
        }
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
                CLog.debug("header[" + header.getKey() + "]=" + header.getValue());
            }
        }
    }

    /**
     * Reads the whole response into memory in 1024-byte chunks and then decodes it as UTF-8;
     * malformed byte sequences become replacement characters rather than raising an error.
     */
    private String getResponse(HttpURLConnection conn) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{conn}, this, changeQuickRedirect, false, 8354, new Class[]{HttpURLConnection.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        InputStream in = conn.getInputStream();

        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        byte[] bt = new byte[1024];
        int num;
        while ((num = in.read(bt)) != -1) {
            bOut.write(bt, 0, num);
        }
        in.close();
        bOut.close();
        return new String(bOut.toByteArray(), "UTF-8");
    }

    /**
     * Despite the name, accepts only what the platform default trust manager and hostname verifier
     * accept, since both wrappers forward every check to them. Any failure while building the
     * context is printed and leaves the previous defaults in place.
     */
    private static void trustAllHosts() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8355, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            // Certificate chains and host names are checked by the platform defaults
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default set of trusted
            // certificates.
            factory.init((KeyStore) null);
            // Takes the first manager and casts it to X509TrustManager; if that cast fails, the
            // exception is caught below and the defaults are left unchanged.
            final X509TrustManager defaultTrustManager = (X509TrustManager) factory.getTrustManagers()[0];
            // Captured before setDefaultHostnameVerifier below replaces the default, so the new
            // verifier forwards to the old one rather than to itself.
            final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            TrustManager[] trustAllCerts = new TrustManager[] { new X509TrustManager() {
                public X509Certificate[] getAcceptedIssuers() {
                    return defaultTrustManager.getAcceptedIssuers();
                }

                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    defaultTrustManager.checkClientTrusted(chain, authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    defaultTrustManager.checkServerTrusted(chain, authType);
                }
            } };
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustAllCerts, new java.security.SecureRandom());
            // Applies to HttpsURLConnection instances created after this call; connections that
            // already exist keep their own factory.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {

                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return defaultVerifier.verify(hostname, session);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
