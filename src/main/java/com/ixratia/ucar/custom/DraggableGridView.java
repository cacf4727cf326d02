/*
 * Lays out icon views in a three-column grid and supports click, long press and drag reordering.
 * Touch-down coordinates are kept so click and long press can find the child under the finger.
 * During a drag, dragIndex is the dragged child, targetIndex is the slot it would drop into, and
 * childOrder records which cell each child is currently animated to. updateDragTarget calls
 * getInsertIndex and then shiftChildren to animate the children aside, and rearrangeChildren
 * commits the order and lays everything out again. The base hooks onLongPressItem, onItemAccepted
 * and onReorderComplete do nothing here.
 */
package com.ixratia.ucar.custom;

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

import com.ixratia.ucar.pilot.R;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.TraceAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.IconView;
import unnamed.IconInfo;

/**
 * 应用宫格显示的控件
 * 
 * 
 */
public class DraggableGridView extends ViewGroup implements View.OnClickListener,
        View.OnLongClickListener, View.OnTouchListener {

    /**
     * Describes onClick as a traced method; each click builds a join point from it and hands it to
     * TraceAspect.
     */
    private static final JoinPoint.StaticPart ajc$tjp_0;

    /**
     * Added to touch y and subtracted from cell y, so hit tests and layout use the same
     * coordinates.
     */
    protected int scrollOffset = 0;
    protected int columnCount;
    /**
     * Static, so every grid and DragLayer share the width computed by whichever grid was laid out
     * last.
     */
    protected static int itemWidth;
    protected static int itemHeight;
    protected float scrollFraction = 0F;
    protected Handler handler = new Handler();
    /**
     * -1 when no drag is active; it may equal the child count while an item from the other grid
     * hovers here.
     */
    protected int dragIndex = -1;
    protected int padding;
    /**
     * Recorded on ACTION_DOWN and used by both click and long press to find the touched child.
     */
    protected int downX = -1;
    protected int downY = -1;
    protected int targetIndex = -1;
    protected boolean enabled = true;
    protected boolean longPressTriggered = false;
    protected boolean reordering = false;
    /**
     * Runs parallel to the children: entry i is the cell child i is currently animated to, and -1
     * means its own index. The addView and removeViewAt overrides keep it in step.
     */
    protected ArrayList<Integer> childOrder = new ArrayList<Integer>();

    AdapterView.OnItemClickListener itemClickListener;
    protected CustomManageActivity activity;

    protected int densityDpi;

    public static int animDuration = 100;

    static {
        Factory factory = new Factory("DraggableGridView.java", DraggableGridView.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixratia.ucar.custom.DraggableGridView", "android.view.View",
                        "view", "", "void"), 227);
    }

    /**
     * Only this single-argument overload appends to childOrder.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        // 添加新的view都是-1
        childOrder.add(-1);
    }

    @Override
    public void removeViewAt(int index) {
        super.removeViewAt(index);
        childOrder.remove(index);
    }

    /**
     * The view's shift animation is cleared before it is removed, and afterwards no drag is
     * pending.
     */
    public final void removeItemAt(int index) {
        getChildAt(index).clearAnimation();
        removeViewAt(index);
        targetIndex = dragIndex = -1;
    }

    /**
     * With both indexes at -1, rearrangeChildren keeps the current order and only clears
     * animations and lays the children out again.
     */
    public final void cancelDrag() {
        targetIndex = dragIndex = -1;
        rearrangeChildren();
    }

    public DraggableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (CustomManageActivity) context;
        // The grid listens to its own touches, clicks and long presses and finds the child from
        // the recorded down point.
        this.setOnTouchListener(this);
        super.setOnClickListener(this);
        this.setOnLongClickListener(this);
        this.setChildrenDrawingOrderEnabled(true);

        // 获取手机或平板的dpi
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        densityDpi = dm.densityDpi;

    }

    public final int getDragIndex() {
        return dragIndex;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // 3表示一行三个item
        columnCount = 3;
        // itemWidth = (width − 4 × padding) / 3; with a width of 1080 and padding 30 this gives
        // 320. Each child i is placed at getCellPoint(i), so its index alone decides its cell.
        padding = activity.getResources().getDimensionPixelSize(
                R.dimen.dd_dimen_30px);
        itemWidth = (r - l - (columnCount + 1) * padding) / columnCount;
        itemHeight = activity.getResources().getDimensionPixelSize(
                R.dimen.dd_dimen_160px);

        for (int i = 0; i < getChildCount(); i++) {
            Point cellpoint = getCellPoint(i);
            getChildAt(i).layout(cellpoint.x, cellpoint.y,
                    cellpoint.x + itemWidth, cellpoint.y + itemHeight);
        }
    }

    /**
     * Walks across the columns from the left edge. With padding 30 and width 320, x 400 becomes
     * 370, then 20 in column 1; x 360 falls into the gap and gives -1. The result is -1 when the
     * row is invalid or the index is past the last child.
     */
    private int getIndexAt(int x, int y) {
        x -= padding;
        int c = 0;
        for (;;) {
            if (x <= 0) {
                c = -1;
                break;
            } else if (x < itemWidth) {
                break;
            }
            x -= itemWidth + padding;
            c++;
        }
        int r = getRowAt(y + scrollOffset);
        if (c == -1 || r == -1)
            return -1;
        int i = c + r * columnCount;
        return i < getChildCount() ? i : -1;
    }

    /**
     * Same walk over rows; y above the first row or inside a gap between rows gives -1.
     */
    private int getRowAt(int y) {
        y -= padding;
        for (int r = 0; y > 0; r++) {
            if (y < itemHeight) {
                return r;
            }
            y -= itemHeight + padding;
        }
        return -1;
    }

    /**
     * Returns the index at which an item dragged to (x, y) would be inserted,
     * or -1 if there is none.
     */
    protected final int getInsertIndex(int x, int y) {
        // Probes half a cell to the left and right of x. If the right probe misses, the slot is
        // after the left cell; if the left misses, it is the right cell. An index after dragIndex
        // is reduced by one because removing the dragged item moves the later ones back. For
        // example, dragging child 0 between cells 1 and 2 gives t 1, u 2 and a result of 1.
        if (getRowAt(y + scrollOffset) == -1)
            return -1;
        int t = getIndexAt(x - itemWidth / 2, y);
        int u = getIndexAt(x + itemWidth / 2, y);
        if ((t == -1 && u == -1) || t == u) {
            return -1;
        } else if (u < 0)
            u = t >= 0 ? t + 1 : -1;
        return dragIndex < u ? u - 1 : u;
    }

    /**
     * For example, index 4 in three columns is column 1, row 1.
     */
    protected final Point getCellPoint(int i) {
        int c = i % columnCount;
        int r = i / columnCount;
        return new Point(padding + c * (itemWidth + padding), padding + r
                * (itemHeight + padding) - scrollOffset);
    }

    /**
     * Refused when the screen is not editable, nothing is under the press point, or the pressed
     * child is the add placeholder. In normal state it first switches the activity into edit mode.
     * Either way the result comes from onLongPressItem, which returns false in this class.
     */
    @Override
    public boolean onLongClick(View view) {
        if (activity.editable == false) {
            return false;
        }
        int i = getIndexUnderFinger();
        if (i == -1) {
            return false;
        }

        // 如果是添加按钮就直接返回
        IconView iconView = (IconView) getChildAt(i);
        if(iconView!=null&&iconView.iconInfo.code.equals("99")){
            return false;
        }

        if (activity.editState == CustomManageActivity.EDIT_STATE_NORMAL) {
            activity.toggleEditMode();
            return onLongPressItem(i);
        } else {
            return onLongPressItem(i);
        }

    }

    protected boolean onLongPressItem(int i) {
        return false;
    }

    public final boolean isReordering() {
        return reordering;
    }

    @Override
    public void onClick(View view) {
        // The trace call sits in finally, so it runs even if the listener throws. The listener
        // gets a null parent, the child, index i and the row i / columnCount as id, so index 5
        // gives id 1.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        try {
            int i = getIndexUnderFinger();
            if (i != -1 && enabled && itemClickListener != null) {
                itemClickListener.onItemClick(null, getChildAt(i), i, i
                        / columnCount);
            }
        } finally {
            TraceAspect.aspectOf();
            TraceAspect.afterClick(joinPoint);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the down point is recorded; returning false lets click and long-click handling
        // still receive the event.
        switch ((event.getAction() & MotionEvent.ACTION_MASK)) {

        case MotionEvent.ACTION_DOWN:
            downX = (int) event.getX();
            downY = (int) event.getY();
            break;
        }

        return false;
    }

    private int getIndexUnderFinger() {
        return getIndexAt(downX, downY);
    }

    protected void updateDragTarget(int x, int y, IconInfo item) {

        // Children are only re-animated when the slot changes to a valid one, so moving within the
        // same slot does not restart animations.
        int index = getInsertIndex(x, y);
        if (targetIndex != index && index != -1) {
            shiftChildren(index);
            targetIndex = index;
        }
    }

    public void onItemAccepted(IconInfo item) {

    }

    protected void onReorderComplete() {
    }

    /**
     * based on insert position,translate views by animition.
     * 
     */
    protected final void shiftChildren(int t) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == dragIndex)
                continue;
            int j = i;
            if (dragIndex < t && i >= dragIndex + 1 && i <= t) {
                j--;
            } else if (t < dragIndex && i >= t && i < dragIndex) {
                j++;
            }

            // k is where the child is shown now, so a new animation starts from its current
            // animated position instead of jumping back.
            int k = (childOrder.get(i) == -1) ? i : childOrder.get(i);
            if (k == j)
                continue;
            Point cellpoint1 = getCellPoint(k);
            Point cellpoint2 = getCellPoint(j);

            // Offsets are relative to the child's real layout position, because animations only
            // move the drawing and not the layout.
            Point point1 = new Point(cellpoint1.x - child.getLeft(),
                    cellpoint1.y - child.getTop());
            Point point2 = new Point(cellpoint2.x - child.getLeft(),
                    cellpoint2.y - child.getTop());

            // move动画
            AnimationSet as = new AnimationSet(false);
            TranslateAnimation mTranslate = new TranslateAnimation(
                    Animation.ABSOLUTE, point1.x, Animation.ABSOLUTE, point2.x,
                    Animation.ABSOLUTE, point1.y, Animation.ABSOLUTE, point2.y);
            mTranslate.setDuration(animDuration * 2);
            mTranslate.setFillEnabled(true);
            mTranslate.setFillAfter(true);

            // 抖动动画
            float offset = 2.0f;
            // Wobbles by ±2 degrees around the centre of the destination cell and repeats until
            // clearAnimation.
            RotateAnimation ra = new RotateAnimation(-offset, offset,
                    Animation.ABSOLUTE, point2.x + itemWidth / 2,
                    Animation.ABSOLUTE, point2.y + itemHeight / 2);
            ra.setDuration(animDuration);
            ra.setRepeatCount(-1); // 无限重复
            ra.setRepeatMode(Animation.REVERSE);// 倒叙
            ra.setFillAfter(true);// true:动画完成后不会返回初始状态，false:动画完成后返回初始状态.

            as.addAnimation(mTranslate);
            as.addAnimation(ra);

            child.clearAnimation();
            child.startAnimation(as);
            childOrder.set(i, j);
        }
    }

    /**
     * Clears all the animations, uses {@link #dragIndex} and
     * {@link #targetIndex} to resort child list, and calls
     * {@link #onLayout} to reset all view locations.
     */
    protected final void rearrangeChildren() {
        // Moves the dragged view to targetIndex by adjacent swaps, or appends it when targetIndex
        // equals the list size. For example, [A,B,C,D] with drag 0 and target 2 becomes [B,C,A,D].
        // The loop ends with dragIndex equal to targetIndex.
        ArrayList<View> list = new ArrayList<View>();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).clearAnimation();
            list.add(getChildAt(i));
        }
        // removeAllViews does not go through the removeViewAt override, so childOrder is cleared
        // separately.
        removeAllViews();
        childOrder.clear();
        while (dragIndex != targetIndex) {
            if (targetIndex == list.size()) {
                list.add(list.remove(dragIndex));
                dragIndex = targetIndex;
            } else if (dragIndex < targetIndex) {
                Collections.swap(list, dragIndex, dragIndex + 1);
                dragIndex++;
            } else if (dragIndex > targetIndex) {
                Collections.swap(list, dragIndex, dragIndex - 1);
                dragIndex--;
            }
        }
        for (int i = 0; i < list.size(); i++) {
            addView(list.get(i));
            // The addView override has just appended -1, so this only confirms that each child now
            // sits in its own cell.
            childOrder.set(i, -1);
        }
        // onLayout is called directly with the current bounds so the children move right away.
        onLayout(true, getLeft(), getTop(), getRight(), getBottom());
    }

    protected static boolean isMovable(IconInfo item) {
        // Items with code "1" or "3" are not movable; the activity uses this to keep them from
        // moving from the upper grid to the lower one.
        boolean movable = !item.code.equals("1") && !item.code.equals("3");
        return movable;
    }

    public final void setDragIndex(int index) {
        dragIndex = index;
    }

    public final int getTargetIndex() {
        return targetIndex;
    }

    public final void clearTargetIndex() {
        targetIndex = -1;
    }
}
