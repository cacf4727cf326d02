/*
 * Page that lists the card description lines from CreditConfig, numbered from 1. Each line becomes
 * a TextView built in code with fixed color, size and spacing and is added to the depict layout.
 * The back button gets CreditCardDepictBackListener with this fragment.
 */
package com.ixratia.ucar.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseFragment;
import com.ixratia.ucar.pilot.R;

import unnamed.CreditCardDepictBackListener;
import unnamed.CreditConfig;

/**
 * 添加信用卡描述
 *
 */
public class CreditCardDepictFragment extends BaseFragment {

	private View view;
	private LinearLayout depictLayout;
	private ImageView backButton;
	private TextView titleView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.creditcard_depict_fragment_layout, null);
		titleView = (TextView) view.findViewById(R.id.base_title);
		titleView.setText(getString(R.string.myuser_createcred_title_depict));
		depictLayout = (LinearLayout) view.findViewById(R.id.depict);
		backButton = (ImageView) view.findViewById(R.id.back_title);
		backButton.setOnClickListener(new CreditCardDepictBackListener(this));
		// When the lines are null or empty, no text views are added and only the title shows.
		if (CreditConfig.Holder.getConfig().getDepictLines() != null && CreditConfig.Holder.getConfig().getDepictLines().length > 0) {
			String[] linesStrings = CreditConfig.Holder.getConfig().getDepictLines();
			int index = 1;
			for (String line : linesStrings) {
				TextView tv = new TextView(getActivity());
				tv.setTextColor(getResources().getColor(R.color.myuser_text_black_trans_54));
				// getDimension gives pixels, so the size is set in px and not scaled again.
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dd_dimen_24px));
				// Numbers each line, e.g. lines "x" and "y" become "1.x" and "2.y".
				tv.setText(index + "." + line);
				// Adds the dimension as extra spacing, with a line-spacing multiplier of 1.
				tv.setLineSpacing((int) getResources().getDimension(R.dimen.dd_dimen_18px), 1f);
				depictLayout.addView(tv);
				index++;
			}
		}
		return view;
	}
}
