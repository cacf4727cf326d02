/*
 * Upper drag-and-drop icon grid, the counterpart of the lower grid. A long press sets the static
 * DragLayer.dragSource to 1 and starts a drag. updateDragTarget shifts children toward the
 * insertion slot and flags the grid full at 9 icons. onItemAccepted finishes a reorder or adds an
 * icon dragged from the lower grid (source 2), and onReorderComplete writes gridFlag "1" and each
 * child's position into its IconInfo.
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

/**
 * 上层网格
 * 
 */
public class DraggableGridViewUp extends DraggableGridView {
	
	/** 上层格栅偏移量 */
	public int gridOffsetUp = 60;
	
	public DraggableGridViewUp(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Scales 60 pixels from a 320 dpi baseline: densityDpi 480 gives 90, 240 gives 45.
		gridOffsetUp = (int) (gridOffsetUp * (densityDpi / 320f));
	}
	
	/**
	 * item被长按时触发
	 */
	@Override
	public final boolean onLongPressItem(int pos) {
		if (pos != AbsListView.INVALID_POSITION) {
			// Unlike the lower grid, the header height is not added: the start y is the cell y
			// plus this grid's offset, minus the scroll.
			dragIndex = pos;
			// 隐藏原来位置的图标
			getChildAt(dragIndex).setVisibility(View.INVISIBLE);
			// 停止图标的抖动动画
			getChildAt(dragIndex).clearAnimation();
			// 设置拖动源为上层格栅
			DragLayer.dragSource = 1;
			// 开始拖动
			activity.dragLayer.beginDrag(((DragIconView) getChildAt(dragIndex)).iconInfo,
					getCellPoint(dragIndex).x, getCellPoint(dragIndex).y
							+ gridOffsetUp - activity.scrollView.getScrollY());
			// 开始拖动模式
			activity.enterDragMode();
			return true;
		}
		return false;
	}
	
	@Override
	public final void onItemAccepted(IconInfo dropItem) {
		Toast toast;
		// Source 1 is a drag that began here: the hidden original cell is shown again and its
		// shake restarted.
		if (DragLayer.dragSource == 1) {
			// 显示原来的位置
			if (getChildAt(dragIndex) != null) {
				getChildAt(dragIndex).setVisibility(View.VISIBLE);
				// 显示抖动动画
				((DragIconView) getChildAt(dragIndex)).startShake();
			}
			if (targetIndex != AbsListView.INVALID_POSITION) {
				// 对上层格栅的图标重新排序
				rearrangeChildren();
				targetIndex = AbsListView.INVALID_POSITION;
				dragIndex = AbsListView.INVALID_POSITION;
			}
		} else {
			if (DragLayer.dragSource == 2) {
				// A full grid shows the over-max toast and returns without onReorderComplete;
				// icons arriving from the lower grid get no isMovable check here.
				if (reordering) {
					// 显示提示超过最大显示数量的Toast
					toast = Toast.makeText(
							activity,
							getResources().getString(
									R.string.custom_icon_num_over_max_up),
							Toast.LENGTH_LONG);
					toast.show();
					return;
				} else {
					// 从下层格栅拖动到上层格栅
					DragIconView btn = new DragIconView(activity, dropItem);
					// Appended after the existing children; reordering runs only if a slot was
					// recorded, and only then are both indices reset.
					addView(btn);
					if (targetIndex != AbsListView.INVALID_POSITION) {
						// 对上层格栅的图标重新排序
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
			// "1" marks icons of this grid, and sortIndex holds the zero-based position as a
			// string.
			icon.gridFlag = "1";
			icon.sortIndex = String.valueOf(i);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 上层固定显示3行
		int row = 3;
		// Always 3 rows whatever the child count, so the height is padding + 3 × (itemHeight +
		// padding); every child is still measured at exactly itemWidth × itemHeight.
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
		int dropy = y - gridOffsetUp;
		// 9 is 3 rows × 3; at or above it the grid is full, and onItemAccepted then refuses icons
		// from the lower grid.
		if (getChildCount() >= 9) {
			reordering = true;
		} else if (getChildCount() < 9) {
			reordering = false;
		}
		
		// Only this grid's offset is removed from y, and the slot is computed here instead of in
		// the base class; children shift only when the slot is valid and differs, and targetIndex
		// keeps it for onItemAccepted.
		if (!(DragLayer.dragSource == 2 && reordering)) {
			int index = getInsertIndex(x, dropy);
			if (targetIndex != index && index != AbsListView.INVALID_POSITION) {
				shiftChildren(index);
				targetIndex = index;
			}
		}
	}
}
