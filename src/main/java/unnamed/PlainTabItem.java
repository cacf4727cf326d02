/*
 * A MenuItem holding just a title given at construction; getSubtitle and getHint always return
 * null.
 */
package unnamed;

public class PlainTabItem implements MenuItem {
    private String mTitle;
    private int selectedIcon;
    private int unselectedIcon;

    /**
     * The title is stored as given, null included, and getTitle returns it unchanged.
     */
    public PlainTabItem(String title) {
        this.mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getHint() {
        return null;
    }

    @Override
    public int getSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getUnselectedIcon() {
        return unselectedIcon;
    }
}
