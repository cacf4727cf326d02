/*
 * Shows a company's car-use applications, or the approvals waiting on the user, in a
 * pull-to-refresh list that pages further when scrolled to its end. onViewCreated reads the
 * arguments set by newInstance, builds the list, and loads page 1. loadPage sends one of two
 * requests depending on isMyApproval, and both callbacks feed appendItems and updateEmptyState,
 * which switch between the list and an empty view. In approval mode every list reply also triggers
 * loadApprovalMessage, which passes the pending audit count to the host EntUseCarActivity. Item
 * clicks from the adapter open detail, edit or booking screens depending on mode and action.
 */
package com.lorvalix.utcar.usercenter.company.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshSwapeListView;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.data.commonmode.PageStatus;
import com.lorvalix.utcar.usercenter.company.activity.EntSubmitApplyActivity;
import com.lorvalix.utcar.usercenter.company.activity.EntUseCarActivity;
import com.lorvalix.utcar.usercenter.company.activity.EntUserCarRequestDetailActivity;
import com.lorvalix.utcar.usercenter.company.mode.EntApplyInfo;
import com.lorvalix.utcar.usercenter.company.request.EntUseCarApplyListRequest;
import com.lorvalix.utcar.usercenter.company.request.EntUseCarApprovalListRequest;
import com.lorvalix.utcar.usercenter.company.request.EntUseCarApprovalMessageRequest;
import com.lorvalix.utcar.usercenter.company.response.EntApplyMessageResponse;

import java.util.List;

import unnamed.ApplyListAdapter;
import unnamed.ApplyListAdapter.ApplyClickListener;
import unnamed.BookFactory;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.DateUtils2;
import com.ixratia.ucar.pilot.R;

/**
 * 用车申请列表界面
 * <br>因为用车申请和审批界面是通过显示不同的数据实现的
 * <br>即当 {@code isMyApproval} 为 true ，显示的是审批列表
 * <br>反之，则显示用车申请列表
 *
 */
public class MyApplyFragment extends BaseFragment {

    /**
     * Chooses the request sent by loadPage, is handed to the adapter, and decides what
     * onInvoiceClick opens; it is read from the arguments before initList runs, so the adapter
     * gets the right value.
     */
    private boolean isMyApproval;
    /**
     * Every request parses this with Long.parseLong, so it must hold a decimal long whenever a
     * load is started.
     */
    private String companyId;

    private LinearLayout footerLayout;
    private PullToRefreshSwapeListView refreshListView;
    private TextView footerText;
    private ApplyListAdapter applyAdapter;
    /**
     * emptyLayout and listLayout are shown alternately by showPageStatus; while loading, both are
     * hidden.
     */
    private View emptyLayout;
    private FrameLayout listLayout;

    // The server counts pages from 1.
    private int pageNumber = 1;

    /**
     * Arguments go into a Bundle so they survive recreation of the fragment; onViewCreated reads
     * them back under the same two keys.
     */
    public static MyApplyFragment newInstance(boolean isMyApproval, String companyId) {
        MyApplyFragment fragment = new MyApplyFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMyApproval", isMyApproval);
        bundle.putString("companyId", companyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_use_car_apply, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments isMyApproval stays false and companyId stays null, so the first load
        // would fail parsing the id.
        Bundle args = getArguments();
        if (args != null) {
            isMyApproval = args.getBoolean("isMyApproval");
            companyId = args.getString("companyId");
        }

        // Views must exist before loadFirstPage, since the request callbacks touch
        // refreshListView, the adapter and both layouts.
        initViews(view);

        loadFirstPage();
    }

    /**
     * Used both at start-up and on pull-to-refresh; resetting the field matters because scrolling
     * to the end increments it.
     */
    private void loadFirstPage() {
        pageNumber = 1;
        loadPage(pageNumber);
    }

    private void initViews(View view) {
        // initList runs first because showPageStatus below needs listLayout, and emptyLayout is
        // looked up before that call for the same reason.
        initList(view);
        emptyLayout = view.findViewById(R.id.no_item_layout);
        ((TextView) emptyLayout.findViewById(R.id.no_item_image)).setText(R.string.no_data);
        showPageStatus(PageStatus.LOADING);
    }

    /**
     * Builds the adapter with the click listener, one footer and one header, and the refresh and
     * scroll listeners that drive paging.
     */
    private void initList(View view) {
        listLayout = (FrameLayout) view.findViewById(R.id.list_layout);
        refreshListView = (PullToRefreshSwapeListView) view.findViewById(R.id.pull_refresh_list);
        applyAdapter = new ApplyListAdapter(requireActivity(), isMyApproval);
        applyAdapter.setListener(adapterListener);
        refreshListView.setAdapter(applyAdapter);
        refreshListView.setSwipeDisabled(true);

        // The footer is added as a non-selectable view and starts hidden; it is shown once the
        // list first goes idle after scrolling.
        footerLayout = (LinearLayout) View.inflate(requireContext(), R.layout.trip_list_footer_tip, null);
        ((ListView) refreshListView.getRefreshableView()).addFooterView(footerLayout, null, false);
        footerText = (TextView) footerLayout.findViewById(R.id.footer_view);
        footerText.setText(R.string.loading_more);
        setFooterVisible(false);

        // The header is non-selectable and has no divider, so it adds spacing only; it still
        // counts in getHeaderViewsCount used by the paging check.
        LinearLayout headerView = (LinearLayout) View.inflate(requireContext(), R.layout.trip_list_header_view, null);
        ((ListView) refreshListView.getRefreshableView()).addHeaderView(headerView, null, false);
        ((ListView) refreshListView.getRefreshableView()).setHeaderDividersEnabled(false);

        refreshListView.setFocusable(false);
        refreshListView.setFocusableInTouchMode(false);

        // Pulling down always reloads from page 1, which clears the adapter when data arrives.
        refreshListView.setOnRefreshListener(new PullToRefreshBase.RefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadFirstPage();
            }
        });

        refreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE: {
                        setFooterVisible(true);
                        footerText.setText(R.string.refresh_listview_load_complete);
                        // Converts the last visible list position into an adapter index. With one
                        // header, one footer and 10 items, the footer sits at position 11, so
                        // realCount is 11 - 1 - 1 = 9, which meets 10 - 1 and loads the next page;
                        // if the last visible position is 10, realCount is 8 and nothing loads.
                        int realCount = ((ListView) refreshListView.getRefreshableView()).getLastVisiblePosition() - ((ListView) refreshListView.getRefreshableView()).getFooterViewsCount() - ((ListView) refreshListView.getRefreshableView()).getHeaderViewsCount();
                        if (realCount >= applyAdapter.getCount() - 1) {
                            pageNumber++;
                            Log.d("MyApplyFragment", "Load more, next page number:" + pageNumber);
                            loadPage(pageNumber);
                        }
                    }
                    break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });


    }

    /**
     * The page number passed in is sent as-is; each caller keeps the field pageNumber in step.
     */
    private void loadPage(int pageNumber) {
        if (isMyApproval) {
            loadApprovalList(pageNumber);
        } else {
            loadApplyList(pageNumber);
        }
    }

    /**
     * Fetches one page of the user's own applications; page 1 replaces the list and a later page
     * appends to it.
     */
    private void loadApplyList(final int page) {
        showLoading(true);
        EntUseCarApplyListRequest request = new EntUseCarApplyListRequest();
        request.setPage(page);
        request.setParams(Long.parseLong(companyId));
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<List<EntApplyInfo>>>() {
            @Override
            public boolean showErrorTip() {
                return true;
            }

            @Override
            public boolean onFailure(boolean abort, Object exception) {
                MyApplyFragment.this.showLoading(false);
                refreshListView.onRefreshComplete();
                showPageStatus(PageStatus.NO_DATA);
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<List<EntApplyInfo>> response) {
                MyApplyFragment.this.showLoading(false);
                refreshListView.onRefreshComplete();

                // On an empty reply the list only refreshes its empty-or-data state from what the
                // adapter already holds.
                if (response == null || response.getContent() == null) {
                    Log.d("MyApplyFragment", "Empty approval list!!");
                    updateEmptyState();
                    return false;
                }

                List<EntApplyInfo> lst = response.getContent();
                if (lst == null || lst.isEmpty()) {
                    Log.d("MyApplyFragment", "Empty approval list!!");
                    updateEmptyState();
                    return false;
                }
                // The first page replaces the adapter content, a later page is added below it.
                // An empty or null result returns early and keeps the items already shown.
                if (page == 1) {
                    applyAdapter.clear();
                }
                appendItems(lst);
                return false;
            }

            @Override
            public boolean checkLogin() {
                return true;
            }
        });
    }

    /**
     * Same flow as loadApplyList but sets the page with setPageNumber, and it refreshes the
     * pending-approval count whether the request fails or succeeds.
     */
    private void loadApprovalList(final int page) {
        showLoading(true);
        EntUseCarApprovalListRequest request = new EntUseCarApprovalListRequest();
        request.setPageNumber(page);
        request.setParams(Long.parseLong(companyId));
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<List<EntApplyInfo>>>() {
            @Override
            public boolean showErrorTip() {
                return true;
            }

            @Override
            public boolean onFailure(boolean abort, Object exception) {
                MyApplyFragment.this.showLoading(false);
                // On failure the empty view is shown even if earlier pages are already in the
                // adapter.
                showPageStatus(PageStatus.NO_DATA);

                refreshListView.onRefreshComplete();
                loadApprovalMessage(companyId);
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<List<EntApplyInfo>> response) {
                MyApplyFragment.this.showLoading(false);
                refreshListView.onRefreshComplete();
                loadApprovalMessage(companyId);

                if (response == null || response.getContent() == null) {
                    Log.d("MyApplyFragment", "Empty approval list!!");
                    updateEmptyState();
                    return false;
                }

                List<EntApplyInfo> lst = response.getContent();
                if (lst == null || lst.isEmpty()) {
                    Log.d("MyApplyFragment", "Empty approval list!!");
                    updateEmptyState();
                    return false;
                }
                if (page == 1) {
                    applyAdapter.clear();
                }
                appendItems(lst);

                return false;
            }

            @Override
            public boolean checkLogin() {
                return true;
            }
        });
    }

    /**
     * GONE rather than INVISIBLE, so a hidden footer takes no space at the bottom of the list.
     */
    private void setFooterVisible(boolean visible) {
        if (visible) {
            footerLayout.setVisibility(View.VISIBLE);
        } else {
            footerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rewrites each item's beginTime and endTime through DateUtils2.convertDateFormat with the two
     * patterns before display, modifying the received objects, then appends them and redraws.
     */
    private void appendItems(List<EntApplyInfo> list) {
        for (EntApplyInfo info : list) {
            info.beginTime = DateUtils2.convertDateFormat(info.beginTime, "yyyy.MM.dd HH:mm", "yyyy.MM.dd HH:mm:ss");
            info.endTime = DateUtils2.convertDateFormat(info.endTime, "yyyy.MM.dd HH:mm", "yyyy.MM.dd HH:mm:ss");
        }
        applyAdapter.addAll(list);
        applyAdapter.notifyDataSetChanged();
        updateEmptyState();
    }

    /**
     * Decides the visible view from the adapter contents, not from the last reply, so an empty
     * later page keeps earlier rows on screen.
     */
    private void updateEmptyState() {
        if (applyAdapter.isEmpty()) {
            showPageStatus(PageStatus.NO_DATA);
        } else {
            showPageStatus(PageStatus.SHOW_DATA);
        }
    }

    /**
     * ERROR is treated like NO_DATA; any other status, such as LOADING, hides both the list and
     * the empty view.
     */
    private void showPageStatus(PageStatus status) {
        switch (status) {
            case ERROR:
            case NO_DATA:
                emptyLayout.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);
                break;
            case SHOW_DATA:
                emptyLayout.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
                break;
            default:
                emptyLayout.setVisibility(View.GONE);
                listLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Built as a field initializer, so it exists before initList hands it to the adapter; each
     * handler returns early if the position has no item.
     */
    private final ApplyClickListener adapterListener = new ApplyClickListener() {
        @Override
        public void onItemClick(int position) {
            EntApplyInfo info = (EntApplyInfo) applyAdapter.getItem(position);
            if (info == null) {
                Log.d("MyApplyFragment", "Empty EntApplyInfo");
                return;
            }
            EntUserCarRequestDetailActivity.launch(requireActivity(), isMyApproval, companyId, info.applyNo);
        }

        @Override
        public void onInvoiceClick(int position, int action) {
            EntApplyInfo info = (EntApplyInfo) applyAdapter.getItem(position);
            if (info == null) {
                Log.d("MyApplyFragment", "Empty EntApplyInfo");
                return;
            }
            // In approval mode every action opens the detail screen, so the action code is
            // ignored.
            if (isMyApproval) {
                EntUserCarRequestDetailActivity.launch(requireActivity(), isMyApproval, companyId, info.applyNo);
                return;
            }
            // Action 1 opens the application for editing and action 2 starts a booking from it;
            // any other code only logs.
            switch (action) {
                case 1: {
                    EntSubmitApplyActivity.launchEdit(requireActivity(), companyId, info);
                    break;
                }
                case 2: {
                    BookFactory.launchEntApplyBooking(requireActivity(), info, companyId);
                    break;
                }
                default:
                    Log.d("MyApplyFragment", "Unknown action to do");
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for 102 reloads the list from its first page. 103 and 104 refresh
        // whatever the result code.
        if (resultCode == Activity.RESULT_OK && requestCode == 102) {
            showPageStatus(PageStatus.SHOW_DATA);
            loadFirstPage();
        }
        if (requestCode == 104 || requestCode == 103) {
            showPageStatus(PageStatus.SHOW_DATA);
            refreshListView.setRefreshing();
        }
    }

    /**
     * Requests the number of applications awaiting audit and hands it to the host activity;
     * failures are silently ignored.
     */
    private void loadApprovalMessage(String companyId) {
        EntUseCarApprovalMessageRequest request = new EntUseCarApprovalMessageRequest();
        request.setParams(Long.parseLong(companyId));
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<EntApplyMessageResponse>>() {

            @Override
            public boolean onFailure(boolean abort, Object exception) {
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<EntApplyMessageResponse> response) {


                if (response == null || response.getContent() == null) {
                    return false;
                }

                EntApplyMessageResponse message = response.getContent();
                if (message.auditCount != null) {
                    FragmentActivity activity = requireActivity();
                    if ((activity instanceof EntUseCarActivity)) {
                        // auditCount is turned into a string and parsed, so it must read as a
                        // valid int; the count is only delivered when the host is
                        // EntUseCarActivity.
                        int count = Integer.parseInt("" + message.auditCount);
                        ((EntUseCarActivity) activity).setApprovalCount(count);
                    }
                }

                return true;
            }
        });
    }
}
