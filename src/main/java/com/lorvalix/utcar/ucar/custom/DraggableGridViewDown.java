/*
 * Lower of the two icon grids: it sizes itself to three to five rows of four cells, starts drags
 * of its own icons, and accepts icons dragged in from the upper area. startDragAt hides the
 * pressed cell, sets drag state 2 and asks the activity's DragLayer to float a copy. While the
 * finger moves, updateDragTarget converts layer coordinates into grid coordinates and lets the
 * base class shift the other icons. onIconDropped then commits a reorder for state 2 or appends a
 * new icon for state 1. Afterwards every icon's info receives its position as sortId.
 */
package com.lorvalix.utcar.ucar.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.ucar.trip.mode.CustomIconInfo;

import com.ixratia.ucar.pilot.R;

public class DraggableGridViewDown extends DraggableGridView {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Vertical offset in pixels between DragLayer coordinates and this grid, on top of the upper
     * grid's height. It starts at 90 for xhigh density.
     */
    public int mYOffset = 90;

    public DraggableGridViewDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scales the offset by densityDpi/320 and truncates the result: at 480 dpi, 90 becomes
        // 135; at 240 dpi it becomes 67.
        mYOffset *= ((float) densityDpi) / DisplayMetrics.DENSITY_XHIGH;
    }

    @Override
    public boolean startDragAt(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 13325, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (index == -1) return false;
        dragFromIndex = index;

        // The original cell is hidden, not removed, so every slot keeps its index while the
        // floating copy moves.
        getChildAt(dragFromIndex).setVisibility(View.INVISIBLE);
        getChildAt(dragFromIndex).clearAnimation();
        DragLayer.setDragState(2);
        // Adding the upper grid's height and mYOffset, then subtracting the scroll offset, turns
        // the slot position into DragLayer coordinates. updateDragTarget undoes the same shifts.
        activity.getDragLayer().showDragIcon(
                ((CustomedIcon) getChildAt(dragFromIndex)).getIconInfo(),
                getSlotPosition(dragFromIndex).x,
                getSlotPosition(dragFromIndex).y + activity.getGridHeight() + mYOffset - activity.getScrollOffset());
        activity.setDragLayerEnabled(true);
        return true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 13326, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Rows are the child count divided by four and rounded up, then clamped to 3 to 5. So 13
        // icons give 4 rows, 2 icons still give 3, and 24 give 5.
        int rows = getChildCount() / 4;
        if (getChildCount() % 4 != 0)
            rows++;

        // 下方区域显示3～5行
        if (rows < 3)
            rows = 3;
        else if (rows > 5)
            rows = 5;

        // itemWidth and itemHeight are static fields set in onLayout, so measuring uses the sizes
        // from the latest layout pass.
        int height = padding + rows * (itemHeight + padding);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(),
                widthMeasureSpec), height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void updateDragTarget(int x, int y, CustomIconInfo iconInfo) {
        if (PatchProxy.proxy(new Object[]{x, y, iconInfo}, (Object) this, changeQuickRedirect, false, 13327, new Class[]{Integer.TYPE, Integer.TYPE, CustomIconInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Subtracting mYOffset here, and the upper grid's height below, turns layer coordinates
        // back into this grid's own coordinates.
        y -= mYOffset;

        updateIconLimit();
        // don't shift items for an icon dragged in from the up layout if the limit is reached or it is not draggable
        if ((DragLayer.getDragState() == 1 && (iconLimitReached || !isDraggableType(iconInfo)))) {
            return;
        }
        super.updateDragTarget(x, y - activity.getGridHeight(), iconInfo);
    }

    public void updateIconLimit() {
        if (PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 13328, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The cap is 20 icons. The flag is refreshed on every hover and read again when an icon is
        // dropped.
        if (getChildCount() >= 20) {
            iconLimitReached = true;
        } else if (getChildCount() < 20) {
            iconLimitReached = false;
        }
    }

    @Override
    public void onIconDropped(CustomIconInfo iconInfo) {
        if (PatchProxy.proxy(new Object[]{iconInfo}, (Object) this, changeQuickRedirect, false, 13329, new Class[]{CustomIconInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (DragLayer.getDragState() == 2) {
            if (getChildAt(dragFromIndex) != null) {
                getChildAt(dragFromIndex).setVisibility(View.VISIBLE);
                ((CustomedIcon) getChildAt(dragFromIndex)).startShakeAnimation();
            }
            // dragToIndex stays -1 if the finger never reached a new insertion point, and then no
            // reorder happens.
            if (dragToIndex != -1) {
                // Re-insert the dragged view into the layout
                commitDrag();
                // Both indexes are reset so that the next drag starts without a stale target.
                dragToIndex = -1;
                dragFromIndex = -1;
            }
        } else if (DragLayer.getDragState() == 1) {
            // Return if limit reached.
            if (iconLimitReached) {
                if (this.activity != null) {
                    activity.showToast(getResources().getString(R.string.custom_icon_num_over_max_down));
                }
                return;
            }
            // Return if dropped icon is not draggable.
            if (!isDraggableType(iconInfo)) {
                return;
            }
            // Drop the view into the grid
            CustomedIcon newIcon = new CustomedIcon(activity, iconInfo);
            newIcon.setTag("");
            // addView appends the icon at the end and adds a -1 entry for it to slotOrder.
            addView(newIcon);

            if (dragToIndex != -1) {
                commitDrag();
                dragToIndex = -1;
                dragFromIndex = -1;
            }
        }
        // Refresh the display flag and sort order of all icons.
        onItemsReordered();
    }

    @Override
    public void onItemsReordered() {
        if (PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 13330, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Writes "0" to every icon's isDisplay and its index, as text, to sortId, so the info
        // objects follow the on-screen order.
        for (int i = 0; i < getChildCount(); i++) {
            ((CustomedIcon) getChildAt(i)).getIconInfo().isDisplay = "0";
            ((CustomedIcon) getChildAt(i)).getIconInfo().sortId = i + "";
        }
    }
}
