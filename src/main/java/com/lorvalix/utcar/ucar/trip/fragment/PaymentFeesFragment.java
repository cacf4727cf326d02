/*
 * Shows a fee description chosen by the "remark" argument: initViews looks up the text through
 * BaseDataConfig.getFeeDesc, puts it in the payment_fees text view and makes a tap on mark_layout
 * close the fragment; onCreateView also records a "trip_fee_icon_tips" monitoring event each time
 * the view is built.
 */
package com.lorvalix.utcar.ucar.trip.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.sdk.Sdk;

import unnamed.BaseDataConfig;
import unnamed.MonitorManager;
import com.ixratia.ucar.pilot.R;

public class PaymentFeesFragment extends BaseFragment {

    View view;

    String remarkText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(
                R.layout.payment_fees, null);
        initViews();
        MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "trip_fee_icon_tips");
        return view;
    }

    private void initViews() {
        Bundle args = getArguments();
        String position = args.getString("remark");
        remarkText = BaseDataConfig.getInstance().getFeeDesc(position);
        TextView paymentFees = (TextView) view.findViewById(R.id.payment_fees);
        // When the lookup returns null, the text view keeps whatever text the layout gives it.
        if(remarkText != null){
            paymentFees.setText(remarkText);
        }
        view.findViewById(R.id.mark_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment closes itself only when hosted by a BaseActivity; under any other
                // host the tap does nothing.
                if(getActivity() instanceof BaseActivity){
                    closeSelf();}

            }
        });
    }
}
