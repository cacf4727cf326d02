/*
 * Hosts a floating, enlarged copy of the icon being dragged above both grids. beginDrag adds the
 * copy; once the activity has set dragging, onInterceptTouchEvent claims the gesture so moves
 * reach onTouchEvent. There the copy follows the finger, the y is converted to scroll-content
 * coordinates, and the static dragSource together with the zone decide which grid updates its drop
 * target. On up or cancel, the copy is removed, the activity's onItemReleased receives the drop y
 * and the item, and dragging is reset.
 */
package com.ixratia.ucar.custom;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.crop.CircleImageView;
import com.ixratia.ucar.pilot.R;

import unnamed.IconView;
import unnamed.IconInfo;

public class DragLayer extends FrameLayout {

    /**
     * 拖动起始区域：1为上区，2为下区
     */
    public static int dragSource = -1;
    /**
     * Left null when the context is not a CustomManageActivity; every touch branch checks it and
     * then skips drag handling.
     */
    private CustomManageActivity activity;
    private IconView dragView;
    /**
     * Set true by CustomManageActivity.startDragging and false again on release; the activity also
     * reads it to block edit toggling.
     */
    boolean dragging = false;
    /**
     * The copy is drawn 1.2 times the size of a grid cell.
     */
    private float dragScale = 1.2f;

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof CustomManageActivity) {
            this.activity = (CustomManageActivity) context;
        }
    }

    public DragLayer(Context context) {
        super(context);
        if (context instanceof CustomManageActivity) {
            this.activity = (CustomManageActivity) context;
        }
    }

    public final void beginDrag(IconInfo item, int x, int y) {
        dragView = new IconView(activity, item);
        // The copy is sized from the static cell size of the last laid-out grid. With itemWidth
        // 300, it is 360 wide and its left margin is x minus 30, which keeps its centre over the
        // original cell.
        LayoutParams params = new LayoutParams(
                (int) (DraggableGridView.itemWidth * dragScale),
                (int) (DraggableGridView.itemHeight * dragScale));
        params.gravity = Gravity.LEFT | Gravity.TOP;
        // 放大后的view向左上偏移，使其中心与原位置的中心重合
        params.leftMargin = x
                - (int) (DraggableGridView.itemWidth * (dragScale - 1) / 2);
        params.topMargin = y
                - (int) (DraggableGridView.itemHeight * (dragScale - 1) / 2);
        CircleImageView icon = (CircleImageView) dragView.findViewById(R.id.icon);
        ViewGroup.LayoutParams imgParams = icon.getLayoutParams();
        // The icon grows by the same factor as the cell, so it keeps its proportion inside the
        // enlarged copy.
        imgParams.height = imgParams.width = (int) (getResources()
                .getDimensionPixelSize(R.dimen.dd_dimen_120px) * dragScale);
        icon.setLayoutParams(imgParams);

        // 调整label的下边距
        TextView label = (TextView) dragView.findViewById(R.id.name);
        RelativeLayout.LayoutParams lableParams = (RelativeLayout.LayoutParams) label
                .getLayoutParams();
        // The label's bottom margin is set from a dimension resource so the text stays inside the
        // enlarged copy.
        lableParams.bottomMargin = getResources().getDimensionPixelOffset(
                R.dimen.dd_dimen_10px);
        label.setLayoutParams(lableParams);

        // The copy hides its delete and edit badges.
        dragView.setDeleteVisible(false);
        dragView.setEditVisible(false);
        addView(dragView, params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Masking drops the pointer-index bits, so only the action type is compared.
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A release seen here while dragging ends the drag at once, the same way
                // onTouchEvent does.
                if (dragView != null && activity != null && dragging) {
                    removeView(dragView);
                    // Adding the container's scroll puts the drop y in the same coordinates that
                    // getZoneForY expects.
                    activity.onItemReleased((int)ev.getY() +activity.scrollContainer.getScrollY(), dragView.iconInfo);
                    dragging = false;
                }
                break;
        }
        //如果在拖动，那么拦截触屏时间传递给onTouchEvent
        if(dragging){
            // Returning true sends the rest of the gesture to this layer's onTouchEvent instead of
            // to the grids.
            return true;
        }else{
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (dragView != null && activity != null) {
                    MotionEventCompat.findPointerIndex(ev, 0);
                    final float x = ev.getX();
                    final float y = ev.getY();

                    // 将itemview移动到手指落下的地方
                    int left = (int) (x - dragView.getWidth() / 2);
                    // Both the margins and an immediate layout call are updated, so the copy moves
                    // on this frame and stays there on the next layout pass.
                    int top = (int) (y - dragView.getHeight() / 2);
                    LayoutParams lp = (LayoutParams) dragView.getLayoutParams();
                    lp.leftMargin = left;
                    lp.topMargin = top;
                    dragView.layout(left, top, left + dragView.getWidth(),
                            top + dragView.getHeight());

                    int xx = (int) x;
                    // Only y is shifted by the scroll; x goes to the grids as it is.
                    int yy = (int) y+activity.scrollContainer.getScrollY();

                    final IconInfo item = dragView.iconInfo;
                    // When the finger enters the grid it did not start in, that grid's dragIndex
                    // is set to its child count, as if a virtual item sat after the last child.
                    // shiftChildren then opens a gap: with 5 children and insert slot 2, children
                    // 2 to 4 move one cell forward. Within the starting grid, the dragIndex set
                    // when the drag began is used as is.
                    if (dragSource == 1 && activity.getZoneForY(yy) == 1) {
                        // 重排,起始在上区到上区
                        activity.upGridView.updateDragTarget(xx, yy, item);
                    } else if (dragSource == 1 && activity.getZoneForY(yy) == 2) {

                        // 到下区,起始在上区，放在下区
                        activity.downGridView.setDragIndex(activity.downGridView.getChildCount());
                        activity.downGridView.updateDragTarget(xx, yy, item);
                    } else if (dragSource == 2 && activity.getZoneForY(yy) == 2) {
                        // 重排,起始在下区到下区
                        activity.downGridView.updateDragTarget(xx, yy, item);
                    } else if (dragSource == 2 && activity.getZoneForY(yy) == 1) {
                        // 更新dragIndex

                        activity.upGridView.setDragIndex(activity.upGridView
                                .getChildCount());
                        activity.upGridView.updateDragTarget(xx, yy, item);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Unlike the intercept path, this release does not check dragging, only that a
                // copy and an activity exist.
                if (dragView != null && activity != null) {
                    removeView(dragView);
                    activity.onItemReleased((int)ev.getY() +activity.scrollContainer.getScrollY() , dragView.iconInfo);
                    dragging = false;
                }
                break;
        }
        // The result of the FrameLayout handler is returned unchanged.
        return super.onTouchEvent(ev);
    }
}
