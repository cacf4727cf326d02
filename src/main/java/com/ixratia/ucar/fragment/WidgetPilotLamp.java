/*
 * Draws a horizontal row of page-indicator dots, one ImageView per page, with one dot marked as
 * selected. Call init first to create the dots, then applyDefaultStyle to set their drawables, and
 * then setSelectedIndex as the page changes. selectedIndex carries the last choice between these
 * calls.
 */
package com.ixratia.ucar.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixratia.ucar.pilot.R;

/**
 * Description 指示灯
 */

public class WidgetPilotLamp extends LinearLayout {
    private int pointCount = 0;
    /**
     * Until applyDefaultStyle replaces them, both fields hold platform colour resource ids, and
     * setSelectedIndex would apply those as background resources.
     */
    private int selectedColor = android.R.color.black;
    private int unselectedColor = android.R.color.white;
    private int selectedIndex = 0;  //记录前一次显示页数

    private Context mContext;

    public WidgetPilotLamp(Context context) {
        super(context);
        this.mContext = context;
    }

    public WidgetPilotLamp(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * 初始化指示点
     */
    public final void init(int size) {
        pointCount = size;
        setOrientation(LinearLayout.HORIZONTAL);
        // Margins are in pixels: 7 px on each side, so adjacent dots sit 14 px apart.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 外边距设置
        params.leftMargin = 7;
        params.rightMargin = 7;
        // Removing the old children first lets init be called again with a new count without
        // stacking dots.
        removeAllViews();
        // 动态添加控件
        for (int i = 0; i < pointCount; i++) {
            ImageView imageView = new ImageView(mContext);
            this.addView(imageView, new LayoutParams(
                    params));
        }
    }

    /**
     * 样式设置
     */
    public final void applyDefaultStyle() {
        unselectedColor = R.drawable.mall_point_unselected;
        selectedColor = R.drawable.mall_point_selected;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Highlights the dot at the stored selectedIndex, so a selection made before styling
            // is kept.
            getChildAt(i).setBackgroundResource(i == selectedIndex ? selectedColor : unselectedColor);
        }
    }

    /**
     * 设置选中的点
     */
    public final void setSelectedIndex(int pageIndex) {
        // Indices outside 0 to pointCount - 1 are ignored and leave the current selection
        // unchanged; with 4 dots, an index of 4 is ignored.
        if (pageIndex < 0 || pageIndex >= pointCount) return;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == pageIndex) {   //选中
                getChildAt(i).setBackgroundResource(selectedColor);
            } else {
                getChildAt(i).setBackgroundResource(unselectedColor);
            }
        }
        //保存本次页数
        selectedIndex = pageIndex;
    }
}
