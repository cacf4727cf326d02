package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The monitor messages waiting for the next periodic upload (MonitorEventHandler takes them every
 * five seconds).
 */
public class MessageUploader {

    private static final MessageUploader INSTANCE = new MessageUploader();

    private final List<Map<String, String>> pending = new ArrayList<>();

    public static MessageUploader getInstance() {
        return INSTANCE;
    }

    public synchronized void addMessage(Map<String, String> params) {
        if (params != null) {
            pending.add(params);
        }
    }

    /**
     * The messages waiting, in the order they came; the queue is empty afterwards.
     */
    public synchronized List<Map<String, String>> drainPendingMessages() {
        List<Map<String, String>> messages = new ArrayList<>(pending);
        pending.clear();
        return messages;
    }
}
