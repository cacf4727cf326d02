/*
 * Adds favorite toggling to the base address list adapter for DownAddressActivity. When
 * onSelectButtonClick gets a click on the type image, it runs the base handling and then adds or
 * removes the item as a favorite, depending on isStarSelected, through that activity's presenter.
 * Each change waits on a ConfirmCancelCallback, and only onConfirm updates the item, swaps the
 * icon, updates the presenter's local favorites and shows a toast. Two flags stop a second add or
 * remove from starting while one is still waiting for its callback.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mode.FavoritesAddressItem;
import com.lorvalix.utcar.bizwidget.address.activity.DownAddressActivity;

import unnamed.R.ViewIds;

public class DownAddressFavoriteAdapter extends BaseAddressListAdapter {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Cleared while an add waits for its callback; both flags must be true to start either request,
   * and each is set back only in onConfirm or onCancel.
   */
  private boolean addAllowed = true;
  private boolean removeAllowed = true;

  public DownAddressFavoriteAdapter(BaseActivity activity) {
    super(activity);
  }

  @Override
  public void onBindItem(FavoritesAddressItem item) {
    if (PatchProxy.proxy(new Object[] {
                    item
    }, this, changeQuickRedirect, false, 9367, new Class[] {
                    FavoritesAddressItem.class
    }, void.class).isSupported) {
      return;
    }

    // Attaches the base class's itemClickListener to the type image again on every bind.
    holder.typeImage.setOnClickListener(itemClickListener);
  }

  @Override
  public void onSelectButtonClick(final View view, int position) {
    if (PatchProxy.proxy(new Object[] {
                    view, new Integer(position)
    }, this, changeQuickRedirect, false, 9368, new Class[] {
                    View.class, int.class
    }, void.class).isSupported) {
      return;
    }

    // The base handling runs first for every clicked view, not only for the type image.
    super.onSelectButtonClick(view, position);

    final FavoritesAddressItem item = list.get(position);

    // Only the type image toggles favorites, and only inside DownAddressActivity, because the
    // presenter is taken from that activity.
    if ((view.getId() == ViewIds.type_img) &&
            (activity instanceof DownAddressActivity)) {
      final DownAddressPresenter presenter = ((DownAddressActivity) activity).getPresenter();

      // The item's current star state sets the direction: an unstarred item is added, a starred
      // one is removed.
      if (!item.isStarSelected) {
        addFavorite(view, item, presenter);
      } else {
        removeFavorite(view, item, presenter);
      }
    }
  }

  private void addFavorite(final View view, final FavoritesAddressItem item,
      final DownAddressPresenter presenter) {
    if (PatchProxy.proxy(new Object[] {
                    view, item, presenter
    }, this, changeQuickRedirect, false, 9369, new Class[] {
                    View.class, FavoritesAddressItem.class, DownAddressPresenter.class
    }, void.class).isSupported) {
      return;
    }

    if (addAllowed && removeAllowed) {
      addAllowed = false;

      // The id is blanked before the request and filled from the presenter state only on confirm,
      // so an add that is cancelled leaves the item with an empty id.
      item.addressId = "";

      ((DownAddressActivity) activity).getPresenter().addFavoriteRemote(
        new ConfirmCancelCallback() {
        @Override
        public void onConfirm() {
          if (PatchProxy.proxy(new Object[] {

                    }, this, changeQuickRedirect, false, 9371, new Class[] {

                    }, void.class).isSupported) {
            return;
          }

          // The view is the type image that was clicked, which is why it can be cast to ImageView
          // here.
          item.isStarSelected = true;

          ((ImageView) view).setImageResource(R.drawable.favorites_normal1);
          item.addressId = presenter.getState().getAddressId();
          ((DownAddressActivity) activity).getPresenter().addFavoriteLocally(item);

          activity.showToast(activity.getString(R.string.address_has_collected));
          // Released only after the item and the icon are updated, so no new toggle can start in
          // between.
          addAllowed = true;
        }

        @Override
        public void onCancel() {
          if (PatchProxy.proxy(new Object[] {

                    }, this, changeQuickRedirect, false, 9372, new Class[] {

                    }, void.class).isSupported) {
            return;
          }

          // A cancelled add only releases the guard; the icon and isStarSelected stay as they
          // were.
          addAllowed = true;
        }
      },
        item);
    }
  }

  private void removeFavorite(final View view, final FavoritesAddressItem item,
      final DownAddressPresenter presenter) {
    if (PatchProxy.proxy(new Object[] {
                    view, item, presenter
    }, this, changeQuickRedirect, false, 9370, new Class[] {
                    View.class, FavoritesAddressItem.class, DownAddressPresenter.class
    }, void.class).isSupported) {
      return;
    }

    // The same guard as for adding, so no removal starts while any request is pending.
    if (addAllowed && removeAllowed) {
      removeAllowed = false;

      ((DownAddressActivity) activity).getPresenter().deleteFavoriteById(
          item.addressId,
          new ConfirmCancelCallback() {
        @Override
        public void onConfirm() {
          if (PatchProxy.proxy(new Object[] {

                    }, this, changeQuickRedirect, false, 9373, new Class[] {

                    }, void.class).isSupported) {
            return;
          }

          ((ImageView) view).setImageResource(R.drawable.favorites_normal2);
          ((DownAddressActivity) activity).getPresenter().removeFavorite(item);

          // Clearing the star and the id after a confirmed delete puts the item back in the state
          // that addFavorite starts from.
          item.isStarSelected = false;
          item.addressId = "";

          activity.showToast(activity.getString(R.string.address_has_deleted));
          removeAllowed = true;
        }

        @Override
        public void onCancel() {
          if (PatchProxy.proxy(new Object[] {

                    }, this, changeQuickRedirect, false, 9374, new Class[] {

                    }, void.class).isSupported) {
            return;
          }

          removeAllowed = true;
        }
      });
    }
  }
}
