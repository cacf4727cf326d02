/*
 * Preset invoice list that loads every record with InvoiceListRequest when created and on each
 * reload. The list and item callbacks and the click listeners get this activity and use the static
 * accessors to fill invoiceList and the adapter and to switch between the list and the empty
 * layout. Tapping a row copies that record into the string fields, returns them to the caller with
 * RESULT_OK and finishes. Returns with request codes 10202 or 10203 trigger a full reload.
 */
package com.ixratia.ucar.activity.myuser;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshSwapeListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.InvoiceApi;
import unnamed.InvoiceItem;
import unnamed.InvoiceItemRequestCallback;
import unnamed.InvoiceListAddClickListener;
import unnamed.InvoiceListAdapter;
import unnamed.InvoiceListBackListener;
import unnamed.InvoiceListEmptyClickListener;
import unnamed.InvoiceListItemClickListener;
import unnamed.InvoiceListRequest;
import unnamed.InvoiceListRequestCallback;
import unnamed.InvoiceOption;

public class InvoicePriorSetInfo extends BaseActivity {
    private ImageView backButton = null;
    private TextView addButton = null;
    private RelativeLayout emptyLayout;
    /**
     * Whether the latest loadData was a refresh, set before each send so callbacks can read it
     * through isRefreshing.
     */
    private boolean refreshing = false;
    /**
     * Starts empty and is filled from outside through getInvoiceList, which hands out this same
     * list object.
     */
    private List<InvoiceItem> invoiceList = new ArrayList<>();
    private InvoiceListRequest pageRequest;
    private View loadingView;
    public PullToRefreshSwapeListView listView;
    public InvoiceListAdapter adapter;
    public InvoiceOption selectedOption = null;
    /**
     * Values returned to the caller; an empty field in the chosen record leaves the previous
     * value, which is "" on the first selection.
     */
    String invoiceHead = "";
    String receivePerson = "";
    String receivePhone = "";
    String invoiceCity = "";
    String invoiceAddress = "";
    String invoiceDefaultName = "";
    String invoiceDefaultId = "";

    public Bundle lastSubmitBundle = new Bundle();
    /**
     * Read from the intent with a default of false and left public for the listener classes.
     */
    public boolean fromEnter = false;

    InvoiceApi.InvoiceListener listCallback = new InvoiceListRequestCallback(this);
    public InvoiceApi.InvoiceListener itemCallback = new InvoiceItemRequestCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_prior_set_info);
        // Null when the caller passed no "lastSubmitBundle" extra.
        lastSubmitBundle = getIntent().getBundleExtra("lastSubmitBundle");
        fromEnter = getIntent().getBooleanExtra("fromEnter", false);
        initTitle(R.string.invoice_info_setting);
        backButton = (ImageView) findViewById(R.id.back_title);
        addButton = (TextView) findViewById(R.id.text_btn);
        addButton.setText(getResources().getString(R.string.add_pre_set_invoice));
        backButton.setOnClickListener(new InvoiceListBackListener(this));
        addButton.setOnClickListener(new InvoiceListAddClickListener(this));
        listView = (PullToRefreshSwapeListView) findViewById(R.id.pre_set_list);
        // Not focusable, so the list does not take focus when the screen opens.
        listView.setFocusable(false);
        listView.setFocusableInTouchMode(false);
        adapter = new InvoiceListAdapter(this);
        listView.setAdapter(adapter);
        emptyLayout = (RelativeLayout) findViewById(R.id.no_message_layout);
        emptyLayout.setOnClickListener(new InvoiceListEmptyClickListener(this));
        listView.setOnItemClickListener(new InvoiceListItemClickListener(this));
        // First load is marked as a refresh.
        loadData(true);
    }

    /**
     * position is one above the list index: position 1 reads invoiceList index 0, position 2 reads
     * index 1.
     */
    public static void selectInvoice(InvoicePriorSetInfo activity, int position) {
        if (activity.invoiceList != null) {
            if (!TextUtils.isEmpty(activity.invoiceList.get(position - 1).invoiceHead)) {
                activity.invoiceHead = activity.invoiceList.get(position - 1).invoiceHead;
            }
            if (!TextUtils.isEmpty(activity.invoiceList.get(position - 1).receivePerson)) {
                activity.receivePerson = activity.invoiceList.get(position - 1).receivePerson;
            }
            if (!TextUtils.isEmpty(activity.invoiceList.get(position - 1).receivePhone)) {
                activity.receivePhone = activity.invoiceList.get(position - 1).receivePhone;
            }
            if (!TextUtils.isEmpty(activity.invoiceList.get(position - 1).invoiceCity)) {
                activity.invoiceCity = activity.invoiceList.get(position - 1).invoiceCity;
            }
            if (!TextUtils.isEmpty(activity.invoiceList.get(position - 1).invoiceAddress)) {
                activity.invoiceAddress = activity.invoiceList.get(position - 1).invoiceAddress;
            }
            // The id is checked only for null, so an empty id is still copied, unlike the other
            // fields.
            if (activity.invoiceList.get(position - 1).invoiceDefaultId != null) {
                activity.invoiceDefaultId = activity.invoiceList.get(position - 1).invoiceDefaultId;
            }
            if (!TextUtils.isEmpty(activity.invoiceList.get(position - 1).invoiceDefaultName)) {
                activity.invoiceDefaultName = activity.invoiceList.get(position - 1).invoiceDefaultName;
            }
            // 将选择好的数据返回上个页面
            Intent intent = new Intent();
            intent.putExtra("invoiceDefaultId", activity.invoiceDefaultId);
            intent.putExtra("invoiceDefaultName", activity.invoiceDefaultName);
            intent.putExtra("invoiceHead", activity.invoiceHead);
            intent.putExtra("receivePerson", activity.receivePerson);
            intent.putExtra("receivePhone", activity.receivePhone);
            intent.putExtra("invoiceCity", activity.invoiceCity);
            intent.putExtra("invoiceAddress", activity.invoiceAddress);
            // The caller receives all seven values under the same keys the edit screen reads;
            // finish closes this screen right after.
            activity.setResult(RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void loadData(boolean isRefresh) {
        refreshing = isRefresh;
        // Each load builds a new request with no paging params; the callback gets the result
        // through listCallback.
        pageRequest = new InvoiceListRequest(this);
        pageRequest.send(listCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes are handled the same way: the toast appears only on RESULT_OK, but the list
        // is shown and reloaded in every case, including a cancelled return. Other request codes
        // are ignored.
        switch (requestCode) {
            case 10202:
                if (resultCode == RESULT_OK) {
                    showToast("保存成功");
                }
                showList();
                loadData(true);
                break;
            case 10203:
                if (resultCode == RESULT_OK) {
                    showToast("保存成功");
                }
                showList();
                loadData(true);
                break;
        }
    }

    /**
     * Shows the list and hides the empty layout; showEmpty does the reverse.
     */
    private void showList() {
        listView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    public static void refresh(InvoicePriorSetInfo activity, boolean isRefresh) {
        activity.loadData(isRefresh);
    }

    public static boolean isRefreshing(InvoicePriorSetInfo activity) {
        return activity.refreshing;
    }

    public static PullToRefreshSwapeListView getListView(InvoicePriorSetInfo activity) {
        return activity.listView;
    }

    public static List getInvoiceList(InvoicePriorSetInfo activity) {
        return activity.invoiceList;
    }

    public static InvoiceListRequest getPageRequest(InvoicePriorSetInfo activity) {
        return activity.pageRequest;
    }

    public static TextView getAddButton(InvoicePriorSetInfo activity) {
        return activity.addButton;
    }

    public static void showEmpty(InvoicePriorSetInfo activity) {
        activity.listView.setVisibility(View.GONE);
        activity.emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only switches visibility back to the list; it does not send a new request, which refresh
     * does.
     */
    public static void reloadList(InvoicePriorSetInfo activity) {
        activity.showList();
    }

    public static InvoiceListAdapter getAdapter(InvoicePriorSetInfo activity) {
        return activity.adapter;
    }

    public static View getLoadingView(InvoicePriorSetInfo activity) {
        return activity.loadingView;
    }
}
