package unnamed;

import com.ixratia.ucar.activity.flight.HorizontalListView;

/**
 * Lays a {@link HorizontalListView} out again while its fling runs, one frame at a time.
 */
public class FlingRunnable implements Runnable {

    private final HorizontalListView listView;

    public FlingRunnable(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
