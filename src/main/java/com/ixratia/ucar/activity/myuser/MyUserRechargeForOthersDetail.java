/*
 * Shows the history of recharges made for others as a paged pull-to-refresh list, with an
 * empty-state tip when there are none. loadData asks for page 1, or the next page on a footer
 * load, and hands the request and the isFoot flag to a RechargeCallback. The list's item-click and
 * refresh listeners and the request callbacks are built around this activity. The public static
 * accessors let those outside classes read the list, adapter, dialog and hasMore flag, set hasMore
 * and start more loads.
 */
package com.ixratia.ucar.activity.myuser;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshSwapeListView;

import unnamed.BackClickListener;
import unnamed.ItemClickListener;
import unnamed.RefreshListener;
import unnamed.RechargeCallback;
import unnamed.RechargeDetailCallback;
import unnamed.RechargeAdapter;
import unnamed.RechargeRecord;
import unnamed.RechargeDetailRequest;
import unnamed.RechargeListRequest;

public class MyUserRechargeForOthersDetail extends BaseActivity {

    private PullToRefreshSwapeListView listView;
    /**
     * Counts from 1. A refresh resets it to 1 and a footer load adds 1 before sending, so after
     * two loadMore calls it is 3.
     */
    private int pageNo = 1;
    public RechargeAdapter adapter;
    public AlertDialog myDialog = null;
    /**
     * Written only through setHasMore and read through hasMore().
     */
    private boolean hasMore;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myuser_balance_detail_layout);
        initTitle(R.string.recharge_for_others_history);
        // This screen swaps base_content out for base_content_.
        LinearLayout lg = (LinearLayout) findViewById(R.id.base_content_);
        ((LinearLayout) findViewById(R.id.base_content)).setVisibility(View.GONE);
        lg.setVisibility(View.VISIBLE);

        listView = (PullToRefreshSwapeListView) findViewById(R.id.listview);
        ImageView backTitle = (ImageView) findViewById(R.id.back_title);
        backTitle.setVisibility(View.VISIBLE);
        backTitle.setOnClickListener(new BackClickListener(this));

        //数据为空时显示的提示界面
        listView.setEmptyView(findViewById(R.id.no_data_layout));
        // The tip text is set to the no-recharge-for-others message and disabled.
        TextView tv = (TextView) findViewById(R.id.no_data_tip);
        tv.setEnabled(false);
        tv.setText(getString(R.string.myuser_no_recharge_forothers));

        adapter = new RechargeAdapter(context);
        listView.setAdapter(adapter);

        listView.itemClickListener = new ItemClickListener(this);

        listView.setOnRefreshListener(new RefreshListener(this));

        loadData(false);
    }

    /**
     * Requests the next page when isFoot is set, otherwise page 1. isFoot is handed to the callback along with the request.
     */
    private void loadData(final boolean isFoot) {
        pageNo = isFoot ? pageNo + 1 : 1;
        RechargeListRequest request = new RechargeListRequest(this);
        request.setPage(pageNo);
        request.request(new RechargeCallback(this, isFoot, request));
    }

    /**
     * Fetches one record's detail by its rechargeId; the params are cleared first so only
     * rechargeId is sent.
     */
    public static void requestRechargeDetail(MyUserRechargeForOthersDetail a, RechargeRecord record) {
        RechargeDetailRequest request = new RechargeDetailRequest(a.context);
        String rechargeId = record.rechargeId;
        request.params.clear();
        request.params.put("rechargeId", rechargeId);
        request.request(new RechargeDetailCallback(a, record, request));
    }

    /**
     * Back finishes the activity directly, with no result set.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    public static boolean setHasMore(MyUserRechargeForOthersDetail a, boolean hasMore) {
        a.hasMore = hasMore;
        return hasMore;
    }

    public static PullToRefreshSwapeListView getListView(MyUserRechargeForOthersDetail a) {
        return a.listView;
    }

    public static AlertDialog getDialog(MyUserRechargeForOthersDetail a) {
        return a.myDialog;
    }

    public static RechargeAdapter getAdapter(MyUserRechargeForOthersDetail a) {
        return a.adapter;
    }

    public static boolean hasMore(MyUserRechargeForOthersDetail a) {
        return a.hasMore;
    }

    public static void loadMore(MyUserRechargeForOthersDetail a) {
        a.loadData(true);
    }

    /**
     * Reloads page 1 only while the adapter holds no rows.
     */
    public static void refreshIfEmpty(MyUserRechargeForOthersDetail a) {
        if (a.adapter.getCount() == 0) {
            a.loadData(false);

        }
    }
}
