/*
 * Implements RouterView by forwarding each callback to the HomeTabManager singleton. Route opens
 * become tab switches, fragments are shown through it, error codes set its mode and city changes
 * pass straight through. init is empty, so nothing needs to run before use.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.businesscomponent.router.bizconstants.BizType;

public class MainNavigatorImpl implements RouterView {

    @Override
    public void init(Context context) {
    }

    @Override
    public void openRoute(int type, BizType bizType, Bundle bundle) {
        HomeTabManager.getInstance().switchTo(type, bizType, bundle);
    }

    @Override
    public void openFragment(BaseFragment fragment, Bundle param) {
        HomeTabManager.getInstance().showFragment(fragment, param);
    }

    @Override
    public void hideLoading() {
        // Ending a loading state here means refreshing the tab manager's processing orders.
        HomeTabManager.getInstance().refreshProcessingOrders();
    }

    @Override
    public void onErrorCode(int code) {
        HomeTabManager.getInstance().setMode(code);
    }

    @Override
    public void onCityChanged(BaseCityInfo baseCityInfo) {
        HomeTabManager.getInstance().onCityChanged(baseCityInfo);
    }
}
