/*
 * Collects the money for a by-amount invoice, either one sum or a count of invoices with a
 * per-invoice sum, checks the total against the last invoice request's amount, and then opens
 * InvoiceInfoActivity with the entries. onCreate binds the views and hands this activity to
 * separate listener and watcher objects. The static get and set methods below expose its private
 * fields to callers outside the class, and the static refreshAmountDisplay, hideSoftInput and
 * startDataLoader work on an instance passed to them. onResume starts a LastInvoiceRequest on
 * every resume. The Next button depends on lastInvoice, which stays null until setLastInvoice is
 * called.
 */
package com.ixratia.ucar.activity.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.InvoiceApi;
import unnamed.InvoiceItem;
import unnamed.InvoiceListRequest;
import unnamed.InvoiceRequest;
import unnamed.ClickGuard;
import unnamed.ConfigReader;
import unnamed.InvoiceCountConfig;
import unnamed.LastInvoiceRequest;
import unnamed.MoreInvoiceCheckedListener;
import unnamed.InvoiceMoneyWatcher;
import unnamed.InvoiceCountWatcher;
import unnamed.InvoiceCountClickListener;
import unnamed.EachInvoiceWatcher;
import unnamed.LastInvoiceListener;
import unnamed.InvoiceItemsListener;

/**
 * 按金额开发票界面
 */
public class InvoiceMoneyActivity extends BaseActivity implements View.OnClickListener {

    //开具发票的选择金额
    private EditText invoiceMoneyEdit = null;

    //发票总额
    private TextView totalMoneyText = null;

    //多张发票开关
    private CheckBox moreInvoiceSwitch = null;

    //按金额开发票
    private RelativeLayout invoiceMoneyLayout = null;

    //多张发票布局
    private LinearLayout moreInvoiceLayout = null;

    //多张发票列表显示
    private TextView invoiceCountText = null;

    //多张发票说明
    private TextView illustrationText = null;

    //每张发票
    private EditText eachInvoiceEdit = null;

    //下一步
    private TextView next = null;

    //发票金额等信息
    private TextView amountText;

    //布局整体
    private LinearLayout contentLayout = null;

    /**
     * This is the amount limit for Next: onClick compares the entered total with its amount, and
     * refreshAmountDisplay prefills the fields from it. While it is null, Next starts nothing and
     * the display is not refreshed.
     */
    private InvoiceRequest lastInvoice;

    /**
     * Replaced on each startDataLoader call; the request it holds reports to selectionListener.
     */
    private InvoiceListRequest dataLoader;

    /**
     * Recreated on every onResume, so the last invoice is requested again each time the screen
     * comes back to the front.
     */
    private LastInvoiceRequest invoiceRequest;

    //多张发票列表
    public ArrayList<Integer> invoiceNumbers = null;

    /**
     * Starts empty, but onCreate replaces it with the intent's addressBundle extra, which is null
     * when that extra is absent; it is forwarded as it is to the next screen.
     */
    Bundle addressBundle = new Bundle();

    //数据
    private List<String> invoiceTitles = new ArrayList<String>();

    /**
     * Like invoiceTitles, this is replaced as a whole through its static setter, which keeps the
     * caller's list object itself.
     */
    private List<String> invoiceContents = new ArrayList<String>();

    /**
     * Replaced through setInvoiceItems; getInvoiceItems returns this same list object.
     */
    private List<InvoiceItem> invoiceItems = new ArrayList<InvoiceItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_or_journey_layout);
        addressBundle = getIntent().getBundleExtra("addressBundle");
        initTitle(R.string.invoice_money_billing);
        ImageView backButton = (ImageView) findViewById(R.id.back_title);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        // The loading view and the whole content layout are both hidden here; nothing in onCreate
        // makes the content visible again.
        findViewById(R.id.base_loading).setVisibility(View.GONE);
        invoiceMoneyEdit = (EditText) findViewById(R.id.invoice_money_number);
        amountText = (TextView) findViewById(R.id.invoice_amount_number);
        totalMoneyText = (TextView) findViewById(R.id.total_invoice_money_number);
        moreInvoiceSwitch = (CheckBox) findViewById(R.id.switchSelecor);
        invoiceMoneyLayout = (RelativeLayout) findViewById(R.id.invoice_money_layout);
        moreInvoiceLayout = (LinearLayout) findViewById(R.id.more_invoice_detail);
        invoiceCountText = (TextView) findViewById(R.id.how_much_invoices);
        // TYPE_NULL tells the input method that this view has no editable text type, so no
        // soft-keyboard input is offered for the count.
        invoiceCountText.setInputType(InputType.TYPE_NULL);
        eachInvoiceEdit = (EditText) findViewById(R.id.each_invoice_money);
        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(this);
        contentLayout = (LinearLayout) findViewById(R.id.base_content_);
        contentLayout.setVisibility(View.GONE);
        illustrationText = (TextView) findViewById(R.id.invoice_illustration);
        //明细单的点击事件
        moreInvoiceSwitch.setOnCheckedChangeListener(new MoreInvoiceCheckedListener(this));
        // Each listener gets this activity, and the watchers are attached to the money, count and
        // per-invoice fields, so every edit to those fields reaches those objects.
        invoiceMoneyEdit.addTextChangedListener(new InvoiceMoneyWatcher(this));

        invoiceCountText.addTextChangedListener(new InvoiceCountWatcher(this));

        invoiceCountText.setOnClickListener(new InvoiceCountClickListener(this));

        eachInvoiceEdit.addTextChangedListener(new EachInvoiceWatcher(this));
        ArrayList<Integer> numbers = new ArrayList<Integer>();
        // The count limit comes from the shared app config; when it has no count config yet, one
        // is created, initialised and stored there, so later reads reuse it.
        AppConfig config = AppConfig.Holder.getInstance();
        if (config.invoiceCountConfig == null) {
            config.invoiceCountConfig = new InvoiceCountConfig();
            config.invoiceCountConfig.init();
        }
        // offset is one past the maximum, so the loop fills 1 to max inclusive; a max of 5 gives
        // [1, 2, 3, 4, 5], and a max of 0 leaves the list empty.
        int offset = config.invoiceCountConfig.getMaxCount() + 1;
        for (int i = 1; i < offset; i++) {
            numbers.add(i);
        }
        invoiceNumbers = numbers;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new request is built on each resume, so the limit is fetched again after returning
        // from later screens.
        invoiceRequest = new LastInvoiceRequest(this);
        invoiceRequest.request(new LastInvoiceListener(this));
        //判断是不是从发票预览页面返回，如是则重置标记
        if (ConfigReader.getBoolean("isBackToMoneyOrJourneyActivity", false)) {
            ConfigReader.putBoolean("isBackToMoneyOrJourneyActivity", false);
        }


    }

    /**
     * Each link from the manager to the focused window token is null-checked first, so nothing
     * happens when no view has focus. HIDE_NOT_ALWAYS leaves open a keyboard that the user opened
     * explicitly.
     */
    public static void hideSoftInput(InvoiceMoneyActivity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        if (null != inputMethodManager && null != activity.getBaseContext() && null != activity.getCurrentFocus() && null != activity.getCurrentFocus().getWindowToken()) {
            //隐藏键盘
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Does nothing while lastInvoice is null. Otherwise it fills the money field and the amount
     * label with the whole-number part of the amount (120.75 would show as 120). It then picks the
     * Next background by mode: with the switch on, the count and per-invoice fields must both be
     * non-empty; with it off, the money field must be. Only the background changes; onClick still
     * runs its own checks.
     */
    public static void refreshAmountDisplay(InvoiceMoneyActivity activity) {
        if (activity.lastInvoice != null) {
            if (activity.invoiceMoneyEdit != null) {
                activity.invoiceMoneyEdit.setText("" + (int) activity.lastInvoice.amount);
                // Moves the cursor to the end of the new text, so typing continues after it.
                activity.invoiceMoneyEdit.setSelection(activity.invoiceMoneyEdit.getText().length());

            }
            activity.amountText.setText("¥" + (int) activity.lastInvoice.amount);
            if (activity.moreInvoiceSwitch.isChecked()) {
                if (TextUtils.isEmpty(activity.invoiceCountText.getText().toString()) || TextUtils.isEmpty(activity.eachInvoiceEdit.getText().toString())) {
                    activity.next.setBackgroundResource(R.drawable.myuser_button_disabled);
                } else {
                    activity.next.setBackgroundResource(R.drawable.yellow_button_selector);
                }
            } else {
                if (TextUtils.isEmpty(activity.invoiceMoneyEdit.getText().toString())) {
                    activity.next.setBackgroundResource(R.drawable.myuser_button_disabled);
                } else {
                    activity.next.setBackgroundResource(R.drawable.yellow_button_selector);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Taps that come too close together are dropped before any branch runs.
        if (ClickGuard.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back_title: {
                this.onBackPressed();
                break;
            }
            case R.id.next: {
                // Set true only when lastInvoice exists, every earlier check has passed and the
                // total is no more than its amount; otherwise no screen is started.
                boolean isVerify = false;


                // In single mode, only a one-character entry is parsed here, so a lone '0' is
                // refused with a toast; longer entries go on to the total checks. The next branch
                // applies the same test to the per-invoice field in multi mode.
                if (!moreInvoiceSwitch.isChecked() && invoiceMoneyLayout.getVisibility() == View.VISIBLE && invoiceMoneyEdit.getText().toString().length() == 1 && Integer.parseInt(invoiceMoneyEdit.getText().toString()) <= 0) {
                    showToast(getResources().getString(R.string.invoice_not_zero));
                } else if (moreInvoiceSwitch.isChecked() && moreInvoiceLayout.getVisibility() == View.VISIBLE && eachInvoiceEdit.getText().toString().length() == 1 && Integer.parseInt(eachInvoiceEdit.getText().toString()) <= 0) {
                    showToast(getResources().getString(R.string.invoice_not_zero));
                } else if (TextUtils.isEmpty(totalMoneyText.getText().toString())) {
                    showToast(getResources().getString(R.string.invoice_not_zero));
                } else if (lastInvoice != null) {
                    // The first character of the total text is dropped before parsing, so '¥150'
                    // gives 150. With a limit of 120, the toast shows that limit, and the active
                    // mode's input and the total are cleared.
                    if (Integer.parseInt(totalMoneyText.getText().toString().substring(1)) > lastInvoice.amount) {
                        showToast(getResources().getString(R.string.invoice_max) + (int) lastInvoice.amount);
                        if (!moreInvoiceSwitch.isChecked() && invoiceMoneyLayout.getVisibility() == View.VISIBLE) {
                            invoiceMoneyEdit.setText("");
                            totalMoneyText.setText("");
                        }
                        if (moreInvoiceSwitch.isChecked() && moreInvoiceLayout.getVisibility() == View.VISIBLE) {
                            eachInvoiceEdit.setText("");
                            totalMoneyText.setText("");
                        }

                    } else {
                        isVerify = true;
                    }
                }

                if (isVerify) {
                    // The extras depend on the mode: multi mode sends the count and per-invoice
                    // strings, single mode sends the amount string. Both send the address bundle,
                    // the unstripped total text, lastInvoice and isMoneyType set to true.
                    Intent intent = new Intent(this, InvoiceInfoActivity.class);
                    if (moreInvoiceSwitch.isChecked()) {
                        intent.putExtra("is_more_invoice", true);
                        intent.putExtra("much_more_invoice", invoiceCountText.getText().toString().trim());
                        intent.putExtra("each_invoice", eachInvoiceEdit.getText().toString().trim());
                    } else {
                        intent.putExtra("is_more_invoice", false);
                        intent.putExtra("invoice_money", invoiceMoneyEdit.getText().toString().trim());

                    }
                    intent.putExtra("addressBundle", addressBundle);
                    intent.putExtra("total_money", totalMoneyText.getText().toString().trim());
                    intent.putExtra("last_request_invoice", lastInvoice);
                    intent.putExtra("isMoneyType", true);
                    startActivity(intent);

                }
                break;
            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each call builds a new InvoiceListRequest, dropping the reference to any earlier one, and
     * routes its result to selectionListener.
     */
    public static void startDataLoader(InvoiceMoneyActivity activity) {
        activity.dataLoader = new InvoiceListRequest(activity);
        activity.dataLoader.request(activity.selectionListener);
    }

    //供监听器访问的方法
    public static InvoiceRequest setLastInvoice(InvoiceMoneyActivity activity, InvoiceRequest invoice) {
        // These setters store the given object itself and return it, so a caller can assign the
        // value and use it in the same expression.
        activity.lastInvoice = invoice;
        return invoice;
    }

    public static List setInvoiceItems(InvoiceMoneyActivity activity, List list) {
        activity.invoiceItems = list;
        return list;
    }

    public static CheckBox getMoreInvoiceSwitch(InvoiceMoneyActivity activity) {
        return activity.moreInvoiceSwitch;
    }

    public static List setInvoiceTitles(InvoiceMoneyActivity activity, List list) {
        activity.invoiceTitles = list;
        return list;
    }

    public static RelativeLayout getInvoiceMoneyLayout(InvoiceMoneyActivity activity) {
        return activity.invoiceMoneyLayout;
    }

    public static List setInvoiceContents(InvoiceMoneyActivity activity, List list) {
        activity.invoiceContents = list;
        return list;
    }

    public static LinearLayout getMoreInvoiceLayout(InvoiceMoneyActivity activity) {
        return activity.moreInvoiceLayout;
    }

    public static TextView getInvoiceCountText(InvoiceMoneyActivity activity) {
        return activity.invoiceCountText;
    }

    public static EditText getEachInvoiceEdit(InvoiceMoneyActivity activity) {
        return activity.eachInvoiceEdit;
    }

    public static TextView getTotalMoneyText(InvoiceMoneyActivity activity) {
        return activity.totalMoneyText;
    }

    public static TextView getNext(InvoiceMoneyActivity activity) {
        return activity.next;
    }

    public static EditText getInvoiceMoneyEdit(InvoiceMoneyActivity activity) {
        return activity.invoiceMoneyEdit;
    }

    public static InvoiceRequest getLastInvoice(InvoiceMoneyActivity activity) {
        return activity.lastInvoice;
    }

    public static LastInvoiceRequest getInvoiceRequest(InvoiceMoneyActivity activity) {
        return activity.invoiceRequest;
    }

    public static TextView getIllustrationText(InvoiceMoneyActivity activity) {
        return activity.illustrationText;
    }

    public static InvoiceListRequest getDataLoader(InvoiceMoneyActivity activity) {
        return activity.dataLoader;
    }

    public static List getInvoiceTitles(InvoiceMoneyActivity activity) {
        return activity.invoiceTitles;
    }

    public static List getInvoiceContents(InvoiceMoneyActivity activity) {
        return activity.invoiceContents;
    }

    public static List getInvoiceItems(InvoiceMoneyActivity activity) {
        return activity.invoiceItems;
    }

    /**
     * Built during construction, before onCreate runs, with this activity; startDataLoader hands
     * it to every list request.
     */
    InvoiceApi.InvoiceListener selectionListener = new InvoiceItemsListener(this);
}
