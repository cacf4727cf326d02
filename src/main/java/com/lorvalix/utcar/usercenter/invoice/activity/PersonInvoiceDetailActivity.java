/*
 * Shows the details of one invoice, named by the "invoiceId" intent extra, and lets the user have
 * an electronic copy re-sent by email or apply for the invoice again. onCreate reads the id, wires
 * the fixed views, then sends a history request; handleHistoryResponse turns the reply into a
 * stack of inflated sections inside contentContainer, and pull-to-refresh repeats the request and
 * rebuilds that stack. The latest reply is kept in historyInfoResponse, email and orderInfoList,
 * and later click handlers read these fields for the re-send overlay, the re-issue details panel,
 * the trip list and the reopen screen. Coming back from the reopen screen with RESULT_OK reloads
 * the page. Most methods begin with a PatchProxy.proxy call and return early when it reports
 * isSupported.
 */
package com.lorvalix.utcar.usercenter.invoice.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceInfoItemKV;
import com.lorvalix.utcar.usercenter.invoice.mode.OrderInfoModel;
import com.lorvalix.utcar.usercenter.invoice.request.InvoiceHistroyInfoRequest;
import com.lorvalix.utcar.usercenter.invoice.request.ResubmitEleOrderOrInvoiceRequest;
import com.lorvalix.utcar.usercenter.invoice.response.InvoiceAccountHistoryInfoResponse;
import com.lorvalix.utcar.usercenter.invoice.response.ResubmitEleOrderOrInvoiceResponse;
import com.lorvalix.utcar.usercenter.invoice.widght.InvoiceDetailItemView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonAlertDialog;
import unnamed.DeviceUtils;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils2;

/**
 * 个人发票详情
 */
public class PersonInvoiceDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Handed to the PatchProxy.proxy call at the top of the methods here, including those in the
     * anonymous listeners. When that call reports isSupported, the method skips its own body: void
     * methods just return, and the others return the proxy's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleText;
    private ImageView closeResubmitImage;
    private ImageView backImage;
    protected LinearLayout contentContainer;
    /**
     * Read once from the intent. It is sent with the history request, parsed as a long for the
     * re-send request, and forwarded as an extra to the reopen screen and the trip list.
     */
    protected String invoiceId;
    /**
     * Overwritten from every history reply. fillResubmitEmail may replace it with the account
     * email, and openOrderInfoList forwards whatever value it holds at that moment.
     */
    private String email;
    /**
     * Full-screen overlay that holds the re-send form. A click on the overlay itself closes it;
     * clicks on the inner resubmitContainer do not.
     */
    private RelativeLayout resubmitLayout;
    private ClearableEditText emailEditText;
    private TextView resubmitButton;
    private LinearLayout resubmitContainer;
    /**
     * This field and the next three are looked up lazily in showReInvoiceList. They stay null
     * until a reply carries re-issue info, which is why onBackPressed checks invoiceDetailLayout
     * for null.
     */
    private LinearLayout invoiceDetailLayout;
    private View topView;
    private ImageView closeImage;
    private LinearLayout detailItemContainer;
    private InvoiceHistroyInfoRequest historyInfoRequest;
    private ArrayList<OrderInfoModel> orderInfoList;
    /**
     * The latest history reply. The reopen button's listener reads it when tapped, not when it was
     * built, so it always sees the most recent load.
     */
    private InvoiceAccountHistoryInfoResponse historyInfoResponse;
    private PullToRefreshScrollView refreshScrollView;
    /**
     * Matched in onActivityResult, so only a result from the reopen screen triggers a reload.
     */
    private final int reopenRequestCode = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16940, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_account_record_info_layout);
        contentContainer = (LinearLayout) findViewById(R.id.viewcontainer);
        // Kept hidden until the first successful reply fills it. handleHistoryResponse makes it
        // visible as its last step.
        contentContainer.setVisibility(View.GONE);
        // The order matters: the id must be read before loadInvoiceInfo builds its request, and
        // initViews must run first because both request callbacks call
        // refreshScrollView.onRefreshComplete.
        readInvoiceId();
        initViews();
        loadInvoiceInfo(true);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16941, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backImage = findViewById(R.id.back_title);
        titleText = findViewById(R.id.base_title);
        titleText.setText("开票详情");
        backImage.setOnClickListener(this);
        closeResubmitImage = findViewById(R.id.iv_close_layout);
        closeResubmitImage.setOnClickListener(this);
        refreshScrollView = findViewById(R.id.bill_account_record_info_container);
        // A pull refresh reloads with isFirstLoad false, so showLoading tells MapiClient not to
        // show its loading indicator for that request.
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.RefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 16967, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                loadInvoiceInfo(false);
            }
        });
        emailEditText = findViewById(R.id.receive_email_name_des);
        resubmitButton = findViewById(R.id.tv_resubmit);
        resubmitContainer = findViewById(R.id.ll_resubmit_layout);
        resubmitLayout = findViewById(R.id.rl_resubmit_layout);
        // Starts hidden. It is opened only from the re-send entry that buildResubmitView adds for
        // invoiceMode 2.
        resubmitLayout.setVisibility(View.GONE);
        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 16971, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The button is enabled exactly when the field is non-empty. Text made only of
                // spaces still enables it; validateEmail trims the text later and rejects it.
                if (!TextUtils.isEmpty(s.toString())) {
                    resubmitButton.setEnabled(true);
                } else {
                    resubmitButton.setEnabled(false);
                }
            }
        });
        // The activity's onClick handles this button through the id tv_resubmit. The views
        // inflated in buildResubmitView and buildReopenView reuse that id but get their own
        // listeners, so they never reach that branch.
        resubmitButton.setOnClickListener(this);
        resubmitLayout.setOnClickListener(this);
        // On Android, setting even a null click listener makes the view clickable. Taps inside the
        // form are therefore consumed here and do not fall through to resubmitLayout, whose click
        // would close the overlay.
        resubmitContainer.setOnClickListener(null);
    }

    public void readInvoiceId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16942, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // If the extra is missing, invoiceId stays null and the request is sent with a null id.
        if (getIntent() != null) {
            invoiceId = getIntent().getStringExtra("invoiceId");
        }
    }

    /**
     * 获取历史详情
     */
    public void loadInvoiceInfo(final boolean isFirstLoad) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFirstLoad ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16943, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A fresh request object is built on every load, so a refresh carries the current
        // invoiceId.
        historyInfoRequest = new InvoiceHistroyInfoRequest();
        historyInfoRequest.setInvoiceId(invoiceId);
        MapiClient.sendRequest(this, historyInfoRequest, new MapiCallback<HttpMapiResponse<InvoiceAccountHistoryInfoResponse>>() {

            @Override
            public boolean showErrorMessage() {
                return true;
            }

            @Override
            public boolean showLoading() {
                // Shows the loading indicator only for the first load and for the reload after
                // reopening, not for pull refreshes.
                return isFirstLoad;
            }

            @Override
            public boolean onResponse(HttpMapiResponse<InvoiceAccountHistoryInfoResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 16972, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (boolean) result.result;
                }
                return handleHistoryResponse(response);
            }

            @Override
            public boolean onError(boolean isTrueResponse, Object obj) {
                // Stops the pull-to-refresh spinner on failure as well; the page keeps whatever
                // sections it already shows.
                refreshScrollView.onRefreshComplete();
                return false;
            }

        });

    }

    private boolean handleHistoryResponse(HttpMapiResponse<InvoiceAccountHistoryInfoResponse> response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 16944, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // Ends the spinner before the content check, so an empty reply also stops it while leaving
        // the old sections in place.
        refreshScrollView.onRefreshComplete();
        if (response == null || response.getContent() == null) {
            return false;
        }
        historyInfoResponse = response.getContent();
        // Clears the old sections first, so a refresh rebuilds the page instead of appending
        // duplicates.
        contentContainer.removeAllViews();
        email = historyInfoResponse.email;
        orderInfoList = historyInfoResponse.orderDetail;
        // 发票信息
        View invoiceInfo = buildInvoiceInfoView(historyInfoResponse.invoiceInfo);
        contentContainer.addView(invoiceInfo);
        // Section order: invoice info; email when the mode is 2 and email is non-empty; receive,
        // remark and logistics when the mode is 1; journey; re-send entry when the mode is 2;
        // reopen entry. For example, mode 2 with an email, three trips and reApplyBtnStatus 2
        // gives invoice info, divider, email, divider, "3个行程", re-send, reopen.
        int invoiceMode = historyInfoResponse.invoiceMode;
        if (invoiceMode == 2 && !TextUtils.isEmpty(email)) {
            View fengeView01 = createDividerView();
            contentContainer.addView(fengeView01);
            View emailView = buildEmailView(historyInfoResponse.email);
            contentContainer.addView(emailView);
        }
        // 纸质、快递发票信息
        if (invoiceMode == 1) {
            addOptionalInfoViews();
        }
        // 行程信息
        if ((historyInfoResponse.journeyInfoDesc != null) && (!historyInfoResponse.journeyInfoDesc.equals(""))) {
            if (historyInfoResponse.journeyInfo.size() > 0) {
                View fengeView = createDividerView();
                contentContainer.addView(fengeView);
                View journeyView = buildJourneyView(historyInfoResponse.journeyInfo.size());
                contentContainer.addView(journeyView);
            }
        }
        // 重新获取电子票
        if (invoiceMode == 2) {
            // 重新邮箱获取电子发票
            View resubmitView = buildResubmitView();
            if (resubmitView != null) {
                contentContainer.addView(resubmitView);
            }
        }
        // 重新申请按钮: 1展示+不可申请 2展示+可申请
        if (!(historyInfoResponse.reApplyBtnStatus == 1 || historyInfoResponse.reApplyBtnStatus == 2)) {
        } else {
            View reOpenView = buildReopenView();
            if (reOpenView != null) {
                // 展示 重新提交按钮
                contentContainer.addView(reOpenView);
            }
        }
        contentContainer.setVisibility(View.VISIBLE);
        // Returns false on both the empty-reply path and the filled path.
        return false;
    }

    /**
     * 添加发票可选信息
     */
    private void addOptionalInfoViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16945, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reuses the invoice-info builder. It returns null for an empty list, so the divider is
        // added only when there is content to follow it.
        View receiveInfo = buildInvoiceInfoView(historyInfoResponse.receiveInfo);
        if (receiveInfo != null) {
            View fengeView02 = createDividerView();
            contentContainer.addView(fengeView02);
            contentContainer.addView(receiveInfo);
        }
// 备注信息
        if (!TextUtils.isEmpty(historyInfoResponse.remarkDesc) && !TextUtils.isEmpty(historyInfoResponse.remarkInfo.getV())) {
            View fengeView03 = createDividerView();
            contentContainer.addView(fengeView03);
            View remarkView = buildRemarkView(historyInfoResponse.remarkDesc, historyInfoResponse.remarkInfo.getV());
            contentContainer.addView(remarkView);
        }
// 物流信息
        View logisticsInfo = buildLogisticsView(historyInfoResponse.logisticsInfo, historyInfoResponse.invoiceStatus);
        if (logisticsInfo != null) {
            View fengeView04 = createDividerView();
            contentContainer.addView(fengeView04);
            contentContainer.addView(logisticsInfo);
        }
    }

    /**
     * 根据响应拼装信息的(发票信息)
     */
    private View buildInvoiceInfoView(List<InvoiceInfoItemKV> invoiceInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{invoiceInfo}, this, changeQuickRedirect, false, 16946, new Class[]{List.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Returns null for a null or empty list; callers check for null before adding a divider.
        if (invoiceInfo == null || invoiceInfo.size() == 0) {
            return null;
        }
        // Each section is a title layout; its rows are added to the title_content container inside
        // it.
        View viewhead = LayoutInflater.from(context).inflate(R.layout.activity_bill_account_record_info_title_layout, null);
        LinearLayout ll_title = viewhead.findViewById(R.id.title_content);
        // 拼装用户可展示的信息
        View view;
        RelativeLayout rl_item;
        TextView itemdesctxt;
        TextView itemvaluetxt;
        for (int i = 0; i < invoiceInfo.size(); i++) {
            InvoiceInfoItemKV model = invoiceInfo.get(i);
            // Entries with an empty key or value are skipped, so a list made only of such entries
            // yields a header with no rows.
            if (TextUtils.isEmpty(model.getK()) || TextUtils.isEmpty(model.getV())) {
                continue;
            }
            view = LayoutInflater.from(context).inflate(R.layout.activity_bill_account_record_info_person_layoutitem, null);
            rl_item = view.findViewById(R.id.rl_item_layout);
            itemdesctxt = view.findViewById(R.id.itemdesc);
            itemvaluetxt = view.findViewById(R.id.itemvalue);
            // The margin reset checks the list index, not the number of rows added. If entry 0 is
            // skipped, no row gets zero margins; for entries [empty, A, B], rows A and B both keep
            // their layout margins.
            if (i == 0) {
                LinearLayout.LayoutParams rl_itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rl_itemParams.setMargins(0, 0, 0, 0);
                rl_item.setLayoutParams(rl_itemParams);
            }
            itemdesctxt.setText(model.getK());
            itemvaluetxt.setText(model.getV());
            // Matches the key text exactly. Only that row gets the highlight color, and it becomes
            // a tap target only when the reply carries re-issue info.
            if ("发票状态".equals(model.getK())) {
                itemvaluetxt.setTextColor(this.getResources().getColor(R.color.color_deb682));
                if (historyInfoResponse.reInvoiceInfo != null && historyInfoResponse.reInvoiceInfo.size() > 0) {
                    ImageView arrorImage = view.findViewById(R.id.iv_arror);
                    arrorImage.setVisibility(View.VISIBLE);
                    LinearLayout ll_rigth = view.findViewById(R.id.ll_right);
                    ll_rigth.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16973, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            showInvoiceDetailPanel();
                        }
                    });
                    // The re-issue panel is filled while the page is built but shown only when the
                    // user taps the right side of the status row.
                    showReInvoiceList(historyInfoResponse.reInvoiceInfo);
                }
            }
            ll_title.addView(view);

        }
        return viewhead;
    }

    /**
     * 填充重开发票详情反馈
     */
    private void showReInvoiceList(ArrayList<InvoiceInfoItemKV> reInvoiceInfo) {
        if (PatchProxy.proxy(new Object[]{reInvoiceInfo}, this, changeQuickRedirect, false, 16947, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // The lookups and listener registration run only while each field is still null, so
        // repeated rebuilds do not register the listeners again.
        if (invoiceDetailLayout == null) {
            invoiceDetailLayout = (LinearLayout) findViewById(R.id.ll_invoice_detail);
        }
        if (topView == null) {
            topView = findViewById(R.id.top_view);
            topView.setOnClickListener(this);
        }
        if (closeImage == null) {
            closeImage = (ImageView) findViewById(R.id.iv_close);
            closeImage.setOnClickListener(this);
        }
        if (detailItemContainer == null) {
            detailItemContainer = (LinearLayout) findViewById(R.id.ll_layout);
        }
        // Cleared before refilling, so each reply replaces the panel rows rather than adding to
        // them.
        detailItemContainer.removeAllViews();
        // 遍历数据将数据塞到里面
        for (InvoiceInfoItemKV item : reInvoiceInfo) {
            InvoiceDetailItemView reInvoiceInfoView = new InvoiceDetailItemView(context);
            reInvoiceInfoView.setKey(item.k);
            reInvoiceInfoView.setValue(item.v);
            detailItemContainer.addView(reInvoiceInfoView);
        }
    }

    /**
     * 显示重开发票详情反馈
     */
    private void showInvoiceDetailPanel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16948, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The panel is made visible before it slides in, but top_view is shown only when the
        // animation ends, so the backdrop appears after the panel is in place.
        invoiceDetailLayout.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getMContext(), R.anim.bottom_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 16975, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                topView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        invoiceDetailLayout.setAnimation(animation);
    }

    /**
     * 隐藏重开发票详情反馈
     */
    public void hideInvoiceDetailPanel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16949, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The panel is hidden at once, and top_view turns invisible as soon as the slide-out
        // animation starts.
        invoiceDetailLayout.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(getMContext(), R.anim.bottom_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 16976, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                topView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        invoiceDetailLayout.setAnimation(animation);

    }

    /**
     * 物流信息
     */
    private View buildLogisticsView(List<InvoiceInfoItemKV> logisticsInfo, int invoiceStatus) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{logisticsInfo, new Integer(invoiceStatus)}, this, changeQuickRedirect, false, 16950, new Class[]{List.class, Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (logisticsInfo == null || logisticsInfo.size() == 0) {
            return null;
        }
        View viewhead = LayoutInflater.from(context).inflate(R.layout.activity_bill_account_record_info_title_layout, null);
        LinearLayout ll_title = viewhead.findViewById(R.id.title_content);
        // 拼装用户可展示的信息
        for (int i = 0; i < logisticsInfo.size(); i++) {
            // Skips entries with an empty key or value, but still passes the original index, so
            // the first-row margin rule in addLogisticsItem follows list positions.
            if (TextUtils.isEmpty(logisticsInfo.get(i).getK()) || TextUtils.isEmpty(logisticsInfo.get(i).getV())) {
                continue;
            }
            addLogisticsItem(logisticsInfo, invoiceStatus, ll_title, i);
        }
        return viewhead;
    }

    /**
     * 添加一条物流信息
     */
    private void addLogisticsItem(List<InvoiceInfoItemKV> logisticsInfo, int invoiceStatus, LinearLayout ll_title, int i) {
        if (PatchProxy.proxy(new Object[]{logisticsInfo, new Integer(invoiceStatus), ll_title, new Integer(i)}, this, changeQuickRedirect, false, 16951, new Class[]{List.class, Integer.TYPE, LinearLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.activity_bill_account_record_info_layoutitem_02, null);
        RelativeLayout rl_item = view.findViewById(R.id.rl_item_layout);
        TextView itemdesctxt = view.findViewById(R.id.itemdesc);
        final TextView itemvaluetxt = view.findViewById(R.id.itemvalue);
        ImageView iv_copy = view.findViewById(R.id.iv_copy);
        // Same index rule as the invoice rows: only the entry at index 0 has its margins reset.
        if (i == 0) {
            LinearLayout.LayoutParams rl_itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rl_itemParams.setMargins(0, 0, 0, 0);
            rl_item.setLayoutParams(rl_itemParams);
        }
        itemdesctxt.setText(logisticsInfo.get(i).getK().toString());
        itemvaluetxt.setText(logisticsInfo.get(i).getV().toString());
        // The copy icon appears only for the row keyed "快递单号" while invoiceStatus is 1. Every
        // other row, and that row under any other status, has the icon hidden.
        if (TextUtils.equals("快递单号", logisticsInfo.get(i).getK().toString()) && invoiceStatus == 1) {
            iv_copy.setVisibility(View.VISIBLE);
            iv_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16977, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the text currently shown in the value view, with a null clip label.
                    cmb.setPrimaryClip(ClipData.newPlainText(null, itemvaluetxt.getText().toString()));
                    showToast("复制成功");
                }
            });
        } else {
            iv_copy.setVisibility(View.GONE);
        }
        ll_title.addView(view);
    }

    /**
     * 备注信息
     */
    private View buildRemarkView(String titleText, String accountText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{titleText, accountText}, this, changeQuickRedirect, false, 16952, new Class[]{String.class, String.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Returns null if either text is empty, although the caller already checks both before
        // calling.
        if (TextUtils.isEmpty(titleText) || TextUtils.isEmpty(accountText)) {
            return null;
        }
        View viewhead = LayoutInflater.from(context).inflate(R.layout.activity_bill_account_record_info_account, null);
        TextView itemdesctxt = viewhead.findViewById(R.id.billrecordtitle);
        itemdesctxt.setText(titleText);
        TextView itemtxt = viewhead.findViewById(R.id.billrecordaccount);
        itemtxt.setText(accountText);
        return viewhead;
    }

    /**
     * 插入一个分割线
     *
     * @return View
     */
    public View createDividerView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16953, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }// 最小的分割线
        // Inflated anew on each call, because an Android view can have only one parent and a
        // shared divider could not be added twice.
        View viewFengeLineLayout = LayoutInflater.from(context).inflate(R.layout.activity_bill_account_record_info_layoutitem_fenge, null);
        return viewFengeLineLayout;
    }

    /**
     * 电子发票详情邮箱信息
     */
    public View buildEmailView(String email) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{email}, this, changeQuickRedirect, false, 16954, new Class[]{String.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Returns null for an empty address; handleHistoryResponse calls it only after checking
        // that the email is non-empty.
        if (TextUtils.isEmpty(email)) {
            return null;
        }
        View viewEmailLayout = LayoutInflater.from(context).inflate(R.layout.activity_bill_account_record_email_layout, null);
        // 标题
        TextView itemdesctxt = viewEmailLayout.findViewById(R.id.itemdesc);
        itemdesctxt.setText(getString(R.string.invoice_email));
        // 内容
        TextView itemvaluetxt = viewEmailLayout.findViewById(R.id.itemvalue);
        itemvaluetxt.setText(email);

        return viewEmailLayout;
    }

    /**
     * 行程信息
     */
    public View buildJourneyView(int size) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 16955, new Class[]{Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View viewJourneyLayout = LayoutInflater.from(context).inflate(R.layout.activity_bill_account_record_jounerey_layout, null);
        // 标题
        TextView itemdesctxt = viewJourneyLayout.findViewById(R.id.itemdesc);
        itemdesctxt.setText("行程信息");
        // 内容
        TextView itemvaluetxt = viewJourneyLayout.findViewById(R.id.itemvalue);
        // The count becomes the value text; for example, size 3 shows "3个行程".
        itemvaluetxt.setText(size + "个行程");
        viewJourneyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16979, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Taps are ignored when the reply had no order details, even though the journey
                // row is shown.
                if (orderInfoList != null && orderInfoList.size() > 0) {
                    openOrderInfoList();
                }
            }
        });
        return viewJourneyLayout;
    }

    /**
     * 重新获取电子发票
     */
    public View buildResubmitView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16956, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View viewResubmitLayout = LayoutInflater.from(context).inflate(R.layout.activity_bill_account_record_resubmit_person_layout, null);
        // 重新获取电子发票
        TextView resubmitTxt = viewResubmitLayout.findViewById(R.id.tv_resubmit);
        resubmitTxt.setText(getString(R.string.bill_record_invoice_resend_ele));
        resubmitTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16981, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Opens the overlay and prefills the address each time it is opened, replacing
                // anything the user typed before.
                resubmitLayout.setVisibility(View.VISIBLE);
                fillResubmitEmail();
            }
        });
        return viewResubmitLayout;
    }

    /**
     * 重新申请开票
     */
    private View buildReopenView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16957, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View viewReopenLayout = LayoutInflater.from(context).inflate(R.layout.activity_bill_account_record_submit_reopen_person_layout, null);
        // 重新申请开票
        TextView reopenTxt = viewReopenLayout.findViewById(R.id.tv_resubmit);
        reopenTxt.setText(getString(R.string.bill_record_invoice_submit_reopen));
        reopenTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16968, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Status 1 means shown but not allowed, and shows reApplyErrorMsg in a one-button
                // dialog. Both dialog callbacks do nothing here.
                if (historyInfoResponse.reApplyBtnStatus == 1) {
                    DialogParams dialogParams = DialogParams.oneTitleOneBtn(historyInfoResponse.reApplyErrorMsg, "知道了");
                    CommonAlertDialog commonAlertDialog = new CommonAlertDialog();
                    commonAlertDialog.show(getMContext(), dialogParams, new DialogCallback() {
                        @Override
                        public void onRightButtonClick(int orgin) {

                        }

                        @Override
                        public void onLeftButtonClick(int orgin) {

                        }

                    });
                } else {
                    // Any other status lands here; since this view is built only for status 1 or
                    // 2, that is status 2.
                    Intent reOpenInvoiceIntent = new Intent(getMContext(), ReopenInvoiceActivity.class);
                    // All four extras are added only when invoiceInfoObj is present; without it,
                    // the reopen screen is still started but receives none of them.
                    if (historyInfoResponse.invoiceInfoObj != null) {
                        reOpenInvoiceIntent.putExtra("invoiceInfoObj", historyInfoResponse.invoiceInfoObj);
                        reOpenInvoiceIntent.putExtra("tips", historyInfoResponse.tips);
                        reOpenInvoiceIntent.putExtra("invoiceId", invoiceId);
                        reOpenInvoiceIntent.putExtra("checkSuccessMsg", historyInfoResponse.checkSuccessMsg);
                    }
                    // Started for a result, so onActivityResult can reload the page once the user
                    // returns.
                    startActivityForResult(reOpenInvoiceIntent, reopenRequestCode);
                }
            }
        });
        return viewReopenLayout;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16958, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Rapid repeat taps are dropped for every branch below, including the back arrow and the
        // panel close buttons.
        if (DeviceUtils.isFastClick()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.back_title) {
            // Back via the title arrow reports RESULT_OK, the same as the final case of
            // onBackPressed.
            setResult(RESULT_OK);
            finish();
        } else if (viewId == R.id.iv_close_layout) {
            hideInputMethod();
            resubmitLayout.setVisibility(View.GONE);
        } else if (viewId == R.id.tv_resubmit) {
            // The text is trimmed before validation, so leading or trailing spaces are not sent to
            // the server.
            String newEmail = emailEditText.getText().toString().trim();
            if (validateEmail(newEmail)) {
                resubmitInvoice(newEmail, invoiceId);
            }
        } else if (viewId == R.id.rl_resubmit_layout) {
            // A tap on the dimmed overlay area closes the form, just like the close icon.
            hideInputMethod();
            resubmitLayout.setVisibility(View.GONE);
        } else if (viewId == R.id.iv_close) {
            // Both the close icon and the backdrop above the re-issue panel slide the panel out.
            hideInvoiceDetailPanel();
        } else if (viewId == R.id.top_view) {
            hideInvoiceDetailPanel();
        }
    }

    /**
     * 填充默认邮箱
     */
    private void fillResubmitEmail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16959, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (emailEditText == null) {
            return;
        }
        // Prefers the address from the last reply and falls back to the account email. If both are
        // empty, the field keeps its current text.
        if (!TextUtils.isEmpty(email)) {
            emailEditText.setText(email);
            emailEditText.setSelection(email.length());
        } else if (!TextUtils.isEmpty(PilotApp.getInstance().getAccountEmail())) {
            // The fallback is also stored in email, so a later trip-list launch forwards it, until
            // the next reply overwrites the field.
            email = PilotApp.getInstance().getAccountEmail();
            emailEditText.setText(email);
            emailEditText.setSelection(email.length());
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16960, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Closes the topmost layer first: the re-issue panel, then the re-send overlay, and only
        // then leaves the screen.
        if (invoiceDetailLayout != null && invoiceDetailLayout.getVisibility() == View.VISIBLE) {
            hideInvoiceDetailPanel();
        } else if (resubmitLayout.getVisibility() == View.VISIBLE) {
            hideInputMethod();
            resubmitLayout.setVisibility(View.GONE);
        } else {
            setResult(RESULT_OK);
            hideInputMethod();
            finish();
        }
    }

    /**
     * 校验邮箱
     *
     * @param email pre resubmit email
     * @return 格式正确时返回 true
     */
    private boolean validateEmail(final String email) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{email}, this, changeQuickRedirect, false, 16961, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // Empty input fails; non-empty text is checked with StringUtils2.isEmail.
        if (TextUtils.isEmpty(email) || !StringUtils2.isEmail(email)) {
            // An invalid address only shows a toast; the overlay stays open so the user can
            // correct it.
            showToast(getString(R.string.account_email_wrong));
            return false;
        }
        return true;
    }

    /**
     * 重新获取电子发票
     *
     * @param reEmail   邮箱
     * @param invoiceId 当前发票id
     */
    private void resubmitInvoice(String reEmail, String invoiceId) {
        if (PatchProxy.proxy(new Object[]{reEmail, invoiceId}, this, changeQuickRedirect, false, 16962, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ResubmitEleOrderOrInvoiceRequest reqEntity = new ResubmitEleOrderOrInvoiceRequest();
        reqEntity.setEmail(reEmail);
        // Long.valueOf throws NumberFormatException if invoiceId is null or not a decimal number.
        reqEntity.setInvoiceId(Long.valueOf(invoiceId));
        reqEntity.setType(1);
        MapiClient.sendRequest(this, reqEntity, new MapiCallback<HttpMapiResponse<ResubmitEleOrderOrInvoiceResponse>>() {


            @Override
            public boolean showErrorMessage() {
                return true;
            }

            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean onResponse(final HttpMapiResponse<ResubmitEleOrderOrInvoiceResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 16970, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (boolean) result.result;
                }
                return handleResubmitResponse(response);
            }

            @Override
            public boolean onError(final boolean isTrueResponse, final Object obj) {

                // Returns false without closing the overlay, so the user can try again.
                return false;
            }

        });
    }

    /**
     * 处理重新获取电子票响应
     */
    private boolean handleResubmitResponse(final HttpMapiResponse<ResubmitEleOrderOrInvoiceResponse> response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 16963, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        if (response == null || response.getContent() == null) {
            return false;
        }
        ResubmitEleOrderOrInvoiceResponse resubmitEleOrderOrInvoiceResponse = response.getContent();
        // 重新发送的状态
        if (!TextUtils.isEmpty(resubmitEleOrderOrInvoiceResponse.getReSendMsg())) {
            showToast(resubmitEleOrderOrInvoiceResponse.getReSendMsg(), true);
            hideInputMethod();
            resubmitLayout.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * 展示行程信息列表
     */
    public void openOrderInfoList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16964, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent orderListIntent = new Intent(context, PersonInvoieOrderInfoListActivity.class);
        // Hands the trip list the order details from the last reply together with the invoice id
        // and the current email.
        orderListIntent.putParcelableArrayListExtra("orderInfoList", orderInfoList);
        orderListIntent.putExtra("invoiceId", invoiceId);
        orderListIntent.putExtra("email", email);
        startActivity(orderListIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 16965, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads with the loading indicator only when the reopen screen finished with RESULT_OK;
        // other results leave the page as it was.
        if (resultCode == RESULT_OK && requestCode == reopenRequestCode) {
            loadInvoiceInfo(true);
        }
    }
}
