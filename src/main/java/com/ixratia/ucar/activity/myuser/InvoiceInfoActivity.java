/*
 * Shows the details of one invoice. onCreate hides the row container, sends an InvoiceRequest2
 * carrying the "invoiceId" extra, and hands the response to InvoiceCallback. The static helpers
 * inflate title, item and divider rows from their layouts. getContainer and getInvoiceRequest give
 * the classes holding the activity access to the container and the request.
 */
package com.ixratia.ucar.activity.myuser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import unnamed.InvoiceBackClickListener;
import unnamed.InvoiceCallback;
import unnamed.InvoiceApi;
import unnamed.InvoiceRequest2;

public class InvoiceInfoActivity extends BaseActivity {

	private ImageView backButton;
	private String invoiceId;
	private LinearLayout containerLayout = null;
	
	private InvoiceRequest2 invoiceRequest = null;
	
	
	/**
	 * Created when the object is constructed, before onCreate has bound any view.
	 */
	InvoiceApi.InvoiceListener invoiceListener =new InvoiceCallback(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill_record_info_layout);
		containerLayout = (LinearLayout) findViewById(R.id.viewcontainer);
		// The container starts hidden; the request goes out only after the back button and the
		// request parameters are set up.
		containerLayout.setVisibility(View.GONE);
		invoiceId = getIntent().getStringExtra("invoiceId");
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(new InvoiceBackClickListener(this));
		invoiceRequest = new InvoiceRequest2(context);
		invoiceRequest.params.put("invoiceId", invoiceId);
		invoiceRequest.send(invoiceListener);
	}

	public static View createTitleView(InvoiceInfoActivity c, String title) {
		// With a null parent, the root layout_* attributes of the inflated XML take effect only
		// after the view is added to a parent.
		View titleView = LayoutInflater.from(c.context).inflate(
				R.layout.activity_bill_record_info_layouttitle, null);
		TextView titleTextView = (TextView) titleView
				.findViewById(R.id.billrecordtitle);
		titleTextView.setText(title);
		return titleView;
	}

	public static View createItemView(InvoiceInfoActivity c, String desc, String content) {
		View itenView = LayoutInflater.from(c.context).inflate(
				R.layout.activity_bill_record_info_layoutitem, null);
		TextView itemDescView = (TextView) itenView
				.findViewById(R.id.itemdesc);
		itemDescView.setText(desc);
		TextView itemValueView = (TextView) itenView
				.findViewById(R.id.itemvalue);
		itemValueView.setText(content);
		return itenView;
	}
	
	public static View createLineView(InvoiceInfoActivity c){
		View lineView = LayoutInflater.from(c.context).inflate(
				R.layout.activity_bill_record_info_line, null);
		return lineView;
	}
	
	public static LinearLayout getContainer(InvoiceInfoActivity c) {
		return c.containerLayout;
	}
	
	public static InvoiceRequest2 getInvoiceRequest(InvoiceInfoActivity c){
		return c.invoiceRequest;
	}



}
