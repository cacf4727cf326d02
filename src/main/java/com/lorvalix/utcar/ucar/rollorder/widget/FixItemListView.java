/*
 * ListView that caps its own height at a set number of rows. Both setAdapter and
 * setMaxVisibleItems call updateListHeight, so the cap works whichever is set first and takes
 * effect once both are present. The height is the measured height of the first row times the cap,
 * and every row is assumed to match the first.
 */
package com.lorvalix.utcar.ucar.rollorder.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

public class FixItemListView extends ListView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Zero, the default, means no cap: updateListHeight returns without touching layout params.
     */
    private int maxVisibleItems;

    public FixItemListView(Context context) {
        super(context);
    }

    public FixItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixItemListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 14800, new Class[]{ListAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setAdapter(adapter);
        // Recomputes after the adapter is replaced; later data changes in the same adapter need an
        // explicit call to updateListHeight.
        updateListHeight();
    }

    public void setMaxVisibleItems(int num) {
        if (PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 14801, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        this.maxVisibleItems = num;
        updateListHeight();
    }

    public void updateListHeight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14802, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        final ListAdapter adapter = getAdapter();
        if (null == adapter || 0 == maxVisibleItems) {
            return;
        }
        if (0 == adapter.getCount()) {
            return;
        }

        // Builds a fresh first row with no convertView just to measure it, so the row is never
        // attached to the list.
        View listItem = adapter.getView(0, null, FixItemListView.this);
        // measure(0, 0) passes UNSPECIFIED specs in both dimensions, giving the row's natural
        // size.
        listItem.measure(0, 0);
        final int mItemHeight = listItem.getMeasuredHeight();

        // Example: a 120px row with a cap of 5 and 8 items gives a fixed height of 600px; with 5
        // or fewer items the list wraps its content.
        if (adapter.getCount() <= maxVisibleItems) {
            // New RelativeLayout.LayoutParams replace any existing params, so margins or rules set
            // earlier on this view are lost.
            setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, mItemHeight * maxVisibleItems));
        }
    }
}
