package unnamed;

/**
 * Stand-in for the tab entity of the flyco tab layout (com.flyco.tablayout, not served), under
 * the name its callers use: an item that CommonTabLayout shows as a tab. Its implementers name
 * the title and icons in two ways (getTitle/getSelectedIcon/getUnselectedIcon, or the short
 * names oG/oH/oI); each long name falls back to the short one. The other members are the ones
 * implementers override; an item that doesn't has none of that.
 */
public interface MenuItem {
    default String getTitle() {
        return oG();
    }

    default String oG() {
        return null;
    }

    default int getSelectedIcon() {
        return oH();
    }

    default int oH() {
        return 0;
    }

    default int getUnselectedIcon() {
        return oI();
    }

    default int oI() {
        return 0;
    }

    default String oJ() {
        return null;
    }

    default String oK() {
        return null;
    }

    default String getSubtitle() {
        return null;
    }

    default String getSubTitle() {
        return null;
    }

    default String getHint() {
        return null;
    }

    default String getDescription() {
        return null;
    }

    default String getExtra() {
        return null;
    }

    default int getIconResId() {
        return 0;
    }

    default int getNormalIcon() {
        return 0;
    }

    default int getBadgeCount() {
        return 0;
    }

    default int getTextColorResId() {
        return 0;
    }
}
