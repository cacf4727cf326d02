package unnamed;

/**
 * Told which tab of a tab bar the user picked, or that a selected tab was tapped again (which
 * listeners may leave unheard).
 */
public interface TabSelectListener {
    void onTabSelect(int position);

    default void onTabReselect(int position) {
    }
}
