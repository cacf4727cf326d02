/*
 * Shows the user's personal invoices as a paged list with pull-to-refresh, loading of further
 * pages on scroll to the bottom, a promotion banner as a list header, per-item deletion behind
 * dialogs, and opening a detail screen. onCreate builds the views and then wires the listeners,
 * and wiring starts the first banner check and the first page load. Scroll, refresh and
 * detail-return handlers set the shared fields pageNum, isLoadingMore and hasNoMoreData, and
 * loadInvoices' response handler reads them to decide whether a page replaces or extends the list.
 * invoiceItems is kept in step with the adapter so a clicked list position can be mapped back to
 * an invoice.
 */
package com.lorvalix.utcar.usercenter.invoice.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshSwapeListView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.promotion.dto.PromotionContentDto;
import com.lorvalix.businesscomponent.promotion.dto.PromotionDto;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.usercenter.invoice.mode.PersonInvoiceItemInfo;
import com.lorvalix.utcar.usercenter.invoice.request.InvoiceDeleteRequest;
import com.lorvalix.utcar.usercenter.invoice.request.InvoiceHistoryListRequest;
import com.lorvalix.utcar.usercenter.invoice.response.PersonInvoiceHistoryListResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonAlertDialog;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.PersonInvoiceItemAdapter;
import unnamed.PromotionCallback;
import unnamed.PromotionManager;
import unnamed.InvoiceAuthUtils;
import com.ixratia.ucar.pilot.R;

public class PersonInvoiceListActivity extends BaseActivity {
    protected PullToRefreshSwapeListView pullToRefreshListView;
    protected PersonInvoiceItemAdapter adapter;
    /**
     * Mirrors the adapter's rows: it is cleared and appended at the same points in loadInvoices
     * and pruned together in deleteInvoice, so openInvoiceDetail can index it by list position.
     */
    protected List<PersonInvoiceItemInfo> invoiceItems = new ArrayList<>();
    private View noMessageLayout;
    private InvoiceHistoryListRequest historyListRequest;
    private InvoiceDeleteRequest deleteRequest;
    /**
     * Set true only by a scroll-triggered page request and false only by pull-to-refresh and a
     * successful return from the detail screen; while true, responses append instead of replacing.
     */
    protected boolean isLoadingMore = false;
    protected View loadingView;
    /**
     * One-based page sent with the next request; advanced only after a full page of 15 rows
     * arrives.
     */
    protected int pageNum = 1;
    protected boolean isRefresh = false;
    /**
     * Set once a page comes back with fewer than 15 rows, or empty during load-more; while set,
     * reaching the bottom sends no request and only ensures the footer.
     */
    protected boolean hasNoMoreData = false;
    /**
     * The end-of-list footer added by addFooterIfAbsent, or null when none is attached, so a later
     * full page can remove it.
     */
    private View footerView;

    /**
     * Banner shown in the list header; starts hidden and is made visible only when a promotion
     * with at least one item is returned.
     */
    private ImageView promotionImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views, and initListeners runs after
        // initView because it uses those views and starts the first loads.
        setContentView(R.layout.activity_bill_account_record_layout);
        initView();
        initListeners();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void initView() {
        ((TextView) findViewById(R.id.base_title)).setText(getString(R.string.bill_record_title));
        findViewById(R.id.back_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        // Inflated with no parent; its visibility doubles as the load-more in-flight guard used in
        // the scroll listener.
        loadingView = LayoutInflater.from(context).inflate(R.layout.base_loading_layout, null);
        noMessageLayout = (View) findViewById(R.id.no_message_layout);
        pullToRefreshListView = (PullToRefreshSwapeListView) findViewById(R.id.push_list);
        pullToRefreshListView.setFocusable(false);
        pullToRefreshListView.setFocusableInTouchMode(false);

        // Banner height scales with screen width (76px on a 720px wide design)
        float width = getResources().getDisplayMetrics().widthPixels;
        // For a 1080 px wide screen: 1080 / 720 × 76 = 114 px banner height.
        int height = (int) (width / 720.0f * 76);

        promotionImage = new ImageView(this);
        promotionImage.setVisibility(View.GONE);
        promotionImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // These params give the banner its height and bottom margin inside the wrapping frame,
        // while the frame itself carries list-item params as a header view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        int px = (int) getResources().getDimension(R.dimen.dd_dimen_20px);
        params.bottomMargin = px;
        promotionImage.setLayoutParams(params);
        promotionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the banner requests the auth URL, and whatever the result, the banner
                // check runs again so its visibility follows the new auth state.
                InvoiceAuthUtils.requestAuthUrl(PersonInvoiceListActivity.this, new InvoiceAuthUtils.AuthResultCallback() {
                    @Override
                    public void onAuthResult(boolean success) {
                        loadPromotion();
                    }
                });
            }
        });

        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.addView(promotionImage);
        // ListView header views need AbsListView.LayoutParams, so the frame gets those while the
        // image inside keeps its FrameLayout margin.
        frameLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        ((ListView) pullToRefreshListView.getRefreshableView()).addHeaderView(frameLayout);

        adapter = new PersonInvoiceItemAdapter(this);
        pullToRefreshListView.setAdapter(adapter);
    }

    private void initListeners() {
        // Tapping the empty layout retries the current page in non-refresh mode, which asks the
        // client for a progress indicator.
        noMessageLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                loadInvoices(false);
            }
        });

        pullToRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example with two headers, no footer and 15 adapter rows: a last visible position
                // of 16 gives 16 − 0 − 2 = 14, which meets 15 − 1, so the list counts as scrolled
                // to the bottom.
                boolean scrollToBottom = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                        ((ListView) (pullToRefreshListView.getRefreshableView())).getLastVisiblePosition() - ((ListView) pullToRefreshListView.getRefreshableView()).getFooterViewsCount() - ((ListView) pullToRefreshListView.getRefreshableView()).getHeaderViewsCount() >= adapter.getCount() - 1;
                if (scrollToBottom) {
                    if (hasNoMoreData) {
                        addFooterIfAbsent();
                        return;
                    }

                    // The loading view's visibility also acts as the in-flight guard, so a second
                    // idle event at the bottom sends no duplicate page request. It is set back to
                    // GONE once a page, an empty page or an error comes back.
                    if (loadingView.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    // Marks this load as an append, so the response keeps the existing rows and
                    // does not jump back to the top.
                    isLoadingMore = true;
                    loadingView.setVisibility(View.VISIBLE);
                    loadInvoices(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.RefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Swipe stays disabled until the response or error handler re-enables it; paging
                // resets to page 1 in replace mode.
                pullToRefreshListView.setSwipeDisabled(true);
                isLoadingMore = false;
                pageNum = 1;
                loadInvoices(true);
            }
        });
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                openInvoiceDetail(position);
            }
        });

        // The first page loads in refresh mode with pageNum 1, so no progress indicator is
        // requested.
        loadPromotion();
        loadInvoices(true);
    }

    private void loadPromotion() {
        InvoiceAuthUtils.checkInvoiceAuth(this, new InvoiceAuthUtils.AuthStatusCallback() {
            @Override
            public void onAuthStatus(boolean noNeedAuth, boolean canOpenAuth) {
                // The banner is hidden when no auth is needed or auth cannot be opened; only when
                // auth is needed and can be opened is a promotion fetched, and the banner keeps
                // its current visibility until that callback.
                if (!canOpenAuth || noNeedAuth) {
                    promotionImage.setVisibility(View.GONE);
                }
                if (!noNeedAuth && canOpenAuth) {
                    PromotionManager.getInstance().getPromotion(51, new PromotionCallback() {
                        @Override
                        public void onPromotion(PromotionDto promotionDto) {
                            // Only the first promotion item is used; a null promotion, null list
                            // or empty list hides the banner.
                            if (promotionDto == null || promotionDto.getItemReList() == null || promotionDto.getItemReList().size() <= 0) {
                                promotionImage.setVisibility(View.GONE);
                            } else {
                                PromotionContentDto promotionContentDto = promotionDto.getItemReList().get(0);
                                String imgUrl = promotionContentDto.getImgUrl();
                                Sdk.getLocationService().loadImage(imgUrl, promotionImage);
                                promotionImage.setVisibility(View.VISIBLE);

                            }
                        }

                        @Override
                        public void onFailure() {
                            promotionImage.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
    }

    public void openInvoiceDetail(int position) {
        Intent intent = new Intent(context, PersonInvoiceDetailActivity.class);
        // Skip the pull-to-refresh header and the promotion header
        intent.putExtra("invoiceId", invoiceItems.get(position - 2).invoiceId);
        // The same request code is checked in onActivityResult to trigger a reload.
        startActivityForResult(intent, 10086);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK the list reloads from page 1 in replace mode; since isLoadingMore is false
        // and the adapter already has rows, the response clears them before adding the new page.
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK) {
            isLoadingMore = false;
            pageNum = 1;
            loadInvoices(false);
        }
    }

    public void showDeleteDialog(final PersonInvoiceItemInfo item) {
        // Invoices whose status text matches the mailing or in-progress strings, ignoring case,
        // get a one-button notice instead of a delete prompt; the match depends on the server's
        // status text equalling these resource strings.
        if (item.invoiceStatusDesc.equalsIgnoreCase(getString(R.string.bill_record_mailing))
                || item.invoiceStatusDesc.equalsIgnoreCase(getString(R.string.bill_record_invoice_doing))) {

            DialogParams dialogParams = DialogParams.oneTitleOneBtn(getResources().getString(R.string.invoice_list_delete_tip), "确定");
            CommonAlertDialog commonAlertDialog = new CommonAlertDialog();
            commonAlertDialog.show(this, dialogParams, new DialogCallback() {
                @Override
                public void onButtonClick(int buttonIndex) {
                    pullToRefreshListView.Ev();
                }
            });
            return;
        }
        // Left button cancels and right button deletes; the delete request is sent only from the
        // right-button path.
        DialogParams dialogParams = DialogParams.oneTitleTwoBtn(getString(R.string.are_yout_sure_todelete), getString
                (R.string.cancel), getString(R.string.action_delete));
        final CommonAlertDialog alertDialog = new CommonAlertDialog();
        alertDialog.show(this, dialogParams, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int which) {
                pullToRefreshListView.Ev();
            }

            @Override
            public void onRightButtonClick(int which) {
                pullToRefreshListView.Ev();
                deleteInvoice(item);
            }
        });
    }

    public void loadInvoices(final boolean refresh) {
        isRefresh = refresh;
        historyListRequest = new InvoiceHistoryListRequest();
        historyListRequest.setPageNo(pageNum);
        // This page size must match the 15 used below to detect the last page.
        historyListRequest.setPageSize(15);
        MapiClient.send(this, historyListRequest, new MapiCallback<HttpMapiResponse<PersonInvoiceHistoryListResponse>>() {
            @Override
            public boolean onResponse(HttpMapiResponse<PersonInvoiceHistoryListResponse> response) {
                // Re-enabled on every response, undoing the disable done in onRefresh.
                pullToRefreshListView.setSwipeDisabled(false);
                if (response != null && response.getContent() != null) {
                    if (response.getContent().getInvoiceList() == null) {
                        return false;
                    }
                    // A refresh ends the pull indicator and empties invoiceItems here; the adapter
                    // is emptied further down when the page has rows, or in the empty-page branch.
                    if (refresh) {
                        pullToRefreshListView.onRefreshComplete();
                        invoiceItems.clear();
                    }
                    if (response.getContent().getInvoiceList().size() == 0) {
                        // An empty page clears the screen unless it is a load-more. On load-more
                        // the existing rows stay and the end of the data is marked.
                        loadingView.setVisibility(View.GONE);
                        // Outside load-more an empty page clears both collections and swaps in the
                        // empty layout, whose tap retries.
                        if (!isLoadingMore) {
                            invoiceItems.clear();
                            if (adapter != null) {
                                adapter.clearItems();
                            }
                            showEmptyView();
                        } else {
                            addFooterIfAbsent();
                            hasNoMoreData = true;
                        }
                    } else {
                        hideEmptyView();
                        // Replace mode: old rows go only when there are some and this is not an
                        // append, e.g. after a retry or a return from the detail screen.
                        if (adapter != null && adapter.getCount() > 0 && !isLoadingMore) {
                            invoiceItems.clear();
                            adapter.clearItems();
                        }
                        List<PersonInvoiceItemInfo> itemInfoList = response.getContent().getInvoiceList();
                        if (itemInfoList != null && itemInfoList.size() > 0) {
                            invoiceItems.addAll(itemInfoList);
                            if (adapter != null) {
                                adapter.addItems(itemInfoList);
                                // Jumps back to the top only when the list was replaced, not when
                                // a page was appended.
                                if (!isLoadingMore) {
                                    ((ListView) pullToRefreshListView.getRefreshableView()).setSelection(0);
                                }
                            }
                            loadingView.setVisibility(View.GONE);
                        }
                        // Example: pageNum 1 returns 15 rows, so any footer is removed and pageNum
                        // becomes 2; page 2 then returns 7 rows, so the footer is added,
                        // hasNoMoreData is set and pageNum stays 2.
                        if (response.getContent().getInvoiceList().size() < 15) {
                            addFooterIfAbsent();
                            hasNoMoreData = true;
                        } else {
                            hasNoMoreData = false;
                            if (footerView != null) {
                                ((ListView) pullToRefreshListView.getRefreshableView()).removeFooterView(footerView);
                                footerView = null;
                            }
                            pageNum++;
                        }
                    }
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public boolean isShowingProgress() {
                // Pull-to-refresh shows its own indicator, so a progress indicator is requested
                // only for the other loads.
                return !refresh;
            }

            @Override
            public boolean isErrorFromBusiness(boolean isException, Object response) {
                // On error the UI is restored: swipe is re-enabled, the loading view is hidden,
                // which releases the load-more guard, and a pending refresh indicator is ended.
                pullToRefreshListView.setSwipeDisabled(false);
                loadingView.setVisibility(View.GONE);
                if (refresh) {
                    pullToRefreshListView.onRefreshComplete();
                }
                return false;
            }

            @Override
            public boolean isShowException() {
                return true;
            }
        });
    }

    private void deleteInvoice(final PersonInvoiceItemInfo item) {
        deleteRequest = new InvoiceDeleteRequest();
        deleteRequest.setInvoiceId(item.invoiceId);
        MapiClient.send(this, deleteRequest, new MapiCallback<HttpMapiResponse<String>>() {
            @Override
            public boolean onResponse(HttpMapiResponse<String> response) {
                // The row leaves both the adapter and invoiceItems together, keeping positions
                // aligned for openInvoiceDetail.
                adapter.removeItem(item);
                invoiceItems.remove(item);
                showToast(getString(R.string.delete_success), true);
                return false;
            }

            @Override
            public boolean isShowingProgress() {
                return true;
            }

            @Override
            public boolean isErrorFromBusiness(boolean isException, Object response) {
                return false;
            }
        });
    }

    /**
     * Swaps the list for the empty layout; hideEmptyView does the reverse when a page has rows.
     */
    public void showEmptyView() {
        pullToRefreshListView.setVisibility(View.GONE);
        noMessageLayout.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        pullToRefreshListView.setVisibility(View.VISIBLE);
        noMessageLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void addFooterIfAbsent() {
        // Only adds when the list has no footer at all, so repeated calls from the scroll listener
        // and the response handler attach at most one.
        if (pullToRefreshListView != null && ((ListView) pullToRefreshListView.getRefreshableView()).getFooterViewsCount() == 0) {
            View loadMoreView = View.inflate(context, R.layout.common_footer_layout, null);
            ((ListView) pullToRefreshListView.getRefreshableView()).addFooterView(loadMoreView, null, false);
            footerView = loadMoreView;
        }
    }
}
