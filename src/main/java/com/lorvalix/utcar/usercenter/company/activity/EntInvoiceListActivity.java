/*
 * Shows a company's invoice history as a paged pull-to-refresh list, fetching 15 records per
 * request through MapiClient. Requests come from three places: pull-to-refresh and the initial
 * load reset to page 1, scrolling to the bottom appends the next page, and a RESULT_OK from the
 * detail screen reloads page 1. The fields pageNum, isLoadingMore and noMoreData, plus the
 * visibility of loadingView, are shared between the scroll listener and the response callback.
 * They decide whether a response replaces or extends invoiceList and the adapter. onCreate must
 * run initViews before initListeners, because the first load needs the views and companyId in
 * place.
 */
package com.lorvalix.utcar.usercenter.company.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshSwapeListView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.company.mode.EntInvoiceItemInfo;
import com.lorvalix.utcar.usercenter.company.request.EntInvoiceHistoryListRequest;

import java.util.ArrayList;
import java.util.List;

import unnamed.BillRecordAdapter;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import com.ixratia.ucar.pilot.R;

/**
 * Description: 企业-发票历史
 */
public class EntInvoiceListActivity extends BaseActivity {

    private TextView baseTitle;
    private EntInvoiceHistoryListRequest request;
    protected BillRecordAdapter adapter;
    protected PullToRefreshSwapeListView listView;
    /**
     * Mirrors the adapter's rows so that openInvoiceDetail can map a clicked position back to an
     * invoice id.
     */
    protected List<EntInvoiceItemInfo> invoiceList = new ArrayList<EntInvoiceItemInfo>();

    protected boolean isLoadingMore = false;
    /**
     * This is the page number the next request asks for. It only advances after a full page of 15
     * arrives.
     */
    protected int pageNum = 1;
    protected boolean isRefreshing = false;
    protected boolean noMoreData = false;
    protected View loadingView;
    private View emptyView;
    private String companyId;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_record_layout);
        initViews();
        initListeners();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void initViews() {


        findViewById(R.id.back_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        baseTitle = (TextView) findViewById(R.id.base_title);
        baseTitle.setText("开票历史");
        loadingView = LayoutInflater.from(context).inflate(R.layout.base_loading_layout, null);
        emptyView = findViewById(R.id.no_message_layout);
        listView = (PullToRefreshSwapeListView) findViewById(R.id.push_list);
        listView.setFocusable(false);
        listView.setFocusableInTouchMode(false);
        adapter = new BillRecordAdapter(this);
        listView.setAdapter(adapter);
        // Reads companyId here so it is set before initListeners fires the first loadInvoices.
        initCompanyId();
        listView.setPullToRefreshEnabled(true);
    }

    private void initListeners() {
        emptyView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                loadInvoices(false);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The list counts as scrolled to the end once it is idle and the last visible row,
                // minus header and footer rows, reaches the last adapter item. For example, with 1
                // header, 0 footers and 15 items, a last visible position of 15 gives 14 >= 14.
                boolean isLastPos = (scrollState ==SCROLL_STATE_IDLE) && (
                        ((ListView)listView.getRefreshableView()).getLastVisiblePosition()
                                - ((ListView)listView.getRefreshableView()).getFooterViewsCount()
                                - ((ListView)listView.getRefreshableView()).getHeaderViewsCount()
                                >= adapter.getCount() - 1);
                // Once the last page is known, reaching the bottom only ensures the end-of-list
                // footer is present and sends no request.
                if (isLastPos && noMoreData) {
                    addFooterIfNeeded();
                } else if (isLastPos) {
                    // The loading view's visibility acts as the busy flag. It is set to GONE again
                    // after a non-empty page arrives or the request fails.
                    if (loadingView.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    // Marks this request as an append, so the response adds rows instead of
                    // clearing the list.
                    isLoadingMore = true;
                    loadingView.setVisibility(View.VISIBLE);
                    loadInvoices(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull always restarts from page 1, and the response replaces the current rows.
                isLoadingMore = false;
                pageNum = 1;
                loadInvoices(true);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                openInvoiceDetail(position);
            }
        });

        loadInvoices(true);
    }

    /**
     * 从 Intent 中读取企业 ID
     */
    private void initCompanyId() {
        if(getIntent() != null){
            companyId = getIntent().getStringExtra("companyId");
        }
    }

    /**
     * 加载开票历史
     *
     * @param refresh 是否需要刷新
     */
    public void loadInvoices(final boolean refresh) {

        isRefreshing = refresh;
        request = new EntInvoiceHistoryListRequest();
        request.setPageNo(pageNum);
        request.setPageSize(15);
        request.setEntId(companyId);

        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<ArrayList<EntInvoiceItemInfo>>>() {
            @Override
            public boolean shouldShowLoading() {
                // A pull-to-refresh already shows its own indicator, so the client's loading UI is
                // requested only for non-refresh loads.
                return !refresh;
            }

            @Override
            public boolean onResponse(HttpMapiResponse<ArrayList<EntInvoiceItemInfo>> invoiceHistoryContent) {
                if (invoiceHistoryContent == null || invoiceHistoryContent.getContent() == null) {
                    return false;
                }
                ArrayList<EntInvoiceItemInfo> content = invoiceHistoryContent.getContent();
                if (content == null) {
                    return false;
                }
                // On a refresh, the pull indicator is stopped and the backing list is dropped
                // before new rows are added, even when the new page is empty.
                if (refresh) {
                    listView.onRefreshComplete();
                    invoiceList.clear();
                }
                if (content.size() == 0) {
                    if (refresh) {
                        showEmptyView();
                    }
                } else {
                    hideEmptyView();

                    // Covers page-1 reloads that are not pulls, such as the one after the detail
                    // screen returns. Without this clear, the reloaded rows would be appended
                    // after the old ones.
                    if (adapter != null && adapter.getCount() > 0 && !isLoadingMore) {
                        invoiceList.clear();
                        adapter.clear();
                    }

                    if (content.size() > 0) {
                        invoiceList.addAll(content);
                        if (adapter != null) {
                            adapter.addItems(content);

                            // A reload scrolls back to the top, while an appended page leaves the
                            // scroll position unchanged.
                            if (!isLoadingMore) {
                                ((ListView) listView.getRefreshableView()).setSelection(0);
                            }
                        }

                        loadingView.setVisibility(View.GONE);
                    }

                    // A short page marks the end of the data. For example, 15 rows move pageNum
                    // from 1 to 2, while 7 rows add the footer and set noMoreData.
                    if (content.size() < 15) {
                        addFooterIfNeeded();
                        noMoreData = true;
                    } else {
                        noMoreData = false;
                        pageNum += 1;
                    }
                }

                return true;
            }

            @Override
            public boolean onError(boolean network, Object error) {
                // Clearing the busy marker lets the next scroll to the bottom retry the same page.
                loadingView.setVisibility(View.GONE);
                if (refresh) {
                    listView.onRefreshComplete();
                }
                return false;
            }

            @Override
            public boolean isAsync() {
                return true;
            }
        });

    }



    public void openInvoiceDetail(int position) {
        Intent intent = new Intent(context, EntInvoiceDetailActivity.class);
        // Subtracts one because the code treats list position 1 as the first invoice. This keeps
        // the lookup aligned with invoiceList.
        intent.putExtra("invoiceId", invoiceList.get(position - 1).invoiceId);
        intent.putExtra("companyId", companyId);
        // The request code 10087 must match the check in onActivityResult.
        startActivityForResult(intent, 10087);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the detail screen reports a change, page 1 is reloaded. Because isLoadingMore is
        // false, the response replaces the existing rows.
        if (requestCode == 10087 && resultCode == Activity.RESULT_OK) {
            isLoadingMore = false;
            pageNum = 1;
            loadInvoices(false);
        }
    }

    /**
     * 显示空数据界面
     */
    public void showEmptyView() {
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏空数据界面
     */
    public void hideEmptyView() {
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * 在列表底部添加没有更多数据的提示
     */
    public void addFooterIfNeeded() {
        // Checking the footer count first keeps repeated end-of-list hits from stacking several
        // footers.
        if (listView != null && ((ListView)listView.getRefreshableView()).getFooterViewsCount() == 0) {
            View view = View.inflate(context, R.layout.common_footer_layout, null);
            ((ListView)listView.getRefreshableView()).addFooterView(view, null, false);
        }
    }

}
