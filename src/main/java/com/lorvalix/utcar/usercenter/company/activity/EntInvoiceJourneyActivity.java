/*
 * Lets a company user pick trip orders for invoicing from a server list loaded 15 at a time,
 * choose between one combined invoice and one invoice per order, and then go on to
 * EntInvoiceInfoActivity with the chosen order keys, total and count. On creation it reads the
 * company id and preview data from the Intent, builds the views, and asks the server for the last
 * successful submission; that reply sets the count and amount limits, clears the selection and
 * loads page one. Taps on rows go through toggleOrderSelection, which keeps selectedCount,
 * selectedTotal and the selectedOrders map in step. Scrolling to the end loads further pages. The
 * next button checks the amount cap and electronic-invoice quota before leaving, and a successful
 * result from the next screen reloads everything.
 */
package com.lorvalix.utcar.usercenter.company.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshListView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.company.request.EntInvoiceJourneyListRequest;
import com.lorvalix.utcar.usercenter.company.request.EntInvoiceLastSuccessSubmitRequest;
import com.lorvalix.utcar.usercenter.company.response.EntInvoiceLastSuccessSubmintResponse;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceLastSuccessSubmitInfo;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiveOrderItemInfo;
import com.lorvalix.utcar.usercenter.invoice.request.ElecInvoiceAvailableRequest;
import com.lorvalix.utcar.usercenter.invoice.response.ElecInvoiceAvailableResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.BaseDataConfig;
import unnamed.CommonAlertDialog;
import unnamed.DeviceUtils;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.InvoiceJourneyItemAdapter;
import unnamed.InvoiceJourneyItemAdapter.InvoiceJourneyViewHolder;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.NumberUtils;
import unnamed.PrefsStore;
import unnamed.ResourceIds.Color2;
import unnamed.ResourceIds.Layout;
import unnamed.StringUtils2;

/**
 * 企业开票  行程开票
 */
public class EntInvoiceJourneyActivity extends BaseActivity implements View.OnClickListener {
    private TextView goSelectJourneyText;
    private LinearLayout invoicePieceSelectedLayout;
    private TextView combinedOneTitle;
    private CheckBox combinedOneCheckBox;
    private TextView separatedMoreTitle;
    private CheckBox separatedMoreCheckBox;
    private RelativeLayout combinedOneLayout;
    private RelativeLayout separatedMoreLayout;
    private LinearLayout taxRateAlertLayout;
    private TextView taxRateTipText;
    private AlertDialog taxRateDialog;
    private LinearLayout contentLayout;
    private LinearLayout noJourneyLayout;
    private PullToRefreshListView invoiceListView;
    private InvoiceJourneyItemAdapter journeyAdapter;
    private View loadingView;
    private TextView journeyAmountText;
    public int selectedCount = 0;
    public TextView moneySelectedText = null;
    public TextView nextButton = null;
    /**
     * Page number the next loadNextPage call will request; resetSelection sets it back to 1, and
     * each full page of 15 moves it up by one.
     */
    protected int size = 1;
    /**
     * Starts at 99999 and is replaced by the server's per-order amount limit once
     * loadLastSubmitInfo succeeds; it caps selectedTotal only in combined mode.
     */
    private int MAX_VALUE = 99999;//开票上限值
    private double selectedTotal = 0.0;
    private RelativeLayout invoiceBelowView;
    private AlertDialog tipDialog;
    private Bundle addressBundle = new Bundle();
    /**
     * Set when a page returns fewer than 15 items, so scrolling to the end stops requesting more
     * pages.
     */
    private boolean noMoreData = false;
    private View footerView;
    private static String countKey = "count";
    private static String totalMoneyKey = "total_money";
    private static String selectOrderIdKey = "JourneyInvoiceData.selectOrderId";
    private double invoiceAmount;
    private RelativeLayout firstLineLayout;
    private boolean isMoreInvoice = false;//默认是合并开票
    private EntInvoiceJourneyListRequest journeyListRequest = null;
    private ArrayList<InvoiveOrderItemInfo> orderItems = null;
    //从开票预览页传过的值
    private boolean isFromPreview = false;
    private InvoiceLastSuccessSubmitInfo modifySubmitInfo;
    private LinearLayout totalAmountLayout;
    private String companyId;
    private EntInvoiceLastSuccessSubmitRequest lastSubmitRequest;
    private InvoiceLastSuccessSubmitInfo invoiceLastSuccessSubmitInfo;
    /**
     * Selected orders keyed by orderId, so selecting the same order twice keeps a single entry;
     * hasMixedTaxRates and buildSelectedOrderKeys read it.
     */
    private Map<String, InvoiveOrderItemInfo> selectedOrders = new HashMap<>();
    /**
     * Replaced by the server's order-count limit when one is returned; toggleOrderSelection
     * refuses new selections once selectedCount reaches it.
     */
    private int advanceOrderCountLimit = 40;//预开票限制订单数量 默认40笔

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: initData supplies the companyId that loadLastSubmitInfo sends, and
        // initViews must run before that request because its callbacks write to the views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ent_journey_layout);
        initData();
        initTitle(R.string.invoice_journey_billing);
        initViews();
        loadLastSubmitInfo();
    }

    /**
     * Binds the views and registers the listeners for the back button, the two invoice-mode rows,
     * the next button, the empty-state retry, end-of-list paging, row selection and
     * pull-to-refresh.
     */
    private void initViews() {
        //返回按钮
        ((ImageView) findViewById(R.id.back_title)).setOnClickListener(this);
        goSelectJourneyText = (TextView) findViewById(R.id.go_select_journey_layout);
        goSelectJourneyText.setVisibility(View.VISIBLE);
        invoicePieceSelectedLayout = (LinearLayout) findViewById(R.id.invoice_piece_selected);
        combinedOneTitle = (TextView) findViewById(R.id.combined_one_title);
        combinedOneCheckBox = (CheckBox) findViewById(R.id.combined_one_checkBox);
        separatedMoreTitle = (TextView) findViewById(R.id.separated_more_title);
        separatedMoreCheckBox = (CheckBox) findViewById(R.id.separated_more_checkBox);
        combinedOneLayout = (RelativeLayout) findViewById(R.id.combined_one_layout);
        separatedMoreLayout = (RelativeLayout) findViewById(R.id.separated_more_layout);
        //综合税率文案提示
        taxRateAlertLayout = (LinearLayout) findViewById(R.id.tax_rate_alert_layout);
        taxRateTipText = (TextView) findViewById(R.id.tax_rate_tip);
        combinedOneLayout.setOnClickListener(this);
        separatedMoreLayout.setOnClickListener(this);
        //下角布局（里面有下一步按钮）
        invoiceBelowView = (RelativeLayout) findViewById(R.id.invoice_below_view);
        invoiceBelowView.setVisibility(View.GONE);
        contentLayout = (LinearLayout) findViewById(R.id.base_content_);
        contentLayout.setVisibility(View.VISIBLE);
        journeyAmountText = (TextView) findViewById(R.id.journey_invoice_amount);
        moneySelectedText = (TextView) findViewById(R.id.money_selected);
        totalAmountLayout = (LinearLayout)findViewById(R.id.total_amount_layout);
        totalAmountLayout.setVisibility(View.VISIBLE);
        loadingView = LayoutInflater.from(this).inflate(R.layout.base_loading_layout, null);
        invoiceListView = (PullToRefreshListView) findViewById(R.id.invoice_list);
        // Adds the hidden "no more" footer before the adapter is set; the scroll check below
        // subtracts footer and header rows from the last visible position.
        addFooterView2();
        nextButton = (TextView) findViewById(R.id.next_button);
        nextButton.setOnClickListener(this);
        // Gives a non-null placeholder before the server reply, because onClick and
        // toggleOrderSelection read its tax-rate fields without a null check.
        if (invoiceLastSuccessSubmitInfo == null) {
            invoiceLastSuccessSubmitInfo = new InvoiceLastSuccessSubmitInfo();
        }
        noJourneyLayout = (LinearLayout) findViewById(R.id.no_journey_invoice_layout);
        // The empty-state layout works as a retry: tapping it reloads page one with the loading
        // indicator shown.
        noJourneyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                loadJourneyList(false);
            }
        });
        firstLineLayout = (RelativeLayout) findViewById(R.id.first_line_layout);
        firstLineLayout.setVisibility(View.VISIBLE);
        //开票Item列表
        journeyAdapter = new InvoiceJourneyItemAdapter(this);
        invoiceListView.setAdapter(journeyAdapter);
        invoiceListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 已经到最底部
                boolean isLastItem = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && ((ListView) invoiceListView.getRefreshableView()).getLastVisiblePosition() - ((ListView) invoiceListView.getRefreshableView()).getFooterViewsCount() - ((ListView) invoiceListView.getRefreshableView()).getHeaderViewsCount() >= journeyAdapter.getCount() - 1;
                // The check counts real items by taking header and footer rows out of the last
                // visible position. For example, with one header, 15 items and one footer, the
                // footer sits at position 16, and 16 - 1 - 1 = 14 >= 15 - 1 counts as the last
                // item.
                if (isLastItem) {
                    if (noMoreData) {
                        // Once all pages are loaded this only makes sure a footer exists; it adds
                        // nothing when one is already attached.
                        addFooterView2();
                        return;
                    } else {
                        // A visible loadingView marks a page request in flight, so repeated idle
                        // scroll events do not request the same page twice. It is hidden again
                        // when the request finishes.
                        if (loadingView.getVisibility() == View.VISIBLE)
                            return;

                        loadingView.setVisibility(View.VISIBLE);
                        // The request is made here; loadNextPage hides loadingView on both success
                        // and error, which lets the next idle scroll trigger another page.
                        loadNextPage();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        invoiceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggleOrderSelection(view, position);
            }
        });
        invoiceListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The selection is cleared before the list is reloaded, so the counters and map
                // never refer to rows that loadJourneyList is about to remove from the adapter.
                resetSelection();
                loadJourneyList(true);
            }
        });
    }

    //点击跳转获取参数
    private void initData() {
        modifySubmitInfo = new InvoiceLastSuccessSubmitInfo();
        if (getIntent() != null) {
            // getBundleExtra returns null when the extra is missing, which replaces the empty
            // default Bundle. That value is passed on unchanged to the next screen.
            addressBundle = getIntent().getBundleExtra("addressBundle");
            readIntent();
        }
    }

    private void readIntent() {
        companyId = getIntent().getStringExtra("companyId");
        isFromPreview = getIntent().getBooleanExtra("isFromPreview", false);
        // This can be null when the extra is absent; loadLastSubmitInfo creates a fresh object in
        // that case before filling it.
        modifySubmitInfo = (InvoiceLastSuccessSubmitInfo) getIntent().getSerializableExtra("modifySubmitInfo");
    }

    /**
     * Returns every piece of selection state to the empty state and sets paging back to page 1. It
     * is called before each full reload of the list.
     */
    private void resetSelection() {
        selectedCount = 0;
        selectedTotal = 0.0;
        // The button is disabled only when it already shows text, so a button with blank text is
        // left untouched.
        if (nextButton != null && !TextUtils.isEmpty(nextButton.getText().toString().trim())) {
            nextButton.setEnabled(false);
        }
        size = 1;
        if (moneySelectedText != null) {
            moneySelectedText.setText("0");
        }
        selectedOrders.clear();
        refreshSelectionView();
    }

    /**
     * Clears the adapter and loads page 1 (15 items) for companyId. With isRefresh true, the
     * pull-to-refresh header is the only progress indicator, and it is closed on success and on
     * error alike.
     */
    private void loadJourneyList(final boolean isRefresh) {
        if (journeyAdapter != null) {
            journeyAdapter.clear();
        }
        hideFooter();
        journeyListRequest = new EntInvoiceJourneyListRequest();
        journeyListRequest.setPageSize(15);
        journeyListRequest.setPageNo(1);
        journeyListRequest.setEntId(companyId);
        MapiClient.execute(this, journeyListRequest, new MapiCallback<HttpMapiResponse<ArrayList<InvoiveOrderItemInfo>>>() {
            @Override
            public boolean isCancelable() {
                return true;
            }

            @Override
            public boolean isShowLoading() {
                return !isRefresh;
            }

            @Override
            public boolean onError(boolean isCache, Object mapiError) {
                if (isRefresh) {
                    invoiceListView.onRefreshComplete();
                }
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<ArrayList<InvoiveOrderItemInfo>> response) {
                if (isRefresh) {
                    invoiceListView.onRefreshComplete();
                }
                if (response != null && response.getContent() != null) {
                    orderItems = response.getContent();
                    if (orderItems == null)return false;

                    // An empty first page switches to the no-journey layout, which doubles as the
                    // retry button.
                    if (orderItems.size() == 0) {
                        showEmptyView();
                        loadingView.setVisibility(View.GONE);
                    } else {
                        showContentView();
                        if (journeyAdapter != null) {
                            journeyAdapter.setOrderItems(orderItems, true,false);
                            journeyAdapter.notifyDataSetChanged();
                            loadingView.setVisibility(View.GONE);
                        }

                        // A short first page means everything is loaded. For example, 9 items show
                        // the footer and stop paging, while exactly 15 items set size to 2 for the
                        // next scroll.
                        if (orderItems.size() < 15) {
                            showFooter();
                            noMoreData = true;
                        } else {
                            noMoreData = false;
                            size++;
                        }
                    }
                }
                return false;
            }

        });
    }

    /**
     * Requests page number size with the same page size and company, and hands the result to the
     * adapter through the same setOrderItems call as the first load.
     */
    private void loadNextPage() {
        journeyListRequest = new EntInvoiceJourneyListRequest();
        journeyListRequest.setPageSize(15);
        journeyListRequest.setPageNo(size);
        journeyListRequest.setEntId(companyId);
        MapiClient.execute(this, journeyListRequest, new MapiCallback<HttpMapiResponse<ArrayList<InvoiveOrderItemInfo>>>() {

            @Override
            public boolean isCancelable() {
                return true;
            }

            @Override
            public boolean onError(boolean isCache, Object mapiError) {
                // Hiding loadingView on error releases the scroll guard, so scrolling to the end
                // again retries the same page, because size is not advanced.
                loadingView.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<ArrayList<InvoiveOrderItemInfo>> response) {
                loadingView.setVisibility(View.GONE);
                if (response != null && response.getContent() != null) {
                    orderItems = response.getContent();

                    if (orderItems == null) return false;

                    // As on the first page, fewer than 15 items ends paging. A full page moves
                    // size on, so the next scroll asks for the page after it.
                    if (orderItems.size() < 15) {
                        showFooter();
                        noMoreData = true;
                    } else {
                        noMoreData = false;
                        size++;
                    }
                    if (journeyAdapter != null) {
                        journeyAdapter.setOrderItems(orderItems, true,false);
                        journeyAdapter.notifyDataSetChanged();
                        loadingView.setVisibility(View.GONE);
                    }
                    return true;
                }
                return false;

            }
        });
    }

    /**
     * Fetches the last successful submission for this company. It runs on creation and after a
     * successful return from the next screen, and its success path restarts the whole selection
     * flow.
     */
    private void loadLastSubmitInfo() {
        lastSubmitRequest = new EntInvoiceLastSuccessSubmitRequest();
        lastSubmitRequest.setEntId(companyId);
        MapiClient.execute(this, lastSubmitRequest, new MapiCallback<HttpMapiResponse<EntInvoiceLastSuccessSubmintResponse>>() {
            @Override
            public boolean onError(boolean isCache, Object mapiError) {
                // On failure the list is not loaded at all, and only the no-journey layout is
                // shown.
                showEmptyView();
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<EntInvoiceLastSuccessSubmintResponse> response) {
                if (response != null && response.getContent() != null) {
                    invoiceLastSuccessSubmitInfo = response.getContent().getInvoiceLastSuccessSubmitInfo();
                    // A null submission is replaced by an empty object, keeping the invariant that
                    // later tax-rate reads can dereference this field.
                    if (invoiceLastSuccessSubmitInfo == null) {
                        invoiceLastSuccessSubmitInfo = new InvoiceLastSuccessSubmitInfo();
                    }
                    if (response.getContent().getEntAdvanceInvoiceLimit() != null) {
                        //预开票限制订单数量
                        advanceOrderCountLimit = response.getContent().getEntAdvanceInvoiceLimit().getByOrderCount();
                        //开票上限值
                        MAX_VALUE = response.getContent().getEntAdvanceInvoiceLimit().getByOrderAmount();
                    }
                    // modifySubmitInfo may be null if the Intent lacked it, so a new object is
                    // made before the server's amount description lists are copied in.
                    if (modifySubmitInfo == null) {
                        modifySubmitInfo = new InvoiceLastSuccessSubmitInfo();
                    }
                    modifySubmitInfo.invoiceAmtDescList = invoiceLastSuccessSubmitInfo.invoiceAmtDescList;
                    modifySubmitInfo.invoiceAmtDescListNew = invoiceLastSuccessSubmitInfo.invoiceAmtDescListNew;
                    // The order of these calls is reset, then reload as a refresh (no loading
                    // dialog), then show the new invoiceable amount. refreshInvoiceAmount also
                    // re-renders the selection summary with the cleared count.
                    resetSelection();
                    loadJourneyList(true);
                    refreshInvoiceAmount();
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View arg0) {
        // Ignores clicks that come too quickly one after another, so a double tap cannot start two
        // availability checks or two activities.
        if (DeviceUtils.isFastClick())
            return;

        int viewId = arg0.getId();
        if (viewId == R.id.back_title) {
            finish();
        } else if (viewId == R.id.combined_one_layout) { //合并开具一张发票
            selectCombinedOne();
            // The tax tip can appear only in combined mode, and only when the selected orders mix
            // tax-rate types; selecting separate mode below always hides it.
            updateTaxRateTip(hasMixedTaxRates(),
                    invoiceLastSuccessSubmitInfo.checkTaxRateTips,
                    invoiceLastSuccessSubmitInfo.checkTaxRateContent);
        } else if (viewId == R.id.separated_more_layout) { //分开多张发票
            selectSeparatedMore();
            updateTaxRateTip(false, null, null);
        } else if (viewId == R.id.next_button) { //下一步，跳转到填写开票信息
            //当前是合并开具一张发票 & 当前选中项的综合金额超过开票上限
            if (!isMoreInvoice && selectedTotal > MAX_VALUE) {
                showToast(getString(R.string.invoice_max_value1) + MAX_VALUE + getString(R.string.invoice_max_value2));
            } else {
                checkElecInvoiceAvailable();
            }
        }
    }

    /**
     * Builds the Intent for the invoice-info screen from the current selection. Request code 10085
     * is the one onActivityResult watches to reload after a successful submission.
     */
    private void startInvoiceInfoActivity() {
        // The array is sized from selectedCount; toArray still returns every key if the map size
        // differs, because it allocates a larger array when needed.
        String[] orderIds = buildSelectedOrderKeys().toArray(new String[selectedCount]);
        Intent intent = new Intent(this, EntInvoiceInfoActivity.class);
        intent.putExtra(totalMoneyKey, StringUtils2.formatAmount(selectedTotal));
        intent.putExtra(countKey, selectedCount + "");
        intent.putExtra(selectOrderIdKey, orderIds);
        // A caller from the preview page gets its edited submission info passed back. Otherwise
        // the server's last successful submission prefills the next screen.
        if (isFromPreview) {//从开票预览页过来
            if (modifySubmitInfo != null) {
                intent.putExtra("last_request_invoice", modifySubmitInfo);
            }
        } else {
            if (invoiceLastSuccessSubmitInfo != null) {
                intent.putExtra("last_request_invoice", invoiceLastSuccessSubmitInfo);
            }
        }
        intent.putExtra("addressBundle", addressBundle);
        intent.putExtra("is_more_invoice", isMoreInvoice);
        intent.putExtra("companyId", companyId);
        startActivityForResult(intent, 10085);
    }

    /**
     * Asks the server how many electronic invoices remain and moves on only if the chosen mode
     * fits within that number; otherwise it shows the configured notice dialog.
     */
    private void checkElecInvoiceAvailable() {
        MapiClient.execute(this, new ElecInvoiceAvailableRequest(), new MapiCallback<HttpMapiResponse<ElecInvoiceAvailableResponse>>() {

            @Override
            public boolean onError(boolean isCache, Object mapiError) {
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<ElecInvoiceAvailableResponse> response) {
                ElecInvoiceAvailableResponse content = response.getContent();
                if (content == null) return false;

                int tempElecNum;
                // Separate mode needs one electronic invoice per selected order, and combined mode
                // needs only one. For example, with 3 remaining and 5 orders selected, separate
                // mode gives -2 and shows the dialog, while combined mode gives 2 and continues.
                if (isMoreInvoice) { //判断用户分开开票是否超出可电子开票数量
                    tempElecNum = content.getElecInvoiceNum() - selectedCount;
                } else {
                    tempElecNum = content.getElecInvoiceNum() - 1;
                }
                //是否可以电子发票
                if (content.isElecInvoiceFlag() && tempElecNum >= 0) {
                    startInvoiceInfoActivity();
                } else {
                    showDialog();
                }
                return false;
            }
        });
    }

    private void showDialog() {
        DialogParams dialogParams = DialogParams.oneTitleOneBtn(BaseDataConfig.getInstance()
                .getElectricInvoiceAlert(), context.getString(R.string.action_know));

        tipDialog = new CommonAlertDialog().show(context, dialogParams,
                new DialogCallback() {
                    @Override
                    public void onButtonClick(int index) {
                        tipDialog.dismiss();
                    }
                });
    }

    /**
     * Turns each selected map entry into "id_amount": the key's part before the first underscore,
     * plus the amount parsed as a double. A key "A1" with orderAmount "12.50" becomes "A1_12.5",
     * since a double is printed without trailing zeros.
     */
    private ArrayList<String> buildSelectedOrderKeys() {
        ArrayList<String> orderIds = new ArrayList<String>();
        for (Map.Entry<String, InvoiveOrderItemInfo> item : selectedOrders.entrySet()) {
            String key = item.getKey();
            double amount = NumberUtils.parseDouble(item.getValue().orderAmount);
            orderIds.add(key.split("_")[0] + "_" + amount);
        }
        return orderIds;
    }

    /**
     * Toggles one row between selected and unselected. It updates the checkbox, the item's
     * isChecked flag, the running total and count, and the map, then refreshes the summary and the
     * tax tip.
     */
    private void toggleOrderSelection(View view, int position) {
        InvoiceJourneyViewHolder viewHolder = (InvoiceJourneyViewHolder) view.getTag();
        // The list position is shifted down by one to get the adapter index, so the first item row
        // is position 1. A null result, such as a tap on the footer, is ignored.
        InvoiveOrderItemInfo info = journeyAdapter.getOrderItem(position - 1);
        if (info == null) {
            return;
        }
        // The limit blocks only new selections. With the default limit of 40 and 40 rows chosen,
        // tapping an unchecked row shows the toast, while tapping a checked row still deselects
        // it.
        if (selectedCount >= advanceOrderCountLimit && !viewHolder.checkBox.isChecked()) {
            String str = getResources().getString(R.string.ent_electronic_order_selected_count_max_tip1) + advanceOrderCountLimit
                    + getString(R.string.ent_electronic_order_selected_count_max_tip2);
            showToast(str);
            return;
        }
        if (viewHolder.checkBox.isChecked()) {//当前订单是已选中的
            viewHolder.checkBox.setChecked(false);
            info.isChecked = false;
            selectedTotal -= NumberUtils.parseDouble(info.orderAmount);
            selectedCount--;
            updateSelectedOrder(false, info);
            if (selectedTotal == -1) return;
            journeyAdapter.notifyDataSetChanged();
        } else {
            // A new order must fit in what is left of invoiceAmount. For example, with 500
            // available, 480 selected and an order of 30, the remaining 20 is less than 30, so the
            // row stays unchecked.
            if (NumberUtils.parseDouble(StringUtils2.remainingAmount(invoiceAmount - selectedTotal)) <
                    NumberUtils.parseDouble(info.orderAmount)) {
                showToast(getString(R.string.exceed_invoice_amount));
                return;
            }
            viewHolder.checkBox.setChecked(true);
            info.isChecked = true;
            selectedTotal = selectedTotal + NumberUtils.parseDouble(info.orderAmount);
            selectedCount++;
            if(invoiceLastSuccessSubmitInfo == null) return;
            journeyAdapter.notifyDataSetChanged();
            updateSelectedOrder(true, info);
        }
        // The summary and next button follow the count: with none selected the amount shows "0"
        // and the button is disabled.
        if (selectedCount > 0) {
            moneySelectedText.setText(StringUtils2.formatAmount(selectedTotal));
            nextButton.setEnabled(true);
        } else {
            moneySelectedText.setText("0");
            nextButton.setEnabled(false);
        }
        refreshSelectionView();
        // Separate mode passes false here, so the tip is hidden whatever taxes the orders carry.
        updateTaxRateTip(!isMoreInvoice && hasMixedTaxRates(),
                invoiceLastSuccessSubmitInfo.checkTaxRateTips,
                invoiceLastSuccessSubmitInfo.checkTaxRateContent);
    }

    /**
     * Shows the server's invoiceable amount as text, and keeps its parsed value in invoiceAmount
     * for the per-order limit check. Both fall back to 0 when no submission info is present.
     */
    private void refreshInvoiceAmount() {
        invoiceAmount = 0;
        String amount = "0";
        if (invoiceLastSuccessSubmitInfo != null) {
            invoiceAmount = NumberUtils.parseDouble(invoiceLastSuccessSubmitInfo.invoiceAmount);
            amount = invoiceLastSuccessSubmitInfo.invoiceAmount;
        }
        journeyAmountText.setText(amount);
        refreshSelectionView();
    }

    private void showEmptyView() {
        contentLayout.setVisibility(View.GONE);
        invoiceBelowView.setVisibility(View.GONE);
        noJourneyLayout.setVisibility(View.VISIBLE);
    }

    private void showContentView() {
        contentLayout.setVisibility(View.VISIBLE);
        invoiceBelowView.setVisibility(View.VISIBLE);
        noJourneyLayout.setVisibility(View.GONE);
    }

    // 列表还没有底部布局时添加一个（默认隐藏）
    private void addFooterView2() {
        // Adds the footer only when the list has none, so calling this again does not stack
        // footers. The footer is added as not selectable.
        if (invoiceListView != null && ((ListView) invoiceListView.getRefreshableView()).getFooterViewsCount() == 0) {
            footerView = View.inflate(context, R.layout.common_footer_layout, null);
            ((ListView) invoiceListView.getRefreshableView()).addFooterView(footerView, null, false);
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示底部布局
     *
     * @Title: showFooter
     * @return: void
     */
    public void showFooter() {
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏底部布局
     *
     * @Title: hideFooter
     * @return: void
     */
    public void hideFooter() {
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the "go select" prompt when nothing is selected and the piece count otherwise. It also
     * updates the separate-mode title with the count. It then re-applies whichever mode checkbox
     * is checked, so isMoreInvoice matches it; with neither checked, isMoreInvoice keeps its
     * current value.
     */
    public void refreshSelectionView() {
        if (selectedCount == 0) {
            goSelectJourneyText.setVisibility(View.VISIBLE);
            invoicePieceSelectedLayout.setVisibility(View.GONE);
        } else {
            goSelectJourneyText.setVisibility(View.GONE);
            invoicePieceSelectedLayout.setVisibility(View.VISIBLE);
        }
        separatedMoreTitle.setText(getString(R.string.separated_des) + selectedCount + getString(R.string.separated_pieces));
        if (separatedMoreCheckBox.isChecked()) {
            selectSeparatedMore();
        } else if (combinedOneCheckBox.isChecked()) {
            selectCombinedOne();
        }
    }

    /**
     * 更新综合税率文案提示
     *
     * @param showTip             是否显示综合税率文案提示
     * @param checkTaxRateTip     综合税率文案提示
     * @param checkTaxRateContent 点击提示后弹框显示的综合税率说明
     */
    private void updateTaxRateTip(boolean showTip, String checkTaxRateTip, final String checkTaxRateContent) {
        // The tip is visible only when showTip is true and the tip text is non-empty. Tapping it
        // opens an explanation dialog only when checkTaxRateContent is non-empty, and every hidden
        // case removes the click listener.
        if (showTip) {
            if (!TextUtils.isEmpty(checkTaxRateTip)) {
                taxRateTipText.setText(checkTaxRateTip);
                if (!TextUtils.isEmpty(checkTaxRateContent)) {
                    taxRateAlertLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogParams dialogParams = DialogParams.oneTitleOneBtn(checkTaxRateContent, getString(R.string.action_know));
                            taxRateDialog = new CommonAlertDialog().show(EntInvoiceJourneyActivity.this, dialogParams, new DialogCallback() {
                                @Override
                                public void onLeftButtonClick(int which) {
                                    taxRateDialog.dismiss();
                                }
                            });
                        }
                    });
                } else {
                    taxRateAlertLayout.setOnClickListener(null);
                }
                taxRateAlertLayout.setVisibility(View.VISIBLE);
            } else {
                taxRateTipText.setText("");
                taxRateAlertLayout.setOnClickListener(null);
                taxRateAlertLayout.setVisibility(View.GONE);
            }
        } else {
            taxRateTipText.setText("");
            taxRateAlertLayout.setOnClickListener(null);
            taxRateAlertLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 选中合并开具一张发票
     */
    private void selectCombinedOne() {
        // Sets combinedOneCheckBox and separatedMoreCheckBox to opposite values, so exactly one
        // mode is checked; refreshSelectionView relies on reading this back.
        separatedMoreTitle.setTextColor(getResources().getColor(R.color.myuser_base_gray));
        combinedOneTitle.setTextColor(getResources().getColor(Color2.color_dbac6f));
        combinedOneCheckBox.setChecked(true);
        separatedMoreCheckBox.setChecked(false);
        isMoreInvoice = false;
    }

    /**
     * 选中分开多张发票
     */
    private void selectSeparatedMore() {
        separatedMoreTitle.setTextColor(getResources().getColor(Color2.color_dbac6f));
        combinedOneTitle.setTextColor(getResources().getColor(R.color.myuser_base_gray));
        combinedOneCheckBox.setChecked(false);
        separatedMoreCheckBox.setChecked(true);
        isMoreInvoice = true;
    }

    /**
     * 订单税率是否混合
     *
     * @return true:订单税率是混合的 false:订单税率不混合
     */
    private boolean hasMixedTaxRates() {
        // Tax rates can count as mixed only when the server's checkTaxRate flag is set. The field
        // is never null here, because initViews and loadLastSubmitInfo always leave an object in
        // it.
        if (!invoiceLastSuccessSubmitInfo.checkTaxRate) return false;

        if (selectedOrders == null || selectedOrders.isEmpty() || selectedOrders.size() == 1) {
            return false;
        }
        //订单行程税率类型
        String taxRate = null;
        // Orders with no tax-rate type are skipped, and types are compared ignoring case. For
        // example, "A" with "a" is not mixed, but "A" with "B" is.
        for (Map.Entry<String, InvoiveOrderItemInfo> entry : selectedOrders.entrySet()) {
            String tempTaxRate = entry.getValue().getTaxRateType();
            if (TextUtils.isEmpty(tempTaxRate)) continue;

            if (taxRate == null) {
                taxRate = tempTaxRate;
            } else if (!tempTaxRate.equalsIgnoreCase(taxRate)) {//订单行程税率类型有不同的
                return true;
            }
        }
        return false;
    }

    /**
     * 设置被选中的订单
     *
     * @param selected 是否选中
     * @param info     被选中的订单
     */
    private void updateSelectedOrder(boolean selected, InvoiveOrderItemInfo info) {
        // Keyed by orderId, so adding an order already present replaces its entry, and removing an
        // absent one does nothing.
        if (selected) {
            selectedOrders.put(info.orderId, info);
        } else {
            selectedOrders.remove(info.orderId);
        }
    }

    @Override

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the invoice-info screen started with 10085 reloads the
        // limits, amount and list; a cancelled return keeps the current selection.
        if (requestCode == 10085 && resultCode == Activity.RESULT_OK) {
            //开票成功后，重新刷新开票信息
            loadLastSubmitInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the "isBackToEntJourneyActivity" preference if it is set, so the flag is false
        // once this screen has resumed.
        if (PrefsStore.getBoolean("isBackToEntJourneyActivity", false)) {
            PrefsStore.putBoolean("isBackToEntJourneyActivity", false);
        }
    }
}
