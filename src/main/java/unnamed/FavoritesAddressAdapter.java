/*
 * Shows favorite addresses as rows with address and detail text, a select area and a delete
 * button, and passes taps on those buttons along. getView binds each row through a view holder and
 * gives both buttons a new AddressClickListener that keeps the row's position. On a tap, the
 * listener returns early when DeviceUtils.isFastClick() is true, records a monitoring event,
 * checks the position against the current list, and passes the item to the registered
 * OnAddressActionListener. Without a listener, a select tap inside SetAddressActivity returns the
 * item as the activity result and closes the activity. setList supplies the data and clear empties
 * it, and both refresh the view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mode.FavoritesAddressItem;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.utcar.bizwidget.address.activity.SetAddressActivity;

import java.util.ArrayList;

import unnamed.R.Color2;
import unnamed.R.Layout;
import unnamed.R.ViewIds;

public class FavoritesAddressAdapter extends BaseAdapter {
  public static ChangeQuickRedirect changeQuickRedirect;
  private ArrayList<FavoritesAddressItem> list; // 收藏数据集
  private LayoutInflater inflater;
  private Context context;
  /**
   * Optional; when set, it receives every select and delete tap, and delete taps do nothing
   * without it.
   */
  private FavoritesAddressAdapter.OnAddressActionListener listener;

  /**
   * Read only while binding, so a change through setHideDelete appears on the next bind or
   * refresh.
   */
  private boolean hideDelete;

  public FavoritesAddressAdapter(Context context) {
    this.context = context;
    this.inflater = (LayoutInflater) context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);
  }

  public void setList(ArrayList<FavoritesAddressItem> list) {
    if (PatchProxy.proxy(new Object[] {
                list
    }, this, changeQuickRedirect, false, 9358, new Class[] {
                ArrayList.class
    }, void.class).isSupported) {
      return;
    }

    // Keeps the caller's list by reference; null is allowed and counts as an empty list.
    this.list = list;
    notifyDataSetChanged();
  }

  public void setOnAddressActionListener(FavoritesAddressAdapter.OnAddressActionListener listener) {
    this.listener = listener;
  }

  @Override
  public int getCount() {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[] {

        }, this, changeQuickRedirect, false, 9359, new Class[] {

        }, int.class);

    if (proxyResult.isSupported) {
      return ((Integer) proxyResult.result).intValue();
    }

    return (list != null) ? list.size() : 0;
  }

  @Override
  public Object getItem(int position) {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[] {
                    new Integer(position)
    }, this, changeQuickRedirect, false, 9360, new Class[] {
                    int.class
    }, Object.class);

    if (proxyResult.isSupported) {
      return (Object) proxyResult.result;
    }

    // Returns the position itself, boxed as an Integer, not the address item; getFavoriteAt
    // returns the item.
    return position;
  }

  private FavoritesAddressItem getFavoriteAt(int position) {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[] {
                    new Integer(position)
    }, this, changeQuickRedirect, false, 9361, new Class[] {
                    int.class
    }, FavoritesAddressItem.class);

    if (proxyResult.isSupported) {
      return (FavoritesAddressItem) proxyResult.result;
    }

    int count = getCount();

    // The bounds check makes a stale or negative position return null instead of throwing;
    // position 3 with 3 items gives null.
    if ((count > 0) && (position < count) && (position >= 0)) {
      return list.get(position);
    }

    return null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * 获取到ListView中的View
   *
   * @param position    position
   * @param convertView View View
   * @param parent      ViewGroup
   *
   * @return 获取到ListView中每一个条目的View
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[] {
                    new Integer(position), convertView, parent
    }, this, changeQuickRedirect, false, 9362, new Class[] {
                    int.class, View.class, ViewGroup.class
    }, View.class);

    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }

    return bindView(position, convertView);
  }

  private View bindView(int position, View convertView) {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[] {
                    new Integer(position), convertView
    }, this, changeQuickRedirect, false, 9363, new Class[] {
                    int.class, View.class
    }, View.class);

    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }

    FavoritesViewHolder holder;

    // Child views are looked up only for a newly inflated row; a recycled row brings its holder in
    // the tag.
    if (convertView == null) {
      holder = new FavoritesViewHolder();

      convertView = inflater.inflate(Layout.address_up_for_fragment_list,
          null);

      holder.typeImage =
          (ImageView) convertView.findViewById(ViewIds.type_img);
      holder.addressText =
          (TextView) convertView.findViewById(R.id.favorites_address);
      holder.detailText =
          (TextView) convertView.findViewById(R.id.favorites_detail);
      holder.selectButton = convertView.findViewById(ViewIds.select_address_button);
      holder.recommendText =
          (TextView) convertView.findViewById(ViewIds.recommend);
      holder.poiImage = (ImageView) convertView.findViewById(R.id.poi_img);
      holder.deleteButton = convertView.findViewById(R.id.delete);
      convertView.setTag(holder);
    } else {
      holder = (FavoritesViewHolder) convertView.getTag();
    }

    // Reset on every bind, because a recycled row may come back with these views shown.
    holder.recommendText.setVisibility(View.GONE);
    holder.poiImage.setVisibility(View.GONE);

    FavoritesAddressItem favoritesAddressItem = getFavoriteAt(position);

    // For an out-of-range position the recycled row keeps its old content, except for the two
    // views hidden just above.
    if (favoritesAddressItem == null) {
      return convertView;
    }

    // The icon follows isStarSelected, favorites_normal1 when starred and favorites_normal2
    // otherwise, the same images that the favorite toggle sets.
    if (list.get(position).isStarSelected) {
      holder.typeImage.setImageResource(R.drawable.favorites_normal1);
    } else {
      holder.typeImage.setImageResource(R.drawable.favorites_normal2);
    }

    if (hideDelete) {
      holder.deleteButton.setVisibility(View.GONE);
    } else {
      holder.deleteButton.setVisibility(View.VISIBLE);
    }

    // The text colour is set on every bind so a reused row always gets it.
    holder.addressText.setTextColor(context.getResources()
        .getColor(Color2.color_87per));
    holder.addressText.setText(list.get(position).address);
    holder.detailText.setText(list.get(position).addressDetail);

    // A new listener is made on each bind to hold this row's position; the click handler tells the
    // two buttons apart by view id.
    holder.selectButton.setOnClickListener(new AddressClickListener(position));
    holder.deleteButton.setOnClickListener(new AddressClickListener(position));

    holder.typeImage.setVisibility(View.GONE);

    return convertView;
  }

  public void clear() {
    if (PatchProxy.proxy(new Object[] {

        }, this, changeQuickRedirect, false, 9364, new Class[] {

        }, void.class).isSupported) {
      return;
    }

    // An empty list rather than null; getCount drops to 0 and the previous list object is left as
    // it was.
    list = new ArrayList<FavoritesAddressItem>();

    notifyDataSetChanged();
  }

  public void setHideDelete(boolean hideDelete) {
    this.hideDelete = hideDelete;
  }

  public class FavoritesViewHolder {
    private ImageView typeImage;
    private TextView addressText;
    private TextView detailText;
    private TextView recommendText;
    private ImageView poiImage;
    private View selectButton;
    private View deleteButton;
  }

  /**
   * The position is fixed when the row is bound and checked again on click, because the list may
   * have been replaced or cleared since.
   */
  public class AddressClickListener implements View.OnClickListener {
    int position;

    public AddressClickListener(int position) {
      this.position = position;
    }

    @Override
    public void onClick(View view) {
      if (PatchProxy.proxy(new Object[] {
                    view
      }, this, changeQuickRedirect, false, 9365, new Class[] {
                    View.class
      }, void.class).isSupported) {
        return;
      }

      if (DeviceUtils.isFastClick()) {
        return;
      }

      // Recorded before the position check, so taps that go on to do nothing are still counted.
      MonitorManager.getInstance().recordSimpleEvent(context, "CYDZ_tj_tj");

      if ((list == null) || (list.size() == 0) ||
              (list.size() <= position) || (position < 0)) {
        return;
      }

      FavoritesAddressItem favoritesAddressItem = list.get(position);

      int id = view.getId();

      // A registered listener takes precedence; without one, only SetAddressActivity handles the
      // selection itself.
      if (id == ViewIds.select_address_button) {
        if (listener != null) {
          listener.onAddressSelected(favoritesAddressItem, position);
        } else if (context instanceof SetAddressActivity) {
          // Records the choice through the activity's presenter, then returns the item under the
          // extra "favoritesItem" with RESULT_OK and finishes the activity.
          NormalLocation location = new NormalLocation(favoritesAddressItem);
          ((SetAddressActivity) context).getPresenter().recordLocationSelection(location);

          Intent favoritesIntent = new Intent();
          favoritesIntent.putExtra("favoritesItem", favoritesAddressItem);
          ((SetAddressActivity) context).setResult(Activity.RESULT_OK, favoritesIntent);
          ((SetAddressActivity) context).finish();
        }
      } else if (id == R.id.delete) {
        // Deletion is left to the listener; the adapter never removes the item from its list
        // itself.
        if (listener != null) {
          listener.onAddressDeleted(favoritesAddressItem, position);
        }
      }
    }
  }

  /**
   * Both callbacks receive the item and the position that was captured when the row was bound.
   */
  public interface OnAddressActionListener {
    void onAddressSelected(FavoritesAddressItem item, int position);

    void onAddressDeleted(FavoritesAddressItem item, int position);
  }
}
