/*
 * Lets the user browse and search addresses of one of two types to filter the order list. onCreate
 * binds the views and then loads the address list for the current type through a new
 * AddressListRequest. As text is typed, filterAddresses narrows the request's loaded addresses by
 * substring match. toggleAddressType switches between the two types and swaps the button labels,
 * but the list is fetched again only when loadAddresses is called. The listener classes it
 * installs reach the private state through the static accessors.
 */
package com.ixratia.ucar.activity.invoice;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import java.util.ArrayList;

import unnamed.AddressEmptyClickListener;
import unnamed.AddressFilterAdapter;
import unnamed.AddressFilterBackListener;
import unnamed.AddressItem;
import unnamed.AddressListRequest;
import unnamed.AddressResponseListener;
import unnamed.AddressSearchWatcher;
import unnamed.InvoiceApi;
import unnamed.StringUtils;
import unnamed.UpDownClickListenerOne;
import unnamed.UpDownClickListenerTwo;

public class ElectronicOrderAddressFilterActivity extends BaseActivity {

    private ImageView backButton;
    private EditText searchEditText;
    private TextView upButton;
    private TextView downButton;
    private ListView addressList;
    private RelativeLayout noMessageLayout;
    private TextView noItemImage;
    private AddressListRequest addressRequest;
    private AddressFilterAdapter addressAdapter;
    /**
     * A reusable buffer: each non-blank search clears it and fills it again, so a list returned
     * earlier by filterAddresses changes too.
     */
    private ArrayList<AddressItem> filteredAddresses = new ArrayList<>();
    InvoiceApi.InvoiceListener listResponseListener = new AddressResponseListener(this);
    /**
     * Created with the activity at field initialisation and attached to the search box in
     * onCreate.
     */
    private TextWatcher searchWatcher = new AddressSearchWatcher(this);
    /**
     * The activity starts in the Up type, so the first load requests type 1.
     */
    private AddressType addressType = AddressType.address_Type_Up;

    /**
     * The numbers 1 and 2 match what loadAddressesInternal passes to setAddressType, although that
     * method writes the literals rather than reading value.
     */
    enum AddressType{
        address_Type_Up(1), address_Type_Down(2);
        AddressType(int value){
            this.value = value;
        }
        int value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_order_address_filter);
        initTitle(R.string.electronic_orders_address_filter);
        backButton = (ImageView) findViewById(R.id.back_title);
        searchEditText = (EditText) findViewById(R.id.address_search_text);
        upButton = (TextView) findViewById(R.id.up_down_button_one);
        downButton = (TextView) findViewById(R.id.up_down_button_two);
        addressList = (ListView) findViewById(R.id.up_down_location_list);
        noMessageLayout = (RelativeLayout) findViewById(R.id.no_message_layout);
        noItemImage = (TextView) findViewById(R.id.no_item_image);
        noItemImage.setText(getResources().getString(R.string.electronic_order_no_item_tips));
        // Sets the gap between the search box's compound drawable and its text.
        searchEditText.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dd_dimen_20px));
        searchEditText.addTextChangedListener(searchWatcher);
        backButton.setOnClickListener(new AddressFilterBackListener(this));
        upButton.setOnClickListener(new UpDownClickListenerOne(this));
        downButton.setOnClickListener(new UpDownClickListenerTwo(this));
        noMessageLayout.setOnClickListener(new AddressEmptyClickListener(this));
        addressAdapter  = new AddressFilterAdapter(this);
        addressList.setAdapter(addressAdapter);
        loadAddressesInternal();
    }

    /**
     * Replaces addressRequest on each call; filterAddresses searches the addresses list of
     * whichever request is current.
     */
    private void loadAddressesInternal(){
        addressRequest = new AddressListRequest(this);
        if(addressType.equals(AddressType.address_Type_Up)){
            addressRequest.setAddressType(1);
        } else if(addressType.equals(AddressType.address_Type_Down)){
            addressRequest.setAddressType(2);
        }
        addressRequest.execute(listResponseListener);
    }

    public static AddressFilterAdapter getAddressAdapter(ElectronicOrderAddressFilterActivity electronicOrderAddressFilterActivity) {
        return electronicOrderAddressFilterActivity.addressAdapter;
    }

    public static void showList(ElectronicOrderAddressFilterActivity electronicOrderAddressFilterActivity) {
        electronicOrderAddressFilterActivity.addressList.setVisibility(View.VISIBLE);
        electronicOrderAddressFilterActivity.noMessageLayout.setVisibility(View.GONE);
    }

    public static void showEmptyView(ElectronicOrderAddressFilterActivity electronicOrderAddressFilterActivity) {
        electronicOrderAddressFilterActivity.addressList.setVisibility(View.GONE);
        electronicOrderAddressFilterActivity.noMessageLayout.setVisibility(View.VISIBLE);
    }

    public static AddressListRequest getAddressRequest(ElectronicOrderAddressFilterActivity electronicOrderAddressFilterActivity) {
        return electronicOrderAddressFilterActivity.addressRequest;
    }

    /**
     * A blank query returns the request's own address list rather than the buffer. Any other query
     * is a case-sensitive substring match; for example, "Gate" matches "North Gate" but not "north
     * gate". When the loaded list is null or empty, the result is the emptied buffer.
     */
    public static ArrayList filterAddresses(ElectronicOrderAddressFilterActivity electronicOrderAddressFilterActivity, String content) {
        if(StringUtils.isBlank(content)){
            return electronicOrderAddressFilterActivity.addressRequest.addresses;
        } else {
            electronicOrderAddressFilterActivity.filteredAddresses.clear();
            if(!(electronicOrderAddressFilterActivity.addressRequest.addresses == null || electronicOrderAddressFilterActivity.addressRequest.addresses.size()<=0)){
                for (AddressItem addressItem : electronicOrderAddressFilterActivity.addressRequest.addresses) {
                    if(addressItem.address.contains(content)){
                        electronicOrderAddressFilterActivity.filteredAddresses.add(addressItem);
                    }
                }
            }
        }
        return electronicOrderAddressFilterActivity.filteredAddresses;
    }

    public static EditText getSearchEditText(ElectronicOrderAddressFilterActivity electronicOrderAddressFilterActivity) {
        return electronicOrderAddressFilterActivity.searchEditText;
    }

    public static TextView getUpButton(ElectronicOrderAddressFilterActivity electronicOrderAddressFilterActivity) {
        return electronicOrderAddressFilterActivity.upButton;
    }

    public static TextView getDownButton(ElectronicOrderAddressFilterActivity electronicOrderAddressFilterActivity) {
        return electronicOrderAddressFilterActivity.downButton;
    }

    /**
     * Switches between the two types. In the Up type the first button reads up and the second
     * reads down; in the Down type the labels are swapped. Nothing is reloaded here, so
     * loadAddresses must follow for the list to change.
     */
    public static void toggleAddressType(ElectronicOrderAddressFilterActivity electronicOrderAddressFilterActivity) {
        if(electronicOrderAddressFilterActivity.addressType.equals(AddressType.address_Type_Up)){
            electronicOrderAddressFilterActivity.addressType = AddressType.address_Type_Down;
            electronicOrderAddressFilterActivity.upButton.setText(R.string.electronic_address_filter_btn_down);
            electronicOrderAddressFilterActivity.downButton.setText(R.string.electronic_address_filter_btn_up);
        } else if(electronicOrderAddressFilterActivity.addressType.equals(AddressType.address_Type_Down)){
            electronicOrderAddressFilterActivity.addressType = AddressType.address_Type_Up;
            electronicOrderAddressFilterActivity.upButton.setText(R.string.electronic_address_filter_btn_up);
            electronicOrderAddressFilterActivity.downButton.setText(R.string.electronic_address_filter_btn_down);
        }
    }

    public static void loadAddresses(ElectronicOrderAddressFilterActivity electronicOrderAddressFilterActivity) {
        electronicOrderAddressFilterActivity.loadAddressesInternal();
    }
}
