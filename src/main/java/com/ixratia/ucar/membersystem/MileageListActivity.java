/*
 * Shows a paged, pull-to-refresh list of mileage entries together with month and total mileage
 * views, an empty state and a rules link. onCreate wires the views and requests the first page
 * through loadPage, then sends a separate MileageRequest through initLoader. Each page request
 * asks for the page after the items already shown, based on the adapter's current count, and
 * addAllUnique merges incoming items by id. Listener and callback objects get the activity itself
 * and reach its private state through the static accessors. Every click on the back button, the
 * rules title or the empty-state layout is passed to TraceAspect.
 */
package com.ixratia.ucar.membersystem;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.activity.share.MyuserShareActivity;
import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshSwapeListView;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MileageCache;
import unnamed.MileageDialogHelper;
import unnamed.MileageFormatter;
import unnamed.MileageItem;
import unnamed.MileageItemClickListener;
import unnamed.MileageLoadMoreListener;
import unnamed.MileagePageCallback;
import unnamed.MileagePageRequest;
import unnamed.MileageRefreshListener;
import unnamed.MileageRequest;
import unnamed.MileageRequestCallback;
import unnamed.TraceAspect;
import unnamed.messageListRequest;

/**
 * 会员系统－里程明细列表
 */
public class MileageListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Describes the execution of onClick; each click builds a join point from it and hands that
     * join point to TraceAspect.
     */
    private static final JoinPoint.StaticPart ajc$tjp_0;

    private View loadingView;

    private PullToRefreshSwapeListView listView;
    private TextView titleRuleView;
    private ImageView backButton;
    private TextView monthMileageView;
    private TextView totalMileageView;
    private RelativeLayout noMessageLayout;
    private ImageView noDataImage;
    private TextView noItemText;

    private MileageAdapter adapter;
    private MileageRequest listLoader;

    /**
     * Holds the historyFlag of the most recent loadPage call.
     */
    private boolean loadingMore = false;

    private MileagePageRequest pageRequest;
    private MileageCache dataCache;
    /**
     * Put back to 1 by resetSize and reloadIfEmpty.
     */
    private int size = 1;
    /**
     * Written through setHasMore and reloadIfEmpty, and read through hasMore(activity).
     */
    private boolean hasMore = true;
    public boolean needRefresh = false;
    public Dialog dialog;

    public MileageDialogHelper dialogHelper;

    static {
        Factory factory = new Factory("MileageListActivity.java", MileageListActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixratia.ucar.membersystem.MileageListActivity",
                        "android.view.View", "v", "", "void"), 324);
    }

    /**
     * The static accessors below give code outside this class that holds the activity, such as the
     * listeners and callbacks built with this, access to private fields and methods; each setter
     * returns the value it stored.
     */
    public static MileageCache setDataCache(MileageListActivity activity, MileageCache dataCache) {
        activity.dataCache = dataCache;
        return dataCache;
    }

    public static PullToRefreshSwapeListView getListView(MileageListActivity activity) {
        return activity.listView;
    }

    public static boolean setHasMore(MileageListActivity activity, boolean hasMore) {
        activity.hasMore = hasMore;
        return hasMore;
    }

    public static MileageAdapter getAdapter(MileageListActivity activity) {
        return activity.adapter;
    }

    public static void requestPage(MileageListActivity activity, boolean historyFlag) {
        activity.loadPage(historyFlag);
    }

    public static View getLoadingView(MileageListActivity activity) {
        return activity.loadingView;
    }

    public static int resetSize(MileageListActivity activity) {
        activity.size = 1;
        return 1;
    }

    public static void runInitLoader(MileageListActivity activity) {
        activity.initLoader();
    }

    public static MileageRequest getListLoader(MileageListActivity activity) {
        return activity.listLoader;
    }

    public static MileagePageRequest getPageRequest(MileageListActivity activity) {
        return activity.pageRequest;
    }

    /**
     * Goes through computeNextPage, so the result depends on how many items the adapter holds at
     * the moment of the call.
     */
    public static int getNextPage(MileageListActivity activity) {
        return activity.computeNextPage();
    }

    public static TextView getMonthMileageView(MileageListActivity activity) {
        return activity.monthMileageView;
    }

    public static TextView getTotalMileageView(MileageListActivity activity) {
        return activity.totalMileageView;
    }

    /**
     * 显示列表无数据状态
     */
    public static void showEmptyState(MileageListActivity activity) {
        // The list is hidden before the placeholder is shown, so the two never appear together.
        activity.listView.setVisibility(View.GONE);
        activity.noDataImage.setImageResource(R.drawable.icon_no_invoice);
        activity.noItemText.setText(activity.getResources().getString(R.string.my_user_no_mileage_data));
        activity.noMessageLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示里程列表
     */
    public static void showListState(MileageListActivity activity) {
        activity.noMessageLayout.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);
    }

    public static boolean hasMore(MileageListActivity activity) {
        return activity.hasMore;
    }

    /**
     * 列表为空时从第一页重新加载
     */
    public static void reloadIfEmpty(MileageListActivity activity) {
        // Only an empty adapter triggers the reload, and with a count of 0 computeNextPage gives
        // page 1; hasMore is cleared before that request goes out.
        if (activity.adapter.getCount() == 0) {
            activity.size = 1;
            activity.hasMore = false;
            activity.loadPage(false);
        }
    }

    public static Dialog getDialog(MileageListActivity activity) {
        return activity.dialog;
    }

    /**
     * 里程明细列表Adapter
     */
    public final class MileageAdapter extends ArrayAdapter<MileageItem> {

        private Context mContext;

        public MileageAdapter(Context context) {
            // Resource id 0 is passed because getView inflates its own layout, so ArrayAdapter's
            // default view creation is never used.
            super(context, 0);
            mContext = context;
        }

        /**
         * 处理没有重复的id，将新的id添加到源数据汇总
         */
        public final void addAllUnique(ArrayList<MileageItem> dataList) {

            // The lock is taken on the incoming list, not on the adapter.
            synchronized (dataList) {
                // count is read again for each incoming item, so an item added earlier in the same
                // call is matched too; for example, existing ids A and B with incoming B, C, C add
                // C only once.
                for (MileageItem data : dataList) {
                    boolean isContains = false;

                    //count是列表中的Item总数
                    int count = this.getCount();

                    //遍历Item
                    for (int i = 0; i < count; i++) {
                        MileageItem oldData = this.getItem(i);

                        //如果新的Id和现有Id相同，则退出遍历
                        if (oldData.id.equals(data.id)) {
                            isContains = true;
                            break;
                        }
                    }

                    //如果新的Id不存在列表中，则添加，否则啥也不干
                    if (!isContains) {
                        // ArrayAdapter.add appends at the end and, with its default setting,
                        // notifies the list that the data changed.
                        this.add(data);
                    }
                }
            }
        }

        @Override
        public final long getItemId(final int position) {
            // The id is the row position, not MileageItem.id, so ids move whenever items are
            // added.
            return position;
        }

        @Override
        public final View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                // Inflated without a parent; the holder is stored as the tag so that recycled
                // views skip the findViewById calls.
                convertView = View.inflate(mContext, R.layout.item_balance_list2, null);

                //初始化View
                holder = new ViewHolder();

                holder.detailTime = (TextView) convertView.findViewById(R.id.detail_time);
                holder.balance = (TextView) convertView.findViewById(R.id.detail_balance);
                holder.description = (TextView) convertView.findViewById(R.id.des);

                holder.yellowLineTop = convertView.findViewById(R.id.yellow_line_top);
                holder.yellowLineBottom = convertView.findViewById(R.id.yellow_line_bottom);
                holder.cutoffLine = convertView.findViewById(R.id.cutoff_line);

                holder.itemRight = (RelativeLayout) convertView.findViewById(R.id.item_right);

                convertView.setTag(holder);
            } else {
                //缓存使用
                holder = (ViewHolder) convertView.getTag();
            }

            /**
             * 初始化黄色线条，高度
             */
            holder.yellowLineTop.setVisibility(View.VISIBLE);
            holder.yellowLineBottom.setVisibility(View.VISIBLE);
            holder.cutoffLine.setVisibility(View.VISIBLE);

            // All three lines were first reset to visible because a recycled view may still carry
            // an edge row's hidden state; the first row hides the top line, the last row hides the
            // bottom line and the cutoff, and a list with one item hides all three, since position
            // 0 is also count - 1.
            if (position == 0) {
                holder.yellowLineTop.setVisibility(View.INVISIBLE);
            }

            if (position == getCount() - 1) {
                holder.yellowLineBottom.setVisibility(View.INVISIBLE);
                holder.cutoffLine.setVisibility(View.INVISIBLE);
            }
            //获取实体类
            final MileageItem data = this.getItem(position);
            // A null item leaves the texts of a recycled view unchanged, yet a click listener is
            // still attached with that null item.
            if (data != null) {
                holder.detailTime.setText(data.time);
                holder.description.setText(data.description);
                // The mileage value goes through MileageFormatter.toHtml and is shown as styled
                // HTML text.
                holder.balance.setText(Html.fromHtml(MileageFormatter.toHtml(data.mileage)));
            }
            // A new listener replaces any listener the recycled view had from an earlier row.
            holder.itemRight.setOnClickListener(new MileageItemClickListener(this, data));
            return convertView;
        }


        /**
         * ListView Item 的view操作优化
         */
        final class ViewHolder {
            TextView detailTime;
            TextView balance;
            TextView description;

            View yellowLineTop;
            View yellowLineBottom;
            View cutoffLine;

            RelativeLayout itemRight;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mileage_list_layout);

        listView = (PullToRefreshSwapeListView) this.findViewById(R.id.pull_refresh_list);
        noMessageLayout = (RelativeLayout) this.findViewById(R.id.no_message_layout);
        noDataImage = (ImageView) this.findViewById(R.id.no_data_img);
        noItemText = (TextView) this.findViewById(R.id.no_item_image);
        titleRuleView = (TextView) this.findViewById(R.id.title_rule);
        backButton = (ImageView) this.findViewById(R.id.back_btn);

        // Tapping the empty-state layout calls loadPage again through onClick.
        noMessageLayout.setOnClickListener(this);

        monthMileageView = (TextView)this.findViewById(R.id.tv_month_mileage);
        totalMileageView = (TextView)this.findViewById(R.id.tv_total_mileage);

        backButton.setOnClickListener(this);
        titleRuleView.setOnClickListener(this);

        /**
         * Load more view
         */
        loadingView = LayoutInflater.from(context).inflate(R.layout.base_loading_layout, null);

        /**
         * Local cache
         */
        dataCache = new MileageCache();

        /**
         * List view
         */
        adapter = new MileageAdapter(this);
        listView.setAdapter(adapter);
        // Turning focus off on the list keeps it from taking focus in normal or touch mode.
        listView.setFocusable(false);
        listView.setFocusableInTouchMode(false);

        // The refresh listener is set as a field, while the load-more listener goes through a
        // setter.
        listView.refreshListener = new MileageRefreshListener(this);
        listView.setLoadMoreListener(new MileageLoadMoreListener(this));

        // The adapter is still empty here, so the first request asks for page 1.
        loadPage(false);
        initLoader();
    }

    private void initLoader() {
        // Each call creates and stores a new MileageRequest, replacing the previous one in
        // listLoader.
        listLoader = new MileageRequest(context);
        listLoader.send(new MileageRequestCallback(this));
    }

    private void loadPage(boolean historyFlag) {

        // The field is replaced on every call, so getPageRequest returns the latest request.
        pageRequest = new MileagePageRequest(context);
        MileagePageRequest request = pageRequest;
        // The page number comes from the items already shown, before this response adds any.
        int nextPageNo = computeNextPage();
        request.params.put("pageSize", MileagePageRequest.PAGE_SIZE);
        request.params.put("pageNo", nextPageNo);
        pageRequest.send(new MileagePageCallback(this, historyFlag));

        //指定是否历史请求标记
        loadingMore = historyFlag;
    }

    /**
     * 计算分页请求的下一页Page no
     * @return next page no.
     */
    private int computeNextPage() {
        // Integer division of the item count by the page size, plus one; with a page size of 10
        // and 25 items, 25 / 10 + 1 = 3.
        return adapter.getCount() / messageListRequest.PAGE_SIZE + 1;
    }


    @Override
    public void onClick(View v) {
        // The join point is built before the switch, so the finally block can trace the click even
        // if a branch throws.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        try {
            switch (v.getId()) {
                case R.id.no_message_layout: {
                    loadPage(false);
                    break;
                }
                case R.id.back_btn:
                    // RESULT_OK is set before finish so that it reaches the calling activity.
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
                case R.id.title_rule:
                    // Opens the mileage rules web page in MyuserShareActivity, using the app's web
                    // domain plus a fixed path and a localized title.
                    Intent intent = new Intent(context,
                            MyuserShareActivity.class);
                    intent.putExtra(
                            "forwardurl",
                            PilotApp.getWebDomain()
                                    + "/app/kilometerRule" + "?from=app");
                    intent.putExtra("title",context.getString(R.string.my_user_mileage_rule));
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        } finally {
            // The click is traced inside finally, so every click is traced whichever branch ran.
            TraceAspect.aspectOf();
            TraceAspect.traceClick(joinPoint);
        }
    }
}
