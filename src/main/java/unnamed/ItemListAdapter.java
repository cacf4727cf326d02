package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Extends ListAdapter with getItemId2 and getView2, taking the standard lookups' arguments.
 */
public interface ItemListAdapter extends ListAdapter {

    long getItemId2(int i);

    View getView2(int i, View view, ViewGroup viewgroup);
}
