/*
 * Lists invoice titles held in the ArrayAdapter's own item store. The default title is marked with
 * an icon, and the title whose id equals the invoiceId given at construction gets a different
 * color. Items are added through the inherited ArrayAdapter methods, and getView reads them back
 * with getItem.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.usercenter.company.mode.EntInvoiceTitleInfo;

public class InvoiceTitleAdapter extends ArrayAdapter<EntInvoiceTitleInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * An empty or null invoiceId turns off the highlight, since the check in getView requires a
     * non-empty id.
     */
    private String invoiceId;

    public static class ViewHolder {
        private ImageView defaultIcon;
        private TextView title;
    }

    public InvoiceTitleAdapter(Context context, String invoiceId) {
        // Resource id 0 gives ArrayAdapter no row layout, which is why getView inflates its own
        // row.
        super(context, 0);
        this.context = context;
        this.invoiceId = invoiceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convertView2 = convertView;
        Object[] objArr = new Object[]{new Integer(position), convertView2, parent};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16168, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        EntInvoiceTitleInfo info = getItem(position);
        // A null entry gets no row at all; null is returned to the list view.
        if (info == null) {
            return null;
        }
        ViewHolder viewHolder;
        if (convertView2 == null) {
            viewHolder = new ViewHolder();
            convertView2 = LayoutInflater.from(this.context).inflate(R.layout.ent_invoice_title_item_layout, null);
            viewHolder.title = (TextView) convertView2.findViewById(R.id.title);
            viewHolder.defaultIcon = (ImageView) convertView2.findViewById(R.id.default_icon);
            convertView2.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView2.getTag();
        }
        viewHolder.title.setText(info.getTitle());
        // The default flag counts only when it equals 1; the icon is shown (0, View.VISIBLE) or
        // removed (8, View.GONE). Both branches reset the text to the plain grey so a recycled row
        // that was highlighted earlier loses that color before the highlight check runs.
        if (info.getIsDefault() == 1) {
            viewHolder.defaultIcon.setVisibility(0);
            viewHolder.title.setTextColor(this.context.getResources().getColor(R.color.color_666666));
        } else {
            viewHolder.defaultIcon.setVisibility(8);
            viewHolder.title.setTextColor(this.context.getResources().getColor(R.color.color_666666));
        }
        // Highlight the currently selected title
        if (!TextUtils.isEmpty(this.invoiceId) && this.invoiceId.equals(info.getTitleId())) {
            viewHolder.title.setTextColor(this.context.getResources().getColor(R.color.color_dbac6f));
        }
        return convertView2;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }
}
