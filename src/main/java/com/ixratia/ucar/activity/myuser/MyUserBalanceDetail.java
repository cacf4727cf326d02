/*
 * Balance history list with pull-to-refresh and load-more. loadData always sets the page back to 1
 * and sends BalanceListRequest with a BalanceListCallback that gets this activity, the isRefresh
 * flag and the request. Rows are drawn by the inner BalanceAdapter as a vertical timeline with
 * colored amounts, and addUnique drops records whose id is already listed. Tapping a row's right
 * part goes to a listener holding that record, and requestDetail fetches a single record by id.
 * The fetching flag is shared with other classes through setFetching and isFetching.
 */
package com.ixratia.ucar.activity.myuser;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshSwapeListView;

import java.util.ArrayList;

import unnamed.BalanceDetailBackListener;
import unnamed.BalanceDetailCallback;
import unnamed.BalanceDetailLoadMoreListener;
import unnamed.BalanceDetailRefreshListener;
import unnamed.BalanceDetailRequest;
import unnamed.BalanceItemClickListener;
import unnamed.BalanceListCallback;
import unnamed.BalanceListRequest;
import unnamed.BalanceRecord;

public class MyUserBalanceDetail extends BaseActivity {
    private PullToRefreshSwapeListView listView;
    public BalanceAdapter adapter;
    /**
     * Set and read only through the static helpers; this class never changes it on its own.
     */
    private boolean fetching;
    private BalanceDetailRequest detailRequest;
    public Dialog progressDialog;
    /**
     * Set back to 1 on every loadData, so this class itself only ever asks for the first page.
     */
    private int pageNo = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myuser_balance_detail_layout);
        initTitle(R.string.myuser_balancedetail);
        LinearLayout baseContent = (LinearLayout) findViewById(R.id.base_content_);
        LinearLayout baseContent2 = (LinearLayout) findViewById(R.id.base_content);
        // The layout holds two containers; this screen hides base_content_ and shows base_content.
        baseContent.setVisibility(View.GONE);
        baseContent2.setVisibility(View.VISIBLE);
        listView = (PullToRefreshSwapeListView) findViewById(R.id.listview2);
        listView.setVisibility(View.VISIBLE);
        ImageView backBtn = (ImageView) findViewById(R.id.back_title);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new BalanceDetailBackListener(this));
        // The list shows no_data_layout by itself whenever the adapter is empty.
        listView.setEmptyView(findViewById(R.id.no_data_layout));
        TextView tip = (TextView) findViewById(R.id.no_data_tip);
        // The tip is disabled, which changes its look to the disabled state while still showing
        // the message.
        tip.setEnabled(false);
        tip.setText(getString(R.string.myuser_no_recharge_detail));
        adapter = new BalanceAdapter(context);
        listView.setAdapter(adapter);
        listView.onRefreshListener = new BalanceDetailRefreshListener(this);
        listView.setOnLoadMoreListener(new BalanceDetailLoadMoreListener(this));
        // The first load is not flagged as a refresh, unlike reloadFirstPage.
        loadData(false);
    }

    private void loadData(boolean isRefresh) {
        pageNo = 1;
        BalanceListRequest listRequest = new BalanceListRequest(context);
        listRequest.setPageNo(pageNo);
        listRequest.send(new BalanceListCallback(this, isRefresh, listRequest));
    }

    @Override
    public void onBackPressed() {
        // Back always returns RESULT_OK and finishes directly instead of calling the default back
        // handling.
        setResult(RESULT_OK);
        finish();
    }

    public static PullToRefreshSwapeListView getListView(MyUserBalanceDetail activity) {
        return activity.listView;
    }

    public static void requestDetail(MyUserBalanceDetail activity, BalanceRecord record) {
        activity.detailRequest = new BalanceDetailRequest(activity.context);
        // Params are cleared and only the record id is added, turned into a String by
        // concatenating it with "".
        activity.detailRequest.params.clear();
        activity.detailRequest.params.put("id", "" + record.id);
        activity.detailRequest.send(new BalanceDetailCallback(activity, record));
    }

    public static boolean setFetching(MyUserBalanceDetail activity, boolean isFetching) {
        activity.fetching = isFetching;
        return isFetching;
    }

    public static BalanceAdapter getAdapter(MyUserBalanceDetail activity) {
        return activity.adapter;
    }

    public static boolean isFetching(MyUserBalanceDetail activity) {
        return activity.fetching;
    }

    public static void reloadFirstPage(MyUserBalanceDetail activity) {
        activity.loadData(true);
    }

    public static Dialog getProgressDialog(MyUserBalanceDetail activity) {
        return activity.progressDialog;
    }

    /**
     * Loads the first page again only when the adapter holds no rows; otherwise it does nothing.
     */
    public static void checkEmpty(MyUserBalanceDetail activity) {
        if (activity.adapter.getCount() == 0) {
            activity.loadData(false);
        }
    }

    public final class BalanceAdapter extends ArrayAdapter<BalanceRecord> {
        private Context mContext;

        public BalanceAdapter(Context context) {
            // Resource 0 is passed because getView inflates its own row layout and never uses the
            // base class's.
            super(context, 0);
            mContext = context;
        }

        // 去除重复记录：只添加id尚未存在的记录
        public final void addUnique(ArrayList<BalanceRecord> records) {
            synchronized (records) {
                for (BalanceRecord record : records) {
                    boolean contains = false;
                    for (int i = 0, len = getCount(); i < len; i++) {
                        if (getItem(i).id.equals(record.id)) {
                            contains = true;
                            break;
                        }
                    }
                    if (!contains) {
                        add(record);
                    }
                }
            }
        }

        @Override
        public final long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public final View getView(final int position, View convertView, ViewGroup parent) {
            BalanceViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_balance_list2, null);
                holder = new BalanceViewHolder();
                holder.timeText = (TextView) convertView.findViewById(R.id.detail_time);
                holder.balanceText = (TextView) convertView.findViewById(R.id.detail_balance);
                holder.descText = (TextView) convertView.findViewById(R.id.des);
                holder.yellowLineTop = convertView.findViewById(R.id.yellow_line_top);
                holder.yellowLineBottom = convertView.findViewById(R.id.yellow_line_bottom);
                holder.cutoffLine = convertView.findViewById(R.id.cutoff_line);
                holder.itemRight = (RelativeLayout) convertView.findViewById(R.id.item_right);
                convertView.setTag(holder);
            } else {
                holder = (BalanceViewHolder) convertView.getTag();
            }
            // 初始化状态（item中上下两个黄条和分割线）
            holder.yellowLineTop.setVisibility(View.VISIBLE);
            holder.yellowLineBottom.setVisibility(View.VISIBLE);
            holder.cutoffLine.setVisibility(View.VISIBLE);
            // With a single row it is both first and last, so both the top and bottom lines are
            // hidden.
            if (position == 0) {
                //第一个
                holder.yellowLineTop.setVisibility(View.INVISIBLE);
            }
            if (position == getCount() - 1) {
                //最后一个
                holder.yellowLineBottom.setVisibility(View.INVISIBLE);
                holder.cutoffLine.setVisibility(View.INVISIBLE);
            }
            if (position == getCount() - 1) {
                holder.cutoffLine.setVisibility(View.INVISIBLE);
            }

            BalanceRecord record = getItem(position);
            if (record != null) {
                holder.timeText.setText(record.time);
                holder.descText.setText(record.description);
                holder.balanceText.setText(record.balance);
                // 按记录类型设置金额颜色
                if (record.type == 1) {
                    //充值
                    holder.balanceText.setTextColor(mContext.getResources().getColor(R.color.myuser_balance_recharge));
                } else if (record.type == 2) {
                    //红色
                    holder.balanceText.setTextColor(mContext.getResources().getColor(R.color.common_color_eight_ff4444));
                } else if (record.type == 3) {
                    //灰色
                    holder.balanceText.setTextColor(mContext.getResources().getColor(R.color.myuser_text_black_trans_54));
                }

            }

            // A new listener is bound on every getView call so it always holds the record for this
            // position.
            holder.itemRight.setOnClickListener(new BalanceItemClickListener(this, record));

            return convertView;
        }

        final class BalanceViewHolder {
            TextView timeText, balanceText, descText;
            View yellowLineTop, yellowLineBottom;
            View cutoffLine;
            RelativeLayout itemRight;
        }
    }

}
