package unnamed;

/**
 * Stand-in for a tab listener of the flyco tab layout under another name its callers use (the
 * company car screen): told when a tab is selected, or tapped again while selected.
 */
public interface ActionListener {
    void onTabSelected(int position);

    void onTabReselected(int position);
}
