package com.mobeta.android.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * Stand-in for the drag-sort list (com.mobeta.android.dslv, not served): a ListView whose rows,
 * while dragging is enabled, can be long-pressed and dropped on another row; the drop listener
 * is then told the row's old and new position.
 */
public class DragSortListView extends ListView {

    /** Told where a dragged row was dropped. */
    public interface DropListener {
        void drop(int from, int to);
    }

    private DropListener dropListener;
    private boolean dragEnabled = true;
    private int dragFrom = INVALID_POSITION;
    private final GestureDetector longPress;

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        longPress = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent event) {
                if (dragEnabled) {
                    dragFrom = pointToPosition((int) event.getX(), (int) event.getY());
                }
            }
        });
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
        if (!enabled) {
            dragFrom = INVALID_POSITION;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        longPress.onTouchEvent(event);
        // Unlike the library, which floats a copy of the dragged row and shifts the others, this
        // stub draws nothing while dragging: it only notes the long-pressed row and reports the
        // drop on release.
        if (dragFrom != INVALID_POSITION) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP) {
                int to = pointToPosition((int) event.getX(), (int) event.getY());
                if (to == INVALID_POSITION) {
                    to = event.getY() < 0 ? 0 : getCount() - 1;
                }
                int from = dragFrom;
                dragFrom = INVALID_POSITION;
                if (from != to && dropListener != null) {
                    dropListener.drop(from, to);
                }
                return true;
            }
            if (action == MotionEvent.ACTION_CANCEL) {
                dragFrom = INVALID_POSITION;
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
