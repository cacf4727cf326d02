/*
 * Supplies a tab entry for one order type. The title comes from a string resource chosen by the
 * type code. The icon URL is returned as both subtitle and description, and both icon ids are 0.
 */
package unnamed;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;

/**
 * 订单类型tab信息
 */
public class OrderTypeTabItem implements MenuItem {
    /**
     * When set and its result is supported, getTitle returns that result instead of looking up a
     * resource.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 订单类型
     */
    private int orderType;

    /**
     * 图标地址
     */
    private String iconUrl;

    /**
     * iconUrl stays null here, so getSubtitle and getDescription return null.
     */
    public OrderTypeTabItem(int orderType) {
        this.orderType = orderType;
    }

    /**
     * iconUrl is stored as given, so a null here is returned as null by getSubtitle and
     * getDescription.
     */
    public OrderTypeTabItem(int orderType, String iconUrl) {
        this.orderType = orderType;
        this.iconUrl = iconUrl;
    }

    @Override
    public String getTitle() {
        //robust start
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10472,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        //robust end
        switch (orderType) {
            case 1:
                return PilotApp.getInstance().getResources().getString(R.string.order_type_tab_title_express);
            case 2:
                return PilotApp.getInstance().getResources().getString(R.string.order_type_tab_title_book);
            case 3:
                return PilotApp.getInstance().getResources().getString(R.string.order_type_tab_title_flight);
            case 4:
                return PilotApp.getInstance().getResources().getString(R.string.order_type_tab_title_rent);
            case 5:
                return PilotApp.getInstance().getResources().getString(R.string.order_type_tab_title_custom);
            case 6:
                return PilotApp.getInstance().getResources().getString(R.string.order_type_tab_title_trainstation);
        }
        // Any code outside 1 to 6, such as 0 or 7, shows the express title, the same as 1.
        return PilotApp.getInstance().getResources().getString(R.string.order_type_tab_title_express);
    }

    /**
     * Returns the code as given, even one that getTitle shows as express.
     */
    public int getOrderType() {
        return orderType;
    }

    @Override
    public int getSelectedIcon() {
        // getSelectedIcon and getUnselectedIcon always return 0 and have no patch check.
        return 0;
    }

    @Override
    public int getUnselectedIcon() {
        return 0;
    }

    @Override
    public String getSubtitle() {
        // getSubtitle and getDescription both return the same iconUrl.
        return iconUrl;
    }

    @Override
    public String getDescription() {
        return iconUrl;
    }
}
