package unnamed;

import android.content.Context;

/**
 * The owner of a request: MapiClient tags each pending call with getRequestTag, so that
 * MapiClient.cancelRequests drops the calls of one screen, and sends nothing while isCanSend is
 * false.
 */
public interface RequestContext {

    String getRequestTag();

    boolean isCanSend();

    Context getMContext();
}
