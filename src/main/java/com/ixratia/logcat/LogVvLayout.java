/*
 * Shows the log list kept by LogCollector in a collapsible overlay view. On construction the view
 * registers itself as a refresh listener, inflates its layout and binds a RecyclerView whose
 * adapter reads directly from LogCollector's list instead of keeping its own copy. refresh()
 * rebinds everything and follows the newest entry only when the list is already near the bottom.
 * onClick toggles the panel, clears the collector's list or jumps to the last entry.
 */
package com.ixratia.logcat;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.LogCollector;
import com.ixratia.ucar.pilot.R;

public class LogVvLayout extends FrameLayout implements View.OnClickListener, LogCollector.RefreshListener {
    private TextView clearView;
    private TextView bottomView;
    private RecyclerView recyclerView;
    private LogAdapter adapter;

    public LogVvLayout(Context context) {
        this(context, null);
    }

    public LogVvLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LogVvLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();

    }

    private void initView() {
        /*
         * 初始化监听
         */
        LogCollector.getInstance().addListener(this);
        /*
         * 加载布局
         */
        inflate(getContext(), R.layout.layout_log_vv_layout, this);
        /*
         * 当条日志信息
         */
        recyclerView = findViewById(R.id.rv_list);
        /*
         * 清除所有日志
         */
        clearView = findViewById(R.id.tv_clear);
        /*
         * 滚动到最底部
         */
        bottomView = findViewById(R.id.tv_bottom);
        /*
         * 加载日志数据
         */
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tells RecyclerView that adapter changes do not alter the view's own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);
        adapter = new LogAdapter();
        recyclerView.setAdapter(adapter);

        /*
         * 为view设置点击事件
         */
        findViewById(R.id.tv_control).setOnClickListener(this);
        bottomView.setOnClickListener(this);
        clearView.setOnClickListener(this);

    /*
     * 跳转到最底部
     */
        recyclerView.scrollToPosition(LogCollector.getInstance().getLogs().size() - 1);
    }

    @Override
    public void refresh() {
        // The refresh callback carries no index of what changed, so every visible row is rebound.
        adapter.notifyDataSetChanged();
        //拿到数据的总个数减1
        int count = LogCollector.getInstance().getLogs().size() - 1;
        //获取消息的最后可见位置
        int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        //相差两个位置时刷新到列表底部
        if (count - lastVisibleItemPosition < 2) {
            // Example: with 10 logs, count is 9. If the last visible position is 8 or 9, the list
            // scrolls to 9; if it is 7 or earlier, the user's scroll position is kept.
            recyclerView.scrollToPosition(count);
        }
    }

    @Override
    public void onClick(View v) {
        //显示隐藏
        if (v.getId() == R.id.tv_control) {
            // The list and the two buttons hide and show together. tv_control itself stays visible
            // so the panel can be reopened.
            if (recyclerView.getVisibility() == VISIBLE) {
                recyclerView.setVisibility(GONE);
                clearView.setVisibility(GONE);
                bottomView.setVisibility(GONE);
            } else {
                recyclerView.setVisibility(VISIBLE);
                clearView.setVisibility(VISIBLE);
                bottomView.setVisibility(VISIBLE);
            }
        } else if (v.getId() == R.id.tv_clear) { //清除日志
            // Clears the list returned by getLogs, which is the same source the adapter counts and
            // binds from, then redraws.
            LogCollector.getInstance().getLogs().clear();
            adapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.tv_bottom) { //滚动到底部
            // With no logs, the requested position is -1.
            recyclerView.scrollToPosition(LogCollector.getInstance().getLogs().size() - 1);
        }
    }

    public class LogAdapter extends RecyclerView.Adapter {

        LogAdapter() {}

        @NonNull
        @Override
        public LogViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // The item is inflated without attaching it to the parent, because RecyclerView
            // attaches item views itself.
            return new LogViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.log_rv_item_layout, viewGroup, false));

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            LogViewHolder holder = (LogViewHolder) viewHolder;
            // Binds only the message text; priority, tag and ts are not shown.
            holder.textView.setText(LogCollector.getInstance().getLogs().get(i).message);
        }


        //获取数据的数量
        @Override
        public int getItemCount() {
            // Reads the collector's size on every call, so clears and new entries appear once
            // notifyDataSetChanged runs.
            return LogCollector.getInstance().getLogs().size();
        }
    }

    public class LogViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        LogViewHolder(View view) {
            super(view);
            // The item layout's root view must be a TextView, or this cast throws
            // ClassCastException.
            textView = (TextView) view;
        }

    }

}
