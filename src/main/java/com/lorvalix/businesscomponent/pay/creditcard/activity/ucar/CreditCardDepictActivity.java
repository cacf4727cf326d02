/*
 * Shows the credit card tips from BaseDataConfig as one numbered block of text, added at runtime
 * to the depict container. onCreate sets the layout and title before initViews, because initViews
 * looks up views that exist only once the layout is set. Both the title back button and the system
 * back key leave this page with RESULT_OK.
 */
package com.lorvalix.businesscomponent.pay.creditcard.activity.ucar;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.activity.BaseActivity;

import unnamed.BaseDataConfig;
import com.ixratia.ucar.pilot.R;

/**
 * feature: 信用卡介绍页面
 */
public class CreditCardDepictActivity extends BaseActivity {
	/**
	 * Passed to every PatchProxy.proxy call in this class; when the proxy reports a call as
	 * supported, that method returns before running its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	
	ImageView backButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6718, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.creditcard_depict_fragment_layout);
		initTitle(R.string.myuser_createcred_title_depict);
		initViews();
	}

	/**
	 * Must run after setContentView, because findViewById returns null for views of a layout that
	 * has not been set yet.
	 */
	public void initViews() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6719, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		backButton = (ImageView) findViewById(R.id.back_title);
		backButton.setOnClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View arg0) {
				if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 6721, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				CreditCardDepictActivity.this.setResult(RESULT_OK);
				CreditCardDepictActivity.this.onBackPressed();
			}
		});
		// When there are no tips, nothing is added and this container stays empty.
		LinearLayout option = (LinearLayout) findViewById(R.id.depict);

		//动态显示信用卡介绍
		if (BaseDataConfig.getInstance().getCreditCardIncTips() != null && BaseDataConfig.getInstance().getCreditCardIncTips().length > 0) {
			
			// Tips are numbered from 1 and each ends with a newline, so ["A", "B"] becomes
			// "1.A\n2.B\n", trailing newline included.
			StringBuilder tips = new StringBuilder();
			String[] aTips = BaseDataConfig.getInstance().getCreditCardIncTips();
			int i = 1;
			for (String str : aTips) {
				tips.append(i).append(".").append(str).append("\n");
				i++;
			}
			TextView View = new TextView(this);
			View.setTextColor(getResources().getColor(R.color.color_999999));
			// The unit is pixels because getDimension already returns the dimension converted to
			// pixels.
			View.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dd_dimen_24px));
			View.setText(tips.toString());
			// The first argument is extra spacing added to each line and the second is a
			// multiplier; a multiplier of 1 keeps the normal line height and adds only the extra
			// pixels.
			View.setLineSpacing((int) getResources().getDimension(R.dimen.dd_dimen_18px), 1);
			
			option.addView(View);
		}
	}

	@Override
	public void onBackPressed() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6720, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// The result is set before super.onBackPressed so that it is in place before the activity
		// finishes.
		setResult(RESULT_OK);
		super.onBackPressed();
	}
}
