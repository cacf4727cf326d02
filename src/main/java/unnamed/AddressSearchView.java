/*
 * Callbacks a search screen implements to show found addresses or an empty result.
 */
package unnamed;

import com.lorvalix.base.mode.FavoritesAddressItem;

import java.util.ArrayList;

public interface AddressSearchView<P> extends BaseView {
    void showAddresses(ArrayList<FavoritesAddressItem> arrayList);

    void showNoData();
}
