package unnamed;

import com.ixratia.im.bean.MessageBean;
import com.ixratia.im.bean.OperationMessageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Counts the unread IM messages of each session: a received message adds one to its session, a
 * read operation on a session clears it. The registered sessions hear of each change to theirs.
 */
public final class UnreadMessageManager {

    private static final UnreadMessageManager instance = new UnreadMessageManager();

    private final Map<String, Integer> counts = new HashMap<>();
    private final List<UnreadSession> sessions = new ArrayList<>();

    private UnreadMessageManager() {
    }

    public static UnreadMessageManager getInstance() {
        return instance;
    }

    public synchronized void register(UnreadSession session) {
        if (session != null && !sessions.contains(session)) {
            sessions.add(session);
        }
    }

    public synchronized void unregister(UnreadSession session) {
        sessions.remove(session);
    }

    public synchronized int getUnreadCount(String sessionId) {
        Integer count = sessionId == null ? null : counts.get(sessionId);
        return count == null ? 0 : count;
    }

    public void onMessageReceived(MessageBean message) {
        if (message == null || message.sessionId == null) {
            return;
        }
        synchronized (this) {
            counts.put(message.sessionId, getUnreadCount(message.sessionId) + 1);
        }
        notifySessions(message.sessionId);
    }

    public void onOperationMessage(OperationMessageBean message) {
        if (message == null || message.sessionId == null) {
            return;
        }
        synchronized (this) {
            counts.remove(message.sessionId);
        }
        notifySessions(message.sessionId);
    }

    private void notifySessions(final String sessionId) {
        final List<UnreadSession> watching = new ArrayList<>();
        synchronized (this) {
            for (UnreadSession session : sessions) {
                if (sessionId.equals(session.sessionId)) {
                    watching.add(session);
                }
            }
        }
        final int count = getUnreadCount(sessionId);
        SocketManager.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                for (UnreadSession session : watching) {
                    session.onCountChanged(count);
                }
            }
        });
    }
}
