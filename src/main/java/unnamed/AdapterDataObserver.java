package unnamed;

import android.database.DataSetObserver;

import com.ixratia.ucar.activity.flight.HorizontalListView;

/**
 * Rebuilds a {@link HorizontalListView}'s children when its adapter's data changes, keeping the
 * scroll position; when the data is invalidated the list starts again from its first item.
 */
public class AdapterDataObserver extends DataSetObserver {

    private final HorizontalListView listView;

    public AdapterDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        synchronized (listView) {
            HorizontalListView.markNeedsReset(listView);
        }
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        HorizontalListView.resetView(listView);
        listView.invalidate();
        listView.requestLayout();
    }
}
