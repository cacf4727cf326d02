package unnamed;

/**
 * A tab of a tab layout (CommonTabLayout, OrderTypeTab): its title, its icons when selected and
 * not, and the addresses of those icons when they are loaded. The layouts read getTitle,
 * getSelectedIcon, getUnselectedIcon, getSubtitle (selected icon address) and getDescription
 * (unselected icon address); each passes on to the other names the tabs are written with,
 * unless overridden.
 */
public interface MenuItem {

    default String getTitle() {
        return null;
    }

    default int getSelectedIcon() {
        return getIconResId();
    }

    default int getIconResId() {
        return 0;
    }

    default int getUnselectedIcon() {
        return getNormalIcon();
    }

    default int getNormalIcon() {
        return getTextColorResId();
    }

    default int getTextColorResId() {
        return getBadgeCount();
    }

    default int getBadgeCount() {
        return 0;
    }

    default String getSubtitle() {
        return getSubTitle();
    }

    default String getSubTitle() {
        return null;
    }

    default String getDescription() {
        return getHint();
    }

    default String getHint() {
        return getExtra();
    }

    default String getExtra() {
        return null;
    }
}
