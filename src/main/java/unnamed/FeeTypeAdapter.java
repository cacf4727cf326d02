/*
 * Shows fee entries as list rows with name, description, a whole-number price plus a currency
 * suffix, and a check box. addFees appends entries through ArrayAdapter.add. The box is hidden
 * entirely when the list holds one entry, and otherwise shows only for entries whose checkMode is
 * 1.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorvalix.businesscomponent.pay.common.mode.FeeEntry;

import java.util.List;

public class FeeTypeAdapter extends ArrayAdapter<FeeEntry> {

    private Context context;

    public FeeTypeAdapter(Context context) {
        super(context, 0);
        this.context = context;
    }

    /**
     * A null or empty list is ignored; otherwise entries are appended in order, duplicates
     * included.
     */
    public synchronized void addFees(List<FeeEntry> objects) {
        if (objects == null || objects.size() == 0) {
            return;
        }

        for (FeeEntry fee : objects) {
            this.add(fee);
        }
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;

        // Rows are inflated once and their child views cached in a ViewHolder tag, so recycled
        // rows skip the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(ResourceIds.Layout.fee_type_list_layout, null);
            holder.checkBox = (CheckBox) convertView.findViewById(ResourceIds.Id.isSelect_icon);
            holder.nameView = (TextView) convertView.findViewById(ResourceIds.Id.pay_type_name);
            holder.descView = (TextView) convertView.findViewById(ResourceIds.Id.pay_type_des);
            holder.priceView = (TextView) convertView.findViewById(ResourceIds.Id.pay_fee);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FeeEntry fee = getItem(position);
        holder.nameView.setText(fee.name);
        holder.descView.setText(fee.description);
        // The cast drops any fraction: an amount of 12.9 shows as 12 followed by the currency
        // string.
        holder.priceView.setText(((int) fee.amount) + context.getString(ResourceIds.String.rmb));
        holder.checkBox.setVisibility(fee.checkMode == 1 ? View.VISIBLE : View.INVISIBLE);

        if (fee.isChecked == 0) {
            holder.checkBox.setChecked(false);
        } else {
            holder.checkBox.setChecked(true);
        }

        // This overrides the visibility set above; with one entry the box is GONE and takes no
        // space.
        if (getCount() == 1) {
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(fee.checkMode == 1 ? View.VISIBLE : View.INVISIBLE);
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder {
        private TextView nameView;
        private TextView descView;
        private TextView priceView;
        private CheckBox checkBox;

        private ViewHolder() {
        }
    }

}
