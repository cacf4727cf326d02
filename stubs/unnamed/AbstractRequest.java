package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the request base of AMap's pick-up spot SDK, under the name the app's copy of the
 * SDK uses (not served; its server is AMap's): makeRequest sends a GET of getURL() (a POST of the
 * query when isPost) and hands the answer to parseResponse; a failure is the SDK's exception.
 */
public abstract class AbstractRequest {
    protected Context context;
    protected Object requestParam;
    protected boolean isPost = true;

    public AbstractRequest(Context context, Object requestParam) {
        this.context = context;
        this.requestParam = requestParam;
    }

    protected abstract Object parseResponse(String responseText) throws com.amap.pickupspot.core.b;

    protected abstract String buildQueryParams();

    public abstract String getURL();

    /** The text that the request's signature is computed over. */
    protected String buildSignSource(String query) {
        return query;
    }

    public Object makeRequest() throws com.amap.pickupspot.core.b {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(getURL()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (isPost) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.getOutputStream().write(buildQueryParams().getBytes("utf-8"));
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return parseResponse(out.toString("utf-8"));
        } catch (java.io.IOException e) {
            throw new com.amap.pickupspot.core.b(e.getMessage());
        }
    }
}
