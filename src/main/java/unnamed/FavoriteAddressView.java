/*
 * Callbacks for screens listing favorite addresses: a paged list with refresh, more-data and
 * history flags, an empty state, a loading indicator, messages and tips.
 */
package unnamed;

import com.lorvalix.base.mode.FavoritesAddressItem;

import java.util.ArrayList;

public interface FavoriteAddressView<P extends FavoriteAddressView> extends BaseView {
    void showAddressList(ArrayList<FavoritesAddressItem> arrayList, boolean isRefresh, boolean hasMore, boolean isHistory);

    void showEmptyState(boolean isEmpty);

    void showLoading(boolean show);

    void showMessage(String str);

    void showTip(CharSequence charSequence);
}
