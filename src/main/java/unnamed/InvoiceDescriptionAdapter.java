/*
 * Displays a numbered list of description strings: setItems copies the first size entries of a
 * given array into the adapter's own array, and getView shows each one beside its 1-based number.
 * setItems has to run before the list view asks for getCount, which reads that array's length.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class InvoiceDescriptionAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private String[] items;

    public InvoiceDescriptionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Builds a new array of exactly size entries. A size of 0 gives an empty list, and a size
     * larger than invoiceDescriptions throws ArrayIndexOutOfBoundsException during the copy.
     */
    public void setItems(int size, String[] invoiceDescriptions) {
        int i = 0;
        items = new String[size];
        while (i < size) {
            items[i] = invoiceDescriptions[i];
            i++;
        }
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        Object[] objArr = new Object[]{new Integer(position)};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16150, new Class[]{Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Returns the boxed position rather than the string at that position.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        Object[] objArr = new Object[]{new Integer(position), view, parent};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16151, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        ViewHolder viewHolder;
        // Only positions inside the array are bound; for any other position the given convertView
        // is returned as it was.
        if (position < items.length) {
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.invoice_description_item_info, null);
                viewHolder.invoiceItem = (TextView) view.findViewById(R.id.invoice_item);
                viewHolder.numberText = (TextView) view.findViewById(R.id.number_text);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Numbering starts at one: position 0 shows "1." and position 2 shows "3.".
            viewHolder.numberText.setText((position + 1) + ".");
            viewHolder.invoiceItem.setText(items[position]);
        }
        return view;
    }

    public static class ViewHolder {
        TextView invoiceItem;
        TextView numberText;
    }
}
