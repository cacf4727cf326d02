/*
 * Drives a trip list screen that shows one of three paged order lists, chosen by the activity's
 * tab type (1, 4 or 5), and fetches pages of 15 through MapiClient. requestTripListType first asks
 * which list kinds exist, shows or hides the titles, stores renbetoUrl and then calls
 * refreshTripList, which resets paging state and loads page one; on tab 5 a set renbetoUrl is
 * shown as a web page instead. Scrolling to the end calls loadNextPage, whose handlers append
 * rows, and pull-to-refresh restarts at refreshTripList. The paging fields (loadedPage,
 * groupHeaderCount, lastGroupDesc, tripType) are shared by these paths, and computePageNo derives
 * the next page number from adapter counts. onDestroy drops the activity so the callbacks that
 * check it return early.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.ListView;

import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshSwapeListView;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.ucar.trip.activity.TripListActivity;
import com.lorvalix.utcar.ucar.trip.mapi.triplist.RcarOrderListRequest;
import com.lorvalix.utcar.ucar.trip.mapi.triplist.RcarOrderListResponse;
import com.lorvalix.utcar.ucar.trip.mapi.triplist.TCARTripListRequest;
import com.lorvalix.utcar.ucar.trip.mapi.triplist.TripListRequest;
import com.lorvalix.utcar.ucar.trip.mapi.triplist.TripListResponse;
import com.lorvalix.utcar.ucar.trip.mapi.triplist.TripListTypeRequest;
import com.lorvalix.utcar.ucar.trip.mapi.triplist.TripListTypeResponse;
import com.lorvalix.utcar.ucar.trip.mode.RcarOrderItemInfo;
import com.lorvalix.utcar.ucar.trip.mode.TripListItemEntry;

import java.util.ArrayList;

/**
 * Holds one activity reference and three reusable request objects; each send reconfigures the same
 * request instance instead of building a new one.
 */
public class TripListPresenter {

    /**
     * Null when the constructor got null or after onDestroy; most methods test it and do nothing
     * while it is null.
     */
    private TripListActivity tripListActivity;

    private TripListRequest tripListRequest;
    private TCARTripListRequest tcarTripListRequest;
    private RcarOrderListRequest rcarOrderListRequest;
    /**
     * Page number sent for every first-page load; nothing in this class changes it from 1, while
     * later pages use computePageNo.
     */
    private int pageNum = 1;
    /**
     * Copy of the activity's tab type, refreshed before each load; 1 selects tripListRequest, 4
     * selects tcarTripListRequest, and 5 selects rcarOrderListRequest or the web page.
     */
    private int tripType = 1;

    /**
     * Group description of the last row that got a header; kept across pages so a page continuing
     * the previous group gets no second header, and cleared by refreshTripList.
     */
    private String lastGroupDesc = "";
    /**
     * Number of header rows inserted into the trip adapter, subtracted from its count by
     * computePageNo so only real orders decide the page number.
     */
    private int groupHeaderCount;
    /**
     * Highest page number requested so far; loadNextPage compares it with computePageNo to avoid
     * asking for the same page twice, and error paths step it back by one to allow a retry.
     */
    private int loadedPage = 1;
    /**
     * Read from each tab 1 response and sent in the next tab 1 request; the tcar count below does
     * the same for tab 4.
     */
    private int unfinishedOrderCount;//未完成订单总数
    private int tcarUnfinishedOrderCount;//租车未完成订单总数
    /**
     * Set only by the list type response; when StringUtils2.isEmpty is false for it, tab 5 shows
     * this URL instead of paging orders, and scroll checks use the trip adapter.
     */
    private String renbetoUrl;

    /**
     * A null activity leaves every field unset, including the three requests, so the null checks
     * elsewhere are what keep later calls from failing.
     */
    public TripListPresenter(TripListActivity tripListActivity) {
        if (tripListActivity == null) {
            return;
        }
        this.tripListActivity = tripListActivity;
        tripListRequest = new TripListRequest();
        tcarTripListRequest = new TCARTripListRequest();
        rcarOrderListRequest = new RcarOrderListRequest();
    }


    public void initListeners() {
        //各种初始化
        if (tripListActivity == null) {
            return;
        }
        // Both listeners are attached to the pull-to-refresh wrapper and call back into this
        // presenter.
        PullToRefreshSwapeListView listView = tripListActivity.getListView();
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // In this class the footer is shown only after a page shorter than 15 rows,
                // meaning no further page exists, so idle scrolling then does not try to load
                // more.
                if (tripListActivity.isFooterShowing()) {
                    return;
                }
                checkLoadMore(scrollState, listView);

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.RefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-to-refresh reloads page one with isRefresh true, which disables swiping
                // until a handler re-enables it.
                refreshTripList(true);
            }
        });

    }

    /**
     * Loads more only when scrolling stops and the last visible row is the adapter's last item.
     * Header and footer views are subtracted from the visible position: with 1 header, 1 footer
     * and 20 items, a last visible position of 21 gives 21 - 1 - 1 = 19, which meets 20 - 1, so
     * the next page loads.
     */
    private void checkLoadMore(int scrollState, PullToRefreshSwapeListView listView) {
        tripType = tripListActivity.getTabType();
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                //滚动到底部时加载下一页
                if (tripType == 5 && StringUtils2.isEmpty(renbetoUrl)) {
                    RcarOrderListAdapter adapter = tripListActivity.getRcarAdapter();
                    if (listView.getRefreshableView().getLastVisiblePosition() - listView.getRefreshableView().getFooterViewsCount() - listView.getRefreshableView().getHeaderViewsCount() >= adapter.getCount() - 1) {
                        loadNextPage();
                    }

                } else {
                    TripListAdapter adapter = tripListActivity.getTripAdapter();
                    if (listView.getRefreshableView().getLastVisiblePosition() - listView.getRefreshableView().getFooterViewsCount() - listView.getRefreshableView().getHeaderViewsCount() >= adapter.getCount() - 1) {
                        loadNextPage();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Entry point for the screen: the type request decides which titles appear and then triggers
     * the first page load.
     */
    public void requestTripListType() {
        if (tripListActivity == null) {
            return;
        }

        TripListTypeRequest tripListTypeRequest = new TripListTypeRequest();
        MapiClient.send(tripListActivity,
                tripListTypeRequest,
                new MapiCallback<HttpMapiResponse<TripListTypeResponse>>() {
                    @Override
                    public boolean onSuccess(HttpMapiResponse<TripListTypeResponse> mapiResponse) {
                        return handleTripListTypeResponse(mapiResponse);
                    }

                    @Override
                    public boolean onError(boolean isCacheData, Object error) {
                        // A failed type request still loads the current tab, with renbetoUrl left
                        // at its previous value.
                        refreshTripList(false);
                        return false;
                    }

                    @Override
                    public boolean isErrorHandled() {
                        return true;
                    }
                }

        );

    }


    /**
     * Returns false without refreshing when the response or its content is null, so the list is
     * loaded only on a success with content or on the error path.
     */
    private boolean handleTripListTypeResponse(HttpMapiResponse<TripListTypeResponse> mapiResponse) {
        if (mapiResponse == null || mapiResponse.getContent() == null) {
            return false;
        }
        boolean hasTcar = mapiResponse.getContent().getHasTcar();//是否有租车行程
        boolean hasRcar = mapiResponse.getContent().getHasCar();//是否有用车行程
        // Must be set before refreshTripList below, which reads it to choose between the order list
        // and the web page for tab 5.
        renbetoUrl = mapiResponse.getContent().getRenbetoUrl();
        if (!hasRcar && !hasTcar) {
            //没有用车/租车行程，全部隐藏
            tripListActivity.hideTitles();
        } else {
            // showTitles receives both flags, so one kind can be shown while the other stays
            // hidden.
            tripListActivity.showTitles(hasTcar, hasRcar);
        }
        refreshTripList(false);
        return true;
    }

    /**
     * Reloads page one of the current tab. isRefresh is true for pull-to-refresh and false for
     * direct loads; it decides whether swiping is disabled, whether the loading indicator is
     * requested and whether the refresh view is completed.
     */
    public void refreshTripList(final boolean isRefresh) {
        if (tripListActivity == null) {
            return;
        }

        // Paging state is cleared first so header insertion and computePageNo start fresh for the
        // new first page.
        lastGroupDesc = "";
        groupHeaderCount = 0;
        loadedPage = 1;
        tripListActivity.hideFooter();
        if (isRefresh) {
            // Swiping is re-enabled by handleTripListFirstPage, handleTcarFirstPage, resetTripList
            // or resetRcarList.
            tripListActivity.getListView().setSwipeDisabled(true);
        }
        if (tripListActivity.getListView().isSwiping()) {
            tripListActivity.getListView().Ev();
        }
        // Each branch asks for pages of 15; that number must match the 15 used for footers and in
        // computePageNo.
        tripType = tripListActivity.getTabType();
        if (tripType == 1) {
            //加载主叫列表
            tripListRequest.setPageNo(pageNum + "");
            tripListRequest.setPageSize("15");
            tripListRequest.setUnfinishedOrderCount(unfinishedOrderCount);

            MapiClient.send(tripListActivity,
                    tripListRequest,
                    new MapiCallback<HttpMapiResponse<TripListResponse>>() {
                        @Override
                        public boolean onSuccess(HttpMapiResponse<TripListResponse> mapiResponse) {
                            return handleTripListFirstPage(mapiResponse, isRefresh);
                        }

                        @Override
                        public boolean onError(boolean isCacheData, Object error) {
                            resetTripList(isRefresh);
                            return false;
                        }

                        @Override
                        public boolean isErrorHandled() {
                            return true;
                        }

                        @Override
                        public boolean showLoading() {
                            return !isRefresh;
                        }
                    });
        } else if (tripType == 4) {
            //加载租车列表
            tcarTripListRequest.setPageNo(pageNum + "");
            tcarTripListRequest.setPageSize("15");
            tcarTripListRequest.setUnfinishedOrderCount(tcarUnfinishedOrderCount);

            MapiClient.send(tripListActivity,
                    tcarTripListRequest,
                    new MapiCallback<HttpMapiResponse<TripListResponse>>() {
                        @Override
                        public boolean onSuccess(HttpMapiResponse<TripListResponse> mapiResponse) {
                            return handleTcarFirstPage(mapiResponse, isRefresh);
                        }

                        @Override
                        public boolean onError(boolean isCacheData, Object error) {
                            resetTripList(isRefresh);
                            return false;
                        }

                        @Override
                        public boolean isErrorHandled() {
                            return true;
                        }

                        @Override
                        public boolean showLoading() {
                            return !isRefresh;
                        }
                    });

        } else if (tripType == 5) {
            //加载用车列表
            if (StringUtils2.isEmpty(renbetoUrl)) {
                rcarOrderListRequest.setPageNo(pageNum + "");
                rcarOrderListRequest.setPageSize("15");
                MapiClient.send(tripListActivity,
                        rcarOrderListRequest,
                        new MapiCallback<HttpMapiResponse<RcarOrderListResponse>>() {
                            @Override
                            public boolean onSuccess(HttpMapiResponse<RcarOrderListResponse> mapiResponse) {
                                return handleRcarFirstPage(mapiResponse, isRefresh);
                            }

                            @Override
                            public boolean onError(boolean isCacheData, Object error) {
                                resetRcarList(isRefresh);
                                return false;
                            }

                            @Override
                            public boolean isErrorHandled() {
                                return true;
                            }

                            @Override
                            public boolean showLoading() {
                                return !isRefresh;
                            }

                        });
            } else {
                tripListActivity.showWebUrl(renbetoUrl);
            }
        }

    }

    /**
     * Both adapters are cleared so rows from another tab do not remain. An empty order list shows
     * the no-item view and returns false; a list shorter than 15 shows the footer, marking the
     * last page; a null list leaves the adapter empty but still shows the content.
     */
    private boolean handleRcarFirstPage(HttpMapiResponse<RcarOrderListResponse> mapiResponse, boolean isRefresh) {
        if (mapiResponse == null || mapiResponse.getContent() == null || tripListActivity == null) {
            return false;
        }
        RcarOrderListAdapter rcarAdapter = tripListActivity.getRcarAdapter();
        PullToRefreshSwapeListView listView = tripListActivity.getListView();
        rcarAdapter.clear();
        tripListActivity.getTripAdapter().clearItems();
        if (isRefresh) {
            listView.onRefreshComplete();
        }
        ArrayList<RcarOrderItemInfo> orderList = mapiResponse.getContent().getOrderList();
        if (orderList != null) {
            if (orderList.size() == 0) {
                tripListActivity.showNoItem();
                return false;
            } else if (orderList.size() < 15) {
                tripListActivity.showFooter();
            } else {
                tripListActivity.hideFooter();

            }
            rcarAdapter.addOrders(orderList);
            ((ListView) listView.getRefreshableView()).setSelection(0);
        }
        tripListActivity.showContent();
        return true;
    }

    /**
     * Error path for the order list: empties whichever adapter holds rows, each checked for null
     * first, and shows the no-item view.
     */
    private void resetRcarList(boolean isRefresh) {
        if (tripListActivity == null) {
            return;
        }
        if (isRefresh) {
            tripListActivity.getListView().setSwipeDisabled(false);
        }
        RcarOrderListAdapter rcarAdapter = tripListActivity.getRcarAdapter();
        if (rcarAdapter != null && rcarAdapter.getCount() > 0) {
            rcarAdapter.clear();
        }
        TripListAdapter tripAdapter = tripListActivity.getTripAdapter();
        if (tripAdapter != null && tripAdapter.getCount() > 0) {
            tripAdapter.clear();
        }
        tripListActivity.showNoItem();

    }

    /**
     * MAPI请求结束处理，必须返回true表示已处理，false表示未处理
     *
     * @param mapiResponse MAPI返回对象
     * @param isRefresh    直接刷新数据或者下拉刷新
     * @return true表示已处理数据
     */
    private boolean handleTripListFirstPage(HttpMapiResponse<TripListResponse> mapiResponse, boolean isRefresh) {
        if (mapiResponse == null || mapiResponse.getContent() == null) {
            return false;
        }

        // Stored so the next tab 1 request sends the count from this response.
        unfinishedOrderCount = mapiResponse.getContent().getUnfinishedOrderCount();
        fillTripList(isRefresh, mapiResponse.getContent());
        if (isRefresh && tripListActivity != null) {
            tripListActivity.getListView().setSwipeDisabled(false);
        }
        return false;
    }

    /**
     * MAPI请求结束处理，必须返回true表示已处理，false表示未处理
     *
     * @param mapiResponse MAPI返回对象
     * @param isRefresh    直接刷新数据或者下拉刷新
     * @return true表示已处理数据
     */
    private boolean handleTcarFirstPage(final HttpMapiResponse<TripListResponse> mapiResponse,
                                        final boolean isRefresh) {
        if (mapiResponse == null || mapiResponse.getContent() == null) {
            return false;
        }

        tcarUnfinishedOrderCount = mapiResponse.getContent().getUnfinishedOrderCount();
        fillTripList(isRefresh, mapiResponse.getContent());
        if (isRefresh && tripListActivity != null) {
            tripListActivity.getListView().setSwipeDisabled(false);
        }
        return false;
    }

    /**
     * Error path for tabs 1 and 4: clears both adapters and shows the no-item view, re-enabling
     * swiping if the load was a pull-to-refresh.
     */
    private void resetTripList(boolean isRefresh) {
        if (tripListActivity == null) {
            return;
        }
        if (isRefresh) {
            tripListActivity.getListView().setSwipeDisabled(false);

        }
        TripListAdapter tripAdapter = tripListActivity.getTripAdapter();
        if (tripAdapter != null && tripAdapter.getCount() > 0) {
            tripAdapter.clear();
        }
        RcarOrderListAdapter rcarAdapter = tripListActivity.getRcarAdapter();
        if (rcarAdapter != null && rcarAdapter.getCount() > 0) {
            rcarAdapter.clear();
        }
        tripListActivity.showNoItem();
    }

    /**
     * Shared by tabs 1 and 4. Clears both adapters, inserts group headers and then adds the rows.
     * The 15-row test uses the response size before headers are inserted: 12 orders show the
     * footer with tips, 15 hide it, and 0 show the no-item view and return before showContent.
     */
    private void fillTripList(boolean isRefresh, TripListResponse content) {
        if (tripListActivity == null) {
            return;
        }
        PullToRefreshSwapeListView listView = tripListActivity.getListView();
        TripListAdapter adapter = tripListActivity.getTripAdapter();
        adapter.clearItems();
        tripListActivity.getRcarAdapter().clear();
        if (tripType == 4) {
            //如果是租车， 则显示租车列表
            tripListActivity.selectTab(tripType);
        }

        if (isRefresh) {
            listView.onRefreshComplete();
        }
        if (content.getOrderItemResults() != null) {
            if (content.getOrderItemResults().size() < 1) {
                tripListActivity.showNoItem();
                return;
            } else if (content.getOrderItemResults().size() < 15) {
                tripListActivity.showFooter(content.getTips());
            } else {
                tripListActivity.hideFooter();

            }
            ArrayList<TripListItemEntry> itemEntries = content.getOrderItemResults();
            insertGroupHeaders(itemEntries);
            adapter.addAll(itemEntries);
            ((ListView) listView.getRefreshableView()).setSelection(0);
        }
        tripListActivity.showContent();
    }

    //分组描述变化时，在该位置插入分组标题项
    private void insertGroupHeaders(ArrayList<TripListItemEntry> trips) {
        for (int i = 0; i < trips.size(); i++) {
            TripListItemEntry trip = trips.get(i);
            if (trip == null) {
                continue;
            }
            if (!StringUtils2.isEqual(
                    trip.getOrderGroupDesc(), lastGroupDesc)) {
                TripListItemEntry groupHeader = new TripListItemEntry();
                groupHeader.setGroupTitle(true);
                groupHeader.setOrderGroupDesc(trip.getOrderGroupDesc());
                trips.add(i, groupHeader);
                groupHeaderCount++;
                lastGroupDesc = groupHeader.getOrderGroupDesc();
            }
        }
    }

    /**
     * The guard stops repeat requests for the same page. After a first page of 15 rows
     * computePageNo returns 15 / 15 + 1 = 2, which differs from loadedPage 1, so page 2 is
     * requested and loadedPage becomes 2. If page 2 brings 10 rows the count is 25, giving 2
     * again, so further scrolls send nothing.
     */
    public void loadNextPage() {
        if (tripListActivity == null || loadedPage == computePageNo()) {
            return;
        }
        loadedPage = computePageNo();
        tripType = tripListActivity.getTabType();
        if (tripType == 1) {
            //主叫加载下一页
            tripListRequest.setPageNo(computePageNo() + "");
            tripListRequest.setPageSize("15");
            tripListRequest.setUnfinishedOrderCount(unfinishedOrderCount);

            MapiClient.send(tripListActivity, tripListRequest, new MapiCallback<HttpMapiResponse<TripListResponse>>() {
                @Override
                public boolean onSuccess(HttpMapiResponse<TripListResponse> mapiResponse) {
                    return handleTripListNextPage(mapiResponse);
                }

                @Override
                public boolean onError(boolean isCacheData, Object error) {
                    // Stepping loadedPage back lets the same page be requested on the next idle
                    // scroll.
                    loadedPage--;
                    return false;
                }

                @Override
                public boolean isErrorHandled() {
                    return true;
                }
            });
        } else if (tripType == 4) {
            //租车加载下一页
            tcarTripListRequest.setPageNo(computePageNo() + "");
            tcarTripListRequest.setPageSize("15");
            tcarTripListRequest.setUnfinishedOrderCount(tcarUnfinishedOrderCount);

            MapiClient.send(tripListActivity, tcarTripListRequest, new MapiCallback<HttpMapiResponse<TripListResponse>>() {
                @Override
                public boolean onSuccess(HttpMapiResponse<TripListResponse> mapiResponse) {
                    return handleTcarNextPage(mapiResponse);
                }

                @Override
                public boolean onError(boolean isCacheData, Object error) {
                    loadedPage--;
                    return false;
                }

                @Override
                public boolean isErrorHandled() {
                    return true;
                }
            });
        } else if (tripType == 5) {
            //用车加载下一页
            rcarOrderListRequest.setPageNo(computePageNo() + "");
            rcarOrderListRequest.setPageSize("15");
            MapiClient.send(tripListActivity, rcarOrderListRequest, new MapiCallback<HttpMapiResponse<RcarOrderListResponse>>() {
                @Override
                public boolean onSuccess(HttpMapiResponse<RcarOrderListResponse> mapiResponse) {
                    return handleRcarNextPage(mapiResponse);
                }

                @Override
                public boolean onError(boolean isCacheData, Object error) {
                    loadedPage--;
                    return false;
                }

                @Override
                public boolean isErrorHandled() {
                    return true;
                }
            });
        }
    }

    /**
     * A null response or content undoes the page claim the same way a request error does.
     */
    private boolean handleTripListNextPage(HttpMapiResponse<TripListResponse> mapiResponse) {
        if (mapiResponse == null || mapiResponse.getContent() == null) {
            loadedPage--;
            return false;
        }

        unfinishedOrderCount = mapiResponse.getContent().getUnfinishedOrderCount();
        appendTripList(mapiResponse.getContent());

        return false;
    }

    private boolean handleTcarNextPage(HttpMapiResponse<TripListResponse> mapiResponse) {
        if (mapiResponse == null || mapiResponse.getContent() == null) {
            loadedPage--;
            return false;
        }

        tcarUnfinishedOrderCount = mapiResponse.getContent().getUnfinishedOrderCount();
        appendTripList(mapiResponse.getContent());

        return true;
    }

    /**
     * Appends a later order page; a null order list counts as failure and undoes the page claim. A
     * page under 15 orders shows the footer, which also stops further loads from scrolling.
     */
    private boolean handleRcarNextPage(HttpMapiResponse<RcarOrderListResponse> mapiResponse) {
        if (mapiResponse == null || mapiResponse.getContent() == null || tripListActivity == null
                || mapiResponse.getContent().getOrderList() == null) {
            loadedPage--;
            return false;
        }
        RcarOrderListAdapter rcarAdapter = tripListActivity.getRcarAdapter();
        ArrayList<RcarOrderItemInfo> orderList = mapiResponse.getContent().getOrderList();
        if (orderList.size() < 15) {
            tripListActivity.showFooter();
        } else {
            tripListActivity.hideFooter();
        }
        rcarAdapter.addOrders(orderList);
        return true;
    }

    /**
     * Adds a later page to the existing rows without clearing them. Header insertion continues
     * from the previous page's lastGroupDesc, so a page that starts inside the same group adds no
     * header.
     */
    private void appendTripList(TripListResponse content) {
        if (tripListActivity == null) {
            return;
        }
        TripListAdapter adapter = tripListActivity.getTripAdapter();
        if (content.getOrderItemResults().size() < 15) {
            tripListActivity.showFooter(content.getTips());

        } else {
            tripListActivity.hideFooter();
        }
        ArrayList<TripListItemEntry> list = content.getOrderItemResults();
        insertGroupHeaders(list);

        adapter.addAll(list);
    }


    /**
     * Derives the next page from rows already loaded, so it relies on each earlier page holding 15
     * rows. Tab 5 counts orders directly; other tabs subtract header rows, e.g. 33 rows with 3
     * headers give 30 / 15 + 1 = 3. Integer division rounds a short last page down: 25 orders give
     * 2. With no activity the count is 0 and page 1 is returned.
     */
    public int computePageNo() {
        int count = 0;
        if (tripListActivity != null) {
            if (tripType == 5) {
                count = tripListActivity.getRcarAdapter().getCount();
            } else {
                count = tripListActivity.getTripAdapter().getCount() - groupHeaderCount;
            }
        }
        return count / 15 + 1;
    }

    /**
     * Clears the activity reference so pending callbacks that check it do nothing.
     */
    public void onDestroy() {
        tripListActivity = null;
        tripListRequest = null;
        tcarTripListRequest = null;
    }
}
