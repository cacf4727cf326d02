/*
 * Callback for an item selection, passing the chosen item's position.
 */
package unnamed;

public interface ItemSelectListener {
    void onItemSelected(int position);
}
