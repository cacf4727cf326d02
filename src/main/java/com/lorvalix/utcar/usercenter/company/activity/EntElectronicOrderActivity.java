/*
 * Lists a company's electronic trip orders so the user can tick up to 40 of them and send them to
 * an email address. The activity pages orders through ElectronicOrderListLoader, whose hooks
 * switch between the list view and the empty view and prefill the email. A time filter fragment or
 * an address filter activity changes the request parameters and reloads the list, which clears the
 * selection count. The send button is enabled only while at least one row is ticked and the email
 * field is non-empty. A successful send stores the email under a key built from the account phone
 * and the company id.
 */
package com.lorvalix.utcar.usercenter.company.activity;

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
import com.lorvalix.base.mapi.BaseListHttpResponse;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.company.request.EntElectronicOrderListRequest;
import com.lorvalix.utcar.usercenter.company.request.EntElectronicOrderSendRequest;
import com.lorvalix.utcar.usercenter.company.response.EntElectronicOrderSendResponse;
import com.lorvalix.utcar.usercenter.invoice.fragment.ElecOrderTimeFilterFragment;
import com.lorvalix.utcar.usercenter.invoice.mode.ElectronicOrderItemInfo;
import com.lorvalix.utcar.usercenter.invoice.response.ElectronicOrderItemResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.RequestContext;
import unnamed.ClickUtils;
import unnamed.ResultCallback;
import unnamed.ElectronicOrderAdapter;
import unnamed.ElectronicOrderAdapter.ElectronicOrderHolder;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.PagedListLoader;
import unnamed.PrefsStore;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils;

/**
 * 企业电子行程单
 */
public class EntElectronicOrderActivity extends BaseActivity {

    private ImageView backButton;

    private LinearLayout timeFilterLayout;

    private LinearLayout addressFilterLayout;

    private PullToRefreshListView orderListView;

    private ElectronicOrderAdapter orderAdapter;

    private EntElectronicOrderListRequest orderListRequest;

    private EntElectronicOrderActivity.ElectronicOrderListLoader orderLoader;

    private LinearLayout contentLayout;

    private RelativeLayout emptyLayout;

    /**
     * Set by either filter and never cleared; onLoadEmpty reads it to keep the filter bar visible,
     * so the user can change a filter that returned nothing.
     */
    private boolean hasFilter = false;

    private ElectronicOrderItemResponse orderItemResponse;

    private TextView commitCountText;

    private Button nextButton;

    private RelativeLayout electronicOrderLayout;

    private EditText emailEditText;

    private RelativeLayout invoiceDescLayout;

    /**
     * Account phone concatenated with companyId, so each account and company pair keeps its own
     * remembered email; a null companyId becomes the text "null" in the key.
     */
    private String emailCacheKey;

    private LinearLayout filterButtonLayout;

    private View titleDivider;

    private TextView noItemTitle, noItemDesc;

    /**
     * Running count of ticked rows, changed by toggleItemSelection and zeroed by resetSelection;
     * it drives both the counter text and the send button.
     */
    private int selectedCount = 0;

    private String startDate = "";

    private String companyId;

    /**
     * Holds the address filter's order ids only for the one setParams call in onActivityResult,
     * then goes back to an empty array.
     */
    private String[] selectedOrderIds = new String[]{};

    /**
     * Pager that ties the list view, adapter and order list request together and overrides the
     * base loader's hooks to drive this screen's visibility and email prefill.
     */
    public class ElectronicOrderListLoader extends PagedListLoader<ElectronicOrderItemInfo> {

        public ElectronicOrderListLoader(PullToRefreshAdapterViewBase listView, ArrayAdapter<ElectronicOrderItemInfo> adapter, BaseListHttpRequest request, Class responseClass, RequestContext context) {
            super(listView, adapter, request, responseClass, context);
        }

        @Override
        public void onNoMoreData() {
        }

        @Override
        public void onDataLoaded() {
            // Shows the list, the invoice description and the filter bar together and hides the
            // empty view.
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);

            invoiceDescLayout.setVisibility(View.VISIBLE);
            filterButtonLayout.setVisibility(View.VISIBLE);
            titleDivider.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadEmpty() {
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);

            // Without a filter an empty result means the company has no orders, so the filter bar
            // and divider are hidden; after a filter they stay visible so the user can choose
            // again.
            if (!hasFilter) {
                filterButtonLayout.setVisibility(View.GONE);
                titleDivider.setVisibility(View.GONE);
            } else {
                filterButtonLayout.setVisibility(View.VISIBLE);
                titleDivider.setVisibility(View.VISIBLE);
            }

            invoiceDescLayout.setVisibility(View.GONE);
        }

        @Override
        public boolean isSameItem(ElectronicOrderItemInfo itemA, ElectronicOrderItemInfo itemB) {
            // Rows lacking an orderId never count as the same item; otherwise ids are compared
            // case-insensitively.
            if (itemA == null || itemB == null || itemA.orderId == null || itemB.orderId == null) {
                return false;
            }

            return itemA.orderId.equalsIgnoreCase(itemB.orderId);
        }

        @Override
        public void onLoadStart() {
            // The cached email takes priority; only when none is stored is the email from the
            // loader's current response used, and only if that response is an
            // ElectronicOrderItemResponse with a non-empty email.
            String emailCache = PrefsStore.getString(emailCacheKey, "");
            if (!TextUtils.isEmpty(emailCache)) {
                emailEditText.setText(emailCache);

            } else {
                BaseListHttpResponse response = getResponse();
                if (response instanceof  ElectronicOrderItemResponse) {
                    orderItemResponse = (ElectronicOrderItemResponse)response;

                    if(!TextUtils.isEmpty(orderItemResponse.getEmail())) {
                        emailEditText.setText(orderItemResponse.getEmail());
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ent_elecronic_order_layout);

        initViews();
        bindListeners();
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back_title);
        timeFilterLayout = (LinearLayout) findViewById(R.id.time_filter_layout);
        addressFilterLayout = (LinearLayout) findViewById(R.id.address_filter_layout);
        orderListView = (PullToRefreshListView) findViewById(R.id.elec_order_list);
        emptyLayout = (RelativeLayout) findViewById(R.id.no_message_layout);
        commitCountText = (TextView) findViewById(R.id.commit_orders_count);
        electronicOrderLayout = (RelativeLayout) findViewById(R.id.electronic_order_layout);
        // The send area is always visible, but the button starts disabled because nothing is
        // ticked yet.
        electronicOrderLayout.setVisibility(View.VISIBLE);
        nextButton = (Button) findViewById(R.id.next_button);
        nextButton.setEnabled(false);
        nextButton.setText(getString(R.string.send_to_message_send));

        titleDivider = (View) findViewById(R.id.title_divider);
        filterButtonLayout = (LinearLayout) findViewById(R.id.filter_btn);

        contentLayout = (LinearLayout) findViewById(R.id.base_content_);
        invoiceDescLayout = (RelativeLayout) findViewById(R.id.des_invoice_below);
        invoiceDescLayout.setVisibility(View.GONE);

        emailEditText = (EditText) findViewById(R.id.edit_email_address);
        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Kept in step with toggleItemSelection: the button is enabled only when the text
                // is non-empty and selectedCount is above zero.
                if (StringUtils.isEmpty(emailEditText.getText().toString())) {
                    nextButton.setEnabled(false);
                } else {
                    if (selectedCount > 0) {
                        nextButton.setEnabled(true);
                    } else {
                        nextButton.setEnabled(false);
                    }
                }
            }
        });

        noItemTitle = (TextView) findViewById(R.id.no_item_image);
        noItemDesc = (TextView) findViewById(R.id.no_item_des);

        initTitle(R.string.myuser_electronic_activity_title);
        noItemTitle.setText(getString(R.string.electronic_order_no_item_tips));
        noItemDesc.setVisibility(View.GONE);

        // Shows the starting count of 0.
        commitCountText.setText(""+selectedCount);

        // Users can't pull to refresh; reloads come only from code, such as the filters or a tap
        // on the empty view.
        orderListView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);

        orderAdapter = new ElectronicOrderAdapter(this);
        if (getIntent() != null) {
            companyId = getIntent().getStringExtra("companyId");
        }
        // Needs companyId, so the intent extra must be read before the key and the request are
        // built.
        emailCacheKey = PilotApp.getInstance().getAccount().tel + companyId;
        orderListRequest = new EntElectronicOrderListRequest();
        orderListRequest.setEntId(companyId);

        orderLoader = new EntElectronicOrderActivity.ElectronicOrderListLoader(orderListView,
                orderAdapter,
                orderListRequest,
                ElectronicOrderItemResponse.class,
                this);
        // Starts the first page load right away with only the company id set on the request.
        orderLoader.refresh();

        orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                toggleItemSelection(view, i);
            }
        });
    }

    /**
     * 界面事件绑定
     */
    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EntElectronicOrderActivity.this.finish();
            }
        });

        timeFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideInputMethod();
                showTimeFilter();
            }
        });

        addressFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAddressFilter();
            }
        });

        // Tapping the empty view reloads with the request's current parameters.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderLoader != null) {
                    orderLoader.refresh();
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored, which keeps a double tap from sending twice.
                if(ClickUtils.isFastClick()) {
                    return;
                }

                // The trimmed text must be non-empty and pass StringUtils.isEmail; otherwise only
                // a toast is shown and nothing is sent.
                if (!TextUtils.isEmpty(emailEditText.getText().toString().trim()) && StringUtils.isEmail(emailEditText.getText().toString().trim())) {
                    submitOrders();
                } else {
                    showToast(getString(R.string.electronic_order_email_send_failure));
                }
            }
        });
    }

    /**
     * 行程单可选
     * */
    private void toggleItemSelection(final View view, final int position) {
        // Reads the row's checkbox through the holder that the adapter stored as the view tag.
        ElectronicOrderHolder paymentHolder = ((ElectronicOrderHolder) view.getTag());

        // The click position is one ahead of the adapter index: position 1 maps to item 0. When
        // the adapter is empty the toggle is skipped, but the counter and button are still
        // refreshed below.
        if (orderAdapter != null && orderAdapter.getCount() > 0 && position <= orderAdapter.getCount()) {
            ElectronicOrderItemInfo orderItem = orderAdapter.getOrderItem(position - 1);

            // At 40 ticked rows, ticking another shows a toast and returns, but unticking a ticked
            // row is still allowed. For example, at 40 ticking is refused, while unticking drops
            // the count to 39.
            if (selectedCount >= 40 && !paymentHolder.getCheckBox().isChecked()) {
                showToast(getResources().getString(R.string.ent_electronic_order_selected_count_max_tip));
                return;
            }
            // The checkbox, the item's isChecked flag and selectedCount change together;
            // submitOrders later reads isChecked from the items.
            if (paymentHolder.getCheckBox().isChecked()) {
                paymentHolder.getCheckBox().setChecked(false);
                orderItem.isChecked = false;
                selectedCount--;
            } else {
                paymentHolder.getCheckBox().setChecked(true);
                orderItem.isChecked = true;
                selectedCount++;
            }
        }

        commitCountText.setText(""+selectedCount);

        // Same rule as the email watcher, except the email text is trimmed here.
        if (selectedCount > 0 && !TextUtils.isEmpty(emailEditText.getText().toString().trim())) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    /**
     * 时间选择
     **/
    private void showTimeFilter() {
        ElecOrderTimeFilterFragment elecFragment = (ElecOrderTimeFilterFragment) BaseFragment.newInstance(this, ElecOrderTimeFilterFragment.class, null, new ResultCallback() {
            @Override
            public void onResult(Object result) {
                // Only a String result counts; it is taken as the new start date and applied with
                // whatever selectedOrderIds holds, which is normally empty.
                if (result == null) {
                    return;
                }

                if (result instanceof String) {
                    startDate = (String) result;
                    // The new query changes the rows, so the count is zeroed and the send button
                    // disabled before the reload.
                    resetSelection();
                    hasFilter = true;

                    orderListRequest.setParams(selectedOrderIds, startDate, companyId);
                    if (orderLoader != null) {
                        orderLoader.refresh();
                    }

                    // After a filter, the empty view's text changes from "no orders" to "no trips
                    // available, please choose again".
                    noItemDesc.setVisibility(View.VISIBLE);
                    noItemTitle.setText(getString(R.string.no_trip_avaliable));
                    noItemDesc.setText(getString(R.string.please_select_again));


                }
            }
        });
        showFragment(-1, elecFragment);
    }

    /**
     * Zeroes the count and its label and disables sending; it doesn't clear isChecked on the
     * adapter's items.
     */
    private void resetSelection() {
        selectedCount = 0;
        commitCountText.setText("" + selectedCount);
        if (nextButton != null) {
            nextButton.setEnabled(false);
        }
    }

    private void openAddressFilter() {
        Intent intent = new Intent(this, EntElectronicOrderAddressFilterActivity.class);
        intent.putExtra("companyId",companyId);
        // Request code 10089 must match the check in onActivityResult.
        startActivityForResult(intent, 10089);
    }

    private void submitOrders() {
        // Returns early when there is nothing to send.
        if (orderAdapter == null || orderAdapter.getCount() <= 0 || selectedCount <= 0) {
            return;
        }

        List<String> orderIds = new ArrayList<>();
        int adapterCount = orderAdapter.getCount();
        // Collects the id of each ticked item across all loaded rows in adapter order; if no item
        // is flagged, nothing is sent.
        for (int index = 0; index < adapterCount; index++) {
            ElectronicOrderItemInfo itemInfo = orderAdapter.getOrderItem(index);
            if (itemInfo != null && itemInfo.isChecked) {
                orderIds.add(itemInfo.orderId);
            }
        }

        if (orderIds.size() == 0) {
            return;
        }

        EntElectronicOrderSendRequest request = new EntElectronicOrderSendRequest();
        request.setOrderId(orderIds.toArray(new String[0]));
        request.setEmail(emailEditText.getText().toString());
        request.setEntId(companyId);
        // Disabled while the request is in flight; both onResponse, when there is content, and
        // onError turn it back on.
        nextButton.setEnabled(false);
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<EntElectronicOrderSendResponse>>() {

            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean onResponse(HttpMapiResponse<EntElectronicOrderSendResponse> response) {
                if (response != null && response.getContent() != null) {
                    showToast(response.getContent().getMsg());
                    nextButton.setEnabled(true);
                    // Status 1 marks success, and only then is the typed email remembered for the
                    // next time onLoadStart runs.
                    if (response.getContent().getStatus() == 1) {
                        PrefsStore.putString(emailCacheKey, emailEditText.getText().toString());
                    }
                }

                return false;
            }

            @Override
            public boolean onError(boolean isMapiSuccess, Object result) {

                nextButton.setEnabled(true);
                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on a successful result with data from the address filter started with request
        // code 10089.
        if (requestCode == 10089 && resultCode == Activity.RESULT_OK && data != null) {
            selectedOrderIds = data.getStringArrayExtra("address_filter_result_order_id");
            // The address filter replaces the time filter: startDate is cleared, so the reload
            // uses only the returned order ids and the company id.
            startDate = "";
            resetSelection();
            hasFilter = true;

            orderListRequest.setParams(selectedOrderIds, startDate, companyId);
            if (orderLoader != null) {
                orderLoader.refresh();
            }
            selectedOrderIds = new String[]{};
        }
    }
}
