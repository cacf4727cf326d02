/*
 * Shows an enlarged floating copy of a grid icon while it is dragged, and passes the finger
 * position to CustomManageActivity. A grid starts the drag by calling showDragIcon, which adds the
 * copy over the cell. While the dragging flag is set, onInterceptTouchEvent claims the gesture, so
 * MOVE events reach onTouchEvent, which moves the copy and reports each point through dropIcon. On
 * UP or CANCEL the copy is removed and removeDraggedIcon gets the final point. Reported y values
 * include the activity's scroll offset, and the static drag state tells the grids which grid the
 * drag came from.
 */
package com.lorvalix.utcar.ucar.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.view.CircleImageView;
import com.lorvalix.utcar.ucar.trip.mode.CustomIconInfo;

import com.ixratia.ucar.pilot.R;

public class DragLayer extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until the first showDragIcon call. It is not cleared after removeView, so it still
     * refers to the last copy.
     */
    private CustomedIcon dragIcon;
    /**
     * Stays null when the context is not a CustomManageActivity, and then both touch handlers skip
     * all drag work.
     */
    private CustomManageActivity activity;
    // Shared with the grids, which set it when they start a drag.

    /*
    1 touch icon from up layout
    2 touch icon from down layout
     */
    private static int dragState = -1;
    private boolean dragging;
    /**
     * Size of the floating copy relative to one grid cell: 1.2 makes it 20% larger.
     */
    private float dragScale = 1.2f;

    public DragLayer(Context context) {
        super(context);
        dragging = false;
        if (context instanceof CustomManageActivity){
            activity = (CustomManageActivity) context;
        }
    }

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragging = false;
        if (context instanceof CustomManageActivity){
            activity = (CustomManageActivity) context;
        }
    }

    public static int getDragState() {
        return dragState;
    }

    public static void setDragState(int dragState) {
        DragLayer.dragState = dragState;
    }

    public void showDragIcon(CustomIconInfo info, final int x, final int y) {
        // When PatchProxy reports the call as supported, its result replaces the method body. The
        // same check opens both touch handlers.
        if (PatchProxy.proxy(new Object[]{info, x, y}, this, changeQuickRedirect, false, 13300,
                new Class[]{CustomIconInfo.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Create the floating copy of the dragged icon.
        dragIcon = new CustomedIcon(activity, info);

        // Create the layout params and set to view.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (DraggableGridView.itemWidth * dragScale), (int) (DraggableGridView.itemHeight * dragScale));
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Shifts the enlarged copy back by half its extra size so it stays centred on the original
        // cell. With itemWidth 200, the copy is 240 wide and leftMargin is x - 20.
        layoutParams.leftMargin = x - (int) (DraggableGridView.itemWidth * (dragScale -1) / 2);
        layoutParams.topMargin = y - (int) (DraggableGridView.itemHeight * (dragScale -1) / 2);
        CircleImageView icon = (CircleImageView) dragIcon.findViewById(R.id.icon);
        ViewGroup.LayoutParams params = icon.getLayoutParams();
        int w = this.getResources().getDimensionPixelSize(R.dimen.dd_dimen_90px);
        // The image inside the copy is scaled by the same factor as the cell.
        params.width = params.height = (int) (w * dragScale);
        icon.setLayoutParams(params);

        TextView name = (TextView) dragIcon.findViewById(R.id.name);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) name.getLayoutParams();
        param.bottomMargin = this.getResources().getDimensionPixelOffset(R.dimen.dd_dimen_10px);
        name.setLayoutParams(param);
        dragIcon.setEditable(false);
        dragIcon.setDeleteIconVisible(false);
        this.addView(dragIcon, layoutParams);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 13301,
                new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Masking removes the pointer-index bits, so the comparisons below work for any pointer.
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (dragIcon != null && activity != null && dragging) {
                this.removeView(dragIcon);
                // The drop point's y is converted to scrolled content coordinates by adding the
                // activity's scroll offset.
                activity.removeDraggedIcon((int) ev.getX(), (int) ev.getY()
                        + activity.getScrollOffset(), dragIcon.getIconInfo());
                setDragging(false);
            }
        }
        // Returning true while dragging takes the gesture from the grids below, so the following
        // events go to this layer's onTouchEvent.
        if (dragging) {
            return true;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 13302,
                new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                // When the cell is being dragged (i.e., hovering under the
                // user's finger)
                // it overlaps with other views, so we set up our own dragging
                // drawing
                // mechanism. This is done by updating the location of the view
                // and redrawing
                if (dragIcon != null && activity != null) {
                    final float pivotX = event.getX();
                    final float pivotY = event.getY();
                    // Centres the copy under the finger by calling layout() directly. Its margins
                    // are updated too, so a later layout pass keeps it there.
                    int toX = (int) (pivotX - dragIcon.getWidth() / 2);
                    int toY = (int) (pivotY - dragIcon.getHeight() / 2);
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) dragIcon.getLayoutParams();
                    lp.leftMargin = toX;
                    lp.topMargin = toY;
                    dragIcon.layout(toX, toY, toX + dragIcon.getWidth(),
                            toY + dragIcon.getHeight());
                    // Each move reports the finger point, with y in scrolled coordinates, so the
                    // activity can update the drop target.
                    activity.dropIcon((int) (pivotX), (int) pivotY
                            + activity.getScrollOffset(), dragIcon.getIconInfo());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Unlike the intercept path, this branch does not check the dragging flag before
                // removing the copy.
                if (dragIcon != null && activity != null) {
                    this.removeView(dragIcon);
                    activity.removeDraggedIcon((int) event.getX(), (int) event.getY()
                            + activity.getScrollOffset(), dragIcon.getIconInfo());
                    setDragging(false);
                }
                break;
            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    public boolean isDragging() {
        return dragging;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }
}
