/*
 * Shows a paged, pull-to-refresh list of donation records for one present type, fetched 15 at a
 * time through one shared DonateRecordPackageRequest. loadFirstPage resets to page 1, clears the
 * adapter and then shows either the empty view or the data. When the list comes to rest on its
 * last row, the scroll listener starts loadNextPage, which appends results through updateAdapter.
 * The footer's visibility doubles as the in-flight mark for page loads, and noMoreData stops
 * paging once a page is short. Most methods first pass their call to PatchProxy.proxy and return
 * its result instead when isSupported is set.
 */
package com.lorvalix.utcar.usercenter.wallet.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshListView;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.wallet.mode.PackageListEntry;
import com.lorvalix.utcar.usercenter.wallet.request.DonateRecordPackageRequest;
import com.lorvalix.utcar.usercenter.wallet.response.DonateRecordPackageResponse;

import java.util.ArrayList;

import unnamed.CouponsRecordPackageAdapter;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import com.ixratia.ucar.pilot.R;
import unnamed.Refreshable;

/**
 * 已赠送、已获赠
 */
public class PackageFragment extends BaseFragment{
    /**
     * Hook read by PatchProxy.proxy at the top of the methods below. When the returned result
     * isSupported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout contentLayout;
    private PullToRefreshListView refreshListView;
    private Context mContext;
    private CouponsRecordPackageAdapter adapter;
    private LinearLayout emptyLayout;
    private DonateRecordPackageRequest request;
    private TextView emptyText;
    private LinearLayout footerView;
    /**
     * Set after each page response. It becomes true once a page held fewer than 15 entries, or a
     * next page came back with no list, and it then stops the scroll listener from requesting
     * more.
     */
    private boolean noMoreData;
    /**
     * Present type from the "type" argument. It is sent with every request, and the value 2
     * selects the received-empty text in showEmptyView.
     */
    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 18657, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        mContext = getContext();

        View view = inflater.inflate(R.layout.fragment_coupon_donate_history_layout, container, false);
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        emptyLayout = (LinearLayout) view.findViewById(R.id.no_item_layout);
        contentLayout = (LinearLayout) view.findViewById(R.id.list_content);
        emptyText = (TextView) view.findViewById(R.id.no_item_tv);
        // Must be read before loadFirstPage, which sends it as the present type.
        type = getArguments().getInt("type");
        // initList creates the request object, so it must run before loadFirstPage uses it.
        initList();
        loadFirstPage(true);
        return view;
    }

    /**
     * Each time the fragment becomes visible again it reloads from page 1, with the loading
     * indicator.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18658, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!hidden) {
            loadFirstPage(true);
        }
    }

    private void initList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18659, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refreshListView.setFocusable(false);
        refreshListView.setFocusableInTouchMode(false);
        // A single request instance shared by loadFirstPage and loadNextPage. Each of them sets
        // page number, page size and type before sending, so no stale page number carries over.
        request = new DonateRecordPackageRequest();

        // Added as a non-selectable list footer and hidden at the end of initList. While it is
        // visible, a next-page load counts as running.
        footerView = (LinearLayout) View.inflate(mContext,R.layout.donate_record_footer_tip,null);
        ((ListView) refreshListView.getRefreshableView()).addFooterView(footerView, null,false);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.RefreshListener<ListView>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 18666, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Pull-to-refresh reloads page 1 with showLoading false, so no separate loading
                // indicator is shown.
                loadFirstPage(false);
            }
        });
        refreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(scrollState)}, this, changeQuickRedirect, false, 18667, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Scroll state 0 is SCROLL_STATE_IDLE. Paging is considered only when scrolling
                // stops with the last visible position at or past the adapter's last row, e.g. 30
                // rows and last visible position 29 or more.
                if (scrollState == 0 && adapter != null && ((ListView) refreshListView.getRefreshableView()).getLastVisiblePosition() >= adapter.getCount() - 1) {
                    // No request is made when the last page was short. None is made either while
                    // the footer is VISIBLE (0), which means a load is still in flight, so
                    // repeated idle events cannot send duplicate page requests.
                    if (noMoreData) {
                    } else if (footerView.getVisibility() == 0) {
                    } else {
                        // The footer is shown before sending so that it marks the load as running.
                        // Both callbacks of loadNextPage hide it again (8 is GONE).
                        footerView.setVisibility(0);
                        loadNextPage();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        footerView.setVisibility(8);
    }

    /**
     * Null or empty lists are ignored. The first non-empty list creates the adapter, wires its
     * Refreshable callback and attaches it to the list. Later calls append to the existing adapter
     * and notify it.
     */
    private void updateAdapter(ArrayList<PackageListEntry> entries) {
        if (PatchProxy.proxy(new Object[]{entries}, this, changeQuickRedirect, false, 18660, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        if (entries == null || entries.size() == 0) {
        } else {
            if (adapter == null) {
                adapter = new CouponsRecordPackageAdapter(this);
                adapter.addEntries(entries);
                adapter.setListener(new Refreshable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void update() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18668, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // A refresh requested by the adapter reloads from page 1 without the
                        // loading indicator.
                        loadFirstPage(false);
                    }
                });
                refreshListView.setAdapter(adapter);
                // Returns here so the entries just added are not appended a second time below.
                return;
            }
            adapter.addEntries(entries);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads page 1 of 15 entries and replaces the list contents. showLoading is passed back
     * through isShowLoading, so only the initial load and the on-show reload display the
     * indicator.
     */
    private void loadFirstPage(boolean showLoading) {
        if (PatchProxy.proxy(new Object[]{new Byte(showLoading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18661, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        request.setPageNo(1);
        request.setPageSize(15);
        request.setPresentType(type);
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<DonateRecordPackageResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isShowLoading() {
                return showLoading;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<DonateRecordPackageResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18669, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                refreshListView.onRefreshComplete();
                // Existing rows are cleared before the first page is applied, so a reload replaces
                // the list rather than appending to it.
                if (!(adapter == null || adapter.getCount() <= 0 || adapter == null)) {
                    adapter.clear();
                }
                // Missing content, a missing list or zero entries all lead to the empty view
                // instead of the list.
                if (response.getContent() == null || response.getContent().getList() == null || response.getContent().getList().size() < 1) {
                    showEmptyView();
                    return false;
                }
                // A full page means more may follow: 15 entries leave noMoreData false, while 9
                // entries set it true.
                noMoreData =response.getContent().getList().size() >= 15?false:true;
                showData(response.getContent().getList());
                return false;
            }

            @Override
            public boolean onFailure(boolean error, Object object) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(error ? (byte) 1 : (byte) 0), object}, this, changeQuickRedirect, false, 18670, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                // Ends the pull indicator and hides the footer, leaving the current rows as they
                // were.
                refreshListView.onRefreshComplete();
                if (footerView.getVisibility() == 0) {
                    footerView.setVisibility(8);
                }
                return false;
            }
        });
    }

    /**
     * Requests the page after the rows already shown and appends it. It is called only from the
     * scroll listener, after the footer has been shown and the adapter checked for null.
     */
    private void loadNextPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18662, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        request.setPageNo(getNextPageNo());
        request.setPageSize(15);
        request.setPresentType(type);
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<DonateRecordPackageResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isShowLoading() {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<DonateRecordPackageResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18671, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                refreshListView.onRefreshComplete();
                // A missing content object leaves noMoreData unchanged. A missing list sets it
                // true, and updateAdapter then ignores the null.
                if (response.getContent() != null) {
                    if (response.getContent().getList() != null) {
                        noMoreData = response.getContent().getList().size() >= 15 ? false : true;
                    } else {
                        noMoreData = true;
                    }
                    updateAdapter(response.getContent().getList());
                }
                // The footer is hidden on every outcome, which clears the in-flight mark so a
                // later idle scroll can page again.
                footerView.setVisibility(8);
                return false;
            }

            @Override
            public boolean onFailure(boolean error, Object object) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(error ? (byte) 1 : (byte) 0), object}, this, changeQuickRedirect, false, 18672, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                refreshListView.onRefreshComplete();
                footerView.setVisibility(8);
                return false;
            }
        });
    }

    /**
     * Used only for first-page results. It fills the adapter, then shows the list and hides the
     * empty view.
     */
    private void showData(ArrayList<PackageListEntry> entries) {
        if (PatchProxy.proxy(new Object[]{entries}, this, changeQuickRedirect, false, 18663, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        updateAdapter(entries);
        footerView.setVisibility(8);
        contentLayout.setVisibility(0);
        emptyLayout.setVisibility(8);
    }

    private void showEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18664, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        contentLayout.setVisibility(8);
        footerView.setVisibility(8);
        // Type 2 shows the received-empty message; any other type shows the sent-empty message.
        if (this.type == 2) {
            emptyText.setText(R.string.donate_type_receive_empty);
        } else {
            emptyText.setText(R.string.donate_type_send_empty);
        }
        emptyLayout.setVisibility(0);
    }

    /**
     * Derives the next page from the rows held: 30 rows gives 30 / 15 + 1 = 3. Integer division
     * also gives 3 for 37 rows, but a short last page like that has already set noMoreData.
     */
    private int getNextPageNo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18665, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return (adapter.getCount() / 15) + 1;
    }
}
