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
        return oG();
    }

    default String oG() {
        return null;
    }

    default int getSelectedIcon() {
        return getIconResId();
    }

    default int getIconResId() {
        return oH();
    }

    default int oH() {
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
        return oI();
    }

    default int oI() {
        return 0;
    }

    default String getSubtitle() {
        return getSubTitle();
    }

    default String getSubTitle() {
        return oJ();
    }

    default String oJ() {
        return null;
    }

    default String getDescription() {
        return getHint();
    }

    default String getHint() {
        return getExtra();
    }

    default String getExtra() {
        return oK();
    }

    default String oK() {
        return null;
    }
}
