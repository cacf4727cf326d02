package unnamed;

import java.util.List;
import java.util.Map;

/**
 * EventBus event: monitor messages to send on the monitor channel now, either one message
 * (params) or a batch (messageList).
 */
public class MessagePayload {
    public Map<String, String> params;
    public List<Map<String, String>> messageList;

    public MessagePayload(Map<String, String> params) {
        this.params = params;
    }

    public MessagePayload(List<Map<String, String>> messageList) {
        this.messageList = messageList;
    }
}
