/*
 * Lists cancellation reasons as checkboxes and keeps at most one of them checked, reporting each
 * change to the hosting activity. setData replaces the list and redraws. getView binds each row
 * and attaches a listener that updates the shared checkedPosition and checkedBox, which record the
 * single checked row and its widget. The context passed in must be a TCarCanelOrderActivity,
 * because every check change calls setSelectedIndex on it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.tcar.rollorder.activity.TCarCanelOrderActivity;
import com.lorvalix.utcar.tcar.rollorder.mapi.cancel.TCarReasonInfo;

import java.util.List;

public class CancelReasonAdapter extends BaseAdapter {

    private List<TCarReasonInfo> list;
    private Context context;
    private LayoutInflater inflater;
    private int checkedPosition = -1;  //记录选中的checkbox的位置
    /**
     * Widget currently showing the checked row, so a new choice can uncheck it directly; null when
     * nothing is checked.
     */
    private CheckBox checkedBox;

    public CancelReasonAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(List<TCarReasonInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list before setData counts as empty.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getReasonItem(position);
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public TCarReasonInfo getReasonItem(int position) {
        // Needs setData first and a position below getCount, otherwise list.get throws.
        return list.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CancelReasonViewHolder holder;
        if (convertView == null) {
            holder = new CancelReasonViewHolder();
            convertView = inflater.inflate(R.layout.tcar_cancelorder_reason_item, null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_check);
            convertView.setTag(holder);
        } else {
            holder = (CancelReasonViewHolder) convertView.getTag();
        }

        // The checkbox id is set to the row position so the listener can read the position back
        // through buttonView.getId().
        holder.checkBox.setId(position);

        TCarReasonInfo data = list.get(position);
        if (data != null) {
            // Recycled views are re-checked from checkedPosition rather than from their old state,
            // and the widget for the checked row becomes checkedBox.
            if (checkedPosition == position) {
                checkedBox = holder.checkBox;
                checkedBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            holder.checkBox.setText(data.reasonDesc);
            holder.checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (buttonView.getId() == checkedPosition) {
                            // do nothing
                        } else {
                            // Unchecking the old box fires its own listener first. Example: with
                            // row 1 checked and row 3 tapped, row 1's listener sets
                            // checkedPosition to -1 and reports -1, then this listener sets it to
                            // 3 and reports 3.
                            if (checkedBox != null) {
                                checkedBox.setChecked(false);
                            }
                            checkedPosition = buttonView.getId();
                            checkedBox = (CheckBox) buttonView;
                        }
                    } else {
                        if (buttonView.getId() == checkedPosition) {
                            checkedPosition = -1;
                            checkedBox = null;
                        }
                    }
                    ((TCarCanelOrderActivity) context).setSelectedIndex(checkedPosition);
                }
            });
        }

        return convertView;
    }

    public static class CancelReasonViewHolder {
        CheckBox checkBox;

        private CancelReasonViewHolder() {
        }
    }
}
