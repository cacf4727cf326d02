package unnamed;

/**
 * Stand-in for Weibo's SDK (share, not rebuilt), under the name its callers use: the request that
 * sends a post.
 */
public class WeiboRequest {
    public String transaction;
    public WeiboMessage message;
}
