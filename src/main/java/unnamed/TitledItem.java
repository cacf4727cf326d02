/*
 * Menu item that carries only a title: the subtitle and description are null, and both icon
 * getters return int fields left at their default of 0, since nothing in this class sets them.
 */
package unnamed;

public class TitledItem implements MenuItem {
    private String mTitle;
    public TitledItem(String title) {
        mTitle = title;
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
    public String getDescription() {
        return null;
    }

    @Override
    public int getSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getNormalIcon() {
        return normalIcon;
    }

    private int normalIcon;
    private int selectedIcon;
}
