/*
 * Callbacks that a routing screen implements: hide its loading state, react to a city change or an
 * error code, and open a fragment or a route with a Bundle.
 */
package unnamed;

import android.os.Bundle;

import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.businesscomponent.router.bizconstants.BizType;

public interface RouterView extends BaseView {

    void hideLoading();

    void onCityChanged(BaseCityInfo cityInfo);

    void onErrorCode(int i);

    void openFragment(BaseFragment baseFragment, Bundle bundle);

    void openRoute(int i, BizType bizType, Bundle bundle);
}
