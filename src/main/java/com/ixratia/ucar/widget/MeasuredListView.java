/*
 * ListView that measures with an AT_MOST height bound of Integer.MAX_VALUE >> 2, so it takes the
 * full height of all its rows and can sit inside another scrolling container.
 */
package com.ixratia.ucar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MeasuredListView extends ListView{

	public MeasuredListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public MeasuredListView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		 // MeasureSpec keeps the mode in the top two bits, so the shifted value is a size that
		 // fits in the remaining bits.
		 int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		 super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
