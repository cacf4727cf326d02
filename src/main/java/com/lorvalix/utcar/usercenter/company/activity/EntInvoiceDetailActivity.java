/*
 * Shows the details of one company invoice and lets the user resend it by email. It reads the
 * company and invoice ids from the launching intent, requests the invoice record through
 * MapiClient, and rebuilds a vertical stack of section views from the response, with divider views
 * between sections. The response's invoice mode decides which sections appear. Mode 1 adds
 * receiver, remark and logistics sections. Mode 2 adds an email row and a resend button, which
 * opens an overlay where an address is entered and sent back in a second request. The email and
 * order list from the last response are kept in fields and later used to prefill the overlay and
 * to open the order list screen.
 */
package com.lorvalix.utcar.usercenter.company.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshScrollView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.view.clearedittext.ClearableEditText;
import com.lorvalix.utcar.usercenter.company.mode.EntInvoiceInfoItem;
import com.lorvalix.utcar.usercenter.company.request.EntInvoiceHistoryInfoRequest;
import com.lorvalix.utcar.usercenter.company.response.EntInvoiceHistoryInfoResponse;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceInfoItemKV;
import com.lorvalix.utcar.usercenter.invoice.mode.OrderInfoModel;
import com.lorvalix.utcar.usercenter.invoice.request.ResubmitEleOrderOrInvoiceRequest;
import com.lorvalix.utcar.usercenter.invoice.response.ResubmitEleOrderOrInvoiceResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceUtils;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils2;

public class EntInvoiceDetailActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Holds every section built from a response. It stays hidden until the first successful bind
     * and is emptied before each rebuild, so a pull-to-refresh replaces the sections instead of
     * stacking duplicates.
     */
    private LinearLayout contentContainer = null;
    /**
     * Confirm button inside the resend overlay. The text watcher keeps it enabled only while the
     * email field holds at least one character.
     */
    private TextView resubmitView;
    private LinearLayout resubmitContainer;
    /**
     * Full-screen resend overlay. A tap on its background closes it, through the activity's
     * onClick.
     */
    private RelativeLayout resubmitLayout;
    private ClearableEditText emailEditText;
    /**
     * Taken from the intent extra. It is sent as the enterprise id in both requests and forwarded
     * to the order list screen.
     */
    private String companyId;
    private PullToRefreshScrollView refreshScrollView;
    private EntInvoiceHistoryInfoRequest invoiceRequest;
    /**
     * Address from the last response, or the account email copied in by prefillEmail. Typed input
     * never updates it, yet it is the value forwarded to the order list.
     */
    private String email;
    private ImageView backButton;
    private TextView titleView;
    /**
     * Kept as a string. resubmitInvoice parses it into a long.
     */
    protected String invoiceId = null;
    private ImageView closeButton;
    /**
     * Replaced on every successful bind. Its size labels the journey row, and the whole list is
     * handed to the order list screen.
     */
    private ArrayList<OrderInfoModel> orderDetailList;

    /**
     * Redirect Sources
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every method here begins the same way: it passes its arguments, the static
        // changeQuickRedirect, an int and its parameter and return types to PatchProxy.proxy. When
        // the result reports isSupported, the method returns at once and skips its own body.
        // Non-void methods return the proxied result in that case.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect,
                false, 15835, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bill_ent_record_info_layout);

        contentContainer = (LinearLayout) findViewById(R.id.viewcontainer);
        // Hidden so that nothing is shown before data arrives. bindInvoiceDetail makes it visible.
        contentContainer.setVisibility(View.GONE);

        // Views must exist before the request starts, because both request callbacks touch
        // refreshScrollView and contentContainer.
        initViews();

        // The ids must be read before loadInvoiceDetail, which copies them into the request.
        this.readIntentExtras();

        loadInvoiceDetail();
    }

    public void readIntentExtras()  {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15836,
            new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Either extra may be absent, and then the field stays null and null is sent in the
        // request.
        Intent intent = getIntent();

        if (intent != null) {
            companyId = getIntent().getStringExtra("companyId");
            invoiceId = getIntent().getStringExtra("invoiceId");
        }
    }

    /**
     * 初始化组价
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                15837, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        backButton = (ImageView) findViewById(R.id.back_title);
        titleView = (TextView) findViewById(R.id.base_title);
        titleView.setText("开票详情");
        backButton.setOnClickListener(this);

        closeButton = (ImageView) findViewById(R.id.iv_close_layout);
        closeButton.setOnClickListener(this);

        // The refresh listener below reruns the whole load. Both the success and the failure path
        // call onRefreshComplete, so the pull indicator stops either way.
        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.bill_account_record_info_container);

        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.RefreshListener<ScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false,
                        15856, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                loadInvoiceDetail();
            }
        });

        emailEditText = (ClearableEditText) findViewById(R.id.receive_email_name_des);
        resubmitView = (TextView) findViewById(R.id.tv_resubmit);
        resubmitContainer = (LinearLayout) findViewById(R.id.ll_resubmit_layout);
        resubmitLayout = (RelativeLayout) findViewById(R.id.rl_resubmit_layout);
        // The overlay starts hidden. Only the resend button built by createResubmitView shows it.
        resubmitLayout.setVisibility(View.GONE);
        emailEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false,
                        15857, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The check uses the untrimmed text, so typing two spaces enables the button.
                // onClick then trims the input to an empty string, and validateEmail shows the
                // error toast and sends nothing.
                if (!TextUtils.isEmpty(s.toString())) {
                    resubmitView.setEnabled(true);
                } else {
                    resubmitView.setEnabled(false);
                }
            }
        });

        resubmitView.setOnClickListener(this);
        resubmitLayout.setOnClickListener(this);
        // In Android, setting even a null click listener makes the inner container clickable. Taps
        // inside the dialog area are therefore consumed there and do not reach resubmitLayout,
        // which would close the overlay.
        resubmitContainer.setOnClickListener(null);

    }

    /**
     * Each call builds a fresh request from the current ids. A successful response goes to
     * bindInvoiceDetail. A failed one only stops the refresh indicator, leaving the previous
     * content on screen.
     */
    public void loadInvoiceDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
            15838, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.invoiceRequest = new EntInvoiceHistoryInfoRequest();
        invoiceRequest.setEntId(companyId);
        invoiceRequest.setInvoiceId(invoiceId);
        MapiClient.request(this, invoiceRequest, new MapiCallback<HttpMapiResponse<EntInvoiceHistoryInfoResponse>>() {

            @Override
            public boolean onSuccess(HttpMapiResponse<EntInvoiceHistoryInfoResponse> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response},
                        this, changeQuickRedirect, false, 15858,
                        new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                return bindInvoiceDetail(response);
            }

            @Override
            public boolean onFailure(boolean cancel, Object request) {
                refreshScrollView.onRefreshComplete();
                return false;
            }

            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean showErrorToast() {
                return true;
            }
        });
    }

    /**
     * Rebuilds the screen in a fixed order. In mode 2 with an email and three orders, the result
     * is: info section, divider, email row, divider, journey row reading 3个行程, then the resend
     * button. In mode 1, the receiver, remark and logistics sections, each with its own divider,
     * sit between the info section and the journey row. Every path returns false to the success
     * callback.
     */
    private boolean bindInvoiceDetail(HttpMapiResponse<EntInvoiceHistoryInfoResponse> response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response},
                this, changeQuickRedirect, false, 15839,
                new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Runs before the null checks, so the pull indicator stops even when the response carries
        // no content.
        refreshScrollView.onRefreshComplete();

        if (response == null || response.getContent() == null) {
            return false;
        }
        EntInvoiceInfoItem entModel = new EntInvoiceInfoItem();
        // The parsed model replaces the freshly created instance. A null parse returns before
        // removeAllViews, so the earlier content stays visible.
        entModel = response.getContent().onParser();
        if (entModel == null) {
            return false;
        }
        // Cleared only after the response has been checked, which keeps the old sections whenever
        // the new data cannot be parsed.
        contentContainer.removeAllViews();
        email = response.getContent().getEmail();
        orderDetailList = response.getContent().getOrderDetail();
        View invoceInfoView = buildInvoiceInfoSection(entModel.getInvoiceInfo());

        contentContainer.addView(invoceInfoView);
        int invoiceMode = response.getContent().getInvoiceMode();
        // The email row needs both mode 2 and a non-empty address. Any other mode shows no email
        // row at all.
        if (invoiceMode == 2 && !TextUtils.isEmpty(email)) {
            View fengxian = createDividerView();
            contentContainer.addView(fengxian);
            View emailView = createEmailView(email);
            contentContainer.addView(emailView);
        }
        if (invoiceMode == 1)  {
            addOptionalSections(response, entModel);
        }

        // The journey row is added in every mode, but only when the response lists at least one
        // order.
        if  (orderDetailList != null && orderDetailList.size() > 0) {
            View journeyFenge = createDividerView();
            contentContainer.addView(journeyFenge);
            View journeyView = createJourneyView(orderDetailList.size());
            contentContainer.addView(journeyView);

        }

        // In mode 2 the resend button is added even when the response has no email. prefillEmail
        // then falls back to the account address.
        if (invoiceMode == 2) {
            View resubmitView = createResubmitView();
            if (resubmitView != null) {
                contentContainer.addView(resubmitView);
            }
        }

        contentContainer.setVisibility(View.VISIBLE);

        return false;
    }

    /**
     * Each optional section gets its own leading divider, and only when the section itself is
     * built. An empty section therefore leaves no stray divider.
     */
    private void addOptionalSections(HttpMapiResponse<EntInvoiceHistoryInfoResponse> response,
                                     EntInvoiceInfoItem entModel) {
        if (PatchProxy.proxy(new Object[]{response, entModel}, this, changeQuickRedirect, false,
                15840, new Class[]{HttpMapiResponse.class, EntInvoiceInfoItem.class},
                Void.TYPE).isSupported) {
            return;
        }
        View receiveInfoView = buildInvoiceInfoSection(entModel.getReceiveInfo());
        if (receiveInfoView != null) {
            View fengxian = createDividerView();
            contentContainer.addView(fengxian);
            contentContainer.addView(receiveInfoView);
        }

        // Both the remark label and the remark value must be non-empty. buildAccountView applies
        // the same check again, so its result here is never null.
        if (!TextUtils.isEmpty(entModel.remarkDesc) && !TextUtils.isEmpty(entModel.remarkInfo.getV())) {

            View fengxian = createDividerView();
            contentContainer.addView(fengxian);
            View remarkView = buildAccountView(entModel.remarkDesc, entModel.remarkInfo.getV());
            contentContainer.addView(remarkView);
        }


        // The invoice status is passed along so that each logistics row can decide whether to show
        // its copy icon.
        View logisticsInfoInfoView = buildLogisticsSection(entModel.getLogisticsInfo(),
                response.getContent().getInvoiceStatus());
        if (logisticsInfoInfoView != null) {
            View fengxian = createDividerView();
            contentContainer.addView(fengxian);
            contentContainer.addView(logisticsInfoInfoView);
        }
    }

    /**
     * Returns null for a null or empty list. A list whose entries all have a blank key or value
     * still yields a title section with no rows.
     */
    private View buildInvoiceInfoSection(List<InvoiceInfoItemKV> invoiceList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{invoiceList}, this, changeQuickRedirect, false,
                15841, new Class[]{List.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        if (invoiceList == null || invoiceList.size() == 0)
            return null;
        View sectionView = null;
        // Inflated with a null parent, which means layout params from the XML root are not applied
        // to the view.
        sectionView = LayoutInflater.from(context).
                inflate(R.layout.activity_bill_account_record_info_title_layout, null);

        LinearLayout container = (LinearLayout) sectionView.findViewById(R.id.title_content);
        //根据数据多少，动态加载
        for (int i = 0; i < invoiceList.size(); i++) {
            // Only rows with both a non-empty key and a non-empty value are shown.
            if (!TextUtils.isEmpty(invoiceList.get(i).getK()) &&
                    !TextUtils.isEmpty(invoiceList.get(i).getV())) {
                View view = LayoutInflater.from(context).
                        inflate(R.layout.activity_bill_account_record_info_layoutitem, null);
                RelativeLayout layoutItem = (RelativeLayout) view.findViewById(R.id.rl_item_layout);
                TextView descTv = (TextView) view.findViewById(R.id.itemdesc);
                TextView valueTv = (TextView) view.findViewById(R.id.itemvalue);
                // The test uses the list index, not the count of shown rows. If entry 0 is skipped
                // for a blank value, no row gets the zero-margin params.
                if (i == 0) {
                    LinearLayout.LayoutParams ml = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    ml.setMargins(0, 0, 0, 0);
                    layoutItem.setLayoutParams(ml);
                }

                descTv.setText(invoiceList.get(i).getK().toString());
                valueTv.setText(invoiceList.get(i).getV().toString());
                container.addView(view);
            }
        }

        return sectionView;
    }

    /**
     * Same shape as buildInvoiceInfoSection: null for a null or empty list, otherwise a title
     * section filled row by row through addLogisticsItem.
     */
    private View buildLogisticsSection(List<InvoiceInfoItemKV> logisticsList, int invoiceStatus) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{logisticsList, invoiceStatus}, this,
                changeQuickRedirect, false, 15842, new Class[]{List.class, int.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        if (logisticsList == null || logisticsList.size() == 0)
            return null;
        View sectionView = null;
        sectionView = LayoutInflater.from(context).
                inflate(R.layout.activity_bill_account_record_info_title_layout, null);

        LinearLayout container = (LinearLayout) sectionView.findViewById(R.id.title_content);
        //根据数据多少，动态加载
        for (int i = 0; i < logisticsList.size(); i++) {
            addLogisticsItem(logisticsList, invoiceStatus, container, i);
        }

        return sectionView;
    }

    /**
     * Adds row i to the container when both its key and value are non-empty. The index is passed
     * in so that, as in the info section, only entry 0 has its margins reset.
     */
    private void addLogisticsItem(List<InvoiceInfoItemKV> logisticsList, int invoiceStatus, LinearLayout container, int i) {
        if (PatchProxy.proxy(new Object[]{logisticsList, invoiceStatus, container, i}, this, changeQuickRedirect, false,
                15843, new Class[]{List.class, int.class, LinearLayout.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(logisticsList.get(i).getK()) && !TextUtils.isEmpty(logisticsList.get(i).getV())) {
            View logisticsItem = LayoutInflater.from(context).
                    inflate(R.layout.activity_bill_account_record_info_layoutitem_02, null);
            RelativeLayout layoutItem = (RelativeLayout) logisticsItem.findViewById(R.id.rl_item_layout);
            TextView descTv = (TextView) logisticsItem.findViewById(R.id.itemdesc);
            TextView valueTv = (TextView) logisticsItem.findViewById(R.id.itemvalue);
            ImageView copyTV = (ImageView) logisticsItem.findViewById(R.id.iv_copy);
            if (i == 0) {
                LinearLayout.LayoutParams ml = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ml.setMargins(0, 0, 0, 0);
                layoutItem.setLayoutParams(ml);
            }

            descTv.setText(logisticsList.get(i).getK().toString());
            valueTv.setText(logisticsList.get(i).getV().toString());
            // The copy icon appears only when the key exactly equals 快递单号 and the status is 1. A
            // status of 2 with the same key hides the icon.
            if (TextUtils.equals("快递单号", logisticsList.get(i).getK().toString()) && invoiceStatus == 1) {
                copyTV.setVisibility(View.VISIBLE);
                copyTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15859,
                                new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        // Copies the row's displayed value as plain text with a null clip label.
                        // The value is read from the TextView at tap time.
                        clip.setPrimaryClip(ClipData.newPlainText(null, valueTv.getText().toString()));
                        showToast("复制成功");
                    }
                });
            } else {
                copyTV.setVisibility(View.GONE);
            }

            container.addView(logisticsItem);
        }
    }

    /**
     * Builds a two-line label-and-value view, and returns null when either string is empty.
     */
    private View buildAccountView(String accountDesc, String account) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{accountDesc, account}, this, changeQuickRedirect,
                false, 15844, new Class[]{String.class, String.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        if ((TextUtils.isEmpty(accountDesc)) || (TextUtils.isEmpty(account))) {
            return null;
        }
        View view = LayoutInflater.from(context).
                inflate(R.layout.activity_bill_account_record_info_account, null);
        TextView titleTv = (TextView) view.findViewById(R.id.billrecordtitle);
        titleTv.setText(accountDesc);
        TextView accountTv = (TextView) view.findViewById(R.id.billrecordaccount);
        accountTv.setText(account);
        return view;
    }


    /**
     * A new view is inflated on each call, because an Android view can belong to only one parent
     * and each section needs its own divider.
     */
    public  View createDividerView() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                15845, new Class[]{}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View view = LayoutInflater.from(context).
                inflate(R.layout.activity_bill_account_record_info_layoutitem_fenge, null);
        return view;
    }

    /**
     * Returns null for an empty address. bindInvoiceDetail checks for that before calling, so
     * there it always gets a view.
     */
    public View createEmailView(String email) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{email}, this, changeQuickRedirect, false,
                15846, new Class[]{String.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        if (TextUtils.isEmpty(email)) {
            return null;
        }
        View view = LayoutInflater.from(context).
                inflate(R.layout.activity_bill_account_record_email_layout, null);
        TextView itemDesc = (TextView) view.findViewById(R.id.itemdesc);
        itemDesc.setText(getString(R.string.invoice_email));
        TextView emailTv = (TextView) view.findViewById(R.id.itemvalue);
        emailTv.setText(email);
        return view;
    }


    /**
     * The label is fixed at build time: num 3 gives 3个行程. The click handler reads the current
     * orderDetailList field, so after a refresh it opens the newest list.
     */
    public  View createJourneyView(final int num) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false,
                15847, new Class[]{int.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View view = LayoutInflater.from(context).
                inflate(R.layout.activity_bill_account_record_jounerey_layout, null);
        TextView itemDesc = (TextView) view.findViewById(R.id.itemdesc);
        itemDesc.setText("行程信息");
        TextView journeyTV = (TextView) view.findViewById(R.id.itemvalue);
        journeyTV.setText(num + "个行程");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15861,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (orderDetailList != null && orderDetailList.size() > 0) {
                    openOrderList();
                }
            }
        });
        return view;
    }

    /**
     * This button has its own click listener. Its taps therefore never reach the tv_resubmit
     * branch in the activity's onClick, which serves the overlay's confirm button.
     */
    public View createResubmitView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                15848, new Class[]{}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View view = LayoutInflater.from(context).
                inflate(R.layout.activity_bill_account_record_resubmit_layout, null);
        TextView resubmitTp = (TextView) view.findViewById(R.id.tv_resubmit);
        resubmitTp.setText(getString(R.string.bill_record_invoice_resend_ele));

        resubmitTp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15863,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The overlay is shown first, then the field is prefilled. The text watcher
                // enables the confirm button as soon as text is set.
                resubmitLayout.setVisibility(View.VISIBLE);
                prefillEmail();
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {

        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                15849, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Taps that DeviceUtils.isFastClick reports are ignored for every button handled here,
        // including back.
        if (!DeviceUtils.isFastClick()) {
            int id = v.getId();
            if (id == R.id.back_title) {
                setResult(RESULT_OK);
                finish();
            } else if (id == R.id.iv_close_layout || id == R.id.rl_resubmit_layout) {
                hideInputMethod();
                resubmitLayout.setVisibility(View.GONE);
            } else if (id == R.id.tv_resubmit) {
                String inputEmail = emailEditText.getText().toString().trim();
                if (validateEmail(inputEmail)) {
                    resubmitInvoice(inputEmail, invoiceId);
                }
            }
        }
    }

    /*
        邮箱预填写逻辑：
        1.优先用已填写的邮件账户（含预填写）
        2.如果1没内容，用用户登录的登陆端邮箱账户
        3.如果都没有，空着
    */
    private void prefillEmail() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                15850, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // A null field makes the prefill a no-op.
        if (emailEditText == null)
            return;

        // The cursor is placed after the prefilled text. When both sources are empty, the field
        // keeps whatever was typed before the overlay was last closed.
        if (!TextUtils.isEmpty(email)) {
            emailEditText.setText(email);
            emailEditText.setSelection(email.length());
        } else if (!TextUtils.isEmpty(PilotApp.getInstance().getAccountEmail())) {
            // The account address is stored in the email field, so later openings and the order
            // list screen reuse it.
            email = PilotApp.getInstance().getAccountEmail();
            emailEditText.setText(email);
            emailEditText.setSelection(email.length());
        }
    }

    @Override
    public void onBackPressed() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                15851, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // While the overlay is visible, back only closes it. A second back then finishes the
        // activity with RESULT_OK.
        if (resubmitLayout.getVisibility() == View.VISIBLE) {
            hideInputMethod();
            resubmitLayout.setVisibility(View.GONE);

        } else {
            setResult(RESULT_OK);
            hideInputMethod();
            finish();
        }

    }

    /**
     * Shows the error toast and returns false on rejection. onClick sends the request only when
     * this returns true.
     */
    private boolean validateEmail(String email) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{email}, this, changeQuickRedirect, false,
                15852, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // An empty or malformed address is rejected.
        if (TextUtils.isEmpty(email) || !StringUtils2.isEmail(email)) {
            // The toast text comes from a string resource.
            showToast(getString(R.string.account_email_wrong));
            return false;
        }
        return true;
    }

    private void resubmitInvoice(String email, String invoiceId) {
        if (PatchProxy.proxy(new Object[]{email, invoiceId}, this, changeQuickRedirect, false,
                15853, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ResubmitEleOrderOrInvoiceRequest request = new ResubmitEleOrderOrInvoiceRequest();
        request.setEmail(email);
        // Long.valueOf throws NumberFormatException when invoiceId is null or not a decimal
        // number, so the invoice id must be numeric here.
        request.setInvoiceId(Long.valueOf(invoiceId));
        request.setType(1);
        request.setEntId(companyId);
        // Nothing is reloaded after the resend; the detail sections stay as they were.
        MapiClient.request(this, request, new MapiCallback<HttpMapiResponse<ResubmitEleOrderOrInvoiceResponse>>() {

            @Override
            public boolean onSuccess(HttpMapiResponse<ResubmitEleOrderOrInvoiceResponse> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect,
                        false, 15865, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                if (response != null && response.getContent() != null) {

                    ResubmitEleOrderOrInvoiceResponse content = response.getContent();
                    // The overlay closes only when the server returns a non-empty message. With an
                    // empty message, onSuccess still returns true but the overlay stays open.
                    if (!TextUtils.isEmpty(content.getReSendMsg())) {
                        showToast(content.getReSendMsg(), true);
                        hideInputMethod();
                        resubmitLayout.setVisibility(View.GONE);
                    }
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public boolean onFailure(boolean cancel, Object request) {
                return false;
            }

            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean showErrorToast() {
                return true;
            }
        });
    }

    /**
     * Starts the order list screen with the last response's orders under "orderInfoList", plus the
     * invoice id, company id and the current email field.
     */
    public void openOrderList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15854,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, EntInvoieOrderInfoListActivity.class);
        intent.putParcelableArrayListExtra("orderInfoList", orderDetailList);
        intent.putExtra("invoiceId", invoiceId);
        intent.putExtra("companyId", companyId);
        intent.putExtra("email", email);
        startActivity(intent);
    }

}
