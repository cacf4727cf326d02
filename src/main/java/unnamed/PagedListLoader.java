/*
 * Drives a paged list behind a pull-to-refresh list view. It binds an ArrayAdapter to the view,
 * adds a hidden footer and fetches pages through MapiClient with one BaseListHttpRequest object. A
 * pull or refresh() goes through loadData, which asks for the first page and replaces the adapter
 * content. An idle scroll that reaches the last row goes through loadMore, which asks for the next
 * page and appends it. Both paths parse the body with fastjson into a list of T and set hasNoMore,
 * showing the footer, when a page is shorter than getItemsPerPage. Public hooks with default
 * bodies are called at fixed points along the way and can be overridden.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshAdapterViewBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshSwapeListView;
import com.lorvalix.base.mapi.BaseListHttpRequest;
import com.lorvalix.base.mapi.BaseListHttpResponse;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.BaseEntry;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * T must extend BaseEntry. responseClass is normally a BaseListHttpResponse subclass whose
 * getList() yields the items; when isArrayResponse() is true it is instead the element class of a
 * top-level JSON array.
 */
public class PagedListLoader<T extends BaseEntry> {
    /**
     * Passed to each PatchProxy.proxy guard below; when a guard reports isSupported, the method
     * returns at once, or returns the proxied result, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The adapter, view and request are held only weakly, so this loader does not keep them alive;
     * each is re-read and null-checked at every entry point, which then returns without work if it
     * is gone.
     */
    private WeakReference<ArrayAdapter<T>> adapterRef;
    private WeakReference<PullToRefreshAdapterViewBase> listViewRef;
    private WeakReference<BaseListHttpRequest> requestRef;
    private Class responseClass;
    private Context context;
    private String footerText;
    private TextView footerTextView;
    /**
     * Set on a short page, on a refresh that yields no list or an empty one, and on a failed
     * refresh; while it is set, reaching the bottom calls onNoMoreData instead of loadMore.
     */
    boolean hasNoMore = false;
    /**
     * Keeps loadMore from sending a second request while one is pending; both load-more callbacks
     * clear it.
     */
    private boolean loadingMore = false;

    public void setRequest(BaseListHttpRequest request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 5033, new Class[]{BaseListHttpRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        // Held weakly like the constructor's request, so a request with no other strong reference
        // can be collected, after which every load returns without doing anything.
        this.requestRef = new WeakReference<BaseListHttpRequest>(request);
    }

    /**
     * -1 leaves the footer background as inflated; any other value is applied when addFooter
     * inflates the footer.
     */
    private int footerBgColor = -1;
    /**
     * Last object-mode parse result, returned by getResponse(); array-mode parsing never assigns
     * it.
     */
    private BaseListHttpResponse response;
    /**
     * 1 sends a page number and drops items that isSameItem matches; 2 sends the current item
     * count as an offset and appends without checks; any other value sets no paging parameter at
     * all.
     */
    private int pageType = 1;

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * Read from the view in init; loadData turns swiping off while its request is out and restores
     * this value afterwards.
     */
    private boolean swipeEnabled = false;

    public LinearLayout footerView;

    /**
     * isArrayResponse() runs here during construction, before any subclass field initializers have
     * run, so an override can only rely on constants. lifecycle is assigned first because every
     * later request passes it to MapiClient.
     */
    public PagedListLoader(PullToRefreshAdapterViewBase listViewRef, ArrayAdapter<T> adapter, BaseListHttpRequest request, Class responseClass, RequestContext lifecycle) {
        this.lifecycle = lifecycle;
        this.listViewRef = new WeakReference<PullToRefreshAdapterViewBase>(listViewRef);
        this.adapterRef = new WeakReference<ArrayAdapter<T>>(adapter);
        this.requestRef = new WeakReference<BaseListHttpRequest>(request);
        if (!BaseListHttpResponse.class.isAssignableFrom(responseClass) && !isArrayResponse()) {
            throw new IllegalArgumentException("responseClass must extends from BaseListHttpResponse");
        }
        this.responseClass = responseClass;
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5036, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (this.listViewRef == null || this.adapterRef == null || this.listViewRef.get() == null || this.adapterRef.get() == null) {
            return;
        }

        final PullToRefreshAdapterViewBase listView = this.listViewRef.get();
        final ArrayAdapter<T> adapter = this.adapterRef.get();

        // context is captured before addFooter inflates the footer with it; if init returned
        // early, context stays null.
        context = listView.getContext();

        // The footer goes in before setAdapter; older Android versions of ListView refuse
        // addFooterView once an adapter is set.
        addFooter();

        listView.setAdapter(adapter);
        listView.setFocusable(false);
        listView.setFocusableInTouchMode(false);

        // Only scroll-state changes are used; onScroll is empty, so paging is checked when a drag
        // or fling comes to rest, not while it moves.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (PatchProxy.proxy(new Object[]{view, scrollState}, this, changeQuickRedirect, false, 5055, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                handleScrollState(scrollState, listView, adapter);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        //添加事件监听器
        listView.setOnRefreshListener(new PullToRefreshBase.RefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 5056, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                loadData(true);
            }
        });

        // Only a PullToRefreshSwapeListView reports a swipe state; for any other view swipeEnabled
        // stays false.
        if (listView instanceof PullToRefreshSwapeListView) {
            swipeEnabled = ((PullToRefreshSwapeListView) listView).isSwipeEnabled();
        }
    }

    private void handleScrollState(int scrollState, PullToRefreshAdapterViewBase listView, ArrayAdapter<T> adaper) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(scrollState), listView, adaper}, this, changeQuickRedirect, false, 5037, new Class[]{Integer.TYPE, PullToRefreshAdapterViewBase.class, ArrayAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the idle state triggers a bottom check, so each scroll that settles leads to at
        // most one loadMore or onNoMoreData call.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Casts the result of getRefreshableView() to ListView; any other type throws ClassCastException.
            checkReachedBottom(adaper, (ListView) listView.getRefreshableView());
        }
    }

    /**
     * Treats the list as at the bottom when the last visible position, less the header and footer
     * counts, reaches the adapter's last index. Example: 20 items, 1 header and 1 footer, last
     * visible 21 gives 21 - 1 - 1 = 19, not below 19, so it counts as the bottom; last visible 18
     * gives 16 and returns.
     */
    private void checkReachedBottom(ArrayAdapter<T> adapter, ListView listView) {
        if (PatchProxy.proxy(new Object[]{adapter, listView}, this, changeQuickRedirect, false, 5038, new Class[]{ArrayAdapter.class, ListView.class}, Void.TYPE).isSupported) {
            return;
        }
        if ((listView.getLastVisiblePosition()) - listView.getFooterViewsCount() - listView.getHeaderViewsCount() < adapter.getCount() - 1) {
            return;
        }
        // onNoMoreData fires on every idle scroll that ends at the bottom while hasNoMore holds,
        // not just once.
        if(hasNoMore){
            onNoMoreData();
        }else {
            loadMore();
        }

    }

    /**
     * refresh is true for pull-to-refresh and false for refresh(). Either way the first page is
     * requested; the flag only decides the loading indicator and the onRefreshComplete() call.
     */
    private void loadData(final boolean refresh) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5039, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.requestRef == null || this.adapterRef == null || this.listViewRef == null || this.requestRef.get() == null || this.adapterRef.get() == null || this.listViewRef.get() == null) {
            return;
        }
        // The footer is hidden before the first page is requested and is shown again only if that
        // page comes back short.
        hideFooter();
        final BaseListHttpRequest request = this.requestRef.get();
        final ArrayAdapter<T> adapter = this.adapterRef.get();
        final PullToRefreshAdapterViewBase listView = this.listViewRef.get();
        // Swiping stays off while the request runs; onFailure and a success with at least one item
        // set it back to swipeEnabled.
        this.setPullEnabled(false);
        if (request == null) {
            return;
        }

        // Writes page 1 (pageType 1) or offset 0 (pageType 2) into the shared request object
        // before it is sent.
        this.requestPage(request, true);

        MapiClient.execute(lifecycle ,request, new MapiCallback<HttpMapiResponse<String>>() {
            @Override
            public boolean isCancelable() {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5059, new Class[]{}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return isLoadingDisabled();
            }

            @Override
            public boolean showLoading() {
                // A pull has its own indicator in the view, so the loading indicator is asked for
                // only on refresh().
                return !refresh;
            }

            @Override
            public boolean onFailure(boolean isCancled, Object cancelParam) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(isCancled ? (byte) 1 : (byte) 0), cancelParam}, this, changeQuickRedirect, false, 5058, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (refresh) {
                    listView.onRefreshComplete();
                }
                setPullEnabled(swipeEnabled);
                // After a failed first-page load, bottom scrolls call onNoMoreData until a later
                // refresh returns a full page.
                hasNoMore = true;
                onLoadEmpty();
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<String> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5057, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return handleRefreshResponse(response, refresh, listView, adapter, request);
            }
        });


    }

    /**
     * Replaces the adapter content with the first page. The adapter is cleared before parsing, so
     * a missing, unparseable or empty body leaves the list empty. Example with 20 items per page:
     * 20 items set hasNoMore false and keep the footer hidden; 7 items show the footer and set
     * hasNoMore; 0 items call onLoadEmpty. The return value is false on every path.
     */
    private boolean handleRefreshResponse(HttpMapiResponse<String> httpResponse, boolean refresh, PullToRefreshAdapterViewBase listView, final ArrayAdapter<T> adapter, BaseListHttpRequest request) {
        PatchProxyResult protocolResult = PatchProxy.proxy(new Object[]{httpResponse, Byte.valueOf(refresh ? (byte) 1 : (byte) 0), listView, adapter, request}, this, changeQuickRedirect, false, 5040, new Class[]{HttpMapiResponse.class, Boolean.TYPE, PullToRefreshAdapterViewBase.class, ArrayAdapter.class, BaseListHttpRequest.class}, Boolean.TYPE);
        if (protocolResult.isSupported) {
            return (Boolean) protocolResult.result;
        }
        if (refresh && listView != null) {
            listView.onRefreshComplete();
        }
        if (adapter != null) {
            adapter.clear();
        }
        List<T> items = null;

        if (httpResponse != null && httpResponse.getContent() != null
                && !TextUtils.isEmpty(httpResponse.getContent())) {
            items = parseList(httpResponse, items);
        }

        // onListParsed and onLoadStart run for every response, with null when the body was missing
        // or failed to parse, before the empty checks.
        onListParsed(items);
        onLoadStart();
        // A null list ends paging without calling onLoadEmpty or restoring swiping.
        if (items == null) {
            this.hasNoMore = true;
            return false;
        }

        if (items.isEmpty()) {
            this.hasNoMore = true;
            onLoadEmpty();
            return false;
        }

        if (items.size()< request.getItemsPerPage()){
            showFooterMessage();
            this.hasNoMore = true;
        }else {
            this.hasNoMore = false;
        }

        onDataLoaded();

        // With pageType 1, items are checked against those already added, and after the clear
        // above that means only earlier items of this same page.
        addItems(items);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        setPullEnabled(swipeEnabled);



        return false;
    }

    /**
     * Only a PullToRefreshSwapeListView reacts; for other view types the call does nothing.
     */
    private void setPullEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5041, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (listViewRef != null && listViewRef.get() != null && listViewRef.get() instanceof PullToRefreshSwapeListView) {
            ((PullToRefreshSwapeListView) listViewRef.get()).setSwipeEnabled(enabled);
        }
    }

    /**
     * Appends the next page. Unlike loadData it needs no live list view, does not hide the footer
     * and does not touch swiping.
     */
    private void loadMore() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5042, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (this.requestRef == null || this.requestRef.get() == null || adapterRef == null || adapterRef.get() == null) {
            return;
        }
        final ArrayAdapter<T> adapter = this.adapterRef.get();
        final BaseListHttpRequest request = this.requestRef.get();

        if (request == null) {
            return;
        }

        if (loadingMore) {
            return;
        }
        loadingMore = true;
        // Derives the page number or offset from the adapter's current item count; see
        // computePage.
        this.requestPage(request, false);

        MapiClient.execute(lifecycle, request, new MapiCallback<HttpMapiResponse<String>>() {
            @Override
            public boolean isCancelable() {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5062, new Class[]{}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Defaults to false through isLoadingDisabled().
                return isLoadingDisabled();
            }

            @Override
            public boolean showLoading() {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5061, new Class[]{}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Defaults to true, so load-more requests ask for the loading indicator unless
                // isAutoLoadEnabled is overridden.
                return isAutoLoadEnabled();
            }

            @Override
            public boolean onFailure(boolean isCancled, Object cancelParam) {
                // Failure only clears the flag; hasNoMore is unchanged, so the next idle scroll at
                // the bottom sends the same page again.
                loadingMore = false;
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<String> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5060, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                loadingMore = false;
                handleLoadMoreResponse(response, request, adapter);
                return false;
            }

        });
    }

    /**
     * Appends a further page. A null parse result leaves hasNoMore and the adapter as they were,
     * while onDataLoaded and onLoadMoreFinished still run. An empty list counts as short (0 is
     * below items per page), so the footer appears and paging stops.
     */
    private void handleLoadMoreResponse(HttpMapiResponse<String> httpResponse, BaseListHttpRequest request, final ArrayAdapter<T> adapter) {
        if (PatchProxy.proxy(new Object[]{httpResponse, request, adapter}, this, changeQuickRedirect, false, 5043, new Class[]{HttpMapiResponse.class, BaseListHttpRequest.class, ArrayAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        List<T> items = null;
        if (httpResponse != null && httpResponse.getContent() != null
                && !TextUtils.isEmpty(httpResponse.getContent())) {
            items = parseList(httpResponse, items);
        }

        onListParsed(items);

        if (items != null) {

            if (items.size() < request.getItemsPerPage()){
                showFooterMessage();
                this.hasNoMore = true;
            }else {
                this.hasNoMore = false;
            }

            addItems(items);
        }

        onDataLoaded();
        onLoadMoreFinished();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Parses the body either as a JSON array of responseClass elements or as one
     * BaseListHttpResponse whose getList() supplies the items, storing that object in response.
     * Any exception is printed and the items argument comes back unchanged; both callers pass
     * null, so a parse failure yields null.
     */
    @Nullable
    private List<T> parseList(HttpMapiResponse<String> httpResponse, List<T> items) {
        PatchProxyResult protocolResult = PatchProxy.proxy(new Object[]{httpResponse, items}, this, changeQuickRedirect, false, 5044, new Class[]{HttpMapiResponse.class, List.class}, List.class);
        if (protocolResult.isSupported) {
            return (List<T>) protocolResult.result;
        }
        String body = httpResponse.getContent();
        try {
            if (isArrayResponse()) {
                items = JSON.parseArray(body, responseClass);
            } else {
                response = (BaseListHttpResponse) JSON.parseObject(body, responseClass);
                if (response != null) {
                    items = response.getList();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Adds items one at a time through addItem; an exception stops the loop there and keeps the
     * items already added.
     */
    private void addItems(List<T> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 5045, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            for (int i = 0; i < items.size(); i++) {
                addItem(items, i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The default never matches, so pageType 1 keeps every item unless this is overridden.
     */
    public boolean isSameItem(T t1,T t2){
        return false;
    }

    /**
     * For pageType 1, each new item is compared with every item already in the adapter, and the
     * count grows as items are added. Example: 40 items plus a page of 20 takes up to 40 + 41 +
     * ... + 59 = 990 isSameItem calls.
     */
    private void addItem(List<T> items, int i) {
        if (PatchProxy.proxy(new Object[]{items, i}, this, changeQuickRedirect, false, 5046, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (pageType == 1) {
            int count = adapterRef.get().getCount();

            boolean has = false;

            for (int index = 0; index < count; index++) {
               if (isSameItem(adapterRef.get().getItem(index), items.get(i))){
                   has = true;
                   break;
               }
            }

            if (!has) {
                adapterRef.get().add(items.get(i));
            }
        } else {
            adapterRef.get().add(items.get(i));
        }
    }

    private void requestPage(BaseListHttpRequest request, boolean refresh) {
        if (PatchProxy.proxy(new Object[]{request, Byte.valueOf(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5047, new Class[]{BaseListHttpRequest.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (request == null) {
            return;
        }
        if (refresh) {
            this.applyPageParams(request, 1, 0);
        } else {
            // Example with 20 per page and 40 items in the adapter: pageType 1 sends page 40 / 20
            // + 1 = 3, pageType 2 sends offset 40.
            this.applyPageParams(request, this.computePage(request), getItemCount());
        }
    }

    /**
     * Both modes go through setPageParams with a single value; for a pageType other than 1 or 2
     * the request keeps whatever paging parameter it already had.
     */
    private void applyPageParams(BaseListHttpRequest request, int page, int size) {
        if (PatchProxy.proxy(new Object[]{request, Integer.valueOf(page), Integer.valueOf(size)}, this, changeQuickRedirect, false, 5048, new Class[]{BaseListHttpRequest.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (pageType == 1) {
            request.setPageParams(page);
        } else if (pageType == 2) {
            request.setPageParams(size);
        }
    }

    private int getItemCount() {
        PatchProxyResult protocolResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5049, new Class[]{}, Integer.TYPE);
        if (protocolResult.isSupported) {
            return ((Integer) protocolResult.result).intValue();
        }
        return adapterRef.get().getCount();
    }

    /**
     * Integer division of the item count by the page size. Example: 35 items with 20 per page
     * gives 35 / 20 + 1 = 2. A page size of 0 throws ArithmeticException.
     */
    private int computePage(BaseListHttpRequest request) {
        PatchProxyResult protocolResult = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 5050, new Class[]{BaseListHttpRequest.class}, Integer.TYPE);
        if (protocolResult.isSupported) {
            return ((Integer) protocolResult.result).intValue();
        }
        return adapterRef.get().getCount() / request.getItemsPerPage() + 1;
    }

    /**
     * Reloads the first page like a pull, but with the loading indicator and without calling
     * onRefreshComplete().
     */
    public void refresh() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5051, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        loadData(false);
    }

    private final RequestContext lifecycle;

    /**
     * Inflates a footer only while the inner ListView has none, so repeated calls do not stack
     * footers, and every call ends with the footer hidden. If the ListView already holds some
     * other footer, nothing is inflated and footerView stays null, so showFooterMessage and
     * hideFooter do nothing.
     */
    public void addFooter() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5052, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        if (this.listViewRef == null || this.listViewRef.get() == null) {
            return;
        }
        PullToRefreshAdapterViewBase ptListView = (PullToRefreshAdapterViewBase) listViewRef.get();
        if (ptListView.getRefreshableView() != null && ptListView.getRefreshableView() instanceof ListView) {
            if (((ListView) ptListView.getRefreshableView()).getFooterViewsCount() == 0) {
                footerView = (LinearLayout) LayoutInflater.from(context).inflate(
                        R.layout.common_footer_layout,
                        (ListView) ptListView.getRefreshableView(), false);
                if (footerBgColor != -1) {
                    footerView.setBackgroundColor(footerBgColor);
                }
                footerTextView = (TextView) footerView.findViewById(R.id.bottom_tv);
                ((ListView) ptListView.getRefreshableView()).addFooterView(footerView, null, false);
            }
            if (footerView != null) {
                footerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Used the next time the footer is shown; text that StringUtils2.isEmpty reports as empty
     * keeps the layout's own text.
     */
    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    private void showFooterMessage() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5053, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (footerView != null) {
            if (!StringUtils2.isEmpty(footerText)) {
                footerTextView.setText(footerText);
            }
            footerView.setVisibility(View.VISIBLE);
        }
    }

    private void hideFooter() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5054, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
    }

    public BaseListHttpResponse getResponse() {
        return response;
    }

    public WeakReference<ArrayAdapter<T>> getAdapterRef() {
        return adapterRef;
    }

    /**
     * Returned from isCancelable for both the first-page and the load-more request.
     */
    public boolean isLoadingDisabled() {
        return false;
    }

    public boolean isAutoLoadEnabled() {
        return true;
    }

    /**
     * Called from the constructor and from parseList; true switches parsing to JSON arrays of
     * responseClass and lifts the BaseListHttpResponse check.
     */
    public boolean isArrayResponse(){
        return false;
    }

    /**
     * Receives null when the body was missing or did not parse.
     */
    public void onListParsed(List<T> items) {
    }

    /**
     * Runs after a non-empty first page, before its items are added, and after every load-more
     * response, after its items are added.
     */
    public void onDataLoaded() {
    }

    public void onLoadStart(){

    }

    /**
     * Runs after every successful load-more response, including one that yields no list.
     */
    public void onLoadMoreFinished(){

    }

    public void onNoMoreData(){

    }

    /**
     * Runs when the first page comes back empty and when the first-page request fails.
     */
    public void onLoadEmpty() {
    }
}
