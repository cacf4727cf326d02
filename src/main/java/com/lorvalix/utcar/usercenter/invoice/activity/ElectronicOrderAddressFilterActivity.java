/*
 * Shows the pick-up or drop-off addresses of electronic-invoice orders and filters them as the
 * user types. onCreate looks up the views, wires the listeners, then builds the adapter and asks
 * the server for the list of the current address type. Each response replaces addressEntries, the
 * cached list that every search re-filters, so a search only covers the type last loaded.
 * Switching the type clears the search box and reloads, and tapping the empty view retries the
 * load.
 */
package com.lorvalix.utcar.usercenter.invoice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.invoice.mode.ElectronicAddressEntry;
import com.lorvalix.utcar.usercenter.invoice.request.ElectronicUpDownListRequest;

import java.util.ArrayList;

import unnamed.ElectronicAddressAdapter;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils2;

/**
 * 电子发票上下车地址筛选页.<br>
 */
public class ElectronicOrderAddressFilterActivity extends BaseActivity {
    /**
     * Each constant's mType equals the type code that loadAddressList sends in the request, 1 for
     * pick-up and 2 for drop-off.
     */
    public enum AddressType {
        ADDRESS_TYPE_UP(1), ADDRESS_TYPE_DOWN(2);

        int mType;

        AddressType(int type){
            mType = type;
        }

        public int getmType() {
            return mType;
        }
    }

    /**
     * Holds the last list the server returned; filterAddresses searches this list, not the rows
     * the adapter is showing.
     */
    protected ArrayList<ElectronicAddressEntry> addressEntries = new ArrayList();

    protected AddressType addressType = AddressType.ADDRESS_TYPE_UP;

    private ImageView backButton;

    private EditText searchEditText;

    private TextView upDownButton;

    protected ElectronicAddressAdapter adapter;

    protected ListView mListView;

    private RelativeLayout noMessageLayout;

    private TextView noItemTipsView;

    private TextView noItemDesView;

    /**
     * Rebuilds the rows on every keystroke from the full cached list, so deleting characters
     * brings back entries that an earlier, longer filter hid.
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            adapter.clear();
            if (s != null)
                adapter.addAddresses(filterAddresses(s.toString()));
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_order_address_filter);

        initTitle(R.string.electronic_orders_address_filter);
        initBeforeViews();

        initViews();
        initListeners();
        initListView();
    }

    /**
     * Public and empty, so a subclass override runs after the title is set and before any view is
     * looked up.
     */
    public void initBeforeViews() {

    }

    /**
     * Must run after initViews, because it needs mListView; the adapter is created here, so the
     * search watcher must not fire before this point.
     */
    public void initListView() {
        adapter = new ElectronicAddressAdapter(this);
        mListView.setAdapter(adapter);
        loadAddressList();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back_title);
        searchEditText = (EditText) findViewById(R.id.address_search_text);
        upDownButton = (TextView) findViewById(R.id.up_down_button);
        mListView = (ListView) findViewById(R.id.up_down_location_list);
        noMessageLayout = (RelativeLayout) findViewById(R.id.no_message_layout);
        noItemTipsView = (TextView) findViewById(R.id.no_item_image);
        noItemDesView = (TextView) findViewById(R.id.no_item_des);
        noItemTipsView.setText(getResources().getString(R.string.electronic_order_no_item_tips));
        noItemDesView.setVisibility(View.GONE);

        searchEditText.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dd_dimen_20px));
        searchEditText.addTextChangedListener(searchTextWatcher);
        // Returning false leaves the editor action unconsumed, so the keyboard is hidden and the
        // default handling still runs.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                InputMethodManager inputMethodManager = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                return false;
            }
        });
    }

    private void initListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        upDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the text to empty fires the watcher, which briefly refills the rows from
                // the old type's cache; loadAddressList then clears them again before the new
                // request.
                toggleAddressType();
                searchEditText.setText("");
                loadAddressList();
            }
        });

        noMessageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAddressList();
            }
        });
    }

    /**
     * Only flips between the two constants and sets the button label to the newly chosen type.
     */
    private void toggleAddressType() {
        if (addressType.equals(AddressType.ADDRESS_TYPE_UP)) {
            addressType = AddressType.ADDRESS_TYPE_DOWN;
            upDownButton.setText(R.string.electronic_address_filter_btn_down);
        } else if (addressType.equals(AddressType.ADDRESS_TYPE_DOWN)) {
            addressType = AddressType.ADDRESS_TYPE_UP;
            upDownButton.setText(R.string.electronic_address_filter_btn_up);
        }
    }

    /**
     * 加载上下车地址列表.<br>
     */
    public void loadAddressList() {
        ElectronicUpDownListRequest request = new ElectronicUpDownListRequest();
        if (addressType.equals(AddressType.ADDRESS_TYPE_UP)) {
            request.setType(1);
        } else if (addressType.equals(AddressType.ADDRESS_TYPE_DOWN)) {
            request.setType(2);
        }

        // The null check allows this public method to be called before initListView has created
        // the adapter; clearing first keeps old rows hidden while the request is pending.
        if (adapter != null) {
            adapter.clear();
        }

        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<ArrayList<ElectronicAddressEntry>>>() {
            @Override
            public boolean onResponse(HttpMapiResponse<ArrayList<ElectronicAddressEntry>> response) {
                // With a null response or null content nothing changes: the rows stay cleared and
                // the visible view is left as it was.
                if (response != null && response.getContent() != null) {
                    ArrayList<ElectronicAddressEntry> responseEntities = response.getContent();
                    // Replacing the cache here means later searches filter the newly loaded type;
                    // an empty list still replaces it, so search then finds nothing.
                    addressEntries = responseEntities;
                    if (responseEntities.size() == 0) {
                        showEmptyView();
                    } else {
                        showListView();
                        adapter.addAddresses(responseEntities);
                    }
                }
                return false;
            }

            @Override
            public boolean onError(boolean ok, Object error) {
                return false;
            }

            @Override
            public boolean showLoading() {
                return true;
            }
        });
    }

    public void showEmptyView() {
        mListView.setVisibility(View.GONE);
        noMessageLayout.setVisibility(View.VISIBLE);
    }

    public void showListView() {
        mListView.setVisibility(View.VISIBLE);
        noMessageLayout.setVisibility(View.GONE);
    }

    /**
     * The caller reads the chosen order ids from the "address_filter_result_order_id" extra when
     * the result is RESULT_OK.
     */
    public void finishWithResult(String[] orderIds) {
        Intent intent = new Intent();
        intent.putExtra("address_filter_result_order_id", orderIds);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * When StringUtils2.isEmpty accepts the filter, the cached list itself is returned, not a
     * copy; otherwise a case-sensitive substring match builds a new list, e.g. filter "12" keeps
     * "No.12 Road" and drops "No.3 Road".
     */
    private ArrayList<ElectronicAddressEntry> filterAddresses(String filter) {
        if (StringUtils2.isEmpty(filter)) {
            return addressEntries;
        }

        ArrayList<ElectronicAddressEntry> arrayList = new ArrayList<>();

        if (addressEntries != null && addressEntries.size() > 0) {
            for (ElectronicAddressEntry addressEntry : addressEntries) {
                if (addressEntry.getAddress().contains(filter)) {
                    arrayList.add(addressEntry);
                }


            }
        }
        return arrayList;
    }
}
