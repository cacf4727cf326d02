package unnamed;

/**
 * Stand-in for the tab listener of the flyco tab layout as the business tabs use it (a
 * TabSelectListener that also hears a tab tapped again): the tab layout calls
 * onTabSelect/onTabReselect; OrderTypeTab calls onTabSelected/onTabReselected on the
 * listener it is given. Implementers override the ones they hear; the rest do nothing.
 */
public interface BizTabListener extends TabSelectListener {
    @Override
    default void onTabSelect(int position) {
    }

    default void onTabReselect(int position) {
    }

    default void onTabSelected(int position) {
    }

    default void onTabUnselected(int position) {
    }

    default void onTabReselected(int position) {
    }
}
