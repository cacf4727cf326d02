/*
 * Builds one TextView tab for each page of the pager's adapter inside a horizontal LinearLayout
 * and keeps their look in step with currentPosition. setViewPager stores the pager, listens for
 * page selection and calls notifyDataSetChanged, which rebuilds all the tabs. Every setter, tab
 * click and page change ends in updateTabs, which repaints the size and colour of each tab.
 * currentPosition is shared by the pager listener, the click listeners and setCurrentItem. The
 * tabs are rebuilt only when notifyDataSetChanged runs, so an adapter whose page count changes
 * needs that call again.
 */
package com.ixratia.base.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a ViewPager, one a page, titled by the pager adapter's page titles: tapping a
 * tab shows its page, and the tab of the page shown has the selected text colour.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;

    private ViewPager pager;

    private int currentPosition;

    private int textSizePx;

    private int textColor = 0xFF666666;

    private int selectedTextColor = 0xFFFFA000;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the tab container to the strip's width, so the weighted tabs
        // share the whole width when they fit.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Default size is 14sp turned into pixels; with a scaled density of 2 that is 28 px.
        textSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    /**
     * The pager whose pages the tabs show; the tabs follow its page changes.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateTabs();
            }
        });
        // The pager's current page is read before the tabs are built, so the first updateTabs
        // already marks the right tab.
        currentPosition = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    /**
     * The tabs' text size in pixels.
     */
    public void setTextSize(int textSizePx) {
        this.textSizePx = textSizePx;
        updateTabs();
    }

    /**
     * The text colour (a colour resource) of the tabs not selected.
     */
    public void setTextColorResource(int colorResId) {
        this.textColor = getResources().getColor(colorResId);
        updateTabs();
    }

    /**
     * The text colour of the selected tab.
     */
    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
        updateTabs();
    }

    public void setCurrentItem(int position) {
        currentPosition = position;
        if (pager != null) {
            // If the page changes, the pager's listener also sets currentPosition and repaints the
            // tabs.
            pager.setCurrentItem(position);
        }
        updateTabs();
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // With no pager or no adapter the count is 0, so the strip is left empty.
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // A final copy of the index, so each click listener keeps its own position.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            // Padding follows the text size: 28 px text gives 28 px left and right and 14 px top
            // and bottom.
            int padding = textSizePx;
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the container's width equally among the tabs.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            // A currentPosition outside 0 to count-1 leaves every tab in textColor.
            tab.setTextColor(i == currentPosition ? selectedTextColor : textColor);
        }
    }
}
