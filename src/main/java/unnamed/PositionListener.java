/*
 * Callback that reports a move from one position index to another.
 */
package unnamed;

public interface PositionListener {
    void onPositionChanged(int oldPosition, int newPosition);
}
