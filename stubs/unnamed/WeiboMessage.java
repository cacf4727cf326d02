package unnamed;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;

/**
 * Stand-in for Weibo's SDK (share, not rebuilt), under the name its callers use: a post of text
 * and an image.
 */
public class WeiboMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
