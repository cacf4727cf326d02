/*
 * Grid view that measures as tall as all its rows need instead of fitting a given height, so every
 * item is laid out at once and scrolling is left to whatever contains it.
 */
package com.ixratia.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

public class ScrollGridView extends GridView {
	public static ChangeQuickRedirect changeQuickRedirect;
	
	public ScrollGridView(Context context) {
		super(context);
	}

	public ScrollGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 732, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported){
            return;
        }
		
		int width = widthMeasureSpec;
		// Integer.MAX_VALUE >> 2 is the largest size that fits the 30 size bits of a MeasureSpec;
		// with AT_MOST the grid takes its full content height up to that bound. The width spec
		// passes on unchanged.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(width, expandSpec);
	}
}
