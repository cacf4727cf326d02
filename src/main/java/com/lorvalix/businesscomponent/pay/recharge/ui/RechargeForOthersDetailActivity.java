/*
 * Shows a paged, pull-to-refresh list of top-ups made for other people, grouped under date-like
 * separator rows. initData builds the adapter and a BalanceDetailListLoader, whose onListParsed
 * reshapes each loaded page by inserting a separator row wherever the separator text changes and
 * appending one empty trailing separator. Tapping a row's right-hand area runs confirmDelete,
 * which on confirmation calls deleteItem. That sends a delete request and, on success, removes the
 * entry, drops a separator left with no entries, and reloads when only separators or nothing
 * remain. The list view, adapter and loader are shared fields, so setContentView, initViews and
 * initData must run in that order.
 */
package com.lorvalix.businesscomponent.pay.recharge.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshAdapterViewBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshSwapeListView;
import com.ixratia.ucar.widget.SwipeLayout;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.BaseListHttpRequest;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.pay.recharge.mapi.banlancedetalothers.BalanceDetalOthersRequest;
import com.lorvalix.businesscomponent.pay.recharge.mapi.banlancedetalothers.BanlanceDetalOthersResponse;
import com.lorvalix.businesscomponent.pay.recharge.mapi.deleterechargeother.DeleteRechargeOtherRequest;
import com.lorvalix.businesscomponent.pay.recharge.mode.RechargeForOtherEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.CommonAlertDialog;
import unnamed.DeviceUtils;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.PagedListLoader;
import com.ixratia.ucar.pilot.R;
import unnamed.RequestContext;

/**
 *
 * 为他人充值记录界面
 *
 */
public class RechargeForOthersDetailActivity extends BaseActivity {
    /**
     * Passed to every PatchProxy.proxy call in this class. When a call reports isSupported, the
     * method returns at once, using the proxy's result if it has one, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PullToRefreshSwapeListView listView;
    private OthersBalanceDetailAdapter adapter;
    private BalanceDetailListLoader listLoader;
    /**
     * Holds the dialog opened by the latest confirmDelete call so that both button callbacks can
     * dismiss it; each call replaces it.
     */
    private AlertDialog myDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7474, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since findViewById needs it; initViews must
        // come before initData, because initData uses listView.
        setContentView(R.layout.pay_balance_history_others_activity);
        initTitle(R.string.pay_recharge_other_balance);

        initViews();
        initData();
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7475, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Assigned here and read by initData, by the adapter's getView and by the dialog
        // callbacks, so it must exist before any rows are drawn.
        listView = (PullToRefreshSwapeListView) findViewById(R.id.listview);
        listView.setVisibility(View.VISIBLE);
        ImageView leftBtn = (ImageView) findViewById(R.id.back_title);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7482, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });
    }

    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7476, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The no-data layout is the list's empty view, and its tip text is replaced with the
        // message for having no top-ups for others.
        listView.setEmptyView(findViewById(R.id.no_data_layout));
        TextView emptyTextView = (TextView) findViewById(R.id.no_data_tip);
        emptyTextView.setEnabled(false);
        emptyTextView.setText(getString(R.string.pay_no_recharge_forothers));

        adapter = new OthersBalanceDetailAdapter(context);

        listView.setAdapter(adapter);

        BalanceDetalOthersRequest request = new BalanceDetalOthersRequest();
        // The activity itself is passed as the request context. refresh() starts loading from the
        // first page, and each page passes through onListParsed below.
        listLoader = new BalanceDetailListLoader(listView, adapter, request, BanlanceDetalOthersResponse.class, this);
        listLoader.refresh();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7477, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Closes the screen directly without calling super.onBackPressed().
        finish();
    }

    /**
     * position is the adapter index captured when the row was drawn. The left button only closes
     * the dialog. The right button starts the delete and then closes the dialog at once, without
     * waiting for the server's answer.
     */
    public void confirmDelete(final int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 7478, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        DialogParams dialogParams = DialogParams.oneTitleTwoBtn(getResources().getString(R.string.pay_are_yout_sure_todelete_theDetail), getResources().getString(R.string.pay_no_delete), getResources().getString(R.string.pay_delete));
        myDialog = new CommonAlertDialog().show(context, dialogParams, new DialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLeftButtonClick(int type) {
                if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 7484, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                listView.Ev();
                myDialog.dismiss();
            }

            @Override
            public void onRightButtonClick(int type) {
                if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 7485, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                deleteItem(position);
                listView.Ev();
                myDialog.dismiss();
            }
        });
    }

    private void deleteItem(final int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 7479, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The row is read again by position at confirm time; if getItem yields null, no request is
        // sent.
        final RechargeForOtherEntry rechargeEntry = (RechargeForOtherEntry) adapter.getItem(position);

        if (rechargeEntry == null) {
            return;
        }

        DeleteRechargeOtherRequest request = new DeleteRechargeOtherRequest();
        // Only the entry's rechargeId is sent; the entry object is kept so that onSuccess can
        // remove exactly that row.
        request.setRechargeId(rechargeEntry.rechargeId);
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<Object>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onComplete(boolean success, Object data) {
                Object patchFlag = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), data}, this, changeQuickRedirect, false, 7487, new Class[]{boolean.class, Object.class}, Boolean.TYPE);
                if (((PatchProxyResult) patchFlag).isSupported) {
                    return ((Boolean) ((PatchProxyResult) patchFlag).result).booleanValue();
                }
                if (!success && data != null) {
                    if (data instanceof HttpMapiResponse) {
                        String message = ((HttpMapiResponse) data).getMsg();
                        if (!TextUtils.isEmpty(message)) {
                            showToast(message);
                        }
                    }
                }
                return false;
            }

            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<Object> response) {
                Object patchFlag = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 7486, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (((PatchProxyResult) patchFlag).isSupported) {
                    return ((Boolean) ((PatchProxyResult) patchFlag).result).booleanValue();
                }
                // The order matters: once the entry is removed, position refers to the row that
                // followed it, which is what removeSeparatorAt checks. Then the list is redrawn
                // and reloadIfEmpty checks whether any real rows remain.
                adapter.remove(rechargeEntry);
                removeSeparatorAt(position);
                adapter.notifyDataSetChanged();
                reloadIfEmpty();
                return false;
            }
        });
    }

    /**
     * Precondition: the entry at position has just been removed. If the row before it is a
     * separator and the row now at position is past the end or is another separator, that earlier
     * separator has no entries left and is removed. Example: [S"Jan", A, S"Feb", B], delete A at 1
     * → [S"Jan", S"Feb", B]; row 0 and row 1 are both separators, so S"Jan" goes → [S"Feb", B].
     */
    private void removeSeparatorAt(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 7480, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        // The first row has nothing above it to clean up.
        if (position == 0) {
            return;
        }

        RechargeForOtherEntry preEntry = (RechargeForOtherEntry) adapter.getItem(position - 1);

        if (preEntry != null && preEntry.isSeparator) {
            // The deleted entry was the last row, so nothing follows the earlier separator.
            if (position > adapter.getCount() - 1) {
                adapter.remove(preEntry);
            } else if (((RechargeForOtherEntry) adapter.getItem(position)).isSeparator) {
                adapter.remove(preEntry);
            }
        }
    }

    /**
     * A list holding only the trailing empty separator counts as empty. Example: [S"Jan", A,
     * S-empty], delete A → removeSeparatorAt leaves [S-empty]; the count is 1 and that row is a
     * separator, so the list is reloaded from the start.
     */
    private void reloadIfEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7481, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (adapter.getCount() == 0) {
            listLoader.refresh();
        } else if (adapter.getCount() == 1 && ((RechargeForOtherEntry) adapter.getItem(0)).isSeparator) {
            listLoader.refresh();
        }
    }

    /**
     * Inner class, so it reads the activity's listView and calls confirmDelete. Rows are
     * RechargeForOtherEntry objects, either real records or separator rows made by the loader.
     */
    public class OthersBalanceDetailAdapter extends ArrayAdapter<RechargeForOtherEntry> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context mContext;

        public OthersBalanceDetailAdapter(Context context) {
            super(context, 0);
            mContext = context;
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so they shift whenever a row is removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Object patchFlag = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 7490, new
                    Class[]{int.class, View.class, ViewGroup.class}, View.class);
            if (((PatchProxyResult) patchFlag).isSupported) {
                return ((View) ((PatchProxyResult) patchFlag).result);
            }

            // convertView is never reused: every call inflates a fresh view, so the visibility
            // changes below always start from the layout's defaults.
            RechargeForOtherEntry entry = getItem(position);
            View contentView = null;
            // Three kinds of row: a real entry, a separator with text (section header), and a
            // separator with empty text (the trailing marker each page gets), which is inflated
            // but hidden with GONE.
            if (!entry.isSeparator) {
                contentView = LayoutInflater.from(mContext).inflate(R.layout.pay_recharge_forothers_adapter, null);
                LinearLayout contentLinearLayout = (LinearLayout) contentView.findViewById(R.id.content_layout);
                RelativeLayout detailLayout = (RelativeLayout) contentView.findViewById(R.id.item_right);
                TextView detailTimeText = (TextView) contentView.findViewById(R.id.detail_time);
                TextView detailContentText = (TextView) contentView.findViewById(R.id.detail_balance);
                TextView phoneNumView = (TextView) contentView.findViewById(R.id.phone_num);
                View cutofflineView = contentView.findViewById(R.id.cutoff_line);
                TextView deleteText = (TextView) contentView.findViewById(R.id.delete_text);

                contentLinearLayout.setVisibility(View.VISIBLE);

                deleteText.setText(context.getResources().getString(R.string.pay_delete));

                // The divider line is hidden under the last row and under any row directly
                // followed by a separator, so each group ends without a line.
                if (position == getCount() - 1) {
                    cutofflineView.setVisibility(View.INVISIBLE);
                } else if (position < getCount() - 1 && getItem(position + 1).isSeparator) {
                    cutofflineView.setVisibility(View.INVISIBLE);
                }

                // 数据填充
                if (entry != null) {
                    detailTimeText.setText(entry.data);
                    phoneNumView.setText(entry.telephone);
                    detailContentText.setText(entry.moneyDesc);
                }

                // Only the right-hand area starts the delete flow; the final position is captured
                // for confirmDelete.
                detailLayout.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7491, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        if (!DeviceUtils.isFastClick()) { // 防止快击
                            confirmDelete(position);
                        }
                    }
                });
            } else if (!TextUtils.isEmpty(entry.getSeparator())) {
                contentView = View.inflate(mContext, R.layout.pay_balance_history_separator_layout, null);
                TextView headtextText = (TextView) contentView.findViewById(R.id.separator_tv);
                headtextText.setText(entry.getSeparator());
                // Header rows are registered as ignored views with the SwipeLayout so they are
                // left out of the swipe gesture.
                if (listView.getRefreshableView() instanceof SwipeLayout) {
                    //侧滑时，屏蔽headView
                    SwipeLayout layout = (SwipeLayout) listView.getRefreshableView();
                    layout.addIgnoredView(contentView);
                }
            } else {
                contentView = View.inflate(mContext, R.layout.pay_balance_history_separator_null_layout, null);
                contentView.setVisibility(View.GONE);
            }

            return contentView;
        }
    }

    /**
     * Adds grouping and de-duplication rules to the paged loading done by PagedListLoader.
     */
    public class BalanceDetailListLoader extends PagedListLoader<RechargeForOtherEntry> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public BalanceDetailListLoader(PullToRefreshAdapterViewBase listView,
                                       ArrayAdapter<RechargeForOtherEntry> adapter,
                                       BaseListHttpRequest requestObject,
                                       Class responseClass,
                                       RequestContext context) {
            super(listView, adapter, requestObject, responseClass, context);
        }

        /**
         * No extra action when a load returns no rows.
         */
        @Override
        public void onLoadEmpty() {
        }

        /**
         * No extra action when there are no more pages.
         */
        @Override
        public void onNoMoreData() {
        }

        /**
         * Rewrites each page before it is added. A separator goes in front of an entry whose
         * separator text differs from the previous entry's text. For the first entry of a page,
         * the previous entry is the last row already in the adapter, skipping the trailing empty
         * separator. Example: adapter [.., B("Feb"), S-empty], page [C("Feb"), D("Mar")] → C
         * matches B, D differs from C → [C, S"Mar", D, S-empty].
         */
        @Override
        public void onListParsed(List<RechargeForOtherEntry> dataList) {
            if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 7495, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }

            // 待插入的数据集
            ArrayList<RechargeForOtherEntry> targetList = new ArrayList<>();

            // 判断时间分隔符
            for (int i = 0; i < dataList.size(); i++) {
                // Stays null when the adapter is empty or holds only the empty separator, so the
                // first entry always gets a header.
                RechargeForOtherEntry preEntry = null;
                if (i > 0) { // 上一条
                    preEntry = (RechargeForOtherEntry) dataList.get(i - 1);
                } else { // 上一页最后一条
                    if (getAdapterRef() != null && getAdapterRef().get() != null && getAdapterRef().get().getCount() > 0) {
                        int lastIndex = getAdapterRef().get().getCount() - 1;
                        preEntry = (RechargeForOtherEntry) getAdapterRef().get().getItem(lastIndex);
                        // Skip the previous page's trailing empty separator and compare with the row above it.
                        if (preEntry != null && preEntry.isSeparator && TextUtils.isEmpty(preEntry.getSeparator())) {
                            preEntry = lastIndex > 0 ? (RechargeForOtherEntry) getAdapterRef().get().getItem(lastIndex - 1) : null;
                        }
                    }
                }

                // 当前条目
                RechargeForOtherEntry currEntry = (RechargeForOtherEntry) dataList.get(i);

                // 构建separator
                if (preEntry != null) {
                    if (!preEntry.getSeparator().equals(currEntry.getSeparator())) {
                        RechargeForOtherEntry separatorEntry = new RechargeForOtherEntry();
                        separatorEntry.setSeparator(currEntry.getSeparator());
                        // Each separator gets a new random id; isSameItem compares separators by
                        // text instead.
                        separatorEntry.setRechargeId(UUID.randomUUID().toString());
                        separatorEntry.isSeparator = true;
                        targetList.add(separatorEntry);
                    }
                } else {
                    RechargeForOtherEntry separatorEntry = new RechargeForOtherEntry();
                    separatorEntry.setSeparator(currEntry.getSeparator());
                    separatorEntry.setRechargeId(UUID.randomUUID().toString());
                    separatorEntry.isSeparator = true;
                    targetList.add(separatorEntry);
                }

                targetList.add(currEntry);
            }

            // The method returns nothing, so the rebuilt rows are passed back by refilling the
            // same list object it was given.
            dataList.clear();
            for (RechargeForOtherEntry entry : targetList) {
                dataList.add(entry);
            }

            if (dataList != null && dataList.size() > 0) {
                // 当前页的数据添加最后一个空separator，并移除列表末尾已有的空separator
                RechargeForOtherEntry entry = new RechargeForOtherEntry();
                entry.isSeparator = true;
                dataList.add(entry);

                if (adapter.getCount() > 0) {
                    RechargeForOtherEntry lastRecord = (RechargeForOtherEntry) adapter.getItem(adapter.getCount() - 1);
                    if (lastRecord.isSeparator && TextUtils.isEmpty(lastRecord.getSeparator())) {
                        adapter.remove(lastRecord);
                    }
                }
            }
        }

        @Override
        public boolean isSameItem(RechargeForOtherEntry item1, RechargeForOtherEntry item2) {
            Object patchFlag = PatchProxy.proxy(new Object[]{item1, item2}, this, changeQuickRedirect, false, 7494, new Class[]{RechargeForOtherEntry.class, RechargeForOtherEntry.class}, Boolean.TYPE);
            if (((PatchProxyResult) patchFlag).isSupported) {
                return ((Boolean) ((PatchProxyResult) patchFlag).result).booleanValue();
            }

            if (item1 != null && item2 != null) {
                if (item1.isSeparator || item2.isSeparator) {
                    if (item1.isSeparator && item2.isSeparator) {
                        // separator 哪怕ID不一样，只要分隔内容相同，也视为相同的分隔条目
                        return item1.separator.equals(item2.separator);
                    }
                    return false;
                } else {
                    /*
                     * 判断数据是否相同：id 都为"0"时视为不同条目，否则比较id
                     */
                    if ("0".equalsIgnoreCase(item1.rechargeId) && "0".equalsIgnoreCase(item2.rechargeId)) {
                        return false;
                    }

                    if (item1.rechargeId != null && item2.rechargeId != null) {
                        return item1.rechargeId.equalsIgnoreCase(item2.rechargeId);
                    }
                }
            }

            return false;
        }

        @Override
        public void onDataLoaded() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7493, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Shows the list again once a load finishes.
            listView.setVisibility(View.VISIBLE);
        }
    }
}
