package unnamed;

/**
 * Told when the order-type tab bar expands or folds its background.
 */
public interface TabBackgroundListener {
    void onBackgroundChanged(boolean expanded);
}
