/*
 * Loads the user's favorite addresses from the server and shows them in an AddressSearchView. On
 * success it drops items of type 1 or 2 and items with no cityId, marks the rest as starred, and
 * pushes them to the view, or shows no-data when none are left. A failed request also shows
 * no-data. On an item click, the host context decides whether the choice goes to the
 * DownAddressActivity or the UpAddressActivity presenter. Tracking is optional, and a
 * CollectedAddrFragment view is then closed. favoritesList stays null until the first successful
 * load, so refreshList relies on requestFavorites having succeeded.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.FavoritesAddressItem;
import com.lorvalix.businesscomponent.router.bizconstants.BizType;
import com.lorvalix.utcar.bizwidget.address.activity.DownAddressActivity;
import com.lorvalix.utcar.bizwidget.address.activity.UpAddressActivity;
import com.lorvalix.utcar.bizwidget.address.fragment.CollectedAddrFragment;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.usercenter.setting.mapi.searchaddress.GetFavoritesListHttpRequest;
import com.lorvalix.utcar.usercenter.setting.mapi.searchaddress.GetFavoritesListHttpResponse;

import java.util.ArrayList;
import java.util.Iterator;

public class FavoritesListPresenter<V extends AddressSearchView> extends BasePresenter<V> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This field is replaced by each successful response and edited in place by the filter loop.
     */
    private ArrayList<FavoritesAddressItem> favoritesList;
    private BizType bizType = BizType.BIZ_TYPE_UCAR;

    private boolean showSelectable;

    public int limit = 252;

    /**
     * When true, a selection also records a monitor event and sets the matching UCarOrderInfo
     * address source to 3.
     */
    private boolean trackClick;

    public void setTrackClick(boolean trackClick) {
        this.trackClick = trackClick;
    }

    public void setBizType(BizType bizType) {
        // A null argument keeps the current value, which is BIZ_TYPE_UCAR unless set before.
        if (bizType == null) return;
        this.bizType = bizType;
    }

    public FavoritesListPresenter(Context context) {
        super(context);
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void requestFavorites() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9473, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MapiClient.send(this, new GetFavoritesListHttpRequest(), new MapiCallback<HttpMapiResponse<GetFavoritesListHttpResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<GetFavoritesListHttpResponse> httpMapiResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 9479, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                // A missing response or content leaves the list and the view untouched and returns
                // false.
                if (httpMapiResponse == null || httpMapiResponse.getContent() == null) {
                    return false;
                }
                FavoritesListPresenter.this.favoritesList = httpMapiResponse.getContent().getAddressList();
                // Removal goes through the iterator so the list can shrink while it is walked. For
                // example, items of type 0, 1, 2 and a type-0 item with an empty cityId leave only
                // the first.
                Iterator it = FavoritesListPresenter.this.favoritesList.iterator();
                while (it.hasNext()) {
                    FavoritesAddressItem favoritesAddressItem = (FavoritesAddressItem) it.next();
                    if (favoritesAddressItem.type == 1) {
                        it.remove();
                    } else if (favoritesAddressItem.type == 2) {
                        it.remove();
                    } else if (TextUtils.isEmpty(favoritesAddressItem.cityId)) {
                        it.remove();
                    }
                }
                // Every kept item is marked starred, since all of them are already favorites.
                Iterator it2 = FavoritesListPresenter.this.favoritesList.iterator();
                while (it2.hasNext()) {
                    ((FavoritesAddressItem) it2.next()).isStarSelected = true;
                }
                FavoritesListPresenter.this.refreshList();
                return true;
            }

            @Override
            public boolean handleByDefault() {
                return true;
            }

            @Override
            public boolean onFailure(boolean flag, Object data) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0), data}, this, changeQuickRedirect, false, 9480, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                // A failed request shows the no-data state and returns false.
                FavoritesListPresenter.this.showEmpty();
                return false;
            }
        });
    }

    public void refreshList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9474, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no attached view nothing is shown, but the loaded list is kept for a later refresh.
        if (isViewAttached()) {
            if (this.favoritesList.size() > 0) {
                ((AddressSearchView) getView()).showAddresses(this.favoritesList);
            } else {
                ((AddressSearchView) getView()).showNoData();
            }
        }
    }

    public void showEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9475, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isViewAttached()) {
            ((AddressSearchView) getView()).showNoData();
        }
    }

    public void onItemClick(FavoritesAddressItem addressItem) {
        // A null item returns early, just like a patched call.
        if (PatchProxy.proxy(new Object[]{addressItem}, this, changeQuickRedirect, false, 9476, new Class[]{FavoritesAddressItem.class}, Void.TYPE).isSupported || addressItem == null) {
            return;
        }
        // An item with no cityId is ignored. A null context, or one that is neither activity type,
        // also leads to no action.
        if (TextUtils.isEmpty(addressItem.cityId)) {
        } else if (this.mContext != null) {
            if (this.mContext instanceof DownAddressActivity) {
                onDownAddressSelected(addressItem);
            } else if (this.mContext instanceof UpAddressActivity) {
                onUpAddressSelected(addressItem);
            }
        }
    }

    private void onDownAddressSelected(FavoritesAddressItem addressItem) {
        if (PatchProxy.proxy(new Object[]{addressItem}, this, changeQuickRedirect, false, 9477, new Class[]{FavoritesAddressItem.class}, Void.TYPE).isSupported) {
            return;
        }
        ((DownAddressActivity) this.mContext).getPresenter().finishWithSelection(addressItem);
        if (this.trackClick) {
            MonitorManager.getInstance().recordSimpleEvent(this.mContext, "XQ_xzxcd_sclbclick");
            UCarOrderInfo.downAddressSource = 3;
        }
        // The view is closed only when it is a CollectedAddrFragment.
        if (isViewAttached() && getView() instanceof CollectedAddrFragment) {
            ((CollectedAddrFragment) getView()).closeSelf();
        }
    }

    private void onUpAddressSelected(FavoritesAddressItem addressItem) {
        if (PatchProxy.proxy(new Object[]{addressItem}, this, changeQuickRedirect, false, 9478, new Class[]{FavoritesAddressItem.class}, Void.TYPE).isSupported) {
            return;
        }
        ((UpAddressActivity) this.mContext).getPresenter().finishWithSelection(addressItem);
        if (this.trackClick) {
            MonitorManager.getInstance().recordSimpleEvent(this.mContext, "XQ_xzscd_sclbclick");
            // This mirrors the down-address branch but uses the up-address event and source field.
            UCarOrderInfo.upAddressSource = 3;
        }
        if (isViewAttached() && getView() instanceof CollectedAddrFragment) {
            ((CollectedAddrFragment) getView()).closeSelf();
        }
    }

    public void setShowSelectable(boolean showSelectable) {
        this.showSelectable = showSelectable;
    }
}
