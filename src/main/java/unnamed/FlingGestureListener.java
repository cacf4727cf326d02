/*
 * Turns gesture callbacks from a GestureDetector into actions on one HorizontalListView. It
 * changes the list's scrollX and then asks for a new layout, hands fling speed to the list, and
 * finds the tapped child by hit-testing each child's bounds.
 */
package unnamed;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.ixratia.ucar.activity.flight.HorizontalListView;

/**
 * The touch gestures of a {@link HorizontalListView}: a drag scrolls it (while scrollEnabled), a
 * fling keeps it moving, a touch stops the fling, and a tap or long press on an item reaches the
 * list's item listeners.
 */
public class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final HorizontalListView listView;

    public FlingGestureListener(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return listView.stopFling();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return listView.fling(velocityX);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (listView.scrollEnabled) {
            synchronized (listView) {
                // distanceX is the previous x minus the current x, so a 12-pixel drag to the left
                // gives 12 and scrollX goes from 300 to 312. The int cast truncates, so a
                // 3.7-pixel move adds 3.
                listView.scrollX += (int) distanceX;
            }
            // The new scrollX only takes effect in the next layout pass.
            listView.requestLayout();
        }
        // The event counts as handled even when scrolling is disabled.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        int index = childAt(e);
        if (index >= 0) {
            View child = listView.getChildAt(index);
            // Child 0 maps to the item after getLeftIndex: with a left index of 4, a tap on child
            // 2 gives position 7.
            int position = HorizontalListView.getLeftIndex(listView) + 1 + index;
            long id = listView.mAdapter.getItemId(position);
            AdapterView.OnItemClickListener clickListener = HorizontalListView.getClickListener(listView);
            if (clickListener != null) {
                // A single tap fires the click listener first and then the selected listener, when
                // each one is set.
                clickListener.onItemClick(listView, child, position, id);
            }
            AdapterView.OnItemSelectedListener selectedListener = HorizontalListView.getSelectedListener(listView);
            if (selectedListener != null) {
                selectedListener.onItemSelected(listView, child, position, id);
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        int index = childAt(e);
        AdapterView.OnItemLongClickListener longClickListener = HorizontalListView.getLongClickListener(listView);
        // A long press only reaches the long-click listener; unlike a tap, it never triggers
        // selection.
        if (index >= 0 && longClickListener != null) {
            int position = HorizontalListView.getLeftIndex(listView) + 1 + index;
            longClickListener.onItemLongClick(listView, listView.getChildAt(index), position, listView.mAdapter.getItemId(position));
        }
    }

    /**
     * The index of the child under the touch, or -1.
     */
    private int childAt(MotionEvent e) {
        Rect bounds = new Rect();
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            bounds.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            // The event coordinates are truncated to int, and the first child whose bounds contain
            // the point wins.
            if (bounds.contains((int) e.getX(), (int) e.getY())) {
                return i;
            }
        }
        return -1;
    }
}
