package unnamed;

/**
 * Told the number of unread IM messages of a session whenever it changes.
 */
public interface UnreadCountListener {

    void onCountChanged(int count);
}
