package unnamed;

import java.util.List;
import java.util.Map;

/**
 * EventBus event: monitor messages that the channel failed to send, to be queued again.
 */
public class MessageListHolder {
    public List<Map<String, String>> list;

    public MessageListHolder(List<Map<String, String>> list) {
        this.list = list;
    }
}
