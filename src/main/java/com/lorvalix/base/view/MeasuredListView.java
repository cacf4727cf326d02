/*
 * A ListView that measures itself to the full height of its rows instead of scrolling within a
 * bounded height.
 */
package com.lorvalix.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

/**
 * desc   : 可以显示全部的ListView
 */

public class MeasuredListView extends ListView {
    public static ChangeQuickRedirect changeQuickRedirect;


    public MeasuredListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public MeasuredListView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }


    public MeasuredListView(Context context) {
        super(context, null);
    }

    /**
     * Integer.MAX_VALUE >> 2 -->> 536870911
     * MeasureSpec 的高两位用于测量模式
     */

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 5021, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Width is passed through. The height spec becomes an AT_MOST bound far larger than any
        // screen, so ListView sums the heights of all its rows and reports that total whatever
        // limit the parent set.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));

    }
}
