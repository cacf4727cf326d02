/*
 * Drives the screen for choosing trips to invoice and then handing the selection to the
 * invoice-details step. onCreate finds the views and attaches listeners built with this activity.
 * Those listeners and tasks reach back into its private state through the static accessors.
 * Several static helpers share out a request's total amount across the adapter's invoice entries,
 * using the class-wide appliedAmount counter or a locally summed figure. The next button packs the
 * selection into an Intent, and the result handler resets state and closes the screen.
 */
package com.ixratia.ucar.activity.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.activity.myuser.InvoicelListActivity;
import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.InvoiceAdapter;
import unnamed.TraceAspect;
import unnamed.InvoiceRequest;
import unnamed.InvoiceItem;
import unnamed.InvoiceEntry;
import unnamed.InvoiceApi;
import unnamed.InvoiceListTask;
import unnamed.JourneyRequest;
import unnamed.InvoiceListRequest;
import unnamed.ClickGuard;
import unnamed.ConfigReader;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.NoMessageClickListener;
import unnamed.ScrollListener;
import unnamed.ItemClickListener;
import unnamed.RefreshListener;
import unnamed.InvoiceListListener;
import unnamed.JourneyListener;
import unnamed.CheckedChangeListener;
import unnamed.RequestListener;

/**
 * 按行程开票
 */
public class InvoiceJourneyActivity extends BaseActivity implements View.OnClickListener {

    private PullToRefreshListView invoiceListView;

    private RelativeLayout noMessageLayout;
    //已分配的开票金额
    private static int appliedAmount = 0;

    /**
     * Keys for the extras that the next button puts on the Intent for the invoice-details step;
     * totalMoneyKey and the others travel alongside them.
     */
    private static String countKey = "JourneyInvoiceData.count";
    private static String totalMoneyKey = "total_money";
    private static String phoneKey = "JourneyInvoiceData.phonenum";
    private static String selectOrderIdKey = "JourneyInvoiceData.selectOrderId";

    /**
     * Holds the totals and count as strings, ready to put straight into the Intent. They start as
     * empty strings, so an unfilled summary sends "" rather than null.
     */
    public final class InvoiceSummary {
        public String totalMoney = "";
        public String count = "";
        public ArrayList<String> selectedOrderIds = new ArrayList<String>();

        InvoiceSummary() {
        }
    }

    /**
     * 增加开票申请金额
     *
     * @param money
     * @return 增加后的金额
     */
    public static int addAppliedAmount(int money) {
        // Compound assignment returns the new total: with appliedAmount 30, addAppliedAmount(20)
        // stores and returns 50. No bounds are checked, so negative arguments lower the total.
        return appliedAmount += money;
    }

    public static int setAppliedAmount(int money) {
        appliedAmount = money;
        return money;
    }

    public static int getAppliedAmount() {
        return appliedAmount;
    }

    private int pageNo = 1;
    private InvoiceAdapter invoiceAdapter;
    private View dividerLine; //分隔线
    private RelativeLayout invoiceBelowView; //票据列表下面的view
    private RelativeLayout moreInvoiceLayout;
    private TextView morePiecesText; //几份发票文本
    private TextView invoiceAmountText; //开票总金额
    private RelativeLayout invoiceMoneyLayout; //发票金额view
    /**
     * Moved only by incrementSelectedCount and decrementSelectedCount, and cleared by resetState.
     * The shown code puts no floor at zero on it.
     */
    private int selectedCount = 0;
    private TextView totalInvoiceMoneyText = null;
    private CheckBox switchSelector = null;
    private LinearLayout moreInvoiceDetail;

    /**
     * Both listeners are created during field initialization with this activity, so they exist
     * before onCreate runs.
     */
    InvoiceApi.InvoiceListener listListener = new InvoiceListListener(this);

    InvoiceApi.InvoiceListener requestListener = new RequestListener(this);

    private InvoiceEntry selectedInvoice = null; //选中的发票
    private InvoiceRequest lastRequestInvoice; //开票信息
    private ArrayList<InvoiceEntry> invoiceItems = null; //发票列表对象
    private View loadingView;
    private LinearLayout baseContent;
    private InvoiceListTask invoiceListRequest = null;
    private InvoiceSummary summary = null;
    /**
     * Passed to startActivityForResult in onClick; onActivityResult acts only on results carrying
     * this same code.
     */
    private static int invoiceRequestCode = 12000;
    private TextView nextButton = null;
    /**
     * onActivityResult compares resultCode with this class's own field, which holds 0, and
     * setResult passes the same value back.
     */
    private static int RESULT_OK = 0;
    private boolean isRefresh = false;
    private ArrayList<String> selectedOrderIds = new ArrayList<String>();
    Bundle addressBundle = new Bundle();

    /**
     * These static accessors take the activity as an argument, so the listener and task classes
     * can read and change private fields and call private methods. Each one touches exactly one
     * field or method.
     */
    public static CheckBox getSwitchSelector(InvoiceJourneyActivity activity) {
        return activity.switchSelector;
    }

    public static TextView getMorePiecesText(InvoiceJourneyActivity activity) {
        return activity.morePiecesText;
    }

    public static InvoiceListRequest getOrderRequest(InvoiceJourneyActivity activity) {
        return activity.orderRequest;
    }

    public static List getTitleList(InvoiceJourneyActivity activity) {
        return activity.titleList;
    }

    public static List getCompanyList(InvoiceJourneyActivity activity) {
        return activity.companyList;
    }

    public static List getDetailList(InvoiceJourneyActivity activity) {
        return activity.detailList;
    }

    public static InvoiceRequest setLastRequestInvoice(InvoiceJourneyActivity activity, InvoiceRequest request) {
        activity.lastRequestInvoice = request;
        return request;
    }

    public static InvoiceEntry setSelectedInvoice(InvoiceJourneyActivity activity, InvoiceEntry entry) {
        activity.selectedInvoice = entry;
        return entry;
    }

    public static PullToRefreshListView getInvoiceListView(InvoiceJourneyActivity activity) {
        return activity.invoiceListView;
    }

    public static ArrayList setInvoiceItems(InvoiceJourneyActivity activity, ArrayList list) {
        activity.invoiceItems = list;
        return list;
    }

    public static List setDetailList(InvoiceJourneyActivity activity, List list) {
        activity.detailList = list;
        return list;
    }

    public static InvoiceAdapter getInvoiceAdapter(InvoiceJourneyActivity activity) {
        return activity.invoiceAdapter;
    }

    public static List setTitleList(InvoiceJourneyActivity activity, List list) {
        activity.titleList = list;
        return list;
    }

    public static boolean setSwitchChecked(InvoiceJourneyActivity activity, boolean checked) {
        activity.switchChecked = checked;
        return checked;
    }

    public static List setCompanyList(InvoiceJourneyActivity activity, List list) {
        activity.companyList = list;
        return list;
    }

    public static boolean isSwitchChecked(InvoiceJourneyActivity activity) {
        return activity.switchChecked;
    }

    public static View getLoadingView(InvoiceJourneyActivity activity) {
        return activity.loadingView;
    }

    public static boolean enableResetFlag(InvoiceJourneyActivity activity) {
        activity.resetFlag = true;
        return true;
    }

    public static InvoiceEntry getSelectedInvoice(InvoiceJourneyActivity activity) {
        return activity.selectedInvoice;
    }

    /**
     * Pre-decrement returns the new value: a count of 1 becomes 0 and 0 is returned.
     */
    public static int decrementSelectedCount(InvoiceJourneyActivity activity) {
        return --activity.selectedCount;
    }

    public static ArrayList getSelectedOrderIds(InvoiceJourneyActivity activity) {
        return activity.selectedOrderIds;
    }

    public static int incrementSelectedCount(InvoiceJourneyActivity activity) {
        return ++activity.selectedCount;
    }

    public static InvoiceRequest getLastRequestInvoice(InvoiceJourneyActivity activity) {
        return activity.lastRequestInvoice;
    }

    public static int getSelectedCount(InvoiceJourneyActivity activity) {
        return activity.selectedCount;
    }

    public static TextView getTotalInvoiceMoneyText(InvoiceJourneyActivity activity) {
        return activity.totalInvoiceMoneyText;
    }

    public static TextView getNextButton(InvoiceJourneyActivity activity) {
        return activity.nextButton;
    }

    public static void refreshMorePiecesText(InvoiceJourneyActivity activity) {
        activity.updateMorePiecesText();
    }

    public static InvoiceSummary getSummary(InvoiceJourneyActivity activity) {
        return activity.summary;
    }

    public static void clearState(InvoiceJourneyActivity activity) {
        activity.resetState();
    }

    public static boolean isRefresh(InvoiceJourneyActivity activity) {
        return activity.isRefresh;
    }

    public static InvoiceListTask getInvoiceListTask(InvoiceJourneyActivity activity) {
        return activity.invoiceListRequest;
    }

    /**
     * Pre-increments, so the returned value is the page to request next: pageNo 1 gives 2.
     */
    public static int nextPage(InvoiceJourneyActivity activity) {
        return ++activity.pageNo;
    }

    public static boolean getResetFlag(InvoiceJourneyActivity activity) {
        return activity.resetFlag;
    }

    public static ArrayList getInvoiceItems(InvoiceJourneyActivity activity) {
        return activity.invoiceItems;
    }

    public static JourneyRequest getJourneyRequest(InvoiceJourneyActivity activity) {
        return activity.journeyRequest;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_or_journey_layout);
        // Replaces the empty default Bundle with the caller's extra. If the Intent has no such
        // extra, the field becomes null, and that null is what onClick later forwards.
        addressBundle = getIntent().getBundleExtra("addressBundle");
        initTitle(R.string.invoice_journey_billing);
        ImageView back = (ImageView) findViewById(R.id.back_title);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        dividerLine = findViewById(R.id.line3);
        // The divider, lower panel, extra-invoice layout, amount layout and detail section all
        // start hidden. showInvoiceList later reveals the list, the lower panel and the
        // extra-invoice layout.
        dividerLine.setVisibility(View.GONE);
        invoiceBelowView = (RelativeLayout) findViewById(R.id.invoice_below_view);
        invoiceBelowView.setVisibility(View.GONE);
        moreInvoiceLayout = (RelativeLayout) findViewById(R.id.more_invoice_layout);
        moreInvoiceLayout.setVisibility(View.GONE);
        morePiecesText = (TextView) findViewById(R.id.more_invoice_pieces);
        invoiceMoneyLayout = (RelativeLayout) findViewById(R.id.invoice_money_layout);
        invoiceMoneyLayout.setVisibility(View.GONE);
        moreInvoiceDetail = ((LinearLayout) findViewById(R.id.more_invoice_detail));
        moreInvoiceDetail.setVisibility(View.GONE);
        baseContent = (LinearLayout) findViewById(R.id.base_content_);
        baseContent.setVisibility(View.VISIBLE);
        switchSelector = (CheckBox) findViewById(R.id.switchSelecor);
        // Must exist before the next button can be pressed, because onClick reads
        // summary.totalMoney and summary.count without a null check.
        summary = new InvoiceSummary(); //开票的汇总信息
        invoiceAmountText = (TextView) findViewById(R.id.invoice_amount_number);
        totalInvoiceMoneyText = (TextView) findViewById(R.id.total_invoice_money_number);
        // Inflated with no parent, so it is not in the hierarchy until a listener adds it; only
        // getLoadingView exposes it.
        loadingView = LayoutInflater.from(this).inflate(R.layout.base_loading_layout, null);
        invoiceListView = (PullToRefreshListView) findViewById(R.id.invoice_list);
        nextButton = (TextView) findViewById(R.id.next);
        nextButton.setOnClickListener(this);
        if (lastRequestInvoice == null) {
            // Guarantees a request object for setupAmountView and the Intent extra, even when no
            // earlier request is known.
            lastRequestInvoice = new InvoiceRequest();
        }
        noMessageLayout = (RelativeLayout) findViewById(R.id.no_message_layout);
        noMessageLayout.setOnClickListener(new NoMessageClickListener(this));
        invoiceAdapter = new InvoiceAdapter(getApplicationContext());
        invoiceListView.setAdapter(invoiceAdapter);
        // The adapter is set before the scroll, item-click and refresh listeners. These listeners
        // receive the activity and work through the static accessors.
        invoiceListView.onScrollListener = new ScrollListener(this);
        invoiceListView.setOnItemClickListener(new ItemClickListener(this));
        invoiceListView.setOnRefreshListener(new RefreshListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh request and listener are built on every resume, replacing any previous one.
        // getJourneyRequest therefore returns null until the first onResume.
        journeyRequest = new JourneyRequest(this);
        journeyRequest.setListener(new JourneyListener(this));
        // Clears the flag only when it is set, so a return from a later screen is consumed once.
        if (ConfigReader.getBoolean("isBackToMoneyOrJourneyActivity", false)) {
            ConfigReader.putBoolean("isBackToMoneyOrJourneyActivity", false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static void setupAmountView(InvoiceJourneyActivity activity) {
        // The cast to int drops any fraction, so a total of 99.9 would show as 99. A null request
        // shows the currency symbol followed by 0.
        int totalMoney = (activity.lastRequestInvoice != null) ? (int) (activity.lastRequestInvoice.totalAmount) : 0;
        activity.invoiceAmountText.setText(activity.getString(R.string.rmb_fuhao) + totalMoney);
        // Sets a new checked-change listener on each call, replacing the previous one, and then
        // refreshes the pieces text to match the switch.
        activity.switchSelector.setOnCheckedChangeListener(new CheckedChangeListener(activity));
        activity.updateMorePiecesText();
    }

    private static final JoinPoint.StaticPart clickJoinPoint;

    static {
        Factory factory = new Factory("InvoiceJourneyActivity.java", InvoiceJourneyActivity.class);
        // Describes onClick's signature for the trace join point; it is built once when the class
        // loads and reused on every click.
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixratia.ucar.activity.invoice.InvoiceJourneyActivity", "android.view.View", "arg0", "", "void"),
                397);
    }

    @Override
    public void onClick(View view) {
        // The join point is built before any branching, and the finally block hands it to
        // TraceAspect, so tracing runs even if starting the next activity throws.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        try {

            switch (view.getId()) {
                case R.id.back_title:
                    onBackPressed();
                    break;
                case R.id.next:
                    // ClickGuard filters rapid repeat taps, so a double tap does not open the
                    // details step twice.
                    if (!ClickGuard.isRapidClick()) {
                        int count = selectedOrderIds.size();
                        // Copies the list into a fixed array, because the Intent extra is a String
                        // array; later changes to selectedOrderIds do not affect what was sent.
                        String[] selectedOrderIdArray = selectedOrderIds.toArray(new String[count]);
                        Intent intent = new Intent(this, InvoiceInfoActivity.class);
                        intent.putExtra(totalMoneyKey, summary.totalMoney);
                        intent.putExtra(countKey, summary.count);
                        // Reads the phone from the loaded account each time rather than caching
                        // it.
                        String phone = PilotApp.loadAccount().phone;
                        intent.putExtra(phoneKey, phone);
                        intent.putExtra(selectOrderIdKey, selectedOrderIdArray);
                        if (lastRequestInvoice != null) {
                            intent.putExtra("last_request_invoice", lastRequestInvoice);
                        }
                        intent.putExtra("addressBundle", addressBundle);
                        if (switchSelector.isChecked()) {
                            intent.putExtra("switchSelecorChecked", true);
                        } else {
                            intent.putExtra("switchSelecorChecked", false);
                        }
                        intent.putExtra("isMoneyType", false);
                        // Started for a result so the details step can signal, through
                        // onActivityResult, that this screen should move on to the invoice list.
                        startActivityForResult(intent, invoiceRequestCode);
                    }
                    break;
                default:
                    break;
            }
        } finally {
            TraceAspect.aspectOf();
            TraceAspect.afterMethod(joinPoint);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and the result code must match; any other result, or missing data,
        // leaves the screen unchanged.
        if (requestCode == invoiceRequestCode && resultCode == RESULT_OK) {
            if (data != null) {
                boolean isReturnMyUserInvoice = data.getBooleanExtra("isreturnMyUserInvoice", false);
                if (isReturnMyUserInvoice) {
                    startActivity(new Intent(this, InvoicelListActivity.class));
                    // resetState runs before the summary is cleared, so the shared appliedAmount
                    // and the selection are zeroed before this activity finishes.
                    // summary.selectedOrderIds becomes null, not empty.
                    resetState();
                    if (summary != null) {
                        summary.count = "";
                        summary.totalMoney = "";
                        summary.selectedOrderIds = null;
                    }
                    data.putExtra("isreturnMyUserInvoice", false);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }
    }

    /**
     * 重置状态变量
     */
    private void resetState() {
        // Zeroing the static appliedAmount here also affects any other instance that reads the
        // shared total.
        selectedCount = 0;
        appliedAmount = 0;

        // 先判断文本的有效性
        if (nextButton != null && !TextUtils.isEmpty(nextButton.getText().toString().trim())) {
            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(R.drawable.myuser_button_disabled);
        }
        // Paging restarts at 1, so the next list load fetches the first page again.
        pageNo = 1;
        resetFlag = false;
        if (totalInvoiceMoneyText != null) {
            totalInvoiceMoneyText.setText("");
        }
        if (selectedOrderIds != null) {
            selectedOrderIds.clear();
        }
        if (switchSelector != null) {
            // Unchecking fires the registered checked-change listener, if any, because
            // CheckBox.setChecked notifies listeners when the state actually changes.
            if (switchSelector.isChecked()) {
                switchSelector.setChecked(false);
            }
        }
    }

    /**
     * 更新发票份数字样
     *
     * @return void
     */
    private void updateMorePiecesText() {
        if (morePiecesText != null) {
            // Three outcomes: switch off shows the single-piece text; switch on with no selection
            // shows the zero-piece text; switch on with 3 selected shows 3 followed by the
            // more_invoice_right text.
            if (switchSelector.isChecked()) {
                if (selectedCount == 0) {
                    morePiecesText.setText(getString(R.string.email_0_piece));
                } else {
                    morePiecesText.setText(selectedCount + getString(R.string.more_invoice_right));
                }
            } else {
                morePiecesText.setText(getString(R.string.email_1_piece));
            }
        } else {
            return;
        }
    }

    /**
     * Starts true, is set true again by enableResetFlag, and is cleared by resetState.
     */
    private boolean resetFlag = true;

    private JourneyRequest journeyRequest;

    private List<String> titleList = new ArrayList<String>();
    private List<String> companyList = new ArrayList<String>();
    private List<InvoiceItem> detailList = new ArrayList<InvoiceItem>();

    /**
     * 金额字符串首位是货币符号，substring(1) 取数值部分
     */
    public static int applyAmountsAndSum(InvoiceJourneyActivity activity, InvoiceAdapter invoiceAdapter, int position) {
        // Returns -1 when there is no adapter, so a caller can tell that apart from a real sum of
        // 0.
        if (invoiceAdapter == null) {
            return -1;
        }
        int applied = 0;
        for (int i = 0; i < invoiceAdapter.getCount(); i++) {
            InvoiceEntry entry = invoiceAdapter.getEntry(i);
            // First pass: each fixed entry below its maximum has the clicked entry's amount added
            // to it, capped at that maximum. Then every fixed entry's amount is summed. If the
            // clicked entry is itself fixed, its own amount is added to itself.
            if (entry.fixed) {
                // Every amount must start with exactly one prefix character followed by an
                // integer; otherwise parseInt throws NumberFormatException. Written amounts keep
                // this rule only while rmb_fuhao is one character long.
                if (Integer.parseInt(entry.amount.substring(1)) < Integer.parseInt(entry.maxAmount.substring(1))) {

                    int userAmount = Integer.parseInt(invoiceAdapter.getEntry(position).amount.substring(1));
                    int amount = userAmount + Integer.parseInt(entry.amount.substring(1));
                    if (amount < Integer.parseInt(entry.maxAmount.substring(1))) {
                        entry.amount = activity.getString(R.string.rmb_fuhao) + amount;
                    } else {
                        entry.amount = entry.maxAmount;
                    }
                }
                applied += Integer.parseInt(entry.amount.substring(1));
            }
        }
        // Second pass: each non-fixed entry gets whatever the fixed ones left, capped at its own
        // maximum. Every non-fixed entry receives the same remainder, not a shrinking share.
        // Example: total 100, fixed A ¥30 (max ¥50), clicked entry ¥10. A becomes ¥40 and applied
        // is 40, so a non-fixed B with max ¥80 gets ¥60, and 40 is returned.
        for (int i = 0; i < invoiceAdapter.getCount(); i++) {
            InvoiceEntry entry = invoiceAdapter.getEntry(i);
            if (!entry.fixed && activity.lastRequestInvoice != null) {
                if ((int) activity.lastRequestInvoice.totalAmount > applied) {
                    int notApply = (int) (activity.lastRequestInvoice.totalAmount) - applied;
                    if (notApply < Integer.parseInt(entry.maxAmount.substring(1))) {
                        entry.amount = activity.getString(R.string.rmb_fuhao) + String.valueOf(notApply);
                    } else {
                        entry.amount = entry.maxAmount;
                    }
                } else {
                    // When the fixed entries already cover the total, or exceed it, non-fixed
                    // entries are set to zero instead of a negative value.
                    entry.amount = activity.getString(R.string.rmb_fuhao) + "0";
                }
            }
        }
        return applied;
    }

    public static void applyRemainingAmounts(InvoiceJourneyActivity activity, InvoiceAdapter invoiceAdapter) {
        if (invoiceAdapter == null) {
            return;
        }
        // Same fill as the second pass above, but the remainder comes from the shared
        // appliedAmount rather than a fresh sum. With total 100 and appliedAmount 120, every
        // non-fixed entry becomes ¥0.
        for (int i = 0; i < invoiceAdapter.getCount(); i++) {
            InvoiceEntry entry = invoiceAdapter.getEntry(i);
            if (!entry.fixed && activity.lastRequestInvoice != null) {
                if ((int) activity.lastRequestInvoice.totalAmount > appliedAmount) {
                    int notApply = (int) (activity.lastRequestInvoice.totalAmount) - appliedAmount;
                    if (notApply < Integer.parseInt(entry.maxAmount.substring(1))) {
                        entry.amount = activity.getString(R.string.rmb_fuhao) + String.valueOf(notApply);
                    } else {
                        entry.amount = entry.maxAmount;
                    }
                } else {
                    entry.amount = activity.getString(R.string.rmb_fuhao) + "0";
                }
            }
        }
    }

    /**
     * 用剩余开票金额填充未固定的发票金额
     *
     * @param activity       当前页面
     * @param invoiceAdapter 发票列表适配器
     */
    public static void capAmountsToRemaining(InvoiceJourneyActivity activity, InvoiceAdapter invoiceAdapter) {
        // The adapter must be non-null here, since there is no guard. A remaining amount below
        // zero is treated as zero. Any value under the entry's maximum is written as it stands.
        for (int i = 0; i < invoiceAdapter.getCount(); i++) {
            InvoiceEntry entry = invoiceAdapter.getEntry(i);
            if (!entry.fixed && activity.lastRequestInvoice != null) {
                // The remainder is worked out for each entry, but it is the same for all of them.
                // Example: total 100 and appliedAmount 30 give 70. A non-fixed entry with max ¥50
                // gets ¥50, and one with max ¥90 gets ¥70.
                int applyAmounts = Math.max(0, (int) (activity.lastRequestInvoice.totalAmount) - appliedAmount);
                if (applyAmounts < Integer.parseInt(entry.maxAmount.substring(1))) {
                    entry.amount = activity.getString(R.string.rmb_fuhao) + String.valueOf(applyAmounts);
                } else {
                    entry.amount = entry.maxAmount;
                }
            }
        }
    }

    /**
     * Mirror of the switch state for the listeners, read and written only through isSwitchChecked
     * and setSwitchChecked.
     */
    private boolean switchChecked = false; //记录开关的值

    /**
     * Captures pageNo at creation, so nextPage must be called before this if the following page is
     * wanted. isResetList is stored in isRefresh, where the list listener can read whether the
     * list should be replaced rather than extended.
     */
    public static void loadInvoiceList(InvoiceJourneyActivity activity, boolean isResetList) {
        activity.invoiceListRequest = new InvoiceListTask(activity);
        // PAGE_SIZE comes from InvoiceListTask, so page size and paging stay consistent with the
        // task.
        activity.invoiceListRequest.params.put("pageNo", activity.pageNo);
        activity.invoiceListRequest.params.put("pageSize", InvoiceListTask.PAGE_SIZE);
        activity.invoiceListRequest.setListener(activity.listListener);
        activity.isRefresh = isResetList;
    }

    public static void showInvoiceList(InvoiceJourneyActivity activity) {
        activity.invoiceListView.setVisibility(View.VISIBLE);
        activity.invoiceBelowView.setVisibility(View.VISIBLE);
        activity.moreInvoiceLayout.setVisibility(View.VISIBLE);
        // The opposite of showNoMessage, which hides only the list and leaves the lower panels as
        // they were.
        activity.noMessageLayout.setVisibility(View.GONE);
    }

    public static void showNoMessage(InvoiceJourneyActivity activity) {
        activity.invoiceListView.setVisibility(View.GONE);
        activity.noMessageLayout.setVisibility(View.VISIBLE);
    }

    public static void initOrderRequest(InvoiceJourneyActivity activity) {
        // Each call replaces any earlier request object; the request reports to requestListener,
        // not to listListener.
        activity.orderRequest = new InvoiceListRequest(activity);
        activity.orderRequest.setListener(activity.requestListener);
    }

    private InvoiceListRequest orderRequest;
}
