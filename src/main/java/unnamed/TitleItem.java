/*
 * Menu item carrying only an id and a title: getTitle returns the title, icon and text color ids
 * are 0, and subtitle and extra are null.
 */
package unnamed;

public class TitleItem implements MenuItem {

    public int id;
    public String title;

    public TitleItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getIconResId() {
        return 0;
    }

    @Override
    public int getTextColorResId() {
        return 0;
    }

    @Override
    public String getSubTitle() {
        return null;
    }

    @Override
    public String getExtra() {
        return null;
    }

}
