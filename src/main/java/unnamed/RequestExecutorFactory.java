/*
 * Creates the RequestExecutor for an HttpConfig. Unless PatchProxy supplies a replacement, each
 * call returns a new DefaultRequestExecutor with its own connection pool and interceptor list.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class RequestExecutorFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RequestExecutor create(HttpConfig config) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 71, new Class[]{HttpConfig.class}, RequestExecutor.class);
        if (result.isSupported) {
            return (RequestExecutor) result.result;
        }

        return new DefaultRequestExecutor(config);
    }
}
