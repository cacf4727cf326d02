/*
 * A single callback that reports the selected position as an int index.
 */
package unnamed;

public interface IndexListener {
    void onIndexSelected(int position);
}
