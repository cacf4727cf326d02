package unnamed;

/**
 * Told which tab of a tab bar the user picked.
 */
public interface TabSelectListener {
    void onTabSelect(int position);
}
