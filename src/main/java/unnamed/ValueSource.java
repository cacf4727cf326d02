/*
 * Supplies a FrameValueAnimation typed by K and A through getSource.
 */
package unnamed;

public interface ValueSource<K, A> {
    FrameValueAnimation<K, A> getSource();
}
