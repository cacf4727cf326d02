/*
 * Holds an OkHttp Response and returns it through getValue, typed as Object.
 */
package unnamed;

import okhttp3.Response;

/**
 * 请求结果
 */
public class ResultHolder {
    private Response value;

    public Object getValue() {
        return value;
    }
}
