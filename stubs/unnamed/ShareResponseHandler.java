package unnamed;

/**
 * Stand-in for Weibo's SDK (share, not rebuilt), under the name its callers use: the receiver of
 * the answer that Weibo sends back to the sharing app.
 */
public final class ShareResponseHandler {

    private ShareResponseHandler() {
    }

    public interface ResponseCallback {
        void onShareResponse(ShareResponse response);
    }
}
