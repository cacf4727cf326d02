package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionListener;
import unnamed.BizTabListener;
import unnamed.MenuItem;
import unnamed.TabSelectListener;

/**
 * Stand-in for the flyco tab layout (com.flyco:FlycoTabLayout_Lib, not served): a row of tabs,
 * one per item, each showing the item's title (the current one bold) and a badge (a count or a
 * dot). Tapping another tab selects it and tells the listener; tapping the current one tells the
 * listener it was tapped again. A listener set with a(listener), the app's copy's own way, is
 * told of every tap before any tab moves and selects the tab itself (setCurrentTab), as the home
 * tabs and the order type tabs do. The short names are the ones
 * the app's copy of the library used: b(list) sets the tabs, a(listener) the listener,
 * b(position, count, ...) shows a count, cl a dot, cm hides the badge, a(position, left, bottom)
 * places the badge, p/q set the tab width.
 */
public class CommonTabLayout extends FrameLayout {
    private final LinearLayout row;
    private final List<TextView> titles = new ArrayList<>();
    private final List<TextView> badges = new ArrayList<>();
    private int currentTab;
    private float tabWidth;
    private TabSelectListener listener;
    private boolean listenerSelects;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<? extends MenuItem> items) {
        row.removeAllViews();
        titles.clear();
        badges.clear();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(items.get(i).getTitle());
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            TextView badge = new TextView(getContext());
            badge.setTextColor(Color.WHITE);
            badge.setBackgroundColor(Color.RED);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setVisibility(View.GONE);
            tab.addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            tab.setOnClickListener(v -> onTabClick(position));
            row.addView(tab, tabParams());
            titles.add(title);
            badges.add(badge);
        }
        currentTab = Math.max(0, Math.min(currentTab, items.size() - 1));
        updateTabStyles();
    }

    public void b(ArrayList<? extends MenuItem> items) {
        setTabData(items);
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        this.listener = listener;
        listenerSelects = false;
    }

    public void a(TabSelectListener listener) {
        this.listener = listener;
        listenerSelects = true;
    }

    public void a(final ActionListener listener) {
        setOnTabSelectListener(new BizTabListener() {
            @Override
            public void onTabSelect(int position) {
                listener.onTabSelected(position);
            }

            @Override
            public void onTabReselect(int position) {
                listener.onTabReselected(position);
            }
        });
    }

    private void onTabClick(int position) {
        if (listenerSelects && listener != null) {
            listener.onTabSelect(position);
        } else if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
        } else {
            setCurrentTab(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        }
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        updateTabStyles();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return titles.size();
    }

    /** Shows a count on a tab's badge. */
    public void b(int position, int count, boolean ignored) {
        if (position >= 0 && position < badges.size()) {
            TextView badge = badges.get(position);
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        }
    }

    /** Shows a dot on a tab's badge. */
    public void cl(int position) {
        if (position >= 0 && position < badges.size()) {
            TextView badge = badges.get(position);
            badge.setText("");
            badge.setVisibility(View.VISIBLE);
        }
    }

    /** Hides a tab's badge. */
    public void cm(int position) {
        if (position >= 0 && position < badges.size()) {
            badges.get(position).setVisibility(View.GONE);
        }
    }

    /** Moves a tab's badge left and up by the given pixels. */
    public void a(int position, float left, float bottom) {
        if (position >= 0 && position < badges.size()) {
            TextView badge = badges.get(position);
            badge.setTranslationX(-left);
            badge.setTranslationY(-bottom);
        }
    }

    public void p(float width) {
        setTabWidth(width);
    }

    public void q(float width) {
        setTabWidth(width);
    }

    private void setTabWidth(float width) {
        tabWidth = width;
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).setLayoutParams(tabParams());
        }
    }

    private LinearLayout.LayoutParams tabParams() {
        return tabWidth > 0 ? new LinearLayout.LayoutParams((int) tabWidth, LayoutParams.MATCH_PARENT)
                : new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
    }

    private void updateTabStyles() {
        for (int i = 0; i < titles.size(); i++) {
            titles.get(i).setTypeface(null, i == currentTab ? Typeface.BOLD : Typeface.NORMAL);
            titles.get(i).setSelected(i == currentTab);
        }
    }
}
