/*
 * Lets the user pick one identity type from a list passed in the arguments under "identityList"
 * and returns it to the caller. onCreateView binds the views and creates the adapter, then reads
 * the list, then loads it, and loading needs the adapter already built. Row taps move the
 * isSelected flag to the tapped item and keep that item in selectedIdentity. The complete button
 * sends selectedIdentity through pageParams.onResult and closes, while cancel and the mark_layout
 * area close without a result.
 */
package com.lorvalix.businesscomponent.pay.creditcard.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.businesscomponent.pay.common.mode.IdentityInfo;

import java.util.ArrayList;

import unnamed.IdentityAdapter;
import unnamed.R2;

public class ChooseIdentityTypeFragment extends BaseFragment{
    public static ChangeQuickRedirect changeQuickRedirect;

    private View mContentView;
    private ListView identityListView;
    private IdentityAdapter identityAdapter;
    private Button completeButton;
    private Button cancelButton;
    private ArrayList<IdentityInfo> identityList;
    /**
     * Chosen item: starts as the last flagged entry of the incoming list, changes on row taps, and
     * stays null if nothing was flagged or tapped.
     */
    private IdentityInfo selectedIdentity;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object patchResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 6845, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if( ((PatchProxyResult) (patchResult)).isSupported )
            return (View)((PatchProxyResult) (patchResult)).result;
        mContentView = inflater.inflate(R2.Layout.fragment_choose_identify_type_layout, null);
        bindViews();
        readIdentityList();
        loadIdentities();
        return mContentView;
    }

    private void bindViews() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6846, new Class[0], Void.TYPE).isSupported)
            return;
        mContentView.findViewById(R2.Id.mark_layout).setOnClickListener(
                new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if(PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6849, new Class[]{View.class}, Void.TYPE).isSupported)
                            return;
                        // Tapping the mark_layout area closes the page like cancel does, without
                        // calling onResult.
                        closeSelf();
                    }
                }
        );
        completeButton = (Button) mContentView.findViewById(R2.Id.complete);
        completeButton.setOnClickListener(
                new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if(PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6851, new Class[]{View.class}, Void.TYPE).isSupported)
                            return;
                        if (pageParams != null) {
                            // This can pass null when no entry was flagged on arrival and no row
                            // was tapped.
                            pageParams.onResult(selectedIdentity);
                        }
                        closeSelf();
                    }
                }
        );
        cancelButton = (Button) mContentView.findViewById(R2.Id.cancel);
        cancelButton.setOnClickListener(
                new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if(PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6853, new Class[]{View.class}, Void.TYPE).isSupported)
                            return;
                        closeSelf();
                    }
                }
        );
        identityListView = (ListView) mContentView.findViewById(R2.Id.listview);
        identityAdapter = new IdentityAdapter(getActivity());
        identityListView.setAdapter(identityAdapter);
        identityListView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        if(PatchProxy.proxy(new Object[]{adapterView, view, Integer.valueOf(i), Long.valueOf(l)}, this, changeQuickRedirect, false, 6855, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported)
                            return;
                        IdentityInfo i_bean = (IdentityInfo) identityAdapter.getItem(i);
                        // Tapping the item whose id is already selected does nothing. Otherwise
                        // the first item flagged as selected is cleared, the tapped one is
                        // flagged, and the list redraws. Example: with item 0 selected, tapping
                        // item 2 clears 0 and flags 2.
                        if (selectedIdentity == null || selectedIdentity.getId() != i_bean.getId()) {
                            selectedIdentity = i_bean;
                            for (int k=0; k<identityAdapter.getCount(); k++) {
                                if (((IdentityInfo) identityAdapter.getItem(k)).isSelected) {
                                    ((IdentityInfo) identityAdapter.getItem(k)).isSelected = false;
                                    break;
                                }
                            }
                            i_bean.isSelected = true;
                            identityAdapter.notifyDataSetChanged();
                        }
                    }
                }
        );
    }

    private void readIdentityList() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6847, new Class[0], Void.TYPE).isSupported)
            return;
        if (getArguments() != null) {
            // The cast takes the serialized value as an ArrayList of IdentityInfo; with no
            // arguments, identityList stays null and nothing is loaded.
            identityList = (ArrayList<IdentityInfo>) getArguments().getSerializable("identityList");
        }
    }
//加载
    private void loadIdentities() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6848, new Class[0], Void.TYPE).isSupported)
            return;
        // A null or empty list leaves the adapter without items and selectedIdentity null.
        if (identityList != null && identityList.size() > 0) {
            for (IdentityInfo info : identityList){
                // If several entries are flagged, the last one becomes selectedIdentity, while all
                // keep their flags until a row tap clears the first flagged one.
                if (info.isSelected) {
                    selectedIdentity = info;
                }
            }
//重新加载
            identityAdapter.clear();
            identityAdapter.addItems(identityList);
        }
    }


}
