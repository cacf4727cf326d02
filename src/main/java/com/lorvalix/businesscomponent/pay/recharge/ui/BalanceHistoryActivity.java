/*
 * Shows a paged list of balance history entries, grouped under separator rows whose labels come
 * from each entry, and lets the user swipe a row to delete it. readCompanyId sets companyId, which
 * picks company or personal requests and hides the tab strip. When companyId is empty and
 * isFlagOne is true, a one-page probe with the tcar request decides whether the tab strip is
 * shown. Tab clicks replace the shared mapiRequest, hand it to the loader, clear the adapter and
 * reload. The loader's onListParsed inserts separator rows before the adapter receives a page.
 * Deleting a row sends the request matching tabType, then removes any separator left without
 * entries.
 */
package com.lorvalix.businesscomponent.pay.recharge.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshAdapterViewBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshSwapeListView;
import com.ixratia.ucar.widget.SwipeLayout;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.BaseListHttpRequest;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.pay.recharge.mapi.balancedetail.BalanceDetailResponse;
import com.lorvalix.businesscomponent.pay.recharge.mapi.balancedetail.CompanyBalanceDetailRequest;
import com.lorvalix.businesscomponent.pay.recharge.mapi.balancedetail.PersonBalanceDetailRequest;
import com.lorvalix.businesscomponent.pay.recharge.mapi.balancedetail.TCARBalanceDetailRequest;
import com.lorvalix.businesscomponent.pay.recharge.mapi.deletememberbanlance.DeleteMemberBanlanceRequest;
import com.lorvalix.businesscomponent.pay.recharge.mapi.deletememberbanlance.TCARDeleteMemberBanlanceRequest;
import com.lorvalix.businesscomponent.pay.recharge.mode.RechargeBalanceEntry;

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
 * 余额记录界面
 */
public class BalanceHistoryActivity extends BaseActivity {
    private PullToRefreshSwapeListView listView;
    private BalanceDetailAdapter adapter;
    private TextView ucarTitleView;
    private View ucarLineView;
    private TextView tcarTitleView;
    private View tcarLineView;
    private BalanceDetailLoader loader;
    private Dialog deleteDialog;
    /**
     * Starts empty, but readCompanyId can overwrite it with null when the extra is missing; every
     * check uses TextUtils.isEmpty, so null and empty both mean a personal account.
     */
    private String companyId = "";
    /**
     * Shared by the probe, initData and both tab listeners; whichever assigned it last is the
     * request the loader is using.
     */
    private BaseListHttpRequest mapiRequest = null;
    private LinearLayout balanceListTab;
    /**
     * deleteItem reads this to choose the tcar delete request (2) or the member balance delete
     * request (any other value).
     */
    private int tabType = 1;// 1: ucar tab, 2: tcar tab

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_balance_history_detail_layout);
        // Must run before initViews and initData, because both branch on companyId.
        readCompanyId();
        initTitle(R.string.pay_balance_history_title);
        // initViews runs before initData, so the tcar request assigned by loadTcarTabVisibility is
        // replaced by the company or personal request in initData.
        initViews();
        initData();
    }

    private void readCompanyId() {
        if(getIntent() != null) {
            companyId = getIntent().getStringExtra("companyId");
        }
    }

    public void initViews() {
        listView = (PullToRefreshSwapeListView) findViewById(R.id.listview);
        listView.setVisibility(View.VISIBLE);
        ImageView backBtn = (ImageView) findViewById(R.id.back_title);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BalanceHistoryActivity.this.finish();
            }
        });

        ucarLineView = findViewById(R.id.ucarLine_view_balance);
        ucarTitleView = (TextView)findViewById(R.id.ucarTitle_tv_balance);

        tcarLineView = findViewById(R.id.tcarLine_view_balance);
        tcarTitleView = (TextView)findViewById(R.id.tcarTitle_tv_balance);
        balanceListTab = (LinearLayout) findViewById(R.id.balance_list_tab);

        // A company account hides the tabs. A personal account probes the tcar list only when
        // isFlagOne is true; otherwise the strip keeps its layout visibility.
        if(!TextUtils.isEmpty(companyId) ){//企业账户 不显示Tab
            balanceListTab.setVisibility(View.GONE);
        } else if(PilotApp.getInstance().isFlagOne()){
            loadTcarTabVisibility();
        }
    }

    public void initData() {
        listView.setEmptyView(findViewById(R.id.no_data_layout));
        TextView noDataTipHead = (TextView) findViewById(R.id.no_data_tip);
        noDataTipHead.setEnabled(false);
        noDataTipHead.setText(getString(R.string.pay_balance_history_no_recharge_detail));
        // Created here, after initViews, so the tab listeners below and getView's use of listView
        // all see a non-null adapter and list.
        adapter = new BalanceDetailAdapter(context);
        listView.setAdapter(adapter);

        // Tab 1 is the default: the first load uses the company request when companyId is set and
        // the personal request otherwise.
        if(!TextUtils.isEmpty(companyId)) {//企业账户 接口
            mapiRequest = new CompanyBalanceDetailRequest();
            ((CompanyBalanceDetailRequest)mapiRequest).setCompanyId(companyId);
        } else {
            mapiRequest = new PersonBalanceDetailRequest();
        }

        loader = new BalanceDetailLoader(listView, adapter, mapiRequest, BalanceDetailResponse.class, this);
        loader.refresh();

        ucarTitleView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                tabType = 1;
                ucarLineView.setVisibility(View.VISIBLE);
                tcarLineView.setVisibility(View.INVISIBLE);
                if (adapter != null) {
                    // Clearing before the reload makes onListParsed find an empty adapter, so the
                    // new first entry gets a leading separator instead of being compared with rows
                    // from the other tab.
                    adapter.clear();
                    // Any row left swiped open is closed, so no delete button stays exposed over
                    // rows from another tab.
                    if(listView.getRefreshableView() instanceof SwipeLayout) {
                        ((SwipeLayout)listView.getRefreshableView()).closeCurrentItem();
                    }
                }
                if(!TextUtils.isEmpty(companyId)) {//企业账户 接口
                    mapiRequest = new CompanyBalanceDetailRequest();
                    ((CompanyBalanceDetailRequest)mapiRequest).setCompanyId(companyId);
                } else {
                    mapiRequest = new PersonBalanceDetailRequest();
                }
                // A new request object is built on each click instead of reusing the old one; the
                // loader is pointed at it before refresh.
                loader.setRequest(mapiRequest);
                loader.refresh();
            }
        });

        // Without the flag, the tcar tab gets no listener, so only tab 1 can be loaded.
        if(PilotApp.getInstance().isFlagOne()){
            tcarTitleView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    tabType = 2;
                    tcarLineView.setVisibility(View.VISIBLE);
                    ucarLineView.setVisibility(View.INVISIBLE);
                    if (adapter != null) {
                        adapter.clear();
                        if(listView.getRefreshableView() instanceof SwipeLayout) {
                            ((SwipeLayout)listView.getRefreshableView()).closeCurrentItem();
                        }
                    }
                    mapiRequest = new TCARBalanceDetailRequest();
                    loader.setRequest(mapiRequest);
                    loader.refresh();
                }
            });
        }
    }

    public void loadTcarTabVisibility(){
        mapiRequest = new TCARBalanceDetailRequest();
        // Only the first page is asked for; the probe needs only whether the list has any entries.
        mapiRequest.setPageParams(1);
        MapiClient.sendRequest(this, mapiRequest, new MapiCallback<HttpMapiResponse<BalanceDetailResponse>>() {

            @Override
            public boolean onSuccess(HttpMapiResponse<BalanceDetailResponse> response) {
                // An empty list hides the tab strip and a non-empty one shows it; a null response,
                // content or list leaves the visibility unchanged.
                if (response != null && response.getContent() != null && response.getContent().getAccountBalanceList() != null) {
                    if(response.getContent().getAccountBalanceList().size() == 0) {
                        balanceListTab.setVisibility(View.GONE);
                    } else {
                        balanceListTab.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean errCmd, Object response) {
                return false;
            }

            @Override
            public boolean showLoading() {
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back key reports RESULT_OK to the caller before closing.
        setResult(RESULT_OK);
        finish();
    }

    public void showDeleteDialog(final int position) {
        DialogParams params = DialogParams.oneTitleTwoBtn(getString(R.string.pay_balance_history_delete_tip), getString(R.string.pay_no_delete),
                getString(R.string.pay_delete));
        // The dialog is kept in a field so both button callbacks can dismiss it; the left button
        // cancels and the right button deletes.
        deleteDialog = new CommonAlertDialog().show(context, params, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int ret) {
                deleteDialog.dismiss();
                // Closing the swiped item returns the row to its normal state after either choice.
                listView.closeSwipedItem();
            }

            @Override
            public void onRightButtonClick(int ret) {
                deleteItem(position);
                deleteDialog.dismiss();
                listView.closeSwipedItem();
            }
        });
    }

    private void deleteItem(final int position) {
        // The entry is read now so the success callback removes this object; the position alone
        // could point elsewhere once the list changes.
        final RechargeBalanceEntry entry = adapter.getItem(position);
        if (entry == null) {
            return;
        }

        // The tcar request carries only the id; the other request also carries companyId for
        // company accounts.
        if(tabType == 2){
            TCARDeleteMemberBanlanceRequest request = new TCARDeleteMemberBanlanceRequest();
            request.setId("" + entry.id);

            MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<Object>>() {

                @Override
                public boolean onSuccess(HttpMapiResponse<Object> response) {

                    // Order matters: removing the entry shifts later rows up by one, which
                    // removeOrphanSeparator relies on, and refreshIfEmpty must see the final
                    // count.
                    adapter.remove(entry);
                    removeOrphanSeparator(position);
                    adapter.notifyDataSetChanged();
                    refreshIfEmpty();
                    return false;
                }

                @Override
                public boolean onFailure(boolean errCmd, Object response) {
                    return false;
                }

                @Override
                public boolean showLoading() {
                    return true;
                }
            });

        }else{

            DeleteMemberBanlanceRequest request = new DeleteMemberBanlanceRequest();
            if(!TextUtils.isEmpty(companyId)) { //企业账户
                request.setId("" + entry.id);
                request.setCompanyId(companyId);
            } else {
                request.setId("" + entry.id);
            }

            MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<Object>>() {

                @Override
                public boolean onSuccess(HttpMapiResponse<Object> response) {

                    adapter.remove(entry);
                    removeOrphanSeparator(position);
                    adapter.notifyDataSetChanged();
                    refreshIfEmpty();
                    return false;
                }

                @Override
                public boolean onFailure(boolean errCmd, Object response) {
                    return false;
                }

                @Override
                public boolean showLoading() {
                    return true;
                }
            });
        }
    }

    /**
     * Runs after the entry is removed, so position now indexes the row that followed it. If the
     * row above is a separator and the row now at position is another separator or nothing, that
     * separator has no entries left and is removed.
     */
    private void removeOrphanSeparator(int position) {
        if (position == 0)
            return;
        RechargeBalanceEntry previousEntry = adapter.getItem(position - 1);
        if (previousEntry == null || !previousEntry.isSeparator)
            return;
        // Example: [S"A", e1] with e1 deleted at 1 becomes [S"A"]; position 1 is past the last
        // index, so S"A" is removed.
        if (position > adapter.getCount() - 1) {
            adapter.remove(previousEntry);
        } else {
            RechargeBalanceEntry nextEntry = adapter.getItem(position);
            // Example: [S"A", e1, S"B", e2] with e1 deleted at 1 becomes [S"A", S"B", e2]; the row
            // at 1 is a separator, so S"A" is removed.
            if (nextEntry.isSeparator) {
                adapter.remove(previousEntry);
            }
        }
    }

    /**
     * A reload is triggered when nothing is left or only one separator remains. Example: [S"A",
     * e1, S""] with e1 deleted leaves [S""].
     */
    private void refreshIfEmpty() {
        if (adapter.getCount() == 0) {
            loader.refresh();
        } else if (adapter.getCount() == 1) {
            RechargeBalanceEntry entry = adapter.getItem(0);
            if (entry.isSeparator) {
                loader.refresh();
            }
        }
    }



    /**
     * Rows are either separators (isSeparator) or balance entries; each is built from its own
     * layout.
     */
    public class BalanceDetailAdapter extends ArrayAdapter<RechargeBalanceEntry> {
        private Context mContext;

        public BalanceDetailAdapter(Context context) {
            super(context, 0);
            mContext = context;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {

            // Except for a null item, which returns the passed view unchanged, every call inflates
            // a fresh row, so a recycled view of the other row type is never reused.
            RechargeBalanceEntry entry = getItem(position);
            if (entry == null)
                return view;

            if (entry.isSeparator) {
                if (TextUtils.isEmpty(entry.getSeparator())) {
                    // A separator without a label is the page's trailing marker; it is inflated
                    // but hidden with GONE so it takes no space.
                    view = View.inflate(mContext, R.layout.pay_balance_history_separator_null_layout, null);
                    view.setVisibility(View.GONE);
                } else {
                    view = View.inflate(mContext, R.layout.pay_balance_history_separator_layout, null);
                    TextView separatorTv = (TextView) view.findViewById(R.id.separator_tv);
                    separatorTv.setText(entry.getSeparator());
                    // Labeled separators are registered with the SwipeLayout as ignored views.
                    if(listView.getRefreshableView() instanceof SwipeLayout) {
                        ((SwipeLayout)listView.getRefreshableView()).addIgnoredView(view);
                    }
                }
            } else {
                view = View.inflate(mContext, R.layout.pay_balance_history_adapter_layout, null);
                TextView balanceTime = (TextView) view.findViewById(R.id.detail_time);
                TextView balanceAmount = (TextView) view.findViewById(R.id.detail_balance);
                ImageView familyImage = (ImageView) view.findViewById(R.id.family_account_image);
                TextView des = (TextView) view.findViewById(R.id.des);
                View cutoffLine = view.findViewById(R.id.cutoff_line);
                RelativeLayout itemRight = (RelativeLayout) view.findViewById(R.id.item_right);

                cutoffLine.setVisibility(View.VISIBLE);
                // The divider is hidden on the last row and on any row followed by a separator.
                // Example: in [S"A", e1, e2, S"B"], e1 shows it and e2 hides it.
                if (position == getCount() - 1) {
                    cutoffLine.setVisibility(View.INVISIBLE);
                } else if (position < getCount() - 1) {
                    RechargeBalanceEntry nextEntry = getItem(position + 1);
                    if(nextEntry.isSeparator) { //下一条或者无充值记录的分割线
                        cutoffLine.setVisibility(View.INVISIBLE);
                    }
                }

                balanceTime.setText(entry.dateStr);
                des.setText(entry.balanceDesc);
                balanceAmount.setText(entry.displayMoney);

                // flag 1 uses color_dbac6f and flag 3 uses myuser_text_black_trans_54; flag 2 and
                // any other value use color_999999.
                if (entry.flag == 1) {
                    balanceAmount.setTextColor(mContext.getResources().getColor(R.color.color_dbac6f));
                } else if (entry.flag == 2) {
                    balanceAmount.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                } else if(entry.flag == 3){
                    balanceAmount.setTextColor(mContext.getResources().getColor(R.color.myuser_text_black_trans_54));
                } else {
                    balanceAmount.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                }

                // Only payMode 4 shows the family account image; INVISIBLE keeps its space in
                // every row.
                if (entry.payMode == 4) {
                    familyImage.setVisibility(View.VISIBLE);
                } else {
                    familyImage.setVisibility(View.INVISIBLE);
                }

                itemRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fast repeat tap is ignored, so two dialogs are not opened for one row.
                        if (DeviceUtils.isFastClick()) {
                            return;
                        }
                        // The position captured when the row was built is what the dialog and
                        // deleteItem use.
                        showDeleteDialog(position);
                    }
                });
            }
            return view;
        }

        @Override
        public long getItemId(int position) {
            // The id is the row index, not the entry's id field.
            return position;
        }

    }

    public class BalanceDetailLoader extends PagedListLoader<RechargeBalanceEntry> {

        BalanceDetailLoader(PullToRefreshAdapterViewBase view, ArrayAdapter<RechargeBalanceEntry> adapter,
                            BaseListHttpRequest mapiRequest, Class<?> mapiResponse, RequestContext context) {
            super(view, adapter, mapiRequest, mapiResponse, context);
        }

        @Override
        public void onDataLoaded() {
            BalanceHistoryActivity.this.listView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onNoMoreData() {

        }

        /**
         * Two separators match only when their labels are equal; a separator never matches an
         * entry.
         */
        @Override
        public boolean isSameItem(RechargeBalanceEntry item1, RechargeBalanceEntry item2) {
            if (item1 == null || item2 == null)
                return false;
            if (item1.isSeparator || item2.isSeparator) {
                if (item1.isSeparator && item2.isSeparator) {
                    return item1.separator.equals(item2.separator);
                }
                return false;
            }

            // An id of "0" on both sides never counts as a match, so such entries are kept as
            // separate items.
            if("0".equalsIgnoreCase(item1.id) && "0".equalsIgnoreCase(item2.id)) { //特例统一不相等
                return false;
            }

            if (item1.id == null || item2.id == null)
                return false;
            // Ids are compared ignoring case; a null id on either side means no match.
            return item1.id.equalsIgnoreCase(item2.id);
        }

        @Override
        public void onLoadEmpty() {

        }

        /**
         * Rewrites the parsed page in place, adding a labeled separator before each entry whose
         * label differs from the row before it, then an unlabeled separator at the end. The first
         * entry of a page is compared with the adapter's last real row.
         */
        @Override
        public void onListParsed(List<RechargeBalanceEntry> refreshedEntries) {
            ArrayList<RechargeBalanceEntry> groupedList = new ArrayList<RechargeBalanceEntry>();
            for (int index = 0; index < refreshedEntries.size(); index++) {
                RechargeBalanceEntry prevEntry = null;
                if (index > 0) {
                    prevEntry = refreshedEntries.get(index-1);
                }else if (getAdapterRef() != null && getAdapterRef().get()!= null && getAdapterRef().get().getCount() > 0) {
                    prevEntry =getAdapterRef().get().getItem(getAdapterRef().get().getCount() -1);
                    // Skip the previous page's trailing empty separator and compare with the row above it.
                    if (prevEntry.isSeparator && TextUtils.isEmpty(prevEntry.getSeparator()) && getAdapterRef().get().getCount() > 1) {
                        prevEntry = getAdapterRef().get().getItem(getAdapterRef().get().getCount() - 2);
                    }
                }

                RechargeBalanceEntry currentEntry = refreshedEntries.get(index);
                // With no row before it (empty adapter and first entry), the else branch always
                // adds a separator. Example: entries [a(X), b(X), c(Y)] become [S"X", a, b, S"Y",
                // c].
                if (prevEntry != null) {
                    if (!prevEntry.getSeparator().equals(currentEntry.getSeparator())) {
                        RechargeBalanceEntry separatorEntry = new RechargeBalanceEntry();
                        separatorEntry.isSeparator = true;
                        // Each separator gets a fresh random id so entries added here never share
                        // an id.
                        separatorEntry.setId(UUID.randomUUID().toString());
                        separatorEntry.setSeparator(currentEntry.getSeparator());
                        groupedList.add(separatorEntry);
                    }
                } else {
                    //每页的不同日期有分类标记，下页查询的分类标记需等下页查询结果出来后才知道
                    RechargeBalanceEntry separatorEntry = new RechargeBalanceEntry();
                    separatorEntry.isSeparator = true;
                    separatorEntry.setId(UUID.randomUUID().toString());
                    separatorEntry.setSeparator(currentEntry.getSeparator());
                    groupedList.add(separatorEntry);
                }
                groupedList.add(currentEntry);
            }
            // The caller's list is refilled in place, so the loader receives the grouped rows
            // through the same list object.
            refreshedEntries.clear();
            for (RechargeBalanceEntry entry : groupedList) {
                refreshedEntries.add(entry);
            }

            if(refreshedEntries != null && refreshedEntries.size() > 0) {
                // This unlabeled separator is not given an id or label; getView hides it.
                RechargeBalanceEntry separatorEntry = new RechargeBalanceEntry();
                separatorEntry.isSeparator = true;
                refreshedEntries.add(separatorEntry);

                // The previous page's unlabeled trailing separator is removed here, after the loop
                // has read the adapter's last rows. Only the newest page keeps one.
                if(BalanceHistoryActivity.this.adapter.getCount() > 0) {
                    RechargeBalanceEntry lastEntry = BalanceHistoryActivity.this.adapter.getItem(BalanceHistoryActivity.this.adapter.getCount() -1);
                    if(lastEntry.isSeparator && TextUtils.isEmpty(lastEntry.getSeparator())) { //每页查询到的第一条的前面为空的分割线移除
                        BalanceHistoryActivity.this.adapter.remove(lastEntry);
                    }
                }
            }
        }
    }
}
