/*
 * Shows the invoice instructions from CreditConfig as numbered rows in the invoice_description
 * container. A first entry that starts with either of two resource strings is treated as a title
 * and left out. Rows are built only when exactly five entries remain, and each one is paired with
 * one of the icons desc1 to desc5. Pressing back returns RESULT_OK.
 */
package com.ixratia.ucar.activity.invoice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import unnamed.CreditConfig;
import unnamed.InvoiceDescriptionBackListener;

public class InvoiceDescriptionActivity extends BaseActivity{
	
	private ImageView backButton = null;
	
	/**
	 * Stays empty when the config has no entries or only one, since neither case copies anything.
	 */
	private String[] illustrations = new String[0];
	private int illustrationCount;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invoice_description_layout);
		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setOnClickListener(new InvoiceDescriptionBackListener(this));
		if(CreditConfig.holder.getInstance().getInvoiceIllustrations() == null
				|| CreditConfig.holder.getInstance().getInvoiceIllustrations().length == 0){
		} else {
			illustrationCount = CreditConfig.holder.getInstance().getInvoiceIllustrations().length;
			
			if(illustrationCount == 0 || illustrationCount == 1){
			}else {
				// A leading title entry is skipped
				if(CreditConfig.holder.getInstance().getInvoiceIllustrations()[0].startsWith(getResources().getString(R.string.invoice_illustration))
						|| CreditConfig.holder.getInstance().getInvoiceIllustrations()[0].startsWith(getResources().getString(R.string.invoice_illustration2))){
					// For example, six entries whose first is a title give five items, taken from
					// indexes 1 to 5.
					illustrations = new String[illustrationCount-1];
					for(int i=1;i<illustrationCount;i++){
						illustrations[i-1]=CreditConfig.holder.getInstance().getInvoiceIllustrations()[i];
					}
				} else {
					illustrations = new String[illustrationCount];
					for(int i=0;i<illustrationCount;i++){
						illustrations[i]=CreditConfig.holder.getInstance().getInvoiceIllustrations()[i];
					}
				}
			}
		}

		if(CreditConfig.holder.getInstance().getInvoiceIllustrations()!= null
				&& CreditConfig.holder.getInstance().getInvoiceIllustrations().length != 0) {
			if (CreditConfig.holder.getInstance().getInvoiceIllustrations()[0].startsWith(getResources().getString(R.string.invoice_illustration))
					|| CreditConfig.holder.getInstance().getInvoiceIllustrations()[0].startsWith(getResources().getString(R.string.invoice_illustration2))) {
				// illustrationCount still holds the raw length from above, so it is lowered by one
				// again when the title is present; for example, 6 becomes 5.
				illustrationCount = CreditConfig.holder.getInstance().getInvoiceIllustrations().length - 1;
			}
			final int[] imgId = {R.drawable.desc1, R.drawable.desc2, R.drawable.desc3, R.drawable.desc4, R.drawable.desc5};
			LayoutInflater inflater = null;
			final int count = illustrationCount;
			// Rows are built only for exactly five items, matching the five icons in imgId; any
			// other count leaves the container empty.
			if (count == 5) {
				for (int i = 0; i < count; i++) {
					inflater = LayoutInflater.from(this);
					// Inflated with no parent and then added to the container, so that the row's
					// views can be looked up and filled in.
					View view = inflater.inflate(R.layout.invoice_description_item_info, null);
					((LinearLayout) findViewById(R.id.invoice_description)).addView(view);
					ImageView iconView = (ImageView) view.findViewById(R.id.image_number);
					TextView textView = (TextView) view.findViewById(R.id.invoice_item);
					iconView.setBackgroundResource(imgId[i]);
					textView.setText(illustrations[i]);
				}
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// Sets RESULT_OK before finishing, so the caller receives it whether back is pressed or
		// the back button is tapped.
		setResult(RESULT_OK);
		finish();
	}

}
