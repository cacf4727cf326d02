/*
 * Lists electronic-order addresses for one company inside the inherited address filter screen.
 * initBeforeViews reads the company id from the intent. loadAddressList then maps the inherited
 * addressType to a request type, clears the adapter, and on response stores the list in
 * addressEntries and switches between the empty view and the filled list.
 */
package com.lorvalix.utcar.usercenter.company.activity;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.company.request.EntElectronicUpDownListRequest;
import com.lorvalix.utcar.usercenter.invoice.activity.ElectronicOrderAddressFilterActivity;
import com.lorvalix.utcar.usercenter.invoice.mode.ElectronicAddressEntry;

import java.util.ArrayList;

import unnamed.MapiCallback;
import unnamed.MapiClient;

public class EntElectronicOrderAddressFilterActivity extends ElectronicOrderAddressFilterActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until initBeforeViews reads the "companyId" extra; it is sent through setEntId as it
     * is.
     */
    private String companyId;

    @Override
    public void loadAddressList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15826, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EntElectronicUpDownListRequest request = new EntElectronicUpDownListRequest();
        // ADDRESS_TYPE_UP sends type 1 and ADDRESS_TYPE_DOWN sends type 2; any other addressType
        // sends the request without a type.
        if (addressType.equals(AddressType.ADDRESS_TYPE_UP)) {
            request.setType(1);
        } else if (addressType.equals(AddressType.ADDRESS_TYPE_DOWN)) {
            request.setType(2);
        }
        request.setEntId(companyId);

        // Old entries are cleared before the request, so the list stays empty if the call fails.
        if (adapter != null) {
            adapter.clear();
        }
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<ArrayList<ElectronicAddressEntry>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isCancelable() {
                return true;
            }

            @Override
            public boolean onResponse(HttpMapiResponse<ArrayList<ElectronicAddressEntry>> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15828, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A missing body leaves the cleared adapter and the current view as they are.
                if (response == null || response.getContent() == null) {
                    return false;
                }
                ArrayList<ElectronicAddressEntry> addressEntryList = response.getContent();
                // The raw list is kept in the inherited addressEntries as well as being handed to
                // the adapter.
                addressEntries = addressEntryList;

                // An empty result shows the empty view and adds nothing; otherwise the list view
                // is shown before the entries are added.
                if (addressEntryList.size() == 0) {
                    showEmptyView();
                } else {
                    showListView();
                    adapter.addAddresses(addressEntryList);
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isTimeout, Object target) {
                return false;
            }
        });
    }

    @Override
    public void initBeforeViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15827, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getIntent() != null) {
            companyId = getIntent().getStringExtra("companyId");
        }
    }
}
