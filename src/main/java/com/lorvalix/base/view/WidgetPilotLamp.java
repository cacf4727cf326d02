/*
 * Shows a horizontal row of dot ImageViews that marks which page of a pager is current. buildDots,
 * or init with 7 px margins, recreates the dots. setDotResources and setSelectedDot paint their
 * backgrounds, giving the selected dot one resource and all the others another. dotCount and
 * selectedIndex are shared between these calls. Each method other than the constructors first
 * consults PatchProxy and skips its body when it reports isSupported.
 */
package com.lorvalix.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

/**
 * 描述:指示Viewpager切换的选中灯指示器
 */

public class WidgetPilotLamp extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private int dotCount = 0;
    /**
     * Black for the selected dot and white for the others, used until setDotResources is called.
     */
    private int selectedResId = android.R.color.black;
    private int unselectedResId = android.R.color.white;
    private int selectedIndex = 0;

    public WidgetPilotLamp(Context context) {
        super(context);
        mContext = context;
    }

    public WidgetPilotLamp(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void init(int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 5092, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The margins of 7 on each side are raw pixels, not dp.
        buildDots(count, 7, 7);
    }

    public void buildDots(int count, int left, int right) {
        if (PatchProxy.proxy(new Object[]{new Integer(count), new Integer(left), new Integer(right)}, this, changeQuickRedirect, false, 5093, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dotCount = count;
        setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = left;
        lp.rightMargin = right;
        // Old dots are removed first, so repeated calls never accumulate views. The new dots have
        // no background until setDotResources or setSelectedDot runs, and selectedIndex keeps its
        // previous value.
        removeAllViews();
        for (int i = 0; i < dotCount; i++) {
            ImageView im = new ImageView(mContext);
            // Each dot gets its own copy of the params, including the left and right margins.
            addView(im, new LinearLayout.LayoutParams(lp));
        }
    }

    public void setDotResources(int selected, int unselected) {
        if (PatchProxy.proxy(new Object[]{new Integer(selected), new Integer(unselected)}, this, changeQuickRedirect, false, 5094, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        unselectedResId = unselected;
        selectedResId = selected;
        for (int i = 0, size = getChildCount(); i < size; i++) {
            // Repaints the existing dots with the new resources, keeping the current selection.
            getChildAt(i).setBackgroundResource(i == selectedIndex ? selectedResId : unselectedResId);
        }

    }

    public void setSelectedDot(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 5095, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Out-of-range indexes are ignored and the previous selection is kept; with 3 dots, index
        // 3 or -1 changes nothing.
        if (index < 0 || index >= dotCount) {
            return;
        }

        for (int i = 0, size = getChildCount(); i < size; i++) {
            if (i == index) {
                getChildAt(i).setBackgroundResource(selectedResId);
            } else {
                getChildAt(i).setBackgroundResource(unselectedResId);
            }
        }
        selectedIndex = index;
    }

}
