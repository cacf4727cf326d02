/*
 * Grid of draggable custom icons that refuses new icons once it holds more than 24. A drag starts
 * in startDragAt, which hides the picked cell and has the activity's drag layer show a floating
 * copy. updateDragTarget then tracks the pointer and shifts items toward the slot under it.
 * onIconDropped either settles a moved icon or adds a new one, then commits the move. The shared
 * DragLayer state tells the cases apart: 1 means moving an icon already in this grid, 2 means
 * bringing one in. After a drop the child order is written back into each icon's sort id.
 */
package com.lorvalix.utcar.ucar.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.ucar.trip.mode.CustomIconInfo;

import com.ixratia.ucar.pilot.R;

public class DraggableGridViewUp extends DraggableGridView{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Vertical offset between grid coordinates and drag layer coordinates, 60 at 320 dpi. It is
     * added when the floating icon is placed and subtracted again from the pointer y in
     * updateDragTarget.
     */
    public int mYOffset = 60;

    public DraggableGridViewUp(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The int *= float assignment truncates the result: at 480 dpi 60 × 1.5 gives 90, and at
        // 240 dpi 60 × 0.75 gives 45.
        mYOffset *= densityDpi/320f;
    }
    /**
     * Starts dragging the icon at position; -1 means nothing was picked, and the method returns
     * false. The source cell is hidden rather than removed, so the grid keeps its slot until the
     * drop commits.
     */
    @Override
    public boolean startDragAt(int position){
        // Like the other methods below, it first offers the call to PatchProxy and returns early
        // with that result when isSupported is set.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13332, new Class[]{int.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if(position!=-1) {
            dragFromIndex = position;
            getChildAt(dragFromIndex).setVisibility(View.INVISIBLE);
            getChildAt(dragFromIndex).clearAnimation();
            // State 1 marks a move of an icon already in this grid; onIconDropped and
            // updateDragTarget branch on it.
            DragLayer.setDragState(1);
            // The floating copy is placed at the source slot's position, shifted down by mYOffset
            // and up by the activity's current scroll offset.
            activity.getDragLayer().showDragIcon(((CustomedIcon)getChildAt(dragFromIndex)).getIconInfo(),getSlotPosition(dragFromIndex).x,getSlotPosition(dragFromIndex).y+mYOffset-activity.getScrollOffset());
            activity.setDragLayerEnabled(true);
            return true;
        }
        return false;
    }

    /**
     * Recomputes iconLimitReached from the child count: 24 children leave it false, 25 or more set
     * it true. updateDragTarget calls this on every move, so onIconDropped sees the count as of
     * the last move.
     */
    public void updateFullState(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13333, new Class[0], void.class).isSupported) {
            return;
        }
        if (getChildCount()>24){
            iconLimitReached=true;
        }else if(getChildCount()<= 24){
            iconLimitReached=false;
        }
    }



    @Override
    public void onIconDropped(CustomIconInfo icon) {
        if (PatchProxy.proxy(new Object[]{icon}, this, changeQuickRedirect, false, 13334, new Class[]{CustomIconInfo.class}, void.class).isSupported) {
            return;
        }

        // State 1: an icon from this grid is released. It is shown again and resumes shaking, and
        // commitDrag runs only if some move found a valid target; both indices are then reset to
        // -1.
        if(DragLayer.getDragState() == 1) {
            // drag end without add icon
            if(getChildAt(dragFromIndex) != null) {
                getChildAt(dragFromIndex).setVisibility(View.VISIBLE);
                ((CustomedIcon)(getChildAt(dragFromIndex))).startShakeAnimation();
            }
            if(dragToIndex != -1){
                commitDrag();
                dragToIndex = -1;
                dragFromIndex = -1;
            }
        }else if(DragLayer.getDragState() == 2){
            // State 2 while full: the new icon is refused with only a toast. The method returns
            // before onItemsReordered, since nothing changed.
            if(iconLimitReached) {
                if(activity!=null)activity.showToast(getResources().getString(R.string.custom_icon_num_over_max_up));
                return;
            }

            // The new icon is appended as the last child; commitDrag then runs if a target slot
            // was chosen during the drag.
            addView(new CustomedIcon(activity,icon));
            if(dragToIndex != -1){
                commitDrag();
                dragToIndex = -1;
                dragFromIndex = -1;
            }

        }
        // Reached after every drop that did not return early, so sort ids follow the current child
        // order.
        onItemsReordered();
    }
    /**
     * Marks every child as displayed and writes its child index as a decimal string sort id, so
     * three children get "0", "1" and "2".
     */
    @Override
    public void onItemsReordered(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13335, new Class[0], void.class).isSupported) {
            return;
        }
        for (int i=0;i<getChildCount();i++){
            ((CustomedIcon)getChildAt(i)).getIconInfo().isDisplay = "1";
            ((CustomedIcon)getChildAt(i)).getIconInfo().sortId = "" + i;
        }
    }

    @Override
    public void updateDragTarget(int x, int y, CustomIconInfo icon) {
        if (PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y), icon}, this, changeQuickRedirect, false, 13336, new Class[]{int.class, int.class, CustomIconInfo.class}, void.class).isSupported) {
            return;
        }
        // Removes the offset added in startDragAt, so the pointer is compared against slots in
        // grid space.
        y -= mYOffset;
        updateFullState();
        // add new item when drag to here, but full already
        if (DragLayer.getDragState() == 2 && iconLimitReached) return;
        // insertionIndexAt returns -1 when no slot is under the point. In that case, or when the
        // slot is unchanged, items stay put and dragToIndex keeps its last value.
        int newPos = insertionIndexAt(x, y);
        if(dragToIndex != newPos && newPos != -1) {
            shiftItems(newPos);
            dragToIndex = newPos;
        }
    }

    /**
     * Height comes from the row count at four icons per row, rounded up, and an empty grid
     * reserves 6 rows. With 9 icons, 9 % 4 is not 0, so 9 / 4 + 1 = 3 rows and height =
     * (itemHeight + padding) × 3 + padding. Width follows the parent's spec.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 13337, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        int measureHeight = 0;

        // col holds the number of rows, not columns.
        int col = (getChildCount() == 0) ? 6 : ((getChildCount() % 4 == 0) ? getChildCount() / 4 : getChildCount() / 4 + 1);

        measureHeight += (itemHeight + padding) * col + padding;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), measureHeight);

        // Every child is forced to exactly itemWidth × itemHeight, whatever its own layout params
        // say.
        for(int i=0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
        }
    }


    /**
     * Removes a trailing add icon. Only the last child is checked, and nothing happens when the
     * grid is empty or the last icon is of another type.
     */
    public void removeAddIcon(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13339, new Class[0], void.class).isSupported) {
            return;
        }
        if (getChildCount() > 0 && ((CustomedIcon)getChildAt(getChildCount()-1)).getIconType() == CustomedIcon.IconType.TYPE_ADD) {
            removeView(getChildAt(getChildCount()-1));
        }
    }
}
