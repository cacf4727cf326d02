/*
 * Feeds a row of car-type cells from CarTypeEntry items, sizing each cell to a share of the screen
 * width and highlighting the entries whose groupId matches the one given to setGroupId. setItems
 * must run before cells are drawn, so that itemWidth holds the computed width and not 0. getView
 * then inflates or recycles a cell, restyles its title and loads its picture through Sdk's
 * location service.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.book.mode.CarTypeEntry;

import java.util.ArrayList;

public class CarTypeAdapter2 extends ArrayAdapter<CarTypeEntry> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Compared with each entry's groupId in getView; while this is null nothing is highlighted,
     * because equals(null) is false.
     */
    private String groupId;
    private int selectedIndex = -1;
    /**
     * Cell width in pixels; it stays 0 until setItems computes it and is applied only to newly
     * inflated cells.
     */
    private int itemWidth = 0;
    private int itemHeight = 0;
    private int itemPaddingBottom = 0;
    private Context context;

    /**
     * Resource id 0 goes to ArrayAdapter because getView inflates its own layout; the cell height
     * comes from a dimension resource.
     */
    public CarTypeAdapter2(Context context) {
        super(context,0);
        this.context = context;
        this.itemHeight = context.getResources().getDimensionPixelSize(R.dimen.dd_dimen_170px);
        this.itemPaddingBottom = 0;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Splits the display width, less padding on both sides, among at most three cells. More than
     * three entries switch to the larger padding and cap the divisor at 3; zero entries use 1 so
     * the division cannot fail. Example: with a 1080-pixel display, a padding resolving to 40 and
     * 5 entries, each cell is (1080 - 80) / 3 = 333 pixels after integer division.
     */
    private int computeItemWidth(Context context, int maxShowCount) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(maxShowCount)}, this, changeQuickRedirect, false, 12984, new Class[]{Context.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int padding = context.getResources().getDimensionPixelSize(R.dimen.dd_dimen_30px);
        int maxCount = maxShowCount;
        if (maxCount > 3) {
            padding = context.getResources().getDimensionPixelSize(R.dimen.dd_dimen_55px);
            maxCount = 3;
        } else if (maxCount == 0) {
            maxCount = 1;
        }
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(outMetrics);
        return (outMetrics.widthPixels - (padding * 2)) / maxCount;
    }

    /**
     * Appends the entries to any already held and recomputes itemWidth from this list's size
     * alone, so cells inflated earlier keep their old width. A null list throws at list.size().
     */
    public synchronized void setItems(ArrayList<CarTypeEntry> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12985, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            this.itemWidth = computeItemWidth(this.context, list.size());
            for (CarTypeEntry entry : list) {
                add(entry);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convertView2;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 12986, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        CarTypeEntry entry = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView2 = View.inflate(this.context, R.layout.car_type_horizontal_item, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(this.itemWidth, this.itemHeight);
            convertView2.setPadding(0, 0, 0, this.itemPaddingBottom);
            convertView2.setLayoutParams(params);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView2.findViewById(R.id.order_select_car);
            holder.iconView = (ImageView) convertView2.findViewById(R.id.car_type_icon);
            convertView2.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            convertView2 = convertView;
        }
        // Both branches set the colour and the background, so a recycled cell drops the highlight
        // of the entry it showed before; an entry with a null groupId throws here.
        if (entry.groupId.equals(this.groupId)) {
            holder.titleView.setTextColor(this.context.getResources().getColor(R.color.color_ffffff));
            holder.titleView.setBackgroundResource(R.drawable.car_type_name_bg);
        } else {
            holder.titleView.setTextColor(this.context.getResources().getColor(R.color.color_999999));
            holder.titleView.setBackgroundResource(0);
        }
        holder.titleView.setText(entry.groupName);
        Sdk.getLocationService().loadImage(entry.picPath, holder.iconView, R.drawable.common_car, R.drawable.common_car);
        return convertView2;
    }

    /**
     * Caches the two child views so findViewById runs only when a cell is inflated.
     */
    public static class ViewHolder {
        public TextView titleView;
        public ImageView iconView;

        ViewHolder() {
        }
    }
}
