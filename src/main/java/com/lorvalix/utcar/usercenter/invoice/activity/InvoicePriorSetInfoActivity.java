/*
 * Shows the user's saved invoice presets in a swipeable list and lets them add, edit, delete or
 * pick one. onCreate reads two intent extras, builds the views, wires the listeners and then loads
 * the list from the server. Each successful load replaces titleList, which the row click handler,
 * the selection result and the editor launch all read. The fromEnter extra decides what a row tap
 * does: when true it opens the editor for that preset, otherwise it returns the preset's fields to
 * the caller and finishes. Deleting goes through a confirm dialog, a delete request and a reload,
 * and returning from the editor also reloads.
 */
package com.lorvalix.utcar.usercenter.invoice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.widget.SwipeLayout;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceCommonInfo;
import com.lorvalix.utcar.usercenter.invoice.request.InvoiceSelectSetInfoListDeleteRequest;
import com.lorvalix.utcar.usercenter.invoice.request.InvoiceSelectSetInfoListQueryRequest;
import com.lorvalix.utcar.usercenter.invoice.response.InvoiceSelectSetInfoListQueryResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonAlertDialog;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.InvoicePriorSetInfoAdapter;
import unnamed.InvoiceTitle;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.PrefsStore;
import com.ixratia.ucar.pilot.R;

public class InvoicePriorSetInfoActivity extends BaseActivity {
    private InvoiceSelectSetInfoListQueryRequest queryRequest;
    private InvoiceSelectSetInfoListDeleteRequest deleteRequest;
    private SwipeLayout listView;
    private View emptyLayout;
    private TextView addButton;
    private InvoicePriorSetInfoAdapter adapter;
    /**
     * Set from the "fromEnter" extra, default false; it picks both the adapter's arrow and what a
     * row tap does.
     */
    boolean fromEnter = false;
    private ImageView backButton = null;
    private TextView textAddButton = null;
    /**
     * Starts empty and is replaced by the server's list on each successful load; it can become
     * null if the response carries no list, so every reader checks for null before indexing.
     */
    private List<InvoiceTitle> titleList = new ArrayList<>();
    private TextView addTipView;
    /**
     * Taken from the "queryEntStatus" extra (default 0) and copied into every list query.
     */
    private int queryEntStatus = 0;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_prior_set_info);
        fromEnter = getIntent().getBooleanExtra("fromEnter", false);
        queryEntStatus = getIntent().getIntExtra("queryEntStatus", 0);
        // initViews must run before setupListeners, because setupListeners attaches click
        // listeners to backButton and textAddButton, which only initViews assigns; reversing the
        // order would throw a NullPointerException.
        initViews();
        setupListeners();
        // Runs last because its success callback writes to addButton, addTipView, listView,
        // emptyLayout and adapter, all of which are assigned above.
        loadInvoiceList();
    }

    private void initViews() {
        initTitle(R.string.invoice_info_setting);
        backButton = (ImageView) findViewById(R.id.back_title);
        textAddButton = (TextView) findViewById(R.id.text_btn);
        textAddButton.setText(getResources().getString(R.string.add_pre_set_invoice));
    }

    private void setupListeners() {
        addButton = (TextView) findViewById(R.id.no_item_add);
        addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InvoicePriorSetInfoActivity.this.context,
                        InvoicePriorSetEditOrAddActivity.class);
                // Request code 10203 marks an add; onActivityResult reloads the list when it
                // returns.
                startActivityForResult(intent, 10203);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        textAddButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(InvoicePriorSetInfoActivity.this.context,
                        InvoicePriorSetEditOrAddActivity.class);
                startActivityForResult(intent, 10203);
            }
        });
        // The empty-state layout doubles as a retry button that reruns the query.
        emptyLayout = findViewById(R.id.no_message_layout);
        emptyLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                loadInvoiceList();
            }
        });

        listView = (SwipeLayout) findViewById(R.id.lv_list);
        // This footer row shows the server's addTip text. As a footer, its position equals
        // titleList.size(), which is why the item click handler checks the position against the
        // list size.
        addTipView = new TextView(this);
        addTipView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        // Padding is applied only on the left and bottom, with sizes taken from dimension
        // resources.
        addTipView.setPadding((int) getResources().getDimension(R.dimen.dd_dimen_26px), 0, 0,
                (int) getResources().getDimension(R.dimen.dd_dimen_20px));
        addTipView.setTextColor(getResources().getColor(R.color.color_999999));
        // COMPLEX_UNIT_PX is used because getDimension already returns pixels; a scaled unit would
        // enlarge the text a second time.
        addTipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dd_dimen_22px));
        listView.addFooterView(addTipView);
        adapter = new InvoicePriorSetInfoAdapter(this);

        // The arrow is shown only when a tap opens the editor rather than returning a selection.
        if (fromEnter) {
            adapter.setShowArrow(true);
        } else {
            adapter.setShowArrow(false);
        }

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                // The footer tip row has no preset behind it.
                if (titleList == null || position >= titleList.size()) {
                    return;
                }
                // Opened from the entry screen: edit the item; otherwise return it as the selection
                if (!fromEnter) {
                    finishWithSelection(position);
                } else {
                    InvoiceTitle invoice = titleList.get(position);
                    openEditor(invoice);
                }
            }
        });
    }

    private void loadInvoiceList() {
        // A new request is built on every call, so each reload sends the current queryEntStatus.
        queryRequest = new InvoiceSelectSetInfoListQueryRequest();
        queryRequest.setQueryEntStatus(queryEntStatus);
        MapiClient.request(this, queryRequest, new MapiCallback<HttpMapiResponse<InvoiceSelectSetInfoListQueryResponse>>() {
            @Override
            public boolean showLoading() {

                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<InvoiceSelectSetInfoListQueryResponse> response) {
                // With no response or no content, the callback returns before touching any view,
                // so the screen keeps its previous state.
                if (response == null || response.getContent() == null) {
                    return false;
                }
                titleList = response.getContent().getTitleList();
                // A buttonStatus of 0 hides both add entry points and shows the server's addTip in
                // the footer. Any other value clears the tip and shows both buttons.
                if (response.getContent().buttonStatus == 0) {
                    textAddButton.setVisibility(View.GONE);
                    addButton.setVisibility(View.GONE);
                    addTipView.setText(response.getContent().addTip);
                } else {
                    addTipView.setText("");
                    textAddButton.setVisibility(View.VISIBLE);
                    addButton.setVisibility(View.VISIBLE);
                }
                // A null or empty list swaps in the tappable empty layout. The adapter is not
                // updated in this branch, so it keeps its old items while the list is hidden.
                if (titleList == null || titleList.size() <= 0) {
                    listView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    if (adapter != null) {
                        adapter.setItems(titleList);
                    }
                }
                return true;
            }

            @Override
            public boolean onFailure(boolean bNoNetWork, Object returnObj) {

                return false;
            }

        });
    }

    /**
     * Callers pass a position already checked against titleList.size(). The result goes back to
     * the caller as an InvoiceCommonInfo under "priorSetInfo" with RESULT_OK.
     */
    private void finishWithSelection(int position) {
        if (titleList != null) {
            Intent intent = new Intent();

            InvoiceCommonInfo info = new InvoiceCommonInfo();

            // The title is copied only when it is non-empty, so an empty title leaves info.title
            // at InvoiceCommonInfo's default value. The remaining fields are copied as they are.
            if (!TextUtils.isEmpty(titleList.get(position).getTitle())) {
                info.title = titleList.get(position).getTitle();
            }
            info.taxpayerNumber = titleList.get(position).getTaxpayerNumber();
            info.registerAddress = titleList.get(position).getRegisterAddress();
            info.registerTelephone = titleList.get(position).getRegisterTelephone();
            info.bankName = titleList.get(position).getBankName();
            info.bankAccount = titleList.get(position).getBankAccount();
            info.customerNotes = titleList.get(position).getCustomerNotes();
            intent.putExtra("priorSetInfo", info);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    /**
     * Left button: the preset is kept and the swiped row is closed. Right button: the row is
     * closed and the delete request is sent.
     */
    public void confirmDelete(final InvoiceTitle invoice) {

        DialogParams params = DialogParams.oneTitleTwoBtn("删除开票设置信息？", "不删除", "删除");
        new CommonAlertDialog().show(this, params, new DialogCallback() {

            @Override
            public void onLeftButtonClick(int requestCode) {
                listView.closeCurrentItem();
            }

            @Override
            public void onRightButtonClick(int requestCode) {
                // The "isDeleteInvoice" flag is written before the request is sent, so it is set
                // whether or not the delete succeeds.
                PrefsStore.putBoolean("isDeleteInvoice", true);
                listView.closeCurrentItem();
                deleteInvoice(invoice);
            }
        });
    }

    /**
     * Sends only the preset's id. On success the whole list is queried again rather than the row
     * being removed locally; on failure nothing changes here.
     */
    public void deleteInvoice(InvoiceTitle invoice) {
        deleteRequest = new InvoiceSelectSetInfoListDeleteRequest();
        deleteRequest.setId(invoice.getId());
        MapiClient.request(this, deleteRequest, new MapiCallback<HttpMapiResponse<String>>() {

            @Override
            public boolean onFailure(boolean isNetworkError, Object errorContent) {
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<String> response) {

                loadInvoiceList();
                return false;
            }

        });
    }

    /**
     * Copies every field of the preset into extras and adds "Flag" set to "editFlag". The add
     * launches in setupListeners send no extras at all, so this flag is what sets this launch
     * apart from them. Request code 10202 marks an edit.
     */
    public void openEditor(InvoiceTitle invoice) {
        Intent intent = new Intent(InvoicePriorSetInfoActivity.this.context,
                InvoicePriorSetEditOrAddActivity.class);
        intent.putExtra("Flag", "editFlag");
        intent.putExtra("invoiceHead", invoice.getTitle());
        intent.putExtra("invoiceDefaultId", invoice.getId());
        intent.putExtra("taxpayerIdentiNumber", invoice.getTaxpayerNumber());
        intent.putExtra("registereAddress", invoice.getRegisterAddress());
        intent.putExtra("registereMobile", invoice.getRegisterTelephone());
        intent.putExtra("openBank", invoice.getBankName());
        intent.putExtra("bankAccount", invoice.getBankAccount());
        intent.putExtra("customerNotes", invoice.getCustomerNotes());
        intent.putExtra("mode", invoice.mode);
        intent.putExtra("titleType", invoice.titleType);
        startActivityForResult(intent, 10202);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For both request codes a RESULT_OK shows a save-success toast. The list is reloaded
        // whatever the result, so even a cancelled editor leads to a fresh query.
        switch (requestCode) {
            case 10202:
                if (resultCode == RESULT_OK) {

                    showToast("保存成功");
                }
                loadInvoiceList();
                break;
            case 10203:
                if (resultCode == RESULT_OK) {

                    showToast("保存成功");
                }
                loadInvoiceList();
                break;

        }
    }
}
