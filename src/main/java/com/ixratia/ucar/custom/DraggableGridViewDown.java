/*
 * Lower drag-and-drop icon grid. A long press lifts an icon into the shared drag layer and sets
 * the static DragLayer.dragSource to 2. updateDragTarget then tracks the insertion slot and sets
 * the reordering flag from the child count. onItemAccepted either finishes a reorder here or adds
 * an icon dragged from the upper grid (source 1), and onReorderComplete writes each child's
 * gridFlag and sortIndex from its final position.
 */
package com.ixratia.ucar.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Toast;

import com.ixratia.ucar.pilot.R;

import unnamed.DragIconView;
import unnamed.IconInfo;

public class DraggableGridViewDown extends DraggableGridView {
	
	/** 下层格栅偏移量 */
	public int gridOffsetDown = 90;
	
	public DraggableGridViewDown(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Scales the 90-pixel offset from a 320 dpi baseline and truncates to int: densityDpi 480
		// gives 135, 160 gives 45.
		gridOffsetDown = (int) (gridOffsetDown * (densityDpi / 320f));
	}
	
	/**
	 * item被长按时触发
	 */
	@Override
	public final boolean onLongPressItem(int pos) {
		if (pos != AbsListView.INVALID_POSITION) {
			// Cell coordinates are local to the grid, so the drag's start y is the cell y plus the
			// header height and this grid's offset, minus the current scroll; updateDragTarget
			// removes the header and offset again.
			dragIndex = pos;
			// 隐藏原来位置的图标
			getChildAt(dragIndex).setVisibility(View.INVISIBLE);
			// 停止图标的抖动动画
			getChildAt(dragIndex).clearAnimation();
			// 设置拖动源为下层格栅
			DragLayer.dragSource = 2;
			// 开始拖动
			activity.dragLayer.beginDrag(((DragIconView) getChildAt(dragIndex)).iconInfo,
					getCellPoint(dragIndex).x, getCellPoint(dragIndex).y
							+ activity.headerView.getHeight() + gridOffsetDown
							- activity.scrollView.getScrollY());
			// 开始拖动模式
			activity.enterDragMode();
			// True consumes the long press; dragIndex stays set until a drop that rearranges
			// resets it.
			return true;
		}
		
		return false;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 下层格栅显示3到5行
		int row = getChildCount() / 3;
		// Rows are childCount/3 rounded up, clamped to 3..5: 7 icons give 2 + 1 = 3 rows, and 16
		// icons give 5 + 1 = 6, capped to 5.
		if (getChildCount() % 3 != 0)
			row++;
		if (row < 3)
			row = 3;
		if(row > 5){
			row = 5;
		}
		// One padding above the first row and one below each row, so 4 rows give padding + 4 ×
		// (itemHeight + padding).
		int h = padding + row * (itemHeight + padding);
		setMeasuredDimension(
				getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), h);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i)
					.measure(
							MeasureSpec.makeMeasureSpec(itemWidth,
									MeasureSpec.EXACTLY),
							MeasureSpec.makeMeasureSpec(itemHeight,
									MeasureSpec.EXACTLY));
		}
	}
	
	@Override
	public final void updateDragTarget(final int x, final int y, IconInfo icon) {
		int dropy = y - gridOffsetDown;
		// 15 equals the 5-row cap × 3 per row from onMeasure; at or above it the grid counts as
		// full, and onItemAccepted reads this flag to refuse icons from the upper grid.
		if (getChildCount() >= 15) {
			reordering = true;
		} else if (getChildCount() < 15) {
			reordering = false;
		}
		
		// For drags from the upper grid, the target is left unchanged when this grid is full or
		// the icon is not movable; drags that started here are always tracked.
		if (!(DragLayer.dragSource == 1 && (reordering || !isMovable(icon)))) {
			super.updateDragTarget(x, dropy - activity.headerView.getHeight(),
					icon);
		}
	}
	
	@Override
	public final void onItemAccepted(IconInfo ico) {
		Toast toast;
		// Source 2 means the drag began here, so the hidden original cell is shown and shaken
		// again before the move is applied.
		if (DragLayer.dragSource == 2) {
			// 显示原来的位置
			if (getChildAt(dragIndex) != null) {
				getChildAt(dragIndex).setVisibility(View.VISIBLE);
				// 显示抖动动画
				((DragIconView) getChildAt(dragIndex)).startShake();
			}
			// targetIndex stays INVALID_POSITION if no slot was found during the drag, and then
			// the order is left as it is.
			if (targetIndex != AbsListView.INVALID_POSITION) {
				// 对下层格栅的图标重新排序
				rearrangeChildren();
				targetIndex = AbsListView.INVALID_POSITION;
				dragIndex = AbsListView.INVALID_POSITION;
			}
		} else {
			if (DragLayer.dragSource == 1) {
				// A full grid rejects the drop with a toast and returns before onReorderComplete,
				// so no flags change.
				if (reordering) {
					// 显示提示超过最大显示数量的Toast
					toast = Toast.makeText(
							activity,
							getResources().getString(
									R.string.custom_icon_num_over_max_down),
							Toast.LENGTH_LONG);
					toast.show();
					return;
				} else {
					if (!isMovable(ico)) {
						return;
					}
					// 从上层格栅拖动到下层格栅
					DragIconView btn = new DragIconView(activity, ico);
					btn.setTag("");
					// The icon is appended after the existing children; the reorder below runs
					// only when a target slot was recorded.
					addView(btn);
					if (targetIndex != AbsListView.INVALID_POSITION) {
						// 对下层格栅的图标重新排序
						rearrangeChildren();
						targetIndex = AbsListView.INVALID_POSITION;
						dragIndex = AbsListView.INVALID_POSITION;
					}
				}
			}
		}
		onReorderComplete();
	}
	
	@Override
	public final void onReorderComplete() {
		for (int i = 0; i < getChildCount(); i++) {
			IconInfo icon = ((DragIconView) getChildAt(i)).iconInfo;
			// "0" tags icons of this grid (the upper grid writes "1"), and sortIndex stores the
			// zero-based position as a string, e.g. the third child gets "2".
			icon.gridFlag = "0";
			icon.sortIndex = String.valueOf(i);
		}
	}
}
