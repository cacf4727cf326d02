package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves space after each item of a list (below it for orientation 1, vertical; to its right
 * for 0, horizontal) and fills that space with a colour, leaving startInset and endInset of it
 * unfilled at the two ends of the gap.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int space;
    private final int startInset;
    private final int endInset;
    private final Paint paint = new Paint();

    public SpaceItemDecoration(int orientation, int space, int color, int startInset, int endInset) {
        this.orientation = orientation;
        this.space = space;
        this.startInset = startInset;
        this.endInset = endInset;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == 1) {
            outRect.bottom = space;
        } else {
            outRect.right = space;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == 1) {
                canvas.drawRect(child.getLeft() + startInset, child.getBottom(), child.getRight() - endInset,
                        child.getBottom() + space, paint);
            } else {
                canvas.drawRect(child.getRight(), child.getTop() + startInset, child.getRight() + space,
                        child.getBottom() - endInset, paint);
            }
        }
    }
}
