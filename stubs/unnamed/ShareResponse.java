package unnamed;

/**
 * Stand-in for Weibo's SDK (share, not rebuilt), under the name its callers use: the answer to a
 * share, errCode 0 sent, 1 cancelled, 2 failed.
 */
public class ShareResponse {
    public int errCode;
    public String errorMessage;
}
