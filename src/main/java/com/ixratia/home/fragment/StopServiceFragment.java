/*
 * Shows a closable notice whose text comes from the "copyWriting" fragment argument. onCreate
 * stores that argument before onCreateView inflates the layout, so bindViews can put the text into
 * the view right away; a tap on the close layout calls closeSelf.
 */
package com.ixratia.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.fragment.BaseFragment;

public class StopServiceFragment extends BaseFragment implements View.OnClickListener {
    private String copyWriting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here, so the fragment has to be created with a Bundle; a
        // missing key only leaves the text null.
        copyWriting = getArguments().getString("copyWriting");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_stop_service, container, false);
        this.bindViews(v);
        return v;
    }

    private void bindViews(View v) {
        v.findViewById(R.id.mall_close_layout).setOnClickListener(this);
        ((TextView) v.findViewById(R.id.copyWritting)).setText(copyWriting);
    }

    @Override
    public void onClick(View v) {
        // Any view other than the close layout is ignored, even if this listener is attached to
        // it.
        int vId = v.getId();
        if (vId == R.id.mall_close_layout) {
            closeSelf();
        }
    }

}
