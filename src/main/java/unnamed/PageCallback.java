/*
 * Type token for parsing message data, plus a callback for loaded message pages.
 */
package unnamed;

import com.alibaba.fastjson.TypeReference;
import com.ixratia.im.bean.MessageBean;

import java.util.List;

public abstract class PageCallback<D> extends TypeReference<D> {
    public abstract void onMessagesLoaded(List<MessageBean<D>> messageBeans);
}
