package unnamed;

/**
 * Stand-in for the tab listener of the flyco tab layout, under the name its callers use: told
 * when a tab is selected, or tapped again while selected (which listeners may leave unheard).
 */
public interface TabSelectListener {
    void onTabSelect(int position);

    default void onTabReselect(int position) {
    }
}
