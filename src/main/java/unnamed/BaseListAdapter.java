/*
 * Base adapter that keeps a replaceable list of items and a LayoutInflater built from the
 * constructor's context, and leaves getView to subclasses. getCount and getItem first ask
 * PatchProxy.proxy and return its result when it reports isSupported; otherwise they read mData
 * directly.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected List<T> mData;
    protected LayoutInflater inflater;
    protected Context mContext;

    public BaseListAdapter(Context mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Stores the caller's list reference and notifies no observers, so callers must call
     * notifyDataSetChanged for the list to redraw.
     */
    public void setData(List<T> data) {
        this.mData = data;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17531, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list and an empty list both count as 0 rows.
        return (this.mData == null || this.mData.isEmpty()) ? 0 : this.mData.size();
    }

    @Override
    public T getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17532, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        // A null or empty list yields null; otherwise List.get throws for a position outside the
        // list.
        return (this.mData == null || this.mData.isEmpty()) ? null : this.mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift whenever the list changes.
        return (long) position;
    }
}
