/*
 * A pull-to-refresh list whose pull may start only when the list shows its first row at the top.
 * The constructor puts one scroll listener on the list, which relays each event to scrollListener,
 * then to extraScrollListener, then to onListScrolled. The other methods pass calls through to the
 * list.
 */
package com.ixratia.ucar.widget.PullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A pull-to-refresh list: a refresh starts from a pull down at its first item, and the screen
 * hears of the list's scrolling through the scroll listener it sets (and extraScrollListener).
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    /** A second listener of the list's scrolling, set directly by some screens. */
    public AbsListView.OnScrollListener extraScrollListener;

    /**
     * Kept here rather than set on the list, because the list's one scroll listener slot holds the
     * relay installed in the constructor.
     */
    private AbsListView.OnScrollListener scrollListener;

    public PullToRefreshAdapterViewBase(Context context) {
        this(context, null);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // refreshableView already exists at this point, since the PullToRefreshBase constructor
        // made it through createRefreshableView. Either listener may be null and is then skipped.
        refreshableView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
                if (extraScrollListener != null) {
                    extraScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                if (extraScrollListener != null) {
                    extraScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // The hook runs after both listeners, on every scroll event.
                onListScrolled(firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
    }

    /**
     * Told of every scroll of the list (for loading more at its end).
     */
    protected void onListScrolled(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    protected boolean isReadyForPullStart() {
        // An empty list, or one with no rows laid out yet, counts as being at its top, so a pull
        // can start.
        if (refreshableView.getCount() == 0 || refreshableView.getChildCount() == 0) {
            return true;
        }
        // Position 0 alone is not enough: a first row whose top is -5 with a top padding of 0 is
        // partly scrolled away, so the pull waits.
        return refreshableView.getFirstVisiblePosition() == 0
                && refreshableView.getChildAt(0).getTop() >= refreshableView.getPaddingTop();
    }

    public void setAdapter(ListAdapter adapter) {
        ((AdapterView<ListAdapter>) refreshableView).setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        refreshableView.setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        // Replaces any earlier listener. Setting one on refreshableView directly would drop the
        // relay and the onListScrolled hook.
        scrollListener = listener;
    }

    public void setEmptyView(View emptyView) {
        refreshableView.setEmptyView(emptyView);
    }
}
