/*
 * Grid view for the hot-city list, measured the same way as ChildAddressGridView so that all of
 * its rows are shown at full height.
 */
package com.lorvalix.utcar.bizwidget.address.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

/**
 * 热门城市列表中的gridView.
 */
public class HotCityGridView extends GridView {
	public static ChangeQuickRedirect changeQuickRedirect;

	public HotCityGridView(Context context) {
		super(context);
	}

	public HotCityGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec),new Integer(heightMeasureSpec)},this,changeQuickRedirect,false,9594,new Class[]{Integer.TYPE,Integer.TYPE},Void.TYPE).isSupported) {
			return;
		}
		// AT_MOST with the largest size that fits the spec's 30 size bits makes the height depend
		// only on the rows' content.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
