package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A list adapter whose items fall into sections, each with a header (the initial letter of a
 * city list, the group of a bank list): StickyListHeadersListView keeps the header of the
 * first item shown at its top.
 */
public interface SectionHeaderProvider extends ListAdapter {

    /**
     * The header of the section of the item at position; convertView is a header to reuse, or
     * null.
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);

    /**
     * The id of the section of the item at position; items of one section have the same id.
     */
    long getHeaderId(int position);
}
