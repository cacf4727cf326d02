/*
 * Takes a CallWrapper and returns a ResultHolder; it may throw IOException.
 */
package unnamed;

import java.io.IOException;

/**
 * 拦截器
 */
public interface Interceptor {
    ResultHolder intercept(CallWrapper chain) throws IOException;
}
