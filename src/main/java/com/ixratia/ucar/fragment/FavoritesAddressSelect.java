/*
 * Lists the favourite addresses passed in the "list" argument and hands a chosen address to the
 * inherited callback. The list is read in onCreate and given to the adapter in onCreateView. The
 * adapter's select listener is built with this fragment, and selectAddress is the static bridge
 * that forwards an address.
 */
package com.ixratia.ucar.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.base.BaseFragment;
import com.ixratia.ucar.pilot.R;

import java.util.ArrayList;

import unnamed.FavoriteAddress;
import unnamed.FavoriteSelectListener;
import unnamed.FavoritesAdapter;
import unnamed.FavoritesRootClickListener;

public class FavoritesAddressSelect extends BaseFragment {
    private ListView favoritesListView;
    private View view;
    private ArrayList<FavoriteAddress> addressList;

    /**
     * Does nothing when no callback is set; otherwise the address is passed through unchanged as
     * the result.
     */
    public static void selectAddress(FavoritesAddressSelect fragment, FavoriteAddress address) {
        if (fragment.callback != null) {
            fragment.callback.onResult(address);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read before the view exists so onCreateView can hand it straight to the adapter;
            // without arguments it stays null.
            this.addressList = (ArrayList) bundle.getSerializable("list");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.fragment_saved_lcations, null);
        this.view.setOnClickListener(new FavoritesRootClickListener(this));
        this.favoritesListView = (ListView) this.view.findViewById(R.id.favorite_locations_list);
        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        FavoritesAdapter adapter = new FavoritesAdapter((BaseActivity) getActivity(), this.addressList);
        adapter.selectListener = new FavoriteSelectListener(this);
        this.favoritesListView.setAdapter(adapter);
        return this.view;
    }
}
