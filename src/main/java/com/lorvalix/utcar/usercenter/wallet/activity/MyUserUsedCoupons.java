/*
 * Shows the user's used-up coupons as a paged, pull-to-refresh list. onCreate builds the views and
 * then calls loadData, which fetches page one through requestCoupons. Scrolling to the end of the
 * list calls loadMoreCoupons, which works out the next page from how many rows the adapter holds.
 * Both paths pass results to setCoupons, which creates the adapter or appends to it. The paths
 * share one request object, the viewModel.isLastPage flag and the loadingView visibility, which
 * acts as an in-flight guard. Deleting a coupon goes from a confirm dialog to a server call,
 * removes the row locally and reloads when the list becomes empty.
 */
package com.lorvalix.utcar.usercenter.wallet.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshListView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.wallet.mode.CouponsEntry;
import com.lorvalix.utcar.usercenter.wallet.request.CouponDeleteRequest;
import com.lorvalix.utcar.usercenter.wallet.response.CouponAllListResponse;
import com.lorvalix.utcar.usercenter.wallet.viewmodel.CouponsAllListViewModel;

import java.util.ArrayList;

import unnamed.ClickUtils;
import unnamed.CouponsQueryAdapter;
import unnamed.DialogButtonListener;
import unnamed.DialogBuilder;
import unnamed.DialogConfig;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import com.ixratia.ucar.pilot.R;

/**
 * 
 * description: 我的优惠券－已用完的优惠券
 */


public class MyUserUsedCoupons extends BaseActivity implements View.OnClickListener {
    // 优惠券列表
    private PullToRefreshListView couponsList;
    // 优惠券列表页尾布局
    private LinearLayout footerDivider;
    // 列表适配器
    private CouponsQueryAdapter adapter;
    /**
     * Holds isLastPage, which the scroll listener reads to stop paging and both response handlers
     * set.
     */
    private CouponsAllListViewModel viewModel;
    // 请求
    private CouponsAllListViewModel.CouponsAllListRequest request;
    /**
     * Kept in a field so the button listener can dismiss the dialog it was built with.
     */
    private Dialog deleteDialog;
    private Dialog cannotDeleteDialog;
    // 操作：展示分页加载进度
    private View loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myuser_coupons_layout_createorder_used);
        viewModel = new CouponsAllListViewModel();
        request = new CouponsAllListViewModel.CouponsAllListRequest();

        initViews();
        loadData();
    }

    public void initViews() {
        ImageView imgTitleBack = (ImageView) findViewById(R.id.back_title);
        imgTitleBack.setVisibility(View.VISIBLE);
        imgTitleBack.setOnClickListener(this);

        initTitle(R.string.myuser_coupons_used);

        couponsList = (PullToRefreshListView) findViewById(R.id.coupons_list);
        // Its visibility doubles as the flag that a load-more request is already running.
        loadingView = LayoutInflater.from(context).inflate(R.layout.base_loading_layout, null);
        footerDivider = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.coupon_divider_layout, null);
        ((ListView) couponsList.getRefreshableView()).addFooterView(footerDivider, null, false);
        couponsList.setFocusable(false);
        couponsList.setFocusableInTouchMode(false);

        couponsList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Fires only when scrolling stops and the last coupon row is visible; with no
                    // adapter yet, nothing is loaded.
                    if (adapter != null && ((ListView) couponsList.getRefreshableView()).getLastVisiblePosition() >= adapter.getCount() - 1) {
                        if (viewModel.isLastPage) {
                            return;
                        }
                        // A visible loading view means an earlier page request has not answered
                        // yet, so a second one is not sent.
                        if (loadingView.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        loadingView.setVisibility(View.VISIBLE);
                        loadMoreCoupons();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        couponsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Skips positions past the coupon data, such as the footer row, which would
                // otherwise fail the cast or the lookup.
                if (adapter.getCount() > position) {
                    CouponsEntry entry = (CouponsEntry) adapter.getItem(position);
                    // Toggles the entry's expanded state, and the adapter redraw shows the change.
                    if (entry.isSpread) {
                        entry.isSpread = false;
                    } else {
                        entry.isSpread = true;
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        couponsList.setOnRefreshListener(new PullToRefreshBase.RefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Pull-to-refresh reloads page one without the blocking loading indicator, because
                // the pull header already shows progress.
                requestCoupons(false);
            }
        });
    }

    public void loadData() {
        setCoupons(new ArrayList<CouponsEntry>());
        // The empty list adds nothing, so the real content comes from this first request, which
        // shows the loading indicator.
        requestCoupons(true);
    }

    /**
     * 
     * description: 设置优惠券到列表适配器
     */
    private void setCoupons(ArrayList<CouponsEntry> couponsItems) {
        if (couponsItems == null || couponsItems.size() == 0) {
            return;
        }

        if (adapter == null) {
            adapter = new CouponsQueryAdapter(context);
            adapter.addCoupons(couponsItems);
            couponsList.setAdapter(adapter);
        } else {
            adapter.addCoupons(couponsItems);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 
     * description: 请求已用完的优惠券
     */
    private void requestCoupons(boolean showLoading) {
        // Always asks for page one, replacing whatever list is shown, 15 rows per page.
        request.setPageNo(1);
        request.setQueryType(2);
        request.setPageSize(15);
        request.setCarTypeId(3);
        // The callback's showLoading returns the caller's flag, so the first load shows the loader
        // and a pull refresh does not.
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<CouponAllListResponse>>() {
            @Override
            public boolean showLoading() {
                return showLoading;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<CouponAllListResponse> response) {
                couponsList.onRefreshComplete();
                // Clears old rows before appending, so a refresh replaces the list instead of
                // doubling it.
                if (adapter != null && adapter.getCount() > 0) {
                    adapter.clear();
                }
                // The saved-money text is set only when a sum is present and not "0"; otherwise
                // the label keeps its layout text.
                if (response.getContent() != null && response.getContent().getOrderSumAmount() != null
                        && !"0".equals(response.getContent().getOrderSumAmount())) {
                    TextView textView = (TextView) findViewById(R.id.save_money_tv_coupon);
                    textView.setText(String.format(getResources().getString(R.string.coupon_save_money),
                            response.getContent().getOrderSumAmount()));
                }
                if (response.getContent() != null && response.getContent().getList() != null) {
                    // A short page ends paging: for example, 12 rows is fewer than 15, so
                    // isLastPage becomes true; exactly 15 rows still allows another page request.
                    viewModel.isLastPage = response.getContent().getList().size() < 15;
                    setCoupons(response.getContent().getList());
                } else {
                    viewModel.isLastPage = true;
                }
                loadingView.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onFailure(boolean result, Object object) {
                // Stops the pull spinner on failure too, otherwise the header would stay in its
                // refreshing state.
                couponsList.onRefreshComplete();
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    /**
     * 
     * description: 当已用完的优惠券列表上拉到底时加载更多
     */
    private void loadMoreCoupons() {
        // Does not set the car type, so the request sends whatever value the shared object still
        // holds from requestCoupons, which always runs first.
        request.setPageNo(getNextPageNo());
        request.setPageSize(15);
        request.setQueryType(2);
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<CouponAllListResponse>>() {
            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<CouponAllListResponse> response) {
                if (response.getContent() != null) {
                    if (response.getContent().getList() != null) {
                        // Uses the same rule as the first page: fewer than 15 rows means nothing
                        // follows.
                        viewModel.isLastPage = response.getContent().getList().size() < 15;
                    } else {
                        viewModel.isLastPage = true;
                    }
                    // Deletes shrink the adapter, so the computed page can overlap rows already
                    // shown; dropLoaded filters those out before appending.
                    setCoupons(dropLoaded(response.getContent().getList()));
                }
                loadingView.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onFailure(boolean result, Object object) {
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK only on the system back key; the title back button calls finish
        // directly and sets no result.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Rapid repeat clicks are dropped before the view id is checked.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (id == R.id.back_title) {
            this.finish();
        }
    }

    public void showDeleteConfirm(final CouponsEntry entry) {
        // The left button declines and the right button confirms the delete.
        DialogConfig dialogConfig = DialogConfig.oneTitleTwoBtn(getString(R.string.coupon_delete_query),
                getString(R.string.no_delete), getString(R.string.yes_delete));
        deleteDialog = new DialogBuilder().show(context, dialogConfig, new DialogButtonListener() {
            @Override
            public void onLeftButtonClick(int type) {
                deleteDialog.dismiss();
            }

            @Override
            public void onRightButtonClick(int type) {
                deleteCoupon(entry);
                deleteDialog.dismiss();
            }
        });
    }

    public void deleteCoupon(final CouponsEntry entry) {
        CouponDeleteRequest request = new CouponDeleteRequest();
        // Sends all of the entry's ids as one comma-joined string, so a grouped coupon is deleted
        // in one call.
        request.setId(joinIds(entry.getIds()));
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<?>>() {
            @Override
            public boolean handlesErrorItself() {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<?> response) {
                adapter.remove(entry);
                adapter.notifyDataSetChanged();
                // Removing the last visible coupon leaves an empty list, so page one is fetched
                // again.
                reloadIfEmpty();
                return false;
            }

            @Override
            public boolean onFailure(boolean result, Object object) {
                showToast(getString(R.string.delete_fail));
                return false;
            }
        });
    }

    /**
     * Joins ids with commas: ["a","b","c"] gives "a,b,c", and a null or empty list gives "".
     */
    private String joinIds(ArrayList<String> ids) {
        if (ids == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        int size = ids.size();
        if (size > 0) {
            builder.append(ids.get(0));
        }
        // Starts at 1 because the first id was appended without a leading comma.
        for (int i = 1; i < size; i++) {
            builder.append("," + ids.get(i));
        }
        return builder.toString();
    }

    /**
     * Removes entries whose ids are already shown, so a page fetched again after a delete adds
     * only its new rows.
     */
    private ArrayList<CouponsEntry> dropLoaded(ArrayList<CouponsEntry> items) {
        if (items == null || adapter == null) {
            return items;
        }
        // Builds a key for each shown entry with the same joining as the delete request, so
        // entries are compared by their id sets.
        ArrayList<String> loaded = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            loaded.add(joinIds(((CouponsEntry) adapter.getItem(i)).getIds()));
        }
        ArrayList<CouponsEntry> fresh = new ArrayList<CouponsEntry>();
        for (CouponsEntry entry : items) {
            String key = joinIds(entry.getIds());
            // An entry with no ids cannot be matched against shown rows, so it is always kept.
            if (key.length() == 0 || !loaded.contains(key)) {
                fresh.add(entry);
            }
        }
        return fresh;
    }

    private void reloadIfEmpty() {
        // Only an empty adapter triggers the reload, with the loading indicator shown.
        if (adapter.getCount() == 0) {
            requestCoupons(true);
        }
    }

    /**
     * 
     * description: 显示优惠券不可删除的dialog
     */
    public void showCannotDeleteDialog() {
        DialogConfig dialogConfig = DialogConfig.oneTitleOneBtn(getString(R.string.coupon_cannot_delete),
                getString(R.string.action_sure));
        // The listener only handles the left button, which dismisses the dialog; the right-button
        // handler does nothing.
        cannotDeleteDialog = new DialogBuilder().show(context, dialogConfig, new DialogButtonListener() {
            @Override
            public void onLeftButtonClick(int type) {
                cannotDeleteDialog.dismiss();
            }

            @Override
            public void onRightButtonClick(int type) {
            }
        });
    }

    private int getNextPageNo() {
        // Integer division gives the page after the last full one: 30 rows gives 30/15+1 = 3, and
        // 29 rows after a delete gives 2, which fetches page two again.
        return (adapter.getCount() / 15) + 1;
    }
}
