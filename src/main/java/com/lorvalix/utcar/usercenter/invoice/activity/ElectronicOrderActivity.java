/*
 * Lists the user's electronic orders, lets the user check up to 50 of them and sends the checked
 * order ids with an e-mail address in one request. The nested loader fills the adapter from the
 * list request and switches between the list and the empty view. A time filter fragment and an
 * address filter activity each rewrite the list request's parameters, zero the selection count and
 * refresh the loader. The send button is enabled only while at least one order is checked and the
 * e-mail field is not blank. Both the text watcher and the item toggle re-check this rule. After a
 * successful send the address is saved under the account's phone number, and the loader reads it
 * back into the field each time a load starts.
 */
package com.lorvalix.utcar.usercenter.invoice.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshAdapterViewBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshListView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.BaseListHttpRequest;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.invoice.fragment.ElecOrderTimeFilterFragment;
import com.lorvalix.utcar.usercenter.invoice.mode.ElectronicOrderItemInfo;
import com.lorvalix.utcar.usercenter.invoice.request.ElectronicOrderListRequest;
import com.lorvalix.utcar.usercenter.invoice.request.ElectronicOrderSendRequest;
import com.lorvalix.utcar.usercenter.invoice.response.ElectronicOrderItemResponse;
import com.lorvalix.utcar.usercenter.invoice.response.ElectronicOrderSendResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceUtils;
import unnamed.ElectronicOrderAdapter;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.PagedListLoader;
import unnamed.PrefsStore;
import com.ixratia.ucar.pilot.R;
import unnamed.RequestContext;
import unnamed.ResultCallback;
import unnamed.StringUtils2;

/**
 * Keeps the checked state in the adapter's items, each item's isChecked flag, and keeps a running
 * total in selectedCount.
 */
public class ElectronicOrderActivity extends BaseActivity {
    private ImageView backButton;
    private LinearLayout baseContentLayout, timeFilterLayout, addressFilterLayout, filterButton;
    private RelativeLayout noMessageLayout, electronicOrderLayout, desInvoiceBelowLayout;
    private PullToRefreshListView orderListView;
    private TextView commitOrdersCountView, noItemImage, noItemDes;
    private EditText emailEditText;
    private Button nextButton;
    private View titleDivider;
    private ElectronicOrderAdapter orderAdapter;
    /**
     * 已经选中的数量
     */
    private int selectedCount = 0;
    /**
     * 筛选参数
     */
    private boolean filterApplied = false;
    /**
     * Start date from the time filter, passed with the address ids to listRequest.setParams; the
     * address filter clears it to "".
     */
    private String startDate = "";
    /**
     * Order ids picked in the address filter; it is only non-empty inside onActivityResult, so a
     * time filter is sent with an empty id array.
     */
    private String[] filterOrderIds = new String[0];

    private ElectronicOrderListRequest listRequest;
    private OrderListLoader orderListLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before initClickListeners, because the listeners are attached to
        // views that initViews looks up.
        setContentView(R.layout.activity_electronic_order_layout);
        initViews();
        initClickListeners();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back_title);
        timeFilterLayout = (LinearLayout) findViewById(R.id.time_filter_layout);
        addressFilterLayout = (LinearLayout) findViewById(R.id.address_filter_layout);
        orderListView = (PullToRefreshListView) findViewById(R.id.elec_order_list);
        noMessageLayout = (RelativeLayout) findViewById(R.id.no_message_layout);
        commitOrdersCountView = (TextView) findViewById(R.id.commit_orders_count);
        electronicOrderLayout = (RelativeLayout) findViewById(R.id.electronic_order_layout);
        electronicOrderLayout.setVisibility(View.VISIBLE);
        nextButton = (Button) findViewById(R.id.next_button);
        // Starts disabled because nothing is checked yet; only the e-mail watcher and
        // toggleItemChecked enable it.
        nextButton.setEnabled(false);
        nextButton.setText(getString(R.string.send_to_message_send));
        titleDivider = findViewById(R.id.title_divider);
        filterButton = (LinearLayout) findViewById(R.id.filter_btn);
        baseContentLayout = (LinearLayout) findViewById(R.id.base_content_);
        desInvoiceBelowLayout = (RelativeLayout) findViewById(R.id.des_invoice_below);
        desInvoiceBelowLayout.setVisibility(View.GONE);
        emailEditText = (EditText) findViewById(R.id.edit_email_address);
        emailEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the send rule on every edit, so clearing the address disables the
                // button even while orders stay checked.
                if (!StringUtils2.isEmpty(emailEditText.getText().toString().trim())
                        && selectedCount > 0) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }
        });
        noItemImage = (TextView) findViewById(R.id.no_item_image);
        noItemDes = (TextView) findViewById(R.id.no_item_des);

        initTitle(R.string.myuser_electronic_activity_title);
        noItemImage.setText(getString(R.string.electronic_order_no_item_tips));
        noItemDes.setVisibility(View.GONE);
        commitOrdersCountView.setText("" + selectedCount);
        // 设置只有手动刷新
        orderListView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
        orderAdapter = new ElectronicOrderAdapter(this);
        listRequest = new ElectronicOrderListRequest();
        // The loader shares listRequest with the filter handlers, which change its parameters
        // before calling refresh.
        orderListLoader = new OrderListLoader(orderListView, orderAdapter, listRequest, ElectronicOrderItemResponse.class, this);
        // Loads the first page right away; onLoadStart also prefills the saved e-mail.
        orderListLoader.refresh();
        orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The passed position counts one row before the first adapter item;
                // toggleItemChecked subtracts one.
                toggleItemChecked(view, position);
            }
        });
    }

    /**
     * Flips one row's checkbox and its item's isChecked flag together and keeps selectedCount in
     * step. For example, position 3 maps to adapter item 2, and checking it moves the count from 4
     * to 5.
     */
    private void toggleItemChecked(View v, int position) {
        ElectronicOrderAdapter.ElectronicOrderHolder holder = (ElectronicOrderAdapter.ElectronicOrderHolder) v.getTag();
        // The bound allows position up to getCount(), which after the minus-one shift is the last
        // item's index.
        if (orderAdapter != null && orderAdapter.getCount() > 0 && position <= orderAdapter.getCount()) {
            ElectronicOrderItemInfo orderItemInfo = orderAdapter.getOrderItem(position - 1);
            // At 50 checked items, only unchecking is allowed; a new check shows the limit toast
            // and leaves count and button unchanged.
            if (selectedCount >= 50 && !holder.getCheckBox().isChecked()) {
                showToast(getResources().getString(R.string.electronic_order_selected_count_max_tip));
                return;
            }
            if (holder.getCheckBox().isChecked()) {
                holder.getCheckBox().setChecked(false);
                orderItemInfo.isChecked = false;
                selectedCount--;
            } else {
                holder.getCheckBox().setChecked(true);
                orderItemInfo.isChecked = true;
                selectedCount++;
            }
        }
        commitOrdersCountView.setText("" + selectedCount);
        // Same rule as the e-mail watcher: at least one checked order and a non-blank address.
        if (selectedCount > 0 && !TextUtils.isEmpty(emailEditText.getText().toString().trim())) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    private void initClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        timeFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before the time filter fragment is shown over the list.
                hideInputMethod();
                showTimeFilter();
            }
        });
        addressFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddressFilter();
            }
        });
        noMessageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries the load.
                if (orderListLoader != null) {
                    orderListLoader.refresh();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores repeated taps that DeviceUtils.isFastClick reports as too quick.
                if (!DeviceUtils.isFastClick()) {
                    // A non-empty but invalid address only shows a toast. Any other case goes on
                    // to sendOrders, which itself returns early if nothing is checked.
                    if (!TextUtils.isEmpty(emailEditText.getText().toString().trim())
                            && !StringUtils2.isValidEmail(emailEditText.getText().toString().trim())) {
                        showToast(getString(R.string.electronic_order_email_send_failure));
                    } else {
                        sendOrders();
                    }
                }
            }
        });
    }

    /**
     * Collects ids from the adapter's checked items instead of trusting selectedCount, and returns
     * without a request if the list ends up empty.
     */
    private void sendOrders() {
        if (orderAdapter == null || orderAdapter.getCount() <= 0 || selectedCount <= 0) {
            return;
        }
        List<String> selectedOrderIds = new ArrayList<String>();
        final int orderCount = orderAdapter.getCount();
        for (int i = 0; i < orderCount; i++) {
            ElectronicOrderItemInfo orderItem = orderAdapter.getOrderItem(i);
            if (orderItem != null && orderItem.isChecked) {
                selectedOrderIds.add(orderItem.orderId);
            }
        }
        if (selectedOrderIds.size() == 0) {
            return;
        }
        ElectronicOrderSendRequest sendRequest = new ElectronicOrderSendRequest();
        sendRequest.setOrderId(selectedOrderIds.toArray(new String[0]));
        sendRequest.setEmail(emailEditText.getText().toString().trim());
        // Disabled while the request is in flight, so a second tap cannot send the same orders
        // twice.
        nextButton.setEnabled(false);
        MapiClient.send(this, sendRequest, new MapiCallback<HttpMapiResponse<ElectronicOrderSendResponse>>() {

            @Override
            public boolean onFailure(boolean isNetworkError, Object provider) {
                // Re-enabled so the user can retry after a network or server failure.
                nextButton.setEnabled(true);
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<ElectronicOrderSendResponse> response) {
                if (response != null && response.getContent() != null) {
                    if (!TextUtils.isEmpty(response.getContent().getMsg())) {
                        // Shows the server's message whether or not the send succeeded.
                        showToast(response.getContent().getMsg());
                    }
                    nextButton.setEnabled(true);
                    // Only status 1 saves the address; it is keyed by the account's phone number,
                    // so each account keeps its own address.
                    if (response.getContent().getStatus() == 1) {
                        PrefsStore.putString(PilotApp.getInstance().getAccount().tel, emailEditText.getText().toString().trim());
                    }
                }
                return false;
            }

            @Override
            public boolean isMainThreadCallback() {
                // Asks for the callbacks on the main thread, since they touch the button and show
                // toasts.
                return true;
            }
        });
    }

    private void showTimeFilter() {
        ElecOrderTimeFilterFragment filterFragment = (ElecOrderTimeFilterFragment) BaseFragment.create2(this, ElecOrderTimeFilterFragment.class, null, new ResultCallback() {

            @Override
            public void onResult(Object result) {
                // Only a String result is used, as the new start date; any other result leaves the
                // filters and list as they are.
                if (result != null && result instanceof String) {
                    startDate = result.toString();
                    // Zeroes the count before the refresh, so the count does not keep checks from
                    // the list being replaced.
                    resetSelection();
                    filterApplied = true;
                    listRequest.setParams(filterOrderIds, startDate);
                    if (orderListLoader != null) {
                        orderListLoader.refresh();
                    }
                    // From now on, an empty result reads as "no trip, select again" instead of the
                    // first-load empty text.
                    noItemDes.setVisibility(View.VISIBLE);
                    noItemImage.setText(getString(R.string.no_trip_avaliable));
                    noItemDes.setText(getString(R.string.please_select_again));
                }
            }
        });
        showFragment(-1, filterFragment);
    }

    private void openAddressFilter() {
        Intent filterIntent = new Intent(this, ElectronicOrderAddressFilterActivity.class);
        // Request code 10080 is matched again in onActivityResult.
        this.startActivityForResult(filterIntent, 10080);
    }

    /**
     * 重置选中的数量及下一步按钮的可用状态
     */
    private void resetSelection() {
        // Only the counter and button are reset; the reload that follows replaces the list.
        selectedCount = 0;
        commitOrdersCountView.setText("" + selectedCount);
        if (nextButton != null) {
            nextButton.setEnabled(false);
        }
    }

    /**
     * Loads the electronic order list and switches between the list and the empty view.
     */
    public class OrderListLoader extends PagedListLoader<ElectronicOrderItemInfo> {

        public OrderListLoader(final PullToRefreshAdapterViewBase list, final ArrayAdapter<ElectronicOrderItemInfo> adapter, final BaseListHttpRequest request,
                               final Class responseType, final RequestContext context) {
            super(list, adapter, request, responseType, context);
        }

        @Override
        public boolean isSameItem(ElectronicOrderItemInfo oldObj, ElectronicOrderItemInfo newObj) {
            // A null item or null orderId never counts as the same item, so such rows are never
            // matched.
            if (oldObj == null || newObj == null || oldObj.orderId == null || newObj.orderId == null) {
                return false;
            }
            // Ids are compared ignoring case, so "ab12" and "AB12" count as one order.
            return oldObj.orderId.equalsIgnoreCase(newObj.orderId);
        }

        @Override
        public void onDataLoaded() {
            baseContentLayout.setVisibility(View.VISIBLE);
            noMessageLayout.setVisibility(View.GONE);
            // The e-mail and send area appears only when the list has data; onLoadEmpty hides it
            // again.
            desInvoiceBelowLayout.setVisibility(View.VISIBLE);
            filterButton.setVisibility(View.VISIBLE);
            titleDivider.setVisibility(View.VISIBLE);
        }

        @Override
        public void onNoMoreData() {

        }

        @Override
        public void onLoadEmpty() {
            baseContentLayout.setVisibility(View.GONE);
            noMessageLayout.setVisibility(View.VISIBLE);
            // Before any filter the whole filter bar is hidden, since there is nothing to narrow;
            // after filtering it stays visible.
            if (!filterApplied) {
                filterButton.setVisibility(View.GONE);
                titleDivider.setVisibility(View.GONE);
            } else {
                filterButton.setVisibility(View.VISIBLE);
                titleDivider.setVisibility(View.VISIBLE);
            }
            desInvoiceBelowLayout.setVisibility(View.GONE);
        }

        @Override
        public void onLoadStart() {
            // Runs at the start of every load, so a refresh puts the saved address back into the
            // field even if the user had edited it.
            String email = PrefsStore.getString(PilotApp.getInstance().getAccount().tel, "");
            if (!TextUtils.isEmpty(email)) {
                emailEditText.setText(email);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores cancelled results and results without data, so the current filters stay in
        // place.
        if (requestCode == 10080 && resultCode == Activity.RESULT_OK && data != null) {
            filterOrderIds = data.getStringArrayExtra("address_filter_result_order_id");
            // An address filter replaces any date filter instead of combining with it.
            startDate = "";
            resetSelection();
            filterApplied = true;
            listRequest.setParams(filterOrderIds, startDate);
            if (orderListLoader != null) {
                orderListLoader.refresh();
            }
            // Cleared after the ids have been passed to the request, so a later time filter sends
            // no address ids.
            filterOrderIds = new String[0];
        }
    }

}
