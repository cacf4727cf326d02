/*
 * Shows the invoice explanation lines, one TextView each, appended to the
 * activity_invoice_illstration_layout container. The lines come from DescriptionProvider. If the
 * first line starts with the localized heading string, it is dropped, and itemCount is reduced to
 * match the shortened items array. An empty description array makes the index-0 check throw.
 */
package com.ixratia.ucar.activity.myuser;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.data.DescriptionProvider;
import com.ixratia.ucar.pilot.R;

public class InvoiceIllstrationActivity extends BaseActivity{
	
	private ImageView backButton = null;
	private String[] items = {};
	private TextView itemView = null;
	private int itemCount;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invoice_illstration_layout);
		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setOnClickListener(new BackClickListener2(this));
		itemCount = DescriptionProvider.getInstance().getInvoiceDescriptions().length;
		// skip the leading heading line if present
		if (DescriptionProvider.getInstance().getInvoiceDescriptions()[0].startsWith(getResources().getString(R.string.invoice_illustration))) {
			items = new String[itemCount - 1];
			for (int i = 1; i< itemCount; i++) {
				items[i - 1] = DescriptionProvider.getInstance().getInvoiceDescriptions()[i];
			}
		} else {
			items = new String[itemCount];
			for (int i = 0; i< itemCount; i++) {
				items[i] = DescriptionProvider.getInstance().getInvoiceDescriptions()[i];
			}
		}	
		// Repeats the heading test so the loop below uses the shortened count. Without it, the
		// loop would read one index past the end of items.
		if (DescriptionProvider.getInstance().getInvoiceDescriptions()[0].startsWith(getResources().getString(R.string.invoice_illustration))) {
			itemCount = DescriptionProvider.getInstance().getInvoiceDescriptions().length - 1;
		}
		for(int i = 0; i < itemCount; i++){
			itemView = new TextView(this);
			itemView.setText(items[i]);
			itemView.setTextColor(getResources().getColor(R.color.myuser_text_black_trans_54));
			// setPadding takes pixels, so the spacing does not scale with screen density.
			itemView.setPadding(36, 10, 36, 0);
			((LinearLayout) findViewById(R.id.activity_invoice_illstration_layout)).addView(itemView);
		}
	}

}
