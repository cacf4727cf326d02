package com.ixratia.ucar.third.stickylistheaders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import unnamed.ListItemAdapter;
import unnamed.SectionHeaderProvider;

/**
 * A list of items in sections whose header stays at the top while its section's items scroll
 * under it (a city list under its initial letters). Tapping the header reaches the header click
 * listener.
 */
public class StickyListHeadersListView extends FrameLayout {

    /**
     * Told when the header at the top is tapped.
     */
    public interface OnHeaderClickListener {
        void onHeaderClick(StickyListHeadersListView list, View header, int itemPosition, long headerId, boolean currentlySticky);
    }

    /**
     * Told, as an {@link OnHeaderClickListener} is, when the header at the top is tapped.
     */
    public interface HeaderClickListener {
        void onHeaderClick(StickyListHeadersListView list, View header, int itemPosition, long headerId, boolean currentlySticky);
    }

    private final ListView listView;

    private SectionHeaderProvider adapter;

    private View header;

    private int headerPosition = -1;

    private long headerId;

    private OnHeaderClickListener headerClickListener;

    private HeaderClickListener shortHeaderClickListener;

    /**
     * An index list beside this list (one row a section, its adapter marking the current one),
     * kept in step while this list scrolls: where each section starts, the list and its adapter.
     */
    private int[] sectionPositions;

    private ListView indexList;

    private ListItemAdapter indexAdapter;

    private boolean indexFollows = true;

    public StickyListHeadersListView(Context context) {
        this(context, null);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        listView = new ListView(context);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A touch on this list lets the index follow again (see setIndexFollows).
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    indexFollows = true;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateHeader();
                updateIndex();
            }
        });
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(SectionHeaderProvider adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
        headerPosition = -1;
        updateHeader();
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        headerClickListener = listener;
    }

    /** Sets the {@link HeaderClickListener}, told after the {@link OnHeaderClickListener}. */
    public void setOnHeaderClickListener(HeaderClickListener listener) {
        shortHeaderClickListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /**
     * Adds a view above the items (it scrolls with them; item positions then count it).
     */
    public void addHeaderView(View view) {
        listView.addHeaderView(view);
    }

    public void setSelection(int position) {
        listView.setSelection(position);
    }

    public void smoothScrollToPosition(int position) {
        listView.smoothScrollToPosition(position);
    }

    /**
     * Where each section of the index list starts in this list.
     */
    public void setSectionPositions(int[] positions) {
        sectionPositions = positions;
    }

    /**
     * The index list kept in step with this list.
     */
    public void setIndexList(ListView indexList) {
        this.indexList = indexList;
    }

    /**
     * The index list's adapter, told which section is shown at the top.
     */
    public void setIndexAdapter(ListItemAdapter indexAdapter) {
        this.indexAdapter = indexAdapter;
    }

    /**
     * Whether the index follows this list's scrolling (off while the list scrolls to a section
     * picked in the index; a touch on this list turns it on again).
     */
    public void setIndexFollows(boolean follow) {
        indexFollows = follow;
    }

    public void setDivider(Drawable divider) {
        listView.setDivider(divider);
    }

    public void setSelector(int resId) {
        listView.setSelector(resId);
    }

    /**
     * Shows at the top the header of the section of the first item shown (none above the items
     * or with no items).
     */
    private void updateHeader() {
        int position = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            if (header != null) {
                header.setVisibility(GONE);
            }
            headerPosition = -1;
            return;
        }
        long id = adapter.getHeaderId(position);
        if (header != null && headerPosition >= 0 && id == headerId) {
            header.setVisibility(VISIBLE);
            return;
        }
        View newHeader = adapter.getHeaderView(position, header, this);
        if (newHeader != header) {
            if (header != null) {
                removeView(header);
            }
            header = newHeader;
            addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            header.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onHeaderClicked();
                }
            });
        }
        header.setVisibility(VISIBLE);
        headerPosition = position;
        headerId = id;
    }

    /**
     * Marks in the index the section of the first item shown.
     */
    private void updateIndex() {
        if (!indexFollows || sectionPositions == null || indexAdapter == null) {
            return;
        }
        int position = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
        int section = 0;
        for (int i = 0; i < sectionPositions.length; i++) {
            if (sectionPositions[i] <= position) {
                section = i;
            }
        }
        indexAdapter.setPosition(section);
        indexAdapter.notifyDataSetChanged();
        if (indexList != null) {
            indexList.smoothScrollToPosition(section);
        }
    }

    private void onHeaderClicked() {
        if (headerClickListener != null) {
            headerClickListener.onHeaderClick(this, header, headerPosition, headerId, true);
        }
        if (shortHeaderClickListener != null) {
            shortHeaderClickListener.onHeaderClick(this, header, headerPosition, headerId, true);
        }
    }
}
