package com.lorvalix.utcar.ucar.book.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class UcarExpandableListView extends ExpandableListView {
    public UcarExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the list take its full height so it can sit inside a scrolling parent
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 (536870911) fits the 30 size bits of a MeasureSpec, so it cannot
        // spill into the two mode bits. The width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
