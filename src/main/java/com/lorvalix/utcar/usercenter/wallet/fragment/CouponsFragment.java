/*
 * Shows a paged list of coupon donation records for one type taken from the arguments. The first
 * page, of 15 entries, is fetched on creation, when the fragment is shown again, on
 * pull-to-refresh, and when the adapter's cancel listener fires. Each of these clears the list and
 * refills it. When scrolling stops at the last row, loadMore appends the next page. Both paths
 * share one request object, the lazily created adapter and the reachedEnd flag. Footer visibility
 * marks a load-more that is still running.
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

import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshListView;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.wallet.mode.CouponListEntry;
import com.lorvalix.utcar.usercenter.wallet.request.DonateRecordCouponRequest;
import com.lorvalix.utcar.usercenter.wallet.response.DonateRecordCouponResponse;

import java.util.ArrayList;

import unnamed.CouponsRecordAdapter;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import com.ixratia.ucar.pilot.R;
import unnamed.Refreshable;

public class CouponsFragment extends BaseFragment {
    
    private LinearLayout emptyLayout;
    
    /**
     * Read from the "type" argument and sent as the present type. A value of 2 picks the receive
     * empty message; any other value picks the send message.
     */
    private int type;
    
    private LinearLayout contentLayout;

    private TextView emptyText;

    private PullToRefreshListView listView;
    
    private LinearLayout footerLayout;
    
    /**
     * One instance reused by requestCoupons and loadMore. Each call sets page number, page size
     * and type again before sending.
     */
    private DonateRecordCouponRequest request;
    
    /**
     * Set when a page returns fewer than 15 entries. While set, scrolling to the end starts no
     * more load-more requests until a full first page clears it.
     */
    private boolean reachedEnd;
    
    /**
     * Stays null until the first non-empty page arrives. nextPageNo derives the next page from its
     * count.
     */
    private CouponsRecordAdapter adapter;
    
    private Context mContext;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mContext = getContext();
        View view = inflater.inflate(R.layout.fragment_coupon_donate_history_layout, container, false);
        listView = (PullToRefreshListView)view.findViewById(R.id.pull_refresh_list);
        emptyLayout = (LinearLayout)view.findViewById(R.id.no_item_layout);
        contentLayout = (LinearLayout)view.findViewById(R.id.list_content);
        emptyText = (TextView)view.findViewById(R.id.no_item_tv);
        // Bundle.getInt returns 0 when the key is absent, which is treated as the send type.
        type = getArguments().getInt("type");
        initListView();
        // True is handed to the callback's isRefresh. Pull-to-refresh and the cancel listener pass
        // false instead.
        requestCoupons(true);
        return view;
    }
    
    /**
     * 重新显示时刷新列表
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads page 1 every time the fragment becomes visible again through a show transaction.
        if (!hidden) {
            requestCoupons(true);
        }
    }

    /**
     * initListView:初始化列表 用来一些事件的注册等操作
     */
    private void initListView() {
        listView.setFocusable(false);
        listView.setFocusableInTouchMode(false);
        // Created here because requestCoupons, called right after initListView, uses it.
        request = new DonateRecordCouponRequest();
        
        // Added as a non-selectable footer. It is hidden at the end of this method and shown only
        // while a load-more runs.
        footerLayout = (LinearLayout)View.inflate(mContext, R.layout.donate_record_footer_tip, null);
        ((ListView)listView.getRefreshableView()).addFooterView(footerLayout, null, false);
        
        // 下拉刷新
        listView.setOnRefreshListener(new PullToRefreshBase.RefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                requestCoupons(false);
            }
        });
        
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Fires only when scrolling settles with the last visible row at or past the
                    // adapter's last entry. For example, with 15 entries a last visible position
                    // of 14 or more qualifies.
                    int lastVisibleItem = ((ListView)listView.getRefreshableView()).getLastVisiblePosition();
                    if (adapter != null && lastVisibleItem >= (adapter.getCount() - 1)) {
                        if (reachedEnd) {
                            return;
                        }
                        
                        // Both loadMore callbacks hide the footer again, so a visible footer means
                        // a request is still running.
                        if (footerLayout.getVisibility() == View.VISIBLE) { //避免重复请求
                            return;
                        }
                        
                        footerLayout.setVisibility(View.VISIBLE);
                        loadMore();
                    }
                }
            }
            
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
            }
        });
        // Starts hidden so the first scroll to the end is allowed to load more.
        footerLayout.setVisibility(View.GONE);
    }
    
    private void setCoupons(ArrayList<CouponListEntry> couponsList) {
        // Null or empty batches leave the adapter and the list untouched.
        if (couponsList == null || couponsList.size() == 0) {
            return;
        }
        
        // The first non-empty batch creates the adapter and attaches it. Later batches, whether
        // from a refresh after clearing or from load-more, are appended to the same adapter.
        if(adapter == null){
            adapter = new CouponsRecordAdapter(this);
            adapter.addEntries(couponsList);
            adapter.setCancelListener(new Refreshable() {
                @Override
                public void update() {
                    // Reloads page 1 without the wait indicator when the adapter signals a cancel.
                    requestCoupons(false);
                }
            });
            listView.setAdapter(adapter);
        }else{ //向下滚动load more数据
            adapter.addEntries(couponsList);
            adapter.notifyDataSetChanged();
        }
    }
    
    /**
     * requestCoupons:请求优惠券的webservice
     */
    private void requestCoupons(boolean isShowWait) {
        // Always asks for page 1, so a refresh replaces the list rather than extending it.
        request.setPageNo(1);
        request.setPageSize(15);
        request.setPresentType(type);
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<DonateRecordCouponResponse>>() {

            @Override
            public boolean onSuccess(HttpMapiResponse<DonateRecordCouponResponse> result) {
                listView.onRefreshComplete();
                // Old entries are cleared only once a response arrives, so the list is kept when
                // the request fails.
                if (adapter != null && adapter.getCount() > 0) {
                    adapter.clear();
                }
                
                // With no entries, the cleared list is hidden and the empty message for this type
                // is shown.
                if (result.getContent() == null || result.getContent().getList() == null ||
                        result.getContent().getList().size() < 1) {
                    showEmpty();
                    return false;
                }
                
                // A full page of 15 keeps reachedEnd false; 9 entries set it true.
                reachedEnd = result.getContent().getList().size() >= 15 ? false : true;
                showCoupons(result.getContent().getList());
                return false;
            }
            
            @Override
            public boolean isCancelable() {
                return true;
            }
            
            @Override
            public boolean isRefresh() {
                return isShowWait;
            }
            
            @Override
            public boolean onFailure(boolean isMapiError, Object message) {
                listView.onRefreshComplete();
                // Hiding the footer lets the next scroll to the end try again.
                if (footerLayout.getVisibility() == View.VISIBLE) {
                    footerLayout.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }
    
    /**
     * loadMore:加载更多
     */
    private void loadMore() {
        // Set from the current entry count. The scroll check only calls loadMore when the adapter
        // exists, so nextPageNo never sees a null adapter.
        request.setPageNo(nextPageNo());
        request.setPageSize(15);
        request.setPresentType(type);
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<DonateRecordCouponResponse>>() {
            
            @Override
            public boolean onSuccess(HttpMapiResponse<DonateRecordCouponResponse> result) {
                listView.onRefreshComplete();
                // Null content leaves reachedEnd as it was. A null list sets it true, and
                // setCoupons ignores the null.
                if (result.getContent() != null) {
                    if (result.getContent().getList() != null) {
                        reachedEnd = result.getContent().getList().size() >= 15 ? false : true;
                    }else{
                        reachedEnd = true;
                    }
                    
                    setCoupons(result.getContent().getList());
                }
                // Hidden in every success case, so the next scroll to the end may request again
                // unless reachedEnd is set.
                footerLayout.setVisibility(View.GONE);
                return false;
            }
            
            @Override
            public boolean isRefresh() {
                return true;
            }
            
            @Override
            public boolean onFailure(boolean isMapiError, Object message) {
                listView.onRefreshComplete();
                // Failure also hides the footer so a later scroll can retry the same page.
                footerLayout.setVisibility(View.GONE);
                return false;
            }
        });
    }
    
    /**
     * showCoupons:加载数据填充页面
     */
    private void showCoupons(ArrayList<CouponListEntry> list) {
        setCoupons(list);
        footerLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }
    
    /**
     * Hides the list and footer and shows the empty layout with text chosen by type.
     */
    private void showEmpty(){
        contentLayout.setVisibility(View.GONE);
        footerLayout.setVisibility(View.GONE);
        if (type == 2) { //receive
            emptyText.setText(R.string.donate_type_receive_empty);
        } else { //send
            emptyText.setText(R.string.donate_type_send_empty);
        }
        emptyLayout.setVisibility(View.VISIBLE);
    }

    private int nextPageNo(){
        // Integer division by the page size: with 30 entries, 30 / 15 + 1 gives page 3.
        return adapter.getCount() / 15 + 1;
    }
}
