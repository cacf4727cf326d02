/*
 * Shows the deposit description from the shared credit configuration in one text view. Clicks
 * anywhere on the inflated view go to a listener that is given this fragment.
 */
package com.ixratia.ucar.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;

import unnamed.CreditConfig;
import unnamed.DepositDetailClickListener;

public class DepositDetailFragment extends Fragment {
    String depositText;
    View view;

    @Override // android.support.v4.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.deposit_detail, null);
        this.depositText = CreditConfig.CreditConfigHolder.getInstance().getDepositText();
        TextView textView = (TextView) this.view.findViewById(R.id.deposit_detail_tv);
        // A null text leaves whatever text the layout itself declares in the view.
        if (this.depositText != null) {
            textView.setText(this.depositText);
        }
        this.view.setOnClickListener(new DepositDetailClickListener(this));
        return this.view;
    }
}
