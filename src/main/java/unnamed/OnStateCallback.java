package unnamed;

/**
 * A home tab page told by the home screen: back to its map page (the title's back button), leaving
 * it for another tab, and whether the tab bar shows.
 */
public interface OnStateCallback {
    void openMapPage();

    void onStop2();

    void onResult(boolean result);
}
