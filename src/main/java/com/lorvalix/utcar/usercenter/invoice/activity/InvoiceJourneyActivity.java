/*
 * Lists the trips a user can be invoiced for, lets them choose trips and pick either one combined
 * invoice or one invoice per trip, and passes that choice to InvoiceJourneyPresenter. The
 * presenter is created lazily by getPresenter and drives the screen through the InvoiceTitleView
 * callbacks implemented here: it fills the list, sets the amount limit and totals, shows or hides
 * the footer and loading views, and supplies tax and description text. User input goes the other
 * way, as clicks, pull-to-refresh, scrolling to the end and item taps are all forwarded to the
 * presenter. Shared state includes separatedMode, maxInvoiceValue, resultChanged and a broadcast
 * receiver whose address bundle is handed back to the presenter.
 */
package com.lorvalix.utcar.usercenter.invoice.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshListView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiveOrderItemInfo;
import com.lorvalix.utcar.usercenter.invoice.service.ParseAddressService;
import com.lorvalix.utcar.usercenter.more.activity.CustomerServiceWebActivity;

import java.util.ArrayList;

import unnamed.NumberUtils;
import unnamed.StringUtils2;
import unnamed.DeviceUtils;
import unnamed.CommonAlertDialog;
import unnamed.DialogParams;
import unnamed.DialogCallback;
import unnamed.PrefsStore;
import com.ixratia.ucar.pilot.R;
import unnamed.InvoiceJourneyItemAdapter;
import unnamed.InvoiceTitleView;
import unnamed.InvoiceJourneyPresenter;

/**
 * 发票申请 - 行程信息界面
 */

public class InvoiceJourneyActivity<P extends InvoiceJourneyPresenter> extends BaseActivity implements View.OnClickListener, InvoiceTitleView<InvoiceJourneyPresenter> {

    /**
     * Checked at the start of almost every method: the arguments and a per-method index go to
     * PatchProxy.proxy, and when the result reports isSupported the method returns at once, with
     * the supplied result where it returns a value, so its own body is skipped. showInvoiceTitle
     * and setSelectedPosition have no such check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created along with the activity so onDestroy can unregister the same instance that
     * showDialog registered.
     */
    DownloadStateReceiver downloadStateReceiver = new DownloadStateReceiver();
    /**
     * Both service URLs are stored by showInvoiceTitle and read by the left button of the
     * description dialog, which opens the service page only when both are non-empty.
     */
    String customerServiceUrl;
    String onlineServiceUrl;
    private InvoiceJourneyPresenter presenter;
    private Button nextButton = null;
    /**
     * Upper limit on the selected amount in combined mode; starts at 99999 and is replaced
     * whenever the presenter calls setSelectedPosition.
     */
    private int maxInvoiceValue = 99999;
    private TextView journeyInvoiceAmountText;
    private TextView moneySelectedText;
    private InvoiceJourneyItemAdapter invoiceAdapter;
    private boolean separatedMode = false;// true分开多张，false合并一张
    /**
     * Holds the list most recently passed to showOrderList.
     */
    private ArrayList<InvoiveOrderItemInfo> invoiceOrderItems = null;
    private int payMode = 1;// 1是个人行程，4是家庭行程
    /**
     * Written by setSelectedCount each time the presenter or showSingleInvoice reports a new
     * count.
     */
    private int pieceCount = 0;
    private LinearLayout noJourneyInvoiceLayout;
    private RelativeLayout firstLineLayout;
    private PullToRefreshListView invoiceListView;
    /**
     * Inflated without a parent; its visibility acts as a flag, set by setEnabledState and read by
     * isSelectAll.
     */
    private View loadingView;
    /**
     * Added to the list once by showNoOrders; hideLoading makes it visible and showError hides it
     * again.
     */
    private View footerView;
    private LinearLayout baseContentLayout;
    private LinearLayout taxRateAlertLayout;
    private LinearLayout totalAmountLayout;
    private TextView taxRateTipText;
    private TextView invoicePieceText;
    private TextView goSelectJourneyLayout;
    private LinearLayout invoicePieceSelectedLayout;
    private RelativeLayout invoiceBelowLayout;
    private TextView combinedOneTitleText;
    private TextView separatedMoreTitleText;
    private CheckBox combinedOneCheckBox;
    private CheckBox separatedMoreCheckBox;
    /**
     * Built on the first call to showInvoiceDescription and reused afterwards, so later calls
     * reshow the same dialog with the text it was first given.
     */
    private AlertDialog serviceDialog;
    /**
     * Set once a request with code 10084 returns RESULT_OK, so that leaving the screen reports
     * RESULT_OK to the caller.
     */
    private boolean resultChanged = false;
    private RelativeLayout combinedOneLayout;
    private RelativeLayout separatedMoreLayout;
    private AlertDialog knowDialog;
    private View invoiceDescriptionLayout;
    /**
     * Starts empty; showInvoiceDescription refuses to open its dialog while this stays empty.
     */
    private String invoiceDescription = "";
    private RelativeLayout baseLeftTitleLayout;
    private RelativeLayout baseRightTitleLayout;
    private TextView baseLeftTitleText;
    private TextView baseRightTitleText;
    private View leftBottomLine;
    private View rightBottomLine;

    /**
     * Creates the presenter on first use and attaches this activity as its view, so every later
     * call shares one presenter and its selection state.
     */
    public InvoiceJourneyPresenter getPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16809, new Class[0], InvoiceJourneyPresenter.class);
        if (result.isSupported) {
            return (InvoiceJourneyPresenter) result.result;
        } else {
            if (presenter == null) {
                presenter = new InvoiceJourneyPresenter<>(this);
                presenter.attachView(this);
            }
            return presenter;
        }
    }

    /**
     * The layout has to be set before initViews looks up its views. The presenter reads the
     * launching intent first, and loadLastSubmitInfo runs after initViews, so any view callback it
     * triggers finds the views already bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16810, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journey_layout);
        getPresenter().handleIntent(getIntent());
        initViews();
        getPresenter().loadLastSubmitInfo();
    }

    /**
     * Starts the address parsing service and registers the receiver for its
     * "ACTION_BROADCAST_ADDRESS_DATA" broadcast; the parsed bundle comes back through
     * DownloadStateReceiver.
     */
    @Override
    public void showDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16811, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this, ParseAddressService.class);
        startService(intent);
        IntentFilter downloadIntentFilter = new IntentFilter("ACTION_BROADCAST_ADDRESS_DATA");
        downloadIntentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        registerReceiver(downloadStateReceiver, downloadIntentFilter);
    }

    /**
     * Binds every view and wires its listeners. Order matters: showNoOrders needs invoiceListView
     * already assigned, and setupTripTabs needs the title views bound above. The list listeners
     * reference invoiceAdapter, which is assigned before any of them is registered.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16812, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        baseLeftTitleText = (TextView) findViewById(R.id.base_left_title_text);
        baseRightTitleText = (TextView) findViewById(R.id.base_right_title_text);
        baseLeftTitleLayout = (RelativeLayout) findViewById(R.id.base_left_title);
        baseRightTitleLayout = (RelativeLayout) findViewById(R.id.base_right_title);
        leftBottomLine = findViewById(R.id.left_bottom_line);
        rightBottomLine = findViewById(R.id.right_bottom_line);

        ImageView backBtn = (ImageView) findViewById(R.id.back_title);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);

        goSelectJourneyLayout = (TextView) findViewById(R.id.go_select_journey_layout);
        goSelectJourneyLayout.setVisibility(View.VISIBLE);

        invoicePieceSelectedLayout = (LinearLayout) findViewById(R.id.invoice_piece_selected);

        taxRateAlertLayout = (LinearLayout) findViewById(R.id.tax_rate_alert_layout);
        taxRateTipText = (TextView) findViewById(R.id.tax_rate_tip);
        combinedOneTitleText = (TextView) findViewById(R.id.combined_one_title);
        combinedOneCheckBox = (CheckBox) findViewById(R.id.combined_one_checkBox);
        separatedMoreTitleText = (TextView) findViewById(R.id.separated_more_title);
        separatedMoreCheckBox = (CheckBox) findViewById(R.id.separated_more_checkBox);
        combinedOneLayout = (RelativeLayout) findViewById(R.id.combined_one_layout);
        separatedMoreLayout = (RelativeLayout) findViewById(R.id.separated_more_layout);
        combinedOneLayout.setOnClickListener(this);
        separatedMoreLayout.setOnClickListener(this);

        invoicePieceText = (TextView) findViewById(R.id.invoice_piece);

        invoiceBelowLayout = (RelativeLayout) findViewById(R.id.invoice_below_view);
        invoiceBelowLayout.setVisibility(View.GONE);

        baseContentLayout = (LinearLayout) findViewById(R.id.base_content_);
        baseContentLayout.setVisibility(View.VISIBLE);

        journeyInvoiceAmountText = (TextView) findViewById(R.id.journey_invoice_amount);
        invoiceDescriptionLayout = findViewById(R.id.invoice_description_layout);
        invoiceDescriptionLayout.setOnClickListener(this);

        moneySelectedText = (TextView) findViewById(R.id.money_selected);
        totalAmountLayout = (LinearLayout) findViewById(R.id.total_amount_layout);
        totalAmountLayout.setVisibility(View.VISIBLE);

        firstLineLayout = (RelativeLayout) findViewById(R.id.first_line_layout);
        firstLineLayout.setVisibility(View.VISIBLE);
        loadingView = LayoutInflater.from(this).inflate(R.layout.base_loading_layout, null);

        invoiceListView = (PullToRefreshListView) findViewById(R.id.invoice_list);

        // Adds the hidden footer to the list once, before the adapter is set.
        showNoOrders();
        setupTripTabs();

        nextButton = (Button) findViewById(R.id.next_button);
        nextButton.setOnClickListener(this);

        noJourneyInvoiceLayout = (LinearLayout) findViewById(R.id.no_journey_invoice_layout);
        // Tapping the empty-state layout asks the presenter to load the list again, with the
        // refresh flag false.
        noJourneyInvoiceLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 16842, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                getPresenter().loadInvoiceList(false);
            }
        });

        invoiceAdapter = new InvoiceJourneyItemAdapter(this);
        invoiceListView.setAdapter(invoiceAdapter);
        // Only the idle state matters here; onScroll is left empty.
        invoiceListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView listView, int state) {
                if (PatchProxy.proxy(new Object[]{listView, new Integer(state)}, this, changeQuickRedirect, false, 16844, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Loads more when scrolling stops on the last data row. Example: last visible
                // position 11, one footer and one header gives 11 - 1 - 1 = 9, and with 10 adapter
                // items 9 >= 10 - 1, so loadMore runs.
                boolean up = state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && ((ListView) invoiceListView.getRefreshableView()).getLastVisiblePosition()
                        - ((ListView) invoiceListView.getRefreshableView()).getFooterViewsCount() - ((ListView) invoiceListView.getRefreshableView()).getHeaderViewsCount() >= invoiceAdapter.getCount() - 1;
                if (up) {
                    getPresenter().loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }

        });
        invoiceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 16845, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                getPresenter().onOrderItemClick(view, position, invoiceAdapter);
            }
        });

        // A pull-to-refresh clears the current selection before reloading, so stale selections
        // cannot survive a new first page.
        invoiceListView.setOnRefreshListener(new PullToRefreshBase.RefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 16847, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                getPresenter().resetSelection();
                getPresenter().loadInvoiceList(true);
            }
        });

        // Asked for only after the list and its listeners exist.
        getPresenter().loadTripOrderId();
    }


    /**
     * The "isFamily" extra decides the tabs. With it, both the individual and family tabs are
     * shown and clickable. Without it, only the left tab is shown, with billing text and no click
     * listener, so payMode stays at its default of 1.
     */
    private void setupTripTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16813, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean isFamily = getIntent().getBooleanExtra("isFamily", false);
        if (isFamily) {
            baseLeftTitleLayout.setOnClickListener(this);
            baseRightTitleLayout.setOnClickListener(this);

            baseLeftTitleLayout.setVisibility(View.VISIBLE);
            baseRightTitleLayout.setVisibility(View.VISIBLE);
            leftBottomLine.setVisibility(View.VISIBLE);

            baseLeftTitleText.setText(getString(R.string.individual_trip));
            baseRightTitleText.setText(getString(R.string.family_trip));
        } else {
            baseLeftTitleLayout.setVisibility(View.VISIBLE);
            baseRightTitleLayout.setVisibility(View.GONE);
            leftBottomLine.setVisibility(View.GONE);

            baseLeftTitleText.setText(getString(R.string.invoice_journey_billing));
        }
    }

    /**
     * Sets the count to 1, which also updates the piece text and layouts through setSelectedCount,
     * and then hides both invoicing options, since one trip needs no choice.
     */
    private void showSingleInvoice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16814, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setSelectedCount(1);

        invoicePieceText.setText(getString(R.string.invoices_one));//单选模式只显示一张发票

        //单张发票情况下不需要显示合并开具和按行程开具两个选项
        combinedOneLayout.setVisibility(View.GONE);
        separatedMoreLayout.setVisibility(View.GONE);
    }

    /**
     * The receiver is unregistered only when the presenter reports isFromTripDetail.
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
     * this condition has to match the cases in which showDialog ran.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16815, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (null != downloadStateReceiver && getPresenter().isFromTripDetail()) {
            unregisterReceiver(downloadStateReceiver);
        }
    }


    /**
     * Returns early when DeviceUtils.isFastClick reports true, then dispatches on the id of the
     * clicked view.
     */
    @Override
    public void onClick(View arg0) {
        if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 16816, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (DeviceUtils.isFastClick()) {
            return;
        }

        if (arg0.getId() == R.id.next_button) {
            // The amount limit is checked only in combined mode. Example: combined, with 120000
            // selected and a limit of 99999, shows the toast and goes no further; in separated
            // mode the presenter opens the invoice info whatever the total.
            if (!separatedMode && getPresenter().getSelectedAmount() > maxInvoiceValue) {
                showToast(getString(R.string.invoice_max_value1) + maxInvoiceValue + getString(R.string.invoice_max_value2));
            } else {
                getPresenter().openInvoiceInfo(separatedMode);
            }
        } else if (arg0.getId() == R.id.back_title) {
            // Matches onBackPressed: RESULT_OK is reported when a submission came back or the
            // screen was opened from trip detail.
            if (resultChanged || getPresenter().isFromTripDetail()) {
                setResult(RESULT_OK);
            }
            finish();
        } else if (arg0.getId() == R.id.base_left_title) {
            payMode = 1;
            switchPayMode(payMode);
        } else if (arg0.getId() == R.id.base_right_title) {
            payMode = 4;
            switchPayMode(payMode);
        } else if (arg0.getId() == R.id.combined_one_layout) {
            // After switching to combined mode, the presenter is asked to refresh the tax tips,
            // which come back through showSubmitResult.
            selectCombinedMode();
            getPresenter().updateTaxRateTips();
        } else if (arg0.getId() == R.id.separated_more_layout) {
            selectSeparatedMode();
            // Separated mode always hides the tax rate alert, by passing false with null rate and
            // tips.
            showSubmitResult(false, null, null);
        } else if (arg0.getId() == R.id.invoice_description_layout) {
            //开票说明
            showInvoiceDescription(getString(R.string.invoice_description), invoiceDescription);
        }
    }

    /**
     * Highlights the chosen tab's text and underline and dims the other. Only 1 and 4 change the
     * colours, but any value is still passed on. The presenter then gets the new mode, its
     * selection is cleared and the list reloads as a refresh.
     */
    private void switchPayMode(int payMode){
        if (PatchProxy.proxy(new Object[]{new Integer(payMode)}, this, changeQuickRedirect, false, 16817, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if(payMode == 1){
            baseLeftTitleText.setTextColor(getResources().getColor(R.color.color_deb682));
            leftBottomLine.setBackgroundResource(R.color.color_deb682);
            leftBottomLine.setVisibility(View.VISIBLE);
            baseRightTitleText.setTextColor(getResources().getColor(R.color.color_8d8274));
            rightBottomLine.setVisibility(View.GONE);
        }else if(payMode == 4){
            baseLeftTitleText.setTextColor(getResources().getColor(R.color.color_8d8274));
            leftBottomLine.setVisibility(View.GONE);
            baseRightTitleText.setTextColor(getResources().getColor(R.color.color_deb682));
            rightBottomLine.setBackgroundResource(R.color.color_deb682);
            rightBottomLine.setVisibility(View.VISIBLE);
        }
        getPresenter().setPayMode(payMode);
        getPresenter().resetSelection();
        getPresenter().loadInvoiceList(true);
    }

    /**
     * Hides the content and bottom bar and shows the empty layout, whose click handler set in
     * initViews retries the load.
     */
    @Override
    public void showEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16818, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        baseContentLayout.setVisibility(View.GONE);
        invoiceBelowLayout.setVisibility(View.GONE);
        noJourneyInvoiceLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing until initViews has created the adapter. On a refresh the list must hold at
     * least one item, because the first item is read to preselect it: its amount becomes the
     * selected total, the count becomes 1 and combined mode is chosen.
     */
    @Override
    public void showOrderList(ArrayList<InvoiveOrderItemInfo> items, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{items, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16819, new Class[]{ArrayList.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (null != invoiceAdapter) {
            invoiceOrderItems = items;
            invoiceAdapter.setOrderItems(invoiceOrderItems, false, isRefresh);
            invoiceAdapter.notifyDataSetChanged();
            loadingView.setVisibility(View.GONE);

            //单张发票模式下，默认选中第一个
            if (isRefresh) {
                moneySelectedText.setText(items.get(0).getMayOrderAmount() + "");
                getPresenter().setSelectedAmount(NumberUtils.parseDouble(items.get(0).getMayOrderAmount()));
                getPresenter().setSelectedCount(1);

                //初始化为合并一张发票选中
                selectCombinedMode();

                // Compares the amount shown by setTitle with the first trip's amount. Example:
                // "50.00" shown and 80.00 for the trip disables the next button and shows the
                // exceed toast, while 80.00 shown and 50.00 for the trip enables it.
                if(NumberUtils.parseDouble(journeyInvoiceAmountText.getText().toString()) < NumberUtils.parseDouble(items.get(0).getMayOrderAmount())){
                    nextButton.setEnabled(false);
                    showToast(getString(R.string.exceed_invoice_amount));
                }else{
                    nextButton.setEnabled(true);//启用下一步按钮
                }

                showSingleInvoice();
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 16820, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        showToast(msg);
    }

    /**
     * Shows the total as formatted by StringUtils2.formatAmount, unlike the raw string
     * concatenation used for the first item in showOrderList.
     */
    @Override
    public void showTotalAmount(double selectedAmount) {
        if (PatchProxy.proxy(new Object[]{new Double(selectedAmount)}, this, changeQuickRedirect, false, 16821, new Class[]{Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        moneySelectedText.setText(StringUtils2.formatAmount(selectedAmount));
    }

    /**
     * Only enables or disables the next button; the list selection is not touched.
     */
    @Override
    public void setSelectAll(boolean isAllSelected) {
        if (PatchProxy.proxy(new Object[]{new Byte(isAllSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16822, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        nextButton.setEnabled(isAllSelected);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16823, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (resultChanged || getPresenter().isFromTripDetail()) {
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * Stores the count and swaps the prompt layout for the selected-pieces layout when the count
     * is above zero. Example: count 3 makes the separated title separated_des + "3" +
     * separated_pieces. The mode that is currently checked is then applied again, which refreshes
     * its colours and keeps separatedMode in step with the checkboxes. If neither box is checked,
     * nothing is reapplied.
     */
    @Override
    public void setSelectedCount(int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 16824, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.pieceCount = count;
        if (count == 0) {
            goSelectJourneyLayout.setVisibility(View.VISIBLE);
            invoicePieceSelectedLayout.setVisibility(View.GONE);

        } else {
            goSelectJourneyLayout.setVisibility(View.GONE);
            invoicePieceSelectedLayout.setVisibility(View.VISIBLE);
        }
        separatedMoreTitleText.setText(getString(R.string.separated_des) + count + getString(R.string.separated_pieces));
        if (separatedMoreCheckBox.isChecked()) {
            selectSeparatedMode();
        } else if (combinedOneCheckBox.isChecked()) {
            selectCombinedMode();
        }
    }

    /**
     * The tax alert is shown only for a combined invoice with a non-empty taxRate. It gets a click
     * listener only when taxTips is also non-empty, and that listener opens a one-button dialog
     * with the tips. In every other case the text and listener are cleared and the alert is
     * hidden.
     */
    @Override
    public void showSubmitResult(boolean isCombined, String taxRate, final String taxTips) {
        if (PatchProxy.proxy(new Object[]{new Byte(isCombined ? (byte) 1 : (byte) 0), taxRate, taxTips}, this, changeQuickRedirect, false, 16825, new Class[]{Boolean.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isCombined) {
            if (!TextUtils.isEmpty(taxRate)) {
                taxRateTipText.setText(taxRate);
                if (!TextUtils.isEmpty(taxTips)) {
                    taxRateAlertLayout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16848, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            DialogParams dialogParams = DialogParams.oneTitleOneBtn(taxTips, getString(R.string.action_know));

                            knowDialog = new CommonAlertDialog().show(InvoiceJourneyActivity.this, dialogParams, new DialogCallback() {

                                @Override
                                public void onLeftButtonClick(int which) {
                                    if (PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 16850, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // knowDialog is assigned from the show call above before any
                                    // button click can run, so it refers to the dialog that is
                                    // open.
                                    knowDialog.dismiss();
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
     * An empty value hides the description layout and leaves the stored description as it was. A
     * non-empty value is stored but does not make the layout visible again.
     */
    @Override
    public void setTaxNumber(@Nullable String invoiceDescription) {
        if (PatchProxy.proxy(new Object[]{invoiceDescription}, this, changeQuickRedirect, false, 16826, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(invoiceDescription)) {
            invoiceDescriptionLayout.setVisibility(View.GONE);
        } else {
            this.invoiceDescription = invoiceDescription;
        }
    }

    /**
     * Only stores both URLs; the description dialog reads them later.
     */
    @Override
    public void showInvoiceTitle(@Nullable String customerServiceUrl, @Nullable String onlineServiceUrl) {
        this.customerServiceUrl = customerServiceUrl;
        this.onlineServiceUrl = onlineServiceUrl;
    }

    /**
     * 显示发票说明弹窗
     *
     * @param title      弹窗标题
     * @param invoiceDes 发票描述
     */
    private void showInvoiceDescription(@NonNull String title, @Nullable String invoiceDes) {
        // Returns after logging when there is no description, so the dialog never opens empty.
        if (PatchProxy.proxy(new Object[]{title, invoiceDes}, this, changeQuickRedirect, false, 16827, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(invoiceDes)) {
            Log.i("Invoice:InvoiceJourney", "showIssueInvoice view failed: invoice desc is empty");
            return;
        }
        // The left button contacts customer service and the right one only acknowledges.
        DialogParams dialogParams = DialogParams.oneTitleOneDescTwoBtn(title, invoiceDes, getString(R.string.contact_custom_service), getString(R.string.action_iknow));

        //将弹窗单例化
        if (serviceDialog == null) {
            serviceDialog = new CommonAlertDialog().show(this, dialogParams, new DialogCallback() {
                @Override
                public void onLeftButtonClick(int which) {
                    if (PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 16851, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The page opens only when both URLs are non-empty; otherwise an error is
                    // logged and the click does nothing further.
                    if (!TextUtils.isEmpty(customerServiceUrl) && !TextUtils.isEmpty(onlineServiceUrl)) {
                        Intent intent = new Intent(InvoiceJourneyActivity.this, CustomerServiceWebActivity.class);
                        intent.putExtra("forwardUrl", TextUtils.isEmpty(customerServiceUrl) ? app.getWebDomain() + "/app/questions?from=app&customer_service=true" : customerServiceUrl);
                        intent.putExtra("title", getString(R.string.myuser_customer_servic_center));
                        intent.putExtra("isShowMore", true);
                        intent.putExtra("onlineServiceUrl", onlineServiceUrl);
                        startActivity(intent);
                    } else {
                        Log.e("Invoice:InvoiceJourney", "Intent to service page failed: url is empty");
                    }
                }

                // Left empty, so the acknowledge button adds no action of its own.
                @Override
                public void onRightButtonClick(int which) {

                }
            });
        } else if (!serviceDialog.isShowing()) {
            serviceDialog.show();
        }
    }

    /**
     * Passes the "bundle" extra of each address broadcast to the presenter. Its constructor is
     * private, so only the outer activity creates an instance, through the field initializer.
     */
    public class DownloadStateReceiver extends BroadcastReceiver {

        private DownloadStateReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 16852, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            getPresenter().setAddressBundle(intent.getBundleExtra("bundle"));
        }
    }

    /**
     * Highlights the combined option, checks only its box and clears separatedMode. The
     * checkboxes, colours and flag are always changed together, here or in selectSeparatedMode.
     */
    private void selectCombinedMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16828, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        separatedMoreTitleText.setTextColor(getResources().getColor(R.color.myuser_base_gray));
        combinedOneTitleText.setTextColor(getResources().getColor(R.color.color_dbac6f));

        combinedOneCheckBox.setChecked(true);
        separatedMoreCheckBox.setChecked(false);

        separatedMode = false;
    }

    /**
     * Does the reverse of selectCombinedMode: it highlights the separated option and sets
     * separatedMode, which lets the next button skip the amount limit.
     */
    private void selectSeparatedMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16829, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        separatedMoreTitleText.setTextColor(getResources().getColor(R.color.color_dbac6f));
        combinedOneTitleText.setTextColor(getResources().getColor(R.color.myuser_base_gray));

        combinedOneCheckBox.setChecked(false);
        separatedMoreCheckBox.setChecked(true);

        separatedMode = true;
    }

    /**
     * Undoes showEmptyView and also shows the bottom bar, which initViews hides at start.
     */
    @Override
    public void hideEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16830, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        baseContentLayout.setVisibility(View.VISIBLE);
        invoiceBelowLayout.setVisibility(View.VISIBLE);
        noJourneyInvoiceLayout.setVisibility(View.GONE);
    }

    /**
     * The footer count check keeps repeated calls from adding more than one footer. The footer
     * starts hidden until hideLoading shows it.
     */
    @Override
    public void showNoOrders() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16831, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (invoiceListView != null && ((ListView) invoiceListView.getRefreshableView()).getFooterViewsCount() == 0) {
            footerView = View.inflate(this, R.layout.common_footer_layout, null);
            ((ListView) invoiceListView.getRefreshableView()).addFooterView(footerView, null, false);
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true exactly when loadingView is visible, that is, after setEnabledState(true).
     */
    @Override
    public boolean isSelectAll() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16832, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (loadingView.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows loadingView when the value is true and hides it otherwise; isSelectAll reads this
     * state back.
     */
    @Override
    public void setEnabledState(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16833, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (enable) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the presenter's value into the amount text, which showOrderList later parses as a
     * number to compare against the first trip's amount.
     */
    @Override
    public void setTitle(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 16834, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        journeyInvoiceAmountText.setText(value);
    }

    /**
     * Replaces the combined-mode limit that onClick checks before opening the invoice info.
     */
    @Override
    public void setSelectedPosition(int value) {
        maxInvoiceValue = value;
    }

    @Override
    public void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16835, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != footerView) {
            footerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empties the adapter, if it exists, through its clear method.
     */
    @Override
    public void toggleSelectAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16836, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != invoiceAdapter) {
            invoiceAdapter.clear();
        }
    }

    /**
     * Ends the pull-to-refresh animation on the list.
     */
    @Override
    public void showLoading8() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16837, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        invoiceListView.onRefreshComplete();
    }

    @Override
    public void showError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16838, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != footerView) {
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * Only request code 10084 with RESULT_OK is handled: the last submission is reloaded and
     * resultChanged is set, so leaving the screen reports RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 16839, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10084 && resultCode == RESULT_OK) {
            getPresenter().loadLastSubmitInfo();
            resultChanged = true;
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16840, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Clears the "isBackToJourneyActivity" preference when it is set, so the flag applies only
        // once.
        if (PrefsStore.getBoolean("isBackToJourneyActivity", false)) {
            PrefsStore.putBoolean("isBackToJourneyActivity", false);
        }
    }
}
