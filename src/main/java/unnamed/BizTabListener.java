package unnamed;

/**
 * Told when a tab of a tab layout (CommonTabLayout, OrderTypeTab) is selected, or selected
 * again. Screens override the names they use: the layouts call onTabSelect / onTabReselect,
 * which pass on to onTabSelected / onTabReselected (and that to onTabUnselected) unless
 * overridden.
 */
public interface BizTabListener extends TabSelectListener {

    @Override
    default void onTabSelect(int position) {
        onTabSelected(position);
    }

    @Override
    default void onTabReselect(int position) {
        onTabReselected(position);
    }

    default void onTabSelected(int position) {
    }

    default void onTabReselected(int position) {
        onTabUnselected(position);
    }

    default void onTabUnselected(int position) {
    }
}
