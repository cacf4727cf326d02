package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A list adapter whose rows fall into sections with a header each (a letter of the bank or
 * country list): the sticky-header list shows the header of the rows' section above them.
 */
public interface SectionHeaderProvider extends ListAdapter {

    /** The header row of the section of the row at position. */
    View getHeaderView(int position, View convertView, ViewGroup parent);

    /** The section of the row at position; rows of one section share it. */
    long getHeaderId(int position);
}
