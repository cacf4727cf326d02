/*
 * Paged list of bill records. loadData sends RecordListRequest with the current pageNo and a fixed
 * page size, and BillRecordListCallback handles the result through the static helpers. Page state
 * lives in pageNo and hasMore: resetPageNo and nextPage change pageNo, and the change must happen
 * before refresh is called, because loadData reads pageNo when it builds the request. showList and
 * showEmpty switch between the list and the empty view, which is also a retry target.
 */
package com.ixratia.ucar.activity.myuser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshSwapeListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BillRecord;
import unnamed.BillRecordAdapter;
import unnamed.BillRecordBackListener;
import unnamed.BillRecordItemClickListener;
import unnamed.BillRecordListCallback;
import unnamed.BillRecordLoadMoreListener;
import unnamed.BillRecordRefreshListener;
import unnamed.BillRecordRetryClickListener;
import unnamed.InvoiceApi;
import unnamed.RecordDetailRequest;
import unnamed.RecordListRequest;

public class InvoicelListActivity extends BaseActivity {

    private BillRecordAdapter adapter;
    public PullToRefreshSwapeListView listView;
    private View loadingView, emptyView;
    private List<BillRecord> recordList = new ArrayList<>();
    private RecordListRequest request;
    public RecordDetailRequest detailRequest;
    /**
     * Starts true so the first load-more is allowed; callbacks update it through setHasMore.
     */
    private boolean hasMore = true;
    /**
     * One-based; the first request asks for page 1.
     */
    private int pageNo = 1;
    private int count = 0;
    private boolean refreshing = false;
    public boolean loadedOnce = false;

    InvoiceApi.InvoiceListener listCallback = new BillRecordListCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_record_layout);
        findViewById(R.id.back_title).setOnClickListener(new BillRecordBackListener(this));
        // Inflated with no parent and not attached here; other classes reach it through
        // getLoadingView.
        loadingView = LayoutInflater.from(context).inflate(R.layout.base_loading_layout, null);
        emptyView = findViewById(R.id.no_message_layout);
        listView = (PullToRefreshSwapeListView) findViewById(R.id.push_list);
        listView.setFocusable(false);
        listView.setFocusableInTouchMode(false);
        adapter = new BillRecordAdapter(this);
        listView.setAdapter(adapter);
        emptyView.setOnClickListener(new BillRecordRetryClickListener(this));
        // The refresh listener is set on a public field, while load-more and item clicks use
        // setters.
        listView.onRefreshListener = new BillRecordRefreshListener(this);
        listView.setOnLoadMoreListener(new BillRecordLoadMoreListener(this));
        listView.setOnItemClickListener(new BillRecordItemClickListener(this));
        // First load is a refresh of page 1.
        loadData(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void loadData(boolean isRefresh) {
        refreshing = isRefresh;
        request = new RecordListRequest(this);
        // pageNo is read at send time, so callers move it with nextPage or resetPageNo before
        // calling refresh.
        request.params.put("pageNo", pageNo);
        request.params.put("pageSize", RecordListRequest.pageSize);
        request.send(listCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static PullToRefreshSwapeListView getListView(InvoicelListActivity activity) {
        return activity.listView;
    }

    public static void refresh(InvoicelListActivity activity, boolean isRefresh) {
        activity.loadData(isRefresh);
    }

    public static BillRecordAdapter getAdapter(InvoicelListActivity activity) {
        return activity.adapter;
    }

    /**
     * Returns its argument so the assignment can be used inside an expression.
     */
    public static boolean setHasMore(InvoicelListActivity activity, boolean isMore) {
        activity.hasMore = isMore;
        return isMore;
    }

    public static View getLoadingView(InvoicelListActivity activity) {
        return activity.loadingView;
    }

    public static int resetPageNo(InvoicelListActivity activity) {
        activity.pageNo = 1;
        return 1;
    }

    public static List getRecordList(InvoicelListActivity activity) {
        return activity.recordList;
    }

    public static boolean isRefreshing(InvoicelListActivity activity) {
        return activity.refreshing;
    }

    public static RecordListRequest getRequest(InvoicelListActivity activity) {
        return activity.request;
    }

    /**
     * Pre-increment: when pageNo is 1 this stores and returns 2, so the next loadData requests
     * page 2.
     */
    public static int nextPage(InvoicelListActivity activity) {
        return ++activity.pageNo;
    }

    public static void showEmpty(InvoicelListActivity activity) {
        activity.listView.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.VISIBLE);
    }

    public static void showList(InvoicelListActivity activity) {
        activity.listView.setVisibility(View.VISIBLE);
        activity.emptyView.setVisibility(View.GONE);
    }

    public static boolean hasMore(InvoicelListActivity activity) {
        return activity.hasMore;
    }
}
