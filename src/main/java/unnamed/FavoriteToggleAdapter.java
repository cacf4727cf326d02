/*
 * Binds favorite address rows and lets the user star or unstar an address through the star icon,
 * when the host is an UpAddressActivity. A tap on type_img reads the item's isStarSelected flag
 * and picks one of two flows. To star, it asks the presenter to add the favorite remotely. To
 * unstar, it asks the presenter to delete it by id. Only when the presenter confirms does the
 * adapter update the icon, the item fields and the presenter's local list. Two shared flags block
 * a new request of either kind while one is pending.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mode.FavoritesAddressItem;
import com.lorvalix.utcar.bizwidget.address.activity.UpAddressActivity;

public class FavoriteToggleAdapter extends BaseAddressListAdapter {
    /**
     * PatchProxy.proxy checks this static hook at the start of each method, and the method returns
     * at once when the result reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each flag is cleared when its request starts and set again in that request's onConfirm or
     * onCancel. Both must be true to start either request, so only one add or delete can be in
     * flight at a time.
     */
    private boolean collectEnabled = true;
    private boolean cancelEnabled = true;

    public FavoriteToggleAdapter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onBindItem(FavoritesAddressItem addressItem) {
        if (PatchProxy.proxy(new Object[]{addressItem}, this, changeQuickRedirect, false, 9383, new Class[]{FavoritesAddressItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (addressItem.isRecommend) {
            this.holder.recommendText.setVisibility(View.VISIBLE);
            this.holder.recommendText.setText(this.activity.getString(R.string.tuijian));
            this.holder.recommendText.setBackgroundResource(R.drawable.rec_bg);
            // Recommended addresses are cut to make room for the label. A 20-character address
            // shows its first 14 characters, while one of exactly 15 characters is shown whole.
            if (addressItem.address.toString().length() > 15) {
                this.holder.addressText.setText(addressItem.address.toString().substring(0, 14));
            } else {
                this.holder.addressText.setText(addressItem.address);
            }
        } else {
            this.holder.recommendText.setVisibility(View.GONE);
            this.holder.addressText.setText(addressItem.address);
        }
        this.holder.addressText.setTextColor(this.activity.getResources().getColor(R.color.color_87per));
        // The star icon gets the base class's itemClickListener.
        this.holder.typeImage.setOnClickListener(this.itemClickListener);
    }

    @Override
    public void onSelectButtonClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 9384, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The base handling runs first. Toggling happens only for the type_img view inside an
        // UpAddressActivity, so other hosts get just the base behavior.
        super.onSelectButtonClick(view, position);
        FavoritesAddressItem addressItem = this.list.get(position);
        if (view.getId() == R.id.type_img && (this.activity instanceof UpAddressActivity)) {
            UpAddressPresenter presenter = ((UpAddressActivity) this.activity).getPresenter();
            // An unstarred item is added to favorites; a starred one is deleted.
            if (!addressItem.isStarSelected) {
                collectAddress(view, addressItem, presenter);
            } else {
                cancelCollect(view, addressItem, presenter);
            }
        }
    }

    private void collectAddress(View view, final FavoritesAddressItem addressItem, final UpAddressPresenter presenter) {
        if (PatchProxy.proxy(new Object[]{view, addressItem, presenter}, this, changeQuickRedirect, false, 9385, new Class[]{View.class, FavoritesAddressItem.class, UpAddressPresenter.class}, Void.TYPE).isSupported) {
            return;
        }
        // While any request is pending, the tap is silently ignored and nothing changes.
        if (this.collectEnabled && this.cancelEnabled) {
            this.collectEnabled = false;
            // The item is sent for adding with an empty id. On confirm the id is replaced with the
            // one read from the presenter state.
            addressItem.addressId = "";
            ((UpAddressActivity) this.activity).getPresenter().addFavoriteRemote(new ConfirmCancelCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onConfirm() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9387, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // State, icon and id are updated before addFavoriteLocally, so the presenter
                    // receives the item already starred and with its new id.
                    addressItem.isStarSelected = true;
                    ((ImageView) view).setImageResource(R.drawable.favorites_normal1);
                    // The id comes from the presenter state after the remote add has confirmed.
                    addressItem.addressId = presenter.getState().getAddressId();
                    ((UpAddressActivity) FavoriteToggleAdapter.this.activity).getPresenter().addFavoriteLocally(addressItem);
                    FavoriteToggleAdapter.this.activity.showToast(FavoriteToggleAdapter.this.activity.getString(R.string.address_has_collected));
                    FavoriteToggleAdapter.this.collectEnabled = true;
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9388, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // On cancel only the guard is reset. The item keeps its empty addressId and
                    // its unstarred state.
                    FavoriteToggleAdapter.this.collectEnabled = true;
                }
            }, addressItem);
        }
    }

    private void cancelCollect(View view, final FavoritesAddressItem addressItem, final UpAddressPresenter presenter) {
        if (PatchProxy.proxy(new Object[]{view, addressItem, presenter}, this, changeQuickRedirect, false, 9386, new Class[]{View.class, FavoritesAddressItem.class, UpAddressPresenter.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.collectEnabled && this.cancelEnabled) {
            // The delete request uses the item's current addressId, which is still set at this
            // point.
            this.cancelEnabled = false;
            ((UpAddressActivity) this.activity).getPresenter().deleteFavoriteById(addressItem.addressId, new ConfirmCancelCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onConfirm() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9389, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    ((ImageView) view).setImageResource(R.drawable.favorites_normal2);
                    ((UpAddressActivity) FavoriteToggleAdapter.this.activity).getPresenter().removeFavorite(addressItem);
                    // Cleared after removeFavorite, so the presenter still sees the item's old
                    // id and its starred state.
                    addressItem.isStarSelected = false;
                    addressItem.addressId = "";
                    FavoriteToggleAdapter.this.activity.showToast(FavoriteToggleAdapter.this.activity.getString(R.string.address_has_deleted));
                    FavoriteToggleAdapter.this.cancelEnabled = true;
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9390, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // On cancel only the guard is reset; the icon and the item stay starred.
                    FavoriteToggleAdapter.this.cancelEnabled = true;
                }
            });
        }
    }
}
