/*
 * Shows driver message choices as a list of check boxes and tracks which message codes are
 * selected. setData takes the caller's list of checked codes and appends only entries whose code
 * is not already shown; getView rebinds each recycled check box to its item and restores its
 * checked state from that list. Every toggle adds or removes the item's code in the same list and
 * then calls updateSendButton on the context cast to SendMessageToDriverActivity, so the adapter
 * must be built with that activity as its context.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.ucar.rollorder.activity.SendMessageToDriverActivity;
import com.lorvalix.utcar.ucar.rollorder.model.MessageListItemEntry;

import java.util.ArrayList;
import java.util.Iterator;

public class DriverMessageAdapter extends ArrayAdapter<MessageListItemEntry> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Codes of the selected messages; setData assigns the caller's list object here, so toggles
     * write straight into that caller's list.
     */
    private ArrayList<Integer> checkedCodes = new ArrayList();

    public DriverMessageAdapter(Context context) {
        super(context, 0);
        this.context = context;
    }

    public void setData(ArrayList<MessageListItemEntry> data, ArrayList<Integer> checkedData) {
        if (PatchProxy.proxy(new Object[]{data, checkedData}, this, changeQuickRedirect, false, 14033, new Class[]{ArrayList.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        this.checkedCodes = checkedData;
        Iterator<MessageListItemEntry> it = data.iterator();
        while (it.hasNext()) {
            MessageListItemEntry deviceEntry = it.next();
            // Duplicates are judged by code alone: an entry whose code already appears is skipped
            // even if its content differs, and existing rows are never removed or replaced, so
            // repeated calls only grow the list.
            if (!containsEntry(deviceEntry)) {
                add(deviceEntry);
            }
        }
    }

    private boolean containsEntry(MessageListItemEntry entry) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 14034, new Class[]{MessageListItemEntry.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Linear scan over the current rows, so setData with n new entries against m existing rows
        // costs about n times m comparisons.
        int count = getCount();
        for (int i = 0; i < count; i++) {
            if (getItem(i).getCode() == entry.getCode()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the item id.
        return (long) position;
    }

    private boolean isChecked(int code) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 14037, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Returns true at the first matching code; once the iterator runs out, including on an
        // empty list, the loop breaks with false.
        boolean result = false;
        Iterator<Integer> it = this.checkedCodes.iterator();
        while (true) {
            if (!it.hasNext()) {
                result = false;
                break;
            } else if (it.next().intValue() == code) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 14036, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        final MessageListItemEntry item = getItem(position);
        if (convertView == null) {
            holder = new MessageViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.driver_message_list_item, null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_check);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        holder.checkBox.setText(item.getContent());
        // Clearing the listener before setChecked matters: a recycled check box still holds the
        // previous item's listener, and setChecked would fire it and add or remove that other
        // item's code.
        holder.checkBox.setOnCheckedChangeListener(null);
        // The size check short-circuits the scan in isChecked when nothing is selected.
        holder.checkBox.setChecked(this.checkedCodes.size() != 0 && isChecked(item.getCode()));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14038, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // remove is given an Integer object, so it removes by value rather than by index,
                // dropping only the first occurrence of that code; either branch is followed by a
                // send button refresh on the activity.
                if (isChecked) {
                    DriverMessageAdapter.this.checkedCodes.add(Integer.valueOf(item.getCode()));
                } else {
                    DriverMessageAdapter.this.checkedCodes.remove(Integer.valueOf(item.getCode()));
                }
                ((SendMessageToDriverActivity) DriverMessageAdapter.this.context).updateSendButton();
            }
        });
        return convertView;
    }

    public class MessageViewHolder {
        CheckBox checkBox;

        private MessageViewHolder() {
        }
    }
}
