package com.lorvalix.utcar.ucar.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.ucar.trip.mode.CustomIconInfo;

import java.util.ArrayList;
import java.util.Collections;

import org.aspectj.lang.JoinPoint;
import unnamed.ClickEventTracker;
import org.aspectj.runtime.reflect.Factory;
import unnamed.PositionListener;
import com.ixratia.ucar.pilot.R;

/**
 * Four-column grid of icons where a long press can start a drag. Children keep their data order
 * until commitDrag. Until then, slotOrder records where each child is drawn by its animation.
 */
public class DraggableGridView extends ViewGroup implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        preClinit();
    }

    /**
     * Builds the static join point once, so each onClick can be reported to the click tracker.
     */
    private static void preClinit() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13324, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("DraggableGridView.java", DraggableGridView.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.custom.DraggableGridView",
                        "android.view.View", "view", "", "void"), 254);
    }

    // Size of one grid cell, also used by DragLayer for the floating drag icon.
    protected static int itemWidth, itemHeight;
    protected int columns;
    // Vertical scroll offset of the grid
    protected int scrollOffset = 0;
    protected float scrollFraction = 0.0F;
    // Position of the last ACTION_DOWN, used to find the touched item
    protected int touchDownX = -1, touchDownY = -1;
    protected boolean enabled = true, pendingDrop = false, iconLimitReached = false;

    protected CustomManageActivity activity;
    protected Handler handler = new Handler();
    private AdapterView.OnItemClickListener itemClickListener;
    // Notified when a drag is committed
    protected PositionListener orderListener;
    // Slot each child is currently shown in while dragging, -1 for its own slot
    protected ArrayList<Integer> slotOrder = new ArrayList<>();
    /**
     * Index of the child being dragged, -1 when no drag is running.
     */
    protected int dragFromIndex = -1;
    protected int densityDpi;
    protected int padding;
    /**
     * Last insertion index passed to shiftItems, -1 until a target has been found.
     */
    protected int dragToIndex = -1;

    public DraggableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be a CustomManageActivity; the cast throws otherwise.
        activity = (CustomManageActivity) context;
        initListeners();
        setChildrenDrawingOrderEnabled(true);
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        densityDpi = metrics.densityDpi;
    }

    public void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13303, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setOnTouchListener(this);
        // The grid receives its own clicks and long clicks. The touched cell is resolved from the
        // last ACTION_DOWN.
        super.setOnClickListener(this);
        setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View v) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13304, new Class[]{View.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A long press starts a drag only while the activity reports a reload pending.
        if (!activity.isReloadPending()) {
            return false;
        }
        int pos = getTouchedPosition();
        if (pos != -1) {
            // In edit mode 2 the last cell can never be dragged, and dragging any other cell
            // toggles the mode first.
            if (activity.getEditMode() == 2) {
                if (pos == getChildCount() - 1) {
                    return false;
                }
                activity.toggleEditMode();
                return startDragAt(pos);
            }
            return startDragAt(pos);
        }
        return false;
    }

    /**
     * 开始编辑
     * @param index 长按图标的index
     */
    public boolean startDragAt(int index) {
        // The base grid never starts a drag. Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    public void addView(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13305, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every child gets a -1 entry, so slotOrder stays index-aligned with the children.
        super.addView(v);
        slotOrder.add(-1);
    }

    @Override
    public void removeViewAt(int index) {
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 13306, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.removeViewAt(index);
        slotOrder.remove(index);
    }

    /**
     * Columns are fixed at 4. itemWidth and itemHeight are static, so the grid laid out last sets
     * them for every grid and for DragLayer. For example, width 1080 with padding 20 gives (1080 -
     * 100) / 4 = 245.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), left, top, right, bottom}, this, changeQuickRedirect, false, 13309, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        columns = 4;
        padding = activity.getResources().getDimensionPixelSize(R.dimen.dd_dimen_20px);
        itemWidth = (right - left - (columns + 1) * padding) / columns; // Allow for padding
        itemHeight = activity.getResources().getDimensionPixelSize(R.dimen.dd_dimen_160px);
        int x, y;
        for (int i = 0; i < getChildCount(); i++) {
            Point xy = getSlotPosition(i);
            x = xy.x;
            y = xy.y;
            // Children are always laid out at their own slot; shifts during a drag are animations
            // only.
            getChildAt(i).layout(x, y, x + itemWidth, y + itemHeight);
        }
    }

    /**
     * @return The zero-indexed position in the grid at the given point, -1 if there is none.
     */
    public int getPositionAt(int x, int y) {
        // x and y are view coordinates; the row lookup adds scrollOffset to move into content
        // space.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{x, y}, this, changeQuickRedirect, false, 13310, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int column = columnAt(x);
        int row = rowAt(y + scrollOffset);
        if (column == -1 || row == -1) {
            return -1;
        }
        int pos = row * columns + column;
        if (pos >= getChildCount()) {
            return -1;
        }
        return pos;
    }

    // Return the column that pixel x falls in, or -1 if none
    public int columnAt(int x) {
        // Cells start after the leading padding. A point in a gap or at or before the first
        // padding gives -1. With padding 20 and itemWidth 245, x=30 gives column 0, x=270 lands in
        // a gap (-1), and x=290 gives column 1.
        x = x - padding;
        for (int i = 0; x > 0; i++) {
            if (x < itemWidth)
                return i;
            x -= (itemWidth + padding);
        }
        return -1;
    }

    // Return the row that pixel y falls in, or -1 if none
    public int rowAt(int y) {
        y = y - padding;
        for (int i = 0; y > 0; i++) {
            if (y < itemHeight)
                return i;
            y -= (itemHeight + padding);
        }
        return -1;
    }

    // Return the index where an element being dragged from x,y should be
    // inserted, or -1 if no insertion should be made at this point
    public int insertionIndexAt(int x, int y) {
        // Probes half a cell to each side of x. If both probes hit the same cell, the finger is
        // over that cell's middle and nothing moves. Otherwise the insertion index is the right
        // cell, or the slot after the left one.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{x, y}, this, changeQuickRedirect, false, 13311, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int row = rowAt(y + scrollOffset);
        if (row == -1) // Couldn't find a row, so abort
            return -1;
        //找到最近的两个图标中插入的位置
        int left = getPositionAt(x - itemWidth / 2, y), right = getPositionAt(x + itemWidth / 2, y);
        if (left == -1 && right == -1) // Neither left nor right found a column, so abort.
            return -1;
        if (left == right) // We're hovering over the current column, so abort.
            return -1;

        int index = right > -1 ? right : (left > -1 ? left + 1 : -1);
        // Later indices drop by one once the dragged item leaves its slot. From 0 with right=3,
        // the result is 2.
        if (dragFromIndex < index)
            return index - 1;
        return index;
    }

    // Return the upper-left coordinate of the cell at the given slot
    public Point getSlotPosition(int slot) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{slot}, this, changeQuickRedirect, false, 13312, new Class[]{Integer.TYPE}, Point.class);
        if (result.isSupported) {
            return (Point) result.result;
        }
        int row = slot / columns;
        int column = slot % columns;
        // Returns screen coordinates, so scrollOffset is subtracted. Slot 5 is row 1, column 1:
        // (2*padding + itemWidth, 2*padding + itemHeight - scrollOffset).
        return new Point((padding + itemWidth) * column + padding, (padding + itemHeight) * row + padding - scrollOffset);
    }

    /**
     * Clicks without a touched cell are ignored. The parent is passed as null and the id as the
     * row. The tracker is called in finally, so it still runs if the listener throws.
     */
    @Override
    public void onClick(View view) {
        boolean hasPosition = false;
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13313, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, (Object) this, (Object) this, (Object) view);
        try {
            if (enabled && itemClickListener != null) {
                if (getTouchedPosition() != -1) {
                    hasPosition = true;
                }
                if (hasPosition) {
                    itemClickListener.onItemClick(null, getChildAt(getTouchedPosition()), getTouchedPosition(), getTouchedPosition() / columns);
                }
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, event}, this, changeQuickRedirect, false, 13314, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Records only ACTION_DOWN. Returning false lets click and long-click detection proceed.
        if ((event.getAction() & 255) == 0) {
            touchDownX = (int) event.getX();
            touchDownY = (int) event.getY();
        }
        return false;
    }

    public void updateDragTarget(int x, int y, CustomIconInfo iconInfo) {
        if (PatchProxy.proxy(new Object[]{x, y, iconInfo}, (Object) this, changeQuickRedirect, false, 13315, new Class[]{Integer.TYPE, Integer.TYPE, CustomIconInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        int target = insertionIndexAt(x, y);
        // A -1 target keeps the current arrangement instead of snapping items back.
        if (dragToIndex != target && target != -1) {
            shiftItems(target);
            dragToIndex = target;
        }
    }

    // Animate the other items to make room for the dragged item at the given position
    public void shiftItems(int itemPosition) {
        // For a drag from 1 to 4, children 2..4 show in slots 1..3. For a drag from 4 to 1,
        // children 1..3 show in slots 2..4. All others go back to their own slot, animating back
        // if they had moved.
        if (PatchProxy.proxy(new Object[]{itemPosition}, (Object) this, changeQuickRedirect, false, 13316, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            // Leave the dragging view alone, we only care about the other items
            if (i == dragFromIndex) continue;
            // Items after the dragging view should be shifted left
            int newPos = (dragFromIndex < itemPosition && i >= dragFromIndex + 1 && i <= itemPosition) ?
                    i - 1 :
                    // Items before the dragging view should be shifted right
                    (itemPosition < dragFromIndex && i >= itemPosition && i < dragFromIndex) ? i + 1 :
                            // All other items should remain where they are
                            i;
            // oldPos is where the view is currently drawn, not where it is laid out.
            int oldPos = slotOrder.get(i) == -1 ? i : slotOrder.get(i);

            // Don't process views that aren't moving
            if (oldPos == newPos) continue;

            Point oldXY = getSlotPosition(oldPos);
            Point newXY = getSlotPosition(newPos);

            // Create an animation to move the icon to its new position
            Point oldOffset = new Point(oldXY.x - v.getLeft(), oldXY.y - v.getTop());
            // Animation offsets are relative to the laid-out position, hence the subtraction of
            // getLeft/getTop.
            Point newOffset = new Point(newXY.x - v.getLeft(), newXY.y - v.getTop());
            AnimationSet shift = new AnimationSet(false);
            TranslateAnimation translate = new TranslateAnimation(
                    Animation.ABSOLUTE, oldOffset.x,
                    Animation.ABSOLUTE, newOffset.x,
                    Animation.ABSOLUTE, oldOffset.y,
                    Animation.ABSOLUTE, newOffset.y);
            translate.setDuration(200);
            translate.setFillEnabled(true);
            // Keeps the view drawn at its new slot after the 200 ms move; its layout does not
            // change until commitDrag.
            translate.setFillAfter(true);
            // But wait! There's more! Let's create a rotation, too...

            RotateAnimation rotate = new RotateAnimation(-2f, 2f, Animation.ABSOLUTE, newOffset.x + itemWidth / 2, Animation.ABSOLUTE, newOffset.y + itemHeight / 2);
            // The pivot is the cell centre at its shifted position. The wobble repeats until
            // clearAnimation.
            rotate.setDuration(100);
            rotate.setRepeatMode(Animation.REVERSE);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setFillAfter(true);
            // Set the shift animation to hold both the translation and rotation
            shift.addAnimation(translate);
            shift.addAnimation(rotate);

            // Apply the animation
            v.clearAnimation();
            // Clearing first drops any earlier shift, so the new one starts from oldOffset.
            v.startAnimation(shift);

            // Keep track of the new index for the view
            slotOrder.set(i, newPos);
        }

    }

    // Once a drag has ended, commit the changes permanently
    public void commitDrag() {
        // The listener hears the from/to indices before the views are reordered. The loop then
        // moves the dragged view one adjacent swap at a time, or appends it when dragToIndex
        // equals the child count.
        if (PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 13317, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (orderListener != null)
            orderListener.onPositionChanged(dragFromIndex, dragToIndex);

        // Pull all the views into a Java-managed list element to do our rearranging
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).clearAnimation();
            views.add(getChildAt(i));
        }
        removeAllViews();

        // Do rearranging of items in code, then re-add views at the end
        while (dragFromIndex != dragToIndex) {
            // Moving to the end requires removal and appending
            if (dragToIndex == views.size()) {
                views.add(views.remove(dragFromIndex));
                dragFromIndex = dragToIndex;
                continue;
            }
            // Swap the dragged view to its target position until it gets there
            else if (dragFromIndex < dragToIndex) {
                Collections.swap(views, dragFromIndex, dragFromIndex + 1);
                dragFromIndex++;
                continue;
            } else if (dragFromIndex > dragToIndex) {
                Collections.swap(views, dragFromIndex, dragFromIndex - 1);
                dragFromIndex--;
            }
        }

        // Re-add all the views to the container in the correct order
        for (int i = 0; i < views.size(); i++) {
            slotOrder.set(i, -1);
            addView(views.get(i));
        }

        // Lays out at once so the new order shows without waiting for a layout pass.
        onLayout(true, getLeft(), getTop(), getRight(), getBottom());
    }

    /**
     * 与编辑区进行交互
     */
    public void onIconDropped(CustomIconInfo iconInfo) {

    }
    /**
     * 是否可编辑
     * @return true: 可编辑，false: 不可编辑
     */
    public boolean isDraggableType(CustomIconInfo iconInfo) {
        // Types "1" and "3" are not draggable. iconInfo and its type must be non-null.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{iconInfo}, (Object) this, changeQuickRedirect, false, 13318, new Class[]{CustomIconInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return (iconInfo.type.equals("1") || iconInfo.type.equals("3")) ? false : true;
    }

    public int getTouchedPosition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13320, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Before any touch-down, both coordinates are -1, which resolves to -1.
        return getPositionAt(touchDownX, touchDownY);
    }

    public void onItemsReordered() {
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
