/*
 * Holds an OkHttp interceptor chain passed in at construction.
 */
package unnamed;

import okhttp3.Interceptor;

/**
 * 请求链包装
 */
public class CallWrapper {
    private Interceptor.Chain call;

    public CallWrapper(Interceptor.Chain call) {
        this.call = call;
    }
}
