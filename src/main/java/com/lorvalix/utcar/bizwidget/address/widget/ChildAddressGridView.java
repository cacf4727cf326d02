/*
 * Grid view for the city list that measures itself to the full height of its rows instead of
 * keeping to a bounded height.
 */
package com.lorvalix.utcar.bizwidget.address.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

/**
 * 城市列表中的gridView.
 */
public class ChildAddressGridView extends GridView {
	public static ChangeQuickRedirect changeQuickRedirect;

	public ChildAddressGridView(Context context) {
		super(context);
	}

	public ChildAddressGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec),new Integer(heightMeasureSpec)},this,changeQuickRedirect,false,9593,new Class[]{Integer.TYPE,Integer.TYPE},Void.TYPE).isSupported) {
			return;
		}
		// The size is shifted right by two because a measure spec keeps its mode in the top two
		// bits. An AT_MOST bound this large lets the grid lay out every row, while the width spec
		// passes through unchanged.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
