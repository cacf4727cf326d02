/*
 * Lays its children out as a grid of three fixed-size cells per row. onMeasure works out the cell
 * width, cell height and total height from the child count and the available width, and onLayout
 * places each child from those stored values. onLayout reads childCount, itemWidth and itemHeight
 * as left by the last onMeasure, so it depends on a measure pass having run first.
 */
package com.ixratia.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import unnamed.ScreenUtils;
import com.orhanobut.logger.Logger;

public class ItemContainer extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int itemWidth;
    private int height;
    private int width;
    private int childCount;
    private int horizontalSpacing = ScreenUtils.dpToPx(8f);
    private int verticalPadding = ScreenUtils.dpToPx(10f);
    private int verticalSpacing = ScreenUtils.dpToPx(8f);
    private int itemHeight;

    public ItemContainer(Context context) {
        super(context);
    }

    public ItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 643, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }


        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        childCount = getChildCount();
        // getDefaultSize gives the spec size for AT_MOST and EXACTLY specs, and the suggested
        // minimum for UNSPECIFIED.
        width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

        if (childCount > 0) {
            // three items per row, with spacing between items and on both edges
            itemWidth = (width-horizontalSpacing*4)/3;
            itemHeight = ScreenUtils.dpToPx(34f);
            // Rows are 1 + (childCount-1)/3, so 7 children give 3 rows: 3*itemHeight +
            // 2*verticalPadding + 2*verticalSpacing.
            height = (1+(childCount-1)/3)*itemHeight + verticalPadding *2 + verticalSpacing * ((childCount -1)/3);
            Logger.d("childHeight= " + itemHeight);
        } else {
            height = 0;
        }

        Logger.d("height= " + height);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), l, t, r, b}, this, changeQuickRedirect, false, 644, new Class[]{boolean.class, int.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }


        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // rowIndex holds the column (i%3) and columnIndex the row (i/3); child 4 lands in
            // column 1, row 1, with left = itemWidth + 2*horizontalSpacing.
            int rowIndex = i%3;
            int columnIndex = i/3;
            int left = rowIndex*itemWidth + horizontalSpacing*(rowIndex+1);
            int top = columnIndex*itemHeight + verticalPadding + columnIndex*verticalSpacing;
            int bottom = (columnIndex+1)*itemHeight + verticalPadding + columnIndex*verticalSpacing;
            int right = (rowIndex+1)*itemWidth+(rowIndex+1)*horizontalSpacing;
            child.layout(left, top, right, bottom);
            // Writing the cell size back into the layout params makes measureChildren size each
            // child to its cell on the next measure pass.
            ViewGroup.LayoutParams childLayoutParams = child.getLayoutParams();
            childLayoutParams.width = itemWidth;
            childLayoutParams.height = itemHeight;
            child.setLayoutParams(childLayoutParams);
        }

    }
}
