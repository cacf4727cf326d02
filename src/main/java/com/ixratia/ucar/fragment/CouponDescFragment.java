/*
 * Dialog that shows the coupon usage notes from CreditConfig under a fixed title, with one
 * inflated row per string in array order. The back button and the content area each get their own
 * listener holding this fragment.
 */
package com.ixratia.ucar.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseDialogFragment;
import com.ixratia.ucar.pilot.R;

import unnamed.CouponBackClickListener;
import unnamed.CouponContentClickListener;
import unnamed.CreditConfig;

/**
 * 代金券使用说明的Fragment类
 *
 */
public class CouponDescFragment extends BaseDialogFragment {

	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.coupon_desc_fragment, null);
		ImageView back = (ImageView) view.findViewById(R.id.back_title);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new CouponBackClickListener(this));
		// A null or empty array adds no rows, leaving only the title.
		String[] data = CreditConfig.Holder.getConfig().getCouponDescriptions();

		TextView titleView = (TextView) view.findViewById(R.id.base_title);
		titleView.setText("代金券使用说明");
		LinearLayout descmainlayout = (LinearLayout) view.findViewById(R.id.add_desc_layout);
		if (data != null && data.length > 0) {
			for (int i = 0; i < data.length; i++) {
				String dp = data[i];
				// Each row is inflated without a parent and then added to the container, so the
				// rows stack in array order.
				LinearLayout ll = (LinearLayout) View.inflate(getActivity(), R.layout.coupon_tips_desc_item, null);
				TextView descTV = (TextView) ll.findViewById(R.id.coupon_desc_tx);
				descTV.setText(dp);
				descmainlayout.addView(ll);
			}
		}
		view.findViewById(R.id.base_content_).setOnClickListener(new CouponContentClickListener(this));
		return view;
	}
}
