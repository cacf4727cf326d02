/*
 * Shows one of two hint images chosen by the "tag" argument, and a tap anywhere on the view goes
 * to CreditcardTipClickListener. The tag must be set through handleArguments before onCreateView
 * reads it.
 */
package com.ixratia.ucar.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixratia.ucar.base.BaseFragment;
import com.ixratia.ucar.pilot.R;

import unnamed.CreditcardTipClickListener;

/**
 * 提示框的Fragment类
 *
 */
public class CreditcardTipFragment extends BaseFragment {

    private View view;
    public String tag = "";

    @Override
    protected final void handleArguments(Bundle args) {
        // getString gives null for a missing key; the equals checks below take the constant first,
        // so null simply matches neither.
        tag = args.getString("tag");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.creditcard_tip_fragment, null);
        ImageView tipImg = (ImageView) view.findViewById(R.id.tip_img);
        // Any other tag leaves the image the layout defines.
        if ("cv2_tip".equals(tag)) {
            tipImg.setImageResource(R.drawable.hint_card_ccv);
        } else if ("term_tip".equals(tag)) {
            tipImg.setImageResource(R.drawable.hint_card_term);
        }
        view.setOnClickListener(new CreditcardTipClickListener(this));
        return view;
    }

}
