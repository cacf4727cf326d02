/*
 * Lists the user's itinerary orders page by page, lets the user tick some of them, and sends the
 * ticked order ids together with an email address. onCreate binds the views and listeners and then
 * calls loadOrders for the first page. The listener classes it installs reach the activity's
 * private fields through its static accessor methods, such as nextPage, setLoading and
 * incrementSelectedCount. The page number, date range, selection count and order list are fields
 * shared by all these callers. An address-filter result comes back through onActivityResult as an
 * array of order ids, which is sent with a single reload and then dropped.
 */
package com.ixratia.ucar.activity.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.base.BaseFragment;
import com.ixratia.ucar.fragment.ElectronicOrderTimeFilterFragment;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshListView;

import java.util.ArrayList;

import unnamed.AddressFilterClickListener;
import unnamed.BackClickListener5;
import unnamed.ClickGuard;
import unnamed.ElectronicOrder;
import unnamed.ElectronicOrderAdapter;
import unnamed.ElectronicOrderEmailRequest;
import unnamed.ElectronicOrderItemClickListener;
import unnamed.ElectronicOrderListRequest;
import unnamed.ElectronicOrderRefreshListener;
import unnamed.EmailSubmitResponseListener;
import unnamed.EmptyViewClickListener;
import unnamed.InvoiceApi;
import unnamed.OrderListResponseListener;
import unnamed.StringUtils;
import unnamed.SubmitClickListener;
import unnamed.TimeFilterCallback;
import unnamed.TimeFilterClickListener;

public class ElectronicOrderActivity extends BaseActivity {
    private ImageView backButton;
    private Button timeFilterButton;
    private Button addressFilterButton;
    private PullToRefreshListView orderList;
    private RelativeLayout noMessageLayout;
    private TextView selectedCountText;
    private TextView submitButton;
    private EditText emailEditText;
    private TextView noItemImage;
    private ElectronicOrderAdapter orderAdapter;
    private ElectronicOrderListRequest orderListRequest;
    private ElectronicOrderEmailRequest emailRequest;
    /**
     * One-based page number for the next list request; resetList sets it back to 1 and nextPage
     * advances it.
     */
    private int pageNo = 1;
    /**
     * This class never reads or writes the flag itself; outside listeners read and set it through
     * isLoading and setLoading.
     */
    private boolean loading = false;
    /**
     * Counts the ticked orders. It is kept separately from each order's selected flag, so callers
     * must move it with incrementSelectedCount and decrementSelectedCount whenever a flag changes.
     */
    private int selectedCount = 0;
    /**
     * The same list object is handed out by getOrders and emptied in place by resetList, so any
     * holder of the reference sees the clear.
     */
    private ArrayList<ElectronicOrder> orders = new ArrayList<>();
    /**
     * Sent as-is with every list request; it is empty until setStartDate or setEndDate sets it,
     * and onActivityResult empties it again.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Non-empty only between onActivityResult and the next loadOrders call, which sends the ids
     * once and then replaces the array with an empty one.
     */
    private String[] filterOrderIds = new String[0];
    /**
     * Created with the activity at field initialisation and reused for every page request, so all
     * list responses go to the same listener.
     */
    InvoiceApi.InvoiceListener listResponseListener = new OrderListResponseListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_order_layout);
        backButton = (ImageView) findViewById(R.id.back_title);
        timeFilterButton = (Button) findViewById(R.id.time_filter_btn);
        addressFilterButton = (Button) findViewById(R.id.address_filter_btn);
        orderList = (PullToRefreshListView) findViewById(R.id.elec_order_list);
        noMessageLayout = (RelativeLayout) findViewById(R.id.no_message_layout);
        selectedCountText = (TextView) findViewById(R.id.commit_orders_count);
        submitButton = (TextView) findViewById(R.id.submit_click_btn);
        emailEditText = (EditText) findViewById(R.id.edit_email_address);
        noItemImage = (TextView) findViewById(R.id.no_item_image);
        initTitle(R.string.myuser_electronic_activity_title);
        noItemImage.setText(this.getResources().getString(R.string.electronic_order_no_item_tips));
        // The selection label starts at the current count, which is 0 here.
        selectedCountText.setText(String.format(getResources().getString(R.string.electronic_orders_selected_orders_count),
                selectedCount));
        // The email box is pre-filled only when user info is present; otherwise it stays empty and
        // submitEmail will reject it.
        if(PilotApp.getUserInfo() != null){
            emailEditText.setText(PilotApp.getUserInfo().email);
        }
        orderAdapter = new ElectronicOrderAdapter(this);
        // Set to manual refresh only; further pages are requested through the scroll listener
        // assigned below.
        orderList.setMode(PullToRefreshBase.PullMode.MANUAL_REFRESH_ONLY);
        orderList.setAdapter(orderAdapter);
        orderList.extraScrollListener = new ElectronicOrderRefreshListener(this);
        orderList.setOnItemClickListener(new ElectronicOrderItemClickListener(this));
        backButton.setOnClickListener(new BackClickListener5(this));
        timeFilterButton.setOnClickListener(new TimeFilterClickListener(this));
        addressFilterButton.setOnClickListener(new AddressFilterClickListener(this));
        noMessageLayout.setOnClickListener(new EmptyViewClickListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
        // The first load sends page 1, empty dates and no order-id filter.
        loadOrders();
    }



    /**
     * Builds a new request each time, replacing the one getOrderListRequest returns. Both branches
     * send the page, page size and both dates; the second branch also adds the orderId array.
     */
    private void loadOrders(){
        orderListRequest = new ElectronicOrderListRequest(this);
        if(filterOrderIds.length == 0){
            orderListRequest.params.put("pageNo", pageNo);
            orderListRequest.params.put("pageSize", ElectronicOrderListRequest.PAGE_SIZE);
            orderListRequest.params.put("startDate", startDate);
            orderListRequest.params.put("endDate", endDate);
        }else {
            orderListRequest.params.put("pageNo", pageNo);
            orderListRequest.params.put("pageSize", ElectronicOrderListRequest.PAGE_SIZE);
            orderListRequest.params.put("orderId", filterOrderIds);
            orderListRequest.params.put("startDate", startDate);
            orderListRequest.params.put("endDate", endDate);
        }
        orderListRequest.execute(listResponseListener);
        // The ids are already in this request's params, so clearing them here only affects later
        // calls. For example, the next page loaded by scrolling is requested without the id
        // filter.
        filterOrderIds = new String[0];
    }

    /**
     * Returns selection, paging, data and the submit button to their starting state without
     * fetching anything. The null checks let it run even if views or the adapter are not set yet.
     */
    private void resetList(){
        selectedCount = 0;
        pageNo = 1;
        if(selectedCountText != null){
            selectedCountText.setText(String.format(getResources().getString(R.string.electronic_orders_selected_orders_count),selectedCount));
        }
        if(orders != null){
            orders.clear();
        }
        if(submitButton != null) {
            // Nothing is selected after a reset, so submit is disabled and given the disabled
            // background.
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.myuser_button_disabled);
        }
        // The adapter is cleared only when it actually holds rows.
        if(orderAdapter != null && orderAdapter.getCount() != 0) {
            orderAdapter.clear();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10080 is the request code used by openAddressFilter. A cancelled result or a null intent
        // leaves the current list as it is.
        if(requestCode == 10080 && resultCode == RESULT_OK){
            if(data != null) {
                filterOrderIds = data.getStringArrayExtra("address_filter_result_order_id");
                // Both dates are emptied before the reload, so it sends the returned ids with
                // empty dates rather than an earlier date range.
                endDate = "";
                startDate = "";
                resetList();
                loadOrders();
            }
        }
    }

    /**
     * Static accessors that take the activity as an argument; they give the listener classes in
     * the other package access to private fields and methods.
     */
    public static PullToRefreshListView getOrderList(ElectronicOrderActivity electronicOrderActivity) {
        return electronicOrderActivity.orderList;
    }

    public static void resetFromActivity(ElectronicOrderActivity electronicOrderActivity) {
        electronicOrderActivity.resetList();
    }

    public static void openAddressFilter(ElectronicOrderActivity electronicOrderActivity) {
        electronicOrderActivity.startActivityForResult(new Intent(electronicOrderActivity,ElectronicOrderAddressFilterActivity.class),10080);
    }

    public static void showTimeFilter(ElectronicOrderActivity electronicOrderActivity) {
        // Shows the time-filter fragment with container argument -1 and a TimeFilterCallback bound
        // to this activity.
        electronicOrderActivity.showFragment(-1,(ElectronicOrderTimeFilterFragment) BaseFragment.newInstance(electronicOrderActivity,ElectronicOrderTimeFilterFragment.class,null,new TimeFilterCallback(electronicOrderActivity)));
    }

    /**
     * Returns its argument so that a caller can use the stored value directly.
     */
    public static String setStartDate(ElectronicOrderActivity electronicOrderActivity, String str) {
        electronicOrderActivity.startDate = str;
        return str;
    }

    public static String setEndDate(ElectronicOrderActivity electronicOrderActivity, String str) {
        electronicOrderActivity.endDate = str;
        return str;
    }

    public static void loadOrdersFromActivity(ElectronicOrderActivity electronicOrderActivity) {
        electronicOrderActivity.loadOrders();
    }

    /**
     * Taps that ClickGuard reports as too fast are ignored. If the email is empty or invalid, a
     * toast is shown. Otherwise the ids of orders whose selected flag is set are collected in list
     * order and sent with the email.
     */
    public static void submitEmail(ElectronicOrderActivity electronicOrderActivity) {
        if (!ClickGuard.isFastClick()) {
            if (TextUtils.isEmpty(electronicOrderActivity.emailEditText.getText().toString()) || !StringUtils.isEmail(electronicOrderActivity.emailEditText.getText().toString()))
                electronicOrderActivity.showToast(electronicOrderActivity.getResources().getString(R.string.electronic_order_email_format_tip));
            else if (!(electronicOrderActivity.orders == null || electronicOrderActivity.orders.size() <= 0 || electronicOrderActivity.selectedCount <= 0)) {
                ArrayList arrayList = new ArrayList();
                for (ElectronicOrder electronicOrder : electronicOrderActivity.orders) {
                    // Null entries and unticked orders are skipped.
                    if (!(electronicOrder == null || !electronicOrder.selected)) {
                        arrayList.add(electronicOrder.orderId);
                    }
                }
                // Guards the case where the counter is positive but no order is actually flagged;
                // then no request is built.
                if (arrayList.size() != 0) {
                    electronicOrderActivity.emailRequest = new ElectronicOrderEmailRequest(electronicOrderActivity);
                    ElectronicOrderEmailRequest electronicOrderEmailRequest = electronicOrderActivity.emailRequest;
                    String obj = electronicOrderActivity.emailEditText.getText().toString();
                    // Converts the collected ids to a String[] of the same size for the orderId
                    // parameter.
                    String[] strArr = (String[]) arrayList.toArray(new String[0]);
                    electronicOrderEmailRequest.params.put("orderId", strArr);
                    electronicOrderEmailRequest.params.put("email", obj);
                    // Submit is disabled before the request is sent, so another tap cannot send it
                    // again while this one runs.
                    electronicOrderActivity.submitButton.setEnabled(false);
                    electronicOrderActivity.emailRequest.execute(new EmailSubmitResponseListener(electronicOrderActivity));
                }
            }
        }
    }

    public static boolean isLoading(ElectronicOrderActivity electronicOrderActivity) {
        return electronicOrderActivity.loading;
    }

    public static boolean setLoading(ElectronicOrderActivity electronicOrderActivity, boolean z) {
        electronicOrderActivity.loading = z;
        return z;
    }

    /**
     * Returns the current page and then advances it by one. With pageNo at 1, the call returns 1
     * and leaves pageNo at 2.
     */
    public static int nextPage(ElectronicOrderActivity electronicOrderActivity) {
        int i = electronicOrderActivity.pageNo;
        electronicOrderActivity.pageNo = i + 1;
        return i;
    }

    public static ElectronicOrderListRequest getOrderListRequest(ElectronicOrderActivity electronicOrderActivity) {
        return electronicOrderActivity.orderListRequest;
    }

    public static ArrayList getOrders(ElectronicOrderActivity electronicOrderActivity) {
        return electronicOrderActivity.orders;
    }

    public static int getSelectedCount(ElectronicOrderActivity electronicOrderActivity) {
        return electronicOrderActivity.selectedCount;
    }

    /**
     * Shows the empty layout in place of the list; showList below does the reverse, so only one of
     * the two is visible after either call.
     */
    public static void showEmptyView(ElectronicOrderActivity electronicOrderActivity) {
        electronicOrderActivity.orderList.setVisibility(View.GONE);
        electronicOrderActivity.noMessageLayout.setVisibility(View.VISIBLE);
    }

    public static void showList(ElectronicOrderActivity electronicOrderActivity) {
        electronicOrderActivity.orderList.setVisibility(View.VISIBLE);
        electronicOrderActivity.noMessageLayout.setVisibility(View.GONE);
    }

    /**
     * No lower bound is enforced here; the count stays correct only if callers pair this call with
     * an actual deselection.
     */
    public static int decrementSelectedCount(ElectronicOrderActivity electronicOrderActivity) {
        int i = electronicOrderActivity.selectedCount-1;
        electronicOrderActivity.selectedCount = i;
        return i;
    }

    public static int incrementSelectedCount(ElectronicOrderActivity electronicOrderActivity) {
        int i = electronicOrderActivity.selectedCount+1;
        electronicOrderActivity.selectedCount = i;
        return i;
    }

    public static TextView getSelectedCountText(ElectronicOrderActivity electronicOrderActivity) {
        return electronicOrderActivity.selectedCountText;
    }

    public static TextView getSubmitButton(ElectronicOrderActivity electronicOrderActivity) {
        return electronicOrderActivity.submitButton;
    }

    public static ElectronicOrderAdapter getOrderAdapter(ElectronicOrderActivity electronicOrderActivity) {
        return electronicOrderActivity.orderAdapter;
    }
}
